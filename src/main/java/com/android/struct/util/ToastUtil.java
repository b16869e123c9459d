package com.android.struct.util;

import android.widget.Toast;

import com.android.struct.BaseApplication;

/**
 * Shows short toasts with the application context, so they can be shown without an activity.
 * showNetworkError shows a fixed network-error message.
 */
public final class ToastUtil {

    public static void showToast(String message) {
        showToastWithDuration(message, Toast.LENGTH_SHORT);
    }

    private static void showToastWithDuration(String message, int duration) {
        Toast.makeText(BaseApplication.getContext(), message, duration).show();
    }


    public static void showNetworkError() {
        Toast.makeText(BaseApplication.getContext(), "网络连接出现问题，请稍后重试", Toast.LENGTH_SHORT).show();
    }

}
