package com.jalnotra.e;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;

import com.jalnotra.AdHelper;
import com.jalnotra.UrlRequestTask;
import com.jalnotra.obj.AdConfig;
import com.jalnotra.obj.AdData;
import com.jalnotra.obj.AdParams;

/**
 * Stand-in for the ad SDK's touch listener of ad web views (com.jalnotra.e.AdTouchListener): hands
 * a press and a release to onTouchDown and onTouchUp; a release reports the click to the ad's click
 * monitor.
 */
public class AdTouchListener implements View.OnTouchListener {
    private final AdData data;

    public AdTouchListener(Context context, AdData data, AdParams params, AdConfig config) {
        this.data = data;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            onTouchDown(event);
        } else if (event.getAction() == MotionEvent.ACTION_UP) {
            onTouchUp(event);
        }
        return false;
    }

    public void onTouchDown(MotionEvent event) {
    }

    public void onTouchUp(MotionEvent event) {
        if (data.getClickMonitor() != null) {
            AdHelper.executor.execute(new UrlRequestTask("", data.getClickMonitor(), "GET"));
        }
    }
}
