/*
 * Drives the Cart tab as a user would. Each test logs in, may seed cart lines and an address
 * through the app's own services, then opens the tab with openCart, which places the phone, starts
 * the app, waits for the expected store and returns the loaded cart view. Taps on rows found by
 * product name change the cart, and await waits for the pay button's count. assertBar then checks
 * total, count and fee together. The rows are found among laid-out children, which is why the
 * screen is made tall.
 */
package com.dalvotix.freshdelivery.cart;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dalvotix.freshdelivery.BaseAppTest;
import com.dalvotix.freshdelivery.R;
import com.dalvotix.freshdelivery.api.service.AddressService;
import com.dalvotix.freshdelivery.api.service.ShoppingCartService;
import com.dalvotix.freshdelivery.dao.request.receiveaddress.ReceiveAddressRequest;
import com.dalvotix.freshdelivery.dao.response.shoppingcart.AddOneGoodsToShoopingRequest;
import com.dalvotix.freshdelivery.http.RetrofitManager;
import com.dalvotix.freshdelivery.ui.activity.HomeActivity;
import com.dalvotix.freshdelivery.ui.fragment.home.ShoppingCartFragment;
import com.dalvotix.freshdelivery.util.peng.PengUtils;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/**
 * Cart tab jobs J26–J29 against the stand-in (store S001 福田店 at the phone's location; prices in
 * backend-data.json). A tall screen, so the whole cart list with its may-like grid is laid out.
 */
@Config(qualifiers = "w400dp-h3000dp")
public class CartJobsTest extends BaseAppTest {
    /**
     * Used as the saved address's name. The cart header instead shows its base address.
     */
    private static final String PARK = "福田中心区购物公园";

    @Test
    public void j26_cartTabLoadsDefaultAddressGoodsAndMayLike() throws Exception {
        login("13811000026");
        address(PARK, "深圳市福田区福华三路268号", "22.5362", "114.0552");
        put("P4001", 1);
        put("P1003", 1);
        View v = openCart();
        assertEquals("深圳市福田区福华三路268号", text(v, R.id.header_address));
        assertEquals(List.of("鲜牛奶", "赣南脐橙"), goods(v));
        assertBar(v, "32.70", "去结算(2)", "配送费¥5.00"); // 12.80 + 19.90, under 39.00: fee 5.00
        // 39.00 minus 32.70 leaves 6.30 to reach the free-fee threshold.
        assertEquals("满39元免配送费，还差6.30元", text(v, R.id.delivery_description));
        assertTrue(texts(v.findViewById(R.id.may_favorite_recycleview)).contains("丹东草莓"));
    }

    @Test
    public void j27_selectOneItemOrAll() throws Exception {
        login("13811000027");
        // Nothing is seeded, so the cart starts empty and like adds each product, waiting for each
        // new count.
        View v = openCart();
        like(v, "鲜牛奶", "去结算(1)");
        like(v, "赣南脐橙", "去结算(2)");
        // Unselecting milk leaves 19.90, still under 39.00, so the fee stays 5.00 and select-all
        // clears.
        userTap(row(v, "鲜牛奶").findViewById(R.id.good_check));
        await("milk unselected", () -> text(v, R.id.do_payment).equals("去结算(1)"));
        assertBar(v, "19.90", "去结算(1)", "配送费¥5.00");
        assertFalse(((android.widget.CheckBox) v.findViewById(R.id.check_all)).isChecked());
        userTap(v.findViewById(R.id.check_all));
        await("all selected", () -> text(v, R.id.do_payment).equals("去结算(2)"));
        assertBar(v, "32.70", "去结算(2)", "配送费¥5.00");
        // Tapping select-all while all are selected unselects them all. A zero total shows no fee.
        userTap(v.findViewById(R.id.check_all));
        await("none selected", () -> text(v, R.id.do_payment).equals("去结算(0)"));
        assertBar(v, "0.00", "去结算(0)", "免配送费");
    }

