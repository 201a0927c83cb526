/*
 * Order-related int constants in three separate groups: list tab positions, screen positions, and
 * delivery types with server status codes. String keys for passing order data between screens
 * follow. Numbers repeat across groups, e.g. HOME_DELIVERY and POSITION_UNPAID are both 1, so a
 * value is meaningful only within its group.
 */
package com.dalvotix.freshdelivery.constant;

/**
 * 订单状态及订单相关参数key
 */
public class OrderStatus {

    /**
     * Consecutive tab indices from 0 to 3.
     */
    public static final   int POSITION_ALL = 0 ;//全部
    public static final   int POSITION_UNPAID = 1 ;//待付款
    public static final   int POSITION_WAIT_RECEIVING = 2 ;//待收货
    public static final   int POSITION_WAIT_EVALUATE = 3 ;//待评价

    /**
     * These also run from 0 to 2, overlapping the tab indices above.
     */
    public static final   int  POSITION_ORDER_COMFIRM_ACTIVITY = 0;
    public static final   int  POSITION_ORDER_LIST_ACTIVITY = 1;
    public static final   int  POSITION_ORDER_DETAIL_ACTIVITY = 2;

    public static final int PICK_STORE = 2 ;//自提
    public static final int HOME_DELIVERY = 1 ;//配送上门
    /**
     * Status codes 10 to 16 cover the normal order flow and 21 to 31 cover review and refund; 17
     * to 20 and 25 to 27 are not defined here, and REFUND_FAILED, REFUND_REJECT and USER_CANCEL
     * are listed out of numeric order.
     */
    public static final int PAY = 10;   /*待付款*/
    public static final int STOCK = 11;/*已付款(备货中)*/
    public static final int PICK_OR_WAIT_DELIVERY = 12;/*待自提/待配送:*/
    public static final int DELIVERY = 13 ;/*配送中*/
    public static final int WAIT_EVALUATE = 14 ;/*待评价*/
    public static final int COMPLETE = 15 ;/*已完成*/
    public static final int CANCEL = 16 ;/*已取消*/
    public static final int IN_REVIEW = 21 ;/*审核中*/
    public static final int REFUNDED = 22 ;/*已退款*/

    public static final int REFUND_IN_REVIEW = 23 ;/*退款审核中*/
    public static final int REFUND_SUCCESS = 24 ;/*退款成功*/
    public static final int REFUND_FAILED = 29 ;/*退款失败*/
    public static final int REFUND_REJECT = 30 ;/*退款拒绝*/
    public static final int USER_CANCEL = 28 ;/*用户取消*/
    public static final int PASS_THE_AUDIT = 31 ;/*审核通过*/

    //传递参数 商品code
    public static final String KEY_GOODS = "key_goods";
    public static final String KEY_ORDER_STATUS = "order_status_key";
    public static final String KEY_ORDER_NO = "orderNo_key";
    public static final String KEY_AFTER_SELL_NO = "afterSellNo_key";
    public static final String KEY_WECHAT_PAY = "key_wechat_pay";

    public static final String KEY_ORDER_POSITION = "order_position";

    public static final String KEY_ADDRESS_SHOP = "key_address_shop";
    public static final String KEY_PRE_ORDER_NO = "key_preorderno";
    public static final String KEY_PAY_TOTALFEE = "key_pay_totalfee";
}
