/*
 * Draws a stroked circular arc that either shows progress or spins without end. In determinate
 * mode onDraw sweeps currentProgress/maxProgress of a full turn from rotation. setProgress and
 * startAnimation move currentProgress toward progress with a linear sync animator, and
 * startAnimation also turns the arc once with a swoop animator. In indeterminate mode
 * startAnimation chains steps segment sets that grow and shrink sweepAngle while moving
 * startOffset, and it starts itself again after each full chain. The animators write the shared
 * fields rotation, currentProgress, sweepAngle and startOffset and then invalidate, while onDraw
 * only reads them; attaching, detaching and visibility changes start and stop the animation.
 */
package com.android.struct.views;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.Build;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.LinearInterpolator;

import com.android.struct.BoolResources;
import com.android.struct.ColorResources;
import com.android.struct.DimenResources;
import com.android.struct.IntegerResources;
import com.android.struct.R;

/**
 * 圆形进度条
 */
public class CircularProgressView extends View {

  /**
   * progress is the target value set by callers; currentProgress on the next line is the animated
   * value that onDraw uses outside edit mode.
   */
  private float maxProgress, progress;
  float currentProgress;
  private int color;
  private int thickness;
  private RectF bounds;
  /**
   * size is the side of the square content area, set in onMeasure and again in onSizeChanged;
   * bounds is derived from it.
   */
  private int size = 0;
  private Paint paint;
  private boolean indeterminate, autoStart;

  /**
   * All durations are in milliseconds; steps is the number of grow-and-shrink segments in one
   * indeterminate cycle.
   */
  private int animDuration, swoopDuration, syncDuration, steps;
  private float startAngle;
  float rotation;
  /**
   * sweepAngle and startOffset are only drawn in indeterminate mode, where the arc starts at
   * rotation plus startOffset.
   */
  float sweepAngle, startOffset;
  private ValueAnimator swoopAnimator, syncAnimator;
  private AnimatorSet indeterminateAnimator;

  public CircularProgressView(Context context) {
    super(context);
    init(null, 0);
  }

  public CircularProgressView(Context context, AttributeSet attrs) {
    super(context, attrs);
    init(attrs, 0);
  }

