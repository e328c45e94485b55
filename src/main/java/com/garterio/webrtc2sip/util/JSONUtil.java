package com.garterio.webrtc2sip.util;

import org.json.JSONObject;

public class JSONUtil {

	/**
	 * Returns defaultValue when the key is missing, and never throws.
	 */
	public static String getString(JSONObject json, String key, String defaultValue) {
		return json.optString(key, defaultValue);
	}
}
