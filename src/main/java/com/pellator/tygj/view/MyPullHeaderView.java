/*
 * Hides a header above a scrolling list and lets a vertical drag pull it into view, snap it open
 * or shut, and stretch it to up to twice its height. After the first layout,
 * refreshLoadingViewsSize reads the header height and sets a negative top padding, so the header
 * sits above the visible area; revealing it means scrolling this view to a negative scrollY, as
 * far as -headerHeight. For each move, dispatchTouchEvent decides whether this view handles the
 * drag itself (through onTouchEvent and handlerSelfMoveEvent) or passes it to the children. On
 * release, handlerSelfUpEvent animates to the nearest rest position through setAnimator, and lastY
 * is shared by both touch methods as the previous finger position.
 */
package com.pellator.tygj.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.pellator.tygj.R;

public class MyPullHeaderView extends LinearLayout {

    /**
     * headerView and scrollView are looked up by id in onFinishInflate, so the inflated layout
     * must contain both; the touch and ratio code use them without null checks.
     */
    private View headerView;
    private ScrollView scrollView;
    /**
     * Full header height in pixels, set after the first layout; it bounds the scroll range (0 to
     * -headerHeight), is the lower bound for stretching, and both ratio methods divide by it.
     */
    private int headerHeight;
    public boolean isDispatchEvent;
    /**
     * Finger y of the previous event, written on down and after each move, so deltaY is the step
     * since the previous down or move.
     */
    private float lastY;
    /**
     * Shared base of both resistance ratios: getOffsetRadio scales the shown fraction by it and
     * getOffsetRadio1 multiplies the stretch fraction by it.
     */
    private float offsetRadio = 2.0f;//偏移量系数
    private int mTouchSlop;
    /**
     * When false, isInterceptMoveEvent is skipped, so moves are not taken as header drags.
     */
    private boolean headScrollEnable = true; //头部是否能滑动

    public void setHeadScrollEnable(boolean headScrollEnable) {
        this.headScrollEnable = headScrollEnable;
    }
    public MyPullHeaderView(Context context) {
        super(context);
    }

