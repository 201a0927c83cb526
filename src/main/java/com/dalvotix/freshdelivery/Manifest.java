/*
 * Holds three custom permission names as public string constants, so code can refer to them by
 * field instead of retyping the literal names.
 */
package com.dalvotix.freshdelivery;

public final class Manifest {

    public static final class permission {
        public static final String MIPUSH_RECEIVE = "com.dalvotix.freshdelivery.permission.MIPUSH_RECEIVE";
        public static final String PROCESS_PUSH_MSG = "com.dalvotix.freshdelivery.permission.PROCESS_PUSH_MSG";
        public static final String freshdelivery = "getui.permission.GetuiService.com.dalvotix.freshdelivery";
    }
}
