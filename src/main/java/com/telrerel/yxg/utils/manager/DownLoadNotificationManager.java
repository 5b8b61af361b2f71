/*
 * A singleton that prepares the download progress notification. getBuilder makes sure the channel
 * exists on Android 8 and later, then returns a builder with progress set to 0 of 100. Nothing
 * here sets an icon, title or id, or posts the notification; that is left to the code using the
 * builder.
 */
package com.telrerel.yxg.utils.manager;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;

/**
 * Builds the notification that shows download progress, on its own low-importance channel.
 */
public class DownLoadNotificationManager {
    /**
     * Android keeps a channel's importance, sound and vibration once it is created. Changing these
     * settings here does not affect devices where the channel already exists.
     */
    private static final String CHANNEL_ID = "download";
    private static final String CHANNEL_NAME = "下载";

    private static final DownLoadNotificationManager instance = new DownLoadNotificationManager();

    private DownLoadNotificationManager() {
    }

    public static DownLoadNotificationManager getInstance() {
        return instance;
    }

    /**
     * A builder for a silent, ongoing progress notification, or null without a context or
     * notification service.
     */
    public Notification.Builder getBuilder(Context context) {
        if (context == null) {
            return null;
        }
        NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (nm == null) {
            return null;
        }
        Notification.Builder builder;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // The channel is created only on the first call; later calls find it and reuse it.
            if (nm.getNotificationChannel(CHANNEL_ID) == null) {
                NotificationChannel channel = new NotificationChannel(CHANNEL_ID, CHANNEL_NAME, NotificationManager.IMPORTANCE_LOW);
                // Sound and vibration are turned off so the low-importance channel stays silent.
                channel.setSound(null, null);
                channel.enableVibration(false);
                nm.createNotificationChannel(channel);
            }
            builder = new Notification.Builder(context, CHANNEL_ID);
        } else {
            builder = new Notification.Builder(context);
        }
        // Ongoing keeps the user from swiping the notification away while it runs. Only-alert-once
        // stops each progress update from alerting again. Progress starts determinate at 0 of 100.
        builder.setOngoing(true)
                .setOnlyAlertOnce(true)
                .setAutoCancel(true)
                .setProgress(100, 0, false);
        return builder;
    }
}
