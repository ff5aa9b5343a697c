/*
 * Custom horizontal slider that draws a track between two end circles, a progress line up to the
 * thumb and a thumb bitmap, with sizes scaled by the auto-layout width and height ratios. Progress
 * maps to pixels through space, the width per unit, which init computes on every layout; offset is
 * the thumb centre x and equals progress*space + circleRadio. onTouchEvent moves progress and
 * offset with the finger and reports to OnMySeekBarChangedListener, setProgress moves them from
 * code, and onDraw places and clamps the thumb from offset. The thumb bitmap comes from a drawable
 * resource or from setThumb and is scaled when set.
 */
package com.pellator.tygj.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.pellator.tygj.R;
import com.pellator.tygj.autolayoutfunction.config.AutoLayoutConifg;

public class MySeekBar extends View {

    // 自动布局框架 宽度变化比例
    private static final float WIDTH_VAR = AutoLayoutConifg.getInstance().getWidthVar();
    // 自动布局框架 高度变化比例
    private static final float HEIGHT_VAR = AutoLayoutConifg.getInstance().getHeightVar();

    private int width = 0;
    private int height = 0;
    /**
     * End circle radius in pixels; it is also the left inset where progress 0 starts and the right
     * inset where max ends.
     */
    private int circleRadio;
    private int leftCircleColorId = 0;
    private int rightCircleColorId = 0;
    private int leftCircleColor = 0;
    private int rightCircleColor = 0;
    private int lineHeight;
    private int backgroundColorId = 0;
    private int backgroundColor;
    private int progressColorId = 0;
    private int progressColor;
    private int thumbId = 0;
    private int thumbWidth;
    private int thumbHeight;
    /**
     * Number of progress units; space divides by it, so it must be positive for space to be
     * finite.
     */
    private int max;
    /**
     * circleRadio is still 0 when the field initializers run, so progress and currentX start at 0;
     * the two-argument constructor then sets progress from its attribute.
     */
    private int progress = circleRadio;
    /**
     * Pixels per progress unit, (width - 2*circleRadio)/max; it is 0 until the first layout.
     */
    private float space = 0;
    /**
     * Thumb centre x in pixels; the progress line ends here and the plain background line starts
     * here.
     */
    private int offset = 0;
    private float currentX = circleRadio;
    private Thumb thumb;
    /**
     * Lets the clamped thumb reach thumbMargin pixels beyond 2*circleRadio at each end; scaled by
     * WIDTH_VAR.
     */
    private int thumbMargin =(int) (10*WIDTH_VAR);
    private Paint paint = null;
    /**
     * True after a down or move inside the thumb hit area; passed to
     * requestDisallowInterceptTouchEvent so the parent does not take the drag.
     */
    private boolean fromUser = false;
    private OnMySeekBarChangedListener onMySeekBarChangedListener;
    private boolean enabled = true;
    private Context context;
    private Drawable myBackground;

    public MySeekBar(Context context) {
            // Sets only the thumb resource and max 100; radius, line height and colors stay 0, and
            // 0 colors are transparent.
            super(context);
        this.context = context;
        thumbId = R.drawable.img_my_seekbar_thumb;
        max = 100;
    }

