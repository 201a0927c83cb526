/*
 * Shows an invoice form anchored to the bottom of the screen. The user picks a personal or company
 * title type, types the title and, for a company, a tax number, and the values go to a listener.
 * onCreateDialog builds the Dialog in initDialog and then wires the views in findView. riseType is
 * the shared state: the tab clicks set it, showHide reads it to decide whether the confirm button
 * is enabled, and the confirm click reads it to decide whether a tax number is required. Every
 * edit in either field re-runs showHide, so the confirm button follows the field contents.
 */
package com.dalvotix.freshdelivery.widget.dialog;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import com.company.basesdk.utils.ToastUtil;
import com.qmuiteam.qmui.alpha.QMUIAlphaButton;
import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButtonDrawable;
import com.dalvotix.freshdelivery.R;
import com.dalvotix.freshdelivery.util.peng.PengUtils;

@SuppressLint("ValidFragment")
public class InvoiceDialog extends DialogFragment implements View.OnClickListener {
    /**
     * Filled by the one-argument constructor, or later from the host activity. Used to build the
     * Dialog, to convert dp in setButton and to show toasts.
     */
    private Context mContext;
    private Dialog dialog;
    /**
     * Set only through setOnSelectListener. While it is null, the confirm click returns before any
     * validation, so no toast appears either.
     */
    private OnListener onListener;

    private TextView tvTitle;
    private QMUIAlphaImageButton btnClose;

    private QMUIRoundButton tabPersonage;
    private QMUIRoundButton tabCompany;

    private EditText etRise;
    private EditText etTaxno;

    private QMUIAlphaButton btnSure;
    private TextView tvInvoicetaxno;
    /**
     * Starts at 1. Until a tab is clicked, showHide and the confirm click need only the title.
     */
    private int riseType = 1;//1为个人 2为公司


    /**
     * This constructor leaves mContext null. initDialog, setButton and the toasts all read
     * mContext, so initDialog falls back to the host activity when it is null.
     */
    public InvoiceDialog() {
    }

    public InvoiceDialog(Context mContext) {
        super();
        this.mContext = mContext;
    }


    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        // initDialog must run first, because findView looks up every view inside the dialog that
        // initDialog creates and fills with the layout.
        initDialog();

