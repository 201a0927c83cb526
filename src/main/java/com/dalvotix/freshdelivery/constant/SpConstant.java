/*
 * Key names for SharedPreferences data, plus FILE_NAME for the preferences file. Keys are plain
 * strings, so reading and writing code must use the same constant; every value here is distinct.
 */
package com.dalvotix.freshdelivery.constant;

/**
 * SharePreferences的key
 *
 */

public class SpConstant {
    public static final String KEY_EXPIRE_AT = "key_expire_at";//登录授权过期时间
    public static final String KEY_DEVICE_TOKEN = "key_device_token";//设备信息码

    /**
     * Values mix snake case with a key_ prefix and bare camel case, so a key cannot be inferred
     * from its field name.
     */
    public static final String KEY_RN_MODULE_ROUNTE_NAME= "key_rn_module_rounte_name";//传递参数给RN
    public static final String KEY_RN_MODULE_NAME= "key_rn_module_name";//传递参数给RN
    public static final String KEY_RN_ACTIVITYCODE= "key_rn_activitycode";//传递参数给RN活动码
    public static final String KEY_USER_ID = "userId";


    public static final String KEY_CITY = "city";//城市code
    public static final String KEY_LATITUDE = "latitude";//纬度
    public static final String KEY_LONGITUDE = "longitude";//经度
    public static final String KEY_OPEN_ID = "openId";//微信openId
    public static final String KEY_LOGIN_INFO = "loginInfo";//用户信息
    /**
     * GlobalHttpHandlerImpl reads this key from the "appinfo" file to set the login-Token header
     * on every request.
     */
    public static final String KEY_LOGIN_TOKEN = "loginToken";//登录token
    public static final String KEY_STORE_INFO = "storeInfo";//商店信息
    public static final String KEY_STORE_LOGO = "storelogo";//商店logo
    public static final String KEY_PASS_WORD = "passWord";

    public static final String KEY_USER_NAME = "userName";


    public static final String KEY_ADDRESS_NAME = "addressName";//显示名字
    /**
     * KEY_ADDRESS ("address") and KEY_ADDRESS_NAME ("addressName") are separate keys, because
     * preferences match whole keys only.
     */
    public static final String KEY_ADDRESS = "address";//地址code
    public static final String KEY_STORE_CODE = "storeCode";//商店code


    public static final String KEY_LOCATION_CITY = "locationCity";//定位城市名字
    public static final String KEY_HISTORY_CITY = "historyCity";//历史选择城市
    /**
     * This is the name of the preferences file, not a key; it matches the file
     * GlobalHttpHandlerImpl opens.
     */
    public static final String FILE_NAME = "appinfo";
    public static final String KEY_GOODS_SEARCH_HISTORY = "goodsSearchHistory";//商品搜索词
    public static final String KEY_ADDRESS_SEARCH_HISTORY = "addressSearchHistory";//地址搜索词


    public static final String KEY_RN_TYPE = "key_rn_type";
    public static final String KEY_MEMBER_ID = "key_member_id";
    public static final String KEY_MEMBER_NO = "key_member_no";
    public static final String KEY_USER_TELE_NUM = "key_user_tele_num";//电话号码
    /**
     * KEY_USER_MENBER_ID and KEY_MEMBER_ID have different values and address different entries.
     */
    public static final String KEY_USER_MENBER_ID = "key_user_menber_id";//用户信息menberId
    public static final String KEY_RECEIVE_ADDRESS_ID = "key_receive_address_id";//地址id
    public static final String KEY_RN_JS_BUNDLE_VERSION = "key_rn_js_bundle_version";
    public static final String TMP_KEY_PRODUCT_CODE = "tempProductCode";
    public static final String KEY_STORE_TYPE_CODE = "key_store_type_code";
}
