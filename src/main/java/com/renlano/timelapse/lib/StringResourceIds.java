/*
 * Defines a table of named int constants and nothing else, with no logic to read, combine or check
 * them. Every use lies in other classes that refer to a field by name. Some fields get their value
 * in the declaration, and the rest are blank finals filled in by the single static block at the
 * end. That split changes how other classes see a field: an inline value is copied into callers
 * when they are compiled, while a block-assigned value is read from this class at run time. Field
 * order follows the names, not the numbers.
 */
package com.renlano.timelapse.lib;

/**
 * Declared final so it cannot be subclassed. It has only static members and no declared
 * constructor, so the compiler supplies the default one. Nothing here depends on an instance, and
 * every constant is read through the class name.
 */
public final class StringResourceIds {
    /**
     * Blank final, assigned only in the static block below. Because its declaration has no
     * constant initializer, it is not a constant variable. Each read goes through the field at run
     * time, the first such read triggers class initialization, and it cannot be used as a switch
     * case label, unlike About_no_maps just below.
     */
    public static final int About;
    /**
     * Its initializer is a constant expression, so this is a constant variable. javac copies
     * 2131165228 into every class that reads it. Changing the number here affects those classes
     * only after they are recompiled, and reading it does not initialize this class.
     */
    public static final int About_no_maps = 2131165228;
    public static final int Accel_title = 2131165357;
    public static final int Automatic_mode = 2131165491;
    public static final int Automatic_mode_expl = 2131165492;
    public static final int Background_mode = 2131165476;
    public static final int Background_mode_expl = 2131165477;
    /**
     * Bookmark (2131165266) and Bookmarked_label (2131165352) are separate constants with
     * unrelated values. The shared prefix only places them next to each other in the name order.
     */
    public static final int Bookmark = 2131165266;
    public static final int Bookmarked_label = 2131165352;
    public static final int Buy_stuff = 2131165229;
    public static final int Cancel;
    public static final int Card_path_manage;
    public static final int Card_path_reset;
    public static final int Card_path_up;
    public static final int Card_path_use;
    public static final int Check_server;
    /**
     * Check_server sits before Checking_credit because the order compares characters by code: '_'
     * (95) sorts before 'i' (105). The values do not follow that order. Check_server is 2131165576
     * and Checking_credit is 2131165575.
     */
    public static final int Checking_credit = 2131165575;
    public static final int Conn_error = 2131165244;
    public static final int Connecting = 2131165243;
    public static final int Credit_check_result;
    public static final int Debug = 2131165282;
    public static final int Delete;
    public static final int Description;
    public static final int Description_label;
    public static final int Details;
    public static final int Donate = 2131165238;
    public static final int Duration_label = 2131165353;
    public static final int Error;
    public static final int Exit;
    public static final int File_label = 2131165345;
    public static final int File_storage = 2131165580;
    public static final int File_storage_expl = 2131165581;
    public static final int Files = 2131165221;
    public static final int Format_display = 2131165526;
    public static final int Format_display_expl = 2131165527;
    public static final int Format_label = 2131165349;
    public static final int Gallery = 2131165223;
    public static final int General = 2131165378;
    public static final int General_expl = 2131165379;
    public static final int Geotagged_label = 2131165350;
    public static final int Help = 2131165226;
    public static final int Invert = 2131165222;
    public static final int Location;
    public static final int Location_label = 2131165354;
    public static final int Map_view = 2131165233;
    /**
     * Java identifiers are case-sensitive, so No (2131165275) and the lowercase no (2131165277)
     * are distinct fields with distinct values, as are Yes (2131165274) and yes (2131165276).
     * Choosing the wrong case compiles without complaint and yields the other number.
     */
    public static final int No;
    public static final int No_billing_title = 2131165579;
    /**
     * OFF, OK and ON are all blank finals set in the static block, to 2131165273, 2131165278 and
     * 2131165272. None of the three can appear as a case label.
     */
    public static final int OFF;
    public static final int OK;
    public static final int ON;
    public static final int Overlays = 2131165550;
    public static final int Overlays_expl = 2131165551;
    public static final int Pay_server = 2131165571;
    public static final int Payment_failed = 2131165574;
    public static final int Payment_options = 2131165572;
    public static final int Payment_received = 2131165573;
    /**
     * Photo (2131165218, static block) and the lowercase photo (2131165253, static block) differ
     * only in case. Photo_on (2131165220) and Photo_expl (2131165429) are inline constants, so
     * within one name family some members are inlined into callers and others are not.
     */
    public static final int Photo;
    public static final int Photo_expl = 2131165429;
    public static final int Photo_on = 2131165220;
    public static final int Photo_short;
    public static final int Photos;
    public static final int Refresh;
    public static final int Refresh_files;
    public static final int Rescue = 2131165270;
    public static final int Rescue_short = 2131165288;
    public static final int Rescued_videos;
    public static final int Resolution_label = 2131165348;
    public static final int Sat_view = 2131165234;
    public static final int Satellites = 2131165295;
    public static final int Settings;
    public static final int Settings_title = 2131165225;
    public static final int Size_label = 2131165347;
    public static final int Special_msg;
    public static final int Str_view = 2131165236;
    public static final int Subtitles = 2131165553;
    /**
     * Four spellings coexist with four values. Tempvideo is 2131165260 inline, Tempvideos is
     * 2131165261 from the static block, and tempvideo and tempvideos are 2131165258 and
     * 2131165259, also from the static block. Only Tempvideo is a compile-time constant.
     */
    public static final int Tempvideo = 2131165260;
    public static final int Tempvideos;
    public static final int Title;
    public static final int Title_label;
    public static final int Tra_view = 2131165235;
    public static final int Type_label = 2131165346;
    public static final int Upload = 2131165265;
    public static final int Upload_servers_expl = 2131165594;
    public static final int Uploaded_label = 2131165351;
    public static final int Video = 2131165217;
    public static final int Video_expl = 2131165394;
    public static final int Video_on = 2131165219;
    public static final int Video_short = 2131165286;
    public static final int View_mode;
    public static final int Visibility = 2131165264;
    public static final int Warning;
    public static final int Yes;
    public static final int about_text;
    /**
     * The four android_test_ constants are contiguous but not in name order. canceled is
     * 2131165211, purchased is 2131165212, item_unavailable is 2131165213 and refunded is
     * 2131165214. Code that steps by +1 from canceled reaches purchased first, not the next
     * declared field.
     */
    public static final int android_test_canceled = 2131165211;
    public static final int android_test_item_unavailable = 2131165213;
    public static final int android_test_purchased = 2131165212;
    public static final int android_test_refunded = 2131165214;
    public static final int app_expired = 2131165626;
    public static final int app_name;
    /**
     * Sorting by characters puts "10m" before "1m" because '0' (48) precedes 'm' (109), so
     * declaration order is 10m, 1m, 20m, 40m, 5m, no, now. The values instead rise as no
     * 2131165501, now 2131165502, 1m 2131165503, 5m 2131165504, 10m 2131165505, 20m 2131165506 and
     * 40m 2131165507.
     */
    public static final int arr_auto_stop_10m = 2131165505;
    public static final int arr_auto_stop_1m = 2131165503;
    public static final int arr_auto_stop_20m = 2131165506;
    public static final int arr_auto_stop_40m = 2131165507;
    public static final int arr_auto_stop_5m = 2131165504;
    public static final int arr_auto_stop_no = 2131165501;
    public static final int arr_auto_stop_now = 2131165502;
    /**
     * arr_bckgr_group_horiz and arr_bckgr_group_vert are 2131165486 and 2131165487.
     * arr_bckgr_size_small is 2131165489 and arr_bckgr_size_large is 2131165490, so small precedes
     * large by value even though large is declared first. bckgr_size (2131165488) sits between the
     * two pairs.
     */
    public static final int arr_bckgr_group_horiz = 2131165486;
    public static final int arr_bckgr_group_vert = 2131165487;
    public static final int arr_bckgr_size_large = 2131165490;
    public static final int arr_bckgr_size_small = 2131165489;
    /**
     * The arr_display_ set spans 2131165536 to 2131165543 with no gaps. The value order is no, wb,
     * wtb, wob, small, small_b, large, large_b, which again differs from the alphabetical
     * declaration order.
     */
    public static final int arr_display_large = 2131165542;
    public static final int arr_display_large_b = 2131165543;
    public static final int arr_display_no = 2131165536;
    public static final int arr_display_small = 2131165540;
    public static final int arr_display_small_b = 2131165541;
    public static final int arr_display_wb = 2131165537;
    public static final int arr_display_wob = 2131165539;
    public static final int arr_display_wtb = 2131165538;
    /**
     * arr_no_photos is 2131165451, just below the arr_photo_ run. That run goes first_2
     * 2131165452, first_last 2131165453, all 2131165454, all_2 2131165455 and all_3 2131165456.
     */
    public static final int arr_no_photos = 2131165451;
    public static final int arr_no_videos = 2131165422;
    public static final int arr_photo_all = 2131165454;
    public static final int arr_photo_all_2 = 2131165455;
    public static final int arr_photo_all_3 = 2131165456;
    public static final int arr_photo_first_2 = 2131165452;
    public static final int arr_photo_first_last = 2131165453;
    public static final int arr_unit_ft = 2131165545;
    public static final int arr_unit_m = 2131165544;
    public static final int arr_unit_yd = 2131165546;
    /**
     * The arr_video_ values are not one block. last, last_2 and last_3 are 2131165416 to
     * 2131165418. arr_no_videos is 2131165422 and rescued is 2131165423, and all, all_2 and all_3
     * are 2131165424 to 2131165426. The range 2131165419 to 2131165421 belongs to high, medium and
     * low instead.
     */
    public static final int arr_video_all = 2131165424;
    public static final int arr_video_all_2 = 2131165425;
    public static final int arr_video_all_3 = 2131165426;
    public static final int arr_video_last = 2131165416;
    public static final int arr_video_last_2 = 2131165417;
    public static final int arr_video_last_3 = 2131165418;
    public static final int arr_video_rescued = 2131165423;
    /**
     * By value the sound options run no 2131165408, fg 2131165409, bg 2131165410 and bg_warning
     * 2131165411. The four constants are declared bg, bg_warning, fg, no.
     */
    public static final int arr_video_sound_bg = 2131165410;
    public static final int arr_video_sound_bg_warning = 2131165411;
    public static final int arr_video_sound_fg = 2131165409;
    public static final int arr_video_sound_no = 2131165408;
    /**
     * The arr_visib_ values count down against declaration order. e is 2131165600, f is 2131165599
     * and m is 2131165598. server_visib (2131165597) immediately precedes them.
     */
    public static final int arr_visib_e = 2131165600;
    public static final int arr_visib_f = 2131165599;
    public static final int arr_visib_m = 2131165598;
    /**
     * auth_client_using_bad_version_title is declared last among the auth_client_ fields yet has
     * the lowest value, 2131165204. The others follow from 2131165205 (needs_enabling_title) to
     * 2131165209 (requested_by_msg).
     */
    public static final int auth_client_needs_enabling_title = 2131165205;
    public static final int auth_client_needs_installation_title = 2131165206;
    public static final int auth_client_needs_update_title = 2131165207;
    public static final int auth_client_play_services_err_notification_msg = 2131165208;
    public static final int auth_client_requested_by_msg = 2131165209;
    public static final int auth_client_using_bad_version_title = 2131165204;
    public static final int auto_dock = 2131165511;
    public static final int auto_dock_expl = 2131165512;
    public static final int auto_pause = 2131165508;
    public static final int auto_pause_battery = 2131165509;
    public static final int auto_pause_battery_expl = 2131165510;
    public static final int auto_pause_power = 2131165520;
    public static final int auto_pause_video = 2131165519;
    public static final int auto_resume_video = 2131165521;
    public static final int auto_resume_video_expl = 2131165522;
    public static final int auto_start = 2131165493;
    public static final int auto_start_bckgr = 2131165513;
    public static final int auto_start_bckgr_warning = 2131165514;
    public static final int auto_start_boot = 2131165494;
    public static final int auto_start_boot_expl = 2131165495;
    public static final int auto_start_boot_toast;
    public static final int auto_start_charger = 2131165497;
    public static final int auto_start_charger_expl = 2131165498;
    public static final int auto_start_photo = 2131165516;
    public static final int auto_start_video = 2131165515;
    public static final int auto_stop = 2131165499;
    public static final int auto_stop_battery = 2131165518;
    public static final int auto_stop_expl = 2131165500;
    public static final int auto_stop_power = 2131165517;
    public static final int auto_warning_sound = 2131165523;
    public static final int background_op = 2131165478;
    public static final int background_op_off = 2131165480;
    public static final int background_op_on = 2131165479;
    public static final int bckgr_exit = 2131165484;
    public static final int bckgr_group = 2131165485;
    public static final int bckgr_photo = 2131165483;
    public static final int bckgr_rescue = 2131165482;
    public static final int bckgr_size = 2131165488;
    public static final int bckgr_video = 2131165481;
    public static final int camera_err;
    public static final int capture_sound = 2131165387;
    public static final int capture_sound_warning;
    public static final int card_path = 2131165582;
    public static final int card_space = 2131165592;
    public static final int card_space_mb = 2131165593;
    public static final int charger_connected_long;
    public static final int charger_connected_notif;
    public static final int charger_connected_short;
    public static final int charger_disconnected_notif;
    /**
     * The common_ group holds the lowest values in the table, starting at 2131165184 for the
     * install_title field. It continues up to 2131165203 for common_signin_button_text_long. Every
     * member is an inline constant.
     */
    public static final int common_google_play_services_enable_button = 2131165190;
    public static final int common_google_play_services_enable_text = 2131165189;
    public static final int common_google_play_services_enable_title = 2131165188;
    public static final int common_google_play_services_install_button = 2131165187;
    public static final int common_google_play_services_install_text_phone = 2131165185;
    public static final int common_google_play_services_install_text_tablet = 2131165186;
    public static final int common_google_play_services_install_title = 2131165184;
    public static final int common_google_play_services_invalid_account_text = 2131165196;
    public static final int common_google_play_services_invalid_account_title = 2131165195;
    public static final int common_google_play_services_network_error_text = 2131165194;
    public static final int common_google_play_services_network_error_title = 2131165193;
    public static final int common_google_play_services_unknown_issue = 2131165197;
    public static final int common_google_play_services_unsupported_date_text = 2131165200;
    public static final int common_google_play_services_unsupported_text = 2131165199;
    public static final int common_google_play_services_unsupported_title = 2131165198;
    public static final int common_google_play_services_update_button = 2131165201;
    public static final int common_google_play_services_update_text = 2131165192;
    public static final int common_google_play_services_update_title = 2131165191;
    public static final int common_signin_button_text = 2131165202;
    public static final int common_signin_button_text_long = 2131165203;
    public static final int create_subfolder = 2131165589;
    public static final int create_subfolder_off = 2131165591;
    public static final int create_subfolder_on = 2131165590;
    public static final int credit_consumed = 2131165578;
    public static final int credit_expired = 2131165558;
    public static final int credit_sync = 2131165559;
    public static final int credit_unlimited = 2131165557;
    public static final int date_format = 2131165380;
    public static final int db_problems;
    /**
     * def is a blank final, later set to 2131165245 in the static block. Its neighbours by value,
     * maximum (2131165246) and seconds (2131165247), mix both styles: maximum is block-assigned
     * and seconds is inline.
     */
    public static final int def;
    public static final int display_photo = 2131165535;
    public static final int display_screen = 2131165533;
    public static final int display_video = 2131165534;
    public static final int donate_large = 2131165241;
    public static final int donate_medium = 2131165240;
    public static final int donate_other = 2131165242;
    public static final int donate_small = 2131165239;
    public static final int elevation = 2131165531;
    public static final int empty_value;
    public static final int enable_gps = 2131165384;
    public static final int enable_gps_off = 2131165386;
    public static final int enable_gps_on = 2131165385;
    public static final int external_app_err;
    public static final int ff_file_cm_del_bookmark = 2131165318;
    public static final int ff_file_cm_location = 2131165316;
    public static final int ff_file_cm_location_edit = 2131165317;
    public static final int ff_file_cm_map_view = 2131165319;
    public static final int ff_file_cm_nearby = 2131165314;
    public static final int ff_file_cm_overlay = 2131165313;
    public static final int ff_file_cm_play_ex = 2131165312;
    public static final int ff_file_cm_upload_again = 2131165315;
    public static final int ff_file_cm_view_ex;
    public static final int ff_file_dmsg_del;
    public static final int ff_file_msg_bookmarked = 2131165323;
    public static final int ff_file_msg_del_bookmark = 2131165322;
    public static final int ff_file_msg_deleted;
    public static final int ff_file_msg_location = 2131165321;
    public static final int ff_file_msg_rescued = 2131165324;
    public static final int ff_file_msg_uploading = 2131165320;
    public static final int ff_folder;
    public static final int ff_folder_cm_del;
    public static final int ff_folder_cm_del_nobook = 2131165305;
    public static final int ff_folder_cm_del_upload = 2131165306;
    public static final int ff_folder_cm_location = 2131165303;
    public static final int ff_folder_dmsg_del;
    public static final int ff_folder_dmsg_nobook;
    public static final int ff_folder_dmsg_upload;
    public static final int ff_folder_msg_del_nofiles = 2131165310;
    public static final int ff_folder_msg_delfiles;
    public static final int ff_folder_msg_delfolder;
    public static final int ff_folder_msg_location;
    public static final int file;
    public static final int files;
    public static final int files_all;
    public static final int files_bm_all;
    public static final int files_bm_photo;
    public static final int files_bm_video;
    public static final int files_descr;
    public static final int files_gps_all;
    public static final int files_nearby;
    public static final int files_photo;
    public static final int files_title;
    public static final int files_upload = 2131165469;
    public static final int files_upload_err;
    public static final int files_video;
    public static final int files_video_rescue;
    public static final int flash_warning_button;
    public static final int flash_warning_msg;
    public static final int flash_warning_title;
    /**
     * The focus_ family splits by initialization style. focus_mode (2131165457) and focus_cont
     * (2131165458) are inline constants. The other ten, from focus_auto (2131165459) to focus_hdr
     * (2131165468), are assigned in the static block and so cannot be switch case labels.
     */
    public static final int focus_action;
    public static final int focus_auto;
    public static final int focus_cont = 2131165458;
    public static final int focus_edof;
    public static final int focus_fixed;
    public static final int focus_hdr;
    public static final int focus_infinity;
    public static final int focus_landscape;
    public static final int focus_mode = 2131165457;
    public static final int focus_night;
    public static final int focus_steady;
    public static final int focus_sunset;
    public static final int folder_name;
    public static final int folder_nocreate;
    public static final int folder_problems;
    /**
     * The short unit names m, ft and yd are 2131165547, 2131165548 and 2131165549. The matching
     * arr_unit_ constants sit three below them: m is 2131165544, ft is 2131165545 and yd is
     * 2131165546.
     */
    public static final int ft = 2131165548;
    public static final int gps_coords = 2131165532;
    public static final int high = 2131165419;
    public static final int introbutton = 2131165642;
    public static final int introcheckbox = 2131165641;
    public static final int introtext = 2131165640;
    public static final int introtitle = 2131165639;
    public static final int invalid_folder;
    public static final int invalid_login = 2131165560;
    public static final int invalid_number;
    public static final int lat;
    public static final int location_client_powered_by_google = 2131165210;
    public static final int location_expl = 2131165393;
    public static final int location_set = 2131165392;
    public static final int logging = 2131165646;
    public static final int lon;
    public static final int low = 2131165421;
    public static final int low_space_cleanup;
    public static final int low_space_stop;
    public static final int m = 2131165547;
    public static final int maximum;
    public static final int medium = 2131165420;
    public static final int memory_problems;
    public static final int no = 2131165277;
    public static final int no_files = 2131165342;
    public static final int no_sdcard;
    public static final int nothing = 2131165250;
    public static final int notif_gps_disabled_app = 2131165299;
    public static final int notif_gps_disabled_main = 2131165300;
    public static final int notif_gps_no = 2131165296;
    public static final int notif_gps_ok = 2131165297;
    public static final int notif_gps_waiting = 2131165301;
    public static final int notif_gps_weak = 2131165298;
    public static final int notif_lowmem_err;
    public static final int notif_photo_start;
    public static final int notif_photo_stop;
    public static final int notif_video_err = 2131165608;
    public static final int notif_video_rescue = 2131165290;
    public static final int notif_video_start = 2131165291;
    public static final int notif_video_stop = 2131165292;
    public static final int notif_video_touch = 2131165289;
    public static final int only_in_paid;
    public static final int overlay_battery;
    public static final int overlay_name = 2131165632;
    public static final int overlay_photos;
    public static final int ovrl_buy_credits;
    public static final int ovrl_buy_credits_100 = 2131165563;
    public static final int ovrl_buy_credits_50 = 2131165562;
    public static final int ovrl_buy_credits_month = 2131165564;
    public static final int ovrl_buy_credits_test = 2131165565;
    public static final int ovrl_credits = 2131165556;
    public static final int ovrl_credits_title = 2131165555;
    public static final int ovrl_question = 2131165552;
    public static final int ovrl_server_files = 2131165569;
    public static final int ovrl_server_files_expl = 2131165570;
    public static final int ovrl_server_template = 2131165567;
    public static final int ovrl_server_template_expl = 2131165568;
    public static final int ovrl_server_title = 2131165566;
    public static final int ovrl_subtitles = 2131165554;
    public static final int photo;
    public static final int photo_background = 2131165448;
    public static final int photo_battery = 2131165446;
    public static final int photo_date = 2131165447;
    public static final int photo_embed = 2131165444;
    public static final int photo_embed_expl = 2131165449;
    public static final int photo_embed_free_version;
    public static final int photo_err;
    public static final int photo_flash = 2131165435;
    /**
     * The photo_flash_ options are all block-assigned, from off 2131165436 through on, auto and
     * eye to torch 2131165440. photo_flash itself (2131165435) is inline.
     */
    public static final int photo_flash_auto;
    public static final int photo_flash_eye;
    public static final int photo_flash_off;
    public static final int photo_flash_on;
    public static final int photo_flash_torch;
    public static final int photo_freq = 2131165432;
    public static final int photo_freq_sec = 2131165433;
    public static final int photo_freq_warning = 2131165434;
    public static final int photo_res = 2131165430;
    public static final int photo_res_err;
    public static final int photo_res_size = 2131165431;
    public static final int photo_thumbs = 2131165441;
    public static final int photo_thumbs_off = 2131165443;
    public static final int photo_thumbs_on = 2131165442;
    public static final int photo_title = 2131165445;
    public static final int photos;
    public static final int pixel = 2131165248;
    public static final int pixels = 2131165249;
    public static final int prefs_file = 2131165638;
    public static final int preview_err;
    public static final int preview_off;
    public static final int preview_on;
    public static final int previous_install_msg;
    public static final int previous_install_title;
    public static final int refresh_files;
    public static final int rescue_problems;
    public static final int rescued_video = 2131165263;
    public static final int reuse_folder;
    public static final int screen_brightness = 2131165390;
    public static final int screen_brightness_warning;
    public static final int seconds = 2131165247;
    public static final int server_password = 2131165596;
    public static final int server_username = 2131165595;
    public static final int server_visib = 2131165597;
    public static final int short_time;
    public static final int sound_off;
    public static final int space_free;
    public static final int space_not_enough;
    public static final int space_recycling = 2131165643;
    public static final int space_recycling_off = 2131165645;
    public static final int space_recycling_on = 2131165644;
    public static final int space_used;
    public static final int speed = 2131165529;
    public static final int tempusername_warning = 2131165601;
    public static final int tempusername_warning_long = 2131165602;
    public static final int tempvideo;
    public static final int tempvideos;
    public static final int time_format = 2131165381;
    /**
     * time_format_24 (2131165382) has a lower value than time_format_12 (2131165383) although it
     * is declared after it. time_format is 2131165381.
     */
    public static final int time_format_12 = 2131165383;
    public static final int time_format_24 = 2131165382;
    public static final int timestamp = 2131165530;
    public static final int trial_limit;
    public static final int unavailable;
    public static final int units = 2131165528;
    /**
     * The upldet_ constants form one contiguous run by value. It goes not_needed 2131165358,
     * in_progress 2131165359, interrupted 2131165360, no_gps 2131165361, roaming 2131165362,
     * size_limit 2131165363, unauthorized 2131165364 and generic_failure 2131165365.
     */
    public static final int upldet_generic_failure = 2131165365;
    public static final int upldet_in_progress = 2131165359;
    public static final int upldet_interrupted = 2131165360;
    public static final int upldet_no_gps = 2131165361;
    public static final int upldet_not_needed = 2131165358;
    public static final int upldet_roaming = 2131165362;
    public static final int upldet_size_limit = 2131165363;
    public static final int upldet_unauthorized = 2131165364;
    public static final int upload_delete = 2131165475;
    public static final int upload_gps = 2131165472;
    public static final int upload_gps_off = 2131165474;
    public static final int upload_gps_on = 2131165473;
    public static final int upload_roaming = 2131165470;
    public static final int upload_roaming_expl = 2131165471;
    public static final int video;
    public static final int video_accel = 2131165412;
    public static final int video_accel_g = 2131165414;
    public static final int video_accel_screen;
    public static final int video_bitrate = 2131165401;
    public static final int video_codec = 2131165400;
    public static final int video_err;
    public static final int video_extra = 2131165404;
    public static final int video_file_rescue = 2131165415;
    public static final int video_file_size = 2131165427;
    public static final int video_file_size_mb = 2131165428;
    public static final int video_format = 2131165403;
    public static final int video_framerate = 2131165402;
    public static final int video_length = 2131165405;
    public static final int video_length_sec = 2131165406;
    public static final int video_quality = 2131165395;
    public static final int video_quality_custom = 2131165398;
    public static final int video_quality_high = 2131165396;
    public static final int video_quality_low = 2131165397;
    public static final int video_res = 2131165399;
    public static final int video_sound = 2131165407;
    public static final int videos;
    /**
     * The view_ navigation constants occupy 2131165366 to 2131165377. The order is previous,
     * previous_timeline, next, next_timeline, then the novideo_ four and the nophoto_ four. Only
     * the novideo_ four are inline constants.
     */
    public static final int view_next;
    public static final int view_next_timeline;
    public static final int view_nophoto_next;
    public static final int view_nophoto_next_timeline;
    public static final int view_nophoto_previous;
    public static final int view_nophoto_previous_timeline;
    public static final int view_novideo_next = 2131165372;
    public static final int view_novideo_next_timeline = 2131165373;
    public static final int view_novideo_previous = 2131165370;
    public static final int view_novideo_previous_timeline = 2131165371;
    public static final int view_previous;
    public static final int view_previous_timeline;
    public static final int viewmode_change;
    public static final int warning_sound = 2131165524;
    public static final int warning_sound_sel = 2131165525;
    public static final int yd = 2131165549;
    /**
     * All values lie between 2131165184 and 2131165653, each a positive int literal. The top one
     * leaves 16317994 below Integer.MAX_VALUE, so adding a larger offset to any of them wraps to a
     * negative int.
     */
    public static final int yes = 2131165276;

