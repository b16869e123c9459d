package com.dorvinix.xingba.activitys;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Intent;

import com.android.struct.util.PreferenceStore;
import com.dorvinix.xingba.Backend;
import com.jalnotra.AdServerRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AdScreensTest {

    @Rule
    public AdServerRule ads = new AdServerRule();

    @Test
    public void articlePageShowsTheAdSlotWhenShowAdIsOn() {
        new PreferenceStore().putBoolean("show_ad", true);
        Intent intent = new Intent().putExtra(ArticleDetailActivity.EXTRA_ARTICLE_ID, "a1");
        ArticleDetailActivity activity = Robolectric.buildActivity(ArticleDetailActivity.class, intent).setup().get();
        Backend.waitFor(() -> activity.flAdContent.findViewById(70001) != null);
        assertEquals(1, ads.server.adRequests());
    }

    @Test
    public void webPageMakesNoAdRequestWhenShowAdIsOff() throws Exception {
        new PreferenceStore().putBoolean("show_ad", false);
        Intent intent = new Intent().putExtra(ActivityWebViewActivity.EXTRA_URL, "http://127.0.0.1/");
        ActivityWebViewActivity activity = Robolectric.buildActivity(ActivityWebViewActivity.class, intent).setup().get();
        Thread.sleep(300);
        assertNull(activity.adSlot);
        assertEquals(0, activity.flAdContent.getChildCount());
        assertEquals(0, ads.server.adRequests());
    }
}
