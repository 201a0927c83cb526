/*
 * Holds a member id and a store code, which only the constructor assigns; the class declares no
 * getters or setters.
 */
package com.dalvotix.freshdelivery.dao.request.usercenter;

public class CouponFindRequest {

    private String memberId;
    private String storeCode;

    public CouponFindRequest(String memberId,String storeCode){
        this.memberId=memberId;
        this.storeCode=storeCode;
    }

}
