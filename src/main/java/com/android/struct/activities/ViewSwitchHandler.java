/*
 * Adds and removes BaseActivity's static primary and secondary views at child index 0 of the
 * shared content container, choosing the action by message code. Code 1 adds the primary view, 2
 * swaps primary for secondary, 3 removes the primary and 4 removes the secondary. Because it reads
 * the static fields, it always acts on the most recently created activity's content root.
 */
package com.android.struct.activities;

import android.os.Handler;
import android.os.Message;

/**
 * Adds or removes the shared views of the content container by message code.
 */
class ViewSwitchHandler extends Handler {

    @Override
    public void handleMessage(Message msg) {

        switch (msg.what) {

            case 1:
                BaseActivity.contentContainer.addView(BaseActivity.primaryView, 0);
                break;

            case 2:

                // The primary view is removed only if it is the first child, so the secondary view
                // takes its place at index 0.
                if (BaseActivity.contentContainer.getChildAt(0).equals(BaseActivity.primaryView)) {
                    BaseActivity.contentContainer.removeView(BaseActivity.primaryView);
                }

                BaseActivity.contentContainer.addView(BaseActivity.secondaryView, 0);
                break;

            case 3:

                // This is the one branch that checks for null views, so it does nothing after the
                // owning activity has cleared them.
                if (BaseActivity.primaryView != null && BaseActivity.contentContainer != null)
                    BaseActivity.contentContainer.removeView(BaseActivity.primaryView);

                break;

            case 4:

                if (BaseActivity.contentContainer.getChildAt(0).equals(BaseActivity.secondaryView)) {
                    BaseActivity.contentContainer.removeView(BaseActivity.secondaryView);
                }

                break;

            default:
                break;

        }

        super.handleMessage(msg);
    }
}
