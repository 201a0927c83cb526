/*
 * Drives the catalogue jobs under Robolectric on a screen 1600dp high, so lists lay out more rows
 * at once for names() and row(), which read laid-out children. Each test starts the app at a
 * location that picks the store, logged in or not, and opens the category tab. From there it goes
 * through follow() to a third-level goods list or to search and its results. Cart effects are
 * checked in the screen's cart bar and through cart(), which reads the cart back with the app's
 * own cart call.
 */
package com.dalvotix.freshdelivery.catalogue;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.blankj.utilcode.util.SPUtils;
import com.dalvotix.freshdelivery.BaseAppTest;
import com.dalvotix.freshdelivery.R;
import com.dalvotix.freshdelivery.api.DomainManager;
import com.dalvotix.freshdelivery.api.service.ShoppingCartService;
import com.dalvotix.freshdelivery.dao.request.shoppingcart.ShoppingCartRequest;
import com.dalvotix.freshdelivery.dao.response.shoppingcart.ShoppingCartResponse;
import com.dalvotix.freshdelivery.http.RetrofitManager;
import com.dalvotix.freshdelivery.ui.activity.HomeActivity;
import com.dalvotix.freshdelivery.ui.activity.RnActivity;
import com.dalvotix.freshdelivery.ui.activity.login.LoginActivity;
import com.dalvotix.freshdelivery.ui.activity.product.ProductDetailActivity;
import com.dalvotix.freshdelivery.ui.activity.search.GoodsSearchActivity;
import com.dalvotix.freshdelivery.ui.activity.search.GoodsSearchResultActivity;
import com.dalvotix.freshdelivery.ui.activity.secondcategory.ThirdCategoryActivity;
import com.google.gson.Gson;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/** Catalogue jobs J15–J20: category tab, banner, third-level goods, adding to the cart, search and its results. */
@Config(qualifiers = "h1600dp")
public class CatalogueJobsTest extends BaseAppTest {

    /** Starts the app at the 福田店 (S001) and opens the category tab. */
    private HomeActivity categoryTab(String phone) {
        return categoryTab(phone, 22.5371, 114.0576);
    }

    /** Starts the app at a location (天河店 S003 also sells 19 树莓 goods, for a second page) and opens the category tab. */
    private HomeActivity categoryTab(String phone, double latitude, double longitude) {
        // A null phone leaves the user logged out, as j18_j20_loggedOutAddOpensLogin needs.
        if (phone != null) {
            login(phone);
        }
        // The location is set before start and decides the store: the default coordinates give
        // 福田店, and those passed in j17 give 天河店.
        locateAt(latitude, longitude);
        HomeActivity home = startApp();
        clickText(home.bottomTabSegment, "分类");
        // Children, not adapter items, are counted: a laid-out second-level row means the tab has
        // loaded.
        await("second level", () -> list(home, R.id.rv_second).getChildCount() > 0);
        return home;
    }

    /** Opens the goods of a second-level category under a first-level one. */
    private ThirdCategoryActivity thirdCategory(HomeActivity home, String first, String second) {
        clickText(list(home, R.id.rv_first), first);
        // The second-level list reloads after a first-level click; waiting for the wanted name
        // keeps the next click off a row of the previous category.
        await(second, () -> texts(list(home, R.id.rv_second)).contains(second));
        clickText(list(home, R.id.rv_second), second);
        ThirdCategoryActivity third = follow(home, ThirdCategoryActivity.class);
        // Goods must be laid out before callers read rows.
        await("goods", () -> list(third, R.id.right_rv).getChildCount() > 0);
        return third;
    }

    private GoodsSearchActivity search(HomeActivity home) throws InterruptedException {
        userTap(home.findViewById(R.id.search));
        return follow(home, GoodsSearchActivity.class);
    }

    private GoodsSearchResultActivity searchFor(GoodsSearchActivity search, String keyword) throws InterruptedException {
        ((EditText) search.findViewById(R.id.etSearch)).setText(keyword);
        userTap(search.findViewById(R.id.tvSearch));
        GoodsSearchResultActivity result = follow(search, GoodsSearchResultActivity.class);
        await("results", () -> list(result, R.id.rvSearchResult).getChildCount() > 0);
        return result;
    }

    private static RecyclerView list(Activity a, int id) {
        return a.findViewById(id);
    }

