/*
 * Tests the feedback form: opening it from the drawer, submitting through the toolbar's right-hand
 * view, trimming of the input, validation toasts, the row stored in the backend's "Suggestion"
 * table, the network-error path, and the clear icon on the contact field. submit fills both fields
 * and then clicks the first child of the toolbar's right view. dropConnections evicts the pooled
 * connections of the shared OkHttp client, so the next call opens a new connection to whatever is
 * listening on the port at that moment.
 */
package com.dorvinix.xingba.activitys;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import backend.BackendServer;

import com.android.struct.views.CustomToolBar;
import com.dorvinix.xingba.ApiClient;
import com.dorvinix.xingba.Backend;
import com.dorvinix.xingba.R;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpServer;

import okhttp3.OkHttpClient;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.net.InetSocketAddress;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class FeedBackActivityTest {

    /**
     * The same toast text is expected both for an answer the form does not accept and for a
     * request that cannot connect.
     */
    private static final String NETWORK_ERROR = "网络连接出现问题，请稍后重试";

    @Rule
    public Backend backend = new Backend();

    private static FeedBackActivity open() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FeedBackActivity.class);
        return Robolectric.buildActivity(FeedBackActivity.class, intent).setup().get();
    }

    private static void submit(FeedBackActivity activity, String feedback, String contact) {
        activity.etFeedback.setText(feedback);
        activity.etContact.setText(contact);
        CustomToolBar toolbar = activity.findView(R.id.toolbarCustom);
        toolbar.getRightView().getChildAt(0).performClick();
    }

    private static void dropConnections() {
        ((OkHttpClient) ApiClient.getInstance().getRetrofit().callFactory()).connectionPool().evictAll();
    }

    @Test
    public void drawerEntryOpensTheFormAndAFilledFormReachesTheBackend() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.tvFeedback.performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(FeedBackActivity.class.getName(), intent.getComponent().getClassName());
        FeedBackActivity activity = Robolectric.buildActivity(FeedBackActivity.class, intent).setup().get();
        CustomToolBar toolbar = activity.findView(R.id.toolbarCustom);
        assertEquals("意见反馈", ((TextView) toolbar.getMiddleView().getChildAt(0)).getText().toString());

        // Leading and trailing whitespace is expected to be trimmed, while the quotes and the
        // inner newline are kept, as the stored row shows.
        submit(activity, " 他说\"很好\"\n第二行 ", "qq:123");
        // The form finishes only after a successful answer, so waiting for isFinishing waits for
        // the request's callback.
        Backend.waitFor(activity::isFinishing);
        assertEquals("提交成功，感谢您的建议！", ShadowToast.getTextOfLatestToast());
        List<JsonObject> rows = backend.server.rows("Suggestion");
        assertEquals(1, rows.size());
        assertEquals("他说\"很好\"\n第二行", rows.get(0).get("contents").getAsString());
        assertEquals("qq:123", rows.get(0).get("contactsInfo").getAsString());
    }

    @Test
    public void emptyFieldsAreReportedAndNothingIsSent() {
        FeedBackActivity activity = open();
        submit(activity, "", "qq:123");
        assertEquals("请输入您的意见或建议", ShadowToast.getTextOfLatestToast());
        // Feedback made only of whitespace counts as empty. A toast count of 2 shows that a second
        // toast was really shown, not just the first one still being the latest.
        submit(activity, " \n ", "qq:123");
        assertEquals(2, ShadowToast.shownToastCount());
        assertEquals("请输入您的意见或建议", ShadowToast.getTextOfLatestToast());
        // The contact is only checked once the feedback passes, so its own message appears here.
        submit(activity, "很好", " ");
        assertEquals("请输入您的联系方式", ShadowToast.getTextOfLatestToast());
        OkHttpClient client = (OkHttpClient) ApiClient.getInstance().getRetrofit().callFactory();
        // Both the running and the queued counts are zero, so no request was even enqueued.
        assertEquals(0, client.dispatcher().runningCallsCount() + client.dispatcher().queuedCallsCount());
        assertTrue(backend.server.rows("Suggestion").isEmpty());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void anotherAnswerOrAFailedRequestGivesTheNetworkErrorAndKeepsTheForm() throws Exception {
        FeedBackActivity activity = open();
        backend.server.stop();
        dropConnections();
        // A plain JDK server on the backend's default port answers every path with status 200 and
        // no body, since a length of -1 means no response body. The app therefore gets a success
        // status with nothing in it.
        HttpServer ok = HttpServer.create(new InetSocketAddress("127.0.0.1", BackendServer.DEFAULT_PORT), 0);
        ok.createContext("/", exchange -> {
            exchange.sendResponseHeaders(200, -1);
            exchange.close();
        });
        ok.start();
        // The finally block stops this server and drops its connections even if the wait times
        // out, so the second submit and later tests do not reach it.
        try {
            submit(activity, "很好", "qq:123");
            Backend.waitFor(() -> ShadowToast.shownToastCount() == 1);
        } finally {
            ok.stop(0);
            dropConnections();
        }
        assertEquals(NETWORK_ERROR, ShadowToast.getTextOfLatestToast());

        // By now nothing listens on the port, so this request fails to connect.
        submit(activity, "很好", "qq:123");
        Backend.waitFor(() -> ShadowToast.shownToastCount() == 2);
        assertEquals(NETWORK_ERROR, ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void clearIconEmptiesTheContactField() {
        TextView contact = open().etContact;
        // Compound drawables are ordered left, top, right, bottom, so index 2 is the clear icon,
        // which is present only while the field has text.
        assertNull(contact.getCompoundDrawables()[2]);
        contact.setText("qq:123");
        assertNotNull(contact.getCompoundDrawables()[2]);
        // A tap at x 1 falls on the left edge, away from the icon, and must leave the text as it
        // is.
        tap(contact, 1);
        assertEquals("qq:123", contact.getText().toString());
        // TextView draws the right drawable just inside the right padding, so the last pixel
        // before that padding lands on the clear icon.
        tap(contact, contact.getWidth() - contact.getPaddingRight() - 1);
        assertEquals("", contact.getText().toString());
        assertNull(contact.getCompoundDrawables()[2]);
    }

    /**
     * Sends a down event and an up event with the same time and point at y 5, making a tap that
     * goes through the view's touch handling.
     */
    private static void tap(View view, float x) {
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, 5, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, x, 5, 0));
    }
}
