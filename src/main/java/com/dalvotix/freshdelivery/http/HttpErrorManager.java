/*
 * Collects the app's error codes and the Chinese messages shown to users, and maps HTTP status
 * codes to one of those messages. ResponseSubscriber uses codes 101 to 104 for failures it detects
 * itself and compares business codes against ERR_TOKEN_EXPIRE.
 */
package com.dalvotix.freshdelivery.http;

public class HttpErrorManager {
    /*
     * 网络错误
     * */
    public static final int ERR_CODE_PARSE = 101;
    public static final String ERR_MSG_PARSE = "解析错误";

    public static final int ERR_CODE_UNKNOWN_HOST = 102;
    public static final String ERR_MSG_UNKNOWN_HOST = "域名解析错误";

    public static final int ERR_CODE_TIMEOUT = 103;
    public static final String ERR_MSG_REQUEST_TIMEOUT = "网络连接超时";

    public static final int ERR_UNKNOWN = 104;
    public static final String ERR_MSG_UNKNOWN = "未知错误";

    public static final String ERR_MSG_PERMISSION = "权限错误";
    public static final String ERR_MSG_SERVER_ERROR = "服务器出错";
    public static final String ERR_MSG_REQUEST_BAD = "请求出错";
    public static final String ERR_MSG_NOT_FOUND = "网络错误";

    /*
     * token过期
     * */
    public static final int ERR_TOKEN_EXPIRE = 400109;

    /**
     * Several statuses share one message: 401 and 403 give ERR_MSG_PERMISSION, and 500, 502 and
     * 503 give ERR_MSG_SERVER_ERROR. Any code not listed, e.g. 418 or 200, falls to default and
     * yields ERR_MSG_NOT_FOUND, the same text as 404.
     */
    public static String getErrorMsg(int code) {
        switch (code) {
            case 401:
            case 403:
                return ERR_MSG_PERMISSION;
            case 400:
                return ERR_MSG_REQUEST_BAD;
            case 404:
                return ERR_MSG_NOT_FOUND;
            case 500:
            case 502:
            case 503:
                return ERR_MSG_SERVER_ERROR;
            case 504:
            case 408://请求超时
                return ERR_MSG_REQUEST_TIMEOUT;
            default:
                return ERR_MSG_NOT_FOUND;
        }
    }
}
