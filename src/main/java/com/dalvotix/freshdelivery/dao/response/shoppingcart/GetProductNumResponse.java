/*
 * Cart entry id and quantity for one product, read-only; both read 0 when absent.
 */
package com.dalvotix.freshdelivery.dao.response.shoppingcart;

/**
 * 商品在购物车中的id及数量
 */
public class GetProductNumResponse {
    private long id;
    private int number;

    public long getId() {
        return id;
    }

    public int getNumber() {
        return number;
    }
}
