/*
 * Shows a product's details with a React Native view (the "RNProductDetail" component) inside a
 * native layout, and a native bottom bar for the cart badge, the favorite toggle and an
 * add-or-stepper control for this product's cart quantity. setContentView reads the product code
 * from the "appinfo" preferences and mounts the React root. initData then fetches the cart total
 * and the product details over Retrofit. Taps and EventBus tags from the React side start cart
 * requests, whose replies adjust two counters: cartNumber for the whole-cart badge and
 * productNumber for this product. Each request first shows the one shared loading dialog. Cart and
 * favorite actions require login, opening LoginActivity with request code 3303.
 */
package com.dalvotix.freshdelivery.ui.activity.product;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.blankj.utilcode.util.SPUtils;
import com.facebook.react.ReactRootView;
import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton;
import com.qmuiteam.qmui.alpha.QMUIAlphaTextView;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;
import com.dalvotix.freshdelivery.R;
import com.dalvotix.freshdelivery.api.service.CategoryService;
import com.dalvotix.freshdelivery.api.service.ShoppingCartService;
import com.dalvotix.freshdelivery.dao.normal.ProductDetailsSimilarGoods;
import com.dalvotix.freshdelivery.dao.normal.RemarkDialogData;
import com.dalvotix.freshdelivery.dao.normal.eventbusobj.ChangeTabCountObj;
import com.dalvotix.freshdelivery.dao.normal.eventbusobj.SwitchHomeFragmentObj;
import com.dalvotix.freshdelivery.dao.response.category.ProductDetailsResponse;
import com.dalvotix.freshdelivery.dao.response.shoppingcart.AddOneGoodToShoppingCartResponse;
import com.dalvotix.freshdelivery.dao.response.shoppingcart.AddOneGoodsToShoopingRequest;
import com.dalvotix.freshdelivery.dao.response.shoppingcart.GetProductNumResponse;
import com.dalvotix.freshdelivery.http.HttpResult;
import com.dalvotix.freshdelivery.http.ResponseSubscriber;
import com.dalvotix.freshdelivery.http.RetrofitManager;
import com.dalvotix.freshdelivery.rn.HomeNativeModule;
import com.dalvotix.freshdelivery.ui.BaseRNActivity;
import com.dalvotix.freshdelivery.ui.activity.HomeActivity;
import com.dalvotix.freshdelivery.ui.activity.assessmentdetails.AssessmnetDetailsActivity;
import com.dalvotix.freshdelivery.ui.activity.login.LoginActivity;
import com.dalvotix.freshdelivery.util.AppUtil;
import com.dalvotix.freshdelivery.util.LoadingDialogUtils2;
import com.dalvotix.freshdelivery.util.peng.PengUtils;
import com.dalvotix.freshdelivery.widget.ProductRemarkDialog830;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

/**
 * @desc 商品详情页面
 */
public class ProductDetailActivity extends BaseRNActivity implements View.OnClickListener {

    @BindView(R.id.back_to_category)
    QMUIAlphaImageButton back;

    @BindView(R.id.btnCart)
    QMUIAlphaImageButton btnCart;

    @BindView(R.id.collection)
    QMUIAlphaImageButton collection;

    @BindView(R.id.tvCartNumber)
    QMUIRoundButton tvCartNumber;

    @BindView(R.id.add_text)
    QMUIAlphaTextView add_text;

    @BindView(R.id.bottom_views_container)
    RelativeLayout bottom_views_container;

    @BindView(R.id.add_substract_container)
    LinearLayout add_substract_container;

    @BindView(R.id.details_subtract)
    QMUIAlphaImageButton detail_subtract;//商品购物车个数减一

    @BindView(R.id.details_add)
    QMUIAlphaImageButton detail_add;//商品购物车个数加一

    @BindView(R.id.details_product_num)
    TextView details_product_num;//商品的个数

    /**
     * Null until getProductDetails succeeds with data; the favorite and add-to-cart branches of
     * onClick return early while it is null.
     */
    ProductDetailsResponse srcData;//商品详情数据

    LinearLayout rnContainer;

    private ReactRootView mReactRootView;//ReactNative 的页面容器

    /**
     * Replaced in setContentView by the "tempProductCode" preference, so a caller must store that
     * value before launching; used for the detail fetch, favorites and the evaluation list.
     */
    String productCode = "";

