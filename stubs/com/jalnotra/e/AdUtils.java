package com.jalnotra.e;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;

import com.jalnotra.obj.AdData;

/**
 * Stand-in for the ad SDK's banner helpers (com.jalnotra.e.AdUtils); the device and network ones
 * come from com.jalnotra.util.AdUtils.
 */
public class AdUtils extends com.jalnotra.util.AdUtils {

    /** The text with the keyword (or, with none, the whole text) in the color. */
    public static CharSequence styleText(String text, String keyword, int color) {
        SpannableString styled = new SpannableString(text);
        int start = keyword.length() == 0 ? 0 : text.indexOf(keyword);
        if (start >= 0) {
            int end = keyword.length() == 0 ? text.length() : start + keyword.length();
            styled.setSpan(new ForegroundColorSpan(color), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return styled;
    }

    /** The ad's app can be downloaded unless that app is installed at minVersion or newer. */
    public static boolean checkDownloadable(Context context, int minVersion, String packageName) {
        if (packageName == null) {
            return true;
        }
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(packageName, 0);
            return info.versionCode < minVersion;
        } catch (Exception e) {
            return true;
        }
    }

    public static boolean checkAdData(AdData ad, boolean sized) {
        return isAdAvailable(ad, sized);
    }
}
