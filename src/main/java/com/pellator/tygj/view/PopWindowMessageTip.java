/*
 * Builds a popup from a fixed layout and wires two of its child views back to this object as the
 * click listener. A tap on the message view runs the optional JumptoVip callback, and a tap on the
 * close view hides the popup. The popup is fully set up in the constructor, so it can be shown or
 * hidden on any instance. The callback can be set at any time before a tap.
 */
package com.pellator.tygj.view;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.MeasureSpec;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.widget.PopupWindow;

import com.pellator.tygj.R;

/**
 * 消息通知页popupwindow
 */
public class PopWindowMessageTip implements OnClickListener {

	private Activity activityContext;
	public PopupWindow popupWindow;
	private View tv_expert_message;
	private View iv_close_messagetip;
	/**
	 * Stays null until setJumptoVip is called, and onClick skips the callback while it is null.
	 */
	private JumptoVip jumptoVip;

	public interface JumptoVip {
		void jumptoVipModel();
	}

	/**
	 * 实例化对象时，生成一个popupwindow实例 注意style不能为空
	 */
	public PopWindowMessageTip(Activity activity) {
		this.activityContext = activity;
		popupWindow = new PopupWindow(activity, null, R.style.PopupStyle);

		// 装载布局以及findviewbyid
		View popupView = LayoutInflater.from(activity).inflate(
				R.layout.popupwindow_message_tip, null);
		initView(popupView);
		popupWindow.setWidth(LayoutParams.WRAP_CONTENT);
		popupWindow.setHeight(LayoutParams.WRAP_CONTENT);
		popupWindow.setContentView(popupView);
		popupWindow.setOutsideTouchable(true);
		popupWindow.setFocusable(true);
		// 设置PopupWindow的背景
		ColorDrawable dw = new ColorDrawable(0);
		// A ColorDrawable of 0 has zero alpha, so the popup adds no colour of its own and only the
		// inflated layout is visible.
		popupWindow.setBackgroundDrawable(dw);
	}

	private void initView(View popupView) {
		tv_expert_message = popupView.findViewById(R.id.tv_expert_message);
		iv_close_messagetip = popupView.findViewById(R.id.iv_close_messagetip);
		// Both children share this listener, and onClick tells them apart by view id.
		tv_expert_message.setOnClickListener(this);
		iv_close_messagetip.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_expert_message:
			if (jumptoVip != null) {
				jumptoVip.jumptoVipModel();
			}
			break;
		case R.id.iv_close_messagetip:
			dismissPopupWindow();
			break;
		}
		
	}

	public void dismissPopupWindow() {
		// Calls made before the popup is shown, or after it is already hidden, do nothing.
		if (popupWindow != null && popupWindow.isShowing()) {
			popupWindow.dismiss();
		}
	}

	/**
	 * 展示popupwindow
	 * 
	 * @param layoutRes
	 */
	@SuppressWarnings("deprecation")
	public void showPopupWindowAtLocation(int layoutRes) {

		// 找到整个activity的界面
		View bg = LayoutInflater.from(activityContext).inflate(layoutRes, null);
		DisplayMetrics dm = this.activityContext.getResources().getDisplayMetrics();
		int screenWidth = dm.widthPixels;

		// With BOTTOM|RIGHT gravity the offsets count inward from the window's right and bottom
		// edges, placing the popup 10 px from the right and 150 px from the bottom.
		popupWindow.showAtLocation(bg, Gravity.BOTTOM | Gravity.RIGHT, 10, 150);
	}

	/**
	 * 根据尺寸生成测量规格：WRAP_CONTENT为UNSPECIFIED，其余为EXACTLY
	 * 
	 * @param measureSpec
	 * @return
	 */
	private static int makeDropDownMeasureSpec(int measureSpec) {
		int mode;
		if (measureSpec == ViewGroup.LayoutParams.WRAP_CONTENT) {
			mode = MeasureSpec.UNSPECIFIED;
		} else {
			mode = MeasureSpec.EXACTLY;
		}
		return MeasureSpec.makeMeasureSpec(MeasureSpec.getSize(measureSpec),
				mode);
	}

	public void setJumptoVip(JumptoVip jumptoVip) {
		this.jumptoVip = jumptoVip;
	}

}