    /**
     * The default is overwritten in setContentView by PengUtils.getShopCode() before any request
     * uses it.
     */
    String shopCode = "9010";

    long receiveAddressCode = 0;

    /**
     * -1 marks "no cart entry"; getProductIdCode stores the server's id here, or resets it to -1
     * on an empty or failed reply.
     */
    long procductShoppingCartId = -1;//商品在购物车中的id

    /**
     * Created lazily by showLoading and then reused, so every request in this screen shares one
     * dialog.
     */
    LoadingDialogUtils2 loadingDialogUtils = null;//自定义弹出框

    /**
     * Kept in step locally: each successful cart request or RN add/subtract event moves it by
     * exactly one instead of refetching the total.
     */
    int cartNumber = 0;//购物车商品的个数
    int productNumber = 0;// productCode商品在购物车的份数

    @Override
    protected int getPrimaryColor() {
        return R.color.pl_white;
    }

    @Override
    protected boolean translucentFull() {
        return false;
    }

    /**
     * The base class's top bar is turned off; the layout brings its own back button.
     */
    @Override
    protected boolean showTopBar() {
        return false;
    }


    @Override
    protected View getContentView(Bundle savedInstanceState) {
        // Inflated without a parent, so the base class decides where the view is attached and how
        // it is laid out.
        View v = LayoutInflater.from(this).inflate(R.layout.activity_product_details, null);
        return v;
    }

    /**
     * Does its setup before handing the view to the base class, so the React root is already
     * inside rnContainer when super.setContentView runs.
     */
    @Override
    public void setContentView(View view) {
        shopCode = PengUtils.getShopCode();
        productCode = SPUtils.getInstance("appinfo").getString("tempProductCode");
        receiveAddressCode = 0;
        rnContainer = view.findViewById(R.id.rnLayout);
        // The manager comes from BaseRNActivity and is initialized here only if it does not exist
        // yet, so an existing one is reused.
        if (null == mReactInstanceManager) {
            initReactInstanceManager();
        }
        mReactRootView = new ReactRootView(this);
        // The root view fills the native container in both directions.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        mReactRootView.setLayoutParams(params);
        rnContainer.addView(mReactRootView);
        // The module name must match the component registered in the JS bundle; null means the
        // component starts with no initial props.
        mReactRootView.startReactApplication(mReactInstanceManager, "RNProductDetail", null);
        super.setContentView(view);
    }

    /**
     * All six bottom-bar and header buttons share onClick, which switches on the view id.
     */
    @Override
    public void initView(Bundle savedInstanceState) {
        mTopBarSeparator.setVisibility(View.GONE);
        back.setOnClickListener(this);
        btnCart.setOnClickListener(this);
        detail_subtract.setOnClickListener(this);
        detail_add.setOnClickListener(this);
        add_text.setOnClickListener(this);
        collection.setOnClickListener(this);
        initAllMainViews();
    }

    /**
     * Starts from the "not in cart" state: badge gone, add button shown, stepper hidden, until the
     * network replies arrive.
     */
    public void initAllMainViews() {
        tvCartNumber.setVisibility(View.GONE);
        setProductNumber(0);
    }

    /**
     * The cart-count and detail requests are sent back to back without waiting for each other;
     * both use the same loading dialog.
     */
    @Override
    public void initData(Bundle savedInstanceState) {
        initShoppingCartNum();//获取购物车商品数量
        getProductDetails();
    }

    /**
     * RN通过eventBus发出的通知来处理跳转逻辑，跳转到评价列表
     *
     * @param parmObj eventBus传的值，暂时不用
     */
    @Subscriber(tag = "tag_evaluate_list")
    public void toSkipEvaluateList(Object parmObj) {

        // The evaluation list receives the current productCode as the "productCode" extra; the
        // event payload is ignored.
        Intent intent = new Intent(ProductDetailActivity.this, AssessmnetDetailsActivity.class);
        //携带参数
        intent.putExtra("productCode", productCode);
        startActivity(intent);
    }

    /**
     * 隐藏底部购物车和加入购物车按钮
     */
    @Subscriber(tag = "tag_hide_bottom_views")
    public void hideBottomViews(Object event) {
        // The React page hides and shows the native bottom bar by posting these two tags.
        bottom_views_container.setVisibility(View.GONE);
    }

