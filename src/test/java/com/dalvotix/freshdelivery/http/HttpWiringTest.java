/*
 * Runs the app's HTTP chain against an in-process server on a free loopback port that answers
 * every path with one JSON body whose code the test picks. The server records each request's
 * headers by path, so a test can check what a screen sent. The volatile answer field lets a test
 * change the reply code between calls without restarting the server. scriptedServer has to run
 * before the screen or call under test, because it points the backend property at the new port,
 * and stopServer frees the port after each test.
 */
package com.dalvotix.freshdelivery.http;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.blankj.utilcode.util.SPUtils;
import com.dalvotix.freshdelivery.BaseAppTest;
import com.dalvotix.freshdelivery.api.DomainManager;
import com.dalvotix.freshdelivery.api.service.ShoppingCartService;
import com.dalvotix.freshdelivery.ui.activity.HomeActivity;
import com.dalvotix.freshdelivery.util.AppUtil;
import com.sun.net.httpserver.Headers;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/** The HTTP chain (Retrofit from the app component, GlobalHttpHandlerImpl, ResponseSubscriber) against a scripted server. */
public class HttpWiringTest extends BaseAppTest {
    private HttpServer server;
    /**
     * Keyed by path, so a repeated request to the same path keeps only its latest headers;
     * concurrent because the server's handler thread writes while the test thread reads.
     */
    private final Map<String, Headers> requests = new ConcurrentHashMap<>();
    /**
     * Read on the handler thread for each reply and set on the test thread, hence volatile.
     */
    private volatile int answer;

    private void scriptedServer(int code) throws IOException {
        answer = code;
        // Port 0 lets the OS pick a free port; the second 0 takes the default backlog.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", ex -> {
            requests.put(ex.getRequestURI().getPath(), ex.getRequestHeaders());
            // The message is a fixed prefix followed by the code, so answer 400123 yields the
            // toast text checked below; data is always 3.
            byte[] body = ("{\"code\":" + answer + ",\"message\":\"消息" + answer + "\",\"data\":3}").getBytes(StandardCharsets.UTF_8);
            // The HTTP status is always 200, so success or failure is carried only by the JSON
            // code field.
            ex.sendResponseHeaders(200, body.length);
            ex.getResponseBody().write(body);
            ex.close();
        });
        server.start();
        // Set only after start, so the real port is known; anything done before this line, such as
        // login in the tests, is not answered by this script.
        System.setProperty(DomainManager.BACKEND_PROPERTY, "http://127.0.0.1:" + server.getAddress().getPort());
    }

    @After
    public void stopServer() {
        // Guards a test that failed before scriptedServer created the server.
        if (server != null) {
            server.stop(0);
        }
    }

    @Test
    public void aScreenRequestCarriesTheTokenAndHeadersToItsCentre() throws IOException {
        startApp();
        login("13899990001");
        scriptedServer(200000);
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        await("cart count request", () -> requests.containsKey("/shopping_cart/product/total"));
        Headers headers = requests.get("/shopping_cart/product/total");
        assertEquals(SPUtils.getInstance("appinfo").getString("loginToken"), headers.getFirst("login-Token"));
        assertEquals("android", headers.getFirst("USER-AGENT"));
        assertEquals("application/json", headers.getFirst("Content-Type"));
        assertEquals("shoppingcartAddressOrder", headers.getFirst("urlName"));
        // The scripted data value 3 becomes the cart badge text.
        await("cart badge", () -> "3".equals(home.getShoppingCartNumView().getText().toString()));
    }

    @Test
    public void responseCodesGoToSuccessTokenExpiryOrTheMessage() throws IOException {
        HomeActivity home = startApp();
        login("13899990002");
        scriptedServer(0);
        List<Integer> successes = new ArrayList<>();
        List<Integer> errors = new ArrayList<>();
        // Sent in turn; the final checks expect 0, 200000 and 400202 at onSuccessResponse and
        // 400123 and 400109 at onErrorResponse.
        for (int code : new int[]{0, 200000, 400202, 400123, 400109}) {
            answer = code;
            RetrofitManager.doHttpRequest(home, false,
                    RetrofitManager.getRetrofitService(ShoppingCartService.class).getShoppingCartCount(),
                    new ResponseSubscriber<HttpResult<Integer>>() {
                        @Override
                        public void onSuccessResponse(HttpResult<Integer> data) {
                            successes.add(code);
                        }

                        @Override
                        public boolean onErrorResponse(int errorCode, String errorMessage) {
                            errors.add(errorCode);
                            return false;
                        }

                        @Override
                        public void onCompleteRequest() {
                        }
                    });
            // Each reply is awaited before answer changes, since the field is shared with the
            // server thread and changing it early could alter the reply in flight.
            await("answer " + code, () -> successes.contains(code) || errors.contains(code));
            // 400123 shows the server message as a toast but keeps the login; only the later
            // 400109 ends it, as the final checks show.
            if (code == 400123) {
                assertEquals("消息400123", ShadowToast.getTextOfLatestToast());
                assertTrue(AppUtil.isAppLogin());
            }
        }
        assertEquals(List.of(0, 200000, 400202), successes);
        assertEquals(List.of(400123, 400109), errors);
        assertFalse(AppUtil.isAppLogin());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }
}
