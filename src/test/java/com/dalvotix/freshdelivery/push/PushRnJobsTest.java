/*
 * Covers two app entry points under Robolectric: Getui push handling in GeTuiIntentService, and
 * the React Native bridge modules. The push test takes the service intent recorded at process
 * start, runs the service by hand, and checks that the client id it stores in SharedPreferences
 * reaches the backend. A hand-built payload intent then makes it post a notification and refresh
 * the home unread dot. The bridge test calls HomeNativeModule.switchToNativeActivity with each
 * screen code and checks the activity and extras started. It then drives RnAppModule's toast and
 * close calls from a help page.
 */
package com.dalvotix.freshdelivery.push;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

import androidx.test.platform.app.InstrumentationRegistry;

import com.blankj.utilcode.util.SPUtils;
import com.dalvotix.freshdelivery.BaseAppTest;
import com.dalvotix.freshdelivery.R;
import com.dalvotix.freshdelivery.api.service.MessageService;
import com.dalvotix.freshdelivery.dao.request.messagecenter.MessageListRequest;
import com.dalvotix.freshdelivery.dao.request.messagecenter.MessageStatusRequest;
import com.dalvotix.freshdelivery.http.RetrofitManager;
import com.dalvotix.freshdelivery.rn.HomeNativeModule;
import com.dalvotix.freshdelivery.rn.RnAppModule;
import com.dalvotix.freshdelivery.ui.LauncherActivity;
import com.dalvotix.freshdelivery.ui.activity.DevelopmentActivity;
import com.dalvotix.freshdelivery.ui.activity.HomeActivity;
import com.dalvotix.freshdelivery.ui.activity.RnActivity;
import com.dalvotix.freshdelivery.ui.activity.integral.MyIntegralActivity;
import com.dalvotix.freshdelivery.ui.activity.orderlist.OrderListActivity;
import com.dalvotix.freshdelivery.ui.activity.product.ProductDetailActivity;
import com.dalvotix.freshdelivery.ui.activity.shoppingcart.PromotionSaleActivity;
import com.dalvotix.freshdelivery.ui.activity.usercenter.MyCouponActivity;
import com.dalvotix.freshdelivery.util.getui.GeTuiIntentService;
import com.facebook.react.ReactRootView;
import com.igexin.sdk.GTIntentService;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.List;

/** J61 push (Getui stand-in), J62 the RN bridge's app module and screen codes. */
public class PushRnJobsTest extends BaseAppTest {

