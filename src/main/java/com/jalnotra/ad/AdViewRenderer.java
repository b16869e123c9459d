/*
 * Fills an AdView with one ad. render clears the view, builds a layout in a randomly chosen style
 * and finds its child views by fixed ids. Type 4 ads then load HTML or a URL; other types load an
 * image page and optional flipping text. Every path ends by clearing the busy flag and showing the
 * current ad, and while the view is not finished it also clears the refreshing flag and schedules
 * the next refresh.
 */
package com.jalnotra.ad;

import android.graphics.Color;
import android.view.View;
import android.view.animation.AnimationSet;
import android.webkit.WebView;
import android.widget.TextView;

import com.jalnotra.e.AdUtils;
import com.jalnotra.e.AdWebView;
import com.jalnotra.obj.AdData;

import java.util.HashMap;

final class AdViewRenderer {
    private AdView host;
    private AdData ad;
    private String text;
    private String link;
    private AdWebView contentView;
    private WebView webView;
    private TextView textView;

    public AdViewRenderer(AdView adView, AdData adData) {
        this.host = adView;
        this.ad = adData;
    }

    public void render() {
        this.host.removeAllViews();
        // Pick one of the six banner styles at random
        HashMap style = host.getStyle((int) (Math.random() * 10 % 6));
        // Index example: a random value of 0.87 gives 8.7 % 6 = 2.7, which truncates to style 2;
        // the chosen style map also supplies the "keyword" colour used for the text below.
        View v = AdView.createView(host, ad, style);
        AdView.bindHost(host, host);
        // findViewById returns null when the built layout has no view with that id, so each view
        // is checked for null before use.
        this.contentView = (AdWebView) v.findViewById(20003);
        this.webView = (WebView) v.findViewById(10001);
        this.textView = (TextView) v.findViewById(10002);
        // Only types 1 and 2 set text and link: type 1 takes the title and type 2 the ad text.
        // Other types leave both unset, so no text is shown for them.
        switch (ad.getAdType()) {
            case 1:
                text = ad.getAdTitle();
                link = ad.getLink();
                break;
            case 2:
                text = ad.getAdText();
                link = ad.getLink();
                break;
        }

        if (ad.getAdType() == 4) {
            if (null != contentView && null != ad.getHtml())
                if (!ad.getHtml().startsWith("https://") && !ad.getHtml().startsWith("http://"))
                    contentView.loadData(ad.getHtml(), "text/html; charset=UTF-8", null);
                else
                    contentView.loadUrl(ad.getHtml());


        } else {
            if (null != webView && null != host.imagePath) {
                String str = AdWebView.template.replace("image_path", host.imagePath.substring(host.imagePath.lastIndexOf("/") + 1, host.imagePath
                        .length())).replace("bitmap_width", "" + host.adWidth).replace("bitmap_height", "" + host.adHeight);
                this.webView.loadDataWithBaseURL("file://" + host.imagePath.substring(0, host.imagePath.lastIndexOf("/") + 1), str, "text/html", "UTF-8", "");
            }

            if (null != text && null != textView && text.length() > 0) {
                AdView.resizeText(host, textView, text.length());
                textView.setText(AdUtils.styleText(text, "", Color.parseColor((String) style.get("keyword"))));
                if (null != link && link.trim().length() > 0) {
                    // Slide the first text out, then keep alternating both texts
                    AdView.animOffset = host.adHeight - 1;
                    // animOffset is static, one pixel less than the ad height, and
                    // TextFlipListener reads it at every later step, so it must be set before the
                    // listener runs.
                    AnimationSet set = AdView.createAnimation(host, 0, 0, 0, 0 - AdView.animOffset, 1.0F, 0.0F, 300, 3000);
                    // The shown text is passed as the listener's title and the link as its body,
                    // so the link string is the second text shown in turn.
                    set.setAnimationListener(new TextFlipListener(host, textView, text, link, Color.parseColor((String) style.get("keyword")), 0, 0, 0));
                    textView.setAnimation(set);
                    textView.startAnimation(set);
                }
            }
        }
        // Reached for every ad type, including when nothing could be rendered.
        AdView.setBusy(host, false);
        host.showAd(host.adIndex);
        if (!host.finished) {
            AdView.setRefreshing(host, false);
            host.scheduleRefresh();
        }
        host.invalidate();
    }
}
