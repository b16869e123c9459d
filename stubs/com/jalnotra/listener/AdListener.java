package com.jalnotra.listener;

import java.util.List;

/**
 * Stand-in for the ad SDK's native ad listener (com.jalnotra.listener.AdListener), as
 * NativeAdLoader's MainHandler calls it.
 */
public interface AdListener {
    void onNativeAdReceived(List ads);

    void onNativeAdReceiveFailed(String reason);

    void onDownloadStatusChange(int status);
}
