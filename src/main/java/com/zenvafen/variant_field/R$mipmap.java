/*
 * Maps each image resource name to the int id that Android resource APIs take, one public static
 * final int per image, covering dialog buttons, tab icons, permission-guide art in numbered style
 * variants, status icons and SDK artwork. Nothing is computed or stored at run time: the class
 * holds constants only and cannot be instantiated, so callers read the fields statically. The ids
 * rise in the same order that the names sort, so a new name must get a value that fits that order.
 */
package com.zenvafen.variant_field;

/**
 * Every field is a compile-time constant, so javac copies the value into each class that reads it;
 * if an id here changes, classes compiled against the old value keep using it until they are
 * rebuilt too.
 */
public final class R$mipmap {

    /**
     * The two close-button ids are consecutive, so dialog_btn_close_small sorts and numbers
     * straight after dialog_btn_close; an id that does not match the packaged resources makes a
     * lookup fail or load the wrong image.
     */
    public static final int dialog_btn_close = 2131623954;

    public static final int dialog_btn_close_small = 2131623955;

    public static final int dialog_permissiontps_top_image = 2131623956;

    public static final int hand_icon = 2131623960;

    /**
     * Tabs 1 to 4 each have a selected and unselected image, and in every pair the _sel id is one
     * lower than the _unsel id (2131623961 and 2131623962 for tab 1), so a selector can swap
     * between the two fields of the same index.
     */
    public static final int ic_1_sel = 2131623961;

    public static final int ic_1_unsel = 2131623962;

    public static final int ic_2_sel = 2131623963;

    public static final int ic_2_unsel = 2131623964;

    public static final int ic_3_sel = 2131623965;

    public static final int ic_3_unsel = 2131623966;

    public static final int ic_4_sel = 2131623967;

    public static final int ic_4_unsel = 2131623968;

    public static final int ic_back = 2131623970;

    public static final int ic_dialog_permissiontps_close = 2131623978;

    public static final int ic_floating_window_permission_tips = 2131623981;

    /**
     * The fragment permission list has a plain back arrow and a style1 variant, so a screen that
     * supports both styles must choose between these two fields.
     */
    public static final int ic_fragment_permission_list_back = 2131623982;

    public static final int ic_fragment_permission_list_back_style1 = 2131623983;

    public static final int ic_fragment_permission_list_image = 2131623984;

    public static final int ic_launcher = 2131623989;

    public static final int ic_loading_circle = 2131623990;

    public static final int ic_lockscreen = 2131623992;

    /**
     * Only style1 exists for the blue dot, with no plain version, unlike most permission images in
     * this class.
     */
    public static final int ic_permission_blue_dot_style1 = 2131623999;

    /**
     * The five ic_permission_list_ ids run consecutively from 2131624000 to 2131624004, one per
     * listed permission kind.
     */
    public static final int ic_permission_list_audio = 2131624000;

    public static final int ic_permission_list_background_jump = 2131624001;

    public static final int ic_permission_list_float = 2131624002;

    public static final int ic_permission_list_launch = 2131624003;

    public static final int ic_permission_list_notification = 2131624004;

    /**
     * This family is complete, with a plain id and style1 through style9 and no gaps, so any style
     * number from 1 to 9 has a matching field.
     */
    public static final int ic_permission_need_accsess = 2131624005;

    public static final int ic_permission_need_accsess_style1 = 2131624006;

    public static final int ic_permission_need_accsess_style2 = 2131624007;

    public static final int ic_permission_need_accsess_style3 = 2131624008;

    public static final int ic_permission_need_accsess_style4 = 2131624009;

    public static final int ic_permission_need_accsess_style5 = 2131624010;

    public static final int ic_permission_need_accsess_style6 = 2131624011;

    public static final int ic_permission_need_accsess_style7 = 2131624012;

    public static final int ic_permission_need_accsess_style8 = 2131624013;

    public static final int ic_permission_need_accsess_style9 = 2131624014;

    /**
     * The open images have a plain id and style1 through style8 only; no style9 field exists, so
     * code that maps a style number to a field must treat 9 separately.
     */
    public static final int ic_permission_open = 2131624015;

    /**
     * The open-button family skips style6: style5 is 2131624021 and style7 is 2131624022, so
     * asking for the name ending in style6 finds no constant here.
     */
    public static final int ic_permission_open_btn = 2131624016;

    public static final int ic_permission_open_btn_style1 = 2131624017;

    public static final int ic_permission_open_btn_style2 = 2131624018;

    public static final int ic_permission_open_btn_style3 = 2131624019;

    public static final int ic_permission_open_btn_style4 = 2131624020;

    public static final int ic_permission_open_btn_style5 = 2131624021;

