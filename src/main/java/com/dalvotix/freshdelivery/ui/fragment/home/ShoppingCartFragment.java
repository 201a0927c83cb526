/*
 * Drives the shopping-cart tab for a logged-in user, loading the default address, the cart grouped
 * by promotion, the invalid goods and the suggested goods into one ShoppingCartAdapter. The three
 * ShoppingCartGoodsBean lists are created once and handed to the adapter, then cleared and
 * refilled by later responses. The adapter's position-based callbacks read those same lists. Each
 * user action sends its own request through RetrofitManager, and most success callbacks call
 * getAllShoppingCart to rebuild the lists, totals and check-all state from the server. Shop code,
 * address id and member id are persisted through PengUtils and read back before requests, while
 * the cart tab badge and store switches are announced through EventBus tags.
 */
package com.dalvotix.freshdelivery.ui.fragment.home;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.blankj.utilcode.util.SPUtils;
import com.company.basesdk.ui.BaseLazyFragment;
import com.company.basesdk.utils.ToastUtil;
import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton;
import com.qmuiteam.qmui.alpha.QMUIAlphaTextView;
import com.qmuiteam.qmui.layout.QMUILinearLayout;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.dalvotix.freshdelivery.R;
import com.dalvotix.freshdelivery.api.service.AddressService;
import com.dalvotix.freshdelivery.api.service.CategoryService;
import com.dalvotix.freshdelivery.api.service.HomeService;
import com.dalvotix.freshdelivery.api.service.ShoppingCartService;
import com.dalvotix.freshdelivery.dao.normal.RemarkDialogData;
import com.dalvotix.freshdelivery.dao.normal.eventbusobj.ChangeTabCountObj;
import com.dalvotix.freshdelivery.dao.normal.eventbusobj.SwitchHomeFragmentObj;
import com.dalvotix.freshdelivery.dao.request.category.MayFavoriteRequest;
import com.dalvotix.freshdelivery.dao.request.home.LocationRequest;
import com.dalvotix.freshdelivery.dao.request.ordercomfirm.AddressShopBean;
import com.dalvotix.freshdelivery.dao.request.shoppingcart.ReceiveCouponRequest;
import com.dalvotix.freshdelivery.dao.request.shoppingcart.SettlementShoppingcartRequest;
import com.dalvotix.freshdelivery.dao.request.shoppingcart.ShopCouponRequest;
import com.dalvotix.freshdelivery.dao.request.shoppingcart.ShoppingCartRequest;
import com.dalvotix.freshdelivery.dao.response.category.MayFavoriteResponse;
import com.dalvotix.freshdelivery.dao.response.home.LocationAndStoreInfoBean;
import com.dalvotix.freshdelivery.dao.response.home.StoreInfoBean;
import com.dalvotix.freshdelivery.dao.response.receiveaddress.ReceiveAddressResponse;
import com.dalvotix.freshdelivery.dao.response.refund.UserInfoResponse;
import com.dalvotix.freshdelivery.dao.response.shoppingcart.AddOneGoodToShoppingCartResponse;
import com.dalvotix.freshdelivery.dao.response.shoppingcart.AddOneGoodsToShoopingRequest;
import com.dalvotix.freshdelivery.dao.response.shoppingcart.SettlementShoppingcartResponse;
import com.dalvotix.freshdelivery.dao.response.shoppingcart.ShopCouponResponse;
import com.dalvotix.freshdelivery.dao.response.shoppingcart.ShoppingCartGoodsBean;
import com.dalvotix.freshdelivery.dao.response.shoppingcart.ShoppingCartResponse;
import com.dalvotix.freshdelivery.http.HttpResult;
import com.dalvotix.freshdelivery.http.ResponseSubscriber;
import com.dalvotix.freshdelivery.http.RetrofitManager;
import com.dalvotix.freshdelivery.ui.activity.HomeActivity;
import com.dalvotix.freshdelivery.ui.activity.address.AddressCreateActivity;
import com.dalvotix.freshdelivery.ui.activity.address.AddressManagerActivity;
import com.dalvotix.freshdelivery.ui.activity.login.LoginActivity;
import com.dalvotix.freshdelivery.ui.activity.ordercomfirm.OrderComfirmActivity;
import com.dalvotix.freshdelivery.ui.activity.product.ProductDetailActivity;
import com.dalvotix.freshdelivery.ui.activity.shoppingcart.CouponCenterActivity;
import com.dalvotix.freshdelivery.ui.activity.shoppingcart.PromotionSaleActivity;
import com.dalvotix.freshdelivery.ui.adapter.shoppingcart.DiscountCouponAdapter;
import com.dalvotix.freshdelivery.ui.adapter.shoppingcart.ShoppingCartAdapter;
import com.dalvotix.freshdelivery.util.AppUtil;
import com.dalvotix.freshdelivery.util.LoadingDialogUtils2;
import com.dalvotix.freshdelivery.util.peng.PengUtils;
import com.dalvotix.freshdelivery.widget.AddSubtractView;
import com.dalvotix.freshdelivery.widget.AddressSelectDialog;
import com.dalvotix.freshdelivery.widget.DiscountCouponDialog;
import com.dalvotix.freshdelivery.widget.MarketAddressSelectDialog;
import com.dalvotix.freshdelivery.widget.ProductRemarkDialog830;
import com.dalvotix.freshdelivery.widget.SimpleOneWhiteBtDialog;
import com.dalvotix.freshdelivery.widget.SimpleTwoBtDialog;

import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

/**
 * 购物车页面
 */
public class ShoppingCartFragment extends BaseLazyFragment implements View.OnClickListener {

    @BindView(R.id.recycleview)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    /**
     * Shown on every successful cart load and hidden when that load fails, when its close button
     * is tapped, or after a check-all tap.
     */
    @BindView(R.id.delivery_container)
    RelativeLayout delivery_container;
    @BindView(R.id.delivery_description)
    TextView deliveryDescription;
    @BindView(R.id.all_goods_prices)
    TextView allGoodsPrices;
    @BindView(R.id.discount_prices)
    TextView discountPrices;
    @BindView(R.id.free_delivery_costs)
    TextView freeDeliveryCosts;
    /**
     * Its label becomes "去结算(n)" with the total count from each cart load, and it turns grey when
     * the loaded total amount is zero or less.
     */
    @BindView(R.id.do_payment)
    QMUIAlphaTextView doPayment;
    @BindView(R.id.header_address)
    QMUIAlphaTextView header_address;
    @BindView(R.id.peisong_close)
    QMUIAlphaImageButton peisong_close;
    @BindView(R.id.youhuiquan)
    QMUIAlphaImageButton youhuiquan;
    /**
     * Disabled in initView and enabled only by a successful cart load, so a check-all tap cannot
     * be sent before isCheckedAll has been computed from real data.
     */
    @BindView(R.id.check_all)
    CheckBox checkAll;
    @BindView(R.id.clear_shoppingcart)
    QMUIAlphaTextView clear_shoppingcart;
    @BindView(R.id.check_all_container)
    QMUILinearLayout check_all_container;

    /**
     * One adapter holds all three lists: cart rows, invalid rows and suggested rows. Each listener
     * registered on it reports positions that this fragment resolves against the matching list.
     */
    ShoppingCartAdapter adapter;

    /**
     * The same list instances are kept for the fragment's life. Loads call clear() and refill them
     * instead of replacing them, so the references the adapter holds stay current.
     */
    List<ShoppingCartGoodsBean> cartGoodsDatas = null;
    List<ShoppingCartGoodsBean> invalidGoodsDatas = null;
    List<ShoppingCartGoodsBean> mayFavoriteGoodsDatas = null;
    /**
     * Set to true in initView and reset to false by the first cart response that carries data.
     */
    public boolean isFirstRequest = false;//是否是第一次请求获取购物车的数据
    /**
     * Written by the "tag_shopping_cart_no_login" event and by onFragmentVisibleChange.
     */
    public boolean isNoLoginInFirst = true;//是否是第一次启动的时候没有登陆

    //地址选择页面的返回值
    public static final int REQUEST_CODE_ADDRESS = 998;

    //缺省的收货地址
    ReceiveAddressResponse defaultReceiveAddress = null;
    //全部的收货地址
    List<ReceiveAddressResponse> allReceiveAddress = null;
    //选中的门店
    ShoppingCartResponse.ShopsBean selectedShop = null;
    //所有的门店
    List<ShoppingCartResponse.ShopsBean> allShops = null;

    /**
     * Replaced in initView by the stored code from PengUtils and read again from PengUtils before
     * each cart and suggestion request, so the persisted value is the one that gets sent.
     */
    String shopCode = "9010";//门店编码
    /**
     * Reloaded from PengUtils at the start of every cart request, and written back to PengUtils
     * when the default address loads or a shop is picked.
     */
    long receiveAddressCode = 0;//收货地址ID
    /**
     * Holds the AND of every cart product's selected flag from the last load, or false when there
     * were no promotion groups. A check-all tap requests the opposite of this value.
     */
    boolean isCheckedAll = true;//是否全选

    /**
     * Created lazily by showLoading on first use and reused after that.
     */
    LoadingDialogUtils2 loadingDialogUtils = null;