    static {
        // Runs once, when the class is initialized, and assigns in textual order. Java requires
        // each blank final above to be definitely assigned exactly once here. Deleting an
        // assignment or adding a second one fails compilation. Moving a value from here into its
        // declaration turns the field into a constant variable, which callers then inline.
        About = 2131165227;
        Cancel = 2131165279;
        Card_path_manage = 2131165583;
        Card_path_reset = 2131165586;
        Card_path_up = 2131165584;
        Card_path_use = 2131165585;
        Check_server = 2131165576;
        Credit_check_result = 2131165577;
        Delete = 2131165271;
        Description = 2131165268;
        Description_label = 2131165356;
        Details = 2131165230;
        Error = 2131165280;
        Exit = 2131165283;
        Location = 2131165269;
        No = 2131165275;
        OFF = 2131165273;
        OK = 2131165278;
        ON = 2131165272;
        Photo = 2131165218;
        Photo_short = 2131165287;
        Photos = 2131165255;
        Refresh = 2131165231;
        Refresh_files = 2131165587;
        Rescued_videos = 2131165262;
        Settings = 2131165224;
        Special_msg = 2131165237;
        Tempvideos = 2131165261;
        Title = 2131165267;
        Title_label = 2131165355;
        View_mode = 2131165232;
        Warning = 2131165281;
        Yes = 2131165274;
        about_text = 2131165216;
        app_name = 2131165215;
        auto_start_boot_toast = 2131165496;
        camera_err = 2131165603;
        capture_sound_warning = 2131165388;
        charger_connected_long = 2131165629;
        charger_connected_notif = 2131165630;
        charger_connected_short = 2131165628;
        charger_disconnected_notif = 2131165631;
        db_problems = 2131165624;
        // def is assigned 2131165245 here. This is a plain integer assignment to a field whose
        // name is an ordinary identifier, not a keyword.
        def = 2131165245;
        empty_value = 2131165612;
        external_app_err = 2131165610;
        ff_file_cm_view_ex = 2131165311;
        ff_file_dmsg_del = 2131165329;
        ff_file_msg_deleted = 2131165325;
        ff_folder = 2131165302;
        ff_folder_cm_del = 2131165304;
        ff_folder_dmsg_del = 2131165326;
        ff_folder_dmsg_nobook = 2131165327;
        ff_folder_dmsg_upload = 2131165328;
        ff_folder_msg_delfiles = 2131165309;
        ff_folder_msg_delfolder = 2131165308;
        ff_folder_msg_location = 2131165307;
        file = 2131165251;
        files = 2131165252;
        files_all = 2131165330;
        files_bm_all = 2131165336;
        files_bm_photo = 2131165335;
        files_bm_video = 2131165334;
        files_descr = 2131165339;
        files_gps_all = 2131165337;
        files_nearby = 2131165341;
        files_photo = 2131165333;
        files_title = 2131165338;
        files_upload_err = 2131165340;
        files_video = 2131165331;
        files_video_rescue = 2131165332;
        flash_warning_button = 2131165653;
        flash_warning_msg = 2131165652;
        flash_warning_title = 2131165651;
        focus_action = 2131165464;
        focus_auto = 2131165459;
        focus_edof = 2131165460;
        focus_fixed = 2131165461;
        focus_hdr = 2131165468;
        focus_infinity = 2131165462;
        focus_landscape = 2131165465;
        focus_night = 2131165467;
        focus_steady = 2131165463;
        focus_sunset = 2131165466;
        folder_name = 2131165588;
        folder_nocreate = 2131165621;
        folder_problems = 2131165622;
        invalid_folder = 2131165615;
        invalid_number = 2131165613;
        lat = 2131165284;
        lon = 2131165285;
        low_space_cleanup = 2131165647;
        low_space_stop = 2131165648;
        maximum = 2131165246;
        memory_problems = 2131165625;
        no_sdcard = 2131165620;
        notif_lowmem_err = 2131165609;
        notif_photo_start = 2131165293;
        notif_photo_stop = 2131165294;
        only_in_paid = 2131165637;
        overlay_battery = 2131165633;
        overlay_photos = 2131165634;
        ovrl_buy_credits = 2131165561;
        // photo and photos are set to 2131165253 and 2131165254. The capitalized Photos
        // (2131165255) and the video and videos pair (2131165256 and 2131165257) follow them
        // directly by value.
        photo = 2131165253;
        photo_embed_free_version = 2131165450;
        photo_err = 2131165605;
        photo_flash_auto = 2131165438;
        photo_flash_eye = 2131165439;
        photo_flash_off = 2131165436;
        photo_flash_on = 2131165437;
        photo_flash_torch = 2131165440;
        photo_res_err = 2131165606;
        photos = 2131165254;
        preview_err = 2131165607;
        preview_off = 2131165636;
        preview_on = 2131165635;
        previous_install_msg = 2131165650;
        previous_install_title = 2131165649;
        refresh_files = 2131165343;
        rescue_problems = 2131165623;
        reuse_folder = 2131165616;
        screen_brightness_warning = 2131165391;
        short_time = 2131165614;
        sound_off = 2131165389;
        space_free = 2131165618;
        space_not_enough = 2131165619;
        space_used = 2131165617;
        tempvideo = 2131165258;
        tempvideos = 2131165259;
        trial_limit = 2131165627;
        unavailable = 2131165611;
        video = 2131165256;
        video_accel_screen = 2131165413;
        video_err = 2131165604;
        videos = 2131165257;
        view_next = 2131165368;
        view_next_timeline = 2131165369;
        view_nophoto_next = 2131165376;
        view_nophoto_next_timeline = 2131165377;
        view_nophoto_previous = 2131165374;
        view_nophoto_previous_timeline = 2131165375;
        view_previous = 2131165366;
        view_previous_timeline = 2131165367;
        // Last assignment in the block. After it every blank final holds its value, and code in
        // other classes reading any of them triggers this initialization first, so it never sees
        // the default zero.
        viewmode_change = 2131165344;
    }
}
