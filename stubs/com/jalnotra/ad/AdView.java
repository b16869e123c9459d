package com.jalnotra.ad;

import android.content.Context;
import android.graphics.Color;
import android.os.Message;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalnotra.AdHelper;
import com.jalnotra.obj.AdData;
import com.jalnotra.obj.AdRequest;
import com.jalnotra.util.AdUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

/**
 * Stand-in for the ad SDK's banner view (com.jalnotra.ad.AdView), with the members its helpers
 * use. loadAd runs a RefreshTask; an ad loaded from the ad server ("banner" ads) is drawn by
 * AdViewRenderer, then AdReadyNotifier tells the ready listener and schedules the next refresh.
 */
public class AdView extends AdHelper {

    /** Told each time a banner has been drawn. */
    public interface ReadyListener {
        void onAdReady(AdView view);
    }

    static final List<AdView> activeViews = new ArrayList<>();
    static int animOffset;
    private static final String[][] STYLES = {{"#ffffff", "#ff6600"}, {"#222222", "#ffcc00"}, {"#f2f2f2", "#3366cc"},
            {"#003366", "#66ccff"}, {"#fff8e1", "#d84315"}, {"#e8f5e9", "#2e7d32"}};

    public ReadyListener readyListener;
    public int refreshSeconds = 30;
    boolean active = true;
    boolean finished;
    boolean busy;
    boolean refreshing;
    String adUrl;
    String imagePath;
    int adIndex;
    private final String key;
    private ScheduledFuture<?> nextRefresh;

    public AdView(Context context, String key) {
        super(context);
        this.key = key;
        calcAdSize();
        adUrl = AdUtils.serverUrl(context) + "agent/ad?type=banner";
    }

    /** Loads a banner now, and then every refreshSeconds. */
    public void loadAd() {
        executor.execute(new RefreshTask(this, refreshSeconds));
    }

    /** Shows the banner again. */
    public void showAd(int index) {
        adIndex = index;
        loadHandler.sendEmptyMessage(2);
    }

    synchronized void scheduleRefresh() {
        if (nextRefresh != null) {
            nextRefresh.cancel(false);
        }
        nextRefresh = executor.schedule(new RefreshTask(this, refreshSeconds), refreshSeconds, TimeUnit.SECONDS);
    }

    @Override
    protected void onAdLoaded(AdData ad) {
        imagePath = (String) AdUtils.resolveLocalPath(getContext(), ad.getImageUrl(), 1);
        super.onAdLoaded(ad);
    }

    @Override
    protected void onAdFailed() {
        setBusy(this, false);
        scheduleRefresh();
    }

    @Override
    protected void handleMessage(Message message) {
        if (message.what == 0) {
            new AdViewRenderer(this, adData).render();
            loadHandler.post(new AdReadyNotifier(this));
        } else if (message.what == 2) {
            setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onAdClick(android.view.MotionEvent event, int x, int y, String url) {
        recordClick(event, x, y, deviceInfo, adData, clickConfig);
        openAdUrl(getContext(), adData, url);
    }

    @Override
    protected boolean isAdValid(Object data) {
        AdData ad = (AdData) data;
        return ad.getHtml() != null || ad.getImageUrl() != null || ad.getAdTitle() != null || ad.getAdText() != null;
    }

    HashMap getStyle(int index) {
        HashMap<String, String> style = new HashMap<>();
        style.put("background", STYLES[index][0]);
        style.put("keyword", STYLES[index][1]);
        return style;
    }

    static void setBusy(AdView view, boolean busy) {
        view.busy = busy;
    }

    static void setRefreshing(AdView view, boolean refreshing) {
        view.refreshing = refreshing;
    }

    static void updateStatus(AdView view, String url, int refreshing, int busy) {
        view.adUrl = url;
        view.refreshing = refreshing == 1;
        view.busy = busy == 1;
    }

    static String buildRequestUrl(AdView view, AdRequest info) {
        return "aid=" + view.key + "&w=" + view.adWidth + "&h=" + view.adHeight + "&ud=" + AdUtils.getDeviceId(view.getContext());
    }

    /** The banner's views: an HTML ad in an AdWebView (20003), else the image page (10001) and the text (10002). */
    static View createView(AdView host, AdData ad, HashMap style) {
        Context context = host.getContext();
        LinearLayout layout = new LinearLayout(context);
        layout.setBackgroundColor(Color.parseColor((String) style.get("background")));
        if (ad.getAdType() == 4) {
            WebView page = new com.jalnotra.e.AdWebView(context);
            page.setId(20003);
            page.setWebViewClient(new AdWebViewClient(host, ad));
            layout.addView(page, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        } else {
            WebView image = new WebView(context);
            image.setId(10001);
            image.setWebViewClient(new AdWebViewClient(host, ad));
            layout.addView(image, new LinearLayout.LayoutParams(host.adHeight, ViewGroup.LayoutParams.MATCH_PARENT));
            TextView text = new TextView(context);
            text.setId(10002);
            layout.addView(text, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1));
        }
        host.addView(layout, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, host.adHeight));
        return layout;
    }

    /** Lets the host's TouchCoordinateTracker see the touches on the banner's web views. */
    static void bindHost(AdView view, AdView host) {
        TouchCoordinateTracker tracker = new TouchCoordinateTracker(host, host.getContext(), host.adData, host.adSource, host.trackData, host.adData);
        for (int id : new int[] {10001, 20003}) {
            View web = view.findViewById(id);
            if (web != null) {
                web.setOnTouchListener(tracker);
            }
        }
    }

    /** A text size at which that many characters fit beside the image. */
    static void resizeText(AdView host, TextView view, int length) {
        float size = Math.min(host.adHeight / 2f, (host.adWidth - host.adHeight) / (float) Math.max(length, 1));
        view.setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
    }

    static AnimationSet createAnimation(AdView host, int fromX, int toX, int fromY, int toY, float fromAlpha, float toAlpha, int duration, int startOffset) {
        AnimationSet set = new AnimationSet(true);
        set.addAnimation(new TranslateAnimation(fromX, toX, fromY, toY));
        set.addAnimation(new AlphaAnimation(fromAlpha, toAlpha));
        set.setDuration(duration);
        set.setStartOffset(startOffset);
        set.setFillAfter(true);
        return set;
    }
}
