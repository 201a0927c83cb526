/*
 * Holds the order number returned after submitting an order, read-only.
 */
package com.dalvotix.freshdelivery.dao.response.ordercomfirm;

/**
 * 提交订单结果
 */
public class SubmitOrderBean {
    private String orderNo;

    public String getOrderNo() {
        return orderNo;
    }
}
