/*
 * Checks that the main screen starts LockActivity when it resumes with the lock on and the app not
 * unlocked, and that only the stored pattern unlocks it. The main screen is started first with the
 * lock off, so nothing is shown. A LockActivity in set mode then stores the right pattern, the
 * lock flag is turned on, and XApplication.unlocked is cleared. The main controller is paused and
 * resumed to run the check again.
 */
package com.dorvinix.xingba.activitys;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.android.struct.util.PreferenceStore;
import com.dorvinix.xingba.Backend;
import com.dorvinix.xingba.XApplication;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.Arrays;
import java.util.List;

import me.zhanghai.android.patternlock.PatternUtils;
import me.zhanghai.android.patternlock.PatternView.Cell;

@RunWith(RobolectricTestRunner.class)
public class LockActivityTest {

    @Rule
    public Backend backend = new Backend();

    @Test
    public void lockedAppShowsTheLockAndOnlyTheRightPatternUnlocks() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = controller.get();
        // the lock off: nothing is shown
        assertNull(shadowOf(main).getNextStartedActivity());

        // setModeExtras puts the lock screen in set mode, where a drawn pattern is stored rather
        // than compared.
        LockActivity setter = Robolectric.buildActivity(LockActivity.class,
                new Intent().putExtras(LockActivity.setModeExtras())).setup().get();
        List<Cell> right = Arrays.asList(Cell.of(0, 0), Cell.of(0, 1), Cell.of(0, 2), Cell.of(1, 2));
        setter.onPatternDetected(right);
        new PreferenceStore().putBoolean(LockActivity.KEY_LOCK_ON, true);
        XApplication.unlocked = false;

        // Pausing and resuming runs the main screen's resume path again, which is where the lock
        // is checked.
        controller.pause().resume();
        Intent shown = shadowOf(main).getNextStartedActivity();
        assertEquals(LockActivity.class.getName(), shown.getComponent().getClassName());
        LockActivity lock = Robolectric.buildActivity(LockActivity.class, shown).setup().get();
        // the theme's patternViewStyle gives the dots a colour
        assertNotEquals(0, (int) ReflectionHelpers.getField(lock.patternView, "mRegularColor"));

        // The wrong pattern starts on the same cell but then differs. The screen stays open, the
        // flag stays false, a toast is shown, and the stored hash is left unchanged.
        lock.onPatternDetected(Arrays.asList(Cell.of(0, 0), Cell.of(1, 0), Cell.of(2, 0), Cell.of(2, 1)));
        assertFalse(lock.isFinishing());
        assertFalse(XApplication.unlocked);
        assertEquals("手势密码错误，请重试", ShadowToast.getTextOfLatestToast());
        assertEquals(PatternUtils.patternToSha1String(right),
                new PreferenceStore().getString(LockActivity.KEY_PATTERN, null));

        lock.onPatternDetected(right);
        assertTrue(lock.isFinishing());
        assertTrue(XApplication.unlocked);
        // Once unlocked, a further resume starts no lock screen.
        controller.pause().resume();
        assertNull(shadowOf(main).getNextStartedActivity());
    }
}