    /** The names shown in a goods list, top to bottom. */
    private static List<String> names(RecyclerView list, int nameId) {
        List<String> out = new ArrayList<>();
        // Only laid-out children are read, so for long lists this is the visible part, not all
        // adapter data.
        for (int i = 0; i < list.getChildCount(); i++) {
            out.add(((TextView) list.getChildAt(i).findViewById(nameId)).getText().toString());
        }
        return out;
    }

    private static View row(RecyclerView list, String name, int viewId) {
        for (int i = 0; i < list.getChildCount(); i++) {
            // A row matches when one of its texts equals the name; the first such child is used,
            // and no match fails with the name.
            if (texts(list.getChildAt(i)).contains(name)) {
                return list.getChildAt(i).findViewById(viewId);
            }
        }
        throw new AssertionError("no row " + name);
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** The user's cart lines in the stand-in ("code×number remark"), read through the app's own cart call. */
    private static List<String> cart() {
        ShoppingCartRequest request = new ShoppingCartRequest();
        // The cart is always read for shop S001, 福田店. Lines of every promotion group are
        // flattened, and an empty remark leaves a trailing space, as in "P1002×1 ".
        request.setShopCode("S001");
        List<String> out = new ArrayList<>();
        for (ShoppingCartResponse.PromotionsBean group : RetrofitManager.getRetrofitService(ShoppingCartService.class)
                .getAllShoppingCartGoods(request).blockingFirst().getData().getPromotions()) {
            for (ShoppingCartResponse.PromotionsBean.ProductsBean p : group.getProducts()) {
                out.add(p.getProductCode() + "×" + p.getProductNum() + " " + p.getProductRemark());
            }
        }
        return out;
    }

    @Test
    public void j15_categoryTabShowsFirstAndSecondLevelsWithBanner() {
        HomeActivity home = categoryTab(null);
        RecyclerView first = list(home, R.id.rv_first);
        RecyclerView second = list(home, R.id.rv_second);
        // Four first levels; the checked one's second levels end with its own name.
        assertEquals(asList("新鲜水果", "肉禽蛋品", "海鲜水产", "乳品烘焙"), texts(first));
        // the checked first level comes last again, for all of its goods
        assertEquals(asList("应季水果", "进口水果", "新鲜水果"), texts(second));
        await("banner", () -> home.findViewById(R.id.tuijian).isShown());

        // Switching to 乳品烘焙 replaces the second levels with its own, again ending with the first
        // level's name.
        clickText(first, "乳品烘焙");
        await("dairy", () -> texts(second).contains("牛奶酸奶"));
        assertEquals(asList("牛奶酸奶", "乳品烘焙"), texts(second));
    }

    @Test
    public void j16_categoryBannerOpensProductDetailOrRnPage() {
        HomeActivity home = categoryTab(null);
        View banner = home.findViewById(R.id.tuijian);
        await("fruit banner", banner::isShown);
        // The fruit banner opens product detail and stores its code under tempProductCode in the
        // appinfo preferences.
        banner.performClick();
        assertEquals(ProductDetailActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        assertEquals("P1001", SPUtils.getInstance("appinfo").getString("tempProductCode"));

        // The banner view stays the same across categories, so a change of its click listener is
        // the sign the meat banner has loaded.
        View.OnClickListener fruit = shadowOf(banner).getOnClickListener();
        clickText(list(home, R.id.rv_first), "肉禽蛋品");
        await("meat banner", () -> shadowOf(banner).getOnClickListener() != fruit);
        banner.performClick();
        // idle lets the click's work finish before the started activity is read.
        idle();
        assertEquals(RnActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        assertEquals("ACT-MEAT-01", SPUtils.getInstance("appinfo").getString("key_rn_activitycode"));
        // 海鲜水产 has no banner: the meat banner goes
        clickText(list(home, R.id.rv_first), "海鲜水产");
        await("no banner", () -> !banner.isShown());
    }

    @Test
    public void j17_j20_thirdCategoryBrowseSortInStockFilterAndPages() throws InterruptedException {
        HomeActivity home = categoryTab(null, 23.1326, 113.3270);
        ThirdCategoryActivity third = thirdCategory(home, "新鲜水果", "进口水果");
        RecyclerView goods = list(third, R.id.right_rv);
        View buttons = third.findViewById(R.id.scroll_container);
        // The buttons row holds 全部 and one per third level; 全部(2) counts the goods, and the second
        // good shows 补货中.
        assertEquals(asList("全部", "车厘子", "奇异果"), texts(buttons));
        assertEquals(asList("智利车厘子", "新西兰金奇异果"), names(goods, R.id.goods_name));
        assertEquals("全部(2)", text(third, R.id.all_count));
        assertTrue(texts(goods.getChildAt(1)).contains("补货中"));

        // A third-level button narrows the goods, and 全部 restores both.
        clickText(buttons, "奇异果");
        await("third level", () -> names(goods, R.id.goods_name).equals(asList("新西兰金奇异果")));
        clickText(buttons, "全部");
        await("all", () -> goods.getChildCount() == 2);

        View price = third.findViewById(R.id.sort_saleprice_container);
        // The first price tap sorts ascending; after the sales order the next price tap starts
        // ascending again, and a second turns it descending.
        price.performClick();
        await("price up", () -> names(goods, R.id.goods_name).equals(asList("新西兰金奇异果", "智利车厘子")));
        // sales drops the price order (the app sends no order for it)
        third.findViewById(R.id.sort_salecount).performClick();
        await("sales", () -> names(goods, R.id.goods_name).equals(asList("智利车厘子", "新西兰金奇异果")));
        price.performClick();
        await("price up again", () -> names(goods, R.id.goods_name).equals(asList("新西兰金奇异果", "智利车厘子")));
        price.performClick();
        await("price down", () -> names(goods, R.id.goods_name).equals(asList("智利车厘子", "新西兰金奇异果")));

        // The in-stock filter leaves 智利车厘子 and the count follows with 全部(1); its row opens product
        // detail for P1004.
        userTap(third.findViewById(R.id.youhuo_container));
        await("in stock", () -> names(goods, R.id.goods_name).equals(asList("智利车厘子")));
        assertEquals("全部(1)", text(third, R.id.all_count));
        userTap(goods.getChildAt(0));
        assertEquals(ProductDetailActivity.class.getName(), shadowOf(third).getNextStartedActivity().getComponent().getClassName());
        assertEquals("P1004", SPUtils.getInstance("appinfo").getString("tempProductCode"));

        // 应季水果 has 22 goods here: pulling up at the end loads page 2, then there is no more
        RecyclerView more = list(thirdCategory(home, "新鲜水果", "应季水果"), R.id.right_rv);
        // Pages hold 20, so the first load stops at 20 of 22.
        assertEquals(20, more.getAdapter().getItemCount());
        // a page that fails (no server) is asked for again on the next pull
        System.setProperty(DomainManager.BACKEND_PROPERTY, "http://127.0.0.1:1");
        ShadowToast.reset();
        pullUpAtEnd(more, R.id.refreshLayout);
        await("failed page", () -> ShadowToast.getLatestToast() != null);
        System.setProperty(DomainManager.BACKEND_PROPERTY, backend.url());
        pullUpAtEnd(more, R.id.refreshLayout);
        // The retry loads the missing 2 goods, 22 in all; a third pull finds no more, toasts, and
        // leaves 22.
        await("page 2", () -> more.getAdapter().getItemCount() == 22);
        assertTrue(texts(more).containsAll(asList("树莓02", "树莓01")));
        pullUpAtEnd(more, R.id.refreshLayout);
        assertEquals("没有更多商品咯", ShadowToast.getTextOfLatestToast());
        assertEquals(22, more.getAdapter().getItemCount());

        // so does a search for 莓 (21 goods)
        RecyclerView found = list(searchFor(search(home), "莓"), R.id.rvSearchResult);
        // Search pages the same way: 20 of 21, then 21. Scrolling to position 20 lays out the last
        // row so its name can be read.
        assertEquals(20, found.getAdapter().getItemCount());
        pullUpAtEnd(found, R.id.srLayoutSearch);
        await("results page 2", () -> found.getAdapter().getItemCount() == 21);
        found.scrollToPosition(20);
        idle();
        assertTrue(texts(found).contains("树莓01"));
    }

    /** Scrolls a list to its end and pulls up there (its refresh layout loads more). */
    private static void pullUpAtEnd(RecyclerView list, int refreshId) {
        // Scrolling to the last position and idling lays the end out before the pull. Pulling by
        // −600 px on the refresh layout, found from the list's root view, loads more; j20
        // refreshes with a pull of +400.
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        idle();
        pull(list.getRootView().findViewById(refreshId), -600);
    }

    @Test
    public void j18_addToCartWithRemarkPlusMinusAndTotalBar() throws InterruptedException {
        ThirdCategoryActivity third = thirdCategory(categoryTab("13810000018"), "肉禽蛋品", "禽蛋");
        RecyclerView goods = list(third, R.id.right_rv);
        // Both goods of 禽蛋, eggs first.
        assertEquals(asList("散养土鸡蛋", "三黄鸡"), names(goods, R.id.goods_name));

        // Eggs go straight into the cart: count 1, total 16.90. Chicken opens a remark dialog
        // first; with 整只 chosen it adds 39.90, total 56.80.
        userTap(row(goods, "散养土鸡蛋", R.id.shopping_cart));
        await("eggs added", () -> "1".equals(text(third, R.id.tvCartNumber)));
        assertEquals("16.90", text(third, R.id.price));

        userTap(row(goods, "三黄鸡", R.id.shopping_cart));
        Dialog remark = ShadowDialog.getLatestDialog();
        assertEquals(asList("切块", "整只"), texts(remark.findViewById(R.id.ll_remarks)));
        clickText(remark.findViewById(R.id.ll_remarks), "整只");
        remark.findViewById(R.id.btn_confirm).performClick();
        await("chicken added", () -> "2".equals(text(third, R.id.tvCartNumber)));
        assertEquals("56.80", text(third, R.id.price));

        // The cart count follows units: plus on chicken makes 3, minus on eggs makes 2, and the
        // total becomes 2 × 39.90 = 79.80. With eggs at zero their cart button shows again, and
        // the cart holds only P2004×2 with remark 整只.
        userTap(row(goods, "三黄鸡", R.id.add));
        await("plus", () -> "3".equals(text(third, R.id.tvCartNumber)));
        userTap(row(goods, "散养土鸡蛋", R.id.substract));
        await("minus", () -> "2".equals(text(third, R.id.tvCartNumber)));
        assertEquals("79.80", text(third, R.id.price));
        assertTrue(row(goods, "散养土鸡蛋", R.id.shopping_cart).isShown());
        assertEquals(asList("P2004×2 整只"), cart());
    }

    @Test
    public void j18_j20_loggedOutAddOpensLogin() throws InterruptedException {
        HomeActivity home = categoryTab(null);
        GoodsSearchResultActivity result = searchFor(search(home), "莓");
        // Logged out, the search result's cart button and the category goods' cart button both
        // open LoginActivity, and the cart count stays hidden.
        userTap(row(list(result, R.id.rvSearchResult), "蓝莓", R.id.btnCart));
        assertEquals(LoginActivity.class.getName(), shadowOf(result).getNextStartedActivity().getComponent().getClassName());

        ThirdCategoryActivity third = thirdCategory(home, "新鲜水果", "应季水果");
        userTap(row(list(third, R.id.right_rv), "蓝莓", R.id.shopping_cart));
        assertEquals(LoginActivity.class.getName(), shadowOf(third).getNextStartedActivity().getComponent().getClassName());
        assertFalse(third.findViewById(R.id.tvCartNumber).isShown());
    }

    @Test
    public void j19_searchTypedHistoryRerunClearAndHotKeywords() throws InterruptedException {
        GoodsSearchActivity search = search(categoryTab(null));
        View hot = search.findViewById(R.id.hotHistoryFlowLayout);
        View history = search.findViewById(R.id.historyFlowLayout);
        // Hot keywords come from the server, so they are awaited.
        await("hot keywords", () -> texts(hot).containsAll(asList("草莓", "牛奶")));

        GoodsSearchResultActivity result = searchFor(search, "草莓");
        // 草莓 finds one good; back on the search page the keyword shows in the history.
        assertEquals(asList("丹东草莓"), names(list(result, R.id.rvSearchResult), R.id.tvGoodsName));
        userTap(result.findViewById(R.id.btnBack));
        returnTo(result, search);
        assertTrue(texts(history).contains("草莓"));

        // A hot keyword tap searches too and adds to history; a history tap starts a search with
        // it as the searchKeyWords extra.
        clickText(hot, "牛奶");
        result = follow(search, GoodsSearchResultActivity.class);
        RecyclerView milk = list(result, R.id.rvSearchResult);
        await("milk", () -> names(milk, R.id.tvGoodsName).equals(asList("鲜牛奶")));
        userTap(result.findViewById(R.id.btnBack));
        returnTo(result, search);
        assertTrue(texts(history).contains("牛奶"));

        clickText(history, "草莓");
        assertEquals("草莓", shadowOf(search).getNextStartedActivity().getStringExtra("searchKeyWords"));

        // Clearing asks for confirmation; after 清空 the history section hides and the saved history
        // reads back empty.
        userTap(search.findViewById(R.id.tvClearHistory));
        clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "清空");
        assertFalse(search.findViewById(R.id.llSearchHistory).isShown());
        assertEquals("", SPUtils.getInstance("appinfo").getString("goodsSearchHistory"));
    }

    @Test
    public void j19_fullHistoryDropsTheOldestKey() throws InterruptedException {
        List<String> keys = new ArrayList<>();
        // Ten saved keys fill the history. A new search puts 草莓 first and keeps ten, so key9, the
        // oldest, drops: the expected JSON is 草莓, key0 … key8.
        for (int i = 0; i < 10; i++) {
            keys.add("key" + i);
        }
        SPUtils.getInstance("appinfo").put("goodsSearchHistory", new Gson().toJson(keys));
        searchFor(search(categoryTab(null)), "草莓");
        keys.add(0, "草莓");
        assertEquals(new Gson().toJson(keys.subList(0, 10)), SPUtils.getInstance("appinfo").getString("goodsSearchHistory"));
    }

    @Test
    public void j19_j20_emptyKeywordIsNotSearched() throws InterruptedException {
        GoodsSearchActivity search = search(categoryTab(null));
        ((EditText) search.findViewById(R.id.etSearch)).setText("  ");
        userTap(search.findViewById(R.id.tvSearch));
        assertEquals("搜索内容不能为空", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(search).getNextStartedActivity());

        GoodsSearchResultActivity result = searchFor(search, "鸡");
        RecyclerView goods = list(result, R.id.rvSearchResult);
        assertEquals(asList("散养土鸡蛋", "三黄鸡"), names(goods, R.id.tvGoodsName));
        ((EditText) result.findViewById(R.id.etSearch)).setText("");
        userTap(result.findViewById(R.id.tvSearch));
        assertEquals("请输入搜索内容", ShadowToast.getTextOfLatestToast());
        assertEquals(2, goods.getChildCount());
    }

    @Test
    public void j20_searchResultsFilterSortRefreshPlusMinusToCart() throws InterruptedException {
        HomeActivity home = categoryTab("13810000020");
        GoodsSearchResultActivity result = searchFor(search(home), "果");
        RecyclerView goods = list(result, R.id.rvSearchResult);
        // Of these five, tvHaveGoods keeps 4 in stock, and tvPrice then sorts them by price
        // ascending.
        assertEquals(asList("丹东草莓", "赣南脐橙", "蓝莓", "智利车厘子", "新西兰金奇异果"), names(goods, R.id.tvGoodsName));

        userTap(result.findViewById(R.id.tvHaveGoods));
        await("in stock", () -> goods.getChildCount() == 4);
        userTap(result.findViewById(R.id.tvPrice));
        await("price up", () -> names(goods, R.id.tvGoodsName).equals(asList("赣南脐橙", "蓝莓", "丹东草莓", "智利车厘子")));

        ((EditText) result.findViewById(R.id.etSearch)).setText("莓");
        pull(result.findViewById(R.id.srLayoutSearch), 400);
        await("refreshed", () -> names(goods, R.id.tvGoodsName).equals(asList("蓝莓", "丹东草莓")));

        userTap(row(goods, "蓝莓", R.id.btnCart));
        await("added", () -> "¥25.90".equals(text(result, R.id.tvTotalMoney)));
        userTap(row(goods, "蓝莓", R.id.btnIncrease));
        // 2 × 25.90 less the store's 10 off from 49 on fruit
        await("plus", () -> "¥41.80".equals(text(result, R.id.tvTotalMoney)));
        userTap(row(goods, "蓝莓", R.id.btnReduce));
        await("minus", () -> "¥25.90".equals(text(result, R.id.tvTotalMoney)));
        // After the minus the cart holds one 蓝莓 with no remark, and the home screen's cart badge
        // shows 1 as well.
        assertEquals(asList("P1002×1 "), cart());
        assertEquals("1", home.getShoppingCartNumView().getText().toString());

        // Going to the cart finishes the results screen and puts the home pager on the cart page.
        userTap(result.findViewById(R.id.tvGoCart));
        assertTrue(result.isFinishing());
        assertEquals(HomeActivity.Pager.PAGE_SHOPPING_CART.getIndex(), ((ViewPager) home.findViewById(R.id.view_pager)).getCurrentItem());
    }
}
