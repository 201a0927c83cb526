/*
 * Carries the shop code, receiving address id and coordinates for a shopping-cart request; it has
 * only setters, so within this class the values can be written but never read back.
 */
package com.dalvotix.freshdelivery.dao.request.shoppingcart;

public class ShoppingCartRequest {
    private String shopCode;
    /**
     * Primitive long, so an address id that is never set stays 0 rather than null.
     */
    private long receiveAddrId;
    /**
     * Coordinates are kept as strings, stored exactly as passed with no parsing or range check.
     */
    private String latitude;
    private String longitude;

    public void setShopCode(String shopCode) {
        this.shopCode = shopCode;
    }

    public void setReceiveAddrId(long receiveAddrId) {
        this.receiveAddrId = receiveAddrId;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }
}
