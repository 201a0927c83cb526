/*
 * Carries a member id, paging values and an optional store code for a coupon history lookup.
 * Either constructor fills the fields directly, and the getters and setters read and replace them
 * with no checks. The three-argument constructor leaves storeCode null until setStoreCode is
 * called.
 */
package com.dalvotix.freshdelivery.dao.request.usercenter;

public class CouponHistoryRequest {

    private String memberId;
    private Integer pageNumber;
    private Integer pageSize;
    private String storeCode;

    /**
     * Leaves storeCode null. The page values are boxed Integers, so null is accepted here and is
     * returned unchanged by the getters.
     */
    public CouponHistoryRequest(String memberId,Integer pageNumber,Integer pageSize){
        this.memberId=memberId;
        this.pageNumber=pageNumber;
        this.pageSize=pageSize;
    }

    /**
     * Sets all four fields at once, which has the same effect as the three-argument form followed
     * by setStoreCode.
     */
    public CouponHistoryRequest(String memberId,Integer pageNumber,Integer pageSize,String storeCode){
        this.memberId=memberId;
        this.pageNumber=pageNumber;
        this.pageSize=pageSize;
        this.storeCode=storeCode;
    }

    public String getMemberId() {
        return memberId;
    }

    public Integer getPageNumber() {
        return pageNumber;
    }

    public Integer getPageSize() {
        return pageSize;
    }

    public void setMemberId(String memberId) {
        this.memberId = memberId;
    }

    public void setPageNumber(Integer pageNumber) {
        this.pageNumber = pageNumber;
    }

    public void setPageSize(Integer pageSize) {
        this.pageSize = pageSize;
    }

    public void setStoreCode(String storeCode) {
        this.storeCode = storeCode;
    }

    public String getStoreCode() {
        return storeCode;
    }
}
