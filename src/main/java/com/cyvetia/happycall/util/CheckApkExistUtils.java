/*
 * Detects an installed app by asking PackageManager for its package info: if the package is found
 * the result is true, and a NameNotFoundException gives false.
 */
package com.cyvetia.happycall.util;

import android.content.Context;
import android.content.pm.PackageManager;

public class CheckApkExistUtils {

    /**
     * True when the Facebook app is installed.
     */
    public static boolean checkFacebookExist(Context context) {
        try {
            // Flags are 0 because only the package's existence matters.
            context.getPackageManager().getPackageInfo("com.facebook.katana", 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
