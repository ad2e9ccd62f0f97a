package com.lanvavia.uhmcsapp;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.lanvavia.uhmcsapp.api.ApiClient;
import com.lanvavia.uhmcsapp.api.MobileConfig;
import com.lanvavia.uhmcsapp.api.SessionManager;
import com.lanvavia.uhmcsapp.api.dto.LoginData;
import com.lanvavia.uhmcsapp.backend.StubServer;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;
import java.util.function.Consumer;

import okhttp3.Dispatcher;
import okhttp3.OkHttpClient;

/**
 * Shared by the tests: the backend stand-in on the port the build names, a clean session, asking
 * the server, waiting for the app's requests.
 */
public final class TestSupport {

    private static StubServer server;

    private TestSupport() {
    }

    /** (Re)starts the backend stand-in from its seed, so that no test sees what another one changed. */
    public static void freshServer() throws IOException {
        if (server != null) server.stop();
        server = StubServer.start(Integer.getInteger("uhmcs.stub.port", StubServer.DEFAULT_PORT));
    }

    public static StubServer stub() {
        return server;
    }

    public static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /** Forgets any session and remembered login. */
    public static void logout() {
        SessionManager.get().clear(app());
    }

    /** Starts from the seed and logs in as admin through the app's own client, keeping the session as LoginActivity does. */
    public static void loginAdmin() throws IOException {
        freshServer();
        logout();
        LoginData login = answer(cb -> ApiClient.get().login("admin", "admin123", cb));
        SessionManager.get().saveLogin(app(), login);
    }

    /** What the server answers to a request made through the app's own client. */
    public static <T> T answer(Consumer<ApiClient.ApiCallback<T>> request) {
        AtomicReference<T> result = new AtomicReference<>();
        request.accept(new ApiClient.ApiCallback<T>() {
            @Override
            public void onSuccess(T data) {
                result.set(data);
            }

            @Override
            public void onError(String message) {
                throw new AssertionError(message);
            }
        });
        waitUntil(() -> result.get() != null);
        return result.get();
    }

    /** The data of a mobile API answer, asked for directly over HTTP as the logged-in user. */
    public static JsonElement api(String method, String pathAndQuery) {
        try {
            HttpURLConnection c = (HttpURLConnection) new URL(MobileConfig.API_PREFIX + pathAndQuery).openConnection();
            c.setRequestMethod(method);
            c.setRequestProperty("token", SessionManager.get().getToken());
            if (method.equals("POST")) {
                c.setDoOutput(true);
                c.setRequestProperty("Content-Type", "application/json");
                try (OutputStream os = c.getOutputStream()) {
                    os.write("{}".getBytes(StandardCharsets.UTF_8));
                }
            }
            JsonObject env = JsonParser.parseString(new String(c.getInputStream().readAllBytes(),
                    StandardCharsets.UTF_8)).getAsJsonObject();
            if (env.get("code").getAsInt() != 0) throw new AssertionError(env.get("message").getAsString());
            return env.get("data");
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }

    /** The orders of the current shop that the server lists for this query, all on one page. */
    public static List<JsonElement> orders(String query) {
        return api("GET", "orders?shop_id=" + SessionManager.get().getCurrentShopId() + "&page_size=500&" + query)
                .getAsJsonObject().getAsJsonArray("list").asList();
    }

    /** Runs the main looper until the condition holds; replies from OkHttp threads arrive meanwhile. */
    public static void waitUntil(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out waiting");
            idle(10);
        }
    }

    /**
     * Runs the main looper until the app's client has no request in flight and every answer has
     * been handled, so that no late answer lands after the next step's request.
     */
    public static void waitForRequests() {
        Dispatcher requests = ((OkHttpClient) ReflectionHelpers.getField(ApiClient.get(), "client")).dispatcher();
        waitUntil(() -> {
            // Answers are posted before their call ends: none in flight before the run means all are handled after it.
            boolean noneInFlight = requests.runningCallsCount() == 0;
            shadowOf(Looper.getMainLooper()).idle();
            return noneInFlight && requests.runningCallsCount() == 0;
        });
    }

    /** Runs the main looper for a while, for work posted to it that shows no sign when it is done. */
    public static void idle(long millis) {
        long end = System.currentTimeMillis() + millis;
        do {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        } while (System.currentTimeMillis() < end);
    }
}
