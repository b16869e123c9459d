/*
 * A Toolbar with three RelativeLayout slots, left, middle and right, which are looked up by id
 * once inflation finishes. Each setter replaces the content of one slot with a single view.
 */
package com.android.struct.views;

import android.content.Context;
import android.support.v7.widget.Toolbar;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import com.android.struct.R;

/**
 * 自定义Toolbar
 */
public class CustomToolBar extends Toolbar {

    private RelativeLayout leftView;

    private RelativeLayout rightView;

    private RelativeLayout middleView;


    public CustomToolBar(Context context) {
        super(context);
    }

    public CustomToolBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomToolBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        // findViewById returns null when the inflated layout has no child with that id, and the
        // matching setter then throws NullPointerException.
        leftView = (RelativeLayout) findViewById(R.id.rlLeft);
        middleView = (RelativeLayout) findViewById(R.id.rlMiddle);
        rightView = (RelativeLayout) findViewById(R.id.rlRight);
    }

    public RelativeLayout getLeftView() {
        return leftView;
    }

    public void setLeftView(View view) {
        // Removing the existing children first leaves the given view as the slot's only child.
        leftView.removeAllViews();
        leftView.addView(view);
    }

    public RelativeLayout getMiddleView() {
        return middleView;
    }

    public void setMiddleView(View view) {
        // Same replacement as setLeftView, done for the middle slot.
        middleView.removeAllViews();
        middleView.addView(view);
    }

    public RelativeLayout getRightView() {
        return rightView;
    }

    public void setRightView(View view) {
        rightView.removeAllViews();
        rightView.addView(view);
    }
}
