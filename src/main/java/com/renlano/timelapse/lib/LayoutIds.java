/*
 * Compile-time int constants naming layout resources, so code can pass a name such as
 * LayoutIds.main wherever a layout resource id is expected. As static final primitives, javac
 * inlines their values into the classes that use them, so any class using them must be recompiled
 * after a value changes.
 */
package com.renlano.timelapse.lib;

public final class LayoutIds {
	public static final int bckgr_btn_large = 2130903040;
	public static final int bckgr_btn_small = 2130903041;
	public static final int dialog_number_picker = 2130903042;
	public static final int dialog_textedit = 2130903043;
	public static final int display_msg = 2130903044;
	public static final int file_info = 2130903045;
	public static final int files_list = 2130903046;
	public static final int intro = 2130903047;
	public static final int list_file = 2130903048;
	public static final int list_folder = 2130903049;
	public static final int main = 2130903050;
	public static final int number_picker = 2130903051;
	public static final int photo_view = 2130903052;
	public static final int pref_number_picker = 2130903053;
}
