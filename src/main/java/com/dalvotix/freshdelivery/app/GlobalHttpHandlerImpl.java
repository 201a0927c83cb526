/*
 * Rewrites every outgoing request before it is sent. onHttpRequestBefore sets the login token and
 * fixed JSON, keep-alive and user-agent headers, then calls transformUrl to pick the server from
 * the urlName header and swap in that server's scheme, host and port from DomainManager. Responses
 * are passed back unchanged.
 */
package com.dalvotix.freshdelivery.app;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.blankj.utilcode.util.SPUtils;
import com.company.basesdk.http.IGlobalHttpHandler;
import com.dalvotix.freshdelivery.api.DomainManager;

import java.util.List;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 全局处理 http 请求和响应 {@link IGlobalHttpHandler}
 */
public class GlobalHttpHandlerImpl implements IGlobalHttpHandler {
    private Context context;
    /**
     * These are the values a request may put in its urlName header. Product, product-manager and
     * activity-product-list map to the product center; user-center, shopping-cart and share-center
     * map to their own domains; NAME_DElIVERY_CENTER has no branch.
     */
    public static final String NAME_USER_CENTER = "userCenter";
    public static final String NAME_PRODUCT = "product";
    public static final String NAME_ACTIVITY_PRODUCTLIST = "nameActivityProductlist";
    public static final String NAME_PRODUCT_MANAGER = "productManager";
    public static final String NAME_SHARE_CENTER = "shareCenter";
    public static final String NAME_SHOPPINGCART = "shoppingcartAddressOrder";
    public static final String NAME_DElIVERY_CENTER = "deliveryCenter";
    private static final String KEY_URL_NAME = "urlName";

    public GlobalHttpHandlerImpl(Context context) {
        this.context = context;
    }

    /**
     * 拿到每一次 Http 请求的结果,目前原样返回
     *
     * @param httpResult 服务器返回的结果
     * @param chain      {@link Interceptor.Chain}
     * @param response   {@link Response}
     * @return 响应
     */
    @Override
    @NonNull
    public Response onHttpResultResponse(@Nullable String httpResult, @NonNull Interceptor.Chain chain, @NonNull Response response) {
        return response;

    }

    /**
     * 请求服务器之前统一添加 header,并按 urlName 请求头替换域名
     *
     * @param chain   {@link Interceptor.Chain}
     * @param request {@link Request}
     * @return 重新构建的 {@code request}
     */
    @Override
    @NonNull
    public Request onHttpRequestBefore(@NonNull Interceptor.Chain chain, @NonNull Request request) {
        HttpUrl newUrl = transformUrl(request);
        Request.Builder builder = request.newBuilder();
        // header() replaces any value of the same name already on the request. The token is read
        // from the "appinfo" preferences under "loginToken", the same file and key as
        // SpConstant.FILE_NAME and KEY_LOGIN_TOKEN.
        builder.header("login-Token", SPUtils.getInstance("appinfo").getString("loginToken"))
                .header("Content-Type","application/json")//所有数据都是JSON
                .header("Connection", "keep-alive")
                .header("USER-AGENT","android");
        // A null result means the request had no urlName header, so the original URL is kept.
        if (newUrl != null){
            return builder.url(newUrl).build();
        } else {
            return builder.build();
        }
    }


    /**
     * 根据 urlName 请求头替换请求的 scheme、host 和 port,没有该请求头时返回 null
     */
    private HttpUrl transformUrl(Request request){
        HttpUrl newUrl = null;
        // 1.当前使用的url
        List<String> urlNames = request.headers(KEY_URL_NAME);
        // If the header appears more than once, only its first value is used.
        if (urlNames.size() > 0){
            String urlName = urlNames.get(0);
            // 2.替换对应的Host域名
            HttpUrl oldHttpUrl = request.url();
            HttpUrl newHttpUrl = null;
            if (NAME_PRODUCT_MANAGER.equals(urlName) || NAME_PRODUCT.equals(urlName)
                    || NAME_ACTIVITY_PRODUCTLIST.equals(urlName)){
                // HttpUrl.parse returns null for a string it cannot parse as an http or https URL;
                // that case falls into the keep-old-URL branch below.
                newHttpUrl = HttpUrl.parse(DomainManager.getProductCenterUrl());
            }else if (NAME_USER_CENTER.equals(urlName)){
                newHttpUrl = HttpUrl.parse(DomainManager.getUserCenterUrl());
            }else if(NAME_SHOPPINGCART.equals(urlName)){
                newHttpUrl = HttpUrl.parse(DomainManager.getOrderCenterUrl());
            }else if(NAME_SHARE_CENTER.equals(urlName)){
                newHttpUrl = HttpUrl.parse(DomainManager.getShareCenterUrl()) ;
            }

            if (newHttpUrl == null) {
                newUrl = oldHttpUrl;
            }else{
                // Only scheme, host and port come from the domain URL, and the original path and
                // query are kept, so a path prefix in the domain URL is dropped. For example, a
                // request for /api/list with a domain URL on port 8080 keeps /api/list and goes to
                // that host on port 8080.
                newUrl = oldHttpUrl.newBuilder()
                        .scheme(newHttpUrl.scheme())
                        .host(newHttpUrl.host())
                        .port(newHttpUrl.port())
                        .build();
            }
        }
        return newUrl;
    }
}
