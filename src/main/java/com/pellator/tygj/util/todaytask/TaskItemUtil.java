/*
 * Resizes and repositions the parts of one task item view (the two shadows, the info block, the
 * task image and the lower block) between a collapsed normal state and an expanded selected state.
 * The spread and sink methods return animator sets that move the item between these states over a
 * given duration, but do not start them. setViewToNormal and setViewToSelected jump straight to
 * either end state, and setViewByOffset places the item at any point between them. All sizes are
 * design values passed through FitScreenUtil.getAutoSize with "height". The item view must contain
 * the five child ids looked up here.
 */
package com.pellator.tygj.util.todaytask;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.pellator.tygj.R;
import com.pellator.tygj.util.FitScreenUtil;

/**
 * Has no fields, so one instance can serve every item and its methods can be called in any order.
 */
public class TaskItemUtil {
    /**
     * 设置容器中每一项的是否允许被点击
     */
    public void setAllViewClickable(LinearLayout parentView,boolean boo){
        // Only direct children are changed, not their descendants; an empty container is left as
        // it is.
        int count = parentView.getChildCount();

        if (count!=0){
            for (int i = 0; i < count; i++) {
                View childView = parentView.getChildAt(i);
                childView.setClickable(boo);
            }
        }
    }
    /**
     * Builds the expand animation for one item: info block 182 to 262, image 96 to 126, shadows 0
     * to 60, and lower block plus item top margin 0 to -50, all scaled design heights. The caller
     * must start the returned set.
     */
    public AnimatorSet getSpreadAnimatorSet(final View view, long duration){
        // Each id must exist inside view; a missing one gives null here and the update listener
        // then throws on its first frame.
        final View mTaskInfo = view.findViewById(R.id.rl_taskInfo);
        final View shadow_above = view.findViewById(R.id.shadow_above);
        final View shadow_below = view.findViewById(R.id.shadow_below);
        final View view_taskImg = view.findViewById(R.id.view_taskImg);
        final View ll_taskBelow = view.findViewById(R.id.ll_taskBelow);

        /*-----------mTaskInfo的高度------------*/
        int mStartH = (int) FitScreenUtil.getAutoSize(182.0f, "height");
        int mEndH= (int) FitScreenUtil.getAutoSize(262.0f, "height");
        // Height runs from the normal to the selected info height; the fraction in the listener
        // drives the top margin alongside it.
        ValueAnimator animator1=ValueAnimator.ofInt(mStartH, mEndH);
        animator1.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                int height = (int) animation.getAnimatedValue();
                float fraction = animation.getAnimatedFraction();// 值从0到1

                /*-----------设置mTaskInfo的top------------*/
                int mT =(int) (FitScreenUtil.getAutoSize(-10.0f, "height") * fraction);

                // The top margin grows linearly into the negative, so the block overlaps
                // shadow_above: with getAutoSize(-10) = -10 and fraction 0.35, -3.5 truncates to
                // -3.
                RelativeLayout.LayoutParams lParams2 = new  RelativeLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT, height);
                lParams2.setMargins(0, mT, 0, 0);
                // The params are built fresh each frame, so the BELOW rule must be added again;
                // without it the info block would sit at the top of its RelativeLayout over
                // shadow_above.
                lParams2.addRule(RelativeLayout.BELOW, R.id.shadow_above);
                mTaskInfo.setLayoutParams(lParams2);// mTaskInfo
            }
        });

        /*-----------view_taskImg的宽高------------*/
        mStartH = (int) FitScreenUtil.getAutoSize(96.0f, "height");
        mEndH= (int) FitScreenUtil.getAutoSize(126.0f, "height");
        ValueAnimator animator2=ValueAnimator.ofInt(mStartH,mEndH);
        animator2.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                int mWH = (int) animation.getAnimatedValue();

                // The image stays square, with width and height equal. These params require
                // view_taskImg's parent to be a LinearLayout.
                LinearLayout.LayoutParams mParams3=new LinearLayout.LayoutParams(mWH, mWH);// view_taskImg
                view_taskImg.setLayoutParams(mParams3);
            }
        });

        /*-----------shadow_above、shadow_below的宽高,最上和最下的阴影------------*/
        mEndH= (int) FitScreenUtil.getAutoSize(60.0f, "height");
        // Both shadows start at zero height, so they appear out of nothing as the item expands.
        ValueAnimator animator3=ValueAnimator.ofInt(0, mEndH);
        animator3.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                int height = (int) animation.getAnimatedValue();
                float fraction = animation.getAnimatedFraction();// 值从0到1

                RelativeLayout.LayoutParams myParams1_a = new  RelativeLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT, height);// shadow_above
                shadow_above.setLayoutParams(myParams1_a);

                /*-----------设置shadow_below的top------------*/
                int mT = (int) (FitScreenUtil.getAutoSize(-10.0f, "height") * fraction);
                // shadow_below uses the same height as shadow_above but is pulled up by a margin
                // that reaches the scaled -10 at the end, overlapping the bottom of the info block
                // it is placed below.
                RelativeLayout.LayoutParams myParams1_b = new  RelativeLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT, height);// shadow_below
                myParams1_b.setMargins(0, mT, 0, 0);
                myParams1_b.addRule(RelativeLayout.BELOW, R.id.rl_taskInfo);
                shadow_below.setLayoutParams(myParams1_b);

            }
        });

        /*-----------ll_taskBelow、parentView的top------------*/
        mEndH= (int) FitScreenUtil.getAutoSize(-50.0f, "height");
        // Animates a negative top margin from 0 to the scaled -50, lifting the lower block inside
        // the item and the item inside its list.
        ValueAnimator animator4=ValueAnimator.ofInt(0,mEndH);
        animator4.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                int mTop = (int) animation.getAnimatedValue();

                // The existing params are changed in place rather than replaced, keeping their
                // other rules, so requestLayout is needed for the new margin to take effect.
                RelativeLayout.LayoutParams lParams4 = (RelativeLayout.LayoutParams) ll_taskBelow.getLayoutParams();
                lParams4.setMargins(0, mTop,0, 0);
                ll_taskBelow.requestLayout();

                // The item's own params are cast to LinearLayout.LayoutParams, so the item must
                // sit directly in a LinearLayout.
                LinearLayout.LayoutParams mParams5 = (LinearLayout.LayoutParams) view.getLayoutParams();
                mParams5.setMargins(0, mTop, 0, 0);
                view.requestLayout();
            }
        });

        // All four animators run in parallel, and the duration set on the whole set applies to
        // each of them, so they finish together.
        AnimatorSet animatorSet1 = new AnimatorSet();//组合动画
        animatorSet1.playTogether(
                animator1,
                animator2,
                animator3,
                animator4
        );
        animatorSet1.setDuration(duration);
        return animatorSet1;

    }
    /**
     * Reverse of getSpreadAnimatorSet: each value runs from its selected to its normal amount. A
     * null view gives a null result, which callers must check before starting it.
     */
    public AnimatorSet getSinkAnimatorSet(long duration,View lastView){
        if(lastView==null){
            return null;
        }
        final View view=lastView;
        final View mTaskInfo = view.findViewById(R.id.rl_taskInfo);
        final View shadow_above = view.findViewById(R.id.shadow_above);
        final View shadow_below = view.findViewById(R.id.shadow_below);
        final View view_taskImg = view.findViewById(R.id.view_taskImg);
        final View ll_taskBelow = view.findViewById(R.id.ll_taskBelow);

         /*-----------mTaskInfo的高度------------*/
        int mStartH = (int) FitScreenUtil.getAutoSize(262.0f, "height");
        int mEndH= (int) FitScreenUtil.getAutoSize(182.0f, "height");
        ValueAnimator animator1=ValueAnimator.ofInt(mStartH, mEndH);
        animator1.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                int height = (int) animation.getAnimatedValue();
                float fraction = animation.getAnimatedFraction();// 值从0到1

                /*-----------设置mTaskInfo的top------------*/
                int mT =(int) (FitScreenUtil.getAutoSize(-10.0f, "height") * (1 - fraction));

                // The margin uses 1 - fraction so it starts at the full offset and returns to 0:
                // with getAutoSize(-10) = -10 and fraction 0.35, -6.5 truncates to -6.
                RelativeLayout.LayoutParams lParams2 = new  RelativeLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT, height);
                lParams2.setMargins(0, mT, 0, 0);
                lParams2.addRule(RelativeLayout.BELOW, R.id.shadow_above);
                mTaskInfo.setLayoutParams(lParams2);// mTaskInfo
            }
        });


        /*-----------view_taskImg的宽高------------*/
        mStartH = (int) FitScreenUtil.getAutoSize(126.0f, "height");
        mEndH= (int) FitScreenUtil.getAutoSize(96.0f, "height");
        ValueAnimator animator2=ValueAnimator.ofInt(mStartH,mEndH);
        animator2.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                int mWH = (int) animation.getAnimatedValue();

                LinearLayout.LayoutParams mParams3=new LinearLayout.LayoutParams(mWH, mWH);// view_taskImg
                view_taskImg.setLayoutParams(mParams3);
            }
        });
        /*-----------shadow_above、shadow_below的宽高,最上和最下的阴影------------*/
        mStartH = (int) FitScreenUtil.getAutoSize(60.0f, "height");
        // Shadows shrink from the scaled 60 down to zero height.
        ValueAnimator animator3=ValueAnimator.ofInt(mStartH,0);
        animator3.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                int height = (int) animation.getAnimatedValue();
                float fraction = animation.getAnimatedFraction();// 值从0到1

                RelativeLayout.LayoutParams myParams1_a = new  RelativeLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT, height);// shadow_above
                shadow_above.setLayoutParams(myParams1_a);

                /*-----------设置shadow_below的top------------*/
                int mT = (int) (FitScreenUtil.getAutoSize(-10.0f, "height") * (1 - fraction));
                RelativeLayout.LayoutParams myParams1_b = new  RelativeLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT, height);// shadow_below
                myParams1_b.setMargins(0, mT, 0, 0);
                myParams1_b.addRule(RelativeLayout.BELOW, R.id.rl_taskInfo);
                shadow_below.setLayoutParams(myParams1_b);

            }
        });

        /*-----------ll_taskBelow、parentView的top------------*/
        mStartH= (int) FitScreenUtil.getAutoSize(-50.0f, "height");
        // Runs from the scaled -50 back to 0, putting the item and its lower block back in their
        // unshifted positions.
        ValueAnimator animator4=ValueAnimator.ofInt(mStartH,0);
        animator4.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                int mTop = (int) animation.getAnimatedValue();

                RelativeLayout.LayoutParams lParams4 = (RelativeLayout.LayoutParams) ll_taskBelow.getLayoutParams();
                lParams4.setMargins(0, mTop,0, 0);
                ll_taskBelow.requestLayout();

                LinearLayout.LayoutParams mParams5 = (LinearLayout.LayoutParams) view.getLayoutParams();
                mParams5.setMargins(0, mTop, 0, 0);
                view.requestLayout();
            }
        });

        AnimatorSet animatorSet1 = new AnimatorSet();//组合动画
        animatorSet1.playTogether(
                animator1,
                animator2,
                animator3,
                animator4
        );
        animatorSet1.setDuration(duration);
        return animatorSet1;

    }

    /**
     * 任务灯向下移动的动态效果
     */
    public ObjectAnimator getBulbAnimator(View imageView,float startY,float endY,long duration){
        // The caller's startY and endY are scale factors, not positions: 1 to 2 doubles the
        // height.
        ObjectAnimator animator=ObjectAnimator.ofFloat(imageView, "scaleY", startY, endY);// 下移
        // With the pivot at the top edge, only the bottom moves, so the view stretches downward.
        imageView.setPivotY(0f);// 下移以顶边为向下延长的起点
        animator.setDuration(duration);
        return animator;
    }

    /**
     * 将指定View形状设为初始化效果
     */
    public void setViewToNormal(View view){
        // A null view is ignored, so this can be called before any item has been selected.
        if(view==null){
            return;
        }
        View shadow_above = view.findViewById(R.id.shadow_above);
        View shadow_below = view.findViewById(R.id.shadow_below);
        View mTaskInfo = view.findViewById(R.id.rl_taskInfo);
        View view_taskImg = view.findViewById(R.id.view_taskImg);
        View ll_taskBelow = view.findViewById(R.id.ll_taskBelow);

        // Both shadows collapse to zero height, and their params carry no margin or rule.
        RelativeLayout.LayoutParams myParams1_a = new  RelativeLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, 0);// shadow_above
        shadow_above.setLayoutParams(myParams1_a);
        RelativeLayout.LayoutParams myParams1_b = new  RelativeLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, 0);// shadow_below
        shadow_below.setLayoutParams(myParams1_b);


        // The info block gets its normal scaled height of 182 and no margin. Unlike the animated
        // states, these params carry no BELOW rule.
        int height2 = (int) FitScreenUtil.getAutoSize(182.0f, "height");
        RelativeLayout.LayoutParams lParams2 = new  RelativeLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, height2);
        lParams2.setMargins(0, 0, 0, 0);
        mTaskInfo.setLayoutParams(lParams2);// mTaskInfo


        int mWH = (int) FitScreenUtil.getAutoSize(96.0f, "height");
        LinearLayout.LayoutParams mParams3=new LinearLayout.LayoutParams(mWH, mWH);// view_taskImg
        view_taskImg.setLayoutParams(mParams3);


        // The margins are reset in place on the existing params, so requestLayout is needed for
        // them to take effect.
        RelativeLayout.LayoutParams lParams4 = (RelativeLayout.LayoutParams) ll_taskBelow.getLayoutParams();
        lParams4.setMargins(0, 0,0, 0);
        ll_taskBelow.requestLayout();

        LinearLayout.LayoutParams mParams5 = (LinearLayout.LayoutParams) view.getLayoutParams();
        mParams5.setMargins(0, 0, 0, 0);
        view.requestLayout();

    }

    /**
     * 将指定view的样式设为选中效果
     */
    public void setViewToSelected(View view){
        // The view must not be null; each value set here equals the end value of
        // getSpreadAnimatorSet.
        View shadow_above = view.findViewById(R.id.shadow_above);
        View shadow_below = view.findViewById(R.id.shadow_below);
        View mTaskInfo = view.findViewById(R.id.rl_taskInfo);
        View view_taskImg = view.findViewById(R.id.view_taskImg);
        View ll_taskBelow = view.findViewById(R.id.ll_taskBelow);

        // shadow_above keeps a zero margin, while shadow_below is pulled up by mT1 to overlap the
        // info block.
        int height1 = (int) FitScreenUtil.getAutoSize(60.0f, "height");
        int mT1 = (int) FitScreenUtil.getAutoSize(-10.0f, "height");
        RelativeLayout.LayoutParams myParams1_a = new  RelativeLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, height1);// shadow_above
        myParams1_a.setMargins(0, 0, 0, 0);
        shadow_above.setLayoutParams(myParams1_a);
        RelativeLayout.LayoutParams myParams1_b = new  RelativeLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, height1);// shadow_below
        myParams1_b.setMargins(0, mT1, 0, 0);
        myParams1_b.addRule(RelativeLayout.BELOW, R.id.rl_taskInfo);
        shadow_below.setLayoutParams(myParams1_b);


        int height2 = (int) FitScreenUtil.getAutoSize(262.0f, "height");
        int mT2 = (int) FitScreenUtil.getAutoSize(-10.0f, "height");
        RelativeLayout.LayoutParams lParams2 = new  RelativeLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, height2);// lParams2的顶边为shadow_above
        lParams2.setMargins(0, mT2, 0, 0);
        lParams2.addRule(RelativeLayout.BELOW, R.id.shadow_above);
        mTaskInfo.setLayoutParams(lParams2);// mTaskInfo


        int mWH = (int) FitScreenUtil.getAutoSize(126.0f, "height");
        LinearLayout.LayoutParams mParams3=new LinearLayout.LayoutParams(mWH, mWH);// view_taskImg
        view_taskImg.setLayoutParams(mParams3);


        int mTop = (int) FitScreenUtil.getAutoSize(-50.0f, "height");
        RelativeLayout.LayoutParams lParams4 = (RelativeLayout.LayoutParams) ll_taskBelow.getLayoutParams();
        lParams4.setMargins(0, mTop,0, 0);
        ll_taskBelow.requestLayout();

        LinearLayout.LayoutParams mParams5 = (LinearLayout.LayoutParams) view.getLayoutParams();
        mParams5.setMargins(0, mTop, 0, 0);
        view.requestLayout();
    }

    /**
     * 将指定view的样式按fraction来设置
     */
    public void setViewByOffset(View view, float fraction){
        if(view==null){
            return;
        }
        View shadow_above = view.findViewById(R.id.shadow_above);
        View shadow_below = view.findViewById(R.id.shadow_below);
        View ll_taskInfo = view.findViewById(R.id.rl_taskInfo);
        View view_taskImg = view.findViewById(R.id.view_taskImg);
        View ll_taskBelow = view.findViewById(R.id.ll_taskBelow);

        // These are the same design values as the animators, so fraction 0 gives the normal sizes
        // and fraction 1 the selected ones.
        int mHShadow = (int) FitScreenUtil.getAutoSize(60.0f, "height");
        int mTShadow = (int) FitScreenUtil.getAutoSize(-10.0f, "height");
        int mHAbove1 = (int) FitScreenUtil.getAutoSize(182.0f, "height");
        int mHAbove2 = (int) FitScreenUtil.getAutoSize(262.0f, "height");
        int mTAbove = (int) FitScreenUtil.getAutoSize(-10.0f, "height");
        int mHTaskImg1 = (int) FitScreenUtil.getAutoSize(96.0f, "height");
        int mHTaskImg2 = (int) FitScreenUtil.getAutoSize(126.0f, "height");
        int mMoveTop = (int) FitScreenUtil.getAutoSize(-50.0f, "height");

        RelativeLayout.LayoutParams myParams1_a = new  RelativeLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, (int) (mHShadow * fraction));// shadow_above
        shadow_above.setLayoutParams(myParams1_a);
        RelativeLayout.LayoutParams myParams1_b = new  RelativeLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, (int) (mHShadow * fraction));// shadow_below
        myParams1_b.setMargins(0, (int) (mTShadow * fraction), 0, 0);
        myParams1_b.addRule(RelativeLayout.BELOW, R.id.rl_taskInfo);
        shadow_below.setLayoutParams(myParams1_b);


        // Linear interpolation between the normal and selected heights: with scale 1 and fraction
        // 0.5, (262 - 182) * 0.5 + 182 = 222.
        int height2 = (int) ((mHAbove2 - mHAbove1) * fraction+ mHAbove1);
        RelativeLayout.LayoutParams lParams2 = new  RelativeLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, height2);// lParams2的顶边为shadow_above
        lParams2.setMargins(0, (int) (mTAbove * fraction), 0, 0);
        lParams2.addRule(RelativeLayout.BELOW, R.id.shadow_above);
        ll_taskInfo.setLayoutParams(lParams2);// mTaskInfo


        // Same interpolation for the square image: fraction 0.5 gives (126 - 96) * 0.5 + 96 = 111
        // at scale 1.
        int mWH = (int) ((mHTaskImg2 - mHTaskImg1) * fraction + mHTaskImg1);
        LinearLayout.LayoutParams mParams3=new LinearLayout.LayoutParams(mWH, mWH);// view_taskImg
        view_taskImg.setLayoutParams(mParams3);

        RelativeLayout.LayoutParams lParams4 = (RelativeLayout.LayoutParams) ll_taskBelow.getLayoutParams();
        // The offset is the scaled -50 times fraction, so fraction 0.2 lifts both the lower block
        // and the item by 10 at scale 1.
        lParams4.setMargins(0, (int) (mMoveTop * fraction),0, 0);
        ll_taskBelow.requestLayout();

        LinearLayout.LayoutParams mParams5 = (LinearLayout.LayoutParams) view.getLayoutParams();
        mParams5.setMargins(0, (int) (mMoveTop * fraction), 0, 0);
        view.requestLayout();

    }
}
