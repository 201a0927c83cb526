/*
 * Read-only user profile with six string fields: two ids, the member number, nickname, phone
 * number and avatar URL. No setter exists, so each field stays null unless the object was filled
 * with it.
 */
package com.dalvotix.freshdelivery.dao.response.usercenter;

/**
 * 用户信息
 */
public class UserInfoBean {
    private String userId;
    private String memberId;
    private String memberNo;
    private String nickName;
    private String phoneNum;
    private String avatarUrl;

    public String getUserId() {
        return userId;
    }

    public String getMemberId() {
        return memberId;
    }

    public String getMemberNo() {
        return memberNo;
    }

    public String getNickName() {
        return nickName;
    }

    public String getPhoneNum() {
        return phoneNum;
    }

    public String getAvatarUrl() {
        return avatarUrl;
    }
}
