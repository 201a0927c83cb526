/*
 * A process-wide singleton holding the system NotificationManager that builds notifications on a
 * caller-given channel id. On Android O and later each call first creates that channel with high
 * importance and secret lock-screen visibility. An optional NotifyCallBack may change the channel
 * and then the builder before each is used. postNormalNotification posts a dismissible,
 * auto-cancelling notification, while getNotification returns an ongoing one without posting it.
 */
package com.company.fitandroid.version8;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.os.Build;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.support.v4.app.NotificationCompat;

public class NotifyCompatUtil {

    /**
     * Display name given to every channel this class creates, whatever its id.
     */
    private static final String DEFAULT_CHANNEL_NAME = "默认";

    private NotificationManager notificationManager;

    /**
     * volatile so that, under double-checked locking, other threads never see a partly constructed
     * instance.
     */
    private static volatile NotifyCompatUtil INSTANCE;

    /**
     * Only the first call's context is used; later contexts are ignored once INSTANCE exists.
     */
    public static NotifyCompatUtil getInstance(Context context) {
        if (INSTANCE == null) {
            synchronized (NotifyCompatUtil.class) {
                if (INSTANCE == null) {
                    INSTANCE = new NotifyCompatUtil(context);
                }
            }
        }
        return INSTANCE;
    }

    private NotifyCompatUtil(Context context) {
        // The application context is used, so the singleton keeps no reference to an Activity.
        notificationManager = (NotificationManager) context.getApplicationContext().getSystemService(Context.NOTIFICATION_SERVICE);
    }

    /**
     * channelId 需要唯一。不同的ChannelId通知的重要性程度也不同
     *
     * 默认通知行为
     * 1,通知在通知栏显示，用户可以关闭通知栏中的通知。
     * 2,在折叠状态下，通知就没有显示任何内容。
     */
    public void postNormalNotification(Context context, String channelId, int notifyId, @Nullable NotifyCallBack callBack, PendingIntent pendingIntent) {
        // The builder takes the channel id; on releases before O it has no effect.
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, channelId);

        // Channels exist only from Android O, so older releases skip straight to building.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // 渠道
            NotificationChannel channel = new NotificationChannel(channelId, DEFAULT_CHANNEL_NAME,
            /*NotificationManager.IMPORTANCE_NONE 关闭通知
            NotificationManager.IMPORTANCE_MIN 开启通知，不会弹出，但没有提示音，状态栏中无显示
            NotificationManager.IMPORTANCE_LOW 开启通知，不会弹出，不发出提示音，状态栏中显示
            NotificationManager.IMPORTANCE_DEFAULT 开启通知，不会弹出，发出提示音，状态栏中显示
            NotificationManager.IMPORTANCE_HIGH 开启通知，会弹出，发出提示音，状态栏中显示*/
                    NotificationManager.IMPORTANCE_HIGH
            );
            // 这个通知是否出现在桌面角标，如果是，角标上会显示通知的数量
            channel.canShowBadge();
            // Secret visibility hides these notifications on a secure lock screen.
            channel.setLockscreenVisibility(Notification.VISIBILITY_SECRET);


            // The callback runs after the defaults, so it can override them before the channel is
            // registered.
            if (callBack != null) {
                callBack.applyChannelOptions(channel);
            }
            if (notificationManager != null) {
                notificationManager.createNotificationChannel(channel);
            }
        }

        builder.setWhen(System.currentTimeMillis());
        builder.setOngoing(false);
        // Not ongoing and auto-cancelling: the user can swipe it away, and tapping removes it.
        builder.setAutoCancel(true);
        if (pendingIntent != null){
            builder.setContentIntent(pendingIntent);
        }
        // Nothing above sets a small icon, which the platform requires before posting, so the
        // callback must supply it along with title and text.
        if (callBack != null) {
            callBack.applyNotificationOptions(builder);
        }
        if (notificationManager != null) {
            // Posting again with the same notifyId replaces the notification already shown under
            // that id.
            notificationManager.notify(notifyId, builder.build());
        }
    }


    /**
     * Same channel setup as postNormalNotification, but the notification is built without being
     * posted, and notifyId is not read.
     */
    public Notification getNotification(Context context, String channelId, int notifyId, @Nullable NotifyCallBack callBack, PendingIntent pendingIntent) {
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, channelId);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // 渠道
            NotificationChannel channel = new NotificationChannel(channelId, DEFAULT_CHANNEL_NAME,
                /*NotificationManager.IMPORTANCE_NONE 关闭通知
            NotificationManager.IMPORTANCE_MIN 开启通知，不会弹出，但没有提示音，状态栏中无显示
            NotificationManager.IMPORTANCE_LOW 开启通知，不会弹出，不发出提示音，状态栏中显示
            NotificationManager.IMPORTANCE_DEFAULT 开启通知，不会弹出，发出提示音，状态栏中显示
            NotificationManager.IMPORTANCE_HIGH 开启通知，会弹出，发出提示音，状态栏中显示*/
                    NotificationManager.IMPORTANCE_HIGH
            );
            // 这个通知是否出现在桌面角标，如果是，角标上会显示通知的数量
            channel.canShowBadge();
            channel.setLockscreenVisibility(Notification.VISIBILITY_SECRET);


            if (callBack != null) {
                callBack.applyChannelOptions(channel);
            }
            if (notificationManager != null) {
                notificationManager.createNotificationChannel(channel);
            }
        }

        builder.setWhen(System.currentTimeMillis());
        // Ongoing and not auto-cancelling, so neither a swipe nor a tap removes it.
        builder.setOngoing(true);
        builder.setAutoCancel(false);
        if (pendingIntent != null){
            builder.setContentIntent(pendingIntent);
        }
        if (callBack != null) {
            callBack.applyNotificationOptions(builder);
        }
        return builder.build();
    }


    /**
     * applyChannelOptions is called only on Android O and later, matching its RequiresApi;
     * applyNotificationOptions is called on every release.
     */
    public interface NotifyCallBack {

        @RequiresApi(api = Build.VERSION_CODES.O)
        void applyChannelOptions(NotificationChannel channel);

        void applyNotificationOptions(NotificationCompat.Builder builder);
    }
}
