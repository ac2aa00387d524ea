/*
 * Declares a table of named int constants and nothing else: there are no methods, no instance
 * state and no code here that reads or changes a value. Other code reads each field as
 * ResourceIds.name. Every field is public static final with a literal initializer, so javac treats
 * it as a compile-time constant and copies the number into each class that uses it; a changed
 * value reaches those classes only after they are recompiled. Each value starts with 0x7f0a and
 * lies between 0x7f0a0001 and 0x7f0a069f, so every one is a positive int. Fields mostly rise in
 * value in list order, but the values have gaps and a few spots where a later field holds a
 * smaller value, so no id should be worked out from another by arithmetic or by position.
 */
package app.resources;

/**
 * The class is final, so no subclass can declare a field of the same name that hides one of these.
 * Every member is static, so callers go through the class name and never need an instance.
 */
public final class ResourceIds {
        /**
         * This is the smallest value in the table. In decimal it is 2131361793, which is
         * 0x7f0a0000 (2131361792) plus 1, and that decimal form is what a log or debugger shows
         * when it prints the int.
         */
        public static final int BOTTOM_END = 0x7f0a0001;

        /**
         * Holds the value one above BOTTOM_END even though END comes before START here; the
         * numbers follow list order, not any pairing the names suggest.
         */
        public static final int BOTTOM_START = 0x7f0a0002;

        /**
         * The value steps from 0x7f0a0002 straight to 0x7f0a0006, so BOTTOM_START + 1 is not this
         * constant. Code that walks ids by adding one would land on a value that no field here
         * uses.
         */
        public static final int NO_DEBUG = 0x7f0a0006;

        /**
         * Another step: NO_DEBUG is 0x7f0a0006 and this is 0x7f0a0008. The three SHOW_ fields that
         * begin here hold 0x7f0a0008, 0x7f0a0009 and 0x7f0a000a in a row.
         */
        public static final int SHOW_ALL = 0x7f0a0008;

        /**
         * A range test such as SHOW_ALL <= id && id <= SHOW_PROGRESS matches exactly this field
         * and its two neighbours today, but it would also match any field later given a value in
         * that span.
         */
        public static final int SHOW_PATH = 0x7f0a0009;

        /**
         * In decimal this is 2131361802 (base 2131361792 plus 10). The next field, TOP_END, jumps
         * to 0x7f0a000c.
         */
        public static final int SHOW_PROGRESS = 0x7f0a000a;

        /**
         * TOP_END and TOP_START are consecutive (0x7f0a000c, then 0x7f0a000d), just like the
         * BOTTOM_ pair, yet the step from the SHOW_ group comes before them.
         */
        public static final int TOP_END = 0x7f0a000c;

        /**
         * TOP_START is 0x7f0a000d. The next two fields hold 0x7f0a000f and 0x7f0a000e in that
         * order, so the values stop rising for one step right after this line.
         */
        public static final int TOP_START = 0x7f0a000d;

        /**
         * This field is listed before about but holds the larger value (0x7f0a000f against
         * 0x7f0a000e). Sorting these fields by value would swap the two, and a binary search over
         * list order would miss one of them.
         */
        public static final int accelerate = 0x7f0a000f;

        /**
         * This value, 0x7f0a000e (decimal 2131361806), fills the slot between TOP_START and
         * accelerate, so the three values 0x0d, 0x0e and 0x0f are still consecutive, only not in
         * list order.
         */
        public static final int about = 0x7f0a000e;
        /**
         * In decimal this is 2131361808. The values rise by one at a time again from here through
         * the whole accessibility_custom_action_ series that follows.
         */
        public static final int accessibility_action_clickable_span = 0x7f0a0010;

        /**
         * The accessibility_custom_action_ fields fill 0x7f0a0011 through 0x7f0a0030 in the string
         * order of their suffixes, not in numeric order. So _0 + 2 gives 0x7f0a0013, which is _10,
         * while _2 really holds 0x7f0a001d.
         */
        public static final int accessibility_custom_action_0 = 0x7f0a0011;

        /**
         * _1 happens to be _0 + 1 (0x7f0a0012), but this is only because "1" sorts right after
         * "0"; the very next value, 0x7f0a0013, belongs to _10, not _2.
         */
        public static final int accessibility_custom_action_1 = 0x7f0a0012;

        /**
         * _10 holds 0x7f0a0013, only two above _0. The ten fields _10 through _19 take 0x7f0a0013
         * through 0x7f0a001c before _2 gets a value.
         */
        public static final int accessibility_custom_action_10 = 0x7f0a0013;

        public static final int accessibility_custom_action_11 = 0x7f0a0014;

        public static final int accessibility_custom_action_12 = 0x7f0a0015;

        public static final int accessibility_custom_action_13 = 0x7f0a0016;

        public static final int accessibility_custom_action_14 = 0x7f0a0017;

        public static final int accessibility_custom_action_15 = 0x7f0a0018;

        public static final int accessibility_custom_action_16 = 0x7f0a0019;

        public static final int accessibility_custom_action_17 = 0x7f0a001a;

        public static final int accessibility_custom_action_18 = 0x7f0a001b;

        /**
         * _19 holds 0x7f0a001c, and the next field, _2, follows it with 0x7f0a001d, because "19"
         * sorts before "2" when compared as text.
         */
        public static final int accessibility_custom_action_19 = 0x7f0a001c;

        /**
         * _2 is 12 above _0 (0x1d minus 0x11), not 2. A lookup from an index n to an id needs a
         * table keyed by n rather than _0 + n.
         */
        public static final int accessibility_custom_action_2 = 0x7f0a001d;

        /**
         * _20 through _29 fill 0x7f0a001e through 0x7f0a0027, one apart each, so _20 + k equals
         * _2k only for k from 0 to 9 and only while this block keeps its present layout.
         */
        public static final int accessibility_custom_action_20 = 0x7f0a001e;

        public static final int accessibility_custom_action_21 = 0x7f0a001f;

        public static final int accessibility_custom_action_22 = 0x7f0a0020;

        public static final int accessibility_custom_action_23 = 0x7f0a0021;

        public static final int accessibility_custom_action_24 = 0x7f0a0022;

        public static final int accessibility_custom_action_25 = 0x7f0a0023;

        public static final int accessibility_custom_action_26 = 0x7f0a0024;

        public static final int accessibility_custom_action_27 = 0x7f0a0025;

        public static final int accessibility_custom_action_28 = 0x7f0a0026;

        public static final int accessibility_custom_action_29 = 0x7f0a0027;

        /**
         * _3 holds 0x7f0a0028, 23 above _0. The next field, _30, takes 0x7f0a0029, again because
         * of text order.
         */
        public static final int accessibility_custom_action_3 = 0x7f0a0028;

        /**
         * _30 and _31 sit at 0x7f0a0029 and 0x7f0a002a, between _3 and _4. So _4 is 26 above _0,
         * not 4.
         */
        public static final int accessibility_custom_action_30 = 0x7f0a0029;

        public static final int accessibility_custom_action_31 = 0x7f0a002a;

        /**
         * _4 through _9 take 0x7f0a002b through 0x7f0a0030 in a row, so _4 + k equals _(4+k) for k
         * from 0 to 5: for example _4 + 5 is 0x7f0a0030, which is _9.
         */
        public static final int accessibility_custom_action_4 = 0x7f0a002b;

        public static final int accessibility_custom_action_5 = 0x7f0a002c;

        public static final int accessibility_custom_action_6 = 0x7f0a002d;

        public static final int accessibility_custom_action_7 = 0x7f0a002e;

        public static final int accessibility_custom_action_8 = 0x7f0a002f;

        /**
         * _9 holds 0x7f0a0030 (decimal 2131361840), the highest value of the series. The 32 fields
         * _0 to _31 therefore fill exactly the 32 values from 0x7f0a0011 to 0x7f0a0030 with no
         * gap.
         */
        public static final int accessibility_custom_action_9 = 0x7f0a0030;

        /**
         * This field, action, and actions further down (0x7f0a00d5) differ only by the trailing s
         * and hold values 164 apart, so a typo between them yields a valid but different id.
         */
        public static final int action = 0x7f0a0031;

        /**
         * action0 follows action with 0x7f0a0032. It is a separate field; no action1 or higher
         * follows it, so it does not start a numbered run.
         */
        public static final int action0 = 0x7f0a0032;

        /**
         * actionDown, actionDownUp and actionUp hold 0x7f0a0033, 0x7f0a0034 and 0x7f0a0035. The
         * combined name sits between the two single ones only because of text order.
         */
        public static final int actionDown = 0x7f0a0033;

        public static final int actionDownUp = 0x7f0a0034;

        /**
         * actionUp is 0x7f0a0035. The fields that begin with action_ start at the next value,
         * 0x7f0a0036.
         */
        public static final int actionUp = 0x7f0a0035;

        /**
         * The fields that begin with action_ and contain _to_ each hold their own value; a name
         * that reads as a pair of places does not make its value depend on the values of fields
         * with those place names.
         */
        public static final int action_add_cado_on_boarding_to_scan_card = 0x7f0a0036;

        public static final int action_add_cado_to_dashboard = 0x7f0a0037;

        public static final int action_add_comiteo_to_dashboard = 0x7f0a0038;

        public static final int action_add_telbetra_to_dashboard = 0x7f0a0039;

        /**
         * This field holds 0x7f0a003a. Its name ends in _v2 but no field of the same name without
         * _v2 comes before it, so not every _v2 field has a partner.
         */
        public static final int action_add_to_wallet_welcome_to_result_card_manager_v2 = 0x7f0a003a;

        /**
         * This field and the _v2 field on the next line hold 0x7f0a003b and 0x7f0a003c, so here
         * the _v2 form is exactly one above the plain form.
         */
        public static final int action_address_result_jaltebex_to_card_manager = 0x7f0a003b;

        /**
         * 0x7f0a003c is one above the plain form. That plus-one relation between a plain field and
         * its _v2 twin holds only where the two are listed side by side; the card_manager actions
         * further down differ by 14 or 15.
         */
        public static final int action_address_result_jaltebex_to_card_manager_v2 = 0x7f0a003c;

        /**
         * Values keep rising in list order through the fields that begin with action_j (0x7f0a003d
         * up to 0x7f0a0052), even though those names sort after action_bar as plain text. List
         * order, not name order, is the order of the values.
         */
        public static final int action_jaltebex_card_migration_to_validation = 0x7f0a003d;

        public static final int action_jaltebex_card_migration_validation_to_notifications = 0x7f0a003e;

        public static final int action_jaltebex_donation_address_form_to_confirmation = 0x7f0a003f;

        public static final int action_jaltebex_donation_confirmation_to_result = 0x7f0a0040;

        public static final int action_jaltebex_donation_receive_tax_return_doc_to_address_form = 0x7f0a0041;

        public static final int action_jaltebex_donation_receive_tax_return_doc_to_confirmation = 0x7f0a0042;

        public static final int action_jaltebex_donation_result_to_account = 0x7f0a0043;

        /**
         * The donation-related fields just above and on this line fill 0x7f0a003f through
         * 0x7f0a0045 in a row; their names do not follow the order in which any flow might visit
         * them.
         */
        public static final int action_jaltebex_donation_to_address_form = 0x7f0a0044;

        public static final int action_jaltebex_donation_to_receive_tax_return_doc = 0x7f0a0045;

        public static final int action_jaltebex_hub_to_bimpli_plus_amount_creation = 0x7f0a0046;

        public static final int action_jaltebex_hub_to_bimpli_plus_param = 0x7f0a0047;

        public static final int action_jaltebex_hub_to_bimpli_plus_teasing = 0x7f0a0048;

        public static final int action_jaltebex_hub_to_donation_association = 0x7f0a0049;

        public static final int action_jaltebex_hub_to_liberte_plus = 0x7f0a004a;

        public static final int action_jaltebex_hub_to_more_info = 0x7f0a004b;

        /**
         * The five pin_code fields starting here take 0x7f0a004c through 0x7f0a0050 in a row, in
         * text order of their suffixes.
         */
        public static final int action_jaltebex_pin_code_address = 0x7f0a004c;

        public static final int action_jaltebex_pin_code_new_address_result = 0x7f0a004d;

        public static final int action_jaltebex_pin_code_phone_number_expired = 0x7f0a004e;

        public static final int action_jaltebex_pin_code_phone_number_password = 0x7f0a004f;

        public static final int action_jaltebex_pin_code_phone_number_result = 0x7f0a0050;

        /**
         * This field and the next hold 0x7f0a0051 and 0x7f0a0052. The value after them,
         * 0x7f0a0053, goes to action_bar.
         */
        public static final int action_jalvilia_no_recipes_bottom_sheet = 0x7f0a0051;

        public static final int action_jalvilia_question_info_bottom_sheet = 0x7f0a0052;

        /**
         * action_bar holds 0x7f0a0053 (decimal 2131361875). It and the six action_bar_ fields
         * below fill 0x7f0a0053 through 0x7f0a0059 in a row.
         */
        public static final int action_bar = 0x7f0a0053;

        /**
         * A test action_bar <= id && id <= action_bar_title covers exactly the seven action_bar
         * fields as listed, but it relies on no other field being given a value inside that span.
         */
        public static final int action_bar_activity_content = 0x7f0a0054;

        public static final int action_bar_container = 0x7f0a0055;

        public static final int action_bar_root = 0x7f0a0056;

        public static final int action_bar_spinner = 0x7f0a0057;

        public static final int action_bar_subtitle = 0x7f0a0058;

        /**
         * action_bar_title is 0x7f0a0059, the last of the action_bar run. The next value,
         * 0x7f0a005a, starts a run of fields with a different prefix.
         */
        public static final int action_bar_title = 0x7f0a0059;

        public static final int action_bimpli_add_product_to_cado_on_boarding = 0x7f0a005a;

        public static final int action_bimpli_add_product_to_scan_card = 0x7f0a005b;

        public static final int action_bimpli_card_block_permanent_bottom_sheet_to_card_block = 0x7f0a005c;

        public static final int action_bimpli_card_block_permanent_to_result = 0x7f0a005d;

        public static final int action_bimpli_marketing_article_details_to_other_article = 0x7f0a005e;

        /**
         * The fields from 0x7f0a005f through 0x7f0a006c share a single prefix and rise one at a
         * time in text order of their suffixes, so closing comes before contact, and param before
         * webview.
         */
        public static final int action_bimpli_plus_closing_confirmation_to_apz_hub = 0x7f0a005f;

        public static final int action_bimpli_plus_closing_error_to_contact_form = 0x7f0a0060;

        public static final int action_bimpli_plus_closing_to_confirmation = 0x7f0a0061;

        public static final int action_bimpli_plus_contact_form_to_user_profile = 0x7f0a0062;

        public static final int action_bimpli_plus_contact_to_add_card = 0x7f0a0063;

        public static final int action_bimpli_plus_contact_to_rgpd = 0x7f0a0064;

        public static final int action_bimpli_plus_contact_to_webview = 0x7f0a0065;

        public static final int action_bimpli_plus_param_to_amount_update = 0x7f0a0066;

        public static final int action_bimpli_plus_param_to_closing = 0x7f0a0067;

        public static final int action_bimpli_plus_param_to_closing_ineligible = 0x7f0a0068;

        public static final int action_bimpli_plus_param_to_contact_form = 0x7f0a0069;

        public static final int action_bimpli_plus_param_to_max_amount = 0x7f0a006a;

        public static final int action_bimpli_plus_webview_to_bimpli_plus_amount = 0x7f0a006b;

        public static final int action_bimpli_plus_webview_to_bimpli_plus_parameters = 0x7f0a006c;

        /**
         * The next five fields hold 0x7f0a006d through 0x7f0a0071 in a row; the one named
         * ..._to_to_pdf_viewer is spelled with a doubled _to_ and must be referred to by that
         * exact name.
         */
        public static final int action_cado_physical_block_to_cado_global_hub = 0x7f0a006d;

        public static final int action_cado_spend_to_add_to_wallet_result = 0x7f0a006e;

        public static final int action_cado_spend_to_ask_numbers_card = 0x7f0a006f;

        public static final int action_cado_spend_to_cado_global_hub = 0x7f0a0070;

        public static final int action_cado_spend_to_to_pdf_viewer = 0x7f0a0071;

        /**
         * The fields from here to action_card_manager_to_request_physical_card fill 0x7f0a0072
         * through 0x7f0a007f, which is 14 values. In decimal this first one is 2131361906.
         */
        public static final int action_card_manager_to_add_product = 0x7f0a0072;

        public static final int action_card_manager_to_add_to_wallet_result = 0x7f0a0073;

        public static final int action_card_manager_to_add_to_wallet_welcome = 0x7f0a0074;

        public static final int action_card_manager_to_ask_numbers_card = 0x7f0a0075;

        public static final int action_card_manager_to_bimpli_plus_amount_creation = 0x7f0a0076;

        public static final int action_card_manager_to_bimpli_plus_param = 0x7f0a0077;

        public static final int action_card_manager_to_bimpli_plus_teasing = 0x7f0a0078;

