/*
 * Same loading dialog as LoadingDialogUtils, but the spin is split across two places: the convert
 * listener only builds a fresh rotation animator, and showLoading starts it right after show.
 * showLoading also returns early while the dialog is already showing, so repeated calls neither
 * re-show it nor restart the animation. The dismiss listener cancels the spin on hide.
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

public class LoadingDialogUtils2 {
    BaseDialog mBaseDialog;
    ObjectAnimator objectAnimator;
    WeakReference<Activity> weakReference;

    public LoadingDialogUtils2(Activity activity) {
        initTipDialog(activity, "正在加载...");
    }


    public LoadingDialogUtils2(Activity activity, String content) {
        initTipDialog(activity, content);
    }

    private void initTipDialog(Activity activity, String content) {
        weakReference = new WeakReference<>(activity);
        mBaseDialog = new BaseDialog(weakReference.get(), R.style.LoadingDialog)
                .setLayoutResId(R.layout.dialog_loading)
                .setHeight(QMUIDisplayHelper.dp2px(activity, 120 / 10))
                .setWidth(QMUIDisplayHelper.dp2px(activity, 120 / 10))
                .setConvertListener((DialogViewHolder holder, BaseDialog dialog) -> {
                    // Cancelling and dropping any animator from an earlier bind leaves just one
                    // animator alive, tied to the current image view.
                    if (objectAnimator != null) {
                        objectAnimator.cancel();
                        objectAnimator = null;
                    }
                    ImageView img_turn = holder.getViewById(R.id.imageview);
                    objectAnimator = ObjectAnimator.ofFloat(img_turn, "rotation", new float[]{0, 360});
                    objectAnimator.setRepeatMode(ValueAnimator.RESTART);
                    objectAnimator.setRepeatCount(ValueAnimator.INFINITE);
                    objectAnimator.setInterpolator(new LinearInterpolator());
                    // Not started here; showLoading starts it after the dialog is shown.
                    objectAnimator.setDuration(1000);
                }).setIDismissListener((DialogInterface dialog) -> {
                    // Cancels the spin on dismiss; the animator object is kept, and the next bind
                    // replaces it.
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
        // The isShowing check stops a second show call from showing the dialog again and
        // restarting the animator.
        if (mActivity == null || mActivity.isFinishing() ||
                mBaseDialog.isShowing()) {
            return;
        }
        mBaseDialog.show();
        // The animator exists once the convert listener has run; if that has not happened by the
        // time show returns, this call leaves the image still.
        if (objectAnimator != null) {
            objectAnimator.start();
        }
    }

    public void hideLoading() {
        if (mBaseDialog == null || weakReference == null) {
            return;
        }
        Activity mActivity = weakReference.get();
        if (mActivity == null) {
            return;
        }
        if (mBaseDialog.isShowing()) {
            mBaseDialog.dismiss();
        }
    }
}
