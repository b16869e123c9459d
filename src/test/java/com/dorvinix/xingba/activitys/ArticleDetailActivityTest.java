package com.dorvinix.xingba.activitys;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ImageSpan;
import android.text.style.URLSpan;
import android.view.View;
import android.widget.TextView;

import com.dorvinix.xingba.ApiClient;
import com.dorvinix.xingba.Backend;

import okhttp3.OkHttpClient;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ArticleDetailActivityTest {

    @Rule
    public Backend backend = new Backend();

    /**
     * The article id travels as an intent extra; setup runs the screen through create, start and
     * resume.
     */
    private static ArticleDetailActivity open(String articleId) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ArticleDetailActivity.class)
                .putExtra(ArticleDetailActivity.EXTRA_ARTICLE_ID, articleId);
        return Robolectric.buildActivity(ArticleDetailActivity.class, intent).setup().get();
    }

    /** Runs the main looper until the app's requests are answered and their callbacks have run. */
    private static void waitForRequests() {
        OkHttpClient client = (OkHttpClient) ApiClient.getInstance().getRetrofit().callFactory();
        // A running count of zero means no call is still in progress. The idle that follows runs
        // callbacks posted after waitFor's last pass over the looper.
        Backend.waitFor(() -> client.dispatcher().runningCallsCount() == 0);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void showsTheArticleAndTogglesTheToolbar() {
        ArticleDetailActivity activity = open("art01");
        // A non-empty read count is the sign that the article's answer has been applied.
        Backend.waitFor(() -> activity.tvCount.length() > 0);
        assertEquals("第1篇文章", activity.tvTitle.getText().toString());
        assertEquals("7次阅读", activity.tvCount.getText().toString());
        TextView content = activity.tvContent;
        assertTrue(content.getText().toString().contains("这是第1篇文章的正文。原文链接"));
        // a tapped link opens the web page screen, the image arrives later fitted to the text's width
        Spanned text = (Spanned) content.getText();
        // Calling onClick on the first link does directly what LinkMovementMethod would do on a
        // tap.
        URLSpan link = text.getSpans(0, text.length(), URLSpan.class)[0];
        assertTrue(content.getMovementMethod() instanceof LinkMovementMethod);
        link.onClick(content);
        Intent web = shadowOf(activity).getNextStartedActivity();
        assertEquals(ActivityWebViewActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("http://127.0.0.1:8089/files/about.html", web.getStringExtra(ActivityWebViewActivity.EXTRA_URL));
        ImageSpan image = text.getSpans(0, text.length(), ImageSpan.class)[0];
        // The image arrives after the text, and its bounds stay at width 0 until it is set.
        Backend.waitFor(() -> image.getDrawable().getBounds().width() > 0);
        int width = content.getWidth() - content.getPaddingLeft() - content.getPaddingRight();
        assertEquals(width, image.getDrawable().getBounds().width());
        // The image is fitted to the space inside the text's horizontal padding, and its height is
        // half that width; with 601 px of space, for example, the expected height is 300 after
        // integer division.
        assertEquals(width / 2, image.getDrawable().getBounds().height());

        // The toolbar starts INVISIBLE. The first tap shows it, and the second sets it to GONE,
        // not back to INVISIBLE.
        assertEquals(View.INVISIBLE, activity.toolbarCustom.getVisibility());
        content.performClick();
        assertEquals(View.VISIBLE, activity.toolbarCustom.getVisibility());
        content.performClick();
        assertEquals(View.GONE, activity.toolbarCustom.getVisibility());
    }

    @Test
    public void unknownIdLeavesThePageEmptyAndAFailedRequestShowsTheFixedMessage() {
        ArticleDetailActivity unknown = open("nope");
        waitForRequests();
        assertEquals("", unknown.tvContent.getText().toString());
        // For an unknown id the content stays empty and the toolbar is VISIBLE, unlike the
        // INVISIBLE toolbar at the start of the first test.
        assertEquals(View.VISIBLE, unknown.toolbarCustom.getVisibility());

        backend.server.stop();
        // the kept-alive connection to the stopped stand-in is dropped too
        ((OkHttpClient) ApiClient.getInstance().getRetrofit().callFactory()).connectionPool().evictAll();
        ArticleDetailActivity failed = open("art01");
        Backend.waitFor(() -> failed.tvContent.length() > 0);
        assertEquals("世界上最遥远的距离就是没有网络", failed.tvContent.getText().toString());
        // On failure only the content gets the message; the title stays empty.
        assertEquals("", failed.tvTitle.getText().toString());
    }
}
