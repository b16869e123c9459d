/*
 * Binds the main screen's views into MainActivity fields and later releases them. The constructor
 * looks up each view by resource id through the ButterKnife Finder, which fails at bind time,
 * naming the quoted field, when a required view is missing from the layout. unbind nulls the same
 * nine fields and then drops its own reference to the activity.
 */
package com.dorvinix.xingba.activitys;

import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.astuetz.PagerSlidingTabStrip;
import com.dorvinix.xingba.R;

public class MainActivityUnbinder<T extends MainActivity> implements Unbinder {
  protected T target;

  /**
   * source is what the Finder searches for each id. The target is stored before any lookup so that
   * unbind can reach it later.
   */
  protected MainActivityUnbinder(final T target, Finder finder, Object source) {
    this.target = target;

    target.indicator = finder.findRequiredViewAsType(source, R.id.indicator, "field 'indicator'", PagerSlidingTabStrip.class);
    target.mViewPager = finder.findRequiredViewAsType(source, R.id.vp_viewPager, "field 'mViewPager'", ViewPager.class);
    target.drawer = finder.findRequiredViewAsType(source, R.id.drawer, "field 'drawer'", DrawerLayout.class);
    target.tvGustureLock = finder.findRequiredViewAsType(source, R.id.tv_gusture_lock, "field 'tvGustureLock'", TextView.class);
    target.tvFeedback = finder.findRequiredViewAsType(source, R.id.tv_feedback, "field 'tvFeedback'", TextView.class);
    target.tvAbout = finder.findRequiredViewAsType(source, R.id.tv_about, "field 'tvAbout'", TextView.class);
    target.tvCheckUpdate = finder.findRequiredViewAsType(source, R.id.tv_checkUpdate, "field 'tvCheckUpdate'", TextView.class);
    target.llLogo = finder.findRequiredViewAsType(source, R.id.ll_logo, "field 'llLogo'", LinearLayout.class);
    target.tvShare = finder.findRequiredViewAsType(source, R.id.tv_share, "field 'tvShare'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Because target is cleared at the end, unbind works only once: a second call finds null here
    // and throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.indicator = null;
    target.mViewPager = null;
    target.drawer = null;
    target.tvGustureLock = null;
    target.tvFeedback = null;
    target.tvAbout = null;
    target.tvCheckUpdate = null;
    target.llLogo = null;
    target.tvShare = null;

    // Releases this unbinder's hold on the activity once all view fields are cleared.
    this.target = null;
  }
}
