/*
 * A promotion product with code, name, spec, main image and two int prices, all read-only.
 */
package com.dalvotix.freshdelivery.dao.response.shoppingcart;

/**
 * 促销活动商品
 */
public class ActivityProductListBeanResponse {
    private String productCode;
    private String productName;
    private String productSpecific;
    private String mainImage;
    private int productPrice;
    /**
     * Stored beside productPrice; nothing here derives one from the other or checks which is
     * lower.
     */
    private int discountPrice;

    public String getProductCode() {
        return productCode;
    }

    public String getProductName() {
        return productName;
    }

    public String getProductSpecific() {
        return productSpecific;
    }

    public String getMainImage() {
        return mainImage;
    }

    public int getProductPrice() {
        return productPrice;
    }

    public int getDiscountPrice() {
        return discountPrice;
    }
}
