/*
 * Handles the push notification's broadcast by bringing the app to the foreground. It looks for an
 * existing task of this app and moves it to the front, or starts the app when no such task is
 * found.
 */
package com.dalvotix.freshdelivery.util.getui;

import android.app.ActivityManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.blankj.utilcode.util.AppUtils;
import com.company.basesdk.utils.LogUtils;

import java.util.List;

public class BringToFrontReceiver extends BroadcastReceiver {

    public static final String ACTION_BRING_TO_FRONT = "push.action.BringToFront";

    @Override
    public void onReceive(Context context, Intent intent) {
        LogUtils.debugInfo("有订单消息来了");
        String packName = AppUtils.getAppPackageName();
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);

        ActivityManager.RunningTaskInfo runningTaskInfo = null;
        List<ActivityManager.RunningTaskInfo> recentTasks = activityManager.getRunningTasks(100);
        // A task counts only when its top and base activities both belong to this package; the
        // first match among up to 100 running tasks is used.
        for (ActivityManager.RunningTaskInfo taskInfo : recentTasks) {
            if (taskInfo.topActivity.getPackageName().equals(packName) && taskInfo.baseActivity.getPackageName().equals(packName)) {
                runningTaskInfo = taskInfo;
                break;
            }
        }
        if (runningTaskInfo != null) {
            activityManager.moveTaskToFront(runningTaskInfo.id, ActivityManager.MOVE_TASK_WITH_HOME);
        } else {
            AppUtils.launchApp(packName);
        }
    }

}