    /**
     * Cleared when a cart load returns at least one promotion group and set again only by the
     * "tag_shoppingcart_refresh" event. While it is false, becoming visible does not reload the
     * page.
     */
    boolean isRefresh = true;//是否要刷新
    /**
     * A value of -1 means no coupon is chosen. It is reset each time the coupon list loads and set
     * to the tapped dialog position just before getOneCoupon reads it.
     */
    int currrentGetCouponIndex = -1;//当前选中的优惠券下标

    /**
     * The latest non-empty coupon list for the selected shop, indexed by currrentGetCouponIndex.
     */
    List<ShopCouponResponse.ResultBean> couponLists;

    /**
     * Returns a new fragment with no arguments, since all state comes from requests after the view
     * is created.
     */
    public static ShoppingCartFragment getInstance() {
        ShoppingCartFragment fragment = new ShoppingCartFragment();
        return fragment;
    }

    /**
     * Called by the lazy-loading base class when visibility or view creation changes, and used
     * here as the trigger for reloading the page.
     */
    @Override
    public void onFragmentVisibleChange(boolean isVisibleToUser, boolean isViewCreate) {

        // Nothing happens unless the fragment is visible, its view exists and the user is logged
        // in. Within that, isRefresh decides whether refreshAll runs.
        if (isVisibleToUser && isViewCreate && AppUtil.isAppLogin()) {
            if (isNoLoginInFirst && !AppUtil.isAppLogin()) {
                //第一次启动进入页面并且没有登陆
                Intent intent = new Intent(getContext(), LoginActivity.class);
                // Request code 3303 is shared by every screen this fragment opens for a result.
                // onActivityResult reloads everything whenever it comes back, whatever the result
                // code.
                startActivityForResult(intent, 3303);
                isNoLoginInFirst = false;
            } else {
                if (isRefresh) {
                    refreshAll();
                }
            }

        }
    }

    /**
     * Starts three independent requests and posts one event, and their responses can arrive in any
     * order. The cart request uses whatever address id PengUtils holds when it is built, even if
     * the default-address response stores a new one afterwards.
     */
    private void refreshAll() {
        getDefaultReceviceAddress();
        getAllShoppingCart();
        getAllMayFavoriteDatas();
        // Asks other subscribers to recount the cart; the tag is matched by its exact spelling.
        EventBus.getDefault().post(new Object(), "tag_refresh_sghoppingcart_num");
    }

    @Override
    public View getContentView(LayoutInflater inflater, ViewGroup container, Bundle bundle) {
        // attachToRoot is false because the fragment framework adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.fragment_shopping_cart, container, false);
    }

    @Override
    public void initView(Bundle bundle) {
        header_address.setOnClickListener(this);
        youhuiquan.setOnClickListener(this);
        clear_shoppingcart.setOnClickListener(this);

        // Marks that no cart response has arrived yet; getAllShoppingCart clears it on the first
        // response that carries data.
        isFirstRequest = true;

        // Seeds the field from the persisted shop code, so it reflects any earlier store choice
        // before the first request.
        shopCode = PengUtils.getShopCode();

        //初始化列表的适配器
        initRecycleview();

        //去结算
        doPayment.setChangeAlphaWhenPress(true);
        doPayment.setOnClickListener(this);

        checkAll.setOnClickListener(this);
        peisong_close.setOnClickListener(this);

        // Stays disabled until getAllShoppingCart succeeds and sets both the enabled and checked
        // states together.
        checkAll.setEnabled(false);//刚进来的时候是不能点的
    }

    /**
     * Sets up the list, the refresh layout and every adapter callback, then creates the three
     * backing lists. It must run before any request, because responses refill these lists and
     * callbacks index into them.
     */
    private void initRecycleview() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        //设置增加或删除条目的动画
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setLayoutManager(layoutManager);
        //初始化adapter对象
        adapter = new ShoppingCartAdapter();
        recyclerView.setAdapter(adapter);

