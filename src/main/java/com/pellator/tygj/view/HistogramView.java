/*
 * Draws a monthly bar chart: a y axis with a labelled maximum line, an optional shaded band
 * between two standard values, and one bar per data point placed by month. Positions are in design
 * units scaled by the width and height factors from AutoLayoutConifg. calculateYvalue maps values
 * so that the maximum lands max_val_top below the top, and calculateXvalue spreads months 1 to 12
 * along the x axis. Callers set the band with setStandard and then supply points with setDataList,
 * whose invalidate triggers the redraw.
 */
package com.pellator.tygj.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import com.pellator.tygj.R;
import com.pellator.tygj.autolayoutfunction.config.AutoLayoutConifg;
import com.pellator.tygj.utilLogic.DateUtil;

import java.util.Date;
import java.util.List;

public class HistogramView extends View {

    private Paint paint;
    private float histogram_max_val = 10;
    private float min_standard = 0;
    private float max_standard = 0;
    /**
     * Design-unit headroom between the top of the y axis and the maximum line.
     */
    private float max_val_top = 60;
    private float y_left = 100;//y轴坐标 到界面左边的距离
    private float x_count_val = 910;//x轴的长度 坐标原点为0
    private float y_count_val = 300;//y轴的长度 坐标原点为0

    private float histogram_width = 100;//条形图的宽度

    private float height_var;
    private float width_var;
    /**
     * Extra value range above the maximum, fixed at max * 60 / 300; e.g. 10 gives 2, so the scale
     * spans 0 to 12.
     */
    private float extra_val;

    private List<Data> dataList;

    public HistogramView(Context context) {
        super(context);
    }

    public HistogramView(Context context, AttributeSet attrs) {
        super(context, attrs);
        obtainStyledAttributes(attrs);

        height_var = AutoLayoutConifg.getInstance().getHeightVar();
        width_var = AutoLayoutConifg.getInstance().getWidthVar();

        // Computed once after the attributes are read, so later changes to histogram_max_val do
        // not update it.
        extra_val = histogram_max_val * (max_val_top / y_count_val);

        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(Color.parseColor("#333333"));
        paint.setStrokeWidth(2 * height_var);
    }


