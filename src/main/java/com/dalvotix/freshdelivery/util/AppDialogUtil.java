/*
 * Builds and shows the app's modal dialogs from fixed layouts. Every method except
 * showSplashScreenDialog chains a BaseDialog through setLayoutResId, setConvertListener and show.
 * The convert lambda receives a holder for finding views in the inflated layout and the dialog
 * itself, so all text and click wiring happens inside it. Plain button handlers dismiss first and
 * then call the caller's listener, while the content-view and captcha variants hand the dialog to
 * a DialogOptionCallBack and leave closing to it. A static map shared by showTokenExpiredDialog
 * keeps that dialog to one at a time.
 */
package com.dalvotix.freshdelivery.util;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.company.basesdk.widget.dialog.BaseDialog;
import com.qmuiteam.qmui.alpha.QMUIAlphaButton;
import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton;
import com.qmuiteam.qmui.layout.QMUILinearLayout;
import com.qmuiteam.qmui.layout.QMUIRelativeLayout;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;
import com.dalvotix.freshdelivery.R;
import com.dalvotix.freshdelivery.ui.activity.login.LoginActivity;
import com.dalvotix.freshdelivery.widget.SwipeCaptchaView;

import java.util.HashMap;
import java.util.Map;

/**
 * title: 常用对话框工具类
 */
public class AppDialogUtil {

    // 自定义对话框回调
    public interface DialogOptionCallBack {
        /**
         * Receives the dialog together with the view that fired, so the implementation decides
         * whether and when to dismiss; the content-view dialog passes the clicked button and the
         * captcha dialog passes the SwipeCaptchaView.
         */
        void onCallBack(BaseDialog dialog, View view);
    }

    // 显示默认的对话框
    public static void showAppCommonDialog(final FragmentActivity activity, String content, View.OnClickListener listener) {
        // Delegates with the default confirm label, which the four-argument overload would also
        // substitute for a null or empty name.
        showAppCommonDialog(activity, content, "确定", listener);
    }

    /**
     * One-action dialog on dialog_common: the left button only closes it, and the right button
     * closes it and then runs listener, which may be null.
     */
    public static void showAppCommonDialog(final FragmentActivity activity, String content, String buttonName, View.OnClickListener listener) {
        new BaseDialog(activity)
                .setLayoutResId(R.layout.dialog_common)
                .setConvertListener((holder, baseDialog) -> {
                    // The widget classes declared for these lookups (QMUILinearLayout,
                    // QMUIRoundButton for btnLeft, QMUIAlphaButton for btnRight) must match the
                    // widgets in dialog_common, since each result is used as that class.
                    final QMUILinearLayout normalLayout =  holder.getViewById(R.id.llNormal);
                    // dp2px turns 10dp into pixels for the screen density, e.g. 30px at density
                    // 3.0, so the corner radius looks the same across screens.
                    normalLayout.setRadius(QMUIDisplayHelper.dp2px(activity, 10));
                    normalLayout.setBackgroundColor(Color.parseColor("#ffffff"));

                    final QMUIRoundButton btnLeft = holder.getViewById(R.id.btnLeft);
                    // This left button only closes the dialog and keeps whatever text the layout
                    // gives it.
                    btnLeft.setOnClickListener(view -> baseDialog.dismiss());
                    btnLeft.setChangeAlphaWhenPress(true);
                    //设置内容
                    holder.setText(R.id.tvContent, TextUtils.isEmpty(content)?"":content);
                    // 设置按钮文字
                    final QMUIAlphaButton btnRight =  holder.getViewById(R.id.btnRight);
                    btnRight.setText(TextUtils.isEmpty(buttonName)? "确定" : buttonName);
                    // 设置按钮点击事件
                    btnRight.setOnClickListener(v -> {
                        // Dismissal comes before the listener, so the listener runs with the
                        // dialog already closing and can open another dialog or leave the screen.
                        baseDialog.dismiss();
                        if (null != listener) {
                            listener.onClick(v);
                        }
                    });
                })
                .show();
    }

