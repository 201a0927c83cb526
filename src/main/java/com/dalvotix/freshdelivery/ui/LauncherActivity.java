/*
 * Shows a splash screen with no top bar and with its root sized to the full screen height. About
 * 1.5 s after the window first gains focus, it opens HomeActivity with a custom transition and
 * finishes. When it is launched with FLAG_ACTIVITY_BROUGHT_TO_FRONT, it finishes at once and
 * schedules nothing. onDestroy removes the pending callback.
 */
package com.dalvotix.freshdelivery.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.company.basesdk.utils.LogUtils;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import com.dalvotix.freshdelivery.R;
import com.dalvotix.freshdelivery.ui.activity.HomeActivity;

/**
 * 启动页面
 */
public class LauncherActivity extends BaseAppActivity {

  private boolean mCreateFlag;

  @Override
  protected View getContentView(Bundle savedInstanceState) {
    return LayoutInflater.from(this).inflate(R.layout.activity_launcher, null);
  }

  @Override
  protected void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    //如果非首次进入App,直接结束Activity即可
    if (!((getIntent().getFlags() & Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) != 0)) {
      mCreateFlag = true;
    } else {
      finish();
    }

  }

  @Override
  public void initView(Bundle savedInstanceState) {
    // Hidden here because BaseAppActivity forces the separator visible on every page.
    mTopBarSeparator.setVisibility(View.GONE);
    RelativeLayout mContainer = (RelativeLayout) findViewById(R.id.root_layout);
    int screenHeight = QMUIDisplayHelper.getScreenHeight(this);
    LogUtils.debugInfo("启动页的高度为：" + screenHeight);
    // Sets the container's height explicitly to the screen height in pixels, as reported by
    // QMUIDisplayHelper.
    FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, screenHeight);
    mContainer.setLayoutParams(layoutParams);
  }

  @Override
  public void initData(Bundle savedInstanceState) {

  }

  private Handler mHandler = new Handler();

  private Runnable mRunnable = () -> {
    LauncherActivity.this.startActivity(new Intent(LauncherActivity.this, HomeActivity.class));
    LauncherActivity.this.overridePendingTransition(R.anim.enter_anim,
        R.anim.exit_anim);
    LauncherActivity.this.finish();
  };

  @Override
  public void onWindowFocusChanged(boolean hasFocus) {
    super.onWindowFocusChanged(hasFocus);
    // mCreateFlag is cleared after the first post, so later focus gains, such as after a dialog
    // closes, do not schedule a second launch.
    if (hasFocus && mCreateFlag) {
      mHandler.postDelayed(mRunnable, 1500);
      mCreateFlag = false;
    }
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    // 清除消息.
    mHandler.removeCallbacks(mRunnable);
    // 清除生成的对象
    mHandler = null;
  }

  @Override
  protected boolean showTopBar() {
    return false;
  }

  @Override
  protected boolean translucentFull() {
    return false;
  }

  @Override
  protected int getPrimaryColor() {
    // Resolved by BaseAppActivity into the white root background behind the splash layout.
    return R.color.pl_white;
  }
}
