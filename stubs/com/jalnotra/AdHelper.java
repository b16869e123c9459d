package com.jalnotra;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.webkit.WebResourceResponse;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jalnotra.ad.AdListener;
import com.jalnotra.obj.AdConfig;
import com.jalnotra.obj.AdData;
import com.jalnotra.obj.AdParams;
import com.jalnotra.obj.AdRequest;
import com.jalnotra.util.AdUtils;
import com.jalnotra.util.LayoutBuilder;
import com.jalnotra.utils.HashUtils;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Iterator;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;

/**
 * Stand-in for the ad SDK's base of its ad views (com.jalnotra.AdHelper): the fields and helpers
 * AdSlot, AdView and SpreadAdController share, the HTTP calls to the ad server and the tracking.
 * An ad loaded by AdLoadTask reaches the subclass's handleMessage as message 0, a failed load as 1.
 */
public abstract class AdHelper extends RelativeLayout {

    public enum PricingType { CPC, CPM }

    public static PricingType pricingType = PricingType.CPC;
    public static ScheduledExecutorService executor = Executors.newScheduledThreadPool(1);
    protected static AdListener adListener;

    public AdListener listener;
    public AdListener viewListener;
    public AdData adData;
    public AdData data;
    public AdParams adSource = new AdParams();
    public AdConfig trackData = new AdConfig();
    public AdConfig clickConfig = new AdConfig();
    public AdRequest deviceInfo = new AdRequest();
    public NetworkInfo network;
    public Bundle extras = new Bundle();
    public ImageLoader imageLoader;
    public AdRenderer renderer = new AdRenderer();
    public Drawable image;
    public View adView;
    public String adId;
    public int adStyle;
    public int adWidth;
    public int adHeight;
    public int screenWidth;
    public int screenType;
    protected final Handler loadHandler = new LoadHandler(this);

    public AdHelper(Context context) {
        super(context);
        listener = adListener;
        viewListener = adListener;
        imageLoader = new ImageLoader(context);
        network = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
    }

    protected abstract void handleMessage(Message message);

    protected abstract void onAdClick(MotionEvent event, int x, int y, String url);

    protected abstract boolean isAdValid(Object data);

    /** Called by AdLoadTask on its thread with the ad the server sent. */
    protected void onAdLoaded(AdData ad) {
        loadHandler.sendEmptyMessage(0);
    }

    /** Called by AdLoadTask on its thread when no ad came. */
    protected void onAdFailed() {
        loadHandler.sendEmptyMessage(1);
    }

    /** The ad size for a slot as wide as the screen, in the 320x50 banner ratio. */
    protected void calcAdSize() {
        screenWidth = AdUtils.getScreenSize(getContext(), true)[0];
        adWidth = screenWidth;
        adHeight = screenWidth * 50 / 320;
    }

    /** The ad server address for ads of the given type. */
    protected String getRequestSource(int type) {
        return AdUtils.serverUrl(getContext()) + "agent/ad?type=" + type;
    }

    /** Builds the ad's view (the numbered views AdHandler looks up). */
    public View findAdView(int layoutType, int height, int withLabel) {
        return new LayoutBuilder(getContext()).buildAdView(adData, height, withLabel == 1);
    }

    protected void recordClick(MotionEvent event, int x, int y, AdRequest request, AdData ad, AdConfig config) {
        track(ad.getClickMonitor());
    }

    protected void openAdUrl(Context context, AdData ad, String url) {
        String target = url != null ? url : ad.getLandingUrl();
        if (target != null) {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(target));
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
    }

    /** A click counts when the press was shorter than a long press. */
    protected boolean isClickValid(AdData ad, long pressTime) {
        return pressTime < ViewConfiguration.getLongPressTimeout();
    }

    public void handleClick(Context context, AdData ad, String url, boolean fromView) {
        recordClick(null, -2, -2, null, ad, clickConfig);
        openAdUrl(context, ad, url);
    }

    public void open(Context context, AdData ad, String url, boolean fromView) {
        handleClick(context, ad, url, fromView);
    }

    public void open(MotionEvent event, int x, int y, String url) {
        onAdClick(event, x, y, url);
    }

    /** Opens a native ad's click content, else its link. */
    public static void handleClick(Context context, AdData ad, String clickContent) {
        String target = clickContent != null ? clickContent : ad.getAdLink();
        if (target != null) {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(target));
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
    }

    /** The label shown under an ad: its landing address's host, "" when it has none. */
    public static String resolveUrl(AdData ad) {
        String host = ad.getLandingUrl() == null ? null : Uri.parse(ad.getLandingUrl()).getHost();
        return host == null ? "" : host;
    }

