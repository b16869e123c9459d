/*
 * Connects AboutActivity's two text fields to the layout views tv_version and tv_about when
 * constructed, and clears them again when unbind runs.
 */
package com.dorvinix.xingba.activitys;

import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.dorvinix.xingba.R;

public class AboutActivityUnbinder<T extends AboutActivity> implements Unbinder {
  protected T target;

  /**
   * Both views are looked up at once; findRequiredViewAsType throws if an ID is absent or not a
   * TextView, and the quoted field name goes into that error.
   */
  protected AboutActivityUnbinder(T target, Finder finder, Object source) {
    this.target = target;

    target.tvVersion = finder.findRequiredViewAsType(source, R.id.tv_version, "field 'tvVersion'", TextView.class);
    target.tvAbout = finder.findRequiredViewAsType(source, R.id.tv_about, "field 'tvAbout'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Holding target proves unbind has not run yet; a second call finds it null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvVersion = null;
    target.tvAbout = null;

    this.target = null;
  }
}
