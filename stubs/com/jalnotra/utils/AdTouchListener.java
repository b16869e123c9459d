package com.jalnotra.utils;

import com.jalnotra.obj.NativeAdBean;

/**
 * Stand-in for the ad SDK's native ad wrapper (com.jalnotra.utils.AdTouchListener.create): the app
 * receives the native ads themselves.
 */
public class AdTouchListener {

    public static NativeAdBean create(NativeAdBean ad) {
        return ad;
    }
}
