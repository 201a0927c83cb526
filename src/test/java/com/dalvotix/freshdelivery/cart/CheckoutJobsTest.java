/*
 * Drives the cart-to-payment flow end to end under Robolectric. Each test logs a new user in with
 * a default delivery address and opens a coupon's goods from the home screen's coupon centre. It
 * then fills the cart from those goods, settles it, and checks the order confirmation's amounts
 * against the backend's prices. The private helpers run in order: start, centre, scope, add,
 * settle, submit, pay and wechatAnswers, each leaving the screen or dialog the next one needs.
 * Order state is read back through the app's own Retrofit services and BackendServer, so
 * assertions cover what the server recorded as well as what is shown.
 */
package com.dalvotix.freshdelivery.cart;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Bundle;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dalvotix.freshdelivery.BaseAppTest;
import com.dalvotix.freshdelivery.R;
import com.dalvotix.freshdelivery.api.service.AddressService;
import com.dalvotix.freshdelivery.api.service.OrderComfirmService;
import com.dalvotix.freshdelivery.api.service.OrdersService;
import com.dalvotix.freshdelivery.backend.BackendServer;
import com.dalvotix.freshdelivery.dao.response.ordercomfirm.DeliveredTime;
import com.dalvotix.freshdelivery.dao.request.receiveaddress.ReceiveAddressRequest;
import com.dalvotix.freshdelivery.http.RetrofitManager;
import com.dalvotix.freshdelivery.ui.activity.HomeActivity;
import com.dalvotix.freshdelivery.ui.activity.orderdetail.OrderDetailActivity;
import com.dalvotix.freshdelivery.ui.activity.ordercomfirm.OrderComfirmActivity;
import com.dalvotix.freshdelivery.ui.activity.ordercomfirm.PaySuccessActivity;
import com.dalvotix.freshdelivery.ui.activity.shoppingcart.CouponCenterActivity;
import com.dalvotix.freshdelivery.ui.activity.shoppingcart.CouponScopeActivity;
import com.dalvotix.freshdelivery.util.peng.PengUtils;
import com.dalvotix.freshdelivery.wxapi.WXPayEntryActivity;
import com.tencent.mm.opensdk.modelpay.PayResp;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.List;

/**
 * Coupon centre, settling the cart, order confirmation and WeChat pay (J33–J37). Goods go into the cart through
 * the coupon scope page's cart buttons; the amounts expected are the stand-in's prices for 福田店 (S001):
 * list price, promotion price, 满49减10 on fruit, free delivery from ¥39, ¥0.20 bag, 100 points = ¥1.
 */
public class CheckoutJobsTest extends BaseAppTest {

    /** Logged in, with a delivery address in 福田店's area as default, located there: the home screen. */
    private HomeActivity start(String phone) {
        // Location is set before login and before the app starts. The address is added through the
        // address service directly, with blockingFirst waiting for the answer, so it exists before
        // the home screen asks for the default address.
        locateAt(22.5362, 114.0552);
        login(phone);
        ReceiveAddressRequest a = new ReceiveAddressRequest();
        a.setReceiveName("张三");
        a.setReceiveMobile(phone);
        a.setArea("深圳市");
        a.setBaseAddress("深圳市福田区福华三路268号");
        a.setLatitude("22.5362");
        a.setLongitude("114.0552");
        RetrofitManager.getRetrofitService(AddressService.class).addOneReceiveAddress(a).blockingFirst();
        HomeActivity home = startApp();
        // The shop code may still be empty when startApp returns; later steps, slots() among them,
        // read it.
        await("the store", () -> !PengUtils.getShopCode().isEmpty());
        return home;
    }

