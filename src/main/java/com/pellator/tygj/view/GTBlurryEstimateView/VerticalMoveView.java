/*
 * Draws a vertical gauge: five labelled major ticks with four minor ticks between each pair, and a
 * draggable thumb bitmap whose centre is clamped between the top and bottom major ticks, beside a
 * circle that shows the thumb's value in grams. Touch events store the finger's Y in currentY and
 * start a 100 ms animation that shrinks the circle on press and regrows it on release. onDraw
 * turns currentY into a ratio and a value, and reports both to the listener while sliding. Holding
 * the finger above the top tick scrolls the labelled range upward each frame; with the finger
 * below it, the range scrolls back down toward a minimum of zero. Layout must run before drawing,
 * because init() loads the thumb bitmap and computes the tick spacing from the measured size.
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

/**
 * 功能:vertical的移动控件
 */
public class VerticalMoveView extends View {

    /**
     * Sizes below are given in reference units and multiplied by these screen scale factors.
     */
    private static final float HEIGHT_VAR = AutoLayoutConifg.getInstance().getHeightVar();
    private static final float WIDTH_VAR = AutoLayoutConifg.getInstance().getWidthVar();
    private int view_width = 0;
    private int view_height = 0;
    private Bitmap b_move;// 滑动背景图片
    private boolean isSliding = false;// 是否正在滑动
    private  int state =0;
    /**
     * Finger Y in view pixels; 0 means not yet set, so init() places the thumb at the bottom tick.
     */
    private float currentY = 0;
    private float scaleWidth = 25 * WIDTH_VAR;
    private float scaleHeight = 2 * HEIGHT_VAR;
    private int scaleColor = Color.parseColor("#666666");
    private float scale2Width = 16 * WIDTH_VAR;
    private int scale2Color = Color.parseColor("#999999");

    private float scaleTextSize = 24 * HEIGHT_VAR;
    private float scaleTextWidht = 14 * HEIGHT_VAR;
    private int scaleTextColor = Color.parseColor("#72B928");
    /**
     * Gap between neighbouring major ticks, set in init().
     */
    private float scaleSpace = 0;

    private float noniusLineWidth = 73 * WIDTH_VAR;
    private float noniusLineHeight = 12 * HEIGHT_VAR;
    private int noniusLineColor = Color.parseColor("#4972DF");
    private Radios radios;
    private float noniusTop = 0;
    private float noniusRadios = 67 * HEIGHT_VAR;
    /**
     * Inset of the top and bottom major ticks from the view edges; it also bounds the thumb's
     * centre and marks the zone above which the range scrolls.
     */
    private float noniusBigRadios = 85 * HEIGHT_VAR;
    private int noniusColor = Color.parseColor("#1B4ED8");
    private float noniusTextSize = 48 * HEIGHT_VAR;

    /**
     * The top tick shows maxValue and the bottom tick minValue; scrolling shifts both by the same
     * step, so their difference stays fixed unless minValue is clamped at zero.
     */
    private int maxValue = 0;
    private int minValue = 0;
    private boolean canIncrease = true;
    /**
     * Thumb position from 0 at the bottom tick to 1 at the top, recomputed on every draw.
     */
    private double ratio = 0;
    /**
     * True while the range is scrolling, which pins the thumb to the top tick.
     */
    private boolean isTop = false;

    /**
     * Scroll step per drawn frame is hState/10, and each sum is truncated to int; e.g. 10 gives a
     * step of 1.0, so both bounds move by 1 per frame.
     */
    private int hState = 10;


    private boolean enable = true;

    public VerticalMoveView(Context context) {
        super(context);
    }

