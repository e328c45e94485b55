/*
 * Reads the "referrer" extra from the install broadcast and, when its first &-separated parameter
 * contains fromInviteCode and has a value after "=", saves that value as the referrer in the app's
 * preferences. Absent, empty or otherwise shaped referrers are ignored.
 */
package com.cyvetia.happycall.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.cyvetia.happycall.app.App;
import com.cyvetia.happycall.util.LogUtils;

public class InstallReferrerReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {

        String result=intent.getStringExtra("referrer");

        LogUtils.d("","install referrer:"+result);
        if(result!=null&&result.length()>0){
            LogUtils.d("","install referrer:"+result);

            if(!TextUtils.isEmpty(result)) {
                if(result.contains("fromInviteCode")) {
                    String[] referStrArr = result.split("&");
                    // Only the first parameter is checked: "fromInviteCode=AB12&utm_source=x"
                    // stores "AB12", but "utm_source=x&fromInviteCode=AB12" stores nothing.
                    if(referStrArr[0].contains("fromInviteCode")) {
                        String referStr = referStrArr[0];
                        if (!TextUtils.isEmpty(referStr)) {
                            String[] pair = referStr.split("=");
                            // Skip a key without a value
                            if (pair.length > 1) {
                                // The value is the text between the first and second "=", so
                                // "fromInviteCode=a=b" stores "a".
                                String inviteCode = pair[1];
                                App.getAppComponent().preferenceHelper().setReferrer(inviteCode);
                            }
                        }
                    }
                }
            }
        }
    }
}