        /**
         * This is 0x7f0a0079. In this plain block there is no field ending in _to_card_block by
         * itself, unlike the _v2 block below, so the two blocks do not line up one to one.
         */
        public static final int action_card_manager_to_card_block_bottom_sheet = 0x7f0a0079;

        public static final int action_card_manager_to_card_block_permanent_bottom_sheet = 0x7f0a007a;

        public static final int action_card_manager_to_card_block_permanent_when_order_bottom_sheet = 0x7f0a007b;

        /**
         * This is 0x7f0a007c. Its _v2 counterpart is 0x7f0a008b, 15 apart, while
         * action_card_manager_to_add_product and its _v2 counterpart are only 14 apart.
         */
        public static final int action_card_manager_to_multi_card_details = 0x7f0a007c;

        public static final int action_card_manager_to_pin_code_number_phone_password = 0x7f0a007d;

        public static final int action_card_manager_to_pin_code_phone_number = 0x7f0a007e;

        /**
         * 0x7f0a007f is the last value of the plain card_manager block. The _v2 block starts at
         * the very next value, 0x7f0a0080.
         */
        public static final int action_card_manager_to_request_physical_card = 0x7f0a007f;

        /**
         * 0x7f0a0080 (decimal 2131361920) is 0x7f0a0072 + 14. The _v2 fields up to the
         * bimpli_plus_teasing one sit 14 above their plain partners.
         */
        public static final int action_card_manager_v2_to_add_product = 0x7f0a0080;

        public static final int action_card_manager_v2_to_add_to_wallet_result = 0x7f0a0081;

        public static final int action_card_manager_v2_to_add_to_wallet_welcome = 0x7f0a0082;

        public static final int action_card_manager_v2_to_ask_numbers_card = 0x7f0a0083;

        public static final int action_card_manager_v2_to_bimpli_plus_amount_creation = 0x7f0a0084;

        public static final int action_card_manager_v2_to_bimpli_plus_param = 0x7f0a0085;

        public static final int action_card_manager_v2_to_bimpli_plus_teasing = 0x7f0a0086;

        /**
         * This field has no plain partner. Because it sorts between ..._teasing and
         * ..._card_block_bottom_sheet, every _v2 field after it sits 15 above its plain partner
         * instead of 14, so the offset cannot be used as a fixed rule.
         */
        public static final int action_card_manager_v2_to_card_block = 0x7f0a0087;

        public static final int action_card_manager_v2_to_card_block_bottom_sheet = 0x7f0a0088;

        public static final int action_card_manager_v2_to_card_block_permanent_bottom_sheet = 0x7f0a0089;

        public static final int action_card_manager_v2_to_card_block_permanent_when_order_bottom_sheet = 0x7f0a008a;

        /**
         * 0x7f0a008b minus the plain form's 0x7f0a007c is 15, which shows the shift caused by the
         * extra field just above.
         */
        public static final int action_card_manager_v2_to_multi_card_details = 0x7f0a008b;

        public static final int action_card_manager_v2_to_pin_code_number_phone_password = 0x7f0a008c;

        public static final int action_card_manager_v2_to_pin_code_phone_number = 0x7f0a008d;

        /**
         * 0x7f0a008e closes the _v2 block. The plain form of this name holds 0x7f0a007f, 15 below.
         */
        public static final int action_card_manager_v2_to_request_physical_card = 0x7f0a008e;

        /**
         * 0x7f0a008f comes right after the _v2 block, so a range test from the plain block's first
         * value to the _v2 block's last value covers 29 fields and nothing else today.
         */
        public static final int action_check_user_password = 0x7f0a008f;

        public static final int action_container = 0x7f0a0090;

        public static final int action_context_bar = 0x7f0a0091;

        /**
         * The nine fields beginning with action_dashboard_to_ take 0x7f0a0092 through 0x7f0a009a
         * in a row.
         */
        public static final int action_dashboard_to_jaltebex_ecard_welcome = 0x7f0a0092;

        public static final int action_dashboard_to_jaltebex_hub = 0x7f0a0093;

        public static final int action_dashboard_to_bimpli_plus_param = 0x7f0a0094;

        public static final int action_dashboard_to_bimpli_plus_teasing = 0x7f0a0095;

        public static final int action_dashboard_to_bimpli_plus_webview = 0x7f0a0096;

        public static final int action_dashboard_to_cado_hub = 0x7f0a0097;

        public static final int action_dashboard_to_cado_spend = 0x7f0a0098;

        public static final int action_dashboard_to_e_card_manufacturing_info = 0x7f0a0099;

        /**
         * 0x7f0a009a is the last of the action_dashboard_to_ run. action_divider takes the next
         * value even though its name has no shared prefix with the run.
         */
        public static final int action_dashboard_to_spend = 0x7f0a009a;

        /**
         * action_divider (0x7f0a009b), action_menu_divider (0x7f0a009f), group_divider
         * (0x7f0a0272) and v_divider (0x7f0a066f) are four separate constants; a name fragment
         * does not link their values.
         */
        public static final int action_divider = 0x7f0a009b;

        public static final int action_faq_to_dashboard = 0x7f0a009c;

        public static final int action_image = 0x7f0a009d;

        public static final int action_intermediary_screen_to_my_communications = 0x7f0a009e;

        public static final int action_menu_divider = 0x7f0a009f;

        public static final int action_menu_presenter = 0x7f0a00a0;

        /**
         * The three fields that start with action_mobility hold 0x7f0a00a1, 0x7f0a00a2 and
         * 0x7f0a00a3.
         */
        public static final int action_mobility_hub = 0x7f0a00a1;

        /**
         * action_mobility_on_boarding (0x7f0a00a2) and action_mobility_onboard (0x7f0a00a3) are
         * different fields one apart, so mixing the two spellings gives a different id without any
         * compile error.
         */
        public static final int action_mobility_on_boarding = 0x7f0a00a2;

        public static final int action_mobility_onboard = 0x7f0a00a3;

        /**
         * The three action_mode_ fields take 0x7f0a00a4 through 0x7f0a00a6.
         */
        public static final int action_mode_bar = 0x7f0a00a4;

        public static final int action_mode_bar_stub = 0x7f0a00a5;

        public static final int action_mode_close_button = 0x7f0a00a6;

        /**
         * The seven fields with this long prefix fill 0x7f0a00a7 through 0x7f0a00ad. Here the _v2
         * forms sit directly above their plain forms: add_product is 0x7f0a00a7 and its _v2 is
         * 0x7f0a00a8.
         */
        public static final int action_navigation_spend_cards_list_to_add_product = 0x7f0a00a7;

        public static final int action_navigation_spend_cards_list_to_add_product_v2 = 0x7f0a00a8;

        public static final int action_navigation_spend_cards_list_to_cado_card_details = 0x7f0a00a9;

        public static final int action_navigation_spend_cards_list_to_cado_categories = 0x7f0a00aa;

        public static final int action_navigation_spend_cards_list_to_cado_spend = 0x7f0a00ab;

        public static final int action_navigation_spend_cards_list_to_merchants = 0x7f0a00ac;

        /**
         * The _v2 form of merchants is 0x7f0a00ad, one above the plain merchants form at
         * 0x7f0a00ac.
         */
        public static final int action_navigation_spend_cards_list_to_merchants_v2 = 0x7f0a00ad;

        public static final int action_news_cse_filters = 0x7f0a00ae;

        public static final int action_news_to_bimpli_marketing_article = 0x7f0a00af;

        public static final int action_notification_to_jaltebex_card_migration = 0x7f0a00b0;

        /**
         * action_offline_fragment (0x7f0a00b1) and its _v2 form (0x7f0a00b2) are adjacent.
         * navigation_offline, much further down, holds the unrelated value 0x7f0a041f.
         */
        public static final int action_offline_fragment = 0x7f0a00b1;

        public static final int action_offline_fragment_v2 = 0x7f0a00b2;

        /**
         * The phone_ fields here fill 0x7f0a00b3 through 0x7f0a00b6 in text order, so delay comes
         * before mandatory whatever order they are used in.
         */
        public static final int action_phone_delay_confirmation_to_dashboard = 0x7f0a00b3;

        public static final int action_phone_delay_confirmation_to_info = 0x7f0a00b4;

        public static final int action_phone_mandatory_explanation_to_add = 0x7f0a00b5;

        public static final int action_phone_mandatory_input_to_confirmation = 0x7f0a00b6;

        /**
         * This field and its _v2 form hold 0x7f0a00b7 and 0x7f0a00b8; the pin_code pair that
         * follows repeats the same plus-one pattern at 0x7f0a00b9 and 0x7f0a00ba.
         */
        public static final int action_physical_card_result_to_card_manager = 0x7f0a00b7;

        public static final int action_physical_card_result_to_card_manager_v2 = 0x7f0a00b8;

        public static final int action_pin_code_code_phone_number_result_to_card_manager = 0x7f0a00b9;

        public static final int action_pin_code_code_phone_number_result_to_card_manager_v2 = 0x7f0a00ba;

        /**
         * 0x7f0a00bb sits between two plus-one pairs and has no _v2 form, so it breaks any
         * stride-two walk over this region.
         */
        public static final int action_pin_code_expired_jaltebex_password = 0x7f0a00bb;

        /**
         * This field and its _v2 form hold 0x7f0a00bc and 0x7f0a00bd.
         */
        public static final int action_pin_code_expired_jaltebex_to_card_manager = 0x7f0a00bc;

        public static final int action_pin_code_expired_jaltebex_to_card_manager_v2 = 0x7f0a00bd;

        /**
         * The eight fields beginning with action_profile_to_ fill 0x7f0a00be through 0x7f0a00c5.
         * The four ..._profile_about_to_ ones sit in the middle at 0x7f0a00c0 through 0x7f0a00c3.
         */
        public static final int action_profile_to_login_profile = 0x7f0a00be;

        public static final int action_profile_to_profile_about = 0x7f0a00bf;

        public static final int action_profile_to_profile_about_to_cgu_bimpli = 0x7f0a00c0;

        public static final int action_profile_to_profile_about_to_cgu_products = 0x7f0a00c1;

        public static final int action_profile_to_profile_about_to_legal_notices = 0x7f0a00c2;

        public static final int action_profile_to_profile_about_to_rgpd = 0x7f0a00c3;

        public static final int action_profile_to_profile_alerts = 0x7f0a00c4;

        public static final int action_profile_to_providers = 0x7f0a00c5;

        /**
         * 0x7f0a00c6 is followed by six action_t fields at 0x7f0a00c7 to 0x7f0a00cc, and only then
         * by action_scan_ fields, so values follow list order rather than the string order of the
         * names.
         */
        public static final int action_request_physical_card_to_result = 0x7f0a00c6;

        public static final int action_telbetra_advance_payment_to_confirmation = 0x7f0a00c7;

        public static final int action_telbetra_advance_payment_type_to_telbetra_advance_payment = 0x7f0a00c8;

        public static final int action_telbetra_hub = 0x7f0a00c9;

        public static final int action_telbetra_hub_to_telbetra_advance_payment = 0x7f0a00ca;

        public static final int action_telbetra_hub_to_telbetra_on_boarding = 0x7f0a00cb;

        public static final int action_telbetra_on_boarding = 0x7f0a00cc;

        /**
         * This field takes 0x7f0a00cd right after the action_t run ends at 0x7f0a00cc, although
         * action_s would sort before action_t as plain text.
         */
        public static final int action_scan_card_to_add_bimpli_product = 0x7f0a00cd;

        public static final int action_scan_card_to_add_cado_product = 0x7f0a00ce;

        /**
         * action_search is 0x7f0a00cf; menu_search (0x7f0a035f) and search_button (0x7f0a04ba) are
         * separate constants with their own values.
         */
        public static final int action_search = 0x7f0a00cf;

        public static final int action_set_shops_location = 0x7f0a00d0;

        public static final int action_text = 0x7f0a00d1;

        public static final int action_user_profile = 0x7f0a00d2;

        /**
         * The two action_wallet_welcome_to_ fields hold 0x7f0a00d3 and 0x7f0a00d4, ending the long
         * action_ group; the next field, actions, is 0x7f0a00d5.
         */
        public static final int action_wallet_welcome_to_ask_numbers_card = 0x7f0a00d3;

        public static final int action_wallet_welcome_to_result = 0x7f0a00d4;

        /**
         * actions is 0x7f0a00d5; adding one gives 0x7f0a00d6, which belongs to
         * activity_chooser_view_content, not to any action_ field.
         */
        public static final int actions = 0x7f0a00d5;

        public static final int activity_chooser_view_content = 0x7f0a00d6;

        /**
         * add is 0x7f0a00d7; bt_add (0x7f0a0177) is a different field, so a lookup by the bare
         * word add and by the bt_ form give different ints.
         */
        public static final int add = 0x7f0a00d7;

        public static final int additional_information = 0x7f0a00d8;

        /**
         * adjust_height and adjust_width are consecutive (0x7f0a00d9 and 0x7f0a00da).
         */
        public static final int adjust_height = 0x7f0a00d9;

        public static final int adjust_width = 0x7f0a00da;

        public static final int alertTitle = 0x7f0a00db;

        /**
         * aligned is 0x7f0a00dc, and allStates on the next line jumps to 0x7f0a00de.
         */
        public static final int aligned = 0x7f0a00dc;

        public static final int allStates = 0x7f0a00de;

        /**
         * amount is 0x7f0a00e0, two above allStates, so 0x7f0a00df falls between the two.
         */
        public static final int amount = 0x7f0a00e0;

        public static final int amu_text = 0x7f0a00e1;

        /**
         * animateToEnd is 0x7f0a00e3, two above amu_text (0x7f0a00e1). animateToStart follows at
         * 0x7f0a00e4.
         */
        public static final int animateToEnd = 0x7f0a00e3;

        public static final int animateToStart = 0x7f0a00e4;

        /**
         * antiClockwise (0x7f0a00e5), clockwise (0x7f0a01e9), counterclockwise (0x7f0a01fb) and
         * dragAnticlockwise (0x7f0a022c) are all separate values.
         */
        public static final int antiClockwise = 0x7f0a00e5;

        public static final int anticipate = 0x7f0a00e6;

        /**
         * This field breaks the text order of the names: it sits between anticipate (0x7f0a00e6)
         * and arc (0x7f0a0143) and holds 0x7f0a00e7, so sorting the fields by name would move it.
         */
        public static final int jaltebex = 0x7f0a00e7;

        public static final int jaltebex_daily_balance = 0x7f0a00e8;

        public static final int jaltebex_daily_balance_container = 0x7f0a00e9;

        /**
         * The fields from here through the snake_case ..._tutorial_toolbar field fill 0x7f0a00ea
         * to 0x7f0a0142 and, apart from one swap near the end, rise by one in list order.
         */
        public static final int jalvilia = 0x7f0a00ea;

        public static final int jalviliaAddFavoriteButton = 0x7f0a00eb;

        public static final int jalviliaAddedUnitIcon = 0x7f0a00ec;

        public static final int jalviliaButtonsLayout = 0x7f0a00ed;

        public static final int jalviliaCaloriesSubtitle = 0x7f0a00ee;

        public static final int jalviliaCaloriesTitle = 0x7f0a00ef;

        public static final int jalviliaCardView = 0x7f0a00f0;

        public static final int jalviliaDiningToolsIcon = 0x7f0a00f1;

        public static final int jalviliaFavoriteRecipesList = 0x7f0a00f2;

        public static final int jalviliaFavoriteRecipesTitle = 0x7f0a00f3;

        public static final int jalviliaFinalStepFlagIcon = 0x7f0a00f4;

        public static final int jalviliaGenericShareIcon = 0x7f0a00f5;

        public static final int jalviliaHomeMyFavoriteRecipesLayout = 0x7f0a00f6;

        public static final int jalviliaHomeQuestionTitle = 0x7f0a00f7;

        public static final int jalviliaHomeSubtitle = 0x7f0a00f8;

        public static final int jalviliaHomeTitle = 0x7f0a00f9;

        public static final int jalviliaInfoIcon = 0x7f0a00fa;

        public static final int jalviliaInfoText = 0x7f0a00fb;

        public static final int jalviliaIngredientName = 0x7f0a00fc;

        public static final int jalviliaIngredientQuantity = 0x7f0a00fd;

        public static final int jalviliaIngredientSeparator = 0x7f0a00fe;

        public static final int jalviliaIngredientsAndTools = 0x7f0a00ff;

        /**
         * In decimal this value is 2131362048. It is the first value whose low 16 bits exceed
         * 0xff; (id & 0xffff) here is 256, so code that keeps only the low byte would wrap it to
         * 0.
         */
        public static final int jalviliaIngredientsLayout = 0x7f0a0100;

        /**
         * The field on this line holds 0x7f0a0101 and must be referred to with exactly the
         * spelling declared here; no other field in the table holds that value.
         */
        public static final int jalviliaIngredietsListTitle = 0x7f0a0101;

        public static final int jalviliaItemsList = 0x7f0a0102;

        public static final int jalviliaLogo = 0x7f0a0103;

        public static final int jalviliaMicrowaveIcon = 0x7f0a0104;

        public static final int jalviliaMultipleChoiceButton = 0x7f0a0105;

        public static final int jalviliaMultipleChoiceButtonLayout = 0x7f0a0106;

