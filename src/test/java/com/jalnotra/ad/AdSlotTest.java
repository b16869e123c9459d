/*
 * Drives AdSlot against the ad server rule through five cases: an image ad that shows, counts down
 * and closes itself; a tap that opens an image ad's landing address; an HTML ad closed by the
 * user; a no-fill answer; and a request that gets no reply. Callbacks are recorded by
 * RecordingAdListener, which setUp installs as AdSlot's static listener. idle advances the main
 * looper's simulated clock to step through the timers. The server's display and click counters
 * confirm that reports reach the server.
 */
package com.jalnotra.ad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorvinix.xingba.Backend;
import com.jalnotra.AdServerRule;
import com.jalnotra.view.AdWebView;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.net.ServerSocket;
import java.time.Duration;
import java.util.Arrays;
import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class AdSlotTest {

    @Rule
    public AdServerRule ads = new AdServerRule();

    private Activity activity;
    private FrameLayout container;
    /**
     * A fresh listener per test. Because the listener is registered statically, each setUp
     * replaces the previous test's.
     */
    private final RecordingAdListener listener = new RecordingAdListener();

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        // The slot draws into this container, which is set as the activity's content so it is
        // attached and laid out.
        container = new FrameLayout(activity);
        activity.setContentView(container);
        AdSlot.setAdListener(listener);
    }

    /**
     * Moves the main looper's clock forward and runs every task that comes due, so delayed tasks
     * fire without real waiting. AdViewTest and SpreadAdControllerTest reuse it.
     */
    static void idle(int seconds) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    @Test
    public void imageAdIsShownCountsDownAndClosesByItself() {
        AdSlot slot = new AdSlot(activity, "YOUR_AD_KEY", container, 998);
        Backend.waitFor(() -> listener.events.contains("displayed"));
        assertEquals(Arrays.asList("received", "displayed"), listener.events);
        assertNotNull(((ImageView) container.findViewById(70001)).getDrawable());
        assertEquals("127.0.0.1", ((TextView) container.findViewById(70005)).getText().toString());
        // The display is reported to the server asynchronously, so the counter is polled.
        Backend.waitFor(() -> ads.server.displays() == 1);

        // After 2 seconds the countdown view is visible. After 3 more, 5 in all, the slot closes
        // itself and the listener hears close.
        idle(2);
        assertEquals(View.VISIBLE, container.findViewById(70008).getVisibility());
        idle(3);
        assertEquals("close", listener.events.get(2));
        // closed: the listener is gone, a later close tells nobody
        slot.closeAd();
        idle(1);
        // The manual close adds nothing after the automatic one.
        assertEquals(3, listener.events.size());
    }

    @Test
    public void aTapInsideTheImageAdsClickAreaOpensItsLandingAddressAndCountsTheClick() {
        new AdSlot(activity, "YOUR_AD_KEY", container, 998);
        Backend.waitFor(() -> listener.events.contains("displayed"));
        // The ad view is the image's parent, and the touches go to it.
        View ad = (View) container.findViewById(70001).getParent();
        // A down and an up at the same point, 5,5, and 50 ms apart fall inside the click area and
        // count as a tap.
        ad.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 5, 5, 0));
        ad.dispatchTouchEvent(MotionEvent.obtain(0, 50, MotionEvent.ACTION_UP, 5, 5, 0));

        Intent landing = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, landing.getAction());
        // The landing address is built on the rule's port, so it follows the adserver.port
        // property.
        assertEquals("http://127.0.0.1:" + ads.port() + "/landing/image-1", landing.getDataString());
        Backend.waitFor(() -> ads.server.clicks() == 1);
        assertTrue(listener.events.contains("clicked"));
    }

    @Test
    public void htmlAdIsShownAndClosedByTheUserWithoutAutoClose() {
        AdSlot slot = new AdSlot(activity, "YOUR_AD_KEY", container, 997);
        Backend.waitFor(() -> listener.events.contains("displayed"));
        // notify_type 1: the countdown of countdown plus closeDelay shows from the start
        TextView countdown = container.findViewById(70008);
        assertEquals(View.VISIBLE, countdown.getVisibility());
        assertEquals("5", countdown.getText().toString());
        AdWebView page = container.findViewById(70007);
        assertTrue(shadowOf(page).getLastLoadData().data.contains("files/ad.png"));
        // widthRatio 6 to heightRatio 5
        View ad = (View) page.getParent();
        // Integer arithmetic: the height is the width times 5 over 6, so a width of 600 gives 500.
        assertEquals(ad.getLayoutParams().width * 5 / 6, ad.getLayoutParams().height);

        // a touch on the page reports a click to the ad server and to the listener
        page.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 5, 5, 0));
        page.dispatchTouchEvent(MotionEvent.obtain(0, 50, MotionEvent.ACTION_UP, 5, 5, 0));
        Backend.waitFor(() -> ads.server.clicks() == 1);
        slot.closeAd();
        // Ten seconds pass without a close event, so this ad does not close itself. The manual
        // close is reported as closedByUser.
        idle(10);
        assertEquals(Arrays.asList("received", "displayed", "clicked", "closedByUser"), listener.events);
    }

    @Test
    public void noFillCallsOnConnectFailedOnly() {
        new AdSlot(activity, "YOUR_AD_KEY", container, 996);
        Backend.waitFor(() -> !listener.events.isEmpty());
        idle(10);
        // Only the failure callback fires, with the reason "failed", and no close follows even
        // after 10 seconds.
        assertEquals(Collections.singletonList("failed:failed"), listener.events);
    }

    @Test
    public void unansweredRequestTimesOutAfterThreeSecondsThenCloses() throws Exception {
        // Stops the rule's server so a raw socket can take its port.
        ads.server.stop();
        // a server that takes the connection and never answers
        try (ServerSocket silent = new ServerSocket(ads.port())) {
            new AdSlot(activity, "YOUR_AD_KEY", container, 998);
            idle(2);
            assertTrue(listener.events.isEmpty());
            idle(1);
            // Nothing is heard at 2 seconds. REQUEST_TIMEOUT arrives at 3 seconds, and close
            // follows one second later, at 4.
            assertEquals(Collections.singletonList("failed:REQUEST_TIMEOUT"), listener.events);
            idle(1);
            assertEquals(Arrays.asList("failed:REQUEST_TIMEOUT", "close"), listener.events);
        }
    }
}
