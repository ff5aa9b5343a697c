/*
 * Clips whatever the ImageView draws to a rounded rectangle the size of the view, with one corner
 * radius worked out once per instance through FitScreenUtil.
 */
package com.pellator.tygj.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.pellator.tygj.util.FitScreenUtil;

/**
 * 圆角矩形图片（食物记录里的食物图），图片按View的圆角矩形裁剪。
 */
public class XCRoundRectImageView extends ImageView {

    private float radius = FitScreenUtil.getAutoSize(20, "height");
    private Path path = new Path();
    private RectF rect = new RectF();

    public XCRoundRectImageView(Context context) {
        super(context);
    }

    public XCRoundRectImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        path.reset();
        rect.set(0, 0, getWidth(), getHeight());
        path.addRoundRect(rect, radius, radius, Path.Direction.CW);
        // The save and restore keep the clip to this image only, so the canvas goes back unclipped
        // for whatever draws after it.
        canvas.save();
        canvas.clipPath(path);
        super.onDraw(canvas);
        canvas.restore();
    }
}
