package com.android.struct;

/**
 * Bool resource ids, which must match the app's generated ids.
 */
public final class BoolResources {
    /**
     * Each value must equal the app's generated id for the same resource name.
     */
    public static final int cpv_default_anim_autostart = 0x7f0b0000;
    public static final int cpv_default_is_indeterminate = 0x7f0b0001;
}
