/*
 * Holds a member id string, read-only.
 */
package com.dalvotix.freshdelivery.dao.response.refund;

public class UserInfoResponse {
    private String memberId;

    public String getMemberId() {
        return memberId;
    }
}
