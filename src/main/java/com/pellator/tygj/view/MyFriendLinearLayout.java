/*
 * LinearLayout that, while its flag is set (the default), intercepts every touch event, so its
 * children get none and the layout handles the gesture itself. Clearing the flag with setIntercept
 * restores the normal LinearLayout interception.
 */
package com.pellator.tygj.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.LinearLayout;

public class MyFriendLinearLayout extends LinearLayout {

	public boolean isIntercept() {
		return isIntercept;
	}

	/**
	 * The change takes effect from the next event the layout checks.
	 */
	public void setIntercept(boolean isIntercept) {
		this.isIntercept = isIntercept;
	}

	// 是否父亲拦截他的事件，默认父亲拦截
	private boolean isIntercept = true;

	public MyFriendLinearLayout(Context context) {
		super(context);
	}

	public MyFriendLinearLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public MyFriendLinearLayout(Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		// Returning true takes the event stream away from the children; a child already receiving
		// the gesture gets ACTION_CANCEL.
		if (isIntercept)
			return true;
		else
			return super.onInterceptTouchEvent(ev);
	}
}
