/*
 * Lets the user pick a delivery address from saved addresses, from addresses near a coordinate, or
 * from the current location read again through the Tencent location SDK. Saved addresses are
 * fetched only when logged in. The coordinate, city and address name start from intent extras. A
 * successful location fix or a returned search result replaces them and reloads both the
 * location/store info and the nearby list. Picking a saved address first makes it the default on
 * the server, while picking a nearby one returns it directly. Both end with result code -1
 * (RESULT_OK) and the chosen object in the result intent. Adding or editing opens
 * AddressCreateActivity for a result, and the saved list reloads when it reports RESULT_OK.
 */
package com.dalvotix.freshdelivery.ui.activity.address;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.SPUtils;
import com.company.basesdk.utils.LogUtils;
import com.company.basesdk.utils.ToastUtil;
import com.qmuiteam.qmui.alpha.QMUIAlphaTextView;
import com.qmuiteam.qmui.layout.QMUILinearLayout;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import com.tencent.map.geolocation.TencentLocation;
import com.tencent.map.geolocation.TencentLocationListener;
import com.tencent.map.geolocation.TencentLocationManager;
import com.tencent.map.geolocation.TencentLocationRequest;
import com.dalvotix.freshdelivery.R;
import com.dalvotix.freshdelivery.api.service.AddressService;
import com.dalvotix.freshdelivery.api.service.HomeService;
import com.dalvotix.freshdelivery.dao.request.home.LocationRequest;
import com.dalvotix.freshdelivery.dao.response.home.LocationAddressBean;
import com.dalvotix.freshdelivery.dao.response.home.LocationAndStoreInfoBean;
import com.dalvotix.freshdelivery.dao.response.home.StoreInfoBean;
import com.dalvotix.freshdelivery.dao.response.receiveaddress.AddressSearchBean;
import com.dalvotix.freshdelivery.dao.response.receiveaddress.NearByAddressBean;
import com.dalvotix.freshdelivery.dao.response.receiveaddress.ReceiveAddressResponse;
import com.dalvotix.freshdelivery.http.HttpResult;
import com.dalvotix.freshdelivery.http.ResponseSubscriber;
import com.dalvotix.freshdelivery.http.RetrofitManager;
import com.dalvotix.freshdelivery.ui.BaseAppActivity;
import com.dalvotix.freshdelivery.ui.activity.login.LoginActivity;
import com.dalvotix.freshdelivery.ui.adapter.address.AddressListAdapter;
import com.dalvotix.freshdelivery.ui.adapter.address.AddressNearbyAdapter;
import com.dalvotix.freshdelivery.util.AppTextUtil;
import com.dalvotix.freshdelivery.util.AppUtil;

import java.util.ArrayList;
import java.util.List;

public class AddressChooseActivity extends BaseAppActivity implements TencentLocationListener {

    @BindView(R.id.llLocation)
    LinearLayout llLocation;
    @BindView(R.id.tvLocation)
    QMUIAlphaTextView tvLocation;
    @BindView(R.id.tvLocationAddress)
    TextView tvLocationAddress;
    @BindView(R.id.llAddressSearch)
    QMUILinearLayout llAddressSearch;
    @BindView(R.id.tvAddressSearch)
    QMUIAlphaTextView tvDistribution;
    @BindView(R.id.tvNoDistributionHint)
    TextView tvNoDistributionHint;
    @BindView(R.id.llAddressReceive)
    LinearLayout llAddressReceive;
    @BindView(R.id.rvAddressReceive)
    RecyclerView rvAddressReceive;
    @BindView(R.id.tvAddressEmpty)
    TextView tvAddressEmpty;
    @BindView(R.id.llAddressNearby)
    LinearLayout llAddressNearby;
    @BindView(R.id.rvAddressNearby)
    RecyclerView rvAddressNearby;

    /**
     * Both lists are shared with their adapters, so each fetch refills them in place with clear
     * and addAll, then calls notifyDataSetChanged. Assigning a new list would leave the adapter
     * showing the old one.
     */
    List<ReceiveAddressResponse> receiveDataList = new ArrayList<>();
    List<NearByAddressBean> nearByDataList = new ArrayList<>();
    private AddressListAdapter receiveAdapter;
    private AddressNearbyAdapter nearbyAdapter;
    /**
     * Coordinates are kept as strings, the form in which they arrive as extras and are sent in
     * LocationRequest.
     */
    private String mLatitude;
    private String mLongitude;
    public static final String EXTRA_ADDRESS_NAME = "mAddressName";
    private String mAddressName;
    public static final String EXTRA_CITY = "city";
    private TencentLocationManager mLocationManager;
    private String mCity;
    public static final String EXTRA_LATITUDE = "latitude";
    public static final String EXTRA_LONGITUDE = "longitude";
    public static final String EXTRA_RESULT_VALUE = "resultValue";
    /**
     * Request code (999) for AddressCreateActivity; onActivityResult reloads saved addresses when
     * that screen returns RESULT_OK.
     */
    public static final int REQUEST_CODE_LIST = 0x3e7;

