/*
 * Receives push SDK callbacks and turns each pass-through message into a local notification.
 * onReceiveMessageData registers BringToFrontReceiver once on the application context and sends a
 * feedback receipt. It then parses the payload as JSON into GeTuiMsgBean, posts a message_unread
 * EventBus event and shows a notification whose tap broadcasts ACTION_BRING_TO_FRONT to that
 * receiver. onReceiveClientId stores the client id in preferences; the other callbacks only log or
 * do nothing. playSound plays a ringtone and shares it across instances through a static field.
 */
package com.dalvotix.freshdelivery.util.getui;

import android.annotation.TargetApi;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.net.Uri;
import android.support.v4.app.NotificationCompat;
import android.text.TextUtils;
import android.util.Log;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.SPUtils;
import com.company.basesdk.app.BaseApplication;
import com.company.fitandroid.version8.NotifyCompatUtil;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.igexin.sdk.GTIntentService;
import com.igexin.sdk.PushManager;
import com.igexin.sdk.message.GTCmdMessage;
import com.igexin.sdk.message.GTNotificationMessage;
import com.igexin.sdk.message.GTTransmitMessage;
import com.dalvotix.freshdelivery.R;
import com.dalvotix.freshdelivery.dao.response.home.GeTuiMsgBean;
import com.dalvotix.freshdelivery.util.AppTextUtil;

import java.util.UUID;

import org.simple.eventbus.EventBus;

/**
 * 功能：继承 GTIntentService 接收来自个推的消息
 */
public class GeTuiIntentService extends GTIntentService {

    /**
     * Static so a ringtone started by any instance stops playSound from starting another until it
     * finishes.
     */
    private static Ringtone mRingtone;

    /**
     * Registered once on the application context so the notification's broadcast has a runtime
     * listener without a new receiver per message.
     */
    private static BringToFrontReceiver mBringToFrontReceiver;

    @Override
    public void onReceiveServicePid(Context context, int pid) {
    }

    @Override
    public void onReceiveMessageData(Context context, GTTransmitMessage msg) {
        // A receiver is registered once, so the notification's broadcast has a
        // runtime listener.
        synchronized (GeTuiIntentService.class) {
            if (mBringToFrontReceiver == null) {
                mBringToFrontReceiver = new BringToFrontReceiver();
                context.getApplicationContext().registerReceiver(mBringToFrontReceiver,
                        new IntentFilter(BringToFrontReceiver.ACTION_BRING_TO_FRONT));
            }
        }
        String appid = msg.getAppid();
        String taskId = msg.getTaskId();
        String messageId = msg.getMessageId();
        byte[] payload = msg.getPayload();
        String pkgName = msg.getPkgName();
        String cid = msg.getClientId();

        // 第三方回执调用接口
        boolean result = PushManager.getInstance().sendFeedbackMessage(context, taskId, messageId, 90001);
        Log.d("GTIntentService", "call sendFeedbackMessage = " + (result ? "success" : "failed"));

        Log.d("GTIntentService", "onReceiveMessageData -> " + "appid = " + appid + "\ntaskid = " + taskId + "\nmessageid = " + messageId + "\npkg = "
                + pkgName + "\ncid = " + cid);

        // A null payload ends handling here, with no event and no notification.
        if (payload == null) {
            Log.e("GTIntentService", "receiver payload = null");
            return;
        } else {
            Log.d("GTIntentService", "receiver payload = " + new String(payload));
        }

        String packName = AppUtils.getAppPackageName();
        Intent intentSilent = new Intent(BringToFrontReceiver.ACTION_BRING_TO_FRONT);
        // A random request code gives each notification its own PendingIntent, so
        // FLAG_UPDATE_CURRENT takes effect only if two codes collide. Tapping sends the
        // bring-to-front broadcast rather than opening an Activity.
        PendingIntent resultSilent = PendingIntent.getBroadcast(context, UUID.randomUUID().hashCode(),
                intentSilent, PendingIntent.FLAG_UPDATE_CURRENT);
        String json = new String(payload);
        // Posted on a channel named from the package name plus channel_default; the callbacks
        // below fill in the notification and the channel.
        NotifyCompatUtil.getInstance(getApplicationContext())
                .postNormalNotification(getApplicationContext(), packName + "channel_default",
                        0, new NotifyCompatUtil.NotifyCallBack() {
                            @Override
                            public void applyNotificationOptions(NotificationCompat.Builder builder) {
                                // The title, body, icon and unread event are set only when the
                                // payload parses; invalid JSON is printed and the builder keeps
                                // its defaults.
                                if (!TextUtils.isEmpty(json)) {
                                    Gson gson = new Gson();
                                    try {
                                        GeTuiMsgBean mBean = gson.fromJson(json, GeTuiMsgBean.class);
                                        EventBus.getDefault().post(new Object(), "message_unread");
                                        builder.setSmallIcon(R.mipmap.ic_launcher);
                                        builder.setContentTitle(AppTextUtil.emptyIfNull(mBean.getTitle()));
                                        builder.setContentText(AppTextUtil.emptyIfNull(mBean.getBody()));
                                        // setOnlyAlertOnce keeps later updates of the same
                                        // notification from sounding or vibrating again.
                                        builder.setDefaults(Notification.DEFAULT_SOUND)
                                                .setOnlyAlertOnce(true)
                                                .setVibrate(new long[]{200})
                                                .setSound(null);
                                    } catch (JsonSyntaxException e) {
                                        e.printStackTrace();
                                    }
                                }
                            }

                            // NotificationChannel exists only from API 26, so this callback is
                            // marked for that level; high importance lets the notification appear
                            // as a heads-up alert.
                            @TargetApi(26)
                            @Override
                            public void applyChannelOptions(NotificationChannel channel) {
                                channel.enableLights(false);
                                channel.enableVibration(true);
                                channel.setVibrationPattern(new long[]{100L});
                                channel.setImportance(NotificationManager.IMPORTANCE_HIGH);  //设置优先级
                            }

                        }, resultSilent);
    }

    @Override
    public void onReceiveClientId(Context context, String clientid) {
        Log.e("GTIntentService", "onReceiveClientId -> " + "clientid = " + clientid);
        // Stored under key_device_token in the appinfo preferences, overwriting any earlier value.
        SPUtils.getInstance("appinfo").put("key_device_token", clientid);
    }

    @Override
    public void onReceiveOnlineState(Context context, boolean online) {
        Log.d("GTIntentService", "online: " + online);
    }

    @Override
    public void onReceiveCommandResult(Context context, GTCmdMessage cmdMessage) {
        Log.d("GTIntentService", "GTCmdMessage: " + cmdMessage.toString());
    }

    @Override
    public void onNotificationMessageArrived(Context context, GTNotificationMessage msg) {
        Log.d("GTIntentService", "GTNotificationMessage: " + msg.toString());
    }

    @Override
    public void onNotificationMessageClicked(Context context, GTNotificationMessage msg) {

    }

    public synchronized void playSound(Uri url) {
        // A null URI does nothing, and a call made while a ringtone is still playing is ignored.
        if (url == null) {
            return;
        }

        if (mRingtone != null && (mRingtone.isPlaying())) {
            return;
        }

        // Built from the application context, so the Ringtone does not hold on to the service.
        mRingtone = RingtoneManager.getRingtone(BaseApplication.getBaseApplication().getApplicationContext(),
                url);

        mRingtone.play();
    }
}
