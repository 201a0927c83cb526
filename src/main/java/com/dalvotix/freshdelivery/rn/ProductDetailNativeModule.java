/*
 * Serves as the React Native module "GoodsDetailsNativeManager" for the product detail screen. Its
 * constants carry the store and product codes that NativeSwitchActivityTools saved in "appinfo"
 * preferences, and its methods pass screen requests on as EventBus posts under fixed tags.
 */
package com.dalvotix.freshdelivery.rn;

import com.blankj.utilcode.util.SPUtils;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.google.gson.Gson;
import com.dalvotix.freshdelivery.dao.normal.ProductDetailsSimilarGoods;
import com.dalvotix.freshdelivery.dao.normal.RNProductInfo;

import java.util.HashMap;
import java.util.Map;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

import org.simple.eventbus.EventBus;

public class ProductDetailNativeModule extends ReactContextBaseJavaModule {
    private static final String KEY_PRODUCT_INFO = "productInfo";

    public ProductDetailNativeModule(@Nonnull ReactApplicationContext reactContext) {
        super(reactContext);
    }

    /**
     * The codes are read from preferences when this runs and packed as one JSON string under
     * "productInfo", so the JavaScript side receives text it must parse, not an object.
     */
    @Nullable
    @Override
    public Map<String, Object> getConstants() {
        HashMap<String, Object> constants = new HashMap<>();
        RNProductInfo rnProductInfo = new RNProductInfo();
        rnProductInfo.setStoreCode(SPUtils.getInstance("appinfo").getString("storeCode"));
        rnProductInfo.setProductCode(SPUtils.getInstance("appinfo").getString("tempProductCode"));
        constants.put(KEY_PRODUCT_INFO, new Gson().toJson(rnProductInfo));
        return constants;
    }


    /**
     * The payload is a bare Object; the tag alone tells subscribers which action was asked for.
     */
    @ReactMethod
    public void pushToEvaluationList(){
        EventBus.getDefault().post(new Object(),"tag_evaluate_list");
    }

    @ReactMethod
    public void hideBottomViews(){
        EventBus.getDefault().post(new Object(),"tag_hide_bottom_views");
    }

    @ReactMethod
    public void showBottomViews(){
        EventBus.getDefault().post(new Object(),"tag_show_bottom_views");
    }

    /**
     * product must be JSON for ProductDetailsSimilarGoods; only the exact string "1" for is marks
     * an add, and any other value sets it to false.
     */
    @ReactMethod
    public void addToCart(final String product, final String is){
        ProductDetailsSimilarGoods goods = new Gson().fromJson(product, ProductDetailsSimilarGoods.class);
        goods.setAdd(is.equals("1"));
        EventBus.getDefault().post(goods,"tag_add_one_product_to_shoppingcart");
    }

    /**
     * Returning true lets this module replace an already registered module with the same name.
     */
    @Override
    public boolean canOverrideExistingModule() {
        return true;
    }

    @Nonnull
    @Override
    public String getName() {
        return "GoodsDetailsNativeManager";
    }
}
