/*
 * Holds int id constants with values from 0x7f0d0000 to 0x7f0d009b, listed roughly in name order.
 * Eleven of them are blank finals declared among the others and assigned together in the static
 * block at the end. Those eleven take the consecutive values 0x7f0d0091 to 0x7f0d009b, just above
 * the largest inline value, 0x7f0d0090.
 */
package com.android.struct;

/**
 * These values are plain ints, so the compiler treats them as interchangeable with those of the
 * other resources classes.
 */
public final class IdResources {
    /**
     * Constant variables like this one are copied into each class that reads them when that class
     * is built.
     */
    public static final int action0 = 0x7f0d0082;
    public static final int action_bar = 0x7f0d004e;
    /**
     * This field holds 0x7f0d0000, the lowest value in the class.
     */
    public static final int action_bar_activity_content = 0x7f0d0000;
    public static final int action_bar_container = 0x7f0d004d;
    public static final int action_bar_root = 0x7f0d0049;
    public static final int action_bar_spinner = 0x7f0d0001;
    public static final int action_bar_subtitle = 0x7f0d002f;
    public static final int action_bar_title = 0x7f0d002e;
    public static final int action_context_bar = 0x7f0d004f;
    public static final int action_divider = 0x7f0d0085;
    public static final int action_menu_divider = 0x7f0d0002;
    public static final int action_menu_presenter = 0x7f0d0003;
    public static final int action_mode_bar = 0x7f0d004b;
    public static final int action_mode_bar_stub = 0x7f0d004a;
    public static final int action_mode_close_button = 0x7f0d0030;
    public static final int activity_chooser_view_content = 0x7f0d0031;
    public static final int alertTitle = 0x7f0d003d;
    public static final int always = 0x7f0d0020;
    public static final int beginning = 0x7f0d001d;
    public static final int both = 0x7f0d0025;
    public static final int buttonPanel = 0x7f0d0038;
    public static final int cancel_action = 0x7f0d006e;
    public static final int checkbox = 0x7f0d0046;
    public static final int chronometer = 0x7f0d0088;
    public static final int collapseActionView = 0x7f0d0021;
    public static final int contentPanel = 0x7f0d003e;
    public static final int custom = 0x7f0d0044;
    public static final int customPanel = 0x7f0d0043;
    public static final int decor_content_parent = 0x7f0d004c;
    public static final int default_activity_button = 0x7f0d0034;
    public static final int disableHome = 0x7f0d0010;
    public static final int disabled = 0x7f0d0026;
    public static final int edit_query = 0x7f0d0050;
    public static final int end = 0x7f0d001e;
    public static final int end_padder = 0x7f0d008d;
    public static final int expand_activities_button = 0x7f0d0032;
    public static final int expanded_menu = 0x7f0d0045;
    /**
     * This is the first of the eleven blank finals. It has no initializer here because the closing
     * static block assigns it, and the build fails if that assignment is missing or repeated.
     */
    public static final int fl_inner;
    public static final int flip = 0x7f0d002c;
    public static final int foot_view_item_tv;
    public static final int gridview = 0x7f0d0004;


    public static final int home = 0x7f0d0005;
    public static final int homeAsUp = 0x7f0d0011;
    public static final int icon = 0x7f0d0036;
    public static final int ifRoom = 0x7f0d0022;
    public static final int image = 0x7f0d0033;
    public static final int info = 0x7f0d008c;
    public static final int item_touch_helper_previous_elevation = 0x7f0d0006;
    public static final int ivError = 0x7f0d008e;
    public static final int line1 = 0x7f0d0086;
    public static final int line3 = 0x7f0d008a;
    public static final int listMode = 0x7f0d000d;
    public static final int list_item = 0x7f0d0035;
    public static final int manualOnly = 0x7f0d0027;
    public static final int media_actions = 0x7f0d0084;
    public static final int middle = 0x7f0d001f;
    /**
     * 0x7f0d0090 is the highest value among the fields set where they are declared.
     */
    public static final int mpbLoading = 0x7f0d0090;
    public static final int multiply = 0x7f0d0018;
    public static final int never = 0x7f0d0023;
    public static final int none = 0x7f0d0012;
    public static final int normal = 0x7f0d000e;
    public static final int parentPanel = 0x7f0d003a;
    public static final int pb_progress;
    public static final int progress_circular = 0x7f0d0007;
    public static final int progress_horizontal = 0x7f0d0008;
    public static final int pullDownFromTop = 0x7f0d0028;
    public static final int pullFromEnd = 0x7f0d0029;
    public static final int pullFromStart = 0x7f0d002a;
    public static final int pullUpFromBottom = 0x7f0d002b;
    /**
     * These four are declared in name order but not in value order: sub_text receives 0x7f0d0095
     * and text receives 0x7f0d0094.
     */
    public static final int pull_to_refresh_image;
    public static final int pull_to_refresh_progress;
    public static final int pull_to_refresh_sub_text;
    public static final int pull_to_refresh_text;
    public static final int radio = 0x7f0d0048;
    public static final int rlLeft;
    public static final int rlMiddle;
    public static final int rlRight;

