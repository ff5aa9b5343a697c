/*
 * The overloads pick the target item by title text or by view.
 */
package com.pellator.tygj.myInterface;

import android.view.View;

/**
 * “我的体质-其他”页面滚动到指定项目顶部的接口
 */
public interface IMyOtherScrollView {
    void scrollToTop(String titleName);

    void scrollToTop(View view);
}
