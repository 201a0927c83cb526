/*
 * Second step of both login flows: shows the masked phone number, runs a 60-second resend
 * countdown and, once CodeInputView reports a six-character code, logs in with it. Its inputs come
 * from LoginActivity's intent extras. Mode 0 logs in by phone; any other mode adds the WeChat code
 * and token reference and uses the WeChat endpoint. A non-null result is saved before HomeActivity
 * opens and both login screens close, while an error clears the input. Resend asks for a fresh
 * code and restarts the countdown, which onDestroy cancels.
 */
package com.dalvotix.freshdelivery.ui.activity.login;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ActivityUtils;
import com.company.basesdk.utils.ToastUtil;
import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton;
import com.qmuiteam.qmui.alpha.QMUIAlphaTextView;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.dalvotix.freshdelivery.R;
import com.dalvotix.freshdelivery.api.service.UserService;
import com.dalvotix.freshdelivery.dao.request.login.LoginRequest;
import com.dalvotix.freshdelivery.dao.response.login.LoginResultBean;
import com.dalvotix.freshdelivery.http.HttpResult;
import com.dalvotix.freshdelivery.http.ResponseSubscriber;
import com.dalvotix.freshdelivery.http.RetrofitManager;
import com.dalvotix.freshdelivery.ui.BaseAppActivity;
import com.dalvotix.freshdelivery.ui.activity.HomeActivity;
import com.dalvotix.freshdelivery.util.AppDialogUtil;
import com.dalvotix.freshdelivery.util.AppUtil;
import com.dalvotix.freshdelivery.widget.CodeInputView;

import org.simple.eventbus.EventBus;

/**
 * @describe 手机号验证页面
 */
public class PhoneAuthActivity extends BaseAppActivity {

    @BindView(R.id.btnBack)
    QMUIAlphaImageButton btnBack;
    @BindView(R.id.llHeader)
    LinearLayout llHeader;
    @BindView(R.id.tvHint)
    TextView tvHint;
    @BindView(R.id.codeInputView)
    CodeInputView codeInputView;
    @BindView(R.id.tvAuthCodeResend)
    QMUIAlphaTextView tvAuthCodeResend;//重新发送
    @BindView(R.id.tvAuthCodeNo)
    QMUIAlphaTextView tvAuthCodeNo;

    /**
     * Must match the key LoginActivity uses when it forwards the phone.
     */
    public static final String EXTRA_KEY_PHONE = "extra_phone";

    private String phone;
    //登录类型:0普通的手机号登录，1微信登录
    private int loginType;

    private String wxTokenInfo;
    private String wxAuthCode;

    /**
     * Counts 60,000 ms in 1,000 ms steps. The timer is built with the activity but only touches
     * tvAuthCodeResend after start(), which first happens in initData once the views are bound.
     */
    private CountDownTimer myCountDownTimer = new CountDownTimer(1000 * 60 * 1,
            1000) {

        @Override
        public void onTick(long millisUntilFinished) {
            // Shows whole seconds by integer division, so 45,800 ms left shows 45s; each tick also
            // re-disables the button.
            tvAuthCodeResend.setText("重新发送(" + millisUntilFinished / 1000 + "s)");
            tvAuthCodeResend.setBackgroundResource(R.drawable.login_btn_unclick_bg);
            tvAuthCodeResend.setClickable(false);
        }

        @Override
        public void onFinish() {
            tvAuthCodeResend.setBackgroundResource(R.drawable.login_btn_click_bg);
            tvAuthCodeResend.setText("重新发送");
            tvAuthCodeResend.setClickable(true);
        }
    };

    @Override
    public View getContentView(Bundle savedInstanceState) {
        return LayoutInflater.from(this).inflate(R.layout.activity_phone_auth, null);
    }

    @Override
    protected boolean showTopBar() {
        return false;
    }

    @Override
    protected int getPrimaryColor() {
        return 0;
    }

    @Override
    protected boolean translucentFull() {
        return true;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        QMUIStatusBarHelper.setStatusBarLightMode(this);
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // phone must be present: initData calls replaceAll on it, so a missing "extra_phone" extra
        // fails there.
        phone = getIntent().getStringExtra(EXTRA_KEY_PHONE);
        wxAuthCode = getIntent().getStringExtra("wxAuthCode");
        wxTokenInfo = getIntent().getStringExtra("tokenInfoRef");
        // Defaults to 0, phone login; LoginActivity's constants use 0 and 1 for the same modes.
        loginType = getIntent().getIntExtra("loginType", 0);
        btnBack.setChangeAlphaWhenPress(true);
        // Resend stays disabled until the countdown's onFinish enables it.
        tvAuthCodeResend.setClickable(false);
        tvAuthCodeResend.setBackgroundResource(R.drawable.login_btn_unclick_bg);
        tvAuthCodeResend.setChangeAlphaWhenPress(true);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Masks the middle four of eleven digits, so "12345678901" becomes "123****8901". A string
        // with no run of eleven digits is shown unchanged.
        String phoneNew = phone.replaceAll("(\\d{3})\\d{4}(\\d{4})", "$1****$2");
        tvHint.setText("6位验证码已发送至手机 " + phoneNew);

        /*输入完成回调*/
        codeInputView.setListener((code) -> {
            // Shorter or empty codes are ignored, so a login starts only when a six-character code
            // arrives.
            if (!TextUtils.isEmpty(code) && code.length() == 6) {
                toLogin(code);
            }
        });
        myCountDownTimer.start();
    }

