/*
 * Groups fixed int identifiers by kind into nested static classes that carry only constants, with
 * no methods, and no code here alters any value. Callers read fields such as those in StringIds or
 * DrawableIds directly. Each scalar is a static final int initialised from a literal, so the
 * compiler substitutes the number at each use, and changing one here needs its callers rebuilt.
 * StyleableIds adds int arrays plus index constants that name slots in them, and every AttrIds
 * value is also an entry of one of those arrays.
 */
package resources;

/**
 * A private constructor and the final modifier leave this class usable only as a container for the
 * nested groups; each group follows the same pattern.
 */
public final class ResourceIds {
    private ResourceIds() {}

    /**
     * Seven values in rising order with a jump from 2131755373 to 2131755605 in the middle, so
     * neighbouring constants are not always one apart.
     */
    public static final class StringIds {
        public static final int abc_action_bar_home_description = 2131755365;
        public static final int abc_action_bar_up_description = 2131755366;
        public static final int abc_action_menu_overflow_description = 2131755368;
        public static final int abc_action_mode_done = 2131755371;
        public static final int abc_activity_chooser_view_see_all = 2131755373;
        public static final int abc_search_hint = 2131755605;
        public static final int abc_searchview_description_search = 2131755606;

        private StringIds() {}
    }

    /**
     * The arrays here are read by position, and each constant named ArrayName_something holds that
     * position, counted from zero. For each array these positions run 0 to length minus one, with
     * no slot skipped or shared. Because entries are sorted low to high, adding a value anywhere
     * but the end moves every later entry up one slot, and all index constants for those slots
     * have to move with it.
     */
    public static final class StyleableIds {
        /**
         * Three slots; index 0 reads 16843173 and index 2, the last, reads 2130903081.
         */
        public static final int[] ActionBar = new int[]{16843173, 16843551, 2130903081};
        public static final int ActionBar_background = 0;
        public static final int ActionBar_backgroundStacked = 1;
        public static final int ActionBar_titleTextStyle = 2;
        /**
         * Slot n holds 2130903411 + n for n from 0 to 5, and AttrIds.windowActionBar through
         * windowFixedWidthMinor hold the same numbers in the same order, so the two must be edited
         * together.
         */
        public static final int[] ActionBarWindow = new int[]{2130903411, 2130903412, 2130903413, 2130903414,
                2130903415, 2130903416};
        public static final int ActionBarWindow_windowActionBar = 0;
        public static final int ActionBarWindow_windowActionBarOverlay = 1;
        public static final int ActionBarWindow_windowFixedHeightMajor = 2;
        public static final int ActionBarWindow_windowFixedHeightMinor = 3;
        public static final int ActionBarWindow_windowFixedWidthMajor = 4;
        public static final int ActionBarWindow_windowFixedWidthMinor = 5;
        /**
         * Ten slots: five lower values followed by five that are also declared in AttrIds, so the
         * array stays in ascending order.
         */
        public static final int[] AppCompatTextView = new int[]{16844082, 16844083, 16844095, 16844143,
                16844144, 2130903409, 2130903417, 2130903418, 2130903419, 2130904020};
        /**
         * Declared in alphabetical order of name, not slot order: height (1) comes ahead of width
         * (0), and textSize (2) follows textAppearance (4), so read the number to find a slot.
         */
        public static final int AppCompatTextView_android_layout_height = 1;
        public static final int AppCompatTextView_android_layout_width = 0;
        public static final int AppCompatTextView_android_maxWidth = 3;
        public static final int AppCompatTextView_android_textAppearance = 4;
        public static final int AppCompatTextView_android_textSize = 2;
        public static final int AppCompatTextView_autoSizeMaxTextSize = 5;
        public static final int AppCompatTextView_autoSizeMinTextSize = 6;
        public static final int AppCompatTextView_autoSizePresetSizes = 7;
        public static final int AppCompatTextView_autoSizeStepGranularity = 8;
        public static final int AppCompatTextView_autoSizeTextType = 9;
        /**
         * Twelve slots in ascending order, indexed 0 to 11.
         */
        public static final int[] MenuView = new int[]{16843165, 16843166, 16843169, 16843170, 16843171,
                16843172, 16843265, 16843275, 16844048, 16844049, 16844050, 16844051};
        /**
         * These indices are sorted by name as well; itemTextAppearance = 1 is declared after
         * itemIconDisabledAlpha = 6, and MenuView_android_verticalDivider (3) and
         * MenuView_verticalDivider (11) point at different slots.
         */
        public static final int MenuView_android_headerBackground = 0;
        public static final int MenuView_android_horizontalDivider = 2;
        public static final int MenuView_android_itemBackground = 5;
        public static final int MenuView_android_itemIconDisabledAlpha = 6;
        public static final int MenuView_android_itemTextAppearance = 1;
        public static final int MenuView_android_verticalDivider = 3;
        public static final int MenuView_android_windowAnimationStyle = 4;
        public static final int MenuView_preserveIconSpacing = 7;
        public static final int MenuView_subMenuArrow = 8;
        public static final int MenuView_subMenuHeaderTextAppearance = 9;
        public static final int MenuView_subMenuHeaderTitleTextAppearance = 10;
        public static final int MenuView_verticalDivider = 11;
        /**
         * Two slots whose first value, 16843173, also opens ActionBar; equal numbers in different
         * arrays are told apart only by the array and index a caller uses.
         */
        public static final int[] SwitchCompat = new int[]{16843173, 16844052};
        public static final int SwitchCompat_android_background = 0;
        public static final int SwitchCompat_android_textOn = 1;