    /** The home screen's coupon button: the coupon centre with 福田店's coupons (1 满50减10, 2 ¥5 cash, 3 满20减3). */
    private static CouponCenterActivity centre(HomeActivity home) throws InterruptedException {
        userTap(home.findViewById(R.id.ivCoupon));
        CouponCenterActivity centre = follow(home, CouponCenterActivity.class);
        // Four adapter items hold three coupons: positions 1 to 3 are the coupons listed above,
        // which is why tests pass 1 or 2 as the coupon index.
        await("coupons", () -> list(centre, R.id.rl_coupon_list).getAdapter().getItemCount() == 4);
        return centre;
    }

    /** Taps a coupon: the goods it applies to, cheapest first (the coupon card is row 0). */
    private static CouponScopeActivity scope(CouponCenterActivity centre, int coupon) throws InterruptedException {
        userTap(row(list(centre, R.id.rl_coupon_list), coupon));
        CouponScopeActivity scope = follow(centre, CouponScopeActivity.class);
        // More than one item means at least one good has loaded after the coupon card at row 0.
        await("goods", () -> list(scope, R.id.rl_coupon_scope).getAdapter().getItemCount() > 1);
        return scope;
    }

    /** Puts the goods of these rows into the cart with their cart buttons; the cart bar shows the stand-in's total. */
    private static void add(CouponScopeActivity scope, String total, int... rows) throws InterruptedException {
        for (int r : rows) {
            // Rows count from 1 because row 0 is the coupon card; each tap goes through that row's
            // own cart button.
            userTap(row(list(scope, R.id.rl_coupon_scope), r).findViewById(R.id.btnCart));
        }
        // Only the final cart total is awaited, not each tap, so the expected total is the sum
        // over all given rows, e.g. 12.80 + 16.90 = 29.70 for rows 1 and 2 of the ¥5 coupon.
        await("cart total " + total, () -> text(scope, R.id.price).equals(total));
    }

    /** The cart tab, then 去结算: the order confirmation with the stand-in's amounts. */
    private static OrderComfirmActivity settle(HomeActivity home, String goods) throws InterruptedException {
        clickText(home.bottomTabSegment, "购物车");
        // the default address comes in its own answer, beside the cart's
        await("cart", () -> text(home, R.id.all_goods_prices).equals(goods) && !text(home, R.id.header_address).startsWith("去选择地址"));
        // Waiting for a started activity before follow means the app has already asked for the
        // confirmation screen.
        userTap(home.findViewById(R.id.do_payment));
        await("settled", () -> shadowOf(home).peekNextStartedActivity() != null);
        OrderComfirmActivity order = follow(home, OrderComfirmActivity.class);
        // A total text starting with ¥ is taken as the sign that the confirmation's amounts have
        // arrived.
        await("amounts", () -> text(order, R.id.total_price).startsWith("¥"));
        return order;
    }

    /** Takes the first time slot and submits: the pay dialog with the order's total. */
    private static void submit(OrderComfirmActivity order, String total) throws InterruptedException {
        // Submitting without a slot raises a prompt instead of the pay dialog (see j36), so the
        // slot dialog is opened and closed with its defaults first.
        userTap(order.findViewById(R.id.select_time));
        // Only the slot dialog has rv_date, so its presence tells that dialog apart from any
        // earlier latest dialog.
        await("time slots", () -> dialog().findViewById(R.id.rv_date) != null);
        userTap(dialog().findViewById(R.id.btn_close));
        userTap(order.findViewById(R.id.btn_submit_order));
        await("pay dialog", () -> dialog().findViewById(R.id.layout_wechat) != null);
        // The amount is searched among all texts of the dialog's window, so the check does not
        // depend on which view shows it.
        assertTrue(texts(dialog().getWindow().getDecorView()).contains(total));
    }

