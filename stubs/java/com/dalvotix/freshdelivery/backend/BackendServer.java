// Stand-in for the shop's backend (product, user, order and share centres); see the class comment.
package com.dalvotix.freshdelivery.backend;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collection;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.CRC32;
import java.util.zip.DeflaterOutputStream;

/**
 * Stand-in for the shop's backend, which can't be had: the product, user, order and share centres that
 * DomainManager names. One HTTP server on 127.0.0.1 answers every call of api/service that the app makes,
 * in the HttpResult envelope (code, message, data; result or page where the app reads those), computed
 * from in-memory state seeded from stubs/backend-data.json (or -Dfreshdelivery.backend.data). The
 * login-Token header identifies the user; a call that needs a login without a valid token answers 400109.
 * It also serves the images it names (/img/...). WeChat Pay is outside: orders stay unpaid
 * until {@link #payNotify} delivers the payment result.
 */
public class BackendServer {
    private static final Gson GSON = new Gson();
    private static final int OK = 200000, ERR = 400000, TOKEN_EXPIRED = 400109, BIND_PHONE = 400202;
    private static final int AUTH = 1, RESULT = 2, PAGE = 4;
    private static final long MIN = 60000L, DAY = 86400000L, PAY_TIME = 30 * MIN, TOKEN_TIME = 30 * DAY;
    private static volatile BackendServer current;

    private final HttpServer http;
    private final String base;
    private final SecureRandom rnd = new SecureRandom();
    private final List<Route> routes = new ArrayList<>();
    private final JsonObject seed;
    private final Map<String, JsonObject> stores = new LinkedHashMap<>(), cats = new LinkedHashMap<>(),
            products = new LinkedHashMap<>(), templates = new LinkedHashMap<>();
    private final List<JsonObject> promotions = new ArrayList<>(), places = new ArrayList<>(), cities = new ArrayList<>();
    private final Map<String, Integer> hot = new LinkedHashMap<>();
    private final Map<String, String> wechat = new HashMap<>(), wxRefs = new HashMap<>();
    private final Map<Long, User> users = new LinkedHashMap<>();
    private final Map<String, Tok> tokens = new HashMap<>();
    private final Map<String, String[]> sms = new HashMap<>();
    private final Map<String, Pre> pres = new HashMap<>();
    private final Map<String, Order> orders = new LinkedHashMap<>();
    private final Map<String, After> afters = new LinkedHashMap<>();
    private final Map<String, JsonObject> invoices = new HashMap<>();
    private long seq = 1000;

    static class User {
        long id, defAddr;
        String phone, nick, avatar, memberNo, openId, deviceToken;
        int credits;
        final List<JsonObject> creditLog = new ArrayList<>();
        final List<Addr> addrs = new ArrayList<>();
        final List<Line> cart = new ArrayList<>();
        final List<Coupon> coupons = new ArrayList<>();
        final Set<String> favs = new LinkedHashSet<>();
        final List<Msg> msgs = new ArrayList<>();
    }

    /** Field names are those of the address beans, so Gson maps requests, seed and answers. */
    static class Addr {
        long id;
        String receiveName, receiveMobile, sex, area, baseAddress, houseNum, addressName, latitude, longitude, label;
    }

    static class Line { long id; String code, remark = ""; int num; boolean sel = true; }

    static class Coupon { String code, usedBy; JsonObject t; long start, end; }

    static class Msg { long id; String title, body, time; boolean read; }

    static class Tok { User u; long expire; }

    static class Pre { String no, coupon = ""; User u; JsonObject store; List<Item> items; int mode, deliveryType; boolean bag, point; }

    static class Item { JsonObject p; int qty, sell, amount, share, promoShare, couponShare, pointShare, returned, pending; }

    static class Calc {
        int productFee, promo, couponFee, freight, remission, bag, bagCharged, pointDeduct, pointsUsed, total;
        Coupon coupon;
        final List<Coupon> usable = new ArrayList<>();
    }

    static class Order {
        String no, remarks, wantDate, wantTime, pickCode, courier, prepay, recvName, recvMobile, recvAddr;
        User u;
        JsonObject store;
        int mode, status;
        long created;
        boolean point, evaluated;
        Calc c;
        List<Item> items;
    }

    static class After {
        String no, cause;
        Order o;
        int status, refund;
        long time;
        final Map<Item, Integer> counts = new LinkedHashMap<>();
    }

    interface H { Object run(Req q) throws Exception; }

    static class Route {
        final String method;
        final Pattern pattern;
        final int flags;
        final H h;

        Route(String method, Pattern pattern, int flags, H h) {
            this.method = method;
            this.pattern = pattern;
            this.flags = flags;
            this.h = h;
        }
    }

    static class Fail extends RuntimeException {
        final int code;
        final Object data;

        Fail(int code, String msg, Object data) {
            super(msg);
            this.code = code;
            this.data = data;
        }
    }

    private static Fail err(String msg) {
        return new Fail(ERR, msg, null);
    }

    static class Req {
        User u;
        String[] a;
        final Map<String, String> q = new HashMap<>();
        JsonObject b = new JsonObject();

        String s(String k) {
            JsonElement e = b.get(k);
            if (e != null && !e.isJsonNull()) return e.isJsonPrimitive() ? e.getAsString() : e.toString();
            String v = q.get(k);
            return v == null ? "" : v;
        }

        int i(String k, int def) {
            String v = s(k);
            return v.isEmpty() ? def : (int) Double.parseDouble(v);
        }

        boolean z(String k) {
            return Boolean.parseBoolean(s(k));
        }

        JsonArray arr(String k) {
            return b.has(k) && b.get(k).isJsonArray() ? b.getAsJsonArray(k) : new JsonArray();
        }
    }

    private BackendServer(int port, JsonObject seed) throws IOException {
        this.seed = seed;
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        base = "http://127.0.0.1:" + http.getAddress().getPort();
        load();
        routes();
        http.createContext("/", this::handle);
        http.start();
    }

    /** Starts a server on 127.0.0.1 (port 0 = a free one), seeded from the data file. */
    public static BackendServer start(int port) throws IOException {
        String file = System.getProperty("freshdelivery.backend.data", "stubs/backend-data.json");
        JsonObject seed = new JsonParser().parse(new String(Files.readAllBytes(Paths.get(file)), StandardCharsets.UTF_8)).getAsJsonObject();
        BackendServer s = new BackendServer(port, seed);
        current = s;
        return s;
    }

    public String url() {
        return base;
    }

    public void stop() {
        http.stop(0);
        if (current == this) current = null;
    }

    public static void main(String[] args) throws Exception {
        BackendServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("Backend stand-in at " + s.url() + "  (app: -Dfreshdelivery.backend=" + s.url() + ")");
        Thread.currentThread().join();
    }

    // ---- accessors for tests: what the outside world (SMS gateway, WeChat Pay, store staff) would see or do

    /** The last SMS code sent to this phone, or null. */
    public static String lastSmsCode(String phone) {
        synchronized (current) {
            String[] c = current.sms.get(phone);
            return c == null ? null : c[0];
        }
    }

    /** The newest order number of the user with this phone, or null. */
    public static String lastOrderNo(String phone) {
        synchronized (current) {
            Order last = null;
            for (Order o : current.orders.values()) if (o.u.phone.equals(phone) && (last == null || o.created >= last.created)) last = o;
            return last == null ? null : last.no;
        }
    }

    /** The push client id the app uploaded for the user with this phone, or null. */
    public static String deviceToken(String phone) {
        synchronized (current) {
            User u = current.userByPhone(phone, false);
            return u == null ? null : u.deviceToken;
        }
    }

    /** WeChat Pay's result notice: an unpaid order with a prepay becomes paid. */
    public static boolean payNotify(String orderNo) {
        synchronized (current) {
            return current.paid(orderNo);
        }
    }

    /** The store moves an order on (paid, ready, delivering, received, completed); returns the new status or -1. */
    public static int advanceOrder(String orderNo) {
        synchronized (current) {
            return current.advance(orderNo);
        }
    }

    /** The store approves (refunds) or rejects a pending refund or return. */
    public static boolean reviewAfterSale(String afterSellNo, boolean approve) {
        synchronized (current) {
            return current.review(afterSellNo, approve);
        }
    }

    /** The server ends the sessions of the user with this phone, before the expiry the app stored. */
    public static void expireSessions(String phone) {
        synchronized (current) {
            current.tokens.values().removeIf(t -> t.u.phone.equals(phone));
        }
    }

    // ---- HTTP

    private void handle(HttpExchange ex) throws IOException {
        try {
            String raw = ex.getRequestURI().getRawPath();
            byte[] out;
            String type = "application/json;charset=utf-8";
            int status = 200;
            if (raw.startsWith("/img/")) {
                out = image(raw);
                type = "image/png";
                if (out == null) {
                    status = 404;
                    out = new byte[0];
                }
            } else {
                byte[] body = readAll(ex);
                String json = dispatch(ex.getRequestMethod(), raw, ex.getRequestURI().getRawQuery(),
                        ex.getRequestHeaders().getFirst("login-Token"), new String(body, StandardCharsets.UTF_8));
                if (json == null) {
                    status = 404;
                    json = env(404, "no such api: " + ex.getRequestMethod() + " " + raw).toString();
                }
                out = json.getBytes(StandardCharsets.UTF_8);
            }
            ex.getResponseHeaders().set("Content-Type", type);
            ex.sendResponseHeaders(status, out.length == 0 ? -1 : out.length);
            if (out.length > 0) try (OutputStream os = ex.getResponseBody()) {
                os.write(out);
            }
        } finally {
            ex.close();
        }
    }

    private static byte[] readAll(HttpExchange ex) throws IOException {
        ByteArrayOutputStream b = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        for (int n; (n = ex.getRequestBody().read(buf)) > 0; ) b.write(buf, 0, n);
        return b.toByteArray();
    }

    private static JsonObject env(int code, String msg) {
        JsonObject e = new JsonObject();
        e.addProperty("code", code);
        e.addProperty("message", msg);
        return e;
    }

    private synchronized String dispatch(String method, String raw, String rawQuery, String token, String body) {
        for (Route r : routes) {
            Matcher m = r.pattern.matcher(raw);
            if (!r.method.equals(method) || !m.matches()) continue;
            Req q = new Req();
            q.a = new String[m.groupCount()];
            try {
                for (int g = 0; g < q.a.length; g++) q.a[g] = URLDecoder.decode(m.group(g + 1).replace("+", "%2B"), "UTF-8");
                if (rawQuery != null) for (String kv : rawQuery.split("&")) {
                    int eq = kv.indexOf('=');
                    if (eq > 0) q.q.put(URLDecoder.decode(kv.substring(0, eq), "UTF-8"), URLDecoder.decode(kv.substring(eq + 1), "UTF-8"));
                }
                if (!body.trim().isEmpty()) {
                    JsonElement e = new JsonParser().parse(body);
                    if (e.isJsonObject()) q.b = e.getAsJsonObject();
                }
                Tok t = token == null ? null : tokens.get(token);
                if (t != null && t.expire < now()) {
                    tokens.remove(token);
                    t = null;
                }
                q.u = t == null ? null : t.u;
                if ((r.flags & AUTH) != 0 && q.u == null) throw new Fail(TOKEN_EXPIRED, "登录已过期，请重新登录", null);
                if (q.u != null) expireUnpaid(q.u);
                JsonElement data = tree(r.h.run(q));
                JsonObject e = env(OK, "成功");
                e.add("data", data);
                if ((r.flags & RESULT) != 0) e.add("result", data);
                if ((r.flags & PAGE) != 0) e.add("page", data);
                return e.toString();
            } catch (Fail f) {
                JsonObject e = env(f.code, f.getMessage());
                if (f.data != null) e.add("data", tree(f.data));
                return e.toString();
            } catch (Exception ex) {
                ex.printStackTrace();
                return env(ERR, "请求有误：" + ex).toString();
            }
        }
        return null;
    }

