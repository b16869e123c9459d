/*
 * Holds int constants named after color resources, with values from 0x7f0c0000 to 0x7f0c005e. Most
 * are compile-time constants set where they are declared. cpv_default_color and nav_middle_text
 * are blank finals given their values in static blocks, so they are read from this class at run
 * time. The declaration order follows neither the names strictly nor the values.
 */
package com.android.struct;

/**
 * Because the fields are plain ints, the compiler does not stop one of these values from being
 * passed where a value from DimenResources or IdResources is expected.
 */
public final class ColorResources {
    /**
     * A static final int set from a literal is a constant variable, so each class that reads it
     * has the number copied in when that class is built. Changing the value here leaves
     * already-built readers on the old number until they are rebuilt.
     */
    public static final int abc_background_cache_hint_selector_material_dark = 0x7f0c0053;
    public static final int abc_background_cache_hint_selector_material_light = 0x7f0c0054;
    public static final int abc_color_highlight_material = 0x7f0c0055;
    /**
     * Although it is declared fourth, this field holds the lowest value in the class, 0x7f0c0000.
     */
    public static final int abc_input_method_navigation_guard = 0x7f0c0000;
    public static final int abc_primary_text_disable_only_material_dark = 0x7f0c0056;
    public static final int abc_primary_text_disable_only_material_light = 0x7f0c0057;
    public static final int abc_primary_text_material_dark = 0x7f0c0058;

    /**
     * A blank final is not a constant variable. Readers fetch it from this class at run time, and
     * it cannot serve as a switch case label or an annotation value.
     */
    public static final int cpv_default_color;

    static {
        // Static blocks run once, in source order, when the class is initialized. Reading this
        // field triggers that initialization, while reading a constant variable does not.
        cpv_default_color = 0x7f0c001d;
    }

    public static final int abc_primary_text_material_light = 0x7f0c0059;
    public static final int abc_search_url_text = 0x7f0c005a;
    public static final int abc_search_url_text_normal = 0x7f0c0001;
    public static final int abc_search_url_text_pressed = 0x7f0c0002;
    public static final int abc_search_url_text_selected = 0x7f0c0003;
    public static final int abc_secondary_text_material_dark = 0x7f0c005b;
    public static final int abc_secondary_text_material_light = 0x7f0c005c;
    public static final int accent_material_dark = 0x7f0c0004;
    public static final int accent_material_light = 0x7f0c0005;
    public static final int background_floating_material_dark = 0x7f0c0008;
    public static final int background_floating_material_light = 0x7f0c0009;
    public static final int background_material_dark = 0x7f0c000a;
    public static final int background_material_light = 0x7f0c000b;
    public static final int background_tab_pressed = 0x7f0c000c;
    public static final int bright_foreground_disabled_material_dark = 0x7f0c000d;
    public static final int bright_foreground_disabled_material_light = 0x7f0c000e;
    public static final int bright_foreground_inverse_material_dark = 0x7f0c000f;
    public static final int bright_foreground_inverse_material_light = 0x7f0c0010;
    public static final int bright_foreground_material_dark = 0x7f0c0011;
    public static final int bright_foreground_material_light = 0x7f0c0012;
    public static final int button_material_dark = 0x7f0c0013;
    public static final int button_material_light = 0x7f0c0014;
    public static final int colorAccent = 0x7f0c0015;
    public static final int colorPrimary = 0x7f0c0016;
    public static final int colorPrimaryDark = 0x7f0c0017;
    public static final int color_black = 0x7f0c0018;
    public static final int color_transparent = 0x7f0c0019;
    public static final int color_white = 0x7f0c001a;
    public static final int common_title_bg = 0x7f0c001b;
    public static final int common_title_font = 0x7f0c001c;

