/*
 * Shows the goods of one promotion for one shop in a vertical list and lets the user put a single
 * unit of any of them into the shopping cart. initView reads the promotion and shop codes from the
 * launching intent, sets up the list and refresh layout, then requests page 1. Loaded rows are
 * kept in alldatas, which the adapter displays and which addOneGoodToShoppingcart indexes by
 * adapter position, so both must refer to the same list. Every call to finish, including the back
 * key, passes through the override that reports result code 3303 to the caller.
 */
package com.dalvotix.freshdelivery.ui.activity.shoppingcart;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;

import butterknife.BindView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.dalvotix.freshdelivery.R;
import com.dalvotix.freshdelivery.api.service.ShoppingCartService;
import com.dalvotix.freshdelivery.dao.normal.eventbusobj.ChangeTabCountObj;
import com.dalvotix.freshdelivery.dao.request.shoppingcart.ActivityGoodsRequest;
import com.dalvotix.freshdelivery.dao.response.shoppingcart.ActivityProductListBeanResponse;
import com.dalvotix.freshdelivery.dao.response.shoppingcart.AddOneGoodsToShoopingRequest;
import com.dalvotix.freshdelivery.http.HttpResult;
import com.dalvotix.freshdelivery.http.ResponseSubscriber;
import com.dalvotix.freshdelivery.http.RetrofitManager;
import com.dalvotix.freshdelivery.ui.BaseAppActivity;
import com.dalvotix.freshdelivery.ui.activity.HomeActivity;
import com.dalvotix.freshdelivery.ui.adapter.shoppingcart.PromotionSalesAdapter;

import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.EventBus;

public class PromotionSaleActivity extends BaseAppActivity {

    @BindView(R.id.recycleview)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    PromotionSalesAdapter adapter;
    /**
     * Rows currently shown. Page 1 replaces the whole list and later pages append to it. It can
     * become null if the first page comes back without a data list, which the load-more listener
     * checks for.
     */
    List<ActivityProductListBeanResponse> alldatas = new ArrayList<>();

    /**
     * Page number of the request in flight. The success callback reads it back to choose between
     * replacing the list and appending to it.
     */
    int  curPage=1;
    /**
     * Page size sent with each request, and the divisor used to work out which page to load next.
     */
    int pageNum =10;
    String promotionCode="";
    String shopCode="";
    @Override
    protected View getContentView(Bundle savedInstanceState) {
        return LayoutInflater.from(this).inflate(R.layout.activity_promotion_sale,null);
    }

    @Override
    public void initView(Bundle mSavedInstanceState) {
        Intent intent = getIntent();
        // getStringExtra yields null when an extra is absent, so a missing code is sent to the
        // server as null.
        promotionCode = intent.getStringExtra("promotioncode");
        shopCode = intent.getStringExtra("shopCode");
        initTopbar();
        initRecycleview();
        initRefreshLayout();
        // The first page is loaded here, because initData is left empty.
        getAllPromotionGoods(1);
    }

    private void initRefreshLayout() {
        // Pull-to-refresh and load-more start switched off, so the two listeners below fire only
        // once something turns them on.
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setOnRefreshListener((@NonNull RefreshLayout refreshLayout) -> {
            getAllPromotionGoods(1);
        });

        refreshLayout.setOnLoadMoreListener((@NonNull RefreshLayout refreshLayout) -> {
            if(alldatas==null){
                refreshLayout.finishLoadMore();
                return;
            }
            // The next page follows from how many rows are held. With 20 rows and a page size of
            // 10 this asks for page 3; 25 rows also give page 3, because the integer division
            // truncates.
            getAllPromotionGoods(alldatas.size()/pageNum+1);
        });
    }

