package com.cyvetia.happycall.util;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import androidx.core.app.NotificationCompat;

import com.cyvetia.happycall.R;
import com.cyvetia.happycall.ui.act.SplashActivity;

/**
 * Posts the app's own reminders on channel "notice". On Android 8 and later the constructor
 * creates that channel and channel "-1", which MyFirebaseMessagingService posts pushes on.
 */
public class NotificationUtils {

    private static final String CHANNEL_ID = "notice";
    private static final String PUSH_CHANNEL_ID = "-1";
    /**
     * Differs from the check-in reminder's id 100 and the push's id 0, so none replaces another.
     */
    private static final int DEFAULT_ID = 1;

    private Context mContext;
    private NotificationManager mManager;

    public NotificationUtils(Context context) {
        mContext = context;
        mManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            mManager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, "Reminders", NotificationManager.IMPORTANCE_DEFAULT));
            mManager.createNotificationChannel(new NotificationChannel(PUSH_CHANNEL_ID, "Messages", NotificationManager.IMPORTANCE_HIGH));
        }
    }

    public void sendNotification(String title, String content) {
        sendNotification(DEFAULT_ID, title, content);
    }

    /**
     * Tapping the notification opens the app at SplashActivity.
     */
    public void sendNotification(int id, String title, String content) {
        Intent intent = new Intent(mContext, SplashActivity.class);
        PendingIntent pendingIntent = PendingIntent.getActivity(mContext, id, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        NotificationCompat.Builder builder = new NotificationCompat.Builder(mContext, CHANNEL_ID)
                .setSmallIcon(R.mipmap.icon)
                .setContentTitle(title)
                .setContentText(content)
                .setAutoCancel(true)
                .setContentIntent(pendingIntent);
        mManager.notify(id, builder.build());
    }
}
