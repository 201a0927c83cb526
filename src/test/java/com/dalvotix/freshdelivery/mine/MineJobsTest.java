/*
 * Checks the Mine tab and the screens it opens. Backend state is seeded first through the app's
 * own Retrofit services, called synchronously with blockingFirst, and then the UI is read. mine()
 * locates the device near the S001 shop, starts the app, opens the Mine tab, waits for the profile
 * and keeps the HomeActivity in home. order() submits an unpaid pickup order, pay() settles it,
 * claim() takes a coupon for a phone, and list() waits for a RecyclerView row count. Tests seed
 * before calling mine() so the tab's first load already sees the data.
 */
package com.dalvotix.freshdelivery.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.dalvotix.freshdelivery.BaseAppTest;
import com.dalvotix.freshdelivery.R;
import com.dalvotix.freshdelivery.api.service.CategoryService;
import com.dalvotix.freshdelivery.api.service.CouponService;
import com.dalvotix.freshdelivery.api.service.OrderComfirmService;
import com.dalvotix.freshdelivery.api.service.ShoppingCartService;
import com.dalvotix.freshdelivery.backend.BackendServer;
import com.dalvotix.freshdelivery.dao.request.ordercomfirm.PostSubmitOrder;
import com.dalvotix.freshdelivery.dao.request.usercenter.CouponFindRequest;
import com.dalvotix.freshdelivery.dao.request.usercenter.CouponReceiveRequest;
import com.dalvotix.freshdelivery.dao.response.ordercomfirm.DeliveredTime;
import com.dalvotix.freshdelivery.dao.response.usercenter.CouponBean;
import com.dalvotix.freshdelivery.http.RetrofitManager;
import com.dalvotix.freshdelivery.ui.activity.DevelopmentActivity;
import com.dalvotix.freshdelivery.ui.activity.HomeActivity;
import com.dalvotix.freshdelivery.ui.activity.integral.MyIntegralActivity;
import com.dalvotix.freshdelivery.ui.activity.messagecenter.MessageCenterActivity;
import com.dalvotix.freshdelivery.ui.activity.usercenter.CollectionActivity;
import com.dalvotix.freshdelivery.ui.activity.usercenter.HistotyCouponActivity;
import com.dalvotix.freshdelivery.ui.activity.usercenter.MyCouponActivity;
import com.dalvotix.freshdelivery.ui.activity.usercenter.TakeCenterActivity;
import com.dalvotix.freshdelivery.ui.fragment.home.UserFragment;
import com.dalvotix.freshdelivery.util.peng.PengUtils;
import com.sobot.chat.SobotApi;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.List;

/** The Mine tab and the screens it opens (J54–J60), for users 1381400xxxx. */
public class MineJobsTest extends BaseAppTest {
    /**
     * Set only by mine(); follow(home, ...) and the bottom-tab taps in the tests rely on mine()
     * having run first.
     */
    private HomeActivity home;

