/*
 * String tags that label EventBus events exchanged between screens. A poster and a subscriber pair
 * up only when they use the same tag value, so the string, not the field name, is what must match.
 * As interface fields they are implicitly public, static and final, and every value listed is
 * distinct.
 */
package com.dalvotix.freshdelivery.constant;

/**
 * EventBus 事件标签
 */
public interface EventBusTags {

    String TAG_HIDE_BOTTOM_VIEWS = "tag_hide_bottom_views";//隐藏底部View，购物车、安置配送按钮
    String TAG_SHOW_BOTTOM_VIEWS = "tag_show_bottom_views";//显示底部View，购物车、安置配送按钮

    /**
     * Values are matched exactly, so spellings such as "cancle_order" must be used unchanged on
     * both sides.
     */
    String CANCLE_ORDER = "cancle_order";//取消订单
    String EVALUATE_SUCCEED = "evaluate_succeed" ;//评论成功通知刷新
    String WITHDRAW_SINGLE_BACK = "withdraw_single_back" ;//撤回单个商品返回
    String TAG_RELOAD_JS = "tag_reload_js";
    String TAG_LOAD_JS = "tag_load_js";

    String COUPON_NUM = "coupon_num";//优惠券状态数量

    String COUPON_TAKE_COUNT = "coupon_take_count";

    String INTEGRAL_NUM = "integral_num";//积分、钱包等状态数量

    String TAG_SWITCH_FRAGMENT = "tag_switch_fragment";

    String TAG_SHOW_TOAST = "tag_show_toast";
    String CURRENT_COUPON_LIST = "current_coupon_list";//当前优惠券列表

    String TAG_SHOPPING_CART_NO_LOGIN = "tag_shopping_cart_no_login";

    String TAG_SHOPPING_CART_CHANGE_STROE = "tag_shopping_cart_change_stroe";

    String ORDER_BADGE = "order_badge";

    String TAG_REFUND_ORDER = "tag_refund_order";//退单

    String TAG_CHANGE_TAB_COUNT = "tag_change_tab_count";//底部tab 页面红点消息通知

    String TAG_ADD_ONE_TAB_COUNT = "tag_add_one_tab_count";//底部tab 页面上红点数量自动+1

    String TAG_SUBTRACT_ONE_TAB_COUNT="tag_subtract_one_tab_count";//底部tab 页面上红点数量自动-1

    String TAG_COLLECTION = "collection_change";//从商品收藏页面跳入商品详情页面数据有变化再次进入后会重新请求


    //rn跳转activity
    String TAG_RN_TO_ACTIVITY = "tag_rn_to_activity";

    String TAG_SET_ACTIVITY_TITLE = "tag_set_activity_title";

    //rn跳转二级类目
    String TAG_RN_TO_SECOND_CATEGORY_ACTIVITY = "tag_rn_to_second_category_activity";
    //改变选中的顶部类目
    String TAG_SELECTED_FIRSTCATEGORY_CODE = "tag_selected_firstcategory_code";
    //关闭类目分页fragment
    String TAG_FINFINSH_ACTIVIYT = "tag_finfinsh_activiyt";

    //添加一个产品到购物车 tag + count
    String TAG_ADD_ONE_PRODUCT_TO_SHOPPINGCART = "tag_add_one_product_to_shoppingcart";

    // tag + RECEIVE_ADDRESS
    String TAG_UPDATE_HOME_ADDRESS = "updateHomeAddress";


    /**
     * This value is camel case ("switchRNTab"), unlike most tags here; TAG_UPDATE_HOME_ADDRESS,
     * TAG_SCROLL_OFFSET and TAG_LOGIN_SUCCESS are camel case as well.
     */
    String TAG_SWITCH_RN_TAB = "switchRNTab";//RN判断tab点击事件



    //===============================商城=====================================
    //商品类目页面刷新  类目code + 刷新标志 （true:刷新 false:不刷新）

    String TAG_REFRESH_SHOPCODE = "tag_refresh_shopcode";

    /**
     * The value is spelled "tag_refresh_sghoppingcart_num", and a subscriber must use that exact
     * string.
     */
    String TAG_REFRESH_SGHOPPINGCART_NUM = "tag_refresh_sghoppingcart_num";

    // 列表刷新

    String TAG_CATEGORY_REFRESH = "tag_category_refresh";

    //评论页面

    String TAG_EVALUATE_LIST = "tag_evaluate_list";


    //===============================支付通知=====================================
    String TAG_PAYMENT_SUCCEED = "tag_payment_succeed";//支付成功
    String TAG_PAYMENT_CANCEL = "tag_payment_cancel";//放弃支付



    //===============================底部tab卡切换=====================================
    String TAG_USER_CENTER_CHANGE = "user_center_change";//个人中心tab
    String TAG_ORDER_STATUS_CHANGE = "order_status_change";//订单状态
    String TAG_MY_COUPON_CHANGE = "tag_my_coupon_change";//优惠券tab


    //购物车、商品列表跳转详情使用
    String TAG_PRODUCT_DETAIL_ADD_ONE = "tag_product_detail_add";
    /**
     * The value is "tag_product_detail_subtract", without the _one suffix in the field name;
     * TAG_PRODUCT_DETAIL_ADD_ONE likewise.
     */
    String TAG_PRODUCT_DETAIL_SUBTRACT_ONE = "tag_product_detail_subtract";

    String TAG_PRODUCT_DETAIL_CHANGE_NUMBER = "tag_product_detail_change";




    //===============================滚动条=====================================
    String TAG_SCROLL_OFFSET="scrollOffset";
    //===============================首页消息=====================================
    String TAG_MESSAGE_UNREAD = "message_unread";

    //===============================微信登陆成功=====================================
    String TAG_LOGIN_SUCCESS = "loginSuccessCallBack";

    String TAG_SHOW_POSITION_SELECT_DIALOG = "tag_show_position_select_dialog";

    //购物车刷新
    String TAG_SHOPPINGCART_REFRESH = "tag_shoppingcart_refresh";

    /**
     * This tag is distinct from TAG_LOGIN_SUCCESS ("loginSuccessCallBack"), so subscribers to one
     * never receive the other.
     */
    String TAG_WX_LOGIN = "tag_wx_login";


}
