/*
 * Runs the product search entry screen: a search box, tags for recent searches, tags for hot
 * searches, and a ranking banner. Recent searches are a newest-first list of at most ten keywords.
 * It is stored as a JSON string under "goodsSearchHistory" in the "appinfo" preferences and held
 * in memory in historyList, which initData loads. It is reloaded when the result screen returns
 * RESULT_OK. A search from the box or a hot tag first saves the keyword and then opens
 * GoodsSearchResultActivity for a result. A history tag only opens it. The hot list is fetched
 * once per initData, and its section shows only when the list is non-empty.
 */
package com.dalvotix.freshdelivery.ui.activity.search;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.SPUtils;
import com.company.basesdk.utils.ToastUtil;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton;
import com.qmuiteam.qmui.alpha.QMUIAlphaTextView;
import com.qmuiteam.qmui.layout.QMUILinearLayout;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.dalvotix.freshdelivery.R;
import com.dalvotix.freshdelivery.api.service.GoodsSearchService;
import com.dalvotix.freshdelivery.dao.normal.eventbusobj.RnNeedToActivityObj;
import com.dalvotix.freshdelivery.dao.response.goodssearch.GoodsSearchHistoryBean;
import com.dalvotix.freshdelivery.http.HttpResult;
import com.dalvotix.freshdelivery.http.ResponseSubscriber;
import com.dalvotix.freshdelivery.http.RetrofitManager;
import com.dalvotix.freshdelivery.ui.BaseAppActivity;
import com.dalvotix.freshdelivery.ui.activity.RnActivity;
import com.dalvotix.freshdelivery.ui.adapter.search.SearchGoodsHistoryAdapter;
import com.dalvotix.freshdelivery.ui.adapter.search.SearchGoodsHotAdapter;
import com.dalvotix.freshdelivery.util.AppDialogUtil;
import com.dalvotix.freshdelivery.util.AppUtil;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.simple.eventbus.EventBus;

/**
 * 商品搜索界面
 */
public class GoodsSearchActivity extends BaseAppActivity {

    /**
     * Maximum number of stored keywords; once the list holds ten, the oldest entry is dropped
     * before a new one goes in front.
     */
    public static final int CACHE_LIMIT_NUMBER = 10;
    /**
     * Marks returns from GoodsSearchResultActivity in onActivityResult.
     */
    public static final int REQUEST_CODE_SEARCH_RESULT = 999;
    @BindView(R.id.btnBack)
    QMUIAlphaImageButton btnBack;
    @BindView(R.id.etSearch)
    EditText etSearch;
    @BindView(R.id.btnClear)
    QMUIAlphaImageButton btnClear;
    @BindView(R.id.llSearch)
    QMUILinearLayout llSearch;
    @BindView(R.id.tvSearch)
    QMUIAlphaTextView tvSearch;
    @BindView(R.id.historyFlowLayout)
    TagFlowLayout historyFlowLayout;
    @BindView(R.id.tvClearHistory)
    QMUIAlphaTextView tvClearHistory;
    @BindView(R.id.llSearchHistory)
    LinearLayout llSearchHistory;

