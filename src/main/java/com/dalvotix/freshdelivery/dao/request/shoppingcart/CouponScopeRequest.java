/*
 * Setter-only paged query by coupon template code and store code, with a sort field and direction.
 */
package com.dalvotix.freshdelivery.dao.request.shoppingcart;

public class CouponScopeRequest {
    private String couponTemplateCode;
    private String storeCode;
    private int pageNumber;
    private int pageSize;
    /**
     * orderBy and orderType accept any string; no allowed values are checked here.
     */
    private String orderBy;
    private String orderType;

    public void setCouponTemplateCode(String couponTemplateCode) {
        this.couponTemplateCode = couponTemplateCode;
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

    public void setOrderBy(String orderBy) {
        this.orderBy = orderBy;
    }

    public void setOrderType(String orderType) {
        this.orderType = orderType;
    }
}
