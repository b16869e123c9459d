/*
 * Holds int constants named after dimension resources, with values from 0x7f080000 to 0x7f080057.
 * Three of them are blank finals: cpv_default_thickness, indicator_internal_padding and
 * indicator_right_padding get their values in two static blocks. All the other fields are
 * compile-time constants.
 */
package com.android.struct;

/**
 * As plain ints, these fields get no compile-time check against values taken from the other
 * resources classes.
 */
public final class DimenResources {
    /**
     * Constant variables like this one are copied into each reading class when it is built, so a
     * changed value reaches readers only after they are rebuilt.
     */
    public static final int abc_action_bar_default_height_material = 0x7f080001;
    public static final int abc_action_bar_progress_bar_size = 0x7f080002;
    /**
     * The lowest value, 0x7f080000, is declared third, after 0x7f080001 and 0x7f080002.
     */
    public static final int abc_alert_dialog_button_bar_height = 0x7f080000;


    /**
     * Declared here but assigned in the static block that follows eight more fields. Java requires
     * a blank static final to be assigned exactly once in a static initializer.
     */
    public static final int cpv_default_thickness;

    public static final int abc_config_prefDialogWidth = 0x7f080005;
    public static final int abc_dialog_fixed_height_major = 0x7f080006;
    public static final int abc_dialog_fixed_height_minor = 0x7f080007;
    public static final int abc_dialog_fixed_width_major = 0x7f080008;
    public static final int abc_dialog_fixed_width_minor = 0x7f080009;
    public static final int abc_dialog_min_width_major = 0x7f08000a;
    public static final int abc_dialog_min_width_minor = 0x7f08000b;
    public static final int abc_search_view_text_min_width = 0x7f08000c;
    static {
        // This value falls between abc_text_size_title_material (0x7f080043) and
        // disabled_alpha_material_dark (0x7f080047). No field holds 0x7f080044 or 0x7f080045.
        cpv_default_thickness =  0x7f080046;
    }

    /**
     * The values jump from 0x7f08000f to 0x7f080012 here. 0x7f080010 belongs to abc_switch_padding
     * further down, and no field holds 0x7f080011.
     */
    public static final int abc_action_bar_content_inset_material = 0x7f08000d;
    public static final int abc_action_bar_default_padding_end_material = 0x7f08000e;
    public static final int abc_action_bar_default_padding_start_material = 0x7f08000f;
    public static final int abc_action_bar_icon_vertical_padding_material = 0x7f080012;
    public static final int abc_action_bar_overflow_padding_end_material = 0x7f080013;
    public static final int abc_action_bar_overflow_padding_start_material = 0x7f080014;
    public static final int abc_action_bar_stacked_max_height = 0x7f080015;
    public static final int abc_action_bar_stacked_tab_max_width = 0x7f080016;
    public static final int abc_action_bar_subtitle_bottom_margin_material = 0x7f080017;
    public static final int abc_action_bar_subtitle_top_margin_material = 0x7f080018;
    public static final int abc_action_button_min_height_material = 0x7f080019;
    public static final int abc_action_button_min_width_material = 0x7f08001a;
    public static final int abc_action_button_min_width_overflow_material = 0x7f08001b;
    public static final int abc_button_inset_horizontal_material = 0x7f08001c;
    public static final int abc_button_inset_vertical_material = 0x7f08001d;
    public static final int abc_button_padding_horizontal_material = 0x7f08001e;
    public static final int abc_button_padding_vertical_material = 0x7f08001f;
    public static final int abc_control_corner_material = 0x7f080020;
    public static final int abc_control_inset_material = 0x7f080021;
    public static final int abc_control_padding_material = 0x7f080022;