    public MyPullHeaderView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public MyPullHeaderView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }


    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Children exist only once inflation has finished, so the lookups happen here rather than
        // in the constructors.
        headerView = findViewById(R.id.headerView);
        scrollView = (ScrollView) findViewById(R.id.myScrollView);
        init();
    }

    private void init(){
        ViewConfiguration configuration = ViewConfiguration.get(getContext());
        mTouchSlop = (int) (configuration.getScaledTouchSlop()*1.5);
        // The height is zero before layout, so sizing waits for the first global layout; the
        // listener removes itself, so it runs once and later header size changes need another call
        // to refreshLoadingViewsSize.
        getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                //显示之后 刷新视图
                refreshLoadingViewsSize();
                getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }
        });
    }

    public void refreshLoadingViewsSize() {
        // A missing header gives height 0, which leaves the top padding at 0 and the header range
        // empty.
        headerHeight = headerView != null ? headerView.getHeight() : 0;
        int pLeft = getPaddingLeft();
        // The negative top padding shifts every child up by the header height, so the header is
        // above the top edge while scrollY is 0.
        int pTop = -headerHeight;
        int pRight = getPaddingRight();
        int pBottom = 0;
        setPadding(pLeft, pTop, pRight, pBottom);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // doit is returned as it stands only from the intercepted move branch, where it is still
        // false, so the parent is told the event was not consumed even though this view handled
        // it.
        boolean doit = false; //是否处理事件
        switch (ev.getAction()){
            case MotionEvent.ACTION_DOWN:
                lastY = ev.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                float y = ev.getY();
                float deltaY = y - lastY;
                // Positive deltaY means the finger moved down. Intercepted moves go to
                // onTouchEvent, which updates lastY, and are not passed to the children.
                if (headScrollEnable && isInterceptMoveEvent(deltaY)){
                    //拦截事件
                    //自身处理事件
                    onTouchEvent(ev);
                    return doit;
                }
                // For a move that is not intercepted, lastY is updated here and control falls
                // through into the release code; onTouchEvent then sees a zero delta, so it only
                // re-applies the header height clamp.
                lastY = ev.getY();
                // 继续执行下面抬起时的处理
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                int scrollY1 = getScrollY();
                // The event is swallowed when the header is partly out (scrollY strictly between 0
                // and -headerHeight) or stretched, so the children do not act on it; a header that
                // is fully hidden or exactly fully shown lets the event through. onTouchEvent runs
                // first in every case, so the snap and the stretch reset always start.
                doit = (scrollY1 < 0 && scrollY1 > -headerHeight) || (headerView.getLayoutParams().height > headerHeight);
                onTouchEvent(ev);
                if (doit){
                    return false;
                }
                break;
        }
        //不拦截 继续向下分发
        //scrollView，listview也有可能处理事件
        doit  = super.dispatchTouchEvent(ev);
        return doit;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()){
            case MotionEvent.ACTION_DOWN:
                break;
            case MotionEvent.ACTION_MOVE:
                float y = event.getY();
                float deltaY = y - lastY;
                lastY = event.getY();
                handlerSelfMoveEvent(deltaY);
                break;
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                handlerSelfUpEvent();
                break;
        }
        return super.onTouchEvent(event);
    }

    /**
     * Snaps a partly shown header to the nearer end: less than half out scrolls back by |scrollY|
     * to 0, otherwise by the remainder to -headerHeight. With headerHeight 200, scrollY -80
     * animates +80 to 0 and scrollY -150 animates -50 to -200. A stretched header is reset to
     * headerHeight at once, without animation.
     */
    private void handlerSelfUpEvent() {
        int scrollY = getScrollY();
        if (isHeaderViewShowing()){
            if(Math.abs(scrollY)<headerHeight/2){
                setAnimator(Math.abs(scrollY));
            }else {
                setAnimator(-(headerHeight-Math.abs(scrollY)));
            }
        }
        if (headerView.getLayoutParams().height>headerHeight){
            setViewHeight(headerView,headerHeight);
        }
    }

    private void handlerSelfMoveEvent1(float deltaY) {
        int scrollY = getScrollY();
        if (deltaY>0){
            if(scrollY>-headerHeight){
                //上滑
                if (Math.abs(scrollY)+Math.abs(deltaY)>headerHeight){
                    deltaY = headerHeight-Math.abs(scrollY);
                }
                float offsetRadio = getOffsetRadio(scrollY);
                scrollBy(0,((int) (-deltaY/offsetRadio)));
            }
        }else if (deltaY<0){
            if (scrollY<0 && headerView.getLayoutParams().height<=headerHeight){
                if (Math.abs(scrollY)-Math.abs(deltaY)<0){
                    deltaY = 0-Math.abs(scrollY);
                }
                scrollBy(0,((int) (-deltaY)));
            }
        }
        if (scrollY<=-headerHeight){
            float offsetRadio = getOffsetRadio1();
            int afterViewHeight = getAfterViewHeight(headerView, (int) (deltaY / getOffsetRadio1()));
            setViewHeight(headerView,afterViewHeight);
        }
    }

    private void handlerSelfMoveEvent(float deltaY) {
        // scrollY is read once, so the stretch test at the end uses the position from before this
        // step's scroll.
        int scrollY = getScrollY();
        if (deltaY>0){
            //上滑
            if(scrollY>-headerHeight){
                // A downward pull is damped by getOffsetRadio and capped at -headerHeight; a
                // scroll already past -headerHeight is pulled back to it.
                float offsetRadio = getOffsetRadio(scrollY);
                float myY = deltaY/offsetRadio;
                if (Math.abs(scrollY)+myY>headerHeight){
                    scrollTo(0,-headerHeight);
                }else{
                    scrollTo(0,((int)(scrollY-myY)));
                }
            }else if (scrollY<-headerHeight){
                scrollTo(0,-headerHeight);
            }
        }else if (deltaY<0){
            //下滑
            if (scrollY<0){
                // An upward push on a header that is not stretched scrolls back by the full step,
                // with no damping, and stops at 0; a stretched header does not scroll and shrinks
                // instead in the block at the end.
                if (headerView.getLayoutParams().height<=headerHeight){
                    if (Math.abs(scrollY)-Math.abs(deltaY)<0){
                        scrollTo(0,0);
                    }else{
                        scrollTo(0,((int) (scrollY-deltaY)));
                    }
                }
            }else if (scrollY>0){
                // A positive scrollY is outside the range this view uses and is reset to 0.
                scrollTo(0,0);
            }
        }
        // Once the header was fully out, the same step also changes its height by deltaY divided
        // by getOffsetRadio1, and setViewHeight keeps the result between headerHeight and
        // 2*headerHeight.
        if (scrollY<=-headerHeight){
            float offsetRadio = getOffsetRadio1();
            int afterViewHeight = getAfterViewHeight(headerView, (int) (deltaY /offsetRadio));
            setViewHeight(headerView,afterViewHeight);
        }
    }

    /**
     * 滑动时是否拦截事件  如果滑动距离和 头部高度相差1倍 高度时 不再拦截事件
     */
    private boolean isInterceptMoveEvent(float deltaY) {
        boolean doit = false;

        // Downward moves are taken only while the ScrollView is at its top, so otherwise the list
        // scrolls normally; upward moves are taken while the header is at least partly out, fully
        // out included, so it hides before the list scrolls.
        if (deltaY>0){
            //上滑
            int scrollY = scrollView.getScrollY();
            if (scrollY == 0){
                doit = true;
            }
        }else if (deltaY<0){
            //下滑
            int scrollY1 = getScrollY();
            if (scrollY1<0 && scrollY1>=-headerHeight){
                doit = true;
            }
        }
        return doit;
    }

    private float getOffsetRadio1() {
        // Resistance grows as the header stretches: it is 2 at height headerHeight and 4 at
        // 2*headerHeight, so a 30 px step adds 15 px at first and about 7 px near the limit.
        int height = headerView.getLayoutParams().height;
        // 当前高度相对头部高度的倍数 * 系数
        return 1.0f * height * offsetRadio / headerHeight;
    }

    /**
     * 获取偏移后view的高度
     * @param view  被偏移的view对象
     * @param upDateHeight  绘制一次 需要偏移的像素单位
     * @return 偏移后的view的高度
     */
    public int getAfterViewHeight(View view, int upDateHeight) {
        // Reads the layout-params height, the value that setViewHeight last wrote, rather than the
        // measured height.
        int beforeHeight = view.getLayoutParams().height;
        return beforeHeight + upDateHeight;
    }



    /**
     * 设置控件高度
     * @param view 要设置的view对象
     * @param afterHeight  该view的新高度
     */
    public void setViewHeight(View view, int afterHeight) {
        // Because of the lower bound, shrinking through height never hides the header; only
        // scrolling hides it.
        if (afterHeight <= headerHeight) {
            afterHeight = headerHeight;
        } else if (afterHeight >= 2*headerHeight) {
            afterHeight = 2*headerHeight;
        }
        view.getLayoutParams().height = afterHeight;
        // Setting the same params object again requests a new layout with the changed height.
        view.setLayoutParams(view.getLayoutParams());
    }

    private float getOffsetRadio(int scrollY){
        // Pull-down damping that eases as the header appears: abs is twice the shown fraction, and
        // the divisor falls linearly from 5 to 1 at half the header. With headerHeight 200,
        // scrollY 0 gives 5, -50 gives 3, and -100 or beyond gives 1.
        float abs = Math.abs(scrollY)*offsetRadio/headerHeight; //0  0.5  1.0
        float costradio = 5.0f-4*abs;  //5  4  3  2   1
        if (costradio<=1.0){
            costradio = 1.0f;
        }
        return costradio;
    }


    private boolean isHeaderViewShowing() {
        int scrollY = getScrollY();
        return scrollY<0;
    }

    private void setAnimator(int endY) {
        // Scrolls by endY relative to the position at the start, over 200 ms; each frame scrolls
        // by the change since the previous frame, tracked in this listener's lastValue. Positive
        // endY moves toward 0 (hiding) and negative endY reveals.
        ValueAnimator valueAnimator = ValueAnimator.ofInt(0,endY);
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            private int lastValue;
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                int newValue = (Integer) valueAnimator.getAnimatedValue();
                int y = newValue-lastValue;
                lastValue = newValue;
                Log.i("TAG", "===y" + getScrollY());
                scrollBy(0,y);
            }
        });
        valueAnimator.setDuration(200).start();
    }

    public void backInitialState() {
        // Public way to hide the header: for a negative scrollY, scrolling by |scrollY| returns to
        // 0.
        int initialY = getScrollY();
        if (initialY!=0){
            setAnimator(Math.abs(initialY));
        }
    }

}
