/*
 * Shows goods search results for a keyword passed in the launching intent, with pull-to-refresh,
 * paging, an in-stock filter, a price sort toggle and per-item cart plus and minus controls.
 * initData reads the keyword, store code and location, loads saved search history, binds the
 * adapter, then starts the first search and the cart-total request. The fields searchKeyWords,
 * searchPage, isRefresh, hasMore, inventoryType, orderBy and orderType are shared state that every
 * getSearchGoodList call reads, so each click handler updates them before reloading. Cart changes
 * from the adapter callback go through requestChangeCartNumber, which on success updates the item,
 * refetches cart totals and posts an EventBus tab-count event.
 */
package com.dalvotix.freshdelivery.ui.activity.search;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.SPUtils;
import com.company.basesdk.utils.ToastUtil;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton;
import com.qmuiteam.qmui.alpha.QMUIAlphaTextView;
import com.qmuiteam.qmui.layout.QMUILinearLayout;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.dalvotix.freshdelivery.R;
import com.dalvotix.freshdelivery.api.service.GoodsSearchService;
import com.dalvotix.freshdelivery.dao.normal.RemarkDialogData;
import com.dalvotix.freshdelivery.dao.normal.eventbusobj.ChangeTabCountObj;
import com.dalvotix.freshdelivery.dao.normal.eventbusobj.SwitchHomeFragmentObj;
import com.dalvotix.freshdelivery.dao.request.shoppingcart.ChangeCartNumRequest;
import com.dalvotix.freshdelivery.dao.request.shoppingcart.NumberAmountRequest;
import com.dalvotix.freshdelivery.dao.response.PageResultBean;
import com.dalvotix.freshdelivery.dao.response.goodssearch.GoodsSearchBean;
import com.dalvotix.freshdelivery.dao.response.shoppingcart.ChangeCartNumResultBean;
import com.dalvotix.freshdelivery.dao.response.shoppingcart.NumberAmountBean;
import com.dalvotix.freshdelivery.http.HttpResult;
import com.dalvotix.freshdelivery.http.ResponseSubscriber;
import com.dalvotix.freshdelivery.http.RetrofitManager;
import com.dalvotix.freshdelivery.ui.BaseAppActivity;
import com.dalvotix.freshdelivery.ui.activity.HomeActivity;
import com.dalvotix.freshdelivery.ui.activity.login.LoginActivity;
import com.dalvotix.freshdelivery.ui.activity.product.ProductDetailActivity;
import com.dalvotix.freshdelivery.ui.adapter.search.SearchGoodsAdapter;
import com.dalvotix.freshdelivery.util.AppDialogUtil;
import com.dalvotix.freshdelivery.util.AppTextUtil;
import com.dalvotix.freshdelivery.util.AppUtil;
import com.dalvotix.freshdelivery.util.peng.PengUtils;
import com.dalvotix.freshdelivery.widget.ProductRemarkDialog830;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.simple.eventbus.EventBus;

/**
 * 搜索结果
 */
public class GoodsSearchResultActivity extends BaseAppActivity implements OnRefreshListener, OnLoadMoreListener {

    @BindView(R.id.btnBack)
    QMUIAlphaImageButton btnBack;
    @BindView(R.id.llSearchOption)
    LinearLayout llSearchOption;
    @BindView(R.id.llSearchNoData)
    LinearLayout llSearchNoData;
    @BindView(R.id.tvHaveGoods)
    TextView tvHaveGoods;
    @BindView(R.id.tvPrice)
    TextView tvPrice;
    @BindView(R.id.rvSearchResult)
    RecyclerView rvSearchResult;
    @BindView(R.id.srLayoutSearch)
    SmartRefreshLayout srLayoutSearch;
    @BindView(R.id.btnClear)
    QMUIAlphaImageButton btnClear;
    @BindView(R.id.etSearch)
    EditText etSearch;
    @BindView(R.id.tvSearch)
    TextView tvSearch;
    @BindView(R.id.llSearch)
    QMUILinearLayout llSearch;
    @BindView(R.id.tvTotalMoney)
    TextView tvTotalMoney;
    @BindView(R.id.tvGoCart)
    QMUIAlphaTextView tvGoCart;
    @BindView(R.id.tvCartNumber)
    QMUIRoundButton tvCartNumber;

