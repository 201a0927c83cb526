/*
 * Holds the cart entry id returned after adding a product; reads 0 when absent.
 */
package com.dalvotix.freshdelivery.dao.response.shoppingcart;

/**
 * 加入购物车后商品在购物车中的id
 */
public class AddOneGoodToShoppingCartResponse {
    private long id;

    public long getId() {
        return id;
    }
}
