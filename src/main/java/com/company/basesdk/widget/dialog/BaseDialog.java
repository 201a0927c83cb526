/*
 * A configurable dialog whose layout, size, placement, background dim, animation and outside-touch
 * behaviour are set through chained setters before it is shown. On first creation onCreate
 * inflates the layout, passes it to the optional IViewConvertListener for binding, sets it as
 * content, then writes the stored values into the window attributes. The setters only store
 * values, so they have an effect only when called before onCreate runs. dismiss() also notifies an
 * optional IDismissListener.
 */
package com.company.basesdk.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.annotation.FloatRange;
import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import android.support.annotation.StyleRes;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import butterknife.Unbinder;

import com.company.basesdk.R;

public class BaseDialog extends Dialog {

    /**
     * Marks width, height and animation style as not set, so a real value of -1 can't be told
     * apart from it.
     */
    private static final int INVALID_VALUE = -1;
    /**
     * Called once from initView with a holder over the freshly inflated layout, before that layout
     * becomes the content view.
     */
    IViewConvertListener mConvertListener;
    /**
     * Released in onDetachedFromWindow unless null or Unbinder.EMPTY.
     */
    private Unbinder mUnBinder;
    private View mContentView;
    private int mLayoutResId;
    protected Context mContext;
    IDismissListener mDismissListener;

    private int dialogGravity = Gravity.CENTER;// 重力
    private int dialogWidth = INVALID_VALUE;// 弹框宽度 dp
    private int dialogHeight = INVALID_VALUE;// 弹框高度 dp
    private boolean touchOutsideCancel = false;// 外部touch 默认关闭
    private int dialogAnimStyle = INVALID_VALUE;// 动画
    /**
     * Written to the window's dimAmount: 0 leaves the background undimmed, 1 makes it fully dark.
     */
    private float dialogDimAmount = 0.4F;// 透明度 0-1
    /**
     * Used only while dialogWidth is INVALID_VALUE; on a 1080 px wide screen the default gives
     * (int)(1080 * 0.75) = 810 px.
     */
    private float dialogWidthFactor = 0.75F;// 宽度系数 只有在没有设置dialog宽度的情况下才会生效


    public BaseDialog(Context context) {
        this(context, R.style.BaseDialog);
    }

    public BaseDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        this.mContext = context;
    }

    /**
     * initView runs first so the content view exists before initWindow resizes the window around
     * it.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
        initWindow();
    }

    private void initView() {
        // mLayoutResId keeps its default 0 unless setLayoutResId was called before the dialog is
        // first shown.
        if (mLayoutResId == 0) {
            throw new NullPointerException("You must setup the dialog layout id");
        }
        // Inflated with no parent, so the holder and setContentView both receive the same detached
        // root view.
        mContentView = View.inflate(mContext, mLayoutResId, null);
        if (mConvertListener != null) {
            mConvertListener.convertView(DialogViewHolder.create(mContentView), this);
        }
        setContentView(mContentView);
    }


    private void initWindow() {
        Window window = getWindow();
        if (window != null) {
            // The window background is replaced with transparent, so only the layout's own drawing
            // is visible.
            window.setBackgroundDrawable(new BitmapDrawable());
            window.setBackgroundDrawableResource(android.R.color.transparent);
            WindowManager.LayoutParams layoutParams = window.getAttributes();
            layoutParams.gravity = dialogGravity;
            // An explicit width is in dp and converted to px, e.g. setWidth(300) at density 3
            // gives 900 px; otherwise the width is a fraction of the screen width.
            layoutParams.width = dialogWidth != INVALID_VALUE ? dp2px(mContext, dialogWidth) : (int) (getScreenWidth(mContext) * dialogWidthFactor);
            // Height wraps the content unless setHeight was given a dp value.
            layoutParams.height = dialogHeight != INVALID_VALUE ? dp2px(mContext, dialogHeight) : WindowManager.LayoutParams.WRAP_CONTENT;
            if (dialogAnimStyle != INVALID_VALUE) {
                window.setWindowAnimations(dialogAnimStyle);
            }
            layoutParams.dimAmount = dialogDimAmount;
            window.setAttributes(layoutParams);
        }
        // Back-press cancelling is switched off first; the platform's
        // setCanceledOnTouchOutside(true) also turns cancelable back on, so with
        // touchOutsideCancel set the back key cancels too.
        setCancelable(false);
        setCanceledOnTouchOutside(touchOutsideCancel);
    }


    public final BaseDialog setGravity(int gravity) {
        this.dialogGravity = gravity;
        return this;
    }

    /**
     * Value is in dp and is converted in initWindow; setHeight works the same way.
     */
    public final BaseDialog setWidth(int width) {
        this.dialogWidth = width;
        return this;
    }

    public final BaseDialog setHeight(int height) {
        this.dialogHeight = height;
        return this;
    }

    /**
     * 点外部可取消
     */
    public final BaseDialog setCanceledOnOutside(boolean touchOutsideCancel) {
        this.touchOutsideCancel = touchOutsideCancel;
        return this;
    }

    /**
     * 出入场动画
     */
    public final BaseDialog setAnimStyle(@StyleRes int dialogAnimStyle) {
        this.dialogAnimStyle = dialogAnimStyle;
        return this;
    }


    /**
     * 透明度
     */
    public final BaseDialog setDimAmount(@FloatRange(from = 0, to = 1) float dialogDimAmount) {
        this.dialogDimAmount = dialogDimAmount;
        return this;
    }

    /**
     * 宽度系数，在没有设置宽度的情况下生效
     */
    public final BaseDialog setWidthFactor(@FloatRange(from = 0, to = 1) float dialogWidthFactor) {
        this.dialogWidthFactor = dialogWidthFactor;
        return this;
    }

    /**
     * Reads the current display metrics, so the result follows the orientation at the time of the
     * call.
     */
    public static final int getScreenWidth(Context context) {
        DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
        return displayMetrics.widthPixels;
    }


    /**
     * dp转为px
     */
    public static final int dp2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before truncation rounds to the nearest pixel, e.g. 10 dp at density 2.625
        // gives 26.25 + 0.5 = 26.75, which becomes 26.
        return (int) (dpValue * scale + 0.5f);
    }


    public BaseDialog setConvertListener(IViewConvertListener convertListener) {
        this.mConvertListener = convertListener;
        return this;
    }

    public BaseDialog setLayoutResId(@LayoutRes int layoutResId) {
        mLayoutResId = layoutResId;
        return this;
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Clearing the field afterwards stops a later detach from unbinding a second time.
        if (mUnBinder != null && mUnBinder != Unbinder.EMPTY) {
            mUnBinder.unbind();
            mUnBinder = null;
        }
    }


    @Override
    public void dismiss() {
        // The listener runs after the platform dismissal and receives null, not this dialog.
        super.dismiss();
        if (mDismissListener != null) {
            mDismissListener.onDismiss(null);
        }
    }


    public BaseDialog setIDismissListener(IDismissListener dismissListener) {
        mDismissListener = dismissListener;
        return this;
    }

    public interface IDismissListener {
        void onDismiss(DialogInterface dialog);
    }
}
