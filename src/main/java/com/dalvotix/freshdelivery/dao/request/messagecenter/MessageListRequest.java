/*
 * Setter-only paging values, the same fields as BaseRequest but declared again instead of
 * extending it.
 */
package com.dalvotix.freshdelivery.dao.request.messagecenter;

public class MessageListRequest {
    private int pageNumber;
    private int pageSize;

    public void setPageNumber(int pageNumber) {
        this.pageNumber = pageNumber;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }
}
