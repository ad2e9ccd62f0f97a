/*
 * Sends the app's HTTP requests through one shared OkHttp client and delivers each result to an
 * ApiCallback on the main thread. Endpoint methods build a URL under MobileConfig.API_PREFIX and
 * pass it to get, getPage, postJson, putJson or patchJson. These add the session token from
 * SessionManager as a "token" header and enqueue the call. Replies are checked for HTTP status and
 * a leading '{', parsed into an ApiEnvelope, and the envelope's data is converted with Gson into
 * the requested class or a PageData page. Upload and branding read their replies themselves, and
 * all outcomes are posted through postSuccess or postError.
 */
package com.lanvavia.uhmcsapp.api;

import android.app.Application;
import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.lanvavia.uhmcsapp.R;
import com.lanvavia.uhmcsapp.api.dto.ApiEnvelope;
import com.lanvavia.uhmcsapp.api.dto.LoginData;
import com.lanvavia.uhmcsapp.api.dto.MobileCategory;
import com.lanvavia.uhmcsapp.api.dto.MobileProduct;
import com.lanvavia.uhmcsapp.api.dto.OverviewData;
import com.lanvavia.uhmcsapp.api.dto.PageData;
import com.lanvavia.uhmcsapp.app.BaseApplication;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Type;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class ApiClient {

    /**
     * Both methods are invoked on the main thread, because ApiClient posts them through MAIN
     * instead of calling them from OkHttp's worker threads.
     */
    public interface ApiCallback<T> {
        void onSuccess(T data);
        void onError(String message);
    }

    /**
     * Built on the first get() and then reused, so every request shares one OkHttpClient and its
     * connection pool.
     */
    private static ApiClient instance;
    private final OkHttpClient client;
    /**
     * The content type for the bodies built by postJson, putJson and patchJson.
     */
    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");
    private static final Gson GSON = new Gson();
    /**
     * OkHttp runs its callbacks on background threads, so results are re-posted to this
     * main-looper handler before the callback sees them.
     */
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private ApiClient() {
        // A call that passes these limits fails through onFailure and reaches the callback as
        // onError with the exception's message.
        client = new OkHttpClient.Builder()
                .connectTimeout(20, TimeUnit.SECONDS)
                .readTimeout(45, TimeUnit.SECONDS)
                .writeTimeout(45, TimeUnit.SECONDS)
                .build();
    }

    public static ApiClient get() {
        if (instance == null) instance = new ApiClient();
        return instance;
    }

    // ═══════════════════════════════════════════════════════════════
    // Auth

    public void login(String phone, String password, ApiCallback<LoginData> cb) {
        // The phone number is sent under the key "username".
        JsonObject body = new JsonObject();
        body.addProperty("username", phone);
        body.addProperty("password", password);
        // Auth is false because no token exists before login, so no header is added.
        postJson(MobileConfig.API_PREFIX + "auth/login", body.toString(), false,
                LoginData.class, cb);
    }

    public void overview(long shopId, String period, String dateFrom, String dateTo,
                         ApiCallback<OverviewData> cb) {
        // shop_id and period are always sent. Only keyword values elsewhere go through Uri.encode;
        // period and the dates are appended as given.
        StringBuilder url = new StringBuilder(MobileConfig.API_PREFIX + "overview?shop_id=")
                .append(shopId)
                .append("&period=").append(period);
        if (dateFrom != null && !dateFrom.isEmpty()) {
            // A null dateTo becomes an empty value, so the query ends in "date_to=". listOrders
            // handles this case differently.
            url.append("&date_from=").append(dateFrom)
                    .append("&date_to=").append(dateTo != null ? dateTo : "");
        }
        get(url.toString(), OverviewData.class, cb);
    }

    // ═══════════════════════════════════════════════════════════════
    // Products

    public void listCategories(long shopId, ApiCallback<PageData<MobileCategory>> cb) {
        // Asks for page 1 with page_size 200 in a single call. The callback gets whatever that one
        // page holds.
        String url = MobileConfig.API_PREFIX + "categories?shop_id=" + shopId
                + "&page=1&page_size=200";
        getPage(url, MobileCategory.class, cb);
    }

    public void listProducts(long shopId, int page, int pageSize, String keyword,
                             long categoryId, ApiCallback<PageData<MobileProduct>> cb) {
        StringBuilder url = new StringBuilder(MobileConfig.API_PREFIX + "products?shop_id=")
                .append(shopId)
                .append("&page=").append(page).append("&page_size=").append(pageSize);
        // Encoding keeps spaces and '&' in the keyword from breaking the query, e.g. "red cup"
        // becomes "red%20cup".
        if (keyword != null && !keyword.isEmpty()) url.append("&keyword=").append(Uri.encode(keyword));
        // A categoryId of zero or less means no category filter is sent.
        if (categoryId > 0) url.append("&category_id=").append(categoryId);
        getPage(url.toString(), MobileProduct.class, cb);
    }

    public void getProduct(long id, ApiCallback<MobileProduct> cb) {
        get(MobileConfig.API_PREFIX + "products/" + id, MobileProduct.class, cb);
    }

    public void saveProduct(String json, boolean isUpdate, long id,
                              ApiCallback<MobileProduct> cb) {
        // An update targets "products/<id>" and a create targets "products"; id is ignored on
        // create.
        String path = MobileConfig.API_PREFIX + "products" + (isUpdate ? "/" + id : "");
        if (isUpdate) {
            // An update uses PUT and a create uses POST. Both send the token, and both parse the
            // reply as the saved MobileProduct.
            putJson(path, json, MobileProduct.class, cb);
        } else {
            postJson(path, json, true, MobileProduct.class, cb);
        }
    }

    public void adjustStock(String json, ApiCallback<MobileProduct> cb) {
        // The caller's JSON is sent unchanged as a PATCH, and the reply is parsed as the updated
        // product.
        patchJson(MobileConfig.API_PREFIX + "products/stock", json, MobileProduct.class, cb);
    }

    public void saveCategory(String json, boolean isUpdate, long id,
                             ApiCallback<MobileCategory> cb) {
        // Same path rule as saveProduct: "categories/<id>" for an update, "categories" for a
        // create.
        String path = MobileConfig.API_PREFIX + "categories" + (isUpdate ? "/" + id : "");
        if (isUpdate) {
            putJson(path, json, MobileCategory.class, cb);
        } else {
            postJson(path, json, true, MobileCategory.class, cb);
        }
    }

    public void uploadFile(File file, ApiCallback<String> cb) {
        RequestBody fileBody = RequestBody.create(file, MediaType.parse("image/*"));
        RequestBody body = new MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                .addFormDataPart("file", file.getName(), fileBody)
                .build();
        Request.Builder rb = new Request.Builder()
                .url(MobileConfig.API_PREFIX + "upload")
                .post(body);
        // Unlike auth(), this adds the header whenever the token is non-null, so an empty token is
        // still sent.
        String token = SessionManager.get().getToken();
        if (token != null) rb.addHeader("token", token);
        client.newCall(rb.build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                postError(cb, e.getMessage());
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // httpBodyError is not used here, so the HTTP status is not checked and the
                // outcome depends only on the parsed envelope.
                try {
                    String text = response.body() != null ? response.body().string() : "";
                    ApiEnvelope env = GSON.fromJson(text, ApiEnvelope.class);
                    // Success needs an ok envelope with data. The URL is taken from data.url, and
                    // "" is passed when that field is absent.
                    if (env != null && env.isOk() && env.data != null) {
                        JsonObject o = env.data.getAsJsonObject();
                        String url = o.has("url") ? o.get("url").getAsString() : "";
                        postSuccess(cb, url);
                    } else {
                        // The server message is used when the envelope parses but is not ok. The
                        // generic text is used when parsing gives null, for example with an empty
                        // body.
                        postError(cb, env != null ? env.message : localized(R.string.err_upload_failed));
                    }
                } catch (Exception e) {
                    // A body that can't be read, is not JSON, or has data that is not an object
                    // fails the upload as well.
                    postError(cb, localized(R.string.err_upload_failed));
                }
            }
        });
    }

    // ═══════════════════════════════════════════════════════════════
    // Orders

    public void listOrders(long shopId, int page, int pageSize, String dateFrom, String dateTo,
                           String keyword, ApiCallback<PageData<JsonObject>> cb) {
        StringBuilder url = new StringBuilder(MobileConfig.API_PREFIX + "orders?shop_id=")
                .append(shopId)
                .append("&page=").append(page).append("&page_size=").append(pageSize);
        if (dateFrom != null && !dateFrom.isEmpty()) {
            // When dateTo is null it falls back to dateFrom, so only that one day is queried; for
            // example dateFrom D gives "date_from=D&date_to=D".
            url.append("&date_from=").append(dateFrom)
                    .append("&date_to=").append(dateTo != null ? dateTo : dateFrom);
        }
        if (keyword != null && !keyword.isEmpty()) url.append("&keyword=").append(Uri.encode(keyword));
        // Order items stay raw JsonObjects, so callers read their fields by name.
        getPage(url.toString(), JsonObject.class, cb);
    }

    public void refundOrder(long orderId, ApiCallback<JsonObject> cb) {
        // The order id goes in the path and the body is an empty JSON object, sent with the token.
        postJson(MobileConfig.API_PREFIX + "orders/" + orderId + "/refund", "{}", true,
                JsonObject.class, cb);
    }

    public void appVersion(ApiCallback<JsonObject> cb) {
        get(MobileConfig.API_PREFIX + "app/version", JsonObject.class, cb);
    }

    public void fetchBranding(ApiCallback<String> cb) {
        // Branding uses BRANDING_URL outside API_PREFIX, adds no token header, and reads the root
        // JSON itself instead of an ApiEnvelope.
        Request request = new Request.Builder()
                .url(MobileConfig.BRANDING_URL)
                .get()
                .build();
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                postError(cb, e.getMessage());
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String text = response.body() != null ? response.body().string() : "";
                try {
                    // Any non-2xx status, 404 included, becomes "HTTP <code>".
                    if (!response.isSuccessful()) {
                        postError(cb, "HTTP " + response.code());
                        return;
                    }
                    JsonObject root = GSON.fromJson(text, JsonObject.class);
                    // Success needs a "code" field whose integer value is 1. Any other value, or a
                    // missing field, gives the generic request-failed text.
                    if (root != null && root.has("code") && root.get("code").getAsInt() == 1) {
                        JsonElement dataEl = root.get("data");
                        if (dataEl != null && dataEl.isJsonObject()) {
                            JsonObject data = dataEl.getAsJsonObject();
                            // A missing or JSON-null logo gives "", and a present logo is trimmed.
                            String logo = data.has("logo") && !data.get("logo").isJsonNull()
                                    ? data.get("logo").getAsString() : "";
                            postSuccess(cb, logo != null ? logo.trim() : "");
                        } else {
                            // If data is absent or not an object, the call still succeeds, with an
                            // empty logo.
                            postSuccess(cb, "");
                        }
                    } else {
                        postError(cb, localized(R.string.err_request_failed));
                    }
                } catch (Exception e) {
                    // A non-numeric "code" or a body that is not JSON ends here.
                    postError(cb, e.getMessage());
                }
            }
        });
    }

    // ═══════════════════════════════════════════════════════════════
    // HTTP helpers

    private <T> void get(String url, Class<T> clazz, ApiCallback<T> cb) {
        // A GET request with the token header; enqueue handles the envelope.
        Request.Builder rb = new Request.Builder().url(url).get();
        auth(rb);
        enqueue(rb.build(), clazz, cb);
    }

    /**
     * Works like get, but the envelope's data is turned into a PageData of clazz.
     */
    private <T> void getPage(String url, Class<T> clazz, ApiCallback<PageData<T>> cb) {
        Request.Builder rb = new Request.Builder().url(url).get();
        auth(rb);
        client.newCall(rb.build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                postError(cb, e.getMessage());
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String text = response.body() != null ? response.body().string() : "";
                try {
                    String err = httpBodyError(response, text);
                    if (err != null) { postError(cb, err); return; }
                    ApiEnvelope env = GSON.fromJson(text, ApiEnvelope.class);
                    if (env != null && env.isOk()) {
                        // T is erased at runtime, so the PageData<clazz> type is built explicitly.
                        // With PageData.class alone, Gson would leave each item as a generic map.
                        Type type = TypeToken.getParameterized(PageData.class, clazz).getType();
                        // A null env.data makes Gson return null, so onSuccess can receive a null
                        // page.
                        PageData<T> page = GSON.fromJson(env.data, type);
                        postSuccess(cb, page);
                    } else {
                        postError(cb, env != null ? env.message : localized(R.string.err_request_failed));
                    }
                } catch (Exception e) {
                    postError(cb, e.getMessage());
                }
            }
        });
    }

    /**
     * The auth flag lets login send its request without a token.
     */
    private <T> void postJson(String url, String json, boolean auth, Class<T> clazz,
                              ApiCallback<T> cb) {
        Request.Builder rb = new Request.Builder()
                .url(url)
                .post(RequestBody.create(json, JSON));
        if (auth) auth(rb);
        enqueue(rb.build(), clazz, cb);
    }

    private <T> void putJson(String url, String json, Class<T> clazz, ApiCallback<T> cb) {
        Request.Builder rb = new Request.Builder()
                .url(url)
                .put(RequestBody.create(json, JSON));
        auth(rb);
        enqueue(rb.build(), clazz, cb);
    }

    private <T> void patchJson(String url, String json, Class<T> clazz, ApiCallback<T> cb) {
        Request.Builder rb = new Request.Builder()
                .url(url)
                .patch(RequestBody.create(json, JSON));
        auth(rb);
        enqueue(rb.build(), clazz, cb);
    }

    /**
     * The token goes in a header named "token". It is skipped when null or empty, so a logged-out
     * session sends no header.
     */
    private void auth(Request.Builder rb) {
        String token = SessionManager.get().getToken();
        if (token != null && !token.isEmpty()) rb.addHeader("token", token);
    }

    /** Returns null if the body looks like a JSON object, else a short error message. */
    private static String httpBodyError(Response response, String text) {
        if (!response.isSuccessful()) {
            // A 404 gets its own localized message. Any other non-2xx status gives e.g. "HTTP
            // 500".
            if (response.code() == 404) return localized(R.string.err_api_404);
            return "HTTP " + response.code();
        }
        String trimmed = text != null ? text.trim() : "";
        // Only the first non-blank character is checked, so an empty body or an HTML error page
        // gives the server-response message with BASE_URL filled in.
        if (!trimmed.isEmpty() && trimmed.charAt(0) == '{') return null;
        return localized(R.string.err_server_response, MobileConfig.BASE_URL);
    }

    private <T> void enqueue(Request request, Class<T> clazz, ApiCallback<T> cb) {
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // Some IOExceptions have no message, so the generic network text is used instead.
                postError(cb, e.getMessage() != null ? e.getMessage() : localized(R.string.err_network));
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                try {
                    String text = response.body() != null ? response.body().string() : "";
                    String err = httpBodyError(response, text);
                    if (err != null) { postError(cb, err); return; }
                    ApiEnvelope env = GSON.fromJson(text, ApiEnvelope.class);
                    if (env != null && env.isOk()) {
                        // With Void.class, a successful envelope's data is ignored and onSuccess
                        // gets null.
                        if (clazz == Void.class) {
                            postSuccess(cb, null);
                            return;
                        }
                        // Missing or JSON-null data also yields onSuccess(null), so callers must
                        // accept a null result on success.
                        T data = env.data != null && !env.data.isJsonNull()
                                ? GSON.fromJson(env.data, clazz) : null;
                        postSuccess(cb, data);
                    } else {
                        // env.message may be null; postError then uses the unknown-error text.
                        postError(cb, env != null ? env.message : localized(R.string.err_request_failed));
                    }
                } catch (Exception e) {
                    // Any exception from reading the body, or from parsing or casting the envelope,
                    // becomes an onError call, so the callback is still delivered.
                    postError(cb, e.getMessage());
                }
            }
        });
    }

    private static <T> void postSuccess(ApiCallback<T> cb, T value) {
        MAIN.post(() -> cb.onSuccess(value));
    }

    private static <T> void postError(ApiCallback<T> cb, String message) {
        // A null message is replaced here, so onError never receives null.
        MAIN.post(() -> cb.onError(message != null ? message : localized(R.string.err_unknown)));
    }

    /**
     * Uses the format version of getString only when arguments are given.
     */
    private static String localized(int resId, Object... args) {
        Application app = BaseApplication.getInstance();
        // Before BaseApplication has an instance there is no context to read resources from, so
        // the message is "".
        if (app == null) return "";
        Context context = app.getApplicationContext();
        if (args == null || args.length == 0) return context.getString(resId);
        return context.getString(resId, args);
    }

    public static String absoluteUrl(String path) {
        if (path == null || path.isEmpty()) return "";
        if (path.startsWith("http")) return path;
        if (path.startsWith("/")) return MobileConfig.BASE_URL + path;
        return MobileConfig.BASE_URL + "/" + path;
    }
}
