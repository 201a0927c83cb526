package com.dalvotix.freshdelivery.dao.response.usercenter;

/**
 * 积分历史记录
 */
public class IntegralHistoryBean {
}
