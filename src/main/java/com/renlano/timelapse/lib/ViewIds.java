/*
 * Compile-time int constants naming view resources, listed alphabetically by name. Code can then
 * pass a name such as ViewIds.preview wherever a view id is expected. As static final primitives,
 * javac inlines their values into the classes that use them, so any class using them must be
 * recompiled after a value changes. The file order is by name and not by value, so a value is
 * found by its name, not by its position.
 */
package com.renlano.timelapse.lib;

public final class ViewIds {
	public static final int arrow_left_bottom = 2131099708;
	public static final int arrow_left_top = 2131099707;
	public static final int arrow_right_bottom = 2131099710;
	public static final int arrow_right_top = 2131099709;
	public static final int battery_level = 2131099702;
	public static final int batteryimage = 2131099680;
	public static final int btn_holder = 2131099653;
	public static final int btn_img = 2131099656;
	public static final int btn_label = 2131099654;
	public static final int btn_light = 2131099655;
	public static final int content = 2131099679;
	public static final int continuebutton = 2131099677;
	public static final int decrement = 2131099706;
	public static final int descr = 2131099674;
	public static final int descr_label = 2131099673;
	public static final int dpi_test = 2131099687;
	public static final int drag_icon = 2131099657;
	public static final int duration = 2131099668;
	public static final int duration_label = 2131099667;
	public static final int editable_text = 2131099659;
	public static final int elev_text = 2131099695;
	public static final int file = 2131099663;
	public static final int file_title = 2131099682;
	public static final int files_button = 2131099699;
	public static final int folder_icon = 2131099683;
	public static final int folder_info = 2131099685;
	public static final int folder_name = 2131099684;
	public static final int format = 2131099666;
	public static final int height_test = 2131099689;
	public static final int hybrid = 2131099652;
	public static final int increment = 2131099704;
	public static final int lat_text = 2131099713;
	public static final int location = 2131099672;
	public static final int location_label = 2131099671;
	public static final int lon_text = 2131099714;
	public static final int main_screen = 2131099686;
	public static final int main_title = 2131099676;
	public static final int msg_text = 2131099660;
	public static final int msg_text_end = 2131099661;
	public static final int none = 2131099648;
	public static final int normal = 2131099649;
	public static final int notshowagaincheckbox = 2131099678;
	public static final int num_picker = 2131099658;
	public static final int numpicker_input = 2131099705;
	public static final int orientation_button = 2131099700;
	public static final int photo_button = 2131099698;
	public static final int photo_surface = 2131099711;
	public static final int photos_nr = 2131099703;
	public static final int pref_hours = 2131099715;
	public static final int pref_minutes = 2131099716;
	public static final int pref_num_picker_hour = 2131099718;
	public static final int pref_num_picker_minute = 2131099719;
	public static final int pref_num_picker_second = 2131099720;
	public static final int pref_second = 2131099717;
	public static final int preview = 2131099691;
	public static final int preview_layout = 2131099690;
	public static final int res = 2131099665;
	public static final int res_text = 2131099696;
	public static final int satellite = 2131099650;
	public static final int screen = 2131099675;
	public static final int size = 2131099664;
	public static final int speed_img = 2131099692;
	public static final int speed_unit = 2131099694;
	public static final int speed_value = 2131099693;
	public static final int status_bar = 2131099701;
	public static final int table = 2131099662;
	public static final int terrain = 2131099651;
	public static final int thumbnail = 2131099681;
	public static final int time_text = 2131099712;
	public static final int timer_text = 2131099697;
	public static final int title = 2131099670;
	public static final int title_label = 2131099669;
	public static final int width_test = 2131099688;
}
