/*
 * Tests the update check behind MainActivity's check-update button. When the backend has a newer
 * version, a dialog appears whose confirm button queues a download and registers a
 * download-complete receiver while the activity is resumed. Destroying the activity dismisses the
 * dialog. The same version, or a failed request, yields a toast instead. checkForDialog starts the
 * activity, clicks the button and waits for the latest alert dialog. listening scans the
 * application's registered receivers.
 */
package com.dorvinix.xingba.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.DownloadManager;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Looper;

import com.dorvinix.xingba.Backend;
import com.dorvinix.xingba.R;
import com.dorvinix.xingba.activitys.MainActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowDownloadManager;
import org.robolectric.shadows.ShadowToast;

import backend.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class AppUpdateUtilTest {

    @Rule
    public Backend backend = new Backend();

    /**
     * Kept so tests can drive the activity's lifecycle after checkForDialog.
     */
    private ActivityController<MainActivity> controller;

    private AlertDialog checkForDialog() {
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        controller.get().findViewById(R.id.tv_checkUpdate).performClick();
        Backend.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        return (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
    }

    /**
     * True if any receiver registered on the application filters for ACTION_DOWNLOAD_COMPLETE.
     */
    private static boolean listening() {
        for (ShadowApplication.Wrapper wrapper : shadowOf(RuntimeEnvironment.getApplication()).getRegisteredReceivers()) {
            if (wrapper.getIntentFilter().hasAction(DownloadManager.ACTION_DOWNLOAD_COMPLETE)) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void newerVersionOffersADownloadThatIsListenedForWhileResumed() {
        ShadowDownloadManager.reset(); // the first download gets id 0
        AlertDialog dialog = checkForDialog();
        assertTrue(dialog.isShowing());
        // The message and the title containing 1.1 come from the backend's version data.
        assertEquals("修复已知问题", shadowOf(dialog).getMessage().toString());
        assertTrue(shadowOf(dialog).getTitle().toString().contains("1.1"));

        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling the main looper lets the confirm click's work finish before the download manager
        // is inspected.
        shadowOf(Looper.getMainLooper()).idle();
        ShadowDownloadManager downloads = shadowOf((DownloadManager)
                controller.get().getSystemService(Context.DOWNLOAD_SERVICE));
        assertEquals(1, downloads.getRequestCount());
        // The single request points at the apk file served by the local backend.
        assertEquals("http://127.0.0.1:8089/files/app-1.1.apk",
                shadowOf(downloads.getRequest(0)).getUri().toString());
        assertTrue(listening());
        // Pausing removes the receiver and resuming registers it again, so it is present only
        // while the activity is resumed.
        controller.pause();
        assertFalse(listening());
        controller.resume();
        assertTrue(listening());
    }

    @Test
    public void releaseDismissesTheShownDialog() {
        AlertDialog dialog = checkForDialog();
        Backend.settle();
        // Destroying the activity dismisses the dialog it showed.
        controller.pause().stop().destroy();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void sameVersionSaysSoAndAFailedRequestGivesTheNetworkError() throws Exception {
        backend.server.stop();
        // The property is set only around the restart and cleared in finally, so it cannot reach
        // later tests.
        System.setProperty("backend.data", "src/test/resources/backend/same-version.json");
        try {
            // Replaces the rule's server with one started on the same-version data.
            backend.server = BackendServer.start();
        } finally {
            System.clearProperty("backend.data");
        }
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        controller.get().findViewById(R.id.tv_checkUpdate).performClick();
        Backend.waitFor(() -> "当前已是最新版本".equals(ShadowToast.getTextOfLatestToast()));

        // With the server stopped, the second click's request fails and gives the network error
        // toast.
        backend.server.stop();
        controller.get().findViewById(R.id.tv_checkUpdate).performClick();
        Backend.waitFor(() -> "网络连接出现问题，请稍后重试".equals(ShadowToast.getTextOfLatestToast()));
        // Neither outcome shows an alert dialog.
        assertEquals(null, ShadowAlertDialog.getLatestAlertDialog());
    }
}
