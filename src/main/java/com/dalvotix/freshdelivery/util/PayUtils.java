/*
 * Runs a WeChat payment in two steps through static state. wechatPay records the activity, entry
 * position, order number and fee, then asks the server for prepay data. On a successful, non-empty
 * response, weixinPay turns the stored WechatBean into a PayReq and hands it to the shared WeChat
 * API. paySucceed later opens PaySuccessActivity for the stored order when the caller's position
 * matches. One payment is held at a time: a new wechatPay call overwrites the fields of the
 * previous one.
 */
package com.dalvotix.freshdelivery.util;

import android.app.Activity;
import android.content.Intent;

import com.company.basesdk.ui.IRootView;
import com.company.basesdk.utils.ToastUtil;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.dalvotix.freshdelivery.api.service.OrderComfirmService;
import com.dalvotix.freshdelivery.app.MyApplication;
import com.dalvotix.freshdelivery.dao.response.ordercomfirm.WechatBean;
import com.dalvotix.freshdelivery.http.HttpResult;
import com.dalvotix.freshdelivery.http.ResponseSubscriber;
import com.dalvotix.freshdelivery.http.RetrofitManager;
import com.dalvotix.freshdelivery.ui.activity.ordercomfirm.PaySuccessActivity;

public class PayUtils {

    /**
     * The activity kept here is the one paySucceed starts the success screen from.
     */
    public static Activity mContext;
    /**
     * Tag of the screen that began the payment; paySucceed compares against it.
     */
    public static int mEntryPosition;

    public static String mOrderNo;
    public static int mTotalFee;

    public static WechatBean wechatBean;

    /**
     * 微信支付
     * @param context
     * @param orderNO
     * @param totalFee
     * @param position
     */
    public static void wechatPay(Activity context, String orderNO, int totalFee, int position) {
        // Without the WeChat client, nothing is stored and no request is sent.
        if (!MyApplication.mWxApi.isWXAppInstalled()){
            ToastUtil.showShort(context, "您还没有安装微信客户端！");
            return;
        }
        mEntryPosition = position;
        mContext = context;
        mOrderNo = orderNO;
        mTotalFee = totalFee;

        // The context must also implement IRootView, or this cast throws ClassCastException.
        RetrofitManager.doHttpRequest((IRootView) context, true,
                RetrofitManager.getRetrofitService(OrderComfirmService.class).orderWechatPay(orderNO),
                new ResponseSubscriber<HttpResult<WechatBean>>() {
                    @Override
                    public void onSuccessResponse(HttpResult<WechatBean> result) {
                        wechatBean = result.getData();
                        // A response without data leaves wechatBean null and sends no payment
                        // request.
                        if (wechatBean == null) {
                            return;
                        }
                        weixinPay();
                    }

                    @Override
                    public void onCompleteRequest() {

                    }

                    @Override
                    public boolean onErrorResponse(int errorCode, String errorMsg) {
                        return false;
                    }
                });

    }

    /**
     * Precondition: wechatBean must already hold a response, as set just before this call in
     * onSuccessResponse.
     */
    public static void weixinPay() {
        PayReq request = new PayReq();
        request.appId = wechatBean.getAppid();
        request.partnerId = wechatBean.getPartnerid();
        request.prepayId = wechatBean.getPrepayid();
        request.nonceStr = wechatBean.getNoncestr();
        request.timeStamp = String.valueOf(wechatBean.getTimestamp());
        request.packageValue = wechatBean.getPackage_alias();
        request.sign = wechatBean.getSign();
        MyApplication.mWxApi.sendReq(request);
    }

    /**
     * 成功
     * @param position
     */
    public static void paySucceed(int position) {
        // A result reported for a different entry position is ignored, so just the screen that
        // started this payment moves to the success page.
        if (mEntryPosition == position) {
            Intent i = new Intent(mContext, PaySuccessActivity.class);
            i.putExtra("orderNo_key", mOrderNo);
            i.putExtra("key_pay_totalfee", mTotalFee);
            mContext.startActivity(i);
        }
    }

    /**
     * 取消支付
     * @param position
     */
    public static void payCancel(int position) {
        int entryPosition = mEntryPosition;
    }

}
