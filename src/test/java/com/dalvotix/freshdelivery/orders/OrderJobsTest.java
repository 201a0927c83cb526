/*
 * Drives the order screens end to end under Robolectric, against orders placed straight through
 * the app's Retrofit services rather than through the checkout UI. order() builds each order with
 * blocking calls, so the order exists before any screen opens. paid() and
 * BackendServer.advanceOrder then move it to the state a test needs. UI steps go through click(),
 * which spaces taps in wall-clock time. Each test logs in with its own phone number, opens the
 * order list or after-sales screen from the Mine tab, and follows started activities with
 * follow/await until the expected texts appear.
 */
package com.dalvotix.freshdelivery.orders;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalvotix.freshdelivery.BaseAppTest;
import com.dalvotix.freshdelivery.R;
import com.dalvotix.freshdelivery.api.service.AddressService;
import com.dalvotix.freshdelivery.api.service.CategoryService;
import com.dalvotix.freshdelivery.api.service.OrderComfirmService;
import com.dalvotix.freshdelivery.api.service.OrdersService;
import com.dalvotix.freshdelivery.api.service.ShoppingCartService;
import com.dalvotix.freshdelivery.backend.BackendServer;
import com.dalvotix.freshdelivery.dao.request.order.PostRefundOrder;
import com.dalvotix.freshdelivery.dao.request.ordercomfirm.PostSubmitOrder;
import com.dalvotix.freshdelivery.dao.request.receiveaddress.ReceiveAddressRequest;
import com.dalvotix.freshdelivery.dao.request.shoppingcart.SettlementShoppingcartRequest;
import com.dalvotix.freshdelivery.dao.response.category.AssessmnetDetailsResponse;
import com.dalvotix.freshdelivery.dao.response.ordercomfirm.DeliveredTime;
import com.dalvotix.freshdelivery.dao.response.ordercomfirm.OrderAmountBean;
import com.dalvotix.freshdelivery.dao.response.shoppingcart.AddOneGoodsToShoopingRequest;
import com.dalvotix.freshdelivery.http.RetrofitManager;
import com.dalvotix.freshdelivery.ui.activity.HomeActivity;
import com.dalvotix.freshdelivery.ui.activity.evaluate.EvaluateActivity;
import com.dalvotix.freshdelivery.ui.activity.evaluate.EvaluateSuccessActivity;
import com.dalvotix.freshdelivery.ui.activity.ordercomfirm.PaySuccessActivity;
import com.dalvotix.freshdelivery.ui.activity.orderdetail.ApplyRefundActivity;
import com.dalvotix.freshdelivery.ui.activity.orderdetail.ApplyReturnsActivity;
import com.dalvotix.freshdelivery.ui.activity.orderdetail.ApplyReturnsSuccessActivity;
import com.dalvotix.freshdelivery.ui.activity.orderdetail.InvoiceActivity;
import com.dalvotix.freshdelivery.ui.activity.orderdetail.OrderDetailActivity;
import com.dalvotix.freshdelivery.ui.activity.orderlist.OrderListActivity;
import com.dalvotix.freshdelivery.ui.activity.refund.RefundListActivity;
import com.dalvotix.freshdelivery.ui.fragment.orderlist.AllOrderFragment;
import com.dalvotix.freshdelivery.ui.fragment.orderlist.UnpaidFragment;
import com.dalvotix.freshdelivery.ui.fragment.orderlist.WaitEvaluateFragment;
import com.dalvotix.freshdelivery.ui.fragment.orderlist.WaitReceivingFragment;
import com.dalvotix.freshdelivery.wxapi.WXPayEntryActivity;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.tencent.mm.opensdk.modelpay.PayResp;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaScannerConnection;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

/**
 * Orders, refunds, returns, invoices, reviews (J38–J48). Each test places its orders with {@link #order}, which makes the
 * cart's and OrderComfirmActivity's own service calls in their order (the checkout screens are CheckoutJobsTest's), and
 * moves them on as WeChat Pay ({@link #paid}) and the store (BackendServer.advanceOrder) would.
 */
public class OrderJobsTest extends BaseAppTest {
    /**
     * Sent as the shop in the settlement request and in the time-slot query; the submit instead
     * takes the shop code that the amount response returns.
     */
    private static final String SHOP = "S001";

