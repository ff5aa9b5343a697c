/*
 * Draws a single horizontal pill bar. setData turns a weight and a total into a clamped share.
 * onDraw paints the full grey pill, then a red pill from the left edge across that share.
 */
package com.pellator.tygj.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * 肉类占比条：灰色圆角底条上，按本类肉的重量占所有肉类总重的比例画出红色部分。
 */
public class MeatProportionView extends View {

    private Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private RectF rect = new RectF();
    private float proportion;

    public MeatProportionView(Context context) {
        super(context);
    }

    public MeatProportionView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * For example, 2.86 of 8.58 fills a third of the bar. A total of 0 or less leaves it empty.
     */
    public void setData(double weight, double allSum) {
        proportion = allSum > 0 ? (float) Math.min(1, Math.max(0, weight / allSum)) : 0;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // A corner radius of half the height rounds both ends fully.
        float r = getHeight() / 2f;
        rect.set(0, 0, getWidth(), getHeight());
        paint.setColor(Color.parseColor("#EEEEEE"));
        canvas.drawRoundRect(rect, r, r, paint);
        if (proportion > 0) {
            // The red part is never narrower than the bar is tall, so a tiny share still shows as
            // a round dot: width 300, height 10 and share 0.02 give 6, drawn as 10.
            rect.right = Math.max(getHeight(), getWidth() * proportion);
            paint.setColor(Color.parseColor("#F0643C"));
            canvas.drawRoundRect(rect, r, r, paint);
        }
    }
}
