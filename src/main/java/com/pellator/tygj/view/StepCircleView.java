/*
 * Draws a circular step-progress dial: two concentric rings, a gradient arc along the inner ring
 * sized by the ratio of the current step count to a target, centered text for the count, the
 * target and a label, and an image on the bottom of the inner ring. Colors, radii, stroke widths,
 * text sizes and the image come from styled attributes at construction, and each dimension is
 * multiplied by the height factor from AutoLayoutConifg. Callers set the target before the step
 * count, because setStepValue turns both strings into the arc angle and gradient stops and then
 * requests a redraw. onMeasure records the view size, which onDraw uses to center everything
 * inside the padding.
 */
package com.pellator.tygj.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.SweepGradient;
import android.support.annotation.Nullable;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import com.pellator.tygj.R;
import com.pellator.tygj.autolayoutfunction.config.AutoLayoutConifg;

public class StepCircleView extends View{
    private Paint outerCirclePaint;
    private Paint innerCirclePaint;
    private Paint arcPaint;
    private Paint linePaint;
    private Paint bitmapPaint;
    private TextPaint textPaint;
    private float startAngle = 0;//开始角度
    private float sweepAngle = 0;//划过的角度
    private float outerDonutStrokeWidth;//最外层圆环的宽度
    private float innerDonutStrokeWidth;//内圈空心圆的宽度
    private float arcStrokeWidth;//圆弧的宽度
    private float outerDonutRadius;//最外层圆环的半径
    private float innerDonutRadius;//内圈空心圆的半径
    private float textSize_value;//字体的大小
    private float textSize_unit;//字体的大小
    private int centX, centY;//表盘控件的圆心位置
    private int width, height;//控件的宽和高
    private int outerDonutColor;//最外层圆环的颜色设置
    private int innerDonutColor;//内圈空心圆的颜色
    private int arcColor;//圆弧的颜色设置
    private int arcStartColor;//圆弧渐变的开始颜色
    private int arcEndColor;//圆弧渐变的结束颜色
    private int textColor_value;//字体的颜色
    private int textColor_unit;//单位的颜色
    private int lineColor;
    private int[] colors = null;//颜色的渐变
    /**
     * Replaced by setStepValue with {0, ratio, 1}; the middle stop of 0.5 set in initPaint applies
     * until then.
     */
    private float[] positions = null;//设置圆弧对应颜色的位置
    private int paddingLeft, paddingRight, paddingTop, paddingBottom;//控件内容的四个方向边距设置
    private Bitmap bitmap;//默认图片
    private String targetStep="10000";
    private String stepValue="0";

    public StepCircleView(Context context) {
        this(context, null);
    }