    private void obtainStyledAttributes(AttributeSet attrs) {
        TypedArray attributes = getContext().obtainStyledAttributes(attrs, R.styleable.HistogramView);
        // Indexes follow the attribute order in R.styleable.HistogramView. A missing max attribute
        // keeps the field default 10, as calculateYvalue needs a non-zero maximum.
        histogram_max_val = attributes.getFloat(2, histogram_max_val);
        // Missing standard attributes default to 0; equal standards skip the band in onDraw.
        min_standard = attributes.getFloat(0, 0);
        max_standard = attributes.getFloat(1, 0);


    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Takes both sizes from the specs whatever their mode, so wrap_content receives the full
        // size the parent offers.
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onDraw(Canvas canvas) {

        // Shifts the whole drawing down 15 design units from the view's top.
        canvas.translate(0, 15 * height_var);

        // Equal standards, including the 0 and 0 left by an empty setStandard, mean no band is
        // drawn.
        if (min_standard != max_standard) {
            float min_standard_y = calculateYvalue(min_standard);
            float max_standard_y = calculateYvalue(max_standard);

            paint.setColor(Color.parseColor("#e8f8fe"));
            paint.setStyle(Paint.Style.FILL);
            canvas.drawRect(y_left * width_var, max_standard_y, (y_left + x_count_val) * width_var, min_standard_y, paint);

            paint.setColor(Color.parseColor("#bbbbbb"));
            paint.setStrokeWidth(1 * height_var);
            //标准值线
            canvas.drawLine(y_left * width_var, min_standard_y, (x_count_val + y_left) * width_var, min_standard_y, paint);
            canvas.drawLine(y_left * width_var, max_standard_y, (x_count_val + y_left) * width_var, max_standard_y, paint);

            //标准值
            float text_y_min = min_standard_y + getTextHeight(paint) / 2;
            // Each label baseline sits half a digit height below its line, roughly centring the
            // label on it.
            float text_y_max = max_standard_y + getTextHeight(paint) / 2;

            paint.setColor(Color.parseColor("#333333"));
            paint.setTextSize(28 * height_var);
            paint.setStyle(Paint.Style.FILL);

            // Right-aligns each label 12 units left of the y axis by subtracting its measured
            // width.
            float x_left = y_left * width_var - (getTextWidth(paint, "" + min_standard) + 12 * width_var);
            canvas.drawText("" + min_standard, x_left, text_y_min, paint);

            float x_max_left = y_left * width_var - (getTextWidth(paint, "" + max_standard) + 12 * width_var);
            canvas.drawText("" + max_standard, x_max_left, text_y_max, paint);
        }

        if (histogram_max_val != 0) {
            //最大值
            paint.setColor(Color.parseColor("#bbbbbb"));
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(1 * height_var);
            float histogram_val_y = calculateYvalue(histogram_max_val);
            canvas.drawLine(y_left * width_var, histogram_val_y, y_left * width_var + x_count_val * width_var, histogram_val_y, paint);
            float x_left = y_left * width_var - (getTextWidth(paint, "" + histogram_max_val) + 12 * width_var);
            paint.setColor(Color.parseColor("#333333"));
            paint.setTextSize(28 * height_var);
            paint.setStyle(Paint.Style.FILL);
            canvas.drawText("" + histogram_max_val, x_left, histogram_val_y + getTextHeight(paint) / 2, paint);
        }

        // Bottom of the axes, 300 + 60 design units down, where value 0 maps. The two axis lines
        // below reuse the colour left by the earlier blocks.
        float y_zuidi = (y_count_val + max_val_top) * height_var;
        //两条坐标线
        canvas.drawLine(y_left * width_var, 0, y_left * width_var, y_zuidi, paint);
        canvas.drawLine(y_left * width_var, y_zuidi, y_left * width_var + x_count_val * width_var, y_zuidi, paint);


        canvasData(canvas);
        super.onDraw(canvas);
    }

    /**
     * Parses "a~b" into min a and max b, "<b" into max b with min 0, and ">a" into min a with max
     * at the top of the scale; an empty string leaves both at 0. It does not invalidate, so the
     * band appears on the next draw, such as the one setDataList triggers.
     */
    public void setStandard(String standard) {
        String standard_min = "0.0";
        String standard_max = "0.0";
        if (!TextUtils.isEmpty(standard)) {
            if (standard.contains("~")) {
                String[] arr = standard.split("~");
                standard_min = arr[0];
                standard_max = arr[1];
            } else if (standard.contains("<")) {
                standard_max = standard.replace("<", "");
            } else if (standard.contains(">")) {
                standard_min = standard.replace(">", "");
                // With max 10 the float sum 12.0 is formed before string concatenation, and
                // calculateYvalue(12) is 0, the very top.
                standard_max = histogram_max_val + extra_val + "";
            }
        }

        min_standard = Float.parseFloat(standard_min);
        max_standard = Float.parseFloat(standard_max);
    }

    public void setDataList(List<Data> list) {
        dataList = list;
        invalidate();
    }

    private void canvasData(Canvas canvas) {
        // Baseline for the month labels: 20 design units below the x axis plus one digit height.
        float yifu_y = (y_count_val + max_val_top + 20) * height_var + getTextHeight(paint);
        if (dataList != null && dataList.size() > 0) {
            // Tracks the largest value; the strict comparison keeps the earliest of equal values.
            Data max_data = dataList.get(0);
            for (int i = 0; i < dataList.size(); i++) {
                Data data = dataList.get(i);
                if (max_data.data_val < data.data_val)
                    max_data = data;

                // The month is the second dash-separated field of DateUtil.format's output; points
                // from the same month land on the same x.
                int month = Integer.parseInt(DateUtil.format(data.data_time).split("-")[1]);
                float d_x = calculateXvalue(month);


                //底部月份
                paint.setColor(Color.parseColor("#333333"));
                canvas.drawText(month + "月", d_x - getTextWidth(paint, month + "月") / 2.0F, yifu_y, paint);

                // Values up to max_standard draw one teal bar from 0. Higher values split into
                // teal up to max_standard and red above it, e.g. standard 6.1 and value 8 gives
                // teal from 0 to 6.1 and red from 6.1 to 8.
                if (data.data_val <= max_standard) {
                    //直方图
                    paint.setColor(Color.parseColor("#7dcacd"));
                    canvas.drawRect(d_x - histogram_width * width_var / 2, calculateYvalue(data.data_val), d_x + histogram_width * width_var / 2, calculateYvalue(0), paint);
                } else {
                    paint.setColor(Color.parseColor("#7dcacd"));
                    canvas.drawRect(d_x - histogram_width * width_var / 2, calculateYvalue(max_standard), d_x + histogram_width * width_var / 2, calculateYvalue(0), paint);

                    paint.setColor(Color.parseColor("#e63310"));
                    canvas.drawRect(d_x - histogram_width * width_var / 2, calculateYvalue(data.data_val), d_x + histogram_width * width_var / 2, calculateYvalue(max_standard), paint);
                }


            }

            // The largest point gets a bold value label 10 units above its bar top, red when it
            // exceeds the standard.
            int month = Integer.parseInt(DateUtil.format(max_data.data_time).split("-")[1]);
            float d_x = calculateXvalue(month);

            if (max_data.data_val > max_standard)
                paint.setColor(Color.parseColor("#e63310"));
            else
                paint.setColor(Color.parseColor("#7dcacd"));
            paint.setTextSize(36 * height_var);
            paint.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));//加粗
            float val_yy = calculateYvalue(max_data.data_val) - 10 * height_var;
            canvas.drawText("" + max_data.data_val, d_x - getTextWidth(paint, "" + max_data.data_val) / 2.0F, val_yy, paint);


        }
    }

    private float calculateYvalue(float value) {
        // With max 10 and extra 2, unit is 360h / 12 = 30h per value, so 10 maps to 360h - 300h =
        // 60h (the maximum line) and 0 maps to 360h (the x axis).
        float unit = (y_count_val + max_val_top) * height_var / (histogram_max_val + extra_val);
        return (y_count_val + max_val_top) * height_var - value * unit;
    }

    private float calculateXvalue(int month) {
        // Gap between months is (910 - 130) / 11 ≈ 70.9 design units. Month 1 centres at 180 and
        // month 12 at 960, so its 100-wide bar ends at 1010, the end of the x axis.
        float cc_ban = (x_count_val * width_var - (histogram_width + 30) * width_var) / (12 - 1);
        return (y_left + 50 + 30) * width_var + (month - 1) * cc_ban;
    }


    /**
     * Height of the digit "0" at the current text size, used to centre labels vertically.
     */
    public float getTextHeight(Paint paint) {
        Rect bounds = new Rect();
        paint.getTextBounds("0", 0, 1, bounds);
        return Math.abs(bounds.top - bounds.bottom);
    }

    public int getTextWidth(Paint paint, String str) {
        //获取文字大小
        Rect rect = new Rect();
        paint.getTextBounds(str, 0, str.length(), rect);
        return Math.abs(rect.left - rect.right);
    }

    /**
     * One bar: its date picks the month column and its value the bar height.
     */
    public static class Data {

        public Date data_time;

        public float data_val;
    }
}
