/*
 * Holds coupon data in private fields that are exposed only through getters. No setter or
 * constructor assigns them, so they stay null unless something fills them by reflection. Start and
 * end times are plain strings, so any ordering or parsing is left to the caller.
 */
package com.dalvotix.freshdelivery.dao.response.usercenter;

public class CouponBean {

    private String couponCode;
    private String couponTemplateType;
    private String endTime;
    private String memberId;
    /**
     * money and moneyThreshold are boxed Integer values that may be null; unboxing a null into an
     * int throws NullPointerException.
     */
    private Integer money;
    private Integer moneyThreshold;
    private String orderType;
    private String productDesc;
    private String remark;
    private String saleChannel;
    private String startTime;
    private String state;
    private String storeDesc;

    public String getCouponCode() {
        return couponCode;
    }

    public String getCouponTemplateType() {
        return couponTemplateType;
    }

    public String getEndTime() {
        return endTime;
    }

    public String getMemberId() {
        return memberId;
    }

    public Integer getMoney() {
        return money;
    }

    public Integer getMoneyThreshold() {
        return moneyThreshold;
    }

    public String getOrderType() {
        return orderType;
    }

    public String getProductDesc() {
        return productDesc;
    }

    public String getRemark() {
        return remark;
    }

    public String getSaleChannel() {
        return saleChannel;
    }

    public String getStartTime() {
        return startTime;
    }

    public String getState() {
        return state;
    }

    public String getStoreDesc() {
        return storeDesc;
    }
}
