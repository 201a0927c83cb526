/*
 * A centred dialog with a title and two buttons whose labels, backgrounds and text colours can be
 * set before or after it is shown. Each setter stores its value in a field and, once onCreate has
 * looked up the views, also applies it to the view at once. View setup replays the stored fields,
 * so values set before the dialog is created still take effect. A click on either button dismisses
 * the dialog, then calls the matching method of the registered listener, if any.
 */
package com.dalvotix.freshdelivery.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.ColorRes;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.qmuiteam.qmui.alpha.QMUIAlphaButton;
import com.dalvotix.freshdelivery.R;

/**
 * 简单的两个按钮Dialog
 * */
public class SimpleTwoBtDialog extends Dialog implements View.OnClickListener{

    String title;//标题
    String leftBtStr,rightBtStr;//按钮文字
    Drawable leftBgDrawble,rightBgDrawble;//按钮背景选择
    /**
     * These hold colour resource ids, not colour values; they reach the buttons only once the
     * matching Set flag is true, so by default the layout's own button backgrounds stay.
     */
    int leftBgColor=R.color.textWhiteBgColor,
            rightBgColor=R.color.textRedColor;//按钮背景颜色
    /**
     * Set by the colour setters; the drawable setters leave it unchanged, but view setup checks
     * the drawable first, so a non-null drawable still wins.
     */
    boolean leftBgColorSet,rightBgColorSet;

    /**
     * Unlike the backgrounds, text colours are always applied in view setup, so these defaults
     * replace whatever colour the layout gives.
     */
    int leftBtTextColor=R.color.textBlackColor;
    int rightBtTextColor=R.color.textWhiteBgColor;

    TextView titleTv;
    QMUIAlphaButton leftBt,rightBt;

    public SimpleTwoBtDialog(@NonNull Context context) {
        // Falls back to the MyDialog style when no theme is passed.
        super(context, R.style.MyDialog);
    }

    public SimpleTwoBtDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_simple_with_two_bt);
        getWindow().setGravity(Gravity.CENTER);
        // This must follow setContentView because it looks up views in that layout; until it runs,
        // the view fields are null and the setters only record values.
        iniiView();
    }

    private void iniiView(){

        titleTv=(TextView)findViewById(R.id.dialog_title);
        leftBt=(QMUIAlphaButton)findViewById(R.id.dialog_left);
        rightBt=(QMUIAlphaButton)findViewById(R.id.dialog_right);

        leftBt.setOnClickListener(this);
        rightBt.setOnClickListener(this);

        leftBt.setChangeAlphaWhenPress(true);
        rightBt.setChangeAlphaWhenPress(true);

        // Replays values given to the setters before the dialog was created.
        setTitle(title);
        setLeftBtStr(leftBtStr);
        setRighttBtStr(rightBtStr);

        // A drawable or colour is applied only if one was set; otherwise the layout's own background stays.
        if(leftBgDrawble!=null){
            setLeftBtBg(leftBgDrawble);
        }else if(leftBgColorSet){
            setLeftBtBg(leftBgColor);
        }

        if(rightBgDrawble!=null){
            setRightBtBg(rightBgDrawble);
        }else if(rightBgColorSet){
            setRightBtBg(rightBgColor);
        }

        setLeftBtTextColor(leftBtTextColor);
        setRightBtTextColor(rightBtTextColor);

    }

    public void setTitle(String title){
        // A null or empty title is ignored, so the current title stays; the title cannot be
        // cleared this way.
        if(TextUtils.isEmpty(title))
            return;

        this.title=title;
        if(titleTv!=null){
            titleTv.setText(title);
        }
    }

    public void setLeftBtStr(String leftBtStr){
        // Same rule as setTitle: an empty label keeps the current text.
        if(TextUtils.isEmpty(leftBtStr))
            return;
        this.leftBtStr=leftBtStr;

        if(leftBt!=null){
            leftBt.setText(this.leftBtStr);
        }
    }

    public void setRighttBtStr(String rightBtStr){
        if(TextUtils.isEmpty(rightBtStr))
            return;
        this.rightBtStr=rightBtStr;

        if(rightBt!=null){
            rightBt.setText(this.rightBtStr);
        }
    }

    /**
     * 设置按钮背景颜色
     * */
    public void setLeftBtBg(@ColorRes int bgColor){
        this.leftBgColor=bgColor;
        this.leftBgColorSet=true;
        // Clearing the drawable makes this colour the one that view setup replays if the dialog is
        // created later.
        this.leftBgDrawble=null;
        if(leftBt!=null){
            leftBt.setBackgroundColor(getContext().getResources().getColor(bgColor));
        }
    }

    public void setRightBtBg(@ColorRes int bgColor){
        this.rightBgColor=bgColor;
        this.rightBgColorSet=true;
        this.rightBgDrawble=null;
        if(rightBt!=null){
            rightBt.setBackgroundColor(getContext().getResources().getColor(bgColor));
        }
    }

    /**
     * 设置按钮背景Drawable
     * */
    public void setLeftBtBg(Drawable drawable){
        // The colour flag is left unchanged, so passing null here falls back to any stored colour
        // at a later view setup.
        this.leftBgDrawble=drawable;
        if(leftBt!=null){
            leftBt.setBackground(drawable);
        }
    }

    public void setRightBtBg(Drawable drawable){
        this.rightBgDrawble=drawable;
        if(rightBt!=null){
            rightBt.setBackground(drawable);
        }
    }

    /**
     * 设置字体颜色
     * */
    public void setLeftBtTextColor(@ColorRes int leftBtTextColor) {
        this.leftBtTextColor = leftBtTextColor;

        if(leftBt!=null){
            leftBt.setTextColor(getContext().getResources().getColor(leftBtTextColor));
        }
    }

    public void setRightBtTextColor(@ColorRes int rightBtTextColor) {
        this.rightBtTextColor = rightBtTextColor;

        if(rightBt!=null){
            rightBt.setTextColor(getContext().getResources().getColor(rightBtTextColor));
        }
    }

    /**
     * 交换左右按钮的背景
     * */
    public void reverseLeftRightBg(){
        // Both buttons switch to drawable backgrounds and their text colours swap: the left text
        // becomes textWhiteBgColor and the right becomes textBlackColor, the reverse of the field
        // defaults.
        setLeftBtBg(getContext().getResources().getDrawable(R.drawable.shape_dialog_btn_left_red));
        setRightBtBg(getContext().getResources().getDrawable(R.drawable.shape_dialog_btn_right_white));
        setLeftBtTextColor(R.color.textWhiteBgColor);
        setRightBtTextColor(R.color.textBlackColor);
    }

    OnDialogBtClickedListener onDialogBtClickedListener;
    public void setOnDialogBtClickedListener(OnDialogBtClickedListener onDialogBtClickedListener){
        this.onDialogBtClickedListener=onDialogBtClickedListener;
    }

    @Override
    public void onClick(View view) {
        // The dialog is dismissed before the listener runs; clicks from any other view id do
        // nothing.
        switch (view.getId()){
            case R.id.dialog_left:
                dismiss();
                if(onDialogBtClickedListener!=null){
                    onDialogBtClickedListener.onLeftClickedListener(view);
                }
                break;
            case R.id.dialog_right:
                dismiss();
                if(onDialogBtClickedListener!=null){
                    onDialogBtClickedListener.onRightClickedListener(view);
                }
                break;
        }
    }

    /**
     * One callback per button; each receives the button view that was clicked.
     */
    public interface OnDialogBtClickedListener{
        void onLeftClickedListener(View view);
        void onRightClickedListener(View view);
    }
}
