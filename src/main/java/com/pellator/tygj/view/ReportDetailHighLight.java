/*
 * Lays out its children like a RelativeLayout and fills its own area with a translucent black
 * wash. The four-argument constructor also stores three supplied views in fields.
 */
package com.pellator.tygj.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

/**
 * 报告详情页引导图
 **/
public class ReportDetailHighLight extends RelativeLayout {

	private View view1;
	private View view2;
	private View view3;
	private Paint paint1;
	private Paint paint2;
	private Paint paint3;

	public ReportDetailHighLight(Context context) {
		this(context, null);
	}

	public ReportDetailHighLight(Context context, View view1,
			View view2,View view3) {
		// Delegation runs the superclass setup and setWillNotDraw first, and the three views are
		// assigned after that.
		this(context, null);
		this.view1 = view1;
		this.view2 = view2;
		this.view3 = view3;
	}

	public ReportDetailHighLight(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public ReportDetailHighLight(Context context, AttributeSet attrs,
			int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		// A ViewGroup skips onDraw unless told otherwise, and the dimming layer is drawn there.
		setWillNotDraw(false);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);

		// Alpha 0x55 is 85 of 255, about one third opaque. Children are drawn after onDraw, so
		// they appear on top of this wash.
		canvas.drawARGB(0x55, 0x00, 0x00, 0x00);
	}

}
