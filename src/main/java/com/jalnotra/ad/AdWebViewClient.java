/*
 * WebViewClient for an AdView, bound to the AdData it was built with instead of reading a slot's
 * current data. Every intercepted request is logged, and only http and https requests are fetched
 * through AdView.fetchResponse. A click on a clickable ad may have its url parameter encoded, is
 * checked, is rebuilt as a click URL and is opened through the view. A non-clickable ad leaves
 * navigation to the WebView.
 */
package com.jalnotra.ad;

import android.content.pm.PackageManager;
import android.util.Log;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.jalnotra.AdHelper;
import com.jalnotra.e.AdUtils;
import com.jalnotra.obj.AdData;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

final class AdWebViewClient extends WebViewClient {
    private AdView host;
    private AdData data;

    AdWebViewClient(AdView adView, AdData adData) {
        this.host = adView;
        this.data = adData;
    }


    @Override
    public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
        // Logged at info level before the scheme check, so URLs of every scheme appear in the log.
        Log.i("InterceptRequest", url);
        if (url.startsWith("https://") || url.startsWith("http://"))
            return AdView.fetchResponse(url, data, host.deviceInfo);
        else
            return super.shouldInterceptRequest(view, url);
    }


    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {

        // Encode the target passed in the "url" query parameter
        if (data.getOpenType() == 4)
            try {
                // Only for open type 4. Example: x?url=a&b=c encodes everything after the first
                // ?url=, giving x?url=a%26b%3Dc, so the whole tail becomes a single parameter
                // value.
                if (url.contains("?url="))
                    url = url.substring(0, url.indexOf("?url=")) + "?url=" + URLEncoder.encode(url.substring(url.indexOf("?url=") + 5), "utf-8");
            } catch (UnsupportedEncodingException e) {
                // url stays unencoded if this runs, and click handling continues.
                e.printStackTrace();
            }

        boolean ret;
        // Clickable ads always consume the click by returning true, even when a check fails and
        // nothing is opened.
        if (data.getClickable() > 0) {
            // Same checks as the slot client, except that checkAdData is called with true.
            if (AdUtils.isComponentAvailable(host.getContext(), "com.kyview.DownloadService", PackageManager.GET_SERVICES)
                    && AdUtils.isComponentAvailable(host.getContext(), "", PackageManager.GET_ACTIVITIES)
                    && AdUtils.checkDownloadable(host.getContext(), data.getMinVersion(), data.getPackageName())
                    && AdUtils.checkAdData(data, true)) {
                url = AdView.buildClickUrl(url, "0", AdHelper.buildUrl(data, data.getWidth(), data.getHeight(), true),
                        AdHelper.buildUrl(data, data.getWidth(), data.getHeight(), false), host.deviceInfo.getDeviceWidth(),
                        host.deviceInfo.getDeviceHeight(), host.deviceInfo.getUuid());
                // Network type 1 opens with the context, the ad data and a true flag; other types
                // use the four-argument open with -2 sizes.
                if (host.network.getType() == 1) {
                    host.open(host.getContext(), data, url, true);
                } else {
                    host.open(null, -2, -2, url);
                }
            }

            ret = true;
        } else {
            ret = false;
        }
        return ret;
    }
}
