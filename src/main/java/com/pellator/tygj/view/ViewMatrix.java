/*
 * Fills the top-left half of the view with a right triangle in one paint colour, as the backing of
 * a corner label; setColor swaps the colour and asks for a redraw.
 */
package com.pellator.tygj.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

/**
 * 角标底色：在左上角画一个直角三角形，上面叠放旋转的角标文字。Green by default; setColor turns it
 * red for a forbidden food.
 */
public class ViewMatrix extends View {

    private Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Path path = new Path();

    public ViewMatrix(Context context) {
        this(context, null);
    }

    public ViewMatrix(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.parseColor("#72B928"));
    }

    /**
     * @param color a colour string Color.parseColor reads, such as "#FF0000"
     */
    public void setColor(String color) {
        // Color.parseColor throws IllegalArgumentException for a string it cannot read, which
        // leaves the old colour in place.
        paint.setColor(Color.parseColor(color));
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        path.reset();
        // The right angle sits at the top-left corner: (0,0), (width,0), (0,height).
        path.moveTo(0, 0);
        path.lineTo(getWidth(), 0);
        path.lineTo(0, getHeight());
        path.close();
        canvas.drawPath(path, paint);
    }
}
