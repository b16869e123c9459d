package com.jalnotra.util;

import android.app.Activity;
import android.app.KeyguardManager;
import android.content.Context;
import android.graphics.Rect;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;
import android.util.Log;

import com.jalnotra.obj.AdData;
import com.jalnotra.utils.HashUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.NetworkInterface;
import java.net.URL;
import java.util.Collections;
import java.util.Locale;
import java.util.UUID;

/**
 * Stand-in for the ad SDK's device and network helpers (com.jalnotra.util.AdUtils; the helpers of
 * com.jalnotra.e and com.jalnotra.utils extend it): device fields from Build, Settings.Secure,
 * TelephonyManager and the display, network state from ConnectivityManager, ad files fetched over
 * HTTP. The ad server's address is the app's string resource "ad_server_url".
 */
public class AdUtils {
    public static final int VERSION = 1;
    private static final String TAG = "AdSdk";

    public static String serverUrl(Context context) {
        return context.getString(context.getResources().getIdentifier("ad_server_url", "string", context.getPackageName()));
    }

    public static double getDensity(Activity activity) {
        return activity.getResources().getDisplayMetrics().density;
    }

    /** {width, height} of the display; portrait puts the shorter side first. */
    public static int[] getScreenSize(Context context, boolean portrait) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        int width = metrics.widthPixels;
        int height = metrics.heightPixels;
        return portrait && width > height ? new int[] {height, width} : new int[] {width, height};
    }

    /** {user agent, language}. */
    public static String[] getUserAgentParts(Context context) {
        return new String[] {System.getProperty("http.agent", ""), Locale.getDefault().getLanguage()};
    }

    public static String getAppName(Context context) {
        return context.getApplicationInfo().loadLabel(context.getPackageManager()).toString();
    }

    public static String getDeviceId(Context context) {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    public static String getModel(Context context) {
        return Build.MODEL;
    }

    public static String getDeviceInfo() {
        return Build.MANUFACTURER + " " + Build.DEVICE;
    }

    public static String getMacAddress() {
        try {
            for (NetworkInterface nic : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                byte[] mac = nic.getHardwareAddress();
                if ("wlan0".equals(nic.getName()) && mac != null) {
                    StringBuilder text = new StringBuilder();
                    for (byte b : mac) {
                        text.append(text.length() > 0 ? ":" : "").append(String.format("%02x", b));
                    }
                    return text.toString();
                }
            }
        } catch (Exception e) {
            log(e.toString());
        }
        return "";
    }

    /** The active network's type name ("WIFI", "MOBILE"), "" when none. */
    public static String getNetworkType(Context context) {
        NetworkInfo info = activeNetwork(context);
        return info == null ? "" : info.getTypeName();
    }

    public static boolean isNetworkAvailable(Context context) {
        NetworkInfo info = activeNetwork(context);
        return info != null && info.isConnected();
    }

    private static NetworkInfo activeNetwork(Context context) {
        return ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
    }

    public static int getCarrierCode(Context context) {
        try {
            return Integer.parseInt(telephony(context).getNetworkOperator());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** {mcc, mnc} of the network operator, null when there is none. */
    public static int[] getMccMnc(Context context) {
        String operator = telephony(context).getNetworkOperator();
        if (operator == null || operator.length() < 5) {
            return null;
        }
        return new int[] {Integer.parseInt(operator.substring(0, 3)), Integer.parseInt(operator.substring(3))};
    }

    public static String getCarrierName(Context context) {
        return telephony(context).getNetworkOperatorName();
    }

    private static TelephonyManager telephony(Context context) {
        return (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
    }

    /** An id made once for this install and kept in the SDK's preferences. */
    public static String getUdid(Context context) {
        android.content.SharedPreferences prefs = context.getSharedPreferences("sp_udid", 0);
        String udid = prefs.getString("udid", null);
        if (udid == null) {
            udid = UUID.randomUUID().toString();
            prefs.edit().putString("udid", udid).apply();
        }
        return udid;
    }

    public static String getFlag() {
        return Build.TYPE;
    }

    public static String getSystemInfo() {
        return "Android " + Build.VERSION.RELEASE;
    }

    /** The local file of an ad file (kind 1: images), fetched over HTTP once; null when it can't be had. */
    public static Object resolveLocalPath(Context context, String url, int kind) {
        if (url == null) {
            return null;
        }
        File file = new File(new File(context.getCacheDir(), kind == 1 ? "ad_images" : "ad_files"), HashUtils.hash(url));
        if (!file.exists()) {
            try {
                file.getParentFile().mkdirs();
                HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
                File part = new File(file.getPath() + ".part");
                try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(part)) {
                    byte[] buffer = new byte[8192];
                    for (int n; (n = in.read(buffer)) > 0; ) {
                        out.write(buffer, 0, n);
                    }
                }
                part.renameTo(file);
            } catch (Exception e) {
                log(e.toString());
                return null;
            }
        }
        return file.getPath();
    }

    public static void logEvent(String event) {
        Log.i(TAG, event);
    }

    public static void log(String message) {
        Log.d(TAG, message);
    }

    public static Rect createRect(int left, int top, int right, int bottom) {
        return new Rect(left, top, right, bottom);
    }

    /**
     * Whether the SDK's named service (flags GET_SERVICES) or activity (GET_ACTIVITIES) is there: the
     * SDK's components come with the SDK that this stand-in replaces, so they always are.
     */
    public static boolean isComponentAvailable(Context context, String name, int flags) {
        return true;
    }

    /** A download needs a web address and a network. */
    public static boolean canDownload(Context context, int downloadType, String url) {
        return url != null && url.startsWith("http") && isNetworkAvailable(context);
    }

    /** An ad can be opened when it has a landing address (and, when asked, a size). */
    public static boolean isAdAvailable(AdData ad, boolean sized) {
        return ad != null && ad.getLandingUrl() != null && (!sized || ad.getWidth() != null);
    }

    public static boolean isScreenLocked(Context context) {
        return ((KeyguardManager) context.getSystemService(Context.KEYGUARD_SERVICE)).isKeyguardLocked();
    }
}
