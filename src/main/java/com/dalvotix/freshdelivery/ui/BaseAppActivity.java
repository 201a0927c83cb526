/*
 * Wraps each subclass's content view in a shared layout that holds a QMUI top bar, a separator
 * line and a frame container, all colored from the subclass's primary color. The back button added
 * to that bar calls onPageFinish and then finish. onCreate locks the screen to portrait, makes the
 * status bar translucent in light mode and shows a toast when there is no network. Subclasses
 * shape the layout by overriding showTopBar, translucentFull, isCanBack and getPrimaryColor, which
 * newRootView reads each time setContentView(View) runs. A single loading-dialog field is replaced
 * on every show and dismissed in onDestroy.
 */
package com.dalvotix.freshdelivery.ui;

import android.annotation.SuppressLint;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.ColorRes;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.blankj.utilcode.util.NetworkUtils;
import com.company.basesdk.ui.BaseActivity;
import com.company.basesdk.utils.ToastUtil;
import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.qmuiteam.qmui.widget.QMUITopBar;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;
import com.dalvotix.freshdelivery.R;

/**
 * 父类Activity
 */
public abstract class BaseAppActivity extends BaseActivity {

  /**
   * 顶部栏
   */
  protected QMUITopBar mTopBar;

  /**
   * 顶部分割线
   */
  public View mTopBarSeparator;

  /**
   * 自定义属性：页面布局的根view
   */
  protected View rootView;
  protected FrameLayout flContainer;

  /**
   * Read only when the top bar is shown; returning false leaves the bar with no back button.
   */
  public boolean isCanBack() {
    return true;
  }

  /**
   * Hook called only by the top-bar back button's click listener, just before finish(); a system
   * back press does not reach it.
   */
  public void onPageFinish() {
  }

