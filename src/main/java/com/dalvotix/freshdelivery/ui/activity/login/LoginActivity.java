/*
 * Runs a phone-number screen in one of two modes picked by the "loginType" extra: plain phone
 * login, or binding a phone to a WeChat account. Typing a number enables the code button. A tap
 * checks the number, shows a captcha dialog, asks the server for an SMS code and opens
 * PhoneAuthActivity with the phone, the mode and, in WeChat mode, the WeChat code and token
 * reference. The WeChat button sends a WeChat auth request. Its code comes back as an EventBus
 * event and goes to the server, which either asks for a phone binding by opening another
 * LoginActivity in WeChat mode or returns a login that is saved before going home.
 */
package com.dalvotix.freshdelivery.ui.activity.login;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.RegexUtils;
import com.company.basesdk.utils.ToastUtil;
import com.company.basesdk.widget.dialog.BaseDialog;
import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton;
import com.qmuiteam.qmui.alpha.QMUIAlphaTextView;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.dalvotix.freshdelivery.R;
import com.dalvotix.freshdelivery.api.service.UserService;
import com.dalvotix.freshdelivery.app.MyApplication;
import com.dalvotix.freshdelivery.dao.request.login.LoginRequest;
import com.dalvotix.freshdelivery.dao.response.login.LoginResultBean;
import com.dalvotix.freshdelivery.http.HttpResult;
import com.dalvotix.freshdelivery.http.ResponseSubscriber;
import com.dalvotix.freshdelivery.http.RetrofitManager;
import com.dalvotix.freshdelivery.ui.BaseAppActivity;
import com.dalvotix.freshdelivery.ui.activity.HomeActivity;
import com.dalvotix.freshdelivery.ui.activity.WebActivity;
import com.dalvotix.freshdelivery.util.AppDialogUtil;
import com.dalvotix.freshdelivery.util.AppUtil;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

/**
 * @describe 登录页面（合并微信登录页面）
 */
public class LoginActivity extends BaseAppActivity {

    @BindView(R.id.btnBack)
    QMUIAlphaImageButton btnBack;
    @BindView(R.id.tvLoginName)
    TextView tvLoginName;//登录方式
    @BindView(R.id.tvLoginHint)
    TextView tvLoginHint;//登录提示
    @BindView(R.id.etPhone)
    EditText etPhone;//手机号码
    @BindView(R.id.tvAuthCode)
    QMUIAlphaTextView tvAuthCode;//获取验证码
    @BindView(R.id.tvWeiXinLogin)
    QMUIAlphaTextView tvWeiXinLogin;//微信登录
    @BindView(R.id.llProtocol)
    LinearLayout llProtocol;
    @BindView(R.id.tvProtocol)
    QMUIAlphaTextView tvProtocol;
    @BindView(R.id.btnPhoneClose)
    QMUIAlphaImageButton btnPhoneClose;

    /**
     * Mode values for the "loginType" extra. PhoneAuthActivity compares the forwarded value with
     * the literals 0 and 1, so these numbers must stay in step with it.
     */
    public static final int TYPE_LOGIN_NORMAL = 0;//普通的手机号码登录
    public static final int TYPE_LOGIN_WECHAT = 1;//微信登录
    /**
     * Set once in initView from the intent, defaulting to normal login when the extra is absent;
     * initData and the code request read it afterwards.
     */
    private int loginType;

    /**
     * The trimmed number captured when the code button is tapped. The request's success callback
     * reads this field, not the text box, so edits made after the tap don't change what is
     * forwarded.
     */
    private String phoneStr;

    /**
     * 微信登录时需要的参数
     **/
    private String wxTokenInfo;
    /**
     * Both WeChat values come from the intent and stay null in normal mode; they are forwarded to
     * PhoneAuthActivity only in WeChat mode.
     */
    private String wxAuthCode;

    @Override
    public View getContentView(Bundle savedInstanceState) {
        return LayoutInflater.from(this).inflate(R.layout.activity_login, null);
    }

    @Override
    protected int getPrimaryColor() {
        return R.color.colorTranslucent;
    }

    @Override
    protected boolean translucentFull() {
        return true;
    }

