/*
 * Hosts the main screen: a React Native component named "RNHome" plus a five-page pager driven by
 * a bottom tab bar that cannot be swiped. initView shows an advert dialog, checks for a newer app
 * version, builds the tabs, wires the pager and fetches the cart count, while initData uploads the
 * device token when the user is logged in. Tab positions, adapter positions and the Pager enum
 * indexes must stay in the same order. The cart badge count lives in cartNum, which EventBus
 * handlers set, increment or decrement before posting a cart refresh event. onActivityResult hands
 * some request codes to fragments looked up through the adapter.
 */
package com.dalvotix.freshdelivery.ui.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.content.ContextCompat;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.PermissionUtils;
import com.blankj.utilcode.util.SPUtils;
import com.company.basesdk.ui.BaseLazyFragment;
import com.company.basesdk.utils.LogUtils;
import com.company.basesdk.utils.ToastUtil;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.qmuiteam.qmui.widget.QMUITabSegment;
import com.qmuiteam.qmui.widget.QMUIViewPager;
import com.dalvotix.freshdelivery.R;
import com.dalvotix.freshdelivery.api.service.HomeService;
import com.dalvotix.freshdelivery.api.service.ShoppingCartService;
import com.dalvotix.freshdelivery.dao.normal.eventbusobj.ChangeTabCountObj;
import com.dalvotix.freshdelivery.dao.normal.eventbusobj.SwitchHomeFragmentObj;
import com.dalvotix.freshdelivery.dao.request.home.DeviceTokenRequest;
import com.dalvotix.freshdelivery.http.HttpResult;
import com.dalvotix.freshdelivery.http.ResponseSubscriber;
import com.dalvotix.freshdelivery.http.RetrofitManager;
import com.dalvotix.freshdelivery.rn.ReactInfo;
import com.dalvotix.freshdelivery.ui.BaseReactActivity;
import com.dalvotix.freshdelivery.ui.activity.address.AddressChooseActivity;
import com.dalvotix.freshdelivery.ui.activity.address.AddressCreateActivity;
import com.dalvotix.freshdelivery.ui.activity.login.LoginActivity;
import com.dalvotix.freshdelivery.ui.activity.login.PhoneAuthActivity;
import com.dalvotix.freshdelivery.ui.fragment.home.CategoryFragment830;
import com.dalvotix.freshdelivery.ui.fragment.home.FindFragment;
import com.dalvotix.freshdelivery.ui.fragment.home.IndexFragment;
import com.dalvotix.freshdelivery.ui.fragment.home.ShoppingCartFragment;
import com.dalvotix.freshdelivery.ui.fragment.home.UserFragment;
import com.dalvotix.freshdelivery.util.AppDialogUtil;
import com.dalvotix.freshdelivery.util.AppUtil;
import com.dalvotix.freshdelivery.util.VersionUpdateManager;
import com.dalvotix.freshdelivery.widget.MyTab;
import com.dalvotix.freshdelivery.widget.dialog.AdvertDialog;

import java.util.HashMap;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

/**
 * 首页
 */

public class HomeActivity extends BaseReactActivity {

    /**
     * Public so the cart badge view can be reached through getShoppingCartNumView; its tab order
     * is fixed by initBottomTabs.
     */
    @BindView(R.id.bottomTabSegment)
    public QMUITabSegment bottomTabSegment;
    @BindView(R.id.view_pager)
    QMUIViewPager viewPager;
    @BindView(R.id.statusBar)
    View statusBarView;
    private MyFragmentPagerAdapter fragmentAdapter;
    /**
     * Keyed by Pager rather than position, so the adapter turns each position into a Pager with
     * getPagerFromPosition before looking the fragment up.
     */
    private HashMap<HomeActivity.Pager, BaseLazyFragment> mPages;
    /**
     * Written in onTabUnselected and read by the tab click listener, which reselects it when a
     * logged-out user taps a tab that needs login.
     */
    private int lastSelected;
    /**
     * onActivityResult forwards results with this code to IndexFragment.
     */
    public static final int REQUEST_PERMISSION = 101;
    /**
     * 用于第一次判断是否弹广告
     */
    public boolean showDialogFlag = true;

