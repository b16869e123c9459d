/*
 * Runs the host view's ready callback when a listener is set, then schedules another refresh
 * unless the view is finished.
 */
package com.jalnotra.ad;

final class AdReadyNotifier implements Runnable {
    private AdView host;

    AdReadyNotifier(AdView adView) {
        this.host = adView;
    }

    public void run() {
        if (host.readyListener != null) {
            host.readyListener.onAdReady(host);
        }
        if (!host.finished)
            host.scheduleRefresh();
    }
}
