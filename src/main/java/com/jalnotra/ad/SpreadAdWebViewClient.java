/*
 * WebView client for the spread ad controller's html ad. It answers each http or https resource
 * request through loadLocalResource with the ad data and the controller's request, and leaves
 * other schemes to the default. Link navigation is left to the WebView only when the ad's download
 * flag is zero; otherwise the url becomes a click url handed to handleClick or onAdClick,
 * depending on the click mode.
 */
package com.jalnotra.ad;

import android.content.pm.PackageManager;
import android.util.Log;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.jalnotra.AdHelper;
import com.jalnotra.obj.AdData;
import com.jalnotra.util.AdUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.nio.charset.Charset;

final class SpreadAdWebViewClient extends WebViewClient {
    private SpreadAdController controller;
    private AdData adInfo;

    SpreadAdWebViewClient(SpreadAdController controller, AdData adInfo) {
        this.controller = controller;
        this.adInfo = adInfo;
    }

    @Override
    public final WebResourceResponse shouldInterceptRequest(WebView view, String url) {
        // Logs every requested url at info level.
        Log.i("shouldInterceptRequest", url);
        return url.startsWith("https://") || url.startsWith("http://") ? SpreadAdController.loadLocalResource(url, this.adInfo, this.controller.request):super.shouldInterceptRequest(view, url);
    }

    @Override
    public final boolean shouldOverrideUrlLoading(WebView view, String url) {
        boolean handled = true;

        try {
            // the target behind "?url=" has to be passed on encoded
            if(this.adInfo.getUrlType().intValue() == 4 && url.contains("?url=")) {
                // Example: "p?url=a/b" becomes "p?url=a%2Fb"; only the text after the first
                // "?url=" is encoded.
                String prefix = url.substring(0, url.indexOf("?url="));
                String target = url.substring(url.indexOf("?url=") + "?url=".length());
                url = prefix + "?url=" + URLEncoder.encode(target, Charset.forName("UTF-8").name());
            }
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        // With a positive flag the method returns true even when a check fails, so the link is
        // swallowed and nothing opens.
        if(this.adInfo.getDownloadFlag().intValue() > 0) {
            if(AdUtils.isComponentAvailable(this.controller.getContext(), "com.kyview.DownloadService", PackageManager.GET_SERVICES) && AdUtils.isComponentAvailable(this.controller.getContext(), "", PackageManager.GET_ACTIVITIES) && AdUtils.canDownload(this.controller.getContext(), this.adInfo.getDownloadType().intValue(), this.adInfo.getLandingUrl()) && AdUtils.isAdAvailable(this.adInfo, false)) {
                // The ad size is built twice from the same width and height, once with the flag
                // true and once false, and location and uuid come from the controller's request.
                String clickUrl = SpreadAdController.buildClickUrl(url, "", AdHelper.buildAdSize(this.adInfo, this.adInfo.getWidth().intValue(), this.adInfo.getHeight().intValue(), true), AdHelper.buildAdSize(this.adInfo, this.adInfo.getWidth().intValue(), this.adInfo.getHeight().intValue(), false), this.controller.request.getLat(), this.controller.request.getLon(), this.controller.request.getUuid());
                if(this.controller.clickConfig.getMode() == 1) {
                    this.controller.handleClick(this.controller.getContext(), this.adInfo, clickUrl, false);
                } else {
                    // A web click reaches onAdClick with a null event and coordinates -2, -2.
                    this.controller.onAdClick(null, -2, -2, clickUrl);
                }
            }
        } else {
            // Only here does the WebView load the url itself.
            handled = false;
        }

        return handled;
    }
}
