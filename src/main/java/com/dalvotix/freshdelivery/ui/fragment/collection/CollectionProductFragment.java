/*
 * Lists the user's favorited products in a paged RecyclerView with pull-to-refresh, plus buttons
 * that change each product's cart quantity or open its detail page. The first time the fragment
 * becomes visible, refreshData resets to page 1 and calls getCollectionList. Pull-to-refresh does
 * the same, and load-more fetches the next page until a short page marks the end. Fetched items
 * build up in collectionList, which was handed to CollectionAdapter, and each list request's
 * completion callback calls loadFinish to switch between the list and the empty view. Quantity
 * changes go to the server first; the local count changes only on success, after which the product
 * code is broadcast on EventBus.
 */
package com.dalvotix.freshdelivery.ui.fragment.collection;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.blankj.utilcode.util.SPUtils;
import com.company.basesdk.ui.BaseLazyFragment;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.dalvotix.freshdelivery.R;
import com.dalvotix.freshdelivery.api.service.CategoryService;
import com.dalvotix.freshdelivery.api.service.GoodsSearchService;
import com.dalvotix.freshdelivery.dao.request.BaseRequest;
import com.dalvotix.freshdelivery.dao.request.shoppingcart.ChangeCartNumRequest;
import com.dalvotix.freshdelivery.dao.response.shoppingcart.ChangeCartNumResultBean;
import com.dalvotix.freshdelivery.dao.response.usercenter.CollectionProductResponse;
import com.dalvotix.freshdelivery.http.HttpResult;
import com.dalvotix.freshdelivery.http.ResponseSubscriber;
import com.dalvotix.freshdelivery.http.RetrofitManager;
import com.dalvotix.freshdelivery.ui.activity.product.ProductDetailActivity;
import com.dalvotix.freshdelivery.ui.adapter.usercenter.CollectionAdapter;
import com.dalvotix.freshdelivery.util.AppDialogUtil;

import io.reactivex.annotations.NonNull;

import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.EventBus;

