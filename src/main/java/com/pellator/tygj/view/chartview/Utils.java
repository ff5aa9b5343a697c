/*
 * Stateless static helpers. The two image helpers chain as getFileByPath then bitmapToBase64, and
 * a null from a missing file passes through as null.
 */
package com.pellator.tygj.view.chartview;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Base64;

import java.io.ByteArrayOutputStream;
import java.util.Locale;

/**
 * 咨询聊天和图片上传用的小工具：读图片文件、图片转Base64、播放时长转文字。
 */
public class Utils {

    /**
     * Reads the image file at path. Returns null when the file is missing or is not an image.
     */
    public static Bitmap getFileByPath(String path) {
        return BitmapFactory.decodeFile(path);
    }

    /**
     * JPEG at full quality, Base64 without line breaks, as the upload requests carry it. A null
     * bitmap gives null.
     */
    public static String bitmapToBase64(Bitmap bitmap) {
        if (bitmap == null) {
            return null;
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // Quality 100 keeps full JPEG quality, so the Base64 length grows with the image's pixel
        // size; nothing here downscales.
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
        return Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP);
    }

    /**
     * Milliseconds as minutes and seconds, for example 65000 gives "01:05".
     */
    public static String long2String(long time) {
        // Integer division drops the leftover milliseconds. Minutes are not wrapped into hours, so
        // 3725000 ms gives "62:05".
        long seconds = time / 1000;
        return String.format(Locale.CHINA, "%02d:%02d", seconds / 60, seconds % 60);
    }
}
