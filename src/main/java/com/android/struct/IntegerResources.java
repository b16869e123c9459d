/*
 * Holds int constants named after integer resources, with values from 0x7f0a0000 to 0x7f0a000c.
 * The seven cpv_ fields are blank finals assigned in the static block.
 */
package com.android.struct;

public final class IntegerResources {
    public static final int abc_config_activityDefaultDur = 0x7f0a0001;
    public static final int abc_config_activityShortDur = 0x7f0a0002;
    public static final int abc_max_action_buttons = 0x7f0a0000;
    public static final int cancel_button_image_alpha = 0x7f0a0003;
    /**
     * As blank finals, these fields are read from this class at run time instead of being copied
     * into readers, and they cannot be switch case labels.
     */
    public static final int cpv_default_anim_duration;
    public static final int cpv_default_anim_steps;
    public static final int cpv_default_anim_swoop_duration;
    public static final int cpv_default_anim_sync_duration;
    public static final int cpv_default_max_progress;
    public static final int cpv_default_progress;
    public static final int cpv_default_start_angle;
    public static final int status_bar_notification_info_maxnum = 0x7f0a000c;




    static {
        // The seven assignments take the consecutive values 0x7f0a0004 to 0x7f0a000a. No field
        // holds 0x7f0a000b.
        cpv_default_anim_duration = 0x7f0a0004;
        cpv_default_anim_steps = 0x7f0a0005;
        cpv_default_anim_swoop_duration = 0x7f0a0006;
        cpv_default_anim_sync_duration = 0x7f0a0007;
        cpv_default_max_progress = 0x7f0a0008;
        cpv_default_progress = 0x7f0a0009;
        cpv_default_start_angle = 0x7f0a000a;
    }
}