    /** The close view closes the ad when touched; notify_type 1 shows its countdown from the start. */
    public static void initCloseView(AdHelper helper, TextView closeView) {
        if (closeView != null && helper instanceof View.OnTouchListener) {
            closeView.setOnTouchListener((View.OnTouchListener) helper);
        }
        if (closeView != null && helper.extras.getInt("notify_type", 0) == 1) {
            closeView.setVisibility(View.VISIBLE);
        }
    }

    public static String signRequest(AdRequest request) {
        return HashUtils.hash(request.getAppId() + request.getPackageName() + request.getDeviceId() + request.getTimestamp());
    }

    public static void trackImpression(AdData ad, AdParams params, AdConfig config) {
        track(ad.getShowMonitor());
    }

    private static void track(String url) {
        if (url != null) {
            executor.execute(new UrlRequestTask("", url, "GET"));
        }
    }

    public static String normalize(String url) {
        String trimmed = url.trim();
        return trimmed.endsWith("/") ? trimmed.substring(0, trimmed.length() - 1) : trimmed;
    }

    /** The ad's size ("WxH") when size is true, else the point last touched in it ("X,Y"). */
    public static String buildUrl(AdData ad, int width, int height, boolean size) {
        return size ? width + "x" + height : ad.getDownX() + "," + ad.getDownY();
    }

    public static String buildAdSize(AdData ad, int width, int height, boolean size) {
        return buildUrl(ad, width, height, size);
    }

    public static String buildClickUrl(String url, String flag, String size, String point, String a, String b, String uuid) {
        return url + (url.contains("?") ? "&" : "?") + "f=" + flag + "&as=" + size + "&cp=" + point
                + "&a=" + a + "&b=" + b + "&u=" + uuid;
    }

    /** Fetches a resource of an ad page itself; null when it can't be had. */
    public static WebResourceResponse fetchResponse(String url, AdData ad, AdRequest request) {
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            String type = connection.getContentType() == null ? "text/html" : connection.getContentType().split(";")[0];
            return new WebResourceResponse(type, "UTF-8", connection.getInputStream());
        } catch (Exception e) {
            return null;
        }
    }

    /** POSTs the form params to the url; the answer's body, or null on any failure. */
    public static String request(String url, String params) {
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setConnectTimeout(5000);
            connection.setReadTimeout(5000);
            connection.setDoOutput(true);
            connection.setRequestMethod("POST");
            try (OutputStream out = connection.getOutputStream()) {
                out.write(params.getBytes(StandardCharsets.UTF_8));
            }
            try (InputStream in = connection.getInputStream()) {
                ByteArrayOutputStream body = new ByteArrayOutputStream();
                byte[] buffer = new byte[4096];
                for (int n; (n = in.read(buffer)) > 0; ) {
                    body.write(buffer, 0, n);
                }
                return body.toString("UTF-8");
            }
        } catch (Exception e) {
            return null;
        }
    }

    /** An answer is {"code":0,"ads":[...]}, an error {"code":n,"msg":"..."}. */
    public static boolean isValidResponse(String response) {
        try {
            return new JSONObject(response).getInt("code") == 0;
        } catch (Exception e) {
            return false;
        }
    }

    public static String getErrorMessage(String response) {
        try {
            return new JSONObject(response).optString("msg", "invalid_response");
        } catch (Exception e) {
            return "invalid_response";
        }
    }

    public static String getContent(String response) {
        try {
            return new JSONObject(response).getJSONArray("ads").toString();
        } catch (Exception e) {
            return null;
        }
    }

    /** es: impression trackers, {"delay in seconds": [urls]}. */
    public static void parseEs(JSONObject es, AdData ad) {
        if (es != null) {
            HashMap<String, String[]> trackers = new HashMap<>();
            for (Iterator<String> keys = es.keys(); keys.hasNext(); ) {
                String key = keys.next();
                trackers.put(key, strings(es.optJSONArray(key)));
            }
            ad.setImpressionTrackers(trackers);
        }
    }

    /** ec: click trackers, [urls] reached at once. */
    public static void parseEc(JSONArray ec, AdData ad) {
        if (ec != null) {
            HashMap<String, String[]> trackers = new HashMap<>();
            trackers.put("0", strings(ec));
            ad.setClickTrackers(trackers);
        }
    }

    private static String[] strings(JSONArray array) {
        String[] values = new String[array == null ? 0 : array.length()];
        for (int i = 0; i < values.length; i++) {
            values[i] = array.optString(i);
        }
        return values;
    }

    /** Hands the loads' results to the view's handleMessage on the main thread. */
    static class LoadHandler extends Handler {
        private final AdHelper helper;

        LoadHandler(AdHelper helper) {
            super(Looper.getMainLooper());
            this.helper = helper;
        }

        @Override
        public void handleMessage(Message message) {
            helper.handleMessage(message);
        }
    }
}
