/*
 * Holds a table of named int constants, one per drawable name, with values that rise in
 * declaration order from 2130837504 to 2130837684. Most fields are initialized where they are
 * declared. Twenty-four are blank finals that the static block fills in, and their values fill the
 * gaps in the same ascending run.
 */
package com.renlano.timelapse.lib;

/**
 * Because the class is final and holds only static fields, it works as a namespace; it still has
 * an implicit public constructor.
 */
public final class DrawableIds {

    /**
     * Fields initialized with a literal are compile-time constants. The compiler copies their
     * values into every class that reads them, so a change here only reaches those classes after
     * they are recompiled, and these fields can be used as switch case labels.
     */
    public static final int appwidget_bg = 2130837504;
    /**
     * A blank final with no value here; the static block sets it once, to 2130837505, between
     * appwidget_bg and battery. It is not a compile-time constant, so readers fetch it at run
     * time, it cannot be a case label, and reading it triggers class initialization.
     */
    public static final int arrow_left_bottom;
    public static final int arrow_left_top;
    public static final int arrow_right_bottom;
    public static final int arrow_right_top;
    public static final int battery = 2130837509;
    /**
     * Set in the static block to 2130837510, one above battery's 2130837509; btn_black follows at
     * 2130837511.
     */
    public static final int bookmark_list;
    public static final int btn_black;
    public static final int btn_camera = 2130837512;
    public static final int btn_camera_pressed = 2130837513;
    public static final int btn_hud_zoom_in_normal = 2130837514;
    public static final int btn_hud_zoom_in_pressed = 2130837515;
    public static final int btn_hud_zoom_out_normal = 2130837516;
    public static final int btn_hud_zoom_out_pressed = 2130837517;
    public static final int btn_location_filter_unscaled = 2130837518;
    /**
     * Set in the static block to 2130837519, between btn_location_filter_unscaled at 2130837518
     * and camera_crop_height at 2130837520.
     */
    public static final int btn_red;
    public static final int camera_crop_height = 2130837520;
    public static final int camera_crop_width = 2130837521;
    /**
     * The twenty-four sign-in button fields run without gaps from 2130837522 to 2130837545: first
     * the icon variants, then the text variants, each in its state and dark or light form.
     */
    public static final int common_signin_btn_icon_dark = 2130837522;
    public static final int common_signin_btn_icon_disabled_dark = 2130837523;
    public static final int common_signin_btn_icon_disabled_focus_dark = 2130837524;
    public static final int common_signin_btn_icon_disabled_focus_light = 2130837525;
    public static final int common_signin_btn_icon_disabled_light = 2130837526;
    public static final int common_signin_btn_icon_focus_dark = 2130837527;
    public static final int common_signin_btn_icon_focus_light = 2130837528;
    public static final int common_signin_btn_icon_light = 2130837529;
    public static final int common_signin_btn_icon_normal_dark = 2130837530;
    public static final int common_signin_btn_icon_normal_light = 2130837531;
    public static final int common_signin_btn_icon_pressed_dark = 2130837532;
    public static final int common_signin_btn_icon_pressed_light = 2130837533;
    public static final int common_signin_btn_text_dark = 2130837534;
    public static final int common_signin_btn_text_disabled_dark = 2130837535;
    public static final int common_signin_btn_text_disabled_focus_dark = 2130837536;
    public static final int common_signin_btn_text_disabled_focus_light = 2130837537;
    public static final int common_signin_btn_text_disabled_light = 2130837538;
    public static final int common_signin_btn_text_focus_dark = 2130837539;
    public static final int common_signin_btn_text_focus_light = 2130837540;
    public static final int common_signin_btn_text_light = 2130837541;
    public static final int common_signin_btn_text_normal_dark = 2130837542;
    public static final int common_signin_btn_text_normal_light = 2130837543;
    public static final int common_signin_btn_text_pressed_dark = 2130837544;
    public static final int common_signin_btn_text_pressed_light = 2130837545;
    public static final int default_background = 2130837546;
    /**
     * descr_list and empty are set in the static block to 2130837547 and 2130837548, right after
     * default_background at 2130837546.
     */
    public static final int descr_list;
    public static final int empty;
    public static final int folder_empty = 2130837549;
    /**
     * The three folder fields here are set in the static block to 2130837550, 2130837551 and
     * 2130837552, following folder_empty at 2130837549.
     */
    public static final int folder_photo;
    public static final int folder_tempvideo;
    public static final int folder_video;
    public static final int gallery_zoom_in = 2130837553;
    public static final int gallery_zoom_in_touch = 2130837554;
    public static final int gallery_zoom_out = 2130837555;
    public static final int gallery_zoom_out_touch = 2130837556;
    public static final int gps_off = 2130837557;
    /**
     * gps_off_list gets 2130837558, between gps_off and gps_on; gps_on_list gets 2130837560,
     * between gps_on and gps_weak.
     */
    public static final int gps_off_list;
    public static final int gps_on = 2130837559;
    public static final int gps_on_list;
    public static final int gps_weak = 2130837561;
    public static final int grid_check_off = 2130837562;
    public static final int grid_check_on = 2130837563;
    public static final int grid_frame = 2130837564;
    public static final int grid_placeholder = 2130837565;
    public static final int ic_action_camera = 2130837566;
    public static final int ic_action_picture = 2130837567;
    public static final int ic_action_screen_rotation = 2130837568;
    public static final int ic_fs_details = 2130837569;
    public static final int ic_launcher = 2130837570;
    public static final int ic_menu_crop = 2130837571;
    public static final int ic_menu_mapmode = 2130837572;
    public static final int ic_menu_rotate_left = 2130837573;
    public static final int ic_menu_rotate_right = 2130837574;
    public static final int ic_menu_set_as = 2130837575;
    public static final int ic_menu_view_details = 2130837576;
    public static final int ic_plusone_medium_off_client = 2130837577;
    public static final int ic_plusone_small_off_client = 2130837578;
    public static final int ic_plusone_standard_off_client = 2130837579;
    public static final int ic_plusone_tall_off_client = 2130837580;
    /**
     * The eight spinner frames carry consecutive values from 2130837581 to 2130837588 in the same
     * order as their numbers.
     */
    public static final int ic_spinner1 = 2130837581;
    public static final int ic_spinner2 = 2130837582;
    public static final int ic_spinner3 = 2130837583;
    public static final int ic_spinner4 = 2130837584;
    public static final int ic_spinner5 = 2130837585;
    public static final int ic_spinner6 = 2130837586;
    public static final int ic_spinner7 = 2130837587;
    public static final int ic_spinner8 = 2130837588;
    /**
     * The two notification fields are set in the static block to 2130837589 and 2130837590, just
     * before ic_stat_notify_vi at 2130837591.
     */
    public static final int ic_stat_notify_no;
    public static final int ic_stat_notify_ph;
    public static final int ic_stat_notify_vi = 2130837591;
    public static final int ic_stat_notify_vi_ph = 2130837592;
    public static final int icon_camera_small = 2130837594;
    public static final int icon_camera_small_unscaled = 2130837595;
    public static final int icon_cancel = 2130837596;
    public static final int icon_delete = 2130837597;
    public static final int icon_details = 2130837598;
    public static final int icon_folder_small = 2130837599;
    public static final int icon_folder_small_unscaled = 2130837600;
    public static final int icon_home_small = 2130837601;
    public static final int icon_location_small = 2130837602;
    public static final int icon_more = 2130837603;
    /**
     * Set in the static block to 2130837604, between icon_more at 2130837603 and icon_picasa_small
     * at 2130837605.
     */
    public static final int icon_notif;
    public static final int icon_picasa_small = 2130837605;
    public static final int icon_picasa_small_unscaled = 2130837606;
    public static final int icon_play = 2130837607;
    public static final int icon_share = 2130837608;
    public static final int indicator_autocrop = 2130837609;
    /**
     * Set in the static block to 2130837610, one below map_location.
     */
    public static final int location_list;
    public static final int map_location = 2130837611;
    public static final int market_icon = 2130837612;
    public static final int menu_buy = 2130837613;
    public static final int menu_donate = 2130837614;
    /**
     * Set in the static block to 2130837615, between menu_donate and menu_vote.
     */
    public static final int menu_refresh;
    public static final int menu_vote = 2130837616;
    public static final int mode_grid = 2130837617;
    public static final int mode_stack = 2130837618;
    /**
     * move_icon and move_icon_active are set in the static block to 2130837619 and 2130837620,
     * right before the number picker run.
     */
    public static final int move_icon;
    public static final int move_icon_active;
    /**
     * The number picker fields form one unbroken run from 2130837621 to 2130837658: down variants,
     * then input variants, then up variants.
     */
    public static final int numberpicker_down_btn = 2130837621;
    public static final int numberpicker_down_btn_holo_dark = 2130837622;
    public static final int numberpicker_down_btn_holo_light = 2130837623;
    public static final int numberpicker_down_disabled = 2130837624;
    public static final int numberpicker_down_disabled_focused = 2130837625;
    public static final int numberpicker_down_disabled_focused_holo_dark = 2130837626;
    public static final int numberpicker_down_disabled_focused_holo_light = 2130837627;
    public static final int numberpicker_down_disabled_holo_dark = 2130837628;
    public static final int numberpicker_down_disabled_holo_light = 2130837629;
    public static final int numberpicker_down_focused_holo_dark = 2130837630;
    public static final int numberpicker_down_focused_holo_light = 2130837631;
    public static final int numberpicker_down_normal = 2130837632;
    public static final int numberpicker_down_normal_holo_dark = 2130837633;
    public static final int numberpicker_down_normal_holo_light = 2130837634;
    public static final int numberpicker_down_pressed = 2130837635;
    public static final int numberpicker_down_pressed_holo = 2130837636;
    public static final int numberpicker_down_selected = 2130837637;
    public static final int numberpicker_input = 2130837638;
    public static final int numberpicker_input_disabled = 2130837639;
    public static final int numberpicker_input_normal = 2130837640;
    public static final int numberpicker_input_pressed = 2130837641;
    public static final int numberpicker_input_selected = 2130837642;
    public static final int numberpicker_up_btn = 2130837643;
    public static final int numberpicker_up_btn_holo_dark = 2130837644;
    public static final int numberpicker_up_btn_holo_light = 2130837645;
    public static final int numberpicker_up_disabled = 2130837646;
    public static final int numberpicker_up_disabled_focused = 2130837647;
    public static final int numberpicker_up_disabled_focused_holo_dark = 2130837648;
    public static final int numberpicker_up_disabled_focused_holo_light = 2130837649;
    public static final int numberpicker_up_disabled_holo_dark = 2130837650;
    public static final int numberpicker_up_focused_holo_dark = 2130837651;
    public static final int numberpicker_up_focused_holo_light = 2130837652;
    public static final int numberpicker_up_normal = 2130837653;
    public static final int numberpicker_up_normal_holo_dark = 2130837654;
    public static final int numberpicker_up_normal_holo_light = 2130837655;
    public static final int numberpicker_up_pressed = 2130837656;
    public static final int numberpicker_up_pressed_holo = 2130837657;
    public static final int numberpicker_up_selected = 2130837658;
    public static final int pathbar_bg = 2130837659;
    public static final int pathbar_cap = 2130837660;
    public static final int pathbar_join = 2130837661;
    public static final int photo_inner = 2130837662;
    public static final int popup = 2130837663;
    public static final int popup_option_selected = 2130837664;
    public static final int popup_triangle_bottom = 2130837665;
    public static final int scroller_new = 2130837666;
    public static final int scroller_pressed_new = 2130837667;
    public static final int selection_lower_bg = 2130837668;
    public static final int selection_menu_bg = 2130837669;
    public static final int selection_menu_bg_pressed = 2130837670;
    public static final int selection_menu_bg_pressed_left = 2130837671;
    public static final int selection_menu_bg_pressed_right = 2130837672;
    public static final int selection_menu_divider = 2130837673;
    public static final int speed_bckgr = 2130837674;
    public static final int stack_frame = 2130837675;
    public static final int stack_frame_focus = 2130837676;
    public static final int stack_frame_gold = 2130837677;
    public static final int transparent = 2130837678;
    /**
     * The three upload list fields are set in the static block to 2130837679, 2130837680 and
     * 2130837681, between transparent and uploads_err.
     */
    public static final int upload_list;
    public static final int upload_no_list;
    public static final int upload_ok_list;
    public static final int uploads_err = 2130837682;
    public static final int uploads_ok = 2130837683;
    public static final int videooverlay = 2130837684;

    static {
        // Each blank final above gets its single assignment here. The compiler rejects the class
        // if any of them is left out or assigned twice. The block runs once, when the class is
        // first initialized.
        arrow_left_bottom = 2130837505;
        arrow_left_top = 2130837506;
        arrow_right_bottom = 2130837507;
        arrow_right_top = 2130837508;
        bookmark_list = 2130837510;
        btn_black = 2130837511;
        btn_red = 2130837519;
        descr_list = 2130837547;
        empty = 2130837548;
        folder_photo = 2130837550;
        folder_tempvideo = 2130837551;
        folder_video = 2130837552;
        gps_off_list = 2130837558;
        gps_on_list = 2130837560;
        ic_stat_notify_no = 2130837589;
        ic_stat_notify_ph = 2130837590;
        icon_notif = 2130837604;
        location_list = 2130837610;
        menu_refresh = 2130837615;
        move_icon = 2130837619;
        move_icon_active = 2130837620;
        upload_list = 2130837679;
        upload_no_list = 2130837680;
        upload_ok_list = 2130837681;
    }

}
