/*
 * Shows the goods of one second-level category, with its third-level categories as a horizontal
 * row of round buttons and a drop-down grid popup, plus a sort bar, an in-stock toggle, a paged
 * pull-to-refresh goods list and add-to-cart controls. initView reads the intent and builds the
 * views; getThirdCategory then fetches the third-level list, and its success rebuilds the button
 * row and calls refreshThirdCategoryList, which loads page 1, while loadMoreCategoryGoods appends
 * later pages. Every goods request is built from shared fields: third_category_checked_index,
 * orderBy/orderType, isYouhuo and curPage. Cart count and total are kept locally in
 * cartNumber/cartPrice, seeded from the server and moved by one item after each successful add or
 * subtract. Returning from any activity started with request code 3303 reloads the categories and
 * the cart totals.
 */
package com.dalvotix.freshdelivery.ui.activity.secondcategory;

import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.Point;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.blankj.utilcode.util.SPUtils;
import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton;
import com.qmuiteam.qmui.alpha.QMUIAlphaTextView;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButtonDrawable;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.dalvotix.freshdelivery.R;
import com.dalvotix.freshdelivery.api.service.CategoryService;
import com.dalvotix.freshdelivery.api.service.ShoppingCartService;
import com.dalvotix.freshdelivery.dao.normal.RemarkDialogData;
import com.dalvotix.freshdelivery.dao.normal.eventbusobj.ChangeTabCountObj;
import com.dalvotix.freshdelivery.dao.normal.eventbusobj.SwitchHomeFragmentObj;
import com.dalvotix.freshdelivery.dao.request.category.CategoryGoodsRequest;
import com.dalvotix.freshdelivery.dao.request.category.FirstCategoryRequest;
import com.dalvotix.freshdelivery.dao.request.shoppingcart.ShoppingCartNumberPriceMsgRequest;
import com.dalvotix.freshdelivery.dao.response.category.CategoryGoodsResponse;
import com.dalvotix.freshdelivery.dao.response.category.CategoryResponse;
import com.dalvotix.freshdelivery.dao.response.shoppingcart.AddOneGoodToShoppingCartResponse;
import com.dalvotix.freshdelivery.dao.response.shoppingcart.AddOneGoodsToShoopingRequest;
import com.dalvotix.freshdelivery.dao.response.shoppingcart.ShoppingCartNumberPriceMsgResponse;
import com.dalvotix.freshdelivery.http.HttpResult;
import com.dalvotix.freshdelivery.http.ResponseSubscriber;
import com.dalvotix.freshdelivery.http.RetrofitManager;
import com.dalvotix.freshdelivery.ui.BaseAppActivity;
import com.dalvotix.freshdelivery.ui.activity.HomeActivity;
import com.dalvotix.freshdelivery.ui.activity.login.LoginActivity;
import com.dalvotix.freshdelivery.ui.activity.product.ProductDetailActivity;
import com.dalvotix.freshdelivery.ui.activity.search.GoodsSearchActivity;
import com.dalvotix.freshdelivery.ui.adapter.secondcategory.RightSecondCategoryAdapter;
import com.dalvotix.freshdelivery.ui.adapter.secondcategory.ThirdDownListButtonAdapter;
import com.dalvotix.freshdelivery.util.AppUtil;
import com.dalvotix.freshdelivery.util.LoadingDialogUtils2;
import com.dalvotix.freshdelivery.util.peng.BaseCheckedAdapter;
import com.dalvotix.freshdelivery.util.peng.PengUtils;
import com.dalvotix.freshdelivery.widget.AddSubtractView;
import com.dalvotix.freshdelivery.widget.MyScrollView;
import com.dalvotix.freshdelivery.widget.ProductRemarkDialog830;

import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.EventBus;

/**
 * Handles taps on the cart icon, the payment label and the in-stock container itself through
 * onClick, switching on the view id; the other views get anonymous listeners.
 */
public class ThirdCategoryActivity extends BaseAppActivity implements OnClickListener{

    /**
     * Its on-screen width decides whether the scroll indicator is shown, and its window position
     * and bottom edge place and size the drop-down popup.
     */
    @BindView(R.id.horizontal_srcoll) HorizontalScrollView horizontalScrollView;
    /**
     * Moved at runtime between top_container and ll_fixed_parent by the scroll listener in
     * initView, so it has one of those two as parent at a time.
     */
    @BindView(R.id.horizontal_btns_container) LinearLayout horizontal_btns_container;
    /**
     * Holds one inflated button per entry of third_category_names, so a child index equals a
     * category position (0 is "全部").
     */
    @BindView(R.id.scroll_container) LinearLayout scroll_container;
    @BindView(R.id.all_count) TextView all_count;
    @BindView(R.id.sort_container) RelativeLayout sort_container;
    @BindView(R.id.sort_composite) QMUIAlphaTextView sort_composite;
    @BindView(R.id.sort_salecount) QMUIAlphaTextView sort_salecount;
    @BindView(R.id.sort_saleprice_container) LinearLayout sort_saleprice_container;
    @BindView(R.id.sort_saleprice) QMUIAlphaTextView sort_saleprice;
    @BindView(R.id.sort_saleprice_indicator) ImageView sort_saleprice_indicator;//价格状态
    @BindView(R.id.price) TextView price; //购物车总价
    @BindView(R.id.youhuo)   QMUIAlphaTextView youhuo;
    @BindView(R.id.youhuo_indicator) ImageView youhuo_indicator;
    @BindView(R.id.right_rv) RecyclerView rightRv;    //右边的数据主体
    @BindView(R.id.refreshLayout) SmartRefreshLayout refreshLayout;//下拉刷新
    @BindView(R.id.third_category_indicator)
    QMUIAlphaImageButton third_category_indicator;//右边三级菜单的指示点
    @BindView(R.id.do_payment) QMUIAlphaTextView do_payment;
    @BindView(R.id.scrollView)  MyScrollView scrollView;
    /**
     * Hidden with INVISIBLE while horizontal_btns_container is pinned to ll_fixed_parent, and with
     * GONE by setTopContainerShow(false).
     */
    @BindView(R.id.top_view_container) LinearLayout top_container;//包含横向滚动按钮的区域
    @BindView(R.id.top_view_container_blew_line)  TextView top_view_container_blew_line;//top_container容器下的分隔线
    @BindView(R.id.youhuo_container) LinearLayout youhuo_container;//有货按钮
    @BindView(R.id.tvCartNumber) TextView tvCartNumber;
    /**
     * Clicking it dismisses the popup; the popup's dismiss listener sets it back to GONE.
     */
    @BindView(R.id.zhezhaoceng)  QMUIAlphaImageButton zhezhaoceng; //遮罩层，点击关闭下拉列表
    @BindView(R.id.no_msg) LinearLayout no_msg; //没有三级菜单时
    @BindView(R.id.ll_fixed_parent)  LinearLayout ll_fixed_parent;  //外层布局
    @BindView(R.id.btnCart) QMUIAlphaImageButton btnCart;//购物车