    /**
     * 显示底部的购物车和加入购物车按钮
     */
    @Subscriber(tag = "tag_show_bottom_views")
    public void showBottomViews(Object event) {
        bottom_views_container.setVisibility(View.VISIBLE);
    }

    /**
     * A tap is dropped entirely whenever PengUtils.isSameTime() returns true, before any branch is
     * chosen.
     */
    @Override
    public void onClick(View v) {
        if (PengUtils.isSameTime()) {
            return;
        }
        switch (v.getId()) {
            case R.id.back_to_category://返回按钮
                finish();
                break;
            case R.id.btnCart://跳转到购物车
                // Not logged in: opens login for result 3303 instead of leaving the screen.
                if (!AppUtil.isAppLogin()) {
                    Intent intent = new Intent(this, LoginActivity.class);
                    startActivityForResult(intent, 3303);
                    return;
                }
                Intent goToHomeActivity_shoppingCart = new Intent(ProductDetailActivity.this, HomeActivity.class);
                startActivity(goToHomeActivity_shoppingCart);
                // Posted right after starting HomeActivity, asking it to switch to the
                // shopping-cart page through the "tag_switch_fragment" subscriber.
                EventBus.getDefault().post(new SwitchHomeFragmentObj(HomeActivity.Pager.PAGE_SHOPPING_CART), "tag_switch_fragment");
                break;
            case R.id.collection://收藏按钮
                if (!AppUtil.isAppLogin()) {
                    Intent intent = new Intent(this, LoginActivity.class);
                    startActivityForResult(intent, 3303);
                    return;
                }

                if (null == srcData) {
                    return;
                }
                // The current flag in srcData picks the request; the success callbacks flip that
                // flag, so the next tap takes the other branch.
                if (srcData.isCollection()) {//是收藏的
                    cancleFavoriteGoods();//取消收藏
                } else {//不是收藏的 把商品设置为收藏的
                    saveFavoriteGoods();//相应的做修改收藏状态的网络请求
                }
                break;
            case R.id.details_subtract: //详情页购物车商品个数减少
                // Keeps the count from going below zero. The counter is changed before the request
                // is sent and changeShoppingCartNumber undoes the change on error, e.g. 2 becomes
                // 1 on tap and goes back to 2 if the server refuses.
                if (productNumber == 0) {
                    return;
                }
                changeShoppingCartNumber(--productNumber, false);
                break;
            case R.id.details_add://详情页购物车商品个数加一
                // Example: count 3, tap plus, 4 is sent as the new total; an error returns it to
                // 3.
                changeShoppingCartNumber(++productNumber, true);

                break;
            case R.id.add_text://加入购物车
                if (null == srcData) {
                    return;
                }
                ProductDetailsResponse.ResChannelStoreProductVOBean resChannelStoreProductVO =
                        srcData.getResChannelStoreProductVO();
                if (null == resChannelStoreProductVO) {
                    return;
                }
                List<String> noteContentList = resChannelStoreProductVO.getNoteContentList();
                // With no remark options the product is added right away with an empty remark.
                // Otherwise a dialog lists the options and the chosen option's text is sent as the
                // remark.
                if (null == noteContentList || noteContentList.size() == 0) {
                    animateAddFirstOneGoodToShoppingCart("");
                } else {
                    RemarkDialogData data = new RemarkDialogData();
                    // Uses the first slider image as the dialog picture, so that list must hold at
                    // least one entry.
                    data.setUrl(srcData.getProductSliderImagesResponseVOList()
                            .get(0).getUrl());
                    data.setName(resChannelStoreProductVO.getProductName());
                    data.setPromotionPrice(resChannelStoreProductVO.getPromotionPrice());
                    data.setPrice(resChannelStoreProductVO.getPrice());
                    data.setSpec(resChannelStoreProductVO.getProductSpecific());
                    data.setRemarks(noteContentList);
                    ProductRemarkDialog830 remarkDialog = new ProductRemarkDialog830(this);
                    remarkDialog.setData(data);
                    remarkDialog.show();
                    remarkDialog.setOnComfirmClicked(new ProductRemarkDialog830.OnComfirmClicked() {
                        @Override
                        public void onClicked(int position) {
                            animateAddFirstOneGoodToShoppingCart(noteContentList.get(position));
                        }
                    });
                }
                break;
        }
    }

