/*
 * Checks how ApiClient turns replies into either typed data or an error message for its callback.
 * The first test uses the stub server: a refusal without a token, server errors that carry their
 * own message, and a page of categories. The second replaces the stub with a local HttpServer on
 * the same port. Its fixed replies, a status and a body per path, exercise HTTP errors, empty
 * bodies and HTML.
 */
package com.lanvavia.uhmcsapp.api;

import static com.lanvavia.uhmcsapp.TestSupport.app;
import static com.lanvavia.uhmcsapp.TestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.lanvavia.uhmcsapp.R;
import com.lanvavia.uhmcsapp.TestSupport;
import com.lanvavia.uhmcsapp.api.dto.MobileCategory;
import com.lanvavia.uhmcsapp.api.dto.PageData;
import com.sun.net.httpserver.HttpServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;
import java.util.function.Consumer;

/** ApiClient's reading of envelopes, HTTP errors and bodies that are not JSON. */
@RunWith(RobolectricTestRunner.class)
@SuppressWarnings({"rawtypes", "unchecked"})
public class ApiClientTest {

    @Before
    public void setUp() throws Exception {
        TestSupport.freshServer();
        TestSupport.logout();
    }

    /** Runs one request; gives "ok" and the data, or "error" and the message. */
    private static Object[] call(Consumer<ApiClient.ApiCallback> request) {
        // Slot 0 holds "ok" or "error" and slot 1 holds the data or message. The status is written
        // last, so once waitUntil sees it the payload is already in place.
        Object[] out = new Object[2];
        request.accept(new ApiClient.ApiCallback() {
            @Override
            public void onSuccess(Object data) {
                out[1] = data;
                out[0] = "ok";
            }

            @Override
            public void onError(String message) {
                out[1] = message;
                out[0] = "error";
            }
        });
        waitUntil(() -> out[0] != null);
        return out;
    }

    private static String error(Consumer<ApiClient.ApiCallback> request) {
        Object[] out = call(request);
        assertEquals("error", out[0]);
        return (String) out[1];
    }

    @Test
    public void envelopesGiveTypedDataOrTheServerMessage() throws Exception {
        ApiClient api = ApiClient.get();
        // Without a token the server refuses: its message reaches the caller (page and plain paths).
        assertEquals("please log in first", error(cb -> api.listCategories(1, cb)));
        TestSupport.loginAdmin();
        assertEquals("product 9999 not found", error(cb -> api.getProduct(9999, cb)));
        File empty = new File(app().getCacheDir(), "empty.png");
        Files.write(empty.toPath(), new byte[0]);
        // A zero-byte file is refused with the server's own message.
        assertEquals("the file is empty", error(cb -> api.uploadFile(empty, cb)));

        Object[] page = call(cb -> api.listCategories(1, cb));
        assertEquals("ok", page[0]);
        PageData<MobileCategory> categories = (PageData<MobileCategory>) page[1];
        // Four is the stub's seeded category count.
        assertEquals(4, categories.total);
        assertEquals("Drinks", categories.list.get(0).name);
    }

    @Test
    public void httpErrorsAndBodiesThatAreNotJsonBecomeMessages() throws Exception {
        // Each value is a three-digit status, a space and the body. The handler splits it at those
        // positions, so "200 " is status 200 with an empty body.
        Map<String, String> replies = new HashMap<>(Map.of(
                "/api/mobile/v1/products/1", "404 <html>Not Found</html>",
                "/api/mobile/v1/categories", "500 {\"code\":500}",
                "/api/mobile/v1/overview", "200 ",
                "/api/mobile/v1/products", "200 <html>login</html>",
                "/api/mobile/v1/app/version", "200 {\"code\":0,\"message\":\"ok\"}",
                "/api/mobile/v1/upload", "200 ",
                "/api/public/v1/branding", "200 {\"code\":0,\"data\":{\"logo\":\"/a.png\"}}"));
        // The stub is stopped to free its port. The replacement binds the port from the
        // uhmcs.stub.port system property, so ApiClient's base URL reaches it unchanged.
        TestSupport.stub().stop();
        HttpServer fake = HttpServer.create(new InetSocketAddress("127.0.0.1",
                Integer.getInteger("uhmcs.stub.port")), 0);
        fake.createContext("/", ex -> {
            String reply = replies.get(ex.getRequestURI().getPath());
            byte[] body = reply.substring(4).getBytes(StandardCharsets.UTF_8);
            // For HttpServer a length of -1 means no body, so the empty replies send none.
            ex.sendResponseHeaders(Integer.parseInt(reply.substring(0, 3)), body.length == 0 ? -1 : body.length);
            ex.getResponseBody().write(body);
            ex.close();
        });
        fake.start();
        try {
            ApiClient api = ApiClient.get();
            String notJson = app().getString(R.string.err_server_response, MobileConfig.BASE_URL);
            // A 404 maps to a fixed message; the HTML body is not shown.
            assertEquals(app().getString(R.string.err_api_404), error(cb -> api.getProduct(1, cb)));
            // A 500 whose JSON has no message gives the status code as text.
            assertEquals("HTTP 500", error(cb -> api.listCategories(1, cb)));
            // An empty body and an HTML login page both give the not-JSON message naming the base
            // URL.
            assertEquals(notJson, error(cb -> api.overview(1, "today", null, null, cb)));
            assertEquals(notJson, error(cb -> api.listProducts(1, 1, 20, null, 0, cb)));
            File image = new File(app().getCacheDir(), "a.png");
            Files.write(image.toPath(), new byte[]{1});
            // Upload failures give the same upload message, whether the reply is an empty 200 or a
            // 502.
            assertEquals(app().getString(R.string.err_upload_failed), error(cb -> api.uploadFile(image, cb)));
            replies.put("/api/mobile/v1/upload", "502 <html>Bad Gateway</html>");
            assertEquals(app().getString(R.string.err_upload_failed), error(cb -> api.uploadFile(image, cb)));
            assertEquals(app().getString(R.string.err_request_failed), error(cb -> api.fetchBranding(cb)));
            // An ok envelope without data is still a success, with null.
            Object[] version = call(cb -> api.appVersion(cb));
            assertEquals("ok", version[0]);
            assertNull(version[1]);
        } finally {
            // Stopping in finally frees the port for the next test's fresh server, even after a
            // failed assertion.
            fake.stop(0);
        }
    }
}
