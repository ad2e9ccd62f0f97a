/*
 * Keeps the brand logo URL in private SharedPreferences and loads it into an ImageView. The stored
 * URL is first rewritten against the API base by resolveLoadUrl. SVG files are downloaded with
 * OkHttp on a single background thread, rendered with AndroidSVG, and posted back to the UI
 * thread. Other formats go through Glide. When there is no URL or loading fails, the bundled
 * pos_ui_logo_01 drawable is shown.
 */
package com.lanvavia.uhmcsapp.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.PictureDrawable;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.caverock.androidsvg.SVG;
import com.lanvavia.uhmcsapp.R;
import com.lanvavia.uhmcsapp.api.ApiClient;
import com.lanvavia.uhmcsapp.api.MobileConfig;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 品牌 logo：缓存 URL 并加载到 ImageView。
 * - SVG 由 AndroidSVG 渲染，其他格式用 Glide
 */
public final class BrandingHelper {

    private static final String PREF = "mobile_branding";
    private static final String KEY_LOGO_URL = "logo_url";
    /**
     * A single worker thread, so SVG downloads run one at a time in submission order.
     */
    private static final ExecutorService EXECUTOR = Executors.newSingleThreadExecutor();
    /** 专用于 SVG 下载 */
    private static final OkHttpClient HTTP = new OkHttpClient();

    private BrandingHelper() {}

    public static String getCachedUrl(Context context) {
        if (context == null) {
            return null;
        }
        // A null context yields null, while a missing key yields "". Both count as empty for
        // loadInto.
        return context.getSharedPreferences(PREF, Context.MODE_PRIVATE).getString(KEY_LOGO_URL, "");
    }

    public static void cacheUrl(Context context, String url) {
        // Empty URLs are ignored, so a previously cached logo is kept rather than cleared.
        if (context == null || TextUtils.isEmpty(url)) {
            return;
        }
        context
                .getSharedPreferences(PREF, Context.MODE_PRIVATE)
                .edit()
                .putString(KEY_LOGO_URL, url.trim())
                .apply();
    }

    public static String resolveLoadUrl(String url) {
        if (TextUtils.isEmpty(url)) {
            return "";
        }
        String u = url.trim();
        // Only absolute http(s) URLs are rewritten. Relative paths go straight to
        // ApiClient.absoluteUrl.
        if (u.startsWith("http://") || u.startsWith("https://")) {
            Uri parsed = Uri.parse(u);
            String host = parsed.getHost();
            if (host != null
                    && (host.equals("127.0.0.1") || host.equals("localhost"))) {
                u = parsed.getPath() != null ? parsed.getPath() : "";
            } else {
                String baseHost = Uri.parse(MobileConfig.BASE_URL).getHost();
                // A URL whose host matches MobileConfig.BASE_URL's host, or where either host is
                // unknown, is returned unchanged.
                if (baseHost == null || host == null || baseHost.equals(host)) {
                    return u;
                }
                // Any other host keeps only its path, dropping scheme, host and query, so the logo
                // is fetched from the API base. If the path is null, the full URL is kept.
                u = parsed.getPath() != null ? parsed.getPath() : u;
            }
        }
        if (TextUtils.isEmpty(u)) {
            return "";
        }
        return ApiClient.absoluteUrl(u);
    }

    /**
     * 加载缓存 logo 到 ImageView（PNG/JPG 用 Glide；SVG 由 AndroidSVG 渲染）。
     */
    public static void loadInto(Context context, ImageView imageView) {
        if (context == null || imageView == null) {
            return;
        }
        String url = resolveLoadUrl(getCachedUrl(context));
        if (TextUtils.isEmpty(url)) {
            imageView.setImageResource(R.drawable.pos_ui_logo_01);
            return;
        }
        String lower = url.toLowerCase();
        // The check is case-insensitive but matches only the URL ending. A URL with a query after
        // ".svg" goes to Glide.
        if (lower.endsWith(".svg")) {
            loadSvg(context, imageView, url);
        } else {
            Glide.with(context)
                    .load(url)
                    .placeholder(R.drawable.pos_ui_logo_01)
                    .error(R.drawable.pos_ui_logo_01)
                    .into(imageView);
        }
    }

    private static void loadSvg(Context context, ImageView imageView, String url) {
        // The placeholder is shown at once, so a previous image is not left visible during the
        // download, and it stays if anything fails.
        imageView.setImageResource(R.drawable.pos_ui_logo_01);
        EXECUTOR.execute(() -> {
            try {
                Request request = new Request.Builder().url(url).get().build();
                try (Response response = HTTP.newCall(request).execute()) {
                    if (!response.isSuccessful() || response.body() == null) {
                        return;
                    }
                    // A failed parse throws and is caught below, leaving the placeholder in place.
                    SVG svg = SVG.getFromInputStream(response.body().byteStream());
                    if (svg == null) {
                        return;
                    }
                    // Rendering to a Picture happens on the worker thread. Only the view updates
                    // are posted to the UI thread.
                    PictureDrawable drawable = new PictureDrawable(svg.renderToPicture());
                    runOnUi(
                            context,
                            () -> {
                                if (context instanceof Activity) {
                                    Activity activity = (Activity) context;
                                    // The download can outlast the Activity, so the view is not
                                    // touched once it is finishing or destroyed.
                                    if (activity.isFinishing() || activity.isDestroyed()) {
                                        return;
                                    }
                                }
                                // A software layer is set so the Picture-backed drawable is drawn
                                // by the software renderer.
                                imageView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
                                imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
                                imageView.setImageDrawable(drawable);
                            });
                }
            } catch (Exception ignored) {
                // 保持 drawable 占位
            }
        });
    }

    private static void runOnUi(Context context, Runnable task) {
        // An Activity posts through runOnUiThread. Any other context posts to the main looper, since
        // the calling thread is the worker from loadSvg.
        if (context instanceof Activity) {
            ((Activity) context).runOnUiThread(task);
        } else {
            new Handler(Looper.getMainLooper()).post(task);
        }
    }
}
