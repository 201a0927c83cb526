/*
 * Lets the user search addresses in a chosen city and pick one, and shows the stored search
 * history while the input is empty. Each text change stores the trimmed input in curInputStr and
 * calls updateUI. updateUI either puts the history adapter back on the RecyclerView, or switches
 * to the search adapter and sends a request. A reply is dropped unless its keyword still matches
 * curInputStr. A picked search hit is added to the history, kept as JSON under
 * "addressSearchHistory" in the "appinfo" preferences, and dealAddressChoose then either posts it
 * on the event bus or returns it as the activity result.
 */
package com.dalvotix.freshdelivery.ui.activity.address;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.SPUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.qmuiteam.qmui.alpha.QMUIAlphaTextView;
import com.qmuiteam.qmui.layout.QMUILinearLayout;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import com.dalvotix.freshdelivery.R;
import com.dalvotix.freshdelivery.api.service.AddressService;
import com.dalvotix.freshdelivery.dao.response.receiveaddress.AddressSearchBean;
import com.dalvotix.freshdelivery.http.HttpResult;
import com.dalvotix.freshdelivery.http.ResponseSubscriber;
import com.dalvotix.freshdelivery.http.RetrofitManager;
import com.dalvotix.freshdelivery.ui.BaseAppActivity;
import com.dalvotix.freshdelivery.ui.adapter.address.AddressSearchAdapter;
import com.dalvotix.freshdelivery.util.AppDialogUtil;
import com.dalvotix.freshdelivery.util.AppTextUtil;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.simple.eventbus.EventBus;

/**
 * <p>
 * 地址搜索界面
 */
public class AddressSearchActivity extends BaseAppActivity {
  /**
   * When true, a chosen address is posted to the home screen instead of being returned as a
   * result.
   */
  public static final String EXTRA_KEY_BACK_HOME = "clickBackHome";
  /**
   * Extra naming the city to search in; when it is absent or empty, the stored location city is
   * used.
   */
  public static final String EXTRA_CITY_SELECTED = "selectedCity";
  public static final String EXTRA_RESULT_VALUE = "resultValue";
  /**
   * Request code that onActivityResult matches to read the city returned by CityChooseActivity.
   */
  public static final int REQUEST_CODE_CITY_CHOOSE = 1002;
  /**
   * History cap: with 10 entries stored, saving an 11th first drops the entry at index 0, so the
   * list never grows past 10.
   */
  public static final int CACHE_LIMIT_NUMBER = 10;
  /**
   * Results of the latest search request; searchAdapter reads this same list, so it is cleared and
   * refilled in place rather than replaced.
   */
  List<AddressSearchBean> dataList = new ArrayList<>();
  /**
   * Search history, null until loadHistoryData runs and non-null after it; mAdapter holds this
   * same instance, so clearing it in place keeps the adapter in step.
   */
  List<AddressSearchBean> cacheList = null;
  @BindView(R.id.tvCity)
  QMUIAlphaTextView tvCity;
  @BindView(R.id.segLine)
  View segLine;
  @BindView(R.id.etSearch)
  EditText etSearch;
  @BindView(R.id.llSearch)
  QMUILinearLayout llSearch;
  @BindView(R.id.tvClearHistory)
  QMUIAlphaTextView tvClearHistory;
  @BindView(R.id.llSearchHistory)
  RelativeLayout llSearchHistory;
  @BindView(R.id.recyclerView)
  RecyclerView recyclerView;
  @BindView(R.id.llAddressEmpty)
  LinearLayout llAddressEmpty;

  private TextWatcher mTextWatcher = new TextWatcher() {
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
      // Trimmed so that input of only spaces counts as empty and shows the history instead of
      // searching.
      curInputStr = s.toString().trim();
      updateUI();
    }

