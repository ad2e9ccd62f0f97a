// Stand-in for EasyPhotos (com.huantansheng.easyphotos.models.album.entity.Photo), which no registry
// here serves: one picked image, as a readable file path.
package com.huantansheng.easyphotos.models.album.entity;

public class Photo {
    /** Absolute path of a readable copy of the picked image. */
    public String path;

    public Photo(String path) {
        this.path = path;
    }
}
