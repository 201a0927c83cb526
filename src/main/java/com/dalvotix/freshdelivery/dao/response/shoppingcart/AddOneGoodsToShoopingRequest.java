/*
 * Request body for adding one product to the cart: code, quantity, price and remark. Code and
 * quantity have getters and setters, while price and remark can only be set.
 */
package com.dalvotix.freshdelivery.dao.response.shoppingcart;

/**
 * 加入购物车
 */
public class AddOneGoodsToShoopingRequest {
    private String productCode;
    /**
     * No range check, so zero or negative quantities are kept as passed.
     */
    private int productNum;
    private int productPrice;
    private String remark;

    public String getProductCode() {
        return productCode;
    }

    public void setProductCode(String productCode) {
        this.productCode = productCode;
    }

    public int getProductNum() {
        return productNum;
    }

    public void setProductNum(int productNum) {
        this.productNum = productNum;
    }

    public void setProductPrice(int productPrice) {
        this.productPrice = productPrice;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }
}
