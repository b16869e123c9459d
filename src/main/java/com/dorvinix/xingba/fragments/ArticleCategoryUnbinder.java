/*
 * Looks up ArticleCategoryFragment's recycler and swipe-refresh views in the layout by id and
 * later clears them. Both views are required, so a layout without rv_recycle or sr_refresh fails
 * at bind time, naming the field. unbind nulls both fields and its target, so a second call throws
 * IllegalStateException.
 */
package com.dorvinix.xingba.fragments;

import android.support.v4.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.android.struct.recycleview.LoadMoreRecycleView;
import com.dorvinix.xingba.R;

public class ArticleCategoryUnbinder<T extends ArticleCategoryFragment> implements Unbinder {
  protected T target;

  protected ArticleCategoryUnbinder(final T target, Finder finder, Object source) {
    this.target = target;

    target.rvRecycle = finder.findRequiredViewAsType(source, R.id.rv_recycle, "field 'rvRecycle'", LoadMoreRecycleView.class);
    target.srRefresh = finder.findRequiredViewAsType(source, R.id.sr_refresh, "field 'srRefresh'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rvRecycle = null;
    target.srRefresh = null;

    this.target = null;
  }
}
