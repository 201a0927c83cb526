/*
 * Shows a centred dialog, 300dp wide, where the user picks a return reason from a radio group; one
 * option unlocks a free-text field. onCreateDialog takes the host activity when no context was
 * passed, builds the window in initDialog and then wires the views in findView. The radio group's
 * listener keeps selectRadio in step with the checked option and switches whether the text field
 * can take focus and show the keyboard. The right button shows selectRadio in a toast and closes
 * the dialog, and the left button only closes it.
 */
package com.dalvotix.freshdelivery.widget.dialog;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.company.basesdk.utils.ToastUtil;
import com.qmuiteam.qmui.alpha.QMUIAlphaButton;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import com.qmuiteam.qmui.util.QMUIKeyboardHelper;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;
import com.dalvotix.freshdelivery.R;

@SuppressLint("ValidFragment")
public class SalesReturnDialog extends DialogFragment implements View.OnClickListener {
    private Context mContext;
    private Dialog dialog;
    private RadioGroup radioGroup;
    private RadioButton radioShaofa;
    private RadioButton radioPingzhi;
    private RadioButton radioTaidu;
    private RadioButton radioEdittext;
    private EditText etOtherReason;
    private QMUIRoundButton btnLeft;
    private QMUIAlphaButton btnRight;

    /**
     * Codes 0 to 3 match radio_shaofa, radio_pingzhi, radio_taidu and radio_edittext in that
     * order. It starts at 0, so it reads 0 if the checked option never changes.
     */
    private int selectRadio = 0;

    public SalesReturnDialog() {
    }

    /**
     * Use this constructor: initDialog and the toast read mContext, which the no-argument
     * constructor leaves null until onCreateDialog takes the host activity instead.
     */
    public SalesReturnDialog(Context mContext) {
        super();
        this.mContext = mContext;
    }


    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        if (mContext == null) {
            mContext = getActivity();
        }
        initDialog();

        findView();
        return dialog;
    }

    private void findView() {
        radioGroup = (RadioGroup) dialog.findViewById(R.id.radio_group);
        radioShaofa = (RadioButton) dialog.findViewById(R.id.radio_shaofa);
        radioPingzhi = (RadioButton) dialog.findViewById(R.id.radio_pingzhi);
        radioTaidu = (RadioButton) dialog.findViewById(R.id.radio_taidu);
        radioEdittext = (RadioButton) dialog.findViewById(R.id.radio_edittext);

        etOtherReason = (EditText) dialog.findViewById(R.id.et_other_reason);
        btnLeft = (QMUIRoundButton) dialog.findViewById(R.id.btnLeft);
        btnRight = (QMUIAlphaButton) dialog.findViewById(R.id.btnRight);

        btnLeft.setChangeAlphaWhenPress(true);
        btnRight.setChangeAlphaWhenPress(true);

        btnRight.setOnClickListener(this);
        btnLeft.setOnClickListener(this);

        // Runs only when the checked option changes, so selectRadio and the field state change
        // together.
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.radio_shaofa:
                        // For a fixed reason, the field stops taking focus, the keyboard is hidden
                        // and any typed text is cleared, so no text from the custom option is left
                        // behind. The next two cases repeat these steps.
                        etOtherReason.setCursorVisible(false);
                        etOtherReason.setFocusable(false);
                        etOtherReason.setFocusableInTouchMode(false);
                        QMUIKeyboardHelper.hideKeyboard(group);
                        etOtherReason.setText("");
                        selectRadio = 0;
                        break;
                    case R.id.radio_pingzhi:
                        etOtherReason.setCursorVisible(false);
                        etOtherReason.setFocusable(false);
                        etOtherReason.setFocusableInTouchMode(false);
                        QMUIKeyboardHelper.hideKeyboard(group);
                        etOtherReason.setText("");
                        selectRadio = 1;
                        break;
                    case R.id.radio_taidu:
                        etOtherReason.setCursorVisible(false);
                        etOtherReason.setFocusable(false);
                        etOtherReason.setFocusableInTouchMode(false);
                        QMUIKeyboardHelper.hideKeyboard(group);
                        etOtherReason.setText("");
                        selectRadio = 2;
                        break;

                    case R.id.radio_edittext:
                        // Focus has to be allowed again before showKeyboard, because a field that
                        // cannot take focus cannot receive typed input.
                        etOtherReason.setCursorVisible(true);
                        etOtherReason.setFocusable(true);
                        etOtherReason.setFocusableInTouchMode(true);
                        selectRadio = 3;

                        QMUIKeyboardHelper.showKeyboard(etOtherReason, false);
                        break;
                }
            }
        });

    }


    private void initDialog() {
        dialog = new Dialog(mContext, R.style.BaseDialog);
        dialog.setContentView(R.layout.dialog_sales_return);
        dialog.setCanceledOnTouchOutside(true);
        Window window = dialog.getWindow();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.gravity = Gravity.CENTER;
        // 300dp is turned into pixels for the current screen density; at a density of 3 that is
        // 900px.
        layoutParams.width = QMUIDisplayHelper.dp2px(mContext, 300);
        window.setAttributes(layoutParams);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnLeft:
                dismiss();
                break;
            case R.id.btnRight:
                // The toast shows only the selectRadio code as text, such as "3" for the free-text
                // option; etOtherReason is not read here.
                ToastUtil.showShort(mContext, selectRadio + "");

                dismiss();
                break;
        }
    }
}
