/*
 * Connects FeedBackActivity's feedback text field and contact field to their layout views, and
 * clears both on unbind.
 */
package com.dorvinix.xingba.activitys;

import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.dorvinix.xingba.R;
import com.dorvinix.xingba.views.ClearableEditText;

public class FeedBackUnbinder<T extends FeedBackActivity> implements Unbinder {
  protected T target;

  protected FeedBackUnbinder(T target, Finder finder, Object source) {
    this.target = target;

    target.etFeedback = finder.findRequiredViewAsType(source, R.id.et_feedback, "field 'etFeedback'", EditText.class);
    // The contact view must be a ClearableEditText. Any other type, or a missing ID, throws here.
    target.etContact = finder.findRequiredViewAsType(source, R.id.et_contact, "field 'etContact'", ClearableEditText.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Throws on a second call, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.etFeedback = null;
    target.etContact = null;

    this.target = null;
  }
}
