/*
 * Callback contract for a scroll view's new and previous scroll offsets.
 */
package com.pellator.tygj.view;

/**
 * ObservableScrollView滚动监听
 **/
public interface ScrollViewListener {

    void onScrollChanged(ObservableScrollView scrollView,
                         int x, int y, int oldx, int oldy);

}
