package com.jalnotra.e;

import android.content.Context;
import android.webkit.WebView;

/**
 * Stand-in for the ad SDK's banner web view (com.jalnotra.e.AdWebView): a WebView, and the page
 * that shows a banner image (image_path, bitmap_width and bitmap_height are filled in).
 */
public class AdWebView extends WebView {
    public static String template = "<html><body style=\"margin:0\"><img src=\"image_path\" width=\"bitmap_width\" height=\"bitmap_height\"/></body></html>";

    public AdWebView(Context context) {
        super(context);
    }
}
