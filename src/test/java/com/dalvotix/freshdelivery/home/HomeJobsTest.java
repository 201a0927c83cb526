/*
 * Robolectric tests of the home screen: the five bottom tabs, the cart badge, the advert and
 * update dialogs, exit by pressing back twice, the Index tab's location and store states, and the
 * Find tab. The tests drive the app by taps, by EventBus posts under the string tags the screens
 * listen to, and by activity results delivered through the shadow activity. Location and login are
 * always set before startApp, so launch sees them. Private helpers find a tab view, a fragment or
 * the pager index, and build address beans from JSON.
 */
package com.dalvotix.freshdelivery.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.provider.Settings;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.blankj.utilcode.util.SPUtils;
import com.dalvotix.freshdelivery.BaseAppTest;
import com.dalvotix.freshdelivery.R;
import com.dalvotix.freshdelivery.api.service.GoodsSearchService;
import com.dalvotix.freshdelivery.dao.normal.eventbusobj.ChangeTabCountObj;
import com.dalvotix.freshdelivery.dao.normal.eventbusobj.SwitchHomeFragmentObj;
import com.dalvotix.freshdelivery.dao.request.shoppingcart.ChangeCartNumRequest;
import com.dalvotix.freshdelivery.dao.response.receiveaddress.AddressSearchBean;
import com.dalvotix.freshdelivery.dao.response.receiveaddress.NearByAddressBean;
import com.dalvotix.freshdelivery.http.RetrofitManager;
import com.dalvotix.freshdelivery.ui.activity.HomeActivity;
import com.dalvotix.freshdelivery.ui.activity.address.AddressChooseActivity;
import com.dalvotix.freshdelivery.ui.activity.address.AddressSearchActivity;
import com.dalvotix.freshdelivery.ui.activity.login.LoginActivity;
import com.dalvotix.freshdelivery.ui.activity.messagecenter.MessageCenterActivity;
import com.dalvotix.freshdelivery.ui.activity.search.GoodsSearchActivity;
import com.dalvotix.freshdelivery.ui.activity.shoppingcart.CouponCenterActivity;
import com.dalvotix.freshdelivery.ui.fragment.home.FindFragment;
import com.dalvotix.freshdelivery.ui.fragment.home.IndexFragment;
import com.dalvotix.freshdelivery.util.peng.PengUtils;
import com.facebook.react.ReactRootView;
import com.google.gson.Gson;

import androidx.test.platform.app.InstrumentationRegistry;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;
import org.simple.eventbus.EventBus;

import java.io.Serializable;
import java.util.Arrays;
import java.util.concurrent.TimeUnit;

/** J1–J8: the start, the home screen's five tabs, badge, advert, update check, back twice, Index and Find tabs. */
public class HomeJobsTest extends BaseAppTest {

    @Test
    public void j1_startShowsHomeWithFiveTabs() throws Exception {
        HomeActivity home = startApp();
        assertEquals(Arrays.asList("首页", "分类", "发现", "购物车", "我的"), texts(home.bottomTabSegment));
        assertEquals("RNHome", home.getReactRootView().getJSModuleName());
    }

    @Test
    public void j2_tabsCartNeedsLoginAndSwitchEvent() throws Exception {
        HomeActivity home = startApp();
        // Tab indexes follow the labels checked in j1: 1 is the second tab, 3 the cart, 4 the
        // last.
        userTap(tab(home, 1));
        assertEquals(1, home.getCurrentIndex());
        // While logged out, the cart tab opens login instead of switching, so the current index
        // and the pager both stay at 1.
        userTap(tab(home, 3));
        follow(home, LoginActivity.class);
        assertEquals(1, home.getCurrentIndex());
        assertEquals(1, pager(home));
        // A SwitchHomeFragmentObj posted under "tag_switch_fragment" moves the pager to the Find
        // page (index 2) without any tap.
        EventBus.getDefault().post(new SwitchHomeFragmentObj(HomeActivity.Pager.PAGE_FIND), "tag_switch_fragment");
        idle();
        assertEquals(2, pager(home));
        login("13808000002");
        // Once logged in, tapping a tab that needs login only switches the pager and starts no
        // activity.
        userTap(tab(home, 4));
        assertEquals(4, pager(home));
        assertEquals(null, shadowOf(home).getNextStartedActivity());
    }

    @Test
    public void j3_cartBadgeCountsAndFollowsEvents() throws Exception {
        login("13808000003");
        // The cart is filled on the server before launch, so the badge value of 2 must come from
        // the server at start.
        ChangeCartNumRequest add = new ChangeCartNumRequest();
        add.setProductCode("P1001");
        add.setProductNum(2);
        RetrofitManager.getRetrofitService(GoodsSearchService.class).changeCartNumber(add).blockingFirst();
        HomeActivity home = startApp();
        TextView badge = home.getShoppingCartNumView();
        await("cart badge", () -> badge.getVisibility() == View.VISIBLE && "2".equals(badge.getText().toString()));
        assertEquals("the five tabs span the screen", home.getWindow().getDecorView().getWidth(), home.bottomTabSegment.getWidth());
        // The add-one tag raises the badge by the count given, here 2 to 3; the change tag sets
        // it, and a count of 0 hides the badge instead of showing "0".
        EventBus.getDefault().post(new ChangeTabCountObj(3, 1), "tag_add_one_tab_count");
        idle();
        assertEquals("3", badge.getText().toString());
        EventBus.getDefault().post(new ChangeTabCountObj(3, 0), "tag_change_tab_count");
        idle();
        assertEquals(View.GONE, badge.getVisibility());
    }

