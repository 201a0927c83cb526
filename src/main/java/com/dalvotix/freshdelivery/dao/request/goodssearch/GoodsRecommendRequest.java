/*
 * Request holder pairing a store code with a total count; both are plain properties, and total is
 * 0 until set.
 */
package com.dalvotix.freshdelivery.dao.request.goodssearch;

public class GoodsRecommendRequest {
    private  String storeCode;
    private  int total; //查询总条数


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
