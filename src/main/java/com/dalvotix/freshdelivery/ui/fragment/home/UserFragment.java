/*
 * Builds the logged-in or logged-out "my account" tab of the home screen. It fills the header, the
 * order badges, the coupon count and the points count from several Retrofit requests. It routes
 * taps to order, address, coupon, points, chat and help screens, and lists recommended goods with
 * add-to-cart. State moves through two channels. One is the shared "appinfo" SharedPreferences,
 * which get the user id, phone, member id and member number and later pass a product code or a
 * module name to other screens. The other is tagged EventBus posts, which this fragment both sends
 * and receives. getUserInfo must finish before getCouponNum can send anything, because only it
 * sets mMemberId.
 */
package com.dalvotix.freshdelivery.ui.fragment.home;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.StringUtils;
import com.company.basesdk.ui.BaseLazyFragment;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.qmuiteam.qmui.alpha.QMUIAlphaButton;
import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton;
import com.qmuiteam.qmui.alpha.QMUIAlphaLinearLayout;
import com.qmuiteam.qmui.alpha.QMUIAlphaRelativeLayout;
import com.qmuiteam.qmui.layout.QMUILinearLayout;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;
import com.sobot.chat.SobotApi;
import com.sobot.chat.api.model.Information;
import com.dalvotix.freshdelivery.R;
import com.dalvotix.freshdelivery.api.service.CategoryService;
import com.dalvotix.freshdelivery.api.service.CouponService;
import com.dalvotix.freshdelivery.api.service.IntegralService;
import com.dalvotix.freshdelivery.api.service.MessageService;
import com.dalvotix.freshdelivery.api.service.OrdersService;
import com.dalvotix.freshdelivery.api.service.ShoppingCartService;
import com.dalvotix.freshdelivery.api.service.UserService;
import com.dalvotix.freshdelivery.dao.normal.eventbusobj.ChangeTabCountObj;
import com.dalvotix.freshdelivery.dao.normal.eventbusobj.RnNeedToActivityObj;
import com.dalvotix.freshdelivery.dao.request.category.MayFavoriteRequest;
import com.dalvotix.freshdelivery.dao.response.category.MayFavoriteResponse;
import com.dalvotix.freshdelivery.dao.response.messagecenter.MessageUnreadResponse;
import com.dalvotix.freshdelivery.dao.response.shoppingcart.AddOneGoodToShoppingCartResponse;
import com.dalvotix.freshdelivery.dao.response.shoppingcart.AddOneGoodsToShoopingRequest;
import com.dalvotix.freshdelivery.dao.response.usercenter.OrderNumberBean;
import com.dalvotix.freshdelivery.dao.response.usercenter.UserInfoBean;
import com.dalvotix.freshdelivery.http.HttpResult;
import com.dalvotix.freshdelivery.http.ResponseSubscriber;
import com.dalvotix.freshdelivery.http.RetrofitManager;
import com.dalvotix.freshdelivery.ui.activity.HomeActivity;
import com.dalvotix.freshdelivery.ui.activity.RnActivity;
import com.dalvotix.freshdelivery.ui.activity.address.AddressManagerActivity;
import com.dalvotix.freshdelivery.ui.activity.integral.MyIntegralActivity;
import com.dalvotix.freshdelivery.ui.activity.login.LoginActivity;
import com.dalvotix.freshdelivery.ui.activity.messagecenter.MessageCenterActivity;
import com.dalvotix.freshdelivery.ui.activity.orderlist.OrderListActivity;
import com.dalvotix.freshdelivery.ui.activity.product.ProductDetailActivity;
import com.dalvotix.freshdelivery.ui.activity.refund.RefundListActivity;
import com.dalvotix.freshdelivery.ui.activity.usercenter.CollectionActivity;
import com.dalvotix.freshdelivery.ui.activity.usercenter.MyCouponActivity;
import com.dalvotix.freshdelivery.ui.adapter.usercenter.MayFavoritelAdapter;
import com.dalvotix.freshdelivery.util.AppUtil;
import com.dalvotix.freshdelivery.util.peng.PengUtils;
import com.dalvotix.freshdelivery.util.tools.ParabolaAnimation;