    @Test
    public void j4_advertClosesAfterTwoSeconds() throws Exception {
        HomeActivity home = startApp();
        // The advert is a DialogFragment added under the tag "AdvertDialog"; its Dialog is what
        // the test watches.
        Dialog advert = ((android.support.v4.app.DialogFragment) home.getSupportFragmentManager()
                .findFragmentByTag("AdvertDialog")).getDialog();
        assertTrue(advert.isShowing());
        // Advancing the main looper by 2000 ms runs the advert's timed close.
        ShadowLooper.idleMainLooper(2000, TimeUnit.MILLISECONDS);
        assertFalse(advert.isShowing());
    }

    @Test
    public void j4_advertClosesWhileTheUserIsAway() throws Exception {
        HomeActivity home = startApp();
        Dialog advert = ((android.support.v4.app.DialogFragment) home.getSupportFragmentManager()
                .findFragmentByTag("AdvertDialog")).getDialog();
        // The activity is paused and stopped before the time passes, which checks that the close
        // still runs while the screen is in the background.
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(home);
        InstrumentationRegistry.getInstrumentation().callActivityOnStop(home);
        ShadowLooper.idleMainLooper(2000, TimeUnit.MILLISECONDS);
        assertFalse(advert.isShowing());
    }

    @Test
    public void j5_updateDialogDownloadOpensUrl() throws Exception {
        HomeActivity home = startApp();
        // Other dialogs, such as the advert, may be the latest one, so the wait also requires the
        // update button to be present.
        await("update dialog", () -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(R.id.btn_update_true) != null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("升级到1.1.0版本", ((TextView) dialog.findViewById(R.id.tv_update_code)).getText().toString());
        userTap(dialog.findViewById(R.id.btn_update_true));
        Intent view = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        // Download opens a VIEW intent whose data is the server's base URL plus the APK path.
        assertEquals(backend.url() + "/download/freshdelivery-1.1.0.apk", view.getDataString());
    }

    @Test
    public void j6_backTwiceExitsAndClearsLocation() throws Exception {
        locateAt(22.5362, 114.0552);
        HomeActivity home = startApp();
        // A located start stores a latitude, which gives the exit step something to clear.
        await("location stored", () -> !PengUtils.getLocationLatitude().isEmpty());
        home.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        // The first back press only shows a toast and keeps the activity.
        assertEquals("再按一次退出应用", ShadowToast.getTextOfLatestToast());
        assertFalse(home.isFinishing());
        home.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        // The second press finishes the activity and empties the stored latitude and the
        // "addressName" entry in the "appinfo" preferences.
        assertTrue(home.isFinishing());
        assertEquals("", PengUtils.getLocationLatitude());
        assertEquals("", SPUtils.getInstance("appinfo").getString("addressName"));
    }

    @Test
    public void j7_indexShowsStoreAddressAndUnreadDot() throws Exception {
        login("13808000007");
        locateAt(22.5362, 114.0552);
        HomeActivity home = startApp();
        View index = fragment(home, IndexFragment.class).getView();
        TextView address = index.findViewById(R.id.tvAddress);
        await("store located", () -> "福田中心区购物公园".equals(address.getText().toString()));
        assertEquals("S001", PengUtils.getShopCode());
        assertTrue(index.findViewById(R.id.rlStoreSearchLayout).isShown());
        assertFalse(index.findViewById(R.id.flFailLayout).isShown());
        // The unread dot appears only after the messages come back, so it is awaited separately
        // from the address.
        await("unread dot", () -> index.findViewById(R.id.ivMessageDot).isShown());
        userTap(index.findViewById(R.id.flSearch));
        follow(home, GoodsSearchActivity.class);
        userTap(index.findViewById(R.id.ivCoupon));
        // The coupon entry is checked through the next started intent, without following it.
        assertEquals(CouponCenterActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        userTap(index.findViewById(R.id.rlMessage));
        follow(home, MessageCenterActivity.class);
    }

    @Test
    public void j7_noStoreThenChangeAddressByResults() throws Exception {
        locateAt(22.5362, 114.0552);
        HomeActivity home = startApp();
        View index = fragment(home, IndexFragment.class).getView();
        TextView fail = index.findViewById(R.id.tvAddressFail);
        // A searched address posted under "updateHomeAddress" with no store nearby shows the
        // no-store layout with the address name in the fail text.
        EventBus.getDefault().post(bean(AddressSearchBean.class, "深圳湾公园", 22.504, 113.96), "updateHomeAddress");
        await("no store", () -> index.findViewById(R.id.llNoStore).isShown());
        assertEquals("深圳湾公园", fail.getText().toString());

        userTap(index.findViewById(R.id.tvChangeAddress));
        Intent choose = shadowOf(home).getNextStartedActivity();
        assertEquals(AddressChooseActivity.class.getName(), choose.getComponent().getClassName());
        // Answering the chooser with a nearby address moves the store to S002 and shows that name
        // in the address text.
        answer(home, choose, bean(NearByAddressBean.class, "海岸城", 22.517, 113.9365));
        await("store S002", () -> "S002".equals(PengUtils.getShopCode()));
        assertEquals("海岸城", ((TextView) index.findViewById(R.id.tvAddress)).getText().toString());

        EventBus.getDefault().post(bean(AddressSearchBean.class, "深圳湾公园", 22.504, 113.96), "updateHomeAddress");
        await("no store", () -> index.findViewById(R.id.llNoStore).isShown());
        // In the no-store state, tapping the fail text opens the address search screen, whose
        // answer brings back S001.
        userTap(fail);
        Intent search = shadowOf(home).getNextStartedActivity();
        assertEquals(AddressSearchActivity.class.getName(), search.getComponent().getClassName());
        answer(home, search, bean(AddressSearchBean.class, "福田口岸", 22.5163, 114.0676));
        await("store S001", () -> "福田口岸".equals(((TextView) index.findViewById(R.id.tvAddress)).getText().toString()));
        assertEquals("S001", PengUtils.getShopCode());
    }

    @Test
    public void j7_noFixFailsThenLocateAgain() throws Exception {
        // With permissions granted but no location fixed yet, the locate attempt fails and shows
        // the location-failed layout.
        shadowOf(app()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        HomeActivity home = startApp();
        View index = fragment(home, IndexFragment.class).getView();
        await("failed", () -> index.findViewById(R.id.llLocationFail).isShown());
        assertEquals("定位失败", ((TextView) index.findViewById(R.id.tvAddressFail)).getText().toString());
        // The message entry of the failed layout still requires login.
        userTap(index.findViewById(R.id.rlMessageFail));
        follow(home, LoginActivity.class);
        locateAt(22.5362, 114.0552);
        // After a fix is set, btnToLocation retries and the store search bar appears.
        userTap(index.findViewById(R.id.btnToLocation));
        await("located", () -> index.findViewById(R.id.rlStoreSearchLayout).isShown());
    }

    @Test
    public void j7_noPermissionOpensSettingsThenLocates() throws Exception {
        HomeActivity home = startApp();
        View index = fragment(home, IndexFragment.class).getView();
        await("failed", () -> index.findViewById(R.id.llLocationFail).isShown());
        // Without the location permission, the tip button opens this app's details settings page;
        // even a cancelled result from it starts a new locate attempt.
        userTap(index.findViewById(R.id.btnTip));
        Intent settings = shadowOf(home).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
        locateAt(22.5362, 114.0552);
        shadowOf(home).receiveResult(settings, Activity.RESULT_CANCELED, null);
        await("located", () -> index.findViewById(R.id.rlStoreSearchLayout).isShown());
    }

    @Test
    public void j8_findTabHostsRnFoundAndSearch() throws Exception {
        HomeActivity home = startApp();
        userTap(tab(home, 2));
        View find = fragment(home, FindFragment.class).getView();
        ViewGroup rn = find.findViewById(R.id.flRNContainer);
        // The Find tab hosts a ReactRootView as the first child of flRNContainer running
        // "RNFound".
        assertEquals("RNFound", ((ReactRootView) rn.getChildAt(0)).getJSModuleName());
        userTap(find.findViewById(R.id.ivSearch));
        follow(home, GoodsSearchActivity.class);
    }

    private static <T> T bean(Class<T> type, String name, double lat, double lng) {
        // Builds either bean type from the same JSON shape, name plus location.lat and
        // location.lng as strings; for example lat 22.517 is written as "22.517".
        return new Gson().fromJson("{\"name\":\"" + name + "\",\"location\":{\"lat\":\"" + lat + "\",\"lng\":\"" + lng + "\"}}", type);
    }

    /** The picked address comes back to HomeActivity as the started screen's result. */
    private static void answer(HomeActivity home, Intent request, Serializable picked) {
        // The screen under test reads the pick from the "resultValue" extra of an OK result;
        // idling lets it process the result before the caller asserts.
        shadowOf(home).receiveResult(request, Activity.RESULT_OK, new Intent().putExtra("resultValue", picked));
        idle();
    }

    private static <T extends Fragment> T fragment(HomeActivity home, Class<T> type) {
        // Returns the first attached fragment of the given type and fails the test with
        // AssertionError when there is none.
        for (Fragment f : home.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return type.cast(f);
            }
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    private static View tab(HomeActivity home, int index) {
        // The tab views are the children, in order, of the first child of bottomTabSegment.
        return ((ViewGroup) home.bottomTabSegment.getChildAt(0)).getChildAt(index);
    }

    private static int pager(HomeActivity home) {
        // Reads the ViewPager's current item, which can differ from getCurrentIndex when a tab is
        // refused, as in the logged-out cart tap.
        return ((android.support.v4.view.ViewPager) home.findViewById(R.id.view_pager)).getCurrentItem();
    }
}