    /** Places an order as the cart and OrderComfirmActivity do: cart, settlement, amounts, first time slot, submit (1 delivery, 2 pickup). */
    private static String order(int mode, String... codes) {
        // Every call below ends in blockingFirst, so each step has finished before the next one
        // builds on its result.
        ShoppingCartService cart = RetrofitManager.getRetrofitService(ShoppingCartService.class);
        OrderComfirmService confirm = RetrofitManager.getRetrofitService(OrderComfirmService.class);
        List<SettlementShoppingcartRequest.ItemsBean> items = new ArrayList<>();
        // Each code adds one unit to the cart and one settlement line of quantity 1. A code given
        // twice is added twice and listed twice.
        for (String code : codes) {
            AddOneGoodsToShoopingRequest add = new AddOneGoodsToShoopingRequest();
            add.setProductCode(code);
            add.setProductNum(1);
            cart.addOneGoodsToShoppingCartById(add).blockingFirst();
            SettlementShoppingcartRequest.ItemsBean item = new SettlementShoppingcartRequest.ItemsBean();
            item.setProductCode(code);
            item.setQuantity(1);
            items.add(item);
        }
        // Only delivery (mode 1) saves an address and uses its id; pickup sends address id 0 to
        // both settlement and submit.
        long addr = mode == 1 ? address() : 0;
        SettlementShoppingcartRequest settle = new SettlementShoppingcartRequest();
        settle.setShopCode(SHOP);
        settle.setReceiveAddrId(addr);
        settle.setItems(items);
        // The pre-order number from settlement is the only key the amount query gets.
        String pre = cart.getSettlementShoppingcartOrderNumber(settle).blockingFirst().getData().getPreOrderNo();
        OrderAmountBean amount = confirm.getOrderAmount(pre).blockingFirst().getData();
        // Keeps the first day that has at least one time; later days never replace it. If no day
        // has a time, slot stays null and the submit below fails with a NullPointerException.
        DeliveredTime slot = null;
        for (DeliveredTime d : confirm.getDeliveredTime(SHOP, mode).blockingFirst().getData()) {
            if (slot == null && !d.getTimes().isEmpty()) slot = d;
        }
        PostSubmitOrder post = new PostSubmitOrder();
        post.setChannelSource(2);
        // The mode doubles as the fee type: 1 for delivery, 2 for pickup.
        post.setBillFeeType(mode);
        post.setReceiveAddrId(addr);
        post.setShopCode(amount.getShopCode());
        post.setWantDistributionDate(slot.getDateStr());
        post.setWantDistributionTime(slot.getTimes().get(0));
        List<PostSubmitOrder.ItemsBean> submit = new ArrayList<>();
        // Submit lines come from the server's checked items, with the quantity and sell price it
        // quoted, not from the codes passed in.
        for (OrderAmountBean.ItemsCheckBean c : amount.getItemsCheck()) {
            PostSubmitOrder.ItemsBean item = new PostSubmitOrder.ItemsBean();
            item.setProductCode(c.getProductCode());
            item.setQuantity(c.getQuantity());
            item.setSellPrice(c.getSellPrice());
            submit.add(item);
        }
        post.setItems(submit);
        // The returned order number is what paid(), advanceOrder and the payment tests key on.
        return confirm.submitOrder(post).blockingFirst().getData().getOrderNo();
    }

    /** A delivery address next to the shop, saved as the address screen does. */
    private static long address() {
        // Saves the address as default, then reads the default back to get its id, so the id is
        // right only if the new address becomes the default.
        AddressService addresses = RetrofitManager.getRetrofitService(AddressService.class);
        ReceiveAddressRequest a = new ReceiveAddressRequest();
        a.setReceiveName("王五");
        a.setReceiveMobile("13812000000");
        a.setSex("1");
        a.setArea("深圳市福田区");
        a.setBaseAddress("福华三路");
        a.setHouseNum("1号");
        a.setLatitude("22.5371");
        a.setLongitude("114.0576");
        a.setIsDefault("1");
        // The add call's own response is ignored; only the default-address lookup supplies the id.
        addresses.addOneReceiveAddress(a).blockingFirst();
        return addresses.getDefaultReceiveAddress().blockingFirst().getData().getId();
    }

    /** WeChat Pay takes the money: the pay call PayUtils makes, then the payment notice. */
    private static String paid(String orderNo) {
        // Makes the pay call first; payNotify must then report success, and the order number is
        // returned so calls nest as paid(order(...)).
        RetrofitManager.getRetrofitService(OrderComfirmService.class).orderWechatPay(orderNo).blockingFirst();
        assertTrue(BackendServer.payNotify(orderNo));
        return orderNo;
    }

    /**
     * Wall-clock time of the last tap, shared by every test in the class. It starts at 0, so the
     * first tap never waits.
     */
    private static long lastTap;

