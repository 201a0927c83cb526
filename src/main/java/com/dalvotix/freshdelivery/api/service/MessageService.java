/*
 * Declares the message-centre endpoints, all tagged shoppingcartAddressOrder: a message list, a
 * status call and an unread count.
 */
package com.dalvotix.freshdelivery.api.service;

import com.dalvotix.freshdelivery.dao.request.messagecenter.MessageListRequest;
import com.dalvotix.freshdelivery.dao.request.messagecenter.MessageStatusRequest;
import com.dalvotix.freshdelivery.dao.response.messagecenter.MessageListResponse;
import com.dalvotix.freshdelivery.dao.response.messagecenter.MessageStatusResponse;
import com.dalvotix.freshdelivery.dao.response.messagecenter.MessageUnreadResponse;
import com.dalvotix.freshdelivery.http.HttpResult;

import io.reactivex.Observable;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.PUT;

public interface MessageService {
    /**
     * Sent as PUT with a body even though it returns data, so paging or filter values go in
     * MessageListRequest, not the query string.
     */
    @PUT("/msg/msgList")
    @Headers({"urlName:shoppingcartAddressOrder"})
    Observable<HttpResult<MessageListResponse>> getMessageList(@Body MessageListRequest messageListRequest);

    /**
     * Also a PUT with a body; it returns a MessageStatusResponse built from the
     * MessageStatusRequest.
     */
    @PUT("/msg/status")
    @Headers({"urlName:shoppingcartAddressOrder"})
    Observable<HttpResult<MessageStatusResponse>> getMessageStatus(@Body MessageStatusRequest messageStatusRequest);

    /**
     * Takes no arguments and returns the unread count wrapped in MessageUnreadResponse.
     */
    @GET("/msg/msgUnRead/count")
    @Headers({"urlName:shoppingcartAddressOrder"})
    Observable<HttpResult<MessageUnreadResponse>> getMessageUnreadCount();
}
