/*
 * Text view that paints a rounded rectangle over its whole bounds, behind the text, with color,
 * paint style and stroke width taken from the MyCircleTextView styleable attributes. The
 * constructors chain into the three-argument one, which reads the attributes and then builds the
 * Paint; setCircleColor rebuilds the Paint, and onMeasure records the size that onDraw uses for
 * the rectangle.
 */
package com.pellator.tygj.view;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;
import android.view.View;

import com.pellator.tygj.R;
import com.pellator.tygj.util.FitScreenUtil;

public class MyRoundCircleTextView extends AppCompatTextView {
    private int circleColor;
    private float strokeWidth;
    private Paint paint;
    private Paint.Style paintStyle;
    private int width;
    private int height;
    private float myWidth;
    public MyRoundCircleTextView(Context context) {
        this(context, null);
    }

    public MyRoundCircleTextView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MyRoundCircleTextView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        getValues(context, attrs);
        initPaint();
    }

    /**
     * The value goes straight to Paint.setColor, so it must be a color int, not a resource id; a
     * new Paint is built with the current style and stroke width.
     */
    public void setCircleColor(int recourseColorId) {
        this.circleColor = recourseColorId;
        initPaint();
        invalidate();
    }

    /**
     * 初始化数据
     */
    private void getValues(Context context, AttributeSet attrs) {
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.MyCircleTextView);
        // Attribute indexes follow the styleable order: 0 is the color (default opaque white), 1
        // the stroke width (default 10), and 2 the style, where 0 is fill, 1 stroke and 2 both,
        // with 1 as the default.
        circleColor = typedArray.getColor(0, 0xffffffff);
        int paintStyleValue = typedArray.getInt(2, 1);
        if (paintStyleValue==0){
            paintStyle = Paint.Style.FILL;
        }else if (paintStyleValue==1){
            paintStyle = Paint.Style.STROKE;
        }else if (paintStyleValue==2){
            paintStyle = Paint.Style.FILL_AND_STROKE;
        }
        strokeWidth = typedArray.getDimension(1, 10);
        strokeWidth = FitScreenUtil.getAutoSize(strokeWidth,"height");
        typedArray.recycle();
    }

    private void initPaint() {
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);//消除锯齿
        paint.setStyle(paintStyle);
        paint.setColor(circleColor);
        paint.setStrokeWidth(strokeWidth);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        width = getMeasuredWidth();
        // The measured size is used, not the spec sizes.
        height = getMeasuredHeight();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        //画圆角矩形
        float rx = Resources.getSystem().getDisplayMetrics().density * 7;
        // The corner radius is 7dp from the system display density, and the rectangle spans the
        // measured size; super.onDraw runs afterwards so the text is drawn on top.
        RectF rectF = new RectF(0, 0, width, height);
        canvas.drawRoundRect(rectF, rx, rx, paint);

        super.onDraw(canvas);
    }
}