    /** A tap as a user makes it: the app drops taps less than 500 ms (wall clock) after the last one. */
    private static void click(View v) {
        while (System.currentTimeMillis() < lastTap + 600) idle();
        // The loop above idles the looper until 600 ms have passed since the last tap, 100 ms over
        // the app's 500 ms window. For example, a tap at t=1000 lets the next one through at
        // t≥1600.
        idle();
        // performClick returns true only when a click listener ran, so a view with no listener
        // fails here rather than passing silently.
        assertTrue(v.performClick());
        // Recorded after the click, so the next tap's wait counts from when this one happened.
        lastTap = System.currentTimeMillis();
        idle();
    }

    /** Starts the app and taps a row of the Mine tab (order list tabs, after-sales), opening its screen. */
    private <T extends Activity> T mine(int row, Class<T> screen) {
        HomeActivity home = startApp();
        // The row id picks the screen: the order list tabs or after-sales.
        click(home.findViewById(row));
        return follow(home, screen);
    }

    /**
     * Returns the view of the first attached fragment of the given type. If none is attached, it
     * fails with an AssertionError naming the type.
     */
    private static View page(OrderListActivity list, Class<? extends Fragment> type) {
        for (Fragment f : list.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) return f.getView();
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    /** The shown list row (a child of a RecyclerView) with this text, once it has loaded. */
    private static View row(View root, String text) {
        // Accepts either the RecyclerView itself or a root holding one with id recycler_view.
        RecyclerView list = root instanceof RecyclerView ? (RecyclerView) root : root.findViewById(R.id.recycler_view);
        // One-slot array so the lambda passed to await can store the match.
        View[] found = new View[1];
        await("row " + text, () -> {
            // Scans only the children currently laid out, so a row scrolled off screen is not
            // found. A later match overwrites an earlier one, and contains on the text list needs
            // an exact match, not a substring.
            for (int i = 0; i < list.getChildCount(); i++) {
                if (texts(list.getChildAt(i)).contains(text)) found[0] = list.getChildAt(i);
            }
            return found[0] != null;
        });
        return found[0];
    }

    /** The order detail opened from its row in the All tab. */
    private static OrderDetailActivity detail(OrderListActivity list, String product) {
        click(row(page(list, AllOrderFragment.class), product));
        OrderDetailActivity detail = follow(list, OrderDetailActivity.class);
        // An empty order number means the detail has not loaded yet; waiting on it keeps later
        // reads off blank views.
        await("detail", () -> detail.<TextView>findViewById(R.id.order_number).length() > 0);
        return detail;
    }

    private static void dialogButton(int id) {
        // Always clicks inside the most recently shown dialog, so a newer dialog, such as a
        // loading one, shadows an older one.
        click(ShadowDialog.getLatestDialog().findViewById(id));
    }

    private static void wechatInstalled() {
        // Registers a package under WeChat's package name with the shadow package manager, so the
        // app's installed check for WeChat passes.
        PackageInfo wechat = new PackageInfo();
        wechat.packageName = "com.tencent.mm";
        wechat.applicationInfo = new ApplicationInfo();
        wechat.applicationInfo.packageName = wechat.packageName;
        shadowOf(app().getPackageManager()).installPackage(wechat);
    }

    /** WeChat's pay answer reaches the app's entry activity. */
    private static void wechatAnswers(int errCode) {
        PayResp resp = new PayResp();
        // The error code is the only field set; payByWechat sends 0 for a successful payment.
        resp.errCode = errCode;
        weChatAnswers(resp, WXPayEntryActivity.class);
    }

    @Test
    public void j38_orderListByTab() {
        login("13812000001");
        // Leaves one pickup order unpaid, and pays and advances one delivery order once, so the
        // two land in different tabs.
        order(2, "P1003");
        BackendServer.advanceOrder(paid(order(1, "P1002")));
        OrderListActivity list = mine(R.id.rl_all, OrderListActivity.class);
        // The All tab holds both orders; the unpaid one carries both its status and its pay
        // button.
        assertTrue(texts(row(page(list, AllOrderFragment.class), "赣南脐橙")).containsAll(Arrays.asList("待支付", "去支付")));
        assertTrue(texts(row(page(list, AllOrderFragment.class), "蓝莓")).contains("待收货"));

        // Each tab is checked both ways: its own order appears and the other order is absent.
        clickText(list.findViewById(R.id.topTabSegment), "待支付");
        row(page(list, UnpaidFragment.class), "赣南脐橙");
        assertFalse(texts(page(list, UnpaidFragment.class)).contains("蓝莓"));
        clickText(list.findViewById(R.id.topTabSegment), "待收货");
        row(page(list, WaitReceivingFragment.class), "蓝莓");
        assertFalse(texts(page(list, WaitReceivingFragment.class)).contains("赣南脐橙"));
        clickText(list.findViewById(R.id.topTabSegment), "待评价");
        // Neither order has reached the rating stage, so that tab shows its empty layout.
        await("no order to rate", () -> page(list, WaitEvaluateFragment.class).findViewById(R.id.empty_layout).getVisibility() == View.VISIBLE);
    }

    @Test
    public void j39_detailWithPickupCodeAndPayCountdown() throws Exception {
        login("13812000002");
        // Stays unpaid for the countdown check below; the second order is paid and advanced once
        // to reach pickup.
        order(2, "P1003");
        String pickup = paid(order(2, "P1002"));
        BackendServer.advanceOrder(pickup);
        OrderListActivity list = mine(R.id.rl_all, OrderListActivity.class);

        OrderDetailActivity ready = detail(list, "蓝莓");
        assertTrue(texts(ready.findViewById(R.id.top)).contains("待自提"));
        String code = ready.<TextView>findViewById(R.id.tv_code).getText().toString();
        // The pickup code must be exactly six digits.
        assertTrue(code.matches("\\d{6}"));
        // Reads the QR bitmap's ARGB pixels into a ZXing luminance source. PURE_BARCODE tells the
        // reader that the image holds only the code, so it skips finder-pattern search, and the
        // decoded text must equal the code shown.
        Bitmap qr = ((BitmapDrawable) ready.<ImageView>findViewById(R.id.code_icon).getDrawable()).getBitmap();
        int[] px = new int[qr.getWidth() * qr.getHeight()];
        qr.getPixels(px, 0, qr.getWidth(), 0, 0, qr.getWidth(), qr.getHeight());
        BinaryBitmap image = new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(qr.getWidth(), qr.getHeight(), px)));
        assertEquals(code, new QRCodeReader().decode(image, Map.of(DecodeHintType.PURE_BARCODE, true)).getText());

