/*
 * Drives the login screens under Robolectric against a test backend whose last SMS code and
 * session expiry the tests read and set through BackendServer. openLogin forces an expired login
 * and taps the cart tab to reach LoginActivity. captcha types a phone and opens the slide captcha
 * dialog, and drag moves its seek bar onto or off the gap. askCode chains those into
 * PhoneAuthActivity, and typeCode enters a code and waits for a next screen or a toast. Each test
 * uses its own phone number.
 */
package com.dalvotix.freshdelivery.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.SeekBar;
import android.widget.TextView;

import com.blankj.utilcode.util.SPUtils;
import com.dalvotix.freshdelivery.BaseAppTest;
import com.dalvotix.freshdelivery.R;
import com.dalvotix.freshdelivery.backend.BackendServer;
import com.dalvotix.freshdelivery.ui.activity.HomeActivity;
import com.dalvotix.freshdelivery.ui.activity.WebActivity;
import com.dalvotix.freshdelivery.ui.activity.login.LoginActivity;
import com.dalvotix.freshdelivery.ui.activity.login.PhoneAuthActivity;
import com.dalvotix.freshdelivery.util.AppUtil;
import com.dalvotix.freshdelivery.widget.CodeInputView;
import com.dalvotix.freshdelivery.widget.SwipeCaptchaView;
import com.dalvotix.freshdelivery.wxapi.WXEntryActivity;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.lang.reflect.Field;
import java.util.concurrent.TimeUnit;

/** Login jobs J9–J14: SMS code after the captcha, code login, resend, WeChat, agreement, expired token. */
public class LoginJobsTest extends BaseAppTest {

    /** Logs out as an expired login does, taps the Cart tab, which opens the login screen. */
    private LoginActivity openLogin(HomeActivity home) {
        // Zero puts the expiry at the epoch, so any expiry check treats it as past; the trailing
        // true is SPUtils' commit flag, so the value is written synchronously before the tap.
        SPUtils.getInstance("appinfo").put("key_expire_at", 0L, true);
        clickText(home.bottomTabSegment, "购物车");
        return follow(home, LoginActivity.class);
    }

