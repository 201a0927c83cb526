/*
 * Boxed Integer order constants; REFUNDING and WAITPAY both hold 1, so the value alone cannot tell
 * them apart.
 */
package com.dalvotix.freshdelivery.constant;

public class OrderNum {
    //待付款
    public static final Integer WAITPAY = 1;
    //等待配送
    public static final Integer WAITDELLIVERY = 2;
    //待评价
    public static final Integer waitcomment = 3;

    //退款中
    public static final Integer REFUNDING = 1;
}
