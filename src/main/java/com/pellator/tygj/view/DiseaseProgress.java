/*
 * Draws a rounded bar whose length is current_val's share of max_val, filled with a gradient
 * between two colors read from XML, followed by right_str as a label. The bar's maximum length
 * leaves room for the scaled right margin and the label's width, so the label fits after a full
 * bar. The label takes a warning color when the value lies outside the standard range, unless the
 * start color is the default gray. The setters only store values and do not request a redraw.
 */
package com.pellator.tygj.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;

import com.pellator.tygj.R;
import com.pellator.tygj.autolayoutfunction.config.AutoLayoutConifg;

public class DiseaseProgress extends View
{
    private float width_leng;
    private float height_leng;

    private float min_standard;//推荐的最小值
    private float max_standard;//推荐的最大值

    private final int RECOMMEND_COLOR = 0xffcccccc;

    private float width_var;
    private float height_var;


    private int progress_start_color = RECOMMEND_COLOR;
    private int progress_end_color = RECOMMEND_COLOR;

    private String right_str = "12.1";

    private float current_val = 12.1f;//当前进度
    private float max_val = 20;

    private float right_margin = 20;

    public DiseaseProgress(Context context)
    {
        super(context);
    }

    public DiseaseProgress(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.DiseaseProgress);
        // Indexes 0 and 1 are the first two attributes of the DiseaseProgress styleable. Each
        // falls back to RECOMMEND_COLOR when unset.
        progress_start_color = a.getColor(0, RECOMMEND_COLOR);
        progress_end_color = a.getColor(1, RECOMMEND_COLOR);
    }


    @Override
    protected void onDraw(Canvas canvas)
    {
        width_leng = getWidth();
        height_leng = getHeight();


        width_var = AutoLayoutConifg.getInstance().getWidthVar();
        height_var = AutoLayoutConifg.getInstance().getHeightVar();


        Paint txt_paint = new Paint();
        txt_paint.setAntiAlias(true);
        txt_paint.setStyle(Paint.Style.FILL);
        txt_paint.setTextSize(35 * height_var);
        // Example: width 600, right_margin 20 with width_var 1, and a 60-pixel label give
        // progress_max 520.
        float progress_max = width_leng - right_margin * width_var - getTextWidth(txt_paint, right_str);
        // The clamp writes the field itself, so a value above max_val stays clamped until
        // setProgressCond sets a new one.
        if (max_val <= current_val)
        {
            current_val = max_val;
        }

        // Continuing the example, 12.1 of 20 gives 520 / 20 * 12.1 = 314.6, and the label then
        // starts at 334.6.
        float currentProgress = progress_max / max_val * current_val;
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        paint.setColor(Color.parseColor("#0189f2"));

        //第一个参数是渐变开始的点x坐标
        //第二个参数是渐变开始的点y坐标
        //第三个参数是渐变结束的点x坐标
        //第四个是渐变结束的点y坐标
        //第五个是渐变颜色的集合
        //第六个参数是浮点型数组。如果为null，渐变颜色分布均匀，有的话，必须和第五个参数中的颜色数组对应，确定每个颜色的位置
        //第七个参数是平铺方式。这里表示重复。
        Shader mShader = new LinearGradient(0, getHeight() / 2, currentProgress, getHeight() / 2,
            new int[] {progress_start_color, progress_end_color}, null,
            Shader.TileMode.REPEAT);
        paint.setShader(mShader);
        // A corner radius of half the height rounds both ends into semicircles.
        canvas.drawRoundRect(new RectF(0, 0, currentProgress, height_leng), height_leng / 2, height_leng / 2, paint);

        // The baseline is placed so a digit's height is centered vertically: height 40 and text
        // height 20 give 30.
        float txt_position = height_leng - ((height_leng - getTextHeight(txt_paint)) / 2);


        if (progress_start_color == RECOMMEND_COLOR)
        {
            txt_paint.setColor(Color.parseColor("#666666"));
        }
        else
        {

            // min_standard and max_standard default to 0. So with styled colors and no setStandard
            // call, any positive value takes the warning color.
            if (current_val < min_standard || current_val > max_standard)
            {
                txt_paint.setColor(Color.parseColor("#e63310"));
            }
            else
            {
                txt_paint.setColor(Color.parseColor("#666666"));
            }

        }


        canvas.drawText(right_str, currentProgress + right_margin * width_var, txt_position, txt_paint);


        super.onDraw(canvas);
    }

    public void setRightStr(String s)
    {
        right_str = s;
    }

    public void setProgressCond(float cur, float max)
    {
        current_val = cur;
        max_val = max;
    }

    public void setStandard(float min_standard, float max_standard)
    {
        this.min_standard = min_standard;
        this.max_standard = max_standard;
    }

    /**
     * 获取文本的高度
     */
    private float getTextHeight(Paint paint)
    {
        Rect rect = new Rect();
        // Measures the digit "0", so the height is the same whatever right_str holds.
        paint.getTextBounds("0", 0, 1, rect);
        return Math.abs(rect.top - rect.bottom);
    }

    private int getTextWidth(Paint paint, String str)
    {
        Rect rect = new Rect();
        paint.getTextBounds(str, 0, str.length(), rect);
        return Math.abs(rect.left - rect.right);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
    {
        // Takes the spec sizes as they are and ignores the mode, so wrap_content fills the space
        // the parent offers.
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec),
                MeasureSpec.getSize(heightMeasureSpec));
    }
}
