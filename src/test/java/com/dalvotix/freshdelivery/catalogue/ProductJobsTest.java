/*
 * Robolectric tests of the product flows: the hot-sale and help React Native pages, the product
 * detail page and its native bridge, paged reviews and promotion goods. Each test logs in its own
 * user and reaches store S001 through homeAtStore. It then opens screens either by tapping or
 * through the home RN module's switchToNativeActivity. The results are checked twice: once on the
 * views, and once against the server, read synchronously through the Retrofit services in detail()
 * and cart(). Those reads hard-code S001, so they only agree with the screens once homeAtStore has
 * returned.
 */
package com.dalvotix.freshdelivery.catalogue;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalvotix.freshdelivery.BaseAppTest;
import com.dalvotix.freshdelivery.R;
import com.dalvotix.freshdelivery.api.service.CategoryService;
import com.dalvotix.freshdelivery.api.service.ShoppingCartService;
import com.dalvotix.freshdelivery.dao.request.shoppingcart.ShoppingCartRequest;
import com.dalvotix.freshdelivery.dao.response.category.ProductDetailsResponse;
import com.dalvotix.freshdelivery.dao.response.shoppingcart.ShoppingCartResponse;
import com.dalvotix.freshdelivery.http.RetrofitManager;
import com.dalvotix.freshdelivery.rn.HomeNativeModule;
import com.dalvotix.freshdelivery.rn.ProductDetailNativeModule;
import com.dalvotix.freshdelivery.ui.activity.HomeActivity;
import com.dalvotix.freshdelivery.ui.activity.RnActivity;
import com.dalvotix.freshdelivery.ui.activity.assessmentdetails.AssessmnetDetailsActivity;
import com.dalvotix.freshdelivery.ui.activity.product.ProductDetailActivity;
import com.dalvotix.freshdelivery.ui.activity.search.GoodsSearchActivity;
import com.dalvotix.freshdelivery.ui.activity.shoppingcart.PromotionSaleActivity;
import com.dalvotix.freshdelivery.util.peng.PengUtils;
import com.facebook.react.ReactRootView;
import com.facebook.react.bridge.ReactApplicationContext;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/** J21–J25: RN pages, product detail and its RN bridge, reviews, promotion goods (store S001, 福田店). */
public class ProductJobsTest extends BaseAppTest {

    /** Logged in, located at 福田店 (S001): the home screen once the Index tab has chosen the store. */
    HomeActivity homeAtStore(String phone) {
        // Location and login are set before startApp, so the first launch already has both when
        // the Index tab picks a store.
        locateAt(22.5371, 114.0576);
        login(phone);
        HomeActivity home = startApp();
        // The helpers below send S001 in their requests, so returning before the shop code is
        // stored would let the screens and those requests look at different stores.
        await("store", () -> "S001".equals(PengUtils.getShopCode()));
        return home;
    }

    /** What the home RN page calls when a product or promotion is tapped (HomeNativeManager.switchToNativeActivity). */
    static void rnSwitch(HomeActivity home, String code, String params) {
        // This needs a live React context on the home activity, because the module is fetched from
        // it; idling afterwards lets the switch take effect before the caller follows the started
        // screen.
        home.getReactInstanceManager().getCurrentReactContext().getNativeModule(HomeNativeModule.class)
                .switchToNativeActivity(code, params);
        idle();
    }

    static ProductDetailActivity openProduct(HomeActivity home, String code) {
        // Code "A003" with a nested params.productCode opens the detail page; for example P2001
        // gives {"params":{"productCode":"P2001"}}. The code is pasted into the JSON as-is, so it
        // must be plain text without quotes.
        rnSwitch(home, "A003", "{\"params\":{\"productCode\":\"" + code + "\"}}");
        return follow(home, ProductDetailActivity.class);
    }

    static String text(Activity page, int id) {
        // The view with this id must be a TextView, or the cast throws.
        return ((TextView) page.findViewById(id)).getText().toString();
    }

    static ProductDetailsResponse detail(String code) {
        // Blocks on the first emission, so tests read the stored product state, such as the
        // favourite flag, rather than what the page shows.
        return RetrofitManager.getRetrofitService(CategoryService.class).getProductDetailsById("S001", code).blockingFirst().getData();
    }

