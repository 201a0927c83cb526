/*
 * Drives the address screens as a user would: each test logs in or places the phone with locateAt,
 * starts HomeActivity, walks to the choose, create, manager, search or city screen with follow,
 * and comes back with returnTo. After each step the test waits with await until the screen's texts
 * show the result. The helpers at the top save addresses through the app's own AddressService
 * before the app starts, read an activity's texts, set a field's text, and finish a pick on the
 * search screen. Each test starts fresh from login or startLocated. The place names, coordinates
 * and shop codes it expects are the ones the backend answers for those inputs.
 */
package com.dalvotix.freshdelivery.address;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.dalvotix.freshdelivery.BaseAppTest;
import com.dalvotix.freshdelivery.R;
import com.dalvotix.freshdelivery.api.service.AddressService;
import com.dalvotix.freshdelivery.dao.request.receiveaddress.ReceiveAddressRequest;
import com.dalvotix.freshdelivery.http.RetrofitManager;
import com.dalvotix.freshdelivery.ui.activity.HomeActivity;
import com.dalvotix.freshdelivery.ui.activity.address.AddressChooseActivity;
import com.dalvotix.freshdelivery.ui.activity.address.AddressCreateActivity;
import com.dalvotix.freshdelivery.ui.activity.address.AddressManagerActivity;
import com.dalvotix.freshdelivery.ui.activity.address.AddressSearchActivity;
import com.dalvotix.freshdelivery.ui.activity.address.CityChooseActivity;
import com.dalvotix.freshdelivery.util.peng.PengUtils;

import androidx.test.platform.app.InstrumentationRegistry;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/** Addresses and cities (J49–J53): choose, create/edit/delete, manage for the cart, search, city. */
public class AddressJobsTest extends BaseAppTest {

    /** A saved address of the logged-in user, given beforehand through the app's service. */
    private static void saved(String name, String phone, String place, String lat, String lng) {
        // Uses the same place text for both the base address and the address name, with a fixed
        // house number, sex "0" and isDefault "0". It needs a prior login, because the service
        // saves for the logged-in user.
        ReceiveAddressRequest r = new ReceiveAddressRequest();
        r.setReceiveName(name);
        r.setReceiveMobile(phone);
        r.setBaseAddress(place);
        r.setAddressName(place);
        r.setHouseNum("1号");
        r.setLatitude(lat);
        r.setLongitude(lng);
        r.setSex("0");
        r.setIsDefault("0");
        // blockingFirst waits for the reply, so the address exists before the test starts the app
        // and the screens load it.
        RetrofitManager.getRetrofitService(AddressService.class).addOneReceiveAddress(r).blockingFirst();
    }

    /**
     * Tests check this list with contains. List.contains compares whole strings, so a check passes
     * only when one text on screen equals the expected string exactly, such as "赵一 13813000491".
     */
    private static List<String> screen(Activity a) {
        return texts(a.getWindow().getDecorView());
    }

