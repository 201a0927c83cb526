/*
 * Shows a coupon described by intent extras in a header card, below it a two-column, paged grid of
 * the products that coupon applies to, and a bottom bar with the cart badge and cart total.
 * initView builds the list first, which inflates the header and fills the header view fields, so
 * the later header and listener setup can use them. initData then starts three independent
 * requests: the first product page, the cart count and the cart total. The paging state (curPage,
 * isFinish, isRefresh) is shared by the load-more listener, the price sort toggle and the
 * product-page response handler. Adding a product bumps the local cart count and refetches the
 * cart total.
 */
package com.dalvotix.freshdelivery.ui.activity.shoppingcart;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.blankj.utilcode.util.SPUtils;
import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton;
import com.qmuiteam.qmui.alpha.QMUIAlphaTextView;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.dalvotix.freshdelivery.R;
import com.dalvotix.freshdelivery.api.service.ShoppingCartService;
import com.dalvotix.freshdelivery.dao.normal.eventbusobj.ChangeTabCountObj;
import com.dalvotix.freshdelivery.dao.normal.eventbusobj.SwitchHomeFragmentObj;
import com.dalvotix.freshdelivery.dao.request.shoppingcart.CouponScopeRequest;
import com.dalvotix.freshdelivery.dao.request.shoppingcart.ReceiveCouponRequest;
import com.dalvotix.freshdelivery.dao.request.shoppingcart.ShoppingCartRequest;
import com.dalvotix.freshdelivery.dao.response.shoppingcart.AddOneGoodToShoppingCartResponse;
import com.dalvotix.freshdelivery.dao.response.shoppingcart.AddOneGoodsToShoopingRequest;
import com.dalvotix.freshdelivery.dao.response.shoppingcart.CouponScopeResponse;
import com.dalvotix.freshdelivery.dao.response.shoppingcart.ShoppingCartResponse;
import com.dalvotix.freshdelivery.http.HttpResult;
import com.dalvotix.freshdelivery.http.ResponseSubscriber;
import com.dalvotix.freshdelivery.http.RetrofitManager;
import com.dalvotix.freshdelivery.ui.BaseAppActivity;
import com.dalvotix.freshdelivery.ui.activity.HomeActivity;
import com.dalvotix.freshdelivery.ui.activity.product.ProductDetailActivity;
import com.dalvotix.freshdelivery.ui.adapter.shoppingcart.CouponScopeProductAdapter;
import com.dalvotix.freshdelivery.util.AppUtil;
import com.dalvotix.freshdelivery.util.HeaderRecyclerviewAdapter;
import com.dalvotix.freshdelivery.util.RecyclerviewUtils;
import com.dalvotix.freshdelivery.util.peng.PengUtils;
import com.dalvotix.freshdelivery.widget.GridDividerItemDecoration;
import com.dalvotix.freshdelivery.widget.dialog.CouponRuleDialog;

import io.reactivex.annotations.NonNull;

import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.EventBus;

