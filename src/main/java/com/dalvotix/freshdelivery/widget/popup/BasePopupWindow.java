/*
 * Base class for popups built from a layout. A subclass supplies the layout id and a convertView
 * hook, and callers chain setters for size, animation, dim and outside-touch behaviour before
 * calling create. create inflates the layout, binds ButterKnife fields to it, runs the subclass
 * hook and then any extra convert listener, and copies the settings onto the PopupWindow. The show
 * methods must come after create, since they display mContentView and then add a dim to the shown
 * window. On dismiss, the ButterKnife binding is released before the dismiss listener is told.
 */
package com.dalvotix.freshdelivery.widget.popup;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.support.annotation.FloatRange;
import android.support.annotation.StyleRes;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.qmuiteam.qmui.util.QMUIDisplayHelper;

public abstract class BasePopupWindow extends PopupWindow {
    /**
     * Equals WRAP_CONTENT (-2), so an unset width or height reaches setWidth/setHeight as
     * wrap-content; for animStyle it marks the style as unset.
     */
    private static final int INVALID_VALUE = -2;

    private View mContentView;
    private Unbinder mUnBinder;
    Context mContext;
    private int width = INVALID_VALUE;
    private int height = INVALID_VALUE;
    private boolean touchOutsideCancel = false;
    private int animStyle = INVALID_VALUE;
    /**
     * Applied to the shown window by dimBehind: 0 gives no visible dim and 1 gives full black.
     */
    private float dimAmount = 0.4f;
    private float widthFactor = 0.85f;//窗口宽度因子
    private int horizontalMargin = INVALID_VALUE;

    IViewConvertListener mConvertListener;
    IDismissListener mDismissListener;

    BasePopupWindow(Context context) {
        this.mContext = context;

    }

    /**
     * These setters only store values, which create copies onto the window, so a size set after
     * create is not applied; dimAmount is the exception, because dimBehind reads it at show time.
     */
    public final BasePopupWindow setPopWidth(int width) {
        this.width = width;
        return this;
    }

    public final BasePopupWindow setPopHeight(int height) {
        this.height = height;
        return this;
    }

    public final BasePopupWindow setCanceledOnTouchOutside(boolean cancel) {
        this.touchOutsideCancel = cancel;
        return this;
    }

    public final BasePopupWindow setAnimStyle(@StyleRes int res) {
        this.animStyle = res;
        return this;
    }

    public final BasePopupWindow setDimAmount(@FloatRange(from = 0f, to = 1f) float amount) {
        this.dimAmount = amount;
        return this;
    }

    public final BasePopupWindow setWidthFactor(@FloatRange(from = 0f, to = 1f) float widthFactor) {
        this.widthFactor = widthFactor;
        return this;
    }

    public BasePopupWindow setConvertListener(IViewConvertListener convertListener) {
        this.mConvertListener = convertListener;
        return this;
    }

    public BasePopupWindow setHorizontalMargin(int margin) {
        this.horizontalMargin = margin;
        return this;
    }

    public BasePopupWindow create() {
        int layoutResId = getLayoutResId();
        // 0 is never a valid resource id, so it means the subclass gave no layout.
        if (layoutResId == 0) {
            throw new NullPointerException("You must setup the PopupWindow layout id");
        }
        mContentView = View.inflate(mContext, layoutResId, null);
        // ButterKnife-annotated fields of this popup are bound against the inflated view, and the
        // initParams dismiss listener undoes the binding.
        mUnBinder = ButterKnife.bind(this, mContentView);

        DialogViewHolder viewHolder = DialogViewHolder.create(mContentView);
        // The subclass hook runs before the external listener, so the listener sees, and can
        // override, what the subclass set up.
        convertView(viewHolder, this);
        if (mConvertListener != null) {
            mConvertListener.convertView(viewHolder, this);
        }
        // Runs last so that setContentView receives the fully prepared view.
        initParams();

        return this;
    }

    protected abstract void convertView(DialogViewHolder viewHolder, BasePopupWindow mPopWindow);

    protected abstract int getLayoutResId();

    private void initParams() {
        setWidth(width);
        setHeight(height);
        setHorizontalMargin(horizontalMargin);
        setContentView(mContentView);
        // A transparent background lets the layout's own drawing show through.
        setBackgroundDrawable(new ColorDrawable(0));

        if (animStyle != INVALID_VALUE) {
            setAnimationStyle(animStyle);
        }
        setDimAmount(dimAmount);
        setOutsideTouchable(touchOutsideCancel);
        // Unbinds only once, because the field is nulled after unbinding; Unbinder.EMPTY, which is
        // what ButterKnife returns when nothing was bound, is skipped.
        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss() {
                if (mUnBinder != null && mUnBinder != Unbinder.EMPTY) {
                    mUnBinder.unbind();
                    mUnBinder = null;
                }
                if (mDismissListener != null)
                    mDismissListener.onDismiss();
            }
        });

        // A non-focusable popup does not take key events such as back.
        setFocusable(false);
        setClippingEnabled(false);//Is the popup clipped to fit the screen or allowed to extend outside of it.
        setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
        setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
    }

    public static final int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }


    public static final int dp2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Rounds to the nearest pixel. Example: at density 2.0, 10.3dp gives 20.6 + 0.5 = 21.1,
        // which truncates to 21 px.
        return (int) (dpValue * scale + 0.5f);
    }

    public void showPopAsDropDown(View anchor) {
        // From API 24, the popup is placed with showAtLocation at x 0 and y at the anchor's bottom
        // edge on screen, instead of through showAsDropDown.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            int[] location = new int[2];
            anchor.getLocationOnScreen(location);
            //锚点底部在屏幕上的纵坐标
            int visibleHeight = location[1] + anchor.getHeight();

            // On API 25 only, a MATCH_PARENT height is cut to the space below the anchor. Example:
            // a 1920 px screen with the anchor's bottom at 300 gives 1620 px.
            if (Build.VERSION.SDK_INT == Build.VERSION_CODES.N_MR1) {

                if (height == WindowManager.LayoutParams.MATCH_PARENT) {
                    setHeight(QMUIDisplayHelper.getScreenHeight(mContext) - visibleHeight);
                }
            }

            super.showAtLocation(anchor, Gravity.NO_GRAVITY, 0, visibleHeight);
        } else {
            super.showAsDropDown(anchor);
        }
        dimBehind();
    }

    public void showPopAsDropDown(View anchor, int xOff, int yOff) {
        showAsDropDown(anchor, xOff, yOff);
        dimBehind();
    }

    public void showPopAtLocation(View parent, int gravity, int x, int y) {
        showAtLocation(parent, gravity, x, y);
        dimBehind();
    }

    /**
     * A popup has no dim of its own: once shown, its window gets the dim amount set on the builder.
     */
    private void dimBehind() {
        View root = getContentView().getRootView();
        // This cast holds only once the popup is showing, so dimBehind must follow a show call;
        // each show method here calls it last.
        WindowManager.LayoutParams params = (WindowManager.LayoutParams) root.getLayoutParams();
        params.flags |= WindowManager.LayoutParams.FLAG_DIM_BEHIND;
        params.dimAmount = dimAmount;
        ((WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE)).updateViewLayout(root, params);
    }

    public BasePopupWindow setIDismissListener(IDismissListener iDismissListener) {
        this.mDismissListener = iDismissListener;
        return this;
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

    public interface IViewConvertListener {
        void convertView(DialogViewHolder viewHolder, BasePopupWindow mPopWindow);
    }

    public interface IDismissListener {
        void onDismiss();
    }
}
