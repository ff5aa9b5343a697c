/*
 * Draws a red outline around its children: a rounded rectangle whose left edge carries a pointer
 * aimed left at mid-height. The size is captured once from the first global layout and used by
 * every later onDraw; until then width and height are 0. Stroke width, corner radius and pointer
 * size are rescaled through FitScreenUtil on each draw.
 */
package com.pellator.tygj.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;

import com.pellator.tygj.R;
import com.pellator.tygj.util.FitScreenUtil;

public class MyLinearLayout extends LinearLayout {
    private Paint linePaint;
    private int radius;
    private int height;
    private int width;
    public MyLinearLayout(Context context) {
        this(context,null);
    }

    public MyLinearLayout(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs,0);
    }

    public MyLinearLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaint();
    }

    private void initPaint() {
        linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setColor(getResources().getColor(R.color.red));
        // A LinearLayout skips onDraw by default; clearing this flag is what makes the outline
        // appear.
        this.setWillNotDraw(false);

    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float strokeWidht = FitScreenUtil.getAutoSize(1,"height");
        int curveRadius = (int) FitScreenUtil.getAutoSize(15,"height");
        int LeftWidth = (int) FitScreenUtil.getAutoSize(15,"height");
        int LeftHeight = (int) FitScreenUtil.getAutoSize(22,"height");
        linePaint.setStrokeWidth(strokeWidht);
        // The left edge sits LeftWidth in from x=0 and is split around the centre by a LeftHeight
        // gap; with height 100 and LeftHeight 22 the segments end at y=39 and y=61.
        canvas.drawLine(LeftWidth ,(height-LeftHeight)/2,LeftWidth,curveRadius,linePaint);
        canvas.drawLine(LeftWidth ,(height+LeftHeight)/2,LeftWidth,height-curveRadius,linePaint);
        // Right, top and bottom edges are inset by half the stroke so the whole line stays inside
        // the bounds.
        canvas.drawLine(width -strokeWidht/2,curveRadius,width -strokeWidht/2,height-curveRadius,linePaint);
        canvas.drawLine(LeftWidth +curveRadius,strokeWidht/2,width -curveRadius,strokeWidht/2,linePaint);
        canvas.drawLine(LeftWidth +curveRadius,height-strokeWidht/2,width -curveRadius,height-strokeWidht/2,linePaint);
        // These two lines join the gap ends to (0, height/2), forming the pointer; in the example,
        // from (0,50) to (LeftWidth,39) and (LeftWidth,61).
        canvas.drawLine(0,height /2,LeftWidth,(height-LeftHeight)/2,linePaint);
        canvas.drawLine(0,height /2,LeftWidth,(height+LeftHeight)/2,linePaint);
        RectF rectF = new RectF(LeftWidth,0,LeftWidth+2*curveRadius,2*curveRadius);
        // Each arc is a quarter circle in a 2*curveRadius box at one corner, closing the straight
        // edges that stop curveRadius short of it.
        canvas.drawArc(rectF,180,90,false,linePaint);
        rectF = new RectF(width-2*curveRadius,0,width,2*curveRadius);
        canvas.drawArc(rectF,270,90,false,linePaint);
        rectF = new RectF(LeftWidth,height-2*curveRadius,LeftWidth+2*curveRadius,height);
        canvas.drawArc(rectF,90,90,false,linePaint);
        rectF = new RectF(width-2*curveRadius,height-2*curveRadius,width,height);
        canvas.drawArc(rectF,0,90,false,linePaint);
        linePaint.setStyle(Paint.Style.STROKE);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // 页面测量流程结束后调用此方法
        getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                height = MyLinearLayout.this.getHeight();
                width = MyLinearLayout.this.getWidth();
                // Removed after the first call, so later size changes do not update width and
                // height.
                getViewTreeObserver().removeOnGlobalLayoutListener(this);//释放监听器
            }
        });

    }
}
