/*
 * Static helper around Glide; the load runs asynchronously and is tied to the lifecycle of the
 * context passed in.
 */
package com.pellator.tygj.util;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

/**
 * Glide 加载图片的工具类
 */
public class GlideUtils {

	/**
	 * 加载快递公司标志和订单商品图片
	 */
	public static void loadLogisticsImage(Context context, String url, ImageView imageView) {
		Glide.with(context).load(url).into(imageView);
	}
}
