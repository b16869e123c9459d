/*
 * Holds int constants named after drawables. Three of the five are blank finals set in the static
 * block, so readers fetch them at run time.
 */
package com.android.struct;

public final class DrawableResources {
    public static final int arrow_back = 0x7f030000;
    public static final int toolbar_view_selector = 0x7f030001;

    public static final int default_ptr_flip;
    public static final int default_ptr_rotate;

    public static final int indicator_arrow;

    static {
        default_ptr_flip = 0x7f030005;
        default_ptr_rotate = 0x7f030006;
        indicator_arrow = 0x7f030008;
    }


}