    /**
     * 设置当前该商品再购物车里面的数量
     *
     * @param number
     */
    public void setProductNumber(int number) {
        // Zero shows the add-to-cart text and hides the stepper; any other value shows the stepper
        // with the count. The number text is set in both cases.
        if (0 == number) {
            add_substract_container.setVisibility(View.GONE);
            add_text.setVisibility(View.VISIBLE);
            details_product_num.setText("" + number);
        } else {
            add_substract_container.setVisibility(View.VISIBLE);
            add_text.setVisibility(View.GONE);
            details_product_num.setText("" + number);
        }
    }


    /**
     * At zero or below, the badge is INVISIBLE, which keeps its layout space. The text is still
     * set, formatted by PengUtils.getGoodsNumberShow.
     */
    public void setTvCartNumber(int cartNumber) {
        if (cartNumber <= 0) {
            tvCartNumber.setVisibility(View.INVISIBLE);
        } else {
            tvCartNumber.setVisibility(View.VISIBLE);
        }
        tvCartNumber.setText(PengUtils.getGoodsNumberShow(cartNumber));
    }

    /**
     * 向购物车添加商品
     */
    public void animateAddFirstOneGoodToShoppingCart(String remark) {
        if (!AppUtil.isAppLogin()) {
            Intent intent = new Intent(this, LoginActivity.class);
            startActivityForResult(intent, 3303);
            return;
        }
        ProductDetailsResponse.ResChannelStoreProductVOBean resChannelStoreProductVO = srcData.getResChannelStoreProductVO();
        AddOneGoodsToShoopingRequest addOneGoodsToShoopingRequest = new AddOneGoodsToShoopingRequest();
        addOneGoodsToShoopingRequest.setProductCode(resChannelStoreProductVO.getProductCode());
        addOneGoodsToShoopingRequest.setProductNum(1);
        // An empty remark leaves the request's remark unset.
        if (!TextUtils.isEmpty(remark)) {
            addOneGoodsToShoopingRequest.setRemark(remark);
        }

        // A promotion price of 0 is treated as no promotion, so the regular price is sent; any
        // other value sends the promotion price instead.
        if (resChannelStoreProductVO.getPromotionPrice() == 0) {//如果今日没有promotionPrice的话使用价格
            addOneGoodsToShoopingRequest.setProductPrice(resChannelStoreProductVO.getPrice());
        } else {
            addOneGoodsToShoopingRequest.setProductPrice(resChannelStoreProductVO.getPromotionPrice());
        }

        showLoading(true);
        RetrofitManager.doHttpRequest(this, false, RetrofitManager.getRetrofitService(ShoppingCartService.class)
                .addOneGoodsToShoppingCartById(addOneGoodsToShoopingRequest), new ResponseSubscriber<HttpResult<AddOneGoodToShoppingCartResponse>>() {
            @Override
            public void onSuccessResponse(HttpResult result) {
                showShortToast("添加购物车成功");
                // On success the badge grows by one, and the product quantity is set to 1 rather
                // than incremented, matching the zero-quantity state this path starts from.
                setTvCartNumber(++cartNumber);
                productNumber = 1;
                setProductNumber(productNumber);
                // Tells the home tabs to raise the shopping-cart tab count by one.
                EventBus.getDefault().post(new ChangeTabCountObj(HomeActivity.Pager.PAGE_SHOPPING_CART.getIndex(), 1), "tag_add_one_tab_count");//购物车数量加一
            }

            @Override
            public boolean onErrorResponse(int errCode, String errMessage) {
                return false;
            }

            @Override
            public void onCompleteRequest() {
                showLoading(false);
            }
        });
    }

