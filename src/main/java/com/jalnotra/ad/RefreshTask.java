/*
 * One refresh step for an AdView, run on AdHelper's shared scheduled executor, which it recreates
 * with a single thread when that executor is missing or terminated. An inactive view only has its
 * busy flag cleared. Otherwise, with a delay other than -1, it retries through a ReloadTask when
 * offline and backs off while the screen is locked. When the screen is unlocked it registers the
 * view and schedules an AdLoadTask at once.
 */
package com.jalnotra.ad;

import com.jalnotra.AdHelper;
import com.jalnotra.AdLoadTask;
import com.jalnotra.e.AdUtils;

import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

final class RefreshTask implements Runnable {
    private AdView host;
    private int delay;

    public RefreshTask(AdView adView, int delay) {
        this.host = adView;
        this.delay = delay;
    }

    public void run() {
        if (null == AdHelper.executor || AdHelper.executor.isTerminated())
            AdHelper.executor = Executors.newScheduledThreadPool(1);
        // A delay of -1 on an active view does nothing, so no further step is scheduled.
        if (!host.active) {
            AdView.setBusy(host, false);
        } else {
            if (delay != -1) {
                if (!AdUtils.isNetworkAvailable(host.getContext())) {
                    int delay = this.delay != -1 ? this.delay : 15;
                    // The ReloadTask waits delay seconds and then receives the same delay as its
                    // argument.
                    AdHelper.executor.schedule(new ReloadTask(host, delay), delay, TimeUnit.SECONDS);
                } else {
                    if (AdUtils.isScreenLocked(host.getContext())) {
                        AdUtils.log("isScreenLocked");
                        // While the screen is locked, retry with a doubled delay or stop this view
                        if (!host.activeViews.contains(host)) {
                            for (int i = 0; i < host.activeViews.size(); i++) {
                                if (host.activeViews.get(i).equals(host)) {
                                    AdView.executor.shutdownNow();
                                    host.activeViews.remove(i);
                                }
                            }
                        } else {
                            // Example: a delay of 30 schedules a new step after 60 seconds; if the
                            // screen is still locked then, it waits 120, doubling each time.
                            AdHelper.executor.schedule(new RefreshTask(host, (delay << 1)), (delay << 1), TimeUnit.SECONDS);
                        }

                    } else {
                        if (!host.activeViews.contains(host)) {
                            // Registering the view here sends later locked-screen passes to the
                            // doubling retry.
                            host.activeViews.add(host);
                        }
                        String source = AdHelper.normalize(host.adUrl);
                        AdView.updateStatus(host, host.adUrl, 0, 1);
                        // Spaces are stripped from the built request URL, and the load is queued
                        // with zero delay alongside the normalized ad URL.
                        AdHelper.executor.schedule(new AdLoadTask(host, AdView.buildRequestUrl(host, host.deviceInfo).replace(" ", ""), source), 0, TimeUnit.SECONDS);
                    }
                }
            }
        }
    }
}
