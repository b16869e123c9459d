package com.jalnotra.ad;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Message;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.jalnotra.AdHelper;
import com.jalnotra.AdLoadTask;
import com.jalnotra.callback.TickListener;
import com.jalnotra.obj.AdData;
import com.jalnotra.obj.AdRequest;
import com.jalnotra.obj.AdTarget;
import com.jalnotra.util.AdUtils;

/**
 * Stand-in for the ad SDK's splash controller (com.jalnotra.ad.SpreadAdController), with the
 * members its helpers use. refresh shows a loading dialog and requests a "spread" ad from the ad
 * server; the ad is shown in a dialog whose web view has SpreadAdWebViewClient and AdTouchListener and
 * whose close text has CloseClickListener; while it shows, a tick each minute goes to
 * RefreshTimerListener.
 */
public class SpreadAdController extends AdHelper {
    static final long TICK_MILLIS = 60000L;

    AdRequest request = new AdRequest();
    Dialog loadingDialog;
    Dialog adDialog;
    AdListener closeListener;
    private TickListener tickListener;
    private final String key;

    public SpreadAdController(Context context, String key, AdListener closeListener) {
        super(context);
        this.key = key;
        this.closeListener = closeListener;
        request.setAppId(key);
    }

    /** Requests a splash ad, a loading dialog showing meanwhile. */
    public void refresh() {
        loadingDialog = new ProgressDialog(getContext());
        loadingDialog.show();
        executor.execute(new AdLoadTask(this, "aid=" + key, AdUtils.serverUrl(getContext()) + "agent/ad?type=spread"));
    }

    @Override
    protected void handleMessage(Message message) {
        switch (message.what) {
            case 0:
                loadingDialog.dismiss();
                showAd();
                break;
            case 1:
                loadingDialog.cancel();
                if (closeListener != null) {
                    closeListener.onConnectFailed(this, "failed");
                }
                break;
            case 3:
                tickListener.onTick(adDialog.isShowing() ? 0 : 1);
                loadHandler.sendEmptyMessageDelayed(3, TICK_MILLIS);
                break;
            default:
                break;
        }
    }

    private void showAd() {
        if (adDialog != null) {
            adDialog.dismiss();
        }
        Context context = getContext();
        FrameLayout frame = new FrameLayout(context);
        WebView page = new WebView(context);
        page.setWebViewClient(new SpreadAdWebViewClient(this, adData));
        page.setOnTouchListener(new AdTouchListener(this, context, adData, new AdTarget(), request, adData));
        String html = adData.getHtml() != null ? adData.getHtml() : "<img src=\"" + adData.getImageUrl() + "\" width=\"100%\"/>";
        page.loadDataWithBaseURL(null, html, "text/html", "UTF-8", null);
        frame.addView(page);
        TextView close = new TextView(context);
        close.setText("\u00d7");
        close.setOnClickListener(new CloseClickListener(this));
        frame.addView(close, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.RIGHT));
        adDialog = new Dialog(context, android.R.style.Theme_NoTitleBar_Fullscreen);
        adDialog.setContentView(frame);
        adDialog.show();
        tickListener = new RefreshTimerListener(this, adData);
        loadHandler.removeMessages(3);
        loadHandler.sendEmptyMessageDelayed(3, TICK_MILLIS);
    }

    static WebResourceResponse loadLocalResource(String url, AdData ad, AdRequest request) {
        return fetchResponse(url, ad, request);
    }

    @Override
    protected void onAdClick(MotionEvent event, int x, int y, String url) {
        recordClick(event, x, y, request, adData, clickConfig);
        openAdUrl(getContext(), adData, url);
    }

    @Override
    protected boolean isAdValid(Object data) {
        AdData ad = (AdData) data;
        return ad.getHtml() != null || ad.getImageUrl() != null;
    }
}