    @Override
    protected boolean showTopBar() {
        return false;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        QMUIStatusBarHelper.setStatusBarLightMode(this);
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // initData branches on loginType, so it depends on this read having already happened.
        loginType = getIntent().getIntExtra("loginType", TYPE_LOGIN_NORMAL);
        wxTokenInfo = getIntent().getStringExtra("tokenInfoRef");
        wxAuthCode = getIntent().getStringExtra("wxAuthCode");

        // In bind mode the protocol row and the WeChat button are hidden, so this screen cannot
        // start a second WeChat authorisation.
        if (loginType == TYPE_LOGIN_WECHAT) {//微信登录
            llProtocol.setVisibility(View.GONE);
            tvWeiXinLogin.setVisibility(View.GONE);
        }

        etPhone.addTextChangedListener(mTextWatcher);

        // The code button starts disabled and greyed; only mTextWatcher turns it on, once the
        // field holds text.
        tvAuthCode.setClickable(false);
        tvAuthCode.setBackgroundResource(R.drawable.login_btn_unclick_bg);
        tvAuthCode.setChangeAlphaWhenPress(true);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        if (loginType == TYPE_LOGIN_WECHAT) {
            tvLoginName.setText("绑定手机号");
            tvLoginHint.setText("绑定与微信关联的手机号");
        } else {
            tvLoginName.setText("手机号登录");
            tvLoginHint.setText("未注册的手机号验证后自动创建账号");
        }
    }

