/*
 * Converts HTML into a SpannableStringBuilder for one TextView. It also sets LinkMovementMethod on
 * the view so link spans react to taps, replaces every URLSpan with a WebPageLink, and gives each
 * image an empty LevelListDrawable placeholder. loadImage later fills the placeholder: it
 * downloads the image on a new thread per image, then posts back to the main looper to add the
 * bitmap, size it, and re-set the text. The TextView passed in must be the one that shows the
 * result, because images are sized to its width and it is the view that gets laid out again.
 */
package com.dorvinix.xingba.utils;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.LevelListDrawable;
import android.os.Handler;
import android.os.Looper;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.URLSpan;
import android.view.View;
import android.widget.TextView;

import com.dorvinix.xingba.activitys.ActivityWebViewActivity;

import java.io.InputStream;
import java.net.URL;

/**
 * HTML as styled text for a TextView: a tapped link opens in the web page screen, and images are
 * fetched off the main thread and shown at the view's width once loaded.
 */
public final class HtmlTextUtil {

    public static Spanned fromHtml(final Context context, final TextView textView, String html) {
        textView.setMovementMethod(LinkMovementMethod.getInstance());
        // Null HTML becomes an empty string, and no tag handler is passed, so unknown tags get
        // Html's default treatment.
        SpannableStringBuilder text = new SpannableStringBuilder(Html.fromHtml(html == null ? "" : html, new Html.ImageGetter() {
            @Override
            public android.graphics.drawable.Drawable getDrawable(String source) {
                // Starts with no levels and zero bounds, so it takes no space until loadImage adds
                // level 1.
                LevelListDrawable holder = new LevelListDrawable();
                loadImage(context, textView, source, holder);
                return holder;
            }
        }, null));
        // getSpans returns an array, so removing spans inside the loop is fine; start, end and
        // flags are copied so each replacement covers exactly the old link's text.
        for (URLSpan link : text.getSpans(0, text.length(), URLSpan.class)) {
            text.setSpan(new WebPageLink(link.getURL()), text.getSpanStart(link), text.getSpanEnd(link), text.getSpanFlags(link));
            text.removeSpan(link);
        }
        return text;
    }

    /** A link that opens its address in ActivityWebViewActivity. */
    private static final class WebPageLink extends URLSpan {

        WebPageLink(String url) {
            super(url);
        }

        @Override
        public void onClick(View widget) {
            Context context = widget.getContext();
            context.startActivity(new Intent(context, ActivityWebViewActivity.class)
                    .putExtra(ActivityWebViewActivity.EXTRA_URL, getURL()));
        }
    }

    private static void loadImage(final Context context, final TextView textView, final String source,
                                  final LevelListDrawable holder) {
        // Bound explicitly to the main looper so the post below reaches the UI thread from the
        // worker.
        final Handler mainHandler = new Handler(Looper.getMainLooper());
        new Thread(new Runnable() {
            @Override
            public void run() {
                final Bitmap bitmap;
                // Any failure, such as a malformed address or a network error, drops the image
                // silently and leaves the placeholder empty.
                try (InputStream in = new URL(source).openStream()) {
                    bitmap = BitmapFactory.decodeStream(in);
                } catch (Exception e) {
                    return;
                }
                // decodeStream returns null for data it cannot decode as an image.
                if (bitmap == null) {
                    return;
                }
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // The width available to content, between the paddings.
                        int width = textView.getWidth() - textView.getPaddingLeft() - textView.getPaddingRight();
                        // Before layout the width can be 0, or negative if the padding is wide;
                        // the bitmap's own width is used then.
                        if (width <= 0) {
                            width = bitmap.getWidth();
                        }
                        // Keeps the aspect ratio, multiplying before dividing to limit integer
                        // truncation; for example, an 800x600 bitmap at 400 px width gets a height
                        // of 600*400/800 = 300.
                        int height = bitmap.getHeight() * width / bitmap.getWidth();
                        holder.addLevel(1, 1, new BitmapDrawable(context.getResources(), bitmap));
                        holder.setBounds(0, 0, width, height);
                        // Switching to level 1 makes the placeholder draw the bitmap just added.
                        holder.setLevel(1);
                        // setting the same text again lays it out with the image's new size
                        textView.setText(textView.getText());
                    }
                });
            }
        }).start();
    }
}
