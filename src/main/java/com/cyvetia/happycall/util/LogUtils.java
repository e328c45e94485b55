package com.cyvetia.happycall.util;

import android.text.TextUtils;
import android.util.Log;

/**
 * Logs only while DEBUG is true: the logs carry decrypted server replies, passwords among them.
 */
public class LogUtils {

    private static boolean DEBUG = false;

    private static final String TAG = "LogUtils";

    public static void d(String tag, String msg) {
        if (DEBUG) {
            Log.d(getTag(tag), String.valueOf(msg));
        }
    }

    public static void e(String tag, String msg) {
        if (DEBUG) {
            Log.e(getTag(tag), String.valueOf(msg));
        }
    }

    public static void e(String msg) {
        e(TAG, msg);
    }

    private static String getTag(String tag) {
        return TextUtils.isEmpty(tag) ? TAG : tag;
    }
}