import java.util.List;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

public class UserFragment extends BaseLazyFragment {

    @BindView(R.id.img_head_icon)
    QMUIRadiusImageView imgHeadIcon;
    @BindView(R.id.img_head_icon_default)
    QMUIRadiusImageView imgHeadIconDefault;
    @BindView(R.id.img_my_setting)
    QMUIAlphaImageButton imgMySetting;
    @BindView(R.id.img_my_message)
    QMUIAlphaImageButton imgMyMessage;
    @BindView(R.id.seat_view)
    View seatView;
    @BindView(R.id.tv_user_name)
    TextView tvUserName;
    @BindView(R.id.tv_tel)
    TextView tvTel;
    @BindView(R.id.img_btn_qrcode)
    QMUIAlphaImageButton imgBtnQrcode;
    @BindView(R.id.badge_wait_pay)
    TextView badgeWaitPay;
    @BindView(R.id.svg_wait_pay)
    View svgWaitPay;
    @BindView(R.id.rl_wait_pay)
    QMUIAlphaRelativeLayout rlWaitPay;
    @BindView(R.id.badge_wait_receive)
    TextView badgeWaitReceive;
    @BindView(R.id.svg_wait_receive)
    View svgWaitReceive;
    @BindView(R.id.rl_wait_receive)
    QMUIAlphaRelativeLayout rlWaitReceive;
    @BindView(R.id.badge_wait_delivery)
    TextView badgeWaitDelivery;
    @BindView(R.id.svg_wait_delivery)
    View svgWaitDelivery;
    @BindView(R.id.rl_wait_delivery)
    QMUIAlphaRelativeLayout rlWaitDelivery;
    @BindView(R.id.rl_after_service)
    QMUIAlphaRelativeLayout rlAfterService;
    @BindView(R.id.svg_after_service)
    View svgAfterService;
    @BindView(R.id.ll_order_con)
    QMUILinearLayout llOrderCon;
    @BindView(R.id.rl_my_cs)
    QMUIAlphaRelativeLayout rlCustomerService;
    @BindView(R.id.rl_my_help)
    QMUIAlphaRelativeLayout rlHelpFeedBack;
    @BindView(R.id.rl_my_coupon)
    QMUIAlphaRelativeLayout rlCoupon;
    @BindView(R.id.guess_you_like)
    TextView guessYouLike;
    @BindView(R.id.rcy_goods_list)
    RecyclerView rcyGoodsList;
    Unbinder unbinder;
    @BindView(R.id.tv_coupon)
    TextView tvCoupon;
    @BindView(R.id.member_block)
    QMUIAlphaLinearLayout memberBlock;
    @BindView(R.id.rl_myscore)
    QMUIAlphaRelativeLayout rlScore;
    @BindView(R.id.tv_score)
    TextView tvScore;
    @BindView(R.id.rl_address_manage)
    QMUIAlphaRelativeLayout rlAddressManage;
    @BindView(R.id.rl_my_collection)
    QMUIAlphaRelativeLayout rlCollection;
    @BindView(R.id.rl_my_ticket)
    QMUIAlphaRelativeLayout rlTicket;
    @BindView(R.id.btn_login)
    QMUIAlphaButton btnLogin;
    @BindView(R.id.rl_no_login)
    RelativeLayout rlNoLogin;
    @BindView(R.id.rl_have_login)
    RelativeLayout rlHaveLogin;
    @BindView(R.id.ll_favorite_con)
    LinearLayout llFavoriteCon;

    /**
     * Cached result of AppUtil.isAppLogin(), set in initView and refreshed by the login and
     * unread-message subscribers; onViewClicked relies on this copy rather than asking again.
     */
    private boolean isLogin;

    /**
     * Empty until getUserInfo succeeds; getCouponNum returns without a request while it is empty,
     * so coupon counts only appear after the user-info round trip.
     */
    private String mMemberId;

    /**
     * Plain factory with no arguments; the fragment gets all its state from preferences and
     * network calls, not from a Bundle.
     */
    public static UserFragment getInstance() {
        return new UserFragment();
    }