    @Override
    public void afterTextChanged(Editable s) {

    }
  };

  private AddressSearchAdapter mAdapter;
  private AddressSearchAdapter searchAdapter;
  private String selectedCity;
  private String curInputStr;
  private boolean showCity;
  private boolean isClickBackHome;//从选择地址页点进搜索，保存主页地址的的逻辑不同

  @Override
  public View getContentView(Bundle savedInstanceState) {
    return LayoutInflater.from(this)
            .inflate(R.layout.activity_address_search, null);
  }

  @Override
  public void initView(@Nullable Bundle savedInstanceState) {
    mTopBarSeparator.setVisibility(View.GONE);
    etSearch.addTextChangedListener(mTextWatcher);
    llSearch.setRadius(QMUIDisplayHelper.dp2px(this, 15));
  }

  @Override
  protected int getPrimaryColor() {
    return 0;
  }

  @Override
  protected boolean showTopBar() {
    return false;
  }

  @Override
  public void initData(Bundle savedInstanceState) {
    selectedCity = getIntent().getStringExtra(EXTRA_CITY_SELECTED);
    isClickBackHome = getIntent().getBooleanExtra(EXTRA_KEY_BACK_HOME, false);
    if (TextUtils.isEmpty(selectedCity)) {
      // If this stored city is empty too, only the label falls back to the default city, while
      // selectedCity stays empty and is sent as it is.
      selectedCity = SPUtils.getInstance("appinfo").getString("locationCity");
    }
    tvCity.setText(AppTextUtil.firstNotEmpty(selectedCity, "上海市"));

    // Must run before the history adapter is built below, because that adapter is given cacheList,
    // which this call makes non-null.
    loadHistoryData();

    recyclerView.setLayoutManager(new LinearLayoutManager(this));
    mAdapter = new AddressSearchAdapter(this, cacheList);
    mAdapter.setOnItemClickListener((view, position) -> dealAddressChoose(cacheList.get(position)));
    recyclerView.setAdapter(mAdapter);

    searchAdapter = new AddressSearchAdapter(this, dataList);
    // A search hit is saved to history before it is handled; tapping a history entry does not save
    // it again.
    searchAdapter.setOnItemClickListener((view, position) -> {
      saveSearchAddress(dataList.get(position));
      dealAddressChoose(dataList.get(position));
    });
  }

  //选择地址处理
  private void dealAddressChoose(AddressSearchBean data) {
    // When opened from the address-choosing screen, that screen is closed too and the address goes
    // to subscribers of the "updateHomeAddress" tag; otherwise it goes back to the caller under
    // EXTRA_RESULT_VALUE.
    if (isClickBackHome) {
      ActivityUtils.finishActivity(AddressChooseActivity.class);
      EventBus.getDefault().post(data, "updateHomeAddress");
      finish();
    } else {
      Intent resultIntent = new Intent();
      resultIntent.putExtra(EXTRA_RESULT_VALUE, data);
      this.setResult(RESULT_OK, resultIntent);
      finish();
    }
  }

  @OnClick({R.id.btnBack, R.id.tvClearHistory, R.id.tvCity})
  public void onClicks(View view) {
    switch (view.getId()) {
      case R.id.btnBack:
        finish();
        break;
      case R.id.tvClearHistory:
        // Empties cacheList in place so mAdapter stays bound to the same list, and stores an empty
        // string, which loadHistoryData treats as no history.
        AppDialogUtil.showAppCommonDialog(this, "是否清空历史搜索记录？", "清空", dialog -> {
          cacheList.clear();
          mAdapter.notifyDataSetChanged();
          llSearchHistory.setVisibility(View.GONE);
          SPUtils.getInstance("appinfo").put("addressSearchHistory", "");
        });
        break;
      case R.id.tvCity:
        // The chosen city comes back through onActivityResult.
        startActivityForResult(new Intent(this, CityChooseActivity.class),
                REQUEST_CODE_CITY_CHOOSE);
        break;
      default:
        break;
    }
  }

  private void updateUI() {
    // Non-empty input hides the history and sends a request on every change; empty input restores
    // the history adapter and clears any empty-state view left from an earlier search.
    if (!TextUtils.isEmpty(curInputStr)) {
      llSearchHistory.setVisibility(View.GONE);
      searchAdapter.setKeyWord(curInputStr);
      recyclerView.setAdapter(searchAdapter);
      searchAddress();
    } else {
      recyclerView.setAdapter(mAdapter);
      recyclerView.setVisibility(View.VISIBLE);
      llAddressEmpty.setVisibility(View.GONE);
      // The history header shows only when at least one entry is stored.
      if (null != cacheList && cacheList.size() > 0) {
        llSearchHistory.setVisibility(View.VISIBLE);
      } else {
        llSearchHistory.setVisibility(View.GONE);
      }
    }
  }

  //搜地址
  private void searchAddress() {
    Map<String, String> parameter = new HashMap<>(2);
    parameter.put("cityName", selectedCity);
    parameter.put("keyWord", curInputStr);
    // Captures the keyword this request was sent with: if the user types "ab" then "abc", a reply
    // for "ab" that arrives later no longer equals curInputStr and is ignored.
    final String keyWord = curInputStr;

    RetrofitManager.doHttpRequest(this, false,
        RetrofitManager.getRetrofitService(AddressService.class).searchAddress(parameter),
        new ResponseSubscriber<HttpResult<List<AddressSearchBean>>>() {
          @Override
          public void onSuccessResponse(HttpResult<List<AddressSearchBean>> response) {
            if (!keyWord.equals(curInputStr)) {
              return;
            }
            dataList.clear();
            dataList.addAll(response.getData());
            searchAdapter.notifyDataSetChanged();
          }

          @Override
          public void onCompleteRequest() {
            // The empty-state check runs only for the current keyword, so a stale reply cannot
            // hide or show the list.
            if (keyWord.equals(curInputStr)) {
              checkDataEmpty();
            }
          }

          @Override
          public boolean onErrorResponse(int code, String msg) {
            return false;
          }
        });
  }

  /**
   * Shows the list when the latest results hold at least one entry, and otherwise shows the
   * empty-state view in its place.
   */
  private void checkDataEmpty() {
    if (dataList.size() > 0) {
      recyclerView.setVisibility(View.VISIBLE);
      llAddressEmpty.setVisibility(View.GONE);
    } else {
      recyclerView.setVisibility(View.GONE);
      llAddressEmpty.setVisibility(View.VISIBLE);
    }
  }

  //缓存搜索的地址
  private void saveSearchAddress(AddressSearchBean bean) {
    // The oldest entry is dropped at the cap and the new bean goes at the end, so history keeps
    // the order in which entries were picked; the whole list is written again as JSON each time.
    if (null != cacheList && cacheList.size() >= CACHE_LIMIT_NUMBER) {
      cacheList.remove(0);
    }
    cacheList.add(bean);
    String cityStr = new Gson().toJson(cacheList);
    SPUtils.getInstance("appinfo").put("addressSearchHistory", cityStr);
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    if (resultCode == RESULT_OK) {
      if (requestCode == REQUEST_CODE_CITY_CHOOSE) {
        String resultCity = data.getStringExtra(EXTRA_RESULT_VALUE);
        // Searches again only when the city really changed; updateUI then repeats the current
        // query for the new city, or just shows history if the input is empty.
        if (!selectedCity.equals(resultCity)) {
          selectedCity = resultCity;
          tvCity.setText(AppTextUtil.emptyIfNull(selectedCity));
          updateUI();
        }
      }
    }
  }

  private void loadHistoryData() {
    // The empty default means nothing is stored yet, so parsing is skipped and cacheList stays
    // null until the check below.
    String cityJson = SPUtils.getInstance("appinfo").getString("addressSearchHistory", "");
    if (!TextUtils.isEmpty(cityJson)) {
      Type type = new TypeToken<List<AddressSearchBean>>() {
      }.getType();
      cacheList = new Gson().fromJson(cityJson, type);
    }
    if (cacheList == null) {
      cacheList = new ArrayList<>();
      llSearchHistory.setVisibility(View.GONE);
    } else {
      llSearchHistory.setVisibility(View.VISIBLE);
    }
  }
}