    @Override
    public View getContentView(Bundle savedInstanceState) {
        return LayoutInflater.from(this).inflate(R.layout.activity_address_choose, null);
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // Any of these extras may be missing and stay null. The address text then falls back to
        // empty through emptyIfNull, and null coordinates go unchanged into the first nearby
        // request.
        mCity = getIntent().getStringExtra(EXTRA_CITY);
        mAddressName = getIntent().getStringExtra(EXTRA_ADDRESS_NAME);
        mLatitude = getIntent().getStringExtra(EXTRA_LATITUDE);
        mLongitude = getIntent().getStringExtra(EXTRA_LONGITUDE);
        addRightTextView();
        llAddressSearch.setRadius(QMUIDisplayHelper.dp2px(this, 15));
        tvLocationAddress.setText(AppTextUtil.emptyIfNull(mAddressName));
        rvAddressReceive.setLayoutManager(new LinearLayoutManager(this));
        rvAddressNearby.setLayoutManager(new LinearLayoutManager(this));
        mTopBar.setTitle("选择地址");
        llLocation.setVisibility(View.VISIBLE);
    }

    private void addRightTextView() {
        QMUIAlphaTextView tvButton = new QMUIAlphaTextView(this);
        // The add button opens the create screen only for logged-in users; otherwise it opens
        // LoginActivity and nothing more.
        tvButton.setText("添加地址");
        tvButton.setTextColor(Color.parseColor("#333333"));
        tvButton.setTextSize(15);
        tvButton.setClickable(true);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.addRule(RelativeLayout.CENTER_VERTICAL);
        params.rightMargin = QMUIDisplayHelper.dp2px(this, 15);
        mTopBar.addRightView(tvButton, R.id.address_delete, params);
        tvButton.setOnClickListener(v -> {
            if (AppUtil.isAppLogin()) startAddressCreateActivity(null, true);
            else startActivity(new Intent(this, LoginActivity.class));
        });
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        receiveAdapter = new AddressListAdapter(this, receiveDataList, editClickListener);
        rvAddressReceive.setAdapter(receiveAdapter);
        // Tapping a saved address does not return it at once; setDefaultAddress first makes it the
        // default on the server.
        receiveAdapter.setOnItemClickListener((view, position) -> setDefaultAddress(receiveDataList.get(position)));
        nearbyAdapter = new AddressNearbyAdapter(this, nearByDataList, mNearByClickListener);
        rvAddressNearby.setAdapter(nearbyAdapter);
        // Logged-out users get no saved-address request, only the empty-state toggle. The nearby
        // list is fetched in both cases from the starting coordinates.
        if (AppUtil.isAppLogin()) {
            getAddressList();
        } else {
            checkAddressEmpty();
        }

        getAddressNearByList();
    }

