package com.cyvetia.happycall.util;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.Toast;

import com.cyvetia.happycall.app.App;

public class ToastUtil {

    private static Toast sToast;

    /**
     * Shows msg, replacing the toast before it; from another thread it is posted to the main one.
     * An empty msg shows nothing.
     */
    public static void shortShow(String msg) {
        if (TextUtils.isEmpty(msg)) {
            return;
        }
        if (Looper.myLooper() != Looper.getMainLooper()) {
            new Handler(Looper.getMainLooper()).post(() -> shortShow(msg));
            return;
        }
        if (sToast != null) {
            sToast.cancel();
        }
        sToast = Toast.makeText(App.getInstance(), msg, Toast.LENGTH_SHORT);
        sToast.show();
    }
}
