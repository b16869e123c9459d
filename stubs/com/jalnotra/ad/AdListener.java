package com.jalnotra.ad;

import android.widget.RelativeLayout;

import com.jalnotra.AdHelper;

/**
 * Stand-in for the ad SDK's listener of its ad views (com.jalnotra.ad.AdListener), as AdHandler and
 * CloseClickListener call it.
 */
public interface AdListener {
    void onReceivedAd(AdHelper ad);

    void onDisplayed(AdHelper ad);

    void onAdClicked(AdHelper ad);

    void onConnectFailed(AdHelper ad, String reason);

    void onAdClose(AdHelper ad);

    void onAdClosedByUser(AdHelper ad);

    void onAdNotifyCustomCallback(RelativeLayout container, int countdown, int closeDelay);
}
