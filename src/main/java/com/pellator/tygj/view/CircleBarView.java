/*
 * Draws a rotary gauge: a filled outer disc, a stroked inner ring, an arc along that ring from
 * startAngle through sweepAngle, a dot at the arc's end, and centered value and unit text split by
 * a divider line. Dragging sets the sweep from the touch angle around the center, turns it into a
 * reading between 0 and bloodSuger_maxSta rounded to one decimal, shows it as text, recolors the
 * outer disc by threshold band and redraws. Sizes come from styled attributes scaled by the
 * AutoLayoutConifg height factor, and the paints are built once at construction. onMeasure stores
 * the size that onDraw uses to find the center, and touch handling reads the center left by the
 * last draw.
 */
package com.pellator.tygj.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.support.annotation.Nullable;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.pellator.tygj.R;
import com.pellator.tygj.autolayoutfunction.config.AutoLayoutConifg;

import java.math.BigDecimal;

public class CircleBarView extends View{

    /**
     * Sizes from the parent's last measure specs; onDraw subtracts padding from them to place the
     * center.
     */
    private int width;
    private int height;
    /**
     * Recomputed at the start of every onDraw; onTouchEvent and the dot-position helpers read the
     * values left by the last draw, so a touch before the first draw measures angles from (0,0).
     */
    private int centX;
    private int centY;
    //圆环颜色
    private int outerDonutColor;
    //圆环半径
    private float outerDonutRadius;
    //圆环宽度
    private float outerDonutStrokeWidth;
    //内环半径
    private float innerDonutRadius;
    //内环宽度
    private float innerDonutStrokeWidth;
    //内环颜色
    private int innerDonutColor;
    //圆弧宽度
    private float arcStrokeWidth;
    //圆弧开始颜色
    private int arcStartColor;
    //圆弧结束颜色
    private int arcEndColor;
    //圆弧颜色
    private int arcColor;
    //圆弧触碰处的圆点半径
    private float touchDotRadius;
    //圆弧触碰处的圆点颜色
    private int touchDotColor;
    //内部数值文字颜色
    private int texColor_value;
    //内部分割线颜色
    private int lineColor;
    //内部单位文字颜色
    private int textColor_unit;
    //内部数值文字大小
    private float textSize_value;
    //内部单位文字大小
    private float textSize_unit;


    //距左边距
    private int paddingLeft;
    //距右边距
    private int paddingRight;
    //距上边距
    private int paddingTop;
    //距下边距
    private int paddingBottom;

    private int baseColor = Color.argb(255,255,0,0);

    //渐变圆起始角度
    private float startAngle = 0;
    //渐变圆扫过的角度
    private float sweepAngle = 0;

    //颜色组
    private int[] colors = null;
    //颜色坐标
    private float[] positions = null;

    //外圆画笔
    private Paint outerCirclePaint;
    private Paint touchDotPaint;
    //内环画笔
    private Paint innerCirclePaint;
    //扫描弧画笔
    private Paint arcPaint;
    //文字画笔
    private TextPaint textPaint;
    //文字下划线画笔
    private Paint linePaint;


    /**
     * Text shown above the divider; onTouchEvent replaces it with the rounded reading, e.g. "4.5".
     */
    private String value = "0.0";


    //颜色分段阈值
    private float bloodSta_normal = 8;
    //颜色分段阈值（最低段）
    private float bloodSta_low = (float) 3.8;
    //颜色分段阈值（最高段起点）
    private float bloodSta_mildTall = 12;
    //最大血糖数值
    private float bloodSuger_maxSta = 18;