        public static final int jalviliaPageBackButton = 0x7f0a0107;

        public static final int jalviliaPageNextButton = 0x7f0a0108;

        public static final int jalviliaProgressBarLayout = 0x7f0a0109;

        /**
         * This field and the one named ...QuestionBackButton are adjacent (0x7f0a010a and
         * 0x7f0a010b); their spelling must match the declarations exactly for the reference to
         * compile.
         */
        public static final int jalviliaQuesionSeparator = 0x7f0a010a;

        public static final int jalviliaQuestionBackButton = 0x7f0a010b;

        public static final int jalviliaQuestionGrayBackground = 0x7f0a010c;

        public static final int jalviliaQuestionPageParent = 0x7f0a010d;

        public static final int jalviliaQuestionScrollView = 0x7f0a010e;

        public static final int jalviliaQuestionTitle = 0x7f0a010f;

        public static final int jalviliaQuestionToolbar = 0x7f0a0110;

        public static final int jalviliaRecipeBackIcon = 0x7f0a0111;

        public static final int jalviliaRecipeBakingText = 0x7f0a0112;

        public static final int jalviliaRecipeCloseIcon = 0x7f0a0113;

        public static final int jalviliaRecipeCookingText = 0x7f0a0114;

        public static final int jalviliaRecipeImage = 0x7f0a0115;

        public static final int jalviliaRecipeImageLoader = 0x7f0a0116;

        public static final int jalviliaRecipeItemImage = 0x7f0a0117;

        public static final int jalviliaRecipeItemProgressBar = 0x7f0a0118;

        public static final int jalviliaRecipeItemSubtitle = 0x7f0a0119;

        public static final int jalviliaRecipeItemTitle = 0x7f0a011a;

        public static final int jalviliaRecipeOverviewDetailsLayout = 0x7f0a011b;

        public static final int jalviliaRecipeOverviewFirstSeparator = 0x7f0a011c;

        public static final int jalviliaRecipeOverviewLayout = 0x7f0a011d;

        public static final int jalviliaRecipeOverviewSecondSeparator = 0x7f0a011e;

        public static final int jalviliaRecipeQuantity = 0x7f0a011f;

        public static final int jalviliaRecipeSeparator = 0x7f0a0120;

        public static final int jalviliaRecipeStepDescription = 0x7f0a0121;

        public static final int jalviliaRecipeStepTitle = 0x7f0a0122;

        public static final int jalviliaRecipeStepsTitle = 0x7f0a0123;

        /**
         * The field on this line (0x7f0a0124) is distinct from the ...RecipeSubtitle-style names
         * elsewhere; only the spelling declared here compiles.
         */
        public static final int jalviliaRecipeSubitle = 0x7f0a0124;

        public static final int jalviliaRecipeTitle = 0x7f0a0125;

        public static final int jalviliaRecipeToolsTitle = 0x7f0a0126;

        public static final int jalviliaRecipesList = 0x7f0a0127;

        public static final int jalviliaRecipesListScrollView = 0x7f0a0128;

        public static final int jalviliaRecipesPeopleQuantityTitle = 0x7f0a0129;

        public static final int jalviliaRecipesSubtitle = 0x7f0a012a;

        public static final int jalviliaRecipesTitle = 0x7f0a012b;

        public static final int jalviliaRefreshRecipeButton = 0x7f0a012c;

        public static final int jalviliaRefreshRecipeInfo = 0x7f0a012d;

        public static final int jalviliaRemoveFavoriteButton = 0x7f0a012e;

        public static final int jalviliaRemoveUnitIcon = 0x7f0a012f;

        public static final int jalviliaResponseCard = 0x7f0a0130;

        public static final int jalviliaResponseMoreInfoText = 0x7f0a0131;

        public static final int jalviliaShareArrowIcon = 0x7f0a0132;

        public static final int jalviliaShareFacebookIcon = 0x7f0a0133;

        public static final int jalviliaShareRecipeSubtitle = 0x7f0a0134;

        public static final int jalviliaShareRecipeTitle = 0x7f0a0135;

        public static final int jalviliaStepNumber = 0x7f0a0136;

        public static final int jalviliaStepsLayout = 0x7f0a0137;

        public static final int jalviliaToolName = 0x7f0a0138;

        public static final int jalviliaToolsLayout = 0x7f0a0139;

        public static final int jalviliaToolsSeparator = 0x7f0a013a;

        public static final int jalviliaTutorialBackButton = 0x7f0a013b;

        public static final int jalviliaTutorialClose = 0x7f0a013c;

        /**
         * This field holds 0x7f0a013e, yet the field on the next line holds the smaller
         * 0x7f0a013d, so list order is not value order here.
         */
        public static final int jalviliaTutorialFirstPageTitle = 0x7f0a013e;

        /**
         * 0x7f0a013d is one below the field listed just above it. The field after this line
         * returns to rising order at 0x7f0a013f.
         */
        public static final int jalviliaTutorialFirsPagePicture = 0x7f0a013d;

        public static final int jalviliaTutorialTitle = 0x7f0a013f;

        public static final int jalviliaTutorialViewPager = 0x7f0a0140;

        public static final int jalviliaWhereToSpendLayout = 0x7f0a0141;

        /**
         * This snake_case field holds 0x7f0a0142, the last of the run that began at 0x7f0a00ea.
         * Its name style differs from its camelCase neighbours, but it is an ordinary separate
         * constant.
         */
        public static final int jalvilia_tutorial_toolbar = 0x7f0a0142;

        /**
         * arc is 0x7f0a0143, one above the end of the preceding run, so the values flow on without
         * a gap across the change of prefix.
         */
        public static final int arc = 0x7f0a0143;

        public static final int asConfigured = 0x7f0a0144;

        public static final int async = 0x7f0a0145;

        /**
         * auto is 0x7f0a0146. autoComplete, autoCompleteToEnd and autoCompleteToStart follow at
         * 0x7f0a0147 to 0x7f0a0149.
         */
        public static final int auto = 0x7f0a0146;

        public static final int autoComplete = 0x7f0a0147;

        public static final int autoCompleteToEnd = 0x7f0a0148;

        public static final int autoCompleteToStart = 0x7f0a0149;

        /**
         * auto_complete_rv (0x7f0a014a) and autoComplete (0x7f0a0147) differ only in case and
         * underscores; Java treats them as unrelated identifiers with different values.
         */
        public static final int auto_complete_rv = 0x7f0a014a;

        public static final int automatic = 0x7f0a014b;

        /**
         * The nine b_ fields fill 0x7f0a014c through 0x7f0a0154. They are distinct from the bt_
         * fields: b_close is 0x7f0a014e but bt_close is 0x7f0a0187.
         */
        public static final int b_action_top = 0x7f0a014c;

        public static final int b_active = 0x7f0a014d;

        public static final int b_close = 0x7f0a014e;

        public static final int b_continue = 0x7f0a014f;

        public static final int b_download_voucher = 0x7f0a0150;

        public static final int b_expired = 0x7f0a0151;

        public static final int b_gcu = 0x7f0a0152;

        public static final int b_pay = 0x7f0a0153;

        public static final int b_wallet = 0x7f0a0154;

        /**
         * background is 0x7f0a0155, and v_background (0x7f0a0669) and iv_background (0x7f0a02d1)
         * are separate values.
         */
        public static final int background = 0x7f0a0155;

        /**
         * barrier and barrier_donation are consecutive (0x7f0a0156, 0x7f0a0157).
         */
        public static final int barrier = 0x7f0a0156;

        public static final int barrier_donation = 0x7f0a0157;

        public static final int baseline = 0x7f0a0158;

        /**
         * This field is 0x7f0a015b, three above baseline (0x7f0a0158), so two values are passed
         * over between them.
         */
        public static final int benefits_navigation = 0x7f0a015b;

        public static final int bestChoice = 0x7f0a015c;

        public static final int bimpli_card = 0x7f0a015d;

        public static final int bimpli_plus_amount = 0x7f0a015e;

        public static final int bimpli_plus_total_amount_label = 0x7f0a015f;

        public static final int bimpli_plus_total_amount_value = 0x7f0a0160;

        public static final int block_physical_card_barrier = 0x7f0a0161;

        public static final int blocking = 0x7f0a0162;

        /**
         * bottom (0x7f0a0163) and BOTTOM_END or BOTTOM_START (0x7f0a0001, 0x7f0a0002) are
         * different fields, since Java names are case-sensitive.
         */
        public static final int bottom = 0x7f0a0163;

        public static final int bottomSheetContentLayout = 0x7f0a0164;

        public static final int bottomSheetLayout = 0x7f0a0165;

        public static final int bottom_navigation_view = 0x7f0a0166;

        /**
         * bottom_sheet is 0x7f0a0167, and design_bottom_sheet (0x7f0a021e) is a different value.
         */
        public static final int bottom_sheet = 0x7f0a0167;

        public static final int bounce = 0x7f0a0168;

        /**
         * This field is 0x7f0a016c, four above bounce (0x7f0a0168). The five browser_actions_
         * fields then run 0x7f0a016c to 0x7f0a0170.
         */
        public static final int browser_actions_header_text = 0x7f0a016c;

        public static final int browser_actions_menu_item_icon = 0x7f0a016d;

        public static final int browser_actions_menu_item_text = 0x7f0a016e;

        public static final int browser_actions_menu_items = 0x7f0a016f;

        public static final int browser_actions_menu_view = 0x7f0a0170;

        /**
         * The bt_ fields begin here at 0x7f0a0171 and end with bt_yes at 0x7f0a01b1, rising one by
         * one in text order of their suffixes.
         */
        public static final int bt_accept = 0x7f0a0171;

        public static final int bt_access = 0x7f0a0172;

        public static final int bt_action = 0x7f0a0173;

        /**
         * bt_action_first, bt_action_second and bt_action_third take 0x7f0a0174, 0x7f0a0175 and
         * 0x7f0a0176. The ordinal order matches only because first, second and third also sort in
         * that order as text.
         */
        public static final int bt_action_first = 0x7f0a0174;

        public static final int bt_action_second = 0x7f0a0175;

        public static final int bt_action_third = 0x7f0a0176;

        public static final int bt_add = 0x7f0a0177;

        public static final int bt_add_card = 0x7f0a0178;

        public static final int bt_add_product = 0x7f0a0179;

        public static final int bt_address = 0x7f0a017a;

        public static final int bt_agree = 0x7f0a017b;

        public static final int bt_apply = 0x7f0a017c;

        /**
         * bt_back is 0x7f0a017d; b_ has no back field, and bt_return (0x7f0a01a2) is a separate
         * value.
         */
        public static final int bt_back = 0x7f0a017d;

        public static final int bt_bimpli_plus = 0x7f0a017e;

        public static final int bt_block = 0x7f0a017f;

        public static final int bt_block_permanent = 0x7f0a0180;

        public static final int bt_cado_spend = 0x7f0a0181;

        public static final int bt_cancel = 0x7f0a0182;

        public static final int bt_card_info = 0x7f0a0183;

        public static final int bt_card_update = 0x7f0a0184;

        public static final int bt_cgu = 0x7f0a0185;

        public static final int bt_clear = 0x7f0a0186;

        /**
         * bt_close (0x7f0a0187) and b_close (0x7f0a014e) hold different values, so choosing the
         * wrong prefix yields the wrong int with no compile error.
         */
        public static final int bt_close = 0x7f0a0187;

        public static final int bt_confirm = 0x7f0a0188;

        /**
         * bt_continue (0x7f0a0189) and b_continue (0x7f0a014f) are two constants, 58 apart.
         */
        public static final int bt_continue = 0x7f0a0189;

        public static final int bt_decline = 0x7f0a018a;

        public static final int bt_faq = 0x7f0a018b;

        public static final int bt_filters = 0x7f0a018c;

        public static final int bt_first = 0x7f0a018d;

        public static final int bt_get_code = 0x7f0a018e;

        public static final int bt_id_edit = 0x7f0a018f;

        public static final int bt_info = 0x7f0a0190;

        public static final int bt_info_vouchers = 0x7f0a0191;

        public static final int bt_know_more = 0x7f0a0192;

        public static final int bt_last_operations_see_all = 0x7f0a0193;

        /**
         * bt_last_page and bt_last_page_left are adjacent (0x7f0a0194, 0x7f0a0195).
         */
        public static final int bt_last_page = 0x7f0a0194;

        public static final int bt_last_page_left = 0x7f0a0195;

        public static final int bt_logout = 0x7f0a0196;

        public static final int bt_max_amount_update = 0x7f0a0197;

        public static final int bt_message = 0x7f0a0198;

        public static final int bt_modify_address = 0x7f0a0199;

        public static final int bt_next = 0x7f0a019a;

        /**
         * bt_no is 0x7f0a019b and bt_yes is 0x7f0a01b1, 22 apart, so pairing the two by a fixed
         * offset does not work.
         */
        public static final int bt_no = 0x7f0a019b;

        public static final int bt_password_edit = 0x7f0a019c;

        public static final int bt_pin_code = 0x7f0a019d;

        public static final int bt_refuse = 0x7f0a019e;

        public static final int bt_replay_tutorial = 0x7f0a019f;

        public static final int bt_request_later = 0x7f0a01a0;

        public static final int bt_retry = 0x7f0a01a1;

        public static final int bt_return = 0x7f0a01a2;

        public static final int bt_rgpd = 0x7f0a01a3;

        public static final int bt_scan_card = 0x7f0a01a4;

        /**
         * bt_first (0x7f0a018d), bt_second (0x7f0a01a5) and bt_third (0x7f0a01ac) are not
         * consecutive, unlike the bt_action_ trio.
         */
        public static final int bt_second = 0x7f0a01a5;

        public static final int bt_secret_question_edit = 0x7f0a01a6;

        public static final int bt_send = 0x7f0a01a7;

        public static final int bt_set_code_manual = 0x7f0a01a8;

        public static final int bt_single_action_full_width = 0x7f0a01a9;

        public static final int bt_skip = 0x7f0a01aa;

        public static final int bt_spend = 0x7f0a01ab;

        public static final int bt_third = 0x7f0a01ac;

        public static final int bt_understood = 0x7f0a01ad;

        public static final int bt_validate = 0x7f0a01ae;

        public static final int bt_validate_email = 0x7f0a01af;

        public static final int bt_validate_phone_number = 0x7f0a01b0;

        /**
         * bt_yes, 0x7f0a01b1, is the last bt_ value; btn_start, with the longer btn_ prefix, takes
         * the next value.
         */
        public static final int bt_yes = 0x7f0a01b1;

        /**
         * btn_start (0x7f0a01b2) and start (0x7f0a04fd) are separate fields.
         */
        public static final int btn_start = 0x7f0a01b2;

        /**
         * button, buttonPanel and button_label are consecutive (0x7f0a01b3 to 0x7f0a01b5).
         */
        public static final int button = 0x7f0a01b3;

        public static final int buttonPanel = 0x7f0a01b4;

        public static final int button_label = 0x7f0a01b5;

        public static final int buyIngredientsLayout = 0x7f0a01b6;

        public static final int buyIngredientsText = 0x7f0a01b7;

        /**
         * The three c_ fields hold 0x7f0a01b8, 0x7f0a01b9 and 0x7f0a01ba; the field after them
         * jumps to 0x7f0a01bc.
         */
        public static final int c_apz = 0x7f0a01b8;

        public static final int c_cado = 0x7f0a01b9;

        public static final int c_mobility = 0x7f0a01ba;

        public static final int cado = 0x7f0a01bc;

        public static final int cado_card = 0x7f0a01bd;

        /**
         * The six fields starting here share one prefix and fill 0x7f0a01be through 0x7f0a01c3;
         * the five ..._product_history_to_ fields just below take 0x7f0a01c5 through 0x7f0a01c9.
         */
        public static final int cado_global_hub_to_cado_hub = 0x7f0a01be;

        public static final int cado_global_hub_to_card_manager = 0x7f0a01bf;

        public static final int cado_global_hub_to_faq = 0x7f0a01c0;

        public static final int cado_global_hub_to_pdf_viewer = 0x7f0a01c1;

        public static final int cado_global_hub_to_permission_rationale = 0x7f0a01c2;

        public static final int cado_global_hub_to_voucher_gcu = 0x7f0a01c3;

        public static final int cado_hub_to_card_manager = 0x7f0a01c4;

        public static final int cado_product_history_to_card_manager = 0x7f0a01c5;

        public static final int cado_product_history_to_faq = 0x7f0a01c6;

        public static final int cado_product_history_to_pdf_viewer = 0x7f0a01c7;

        public static final int cado_product_history_to_permission_rationale = 0x7f0a01c8;

        public static final int cado_product_history_to_voucher_gcu = 0x7f0a01c9;

        public static final int callMeasure = 0x7f0a01ca;

        public static final int cancel_action = 0x7f0a01cb;

        public static final int cancel_button = 0x7f0a01cc;

        /**
         * card (0x7f0a01cd) and card_view (0x7f0a01ce) are adjacent but separate; iv_card and
         * tv_card have their own values.
         */
        public static final int card = 0x7f0a01cd;

        public static final int card_view = 0x7f0a01ce;

        public static final int carryVelocity = 0x7f0a01cf;

