/*
 * Timer callback that asks the spread ad controller to refresh when a tick reports state 0 and the
 * ad data's timestamp is older than 1,200,000 ms.
 */
package com.jalnotra.ad;

import com.jalnotra.callback.TickListener;
import com.jalnotra.obj.AdData;

final class RefreshTimerListener implements TickListener {
    private SpreadAdController controller;
    private AdData adInfo;

    RefreshTimerListener(SpreadAdController controller, AdData adInfo) {
        this.controller = controller;
        this.adInfo = adInfo;
    }

    @Override
    public final void onTick(int state) {
        // refresh once the shown ad is older than 20 minutes
        if(state == 0 && System.currentTimeMillis() - this.adInfo.getTimestamp() > 1200000L) {
            this.controller.refresh();
        }

    }
}
