/*
 * Subclasses supply initView and refreshView, and setData is the only path here that triggers a
 * refresh.
 */
package com.pellator.tygj.adapter;

import android.view.View;

/**
 * 列表条目的持有者：创建条目的视图，数据设置后刷新视图
 * The row view is created in the constructor and carries this holder as its tag.
 */
public abstract class BaseHolder<T> {

	private View mRootView;
	private T data;

	/**
	 * initView runs inside this constructor, before any subclass field initializers, so it cannot
	 * rely on subclass fields.
	 */
	public BaseHolder() {
		mRootView = initView();
		mRootView.setTag(this);
	}

	/**
	 * 创建条目的视图
	 */
	public abstract View initView();

	/**
	 * 根据数据刷新视图
	 */
	public abstract void refreshView();

	public void setData(T data) {
		this.data = data;
		refreshView();
	}

	public T getData() {
		return data;
	}

	public View getRootView() {
		return mRootView;
	}
}
