/*
 * Text view that paints a circle behind its text, centred and sized to the smaller side of its
 * measured bounds. Colour, paint style and stroke width come from the MyCircleTextView styleable
 * attributes at construction, and the stroke width is then scaled by FitScreenUtil. setCircleColor
 * rebuilds the paint and redraws.
 */
package com.pellator.tygj.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;
import android.view.View;

import com.pellator.tygj.R;
import com.pellator.tygj.util.FitScreenUtil;

/**
 * TextView的基础上，绘制了自定义样式的圆
 */

public class MyCircleTextView extends AppCompatTextView {

    /**
     * Passed straight to Paint.setColor; setCircleColor stores its argument here without resolving
     * it.
     */
    private int circleColor;
    private Paint paint;
    private Paint.Style paintStyle;
    private float strokeWidth;

    private int width, height;
    private float myWidth;

    public MyCircleTextView(Context context) {
        this(context, null);
    }

    public MyCircleTextView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MyCircleTextView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        getValues(context, attrs);
        initPaint();
    }

    public void setCircleColor(int recourseColorId) {
        this.circleColor = recourseColorId;
        initPaint();
        invalidate();
    }

    private void getValues(Context context, AttributeSet attrs) {
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.MyCircleTextView);
        // Attributes are read by index: 0 is the colour (default white), 1 the stroke width
        // (default 10 before scaling), and 2 the style, where 0 is FILL, 1 STROKE and 2
        // FILL_AND_STROKE, with STROKE as the default.
        circleColor = array.getColor(0, Color.WHITE);
        int styleInt = array.getInt(2, 1);
        if (styleInt == 0) {
            paintStyle = Paint.Style.FILL;
        } else if (styleInt == 1) {
            paintStyle = Paint.Style.STROKE;
        } else if (styleInt == 2) {
            paintStyle = Paint.Style.FILL_AND_STROKE;
        }
        strokeWidth = array.getDimension(1, 10);
        strokeWidth = FitScreenUtil.getAutoSize(strokeWidth, "height");
        // After recycle the TypedArray may be reused elsewhere, so every attribute must be read
        // before this call.
        array.recycle();
    }

    private void initPaint() {
        // A new Paint is built each time, so style, colour and width always reflect the current
        // fields.
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStyle(paintStyle);
        paint.setColor(circleColor);
        paint.setStrokeWidth(strokeWidth);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        // These are the final measured sizes of this view.
        width = getMeasuredWidth();
        height = getMeasuredHeight();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        //绘制圆圈
        float myR = Math.min(width, height) / 2.0f;
        // The radius is inset by half the stroke so the stroke stays inside the view. For example,
        // a 100×80 view with stroke 10 gets myR 40 and radius 35.
        float radius = myR - (strokeWidth / 2);//半径=直径/2－线宽/2

        // The circle is painted before super.onDraw so the text lands on top of it.
        canvas.drawCircle(width / 2.0f, height / 2.0f, radius, paint);

        //绘制文字（自适应，不用处理）
        super.onDraw(canvas);
    }
}
