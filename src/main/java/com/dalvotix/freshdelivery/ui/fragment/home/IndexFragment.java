/*
 * Runs the home tab. It asks for location permission, takes one location fix, sends the
 * coordinates to the server and, depending on the reply, shows either the store header with the
 * React Native home view or one of two failure panels. getLocationAndStoreInfo is the central
 * step: a GPS fix, an address returned from the chooser or search screen, and an address event all
 * end there. It saves the position and the first store before choosing a panel. Event-bus
 * subscribers and the visibility callback refresh the unread-message dot and respond to store or
 * address changes made in the cart. Location updates are removed after each result and again in
 * onDestroy.
 */
package com.dalvotix.freshdelivery.ui.fragment.home;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.blankj.utilcode.util.SPUtils;
import com.company.basesdk.ui.BaseLazyFragment;
import com.company.basesdk.utils.ImageUtil;
import com.company.basesdk.utils.LogUtils;
import com.facebook.react.ReactRootView;
import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton;
import com.qmuiteam.qmui.alpha.QMUIAlphaTextView;
import com.qmuiteam.qmui.layout.QMUIFrameLayout;
import com.qmuiteam.qmui.layout.QMUIRelativeLayout;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.tencent.map.geolocation.TencentLocation;
import com.tencent.map.geolocation.TencentLocationListener;
import com.tencent.map.geolocation.TencentLocationManager;
import com.tencent.map.geolocation.TencentLocationRequest;
import com.dalvotix.freshdelivery.R;
import com.dalvotix.freshdelivery.api.service.HomeService;
import com.dalvotix.freshdelivery.api.service.MessageService;
import com.dalvotix.freshdelivery.dao.request.home.LocationRequest;
import com.dalvotix.freshdelivery.dao.response.home.LocationAddressBean;
import com.dalvotix.freshdelivery.dao.response.home.LocationAndStoreInfoBean;
import com.dalvotix.freshdelivery.dao.response.home.StoreInfoBean;
import com.dalvotix.freshdelivery.dao.response.messagecenter.MessageUnreadResponse;
import com.dalvotix.freshdelivery.dao.response.receiveaddress.AddressSearchBean;
import com.dalvotix.freshdelivery.dao.response.receiveaddress.NearByAddressBean;
import com.dalvotix.freshdelivery.dao.response.receiveaddress.ReceiveAddressResponse;
import com.dalvotix.freshdelivery.http.HttpResult;
import com.dalvotix.freshdelivery.http.ResponseSubscriber;
import com.dalvotix.freshdelivery.http.RetrofitManager;
import com.dalvotix.freshdelivery.ui.activity.HomeActivity;
import com.dalvotix.freshdelivery.ui.activity.address.AddressChooseActivity;
import com.dalvotix.freshdelivery.ui.activity.address.AddressCreateActivity;
import com.dalvotix.freshdelivery.ui.activity.address.AddressSearchActivity;
import com.dalvotix.freshdelivery.ui.activity.login.LoginActivity;
import com.dalvotix.freshdelivery.ui.activity.messagecenter.MessageCenterActivity;
import com.dalvotix.freshdelivery.ui.activity.search.GoodsSearchActivity;
import com.dalvotix.freshdelivery.ui.activity.shoppingcart.CouponCenterActivity;
import com.dalvotix.freshdelivery.util.AppDialogUtil;
import com.dalvotix.freshdelivery.util.AppTextUtil;
import com.dalvotix.freshdelivery.util.AppUtil;
import com.dalvotix.freshdelivery.util.peng.PengUtils;

import java.io.Serializable;
import java.util.List;

import org.simple.eventbus.Subscriber;

/**
 * 首页：定位（或选择的地址）→ 查询门店。有门店时显示门店、地址和RN首页，
 * 否则显示定位失败或无门店配送的页面
 */
public class IndexFragment extends BaseLazyFragment implements TencentLocationListener {

