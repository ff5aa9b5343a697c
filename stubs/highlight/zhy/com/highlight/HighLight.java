// Small working replacement of HighLight: the guide overlay.
package zhy.com.highlight;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

import zhy.com.highlight.interfaces.HighLightInterface;
import zhy.com.highlight.shape.BaseLightShape;

/**
 * An overlay on the activity's content that dims the screen with the mask colour, leaves the shapes
 * of the lit views clear, and shows each lit view's tip layout placed by its position callback.
 */
public class HighLight {

    /** Places a lit view's tip view inside the overlay. */
    public interface OnPosCallback {
        /**
         * @param rect   the lit view's box in overlay coordinates
         * @param width  overlay width
         * @param height overlay height
         * @param lp     the tip view's layout params, to be filled in
         */
        void place(RectF rect, int width, int height, FrameLayout.LayoutParams lp);
    }

    /** One lit view. */
    public static class ViewPosInfo {
        public View view;
        /** The view's box in overlay coordinates, updated on each layout of the overlay. */
        public RectF rectF = new RectF();
        private int decorLayoutId;
        private View decorView;
        private OnPosCallback posCallback;
        private BaseLightShape shape;
    }

    private final Activity mActivity;
    private final List<ViewPosInfo> mInfos = new ArrayList<ViewPosInfo>();
    private boolean mAutoRemove = true;
    private int mMaskColor = 0xCC000000;
    private HighLightInterface.OnClickCallback mClickCallback;
    private HighLightView mView;

    /** @param context the activity to cover */
    public HighLight(Context context) {
        mActivity = (Activity) context;
    }

    /** With true (the default) a tap removes the overlay after the click callback. */
    public HighLight autoRemove(boolean autoRemove) {
        mAutoRemove = autoRemove;
        return this;
    }

    public HighLight maskColor(int maskColor) {
        mMaskColor = maskColor;
        return this;
    }

    public HighLight setClickCallback(HighLightInterface.OnClickCallback callback) {
        mClickCallback = callback;
        return this;
    }

    /**
     * @param view          the view to light
     * @param decorLayoutId layout of the tip shown beside it
     * @param posCallback   where the tip goes
     * @param shape         the clear area drawn for the view
     */
    public HighLight addHighLight(View view, int decorLayoutId, OnPosCallback posCallback, BaseLightShape shape) {
        ViewPosInfo info = new ViewPosInfo();
        info.view = view;
        info.decorLayoutId = decorLayoutId;
        info.posCallback = posCallback;
        info.shape = shape;
        mInfos.add(info);
        return this;
    }

    /** Adds the overlay over the activity's content; does nothing while it is shown. */
    public void show() {
        if (mView != null) {
            return;
        }
        mView = new HighLightView(mActivity);
        for (ViewPosInfo info : mInfos) {
            info.decorView = LayoutInflater.from(mActivity).inflate(info.decorLayoutId, mView, false);
            mView.addView(info.decorView);
        }
        mView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mClickCallback != null) {
                    mClickCallback.onClick();
                }
                if (mAutoRemove) {
                    remove();
                }
            }
        });
        // The overlay always goes on the activity's content view here; the library lets anchor()
        // pick another parent.
        ViewGroup content = (ViewGroup) mActivity.findViewById(android.R.id.content);
        content.addView(mView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public void remove() {
        if (mView != null) {
            ((ViewGroup) mView.getParent()).removeView(mView);
            mView = null;
        }
    }

    /** The overlay while it is shown, else null. */
    public View getHightLightView() {
        return mView;
    }

    private class HighLightView extends FrameLayout {
        private final Paint mCutPaint = new Paint();
        private final int[] mOrigin = new int[2];
        private final int[] mAt = new int[2];
        private Bitmap mMask;
        private Bitmap mLight;

        HighLightView(Context context) {
            super(context);
            setWillNotDraw(false);
            mCutPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OUT));
        }

        /** Runs after the lit views (laid out before this overlay) have their final places. */
        @Override
        protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
            getLocationInWindow(mOrigin);
            for (ViewPosInfo info : mInfos) {
                info.view.getLocationInWindow(mAt);
                float x = mAt[0] - mOrigin[0];
                float y = mAt[1] - mOrigin[1];
                info.rectF.set(x, y, x + info.view.getWidth(), y + info.view.getHeight());
                info.posCallback.place(info.rectF, right - left, bottom - top, (LayoutParams) info.decorView.getLayoutParams());
            }
            super.onLayout(changed, left, top, right, bottom);
        }

        @Override
        protected void onSizeChanged(int w, int h, int oldw, int oldh) {
            super.onSizeChanged(w, h, oldw, oldh);
            mMask = w > 0 && h > 0 ? Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888) : null;
            mLight = w > 0 && h > 0 ? Bitmap.createBitmap(w, h, Bitmap.Config.ALPHA_8) : null;
        }

        @Override
        protected void onDraw(Canvas canvas) {
            if (mMask == null) {
                return;
            }
            mLight.eraseColor(Color.TRANSPARENT);
            for (ViewPosInfo info : mInfos) {
                info.shape.shape(mLight, info);
            }
            mMask.eraseColor(mMaskColor);
            new Canvas(mMask).drawBitmap(mLight, 0, 0, mCutPaint);
            canvas.drawBitmap(mMask, 0, 0, null);
        }
    }
}
