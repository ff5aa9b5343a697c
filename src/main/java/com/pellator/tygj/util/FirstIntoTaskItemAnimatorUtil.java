/*
 * Plays an entrance animation over the rows of a vertical LinearLayout inside a ScrollView. From
 * the second child on, rows slide in from the right edge one after another, each later row also
 * grows the connector line of the row above, and the ScrollView follows each row down.
 * handlerAnimator chains the per-row animators built by getAnimator and getAnimatorSet, which
 * share screenWidth, duration and myDura. When the whole chain ends it stores today's date plus
 * the user id under a preference key and calls the listener.
 */
package com.pellator.tygj.util;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.pellator.tygj.R;
import com.pellator.tygj.activity.NewTaskTreeActivity;
import com.pellator.tygj.app.App;
import com.pellator.tygj.stepfunction.step.utils.SharedPreferencesUtils;
import com.pellator.tygj.utilLogic.DateUtil;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * description: 每日打卡首次进入tabView 的item动画
 */
public class FirstIntoTaskItemAnimatorUtil {

    private ScrollView myScrollView;
    /**
     * Base length in milliseconds: row durations are shortened from it, and every scroll step uses
     * it whole.
     */
    private long duration=400;
    /**
     * Width of the default display in pixels, used as the start offset of every slide-in so each
     * row begins just off the right edge.
     */
    public final int screenWidth;
    private LinearLayout layout;
   private MyItemAnimatorEndListener listener;
    private int myDura=0;

    public FirstIntoTaskItemAnimatorUtil(NewTaskTreeActivity context, LinearLayout layout, MyItemAnimatorEndListener listener, ScrollView myScrollView){
        this.layout=layout;
        this.listener=listener;
        this.myScrollView=myScrollView;
        WindowManager wm = context.getWindowManager();
        DisplayMetrics outMetrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(outMetrics);
        screenWidth=outMetrics.widthPixels;

    }

    public void handlerAnimator(){
        // Child 0 is never animated, so with zero or one child there is nothing to play; the
        // listener is told at once and no preference is written.
        if (layout.getChildCount()<=1){
            listener.myAnimatorEnd(true);
        }else{
            AnimatorSet allSet=new AnimatorSet();
            List<Animator> animatorList=new ArrayList<>();
            int childCount = layout.getChildCount();
            // Long arithmetic, truncated: with 5 children, 400*2/15 = 53, so rows 1 to 4 last 347,
            // 294, 241 and 188 ms. The last row always keeps more than a third of duration, and
            // from 267 children on the step truncates to 0, so every row takes the full 400 ms.
            myDura = (int) (duration * 2 / (childCount * 3));
            for (int i = 1; i < childCount; i++) {
                View childView = layout.getChildAt(i);
                // The first animated row has no animated row above it, so it gets a plain slide;
                // later rows also grow the line of child i-1.
                if (i==1){
                    ObjectAnimator animator=getAnimator(childView,i);
                    animatorList.add(animator);
                }else{
                    View myLine = layout.getChildAt(i - 1).findViewById(R.id.myLine);
                    AnimatorSet animatorSet=getAnimatorSet(childView,myLine,i);
                    animatorList.add(animatorSet);
                }
            }
            // Each row starts only after the previous row's slide and line growth finish, while
            // scrolls are started from end callbacks and run alongside the next row.
            allSet.playSequentially(animatorList);
            allSet.start();
            allSet.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {

                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    SharedPreferencesUtils sharedPreferencesUtils=new SharedPreferencesUtils(App.mApp.getApplicationContext());
                    long userId_2 = App.getUserId_2();
                    // The stored value is the formatted current date with the user id appended, so
                    // it changes per day and per user.
                    sharedPreferencesUtils.setParam("isTodayFirstOpen", DateUtil.format(new Date())+userId_2);
                    listener.myAnimatorEnd(true);

                }

                @Override
                public void onAnimationCancel(Animator animation) {

                }

                @Override
                public void onAnimationRepeat(Animator animation) {

                }
            });


        }

    }

    /**
     * Builds the step for row index: the previous row's line grows from 0 to full height while
     * this row slides in, both over one shortened duration.
     */
    private AnimatorSet getAnimatorSet(final View childView, final View myLine,final int index) {
        ObjectAnimator animatorS = ObjectAnimator.ofFloat(myLine, "scaleY",  0.0f, 1.0f);
        // A top pivot makes the line grow downward from its upper edge rather than from its
        // centre.
        myLine.setPivotY(0);
        ObjectAnimator animatorT = ObjectAnimator.ofFloat(childView, "translationX", (float) screenWidth, 0.0f);
        animatorS.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                myLine.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animator animation) {

            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });

        animatorT.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                childView.setVisibility(View.VISIBLE);
                childView.findViewById(R.id.myLine).setVisibility(View.INVISIBLE);

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // The last row gets no scroll, so the ScrollView stays where the previous step
                // left it.
                if (index<layout.getChildCount()-1){
                    setScrollAnimator(childView);
                }

            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        long myDuration=duration-myDura*(index);
        Log.i("TAG","==myDuration="+myDuration);
        AnimatorSet animatorSet=new AnimatorSet();
        animatorSet.playTogether(animatorS,animatorT);
        animatorSet.setDuration(myDuration);

        return animatorSet;
    }

    private ObjectAnimator getAnimator(final View childView, final int index) {
             ObjectAnimator animator = ObjectAnimator.ofFloat(childView, "translationX", (float) screenWidth, 0.0f);
            animator.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {
                    childView.setVisibility(View.VISIBLE);
                    // 本条目的连线先隐藏，待下一条目动画时再展开
                    childView.findViewById(R.id.myLine).setVisibility(View.INVISIBLE);
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    setScrollAnimator(childView);
                }

                @Override
                public void onAnimationCancel(Animator animation) {

                }

                @Override
                public void onAnimationRepeat(Animator animation) {

                }
            });
            long myDuration=duration-myDura*(index);
        Log.i("TAG","==myDuration="+myDuration);

            animator.setDuration(myDuration);
            return animator;
    }

    /**
     * Scrolls from the row's top to its bottom: y is captured once and the animated value adds 0
     * up to the height, so a row at y 300 and 120 tall moves the scroll from 300 to 420 over 400
     * ms.
     */
    private void setScrollAnimator(final View childView) {
        final int height = childView.getHeight();
        final float y = childView.getY();
        ValueAnimator va = ValueAnimator.ofInt(0, height);
        va.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                int formLeftMargin = (Integer) animation.getAnimatedValue();
                myScrollView.scrollTo(0, (int) (formLeftMargin +y));
            }
        });
        va.setDuration(duration);
        va.start();
    }

    /**
     * Receives true once the sequence finishes, or at once when there is nothing to animate.
     */
    public interface MyItemAnimatorEndListener{
        void myAnimatorEnd(boolean isEnd);
    }
}
