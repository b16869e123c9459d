/*
 * Draws a spinning arc that lengthens and shortens by redrawing itself without end. Each onDraw
 * measures the time since the previous frame, turns the arc by speed degrees per second and moves
 * its length through eased cycles. After a pause of waitTime ms, a cycle of cycleDuration ms
 * either grows or shrinks the arc, and the direction flips with each cycle. The arc color steps
 * through the colors list each time the arc is at its shortest, while onMeasure and onSizeChanged
 * set the arc bounds from radius, stroke width and padding.
 */
package com.android.struct.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;

import com.android.struct.R;

import java.util.ArrayList;

/**
 * An indeterminate material design compliant progress bar.
 */

public class MaterialProgressBar extends View {

    /**
     * The drawn arc is never shorter than minSweep degrees, and the animated sweep adds at most
     * maxSweep minus minSweep, so it never goes past maxSweep.
     */
    private final int minSweep = 16;
    private final int maxSweep = 270;

    private float sweep = 0.0f, speed;
    /**
     * elapsedTime counts milliseconds of the current pause; cycleTime counts milliseconds into the
     * current grow or shrink cycle.
     */
    private int strokeWidth, radius, elapsedTime, waitTime;
    private double cycleTime, cycleDuration;
    private boolean forward;
    private RectF arcBounds;
    private Paint trackPaint, arcPaint;
    private ArrayList<Integer> colors = new ArrayList<>();
    private int startColor, midColor, endColor, width, height;
    private int paddingLeft, paddingRight, paddingTop, paddingBottom;

    private int colorIndex = 0;
    private boolean colorChanged = true;
    private float rotationAngle = 0f;
    private long lastFrameTime = 0;


    public MaterialProgressBar(Context context) {
        this(context, null);
    }

    public MaterialProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        cycleTime = elapsedTime = 0;
        waitTime = 200;
        cycleDuration = 460.0f;
        forward = true;

        TypedArray styledAttributes = context.obtainStyledAttributes(attrs, R.styleable.MaterialProgressBar);

