/*
 * Thin wrapper over android.util.Log debug output, with a fixed default tag.
 */
package com.company.basesdk.utils;

import android.util.Log;

public class LogUtils {
    private static final String DEFAULT_TAG = "BaseSdk";

    public static void debugInfo(String msg) {
        debugInfo(DEFAULT_TAG, msg);
    }

    public static void debugInfo(String tag, String msg) {
        // String.valueOf turns a null msg into the text null before it reaches Log.d.
        Log.d(tag, String.valueOf(msg));
    }
}
