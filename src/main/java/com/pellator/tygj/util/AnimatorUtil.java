package com.pellator.tygj.util;

import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;

/**
 * 用于获取相应的各种动画   属性值的动画用ObjectAnimator,组合动画用AnimationSet
 */

public class AnimatorUtil {
    /**
     * 如果某一变化体变化值只有两个时 只需要填写 开始与结束值
     * 如果有第三个值(且不小于0)  则动画依次经过这三个值
     * 只有strX不为空时才会创建动画，否则返回null
     * @param view  任意动画都需要的view
     * @param strX  属性名
     * @param strY  属性名
     * @param duration  动画的时间
     * @param values  给动画赋值   如果只有values[0],values[1]  走的就是 从0->1
     * @return
     */
    public static ObjectAnimator createAnimation(View view,String strX,String strY,long duration,float... values){
        // values needs at least two entries. A third value is used only when it is not negative,
        // since -1 marks its absence. It becomes the last keyframe after values[1], not a point
        // between the others: (0, 1, 0.5) runs 0 → 1 → 0.5.
        PropertyValuesHolder pvh=null;
        PropertyValuesHolder pvh1=null;
        ObjectAnimator animator=null;
        float start=values[0];
        float over=values[1];
        float middle=-1;
        if(values.length>2) {
            middle=values[2];
        }
        if(!TextUtils.isEmpty(strX)){
            if(middle>=0){
                pvh=PropertyValuesHolder.ofFloat(strX,start,over,middle);
            }else{
                pvh=PropertyValuesHolder.ofFloat(strX,start,over);
            }
        }
        // strY gets exactly the same keyframes as strX.
        if(!TextUtils.isEmpty(strY)){
            if(middle>=0){
                pvh1=PropertyValuesHolder.ofFloat(strY,start,over,middle);
            }else{
                pvh1=PropertyValuesHolder.ofFloat(strY,start,over);
            }
        }
        // When only strY is given, no animator is built and null is returned.
        if(pvh!=null){
            if(pvh1!=null) {
                  animator=ObjectAnimator.ofPropertyValuesHolder(view, pvh, pvh1);
            }else{
                animator=ObjectAnimator.ofPropertyValuesHolder(view, pvh);
            }
            animator.setDuration(duration);
        }
        return animator;
    }

    /**
     * 缩放动画，放在AnimationSet中返回
     * @param fromX   从x开始
     * @param toX   到X结束
     * @param fromY   从y开始
     * @param toY   到Y结束
     * @param pivotXType 针对与X轴的变化的类型
     * @param pivotXValue 具体的数值
     * @param pivotYType 针对与y轴的变化的类型
     * @param pivotYValue 具体的数值
     * @param durationMillis 动画的时长
     * @return
     */
    public static AnimationSet myScaleAnimation(float fromX, float toX, float fromY, float toY, int pivotXType, float pivotXValue, int pivotYType, float pivotYValue, long durationMillis) {
        // true makes the scale animation use the set's interpolator.
        AnimationSet animationSet=new AnimationSet(true);
        ScaleAnimation scaleAnimation=new ScaleAnimation(fromX,toX,fromY,toY,pivotXType,pivotXValue,pivotYType,pivotYValue);
        scaleAnimation.setDuration(durationMillis);
        animationSet.addAnimation(scaleAnimation);
        return animationSet;
    }
}