    /**
     * 改变购物车中该商品的数量
     * number 数量
     *
     * @param isAdd
     */
    public void changeShoppingCartNumber(int number, boolean isAdd) {

        if (!AppUtil.isAppLogin()) {
            Intent intent = new Intent(this, LoginActivity.class);
            startActivityForResult(intent, 3303);
            return;
        }
        ProductDetailsResponse.ResChannelStoreProductVOBean resChannelStoreProductVO = srcData.getResChannelStoreProductVO();
        AddOneGoodsToShoopingRequest addOneGoodsToShoopingRequest = new AddOneGoodsToShoopingRequest();
        addOneGoodsToShoopingRequest.setProductCode(resChannelStoreProductVO.getProductCode());
        addOneGoodsToShoopingRequest.setProductNum(number);
        // The remark is cleared explicitly, unlike the first-add path, which leaves it unset when
        // empty.
        addOneGoodsToShoopingRequest.setRemark("");

        if (0 == resChannelStoreProductVO.getPromotionPrice()) {//如果今日没有promotionPrice的话使用原价
            addOneGoodsToShoopingRequest.setProductPrice(resChannelStoreProductVO.getPrice());
        } else {
            addOneGoodsToShoopingRequest.setProductPrice(resChannelStoreProductVO.getPromotionPrice());
        }

        showLoading(true);
        RetrofitManager.doHttpRequest(this, false, RetrofitManager.getRetrofitService(ShoppingCartService.class)
                .addOneGoodsToShoppingCartById(addOneGoodsToShoopingRequest), new ResponseSubscriber<HttpResult<AddOneGoodToShoppingCartResponse>>() {
            @Override
            public void onSuccessResponse(HttpResult result) {
                // The stepper text is refreshed only once the server accepts; the badge and tab
                // count then move by one in the same direction.
                productNumber = number;
                setProductNumber(productNumber);
                if (isAdd) {
                    setTvCartNumber(++cartNumber);
                    EventBus.getDefault().post(new ChangeTabCountObj(HomeActivity.Pager.PAGE_SHOPPING_CART.getIndex(), 1), "tag_add_one_tab_count");//购物车数量加一
                } else {
                    setTvCartNumber(--cartNumber);
                    // A decrease posts the subtract tag with a count of 1, so the home tab drops
                    // by one.
                    EventBus.getDefault().post(new ChangeTabCountObj(HomeActivity.Pager.PAGE_SHOPPING_CART.getIndex(), 1), "tag_subtract_one_tab_count");//购物车数量减一

                }
            }

            @Override
            public boolean onErrorResponse(int errCode, String errMessage) {

                // Undoes the caller's optimistic change, e.g. an add that raised 4 to 5 returns to
                // 4.
                if (isAdd) {
                    setProductNumber(--productNumber);
                } else {

                    setProductNumber(++productNumber);
                }
                return false;
            }

            @Override
            public void onCompleteRequest() {
                showLoading(false);
            }

        });

    }

    /**
     * 根据商品Code获取商品信息（获取商品在购物车的数量）
     * 获取购物车中商品数量(app内部商品数量)
     */
    private void getProductIdCode() {
        if (!AppUtil.isAppLogin()) {
            return;
        }
        showLoading(true);
        RetrofitManager.doHttpRequest(this, false, RetrofitManager.getRetrofitService(ShoppingCartService.class).getGoodsNumById(productCode), new ResponseSubscriber<HttpResult<GetProductNumResponse>>() {
            @Override
            public void onSuccessResponse(HttpResult<GetProductNumResponse> response) {

                GetProductNumResponse data = response.getData();
                if (null == data) {
                    procductShoppingCartId = -1;
                    setProductNumber(0);
                    return;
                }
                procductShoppingCartId = data.getId();
                // Both the entry id and the quantity come from the reply; the quantity is then
                // shown.
                productNumber = data.getNumber();
                setProductNumber(productNumber);
            }

            @Override
            public boolean onErrorResponse(int errCode, String errMessage) {
                procductShoppingCartId = -1;
                setProductNumber(0);
                return false;
            }

            @Override
            public void onCompleteRequest() {
                showLoading(false);
            }
        });
    }

    /**
     * 获取购物车中商品数量(app内部商品数量)
     */
    private void initShoppingCartNum() {
        if (!AppUtil.isAppLogin()) {
            return;
        }
        showLoading(true);
        RetrofitManager.doHttpRequest(this, false, RetrofitManager.getRetrofitService(ShoppingCartService.class).getShoppingCartCount(), new ResponseSubscriber<HttpResult<Integer>>() {
            @Override
            public void onSuccessResponse(HttpResult<Integer> response) {

                // The server total replaces any local count, and later changes adjust it by one.
                cartNumber = response.getData();
                setTvCartNumber(cartNumber);
            }

            @Override
            public boolean onErrorResponse(int errCode, String errMessage) {
                showLoading(false);
                return false;
            }

            @Override
            public void onCompleteRequest() {

            }
        });
    }

