/*
 * Stand-in for com.google.firebase.messaging.RemoteMessage of Firebase Cloud Messaging, which
 * can't be had here: one push message, read from the extras of the Intent that delivers it (see
 * FirebaseMessagingService). Extra EXTRA_FROM is the sender, EXTRA_TITLE and EXTRA_BODY make the
 * notification (none when both are absent), and every other String extra is a data entry.
 */
package com.google.firebase.messaging;

import android.os.Bundle;

import java.util.HashMap;
import java.util.Map;

public class RemoteMessage {
    public static final String EXTRA_FROM = "from";
    public static final String EXTRA_TITLE = "gcm.notification.title";
    public static final String EXTRA_BODY = "gcm.notification.body";

    private final String mFrom;
    private final Map<String, String> mData = new HashMap<>();
    private final Notification mNotification;

    public RemoteMessage(Bundle bundle) {
        mFrom = bundle.getString(EXTRA_FROM);
        for (String key : bundle.keySet()) {
            if (!EXTRA_FROM.equals(key) && !EXTRA_TITLE.equals(key) && !EXTRA_BODY.equals(key)
                    && bundle.getString(key) != null) {
                mData.put(key, bundle.getString(key));
            }
        }
        mNotification = bundle.containsKey(EXTRA_TITLE) || bundle.containsKey(EXTRA_BODY)
                ? new Notification(bundle.getString(EXTRA_TITLE), bundle.getString(EXTRA_BODY)) : null;
    }

    public String getFrom() {
        return mFrom;
    }

    public Map<String, String> getData() {
        return mData;
    }

    public Notification getNotification() {
        return mNotification;
    }

    public static class Notification {
        private final String mTitle;
        private final String mBody;

        Notification(String title, String body) {
            mTitle = title;
            mBody = body;
        }

        public String getTitle() {
            return mTitle;
        }

        public String getBody() {
            return mBody;
        }
    }
}
