/*
 * A horizontal ruler slider: it draws a tick scale between two side margins, a handle bitmap just
 * above the scale, and a filled circle above the handle that shows the chosen value followed by
 * "cm". Touch input moves the handle, and refreshState snaps the finger X to the nearest tick,
 * clamped to the bowlMin..bowlMax range, updating state and the circle centre cx0. On touch-down
 * the circle shrinks to nothing over 100 ms, and on touch-up it grows back, by animating Radios
 * objects. Layout must run first, since init computes scaleSpace, cy0 and the scaled bitmap that
 * drawing and touch handling use.
 */
package com.pellator.tygj.view.GTBlurryEstimateView;

import android.animation.AnimatorSet;
import android.animation.TypeEvaluator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.pellator.tygj.R;
import com.pellator.tygj.autolayoutfunction.config.AutoLayoutConifg;

public class HorizontalMoveView extends View {

    /**
     * Scale factors multiplied into every size and margin below, so the view's dimensions follow
     * the configured layout scaling.
     */
    private final static float HEIGHT_VAR = AutoLayoutConifg.getInstance().getHeightVar();
    private final static float WIDTH_VAR = AutoLayoutConifg.getInstance().getWidthVar();

    private int view_width = 0;//view总宽度
    private int view_height = 0;//view总高度
    private Bitmap b_move;//滑动图标的bitmap
    private boolean isSliding = false;//是否在滑动
    /**
     * Starts equal to the default bowlMin, so a fresh view shows 10cm.
     */
    private int state = 10;//当前标尺的状态（取值范围 bowlMin - bowlMax）
    private OnStateChangeListener onStateChangeListener;//状态改变监听
    private float currentX = 0;//手指最新的X
    private float marginLR = 67 * HEIGHT_VAR;//标尺的水平外边距


    private float scaleWidth = 2 * WIDTH_VAR;//主标尺高亮刻度线宽度
    private float scaleHeight = 25 * HEIGHT_VAR;//主标尺高亮刻度线高度
    private int scaleColor = Color.parseColor("#666666");
    private float scale2Height = 16 * WIDTH_VAR;//副标尺刻度线高度
    private int scale2Color = Color.parseColor("#999999");
    private float scaleTextSize = 24 * HEIGHT_VAR;//标尺文字大小
    private float scaleTextWidht = 14 * HEIGHT_VAR;
    private int scaleTextColor = Color.parseColor("#72B928");
    /**
     * Stays 0 until init runs on layout, so any position computed before then collapses to
     * marginLR.
     */
    private float scaleSpace = 0;//标尺刻度间距

    private float noniusRadios = 67 * HEIGHT_VAR;//螺丝半径
    private int noniusColor = Color.parseColor("#72B92A");
    private float noniusTextSize = 48 * HEIGHT_VAR;//螺丝上的字体大小

    private int maxValue = 24;//标尺的刻度数量
    private int bowlMin = 10; //分度秤的最小刻度
    private int bowlMax = 20; //分度秤的最大刻度
    private boolean enable = true;

    /**
     * A value of 0 marks "not yet positioned" for init.
     */
    private float cx0 = 0;//螺丝圆心x点,会实时变化
    private float cy0 = 0;//螺丝圆心y点，不会变

    private Radios radios;

    public HorizontalMoveView(Context context) {
        super(context);
        isInEditMode();
    }

    public HorizontalMoveView(Context context, AttributeSet attrs) {
        super(context, attrs);
        isInEditMode();
    }

