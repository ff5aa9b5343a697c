/*
 * Draws a circular blood-sugar gauge: three concentric circles, a gradient arc whose sweep is the
 * value's share of maxValue, a draggable dot at the arc's end, and the rounded value above a unit
 * label with a divider line. The constructor reads and scales the XML attributes first and then
 * builds the paints from them. setValue, a drag, or any setSugarLevel call turns a number into
 * sweepAngle, the display text and a three-stop gradient, then calls invalidate. onMeasure stores
 * the size, onDraw recomputes the center from it and the padding, and onTouchEvent uses the center
 * from the last draw.
 */
package com.pellator.tygj.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RadialGradient;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.SweepGradient;
import android.support.annotation.Nullable;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.pellator.tygj.R;
import com.pellator.tygj.autolayoutfunction.config.AutoLayoutConifg;

import java.math.BigDecimal;

public class BloodSugarCircleView extends View {

    private Paint shapePaint;
    private Paint outerCirclePaint;
    private Paint innerDonutPaint, innerCirclePaint;
    private Paint arcPaint;
    private Paint touchDotPaint;
    private TextPaint textPaint;
    private Paint linePaint;

    /**
     * Raw spec sizes stored by onMeasure; onDraw derives the center from them.
     */
    private int width, height;     // view的宽高
    /**
     * Recomputed on every onDraw; the touch handler and the two position helpers read whatever the
     * last draw left here.
     */
    private int centX, centY;
    /**
     * Arc length in degrees, value / maxValue * 360; for example 6.0 with maxValue 60 gives 36.
     */
    private float sweepAngle = 0;           //表盘绘制弧的弧度
    /**
     * Applied to the canvas before the arc and dot are drawn and subtracted from the touch angle,
     * so drawing and dragging share one frame.
     */
    private float rotateAngle = 0;           //表盘旋转的起始角度

    private float outerDonutRadius;         // 最外层环面的外径
    private float outerDonutStrokeWidth;       // 最外层环面的宽度
    private float innerDonutStrokeWidth;     // 内层环面的宽度
    private float innerDonutRadius;         // 内层环面的外径
    private float innerCircleRadius;        // 内层白色填充部分的外径
    private float innerCircleStrokeWidth;       // 内层白色填充部分的宽度，用填充表示
    private float arcStrokeWidth;          // 弧形的的宽度

    private int outerDonutColor;            // 最外层环面的颜色
    private int innerDonutColor;            // 内层环面的颜色
    private int innerCircleColor;           // 内层圆的颜色
    private int arcColor;                   // 圆弧的颜色
    /**
     * Pair picked by the last classification; both are copied into colors as start, end, start.
     */
    private int arcStartColor, arcEndColor;   //圆弧的头尾颜色
    /**
     * Start colors come from resources; the end colors can be replaced through the public color
     * setters.
     */
    private int arcColorBlueStart,arcColorBlueEnd;
    private int arcColorYellowStart,arcColorYellowEnd;
    private int arcColorRedStart,arcColorRedEnd;
    private int lineColor;                  // 横线颜色
    private int touchDotColor;              // 触摸点颜色
    private float touchDotRadius;           // 触摸点半径
    private float textSize_value;             //字体大小
    private float textSize_unit;             //字体大小
    private int textColor_value,textColor_unit;
    private String text_unit; // 值单位
    /**
     * Three colors matching the three stops in positions.
     */
    private int[] colors = null;                // 渐变的颜色集合
    /**
     * Stops at 0, ratio and 1, so the gradient reaches arcEndColor exactly at the end of the arc.
     */
    private float[] positions = null;           // 颜色集合的位置

    /**
     * Read only once, in initPaint, so padding changed after construction does not move the
     * drawing.
     */
    private int paddingLeft, paddingRight, paddingTop, paddingBottom; //通用属性

    /**
     * Also parsed back to a float by every setSugarLevel overload to reapply the current value.
     */
    private String showValue = "0.0"; //当前显示的值
    /**
     * showValueScale is the number of decimals kept when rounding; showValueType 0 then cuts the
     * rounded value to an int.
     */
    private int showValueType, showValueScale; //0表示整数，1表示保留一位小数，2表示保留两位小数
    /**
     * When true, classification uses the levelGreen/levelYellow strings instead of the three
     * numeric thresholds.
     */
    private boolean isComSugarInput; //是否综合录入稿糖值录入