    /**
     * Returns the address only after the server accepts it as the default; finish is called only
     * on success, so after an error the screen stays open.
     */
    private void setDefaultAddress(ReceiveAddressResponse addressBean) {
        RetrofitManager.doHttpRequest(this, true, RetrofitManager.getRetrofitService(AddressService.class)
        .changeOneReceiveAddressToDefaultById(addressBean.getId()), new ResponseSubscriber<HttpResult>() {
            @Override
            public void onSuccessResponse(HttpResult response) {
                Intent intent = new Intent();
                // "resultValue" is the same key as EXTRA_RESULT_VALUE, so callers read both kinds
                // of pick under one key. The object type differs: ReceiveAddressResponse here,
                // NearByAddressBean from the nearby list.
                intent.putExtra("resultValue", addressBean);
                setResult(-1, intent);
                finish();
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

    @OnClick({R.id.tvLocation, R.id.tvAddressSearch})
    public void onClicks(View view) {
        // Taps that AppUtil.isFastClick flags are ignored before any action runs.
        if (AppUtil.isFastClick()) return;
        switch (view.getId()) {
            case R.id.tvLocation:
                //重新定位
                toLocation();
                break;
            case R.id.tvAddressSearch:
                // The search screen is started with startActivity, not for a result. It gets the
                // current city, which may be null, and clickBackHome set to true.
                Intent intent = new Intent(this, AddressSearchActivity.class);
                intent.putExtra("selectedCity", mCity);
                intent.putExtra("clickBackHome", true);
                startActivity(intent);
                break;
            default:
                break;
        }
    }

    /**
     * 去定位
     */
    private void toLocation() {
        // The label keeps this text until onLocationChanged resets it.
        tvLocation.setText("定位中...");
        TencentLocationRequest request = TencentLocationRequest.create();
        request.setRequestLevel(3);
        mLocationManager = TencentLocationManager.getInstance(this);
        // This activity is the listener. A return value of 0 is logged as successful registration;
        // any other value is logged as a failure with its code.
        int requestLocationUpdates = mLocationManager.requestLocationUpdates(request, this);
        LogUtils.debugInfo("注册位置监听器" + (requestLocationUpdates == 0 ? "成功" : "失败") + "->" + requestLocationUpdates);
    }

    @Override
    public void onLocationChanged(TencentLocation tencentLocation, int i, String s) {
        // Updates are removed on the first callback, so each toLocation call yields one result,
        // success or failure.
        mLocationManager.removeUpdates(this);
        tvLocation.setText("重新定位");
        if (i == TencentLocation.ERROR_OK) {
            // Coordinates become strings by concatenation, for example 31.2304 becomes "31.2304",
            // to match the String fields sent in LocationRequest.
            mLatitude = tencentLocation.getLatitude() + "";
            mLongitude = tencentLocation.getLongitude() + "";
            mCity = tencentLocation.getCity();
            // The city and full address are also saved to the "appinfo" preferences under
            // locationCity and address, so they outlive this screen.
            SPUtils.getInstance("appinfo").put("locationCity", mCity);
            SPUtils.getInstance("appinfo").put("address", tencentLocation.getAddress());
            LogUtils.debugInfo("定位成功，纬度-经度" + mLatitude + "-" + mLongitude);
            getLocationAndStoreInfo(mLatitude, mLongitude);
            getAddressNearByList();
        } else {
            LogUtils.debugInfo("定位失败，错误码：" + i);
            // On failure the previous coordinates and city are kept, and the error code is shown
            // in a toast.
            ToastUtil.showShort(this, "定位失败，错误码：" + i);
        }
    }

    @Override
    public void onStatusUpdate(String s, int i, String s1) {
    }

    /**
     * 根据经纬度获取定位地址和附近门店
     *
     * @param lat
     * @param lng
     */
    private void getLocationAndStoreInfo(String lat, String lng) {
        LocationRequest request = new LocationRequest();
        request.setLat(lat);
        request.setLng(lng);
        // Asks the server for the location name and city at the coordinates, plus its stores. Here
        // the result only updates mCity, the header text and the no-delivery hint.
        RetrofitManager.doHttpRequest(this, false, RetrofitManager.getRetrofitService(HomeService.class).getLocationAndStoreInfo(request), new ResponseSubscriber<HttpResult<LocationAndStoreInfoBean>>() {
            @Override
            public void onSuccessResponse(HttpResult<LocationAndStoreInfoBean> response) {
                LocationAndStoreInfoBean data = response.getData();
                LocationAddressBean resLocationAddressVO = data.getResLocationAddressVO();
                // A missing location object leaves mCity and the shown name unchanged.
                if (null != resLocationAddressVO) {
                    mCity = resLocationAddressVO.getCity();
                    mAddressName = resLocationAddressVO.getName();
                    tvLocationAddress.setText(AppTextUtil.emptyIfNull(mAddressName));
                }
                List<StoreInfoBean> resStoreInfoVOList = data.getResStoreInfoVOList();
                // A null or empty store list shows the no-delivery hint; one or more stores hides
                // it.
                if (null != resStoreInfoVOList && resStoreInfoVOList.size() > 0) {
                    tvNoDistributionHint.setVisibility(View.GONE);
                } else {
                    tvNoDistributionHint.setVisibility(View.VISIBLE);
                }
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


    private void getAddressList() {
        RetrofitManager.doHttpRequest(this, false, RetrofitManager.getRetrofitService(AddressService.class).getAllReceiveAddress(), new ResponseSubscriber<HttpResult<List<ReceiveAddressResponse>>>() {
            @Override
            public void onSuccessResponse(HttpResult<List<ReceiveAddressResponse>> response) {
                List<ReceiveAddressResponse> data = response.getData();
                // A null payload keeps the current entries; the adapter is notified either way.
                if (null != data) {
                    receiveDataList.clear();
                    receiveDataList.addAll(data);
                }
                receiveAdapter.notifyDataSetChanged();
            }

            @Override
            public void onCompleteRequest() {
                checkAddressEmpty();
            }

            @Override
            public boolean onErrorResponse(int errorCode, String message) {
                return false;
            }
        });
    }

    /**
     * 检查我（常用地址）是否为空
     */
    private void checkAddressEmpty() {
        // Decides from the list size alone, so with no login or no saved addresses the list is
        // hidden and the empty text shown.
        if (receiveDataList.size() > 0) {
            rvAddressReceive.setVisibility(View.VISIBLE);
            tvAddressEmpty.setVisibility(View.GONE);
        } else {
            rvAddressReceive.setVisibility(View.GONE);
            tvAddressEmpty.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 获取附近地址
     */
    private void getAddressNearByList() {
        LocationRequest request = new LocationRequest();
        request.setLat(mLatitude);
        request.setLng(mLongitude);
        RetrofitManager.doHttpRequest(this, true, RetrofitManager.getRetrofitService(AddressService.class).getNearByAddress(request), new ResponseSubscriber<HttpResult<List<NearByAddressBean>>>() {
            @Override
            public void onSuccessResponse(HttpResult<List<NearByAddressBean>> response) {
                List<NearByAddressBean> data = response.getData();
                // Same refill pattern as the saved list: a null payload keeps the previous nearby
                // entries.
                if (null != data) {
                    nearByDataList.clear();
                    nearByDataList.addAll(data);
                }
                nearbyAdapter.notifyDataSetChanged();
            }

            @Override
            public void onCompleteRequest() {
                checkAddressNearbyEmpty();
            }

            @Override
            public boolean onErrorResponse(int errorCode, String message) {
                return false;
            }
        });
    }

    /**
     * 检查附近地址是否为空
     */
    private void checkAddressNearbyEmpty() {
        // Unlike the saved list, an empty nearby list hides the whole llAddressNearby section
        // instead of showing an empty message.
        if (nearByDataList.size() > 0) {
            llAddressNearby.setVisibility(View.VISIBLE);
        } else {
            llAddressNearby.setVisibility(View.GONE);
        }
    }

    private void startAddressCreateActivity(ReceiveAddressResponse data, boolean isAdd) {
        Intent intent = new Intent(this, AddressCreateActivity.class);
        // addressId is sent only when editing; optionType is 1 for add and 2 for edit.
        if (null != data) {
            intent.putExtra("addressId", data.getId());
        }
        intent.putExtra("optionType", isAdd ? 1 : 2);
        startActivityForResult(intent, REQUEST_CODE_LIST);
    }

    private View.OnClickListener editClickListener = v -> {
        if (AppUtil.isFastClick()) return;

        // The clicked view's tag must hold the ReceiveAddressResponse for its row, or this cast
        // fails.
        ReceiveAddressResponse addressBean = (ReceiveAddressResponse) v.getTag();
        startAddressCreateActivity(addressBean, false);
    };

    private View.OnClickListener mNearByClickListener = (View v) -> {
        // A nearby pick makes no server call and returns the bean directly with RESULT_OK (-1).
        NearByAddressBean resultValue = (NearByAddressBean) v.getTag();
        Intent intent = new Intent();
        intent.putExtra(EXTRA_RESULT_VALUE, resultValue);
        setResult(-1, intent);
        finish();
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result other than RESULT_OK is ignored, including a cancelled create or edit.
        if (RESULT_OK == resultCode) {
            if (requestCode == REQUEST_CODE_LIST) {
                getAddressList();
            } else if (requestCode == AddressCreateActivity.REQUEST_CODE_ADDRESS_SEARCH) {
                // Expects an AddressSearchBean under "resultValue". If the bean has no location,
                // the previous coordinates are kept and reused for both requests below.
                AddressSearchBean addressBean = (AddressSearchBean) data.getSerializableExtra("resultValue");
                if (null != addressBean) {
                    AddressSearchBean.LocationBean location = addressBean.getLocation();
                    mAddressName = addressBean.getName();
                    if (null != location) {
                        mLatitude = location.getLat();
                        mLongitude = location.getLng();
                    }
                    // If this request succeeds, the server's name overwrites the mAddressName set
                    // above; the header text is updated only there.
                    getLocationAndStoreInfo(mLatitude, mLongitude);
                    getAddressNearByList();
                }
            }
        }
    }

    @Override
    protected void onDestroy() {
        // Location updates are removed before super.onDestroy so that a fix still in flight does
        // not call back into a destroyed screen. The manager is null if toLocation never ran.
        if (null != mLocationManager) {
            mLocationManager.removeUpdates(this);
        }
        super.onDestroy();
    }

    @Override
    protected int getPrimaryColor() {
        return 0;
    }
}
