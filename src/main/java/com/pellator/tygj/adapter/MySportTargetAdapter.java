/*
 * Lists recommended sports in a ListView, showing each Sports entry's name, recommended intensity
 * and duration. getView reuses rows through a ViewHolder kept in the view tag. setData swaps the
 * list and refreshes at once.
 */
package com.pellator.tygj.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.pellator.tygj.R;
import com.pellator.tygj.app.App;
import com.pellator.tygj.autolayoutfunction.utils.AutoUtils;
import com.pellator.tygj.db.entity.Sports;

import java.util.ArrayList;
import java.util.List;

public class MySportTargetAdapter extends BaseAdapter{
	private List<Sports> list;
	public MySportTargetAdapter(List<Sports> list){
		this.list=list;
	}
	public void setData(ArrayList<Sports> data){
		this.list=data;
		notifyDataSetChanged();
	}
	@Override
	public int getCount() {
		return list!=null?list.size():0;
	}

	@Override
	public Sports getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder;
		if(convertView ==null ){
			convertView = LayoutInflater.from(App.getApp()).inflate(R.layout.item_mysport_target, parent, false);

			viewHolder = new ViewHolder();
			viewHolder.tv_sport_forms = (TextView) convertView.findViewById(R.id.tv_sport_forms);
			viewHolder.tv_sport_strength = (TextView) convertView.findViewById(R.id.tv_sport_strength);
			viewHolder.tv_sport_minutes = (TextView) convertView.findViewById(R.id.tv_sport_minutes);
			convertView.setTag(viewHolder);
			AutoUtils.autoSize(convertView);
		}else{
			viewHolder = (ViewHolder) convertView.getTag();
		}

		Sports sports = list.get(position);
		viewHolder.tv_sport_forms.setText(sports.getName());
		// "轻松" is normalised to "轻度" first, so the same label drives both the displayed intensity
		// and the duration lookup below.
		String durationPerType = sports.getDurationPerType();//每种强度的运动时间可能一样，可能不一样，不一样存一起
		String recommendType = sports.getRecommendType();
		if ("轻松".equals(recommendType)) {
			recommendType = "轻度";
		}
		// A comma-separated duration holds one value per intensity: "轻度" takes index 0, "中度" takes
		// index 1, and any other label takes index 2. For example, "20,30,40" with "中度" shows
		// "30". A value without a comma is shown unchanged for every intensity. durationPerType
		// must not be null, and the last case needs at least three parts.
		if(durationPerType .contains(",")){
			String []duration_arr  = durationPerType.split(",");
			if ("轻度".equals(recommendType)) {
				durationPerType = duration_arr[0];
			} else if ("中度".equals(recommendType)) {
				durationPerType = duration_arr[1];
			} else {
				durationPerType = duration_arr[2];
			}

		}
		viewHolder.tv_sport_strength.setText(recommendType);
		viewHolder.tv_sport_minutes.setText(durationPerType);
		return convertView;
	}
	public static class ViewHolder {
		public TextView tv_sport_strength;//强度
		public TextView tv_sport_forms;//运动形式
		public TextView tv_sport_minutes;//时间

	}
}
