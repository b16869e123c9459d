package com.jalnotra.utils;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import com.android.struct.BaseApplication;

/**
 * Stand-in for the ad SDK's native ad helpers (com.jalnotra.utils.AdUtils); the device and network
 * ones come from com.jalnotra.util.AdUtils. The request and tracking addresses are on the ad server
 * the app's "ad_server_url" names; parseAds may move the tracking ones.
 */
public class AdUtils extends com.jalnotra.util.AdUtils {
    public static String requestUrl = serverUrl(BaseApplication.getContext()) + "agent/native";
    public static String clickReportUrl = serverUrl(BaseApplication.getContext()) + "agent/click";
    public static String displayReportUrl = serverUrl(BaseApplication.getContext()) + "agent/display";

    /** {latitude, longitude} of the last known network location, null when there is none. */
    public static String[] getLocation(Context context) {
        try {
            LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
            Location location = manager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
            return location == null ? null : new String[] {"" + location.getLatitude(), "" + location.getLongitude()};
        } catch (SecurityException e) {
            return null;
        }
    }

    public static String getAppVersion(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (Exception e) {
            return "";
        }
    }

    public static String getOsVersion() {
        return Build.VERSION.RELEASE;
    }

    public static String getDeviceType() {
        return Build.MODEL;
    }

    public static String getDeviceBrand() {
        return Build.BRAND;
    }

    /** The SIM operator (mcc and mnc). */
    public static String getSe(Context context) {
        return ((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).getSimOperator();
    }

    /** The install's own id. */
    public static String getGd(Context context) {
        return getUdid(context);
    }

    public static String getAndroidId(Context context) {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    public static String getUserAgent(Context context) {
        return getUserAgentParts(context)[0];
    }
}