    public MySeekBar(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        // 获取值
        this.context = context;
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.MySeekBar);
        // Attribute indexes follow the MySeekBar styleable order; dimensions are scaled by the
        // auto-layout ratios, and progress defaults to 15 of 100.
        circleRadio = (int) (typedArray.getDimensionPixelSize(0, 10)*HEIGHT_VAR);
        leftCircleColor = typedArray.getColor(1, 0);
        rightCircleColor = typedArray.getColor(3, 0);
        lineHeight = (int) (typedArray.getDimensionPixelSize(2, 4)*HEIGHT_VAR);
        backgroundColor = typedArray.getColor(4, 0);
        progressColor = typedArray.getColor(6, 0);
        thumbId = typedArray.getResourceId(7,R.drawable.img_my_seekbar_thumb);
        thumbWidth = (int) (typedArray.getDimensionPixelSize(8, 0)*WIDTH_VAR);
        thumbHeight = (int) (typedArray.getDimensionPixelSize(9, 0)*HEIGHT_VAR);
        max = typedArray.getInt(10, 100);
        progress = typedArray.getInt(11, 15);
        // When set, a background drawable replaces the plain background line in onDraw.
        myBackground = typedArray.getDrawable(5);
        typedArray.recycle();
    }

    public MySeekBar(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        thumbId = R.drawable.img_my_seekbar_thumb;
        max = 100;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        if (paint == null) {
            paint = new Paint();
        }
        paint.setAntiAlias(true);
        int leftCircleX = circleRadio;
        int rightCircleX = width - circleRadio;

        if (myBackground != null){
            // The drawable is rendered into a track-sized bitmap (width minus both circles, by
            // lineHeight) and drawn vertically centred, starting at the left circle's centre x.
            Bitmap mbBitmap = Bitmap.createBitmap(width - circleRadio * 2, lineHeight, Bitmap.Config.ARGB_8888);
            Canvas c1 = new Canvas(mbBitmap);
            myBackground.setBounds(0, 0, c1.getWidth(), c1.getHeight());
            myBackground.draw(c1);
            canvas.drawBitmap(mbBitmap,circleRadio,(height - lineHeight) / 2f,null);
        }else {
            //画背景线段
            paint.setColor(backgroundColor);
            paint.setStrokeWidth(lineHeight);
            // Without a drawable, only the part from offset to the right circle is drawn in
            // backgroundColor; the progress line covers the left part.
            canvas.drawLine(offset, height / 2f, rightCircleX, height / 2f, paint);
        }
        //画已有的进度
        paint.setColor(progressColor);
        paint.setStrokeWidth(lineHeight);
        canvas.drawLine(leftCircleX, height / 2f, offset, height / 2f, paint);

        //画左侧圆
        paint.setColor(leftCircleColor);
        canvas.drawCircle(leftCircleX, height / 2f, circleRadio, paint);
        //画右侧圆
        paint.setColor(rightCircleColor);
        canvas.drawCircle(width - circleRadio, height / 2f, circleRadio, paint);

        //设置坐标位置
        thumb.left = offset - thumb.bitmap.getWidth() / 2f;
        thumb.top = (height - thumb.bitmap.getHeight()) / 2f;
        thumb.right = thumb.left + thumb.bitmap.getWidth();
        thumb.bottom = thumb.top + thumb.bitmap.getHeight();

        if (thumb.left < circleRadio*2-thumbMargin){
            thumb.left = circleRadio*2-thumbMargin;
        }else if (thumb.left > (width - circleRadio*2-thumb.bitmap.getWidth()+thumbMargin)){
            thumb.left = width - circleRadio*2-thumb.bitmap.getWidth()+thumbMargin;
        }

        //画thumb
        canvas.drawBitmap(thumb.bitmap, thumb.left, thumb.top, null);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // When disabled, events are still consumed (true is returned) but nothing changes.
        if (enabled) {
            // The hit area is the thumb rect widened by half the thumb width on each side, so a
            // touch that starts elsewhere on the track does not move the thumb.
            int thumbOffest = thumb.bitmap.getWidth()/2;
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    currentX = event.getX();
                    if (currentX>=thumb.left-thumbOffest && currentX<=thumb.right+thumbOffest) {
                        progress = getP(currentX);
                        fromUser = true;
                        // During a drag the thumb follows the finger pixel by pixel; only the
                        // release snaps it to the progress position.
                        offset = (int) currentX;
                        if (onMySeekBarChangedListener != null) {
                            onMySeekBarChangedListener.onStartChanged(this, progress);
                        }
                    }
                    break;
                case MotionEvent.ACTION_MOVE:
                    currentX = event.getX();
                    if (currentX>=thumb.left-thumbOffest && currentX<=thumb.right+thumbOffest) {
                        progress = getP(currentX);
                        fromUser = true;
                        offset = (int) currentX;
                        if (onMySeekBarChangedListener != null) {
                            onMySeekBarChangedListener.onProgressChanged(this, progress, fromUser);
                        }
                    }
                    break;
                case MotionEvent.ACTION_CANCEL:
                case MotionEvent.ACTION_UP:
                    currentX = event.getX();
                    if (currentX>=thumb.left-thumbOffest && currentX<=thumb.right+thumbOffest) {
                        progress = getP(currentX);
                        fromUser = false;
                        // A release inside the hit area snaps offset to the exact pixel of the
                        // rounded progress.
                        offset = (int) (progress * space + circleRadio);
                    }
                    // onStopChanged is sent on every up or cancel, even outside the hit area, with
                    // the last progress.
                    if (onMySeekBarChangedListener != null) {
                        onMySeekBarChangedListener.onStopChanged(this, progress);
                    }
                    break;
            }
            // Blocks parent interception while a drag is active and releases the block after a
            // release inside the hit area.
            getParent().requestDisallowInterceptTouchEvent(fromUser);
            invalidate();
        }
        return true;
    }

    /**
     * 根据坐标获取进度
     * @param currentX 当前坐标
     */
    private int getP(float currentX) {
        // Rounds to the nearest unit: with space 5.8 (width 600, circleRadio 10, max 100),
        // currentX 44 gives x = 34, 34/5.8 = 5.86 truncates to 5, and the remainder 5.0 is at
        // least 2.9, so the result is 6. Touches left of the first circle clamp to 0 and touches
        // past the end clamp to max.
        float x = currentX - circleRadio;
        int p = (int) (x / space);
        float d = x % space;
        if (d >= space / 2) {
            p += 1;
        }
        if (p < 0) {
            p = 0;
        }
        if (p > max) {
            p = max;
        }
        return p;
    }

    public void setOnMySeekBarChangedListener(OnMySeekBarChangedListener onMySeekBarChangedListener) {
        this.onMySeekBarChangedListener = onMySeekBarChangedListener;
    }

    /**
     * This runs on every layout. height is the view height, on whose middle the track, circles and
     * thumb are drawn. The thumb bitmap is decoded only once.
     */
    private void init() {
        width = getWidth();
        height = getHeight();

        // A thumb already created by setThumb is kept, so a custom thumb set before the first
        // layout survives.
        if (thumb == null) {
            thumb = new Thumb();
            thumb.bitmap = BitmapFactory.decodeResource(getResources(), thumbId);
            thumb.bitmap = scale(thumb.bitmap);
            thumb.left = 0;
            thumb.top = 0;
            thumb.right = thumb.bitmap.getWidth();
            thumb.bottom = thumb.bitmap.getHeight();
        }

        //每个进度单位对应的宽度
        space = (width - circleRadio * 2) / (float) max;
        if (progress != 0) {
            offset = (int) (space * progress + circleRadio);
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        init();
    }

    private Bitmap scale(Bitmap bitmap) {
        if(bitmap == null)
            return null;
        Matrix matrix = new Matrix();
        matrix.postScale(WIDTH_VAR, HEIGHT_VAR);
        bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
        return bitmap;
    }

    public int getMax() {
        return max;
    }

    public void setMax(int max) {
        this.max = max;
        // Only space is updated; offset keeps its old value until setProgress or the next layout
        // recomputes it.
        space = (width - circleRadio * 2) / (float) max;
        invalidate();
    }

    public void setProgress(int progress) {
        this.progress = progress;
        // Needs thumb to exist (after the first layout or setThumb) and uses the current space,
        // which is 0 before layout; the value is not clamped to 0..max and no listener is called.
        offset = (int) (progress * space + circleRadio);

        //设置坐标
        thumb.left = offset - thumb.bitmap.getWidth() / 2f;
        thumb.top = (height - thumb.bitmap.getHeight()) / 2f;
        thumb.right = thumb.left + thumb.bitmap.getWidth();
        thumb.bottom = thumb.top + thumb.bitmap.getHeight();
        if (thumb.left < circleRadio*2-thumbMargin){
            thumb.left = circleRadio*2-thumbMargin;
        }else if (thumb.left > (width - circleRadio*2-thumb.bitmap.getWidth()+thumbMargin)){
            thumb.left = width - circleRadio*2-thumb.bitmap.getWidth()+thumbMargin;
        }

        invalidate();
    }

    public void setThumb(Drawable drawable) {
        if (drawable!=null) {
            // This cast requires a BitmapDrawable; only the bitmap is replaced, and the rect is
            // recalculated on the next draw.
            Bitmap bitmap = ((BitmapDrawable)drawable).getBitmap();
            if (thumb == null) {
                thumb = new Thumb();
            }
            thumb.bitmap = scale(bitmap);
            invalidate();
        }
    }

    public void setThumbMargin(int off){
        this.thumbMargin = (int) (off*WIDTH_VAR);
        invalidate();
    }

    public Drawable getThumb(){
        // Returns a new drawable around the current scaled bitmap on each call; thumb must exist.
        return new BitmapDrawable(getResources(),thumb.bitmap);
    }

    @Override
    public void setEnabled(boolean flag){
        // Does not call super, so View's own enabled state is unchanged and only this class's
        // touch handling reads the flag.
        this.enabled = flag;
    }

    public int getOffset() {
        // Thumb centre from the clamped left, so near the ends it can differ from offset; the half
        // width uses integer division.
        return (int) (thumb.left + thumb.bitmap.getWidth() / 2);
    }

    /**
     * Bitmap plus its last computed rect; onDraw and setProgress write the rect and onTouchEvent
     * reads left and right for the hit test.
     */
    class Thumb {
        private Bitmap bitmap;
        private float left;
        private float top;
        private float right;
        private float bottom;

        public Bitmap getBitmap() {
            return bitmap;
        }

        public void setBitmap(Bitmap bitmap) {
            this.bitmap = bitmap;
        }

        public float getLeft() {
            return left;
        }

        public void setLeft(float left) {
            this.left = left;
        }

        public float getTop() {
            return top;
        }

        public void setTop(float top) {
            this.top = top;
        }

        public float getRight() {
            return right;
        }

        public void setRight(float right) {
            this.right = right;
        }

        public float getBottom() {
            return bottom;
        }

        public void setBottom(float bottom) {
            this.bottom = bottom;
        }

    }

    /**
     * onStartChanged fires on a down inside the hit area, onProgressChanged on each move inside it
     * with fromUser true, and onStopChanged on every up or cancel.
     */
    public interface OnMySeekBarChangedListener {
        void onStartChanged(MySeekBar seekBar, int p);
        void onProgressChanged(MySeekBar seekBar, int progress, boolean fromUser);
        void onStopChanged(MySeekBar seekBar, int p);
    }
}