    private static String text(Activity a, int id) {
        // A wrong id gives a NullPointerException here, and a view that is not a TextView gives a
        // ClassCastException.
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** A click as a user makes it, after the app's 500 ms double-click guard. */
    private static void type(Activity a, int id, String s) {
        ((EditText) a.findViewById(id)).setText(s);
        // Calls idle after setText so that work triggered by the changed text, such as a search
        // run on the keyword, gets its turn before the caller checks the screen.
        idle();
    }

    /** Picks an address through the search screen that {@code from} opened. */
    private static AddressSearchActivity search(Activity from, String keyword, String pick) {
        // The search screen must already be opening from the given activity, because follow picks
        // up the activity that from started.
        AddressSearchActivity search = follow(from, AddressSearchActivity.class);
        type(search, R.id.etSearch, keyword);
        // Waits for the pick among the results, because they arrive after the keyword is typed.
        // Clicking any earlier could miss the row.
        await("search result " + pick, () -> screen(search).contains(pick));
        clickText(search.getWindow().getDecorView(), pick);
        idle();
        // Returns the search activity so the caller can assert that it finished or hand it to
        // returnTo.
        return search;
    }

    private HomeActivity startLocated(double lat, double lng) {
        // The location must be set before startApp, or the home screen would locate somewhere
        // else.
        locateAt(lat, lng);
        HomeActivity home = startApp();
        // Locating ends in one of two ways: tvAddress loses its "定位中" prefix, or the no-store
        // panel shows. Waiting for either lets this helper serve places with and without a store.
        await("located", () -> !text(home, R.id.tvAddress).startsWith("定位中")
                || home.findViewById(R.id.llNoStore).getVisibility() == View.VISIBLE);
        return home;
    }

    @Test
    public void j49_chooseShowsSavedAddresses_relocates_andPicksNearby() throws Exception {
        login("13813000049");
        saved("赵一", "13813000491", "福田口岸", "22.5163", "114.0676");
        HomeActivity home = startLocated(22.504, 113.96); // 深圳湾公园: no store
        // That park has no store, so home shows the no-store panel rather than a shop's address.
        assertEquals(View.VISIBLE, home.findViewById(R.id.llNoStore).getVisibility());
        userTap(home.findViewById(R.id.tvChangeAddress));
        AddressChooseActivity choose = follow(home, AddressChooseActivity.class);
        await("saved address", () -> screen(choose).contains("赵一 13813000491"));

        // The first tap locates again at the same no-store spot, so the choose screen shows its
        // no-distribution hint.
        userTap(choose.findViewById(R.id.tvLocation));
        await("no store hint", () -> choose.findViewById(R.id.tvNoDistributionHint).getVisibility() == View.VISIBLE);
        // Moves the phone to the shopping park and taps again. The test then waits for both the
        // located name and a nearby place, because they can arrive at different times.
        locateAt(22.5362, 114.0552);
        userTap(choose.findViewById(R.id.tvLocation));
        await("relocated", () -> text(choose, R.id.tvLocationAddress).equals("福田中心区购物公园")
                && screen(choose).contains("深圳会展中心"));
        assertEquals(View.GONE, choose.findViewById(R.id.tvNoDistributionHint).getVisibility());

        // Picking a nearby place closes the choose screen. Home then shows that place and switches
        // to store S001.
        clickText(choose.getWindow().getDecorView(), "深圳会展中心");
        returnTo(choose, home);
        await("home store", () -> text(home, R.id.tvAddress).equals("深圳会展中心"));
        assertEquals("S001", PengUtils.getShopCode());
    }

    @Test
    public void j49_closingBeforeTheFixStopsListening() throws Exception {
        HomeActivity home = startLocated(22.5362, 114.0552);
        userTap(home.findViewById(R.id.tvAddress));
        AddressChooseActivity choose = follow(home, AddressChooseActivity.class);
        // Sleeps 510 ms, just past the 500 ms guard named above, so the raw performClick that
        // follows is not dropped as a double click.
        Thread.sleep(510);
        choose.findViewById(R.id.tvLocation).performClick();
        // The screen is finished and destroyed right after the locate tap, while the location
        // answer is still pending.
        choose.finish();
        InstrumentationRegistry.getInstrumentation().callActivityOnDestroy(choose);
        idle(); // the fix, answered on the next turn, must not reach the closed screen
        // Home keeps the address it located at startup, so the pending answer changed nothing.
        assertEquals("福田中心区购物公园", text(home, R.id.tvAddress));
    }

    /**
     * Works in this order: name, then phone, then the detail row, which opens the search screen.
     * After the pick comes back, the house number is typed last, on the create screen.
     */
    private static void fill(AddressCreateActivity create, String name, String phone, String keyword, String place, String house)
            throws InterruptedException {
        type(create, R.id.etName, name);
        type(create, R.id.etPhone, phone);
        userTap(create.findViewById(R.id.llAddressDetail));
        returnTo(search(create, keyword, place), create);
        type(create, R.id.etHouseNumber, house);
    }

    /**
     * Looks only at rows the RecyclerView has laid out, because getChildCount counts attached
     * children. A row scrolled out of view is not found.
     */
    private static View row(Activity a, int list, String text) {
        RecyclerView rv = a.findViewById(list);
        for (int i = 0; i < rv.getChildCount(); i++) {
            if (texts(rv.getChildAt(i)).contains(text)) return rv.getChildAt(i);
        }
        // Names the missing text and lists every text in the list, so a failure shows what the
        // list did hold.
        throw new AssertionError("no row " + text + " in " + texts(rv));
    }

    @Test
    public void j50_createTwoAddresses_editOne_deleteOne() throws Exception {
        login("13813000050");
        HomeActivity home = startApp();
        clickText(home.bottomTabSegment, "我的");
        idle();
        userTap(home.findViewById(R.id.rl_address_manage));
        AddressManagerActivity manager = follow(home, AddressManagerActivity.class);
        // A fresh number has no saved addresses, so the manager opens on its empty view.
        await("empty list", () -> manager.findViewById(R.id.llEmpty).getVisibility() == View.VISIBLE);

        userTap(manager.findViewById(R.id.tvEmptyCreate));
        AddressCreateActivity create = follow(manager, AddressCreateActivity.class);
        fill(create, "张三", "13813000501", "会展", "深圳会展中心", "1栋101");
        // The custom label opens a dialog. getLatestDialog returns the most recently shown one,
        // which is this label dialog.
        userTap(create.findViewById(R.id.rbLabelCustom));
        Dialog label = ShadowDialog.getLatestDialog();
        ((EditText) label.findViewById(R.id.etLabel)).setText("父母家");
        label.findViewById(R.id.btnRight).performClick();
        // A Chinese label is accepted, so confirming closes the dialog.
        assertFalse(label.isShowing());
        userTap(create.findViewById(R.id.tvAddressSave));
        returnTo(create, manager);
        await("first", () -> screen(manager).contains("张三 13813000501"));

        clickText(manager.getWindow().getDecorView(), "添加地址");
        AddressCreateActivity second = follow(manager, AddressCreateActivity.class);
        fill(second, "李四", "13813000502", "海岸", "海岸城", "2栋202");
        userTap(second.findViewById(R.id.rbLabelCompany));
        userTap(second.findViewById(R.id.tvAddressSave));
        returnTo(second, manager);
        await("second", () -> screen(manager).contains("李四 13813000502"));
        // The custom label "父母家" and the company label "公司" each show beside their own place.
        assertTrue(screen(manager).containsAll(List.of("父母家", "深圳会展中心", "公司", "海岸城")));

        // The edit icon is taken from the row that holds 张三, so the other address is not opened by
        // mistake.
        userTap(row(manager, R.id.recyclerView, "张三 13813000501").findViewById(R.id.ivAddressEdit));
        AddressCreateActivity edit = follow(manager, AddressCreateActivity.class);
        // The edit screen fills its fields after loading the address. The test waits for both the
        // name and the custom label text before changing anything.
        await("loaded", () -> text(edit, R.id.etName).equals("张三") && text(edit, R.id.rbLabelCustom).equals("父母家"));
        type(edit, R.id.etName, "张三丰");
        userTap(edit.findViewById(R.id.tvAddressSave));
        returnTo(edit, manager);
        await("edited", () -> screen(manager).contains("张三丰 13813000501"));

        userTap(row(manager, R.id.recyclerView, "李四 13813000502").findViewById(R.id.ivAddressEdit));
        AddressCreateActivity delete = follow(manager, AddressCreateActivity.class);
        // Delete sits on the edit screen. The test confirms with the dialog's right button, then
        // waits for the screen to finish before going back.
        clickText(delete.getWindow().getDecorView(), "删除");
        ShadowDialog.getLatestDialog().findViewById(R.id.btnRight).performClick();
        idle();
        await("deleted", () -> delete.isFinishing());
        returnTo(delete, manager);
        await("list after delete", () -> !screen(manager).contains("李四 13813000502"));
        assertTrue(screen(manager).containsAll(List.of("张三丰 13813000501", "父母家")));
    }

    @Test
    public void j50_saveChecksNameAndPhone_andLabelMustBeChinese() throws Exception {
        login("13813000060");
        HomeActivity home = startApp();
        clickText(home.bottomTabSegment, "我的");
        idle();
        userTap(home.findViewById(R.id.rl_address_manage));
        AddressManagerActivity manager = follow(home, AddressManagerActivity.class);
        userTap(manager.findViewById(R.id.tvEmptyCreate));
        AddressCreateActivity create = follow(manager, AddressCreateActivity.class);
        // The name is left empty, while every other field is valid.
        fill(create, "", "13813000601", "会展", "深圳会展中心", "1栋");
        userTap(create.findViewById(R.id.tvAddressSave));
        assertEquals("请填写收货人姓名", ShadowToast.getTextOfLatestToast());
        type(create, R.id.etName, "王五");
        // Ten digits, one short of a mobile number, so the phone check fails.
        type(create, R.id.etPhone, "1381300060");
        userTap(create.findViewById(R.id.tvAddressSave));
        assertEquals("无效的手机号码", ShadowToast.getTextOfLatestToast());
        // Neither failed save closed the screen.
        assertFalse(create.isFinishing());

        userTap(create.findViewById(R.id.rbLabelCustom));
        Dialog label = ShadowDialog.getLatestDialog();
        // Confirming with an empty label is refused first.
        label.findViewById(R.id.btnRight).performClick();
        assertEquals("标签内容不能为空", ShadowToast.getTextOfLatestToast());
        ((EditText) label.findViewById(R.id.etLabel)).setText("home");
        label.findViewById(R.id.btnRight).performClick();
        assertEquals("只能输入中文字符", ShadowToast.getTextOfLatestToast());
        assertTrue(label.isShowing());
        // Asks the service directly and finds the list empty, so none of the refused saves reached
        // the backend.
        assertTrue(RetrofitManager.getRetrofitService(AddressService.class).getAllReceiveAddress().blockingFirst().getData().isEmpty());
    }

    @Test
    public void j51_managerChoosesTheCartAddress() throws Exception {
        login("13813000051");
        saved("钱二", "13813000511", "福田中心区购物公园", "22.5362", "114.0552");
        saved("孙三", "13813000512", "深圳会展中心", "22.5333", "114.0593");
        HomeActivity home = startApp();
        clickText(home.bottomTabSegment, "购物车");
        TextView header = home.findViewById(R.id.header_address);
        // The cart header shows the first saved address.
        await("default address", () -> header.getText().toString().equals("福田中心区购物公园"));
        userTap(header);
        AddressManagerActivity manager = follow(home, AddressManagerActivity.class);
        await("addresses", () -> screen(manager).contains("孙三 13813000512"));
        // In a manager opened from the cart header, tapping a row chooses that address and closes
        // the manager.
        clickText(manager.getWindow().getDecorView(), "孙三 13813000512");
        await("chosen", manager::isFinishing);
        returnTo(manager, home);
        await("cart address", () -> header.getText().toString().equals("深圳会展中心"));
        // The choice also changes the backend's default address, not only the cart header.
        assertEquals("深圳会展中心", RetrofitManager.getRetrofitService(AddressService.class)
                .getDefaultReceiveAddress().blockingFirst().getData().getBaseAddress());
    }

    @Test
    public void j52_searchPicksTheHomeAddress_andKeepsHistory() throws Exception {
        HomeActivity home = startLocated(22.5362, 114.0552);
        userTap(home.findViewById(R.id.tvAddress));
        AddressChooseActivity choose = follow(home, AddressChooseActivity.class);
        userTap(choose.findViewById(R.id.tvAddressSearch));
        // Picking a search result closes the search screen and the choose screen under it in one
        // step.
        assertTrue(search(choose, "大学", "深圳大学").isFinishing());
        assertTrue(choose.isFinishing());
        await("home address", () -> text(home, R.id.tvAddress).equals("深圳大学"));
        // 深圳大学 belongs to store S002, so picking it switches the shop.
        assertEquals("S002", PengUtils.getShopCode());

        userTap(home.findViewById(R.id.tvAddress));
        AddressChooseActivity again = follow(home, AddressChooseActivity.class);
        userTap(again.findViewById(R.id.tvAddressSearch));
        AddressSearchActivity history = follow(again, AddressSearchActivity.class);
        // Reopening the search screen shows the history panel with the earlier pick.
        assertEquals(View.VISIBLE, history.findViewById(R.id.llSearchHistory).getVisibility());
        assertTrue(screen(history).contains("深圳大学"));
    }

    @Test
    public void j53_changeCityReRunsTheSearch() throws Exception {
        HomeActivity home = startLocated(22.5362, 114.0552);
        userTap(home.findViewById(R.id.tvAddress));
        AddressChooseActivity choose = follow(home, AddressChooseActivity.class);
        userTap(choose.findViewById(R.id.tvLocation));
        // The test waits for the located place, because the search screen takes its city from this
        // location.
        await("city located", () -> text(choose, R.id.tvLocationAddress).equals("福田中心区购物公园"));
        userTap(choose.findViewById(R.id.tvAddressSearch));
        AddressSearchActivity search = follow(choose, AddressSearchActivity.class);
        type(search, R.id.etSearch, "天河");
        // "天河" finds nothing in the located city, so the empty view shows.
        await("nothing in 深圳市", () -> search.findViewById(R.id.llAddressEmpty).getVisibility() == View.VISIBLE);

        userTap(search.findViewById(R.id.tvCity));
        CityChooseActivity city = follow(search, CityChooseActivity.class);
        await("cities", () -> screen(city).contains("广州市"));
        clickText(city.getWindow().getDecorView(), "广州市");
        // Choosing a city brings back the search screen. The keyword already typed is searched
        // again in the new city without retyping.
        returnTo(city, search);
        assertEquals("广州市", text(search, R.id.tvCity));
        await("天河城", () -> screen(search).contains("天河城"));

        userTap(search.findViewById(R.id.tvCity));
        CityChooseActivity again = follow(search, CityChooseActivity.class);
        // 广州市 now appears twice on the city screen: once as a history entry and once in the list.
        await("history city", () -> screen(again).stream().filter("广州市"::equals).count() == 2);
    }
}
