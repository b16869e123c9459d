/*
 * ButterKnife ViewBinder for RecommendFragment; each bind returns a new RecommendUnbinder that
 * holds the bound views.
 */
package com.dorvinix.xingba.fragments;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public class RecommendFragment$$ViewBinder<T extends RecommendFragment> implements ViewBinder<T> {
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    return new RecommendUnbinder<>(target, finder, source);
  }
}
