/*
 * Single callback that hands a custom layout's root view to the caller.
 */
package com.pellator.tygj.view.pickerview.listener;

import android.view.View;

/**
 * 自定义选择器布局的回调：选择器加载调用方给的布局后，把布局的根View交给调用方绑定自己的按钮（如“完成”）。
 */
public interface CustomListener {
    void customLayout(View v);
}
