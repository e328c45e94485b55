/*
 * Treats a null list and an empty list alike as empty.
 */
package com.garterio.webrtc2sip.util;

import java.util.List;

public class Utils {
	public static boolean listIsEmpty(List<?> array) {
		return array == null || array.isEmpty();
	}
}
