/*
 * Opens the web page screen with an address extra and checks that it loads that address, installs
 * its own WebViewClient, and reacts to WebChromeClient callbacks. Robolectric's WebView loads
 * nothing and reports no progress, so the test calls the chrome client itself. It checks that
 * progress 100 hides the bar, that a lower value shows it again with that value, and that a
 * received title goes into the toolbar.
 */
package com.dorvinix.xingba.activitys;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.webkit.WebChromeClient;
import android.widget.TextView;

import com.android.struct.views.CustomToolBar;
import com.dorvinix.xingba.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowWebView;

@RunWith(RobolectricTestRunner.class)
public class ActivityWebViewActivityTest {

    @Test
    public void loadsTheAddressAndFollowsProgressAndTitle() {
        String url = "http://127.0.0.1:8089/files/about.html";
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ActivityWebViewActivity.class)
                .putExtra(ActivityWebViewActivity.EXTRA_URL, url);
        ActivityWebViewActivity activity = Robolectric.buildActivity(ActivityWebViewActivity.class, intent).setup().get();
        // The shadow records the last URL passed to the WebView and the clients set on it, which
        // is how the load and the two clients are checked.
        ShadowWebView web = shadowOf(activity.webView);
        assertEquals(url, web.getLastLoadedUrl());
        assertTrue(web.getWebViewClient() instanceof ActivityWebViewClient);
        WebChromeClient chrome = web.getWebChromeClient();

        // Sending 100 before 40 shows that the bar comes back after being hidden, not only that it
        // starts out visible.
        chrome.onProgressChanged(activity.webView, 100);
        assertEquals(View.GONE, activity.progressBar.getVisibility());
        chrome.onProgressChanged(activity.webView, 40);
        assertEquals(View.VISIBLE, activity.progressBar.getVisibility());
        assertEquals(40, activity.progressBar.getProgress());

        chrome.onReceivedTitle(activity.webView, "原文");
        CustomToolBar toolbar = activity.findView(R.id.toolbarCustom);
        // The toolbar's middle view holds the title text as its first child.
        assertEquals("原文", ((TextView) toolbar.getMiddleView().getChildAt(0)).getText().toString());
    }
}