    /** The newest shown dialog holding a view with this id, or null. */
    private static Dialog dialogWith(int id) {
        // Every shown dialog is scanned and the last match kept, so the newest wins when several
        // hold the id; dismissed dialogs are skipped by the isShowing check.
        Dialog found = null;
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d.isShowing() && d.findViewById(id) != null) found = d;
        }
        return found;
    }

    /** Types the phone and taps "获取验证码"; returns the captcha dialog. */
    private Dialog captcha(Activity login, String phone) {
        ((EditText) login.findViewById(R.id.etPhone)).setText(phone);
        login.findViewById(R.id.tvAuthCode).performClick();
        // Runs the work posted by the click, so the dialog exists before the lookup.
        idle();
        return dialogWith(R.id.captchaView);
    }

    /** Drags the piece onto the gap (or half a width beside it) and lets go. */
    private void drag(Dialog dialog, boolean onGap) throws Exception {
        SwipeCaptchaView view = dialog.findViewById(R.id.captchaView);
        SeekBar bar = dialog.findViewById(R.id.dragBar);
        // The gap position is read by reflection because SwipeCaptchaView keeps it in a private
        // field.
        Field gap = SwipeCaptchaView.class.getDeclaredField("captchaX");
        gap.setAccessible(true);
        int max = view.getMaxSwipeValue();
        // Aligning the bar's max with the view's swipe range makes a progress value map one-to-one
        // onto the gap coordinate.
        bar.setMax(max);
        // The miss always lands exactly max/2 away and stays within 0..max-1: with max 200 and gap
        // 150, (150 + 100) % 200 = 50; with gap 30 it gives 130.
        bar.setProgress(onGap ? gap.getInt(view) : (gap.getInt(view) + max / 2) % max);
        // Runs the check directly, as letting go of the bar would.
        view.matchCaptcha();
        // 800 ms of main-looper time lets the result handling and any delayed dismiss or next
        // screen run.
        ShadowLooper.idleMainLooper(800, TimeUnit.MILLISECONDS);
    }

    private PhoneAuthActivity askCode(Activity login, String phone) throws Exception {
        drag(captcha(login, phone), true);
        // peek leaves the started intent queued, so follow can still take it.
        await("code screen", () -> shadowOf(login).peekNextStartedActivity() != null);
        return follow(login, PhoneAuthActivity.class);
    }

    private void typeCode(Activity auth, String code) {
        ((CodeInputView) auth.findViewById(R.id.codeInputView)).setText(code);
        // Either outcome ends the wait: a started activity for an accepted code, a toast for a
        // refused one.
        await("login answer", () -> shadowOf(auth).peekNextStartedActivity() != null || ShadowToast.getLatestToast() != null);
    }

    @Test
    public void j9_smsCodeAfterSlideCaptcha() throws Exception {
        LoginActivity login = openLogin(startApp());
        String phone = "13809000091";
        Dialog dialog = captcha(login, phone);
        drag(dialog, false);
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.tvErrorHint).getVisibility());
        // A missed drag sends no SMS; a code exists for the phone only once the captcha is solved.
        assertNull(BackendServer.lastSmsCode(phone));
        drag(dialog, true);
        // Solving the captcha closes the dialog before the code screen opens.
        assertFalse(dialog.isShowing());
        await("code screen", () -> shadowOf(login).peekNextStartedActivity() != null);
        PhoneAuthActivity auth = follow(login, PhoneAuthActivity.class);
        assertTrue(BackendServer.lastSmsCode(phone).matches("\\d{6}"));
        // The shown number keeps the first three and last four digits and masks the rest.
        assertTrue(texts(auth.getWindow().getDecorView()).contains("6位验证码已发送至手机 138****0091"));
    }

    @Test
    public void j10_loginWithCode_thenCartAndMineOpen() throws Exception {
        HomeActivity home = startApp();
        String phone = "13809000101";
        PhoneAuthActivity auth = askCode(openLogin(home), phone);
        // The backend's own code for this phone is typed, so the login must succeed.
        typeCode(auth, BackendServer.lastSmsCode(phone));
        follow(auth, HomeActivity.class);
        assertTrue(AppUtil.isAppLogin());
        ViewPager pager = home.findViewById(R.id.view_pager);
        clickText(home.bottomTabSegment, "购物车");
        idle();
        // Once logged in, the cart and mine tabs switch pages 3 and 4 instead of opening login, so
        // no activity is started.
        assertEquals(3, pager.getCurrentItem());
        clickText(home.bottomTabSegment, "我的");
        idle();
        assertEquals(4, pager.getCurrentItem());
        assertNull(shadowOf(home).getNextStartedActivity());
    }

    @Test
    public void j10_wrongCodeIsRefusedAndCleared() throws Exception {
        String phone = "13809000102";
        PhoneAuthActivity auth = askCode(openLogin(startApp()), phone);
        String code = BackendServer.lastSmsCode(phone);
        // Always differs from the real code: if the real one is 000000, 111111 is typed instead.
        typeCode(auth, code.equals("000000") ? "111111" : "000000");
        assertEquals("验证码错误", ShadowToast.getTextOfLatestToast());
        // A refused code also clears the input.
        assertEquals("", ((TextView) auth.findViewById(R.id.codeInputView)).getText().toString());
        assertNull(shadowOf(auth).getNextStartedActivity());
        assertFalse(AppUtil.isAppLogin());
    }

    @Test
    public void j9_emptyPhoneAsksForANumber() {
        LoginActivity login = openLogin(startApp());
        EditText etPhone = login.findViewById(R.id.etPhone);
        // Typing a digit and clearing it takes the field through a change to empty rather than
        // leaving it empty from the start.
        etPhone.setText("1");
        etPhone.setText("");
        View button = login.findViewById(R.id.tvAuthCode);
        assertFalse(button.isClickable());
        // The button reports not clickable, yet performClick still runs its listener, which
        // answers with the toast and opens no captcha.
        button.performClick();
        idle();
        assertEquals("请输入正确的手机号", ShadowToast.getTextOfLatestToast());
        assertNull(dialogWith(R.id.captchaView));
    }

    @Test
    public void j11_resendAfterCountdown_andNoCodeDials() throws Exception {
        String phone = "13809000111";
        PhoneAuthActivity auth = askCode(openLogin(startApp()), phone);
        String first = BackendServer.lastSmsCode(phone);
        TextView resend = auth.findViewById(R.id.tvAuthCodeResend);
        assertFalse(resend.isClickable());
        assertTrue(resend.getText().toString().startsWith("重新发送("));
        // Sixty seconds of looper time runs the countdown out, and the label loses its bracketed
        // remainder.
        ShadowLooper.idleMainLooper(60, TimeUnit.SECONDS);
        assertEquals("重新发送", resend.getText().toString());
        userTap(resend);
        // A new code differing from the first plus a toast mark a completed resend; the button is
        // locked again for a fresh countdown.
        await("new code", () -> !first.equals(BackendServer.lastSmsCode(phone)) && ShadowToast.getLatestToast() != null);
        assertEquals("验证码已发送，请查收短信", ShadowToast.getTextOfLatestToast());
        assertFalse(resend.isClickable());

        userTap(auth.findViewById(R.id.tvAuthCodeNo));
        // The no-code link opens a dialog; the found dialog's left button starts the dial intent
        // checked below.
        dialogWith(R.id.btnLeft).findViewById(R.id.btnLeft).performClick();
        Intent dial = shadowOf(auth).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:4000000000", dial.getDataString());
    }

    /** Hands WeChat's SendAuth answer to the app's entry activity, as WeChat does. */
    private void wechatAnswers(String code) {
        SendAuth.Resp resp = new SendAuth.Resp();
        // errCode 0 is the WeChat SDK's success code, so the response counts as a granted
        // authorisation.
        resp.errCode = 0;
        resp.code = code;
        resp.state = "diandi_wx_login";
        weChatAnswers(resp, WXEntryActivity.class);
    }

    @Test
    public void j12_wechatLogin_bindsPhoneThenLogsInDirectly() throws Exception {
        HomeActivity home = startApp();
        LoginActivity login = openLogin(home);
        wechatAnswers("WX-CODE-P9");
        await("bind screen", () -> shadowOf(login).peekNextStartedActivity() != null);
        // An unbound WeChat account opens a second LoginActivity in bind mode, with its own title
        // and the WeChat button hidden.
        LoginActivity bind = follow(login, LoginActivity.class);
        assertEquals("绑定手机号", ((TextView) bind.findViewById(R.id.tvLoginName)).getText().toString());
        assertEquals(View.GONE, bind.findViewById(R.id.tvWeiXinLogin).getVisibility());
        String phone = "13809000121";
        PhoneAuthActivity auth = askCode(bind, phone);
        typeCode(auth, BackendServer.lastSmsCode(phone));
        follow(auth, HomeActivity.class);
        assertTrue(AppUtil.isAppLogin());

        LoginActivity again = openLogin(home);
        // After binding, the same WeChat code leads straight to HomeActivity with no bind screen.
        wechatAnswers("WX-CODE-P9");
        await("home", () -> shadowOf(again).peekNextStartedActivity() != null);
        follow(again, HomeActivity.class);
        assertTrue(AppUtil.isAppLogin());
    }

    @Test
    public void j13_serviceAgreementLoadsTheAssetPage() throws Exception {
        LoginActivity login = openLogin(startApp());
        login.findViewById(R.id.tvProtocol).performClick();
        WebActivity web = follow(login, WebActivity.class);
        assertTrue(texts(web.getWindow().getDecorView()).contains("示例APP服务协议"));
        ViewGroup container = web.findViewById(R.id.webview_container);
        // The web view is the first child of the container; its last loaded URL must be an
        // android_asset file URL.
        String url = shadowOf((WebView) container.getChildAt(0)).getLastLoadedUrl();
        String asset = url.replaceFirst("^file:/+android_asset/", "");
        // The prefix strip must change the URL, which proves it was an asset URL before the rest
        // is opened from the app's assets.
        assertNotEquals(url, asset);
        try (InputStream page = app().getAssets().open(asset)) {
            assertTrue(new String(page.readAllBytes(), "UTF-8").contains("用户服务协议"));
        }
    }

    @Test
    public void j14_expiredTokenShowsDialogThenLogin() {
        login("13809000141");
        // The session is expired on the backend before the app starts, so the app's first
        // authorised request at startup meets the expiry.
        BackendServer.expireSessions("13809000141");
        HomeActivity home = startApp();
        await("expiry dialog", () -> dialogWith(R.id.btnOnlyButton) != null);
        Dialog dialog = dialogWith(R.id.btnOnlyButton);
        assertTrue(texts(dialog.getWindow().getDecorView()).contains("登录已过期，请重新登录!"));
        // The local login is already cleared while the dialog shows; tapping its single button
        // then starts LoginActivity.
        assertFalse(AppUtil.isAppLogin());
        dialog.findViewById(R.id.btnOnlyButton).performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }
}
