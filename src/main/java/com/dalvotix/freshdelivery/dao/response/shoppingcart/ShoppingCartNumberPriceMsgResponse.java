/*
 * Read-only cart summary holding the item count and the amount; both read as zero when not filled.
 */
package com.dalvotix.freshdelivery.dao.response.shoppingcart;

/**
 * 购物车数量及金额
 */
public class ShoppingCartNumberPriceMsgResponse {
    private int totalNum;
    private int totalAmount;

    public int getTotalNum() {
        return totalNum;
    }

    public int getTotalAmount() {
        return totalAmount;
    }
}
