/*
 * Binds RecommendFragment's tab strip and ViewPager from the layout by id, failing with the field
 * name if either is missing, and clears both on unbind. After the first unbind the target is null,
 * so a repeated call throws IllegalStateException.
 */
package com.dorvinix.xingba.fragments;

import android.support.v4.view.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.astuetz.PagerSlidingTabStrip;
import com.dorvinix.xingba.R;

public class RecommendUnbinder<T extends RecommendFragment> implements Unbinder {
  protected T target;

  protected RecommendUnbinder(final T target, Finder finder, Object source) {
    this.target = target;

    target.indicator = finder.findRequiredViewAsType(source, R.id.indicator, "field 'indicator'", PagerSlidingTabStrip.class);
    target.viewPager = finder.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.indicator = null;
    target.viewPager = null;

    this.target = null;
  }
}