    /**
     * These fields are filled by view binding. The failure layout has its own address text,
     * message entry and dot, matching those in the store header.
     */
    @BindView(R.id.statusBar)
    View statusBar;
    @BindView(R.id.rlStoreSearchLayout)
    RelativeLayout rlStoreSearchLayout;
    @BindView(R.id.llStoreLayout)
    LinearLayout layoutStore;
    @BindView(R.id.ivStoreLogo)
    ImageView ivStoreLogo;
    @BindView(R.id.tvAddress)
    QMUIAlphaTextView tvAddress;
    @BindView(R.id.rlMessage)
    QMUIRelativeLayout rlMessage;
    @BindView(R.id.ivMessage)
    ImageView ivMessage;
    @BindView(R.id.ivMessageDot)
    ImageView ivMessageDot;
    @BindView(R.id.flSearch)
    QMUIFrameLayout flSearch;
    @BindView(R.id.flFailLayout)
    FrameLayout flFailLayout;
    @BindView(R.id.tvAddressFail)
    TextView tvAddressFail;
    @BindView(R.id.rlMessageFail)
    QMUIRelativeLayout rlMessageFail;
    /**
     * getUnReadMsg keeps this in step with ivMessageDot, so the dot is right on whichever header
     * is visible.
     */
    @BindView(R.id.ivMessageDotFail)
    ImageView ivMessageDotFail;
    @BindView(R.id.btnTip)
    QMUIRoundButton btnLocationTip;
    @BindView(R.id.llLocationFail)
    LinearLayout llLocationFail;
    @BindView(R.id.btnToLocation)
    QMUIAlphaTextView btnToLocation;
    @BindView(R.id.llNoStore)
    LinearLayout llNoStore;
    @BindView(R.id.tvChangeAddress)
    QMUIAlphaTextView tvChangeAddress;
    @BindView(R.id.ivCoupon)
    QMUIAlphaImageButton ivCoupon;

    /**
     * Holds the ReactRootView borrowed from HomeActivity. The failure panels hide it rather than
     * remove it.
     */
    private FrameLayout flRNContainer;
    /**
     * Created on the first toLocation call. It stays null if permission was never granted, which
     * is why onDestroy checks it.
     */
    private TencentLocationManager mLocationManager;
    /**
     * 没有定位权限时，btnTip去系统设置开启权限；否则重新定位
     */
    private boolean noLocationPermission;

    public static IndexFragment getInstance() {
        return new IndexFragment();
    }

    @Override
    public void onFragmentVisibleChange(boolean isVisible, boolean isPrepared) {
        // Skipped for guests, so the dot keeps its earlier state. After login, becoming visible
        // refreshes it.
        if (isVisible && AppUtil.isAppLogin()) {
            getUnReadMsg();
        }
    }