        /**
         * The cb_ fields fill 0x7f0a01d0 through 0x7f0a01d3.
         */
        public static final int cb_accept = 0x7f0a01d0;

        public static final int cb_article = 0x7f0a01d1;

        public static final int cb_cgu = 0x7f0a01d2;

        public static final int cb_survey = 0x7f0a01d3;

        public static final int cd_percent = 0x7f0a01d4;

        /**
         * center, centerCrop and centerInside are consecutive (0x7f0a01d5 to 0x7f0a01d7). The
         * field after them jumps to 0x7f0a01da.
         */
        public static final int center = 0x7f0a01d5;

        public static final int centerCrop = 0x7f0a01d6;

        public static final int centerInside = 0x7f0a01d7;

        public static final int cesu = 0x7f0a01da;

        public static final int cesuCardView = 0x7f0a01db;

        public static final int cg_amounts = 0x7f0a01dc;

        public static final int cgu_bimpli = 0x7f0a01dd;

        public static final int cgu_products = 0x7f0a01de;

        /**
         * chain is 0x7f0a01df and chain2 is 0x7f0a01e0; there is no chain1, so chain2 - 1 is plain
         * chain.
         */
        public static final int chain = 0x7f0a01df;

        public static final int chain2 = 0x7f0a01e0;

        /**
         * checkbox is 0x7f0a01e2, two above chain2, so 0x7f0a01e1 lies between them.
         */
        public static final int checkbox = 0x7f0a01e2;

        /**
         * checked (0x7f0a01e3) and unchecked (0x7f0a0662) are far apart, so code cannot flip one
         * into the other with a small offset.
         */
        public static final int checked = 0x7f0a01e3;

        public static final int chronometer = 0x7f0a01e4;

        public static final int circle_center = 0x7f0a01e5;

        public static final int clear_text = 0x7f0a01e6;

        /**
         * clockwise is 0x7f0a01e9, three above clear_text (0x7f0a01e6).
         */
        public static final int clockwise = 0x7f0a01e9;

        public static final int closest = 0x7f0a01ea;

        /**
         * The field on this line is 0x7f0a01ec, two above closest (0x7f0a01ea).
         */
        public static final int comiteo = 0x7f0a01ec;

        public static final int comiteo_card = 0x7f0a01ed;

        public static final int communication = 0x7f0a01ee;

        public static final int compress = 0x7f0a01ef;

        public static final int confirm_button = 0x7f0a01f0;

        public static final int connection_information = 0x7f0a01f1;

        /**
         * constraint, container and content are consecutive (0x7f0a01f2 to 0x7f0a01f4).
         */
        public static final int constraint = 0x7f0a01f2;

        public static final int container = 0x7f0a01f3;

        public static final int content = 0x7f0a01f4;

        public static final int contentPanel = 0x7f0a01f5;

        public static final int contiguous = 0x7f0a01f6;

        public static final int continuousVelocity = 0x7f0a01f7;

        /**
         * coordinator (0x7f0a01f8) and coordinator_layout (0x7f0a01f9) are adjacent but separate;
         * root_coordinator_layout (0x7f0a0491) is a third value.
         */
        public static final int coordinator = 0x7f0a01f8;

        public static final int coordinator_layout = 0x7f0a01f9;

        public static final int cos = 0x7f0a01fa;

        public static final int counterclockwise = 0x7f0a01fb;

        public static final int cpi_loader = 0x7f0a01fc;

        public static final int cradle = 0x7f0a01fd;

        public static final int create_account = 0x7f0a01fe;

        public static final int credential_message = 0x7f0a01ff;

        /**
         * In decimal this is 2131362304; its low 16 bits, 0x0200, equal 512.
         */
        public static final int cse_card = 0x7f0a0200;

        public static final int cse_dashboard_title = 0x7f0a0201;

        public static final int csv_card_problems = 0x7f0a0202;

        public static final int csv_request_physical_card = 0x7f0a0203;

        public static final int csv_spend = 0x7f0a0204;

        public static final int currentState = 0x7f0a0205;

        public static final int custom = 0x7f0a0206;

        public static final int customPanel = 0x7f0a0207;

        public static final int cut = 0x7f0a0208;

        /**
         * The nine cv_ fields fill 0x7f0a0209 through 0x7f0a0211; cv_main is 0x7f0a020e.
         */
        public static final int cv_jaltebex_card = 0x7f0a0209;

        public static final int cv_bimpli_plus_amount_background = 0x7f0a020a;

        public static final int cv_cado = 0x7f0a020b;

        public static final int cv_cado_warning = 0x7f0a020c;

        public static final int cv_distribution = 0x7f0a020d;

        public static final int cv_main = 0x7f0a020e;

        public static final int cv_message = 0x7f0a020f;

        public static final int cv_scan = 0x7f0a0210;

        public static final int cv_spend = 0x7f0a0211;

        public static final int dabv_balance = 0x7f0a0212;

        public static final int dark = 0x7f0a0213;

        public static final int date = 0x7f0a0214;

        public static final int date_picker_actions = 0x7f0a0215;

        public static final int decelerate = 0x7f0a0216;

        public static final int decelerateAndComplete = 0x7f0a0217;

        public static final int decor_content_parent = 0x7f0a0218;

        public static final int default_activity_button = 0x7f0a0219;

        public static final int delay = 0x7f0a021a;

        public static final int deltaRelative = 0x7f0a021b;

        /**
         * description is 0x7f0a021d, two above deltaRelative (0x7f0a021b).
         */
        public static final int description = 0x7f0a021d;

        public static final int design_bottom_sheet = 0x7f0a021e;

        public static final int design_menu_item_action_area = 0x7f0a021f;

        public static final int design_menu_item_action_area_stub = 0x7f0a0220;

        public static final int design_menu_item_text = 0x7f0a0221;

        public static final int design_navigation_view = 0x7f0a0222;

        public static final int details = 0x7f0a0223;

        /**
         * dialog_button is 0x7f0a0224; the next field, disjoint, jumps to 0x7f0a022b, passing over
         * six values.
         */
        public static final int dialog_button = 0x7f0a0224;

        public static final int disjoint = 0x7f0a022b;

        /**
         * The eight drag fields fill 0x7f0a022c through 0x7f0a0233 in text order: Anticlockwise,
         * Clockwise, Down, End, Left, Right, Start, Up.
         */
        public static final int dragAnticlockwise = 0x7f0a022c;

        public static final int dragClockwise = 0x7f0a022d;

        public static final int dragDown = 0x7f0a022e;

        public static final int dragEnd = 0x7f0a022f;

        public static final int dragLeft = 0x7f0a0230;

        public static final int dragRight = 0x7f0a0231;

        public static final int dragStart = 0x7f0a0232;

        public static final int dragUp = 0x7f0a0233;

        public static final int dropdown_menu = 0x7f0a0234;

        /**
         * easeIn, easeInOut and easeOut are consecutive (0x7f0a0235 to 0x7f0a0237).
         */
        public static final int easeIn = 0x7f0a0235;

        public static final int easeInOut = 0x7f0a0236;

        public static final int easeOut = 0x7f0a0237;

        /**
         * east is 0x7f0a0238; north (0x7f0a0445), south (0x7f0a04ed) and west (0x7f0a0695) are
         * spread far apart, so the four are not a run.
         */
        public static final int east = 0x7f0a0238;

        public static final int edit_query = 0x7f0a0239;

        public static final int elastic = 0x7f0a023a;

        public static final int emailTextInput = 0x7f0a023b;

        public static final int embed = 0x7f0a023c;

        public static final int empty_products_view = 0x7f0a023d;

        public static final int empty_view = 0x7f0a023e;

        /**
         * end is 0x7f0a023f and endToStart 0x7f0a0240, while start is 0x7f0a04fd and startToEnd
         * 0x7f0a04ff.
         */
        public static final int end = 0x7f0a023f;

        public static final int endToStart = 0x7f0a0240;

        public static final int end_guideline = 0x7f0a0241;

        public static final int end_padder = 0x7f0a0242;

        /**
         * ep_news is 0x7f0a0245, three above end_padder (0x7f0a0242).
         */
        public static final int ep_news = 0x7f0a0245;

        public static final int expand_activities_button = 0x7f0a0247;

        public static final int expanded_menu = 0x7f0a0248;

        public static final int fade = 0x7f0a0249;

        /**
         * fcv_container (0x7f0a024a), fragment_container (0x7f0a0258) and container (0x7f0a01f3)
         * are three separate values.
         */
        public static final int fcv_container = 0x7f0a024a;

        public static final int fill = 0x7f0a024b;

        /**
         * filled is 0x7f0a024e, three above fill (0x7f0a024b).
         */
        public static final int filled = 0x7f0a024e;

        public static final int fitCenter = 0x7f0a024f;

        public static final int fitEnd = 0x7f0a0250;

        public static final int fitStart = 0x7f0a0251;

        /**
         * fitXY is 0x7f0a0253, two above fitStart (0x7f0a0251), so the fit fields are not a single
         * run.
         */
        public static final int fitXY = 0x7f0a0253;

        public static final int fixed = 0x7f0a0254;

        public static final int flip = 0x7f0a0255;

        public static final int floating = 0x7f0a0256;

        public static final int forever = 0x7f0a0257;

        public static final int fragment_container = 0x7f0a0258;

        public static final int fragment_container_view_tag = 0x7f0a0259;

        public static final int frost = 0x7f0a025a;

        public static final int fullscreen_header = 0x7f0a025b;

        /**
         * g_active (0x7f0a025c), b_active (0x7f0a014d) and gv_active (0x7f0a027b) are different
         * fields.
         */
        public static final int g_active = 0x7f0a025c;

        public static final int g_card_status = 0x7f0a025d;

        public static final int g_empty_view = 0x7f0a025e;

        public static final int ghost_view = 0x7f0a025f;

        public static final int ghost_view_holder = 0x7f0a0260;

        public static final int glide_custom_view_target_tag = 0x7f0a0261;

        public static final int gone = 0x7f0a0262;

        public static final int gp_initial_bt_group = 0x7f0a0263;

        /**
         * The gr_ fields fill 0x7f0a0264 through 0x7f0a026f; gr_action_first to gr_action_third
         * are 0x7f0a0264 to 0x7f0a0266.
         */
        public static final int gr_action_first = 0x7f0a0264;

        public static final int gr_action_second = 0x7f0a0265;

        public static final int gr_action_third = 0x7f0a0266;

        public static final int gr_advance = 0x7f0a0267;

        public static final int gr_balance = 0x7f0a0268;

        public static final int gr_dashboard_balance = 0x7f0a0269;

        public static final int gr_empty = 0x7f0a026a;

        public static final int gr_empty_view = 0x7f0a026b;

        public static final int gr_error = 0x7f0a026c;

        public static final int gr_last_operations_empty = 0x7f0a026d;

        public static final int gr_shapes = 0x7f0a026e;

        public static final int gr_total_balance = 0x7f0a026f;

        /**
         * group_divider is 0x7f0a0272, three above gr_total_balance (0x7f0a026f).
         */
        public static final int group_divider = 0x7f0a0272;

        public static final int guest_club = 0x7f0a0275;

        /**
         * guideline through guideline_start fill 0x7f0a0276 to 0x7f0a0279. guideline_end
         * (0x7f0a0278) differs from end_guideline (0x7f0a0241), and guideline_start (0x7f0a0279)
         * from start_guideline (0x7f0a0501).
         */
        public static final int guideline = 0x7f0a0276;

        public static final int guideline_amount = 0x7f0a0277;

        public static final int guideline_end = 0x7f0a0278;

        public static final int guideline_start = 0x7f0a0279;

        /**
         * The gv_ fields fill 0x7f0a027a through 0x7f0a0296 in text order of suffix.
         */
        public static final int gv_accept = 0x7f0a027a;

        public static final int gv_active = 0x7f0a027b;

        public static final int gv_address = 0x7f0a027c;

        public static final int gv_apps_wallet = 0x7f0a027d;

        public static final int gv_bimpli_information = 0x7f0a027e;

        public static final int gv_bimpli_options = 0x7f0a027f;

        public static final int gv_block_physical_card = 0x7f0a0280;

        public static final int gv_blocked = 0x7f0a0281;

        public static final int gv_cado_enabled = 0x7f0a0282;

        public static final int gv_cado_error = 0x7f0a0283;

        public static final int gv_card = 0x7f0a0284;

        public static final int gv_card_employee_share = 0x7f0a0285;

        public static final int gv_card_not_blocked = 0x7f0a0286;

        public static final int gv_card_total_share = 0x7f0a0287;

        public static final int gv_company_share = 0x7f0a0288;

        public static final int gv_contactless = 0x7f0a0289;

        public static final int gv_cse = 0x7f0a028a;

        public static final int gv_faq = 0x7f0a028b;

        public static final int gv_has_comiteo = 0x7f0a028c;

        public static final int gv_invalid_card = 0x7f0a028d;

        public static final int gv_list = 0x7f0a028e;

        public static final int gv_marketing = 0x7f0a028f;

        public static final int gv_marketplace_error = 0x7f0a0290;

        public static final int gv_multiproduct = 0x7f0a0291;

        public static final int gv_online_payment = 0x7f0a0292;

        public static final int gv_status = 0x7f0a0293;

        public static final int gv_success = 0x7f0a0294;

        public static final int gv_valid = 0x7f0a0295;

        public static final int gv_warning = 0x7f0a0296;

        /**
         * hardware is 0x7f0a0297; software is 0x7f0a04ec.
         */
        public static final int hardware = 0x7f0a0297;

        public static final int header_title = 0x7f0a0298;

        public static final int headlines = 0x7f0a0299;

        public static final int help = 0x7f0a029a;

        /**
         * home is 0x7f0a029c, two above help (0x7f0a029a); honorRequest then takes 0x7f0a029e.
         */
        public static final int home = 0x7f0a029c;

        /**
         * honorRequest (0x7f0a029e) and ignoreRequest (0x7f0a02b7) are 25 apart.
         */
        public static final int honorRequest = 0x7f0a029e;

        public static final int horizontal_only = 0x7f0a029f;

        public static final int hybrid = 0x7f0a02a0;

        /**
         * The three ib_ fields fill 0x7f0a02a1 to 0x7f0a02a3.
         */
        public static final int ib_advance = 0x7f0a02a1;

        public static final int ib_google_wallet = 0x7f0a02a2;

        public static final int ib_samsung_pay = 0x7f0a02a3;

        public static final int icBuyIngredients = 0x7f0a02a4;

        public static final int icBuyIngredientsArrow = 0x7f0a02a5;

        public static final int icMyRecipes = 0x7f0a02a6;

        public static final int ic_bimpli = 0x7f0a02a7;

        public static final int ic_hide_show_amount = 0x7f0a02a8;

        public static final int ic_virtual_card = 0x7f0a02a9;

        /**
         * icon, icon_background, icon_group and icon_only fill 0x7f0a02aa to 0x7f0a02ad.
         */
        public static final int icon = 0x7f0a02aa;

        public static final int icon_background = 0x7f0a02ab;

        public static final int icon_group = 0x7f0a02ac;

        public static final int icon_only = 0x7f0a02ad;

        /**
         * ig_association is 0x7f0a02af, two above icon_only.
         */
        public static final int ig_association = 0x7f0a02af;

        public static final int ig_contactless = 0x7f0a02b0;

        public static final int ig_icon = 0x7f0a02b1;

        public static final int ig_online_payment = 0x7f0a02b2;

        public static final int ig_setting_arrow = 0x7f0a02b3;

        public static final int ig_setting_icon = 0x7f0a02b4;

        public static final int ig_status = 0x7f0a02b5;

        public static final int ignore = 0x7f0a02b6;

        public static final int ignoreRequest = 0x7f0a02b7;

        public static final int im_marketplace = 0x7f0a02b8;

        /**
         * image (0x7f0a02b9), imageView (0x7f0a02ba) and image_view_overlay (0x7f0a02bd) are
         * separate constants.
         */
        public static final int image = 0x7f0a02b9;

        public static final int imageView = 0x7f0a02ba;

        public static final int imageViewCloseBottomSheet = 0x7f0a02bb;

        public static final int imageViewDragBottomSheet = 0x7f0a02bc;

        public static final int image_view_overlay = 0x7f0a02bd;

        public static final int immediateStop = 0x7f0a02be;

        public static final int included = 0x7f0a02bf;

        public static final int indeterminate = 0x7f0a02c0;

        public static final int info = 0x7f0a02c1;

        public static final int information = 0x7f0a02c2;

        public static final int instantaneous_transfer_card_view = 0x7f0a02c3;

        public static final int instructions = 0x7f0a02c4;

        /**
         * invisible is 0x7f0a02c5, gone 0x7f0a0262 and visible 0x7f0a068e.
         */
        public static final int invisible = 0x7f0a02c5;

        public static final int inward = 0x7f0a02c6;

        public static final int italic = 0x7f0a02c7;

        /**
         * itemHome is 0x7f0a02c8 and itemHome_to_itemSecondDestination 0x7f0a02c9, but
         * itemSecondDestination is 0x7f0a02cd; the compound name's value depends on neither part.
         */
        public static final int itemHome = 0x7f0a02c8;

