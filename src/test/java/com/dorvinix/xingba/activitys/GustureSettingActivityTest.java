/*
 * Follows the lock setup from the main screen's drawer to the settings screen. Switching on
 * without a stored pattern leaves the switch off and starts LockActivity to record one. The drawn
 * pattern is stored under KEY_PATTERN as its SHA-1 string. Delivering the lock screen's OK result
 * back to the settings screen turns both the switch and KEY_LOCK_ON on, and a further click turns
 * them off. Each screen is built from the intent the previous one started.
 */
package com.dorvinix.xingba.activitys;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.android.struct.util.PreferenceStore;
import com.dorvinix.xingba.Backend;
import com.dorvinix.xingba.XApplication;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.List;

import me.zhanghai.android.patternlock.PatternUtils;
import me.zhanghai.android.patternlock.PatternView.Cell;

@RunWith(RobolectricTestRunner.class)
public class GustureSettingActivityTest {

    @Rule
    public Backend backend = new Backend();

    @Test
    public void drawerEntryEnablesTheLockAfterAPatternIsSet() {
        // unlocked is a static flag, so it is set to a known value before the main screen starts.
        XApplication.unlocked = false;
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.tvGustureLock.performClick();
        Intent opened = shadowOf(main).getNextStartedActivity();
        assertEquals(GustureSettingActivity.class.getName(), opened.getComponent().getClassName());
        GustureSettingActivity setting = Robolectric.buildActivity(GustureSettingActivity.class, opened).setup().get();

        // no pattern yet: the switch stays off and asks for one
        setting.switchCompat.performClick();
        assertFalse(setting.switchCompat.isChecked());
        assertFalse(new PreferenceStore().getBoolean(LockActivity.KEY_LOCK_ON));
        Intent ask = shadowOf(setting).getNextStartedActivity();
        LockActivity lock = Robolectric.buildActivity(LockActivity.class, ask).setup().get();
        List<Cell> pattern = Arrays.asList(Cell.of(0, 0), Cell.of(1, 1), Cell.of(2, 2), Cell.of(2, 1));
        // Calling onPatternDetected directly stands for drawing these four cells on the grid.
        lock.onPatternDetected(pattern);
        assertTrue(lock.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(lock).getResultCode());
        assertEquals(PatternUtils.patternToSha1String(pattern),
                new PreferenceStore().getString(LockActivity.KEY_PATTERN, null));

        // receiveResult hands the OK result for the ask intent to the settings screen; only after
        // that does the switch turn on.
        shadowOf(setting).receiveResult(ask, Activity.RESULT_OK, null);
        assertTrue(setting.switchCompat.isChecked());
        assertTrue(new PreferenceStore().getBoolean(LockActivity.KEY_LOCK_ON));
        setting.switchCompat.performClick();
        assertFalse(new PreferenceStore().getBoolean(LockActivity.KEY_LOCK_ON));
    }
}
