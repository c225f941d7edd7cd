/*
 * Checks AppUtils' helpers that need no screen: the photo file name built from a set number and
 * coordinates and parsed back, the date shown for such a name, and the text forms of byte sizes,
 * second counts and free space.
 */
package com.renlano.timelapse.lib;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class AppUtilsTest {

	/** The photo's name carries its position and time, which PhotoView and FileInfo read back. */
	@Test
	public void fileNameIsReadBack() {
		String name = AppUtils.geoTimestampName(3, 45.5, -73.566667) + ".jpg";
		// Shape: 8 date digits, a dash, 6 time digits, then set number, latitude and longitude
		// with five decimals each; -73.566667 rounds to -73.56667.
		assertTrue(name, name.matches("\\d{8}-\\d{6}_3_45\\.50000_-73\\.56667\\.jpg"));
		assertArrayEquals(new String[] {"45.50000", "-73.56667"}, AppUtils.splitNameParts(name));
		String noFix = AppUtils.geoTimestampName(4, 0.0, 0.0) + ".jpg";
		// Zero coordinates come back as "0", and a name without position parts gives the same
		// pair.
		assertArrayEquals(new String[] {"0", "0"}, AppUtils.splitNameParts(noFix));
		assertArrayEquals(new String[] {"0", "0"}, AppUtils.splitNameParts("other.jpg"));

		// 20240315-142501 reads as 15 March 2024 at 14:25:01; a name not in that form is returned
		// unchanged.
		assertEquals("Mar 15, 2024 14:25:01", AppUtils.formatDate("20240315-142501_3_0_0.jpg", "file", null));
		assertEquals("other.jpg", AppUtils.formatDate("other.jpg", "file", null));
		assertEquals("JPG", AppUtils.fileExtension(name));
	}

	@Test
	public void sizesAndDurations() {
		assertEquals("512 B", AppUtils.formatSize(512));
		// 1536 bytes is 1.5 KB: units step by 1024 and show one decimal, while plain bytes show
		// none.
		assertEquals("1.5 KB", AppUtils.formatSize(1536));
		assertEquals("3.0 MB", AppUtils.formatSize(3L * 1024 * 1024));
		assertEquals("2.0 GB", AppUtils.formatSize(2L * 1024 * 1024 * 1024));

		assertEquals("0:05", AppUtils.formatDuration(5));
		assertEquals("1:30", AppUtils.formatDuration(90));
		// Hours appear only from 3600 seconds on: 3725 s is 1 h, 2 min and 5 s, with minutes and
		// seconds padded to two digits after the hour.
		assertEquals("1:02:05", AppUtils.formatDuration(3725));

		// -1 marks a path that does not exist; a real folder gives zero or more.
		assertEquals(-1, AppUtils.freeSpaceMb("/no/such/folder"));
		assertTrue(AppUtils.freeSpaceMb(new File(".").getAbsolutePath()) >= 0);
	}
}
