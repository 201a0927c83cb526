/*
 * Holds the text of one search term, read-only.
 */
package com.dalvotix.freshdelivery.dao.response.goodssearch;

/**
 * 热门搜索词
 */
public class GoodsSearchHistoryBean {
    private String text;

    public String getText() {
        return text;
    }
}