    // 显示自定义的对话框
    public static void showAppCommonDialog(final FragmentActivity activity, String content,
                                           String leftButtonName, View.OnClickListener leftListener,
                                           String rightButtonName, View.OnClickListener rightListener) {
        // Two-action variant: each button closes the dialog and then calls its own listener, and a
        // null or empty name falls back to the default left or right label.
        new BaseDialog(activity)
                .setLayoutResId(R.layout.dialog_common)
                .setConvertListener((holder, baseDialog) -> {
                    final QMUILinearLayout normalLayout =  holder.getViewById(R.id.llNormal);
                    normalLayout.setRadius(QMUIDisplayHelper.dp2px(activity, 10));
                    normalLayout.setBackgroundColor(Color.parseColor("#ffffff"));

                    //设置文字
                    final QMUIRoundButton btnLeft = holder.getViewById(R.id.btnLeft);
                    btnLeft.setText(TextUtils.isEmpty(leftButtonName)? "取消" : leftButtonName);
                    btnLeft.setOnClickListener(v -> {
                        baseDialog.dismiss();
                        if (null != leftListener) {
                            leftListener.onClick(v);
                        }
                    });
                    btnLeft.setChangeAlphaWhenPress(true);
                    //设置内容
                    holder.setText(R.id.tvContent,TextUtils.isEmpty(content)?"":content);
                    // 设置按钮文字
                    final QMUIAlphaButton btnRight =  holder.getViewById(R.id.btnRight);
                    btnRight.setText(TextUtils.isEmpty(rightButtonName)?"确定":rightButtonName);
                    // 设置按钮点击事件
                    btnRight.setOnClickListener(v -> {
                        baseDialog.dismiss();
                        if (null != rightListener) {
                            rightListener.onClick(v);
                        }
                    });
                    btnRight.setChangeAlphaWhenPress(true);
                })
                .show();
    }

    // 显示默认的对话框
    public static void showAppCustomDialog(final FragmentActivity activity, String content,
                                           String leftButtonName, String rightButtonName, View.OnClickListener listener) {
        // Both buttons dismiss and then call the same listener with the clicked button as v, so a
        // caller that must tell them apart has to compare v.getId() with R.id.btnLeft and
        // R.id.btnRight.
        new BaseDialog(activity)
                .setLayoutResId(R.layout.dialog_common)
                .setConvertListener((holder, baseDialog) -> {
                    final QMUILinearLayout normalLayout =  holder.getViewById(R.id.llNormal);
                    normalLayout.setRadius(QMUIDisplayHelper.dp2px(activity, 10));
                    normalLayout.setBackgroundColor(Color.parseColor("#ffffff"));

                    //设置文字
                    final QMUIRoundButton btnLeft = holder.getViewById(R.id.btnLeft);
                    btnLeft.setText(TextUtils.isEmpty(leftButtonName)? "取消" : leftButtonName);
                    btnLeft.setOnClickListener(v -> {
                        baseDialog.dismiss();
                        if (null != listener) {
                            listener.onClick(v);
                        }
                    });
                    btnLeft.setChangeAlphaWhenPress(true);
                    //设置内容
                    holder.setText(R.id.tvContent,TextUtils.isEmpty(content)?"":content);
                    // 设置按钮文字
                    final QMUIAlphaButton btnRight =  holder.getViewById(R.id.btnRight);
                    btnRight.setText(TextUtils.isEmpty(rightButtonName)? "确定" : rightButtonName);
                    // 设置按钮点击事件
                    btnRight.setOnClickListener(v -> {
                        baseDialog.dismiss();
                        if (null != listener) {
                            listener.onClick(v);
                        }
                    });
                })
                .show();
    }

    // 显示默认的对话框
    public static void showNormalDialog(final FragmentActivity activity, String content, View.OnClickListener listener) {
        // Delegates to the four-argument overload with the default confirm label.
        showNormalDialog(activity, content, "确定", listener);
    }

    /**
     * Same behaviour as the one-action showAppCommonDialog but inflates dialog_normal, whose right
     * button is a QMUIRoundButton rather than a QMUIAlphaButton.
     */
    public static void showNormalDialog(final FragmentActivity activity, String content, String buttonName, View.OnClickListener listener) {
        new BaseDialog(activity)
                .setLayoutResId(R.layout.dialog_normal)
                .setConvertListener((holder, baseDialog) -> {
                    final QMUILinearLayout normalLayout =  holder.getViewById(R.id.llNormal);
                    normalLayout.setRadius(QMUIDisplayHelper.dp2px(activity, 10));
                    normalLayout.setBackgroundColor(Color.parseColor("#ffffff"));

                    final QMUIRoundButton btnLeft = holder.getViewById(R.id.btnLeft);
                    btnLeft.setOnClickListener(view -> baseDialog.dismiss());
                    btnLeft.setChangeAlphaWhenPress(true);
                    //设置内容
                    holder.setText(R.id.tvContent,TextUtils.isEmpty(content)?"":content);
                    // 设置按钮文字
                    final QMUIRoundButton btnRight = holder.getViewById(R.id.btnRight);
                    btnRight.setText(TextUtils.isEmpty(buttonName)? "确定" : buttonName);
                    btnRight.setChangeAlphaWhenPress(true);
                    // 设置按钮点击事件
                    btnRight.setOnClickListener(v -> {
                        baseDialog.dismiss();
                        if (null != listener) {
                            listener.onClick(v);
                        }
                    });
                })
                .show();
    }