    private void setViewChangeAlpha() {

    }

    /**
     * Runs on each visibility change of the lazily loaded tab. The counts are refreshed only when
     * the view is both shown and ready, and the login state is read fresh here instead of from
     * isLogin. On the very first showing mMemberId may still be empty, so getCouponNum can skip
     * and then run again from getUserInfo.
     */
    @Override
    public void onFragmentVisibleChange(boolean isVisible, boolean isPrepared) {
        if (isVisible && isPrepared && AppUtil.isAppLogin()) {
            refreshBadge();

            getCouponNum();

            getIntegralNum();
        }
    }

    /**
     * Backing list of the recommendation adapter; click positions from the adapter index straight
     * into it, so it must hold the same items that were last handed to the adapter.
     */
    List<MayFavoriteResponse> rcyList = null;
    private MayFavoritelAdapter adapter;

    @Override
    public View getContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_user, container, false);
    }

    /**
     * initRcyList runs first so the adapter exists before any response can reach it. With no login
     * the layout's own default visibility is kept, so nothing is toggled in that case.
     */
    @Override
    public void initView(Bundle savedInstanceState) {
        initRcyList();

        isLogin = AppUtil.isAppLogin();

        // Switches the header from the login prompt to the profile block and hides the
        // recommendation container.
        if (isLogin) {
            rlNoLogin.setVisibility(View.GONE);
            rlHaveLogin.setVisibility(View.VISIBLE);

            llFavoriteCon.setVisibility(View.GONE);
        }

        setViewChangeAlpha();
    }


    /**
     * Uses the isLogin value just set in initView, so it depends on initView having run first;
     * logged-out users trigger no requests.
     */
    @Override
    public void initData(Bundle savedInstanceState) {
        if (isLogin) {
            getUserInfo();

            getUnReadMsg();
        }
    }


    /**
     * One handler serves every listed view, so any new clickable id must be added both to this
     * annotation and to the switch below.
     */
    @OnClick({R.id.rl_wait_pay, R.id.rl_wait_receive, R.id.rl_wait_delivery, R.id.rl_after_service, R.id.rl_address_manage, R.id.btn_login, R.id.rl_myscore, R.id.rl_my_coupon, R.id.img_btn_qrcode, R.id.member_block, R.id.img_my_setting, R.id.img_my_message, R.id.rl_my_cs, R.id.rl_my_help, R.id.rl_my_collection, R.id.rl_all, R.id.rl_my_ticket})
    public void onViewClicked(View view) {

        // Drops taps that come too close after the previous one, which keeps a double tap from
        // opening the same screen twice.
        if (AppUtil.isFastClick()) {
            return;
        }

        // Every listed view, including those that need no account, sends a logged-out user to
        // LoginActivity instead of its own target.
        if (!isLogin) {
            startActivity(new Intent(getActivity(), LoginActivity.class));
            return;
        }

        switch (view.getId()) {
            // The QR code, settings, member card and invoice entries open a generic placeholder
            // screen through AppUtil.startDevelopmentActivity and pass only a title string.
            case R.id.img_btn_qrcode:
                AppUtil.startDevelopmentActivity(mContext, "我的二维码");

                break;
            case R.id.img_my_message:
                Intent intent = new Intent(mContext, MessageCenterActivity.class);
                mContext.startActivity(intent);

                break;
            case R.id.img_my_setting:
                AppUtil.startDevelopmentActivity(mContext, "设置");

                break;
            case R.id.member_block:
                AppUtil.startDevelopmentActivity(mContext, "会员卡");

                break;
            case R.id.rl_address_manage:
                Intent intent2 = new Intent(mContext, AddressManagerActivity.class);
                mContext.startActivity(intent2);
                break;
            case R.id.rl_my_collection:
                Intent intent3 = new Intent(mContext, CollectionActivity.class);
                mContext.startActivity(intent3);
                break;

            case R.id.rl_my_ticket:
                AppUtil.startDevelopmentActivity(mContext, "发票报销");
                break;

            // The order list receives the tab to open as "order_position". Pending payment is 1,
            // pending receipt is 2, pending delivery is 3, and the "all" row below is 0.
            case R.id.rl_wait_pay:
                Intent intent4 = new Intent(mContext, OrderListActivity.class);
                intent4.putExtra("order_position", 1);
                startActivity(intent4);

                break;
            case R.id.rl_wait_receive:
                Intent intent5 = new Intent(mContext, OrderListActivity.class);
                intent5.putExtra("order_position", 2);
                startActivity(intent5);

                break;
            case R.id.rl_all:
                Intent intent7 = new Intent(mContext, OrderListActivity.class);
                intent7.putExtra("order_position", 0);
                startActivity(intent7);

                break;
            case R.id.rl_wait_delivery:
                Intent intent6 = new Intent(mContext, OrderListActivity.class);
                intent6.putExtra("order_position", 3);
                startActivity(intent6);
                break;
            case R.id.rl_after_service:
                Intent intent8 = new Intent(mContext, RefundListActivity.class);
                startActivity(intent8);
                break;
            // Opens the customer-service chat SDK, identifying the user by the phone number that
            // getUserInfo saved. If that value is empty, no uid is set, and the chat opens without
            // a user id.
            case R.id.rl_my_cs:
                Information information = new Information();
                information.setAppkey("YOUR_SOBOT_APP_KEY");
                String realUserId = SPUtils.getInstance("appinfo").getString("key_user_tele_num");
                if (!TextUtils.isEmpty(realUserId)) {
                    information.setUid(realUserId);
                }
                SobotApi.startSobotChat(mContext, information);
                break;
            // The module name must be written to preferences before the event is posted, because
            // the receiver of "tag_rn_to_activity" is expected to read it when it opens
            // RnActivity.
            case R.id.rl_my_help:
                RnNeedToActivityObj rnObj = new RnNeedToActivityObj();
                SPUtils.getInstance("appinfo")
                        .put("key_rn_module_name", "RNHelpFeedBackQuestion");

                rnObj.setGotoActivity(RnActivity.class);
                EventBus.getDefault().post(rnObj, "tag_rn_to_activity");
                break;

            case R.id.rl_myscore:
                MyIntegralActivity.actionStart(getActivity());
                break;

            case R.id.rl_my_coupon:
                MyCouponActivity.actionStart(getActivity());

                break;

        }
    }

    /**
     * Requests the unread message count without a progress indicator and toggles the red dot on
     * the message icon.
     */
    private void getUnReadMsg() {
        MessageService service = RetrofitManager.getRetrofitService(MessageService.class);

        RetrofitManager.doHttpRequest(this, false, service.getMessageUnreadCount(), new ResponseSubscriber<HttpResult<MessageUnreadResponse>>() {
            @Override

            public boolean onErrorResponse(int errorCode, String errorMsg) {
                return false;
            }

            @Override
            public void onSuccessResponse(HttpResult<MessageUnreadResponse> data) {
                // A null wrapper is ignored, which leaves the dot in its previous state.
                if (data == null) {
                    return;
                }

                // Any count above zero shows the dot; exactly zero hides it, so a count of 3 and a
                // count of 1 look the same here.
                if (data.getResult().getCount() > 0) {
                    img_msg.setVisibility(View.VISIBLE);
                } else {
                    img_msg.setVisibility(View.GONE);
                }
            }

            @Override
            public void onCompleteRequest() {

            }
        });
    }

    @BindView(R.id.img_msg)
    ImageView img_msg;

    /**
     * Builds a vertical list with nested scrolling off, so the enclosing scroll view handles the
     * scroll gestures. The two callbacks below index into rcyList.
     */
    private void initRcyList() {

        LinearLayoutManager linearLayoutmanager = new LinearLayoutManager(getContext());
        linearLayoutmanager.setOrientation(LinearLayoutManager.VERTICAL);
        rcyGoodsList.setItemAnimator(new DefaultItemAnimator());
        rcyGoodsList.setLayoutManager(linearLayoutmanager);
        adapter = new MayFavoritelAdapter();
        rcyGoodsList.setAdapter(adapter);

        // 解决scrollview嵌套recyclerview滑动不流畅
        rcyGoodsList.setNestedScrollingEnabled(false);

        adapter.setOnMayFavoriteypeClickedListener(new MayFavoritelAdapter.OnMayFavoriteTypeClickedListener() {
            @Override
            public void onItemClicked(int position) {
                // The product code travels to the detail screen through the "appinfo" preferences
                // under "tempProductCode" rather than as an intent extra; request code 3303
                // identifies the result coming back.
                MayFavoriteResponse goodProductBase = rcyList.get(position);
                SPUtils.getInstance("appinfo").put("tempProductCode", goodProductBase.getProductCode());
                startActivityForResult(new Intent(getContext(), ProductDetailActivity.class), 3303);
            }

            // The tapped cart icon is passed along as the starting point of the fly-to-cart
            // animation.
            @Override
            public void onShoppingCartClicked(int position, View shopcartView) {
                animateAddOneCartNumFromMayFavorite(position, shopcartView);
            }
        });
    }


    /**
     * All three badges are hidden before the request. A status that comes back with zero, or not
     * at all, therefore shows no stale number from an earlier refresh.
     */
    private void refreshBadge() {

        badgeWaitPay.setVisibility(View.INVISIBLE);
        badgeWaitDelivery.setVisibility(View.INVISIBLE);
        badgeWaitReceive.setVisibility(View.INVISIBLE);

        OrdersService service = RetrofitManager.getRetrofitService(OrdersService.class);

        RetrofitManager.doHttpRequest(this, false, service.getOrderNumber(), new ResponseSubscriber<HttpResult<List<OrderNumberBean>>>() {
            @Override

            public boolean onErrorResponse(int errorCode, String errorMsg) {
                return false;
            }

            @Override
            public void onSuccessResponse(HttpResult<List<OrderNumberBean>> data) {
                List<OrderNumberBean> orderNumberBeans = data.getData();

                // Each status that has a positive count shows its badge with that number. Statuses
                // other than the three handled ones are ignored, and so is any count of zero or
                // less.
                for (OrderNumberBean bean : orderNumberBeans) {
                    Integer number = bean.getNum();
                    if (number > 0) {
                        // 5 = wait pay, 6 = wait delivery, 7 = wait receive
                        switch (bean.getOrderStatus()) {
                            case 6:
                                badgeWaitDelivery.setText(number.toString());
                                badgeWaitDelivery.setVisibility(View.VISIBLE);
                                break;
                            case 5:
                                badgeWaitPay.setText(number.toString());
                                badgeWaitPay.setVisibility(View.VISIBLE);
                                break;
                            case 7:
                                badgeWaitReceive.setText(number.toString());
                                badgeWaitReceive.setVisibility(View.VISIBLE);
                                break;
                        }

                    }
                }
            }

            @Override
            public void onCompleteRequest() {

            }
        });
    }

    /**
     * Asks for the number of usable coupons for the current member and shows the returned string
     * as it is, without parsing it.
     */
    private void getCouponNum() {

        if (StringUtils.isEmpty(mMemberId)) {
            return;
        }

        CouponService service = RetrofitManager.getRetrofitService(CouponService.class);

        RetrofitManager.doHttpRequest(this, false, service.findAvailableCouponCount(mMemberId), new ResponseSubscriber<HttpResult<String>>() {
            @Override

            public boolean onErrorResponse(int errorCode, String errorMsg) {
                return true;
            }

            @Override
            public void onSuccessResponse(HttpResult<String> data) {
                String num = data.getData();
                tvCoupon.setText(num);
            }

            @Override
            public void onCompleteRequest() {

            }


        });

    }

    /**
     * Loads the profile, saves the ids and the phone number for other screens, fills the header
     * and then fetches the coupon and points counts that depend on it.
     */
    private void getUserInfo() {
        UserService service = RetrofitManager.getRetrofitService(UserService.class);
        RetrofitManager.doHttpRequest(this, false, service.getUserInfo(), new ResponseSubscriber<HttpResult<UserInfoBean>>() {
            @Override

            public boolean onErrorResponse(int errorCode, String errorMsg) {
                return true;
            }

            @Override
            public void onSuccessResponse(HttpResult<UserInfoBean> baseResp) {
                UserInfoBean data = baseResp.getData();
                // Stored first because getCouponNum, called at the end of this callback, needs it
                // to send its request.
                mMemberId = data.getMemberId();

                String memberNo = data.getMemberNo();
                String avatarUrl = data.getAvatarUrl();
                String phoneNum = data.getPhoneNum();
                String nickName = data.getNickName();



                // These preference keys are read elsewhere; for example, the customer-service
                // branch of onViewClicked takes its uid from "key_user_tele_num".
                SPUtils.getInstance("appinfo").put("userId", data.getUserId());

                SPUtils.getInstance("appinfo").put("key_user_tele_num", phoneNum);

                SPUtils.getInstance("appinfo").put("key_member_id", mMemberId);
                SPUtils.getInstance("appinfo").put("key_member_no", memberNo);

                tvUserName.setText(nickName);
                // The masked form, not the raw number, is what appears on screen.
                tvTel.setText(phoneNumDesen(phoneNum));

                PengUtils.simpleLoadImage(getActivity(), avatarUrl, imgHeadIcon);

                // Called again here because the calls made on visibility may have run before
                // mMemberId was known.
                getCouponNum();
                getIntegralNum();
            }

            @Override
            public void onCompleteRequest() {

            }
        });
    }

    // 得到积分数
    private void getIntegralNum() {
        // Reads the member's points without a member id argument and shows the "availableCredit"
        // field of the returned JSON object as text.
        RetrofitManager.doHttpRequest(this, false, RetrofitManager.getRetrofitService(IntegralService.class).getCreditByMemberId(), new ResponseSubscriber<HttpResult<JsonObject>>() {
            @Override
            public boolean onErrorResponse(int errorCode, String errorMsg) {
                return true;
            }

            @Override
            public void onSuccessResponse(HttpResult<JsonObject> baseResp) {
                JsonObject data = baseResp.getData();
                JsonElement element = data.get("availableCredit");
                String integralNum = element.getAsString();
                tvScore.setText(integralNum);
            }

            @Override
            public void onCompleteRequest() {
            }
        });
    }

    /**
     * Reloads the recommended goods for the store saved under "storeCode". The list is cleared
     * first, so the adapter shows nothing while loading and stays empty if no store is saved. Up
     * to 15 items are asked for, with a loading indicator.
     */
    private void getAllMayFavoriteDatas() {
        rcyList = null;
        adapter.setMayFavoriateDatas(rcyList);
        String storeCode = SPUtils.getInstance("appinfo").getString("storeCode");
        if (StringUtils.isEmpty(storeCode)) {
            return;
        }

        CategoryService service = RetrofitManager.getRetrofitService(CategoryService.class);

        MayFavoriteRequest request = new MayFavoriteRequest();
        request.setStoreCode(storeCode);

        request.setTotal(15);
        RetrofitManager.doHttpRequest(this, true, service.getPagedMayFavoriteGoods(request), new ResponseSubscriber<HttpResult<List<MayFavoriteResponse>>>() {
            @Override

            public boolean onErrorResponse(int errorCode, String errorMsg) {
                return false;
            }

            @Override
            public void onSuccessResponse(HttpResult<List<MayFavoriteResponse>> baseResp) {
                List<MayFavoriteResponse> list = baseResp.getData();
                // The field and the adapter get the same list reference, so a click position and
                // the item shown at that position always match.
                rcyList = list;
                adapter.setMayFavoriateDatas(rcyList);
            }

            // Runs after the request ends, successful or not, and sets the container visibility
            // from the final list.
            @Override
            public void onCompleteRequest() {
                if (rcyList != null && rcyList.size() > 0) {
                    llFavoriteCon.setVisibility(View.GONE);
                } else {
                    llFavoriteCon.setVisibility(View.GONE);

                }
            }
        });
    }

    /**
     * 推荐栏添加一件商品
     *
     * @param cartView
     */
    private void animateAddOneCartNumFromMayFavorite(final int position, View cartView) {
        final MayFavoriteResponse good;

        // The position comes from the adapter, so it must be valid for the list most recently
        // stored in rcyList.
        good = rcyList.get(position);

        // Adds exactly one unit of the good at its listed price; the animation runs only after the
        // server has accepted it.
        AddOneGoodsToShoopingRequest request = new AddOneGoodsToShoopingRequest();
        request.setProductCode(good.getProductCode());
        request.setProductNum(1);
        request.setProductPrice(good.getPrice());

        ShoppingCartService service = RetrofitManager.getRetrofitService(ShoppingCartService.class);
        RetrofitManager.doHttpRequest(this, true, service.addOneGoodsToShoppingCartById(request), new ResponseSubscriber<HttpResult<AddOneGoodToShoppingCartResponse>>() {
            @Override

            public boolean onErrorResponse(int errorCode, String errorMsg) {
                return false;
            }

            @Override
            public void onSuccessResponse(HttpResult<AddOneGoodToShoppingCartResponse> baseResp) {
                // Plays a curve from the tapped icon to the cart count view of the host. The cast
                // requires the fragment to be hosted by HomeActivity.
                ParabolaAnimation rightUpBezier = new ParabolaAnimation();
                rightUpBezier.setAnimationEndListenner(new ParabolaAnimation.OnAnimationEndListenner() {
                    @Override
                    public void onAnimationEnd() {
                        // Only once the animation ends is the shopping-cart tab counter raised by
                        // 1, so the number changes when the image lands.
                        EventBus.getDefault()
                                .post(new ChangeTabCountObj(
                                                HomeActivity.Pager.PAGE_SHOPPING_CART.getIndex(), 1),
                                        "tag_add_one_tab_count");

                    }
                });
                rightUpBezier.playUpBezierAnimation(getActivity(), good.getMainUrl().getUrl(), cartView, ((HomeActivity) getActivity()).getShoppingCartNumView());
            }

            @Override
            public void onCompleteRequest() {

            }
        });
    }

    /**
     * 手机号脱敏
     *
     * @param num
     * @return
     */
    private String phoneNumDesen(String num) {
        // Leaves empty, null or any value not exactly 11 characters long unchanged. An
        // 11-character value that is not all digits also comes back unchanged, because the pattern
        // then finds no match.
        if (StringUtils.isEmpty(num) || num.length() != 11) {
            return num;
        }

        // Keeps the first three and last four digits and masks the middle four; for example
        // "13812345678" becomes "138 **** 5678".
        String result = num.replaceAll("(\\d{3})\\d{4}(\\d{4})", "$1 **** $2");
        return result;
    }

    /**
     * Other screens post a plain string under "user_center_change" to ask for one part to be
     * refreshed; any string not matched below is ignored.
     */
    @Subscriber(tag = "user_center_change")
    public void eventBusListener(String tag) {
        switch (tag) {
            case "order_badge":
                refreshBadge();
                break;
            case "coupon_num":
                getCouponNum();
                break;
            case "integral_num":
                getIntegralNum();
                break;
        }

    }

    /**
     * After a successful login, updates isLogin, switches the header to the profile block and
     * loads the profile and unread count. Nothing changes if the login check still fails.
     */
    @Subscriber(tag = "loginSuccessCallBack")
    public void loginSuccessCallBack(Object obj) {
        isLogin = AppUtil.isAppLogin();

        if (isLogin) {
            rlNoLogin.setVisibility(View.GONE);
            rlHaveLogin.setVisibility(View.VISIBLE);

            llFavoriteCon.setVisibility(View.GONE);

            getUserInfo();

            getUnReadMsg();
        }
    }

    /**
     * Re-checks login before refreshing the message dot, so an event that arrives after logout
     * sends no request.
     */
    @Subscriber(tag = "message_unread")
    public void unReadMsg(Object obj) {
        isLogin = AppUtil.isAppLogin();

        if (isLogin){
            getUnReadMsg();
        }
    }


    /**
     * The base class tears down the view first, and then the Butterknife bindings are released so
     * no view references outlive the view.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

}
