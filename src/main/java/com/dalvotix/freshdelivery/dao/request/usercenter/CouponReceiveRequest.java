/*
 * Bundles a coupon template code, a member id and a telephone number, all assigned once by the
 * constructor; the class declares no accessors.
 */
package com.dalvotix.freshdelivery.dao.request.usercenter;

public class CouponReceiveRequest {


    private String couponTemplateCode;
    private String memberId;
    private String telephone;

    public CouponReceiveRequest(String couponTemplateCode,String memberId,String telephone){
        this.couponTemplateCode=couponTemplateCode;
        this.memberId=memberId;
        this.telephone=telephone;
    }

}
