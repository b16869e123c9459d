/*
 * Binds SubjectActivity's rv_recycle view into rvSubject as a plain RecyclerView and clears it on
 * unbind. unbind also nulls its target, so a repeated unbind throws IllegalStateException.
 */
package com.dorvinix.xingba.activitys;

import android.support.v7.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.dorvinix.xingba.R;

public class SubjectUnbinder<T extends SubjectActivity> implements Unbinder {
  protected T target;

  protected SubjectUnbinder(final T target, Finder finder, Object source) {
    this.target = target;

    target.rvSubject = finder.findRequiredViewAsType(source, R.id.rv_recycle, "field 'rvSubject'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rvSubject = null;

    this.target = null;
  }
}