    public static final int rotate = 0x7f0d002d;
    public static final int screen = 0x7f0d0019;
    public static final int scrollIndicatorDown = 0x7f0d0042;
    public static final int scrollIndicatorUp = 0x7f0d003f;
    /**
     * scrollView and the next field, scrollview, differ only in letter case. They are distinct
     * fields with different values, and using the wrong one still compiles.
     */
    public static final int scrollView = 0x7f0d0040;
    public static final int scrollview = 0x7f0d0009;
    public static final int search_badge = 0x7f0d0052;
    public static final int search_bar = 0x7f0d0051;
    public static final int search_button = 0x7f0d0053;
    public static final int search_close_btn = 0x7f0d0058;
    public static final int search_edit_frame = 0x7f0d0054;
    public static final int search_go_btn = 0x7f0d005a;
    public static final int search_mag_icon = 0x7f0d0055;
    public static final int search_plate = 0x7f0d0056;
    public static final int search_src_text = 0x7f0d0057;
    public static final int search_voice_btn = 0x7f0d005b;
    public static final int select_dialog_listview = 0x7f0d005c;
    public static final int shortcut = 0x7f0d0047;
    public static final int showCustom = 0x7f0d0013;
    public static final int showHome = 0x7f0d0014;
    /**
     * This line declares two fields, showTitle and spacer.
     */
    public static final int showTitle = 0x7f0d0015;    public static final int spacer = 0x7f0d0039;
    public static final int split_action_bar = 0x7f0d000a;
    public static final int src_atop = 0x7f0d001a;
    public static final int src_in = 0x7f0d001b;
    public static final int src_over = 0x7f0d001c;
    public static final int status_bar_latest_event_content = 0x7f0d0083;
    public static final int submit_area = 0x7f0d0059;
    public static final int tabMode = 0x7f0d000f;
    public static final int text = 0x7f0d008b;
    public static final int text2 = 0x7f0d0089;
    public static final int textSpacerNoButtons = 0x7f0d0041;
    public static final int time = 0x7f0d0087;
    public static final int title = 0x7f0d0037;
    public static final int title_template = 0x7f0d003c;
    /**
     * Blank finals such as this one are read from the class at run time and cannot be used as
     * switch case labels.
     */
    public static final int toolbarCustom;
    public static final int topPanel = 0x7f0d003b;
    public static final int tvError = 0x7f0d008f;
    public static final int up = 0x7f0d000b;
    public static final int useLogo = 0x7f0d0016;
    public static final int webview = 0x7f0d000c;
    public static final int withText = 0x7f0d0024;
    public static final int wrap_content = 0x7f0d0017;

    static {
        // Runs once, when the class is initialized. Reading any of these eleven fields triggers
        // that, while reading a constant variable does not. The assignments here need not follow
        // declaration order.
        fl_inner = 0x7f0d0091;
        foot_view_item_tv = 0x7f0d0097;
        pb_progress = 0x7f0d0096;
        pull_to_refresh_image = 0x7f0d0092;
        pull_to_refresh_progress = 0x7f0d0093;
        pull_to_refresh_sub_text = 0x7f0d0095;
        pull_to_refresh_text = 0x7f0d0094;
        rlLeft = 0x7f0d0099;
        rlMiddle = 0x7f0d009a;
        rlRight = 0x7f0d009b;
        // The three rl fields and toolbarCustom take the top four values, 0x7f0d0098 to
        // 0x7f0d009b.
        toolbarCustom = 0x7f0d0098;
    }
}