    @Test
    public void j61_push_clientIdUploaded_messageNotifiesAndMarksUnread_tapBringsAppToFront() throws Exception {
        String phone = "13810500061";
        // Each test logs in with its own phone number.
        login(phone);
        // the push stand-in started the app's service when the process started; the service is handed the client id
        Intent started = shadowOf(app()).getNextStartedService();
        assertEquals(GeTuiIntentService.class.getName(), started.getComponent().getClassName());
        // Runs the recorded service intent by hand with start id 1; the push below uses start id
        // 2.
        Robolectric.buildService(GeTuiIntentService.class, started).create().startCommand(0, 1);
        // The service stores the client id in the "appinfo" preferences under key_device_token.
        String clientId = SPUtils.getInstance("appinfo").getString("key_device_token");
        assertEquals(32, clientId.length());
        HomeActivity home = startApp();
        // The upload happens after HomeActivity starts; waits until the backend holds the same id
        // for this phone.
        await("client id uploaded", () -> clientId.equals(backend.deviceToken(phone)));

        // the welcome message is unread; read elsewhere, the dot goes when a push tells the app to look again
        View dot = home.findViewById(R.id.ivMessageDot);
        await("unread dot", () -> dot.getVisibility() == View.VISIBLE);
        MessageService messages = RetrofitManager.getRetrofitService(MessageService.class);
        MessageListRequest list = new MessageListRequest();
        list.setPageNumber(1);
        list.setPageSize(10);
        MessageStatusRequest read = new MessageStatusRequest();
        // Marks the first message read through the API, away from the screen, so the dot is still
        // showing until something makes the app look again.
        read.setMsgId(messages.getMessageList(list).blockingFirst().getResult().getResult().get(0).getMsgId());
        messages.getMessageStatus(read).blockingFirst();

        // The payload is UTF-8 JSON bytes with a title and body; the task and message ids fill the
        // other extras the service reads.
        Intent push = new Intent(app(), GeTuiIntentService.class)
                .putExtra(GTIntentService.EXTRA_PAYLOAD, "{\"title\":\"订单已出库\",\"body\":\"骑手正在配送\"}".getBytes("UTF-8"))
                .putExtra(GTIntentService.EXTRA_TASK_ID, "T1").putExtra(GTIntentService.EXTRA_MESSAGE_ID, "M1");
        Robolectric.buildService(GeTuiIntentService.class, push).create().startCommand(0, 2);
        // The push makes the app re-query unread messages, and the dot hides.
        await("dot refreshed", () -> dot.getVisibility() == View.GONE);
        List<Notification> shown = shadowOf((NotificationManager) app().getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications();
        // Exactly one notification, whose title and text come from the payload.
        assertEquals(1, shown.size());
        assertEquals("订单已出库", shown.get(0).extras.getString(Notification.EXTRA_TITLE));
        assertEquals("骑手正在配送", shown.get(0).extras.getString(Notification.EXTRA_TEXT));

        // Fires the notification's PendingIntent as a tap would.
        shown.get(0).contentIntent.send();
        idle();
        Intent front = shadowOf(app()).getNextStartedActivity();
        assertEquals(LauncherActivity.class.getName(), front.getComponent().getClassName());
        // The launcher is started from outside an activity, which Android allows only with
        // FLAG_ACTIVITY_NEW_TASK.
        assertTrue((front.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
        // with the app running, the receiver moves its task to the front, which the manifest must allow
        assertTrue(Arrays.asList(app().getPackageManager().getPackageInfo(app().getPackageName(),
                PackageManager.GET_PERMISSIONS).requestedPermissions).contains(Manifest.permission.REORDER_TASKS));
    }

    @Test
    public void j62_rnBridge_codesOpenTheirScreens_toastAndClosePage() throws Exception {
        login("13810500062");
        HomeActivity home = startApp();
        // The bridge module comes from the home screen's live React context, so the calls below
        // run against the real activity.
        HomeNativeModule homeBridge = home.getReactInstanceManager().getCurrentReactContext().getNativeModule(HomeNativeModule.class);
        ViewPager tabs = home.findViewById(R.id.view_pager);
        String[] tabCodes = {"A001", "A002", "B001", "C001"};
        // The four tab codes map in order to these pager indices.
        int[] tabShown = {HomeActivity.Pager.PAGE_CATEGORY.getIndex(), HomeActivity.Pager.PAGE_INDEX.getIndex(),
                HomeActivity.Pager.PAGE_SHOPPING_CART.getIndex(), HomeActivity.Pager.PAGE_MINE.getIndex()};
        for (int i = 0; i < tabCodes.length; i++) {
            homeBridge.switchToNativeActivity(tabCodes[i], "");
            idle();
            // A tab code relaunches HomeActivity, and the pager must then show the code's tab; the
            // code is the failure message.
            assertEquals(HomeActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
            assertEquals(tabCodes[i], tabShown[i], tabs.getCurrentItem());
        }
        // Each entry is code, params JSON, expected activity, extra key and extra value. A null
        // key skips the extra check.
        Object[][] screens = {
                {"A003", "{\"params\":{\"productCode\":\"P1001\"}}", ProductDetailActivity.class, null, null},
                {"B002", "{\"params\":{\"promotionCode\":\"PM001\"}}", PromotionSaleActivity.class, "promotioncode", "PM001"},
                {"C002", "", OrderListActivity.class, "order_position", 0},
                {"C003", "", MyCouponActivity.class, null, null},
                {"C004", "", MyIntegralActivity.class, null, null},
                {"C005", "", DevelopmentActivity.class, DevelopmentActivity.EXTRA_TITLE, "会员卡"}};
        for (Object[] s : screens) {
            homeBridge.switchToNativeActivity((String) s[0], (String) s[1]);
            idle();
            Intent next = shadowOf(home).getNextStartedActivity();
            assertEquals((String) s[0], ((Class<?>) s[2]).getName(), next.getComponent().getClassName());
            if (s[3] != null) {
                // Compared with equals, so the boxed Integer 0 must match the extra's stored type.
                assertEquals(s[4], next.getExtras().get((String) s[3]));
            }
        }
        // Opening the product screen (A003) also leaves its product code in the "appinfo"
        // preferences.
        assertEquals("P1001", SPUtils.getInstance("appinfo").getString("tempProductCode"));

        userTap(home.findViewById(R.id.rl_my_help));
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(home); // covered by the page, as on a phone
        RnActivity page = follow(home, RnActivity.class);
        // The help row opens an RnActivity whose root view loads this JS module.
        assertEquals("RNHelpFeedBackQuestion", ((ReactRootView) ((ViewGroup) page.findViewById(R.id.rnLayout)).getChildAt(0)).getJSModuleName());
        RnAppModule appBridge = page.getReactInstanceManager().getCurrentReactContext().getNativeModule(RnAppModule.class);
        appBridge.showToast("已复制到剪贴板");
        assertEquals("已复制到剪贴板", ShadowToast.getTextOfLatestToast());
        // popActivity must finish only the RN page, not the home screen below it.
        appBridge.popActivity();
        assertTrue(page.isFinishing());
        assertFalse("only the page on top closes", home.isFinishing());
    }
}
