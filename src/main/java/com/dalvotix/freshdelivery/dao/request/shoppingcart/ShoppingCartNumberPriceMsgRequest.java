/*
 * Setter-only holder carrying just a shop code.
 */
package com.dalvotix.freshdelivery.dao.request.shoppingcart;

public class ShoppingCartNumberPriceMsgRequest {
    private String shopCode;

    public void setShopCode(String shopCode) {
        this.shopCode = shopCode;
    }
}
