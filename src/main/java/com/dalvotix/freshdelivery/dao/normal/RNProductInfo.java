/*
 * Setter-only pair of a store code and a product code; nothing in the class reads them back.
 */
package com.dalvotix.freshdelivery.dao.normal;

/**
 * 传给RN商详页的门店及商品编码
 */
public class RNProductInfo {
    private String storeCode;
    private String productCode;

    public void setStoreCode(String storeCode) {
        this.storeCode = storeCode;
    }

    public void setProductCode(String productCode) {
        this.productCode = productCode;
    }
}
