/*
 * Login result holding a token, its expiry value, an open id and a token-info reference, all
 * read-only.
 */
package com.dalvotix.freshdelivery.dao.response.login;

/**
 * 登录结果
 */
public class LoginResultBean {
    private String token;
    /**
     * Kept as a raw long; nothing in this class compares it with the current time.
     */
    private long expireAt;
    private String openId;
    private String tokenInfoRef;

    public String getToken() {
        return token;
    }

    public long getExpireAt() {
        return expireAt;
    }

    public String getOpenId() {
        return openId;
    }

    public String getTokenInfoRef() {
        return tokenInfoRef;
    }
}
