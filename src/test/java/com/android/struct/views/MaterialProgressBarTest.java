package com.android.struct.views;

import static org.junit.Assert.assertEquals;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.android.struct.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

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
        int unspecified = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        bar.measure(unspecified, unspecified);
        assertEquals(70, bar.getMeasuredWidth());
        assertEquals(70, bar.getMeasuredHeight());

        int exactly = View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY);
        bar.setPadding(0, 0, 0, 0);
        bar.measure(exactly, exactly);
        bar.layout(0, 0, 100, 100);
        Bitmap bitmap = Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888);
        bar.draw(new Canvas(bitmap));
        // the shortest arc starts at twelve o'clock on a circle of radius 40
        assertEquals(0xff00ff00, bitmap.getPixel(53, 10));
        assertEquals(0, bitmap.getPixel(47, 10));
    }

    @Test
    public void aBarMadeInCodeDrawsInTheDefaultStartColor() {
        MaterialProgressBar bar = new MaterialProgressBar(RuntimeEnvironment.getApplication());
        // default radius 30 and stroke 5: the shortest arc starts at twelve o'clock at y 30
        assertEquals(0xff5588ff, drawFrame(bar).getPixel(53, 30));
    }

    @Test
    public void aNewColourAfterTheSecondColourIsDrawnOnTheNextFrames() {
        MaterialProgressBar bar = new MaterialProgressBar(RuntimeEnvironment.getApplication());
        drawFrame(bar);
        assertEquals(0xffee8834, drawFrame(bar).getPixel(53, 30));
        bar.setColor(0xff00ff00);
        assertEquals(0xff00ff00, drawFrame(bar).getPixel(53, 30));
        assertEquals(0xff00ff00, drawFrame(bar).getPixel(53, 30));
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
