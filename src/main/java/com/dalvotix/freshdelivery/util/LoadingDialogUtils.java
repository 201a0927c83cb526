/*
 * Builds one BaseDialog per instance in the constructor, from the dialog_loading layout, which a
 * touch outside does not close. When the dialog binds its views, the convert listener creates and
 * starts an endless rotation on the layout's image view, and the dismiss listener cancels it.
 * showLoading and hideLoading just show or dismiss that single dialog.
 */
package com.dalvotix.freshdelivery.util;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.DialogInterface;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;

import com.company.basesdk.widget.dialog.BaseDialog;
import com.company.basesdk.widget.dialog.DialogViewHolder;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import com.dalvotix.freshdelivery.R;

import java.lang.ref.WeakReference;

/**
 * Non-cancelable loading dialog with a spinning image. The activity is held weakly; show does
 * nothing once it is gone or finishing, and hide does nothing once it is gone.
 */
public class LoadingDialogUtils {
    /**
     * Built once in initTipDialog and reused by every show and hide call.
     */
    BaseDialog mBaseDialog;
    /**
     * Written by the convert listener and read by the dismiss listener; stays null until the
     * dialog has bound its views.
     */
    ObjectAnimator objectAnimator;
    WeakReference<Activity> weakReference;

    public LoadingDialogUtils(Activity activity) {
        initTipDialog(activity, "正在加载...");
    }


    public LoadingDialogUtils(Activity activity, String content) {
        initTipDialog(activity, content);
    }

    private void initTipDialog(Activity activity, String content) {
        weakReference = new WeakReference<>(activity);
        // 120 / 10 is integer division, so width and height are both 12 dp, converted to pixels by
        // dp2px.
        mBaseDialog = new BaseDialog(weakReference.get(), R.style.LoadingDialog)
                .setLayoutResId(R.layout.dialog_loading)
                .setHeight(QMUIDisplayHelper.dp2px(activity, 120 / 10))
                .setWidth(QMUIDisplayHelper.dp2px(activity, 120 / 10))
                .setConvertListener((DialogViewHolder holder, BaseDialog dialog) -> {
                    ImageView img_turn = holder.getViewById(R.id.imageview);
                    // One full turn (0 to 360 degrees) per 1000 ms, linear and restarting, so the
                    // spin keeps a constant speed with no pause at the wrap.
                    objectAnimator = ObjectAnimator.ofFloat(img_turn, "rotation", new float[]{0, 360});
                    objectAnimator.setRepeatMode(ValueAnimator.RESTART);
                    objectAnimator.setRepeatCount(ValueAnimator.INFINITE);
                    objectAnimator.setInterpolator(new LinearInterpolator());
                    objectAnimator.setDuration(1000);
                    objectAnimator.start();
                }).setIDismissListener((DialogInterface dialog) -> {
                    // Guards a dismiss that happens before the convert listener has run.
                    if (objectAnimator != null) {
                        objectAnimator.cancel();
                    }
                }).setCanceledOnOutside(false);//设置点击外部 无法取消
    }

    public void showLoading() {
        if (mBaseDialog == null || weakReference == null) {
            return;
        }
        Activity mActivity = weakReference.get();
        // Showing a dialog for an activity that is gone or finishing can throw on Android, so the
        // call is skipped instead.
        if (mActivity == null || mActivity.isFinishing()) {
            return;
        }
        mBaseDialog.show();
    }

    public void hideLoading() {
        if (mBaseDialog == null || weakReference == null) {
            return;
        }
        Activity mActivity = weakReference.get();
        if (mActivity == null) {
            return;
        }
        // Dismissing only a showing dialog keeps repeated hide calls harmless.
        if (mBaseDialog.isShowing()) {
            mBaseDialog.dismiss();
        }
    }
}