    /** The user's cart at S001 on the server, as "code×num remark" lines. */
    static List<String> cart() {
        ShoppingCartRequest request = new ShoppingCartRequest();
        request.setShopCode("S001");
        List<String> lines = new ArrayList<>();
        // Flattens the promotion groups in server order, one line per product. For example, code
        // P2001, num 1 and remark 切小块 give "P2001×1 切小块"; an empty remark leaves a trailing space,
        // as in "P1002×1 ".
        for (ShoppingCartResponse.PromotionsBean group : RetrofitManager.getRetrofitService(ShoppingCartService.class)
                .getAllShoppingCartGoods(request).blockingFirst().getData().getPromotions()) {
            for (ShoppingCartResponse.PromotionsBean.ProductsBean p : group.getProducts()) {
                lines.add(p.getProductCode() + "×" + p.getProductNum() + " " + p.getProductRemark());
            }
        }
        return lines;
    }

    static String rnModule(RnActivity page) {
        // The RN page's ReactRootView is taken as the first child of rnLayout, and its JS module
        // name tells which RN screen was opened.
        return ((ReactRootView) ((ViewGroup) page.findViewById(R.id.rnLayout)).getChildAt(0)).getJSModuleName();
    }

    @Test
    public void j21_hotSaleRankingAndHelp_openRnPagesWithTitle() throws Exception {
        HomeActivity home = homeAtStore("13810500021");
        userTap(home.findViewById(R.id.flSearch));
        GoodsSearchActivity search = follow(home, GoodsSearchActivity.class);
        userTap(search.findViewById(R.id.ivRanking));
        RnActivity ranking = follow(home, RnActivity.class);
        assertEquals("RNHotSaleBoard", rnModule(ranking));
        assertTrue(texts(ranking.getWindow().getDecorView()).contains("热销排行"));

        // Switches the bottom tab by its label, which makes the help entry on that tab reachable.
        clickText(home.bottomTabSegment, "我的");
        userTap(home.findViewById(R.id.rl_my_help));
        assertEquals("RNHelpFeedBackQuestion", rnModule(follow(home, RnActivity.class)));
    }