  public CircularProgressView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    init(attrs, defStyleAttr);
  }

  /**
   * Attributes are loaded before the paint is set up because updatePaint reads color and
   * thickness.
   */
  protected void init(AttributeSet attrs, int defStyle) {

    loadAttributes(attrs, defStyle);

    paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    updatePaint();

    bounds = new RectF();
  }

  private void loadAttributes(AttributeSet attrs, int defStyle) {
    // Each value falls back to a library resource default when the layout does not set it.
    TypedArray a = getContext().obtainStyledAttributes(
        attrs, R.styleable.CircularProgressView, defStyle, 0);
    Resources r = getResources();

    progress = a.getFloat(R.styleable.CircularProgressView_cpv_progress, r.getInteger(IntegerResources.cpv_default_progress));
    maxProgress = a.getFloat(R.styleable.CircularProgressView_cpv_maxProgress, r.getInteger(IntegerResources.cpv_default_max_progress));
    thickness = a.getDimensionPixelSize(R.styleable.CircularProgressView_cpv_thickness, r.getDimensionPixelSize(DimenResources.cpv_default_thickness));
    indeterminate = a.getBoolean(R.styleable.CircularProgressView_cpv_indeterminate, r.getBoolean(BoolResources.cpv_default_is_indeterminate));
    autoStart = a.getBoolean(R.styleable.CircularProgressView_cpv_animAutostart, r.getBoolean(BoolResources.cpv_default_anim_autostart));
    startAngle = a.getFloat(R.styleable.CircularProgressView_cpv_startAngle, r.getInteger(IntegerResources.cpv_default_start_angle));
    rotation = startAngle;

    // getIdentifier returns 0 when no attribute named colorAccent is defined in the app's own
    // package.
    int colorRes = getContext().getResources().getIdentifier("colorAccent", "attr", getContext().getPackageName());
    // The color is chosen in this order: an explicit cpv_color, then the app theme's colorAccent,
    // then the platform colorAccent on API 21 and up, then the default color resource.
    if (a.hasValue(R.styleable.CircularProgressView_cpv_color)) {
      color = a.getColor(R.styleable.CircularProgressView_cpv_color, r.getColor(ColorResources.cpv_default_color));
    } else {
      if (colorRes != 0) {
        TypedValue typedValue = new TypedValue();
        getContext().getTheme().resolveAttribute(colorRes, typedValue, true);
        color = typedValue.data;
      } else {
        if (Build.VERSION.SDK_INT >= 21) {
          TypedArray accent = getContext().obtainStyledAttributes(new int[]{android.R.attr.colorAccent});
          color = accent.getColor(0, r.getColor(ColorResources.cpv_default_color));
          accent.recycle();
        } else {
          color = r.getColor(ColorResources.cpv_default_color);
        }
      }
    }

    animDuration = a.getInteger(R.styleable.CircularProgressView_cpv_animDuration, r.getInteger(IntegerResources.cpv_default_anim_duration));
    swoopDuration = a.getInteger(R.styleable.CircularProgressView_cpv_animSwoopDuration, r.getInteger(IntegerResources.cpv_default_anim_swoop_duration));
    syncDuration = a.getInteger(R.styleable.CircularProgressView_cpv_animSyncDuration, r.getInteger(IntegerResources.cpv_default_anim_sync_duration));
    steps = a.getInteger(R.styleable.CircularProgressView_cpv_animSteps, r.getInteger(IntegerResources.cpv_default_anim_steps));

    a.recycle();
  }

  @Override
  protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    super.onMeasure(widthMeasureSpec, heightMeasureSpec);

    int xpad = getPaddingLeft() + getPaddingRight();
    int ypad = getPaddingTop() + getPaddingBottom();

    int ww = getMeasuredWidth() - xpad;
    int hh = getMeasuredHeight() - ypad;

    // Taking the smaller side keeps the content area square; for example 200 by 120 with 10 px
    // padding on every side gives ww 180, hh 100, size 100 and a measured size of 120 by 120.
    size = ww >= hh ? hh : ww;

    setMeasuredDimension(size + xpad, size + ypad);
  }

  @Override
  protected void onSizeChanged(int w, int h, int oldw, int oldh) {
    super.onSizeChanged(w, h, oldw, oldh);

    // Here size includes the padding, unlike in onMeasure; updateBounds subtracts the padding
    // itself.
    size = w >= h ? h : w;

    updateBounds();
  }

  private void updateBounds() {
    int pl = getPaddingLeft();
    int pt = getPaddingTop();

    // Insets the arc square by the padding and by the full stroke thickness; with size 100,
    // padding 10 and thickness 4 the bounds run from 14,14 to 86,86.
    bounds.set(pl + thickness, pt + thickness, size - pl - thickness, size - pt - thickness);
  }

  private void updatePaint() {
    paint.setColor(color);
    paint.setStyle(Paint.Style.STROKE);
    paint.setStrokeWidth(thickness);
    // BUTT caps end the stroke exactly at the arc's angles, with no rounded extension.
    paint.setStrokeCap(Paint.Cap.BUTT);
  }

  @Override
  protected void onDraw(Canvas canvas) {
    super.onDraw(canvas);

    // Draw the progress bar.
    float sweep = 0.0F;
    // In the layout editor no animators run, so the target progress is drawn directly.
    if (isInEditMode()) {
      // For example progress 25 of maxProgress 100 gives a 90 degree sweep.
      sweep = (progress/maxProgress)*360.0F;
    } else {
      sweep = (currentProgress/maxProgress)*360.0F;
    }
    if (!indeterminate) {
      canvas.drawArc(bounds, rotation, sweep, false, paint);
    } else {
      // In this mode the animated startOffset and sweepAngle take the place of the progress sweep,
      // with rotation as the base angle.
      canvas.drawArc(bounds, rotation+startOffset, sweepAngle, false, paint);
    }
  }

  public void setIndeterminate(boolean indeterminate) {
    // Only a real mode change restarts the animation, so setting the same value again leaves a
    // running animation alone.
    boolean reset = this.indeterminate != indeterminate;

    this.indeterminate = indeterminate;
    if (reset) startAnimation();
  }

  public int getThickness() {
    return thickness;
  }

  public void setThickness(int thickness) {
    this.thickness = thickness;

    // The bounds are inset by the thickness, so the stroke width and the inset are both refreshed.
    updatePaint();
    updateBounds();
    invalidate();
  }

  public int getColor() {
    return color;
  }

  public void setColor(int color) {
    this.color = color;

    updatePaint();
    invalidate();
  }

  public float getMaxProgress() {
    return maxProgress;
  }

  /**
   * Only a redraw follows; the next frame divides the drawn progress by the new maximum.
   */
  public void setMaxProgress(float maxProgress) {
    this.maxProgress = maxProgress;
    invalidate();
  }

  public float getProgress() {
    return progress;
  }

  public void setProgress(float progress) {
    this.progress = progress;

    // In indeterminate mode only the stored target changes; it is used when the next determinate
    // animation starts.
    if(!indeterminate) {
      // A sync that is still running is stopped first so that two animators do not both write
      // currentProgress.
      if (syncAnimator != null && syncAnimator.isRunning()) {
        syncAnimator.cancel();
      }

      // The drawn value moves linearly from currentProgress to the new target over syncDuration.
      syncAnimator = ValueAnimator.ofFloat(currentProgress, progress);
      syncAnimator.setDuration(syncDuration);
      syncAnimator.setInterpolator(new LinearInterpolator());
      syncAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
        @Override public void onAnimationUpdate(ValueAnimator animation) {
          currentProgress = (Float) animation.getAnimatedValue();
          invalidate();
        }
      });
      // When the sync ends, the exact target is snapped in and rotation is reduced to whole
      // degrees 0..359; the drawn progress stays at the target.
      syncAnimator.addListener(new AnimatorListenerAdapter() {
        @Override public void onAnimationEnd(Animator animation) {
          currentProgress = CircularProgressView.this.progress;
          rotation = (int) (rotation + 360);
          rotation = rotation % 360;
        }
      });
      syncAnimator.start();
    }

    invalidate();
  }

  public void start() {
    startAnimation();
  }

  public void startAnimation() {

    // Each running animator is cancelled first so that none of them keeps writing the shared angle
    // and progress fields.
    if (swoopAnimator != null && swoopAnimator.isRunning()) {
      swoopAnimator.cancel();
    }

    if (syncAnimator != null && syncAnimator.isRunning()) {
      syncAnimator.cancel();
    }

    if (indeterminateAnimator != null && indeterminateAnimator.isRunning()) {
      indeterminateAnimator.cancel();
    }

    //Restore the proper state
    if(!indeterminate) {
      // The determinate restart turns the arc once, from startAngle to startAngle plus 360,
      // slowing down toward the end.
      rotation = startAngle;
      swoopAnimator = ValueAnimator.ofFloat(rotation, rotation + 360);
      swoopAnimator.setDuration(swoopDuration);
      swoopAnimator.setInterpolator(new DecelerateInterpolator(2));
      swoopAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
        @Override
        public void onAnimationUpdate(ValueAnimator animation) {
          // The animated angle is truncated to whole degrees on every frame.
          rotation = ((int) (float) ((Float) animation.getAnimatedValue()));
          invalidate();
        }
      });
      swoopAnimator.start();

      // Progress is replayed from zero up to the current target while the swoop runs.
      currentProgress = 0.0F;
      syncAnimator = ValueAnimator.ofFloat(currentProgress, progress);
      syncAnimator.setDuration(syncDuration);
      syncAnimator.setInterpolator(new LinearInterpolator());
      syncAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
        @Override public void onAnimationUpdate(ValueAnimator animation) {
          currentProgress = (Float) animation.getAnimatedValue();
          invalidate();
        }
      });
      syncAnimator.start();
    } else {
      // Each cycle starts the arc at the 15 degree minimum that the segment animators also use.
      sweepAngle = 15.0F;
      indeterminateAnimator = new AnimatorSet();
      AnimatorSet prevSet = null, nextSet;

      // Each segment set is told to play after the previous one, so the steps segments run one
      // after another inside a single set.
      for (int k = 0; k < steps; k++) {
        nextSet = createSegmentSet(k);
        AnimatorSet.Builder builder = indeterminateAnimator.play(nextSet);
        if (prevSet != null) {
          builder.after(prevSet);
        }

        prevSet = nextSet;
      }

      indeterminateAnimator.addListener(new AnimatorListenerAdapter() {
        // A cancelled set also reports its end; only a finished cycle starts the next one.
        private boolean cancelled;
        @Override public void onAnimationCancel(Animator animation) {
          cancelled = true;
        }
        @Override public void onAnimationEnd(Animator animation) {
          if (cancelled) return;
          // Advances the base angle by the integer amount 360*(steps-1)/steps, then reduces it to
          // 0..359; with steps 4 and rotation 100 this gives 370, stored as 10.
          rotation = (int) (rotation + 360 * (steps - 1) / steps);
          rotation = rotation % 360;
          // Restarting rebuilds the chain but keeps the advanced rotation, since only the
          // determinate branch resets it.
          startAnimation();

        }
      });

      indeterminateAnimator.start();
    }
  }

  /**
   * Besides cancelling, this clears the fields, so the null checks elsewhere skip them until a new
   * start.
   */
  public void stopAnimation(){
    if (swoopAnimator != null) {
      swoopAnimator.cancel();
      swoopAnimator = null;
    }

    if (syncAnimator != null) {
      syncAnimator.cancel();
      syncAnimator = null;
    }

    if (indeterminateAnimator != null) {
      indeterminateAnimator.cancel();
      indeterminateAnimator = null;
    }
  }

  /**
   * One segment grows the arc from 15 degrees to maxSweep and then shrinks it back, in two halves
   * of animDuration/steps/2 milliseconds each, using integer division. With steps 4, maxSweep is
   * 285 and step 0 has an initialOffset of -90.
   */
  private AnimatorSet createSegmentSet(float step) {
    float maxSweep = 360.0F * (steps - 1) / steps + 15.0F;
    float initialOffset = -90.0F + (maxSweep - 15.0F) * step;
    ValueAnimator arcStartAnimator =
        ValueAnimator.ofFloat(15.0F, maxSweep);
    arcStartAnimator.setDuration(animDuration / steps / 2);
    arcStartAnimator.setInterpolator(new DecelerateInterpolator(1));
    arcStartAnimator.addUpdateListener(new ArcStartUpdateListener());

    // In the first half this value, 0 to 90 for step 0 of 4, becomes startOffset directly while
    // the arc start animator lengthens sweepAngle.
    ValueAnimator arcSweepAnimator =
        ValueAnimator.ofFloat(720.0F * step / steps, 720.0F * (step + .5F) / steps);
    arcSweepAnimator.setDuration(animDuration / steps / 2);
    arcSweepAnimator.setInterpolator(new LinearInterpolator());
    arcSweepAnimator.addUpdateListener(new ArcSweepUpdateListener());

    // In the second half this value is not drawn itself; ArcOffsetUpdateListener turns it into a
    // shrinking sweepAngle, from 285 back to 15 for step 0 of 4.
    ValueAnimator arcOffsetAnimator =
        ValueAnimator.ofFloat(initialOffset, initialOffset + maxSweep - 15.0F);
    arcOffsetAnimator.setDuration(animDuration / steps / 2);
    arcOffsetAnimator.setInterpolator(new DecelerateInterpolator(1));
    arcOffsetAnimator.addUpdateListener(new ArcOffsetUpdateListener(maxSweep, initialOffset));

    // Its value, 90 to 180 for step 0 of 4, is the arc's leading end; ArcEndUpdateListener
    // subtracts sweepAngle to get the start, so the leading end keeps moving while the tail
    // catches up.
    ValueAnimator arcEndAnimator =
        ValueAnimator.ofFloat(720.0F * (step + .5F) / steps, 720.0F * (step + 1) / steps);
    arcEndAnimator.setDuration(animDuration / steps / 2);
    arcEndAnimator.setInterpolator(new LinearInterpolator());
    arcEndAnimator.addUpdateListener(new ArcEndUpdateListener());

    AnimatorSet segmentSet = new AnimatorSet();
    // The start and sweep animators play together, then the offset and end animators play together
    // once the sweep animator finishes.
    segmentSet.play(arcStartAnimator).with(arcSweepAnimator);
    segmentSet.play(arcOffsetAnimator).with(arcEndAnimator).after(arcSweepAnimator);
    return segmentSet;
  }

  private class ArcStartUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    @Override public void onAnimationUpdate(ValueAnimator animation) {
      sweepAngle = (Float) animation.getAnimatedValue();
      invalidate();
    }
  }

  private class ArcEndUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    @Override public void onAnimationUpdate(ValueAnimator animation) {
      // Uses the sweepAngle last written by the offset animator, which runs over the same span.
      startOffset = (Float) animation.getAnimatedValue() - sweepAngle;
      invalidate();
    }
  }

  private class ArcSweepUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    @Override public void onAnimationUpdate(ValueAnimator animation) {
      startOffset = (Float) animation.getAnimatedValue();
      invalidate();
    }
  }

  private class ArcOffsetUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    /**
     * The segment's own maxSweep and initialOffset, kept per instance so that each segment shrinks
     * from its own starting point.
     */
    private float maxSweep, initialOffset;

    public ArcOffsetUpdateListener(float maxSweep, float initialOffset) {
      this.maxSweep = maxSweep;
      this.initialOffset = initialOffset;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
      // The arc retracts from maxSweep back to 15 degrees as the offset moves on.
      sweepAngle = maxSweep - ((Float) animation.getAnimatedValue() - initialOffset);
      invalidate();
    }
  }

  /**
   * Implement autoStart functionality here. A hidden view starts once setVisibility shows it.
   */
  @Override protected void onAttachedToWindow() {
    super.onAttachedToWindow();

    if (autoStart && getVisibility() == View.VISIBLE) {
      start();
    }
  }

  @Override protected void onDetachedFromWindow() {
    super.onDetachedFromWindow();

    // Stopping on detach keeps the animators from invalidating a view that is no longer in a
    // window.
    stopAnimation();
  }

  @Override public void setVisibility(int visibility) {
    int oldVisibility = getVisibility();

    super.setVisibility(visibility);

    // Only a real change of visibility starts or stops the animation, and showing the view starts
    // it whether or not autoStart is set.
    if(visibility != oldVisibility) {
      if(visibility == View.VISIBLE)
        startAnimation();
      else if(visibility == View.INVISIBLE || visibility == View.GONE)
        stopAnimation();
    }
  }


}