        private StyleableIds() {}
    }

    /**
     * One constant in a numeric range of its own; none of the scalar groups here overlaps another,
     * so a given number belongs to one group at most.
     */
    public static final class PluralIds {
        public static final int record_times = 2131689609;

        private PluralIds() {}
    }

    /**
     * Seven rising values; the first is 61 below the second, and the last four end in a short run
     * with small gaps.
     */
    public static final class LayoutIds {
        public static final int abc_action_mode_close_item_material = 2131427364;
        public static final int abc_list_menu_item_icon = 2131427425;
        public static final int abc_list_menu_item_layout = 2131427426;
        public static final int abc_popup_menu_header_item_layout = 2131427433;
        public static final int abc_popup_menu_item_layout = 2131427434;
        public static final int abc_screen_toolbar = 2131427438;
        public static final int abc_select_dialog_material = 2131427439;

        private LayoutIds() {}
    }

    /**
     * A lone constant; as a constant expression it can serve as a switch case label, which a value
     * read from an array cannot.
     */
    public static final class IntegerIds {
        public static final int abc_config_activityShortDur = 2131296276;

        private IntegerIds() {}
    }

    /**
     * Sixty-seven values sorted upward. The first 33 form an unbroken run from 2131230753 to
     * 2131230785; after that the spacing is irregular, so past that run no entry can be computed
     * from its line position.
     */
    public static final class DrawableIds {
        public static final int abc_scrubber_control_off_mtrl_alpha = 2131230753;
        public static final int abc_ab_share_pack_mtrl_alpha = 2131230754;
        public static final int abc_cab_background_internal_bg = 2131230755;
        public static final int abc_ab_share_pack_mtrl_alpha_pressed_focused = 2131230756;
        public static final int abc_cab_background_top_mtrl_alpha = 2131230757;
        public static final int abc_action_bar_item_background_material = 2131230758;
        public static final int abc_ab_share_pack_mtrl_alpha_focused = 2131230759;
        public static final int abc_spinner_mtrl_am_alpha = 2131230760;
        public static final int abc_ratingbar_small_material = 2131230761;
        public static final int abc_spinner_textfield_background_material = 2131230762;
        public static final int abc_ic_menu_paste_mtrl_am_alpha = 2131230763;
        public static final int abc_switch_track_mtrl_alpha = 2131230764;
        public static final int abc_ic_menu_cut_mtrl_alpha = 2131230765;
        public static final int abc_scrubber_primary_mtrl_alpha = 2131230766;
        public static final int abc_ic_ab_back_material = 2131230767;
        public static final int abc_ratingbar_material = 2131230768;
        public static final int abc_vector_test = 2131230769;
        public static final int abc_seekbar_tick_mark_material = 2131230770;
        public static final int abc_textfield_search_default_mtrl_alpha = 2131230771;
        public static final int abc_ic_ab_back_material_black = 2131230772;
        public static final int abc_seekbar_thumb_material = 2131230773;
        public static final int abc_ic_search_api_material = 2131230774;
        public static final int abc_list_divider_material = 2131230775;
        public static final int abc_textfield_default_mtrl_alpha = 2131230776;
        public static final int abc_tab_indicator_mtrl_alpha = 2131230777;
        public static final int abc_textfield_search_activated_mtrl_alpha = 2131230778;
        public static final int abc_list_divider_mtrl_alpha = 2131230779;
        public static final int abc_spinner_mtrl_am_alpha_black = 2131230780;
        public static final int abc_scrubber_primary_mtrl_alpha_black = 2131230781;
        public static final int abc_seekbar_tick_mark_material_black = 2131230782;
        public static final int abc_spinner_textfield_background_material_black = 2131230783;
        public static final int abc_ic_ab_back_material_black_black = 2131230784;
        public static final int abc_seekbar_tick_mark_material_white = 2131230785;
        /**
         * The unbroken run ends here: the previous value is 2131230785, and this one is nine
         * higher.
         */
        public static final int abc_btn_colored_borderless_text_material = 2131230794;
        public static final int abc_text_cursor_material = 2131230796;
        public static final int abc_textfield_search_default_mtrl_alpha_black = 2131230798;
        public static final int abc_text_select_handle_right_mtrl_black = 2131230806;
        public static final int abc_text_cursor_mtrl_alpha_black = 2131230807;
        public static final int abc_textfield_search_activated_mtrl_alpha_black = 2131230819;
        public static final int abc_vector_test_black = 2131230829;
        public static final int abc_text_select_handle_left_mtrl_white = 2131230854;
        public static final int abc_text_select_handle_left_mtrl_black = 2131230883;
        public static final int abc_list_divider_mtrl_alpha_black = 2131230920;
        public static final int abc_btn_borderless_material_white = 2131230939;
        public static final int abc_text_select_handle_right_mtrl_white = 2131230940;
        public static final int abc_btn_borderless_material_black = 2131230951;
        public static final int abc_btn_radio_to_on_mtrl_015_white = 2131230954;
        public static final int abc_ic_menu_paste_mtrl_am_alpha_black_black = 2131230988;
        public static final int abc_ic_menu_cut_mtrl_alpha_black_black = 2131230989;
        public static final int abc_text_cursor_material_black_black = 2131231051;
        public static final int abc_btn_check_material_black_black = 2131231052;
        public static final int abc_btn_default_mtrl_shape_black = 2131231053;
        public static final int abc_text_select_handle_middle_mtrl_black = 2131231054;
        public static final int abc_btn_check_material_black = 2131231083;
        public static final int abc_btn_default_mtrl_shape = 2131231084;
        public static final int abc_btn_radio_material_black = 2131231157;
        public static final int abc_btn_switch_to_on_mtrl_00001_white = 2131231158;
        public static final int abc_text_cursor_material_black = 2131231159;
        public static final int abc_cab_background_top_material_black = 2131231160;
        public static final int abc_item_background_holo_dark = 2131231161;
        public static final int abc_seekbar_tick_mark_material_black_black = 2131231162;
        public static final int abc_seekbar_thumb_material_black = 2131231163;
        public static final int abc_seekbar_track_material_black = 2131231164;
        public static final int abc_tab_indicator_material_white = 2131231170;
        public static final int abc_tab_indicator_material_black = 2131231171;
        public static final int abc_text_select_handle_middle_mtrl_white = 2131231185;
        public static final int abc_text_cursor_material_white = 2131231186;

