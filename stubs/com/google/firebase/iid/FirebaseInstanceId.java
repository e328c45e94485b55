/*
 * Stand-in for com.google.firebase.iid.FirebaseInstanceId of Firebase Instance ID, which can't be
 * had here. The first getInstanceId() of an install makes a random token and keeps it in the app's
 * SharedPreferences PREFS; later calls, also after a restart, return the same one. The app never
 * hands it a Context (the real SDK gets one from a ContentProvider it declares in the manifest),
 * so it takes the running Application from the framework's ActivityThread, which Robolectric sets
 * up as well. The Task is complete already; its listeners run on the main looper, after the call.
 */
package com.google.firebase.iid;

import android.app.ActivityThread;
import android.content.Context;
import android.content.SharedPreferences;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.UUID;

public class FirebaseInstanceId {
    public static final String PREFS = "firebase_instance_id";
    private static final String KEY_TOKEN = "token";
    private static final FirebaseInstanceId INSTANCE = new FirebaseInstanceId();

    public static FirebaseInstanceId getInstance() {
        return INSTANCE;
    }

    public Task<InstanceIdResult> getInstanceId() {
        SharedPreferences prefs = ActivityThread.currentApplication().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        String token = prefs.getString(KEY_TOKEN, null);
        if (token == null) {
            token = UUID.randomUUID().toString();
            prefs.edit().putString(KEY_TOKEN, token).apply();
        }
        return Tasks.forResult(new InstanceIdResult(token));
    }
}
