/*
 * Touch listener for the spread ad controller: after the parent listener handles a press, it
 * copies the press position into a second ad data object as both its down point and its click
 * point. Release goes to the parent unchanged, and the controller argument is not kept.
 */
package com.jalnotra.ad;

import android.content.Context;
import android.view.MotionEvent;

import com.jalnotra.obj.AdData;
import com.jalnotra.obj.AdRequest;
import com.jalnotra.obj.AdTarget;
import com.jalnotra.util.AdClickHelper;

final class AdTouchListener extends AdClickHelper.TouchListener {
    private AdData adInfo;

    AdTouchListener(SpreadAdController controller, Context context, AdData data, AdTarget target, AdRequest request, AdData adInfo) {
        super(context, data, target, request);
        this.adInfo = adInfo;
    }

    @Override
    public final void onDown(MotionEvent event) {
        super.onDown(event);
        this.adInfo.setDownX(Integer.valueOf((int)event.getX()));
        this.adInfo.setDownY(Integer.valueOf((int)event.getY()));
        // Setting the click point at press time means it matches the press point unless other code
        // changes it later.
        this.adInfo.setClickX(Integer.valueOf((int)event.getX()));
        this.adInfo.setClickY(Integer.valueOf((int)event.getY()));
    }

    @Override
    public final void onUp(MotionEvent event) {
        super.onUp(event);
    }
}
