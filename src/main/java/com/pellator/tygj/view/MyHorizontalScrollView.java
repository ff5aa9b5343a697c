/*
 * Shows a horizontal strip of circular text items and reports, through a listener, the text of the
 * item under the scroll position. Each measure pass re-collects the children of the single inner
 * layout into a list. Scroll changes map the offset to an index in that list, using a fixed slot
 * of item size plus spacing. setTextViewStyle sizes and styles the same list, so it only affects
 * items that a measure pass has already collected.
 */
package com.pellator.tygj.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import com.pellator.tygj.R;
import com.pellator.tygj.util.FitScreenUtil;

import java.util.ArrayList;
import java.util.List;

public class MyHorizontalScrollView extends HorizontalScrollView {
    private MyCircleTextView oldView;//上个获得焦点的view
    public interface MyScrollChangedListener{
        void myScrollChanged(String name);
    }
    private MyScrollChangedListener myScrollChangedListener;
    /**
     * Rebuilt on every measure in the inner layout's child order, which the index arithmetic in
     * onScrollChanged relies on.
     */
    private  List<MyCircleTextView> views;

    public MyHorizontalScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        views = new ArrayList<>();
        // Item side and gap are computed once here and shared by onScrollChanged and
        // setTextViewStyle.
        childViewWidth = (int) FitScreenUtil.getAutoSize(170,"height");
        childViewBigWidth = (int) FitScreenUtil.getAutoSize(190,"height");
        space =(int)FitScreenUtil.getAutoSize(20,"width");
        float textSize = getResources().getDimension(R.dimen.text_size_big);
        textSizeBig = (int) FitScreenUtil.getAutoSize(textSize,"width");
        textSize = getResources().getDimension(R.dimen.text_size_normal);
        textSizeNormal = (int) FitScreenUtil.getAutoSize(textSize,"width");
    }
    public MyHorizontalScrollView(Context context) {
        this(context, null);
    }
    public MyHorizontalScrollView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }
    public void setMyScrollChangedListener(MyScrollChangedListener myScrollChangedListener){
        this.myScrollChangedListener=myScrollChangedListener;
    }
    private int childViewWidth;
    private int childViewBigWidth ;
    //view间距
    private  int space;
    //当前选中的item
    private   int textSizeBig  ;
    //未选中的item
    private  int textSizeNormal;

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // 每次测量都会重新收集子view，先清空避免重复
        views.clear();
        // Every child of the first child is cast to MyCircleTextView without a check.
        ViewGroup layout = (ViewGroup) getChildAt(0);
        if(layout!=null){
            for(int i=0;i<layout.getChildCount();i++){
                MyCircleTextView view = (MyCircleTextView) layout.getChildAt(i);
                if(view!=null){
                    views.add(view);
                }
            }
        }
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        int scrollX = getScrollX();
        // Each item occupies childViewWidth plus space pixels; with a side of 170 and space of 20,
        // scrollX 400 gives index 2 and remainder 20.
        int index = scrollX/(childViewWidth+space);
        MyCircleTextView cTV = views.get(index);
        if(cTV!=null){
            int temp =  scrollX%(childViewWidth+space);
            // Only a remainder strictly between 0 and the item side fires the callback, so a slot
            // boundary (remainder 0) or the gap after an item (remainder 175 of 190) reports
            // nothing.
            if(temp>0&&temp< childViewWidth){
                String name = cTV.getText().toString().trim();
                if(myScrollChangedListener!=null){
                    myScrollChangedListener.myScrollChanged(name);
                }
            }
        }
    }
    public void setTextViewStyle(){
        int   color = getResources().getColor(R.color.black);
        int   circleColor = getResources().getColor(R.color.circle_cyan);
        for(int i=0;i<views.size();i++){
            MyCircleTextView circleTextView = views.get(i);
            if(circleTextView!=null){
                // Square params keep the circle round and match the slot width used in
                // onScrollChanged.
                LinearLayout.LayoutParams params=new LinearLayout.LayoutParams(childViewWidth,  childViewWidth);
                if(i==0){
                    params.leftMargin= (int) FitScreenUtil.getAutoSize(455,"width");
                }else {
                    params.leftMargin= 0;
                }
                if(i==views.size()-1){
                    params.rightMargin= (int) FitScreenUtil.getAutoSize(455,"width");
                }else {
                    // Inner right margins use the same scaled 20 as space, which keeps slots
                    // evenly spaced.
                    params.rightMargin= (int)FitScreenUtil.getAutoSize(20,"width");
                }
                circleTextView.setTextColor(color);
                circleTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX,textSizeNormal);
                circleTextView.setLayoutParams(params);
                circleTextView.setCircleColor(circleColor);
            }
        }
    }
}
