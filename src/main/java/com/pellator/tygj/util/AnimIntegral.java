/*
 * Shows a full-screen popup announcing gained points with a title. Once the popup is laid out, the
 * score view slides from just above its parent down to the parent's bottom edge over one second,
 * stays for five seconds, then slides back over one second, and the popup is dismissed. Any
 * dismissal calls the optional end listener. Tapping the score view opens the points mall screen
 * and closes the popup.
 */
package com.pellator.tygj.util;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.pellator.tygj.R;
import com.pellator.tygj.activity.ChooseIntegralMallActivity;

/**
 * 此类的作用：显示积分弹窗，从上往下滑入，停留后再滑回的动画
 */

public class AnimIntegral {
    /**
     * ll_score, popupWindow and myContext are replaced on each showPopupWindow call, so one
     * instance only tracks its latest popup.
     */
    private View ll_score;
    private PopupWindow popupWindow;
    private Activity myContext;
    /**
     * Called from the popup's dismiss listener, so it must be set before the popup closes to be
     * notified.
     */
    private MyAnimationEnd endListener;

    public void setEndListener(MyAnimationEnd endListener) {
        this.endListener = endListener;
    }

    /**
     * Used for each slide; the stay between them is five times this, so one full run takes 7
     * seconds.
     */
    private long duration = 1000L;

    /**
     * 加载popupWindow视图
     */
    @SuppressLint("SetTextI18n")
    public PopupWindow showPopupWindow(final Activity context, String score, String title) {
        this.myContext = context;
        popupWindow = new PopupWindow();
        ViewGroup viewGroup = (ViewGroup) context.findViewById(android.R.id.content);
        // The first child of the activity's content frame serves only as the anchor for
        // showAtLocation.
        View parent = viewGroup.getChildAt(0);
        // 一个自定义的布局，作为显示的内容
        View contentView = LayoutInflater.from(context).inflate(
                R.layout.layout_jifen_popuwindow, null);
        ll_score = contentView.findViewById(R.id.ll_score);
        TextView tv_num = (TextView) contentView.findViewById(R.id.tv_num);
        TextView tv_title = (TextView) contentView.findViewById(R.id.tv_title);

        popupWindow.setContentView(contentView);

        // 设置宽度
        popupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        // 设置高度
        popupWindow.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);

        // Fires on every dismissal: end of the animation, a tap on the score view, or the system
        // closing the popup.
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                if (endListener != null) {
                    endListener.onIntegralAnimEnd();
                }
            }
        });
        tv_num.setText("+" + score + "积分");
        tv_title.setText(title);
        // If showing fails, the exception is swallowed, no animation or click listener is set, and
        // the popup is still returned.
        try {
            // 设置显示的位置
            popupWindow.showAtLocation(parent, Gravity.TOP, 0, 0);
            // 设置动画效果
            ll_score.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    ViewGroup paa = (ViewGroup) ll_score.getParent();
                    //第一个参数是从哪里飞进来，第二个参数是要到哪里去
                    setAnimator(-ll_score.getHeight(), paa.getHeight() - ll_score.getHeight());
                    ll_score.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                }
            });
            ll_score.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(myContext, ChooseIntegralMallActivity.class);
                    myContext.startActivity(intent);
                    myContext.overridePendingTransition(R.anim.slide_right_in,R.anim.slide_left_out);
                    if (popupWindow != null && popupWindow.isShowing()) {
                        popupWindow.dismiss();
                    }
                }
            });

        } catch (Exception e) {
        }
        return popupWindow;
    }


    /**
     * The show and hide animators mirror each other on translationY, so the view ends where it
     * started.
     */
    private void setAnimator(int in, int out) {
        ObjectAnimator showanim = ObjectAnimator.ofFloat(ll_score, "translationY", in, out);
        ObjectAnimator goneanim = ObjectAnimator.ofFloat(ll_score, "translationY", out, in);

        AnimatorSet animShow = new AnimatorSet();
        animShow.play(showanim);
        animShow.setDuration(duration);

        AnimatorSet animGone = new AnimatorSet();
        animGone.play(goneanim);
        animGone.setDuration(duration);
        // Within the sequential set, this delay on the hide step gives the five-second stay.
        animGone.setStartDelay(duration * 5);

        AnimatorSet animAll = new AnimatorSet();
        animAll.playSequentially(animShow, animGone);
        animAll.start();
        animAll.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // The popup may already be closed by a tap on the score view, so dismiss is only
                // called while it is still showing.
                if (popupWindow != null && popupWindow.isShowing()) {
                    try {
                        popupWindow.dismiss();
                    } catch (Exception e) {
                    }
                }
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
    }

    public interface MyAnimationEnd {
        public void onIntegralAnimEnd();
    }
}