  @Override
  protected void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Locks the screen to portrait, so layouts here never need a landscape variant.
    this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    QMUIStatusBarHelper.translucent(this);
    QMUIStatusBarHelper.setStatusBarLightMode(this);
    //网络检查
    if (!NetworkUtils.isConnected()) {
      ToastUtil.showShort(BaseAppActivity.this, "请检查网络是否连接");
    }
  }

  @Override
  public void setContentView(View contentView) {
    // This local shadows the field of the same name; newRootView sets the field as well, so both
    // point to the same view.
    View rootView = newRootView(contentView);
    super.setContentView(rootView);
  }

  /**
   * 创建父容器布局,自动添加顶部导航bar
   */
  @SuppressLint("InflateParams")
  private View newRootView(View inflatView) {
    //创建一个顶层父类根布局,进行顶部的bar布局+中间主体包裹布局进行addView
    rootView = LayoutInflater.from(this).inflate(R.layout.pl_activity_base_app, null);
    mTopBar = (QMUITopBar) rootView.findViewById(R.id.topBar);
    mTopBarSeparator = (View) rootView.findViewById(R.id.topBarSeparator);
    flContainer = (FrameLayout) rootView.findViewById(R.id.flContainer);
    mTopBar.setVisibility(showTopBar() ? View.VISIBLE : View.GONE);
    mTopBarSeparator.setVisibility(showTopBar() ? View.VISIBLE : View.GONE);
    // Overrides the line above, so the separator shows even when showTopBar() is false;
    // LauncherActivity hides it again in its initView.
    mTopBarSeparator.setVisibility(View.VISIBLE); //顶部分隔线全页面都需要。
    // With translucentFull() true, the root no longer fits system windows, so content draws under
    // the translucent status bar.
    rootView.setFitsSystemWindows(!translucentFull());

    int primaryColor = getPrimaryColor();
    // A result of 0 means no color resource was given, so it falls back to colorMain;
    // DevelopmentActivity returns 0 and so gets colorMain.
    if (0 == primaryColor) {
      primaryColor = R.color.colorMain;
    }
    // getPrimaryColor returns a resource id, which is resolved here to an actual color; that one
    // value paints both the root background and the top bar.
    int toolBarColor = ContextCompat.getColor(this, primaryColor);
    flContainer.addView(inflatView);
    rootView.setBackgroundColor(toolBarColor);

    //设置了显示顶部栏
    if (showTopBar()) {
      mTopBar.setBackgroundColor(toolBarColor);
      //设置了允许返回
      if (isCanBack()) {
        QMUIAlphaImageButton btnBack = new QMUIAlphaImageButton(this);
        btnBack.setBackgroundColor(Color.TRANSPARENT);
        btnBack.setImageResource(R.mipmap.pl_ic_left_back_black);
        //动态设置padding
        int padding = QMUIDisplayHelper.dp2px(this, 15);
        btnBack.setPadding(padding, 0, padding, 0);
        btnBack.setChangeAlphaWhenPress(true);
        RelativeLayout.LayoutParams backViewParam = mTopBar.generateTopBarImageButtonLayoutParams();
        backViewParam.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        backViewParam.height = ViewGroup.LayoutParams.MATCH_PARENT;
        backViewParam.addRule(RelativeLayout.CENTER_VERTICAL);
        // The button is registered under the id topBar_left_back, with full bar height and
        // vertical centering from the params set above.
        mTopBar.addLeftView(btnBack, R.id.topBar_left_back, backViewParam);
        mTopBar.setTitleGravity(Gravity.CENTER);
        btnBack.setOnClickListener(v -> {
          onPageFinish();
          finish(); //关闭Activity
        });
      }
    }
    return rootView;
  }

  /**
   * 是否显示顶部导航栏，即toolbar
   */
  protected boolean showTopBar() {
    return true;
  }

  /**
   * 是否全屏布局，沉浸式
   */
  protected boolean translucentFull() {
    return false;
  }

  /**
   * 设置首页顶部导航栏背景：colorPrimary颜色
   */
  protected abstract @ColorRes
  int getPrimaryColor();

  //=======================================================================================
  //加载控制与弹出框Toast-ProgressDialog-Toast
  //=======================================================================================
  private QMUITipDialog mLoadingDialog;

  public void showLoadingDialog() {
    showLoadingDialogWithMsg("正在加载...");
  }

  public void showLoadingDialogWithMsg(String message) {
    if (message == null) {
      message = "";
    }
    //过滤，避免重复弹出！
    if ((mLoadingDialog != null) && mLoadingDialog.isShowing()) {
      mLoadingDialog.cancel();
      mLoadingDialog = null;
    }

    mLoadingDialog = new QMUITipDialog.Builder(this)
        .setIconType(QMUITipDialog.Builder.ICON_TYPE_LOADING)
        .setTipWord(message)
        .create();
    mLoadingDialog.setCanceledOnTouchOutside(false);
    // The dialog ignores outside touches and back presses, so only hideLoadingDialog or onDestroy
    // can close it.
    mLoadingDialog.setCancelable(false);
    mLoadingDialog.show();
  }

  public void hideLoadingDialog() {
    if (mLoadingDialog == null) {
      return;
    }
    // Skipped while the activity is finishing, because onDestroy dismisses it then. The field is
    // not cleared here, and the next show builds a fresh dialog anyway.
    if (!this.isFinishing() && mLoadingDialog.isShowing()) {
      mLoadingDialog.cancel();
    }
  }

  @Override
  protected void onDestroy() {
    if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
      mLoadingDialog.dismiss();
    }
    super.onDestroy();
    // Cleared after super.onDestroy so the destroyed activity holds no dialog reference.
    mLoadingDialog = null;
  }

  // 短时间的Toast
  public void showShortToast(String message) {  //toast时间短
    ToastUtil.showShort(this, message);
  }

  // 长时间的Toast
  public void showLongToast(String message) {  //toast时间长.
    ToastUtil.showLong(this, message);
  }

}
