// Stand-in for EasyPhotos (com.huantansheng.easyphotos.callback.SelectCallback), which no registry
// here serves: receives the picked photos, or hears that the user cancelled.
package com.huantansheng.easyphotos.callback;

import com.huantansheng.easyphotos.models.album.entity.Photo;

import java.util.ArrayList;

public abstract class SelectCallback {
    public abstract void onResult(ArrayList<Photo> photos, boolean isOriginal);

    public abstract void onCancel();
}
