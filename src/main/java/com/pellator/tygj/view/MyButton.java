/*
 * Button that also acts as a GestureDetector.OnGestureListener, turning single-tap-up and
 * long-press callbacks into two optional listener interfaces; every other callback only prints a
 * trace. The callbacks run only when a GestureDetector delivers events to this object, and each
 * listener fires only if it has been set.
 */
package com.pellator.tygj.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.Button;

public class MyButton extends Button implements GestureDetector.OnGestureListener {
	private OnSingleClickListener onSingleClickListener;
	private OnLongPressListener onLongPressListener;

	public MyButton(Context context) {
		// Constructors chain to the three-argument form, so its trace prints first, followed by
		// the outer constructors' lines.
		this(context, null);
		System.out.println("---MyButton---context");
	}

	public MyButton(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
		System.out.println("---MyButton---context+attrs");
	}

	public MyButton(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		System.out.println("---MyButton---context+attrs+defStyleAttr");
	}


	@Override
	public boolean onDown(MotionEvent e) {
		System.out.println("---onDown---");
		return false;
	}

	@Override
	public void onShowPress(MotionEvent e) {
		System.out.println("---onShowPress---");
	}

	@Override
	public boolean onSingleTapUp(MotionEvent e) {
		// The listener is told only for an up event. The method returns true, reporting the tap as
		// consumed even when no listener is set.
		if (e.getAction() == MotionEvent.ACTION_UP) {
			if (onSingleClickListener != null) {
				onSingleClickListener.onSingleClick();
			}
		}
		System.out.println("---onSingleTapUp---");
		return true;
	}

	@Override
	public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
		System.out.println("---onScroll---");
		return false;
	}

	@Override
	public void onLongPress(MotionEvent e) {
		System.out.println("---onLongPress---");
		// GestureDetector passes the initial down event to onLongPress, which is why the check is
		// for ACTION_DOWN.
		if (e.getAction() == MotionEvent.ACTION_DOWN) {
			if (onLongPressListener != null) {
				onLongPressListener.onLongPress();
			}
		}
	}

	@Override
	public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
		System.out.println("---onFling---");
		return false;
	}

	/**
	 * 设置点击监听接口
	 */
	public void setOnSingleClickListener(
			OnSingleClickListener onSingleClickListener) {
		this.onSingleClickListener = onSingleClickListener;
	}

	/**
	 * 设置长按监听接口
	 */
	public void setOnLongPressListener(OnLongPressListener onLongPressListener) {
		this.onLongPressListener = onLongPressListener;
	}

	/**
	 * ontouch点击监听
	 */
	public interface OnSingleClickListener {
		public void onSingleClick();
	}

	/**
	 * ontouch长按监听
	 */
	public interface OnLongPressListener {
		public void onLongPress();
	}
}