    public boolean getShowDialogFlag() {
        return showDialogFlag;
    }

    public void setShowDialogFlag(boolean showDialogFlag) {
        this.showDialogFlag = showDialogFlag;
    }
    /**
     * Set in onTabSelected, so it holds the tab now shown.
     */
    int currentIndex=0;
      /**
       * Badge count for the cart tab, and the base for the add-one and subtract-one handlers;
       * changeTabCount never leaves it below zero.
       */
      public int cartNum = 0;
    @Override
    public ReactInfo getReactInfo() {
        // Returns the shared static reactInfo, whose name matches getMainComponentName.
        return reactInfo;
    }

    @Override
    protected String getMainComponentName() {
        return "RNHome";
    }

    @Nullable
    @Override
    public Bundle getLaunchOptions() {
        // Tells the React component it is running as the home screen.
        Bundle bundle = new Bundle();
        bundle.putString("type","home");
        return bundle;
    }

    public static final ReactInfo reactInfo = new ReactInfo("RNHome", null);

    /**
     * Read by initView to size the status-bar spacer, so it must be measured here before initView
     * runs, or the spacer gets zero height.
     */
    private int statusBarHeight;


    @Override
    public void setContentView(View view) {
       // The height is taken before super.setContentView so that it is already set whatever the
       // base class does with the view.
       statusBarHeight= QMUIDisplayHelper.getStatusBarHeight(this);
        LogUtils.debugInfo("顶部电池栏高度为："+statusBarHeight+"屏幕密度为："+ QMUIDisplayHelper.getDensity(this));
        super.setContentView(view);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }


