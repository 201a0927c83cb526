/*
 * Setter-only record of a shop code and a latitude and longitude pair. The coordinates are kept as
 * strings with no numeric checks.
 */
package com.dalvotix.freshdelivery.dao.request.shoppingcart;

public class NumberAmountRequest {
    private String shopCode;
    private String latitude;
    private String longitude;

    public void setShopCode(String shopCode) {
        this.shopCode = shopCode;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }
}