    /**
     * 显示一个按钮的对话框
     */
    public static void showStockLimitDialog(final FragmentActivity activity, String content) {
        // Single acknowledgment dialog on dialog_normal: it switches to the one-button row, and
        // that only button closes the dialog with no callback.
        new BaseDialog(activity)
                .setLayoutResId(R.layout.dialog_normal)
                .setConvertListener((holder, baseDialog) -> {
                    final QMUILinearLayout normalLayout =  holder.getViewById(R.id.llNormal);
                    normalLayout.setRadius(QMUIDisplayHelper.dp2px(activity, 10));
                    normalLayout.setBackgroundColor(Color.parseColor("#ffffff"));

                    //设置显示
                     holder.getViewById(R.id.llButtonOne).setVisibility(View.VISIBLE);
                     // llButtonOne and llButtonTwo are alternative button rows in dialog_normal;
                     // showing the first and hiding the second makes btnOnlyButton the sole
                     // action.
                     holder.getViewById(R.id.llButtonTwo).setVisibility(View.GONE);

                    //设置内容
                    holder.setText(R.id.tvContent,TextUtils.isEmpty(content)?"":content);
                    // 设置按钮文字
                    final QMUIRoundButton btnRight = holder.getViewById(R.id.btnOnlyButton);
                    btnRight.setText("知道了");
                    btnRight.setTextColor(Color.parseColor("#FF3914"));
                    btnRight.setChangeAlphaWhenPress(true);
                    // 设置按钮点击事件
                    btnRight.setOnClickListener(v -> baseDialog.dismiss());
                })
                .show();
    }

    /**
     * 显示一个自定义contentView和一个确定button的对话框
     */
    public static void showDialogWithContentView(final FragmentActivity activity, View contentView, String buttonName, DialogOptionCallBack callBack) {
        // Puts a caller-built view in place of the text content. The right button does not
        // dismiss: it only calls callBack with the dialog, so the dialog stays open until the
        // callback closes it, which lets the callback inspect the content view first; with a null
        // callBack only the left button closes it.
        new BaseDialog(activity)
                .setLayoutResId(R.layout.dialog_common)
                .setConvertListener((holder, baseDialog) -> {
                    final QMUILinearLayout normalLayout =  holder.getViewById(R.id.llNormal);
                    normalLayout.setRadius(QMUIDisplayHelper.dp2px(activity, 10));
                    normalLayout.setBackgroundColor(Color.parseColor("#ffffff"));

                    //设置内容View
                    LinearLayout llContent = holder.getViewById(R.id.llContent);
                    // Clears whatever llContent holds from the layout before adding the caller's
                    // view; contentView must not already have a parent, since addView throws
                    // IllegalStateException for a view that has one.
                    llContent.removeAllViews();
                    llContent.addView(contentView);
                    final QMUIRoundButton btnLeft = holder.getViewById(R.id.btnLeft);
                    btnLeft.setOnClickListener(view -> baseDialog.dismiss());
                    btnLeft.setChangeAlphaWhenPress(true);
                    // 设置按钮文字
                    final QMUIAlphaButton btnRight = holder.getViewById(R.id.btnRight);
                    btnRight.setText(TextUtils.isEmpty(buttonName)? "确定" : buttonName);
                    btnRight.setChangeAlphaWhenPress(true);
                    // 设置按钮点击事件
                    btnRight.setOnClickListener(v -> {
                        if (null != callBack) {
                            callBack.onCallBack(baseDialog, v);
                        }
                    });
                })
                .show();
    }