    /** With WeChat installed, taps 微信支付: the pay request sent to WeChat with the stand-in's prepay. */
    private static Intent pay() throws InterruptedException {
        // A package whose meta-data names a pay entry class lets the WeChat SDK send its pay
        // intent to that class, as the assertion below checks. Without it the app shows the
        // not-installed toast seen in j36.
        PackageInfo wechat = new PackageInfo();
        wechat.packageName = "com.tencent.mm";
        wechat.applicationInfo = new ApplicationInfo();
        wechat.applicationInfo.metaData = new Bundle();
        wechat.applicationInfo.metaData.putString("com.tencent.mm.BuildInfo.OPEN_SDK_PAY_ENTRY_CLASSNAME", "com.tencent.mm.Pay");
        shadowOf(app().getPackageManager()).installPackage(wechat);
        userTap(dialog().findViewById(R.id.layout_wechat));
        // The pay intent is looked for among activities started from the application, not from the
        // order screen.
        await("pay request", () -> shadowOf(app()).peekNextStartedActivity() != null);
        Intent request = shadowOf(app()).getNextStartedActivity();
        assertEquals("com.tencent.mm.Pay", request.getComponent().getClassName());
        // Only the prefix of the prepay id is checked.
        assertTrue(request.getStringExtra("_wxapi_payreq_prepayid").startsWith("wx"));
        return request;
    }

    /** WeChat's answer to the pay request, handed to the app's entry activity as WeChat does. */
    private static void wechatAnswers(Intent request, int errCode) {
        PayResp resp = new PayResp();
        resp.errCode = errCode;
        // Copying the request's prepay id ties this answer to that pay request.
        resp.prepayId = request.getStringExtra("_wxapi_payreq_prepayid");
        weChatAnswers(resp, WXPayEntryActivity.class);
    }

    /**
     * Reads the order through the app's own order detail call. The tests compare the result with
     * 10, the status an order keeps after a cancel and before the pay notice.
     */
    private static int status(String orderNo) {
        return RetrofitManager.getRetrofitService(OrdersService.class).getOrderDetail(orderNo).blockingFirst().getData().getOrderStatus();
    }

    private static RecyclerView list(Activity a, int id) {
        return a.findViewById(id);
    }

