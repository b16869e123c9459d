/*
 * ButterKnife ViewBinder for ArticleCategoryFragment. Each bind call creates a new
 * ArticleCategoryUnbinder, which looks up the fragment's views and later clears them.
 */
package com.dorvinix.xingba.fragments;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public class ArticleCategoryFragment$$ViewBinder<T extends ArticleCategoryFragment> implements ViewBinder<T> {
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    return new ArticleCategoryUnbinder<>(target, finder, source);
  }
}