    @OnClick({R.id.tvProtocol, R.id.tvAuthCode, R.id.tvWeiXinLogin, R.id.btnPhoneClose, R.id.btnBack})
    public void onClicks(View v) {
        // Drops taps that AppUtil judges too quick, on top of the debouncing listener the binding
        // installs on each clickable view.
        if (AppUtil.isFastClick()) {
            return;
        }
        switch (v.getId()) {
            case R.id.btnBack:
                finish();
                break;
            case R.id.btnPhoneClose:
                // Clearing the text triggers mTextWatcher, which hides this clear button and
                // disables the code button again.
                etPhone.setText("");
                break;
            case R.id.tvAuthCode:
                // Stored in the field because the captcha callback and the later request success
                // read it after this method has returned.
                phoneStr = etPhone.getText().toString().trim();
                // The number's format is checked only here, at tap time. For example, "123"
                // enables the button through the watcher, but the tap stops with a toast and no
                // captcha dialog is shown.
                if (!RegexUtils.isMobileExact(phoneStr)) {
                    ToastUtil.showShort(LoginActivity.this, "请输入正确的手机号");
                    return;
                }
                // The SMS request is sent only from this dialog callback, after the dialog has
                // been dismissed.
                AppDialogUtil.showLoginCaptchaDialog(LoginActivity.this, (BaseDialog dialog, View dialogView) -> {
                    dialog.dismiss();

                    getPhoneAuthCode(phoneStr);
                });
                break;
            case R.id.tvWeiXinLogin:
                toWxLogin();
                break;
            case R.id.tvProtocol:
                Intent intentWeb = new Intent(this, WebActivity.class);
                intentWeb.putExtra("", "示例APP服务协议");
                // Loads the agreement page from the app's bundled assets through WebActivity's
                // "web_url" extra.
                intentWeb.putExtra("web_url", "file:////android_asset/html/protocol.html");
                startActivity(intentWeb);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
    }

    /**
     * 微信登录
     */
    private void toWxLogin() {
        // Without the WeChat client no request is sent; the user only sees a toast.
        if (!MyApplication.mWxApi.isWXAppInstalled()) {
            ToastUtil.showShort(LoginActivity.this, "您还未安装微信客户端");
            return;
        }

        SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo";
        req.state = "diandi_wx_login";//用于保持请求和回调的状态，授权请求后原样带回
        MyApplication.mWxApi.sendReq(req);
    }

    /**
     * Receives the WeChat authorisation code posted under "tag_wx_login" and exchanges it with the
     * server through toLogin.
     */
    @Subscriber(tag = "tag_wx_login")
    public void wxLoginSuccess(String wxCode) {
        toLogin(wxCode);
    }

    /**
     * 手机号获取验证码
     */
    private void getPhoneAuthCode(String phoneNum) {
        RetrofitManager.doHttpRequest(this, true,
                RetrofitManager.getRetrofitService(UserService.class).getPhoneAuthCode(phoneNum),
                new ResponseSubscriber<HttpResult>() {
                    @Override
                    public void onSuccessResponse(HttpResult data) {
                        // The extra keys here must match the ones PhoneAuthActivity reads:
                        // "extra_phone", "loginType", "wxAuthCode" and "tokenInfoRef".
                        Intent intent = new Intent(LoginActivity.this, PhoneAuthActivity.class);
                        if (loginType == TYPE_LOGIN_WECHAT) {
                            intent.putExtra("wxAuthCode", wxAuthCode);
                            intent.putExtra("tokenInfoRef", wxTokenInfo);
                        }
                        intent.putExtra("extra_phone", phoneStr);
                        intent.putExtra("loginType", loginType);
                        startActivity(intent);
                    }

                    @Override
                    public void onCompleteRequest() {
                    }

                    @Override
                    public boolean onErrorResponse(int code, String msg) {
                        return false;
                    }
                });
    }

    /**
     * 微信登录 获取登录结果对象
     */
    private void toLogin(String wxCode) {
        // The WeChat exchange carries only the app id and the authorisation code, with no phone
        // number.
        LoginRequest request = new LoginRequest();
        request.setAppId("YOUR_WECHAT_APP_ID");
        request.setCode(wxCode);

        RetrofitManager.doHttpRequest(this, true,
                RetrofitManager.getRetrofitService(UserService.class).ajustWeChatBindPhone(request),
                new ResponseSubscriber<HttpResult<LoginResultBean>>() {
                    @Override
                    public void onSuccessResponse(HttpResult<LoginResultBean> data) {
                        LoginResultBean bean = data.getData();
                        // On 400202 a new LoginActivity starts in WeChat mode with the response's
                        // token reference and the same code. Its path ends in PhoneAuthActivity
                        // calling loginByWeChat. bean is read before this check and is used in
                        // both branches.
                        if (data.getCode() == 400202) {//跳转到微信手机号绑定页面
                            Intent intent = new Intent(LoginActivity.this, LoginActivity.class);
                            intent.putExtra("loginType", TYPE_LOGIN_WECHAT);
                            intent.putExtra("tokenInfoRef", bean.getTokenInfoRef());
                            intent.putExtra("wxAuthCode", wxCode);
                            startActivity(intent);
                        } else {//微信登录成功
                            // Login info is stored before HomeActivity starts and before
                            // "loginSuccessCallBack" is posted.
                            AppUtil.saveLoginInfo(bean);
                            //跳转主页面
                            Intent intent = new Intent(LoginActivity.this, HomeActivity.class);
                            startActivity(intent);
                            EventBus.getDefault().post(new Object(), "loginSuccessCallBack");

                            //关闭所有跟登录相关的界面
                            ActivityUtils.finishActivity(LoginActivity.class);
                            // Together with the line above, finishes the LoginActivity screens,
                            // including one stacked by the binding path, and any
                            // PhoneAuthActivity.
                            ActivityUtils.finishActivity(PhoneAuthActivity.class);

                        }
                    }

                    @Override
                    public void onCompleteRequest() {
                    }

                    @Override
                    public boolean onErrorResponse(int code, String msg) {
                        return false;
                    }
                });
    }

    @Override
    public void finish() {
        super.finish();
        // Each finish() call on this screen, from the back button or elsewhere, posts true under
        // "tag_shopping_cart_no_login" after the activity is finished.
        EventBus.getDefault().post(true, "tag_shopping_cart_no_login");
    }

    /**
     * Enables the code button on any non-empty text and disables it on empty text, showing the
     * clear button only while there is text. For example, typing "1" enables it, and deleting back
     * to "" greys it again.
     */
    private TextWatcher mTextWatcher = new TextWatcher() {
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            String nickName = s.toString();// 文本框内容
            if (!TextUtils.isEmpty(nickName) && nickName.length() >= 1) {
                tvAuthCode.setBackgroundResource(R.drawable.login_btn_click_bg);
                tvAuthCode.setClickable(true);
                btnPhoneClose.setVisibility(View.VISIBLE);
            } else {
                btnPhoneClose.setVisibility(View.GONE);
                tvAuthCode.setBackgroundResource(R.drawable.login_btn_unclick_bg);
                tvAuthCode.setClickable(false);
            }
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void afterTextChanged(Editable s) {
        }

    };
}