        findView();
        return dialog;
    }

    private void findView() {
        tvTitle = (TextView) dialog.findViewById(R.id.title);
        btnClose = (QMUIAlphaImageButton) dialog.findViewById(R.id.btn_close);
        tabPersonage = (QMUIRoundButton) dialog.findViewById(R.id.tab_personage);
        tabCompany = (QMUIRoundButton) dialog.findViewById(R.id.tab_company);
        etRise = (EditText) dialog.findViewById(R.id.et_rise);
        tvInvoicetaxno = (TextView) dialog.findViewById(R.id.tv_invoicetaxno);
        etTaxno = (EditText) dialog.findViewById(R.id.et_taxno);
        btnSure = (QMUIAlphaButton) dialog.findViewById(R.id.btn_sure);

        btnClose.setChangeAlphaWhenPress(true);
        tabPersonage.setChangeAlphaWhenPress(true);
        tabCompany.setChangeAlphaWhenPress(true);
        btnSure.setChangeAlphaWhenPress(true);

        btnClose.setOnClickListener(this);
        tabPersonage.setOnClickListener(this);
        tabCompany.setOnClickListener(this);
        btnSure.setOnClickListener(this);

        // setOnClickListener makes a view clickable, so this must come after it to have any
        // effect. The button stays disabled until showHide sees the required text.
        btnSure.setClickable(false);

        // afterTextChanged re-checks the form after each edit. For example, typing one character
        // into an empty title while riseType is 1 turns the button red and clickable.
        etRise.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                showHide();
            }
        });

        etTaxno.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                showHide();
            }
        });

    }


    private void initDialog() {
        // A null context means the no-argument constructor was used, so the host activity is taken
        // instead.
        if (mContext == null) {
            mContext = getActivity();
        }
        dialog = new Dialog(mContext, R.style.BottomDialog);
        dialog.setContentView(R.layout.dialog_invoice);
        dialog.setCanceledOnTouchOutside(true);
        Window window = dialog.getWindow();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        // Anchors the window to the bottom edge and stretches it to the full screen width.
        layoutParams.gravity = Gravity.BOTTOM;
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(layoutParams);
    }

    public interface OnListener {
        /**
         * type is 1 or 2, copied from riseType. taxno is null when type is 1, and a trimmed,
         * non-empty string when type is 2.
         */
        void onSubmit(int type,String rise,String taxno);
    }


    @Override
    public void onClick(View v) {
        // When PengUtils.isSameTime() returns true, the whole click is dropped, including close
        // and the tab switches.
        if (PengUtils.isSameTime()) {
            return;
        }

        switch (v.getId()) {
            case R.id.btn_close:
                dismiss();
                break;

            //发票抬头类型 1 个人 2 公司
            case R.id.tab_personage:
                riseType = 1;
                // The chosen tab gets red text and a red border on a pale fill. The other tab goes
                // back to grey text, a grey border and a white fill.
                setButton(tabPersonage, "个人", "#EE4239", "#EE4239", "#FFF3F2");
                setButton(tabCompany, "公司", "#747780", "#B3B3B3", "#FFFFFF");
                tvInvoicetaxno.setVisibility(View.GONE);
                etTaxno.setVisibility(View.GONE);
                // The title is cleared on each switch, so confirm goes back to disabled until the
                // user types again. The tax field keeps its text, so switching back to company
                // restores the earlier tax number.
                etRise.setText("");
                showHide();
                break;
            case R.id.tab_company:
                riseType = 2;
                setButton(tabCompany, "公司", "#EE4239", "#EE4239", "#FFF3F2");
                setButton(tabPersonage, "个人", "#747780", "#B3B3B3", "#FFFFFF");
                tvInvoicetaxno.setVisibility(View.VISIBLE);
                etTaxno.setVisibility(View.VISIBLE);
                etRise.setText("");
                showHide();
                break;

            case R.id.btn_sure:
                if (onListener==null){
                    return;
                }
                // Trimmed first, so a title of only spaces counts as empty and shows the toast.
                String rise = etRise.getText().toString().trim();
                if (TextUtils.isEmpty(rise)){
                    ToastUtil.showShort(mContext,"请输入公司发票抬头");
                    return;
                }

                // Stays null for a personal title, which is what onSubmit receives as taxno for
                // type 1.
                String invoicetaxno = null;
                if (riseType == 2) {
                    invoicetaxno = etTaxno.getText().toString().trim();
                    if (TextUtils.isEmpty(invoicetaxno)){
                        ToastUtil.showShort(mContext,"请输入公司发票税号");
                        return;
                    }
                }

                // The dialog is not dismissed here, so it stays on screen unless the listener
                // closes it.
                onListener.onSubmit(riseType,rise,invoicetaxno);
                break;

        }
    }


    /**
     * Enables confirm only when every field required for the current riseType is non-empty after
     * trimming. Type 1 needs the title, and type 2 needs both fields. For example, type 2 with
     * title "A" and an empty tax number gives the grey background and a button that does not
     * react.
     */
    private void showHide() {
        if (riseType == 1) {
            if (TextUtils.isEmpty(etRise.getText().toString().trim())) {
                btnSure.setBackgroundResource(R.drawable.shape_btn_left_red_830_23_dfdfdf);
                btnSure.setClickable(false);
            } else {
                btnSure.setBackgroundResource(R.drawable.shape_btn_left_red_830_23);
                btnSure.setClickable(true);
            }
        }

        if (riseType == 2) {
            if (TextUtils.isEmpty(etRise.getText().toString().trim()) || TextUtils.isEmpty(etTaxno.getText().toString().trim())) {
                btnSure.setBackgroundResource(R.drawable.shape_btn_left_red_830_23_dfdfdf);
                btnSure.setClickable(false);
            } else {
                btnSure.setBackgroundResource(R.drawable.shape_btn_left_red_830_23);
                btnSure.setClickable(true);
            }
        }
    }


    /**
     * The background is cast to QMUIRoundButtonDrawable, so btn must use that drawable. The border
     * is 1dp wide. Each colour string goes through Color.parseColor, which throws
     * IllegalArgumentException on a malformed value such as "EE4239" without the '#'.
     */
    public void setButton(QMUIRoundButton btn, String text, String textColor, String frameColor, String bgColor) {
        btn.setText(text);
        btn.setTextColor(Color.parseColor(textColor));
        QMUIRoundButtonDrawable buttonDrawable = (QMUIRoundButtonDrawable) btn.getBackground();
        buttonDrawable.setStrokeData(QMUIDisplayHelper.dp2px(mContext, 1), ColorStateList.valueOf(Color.parseColor(frameColor)));
        buttonDrawable.setBgData(ColorStateList.valueOf(Color.parseColor(bgColor)));
    }

    public void setOnSelectListener(OnListener listener) {
        onListener = listener;
    }
}
