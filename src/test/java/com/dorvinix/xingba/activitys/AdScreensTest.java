/*
 * Checks the ad slot on two screens against the ad server run by AdServerRule, switched by the
 * "show_ad" preference. With the preference on, the article page makes one ad request and fills
 * flAdContent; two seconds later a skip text appears, and tapping it empties the container. With
 * the preference off, the web page creates no slot and the server counts no request.
 */
package com.dorvinix.xingba.activitys;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.MotionEvent;
import android.widget.TextView;

import com.android.struct.util.PreferenceStore;
import com.dorvinix.xingba.Backend;
import com.jalnotra.AdServerRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class AdScreensTest {

    @Rule
    public AdServerRule ads = new AdServerRule();

    @Test
    public void articlePageShowsTheAdSlotWhenShowAdIsOnAndSkipTakesItOut() {
        // The preference is written before the activity is built, so it is already in place when
        // the screen starts.
        new PreferenceStore().putBoolean("show_ad", true);
        Intent intent = new Intent().putExtra(ArticleDetailActivity.EXTRA_ARTICLE_ID, "a1");
        ArticleDetailActivity activity = Robolectric.buildActivity(ArticleDetailActivity.class, intent).setup().get();
        // Waits until a view with this id has been added to the ad container; the request count is
        // read only after that.
        Backend.waitFor(() -> activity.flAdContent.findViewById(70001) != null);
        assertEquals(1, ads.server.adRequests());

        // Advancing the looper clock by two seconds runs the delayed callbacks that fall due
        // within that time, after which the skip text can be found.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        TextView skip = activity.flAdContent.findViewById(70008);
        assertEquals("跳过", skip.getText().toString());
        // A down event and an up event at the same point, 50 ms apart, make a tap that goes
        // through the view's touch handling rather than performClick. The following idle runs
        // anything the tap posted.
        skip.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
        skip.dispatchTouchEvent(MotionEvent.obtain(0, 50, MotionEvent.ACTION_UP, 1, 1, 0));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, activity.flAdContent.getChildCount());
    }

    @Test
    public void webPageMakesNoAdRequestWhenShowAdIsOff() throws Exception {
        new PreferenceStore().putBoolean("show_ad", false);
        Intent intent = new Intent().putExtra(ActivityWebViewActivity.EXTRA_URL, "http://127.0.0.1/");
        ActivityWebViewActivity activity = Robolectric.buildActivity(ActivityWebViewActivity.class, intent).setup().get();
        // There is nothing to wait for when no ad is expected, so a real 300 ms pause gives a
        // request that should not happen time to reach the server before the count of zero is
        // checked.
        Thread.sleep(300);
        assertNull(activity.adSlot);
        assertEquals(0, activity.flAdContent.getChildCount());
        assertEquals(0, ads.server.adRequests());
    }
}
