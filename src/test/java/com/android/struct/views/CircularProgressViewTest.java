/*
 * Checks CircularProgressView inside the load-more footer layout and when built from attributes.
 * In the footer it must take the default maximum, thickness and color, and animate determinate
 * progress to its target within about 500 ms and stay there. When built indeterminate it must keep
 * cycling its arc until stopAnimation freezes it. advance steps the looper in 50 ms slices so that
 * animation values can be read at known times.
 */
package com.android.struct.views;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.Color;
import android.os.Looper;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;

import com.android.struct.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowChoreographer;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class CircularProgressViewTest {

    private final Context context = new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme);

    /**
     * Runs the animations for millis in 50 ms steps; an indeterminate one never ends, so frames
     * wait for the clock instead of moving it.
     */
    private static void advance(long millis) {
        ShadowChoreographer.setPaused(true);
        for (long t = 0; t < millis; t += 50) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
    }

    @Test
    public void footerSpinnerTakesTheDefaultsAndSyncsDeterminateProgress() {
        View footer = LayoutInflater.from(context).inflate(R.layout.recycler_load_more_layout, null);
        CircularProgressView view = footer.findViewById(R.id.pb_progress);
        // Defaults from the style: a maximum of 100, the thickness dimension, and the
        // common_title_bg color.
        assertEquals(100f, view.getMaxProgress(), 0f);
        assertEquals(context.getResources().getDimensionPixelSize(R.dimen.cpv_default_thickness), view.getThickness());
        assertEquals(context.getResources().getColor(R.color.common_title_bg), view.getColor());

        // the footer turns indeterminate; determinate, it syncs to the progress in 500 ms and stays
        view.setIndeterminate(false);
        view.setProgress(40);
        // Halfway through the sync the value lies strictly between 0 and 40.
        advance(250);
        assertTrue(view.currentProgress > 0 && view.currentProgress < 40);
        // 600 ms in total passes the 500 ms sync, so the value sits exactly at 40.
        advance(350);
        assertEquals(40f, view.currentProgress, 0f);
        advance(6000);
        assertEquals(40f, view.currentProgress, 0f);
    }

    @Test
    public void indeterminateAnimationCyclesUntilStopped() {
        CircularProgressView view = new CircularProgressView(context, Robolectric.buildAttributeSet()
                .addAttribute(R.attr.cpv_indeterminate, "true")
                .addAttribute(R.attr.cpv_animDuration, "1200")
                .addAttribute(R.attr.cpv_color, "#ff00ff00")
                .build());
        // The attribute #ff00ff00 equals Color.GREEN.
        assertEquals(Color.GREEN, view.getColor());
        view.start();
        float longest = 0;
        // 25 steps of 50 ms cover 1250 ms, just over one 1200 ms cycle, while the longest sweep is
        // recorded.
        for (int i = 0; i < 25; i++) {
            advance(50);
            longest = Math.max(longest, view.sweepAngle);
        }
        // arcs grow up to 255 degrees and retract, and each 1200 ms cycle turns the start by 240
        assertTrue(longest > 200 && longest <= 255);
        assertEquals(150f, view.rotation, 0f);

        view.stopAnimation();
        // After stopping, another 500 ms must leave the sweep unchanged.
        float sweep = view.sweepAngle;
        advance(500);
        assertEquals(sweep, view.sweepAngle, 0f);
    }
}
