package com.pellator.tygj.myInterface;

import android.view.View;

/**
 * 展开折叠项目的接口
 */
public interface MyOtherFoldInterface {
    /**
     * Opens rootView (the item's panel) under the tapped view and hides its up arrow.
     */
    void showFoldListener(View rootView, View view, View upArrowView);
}