    private void on(String method, String path, int flags, H h) {
        routes.add(new Route(method, Pattern.compile(path.replaceAll("\\{\\w+}", "([^/]+)")), flags, h));
    }

    private void routes() {
        // product centre
        on("POST", "/app/location/getLocation", 0, q -> location(num(q.s("lat")), num(q.s("lng"))));
        on("POST", "/app/location/getNearByAddress", 0, q -> nearby(num(q.s("lat")), num(q.s("lng"))));
        on("GET", "/app/location/findOperatorCityList", 0, q -> {
            JsonArray a = new JsonArray();
            for (JsonObject c : cities) a.add(o("code", s(c, "code"), "name", s(c, "name")));
            return a;
        });
        on("GET", "/app/location/searchAddressByKeyWord", 0, q -> searchPlaces(q.s("cityName"), q.s("keyWord")));
        on("POST", "/app/product/queryChannelCategory", 0, q -> categories(q.s("parentCode"), q.s("storeCode")));
        on("GET", "/cms/mobile/{code}/getCategoryBanner", 0, q -> {
            JsonObject c = need(cats.get(q.a[0]), "分类不存在");
            // a category without a banner answers an error, on which the app hides the banner
            JsonObject b = need(c.getAsJsonObject("banner"), "该分类没有横幅");
            return o("imgUrl", img(s(b, "img")), "linkType", i(b, "linkType"), "link", s(b, "link"));
        });
        on("POST", "/app/product/queryStoreProductList", 0, q -> {
            JsonObject c = need(cats.get(q.s("categoryCode")), "分类不存在");
            List<JsonObject> l = filter(q.s("storeCode"), p -> inCat(p, s(c, "code")), q.s("inventoryType"), q.s("orderBy"), q.s("orderType"));
            JsonObject r = page(l, q.i("page", 1), q.i("size", 20), p -> prodJson(p, q.u, q.s("storeCode")), "pageNo");
            r.addProperty("orderBy", q.s("orderBy"));
            r.addProperty("order", q.s("orderType"));
            return r;
        });
        on("POST", "/app/product/queryLikeProductList", 0, q -> {
            JsonArray a = new JsonArray();
            for (JsonObject p : filter(q.s("storeCode"), p -> true, "1", "sales", "DESC"))
                if (a.size() < q.i("total", 10)) a.add(prodJson(p, q.u, q.s("storeCode")));
            return a;
        });
        on("GET", "/app/product/queryProductEvaluationByProductCode", 0, q -> reviews(need(products.get(q.s("productCode")), "商品不存在"), q.i("page", 1), q.i("size", 10)));
        on("GET", "/app/product/queryProductDetailByCode", 0, q -> {
            JsonObject p = need(products.get(q.s("productCode")), "商品不存在");
            JsonArray slides = new JsonArray();
            for (int n = 1; n <= 3; n++) slides.add(o("id", n, "fileType", "image", "url", img("product-" + s(p, "code") + (n > 1 ? "-" + n : ""))));
            return o("collection", q.u != null && q.u.favs.contains(s(p, "code")), "resChannelStoreProductVO", prodJson(p, q.u, q.s("storeCode")),
                    "productSliderImagesResponseVOList", slides);
        });
        on("POST", "/favorite/saveFavoriteProduct", AUTH, q -> {
            q.u.favs.add(s(need(products.get(q.s("productCode")), "商品不存在"), "code"));
            return "收藏成功";
        });
        on("POST", "/favorite/cancelFavoriteProduct", AUTH, q -> {
            for (JsonElement e : q.arr("productCodes")) q.u.favs.remove(e.getAsString());
            return "已取消收藏";
        });
        on("POST", "/favorite/listMyFavoriteProduct", AUTH | RESULT, q -> {
            List<JsonObject> l = new ArrayList<>();
            for (String c : q.u.favs) l.add(products.get(c));
            return page(l, q.i("pageNumber", 1), q.i("pageSize", 10), p -> o("productCode", s(p, "code"), "productName", s(p, "name"),
                    "imgUrl", img("product-" + s(p, "code")), "productSpecific", s(p, "spec"), "price", eff(p),
                    "discountPrice", eff(p) < i(p, "price") ? i(p, "price") : 0, "stockQuantity", i(p, "stock"),
                    "productNum", line(q.u, s(p, "code")) == null ? 0 : line(q.u, s(p, "code")).num), "pageNumber");
        });
        on("POST", "/app/product/searchProductList", PAGE, q -> {
            String kw = q.s("keywords").trim();
            if (kw.isEmpty()) throw err("请输入搜索内容");
            hot.merge(kw, 1, Integer::sum);
            List<JsonObject> l = filter(q.s("storeCode"), p -> (s(p, "name") + s(p, "brief") + s(cats.get(s(p, "cat")), "name")).contains(kw),
                    q.s("inventoryType"), q.s("orderBy"), q.s("orderType"));
            return page(l, q.i("page", 1), q.i("size", 20), p -> prodJson(p, q.u, q.s("storeCode")), "pageNo");
        });
        on("GET", "/app/product/queryHotSearchTags", 0, q -> {
            List<Map.Entry<String, Integer>> l = new ArrayList<>(hot.entrySet());
            l.sort((x, y) -> y.getValue() - x.getValue());
            JsonArray a = new JsonArray();
            for (Map.Entry<String, Integer> e : l) if (a.size() < 10) a.add(o("text", e.getKey()));
            return a;
        });
        on("GET", "/products/shop-prom", 0, q -> {
            JsonObject pm = promotion(q.s("promotionCode"));
            if (pm == null || !s(pm, "store").equals(q.s("shopCode"))) throw err("活动不存在");
            JsonArray a = new JsonArray();
            for (JsonElement e : pm.getAsJsonArray("products")) {
                JsonObject p = products.get(e.getAsString());
                if (sold(p, q.s("shopCode")))
                    a.add(o("productCode", s(p, "code"), "productName", s(p, "name"), "productSpecific", s(p, "spec"), "productPrice", i(p, "price"),
                            "discountPrice", eff(p) < i(p, "price") ? eff(p) : 0, "mainImage", img("product-" + s(p, "code"))));
            }
            return a;
        });
        on("POST", "/couponCenter/findCouponScopeProduct", RESULT, q -> {
            JsonObject t = need(templates.get(q.s("couponTemplateCode")), "优惠券不存在");
            String order = q.s("orderBy").isEmpty() ? "" : "price";
            List<JsonObject> l = filter(q.s("storeCode"), p -> inScope(t, s(p, "code")), "0", order, q.s("orderType"));
            return page(l, q.i("pageNumber", 1), q.i("pageSize", 10), p -> o("productCode", s(p, "code"), "productName", s(p, "name"),
                    "imgUrl", img("product-" + s(p, "code")), "price", eff(p)), "pageNumber");
        });
        on("POST", "/couponCenter/findAvailableCouponsWithProductInfo", RESULT, q -> {
            List<JsonObject> l = storeTemplates(q.s("storeCode"));
            return page(l, q.i("pageNumber", 1), q.i("pageSize", 10), t -> {
                JsonObject j = templateJson(t, q.u);
                JsonArray ps = new JsonArray();
                for (JsonObject p : filter(q.s("storeCode"), p -> inScope(t, s(p, "code")), "0", "sales", "DESC"))
                    if (ps.size() < 4) ps.add(o("productCode", s(p, "code"), "imgUrl", img("product-" + s(p, "code")), "type", 0));
                j.add("couponProductList", ps);
                return j;
            }, "pageNumber");
        });

        // order centre: addresses
        on("POST", "/harvest_address/save", AUTH, q -> {
            Addr a = addrIn(q);
            a.id = ++seq;
            q.u.addrs.add(a);
            if (q.u.addrs.size() == 1 || "1".equals(q.s("isDefault"))) q.u.defAddr = a.id;
            return a.id;
        });
        on("PUT", "/harvest_address/edit", AUTH, q -> {
            Addr a = addrIn(q);
            q.u.addrs.set(q.u.addrs.indexOf(addr(q.u, a.id)), a);
            if ("1".equals(q.s("isDefault"))) q.u.defAddr = a.id;
            return a.id;
        });
        on("PUT", "/harvest_address/updateDefault/{id}", AUTH, q -> {
            q.u.defAddr = addr(q.u, Long.parseLong(q.a[0])).id;
            return null;
        });
        on("DELETE", "/harvest_address/{id}/delete", AUTH, q -> {
            q.u.addrs.remove(addr(q.u, Long.parseLong(q.a[0])));
            if (addrOrNull(q.u, q.u.defAddr) == null) q.u.defAddr = q.u.addrs.isEmpty() ? 0 : q.u.addrs.get(0).id;
            return null;
        });
        on("GET", "/harvest_address/{id}/getAddressInfo", AUTH, q -> addrJson(q.u, addr(q.u, Long.parseLong(q.a[0]))));
        on("GET", "/harvest_address/list", AUTH, q -> {
            JsonArray a = new JsonArray();
            Addr d = addrOrNull(q.u, q.u.defAddr);
            if (d != null) a.add(addrJson(q.u, d));
            for (Addr x : q.u.addrs) if (x != d) a.add(addrJson(q.u, x));
            return a;
        });
        on("GET", "/harvest_address/default", AUTH, q -> {
            Addr d = addrOrNull(q.u, q.u.defAddr);
            return d == null ? null : addrJson(q.u, d);
        });

        // order centre: cart
        on("POST", "/app/shoppingCart/product", AUTH, q -> {
            JsonObject p = need(products.get(q.s("productCode")), "商品不存在");
            Line l = setQty(q.u, p, q.i("productNum", 1), q.s("remark"));
            return o("id", l == null ? 0 : l.id, "productCode", s(p, "code"), "productNum", l == null ? 0 : l.num);
        });
        on("POST", "/shopping_cart/product", AUTH, q -> {
            JsonObject p = need(products.get(q.s("productCode")), "商品不存在");
            Line l = line(q.u, s(p, "code"));
            return String.valueOf(setQty(q.u, p, (l == null ? 0 : l.num) + q.i("productNum", 1), q.s("remark")).id);
        });
        on("GET", "/shopping_cart/product/total", AUTH, q -> {
            int n = 0;
            for (Line l : q.u.cart) n += l.num;
            return n;
        });
        on("GET", "/shopping_cart/{code}/productNum", AUTH, q -> {
            Line l = line(q.u, q.a[0]);
            return l == null ? null : o("id", l.id, "number", l.num, "productCode", l.code);
        });
        on("POST", "/shopping_cart", AUTH, q -> cart(q.u, q.s("shopCode"), q.s("latitude"), q.s("longitude"), (long) num(q.s("receiveAddrId"))));
        on("POST", "/app/cart/selectNumTotalNumAmount", AUTH, q -> {
            JsonObject c = cart(q.u, q.s("shopCode"), q.s("latitude"), q.s("longitude"), 0);
            return o("totalNum", i(c, "totalNum"), "totalAmount", i(c, "totalAmount"));
        });
        on("DELETE", "/shopping_cart/clearLoseProduct/{ids}", AUTH, q -> {
            for (String id : q.a[0].split(",")) q.u.cart.remove(cartLine(q.u, id));
            return null;
        });
        on("DELETE", "/shopping_cart/{id}", AUTH, q -> {
            q.u.cart.remove(cartLine(q.u, q.a[0]));
            return null;
        });
        on("DELETE", "/app/shoppingCart/products", AUTH, q -> {
            q.u.cart.clear();
            return null;
        });
        on("PUT", "/shopping_cart/editProductNum/{id}/{num}", AUTH, q -> {
            Line l = cartLine(q.u, q.a[0]);
            setQty(q.u, products.get(l.code), (int) num(q.a[1]), null);
            return null;
        });
        on("PUT", "/shopping_cart/selectedProduct/{ids}/{sel}", AUTH, q -> {
            for (String id : q.a[0].split(",")) cartLine(q.u, id).sel = Boolean.parseBoolean(q.a[1]);
            return null;
        });
        on("PUT", "/shopping_cart/editProductNote/{id}/{note}", AUTH, q -> {
            Line l = cartLine(q.u, q.a[0]);
            if (!notes(products.get(l.code)).contains(q.a[1])) throw err("该商品没有此备注选项");
            l.remark = q.a[1];
            return null;
        });

        // order centre: pre-orders and orders
        on("POST", "/mini_program/order/amount", AUTH, q -> o("preOrderNo", settle(q).no));
        on("GET", "/mini_program/order/amount/{no}", AUTH, q -> amountJson(pre(q)));
        on("PUT", "/mini_program/savedistributionMode/{no}/{mode}", AUTH, q -> {
            Pre p = pre(q);
            int mode = Integer.parseInt(q.a[1]);
            if (mode != 1 && mode != 2 || p.deliveryType != 0 && p.deliveryType != mode)
                throw err(mode == 1 ? "该订单不支持配送上门" : "该订单不支持到店自提");
            p.mode = mode;
            return null;
        });
        on("PUT", "/mini_program/order/selectedCoupons", AUTH, q -> {
            Pre p = pre(q);
            if (q.z("selected") && find(calc(p.u, p.store, p.items, p.mode, p.bag, false, "").usable, q.s("couponNos")) == null)
                throw err("该优惠券不可用于本订单");
            p.coupon = q.z("selected") ? q.s("couponNos") : "";
            return amountJson(p);
        });
        on("PUT", "/mini_program/order/usingPoint", AUTH, q -> {
            Pre p = pre(q);
            if (q.z("selected") && calc(p.u, p.store, p.items, p.mode, p.bag, true, p.coupon).pointDeduct == 0) throw err("积分不足，无法抵现");
            p.point = q.z("selected");
            return amountJson(p);
        });
        on("PUT", "/mini_program/order/usingBaggingFee", AUTH, q -> {
            Pre p = pre(q);
            p.bag = q.z("selected");
            return amountJson(p);
        });
        on("GET", "/mini_program/order/getDeliveredTime/{shop}/{mode}", 0, q -> slots(need(stores.get(q.a[0]), "门店不存在"), Integer.parseInt(q.a[1])));
        on("POST", "/mini_program/order", AUTH, q -> o("orderNo", submit(q).no));
        on("PUT", "/app/order/pay/{no}", AUTH, q -> prepay(order(q.u, q.a[0])));
        on("GET", "/mini_program/orders/{status}", AUTH, q -> {
            int st = Integer.parseInt(q.a[0]);
            JsonArray a = new JsonArray();
            List<Order> l = new ArrayList<>(orders.values());
            l.sort((x, y) -> Long.compare(y.created, x.created));
            for (Order o : l)
                if (o.u == q.u && (st <= 1 || st == 2 && o.status == 10 || st == 3 && o.status >= 11 && o.status <= 13
                        || st == 4 && (o.status == 14 || o.status == 15) && !o.evaluated)) a.add(listJson(o));
            return a;
        });
        on("GET", "/mini_program/order/number", AUTH, q -> {
            int[] n = new int[4];
            for (Order o : orders.values())
                if (o.u == q.u) {
                    if (o.status == 10) n[0]++;
                    if (o.status == 11) n[1]++;
                    if (o.status == 12 || o.status == 13) n[2]++;
                    if ((o.status == 14 || o.status == 15) && !o.evaluated) n[3]++;
                }
            String[] d = {"待付款", "待发货", "待收货", "待评价"};
            JsonArray a = new JsonArray();
            for (int k = 0; k < 4; k++) a.add(o("orderStatus", 5 + k, "orderStatusDesc", d[k], "num", n[k]));
            return a;
        });
        on("GET", "/mini_program/cancle_order/status", 0, q -> {
            JsonArray a = new JsonArray();
            int k = 0;
            for (JsonElement e : seed.getAsJsonArray("cancelReasons")) a.add(o("code", ++k, "name", e.getAsString()));
            return a;
        });
        on("PUT", "/mini_program/order/cancel/{no}/{reason}", AUTH, q -> {
            Order o = order(q.u, q.a[0]);
            if (o.status != 10) throw err("订单当前状态不能取消");
            o.remarks = (o.remarks.isEmpty() ? "" : o.remarks + "；") + "取消原因：" + q.a[1];
            close(o, "订单取消退还");
            return null;
        });
        on("POST", "/mini_program/buy_again/{no}", AUTH, q -> {
            Order o = order(q.u, q.a[0]);
            int added = 0;
            for (Item it : o.items) {
                Line l = line(q.u, s(it.p, "code"));
                int want = Math.min((l == null ? 0 : l.num) + it.qty, i(it.p, "stock"));
                if (!sold(it.p, code(o.store)) || want <= 0 || l != null && want <= l.num) continue;
                setQty(q.u, it.p, want, null).sel = true;
                added++;
            }
            if (added == 0) throw err("商品已售罄，无法再次购买");
            return "已加入购物车";
        });
        on("GET", "/mini_program/order/detail/{no}", AUTH, q -> detailJson(order(q.u, q.a[0])));
        on("POST", "/mini_program/order/countRefundFee", AUTH, q -> {
            Order o = order(q.u, q.s("orderNo"));
            Map<Item, Integer> m = returnItems(o, q.arr("voList"));
            int fee = 0, promo = 0, coupon = 0, point = 0, refund = 0;
            JsonArray vo = new JsonArray();
            for (Map.Entry<Item, Integer> e : m.entrySet()) {
                Item it = e.getKey();
                int n = e.getValue();
                fee += i(it.p, "price") * n;
                promo += it.promoShare * n / it.qty;
                coupon += it.couponShare * n / it.qty;
                point += it.pointShare * n / it.qty;
                refund += it.share * n;
                vo.add(o("productCode", s(it.p, "code"), "returnCount", n, "amount", it.share * n, "pointDeduction", it.pointShare * n / it.qty));
            }
            return o("productFee", fee, "promotionalOffers", promo, "couponFee", coupon, "pointDeduction", point, "refundFee", refund, "voList", vo);
        });
        on("POST", "/refund/order", AUTH, q -> refund(q));
        on("GET", "/mini_program/after_sells", AUTH, q -> {
            JsonArray a = new JsonArray();
            List<After> l = new ArrayList<>(afters.values());
            l.sort((x, y) -> Long.compare(y.time, x.time));
            for (After f : l)
                if (f.o.u == q.u) {
                    JsonArray items = new JsonArray();
                    int n = 0;
                    for (Map.Entry<Item, Integer> e : f.counts.entrySet()) {
                        items.add(o("productCode", s(e.getKey().p, "code"), "productName", s(e.getKey().p, "name"),
                                "productUrl", img("product-" + s(e.getKey().p, "code")), "quantity", e.getValue()));
                        n += e.getValue();
                    }
                    a.add(o("afterSellNo", f.no, "afterSellStatus", f.status, "afterSellStatusDesc", afterDesc(f.status),
                            "applyTime", fmt(f.time), "refundFee", f.refund, "totalCount", n, "items", items));
                }
            return a;
        });
        on("GET", "/mini_program/order/after_sell_detail/{no}", AUTH, q -> afterJson(after(q.u, q.a[0])));
        on("GET", "/mini_program/after_sells/cancel/{no}", AUTH, q -> {
            After f = after(q.u, q.a[0]);
            if (f.status != 23) throw err("退单已处理，不能撤回");
            f.status = 28;
            for (Map.Entry<Item, Integer> e : f.counts.entrySet()) e.getKey().pending -= e.getValue();
            return "已撤回";
        });
        on("POST", "/order/evaluate/save", AUTH, q -> {
            Order o = order(q.u, q.s("orderNo"));
            if (o.status != 14 && o.status != 15 || o.evaluated) throw err("该订单不能评价");
            int score = q.i("evaluateScore", 5);
            for (JsonElement e : q.arr("productEvaluates")) {
                JsonObject pe = e.getAsJsonObject();
                JsonObject p = products.get(s(pe, "productCode"));
                if (p == null || !has(o, p)) continue;
                String text = s(pe, "evaluateContext").isEmpty() ? q.s("evaluateContext") : s(pe, "evaluateContext");
                p.getAsJsonArray("reviews").add(o("nick", q.u.nick, "avatar", q.u.avatar, "score", pe.has("evaluateScore") ? i(pe, "evaluateScore") : score,
                        "content", text.isEmpty() ? "好评" : text, "time", fmt(now())));
            }
            o.evaluated = true;
            credit(q.u, "评价奖励", i(rule(), "commentCount"), o.no, code(o.store));
            return "评价成功";
        });
        on("GET", "/invoice/getInvoiceInfo", AUTH, q -> invoices.get(order(q.u, q.s("orderNo")).no));
        on("POST", "/invoice/saveInvoiceInfo", AUTH, q -> {
            Order o = order(q.u, q.s("orderNo"));
            if (o.status != 15) throw err("订单完成后才能开票");
            if (invoices.containsKey(o.no)) throw err("该订单已开票");
            int rise = q.i("riseType", 1);
            if (q.s("invoiceRise").trim().isEmpty()) throw err("请填写发票抬头");
            if (rise == 2 && !q.s("invoiceTaxNo").matches("[0-9A-Za-z]{15,20}")) throw err("请填写正确的税号");
            String no = String.format("%08d", ++seq);
            JsonArray imgs = new JsonArray();
            imgs.add(img("invoice-" + no + "-1"));
            invoices.put(o.no, o("orderNo", o.no, "invoiceNo", no, "invoiceBody", s(o.store, "company"), "invoiceType", 1, "invoiceKind", 1,
                    "invoiceStatus", 2, "invoiceStatusDesc", "已开票", "riseType", rise, "invoiceRise", q.s("invoiceRise").trim(),
                    "invoiceTaxNo", rise == 2 ? q.s("invoiceTaxNo") : "", "invoiceContext", q.i("invoiceContext", 1), "invoiceTime", fmt(now()),
                    "invoiceLink", imgs.get(0).getAsString(), "invoiceImageLink", imgs, "amount", o.c.total));
            return no;
        });

        // order centre: messages and device
        on("PUT", "/msg/msgList", AUTH | RESULT, q -> {
            List<Msg> l = new ArrayList<>(q.u.msgs);
            l.sort((x, y) -> Long.compare(y.id, x.id));
            return page(l, q.i("pageNumber", 1), q.i("pageSize", 20), m -> o("msgId", String.valueOf(m.id), "title", m.title, "body", m.body,
                    "createTime", m.time, "status", m.read ? 1 : 0), "pageNumber");
        });
        on("PUT", "/msg/status", AUTH | RESULT, q -> {
            for (Msg m : q.u.msgs) if (q.s("msgId").isEmpty() || String.valueOf(m.id).equals(q.s("msgId"))) m.read = true;
            return o("count", unread(q.u));
        });
        on("GET", "/msg/msgUnRead/count", AUTH | RESULT, q -> o("count", unread(q.u)));
        on("POST", "/login/deviceToken", AUTH, q -> {
            if (!q.s("deviceToken").isEmpty()) q.u.deviceToken = q.s("deviceToken");
            return null;
        });

        // user centre
        on("POST", "/public/sendSmsCode", 0, q -> {
            String phone = q.s("phoneNum");
            if (!phone.matches("1[3-9]\\d{9}")) throw err("手机号格式不正确");
            // The code is only printed to standard output and kept in memory for five minutes; no
            // text message goes out. The shop's own server has to send the code to the phone
            // through an SMS service, because that is the only way the user can read it.
            String code = String.format("%06d", rnd.nextInt(1000000));
            sms.put(phone, new String[]{code, String.valueOf(now() + 5 * MIN)});
            System.out.println("[backend] SMS to " + phone + ": 验证码 " + code);
            return null;
        });
        on("POST", "/public/registerAppByPhoneNum", 0, q -> login(userByPhone(checkSms(q), true)));
        on("POST", "/public/appLoginByWechat", 0, q -> {
            String openId = openId(q.s("code"));
            for (User u : users.values()) if (openId.equals(u.openId)) return login(u);
            String ref = token();
            wxRefs.put(ref, openId);
            throw new Fail(BIND_PHONE, "请绑定手机号", o("tokenInfoRef", ref, "openId", openId));
        });
        on("POST", "/public/appLoginByWechatBind", 0, q -> {
            String openId = wxRefs.containsKey(q.s("wxAccessCodeInfoRef")) ? wxRefs.get(q.s("wxAccessCodeInfoRef")) : openId(q.s("code"));
            User u = userByPhone(checkSms(q), true);
            if (u.openId != null && !u.openId.equals(openId)) throw err("该手机号已绑定其他微信");
            for (User x : users.values()) if (x != u && openId.equals(x.openId)) throw err("该微信已绑定其他手机号");
            u.openId = openId;
            wxRefs.remove(q.s("wxAccessCodeInfoRef"));
            return login(u);
        });
        on("POST", "/user/getUserInfo", AUTH, q -> o("userId", q.u.id, "memberId", memberId(q.u), "memberNo", q.u.memberNo,
                "nickName", q.u.nick, "phoneNum", q.u.phone, "avatarUrl", img(q.u.avatar)));
        on("GET", "/public/getCreditByMemberId", AUTH, q -> o("availableCredit", q.u.credits, "memberNo", q.u.memberNo));
        on("POST", "/public/getCreditDetailByPage", AUTH, q -> {
            List<JsonObject> l = new ArrayList<>(q.u.creditLog);
            java.util.Collections.reverse(l);
            return page(l, q.i("pageNumber", 1), q.i("pageSize", 20), c -> c, "pageNumber").get("result");
        });
        on("GET", "/public/getCreditRule", 0, q -> rule());
        on("POST", "/couponCenter/findAvailableCoupons", 0, q -> page(storeTemplates(q.s("storeCode")), q.i("pageNumber", 1), q.i("pageSize", 10),
                t -> templateJson(t, q.u), "pageNumber"));
        on("GET", "/couponCenter/findAvailableCouponCount/{store}", 0, q -> {
            int n = 0;
            for (JsonObject t : storeTemplates(q.a[0])) if (!claimed(q.u, t) && !soldOut(t)) n++;
            return String.valueOf(n);
        });
        on("POST", "/couponCenter/receiveCoupon", AUTH, q -> {
            JsonObject t = need(templates.get(q.s("couponTemplateCode")), "优惠券不存在");
            if (claimed(q.u, t)) throw err("您已领取过该优惠券");
            if (soldOut(t)) throw err("优惠券已领完");
            claim(q.u, t, now());
            return true;
        });
        on("POST", "/couponBag/findAvailableCouponCount/{member}", AUTH, q -> {
            int n = 0;
            for (Coupon c : q.u.coupons) if (state(c) == 1) n++;
            return String.valueOf(n);
        });
        on("POST", "/couponBag/findCurrentStoreCoupon", AUTH, q -> myCoupons(q.u, q.s("storeCode"), true));
        on("POST", "/couponBag/findOtherStoreCoupon", AUTH, q -> myCoupons(q.u, q.s("storeCode"), false));
        on("POST", "/couponBag/findCouponHistory", AUTH, q -> {
            List<Coupon> l = new ArrayList<>();
            for (Coupon c : q.u.coupons) if (state(c) != 1) l.add(c);
            return page(l, q.i("pageNumber", 1), q.i("pageSize", 20), c -> couponJson(q.u, c), "pageNumber");
        });

        // share centre
        on("POST", "/appVersion/check", 0, q -> {
            JsonObject v = seed.getAsJsonObject("version");
            if (!s(v, "appCode").equals(q.s("appCode"))) throw err("未知的应用");
            if (compareVersion(q.s("currentVersion"), s(v, "latestVersion")) >= 0) return null;
            return o("latestVersion", s(v, "latestVersion"), "upgradeType", i(v, "upgradeType"), "releaseNote", s(v, "releaseNote"),
                    "downloadUrl", base + "/download/" + s(v, "file"));
        });
    }