    /**
     * 显示登录拼图弹窗
     */
    public static void showLoginCaptchaDialog(final FragmentActivity activity, DialogOptionCallBack optionCallBack) {
        // Slide-puzzle dialog: a SeekBar moves the piece in a SwipeCaptchaView, releasing the
        // thumb triggers a match check, a refresh button swaps between two background images, and
        // on success optionCallBack receives the dialog 800 ms later. setWidthFactor(0.9f) sizes
        // the dialog relative to the screen width.
        new BaseDialog(activity)
                .setLayoutResId(R.layout.dialog_login_captcha)
                .setConvertListener((holder, baseDialog) -> {
                    final QMUILinearLayout llCaptchaRoot =  holder.getViewById(R.id.llCaptchaRoot);
                    llCaptchaRoot.setRadius(QMUIDisplayHelper.dp2px(activity, 5));

                    final QMUIAlphaImageButton btnClose = holder.getViewById(R.id.btnClose);

                    final QMUIRelativeLayout captchaLayout = holder.getViewById(R.id.rlCaptcha);
                    final SwipeCaptchaView swipeCaptchaView = holder.getViewById(R.id.captchaView);
                    // 拖动成功提示
                    final RelativeLayout rlTime = holder.getViewById(R.id.rlTime);
                    final TextView tvTime = holder.getViewById(R.id.tvTime);
                    final long startTime = System.currentTimeMillis();

                    // Puzzle area width is the screen width less 80dp; e.g. a 1080px screen at
                    // density 3.0 gives 1080 - 240 = 840px.
                    int width = QMUIDisplayHelper.getScreenWidth(activity) - QMUIDisplayHelper.dp2px(activity, 80);
                    // Height keeps a 295:160 aspect ratio; for width 840 that is 840 * 160 / 295f
                    // = 455.59, truncated to 455px. Dividing by a float keeps the fraction until
                    // the cast.
                    LinearLayout.LayoutParams swipeCaptchaParams = new LinearLayout.LayoutParams(width, (int)(width * 160 / 295f));
                    captchaLayout.setLayoutParams(swipeCaptchaParams);
                    captchaLayout.setRadius(QMUIDisplayHelper.dp2px(activity, 5));
                    // 设置拼图
                    swipeCaptchaView.setImageBitmap(BitmapFactory.decodeResource(activity.getResources(), R.mipmap.login_captcha_bg_one));
                    // The tag records which background is showing (1 or 2); it has to be set here
                    // because the refresh handler unboxes it with an (int) cast, which would fail
                    // on a missing tag.
                    swipeCaptchaView.setTag(1);

                    final SeekBar dragBar = holder.getViewById(R.id.dragBar);
                    final TextView tvErrorHint = holder.getViewById(R.id.tvErrorHint);
                    final QMUIAlphaImageButton btnRefresh = holder.getViewById(R.id.btnRefresh);
                    // 设置点击
                    btnClose.setOnClickListener(v -> baseDialog.dismiss());
                    // 点击刷新
                    btnRefresh.setOnClickListener(v -> {
                        // Toggles between the two images by the tag and then calls createCaptcha
                        // so the piece is rebuilt on the new picture.
                        int position = (int) swipeCaptchaView.getTag();
                        if (position == 1) {
                            swipeCaptchaView.setTag(2);
                            swipeCaptchaView.setImageBitmap(BitmapFactory.decodeResource(activity.getResources(), R.mipmap.login_captcha_bg_two));
                        } else {
                            swipeCaptchaView.setTag(1);
                            swipeCaptchaView.setImageBitmap(BitmapFactory.decodeResource(activity.getResources(), R.mipmap.login_captcha_bg_one));
                        }
                        swipeCaptchaView.createCaptcha();
                    });

                    // set seek bar default progress value
                    dragBar.setProgress(20);
                    // 设置拖动监听
                    swipeCaptchaView.setOnCaptchaMatchCallback(new SwipeCaptchaView.OnCaptchaMatchCallback() {
                        // matchSuccess disables the bar so the piece cannot be moved again, shows
                        // rlTime, and posts the callback 800 ms later on rlTime so the success row
                        // is visible first; without an optionCallBack the dialog stays on screen.
                        @Override
                        public void matchSuccess(SwipeCaptchaView swipeCaptchaView) {
                            // 设置拖动条不能点击
                            dragBar.setEnabled(false);
                            rlTime.setVisibility(View.VISIBLE);
                            if (null != optionCallBack) {
                                rlTime.postDelayed(() -> optionCallBack.onCallBack(baseDialog, swipeCaptchaView), 800);
                            }
                        }

                        // matchFailed shows the error hint, resets the puzzle and moves the bar
                        // back to one fifth of the maximum swipe value, e.g. 60 when
                        // getMaxSwipeValue returns 300.
                        @Override
                        public void matchFailed(SwipeCaptchaView captchaView) {
                            tvErrorHint.setVisibility(View.VISIBLE);
                            captchaView.resetCaptcha();
                            // 恢复到初始位置
                            dragBar.setProgress(swipeCaptchaView.getMaxSwipeValue() / 5);
                        }
                    });

                    // The bar drives the captcha: each progress change moves the piece, the range
                    // is taken from the view when a drag begins, and releasing the thumb runs
                    // matchCaptcha, whose outcome arrives in the callbacks above.
                    dragBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                        @Override
                        public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
                            swipeCaptchaView.setCurrentSwipeValue(i);
                        }

                        @Override
                        public void onStartTrackingTouch(SeekBar seekBar) {
                            // The maximum is set only when a drag starts, so before the first
                            // touch the bar uses its layout maximum and the initial progress of 20
                            // is measured against that.
                            dragBar.setMax(swipeCaptchaView.getMaxSwipeValue());
                        }

                        @Override
                        public void onStopTrackingTouch(SeekBar seekBar) {
                            // 开始校验拖拽结果
                            swipeCaptchaView.matchCaptcha();
                        }
                    });
                })
                .setWidthFactor(0.9f)
                .show();
    }

    /**
     * Static, process-wide flag for showTokenExpiredDialog: the key is present while a
     * token-expired dialog is pending or showing, and the key itself is stored as the non-empty
     * value.
     */
    private static final String KEY_RECORD = "recordDialog";
    private static Map<String, String> recordMap = new HashMap<>();

    /**
     * 显示登录过期对话框
     */
    public static void showTokenExpiredDialog(final Activity activity) {
        // Returns without showing anything while the flag is set, so repeated calls yield one
        // dialog; the flag is set before show so calls made before the dialog attaches still see
        // it.
        if (!TextUtils.isEmpty(recordMap.get(KEY_RECORD))) {
            // 弹窗已经弹起过了
            return;
        }

        // 记录已经弹起
        recordMap.put(KEY_RECORD, KEY_RECORD);

        new BaseDialog(activity)
                .setLayoutResId(R.layout.dialog_normal)
                .setConvertListener((holder, baseDialog) -> {
                    final QMUILinearLayout normalLayout =  holder.getViewById(R.id.llNormal);
                    normalLayout.setRadius(QMUIDisplayHelper.dp2px(activity, 10));
                    normalLayout.setBackgroundColor(Color.parseColor("#ffffff"));

                    // Attaching sets the flag again and detaching clears it, so closing the dialog
                    // by any path, including ones that skip the button handler, lets a later call
                    // show a new dialog.
                    normalLayout.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
                        @Override
                        public void onViewAttachedToWindow(View v) {
                            recordMap.put(KEY_RECORD, KEY_RECORD);
                        }

                        @Override
                        public void onViewDetachedFromWindow(View v) {
                            recordMap.remove(KEY_RECORD);
                        }
                    });

                    //设置按钮布局
                    LinearLayout llButtonOne =  holder.getViewById(R.id.llButtonOne);
                    LinearLayout llButtonTwo =  holder.getViewById(R.id.llButtonTwo);
                    llButtonOne.setVisibility(View.VISIBLE);
                    llButtonTwo.setVisibility(View.GONE);

                    //设置文字
                    final QMUIRoundButton btnRight = holder.getViewById(R.id.btnOnlyButton);
                    btnRight.setChangeAlphaWhenPress(true);
                    btnRight.setTextColor(Color.parseColor("#D8433B"));
                    btnRight.setText("去登录");

                    // 设置按钮点击事件
                    btnRight.setOnClickListener(v -> {
                        baseDialog.dismiss();
                        // Clears the flag directly as well, then opens LoginActivity from the
                        // activity passed in.
                        recordMap.remove(KEY_RECORD);
                        // 跳转到登录页面
                        activity.startActivity(new Intent(activity, LoginActivity.class));
                    });

                    //设置内容
                    holder.setText(R.id.tvContent,"登录已过期，请重新登录!");
                })
                .show();
    }

    /**
     * 显示一个自定义dialog，只是View可控
     */
    public static void showSplashScreenDialog(final FragmentActivity activity) {
        // Uses a plain Dialog with the BaseDialog style and the launcher layout instead of
        // BaseDialog, and configures its window directly.
        Dialog dialog = new Dialog(activity, R.style.BaseDialog);
        dialog.setContentView(R.layout.activity_launcher);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        // TYPE_APPLICATION_PANEL places the window as a panel over the activity's window;
        // FLAG_FULLSCREEN hides the status bar and setLayout fills the screen in both directions.
        dialog.getWindow().setType(WindowManager.LayoutParams.TYPE_APPLICATION_PANEL);
        dialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        dialog.getWindow().setLayout(WindowManager.LayoutParams.FILL_PARENT, WindowManager.LayoutParams.FILL_PARENT);
        // Neither the back key nor a touch outside the window closes this dialog.
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }
}
