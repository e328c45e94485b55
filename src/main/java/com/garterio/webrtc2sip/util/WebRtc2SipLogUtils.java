/*
 * Writes logs under one fixed tag: debug lines always, info lines only when DEBUG is true.
 */
package com.garterio.webrtc2sip.util;

import android.util.Log;

public class WebRtc2SipLogUtils {

	private static boolean DEBUG = false;

	private static final String TAG = "WEBRTC2SIP";

	public static void d(String log) {
		Log.d(TAG, log);
	}

	public static void i(String log) {
		if (DEBUG) {
			Log.i(TAG, log);
		}
	}
}