        // Pull-to-refresh reloads the whole page through refreshAll. Both getAllShoppingCart and
        // getAllMayFavoriteDatas call finishRefresh when they complete.
        refreshLayout.setEnableRefresh(true);
        refreshLayout.setEnableLoadMore(false);//不使用加载更多
        //设置下拉刷新和上啦加载更多的监听事件
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                refreshAll();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Load-more is switched off above, so this only closes the footer after 1000 ms if
                // it is ever triggered.
                refreshLayout.finishLoadMore(1000);
            }
        });
        //设置去逛逛的监听事件
        adapter.setOnNoMsgGoShoppingBtClickedListener(new ShoppingCartAdapter.OnNoMsgGoShoppingBtClickedListener() {
            // Empty-cart "go shopping" asks the host activity, through the "tag_switch_fragment"
            // event, to show the category tab.
            @Override
            public void onClicked(View view) {
                //跳转到分类页
                EventBus.getDefault().post(new SwitchHomeFragmentObj(HomeActivity.Pager.PAGE_CATEGORY), "tag_switch_fragment");
            }
        });

        //设置头部按钮的点击事件
        adapter.setOnHeaderViewClickedListener(new ShoppingCartAdapter.OnHeaderViewClickedListener() {
            // Header tap with an address loads every saved address and then opens the picker
            // dialog.
            @Override
            public void onHeaderContainerHasAddressClicked(View view) {
                //全部的地址信息
                getAllReceiveAddress();
            }

            // Header tap without an address opens the create-address screen; -1 is ignored because
            // creation sends no id.
            @Override
            public void onHeaderContainerNoAddressClicked(View view) {
                //跳转到添加新的地址的页面
                toAddressOption(-1, true);
            }

            @Override
            public void onSelectedMarketAddressClicked(View view) {
                // Ignores the tap unless the host activity's current tab is the cart, so the
                // dialog cannot open over another tab.
                if (((HomeActivity) getActivity()).getCurrentIndex() != HomeActivity.Pager.PAGE_SHOPPING_CART.getIndex()) {
                    return;
                }
                if (allShops == null) {
                    return;
                }
                // Finds the selected shop's position by shop code to preselect it. Example: codes
                // [A, B, C] with B selected gives 1; with no selected shop, or no match, it stays
                // 0.
                int myIndex = 0;
                for (int i = 0; i < allShops.size(); i++) {
                    if (selectedShop != null && allShops.get(i).getShopCode().equals(selectedShop.getShopCode())) {
                        myIndex = i;
                        break;
                    }
                }
                MarketAddressSelectDialog dialog = new MarketAddressSelectDialog(getContext());
                dialog.setDatas(allShops);
                dialog.setSelectedIndex(myIndex);
                dialog.setItemClickedListener(new MarketAddressSelectDialog.OnItemClickedListener() {
                    @Override
                    public void onClicked(ShoppingCartResponse.ShopsBean bean) {
                        // Picking a shop updates the adapter header, persists the shop code and
                        // logo and announces the switch. It then reloads the cart and suggestions,
                        // which read the new code back from PengUtils.
                        selectedShop = bean;
                        adapter.setDefaultShop(selectedShop);
                        shopCode = selectedShop.getShopCode() + "";
                        if (defaultReceiveAddress != null) {
                            receiveAddressCode = defaultReceiveAddress.getId();
                            PengUtils.setReceiveAddressID(receiveAddressCode);
                        }
                        PengUtils.setShopCode(selectedShop.getShopCode());
                        PengUtils.setShopLogo(selectedShop.getShopLogo());
                        EventBus.getDefault().post(new Object(), "tag_shopping_cart_change_stroe");
                        getAllShoppingCart();
                        getAllMayFavoriteDatas();
                    }
                });
                dialog.show();
            }

            @Override
            public void onDiscountCouponClicked(View view) {
                getAllCouponByShopId();
            }
        });

        //商品点击事件
        adapter.setOnCartTypeClickedListener(new ShoppingCartAdapter.OnCartTypeClickedListener() {
            @Override
            public void onShoppingCartClicked(int position) {

            }

            @Override
            public void onHeaderRightClicked(int position) {
                // Each cart row wraps a whole promotion group as its goods, and currentIndex picks
                // the row's product inside that group's product list.
                ShoppingCartGoodsBean bean = cartGoodsDatas.get(position);
                ShoppingCartResponse.PromotionsBean promotionsBean = (ShoppingCartResponse.PromotionsBean) bean.getGoods();
                Intent intent = new Intent(getContext(), PromotionSaleActivity.class);
                intent.putExtra("promotioncode", promotionsBean.getPromotionCode());
                // Uses the field's code when no shop has been selected from a cart response yet.
                intent.putExtra("shopCode", selectedShop == null ? shopCode : selectedShop.getShopCode());
                startActivityForResult(intent, 3303);
            }

            @Override
            public void onItemClicked(int position) {
                ShoppingCartGoodsBean bean = cartGoodsDatas.get(position);
                ShoppingCartResponse.PromotionsBean promotionsBean = (ShoppingCartResponse.PromotionsBean) bean.getGoods();
                ShoppingCartResponse.PromotionsBean.ProductsBean productsBean = promotionsBean.getProducts().get(bean.getCurrentIndex());
                // Product detail reads the product code from the "appinfo" preferences, so the
                // code must be stored before the activity starts.
                SPUtils.getInstance("appinfo").put("tempProductCode", productsBean.getProductCode());
                Intent intent = new Intent(getContext(), ProductDetailActivity.class);
                startActivityForResult(intent, 3303);
            }

            @Override
            public void onGoodCheckClicked(int position, boolean ischecked, CheckBox checkBox) {
                // The checkbox is passed along so a failed request can put it back to its previous
                // state.
                setCheckedStatus(position, ischecked, checkBox);
            }

            @Override
            public void onAddOneClicked(int position, int currentNum, AddSubtractView view) {
                // currentNum is the count already shown after the tap, and the request sends it as
                // the new absolute quantity.
                changeOneCartNumFromShoppingcart(position, currentNum, view, true);
            }

            @Override
            public void onSubtractClicked(int position, int currentNum, AddSubtractView view) {
                changeOneCartNumFromShoppingcart(position, currentNum, view, false);
            }

            @Override
            public void onCloseClicked(final int position) {
                // Deletion happens only when the dialog's right button is pressed; the left button
                // does nothing.
                SimpleTwoBtDialog twoBtDialog = new SimpleTwoBtDialog(getContext());
                twoBtDialog.setTitle("是否确定删除此商品？");
                twoBtDialog.show();
                twoBtDialog.setOnDialogBtClickedListener(new SimpleTwoBtDialog.OnDialogBtClickedListener() {
                    @Override
                    public void onLeftClickedListener(View view) {

                    }

                    @Override
                    public void onRightClickedListener(View view) {
                        ShoppingCartGoodsBean bean = cartGoodsDatas.get(position);
                        ShoppingCartResponse.PromotionsBean.ProductsBean productsBean = ((ShoppingCartResponse.PromotionsBean) bean.getGoods()).getProducts().get(bean.getCurrentIndex());
                        // Passes the product's quantity as well, so deleteOneGoods can take the
                        // whole amount off the tab badge.
                        deleteOneGoods(productsBean.getId(),productsBean.getProductNum());
                    }
                });
            }

            @Override
            public void onRemarkClicked(int position, final QMUIRoundButton remarkBt) {
                ShoppingCartGoodsBean bean = cartGoodsDatas.get(position);
                ShoppingCartResponse.PromotionsBean.ProductsBean productsBean = ((ShoppingCartResponse.PromotionsBean) bean.getGoods()).getProducts().get(bean.getCurrentIndex());
                final String previousRemark = productsBean.getProductRemark();
                // The remark choices come from the product's note object, and the dialog shows
                // them alongside the image, name, prices and spec.
                final List<String> remarks = productsBean.getResProductNoteVO().getNoteStringList();
                RemarkDialogData data = new RemarkDialogData();
                data.setUrl(productsBean.getProductPic());
                data.setName(productsBean.getProductName());
                data.setPrice(productsBean.getProductPrice());
                data.setPromotionPrice(productsBean.getPromotionPrice());
                data.setSpec(productsBean.getSpec());
                data.setRemarks(remarks);

                // Preselects the product's current remark. Example: remarks [a, b, c] with
                // previous remark "b" gives index 1; a remark not in the list leaves index 0.
                int selectedIndex = 0;
                for (int i = 0; i < remarks.size(); i++) {
                    if (previousRemark.equals(remarks.get(i))) {
                        selectedIndex = i;
                        break;
                    }
                }

                final int finalSelectedIndex = selectedIndex;
                final ShoppingCartResponse.PromotionsBean.ProductsBean finalProductsBean = productsBean;
                ProductRemarkDialog830 dialog = new ProductRemarkDialog830(getContext());
                dialog.setSelectedIndex(finalSelectedIndex);
                dialog.setData(data);
                dialog.show();
                dialog.setOnComfirmClicked(new ProductRemarkDialog830.OnComfirmClicked() {
                    @Override
                    public void onClicked(int remarkIndex) {
                        // Sends the chosen remark text, not its index, together with the button
                        // and bean, which are updated on success.
                        editRemarkById(finalProductsBean.getId(), remarks.get(remarkIndex), remarkBt, finalProductsBean);
                    }
                });
            }
        });

        //失效商品点击事件
        adapter.setOnInvalidTypeClickedListener(new ShoppingCartAdapter.OnInvalidTypeClickedListener() {
            @Override
            public void onShowMoreClicked() {

            }

            @Override
            public void onDeleteAllClicked() {
                SimpleTwoBtDialog twoBtDialog = new SimpleTwoBtDialog(getContext());
                twoBtDialog.setTitle("是否确定删除所有失效商品？");
                twoBtDialog.show();
                twoBtDialog.setOnDialogBtClickedListener(new SimpleTwoBtDialog.OnDialogBtClickedListener() {
                    @Override
                    public void onLeftClickedListener(View view) {

                    }

                    @Override
                    public void onRightClickedListener(View view) {
                        clearInvalidGoods();
                    }
                });
            }

            @Override
            public void onItemClicked(int position) {
                // Invalid rows only show a toast when tapped; they do not open product detail.
                showToast("商品已失效");
            }

            @Override
            public void onCloseBtClicked(final int position) {
                final SimpleTwoBtDialog twoBtDialog = new SimpleTwoBtDialog(getContext());
                twoBtDialog.setTitle("是否确定删除此商品？");
                twoBtDialog.show();
                twoBtDialog.setOnDialogBtClickedListener(new SimpleTwoBtDialog.OnDialogBtClickedListener() {
                    @Override
                    public void onLeftClickedListener(View view) {

                    }

                    @Override
                    public void onRightClickedListener(View view) {
                        // Invalid rows wrap a LoseProductsBean directly, unlike cart rows, so
                        // there is no group index to apply.
                        ShoppingCartResponse.LoseProductsBean bean = (ShoppingCartResponse.LoseProductsBean) invalidGoodsDatas.get(position).getGoods();
                        deleteOneGoods(bean.getId(),bean.getProductNum());
                    }
                });
            }
        });

        //你可能喜欢的点击事件
        adapter.setOnMayFavoriteypeClickedListener(new ShoppingCartAdapter.OnMayFavoriteTypeClickedListener() {
            @Override
            public void onItemClicked(int position) {
                // Suggested rows wrap a MayFavoriteResponse, and its product code is handed to the
                // detail screen through the "appinfo" preferences.
                MayFavoriteResponse bean = (MayFavoriteResponse) mayFavoriteGoodsDatas.get(position).getGoods();
                SPUtils.getInstance("appinfo").put("tempProductCode", bean.getProductCode());
                Intent intent = new Intent(getContext(), ProductDetailActivity.class);
                startActivityForResult(intent, 3303);
            }

            @Override
            public void onAddOneClicked(int position, int currentNum, View view, View viewCart, View viewSubtract) {

            }

            @Override
            public void onShoppingCartClicked(final int position, final View viewCart, final View viewSubtract) {
                final MayFavoriteResponse bean = (MayFavoriteResponse) mayFavoriteGoodsDatas.get(position).getGoods();
                final List<String> remarks = bean.getNoteContentList();
                // With no remark choices the product is added straight away with an empty remark.
                // Otherwise the remark dialog must be confirmed first, and the chosen text is
                // sent.
                if (remarks == null || remarks.size() == 0) {
                    animateAddOneCartNumFromMayFavorite(position, viewCart, viewSubtract, "");
                    return;
                }
                RemarkDialogData data = new RemarkDialogData();
                data.setUrl(bean.getMainUrl().getUrl());
                data.setName(bean.getProductName());
                data.setPromotionPrice(bean.getPromotionPrice());
                data.setPrice(bean.getPrice());
                data.setSpec(bean.getProductSpecific());
                data.setRemarks(remarks);

                ProductRemarkDialog830 dialog = new ProductRemarkDialog830(getContext());
                dialog.setData(data);
                dialog.show();
                dialog.setOnComfirmClicked(new ProductRemarkDialog830.OnComfirmClicked() {
                    @Override
                    public void onClicked(int remarkIndex) {
                        animateAddOneCartNumFromMayFavorite(position, viewCart, viewSubtract, remarks.get(remarkIndex));
                    }
                });

            }

            @Override
            public void onSubtractClicked(int position, int currentNum, View view, View viewCart) {

            }
        });

        // Created here once and shared with the adapter; responses clear and refill these exact
        // instances.
        cartGoodsDatas = new ArrayList<>();
        invalidGoodsDatas = new ArrayList<>();
        mayFavoriteGoodsDatas = new ArrayList<>();
        adapter.setShoppingCartDatas(cartGoodsDatas);
        adapter.setInvalidDatas(invalidGoodsDatas);
        adapter.setMayFavoriateDatas(mayFavoriteGoodsDatas);
    }

    /**
     * Saves a remark for one cart line. On success it updates both the button text and the product
     * bean, so reopening the dialog preselects the new remark without reloading the cart.
     */
    public void editRemarkById(long id, final String remark, final QMUIRoundButton remarkBt, final ShoppingCartResponse.PromotionsBean.ProductsBean productsBean) {
        showLoading(true);
        RetrofitManager.doHttpRequest(this, false, RetrofitManager.getRetrofitService(ShoppingCartService.class).editRemarkById("" + id, remark), new ResponseSubscriber<HttpResult>() {
            @Override
            public void onSuccessResponse(HttpResult response) {
                remarkBt.setText(remark);
                productsBean.setProductRemark(remark);
            }

            @Override
            public boolean onErrorResponse(int code, String msg) {
                return false;
            }

            @Override
            public void onCompleteRequest() {
                showLoading(false);
            }
        });
    }

    //删除一个购物车项目
    public void deleteOneCartData(int position) {
        // Removes one cart row locally and repairs its neighbours' show types. Example: a group
        // [4555, 4556, 4557] losing its first row becomes [4555, 4557], and losing the first row
        // again turns the remaining 4557 into 4558. Middle (4556) and single (4558) rows are
        // removed with no neighbour change.
        ShoppingCartGoodsBean bean = cartGoodsDatas.get(position);
        //每次删除一个条目就要重新刷新一下条目的展示类型：首(4555) 中(4556) 尾(4557) 单(4558)
        int size = cartGoodsDatas.size();
        switch (bean.getItemShowType()) {
            case 4555: {
                int nextIndex = position + 1;
                if (nextIndex < size) {
                    //只要后面没有越界
                    ShoppingCartGoodsBean nextBean = cartGoodsDatas.get(nextIndex);
                    if (nextBean.getItemShowType() == 4556) {
                        //后面的是中间，则变成首
                        nextBean.setItemShowType(4555);
                    } else if (nextBean.getItemShowType() == 4557) {
                        //后面是尾，则变成单
                        nextBean.setItemShowType(4558);
                    }
                } else {
                    // A first-position row with nothing after it shows this toast, and the row is
                    // still removed below.
                    showToast("超出范围");
                }
            }
            break;
            case 4557: {
                int preIndex = position - 1;
                if (preIndex >= 0) {
                    //只要前面没有越界
                    ShoppingCartGoodsBean preBean = cartGoodsDatas.get(preIndex);
                    if (preBean.getItemShowType() == 4556) {
                        preBean.setItemShowType(4557);
                    } else if (preBean.getItemShowType() == 4555) {
                        preBean.setItemShowType(4558);
                    }
                } else {
                    // A last-position row at index 0 has no previous row to repair; it shows this
                    // toast and is still removed.
                    showToast("小于范围");
                }
            }
            break;
        }
        // Removal comes after the neighbour update, so the position and neighbour indices still
        // refer to the list as it was before the change.
        cartGoodsDatas.remove(position);
        adapter.notifyDataSetChanged();
    }

    /**
     * Deletes one cart or invalid line on the server by id. On success it reloads the cart, and
     * the loading dialog is then hidden by the showLoading(false) call in getAllShoppingCart's
     * completion callback.
     */
    public void deleteOneGoods(long id,final int productNumber) {
        showLoading(true);
        RetrofitManager.doHttpRequest(this, false, RetrofitManager.getRetrofitService(ShoppingCartService.class).deleteShoppingCartGoodsById(id), new ResponseSubscriber<HttpResult>() {
            @Override
            public void onSuccessResponse(HttpResult response) {
                getAllShoppingCart();
                int currentCarManNumber = ((HomeActivity) getActivity()).getCartNum();
                // The badge is set to the host activity's cart count minus the deleted quantity.
                // Example: a count of 7 with a line of quantity 2 deleted posts 5.
                EventBus.getDefault().post(new ChangeTabCountObj(HomeActivity.Pager.PAGE_SHOPPING_CART.getIndex(), currentCarManNumber - productNumber), "tag_change_tab_count");
            }

            @Override
            public boolean onErrorResponse(int code, String msg) {
                showLoading(false);
                return false;
            }

            @Override
            public void onCompleteRequest() {

            }
        });

    }

    //删除所有的商品
    public void deleteAllGoods() {
        // Clears the whole cart on the server, then reloads it and sets the cart tab badge to 0.
        showLoading(true);
        RetrofitManager.doHttpRequest(this, false, RetrofitManager.getRetrofitService(ShoppingCartService.class).deleteAllShoppingCartGoods(), new ResponseSubscriber<HttpResult>() {
            @Override
            public void onSuccessResponse(HttpResult response) {
                getAllShoppingCart();
                EventBus.getDefault().post(new ChangeTabCountObj(HomeActivity.Pager.PAGE_SHOPPING_CART.getIndex(), 0), "tag_change_tab_count");
            }

            @Override
            public void onCompleteRequest() {
                showLoading(false);
            }

            @Override
            public boolean onErrorResponse(int code, String msg) {
                return false;
            }
        });
    }

    //增加或者删除一个购物车数量时候的按钮逻辑
    public void changeOneCartNumFromShoppingcart(int position, final int nowNum, final AddSubtractView addSubtractView, final boolean isAdd) {
        // Sends nowNum as the line's new absolute quantity, converted to double for the request.
        // The stepper already shows nowNum before the request is made.
        ShoppingCartGoodsBean bean = cartGoodsDatas.get(position);
        ShoppingCartResponse.PromotionsBean.ProductsBean productsBean = ((ShoppingCartResponse.PromotionsBean) bean.getGoods()).getProducts().get(bean.getCurrentIndex());
        showLoading(true);
        RetrofitManager.doHttpRequest(this, false, RetrofitManager.getRetrofitService(ShoppingCartService.class).changeShoppingCartGoodsNumber(productsBean.getId(), (double) nowNum),
                new ResponseSubscriber<HttpResult>() {
                    @Override
                    public void onSuccessResponse(HttpResult response) {
                        getAllShoppingCart();
                        // Both branches post a change of 1; only the tag differs, and it tells
                        // subscribers whether to add or subtract that one.
                        if (isAdd) {
                            //增加一个商品
                            EventBus.getDefault().post(new ChangeTabCountObj(HomeActivity.Pager.PAGE_SHOPPING_CART.getIndex(), 1), "tag_add_one_tab_count");
                        } else {
                            EventBus.getDefault().post(new ChangeTabCountObj(HomeActivity.Pager.PAGE_SHOPPING_CART.getIndex(), 1), "tag_subtract_one_tab_count");
                        }
                    }

                    @Override
                    public boolean onErrorResponse(int code, String msg) {
                        // On failure the stepper is rolled back one step. Example: a tap that
                        // showed 4 after adding resets to 3, and a subtract that showed 2 resets
                        // to 3.
                        if (isAdd) {
                            addSubtractView.setNumberEtStr(nowNum - 1);
                        } else {
                            addSubtractView.setNumberEtStr(nowNum + 1);
                        }
                        showLoading(false);
                        return false;
                    }

                    @Override
                    public void onCompleteRequest() {

                    }
                });
    }

    //把猜你喜欢的商品加入购物车
    private void animateAddOneCartNumFromMayFavorite(final int position, View viewCart, View viewSubtract, String remark) {
        // Adds a suggested product to the cart, sending the quantity it would have after one more
        // unit.
        final MayFavoriteResponse bean = (MayFavoriteResponse) mayFavoriteGoodsDatas.get(position).getGoods();
        //请求网络加入购物车
        AddOneGoodsToShoopingRequest request = new AddOneGoodsToShoopingRequest();
        request.setProductCode(bean.getProductCode());
        // Sends the current count plus one. Example: a suggestion already at 2 requests 3.
        request.setProductNum(bean.getProductNum() + 1);
        if (!TextUtils.isEmpty(remark)) {
            request.setRemark(remark);
        }
        // A promotion price of zero means no promotion, so the regular price is sent. Example:
        // price 12.5 with promotion 0 sends 12.5, and promotion 9.9 sends 9.9.
        if (bean.getPromotionPrice() == 0) {
            request.setProductPrice(bean.getPrice());
        } else {
            request.setProductPrice(bean.getPromotionPrice());
        }

        showLoading(true);
        RetrofitManager.doHttpRequest(this, false, RetrofitManager.getRetrofitService(ShoppingCartService.class).addOneGoodsToShoppingCartById(request), new ResponseSubscriber<HttpResult<AddOneGoodToShoppingCartResponse>>() {
            @Override
            public void onSuccessResponse(HttpResult<AddOneGoodToShoppingCartResponse> o) {
                getAllShoppingCart();
                // The local count rises only after success, so a failed add leaves it unchanged
                // and the next tap sends the same quantity again.
                bean.setProductNum(bean.getProductNum() + 1);
                EventBus.getDefault().post(new ChangeTabCountObj(HomeActivity.Pager.PAGE_SHOPPING_CART.getIndex(), 1), "tag_add_one_tab_count");
            }

            @Override
            public boolean onErrorResponse(int code, String msg) {
                showLoading(false);
                return false;
            }

            @Override
            public void onCompleteRequest() {

            }
        });
    }

    //改变猜你喜欢Item数量
    public void changeOneGoodsNumFromMayFavorite(int position, View cartView, final int number, View view, boolean isAdd) {
        // Sets a suggested product's cart quantity to number. view must be an AddSubtractView,
        // because the cast happens before the request is sent.
        final MayFavoriteResponse bean = (MayFavoriteResponse) mayFavoriteGoodsDatas.get(position).getGoods();
        final AddSubtractView addSubtractView = (AddSubtractView) view;
        showLoading(true);

        RetrofitManager.doHttpRequest(this, false, RetrofitManager.getRetrofitService(ShoppingCartService.class).changeShoppingCartGoodsNumber(bean.getId(), (double) number),
                new ResponseSubscriber<HttpResult>() {
                    @Override
                    public void onSuccessResponse(HttpResult response) {
                        getAllShoppingCart();
                        if (isAdd) {
                            //增加一个商品
                            EventBus.getDefault().post(new ChangeTabCountObj(HomeActivity.Pager.PAGE_SHOPPING_CART.getIndex(), 1), "tag_add_one_tab_count");
                        } else {
                            EventBus.getDefault().post(new ChangeTabCountObj(HomeActivity.Pager.PAGE_SHOPPING_CART.getIndex(), 1), "tag_subtract_one_tab_count");
                        }
                        // A count of 0 swaps the stepper back to the plain add-to-cart button.
                        if (number == 0) {
                            addSubtractView.setVisibility(View.GONE);
                            cartView.setVisibility(View.VISIBLE);
                        }
                        // Adding is disabled once the count reaches stock. Example: with
                        // stock 5, a count of 5 greys out add, and 4 enables it.
                        if (number >= bean.getStockQuantity()) {
                            addSubtractView.setAddClicked(false);
                        } else {
                            addSubtractView.setAddClicked(true);
                        }
                    }

                    @Override
                    public boolean onErrorResponse(int code, String msg) {
                        if (isAdd) {
                            addSubtractView.setNumberEtStr(number - 1);
                        } else {
                            addSubtractView.setNumberEtStr(number + 1);
                        }
                        showLoading(false);
                        return false;
                    }

                    @Override
                    public void onCompleteRequest() {

                    }
                });
    }

    //获取全部的购物车信息
    private void getAllShoppingCart() {
        // Without a login it returns before anything is shown, so no loading dialog appears and
        // the lists stay as they are.
        if (!AppUtil.isAppLogin()) {
            return;
        }
        ShoppingCartRequest request = new ShoppingCartRequest();
        request.setLatitude(PengUtils.getLocationLatitude());
        request.setLongitude(PengUtils.getLocationLongitude());
        // Address id and shop code are read from PengUtils on every call, so changes stored by
        // other screens or events apply to the next load.
        receiveAddressCode = PengUtils.getReceiveAddressID();
        request.setReceiveAddrId(receiveAddressCode);
        shopCode = PengUtils.getShopCode();
        request.setShopCode(shopCode);

        showLoading(true);
        RetrofitManager.doHttpRequest(this, false, RetrofitManager.getRetrofitService(ShoppingCartService.class).getAllShoppingCartGoods(request), new ResponseSubscriber<HttpResult<ShoppingCartResponse>>() {
            @Override
            public void onSuccessResponse(HttpResult<ShoppingCartResponse> response) {
                ShoppingCartResponse data = response.getData();
                // A response without data returns early, leaving the lists, totals and selected
                // shop exactly as they were.
                if (data == null) {
                    return;
                }

                allShops = data.getShops();

                if (isFirstRequest) {
                    isFirstRequest = false;
                }
                //根据缓存的门店编码选中门店，没有缓存时取后台标记为选中的门店
                if (allShops != null) {
                    // A non-empty stored shop code selects the shop with the same code. If none
                    // matches, selectedShop keeps its previous value. With no stored code, the
                    // first shop the server flags as selected is used.
                    for (int i = 0; i < allShops.size(); i++) {
                        String currentShopCode = PengUtils.getShopCode();
                        String responseShopCode = allShops.get(i).getShopCode();
                        if (!TextUtils.isEmpty(currentShopCode)) {
                            if (currentShopCode.equals(responseShopCode)) {
                                selectedShop = allShops.get(i);
                                adapter.setDefaultShop(selectedShop);
                                break;
                            }
                        } else {
                            if (allShops.get(i).isIsSelected()) {
                                selectedShop = allShops.get(i);
                                adapter.setDefaultShop(selectedShop);
                                break;
                            }
                        }
                    }
                }

                /******************************************************************
                 * 购物车商品列表
                 ******************************************************************/
                cartGoodsDatas.clear();

                // Each load rebuilds the cart rows from scratch, so deleted lines disappear and
                // server-side changes show up.
                List<ShoppingCartResponse.PromotionsBean> promotions = data.getPromotions();

                // Only a load with at least one promotion group clears isRefresh and starts the
                // all-selected check at true.
                if (promotions != null && promotions.size() > 0) {
                    isRefresh = false;
                    isCheckedAll = true;
                    for (int i = 0; i < promotions.size(); i++) {
                        ShoppingCartResponse.PromotionsBean itemBean = promotions.get(i);
                        List<ShoppingCartResponse.PromotionsBean.ProductsBean> products = itemBean.getProducts();
                        if (products == null) {
                            continue;
                        }
                        int itemSize = products.size();
                        // One row is added per product, and each row references the whole group
                        // with its own index. Example: a group of 3 products yields rows with
                        // indices 0, 1 and 2.
                        for (int j = 0; j < itemSize; j++) {
                            ShoppingCartGoodsBean cartGoodsBean = new ShoppingCartGoodsBean();
                            // Promotion types 0 to 3 map to the adapter's goods types as the
                            // inline notes say. Any other type leaves the row's goods type at its
                            // default.
                            if (itemBean.getPromotionType() == 2) {
                                //折扣
                                cartGoodsBean.setGoodsType(86321);
                            } else if (itemBean.getPromotionType() == 3) {
                                //赠送
                                cartGoodsBean.setGoodsType(86322);
                            } else if (itemBean.getPromotionType() == 1) {
                                //买赠
                                cartGoodsBean.setGoodsType(86320);
                            } else if (itemBean.getPromotionType() == 0) {
                                //无活动
                                cartGoodsBean.setGoodsType(86301);
                            }
                            // The show type is computed from the product's position j within its
                            // group and the group's size.
                            cartGoodsBean.setItemShowType(PengUtils.getItemShowType(j, itemSize));
                            cartGoodsBean.setCurrentIndex(j);
                            cartGoodsBean.setGoods(itemBean);

                            cartGoodsDatas.add(cartGoodsBean);

                            // Folds every product's selected flag into one value. Example: flags
                            // true, true, false give true, then true, then false, so the check-all
                            // box ends up unchecked.
                            isCheckedAll = isCheckedAll & itemBean.getProducts().get(j).isIsSelected();
                        }
                    }

                } else {
                    //如果为空判断是否全选的话默认设置为不全选
                    isCheckedAll = false;
                }

                adapter.setShoppingCartDatas(cartGoodsDatas);

                /*************************************************
                 * 失效商品列表
                 *************************************************/
                List<ShoppingCartResponse.LoseProductsBean> loseProducts = data.getLoseProducts();
                // Invalid rows are rebuilt the same way, with their show type computed from the
                // position within the whole invalid list.
                invalidGoodsDatas.clear();
                if (loseProducts != null && loseProducts.size() > 0) {
                    int listSize = loseProducts.size();
                    for (int i = 0; i < listSize; i++) {
                        ShoppingCartGoodsBean cartGoodsBean = new ShoppingCartGoodsBean();
                        cartGoodsBean.setGoodsType(86302);
                        cartGoodsBean.setGoods(loseProducts.get(i));
                        cartGoodsBean.setItemShowType(PengUtils.getItemShowType(i, listSize));
                        invalidGoodsDatas.add(cartGoodsBean);
                    }
                }
                adapter.setInvalidDatas(invalidGoodsDatas);

                // Enabling and checking happen together, so check-all becomes usable only once
                // isCheckedAll is based on real data.
                checkAll.setEnabled(true);
                checkAll.setChecked(isCheckedAll);
                //结算按钮的状态更改
                if (data.getTotalAmount() <= 0) {
                    //金额为0时用灰色显示
                    doPayment.setBackgroundColor(Color.parseColor("#AAAAAA"));
                } else {
                    // A positive total restores the red drawable, undoing the grey colour set by
                    // an earlier zero-total load.
                    doPayment.setBackgroundDrawable(getContext().getResources().getDrawable(R.drawable.shape_btn_left_red_830));
                }

                //主要是更改购物车底部部分菜单的展示
                delivery_container.setVisibility(View.VISIBLE);

                // The bottom bar shows the delivery text, the total, the discount and the fee,
                // with money formatting done by PengUtils.
                deliveryDescription.setText(data.getDeliveryDesc());
                allGoodsPrices.setText(PengUtils.getMoneyShow(data.getTotalAmount()));
                discountPrices.setText("已优惠" + PengUtils.getMoneyShowWithUnit(data.getDiscountAmount()));
                // A delivery fee of exactly 0 shows the free-delivery text instead of an amount.
                if (data.getOrderDeliveryFee() == 0) {
                    freeDeliveryCosts.setText("免配送费");
                } else {
                    freeDeliveryCosts.setText("配送费" + PengUtils.getMoneyShowWithUnit(data.getOrderDeliveryFee()));
                }
                doPayment.setText("去结算(" + data.getTotalNum() + ")");
            }

            @Override
            public boolean onErrorResponse(int code, String msg) {
                // A failed load hides the delivery bar while the list keeps its previous rows.
                delivery_container.setVisibility(View.GONE);
                return false;
            }

            @Override
            public void onCompleteRequest() {
                // Ends both refresh states and hides the loading dialog however the request
                // finished.
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
                showLoading(false);
            }
        });
    }

    /**
     * Loads up to 30 suggested products for the stored shop code. Unlike the cart request, it does
     * not check the login state first.
     */
    private void getAllMayFavoriteDatas() {
        MayFavoriteRequest request = new MayFavoriteRequest();
        shopCode = PengUtils.getShopCode();
        request.setStoreCode(shopCode);
        request.setTotal(30);
        showLoading(true);
        RetrofitManager.doHttpRequest(this, false, RetrofitManager.getRetrofitService(CategoryService.class).getPagedMayFavoriteGoods(request), new ResponseSubscriber<HttpResult<List<MayFavoriteResponse>>>() {
            @Override
            public void onSuccessResponse(HttpResult<List<MayFavoriteResponse>> response) {
                List<MayFavoriteResponse> datas = response.getData();
                // The list is replaced only when the response is non-empty, so an empty or missing
                // result keeps the suggestions already shown.
                if (datas != null && datas.size() > 0) {
                    mayFavoriteGoodsDatas.clear();
                    int listSize = datas.size();
                    for (int i = 0; i < listSize; i++) {
                        ShoppingCartGoodsBean cartGoodsBean = new ShoppingCartGoodsBean();
                        cartGoodsBean.setGoodsType(86303);
                        cartGoodsBean.setGoods(datas.get(i));
                        cartGoodsBean.setItemShowType(PengUtils.getItemShowType(i, listSize));
                        mayFavoriteGoodsDatas.add(cartGoodsBean);
                    }
                    adapter.setMayFavoriateDatas(mayFavoriteGoodsDatas);
                }
            }

            @Override
            public void onCompleteRequest() {
                showLoading(false);
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
            }

            @Override
            public boolean onErrorResponse(int code, String msg) {
                return false;
            }
        });
    }

    /**
     * Loads the default address into the adapter header and the top bar, and stores its id so the
     * next cart request uses it.
     */
    private void getDefaultReceviceAddress() {
        if (!AppUtil.isAppLogin()) {
            return;
        }
        //缺省地址
        showLoading(true);
        RetrofitManager.doHttpRequest(this, false, RetrofitManager.getRetrofitService(AddressService.class).getDefaultReceiveAddress(), new ResponseSubscriber<HttpResult<ReceiveAddressResponse>>() {
            @Override
            public void onSuccessResponse(HttpResult<ReceiveAddressResponse> response) {
                defaultReceiveAddress = response.getData();
                adapter.setHeaderAdress(defaultReceiveAddress);
                // The header text falls back in order: the default address if it has a base
                // address, then the address saved in PengUtils, then a prompt to choose one.
                if (defaultReceiveAddress != null && !TextUtils.isEmpty(defaultReceiveAddress.getBaseAddress())) {
                    receiveAddressCode = defaultReceiveAddress.getId();
                    PengUtils.setReceiveAddressID(receiveAddressCode);
                    //显示地址
                    header_address.setText(defaultReceiveAddress.getBaseAddress());
                } else {
                    String address = PengUtils.getAddress();
                    if (!TextUtils.isEmpty(address)) {
                        header_address.setText(address);
                    } else {
                        header_address.setText("去选择地址哦～～");
                    }
                }
            }

            @Override
            public void onCompleteRequest() {

            }

            @Override
            public boolean onErrorResponse(int code, String msg) {
                showLoading(false);
                return false;
            }
        });
    }

    /**
     * Looks up stores near the default address's coordinates and, when the nearest one differs
     * from the stored shop, switches to it and saves the address as the current location.
     */
    public void getAllShopMsg() {
        if (defaultReceiveAddress == null) {
            return;
        }
        LocationRequest request = new LocationRequest();
        request.setLat(defaultReceiveAddress.getLatitude());
        request.setLng(defaultReceiveAddress.getLongitude());
        RetrofitManager.doHttpRequest(this, false, RetrofitManager.getRetrofitService(HomeService.class).getLocationAndStoreInfo(request),
                new ResponseSubscriber<HttpResult<LocationAndStoreInfoBean>>() {
                    @Override
                    public void onSuccessResponse(HttpResult<LocationAndStoreInfoBean> response) {
                        LocationAndStoreInfoBean data = response.getData();
                        if (data != null) {
                            List<StoreInfoBean> datas = data.getResStoreInfoVOList();
                            if (datas != null && datas.size() > 0) {
                                // Only the first store returned is considered.
                                StoreInfoBean bean = datas.get(0);
                                String currentShopCode = PengUtils.getShopCode();
                                // When the store has not changed, only the header text is updated
                                // and nothing is persisted.
                                if (currentShopCode.equals(bean.getCode())) {
                                    //后台查询出来的门店和之前一样的时候
                                    header_address.setText(defaultReceiveAddress.getBaseAddress());
                                } else {
                                    // A new store is persisted with its code, logo and store type,
                                    // then announced with the full location data on
                                    // "tag_shopping_cart_change_stroe".
                                    PengUtils.setShopCode(bean.getCode());
                                    PengUtils.setShopLogo(bean.getLogoUrl());
                                    PengUtils.setCategoryStoreTypeCode(bean.getStoreType());
                                    EventBus.getDefault().post(data, "tag_shopping_cart_change_stroe");
                                    header_address.setText(defaultReceiveAddress.getBaseAddress());
                                    if (defaultReceiveAddress != null) {
                                        // The address coordinates, text, area and name are written
                                        // to "appinfo" so other screens read the new location.
                                        SPUtils.getInstance("appinfo").put("latitude", defaultReceiveAddress.getLatitude(), true);
                                        SPUtils.getInstance("appinfo").put("longitude", defaultReceiveAddress.getLongitude(), true);
                                        SPUtils.getInstance("appinfo").put("address", defaultReceiveAddress.getBaseAddress(), true);
                                        SPUtils.getInstance("appinfo").put("city", defaultReceiveAddress.getArea(), true);
                                        SPUtils.getInstance("appinfo").put("addressName", defaultReceiveAddress.getAddressName(), true);
                                    }
                                }
                            } else {
                                //这个地址没有匹配指定的门店
                                EventBus.getDefault().post(new SwitchHomeFragmentObj(HomeActivity.Pager.PAGE_INDEX), "tag_switch_fragment");
                                // With no store for this address, the user is sent to the home tab
                                // and asked there to pick a location.
                                EventBus.getDefault().post(new Object(), "tag_show_position_select_dialog");
                            }
                        } else {
                            // A response with no data is only logged.
                            PengUtils.writeLogToLogAppend("根据默认收货地址的经纬度获取门店信息为空");
                        }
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

    //查询出全部的收货地址信息
    private void getAllReceiveAddress() {
        // Fetches every saved address and shows the picker, but only if the cart tab is still
        // current when the response arrives.
        RetrofitManager.doHttpRequest(this, true, RetrofitManager.getRetrofitService(AddressService.class).getAllReceiveAddress(), new ResponseSubscriber<HttpResult<List<ReceiveAddressResponse>>>() {
            @Override
            public void onSuccessResponse(HttpResult<List<ReceiveAddressResponse>> response) {
                if (((HomeActivity) getActivity()).getCurrentIndex() != HomeActivity.Pager.PAGE_SHOPPING_CART.getIndex()) {
                    return;
                }
                allReceiveAddress = response.getData();
                showAddressDialog();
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

    //设置与更新一个收货地址为默认
    private void setDefautReceiveAddress(final ReceiveAddressResponse bean) {
        // The field is replaced before the request, while the adapter header changes only after
        // the server accepts the new default.
        defaultReceiveAddress = bean;
        RetrofitManager.doHttpRequest(this, true, RetrofitManager.getRetrofitService(AddressService.class).changeOneReceiveAddressToDefaultById(bean.getId()), new ResponseSubscriber<HttpResult>() {
            @Override
            public void onSuccessResponse(HttpResult httpResult) {
                adapter.setHeaderAdress(bean);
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

    /**
     * Sends one request that sets every cart product's selected flag to isCheck, then reloads the
     * cart to pick up the new totals.
     */
    private void setAllCheckedStatus(final boolean isCheck) {
        if (cartGoodsDatas == null || cartGoodsDatas.size() == 0) {
            return;
        }
        showLoading(true);
        // Joins all cart product ids with commas, with no trailing comma. Example: ids 11, 12 and
        // 13 give "11,12,13".
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < cartGoodsDatas.size(); i++) {
            ShoppingCartGoodsBean bean = cartGoodsDatas.get(i);
            ShoppingCartResponse.PromotionsBean.ProductsBean productsBean = ((ShoppingCartResponse.PromotionsBean) bean.getGoods()).getProducts().get(bean.getCurrentIndex());
            builder.append(productsBean.getId());

            if (i < cartGoodsDatas.size() - 1) {
                builder.append(",");
            }
        }
        RetrofitManager.doHttpRequest(this, false, RetrofitManager.getRetrofitService(ShoppingCartService.class).changeGoodsCheckedStatus(builder.toString(), isCheck), new ResponseSubscriber<HttpResult>() {
            @Override
            public void onSuccessResponse(HttpResult response) {
                // The reload started here recomputes isCheckedAll from the server, and this
                // assignment keeps the field in step until it does.
                getAllShoppingCart();
                isCheckedAll = isCheck;
            }

            @Override
            public boolean onErrorResponse(int code, String msg) {
                // On failure the check-all box is flipped back, because the user's tap has already
                // changed it.
                checkAll.setChecked(!isCheck);
                showLoading(false);
                return false;
            }

            @Override
            public void onCompleteRequest() {

            }
        });


    }

    //设置单个商品选中状态
    private void setCheckedStatus(int position, final boolean isChecked, final CheckBox checkBox) {
        // Sets the selected flag of one cart product and reloads the cart so totals and check-all
        // follow the change.
        ShoppingCartGoodsBean bean = cartGoodsDatas.get(position);
        ShoppingCartResponse.PromotionsBean.ProductsBean productsBean = ((ShoppingCartResponse.PromotionsBean) bean.getGoods()).getProducts().get(bean.getCurrentIndex());
        showLoading(true);
        RetrofitManager.doHttpRequest(this, false, RetrofitManager.getRetrofitService(ShoppingCartService.class).changeGoodsCheckedStatus(productsBean.getId() + "", isChecked), new ResponseSubscriber<HttpResult>() {
            @Override
            public void onSuccessResponse(HttpResult response) {
                getAllShoppingCart();
            }

            @Override
            public boolean onErrorResponse(int code, String msg) {
                // Restores the row checkbox's previous state when the server rejects the change.
                checkBox.setChecked(!isChecked);
                showLoading(false);
                return false;
            }

            @Override
            public void onCompleteRequest() {

            }
        });
    }

    //清除失效商品
    private void clearInvalidGoods() {
        // Deletes every invalid line in one request, using ids joined by commas in list order.
        if (invalidGoodsDatas == null || invalidGoodsDatas.size() == 0) {
            return;
        }
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < invalidGoodsDatas.size(); i++) {
            builder.append("" + ((ShoppingCartResponse.LoseProductsBean) invalidGoodsDatas.get(i).getGoods()).getId());
            if (i < invalidGoodsDatas.size() - 1) {
                builder.append(",");
            }
        }
        showLoading(true);
        RetrofitManager.doHttpRequest(this, false, RetrofitManager.getRetrofitService(ShoppingCartService.class).deleteLoseProductById(builder.toString()), new ResponseSubscriber<HttpResult>() {
            @Override
            public void onSuccessResponse(HttpResult response) {
                // On success only the local invalid list is cleared and the adapter notified; the
                // cart itself is not reloaded here.
                invalidGoodsDatas.clear();
                adapter.notifyDataSetChanged();
                EventBus.getDefault().post(new Object(), "tag_refresh_sghoppingcart_num");
            }

            @Override
            public boolean onErrorResponse(int code, String msg) {
                return false;
            }

            @Override
            public void onCompleteRequest() {
                showLoading(false);
            }
        });
    }

    //结算之前获取数据
    private void goToSettlement() {
        // Checks run in this order: address, shop, non-empty cart, at least one selected product.
        // Only the first failing check shows its toast.
        if (defaultReceiveAddress == null) {
            showToast("您还没有选择收货地址哦");
            return;
        }
        if (selectedShop == null) {
            showToast("请先选择发货的门店");
            return;
        }
        if (cartGoodsDatas == null || cartGoodsDatas.size() == 0) {
            showToast("购物车空空如也");
            return;
        }

        List<SettlementShoppingcartRequest.ItemsBean> items = new ArrayList<>();
        // Only selected products are sent, each with its code and current quantity. Example: three
        // rows with only the second selected produce a single item.
        for (int i = 0; i < cartGoodsDatas.size(); i++) {
            ShoppingCartResponse.PromotionsBean.ProductsBean product = ((ShoppingCartResponse.PromotionsBean) cartGoodsDatas.get(i).getGoods()).getProducts().get(cartGoodsDatas.get(i).getCurrentIndex());
            SettlementShoppingcartRequest.ItemsBean itemsBean = new SettlementShoppingcartRequest.ItemsBean();
            if (product.isIsSelected()) {
                itemsBean.setProductCode(product.getProductCode());
                itemsBean.setQuantity(product.getProductNum());
                items.add(itemsBean);
            }
        }

        if (items.size() == 0) {
            showToast("您还没有选择商品哦");
            return;
        }

        showLoading(true);
        SettlementShoppingcartRequest request = new SettlementShoppingcartRequest();
        // The pre-order is requested for the default address and the selected shop, the same pair
        // shown in the header.
        request.setReceiveAddrId(defaultReceiveAddress.getId());
        request.setShopCode(selectedShop.getShopCode());
        request.setItems(items);

        RetrofitManager.doHttpRequest(this, false, RetrofitManager.getRetrofitService(ShoppingCartService.class).getSettlementShoppingcartOrderNumber(request),
                new ResponseSubscriber<HttpResult<SettlementShoppingcartResponse>>() {
                    @Override
                    public void onSuccessResponse(HttpResult<SettlementShoppingcartResponse> response) {
                        //结算成功之后跳转到结算页面
                        AddressShopBean addressShopBean = new AddressShopBean();
                        addressShopBean.setShopArea(defaultReceiveAddress.getArea());
                        addressShopBean.setShopAddrDetail(selectedShop.getAddrDetail());
                        addressShopBean.setShopName(selectedShop.getShopName());
                        addressShopBean.setShopCode(selectedShop.getShopCode());
                        addressShopBean.setShopLogo(selectedShop.getShopLogo());

                        addressShopBean.setId(defaultReceiveAddress.getId());
                        addressShopBean.setLabel(defaultReceiveAddress.getLabel());
                        addressShopBean.setArea(defaultReceiveAddress.getArea());
                        addressShopBean.setBaseAddress(defaultReceiveAddress.getBaseAddress());
                        addressShopBean.setReceiveName(defaultReceiveAddress.getReceiveName());
                        addressShopBean.setReceiveMobile(defaultReceiveAddress.getReceiveMobile());

                        // The confirm screen receives the pre-order number together with a bean
                        // merging shop and address details, and it is opened with the shared 3303
                        // code so the page reloads on return.
                        Intent intent = new Intent(mContext, OrderComfirmActivity.class);
                        intent.putExtra("key_preorderno", response.getData().getPreOrderNo());
                        intent.putExtra("key_address_shop", addressShopBean);
                        startActivityForResult(intent, 3303);
                    }

                    @Override
                    public boolean onErrorResponse(int code, String msg) {
                        return false;
                    }

                    @Override
                    public void onCompleteRequest() {
                        showLoading(false);
                    }
                });
    }

    //获取全部的优惠券信息
    private void getAllCouponByShopId() {
        // Loads the first page of up to 100 coupons for the selected shop and current member, then
        // opens a dialog where tapping a coupon claims it.
        if (selectedShop == null) {
            return;
        }
        ShopCouponRequest request = new ShopCouponRequest();
        request.setPageNumber(1);
        request.setPageSize(100);
        request.setStoreCode(selectedShop.getShopCode());
        request.setMemberId(PengUtils.getMemberID());
        showLoading(true);
        RetrofitManager.doHttpRequest(this, false, RetrofitManager.getRetrofitService(ShoppingCartService.class).getAllCouponByShopId(request),
                new ResponseSubscriber<HttpResult<ShopCouponResponse>>() {
                    @Override
                    public void onSuccessResponse(HttpResult<ShopCouponResponse> response) {
                        // The dialog is skipped if the user has left the cart tab while the
                        // request was running.
                        if (((HomeActivity) getActivity()).getCurrentIndex() != HomeActivity.Pager.PAGE_SHOPPING_CART.getIndex()) {
                            return;
                        }
                        List<ShopCouponResponse.ResultBean> result = response.getData().getResult();
                        if (result == null || result.size() == 0) {
                            showToast("没有可领优惠券");
                            return;
                        }
                        couponLists = result;
                        // A fresh list invalidates any earlier choice, so the index goes back to
                        // -1 until a coupon is tapped.
                        currrentGetCouponIndex = -1;
                        //优惠券领取
                        DiscountCouponDialog dialog = new DiscountCouponDialog(getContext());
                        dialog.show();
                        dialog.setDatas(couponLists);
                        dialog.setListener(new DiscountCouponDialog.OnDilogCouponItemClickedListener() {
                            @Override
                            public void onItemClicked(int position, DiscountCouponAdapter.DiscountViewholder itemViewholder) {
                                currrentGetCouponIndex = position;
                                getOneCoupon(itemViewholder);
                            }
                        });
                    }

                    @Override
                    public void onCompleteRequest() {
                        showLoading(false);
                    }

                    @Override
                    public boolean onErrorResponse(int code, String msg) {
                        return false;
                    }
                });
    }

    //领取单个优惠券
    private void getOneCoupon(final DiscountCouponAdapter.DiscountViewholder itemViewholder) {
        // Claims the coupon at currrentGetCouponIndex and marks it as claimed in the dialog row on
        // success.
        if (couponLists == null || couponLists.size() == 0) {
            return;
        }
        // The index must fall inside the list. Example: with 3 coupons, indices 0 to 2 are sent,
        // while -1 or 3 send nothing.
        if (currrentGetCouponIndex != -1 && currrentGetCouponIndex <= couponLists.size() - 1) {
            ReceiveCouponRequest request = new ReceiveCouponRequest();
            request.setCouponTemplateCode(couponLists.get(currrentGetCouponIndex).getCouponTemplateCode());
            request.setMemberId(PengUtils.getMemberID());
            // The phone number comes from the default address when one is loaded, otherwise from
            // the number stored in "appinfo".
            request.setTelephone(defaultReceiveAddress != null ? defaultReceiveAddress.getReceiveMobile() : SPUtils.getInstance("appinfo").getString("key_user_tele_num"));
            showLoading(true);
            RetrofitManager.doHttpRequest(this, false, RetrofitManager.getRetrofitService(ShoppingCartService.class).receiveCoupon(request),
                    new ResponseSubscriber<HttpResult>() {
                        @Override
                        public void onSuccessResponse(HttpResult response) {
                            //领取成功之后改变状态
                            if (itemViewholder != null) {
                                // Only the tapped dialog row changes, and the coupon list is not
                                // reloaded.
                                itemViewholder.setGetedImageShow(true);
                            }
                        }

                        @Override
                        public void onCompleteRequest() {
                            showLoading(false);
                        }

                        @Override
                        public boolean onErrorResponse(int code, String msg) {
                            return false;
                        }
                    });
        }
    }

    /**
     * 弹出地址选择的弹出框
     */
    private void showAddressDialog() {
        // Opens the address picker with the current default preselected. Picking an address makes
        // it the default, edit opens that address, and add opens creation.
        if (allReceiveAddress == null) {
            return;
        }
        // Matches the default address by id. Example: ids [5, 8, 9] with default 8 select index 1;
        // no default or no match selects 0.
        int selectedIndex = 0;
        for (int i = 0; i < allReceiveAddress.size(); i++) {
            if (defaultReceiveAddress != null && defaultReceiveAddress.getId() == allReceiveAddress.get(i).getId()) {
                selectedIndex = i;
                break;
            }
        }
        AddressSelectDialog addressSelectDialog = new AddressSelectDialog(getContext());
        addressSelectDialog.setDatas(allReceiveAddress);
        addressSelectDialog.setCheckClickedListener(new AddressSelectDialog.OnCheckClickedListener() {
            @Override
            public void onClicked(ReceiveAddressResponse bean) {
                setDefautReceiveAddress(bean);
            }
        });
        addressSelectDialog.setEditBtClickedListener(new AddressSelectDialog.OnEditBtClickedListener() {
            @Override
            public void onClicked(ReceiveAddressResponse bean) {
                toAddressOption(bean.getId(), false);
            }
        });
        addressSelectDialog.setAddressBtClickedListener(new AddressSelectDialog.OnAddressBtClickedListener() {
            @Override
            public void onClicked() {
                toAddressOption(-1, true);
            }
        });
        addressSelectDialog.setDefaultChecked(selectedIndex);
        addressSelectDialog.show();
    }

    /**
     * Short toast helper used for the page's user-facing messages.
     */
    public void showToast(String message) {
        ToastUtil.showShort(getContext(), message);
    }

    @Override
    public void initData(Bundle savedInstanceState) {

    }

    /**
     * Handles the fragment's own buttons after the PengUtils.isSameTime() check, sending each id
     * to its action.
     */
    @Override
    public void onClick(View v) {
        // When PengUtils.isSameTime() returns true, the click is dropped before any dialog or
        // request starts.
        if (PengUtils.isSameTime()) {
            return;
        }
        switch (v.getId()) {
            case R.id.clear_shoppingcart:
                final SimpleTwoBtDialog twoBtDialog = new SimpleTwoBtDialog(getContext());
                // Clearing the whole cart asks for confirmation first; only the right button calls
                // deleteAllGoods.
                twoBtDialog.setTitle("你确定要清空购物车吗？");
                twoBtDialog.show();
                twoBtDialog.setOnDialogBtClickedListener(new SimpleTwoBtDialog.OnDialogBtClickedListener() {
                    @Override
                    public void onLeftClickedListener(View view) {

                    }

                    @Override
                    public void onRightClickedListener(View view) {
                        deleteAllGoods();
                    }
                });
                break;
            case R.id.youhuiquan:
                startActivity(new Intent(mContext, CouponCenterActivity.class));
                break;
            case R.id.header_address:
                Intent intent = new Intent(mContext, AddressManagerActivity.class);
                intent.putExtra("addressCanSelect", true);
                startActivityForResult(intent, 3303);
                break;
            case R.id.peisong_close:
                delivery_container.setVisibility(View.GONE);
                break;
            case R.id.check_all:
                // The request is sent only with a non-empty cart and asks for the opposite of the
                // last computed isCheckedAll.
                if (cartGoodsDatas != null && cartGoodsDatas.size() > 0) {
                    setAllCheckedStatus(!isCheckedAll);
                }
                // The delivery bar is hidden on every check-all tap; the next successful cart load
                // shows it again.
                delivery_container.setVisibility(View.GONE);
                break;
            case R.id.do_payment:
                goToSettlement();
                break;
        }
    }

    /**
     * 新建地址与修改地址
     *
     * @param addressId    编辑时代表了相关的地址ID，创建时不使用
     * @param isCreateOpen true为创建，否则为编辑
     */
    private void toAddressOption(long addressId, boolean isCreateOpen) {
        // Without a login this opens the login screen with the shared 3303 code, so the page
        // reloads when login returns.
        if (!AppUtil.isAppLogin()) {
            Intent intent = new Intent(getContext(), LoginActivity.class);
            startActivityForResult(intent, 3303);
            return;
        }
        Intent intent = new Intent(mContext, AddressCreateActivity.class);
        if (!isCreateOpen) {
            intent.putExtra("addressId", addressId);
        }
        // optionType is 1 for create and 2 for edit, and addressId is attached only when editing.
        intent.putExtra("optionType", isCreateOpen ? 1 : 2);
        ((Activity) mContext).startActivityForResult(intent, REQUEST_CODE_ADDRESS);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Any return from a screen opened with 3303 reloads the whole page, whatever the result
        // code.
        if (requestCode == 3303) {
            refreshAll();
        }

        //地址创建与修改页面返回值
        if (resultCode == Activity.RESULT_OK && requestCode == REQUEST_CODE_ADDRESS) {
            // Address create or edit reloads the page only when that screen reports RESULT_OK.
            refreshAll();
        }
    }

    /**
     * Shows a one-button dialog saying no more can be bought.
     */
    private void showNoMoreGoodsBuy() {
        SimpleOneWhiteBtDialog dialog = new SimpleOneWhiteBtDialog(getContext());
        dialog.setTitle("不能购买更多了");
        dialog.show();
    }

    /**
     * Keeps the field in step with a shop code that other screens have changed in PengUtils.
     */
    @Subscriber(tag = "tag_refresh_shopcode")
    public void refreshShopCode(Object o) {
        this.shopCode = PengUtils.getShopCode();
    }

    /**
     * After login the member id is fetched and stored, because coupon loading and claiming read it
     * from PengUtils.
     */
    @Subscriber(tag = "loginSuccessCallBack")
    public void loginSuccessCallBack(Object o) {
        //获取会员号
        RetrofitManager.doHttpRequest(this, false, RetrofitManager.getRetrofitService(ShoppingCartService.class).getUserInfo(), new ResponseSubscriber<HttpResult<UserInfoResponse>>() {
            @Override
            public void onSuccessResponse(HttpResult<UserInfoResponse> response) {
                UserInfoResponse bean = response.getData();
                // An empty or missing member id leaves the stored value unchanged.
                if (bean != null && !TextUtils.isEmpty(bean.getMemberId())) {
                    PengUtils.setMemberID(bean.getMemberId());
                }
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

    /**
     * Lets other screens set whether the first visit happened without a login.
     */
    @Subscriber(tag = "tag_shopping_cart_no_login")
    public void isGotoLogin(boolean isNoLoginInFirst) {
        this.isNoLoginInFirst = isNoLoginInFirst;
    }

    /**
     * Shows or hides a single lazily created loading dialog bound to the host activity. Each
     * request shows it when it starts and hides it on completion, on error, or through a follow-up
     * cart reload.
     */
    public void showLoading(boolean isShow) {
        if (loadingDialogUtils == null) {
            loadingDialogUtils = new LoadingDialogUtils2(getActivity());
        }
        if (loadingDialogUtils != null) {
            if (isShow) {
                loadingDialogUtils.showLoading();
            } else {
                loadingDialogUtils.hideLoading();
            }
        }
    }

    /**
     * Lets other screens force the next visibility change to reload the page, even after a
     * non-empty cart load has cleared isRefresh.
     */
    @Subscriber(tag = "tag_shoppingcart_refresh")
    public void setRefresh(Object o) {
        isRefresh = true;
    }
}
