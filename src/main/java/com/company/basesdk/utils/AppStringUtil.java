/*
 * Fallback helper for strings: a null or zero-length str yields target.
 */
package com.company.basesdk.utils;

import android.text.TextUtils;

public class AppStringUtil {

    /**
     * str 不为空时返回 str, 否则返回 target
     */
    public static String getNoEmptyTargetStr(String str, String target) {
        return TextUtils.isEmpty(str) ? target : str;
    }
}