    /**
     * Left at 0, every positive value falls through to the last red branch of getColorArray.
     */
    private float valueStand1 = 0f;  //阀值1
    private float valueStand2 = 0f;  //阀值2
    private float valueStand3 = 0f;  //阀值3
    private float maxValue = 60.0f;  //选择范围的最高值
    private Boolean isHasBorder = true;

    /**
     * levelGreen holds one "low~high" range; levelYellow holds ranges joined by ";".
     */
    private String levelGreen, levelYellow; //正常阀值

    public BloodSugarCircleView(Context context) {
        this(context, null);
    }

    public BloodSugarCircleView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Attributes must be read before initPaint, because the paints take their colors and stroke
     * widths from those fields.
     */
    public BloodSugarCircleView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        getAttrValues(context, attrs); //获取attrs属性值
         initPaint();                   //初始化画笔
    }

    /**
     * Like the other color setters, this only changes a field; the visible arc changes on the next
     * setValue, drag or setSugarLevel call.
     */
    public void setArcColorLow(int lowColor){
         arcColorRedEnd=lowColor;
    }

    public void setArcColorNormal(int normalColor){
        arcColorBlueEnd=normalColor;
    }

    public void setArcColorHigh(int highColor){
        arcColorYellowEnd=highColor;
    }
    public void setAllArcColorVH(int lowColor,int normalColor,int highColor){
        arcColorRedEnd=lowColor;
        arcColorBlueEnd=normalColor;
        arcColorYellowEnd=highColor;
    }
    /**
     * Affects only values formatted after this call.
     */
    public void setShowValueType(int type) {
        this.showValueType = type;
    }

    public float getMaxValue() {
        return this.maxValue;
    }

    /**
     * Does not recompute sweepAngle; the new maximum is used from the next setValue or drag on.
     */
    public void setMaxValue(float maxValue) {
        this.maxValue = maxValue;
    }

    // 根据value设置sweepAngle的角度
    public void setValue(float bloodSugarValue) {
        // No clamping here: 72 with maxValue 60 gives ratio 1.2 and a 432 degree sweep; only the
        // setSugarLevel overloads clamp first.
        float ratio = bloodSugarValue / maxValue;
        sweepAngle = 360 * ratio;
        getDangerLevelColor(bloodSugarValue, ratio);
    }

    /**
     * 根据测量值，更新sweepAngle及对应颜色
     *
     * @param bloodSugarValue
     * @param ratio
     */
    private void getDangerLevelColor(float bloodSugarValue, float ratio) {
        // Rounds half up at showValueScale decimals, e.g. 5.25 at scale 1 becomes 5.3; with
        // showValueType 0 the text is then "5".
        BigDecimal bd = new BigDecimal(bloodSugarValue).setScale(showValueScale, BigDecimal.ROUND_HALF_UP);
        float floatValue = bd.floatValue();
        showValue = String.valueOf(floatValue);
        if (showValueType == 0) {
            showValue = String.valueOf((int) floatValue);
        }

        // The rounded value, not the raw one, decides the band.
        if (isComSugarInput) {
            colors = getColorArray2(floatValue);
        } else {
            colors = getColorArray(floatValue);
        }
        // With ratio 0.1 the stops sit at 0, 36 and 360 degrees, so the color peaks where the arc
        // ends.
        positions = new float[]{0.0f, ratio, 1.0f};   // 一定要是float类型
        invalidate();
    }

    /**
     * Green is checked first, then yellow; a value in neither range, or with both strings empty,
     * gets the red pair.
     */
    private int[] getColorArray2( float bloodSugarValue) {
        if (isInBlue(bloodSugarValue)) {
            arcEndColor = arcColorBlueEnd;
            arcStartColor=arcColorBlueStart;
        } else if (isInYellow(bloodSugarValue)) {
            arcEndColor =  arcColorYellowEnd;
            arcStartColor=arcColorYellowStart;
        } else {
            arcEndColor =  arcColorRedEnd;
            arcStartColor=arcColorRedStart;
        }
        return new int[]{arcStartColor, arcEndColor, arcStartColor};
    }

    /**
     * Four bands: red up to valueStand1, blue, yellow, and red again above valueStand3. With
     * thresholds 3.9, 6.1, 7.8 the value 6.1 is blue when bounds are inclusive (isHasBorder) and
     * yellow when they are exclusive.
     */
    private int[] getColorArray(float bloodSugarValue) {
        if (isHasBorder) {
            if (bloodSugarValue <= valueStand1) {
                arcEndColor = arcColorRedEnd;
                arcStartColor=arcColorRedStart;
            } else if (bloodSugarValue <= valueStand2) {
                arcEndColor = arcColorBlueEnd;
                arcStartColor= arcColorBlueStart;
            } else if (bloodSugarValue <= valueStand3) {
                arcEndColor = arcColorYellowEnd;
                arcStartColor=arcColorYellowStart;
            } else {
                arcEndColor = arcColorRedEnd;
                arcStartColor=arcColorRedStart;
            }
        } else {
            if (bloodSugarValue < valueStand1) {
                arcEndColor = arcColorRedEnd;
                arcStartColor=arcColorRedStart;
            } else if (bloodSugarValue < valueStand2) {
                arcEndColor = arcColorBlueEnd;
                arcStartColor=arcColorBlueStart;
            } else if (bloodSugarValue < valueStand3) {
                arcEndColor = arcColorYellowEnd;
                arcStartColor =arcColorYellowStart;
            } else {
                arcEndColor = arcColorRedEnd;
                arcStartColor=arcColorRedStart;
            }
        }

        return new int[]{arcStartColor, arcEndColor, arcStartColor};
    }

    /**
     * Each "a~b" entry is open at a and closed at b; the first matching entry wins, entries with
     * fewer than two parts are skipped, and text Float.parseFloat rejects throws
     * NumberFormatException.
     */
    private boolean isInYellow(float bloodSugarValue) {
        boolean flag = false;
        if (!TextUtils.isEmpty(levelYellow)) {
            String[] split = levelYellow.split(";");
            for (String s : split) {
                String[] mySplit = s.split("~");
                if (mySplit.length >= 2) {
                    float v1 = Float.parseFloat(mySplit[0]);
                    float v2 = Float.parseFloat(mySplit[1]);
                    if (bloodSugarValue > v1 && bloodSugarValue <= v2) {
                        flag = true;
                        break;
                    }
                }
            }
        }
        return flag;
    }

    /**
     * Same (low, high] test for the single green range; parts after the second are ignored.
     */
    private boolean isInBlue(  float bloodSugarValue) {
        boolean flag = false;
        if (!TextUtils.isEmpty(levelGreen)) {
            String[] split = levelGreen.split("~");
            if (split.length >= 2) {
                float v1 = Float.parseFloat(split[0]);
                float v2 = Float.parseFloat(split[1]);
                if (bloodSugarValue > v1 && bloodSugarValue <= v2) {
                    flag = true;
                }
            }
        }
        return flag;
    }

    /**
     * Returns the formatted text, already rounded and possibly truncated to an int.
     */
    public String getValueText() {
        return showValue;
    }

    /**
     * Null or fewer than three entries reset all thresholds to 0; extra entries are ignored.
     */
    public void setSugarLevel(float[] levels) {
        if (levels == null || levels.length < 3) {
            valueStand1 = 0;
            valueStand2 = 0;
            valueStand3 = 0;
        } else {
            valueStand1 = levels[0];
            valueStand2 = levels[1];
            valueStand3 = levels[2];
        }

        // Re-applies the shown value so the arc color follows the new thresholds at once; the
        // value is clamped to maxValue first, so the sweep never passes 360 here.
        if (!TextUtils.isEmpty(showValue)) {
            float v = Float.parseFloat(showValue);
            if (v > maxValue)
                v = maxValue;
            setValue(v);
        }
    }

    /**
     * Same as the one-argument overload, but also chooses inclusive (true) or exclusive (false)
     * upper bounds.
     */
    public void setSugarLevel(float[] levels, Boolean isHasBorder) {
        this.isHasBorder = isHasBorder;
        if (levels == null || levels.length < 3) {
            valueStand1 = 0;
            valueStand2 = 0;
            valueStand3 = 0;
        } else {
            valueStand1 = levels[0];
            valueStand2 = levels[1];
            valueStand3 = levels[2];
        }

        if (!TextUtils.isEmpty(showValue)) {
            float v = Float.parseFloat(showValue);
            if (v > maxValue)
                v = maxValue;
            setValue(v);
        }
    }

    //设置血糖测量指标值域
    public void setSugarLevel(String levelGreen, String levelYellow, boolean isComSugarInput) {
        this.levelGreen = levelGreen;
        this.levelYellow = levelYellow;
        this.isComSugarInput = isComSugarInput;
        if (!TextUtils.isEmpty(showValue)) {
            float v = Float.parseFloat(showValue);
            if (v > maxValue)
                v = maxValue;
            setValue(v);
        }
    }

    /**
     * Every dimension is multiplied by the height factor from getAutoSize, so sizes follow screen
     * height, not width.
     */
    private void getAttrValues(Context context, AttributeSet attrs) {
        TypedArray a = context.obtainStyledAttributes(attrs,
                R.styleable.BloodSugarCircleView);
        outerDonutColor = a.getColor(R.styleable.BloodSugarCircleView_outer_donut_color,
                getResources().getColor(R.color.circle_blue1));
        innerDonutColor = a.getColor(R.styleable.BloodSugarCircleView_inner_donut_color,
                getResources().getColor(R.color.line_cyan1));
        innerCircleColor = a.getColor(R.styleable.BloodSugarCircleView_inner_circle_color,
                Color.WHITE);

        arcColor = a.getColor(R.styleable.BloodSugarCircleView_arc_color,
                Color.RED);
        textColor_value = a.getColor(R.styleable.BloodSugarCircleView_show_value_text_color,
                Color.BLACK);
        textColor_unit = a.getColor(R.styleable.BloodSugarCircleView_unit_text_color,
                Color.BLACK);
        lineColor = a.getColor(R.styleable.BloodSugarCircleView_line_color, Color.BLACK);
        arcStartColor = a.getColor(R.styleable.BloodSugarCircleView_arc_start_color,
                Color.WHITE);
        arcEndColor = a.getColor(R.styleable.BloodSugarCircleView_arc_end_color,
                Color.RED);
        outerDonutRadius = a.getDimension(R.styleable.BloodSugarCircleView_outer_donut_radius, 0);
        outerDonutRadius = getAutoSize(outerDonutRadius, "height");

        outerDonutStrokeWidth = a.getDimension(R.styleable.BloodSugarCircleView_outer_donut_stroke_width, 0);
        outerDonutStrokeWidth = getAutoSize(outerDonutStrokeWidth, "height");

        innerDonutStrokeWidth = a.getDimension(R.styleable.BloodSugarCircleView_inner_donut_stroke_width, 0);
        innerDonutStrokeWidth = getAutoSize(innerDonutStrokeWidth, "height");
        innerDonutRadius = a.getDimension(R.styleable.BloodSugarCircleView_inner_donut_radius, 0);
        innerDonutRadius = getAutoSize(innerDonutRadius, "height");

        innerCircleStrokeWidth = a.getDimension(R.styleable.BloodSugarCircleView_inner_circle_stroke_width, 0);
        innerCircleStrokeWidth = getAutoSize(innerCircleStrokeWidth, "height");
        innerCircleRadius = a.getDimension(R.styleable.BloodSugarCircleView_inner_circle_radius, 0);
        innerCircleRadius = getAutoSize(innerCircleRadius, "height");
        // With no radius given, the white fill reaches the inner edge of the inner donut: radius
        // 100 and stroke 20 give 90.
        if (innerCircleRadius <= 0) {
            innerCircleRadius = innerDonutRadius - 0.5f * innerDonutStrokeWidth;
        }
        arcStrokeWidth = a.getDimension(R.styleable.BloodSugarCircleView_arc_stroke_width, 0);
        arcStrokeWidth = getAutoSize(arcStrokeWidth, "height");

        touchDotColor = a.getColor(R.styleable.BloodSugarCircleView_touch_dot_color, Color.WHITE);
        touchDotRadius = a.getDimension(R.styleable.BloodSugarCircleView_touch_dot_radius, 0);
        touchDotRadius = getAutoSize(touchDotRadius, "height");

        // The default of 38 is raw pixels and is still scaled by the height factor.
        textSize_value = a.getDimension(R.styleable.BloodSugarCircleView_show_value_text_size, 38);
        textSize_value = getAutoSize(textSize_value, "height");

        textSize_unit = a.getDimension(R.styleable.BloodSugarCircleView_unit_text_size, 38);
        textSize_unit = getAutoSize(textSize_unit, "height");

        text_unit = a.getString(R.styleable.BloodSugarCircleView_unit_text);
        if (TextUtils.isEmpty(text_unit)) {
            text_unit = "mol/L";
        }

        showValueType = a.getInt(R.styleable.BloodSugarCircleView_show_value_type, 1);
        showValueScale = a.getInt(R.styleable.BloodSugarCircleView_show_value_scale, 1);

        arcColorBlueStart= context.getResources().getColor(R.color.circleBlue_start);
        arcColorBlueEnd= context.getResources().getColor(R.color.circleBlue_end);
        arcColorYellowStart= context.getResources().getColor(R.color.circleYellow_start);
        arcColorYellowEnd= context.getResources().getColor(R.color.circleYellow_end);
        arcColorRedStart= context.getResources().getColor(R.color.circleRed_start);
        arcColorRedEnd= context.getResources().getColor(R.color.circleRed_end);
         // Replaces the arc start color read from attributes, so the initial gradient starts from
         // this resource color.
         arcStartColor=context.getResources().getColor(R.color.white);

        // The TypedArray must not be used after recycle, so every attribute is read above.
        a.recycle();
    }

    // 初始化画笔
    private void initPaint() {
        // Initial gradient with its middle stop at 0.5; with sweepAngle still 0 no arc shows until
        // a value arrives.
        colors = new int[]{arcStartColor, arcEndColor, arcStartColor};
        positions = new float[]{0.0f, 0.5f, 1.0f};      // 对应数值位置比重（  位置比重计算sweepAngle/360=?）

        outerCirclePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        outerCirclePaint.setColor(outerDonutColor);
        outerCirclePaint.setStyle(Paint.Style.STROKE);
        outerCirclePaint.setStrokeWidth(outerDonutStrokeWidth);


        innerDonutPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        innerDonutPaint.setColor(innerDonutColor);
        innerDonutPaint.setStyle(Paint.Style.STROKE);       // 设置画笔的样式为描边
        innerDonutPaint.setStrokeWidth(innerDonutStrokeWidth);

        innerCirclePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        innerCirclePaint.setColor(innerCircleColor);
        innerCirclePaint.setStyle(Paint.Style.FILL);
        // The stroke width has no effect on a FILL paint; the filled disc is sized by
        // innerCircleRadius alone.
        innerCirclePaint.setStrokeWidth(innerCircleStrokeWidth);

        // 设置圆环的绘制
        arcPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        arcPaint.setStyle(Paint.Style.STROKE);       // 设置画笔的样式为描边或者是填充
        arcPaint.setStrokeWidth(arcStrokeWidth);

        // 用来绘制实心小圆的画笔
        touchDotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        touchDotPaint.setColor(touchDotColor);
        touchDotPaint.setStyle(Paint.Style.FILL);
        touchDotPaint.setStrokeWidth(1);

        shapePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        shapePaint.setStyle(Paint.Style.STROKE);

        textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);

        // 用来绘制横线的画笔
        linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        linePaint.setColor(lineColor);
        linePaint.setStrokeWidth(2);

        paddingLeft = getPaddingLeft();
        paddingRight = getPaddingRight();
        paddingTop = getPaddingTop();
        paddingBottom = getPaddingBottom();
    }

    // 绘制表盘及所有
    @Override
    protected void onDraw(Canvas canvas) {

        // Center of the area inside the padding, using integer division.
        centX = paddingLeft + (width - paddingLeft - paddingRight) / 2;
        centY = paddingTop + (height - paddingTop - paddingBottom) / 2;
        canvas.drawCircle(centX, centY, outerDonutRadius, outerCirclePaint);
        canvas.drawCircle(centX, centY, innerDonutRadius, innerDonutPaint);
        canvas.drawCircle(centX, centY, innerCircleRadius, innerCirclePaint);

        // 旋转画布
        canvas.rotate(rotateAngle, width / 2, height / 2);
        drawValueArc(canvas);
        drawTouchDot(canvas);
        canvas.rotate(-rotateAngle, width / 2, height / 2);

        // 绘制刻度值及对应单位
        drawTextValue(canvas);
    }

    // 绘制表示实际血糖的弧形值
    private void drawValueArc(Canvas canvas) {
        // 设置渐变效果
        SweepGradient shader = new SweepGradient(centX, centY, colors, positions);
        arcPaint.setShader(shader);

        // The arc runs along the inner donut's radius, and its stroke is centered on that circle.
        RectF rectF = new RectF(centX - innerDonutRadius,
                centY - innerDonutRadius, centX + innerDonutRadius,centY + innerDonutRadius);
        // Starts at 3 o'clock and runs clockwise, the same zero angle as the SweepGradient and the
        // dot.
        canvas.drawArc(rectF, 0, sweepAngle, false, arcPaint);
    }

    // 绘制刻度值及对应单位
    private void drawTextValue(Canvas canvas) {
        if (!TextUtils.isEmpty(showValue)) {
            textPaint.setTextSize(textSize_unit);
            float len_unit = textPaint.measureText(text_unit);
            Paint.FontMetrics fm_unit = textPaint.getFontMetrics();

            textPaint.setTextSize(textSize_value);
            float len_value = textPaint.measureText(showValue);
            Paint.FontMetrics fm_value = textPaint.getFontMetrics();

            // Height of both text lines minus the value font's bottom. Example: value ascent -30,
            // descent 8, bottom 9 and unit ascent -15, descent 4 give 38 + 19 - 9 = 48.
            float allTH = fm_value.descent - fm_value.ascent + fm_unit.descent - fm_unit.ascent;
            float verticalX = fm_value.bottom;
            allTH = allTH - verticalX;


            textPaint.setTextSize(textSize_value);
            textPaint.setColor(textColor_value);
            // With the sample metrics the value baseline is centY - 24 + 30 - 8, which is centY -
            // 2.
            canvas.drawText(showValue, centX - 0.5f * len_value, centY - 0.5f * allTH - fm_value.ascent - fm_value.descent, textPaint);

            textPaint.setTextSize(textSize_unit);
            textPaint.setColor(textColor_unit);
            // The unit baseline is centY + 24 - 4, which is centY + 20, so the pair is centered
            // around centY.
            canvas.drawText(text_unit, centX - 0.5f * len_unit, centY + 0.5f * allTH - fm_unit.descent, textPaint);
            // The divider is 20% wider than the wider of the two texts.
            float maxLength = Math.max(len_value, len_unit) * 1.2f;

            // With the sample metrics the line falls at centY - 24 + 39 - 8, which is centY + 7,
            // between the two lines.
            float baseL = centY - 0.5f * allTH + (fm_value.bottom - fm_value.ascent) - fm_value.descent;
            canvas.drawLine(centX - 0.5f * maxLength, baseL, centX + 0.5f * maxLength, baseL, linePaint);
        }
    }

    // 绘制控制改变阀门sweepAngle的一个滑块
    private void drawTouchDot(Canvas canvas) {
        // 画布已按rotateAngle旋转，这里只用sweepAngle
        float centXDot = getCirclePotion_X(innerDonutRadius, Math.toRadians(sweepAngle));
        float cenYDot = getCirclePotion_Y(innerDonutRadius, Math.toRadians(sweepAngle));

        shapePaint.setStyle(Paint.Style.FILL);         //实心

        int black = getResources().getColor(R.color.circle_black);
        int black1 = getResources().getColor(R.color.circle_black1);
        // The gradient is white out to 90% of the halo radius (1.1 × touchDotRadius). The solid
        // dot covers about 91% of it, so only the shaded black rim stays visible.
        int[] colors = {Color.WHITE, black, black1};
        float positions[] = {0.90f, 0.95f, 1.0f};
        RadialGradient radialGradient = new RadialGradient(centXDot, cenYDot, touchDotRadius + (touchDotRadius / 10f), colors, positions, Shader.TileMode.CLAMP);
        shapePaint.setShader(radialGradient);

        canvas.drawCircle(centXDot, cenYDot, touchDotRadius + (touchDotRadius / 10f), shapePaint);
        canvas.drawCircle(centXDot, cenYDot, touchDotRadius, touchDotPaint);

    }

    // 处理touch事件
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // A DOWN event returns true so that the later MOVE events are delivered here; every other
        // action except MOVE goes to View's handler.
        boolean isTouch = true;
        // 不允许父控件拦截TouchEvent消息
        getParent().requestDisallowInterceptTouchEvent(true);
        float x = event.getX();
        float y = event.getY();
        if (event.getAction() == MotionEvent.ACTION_DOWN) {

        } else if (event.getAction() == MotionEvent.ACTION_MOVE) {
            // sweepAngle=0表示已经滑到0点，不能再逆时针继续滑动（使sweepAngle<0）
            if (x == centX && y == centY) return true;
            // A touch anywhere in the view sets the angle; distance from the center is not
            // checked. At 90 degrees with maxValue 60 the value becomes 15.
            sweepAngle = getTouchSweepDegree(x, y);
            float ratio=sweepAngle/360;
            Float bloodSugarValue=ratio*maxValue;
           getDangerLevelColor(bloodSugarValue,ratio);
        } else {
            isTouch = super.onTouchEvent(event);
        }
        return isTouch;
    }

    /**
     * Converts a touch point into degrees measured clockwise from 3 o'clock around the last drawn
     * center.
     */
    private float getTouchSweepDegree(float x, float y) {
        float mX = x - centX;
        float mY = y - centY;

        // CLICK POINT TO RIGHT
        // ->ANGLE ACOS VALUE(0,180) , [0 DEGREE , 180 DEGREE]
        // ->ANGLE ACOS VALUE(180,360), [180 DEGREE , 0 DEGREE]
        double mR = Math.sqrt(Math.pow(mX, 2) + Math.pow(mY, 2));
        // acos gives only 0 to 180: a point straight below the center (mX 0, mY 50) gives 90,
        // matching the clockwise arc.
        double radians = Math.acos(mX / mR);
        double mEndDegrees = Math.toDegrees(radians);
        // X: 0 ~ width,Y: 0 ~ height
        if (mY < 0) {
            mEndDegrees = 360 - mEndDegrees;
        }

        // 考虑rotateAngle的值
        // 当前手指所在位置对应的角度
        float sweepDegree = (float) (mEndDegrees - rotateAngle);
        // Brings the result into [0, 360) after subtracting rotateAngle.
        if (sweepDegree < 0) {
            sweepDegree += 360;
        }
        if (sweepDegree >= 360) {
            sweepDegree -= 360;
        }
        return sweepDegree;
    }


    /**
     * Only "height" and "width" are recognized; any other string returns 0.
     */
    public float getAutoSize(float num, String way) {
        float size = 0;
        if (way.equals("height")) {
            size = num * AutoLayoutConifg.getInstance().getHeightVar();
        } else if (way.equals("width")) {
            size = num * AutoLayoutConifg.getInstance().getWidthVar();
        }
        return size;
    }

    // 求圆的x坐标
    // radius:外径;
    // radian：角度
    private float getCirclePotion_X(float radius, double radian) {
        // Point on a circle around the current center; the angle is in radians.
        return (float) (centX + radius * Math.cos(radian));
    }

    // 求圆的y坐标
    // radius:外径
    // radian：角度
    private float getCirclePotion_Y(float radius, double radian) {
        return (float) (centY + radius * Math.sin(radian));
    }

    /**
     * The spec sizes are stored as they are, so under wrap_content the center is computed from the
     * largest size offered, not from the size finally set.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        // 获取当前view的宽高
        width = MeasureSpec.getSize(widthMeasureSpec);
        height = MeasureSpec.getSize(heightMeasureSpec);
    }
}
