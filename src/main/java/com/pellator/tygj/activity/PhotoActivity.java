/*
 * Full-screen viewer for a single image whose address arrives in the "downloadurl" extra. The
 * image is loaded asynchronously through the shared ImageLoader with cache options. After a 200 ms
 * delay, a PhotoViewAttacher is wrapped around the view to add zoom, matrix and tap handling. A
 * tap on the photo or the back key closes the screen.
 */
package com.pellator.tygj.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.RectF;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.pellator.tygj.R;
import com.pellator.tygj.util.ImageLoaderUtils;
import com.pellator.tygj.view.photoview.PhotoViewAttacher;

public class PhotoActivity extends Activity {
	static final String PHOTO_TAP_TOAST_STRING = "Photo Tap! X: %.2f %% Y:%.2f %%";
	@SuppressWarnings("unused")
	private Toast mCurrentToast;
	private PhotoViewAttacher mAttacher;
	private ImageView mImageView;
	public ProgressBar mProgressBarPhoto;
	private boolean isDownload = true;
	Bitmap bitmap;
	String imagePath;
	private long image_resId;
	String imageUrl = null;
	String mediaName = null;
	public final static String PICTURE_PATH_CONTACT = "picturepath";

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The back key finishes directly and returns true, so the event is consumed and not passed
		// to super.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			finish();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_photo);
		Intent intent = getIntent();
		mImageView = (ImageView) findViewById(R.id.iv_photo);
		// With no URL the view stays empty and no attacher is created, so mAttacher stays null.
		imageUrl = intent.getStringExtra("downloadurl");

		if (!TextUtils.isEmpty(imageUrl)) {
			ImageLoader.getInstance().displayImage(ImageLoaderUtils.getScreenAddress(imageUrl), mImageView,ImageLoaderUtils.getOptionsForCache());
			// The Handler is created on the main thread in onCreate, so the attacher is built on
			// the main thread 200 ms after the load call.
			new Handler().postDelayed(new Runnable() {

				@Override
				public void run() {
					mAttacher = new PhotoViewAttacher(mImageView);
					mAttacher
							.setOnMatrixChangeListener(new MatrixChangeListener());
					mAttacher.setOnPhotoTapListener(new PhotoTapListener());
				}
			}, 200);
		}
	}

	// 对单击的监听实现
	private class PhotoTapListener implements PhotoViewAttacher.OnPhotoTapListener {

		@Override
		public void onPhotoTap(View view, float x, float y) {
			// A single tap anywhere on the photo closes the viewer.
			finish();
		}

	}

	@Override
	protected void onDestroy() {
		// 释放图片
		if (bitmap != null && !bitmap.isRecycled()) {
			bitmap.recycle();
		}
		System.gc();
		super.onDestroy();
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		boolean handled = true;
		switch (item.getItemId()) {
		case R.id.iv_photo:
			// Flips zooming relative to its current state, so each selection turns it on or off.
			mAttacher.setZoomable(!mAttacher.canZoom());
			break;

		default:
			handled = super.onOptionsItemSelected(item);
		}

		return handled;
	}

	// 对照片进行矩阵变换的一些信息
	private class MatrixChangeListener implements PhotoViewAttacher.OnMatrixChangedListener {

		/**
		 * Matrix changes are received but ignored.
		 */
		@Override
		public void onMatrixChanged(RectF rect) {
		}
	}


}
