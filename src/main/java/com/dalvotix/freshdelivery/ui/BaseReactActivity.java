/*
 * Hosts one RN page inside an Activity and keeps the RN instance in step with the Activity
 * lifecycle. The first getReactRootView call creates the root view, creates the instance manager
 * if it is missing, and starts the component the subclass names, with its launch options. Resume,
 * pause and back are forwarded to the instance manager, and destroy unmounts the page. Requests to
 * open a native page arrive on the event bus tag tag_rn_to_activity and become Intents.
 */
package com.dalvotix.freshdelivery.ui;

import android.arch.lifecycle.Lifecycle;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;

import com.facebook.react.ReactInstanceManager;
import com.facebook.react.ReactRootView;
import com.dalvotix.freshdelivery.dao.normal.eventbusobj.RnNeedToActivityObj;
import com.dalvotix.freshdelivery.rn.ReactInfo;

import java.util.Map;

import org.simple.eventbus.Subscriber;

/**
 * 承载一个RN页面的Activity：子类给出页面名和启动参数，getReactRootView 得到已启动该页面的根View；
 * 并负责把RN发来的跳转原生页面事件打开对应页面
 */
public abstract class BaseReactActivity extends BaseRNActivity {

  private ReactRootView mReactRootView;
  /**
   * 同一事件会送到每个已注册的RN页面，只打开一次
   */
  private static RnNeedToActivityObj lastRnToActivityObj;

  public abstract ReactInfo getReactInfo();

  /**
   * RN页面（JS注册的组件）名
   */
  protected abstract String getMainComponentName();

  /**
   * 传给RN页面的初始参数
   */
  @Nullable
  protected Bundle getLaunchOptions() {
    return null;
  }

  public ReactInstanceManager getReactInstanceManager() {
    // The inherited manager is created on first use through initReactInstanceManager, and the same
    // one is reused afterwards.
    if (mReactInstanceManager == null) {
      initReactInstanceManager();
    }
    return mReactInstanceManager;
  }

  public ReactRootView getReactRootView() {
    // The page is started once. Later calls return the same view, so getMainComponentName and
    // getLaunchOptions are read only on the first call.
    if (mReactRootView == null) {
      mReactRootView = new ReactRootView(this);
      mReactRootView.startReactApplication(getReactInstanceManager(), getMainComponentName(), getLaunchOptions());
    }
    return mReactRootView;
  }

  @Subscriber(tag = "tag_rn_to_activity")
  public void rnToActivity(RnNeedToActivityObj obj) {
    // The check compares references. A new object with the same content still opens a page. The
    // field is static, so it is shared by every instance of every subclass.
    if (obj == lastRnToActivityObj) {
      return;
    }
    lastRnToActivityObj = obj;
    Intent intent = new Intent(this, obj.getGotoActivity());
    if (obj.getStringValues() != null) {
      // String extras and integer extras are copied separately, and a null map is skipped. Each
      // Integer is unboxed with intValue, so its entries must be non-null.
      for (Map.Entry<String, String> entry : obj.getStringValues().entrySet()) {
        intent.putExtra(entry.getKey(), entry.getValue());
      }
    }
    if (obj.getIntegerValues() != null) {
      for (Map.Entry<String, Integer> entry : obj.getIntegerValues().entrySet()) {
        intent.putExtra(entry.getKey(), entry.getValue().intValue());
      }
    }
    startActivity(intent);
  }

  /**
   * RN关闭当前页面：只关闭最上面（正在显示）的页面，其下的页面（如一直注册着的首页）不关闭
   */
  @Override
  public void finishActivity(Object buy) {
    // Only the foreground Activity is in the RESUMED state. Paused or stopped pages below it
    // ignore the call even though they receive the same event.
    if (getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.RESUMED)) {
      super.finishActivity(buy);
    }
  }

  @Override
  protected void onResume() {
    super.onResume();
    // The manager may not exist yet if getReactRootView was never called. That is why onResume,
    // onPause and onBackPressed all check for null.
    if (mReactInstanceManager != null) {
      mReactInstanceManager.onHostResume(this, this);
    }
  }

  @Override
  protected void onPause() {
    super.onPause();
    if (mReactInstanceManager != null) {
      mReactInstanceManager.onHostPause(this);
    }
  }

  @Override
  public void onBackPressed() {
    if (mReactInstanceManager != null) {
      // When an instance exists, back is sent to JS first, and the RN side decides whether to
      // leave the page.
      mReactInstanceManager.onBackPressed();
    } else {
      super.onBackPressed();
    }
  }

  @Override
  protected void onDestroy() {
    // The RN page is unmounted before super.onDestroy, so it is detached while the Activity is
    // still intact.
    if (mReactRootView != null) {
      mReactRootView.unmountReactApplication();
    }
    super.onDestroy();
  }
}
