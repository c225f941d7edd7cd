/*
 * Holds named int constants in one ascending run from 2131361792 to 2131361809, where each "_vals"
 * field is one above its partner. The "preferences" field stands apart at 2130968576. Five of the
 * fields are blank finals set in the static block.
 */
package com.renlano.timelapse.lib;

public final class PreferenceIds {

	public static final int photo_file_upload = 2131361792;
	public static final int photo_file_upload_vals = 2131361793;
	/**
	 * A blank final set to 2131361794 in the static block, so it is not a compile-time constant
	 * and is read at run time.
	 */
	public static final int bckgr_group;
	public static final int bckgr_group_vals = 2131361795;
	public static final int bckgr_size;
	public static final int bckgr_size_vals = 2131361797;
	public static final int auto_stop;
	public static final int auto_stop_vals = 2131361799;
	public static final int unit = 2131361800;
	public static final int unit_vals = 2131361801;
	public static final int speed = 2131361802;
	public static final int speed_vals = 2131361803;
	public static final int display = 2131361804;
	public static final int display_vals = 2131361805;
	public static final int server_visib = 2131361806;
	public static final int server_visib_vals = 2131361807;
	public static final int files_viewmode;
	public static final int files_viewmode_vals;
	/**
	 * Outside the run used by the other fields.
	 */
	public static final int preferences = 2130968576;

	static {
		// Each blank final must be assigned exactly once here. These values fill the gaps in the
		// run, for example auto_stop at 2131361798 just below auto_stop_vals at 2131361799.
		auto_stop = 2131361798;
		bckgr_group = 2131361794;
		bckgr_size = 2131361796;
		files_viewmode = 2131361808;
		files_viewmode_vals = 2131361809;
	}
}