    /**
     * Intent extra key holding the initial keyword; initData reads it and the value may be absent.
     */
    public static final String EXTRA_SEARCH_KEY = "searchKeyWords";
    
    /**
     * Kept equal to the trimmed field text by mTextWatcher, so filter, sort and refresh searches
     * use whatever is currently typed, even if it was never submitted.
     */
    private String searchKeyWords;

    private String storeCode;

    /**
     * Backing list passed to the adapter; it is cleared and appended in place so the adapter
     * always sees the same instance.
     */
    List<GoodsSearchBean> searchList = new ArrayList<>();

    SearchGoodsAdapter mSearchAdapter;

    /**
     * One-based page to request next; it advances only after a full page arrives.
     */
    private int searchPage = 1;
    /**
     * Sent as the page size and also used as the threshold that decides whether more pages exist.
     */
    private int pageNumber = 20;
    /**
     * When true, the next successful search clears searchList before appending, so results replace
     * rather than extend the list.
     */
    private boolean isRefresh;
    private boolean hasMore;
    /**
     * Saved keywords, most recent first, capped at CACHE_LIMIT_NUMBER and persisted as JSON.
     */
    List<String> historyList = new ArrayList<>();
    public static final int CACHE_LIMIT_NUMBER = 10;

    /**
     * Empty orderBy and orderType mean no sort parameters are sent; setPriceTVStatus cycles them.
     */
    private String orderBy;
    private String orderType;
    private int inventoryType = 0;  // 有货筛选 0 关闭 1 开启

    @Override
    protected int getPrimaryColor() {
        return 0;
    }

    @Override
    public View getContentView(Bundle savedInstanceState) {
        return LayoutInflater.from(this).inflate(R.layout.activity_goods_search_result, null);
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // The layout supplies its own back button and search box, so the base activity's top bar
        // and separator are hidden.
        mTopBar.setVisibility(View.GONE);
        mTopBarSeparator.setVisibility(View.GONE);

        llSearch.setRadius(QMUIDisplayHelper.dp2px(this, 15));

        // This activity handles both gestures; checkSearchResult ends whichever indicator is
        // running.
        srLayoutSearch.setOnRefreshListener(this);
        srLayoutSearch.setOnLoadMoreListener(this);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Store code and coordinates come from the appinfo preferences and feed both the search
        // and the cart-total requests.
        searchKeyWords = getIntent().getStringExtra(EXTRA_SEARCH_KEY);
        storeCode = SPUtils.getInstance("appinfo").getString("storeCode");
        mLatitude = SPUtils.getInstance("appinfo").getString("latitude", "");
        mLongitude = SPUtils.getInstance("appinfo").getString("longitude", "");
        loadCacheHistory();
        // The watcher is attached before setText so that setting the initial keyword fires
        // onTextChanged, which trims the keyword and shows or hides the clear button.
        etSearch.addTextChangedListener(mTextWatcher);
        // emptyIfNull keeps setText from receiving a null keyword when the extra is missing.
        etSearch.setText(AppTextUtil.emptyIfNull(searchKeyWords));
        rvSearchResult.setLayoutManager(new LinearLayoutManager(this));
        mSearchAdapter = new SearchGoodsAdapter(this, searchList);
        rvSearchResult.setAdapter(mSearchAdapter);
        mSearchAdapter.setCallBack(callBack);
        // First search runs with isRefresh false and page 1; the list is still empty, so nothing
        // needs clearing.
        getSearchGoodList();
        getTotalNumberAmount();
    }

