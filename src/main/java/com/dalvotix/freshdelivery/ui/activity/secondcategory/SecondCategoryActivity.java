/*
 * Runs a three-level category browser for one shop: a header drop-down picks the first level, a
 * left list picks the second level, a horizontal strip or grid pop-up picks the third level, and
 * the right side shows a paged, sortable goods list with add and subtract cart buttons. initView
 * reads the first-level list and any preselected codes from the intent, then getSecondCategory,
 * getThirdCategory and refreshThirdCategoryList run as a chain, each success starting the next
 * request. The selected indexes, the preselected codes and the loaded lists are shared fields that
 * every handler reads, and each preselected code is set to null once matched so later reloads
 * start at index 0. The cart badge count lives in cartNumber, is loaded from the server and
 * changed locally after each add or subtract, and EventBus posts keep other screens in step.
 */
package com.dalvotix.freshdelivery.ui.activity.secondcategory;

import android.content.Intent;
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
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.blankj.utilcode.util.SPUtils;
import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton;
import com.qmuiteam.qmui.layout.QMUILinearLayout;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.dalvotix.freshdelivery.R;
import com.dalvotix.freshdelivery.api.service.CategoryService;
import com.dalvotix.freshdelivery.api.service.ShoppingCartService;
import com.dalvotix.freshdelivery.dao.normal.eventbusobj.ChangeTabCountObj;
import com.dalvotix.freshdelivery.dao.normal.eventbusobj.SwitchHomeFragmentObj;
import com.dalvotix.freshdelivery.dao.request.category.CategoryGoodsRequest;
import com.dalvotix.freshdelivery.dao.request.category.FirstCategoryRequest;
import com.dalvotix.freshdelivery.dao.response.category.CategoryGoodsResponse;
import com.dalvotix.freshdelivery.dao.response.category.CategoryResponse;
import com.dalvotix.freshdelivery.dao.response.shoppingcart.AddOneGoodToShoppingCartResponse;
import com.dalvotix.freshdelivery.dao.response.shoppingcart.AddOneGoodsToShoopingRequest;
import com.dalvotix.freshdelivery.http.HttpResult;
import com.dalvotix.freshdelivery.http.ResponseSubscriber;
import com.dalvotix.freshdelivery.http.RetrofitManager;
import com.dalvotix.freshdelivery.ui.BaseAppActivity;
import com.dalvotix.freshdelivery.ui.activity.HomeActivity;
import com.dalvotix.freshdelivery.ui.activity.login.LoginActivity;
import com.dalvotix.freshdelivery.ui.activity.product.ProductDetailActivity;
import com.dalvotix.freshdelivery.ui.activity.search.GoodsSearchActivity;
import com.dalvotix.freshdelivery.ui.adapter.secondcategory.FirstDownListAdapter;
import com.dalvotix.freshdelivery.ui.adapter.secondcategory.LeftSecondCategoryAdapter;
import com.dalvotix.freshdelivery.ui.adapter.secondcategory.RightSecondCategoryAdapter;
import com.dalvotix.freshdelivery.ui.adapter.secondcategory.ThirdDownListButtonAdapter;
import com.dalvotix.freshdelivery.util.AppUtil;
import com.dalvotix.freshdelivery.util.LoadingDialogUtils2;
import com.dalvotix.freshdelivery.util.peng.BaseCheckedAdapter;
import com.dalvotix.freshdelivery.util.peng.PengUtils;
import com.dalvotix.freshdelivery.util.tools.ParabolaAnimation;

import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.EventBus;

/**
 * Screen behind the category drop-downs; its views are bound in findView and every list and index
 * field below is read by the request callbacks, so initView must create the lists before any init
 * method uses them.
 */
public class SecondCategoryActivity extends BaseAppActivity {
    QMUIRoundButton tvCartNumber;
    RecyclerView leftRv;
    RecyclerView rightRv;
    HorizontalScrollView horizontalScrollView;
    QMUIAlphaImageButton btnBack;
    EditText etSearch;
    QMUILinearLayout llSearch;
    QMUIAlphaImageButton btnCart;
    TextView first_category;
    QMUIAlphaImageButton third_category_indicator;
    ImageView first_category_indicator;
    TextView all_count;
    TextView sort_composite;
    TextView sort_salecount;
    TextView sort_saleprice;
    ImageView sort_saleprice_indicator;
    LinearLayout header_container;
    SmartRefreshLayout refreshLayout;
    ImageView shop_image;
    QMUILinearLayout first_category_container;
    LinearLayout scroll_container;//可以滚动的容器
    LoadingDialogUtils2 loadingDialogUtils;
    LinearLayout no_msg;//没有商品的时候
    LinearLayout sort_container;//排序栏
    PopupWindow firstCategoryPopupWindow;
    PopupWindow thirdCategoryPopupWindow;
    /**
     * Replaced in initView by PengUtils.getShopCode() before any goods request is built, so this
     * starting value is not sent by the shown requests.
     */
    String shopCode = "9010";
    LeftSecondCategoryAdapter leftAdapter;
    RightSecondCategoryAdapter rightAdapter;
    /**
     * 从其他页面传递过来的一级分类数据
     */
    List<String> first_category_names;
    /**
     * 已选中一级分类的index
     */
    int first_category_checked_index = 0;

    /**
     * Preselected codes from the intent; each is matched once against the loaded level and then
     * set to null, so a later reload of that level falls back to index 0.
     */
    String firstCategoryCode = null;
    String secondCategoryCode = null;
    String thirdCategoryCode = null;

    /**
     * Names shown in the left list, kept index-aligned with allSecondCategoryDatas.
     */
    List<String> second_category_names;
    List<CategoryResponse> allSecondCategoryDatas;
    int second_category_checked_index = 0;
    /**
     * Second category whose third level was last requested; compared by reference in
     * getThirdCategory to skip reloading when the same left item is tapped again.
     */
    CategoryResponse oldSecondCategory = null;
    OnScrollClickedListener onScrollClickedListener;
    /**
     * 上次选中的三级分类TextView按钮
     */
    QMUIRoundButton oldScrollBt = null;