    /** A list row, the list laid out tall enough to hold every row. */
    private static View row(RecyclerView list, int position) {
        // findViewHolderForAdapterPosition gives null for rows not laid out. Measuring up to 20000
        // px high lets the list lay out every row, so far positions such as 13 in j33 still have a
        // holder; the width is an exact 1080 px.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, list.getMeasuredHeight());
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /**
     * This is always the most recently shown dialog, so callers first wait for the dialog they
     * want.
     */
    private static Dialog dialog() {
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void j33_couponCentre_claim_goodsOfCoupon_priceSort_page_addToCart_rules() throws Exception {
        // Position 2 is the ¥5 cash coupon; its first four texts are amount, kind, scope and the
        // claim label.
        HomeActivity home = start("13811500010");
        CouponCenterActivity centre = centre(home);
        assertEquals(Arrays.asList("5", "现金券", "全场通用", "立即领取"), texts(row(list(centre, R.id.rl_coupon_list), 2)).subList(0, 4));
        userTap(row(list(centre, R.id.rl_coupon_list), 2).findViewById(R.id.tv_achieve_coupon));
        // The label turning to 查看商品 is taken as the claim having come back.
        await("claimed", () -> texts(row(list(centre, R.id.rl_coupon_list), 2)).contains("查看商品"));

        // Row 0 is the coupon card with its 5-yuan text; goods follow cheapest first, so row 1 is
        // 鲜牛奶 at 12.80.
        CouponScopeActivity scope = scope(centre, 2);
        RecyclerView goods = list(scope, R.id.rl_coupon_scope);
        assertTrue(texts(row(goods, 0)).contains("以下商品可使用5元的现金券"));
        assertEquals(Arrays.asList("鲜牛奶", "12.80"), texts(row(goods, 1)));
        add(scope, "29.70", 1, 2);
        // The cart bar counts two goods after one tap each on rows 1 and 2.
        assertEquals("2", text(scope, R.id.tvCartNumber));
        // Toggling the price range sorts dearest first, so row 1 becomes 智利车厘子 at 79.90.
        userTap(scope.findViewById(R.id.ll_price_range));
        await("dearest first", () -> texts(row(goods, 1)).equals(Arrays.asList("智利车厘子", "79.90")));
        idle();
        // Scrolling toward the end and pulling up by 600 px loads the next page, with idle()
        // letting each step settle. The list then holds 14 items, the card plus 13 goods, and the
        // cheapest, 鲜牛奶, is last at row 13.
        goods.scrollToPosition(10);
        idle();
        pull(scope.findViewById(R.id.smart_refresh), -600);
        await("second page", () -> goods.getAdapter().getItemCount() == 14);
        assertEquals(Arrays.asList("鲜牛奶", "12.80"), texts(row(goods, 13)));

        // The rule dialog must show its heading and close on btn_dismiss.
        userTap(scope.findViewById(R.id.tv_rule_illustrate));
        assertTrue(texts(dialog().getWindow().getDecorView()).contains("优惠券使用规则"));
        userTap(dialog().findViewById(R.id.btn_dismiss));
        assertFalse(dialog().isShowing());

        // the claim is the stand-in's: a new coupon centre shows it claimed
        assertTrue(texts(row(list(centre(home), R.id.rl_coupon_list), 2)).contains("查看商品"));
    }

    @Test
    public void j34_settle_notWithNothingSelected() throws Exception {
        // Rows 2 and 6 of the ¥5 coupon's goods are 丹东草莓 at 29.90 and 散养土鸡蛋 at 16.90, 46.80 in
        // all.
        HomeActivity home = start("13811500011");
        add(scope(centre(home), 2), "46.80", 2, 6);
        clickText(home.bottomTabSegment, "购物车");
        await("cart", () -> text(home, R.id.all_goods_prices).equals("46.80"));
        // With every line ticked, check_all unticks them all and the selected total falls to 0.00.
        // Settling then only toasts and starts nothing; the second tap ticks the lines again for
        // settle().
        userTap(home.findViewById(R.id.check_all));
        await("none selected", () -> text(home, R.id.all_goods_prices).equals("0.00"));
        userTap(home.findViewById(R.id.do_payment));
        assertEquals("您还没有选择商品哦", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(home).peekNextStartedActivity());
        userTap(home.findViewById(R.id.check_all));

        // 丹东草莓 39.90 (29.90 promoted) + 散养土鸡蛋 16.90: 10.00 off, free delivery, bag 0.20
        OrderComfirmActivity order = settle(home, "46.80");
        // Order price is the list total 39.90 + 16.90 = 56.80, and the total is 56.80 − 10.00 +
        // 0.20 bag = 47.00. The −1.00 of points is offered but not taken until score_image is
        // tapped, as in j35. With 46.80 at or above ¥39, delivery is free.
        assertEquals(Arrays.asList("¥56.80", "-¥0.00", "¥0.00", "¥0.20", "-¥10.00", "当前可用100积分抵现", "-¥1.00", "¥47.00", "免配送费"),
                Arrays.asList(text(order, R.id.order_price), text(order, R.id.discounts_price), text(order, R.id.send_fee),
                        text(order, R.id.packing_bag), text(order, R.id.amount_of_activity), text(order, R.id.tv_score),
                        text(order, R.id.score), text(order, R.id.total_price), text(order, R.id.shipping_fee)));
        // One product view per cart line, and the no-coupon layout shows because no coupon applies
        // here.
        assertEquals(2, ((ViewGroup) order.findViewById(R.id.layout_products)).getChildCount());
        assertEquals(View.VISIBLE, order.findViewById(R.id.layout_no_coupon).getVisibility());
        assertEquals("深圳市福田区福华三路268号", text(order, R.id.tv_address_detail));
    }

    @Test
    public void j35_orderConfirmation_coupon_points_pickup_bag_timeSlot_remarkTag() throws Exception {
        HomeActivity home = start("13811500012");
        CouponCenterActivity centre = centre(home);
        // Position 1 is the 满50减10 coupon, claimed here so the confirmation can offer it.
        userTap(row(list(centre, R.id.rl_coupon_list), 1).findViewById(R.id.tv_achieve_coupon));
        await("claimed", () -> texts(row(list(centre, R.id.rl_coupon_list), 1)).contains("查看商品"));
        // 满50减10 on 丹东草莓 39.90 (29.90 promoted) and 猪肋排 45.90
        add(scope(centre, 1), "75.80", 1, 3);
        OrderComfirmActivity order = settle(home, "75.80");
        // List price is 39.90 + 45.90 = 85.80; less 10.00 activity, plus 0.20 bag, gives 76.00
        // while no coupon is chosen.
        assertEquals(Arrays.asList("¥85.80", "-¥10.00", "请选择", "¥76.00"), Arrays.asList(text(order, R.id.order_price),
                text(order, R.id.amount_of_activity), text(order, R.id.tv_please_choose), text(order, R.id.total_price)));

        userTap(order.findViewById(R.id.layout_select_coupon));
        assertTrue(texts(dialog().getWindow().getDecorView()).containsAll(Arrays.asList("¥10", "满50元可用")));
        // Choosing the coupon takes another 10.00 off (66.00), and the points switch takes 1.00
        // for 100 points (65.00).
        userTap(dialog().findViewById(R.id.coupon_select));
        await("coupon used", () -> text(order, R.id.total_price).equals("¥66.00"));
        assertEquals("-¥10.00", text(order, R.id.discounts_price));
        assertEquals("满50减10元", text(order, R.id.btn_coupon_fee));
        userTap(order.findViewById(R.id.score_image));
        await("points used", () -> text(order, R.id.total_price).equals("¥65.00"));

        pickup(order);
        // Pickup drops the 0.20 bag (64.80), delivery being already free; tapping the bag switch
        // puts it back (65.00).
        await("pickup: no bag, no delivery", () -> text(order, R.id.total_price).equals("¥64.80"));
        assertEquals("自提门店：鲜达生鲜·福田店", text(order, R.id.tv_shop));
        userTap(order.findViewById(R.id.packing_bag_image));
        await("bag", () -> text(order, R.id.total_price).equals("¥65.00"));

        userTap(order.findViewById(R.id.select_time));
        await("time slots", () -> dialog().findViewById(R.id.rv_date) != null);
        Dialog slots = dialog();
        assertEquals("选择自提时间", ((TextView) slots.findViewById(R.id.title)).getText().toString());
        // The second day and its second time are tapped; the order's select_time then shows the
        // day's text and the time's text joined by a space.
        View day = row(slots.findViewById(R.id.rv_date), 1);
        userTap(day.findViewById(R.id.tv_date));
        View time = row(slots.findViewById(R.id.rv_timing), 1);
        userTap(time);
        userTap(slots.findViewById(R.id.btn_close));
        assertEquals(texts(day).get(0) + " " + texts(time).get(0), text(order, R.id.select_time));

        // The remark tag at position 1 is written into the remark, and the counter counts its 5
        // characters of 100.
        userTap(((ViewGroup) order.findViewById(R.id.flowlayout)).getChildAt(1));
        assertEquals("放门卫处；", text(order, R.id.et_remark));
        assertEquals("5/100字", text(order, R.id.tv_remarks_count));
    }

    @Test
    public void j35_timeSlotsOutliveARecreatedScreen() throws Exception {
        HomeActivity home = start("13811500015");
        // Rows 1 and 2 of the ¥5 coupon: 12.80 + 16.90 = 29.70.
        add(scope(centre(home), 2), "29.70", 1, 2);
        OrderComfirmActivity order = settle(home, "29.70");
        userTap(order.findViewById(R.id.select_time));
        await("time slots", () -> dialog().findViewById(R.id.rv_date) != null);
        // The latest dialog must still show after recreate and close from its own button.
        order.recreate(); // a configuration change, as a phone turned on its side
        idle();
        Dialog slots = dialog();
        assertTrue(slots.isShowing());
        userTap(slots.findViewById(R.id.btn_close));
        assertFalse(slots.isShowing());
    }

    @Test
    public void j35_aTimeTappedUnderTheShownDayKeepsThatDay() throws Exception {
        HomeActivity home = start("13811500016");
        add(scope(centre(home), 2), "29.70", 1, 2);
        OrderComfirmActivity order = settle(home, "29.70");
        // The first call picks the last delivery day; the second reopens on that day and taps only
        // its first time. The order's wanted start must still begin with the last day's date among
        // the mode 1 slots.
        pickSlot(order, true);
        pickSlot(order, false); // reopened on that day: only a time is tapped
        submit(order, "¥34.90");
        List<DeliveredTime> days = slots(1);
        assertTrue(wantStart("13811500016").startsWith(days.get(days.size() - 1).getDateStr()));
    }

    @Test
    public void j35_theDefaultSlotOfANewModeIsTheOneOrdered() throws Exception {
        HomeActivity home = start("13811500017");
        add(scope(centre(home), 2), "29.70", 1, 2);
        OrderComfirmActivity order = settle(home, "29.70");
        // A delivery day is picked, then pickup chosen. With no tap afterwards, the order must
        // start on the first mode 2 day, not on the delivery day picked before.
        pickSlot(order, true);
        pickup(order);
        // Pickup removes the 5.00 delivery fee and the 0.20 bag: 34.90 goes back to 29.70.
        await("pickup", () -> text(order, R.id.total_price).equals("¥29.70"));
        submit(order, "¥29.70"); // the dialog's defaults, closed without a tap
        assertTrue(wantStart("13811500017").startsWith(slots(2).get(0).getDateStr()));
    }

    @Test
    public void j36_payDialogKeepsItsAmountWhenTheScreenIsRecreated() throws Exception {
        HomeActivity home = start("13811500018");
        add(scope(centre(home), 2), "29.70", 1, 2);
        OrderComfirmActivity order = settle(home, "29.70");
        // The pay dialog shows 34.90 = 29.70 + 5.00 delivery under ¥39 + 0.20 bag, and must still
        // show it after recreate.
        submit(order, "¥34.90");
        order.recreate();
        idle();
        assertTrue(texts(dialog().getWindow().getDecorView()).contains("¥34.90"));
    }

    /** Taps the pickup side of the delivery/pickup switch. */
    private static void pickup(OrderComfirmActivity order) {
        // A down and an up at the same moment, 5 px in from the switch's right edge and 5 px down,
        // are what the tests use to select pickup.
        View mode = order.findViewById(R.id.trapezoidbutton);
        long t = SystemClock.uptimeMillis();
        mode.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, mode.getWidth() - 5, 5, 0));
        mode.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, mode.getWidth() - 5, 5, 0));
    }

    /** Opens the time slots, taps the last day or else the first time shown, and closes them. */
    private static void pickSlot(OrderComfirmActivity order, boolean lastDay) throws InterruptedException {
        userTap(order.findViewById(R.id.select_time));
        await("time slots", () -> dialog().findViewById(R.id.rv_date) != null);
        Dialog slots = dialog();
        RecyclerView days = slots.findViewById(R.id.rv_date);
        if (lastDay) {
            // Either the last day row's date view is tapped, or the first time row under whichever
            // day the dialog shows.
            userTap(row(days, days.getAdapter().getItemCount() - 1).findViewById(R.id.tv_date));
        } else {
            userTap(row(slots.findViewById(R.id.rv_timing), 0));
        }
        userTap(slots.findViewById(R.id.btn_close));
    }

    private static List<DeliveredTime> slots(int mode) {
        // These are the slots the app itself asks for, for the current store and a mode. The tests
        // pass 1 while delivering and 2 after switching to pickup.
        return RetrofitManager.getRetrofitService(OrderComfirmService.class).getDeliveredTime(PengUtils.getShopCode(), mode).blockingFirst().getData();
    }

    private static String wantStart(String phone) {
        // Reads the wanted start time of the last order the backend recorded for that phone.
        return RetrofitManager.getRetrofitService(OrdersService.class).getOrderDetail(BackendServer.lastOrderNo(phone)).blockingFirst().getData().getWantStartTime();
    }

    @Test
    public void j36_submitAndPayByWeChat_cancelled() throws Exception {
        HomeActivity home = start("13811500013");
        add(scope(centre(home), 2), "29.70", 1, 2);
        // 鲜牛奶 12.80 + 散养土鸡蛋 16.90, under ¥39: delivery 5.00, bag 0.20
        OrderComfirmActivity order = settle(home, "29.70");
        assertEquals("¥34.90", text(order, R.id.total_price));
        // Submitting before a time is chosen shows a prompt to choose the delivery time; btnLeft
        // closes it.
        userTap(order.findViewById(R.id.btn_submit_order));
        assertTrue(texts(dialog().getWindow().getDecorView()).contains("请选择送达时间"));
        userTap(dialog().findViewById(R.id.btnLeft));

        submit(order, "¥34.90");
        // Before WeChat is installed the pay button only toasts; pay() then installs it and taps
        // again.
        userTap(dialog().findViewById(R.id.layout_wechat));
        assertEquals("您还没有安装微信客户端！", ShadowToast.getTextOfLatestToast());
        Intent request = pay();
        // The pay dialog has shown, so the last order recorded for this phone is the one being
        // paid.
        String orderNo = BackendServer.lastOrderNo("13811500013");
        // A user cancel closes the confirmation without opening another screen and leaves the
        // order at status 10.
        wechatAnswers(request, PayResp.ErrCode.ERR_USER_CANCEL);
        assertTrue(order.isFinishing());
        assertNull(shadowOf(order).peekNextStartedActivity());
        assertEquals(10, status(orderNo));
    }

    @Test
    public void j37_paymentSuccess_amount_viewOrder_goHome() throws Exception {
        HomeActivity home = start("13811500014");
        add(scope(centre(home), 2), "29.70", 1, 2);
        OrderComfirmActivity order = settle(home, "29.70");
        submit(order, "¥34.90");
        Intent request = pay();
        String orderNo = BackendServer.lastOrderNo("13811500014");
        // An OK answer opens the pay success screen from the order screen, showing the paid
        // amount.
        wechatAnswers(request, PayResp.ErrCode.ERR_OK);
        PaySuccessActivity success = follow(order, PaySuccessActivity.class);
        assertTrue(texts(success.getWindow().getDecorView()).containsAll(Arrays.asList("支付成功", "使用微信支付¥34.90")));
        // only WeChat Pay's notice to the stand-in marks the order paid
        assertEquals(10, status(orderNo));
        assertTrue(BackendServer.payNotify(orderNo));

        // Viewing the order opens its detail, shown as 待发货, and finishes the success screen.
        userTap(success.findViewById(R.id.check_order));
        OrderDetailActivity detail = follow(success, OrderDetailActivity.class);
        await("order", () -> texts(detail.getWindow().getDecorView()).contains("待发货"));
        assertTrue(success.isFinishing());
        // The home screen is moved to another tab first, so back_home must return it to the home
        // page rather than just show it again.
        clickText(home.bottomTabSegment, "我的");
        userTap(success.findViewById(R.id.back_home));
        assertEquals(HomeActivity.class.getName(), shadowOf(success).getNextStartedActivity().getComponent().getClassName());
        assertEquals(HomeActivity.Pager.PAGE_INDEX.getIndex(), home.getCurrentIndex());
    }
}
