/*
 * A touch slider for picking a time from 0 to 150, with 5 per division. The width is split into 32
 * units of scale pixels. Small ticks sit at units 2 to 31 and big ticks at units 1, 16 and 31,
 * labelled 0, 75 and 150. A filled bar runs from unit 1 to the touch point, and the current value
 * is drawn above that point. onTouchEvent moves the point, derives progressTime from it and
 * redraws; getProgressTime returns the result.
 */
package com.pellator.tygj.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.pellator.tygj.autolayoutfunction.config.AutoLayoutConifg;

public class MotionTime extends View {
    /**
     * Clamps to 0 or 150 at the ends, and is derived from the touch x in between.
     */
    private int progressTime=0;
    private int scale;
    /**
     * The indicator's x in pixels; init puts it on the 0 mark until the first touch.
     */
    private int scroll_x;
    /**
     * Text and tick sizes are scaled by the layout factors, so they follow the screen size.
     */
    private float indicator_txt_size = 60f * AutoLayoutConifg.getInstance().getHeightVar();
    private float scale_txt_size = 40f * AutoLayoutConifg.getInstance().getHeightVar();
    private float small_scale_width = 1 * 2 * AutoLayoutConifg.getInstance().getWidthVar();
    private float small_scale_height = 10 * 2 * AutoLayoutConifg.getInstance().getHeightVar();
    private float big_scale_width = 1 * 2 * AutoLayoutConifg.getInstance().getWidthVar();
    private float big_scale_height = 15 * 2 * AutoLayoutConifg.getInstance().getHeightVar();
    private float scale_distance = 5f * AutoLayoutConifg.getInstance().getHeightVar();
    public MotionTime(Context context) {
        super(context);
    }

