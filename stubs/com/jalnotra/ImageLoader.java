package com.jalnotra;

import android.content.Context;
import android.graphics.BitmapFactory;

import com.jalnotra.util.AdUtils;

/**
 * Stand-in for the ad SDK's image loader (AdHelper.imageLoader): decodes an ad image from the file
 * AdUtils.resolveLocalPath keeps for its address.
 */
public class ImageLoader {
    private final Context context;

    ImageLoader(Context context) {
        this.context = context;
    }

    public Object load(String url) {
        Object path = AdUtils.resolveLocalPath(context, url, 1);
        return path == null ? null : BitmapFactory.decodeFile((String) path);
    }
}
