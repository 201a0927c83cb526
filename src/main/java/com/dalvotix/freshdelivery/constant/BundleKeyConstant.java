package com.dalvotix.freshdelivery.constant;

public interface BundleKeyConstant {

    /**
     * 登录类型
     */
    String KEY_LOGIN_TYPE = "loginType";

    /**
     * 微信HTML5 TOKEN INFO
     */
    String KEY_WX_TOKEN_INFO = "tokenInfoRef";


    /**
     * 微信扫码返回时 得到的 auth code
     */
    String EXTRA_WX_AUTH_CODE = "wxAuthCode";

    //RN页面 传递的参数 根据type跳转页面
    String RN_TYPE = "type";


    int TYPE_REFRESH = 3303;

    //当前选中的一级类目code
    String CURRENTFIRSTCATEGORYCODE = "currentFirstCategorycode";
    //当前选中二级类目code
    String CURRENTSECONDCATEGORYCODE = "currentSecondCategorycode";
    //当前选中三级类目code
    String CURRENTTHIRDCATEGORYCODE = "currentThirdCategorycode";
    //所有一级类目
    String ALLFIRSTCATEGORY = "allFirstCategory";
    //类型
    String TYPE_SECOND_CATEGORY = "type_second_category";
    //当前一级类目index
    String CURRENTFIRSTCATEGORYINDEX = "currentFirstCategoryIndex";
    //展示图片地址集合
    String SHOWIMAGESKEY = "images";
    //展示图片位置
    String SHOWIMAGESPOSITIONKEY = "images_position";
    //商品code
    String PRODUCTCODE = "productCode";
    //分享链接商品code
    String PROMOTIONCODE = "promotioncode";
    //商店code
    String SHOPCODE = "shopCode";
}