    private void initRecycleview() {
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        adapter= new PromotionSalesAdapter();
        recyclerView.setAdapter(adapter);

        // The adapter gets the same list instance that the cart click handler indexes into.
        adapter.setDatas(alldatas);
        adapter.setCartTypeClickedListener(new PromotionSalesAdapter.OnCartTypeClickedListener(){

            @Override
            public void onItemClicked(int position) {

            }

            @Override
            public void onAddOneClicked(int position,int type, View targetView,View endtargetView) {

            }

            @Override
            public void onSubtractClicked(int position,int type, View targetView, View endtargetView) {

            }

            // Only the cart button triggers an action; item taps and the plus and minus callbacks
            // are left empty.
            @Override
            public void onShoppingCartClicked(int position, View targetView, View endtargetView) {
                addOneGoodToShoppingcart(position);
            }
        });
    }

    public void addOneGoodToShoppingcart(int position) {
        // Adds one unit of the row at the given adapter position, using that row's product code
        // and listed price, so the position must be valid for alldatas. On success it shows a
        // toast and posts a ChangeTabCountObj carrying the shopping-cart tab index and 1 under the
        // tag tag_add_one_tab_count.
        ActivityProductListBeanResponse data = alldatas.get(position);
        AddOneGoodsToShoopingRequest  addOneGoodsToShoopingRequest = new AddOneGoodsToShoopingRequest();
        addOneGoodsToShoopingRequest.setProductCode(data.getProductCode());
        addOneGoodsToShoopingRequest.setProductNum(1);
        addOneGoodsToShoopingRequest.setProductPrice(data.getProductPrice());
        RetrofitManager.doHttpRequest(PromotionSaleActivity.this,true,
                RetrofitManager.getRetrofitService(ShoppingCartService.class)
                        .addXiaoChengXuOneGoodsToShoppingCartById(addOneGoodsToShoopingRequest), new ResponseSubscriber<HttpResult<String>>() {
                    @Override
                    public void onSuccessResponse(HttpResult response) {
                        showShortToast("已添加到购物车");
                        EventBus.getDefault().post(new ChangeTabCountObj(HomeActivity.Pager.PAGE_SHOPPING_CART.getIndex(),1),"tag_add_one_tab_count");
                    }

                    @Override
                    public boolean onErrorResponse(int errorCode, String errorMsg) {
                        return false;
                    }

                    @Override
                    public void onCompleteRequest() {

                    }
                });
    }



    private void initTopbar() {
        getIntent();
        mTopBar.setTitle("活动商品");
    }

    @Override
    protected int getPrimaryColor() {
        return R.color.pl_white;
    }

    @Override
    public void initData(Bundle mSavedInstanceState) {

    }

    private void getAllPromotionGoods(int cp) {
        ActivityGoodsRequest  request = new ActivityGoodsRequest();
        request.setActivityCode(promotionCode);
        request.setShopCode(shopCode);
        // curPage is set before the request so the shared callback can tell a first-page load from
        // a later one.
        curPage =cp;
        request.setPageNo(curPage);
        request.setPageSize(pageNum);
        RetrofitManager.doHttpRequest(this, true,
                RetrofitManager.getRetrofitService(ShoppingCartService.class).getAllActivityProducts(shopCode,promotionCode), new ResponseSubscriber<HttpResult<List<ActivityProductListBeanResponse>>>() {
                    @Override
                    public void onSuccessResponse(HttpResult<List<ActivityProductListBeanResponse>> response) {

                        List<ActivityProductListBeanResponse> list = response.getData();
                        // Page 1 replaces the list outright, even with null or empty data. A later
                        // page appends its rows; if it is missing or empty, a no-more-goods toast
                        // appears and the list stays as it was.
                        if(curPage == 1){
                            alldatas=list;
                            adapter.setDatas(alldatas);
                        }else{

                            if(list==null||list.size()==0){
                                showShortToast("没有更多活动商品了");
                            }else{
                                alldatas.addAll(list);
                                adapter.setDatas(alldatas);
                            }
                        }

                    }

                    @Override
                    public boolean onErrorResponse(int errorCode, String errorMsg) {
                        return false;
                    }

                    @Override
                    public void onCompleteRequest() {
                    }
                });
    }

    @Override
    public void onBackPressed() {
        // Back goes straight to finish, so the result code below is set on this path too.
        finish();
    }

    @Override
    public void finish() {
        // The result is set before super.finish so that the caller receives it.
        setResult(3303);
        super.finish();
    }
}
