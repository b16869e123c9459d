package com.jalnotra.ad;

import android.graphics.Bitmap;
import android.support.v4.util.LruCache;

/**
 * Stand-in for the ad SDK's bitmap cache (com.jalnotra.ad.BitmapCache): an LruCache of ad images
 * sized in bytes.
 */
class BitmapCache extends LruCache<String, Bitmap> {

    BitmapCache(AdSlot slot, int maxBytes) {
        super(maxBytes);
    }

    @Override
    protected int sizeOf(String key, Bitmap bitmap) {
        return bitmap.getByteCount();
    }
}