    public static final int abc_dialog_list_padding_vertical_material = 0x7f080023;
    public static final int abc_dialog_padding_material = 0x7f080024;
    public static final int abc_dialog_padding_top_material = 0x7f080025;
    public static final int abc_disabled_alpha_material_dark = 0x7f080026;
    public static final int abc_disabled_alpha_material_light = 0x7f080027;
    public static final int abc_dropdownitem_icon_width = 0x7f080028;
    public static final int abc_dropdownitem_text_padding_left = 0x7f080029;
    public static final int abc_dropdownitem_text_padding_right = 0x7f08002a;
    public static final int abc_edit_text_inset_bottom_material = 0x7f08002b;
    public static final int abc_edit_text_inset_horizontal_material = 0x7f08002c;
    public static final int abc_edit_text_inset_top_material = 0x7f08002d;
    public static final int abc_floating_window_z = 0x7f08002e;
    public static final int abc_list_item_padding_horizontal_material = 0x7f08002f;
    public static final int abc_panel_menu_list_width = 0x7f080030;
    public static final int abc_search_view_preferred_width = 0x7f080031;
    public static final int abc_seekbar_track_background_height_material = 0x7f080032;
    public static final int abc_seekbar_track_progress_height_material = 0x7f080033;
    public static final int abc_select_dialog_padding_start_material = 0x7f080034;
    /**
     * This field is placed by name, not by value: 0x7f080010 sits between 0x7f080034 and
     * 0x7f080035.
     */
    public static final int abc_switch_padding = 0x7f080010;
    public static final int abc_text_size_body_1_material = 0x7f080035;
    public static final int abc_text_size_body_2_material = 0x7f080036;
    public static final int abc_text_size_button_material = 0x7f080037;
    public static final int abc_text_size_caption_material = 0x7f080038;
    public static final int abc_text_size_display_1_material = 0x7f080039;
    public static final int abc_text_size_display_2_material = 0x7f08003a;
    public static final int abc_text_size_display_3_material = 0x7f08003b;
    public static final int abc_text_size_display_4_material = 0x7f08003c;
    public static final int abc_text_size_headline_material = 0x7f08003d;
    public static final int abc_text_size_large_material = 0x7f08003e;
    public static final int abc_text_size_medium_material = 0x7f08003f;
    public static final int abc_text_size_menu_material = 0x7f080040;
    public static final int abc_text_size_small_material = 0x7f080041;
    public static final int abc_text_size_subhead_material = 0x7f080042;
    /**
     * This field is also placed by name. 0x7f080003 here and 0x7f080004 two lines below fill the
     * values between the first three fields and abc_config_prefDialogWidth.
     */
    public static final int abc_text_size_subtitle_material_toolbar = 0x7f080003;
    public static final int abc_text_size_title_material = 0x7f080043;
    public static final int abc_text_size_title_material_toolbar = 0x7f080004;

    public static final int disabled_alpha_material_dark = 0x7f080047;
    public static final int disabled_alpha_material_light = 0x7f080048;
    public static final int header_footer_left_right_padding = 0x7f080049;
    public static final int header_footer_top_bottom_padding = 0x7f08004a;
    public static final int highlight_alpha_material_colored = 0x7f08004b;
    public static final int highlight_alpha_material_dark = 0x7f08004c;
    public static final int highlight_alpha_material_light = 0x7f08004d;
    public static final int indicator_corner_radius = 0x7f08004e;
    /**
     * These blank finals are read from this class at run time and cannot be switch case labels.
     * Their values, 0x7f08004f and 0x7f080050, continue the run from indicator_corner_radius to
     * insets.
     */
    public static final int indicator_internal_padding;
    public static final int indicator_right_padding;

    static {
        // This block runs after the earlier one, during class initialization. Reading these two
        // fields triggers that initialization, while reading a constant variable does not.
        indicator_internal_padding = 0x7f08004f;
        indicator_right_padding = 0x7f080050;
    }

    public static final int insets = 0x7f080051;
    public static final int item_touch_helper_max_drag_scroll_per_frame = 0x7f080052;
    public static final int item_touch_helper_swipe_escape_max_velocity = 0x7f080053;
    public static final int item_touch_helper_swipe_escape_velocity = 0x7f080054;
    public static final int notification_large_icon_height = 0x7f080055;
    public static final int notification_large_icon_width = 0x7f080056;
    /**
     * This field holds the highest value in the class. Apart from 0x7f080011, 0x7f080044 and
     * 0x7f080045, each value from 0x7f080000 up to this one appears on exactly one field.
     */
    public static final int notification_subtext_size = 0x7f080057;

}
