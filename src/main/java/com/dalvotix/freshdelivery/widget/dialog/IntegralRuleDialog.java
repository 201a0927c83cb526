/*
 * Shows a centered, 300dp-wide dialog with two blocks of rule text and a button that closes it.
 * The texts can be set through setGetRole and setUseRole at any time: before the dialog exists
 * they are only stored, and findView copies the stored values into the views when onCreateDialog
 * runs; afterwards the setters also update the views directly. Touches outside the window do not
 * close it.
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
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.qmuiteam.qmui.layout.QMUIButton;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import com.dalvotix.freshdelivery.R;

public class IntegralRuleDialog extends DialogFragment implements View.OnClickListener{

    private QMUIButton btnDismiss;
    private Dialog dialog;
    private Context mContext;
    private TextView integralGetRole;
    /**
     * Held so text set before the views exist is not lost; empty until a setter runs.
     */
    private String getRoleText = "";
    private TextView integralUseRole;
    private String userRoleText = "";


    @SuppressLint("ValidFragment")
    public  IntegralRuleDialog(Context mContext) {
        this.mContext = mContext;
    }

    public IntegralRuleDialog() {

    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        initDialog();
        findView();
        return dialog;
    }


    private void initDialog() {
        // Falls back to the host activity when the no-argument constructor left no context.
        dialog = new Dialog(mContext != null ? mContext : getActivity(), R.style.CenterDialog);
        // A fully transparent background, so only the layout's own drawing shows around the
        // content.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        dialog.setContentView(R.layout.dialog_integral_rule);
        dialog.setCanceledOnTouchOutside(false);
        Window window = dialog.getWindow();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.gravity = Gravity.CENTER;
        // dpToPx converts 300dp to pixels for the current display density.
        layoutParams.width = QMUIDisplayHelper.dpToPx(300);
        window.setAttributes(layoutParams);
    }

    private void findView() {
        integralGetRole = dialog.findViewById(R.id.integral_get_role);
        integralUseRole = dialog.findViewById(R.id.integral_use_role);
        btnDismiss = dialog.findViewById(R.id.btn_dismiss);

        integralGetRole.setText(getRoleText);
        integralUseRole.setText(userRoleText);
        btnDismiss.setOnClickListener(this);
    }

    public  void setGetRole(String getRole){
        getRoleText = getRole;
        // Null until findView has run; in that case the stored text is applied then.
        if (integralGetRole != null){
            integralGetRole.setText(getRole);
        }


    }
    public  void setUseRole(String userRole){
        userRoleText = userRole;
        if (integralUseRole != null){
            integralUseRole.setText(userRole);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.btn_dismiss:
                dismiss();
                break;

            default:
                break;
        }
    }
}