    @OnClick({R.id.btnBack, R.id.btnClear, R.id.tvSearch, R.id.tvHaveGoods, R.id.tvPrice, R.id.tvGoCart})
    public void onClicks(View v) {
        // A click is dropped when AppUtil.isFastClick() returns true; the cart callbacks use the
        // same check.
        if(AppUtil.isFastClick()){
            return;
        }
        switch (v.getId()) {
            case R.id.btnBack:
                // RESULT_OK is returned to the caller on back.
                setResult(Activity.RESULT_OK);
                finish();
                finish();
                break;
            case R.id.btnClear:
                // Clearing only empties the field; the watcher hides the clear button and the
                // shown results stay until the next search.
                searchKeyWords = "";
                etSearch.setText(searchKeyWords);
                break;
            case R.id.tvSearch:
                searchKeyWords = etSearch.getText().toString().trim();
                // An empty trimmed keyword shows a toast and sends no request.
                if (TextUtils.isEmpty(searchKeyWords)) {
                    ToastUtil.showShort(this, "请输入搜索内容");
                    return;
                }
                // A submitted search restarts at page 1 and replaces the list on success.
                searchPage = 1;
                isRefresh = true;
                getSearchGoodList();
                // History is saved when the search is submitted, before the request returns.
                saveSearchKey(searchKeyWords);
                break;
            case R.id.tvHaveGoods:
                // Filter and sort buttons first change their state and then reload from page 1
                // with the new parameters.
                setHaveGoodsTVStatus();
                refreshData();
                break;
            case R.id.tvPrice:
                setPriceTVStatus();
                refreshData();
                break;
            case R.id.tvGoCart:
                // Opening the cart requires login; otherwise LoginActivity is started and this
                // screen stays open.
                if(!AppUtil.isAppLogin()){
                    startActivity(new Intent(this, LoginActivity.class));
                    return;
                }
                // Closes the search input screen, asks the home screen over EventBus to switch to
                // its shopping-cart page, then finishes this screen.
                ActivityUtils.finishActivity(GoodsSearchActivity.class);
                EventBus.getDefault().post(new SwitchHomeFragmentObj(HomeActivity.Pager.PAGE_SHOPPING_CART),"tag_switch_fragment");
                finish();
                break;
        }
    }

    private void setHaveGoodsTVStatus() {
        // Toggles between 0 and 1; the value is sent as inventoryType on the next search.
        if (inventoryType == 0) {
            inventoryType = 1;
        } else {
            inventoryType = 0;
        }
        Drawable rightSelectIcon = getResources().getDrawable(inventoryType == 0 ? R.mipmap.search_goods_have_unselect : R.mipmap.search_goods_have_select);
        tvHaveGoods.setTextColor(Color.parseColor(inventoryType == 0 ? "#666666" : "#FF3914"));
        // getCompoundDrawables returns left, top, right and bottom in that order, so only the
        // right icon is replaced and the others are kept.
        tvHaveGoods.setCompoundDrawablesWithIntrinsicBounds(tvHaveGoods.getCompoundDrawables()[0], tvHaveGoods.getCompoundDrawables()[1], rightSelectIcon, tvHaveGoods.getCompoundDrawables()[3]);
        tvHaveGoods.setTypeface(inventoryType == 0 ? Typeface.defaultFromStyle(Typeface.NORMAL) : Typeface.defaultFromStyle(Typeface.BOLD));
    }

    private void setPriceTVStatus() {
        // Each tap cycles none, then ASC, then DESC, then none; for example, starting empty the
        // first tap sets price ASC and the third tap clears both fields.
        if (TextUtils.isEmpty(orderType)) {
            orderBy = "price";
            orderType = "ASC";
            tvPrice.setTextColor(Color.parseColor("#FF3914"));
            tvPrice.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        } else if (orderType.equals("ASC")) {
            orderBy = "price";
            orderType = "DESC";
            tvPrice.setTextColor(Color.parseColor("#FF3914"));
            tvPrice.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        } else {
            orderType = "";
            orderBy = "";
            tvPrice.setTextColor(Color.parseColor("#666666"));
            tvPrice.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        }
        // The icon is chosen from the state just set: unselected when empty, up for ASC, down for
        // DESC.
        int iconId = TextUtils.isEmpty(orderType) ? R.mipmap.search_price_unselect : orderType.equals("ASC") ? R.mipmap.search_price_up : R.mipmap.search_price_down;
        Drawable rightSelectIcon = getResources().getDrawable(iconId);
        tvPrice.setCompoundDrawablesWithIntrinsicBounds(tvPrice.getCompoundDrawables()[0], tvPrice.getCompoundDrawables()[1], rightSelectIcon, tvPrice.getCompoundDrawables()[3]);
    }