    /**
     * 查询商品详情
     */
    private void getProductDetails() {

        showLoading(true);

        RetrofitManager.doHttpRequest(this, false, RetrofitManager.getRetrofitService(CategoryService.class).getProductDetailsById(shopCode, productCode), new ResponseSubscriber<HttpResult<ProductDetailsResponse>>() {
            @Override
            public void onSuccessResponse(HttpResult<ProductDetailsResponse> response) {
                srcData = response.getData();
                //如果商品收藏，则红色
                if (srcData != null) {
                    setShowSaveRed(srcData.isCollection());

                    productNumber = srcData.getResChannelStoreProductVO().getProductNum();
                    setProductNumber(productNumber);
                }

            }

            @Override
            public void onCompleteRequest() {
                showLoading(false);
            }

            @Override
            public boolean onErrorResponse(int errCode, String errMessage) {
                return false;
            }
        });
    }

    /**
     * 收藏商品
     */
    private void saveFavoriteGoods() {
        // The favorite request sends a map holding one "productCode"; cancelling uses a list under
        // "productCodes" instead.
        Map<String, String> map = new HashMap<>();
        map.put("productCode", productCode);
        showLoading(true);
        RetrofitManager.doHttpRequest(this, false, RetrofitManager.getRetrofitService(CategoryService.class).saveFavoriteGoods(map), new ResponseSubscriber<HttpResult<String>>() {
            @Override
            public void onSuccessResponse(HttpResult<String> response) {
                //收藏商品 更新红心列表
                setShowSaveRed(true);
                // Keeps the stored flag in step with the icon so onClick picks the cancel branch
                // next time.
                srcData.setCollection(true);
                showShortToast("收藏成功");
            }

            @Override
            public void onCompleteRequest() {
                showLoading(false);
            }

            @Override
            public boolean onErrorResponse(int errCode, String errMessage) {
                return false;
            }
        });

    }

    /**
     * 取消商品收藏
     */
    private void cancleFavoriteGoods() {
        // The cancel endpoint takes a list of codes; here it always holds just the current
        // product.
        Map<String, List<String>> map = new HashMap<>();
        List<String> list = new ArrayList<>();
        list.add(productCode);
        map.put("productCodes", list);
        showLoading(true);
        RetrofitManager.doHttpRequest(this, false, RetrofitManager.getRetrofitService(CategoryService.class).cancleFavoriteGoods(map), new ResponseSubscriber<HttpResult<String>>() {
            @Override
            public void onSuccessResponse(HttpResult<String> response) {
                //取消收藏商品
                setShowSaveRed(false);
                srcData.setCollection(false);
            }

            @Override
            public void onCompleteRequest() {
                showLoading(false);
            }

            @Override
            public boolean onErrorResponse(int errCode, String errMessage) {
                return false;
            }
        });
    }

    /**
     * Swaps the favorite icon between the selected and unselected images.
     */
    private void setShowSaveRed(boolean isSet) {
        if (isSet) {
            collection.setImageResource(R.mipmap.icon_collection_selected);
        } else {
            collection.setImageResource(R.mipmap.icon_collection_no_select);
        }

    }
    /**
     * Every exit, including the back button, reports result code 3303, the same number this screen
     * uses as its login request code.
     */
    @Override
    public void finish() {
        setResult(3303);
        super.finish();
    }

    /**
     * 加载或重新加载RN页面
     *
     * @param parmObj 暂时不用
     */
    @Subscriber(tag = "tag_load_js")
    public void loadJsFile(Object parmObj) {
        if (null == mReactInstanceManager) {
            PengUtils.writeRnLogToLogAppend(" ProductDetailActivity回调加载ReactView 直接加载");
            initReactInstanceManager();
        } else {
            PengUtils.writeRnLogToLogAppend(" ProductDetailActivity回调加载ReactView 已加载  移除view再重新加载");
            // Unmounted before the views are removed so the old React app is detached from its
            // root first.
            mReactRootView.unmountReactApplication();
            rnContainer.removeAllViews();
            mReactRootView = new ReactRootView(this);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            mReactRootView.setLayoutParams(params);
            initReactInstanceManager();
            mReactRootView.setBackground(getResources().getDrawable(R.mipmap.home_index_big_bg));
            rnContainer.addView(mReactRootView);
        }
        mReactRootView.startReactApplication(mReactInstanceManager, "RNProductDetail", null);
    }

    /**
     * 详情页底部购物车数量加一
     */
    @Subscriber(tag = "tag_product_detail_add")
    public void addOne(Object parmObj) {
        setTvCartNumber(++cartNumber);
    }

