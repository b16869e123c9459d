/*
 * Looks up the fragment's recycler view and refresh layout by id in source when constructed; the
 * finder throws if either view is missing or of the wrong type. unbind nulls both fields and its
 * own target, so a second call throws IllegalStateException.
 */
package com.dorvinix.xingba.fragments;

import android.support.v4.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.android.struct.recycleview.LoadMoreRecycleView;
import com.dorvinix.xingba.R;

/**
 * Assigns the subject list and the refresh layout, and clears both in unbind, which runs once.
 */
public class SubjectFragmentUnbinder<T extends SubjectFragment> implements Unbinder {
  protected T target;

  protected SubjectFragmentUnbinder(final T target, Finder finder, Object source) {
    this.target = target;

    target.rvSubject = finder.findRequiredViewAsType(source, R.id.rv_recycle, "field 'rvSubject'", LoadMoreRecycleView.class);
    target.srRefresh = finder.findRequiredViewAsType(source, R.id.sr_refresh, "field 'srRefresh'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    // Reading the field once into a local lets the null check and the clearing use the same
    // reference.
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rvSubject = null;
    target.srRefresh = null;

    // Nulling target releases the fragment and arms the check against unbinding twice.
    this.target = null;
  }
}
