package com.dalvotix.freshdelivery;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.ContentProvider;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.blankj.utilcode.util.SPUtils;
import com.dalvotix.freshdelivery.api.DomainManager;
import com.dalvotix.freshdelivery.api.service.UserService;
import com.dalvotix.freshdelivery.backend.BackendServer;
import com.dalvotix.freshdelivery.dao.request.login.LoginRequest;
import com.dalvotix.freshdelivery.http.RetrofitManager;
import com.dalvotix.freshdelivery.util.AppDialogUtil;
import com.dalvotix.freshdelivery.util.AppUtil;
import com.dalvotix.freshdelivery.util.peng.PengUtils;
import com.dalvotix.freshdelivery.ui.LauncherActivity;
import com.dalvotix.freshdelivery.ui.activity.HomeActivity;

import butterknife.internal.DebouncingOnClickListener;

import com.tencent.mm.opensdk.modelbase.BaseResp;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.simple.eventbus.EventBus;

import java.io.IOException;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

/** Starts the app as a phone does (launcher activity from the manifest), against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public abstract class BaseAppTest {
    protected static BackendServer backend;

    @Before
    public void pointAppAtBackend() throws IOException {
        if (backend == null) {
            backend = BackendServer.start(0);
        }
        System.setProperty(DomainManager.BACKEND_PROPERTY, backend.url());
    }

    /**
     * What a new process gives a phone and Robolectric's runner leaves out: no subscribers left from earlier tests on
     * the shared event bus, and the manifest's content providers created (the push stand-in starts its service so).
     */
    @Before
    public void startProcess() throws Exception {
        // SPUtils keeps the first test's preferences in a static cache: start each test logged out, unlocated
        SPUtils.getInstance("appinfo").clear(true);
        Field subscriptions = EventBus.class.getDeclaredField("mSubscriptions");
        subscriptions.setAccessible(true);
        ((List<?>) subscriptions.get(EventBus.getDefault())).clear();
        // the token-expiry dialog shows once a process until it is tapped (AppDialogUtil.recordMap)
        Field expiryShown = AppDialogUtil.class.getDeclaredField("recordMap");
        expiryShown.setAccessible(true);
        ((Map<?, ?>) expiryShown.get(null)).clear();
        // the double-tap guards and the back-twice time start at 0 in a new process
        for (Field time : new Field[]{AppUtil.class.getDeclaredField("lastClickTime"),
                PengUtils.class.getDeclaredField("lastTime"), HomeActivity.class.getDeclaredField("lastBackPressedTime")}) {
            time.setAccessible(true);
            time.setLong(null, 0);
        }
        // ButterKnife's clicks stay off until a posted runnable, which a test's end can drop, turns them on again
        Field clicksOn = DebouncingOnClickListener.class.getDeclaredField("enabled");
        clicksOn.setAccessible(true);
        clicksOn.setBoolean(null, true);
        for (ProviderInfo p : app().getPackageManager()
                .getPackageInfo(app().getPackageName(), PackageManager.GET_PROVIDERS).providers) {
            Robolectric.buildContentProvider(Class.forName(p.name).asSubclass(ContentProvider.class)).create(p);
        }
    }

    protected static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /** Launches the launcher activity, lets the 1.5 s splash pass and opens the home screen it starts. */
    protected HomeActivity startApp() {
        Intent launch = app().getPackageManager().getLaunchIntentForPackage(app().getPackageName());
        LauncherActivity launcher = Robolectric.buildActivity(LauncherActivity.class, launch).setup().get();
        launcher.onWindowFocusChanged(true);
        ShadowLooper.idleMainLooper(1500, TimeUnit.MILLISECONDS);
        return follow(launcher, HomeActivity.class);
    }

    /** Logs in as the phone screen does: the SMS code from the stand-in, then the login saved by AppUtil. */
    protected static void login(String phone) {
        UserService users = RetrofitManager.getRetrofitService(UserService.class);
        users.getPhoneAuthCode(phone).blockingFirst();
        LoginRequest request = new LoginRequest();
        request.setPhoneNum(phone);
        request.setSmsCode(BackendServer.lastSmsCode(phone));
        AppUtil.saveLoginInfo(users.loginByMobile(request).blockingFirst().getData());
    }

    /** Opens the activity that {@code from} started last, which must be of the expected class. */
    protected static <T extends Activity> T follow(Activity from, Class<T> expected) {
        Intent next = shadowOf(from).getNextStartedActivity();
        assertTrue("no activity started from " + from.getClass().getSimpleName(), next != null);
        assertEquals(expected.getName(), next.getComponent().getClassName());
        T activity = Robolectric.buildActivity(expected, next).setup().get();
        idle();
        return activity;
    }

    /** Hands the result of {@code done}, once it finishes, to the activity that started it for a result. */
    protected static void returnTo(Activity done, Activity caller) {
        await(done.getClass().getSimpleName() + " to finish", done::isFinishing);
        shadowOf(caller).receiveResult(done.getIntent(), shadowOf(done).getResultCode(), shadowOf(done).getResultIntent());
        idle();
    }

    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper until the condition holds (network answers arrive from other threads). */
    protected static void await(String what, BooleanSupplier condition) {
        // 10 s of real time in 20 ms rounds: the paused looper's clock stands still while we sleep.
        idle();
        for (int round = 0; !condition.getAsBoolean(); round++) {
            assertTrue("timed out waiting for " + what, round < 500);
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
            idle();
        }
    }

    /** Clicks the shown view under root whose text is the given one (or its clickable parent, as a tab). */
    protected static void clickText(View root, String text) {
        for (View v : root.getTouchables()) {
            if (texts(v).contains(text)) {
                assertTrue(v.performClick());
                return;
            }
        }
        throw new AssertionError("nothing to click with text " + text);
    }

    /** A user's tap: the app drops clicks that come within 500 ms of the one before (isFastClick, isSameTime). */
    protected static void userTap(View view) throws InterruptedException {
        Thread.sleep(510);
        assertTrue(view.performClick());
        idle();
    }

    /** Hands WeChat's answer to the app's entry activity, with the message fields WeChat's SDK checks. */
    protected static void weChatAnswers(BaseResp resp, Class<? extends Activity> entry) {
        Bundle bundle = new Bundle();
        resp.toBundle(bundle);
        String content = "weixin://sendresp";
        int sdk = 0x27000d00;
        Intent intent = new Intent(app(), entry).putExtras(bundle)
                .putExtra("wx_token_key", "com.tencent.mm.openapi.token")
                .putExtra("_mmessage_content", content)
                .putExtra("_mmessage_sdkVersion", sdk)
                .putExtra("_mmessage_appPackage", "com.tencent.mm")
                .putExtra("_mmessage_checksum", com.tencent.mm.opensdk.channel.a.a.a(content, sdk, "com.tencent.mm"));
        Robolectric.buildActivity(entry, intent).setup();
        idle();
    }

    /** The phone's location (permission granted, a GPS fix), which the location stand-in answers from. */
    protected static void locateAt(double latitude, double longitude) {
        shadowOf(app()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(latitude);
        fix.setLongitude(longitude);
        fix.setTime(System.currentTimeMillis());
        shadowOf((LocationManager) app().getSystemService(Context.LOCATION_SERVICE)).setLastKnownLocation(LocationManager.GPS_PROVIDER, fix);
    }

    /** A finger dragging a view by dy pixels (a refresh layout: down refreshes, up at the list's end loads more). */
    protected static void pull(View view, int dy) {
        idle();
        long t = SystemClock.uptimeMillis();
        int[] ys = {400, 400 + dy / 4, 400 + dy, 400 + dy};
        int[] actions = {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP};
        for (int i = 0; i < 4; i++) {
            view.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 20, actions[i], 200, ys[i], 0));
        }
        idle();
    }

    /** The texts of the shown text views under a view, in layout order. */
    protected static List<String> texts(View root) {
        List<String> out = new ArrayList<>();
        collect(root, out);
        return out;
    }

    private static void collect(View v, List<String> out) {
        if (v.getVisibility() != View.VISIBLE) {
            return;
        }
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
            out.add(((TextView) v).getText().toString());
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                collect(((ViewGroup) v).getChildAt(i), out);
            }
        }
    }
}
