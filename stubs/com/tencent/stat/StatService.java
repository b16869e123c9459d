package com.tencent.stat;

import android.content.Context;
import android.util.Log;

import java.util.Arrays;

/**
 * Stand-in for the analytics service's client, which is not served: an event is written to the
 * log instead of being reported.
 */
public class StatService {

    public static void trackCustomEvent(Context context, String event, String... args) {
        Log.i("StatService", context.getPackageName() + " " + event + " " + Arrays.toString(args));
    }
}
