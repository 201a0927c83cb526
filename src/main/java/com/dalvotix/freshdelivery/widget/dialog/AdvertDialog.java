/*
 * Shows a bottom-anchored dialog built from the launcher layout, spanning the full width and the
 * full screen height, inside a DialogFragment. The context comes from the constructor or, failing
 * that, from the host activity in onCreateDialog, and initDialog builds the window from it. When
 * the dialog is dismissed, an optional OnDismiss callback set through setonDismissListener runs
 * before the fragment's own dismiss handling.
 */
package com.dalvotix.freshdelivery.widget.dialog;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;

import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import com.dalvotix.freshdelivery.R;

/**
 * 广告弹窗
 */
@SuppressLint("ValidFragment")
public class AdvertDialog extends DialogFragment {
    /**
     * Only the one-argument constructor sets this context; the no-argument constructor leaves it
     * null until onCreateDialog takes the host activity instead.
     */
    private Context mContext;
    private Dialog dialog;
    OnDismiss onDismiss;

    public AdvertDialog() {
    }

    public AdvertDialog(Context mContext){
        this.mContext = mContext;
    }


    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        // With the no-argument constructor no context was given, so the host activity fills in.
        if (mContext == null) {
            mContext = getActivity();
        }
        initDialog();

        return dialog;
    }

    private void initDialog() {
        if (mContext == null) return;
        dialog = new Dialog(mContext, R.style.homedialog);
        dialog.setContentView(R.layout.activity_launcher);
        dialog.setCanceledOnTouchOutside(true);
        Window window = dialog.getWindow();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.gravity = Gravity.BOTTOM;
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        // Height is the whole screen height measured from the context, so the bottom-anchored
        // window covers the screen.
        layoutParams.height = QMUIDisplayHelper.getScreenHeight(mContext);
        window.setAttributes(layoutParams);

    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // The caller's callback fires ahead of the fragment's own dismiss handling; with no
        // listener set only the latter runs.
        if (onDismiss != null){
            onDismiss.onDismiss();
        }
        super.onDismiss(dialog);
    }
    public  void setonDismissListener(OnDismiss onDismiss){
        this.onDismiss=onDismiss;
    }
    public interface OnDismiss{
        void onDismiss();
    }
}
