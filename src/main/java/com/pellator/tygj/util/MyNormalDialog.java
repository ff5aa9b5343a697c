/*
 * Wraps an Android Dialog created with the app's dialogStyle and a caller-supplied content view.
 * It can also size the dialog window as a fraction of the screen's pixel size.
 */
package com.pellator.tygj.util;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;

import com.pellator.tygj.R;

public class MyNormalDialog {

	private Dialog dialog;
	private Context context;

	public MyNormalDialog(Activity activity, View view) {
		this.context = activity;
		dialog = new Dialog(activity, R.style.dialogStyle);
		dialog.setContentView(view);
	}

	/**
	 * 获取dialog
	 */
	public Dialog getDialog() {
		return dialog;
	}

	/**
	 * Both arguments are fractions of the screen size in pixels, and the results are truncated to
	 * int. For example, 0.8 on a 1080-pixel-wide screen gives 864.
	 */
	public void setDialogAttar(float width, float height) {
		if (dialog != null) {
			WindowManager.LayoutParams params = dialog.getWindow()
					.getAttributes();
			DisplayMetrics dm = context.getResources().getDisplayMetrics();
			int screenWidth = dm.widthPixels;
			int screenHeight = dm.heightPixels;
			params.width = (int) (screenWidth * width);
			params.height = (int) (screenHeight * height);
			dialog.getWindow().setAttributes(params);
		}
	}
}