        public static final int itemHome_to_itemSecondDestination = 0x7f0a02c9;

        public static final int itemIconWithTextImageView = 0x7f0a02ca;

        public static final int itemIconWithTextSeparator = 0x7f0a02cb;

        public static final int itemIconWithTextTextView = 0x7f0a02cc;

        public static final int itemSecondDestination = 0x7f0a02cd;

        public static final int item_touch_helper_previous_elevation = 0x7f0a02ce;

        /**
         * The iv_ fields fill 0x7f0a02cf through 0x7f0a02ef.
         */
        public static final int iv_arrow = 0x7f0a02cf;

        public static final int iv_association_logo = 0x7f0a02d0;

        public static final int iv_background = 0x7f0a02d1;

        public static final int iv_bicycle = 0x7f0a02d2;

        public static final int iv_branding_disk = 0x7f0a02d3;

        public static final int iv_branding_donut = 0x7f0a02d4;

        public static final int iv_branding_moon = 0x7f0a02d5;

        public static final int iv_cado_background = 0x7f0a02d6;

        public static final int iv_cado_card = 0x7f0a02d7;

        public static final int iv_cado_icon = 0x7f0a02d8;

        public static final int iv_cado_warning_icon = 0x7f0a02d9;

        public static final int iv_card = 0x7f0a02da;

        public static final int iv_card_image = 0x7f0a02db;

        public static final int iv_category_image = 0x7f0a02dc;

        public static final int iv_chevron = 0x7f0a02dd;

        public static final int iv_clock = 0x7f0a02de;

        public static final int iv_copy_numbers = 0x7f0a02df;

        public static final int iv_cse = 0x7f0a02e0;

        public static final int iv_empty = 0x7f0a02e1;

        public static final int iv_empty_view = 0x7f0a02e2;

        public static final int iv_explanation = 0x7f0a02e3;

        public static final int iv_hearts = 0x7f0a02e4;

        public static final int iv_icon = 0x7f0a02e5;

        public static final int iv_image = 0x7f0a02e6;

        public static final int iv_images = 0x7f0a02e7;

        public static final int iv_logo = 0x7f0a02e8;

        public static final int iv_marketing = 0x7f0a02e9;

        public static final int iv_max_amount_info = 0x7f0a02ea;

        public static final int iv_no_product_background = 0x7f0a02eb;

        public static final int iv_paper = 0x7f0a02ec;

        public static final int iv_shapes = 0x7f0a02ed;

        public static final int iv_status = 0x7f0a02ee;

        public static final int iv_warning = 0x7f0a02ef;

        /**
         * jumpToEnd and jumpToStart are adjacent (0x7f0a02f0, 0x7f0a02f1).
         */
        public static final int jumpToEnd = 0x7f0a02f0;

        public static final int jumpToStart = 0x7f0a02f1;

        public static final int kitty_view = 0x7f0a02f2;

        public static final int labeled = 0x7f0a02f3;

        public static final int layout = 0x7f0a02f4;

        /**
         * The twelve layoutMerchantsSearch fields fill 0x7f0a02f5 through 0x7f0a0300.
         */
        public static final int layoutMerchantsSearchCityRecyclerView = 0x7f0a02f5;

        public static final int layoutMerchantsSearchLastRecyclerView = 0x7f0a02f6;

        public static final int layoutMerchantsSearchLastSearchTextView = 0x7f0a02f7;

        public static final int layoutMerchantsSearchLocationImageView = 0x7f0a02f8;

        public static final int layoutMerchantsSearchLocationTextInputLayout = 0x7f0a02f9;

        public static final int layoutMerchantsSearchMerchantImageView = 0x7f0a02fa;

        public static final int layoutMerchantsSearchMerchantRecyclerView = 0x7f0a02fb;

        public static final int layoutMerchantsSearchMerchantTextInputLayout = 0x7f0a02fc;

        public static final int layoutMerchantsSearchNearbyAndLast = 0x7f0a02fd;

        public static final int layoutMerchantsSearchNearbyImageView = 0x7f0a02fe;

        public static final int layoutMerchantsSearchNearbyTextView = 0x7f0a02ff;

        /**
         * In decimal this is 2131362560 (low 16 bits 0x0300 = 768).
         */
        public static final int layoutMerchantsSearchRootLayout = 0x7f0a0300;

        public static final int layout_amount_card = 0x7f0a0301;

        public static final int layout_jaltebex_card = 0x7f0a0302;

        /**
         * left is 0x7f0a0303 and leftToRight 0x7f0a0304; right is 0x7f0a048d and rightToLeft
         * 0x7f0a048e.
         */
        public static final int left = 0x7f0a0303;

        public static final int leftToRight = 0x7f0a0304;

        /**
         * legal_notice is 0x7f0a0306, two above leftToRight.
         */
        public static final int legal_notice = 0x7f0a0306;

        public static final int lever = 0x7f0a0307;

        public static final int li_products = 0x7f0a0308;

        public static final int light = 0x7f0a0309;

        /**
         * line1 is 0x7f0a030a and line3 is 0x7f0a030b, so line1 + 1 gives line3's value.
         */
        public static final int line1 = 0x7f0a030a;

        public static final int line3 = 0x7f0a030b;

        public static final int linear = 0x7f0a030c;

        public static final int listMode = 0x7f0a030d;

        public static final int list_item = 0x7f0a030e;

        public static final int literal = 0x7f0a030f;

        public static final int ll_cards = 0x7f0a0310;

        public static final int ll_texts = 0x7f0a0311;

        public static final int loader = 0x7f0a0312;

        public static final int loader_balance = 0x7f0a0313;

        /**
         * logo is 0x7f0a0315, two above loader_balance (0x7f0a0313).
         */
        public static final int logo = 0x7f0a0315;

        public static final int logout = 0x7f0a0316;

        public static final int lottie_layer_name = 0x7f0a0317;

        /**
         * This field is 0x7f0a0319, two above lottie_layer_name (0x7f0a0317).
         */
        public static final int m3_side_sheet = 0x7f0a0319;

        public static final int manage_cards = 0x7f0a031a;

        /**
         * The nine manual_exchange_ fields fill 0x7f0a031b through 0x7f0a0323; ..._title_end comes
         * before ..._title_start only by text order.
         */
        public static final int manual_exchange_amount = 0x7f0a031b;

        public static final int manual_exchange_info_background = 0x7f0a031c;

        public static final int manual_exchange_info_dates = 0x7f0a031d;

        public static final int manual_exchange_limit_date = 0x7f0a031e;

        public static final int manual_exchange_limit_date_text = 0x7f0a031f;

        public static final int manual_exchange_month = 0x7f0a0320;

        public static final int manual_exchange_subtitle = 0x7f0a0321;

        public static final int manual_exchange_title_end = 0x7f0a0322;

        public static final int manual_exchange_title_start = 0x7f0a0323;

        public static final int market_place = 0x7f0a0324;

        public static final int market_place_card = 0x7f0a0325;

        public static final int marketing_card = 0x7f0a0326;

        public static final int marquee = 0x7f0a0327;

        public static final int masked = 0x7f0a0328;

        public static final int match_constraint = 0x7f0a0329;

        /**
         * match_constraint (0x7f0a0329), match_parent (0x7f0a032a), wrap_content (0x7f0a069c) and
         * wrap_content_constrained (0x7f0a069d) are separate values.
         */
        public static final int match_parent = 0x7f0a032a;

        /**
         * The material_ fields fill 0x7f0a032b through 0x7f0a033e; the am and pm buttons are
         * adjacent at 0x7f0a0330 and 0x7f0a0331.
         */
        public static final int material_clock_display = 0x7f0a032b;

        public static final int material_clock_display_and_toggle = 0x7f0a032c;

        public static final int material_clock_face = 0x7f0a032d;

        public static final int material_clock_hand = 0x7f0a032e;

        public static final int material_clock_level = 0x7f0a032f;

        public static final int material_clock_period_am_button = 0x7f0a0330;

        public static final int material_clock_period_pm_button = 0x7f0a0331;

        public static final int material_clock_period_toggle = 0x7f0a0332;

        public static final int material_hour_text_input = 0x7f0a0333;

        public static final int material_hour_tv = 0x7f0a0334;

        public static final int material_label = 0x7f0a0335;

        public static final int material_minute_text_input = 0x7f0a0336;

        public static final int material_minute_tv = 0x7f0a0337;

        public static final int material_textinput_timepicker = 0x7f0a0338;

        public static final int material_timepicker_cancel_button = 0x7f0a0339;

        public static final int material_timepicker_container = 0x7f0a033a;

        public static final int material_timepicker_mode_button = 0x7f0a033b;

        public static final int material_timepicker_ok_button = 0x7f0a033c;

        public static final int material_timepicker_view = 0x7f0a033d;

        public static final int material_value_index = 0x7f0a033e;

        public static final int matrix = 0x7f0a033f;

        /**
         * The eleven fields sharing this line's prefix fill 0x7f0a0340 through 0x7f0a034a.
         */
        public static final int mcsdk_iam_body = 0x7f0a0340;

        public static final int mcsdk_iam_button_barrier = 0x7f0a0341;

        public static final int mcsdk_iam_buttons = 0x7f0a0342;

        public static final int mcsdk_iam_close = 0x7f0a0343;

        public static final int mcsdk_iam_container = 0x7f0a0344;

        public static final int mcsdk_iam_content_barrier = 0x7f0a0345;

        public static final int mcsdk_iam_media = 0x7f0a0346;

        public static final int mcsdk_iam_media_group = 0x7f0a0347;

        public static final int mcsdk_iam_parent = 0x7f0a0348;

        public static final int mcsdk_iam_space = 0x7f0a0349;

        public static final int mcsdk_iam_title = 0x7f0a034a;

        /**
         * The md_ fields fill 0x7f0a034b through 0x7f0a035a; the negative, neutral and positive
         * buttons take 0x7f0a034c to 0x7f0a034e.
         */
        public static final int md_button_layout = 0x7f0a034b;

        public static final int md_button_negative = 0x7f0a034c;

        public static final int md_button_neutral = 0x7f0a034d;

        public static final int md_button_positive = 0x7f0a034e;

        public static final int md_checkbox_prompt = 0x7f0a034f;

        public static final int md_content_layout = 0x7f0a0350;

        public static final int md_control = 0x7f0a0351;

        public static final int md_icon_title = 0x7f0a0352;

        public static final int md_recyclerview_content = 0x7f0a0353;

        public static final int md_root = 0x7f0a0354;

        public static final int md_scrollview_content = 0x7f0a0355;

        public static final int md_scrollview_frame_content = 0x7f0a0356;

        public static final int md_text_message = 0x7f0a0357;

        public static final int md_text_title = 0x7f0a0358;

        public static final int md_title = 0x7f0a0359;

        public static final int md_title_layout = 0x7f0a035a;

        public static final int media_actions = 0x7f0a035b;

        public static final int menu_close = 0x7f0a035c;

        public static final int menu_item2 = 0x7f0a035d;

        public static final int menu_item_graph = 0x7f0a035e;

        public static final int menu_search = 0x7f0a035f;

        public static final int menu_validate = 0x7f0a0360;

        /**
         * The five merchantCluster fields fill 0x7f0a0361 to 0x7f0a0365.
         */
        public static final int merchantClusterItemLayout = 0x7f0a0361;

        public static final int merchantClusterItemMarker = 0x7f0a0362;

        public static final int merchantClusterItemTitle = 0x7f0a0363;

        public static final int merchantClusterItemType = 0x7f0a0364;

        public static final int merchantClusterNumber = 0x7f0a0365;

        public static final int merchantItemConstraintLayout = 0x7f0a0366;

        public static final int merchantItemDistanceTextView = 0x7f0a0367;

        public static final int merchantItemDivider = 0x7f0a0368;

        public static final int merchantItemLocationFirstLineTextView = 0x7f0a0369;

        public static final int merchantItemLocationSecondLineTextView = 0x7f0a036a;

        /**
         * merchantItemNameTextView (0x7f0a036b), merchantSheetNameTextView (0x7f0a0378) and
         * merchant_name_text_view (0x7f0a037c) are three different constants.
         */
        public static final int merchantItemNameTextView = 0x7f0a036b;

        public static final int merchantItemRootLayout = 0x7f0a036c;

        public static final int merchantItemTypeImageView = 0x7f0a036d;

        public static final int merchantItemTypeTextView = 0x7f0a036e;

        public static final int merchantResultItemRootLayout = 0x7f0a036f;

        public static final int merchantResultItemTextView = 0x7f0a0370;

        /**
         * The eleven merchantSheet fields fill 0x7f0a0371 to 0x7f0a037b.
         */
        public static final int merchantSheetDistanceTextView = 0x7f0a0371;

        public static final int merchantSheetItineraryImageView = 0x7f0a0372;

        public static final int merchantSheetLocationFirstLineTextView = 0x7f0a0373;

        public static final int merchantSheetLocationSecondLineTextView = 0x7f0a0374;

        public static final int merchantSheetLocationSeparator = 0x7f0a0375;

        public static final int merchantSheetMapImageView = 0x7f0a0376;

        public static final int merchantSheetNameSeparator = 0x7f0a0377;

        public static final int merchantSheetNameTextView = 0x7f0a0378;

        public static final int merchantSheetPhoneButton = 0x7f0a0379;

        public static final int merchantSheetPhoneImageView = 0x7f0a037a;

        public static final int merchantSheetTypeTextView = 0x7f0a037b;

        public static final int merchant_name_text_view = 0x7f0a037c;

        public static final int merchant_type_image_view = 0x7f0a037d;

        public static final int merchantsFiltersChipGroup = 0x7f0a037e;

        public static final int merchantsFiltersScrollView = 0x7f0a037f;

        public static final int merchantsMap = 0x7f0a0380;

        public static final int merchantsRecyclerView = 0x7f0a0381;

        public static final int merchantsRefreshAreaButton = 0x7f0a0382;

        public static final int merchantsRelocateImageButton = 0x7f0a0383;

        public static final int merchantsResultRootLayout = 0x7f0a0384;

        public static final int merchantsSwitchToListButton = 0x7f0a0385;

        public static final int merchantsSwitchToMapButton = 0x7f0a0386;

        public static final int message = 0x7f0a0387;

        public static final int middle = 0x7f0a0388;

        public static final int mini = 0x7f0a0389;

        /**
         * This field is 0x7f0a038b, two above mini (0x7f0a0389).
         */
        public static final int monJalviliaLayout = 0x7f0a038b;

        public static final int month_grid = 0x7f0a038c;

        public static final int month_name_text_view = 0x7f0a038d;

        public static final int month_navigation_bar = 0x7f0a038e;

        public static final int month_navigation_fragment_toggle = 0x7f0a038f;

        public static final int month_navigation_next = 0x7f0a0390;

        public static final int month_navigation_previous = 0x7f0a0391;

        public static final int month_title = 0x7f0a0392;

        public static final int motion_base = 0x7f0a0393;

        /**
         * The mtrl_ fields fill 0x7f0a0394 through 0x7f0a03aa.
         */
        public static final int mtrl_anchor_parent = 0x7f0a0394;

        public static final int mtrl_calendar_day_selector_frame = 0x7f0a0395;

        public static final int mtrl_calendar_days_of_week = 0x7f0a0396;

        public static final int mtrl_calendar_frame = 0x7f0a0397;

        public static final int mtrl_calendar_main_pane = 0x7f0a0398;

        public static final int mtrl_calendar_months = 0x7f0a0399;

        public static final int mtrl_calendar_selection_frame = 0x7f0a039a;

        public static final int mtrl_calendar_text_input_frame = 0x7f0a039b;

        public static final int mtrl_calendar_year_selector_frame = 0x7f0a039c;

        public static final int mtrl_card_checked_layer_id = 0x7f0a039d;

        public static final int mtrl_child_content_container = 0x7f0a039e;

        public static final int mtrl_internal_children_alpha_tag = 0x7f0a039f;

        public static final int mtrl_motion_snapshot_view = 0x7f0a03a0;

        public static final int mtrl_picker_fullscreen = 0x7f0a03a1;

        public static final int mtrl_picker_header = 0x7f0a03a2;

        public static final int mtrl_picker_header_selection_text = 0x7f0a03a3;

        public static final int mtrl_picker_header_title_and_selection = 0x7f0a03a4;

        public static final int mtrl_picker_header_toggle = 0x7f0a03a5;

        public static final int mtrl_picker_text_input_date = 0x7f0a03a6;

        public static final int mtrl_picker_text_input_range_end = 0x7f0a03a7;

        public static final int mtrl_picker_text_input_range_start = 0x7f0a03a8;

        public static final int mtrl_picker_title_text = 0x7f0a03a9;

        public static final int mtrl_view_tag_bottom_padding = 0x7f0a03aa;

        public static final int multiply = 0x7f0a03ab;

        public static final int myJalviliaTitle = 0x7f0a03ac;

        public static final int myRecipesLayout = 0x7f0a03ad;

        public static final int my_wallet = 0x7f0a03ae;

        public static final int name = 0x7f0a03af;

        public static final int nav_controller_view_tag = 0x7f0a03b0;

