/*
 * ButterKnife ViewBinder for SubjectFragment; each bind call creates a SubjectFragmentUnbinder for
 * the fragment's views.
 */
package com.dorvinix.xingba.fragments;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public class SubjectFragment$$ViewBinder<T extends SubjectFragment> implements ViewBinder<T> {
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    return new SubjectFragmentUnbinder<>(target, finder, source);
  }
}