    public HorizontalMoveView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        isInEditMode();
    }

    /**
     * Runs on every layout pass, so the bitmap is decoded and rescaled each time.
     */
    private void init() {
        b_move = BitmapFactory.decodeResource(getResources(), R.drawable.slede_button_bg_horizontal);
        b_move = small(b_move, HEIGHT_VAR);

        view_width = getWidth();
        view_height = getHeight();
        // Example: width 1000, marginLR 67 and maxValue 24 give (1000 - 134) / 24 ≈ 36.08 px per
        // tick.
        scaleSpace = (view_width - marginLR * 2) / maxValue;
        // First layout puts the circle on the bowlMin tick; later layouts re-derive it from state,
        // so the circle follows a width change. A setNowLength call made before layout leaves cx0
        // = marginLR, which is non-zero, so that value is placed correctly here.
        if (cx0 == 0) {
            cx0 = bowlMin * scaleSpace + marginLR;
            System.out.println("cx0 --- 0 = " + cx0);
        } else {
            cx0 = state * scaleSpace + marginLR;
        }
        // Stacks items upward from the bottom edge (labels, ticks, bitmap, a 15-unit gap, then one
        // radius). The circle's lower edge therefore sits 5 units above the handle top computed in
        // onDraw.
        cy0 = view_height - scaleTextSize - scaleHeight - b_move.getHeight() - 15 * HEIGHT_VAR - noniusRadios;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        Paint paint = new Paint();
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.FILL);
        paint.setStrokeJoin(Paint.Join.ROUND);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setColor(scaleColor);
        paint.setStrokeWidth(scaleWidth);

        Paint paint1 = new Paint();
        paint1.setAntiAlias(true);
        paint1.setStyle(Paint.Style.FILL);
        paint1.setStrokeJoin(Paint.Join.ROUND);
        paint1.setStrokeCap(Paint.Cap.ROUND);
        paint1.setColor(scale2Color);
        paint1.setStrokeWidth(scaleWidth);

        Paint paint2 = new Paint();
        paint2.setAntiAlias(true);
        paint2.setColor(scaleTextColor);
        paint2.setTextSize(scaleTextSize);

        //绘制标尺
        for (int i = 0; i <= maxValue; i++) {
            // The loop runs from 0 to maxValue inclusive, so 24 gives 25 ticks.
            float x0 = marginLR + scaleSpace * i;
            float y0 = view_height - scaleTextSize - scaleHeight;
            float x1 = x0;
            float y1 = y0 + scaleHeight;
            String temp = String.valueOf(i);
            // Centres the label by estimating a fixed width per character; for example, "15" is
            // shifted left by one scaleTextWidht.
            float tx = x0 - temp.toCharArray().length * scaleTextWidht / 2;
            float ty = y1 + scaleTextSize;
            // Long tick with label on multiples of 5 and on the last tick; with maxValue 24 these
            // are 0, 5, 10, 15, 20 and 24.
            if (i % 5 == 0 || i == maxValue) {
                y1 = y0 + scaleHeight;
                canvas.drawLine(x0, y0, x1, y1, paint);
                canvas.drawText(temp, tx, ty, paint2);
            } else {
                y1 = y0 + scale2Height;
                canvas.drawLine(x0, y0, x1, y1, paint1);

            }

        }

        //绘制游标
        float left;
        // While sliding, the handle follows the finger, and the circle stays on the snapped tick.
        // On ACTION_DOWN currentX is not yet clamped, because refreshState has not run.
        if (isSliding)
            left = currentX - b_move.getWidth() / 2.0F;
        else
            left = state * scaleSpace + marginLR - b_move.getWidth() / 2.0F;
        float top = view_height - scaleTextSize - scaleHeight - b_move.getHeight() - 10 * HEIGHT_VAR;

        Paint mPaint = new Paint();
        mPaint.setColor(noniusColor);
        mPaint.setAntiAlias(true);

        float cx;
        float cy;
        // Holds the circle at or right of the bowlMin tick; there is no matching upper clamp here.
        if (cx0 < bowlMin * scaleSpace + marginLR) {
            cx0 = bowlMin * scaleSpace + marginLR;
            System.out.println("cx0 --- 1 = " + cx0);
        }
        cx = cx0;
        cy = cy0;
        // Created lazily at full size; startAnim later replaces it with animated values.
        if (radios == null) {
            radios = new Radios(noniusRadios, noniusTextSize);
        }

        System.out.println("isSliding = [" + isSliding + "]");
        Paint mTextPaint = new Paint();
        mTextPaint.setColor(Color.WHITE);
        mTextPaint.setTextSize(radios.getTextSize());
        mTextPaint.setAntiAlias(true);
        mTextPaint.setTextAlign(Paint.Align.CENTER);

        float centerXText = cx;
        // Dropping the baseline by a third of the text size roughly centres the text vertically in
        // the circle.
        float centerYText = cy + noniusTextSize / 3;

        String centerText = String.valueOf(state) + "cm";

        canvas.drawBitmap(b_move, left, top, null);
        canvas.drawCircle(cx, cy, radios.getRadios(), mPaint);
        canvas.drawText(centerText, centerXText, centerYText, mTextPaint);

        // Fires from onDraw, so the listener is called once per redraw while sliding, including
        // redraws driven by the animation.
        if (onStateChangeListener != null && isSliding) {
            onStateChangeListener.onStateChange(state, scaleSpace);
        }
    }


    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Events are consumed even when disabled, so a parent never receives them.
        if (enable) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    // State is not recomputed on down; it changes only on move or up.
                    isSliding = true;
                    currentX = event.getX();
                    if (onStateChangeListener != null)
                        onStateChangeListener.onSlidingChage(MotionEvent.ACTION_DOWN);
                    startAnim();
                    break;
                case MotionEvent.ACTION_MOVE:
                    isSliding = true;
                    currentX = event.getX();
                    refreshState();
                    break;
                case MotionEvent.ACTION_UP:
                    // Cleared before refreshState, so the redraw draws the handle on the snapped
                    // tick and startAnim grows the circle back.
                    isSliding = false;
                    currentX = event.getX();
                    refreshState();
                    if (onStateChangeListener != null)
                        onStateChangeListener.onSlidingChage(MotionEvent.ACTION_UP);
                    startAnim();
                    break;
            }
        }
        return true;
    }

    /**
     * Scales both axes by the same factor, with filtering, into a new bitmap.
     */
    private Bitmap small(Bitmap bitmap, float bili) {
        Matrix matrix = new Matrix();
        matrix.postScale(bili, bili); //长和宽放大缩小的比例
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }

    public void setOnStateChangeListener(OnStateChangeListener onStateChangeListener) {
        this.onStateChangeListener = onStateChangeListener;
    }

    public interface OnStateChangeListener {
        void onStateChange(int state, float scaleSpace);

        void onSlidingChage(int status);
    }


    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // Recomputes all geometry from the current size on each layout.
        init();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    /**
     * Does not move state or cx0; the new bound applies at the next clamp in refreshState or
     * onDraw.
     */
    public void setBowlMin(int bowlMin) {
        this.bowlMin = bowlMin;
        invalidate();
    }

    public void setBowlMax(int bowlMax) {
        this.bowlMax = bowlMax;
        invalidate();
    }

    /**
     * State is not clamped to the bowl range here.
     */
    public void setNowLength(int nowLength) {
        this.state = nowLength;
        cx0 = nowLength * scaleSpace + marginLR;
        System.out.println("cx0 --- 2 = " + cx0);

        invalidate();
    }

    public void setEnable(boolean enable) {
        this.enable = enable;
        invalidate();
    }

    //刷新状态
    private void refreshState() {
        // Finger limits are the pixel positions of the bowlMin and bowlMax ticks.
        float leftBorder = marginLR + bowlMin * scaleSpace;
        float rightBorder = marginLR + bowlMax * scaleSpace;
        if (currentX < leftBorder) {
            currentX = leftBorder;
            state = bowlMin;
        } else if (currentX > rightBorder) {
            currentX = rightBorder;
            state = bowlMax;
        } else {
            // Rounds to the nearest tick. Example: marginLR 67, scaleSpace 36, X 600 gives 533 /
            // 36 = 14 with remainder 29 > 18, so the state is 15. An exact half rounds down.
            state = (int) ((currentX - marginLR) / scaleSpace);
            if (((currentX - marginLR) % scaleSpace) > (scaleSpace / 2))
                state = state + 1;
        }
        // Snaps the circle to the tick while the handle still tracks the raw finger.
        cx0 = marginLR + state * scaleSpace;
        System.out.println("cx0 --- 3 = " + cx0);
        invalidate();
    }

    private void startAnim() {
        Radios startRadios, endRadios;
        // While sliding the circle shrinks from full size to zero; otherwise it grows from zero to
        // full size.
        if (isSliding) {
            startRadios = new Radios(noniusRadios, noniusTextSize);
            endRadios = new Radios(0, 0);
        } else {
            startRadios = new Radios(0, 0);
            endRadios = new Radios(noniusRadios, noniusTextSize);
        }
        // Each frame replaces radios with a new interpolated object and redraws.
        ValueAnimator animator = ValueAnimator.ofObject(new RadiosEvalustor(), startRadios, endRadios);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                if (animation != null) {
                    radios = (Radios) animation.getAnimatedValue();
                    invalidate();
                }
            }

        });
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.play(animator);
        // The duration set on the set applies to its single child animator.
        animatorSet.setDuration(100);
        animatorSet.start();
    }

    /**
     * Holds a circle radius and text size for drawing and for animation.
     */
    class Radios {
        public Radios(float radios, float textSize) {
            this.radios = radios;
            this.textSize = textSize;
        }

        public float getRadios() {
            return radios;
        }

        public float getTextSize() {
            return textSize;
        }

        private float radios = 0;
        private float textSize = 0;
    }

    class RadiosEvalustor implements TypeEvaluator {
        @Override
        public Object evaluate(float fraction, Object startValue, Object endValue) {
            Radios startRadios = (Radios) startValue;
            Radios endRadios = (Radios) endValue;

            // Linear interpolation of both fields; for example, fraction 0.5 between radius 67 and
            // 0 gives 33.5.
            float radius = startRadios.getRadios() + (endRadios.getRadios() - startRadios.getRadios()) * fraction;
            float textSize = startRadios.getTextSize() + (endRadios.getTextSize() - startRadios.getTextSize()) * fraction;

            return new Radios(radius, textSize);
        }
    }
}