    public static final int ic_permission_open_btn_style7 = 2131624022;

    public static final int ic_permission_open_btn_style8 = 2131624023;

    public static final int ic_permission_open_btn_style9 = 2131624024;

    public static final int ic_permission_open_style1 = 2131624025;

    public static final int ic_permission_open_style2 = 2131624026;

    public static final int ic_permission_open_style3 = 2131624027;

    public static final int ic_permission_open_style4 = 2131624028;

    public static final int ic_permission_open_style5 = 2131624029;

    public static final int ic_permission_open_style6 = 2131624030;

    public static final int ic_permission_open_style7 = 2131624031;

    public static final int ic_permission_open_style8 = 2131624032;

    /**
     * The progress background stops at style5, while the foreground and logo families below reach
     * style9, so the three do not line up for styles 6 to 9.
     */
    public static final int ic_permission_progress_background = 2131624033;

    public static final int ic_permission_progress_background_style1 = 2131624034;

    public static final int ic_permission_progress_background_style2 = 2131624035;

    public static final int ic_permission_progress_background_style3 = 2131624036;

    public static final int ic_permission_progress_background_style4 = 2131624037;

    public static final int ic_permission_progress_background_style5 = 2131624038;

    /**
     * The foreground has a plain id and all of style1 to style9, so it covers every style number
     * the logo family also covers.
     */
    public static final int ic_permission_progress_foreground = 2131624039;

    public static final int ic_permission_progress_foreground_style1 = 2131624040;

    public static final int ic_permission_progress_foreground_style2 = 2131624041;

    public static final int ic_permission_progress_foreground_style3 = 2131624042;

    public static final int ic_permission_progress_foreground_style4 = 2131624043;

    public static final int ic_permission_progress_foreground_style5 = 2131624044;

    public static final int ic_permission_progress_foreground_style6 = 2131624045;

    public static final int ic_permission_progress_foreground_style7 = 2131624046;

    public static final int ic_permission_progress_foreground_style8 = 2131624047;

    public static final int ic_permission_progress_foreground_style9 = 2131624048;

    /**
     * The logo family matches the foreground one style for style, 1 to 9; each logo id is exactly
     * ten above the foreground id of the same style (style1: 2131624040 and 2131624050).
     */
    public static final int ic_permission_progress_logo = 2131624049;

    public static final int ic_permission_progress_logo_style1 = 2131624050;

    public static final int ic_permission_progress_logo_style2 = 2131624051;

    public static final int ic_permission_progress_logo_style3 = 2131624052;

    public static final int ic_permission_progress_logo_style4 = 2131624053;

    public static final int ic_permission_progress_logo_style5 = 2131624054;

    public static final int ic_permission_progress_logo_style6 = 2131624055;

    public static final int ic_permission_progress_logo_style7 = 2131624056;

    public static final int ic_permission_progress_logo_style8 = 2131624057;

    public static final int ic_permission_progress_logo_style9 = 2131624058;

    public static final int ic_permission_tips = 2131624059;

    public static final int ic_permission_tips_btn = 2131624060;

    /**
     * The checked and unchecked radio button images are consecutive ids, checked first.
     */
    public static final int ic_radiobutton_check = 2131624061;

    public static final int ic_radiobutton_uncheck = 2131624062;

    /**
     * The authorized status icons exist only for the plain form and style1 to style5, so status
     * displays in styles 6 to 9 have no authorized image here.
     */
    public static final int ic_state_authorized = 2131624097;

    public static final int ic_state_authorized_style1 = 2131624098;

    public static final int ic_state_authorized_style2 = 2131624099;

    public static final int ic_state_authorized_style3 = 2131624100;

    public static final int ic_state_authorized_style4 = 2131624101;

    public static final int ic_state_authorized_style5 = 2131624102;

    /**
     * The checking family jumps from style6 (2131624109) straight to style9 (2131624110); styles 7
     * and 8 have no checking image.
     */
    public static final int ic_state_checking = 2131624103;

    public static final int ic_state_checking_style1 = 2131624104;

    public static final int ic_state_checking_style2 = 2131624105;

    public static final int ic_state_checking_style3 = 2131624106;

    public static final int ic_state_checking_style4 = 2131624107;

    public static final int ic_state_checking_style5 = 2131624108;

    public static final int ic_state_checking_style6 = 2131624109;

    public static final int ic_state_checking_style9 = 2131624110;

    /**
     * The unauthorized family has style1 to style6 and then style8; there is no style7, so the
     * three status families each have a different set of gaps.
     */
    public static final int ic_state_unauthorized = 2131624111;

    public static final int ic_state_unauthorized_style1 = 2131624112;

    public static final int ic_state_unauthorized_style2 = 2131624113;

