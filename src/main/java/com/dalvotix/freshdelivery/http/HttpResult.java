/*
 * Common response envelope holding a code, a message and three payload slots that share the type
 * T. The endpoint decides which slot is set, so callers read the matching getter, and the other
 * slots stay null.
 */
package com.dalvotix.freshdelivery.http;

/**
 * 服务器返回的统一结构; 业务数据按接口不同放在 data、result 或 page 中
 */
public class HttpResult<T> {
    private int code;
    private String message;
    private T data;
    private T result;
    private T page;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public T getData() {
        return data;
    }

    public T getResult() {
        return result;
    }

    public T getPage() {
        return page;
    }
}
