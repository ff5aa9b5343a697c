/*
 * Lists water-intake entries, one row per WaterTimeBean in list order, each showing an ordinal
 * label, a formatted time and an amount in millilitres. setData swaps the backing list and
 * refreshes the view, while getData hands back the same list object the adapter reads from.
 */
package com.pellator.tygj.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.pellator.tygj.R;
import com.pellator.tygj.app.App;
import com.pellator.tygj.autolayoutfunction.utils.AutoUtils;
import com.pellator.tygj.bean.WaterTimeBean;
import com.pellator.tygj.utilLogic.DateUtil;

import java.util.ArrayList;

/**
 * @function:饮水功能适配器
 */

public class MyTreeWaterItemAdapter extends BaseAdapter {

	// 上下文
	private Context mContext;

	// 控制显示集合
	private ArrayList<WaterTimeBean> list;

	public MyTreeWaterItemAdapter(Context mContext,ArrayList<WaterTimeBean> list) {
		this.mContext = mContext;
		this.list = list;
	}

	public ArrayList<WaterTimeBean> getData() {
		return list;
	}

	/**
	 * Replaces the list reference, not its contents, then notifies so the list view redraws; null
	 * is allowed and yields zero rows.
	 */
	public void setData(ArrayList<WaterTimeBean> data) {
		this.list = data;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return list != null ? list.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder;
		if (convertView == null) {
			// Inflated only for a new view; AutoUtils.autoSize runs only here, so reused rows keep
			// their first scaling.
			convertView = LayoutInflater.from(App.getApp()).inflate(R.layout.item_tree_mywater_tips, parent, false);
			viewHolder = new ViewHolder();
			viewHolder.tv_tip_ever = (TextView) convertView.findViewById(R.id.tv_tip_ever);
			viewHolder.tv_tip_time = (TextView) convertView.findViewById(R.id.tv_tip_time);				
			viewHolder.tv_tip_times = (TextView) convertView.findViewById(R.id.tv_tip_times);
			convertView.setTag(viewHolder);
			AutoUtils.autoSize(convertView);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		WaterTimeBean waterTimeBean = list.get(position);

		// Positions 0 to 9 get the ordinal labels first through tenth. From position 10 on no
		// branch matches, and the label keeps whatever text the view already had.
		if (position == 0) {
			viewHolder.tv_tip_ever.setText("第一次");
		} else if (position == 1) {
			viewHolder.tv_tip_ever.setText("第二次");
		} else if (position == 2) {
			viewHolder.tv_tip_ever.setText("第三次");
		} else if (position == 3) {
			viewHolder.tv_tip_ever.setText("第四次");
		} else if (position == 4) {
			viewHolder.tv_tip_ever.setText("第五次");
		} else if (position == 5) {
			viewHolder.tv_tip_ever.setText("第六次");
		} else if (position == 6) {
			viewHolder.tv_tip_ever.setText("第七次");
		} else if (position == 7) {
			viewHolder.tv_tip_ever.setText("第八次");
		} else if (position == 8) {
			viewHolder.tv_tip_ever.setText("第九次");
		} else if (position == 9) {
			viewHolder.tv_tip_ever.setText("第十次");
		}
		// tv_tip_times gets the time formatted by DateUtil.format4, and tv_tip_time gets the
		// amount; for example, a single water of 200 shows "200ml".
		viewHolder.tv_tip_times.setText(DateUtil.format4(waterTimeBean.getDate()));
		viewHolder.tv_tip_time.setText(waterTimeBean.getSingleWater()+"ml");
				
		return convertView;
	}

	public static class ViewHolder {

		public TextView tv_tip_ever;

		public TextView tv_tip_time;
		
		public TextView tv_tip_times;

	}

}
