/*
 * Gives a plus button and a minus button press-and-hold behaviour that steps the value of a
 * BloodSugarCircleView by scaleNum. A tap shorter than 300 ms changes the value once when the
 * finger lifts. Holding for 300 ms or more makes a background thread repeat the step about every
 * 20 ms, posting each new value to the UI thread. The repeating stops when the finger lifts,
 * leaves the button, or the value reaches its bound (getMaxValue() going up, 0 going down). Both
 * listeners share the timing, flag and value fields, so only one press is tracked at a time.
 */
package com.pellator.tygj.util;

import android.app.Activity;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;

import com.pellator.tygj.view.BloodSugarCircleView;

public class MyOnTouchListener {
	private float bloodSugarValue;
	private int selectResId_add;
	private int normalResID_add;
	/**
	 * Set true on ACTION_DOWN; the worker loop polls it and stops once ACTION_UP, a move outside
	 * the button, or hitting a bound clears it.
	 */
	private boolean onClick;
	private int selectResId_reduce;
	private int normalResID_reduce;
	private long downTime;
	/**
	 * Written by the worker loop on each pass; ACTION_UP compares it with downTime to decide
	 * whether the press was a tap.
	 */
	private long currentTime;
	private BloodSugarCircleView bloodSugarCircleView;
	private Activity context;
	/**
	 * Amount added or subtracted per step, both for a tap and for each repeat while held.
	 */
	private float scaleNum;
	private Button btn_add;
	private Button btn_reduce;

	public MyOnTouchListener(Activity context,
			BloodSugarCircleView bloodSugarCircleView, float scaleNum) {
		this.context = context;
		this.bloodSugarCircleView = bloodSugarCircleView;
		this.scaleNum = scaleNum;
	}

	public void setAddTouchListener(Button btn, int selectResId, int normalResId) {
		this.selectResId_add = selectResId;
		this.normalResID_add = normalResId;
		this.btn_add = btn;
		btn_add.setOnTouchListener(new View.OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				/* 限制父控件不接受你的触摸事件 */
				v.getParent().requestDisallowInterceptTouchEvent(true);
				if (event.getAction() == MotionEvent.ACTION_DOWN) {
					downTime = System.currentTimeMillis();
					onClick = true;
					btn_add.setBackgroundResource(selectResId_add);
					// The thread reads the displayed text as the starting value, then spins until
					// held 300 ms before stepping, so a short tap never steps here.
					new Thread(new Runnable() {
						@Override
						public void run() {
							String value = bloodSugarCircleView.getValueText()
									.trim();
							// With empty text the thread ends at once, and no parsed starting
							// value is stored for the tap path on ACTION_UP.
							if (TextUtils.isEmpty(value)) {
								return;
							}
							bloodSugarValue = Float.parseFloat(value);
							while (onClick) {
								currentTime = System.currentTimeMillis();
								// Example: value 5.0, scaleNum 0.1, held 1 s: about 700 ms past
								// the threshold at roughly 20 ms per step gives about 35 steps, so
								// around 8.5.
								if (currentTime - downTime >= 300) {
									bloodSugarValue += scaleNum;
									// Clamps to the maximum and clears the flag, so the loop ends
									// even while the finger is still down.
									if (bloodSugarValue >= bloodSugarCircleView.getMaxValue()) {
										bloodSugarValue = bloodSugarCircleView
												.getMaxValue();
										onClick = false;
									}
									try {
										Thread.sleep(20);
									} catch (InterruptedException e) {
										e.printStackTrace();
									}
									// The view is changed only on the UI thread, so each step is
									// posted through the activity rather than set from the worker
									// thread.
									context.runOnUiThread(new Runnable() {
										@Override
										public void run() {
											bloodSugarCircleView
													.setValue(bloodSugarValue);
										}
									});
								}
							}
						}
					}).start();
				} else if (event.getAction() == MotionEvent.ACTION_UP) {
					onClick = false;
					btn_add.setBackgroundResource(normalResID_add);
					// Tap path: one step, using the value the worker thread parsed at ACTION_DOWN,
					// clamped to the maximum the same way.
					if (currentTime - downTime < 300) {
						bloodSugarValue += scaleNum;
						if (bloodSugarValue >= bloodSugarCircleView.getMaxValue()) {
							bloodSugarValue = bloodSugarCircleView.getMaxValue();
						}
						bloodSugarCircleView.setValue(bloodSugarValue);
					}
				} else if (event.getAction() == MotionEvent.ACTION_MOVE) {
					float x = event.getX();
					float y = event.getY();
					int height = btn_add.getHeight();
					int width = btn_add.getWidth();
					// 判断手指所在的坐标是否在该button之内，不在则停止连续调整
					if (x > width || x < 0 || y < 0 || y > height) {
						onClick = false;
						btn_add.setBackgroundResource(normalResID_add);
					}
				}
				// Returning true consumes every event, so the button's own touch handling does not
				// also run for these presses.
				return true;
			}
		});

	}

	/**
	 * Same press, tap and hold logic as the plus button, but it subtracts scaleNum and floors the
	 * value at 0 instead of the view's maximum.
	 */
	public void setReduceTouchListener(Button btn, int selectResId, int normalResId) {
		this.selectResId_reduce = selectResId;
		this.normalResID_reduce = normalResId;
		this.btn_reduce = btn;
		btn_reduce.setOnTouchListener(new View.OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				/* 限制父控件不接受你的触摸事件 */
				v.getParent().requestDisallowInterceptTouchEvent(true);
				if (event.getAction() == MotionEvent.ACTION_DOWN) {
					downTime = System.currentTimeMillis();
					onClick = true;
					btn_reduce.setBackgroundResource(selectResId_reduce);
					new Thread(new Runnable() {

						@Override
						public void run() {
							String value = bloodSugarCircleView.getValueText()
									.trim();
							if (TextUtils.isEmpty(value)) {
								return;
							}
							bloodSugarValue = Float.parseFloat(value);
							while (onClick) {
								currentTime = System.currentTimeMillis();
								if (currentTime - downTime >= 300) {
									bloodSugarValue -= scaleNum;
									// Example: value 0.05, scaleNum 0.1 gives -0.05, which becomes
									// 0 and ends the repeat.
									if (bloodSugarValue <= 0) {
										bloodSugarValue = 0;
										onClick = false;
									}
									try {
										Thread.sleep(20);
									} catch (InterruptedException e) {
										e.printStackTrace();
									}
									context.runOnUiThread(new Runnable() {
										@Override
										public void run() {
											bloodSugarCircleView
													.setValue(bloodSugarValue);
										}
									});
								}
							}
						}
					}).start();

				} else if (event.getAction() == MotionEvent.ACTION_UP) {
					onClick = false;
					btn_reduce.setBackgroundResource(normalResID_reduce);
					if (currentTime - downTime < 300) {
						bloodSugarValue -= scaleNum;
						if (bloodSugarValue <= 0) {
							bloodSugarValue = 0;
						}
						bloodSugarCircleView.setValue(bloodSugarValue);
					}
				} else if (event.getAction() == MotionEvent.ACTION_MOVE) {
					float x = event.getX();
					float y = event.getY();
					int height = btn_reduce.getHeight();
					int width = btn_reduce.getWidth();
					// 判断手指所在的坐标是否在该button之内，不在则停止连续调整
					if (x > width || x < 0 || y < 0 || y > height) {
						onClick = false;
						btn_reduce.setBackgroundResource(normalResID_reduce);
					}
				}
				return true;
			}
		});

	}
}