    /**
     * Strip and grid labels; entry 0 is always "全部" added by getThirdCategory, so entry i (i > 0)
     * matches allThirdCategoryDatas entry i - 1.
     */
    List<String> third_category_names;
    List<CategoryResponse> allThirdCategoryDatas;
    int third_category_checked_index = 0;

    /**
     * Goods currently shown on the right; item click and cart handlers look up a row by its
     * adapter position in this list, so it must stay in step with what the adapter holds.
     */
    List<CategoryGoodsResponse.ResultBean> allCategoryGoods;

    ThirdDownListButtonAdapter thirdDownListButtonAdapter;
    FirstDownListAdapter firstDownListAdapter;

    OnSortClickedListener sortClickedListener;
    TextView oldSortTv;

    ArrayList<CategoryResponse> allFirstCategoryDatas;

    /**
     * Last page requested; refreshThirdCategoryList resets it to 1 and loadMoreCategoryGoods
     * compares it with the page derived from the list size.
     */
    int curPage = 1;
    /**
     * Page size sent with every goods request and used to derive the next page number.
     */
    int pageNum = 10;
    /**
     * 1 综合排序，2 销量排序，3、4 价格排序
     */
    int sortIndex = 1;

    @Override
    public void initData(Bundle savedInstanceState) {
    }


    @Override
    public View getContentView(Bundle savedInstanceState) {
        // Inflated without a parent; BaseAppActivity is expected to place this view itself.
        return LayoutInflater.from(this).inflate(R.layout.activity_second_category, null);
    }


