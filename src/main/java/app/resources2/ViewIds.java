/*
 * Declares a flat table of named int constants for views, with no methods and no state. Each field
 * is static final with a literal initializer, so javac treats it as a compile-time constant and
 * copies the number into every class that reads it. A changed value therefore reaches a caller
 * only after that caller is recompiled. All values are distinct, so any of them can appear
 * together as case labels in one switch.
 */
package app.resources2;

/**
 * No constructor is declared, so Java supplies a public no-argument one; an instance carries no
 * fields, and all use goes through the static constants.
 */
public final class ViewIds {
   /**
    * This value is one below accessibility_custom_action_0, so the first 33 fields fill the
    * unbroken range 2131361808 to 2131361840.
    */
   public static final int accessibility_action_clickable_span = 2131361808;
   /**
    * The custom_action names run from 0 to 31 on 32 consecutive values, but they follow lexical
    * name order rather than suffix order: _0, _1, _10 to _19, _2, _20 to _29, _3, _30, _31, _4 to
    * _9.
    */
   public static final int accessibility_custom_action_0 = 2131361809;
   public static final int accessibility_custom_action_1 = 2131361810;
   /**
    * Because of that order, suffix arithmetic fails: accessibility_custom_action_0 plus 5 gives
    * 2131361814, which is accessibility_custom_action_13, while accessibility_custom_action_5
    * holds 2131361836. Mapping an index to its constant needs an explicit name-by-name mapping.
    */
   public static final int accessibility_custom_action_10 = 2131361811;
   public static final int accessibility_custom_action_11 = 2131361812;
   public static final int accessibility_custom_action_12 = 2131361813;
   public static final int accessibility_custom_action_13 = 2131361814;
   public static final int accessibility_custom_action_14 = 2131361815;
   public static final int accessibility_custom_action_15 = 2131361816;
   public static final int accessibility_custom_action_16 = 2131361817;
   public static final int accessibility_custom_action_17 = 2131361818;
   public static final int accessibility_custom_action_18 = 2131361819;
   public static final int accessibility_custom_action_19 = 2131361820;
   /**
    * This holds 2131361821, eleven above _1 at 2131361810, because the ten names _10 to _19 sort
    * between them.
    */
   public static final int accessibility_custom_action_2 = 2131361821;
   public static final int accessibility_custom_action_20 = 2131361822;
   public static final int accessibility_custom_action_21 = 2131361823;
   public static final int accessibility_custom_action_22 = 2131361824;
   public static final int accessibility_custom_action_23 = 2131361825;
   public static final int accessibility_custom_action_24 = 2131361826;
   public static final int accessibility_custom_action_25 = 2131361827;
   public static final int accessibility_custom_action_26 = 2131361828;
   public static final int accessibility_custom_action_27 = 2131361829;
   public static final int accessibility_custom_action_28 = 2131361830;
   public static final int accessibility_custom_action_29 = 2131361831;
   public static final int accessibility_custom_action_3 = 2131361832;
   public static final int accessibility_custom_action_30 = 2131361833;
   public static final int accessibility_custom_action_31 = 2131361834;
   public static final int accessibility_custom_action_4 = 2131361835;
   public static final int accessibility_custom_action_5 = 2131361836;
   public static final int accessibility_custom_action_6 = 2131361837;
   public static final int accessibility_custom_action_7 = 2131361838;
   public static final int accessibility_custom_action_8 = 2131361839;
   public static final int accessibility_custom_action_9 = 2131361840;
   /**
    * Here the values jump from 2131361840 to 2131361875, and no field takes a value in between;
    * action_bar through action_bar_title then take the seven consecutive values 2131361875 to
    * 2131361881.
    */
   public static final int action_bar = 2131361875;
   public static final int action_bar_activity_content = 2131361876;
   public static final int action_bar_container = 2131361877;
   public static final int action_bar_root = 2131361878;
   public static final int action_bar_spinner = 2131361879;
   public static final int action_bar_subtitle = 2131361880;
   public static final int action_bar_title = 2131361881;
   /**
    * From here on the values often skip, for example from 2131361937 to 2131361947 between
    * action_context_bar and action_divider, so names that sit next to each other need not have
    * adjacent values.
    */
   public static final int action_container = 2131361936;
   public static final int action_context_bar = 2131361937;
   public static final int action_divider = 2131361947;
   public static final int action_image = 2131361949;
   public static final int action_menu_divider = 2131361951;
   public static final int action_menu_presenter = 2131361952;
   public static final int action_mode_bar = 2131361956;
   public static final int action_mode_bar_stub = 2131361957;
   public static final int action_mode_close_button = 2131361958;
   /**
    * This entry stands outside both name order and value order. Its value 2131362017 is above
    * alertTitle at 2131362011 and below async at 2131362117, so a walk of the fields in
    * declaration order sees a drop from here to action_text at 2131362001. It is the only place
    * where values fall in the listing.
    */
   public static final int amu_text = 2131362017;
   public static final int action_text = 2131362001;
   public static final int actions = 2131362005;
   public static final int activity_chooser_view_content = 2131362006;
   public static final int add = 2131362007;
   public static final int adjust_height = 2131362009;
   public static final int adjust_width = 2131362010;
   public static final int alertTitle = 2131362011;
   public static final int async = 2131362117;
   public static final int auto = 2131362118;
   public static final int blocking = 2131362146;
   public static final int buttonPanel = 2131362228;
   public static final int checkbox = 2131362274;
   public static final int checked = 2131362275;
   public static final int chronometer = 2131362276;
   public static final int content = 2131362292;
   public static final int contentPanel = 2131362293;
   public static final int custom = 2131362310;
   public static final int customPanel = 2131362311;
   public static final int dark = 2131362323;
   public static final int decor_content_parent = 2131362328;
   public static final int default_activity_button = 2131362329;
   public static final int dialog_button = 2131362340;
   public static final int edit_query = 2131362361;
   public static final int expand_activities_button = 2131362375;
   public static final int expanded_menu = 2131362376;
   public static final int forever = 2131362391;
   public static final int fragment_container_view_tag = 2131362393;
   public static final int group_divider = 2131362418;
   public static final int home = 2131362460;
   public static final int hybrid = 2131362464;
   public static final int icon = 2131362474;
   public static final int icon_group = 2131362476;
   public static final int icon_only = 2131362477;
   public static final int image = 2131362489;
   public static final int info = 2131362497;
   public static final int italic = 2131362503;
   public static final int light = 2131362569;
   public static final int line1 = 2131362570;
   public static final int line3 = 2131362571;
   public static final int listMode = 2131362573;
   public static final int list_item = 2131362574;
   public static final int message = 2131362695;
   public static final int multiply = 2131362731;
   public static final int none = 2131362883;
   public static final int normal = 2131362884;
   public static final int notification_background = 2131362886;
   public static final int notification_main_column = 2131362887;
   public static final int notification_main_column_container = 2131362888;
   public static final int off = 2131362890;
   public static final int on = 2131362891;
   public static final int parentPanel = 2131362902;
   public static final int progress_circular = 2131362928;
   public static final int progress_horizontal = 2131362929;
   public static final int radio = 2131362936;
   public static final int right_icon = 2131362959;
   public static final int right_side = 2131362960;
   public static final int satellite = 2131362982;
   public static final int screen = 2131362990;
   public static final int scrollIndicatorDown = 2131362992;
   public static final int scrollIndicatorUp = 2131362993;
   public static final int scrollView = 2131362994;
   public static final int search_badge = 2131362999;
   public static final int search_bar = 2131363000;
   public static final int search_button = 2131363002;
   public static final int search_close_btn = 2131363003;
   public static final int search_edit_frame = 2131363005;
   public static final int search_go_btn = 2131363007;
   public static final int search_mag_icon = 2131363010;
   public static final int search_plate = 2131363011;
   public static final int search_src_text = 2131363012;
   public static final int search_voice_btn = 2131363026;
   public static final int select_dialog_listview = 2131363029;
   public static final int shortcut = 2131363034;
   public static final int spacer = 2131363055;
   public static final int special_effects_controller_view_tag = 2131363056;
   public static final int split_action_bar = 2131363058;
   public static final int src_atop = 2131363064;
   public static final int src_in = 2131363065;
   public static final int src_over = 2131363066;
   public static final int standard = 2131363067;
   public static final int submenuarrow = 2131363079;
   public static final int submit_area = 2131363080;
   public static final int tabMode = 2131363099;
   /**
    * The tag_ fields from here through tag_window_insets_animation_callback fill the 13
    * consecutive values 2131363101 to 2131363113, again in name order, and terrain carries on at
    * 2131363114.
    */
   public static final int tag_accessibility_actions = 2131363101;
   public static final int tag_accessibility_clickable_spans = 2131363102;
   public static final int tag_accessibility_heading = 2131363103;
   public static final int tag_accessibility_pane_title = 2131363104;
   public static final int tag_on_apply_window_listener = 2131363105;
   public static final int tag_on_receive_content_listener = 2131363106;
   public static final int tag_on_receive_content_mime_types = 2131363107;
   public static final int tag_screen_reader_focusable = 2131363108;
   public static final int tag_state_description = 2131363109;
   public static final int tag_transition_group = 2131363110;
   public static final int tag_unhandled_key_event_manager = 2131363111;
   public static final int tag_unhandled_key_listeners = 2131363112;
   public static final int tag_window_insets_animation_callback = 2131363113;
   public static final int terrain = 2131363114;
   /**
    * text and text2 are consecutive, but text2 and textSpacerNoButtons differ by two, 2131363116
    * to 2131363118.
    */
   public static final int text = 2131363115;
   public static final int text2 = 2131363116;
   public static final int textSpacerNoButtons = 2131363118;
   public static final int textSpacerNoTitle = 2131363119;
   public static final int time = 2131363170;
   public static final int title = 2131363171;
   public static final int titleDividerNoCustom = 2131363172;
   public static final int title_template = 2131363174;
   public static final int topPanel = 2131363178;
   /**
    * This is the largest step between neighbouring values in the table: topPanel holds 2131363178
    * and unchecked holds 2131363426, a difference of 248.
    */
   public static final int unchecked = 2131363426;
   public static final int uniform = 2131363427;
   public static final int up = 2131363430;
   public static final int view_tree_lifecycle_owner = 2131363466;
   public static final int view_tree_saved_state_registry_owner = 2131363468;
   public static final int view_tree_view_model_store_owner = 2131363469;
   public static final int visible_removing_fragment_view_tag = 2131363471;
   public static final int webview = 2131363475;
   public static final int wide = 2131363478;
   public static final int window = 2131363479;
   /**
    * This is the largest value; the smallest is accessibility_action_clickable_span at 2131361808,
    * so all 167 fields fall within a span of 1677 integers.
    */
   public static final int wrap_content = 2131363484;
}
