/*
 * Runs HTTP GET requests on one shared OkHttp client and hands each outcome to a callback on the
 * calling activity's UI thread. getAsync enqueues the call, so network work runs on OkHttp's
 * threads. Transport errors, non-2xx statuses and body read errors all end in onFailure; only a
 * 2xx with a readable body reaches onSuccess.
 */
package com.lanvavia.uhmcsapp.http;

import android.app.Activity;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Plain HTTP GET for public endpoints; the result reaches the callback on the activity's UI thread.
 */
public class OkHttpUtil {

    public interface OkHttpCallback {
        void onSuccess(String body);

        void onFailure(IOException e);
    }

    /**
     * One client for every call, so connections and threads are shared; 20 s to connect and 30 s
     * per read before the call fails into onFailure.
     */
    private static final OkHttpClient CLIENT = new OkHttpClient.Builder()
            .connectTimeout(20, TimeUnit.SECONDS)
            .readTimeout(30, TimeUnit.SECONDS)
            .build();

    private OkHttpUtil() {
    }

    /**
     * A non-2xx status is reported as a failure.
     */
    public static void getAsync(String url, Activity activity, OkHttpCallback callback) {
        Request request = new Request.Builder().url(url).get().build();
        CLIENT.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // OkHttp calls back on a worker thread, so every result is posted to the UI thread
                // before the callback runs.
                activity.runOnUiThread(() -> callback.onFailure(e));
            }

            @Override
            public void onResponse(Call call, Response response) {
                // try-with-resources closes the body on every path, including the early return for
                // an error status.
                try (ResponseBody body = response.body()) {
                    if (!response.isSuccessful()) {
                        // e.g. a 404 reaches onFailure as an IOException with the message "HTTP
                        // 404".
                        IOException e = new IOException("HTTP " + response.code());
                        activity.runOnUiThread(() -> callback.onFailure(e));
                        return;
                    }
                    // string() reads the whole body into memory; a missing body is passed on as an
                    // empty string.
                    String text = body != null ? body.string() : "";
                    activity.runOnUiThread(() -> callback.onSuccess(text));
                } catch (IOException e) {
                    activity.runOnUiThread(() -> callback.onFailure(e));
                }
            }
        });
    }
}
