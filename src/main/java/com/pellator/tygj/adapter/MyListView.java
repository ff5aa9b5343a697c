/*
 * Lays out every row an Adapter gives as a child of a vertical LinearLayout, so all rows are
 * measured and shown with no scrolling or recycling. Each rebuild asks the adapter for fresh views
 * and then rewires row clicks. The click listener can be set before or after the adapter.
 */
package com.pellator.tygj.adapter;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Adapter;
import android.widget.LinearLayout;

/**
 * 不滚动的列表：把适配器的每一行依次加到竖直的 LinearLayout 中，可放在 ScrollView 里显示全部行
 * Rows are built when the adapter is set and rebuilt by notifyChange; the adapter's own
 * notifyDataSetChanged does not reach this view.
 */
public class MyListView extends LinearLayout {

	private Adapter adapter;
	private MyOnItemClickListener onItemClickListener;

	public MyListView(Context context) {
		super(context);
		setOrientation(VERTICAL);
	}

	public MyListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(VERTICAL);
	}

	public void setAdapter(Adapter adapter) {
		this.adapter = adapter;
		notifyChange();
	}

	/**
	 * 按适配器当前的数据重新生成所有行
	 */
	public void notifyChange() {
		removeAllViews();
		if (adapter == null) {
			return;
		}
		for (int i = 0; i < adapter.getCount(); i++) {
			// A null convertView forces a new view for each row, since the old children were just
			// removed.
			addView(adapter.getView(i, null, this));
		}
		setItemClicks();
	}

	public void setOnItemClickListener(MyOnItemClickListener onItemClickListener) {
		this.onItemClickListener = onItemClickListener;
		setItemClicks();
	}

	private void setItemClicks() {
		if (onItemClickListener == null) {
			return;
		}
		for (int i = 0; i < getChildCount(); i++) {
			// The index is copied into a final local so each click reports its own row position
			// and item.
			final int position = i;
			getChildAt(i).setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					onItemClickListener.onItemClick(MyListView.this, v, position, adapter.getItem(position));
				}
			});
		}
	}

	/**
	 * 行点击监听：data 为适配器 getItem(position) 的返回值
	 */
	public interface MyOnItemClickListener {
		void onItemClick(ViewGroup parent, View view, int position, Object data);
	}
}
