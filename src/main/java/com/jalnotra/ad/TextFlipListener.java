/*
 * Drives an endless text animation on a TextView. Each time an animation ends, it picks the next
 * text, resizes it for that text's length, restyles it, builds the next animation and attaches
 * itself to that animation again. Four phases run 0, 1, 2, 3 and back to 0, so body and title text
 * alternate. Vertical offsets come from the static AdView.animOffset, which is read afresh at
 * every step.
 */
package com.jalnotra.ad;

import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.widget.TextView;

import com.jalnotra.e.AdUtils;

final class TextFlipListener implements Animation.AnimationListener {
    private AdView host;
    private TextView textView;
    private String titleText;
    private String bodyText;
    private int pivotX;
    private int pivotY;
    private int phase;
    private int color;

    /**
     * Pivots and phase always start at zero, so the first end event, from the renderer's opening
     * animation, brings in the body text.
     */
    public TextFlipListener(AdView adView, TextView tv, String titleText, String bodyText, int color, int offsetX, int offsetY, int type) {
        this.host = adView;
        this.textView = tv;
        this.titleText = titleText;
        this.bodyText = bodyText;
        this.pivotX = 0;
        this.pivotY = 0;
        this.phase = 0;
        this.color = color;
    }

    public void onAnimationEnd(Animation animation) {
        AnimationSet set = null;
        String text = "";
        // Cycle: body slides in, body slides out, title slides in, title slides out
        switch (this.phase) {
            case 0:
                // Example: an ad height of 50 makes animOffset 49, so phase 0 passes 49 then 0 as
                // the vertical pair, and phase 2 passes -49 then 0.
                set = AdView.createAnimation(host, pivotX, pivotX, pivotY + AdView.animOffset, pivotY, 0.0F, 1.0F, 300, 100);
                text = bodyText;
                this.phase = 1;
                AdView.resizeText(host, this.textView, this.bodyText.length());
                break;
            case 1:
                // Phases 1 and 3 keep the text of the previous phase, swap the vertical pair, pass
                // alpha 1 to 0 and use 3100 instead of 100 as the last argument.
                set = AdView.createAnimation(host, pivotX, pivotX, pivotY, pivotY + AdView.animOffset, 1.0F, 0.0F, 300, 3100);
                text = bodyText;
                this.phase = 2;
                AdView.resizeText(host, this.textView, this.bodyText.length());
                break;
            case 2:
                set = AdView.createAnimation(host, pivotX, pivotX, pivotY - AdView.animOffset, pivotY, 0.0F, 1.0F, 300, 100);
                text = titleText;
                this.phase = 3;
                AdView.resizeText(host, this.textView, this.titleText.length());
                break;
            case 3:
                set = AdView.createAnimation(host, pivotX, pivotX, pivotY, pivotY - AdView.animOffset, 1.0F, 0.0F, 300, 3100);
                text = titleText;
                this.phase = 0;
                AdView.resizeText(host, this.textView, this.titleText.length());
                break;
        }

        // Each step restyles the text with an empty keyword and the colour given at construction.
        textView.setText(AdUtils.styleText(text, "", color));
        if (null != set) {
            // Attaching this listener again is what continues the cycle; no phase ends the loop.
            set.setAnimationListener(this);
            textView.setAnimation(set);
            textView.startAnimation(set);
        }
    }

    public void onAnimationRepeat(Animation animation) {
    }

    public void onAnimationStart(Animation animation) {
    }
}
