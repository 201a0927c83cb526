/*
 * Unchecked exception that carries an int error code along with the message. The code is fixed
 * when the exception is built and is read back with getCode.
 */
package com.dalvotix.freshdelivery.http;

/**
 * 带业务错误码的异常
 */
public class ApiException extends RuntimeException {
    private final int code;

    public ApiException(int code, String message) {
        super(message);
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
