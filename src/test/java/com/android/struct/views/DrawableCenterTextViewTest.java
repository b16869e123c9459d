/*
 * Uses native graphics so text measurement and Canvas are real, draws a laid-out view onto a fresh
 * canvas, and reads the horizontal translation applied during drawing.
 */
package com.android.struct.views;

import static org.junit.Assert.assertEquals;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.drawable.ShapeDrawable;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class DrawableCenterTextViewTest {

    @Test
    public void shiftsTheLeftDrawableAndTextToTheMiddle() {
        DrawableCenterTextView view = new DrawableCenterTextView(RuntimeEnvironment.getApplication());
        view.setText("分享");
        ShapeDrawable icon = new ShapeDrawable();
        icon.setIntrinsicWidth(24);
        icon.setIntrinsicHeight(24);
        view.setCompoundDrawablesWithIntrinsicBounds(icon, null, null, null);
        view.setCompoundDrawablePadding(8);
        view.measure(View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(48, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 200, 48);

        Canvas canvas = new Canvas(Bitmap.createBitmap(200, 48, Bitmap.Config.ARGB_8888));
        // Drawing straight onto a new canvas means its matrix holds only the view's own shift.
        view.onDraw(canvas);
        float[] values = new float[9];
        canvas.getMatrix().getValues(values);
        // The content width is the text, the 24 px icon and the 8 px padding; for example, 28 px
        // of text gives 60 px and a shift of (200 - 60) / 2 = 70.
        float body = view.getPaint().measureText("分享") + 24 + 8;
        assertEquals((200 - body) / 2, values[Matrix.MTRANS_X], 0.01f);
    }
}
