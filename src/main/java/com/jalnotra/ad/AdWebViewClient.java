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
    public WebResourceResponse shouldInterceptRequest(WebView paramWebView, String imgUrl) {
        Log.i("InterceptRequest", imgUrl);
        if (imgUrl.startsWith("https://") || imgUrl.startsWith("http://"))
            return AdView.fetchResponse(imgUrl, data, host.deviceInfo);
        else
            return super.shouldInterceptRequest(paramWebView, imgUrl);
    }


    @Override
    public boolean shouldOverrideUrlLoading(WebView paramWebView, String imgUrl) {

        // Encode the target passed in the "url" query parameter
        if (data.getOpenType() == 4)
            try {
                if (imgUrl.contains("?url="))
                    imgUrl = imgUrl.substring(0, imgUrl.indexOf("?url=")) + "?url=" + URLEncoder.encode(imgUrl.substring(imgUrl.indexOf("?url=") + 5), "utf-8");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }

        boolean ret;
        if (data.getClickable() > 0) {
            if (AdUtils.isComponentAvailable(host.getContext(), "com.kyview.DownloadService", PackageManager.GET_SERVICES)
                    && AdUtils.isComponentAvailable(host.getContext(), "", PackageManager.GET_ACTIVITIES)
                    && AdUtils.checkDownloadable(host.getContext(), data.getMinVersion(), data.getPackageName())
                    && AdUtils.checkAdData(data, true)) {
                imgUrl = AdView.buildClickUrl(imgUrl, "0", AdHelper.buildUrl(data, data.getWidth(), data.getHeight(), true),
                        AdHelper.buildUrl(data, data.getWidth(), data.getHeight(), false), host.deviceInfo.getDeviceWidth(),
                        host.deviceInfo.getDeviceHeight(), host.deviceInfo.getUuid());
                if (host.network.getType() == 1) {
                    host.open(host.getContext(), data, imgUrl, true);
                } else {
                    host.open(null, -2, -2, imgUrl);
                }
            }

            ret = true;
        } else {
            ret = false;
        }
        return ret;
    }
}