    private TextWatcher mTextWatcher = new TextWatcher() {

        @Override
        public void afterTextChanged(Editable s) {
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Runs on every edit, including setText calls, so searchKeyWords never holds untrimmed
            // or stale text.
            searchKeyWords = s.toString().trim();
            if (!TextUtils.isEmpty(searchKeyWords)) {
                btnClear.setVisibility(View.VISIBLE);
            } else {
                btnClear.setVisibility(View.GONE);
            }
        }
    };

    /**
     * 加载本地search history
     */
    private void loadCacheHistory() {
        // History is stored as a JSON string array under goodsSearchHistory.
        String searchHistoryJson = SPUtils.getInstance("appinfo").getString("goodsSearchHistory", "");
        if (!TextUtils.isEmpty(searchHistoryJson)) {
            List<String> cacheList = new Gson().fromJson(searchHistoryJson,
                    new TypeToken<List<String>>() {
                    }.getType());
            // The in-memory list is replaced only when the parsed list is non-null and non-empty.
            if (cacheList != null && cacheList.size() > 0) {
                historyList.clear();
                historyList.addAll(cacheList);
            }
        }
    }

    /**
     * @param searchKeyWords
     * 保存search history
     */
    private void saveSearchKey(String searchKeyWords) {
        // A keyword already present returns early; it is neither moved to the front nor written
        // again.
        if (historyList.contains(searchKeyWords)) {
            return;
        }
        // At the limit the oldest entry, at the end, is dropped first; with 10 entries, index 9 is
        // removed and the new keyword goes to index 0, leaving 10.
        if (historyList.size() >= CACHE_LIMIT_NUMBER) {
            historyList.remove(historyList.size() - 1);
        }
        historyList.add(0, searchKeyWords);
        // The whole list is written back each time a new keyword is added.
        String searchHistoryJson = new Gson().toJson(historyList);
        SPUtils.getInstance("appinfo").put("goodsSearchHistory", searchHistoryJson);
    }

    /**
     * 根据关键字搜索商品
     */
    private void getSearchGoodList() {
        // All parameters are sent as strings, so the numbers are concatenated with an empty
        // string.
        Map<String, String> requestBody = new HashMap<>();
        requestBody.put("inventoryType", inventoryType + "");
        requestBody.put("keywords", searchKeyWords);
        requestBody.put("page", searchPage + "");
        requestBody.put("size", pageNumber + "");
        requestBody.put("storeCode", storeCode);
        // Sort parameters are added only when both are set; after the third price tap neither is
        // sent.
        if (!TextUtils.isEmpty(orderBy) && !TextUtils.isEmpty(orderType)) {
            requestBody.put("orderBy", orderBy);
            requestBody.put("orderType", orderType);
        }
        RetrofitManager.doHttpRequest(this, true, RetrofitManager.getRetrofitService(GoodsSearchService.class).getGoodsSearch(requestBody), new ResponseSubscriber<HttpResult<PageResultBean<GoodsSearchBean>>>() {
            @Override
            public void onSuccessResponse(HttpResult<PageResultBean<GoodsSearchBean>> response) {
                List<GoodsSearchBean> result = response.getPage().getResult();
                // Only refreshes clear the list; load-more responses append to it.
                if (isRefresh) {
                    searchList.clear();
                }
                // With size 20, a page of 20 items sets hasMore, moves searchPage from 1 to 2 and
                // keeps load-more on; a page of 13 turns load-more off and leaves searchPage
                // unchanged.
                hasMore = result.size() >= pageNumber;
                if (hasMore) {
                    searchPage = searchPage + 1;
                    srLayoutSearch.setEnableLoadMore(true);
                } else {
                    srLayoutSearch.setEnableLoadMore(false);
                }
                searchList.addAll(result);
                mSearchAdapter.notifyDataSetChanged();
            }

            @Override
            public void onCompleteRequest() {
                // checkSearchResult runs when the request completes, switching between the list
                // and the no-data view and stopping the indicators.
                checkSearchResult();
            }

            @Override
            public boolean onErrorResponse(int errorCode, String desc) {
                return false;
            }
        });
    }

