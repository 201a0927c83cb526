/*
 * Setter-only page query for one activity's goods at a shop. Paging uses pageNo here, unlike
 * pageNumber in the coupon queries.
 */
package com.dalvotix.freshdelivery.dao.request.shoppingcart;

public class ActivityGoodsRequest {
    private String activityCode;
    private String shopCode;
    private int pageNo;
    private int pageSize;

    public void setActivityCode(String activityCode) {
        this.activityCode = activityCode;
    }

    public void setShopCode(String shopCode) {
        this.shopCode = shopCode;
    }

    public void setPageNo(int pageNo) {
        this.pageNo = pageNo;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }
}
