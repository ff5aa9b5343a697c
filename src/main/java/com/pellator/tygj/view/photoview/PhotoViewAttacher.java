/*
 * The image matrix is always baseMatrix followed by suppMatrix. baseMatrix is rebuilt on every
 * global layout to fit the drawable, and gestures change only suppMatrix. Every change ends in
 * checkAndApply, which pulls the image back to the edges or the centre, pushes drawMatrix to the
 * view and notifies the listener. Touches go to the scale detector first, only while zoom is on,
 * and then to the gesture detector for taps, double taps and drags.
 */
package com.pellator.tygj.view.photoview;

import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;

/**
 * 给ImageView加上看图手势：图片先完整居中显示，双指缩放（1到3倍），放大后可拖动，双击在原大小和2倍之间切换，
 * 单击图片回调OnPhotoTapListener（给出点在图片宽高上的比例）。Every change of the shown place goes to
 * the OnMatrixChangedListener as the image's rectangle on screen.
 */
public class PhotoViewAttacher implements View.OnTouchListener, ViewTreeObserver.OnGlobalLayoutListener {

    private static final float MAX_SCALE = 3f;
    private static final float DOUBLE_TAP_SCALE = 2f;

    private final ImageView imageView;
    /** Fits the drawable into the view, centred. */
    private final Matrix baseMatrix = new Matrix();
    /** The user's zoom and pan on top of baseMatrix. */
    private final Matrix suppMatrix = new Matrix();
    /**
     * Scratch matrix that getDisplayRect rebuilds as base then supp; the same instance is handed
     * to setImageMatrix.
     */
    private final Matrix drawMatrix = new Matrix();
    /**
     * Reused on every call, so the rectangle given to listeners changes with the next gesture; a
     * listener that keeps it must copy it.
     */
    private final RectF displayRect = new RectF();

    private final GestureDetector gestureDetector;
    private final ScaleGestureDetector scaleDetector;

    private boolean zoomEnabled = true;
    private OnMatrixChangedListener onMatrixChangedListener;
    private OnPhotoTapListener onPhotoTapListener;