    /**
     * 详情页底部购物车数量减一
     */
    @Subscriber(tag = "tag_product_detail_subtract")
    public void subtractOne(Object parmObj) {
        setTvCartNumber(--cartNumber);
    }

    /**
     * 商品详情页相似购买
     */
    @Subscriber(tag = "tag_add_one_product_to_shoppingcart")
    public void addToCart(ProductDetailsSimilarGoods goods) {
        if (!AppUtil.isAppLogin()) {
            Intent intent = new Intent(this, LoginActivity.class);
            startActivityForResult(intent, 3303);
            return;
        }
        boolean isAdd = goods.isAdd();
        int newNumber;
        if (isAdd) {
            newNumber = goods.getProductNum() + 1;
        } else {
            newNumber = goods.getProductNum() - 1;
        }
        if (newNumber < 0) {
            showShortToast("购物车中已经没有该商品了");
            return;
        }
        AddOneGoodsToShoopingRequest request = new AddOneGoodsToShoopingRequest();
        request.setProductCode(goods.getProductCode());
        request.setRemark("");
        // Same price rule as the main product: a zero promotion price falls back to the regular
        // price.
        if (goods.getPromotionPrice() == 0) {
            request.setProductPrice(goods.getPrice());
        } else {
            request.setProductPrice(goods.getPromotionPrice());
        }
        request.setProductNum(newNumber);
        if (goods.getProductNum() == 0) {
            //添加商品到购物车
            List<String> noteList = goods.getNoteContentList();
            if (null == noteList || noteList.size() == 0) {
                rnAddToCart(request, isAdd);
            } else {
                RemarkDialogData data = new RemarkDialogData();
                data.setUrl(goods.getMainUrl().getUrl());
                data.setName(goods.getProductName());
                data.setPromotionPrice(goods.getPromotionPrice());
                data.setPrice(goods.getPrice());
                data.setSpec(goods.getProductSpecific());
                data.setRemarks(noteList);
                ProductRemarkDialog830 remarkDialog = new ProductRemarkDialog830(this);
                remarkDialog.setData(data);
                remarkDialog.show();
                remarkDialog.setOnComfirmClicked(new ProductRemarkDialog830.OnComfirmClicked() {
                    @Override
                    public void onClicked(int position) {
                        // The listener holds the same request object, so the chosen remark is
                        // written into it just before it is sent.
                        request.setRemark(noteList.get(position));
                        rnAddToCart(request, isAdd);
                    }
                });
            }
        } else {
            rnAddToCart(request, isAdd);
        }
    }

    /**
     * 相似商品加减购物车的请求，成功后通知RN更新数量
     */
    private void rnAddToCart(AddOneGoodsToShoopingRequest request, boolean isAdd) {
        showLoading(true);
        RetrofitManager.doHttpRequest(this, false, RetrofitManager.getRetrofitService(ShoppingCartService.class)
                .addOneGoodsToShoppingCartById(request), new ResponseSubscriber<HttpResult<AddOneGoodToShoppingCartResponse>>() {
            @Override
            public void onSuccessResponse(HttpResult response) {
                HomeNativeModule.sendProductNumberToRN(request.getProductCode(), request.getProductNum() + "");
                if (isAdd) {
                    setTvCartNumber(++cartNumber);
                    EventBus.getDefault().post(new ChangeTabCountObj(HomeActivity.Pager.PAGE_SHOPPING_CART.getIndex(), 1), "tag_add_one_tab_count");//购物车数量加一
                } else {
                    setTvCartNumber(--cartNumber);
                    EventBus.getDefault().post(new ChangeTabCountObj(HomeActivity.Pager.PAGE_SHOPPING_CART.getIndex(), 1), "tag_subtract_one_tab_count");//购物车数量减一
                }
            }

            @Override
            public void onCompleteRequest() {
                showLoading(false);
            }

            @Override
            public boolean onErrorResponse(int errCode, String errMessage) {
                return false;
            }
        });
    }

    /**
     * The dialog is created on first use and then reused, so show and hide calls from overlapping
     * requests all act on the same instance.
     */
    public void showLoading(boolean isShow) {
        if (null == loadingDialogUtils) {
            loadingDialogUtils = new LoadingDialogUtils2(this);
        }
        if (null != loadingDialogUtils) {
            if (isShow) {
                loadingDialogUtils.showLoading();
            } else {
                loadingDialogUtils.hideLoading();
            }
        }
    }
}
