/*
 * A list of messages, where each ResultBean carries an id, title, body and creation time, all as
 * read-only strings.
 */
package com.dalvotix.freshdelivery.dao.response.messagecenter;

import java.util.List;

/**
 * 消息列表
 */
public class MessageListResponse {
    /**
     * Null when absent; callers iterating it must check before use.
     */
    private List<ResultBean> result;

    public List<ResultBean> getResult() {
        return result;
    }

    public static class ResultBean {
        private String msgId;
        private String title;
        private String body;
        /**
         * Creation time stays a string; no parsing or time zone handling happens here.
         */
        private String createTime;

        public String getMsgId() {
            return msgId;
        }

        public String getTitle() {
            return title;
        }

        public String getBody() {
            return body;
        }

        public String getCreateTime() {
            return createTime;
        }
    }
}
