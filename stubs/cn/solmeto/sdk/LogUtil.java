package cn.solmeto.sdk;

import android.util.Log;

/**
 * Stand-in for the location SDK's log (cn.solmeto.sdk.LogUtil).
 */
public class LogUtil {

    public static void log(String tag, String message) {
        Log.d(tag, message);
    }
}