        /**
         * nav_host_fragment and nav_host_fragment_container are adjacent (0x7f0a03b1, 0x7f0a03b2).
         */
        public static final int nav_host_fragment = 0x7f0a03b1;

        public static final int nav_host_fragment_container = 0x7f0a03b2;

        /**
         * The navigation_ fields begin here at 0x7f0a03b3 and run to 0x7f0a043b, with the six
         * navigation_bar_item_ fields (0x7f0a03d1 to 0x7f0a03d6) and navigation_header_container
         * (0x7f0a0414) placed inside that span.
         */
        public static final int navigation_add_cado_on_boarding = 0x7f0a03b3;

        public static final int navigation_jaltebex_address = 0x7f0a03b4;

        public static final int navigation_jaltebex_card_details = 0x7f0a03b5;

        public static final int navigation_jaltebex_card_migration = 0x7f0a03b6;

        public static final int navigation_jaltebex_card_migration_validation = 0x7f0a03b7;

        public static final int navigation_jaltebex_donation = 0x7f0a03b8;

        public static final int navigation_jaltebex_donation_address_form = 0x7f0a03b9;

        public static final int navigation_jaltebex_donation_association = 0x7f0a03ba;

        public static final int navigation_jaltebex_donation_confirmation = 0x7f0a03bb;

        public static final int navigation_jaltebex_donation_receive_tax_return_doc = 0x7f0a03bc;

        public static final int navigation_jaltebex_donation_result = 0x7f0a03bd;

        public static final int navigation_jaltebex_ecard_welcome = 0x7f0a03be;

        public static final int navigation_jaltebex_hub = 0x7f0a03bf;

        public static final int navigation_jaltebex_liberte_plus = 0x7f0a03c0;

        public static final int navigation_jaltebex_merchants = 0x7f0a03c1;

        public static final int navigation_jaltebex_physical_card_result = 0x7f0a03c2;

        public static final int navigation_jaltebex_pin_code_address = 0x7f0a03c3;

        public static final int navigation_jaltebex_pin_code_phone_number = 0x7f0a03c4;

        public static final int navigation_jaltebex_pin_code_phone_number_expired = 0x7f0a03c5;

        public static final int navigation_jaltebex_pin_code_phone_number_password = 0x7f0a03c6;

        public static final int navigation_jaltebex_pin_code_phone_number_result = 0x7f0a03c7;

        public static final int navigation_jaltebex_result = 0x7f0a03c8;

        public static final int navigation_jalvilia_favorite_recipes_list = 0x7f0a03c9;

        public static final int navigation_jalvilia_home = 0x7f0a03ca;

        public static final int navigation_jalvilia_no_recipes_bottom_sheet = 0x7f0a03cb;

        public static final int navigation_jalvilia_question = 0x7f0a03cc;

        public static final int navigation_jalvilia_question_info_bottom_sheet = 0x7f0a03cd;

        public static final int navigation_jalvilia_recipe_details = 0x7f0a03ce;

        public static final int navigation_jalvilia_recipes_list = 0x7f0a03cf;

        public static final int navigation_jalvilia_tutorial = 0x7f0a03d0;

        /**
         * These six navigation_bar_item_ fields share the navigation_ prefix but do not belong to
         * the navigation_ fields around them, so a prefix-based range test would sweep them in.
         */
        public static final int navigation_bar_item_active_indicator_view = 0x7f0a03d1;

        public static final int navigation_bar_item_icon_container = 0x7f0a03d2;

        public static final int navigation_bar_item_icon_view = 0x7f0a03d3;

        public static final int navigation_bar_item_labels_group = 0x7f0a03d4;

        public static final int navigation_bar_item_large_label_view = 0x7f0a03d5;

        public static final int navigation_bar_item_small_label_view = 0x7f0a03d6;

        public static final int navigation_benefits_profile = 0x7f0a03d7;

        public static final int navigation_benefits_profile_about = 0x7f0a03d8;

        public static final int navigation_benefits_profile_about_cgu_bimpli = 0x7f0a03d9;

        public static final int navigation_benefits_profile_about_cgu_produts = 0x7f0a03da;

        public static final int navigation_benefits_profile_about_legal_notice = 0x7f0a03db;

        public static final int navigation_benefits_profile_about_rgpd = 0x7f0a03dc;

        public static final int navigation_benefits_profile_alerts = 0x7f0a03dd;

        public static final int navigation_benefits_profile_login = 0x7f0a03de;

        public static final int navigation_benefits_profile_providers = 0x7f0a03df;

        public static final int navigation_benefits_profile_user = 0x7f0a03e0;

        public static final int navigation_benefits_secret_question = 0x7f0a03e1;

        public static final int navigation_benefits_update_id = 0x7f0a03e2;

        public static final int navigation_benefits_update_password = 0x7f0a03e3;

        public static final int navigation_bimpli_add_bimpli_webview = 0x7f0a03e4;

        public static final int navigation_bimpli_add_cado_webview = 0x7f0a03e5;

        public static final int navigation_bimpli_add_comiteo_webview = 0x7f0a03e6;

        public static final int navigation_bimpli_add_product = 0x7f0a03e7;

        public static final int navigation_bimpli_add_telbetra_webview = 0x7f0a03e8;

        public static final int navigation_bimpli_ask_numbers_card = 0x7f0a03e9;

        public static final int navigation_bimpli_card_block_bottom_sheet = 0x7f0a03ea;

        public static final int navigation_bimpli_card_block_permanent = 0x7f0a03eb;

        public static final int navigation_bimpli_card_block_permanent_bottom_sheet = 0x7f0a03ec;

        public static final int navigation_bimpli_card_block_permanent_when_order_bottom_sheet = 0x7f0a03ed;

        public static final int navigation_bimpli_plus_add_card = 0x7f0a03ee;

        public static final int navigation_bimpli_plus_amount = 0x7f0a03ef;

        public static final int navigation_bimpli_plus_amount_result = 0x7f0a03f0;

        public static final int navigation_bimpli_plus_amount_update = 0x7f0a03f1;

        public static final int navigation_bimpli_plus_closing = 0x7f0a03f2;

        public static final int navigation_bimpli_plus_closing_confirmation = 0x7f0a03f3;

        public static final int navigation_bimpli_plus_closing_error = 0x7f0a03f4;

        public static final int navigation_bimpli_plus_closing_ineligible = 0x7f0a03f5;

        public static final int navigation_bimpli_plus_contact = 0x7f0a03f6;

        public static final int navigation_bimpli_plus_contact_form = 0x7f0a03f7;

        public static final int navigation_bimpli_plus_max_amount = 0x7f0a03f8;

        public static final int navigation_bimpli_plus_parameters = 0x7f0a03f9;

        public static final int navigation_bimpli_plus_rgpd = 0x7f0a03fa;

        public static final int navigation_bimpli_plus_teasing = 0x7f0a03fb;

        public static final int navigation_bimpli_plus_webview = 0x7f0a03fc;

        public static final int navigation_block_card_number_password = 0x7f0a03fd;

        public static final int navigation_cado_card_details = 0x7f0a03fe;

        public static final int navigation_cado_categories = 0x7f0a03ff;

        /**
         * In decimal this is 2131362816 (low 16 bits 0x0400 = 1024).
         */
        public static final int navigation_cado_hub = 0x7f0a0400;

        public static final int navigation_cado_physical_block = 0x7f0a0401;

        public static final int navigation_cado_physical_card_details = 0x7f0a0402;

        public static final int navigation_cado_product_history = 0x7f0a0403;

        public static final int navigation_cado_spend = 0x7f0a0404;

        public static final int navigation_cado_spend_wallet = 0x7f0a0405;

        public static final int navigation_cado_transactions = 0x7f0a0406;

        public static final int navigation_cado_voucher_gcu = 0x7f0a0407;

        public static final int navigation_cagnotte_gcu = 0x7f0a0408;

        /**
         * navigation_card_manager and its _v2 form are adjacent (0x7f0a0409, 0x7f0a040a), unlike
         * the action_card_manager fields.
         */
        public static final int navigation_card_manager = 0x7f0a0409;

        public static final int navigation_card_manager_v2 = 0x7f0a040a;

        public static final int navigation_card_scan = 0x7f0a040b;

        public static final int navigation_cgu_update = 0x7f0a040c;

        public static final int navigation_change_personal_info_password = 0x7f0a040d;

        public static final int navigation_dashboard = 0x7f0a040e;

        public static final int navigation_donation_phone_number_password = 0x7f0a040f;

        public static final int navigation_e_card_manufacturing_info = 0x7f0a0410;

        public static final int navigation_faq = 0x7f0a0411;

        public static final int navigation_global_cado_hub = 0x7f0a0412;

        public static final int navigation_google_wallet_in_app = 0x7f0a0413;

        public static final int navigation_header_container = 0x7f0a0414;

        public static final int navigation_manual_voucher_exchange = 0x7f0a0415;

        public static final int navigation_mobility_hub = 0x7f0a0416;

        public static final int navigation_mobility_on_boarding = 0x7f0a0417;

        /**
         * navigation_multi_card_details and its _v2 form are adjacent (0x7f0a0418, 0x7f0a0419).
         */
        public static final int navigation_multi_card_details = 0x7f0a0418;

        public static final int navigation_multi_card_details_v2 = 0x7f0a0419;

        public static final int navigation_my_services = 0x7f0a041a;

        public static final int navigation_news = 0x7f0a041b;

        public static final int navigation_news_bimpli_marketing_article_details = 0x7f0a041c;

        public static final int navigation_news_cse_filters = 0x7f0a041d;

        public static final int navigation_notifications_fragment = 0x7f0a041e;

        /**
         * navigation_offline (0x7f0a041f) and action_offline_fragment (0x7f0a00b1) are separate
         * values.
         */
        public static final int navigation_offline = 0x7f0a041f;

        public static final int navigation_opinion_confirm_bottom_sheet = 0x7f0a0420;

        public static final int navigation_opinion_contact_bottom_sheet = 0x7f0a0421;

        public static final int navigation_opinion_request_bottom_sheet = 0x7f0a0422;

        public static final int navigation_pdf_viewer = 0x7f0a0423;

        public static final int navigation_permission_rationale = 0x7f0a0424;

        public static final int navigation_phone_delay = 0x7f0a0425;

        public static final int navigation_phone_delay_confirmation = 0x7f0a0426;

        public static final int navigation_phone_mandatory_confirmation = 0x7f0a0427;

        public static final int navigation_phone_mandatory_explanation = 0x7f0a0428;

        public static final int navigation_phone_mandatory_input = 0x7f0a0429;

        public static final int navigation_pin_code_info = 0x7f0a042a;

        public static final int navigation_pin_on_boarding = 0x7f0a042b;

        public static final int navigation_push_notification = 0x7f0a042c;

        public static final int navigation_rematerialization = 0x7f0a042d;

        public static final int navigation_request_physical_card = 0x7f0a042e;

        public static final int navigation_telbetra_advance_payment = 0x7f0a042f;

        public static final int navigation_telbetra_advance_payment_bottom_sheet = 0x7f0a0430;

        public static final int navigation_telbetra_advance_payment_confirmation = 0x7f0a0431;

        public static final int navigation_telbetra_hub = 0x7f0a0432;

        public static final int navigation_telbetra_on_boarding = 0x7f0a0433;

        public static final int navigation_search_transaction = 0x7f0a0434;

        public static final int navigation_shops_location = 0x7f0a0435;

        public static final int navigation_signup = 0x7f0a0436;

        public static final int navigation_spend_cards_list = 0x7f0a0437;

        public static final int navigation_spend_v2 = 0x7f0a0438;

        public static final int navigation_transactions = 0x7f0a0439;

        public static final int navigation_wallet_result = 0x7f0a043a;

        public static final int navigation_wallet_welcome = 0x7f0a043b;

        public static final int nested_scroll_view = 0x7f0a043c;

        /**
         * neverCompleteToEnd is 0x7f0a043e, two above nested_scroll_view.
         */
        public static final int neverCompleteToEnd = 0x7f0a043e;

        public static final int neverCompleteToStart = 0x7f0a043f;

        public static final int news_image = 0x7f0a0440;

        /**
         * noState is 0x7f0a0442, two above news_image.
         */
        public static final int noState = 0x7f0a0442;

        public static final int none = 0x7f0a0443;

        public static final int normal = 0x7f0a0444;

        public static final int north = 0x7f0a0445;

        public static final int notification_background = 0x7f0a0446;

        public static final int notification_main_column = 0x7f0a0447;

        public static final int notification_main_column_container = 0x7f0a0448;

        public static final int nsv_cards = 0x7f0a0449;

        /**
         * off and on are adjacent (0x7f0a044a, 0x7f0a044b).
         */
        public static final int off = 0x7f0a044a;

        public static final int on = 0x7f0a044b;

        /**
         * options_menu_notifications is 0x7f0a044d, two above on.
         */
        public static final int options_menu_notifications = 0x7f0a044d;

        public static final int options_menu_profile = 0x7f0a044e;

        public static final int orders = 0x7f0a044f;

        public static final int outline = 0x7f0a0450;

        public static final int outward = 0x7f0a0451;

        public static final int overshoot = 0x7f0a0452;

        /**
         * packed (0x7f0a0453), spread (0x7f0a04f3) and spread_inside (0x7f0a04f4) are not a run.
         */
        public static final int packed = 0x7f0a0453;

        public static final int parallax = 0x7f0a0454;

        /**
         * parent, parentPanel, parentRelative and parent_matrix fill 0x7f0a0455 to 0x7f0a0458.
         */
        public static final int parent = 0x7f0a0455;

        public static final int parentPanel = 0x7f0a0456;

        public static final int parentRelative = 0x7f0a0457;

        public static final int parent_matrix = 0x7f0a0458;

        public static final int password_toggle = 0x7f0a0459;

        public static final int path = 0x7f0a045a;

        public static final int pathRelative = 0x7f0a045b;

        public static final int pdf_view = 0x7f0a045c;

        /**
         * percent is 0x7f0a045e, two above pdf_view; cd_percent (0x7f0a01d4) is separate.
         */
        public static final int percent = 0x7f0a045e;

        public static final int personal_information = 0x7f0a045f;

        public static final int phone_mandatory_navigation = 0x7f0a0460;

        public static final int pi_daily_balance = 0x7f0a0461;

        public static final int pi_loading = 0x7f0a0462;

        public static final int pi_remaining_amount = 0x7f0a0463;

        public static final int pin = 0x7f0a0464;

        public static final int position = 0x7f0a0465;

        public static final int postLayout = 0x7f0a0466;

        /**
         * pressed is 0x7f0a0468, two above postLayout.
         */
        public static final int pressed = 0x7f0a0468;

        public static final int primary_title = 0x7f0a0469;

        public static final int product_history = 0x7f0a046a;

        /**
         * progress through progress_horizontal fill 0x7f0a046b to 0x7f0a0471.
         */
        public static final int progress = 0x7f0a046b;

        public static final int progressBarAutocomplete = 0x7f0a046c;

        public static final int progressBarMerchants = 0x7f0a046d;

        public static final int progressLayout = 0x7f0a046e;

        public static final int progressLayoutProgressBar = 0x7f0a046f;

        public static final int progress_circular = 0x7f0a0470;

        public static final int progress_horizontal = 0x7f0a0471;

        public static final int providers_to_cado_product_history = 0x7f0a0472;

        public static final int questionResponsesRecyclerView = 0x7f0a0473;

        public static final int questionSubtitle = 0x7f0a0474;

        public static final int questionTitle = 0x7f0a0475;

        public static final int questionViewPager = 0x7f0a0476;

        public static final int question_reason = 0x7f0a0477;

        public static final int radio = 0x7f0a0478;

        public static final int radio_button = 0x7f0a0479;

        /**
         * The four rb_ fields fill 0x7f0a047b to 0x7f0a047e, two above radio_button.
         */
        public static final int rb_lost = 0x7f0a047b;

        public static final int rb_not_arrived = 0x7f0a047c;

        public static final int rb_rob = 0x7f0a047d;

        public static final int rb_wrong_pin_code = 0x7f0a047e;

        public static final int rcv_history = 0x7f0a047f;

        public static final int rcv_security = 0x7f0a0480;

        public static final int rcv_simulator = 0x7f0a0481;

        public static final int rcv_technical_support = 0x7f0a0482;

        public static final int rectangles = 0x7f0a0483;

        public static final int recycler_view = 0x7f0a0484;

        public static final int replayJalviliaTutorialText = 0x7f0a0485;

        public static final int responseRadioButton = 0x7f0a0486;

        public static final int responseRecyclerView = 0x7f0a0487;

        public static final int responseTitle = 0x7f0a0488;

        /**
         * restart, reverse and reverseSawtooth fill 0x7f0a0489 to 0x7f0a048b; sawtooth is
         * 0x7f0a04a9.
         */
        public static final int restart = 0x7f0a0489;

        public static final int reverse = 0x7f0a048a;

        public static final int reverseSawtooth = 0x7f0a048b;

        public static final int rgpd = 0x7f0a048c;

        public static final int right = 0x7f0a048d;

        public static final int rightToLeft = 0x7f0a048e;

        public static final int right_icon = 0x7f0a048f;