    /** The logged-in user at the Futian shop with the Mine tab shown; returns the tab's view once the profile has loaded. */
    private View mine(String phone) {
        // These coordinates are what the following await expects to resolve to shop S001.
        locateAt(22.5371, 114.0576);
        home = startApp();
        await("store", () -> "S001".equals(PengUtils.getShopCode()));
        clickText(home.bottomTabSegment, "我的");
        View tab = null;
        // The Mine tab's view comes from the UserFragment among the activity's fragments; if there
        // is none, tab stays null and the profile wait below cannot succeed.
        for (Fragment f : home.getSupportFragmentManager().getFragments()) {
            if (f instanceof UserFragment) tab = f.getView();
        }
        // Copied into a local that is never reassigned so the lambda can capture it, since tab is
        // assigned inside the loop.
        View mine = tab;
        // Only the last four digits are compared because the tab masks the rest; substring(7) of
        // an 11-digit number gives them, e.g. 0054 for 13814000054.
        await("profile", () -> text(mine, R.id.tv_tel).endsWith(phone.substring(7)));
        return mine;
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static String text(Activity page, int id) {
        return text(page.getWindow().getDecorView(), id);
    }

    /** A pickup order at the Futian shop as the confirmation screen submits it; unpaid. */
    private static String order(String product, int quantity, String coupon) {
        OrderComfirmService confirm = RetrofitManager.getRetrofitService(OrderComfirmService.class);
        PostSubmitOrder post = new PostSubmitOrder();
        post.setBillFeeType(2);
        post.setShopCode("S001");
        post.setCoupons(coupon);
        // The first date offering any time slot wins, together with its first time; the null check
        // stops later dates from overwriting it. If no date has slots, the order goes out with no
        // wanted time.
        for (DeliveredTime d : confirm.getDeliveredTime("S001", 2).blockingFirst().getData()) {
            if (post.getWantDistributionTime() == null && !d.getTimes().isEmpty()) {
                post.setWantDistributionDate(d.getDateStr());
                post.setWantDistributionTime(d.getTimes().get(0));
            }
        }
        PostSubmitOrder.ItemsBean item = new PostSubmitOrder.ItemsBean();
        item.setProductCode(product);
        item.setQuantity(quantity);
        post.setItems(Collections.singletonList(item));
        // Returns the order number from the submit response, which pay and advanceOrder take.
        return confirm.submitOrder(post).blockingFirst().getData().getOrderNo();
    }

    /** WeChat Pay takes the money for the order. */
    private static void pay(String orderNo) {
        RetrofitManager.getRetrofitService(OrderComfirmService.class).orderWechatPay(orderNo).blockingFirst();
        // The pay request alone is not enough; payNotify completes the payment on the backend and
        // must report success.
        assertTrue(BackendServer.payNotify(orderNo));
    }

    private static void claim(String template, String phone) {
        assertTrue(RetrofitManager.getRetrofitService(CouponService.class).receiveCoupon(new CouponReceiveRequest(template, "", phone)).blockingFirst().getData());
    }

    private static RecyclerView list(Activity page, int id, int count) {
        RecyclerView list = page.findViewById(id);
        // Waits on the adapter's count, then idles so layout has produced the rows that getChildAt
        // reads.
        await(count + " rows", () -> list.getAdapter().getItemCount() == count);
        idle();
        return list;
    }

    @Test
    public void j54_mineTab_profileBadgesUnreadDotCouponCountCredit() {
        login("13814000054");
        order("P1003", 1, "");
        order("P2003", 1, "");
        // Three orders, of which only the third is paid and advanced: two then wait for payment
        // and one waits for receipt, the badge values checked below.
        String third = order("P4001", 1, "");
        pay(third);
        BackendServer.advanceOrder(third);
        claim("CT002", "13814000054");
        // Two claimed coupons give the count of 2; the credit of 112 is 100 at registration plus
        // 12 from the paid order, as j58 shows.
        claim("CT003", "13814000054");
        View mine = mine("13814000054");

        assertEquals("鲜友0054", text(mine, R.id.tv_user_name));
        assertEquals("138 **** 0054", text(mine, R.id.tv_tel));
        await("badges", () -> "2".equals(text(mine, R.id.badge_wait_pay)) && "1".equals(text(mine, R.id.badge_wait_receive)));
        assertEquals(View.VISIBLE, mine.findViewById(R.id.badge_wait_pay).getVisibility());
        assertEquals(View.VISIBLE, mine.findViewById(R.id.badge_wait_receive).getVisibility());
        await("coupons and credit", () -> "2".equals(text(mine, R.id.tv_coupon)) && "112".equals(text(mine, R.id.tv_score)));
        await("unread dot", () -> mine.findViewById(R.id.img_msg).getVisibility() == View.VISIBLE);

        // A fourth unpaid order raises the waiting-payment badge to 3, expected only after the tab
        // is left and shown again.
        order("P1002", 1, "");
        clickText(home.bottomTabSegment, "首页");
        clickText(home.bottomTabSegment, "我的");
        await("badge refreshed on showing the tab again", () -> "3".equals(text(mine, R.id.badge_wait_pay)));
    }

    @Test
    public void j55_favourites_listPagePlusMinusToCart() throws Exception {
        login("13814000055");
        // Eleven favourites, one more than the first page of 10, so the second page must bring
        // exactly one more row.
        List<String> favourites = Arrays.asList("P1001", "P1002", "P1003", "P1004", "P2001", "P2002", "P2003", "P2004", "P3001", "P3002", "P3003");
        for (String code : favourites) {
            RetrofitManager.getRetrofitService(CategoryService.class).saveFavoriteGoods(Collections.singletonMap("productCode", code)).blockingFirst();
        }
        userTap(mine("13814000055").findViewById(R.id.rl_my_collection));
        CollectionActivity page = follow(home, CollectionActivity.class);
        RecyclerView list = list(page, R.id.recycler_view, 10);
        list.scrollToPosition(9);
        // Scrolled to the last row, a 300 px upward pull on the refresh layout triggers the load
        // of the next page.
        pull(page.findViewById(R.id.swipe_refresh), -300);
        await("second page", () -> list.getAdapter().getItemCount() == 11);
        list.scrollToPosition(0);
        idle();
        View first = list.getChildAt(0);
        assertEquals("丹东草莓", text(first, R.id.tvGoodsName));

        // The cart button adds one unit, + raises it to 2 and - lowers it back to 1, each checked
        // on the first row.
        userTap(first.findViewById(R.id.btnCart));
        await("one in the cart", () -> "1".equals(text(list.getChildAt(0), R.id.tvCartNumber)));
        userTap(list.getChildAt(0).findViewById(R.id.btnIncrease));
        await("two in the cart", () -> "2".equals(text(list.getChildAt(0), R.id.tvCartNumber)));
        userTap(list.getChildAt(0).findViewById(R.id.btnReduce));
        await("one again", () -> "1".equals(text(list.getChildAt(0), R.id.tvCartNumber)));
        // The page's bottom bar must follow the row with the same count and the matching price.
        await("bottom bar", () -> "1".equals(text(page, R.id.tvCartNumber)) && "29.90".equals(text(page, R.id.price)));
        // The server's cart count must agree with the screen.
        assertEquals(Integer.valueOf(1), RetrofitManager.getRetrofitService(ShoppingCartService.class).getShoppingCartCount().blockingFirst().getData());

        userTap(page.findViewById(R.id.ll_bottom));
        follow(page, HomeActivity.class);
        // Tapping the bottom bar returns to HomeActivity showing the cart page.
        assertEquals(HomeActivity.Pager.PAGE_SHOPPING_CART.getIndex(), ((ViewPager) home.findViewById(R.id.view_pager)).getCurrentItem());
    }

    @Test
    public void j56_myCoupons_thisAndOtherStores_claimableCount_takeCentre_history() throws Exception {
        login("13814000056");
        // This coupon is limited to another store, giving an other-store count of 1 and a
        // current-store count of 0.
        claim("CT003", "13814000056");
        View mine = mine("13814000056");
        userTap(mine.findViewById(R.id.rl_my_coupon));
        MyCouponActivity coupons = follow(home, MyCouponActivity.class);
        await("counts", () -> "您有2张优惠券可领取".equals(text(coupons, R.id.tv_can_take_num)) && "(1)".equals(text(coupons, R.id.tv_other_store_num)));
        assertEquals("(0)", text(coupons, R.id.tv_current_store_num));
        assertTrue(texts(coupons.findViewById(R.id.rcyview_other_use)).contains("限南山店使用"));

        userTap(coupons.findViewById(R.id.qmll_take_coupon));
        TakeCenterActivity centre = follow(coupons, TakeCenterActivity.class);
        // The take centre offers three templates, and the third row has no take button.
        RecyclerView offers = list(centre, R.id.rcy_list, 3);
        assertEquals(View.GONE, offers.getChildAt(2).findViewById(R.id.btn_take_coupon).getVisibility()); // CT004 all taken
        for (int row = 0; row < 2; row++) {
            userTap(offers.getChildAt(row).findViewById(R.id.btn_take_coupon));
        }
        await("both taken", () -> offers.getChildAt(0).findViewById(R.id.btn_take_coupon).getVisibility() == View.GONE
                && offers.getChildAt(1).findViewById(R.id.btn_take_coupon).getVisibility() == View.GONE);
        // Taking two moves this store's count to 2, leaves nothing to take, and raises the Mine
        // tab's total to 3, the earlier coupon included.
        await("this store's list", () -> "(2)".equals(text(coupons, R.id.tv_current_store_num)));
        await("none left to take", () -> "您有0张优惠券可领取".equals(text(coupons, R.id.tv_can_take_num)));
        await("Mine tab's count", () -> "3".equals(text(mine, R.id.tv_coupon)));
        View usable = ((RecyclerView) coupons.findViewById(R.id.rcyview_current_use)).getChildAt(0);
        assertEquals(View.GONE, usable.findViewById(R.id.coupon_state_text).getVisibility()); // no used/expired stamp

        // Each current-store coupon is spent on its own order of two units, so both move into the
        // history as used.
        for (CouponBean c : RetrofitManager.getRetrofitService(CouponService.class)
                .findCurrentStoreCoupon(new CouponFindRequest("", "S001")).blockingFirst().getData()) {
            order("P1001", 2, c.getCouponCode());
        }
        userTap(coupons.findViewById(R.id.qmll_history_coupon));
        HistotyCouponActivity history = follow(coupons, HistotyCouponActivity.class);
        RecyclerView used = list(history, R.id.rcy_list, 2);
        assertTrue(texts(used).containsAll(Arrays.asList("满50元可用", "现金券")));
        for (int row = 0; row < 2; row++) {
            View stamp = used.getChildAt(row).findViewById(R.id.coupon_state_text);
            assertEquals(View.VISIBLE, stamp.getVisibility());
            // Each history row must carry the used stamp drawable.
            assertEquals(R.drawable.svg_coupon_state_use, shadowOf(stamp.getBackground()).getCreatedFromResId());
        }
    }

    @Test
    public void j57_messageCentre_listMarkReadUnreadCount() throws Exception {
        login("13814000057");
        // Paying adds a payment message next to the one the account starts with, so the centre
        // lists two unread.
        pay(order("P4001", 1, ""));
        View mine = mine("13814000057");
        await("unread dot", () -> mine.findViewById(R.id.img_msg).getVisibility() == View.VISIBLE);
        userTap(mine.findViewById(R.id.img_my_message));
        MessageCenterActivity messages = follow(home, MessageCenterActivity.class);
        RecyclerView list = list(messages, R.id.recycler_view, 2);
        assertEquals(Arrays.asList("支付成功", "欢迎加入"), Arrays.asList(text(list.getChildAt(0), R.id.tv_message_status), text(list.getChildAt(1), R.id.tv_message_status)));
        await("title", () -> texts(messages.getWindow().getDecorView()).contains("消息中心(2条未读)"));

        // Each tap marks one message read and lowers the count in the title; the last wait expects
        // the title with no count.
        userTap(list.getChildAt(0));
        await("one read", () -> texts(messages.getWindow().getDecorView()).contains("消息中心(1条未读)"));
        userTap(list.getChildAt(1));
        await("all read", () -> texts(messages.getWindow().getDecorView()).contains("消息中心"));
        // With no unread messages left, the Mine tab hides its dot.
        await("dot gone", () -> mine.findViewById(R.id.img_msg).getVisibility() == View.GONE);
    }

    @Test
    public void j58_myCredits_balanceHistoryRules() throws Exception {
        login("13814000058");
        // One paid order adds 12 credits to the 100 given at registration, so the balance is 112.
        pay(order("P4001", 1, ""));
        userTap(mine("13814000058").findViewById(R.id.rl_myscore));
        MyIntegralActivity credits = follow(home, MyIntegralActivity.class);
        await("balance", () -> "112".equals(text(credits, R.id.tv_integral_num)));
        RecyclerView list = list(credits, R.id.rv_integral_history, 2);
        assertEquals(Arrays.asList("购物消费", "+12"), Arrays.asList(text(list.getChildAt(0), R.id.tv_title), text(list.getChildAt(0), R.id.tv_num)));
        assertEquals(Arrays.asList("注册赠送", "+100"), Arrays.asList(text(list.getChildAt(1), R.id.tv_title), text(list.getChildAt(1), R.id.tv_num)));
        // The registration row is dated today because the account is created in this test.
        assertEquals(new SimpleDateFormat("yyyy-MM-dd").format(new Date()), text(list.getChildAt(1), R.id.tv_date));

        userTap(credits.findViewById(R.id.tv_integral_rule));
        // the loading dialog shows first; wait for the rules dialog itself
        await("rules", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.integral_get_role) != null);
        TextView rules = ShadowDialog.getLatestDialog().findViewById(R.id.integral_get_role);
        assertTrue(rules.getText().toString().startsWith("注册送100积分"));
        userTap(ShadowDialog.getLatestDialog().findViewById(R.id.btn_dismiss));
        // The dismiss button closes the rules dialog.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void j59_customerService_getsAppKeyAndPhone() throws Exception {
        login("13814000059");
        userTap(mine("13814000059").findViewById(R.id.rl_my_cs));
        // The customer-service tap passes the configured app key and the user's phone as uid to
        // SobotApi.
        assertEquals("YOUR_SOBOT_APP_KEY", SobotApi.getLastInformation().getAppkey());
        assertEquals("13814000059", SobotApi.getLastInformation().getUid());
    }

