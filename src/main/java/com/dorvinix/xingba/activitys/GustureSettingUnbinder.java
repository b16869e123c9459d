/*
 * Connects GustureSettingActivity's lock label, change-password label and switch to their layout
 * views, and clears all three on unbind.
 */
package com.dorvinix.xingba.activitys;

import android.support.v7.widget.SwitchCompat;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.dorvinix.xingba.R;

public class GustureSettingUnbinder<T extends GustureSettingActivity> implements Unbinder {
  protected T target;

  protected GustureSettingUnbinder(T target, Finder finder, Object source) {
    this.target = target;

    // Each lookup throws if its ID is absent or the view type differs, for example if
    // switch_compat is not a SwitchCompat.
    target.tvGustureLock = finder.findRequiredViewAsType(source, R.id.tv_gusture_lock, "field 'tvGustureLock'", TextView.class);
    target.tvModifyPwd = finder.findRequiredViewAsType(source, R.id.tv_modify_pwd, "field 'tvModifyPwd'", TextView.class);
    target.switchCompat = finder.findRequiredViewAsType(source, R.id.switch_compat, "field 'switchCompat'", SwitchCompat.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Once unbind has run, target is null and a repeat call throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvGustureLock = null;
    target.tvModifyPwd = null;
    target.switchCompat = null;

    this.target = null;
  }
}
