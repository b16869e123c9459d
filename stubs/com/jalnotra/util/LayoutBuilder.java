package com.jalnotra.util;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jalnotra.obj.AdData;
import com.jalnotra.view.AdWebView;

/**
 * Stand-in for the ad SDK's layout builder (com.jalnotra.util.LayoutBuilder): builds the views
 * AdHandler looks up by number. The slot frame holds 70008 (close/countdown text, hidden until
 * shown) and 70009 (container for a custom countdown); an ad view holds 70001 (image), or 70010
 * (splash image, template 2), or 70007 (AdWebView, HTML ad, type 4), 70004 (ad mark) and, with a
 * label, the label bar 70006 with 70002 (logo) and 70005 (label text).
 */
public class LayoutBuilder {
    private final Context context;

    public LayoutBuilder(Context context) {
        this.context = context;
    }

    /** Adds the close text and the countdown container to the slot's layout and returns it. */
    public View build(RelativeLayout parent, Context context, int width, int height, int margin, boolean closable, int background) {
        RelativeLayout countdown = new RelativeLayout(context);
        countdown.setId(70009);
        parent.addView(countdown, new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        if (closable) {
            TextView close = new TextView(context);
            close.setId(70008);
            close.setVisibility(View.GONE);
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            params.addRule(RelativeLayout.ALIGN_PARENT_TOP);
            params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            parent.addView(close, params);
        }
        return parent;
    }

    public View buildAdView(AdData ad, int height, boolean withLabel) {
        RelativeLayout root = new RelativeLayout(context);
        View content;
        if (ad.getAdType() == 4) {
            content = new AdWebView(context);
            content.setId(70007);
        } else {
            content = new ImageView(context);
            content.setId(ad.getTemplate() == 2 ? 70010 : 70001);
        }
        root.addView(content, new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        ImageView mark = new ImageView(context);
        mark.setId(70004);
        root.addView(mark, new RelativeLayout.LayoutParams(height / 6 + 1, height / 6 + 1));
        if (withLabel) {
            LinearLayout bar = new LinearLayout(context);
            bar.setId(70006);
            bar.setGravity(Gravity.CENTER_VERTICAL);
            ImageView logo = new ImageView(context);
            logo.setId(70002);
            bar.addView(logo, new LinearLayout.LayoutParams(height / 4 + 1, height / 4 + 1));
            TextView label = new TextView(context);
            label.setId(70005);
            label.setTextColor(Color.BLACK);
            bar.addView(label);
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height / 4 + 1);
            params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            root.addView(bar, params);
        }
        return root;
    }
}
