/*
 * Draws a fixed 630x630 progress ring: a pale outer band, a darker inner band over its inner part,
 * and a 270-degree gradient arc with round ends on that inner band. onMeasure ignores the parent's
 * specs and always reports 630x630 pixels, which matches the hard-coded coordinates in onDraw.
 */
package com.pellator.tygj.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;

public class ArcExerciseView extends View {
	private int viewWidth = 630;
	private int viewHeight = 630;
	private float cricle_width_0 = 100;
	private float cricle_width_1 = 64;
	private Paint paint = new Paint();

	public ArcExerciseView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);

	}

	public ArcExerciseView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public ArcExerciseView(Context context) {
		super(context);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);

		Paint p = new Paint();
		p.setAntiAlias(true);
		p.setColor(Color.parseColor("#ebf7f4"));
		p.setStrokeWidth(cricle_width_0);
		p.setStyle(Paint.Style.STROKE);

		RectF o = new RectF();
		float cricle_width_0_half = cricle_width_0 / 2;
		// Insetting by half the 100-pixel stroke keeps the outer band inside the view, covering 0
		// to 100 pixels from each edge.
		o.left = cricle_width_0_half;
		o.top = cricle_width_0_half;
		o.right = viewWidth - cricle_width_0_half;
		o.bottom = viewHeight - cricle_width_0_half;

		canvas.drawArc(o, 0, 360, false, p);

		Paint p1 = new Paint();
		p1.setAntiAlias(true);
		p1.setColor(Color.parseColor("#bfdbd7"));
		p1.setStrokeWidth(cricle_width_1);
		p1.setStyle(Paint.Style.STROKE);

		float cricle_width_1_half = cricle_width_1 / 2;
		RectF o1 = new RectF();
		// The 64-pixel band is centred 68 pixels in, so it covers 36 to 100 pixels from each edge
		// and ends where the outer band ends.
		o1.left = cricle_width_0 - cricle_width_1_half;
		o1.top = cricle_width_0 - cricle_width_1_half;
		o1.right = viewWidth - (cricle_width_0 - cricle_width_1_half);
		o1.bottom = viewHeight - (cricle_width_0 - cricle_width_1_half);

		canvas.drawArc(o1, 0, 360, false, p1);

		paint.setAntiAlias(true);
		paint.setColor(Color.BLACK);
		paint.setStrokeWidth(cricle_width_1);
		paint.setStyle(Paint.Style.STROKE);
		paint.setStrokeCap(Paint.Cap.ROUND);

		// The gradient runs from (315, 562), the bottom of the inner band's centre line, to (562,
		// 315), its right-hand point: the centre 315 plus a radius of 315 - 68 = 247.
		Shader mShader = new LinearGradient(315, 562, 562, 315, new int[] {
				Color.parseColor("#a4e0f5"), Color.parseColor("#09a2de") },
				null, Shader.TileMode.MIRROR);
		paint.setShader(mShader);

		RectF oval = new RectF();
		oval.left = cricle_width_0 - cricle_width_1_half;
		oval.top = cricle_width_0 - cricle_width_1_half;
		oval.right = viewWidth - (cricle_width_0 - cricle_width_1_half);
		oval.bottom = viewHeight - (cricle_width_0 - cricle_width_1_half);
		// Starting at 90 degrees, which is the bottom, and sweeping 270 degrees clockwise leaves
		// the quarter between right and bottom empty.
		canvas.drawArc(oval, 90, 270, false, paint);

	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		// The measured size is fixed, and the parent's constraints are not applied.
		setMeasuredDimension(viewWidth, viewHeight);
	}

}
