/*
 * Shows the user's saved goods in a single-tab pager, with a bar underneath that shows the
 * shopping cart's item count and total price and switches to the cart screen when tapped. initData
 * loads the cart total and the item count. refreshCollection loads both again when it receives an
 * event tagged collection_change, and the total is also reloaded after each successful add.
 * cartNumber holds the last count from the server and addOneGoodToShoppingCart bumps it locally,
 * so the badge changes without a new count request. Both cart requests are skipped when the user
 * is not logged in, which leaves the bar as laid out.
 */
package com.dalvotix.freshdelivery.ui.activity.usercenter;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.qmuiteam.qmui.alpha.QMUIAlphaTextView;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import com.qmuiteam.qmui.widget.QMUITabSegment;
import com.qmuiteam.qmui.widget.QMUIViewPager;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;
import com.dalvotix.freshdelivery.R;
import com.dalvotix.freshdelivery.api.service.ShoppingCartService;
import com.dalvotix.freshdelivery.dao.normal.eventbusobj.ChangeTabCountObj;
import com.dalvotix.freshdelivery.dao.normal.eventbusobj.SwitchHomeFragmentObj;
import com.dalvotix.freshdelivery.dao.request.shoppingcart.ShoppingCartRequest;
import com.dalvotix.freshdelivery.dao.response.shoppingcart.AddOneGoodToShoppingCartResponse;
import com.dalvotix.freshdelivery.dao.response.shoppingcart.AddOneGoodsToShoopingRequest;
import com.dalvotix.freshdelivery.dao.response.shoppingcart.ShoppingCartResponse;
import com.dalvotix.freshdelivery.http.HttpResult;
import com.dalvotix.freshdelivery.http.ResponseSubscriber;
import com.dalvotix.freshdelivery.http.RetrofitManager;
import com.dalvotix.freshdelivery.ui.BaseAppActivity;
import com.dalvotix.freshdelivery.ui.activity.HomeActivity;
import com.dalvotix.freshdelivery.ui.fragment.collection.CollectionProductFragment;
import com.dalvotix.freshdelivery.util.AppUtil;
import com.dalvotix.freshdelivery.util.peng.PengUtils;

import java.util.HashMap;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

/**
 * 我的收藏
 */
public class CollectionActivity extends BaseAppActivity {
    /**
     * Each title becomes one tab; mPages holds the matching fragment under the same index.
     */
    private String[] tabsTitle = {"收藏商品"};
    /**
     * Pager pages keyed by position. The adapter's getItem reads them and getCount counts them.
     */
    private HashMap<Integer, Fragment> mPages;

    @BindView(R.id.topTabSegment)
    QMUITabSegment mTabSegment;
    @BindView(R.id.view_pager)
    QMUIViewPager viewPager;

    @BindView(R.id.tvCartNumber)
    QMUIRoundButton btnCartNumber;
    @BindView(R.id.price)
    TextView tvCartPrice;
    @BindView(R.id.do_payment)
    QMUIAlphaTextView doPayment;
    @BindView(R.id.ll_bottom)
    LinearLayout llBottom;

    /**
     * Last known number of items in the cart. It is set from getShoppingCartCount and incremented
     * after each add made from this screen.
     */
    int cartNumber;
    @Override
    protected int getPrimaryColor() {
        return 0;
    }

    @Override
    protected View getContentView(Bundle savedInstanceState) {
        return LayoutInflater.from(this).inflate(R.layout.activity_collection, null);
    }

    @Override
    public void initView(Bundle mSavedInstanceState) {
        initTopBar();
        initTabAndPager();
        initListener();
    }

