/*
 * Setter-only holder of a single message id.
 */
package com.dalvotix.freshdelivery.dao.request.messagecenter;

public class MessageStatusRequest {
    private String msgId;

    public void setMsgId(String msgId) {
        this.msgId = msgId;
    }
}