    @OnClick({R.id.btnBack, R.id.tvAuthCodeResend, R.id.tvAuthCodeNo})
    public void onClicks(View v) {
        if (AppUtil.isFastClick()) {
            return;
        }
        switch (v.getId()) {
            case R.id.btnBack:
                finish();
                break;
            case R.id.tvAuthCodeNo://接收不到，跳转到联系客服
                // The dial button opens the dialler with the number filled in but does not place
                // the call; the second button passes no callback.
                AppDialogUtil.showAppCommonDialog(PhoneAuthActivity.this
                        , "验证码有效期为10分钟，请您耐心等待。",
                        "联系客服",
                        clickedView -> {
                            Intent intent = new Intent(Intent.ACTION_DIAL,
                                    Uri.parse("tel:" + "4000000000"));
                            startActivity(intent);
                        }, "继续等待", null);
                break;
            case R.id.tvAuthCodeResend:
                getPhoneAuthCode();
                break;
            default:
                break;

        }
    }


    /**
     * 重新获取验证码
     */
    private void getPhoneAuthCode() {
        // Uses the phone stored from the intent. Success restarts the countdown, which resets the
        // full 60 seconds and disables the button again; failure only shows a toast and leaves the
        // button clickable.
        RetrofitManager.doHttpRequest(this, true, "获取验证码中...",
                RetrofitManager.getRetrofitService(UserService.class).getPhoneAuthCode(phone),
                new ResponseSubscriber<HttpResult>() {
                    @Override
                    public void onSuccessResponse(HttpResult data) {
                        ToastUtil.showShort(PhoneAuthActivity.this, "验证码已发送，请查收短信");
                        myCountDownTimer.start();
                    }

                    @Override
                    public boolean onErrorResponse(int code, String msg) {
                        ToastUtil.showShort(PhoneAuthActivity.this, "验证码发送失败,请重新发送");
                        return false;
                    }

                    @Override
                    public void onCompleteRequest() {
                    }
                });
    }

    private void toLogin(String authCode) {
        LoginRequest request = new LoginRequest();
        request.setAppId("YOUR_WECHAT_APP_ID");
        request.setPhoneNum(phone);
        request.setSmsCode(authCode);
        // In WeChat mode the request also carries login type "0", the WeChat authorisation code
        // and the token reference that LoginActivity received.
        if (loginType == 1) {
            request.setLoginTypeInfo("0");
            request.setCode(wxAuthCode);
            request.setWxAccessCodeInfoRef(wxTokenInfo);
        }
        // Only loginType 0 uses loginByMobile; any other value goes to loginByWeChat.
        RetrofitManager.doHttpRequest(this, true,
                (loginType == 0) ? RetrofitManager.getRetrofitService(UserService.class).loginByMobile(request)
                        : RetrofitManager.getRetrofitService(UserService.class).loginByWeChat(request),
                new ResponseSubscriber<HttpResult<LoginResultBean>>() {
                    @Override
                    public void onSuccessResponse(HttpResult<LoginResultBean> data) {
                        LoginResultBean bean = data.getData();
                        // With null data nothing happens, and the user stays on this screen with
                        // the code still entered.
                        if (bean != null) {
                            AppUtil.saveLoginInfo(bean);
                            //跳转主页面
                            Intent intent = new Intent(PhoneAuthActivity.this, HomeActivity.class);
                            startActivity(intent);
                            EventBus.getDefault().post(new Object(), "loginSuccessCallBack");

                            //关闭所有跟登录相关的界面
                            ActivityUtils.finishActivity(LoginActivity.class);
                            // Together with the line above, closes the login screens once
                            // HomeActivity has been started.
                            ActivityUtils.finishActivity(PhoneAuthActivity.class);
                        }
                    }

                    @Override
                    public boolean onErrorResponse(int code, String msg) {
                        // Clearing the boxes lets a freshly typed six-digit code trigger toLogin
                        // again.
                        codeInputView.deleteAllText();
                        ToastUtil.showShort(PhoneAuthActivity.this, msg);
                        return true;
                    }

                    @Override
                    public void onCompleteRequest() {
                    }
                });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops pending ticks so they don't update the resend button after the activity is
        // destroyed.
        myCountDownTimer.cancel();
    }
}
