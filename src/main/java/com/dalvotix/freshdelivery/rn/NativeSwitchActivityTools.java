/*
 * Turns an action code and an optional JSON parameter string from React Native into native
 * navigation by posting EventBus messages. Each known action fills an RnNeedToActivityObj with a
 * target activity class and optional string or integer extras, then posts it under
 * "tag_rn_to_activity". The Home actions then post a SwitchHomeFragmentObj under
 * "tag_switch_fragment" to pick which Home page to show. Product detail data is not put in the
 * event but written to the "appinfo" preferences, where ProductDetailNativeModule.getConstants
 * reads it back.
 */
package com.dalvotix.freshdelivery.rn;

import android.text.TextUtils;

import com.blankj.utilcode.util.SPUtils;
import com.google.gson.Gson;
import com.dalvotix.freshdelivery.dao.normal.eventbusobj.RnNeedToActivityObj;
import com.dalvotix.freshdelivery.dao.normal.eventbusobj.SwitchHomeFragmentObj;
import com.dalvotix.freshdelivery.ui.activity.DevelopmentActivity;
import com.dalvotix.freshdelivery.ui.activity.HomeActivity;
import com.dalvotix.freshdelivery.ui.activity.integral.MyIntegralActivity;
import com.dalvotix.freshdelivery.ui.activity.orderlist.OrderListActivity;
import com.dalvotix.freshdelivery.ui.activity.product.ProductDetailActivity;
import com.dalvotix.freshdelivery.ui.activity.shoppingcart.PromotionSaleActivity;
import com.dalvotix.freshdelivery.ui.activity.usercenter.MyCouponActivity;
import com.dalvotix.freshdelivery.util.peng.PengUtils;

import java.util.HashMap;
import java.util.Map;

import org.simple.eventbus.EventBus;

/**
 * @描述： 与RN交互的activity工具类
 */
public class NativeSwitchActivityTools {
    /**
     * An empty action returns before anything is parsed, and an action code not listed in the
     * switch posts nothing.
     */
    public static void getNativeActivity(String action, String params) {
        if (TextUtils.isEmpty(action)) {
            return;
        }

        Map<String, Object> parmaMap;
        if (TextUtils.isEmpty(params)) {
            parmaMap = new HashMap<>();
        } else {
            // Gson turns nested JSON objects into nested maps, which is why the cases cast
            // parmaMap.get("params") to a Map; for example {"params":{"productCode":"P1"}} gives
            // "P1" for productCode.
            parmaMap = new Gson().fromJson(params, Map.class);
        }
        RnNeedToActivityObj obj = new RnNeedToActivityObj();
        // In the Home cases the activity event is posted before the fragment switch event, so the
        // page choice is sent after the request to open HomeActivity.
        switch (action) {
            case "A001"://跳转首页的分类
                obj.setGotoActivity(HomeActivity.class);
                EventBus.getDefault().post(obj, "tag_rn_to_activity");

                EventBus.getDefault().post(new SwitchHomeFragmentObj(HomeActivity.Pager.PAGE_CATEGORY), "tag_switch_fragment");
                break;
            case "A002"://跳转首页
                obj.setGotoActivity(HomeActivity.class);
                EventBus.getDefault().post(obj, "tag_rn_to_activity");

                EventBus.getDefault().post(new SwitchHomeFragmentObj(HomeActivity.Pager.PAGE_INDEX), "tag_switch_fragment");
                break;
            case "A003"://跳转商详
                // Both values must be written before the event is posted, because the product
                // detail screen gets them through ProductDetailNativeModule constants that read
                // "storeCode" and "tempProductCode" from this same preferences file.
                SPUtils.getInstance("appinfo").put("storeCode", PengUtils.getShopCode());
                SPUtils.getInstance("appinfo").put("tempProductCode", ((Map<String, String>) parmaMap.get("params")).get("productCode"));
                obj.setGotoActivity(ProductDetailActivity.class);
                EventBus.getDefault().post(obj, "tag_rn_to_activity");
                break;
            case "B001"://我的购物车
                obj.setGotoActivity(HomeActivity.class);
                EventBus.getDefault().post(obj, "tag_rn_to_activity");

                EventBus.getDefault().post(new SwitchHomeFragmentObj(HomeActivity.Pager.PAGE_SHOPPING_CART), "tag_switch_fragment");
                break;
            case "B002"://分类商详促销

                Map<String, String> proMap = new HashMap<>();
                // The incoming key "promotionCode" is stored under the lower-case key
                // "promotioncode", together with the current shop code.
                proMap.put("promotioncode", ((Map<String, String>) parmaMap.get("params")).get("promotionCode"));
                proMap.put("shopCode", PengUtils.getShopCode());
                obj.setGotoActivity(PromotionSaleActivity.class);
                obj.setStringValues(proMap);
                EventBus.getDefault().post(obj, "tag_rn_to_activity");
                break;
            case "C001"://个人中心

                obj.setGotoActivity(HomeActivity.class);
                EventBus.getDefault().post(obj, "tag_rn_to_activity");
                EventBus.getDefault().post(new SwitchHomeFragmentObj(HomeActivity.Pager.PAGE_MINE), "tag_switch_fragment");
                break;
            case "C002"://订单列表

                Map<String, Integer> myOrderMap = new HashMap<>();
                // Position 0 is passed as an integer extra to the order list.
                myOrderMap.put("order_position", 0);
                obj.setGotoActivity(OrderListActivity.class);
                obj.setIntegerValues(myOrderMap);
                EventBus.getDefault().post(obj, "tag_rn_to_activity");
                break;
            case "C003"://我的优惠券
                obj.setGotoActivity(MyCouponActivity.class);
                EventBus.getDefault().post(obj, "tag_rn_to_activity");
                break;
            case "C004"://积分商城
                obj.setGotoActivity(MyIntegralActivity.class);
                EventBus.getDefault().post(obj, "tag_rn_to_activity");
                break;
            case "C005"://会员卡
                Map<String, String> dMap = new HashMap<>();
                // DevelopmentActivity gets only a title string, with no data from params.
                dMap.put("title", "会员卡");
                obj.setGotoActivity(DevelopmentActivity.class);
                obj.setStringValues(dMap);
                EventBus.getDefault().post(obj, "tag_rn_to_activity");
                break;
        }
    }
}
