package com.dorvinix.xingba.activitys;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.dorvinix.xingba.Backend;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class AboutActivityTest {

    @Rule
    public Backend backend = new Backend();

    private static MainActivity startMain() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // shareText is filled only after the backend answers; the share test reads that text from
        // the chooser, so the taps must wait for it.
        Backend.waitFor(() -> main.shareText != null);
        return main;
    }

    @Test
    public void drawerEntryOpensAboutAndATapJoinsTheQqGroup() {
        MainActivity main = startMain();
        main.tvAbout.performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(AboutActivity.class.getName(), intent.getComponent().getClassName());
        // The about screen is built from the intent the drawer tap started, so a change to that
        // intent's extras also reaches this screen.
        AboutActivity about = Robolectric.buildActivity(AboutActivity.class, intent).setup().get();
        assertEquals("V1.0", about.tvVersion.getText().toString());
        assertEquals("每天一篇好文章，陪你阅读。", about.tvAbout.getText().toString());

        about.tvAbout.performClick();
        Intent join = shadowOf(about).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, join.getAction());
        assertEquals("mqqopensdkapi://bizAgent/qm/qr?url=http%3A%2F%2Fqm.qq.com%2Fcgi-bin%2Fqm%2Fqr"
                + "%3Ffrom%3Dapp%26p%3Dandroid%26k%3DYOUR_QQ_GROUP_KEY", join.getDataString());

        // where no app takes the intent, a toast says so
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        about.tvAbout.performClick();
        assertNull(shadowOf(about).getNextStartedActivity());
        assertEquals("未安装手机QQ或安装的版本不支持", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void drawerShareEntryStartsAChooserWithTheBackendsShareText() {
        MainActivity main = startMain();
        main.tvShare.performClick();
        Intent chooser = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser carries the actual send intent in its EXTRA_INTENT extra.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("text/plain", send.getType());
        assertEquals("一起来读好文章", send.getStringExtra(Intent.EXTRA_TEXT));
    }
}
