/*
 * Setter-only paged coupon query by member id and store code. It has the same fields as
 * ShopCouponRequest but is a separate class.
 */
package com.dalvotix.freshdelivery.dao.request.shoppingcart;

public class CouponCenterRequest {
    private String memberId;
    private String storeCode;
    private int pageNumber;
    private int pageSize;

    public void setMemberId(String memberId) {
        this.memberId = memberId;
    }

    public void setStoreCode(String storeCode) {
        this.storeCode = storeCode;
    }

    public void setPageNumber(int pageNumber) {
        this.pageNumber = pageNumber;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }
}
