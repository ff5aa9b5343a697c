/*
 * A linear layout that, once setRevealRadius is called, draws a filled circle centred on itself
 * over its children. The circle's radius grows by 10 px per frame until it passes half the
 * layout's diagonal, then it resets and stops. Colour, frame delay and starting radius come from
 * XML attributes read at construction. Radii are scaled through FitScreenUtil. onMeasure sets the
 * width, height and maximum radius that dispatchDraw reads, so the ripple depends on a prior
 * measure pass.
 */
package com.pellator.tygj.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.pellator.tygj.R;
import com.pellator.tygj.autolayoutfunction.AutoLinearLayout;
import com.pellator.tygj.util.FitScreenUtil;

public class RippleLayout extends AutoLinearLayout {
	private int duration;// 每次重绘之间的间隔时间，控制扩散速度
	private float rippleInitRadius;// 波纹扩散初始位置半径
	private float gapRadius;//双圈中间环形的宽度
	private float maxRadius;// 波纹扩散最大半径
	/**
	 * Taken from the measure spec sizes passed in, not from the final measured dimensions.
	 */
	private int width;
	private int height;
	private Paint circlePaint; // 圆画笔
	private int rippleColor; // 波纹的颜色

	private boolean showRipple = false; // 是否显示波纹动画

	public RippleLayout(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		// 获取自定义属性值
		getAttrValues(context, attrs);
		// Must follow getAttrValues, because the paint copies rippleColor, which is still 0 until
		// the attributes are read.
		initPaint();
	}

	public RippleLayout(Context context) {
		this(context, null);
	}

	public RippleLayout(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}


	// 获取自定义属性值
	private void getAttrValues(Context context, AttributeSet attrs) {
		TypedArray typedArray = context.obtainStyledAttributes(attrs,R.styleable.RippleLayout);
		// Indices 0 to 3 are positions in R.styleable.RippleLayout, so they must match the order
		// in which those attributes are declared.
		rippleColor = typedArray.getColor(1,getResources().getColor(R.color.circle_gray));
		duration = typedArray.getInt(0, 20);
		gapRadius = typedArray.getDimension(2,10);
		gapRadius = FitScreenUtil.getAutoSize(gapRadius,
				"height");
		rippleInitRadius = typedArray.getDimension(3,10);
		rippleInitRadius= FitScreenUtil.getAutoSize(rippleInitRadius,
				"height");
		typedArray.recycle();
	}

	public void setRevealRadius(float rippleRadius) {
		this.rippleInitRadius = FitScreenUtil.getAutoSize(rippleRadius,
				"height");
		// The flag makes the next dispatchDraw start the animation from the new radius.
		this.showRipple = true;
		invalidate();
	}




	private void initPaint() {
		circlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		circlePaint.setStyle(Paint.Style.FILL);
		// 波纹的颜色
		circlePaint.setColor(rippleColor);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		//获取宽高
		width = MeasureSpec.getSize(widthMeasureSpec);
		height = MeasureSpec.getSize(heightMeasureSpec);
		// Half the diagonal, the distance from the centre to a corner. For example, 300×400 gives
		// sqrt(90000+160000)/2 = 250.
		maxRadius = (float) (Math.sqrt(Math.pow(width, 2) + Math.pow(height, 2)) / 2);
	}

	@Override
	protected void dispatchDraw(Canvas canvas) {
		// The circle is drawn after super, so it covers the children.
		super.dispatchDraw(canvas);
		if (showRipple) {
			canvas.save();
			//画波纹
			canvas.drawCircle(width / 2, height / 2, rippleInitRadius, circlePaint);
			canvas.restore();
			// Tracing a start of 10 with a maximum of 250: frames draw 10, 20, … 250, and 250
			// grows to 260. The next frame draws 260, resets to 0, posts one last redraw and
			// clears the flag. A radius of exactly 0 takes neither branch, so it draws nothing and
			// posts nothing.
			if (rippleInitRadius>0&&rippleInitRadius <= maxRadius) {
					//扩大波纹半径并继续重绘
					rippleInitRadius += 10;
					// Redraws the whole layout area after duration milliseconds, which sets the
					// expansion speed.
					postInvalidateDelayed(duration,0,0,width,height);
			} else if (rippleInitRadius > maxRadius) {
					rippleInitRadius = 0;
					postInvalidateDelayed(duration,0,0,width,height);
					showRipple = false;
			}
		}
	}
}