    public PhotoViewAttacher(ImageView imageView) {
        this.imageView = imageView;
        // setImageMatrix only takes effect under the MATRIX scale type, so any scale type set in
        // XML is overridden.
        imageView.setScaleType(ImageView.ScaleType.MATRIX);
        imageView.setOnTouchListener(this);
        imageView.getViewTreeObserver().addOnGlobalLayoutListener(this);

        gestureDetector = new GestureDetector(imageView.getContext(), new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                RectF rect = getDisplayRect();
                if (onPhotoTapListener != null && rect != null && rect.contains(e.getX(), e.getY())) {
                    // Coordinates become fractions of the shown image. For example, a tap at x 300
                    // on a rectangle from 100 to 500 gives (300 - 100) / 400 = 0.5.
                    onPhotoTapListener.onPhotoTap(PhotoViewAttacher.this.imageView,
                            (e.getX() - rect.left) / rect.width(), (e.getY() - rect.top) / rect.height());
                    return true;
                }
                return false;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                if (!zoomEnabled) {
                    return false;
                }
                float scale = getScale();
                // A scale below 2 jumps to 2, and anything else goes back to 1. The ratio
                // target/scale is applied around the tap point; for example, from 1.5 the factor
                // is 2/1.5, about 1.33.
                float target = scale < DOUBLE_TAP_SCALE ? DOUBLE_TAP_SCALE : 1f;
                suppMatrix.postScale(target / scale, target / scale, e.getX(), e.getY());
                checkAndApply();
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                if (!zoomEnabled) {
                    return false;
                }
                // The detector reports the last position minus the current one, which has the
                // opposite sign to the finger's move, so it is negated.
                suppMatrix.postTranslate(-distanceX, -distanceY);
                checkAndApply();
                return true;
            }
        });
        scaleDetector = new ScaleGestureDetector(imageView.getContext(), new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                float scale = getScale();
                float factor = detector.getScaleFactor();
                // Clamps the factor so the resulting scale stays between 1 and MAX_SCALE. For
                // example, at scale 2.5 a pinch of 1.5 is cut to 3/2.5 = 1.2.
                factor = Math.max(1f / scale, Math.min(factor, MAX_SCALE / scale));
                suppMatrix.postScale(factor, factor, detector.getFocusX(), detector.getFocusY());
                checkAndApply();
                return true;
            }
        });
        // If the view is not laid out yet its size is 0 and the fit is empty; onGlobalLayout
        // redoes it once the view has a size.
        updateBaseMatrix();
    }

    public void setOnMatrixChangeListener(OnMatrixChangedListener listener) {
        this.onMatrixChangedListener = listener;
    }

    public void setOnPhotoTapListener(OnPhotoTapListener listener) {
        this.onPhotoTapListener = listener;
    }

    public boolean canZoom() {
        return zoomEnabled;
    }

    /**
     * Turning zoom off also returns the image to its fitted place.
     */
    public void setZoomable(boolean zoomable) {
        zoomEnabled = zoomable;
        if (!zoomable) {
            suppMatrix.reset();
            checkAndApply();
        }
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        boolean handled = false;
        if (zoomEnabled) {
            handled = scaleDetector.onTouchEvent(event);
        }
        // Single taps are reported whether zoom is on or not.
        return gestureDetector.onTouchEvent(event) || handled;
    }

    /**
     * The view's size or its drawable changed: fit the image again.
     */
    @Override
    public void onGlobalLayout() {
        updateBaseMatrix();
    }

    /**
     * Reads only the X scale of suppMatrix. That is enough because every scale applied here is
     * uniform, so it is the user's zoom over the fitted size, with 1 meaning fitted.
     */
    private float getScale() {
        float[] values = new float[9];
        suppMatrix.getValues(values);
        return values[Matrix.MSCALE_X];
    }

    private void updateBaseMatrix() {
        Drawable drawable = imageView.getDrawable();
        // Resetting first means a missing or unsized drawable leaves the identity base rather than
        // a stale fit for an earlier image.
        baseMatrix.reset();
        if (drawable != null && drawable.getIntrinsicWidth() > 0 && drawable.getIntrinsicHeight() > 0) {
            RectF src = new RectF(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
            // The target is the whole view; padding is not subtracted.
            RectF dst = new RectF(0, 0, imageView.getWidth(), imageView.getHeight());
            baseMatrix.setRectToRect(src, dst, Matrix.ScaleToFit.CENTER);
        }
        checkAndApply();
    }

    private RectF getDisplayRect() {
        Drawable drawable = imageView.getDrawable();
        if (drawable == null) {
            return null;
        }
        // Starts from the drawable's own size and maps it through both matrices, giving where the
        // image lies in view coordinates.
        displayRect.set(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        drawMatrix.set(baseMatrix);
        drawMatrix.postConcat(suppMatrix);
        drawMatrix.mapRect(displayRect);
        return displayRect;
    }

    /**
     * Keeps the image from leaving gaps at the edges (a smaller image stays centred), then shows
     * it and tells the listener.
     */
    private void checkAndApply() {
        RectF rect = getDisplayRect();
        if (rect == null) {
            return;
        }
        float dx = edgeShift(rect.left, rect.right, imageView.getWidth());
        float dy = edgeShift(rect.top, rect.bottom, imageView.getHeight());
        // The shift goes into suppMatrix so later gestures start from the corrected place. The
        // rectangle is then recomputed so that drawMatrix and the reported rect include the shift.
        suppMatrix.postTranslate(dx, dy);
        rect = getDisplayRect();
        imageView.setImageMatrix(drawMatrix);
        if (onMatrixChangedListener != null) {
            onMatrixChangedListener.onMatrixChanged(rect);
        }
    }

    /**
     * Returns how far to move along one axis. A side no larger than the view is centred; for
     * example, size 400 in a view of 1000 starting at 100 gives 600/2 - 100 = 200. A larger side
     * is moved only when it leaves a gap at the start or at the end.
     */
    private static float edgeShift(float start, float end, int viewSize) {
        float size = end - start;
        if (size <= viewSize) {
            return (viewSize - size) / 2 - start;
        } else if (start > 0) {
            return -start;
        } else if (end < viewSize) {
            return viewSize - end;
        }
        return 0;
    }

    /**
     * 图片显示区域变化
     */
    public interface OnMatrixChangedListener {
        void onMatrixChanged(RectF rect);
    }

    /**
     * 单击图片：x、y为点击处在图片宽、高上的比例（0到1）
     */
    public interface OnPhotoTapListener {
        void onPhotoTap(View view, float x, float y);
    }
}