        public static final int right_side = 0x7f0a0490;

        public static final int root_coordinator_layout = 0x7f0a0491;

        /**
         * This field breaks the text order of the names: it sits between root_coordinator_layout
         * (0x7f0a0491) and rounded (0x7f0a0493) with 0x7f0a0492.
         */
        public static final int telbetra_card = 0x7f0a0492;

        public static final int rounded = 0x7f0a0493;

        public static final int row_index_key = 0x7f0a0494;

        /**
         * rv_associations is 0x7f0a0496, two above row_index_key. The rv_ fields run to
         * 0x7f0a04a3.
         */
        public static final int rv_associations = 0x7f0a0496;

        public static final int rv_business_notifications = 0x7f0a0497;

        public static final int rv_cado_cards = 0x7f0a0498;

        public static final int rv_cado_items = 0x7f0a0499;

        public static final int rv_cards = 0x7f0a049a;

        public static final int rv_categories = 0x7f0a049b;

        public static final int rv_cse = 0x7f0a049c;

        public static final int rv_headlines = 0x7f0a049d;

        public static final int rv_items = 0x7f0a049e;

        public static final int rv_last_operations = 0x7f0a049f;

        public static final int rv_marketing = 0x7f0a04a0;

        public static final int rv_news = 0x7f0a04a1;

        public static final int rv_other_notifications = 0x7f0a04a2;

        public static final int rv_services = 0x7f0a04a3;

        /**
         * s_amounts (0x7f0a04a4), sv_amounts (0x7f0a050b) and cg_amounts (0x7f0a01dc) are
         * different fields.
         */
        public static final int s_amounts = 0x7f0a04a4;

        public static final int s_space = 0x7f0a04a5;

        public static final int satellite = 0x7f0a04a6;

        public static final int save_non_transition_alpha = 0x7f0a04a7;

        public static final int save_overlay_view = 0x7f0a04a8;

        public static final int sawtooth = 0x7f0a04a9;

        public static final int sbv_amount = 0x7f0a04aa;

        public static final int sc_contactless = 0x7f0a04ab;

        public static final int sc_online_payment = 0x7f0a04ac;

        public static final int scale = 0x7f0a04ad;

        public static final int screen = 0x7f0a04ae;

        /**
         * scrollIndicatorDown is 0x7f0a04b0, two above screen.
         */
        public static final int scrollIndicatorDown = 0x7f0a04b0;

        public static final int scrollIndicatorUp = 0x7f0a04b1;

        public static final int scrollView = 0x7f0a04b2;

        public static final int scrollViewBottomSheet = 0x7f0a04b3;

        public static final int scrollable = 0x7f0a04b4;

        public static final int searchLocationEditText = 0x7f0a04b5;

        public static final int searchMerchantNameEditText = 0x7f0a04b6;

        public static final int search_badge = 0x7f0a04b7;

        public static final int search_bar = 0x7f0a04b8;

        public static final int search_bar_text_view = 0x7f0a04b9;

        public static final int search_button = 0x7f0a04ba;

        public static final int search_close_btn = 0x7f0a04bb;

        public static final int search_container = 0x7f0a04bc;

        public static final int search_edit_frame = 0x7f0a04bd;

        public static final int search_field = 0x7f0a04be;

        public static final int search_go_btn = 0x7f0a04bf;

        public static final int search_icon = 0x7f0a04c0;

        public static final int search_layout = 0x7f0a04c1;

        public static final int search_mag_icon = 0x7f0a04c2;

        public static final int search_plate = 0x7f0a04c3;

        public static final int search_src_text = 0x7f0a04c4;

        /**
         * The search_view_ fields fill 0x7f0a04c5 through 0x7f0a04d1.
         */
        public static final int search_view_background = 0x7f0a04c5;

        public static final int search_view_clear_button = 0x7f0a04c6;

        public static final int search_view_content_container = 0x7f0a04c7;

        public static final int search_view_divider = 0x7f0a04c8;

        public static final int search_view_dummy_toolbar = 0x7f0a04c9;

        public static final int search_view_edit_text = 0x7f0a04ca;

        public static final int search_view_header_container = 0x7f0a04cb;

        public static final int search_view_root = 0x7f0a04cc;

        public static final int search_view_scrim = 0x7f0a04cd;

        public static final int search_view_search_prefix = 0x7f0a04ce;

        public static final int search_view_status_bar_spacer = 0x7f0a04cf;

        public static final int search_view_toolbar = 0x7f0a04d0;

        public static final int search_view_toolbar_container = 0x7f0a04d1;

        public static final int search_voice_btn = 0x7f0a04d2;

        public static final int second_message = 0x7f0a04d3;

        public static final int secondary_title = 0x7f0a04d4;

        public static final int select_dialog_listview = 0x7f0a04d5;

        public static final int selected = 0x7f0a04d6;

        public static final int selection_type = 0x7f0a04d7;

        public static final int sharedValueSet = 0x7f0a04d8;

        public static final int sharedValueUnset = 0x7f0a04d9;

        public static final int shortcut = 0x7f0a04da;

        /**
         * signUpWebView is 0x7f0a04de, four above shortcut (0x7f0a04da).
         */
        public static final int signUpWebView = 0x7f0a04de;

        public static final int sign_in = 0x7f0a04df;

        public static final int simple_graph = 0x7f0a04e0;

        public static final int sin = 0x7f0a04e1;

        /**
         * skipped is 0x7f0a04e3, two above sin.
         */
        public static final int skipped = 0x7f0a04e3;

        public static final int slide = 0x7f0a04e4;

        public static final int slider = 0x7f0a04e5;

        public static final int sliding_pane_detail_container = 0x7f0a04e6;

        public static final int sliding_pane_layout = 0x7f0a04e7;

        public static final int snackbar_action = 0x7f0a04e8;

        public static final int snackbar_text = 0x7f0a04e9;

        /**
         * software is 0x7f0a04ec, three above snackbar_text.
         */
        public static final int software = 0x7f0a04ec;

        public static final int south = 0x7f0a04ed;

        public static final int space = 0x7f0a04ee;

        public static final int spacer = 0x7f0a04ef;

        public static final int special_effects_controller_view_tag = 0x7f0a04f0;

        public static final int spline = 0x7f0a04f1;

        public static final int split_action_bar = 0x7f0a04f2;

        public static final int spread = 0x7f0a04f3;

        public static final int spread_inside = 0x7f0a04f4;

        public static final int spring = 0x7f0a04f5;

        public static final int square = 0x7f0a04f6;

        /**
         * sr_refresh (0x7f0a04f7) and swipe_refresh (0x7f0a0519) are separate values.
         */
        public static final int sr_refresh = 0x7f0a04f7;

        /**
         * src_atop, src_in and src_over fill 0x7f0a04f8 to 0x7f0a04fa.
         */
        public static final int src_atop = 0x7f0a04f8;

        public static final int src_in = 0x7f0a04f9;

        public static final int src_over = 0x7f0a04fa;

        public static final int standard = 0x7f0a04fb;

        public static final int standard_transfer_card_view = 0x7f0a04fc;

        public static final int start = 0x7f0a04fd;

        public static final int startHorizontal = 0x7f0a04fe;

        public static final int startToEnd = 0x7f0a04ff;

        /**
         * In decimal this is 2131363072 (low 16 bits 0x0500 = 1280).
         */
        public static final int startVertical = 0x7f0a0500;

        public static final int start_guideline = 0x7f0a0501;

        public static final int staticLayout = 0x7f0a0502;

        public static final int staticPostLayout = 0x7f0a0503;

        public static final int status_bar_latest_event_content = 0x7f0a0504;

        public static final int stop = 0x7f0a0505;

        public static final int stretch = 0x7f0a0506;

        public static final int submenuarrow = 0x7f0a0507;

        public static final int submit_area = 0x7f0a0508;

        public static final int subtitle = 0x7f0a0509;

        /**
         * sv_amounts is 0x7f0a050b, two above subtitle.
         */
        public static final int sv_amounts = 0x7f0a050b;

        public static final int sv_cado = 0x7f0a050c;

        public static final int sv_comiteo = 0x7f0a050d;

        public static final int sv_form = 0x7f0a050e;

        public static final int sv_potcommun = 0x7f0a050f;

        public static final int sv_tuto = 0x7f0a0510;

        /**
         * The sw_ fields fill 0x7f0a0511 to 0x7f0a0518.
         */
        public static final int sw_card_recharge = 0x7f0a0511;

        public static final int sw_mobile = 0x7f0a0512;

        public static final int sw_news = 0x7f0a0513;

        public static final int sw_news_jaltebex_commercial = 0x7f0a0514;

        public static final int sw_news_jaltebex_service = 0x7f0a0515;

        public static final int sw_news_bpce_commercial = 0x7f0a0516;

        public static final int sw_status = 0x7f0a0517;

        public static final int sw_used = 0x7f0a0518;

        /**
         * swipe_refresh and swipe_refresh_layout are adjacent (0x7f0a0519, 0x7f0a051a).
         */
        public static final int swipe_refresh = 0x7f0a0519;

        public static final int swipe_refresh_layout = 0x7f0a051a;

        public static final int tabMode = 0x7f0a051b;

        public static final int tab_layout = 0x7f0a051c;

        /**
         * The tag_ fields fill 0x7f0a051d to 0x7f0a0529.
         */
        public static final int tag_accessibility_actions = 0x7f0a051d;

        public static final int tag_accessibility_clickable_spans = 0x7f0a051e;

        public static final int tag_accessibility_heading = 0x7f0a051f;

        public static final int tag_accessibility_pane_title = 0x7f0a0520;

        public static final int tag_on_apply_window_listener = 0x7f0a0521;

        public static final int tag_on_receive_content_listener = 0x7f0a0522;

        public static final int tag_on_receive_content_mime_types = 0x7f0a0523;

        public static final int tag_screen_reader_focusable = 0x7f0a0524;

        public static final int tag_state_description = 0x7f0a0525;

        public static final int tag_transition_group = 0x7f0a0526;

        public static final int tag_unhandled_key_event_manager = 0x7f0a0527;

        public static final int tag_unhandled_key_listeners = 0x7f0a0528;

        public static final int tag_window_insets_animation_callback = 0x7f0a0529;

        public static final int terrain = 0x7f0a052a;

        /**
         * text is 0x7f0a052b and text2 0x7f0a052c.
         */
        public static final int text = 0x7f0a052b;

        public static final int text2 = 0x7f0a052c;

        /**
         * textSpacerNoButtons is 0x7f0a052e, two above text2.
         */
        public static final int textSpacerNoButtons = 0x7f0a052e;

        public static final int textSpacerNoTitle = 0x7f0a052f;

        /**
         * text_button is 0x7f0a0532, three above textSpacerNoTitle.
         */
        public static final int text_button = 0x7f0a0532;

        public static final int text_input_end_icon = 0x7f0a0533;

        public static final int text_input_error_icon = 0x7f0a0534;

        public static final int text_input_start_icon = 0x7f0a0535;

        public static final int text_view = 0x7f0a0536;

        /**
         * textinput_ fields (0x7f0a0537 to 0x7f0a053c) differ from text_input_ fields (0x7f0a0533
         * to 0x7f0a0535).
         */
        public static final int textinput_counter = 0x7f0a0537;

        public static final int textinput_error = 0x7f0a0538;

        public static final int textinput_helper_text = 0x7f0a0539;

        public static final int textinput_placeholder = 0x7f0a053a;

        public static final int textinput_prefix_text = 0x7f0a053b;

        public static final int textinput_suffix_text = 0x7f0a053c;

        public static final int tg_cards_filters = 0x7f0a053d;

        /**
         * The 18 tie_ fields fill 0x7f0a053e to 0x7f0a054f; the 18 til_ fields use the same
         * suffixes and fill 0x7f0a0550 to 0x7f0a0561.
         */
        public static final int tie_bic = 0x7f0a053e;

        public static final int tie_building = 0x7f0a053f;

        public static final int tie_card_expiration_date = 0x7f0a0540;

        public static final int tie_card_number = 0x7f0a0541;

        public static final int tie_city = 0x7f0a0542;

        public static final int tie_contact = 0x7f0a0543;

        public static final int tie_date = 0x7f0a0544;

        public static final int tie_donation = 0x7f0a0545;

        public static final int tie_email = 0x7f0a0546;

        public static final int tie_employee = 0x7f0a0547;

        public static final int tie_iban = 0x7f0a0548;

        public static final int tie_locality = 0x7f0a0549;

        public static final int tie_name = 0x7f0a054a;

        public static final int tie_personal_email = 0x7f0a054b;

        public static final int tie_phone_number = 0x7f0a054c;

        public static final int tie_postal_code = 0x7f0a054d;

        public static final int tie_professional_email = 0x7f0a054e;

        public static final int tie_street = 0x7f0a054f;

        /**
         * Each til_ value is 18 above its tie_ partner (0x7f0a0550 - 0x7f0a053e = 0x12); this
         * offset shifts if either list gains a field.
         */
        public static final int til_bic = 0x7f0a0550;

        public static final int til_building = 0x7f0a0551;

        public static final int til_card_expiration_date = 0x7f0a0552;

        public static final int til_card_number = 0x7f0a0553;

        public static final int til_city = 0x7f0a0554;

        public static final int til_contact = 0x7f0a0555;

        public static final int til_date = 0x7f0a0556;

        public static final int til_donation = 0x7f0a0557;

        public static final int til_email = 0x7f0a0558;

        public static final int til_employee = 0x7f0a0559;

        public static final int til_iban = 0x7f0a055a;

        public static final int til_locality = 0x7f0a055b;

        public static final int til_name = 0x7f0a055c;

        public static final int til_personal_email = 0x7f0a055d;

        public static final int til_phone_number = 0x7f0a055e;

        public static final int til_postal_code = 0x7f0a055f;

        public static final int til_professional_email = 0x7f0a0560;

        /**
         * til_street is 0x7f0a0561, 18 above tie_street (0x7f0a054f).
         */
        public static final int til_street = 0x7f0a0561;

        public static final int time = 0x7f0a0562;

        public static final int title = 0x7f0a0563;

        public static final int titleDividerNoCustom = 0x7f0a0564;

        public static final int title_reason = 0x7f0a0565;

        public static final int title_template = 0x7f0a0566;

        /**
         * toolbar is 0x7f0a0568, two above title_template.
         */
        public static final int toolbar = 0x7f0a0568;

        /**
         * top (0x7f0a0569) differs from TOP_END and TOP_START (0x7f0a000c, 0x7f0a000d).
         */
        public static final int top = 0x7f0a0569;

        public static final int topPanel = 0x7f0a056a;

        public static final int touch_outside = 0x7f0a056b;

        public static final int tp_progress = 0x7f0a056c;

        public static final int tp_progress_container = 0x7f0a056d;

        public static final int transaction_amount_text_view = 0x7f0a056e;

        public static final int transaction_amount_text_view_container = 0x7f0a056f;

        public static final int transaction_date_text_view = 0x7f0a0570;

        public static final int transaction_status_text_view = 0x7f0a0571;

        public static final int transaction_supplementary_text_view = 0x7f0a0572;

        public static final int transactions_rv = 0x7f0a0573;

        /**
         * transition_current_scene is 0x7f0a0576, three above transactions_rv.
         */
        public static final int transition_current_scene = 0x7f0a0576;

        public static final int transition_layout_save = 0x7f0a0577;

        public static final int transition_position = 0x7f0a0578;

        public static final int transition_scene_layoutid_cache = 0x7f0a0579;

        public static final int transition_transform = 0x7f0a057a;

        public static final int triangle = 0x7f0a057b;

        /**
         * The four tutorial fields fill 0x7f0a057c to 0x7f0a057f in text order: First, Fourth,
         * Second, Third; First + 1 is Fourth.
         */
        public static final int tutorialFirstPageProgressBar = 0x7f0a057c;

        public static final int tutorialFourthPageProgressBar = 0x7f0a057d;

        public static final int tutorialSecondPageProgressBar = 0x7f0a057e;

        public static final int tutorialThirdPageProgressBar = 0x7f0a057f;

        /**
         * The tv_ fields begin here at 0x7f0a0580 and end at 0x7f0a0660.
         */
        public static final int tv_accept = 0x7f0a0580;

        public static final int tv_action = 0x7f0a0581;

        /**
         * tv_action_1 and tv_action_2 are 0x7f0a0582 and 0x7f0a0583; tv_action_first through third
         * are 0x7f0a0584 to 0x7f0a0586.
         */
        public static final int tv_action_1 = 0x7f0a0582;

        public static final int tv_action_2 = 0x7f0a0583;

        public static final int tv_action_first = 0x7f0a0584;

        public static final int tv_action_second = 0x7f0a0585;

        public static final int tv_action_third = 0x7f0a0586;

        public static final int tv_activate_text = 0x7f0a0587;

        public static final int tv_additional_information = 0x7f0a0588;

        public static final int tv_address_form = 0x7f0a0589;

        public static final int tv_advance = 0x7f0a058a;

        public static final int tv_advance_payment_value = 0x7f0a058b;

        public static final int tv_amount = 0x7f0a058c;

        public static final int tv_amount_max = 0x7f0a058d;

