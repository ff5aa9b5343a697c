/*
 * Delegates row views to BaseHolder objects. A new row gets a fresh holder from getHolder, while a
 * recycled row's holder is read back from its tag. The holder is given the item, and its root view
 * is returned as the row.
 */
package com.pellator.tygj.adapter;

import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * 通用列表适配器：每行由子类给出的 BaseHolder 创建和刷新
 */
public abstract class MyBaseAdapter<T> extends ListBaseAdapter<T> {

	public MyBaseAdapter(List<T> list) {
		super(null, list);
	}

	@Override
	public int getCount() {
		// A null list counts as empty instead of throwing.
		return list != null ? list.size() : 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		BaseHolder<T> holder;
		if (convertView == null) {
			holder = getHolder();
		} else {
			// Relies on the recycled row's tag holding the holder that built it.
			holder = (BaseHolder<T>) convertView.getTag();
		}
		holder.setData(getItem(position));
		return holder.getRootView();
	}

	/**
	 * 返回一行的持有者
	 */
	public abstract BaseHolder<T> getHolder();
}
