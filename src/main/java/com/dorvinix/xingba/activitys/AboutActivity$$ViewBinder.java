package com.dorvinix.xingba.activitys;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

/**
 * ButterKnife entry point; the view lookups and their clearing live in AboutActivityUnbinder.
 */
public class AboutActivity$$ViewBinder<T extends AboutActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // Each bind returns a new unbinder for this target and source.
    return new AboutActivityUnbinder<>(target, finder, source);
  }
}
