/*
 * Setter-only cart line: product code, quantity, price, remark and shop code.
 */
package com.dalvotix.freshdelivery.dao.request.shoppingcart;

public class ChangeCartNumRequest {
    private String productCode;
    /**
     * Quantity and price are ints with no range check, and both stay 0 unless set.
     */
    private int productNum;
    private int productPrice;
    private String remark;
    private String shopCode;

    public void setProductCode(String productCode) {
        this.productCode = productCode;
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

    public void setShopCode(String shopCode) {
        this.shopCode = shopCode;
    }
}
