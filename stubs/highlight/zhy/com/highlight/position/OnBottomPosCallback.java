// Small working replacement of HighLight's OnBottomPosCallback: puts the tip view under the lit view.
package zhy.com.highlight.position;

import android.graphics.RectF;
import android.view.Gravity;
import android.widget.FrameLayout;

import zhy.com.highlight.HighLight;

public class OnBottomPosCallback implements HighLight.OnPosCallback {

    @Override
    public void place(RectF rect, int width, int height, FrameLayout.LayoutParams lp) {
        lp.gravity = Gravity.LEFT | Gravity.TOP;
        lp.leftMargin = (int) rect.left;
        lp.topMargin = (int) rect.bottom;
    }
}
