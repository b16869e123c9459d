/*
 * Ties ButterKnife binding to the inherited layout steps: binding follows bindLayout, and
 * unbinding follows unbindViews.
 */
package com.dorvinix.xingba.fragments;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.android.struct.fragments.BaseFragment;

public abstract class BaseAppFragment extends BaseFragment {

    private Unbinder unbinder;

    @Override
    protected void bindLayout(final int layoutId) {
        super.bindLayout(layoutId);
        // Binds against rootView only after the superclass has handled the layout.
        unbinder = ButterKnife.bind(this, rootView);
    }

    @Override
    public void unbindViews() {
        super.unbindViews();
        unbinder.unbind();
    }
}