    private void checkSearchResult(){
        // An empty list hides the refresh layout and shows llSearchNoData instead.
        if (searchList.size() > 0) {
            srLayoutSearch.setVisibility(View.VISIBLE);
            llSearchNoData.setVisibility(View.GONE);
        } else {
            srLayoutSearch.setVisibility(View.GONE);
            llSearchNoData.setVisibility(View.VISIBLE);
        }

        // Both finish calls are made so whichever indicator started this request is stopped.
        srLayoutSearch.finishRefresh();
        srLayoutSearch.finishLoadMore();
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // Load-more appends, so isRefresh is cleared; no request is made when the last page was
        // short.
        isRefresh = false;
        if (hasMore) {
            getSearchGoodList();
        }
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        refreshData();
    }

    /**
     * Shared by pull-to-refresh, the filter and the sort: it resets to page 1 and replaces the
     * list on success.
     */
    private void refreshData() {
        isRefresh = true;
        searchPage = 1;
        getSearchGoodList();
    }

    /**
     * Read from appinfo in initData with an empty default and sent with the cart-total request.
     */
    private String mLatitude = "";
    private String mLongitude = "";

    /**
     * 获取购物车商品的总件数和总金额
     */
    private void getTotalNumberAmount() {
        // Logged-out users get no request, so the cart badge and total keep their layout values.
        if (!AppUtil.isAppLogin()) {
            return;
        }
        NumberAmountRequest body = new NumberAmountRequest();
        body.setLatitude(mLatitude);
        body.setLongitude(mLongitude);
        body.setShopCode(storeCode);
        RetrofitManager.doHttpRequest(this, false, RetrofitManager.getRetrofitService(GoodsSearchService.class).getTotalNumberAmount(body), new ResponseSubscriber<HttpResult<NumberAmountBean>>() {
            @Override
            public void onSuccessResponse(HttpResult<NumberAmountBean> response) {
                NumberAmountBean numberAmountBean = response.getData();
                setNumberAndAmount(numberAmountBean);
            }

            @Override
            public void onCompleteRequest() {
            }

            @Override
            public boolean onErrorResponse(int errorCode, String desc) {
                return false;
            }
        });
    }

    private void setNumberAndAmount(NumberAmountBean numberAmountBean) {
        // A null body leaves the badge and total unchanged.
        if (numberAmountBean != null) {
            int totalNum = numberAmountBean.getTotalNum();
            // The badge is hidden when the total count is zero or less and otherwise shows the
            // formatted count.
            if (totalNum > 0) {
                tvCartNumber.setVisibility(View.VISIBLE);
                tvCartNumber.setText(PengUtils.getGoodsNumberShow(totalNum));
            } else {
                tvCartNumber.setVisibility(View.GONE);
            }
            tvTotalMoney.setText("¥" + PengUtils.getMoneyShow(numberAmountBean.getTotalAmount()));
        }
    }

