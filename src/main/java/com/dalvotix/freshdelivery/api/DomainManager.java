/*
 * Resolves the base URL for each backend center. Every getter first checks the system property
 * named by BACKEND_PROPERTY, and when it is set, returns that one value for all centers alike.
 * Otherwise it picks the URL that matches the environment field. Since environment is private and
 * nothing in this class reassigns it, the shown code always takes the production branch unless the
 * property is set. The property is read on every call, so setting it later takes effect on the
 * next lookup.
 */
package com.dalvotix.freshdelivery.api;

public class DomainManager {
    /**
     * These constants are private and no getter refers to them. The getters compare against the
     * literals 0 to 3 directly, so renumbering these constants changes no result.
     */
    private static final int ENV_DEV = 1;
    private static final int ENV_PRE_PRO = 3;
    private static final int ENV_PRO = 2;
    private static final int ENV_TEST = 0;
    private static String URL_DELIVERY_CENTER_DEV = "http://delivery-center.dev.example";
    private static String URL_DELIVERY_CENTER_PRO = "http://delivery-center.dev.example";
    private static String URL_ORDER_CENTER_DEV = "http://order-center.dev.example";
    private static String URL_ORDER_CENTER_PRE_PRO = "http://order-center.preprod.example";
    private static String URL_ORDER_CENTER_PRO = "http://order-center.prod.example";
    private static String URL_ORDER_CENTER_TEST = "http://order-center.test.example";
    private static String URL_PRODUCT_CENTER_DEV = "http://product-center.dev.example";
    private static String URL_PRODUCT_CENTER_PRE_PRO = "http://product-center.preprod.example";
    private static String URL_PRODUCT_CENTER_PRO = "http://product-center.prod.example";
    private static String URL_PRODUCT_CENTER_TEST = "http://product-center.test.example";
    private static String URL_SHARE_CENTER_DEV = "http://share-center.dev.example";
    private static String URL_SHARE_CENTER_PRO = "http://share-center.prod.example";
    private static String URL_SHARE_CENTER_TEST = "http://share-center.test.example";
    private static String URL_USER_CENTER_DEV = "http://user-center.dev.example";
    private static String URL_USER_CENTER_PRE_PRO = "http://user-center.preprod.example";
    private static String URL_USER_CENTER_PRO = "https://user-center.prod.example";
    private static String URL_USER_CENTER_TEST = "http://user-center.test.example";
    // Active backend: 0 test, 1 dev, 2 production, 3 pre-production
    private static int environment = 2;
    /** System property that points every center at one backend (the stand-in); unset, the URLs above stay. */
    public static final String BACKEND_PROPERTY = "freshdelivery.backend";

    /**
     * Returns the raw environment number, not a URL; with the field as it stands, callers get 2.
     */
    public static int getEnvironment() {
        return environment;
    }

    public static String getProductCenterUrl() {
        // Any non-null value wins, even an empty string. The property is read twice, so the check
        // and the returned value come from separate lookups.
        if (System.getProperty(BACKEND_PROPERTY) != null) return System.getProperty(BACKEND_PROPERTY);
        int env = environment;
        if (env == 0) {
            return URL_PRODUCT_CENTER_TEST;
        }
        if (env == 1) {
            return URL_PRODUCT_CENTER_DEV;
        }
        if (env == 2) {
            return URL_PRODUCT_CENTER_PRO;
        }
        // Unknown values fall through to production. For example, environment 7 fails the checks
        // for 0, 1 and 2, then passes this test and returns the production URL; only 3 reaches the
        // pre-production line.
        if (env != 3) {
            return URL_PRODUCT_CENTER_PRO;
        }
        return URL_PRODUCT_CENTER_PRE_PRO;
    }

    public static String getUserCenterUrl() {
        if (System.getProperty(BACKEND_PROPERTY) != null) return System.getProperty(BACKEND_PROPERTY);
        int env = environment;
        if (env == 0) {
            return URL_USER_CENTER_TEST;
        }
        if (env == 1) {
            return URL_USER_CENTER_DEV;
        }
        if (env == 2) {
            return URL_USER_CENTER_PRO;
        }
        if (env != 3) {
            return URL_USER_CENTER_PRO;
        }
        return URL_USER_CENTER_PRE_PRO;
    }

    public static String getOrderCenterUrl() {
        if (System.getProperty(BACKEND_PROPERTY) != null) return System.getProperty(BACKEND_PROPERTY);
        int env = environment;
        if (env == 0) {
            return URL_ORDER_CENTER_TEST;
        }
        if (env == 1) {
            return URL_ORDER_CENTER_DEV;
        }
        if (env == 2) {
            return URL_ORDER_CENTER_PRO;
        }
        if (env != 3) {
            return URL_ORDER_CENTER_PRO;
        }
        return URL_ORDER_CENTER_PRE_PRO;
    }

    /**
     * There is no pre-production share URL: 0 maps to test, 1 to dev, and 2, 3 or any other value
     * to the production share URL.
     */
    public static String getShareCenterUrl() {
        if (System.getProperty(BACKEND_PROPERTY) != null) return System.getProperty(BACKEND_PROPERTY);
        int env = environment;
        if (env == 0) {
            return URL_SHARE_CENTER_TEST;
        }
        if (env != 1) {
            return (env == 2 || env == 3) ? URL_SHARE_CENTER_PRO : URL_SHARE_CENTER_PRO;
        }
        return URL_SHARE_CENTER_DEV;
    }
}