    public MotionTime(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
    /**
     * Recomputes the unit on every draw, using integer division; a width of 640 gives a scale of
     * 20. The indicator starts on the 0 mark only while scroll_x is not positive.
     */
    private void init() {
        scale=getWidth()/32;
        if (scroll_x<=0){
            scroll_x=scale;
        }
    }
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        init();
        Paint textPaint=new Paint();
        textPaint.setAntiAlias(true);
        textPaint.setColor(Color.parseColor("#00a0e3"));
        textPaint.setTextSize(indicator_txt_size);
        textPaint.setStyle(Paint.Style.FILL);
        //定义一个矩形，用来存放字符信息
        Rect rect=new Rect();
        // Only the first character's bounds are measured; -rect.top is used as the baseline so the
        // digits touch the top of the view.
        textPaint.getTextBounds(progressTime+"",0,1,rect);
        int tet_width=getTextWidth(textPaint,progressTime+"");
        canvas.drawText(progressTime+"", scroll_x-tet_width/2,-rect.top, textPaint);
        // The ticks begin one font line below the top, under the indicator number.
        float txt_height=getTextHeight(textPaint);

        Paint linePaint=new Paint();
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setColor(Color.parseColor("#999999"));
        linePaint.setAntiAlias(true);
        linePaint.setStrokeWidth(small_scale_width);
        // Small ticks are drawn at i*scale for i from 2 to 31, skipping the first position and the
        // last one at 32*scale.
        for (int i=1;i<=32;i++){
            if (i!=1&&i!=32){
                canvas.drawLine(i*scale,txt_height,i*scale,txt_height+small_scale_height,linePaint);
            }
        }
        linePaint.setColor(Color.parseColor("#666666"));
        linePaint.setStrokeWidth(big_scale_width);
        // Big ticks fall at scale, 16*scale and 31*scale; with a scale of 20 they are at x = 20,
        // 320 and 620.
        for (int i=0;i<3;i++){
            canvas.drawLine(15*scale*i+scale,txt_height,15*scale*i+scale,txt_height+big_scale_height,linePaint);
        }

        textPaint.setColor(Color.parseColor("#666666"));
        textPaint.setTextSize(scale_txt_size);
        //定义一个矩形，用来存放字符信息
        Rect rect_1=new Rect();
        textPaint.getTextBounds(progressTime+"",0,1,rect_1);

        int left_width_0=getTextWidth(textPaint,"0");
        // Each label is centred under its big tick, below it by big_scale_height plus
        // scale_distance.
        canvas.drawText("0", scale-left_width_0/2,-rect_1.top+txt_height+big_scale_height+scale_distance, textPaint);
        int center_width_1=getTextWidth(textPaint,"75");
        canvas.drawText("75", scale*15+scale-center_width_1/2,-rect_1.top+txt_height+big_scale_height+scale_distance, textPaint);
        int right_width_2=getTextWidth(textPaint,"150");
        canvas.drawText("150", scale*30+scale-right_width_2/2,-rect_1.top+txt_height+big_scale_height+scale_distance, textPaint);

        Paint rectPaint=new Paint();
        rectPaint.setStyle(Paint.Style.FILL);
        rectPaint.setColor(Color.parseColor("#E53fb8ea"));
        rectPaint.setAntiAlias(true);
        // The fill starts at the 0 mark and ends at the indicator, as tall as a small tick with
        // fully rounded ends.
        RectF rectF = new RectF();
        rectF.left = scale;
        rectF.top =txt_height;
        rectF.right = scroll_x;
        rectF.bottom = small_scale_height+txt_height;
        canvas.drawRoundRect(rectF, small_scale_height/2, small_scale_height/2, rectPaint);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width= measureWidth(widthMeasureSpec);
        int height= measureHeight(heightMeasureSpec);
        setMeasuredDimension(width, height);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Down, move and up all just record x. Any other action keeps the previous x but still
        // goes through clamping and a redraw.
        switch (event.getAction()){
            case MotionEvent.ACTION_DOWN:
                scroll_x= (int) event.getX();
                break;
            case MotionEvent.ACTION_MOVE:
                scroll_x= (int) event.getX();
                break;
            case MotionEvent.ACTION_UP:
                scroll_x= (int) event.getX();
                break;
        }

        // Touches left of the 0 mark pin the value to 0, and touches right of 31*scale pin it to
        // 150.
        if (scroll_x<scale) {
            scroll_x=scale;
            progressTime=0;
        } else if (scroll_x>scale*31) {
            scroll_x=scale*31;
            progressTime=150;
        }else {
            // beishu counts whole units and yushu is the remainder in pixels. For example, with a
            // scale of 20, x = 47 gives 2 units and a remainder of 7.
            int beishu=scroll_x/scale;
            int yushu=scroll_x%scale;

            if (yushu==0){
                progressTime=beishu*5;
            }else {
                progressTime=beishu*5;
                // 每个刻度再分成5份，按余数落在哪一份补1~4分钟
                int yx_scale=scale/5;
                if (yushu>=yx_scale&&yushu<yx_scale*2){
                    progressTime+=1;
                }else if (yushu>=yx_scale*2&&yushu<yx_scale*3){
                    progressTime+=2;
                }else if (yushu>=yx_scale*3&&yushu<yx_scale*4){
                    progressTime+=3;
                }else if (yushu>=yx_scale*4&&yushu<scale){
                    progressTime+=4;
                }
            }
            // The 0 mark sits at one unit, not at x = 0, so one unit's 5 is taken off. x = 20
            // gives 0 and x = 620 gives 150, matching the clamped ends.
            progressTime-=5;
        }

        invalidate();

        // Returning true consumes the down event, so the move and up events keep coming to this
        // view.
        return true;
    }
    /**
     * 计算文字高度
     * @param paint
     * @return
     */
    public float getTextHeight(Paint paint) {
        Paint.FontMetrics fm = paint.getFontMetrics();

        return fm.descent - fm.ascent;

    }
    /**
     * Adds up the per-character widths, each rounded up; for example, two widths of 10.2 give 22.
     * A null or empty string gives 0.
     */
    public int getTextWidth(Paint paint, String str) {
        int iRet = 0;
        if (str != null && str.length() > 0) {
            int len = str.length();
            float[] widths = new float[len];
            paint.getTextWidths(str, widths);
            for (int j = 0; j < len; j++) {
                iRet += (int) Math.ceil(widths[j]);
            }
        }
        return iRet;
    }
    //计算宽度
    private int measureWidth(int measureSpec) {
        int specMode = MeasureSpec.getMode(measureSpec);
        return MeasureSpec.getSize(measureSpec);
    }
    //计算高度
    private int measureHeight(int measureSpec) {
        int specMode = MeasureSpec.getMode(measureSpec);
        return MeasureSpec.getSize(measureSpec);
    }
    public int getProgressTime() {
        return progressTime;
    }
}