    /**
     * Binds every view field; the other init methods use these fields, so initView calls this
     * first.
     */
    private void findView() {
        btnBack = (QMUIAlphaImageButton) findViewById(R.id.btnBack);
        etSearch = (EditText) findViewById(R.id.etSearch);
        llSearch = (QMUILinearLayout) findViewById(R.id.llSearch);
        btnCart = (QMUIAlphaImageButton) findViewById(R.id.btnCart);
        tvCartNumber = (QMUIRoundButton) findViewById(R.id.tvCartNumber);
        header_container = (LinearLayout) findViewById(R.id.header_container);
        first_category_container = (QMUILinearLayout) findViewById(R.id.first_category_contanier);
        first_category_container.setChangeAlphaWhenPress(true);

        shop_image = (ImageView) findViewById(R.id.shop_image);
        // The header logo comes from the shop logo stored by PengUtils, loaded once when the views
        // are bound.
        PengUtils.simpleLoadImage(this, PengUtils.getShopLogo(), shop_image);

        first_category = (TextView) findViewById(R.id.first_category);
        first_category_indicator = (ImageView) findViewById(R.id.first_category_indicator);

        leftRv = (RecyclerView) findViewById(R.id.left_rv);
        refreshLayout = (SmartRefreshLayout) findViewById(R.id.refreshLayout);
        rightRv = (RecyclerView) findViewById(R.id.right_rv);

        horizontalScrollView = (HorizontalScrollView) findViewById(R.id.horizontal_srcoll);
        scroll_container = (LinearLayout) findViewById(R.id.scroll_container);

        third_category_indicator = (QMUIAlphaImageButton) findViewById(R.id.third_category_indicator);


        sort_container = (LinearLayout) findViewById(R.id.sort_container);
        all_count = (TextView) findViewById(R.id.all_count);
        sort_composite = (TextView) findViewById(R.id.sort_composite);
        sort_salecount = (TextView) findViewById(R.id.sort_salecount);
        sort_saleprice = (TextView) findViewById(R.id.sort_saleprice);
        sort_saleprice_indicator = (ImageView) findViewById(R.id.sort_saleprice_indicator);

        no_msg = (LinearLayout) findViewById(R.id.no_msg);

        btnCart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Asks the home screen to switch to its cart tab and then closes this screen;
                // finish also posts the cart refresh event below.
                EventBus.getDefault().post(new SwitchHomeFragmentObj(HomeActivity.Pager.PAGE_SHOPPING_CART), "tag_switch_fragment");
                finish();
            }
        });
    }

    /**
     * Sets up the goods list and its row callbacks; every callback receives the row position and
     * indexes allCategoryGoods with it.
     */
    private void initRightRecycle() {
        rightAdapter = new RightSecondCategoryAdapter();
        allCategoryGoods = new ArrayList<>();
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rightRv.setLayoutManager(linearLayoutManager);
        rightRv.setItemAnimator(new DefaultItemAnimator());
        rightRv.setAdapter(rightAdapter);

        rightAdapter.setOnItemClickedListener(new RightSecondCategoryAdapter.OnItemClickedListener() {
            @Override
            public void onItemClicked(int index) {
                // The product code is handed over in the "appinfo" preferences rather than as an
                // intent extra; request code 3303 makes onActivityResult reload the cart count on
                // return.
                SPUtils.getInstance("appinfo").put("tempProductCode", allCategoryGoods.get(index).getProductCode());
                startActivityForResult(new Intent(SecondCategoryActivity.this, ProductDetailActivity.class), 3303);
            }

            @Override
            public void onShoppingCartClicked(int productNumber, View bt, View addSubtractLl, View animateView) {
                animateAddOneCartNum(productNumber, bt, addSubtractLl, animateView);
            }

            @Override
            public void onAddOneClicked(int productNumber, int num, View bt, View addSubtractLl, View animateView) {
                animateAddOneCartNum(productNumber, bt, addSubtractLl, animateView);
            }

            @Override
            public void onSubtractClicked(int productNumber, int num, View bt, View addSubtractLl) {
                animateSubtractCartNumber(productNumber, num, bt, addSubtractLl);
            }
        });
    }

    /**
     * 减少购物车商品数量
     *
     * @param productNumber
     * @param num           数量
     * @param bt
     * @param addSubtractLl
     */
    private void animateSubtractCartNumber(int productNumber, int num, View bt, View addSubtractLl) {
        // Sends the new quantity num (not a difference) for this row's cart id, as a double; for
        // example num 0 after tapping minus on a single item.
        CategoryGoodsResponse.ResultBean bean = allCategoryGoods.get(productNumber);
        showLoading(true);
        RetrofitManager.doHttpRequest(this, false, RetrofitManager.getRetrofitService(ShoppingCartService.class).changeShoppingCartGoodsNumber(bean.getShopCartId(), Double.valueOf(num)),
                new ResponseSubscriber<HttpResult>() {

                    @Override
                    public void onSuccessResponse(HttpResult httpResult) {
                        // When the quantity falls below 1 the row goes back to showing the plain
                        // cart button instead of the plus/minus controls.
                        if (num < 1) {
                            bt.setVisibility(View.VISIBLE);
                            addSubtractLl.setVisibility(View.GONE);
                        }
                        // The badge always drops by one, since each minus tap removes one unit.
                        cartNumber--;
                        setCartNumber(cartNumber);
                        EventBus.getDefault().post(new ChangeTabCountObj(HomeActivity.Pager.PAGE_SHOPPING_CART.getIndex(), 1), "tag_subtract_one_tab_count");
                    }

                    @Override
                    public void onCompleteRequest() {
                        showLoading(false);
                    }

                    @Override
                    public boolean onErrorResponse(int errorCode, String message) {
                        return false;
                    }
                });
    }

    /**
     * 添加购物车 （需要动画）
     */
    private void animateAddOneCartNum(int productNumber, View bt, View addSubtractLl, View animateView) {
        // Adding needs a login; returning from the login screen with request code 3303 reloads the
        // cart count through onActivityResult.
        if (!AppUtil.isAppLogin()) {
            //当前未登录 直接跳到登录界面
            Intent intent = new Intent(this, LoginActivity.class);
            startActivityForResult(intent, 3303);
            return;
        }
        CategoryGoodsResponse.ResultBean good = allCategoryGoods.get(productNumber);
        AddOneGoodsToShoopingRequest request = new AddOneGoodsToShoopingRequest();
        request.setProductCode(good.getProductCode());
        // Each tap adds exactly one unit at the price shown in the list.
        request.setProductNum(1);
        request.setProductPrice(good.getPrice());
        showLoading(true);
        RetrofitManager.doHttpRequest(this, false, RetrofitManager.getRetrofitService(ShoppingCartService.class).addOneGoodsToShoppingCartById(request), new ResponseSubscriber<HttpResult<AddOneGoodToShoppingCartResponse>>() {
            @Override
            public void onSuccessResponse(HttpResult addOneGoodToShoppingCartResponse) {
                // A hidden badge is shown with "0" first so the flying image has a visible target
                // and the count starts from what the user sees.
                if (tvCartNumber.getVisibility() != View.VISIBLE) {
                    tvCartNumber.setVisibility(View.VISIBLE);
                    tvCartNumber.setText("0");
                }

                ParabolaAnimation parabolaAnimation = new ParabolaAnimation();
                parabolaAnimation.setAnimationEndListenner(new ParabolaAnimation.OnAnimationEndListenner() {
                    @Override
                    public void onAnimationEnd() {
                        // The badge is increased only when the animation lands, so the number
                        // changes as the image reaches the cart icon.
                        cartNumber++;
                        setCartNumber(cartNumber);
                    }
                });
                parabolaAnimation.playUpBezierAnimation(SecondCategoryActivity.this, good.getMainUrl().getUrl(), animateView, tvCartNumber);
                // The home tab count is told right away, without waiting for the animation.
                EventBus.getDefault().post(new ChangeTabCountObj(HomeActivity.Pager.PAGE_SHOPPING_CART.getIndex(), 1), "tag_add_one_tab_count");
            }

            @Override
            public void onCompleteRequest() {
                showLoading(false);
            }

            @Override
            public boolean onErrorResponse(int errorCode, String message) {
                return false;
            }
        });
    }

    /**
     * Attaches the second-level list; the name list is still empty here and getSecondCategory
     * fills it once the response arrives.
     */
    private void initLeftRecycle() {
        leftAdapter = new LeftSecondCategoryAdapter();
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        leftRv.setLayoutManager(linearLayoutManager);
        leftRv.setItemAnimator(new DefaultItemAnimator());
        leftRv.setAdapter(leftAdapter);


        leftAdapter.setDatas(second_category_names);
        leftAdapter.setCheckStatusAndNotify(second_category_checked_index);

        leftAdapter.setOnItemClickedListener(new BaseCheckedAdapter.OnItemClickedListener() {
            @Override
            public void onClicked(int postion, View v) {
                // Only the index is stored here; getThirdCategory reads it and skips the request
                // if that second category is already loaded.
                second_category_checked_index = postion;
                getThirdCategory();
            }
        });
    }

    /**
     * Tapping the first-category header opens or closes its drop-down.
     */
    private void initHeader() {
        first_category_container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showFirstCategoryPopWindow();
            }
        });
    }

    /**
     * Starts on composite sort with that label in red and wires the three sort labels; every
     * change reloads the goods list from page 1.
     */
    private void initRightSortArea() {
        sortIndex = 1;
        sort_composite.setTextColor(getResources().getColor(R.color.textRedColor));
        oldSortTv = sort_composite;
        //监听排序按钮变化
        sortClickedListener = new OnSortClickedListener() {
            @Override
            public void onClicked(TextView textView) {
                // The price arrow follows sortIndex: 3 shows the up arrow, 4 the down arrow, and 1
                // or 2 the neutral arrow.
                if (sortIndex == 3) {
                    sort_saleprice_indicator.setBackground(getResources().getDrawable(R.mipmap.sort_up));
                } else if (sortIndex == 4) {
                    sort_saleprice_indicator.setBackground(getResources().getDrawable(R.mipmap.sort_down));
                } else if (sortIndex == 2) {
                    sort_saleprice_indicator.setBackground(getResources().getDrawable(R.mipmap.sort_normal));
                } else if (sortIndex == 1) {
                    sort_saleprice_indicator.setBackground(getResources().getDrawable(R.mipmap.sort_normal));
                }
                // The tapped label turns red and the previous one grey; tapping price twice keeps
                // the same label red while the arrow flips.
                if (textView.getCurrentTextColor() == getResources().getColor(R.color.textGreyColor)) {
                    textView.setTextColor(getResources().getColor(R.color.textRedColor));
                }
                // Comparing with the tapped label avoids greying the label that was just turned
                // red.
                if (oldSortTv != null && oldSortTv != textView) {
                    oldSortTv.setTextColor(getResources().getColor(R.color.textGreyColor));
                }
                oldSortTv = textView;
                refreshThirdCategoryList();
            }
        };

        sort_composite.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each listener sets sortIndex before calling sortClickedListener, because that
                // listener reads sortIndex to pick the arrow and the request builders read it for
                // the order.
                sortIndex = 1;
                if (sortClickedListener != null) {
                    sortClickedListener.onClicked(sort_composite);
                }
            }
        });
        sort_salecount.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sortIndex = 2;
                if (sortClickedListener != null) {
                    sortClickedListener.onClicked(sort_salecount);
                }
            }
        });
        sort_saleprice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Price toggles between ascending and descending: from 1 or 2 the first tap gives
                // 3, then 3 gives 4 and 4 gives 3.
                if (sortIndex <= 2) {
                    sortIndex = 3;
                } else if (sortIndex == 3) {
                    sortIndex = 4;
                } else if (sortIndex == 4) {
                    sortIndex = 3;
                }
                if (sortClickedListener != null) {
                    sortClickedListener.onClicked(sort_saleprice);
                }
            }
        });

    }

    /**
     * Builds the strip from the current (initially empty) names and makes the arrow button open
     * the grid pop-up.
     */
    private void initRightSrcollArea() {
        addSrcollContainer();

        third_category_indicator.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showThirdCategoryPopWindow();
            }
        });

    }


    //添加可以滚动的TextView按钮
    public void addSrcollContainer() {
        // Every call rebuilds the whole strip, so a new third-level list never leaves stale
        // buttons behind.
        scroll_container.removeAllViews();
        onScrollClickedListener = new OnScrollClickedListener() {
            @Override
            public void onClicked(QMUIRoundButton resultBt, int position) {
                onThirdCategoryAreaBtClicked(position);
            }
        };
        // One button per name, in order, so child i of scroll_container is the button for
        // third_category_names entry i.
        for (int index = 0; index < third_category_names.size(); index++) {
            final View item = LayoutInflater.from(this).inflate(R.layout.item_add_button, scroll_container, false);
            final QMUIRoundButton bt = (QMUIRoundButton) item.findViewById(R.id.item_bt);
            bt.setText(third_category_names.get(index));
            // The checked button is drawn red and remembered as oldScrollBt so the next selection
            // can reset its colours.
            if (third_category_checked_index == index) {
                bt.setTextColor(getResources().getColor(R.color.textRedColor));
                PengUtils.changeQmuiRounBtBorderColor(bt, R.color.textRedColor);
                oldScrollBt = bt;
            }
            // Captured per button so each click reports its own position.
            final int position = index;
            bt.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onScrollClickedListener != null) {
                        onScrollClickedListener.onClicked(bt, position);
                    }

                }
            });
            scroll_container.addView(item);
        }

    }

    /**
     * 点击三级栏目按钮
     *
     * @param position
     */
    public void onThirdCategoryAreaBtClicked(int position) {
        // Shared by the strip buttons and the grid pop-up, so both selection paths update the
        // index, the scroll position and the colours the same way.
        third_category_checked_index = position;
        autoScroll(position);
        // Looks the button up by child position, which matches the name list as built in
        // addSrcollContainer.
        QMUIRoundButton current = (QMUIRoundButton) (scroll_container.getChildAt(position).findViewById(R.id.item_bt));
        current.setTextColor(getResources().getColor(R.color.textRedColor));
        PengUtils.changeQmuiRounBtBorderColor(current, R.color.textRedColor);
        if (oldScrollBt != null) {
            // Tapping the button that is already selected keeps its red state and sends no new
            // goods request.
            if (oldScrollBt == current) {
                return;
            }
            // The previous button goes back to black text with a white-background border colour.
            oldScrollBt.setTextColor(getResources().getColor(R.color.textBlackColor));
            PengUtils.changeQmuiRounBtBorderColor(oldScrollBt, R.color.textWhiteBgColor);
        }
        oldScrollBt = current;
        // The goods list reloads from page 1 for the newly checked third category.
        if (position == 0) {
            refreshThirdCategoryList();
        } else {
            refreshThirdCategoryList();
        }
    }

    /**
     * 显示第三个分类下拉列表
     */
    private void showThirdCategoryPopWindow() {
        // Returns at once when PengUtils.isSameTime() reports true.
        if (PengUtils.isSameTime()) return;
        // The pop-up is built once and reused; its size is computed only on this first opening.
        if (thirdCategoryPopupWindow == null) {
            View customView = LayoutInflater.from(this).inflate(R.layout.popwindow_third_category_down_list, null);
            RecyclerView recycleview = (RecyclerView) customView.findViewById(R.id.recycleview);
            // Third-level names are shown three per row.
            GridLayoutManager layoutManager = new GridLayoutManager(this, 3);
            recycleview.setLayoutManager(layoutManager);
            layoutManager.setOrientation(GridLayoutManager.VERTICAL);
            thirdDownListButtonAdapter = new ThirdDownListButtonAdapter();
            recycleview.setAdapter(thirdDownListButtonAdapter);
            thirdDownListButtonAdapter.setDatas(third_category_names);
            thirdDownListButtonAdapter.setOnItemClickedListener(new BaseCheckedAdapter.OnItemClickedListener() {
                @Override
                public void onClicked(int postion, View v) {
                    // Picking in the grid goes through the same handler as the strip, then closes
                    // the pop-up.
                    onThirdCategoryAreaBtClicked(postion);
                    thirdCategoryPopupWindow.dismiss();
                }
            });

            ImageView pop_indicator = (ImageView) customView.findViewById(R.id.pop_indicator);


            thirdCategoryPopupWindow = new PopupWindow(customView);

            Window getWindow = this.getWindow();
            Display d = getWindow.getWindowManager().getDefaultDisplay();
            getWindow.getAttributes();
            Point realSize = new Point();
            d.getSize(realSize);
            int[] location = new int[2];
            header_container.getLocationInWindow(location);
            // Height fills from the bottom of the header to the bottom of the display: with a 1920
            // px display, header top at 200 and header height 100, the pop-up is 1620 px tall.
            thirdCategoryPopupWindow.setHeight((realSize.y - location[1] - header_container.getHeight()));
            // Width is the display width minus the left list, so the pop-up covers only the right
            // column.
            thirdCategoryPopupWindow.setWidth((realSize.x - leftRv.getWidth()));
            thirdCategoryPopupWindow.setTouchable(true);
            thirdCategoryPopupWindow.setAnimationStyle(R.style.downListStyle);
            thirdCategoryPopupWindow.setOutsideTouchable(true);
            pop_indicator.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    thirdCategoryPopupWindow.dismiss();
                }
            });
        }

        // A second tap on the arrow closes the pop-up; otherwise the grid is refreshed with the
        // current names and selection before showing.
        if (thirdCategoryPopupWindow.isShowing()) {
            thirdCategoryPopupWindow.dismiss();
        } else {
            thirdDownListButtonAdapter.setDatas(third_category_names);
            thirdDownListButtonAdapter.setCheckStatusAndNotify(third_category_checked_index);
            // Shown below the header and shifted right by the left list width, lining up with the
            // right column.
            thirdCategoryPopupWindow.showAsDropDown(header_container, leftRv.getWidth(), 0);
        }


    }


    /**
     * 显示第一个分类下拉列表
     */
    private void showFirstCategoryPopWindow() {
        // Same early return as the third-level pop-up when PengUtils.isSameTime() reports true.
        if (PengUtils.isSameTime()) return;
        if (firstCategoryPopupWindow == null) {
            View customView = LayoutInflater.from(this).inflate(R.layout.popwindow_first_category_down_list, null);
            RecyclerView recycleview = (RecyclerView) customView.findViewById(R.id.recycleview);
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
            linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            recycleview.setLayoutManager(linearLayoutManager);
            firstDownListAdapter = new FirstDownListAdapter();
            firstDownListAdapter.setDatas(first_category_names);
            firstDownListAdapter.setOnItemClickedListener(new BaseCheckedAdapter.OnItemClickedListener() {
                @Override
                public void onClicked(int postion, View v) {
                    // A new first category updates the header text and reloads the second level,
                    // which in turn reloads the third level and goods.
                    first_category_checked_index = postion;
                    first_category.setText(first_category_names.get(postion));
                    firstCategoryPopupWindow.dismiss();
                    getSecondCategory();
                }
            });
            recycleview.setAdapter(firstDownListAdapter);
            recycleview.setItemAnimator(new DefaultItemAnimator());


            firstCategoryPopupWindow = new PopupWindow(customView);

            Window getWindow = this.getWindow();
            Display d = getWindow.getWindowManager().getDefaultDisplay();
            getWindow.getAttributes();
            Point realSize = new Point();
            d.getSize(realSize);
            int[] location = new int[2];
            header_container.getLocationInWindow(location);
            // Uses the same height rule as the third-level pop-up, but spans the full width.
            firstCategoryPopupWindow.setHeight((realSize.y - location[1] - header_container.getHeight()));
            firstCategoryPopupWindow.setWidth(WindowManager.LayoutParams.MATCH_PARENT);
            firstCategoryPopupWindow.setTouchable(true);

            firstCategoryPopupWindow.setAnimationStyle(R.style.downListStyle);
        }

        // Taps on the header toggle the pop-up; the checked row is refreshed from
        // first_category_checked_index before each show.
        if (firstCategoryPopupWindow.isShowing()) {
            firstCategoryPopupWindow.dismiss();
        } else {
            firstDownListAdapter.setCheckStatusAndNotify(first_category_checked_index);
            firstCategoryPopupWindow.showAsDropDown(header_container);
        }
    }



    /**
     * 自动滚动到指定位置
     *
     * @param position
     */
    private void autoScroll(int position) {
        // Scrolls so the chosen button is centred: with a 400 px wide scroll view, a child at left
        // 500 and width 100, the target is 500 - 200 + 50 = 350, putting the child centre at 550
        // in the middle of the 350 to 750 view.
        int scrollViewWidth = horizontalScrollView.getWidth();
        int contentWidth = scroll_container.getChildAt(position).getWidth();
        int childLeft = scroll_container.getChildAt(position).getLeft();
        horizontalScrollView.smoothScrollTo(childLeft - scrollViewWidth / 2 + contentWidth / 2, 0);
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // The lists are created before the init calls because initLeftRecycle and
        // addSrcollContainer read them at once.
        shopCode = PengUtils.getShopCode();
        first_category_names = new ArrayList<>();
        second_category_names = new ArrayList<>();
        third_category_names = new ArrayList<>();
        allFirstCategoryDatas = new ArrayList<>();
        allSecondCategoryDatas = new ArrayList<>();
        allThirdCategoryDatas = new ArrayList<>();


        // findView must run first since every following init method uses the bound views.
        findView();
        initShoppingCartNum();
        initRefreshLayout();
        initTopbar();
        initLeftRecycle();
        initRightRecycle();
        initRightSrcollArea();
        initHeader();
        Intent intent = getIntent();
        // The index extra is the default; a matching first-category code in the loop below
        // overrides it.
        first_category_checked_index = intent.getIntExtra("currentFirstCategoryIndex", 0);
        allFirstCategoryDatas = intent.getParcelableArrayListExtra("allFirstCategory");
        firstCategoryCode = intent.getStringExtra("currentFirstCategorycode");
        secondCategoryCode = intent.getStringExtra("currentSecondCategorycode");
        thirdCategoryCode = intent.getStringExtra("currentThirdCategorycode");
        first_category_names.clear();
        for (int i = 0; i < allFirstCategoryDatas.size(); i++) {
            CategoryResponse categoryResponse = allFirstCategoryDatas.get(i);
            first_category_names.add(categoryResponse.getCategoryName());
            // Matches the preselected first-category code by category code; the code is set to
            // null after the match.
            if (!TextUtils.isEmpty(firstCategoryCode) && firstCategoryCode.equals(categoryResponse.getCategoryCode())) {
                first_category_checked_index = i;
                firstCategoryCode = null;
            }
        }
        // Relies on the intent list holding the checked index; the chain of category and goods
        // requests starts here.
        first_category.setText(first_category_names.get(first_category_checked_index));
        getSecondCategory();
    }

    private void initRefreshLayout() {
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // A strip of size 1 means only "全部" and no third categories, so there is nothing
                // to refresh and the spinner is stopped at once.
                if (third_category_names.size() == 1) {
                    //只有一项全部的时候，直接结束掉
                    refreshLayout.finishRefresh();
                } else {
                    refreshThirdCategoryList();
                }
            }
        });

        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Same rule for loading more: with no third categories no page request is sent.
                if (third_category_names.size() == 1) {
                    //只有一项全部的时候，直接结束掉
                    refreshLayout.finishLoadMore();
                } else {
                    loadMoreCategoryGoods();
                }
            }
        });
    }

    private void initTopbar() {
        // The base top bar is hidden because this layout has its own back, search and cart header.
        mTopBar.setVisibility(View.GONE);
        mTopBarSeparator.setVisibility(View.GONE);
        btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        etSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The search field opens the search screen instead of accepting typing here.
                Intent intent = new Intent(SecondCategoryActivity.this, GoodsSearchActivity.class);
                startActivity(intent);
            }
        });
    }


    /**
     * 获取二级栏目
     */
    private void getSecondCategory() {
        // With no first-level data there is no parent code to ask for.
        if (allFirstCategoryDatas == null || allFirstCategoryDatas.size() == 0) {
            return;
        }
        FirstCategoryRequest _req = new FirstCategoryRequest();
        _req.setChannelCode(PengUtils.getCategoryChannelCode());
        // The same service call serves every level; the parent code of the checked first category
        // selects its children.
        _req.setParentCode(allFirstCategoryDatas.get(first_category_checked_index).getCategoryCode());
        _req.setStoreTypeCode(PengUtils.getCategoryStoreTypeCode());
        _req.setStoreCode(PengUtils.getShopCode());
        // The loading dialog stays up across the chain; getThirdCategory or the goods request
        // hides it.
        showLoading(true);
        RetrofitManager.doHttpRequest(this, false, RetrofitManager.getRetrofitService(CategoryService.class).getAllFirstCategory(_req),
                new ResponseSubscriber<HttpResult<List<CategoryResponse>>>() {
                    @Override
                    public void onSuccessResponse(HttpResult<List<CategoryResponse>> result) {
                        // The left list is rebuilt from scratch and the selection falls back to 0
                        // unless the preselected second-level code matches.
                        allSecondCategoryDatas = result.getData();
                        second_category_names.clear();
                        second_category_checked_index = 0;
                        for (int i = 0; i < allSecondCategoryDatas.size(); i++) {
                            CategoryResponse categoryResponse = allSecondCategoryDatas.get(i);
                            second_category_names.add(categoryResponse.getCategoryName());
                            if (!TextUtils.isEmpty(secondCategoryCode) && secondCategoryCode.equals(categoryResponse.getCategoryCode())) {
                                second_category_checked_index = i;
                                secondCategoryCode = null;
                            }
                        }
                        leftAdapter.setDatas(second_category_names);
                        leftAdapter.setCheckStatusAndNotify(second_category_checked_index);
                        // Moving on to the third level for whichever second category ended up
                        // selected.
                        getThirdCategory();
                    }

                    @Override
                    public boolean onErrorResponse(int errorCode, String message) {
                        showLoading(false);
                        return false;
                    }

                    @Override
                    public void onCompleteRequest() {
                    }
                });
    }

    /**
     * 获取三级栏目
     */
    private void getThirdCategory() {

        // No second categories: the strip shows only "全部", the third-level data is emptied and
        // refreshThirdCategoryList clears the goods list without a request.
        if (allSecondCategoryDatas == null || allSecondCategoryDatas.size() == 0) {
            // Cleared so that a later non-empty second level is never skipped by the reference
            // check below.
            oldSecondCategory = null;
            allThirdCategoryDatas = new ArrayList<>();
            third_category_checked_index = 0;
            third_category_names.clear();
            third_category_names.add("全部");
            addSrcollContainer();
            if (thirdDownListButtonAdapter != null) {
                thirdDownListButtonAdapter.setDatas(third_category_names);
                thirdDownListButtonAdapter.setCheckStatusAndNotify(third_category_checked_index);
            }
            refreshThirdCategoryList();
            showLoading(false);
            return;
        }
        // Tapping the second category that is already loaded finds the same object and returns,
        // keeping the strip and goods as they are.
        if (oldSecondCategory == allSecondCategoryDatas.get(second_category_checked_index)) {
            return;
        }
        // This is recorded before the request and cleared again when the request fails.
        oldSecondCategory = allSecondCategoryDatas.get(second_category_checked_index);
        FirstCategoryRequest _req = new FirstCategoryRequest();
        _req.setChannelCode(PengUtils.getCategoryChannelCode());
        // Children of the checked second category are requested with the same call used for the
        // second level.
        _req.setParentCode(allSecondCategoryDatas.get(second_category_checked_index).getCategoryCode());
        _req.setStoreTypeCode(PengUtils.getCategoryStoreTypeCode());
        _req.setStoreCode(PengUtils.getShopCode());
        showLoading(true);
        RetrofitManager.doHttpRequest(this, false, RetrofitManager.getRetrofitService(CategoryService.class).getAllFirstCategory(_req),
                new ResponseSubscriber<HttpResult<List<CategoryResponse>>>() {
                    @Override
                    public void onSuccessResponse(HttpResult<List<CategoryResponse>> result) {
                        // The strip is rebuilt with "全部" first and then one entry per returned
                        // category.
                        allThirdCategoryDatas = result.getData();
                        // An empty third-level result leaves only the "全部" entry, and the goods
                        // list is cleared without a goods request.
                        if (allThirdCategoryDatas.size() == 0) {
                            showLoading(false);
                        }
                        third_category_checked_index = 0;
                        third_category_names.clear();
                        third_category_names.add("全部");
                        for (int i = 0; i < allThirdCategoryDatas.size(); i++) {
                            CategoryResponse categoryResponse = allThirdCategoryDatas.get(i);
                            third_category_names.add(categoryResponse.getCategoryName());
                            if (!TextUtils.isEmpty(thirdCategoryCode) && thirdCategoryCode.equals(categoryResponse.getCategoryCode())) {
                                // 名称列表首项是“全部”，所以下标要加一
                                third_category_checked_index = i + 1;
                                thirdCategoryCode = null;
                            }
                        }
                        // The strip, and the grid if it has been built, are refreshed with the new
                        // names and selection before the goods are loaded.
                        addSrcollContainer();
                        if (thirdDownListButtonAdapter != null) {
                            thirdDownListButtonAdapter.setDatas(third_category_names);
                            thirdDownListButtonAdapter.setCheckStatusAndNotify(third_category_checked_index);
                        }
                        refreshThirdCategoryList();
                    }

                    @Override
                    public boolean onErrorResponse(int errorCode, String message) {
                        oldSecondCategory = null;
                        showLoading(false);
                        return false;
                    }

                    @Override
                    public void onCompleteRequest() {
                    }
                });
    }


    /**
     * 刷新第三级商品列表
     */
    public void refreshThirdCategoryList() {
        // Without third categories there is no entry to take a category code from, so the list is
        // cleared, the count reads 全部(0) and no request is made.
        if (allThirdCategoryDatas == null || allThirdCategoryDatas.size() == 0) {
            allCategoryGoods.clear();
            rightAdapter.setDatas(allCategoryGoods);
            all_count.setText("全部" + "(" + allCategoryGoods.size() + ")");
            return;
        }
        CategoryGoodsRequest req = new CategoryGoodsRequest();
        // sortIndex 3 and 4 ask for ascending and descending price; composite and sales send no
        // order.
        req.setOrderBy(sortIndex >= 3 ? "price" : null);
        req.setOrderType(sortIndex == 4 ? PengUtils.ORDERTYPR_DESC : sortIndex == 3 ? PengUtils.ORDERTYPR_ASC : null);
        // A refresh always asks for page 1 and resets curPage to match.
        req.setPage(1);
        curPage = 1;
        req.setSize(pageNum);
        req.setStoreCode(shopCode);
        // "全部" (index 0) requests the parent code of the first third category, which is the
        // selected second category's code; any other index maps to entry index - 1, e.g. strip
        // index 2 uses allThirdCategoryDatas entry 1.
        if (third_category_checked_index == 0) {
            req.setCategoryCode(allThirdCategoryDatas.get(third_category_checked_index).getParentCode());
        } else {
            req.setCategoryCode(allThirdCategoryDatas.get(third_category_checked_index - 1).getCategoryCode());
        }
        showLoading(true);
        RetrofitManager.doHttpRequest(this, false, RetrofitManager.getRetrofitService(CategoryService.class).getPagedCategoryGoods(req),
                new ResponseSubscriber<HttpResult<CategoryGoodsResponse>>() {
                    @Override
                    public void onSuccessResponse(HttpResult<CategoryGoodsResponse> result) {
                        // A null result is held as an empty list. For a null or empty result the
                        // adapter keeps its previous data. Only the empty view is shown.
                        allCategoryGoods = result.getData().getResult();
                        if (allCategoryGoods == null) {
                            allCategoryGoods = new ArrayList<>();
                        }
                        if (allCategoryGoods.size() == 0) {
                            setNoMsgShow(true);
                            return;
                        }
                        setNoMsgShow(false);
                        rightAdapter.setDatas(allCategoryGoods);
                        // The count shows the server total, not just the goods on the loaded page.
                        all_count.setText("全部" + "(" + result.getData().getTotalNum() + ")");
                    }

                    @Override
                    public boolean onErrorResponse(int errorCode, String message) {
                        // A failed load shows the empty view, which also hides the sort bar and
                        // the list.
                        setNoMsgShow(true);
                        return true;
                    }

                    @Override
                    public void onCompleteRequest() {
                        // Always hides the loading dialog and stops a pull-to-refresh spinner,
                        // whether the load succeeded or failed.
                        showLoading(false);
                        refreshLayout.finishRefresh();
                    }
                });
    }

    /**
     * 加载更多商品列表
     */
    public void loadMoreCategoryGoods() {
        // With allCategoryGoods null the next page is 1.
        int nextPage = 1;
        if (allCategoryGoods != null) {
            // The next page is derived from how many goods are held. With pageNum 10, 10 goods
            // give page 2 and 15 goods also give page 2. When that equals curPage, the last page
            // came back short, so no request is sent. A list left empty by an empty refresh gives
            // page 1, which equals curPage after a refresh.
            nextPage = allCategoryGoods.size() / pageNum + 1;
        }
        if (nextPage == curPage) {
            showShortToast("没有更多商品咯");
            refreshLayout.finishLoadMore();
        } else {
            CategoryGoodsRequest req = new CategoryGoodsRequest();
            req.setOrderBy(sortIndex >= 3 ? "price" : null);
            req.setOrderType(sortIndex == 4 ? PengUtils.ORDERTYPR_DESC : sortIndex == 3 ? PengUtils.ORDERTYPR_ASC : null);
            req.setPage(nextPage);
            // curPage is advanced before the request and put back on error, so a retry asks for
            // the same page again.
            final int previousPage = curPage;
            curPage = nextPage;
            req.setSize(pageNum);
            req.setStoreCode(shopCode);
            if (third_category_checked_index == 0) {
                req.setCategoryCode(allThirdCategoryDatas.get(third_category_checked_index).getParentCode());
            } else {
                req.setCategoryCode(allThirdCategoryDatas.get(third_category_checked_index - 1).getCategoryCode());
            }
            showLoading(true);
            RetrofitManager.doHttpRequest(this, false, RetrofitManager.getRetrofitService(CategoryService.class).getPagedCategoryGoods(req),
                    new ResponseSubscriber<HttpResult<CategoryGoodsResponse>>() {
                        @Override
                        public void onSuccessResponse(HttpResult<CategoryGoodsResponse> result) {
                            List<CategoryGoodsResponse.ResultBean> moreGoods = result.getData().getResult();
                            // An empty page gives a toast while curPage stays advanced: with 20
                            // goods, page 3 comes back empty, curPage becomes 3, and the next pull
                            // finds nextPage 3 equal to curPage and sends nothing.
                            if (moreGoods == null || moreGoods.size() == 0) {
                                showShortToast("没有更多商品咯");
                            } else {
                                // New goods are appended to the held list, so row positions stay
                                // valid for the cart and detail handlers.
                                allCategoryGoods.addAll(moreGoods);
                                rightAdapter.setDatas(allCategoryGoods);
                                all_count.setText("全部" + "(" + result.getData().getTotalNum() + ")");
                            }
                        }

                        @Override
                        public void onCompleteRequest() {
                            // Hides the loading dialog and ends the load-more animation in every
                            // case.
                            showLoading(false);
                            refreshLayout.finishLoadMore();
                        }

                        @Override
                        public boolean onErrorResponse(int errorCode, String message) {
                            curPage = previousPage;
                            return false;
                        }
                    });
        }
    }


    /**
     * Fetches the cart count for a logged-in user; when not logged in the badge and cartNumber are
     * left as they are.
     */
    private void initShoppingCartNum() {
        if (!AppUtil.isAppLogin()) {
            return;
        }
        RetrofitManager.doHttpRequest(this, false, RetrofitManager.getRetrofitService(ShoppingCartService.class).getShoppingCartCount(), new ResponseSubscriber<HttpResult<Integer>>() {
            @Override
            public void onSuccessResponse(HttpResult<Integer> integerHttpResult) {
                cartNumber = integerHttpResult.getData();
                // A count of 0 hides the badge; any other count shows it with the formatted
                // number.
                if (cartNumber == 0) {
                    tvCartNumber.setVisibility(View.GONE);
                } else {
                    tvCartNumber.setVisibility(View.VISIBLE);
                    setCartNumber(cartNumber);
                }
            }

            @Override
            public void onCompleteRequest() {
            }

            @Override
            public boolean onErrorResponse(int errorCode, String message) {
                // A failed request resets the local count to 0, so later taps count up from 0.
                cartNumber = 0;
                return false;
            }
        });
    }

    /**
     * 设置购物车商品数量
     *
     * @param number
     */
    public void setCartNumber(int number) {
        // The display text comes from PengUtils.getGoodsNumberShow rather than the raw number.
        tvCartNumber.setText(PengUtils.getGoodsNumberShow(number));
    }

    /**
     * Count behind the badge, shared by the server load, the add animation and the subtract
     * callback.
     */
    int cartNumber = 0;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            // Both the product detail and the login screen are started with 3303, so returning
            // from either reloads the cart count.
            case 3303:
                //返回后刷新购物车数量
                initShoppingCartNum();
                break;
        }
    }

    @Override
    public void finish() {
        // Every close of this screen, by back button, cart button or system back, tells listeners
        // of this tag to refresh their cart count.
        EventBus.getDefault().post(new Object(), "tag_refresh_sghoppingcart_num");
        super.finish();
    }

    /**
     * 修改商品有无
     *
     * @param show
     */
    public void setNoMsgShow(boolean show) {
        // The empty view replaces both the sort bar and the list, so pull-to-refresh and sort are
        // hidden until a later category load succeeds with goods.
        if (show) {
            no_msg.setVisibility(View.VISIBLE);
            sort_container.setVisibility(View.GONE);
            refreshLayout.setVisibility(View.GONE);
        } else {
            no_msg.setVisibility(View.GONE);
            sort_container.setVisibility(View.VISIBLE);
            refreshLayout.setVisibility(View.VISIBLE);
        }
    }

    public void showLoading(boolean show) {
        // The dialog is created on first use and reused for every later show and hide.
        if (loadingDialogUtils == null) {
            loadingDialogUtils = new LoadingDialogUtils2(this);
        }

        if (loadingDialogUtils != null) {
            if (show) {
                loadingDialogUtils.showLoading();
            } else {
                loadingDialogUtils.hideLoading();
            }

        }
    }

    @Override
    protected int getPrimaryColor() {
        // Returns the white colour resource to BaseAppActivity.
        return R.color.colorWhite;
    }

    /**
     * Called after the sort labels have set sortIndex, with the label that was tapped.
     */
    public interface OnSortClickedListener {
        void onClicked(TextView textView);
    }

    /**
     * Reports the tapped strip button and its position in the strip.
     */
    public interface OnScrollClickedListener {
        void onClicked(QMUIRoundButton resultBt, int position);
    }
}