    /**
     * Each value from 0x7f0c0000 to 0x7f0c005e appears on exactly one field, except 0x7f0c0006,
     * 0x7f0c0007, 0x7f0c001e, 0x7f0c0024, 0x7f0c002b to 0x7f0c002d, 0x7f0c003c and 0x7f0c0047,
     * which no field holds.
     */
    public static final int devide_line_bg = 0x7f0c001f;
    public static final int dim_foreground_disabled_material_dark = 0x7f0c0020;
    public static final int dim_foreground_disabled_material_light = 0x7f0c0021;
    public static final int dim_foreground_material_dark = 0x7f0c0022;
    public static final int dim_foreground_material_light = 0x7f0c0023;
    public static final int foreground_material_dark = 0x7f0c0025;
    public static final int foreground_material_light = 0x7f0c0026;
    public static final int highlighted_text_material_dark = 0x7f0c0027;
    public static final int highlighted_text_material_light = 0x7f0c0028;
    public static final int hint_foreground_material_dark = 0x7f0c0029;
    public static final int hint_foreground_material_light = 0x7f0c002a;

    /**
     * The twelve material_ fields take the consecutive values 0x7f0c002e to 0x7f0c0039, and
     * nav_middle_text below takes the next value.
     */
    public static final int material_blue_grey_800 = 0x7f0c002e;
    public static final int material_blue_grey_900 = 0x7f0c002f;
    public static final int material_blue_grey_950 = 0x7f0c0030;
    public static final int material_deep_teal_200 = 0x7f0c0031;
    public static final int material_deep_teal_500 = 0x7f0c0032;
    public static final int material_grey_100 = 0x7f0c0033;
    public static final int material_grey_300 = 0x7f0c0034;
    public static final int material_grey_50 = 0x7f0c0035;
    public static final int material_grey_600 = 0x7f0c0036;
    public static final int material_grey_800 = 0x7f0c0037;
    public static final int material_grey_850 = 0x7f0c0038;
    public static final int material_grey_900 = 0x7f0c0039;

    public static final int nav_middle_text;

    static {
        // Java requires exactly one assignment to a blank static final in the static initializers,
        // so removing or repeating this line fails the build.
        nav_middle_text = 0x7f0c003a;
    }

    public static final int navigationBarColor = 0x7f0c003b;
    public static final int primary_dark_material_dark = 0x7f0c003d;
    public static final int primary_dark_material_light = 0x7f0c003e;
    public static final int primary_material_dark = 0x7f0c003f;
    public static final int primary_material_light = 0x7f0c0040;
    public static final int primary_text_default_material_dark = 0x7f0c0041;
    public static final int primary_text_default_material_light = 0x7f0c0042;
    public static final int primary_text_disabled_material_dark = 0x7f0c0043;
    public static final int primary_text_disabled_material_light = 0x7f0c0044;
    public static final int ripple_material_dark = 0x7f0c0045;
    public static final int ripple_material_light = 0x7f0c0046;

    public static final int secondary_text_default_material_dark = 0x7f0c0048;
    public static final int secondary_text_default_material_light = 0x7f0c0049;
    public static final int secondary_text_disabled_material_dark = 0x7f0c004a;
    public static final int secondary_text_disabled_material_light = 0x7f0c004b;
    public static final int switch_thumb_disabled_material_dark = 0x7f0c004c;
    public static final int switch_thumb_disabled_material_light = 0x7f0c004d;
    /**
     * These two fields hold the highest values in the class, 0x7f0c005d and 0x7f0c005e. The normal
     * variants after them sit at 0x7f0c004e and 0x7f0c004f.
     */
    public static final int switch_thumb_material_dark = 0x7f0c005d;
    public static final int switch_thumb_material_light = 0x7f0c005e;
    public static final int switch_thumb_normal_material_dark = 0x7f0c004e;
    public static final int switch_thumb_normal_material_light = 0x7f0c004f;
    public static final int textColorPrimary = 0x7f0c0050;
    public static final int toolbar_selected = 0x7f0c0051;
    public static final int windowBackground = 0x7f0c0052;
}
