package com.jalnotra;

import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;

import com.jalnotra.obj.AdConfig;
import com.jalnotra.obj.AdData;

/**
 * Stand-in for the ad SDK's slot renderer (AdHelper.renderer): puts the ad's view into the slot's
 * layout, below the close view, at the ad's size, and lets the slot take its touches.
 */
public class AdRenderer {
    private AdHelper helper;
    private View shown;

    public void bindAd(AdData ad, AdConfig config, AdHelper helper) {
        this.helper = helper;
    }

    public void layoutAd(RelativeLayout parent, Context context, View adView, int width, int height, boolean textAd, int template) {
        if (shown != null) {
            parent.removeView(shown);
        }
        if (helper instanceof View.OnTouchListener) {
            adView.setOnTouchListener((View.OnTouchListener) helper);
        }
        parent.addView(adView, 0, new RelativeLayout.LayoutParams(width, height));
        shown = adView;
    }
}