    @Override
    public View getContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_index, container, false);
        // RN首页（RNHome）由HomeActivity的ReactInstanceManager启动
        flRNContainer = (FrameLayout) view.findViewById(R.id.flRNContainer);
        // The root view belongs to HomeActivity and may still sit in an earlier container, for
        // example one from a previous view of this fragment. An Android view can have only one
        // parent, so it is detached first; otherwise addView would throw.
        ReactRootView reactRootView = ((HomeActivity) getActivity()).getReactRootView();
        if (reactRootView.getParent() != null) {
            ((ViewGroup) reactRootView.getParent()).removeView(reactRootView);
        }
        flRNContainer.addView(reactRootView, new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        return view;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // HomeActivity在首页隐藏了自己的状态栏占位，由这里的占位代替
        statusBar.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                QMUIDisplayHelper.getStatusBarHeight(mContext)));
        // Placeholder text until a store result replaces it through showStore.
        tvAddress.setText("定位中...");
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Starts the whole flow: permission, then one fix, then the server lookup, then the panel.
        checkPermissionAndLocate();
    }

    /**
     * 有定位权限就定位，没有则显示定位失败页
     */
    private void checkPermissionAndLocate() {
        // Each call asks for both location permissions again. It is also reached from
        // btnToLocation and after returning from system settings.
        new RxPermissions(getActivity())
                .request(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
                .subscribe(granted -> {
                    // Stored before branching, so the btnTip case in onClicks acts on the result
                    // of the latest request.
                    noLocationPermission = !granted;
                    if (granted) {
                        toLocation();
                    } else {
                        showLocationFail();
                    }
                });
    }

    private void toLocation() {
        TencentLocationRequest request = TencentLocationRequest.create();
        request.setRequestLevel(3);
        mLocationManager = TencentLocationManager.getInstance(mContext);
        // This fragment is the listener, and onLocationChanged stops updates after the first
        // result, so each call yields at most one fix. A non-zero return is only logged; no
        // failure panel is shown for it.
        int result = mLocationManager.requestLocationUpdates(request, this);
        LogUtils.debugInfo("注册位置监听器" + (result == 0 ? "成功" : "失败") + "->" + result);
    }

    @Override
    public void onLocationChanged(TencentLocation tencentLocation, int error, String reason) {
        // 每次定位只处理一次结果
        mLocationManager.removeUpdates(this);
        // On success, the city and full address go into the appinfo store. locationCity is later
        // passed as the city to the address search and chooser screens.
        if (error == TencentLocation.ERROR_OK) {
            SPUtils.getInstance("appinfo").put("locationCity", tencentLocation.getCity());
            SPUtils.getInstance("appinfo").put("address", tencentLocation.getAddress());
            // Coordinates are sent as decimal strings with no address name, so the name the server
            // resolves for the spot is used.
            getLocationAndStoreInfo(tencentLocation.getLatitude() + "", tencentLocation.getLongitude() + "", null);
        } else {
            LogUtils.debugInfo("定位失败，错误码：" + error);
            showLocationFail();
        }
    }

    @Override
    public void onStatusUpdate(String name, int status, String desc) {
    }

    /**
     * 根据经纬度获取地址和门店；addressName为空时显示服务端解析的地址名
     */
    private void getLocationAndStoreInfo(String lat, String lng, String addressName) {
        LocationRequest request = new LocationRequest();
        request.setLat(lat);
        request.setLng(lng);
        // Called for GPS fixes, for chosen saved or nearby addresses and for searched addresses.
        // Whichever reply is handled last decides the visible panel.
        RetrofitManager.doHttpRequest(this, true, RetrofitManager.getRetrofitService(HomeService.class).getLocationAndStoreInfo(request),
                new ResponseSubscriber<HttpResult<LocationAndStoreInfoBean>>() {
                    @Override
                    public void onSuccessResponse(HttpResult<LocationAndStoreInfoBean> response) {
                        LocationAndStoreInfoBean data = response.getData();
                        // A reply without data is treated like a failed location.
                        if (data == null) {
                            showLocationFail();
                            return;
                        }
                        // Example: choosing a saved address passes that address's own name, which
                        // takes precedence over the server's. A GPS fix passes null, so the
                        // server's name from addressVO is used when present.
                        String name = addressName;
                        LocationAddressBean addressVO = data.getResLocationAddressVO();
                        if (addressVO != null) {
                            SPUtils.getInstance("appinfo").put("city", addressVO.getCity(), true);
                            if (name == null) {
                                name = addressVO.getName();
                            }
                        }
                        // 当前收货位置，供其他页面使用，退出应用时清空
                        SPUtils.getInstance("appinfo").put("latitude", lat, true);
                        SPUtils.getInstance("appinfo").put("longitude", lng, true);
                        SPUtils.getInstance("appinfo").put("addressName", AppTextUtil.emptyIfNull(name), true);

                        List<StoreInfoBean> stores = data.getResStoreInfoVOList();
                        // The first store's code, logo and type are saved before showStore, which
                        // reads the logo back through PengUtils.
                        if (stores != null && stores.size() > 0) {
                            // 只用最近的第一家门店
                            StoreInfoBean store = stores.get(0);
                            PengUtils.setShopCode(store.getCode());
                            PengUtils.setShopLogo(store.getLogoUrl());
                            PengUtils.setCategoryStoreTypeCode(store.getStoreType());
                            showStore();
                        } else {
                            showNoStore();
                        }
                    }

                    @Override
                    public void onCompleteRequest() {

                    }

                    @Override
                    public boolean onErrorResponse(int errorCode, String message) {
                        // Any request error shows the location-failure panel, even when the
                        // coordinates came from a chosen address.
                        showLocationFail();
                        return false;
                    }
                });
    }

    /**
     * 有门店：门店logo、地址、搜索和RN首页
     */
    private void showStore() {
        // Each show method sets the visibility of all five panels, so no part of a previous state
        // stays on screen.
        rlStoreSearchLayout.setVisibility(View.VISIBLE);
        flRNContainer.setVisibility(View.VISIBLE);
        flFailLayout.setVisibility(View.GONE);
        llLocationFail.setVisibility(View.GONE);
        llNoStore.setVisibility(View.GONE);
        // The address and logo are read back through PengUtils rather than from a reply. This lets
        // the changeStore event reuse this method after the cart switches store.
        tvAddress.setText(PengUtils.getAddressName());
        ImageUtil.loadImage(mContext, PengUtils.getShopLogo(), ivStoreLogo);
    }

    /**
     * 该地址没有门店配送
     */
    private void showNoStore() {
        // Shows the current address name on the failure header, so the user sees which address has
        // no store.
        showFailLayout(PengUtils.getAddressName());
        llNoStore.setVisibility(View.VISIBLE);
        llLocationFail.setVisibility(View.GONE);
    }

    private void showLocationFail() {
        showFailLayout("定位失败");
        llLocationFail.setVisibility(View.VISIBLE);
        llNoStore.setVisibility(View.GONE);
    }

    /**
     * Shared by both failure states. The caller then chooses which of the two inner panels is
     * visible.
     */
    private void showFailLayout(String address) {
        rlStoreSearchLayout.setVisibility(View.GONE);
        flRNContainer.setVisibility(View.GONE);
        flFailLayout.setVisibility(View.VISIBLE);
        tvAddressFail.setText(address);
    }

    public void onClicks(View view) {
        // Ignores rapid repeat taps before any navigation happens.
        if (AppUtil.isFastClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.tvAddress:
            case R.id.tvChangeAddress:
                startAddressChooseActivity();
                break;
            case R.id.btnToLocation:
                checkPermissionAndLocate();
                break;
            case R.id.tvAddressFail:
                // 定位失败时没有附近地址，直接搜索地址
                Intent searchIntent = new Intent(getActivity(), AddressSearchActivity.class);
                // Passes the last GPS city. Like the chooser, the screen is started on the
                // activity rather than the fragment, with its own request code.
                searchIntent.putExtra(AddressSearchActivity.EXTRA_CITY_SELECTED, SPUtils.getInstance("appinfo").getString("locationCity"));
                getActivity().startActivityForResult(searchIntent, AddressCreateActivity.REQUEST_CODE_ADDRESS_SEARCH);
                break;
            case R.id.rlMessage:
            case R.id.rlMessageFail:
                // Guests are sent to login instead of the message center. The coupon button
                // follows the same rule.
                startActivity(new Intent(mContext, AppUtil.isAppLogin() ? MessageCenterActivity.class : LoginActivity.class));
                break;
            case R.id.flSearch:
                startActivity(new Intent(mContext, GoodsSearchActivity.class));
                break;
            case R.id.btnTip:
                // If the last permission request was denied, this app's system settings page opens
                // so permission can be granted there. Otherwise location is retried directly
                // without asking for permission again.
                if (noLocationPermission) {
                    Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                            Uri.fromParts("package", mContext.getPackageName(), null));
                    getActivity().startActivityForResult(intent, HomeActivity.REQUEST_PERMISSION);
                } else {
                    toLocation();
                }
                break;
            case R.id.ivCoupon:
                startActivity(new Intent(mContext, AppUtil.isAppLogin() ? CouponCenterActivity.class : LoginActivity.class));
                break;
            default:
                break;
        }
    }

    /**
     * 结果由HomeActivity按请求码转回本页面
     */
    private void startAddressChooseActivity() {
        Intent intent = new Intent(getActivity(), AddressChooseActivity.class);
        // Passes the city, address name and coordinates currently in use, so the chooser can start
        // from that position.
        intent.putExtra(AddressChooseActivity.EXTRA_CITY, SPUtils.getInstance("appinfo").getString("locationCity"));
        intent.putExtra(AddressChooseActivity.EXTRA_ADDRESS_NAME, PengUtils.getAddressName());
        intent.putExtra(AddressChooseActivity.EXTRA_LATITUDE, PengUtils.getLocationLatitude());
        intent.putExtra(AddressChooseActivity.EXTRA_LONGITUDE, PengUtils.getLocationLongitude());
        getActivity().startActivityForResult(intent, AddressChooseActivity.REQUEST_CODE_LIST);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Checked before the result code, so returning from settings re-checks permission whatever
        // code comes back.
        if (requestCode == HomeActivity.REQUEST_PERMISSION) {
            // 从系统设置返回，重新检查权限
            checkPermissionAndLocate();
            return;
        }
        if (resultCode != Activity.RESULT_OK || data == null) {
            return;
        }
        // The chooser can return three result types. Each one ends in getLocationAndStoreInfo with
        // its own coordinates and name. A nearby or searched address without a location is
        // ignored.
        Serializable result = data.getSerializableExtra(AddressChooseActivity.EXTRA_RESULT_VALUE);
        if (result instanceof ReceiveAddressResponse) {
            // 常用收货地址
            ReceiveAddressResponse address = (ReceiveAddressResponse) result;
            getLocationAndStoreInfo(address.getLatitude(), address.getLongitude(), address.getAddressName());
        } else if (result instanceof NearByAddressBean) {
            NearByAddressBean address = (NearByAddressBean) result;
            if (address.getLocation() != null) {
                getLocationAndStoreInfo(address.getLocation().getLat(), address.getLocation().getLng(), address.getName());
            }
        } else if (result instanceof AddressSearchBean) {
            updateHomeAddress((AddressSearchBean) result);
        }
    }

    /**
     * 地址搜索页选中的地址
     */
    @Subscriber(tag = "updateHomeAddress")
    public void updateHomeAddress(AddressSearchBean address) {
        // Also reached through the "updateHomeAddress" event, so the search screen can update home
        // without an activity result.
        if (address.getLocation() != null) {
            getLocationAndStoreInfo(address.getLocation().getLat(), address.getLocation().getLng(), address.getName());
        }
    }

    /**
     * 购物车切换了门店
     */
    @Subscriber(tag = "tag_shopping_cart_change_stroe")
    public void changeStore(Object o) {
        // Store details were changed elsewhere; showStore redraws from PengUtils without a new
        // location request.
        showStore();
    }

    /**
     * 购物车的默认收货地址没有门店配送，提示重新选择地址
     */
    @Subscriber(tag = "tag_show_position_select_dialog")
    public void showPositionSelectDialog(Object o) {
        // The dialog's button opens the same address chooser as tapping the address.
        AppDialogUtil.showAppCommonDialog(getActivity(), "当前收货地址暂无门店配送，请重新选择地址", "选择地址",
                v -> startAddressChooseActivity());
    }

    @Subscriber(tag = "message_unread")
    public void unReadMsg(Object o) {
        // Guests have no messages to count, so the event is ignored until login.
        if (AppUtil.isAppLogin()) {
            getUnReadMsg();
        }
    }

    @Subscriber(tag = "loginSuccessCallBack")
    public void loginSuccessCallBack(Object o) {
        // Called right after login, so the unread dot is fetched without checking isAppLogin.
        getUnReadMsg();
    }

    /**
     * 未读消息红点
     */
    private void getUnReadMsg() {
        RetrofitManager.doHttpRequest(this, false, RetrofitManager.getRetrofitService(MessageService.class).getMessageUnreadCount(),
                new ResponseSubscriber<HttpResult<MessageUnreadResponse>>() {
                    @Override
                    public void onSuccessResponse(HttpResult<MessageUnreadResponse> response) {
                        MessageUnreadResponse data = response.getResult();
                        // Both dots get the same visibility, so the message entry matches in
                        // either header. A missing result hides them.
                        int visibility = data != null && data.getCount() > 0 ? View.VISIBLE : View.GONE;
                        ivMessageDot.setVisibility(visibility);
                        ivMessageDotFail.setVisibility(visibility);
                    }

                    @Override
                    public void onCompleteRequest() {

                    }

                    @Override
                    public boolean onErrorResponse(int errorCode, String message) {
                        return false;
                    }
                });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Null if location was never requested. Removing updates here also covers a fix that is
        // still pending when the fragment is destroyed.
        if (mLocationManager != null) {
            mLocationManager.removeUpdates(this);
        }
    }
}
