// Small working replacement of PictureSelector's LocalMedia: one picked item, copied into the app's cache.
package com.luck.picture.lib.entity;

import java.io.Serializable;

/**
 * Holds only three read-only fields; PictureSelector's LocalMedia also carries duration, size and
 * selection state, with setters.
 */
public class LocalMedia implements Serializable {
    private final String path;
    private final String compressPath;
    private final String pictureType;

    /**
     * @param path         file path of the picked item's copy
     * @param compressPath file path of the compressed JPEG, or null when compression was off
     * @param pictureType  MIME type, e.g. "image/jpeg"
     */
    public LocalMedia(String path, String compressPath, String pictureType) {
        this.path = path;
        this.compressPath = compressPath;
        this.pictureType = pictureType;
    }

    public String getPath() {
        return path;
    }

    public String getCompressPath() {
        return compressPath;
    }

    public String getPictureType() {
        return pictureType;
    }
}
