// Stand-in for EasyPhotos (com.huantansheng.easyphotos.EasyPhotos), which no registry here serves:
// the entry point that starts picking images for an activity.
package com.huantansheng.easyphotos;

import androidx.fragment.app.FragmentActivity;

import com.huantansheng.easyphotos.builder.AlbumBuilder;
import com.huantansheng.easyphotos.engine.ImageEngine;

public final class EasyPhotos {
    private EasyPhotos() {
    }

    /**
     * Picks images through the system's image picker. There is no camera tile here (the camera is a
     * device), so isShowCamera and useWidth change nothing.
     */
    public static AlbumBuilder createAlbum(FragmentActivity activity, boolean isShowCamera, boolean useWidth,
                                           ImageEngine imageEngine) {
        return new AlbumBuilder(activity, imageEngine);
    }
}