    public StepCircleView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public StepCircleView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        getAttrValues(context, attrs);
        initPaint();
    }

    //设置目标值
    public void setTargetStep(String stepValue) {
        // Only stores the string and does not recompute or redraw the arc, so the new target
        // affects the angle from the next setStepValue call and the target text from the next
        // draw.
        this.targetStep = stepValue;
    }

    //设置步数
    public void setStepValue(String stepValue) {
        this.stepValue = stepValue;
        // A null or empty value skips the angle update and the redraw, but the field is still
        // overwritten, so the next draw leaves out all text.
        if (!TextUtils.isEmpty(stepValue)) {//如果步数为空则角度保持不变
            // Both strings must parse as floats or parseFloat throws NumberFormatException; for
            // example 5000 of 10000 gives ratio 0.5 and a 180-degree sweep.
            float stepNum = Float.parseFloat(stepValue);
            float target = Float.parseFloat( targetStep );
            float ratio = stepNum / target;
            this.sweepAngle = 360 * ratio;
            // The middle stop moves to the ratio, so with colors {start, end, start} the end color
            // falls exactly where the arc stops, for example at 0.5 for half the target.
            positions = new float[]{0, ratio, 1f};//设置圆弧上一位置的颜色 0为圆弧的起始角度
            invalidate();
        }
    }

    private void getAttrValues(Context context, AttributeSet attrs) {

        // Attributes are read by their index in the BloodSugarCircleView styleable array, so each
        // number here must match that array's order.
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.BloodSugarCircleView);
        outerDonutColor = array.getColor(0, Color.GREEN);
        innerDonutColor = array.getColor(3, Color.BLUE);
        arcColor = array.getColor(9, Color.RED);
        textColor_value = array.getColor(15, Color.BLACK);
        textColor_unit = array.getColor(17, Color.BLACK);
        lineColor = array.getColor(13, Color.BLACK);
        arcStartColor = array.getColor(10, Color.WHITE);
        arcEndColor = array.getColor(11, Color.RED);

        outerDonutRadius = array.getDimension(1, 0);
        // Defaults are scaled too; radii and stroke widths default to 0 when the attribute is
        // missing.
        outerDonutRadius=getAutoSize(outerDonutRadius,"height");

        outerDonutStrokeWidth = array.getDimension(2, 0);
        outerDonutStrokeWidth=getAutoSize(outerDonutStrokeWidth,"height");

        innerDonutStrokeWidth = array.getDimension(5, 0);
        innerDonutStrokeWidth=getAutoSize(innerDonutStrokeWidth,"height");

        innerDonutRadius = array.getDimension(4, 0);
        innerDonutRadius=getAutoSize(innerDonutRadius,"height");

        arcStrokeWidth = array.getDimension(12, 0);
        arcStrokeWidth=getAutoSize(arcStrokeWidth,"height");

        // The 38 default is a raw pixel value, returned as is by getDimension and then scaled like
        // the others.
        textSize_value = array.getDimension(14, 38);
        textSize_value=getAutoSize(textSize_value,"height");
        textSize_unit = array.getDimension(16, 38);
        textSize_unit=getAutoSize(textSize_unit,"height");

        int resId = array.getResourceId(19, R.drawable.zf_step01);
        // Decoded once and reused on every draw; falls back to zf_step01 when the attribute is
        // absent.
        bitmap = BitmapFactory.decodeResource(getResources(), resId);

        array.recycle();
    }

    /**
     * Must run after getAttrValues because every paint reads the attribute fields; the gradient
     * repeats the start color at the end so the colors meet without a seam where 360 degrees wraps
     * to 0.
     */
    private void initPaint() {
        //设置圆弧上的颜色渐变 由两种颜色和它们颜色渐变间的色渐变组成
        colors = new int[]{arcStartColor, arcEndColor,arcStartColor};
        //设置圆弧上一位置的颜色
        positions = new float[]{0, 0.5f, 1f};
        outerCirclePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        outerCirclePaint.setColor(outerDonutColor);
        outerCirclePaint.setStyle(Paint.Style.STROKE);
        outerCirclePaint.setStrokeWidth(outerDonutStrokeWidth);

        innerCirclePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        innerCirclePaint.setColor(innerDonutColor);
        innerCirclePaint.setStyle(Paint.Style.STROKE);
        innerCirclePaint.setStrokeWidth(innerDonutStrokeWidth);

        arcPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // A round cap extends each end of the arc by half the stroke width past the swept angle.
        arcPaint.setStrokeCap(Paint.Cap.ROUND);
        arcPaint.setStyle(Paint.Style.STROKE);
        arcPaint.setStrokeWidth(arcStrokeWidth);

        // No size or color is set here; onDraw sets both before each piece of text.
        textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);

        linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        linePaint.setColor(lineColor);
        linePaint.setStrokeWidth(2);

        bitmapPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        //得到控件内容的上下左右边距
        paddingLeft = getPaddingLeft();
        // Padding is captured once at construction, so later padding changes do not move the dial.
        paddingRight = getPaddingRight();
        paddingTop = getPaddingTop();
        paddingBottom = getPaddingBottom();
    }

    /**
     * Centers the dial in the padded area, e.g. width 400 with 20 left and right padding gives
     * centX 20 + 360/2 = 200. The canvas is turned 90 degrees clockwise around the view's middle
     * so angle 0 points down and the arc grows clockwise from the bottom; the shader is built in
     * the same rotated frame so its stops line up with the arc.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        //获取圆心的x坐标
        centX = paddingLeft + (width - paddingLeft - paddingRight) / 2;
        //获取圆心的Y坐标
        centY = paddingTop + (height - paddingTop - paddingBottom) / 2;

        //绘制最外层圆
        canvas.drawCircle(centX, centY, outerDonutRadius, outerCirclePaint);
        //绘制内环圆环
        canvas.drawCircle(centX, centY, innerDonutRadius, innerCirclePaint);

        //将起点移到底部,旋转90度
        canvas.rotate(90, width / 2, height / 2);

        //创建绘制弧线的区域
        RectF rectF = new RectF(centX - innerDonutRadius, centY - innerDonutRadius,
                centX + innerDonutRadius, centY + innerDonutRadius);
        //设置圆弧上的渐变颜色
        SweepGradient shader = new SweepGradient(centX, centY, colors, positions);
        arcPaint.setShader(shader);
        //沿内环绘制步数圆弧
        canvas.drawArc(rectF, startAngle, sweepAngle, false, arcPaint);
        // Undoing the rotation keeps the text and the image upright.
        canvas.rotate(-90, width / 2, height / 2);

        //绘制目标步数和当前步数
        if (!TextUtils.isEmpty( stepValue )) {

            textPaint.setTextSize( textSize_unit );
            textPaint.setColor( textColor_unit );
            float stepTargetFiexhit=textPaint.measureText( "\u6709\u6548\u8fd0\u52a8\u76ee\u6807" );
            float startX_stepTarget_fiexhit = centX - stepTargetFiexhit / 2;
            // Offsets are multiples of the font's bottom metric, so the label and the target line
            // sit below the center line at distances that scale with the text size.
            float startY_stepTarget_fiexhit = centY +3.5f * textPaint.getFontMetrics().bottom;
            canvas.drawText( "\u6709\u6548\u8fd0\u52a8\u76ee\u6807", startX_stepTarget_fiexhit, startY_stepTarget_fiexhit,textPaint );

            // The target text is targetStep followed by a fixed one-character suffix, centered by
            // its measured width.
            float stepTargetLen=textPaint.measureText( targetStep+"\u6b65" );
            float startX_stepTarget = centX - stepTargetLen / 2;//画笔初始位的x坐标
            float startY_stepTarget = centY + 7.5f * textPaint.getFontMetrics().bottom;
            canvas.drawText( targetStep+"\u6b65", startX_stepTarget, startY_stepTarget,textPaint );


            textPaint.setColor( textColor_value );//设置步数的字体颜色
            // The suffix is measured at the unit size so the count and the suffix can be centered
            // as one run.
            textPaint.setTextSize( textSize_unit );
            float stepUnitLen=textPaint.measureText( "\u6b65" );

            textPaint.setTextSize( textSize_value );
            float stepNum=textPaint.measureText( stepValue );

            // Starts half of the combined width left of center; a 200px count with a 40px suffix
            // starts at centX - 120.
            float startX_stepNum = centX - (stepNum+stepUnitLen)/2;//画笔初始位的x坐标
            float startY_stepNum = centY - 1.0f*textPaint.getFontMetrics().bottom;//画笔的初始化y坐标
            canvas.drawText( stepValue, startX_stepNum, startY_stepNum,textPaint );
            float startX_stepUnit= startX_stepNum+stepNum;
            // Computed while the value text size is still set, so the suffix shares the count's
            // baseline rather than using its own font metrics.
            float startY_stepUnit= centY - 1.0f*textPaint.getFontMetrics().bottom;
            textPaint.setTextSize( textSize_unit );
            canvas.drawText( "\u6b65", startX_stepUnit, startY_stepUnit,textPaint );

            // The divider at centY spans the wider of the target text and the count-plus-suffix
            // run.
            float maxLength=Math.max( stepTargetLen,stepNum+stepUnitLen );
            linePaint.setColor( lineColor );
            canvas.drawLine(centX - maxLength / 2, centY, centX + maxLength / 2, centY, linePaint);
        }
        // The image box is 80 design units wide, centered on the inner ring's bottom point,
        // reaching 80 units above it and 40 below, all scaled by the height factor; with no source
        // rect the whole bitmap is stretched into it.
        float left= centX-getAutoSize(40,"height");
        float top= centY + innerDonutRadius-getAutoSize(80,"height");
        float right= centX+getAutoSize(40,"height");
        float bottom= centY + innerDonutRadius+getAutoSize(40,"height");


        RectF bitmapRectF=new RectF( left,top,right,bottom );

        canvas.drawBitmap( bitmap, null, bitmapRectF, bitmapPaint );

    }

    /**
     * 按设备与设计稿的比例换算实际尺寸
     *
     * @param heightOrWidth 以高适配还是以宽适配
     */
    public float getAutoSize(float pix, String heightOrWidth) {
        // Any string other than "height" or "width" yields 0; a factor of 1.5 turns 40 into 60.
        float autoSize = 0.0f;
        if (heightOrWidth.equals( "height" )) {
            autoSize = pix * AutoLayoutConifg.getInstance().getHeightVar();
        } else if (heightOrWidth.equals( "width" )) {
            autoSize = pix * AutoLayoutConifg.getInstance().getWidthVar();
        }
        return autoSize;
    }

    /**
     * 获取圆上一点的X坐标
     */
    private float getCirclePotion_X(float valueRadius, double radian) {
        // Converts polar coordinates around the current center to screen coordinates; since screen
        // y grows downward, increasing radians move clockwise.
        double v = valueRadius * Math.cos( radian );
        return (float) (centX + v);
    }

    /**
     * 获取圆上一点的Y坐标
     */
    private float getCirclePotion_Y(float valueRadius, double radian) {
        return (float) (centY + valueRadius * Math.sin( radian ));
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure( widthMeasureSpec, heightMeasureSpec );
        // Stores the raw spec sizes, which for an AT_MOST spec are the limit offered by the
        // parent; onDraw centers on these values.
        width=MeasureSpec.getSize( widthMeasureSpec );
        height=MeasureSpec.getSize( heightMeasureSpec );

    }

    /**
     * Turns a point into an arc angle measured clockwise from the dial's bottom, matching the
     * rotation in onDraw, and stores it in sweepAngle without redrawing.
     */
    private float getSweepAngle(float x, float y) {
        float mX = x - centX;
        float mY = y - centY;

        double mValue = Math.sqrt( Math.pow( mX, 2 ) + Math.pow( mY, 2 ) );
        // acos gives 0 to 180 degrees; points above the center (mY < 0) are mirrored into 180 to
        // 360, and a point exactly at the center makes mValue 0 and the result NaN.
        double degree = Math.toDegrees( Math.acos( mX / mValue ) );
        if (mY < 0) {
            degree = 360 - degree;
        }
        // A point straight below the center gives 90 - 0 - 90 = 0; one straight left gives 180 -
        // 90 = 90.
        sweepAngle = (float) (degree - startAngle - 90);
        // These two checks wrap the result into the range 0 up to but not including 360.
        if (sweepAngle < 0) {
            sweepAngle += 360;
        }
        if (sweepAngle >= 360) {
            sweepAngle -= 360;
        }

        return sweepAngle;
    }

}
