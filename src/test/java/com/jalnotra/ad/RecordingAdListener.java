/*
 * A test listener, shared by AdSlotTest and SpreadAdControllerTest, that turns each AdListener
 * callback into a short string appended to events. Tests can then compare the whole sequence with
 * one list.
 */
package com.jalnotra.ad;

import android.widget.RelativeLayout;

import com.jalnotra.AdHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * Writes down the ad callbacks in the order they come.
 */
class RecordingAdListener implements AdListener {
    /**
     * Grows in call order and is never cleared, so each test creates its own listener.
     */
    final List<String> events = new ArrayList<>();

    @Override
    public void onReceivedAd(AdHelper ad) {
        events.add("received");
    }

    @Override
    public void onDisplayed(AdHelper ad) {
        events.add("displayed");
    }

    @Override
    public void onAdClicked(AdHelper ad) {
        events.add("clicked");
    }

    @Override
    public void onConnectFailed(AdHelper ad, String reason) {
        // For example, the reason REQUEST_TIMEOUT is recorded as "failed:REQUEST_TIMEOUT".
        events.add("failed:" + reason);
    }

    @Override
    public void onAdClose(AdHelper ad) {
        events.add("close");
    }

    @Override
    public void onAdClosedByUser(AdHelper ad) {
        events.add("closedByUser");
    }

    @Override
    public void onAdNotifyCustomCallback(RelativeLayout container, int countdown, int closeDelay) {
        events.add("custom");
    }
}
