/*
 * Wraps the text in an ACTION_SEND intent of type text/plain and starts it through a chooser, so
 * the user picks the receiving app each time.
 */
package com.dorvinix.xingba.utils;

import android.content.Context;
import android.content.Intent;

/**
 * Shares plain text through the system chooser.
 */
public final class ShareUtil {

    public static void share(Context context, String text) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_TEXT, text);
        context.startActivity(Intent.createChooser(intent, "分享"));
    }
}
