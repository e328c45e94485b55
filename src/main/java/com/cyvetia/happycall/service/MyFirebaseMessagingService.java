/*
 * Receives Firebase Cloud Messaging messages, logs them and turns each one into a local
 * notification that opens SplashActivity. The message's data map is copied onto the launch intent
 * as extras. The title and body come from the notification payload when it has a body, otherwise
 * from the "title" and "body" data keys. Refreshed registration tokens are posted as plain Strings
 * on the default RxBus for any subscriber.
 */
package com.cyvetia.happycall.service;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;

import androidx.core.app.NotificationCompat;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.cyvetia.happycall.R;
import com.cyvetia.happycall.component.RxBus;
import com.cyvetia.happycall.ui.act.SplashActivity;
import com.cyvetia.happycall.util.LogUtils;

import java.util.Map;

/**
 * @describe:fcm通知
 */
public class MyFirebaseMessagingService extends FirebaseMessagingService {


    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        super.onMessageReceived(remoteMessage);

        LogUtils.d("======", "收到推送 From: " + remoteMessage.getFrom());

        // Check if message contains a data payload.
        if (remoteMessage.getData().size() > 0) {
            LogUtils.d("======", "收到推送 Message data payload: " + remoteMessage.getData());
        }

        // Check if message contains a notification payload.
        if (remoteMessage.getNotification() != null) {
            LogUtils.d("======", "收到通知 Message Notification Body: " + remoteMessage.getNotification().getBody());
        }

        LogUtils.d("", "------------onMessageReceived------------------");
        // The data fallback may pass null text when the data map has no "title" or "body" key.
        if (remoteMessage.getNotification() != null && remoteMessage.getNotification().getBody() != null) {
            sendNotification(getApplicationContext(), remoteMessage.getNotification().getTitle(), remoteMessage.getNotification().getBody(), remoteMessage.getData());
        } else {
            sendNotification(getApplicationContext(), remoteMessage.getData().get("title"), remoteMessage.getData().get("body"), remoteMessage.getData());
        }
    }

    /**
     * This override and the next two only delegate to the base class.
     */
    @Override
    public void onDeletedMessages() {
        super.onDeletedMessages();
    }

    @Override
    public void onMessageSent(String s) {
        super.onMessageSent(s);
    }

    @Override
    public void onSendError(String s, Exception e) {
        super.onSendError(s, e);
    }

    private void sendNotification(Context context, String tickerText, String contentText, Map<String, String> data) {
        // A fixed id of 0 means each new notification replaces the one already shown, so at most
        // one is visible at a time.
        int notifyId = 0;
        //获取系统通知服务
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        Intent intent = new Intent(this, SplashActivity.class);
        // The data goes on as launch extras, as the system does for a tray notification.
        for (Map.Entry<String, String> entry : data.entrySet()) {
            intent.putExtra(entry.getKey(), entry.getValue());
        }

        // Request code 0 with FLAG_UPDATE_CURRENT reuses one PendingIntent and overwrites its
        // extras, so tapping opens the app with the latest message's data.
        PendingIntent mPendingIntent = PendingIntent.getActivity( getApplicationContext(), 0, intent, PendingIntent.FLAG_UPDATE_CURRENT );

        // The message title is used only as the ticker, while the visible title is a fixed string
        // and the body becomes the content text. The notification is posted on channel id "-1".
        NotificationCompat.Builder builder = new NotificationCompat.Builder(getApplicationContext(), "-1")
                .setTicker(tickerText)
                //设置通知栏图标
                .setSmallIcon(R.mipmap.icon)
                //设置通知标题
                .setContentTitle("push 通知 标题")
                //设置点击通知后自动删除通知
                .setAutoCancel(true)
                //设置通知内容
                .setContentText(contentText)
                //设置显示通知的时间
                .setWhen(System.currentTimeMillis())
                //设置震动方式 （需要权限）
                .setVibrate(new long[]{500L, 500L, 500L, 500L, 500L})
                //设置闪光
                .setLights(Color.BLUE, 1, 1);

        //默认声音和震动
        builder.setDefaults(NotificationCompat.DEFAULT_SOUND | NotificationCompat.DEFAULT_VIBRATE);
        //设置 点击跳转
        builder.setContentIntent(mPendingIntent);
        if (notificationManager != null) {
            // notify runs only if the system returned a NotificationManager.
            notificationManager.notify(notifyId, builder.build());
        }
    }

    @Override
    public void onNewToken(String token) {
        LogUtils.d("", "------------------------Refreshed token------------------------" + token);
        // Subscribers receive the token as a String event and must filter by type.
        RxBus.getDefault().post(token);
    }
}