public class CouponScopeActivity extends BaseAppActivity {
    @BindView(R.id.rl_coupon_scope)
    RecyclerView rlCouponList;
    @BindView(R.id.smart_refresh)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.do_payment)
    QMUIAlphaTextView doPayment;
    @BindView(R.id.tvCartNumber)
    QMUIRoundButton btnCartNumber;
    @BindView(R.id.price)
    TextView tvCartPrice;

    @BindView(R.id.btnCart)
    QMUIAlphaImageButton btnCart;
    @BindView(R.id.ll_bottom)
    LinearLayout llBottom;

    //list包含的商品列表
    List<CouponScopeResponse.ResultBean> couponScopeList = new ArrayList<CouponScopeResponse.ResultBean>();
    /**
     * The product adapter is wrapped by mHeaderRecyclerAdapter, and the header view is added to
     * that wrapper, so grid position 0 is the header rather than a product.
     */
    CouponScopeProductAdapter couponScopeAdapter;
    HeaderRecyclerviewAdapter mHeaderRecyclerAdapter;

    /**
     * curPage is the next page to request; it only moves forward when a full page comes back.
     */
    int curPage = 1;
    int pageNum = 10;
    /**
     * isFinish is set once a page returns fewer than pageNum items, and isRefresh makes the next
     * response replace the list instead of appending to it.
     */
    boolean isFinish = false;
    boolean isRefresh = false;

    View headerView;
    /**
     * The header's price-range toggle flips orderType; orderBy is never reassigned, so results are
     * always sorted by price.
     */
    String orderType = PengUtils.ORDERTYPR_ASC;
    String orderBy = "price";
    //购物车显示
    int cartNumber;
    /**
     * These header views are null until initHeadView runs from initList, because they belong to
     * the separately inflated header, not to the bound content layout.
     */
    LinearLayout llPriceRange;
    ImageView sort_saleprice_indicator;
    TextView tvRule;
    TextView tvPriceSuitable;
    TextView btnLookProduct;
    TextView tvPrice;   //金额
    TextView tvCouponTitle;  //优惠券标题
    ImageView imgCouponAchieveStatus;
    TextView tvAchieveCoupon;
    TextView tvCouponDesc;
    boolean isReceive;
    int price;  //金额
    int threshold;  //使用限制金额（满多少）
    /**
     * The coupon code from the intent, sent when the user claims the coupon.
     */
    String couponCode;

    @Override
    protected int getPrimaryColor() {
        return 0;
    }

    @Override
    protected View getContentView(Bundle savedInstanceState) {
        // Inflated with a null root; BaseAppActivity places the returned view.
        return LayoutInflater.from(CouponScopeActivity.this).inflate(R.layout.activity_coupon_scope, null);
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // initList must come before initTopCoupon and initListener, because it assigns tvPrice,
        // tvRule, llPriceRange and the other header fields those methods dereference.
        initToolbar();
        initList();
        initTopCoupon();
        initRefreshLayout();
        initListener();
    }

    /**
     * Fills the header card from the intent extras "couponCode", "price", "threshold", "title",
     * "desc" and "isReceived".
     */
    private void initTopCoupon() {
        couponCode = getIntent().getStringExtra("couponCode");
        price = getIntent().getIntExtra("price", 0);
        threshold = getIntent().getIntExtra("threshold", 0);
        // The font shrinks as the amount grows: a price of 1200 gets size 23, 250 gets 30 and 50
        // gets 38; 100 through 999 fall into the middle branch.
        if (price > 999) {
            tvPrice.setTextSize(23);
        } else if (price < 100) {
            tvPrice.setTextSize(38);
        } else {
            tvPrice.setTextSize(30);
        }
        tvPrice.setText(String.valueOf(price));
        // A positive threshold shows a spend-this-much-to-use line built from the number;
        // otherwise the raw "title" extra is shown instead.
        if (threshold > 0) {
            tvPriceSuitable.setText("满" + threshold + "元可用");
        } else {
            tvPriceSuitable.setText(getIntent().getStringExtra("title"));
        }
        tvCouponTitle.setText(getIntent().getStringExtra("desc"));
        isReceive = getIntent().getBooleanExtra("isReceived", false);
        // Defaults to not received. Both branches hide btnLookProduct; a received coupon shows the
        // status image, otherwise the claim text, whose click calls achieveCoupon, is shown.
        if (isReceive) {
            btnLookProduct.setVisibility(View.GONE);
            imgCouponAchieveStatus.setVisibility(View.VISIBLE);
            tvAchieveCoupon.setVisibility(View.GONE);
        } else {
            btnLookProduct.setVisibility(View.GONE);
            imgCouponAchieveStatus.setVisibility(View.GONE);
            tvAchieveCoupon.setVisibility(View.VISIBLE);
        }
        // Uses the same threshold split: a spend-and-save wording when threshold > 0, else a plain
        // cash-coupon wording with only the price.
        if (threshold > 0) {
            tvCouponDesc.setText("以下商品可使用满" + threshold + "减" + price + "的优惠券");
        } else {
            tvCouponDesc.setText("以下商品可使用" + price + "元的现金券");
        }
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // The two cart calls return at once when the user is not logged in, leaving the badge and
        // total untouched.
        getCouponScope();
        initShoppingCartNum();
        getAllShoppingCart();
    }

    private void initToolbar() {
        mTopBar.setTitle("优惠券适用商品");
    }

    private void initList() {
        GridLayoutManager manager = new GridLayoutManager(CouponScopeActivity.this, 2);
        manager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // Position 0 is the header from the wrapping adapter, so it spans both columns
                // while every product takes one; with a header plus 5 products, rows are [header],
                // [p1 p2], [p3 p4], [p5].
                if (position == 0) {
                    return 2;
                } else {
                    return 1;
                }

            }
        });
        manager.setOrientation(OrientationHelper.VERTICAL);
        rlCouponList.setLayoutManager(manager);
        // The same 10dp spacing is passed for both gaps of the grid divider.
        int dispaly10 = QMUIDisplayHelper.dp2px(CouponScopeActivity.this, 10);
        rlCouponList.addItemDecoration(new GridDividerItemDecoration(dispaly10, dispaly10));
        couponScopeAdapter = new CouponScopeProductAdapter(this, couponScopeList);
        mHeaderRecyclerAdapter = new HeaderRecyclerviewAdapter(couponScopeAdapter);
        couponScopeAdapter.setItemClickListener(new CouponScopeProductAdapter.OnItemClickListener() {
            @Override
            public void onItemClicked(int pos, int flag) {
                // flag 1: add to cart, flag 0: open product detail
                if (flag == 1) {
                    addOneGoodToShoppingCart(couponScopeList.get(pos).getProductCode());
                } else if (flag == 0) {
                    // The detail screen is started with no extras, so the product code travels
                    // only through the "appinfo" preference key "tempProductCode".
                    SPUtils.getInstance("appinfo").put("tempProductCode", couponScopeList.get(pos).getProductCode());
                    Intent intent = new Intent(CouponScopeActivity.this, ProductDetailActivity.class);
                    startActivityForResult(intent, 3303);
                }
            }
        });
        rlCouponList.setAdapter(mHeaderRecyclerAdapter);
        // The header is attached after the wrapper adapter is set on the RecyclerView.
        RecyclerviewUtils.setHeaderView(rlCouponList, initHeadView());
    }

    private View initHeadView() {
        // Inflated with a null root and searched by id within itself, since @BindView only covers
        // views found in the activity's own layout.
        headerView = LayoutInflater.from(CouponScopeActivity.this).inflate(R.layout.item_coupon_scope_top, null);
        tvPrice = ButterKnife.findById(headerView, R.id.tv_price);
        tvPriceSuitable = ButterKnife.findById(headerView, R.id.tv_price_suitable);
        tvCouponTitle = ButterKnife.findById(headerView, R.id.tv_coupon_title);
        btnLookProduct = ButterKnife.findById(headerView, R.id.tv_check_commodity);
        tvAchieveCoupon = ButterKnife.findById(headerView, R.id.tv_achieve_coupon);
        imgCouponAchieveStatus = ButterKnife.findById(headerView, R.id.img_coupon_achieve_status);
        llPriceRange = ButterKnife.findById(headerView, R.id.ll_price_range);
        sort_saleprice_indicator = ButterKnife.findById(headerView, R.id.sort_saleprice_indicator);
        tvRule = ButterKnife.findById(headerView, R.id.tv_rule_illustrate);
        tvCouponDesc = ButterKnife.findById(headerView, R.id.tv_coupon_desc_title);
        return headerView;

    }

    private void initRefreshLayout() {
        // Pull-to-refresh starts disabled, so the refresh listener below only runs if refresh is
        // enabled elsewhere; paging happens through load-more at the bottom.
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setEnableLoadMore(true);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // A refresh restarts from page 1 and marks the list to be cleared when the
                // response arrives.
                isRefresh = true;
                isFinish = false;
                curPage = 1;
                getCouponScope();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                isRefresh = false;
                // Once the last page has been seen, no request is sent; loadFinish just stops the
                // load-more indicator.
                if (!isFinish) {
                    getCouponScope();
                } else {
                    loadFinish();
                }
            }
        });
    }

    /**
     * Sends the coupon code with the member id and phone number stored in "appinfo". When the
     * server data is true, it posts on the "tag_my_coupon_change" and "user_center_change" event
     * tags so other screens can update, and switches the header to the claimed state.
     */
    private void achieveCoupon() {
        String userId = SPUtils.getInstance("appinfo").getString("key_member_id");
        String userTeleNumber = SPUtils.getInstance("appinfo").getString("key_user_tele_num");
        ReceiveCouponRequest request = new ReceiveCouponRequest(couponCode, userId, userTeleNumber);
        RetrofitManager.doHttpRequest(CouponScopeActivity.this, true,
                RetrofitManager.getRetrofitService(ShoppingCartService.class).receiveCoupon(request),
                new ResponseSubscriber<HttpResult>() {
                    @Override
                    public void onSuccessResponse(HttpResult result) {
                        if ((Boolean) result.getData()) {
                            //发送消息
                            EventBus.getDefault().post("current_coupon_list", "tag_my_coupon_change");
                            EventBus.getDefault().post("coupon_num", "user_center_change");
                            btnLookProduct.setVisibility(View.VISIBLE);
                            imgCouponAchieveStatus.setVisibility(View.VISIBLE);
                            tvAchieveCoupon.setVisibility(View.GONE);
                        }
                    }

                    @Override
                    public void onCompleteRequest() {

                    }

                    @Override
                    public boolean onErrorResponse(int code, String message) {
                        return false;
                    }
                }
        );
    }

    /**
     * 商品分页信息查询。
     */
    private void getCouponScope() {
        CouponScopeRequest request = new CouponScopeRequest();
        // The coupon code is read from the intent again on each call; it is only set on the
        // request when non-empty, so an empty code sends a request without a template code.
        String couponTemplateCode = getIntent().getStringExtra("couponCode");
        String storeCode = SPUtils.getInstance("appinfo").getString("storeCode");
        if (!TextUtils.isEmpty(couponTemplateCode)) {
            request.setCouponTemplateCode(couponTemplateCode);
        }
        request.setPageNumber(curPage);
        request.setPageSize(pageNum);
        request.setOrderType(orderType);
        request.setOrderBy(orderBy);
        request.setStoreCode(storeCode);
        RetrofitManager.doHttpRequest(CouponScopeActivity.this, true,
                RetrofitManager.getRetrofitService(ShoppingCartService.class).findCouponScopeProduct(request),
                new ResponseSubscriber<HttpResult<CouponScopeResponse>>() {
                    @Override
                    public void onSuccessResponse(HttpResult result) {
                        if (result != null) {
                            CouponScopeResponse response = (CouponScopeResponse) result.getResult();
                            List<CouponScopeResponse.ResultBean> list = response.getResult();
                            // Clearing only on refresh or re-sort is what lets load-more append
                            // new pages to the existing list.
                            if (isRefresh) {
                                couponScopeList.clear();
                            }
                            // With pageNum 10, a page of 7 items sets isFinish and curPage stays
                            // put; a page of 10 advances curPage, so when the total is an exact
                            // multiple of 10 the last load returns 0 items and only then ends
                            // paging.
                            if (list.size() < pageNum) {
                                isFinish = true;
                            }
                            if (isFinish) {
                                // After the last page, refresh stays disabled.
                                refreshLayout.setEnableRefresh(false);
                            } else {
                                curPage = curPage + 1;
                            }
                            couponScopeList.addAll(list);
                            // Only the inner product adapter is notified; the header wrapper
                            // shares its data set.
                            couponScopeAdapter.notifyDataSetChanged();
                        }
                    }

                    @Override
                    public void onCompleteRequest() {
                        // Stops the load-more indicator when the request completes.
                        loadFinish();
                    }

                    @Override
                    public boolean onErrorResponse(int code, String message) {
                        return false;
                    }
                }
        );
    }

    /*---------------购物车ADD---------------------*/
    public void setTvCartNumber(int count) {
        // A count of 0 or less makes the badge INVISIBLE, which keeps its layout space, and the
        // text comes from PengUtils.getGoodsNumberShow.
        if (count <= 0) {
            btnCartNumber.setVisibility(View.INVISIBLE);
        } else {
            btnCartNumber.setVisibility(View.VISIBLE);
        }
        btnCartNumber.setText(PengUtils.getGoodsNumberShow(count));
    }

    private void initShoppingCartNum() {
        // Logged-out users skip the request, so cartNumber stays 0 and the badge keeps its layout
        // state.
        if (!AppUtil.isAppLogin()) {
            return;
        }
        RetrofitManager.doHttpRequest(CouponScopeActivity.this, false,
                RetrofitManager.getRetrofitService(ShoppingCartService.class).getShoppingCartCount(),
                new ResponseSubscriber<HttpResult<Integer>>() {
                    @Override
                    public void onSuccessResponse(HttpResult<Integer> result) {
                        Integer data = result.getData();
                        // The badge is only shown for a positive count here; a zero result does
                        // not hide it.
                        cartNumber = data.intValue();
                        if (cartNumber > 0) {
                            btnCartNumber.setVisibility(View.VISIBLE);
                            btnCartNumber.setText(String.valueOf(cartNumber));
                        }
                    }

                    @Override
                    public void onCompleteRequest() {

                    }

                    @Override
                    public boolean onErrorResponse(int code, String message) {
                        return false;
                    }
                }
        );
    }

    /**
     * 商品加入购物车
     */
    public void addOneGoodToShoppingCart(String productCode) {
        AddOneGoodsToShoopingRequest request = new AddOneGoodsToShoopingRequest();
        request.setProductCode(productCode);
        request.setProductNum(1); //默认加入1件商品
        // Quantity 1 and a price of 0 are sent; the shown code sends no other price for the item.
        request.setProductPrice(0);

        RetrofitManager.doHttpRequest(CouponScopeActivity.this, false,
                RetrofitManager.getRetrofitService(ShoppingCartService.class).addOneGoodsToShoppingCartById(request),
                new ResponseSubscriber<HttpResult<AddOneGoodToShoppingCartResponse>>() {
                    @Override
                    public void onSuccessResponse(HttpResult result) {
                        // Pre-increment updates cartNumber before display, so a count of 4 shows
                        // 5. The total is then refetched from the server, and a ChangeTabCountObj
                        // for the cart tab with 1 is posted on "tag_add_one_tab_count".
                        setTvCartNumber(++cartNumber);
                        getAllShoppingCart();
                        showShortToast("添加购物车成功");
                        EventBus.getDefault().post(new ChangeTabCountObj(HomeActivity.Pager.PAGE_SHOPPING_CART.getIndex(), 1), "tag_add_one_tab_count");
                    }

                    @Override
                    public void onCompleteRequest() {

                    }

                    @Override
                    public boolean onErrorResponse(int code, String message) {
                        return false;
                    }
                }
        );
    }

    /**
     * 获取购物车信息
     */
    private void getAllShoppingCart() {
        if (!AppUtil.isAppLogin()) {
            return;
        }
        ShoppingCartRequest request = new ShoppingCartRequest();
        // Location, receive address id and shop code all come from PengUtils, so the total
        // reflects whatever those helpers currently hold.
        request.setLatitude(PengUtils.getLocationLatitude());
        request.setLongitude(PengUtils.getLocationLongitude());
        request.setReceiveAddrId(PengUtils.getReceiveAddressID());
        request.setShopCode(PengUtils.getShopCode());
        RetrofitManager.doHttpRequest(CouponScopeActivity.this, false,
                RetrofitManager.getRetrofitService(ShoppingCartService.class).getAllShoppingCartGoods(request),
                new ResponseSubscriber<HttpResult<ShoppingCartResponse>>() {
                    @Override
                    public void onSuccessResponse(HttpResult<ShoppingCartResponse> result) {
                        ShoppingCartResponse response = result.getData();
                        // The server's total amount is formatted by PengUtils.getMoneyShow before
                        // display.
                        tvCartPrice.setText(PengUtils.getMoneyShow(response.getTotalAmount()));
                    }

                    @Override
                    public void onCompleteRequest() {

                    }

                    @Override
                    public boolean onErrorResponse(int code, String message) {
                        return false;
                    }
                }
        );
    }

    private void initListener() {
        tvRule.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showRuleDialog();
            }
        });
        tvAchieveCoupon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                achieveCoupon();
            }
        });
        //进入购物车
        llBottom.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                goToShoppingCart();
            }
        });
        // The bottom bar and the pay button both lead to the cart screen through goToShoppingCart.
        doPayment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                goToShoppingCart();
            }
        });
        //排序
        llPriceRange.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Ascending switches to descending with the down arrow, anything else to ascending
                // with the up arrow; both paths reset to page 1 and clear isFinish, and they mark
                // the list for replacement before reloading.
                if (orderType.equals(PengUtils.ORDERTYPR_ASC)) {
                    sort_saleprice_indicator.setBackground(getResources().getDrawable(R.mipmap.sort_down));
                    orderType = PengUtils.ORDERTYPR_DESC;
                    isRefresh = true;
                    isFinish = false;
                    curPage = 1;
                    getCouponScope();
                } else {
                    sort_saleprice_indicator.setBackground(getResources().getDrawable(R.mipmap.sort_up));
                    orderType = PengUtils.ORDERTYPR_ASC;
                    isRefresh = true;
                    isFinish = false;
                    curPage = 1;
                    getCouponScope();
                }
            }
        });
        //进入购物车
        btnCart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Same navigation as goToShoppingCart: open HomeActivity and ask it to show the
                // cart tab.
                Intent intent = new Intent(CouponScopeActivity.this, HomeActivity.class);
                startActivity(intent);
                EventBus.getDefault().post(new SwitchHomeFragmentObj(HomeActivity.Pager.PAGE_SHOPPING_CART), "tag_switch_fragment");
            }
        });
    }

    private void showRuleDialog() {
        CouponRuleDialog dialog = new CouponRuleDialog(CouponScopeActivity.this);
        // Shown as a fragment dialog under the tag "couponDialog".
        dialog.show(getSupportFragmentManager(), "couponDialog");
    }

    private void goToShoppingCart() {
        // HomeActivity is started first, then the cart page is requested through a
        // SwitchHomeFragmentObj posted on "tag_switch_fragment".
        Intent intent = new Intent(CouponScopeActivity.this, HomeActivity.class);
        startActivity(intent);
        EventBus.getDefault().post(new SwitchHomeFragmentObj(HomeActivity.Pager.PAGE_SHOPPING_CART), "tag_switch_fragment");
    }

    private void loadFinish() {
        // Ends only the load-more animation; refresh is never finished here.
        refreshLayout.finishLoadMore();
    }
}
