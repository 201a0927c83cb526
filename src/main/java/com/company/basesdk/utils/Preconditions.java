/*
 * Null-check helper that returns its argument, so it can be used inline.
 */
package com.company.basesdk.utils;

/**
 * 参数检查; 消息模板中的 %s 依次由参数替换
 */
public final class Preconditions {

    private Preconditions() {
    }

    public static <T> T checkNotNull(T reference, String errorMessageTemplate, Object... errorMessageArgs) {
        if (reference == null) {
            // The message is formatted only when the check fails, so a present reference costs no
            // formatting.
            throw new NullPointerException(String.format(errorMessageTemplate, errorMessageArgs));
        }
        return reference;
    }
}