    // ---- seed

    private void load() {
        for (JsonElement e : seed.getAsJsonArray("stores")) stores.put(s(e.getAsJsonObject(), "code"), e.getAsJsonObject());
        for (JsonElement e : seed.getAsJsonArray("categories")) cats.put(s(e.getAsJsonObject(), "code"), e.getAsJsonObject());
        int id = 0;
        for (JsonElement e : seed.getAsJsonArray("products")) {
            JsonObject p = e.getAsJsonObject();
            p.addProperty("id", ++id);
            if (!p.has("reviews")) p.add("reviews", new JsonArray());
            products.put(s(p, "code"), p);
        }
        for (JsonElement e : seed.getAsJsonArray("couponTemplates")) templates.put(s(e.getAsJsonObject(), "code"), e.getAsJsonObject());
        for (JsonElement e : seed.getAsJsonArray("promotions")) promotions.add(e.getAsJsonObject());
        for (JsonElement e : seed.getAsJsonArray("places")) places.add(e.getAsJsonObject());
        for (JsonElement e : seed.getAsJsonArray("cities")) cities.add(e.getAsJsonObject());
        for (JsonElement e : seed.getAsJsonArray("hotWords")) hot.put(s(e.getAsJsonObject(), "text"), i(e.getAsJsonObject(), "count"));
        for (JsonElement e : seed.getAsJsonArray("wechat")) wechat.put(s(e.getAsJsonObject(), "code"), s(e.getAsJsonObject(), "openId"));
        for (JsonElement e : seed.getAsJsonArray("users")) {
            JsonObject j = e.getAsJsonObject();
            User u = new User();
            u.id = j.get("id").getAsLong();
            u.phone = s(j, "phone");
            u.nick = s(j, "nickName");
            u.avatar = "avatar-" + u.id;
            u.memberNo = s(j, "memberNo");
            u.openId = j.has("openId") ? s(j, "openId") : null;
            users.put(u.id, u);
            for (JsonElement c : j.getAsJsonArray("credits")) {
                JsonArray a = c.getAsJsonArray();
                credit(u, a.get(0).getAsString(), a.get(1).getAsInt(), "", "").addProperty("processDatetime", stamp(now() - a.get(2).getAsLong() * DAY));
            }
            for (JsonElement a : j.getAsJsonArray("addresses")) {
                Addr d = GSON.fromJson(a, Addr.class);
                d.id = ++seq;
                u.addrs.add(d);
                if (u.defAddr == 0) u.defAddr = d.id;
            }
            for (JsonElement c : j.getAsJsonArray("coupons")) claim(u, templates.get(c.getAsString()), now() - DAY);
            for (JsonElement f : j.getAsJsonArray("favorites")) u.favs.add(f.getAsString());
            for (JsonElement c : j.getAsJsonArray("cart")) {
                JsonArray a = c.getAsJsonArray();
                Line l = new Line();
                l.id = ++seq;
                l.code = s(products.get(a.get(0).getAsString()), "code");
                l.num = a.get(1).getAsInt();
                l.remark = a.get(2).getAsString();
                u.cart.add(l);
            }
            for (JsonElement oe : j.getAsJsonArray("orders")) {
                JsonObject x = oe.getAsJsonObject();
                List<Item> items = new ArrayList<>();
                for (JsonElement ie : x.getAsJsonArray("items")) items.add(item(products.get(ie.getAsJsonArray().get(0).getAsString()), ie.getAsJsonArray().get(1).getAsInt()));
                long t = now() - x.get("daysAgo").getAsLong() * DAY;
                Order o = newOrder(u, stores.get(s(x, "store")), u.addrs.get(0), i(x, "billFeeType"), items, "", true, false, s(x, "remarks"),
                        new SimpleDateFormat("yyyy-MM-dd").format(t), "10:00-11:00", t);
                if (i(x, "status") == 16) close(o, "订单取消退还");
                else o.status = 11;
                while (o.status < i(x, "status") && advance(o.no) > 0) ;
                o.evaluated = x.has("evaluated") && x.get("evaluated").getAsBoolean();
            }
            u.msgs.clear();
            for (JsonElement m : j.getAsJsonArray("messages")) {
                JsonArray a = m.getAsJsonArray();
                message(u, a.get(0).getAsString(), a.get(1).getAsString()).time = fmt(now() - a.get(2).getAsLong() * DAY);
            }
        }
    }

