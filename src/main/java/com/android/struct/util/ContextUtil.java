package com.android.struct.util;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;

import com.android.struct.BaseApplication;

/**
 * Static helpers that resolve everything through the application context from BaseApplication, so
 * callers need no Context of their own, except launchActivity, which starts from the given
 * context.
 */
public class ContextUtil {
    /**
     * Gets the application context.
     *
     * @return The application context.
     */
    public static Context getAppContext() {
        return BaseApplication.getContext();
    }


    public static Resources getAppResources() {
        return getAppContext().getResources();
    }


    public static String[] getStringArray(int id) {
        return getAppResources().getStringArray(id);
    }


    public static int dpToPx(int dp) {
        // Rounds to the nearest pixel by adding 0.5 before truncating; for example, density 1.5
        // and 5 dp give 7.5 + 0.5 = 8.
        return (int) (getAppResources().getDisplayMetrics().density * dp + 0.5F);
    }


    public static void launchActivity(Context packageContext, Class cls, Bundle data) {
        Intent intent = new Intent(packageContext, cls);
        intent.putExtras(data);
        packageContext.startActivity(intent);
    }
}
