/*
 * Holds one read-only unread count, which reads 0 when unset.
 */
package com.dalvotix.freshdelivery.dao.response.messagecenter;

/**
 * 未读消息数
 */
public class MessageUnreadResponse {
    private int count;

    public int getCount() {
        return count;
    }
}
