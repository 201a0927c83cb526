/*
 * Builds the React Native host for subclasses through initReactInstanceManager, which must be
 * called before mReactInstanceManager is used, since it stays null until then. The JS bundle is
 * loaded from an external directory when PengUtils reports the file exists, and from assets
 * otherwise. Tagged EventBus messages let the JS side show a toast, close this page or reload its
 * JS. When React leaves a back press unhandled, it goes to the inherited back behaviour, and
 * onDestroy detaches the host.
 */
package com.dalvotix.freshdelivery.ui;

import com.BV.LinearGradient.LinearGradientPackage;
import com.facebook.react.ReactInstanceManager;
import com.facebook.react.ReactPackage;
import com.facebook.react.common.LifecycleState;
import com.facebook.react.devsupport.DevLoadingViewController;
import com.facebook.react.modules.core.DefaultHardwareBackBtnHandler;
import com.facebook.react.shell.MainReactPackage;
import com.rnfs.RNFSPackage;
import com.swmansion.gesturehandler.react.RNGestureHandlerPackage;
import com.swmansion.reanimated.ReanimatedPackage;
import com.dalvotix.freshdelivery.constant.RNConstant;
import com.dalvotix.freshdelivery.rn.AndroidReactPackage;
import com.dalvotix.freshdelivery.rn.wxrn.WeChatPackage;
import com.dalvotix.freshdelivery.util.peng.PengUtils;

import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.Subscriber;

/**
 * 父类Activity
 */
public abstract class BaseRNActivity extends BaseAppActivity implements DefaultHardwareBackBtnHandler {

  /**
   * Static, so it applies to every instance; it only affects managers built after it is set.
   */
  public static boolean ISDEBUG;  //是否是调试模式
  private final int OVERLAY_PERMISSION_REQ_CODE = 1011;
  public ReactInstanceManager mReactInstanceManager = null;
  public List<ReactPackage> reactPackageList = new ArrayList<>();

  //初始化ReactInstanceManager
  public void initReactInstanceManager() {
    //默认自动注册包
    if (reactPackageList.size() == 0) {
      // Defaults are added only when the list is empty. A subclass that fills the list before
      // calling therefore replaces them all, and a second call adds no duplicates.
      reactPackageList.add(new MainReactPackage());
      reactPackageList.add(new LinearGradientPackage());
      reactPackageList.add(new AndroidReactPackage());
      reactPackageList.add(new RNFSPackage());
      reactPackageList.add(new WeChatPackage());
      reactPackageList.add(new RNGestureHandlerPackage());
      reactPackageList.add(new ReanimatedPackage());
    }
    DevLoadingViewController.setDevLoadingEnabled(false);//隐藏调试时的弹窗
    //文件是否存在
    if (PengUtils.isJsBundleFileExit()) {
      // The two builders differ only in the bundle source: a file under RNConstant.BASE_BUNDLE_DIR
      // here, the assets copy below.
      mReactInstanceManager = ReactInstanceManager.builder()
          .setApplication(getApplication())
          .setCurrentActivity(this)
          .setJSBundleFile(RNConstant.BASE_BUNDLE_DIR + "index.jsbundle") //外部文件目录的路径
          .setJSMainModulePath("index") //入口文件名称
          .addPackages(reactPackageList)
          .setUseDeveloperSupport(ISDEBUG)
          .setInitialLifecycleState(LifecycleState.BEFORE_CREATE)
          .build();
    } else {
      mReactInstanceManager = ReactInstanceManager.builder()
          .setApplication(getApplication())
          .setCurrentActivity(this)
          .setBundleAssetName("index.jsbundle") //assets目录的js文件
          .setJSMainModulePath("index") //入口文件名称
          .addPackages(reactPackageList)
          .setUseDeveloperSupport(ISDEBUG)
          .setInitialLifecycleState(LifecycleState.BEFORE_CREATE)
          .build();
    }
  }

  //=============================接收EventBus消息================================
  @Subscriber(tag = "tag_show_toast") //RN调用弹出Toast提示
  public void showMsg(String msg) {
    showShortToast(msg);
  }

  @Subscriber(tag = "tag_finfinsh_activiyt") //RN关闭当前页面
  public void finishActivity(Object buy) {
    finish();
  }

  @Subscriber(tag = "tag_reload_js") //重新加载本页面的js
  public void reloadJs(Object buy) {
    if (mReactInstanceManager != null) {
      PengUtils.writeRnLogToLogAppend("重新加载js");
      // The reload goes through the dev support manager. If the manager was never built, the
      // message is ignored.
      mReactInstanceManager.getDevSupportManager().handleReloadJS();
    }
  }

  @Override
  protected void onPause() {
    super.onPause();
  }

  @Override
  protected void onResume() {
    super.onResume();
  }

  @Override
  public void invokeDefaultOnBackPressed() {
    // Called by React when JS leaves a back press unhandled. Using super skips any subclass
    // onBackPressed override that forwards back presses to React, so that path is not entered
    // again.
    super.onBackPressed();
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    if (mReactInstanceManager != null) {
      // Runs after super.onDestroy and only when initReactInstanceManager was called.
      mReactInstanceManager.onHostDestroy(this);
    }
  }

}
