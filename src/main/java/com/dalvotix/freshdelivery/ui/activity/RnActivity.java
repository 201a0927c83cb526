/*
 * Hosts a React Native screen whose module name and launch options are read from the "appinfo"
 * preferences, so callers must store the module name, type and activity code there before starting
 * it. setContentView places the React root view inside the rnLayout container before passing the
 * layout to the base class. The title comes from the TITLEKEY intent extra or from a
 * "tag_set_activity_title" event. EventBus registration follows onResume and onPause, so title
 * events only reach a screen in the foreground.
 */
package com.dalvotix.freshdelivery.ui.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.blankj.utilcode.util.SPUtils;
import com.facebook.react.ReactRootView;
import com.dalvotix.freshdelivery.R;
import com.dalvotix.freshdelivery.rn.ReactInfo;
import com.dalvotix.freshdelivery.ui.BaseReactActivity;
import com.dalvotix.freshdelivery.util.peng.PengUtils;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

public class RnActivity extends BaseReactActivity {

  public static final String KEY_RN_TITLE = "rnTitle";
  String type;
  String activityCode;
  String modulerName;
  private ReactRootView mReactRootView;
  String title = "活动";
  public static String TITLEKEY = "titlekey";
  LinearLayout rnContainer;

  @Override
  protected View getContentView(Bundle savedInstanceState) {
    return LayoutInflater.from(this).inflate(R.layout.activity_rn,null);
  }

  @Override
  public void setContentView(View layoutResID) {

    // The parameter is the inflated view, not a resource id; it must contain a LinearLayout with
    // id rnLayout.
    rnContainer= (LinearLayout) layoutResID.findViewById(R.id.rnLayout);
    mReactRootView=getReactRootView();
    LinearLayout.LayoutParams mLayoutParams = new LinearLayout.LayoutParams(
        LinearLayout.LayoutParams.MATCH_PARENT,
        LinearLayout.LayoutParams.MATCH_PARENT
    );
    mReactRootView.setLayoutParams(mLayoutParams);
    rnContainer.addView(mReactRootView);
    super.setContentView(layoutResID);
  }

  @Override
  protected String getMainComponentName() {
    // Read again on every call, so the preference value at call time decides which component
    // loads.
    modulerName = SPUtils.getInstance("appinfo").getString("key_rn_module_name");;
    return modulerName;
  }

  @Override
  protected int getPrimaryColor() {
    return 0;
  }

  @Override
  public ReactInfo getReactInfo() {
    return null;
  }

  @Override
  public void initView(Bundle savedInstanceState) {
    title = getIntent().getStringExtra(TITLEKEY);
    // A null or empty extra leaves the top bar title as it is.
    if (!TextUtils.isEmpty(title)) {
      setActivityTitle(title);
    }
  }
  @Subscriber(tag = "tag_set_activity_title")
  public void setActivityTitle(String title) {
    mTopBar.setTitle(title);
  }

  @Override
  @Nullable
  protected Bundle getLaunchOptions() {
    Bundle bundle = new Bundle();
    type = SPUtils.getInstance("appinfo").getString("key_rn_type");;
    activityCode = SPUtils.getInstance("appinfo").getString("key_rn_activitycode");;
    bundle.putString("type", type);
    // Besides the stored type and activity code, the component gets the current shop code.
    bundle.putString("shopCode", PengUtils.getShopCode());
    bundle.putString("activityCode", activityCode);
    return bundle;
  }

  @Override
  protected void onResume() {
    super.onResume();
    EventBus.getDefault().register(this);
  }

  @Override
  protected void onPause() {
    super.onPause();
    EventBus.getDefault().unregister(this);
  }

  @Override
  public void initData(Bundle savedInstanceState) {

  }

  @Override
  public boolean useEventBus() {
    return false;
  }
}
