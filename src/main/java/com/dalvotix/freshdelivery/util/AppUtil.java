/*
 * Small app-wide helpers: a debounce check shared through one static timestamp, saving and
 * checking login state in the "appinfo" SharedPreferences file, opening a placeholder activity
 * with a title extra, and reading an asset file into a string. saveLoginInfo writes the keys that
 * isAppLogin later reads.
 */
package com.dalvotix.freshdelivery.util;

import android.content.Context;
import android.content.Intent;
import android.content.res.AssetManager;
import android.text.TextUtils;

import com.blankj.utilcode.util.SPUtils;
import com.google.gson.Gson;
import com.dalvotix.freshdelivery.dao.response.login.LoginResultBean;
import com.dalvotix.freshdelivery.ui.activity.DevelopmentActivity;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

/**
 * title: App工具类
 */
public class AppUtil {

    /**
     * Time of the previous isFastClick call in epoch milliseconds, shared by every caller; it
     * starts at 0.
     */
    private static long lastClickTime;
    private final static int MIN_CLICK_DELAY_TIME = 500;

    /**
     * 判断是否快速点击
     */
    public static boolean isFastClick() {
        boolean flag = false;
        long curClickTime = System.currentTimeMillis();
        // Example: calls at 1000, 1300 and 1900 ms return false, true, false, since 300 is within
        // the 500 ms window and 600 is not; the timestamp moves on every call, including fast
        // ones.
        if ((curClickTime - lastClickTime) <= MIN_CLICK_DELAY_TIME) {
            flag = true;
        }
        lastClickTime = curClickTime;
        return flag;
    }

    /**
     * 保存App登录信息
     */
    public static void saveLoginInfo(LoginResultBean loginInfo) {
        // 存储登录信息
        String token = loginInfo.getToken();
        // An empty token is skipped so a previously stored token stays, while expiry and openId
        // are always overwritten; the true argument commits synchronously, and the loginInfo JSON
        // is written without it.
        if (!TextUtils.isEmpty(token)) {
            SPUtils.getInstance("appinfo").put("loginToken", token, true);
        }

        SPUtils.getInstance("appinfo").put("key_expire_at", loginInfo.getExpireAt(), true);

        SPUtils.getInstance("appinfo").put("openId", loginInfo.getOpenId(), true);

        Gson gson = new Gson();
        String loginJson = gson.toJson(loginInfo);
        SPUtils.getInstance("appinfo").put("loginInfo", loginJson);

    }

    /**
     * 判断App是否已经登录
     */
    public static boolean isAppLogin() {
        String loginToken = SPUtils.getInstance("appinfo").getString("loginToken", "");

        boolean hasLogin = !TextUtils.isEmpty(loginToken);

        long loginExpire = SPUtils.getInstance("appinfo").getLong("key_expire_at", 0);
        // True while the stored expiry, compared as epoch milliseconds, still lies ahead; a
        // missing expiry reads as 0 and so gives false.
        boolean isExpire = System.currentTimeMillis() < loginExpire;

        return hasLogin & isExpire;
    }

    /**
     * 启动待开发的Activity
     */
    public static void startDevelopmentActivity(Context context, String title) {
        Intent intent = new Intent(context, DevelopmentActivity.class);
        intent.putExtra("title", title);
        context.startActivity(intent);
    }

    /**
     * 读取本地json文件
     */
    public static String getJsonFromAssets(String fileName, Context context){
        StringBuilder sb = new StringBuilder();
        AssetManager assetManager = context.getAssets();
        try (BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(assetManager.open(fileName)))) {
            String next = "";
            // readLine drops line breaks, so lines are joined with nothing between them; on
            // IOException the text read so far, possibly empty, is returned.
            while ((next = bufferedReader.readLine()) != null) {
                sb.append(next);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return sb.toString();
    }
}
