/*
 * Shows a loading dialog with an animated image and an optional message. The message can be given
 * before or after the views exist. show(String) stores it and writes it straight to the text view
 * if onCreate has already run; otherwise onCreate applies the stored message when the dialog is
 * first shown.
 */
package com.pellator.tygj.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.pellator.tygj.R;

/**
	 * 弹出吐司dialog时,显示加载中的提示而创建的一个dialog
	 */
	public class LoadingDialog extends Dialog {
		private Context context;
		private Animation animation;
		private String message;
		private TextView content;
		private ImageView ivLoading;
		
		public LoadingDialog(Context context) {
			super(context, R.style.loadDialog);
			this.context = context;
		}
		@Override
		protected void onCreate(Bundle savedInstanceState) {
			super.onCreate(savedInstanceState);
			setContentView(R.layout.dialog_toast_loading);
			content = (TextView) findViewById(R.id.tv_dialog_loading);
			ivLoading = (ImageView) findViewById(R.id.iv_dialog_loading);
			animation = AnimationUtils.loadAnimation(context, R.anim.dialog_loading_anim);
			ivLoading.startAnimation(animation);
			if(null != message) {
				content.setText(message);				
			}
		}

		/**
		 * content is null until onCreate runs, so the message is also kept in a field for onCreate
		 * to apply.
		 */
		public void show(String message) {
			this.message = message;
			if(null != content) {
				this.content.setText(message);
			}
			show();
		}
	}
