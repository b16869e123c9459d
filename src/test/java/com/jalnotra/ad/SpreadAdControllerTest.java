/*
 * Tests SpreadAdController, which shows a loading dialog during a refresh and then an ad dialog
 * holding a web page and a close view. setUp creates the controller with RecordingAdListener,
 * refreshes it, and waits until the ad dialog has replaced the loading dialog. The tests check how
 * touches are recorded, how the page's client handles links and images, the two-step close, and
 * the periodic tick that reloads only a stale ad.
 */
package com.jalnotra.ad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.dorvinix.xingba.Backend;
import com.jalnotra.AdServerRule;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class SpreadAdControllerTest {

    @Rule
    public AdServerRule ads = new AdServerRule();

    private final RecordingAdListener listener = new RecordingAdListener();
    private SpreadAdController controller;

    @Before
    public void setUp() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        controller = new SpreadAdController(activity, "YOUR_AD_KEY", listener);
        controller.refresh();
        // The loading dialog shows immediately after refresh, before the ad arrives.
        assertTrue(controller.loadingDialog.isShowing());
        Backend.waitFor(() -> controller.adDialog != null && controller.adDialog.isShowing());
        assertFalse(controller.loadingDialog.isShowing());
    }

    @Test
    public void splashDialogRecordsTouchesAndClosesBeforeTellingTheListener() {
        // The first child of the dialog's content is a frame holding the page at index 0 and the
        // close view at index 1.
        ViewGroup frame = (ViewGroup) ((ViewGroup) controller.adDialog.findViewById(android.R.id.content)).getChildAt(0);
        WebView page = (WebView) frame.getChildAt(0);
        assertTrue(shadowOf(page).getLastLoadDataWithBaseURL().data.contains("files/ad.png"));
        page.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 12, 34, 0));
        // The down event at 12,34 sets clickX to 12 and downY to 34.
        assertEquals(Integer.valueOf(12), controller.adData.getClickX());
        assertEquals(Integer.valueOf(34), controller.adData.getDownY());

        WebViewClient client = shadowOf(page).getWebViewClient();
        // Returning false lets the WebView itself load the landing link.
        assertFalse(client.shouldOverrideUrlLoading(page, "http://127.0.0.1:8090/landing/spread-1"));
        assertEquals("image/png", client.shouldInterceptRequest(page, "http://127.0.0.1:8090/files/ad.png").getMimeType());

        View close = frame.getChildAt(1);
        close.performClick();
        // The first click only dismisses the dialog. The listener hears close only on the second
        // click.
        assertFalse(controller.adDialog.isShowing());
        assertTrue(listener.events.isEmpty());
        close.performClick();
        assertEquals(Collections.singletonList("close"), listener.events);
    }

    @Test
    public void aTickRefreshesOnlyAnAdOlderThanTwentyMinutesAndTheNewAdReplacesTheOld() {
        AdSlotTest.idle(60);
        // After 60 seconds there is still just one request, because the ad is fresh.
        assertEquals(1, ads.server.adRequests());
        Dialog first = controller.adDialog;
        // Backdates the ad 21 minutes, past the twenty-minute limit, so the next tick reloads it.
        controller.adData.setTimestamp(System.currentTimeMillis() - 21 * 60 * 1000L);
        AdSlotTest.idle(60);
        // The reload is done once a second request is counted and a new dialog has taken the place
        // of the first, which is then dismissed.
        Backend.waitFor(() -> ads.server.adRequests() == 2 && controller.adDialog != first);
        assertTrue(controller.adDialog.isShowing());
        assertFalse(first.isShowing());
    }
}
