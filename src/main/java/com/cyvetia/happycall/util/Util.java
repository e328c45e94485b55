package com.cyvetia.happycall.util;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Environment;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.cyvetia.happycall.app.App;
import com.cyvetia.happycall.app.Constants;

import java.io.File;
import java.util.List;
import java.util.Locale;
import java.util.UUID;

public class Util {

    /**
     * The preference file of PreferenceHelperImpl, which also keeps the first login time.
     */
    private static final String SHAREDPREFERENCES_NAME = "happycall_sp";

    private static long lastClickTime;

    public static boolean listIsEmpty(List<?> list) {
        return list == null || list.isEmpty();
    }

    /**
     * The flag of a country: drawable "flag_" + the lower-case ISO code. 0 when there is none.
     */
    public static int getResIdByName(String iso, Context context) {
        if (TextUtils.isEmpty(iso)) {
            return 0;
        }
        return context.getResources().getIdentifier("flag_" + iso.toLowerCase(Locale.ROOT), "drawable", context.getPackageName());
    }

    public static int dp2px(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    /**
     * True when the previous call came less than 500 ms ago.
     */
    public static boolean isFastDoubleClick() {
        long time = System.currentTimeMillis();
        boolean fast = time - lastClickTime < 500;
        lastClickTime = time;
        return fast;
    }

    public static String getVersionName(Context context) {
        PackageInfo info = getPackageInfo(context);
        return info == null ? "" : info.versionName;
    }

    public static int getAppVersionCode(Context context) {
        PackageInfo info = getPackageInfo(context);
        return info == null ? 0 : info.versionCode;
    }

    private static PackageInfo getPackageInfo(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    public static String getPackageName(Context context) {
        return context.getPackageName();
    }

    /**
     * The upper-case ISO code of the country of the SIM, else of the network, else of the locale.
     */
    public static String getCountryIso(Context context) {
        String iso = null;
        TelephonyManager manager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        if (manager != null) {
            iso = manager.getSimCountryIso();
            if (TextUtils.isEmpty(iso)) {
                iso = manager.getNetworkCountryIso();
            }
        }
        if (TextUtils.isEmpty(iso)) {
            iso = Locale.getDefault().getCountry();
        }
        return iso.toUpperCase(Locale.ROOT);
    }

    /**
     * Opens the system page of this app's details, where the user can grant permissions.
     */
    public static void openAppDetailSettings(Context context) {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        intent.setData(Uri.fromParts("package", context.getPackageName(), null));
        context.startActivity(intent);
    }

    /**
     * The external cache folder when external storage is mounted, else the internal one.
     */
    public static String getDiskCachePath(Context context) {
        File dir = null;
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            dir = context.getExternalCacheDir();
        }
        if (dir == null) {
            dir = context.getCacheDir();
        }
        return dir == null ? "" : dir.getPath();
    }

    public static String getId() {
        return UUID.randomUUID().toString();
    }

    /**
     * The value setFirstLoginTime stored, as text; "" before the first sign-up.
     */
    public static String getFirstLoginTime() {
        return getPreferences().getString(Constants.FIRST_LOGIN_TIME, "");
    }

    public static void setFirstLoginTime(int time) {
        getPreferences().edit().putString(Constants.FIRST_LOGIN_TIME, String.valueOf(time)).apply();
    }

    private static SharedPreferences getPreferences() {
        return App.getInstance().getSharedPreferences(SHAREDPREFERENCES_NAME, Context.MODE_PRIVATE);
    }
}
