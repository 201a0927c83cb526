/*
 * Holds a single string, preOrderNo, read and written only through its plain getter and setter.
 */
package com.dalvotix.freshdelivery.dao.response.shoppingcart;

public class SettlementShoppingcartResponse {
    private String preOrderNo;

    public String getPreOrderNo() {
        return preOrderNo;
    }

    public void setPreOrderNo(String preOrderNo) {
        this.preOrderNo = preOrderNo;
    }
}
