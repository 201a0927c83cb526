/*
 * Shows a payment chooser anchored to the bottom of the screen, with the amount due and a
 * countdown, and passes WeChat or Alipay taps to a listener. The three-argument constructor keeps
 * the countdown length and the fee both in fields and in the fragment arguments. onCreateDialog
 * reloads them from the arguments when the fragment was rebuilt without a context; initDialog then
 * builds the window, and findView wires the views and starts the timer. When the timer runs out,
 * the listener gets onDismiss(null). When the dialog is dismissed, the timer is cancelled and the
 * listener gets onDismiss with the dialog.
 */
package com.dalvotix.freshdelivery.widget.dialog;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton;
import com.qmuiteam.qmui.layout.QMUIRelativeLayout;
import com.dalvotix.freshdelivery.R;
import com.dalvotix.freshdelivery.util.TimeUtil;
import com.dalvotix.freshdelivery.util.peng.PengUtils;

@SuppressLint("ValidFragment")
public class PaymentDialog extends DialogFragment implements View.OnClickListener {
    private Context mContext;
    private Dialog dialog;
    private OnListener onListener;
    private TextView tvTitle;
    private QMUIAlphaImageButton btnClose;
    private TextView tvTime;
    /**
     * Countdown length in milliseconds, handed straight to CountDownTimer.
     */
    private long millisInFuture;
    private CountDownTimer countDownTimer;
    private TextView tvFee;
    private int totalFee;
    private QMUIRelativeLayout layoutWechat;
    private QMUIRelativeLayout layoutAlipay;

    public void setOnSelectListener(OnListener onListener) {
        this.onListener = onListener;
    }

    public PaymentDialog() {
    }

    /**
     * millisInFuture is the countdown length in milliseconds. totalFee is shown through
     * PengUtils.getMoneyShow. Both are kept in the arguments for a recreated dialog.
     */
    public PaymentDialog(Context mContext, long millisInFuture, int totalFee) {
        super();
        this.mContext = mContext;
        this.millisInFuture = millisInFuture;
        this.totalFee = totalFee;
        Bundle arguments = new Bundle();
        arguments.putLong("millisInFuture", millisInFuture);
        arguments.putInt("totalFee", totalFee);
        setArguments(arguments);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        // A null context means the no-argument constructor built this fragment. The arguments
        // written by the three-argument constructor are then the only source of the countdown and
        // the fee.
        if (mContext == null) {
            mContext = getActivity();
            millisInFuture = getArguments().getLong("millisInFuture");
            totalFee = getArguments().getInt("totalFee");
        }
        initDialog();
        findView();
        return dialog;
    }

    private void findView() {
        tvTitle = (TextView) dialog.findViewById(R.id.title);
        btnClose = (QMUIAlphaImageButton) dialog.findViewById(R.id.btn_close);
        tvTime = dialog.findViewById(R.id.tv_time);
        tvFee = dialog.findViewById(R.id.tv_fee);
        layoutWechat = dialog.findViewById(R.id.layout_wechat);
        layoutAlipay = dialog.findViewById(R.id.layout_alipay);

        btnClose.setOnClickListener(this);
        layoutWechat.setOnClickListener(this);
        layoutAlipay.setOnClickListener(this);

        btnClose.setChangeAlphaWhenPress(true);
        layoutWechat.setChangeAlphaWhenPress(true);
        layoutAlipay.setChangeAlphaWhenPress(true);


        // Started only after the views are found, because onTick writes into tvTime.
        initCountDownTimer();

        tvFee.setText("¥"+ PengUtils.getMoneyShow(totalFee));
    }


    private void initCountDownTimer() {
        // Cancels any earlier timer, so a second run of findView leaves only one timer updating
        // tvTime.
        if (countDownTimer!=null){
            countDownTimer.cancel();
        }
        // Ticks every 1000 ms with the time left. For example, 900000 ms gives about one update
        // per second and onFinish after 15 minutes.
        countDownTimer = new CountDownTimer(millisInFuture, 1000) {
            @Override
            public void onTick(long l) {
                tvTime.setText("请在"+ TimeUtil.getTime(l)+"内完成支付");
            }

            @Override
            public void onFinish() {
                // A timeout does not close the dialog. The listener gets null as the
                // DialogInterface, so onDismiss must accept null, and it is called again with the
                // real dialog if the dialog is dismissed later.
                tvTime.setText("支付超时");
                if (onListener != null) {
                    onListener.onDismiss(null);
                }
            }
        }.start();
    }


    private void initDialog() {
        dialog = new Dialog(mContext, R.style.BottomDialog);
        dialog.setContentView(R.layout.dialog_payment_select);
        dialog.setCanceledOnTouchOutside(true);
        Window window = dialog.getWindow();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.gravity = Gravity.BOTTOM;
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(layoutParams);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_close:
                dismiss();
                break;
            // Choosing a payment method only notifies the listener. The dialog stays open until
            // something dismisses it.
            case R.id.layout_wechat:
                if (onListener != null) {
                    onListener.onWechat();
                }
                break;

            case R.id.layout_alipay:
                if (onListener != null) {
                    onListener.onAlipay();
                }
                break;
        }
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // Stops the countdown so onTick no longer writes into a dismissed dialog.
        if (countDownTimer!=null){
            countDownTimer.cancel();
        }

        if (onListener!=null){
            onListener.onDismiss(dialog);
        }
    }

    public interface OnListener {
        void onAlipay();

        void onWechat();

        void onDismiss(DialogInterface dialogInterface);
    }
}