        DisplayMetrics dm = getContext().getResources().getDisplayMetrics();
        // Default sizes in density-independent pixels, which the attributes below can override.
        strokeWidth = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 5, dm);
        radius = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 30, dm);

        startColor = styledAttributes.getColor(R.styleable.MaterialProgressBar_mp_startColor, 0xFF5588FF);
        midColor = styledAttributes.getColor(R.styleable.MaterialProgressBar_mp_midColor, 0xFFEE8834);
        endColor = styledAttributes.getColor(R.styleable.MaterialProgressBar_mp_endColor, 0xFF773355);

        radius = (int) styledAttributes.getDimension(R.styleable.MaterialProgressBar_mp_radius, radius);
        strokeWidth = (int) styledAttributes.getDimension(R.styleable.MaterialProgressBar_mp_strokeWidth, strokeWidth);
        speed = styledAttributes.getFloat(R.styleable.MaterialProgressBar_mp_speed, 23000.0f);

        styledAttributes.recycle();

        trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        arcPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

        colors.add(startColor);
        colors.add(midColor);
        colors.add(endColor);
        lastFrameTime = SystemClock.uptimeMillis();
    }


    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        paddingLeft = getPaddingLeft();
        paddingRight = getPaddingRight();
        paddingTop = getPaddingTop();
        paddingBottom = getPaddingBottom();

        // The wanted size is radius plus padding; EXACTLY takes the given size, AT_MOST caps the
        // wanted size and UNSPECIFIED keeps it, so radius 90, padding 10 on each side and AT_MOST
        // 100 give 100.
        width = radius + paddingLeft + paddingRight;
        height = radius + paddingTop + paddingBottom;

        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);

        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);

        if (widthMode == MeasureSpec.EXACTLY) {
            width = widthSize;
        } else if (widthMode == MeasureSpec.AT_MOST) {
            width = Math.min(width, widthSize);
        }

        if (heightMode == MeasureSpec.EXACTLY) {
            height = heightSize;
        } else if (heightMode == MeasureSpec.AT_MOST) {
            height = Math.min(height, heightSize);
        }

        setMeasuredDimension(width, height);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        // The track color has zero alpha, so the full-circle track arc drawn in onDraw cannot be
        // seen.
        trackPaint.setColor(0x00FFFFFF);
        trackPaint.setStyle(Paint.Style.STROKE);
        trackPaint.setStrokeWidth(strokeWidth);

        arcPaint.setColor(0xFF5588FF);
        arcPaint.setStyle(Paint.Style.STROKE);
        arcPaint.setStrokeWidth(strokeWidth);

        // Uses the width and height saved by onMeasure rather than w and h.
        int xpad = (width - paddingLeft - paddingRight);
        int ypad = (height - paddingTop - paddingBottom);
        int max = radius - strokeWidth;
        // The arc square is the smaller content side, capped at twice radius minus stroke width,
        // then centred and inset by the stroke width; 110 by 110 with padding 10, radius 90 and
        // stroke 15 gives min 90 and bounds from 25,25 to 85,85.
        int min = Math.min(Math.min(xpad, ypad), max * 2);

        int left = ((xpad - min) / 2) + paddingLeft;
        int top = ((ypad - min) / 2) + paddingTop;

        arcBounds = new RectF(left + strokeWidth, top + strokeWidth, left + min - strokeWidth, top + min - strokeWidth);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawArc(arcBounds, 360, 360, false, trackPaint);

        long newUptime = SystemClock.uptimeMillis();
        long deltaTime = newUptime - lastFrameTime;
        // Degrees to turn in this frame; speed 23000 over a 16 ms frame gives 368.
        float deltaNormalized = deltaTime * speed / 1000;

        // During the pause only elapsedTime grows; once it reaches waitTime the cycle clock runs.
        if (elapsedTime >= waitTime) {
            cycleTime += deltaTime;
            // A finished cycle keeps its overshoot, starts a new pause and flips between growing
            // and shrinking.
            if (cycleTime > cycleDuration) {
                cycleTime -= cycleDuration;
                elapsedTime = 0;
                forward = !forward;
            }

            // eased position within the current cycle, from 0 to 1
            float distance = (float) Math.cos((cycleTime / cycleDuration + 1.0D) * Math.PI) / 2.0F + 0.5F;
            if (forward) {
                sweep = distance * (maxSweep - minSweep);
            } else {
                // While shrinking, rotation moves forward by exactly the length lost, so the
                // leading end stays put and the tail catches up; sweep 100 becoming 80 moves the
                // start forward by 20 degrees.
                float end = (1.0F - distance) * (maxSweep - minSweep);
                rotationAngle += sweep - end;
                sweep = end;
            }
        } else {
            elapsedTime = (int) (deltaTime + elapsedTime);
        }

        rotationAngle += deltaNormalized;
        // At most one full turn is removed per frame.
        if (rotationAngle > 360) {
            rotationAngle -= 360;
        }

        lastFrameTime = SystemClock.uptimeMillis();

        // Canvas angle 0 points to the right, so subtracting 90 puts the start at the top.
        float from = rotationAngle - 90f;
        float to = minSweep + sweep;

        // The layout editor shows a fixed 135 degree arc starting at angle 0.
        if (isInEditMode()) {
            from = 0;
            to = 135;
        }

        // The color changes once each time the arc comes to its shortest, cycling through colors
        // and wrapping to the first, also when a shorter list was set.
        if (to < minSweep + 0.5f && colorChanged) {
            if (colorIndex >= colors.size()) {
                colorIndex = 0;
            }

            arcPaint.setColor(colors.get(colorIndex));
            colorIndex++;
            colorChanged = false;

        } else if (to >= minSweep + 0.5f) {
            colorChanged = true;
        }

        canvas.drawArc(arcBounds, from, to, false, arcPaint);
        // Invalidating on every draw keeps the animation going for as long as the view is drawn.
        invalidate();
    }


    /**
     * Set a single color instead of a gradient.
     */
    public void setColor(int color) {
        // The new color shows at the arc's next shortest point, since the paint color is only
        // changed there.
        colors.clear();
        colors.add(color);
    }

    /**
     * Set a color list instead of a gradient.
     */
    public void setColors(ArrayList<Integer> colors) {
        // The list is copied into the view's own list; with an empty list colors.get has nothing
        // to return when the arc next reaches its shortest, and it throws.
        this.colors.clear();
        this.colors.addAll(colors);
    }
}
