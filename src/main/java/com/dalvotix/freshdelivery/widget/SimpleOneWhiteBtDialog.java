/*
 * A centred dialog with a title and one button that only dismisses it. The title can be set before
 * or after show: setTitle stores it, and onCreate finds the title view and applies the stored
 * value.
 */
package com.dalvotix.freshdelivery.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.TextView;

import com.qmuiteam.qmui.alpha.QMUIAlphaButton;
import com.dalvotix.freshdelivery.R;

/**
 * 简单的一个白色按钮Dialog，按钮只关闭弹框
 * */
public class SimpleOneWhiteBtDialog extends Dialog {

    String title;//标题
    TextView titleTv;

    public SimpleOneWhiteBtDialog(@NonNull Context context) {
        super(context, R.style.MyDialog);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_simple_with_one_white_bt);
        getWindow().setGravity(Gravity.CENTER);
        titleTv = (TextView) findViewById(R.id.dialog_title);
        QMUIAlphaButton bt = (QMUIAlphaButton) findViewById(R.id.dialog_bt);
        bt.setChangeAlphaWhenPress(true);
        bt.setOnClickListener(v -> dismiss());
        // 显示前设置的标题
        setTitle(title);
    }

    /**
     * A null or empty title is ignored and the previous one stays; this String overload is the one
     * onCreate calls.
     */
    public void setTitle(String title) {
        if (TextUtils.isEmpty(title))
            return;
        this.title = title;
        if (titleTv != null) {
            titleTv.setText(title);
        }
    }
}
