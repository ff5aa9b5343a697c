/*
 * Declares one abstract method, so each subclass decides where to keep the listener and when to
 * call it.
 */
package com.pellator.tygj.fragment;

import android.support.v4.app.Fragment;

import com.pellator.tygj.myInterface.OnAdviseChangeListener;

/**
 * 检查项目碎片基类：宿主页面通过它设置结果变化的监听
 */
public abstract class BaseInspectFragment extends Fragment {

    public abstract void setOnAdviseChangeListener(OnAdviseChangeListener onAdviseChangeListener);
}
