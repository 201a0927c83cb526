/*
 * A DialogFragment that shows the coupon rule layout in a centred dialog 300 dp wide on a
 * transparent window background, closed by its dismiss button.
 */
package com.dalvotix.freshdelivery.widget.dialog;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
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
 * 优惠券使用规则弹框，居中显示，只有一个关闭按钮
 */
public class CouponRuleDialog extends DialogFragment {

    private Context mContext;

    /**
     * The lint suppression is needed because fragments are recreated through the public
     * no-argument constructor; after recreation mContext is null and onCreateDialog falls back to
     * getActivity().
     */
    @SuppressLint("ValidFragment")
    public CouponRuleDialog(Context mContext) {
        this.mContext = mContext;
    }

    public CouponRuleDialog() {
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        Dialog dialog = new Dialog(mContext != null ? mContext : getActivity(), R.style.CenterDialog);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        dialog.setContentView(R.layout.dialog_coupon_rule);
        Window window = dialog.getWindow();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.gravity = Gravity.CENTER;
        layoutParams.width = QMUIDisplayHelper.dpToPx(300);
        window.setAttributes(layoutParams);
        dialog.findViewById(R.id.btn_dismiss).setOnClickListener(v -> dismiss());
        return dialog;
    }
}