        private DrawableIds() {}
    }

    /**
     * Twelve back-to-back values from 2131165352 to 2131165363; the k-th field, counting from
     * zero, equals 2131165352 + k.
     */
    public static final class DimenIds {
        public static final int abc_action_bar_content_inset_material = 2131165352;
        public static final int abc_text_size_headline_material = 2131165353;
        public static final int abc_text_size_menu_material = 2131165354;
        public static final int abc_text_size_title_material = 2131165355;
        public static final int abc_action_bar_default_height_material = 2131165356;
        public static final int abc_text_size_display_2_material = 2131165357;
        public static final int abc_text_size_subtitle_material_toolbar = 2131165358;
        public static final int abc_text_size_small_material = 2131165359;
        public static final int abc_text_size_title_material_toolbar = 2131165360;
        public static final int abc_text_size_subhead_material = 2131165361;
        public static final int abc_text_size_display_1_material = 2131165362;
        public static final int abc_text_size_body_2_material = 2131165363;

        private DimenIds() {}
    }

    /**
     * Twenty-two values in two unbroken runs, 2131099731 to 2131099737 (seven) and 2131099968 to
     * 2131099982 (fifteen), with one large jump between them.
     */
    public static final class ColorIds {
        public static final int abc_input_method_navigation_guard = 2131099731;
        public static final int abc_primary_text_disable_only_material_dark = 2131099732;
        public static final int abc_primary_text_material_light = 2131099733;
        public static final int abc_tint_default = 2131099734;
        public static final int abc_secondary_text_material_dark = 2131099735;
        public static final int abc_secondary_text_material_light = 2131099736;
        public static final int abc_tint_edittext = 2131099737;
        public static final int abc_tint_switch_thumb = 2131099968;
        public static final int abc_tint_btn_checkable = 2131099969;
        public static final int abc_primary_text_disable_only_material_light = 2131099970;
        public static final int abc_input_method_navigation_guard_light = 2131099971;
        public static final int abc_primary_text_material_dark = 2131099972;
        public static final int abc_search_url_text = 2131099973;
        public static final int abc_tint_spinner = 2131099974;
        public static final int abc_search_url_text_selected = 2131099975;
        public static final int abc_search_url_text_pressed = 2131099976;
        public static final int abc_tab_indicator_text_v21 = 2131099977;
        public static final int abc_tint_switch_track = 2131099978;
        public static final int abc_hint_foreground_material_light = 2131099979;
        public static final int abc_hint_foreground_material_dark = 2131099980;
        public static final int abc_tint_seek_thumb = 2131099981;
        public static final int abc_highlighted_text_material_dark = 2131099982;

