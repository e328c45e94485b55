package com.cyvetia.happycall.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.cyvetia.happycall.app.App;

/**
 * Small values of the ad helpers, kept in a preference file of their own.
 */
public class SPUtils {

    private static final SPUtils instance = new SPUtils();

    public static SPUtils getInstance() {
        return instance;
    }

    public int getInt(String key, int defValue) {
        return getPreferences().getInt(key, defValue);
    }

    public void putInt(String key, int value) {
        getPreferences().edit().putInt(key, value).apply();
    }

    private SharedPreferences getPreferences() {
        return App.getInstance().getSharedPreferences("sp_utils", Context.MODE_PRIVATE);
    }
}