    @BindView(R.id.hotHistoryFlowLayout)
    TagFlowLayout hotFlowLayout;
    @BindView(R.id.ivRanking)
    ImageView ivRanking;
    @BindView(R.id.llHotSearchHistory)
    LinearLayout llHotSearch;
    // 缓存
    List<String> historyList = new ArrayList<>();
    /**
     * Each adapter is given these same list instances, so the code changes them in place with
     * clear and addAll, never by reassignment, and then notifies the adapter.
     */
    List<GoodsSearchHistoryBean> hotList = new ArrayList<>();
    private SearchGoodsHistoryAdapter mHistoryAdapter;
    private SearchGoodsHotAdapter mHotAdapter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Light status-bar mode draws dark icons, which suits this white screen with no top bar.
        QMUIStatusBarHelper.setStatusBarLightMode(this);
    }

    @Override
    protected boolean showTopBar() {
        // No shared top bar is shown because the layout carries its own search bar with a back
        // button.
        return false;
    }

    @Override
    public View getContentView(Bundle savedInstanceState) {
        return LayoutInflater.from(this).inflate(R.layout.activity_goods_search, null);
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        mTopBarSeparator.setVisibility(View.GONE);
        llSearch.setRadius(QMUIDisplayHelper.dp2px(this, 15));
        etSearch.addTextChangedListener(mTextWatcher);
        int screenWidth = (int) QMUIDisplayHelper.getScreenWidth(this);
        // The banner keeps a 375:120 width-to-height ratio; for example, a 1080 px wide screen
        // gives 1080 × 120 / 375 = 345.6, cut to 345 px.
        int height = (int) (screenWidth * 120 / 375f);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, height);
        ivRanking.setLayoutParams(layoutParams);
    }

    @Override
    protected int getPrimaryColor() {
        return R.color.colorWhite;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // 读取缓存
        loadCacheHistory();
        if (historyList.size() > 0) {
            llSearchHistory.setVisibility(View.VISIBLE);
        } else {
            llSearchHistory.setVisibility(View.GONE);
        }
        //适配历史
        mHistoryAdapter = new SearchGoodsHistoryAdapter(this, historyList);
        historyFlowLayout.setAdapter(mHistoryAdapter);
        historyFlowLayout.setOnTagClickListener((view, position, parent) -> {
            // A history tag starts the search without calling saveSearchKey, so the keyword keeps
            // its place in the list.
            startGoodsSearchResultActivity(historyList.get(position));
            return false;
        });
        //适配热销
        mHotAdapter = new SearchGoodsHotAdapter(this, hotList);
        hotFlowLayout.setAdapter(mHotAdapter);
        hotFlowLayout.setOnTagClickListener((view, position, parent) -> {
            GoodsSearchHistoryBean text = hotList.get(position);
            // A hot tag is saved first, so it shows up in history the next time history is
            // reloaded.
            saveSearchKey(text.getText());
            startGoodsSearchResultActivity(text.getText());
            return false;
        });
        etSearch.setFocusable(true);
        etSearch.setFocusableInTouchMode(true);
        // The search box takes focus right away, so the user can type at once.
        etSearch.requestFocus();
        llSearchHistory.setVisibility(historyList.size() > 0 ? View.VISIBLE : View.GONE);
        getHotSearch();
    }

    /**
     * 读取缓存的历史记录
     */
    private void loadCacheHistory() {
        //读取缓存
        String historyLists = SPUtils.getInstance("appinfo").getString("goodsSearchHistory", "");
        // A missing or empty stored value leaves historyList as it is.
        if (!TextUtils.isEmpty(historyLists)) {
            List<String> searchKeyList = new Gson().fromJson(historyLists, new TypeToken<List<String>>() {
            }.getType());
            // Parsing a null or empty list also leaves historyList unchanged. Otherwise it is
            // cleared and refilled in place, so the history adapter keeps pointing at the same
            // list.
            if (searchKeyList != null && searchKeyList.size() > 0) {
                historyList.clear();
                historyList.addAll(searchKeyList);
            }
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @OnClick({R.id.btnBack, R.id.tvSearch, R.id.btnClear, R.id.tvClearHistory, R.id.ivRanking})
    public void onClicks(View view) {
        // Taps that isFastClick flags as too quick are ignored for every button here.
        if (AppUtil.isFastClick())
            return;
        switch (view.getId()) {
            case R.id.btnBack:
                finish();
                break;
            case R.id.tvClearHistory:
                final GoodsSearchActivity activity = this;
                // After confirmation, the keywords are cleared from memory, from the tag views and
                // from storage. Storing "" makes loadCacheHistory skip parsing next time.
                AppDialogUtil.showAppCommonDialog(this, "是否清空历史搜索记录？", "清空", v -> {
                    activity.historyList.clear();
                    activity.historyFlowLayout.removeAllViews();
                    activity.llSearchHistory.setVisibility(View.GONE);
                    SPUtils.getInstance("appinfo").put("goodsSearchHistory", "");
                });
                break;
            case R.id.btnClear:
                etSearch.setText("");
                break;
            case R.id.tvSearch:
                // The keyword is trimmed, so input made only of spaces is rejected with a toast.
                String key = etSearch.getText().toString().trim();
                if (TextUtils.isEmpty(key)) {
                    ToastUtil.showShort(this, "搜索内容不能为空");
                    return;
                }
                saveSearchKey(key);
                startGoodsSearchResultActivity(key);
                break;
            case R.id.ivRanking: {
                // Opens the hot-sales ranking screen through events. It stores the module name
                // under "key_rn_module_name", posts the target RnActivity with a title parameter
                // on "tag_rn_to_activity", and posts the title as a sticky event. A sticky event
                // still reaches a subscriber that registers later.
                RnNeedToActivityObj busObj = new RnNeedToActivityObj();
                Map<String, String> params = new HashMap<>();
                params.put(RnActivity.TITLEKEY, "热销排行");
                SPUtils.getInstance("appinfo").put("key_rn_module_name", "RNHotSaleBoard");
                busObj.setGotoActivity(RnActivity.class);
                busObj.setStringValues(params);
                EventBus.getDefault().post(busObj, "tag_rn_to_activity");
                EventBus.getDefault().postSticky("热销排行", "tag_set_activity_title");
                break;
            }
            default:
                break;
        }
    }

    private void startGoodsSearchResultActivity(String key) {
        Intent intent = new Intent(this, GoodsSearchResultActivity.class);
        intent.putExtra("searchKeyWords", key);
        // Started for a result, so onActivityResult can reload history when the result screen
        // returns.
        startActivityForResult(intent, REQUEST_CODE_SEARCH_RESULT);
    }

    private void saveSearchKey(String key) {
        //加入已存在的缓存集合中,更新缓存
        if (historyList.contains(key)) {
            return;
        }
        // With ten entries, a new key removes the last (oldest) one and is inserted at index 0, so
        // the count stays at ten.
        if (historyList.size() >= CACHE_LIMIT_NUMBER) {
            historyList.remove(historyList.size() - 1);
        }
        historyList.add(0, key);
        // The whole list is serialized on each save and overwrites the stored string.
        String json = new Gson().toJson(historyList);
        SPUtils.getInstance("appinfo").put("goodsSearchHistory", json);
    }

    private void getHotSearch() {
        GoodsSearchService service = RetrofitManager.getRetrofitService(GoodsSearchService.class);
        RetrofitManager.doHttpRequest(this, false, service.getHotSearch(), new ResponseSubscriber<HttpResult<List<GoodsSearchHistoryBean>>>() {

            @Override
            public void onSuccessResponse(HttpResult<List<GoodsSearchHistoryBean>> result) {
                List<GoodsSearchHistoryBean> resultData = result.getData();
                // A null or empty response keeps any previous hot list.
                if (resultData != null && resultData.size() > 0) {
                    hotList.clear();
                    hotList.addAll(resultData);
                    mHotAdapter.notifyDataChanged();
                }
            }

            @Override
            public void onCompleteRequest() {
                // The hot section's visibility depends on the list's state after the request, so
                // it stays hidden until some hot keywords exist.
                llHotSearch.setVisibility(hotList.size() > 0 ? View.VISIBLE : View.GONE);
            }

            @Override
            public boolean onErrorResponse(int code, String message) {
                return false;
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK && requestCode == REQUEST_CODE_SEARCH_RESULT) {
            // History is re-read from storage and the tags are redrawn; the section is hidden
            // again if the list is empty.
            loadCacheHistory();
            mHistoryAdapter.notifyDataChanged();
            llSearchHistory.setVisibility(historyList.size() > 0 ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Shows the clear button only when the trimmed text is non-empty; for example, typing "  "
     * keeps it hidden.
     */
    private TextWatcher mTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            String key = s.toString().trim();
            if (!TextUtils.isEmpty(key)) {
                btnClear.setVisibility(View.VISIBLE);
            } else {
                btnClear.setVisibility(View.GONE);
            }
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };

}
