package com.dorvinix.xingba.activitys;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

/**
 * ButterKnife entry point; the view lookups and their clearing live in GustureSettingUnbinder.
 */
public class GustureSettingActivity$$ViewBinder<T extends GustureSettingActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // Each bind returns a new unbinder for this target and source.
    return new GustureSettingUnbinder<>(target, finder, source);
  }
}