        private ColorIds() {}
    }

    /**
     * Four rising values; 2131034319 and 2131034320 are adjacent, while the last two are spaced
     * further apart.
     */
    public static final class BoolIds {
        public static final int abc_allow_stacked_button_bar = 2131034319;
        public static final int abc_action_bar_embed_tabs = 2131034320;
        public static final int abc_config_actionMenuItemAllCaps = 2131034335;
        public static final int abc_config_allowActionMenuItemTextWithIcon = 2131034337;

        private BoolIds() {}
    }

    /**
     * Twelve rising values, each repeated inside a StyleableIds array: contentInsetStart in
     * ActionBar, the six window fields in ActionBarWindow, and drawableBottomCompat, the three
     * other drawable fields and textAllCaps in AppCompatTextView.
     */
    public static final class AttrIds {
        public static final int contentInsetStart = 2130903081;
        public static final int drawableBottomCompat = 2130903409;
        /**
         * These six consecutive numbers, 2130903411 up to 2130903416, follow the same order as
         * slots 0 to 5 of ActionBarWindow.
         */
        public static final int windowActionBar = 2130903411;
        public static final int windowActionBarOverlay = 2130903412;
        public static final int windowFixedHeightMajor = 2130903413;
        public static final int windowFixedHeightMinor = 2130903414;
        public static final int windowFixedWidthMajor = 2130903415;
        public static final int windowFixedWidthMinor = 2130903416;
        public static final int drawableLeftCompat = 2130903417;
        public static final int drawableRightCompat = 2130903418;
        public static final int drawableTopCompat = 2130903419;
        public static final int textAllCaps = 2130904020;

        private AttrIds() {}
    }
}