    public static final int ic_state_unauthorized_style3 = 2131624114;

    public static final int ic_state_unauthorized_style4 = 2131624115;

    public static final int ic_state_unauthorized_style5 = 2131624116;

    public static final int ic_state_unauthorized_style6 = 2131624117;

    public static final int ic_state_unauthorized_style8 = 2131624118;

    /**
     * The four vivo toast images are consecutive ids, from 2131624122 to 2131624125.
     */
    public static final int ic_vivo_toast_permission = 2131624122;

    public static final int ic_vivo_toast_software = 2131624123;

    public static final int ic_vivo_toast_switch = 2131624124;

    public static final int ic_vivo_toast_tips_bg = 2131624125;

    public static final int ic_wallpaper_thumbnail = 2131624126;

    /**
     * icon_dash and text_dash below are separate entries with their own ids, so swapping one field
     * for the other shows a different image.
     */
    public static final int icon_dash = 2131624138;

    public static final int icon_huyi_lottery_video_tip = 2131624144;

    public static final int icon_huyi_video_tip_redpacket = 2131624145;

    public static final int live_loading = 2131624185;

    public static final int live_loading_cancel = 2131624186;

    /**
     * The guide button family's plain entry is itself named permission_guide_button_style, without
     * a number; after it come style1, style2, style4 and style5, with no style3.
     */
    public static final int permission_guide_blurry = 2131624187;

    public static final int permission_guide_button_style = 2131624188;

    public static final int permission_guide_button_style1 = 2131624189;

    public static final int permission_guide_button_style2 = 2131624190;

    public static final int permission_guide_button_style4 = 2131624191;

    public static final int permission_guide_button_style5 = 2131624192;

    /**
     * The finger images have a plain id plus style1, 2, 4, 5 and 7, a different set from the guide
     * buttons above, so a style number valid for one family may have no field in the other.
     */
    public static final int permission_guide_finger = 2131624193;

    public static final int permission_guide_finger_style1 = 2131624194;

    public static final int permission_guide_finger_style2 = 2131624195;

    public static final int permission_guide_finger_style4 = 2131624196;

    public static final int permission_guide_finger_style5 = 2131624197;

    public static final int permission_guide_finger_style7 = 2131624198;

    public static final int permission_setting_tips_bg = 2131624199;

    public static final int text_dash = 2131624204;

    /**
     * The four vivo guide images are consecutive ids, 2131624211 to 2131624214.
     */
    public static final int vivo_guide_app_manager = 2131624211;

    public static final int vivo_guide_permission_bg = 2131624212;

    public static final int vivo_guide_permission_manager = 2131624213;

    public static final int vivo_guide_right_arrow = 2131624214;

    /**
     * The xysdk__general_winning names begin with a double underscore, so they sort and number
     * before xysdk_background; the single-underscore xysdk_general_winning_close further down is a
     * separate entry.
     */
    public static final int xysdk__general_winning_arrow = 2131624215;

    public static final int xysdk__general_winning_bg = 2131624216;

    public static final int xysdk__general_winning_coin = 2131624217;

    public static final int xysdk__general_winning_new_tag = 2131624218;

    public static final int xysdk_background = 2131624219;

    public static final int xysdk_banner_ad_style_1_close = 2131624220;

    public static final int xysdk_bg_button_style28 = 2131624221;

    public static final int xysdk_common_dialog2_top_coin = 2131624222;

    public static final int xysdk_common_dialog_little_coin_btn = 2131624223;

    public static final int xysdk_common_dialog_middle_close_btn = 2131624224;

    public static final int xysdk_common_dialog_top_close_btn_2 = 2131624225;

    public static final int xysdk_common_network_error_pic = 2131624226;

    public static final int xysdk_common_network_reload_pic = 2131624227;

    public static final int xysdk_csj_ad_tag = 2131624228;

    public static final int xysdk_default_scene_tag_icon = 2131624229;

    public static final int xysdk_dialog_privacy_agreement_again_close = 2131624230;

    public static final int xysdk_dialog_privacy_agreement_again_close2 = 2131624231;

    public static final int xysdk_download_ad_close = 2131624232;

    public static final int xysdk_energy_bottle = 2131624233;

    public static final int xysdk_energy_close_hand = 2131624234;

    public static final int xysdk_energy_close_icon = 2131624235;

    public static final int xysdk_energy_close_tip = 2131624236;

    public static final int xysdk_feed_ad_close_btn = 2131624237;

    public static final int xysdk_gdt_ic_express_close = 2131624238;

    public static final int xysdk_general_winning_close = 2131624239;

    public static final int xysdk_gift = 2131624240;

    public static final int xysdk_ic_right = 2131624241;

