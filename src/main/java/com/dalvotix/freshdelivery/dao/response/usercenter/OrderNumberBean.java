/*
 * Read-only holder that pairs a count with a numeric status and its text; the primitive ints
 * default to 0.
 */
package com.dalvotix.freshdelivery.dao.response.usercenter;

/**
 * 订单类型及数量
 */
public class OrderNumberBean {

    private int num;
    private int orderStatus;
    private String orderStatusDesc;

    public int getNum() {
        return num;
    }

    public int getOrderStatus() {
        return orderStatus;
    }

    public String getOrderStatusDesc() {
        return orderStatusDesc;
    }
}
