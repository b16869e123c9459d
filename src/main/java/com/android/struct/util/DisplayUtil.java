package com.android.struct.util;

import com.android.struct.BaseApplication;

/**
 * Reads screen width and density from the application's display metrics. dpToPx rounds by adding
 * 0.5 before truncating; for example, 8 dp at density 2.75 gives 22.5, which becomes 22.
 */
public final class DisplayUtil {

    public static int getScreenWidth() {
        return BaseApplication.getContext().getResources().getDisplayMetrics().widthPixels;
    }


    public static float getDensity() {
        return BaseApplication.getContext().getResources().getDisplayMetrics().density;
    }


    public static int dpToPx(float dp) {
        return (int) (getDensity() * dp + 0.5f);
    }
}