public class CollectionProductFragment extends BaseLazyFragment {


    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.swipe_refresh)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.ll_product_empty)
    LinearLayout llProductEmpty;

    CollectionAdapter collectionAdapter;
    /**
     * Handed to CollectionAdapter in initList. Each fetched page is cleared into or appended to
     * this list, followed by notifyDataSetChanged.
     */
    List<CollectionProductResponse.ResultBean> collectionList = new ArrayList<>();
    /**
     * Also serves as the end-of-data threshold: a response with fewer items than this stops
     * paging.
     */
    int pageNum = 10;//每页显示的数目
    /**
     * Moves forward only after a full page arrives, so it always names the next page to request.
     */
    int curPage = 1;//当前的页码
    boolean isFinish = false;//是否加载完所有
    boolean isRefresh = false;//是否为刷新操作
    /**
     * Read from the appinfo preferences in initData and sent as the shop code with every quantity
     * change.
     */
    private String storeCode;
    public CollectionProductFragment() {
    }

    public static CollectionProductFragment getInstance() {
        return new CollectionProductFragment();
    }

    @Override
    public View getContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_collection_product,container,false);
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        initList();
        initRefreshLayout();
    }

    private void initList(){
        LinearLayoutManager layoutManager1 = new LinearLayoutManager(getActivity());
        layoutManager1.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager1);
        collectionAdapter = new CollectionAdapter(getActivity(),collectionList);
        collectionAdapter.setCallback(new CollectionAdapter.Callback() {
            @Override
            public void onCartIncrease(CollectionProductResponse.ResultBean bean) {
                int num = bean.getProductNum();
                // The increase is blocked when the count reaches or exceeds the stock. With stock 5, a
                // count of 5 shows the dialog, and a count of 4 requests 5.
                if (num >= bean.getStockQuantity()) {
                    AppDialogUtil.showStockLimitDialog(getActivity(),"不能购买更多了");
                } else {
                    requestChangeCartNumber(bean,++num);
                }
            }

            @Override
            public void onCartReduce(CollectionProductResponse.ResultBean bean) {
                int num = bean.getProductNum();
                // Decrease works only while the count is above zero: from 1 it requests 0. At 0
                // nothing is sent and no dialog is shown.
                if (num > 0) {
                    requestChangeCartNumber(bean, --num);
                }
            }

            @Override
            public void onToProductDetail(CollectionProductResponse.ResultBean bean) {
                // The product code is handed over by writing it to the appinfo preferences under
                // tempProductCode before the activity starts. The intent itself carries no extras.
                SPUtils.getInstance("appinfo").put("tempProductCode",bean.getProductCode());
                Intent intent = new Intent(mContext,ProductDetailActivity.class);
                mContext.startActivity(intent);
            }
        });
        recyclerView.setAdapter(collectionAdapter);
    }
    private void initRefreshLayout(){
        refreshLayout.setEnableRefresh(true);
        refreshLayout.setEnableLoadMore(true);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@io.reactivex.annotations.NonNull RefreshLayout refreshLayout1) {
                // Setting isRefresh makes the success handler clear the old items before adding
                // page 1.
                isRefresh = true;
                curPage = 1;
                getCollectionList();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@io.reactivex.annotations.NonNull RefreshLayout refreshLayout1) {
                isRefresh = false;
                // Once the end is reached, no request is sent; loadFinish only stops the load-more
                // spinner.
                if (!isFinish) {
                    getCollectionList();
                } else {
                    loadFinish();
                }
            }
        });
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        storeCode = SPUtils.getInstance("appinfo").getString("storeCode");
    }

    /**
     * Requests page curPage with pageNum items per page. The success handler uses isRefresh to
     * decide whether to replace the list or append to it.
     */
    private void getCollectionList(){
        BaseRequest bean = new BaseRequest();
        bean.setPageNumber(curPage);
        bean.setPageSize(pageNum);
        RetrofitManager.doHttpRequest(this, true,
                RetrofitManager.getRetrofitService(CategoryService.class).getListMyFavoriteProduct(bean),
                new ResponseSubscriber<HttpResult<CollectionProductResponse>>() {
                    @Override
                    public void onSuccessResponse(HttpResult<CollectionProductResponse> homeBann) {
                        if (homeBann != null && homeBann.getResult() != null){
                            List<CollectionProductResponse.ResultBean> data = homeBann.getResult().getResult();
                            // The old items are cleared only when new data arrives, so they stay
                            // on screen while the refresh is in flight.
                            if (isRefresh) {
                                collectionList.clear();
                            }
                            // With pageNum 10, a 7-item page sets isFinish, disables load-more and
                            // leaves curPage alone. A 10-item page keeps load-more on and moves
                            // curPage from 1 to 2. A full page on refresh also resets isFinish, so
                            // a list that had ended can page again.
                            if (data.size()<pageNum){
                                isFinish = true;
                            } else if (isRefresh) {
                                isFinish = false;
                            }
                            if(isFinish){
                                refreshLayout.setEnableLoadMore(false);
                            }else{
                                refreshLayout.setEnableLoadMore(true);
                                curPage ++;
                            }
                            collectionList.addAll(data);
                            collectionAdapter.notifyDataSetChanged();
                        }
                    }
                    @Override
                    public void onCompleteRequest() {
                        loadFinish();
                    }
                    @Override
                    public boolean onErrorResponse(int code, String msg) {
                        return false;
                    }
                }
        );
    }

    //请求修改数量
    private void requestChangeCartNumber(CollectionProductResponse.ResultBean goodsBean, int num) {
        ChangeCartNumRequest requestBean = new ChangeCartNumRequest();
        requestBean.setProductCode(goodsBean.getProductCode());
        requestBean.setProductNum(num);
        requestBean.setProductPrice(goodsBean.getPrice());
        requestBean.setShopCode(storeCode);
        RetrofitManager.doHttpRequest(this, true, RetrofitManager.getRetrofitService(GoodsSearchService.class).changeCartNumber(requestBean), new ResponseSubscriber<HttpResult<ChangeCartNumResultBean>>() {
            @Override
            public void onSuccessResponse(HttpResult<ChangeCartNumResultBean> httpResult) {
                // num is the value that was sent, so the local count only changes to what the
                // server accepted.
                goodsBean.setProductNum(num);
                collectionAdapter.notifyDataSetChanged();
                // Tags the event collection_change, so subscribers to that tag learn which
                // product's cart count changed.
                EventBus.getDefault().post(goodsBean.getProductCode(),"collection_change");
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

    @Override
    public void onFragmentVisibleChange(boolean isVisible,boolean isFirstVisible) {
        // Both operands are plain booleans, so & gives the same result as &&. Only the first
        // visible change loads data; later visits keep the list as it is.
        if (isVisible & isFirstVisible) {
            refreshData();
        }
    }

    private void refreshData() {
        isRefresh = true;
        curPage = 1;
        getCollectionList();
    }
    /**
     * data load finished
     */
    private void loadFinish() {
        // The choice depends on the whole accumulated list, not on the last page. With no items,
        // the refresh layout itself is hidden and the empty view is shown.
        if (collectionList.size()>0) {
            refreshLayout.setVisibility(View.VISIBLE);
            llProductEmpty.setVisibility(View.GONE);
        } else {
            refreshLayout.setVisibility(View.GONE);
            llProductEmpty.setVisibility(View.VISIBLE);
        }

        // Both indicators are stopped whichever operation ran, because this method serves refresh
        // and load-more alike.
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
    }
}
