/*
 * Builds a frosted overlay each time this view draws. The target view is painted through a
 * scaled-down canvas into a small bitmap, and that bitmap is stretched back over the target's area
 * on screen. The overlay colour is then filled over everything. The bitmap and its canvas are kept
 * between draws and rebuilt only when the target's size changes. The blur refreshes only when this
 * view itself redraws; a change in the target does not invalidate it.
 */
package com.pellator.tygj.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

/**
 * 毛玻璃蒙版：把被模糊的View（setBlurredView）缩小绘制再放大铺满自己，得到模糊的底图，再盖上一层
 * 半透明的颜色（setOverlayColor）。Used under the masks, teaching overlays and popups, so that the
 * screen behind shows through blurred and darkened.
 */
public class BlurringView extends View {

    /**
     * The blurred view is drawn at 1/DOWNSAMPLE of its size; scaling it back up with filtering
     * smooths it out.
     */
    private static final int DOWNSAMPLE = 8;

    private View blurredView;
    /**
     * Default dark translucent overlay, which is drawn even when no blurred view is set.
     */
    private int overlayColor = Color.parseColor("#A5000000");
    private Bitmap bitmap;
    private Canvas bitmapCanvas;
    /**
     * Bitmap filtering blends neighbouring pixels when the small bitmap is stretched, and that
     * blending is what gives the blur.
     */
    private final Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
    private final Rect dst = new Rect();
    /** Set while the blurred view draws, in case this view sits inside it. */
    private boolean drawing;

    public BlurringView(Context context) {
        super(context);
    }

    public BlurringView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BlurringView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * 设置需要模糊的View
     */
    public void setBlurredView(View blurredView) {
        this.blurredView = blurredView;
        invalidate();
    }

    public void setOverlayColor(int color) {
        this.overlayColor = color;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (drawing) {
            return;
        }
        if (blurredView != null && blurredView.getWidth() > 0 && blurredView.getHeight() > 0) {
            // A 1080 by 1920 target gives a 135 by 240 bitmap. The max keeps a target narrower
            // than DOWNSAMPLE at one pixel, because a bitmap can't have a zero size.
            int w = Math.max(1, blurredView.getWidth() / DOWNSAMPLE);
            int h = Math.max(1, blurredView.getHeight() / DOWNSAMPLE);
            if (bitmap == null || bitmap.getWidth() != w || bitmap.getHeight() != h) {
                bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
                bitmapCanvas = new Canvas(bitmap);
            }
            // The reused bitmap still holds the previous frame, so it is cleared first.
            bitmap.eraseColor(Color.TRANSPARENT);
            bitmapCanvas.save();
            bitmapCanvas.scale(1f / DOWNSAMPLE, 1f / DOWNSAMPLE);
            // Shifted so the part of the blurred view under this view lines up with it.
            bitmapCanvas.translate(-blurredView.getScrollX(), -blurredView.getScrollY());
            // If this view lies inside the target, the target's draw calls back into this onDraw,
            // which sees the flag and returns at once instead of recursing.
            drawing = true;
            blurredView.draw(bitmapCanvas);
            drawing = false;
            bitmapCanvas.restore();

            int[] mine = new int[2];
            int[] theirs = new int[2];
            getLocationInWindow(mine);
            blurredView.getLocationInWindow(theirs);
            // Gives the target's offset from this view in window coordinates. The null source
            // rectangle then stretches the whole bitmap over exactly that area.
            int left = theirs[0] - mine[0];
            int top = theirs[1] - mine[1];
            dst.set(left, top, left + blurredView.getWidth(), top + blurredView.getHeight());
            canvas.drawBitmap(bitmap, null, dst, paint);
        }
        canvas.drawColor(overlayColor);
    }
}
