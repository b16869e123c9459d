/*
 * Draws the theme's android:listDivider drawable after each child of a linear RecyclerView and
 * reserves matching space for it. getItemOffsets adds the drawable's intrinsic height below each
 * item in vertical mode, or its intrinsic width to the right in horizontal mode. onDraw paints the
 * drawable into that gap, across the list's padded width or height. The orientation is validated
 * in setOrientation, which the constructor calls.
 */
package com.android.struct.recycleview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class DividerItemDecoration extends RecyclerView.ItemDecoration {

    private static final int[] ATTRS = new int[]{
            android.R.attr.listDivider
    };

    /**
     * 判断是横向的还是纵向的
     */
    private int orientation;

    /**
     * divider中应用的Drawable的
     */
    private Drawable divider;

    /**
     * @param context
     * @param orientation 方向,只能是 {@link LinearLayoutManager#HORIZONTAL} 或 {@link LinearLayoutManager#VERTICAL}
     */
    public DividerItemDecoration(Context context, int orientation) {
        // Reads the single attribute in ATTRS from the context's theme; the TypedArray is recycled
        // as soon as the drawable has been fetched.
        final TypedArray a = context.obtainStyledAttributes(ATTRS);
        // getDrawable returns null when the theme defines no list divider; the drawing and offset
        // methods use divider without a null check.
        divider = a.getDrawable(0);
        a.recycle();
        setOrientation(orientation);
    }

    public void setOrientation(int orientation) {
        // Any value other than the two LinearLayoutManager constants is rejected, so the else
        // branch in onDraw only ever handles HORIZONTAL.
        if (orientation != LinearLayoutManager.HORIZONTAL && orientation != LinearLayoutManager.VERTICAL) {
            throw new IllegalArgumentException("invalid orientation");
        }
        this.orientation = orientation;
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent) {
        if (orientation == LinearLayoutManager.VERTICAL) {
            drawVertical(c, parent);
        } else {
            drawHorizontal(c, parent);
        }
    }

    /**
     * drawVertical 用于纵向列表,在每个子View下方画分割线
     * @param c
     * @param parent
     */
    public void drawVertical(Canvas c, RecyclerView parent) {
        /**
         * left,  RecyclerView 左边
         * right, 表示RecycleView的最右边
         */
        final int left = parent.getPaddingLeft();
        // The divider spans the padded width: a width of 1080 with 16px padding on each side gives
        // left 16 and right 1064.
        final int right = parent.getWidth() - parent.getPaddingRight();
        final int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {

            final View child = parent.getChildAt(i);
            RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) child.getLayoutParams();
            // Starting at the child's bottom plus its bottom margin puts the divider in the space
            // getItemOffsets reserved; a child with bottom 200, margin 8 and a 2px drawable gets a
            // divider from 208 to 210.
            final int top = child.getBottom() + layoutParams.bottomMargin;
            final int bottom = top + divider.getIntrinsicHeight();
            divider.setBounds(left, top, right, bottom);
            divider.draw(c);
        }
    }


    /**
     * drawHorizontal 用于横向列表,在每个子View右侧画分割线
     * @param c
     * @param parent
     */
    public void drawHorizontal(Canvas c, RecyclerView parent) {
        // Horizontal dividers run the full padded height of the list, like drawVertical with the
        // axes swapped.
        final int top = parent.getPaddingTop();
        final int bottom = parent.getHeight() - parent.getPaddingBottom();

        final int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            final View child = parent.getChildAt(i);
            final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            // The divider starts right of the child's right margin and is as wide as the
            // drawable's intrinsic width.
            final int left = child.getRight() + params.rightMargin;
            final int right = left + divider.getIntrinsicWidth();
            divider.setBounds(left, top, right, bottom);
            divider.draw(c);
        }
    }

    @Override
    public void getItemOffsets(Rect outRect,
                               View view,
                               RecyclerView parent,
                               RecyclerView.State state) {
        // The set calls below overwrite whatever the super call wrote into outRect.
        super.getItemOffsets(outRect, view, parent, state);
        //设置RecycleView.ViewHolder在左，上，右，下的偏移值
        if (orientation == LinearLayoutManager.VERTICAL) {
            // A vertical list reserves the drawable's intrinsic height below each item.
            outRect.set(0, 0, 0, divider.getIntrinsicHeight());
        } else {
            // Horizontal lists reserve the drawable's intrinsic width to the right of each item,
            // which is where drawHorizontal paints.
            outRect.set(0, 0, divider.getIntrinsicWidth(), 0);
        }
    }
}
