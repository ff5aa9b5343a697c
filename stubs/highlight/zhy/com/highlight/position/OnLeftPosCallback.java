// Small working replacement of HighLight's OnLeftPosCallback: puts the tip view left of the lit view.
package zhy.com.highlight.position;

import android.graphics.RectF;
import android.view.Gravity;
import android.widget.FrameLayout;

import zhy.com.highlight.HighLight;

public class OnLeftPosCallback implements HighLight.OnPosCallback {
    private final float mOffset;

    /** @param offset gap in px between the tip view's right edge and the lit view */
    public OnLeftPosCallback(float offset) {
        mOffset = offset;
    }

    @Override
    public void place(RectF rect, int width, int height, FrameLayout.LayoutParams lp) {
        lp.gravity = Gravity.RIGHT | Gravity.TOP;
        lp.rightMargin = (int) (width - rect.left + mOffset);
        lp.topMargin = (int) rect.top;
    }
}
