/*
 * Generic holder for one list of results of element type T, exposed read-only.
 */
package com.dalvotix.freshdelivery.dao.response;

import java.util.List;

/**
 * 分页结果
 */
public class PageResultBean<T> {
    private List<T> result;

    /**
     * Returns the held list itself, not a copy, so it may be null.
     */
    public List<T> getResult() {
        return result;
    }
}
