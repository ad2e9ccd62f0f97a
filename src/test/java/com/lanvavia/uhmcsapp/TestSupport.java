package com.lanvavia.uhmcsapp;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.lanvavia.uhmcsapp.api.ApiClient;
import com.lanvavia.uhmcsapp.api.SessionManager;
import com.lanvavia.uhmcsapp.api.dto.LoginData;
import com.lanvavia.uhmcsapp.backend.StubServer;

import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.net.BindException;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;

/** Shared by the tests: the backend stand-in on the port the build names, a clean session, waiting. */
public final class TestSupport {

    private static StubServer server;

    private TestSupport() {
    }

    /** Starts the backend stand-in once per JVM, fresh from its seed when {@code fresh} is set. */
    public static void server(boolean fresh) throws IOException {
        if (server != null && !fresh) return;
        if (server != null) server.stop();
        try {
            server = StubServer.start(Integer.getInteger("uhmcs.stub.port", StubServer.DEFAULT_PORT));
        } catch (BindException alreadyServed) {
            server = null;
        }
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

    /** Logs in through the app's own client and keeps the session, as LoginActivity does. */
    public static LoginData login(String user, String password) throws IOException {
        server(false);
        logout();
        AtomicReference<LoginData> result = new AtomicReference<>();
        ApiClient.get().login(user, password, new ApiClient.ApiCallback<LoginData>() {
            @Override
            public void onSuccess(LoginData data) {
                result.set(data);
            }

            @Override
            public void onError(String message) {
                throw new AssertionError(message);
            }
        });
        waitUntil(() -> result.get() != null);
        SessionManager.get().saveLogin(app(), result.get());
        return result.get();
    }

    public static LoginData loginAdmin() throws IOException {
        return login("admin", "admin123");
    }

    /** Runs the main looper until the condition holds; replies from OkHttp threads arrive meanwhile. */
    public static void waitUntil(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out waiting");
            idle(10);
        }
    }

    /** Runs the main looper for a while, for work that shows no sign when it is done. */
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