        OrderDetailActivity unpaid = detail(list, "赣南脐橙");
        assertEquals(View.VISIBLE, unpaid.findViewById(R.id.layout_bottom_unpaid).getVisibility());
        String left = unpaid.<TextView>findViewById(R.id.tv_count_down).getText().toString();
        // Moves the main looper's clock on by 60 seconds so the countdown timer fires.
        ShadowLooper.idleMainLooper(60, TimeUnit.SECONDS);
        // The text read before the minute passed starts "29分" and the one read after starts "28分",
        // so the timer ticks once per minute.
        assertTrue(left.startsWith("29分"));
        assertTrue(unpaid.<TextView>findViewById(R.id.tv_count_down).getText().toString().startsWith("28分"));
    }

    /** Confirms "确定取消订单？" and waits for the reasons wheel the stand-in's reasons fill. */
    private static RecyclerView cancelReasons(View cancelButton) {
        click(cancelButton);
        // The left button confirms the cancel question and opens the reasons dialog.
        dialogButton(R.id.btnLeft);
        // the loading dialog shows first; wait for the reasons dialog itself
        await("reasons", () -> ShadowDialog.getLatestDialog().findViewById(R.id.recyclerview) != null
                && texts(ShadowDialog.getLatestDialog().findViewById(R.id.recyclerview)).contains("不想买了"));
        return ShadowDialog.getLatestDialog().findViewById(R.id.recyclerview);
    }

    @Test
    public void j40_cancelWithReasonFromList() {
        login("13812000003");
        order(2, "P1003");
        OrderListActivity list = mine(R.id.rl_all, OrderListActivity.class);
        // Starts the cancel from the list row's own button rather than from the detail screen.
        RecyclerView wheel = cancelReasons(row(page(list, AllOrderFragment.class), "赣南脐橙").findViewById(R.id.btn_cancel_order));
        // Scrolling by one row height moves the wheel's selection from the first reason to the
        // second.
        wheel.scrollBy(0, wheel.getChildAt(0).getHeight());
        idle();
        // The right button submits whichever reason the wheel currently selects.
        dialogButton(R.id.btn_right);
        await("closed", () -> texts(row(page(list, AllOrderFragment.class), "赣南脐橙")).contains("已关闭"));
        OrderDetailActivity detail = detail(list, "赣南脐橙");
        // The second reason reaches the order remark with a "取消原因：" prefix.
        assertEquals("取消原因：信息填写错误，重新下单", detail.<TextView>findViewById(R.id.tv_remark).getText().toString());
    }

    @Test
    public void j40_cancelWithoutChoosingSendsTheWheelsFirstReason() {
        login("13812000004");
        order(2, "P1003");
        OrderDetailActivity detail = detail(mine(R.id.rl_all, OrderListActivity.class), "赣南脐橙");
        cancelReasons(detail.findViewById(R.id.btn_cancel_order));
        // Confirms without touching the wheel, so the first reason, "不想买了", is sent.
        dialogButton(R.id.btn_right);
        await("closed", () -> texts(detail.findViewById(R.id.top)).contains("已关闭"));
        assertEquals("取消原因：不想买了", detail.<TextView>findViewById(R.id.tv_remark).getText().toString());
        // A closed order offers buy-again.
        assertEquals(View.VISIBLE, detail.findViewById(R.id.btn_again_buy).getVisibility());
    }

    @Test
    public void j40_reasonsOutliveARecreatedScreen() {
        login("13812000015");
        order(2, "P1003");
        OrderDetailActivity detail = detail(mine(R.id.rl_all, OrderListActivity.class), "赣南脐橙");
        cancelReasons(detail.findViewById(R.id.btn_cancel_order));
        // The reasons dialog is already up when the activity is recreated.
        detail.recreate(); // a configuration change, as a phone turned on its side
        idle();
        // Passes only if some dialog holding the reasons list is still showing after recreation.
        assertTrue(ShadowDialog.getShownDialogs().stream().anyMatch(d -> d.isShowing() && d.findViewById(R.id.recyclerview) != null));
    }

    /** Picks WeChat in the pay dialog; WeChat answers success; its server then notifies the stand-in. */
    private static void payByWechat(Activity from, String orderNo, String fee) {
        // The pay dialog must show the order's fee before WeChat is picked.
        assertTrue(texts(ShadowDialog.getLatestDialog().findViewById(R.id.tv_fee)).contains(fee));
        dialogButton(R.id.layout_wechat);
        // Repeats payNotify until it succeeds, which needs the prepay request the app sends after
        // WeChat is picked.
        await("prepay made", () -> BackendServer.payNotify(orderNo));
        wechatAnswers(0);
        // Success is checked on the screen that follows from, with the fee after "使用微信支付".
        PaySuccessActivity done = follow(from, PaySuccessActivity.class);
        assertTrue(texts(done.findViewById(R.id.pay_fee)).contains("使用微信支付" + fee));
    }

    @Test
    public void j41_payUnpaidOrderFromListAndDetail() {
        login("13812000005");
        // Without WeChat registered, the pay dialog would not reach the WeChat path.
        wechatInstalled();
        String first = order(2, "P1003");
        String second = order(2, "P1002");
        OrderListActivity list = mine(R.id.rl_all, OrderListActivity.class);
        click(row(page(list, AllOrderFragment.class), "赣南脐橙").findViewById(R.id.go_payment));
        // ¥19.90 is P1003's price; P1002 below costs ¥25.90.
        payByWechat(list, first, "¥19.90");

        OrderDetailActivity detail = detail(list, "蓝莓");
        click(detail.findViewById(R.id.btn_pay));
        payByWechat(detail, second, "¥25.90");
        // Paying from the detail screen finishes that screen.
        assertTrue(detail.isFinishing());
        clickText(list.findViewById(R.id.topTabSegment), "待收货");
        // Both orders, paid from the list and from the detail, now show under the
        // waiting-to-receive tab.
        row(page(list, WaitReceivingFragment.class), "赣南脐橙");
        row(page(list, WaitReceivingFragment.class), "蓝莓");
    }

    @Test
    public void j42_buyAgainFillsTheCart() {
        login("13812000006");
        // One paid order holding two products, so buy-again should re-add two items.
        paid(order(2, "P1003", "P1002"));
        OrderListActivity list = mine(R.id.rl_all, OrderListActivity.class);
        click(row(page(list, AllOrderFragment.class), "赣南脐橙").findViewById(R.id.again_order));
        // Buy-again starts HomeActivity; waits for that before following it.
        await("home", () -> shadowOf(list).peekNextStartedActivity() != null);
        follow(list, HomeActivity.class);
        // The cart count must be 2, one per product in the order.
        assertEquals(2, (int) RetrofitManager.getRetrofitService(ShoppingCartService.class).getShoppingCartCount().blockingFirst().getData());
    }

    /** The after-sale screen's "查看订单" opens the return in the detail screen. */
    private static OrderDetailActivity afterSale(Activity applied, String title) {
        // Submitting starts the success screen; its title tells a refund from a return.
        await("applied", () -> shadowOf(applied).peekNextStartedActivity() != null);
        ApplyReturnsSuccessActivity success = follow(applied, ApplyReturnsSuccessActivity.class);
        assertTrue(texts(success.getWindow().getDecorView()).contains(title));
        click(success.findViewById(R.id.check_order));
        OrderDetailActivity detail = follow(success, OrderDetailActivity.class);
        // The order opened from the success screen must show the pending-review status.
        await("return", () -> texts(detail.findViewById(R.id.top)).contains("待审核"));
        return detail;
    }

    @Test
    public void j43_refundWithReason() {
        login("13812000007");
        paid(order(2, "P1003"));
        OrderDetailActivity order = detail(mine(R.id.rl_all, OrderListActivity.class), "赣南脐橙");
        click(order.findViewById(R.id.btn_apply_refund));
        ApplyRefundActivity refund = follow(order, ApplyRefundActivity.class);
        // The refund amount equals the whole paid order.
        assertEquals("¥19.90", refund.<TextView>findViewById(R.id.tv_price).getText().toString());
        // Submits without touching the reasons, so the reason that is already selected is used.
        click(refund.findViewById(R.id.submit_refund));
        OrderDetailActivity back = afterSale(refund, "退款申请");
        // That preselected reason comes back in the remark with a "售后原因：" prefix.
        assertEquals("售后原因：订单信息填写错误/重拍", back.<TextView>findViewById(R.id.tv_remark).getText().toString());
        assertEquals("¥19.90", back.<TextView>findViewById(R.id.sum_fee).getText().toString());
    }

    @Test
    public void j43_refundNeedsAReason() {
        login("13812000008");
        paid(order(2, "P1003"));
        OrderDetailActivity order = detail(mine(R.id.rl_all, OrderListActivity.class), "赣南脐橙");
        click(order.findViewById(R.id.btn_apply_refund));
        ApplyRefundActivity refund = follow(order, ApplyRefundActivity.class);
        // Tapping the preselected reason deselects it, leaving none.
        clickText(refund.findViewById(R.id.flowlayout), "订单信息填写错误/重拍");
        click(refund.findViewById(R.id.submit_refund));
        assertEquals("请选择退款原因！", ShadowToast.getTextOfLatestToast());
        // The other-reason choice also needs typed text before submit.
        clickText(refund.findViewById(R.id.flowlayout), "其它原因");
        click(refund.findViewById(R.id.submit_refund));
        assertEquals("请输入具体退款原因", ShadowToast.getTextOfLatestToast());
        // Neither refused submit started a screen.
        assertEquals(null, shadowOf(refund).peekNextStartedActivity());
    }

    @Test
    public void j44_returnChosenItems() {
        login("13812000009");
        String no = paid(order(2, "P1003", "P1002"));
        // Two advances take the paid pickup order to the stage where the returns button appears.
        BackendServer.advanceOrder(no);
        BackendServer.advanceOrder(no);
        OrderDetailActivity order = detail(mine(R.id.rl_all, OrderListActivity.class), "赣南脐橙");
        click(order.findViewById(R.id.btn_apply_sales));
        ApplyReturnsActivity returns = follow(order, ApplyReturnsActivity.class);
        // Submitting with no item chosen only shows a toast.
        click(returns.findViewById(R.id.submit_refund));
        assertEquals("请选择退货商品", ShadowToast.getTextOfLatestToast());
        click(row(returns.findViewById(R.id.rcy_goods), "蓝莓").findViewById(R.id.image_select));
        // Choosing P1002 alone makes the quote equal its ¥25.90 price.
        await("quote", () -> returns.<TextView>findViewById(R.id.total_price).getText().toString().equals("¥25.90"));
        click(returns.findViewById(R.id.submit_refund));
        OrderDetailActivity back = afterSale(returns, "退货申请");
        List<String> goods = texts(back.findViewById(R.id.layout_goods_show));
        // The return lists only the chosen item, with quantity 1; the message shows the texts on
        // failure.
        assertTrue(goods.toString(), goods.contains("蓝莓   X1") && !goods.toString().contains("赣南脐橙"));
    }

    @Test
    public void j45_afterSalesListDetailAndWithdraw() {
        login("13812000010");
        String no = paid(order(2, "P1003"));
        // Applies for the refund through OrdersService directly, so the after-sales list already
        // has an entry.
        PostRefundOrder apply = new PostRefundOrder();
        apply.setOrderNo(no);
        apply.setApplyCause("不想要了");
        RetrofitManager.getRetrofitService(OrdersService.class).refundOrder(apply).blockingFirst();
        RefundListActivity list = mine(R.id.rl_after_service, RefundListActivity.class);
        View row = row(list.getWindow().getDecorView(), "赣南脐橙");
        // The list row shows the pending status and the refunded amount.
        assertTrue(texts(row).containsAll(Arrays.asList("待审核", "¥19.90")));
        click(row);
        OrderDetailActivity detail = follow(list, OrderDetailActivity.class);
        await("return", () -> texts(detail.findViewById(R.id.top)).contains("待审核"));
        assertTrue(texts(detail.findViewById(R.id.layout_refund)).contains("待审核"));
        click(detail.findViewById(R.id.btn_recall_chargeback));
        // The right button confirms the withdrawal.
        dialogButton(R.id.btnRight);
        await("withdrawn", () -> texts(detail.findViewById(R.id.top)).contains("已撤销"));
        // A withdrawn request no longer offers withdrawal.
        assertEquals(View.GONE, detail.findViewById(R.id.btn_recall_chargeback).getVisibility());
        // The after-sales list behind the detail also refreshes to the withdrawn status.
        await("list", () -> texts(row(list.getWindow().getDecorView(), "赣南脐橙")).contains("已撤销"));
    }

    @Test
    public void j46_invoiceRequestedViewedAndSaved() throws Exception {
        login("13812000011");
        String no = paid(order(2, "P1003"));
        // Three advances take the order to the stage where the invoice entry works.
        for (int i = 0; i < 3; i++) BackendServer.advanceOrder(no);
        OrderDetailActivity order = detail(mine(R.id.rl_all, OrderListActivity.class), "赣南脐橙");
        click(order.findViewById(R.id.layout_invoice));
        // Takes the dialog's root view so its other fields can be found from it.
        View dialog = ShadowDialog.getLatestDialog().findViewById(R.id.btn_sure).getRootView();
        click(dialog.findViewById(R.id.tab_company));
        dialog.<EditText>findViewById(R.id.et_rise).setText("深圳王五贸易有限公司");
        // A company title alone leaves the confirm button unclickable; it becomes clickable once a
        // tax number is entered too.
        assertFalse(dialog.findViewById(R.id.btn_sure).isClickable());
        dialog.<EditText>findViewById(R.id.et_taxno).setText("91440300MA5XXXXX1X");
        assertTrue(dialog.findViewById(R.id.btn_sure).isClickable());
        click(dialog.findViewById(R.id.btn_sure));
        await("invoice", () -> shadowOf(order).peekNextStartedActivity() != null);
        InvoiceActivity invoice = follow(order, InvoiceActivity.class);
        LinearLayout images = invoice.findViewById(R.id.layout_image);
        // The stand-in draws invoices 480 px wide (the placeholder is smaller).
        await("invoice image", () -> images.getChildCount() == 1 && ((ImageView) images.getChildAt(0)).getDrawable() instanceof BitmapDrawable
                && ((BitmapDrawable) ((ImageView) images.getChildAt(0)).getDrawable()).getBitmap().getWidth() == 480);

        // Granted before saving, so the save path is not stopped by a permission prompt.
        shadowOf(app()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        click(invoice.findViewById(R.id.btn_save));
        // The gallery scan is asked for; Robolectric's media scanner records it and never calls back.
        await("saved", () -> !ShadowMediaScannerConnection.getSavedPaths().isEmpty());
        File saved = new File(ShadowMediaScannerConnection.getSavedPaths().iterator().next());
        // The saved name is "0" followed by the order number.
        assertTrue(saved.getName().startsWith("0" + no));
        assertEquals("[image/jpeg]", ShadowMediaScannerConnection.getSavedMimeTypes().toString());
        // ISO-8859-1 maps each byte to one char, so characters 1–3 are bytes 1–3. PNG files carry
        // "PNG" there after a leading 0x89 byte, which shows the content is PNG-encoded even
        // though the scan request says image/jpeg.
        assertEquals("PNG", new String(Files.readAllBytes(saved.toPath()), "ISO-8859-1").substring(1, 4));
    }

    @Test
    public void j47_rateAnOrder() {
        login("13812000012");
        String no = paid(order(2, "P1003"));
        // Two advances put the order into the waiting-for-review tab, which the rl_wait_delivery
        // row opens here.
        BackendServer.advanceOrder(no);
        BackendServer.advanceOrder(no);
        OrderListActivity list = mine(R.id.rl_wait_delivery, OrderListActivity.class);
        click(row(page(list, WaitEvaluateFragment.class), "赣南脐橙").findViewById(R.id.go_evaluate));
        EvaluateActivity rate = follow(list, EvaluateActivity.class);
        // Writes the review into the row's own text field.
        row(rate.findViewById(R.id.recycler_view), "赣南脐橙").<EditText>findViewById(R.id.et_evaluate).setText("很新鲜");
        click(rate.findViewById(R.id.btn_submit));
        await("rated", () -> shadowOf(rate).peekNextStartedActivity() != null);
        EvaluateSuccessActivity done = follow(rate, EvaluateSuccessActivity.class);
        // After rating, the list behind is reloaded and its review tab is empty.
        await("list reloaded", () -> page(list, WaitEvaluateFragment.class).findViewById(R.id.empty_layout).getVisibility() == View.VISIBLE);
        click(done.findViewById(R.id.check_order));
        OrderDetailActivity detail = follow(done, OrderDetailActivity.class);
        await("detail", () -> texts(detail.findViewById(R.id.top)).contains("已提货"));
        // A rated order no longer offers the review button.
        assertEquals(View.GONE, detail.findViewById(R.id.btn_go_evaluate).getVisibility());
    }

    @Test
    public void j47_aScrolledRowKeepsItsOwnReview() {
        login("13812000014");
        // Eight products make the review list longer than the screen, so rows get recycled when it
        // scrolls.
        String no = paid(order(2, "P1001", "P1002", "P1003", "P1004", "P2001", "P2002", "P2003", "P2004"));
        BackendServer.advanceOrder(no);
        BackendServer.advanceOrder(no);
        OrderListActivity list = mine(R.id.rl_wait_delivery, OrderListActivity.class);
        click(row(page(list, WaitEvaluateFragment.class), "丹东草莓").findViewById(R.id.go_evaluate));
        EvaluateActivity rate = follow(list, EvaluateActivity.class);
        RecyclerView rows = rate.findViewById(R.id.recycler_view);
        EditText first = row(rows, "丹东草莓").findViewById(R.id.et_evaluate);
        first.setText("很甜");
        // The text field's parent is the row view the RecyclerView will reuse.
        View reused = (View) first.getParent();
        View stars = reused.findViewById(R.id.ratingbar);
        long t = SystemClock.uptimeMillis();
        // A touch down at two-fifths of the bar's width minus one pixel. On a 200 px bar, x =
        // 200*2/5-1 = 79; y = 5 sits near the top.
        stars.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, stars.getWidth() * 2 / 5 - 1, 5, 0));
        TextView describe = reused.findViewById(R.id.tv_describe);
        // That touch gives the rating text "差".
        assertEquals("差", describe.getText().toString());
        // scrolled down until the row that showed the first product shows another one
        for (int i = 0; i < 40 && !(reused.isAttachedToWindow() && rows.getChildAdapterPosition(reused) > 0); i++) {
            rows.scrollBy(0, 50);
        }
        assertTrue(reused.isAttachedToWindow());
        // The rebound row shows neither the first product's review nor its rating text.
        assertEquals("", first.getText().toString());
        assertEquals("", describe.getText().toString());
        // Typed on the recycled row, so it belongs to whichever product the row now shows.
        first.setText("很新鲜");
        click(rate.findViewById(R.id.btn_submit));
        await("rated", () -> shadowOf(rate).peekNextStartedActivity() != null);
        // Only the first text may reach P1001's reviews; the one typed after scrolling must not.
        List<String> strawberry = reviews("P1001");
        assertTrue(strawberry.contains("很甜"));
        assertFalse(strawberry.contains("很新鲜"));
    }

    private static List<String> reviews(String productCode) {
        List<String> out = new ArrayList<>();
        // Reads the first page of up to 100 reviews and keeps only their texts.
        for (AssessmnetDetailsResponse.PageBean.ResultBean r : RetrofitManager.getRetrofitService(CategoryService.class)
                .getProductAssessmnetById(productCode, 1, 100).blockingFirst().getData().getPage().getResult()) {
            out.add(r.getEvaluateContext());
        }
        return out;
    }

    @Test
    public void j48_callTheCourierAndTheStore() {
        login("13812000013");
        // Delivery mode, advanced twice, so the order has a courier to call.
        String no = paid(order(1, "P1003"));
        BackendServer.advanceOrder(no);
        BackendServer.advanceOrder(no);
        OrderDetailActivity detail = detail(mine(R.id.rl_all, OrderListActivity.class), "赣南脐橙");
        click(detail.findViewById(R.id.btn_contact_deliveryman));
        // The courier dialog shows the courier's number before dialing.
        assertTrue(texts(ShadowDialog.getLatestDialog().findViewById(R.id.tvContent)).contains("13600136001"));
        dialogButton(R.id.btnRight);
        // Confirming starts a dial intent with a tel: URI of that number.
        Intent dial = shadowOf(detail).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:13600136001", dial.getDataString());
        click(detail.findViewById(R.id.btn_contact_store));
        dialogButton(R.id.btnRight);
        // The store button follows the same confirm-then-dial path with the store's number.
        assertEquals("tel:0755-83330001", shadowOf(detail).getNextStartedActivity().getDataString());
    }
}