    @Test
    public void j28_changeQuantityDeleteItemAndClearCart() throws Exception {
        login("13811000028");
        View v = openCart();
        like(v, "鲜牛奶", "去结算(1)");
        like(v, "赣南脐橙", "去结算(2)");
        like(v, "蓝莓", "去结算(3)");
        userTap(row(v, "鲜牛奶").findViewById(R.id.add));
        await("two milks", () -> text(v, R.id.do_payment).equals("去结算(4)"));
        assertBar(v, "71.40", "去结算(4)", "免配送费"); // 2 x 12.80 + 19.90 + 25.90
        // 1 minus 1 asks first, then the item leaves the cart
        userTap(row(v, "蓝莓").findViewById(R.id.substract));
        userTap(ShadowDialog.getLatestDialog().findViewById(R.id.dialog_right));
        await("blueberries gone", () -> !goods(v).contains("蓝莓"));
        // 71.40 minus 25.90 gives 45.50. The count falls from 4 to 3.
        assertBar(v, "45.50", "去结算(3)", "免配送费");
        // an unselected item can be deleted
        userTap(row(v, "赣南脐橙").findViewById(R.id.good_check));
        await("orange unselected", () -> text(v, R.id.do_payment).equals("去结算(2)"));
        userTap(row(v, "赣南脐橙").findViewById(R.id.close_item));
        userTap(ShadowDialog.getLatestDialog().findViewById(R.id.dialog_right));
        await("orange deleted", () -> goods(v).equals(List.of("鲜牛奶")));
        // Only the two milks remain: 2 x 12.80 = 25.60, under 39.00, so the 5.00 fee returns and
        // the count stays 2.
        assertBar(v, "25.60", "去结算(2)", "配送费¥5.00");
        userTap(v.findViewById(R.id.clear_shoppingcart));
        userTap(ShadowDialog.getLatestDialog().findViewById(R.id.dialog_right));
        await("cart cleared", () -> goods(v).isEmpty());
        assertTrue(texts(v).contains("购物车还是空的"));
        assertBar(v, "0.00", "去结算(0)", "免配送费");
    }