    /**
     * Attributes must be read before initPaint, which copies the colors and widths into the paints
     * and captures the padding.
     */
    public CircleBarView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        getAttrValues(context, attrs);
        initPaint();
    }

    public CircleBarView(Context context) {
        this(context,null);
    }

    public CircleBarView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Reads attributes by position in R.styleable.BloodSugarCircleView, so each index must match
     * that styleable's declared order. Every dimension defaults to 0 px except the two text sizes,
     * which default to 38 px, and each is then multiplied by the height factor, e.g. 38 px at
     * factor 1.5 becomes 57 px. recycle comes last because the TypedArray cannot be read
     * afterwards.
     */
    private void getAttrValues(Context context, AttributeSet attrs) {
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.BloodSugarCircleView);
        outerDonutColor = array.getColor(0, Color.GREEN);
        innerDonutColor = array.getColor(3,Color.BLUE);
        arcColor = array.getColor(9, Color.RED);
        texColor_value = array.getColor(15, Color.BLACK);
        lineColor = array.getColor(13, Color.BLACK);
        textColor_unit = array.getColor(17, Color.BLACK);

        arcStartColor = array.getColor(10, Color.WHITE);
        arcEndColor = array.getColor(11,Color.RED);

        outerDonutRadius = array.getDimension(1, 0);
        outerDonutRadius = getAutoSize(outerDonutRadius, "height");
        outerDonutStrokeWidth = array.getDimension(2, 0);
        outerDonutStrokeWidth = getAutoSize(outerDonutStrokeWidth, "height");
        innerDonutStrokeWidth = array.getDimension(5,0);
        innerDonutStrokeWidth = getAutoSize(innerDonutStrokeWidth, "height");
        innerDonutRadius = array.getDimension(4,0);
        innerDonutRadius = getAutoSize(innerDonutRadius, "height");
        arcStrokeWidth = array.getDimension(12,0);
        arcStrokeWidth = getAutoSize(arcStrokeWidth, "height");

        touchDotColor = array.getColor(22, Color.WHITE);
        touchDotRadius = array.getDimension(21, 0);
        touchDotRadius = getAutoSize(touchDotRadius, "height");

        textSize_value = array.getDimension(14, 38);
        textSize_value = getAutoSize(textSize_value, "height");

        textSize_unit = array.getDimension(16, 38);
        textSize_unit = getAutoSize(textSize_unit, "height");

        array.recycle();
    }

    /**
     * Scales a pixel size by the global height or width factor of AutoLayoutConifg; any type
     * string other than "height" or "width" returns 0.
     */
    public float getAutoSize(float px, String type) {
        float v= 0;
        if (type.equals("height")){
            v = px * AutoLayoutConifg.getInstance().getHeightVar();
        }else if (type.equals("width")){
            v = px * AutoLayoutConifg.getInstance().getWidthVar();
        }

        return v;
    }

    /**
     * Each paint is built once, so later changes to these fields are not picked up, except
     * outerDonutColor, which onDraw reapplies on every frame. Padding is captured here, so
     * setPadding calls after construction do not move the center.
     */
    private void initPaint() {
        //渐变圆扫过颜色数组
        colors = new int[]{arcStartColor, arcEndColor, arcStartColor};
        positions = new float[]{0, 0.5f, 1};
        //外部圆环画笔
        outerCirclePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        outerCirclePaint.setColor(outerDonutColor);
        outerCirclePaint.setStyle(Paint.Style.FILL);
        //内部圆环画笔
        innerCirclePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        innerCirclePaint.setColor(innerDonutColor);
        innerCirclePaint.setStyle(Paint.Style.STROKE);
        innerCirclePaint.setStrokeWidth(innerDonutStrokeWidth);

        //圆环扫描弧画笔
        arcPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        arcPaint.setColor(arcColor);
        // Round caps extend both ends of the arc by half the stroke width.
        arcPaint.setStrokeCap(Paint.Cap.ROUND);
        arcPaint.setStyle(Paint.Style.STROKE);
        arcPaint.setStrokeWidth(arcStrokeWidth);

        //触点画笔
        touchDotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        touchDotPaint.setColor(touchDotColor);
        touchDotPaint.setStyle(Paint.Style.FILL);
        touchDotPaint.setStrokeWidth(1);

        //文字画笔
        textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);

        //文字下划线画笔
        linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        linePaint.setColor(lineColor);
        linePaint.setStrokeWidth(2);

        paddingLeft = getPaddingLeft();
        paddingRight = getPaddingRight();
        paddingTop = getPaddingTop();
        paddingBottom = getPaddingBottom();
    }

    @Override
    protected void onDraw(Canvas canvas) {

        // Center of the padded content area; e.g. width 400, paddingLeft 20 and paddingRight 40
        // give (400 - 60) / 2 + 20 = 190.
        centX = (width - paddingLeft - paddingRight) / 2 + paddingLeft;
        centY = (height - paddingTop - paddingBottom) / 2 + paddingTop;

        // Reapplied on each frame because onTouchEvent changes outerDonutColor to match the
        // current reading.
        outerCirclePaint.setColor(outerDonutColor);
        canvas.drawCircle(centX,centY,outerDonutRadius,outerCirclePaint);

        canvas.drawCircle(centX, centY, innerDonutRadius, innerCirclePaint);

        // The arc shares the inner ring's bounding square, so it runs along the inner ring; angles
        // start at 3 o'clock and grow clockwise because screen y points down.
        float oval_left = centX-innerDonutRadius;
        float oval_top = centY-innerDonutRadius;
        float oval_right = centX+innerDonutRadius;
        float oval_bottom = centY+innerDonutRadius;
        RectF oval = new RectF(oval_left,oval_top,oval_right,oval_bottom);
        canvas.drawArc(oval, startAngle, sweepAngle, false, arcPaint);

        // Puts the dot at the arc's end angle, start plus sweep, using the same clockwise
        // convention as drawArc so the dot sits on the arc tip.
        float centXDot = getCirclePotion_X(innerDonutRadius,Math.toRadians(startAngle+sweepAngle));
        float cenYDot = getCirclePotion_Y(innerDonutRadius,Math.toRadians(startAngle+sweepAngle));
        canvas.drawCircle(centXDot, cenYDot, touchDotRadius, touchDotPaint);


        if (!TextUtils.isEmpty(value)){
            // One TextPaint serves both strings, so size and color are set again before each
            // measure and draw.
            textPaint.setTextSize(textSize_unit);
            textPaint.setColor(textColor_unit);
            String unit = "mol/L";
            float length = textPaint.measureText(unit);
            float x_text = centX - 0.5f * length;
            // The unit sits below the center line by five times its font's bottom extent; the
            // value is then placed just above the line, raised by its own font's bottom extent.
            float y_text = centY + 5*textPaint.getFontMetrics().bottom;
            canvas.drawText(unit,x_text,y_text,textPaint);

            textPaint.setTextSize(textSize_value);
            textPaint.setColor(texColor_value);
            float length1 = textPaint.measureText(value);
            float x_text1 = centX - 0.5f * length1;
            float y_text1 = centY - 1*textPaint.getFontMetrics().bottom;
            canvas.drawText(value,x_text1,y_text1,textPaint);

            // The divider at centY spans the wider of the two strings.
            float maxLength = Math.max(length,length1);
            canvas.drawLine(centX-0.5f*maxLength, centY, centX+0.5f*maxLength, centY, linePaint);

        }

    }

    /**
     * Point on a circle of the given radius around the current center; with y growing downward,
     * π/2 gives the point straight below.
     */
    private float getCirclePotion_X(float radius, double radian) {
        return (float) (centX+Math.cos(radian)*radius);
    }

    private float getCirclePotion_Y(float radius, double radian) {
        return (float) (centY+Math.sin(radian)*radius);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Keeps the sizes offered by the parent's measure specs, which is what the center is
        // computed from.
        width = MeasureSpec.getSize(widthMeasureSpec);
        height = MeasureSpec.getSize(heightMeasureSpec);

    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {

        float x = event.getX();
        float y =event.getY();

        float mX = 0 ;
        float mY = 0 ;
        float degree = 0 ;
        // Claiming ACTION_DOWN is what lets the view receive the ACTION_MOVE events that follow;
        // other actions, including ACTION_UP, fall through to View's default handling.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            return true;
        }else if(event.getAction() == MotionEvent.ACTION_MOVE){
            mX = x - centX;
            mY = y - centY;
            // A touch exactly on the center has no angle; returning early keeps 0/0 from turning
            // the reading into NaN.
            if (mX == 0 && mY == 0) return true;
            degree = getTouchSweepDegree(x, y);
            sweepAngle = degree;
            // The sweep maps linearly onto 0 to bloodSuger_maxSta: a touch straight below the
            // center gives 90°, 90 / 360 = 0.25, and 0.25 × 18 = 4.5, shown as "4.5".
            float sweepPercentage = sweepAngle / (float) 360;
            Float bloodSugarValue = sweepPercentage * bloodSuger_maxSta;
            // The float is widened to double and its exact binary value is rounded HALF_UP to one
            // decimal place.
            BigDecimal bd = new BigDecimal(bloodSugarValue);
            bloodSugarValue = bd.setScale(1, BigDecimal.ROUND_HALF_UP).floatValue();
            value = String.valueOf(bloodSugarValue);
            outerDonutColor = getSweepColor(bloodSugarValue);
            invalidate();
            return true;
        }
        return super.onTouchEvent(event);
    }

    /**
     * Picks a color band for the reading: below bloodSta_low it fades from red to green (1.9 → 1.9
     * / 3.8 = 0.5 → red 128, green 127); below bloodSta_normal it adds red to full green (6.0 →
     * 2.2 / 4.2 ≈ 0.52 → red 133, green 255); below bloodSta_mildTall it removes green from full
     * red (10 → 0.5 → green 127); exactly 12 hits no branch and keeps the red default, as does
     * anything above.
     */
    private int getSweepColor(float bloodSugarValue) {
        int myColor = Color.argb(255,255,0,0);
        if (bloodSugarValue < bloodSta_low){
            float color = bloodSugarValue / bloodSta_low ;
            myColor = Color.argb(255,255-(int)(255*color),(int)(255*color),0);
        }else if (bloodSugarValue < bloodSta_normal){
            float color = (bloodSugarValue-bloodSta_low) / (bloodSta_normal-bloodSta_low) ;
            myColor = Color.argb(255,(int)(255*color),255,0);
        }else if (bloodSugarValue < bloodSta_mildTall){
            float color = (bloodSugarValue-bloodSta_normal) / (bloodSta_mildTall-bloodSta_normal) ;
            myColor = Color.argb(255,255,(int)(255-255*color),0);
        }else if (bloodSugarValue > bloodSta_mildTall ){
            float color = (bloodSugarValue-bloodSta_mildTall) / (bloodSuger_maxSta-bloodSta_mildTall) ;
            myColor = Color.argb(255,255,0,0);

        }
        return myColor;
    }

    /**
     * Finds the touch angle around the center: acos of x over the distance gives 0–180°, and a
     * touch above the center (mY < 0) is mirrored to 360 minus that, so a touch straight above
     * gives 270°. The angle minus startAngle is then wrapped into [0, 360).
     */
    private float getTouchSweepDegree(float x, float y) {
        float mX = x - centX;
        float mY = y - centY;
        double mR = Math.sqrt(Math.pow(mX, 2) + Math.pow(mY, 2));
        double mCosUnder = mR;
        double mCosUp = mX;
        double mCos = mCosUp / mCosUnder;
        double mRadians = Math.acos(mCos);
        double mEndDegrees = Math.toDegrees(mRadians);

        if (mY < 0) {
            mEndDegrees = 360 - mEndDegrees;
        }

        float sweepDegree = (float) (mEndDegrees - startAngle);
        //当角度小于0时加360度
        if (sweepDegree < 0) {
            sweepDegree = sweepDegree+360;
        }
        // Keeps the sweep under a full turn, so the reading does not pass bloodSuger_maxSta.
        if (sweepDegree >= 360) {
            sweepDegree = sweepDegree - 360;
        }
        return sweepDegree;
    }

}