    public static final int xysdk_icon_close_gray = 2131624242;

    public static final int xysdk_icon_common_back_black = 2131624243;

    public static final int xysdk_icon_common_back_white = 2131624244;

    public static final int xysdk_icon_jindou = 2131624245;

    public static final int xysdk_icon_right_red = 2131624246;

    public static final int xysdk_icon_small_right = 2131624247;

    public static final int xysdk_icon_video = 2131624248;

    /**
     * Styles 11 and 12 use the spelling xysdk_interaction, while styles 2 to 9 below use
     * xysdk_interction; code that builds these names from a style number needs the right prefix
     * for each range.
     */
    public static final int xysdk_interaction_style_11_close_btn = 2131624249;

    public static final int xysdk_interaction_style_12_bg = 2131624250;

    public static final int xysdk_interaction_style_12_button = 2131624251;

    public static final int xysdk_interaction_style_12_close = 2131624252;

    public static final int xysdk_interaction_style_12_title = 2131624253;

    /**
     * The interction styles present are 2, 3, 5, 7, 8 and 9, and each one has its own set of
     * parts: only 5, 7 and 9 have a button image and only 5 and 9 have a light image.
     */
    public static final int xysdk_interction_style_2_img_bg = 2131624254;

    public static final int xysdk_interction_style_3_img_bg = 2131624255;

    public static final int xysdk_interction_style_5_bg = 2131624256;

    public static final int xysdk_interction_style_5_bg_light = 2131624257;

    public static final int xysdk_interction_style_5_btn = 2131624258;

    public static final int xysdk_interction_style_5_close_btn = 2131624259;

    public static final int xysdk_interction_style_7_bg = 2131624260;

    public static final int xysdk_interction_style_7_btn_bg = 2131624261;

    public static final int xysdk_interction_style_7_close_btn = 2131624262;

    public static final int xysdk_interction_style_8_bg = 2131624263;

    public static final int xysdk_interction_style_8_close_btn = 2131624264;

    public static final int xysdk_interction_style_9_bg = 2131624265;

    public static final int xysdk_interction_style_9_btn_bg = 2131624266;

    public static final int xysdk_interction_style_9_close_btn = 2131624267;

    public static final int xysdk_interction_style_9_light = 2131624268;

    public static final int xysdk_jindou_float_img = 2131624269;

    public static final int xysdk_jindou_reward_delegate_coin = 2131624270;

    public static final int xysdk_jindou_reward_delegate_fo_light = 2131624271;

    public static final int xysdk_left_big_coin = 2131624272;

    public static final int xysdk_left_top_coin = 2131624273;

    public static final int xysdk_module_baidu_ad_logo = 2131624274;

    public static final int xysdk_native_interction_bg = 2131624275;

    public static final int xysdk_native_interction_close_img = 2131624276;

    /**
     * The second close image is a separate id one above the first; it is not a style variant of
     * it.
     */
    public static final int xysdk_native_interction_close_img_2 = 2131624277;

    public static final int xysdk_native_interction_title_img = 2131624278;

    public static final int xysdk_privacy_blue_style_icon = 2131624279;

    public static final int xysdk_right_top_coin = 2131624280;

    public static final int xysdk_sdk_loading = 2131624281;

    public static final int xysdk_set_up_back = 2131624282;

    public static final int xysdk_setting_arow = 2131624283;

    public static final int xysdk_setting_pop_window_bg = 2131624284;

    public static final int xysdk_splash_style_default_icon = 2131624285;

    public static final int xysdk_title_image = 2131624286;

    public static final int xysdk_video_home_list_item_ad_tag = 2131624287;

    public static final int xysdk_web_task_progress_bg = 2131624288;

    public static final int xysdk_web_task_progress_end = 2131624289;

    /**
     * The three action-bar images and the two webview button images each run in consecutive ids,
     * back, cancel and more first.
     */
    public static final int xysdk_webview_action_bar_back = 2131624290;

    public static final int xysdk_webview_action_bar_cancel = 2131624291;

    public static final int xysdk_webview_action_bar_more = 2131624292;

    public static final int xysdk_webview_button_more = 2131624293;

    public static final int xysdk_webview_button_redpoint = 2131624294;

    public static final int xysdk_webview_task_red_envelope_big = 2131624295;

    public static final int xysdk_webview_task_red_envelope_small = 2131624296;

    public static final int xysdk_webview_task_view_star = 2131624297;

    public static final int xysdk_winning_dialog_anim_img = 2131624298;

    public static final int xysdk_zhike_reward_video_close_icon = 2131624299;

    /**
     * The private constructor keeps anyone from creating an instance, so the class is only a
     * holder for its static id constants.
     */
    private R$mipmap() {
    }
}
