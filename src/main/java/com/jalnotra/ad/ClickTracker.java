/*
 * Touch listener for an ad slot that records touch positions and reports clicks. A press stores
 * its position in the slot's ad data, and a release passes the stored message to
 * AdHandler.notifyAdClicked after the base handling.
 */
package com.jalnotra.ad;

import android.content.Context;
import android.os.Message;
import android.view.MotionEvent;

import com.jalnotra.e.AdTouchListener;
import com.jalnotra.obj.AdConfig;
import com.jalnotra.obj.AdData;
import com.jalnotra.obj.AdParams;

final class ClickTracker extends AdTouchListener {
    private AdHandler owner;
    private AdSlot host;
    private Message message;

    ClickTracker(AdHandler adHandler, Context context, AdData adData, AdParams params, AdConfig config, AdSlot slot, Message message) {
        super(context, adData, params, config);
        this.owner = adHandler;
        this.host = slot;
        this.message = message;
    }

    @Override
    public void onTouchDown(MotionEvent motionEvent) {
        super.onTouchDown(motionEvent);
        host.data.setDownX((int) motionEvent.getX());
        host.data.setDownY((int) motionEvent.getY());
        // The up point is preset to the down point because this class's onTouchUp never sets it,
        // so the release position is not recorded.
        host.data.setUpX((int) motionEvent.getX());
        host.data.setUpY((int) motionEvent.getY());
    }

    @Override
    public void onTouchUp(MotionEvent motionEvent) {
        super.onTouchUp(motionEvent);
        // The same Message object is passed on every release.
        AdHandler.notifyAdClicked(owner, message);
    }
}
