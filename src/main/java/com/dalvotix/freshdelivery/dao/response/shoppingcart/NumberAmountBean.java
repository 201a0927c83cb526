/*
 * Count and amount of the selected cart items, both read-only ints that read 0 when absent.
 */
package com.dalvotix.freshdelivery.dao.response.shoppingcart;

/**
 * 购物车选中数量及金额
 */
public class NumberAmountBean {
    private int totalNum;
    private int totalAmount;

    public int getTotalNum() {
        return totalNum;
    }

    public int getTotalAmount() {
        return totalAmount;
    }
}