    private void initListener() {
        // The whole bottom bar is the tap target for opening the cart.
        llBottom.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                goToShoppingCart();
            }
        });
    }

    private void initTopBar() {
        mTopBar.setTitle("我的收藏");
        mTopBarSeparator.setVisibility(View.VISIBLE);
    }

    private void initTabAndPager() {
        // A capacity of 1 matches the single page put in below.
        mPages = new HashMap<>(1);
        mPages.put(0, CollectionProductFragment.getInstance());
        viewPager.setAdapter(new CollectFragmentPagerAdapter(getSupportFragmentManager()));
        viewPager.setSwipeable(true);
        viewPager.setOffscreenPageLimit(1);

        //tab添加
        for (int i = 0; i < tabsTitle.length; i++) {
            mTabSegment.addTab(new QMUITabSegment.Tab(tabsTitle[i]));
        }
        mTabSegment.setDefaultNormalColor(Color.parseColor("#4D4D4D"));
        mTabSegment.setDefaultSelectedColor(Color.parseColor("#FF3914"));//大红色
        mTabSegment.setTabTextSize(QMUIDisplayHelper.sp2px(this, 14));
        mTabSegment.setHasIndicator(true);
        mTabSegment.setIndicatorWidthAdjustContent(true);
        mTabSegment.setIndicatorDrawable(ContextCompat.getDrawable(this, R.drawable.tabsegment_indicator));
        // Both flags are false, so the tabs added by hand above are kept rather than built from
        // adapter titles.
        mTabSegment.setupWithViewPager(viewPager, false, false);
        mTabSegment.setOnTabClickListener(new QMUITabSegment.OnTabClickListener() {
            @Override
            public void onTabClick(int index) {
            }
        });
        mTabSegment.addOnTabSelectedListener(new QMUITabSegment.OnTabSelectedListener() {
            @Override
            public void onTabSelected(int index) {
                //选择回调
            }

            @Override
            public void onTabUnselected(int index) {
            }

            @Override
            public void onTabReselected(int index) {//二次选中同样回调
            }

            @Override
            public void onDoubleTap(int index) {//二次点击同样回调
            }
        });
    }
    /**
     * Serves the fragments stored in mPages; with the one entry present, the pager has a single
     * page.
     */
    private class CollectFragmentPagerAdapter extends FragmentPagerAdapter {
        public CollectFragmentPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return mPages.get(position);
        }

        @Override
        public int getCount() {
            return mPages.size();
        }
    }


    @Override
    public void initData(Bundle mSavedInstanceState) {
        // The price and the count come from two separate requests whose replies can arrive in
        // either order. Each reply updates only its own view.
        getAllShoppingCart();
        initShoppingCartNum();

    }
    /**
     * 顶部购物车
     */
    private void initShoppingCartNum() {
        // Without a login no request is sent and the badge keeps its layout state.
        if (!AppUtil.isAppLogin()) {
            return;
        }
        RetrofitManager.doHttpRequest(CollectionActivity.this, false,
                RetrofitManager.getRetrofitService(ShoppingCartService.class).getShoppingCartCount(), new ResponseSubscriber<HttpResult<Integer>>() {

                    @Override
                    public void onSuccessResponse(HttpResult<Integer> response) {
                        // The server's count replaces any value incremented locally.
                        cartNumber = response.getData();
                        // A zero count hides the badge.
                        if (cartNumber > 0) {
                            btnCartNumber.setVisibility(View.VISIBLE);
                            btnCartNumber.setText(String.valueOf(cartNumber));
                        } else {
                            btnCartNumber.setVisibility(View.INVISIBLE);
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

    /**
     * 商品加入购物车
     *
     */
    public void addOneGoodToShoppingCart(String productCode) {
        // Sends one unit of the given product with a price of 0. On success it shows a toast,
        // raises the badge by one from cartNumber, fetches the cart total again, and posts the
        // same tab-count event as the promotion screen: the cart tab index and 1.
        AddOneGoodsToShoopingRequest addOneGoodsToShoopingRequest = new AddOneGoodsToShoopingRequest();
        addOneGoodsToShoopingRequest.setProductCode(productCode);
        addOneGoodsToShoopingRequest.setProductNum(1);
        addOneGoodsToShoopingRequest.setProductPrice(0);

        RetrofitManager.doHttpRequest(CollectionActivity.this, false,
                RetrofitManager.getRetrofitService(ShoppingCartService.class).addOneGoodsToShoppingCartById(addOneGoodsToShoopingRequest), new ResponseSubscriber<HttpResult<AddOneGoodToShoppingCartResponse>>() {
                    @Override
                    public void onSuccessResponse(HttpResult response) {

                        CollectionActivity.this.showShortToast("添加购物车成功");
                        // Pre-increment, so a count of 3 shows 4. No fresh count is requested from
                        // the server here.
                        setTvCartNumber(++cartNumber);

                        getAllShoppingCart();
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

    /**
     * 获取所有购物车商品
     *
     */
    private void getAllShoppingCart() {
        // Same login guard as the count request.
        if (!AppUtil.isAppLogin()) {
            return;
        }

        ShoppingCartRequest shoppingCartRequest = new ShoppingCartRequest();
        // The cart total depends on the stored location, receive address and shop, all read from
        // PengUtils when the call is made.
        shoppingCartRequest.setLatitude(PengUtils.getLocationLatitude());
        shoppingCartRequest.setLongitude(PengUtils.getLocationLongitude());
        shoppingCartRequest.setReceiveAddrId(PengUtils.getReceiveAddressID());
        shoppingCartRequest.setShopCode(PengUtils.getShopCode());

        RetrofitManager.doHttpRequest(CollectionActivity.this, false,
                RetrofitManager.getRetrofitService(ShoppingCartService.class).getAllShoppingCartGoods(shoppingCartRequest), new ResponseSubscriber<HttpResult<ShoppingCartResponse>>() {

                    @Override
                    public void onSuccessResponse(HttpResult<ShoppingCartResponse> shoppingCartResponseHttpResult) {
                        ShoppingCartResponse data = shoppingCartResponseHttpResult.getData();

                        // Only the total amount is taken from the cart reply; the count request
                        // alone drives the badge.
                        tvCartPrice.setText(PengUtils.getMoneyShow(data.getTotalAmount()));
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
    /**
     * 设置 商品数量
     *
     * @param count 商品数量
     */
    public void setTvCartNumber(int count) {
        // A count of zero or less hides the badge, but its text is still set, formatted by
        // PengUtils.getGoodsNumberShow.
        if (count <= 0) {
            btnCartNumber.setVisibility(View.INVISIBLE);
        } else {
            btnCartNumber.setVisibility(View.VISIBLE);
        }
        btnCartNumber.setText(PengUtils.getGoodsNumberShow(count));
    }

    private void goToShoppingCart() {
        // Both events are posted before HomeActivity is started, first a cart refresh and then a
        // switch to the cart page. Only subscribers that are already registered receive them.
        EventBus.getDefault().post(new Object(), "tag_shoppingcart_refresh");
        EventBus.getDefault().post(new SwitchHomeFragmentObj(HomeActivity.Pager.PAGE_SHOPPING_CART), "tag_switch_fragment");
        Intent it = new Intent(this, HomeActivity.class);
        startActivity(it);
    }

    @Subscriber(tag = "collection_change")
    public void refreshCollection(String msg) {
        // The message text is ignored; both cart figures are loaded again.
        getAllShoppingCart();
        initShoppingCartNum();
    }
}
