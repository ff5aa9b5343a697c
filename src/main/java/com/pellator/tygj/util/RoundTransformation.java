/*
 * A Glide transformation that rounds bitmap corners by a fixed pixel radius. equals, hashCode and
 * the disk cache key all depend only on the class id and the radius, so Glide treats each radius
 * as a different transformation.
 */
package com.pellator.tygj.util;

import android.graphics.Bitmap;
import android.support.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;

import java.nio.ByteBuffer;
import java.nio.charset.Charset;
import java.security.MessageDigest;

/**
 * Glide 圆角变换：把图片裁成 radius 像素的圆角
 */
public class RoundTransformation extends BitmapTransformation {

	private static final String ID = "com.pellator.tygj.util.RoundTransformation";
	private static final byte[] ID_BYTES = ID.getBytes(Charset.forName("UTF-8"));

	private final int radius;

	public RoundTransformation(int radius) {
		this.radius = radius;
	}

	@Override
	protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
		// outWidth and outHeight are not used: the corners are applied to the bitmap as Glide
		// passes it in, and the pool is handed on for bitmap reuse.
		return TransformationUtils.roundedCorners(pool, toTransform, radius);
	}

	// 缓存键里带上圆角大小，不同圆角的结果分开缓存
	@Override
	public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
		messageDigest.update(ID_BYTES);
		// The radius is written as four big-endian bytes, so radius 8 adds 00 00 00 08 after the
		// id.
		messageDigest.update(ByteBuffer.allocate(4).putInt(radius).array());
	}

	@Override
	public boolean equals(Object o) {
		return o instanceof RoundTransformation && ((RoundTransformation) o).radius == radius;
	}

	@Override
	public int hashCode() {
		// Agrees with equals: two instances with the same radius give the same ID.hashCode() * 31
		// + radius.
		return ID.hashCode() * 31 + radius;
	}
}
