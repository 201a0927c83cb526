/*
 * Holds a store code and an int total. Until set, storeCode is null and total is 0, and nothing
 * checks the range of total.
 */
package com.dalvotix.freshdelivery.dao.request.category;

public class MayFavoriteRequest {
    private String storeCode;
    private int total;

    public String getStoreCode() {
        return storeCode;
    }

    public void setStoreCode(String storeCode) {
        this.storeCode = storeCode;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }
}
