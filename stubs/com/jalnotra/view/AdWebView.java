package com.jalnotra.view;

import android.content.Context;
import android.webkit.WebView;

import com.jalnotra.e.AdTouchListener;
import com.jalnotra.obj.AdData;

/**
 * Stand-in for the ad SDK's web view of HTML ads (com.jalnotra.view.AdWebView): a WebView with
 * scripts on, whose touches go to its click handler.
 */
public class AdWebView extends WebView {

    public AdWebView(Context context) {
        super(context);
    }

    public void init(Context context, AdData ad) {
        getSettings().setJavaScriptEnabled(true);
    }

    public void setClickHandler(AdTouchListener handler) {
        setOnTouchListener(handler);
    }
}
