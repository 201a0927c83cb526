/*
 * Shows an indexed list of cities fetched from the server, headed by the stored location city and
 * recent picks, and returns the picked city name as the activity result. initData reads the recent
 * picks from the "historyCity" JSON in the "appinfo" preferences and hands them to the header
 * adapter. A header tap and a list tap both go through saveCity and then dealCityChoose, so the
 * pick is stored before the screen closes. The result key string matches the one
 * AddressSearchActivity reads.
 */
package com.dalvotix.freshdelivery.ui.activity.address;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import butterknife.BindView;

import com.blankj.utilcode.util.SPUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.dalvotix.freshdelivery.R;
import com.dalvotix.freshdelivery.api.service.AddressService;
import com.dalvotix.freshdelivery.dao.response.receiveaddress.CityBean;
import com.dalvotix.freshdelivery.http.HttpResult;
import com.dalvotix.freshdelivery.http.ResponseSubscriber;
import com.dalvotix.freshdelivery.http.RetrofitManager;
import com.dalvotix.freshdelivery.ui.BaseAppActivity;
import com.dalvotix.freshdelivery.ui.adapter.address.CityAdapter;
import com.dalvotix.freshdelivery.ui.adapter.address.CityHeaderAdapter;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import me.yokeyword.indexablerv.IndexableLayout;

public class CityChooseActivity extends BaseAppActivity {
    public static final String EXTRA_RESULT_VALUE = "resultValue";
    /**
     * At most 5 recent cities are kept; see saveCity.
     */
    public static final int CACHE_LIMIT_NUMBER = 5;
    @BindView(R.id.indexableLayout)
    IndexableLayout indexableLayout;
    private CityAdapter mCityAdapter;

    private List<CityBean> cityList = new ArrayList<>();
    /**
     * Shared with the header adapter through setHistoryList; after initData it is only changed in
     * place, never replaced.
     */
    private List<String> historyCityList;
    private String locationCity;


    @Override
    protected int getPrimaryColor() {
        return 0;
    }

    @Override
    protected View getContentView(Bundle savedInstanceState) {
        return LayoutInflater.from(this).inflate(R.layout.activity_city_choose, null);
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        mTopBar.setTitle("选择城市");
        indexableLayout.setLayoutManager(new LinearLayoutManager(this));
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        locationCity = SPUtils.getInstance("appinfo").getString("locationCity");
        String cityJson = SPUtils.getInstance("appinfo").getString("historyCity", "");
        // An empty string means no history, so Gson is skipped and the null check below supplies
        // an empty list.
        if (!TextUtils.isEmpty(cityJson)) {
            Type type = new TypeToken<List<String>>() {
            }.getType();
            historyCityList = new Gson().fromJson(cityJson, type);
        }
        if (historyCityList == null) {
            historyCityList = new ArrayList<>();
        }
        indexableLayout.setLayoutManager(new LinearLayoutManager(this));
        mCityAdapter = new CityAdapter(this);
        indexableLayout.setAdapter(mCityAdapter);
        indexableLayout.setOverlayStyle_Center();
        indexableLayout.setCompareMode(0);
        List<String> locationAndHot = new ArrayList<>();
        locationAndHot.add("");
        CityHeaderAdapter headerAdapter = new CityHeaderAdapter(this, "↑", null, locationAndHot);
        indexableLayout.addHeaderAdapter(headerAdapter);
        headerAdapter.setLocationCityStr(locationCity);
        headerAdapter.setHistoryList(historyCityList);
        // Header taps and list taps take the same path: record the city, then return it.
        headerAdapter.setCallBack(city -> {
            saveCity(city);
            dealCityChoose(city);
        });
        mCityAdapter.setOnItemContentClickListener((v, originalPosition, currentPosition, indexBean) -> {
            saveCity(indexBean.getName());
            dealCityChoose(indexBean.getName());
        });
        getCityList();
    }

    private void dealCityChoose(String city) {
        Intent data = new Intent();
        data.putExtra(EXTRA_RESULT_VALUE, city);
        this.setResult(RESULT_OK, data);
        finish();
    }


    private void getCityList() {
        // The fetched list replaces cityList and is handed to the adapter; the completion callback
        // does nothing.
        RetrofitManager.doHttpRequest(this, true, RetrofitManager.getRetrofitService(AddressService.class).getOperationCity(),
                new ResponseSubscriber<HttpResult<List<CityBean>>>() {
                    @Override
                    public void onSuccessResponse(HttpResult<List<CityBean>> response) {
                        cityList = response.getData();
                        mCityAdapter.setDatas(cityList);
                    }

                    @Override
                    public void onCompleteRequest() {

                    }

                    @Override
                    public boolean onErrorResponse(int code, String msg) {
                        return false;
                    }
                });
    }

    private void saveCity(String childCity) {
        // A city already in history is left where it is and nothing is written; for example, with
        // [A, B, C, D, E] stored, picking C changes nothing, while picking F removes A and saves
        // [B, C, D, E, F] as JSON.
        for (int i = 0; i < historyCityList.size(); i++) {
            //判断城市是否重复记录
            String sp = historyCityList.get(i);
            if (childCity.equals(sp)) {
                return;
            }
        }
        // 保存的城市达到上限时,删除第一个 add最后一个
        int maxSize = CACHE_LIMIT_NUMBER;
        if (historyCityList.size() >= maxSize) {
            historyCityList.remove(0);
        }
        historyCityList.add(childCity);
        String cityStr = new Gson().toJson(historyCityList);
        SPUtils.getInstance("appinfo").put("historyCity", cityStr);
    }
}
