// Stand-in for EasyPhotos (com.huantansheng.easyphotos.engine.ImageEngine), which no registry here
// serves: the image loader the app hands in; the album uses it to show the picked photos.
package com.huantansheng.easyphotos.engine;

import android.content.Context;
import android.net.Uri;
import android.widget.ImageView;

public interface ImageEngine {
    void loadPhoto(Context context, Uri uri, ImageView imageView);
}
