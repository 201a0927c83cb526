/*
 * Wraps the name of one cancellation reason, read-only.
 */
package com.dalvotix.freshdelivery.dao.response.orderdetail;

/**
 * 取消订单原因
 */
public class CancleOrderStatus {
    private String name;

    public String getName() {
        return name;
    }
}
