/*
 * Reports soft-keyboard visibility on every global layout pass by measuring how much of the root
 * view lies below the window's visible frame. A gap of more than 200 pixels calls onKeyboardShow;
 * any smaller gap calls onKeyboardHidden. The listener runs only once it is added to a
 * ViewTreeObserver, and it fires on each layout, so the same state can be reported many times in a
 * row.
 */
package com.pellator.tygj.util;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

/**
 * @类说明：输入法监听器
 */
public class OnKeyboardChangeListener implements ViewTreeObserver.OnGlobalLayoutListener {

    private OnChangeListener onChangeListener;

    private View container;

    public interface OnChangeListener {
        public void onKeyboardShow();
        public void onKeyboardHidden();
    }

    /**
     * Both references are kept as given; a null listener makes onGlobalLayout do nothing.
     */
    public OnKeyboardChangeListener(View container, OnChangeListener onChangeListener) {
        this.container = container;
        this.onChangeListener = onChangeListener;
    }

    @Override
    public void onGlobalLayout() {
        if(onChangeListener != null) {
            Rect rect = new Rect();
            //获取root在窗体的可视区域
            container.getWindowVisibleDisplayFrame(rect);
            //获取root在窗体的不可视区域高度(被其他View遮挡的区域高度)
            int rootInvisibleHeight = container.getRootView().getHeight() - rect.bottom;
            //若不可视区域高度大于200，则键盘显示
            if(rootInvisibleHeight > 200) {
                onChangeListener.onKeyboardShow();
            } else {
                onChangeListener.onKeyboardHidden();
            }
        }
    }
}
