/*
 * A ScrollView that, while at scroll position 0, turns vertical drags into changes of a header
 * view's top margin. This pulls a header hidden by a negative margin into view or pushes it back
 * out. onInterceptTouchEvent records the down position, and onTouchEvent turns each move into a
 * delta. That delta is applied only while the margin lies between the hidden bound and 0. The
 * header passed to setHeaderView must carry LinearLayout.LayoutParams, and its height is read
 * later via post.
 */
package com.pellator.tygj.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;

/**
 * 类名:ScrollView_Head.java
 * 说明:带有头部的scrollview;
 */
public class ScrollView_Head extends ScrollView {

	private View headerView;
	private int headViewHeight;
	private int headViewMargeTop;
	private float lastYPoint;
	private int lastMargeTop;

	public ScrollView_Head(Context context) {
		super(context);
	}

	public ScrollView_Head(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public ScrollView_Head(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public void setHeaderView(View v) {
		headerView = v;
		// post defers the height read to a later UI-thread pass. Until it runs, the height is 0,
		// so both the hidden bound and the running margin are 0.
		headerView.post(new Runnable() {

			@Override
			public void run() {
				headViewHeight = headerView.getHeight();
				headViewMargeTop = -headViewHeight;
				lastMargeTop = headViewMargeTop;
				Log.i("TAG", "==headViewHeight=:" + headViewHeight);
				Log.i("TAG", "==headViewMargeTop=:" + headViewMargeTop);
			}
		});
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			// Recorded during interception so the baseline is set even when a child consumes
			// ACTION_DOWN and onTouchEvent never sees it.
			lastYPoint = ev.getY();
			break;
		}
		return super.onInterceptTouchEvent(ev);
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		switch (ev.getAction()) {
		case MotionEvent.ACTION_MOVE:
			// While the content is scrolled, only the position is updated, so the first delta once
			// back at the top starts fresh.
			if (getScrollY() != 0) {
				lastYPoint = ev.getY();
				break;
			}
			float curPoint = ev.getY();
			float distance = curPoint - lastYPoint;
			lastYPoint = curPoint;
			// For a 200 px header the hidden margin is -200. A 30 px downward drag moves it to
			// -170.
			if (distance > 0 && canScrollDown()) {// 下滑
				measureHeaderView((int) distance);
				// Cancels pending click or long-press handling, so a drag that reveals the header
				// does not also trigger a tap.
				cancelPendingInputEvents();
			} else if (distance < 0 && canScrollUp()) {// 上滑
				measureHeaderView((int) distance);
			}
			break;
		case MotionEvent.ACTION_UP:
			break;
		}
		// 头部正在展开或收起时消费事件，不交给ScrollView滚动
		return !isScrollEnabled() ? true : super.onTouchEvent(ev);
	}

	private void setScrollBy(int x, int y) {
		scrollBy(x, y);
	}

	/**
	 * True when the margin is at or past 0 (header fully shown) or at or below the hidden bound.
	 * In those cases the ScrollView scrolls normally, and in between this view consumes the event.
	 */
	private boolean isScrollEnabled() {
		if (lastMargeTop >= 0 || lastMargeTop <= headViewMargeTop)
			return true;
		return false;
	}

	/***
	 * 按滑动距离调整头部的上边距，使头部随手指展开或收起
	 * */

	private void measureHeaderView(int distance) {
		LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) headerView
				.getLayoutParams();
		// Fresh params keep the current height and width MATCH_PARENT, and every margin except the
		// top is set to 0.
		LinearLayout.LayoutParams lps = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT, params.height);
		lps.setMargins(
		0, // leftMargin
				(lastMargeTop + distance), // topMargin
				0, // rightMargin
				0// bottomMargin
		);
		lastMargeTop += distance;
		Log.i("TAG", "==lastMargeTop=:" + lastMargeTop);
		headerView.setLayoutParams(lps);
	}

	private boolean canScrollDown() {
		if (headerView != null) {
			Log.i("TAG", "==headerView.getTop()=:" + headerView.getTop());
			if (lastMargeTop < 0)
				return true;
		}
		return false;
	}

	private boolean canScrollUp() {
		if (headerView != null) {
			Log.i("TAG", "==headerView.getHeight()=:" + headerView.getHeight());
			if (lastMargeTop > headViewMargeTop) {
				return true;
			}
		}
		return false;
	}

	@Override
	protected void onScrollChanged(int l, int t, int oldl, int oldt) {
		super.onScrollChanged(l, t, oldl, oldt);
	}

}