    public VerticalMoveView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public VerticalMoveView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Runs on every layout pass, so it reloads and rescales the thumb bitmap each time. scaleSpace
     * splits the height between the two insets into four gaps; e.g. height 500 and inset 85 give
     * (500-170)/4 = 82.5. currentY is only reset while it is still 0, so a relayout keeps the
     * thumb where it was.
     */
    private void init() {
        b_move = BitmapFactory.decodeResource(getResources(), R.drawable.slide_button_background);
        b_move = small(b_move, HEIGHT_VAR);
        view_width = getWidth();
        view_height = getHeight();
        scaleSpace = (view_height - (noniusBigRadios *2))/4;
        noniusTop = view_height -noniusBigRadios - b_move.getHeight()/2;
        if( currentY ==0){
            currentY = view_height - noniusBigRadios ;
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        //刻度Paint
        Paint scalePaint = new Paint();

        scalePaint.setAntiAlias(true);
        scalePaint.setStyle(Paint.Style.FILL);
        scalePaint.setStrokeJoin(Paint.Join.ROUND);
        scalePaint.setStrokeCap(Paint.Cap.ROUND);
        scalePaint.setColor(scaleColor);
        scalePaint.setStrokeWidth(scaleHeight);
        //刻度2Paint
        Paint scale2Paint = new Paint();

        scale2Paint.setAntiAlias(true);
        scale2Paint.setStyle(Paint.Style.FILL);
        scale2Paint.setStrokeJoin(Paint.Join.ROUND);
        scale2Paint.setStrokeCap(Paint.Cap.ROUND);
        scale2Paint.setColor(scale2Color);
        scale2Paint.setStrokeWidth(scaleHeight);

        //刻度文字Paint
        Paint scaleTextPaint = new Paint();
        scaleTextPaint.setAntiAlias(true);
        scaleTextPaint.setColor(scaleTextColor);
        scaleTextPaint.setTextSize(scaleTextSize);

        // While touching, a finger above the top tick scrolls the range up if canIncrease allows;
        // otherwise any range above zero scrolls down, and isTop pins the thumb to the top tick in
        // both cases.
        if(isSliding){
            double speed = hState*1/10f;
            if( currentY < noniusBigRadios &&canIncrease){
                maxValue =(int)( maxValue + speed);
                minValue = (int)(minValue + speed);
                isTop = true;
            }else if(minValue>0){
                isTop = true;
                maxValue = (int)(maxValue - speed);
                minValue = (int)(minValue - speed);
                if(minValue<0)
                    minValue = 0;
            }else{
                isTop = false;
            }
        }
        // Width of the labelled range; it stays the same while both bounds scroll together.
        int valueSpace = (maxValue-minValue);
        for(int i=0;i<5;i++){
            //绘制大刻度线
            float x0 = view_width - scaleWidth;
            float y0 = scaleSpace*i + noniusBigRadios;
            float x1 =view_width;
            float y1 = scaleSpace*i + noniusBigRadios;


            // Minor ticks fill only the four gaps below ticks 0 to 3; each gap is split into five,
            // so j=1..4 puts four lines between major ticks.
            if(i<4){
                for(int j=1;j<5;j++){
                    float space = scaleSpace/5;
                    float sx0 = view_width - scale2Width;
                    float sy0 =  y0+j*space;
                    float sx1 = view_width;
                    float sy1 =  y0+j*space;

                    canvas.drawLine(sx0,sy0,sx1,sy1,scale2Paint);
                }
            }

            // Labels step from maxValue at i=0 down to minValue at i=4 using integer division;
            // e.g. range 0..100 gives 100, 75, 50, 25, 0.
            String text = String.valueOf((valueSpace -((valueSpace * i)/4) + minValue));
            // Shifts the label left by one scaleTextWidht per character so longer numbers end near
            // the tick.
            float text_x = x0 - text.toCharArray().length*scaleTextWidht;
            float text_y = scaleTextSize/2 + y0 - scaleHeight*2;
            canvas.drawLine(x0, y0 , x1, y1, scalePaint);
            canvas.drawText(text,text_x,text_y,scaleTextPaint);



        }

        float x = view_width - b_move.getWidth();
        float y = currentY - b_move.getHeight()/2f;
        // Clamp keeps the thumb's centre between the top and bottom major ticks.
        if (y < noniusBigRadios - b_move.getHeight()/2f) {
            y = noniusBigRadios - b_move.getHeight()/2f;
        } else if (y > view_height - noniusBigRadios - b_move.getHeight()/2f) {
            y = view_height - noniusBigRadios - b_move.getHeight()/2f;
        }
        if (isTop) {
            y = noniusBigRadios - b_move.getHeight()/2f;
        }
        System.out.println("top = "+y);
        Paint noniusPaint = new Paint();
        noniusPaint.setColor(noniusColor);
        noniusPaint.setAntiAlias(true);

        // Circle centre sits left of the right edge by the nonius line width, a 10-unit gap and
        // one radius.
        float radios_x = view_width - noniusLineWidth - 10*WIDTH_VAR - noniusRadios;
        float radios_y = y + b_move.getHeight()/2f;

        // Before any touch animation has run, the circle uses the full radius and text size.
        if(radios == null)
            radios = new Radios(noniusRadios,noniusTextSize);
        Paint radiosTextPaint = new Paint();
        radiosTextPaint.setColor(Color.WHITE);//color
        radiosTextPaint.setTextSize(radios.getTextSize());
        radiosTextPaint.setAntiAlias(true);
        radiosTextPaint.setTextAlign(Paint.Align.CENTER);

        float text_x = radios_x ;
        // Lowers the baseline by a third of the text size to bring the centred label toward the
        // circle's vertical middle.
        float text_y = radios_y + noniusTextSize/3;



        if(!(y < noniusBigRadios - b_move.getHeight()/2f || y > view_height - noniusBigRadios - b_move.getHeight()/2f)){

             // Height 500, inset 85 and thumb centre at 250 give (415-250)/330 = 0.5, shown as 50g
             // for range 0..100.
             ratio = (view_height - noniusBigRadios - b_move.getHeight()/2f - y)/(view_height - noniusBigRadios*2f);
             String text = String.valueOf((int)(ratio*valueSpace + minValue))+"g";

            canvas.drawBitmap(b_move, x, y, null);
            canvas.drawCircle(radios_x,radios_y,radios.getRadios(),noniusPaint);
            canvas.drawText(text, text_x, text_y, radiosTextPaint);
        }
        // The listener hears values only while sliding, once per drawn frame, with the range width
        // as the third argument.
        if(onStateChangeListener != null){
            if(isSliding)
                onStateChangeListener.onStateChange(ratio, (int)(ratio*valueSpace + minValue),valueSpace);
        }
    }

    /**
     * Also resets minValue to 0, so the range becomes 0..max.
     */
    public void setMaxValue(int max){
        maxValue = max;
        minValue = 0;
        invalidate();
    }

    /**
     * ratio is recomputed from the thumb on the next draw, so only r == 0 lasts: it moves currentY
     * past the bottom, and the clamp in onDraw brings the thumb to the bottom tick.
     */
    public void setRatio(double r){
        ratio = r;
        if(r==0){
            currentY = view_height;
        }
        invalidate();
    }

    public void setCanIncrease(boolean b){
        canIncrease = b;
        invalidate();
    }

    public void setNoniusRadios(float radios){
        noniusRadios = radios;
        invalidate();
    }

    public void sethState(int h){
        hState = h;
        invalidate();
    }

    /**
     * Returns the gauge to 0..max with the thumb at the bottom and scrolling pinned off.
     */
    public void refresh(int max){
        minValue = 0;
        maxValue = max;
        ratio = 0;
        currentY = view_height;
        isTop = false;
        invalidate();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // When disabled, events are still consumed but change nothing.
        if(enable){
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    isSliding = true;
                    currentY = event.getY();
                    // onCountChange gets 0 for a press and 1 for a release.
                    if(onStateChangeListener != null)
                        onStateChangeListener.onCountChange(0);
                    // isSliding must be set before startAnim, which picks the shrink or grow
                    // direction from it.
                    startAnim();
                    break;
                case MotionEvent.ACTION_UP:
                    isSliding = false;
                    currentY = event.getY();
                    if(onStateChangeListener != null)
                        onStateChangeListener.onCountChange(1);
                    startAnim();
                    break;
                case MotionEvent.ACTION_MOVE:
                    isSliding = true;
                    currentY = event.getY();
                    invalidate();
                    break;
            }
        }

        // Returning true for every event keeps MOVE and UP events coming after DOWN.
        return true;
    }

