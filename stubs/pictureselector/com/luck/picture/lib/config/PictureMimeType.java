// Small working replacement of PictureSelector's PictureMimeType: media kinds as the app uses them.
package com.luck.picture.lib.config;

public final class PictureMimeType {

    private PictureMimeType() {
    }

    /** Any media kind: images, video and audio. */
    public static int ofAll() {
        return 0;
    }

    /** Images only. */
    public static int ofImage() {
        return 1;
    }

    /**
     * Kind of a picked item from its MIME type: 1 image, 2 video, 3 audio (anything else counts as
     * an image).
     */
    public static int pictureToVideo(String pictureType) {
        if (pictureType != null && pictureType.startsWith("video")) {
            return 2;
        }
        if (pictureType != null && pictureType.startsWith("audio")) {
            return 3;
        }
        return 1;
    }
}