    @Override
    public View getContentView(Bundle savedInstanceState) {
      // Inflated with no parent, so the root layout's own layout_ attributes are not applied until
      // the base class attaches it.
      return    LayoutInflater.from(this).inflate(R.layout.activity_home, null);
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // The window is translucent, so this spacer matches the status bar height and keeps pages
        // that show it from drawing under the bar.
        statusBarView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,statusBarHeight));
        mTopBarSeparator.setVisibility(View.GONE);
        mTopBar.removeAllLeftViews();
        // The base top bar and its separator are hidden, so this screen shows no shared header.
        mTopBar.setVisibility(View.GONE);

        initAdvertDialog();
        initVersionUpdate();
        initBottomTabs();
        initPagers();
        // The Object is only an argument placeholder; refreshShopCartNum ignores it and fetches
        // the count from the server.
        refreshShopCartNum(new Object());
    }

    /**
     * 初始化广告弹框
     */
    public void initAdvertDialog() {
        // Shown as soon as the home screen opens.
        AdvertDialog advertDialog = new AdvertDialog(this);
        advertDialog.show(getSupportFragmentManager(), "AdvertDialog");
        // Only after the dialog goes away do the root view and top bar take the main color.
        advertDialog.setonDismissListener(() -> {
            rootView.setBackgroundColor(ContextCompat.getColor(HomeActivity.this, R.color.colorMain));
            mTopBar.setBackgroundColor(ContextCompat.getColor(HomeActivity.this, R.color.colorMain));
        });//弹框关闭后设置顶部区域背景色
        // The advert closes itself after 2000 ms; isAdded skips a dialog that is already gone, and
        // dismissAllowingStateLoss avoids a crash if the activity state has already been saved.
        mTopBar.postDelayed(() -> {
            if (advertDialog.isAdded()) advertDialog.dismissAllowingStateLoss();
        }, 2000);

    }

    /**
     * 检测新版本信息
     */
    private void initVersionUpdate() {
        VersionUpdateManager.getInstance().getNewVersionInfo(this, false, false, versionBean -> {
            try {
                if (versionBean != null) {
                    // compareVersion decides from the installed version name and the server's
                    // latest version; only a true result shows the update dialog, and any
                    // exception is printed and swallowed.
                    if (VersionUpdateManager.compareVersion(AppUtils.getAppVersionName(), versionBean.getLatestVersion())) {
                        VersionUpdateManager.getInstance().showVersionUpdateDialog(versionBean, null);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
    }

    /**
     * 底部tab
     */
    private void initBottomTabs() {
        bottomTabSegment.setDefaultNormalColor(Color.parseColor("#8C8A89"));
        bottomTabSegment.setDefaultSelectedColor(Color.parseColor("#FF3914"));
        bottomTabSegment.setDefaultTabIconPosition(QMUITabSegment.ICON_POSITION_TOP);

        MyTab firstTab = new MyTab(ContextCompat.getDrawable(this, R.mipmap.bottom_bar_index), ContextCompat.getDrawable(this, R.mipmap.bottom_bar_index_selected), "首页", false);
        MyTab secondTab = new MyTab(ContextCompat.getDrawable(this, R.mipmap.bottom_bar_category), ContextCompat.getDrawable(this, R.mipmap.bottom_bar_category_selected), "分类", false);
        MyTab thirdTab = new MyTab(ContextCompat.getDrawable(this, R.mipmap.bottom_bar_find), ContextCompat.getDrawable(this, R.mipmap.bottom_bar_find_selected), "发现", false);
        MyTab fourthTab = new MyTab(ContextCompat.getDrawable(this, R.mipmap.bottom_bar_shopping), ContextCompat.getDrawable(this, R.mipmap.bottom_bar_shopping_selected), "购物车", false);
        // Moves the cart badge 8 dp to the left on this tab only.
        fourthTab.setSignCountMargin(-QMUIDisplayHelper.dp2px(this, 8), 0);
        MyTab fifthTab = new MyTab(ContextCompat.getDrawable(this, R.mipmap.bottom_bar_mine), ContextCompat.getDrawable(this, R.mipmap.bottom_bar_mine_selected), "我的", false);
        // Tabs are added in Pager order (index 0 to 4), so a tab's position is also its Pager
        // index and adapter position.
        bottomTabSegment.addTab(firstTab).addTab(secondTab).addTab(thirdTab).addTab(fourthTab).addTab(fifthTab);
        bottomTabSegment.setOnTabClickListener(index -> {
            // For a logged-out user, tapping cart (3) or mine (4) puts the selection back on
            // lastSelected and opens login; other tabs switch as usual.
            if (!AppUtil.isAppLogin()) {
                if (index == Pager.PAGE_SHOPPING_CART.getIndex() ||
                        index == Pager.PAGE_MINE.getIndex()) {
                    bottomTabSegment.selectTab(lastSelected, true, true);
                    startActivity(new Intent(HomeActivity.this, LoginActivity.class));
                }
            }
        });
        bottomTabSegment.addOnTabSelectedListener(new QMUITabSegment.OnTabSelectedListener() {
            @Override
            public void onTabSelected(int index) {
                currentIndex=index;
                // The status-bar spacer shows on category, find and cart and hides on index and
                // mine.
                if (index != Pager.PAGE_INDEX.getIndex() && index != Pager.PAGE_MINE.getIndex()) {
                    statusBarView.setVisibility(View.VISIBLE);
                }else {
                    statusBarView.setVisibility(View.GONE);
                }
                // Only the mine tab gets dark status-bar mode; every other tab switches back to
                // light mode.
                if (index == Pager.PAGE_MINE.getIndex()) {
                    //暗色系
                    QMUIStatusBarHelper.setStatusBarDarkMode(HomeActivity.this);
                } else {
                    //亮色系
                    QMUIStatusBarHelper.setStatusBarLightMode(HomeActivity.this);
                }
            }

            @Override
            public void onTabUnselected(int index) {
                // Recording the tab being left gives the click listener a tab to restore.
                lastSelected = index;
            }

            @Override
            public void onTabReselected(int index) {

            }

            @Override
            public void onDoubleTap(int index) {
            }
        });

    }

    /**
     * 初始化pagers
     */
    private void initPagers() {
        mPages = new HashMap<>(5);
        mPages.put(Pager.PAGE_INDEX, IndexFragment.getInstance());
        mPages.put(Pager.PAGE_CATEGORY, CategoryFragment830.getInstance());
        mPages.put(Pager.PAGE_FIND, FindFragment.getInstance());
        mPages.put(Pager.PAGE_SHOPPING_CART, ShoppingCartFragment.getInstance());
        mPages.put(Pager.PAGE_MINE, UserFragment.getInstance());

        fragmentAdapter = new HomeActivity.MyFragmentPagerAdapter(getSupportFragmentManager());
        viewPager.setAdapter(fragmentAdapter);
        // With swiping off, pages change only through tab selection.
        viewPager.setSwipeable(false);
        // The limit equals the page count (5), so every fragment stays alive and getShownPage
        // finds a live instance for any position.
        viewPager.setOffscreenPageLimit(mPages.size());
        // Passing false keeps the MyTab tabs built in initBottomTabs instead of taking titles from
        // the adapter.
        bottomTabSegment.setupWithViewPager(viewPager, false);
    }

    /**
     * Each constant's index is both its tab position and its pager position.
     */
    public enum Pager {
        PAGE_INDEX(0), PAGE_CATEGORY(1), PAGE_FIND(2), PAGE_SHOPPING_CART(3), PAGE_MINE(4);

        int index;

        Pager(int index) {
            this.index = index;
        }

        public int getIndex() {
            return index;
        }

        /**
         * Enum constants are single shared instances, so changing an index here changes it for
         * every caller that uses that constant.
         */
        public void setIndex(int index) {
            this.index = index;
        }

        /**
         * Positions 0 to 4 map to the constants in order; any other value falls back to
         * PAGE_INDEX, so position 7 gives the index page.
         */
        public static Pager getPagerFromPosition(int position) {
            Pager pager;
            switch (position) {
                case 0:
                    pager = Pager.PAGE_INDEX;
                    break;
                case 1:
                    pager = Pager.PAGE_CATEGORY;
                    break;
                case 2:
                    pager = Pager.PAGE_FIND;
                    break;
                case 3:
                    pager = Pager.PAGE_SHOPPING_CART;
                    break;
                case 4:
                    pager = Pager.PAGE_MINE;
                    break;
                default:
                    pager = Pager.PAGE_INDEX;
            }
            return pager;
        }
    }

    String[] titles = new String[]{"首页", "品类", "购物车", "我的"};

    @Override
    public void initData(Bundle savedInstanceState) {
        postDeviceToken();

    }

    /**
     * 登录成功后上传设备token
     */
    @Subscriber(tag = "loginSuccessCallBack")
    public void updateUnreadMsg(Object msg) {
        postDeviceToken();
    }

    /**
     * 上传设备token
     */
    private void postDeviceToken() {
        // The upload only runs for a logged-in user; otherwise nothing is sent.
        if (!AppUtil.isAppLogin()) {
            return;
        }
        DeviceTokenRequest deviceTokenRequest = new DeviceTokenRequest();
        deviceTokenRequest.setAppType("android");
        // The token comes from the "appinfo" preferences; SPUtils returns an empty string if it
        // was never stored.
        deviceTokenRequest.setDeviceToken(SPUtils.getInstance("appinfo").getString("key_device_token"));
        RetrofitManager.doHttpRequest(this, false, RetrofitManager.getRetrofitService(HomeService.class).postDeviceToken(deviceTokenRequest),
                new ResponseSubscriber<HttpResult>() {
                    @Override
                    public void onCompleteRequest() {

                    }

                    @Override
                    public boolean onErrorResponse(int errorCode, String errorMessage) {
                        return false;
                    }

                    @Override
                    public void onSuccessResponse(HttpResult httpResult) {
                    }
                });
    }

    private class MyFragmentPagerAdapter extends FragmentPagerAdapter {
        public MyFragmentPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // Positions are mapped through Pager, so the adapter follows the enum order and not
            // the order in which pages were put into the map.
            return mPages.get(Pager.getPagerFromPosition(position));
        }

        @Override
        public int getCount() {
            return mPages.size();
        }
    }


    /**
     * 请求悬浮窗权限
     */
    private void requestDrawOverlays() {
        // Overlay permission is only requested on API 23 (M) and above; on older versions this
        // does nothing.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return;
        }
        PermissionUtils.requestDrawOverlays(new PermissionUtils.SimpleCallback() {
            @Override
            public void onGranted() {

            }

            @Override
            public void onDenied() {
                // A denial shows a dialog whose button calls requestDrawOverlays again, so the
                // user is asked repeatedly until the permission is granted.
                showDrawOverlaysDialog();
            }
        });
    }

    /**
     * 显示申请悬浮窗的dialog
     */
    private void showDrawOverlaysDialog() {
        AppDialogUtil.showAppCommonDialog(this, "系统需要您的悬浮窗权限，否则无法正常使用", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                requestDrawOverlays();
            }
        });
    }


    /**
     * 初始化购物车数量
     */
    private void initShoppingCartNum() {
        // A logged-out user gets no request, so the badge keeps its current value.
        if (!AppUtil.isAppLogin()) {
            return;
        }
        RetrofitManager.doHttpRequest(this, false, RetrofitManager.getRetrofitService(ShoppingCartService.class).getShoppingCartCount(),
                new ResponseSubscriber<HttpResult<Integer>>() {
                    @Override
                    public void onSuccessResponse(HttpResult<Integer> httpResult) {
                        int num = httpResult.getData();
                        // The server count goes through changeTabCount, which clamps it, updates
                        // cartNum and the badge, and posts the cart refresh event.
                        changeTabCount(new ChangeTabCountObj(Pager.PAGE_SHOPPING_CART.getIndex(), num));//初始化购物车数量
                    }

                    @Override
                    public void onCompleteRequest() {

                    }

                    @Override
                    public boolean onErrorResponse(int errorCode, String errorMessage) {
                        return false;
                    }
                });


    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results for these codes are forwarded by hand to the fragments the pager shows, so a
        // new request code in either fragment needs its own branch here.
        if (requestCode == REQUEST_PERMISSION || requestCode == AddressChooseActivity.REQUEST_CODE_LIST || requestCode == AddressCreateActivity.REQUEST_CODE_ADDRESS_SEARCH) {
            ((IndexFragment) getShownPage(Pager.PAGE_INDEX.getIndex())).onActivityResult(requestCode, resultCode, data);
        }
             // Results for the cart fragment's address request go to the cart page, whichever tab
             // is showing.
             if (requestCode == ShoppingCartFragment.REQUEST_CODE_ADDRESS) {
            ((ShoppingCartFragment) getShownPage(Pager.PAGE_SHOPPING_CART.getIndex())).onActivityResult(requestCode, resultCode, data);
        }
                     if (requestCode == 3303) {
            ((ShoppingCartFragment) getShownPage(Pager.PAGE_SHOPPING_CART.getIndex())).onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * instantiateItem on a FragmentPagerAdapter returns the fragment already added for that
     * position, or creates and adds it if there is none; wrapping it in startUpdate and
     * finishUpdate commits any pending transaction before the fragment is used.
     */
    private Fragment getShownPage(int position) {
        fragmentAdapter.startUpdate(viewPager);
        Object page = fragmentAdapter.instantiateItem(viewPager, position);
        fragmentAdapter.finishUpdate(viewPager);
        return (Fragment) page;
    }

    @Subscriber(tag = "tag_switch_fragment")
    public void switchFragmentById(SwitchHomeFragmentObj switchHomeFragmentObj) {
        // Skips the event when the bound views are not available.
        if (bottomTabSegment != null&& viewPager != null) {
            // The event carries a Pager, and its index picks the tab; selecting the tab also moves
            // the pager through setupWithViewPager.
            bottomTabSegment.selectTab(switchHomeFragmentObj.getIndex().getIndex());
        }
    }

    /**
     * @param changeTabCountObj
     * 更改购物车角标数量
     */
    @Subscriber(tag = "tag_change_tab_count")
    public void changeTabCount(ChangeTabCountObj changeTabCountObj) {
        // Zero or negative counts reset cartNum to 0 and hide the badge; for example, subtracting
        // one from 0 gives -1, which is stored as 0.
        if (changeTabCountObj.getNumber() <= 0) {
            cartNum=0;
            bottomTabSegment.showSignCountView(this,changeTabCountObj.getIndex(),cartNum);
            bottomTabSegment.hideSignCountView(changeTabCountObj.getIndex());
        } else {
            cartNum=changeTabCountObj.getNumber();
            bottomTabSegment.showSignCountView(this,changeTabCountObj.getIndex(),cartNum);
        }
        // Every count change tells cart listeners to reload through "tag_shoppingcart_refresh".
        EventBus.getDefault().post(new Object(), "tag_shoppingcart_refresh");
    }

    /**
     * @param changeTabCountObj
     * 更改购物车角标数量加一
     */
    @Subscriber(tag = "tag_add_one_tab_count")
    public void addOneTabCount(ChangeTabCountObj changeTabCountObj) {
        // The incoming index is kept and the number is replaced by the incremented cartNum, so a
        // badge showing 2 becomes 3 whatever number the event carried.
        changeTabCountObj.setNumber(++cartNum);
        changeTabCount(changeTabCountObj);
        EventBus.getDefault().post(new Object(), "tag_shoppingcart_refresh");
    }

    /**
     * @param changeTabCountObj
     * 更改购物车角标数量减一
     */
    @Subscriber(tag = "tag_subtract_one_tab_count")
    public void subtractOneTabCount(ChangeTabCountObj changeTabCountObj) {
        // Decrements the shared count before applying it; for example 1 becomes 0 and the badge is
        // hidden.
        changeTabCountObj.setNumber(--cartNum);
        changeTabCount(changeTabCountObj);
        EventBus.getDefault().post(new Object(), "tag_shoppingcart_refresh");
    }

    /**
     * @param msg
     * 手动刷新购物车数量
     */
    @Subscriber(tag = "tag_refresh_sghoppingcart_num")
    public void refreshShopCartNum(Object msg) {
        // The message is ignored; each event triggers a fresh server fetch.
        initShoppingCartNum();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // When the home screen is brought back with a new intent, any open login or phone-auth
        // screens are closed.
        ActivityUtils.finishActivity(LoginActivity.class);
        ActivityUtils.finishActivity(PhoneAuthActivity.class);
    }

    public TextView getShoppingCartNumView() {
        // The cart tab was created as a MyTab, which is what makes this cast valid.
        return ((MyTab)bottomTabSegment.getTab(Pager.PAGE_SHOPPING_CART.getIndex())).getNumberView(this);
    }

    public int getCurrentIndex() {
        return currentIndex;
    }
    public int getCartNum() {
        return cartNum;
    }
     @Override
    protected void onDestroy() {
        super.onDestroy();

    }
 /**
  * Static, so the last press time outlives this instance for as long as the process lives.
  */
 private static long lastBackPressedTime = 0;

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only non-up events count, so one press is not counted twice by its down and up events.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() != KeyEvent.ACTION_UP) {
            //两秒内按两次取消
            if (lastBackPressedTime + 2000 > System.currentTimeMillis()) {
                SPUtils.getInstance("appinfo").put("latitude", "", true);
                SPUtils.getInstance("appinfo").put("longitude", "", true);
                SPUtils.getInstance("appinfo").put("city", "", true);
                SPUtils.getInstance("appinfo").put("address", "", true);
                SPUtils.getInstance("appinfo").put("addressName", "", true);
                this.finish();
            } else {
                ToastUtil.showShort(mActivity, "再按一次退出应用");
                lastBackPressedTime = System.currentTimeMillis();
            }
            // Back is always consumed here, so the base handling never runs for it.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean isCanBack() {
        // Returning false marks this screen as having no back navigation of its own.
        return false;
    }

    @Override
    protected boolean translucentFull() {
        // A full translucent window is why initView sizes a status-bar spacer by hand.
        return true;
    }

    @Override
    protected int getPrimaryColor() {
        return R.color.translucent;
    }
}
