/*
 * Connects ActivityWebViewActivity's ad container field to the FrameLayout with ID fl_ad_content,
 * and clears that field again on unbind.
 */
package com.dorvinix.xingba.activitys;

import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.dorvinix.xingba.R;

public class ActivityWebViewUnbinder<T extends ActivityWebViewActivity> implements Unbinder {
  protected T target;

  protected ActivityWebViewUnbinder(T target, Finder finder, Object source) {
    this.target = target;

    // Throws at once if fl_ad_content is missing or is not a FrameLayout.
    target.flAdContent = finder.findRequiredViewAsType(source, R.id.fl_ad_content, "field 'flAdContent'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.flAdContent = null;

    this.target = null;
  }
}
