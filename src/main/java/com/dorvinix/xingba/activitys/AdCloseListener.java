/*
 * An ad listener that empties the container it was given when the ad closes on its own or is
 * closed by the user, so no stale ad view remains. Every other callback does nothing. AdSlotBinder
 * installs a new one for each screen before it makes the slot.
 */
package com.dorvinix.xingba.activitys;

import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.jalnotra.AdHelper;
import com.jalnotra.ad.AdListener;

/**
 * Takes the ad out of its screen's ad container when it closes by itself or by the user.
 */
final class AdCloseListener implements AdListener {

    private final FrameLayout container;

    AdCloseListener(FrameLayout container) {
        this.container = container;
    }

    @Override
    public void onAdClose(AdHelper ad) {
        // removeAllViews removes only the ad views; the container itself stays in the layout.
        container.removeAllViews();
    }

    @Override
    public void onAdClosedByUser(AdHelper ad) {
        container.removeAllViews();
    }

    @Override
    public void onReceivedAd(AdHelper ad) {
    }

    @Override
    public void onDisplayed(AdHelper ad) {
    }

    @Override
    public void onAdClicked(AdHelper ad) {
    }

    @Override
    public void onConnectFailed(AdHelper ad, String reason) {
    }

    /**
     * The container here is this callback's own parameter and shadows the field; it is not used.
     */
    @Override
    public void onAdNotifyCustomCallback(RelativeLayout container, int countdown, int closeDelay) {
    }
}