    /**
     * Returns a copy scaled by bili on both axes with filtering.
     */
    private static Bitmap small(Bitmap bitmap, float bili) {
        Matrix matrix = new Matrix();
        matrix.postScale(bili, bili); // 长和宽放大缩小的比例
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }

    private OnStateChangeListener onStateChangeListener;

    public OnStateChangeListener getOnStateChangeListener() {
        return onStateChangeListener;
    }

    public void setOnStateChangeListener(OnStateChangeListener onStateChangeListener) {
        this.onStateChangeListener = onStateChangeListener;
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        init();
    }

    /**
     * 状态变化响应接口
     *
     */
    public interface OnStateChangeListener {

        /**
         *
         * @param changeData 进度的百分比
         * @param value g
         * @param maxValue g
         */
        public void onStateChange(double changeData,int value,int maxValue);
        /**
         * Called with 0 on press and 1 on release.
         */
        public void onCountChange(int state);
    }

    public void setEnable(boolean b) {
        enable = b;
        invalidate();
    }

    /**
     * Radius and text size of the value circle, held as one value so both animate together.
     */
    class Radios{
        private float radios = 0;
        private float textSize = 0;
        public Radios(float r,float t){
            radios = r;
            textSize = t;
        }

        public float getRadios() {
            return radios;
        }


        public float getTextSize() {
            return textSize;
        }


    }


    /**
     * Animates the circle from full size to nothing while sliding, or back otherwise, over 100 ms;
     * each frame replaces radios and redraws. Each call starts a new animator, so overlapping
     * calls run side by side.
     */
    private void startAnim(){
        Radios start;
        Radios end;
        if(isSliding){
            start = new Radios(noniusRadios,noniusTextSize);
            end = new Radios(0,0);

        }else{
            start = new Radios(0,0);
            end = new Radios(noniusRadios,noniusTextSize);
        }
        ValueAnimator valueAnimator = ValueAnimator.ofObject(new RadiosEvaluator(), start,end);
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {

                if (animation != null) {
                    radios = (Radios)animation.getAnimatedValue();

                    invalidate();
                }

            }
        });
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.play(valueAnimator);
        animatorSet.setDuration(100);
        animatorSet.start();
    }

    /**
     * Interpolates radius and text size linearly; e.g. fraction 0.25 from 67 to 0 gives 50.25.
     */
    class RadiosEvaluator implements TypeEvaluator {
        @Override
        public Object evaluate(float fraction, Object startValue, Object endValue){

            final Radios startD = (Radios)startValue;
            final Radios endD = (Radios)endValue;

            float r = (startD.getRadios()+ (endD.getRadios()-startD.getRadios())*fraction);
            float t = (startD.getTextSize()+ (endD.getTextSize()-startD.getTextSize())*fraction);

            return new Radios(r,t);
        }
    }
}