    //上级传入参数
    CategoryResponse secondCategory = null;
    String secondCategoryCode = null;//二级分类code
    /**
     * Read from the "currentThirdCategorycode" extra and used only to preselect a button on the
     * first category load; getThirdCategory sets it to null after it matches.
     */
    String thirdCategoryCode = null;


    LoadingDialogUtils2 loadingDialogUtils;
    /**
     * Raw goods of all pages loaded so far; page 1 replaces it, later pages are appended, and its
     * size derives the next page number in loadMoreCategoryGoods.
     */
    List<CategoryGoodsResponse.ResultBean> allCategoryGoods;  //该三级菜单对应的商品信息集合（各页商品信息集合的合并）
    RightSecondCategoryAdapter rightAdapter; //商品的适配器
    /**
     * Stays null until the first category response arrives; refreshThirdCategoryList treats null
     * and empty alike and clears the list without a request.
     */
    List<CategoryResponse> allThirdCategoryDatas;//该二级分类下所有的三级菜单

    TextView oldSortTv;     //上一次选中的排序按钮

    /**
     * Scroll offset in pixels past which the button row is pinned; 37dp is 111 px at density 3.
     */
    int topHeight = 0; //色块区域展示高度
    boolean isYouhuo = false;//是否只显示有货商品
    /**
     * The price button cycles this value 3 → 4 → 2 → 3, while the composite and sales-count
     * buttons set 1 and 2 directly.
     */
    int sortIndex = 1;//1综合，2销量，3价格升序，4价格降序
    OnSortClickedListener sortClickedListener;
    ThirdDownListButtonAdapter thirdDownListButtonAdapter;
    PopupWindow thirdCategoryPopupWindow;
    /**
     * The button currently styled as checked; onThirdCategoryAreaBtClicked compares against it to
     * skip re-selecting the same button.
     */
    QMUIRoundButton oldScrollBt = null; //有滚动条之后，原来的checked按钮
    /**
     * 0 means "全部" and sends the parent code; any n above 0 selects allThirdCategoryDatas.get(n -
     * 1), since the names list has one extra leading entry.
     */
    int third_category_checked_index = 0;//第几个是checked的
    /**
     * A size of 1 means only "全部" is present, and the refresh and load-more handlers then close
     * their indicator at once without a request.
     */
    List<String> third_category_names = new ArrayList<>(); //三级菜单名称的集合，第一个为"全部"
    OnScrollClickedListener onScrollClickedListener;
    /**
     * The list the adapter shows; every adapter callback position indexes this list. When isYouhuo
     * is false it is the same object as allCategoryGoods.
     */
    List<CategoryGoodsResponse.ResultBean> allFilterCategoryGoods = new ArrayList<>();//过滤后的商品列表
    /**
     * Page last requested; refreshThirdCategoryList resets it to 1 and loadMoreCategoryGoods
     * compares it with the page derived from the loaded count.
     */
    int curPage = 1;//默认第一页
    int pageNum = 20;//默认每页20个
    int cartNumber = 0;//购物车数量
    int cartPrice = 0;//购物车总价
    /**
     * Unit price chosen when an add or change request is built and read again in that request's
     * success callback to adjust cartPrice.
     */
    int addPrice = 0;//增加一个商品价格
    /**
     * orderBy and orderType are both null for the composite and sales-count states, and "price"
     * with ascending or descending order for sort states 3 and 4.
     */
    String orderBy = null;//排序依据字段
    String orderType = null;//排序方式

    /**
     * Copied from secondCategory in initView; when false the scroll listener never moves the
     * button row and addSrcollContainer hides top_container.
     */
    boolean isShowTopContainer = false;

    @Override
    protected View getContentView(Bundle savedInstanceState) {
        // Inflated without a parent, so the base activity decides where the returned view is
        // attached.
        return LayoutInflater.from(this).inflate(R.layout.activity_third_category_830, null);
    }

