/*
 * Binds and releases the single recycler of SubjectArticleActivity. The constructor looks up
 * rv_recycle as a LoadMoreRecycleView and stores it in mRecycler. unbind clears that field and its
 * own target, so a second unbind throws IllegalStateException.
 */
package com.dorvinix.xingba.activitys;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.android.struct.recycleview.LoadMoreRecycleView;
import com.dorvinix.xingba.R;

public class SubjectArticleUnbinder<T extends SubjectArticleActivity> implements Unbinder {
  protected T target;

  protected SubjectArticleUnbinder(final T target, Finder finder, Object source) {
    this.target = target;

    target.mRecycler = finder.findRequiredViewAsType(source, R.id.rv_recycle, "field 'mRecycler'", LoadMoreRecycleView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mRecycler = null;

    this.target = null;
  }
}
