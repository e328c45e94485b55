/*
 * Reports whether the device is online through the application's connectivity service, so callers
 * need no Context of their own.
 */
package com.cyvetia.happycall.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.cyvetia.happycall.app.App;

public class SystemUtil {

    /**
     * True when there is an active, connected network. Needs ACCESS_NETWORK_STATE.
     */
    public static boolean isNetworkConnected() {
        ConnectivityManager manager = (ConnectivityManager) App.getInstance().getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing manager and having no active network both count as not connected.
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }
}
