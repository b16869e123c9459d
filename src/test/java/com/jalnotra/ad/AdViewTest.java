/*
 * Tests AdView, AdViewRenderer and RefreshTask against the ad server rule. The cases are loading,
 * rendering and announcing a banner and scheduling its next refresh; opening an HTML banner given
 * as an https address; and how a refresh behaves when the view is inactive, offline, or shown
 * while the keyguard is locked. Refreshes go onto AdHelper's static ScheduledThreadPoolExecutor.
 * Its queue and AdView.activeViews are static and outlive a test, so both are cleared before and
 * after each test, and scheduled() reads the queue.
 */
package com.jalnotra.ad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.KeyguardManager;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.dorvinix.xingba.Backend;
import com.jalnotra.AdHelper;
import com.jalnotra.AdServerRule;
import com.jalnotra.obj.AdData;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.Delayed;
import java.util.concurrent.Future;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class AdViewTest {

    @Rule
    public AdServerRule ads = new AdServerRule();

    private AdView view;
    /**
     * Views reported by readyListener, in the order they arrive.
     */
    private final List<AdView> ready = new ArrayList<>();

    @Before
    public void setUp() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        view = new AdView(activity, "YOUR_AD_KEY");
        view.readyListener = ready::add;
        activity.setContentView(view);
        AdView.activeViews.clear();
        queue().clear();
    }

    /** No refresh of this test's banner reaches a later test's ad server. */
    @After
    public void tearDown() {
        AdView.activeViews.clear();
        queue().clear();
    }

    /**
     * The cast relies on AdHelper.executor being a ScheduledThreadPoolExecutor. Its queue holds
     * the pending scheduled tasks, each of which is both a Future and a Delayed.
     */
    private static BlockingQueue<Runnable> queue() {
        return ((ScheduledThreadPoolExecutor) AdHelper.executor).getQueue();
    }

    /** The delays, in seconds, of the tasks waiting in the SDK's executor. */
    private static List<Long> scheduled() {
        List<Long> delays = new ArrayList<>();
        for (Runnable task : queue()) {
            // Cancelled tasks can stay queued until their time, so they are skipped.
            if (!((Future<?>) task).isCancelled()) {
                // Each remaining delay is rounded to whole seconds, so 29,600 ms left gives 30.
                delays.add(Math.round(((Delayed) task).getDelay(TimeUnit.MILLISECONDS) / 1000.0));
            }
        }
        return delays;
    }

    @Test
    public void bannerIsLoadedRenderedAnnouncedAndRefreshedAgain() {
        view.loadAd();
        Backend.waitFor(() -> !ready.isEmpty());
        assertEquals(1, ads.server.adRequests());
        // Exactly one refresh is pending, 30 seconds out.
        assertEquals(Collections.singletonList(30L), scheduled());
        WebView image = view.findViewById(10001);
        assertTrue(shadowOf(image).getLastLoadDataWithBaseURL().data.contains("<img src="));
        TextView text = view.findViewById(10002);
        assertEquals("每天一篇好文章", text.getText().toString());

        // the title slides out, then TextFlipListener brings in the link text
        AdSlotTest.idle(4);
        assertEquals("点开阅读全文", text.getText().toString());

        // its web view: touches recorded by TouchCoordinateTracker, images fetched by AdWebViewClient
        image.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 7, 9, 0));
        image.dispatchTouchEvent(MotionEvent.obtain(0, 50, MotionEvent.ACTION_UP, 11, 13, 0));
        // downX comes from the down event (7) and upY from the up event (13).
        assertEquals(Integer.valueOf(7), view.adData.getDownX());
        assertEquals(Integer.valueOf(13), view.adData.getUpY());
        // The web view client serves the image request itself and answers with a PNG MIME type.
        assertEquals("image/png", shadowOf(image).getWebViewClient()
                .shouldInterceptRequest(image, "http://127.0.0.1:8090/files/ad.png").getMimeType());
    }

    @Test
    public void anHtmlBannerGivenAsASecureAddressOpensThatPage() {
        // The ad is built by hand rather than loaded from the server. With this type and an https
        // address in the html field, the renderer loads the address as a page.
        AdData ad = new AdData();
        ad.setAdType(4);
        ad.setHtml("https://127.0.0.1:8090/landing/banner-1");
        new AdViewRenderer(view, ad).render();
        assertEquals("https://127.0.0.1:8090/landing/banner-1", shadowOf((WebView) view.findViewById(20003)).getLastLoadedUrl());
    }

    @Test
    public void refreshStopsWhenInactiveReshowsWithoutNetworkAndBacksOffWhileLocked() {
        view.active = false;
        view.busy = true;
        // On an inactive view, a run clears busy and schedules nothing.
        new RefreshTask(view, 5).run();
        assertFalse(view.busy);
        assertTrue(scheduled().isEmpty());

        view.active = true;
        ConnectivityManager connectivity = (ConnectivityManager) view.getContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo network = connectivity.getActiveNetworkInfo();
        // With no active network, a run with 1 schedules a retry 1 second out and makes the hidden
        // view visible again.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        view.setVisibility(View.GONE);
        new RefreshTask(view, 1).run();
        assertEquals(Collections.singletonList(1L), scheduled());
        // The visibility change arrives asynchronously, so it is polled.
        Backend.waitFor(() -> view.getVisibility() == View.VISIBLE);

        shadowOf(connectivity).setActiveNetworkInfo(network);
        shadowOf((KeyguardManager) view.getContext().getSystemService(Context.KEYGUARD_SERVICE)).setKeyguardLocked(true);
        AdView.activeViews.add(view);
        // With the keyguard locked, a run with 5 schedules 10 seconds out and makes no ad request.
        new RefreshTask(view, 5).run();
        assertEquals(Collections.singletonList(10L), scheduled());
        assertEquals(0, ads.server.adRequests());
    }
}
