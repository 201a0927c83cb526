/*
 * Title and body of one pass-through push message, both exposed read-only.
 */
package com.dalvotix.freshdelivery.dao.response.home;

/**
 * 个推透传消息
 */
public class GeTuiMsgBean {
    private String title;
    private String body;

    public String getTitle() {
        return title;
    }

    public String getBody() {
        return body;
    }
}
