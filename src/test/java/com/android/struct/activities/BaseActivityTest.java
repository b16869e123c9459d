/*
 * Sets up two screens and ends them oldest first, checking that the static
 * BaseActivity.contentContainer shared by all screens survives the older screen's destroy and is
 * null after the newer one's.
 */
package com.android.struct.activities;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import com.dorvinix.xingba.activitys.GustureSettingActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class BaseActivityTest {

    @Test
    public void aDestroyedScreenLeavesNoContentInTheSharedFields() {
        ActivityController<GustureSettingActivity> first = Robolectric.buildActivity(GustureSettingActivity.class).setup();
        // Set up second, so the field holds this screen's container when the first ends.
        ActivityController<GustureSettingActivity> second = Robolectric.buildActivity(GustureSettingActivity.class).setup();
        first.pause().stop().destroy();
        // the older screen's end keeps the newer screen's container
        assertNotNull(BaseActivity.contentContainer);
        second.pause().stop().destroy();
        assertNull(BaseActivity.contentContainer);
    }
}