    @Test
    public void j60_placeholderPages() throws Exception {
        login("13814000060");
        View mine = mine("13814000060");
        // ids and titles pair by index; each entry must open a DevelopmentActivity showing its
        // title and the shared notice.
        int[] ids = {R.id.img_btn_qrcode, R.id.img_my_setting, R.id.member_block, R.id.rl_my_ticket};
        String[] titles = {"我的二维码", "设置", "会员卡", "发票报销"};
        for (int i = 0; i < ids.length; i++) {
            userTap(mine.findViewById(ids[i]));
            // Each tap starts a new activity from home, so every iteration follows from home.
            DevelopmentActivity page = follow(home, DevelopmentActivity.class);
            assertTrue(texts(page.getWindow().getDecorView()).containsAll(Arrays.asList(titles[i], "功能开发中，敬请期待")));
        }
    }

    @Test
    public void emptyFavouritesAndCouponHistory_showTheirEmptyViews() throws Exception {
        login("13814000061");
        View mine = mine("13814000061");
        userTap(mine.findViewById(R.id.rl_my_collection));
        CollectionActivity favourites = follow(home, CollectionActivity.class);
        // A fresh account shows the empty favourites view and hides the list.
        await("no favourites", () -> favourites.findViewById(R.id.ll_product_empty).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, favourites.findViewById(R.id.swipe_refresh).getVisibility());

        userTap(mine.findViewById(R.id.rl_my_coupon));
        MyCouponActivity coupons = follow(home, MyCouponActivity.class);
        // Both store counts are 0, and the history screen shows its empty layout.
        await("no coupons", () -> "(0)".equals(text(coupons, R.id.tv_current_store_num)) && "(0)".equals(text(coupons, R.id.tv_other_store_num)));
        userTap(coupons.findViewById(R.id.qmll_history_coupon));
        HistotyCouponActivity history = follow(coupons, HistotyCouponActivity.class);
        await("no history", () -> history.findViewById(R.id.empty_layout).getVisibility() == View.VISIBLE);
    }
}