    private SearchGoodsAdapter.Callback callBack = new SearchGoodsAdapter.Callback() {
        @Override
        public void onCartIncrease(GoodsSearchBean itemBean) {
            // +
            if(AppUtil.isFastClick()){
                return;
            }
            if(!AppUtil.isAppLogin()){
                Intent intent = new Intent(GoodsSearchResultActivity.this, LoginActivity.class);
                startActivity(intent);
                return;
            }

            // The adapter's item carries the current cart count and the stock limit.
            int currentNum = itemBean.getProductNum();
            // 是否超出库存
            if (currentNum >= itemBean.getStockQuantity()) {
                AppDialogUtil.showStockLimitDialog(GoodsSearchResultActivity.this, "不能购买更多了");
                return;
            }

            int finalProductNum = currentNum + 1;

            // 是否需要弹出商品备注
            List<String> remarks = itemBean.getNoteContentList();
            // The remark dialog appears only when the item has remarks and this tap takes the
            // count from 0 to 1; for example, count 0 with remarks gives finalProductNum 1 and
            // opens the dialog, while count 1 skips it.
            if (remarks != null && remarks.size() > 0 && finalProductNum == 1) {

                RemarkDialogData remarkDialogData = new RemarkDialogData();
                remarkDialogData.setUrl(itemBean.getMainUrl().getUrl());
                remarkDialogData.setName(itemBean.getProductName());
                remarkDialogData.setPromotionPrice(itemBean.getPromotionPrice());
                remarkDialogData.setPrice(itemBean.getPrice());
                remarkDialogData.setSpec(itemBean.getProductSpecific());
                remarkDialogData.setRemarks(remarks);

                final ProductRemarkDialog830 productRemarkDialog = new ProductRemarkDialog830(GoodsSearchResultActivity.this);
                productRemarkDialog.setData(remarkDialogData);
                productRemarkDialog.show();
                productRemarkDialog.setOnComfirmClicked(new ProductRemarkDialog830.OnComfirmClicked() {
                    @Override
                    public void onClicked(int selectionIndex) {
                        // selectionIndex picks the chosen entry from the same remarks list, and
                        // that text is sent as the item's remark.
                        requestChangeCartNumber(itemBean,finalProductNum,remarks.get(selectionIndex));
                    }
                });
            } else {
                // 不需要弹出，直接调用接口，加减
                requestChangeCartNumber(itemBean,finalProductNum, null);
            }
        }

        @Override
        public void onCartReduce(GoodsSearchBean itemBean) {
            // -
            if(AppUtil.isFastClick()){
                return;
            }
            if(!AppUtil.isAppLogin()){
                Intent intent = new Intent(GoodsSearchResultActivity.this, LoginActivity.class);
                startActivity(intent);
                return;
            }

            int currentNum = itemBean.getProductNum();
            // Minus requests one less than the current count with no remark.
            requestChangeCartNumber(itemBean,currentNum - 1, null);
        }

        @Override
        public void onToProductDetail(GoodsSearchBean itemBean) {
            // The product code is handed to ProductDetailActivity through the appinfo key
            // tempProductCode, since the intent carries no extras.
            SPUtils.getInstance("appinfo").put("tempProductCode", itemBean.getProductCode());
            Intent intent = new Intent(GoodsSearchResultActivity.this, ProductDetailActivity.class);
            startActivity(intent);
        }
    };

    /**
     * 加入 or 减少购物车商品数量
     * @param itemBean 商品数据
     * @param number 商品数量
     * @param remark 商品备注
     */
    private void requestChangeCartNumber(GoodsSearchBean itemBean, int number, String remark){

        final ChangeCartNumRequest body = new ChangeCartNumRequest();
        body.setProductCode(itemBean.getProductCode());
        body.setProductNum(number);
        body.setProductPrice(itemBean.getPrice());
        body.setShopCode(storeCode);
        // A remark is set on the request only when it is non-empty, so plus taps without a dialog
        // and all minus taps send none.
        if (!TextUtils.isEmpty(remark)) {
            body.setRemark(remark);
        }

        RetrofitManager.doHttpRequest(this, true, RetrofitManager.getRetrofitService(GoodsSearchService.class).changeCartNumber(body), new ResponseSubscriber<HttpResult<ChangeCartNumResultBean>>() {

            @Override
            public void onSuccessResponse(HttpResult response) {
                // The direction is computed before the item is updated; for example, an item at 2
                // with number 3 gives added true, after which the item is set to 3.
                boolean added = number > itemBean.getProductNum();
                itemBean.setProductNum(number);
                mSearchAdapter.notifyDataSetChanged();
                // Cart totals are refetched from the server rather than computed locally.
                getTotalNumberAmount();  // 更新右下角的购物车数量显示
                // The home tab count is changed by one, with the tag choosing add or subtract
                // based on added.
                EventBus.getDefault().post(new ChangeTabCountObj(HomeActivity.Pager.PAGE_SHOPPING_CART.getIndex(), 1),
                        added ? "tag_add_one_tab_count" : "tag_subtract_one_tab_count");
            }

            @Override
            public void onCompleteRequest() {
            }

            @Override
            public boolean onErrorResponse(int errorCode, String desc) {
                return false;
            }
        });
    }
}
