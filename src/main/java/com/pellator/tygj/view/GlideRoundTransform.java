/*
 * Works as a Glide transformation. transform crops the decoded bitmap to the requested size and
 * then rounds its corners. The cache-key methods make every instance count as the same
 * transformation.
 */
package com.pellator.tygj.view;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.support.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;

import java.nio.charset.Charset;
import java.security.MessageDigest;

/**
 * Glide 商品图片圆角变换：先按目标大小居中裁剪，再切 4dp 的圆角。
 * The crop is done here because RequestOptions.transform replaces the centerCrop() the callers chain
 * before it.
 */
public class GlideRoundTransform extends BitmapTransformation {

    private static final String ID = "com.pellator.tygj.view.GlideRoundTransform";
    private static final byte[] ID_BYTES = ID.getBytes(Charset.forName("UTF-8"));

    private final int radius;

    public GlideRoundTransform() {
        // 4dp in pixels from the system density, cut to an int: a density of 2.625 gives 10.
        this.radius = (int) (4 * Resources.getSystem().getDisplayMetrics().density);
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        Bitmap cropped = TransformationUtils.centerCrop(pool, toTransform, outWidth, outHeight);
        return TransformationUtils.roundedCorners(pool, cropped, radius);
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        // Every instance writes the same bytes, so disk-cached results are shared between
        // instances; changing the crop or the radius therefore needs a new ID, or old cached
        // images come back.
        messageDigest.update(ID_BYTES);
    }

    @Override
    public boolean equals(Object o) {
        // Any instance equals any other, matching hashCode, because the radius comes only from the
        // system density.
        return o instanceof GlideRoundTransform;
    }

    @Override
    public int hashCode() {
        return ID.hashCode();
    }
}
