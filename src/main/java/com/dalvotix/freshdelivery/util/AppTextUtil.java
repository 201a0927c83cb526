/*
 * Static string helpers: null becomes empty, an empty first argument falls back to the second, and
 * one range test.
 */
package com.dalvotix.freshdelivery.util;

import android.text.TextUtils;

/**
 * 文本工具
 */
public class AppTextUtil {

    /**
     * null 时返回 ""
     */
    public static String emptyIfNull(String text) {
        return text == null ? "" : text;
    }

    /**
     * 返回第一个非空的文本
     */
    public static String firstNotEmpty(String text, String other) {
        return TextUtils.isEmpty(text) ? other : text;
    }

    /**
     * 是否全是中文字符
     */
    public static boolean checkNameChinese(String name) {
        // Null and empty both give false, since the plus needs at least one character.
        return name != null && name.matches("[\\u4e00-\\u9fa5]+");
    }
}