    @Test
    public void j22_productDetail_favourite_addWithRemark_plusMinus_badge() throws Exception {
        HomeActivity home = homeAtStore("13810500022");
        // The product is made a favourite on the server before the page opens, so the selected
        // icon on load must come from the server's detail response.
        RetrofitManager.getRetrofitService(CategoryService.class).saveFavoriteGoods(Collections.singletonMap("productCode", "P2001")).blockingFirst();
        ProductDetailActivity page = openProduct(home, "P2001");
        ImageView favourite = page.findViewById(R.id.collection);
        // The icon is compared by the resource id the drawable was created from, which the shadow
        // exposes and ImageView does not.
        await("detail shown as favourite", () -> shadowOf(favourite.getDrawable()).getCreatedFromResId() == R.mipmap.icon_collection_selected);

        // Each toggle is checked both on the page (icon or toast) and on the server through
        // detail().
        userTap(favourite);
        await("favourite off", () -> shadowOf(favourite.getDrawable()).getCreatedFromResId() == R.mipmap.icon_collection_no_select);
        assertFalse(detail("P2001").isCollection());
        userTap(favourite);
        await("favourite on", () -> "收藏成功".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(detail("P2001").isCollection());

        // The add button first opens a remark dialog; choosing a remark and confirming adds one
        // unit carrying that remark.
        userTap(page.findViewById(R.id.add_text));
        Dialog remarks = ShadowDialog.getLatestDialog();
        clickText(remarks.getWindow().getDecorView(), "切小块");
        clickText(remarks.getWindow().getDecorView(), "确定");
        // Both the product's own count and the cart badge on the detail page must reach 1.
        await("added", () -> "1".equals(text(page, R.id.details_product_num)) && "1".equals(text(page, R.id.tvCartNumber)));
        assertEquals(Collections.singletonList("P2001×1 切小块"), cart());

        userTap(page.findViewById(R.id.details_add));
        await("plus", () -> "2".equals(text(page, R.id.details_product_num)) && "2".equals(text(page, R.id.tvCartNumber)));
        userTap(page.findViewById(R.id.details_subtract));
        await("minus", () -> "1".equals(text(page, R.id.details_product_num)) && "1".equals(text(page, R.id.tvCartNumber)));
        // After +1 and then -1, the server holds a single line again and the remark is kept; the
        // home screen's cartNum must follow the same count.
        assertEquals(Collections.singletonList("P2001×1 切小块"), cart());
        assertEquals(1, home.cartNum);
    }

    @Test
    public void j23_productDetailBridge_constantsBottomBarSimilarProductReviews() {
        HomeActivity home = homeAtStore("13810500023");
        ProductDetailActivity page = openProduct(home, "P3001");
        ReactApplicationContext rn = page.mReactInstanceManager.getCurrentReactContext();
        ProductDetailNativeModule bridge = rn.getNativeModule(ProductDetailNativeModule.class);
        // The bridge hands RN the store and product as a JSON string under "productInfo".
        assertEquals("{\"storeCode\":\"S001\",\"productCode\":\"P3001\"}", bridge.getConstants().get("productInfo"));

        View bottomBar = page.findViewById(R.id.bottom_views_container);
        // The bridge toggles the bottom bar's visibility directly: GONE on hide, VISIBLE on show.
        bridge.hideBottomViews();
        assertEquals(View.GONE, bottomBar.getVisibility());
        bridge.showBottomViews();
        assertEquals(View.VISIBLE, bottomBar.getVisibility());

        // the page's loading dialog closes when its detail and cart count have come back
        await("loaded", () -> !ShadowDialog.getLatestDialog().isShowing());
        // The product JSON mirrors what the RN similar-products list passes; price is an integer,
        // 2590.
        String similar = "{\"productCode\":\"P1002\",\"productName\":\"蓝莓\",\"price\":2590,\"productNum\":0}";
        // A count of "0" only shows a toast and leaves the cart unchanged; "1" then adds one unit
        // with an empty remark.
        bridge.addToCart(similar, "0");
        assertEquals("购物车中已经没有该商品了", ShadowToast.getTextOfLatestToast());
        bridge.addToCart(similar, "1");
        await("similar added", () -> "1".equals(text(page, R.id.tvCartNumber)));
        assertEquals(Collections.singletonList("P1002×1 "), cart());
        // The first recorded JS call is an "emit" of "changeProductNumber"; its payload carries
        // productNum as the string "1".
        assertEquals(Arrays.asList("emit", "changeProductNumber"), rn.jsCalls.get(0).subList(0, 2));
        assertEquals("1", ((Map<?, ?>) rn.jsCalls.get(0).get(2)).get("productNum"));

        // Opening the reviews passes the page's own product code as the "productCode" extra.
        bridge.pushToEvaluationList();
        assertEquals("P3001", follow(page, AssessmnetDetailsActivity.class).getIntent().getStringExtra("productCode"));
    }

    @Test
    public void j24_reviews_pagedByLoadMore() {
        HomeActivity home = homeAtStore("13810500024");
        ProductDetailActivity page = openProduct(home, "P3001");
        page.mReactInstanceManager.getCurrentReactContext().getNativeModule(ProductDetailNativeModule.class).pushToEvaluationList();
        AssessmnetDetailsActivity reviews = follow(page, AssessmnetDetailsActivity.class);
        RecyclerView list = reviews.findViewById(R.id.recycleview);
        // The first page holds ten reviews. Scrolling to the last one and pulling up (negative
        // distance) loads more; a total of 11 means the second page carried one review.
        await("first page", () -> list.getAdapter().getItemCount() == 10);
        list.scrollToPosition(9);
        pull(reviews.findViewById(R.id.refreshLayout), -300);
        await("second page", () -> list.getAdapter().getItemCount() == 11);
        list.scrollToPosition(10);
        idle();
        assertTrue(texts(list).contains("第一次买，很满意"));
    }

    @Test
    public void j25_promotionGoods_listAndAddOne() throws Exception {
        HomeActivity home = homeAtStore("13810500025");
        // Code "B002" with a promotionCode opens the promotion goods screen.
        rnSwitch(home, "B002", "{\"params\":{\"promotionCode\":\"PM001\"}}");
        PromotionSaleActivity promotion = follow(home, PromotionSaleActivity.class);
        RecyclerView list = promotion.findViewById(R.id.recycleview);
        await("goods", () -> list.getAdapter().getItemCount() == 4);
        List<String> shown = texts(list);
        assertTrue(shown.toString(), shown.containsAll(Arrays.asList("丹东草莓", "蓝莓", "赣南脐橙")));
        // 丹东草莓 at its promotion price, the list price beside it
        assertTrue(shown.toString(), shown.containsAll(Arrays.asList("29.90", "¥39.90")));

        // Adapter position 1 is the row whose cart button adds P1002, as the cart check below
        // shows; success is signalled by a toast, not by a count on this screen.
        userTap(list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.shopping_cart));
        await("added", () -> "已添加到购物车".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(Collections.singletonList("P1002×1 "), cart());
        assertEquals(1, home.cartNum);
    }
}
