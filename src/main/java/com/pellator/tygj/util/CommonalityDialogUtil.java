/*
 * Shows a bottom-anchored, full-width dialog that wraps a caller-supplied layout inside a shared
 * frame with a close area, and returns the inflated caller view so the caller can fill it in. The
 * touchOutside and cancelable flags are read only when show runs, so they must be set before it.
 * The close listener is read only when the close area is tapped, so it may be set afterwards. Each
 * show builds a new dialog and replaces the public close-area reference.
 */
package com.pellator.tygj.util;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.pellator.tygj.R;
import com.pellator.tygj.autolayoutfunction.config.AutoLayoutConifg;
import com.pellator.tygj.autolayoutfunction.utils.AutoUtils;

public class CommonalityDialogUtil {
	public RelativeLayout rl_iv_close_dialog;
	private CommonalityCloseListener commonalityCloseListener;
	private boolean touchOutside = true;
	private boolean cancelable = true;
	public View show(Context content, int layout_id) {
		// The dialog is kept only in this local and the close handler, not in a field.
		final Dialog mCameraDialog = new Dialog(content, R.style.my_dialog);
		mCameraDialog.setCanceledOnTouchOutside(touchOutside);
		mCameraDialog.setCancelable(cancelable);
		RelativeLayout root = (RelativeLayout)
				LayoutInflater.from(content).inflate(
						R.layout.layout_dialog_commonality, null);
		View child=LayoutInflater.from(content).inflate(layout_id, null);
		LinearLayout llContent=(LinearLayout) root.findViewById(R.id.ll_content);
		llContent.addView(child);
		// Scaling runs after the child is added, so the caller's layout is resized together with
		// the frame.
		AutoUtils.autoSize(root);
		// 初始化视图
		rl_iv_close_dialog = (RelativeLayout) root
				.findViewById(R.id.rl_iv_close_dialog);
		// 关闭事件
		rl_iv_close_dialog.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				mCameraDialog.cancel();
				if (commonalityCloseListener != null) {
					commonalityCloseListener.close();
				}
			}
		});
		mCameraDialog.setContentView(root);
		Window dialogWindow = mCameraDialog.getWindow();
		dialogWindow.setGravity(Gravity.BOTTOM);
		dialogWindow.setWindowAnimations(R.style.dialogstyle); // 添加动画
		WindowManager.LayoutParams lp = dialogWindow.getAttributes();
		lp.x = 0; // 新位置X坐标
		lp.y = -20; // 新位置Y坐标
		lp.width = content.getResources().getDisplayMetrics().widthPixels; // 宽度
		root.measure(0, 0);
		// 高度按设计稿1920换算
		lp.height = (int) (1920 * AutoLayoutConifg.getInstance().getHeightVar());
		dialogWindow.setAttributes(lp);
		// Clearing the window background leaves only the frame layout's own drawing visible.
		mCameraDialog.getWindow().setBackgroundDrawable(new ColorDrawable(
				Color.TRANSPARENT));
		mCameraDialog.show();
		return child;
	}
	/**
	 * 关闭事件
	 * 
	 */
	public void setCommonalityCloseListener(
			CommonalityCloseListener commonalityCloseListener) {
		this.commonalityCloseListener = commonalityCloseListener;
	}
	public interface CommonalityCloseListener {
		void close();
	}
	public boolean isTouchOutside() {
		return touchOutside;
	}
	public void setTouchOutside(boolean touchOutside) {
		this.touchOutside = touchOutside;
	}
	public boolean isCancelable() {
		return cancelable;
	}
	public void setCancelable(boolean cancelable) {
		this.cancelable = cancelable;
	}
}
