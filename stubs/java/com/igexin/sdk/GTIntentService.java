// Stand-in for the Getui push SDK's GTIntentService (com.igexin.sdk): no push server can be reached, so a start of the
// service stands for what the push service would hand the app. Started with EXTRA_PAYLOAD it hands over a pass-through
// message (with EXTRA_APP_ID, EXTRA_TASK_ID, EXTRA_MESSAGE_ID); otherwise it hands over the client id, derived from
// the device, and the online state.
package com.igexin.sdk;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;
import android.os.Process;
import android.provider.Settings;

import com.igexin.sdk.message.GTCmdMessage;
import com.igexin.sdk.message.GTNotificationMessage;
import com.igexin.sdk.message.GTTransmitMessage;

import java.util.UUID;

public abstract class GTIntentService extends Service {
    public static final String EXTRA_PAYLOAD = "payload";
    public static final String EXTRA_APP_ID = "appid";
    public static final String EXTRA_TASK_ID = "taskid";
    public static final String EXTRA_MESSAGE_ID = "messageid";

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        onReceiveServicePid(this, Process.myPid());
        String androidId = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
        String clientId = UUID.nameUUIDFromBytes((androidId + getPackageName()).getBytes())
                .toString().replace("-", "");
        byte[] payload = intent == null ? null : intent.getByteArrayExtra(EXTRA_PAYLOAD);
        if (payload == null) {
            onReceiveClientId(this, clientId);
            onReceiveOnlineState(this, true);
        } else {
            String taskId = intent.getStringExtra(EXTRA_TASK_ID);
            String messageId = intent.getStringExtra(EXTRA_MESSAGE_ID);
            PushManager.getInstance().delivered(taskId, messageId);
            onReceiveMessageData(this, new GTTransmitMessage(intent.getStringExtra(EXTRA_APP_ID), taskId, messageId,
                    payload, getPackageName(), clientId));
        }
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    public abstract void onReceiveServicePid(Context context, int pid);

    public abstract void onReceiveMessageData(Context context, GTTransmitMessage msg);

    public abstract void onReceiveClientId(Context context, String clientid);

    public abstract void onReceiveOnlineState(Context context, boolean online);

    public abstract void onReceiveCommandResult(Context context, GTCmdMessage cmdMessage);

    public abstract void onNotificationMessageArrived(Context context, GTNotificationMessage msg);

    public abstract void onNotificationMessageClicked(Context context, GTNotificationMessage msg);
}