        public static final int tv_amount_message_1 = 0x7f0a058e;

        public static final int tv_amount_message_2 = 0x7f0a058f;

        public static final int tv_amount_min = 0x7f0a0590;

        public static final int tv_amount_need = 0x7f0a0591;

        public static final int tv_amount_title = 0x7f0a0592;

        public static final int tv_apz = 0x7f0a0593;

        public static final int tv_association = 0x7f0a0594;

        public static final int tv_association_description = 0x7f0a0595;

        public static final int tv_association_title = 0x7f0a0596;

        public static final int tv_availability_information = 0x7f0a0597;

        public static final int tv_balance = 0x7f0a0598;

        public static final int tv_balance_available = 0x7f0a0599;

        public static final int tv_balance_daily_max = 0x7f0a059a;

        public static final int tv_balance_date = 0x7f0a059b;

        public static final int tv_balance_limit = 0x7f0a059c;

        public static final int tv_balance_message = 0x7f0a059d;

        public static final int tv_balance_millesime = 0x7f0a059e;

        public static final int tv_bimpli_cado = 0x7f0a059f;

        public static final int tv_bimpli_plus_amount = 0x7f0a05a0;

        public static final int tv_block = 0x7f0a05a1;

        public static final int tv_block_permanent = 0x7f0a05a2;

        public static final int tv_blocked_message = 0x7f0a05a3;

        public static final int tv_blocked_title = 0x7f0a05a4;

        public static final int tv_cado_amount = 0x7f0a05a5;

        public static final int tv_cado_details = 0x7f0a05a6;

        public static final int tv_cado_error_retry = 0x7f0a05a7;

        public static final int tv_cado_error_subtitle = 0x7f0a05a8;

        public static final int tv_cado_new = 0x7f0a05a9;

        public static final int tv_cado_title_1 = 0x7f0a05aa;

        public static final int tv_cado_title_2 = 0x7f0a05ab;

        public static final int tv_cado_warning = 0x7f0a05ac;

        public static final int tv_cado_warning_subtitle = 0x7f0a05ad;

        public static final int tv_cado_warning_title = 0x7f0a05ae;

        public static final int tv_cado_warning_transactions = 0x7f0a05af;

        public static final int tv_card = 0x7f0a05b0;

        public static final int tv_card_additional_information = 0x7f0a05b1;

        public static final int tv_card_amount = 0x7f0a05b2;

        public static final int tv_card_company_share = 0x7f0a05b3;

        public static final int tv_card_company_share_title = 0x7f0a05b4;

        public static final int tv_card_cvv_title = 0x7f0a05b5;

        public static final int tv_card_cvv_value = 0x7f0a05b6;

        public static final int tv_card_eligibility = 0x7f0a05b7;

        public static final int tv_card_eligibility_title = 0x7f0a05b8;

        public static final int tv_card_employee_share = 0x7f0a05b9;

        public static final int tv_card_employee_share_title = 0x7f0a05ba;

        public static final int tv_card_expiration_date = 0x7f0a05bb;

        public static final int tv_card_expiration_date_title = 0x7f0a05bc;

        public static final int tv_card_id = 0x7f0a05bd;

        public static final int tv_card_id_title = 0x7f0a05be;

        public static final int tv_card_indication = 0x7f0a05bf;

        public static final int tv_card_label = 0x7f0a05c0;

        public static final int tv_card_name = 0x7f0a05c1;

        public static final int tv_card_name_title = 0x7f0a05c2;

        public static final int tv_card_number = 0x7f0a05c3;

        public static final int tv_card_number_title = 0x7f0a05c4;

        public static final int tv_card_number_value = 0x7f0a05c5;

        public static final int tv_card_status = 0x7f0a05c6;

        public static final int tv_card_title = 0x7f0a05c7;

        public static final int tv_card_total = 0x7f0a05c8;

        public static final int tv_card_total_share = 0x7f0a05c9;

        public static final int tv_card_total_share_title = 0x7f0a05ca;

        public static final int tv_card_total_title = 0x7f0a05cb;

        public static final int tv_card_use_category = 0x7f0a05cc;

        public static final int tv_card_valid_title = 0x7f0a05cd;

        public static final int tv_card_valid_value = 0x7f0a05ce;

        public static final int tv_card_value = 0x7f0a05cf;

        public static final int tv_category_title = 0x7f0a05d0;

        public static final int tv_cgu = 0x7f0a05d1;

        public static final int tv_cgu_error = 0x7f0a05d2;

        public static final int tv_company = 0x7f0a05d3;

        public static final int tv_contactless = 0x7f0a05d4;

        public static final int tv_content = 0x7f0a05d5;

        public static final int tv_copy_message = 0x7f0a05d6;

        public static final int tv_count = 0x7f0a05d7;

        public static final int tv_cse = 0x7f0a05d8;

        public static final int tv_currency = 0x7f0a05d9;

        public static final int tv_date = 0x7f0a05da;

        public static final int tv_date_is_delivered = 0x7f0a05db;

        public static final int tv_date_is_not_delivered = 0x7f0a05dc;

        public static final int tv_deadlines = 0x7f0a05dd;

        public static final int tv_deadlines_value = 0x7f0a05de;

        public static final int tv_delay = 0x7f0a05df;

        public static final int tv_description = 0x7f0a05e0;

        public static final int tv_description_2 = 0x7f0a05e1;

        public static final int tv_description_amount = 0x7f0a05e2;

        public static final int tv_description_email = 0x7f0a05e3;

        public static final int tv_disponibility = 0x7f0a05e4;

        public static final int tv_donation_hint = 0x7f0a05e5;

        public static final int tv_empty_subtitle = 0x7f0a05e6;

        public static final int tv_empty_title = 0x7f0a05e7;

        public static final int tv_empty_view = 0x7f0a05e8;

        public static final int tv_error = 0x7f0a05e9;

        public static final int tv_expiration_date = 0x7f0a05ea;

        public static final int tv_expiration_date_expired = 0x7f0a05eb;

        public static final int tv_explanation = 0x7f0a05ec;

        public static final int tv_explanation_title = 0x7f0a05ed;

        public static final int tv_faq = 0x7f0a05ee;

        public static final int tv_faq_link = 0x7f0a05ef;

        public static final int tv_faq_link_prefix = 0x7f0a05f0;

        public static final int tv_faq_text = 0x7f0a05f1;

        public static final int tv_faq_text_link = 0x7f0a05f2;

        public static final int tv_first_item = 0x7f0a05f3;

        public static final int tv_first_item_text = 0x7f0a05f4;

        public static final int tv_first_step = 0x7f0a05f5;

        public static final int tv_first_step_text = 0x7f0a05f6;

        public static final int tv_footer = 0x7f0a05f7;

        public static final int tv_id = 0x7f0a05f8;

        public static final int tv_id_description = 0x7f0a05f9;

        public static final int tv_id_title = 0x7f0a05fa;

        public static final int tv_info = 0x7f0a05fb;

        public static final int tv_information = 0x7f0a05fc;

        public static final int tv_know_more = 0x7f0a05fd;

        public static final int tv_last_operations_empty_subtitle = 0x7f0a05fe;

        public static final int tv_last_operations_empty_title = 0x7f0a05ff;

        /**
         * In decimal this is 2131363328 (low 16 bits 0x0600 = 1536).
         */
        public static final int tv_last_operations_title = 0x7f0a0600;

        public static final int tv_last_update = 0x7f0a0601;

        public static final int tv_limit_currency = 0x7f0a0602;

        public static final int tv_mail_title = 0x7f0a0603;

        public static final int tv_mandatory = 0x7f0a0604;

        public static final int tv_mandatory_info_text_1 = 0x7f0a0605;

        public static final int tv_mandatory_info_text_2 = 0x7f0a0606;

        public static final int tv_marketing = 0x7f0a0607;

        public static final int tv_marketplace = 0x7f0a0608;

        public static final int tv_marketplace_error_subtitle_1 = 0x7f0a0609;

        public static final int tv_marketplace_error_subtitle_2 = 0x7f0a060a;

        public static final int tv_max_amount = 0x7f0a060b;

        public static final int tv_max_amount_subtitle = 0x7f0a060c;

        public static final int tv_max_amount_title = 0x7f0a060d;

        public static final int tv_max_amount_title_second = 0x7f0a060e;

        public static final int tv_message = 0x7f0a060f;

        public static final int tv_message_content = 0x7f0a0610;

        public static final int tv_message_title = 0x7f0a0611;

        public static final int tv_mobile_title = 0x7f0a0612;

        public static final int tv_mobility = 0x7f0a0613;

        public static final int tv_name = 0x7f0a0614;

        public static final int tv_new = 0x7f0a0615;

        public static final int tv_no_product = 0x7f0a0616;

        public static final int tv_one_choice = 0x7f0a0617;

        public static final int tv_online_payment = 0x7f0a0618;

        public static final int tv_paper_label = 0x7f0a0619;

        public static final int tv_paper_value = 0x7f0a061a;

        public static final int tv_password_description = 0x7f0a061b;

        public static final int tv_password_title = 0x7f0a061c;

        public static final int tv_payment_cap = 0x7f0a061d;

        public static final int tv_personal_email_description = 0x7f0a061e;

        public static final int tv_personal_email_title = 0x7f0a061f;

        public static final int tv_phone_number = 0x7f0a0620;

        public static final int tv_phone_number_description = 0x7f0a0621;

        public static final int tv_phone_number_title = 0x7f0a0622;

        public static final int tv_pin = 0x7f0a0623;

        public static final int tv_pinned = 0x7f0a0624;

        public static final int tv_professional_email_title = 0x7f0a0625;

        public static final int tv_ratio = 0x7f0a0626;

        public static final int tv_reason = 0x7f0a0627;

        public static final int tv_reason_question = 0x7f0a0628;

        public static final int tv_remaining_amount = 0x7f0a0629;

        public static final int tv_remaining_amount_message = 0x7f0a062a;

        public static final int tv_remaining_amount_message2 = 0x7f0a062b;

        public static final int tv_remaining_amount_title = 0x7f0a062c;

        public static final int tv_remaining_amount_title_second = 0x7f0a062d;

        public static final int tv_required_message = 0x7f0a062e;

        public static final int tv_second_item = 0x7f0a062f;

        public static final int tv_second_item_text = 0x7f0a0630;

        public static final int tv_second_step = 0x7f0a0631;

        public static final int tv_second_step_text = 0x7f0a0632;

        public static final int tv_second_title = 0x7f0a0633;

        public static final int tv_secret_question_description = 0x7f0a0634;

        public static final int tv_secret_question_title = 0x7f0a0635;

        public static final int tv_setting_subtitle = 0x7f0a0636;

        public static final int tv_setting_title = 0x7f0a0637;

        public static final int tv_shipment_address = 0x7f0a0638;

        public static final int tv_shipment_info = 0x7f0a0639;

        public static final int tv_shipment_info_dom = 0x7f0a063a;

        public static final int tv_single_choice = 0x7f0a063b;

        public static final int tv_slash = 0x7f0a063c;

        public static final int tv_slider_max = 0x7f0a063d;

        public static final int tv_slider_min = 0x7f0a063e;

        public static final int tv_slider_value = 0x7f0a063f;

        public static final int tv_spend = 0x7f0a0640;

        public static final int tv_status = 0x7f0a0641;

        public static final int tv_status_description = 0x7f0a0642;

        public static final int tv_sub_title = 0x7f0a0643;

        public static final int tv_subtitle = 0x7f0a0644;

        public static final int tv_suggestion_subtitle = 0x7f0a0645;

        public static final int tv_suggestion_title = 0x7f0a0646;

        public static final int tv_target = 0x7f0a0647;

        public static final int tv_tax = 0x7f0a0648;

        public static final int tv_third = 0x7f0a0649;

        public static final int tv_third_item = 0x7f0a064a;

        public static final int tv_third_item_text = 0x7f0a064b;

        public static final int tv_third_step = 0x7f0a064c;

        public static final int tv_third_step_text = 0x7f0a064d;

        public static final int tv_title = 0x7f0a064e;

        public static final int tv_title_2 = 0x7f0a064f;

        public static final int tv_toggle_title = 0x7f0a0650;

        public static final int tv_total = 0x7f0a0651;

        public static final int tv_total_balance = 0x7f0a0652;

        public static final int tv_total_balance_amount = 0x7f0a0653;

        public static final int tv_total_balance_currency = 0x7f0a0654;

        public static final int tv_total_balance_title = 0x7f0a0655;

        public static final int tv_total_value = 0x7f0a0656;

        public static final int tv_transfer_value = 0x7f0a0657;

        public static final int tv_type = 0x7f0a0658;

        public static final int tv_unusable_card = 0x7f0a0659;

        public static final int tv_update_tip = 0x7f0a065a;

        public static final int tv_view = 0x7f0a065b;

        /**
         * tv_waring (0x7f0a065c) and tv_warning (0x7f0a065e) are separate constants.
         */
        public static final int tv_waring = 0x7f0a065c;

        public static final int tv_waring_description = 0x7f0a065d;

        public static final int tv_warning = 0x7f0a065e;

        public static final int tv_warning_description = 0x7f0a065f;

        public static final int tv_without_phone_message = 0x7f0a0660;

        /**
         * type (0x7f0a0661) and tv_type (0x7f0a0658) are different fields.
         */
        public static final int type = 0x7f0a0661;

        public static final int unchecked = 0x7f0a0662;

        public static final int uniform = 0x7f0a0663;

        public static final int unlabeled = 0x7f0a0664;

        public static final int unseen_layer = 0x7f0a0665;

        public static final int up = 0x7f0a0666;

        public static final int upper = 0x7f0a0667;

        /**
         * v_background is 0x7f0a0669, two above upper.
         */
        public static final int v_background = 0x7f0a0669;

        public static final int v_blocked_background = 0x7f0a066a;

        public static final int v_bottom_shadow = 0x7f0a066b;

        public static final int v_card_employee_share_separator = 0x7f0a066c;

        public static final int v_company_share_separator = 0x7f0a066d;

        public static final int v_deadlines = 0x7f0a066e;

        public static final int v_divider = 0x7f0a066f;

        public static final int v_expiration_date_separator = 0x7f0a0670;

        public static final int v_faq = 0x7f0a0671;

        public static final int v_first_separator = 0x7f0a0672;

        public static final int v_id_separator = 0x7f0a0673;

        public static final int v_left_shadow = 0x7f0a0674;

        public static final int v_lever = 0x7f0a0675;

        public static final int v_mask = 0x7f0a0676;

        public static final int v_mask_second = 0x7f0a0677;

        public static final int v_right_shadow = 0x7f0a0678;

        public static final int v_second_separator = 0x7f0a0679;

        public static final int v_separator = 0x7f0a067a;

        public static final int v_status = 0x7f0a067b;

        public static final int v_target = 0x7f0a067c;

        public static final int v_third_separator = 0x7f0a067d;

        public static final int v_top_shadow = 0x7f0a067e;

        public static final int v_total_separator = 0x7f0a067f;

        public static final int v_total_share_separator = 0x7f0a0680;

        public static final int v_use_category_separator = 0x7f0a0681;

        public static final int version = 0x7f0a0682;

        public static final int vertical_only = 0x7f0a0683;

        public static final int vg_items = 0x7f0a0684;

        /**
         * viewPager (0x7f0a0685) and view_pager (0x7f0a0688) are different fields.
         */
        public static final int viewPager = 0x7f0a0685;

        public static final int view_elevation = 0x7f0a0686;

        public static final int view_offset_helper = 0x7f0a0687;

        public static final int view_pager = 0x7f0a0688;

        public static final int view_transition = 0x7f0a0689;

        /**
         * The view_tree_ fields fill 0x7f0a068a to 0x7f0a068d.
         */
        public static final int view_tree_lifecycle_owner = 0x7f0a068a;

        public static final int view_tree_on_back_pressed_dispatcher_owner = 0x7f0a068b;

        public static final int view_tree_saved_state_registry_owner = 0x7f0a068c;

        public static final int view_tree_view_model_store_owner = 0x7f0a068d;

        public static final int visible = 0x7f0a068e;

        public static final int visible_removing_fragment_view_tag = 0x7f0a068f;

        public static final int vp_cards = 0x7f0a0690;

        public static final int vp_onboarding = 0x7f0a0691;

        public static final int vs_onboarding_header_layout = 0x7f0a0692;

        public static final int webview = 0x7f0a0693;

        public static final int welcome_message = 0x7f0a0694;

        public static final int west = 0x7f0a0695;

        public static final int wide = 0x7f0a0696;

        public static final int window = 0x7f0a0697;

        /**
         * with_icon is 0x7f0a0699, two above window.
         */
        public static final int with_icon = 0x7f0a0699;

        public static final int withinBounds = 0x7f0a069a;

        public static final int wrap = 0x7f0a069b;

        public static final int wrap_content = 0x7f0a069c;

        public static final int wrap_content_constrained = 0x7f0a069d;

        public static final int x_left = 0x7f0a069e;

        /**
         * x_right is the largest value, 0x7f0a069f or 2131363487, well below Integer.MAX_VALUE
         * (2147483647).
         */
        public static final int x_right = 0x7f0a069f;

}
