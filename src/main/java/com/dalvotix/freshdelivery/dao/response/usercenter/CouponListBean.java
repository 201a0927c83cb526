/*
 * Generic paging wrapper whose result list holds items of type T; the list is null when absent.
 */
package com.dalvotix.freshdelivery.dao.response.usercenter;

import java.util.List;

/**
 * 优惠券分页
 */
public class CouponListBean<T> {
    private List<T> result;

    public List<T> getResult() {
        return result;
    }
}
