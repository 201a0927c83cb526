/*
 * Setter-only login record with fields for several styles of login: an app id and code, a phone
 * number with an SMS code, a login-type string and a reference string. Unset fields stay null, and
 * nothing here enforces which ones must be filled.
 */
package com.dalvotix.freshdelivery.dao.request.login;

public class LoginRequest {
    private String appId;
    private String code;
    private String phoneNum;
    private String smsCode;
    private String loginTypeInfo;
    private String wxAccessCodeInfoRef;

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setPhoneNum(String phoneNum) {
        this.phoneNum = phoneNum;
    }

    public void setSmsCode(String smsCode) {
        this.smsCode = smsCode;
    }

    public void setLoginTypeInfo(String loginTypeInfo) {
        this.loginTypeInfo = loginTypeInfo;
    }

    public void setWxAccessCodeInfoRef(String wxAccessCodeInfoRef) {
        this.wxAccessCodeInfoRef = wxAccessCodeInfoRef;
    }
}
