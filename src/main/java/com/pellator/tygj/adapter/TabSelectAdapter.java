/*
 * Drives a row of tab buttons whose titles and count come from the static ProblemActivity.tabTitle
 * array. setSelectPosition stores one index, and getView paints that tab blue and every other tab
 * gray. Buttons are recycled through a ViewHolder kept in the view tag.
 */
package com.pellator.tygj.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;

import com.pellator.tygj.R;
import com.pellator.tygj.activity.ProblemActivity;

public class TabSelectAdapter extends BaseAdapter {

	private int selectTab;
	private Context context;

	class ViewHolder {
		private Button bt_tab_name;

	}

	public TabSelectAdapter(Context context) {
		this.context = context;
	}

	/**
	 * Only stores the index; call notifyDataSetChanged afterwards for the highlight to move.
	 */
	public void setSelectPosition(int position) {
		selectTab = position;
	}

	public int getCount() {
		return ProblemActivity.tabTitle.length;
	}

	public Object getItem(int i) {
		return new Object();
	}

	public long getItemId(int i) {
		return i;
	}

	public View getView(int i, View convertView, ViewGroup viewGroup) {
		ViewHolder holder;
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = View.inflate(context, R.layout.tab_recommend, null);
			holder.bt_tab_name = (Button) convertView.findViewById(R.id.bt_tab_name);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		// Gray is applied on every bind first, so a recycled button that showed the selected tab
		// loses its blue style.
		holder.bt_tab_name.setTextColor(Color.parseColor("#333333"));
		holder.bt_tab_name.setBackgroundResource(R.drawable.shape_bt_gray);

		// selectTab starts at 0, so the first tab is highlighted until another position is set.
		if (i == selectTab) {
			holder.bt_tab_name.setTextColor(Color.parseColor("#009fe3"));
			holder.bt_tab_name.setBackgroundResource(R.drawable.shape_bt_blue);

		}
		holder.bt_tab_name.setText(ProblemActivity.tabTitle[i]);
		return convertView;
	}
}
