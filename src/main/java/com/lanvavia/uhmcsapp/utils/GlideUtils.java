/*
 * Loads images through Glide, passing URLs that do not contain "http" to ApiClient.absoluteUrl
 * first.
 */
package com.lanvavia.uhmcsapp.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.lanvavia.uhmcsapp.api.ApiClient;

import java.util.concurrent.ExecutionException;

public class GlideUtils {
    public static void GlideUrl(Context context, String url, View view) {
       // The rewrite only happens for non-empty URLs. A null or empty URL is still handed to Glide
       // unchanged.
       if(url!=null&&!TextUtils.isEmpty(url)) if(!url.contains("http")){ url = ApiClient.absoluteUrl(url);
       }
       Glide.with(context).asBitmap().load(url).dontAnimate().into((ImageView) view);
    }

    /**
     * Blocks the calling thread until Glide finishes decoding the bitmap. Load failures surface as
     * ExecutionException.
     */
    public static Bitmap GlideBitmap(Context context, String url) throws ExecutionException, InterruptedException {
        if(!url.contains("http")){
            url = ApiClient.absoluteUrl(url);
        }
        return Glide.with(context).asBitmap()
                .load(url)
                .submit().get();
    }
}
