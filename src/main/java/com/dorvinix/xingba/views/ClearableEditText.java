/*
 * A TextWatcher registered on the view itself re-evaluates the right compound drawable after every
 * edit. onTouchEvent clears the text when a finger lifts inside the icon's strip at the right
 * edge. All three constructors run init, so the icon and the watcher exist however the view is
 * inflated.
 */
package com.dorvinix.xingba.views;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.AppCompatEditText;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.dorvinix.xingba.R;

/**
 * An EditText that shows a clear icon at its right while it holds text; tapping the icon empties it.
 */
public class ClearableEditText extends AppCompatEditText implements TextWatcher {

    private Drawable clearIcon;

    public ClearableEditText(Context context) {
        super(context);
        init();
    }

    public ClearableEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ClearableEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        // Bounds are set by hand because setCompoundDrawables, unlike its WithIntrinsicBounds
        // variant, draws with whatever bounds the drawable already has.
        clearIcon = getResources().getDrawable(R.drawable.ic_clear);
        clearIcon.setBounds(0, 0, clearIcon.getIntrinsicWidth(), clearIcon.getIntrinsicHeight());
        addTextChangedListener(this);
        // Covers text already present before the watcher was added.
        updateClearIcon();
    }

    private void updateClearIcon() {
        Drawable[] drawables = getCompoundDrawables();
        // Only the right slot changes; the left, top and bottom drawables are passed back
        // unchanged.
        setCompoundDrawables(drawables[0], drawables[1], length() > 0 ? clearIcon : null, drawables[3]);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Only a lift is handled, so presses and drags go to the EditText. The hit zone starts at
        // width minus right padding minus icon width; for example, width 300, padding 10 and icon
        // 24 give x of 266 or more.
        if (event.getAction() == MotionEvent.ACTION_UP && getCompoundDrawables()[2] != null
                && event.getX() >= getWidth() - getPaddingRight() - clearIcon.getBounds().width()) {
            // Returning true keeps the tap from moving the cursor; the empty text then hides the
            // icon through afterTextChanged.
            setText("");
            return true;
        }
        return super.onTouchEvent(event);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        updateClearIcon();
    }
}
