/*
 * Touch listener that copies press and release positions into the AdData given as the last
 * constructor argument, which may be a different object from the one passed to the base class.
 */
package com.jalnotra.ad;

import android.content.Context;
import android.view.MotionEvent;

import com.jalnotra.e.AdTouchListener;
import com.jalnotra.obj.AdConfig;
import com.jalnotra.obj.AdData;
import com.jalnotra.obj.AdParams;

final class TouchCoordinateTracker extends AdTouchListener {
    private AdData ad;

    TouchCoordinateTracker(AdView adView, Context context, AdData adData, AdParams params, AdConfig config, AdData ad) {
        super(context, adData, params, config);
        this.ad = ad;
    }

    @Override
    public void onTouchDown(MotionEvent motionEvent) {
        super.onTouchDown(motionEvent);
        // Any exception from the setters, including one from a null ad, is swallowed so that base
        // touch handling still runs.
        try {
            this.ad.setDownX((int) motionEvent.getX());
            this.ad.setDownY((int) motionEvent.getY());
        } catch (Exception ex) {
        }
    }

    @Override
    public void onTouchUp(MotionEvent motionEvent) {
        // Up coordinates are stored before the base handling runs, so they are already in place
        // when it does.
        try {
            this.ad.setUpX((int) motionEvent.getX());
            this.ad.setUpY((int) motionEvent.getY());
        } catch (Exception ex) {
        }
        super.onTouchUp(motionEvent);
    }
}
