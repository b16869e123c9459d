package com.jalnotra.util;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;

import com.jalnotra.UrlRequestTask;
import com.jalnotra.AdHelper;
import com.jalnotra.obj.AdData;
import com.jalnotra.obj.AdRequest;
import com.jalnotra.obj.AdTarget;

/**
 * Stand-in for the ad SDK's click helper (com.jalnotra.util.AdClickHelper): its TouchListener hands
 * a press and a release to onDown and onUp; a release reports the click to the ad's click monitor.
 */
public class AdClickHelper {

    public static class TouchListener implements View.OnTouchListener {
        private final AdData data;

        public TouchListener(Context context, AdData data, AdTarget target, AdRequest request) {
            this.data = data;
        }

        @Override
        public boolean onTouch(View view, MotionEvent event) {
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                onDown(event);
            } else if (event.getAction() == MotionEvent.ACTION_UP) {
                onUp(event);
            }
            return false;
        }

        public void onDown(MotionEvent event) {
        }

        public void onUp(MotionEvent event) {
            if (data.getClickMonitor() != null) {
                AdHelper.executor.execute(new UrlRequestTask("", data.getClickMonitor(), "GET"));
            }
        }
    }
}
