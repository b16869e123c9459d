/*
 * WebViewClient for an AdSlot. Resource requests over http or https are fetched through
 * AdSlot.fetchResponse with the slot's ad data and device info. For a clickable ad, a link click
 * may have its url parameter encoded, is turned into a click URL and is opened through the slot,
 * with the route chosen by network type. For a non-clickable ad the WebView follows the link
 * itself.
 */
package com.jalnotra.ad;

import android.content.pm.PackageManager;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.jalnotra.AdHelper;
import com.jalnotra.e.AdUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.nio.charset.Charset;

final class AdWebClient extends WebViewClient {
    private AdSlot host;

    AdWebClient(AdHandler handler, AdSlot slot) {
        this.host = slot;
    }

    @Override
    public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
        // Other schemes, such as file or data, go to the default handling, which lets the WebView
        // load them normally.
        if (url.startsWith("https://") || url.startsWith("http://"))
            return AdSlot.fetchResponse(url, host.data, host.deviceInfo);
        else
            return super.shouldInterceptRequest(view, url);
    }


    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {

        // Encode the target passed in the "url" query parameter
        if (host.data.getOpenType() == 4)
            try {
                // Applies only to open type 4. Example: x?url=a b becomes x?url=a+b. Only the text
                // after the first ?url= is encoded, and a URL without that marker is left as is.
                if (url.contains("?url="))
                    url = url.substring(0, url.indexOf("?url=")) + "?url=" + URLEncoder.encode(url.substring(url.indexOf("?url=") + 5), Charset.forName("UTF-8").name());
            } catch (UnsupportedEncodingException e) {
                // On failure url keeps its raw, unencoded value and the click goes on.
                e.printStackTrace();
            }

        boolean ret;
        // Returning true consumes the click even when the checks below fail, so the WebView does
        // not navigate; false lets it follow the link.
        if (host.data.getClickable() > 0) {
            // All four checks must pass before anything opens. checkAdData is called with false
            // here, whereas AdWebViewClient passes true.
            if (AdUtils.isComponentAvailable(host.getContext(), "com.kyview.DownloadService", PackageManager.GET_SERVICES)
                    && AdUtils.isComponentAvailable(host.getContext(), "", PackageManager.GET_ACTIVITIES)
                    && AdUtils.checkDownloadable(host.getContext(), host.data.getMinVersion(), host.data.getPackageName())
                    && AdUtils.checkAdData(host.data, false)) {
                url = AdSlot.buildClickUrl(url, "0", AdHelper.buildUrl(host.data, host.data.getWidth(), host.data.getHeight(), true),
                        AdHelper.buildUrl(host.data, host.data.getWidth(), host.data.getHeight(), false), host.deviceInfo.getDeviceWidth(), host.deviceInfo.getDeviceHeight(), host.deviceInfo.getUuid());
                // Network type 1 opens through the context with the ad data; any other type uses
                // the four-argument open with -2 for both sizes.
                if (host.network.getType() == 1) {
                    host.open(host.getContext(), host.data, url, false);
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
