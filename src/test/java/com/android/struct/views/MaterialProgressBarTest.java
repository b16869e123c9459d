/*
 * Tests a circular progress view under Robolectric: its measured size, the pixels of the arc it
 * draws, and the order of colours its animation shows. drawFrame measures the view and lays it out
 * at exactly 100 by 100, then draws it into a new bitmap. coloursDrawnFor repeats that every 20 ms
 * of main-looper time and records each new opaque colour it finds. The animation only moves when
 * the main looper is advanced between frames, so the tests control time through the looper rather
 * than by sleeping.
 */
package com.android.struct.views;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import com.android.struct.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MaterialProgressBarTest {

    @Test
    public void measuresItsRadiusAndDrawsTheArcInTheStartColor() {
        MaterialProgressBar bar = new MaterialProgressBar(RuntimeEnvironment.getApplication(),
                Robolectric.buildAttributeSet()
                        .addAttribute(R.attr.mp_radius, "60px")
                        .addAttribute(R.attr.mp_strokeWidth, "10px")
                        .addAttribute(R.attr.mp_startColor, "#ff00ff00")
                        .build());
        bar.setPadding(5, 5, 5, 5);
        // UNSPECIFIED sets no limit from the parent, so the expected 70 by 70 comes only from the
        // attributes and the padding of 5 on each side.
        int unspecified = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        bar.measure(unspecified, unspecified);
        assertEquals(70, bar.getMeasuredWidth());
        assertEquals(70, bar.getMeasuredHeight());

        int exactly = View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY);
        // With the padding cleared, the 100 by 100 box centres the circle at (50, 50), which puts
        // its top at y 10 for the radius of 40.
        bar.setPadding(0, 0, 0, 0);
        bar.measure(exactly, exactly);
        bar.layout(0, 0, 100, 100);
        Bitmap bitmap = Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888);
        bar.draw(new Canvas(bitmap));
        // the shortest arc starts at twelve o'clock on a circle of radius 40
        assertEquals(0xff00ff00, bitmap.getPixel(53, 10));
        // A transparent pixel just left of the top and a coloured one just right of it show that
        // the arc runs clockwise from twelve o'clock and does not reach back the other way.
        assertEquals(0, bitmap.getPixel(47, 10));
    }

    @Test
    public void aBarMadeInCodeDrawsInTheDefaultStartColor() {
        // Built without an attribute set, the view can only use its default radius, stroke and
        // colour.
        MaterialProgressBar bar = new MaterialProgressBar(RuntimeEnvironment.getApplication());
        // default radius 30 and stroke 5: the shortest arc starts at twelve o'clock at y 30
        assertEquals(0xff5588ff, drawFrame(bar).getPixel(53, 30));
    }

    @Test
    @Config(qualifiers = "xxhdpi")
    public void withoutSizeAttributesItIsThirtyDpHighBelowAnExactWidth() {
        MaterialProgressBar bar = new MaterialProgressBar(RuntimeEnvironment.getApplication());
        // The exact width is kept as given, while AT_MOST 1000 only caps the height and leaves the
        // view to choose 90.
        bar.measure(View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.AT_MOST));
        assertEquals(300, bar.getMeasuredWidth());
        assertEquals(90, bar.getMeasuredHeight());
    }

    @Test
    public void theColourChangesOncePerCycleAndASetColourComesNext() {
        // The 1500 ms run covers one full 1320 ms cycle, so exactly one colour change appears
        // after the starting colour.
        MaterialProgressBar bar = new MaterialProgressBar(RuntimeEnvironment.getApplication());
        // a grow and a shrink with their 200 ms pauses take 1320 ms
        assertEquals(Arrays.asList(0xff5588ff, 0xffee8834), coloursDrawnFor(bar, 1500));
        bar.setColor(0xff00ff00);
        // The second run begins with the colour the first run ended on, and the set colour is used
        // at the next change.
        assertEquals(Arrays.asList(0xffee8834, 0xff00ff00), coloursDrawnFor(bar, 1400));
    }

    /** The arc's colours, each as it first shows, in frames 20 ms apart. */
    private static List<Integer> coloursDrawnFor(MaterialProgressBar bar, int millis) {
        List<Integer> colours = new ArrayList<>();
        // Frames are drawn at t = 0, 20, … up to just under millis; for 1500 ms that gives 75
        // frames.
        for (int t = 0; t < millis; t += 20) {
            Bitmap frame = drawFrame(bar);
            // The pixels are scanned row by row (x % 100 is the column, x / 100 the row) until the
            // first one with alpha 0xff, which is taken as the arc's colour; partly transparent
            // edge pixels are passed over.
            for (int x = 0; x < 100 * 100; x++) {
                int pixel = frame.getPixel(x % 100, x / 100);
                if (pixel >>> 24 == 0xff) {
                    // A colour is added only when it differs from the last one recorded. A colour
                    // held over many frames counts once, but a colour that comes back later is
                    // added again. The Integer from the list is unboxed against the int, so the
                    // comparison is by value.
                    if (colours.isEmpty() || colours.get(colours.size() - 1) != pixel) {
                        colours.add(pixel);
                    }
                    break;
                }
            }
            // Advances the main looper's clock by 20 ms and runs the animation callbacks that fall
            // due, so the next frame shows a later state.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
        return colours;
    }

    private static Bitmap drawFrame(MaterialProgressBar bar) {
        int exactly = View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY);
        bar.measure(exactly, exactly);
        bar.layout(0, 0, 100, 100);
        Bitmap bitmap = Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888);
        bar.draw(new Canvas(bitmap));
        return bitmap;
    }
}
