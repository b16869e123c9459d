/*
 * Checks the app-wide XApplication.unlocked flag. A screen-off broadcast clears it while
 * MainActivity is alive, and so does the back key. After the activity is destroyed, a screen-off
 * broadcast leaves it set. Before each event the flag is set to true, so each assertion shows what
 * that event alone did.
 */
package com.dorvinix.xingba.receiver;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;

import com.dorvinix.xingba.Backend;
import com.dorvinix.xingba.XApplication;
import com.dorvinix.xingba.activitys.MainActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class ScreenLockReceiverTest {

    @Rule
    public Backend backend = new Backend();

    @Test
    public void screenOffAndBackRelockWhileMainActivityLives() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        XApplication.unlocked = true;
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
        // The broadcast is delivered on the main looper, which must be idled before the flag is
        // read.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(XApplication.unlocked);

        XApplication.unlocked = true;
        controller.get().onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertFalse(XApplication.unlocked);

        Backend.settle();
        controller.pause().stop().destroy();
        XApplication.unlocked = true;
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
        shadowOf(Looper.getMainLooper()).idle();
        // Once the activity is destroyed, the screen-off broadcast no longer changes the flag.
        assertTrue(XApplication.unlocked);
    }
}