    // ---- catalogue

    private JsonObject location(double lat, double lng) {
        if (Double.isNaN(lat + lng)) throw err("缺少定位信息");
        JsonObject near = nearest(places, lat, lng, 5000);
        JsonObject loc = o("city", cityOf(lat, lng), "name", near == null ? "当前位置" : s(near, "name"),
                "address", near == null ? "" : s(near, "address"));
        JsonArray a = new JsonArray();
        for (JsonObject st : covering(lat, lng)) a.add(storeJson(st, dist(st, lat, lng)));
        for (JsonObject st : stores.values())
            if (i(st, "deliveryType") == 2 && dist(st, lat, lng) <= 5000 && !covering(lat, lng).contains(st)) a.add(storeJson(st, dist(st, lat, lng)));
        return o("resLocationAddressVO", loc, "resStoreInfoVOList", a);
    }

    private JsonArray nearby(double lat, double lng) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonObject p : places) if (dist(p, lat, lng) <= 3000) l.add(p);
        l.sort(Comparator.comparingDouble(p -> dist(p, lat, lng)));
        JsonArray a = new JsonArray();
        for (JsonObject p : l) a.add(placeJson(p));
        return a;
    }

    private JsonArray searchPlaces(String city, String kw) {
        JsonArray a = new JsonArray();
        if (kw.trim().isEmpty()) return a;
        for (JsonObject p : places)
            if ((city.isEmpty() || s(p, "city").equals(city)) && (s(p, "name") + s(p, "address")).contains(kw.trim())) a.add(placeJson(p));
        return a;
    }

    private JsonObject placeJson(JsonObject p) {
        return o("id", s(p, "id"), "name", s(p, "name"), "address", s(p, "address"), "city", s(p, "city"),
                "location", o("lat", s(p, "lat"), "lng", s(p, "lng")));
    }

    private String cityOf(double lat, double lng) {
        JsonObject c = nearest(cities, lat, lng, 80000);
        return c == null ? "" : s(c, "name");
    }

    private static JsonObject nearest(List<JsonObject> l, double lat, double lng, double max) {
        JsonObject best = null;
        for (JsonObject p : l) if (dist(p, lat, lng) <= max && (best == null || dist(p, lat, lng) < dist(best, lat, lng))) best = p;
        return best;
    }

    private List<JsonObject> covering(double lat, double lng) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonObject st : stores.values()) if (covers(st, lat, lng)) l.add(st);
        l.sort(Comparator.comparingDouble(st -> dist(st, lat, lng)));
        return l;
    }

    /** A store delivers within its radius, or city-wide when it has none. */
    private boolean covers(JsonObject st, double lat, double lng) {
        if (Double.isNaN(lat) || i(st, "deliveryType") == 2) return false;
        return st.has("radius") ? dist(st, lat, lng) <= i(st, "radius") : s(st, "city").equals(cityOf(lat, lng));
    }

    private JsonObject storeJson(JsonObject st, double d) {
        return o("code", code(st), "name", s(st, "name"), "logoUrl", img("store-" + code(st)), "storeType", s(st, "storeType"),
                "distance", Math.round(d), "address", s(st, "address"), "telephone", s(st, "telephone"), "deliveryDesc", deliveryDesc(st, 0));
    }

    private JsonArray categories(String parent, String store) {
        JsonArray a = new JsonArray();
        for (JsonObject c : cats.values()) {
            if (!s(c, "parent").equals(parent)) continue;
            boolean any = false;
            for (JsonObject p : products.values()) any |= inCat(p, s(c, "code")) && (store.isEmpty() || sold(p, store));
            if (any) a.add(o("categoryCode", s(c, "code"), "categoryName", s(c, "name"), "parentCode", s(c, "parent"),
                    "imgUrl", img("category-" + s(c, "code"))));
        }
        return a;
    }

    private boolean inCat(JsonObject p, String cat) {
        for (JsonObject c = cats.get(s(p, "cat")); c != null; c = cats.get(s(c, "parent"))) if (s(c, "code").equals(cat)) return true;
        return false;
    }

    private static boolean sold(JsonObject p, String store) {
        if (p == null || p.has("onShelf") && !p.get("onShelf").getAsBoolean()) return false;
        if (store == null || store.isEmpty() || !p.has("stores")) return true;
        for (JsonElement e : p.getAsJsonArray("stores")) if (e.getAsString().equals(store)) return true;
        return false;
    }

    interface Test {
        boolean ok(JsonObject p);
    }

    private List<JsonObject> filter(String store, Test t, String inventory, String orderBy, String orderType) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonObject p : products.values()) if (sold(p, store) && t.ok(p) && (!"1".equals(inventory) || i(p, "stock") > 0)) l.add(p);
        Comparator<JsonObject> c = "price".equals(orderBy) ? Comparator.comparingInt(BackendServer::eff)
                : "sales".equals(orderBy) ? Comparator.comparingInt(p -> i(p, "sales"))
                : Comparator.<JsonObject>comparingInt(p -> p.has("top") ? 1 : 0).thenComparingInt(p -> i(p, "sales")).reversed();
        l.sort("DESC".equalsIgnoreCase(orderType) && orderBy != null && !orderBy.isEmpty() ? c.reversed() : c);
        return l;
    }

    /** The selling price: the promotion price when there is a lower one. */
    private static int eff(JsonObject p) {
        int promo = i(p, "promo");
        return promo > 0 && promo < i(p, "price") ? promo : i(p, "price");
    }

    private static List<String> notes(JsonObject p) {
        List<String> l = new ArrayList<>();
        if (p.has("notes")) for (JsonElement e : p.getAsJsonArray("notes")) l.add(e.getAsString());
        return l;
    }

    private JsonObject prodJson(JsonObject p, User u, String store) {
        String code = s(p, "code");
        Line l = u == null ? null : line(u, code);
        int stock = sold(p, store) ? i(p, "stock") : 0;
        JsonArray modes = new JsonArray();
        JsonObject st = stores.get(store);
        if (st == null || i(st, "deliveryType") != 2) modes.add("配送上门");
        if (st == null || i(st, "deliveryType") != 1) modes.add("到店自提");
        return o("id", i(p, "id"), "productCode", code, "productName", s(p, "name"), "subTitle", s(p, "brief"), "productBrief", s(p, "brief"),
                "productSpecific", s(p, "spec"), "unit", s(p, "unit"), "price", i(p, "price"), "promotionPrice", eff(p) < i(p, "price") ? eff(p) : 0,
                "stockQuantity", stock, "zeroInventory", stock <= 0, "mainUrl", o("id", i(p, "id"), "fileType", "image", "url", img("product-" + code)),
                "shopUrl", img("store-" + store), "storeCode", store, "channelCode", "22", "deliveryTimeLimit", "60分钟送达",
                "originPlace", s(p, "origin"), "shelfLife", s(p, "shelfLife"), "favorableRate", favorable(p), "isHidden", false,
                "isTop", p.has("top"), "pickingMode", "", "transformType", "", "upcCode", "69" + code.substring(1), "deliveryNameList", modes,
                "noteContentList", notes(p), "productNoteName", "备注", "productNum", l == null ? 0 : l.num, "shopCartId", l == null ? 0 : l.id);
    }

    private static double favorable(JsonObject p) {
        JsonArray r = p.getAsJsonArray("reviews");
        int good = 0;
        for (JsonElement e : r) if (i(e.getAsJsonObject(), "score") >= 4) good++;
        return r.size() == 0 ? 1.0 : (double) good / r.size();
    }

    private JsonObject reviews(JsonObject p, int page, int size) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonElement e : p.getAsJsonArray("reviews")) l.add(e.getAsJsonObject());
        l.sort((x, y) -> s(y, "time").compareTo(s(x, "time")));
        return o("favorableRate", favorable(p), "totalNum", l.size(), "page", page(l, page, size, r -> o("nickName", s(r, "nick"),
                "avatarUrl", img(s(r, "avatar").isEmpty() ? "avatar-0" : s(r, "avatar")), "evaluateScore", i(r, "score"),
                "evaluateContext", s(r, "content"), "evaluateTime", String.valueOf(java.time.LocalDateTime.parse(s(r, "time").replace(' ', 'T'))
                        .atZone(java.time.ZoneId.systemDefault()).toInstant().toEpochMilli())), "pageNo"));
    }

    private JsonObject promotion(String code) {
        for (JsonObject pm : promotions) if (s(pm, "code").equals(code)) return pm;
        return null;
    }

    // ---- cart

    private static Line line(User u, String code) {
        for (Line l : u.cart) if (l.code.equals(code)) return l;
        return null;
    }

    private static Line cartLine(User u, String id) {
        for (Line l : u.cart) if (String.valueOf(l.id).equals(id.trim())) return l;
        throw err("购物车中没有该商品");
    }

    /** Sets the quantity of a product in the cart (0 removes it); a non-empty remark replaces the old one. */
    private Line setQty(User u, JsonObject p, int num, String remark) {
        Line l = line(u, s(p, "code"));
        if (num <= 0) {
            u.cart.remove(l);
            return null;
        }
        if (!sold(p, null)) throw err("商品已下架");
        if (num > i(p, "stock")) throw err("库存不足，最多可购买" + i(p, "stock") + s(p, "unit"));
        if (remark != null && !remark.isEmpty() && !notes(p).contains(remark)) throw err("该商品没有此备注选项");
        if (l == null) {
            l = new Line();
            l.id = ++seq;
            l.code = s(p, "code");
            u.cart.add(l);
        }
        l.num = num;
        if (remark != null && !remark.isEmpty()) l.remark = remark;
        return l;
    }

    private JsonObject cart(User u, String shop, String lat, String lng, long addrId) {
        Addr a = addrOrNull(u, addrId);
        double la = num(a != null ? a.latitude : lat), ln = num(a != null ? a.longitude : lng);
        List<JsonObject> near = new ArrayList<>();
        if (!Double.isNaN(la)) for (JsonObject st : stores.values()) if (cityOf(la, ln).equals(s(st, "city"))) near.add(st);
        near.sort(Comparator.comparingDouble(st -> dist(st, la, ln)));
        JsonObject store = stores.get(shop);
        if (store == null) for (JsonObject st : near) if (store == null && covers(st, la, ln)) store = st;
        if (store == null && !near.isEmpty()) store = near.get(0);
        if (store != null && !near.contains(store)) near.add(0, store);
        JsonArray shops = new JsonArray();
        for (JsonObject st : near)
            shops.add(o("shopCode", code(st), "shopName", s(st, "name"), "shopLogo", img("store-" + code(st)), "addrDetail", s(st, "address"),
                    "isDelivery", covers(st, la, ln), "isSelected", st == store, "distance", Math.round(dist(st, la, ln))));
        String sc = store == null ? "" : code(store);
        Map<String, JsonObject> groups = new LinkedHashMap<>();
        JsonArray lose = new JsonArray();
        int total = 0, num = 0, discount = 0;
        for (Line l : u.cart) {
            JsonObject p = products.get(l.code);
            if (!sold(p, sc) || i(p, "stock") <= 0) {
                lose.add(o("id", l.id, "productCode", l.code, "productName", s(p, "name"), "productPic", img("product-" + l.code), "unit", s(p, "unit"),
                        "productNum", l.num, "productPrice", eff(p), "originalPrice", i(p, "price")));
                continue;
            }
            JsonObject pm = null;
            for (JsonObject x : promotions) if (s(x, "store").equals(sc) && x.getAsJsonArray("products").toString().contains("\"" + l.code + "\"")) pm = x;
            String key = pm == null ? "" : s(pm, "code");
            JsonObject g = groups.get(key);
            if (g == null) {
                g = o("promotionCode", key, "promotionType", pm == null ? 0 : i(pm, "type"), "promotionDesc", pm == null ? "" : s(pm, "desc"),
                        "isReach", false, "products", new JsonArray(), "sum", 0, "count", 0);
                groups.put(key, g);
            }
            List<String> notes = notes(p);
            g.getAsJsonArray("products").add(o("id", l.id, "productCode", l.code, "productName", s(p, "name"), "productPic", img("product-" + l.code),
                    "spec", s(p, "spec"), "productNum", l.num, "productPrice", i(p, "price"), "promotionPrice", eff(p), "productRemark", l.remark,
                    "isSelected", l.sel, "isEnough", i(p, "stock") >= l.num, "resProductNoteVO", o("noteStringList", notes)));
            if (l.sel) {
                g.addProperty("sum", i(g, "sum") + eff(p) * l.num);
                g.addProperty("count", i(g, "count") + l.num);
                total += eff(p) * l.num;
                num += l.num;
                discount += (i(p, "price") - eff(p)) * l.num;
            }
        }
        JsonArray promos = new JsonArray();
        for (JsonObject g : groups.values()) {
            JsonObject pm = promotion(s(g, "promotionCode"));
            if (pm != null) {
                boolean reach = i(pm, "type") == 1 ? i(g, "count") >= i(pm, "threshold") : i(g, "sum") >= i(pm, "threshold");
                g.addProperty("isReach", reach);
                if (reach && i(pm, "type") == 2) {
                    total -= i(pm, "discount");
                    discount += i(pm, "discount");
                }
            }
            g.remove("sum");
            g.remove("count");
            promos.add(g);
        }
        int fee = store == null || total == 0 || total >= i(store, "freeDelivery") ? 0 : i(store, "deliveryFee");
        return o("shops", shops, "promotions", promos, "loseProducts", lose, "totalAmount", total, "totalNum", num, "discountAmount", discount,
                "orderDeliveryFee", fee, "deliveryDesc", store == null ? "" : deliveryDesc(store, total));
    }

    private static String deliveryDesc(JsonObject st, int total) {
        int free = i(st, "freeDelivery");
        if (i(st, "deliveryType") == 2) return "仅支持到店自提";
        if (total >= free) return "已满" + yuan(free) + "元，免配送费";
        return "满" + yuan(free) + "元免配送费" + (total > 0 ? "，还差" + yuan(free - total) + "元" : "");
    }

    // ---- coupons

    private List<JsonObject> storeTemplates(String store) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonObject t : templates.values()) if (s(t, "store").equals("*") || s(t, "store").equals(store)) l.add(t);
        return l;
    }

    private boolean claimed(User u, JsonObject t) {
        if (u != null) for (Coupon c : u.coupons) if (c.t == t) return true;
        return false;
    }

    private boolean soldOut(JsonObject t) {
        int n = 0;
        for (User u : users.values()) if (claimed(u, t)) n++;
        return n >= i(t, "total");
    }

    private void claim(User u, JsonObject t, long when) {
        Coupon c = new Coupon();
        c.code = "CP" + (++seq);
        c.t = t;
        c.start = when;
        c.end = when + i(t, "days") * DAY;
        u.coupons.add(c);
    }

    private boolean inScope(JsonObject t, String product) {
        JsonArray ps = t.getAsJsonArray("products");
        return ps == null || ps.size() == 0 || ps.toString().contains("\"" + product + "\"");
    }

    /** 1 usable, 2 used, 3 expired. */
    private int state(Coupon c) {
        return c.usedBy != null ? 2 : now() > c.end ? 3 : 1;
    }

    private JsonObject templateJson(JsonObject t, User u) {
        return o("couponTemplateCode", s(t, "code"), "couponTemplateType", s(t, "type"), "money", i(t, "money"), "moneyThreshold", i(t, "threshold"),
                "orderType", s(t, "orderType"), "productDesc", s(t, "productDesc"), "storeDesc", s(t, "storeDesc"), "saleChannel", s(t, "saleChannel"),
                "remark", s(t, "remark"), "isReceive", claimed(u, t), "soldOut", soldOut(t));
    }

    private JsonObject couponJson(User u, Coupon c) {
        JsonObject j = templateJson(c.t, u);
        j.addProperty("couponCode", c.code);
        j.addProperty("memberId", memberId(u));
        j.addProperty("startTime", String.valueOf(c.start));
        j.addProperty("endTime", String.valueOf(c.end));
        j.addProperty("state", String.valueOf(state(c)));
        return j;
    }

    private JsonArray myCoupons(User u, String store, boolean here) {
        JsonArray a = new JsonArray();
        for (Coupon c : u.coupons)
            if (state(c) == 1 && (s(c.t, "store").equals("*") || s(c.t, "store").equals(store)) == here) a.add(couponJson(u, c));
        return a;
    }

    private static Coupon find(List<Coupon> l, String code) {
        for (Coupon c : l) if (c.code.equals(code)) return c;
        return null;
    }

    // ---- pricing, pre-orders and orders

    private static Item item(JsonObject p, int qty) {
        Item it = new Item();
        it.p = p;
        it.qty = qty;
        return it;
    }

    private Calc calc(User u, JsonObject st, List<Item> items, int mode, boolean bag, boolean point, String coupon) {
        Calc c = new Calc();
        for (Item it : items) {
            it.sell = eff(it.p);
            it.amount = it.sell * it.qty;
            it.promoShare = (i(it.p, "price") - it.sell) * it.qty;
            it.couponShare = it.pointShare = 0;
            c.productFee += i(it.p, "price") * it.qty;
            c.promo += it.promoShare;
        }
        for (JsonObject pm : promotions)
            if (s(pm, "store").equals(code(st)) && i(pm, "type") == 2) {
                List<Item> g = new ArrayList<>();
                for (Item it : items) if (pm.getAsJsonArray("products").toString().contains("\"" + s(it.p, "code") + "\"")) g.add(it);
                if (sum(g) >= i(pm, "threshold") && !g.isEmpty()) {
                    c.promo += i(pm, "discount");
                    int[] sh = spread(g, i(pm, "discount"));
                    for (int k = 0; k < g.size(); k++) g.get(k).promoShare += sh[k];
                }
            }
        int net = c.productFee - c.promo;
        for (Coupon cp : u.coupons) {
            List<Item> g = new ArrayList<>();
            for (Item it : items) if (inScope(cp.t, s(it.p, "code"))) g.add(it);
            if (state(cp) == 1 && (s(cp.t, "store").equals("*") || s(cp.t, "store").equals(code(st))) && !g.isEmpty()
                    && sum(g) >= Math.max(i(cp.t, "threshold"), i(cp.t, "money")) && i(cp.t, "money") < net) c.usable.add(cp);
        }
        c.coupon = find(c.usable, coupon);
        if (c.coupon != null) {
            c.couponFee = i(c.coupon.t, "money");
            List<Item> g = new ArrayList<>();
            for (Item it : items) if (inScope(c.coupon.t, s(it.p, "code"))) g.add(it);
            int[] sh = spread(g, c.couponFee);
            for (int k = 0; k < g.size(); k++) g.get(k).couponShare = sh[k];
        }
        int pay = net - c.couponFee;
        c.freight = mode == 1 ? i(st, "deliveryFee") : 0;
        c.remission = mode == 1 && pay >= i(st, "freeDelivery") ? c.freight : 0;
        c.bag = i(st, "bagFee");
        c.bagCharged = mode == 1 || bag ? c.bag : 0;
        int per = i(rule(), "ruleCount");
        c.pointDeduct = Math.max(0, Math.min(u.credits / per * 100, pay / 2 / 100 * 100));
        if (point) {
            c.pointsUsed = c.pointDeduct / 100 * per;
            int[] sh = spread(items, c.pointDeduct);
            for (int k = 0; k < items.size(); k++) items.get(k).pointShare = sh[k];
        }
        for (Item it : items) it.share = (i(it.p, "price") * it.qty - it.promoShare - it.couponShare - it.pointShare) / it.qty;
        c.total = pay - (point ? c.pointDeduct : 0) + c.freight - c.remission + c.bagCharged;
        return c;
    }

    private static int sum(List<Item> l) {
        int s = 0;
        for (Item it : l) s += it.amount;
        return s;
    }

    /** Splits an amount over items by their amounts; the last takes the rounding rest. */
    private static int[] spread(List<Item> l, int amount) {
        int[] r = new int[l.size()];
        int total = sum(l), left = amount;
        for (int k = 0; k < r.length; k++) {
            r[k] = k == r.length - 1 ? left : total == 0 ? 0 : (int) ((long) amount * l.get(k).amount / total);
            left -= r[k];
        }
        return r;
    }

    private List<Item> items(JsonArray in, JsonObject st) {
        List<Item> l = new ArrayList<>();
        for (JsonElement e : in) {
            JsonObject x = e.getAsJsonObject();
            JsonObject p = need(products.get(s(x, "productCode")), "商品不存在");
            int qty = i(x, "quantity");
            if (qty <= 0) continue;
            if (!sold(p, code(st))) throw err(s(p, "name") + "在本店无售");
            if (i(p, "stock") < qty) throw err(s(p, "name") + "库存不足");
            l.add(item(p, qty));
        }
        if (l.isEmpty()) throw err("请选择商品");
        return l;
    }

    private Pre settle(Req q) {
        Pre p = new Pre();
        p.u = q.u;
        p.store = need(stores.get(q.s("shopCode")), "门店不存在");
        Addr a = addrOrNull(q.u, (long) num(q.s("receiveAddrId")));
        p.items = items(q.arr("items"), p.store);
        boolean covered = a != null && covers(p.store, num(a.latitude), num(a.longitude));
        p.deliveryType = covered ? i(p.store, "deliveryType") : 2;
        if (i(p.store, "deliveryType") == 1 && !covered) throw err("收货地址不在门店配送范围内");
        p.mode = p.deliveryType == 2 ? 2 : 1;
        p.no = "P" + System.currentTimeMillis() + (++seq);
        pres.put(p.no, p);
        return p;
    }

    private Pre pre(Req q) {
        Pre p = pres.get(q.a.length > 0 ? q.a[0] : q.s("preOrderNo"));
        if (p == null || p.u != q.u) throw err("预订单不存在");
        return p;
    }

    private JsonObject amountJson(Pre p) {
        Calc c = calc(p.u, p.store, p.items, p.mode, p.bag, p.point, p.coupon);
        p.coupon = c.coupon == null ? "" : c.coupon.code;
        JsonArray coupons = new JsonArray(), items = new JsonArray(), remarks = new JsonArray();
        for (Coupon cp : c.usable)
            coupons.add(o("couponCode", cp.code, "couponType", i(cp.t, "threshold") > 0 ? 2 : 1, "money", i(cp.t, "money"),
                    "moneyThreshold", i(cp.t, "threshold"), "orderType", s(cp.t, "orderType"), "productDesc", s(cp.t, "productDesc"),
                    "storeDesc", s(cp.t, "storeDesc"), "startTime", cp.start, "endTime", cp.end));
        for (Item it : p.items)
            items.add(o("productCode", s(it.p, "code"), "productName", s(it.p, "name"), "productUrl", img("product-" + s(it.p, "code")),
                    "spec", s(it.p, "spec"), "quantity", it.qty, "sellPrice", it.sell));
        for (JsonElement e : seed.getAsJsonArray("orderRemarks")) remarks.add(o("content", e.getAsString()));
        return o("preOrderNo", p.no, "shopCode", code(p.store), "deliveryType", p.deliveryType, "billFeeType", p.mode, "productFee", c.productFee,
                "promotionalOffers", c.promo, "couponFee", c.couponFee, "coupons", p.coupon, "couponList", coupons, "freight", c.freight,
                "freightRemission", c.remission, "baggingFee", c.bag, "isBagging", c.bagCharged > 0, "point", p.u.credits,
                "pointDeduction", c.pointDeduct, "isPoint", p.point, "totalFee", c.total, "itemsCheck", items, "remarkList", remarks);
    }

    private JsonArray slots(JsonObject st, int mode) {
        JsonArray a = new JsonArray();
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");
        String[] names = {"今天", "明天", "后天"};
        for (int d = 0; d < 3; d++) {
            Calendar cal = Calendar.getInstance();
            cal.add(Calendar.DAY_OF_MONTH, d);
            JsonArray times = new JsonArray();
            for (int h = i(st, "open"); h < i(st, "close"); h++) {
                cal.set(Calendar.HOUR_OF_DAY, h);
                cal.set(Calendar.MINUTE, 0);
                cal.set(Calendar.SECOND, 0);
                if (cal.getTimeInMillis() >= now() + (mode == 1 ? 60 : 30) * MIN) times.add(String.format("%02d:00-%02d:00", h, h + 1));
            }
            if (times.size() > 0) a.add(o("dateName", names[d], "dateStr", df.format(cal.getTime()), "times", times));
        }
        return a;
    }

    private Order submit(Req q) {
        JsonObject st = need(stores.get(q.s("shopCode")), "门店不存在");
        int mode = q.i("billFeeType", 1);
        Addr a = addrOrNull(q.u, (long) num(q.s("receiveAddrId")));
        if (mode != 1 && mode != 2 || i(st, "deliveryType") != 0 && i(st, "deliveryType") != mode) throw err("门店不支持该配送方式");
        if (mode == 1 && (a == null || !covers(st, num(a.latitude), num(a.longitude)))) throw err("收货地址不在门店配送范围内");
        String date = null;
        for (JsonElement e : slots(st, mode)) {
            JsonObject d = e.getAsJsonObject();
            boolean day = q.s("wantDistributionDate").isEmpty() || s(d, "dateStr").equals(q.s("wantDistributionDate"));
            if (date == null && day && d.getAsJsonArray("times").toString().contains("\"" + q.s("wantDistributionTime") + "\"")) date = s(d, "dateStr");
        }
        if (date == null) throw err(mode == 1 ? "请选择有效的送达时间" : "请选择有效的自提时间");
        List<Item> items = items(q.arr("items"), st);
        String coupon = q.s("coupons");
        Calc c = calc(q.u, st, items, mode, q.z("isBagging"), q.z("isPoint"), coupon);
        if (!coupon.isEmpty() && c.coupon == null) throw err("优惠券不可用");
        if (q.z("isPoint") && c.pointDeduct == 0) throw err("积分不足，无法抵现");
        Order o = newOrder(q.u, st, a == null ? new Addr() : a, mode, items, coupon, q.z("isBagging"), q.z("isPoint"), q.s("remarks"),
                date, q.s("wantDistributionTime"), now());
        for (Item it : items) q.u.cart.remove(line(q.u, s(it.p, "code")));
        return o;
    }

    private Order newOrder(User u, JsonObject st, Addr a, int mode, List<Item> items, String coupon, boolean bag, boolean point,
                           String remarks, String date, String time, long created) {
        Order o = new Order();
        o.no = new SimpleDateFormat("yyyyMMdd").format(created) + (++seq);
        o.u = u;
        o.store = st;
        o.mode = mode;
        o.items = items;
        o.point = point;
        o.c = calc(u, st, items, mode, bag, point, coupon);
        o.status = 10;
        o.created = created;
        o.remarks = remarks;
        o.wantDate = date;
        o.wantTime = time;
        o.recvName = a.receiveName;
        o.recvMobile = a.receiveMobile;
        o.recvAddr = mode == 1 ? a.baseAddress + " " + a.houseNum : s(st, "address");
        for (Item it : items) it.p.addProperty("stock", i(it.p, "stock") - it.qty);
        if (o.c.coupon != null) o.c.coupon.usedBy = o.no;
        if (o.c.pointsUsed > 0) credit(u, "积分抵现", -o.c.pointsUsed, o.no, code(st));
        orders.put(o.no, o);
        return o;
    }

    private Order order(User u, String no) {
        Order o = orders.get(no);
        if (o == null || o.u != u) throw err("订单不存在");
        return o;
    }

    private void expireUnpaid(User u) {
        for (Order o : orders.values()) if (o.u == u && o.status == 10 && now() > o.created + PAY_TIME) close(o, "超时未支付退还");
    }

    private void close(Order o, String why) {
        o.status = 16;
        for (Item it : o.items) it.p.addProperty("stock", i(it.p, "stock") + it.qty);
        if (o.c.coupon != null) o.c.coupon.usedBy = null;
        if (o.c.pointsUsed > 0) credit(o.u, why, o.c.pointsUsed, o.no, code(o.store));
    }

    private JsonObject prepay(Order o) throws Exception {
        if (o.status != 10) throw err(o.status == 16 ? "订单已关闭" : "订单已支付");
        JsonObject pay = seed.getAsJsonObject("wechatPay");
        // WeChat Pay issues prepay ids through its unified-order call, so the shop's own server
        // has to get one from WeChat. Here the id is built from random hex and WeChat is never
        // asked. The MD5 signature below still follows WeChat's app-pay signing layout, using the
        // key from the seed.
        o.prepay = "wx" + token().substring(0, 28);
        String nonce = token().substring(0, 16);
        int ts = (int) (System.currentTimeMillis() / 1000);
        String plain = "appid=" + s(pay, "appId") + "&noncestr=" + nonce + "&package=Sign=WXPay&partnerid=" + s(pay, "partnerId")
                + "&prepayid=" + o.prepay + "&timestamp=" + ts + "&key=" + s(pay, "key");
        StringBuilder sign = new StringBuilder();
        for (byte b : MessageDigest.getInstance("MD5").digest(plain.getBytes(StandardCharsets.UTF_8))) sign.append(String.format("%02X", b));
        return o("appid", s(pay, "appId"), "partnerid", s(pay, "partnerId"), "prepayid", o.prepay, "noncestr", nonce, "timestamp", ts,
                "package_alias", "Sign=WXPay", "sign", sign.toString());
    }

    private boolean paid(String no) {
        Order o = orders.get(no);
        if (o == null) return false;
        expireUnpaid(o.u);
        if (o.status != 10 || o.prepay == null) return false;
        o.status = 11;
        for (Item it : o.items) it.p.addProperty("sales", i(it.p, "sales") + it.qty);
        credit(o.u, "购物消费", o.c.total / 100 * i(rule(), "costCount"), o.no, code(o.store));
        message(o.u, "支付成功", "订单" + o.no + "已支付" + yuan(o.c.total) + "元，门店正在备货");
        return true;
    }

    private int advance(String no) {
        Order o = orders.get(no);
        if (o == null || o.status < 11 || o.status >= 15) return -1;
        for (After f : afters.values()) if (f.o == o && f.status == 23) return -1;
        if (o.status == 11) {
            o.status = 12;
            if (o.mode == 2) o.pickCode = String.format("%06d", rnd.nextInt(1000000));
            message(o.u, o.mode == 2 ? "商品已备好" : "商品已出库", o.mode == 2 ? "订单" + o.no + "已备好，请凭提货码" + o.pickCode + "到店自提" : "订单" + o.no + "已出库，即将配送");
        } else if (o.status == 12 && o.mode == 1) {
            o.status = 13;
            o.courier = s(o.store, "courier");
            message(o.u, "骑手配送中", "订单" + o.no + "正在配送，骑手电话" + o.courier);
        } else if (o.status == 12 || o.status == 13) {
            o.status = 14;
            message(o.u, o.mode == 2 ? "已提货" : "订单已送达", "订单" + o.no + "已完成交付，欢迎评价");
        } else o.status = 15;
        return o.status;
    }

    private static String statusDesc(Order o) {
        switch (o.status) {
            case 10: return "待支付";
            case 11: return "待发货";
            case 12: return o.mode == 2 ? "待自提" : "待收货";
            case 13: return "配送中";
            case 14: return o.mode == 2 ? "已提货" : "已收货";
            case 15: return "已完成";
            default: return "已关闭";
        }
    }

    private static int remaining(Item it) {
        return it.qty - it.returned - it.pending;
    }

    private boolean returnFlag(Order o) {
        boolean open = false, any = false;
        for (After f : afters.values()) open |= f.o == o && (f.status == 23 || o.status == 11 && f.status == 24);
        for (Item it : o.items) any |= remaining(it) > 0;
        return (o.status == 11 || o.status == 14 || o.status == 15) && !open && any;
    }

    private JsonArray itemsJson(Order o, Map<Item, Integer> only) {
        JsonArray a = new JsonArray();
        boolean flag = returnFlag(o);
        for (Item it : o.items) {
            if (only != null && !only.containsKey(it)) continue;
            String c = s(it.p, "code");
            a.add(o("productCode", c, "productName", s(it.p, "name"), "productUrl", img("product-" + c), "spec", s(it.p, "spec"),
                    "unit", s(it.p, "unit"), "quantity", it.qty, "amount", only == null ? it.amount : it.share * only.get(it), "sellPrice", it.sell,
                    "sharePrice", it.share, "returnPrice", it.share, "returnCount", only == null ? it.returned : only.get(it),
                    "retireQuantity", remaining(it), "retire", flag && remaining(it) > 0));
        }
        return a;
    }

    private JsonObject listJson(Order o) {
        int n = 0;
        for (Item it : o.items) n += it.qty;
        return o("orderNo", o.no, "orderStatus", o.status, "orderStatusDesc", statusDesc(o), "orderTime", fmt(o.created),
                "billFeeType", o.mode, "deadline", o.created + PAY_TIME, "hasEvaluated", o.evaluated ? 1 : 0, "totalCount", n,
                "totalFee", o.c.total, "shopName", s(o.store, "name"), "items", itemsJson(o, null));
    }

    private JsonObject detailJson(Order o) {
        JsonObject j = listJson(o);
        String[] t = o.wantTime.split("-");
        Calc c = o.c;
        for (Object[] kv : new Object[][]{{"userId", o.u.id}, {"receiveName", o.recvName}, {"receiveMobile", o.recvMobile},
                {"receiveAddr", o.recvAddr}, {"shopCode", code(o.store)}, {"shopName", s(o.store, "name")}, {"shopUrl", img("store-" + code(o.store))},
                {"telephone", s(o.store, "telephone")}, {"courierMobile", o.courier}, {"selfExtraCode", o.pickCode},
                {"wantStartTime", o.wantDate + " " + t[0] + ":00"}, {"wantEndTime", o.wantDate + " " + (t.length > 1 ? t[1] : t[0]) + ":00"},
                {"remarks", o.remarks}, {"productFee", c.productFee}, {"freight", c.freight}, {"freightRemission", c.remission},
                {"baggingFee", c.bagCharged}, {"promotionalOffers", c.promo}, {"pointDeduction", o.point ? c.pointDeduct : 0},
                {"couponFee", c.couponFee}, {"refundFee", refunded(o)}, {"returnFlag", returnFlag(o)},
                {"timestamp", o.status == 10 ? Math.max(0, o.created + PAY_TIME - now()) : 0}})
            j.add((String) kv[0], tree(kv[1]));
        return j;
    }

    private int refunded(Order o) {
        int r = 0;
        for (After f : afters.values()) if (f.o == o && f.status == 24) r += f.refund;
        return r;
    }

    // ---- after-sales

    private Map<Item, Integer> returnItems(Order o, JsonArray vo) {
        if (!returnFlag(o)) throw err("该订单当前不能申请售后");
        Map<Item, Integer> m = new LinkedHashMap<>();
        for (JsonElement e : vo) {
            JsonObject x = e.getAsJsonObject();
            int n = i(x, "returnCount");
            for (Item it : o.items)
                if (s(it.p, "code").equals(s(x, "productCode")) && n > 0) {
                    if (n > remaining(it)) throw err(s(it.p, "name") + "最多可退" + remaining(it) + s(it.p, "unit"));
                    m.put(it, n);
                }
        }
        if (m.isEmpty()) throw err("请选择售后商品");
        return m;
    }

    private String refund(Req q) {
        Order o = order(q.u, q.s("orderNo"));
        if (q.s("applyCause").trim().isEmpty()) throw err("请填写售后原因");
        After f = new After();
        if (o.status == 11) {
            JsonArray all = new JsonArray();
            for (Item it : o.items) all.add(o("productCode", s(it.p, "code"), "returnCount", remaining(it)));
            f.counts.putAll(returnItems(o, all));
            f.refund = o.c.total - refunded(o);
        } else {
            f.counts.putAll(returnItems(o, q.arr("voList")));
            for (Map.Entry<Item, Integer> e : f.counts.entrySet()) f.refund += e.getKey().share * e.getValue();
        }
        for (Map.Entry<Item, Integer> e : f.counts.entrySet()) e.getKey().pending += e.getValue();
        f.no = "R" + o.no.substring(0, 8) + (++seq);
        f.o = o;
        f.cause = q.s("applyCause").trim();
        f.status = 23;
        f.time = now();
        afters.put(f.no, f);
        return f.no;
    }

    private After after(User u, String no) {
        After f = afters.get(no);
        if (f == null || f.o.u != u) throw err("退单不存在");
        return f;
    }

    private boolean review(String no, boolean approve) {
        After f = afters.get(no);
        if (f == null || f.status != 23) return false;
        f.status = approve ? 24 : 30;
        for (Map.Entry<Item, Integer> e : f.counts.entrySet()) {
            e.getKey().pending -= e.getValue();
            if (approve) e.getKey().returned += e.getValue();
        }
        if (approve && f.o.status == 11) close(f.o, "退款退还");
        message(f.o.u, approve ? "退款成功" : "售后申请未通过", "退单" + f.no + (approve ? "已退款" + yuan(f.refund) + "元" : "审核未通过，如有疑问请联系门店"));
        return true;
    }

    private static String afterDesc(int s) {
        switch (s) {
            case 23: return "待审核";
            case 24: return "已退款";
            case 28: return "已撤销";
            case 29: return "退款失败";
            case 30: return "审核驳回";
            default: return "审核通过";
        }
    }

    private JsonObject afterJson(After f) {
        JsonObject j = detailJson(f.o);
        int n = 0, fee = 0, promo = 0, coupon = 0, point = 0;
        for (Map.Entry<Item, Integer> e : f.counts.entrySet()) {
            Item it = e.getKey();
            n += e.getValue();
            fee += i(it.p, "price") * e.getValue();
            promo += it.promoShare * e.getValue() / it.qty;
            coupon += it.couponShare * e.getValue() / it.qty;
            point += it.pointShare * e.getValue() / it.qty;
        }
        for (Object[] kv : new Object[][]{{"afterSellNo", f.no}, {"afterSellStatus", f.status}, {"afterSellStatusDesc", afterDesc(f.status)},
                {"applyTime", fmt(f.time)}, {"refundFee", f.refund}, {"totalCount", n}, {"productFee", fee}, {"promotionalOffers", promo},
                {"couponFee", coupon}, {"pointDeduction", point}, {"remarks", "售后原因：" + f.cause}, {"items", itemsJson(f.o, f.counts)}})
            j.add((String) kv[0], tree(kv[1]));
        return j;
    }

    // ---- users

    private String checkSms(Req q) {
        String phone = q.s("phoneNum");
        String[] c = sms.get(phone);
        if (c == null || Long.parseLong(c[1]) < now()) throw err("验证码已失效，请重新获取");
        if (!c[0].equals(q.s("smsCode"))) throw err("验证码错误");
        sms.remove(phone);
        return phone;
    }

    private User userByPhone(String phone, boolean create) {
        for (User u : users.values()) if (u.phone.equals(phone)) return u;
        if (!create) return null;
        User u = new User();
        u.id = 10000 + users.size() + 1;
        while (users.containsKey(u.id)) u.id++;
        u.phone = phone;
        u.nick = "鲜友" + phone.substring(7);
        u.avatar = "avatar-" + u.id;
        u.memberNo = "M" + u.id;
        users.put(u.id, u);
        credit(u, "注册赠送", i(rule(), "registerCount"), "", "");
        message(u, "欢迎加入", "注册成功，已赠送" + i(rule(), "registerCount") + "积分");
        return u;
    }

    private String openId(String code) {
        if (code.isEmpty()) throw err("微信授权失败");
        // On WeChat login the app gets a one-time code, and a server exchanges that code with
        // WeChat for the user's openid. No exchange happens here. The code is looked up in the
        // seed's wechat table, and any other non-empty code gets an id made from its hash, so the
        // same code always gives the same openid.
        return wechat.containsKey(code) ? wechat.get(code) : "oWx_" + Integer.toHexString(code.hashCode());
    }

    private JsonObject login(User u) {
        Tok t = new Tok();
        t.u = u;
        t.expire = now() + TOKEN_TIME;
        String token = token();
        tokens.put(token, t);
        return o("token", token, "expireAt", t.expire, "openId", u.openId == null ? "" : u.openId);
    }

    private static String memberId(User u) {
        return "MB" + u.id;
    }

    private JsonObject credit(User u, String action, int delta, String orderNo, String store) {
        u.credits += delta;
        JsonObject c = o("pointId", String.valueOf(++seq), "pointRowId", String.valueOf(seq), "actionName", action,
                "pointValue", (delta >= 0 ? "+" : "") + delta, "processDatetime", stamp(now()), "orderNumber", orderNo,
                "storeId", store, "memberNumber", u.memberNo, "cardNumber", u.memberNo, "transactionId", "T" + seq);
        u.creditLog.add(c);
        return c;
    }

    private JsonObject rule() {
        return seed.getAsJsonObject("creditRule");
    }

    private Msg message(User u, String title, String body) {
        Msg m = new Msg();
        m.id = ++seq;
        m.title = title;
        m.body = body;
        m.time = fmt(now());
        u.msgs.add(m);
        return m;
    }

    private static int unread(User u) {
        int n = 0;
        for (Msg m : u.msgs) if (!m.read) n++;
        return n;
    }

    private static Addr addrOrNull(User u, long id) {
        for (Addr a : u.addrs) if (a.id == id) return a;
        return null;
    }

    private static Addr addr(User u, long id) {
        Addr a = addrOrNull(u, id);
        if (a == null) throw err("地址不存在");
        return a;
    }

    private static Addr addrIn(Req q) {
        Addr a = GSON.fromJson(q.b, Addr.class);
        if (a.receiveName == null || a.receiveName.trim().isEmpty()) throw err("请填写收货人");
        if (a.receiveMobile == null || !a.receiveMobile.matches("1[3-9]\\d{9}")) throw err("请填写正确的手机号");
        if (a.baseAddress == null || a.baseAddress.trim().isEmpty() || Double.isNaN(num(a.latitude))) throw err("请选择收货地址");
        return a;
    }

    private static JsonObject addrJson(User u, Addr a) {
        JsonObject j = GSON.toJsonTree(a).getAsJsonObject();
        j.addProperty("isDefault", u.defAddr == a.id ? "1" : "0");
        return j;
    }

    // ---- images

    private byte[] image(String raw) throws IOException {
        String name = raw.substring(raw.lastIndexOf('/') + 1).replace(".png", "");
        if (!name.startsWith("invoice-")) {
            int w = 160, c = name.hashCode() & 0x7f7f7f | 0x808080, d = (c & 0xfefefe) >> 1;
            int[] px = new int[w * w];
            for (int k = 0; k < px.length; k++) px[k] = k % w < 6 || k % w >= w - 6 || k / w < 6 || k / w >= w - 6 ? d : c;
            return png(w, w, px);
        }
        JsonObject inv = null;
        for (JsonObject x : invoices.values()) if (name.startsWith("invoice-" + s(x, "invoiceNo") + "-")) inv = x;
        if (inv == null) return null;
        int w = 480, h = 300;
        int[] px = new int[w * h];
        String digits = s(inv, "invoiceNo") + s(inv, "amount") + s(inv, "invoiceTime").replaceAll("\\D", "");
        for (int y = 0; y < h; y++)
            for (int x = 0; x < w; x++) {
                boolean frame = x < 8 || x >= w - 8 || y < 8 || y >= h - 8 || y >= 40 && y < 48;
                int col = (x - 20) / 8, bar = col >= 0 && col < digits.length() && (x - 20) % 8 < 5 ? digits.charAt(col) - '0' : -1;
                px[y * w + x] = frame ? 0xc0392b : bar >= 0 && y > h - 40 - bar * 20 && y < h - 30 ? 0x2c3e50 : 0xffffff;
            }
        return png(w, h, px);
    }

    private static byte[] png(int w, int h, int[] rgb) throws IOException {
        ByteArrayOutputStream raw = new ByteArrayOutputStream();
        try (DeflaterOutputStream z = new DeflaterOutputStream(raw)) {
            for (int y = 0; y < h; y++) {
                z.write(0);
                for (int x = 0; x < w; x++) {
                    int c = rgb[y * w + x];
                    z.write(c >> 16);
                    z.write(c >> 8);
                    z.write(c);
                }
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'});
        chunk(out, "IHDR", ByteBuffer.allocate(13).putInt(w).putInt(h).put(new byte[]{8, 2, 0, 0, 0}).array());
        chunk(out, "IDAT", raw.toByteArray());
        chunk(out, "IEND", new byte[0]);
        return out.toByteArray();
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] data) throws IOException {
        byte[] t = type.getBytes(StandardCharsets.US_ASCII);
        CRC32 crc = new CRC32();
        crc.update(t);
        crc.update(data);
        out.write(ByteBuffer.allocate(4).putInt(data.length).array());
        out.write(t);
        out.write(data);
        out.write(ByteBuffer.allocate(4).putInt((int) crc.getValue()).array());
    }

    // ---- helpers

    private String img(String name) {
        return base + "/img/" + name + ".png";
    }

    private static long now() {
        return System.currentTimeMillis();
    }

    private String token() {
        return new java.math.BigInteger(160, rnd).toString(16) + Long.toHexString(++seq);
    }

    private static String fmt(long t) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(t);
    }

    /** Credit entries carry the compact time that the credit history parses. */
    private static String stamp(long t) {
        return new SimpleDateFormat("yyyyMMddHHmmss").format(t);
    }

    private static String yuan(int cents) {
        return cents % 100 == 0 ? String.valueOf(cents / 100) : String.format("%.2f", cents / 100.0);
    }

    private static String code(JsonObject st) {
        return s(st, "code");
    }

    private boolean has(Order o, JsonObject p) {
        for (Item it : o.items) if (it.p == p) return true;
        return false;
    }

    private static int compareVersion(String a, String b) {
        String[] x = a.split("\\."), y = b.split("\\.");
        for (int k = 0; k < Math.max(x.length, y.length); k++) {
            int d = (k < x.length ? (int) num(x[k]) : 0) - (k < y.length ? (int) num(y[k]) : 0);
            if (d != 0) return d;
        }
        return 0;
    }

    private static double dist(JsonObject p, double lat, double lng) {
        double la1 = Math.toRadians(num(s(p, "lat"))), la2 = Math.toRadians(lat), dl = Math.toRadians(lng - num(s(p, "lng")));
        double h = Math.pow(Math.sin((la2 - la1) / 2), 2) + Math.cos(la1) * Math.cos(la2) * Math.pow(Math.sin(dl / 2), 2);
        return 2 * 6371000 * Math.asin(Math.sqrt(h));
    }

    private static double num(String v) {
        try {
            return Double.parseDouble(v.trim());
        } catch (RuntimeException e) {
            return Double.NaN;
        }
    }

    private static <T> T need(T v, String msg) {
        if (v == null) throw err(msg);
        return v;
    }

    private static String s(JsonObject o, String k) {
        return o == null || !o.has(k) || o.get(k).isJsonNull() ? "" : o.get(k).getAsString();
    }

    private static int i(JsonObject o, String k) {
        return o == null || !o.has(k) || o.get(k).isJsonNull() ? 0 : o.get(k).getAsInt();
    }

    interface Json<T> {
        JsonObject of(T t);
    }

    private static <T> JsonObject page(List<T> l, int page, int size, Json<T> f, String pageKey) {
        JsonArray a = new JsonArray();
        for (int k = Math.max(0, (page - 1) * size); k < Math.min(l.size(), page * size); k++) a.add(f.of(l.get(k)));
        return o("result", a, "totalNum", l.size(), pageKey, page, "pageSize", size);
    }

    private static JsonElement tree(Object v) {
        return v == null ? JsonNull.INSTANCE : v instanceof JsonElement ? (JsonElement) v : GSON.toJsonTree(v);
    }

    private static JsonObject o(Object... kv) {
        JsonObject j = new JsonObject();
        for (int k = 0; k < kv.length; k += 2) {
            Object v = kv[k + 1];
            j.add((String) kv[k], v instanceof Collection && !(v instanceof JsonElement) ? GSON.toJsonTree(v) : tree(v));
        }
        return j;
    }
}
