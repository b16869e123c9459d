package com.dorvinix.xingba.activitys;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.dorvinix.xingba.Backend;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Rule
    public Backend backend = new Backend();

    @Test
    public void startsWithBothPagesAndStoresTheBackendAnswers() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity activity = controller.get();
        assertEquals(2, activity.mViewPager.getAdapter().getCount());
        assertEquals("推荐", activity.mViewPager.getAdapter().getPageTitle(0));
        assertEquals("专题", activity.mViewPager.getAdapter().getPageTitle(1));
        // Both values come from the backend after setup, so the test waits for both before reading
        // either.
        Backend.waitFor(() -> activity.shareText != null && activity.settingsStore != null);
        assertEquals("一起来读好文章", activity.shareText);
        // aboutText is static, so it is read from the class rather than from the activity.
        assertEquals("每天一篇好文章，陪你阅读。", MainActivity.aboutText);
        assertTrue(activity.settingsStore.getBoolean("show_ad"));
    }
}