    @Test
    public void j28_quantityOverStockIsRefusedAndTheStepperGoesBack() throws Exception {
        login("13811000128");
        put("P4001", 1);
        put("P3002", 10); // 鲜活鲈鱼: all 10 in stock
        View v = openCart();
        assertBar(v, "370.80", "去结算(11)", "免配送费"); // 12.80 + 10 x 35.80
        // An eleventh fish would exceed the stock of 10. The toast names the limit, and the
        // stepper and bar keep their earlier values.
        userTap(row(v, "鲜活鲈鱼").findViewById(R.id.add));
        await("refused", () -> "库存不足，最多可购买10条".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("10", text(row(v, "鲜活鲈鱼"), R.id.number));
        assertBar(v, "370.80", "去结算(11)", "免配送费");
    }

    @Test
    public void j28_goodsTheStoreDoesNotSellTurnInvalidAndClear() throws Exception {
        login("13811000031");
        address(PARK, "深圳市福田区福华三路268号", "22.5362", "114.0552");
        put("P4001", 1);
        put("P1004", 1);
        // 南山店 sells no cherries: they are invalid there, its fee is 6.00 under 49.00
        View v = openCart(22.5329, 113.9305, "S002");
        assertEquals(List.of("鲜牛奶", "智利车厘子"), goods(v));
        // Only milk is counted, 12.80, under that store's 49.00 threshold, so the fee is 6.00.
        assertBar(v, "12.80", "去结算(1)", "配送费¥6.00");
        userTap(row(v, "智利车厘子").findViewById(R.id.clear_goods));
        userTap(ShadowDialog.getLatestDialog().findViewById(R.id.dialog_right));
        await("invalid cleared", () -> goods(v).equals(List.of("鲜牛奶")));
        ShoppingCartService cart = RetrofitManager.getRetrofitService(ShoppingCartService.class);
        // The backend's cart count is 1, so the invalid line was removed there too, not only on
        // screen.
        assertEquals(1, (int) cart.getShoppingCartCount().blockingFirst().getData());
    }

    @Test
    public void j29_editItemRemark() throws Exception {
        login("13811000029");
        View v = openCart();
        like(v, "鲜牛奶", "去结算(1)");
        // Adding ribs opens a remark dialog. The line is added only after a remark is picked and
        // confirmed.
        userTap(liked(v, "猪肋排").findViewById(R.id.btnCart));
        Dialog remarks = ShadowDialog.getLatestDialog();
        clickText(remarks.getWindow().getDecorView(), "切小块");
        userTap(remarks.findViewById(R.id.btn_confirm));
        await("ribs added", () -> text(v, R.id.do_payment).equals("去结算(2)"));
        assertBar(v, "58.70", "去结算(2)", "免配送费"); // 12.80 + 45.90
        assertEquals("切小块", text(row(v, "猪肋排"), R.id.remark_item));
        userTap(row(v, "猪肋排").findViewById(R.id.remark_item));
        remarks = ShadowDialog.getLatestDialog();
        clickText(remarks.getWindow().getDecorView(), "不切");
        userTap(remarks.findViewById(R.id.btn_confirm));
        // The new remark shows in the row after confirming.
        await("remark changed", () -> text(row(v, "猪肋排"), R.id.remark_item).equals("不切"));
        // the stand-in kept it: the app started again shows it
        assertEquals("不切", text(row(openCart(), "猪肋排"), R.id.remark_item));
    }

    /** Starts the app at 福田 (store S001) and opens the Cart tab; returns the cart's view once loaded. */
    private View openCart() {
        return openCart(22.5371, 114.0576, "S001");
    }

    private View openCart(double latitude, double longitude, String store) {
        // Places the phone before startApp, so the app locates at this store's position.
        locateAt(latitude, longitude);
        HomeActivity home = startApp();
        // Waits for the shop code first, so the cart loads for the intended store.
        await("store for the location", () -> store.equals(PengUtils.getShopCode()));
        clickText(home.getWindow().getDecorView(), "购物车");
        View cart = null;
        // Takes the view of the ShoppingCartFragment among the fragments. If there were more than
        // one, the last one found would be used.
        for (Fragment f : home.getSupportFragmentManager().getFragments()) {
            if (f instanceof ShoppingCartFragment) cart = f.getView();
        }
        // Copied into a final local so the lambda below can read it.
        View v = cart;
        // The cart is ready only once a may-like row with its cart button exists and the pay
        // button shows a count.
        await("cart and may-like list", () -> v.findViewById(R.id.btnCart) != null && text(v, R.id.do_payment).startsWith("去结算("));
        return v;
    }

    /** Adds a product from the cart's may-like list and waits for the count that the stand-in then gives. */
    private static void like(View cart, String name, String settle) throws InterruptedException {
        // Waits for the pay button's count, because the add goes to the backend before the cart
        // updates.
        userTap(liked(cart, name).findViewById(R.id.btnCart));
        await(name + " added", () -> text(cart, R.id.do_payment).equals(settle));
    }

    private static View liked(View cart, String name) {
        // Matches the may-like card whose name view equals the product name.
        return child((ViewGroup) cart.findViewById(R.id.may_favorite_recycleview), R.id.tvGoodsName, name);
    }

    /** The cart list's row (goods or invalid goods) showing this product. */
    private static View row(View cart, String name) {
        // Finds the row whose goods_name equals the product name, for both valid and invalid
        // lines.
        return child((ViewGroup) cart.findViewById(R.id.recycleview), R.id.goods_name, name);
    }

    private static View child(ViewGroup list, int id, String name) {
        // Only laid-out children are searched. Rows without the given view, such as headers, are
        // skipped.
        for (int i = 0; i < list.getChildCount(); i++) {
            View c = list.getChildAt(i);
            if (c.findViewById(id) != null && name.equals(text(c, id))) return c;
        }
        // Returns null when no row matches, so a caller's findViewById then throws a
        // NullPointerException.
        return null;
    }

    /** Names of the goods rows and the invalid row, in list order. */
    private static List<String> goods(View cart) {
        List<String> out = new ArrayList<>();
        ViewGroup list = cart.findViewById(R.id.recycleview);
        for (int i = 0; i < list.getChildCount(); i++) {
            // Rows without goods_name, such as the empty-cart view, are left out. An empty cart
            // therefore gives an empty list.
            if (list.getChildAt(i).findViewById(R.id.goods_name) != null) out.add(text(list.getChildAt(i), R.id.goods_name));
        }
        return out;
    }


    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static void assertBar(View cart, String total, String settle, String fee) {
        // Compares the three values as one list, so a failure reports total, count and fee
        // together.
        assertEquals(List.of(total, settle, fee),
                List.of(text(cart, R.id.all_goods_prices), text(cart, R.id.do_payment), text(cart, R.id.free_delivery_costs)));
    }


    /** Puts a product into the logged-in user's cart by the app's add-to-cart call. */
    private static void put(String code, int num) {
        AddOneGoodsToShoopingRequest add = new AddOneGoodsToShoopingRequest();
        add.setProductCode(code);
        add.setProductNum(num);
        // Waits for the reply, so the line is in the cart before the app starts.
        RetrofitManager.getRetrofitService(ShoppingCartService.class).addOneGoodsToShoppingCartById(add).blockingFirst();
    }

    /** Saves an address of the logged-in user (the first one becomes the default). */
    private static void address(String name, String base, String lat, String lng) {
        ReceiveAddressRequest a = new ReceiveAddressRequest();
        // The receiver name takes the length of the address name, so each address name gives a
        // fixed receiver name.
        a.setReceiveName("收货人" + name.length());
        a.setReceiveMobile("13811000099");
        a.setSex("1");
        a.setArea("深圳市");
        a.setAddressName(name);
        a.setBaseAddress(base);
        a.setLatitude(lat);
        a.setLongitude(lng);
        // Needs a prior login, because the service saves for the logged-in user.
        RetrofitManager.getRetrofitService(AddressService.class).addOneReceiveAddress(a).blockingFirst();
    }
}
