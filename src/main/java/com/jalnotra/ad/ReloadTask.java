/*
 * Delayed task that calls showAd on the view, passing its stored delay value as the argument.
 */
package com.jalnotra.ad;

final class ReloadTask implements Runnable {
    private AdView host;
    private int delay;

    public ReloadTask(AdView adView, int delay) {
        this.host = adView;
        this.delay = delay;
    }

    public void run() {
        host.showAd(delay);
    }
}
