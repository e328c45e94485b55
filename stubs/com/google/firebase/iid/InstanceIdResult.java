/*
 * Stand-in for com.google.firebase.iid.InstanceIdResult of Firebase Instance ID, which can't be
 * had here: the token FirebaseInstanceId keeps for this install.
 */
package com.google.firebase.iid;

public class InstanceIdResult {
    private final String mToken;

    InstanceIdResult(String token) {
        mToken = token;
    }

    public String getToken() {
        return mToken;
    }
}
