package com.renlano.timelapse.lib;

/**
 * A single id, outside both the layout and the view ranges.
 */
public final class PreferenceIds2 {
	public static final int preferences = 2130968576;
}
