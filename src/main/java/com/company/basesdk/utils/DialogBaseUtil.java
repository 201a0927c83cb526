/*
 * Permission helpers that show QMUI message dialogs on the current top activity. The dialogs
 * either explain why a permission is needed or offer to go to the app's system settings page. A
 * separate method opens that settings page for a result. Each method returns without doing
 * anything when the activity is null or finishing. Every dialog ignores touches outside it, so the
 * user must pick a button.
 */
package com.company.basesdk.utils;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.PermissionUtils;
import com.blankj.utilcode.util.Utils;
import com.company.basesdk.R;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;

/**
 * 弹窗
 */
public class DialogBaseUtil {

    public static void launchAppDetailsSettings(Activity activity, int requestCode) {
        // In that case nothing starts, so the caller's onActivityResult will not fire for
        // requestCode.
        if (activity == null || activity.isFinishing()) {
            return;
        }

        Intent intent = new Intent(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        // The package: URI tells the details screen which app to show, here the running app.
        intent.setData(Uri.parse("package:" + activity.getPackageName()));
        // Checked first because startActivityForResult throws ActivityNotFoundException when
        // nothing handles the intent.
        if (!isIntentAvailable(intent)) {
            return;
        }
        activity.startActivityForResult(intent, requestCode);
    }

    private static boolean isIntentAvailable(final Intent intent) {
        // MATCH_DEFAULT_ONLY keeps only activities that accept the default category, which is what
        // an implicit start needs.
        return Utils.getApp().getPackageManager().queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY).size() > 0;
    }

    /**
     * 权限说明，再次申请权限
     */
    public static void showRationaleDialog(final PermissionUtils.OnRationaleListener.ShouldRequest shouldRequest) {
        // A dialog needs a live activity window, so the current top activity is used rather than
        // the application context.
        Activity activity = ActivityUtils.getTopActivity();
        if (activity == null || activity.isFinishing()) {
            return;
        }

        new QMUIDialog.MessageDialogBuilder(activity)
                .setTitle(R.string.pl_dialog_alert_title)
                .setMessage(R.string.pl_permission_rationale_message)
                .addAction("确定", (dialog, index) -> {
                    // Tells PermissionUtils to go ahead and request the permission again; there is
                    // no button that refuses.
                    shouldRequest.again(true);
                    dialog.dismiss();
                })
                .setCanceledOnTouchOutside(false)
                .create()
                .show();
    }

    public static void showOpenAppSettingDialog(RationaleCallBack rationaleCallBack) {
        Activity activity = ActivityUtils.getTopActivity();
        if (activity == null || activity.isFinishing()) {
            return;
        }

        // Uses the default message for a permanently denied permission; the overload looks up and
        // checks the top activity again.
        showOpenAppSettingDialog(rationaleCallBack,activity.getResources().getString(R.string.pl_permission_denied_forever_message));
    }

    public static void showOpenAppSettingDialog(RationaleCallBack rationaleCallBack, String msg) {
        Activity activity = ActivityUtils.getTopActivity();
        if (activity == null || activity.isFinishing()) {
            return;
        }

        new QMUIDialog.MessageDialogBuilder(activity)
                .setTitle(R.string.pl_dialog_alert_title)
                .setMessage(msg)
                .addAction("取消", (dialog, index) -> {
                    dialog.dismiss();
                    // The callback is optional; with null, the buttons only close the dialog.
                    if(rationaleCallBack != null){
                        rationaleCallBack.onFinish();
                    }
                })
                .addAction("去设置", (dialog, index) -> {
                    dialog.dismiss();
                    // The dialog opens no settings itself; it is up to onSetPermission, for
                    // example through launchAppDetailsSettings.
                    if(rationaleCallBack != null){
                        rationaleCallBack.onSetPermission();
                    }
                })
                .setCanceledOnTouchOutside(false)
                .create()
                .show();
    }

    /**
     * Gets the user's choice from the settings dialog: onFinish for cancel and onSetPermission for
     * going to settings.
     */
    public interface RationaleCallBack{
        void onFinish();
        void onSetPermission();
    }
}
