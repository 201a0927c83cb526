/*
 * Setter-only record of a coupon template code, member id and telephone.
 */
package com.dalvotix.freshdelivery.dao.request.shoppingcart;

public class ReceiveCouponRequest {
    private String couponTemplateCode;
    private String memberId;
    private String telephone;

    /**
     * The no-arg form leaves every field null for the setters. The three-argument form fills them
     * in one call, in the order template code, member id, telephone.
     */
    public ReceiveCouponRequest() {
    }

    public ReceiveCouponRequest(String couponTemplateCode, String memberId, String telephone) {
        this.couponTemplateCode = couponTemplateCode;
        this.memberId = memberId;
        this.telephone = telephone;
    }

    public void setCouponTemplateCode(String couponTemplateCode) {
        this.couponTemplateCode = couponTemplateCode;
    }

    public void setMemberId(String memberId) {
        this.memberId = memberId;
    }

    public void setTelephone(String telephone) {
        this.telephone = telephone;
    }
}