    @Override
    protected int getPrimaryColor() {
        // Returns a color resource id, not a resolved color value.
        return R.color.pl_white;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // Set before anything else because the scroll listener compares each scroll offset against
        // it.
        topHeight = QMUIDisplayHelper.dp2px(this,37);
        Intent intent             = getIntent();
        secondCategory = intent.getParcelableExtra("type_second_category");
        thirdCategoryCode = intent.getStringExtra("currentThirdCategorycode");
        // isShowTopContainer must be read here, before initRightSrcollArea, because
        // addSrcollContainer uses it to show or hide top_container.
        if (secondCategory != null){
            mTopBar.setTitle(secondCategory.getCategoryName());
            isShowTopContainer = secondCategory.isShowTopContainer();
        }
        initTopViews();
        // third_category_names is still empty here, so this builds no buttons and hides the
        // indicator; getThirdCategory calls addSrcollContainer again once names arrive.
        initRightSrcollArea();//右边三级菜单
        // Must run before any goods request, since refreshThirdCategoryList and the adapter
        // callbacks use rightAdapter and allCategoryGoods created here.
        initRecycle();
        initRefreshLayout();//顶部下拉刷新
        getThirdCategory();//获取三级菜单的code的name
        initClickedViews();//按钮点击效果
        initRightSortArea();//右边排序的各个按钮
        getShoppingCartNumberPriceMsg(); //获取购物车商品数量和价格。
        scrollView.setScrollChangeListener(new MyScrollView.ScrollChangedListener() {
            @Override
            public void onScrollChangedListener(int x, int y, int oldX, int oldY) {
                if (!isShowTopContainer){
                    return;
                }
                // Example: at density 3 topHeight is 111 px, so scrolling to y = 120 pins the
                // button row to ll_fixed_parent and scrolling back to y = 50 returns it to
                // top_container.
                if (y>=topHeight){  //设置下拉列表的指示器容器在最顶部显示
                    // A view can have only one parent, so it is removed from the old container
                    // before being added; the parent check stops the move repeating on every
                    // scroll event.
                    if (horizontal_btns_container.getParent()!=ll_fixed_parent){
                        top_container.removeView(horizontal_btns_container);
                        ll_fixed_parent.addView(horizontal_btns_container);
                        rightRv.setNestedScrollingEnabled(true);
                        // INVISIBLE rather than GONE keeps top_container's layout space, so the
                        // content below does not jump while the row is pinned.
                        top_container.setVisibility(View.INVISIBLE);
                    }
                }else{  //设置下拉列表的指示器容器在底部显示
                    if (horizontal_btns_container.getParent()!=top_container){
                        ll_fixed_parent.removeView(horizontal_btns_container);
                        top_container.addView(horizontal_btns_container);
                        // Nested scrolling of rightRv is turned off only on the event that moves
                        // the row back; later events with the row already in top_container turn it
                        // on again.
                        rightRv.setNestedScrollingEnabled(false);
                        top_container.setVisibility(View.VISIBLE);
                    }else{
                        rightRv.setNestedScrollingEnabled(true);
                    }
                }
            }
        });
        zhezhaoceng.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (thirdCategoryPopupWindow != null && thirdCategoryPopupWindow.isShowing()){
                    thirdCategoryPopupWindow.dismiss();
                }
            }
        });
    }


    private void initClickedViews(){
        // All three views go to this activity's onClick; btnCart and do_payment share identical
        // branches.
        btnCart.setOnClickListener(this);
        do_payment.setOnClickListener(this);//跳转到购物车
        youhuo_container.setOnClickListener(this);
    }


    @Override
    public void onClick(View v) {
        // Returns before the switch whenever PengUtils.isSameTime() is true, so such a tap does
        // nothing.
        if (PengUtils.isSameTime()){
            return;
        }
        switch (v.getId()){
            case R.id.btnCart: //去往购物车
                // Without login, LoginActivity is started with request code 3303, so returning
                // from it reloads categories and cart totals in onActivityResult.
                if (!AppUtil.isAppLogin()){
                    Intent loginIntent = new Intent(this,LoginActivity.class);
                    startActivityForResult(loginIntent,3303);
                }else{
                    Intent intent = new Intent(this,HomeActivity.class);
                    startActivity(intent);
                    // The event is posted on tag "tag_switch_fragment" carrying
                    // PAGE_SHOPPING_CART, right after HomeActivity is started.
                    EventBus.getDefault().post(new SwitchHomeFragmentObj(HomeActivity.Pager.PAGE_SHOPPING_CART),"tag_switch_fragment");
                }
                break;
            case R.id.do_payment:  //跳转到购物车
                if (!AppUtil.isAppLogin()){
                    Intent loginIntent = new Intent(this,LoginActivity.class);
                    startActivityForResult(loginIntent,3303);
                }else{
                    Intent intent = new Intent(this,HomeActivity.class);
                    startActivity(intent);
                    EventBus.getDefault().post(new SwitchHomeFragmentObj(HomeActivity.Pager.PAGE_SHOPPING_CART),"tag_switch_fragment");
                }
                break;
            case R.id.youhuo_container:
                if (isYouhuo){
                    isYouhuo = false; //不显示有货
                }else{
                    isYouhuo = true;//显示有货
                }
                // Restyles the label first, then reloads page 1; the new isYouhuo is sent as
                // inventoryType and also applied locally in getFilterData.
                setYouhuoBtStyle(); //设置
                refreshThirdCategoryList();//改变后刷新
                break;
        }
    }


    private void initRefreshLayout() {
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // With only the "全部" entry the gesture is finished immediately instead of
                // reloading.
                if (third_category_names.size()==1){
                    refreshLayout.finishRefresh();
                    return;
                }else{
                    refreshThirdCategoryList();
                }
            }
        });


        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Same rule as refresh: no third-level entries means the load-more indicator is
                // closed without a request.
                if (third_category_names.size()==1){
                    refreshLayout.finishLoadMore();
                    return;
                }else{
                    loadMoreCategoryGoods();
                }
            }
        });
    }


    //右边三级菜单
    private void initRightSrcollArea(){
       // Called once at start-up with an empty names list; the real buttons are built after the
       // categories arrive.
       addSrcollContainer();
        third_category_indicator.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                ThirdCategoryActivity.this.showThirdCategoryPopWindow();
            }
        });
    }



    //右边排序区
    private void initRightSortArea(){
        // Starts in composite order: sortIndex 1, composite label red, and it is recorded as the
        // last selected label.
        sortIndex = 1;
        sort_composite.setTextColor(getResources().getColor(R.color.textRedColor));
        oldSortTv = sort_composite;
        sortClickedListener = new OnSortClickedListener() {
            @Override
            public void onClicked(TextView oldSortTv) {
                // sortIndex already holds the new state when this runs, since each click handler
                // sets it first. Price states reload only when orderType actually changes; states 1
                // and 2 reload only when an order was set before.
                if (sortIndex == 3){
                    sort_saleprice_indicator.setBackground(getResources().getDrawable(R.mipmap.sort_up));
                    if (orderType == null || !orderType.equals(PengUtils.ORDERTYPR_ASC)){  //升序
                        orderType = PengUtils.ORDERTYPR_ASC;
                        orderBy   = "price";//排序属性字段
                        refreshThirdCategoryList();
                    }
                }else if (sortIndex == 4){
                    sort_saleprice_indicator.setBackground(getResources().getDrawable(R.mipmap.sort_down));
                    if (orderType == null || !orderType.equals(PengUtils.ORDERTYPR_DESC)){  //降序
                        orderType = PengUtils.ORDERTYPR_DESC; //排序方式
                        orderBy   = "price";//排序属性字段
                        refreshThirdCategoryList();
                    }
                }else if (sortIndex == 2){
                    sort_saleprice_indicator.setBackground(getResources().getDrawable(R.mipmap.sort_normal));
                    if (orderType != null && !orderBy.equals("")){
                        orderType = null; //排序方式
                        orderBy   = null; //排序属性字段
                        refreshThirdCategoryList();
                    }
                }else if (sortIndex == 1){
                    sort_saleprice_indicator.setBackground(getResources().getDrawable(R.mipmap.sort_normal));
                    if (orderType != null){
                        orderType = null; //排序方式
                        orderBy   = null; //排序属性字段
                        refreshThirdCategoryList();
                    }
                }
                // Colour handling after the reload: the tapped label turns red if it was grey, the
                // previous label turns grey when a different one was tapped, and in state 2 the
                // tapped label is forced grey again. Example: price tapped three times from
                // composite gives 3 (ascending, red), 4 (descending), then 2 with the price label
                // grey and order cleared.
                if (oldSortTv.getCurrentTextColor() == getResources().getColor(R.color.textGreyColor)){
                    oldSortTv.setTextColor(getResources().getColor(R.color.textRedColor));
                }
                if (ThirdCategoryActivity.this.oldSortTv != null && ThirdCategoryActivity.this.oldSortTv != oldSortTv){
                    ThirdCategoryActivity.this.oldSortTv.setTextColor(getResources().getColor(R.color.textGreyColor));
                }
                if (sortIndex == 2){
                    oldSortTv.setTextColor(getResources().getColor(R.color.textGreyColor));
                }
                // Stores the tapped label so the next tap can grey it out.
                ThirdCategoryActivity.this.oldSortTv = oldSortTv;
            }
        };
        sort_composite.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                sortIndex = 1;
                if (sortClickedListener != null){
                    sortClickedListener.onClicked(sort_composite);
                }
            }
        });

        sort_salecount.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                sortIndex = 2;
                if (sortClickedListener != null){
                    sortClickedListener.onClicked(sort_salecount);
                }
            }
        });

        sort_saleprice_container.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Price cycle trace: from 1 or 2 a tap gives 3 (ascending), then 4 (descending),
                // then 2, which clears the order; the next tap returns to 3.
                if (sortIndex <= 2){
                    sortIndex = 3;
                }else if (sortIndex == 3){
                    sortIndex = 4;
                }else if (sortIndex == 4){
                    sortIndex = 2;
                }
                if (sortClickedListener != null){
                    sortClickedListener.onClicked(sort_saleprice);
                }
            }
        });
    }


    /**
     * The parameter receives the label that was just tapped, not the previous one; the previous
     * label is kept in the activity's field of the same name.
     */
    public interface OnSortClickedListener{
        void onClicked(TextView oldSortTv);
    }


    /**
     * Each call inflates a new popup view and a new ThirdDownListButtonAdapter in a 4-column grid,
     * and the field keeps the latest adapter so getThirdCategory can update it.
     */
    private void showThirdCategoryPopWindow(){
        if (PengUtils.isSameTime()){
            return;
        }
        View popView = LayoutInflater.from(this).inflate(R.layout.popwindow_third_category_down_list, null ,false);
        RecyclerView recyclerView = (RecyclerView) popView.findViewById(R.id.recycleview);
        GridLayoutManager linearLayoutManager = new GridLayoutManager(this,4);
        recyclerView.setLayoutManager(linearLayoutManager);
        linearLayoutManager.setOrientation(GridLayoutManager.VERTICAL);
        thirdDownListButtonAdapter = new ThirdDownListButtonAdapter();
        recyclerView.setAdapter(thirdDownListButtonAdapter);
        thirdDownListButtonAdapter.setDatas(third_category_names);
        // Selecting a grid item goes through onThirdCategoryAreaBtClicked, the same path as the
        // row buttons, so both stay in step, then closes the popup.
        thirdDownListButtonAdapter.setOnItemClickedListener(new BaseCheckedAdapter.OnItemClickedListener() {
            @Override
            public void onClicked(int position, View v) {
                ThirdCategoryActivity.this.onThirdCategoryAreaBtClicked(position);
                thirdCategoryPopupWindow.dismiss();
            }
        });

        popView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                thirdCategoryPopupWindow.dismiss();
            }
        });

        // The previous popup is dismissed before the field is replaced, so it cannot remain on
        // screen without a reference.
        if (thirdCategoryPopupWindow != null && thirdCategoryPopupWindow.isShowing()){
            thirdCategoryPopupWindow.dismiss();
        }

        ImageView indicatorIv = (ImageView)popView.findViewById(R.id.pop_indicator);
        thirdCategoryPopupWindow = new PopupWindow(popView);

        Window window = ThirdCategoryActivity.this.getWindow();
        Display display = window.getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams params = window.getAttributes();
        Point point = new Point();
        display.getSize(point);
        int[] location = new int[2];
        horizontalScrollView.getLocationInWindow(location);
        // Height is the usable screen height minus the scroll view's top y in the window minus 1;
        // e.g. 2000 usable px with the row at y 400 gives 1599 px.
        thirdCategoryPopupWindow.setHeight(QMUIDisplayHelper.getUsefulScreenHeight(this) - location[1] -1);
        thirdCategoryPopupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        thirdCategoryPopupWindow.setTouchable(true);
        thirdCategoryPopupWindow.setAnimationStyle(R.style.downListStyle);
        thirdCategoryPopupWindow.setOutsideTouchable(true);
        indicatorIv.setOnClickListener(new OnClickListener(){
            @Override
            public void onClick(View v) {
                thirdCategoryPopupWindow.dismiss();
            }
        });//三角形图标

        if (thirdCategoryPopupWindow.isShowing()){
            thirdCategoryPopupWindow.dismiss();
        }else{
            // The dismiss listener hides zhezhaoceng, whichever way the popup is closed: item tap,
            // popup background, indicator icon or outside touch.
            thirdCategoryPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    zhezhaoceng.setVisibility(View.GONE);
                }
            });
            thirdDownListButtonAdapter.setDatas(third_category_names);
            // The grid's checked item is synced with the row's current selection before the popup
            // opens, one pixel below horizontalScrollView.
            thirdDownListButtonAdapter.setCheckStatusAndNotify(third_category_checked_index);
            thirdCategoryPopupWindow.showAsDropDown(horizontalScrollView,0,1);
        }
    }


    //点击那些三级分类按钮
    public void onThirdCategoryAreaBtClicked(int position){
        // The index is stored first because autoScroll and the reload both read the current
        // selection.
        third_category_checked_index = position;
        this.autoScroll(position);//自动滚动到checked view 中间
        //选中当前按钮
        QMUIRoundButton bt = (QMUIRoundButton)scroll_container.getChildAt(position).findViewById(R.id.item_bt);//记录当前checked view
        setCheckStatus(true,bt);
        //设置旧checkbt不checked
        if (oldScrollBt != null){
            // Tapping the already checked button scrolls and restyles it but returns before
            // reloading, so the current list is kept.
            if (oldScrollBt == bt){
                return;
            }else{
                setCheckStatus(false,oldScrollBt);
            }
        }
        oldScrollBt = bt;
        //这里刷新所有的
        if (position == 0){
            refreshThirdCategoryList();
        }else{
            refreshThirdCategoryList();
        }
    }


    //滚动到check按钮到中间
    private void autoScroll(int position){
        // Centres the chosen child: target = left − visible width / 2 + child width / 2. Example:
        // width 1080, child at left 900 with width 200 gives 900 − 540 + 100 = 460;
        // HorizontalScrollView clamps targets below 0 or past the end.
        int screenWidth = horizontalScrollView.getWidth();
        int checkViewWidth = (int) scroll_container.getChildAt(position).getWidth();
        int checkViewLeft = (int) scroll_container.getChildAt(position).getLeft();
        horizontalScrollView.smoothScrollTo(checkViewLeft - screenWidth/2 +checkViewWidth/2, 0);
    }


    public  void addSrcollContainer(){
        // Rebuilds the whole row from third_category_names; removeAllViews first so repeated
        // calls, as after a reload, do not duplicate buttons.
        setTopContainerShow(isShowTopContainer);
        scroll_container.removeAllViews();
        onScrollClickedListener = new OnScrollClickedListener() {
            @Override
            public void onClicked(QMUIRoundButton bt,int position) {
                onThirdCategoryAreaBtClicked(position);
            }
        };
        // Button widths are estimated, not measured: 22dp of margins plus 14sp per character.
        // Example at density 3: a 4-character name counts as 66 + 4 × 42 = 234 px.
        int everyLeftrightMargin = QMUIDisplayHelper.dp2px(this,22);//每个滚动块左右边距之和
        int everyFontSizePx = QMUIDisplayHelper.sp2px(this,14);
        int totalWidth = 0;
        for (int i=0;i<third_category_names.size();i++){
            View view = LayoutInflater.from(this).inflate(R.layout.item_add_button, scroll_container,false);
            final QMUIRoundButton bt = (QMUIRoundButton)view.findViewById(R.id.item_bt);
            final int position = i;
            String showStr = third_category_names.get(i);
            bt.setText(showStr);//显示字符串
            // Every new button starts unchecked, then the one at third_category_checked_index is
            // checked and recorded in oldScrollBt so later taps can uncheck it.
            setCheckStatus(false,bt);
            if (third_category_checked_index == i) {
                setCheckStatus(true,bt);
                oldScrollBt = bt;//当前选中的按钮
            }
            bt.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onScrollClickedListener != null){
                        onScrollClickedListener.onClicked(bt,position);
                    }
                }
            });
            scroll_container.addView(view);
            totalWidth = totalWidth+everyLeftrightMargin+((int) showStr.length() * everyFontSizePx);
        }
        // Before layout horizontalScrollView's width is 0, so any non-empty estimate shows the
        // indicator.
        if (totalWidth > horizontalScrollView.getWidth()){//超过屏幕就显示指示滚动标志
            third_category_indicator.setVisibility(View.VISIBLE);
        }else{
            third_category_indicator.setVisibility(View.GONE);
        }
    }

    public interface OnScrollClickedListener{
        void onClicked(QMUIRoundButton bt,int position);
    }

    public void refreshThirdCategoryList(){
        // No third-level categories: the list is cleared and the count reset locally, with no
        // request.
        if (allThirdCategoryDatas == null || allThirdCategoryDatas.size() == 0){//没有分类
            allCategoryGoods.clear();
            rightAdapter.setDatas(allCategoryGoods);
            all_count.setText("全部("+allCategoryGoods.size()+")");
            return;
        }

        CategoryGoodsRequest categoryGoodsRequest = new CategoryGoodsRequest();
        categoryGoodsRequest.setOrderBy(orderBy);
        categoryGoodsRequest.setOrderType(orderType);
        // Always page 1, so curPage is reset with it; a later load more then derives page 2 from
        // the loaded count.
        categoryGoodsRequest.setPage(1);//这里默认都是第一页
        // inventoryType is sent as "1" when the in-stock toggle is on and "0" otherwise.
        categoryGoodsRequest.setInventoryType(isYouhuo ? "1" : "0" );
        curPage = 1;//这里默认都是第一页
        categoryGoodsRequest.setSize(pageNum);
        categoryGoodsRequest.setStoreCode(PengUtils.getShopCode());
        // Example: with index 0 the first entry's parent code is sent; with index 3 the code of
        // allThirdCategoryDatas.get(2) is sent.
        if (third_category_checked_index == 0){//"全部"
            categoryGoodsRequest.setCategoryCode(allThirdCategoryDatas.get(third_category_checked_index).getParentCode());
        }else{
            categoryGoodsRequest.setCategoryCode(allThirdCategoryDatas.get(third_category_checked_index-1).getCategoryCode());
        }
        // The loading dialog shown here is hidden in onCompleteRequest, which also closes the
        // refresh indicator.
        showLoading(true);
        RetrofitManager.doHttpRequest(this, false, RetrofitManager.getRetrofitService(CategoryService.class).getPagedCategoryGoods(categoryGoodsRequest), new ResponseSubscriber<HttpResult<CategoryGoodsResponse>>() {
            @Override
            public void onSuccessResponse(HttpResult<CategoryGoodsResponse> response) {
                // Replaces any earlier pages with page 1. On an empty result only no_msg is shown;
                // the adapter keeps its previous rows.
                allCategoryGoods = response.getData().getResult();
                if (allCategoryGoods == null || allCategoryGoods.size() == 0){
                    setNoMsgShow(true);
                }else{
                    setNoMsgShow(false);
                    rightAdapter.setDatas(getFilterData());
                    int allNum = response.getData().getTotalNum();
                    all_count.setText("全部("+allNum+")");
                    // Load more is enabled only when the server total reaches one page; e.g. a
                    // total of 15 with 20 per page disables it, 45 enables it.
                    refreshLayout.setEnableLoadMore(allNum < pageNum ? false : true );
                }
            }

            @Override
            public boolean onErrorResponse(int errorCode, String msg) {
                // On failure the empty view replaces the list.
                setNoMsgShow(true);
                return true;
            }

            @Override
            public void onCompleteRequest() {
                showLoading(false);
                refreshLayout.finishRefresh();
            }
        });
    }



    public void loadMoreCategoryGoods(){

        // Next page = loaded count / pageNum + 1. Example: 20 loaded after page 1 gives page 2,
        // which differs from curPage 1, so it is requested; if page 2 returns 15 items, 35 / 20 +
        // 1 = 2 equals curPage 2 and the toast shows without a request.
        int page = 1;
        if (allCategoryGoods != null){
            page = allCategoryGoods.size()/pageNum + 1;
        }
        // Also covers an empty or null list: page 1 equals curPage 1 after a refresh, so no
        // request is made.
        if (page == curPage){
            showShortToast("没有更多商品咯");
            refreshLayout.finishLoadMore();
            return;
        }
        CategoryGoodsRequest categoryGoodsRequest = new CategoryGoodsRequest();
        categoryGoodsRequest.setOrderBy(orderBy);
        categoryGoodsRequest.setOrderType(orderType);
        categoryGoodsRequest.setPage(page);
        categoryGoodsRequest.setInventoryType(isYouhuo ? "1" : "0" );
        // curPage advances before the response arrives and moves back if this request fails.
        final int prevPage = curPage;
        curPage = page;//增加页数
        categoryGoodsRequest.setSize(pageNum);
        categoryGoodsRequest.setStoreCode(PengUtils.getShopCode());
        // Same category rule as refreshThirdCategoryList: index 0 sends the parent code, otherwise
        // the entry at index − 1.
        if (third_category_checked_index == 0){//"全部"
            categoryGoodsRequest.setCategoryCode(allThirdCategoryDatas.get(third_category_checked_index).getParentCode());
        }else{
            categoryGoodsRequest.setCategoryCode(allThirdCategoryDatas.get(third_category_checked_index-1).getCategoryCode());
        }
        showLoading(true);
        RetrofitManager.doHttpRequest(this, false, RetrofitManager.getRetrofitService(CategoryService.class).getPagedCategoryGoods(categoryGoodsRequest), new ResponseSubscriber<HttpResult<CategoryGoodsResponse>>() {
            @Override
            public void onSuccessResponse(HttpResult<CategoryGoodsResponse> response) {
                List<CategoryGoodsResponse.ResultBean> data = response.getData().getResult();
                // An empty page keeps curPage advanced. Example: 40 loaded, page 3 requested and
                // empty; the next attempt computes 40 / 20 + 1 = 3 equal to curPage and stops
                // locally.
                if (data == null || data.size() == 0){
                    showShortToast("没有更多商品咯");
                    return;
                }
                // Appends to the raw list, then refilters the whole list so the in-stock filter
                // also covers the new page.
                allCategoryGoods.addAll(data);
                rightAdapter.setDatas(getFilterData());
                all_count.setText("全部("+response.getData().getTotalNum()+")");
            }

            @Override
            public void onCompleteRequest() {
                showLoading(false);
                refreshLayout.finishLoadMore();
            }

            @Override
            public boolean onErrorResponse(int errorCode, String msg) {
                curPage = prevPage;
                return false;
            }
        });

    }



    //获取三级菜单的信息
    private void getThirdCategory(){
        // Requests the children of the second-level category for the current channel, store type
        // and shop codes from PengUtils.
        FirstCategoryRequest firstCategoryRequest = new FirstCategoryRequest();
        firstCategoryRequest.setChannelCode(PengUtils.getCategoryChannelCode());
        String categoryCode = secondCategory == null ? "" : secondCategory.getCategoryCode();
        firstCategoryRequest.setParentCode(categoryCode);
        String storeTypeCode = PengUtils.getCategoryStoreTypeCode();
        firstCategoryRequest.setStoreTypeCode(storeTypeCode);
        firstCategoryRequest.setStoreCode(PengUtils.getShopCode());
        // This loading dialog is hidden on error, on an empty result, or by the goods request
        // started on success, whose completion calls showLoading(false); this request's own
        // completion does nothing.
        showLoading(true);
        RetrofitManager.doHttpRequest(this, false, RetrofitManager.getRetrofitService(CategoryService.class).getAllFirstCategory(firstCategoryRequest), new ResponseSubscriber<HttpResult<List<CategoryResponse>>>() {
            @Override
            public void onSuccessResponse(HttpResult<List<CategoryResponse>> response) {
                allThirdCategoryDatas = response.getData();
                int thirdCategoryCountSize = allThirdCategoryDatas.size();
                // With no third-level categories the empty view is shown and the top container
                // hidden; names, index and buttons are left as they were.
                if (thirdCategoryCountSize == 0){
                    setNoMsgShow(true);
                    showLoading(false);
                    setTopContainerShow(false);
                    return;
                }
                // Each load resets the selection to "全部" unless the intent's third-level code
                // matches an entry.
                third_category_checked_index = 0;
                third_category_names.clear();
                third_category_names.add("全部");
                for (int i = 0;i<allThirdCategoryDatas.size();i++){
                    CategoryResponse  categoryResponse = allThirdCategoryDatas.get(i);
                    third_category_names.add(categoryResponse.getCategoryName());
                    if (!TextUtils.isEmpty(thirdCategoryCode) && thirdCategoryCode.equals(categoryResponse.getCategoryCode())){
                        // 第0个按钮是"全部"，所以三级分类的按钮下标要加1
                        third_category_checked_index = i + 1;
                        // Cleared after the match so only the first load preselects. Example:
                        // codes A, B, C with intent code B give names "全部", A's name, B's name,
                        // C's name and index 2; a later reload returns to index 0.
                        thirdCategoryCode = null;
                    }
                }
                addSrcollContainer();
                // The adapter exists only if the popup was opened before; it is updated so the
                // grid matches the rebuilt row.
                if (thirdDownListButtonAdapter != null){
                    thirdDownListButtonAdapter.setDatas(third_category_names);
                    thirdDownListButtonAdapter.setCheckStatusAndNotify(third_category_checked_index);
                }
                // Runs after the row is rebuilt, so the goods request uses the new selection
                // index.
                refreshThirdCategoryList();
            }

            @Override
            public boolean onErrorResponse(int errorCode, String msg) {
                showLoading(false);
                return false;
            }

            @Override
            public void onCompleteRequest() {

            }
        });
    }

    private void initRecycle(){
        // Both lists are created here, before any request can reach refreshThirdCategoryList or
        // loadMoreCategoryGoods.
        rightAdapter = new RightSecondCategoryAdapter();
        allCategoryGoods = new ArrayList<CategoryGoodsResponse.ResultBean>();
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rightRv.setLayoutManager(linearLayoutManager);
        rightRv.setItemAnimator(new DefaultItemAnimator());
        rightRv.setAdapter(rightAdapter);
        rightAdapter.setOnItemClickedListener(new RightSecondCategoryAdapter.OnItemClickedListener() {
            @Override
            public void onItemClicked(int position) {
                // The product code reaches ProductDetailActivity through SPUtils "appinfo" under
                // "tempProductCode", not as an intent extra. position indexes the shown allFilterCategoryGoods.
                SPUtils.getInstance("appinfo").put("tempProductCode",allFilterCategoryGoods.get(position).getProductCode());
                Intent intent = new Intent(ThirdCategoryActivity.this, ProductDetailActivity.class);
                // Started with 3303, so returning from the detail screen reloads categories and
                // cart totals.
                startActivityForResult(intent,3303);
            }

            @Override
            public void onShoppingCartClicked(final int position,final View view,final View addButton,final View addCartView) {
                CategoryGoodsResponse.ResultBean resultBean = allFilterCategoryGoods.get(position);
                final List<String> remarks = resultBean.getNoteContentList();
                // Goods without remark options are added directly with a null remark; otherwise
                // ProductRemarkDialog830 shows the goods data and the chosen remark text is sent
                // with the add.
                if (remarks==null||remarks.size()<=0){
                    animateAddOneCartNum(position,view,addButton,addCartView,null);
                    return;
                }
                RemarkDialogData remarkDialogData = new RemarkDialogData();
                remarkDialogData.setUrl(resultBean.getMainUrl().getUrl());
                remarkDialogData.setName(resultBean.getProductName());
                remarkDialogData.setPromotionPrice(resultBean.getPromotionPrice());
                remarkDialogData.setPrice(resultBean.getPrice());
                remarkDialogData.setSpec(resultBean.getProductSpecific());
                remarkDialogData.setRemarks(remarks);
                ProductRemarkDialog830 productRemarkDialog = new ProductRemarkDialog830(ThirdCategoryActivity.this);
                productRemarkDialog.setData(remarkDialogData);
                productRemarkDialog.show();
                productRemarkDialog.setOnComfirmClicked(new ProductRemarkDialog830.OnComfirmClicked() {
                    @Override
                    public void onClicked(int remarkPosition) {
                        // remarkPosition indexes the remarks list captured when the dialog opened.
                        animateAddOneCartNum(position,view,addButton,addCartView,remarks.get(remarkPosition));
                    }
                });
            }

            @Override
            public void onAddOneClicked(int position,int count,View view,View addButton,View addCartView) {
                // For an add the stepper arrives as addButton, for a subtract as addCartView;
                // count is the new quantity the stepper already shows.
                changeOneCartNumFromShoppingcart(position,view,count,addButton,true);
            }

            @Override
            public void onSubtractClicked(int position,int count,View view,View addCartView) {
                changeOneCartNumFromShoppingcart(position,view,count,addCartView,false);
            }
        });
    }

    //初始化右边第一个按钮 查找按钮
    private void initTopViews(){
        // Adds a 24dp search icon with 10dp padding and a 13dp right margin, vertically centred on
        // the right of the top bar; tapping it opens GoodsSearchActivity.
        QMUIAlphaImageButton searchView = new QMUIAlphaImageButton(this);
        searchView.setBackgroundColor(getResources().getColor(R.color.pl_translucent));
        searchView.setBackgroundResource(R.mipmap.icon_search_black);
        int imageSidePadding = QMUIDisplayHelper.dp2px(this,10);
        int imageWidthAndHeight = QMUIDisplayHelper.dp2px(this,24);
        searchView.setPadding(imageSidePadding, imageSidePadding, imageSidePadding, imageSidePadding);
        RelativeLayout.LayoutParams lp = mTopBar.generateTopBarImageButtonLayoutParams();
        lp.setMargins(0,// 左外边距
                0,// 上外边距
                QMUIDisplayHelper.dp2px(this,13),// 右外边距
                0);// 下外边距
        lp.addRule(RelativeLayout.CENTER_VERTICAL);
        lp.width  = imageWidthAndHeight;
        lp.height = imageWidthAndHeight;
        searchView.setLayoutParams(lp);
        mTopBar.addRightView(searchView, R.id.right_remark_search);
        searchView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (PengUtils.isSameTime()){
                    return;
                }
                Intent intent = new Intent(ThirdCategoryActivity.this,GoodsSearchActivity.class);
                startActivity(intent);
            }
        });
    }



    /**
     * Adds the first unit of a goods item. Without login it starts LoginActivity with 3303 and
     * sends nothing; otherwise it posts quantity 1 with the optional remark.
     */
    private void animateAddOneCartNum(final int position,final View view,final View addButton,final View imageView,final String remark){
        if (!AppUtil.isAppLogin()){
            Intent loginIntent = new Intent(this,LoginActivity.class);
            startActivityForResult(loginIntent,3303);
            return;
        }
        final CategoryGoodsResponse.ResultBean goods = allFilterCategoryGoods.get(position);
        AddOneGoodsToShoopingRequest addOneGoodsToShoopingRequest = new AddOneGoodsToShoopingRequest();
        addOneGoodsToShoopingRequest.setProductCode(goods.getProductCode());
        addOneGoodsToShoopingRequest.setProductNum(1);
        if (!TextUtils.isEmpty(remark)){
            addOneGoodsToShoopingRequest.setRemark(remark);
        }
        // A promotion price of 0 means the base price is used. Example: price 1200 with promotion
        // 0 sends 1200; promotion 990 sends 990, and that value is added to cartPrice on success.
        if (goods.getPromotionPrice() == 0){
            addPrice = goods.getPrice();
            addOneGoodsToShoopingRequest.setProductPrice(goods.getPrice());
        }else{
            addPrice = goods.getPromotionPrice();
            addOneGoodsToShoopingRequest.setProductPrice(goods.getPromotionPrice());
        }
        showLoading(true);
        RetrofitManager.doHttpRequest(this, false, RetrofitManager.getRetrofitService(ShoppingCartService.class).addOneGoodsToShoppingCartById(addOneGoodsToShoopingRequest), new ResponseSubscriber<HttpResult<AddOneGoodToShoppingCartResponse>>() {
            @Override
            public void onSuccessResponse(HttpResult response) {
                AddOneGoodToShoppingCartResponse data = (AddOneGoodToShoppingCartResponse) response.getData();
                // If the badge was hidden it is shown with "0" before setCartNumber writes the new
                // count.
                if (tvCartNumber.getVisibility() != View.VISIBLE){
                    tvCartNumber.setVisibility(View.VISIBLE);
                    tvCartNumber.setText("0");
                }
                setCartNumber(++cartNumber);
                cartPrice+=addPrice;
                setCartPrice(cartPrice);
                EventBus.getDefault().post(new ChangeTabCountObj(HomeActivity.Pager.PAGE_SHOPPING_CART.getIndex(),1),"tag_add_one_tab_count");
                // The plain cart button (view) is hidden and the stepper (addButton) shown at 1,
                // and the returned cart id is stored on the goods item.
                view.setVisibility(View.GONE);
                AddSubtractView addSubtractView = (AddSubtractView) addButton;
                addSubtractView.setVisibility(View.VISIBLE);
                addSubtractView.setNumberEtStr(1);

                goods.setShopCartId(data.getId());
            }

            @Override
            public void onCompleteRequest() {
                showLoading(false);
            }

            @Override
            public boolean onErrorResponse(int errorCode, String msg) {
                return false;
            }
        });
    }

    //改变购物车商品数量
    public void changeOneCartNumFromShoppingcart(final int position,final View view,final int newCount,final View addButton,final boolean isAdd){
        // Sends the stepper's new absolute quantity through the same add endpoint, while the local
        // counters move by one unit either way.
        final CategoryGoodsResponse.ResultBean goods = allFilterCategoryGoods.get(position);
        final AddSubtractView addSubtractView = (AddSubtractView) addButton;
        AddOneGoodsToShoopingRequest addOneGoodsToShoopingRequest = new AddOneGoodsToShoopingRequest();
        addOneGoodsToShoopingRequest.setProductCode(goods.getProductCode());
        addOneGoodsToShoopingRequest.setProductNum(newCount);
        if (goods.getPromotionPrice() == 0){
            addPrice = goods.getPrice();
            addOneGoodsToShoopingRequest.setProductPrice(goods.getPrice());
        }else{
            addPrice = goods.getPromotionPrice();
            addOneGoodsToShoopingRequest.setProductPrice(goods.getPromotionPrice());
        }
        showLoading(true);
        RetrofitManager.doHttpRequest(this, false, RetrofitManager.getRetrofitService(ShoppingCartService.class).addOneGoodsToShoppingCartById(addOneGoodsToShoopingRequest), new ResponseSubscriber<HttpResult<AddOneGoodToShoppingCartResponse>>() {
            @Override
            public void onSuccessResponse(HttpResult response) {
                if (isAdd){
                    // Example: cartNumber 5 and cartPrice 3000; a subtract of a 990 item gives 4
                    // and 2010, and an add gives 6 and 3990.
                    setCartNumber(++cartNumber);
                    cartPrice+=addPrice;
                    setCartPrice(cartPrice);
                    EventBus.getDefault().post(new ChangeTabCountObj(HomeActivity.Pager.PAGE_SHOPPING_CART.getIndex(),1),"tag_add_one_tab_count");
                }else{
                    setCartNumber(--cartNumber);
                    cartPrice-=addPrice;
                    setCartPrice(cartPrice);
                    EventBus.getDefault().post(new ChangeTabCountObj(HomeActivity.Pager.PAGE_SHOPPING_CART.getIndex(),1),"tag_subtract_one_tab_count");
                }
                // At quantity 0 the stepper is hidden and the plain cart button shown again.
                if (newCount==0){
                    addSubtractView.setVisibility(View.GONE);
                    view.setVisibility(View.VISIBLE);
                }
                // Reaching the stock quantity or more disables the add button; a lower count enables it.
                if (newCount >= goods.getStockQuantity()){
                    addSubtractView.setAddClicked(false);
                }else{
                    addSubtractView.setAddClicked(true);
                }
            }

            @Override
            public void onCompleteRequest() {
                showLoading(false);
            }

            @Override
            public boolean onErrorResponse(int errorCode, String msg) {
                if (isAdd){
                    // On failure the stepper is stepped back by one, assuming it already shows
                    // newCount: an add shows newCount − 1, a subtract newCount + 1.
                    addSubtractView.setNumberEtStr(newCount-1);
                }else{
                    addSubtractView.setNumberEtStr(newCount+1);
                }
                return false;
            }
        });
    }

    private void getShoppingCartNumberPriceMsg(){
        // Without login no request is made and cartNumber/cartPrice keep their values.
        if (!AppUtil.isAppLogin()){
            return;
        }
        ShoppingCartNumberPriceMsgRequest request = new ShoppingCartNumberPriceMsgRequest();
        request.setShopCode(PengUtils.getShopCode());
        RetrofitManager.doHttpRequest(this, false, RetrofitManager.getRetrofitService(ShoppingCartService.class).getShopingCartNumberPriceMsg(request), new ResponseSubscriber<HttpResult<ShoppingCartNumberPriceMsgResponse>>() {
            @Override
            public void onSuccessResponse(HttpResult<ShoppingCartNumberPriceMsgResponse> response) {
                ShoppingCartNumberPriceMsgResponse responseData = response.getData();
                if (responseData==null){
                    return;
                }
                cartNumber = responseData.getTotalNum();
                setCartNumber(cartNumber);
                cartPrice  = responseData.getTotalAmount();
                setCartPrice(cartPrice);
            }

            @Override
            public void onCompleteRequest() {

            }

            @Override
            public boolean onErrorResponse(int errorCode, String msg) {
                // A failed request resets both counters and their views to 0.
                cartNumber = 0;
                setCartNumber(cartNumber);
                cartPrice  = 0;
                setCartPrice(cartPrice);
                return false;
            }
        });
    }

    public void setCartNumber(int num){
        // Visibility is decided by the field cartNumber and the text by num; every caller passes
        // cartNumber's current value, so both agree.
        if (cartNumber == 0){
            tvCartNumber.setVisibility(View.GONE);
        }else{
            tvCartNumber.setVisibility(View.VISIBLE);
            tvCartNumber.setText(PengUtils.getGoodsNumberShow(num));
        }
    }

    public void setCartPrice(int num){
        // The integer total is formatted by PengUtils.getMoneyShow.
        price.setText(PengUtils.getMoneyShow(num));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reloads on request code 3303 regardless of resultCode, whether the user returned from
        // login or from the product detail screen.
        if (requestCode == 3303){
            getThirdCategory();
            getShoppingCartNumberPriceMsg();
        }
    }

    /**
     * 过滤商品
     */

    private List<CategoryGoodsResponse.ResultBean> getFilterData(){
        if (allCategoryGoods == null && allCategoryGoods.size() == 0){
            return allCategoryGoods;
        }
        // With the toggle on, a new list keeps only goods with stock above 0, on top of the
        // inventoryType sent to the server; with it off, the raw list itself is returned, so
        // appends to allCategoryGoods also appear in allFilterCategoryGoods.
        allFilterCategoryGoods = new ArrayList<>();
        if (isYouhuo){ //有货
            for (int i=0;i<allCategoryGoods.size();i++){
                CategoryGoodsResponse.ResultBean categoryGoodsBean = allCategoryGoods.get(i);
                if (categoryGoodsBean.getStockQuantity() > 0){
                    allFilterCategoryGoods.add(categoryGoodsBean);
                }
            }
        }else{ //所有
            allFilterCategoryGoods = allCategoryGoods;
        }
        return allFilterCategoryGoods;
    }



    /**************************************************尺寸风格转化区*****************************************************/


    public void setYouhuoBtStyle(){
        // The active colour matches the checked third-level button colour in setCheckStatus.
        if (isYouhuo){
            youhuo.setTextColor(Color.parseColor("#FF3914"));
            youhuo_indicator.setBackgroundResource(R.mipmap.icon_youhuo);
        }else{
            youhuo.setTextColor(Color.parseColor("#848791"));
            youhuo_indicator.setBackgroundResource(R.mipmap.icon_meihuo);
        }
    }

    public void setNoMsgShow(boolean isShow){
        // While no_msg is shown the refresh layout is GONE, so pull-to-refresh is unreachable
        // until a reload started by a sort, the in-stock toggle or a category button returns
        // goods.
        if (isShow){
            no_msg.setVisibility(View.VISIBLE);
            refreshLayout.setVisibility(View.GONE);
        }else{
            no_msg.setVisibility(View.GONE);
            refreshLayout.setVisibility(View.VISIBLE);
        }
    }
    
    public void showLoading(boolean show){
        // One dialog is created lazily and shared by all requests; calls are not counted, so any
        // showLoading(false) hides it even while another request is running.
        if (loadingDialogUtils == null){
            loadingDialogUtils = new LoadingDialogUtils2(this);
        }
        if (loadingDialogUtils != null){
            if (show){
                loadingDialogUtils.showLoading();
            }else{
                loadingDialogUtils.hideLoading();
            }
        }
    }

    public void setCheckStatus(boolean isCheck,QMUIRoundButton qmuiRoundButton){
        if (isCheck){//激活，选中
            qmuiRoundButton.setTextColor(Color.parseColor("#FF3914"));
            // Relies on the button's background being a QMUIRoundButtonDrawable; both states keep
            // a 1dp stroke and change only text, stroke and fill colours.
            QMUIRoundButtonDrawable checkedBt = (QMUIRoundButtonDrawable)qmuiRoundButton.getBackground();
            checkedBt.setStrokeData(QMUIDisplayHelper.dp2px(qmuiRoundButton.getContext(), 1), ColorStateList.valueOf(Color.parseColor("#FF3914")));
            checkedBt.setBgData(ColorStateList.valueOf(Color.parseColor("#FFF3F2")));
        }else{
            qmuiRoundButton.setTextColor(Color.parseColor("#666666"));
            QMUIRoundButtonDrawable checkedBt = (QMUIRoundButtonDrawable)qmuiRoundButton.getBackground();
            checkedBt.setStrokeData(QMUIDisplayHelper.dp2px(qmuiRoundButton.getContext(), 1), ColorStateList.valueOf(Color.parseColor("#B3B3B3")));
            checkedBt.setBgData(ColorStateList.valueOf(Color.parseColor("#FFFFFF")));
        }
    }

    public void setTopContainerShow(boolean isShow){
        // The container and its separator line are always shown or hidden together.
        if (isShow){
            top_container.setVisibility(View.VISIBLE);
            top_view_container_blew_line.setVisibility(View.VISIBLE);
        }else{
            top_container.setVisibility(View.GONE);
            top_view_container_blew_line.setVisibility(View.GONE);
        }
    }

    /**
     * Left empty: all setup and the first requests start from initView.
     */
    @Override
    public void initData(Bundle savedInstanceState) {

    }
}
