// Small working replacement of HighLight's BaseLightShape.
package zhy.com.highlight.shape;

import android.graphics.Bitmap;
import android.graphics.RectF;

import zhy.com.highlight.HighLight;

/**
 * A lit area, drawn opaque onto a clear bitmap; HighLight cuts what it draws out of the mask.
 */
public abstract class BaseLightShape {

    /** Called by HighLight for each lit view on every draw of the overlay. */
    public void shape(Bitmap bitmap, HighLight.ViewPosInfo info) {
        resetRectF4Shape(info.rectF, bitmap.getWidth(), bitmap.getHeight());
        drawShape(bitmap, info);
    }

    /**
     * May adjust rectF, the lit view's box in overlay coordinates, before drawing; w and h are the
     * overlay's size.
     */
    protected abstract void resetRectF4Shape(RectF rectF, float w, float h);

    /** Draws the lit area onto bitmap (overlay-sized, clear) with any opaque paint. */
    protected abstract void drawShape(Bitmap bitmap, HighLight.ViewPosInfo info);
}
