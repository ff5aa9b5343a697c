/*
 * Lists Sports items, one item_motion row per entry, with rows reused through a ViewHolder kept in
 * the view tag. For each row getView picks an icon by sport name and decorates the name according
 * to is_recommend and the item's taboo and recommended flags. It maps the recommend type to an
 * intensity label and circle value. For recommended items it also shows a duration chosen from the
 * comma-separated durationPerType by that intensity.
 */
package com.pellator.tygj.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.pellator.tygj.R;
import com.pellator.tygj.autolayoutfunction.utils.AutoUtils;
import com.pellator.tygj.db.entity.Sports;
import com.pellator.tygj.util.MotionImageUtil;
import com.pellator.tygj.view.MotionCircleView;

import java.util.List;

public class MotionAdapter extends BaseAdapter {
	private Context context;
	private List<Sports> sportsList;
	/**
	 * When false, names are shown plain and the taboo and recommended markers are skipped.
	 */
	private boolean is_recommend;

	public MotionAdapter(Context context, List<Sports> sportsList,
			boolean is_recommend) {
		super();
		this.context = context;
		this.sportsList = sportsList;
		this.is_recommend = is_recommend;
	}

	@Override
	public int getCount() {
		return sportsList.size();
	}

	@Override
	public Object getItem(int position) {
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder;

		// Views are looked up and auto-sized once per new row; recycled rows take the holder back
		// from the tag.
		if (convertView == null) {
			convertView = View.inflate(context, R.layout.item_motion, null);

			viewHolder = new ViewHolder();
			viewHolder.iv_suggest_icon = (ImageView) convertView
					.findViewById(R.id.iv_suggest_icon);
			viewHolder.tv_suggest_name = (TextView) convertView
					.findViewById(R.id.tv_suggest_name);
			viewHolder.tv_suggest_degree = (TextView) convertView
					.findViewById(R.id.tv_suggest_degree);
			viewHolder.mcv_degree = (MotionCircleView) convertView
					.findViewById(R.id.mcv_degree);
			viewHolder.tv_suggest_time = (TextView) convertView
					.findViewById(R.id.tv_suggest_time);
			 viewHolder.tv_unit = (TextView) convertView
					.findViewById(R.id.tv_unit);

			convertView.setTag(viewHolder);
			AutoUtils.autoSize(convertView);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}

		Sports suggestBean = sportsList.get(position);
		// 1,icon
		int image = new MotionImageUtil().getImage(suggestBean.getName());
		viewHolder.iv_suggest_icon.setImageResource(image);

		// 2，name(本次)
		if (!is_recommend) {// 不是推荐运动
			viewHolder.tv_suggest_name.setText(suggestBean.getName());
		} else if ("Y".equals(suggestBean.getIsTaboo())) {// 如果是禁忌的项目
			String notAllowTypeName = suggestBean.getName() + "(禁忌)";
			SpannableStringBuilder style = new SpannableStringBuilder(
					notAllowTypeName);
			// Colours only the last four characters, which are the parentheses and the
			// two-character marker appended above.
			style.setSpan(new ForegroundColorSpan(Color.RED),
					notAllowTypeName.length() - 4, notAllowTypeName.length(),
					Spannable.SPAN_EXCLUSIVE_INCLUSIVE);

			viewHolder.tv_suggest_name.setText(style);

		} else if ("Y".equals(suggestBean.getIsRecommended())) {// 推荐
			viewHolder.tv_suggest_name.setText(suggestBean.getName() + "(推荐)");
		} else {
			viewHolder.tv_suggest_name.setText(suggestBean.getName());
		}

		// 3,time,degree,circle
		String durationPerType = suggestBean.getDurationPerType();
		// Index into durationPerType: 0 for light, 1 for moderate, 2 for heavy; unknown types keep
		// 0.
		int schedulePosition = 0;
		if ("轻度".equals(suggestBean.getRecommendType())
				|| "轻松".equals(suggestBean.getRecommendType())) {
			schedulePosition = 0;
			viewHolder.tv_suggest_degree.setText("轻度");
			// Circle values rise 120, 240, 360 with intensity, and 0 is used for an unknown type.
			viewHolder.mcv_degree.setCurrent(120);
		} else if ("中度".equals(suggestBean.getRecommendType())) {
			schedulePosition = 1;
			viewHolder.tv_suggest_degree.setText("中度");
			viewHolder.mcv_degree.setCurrent(240);
		} else if ("重度".equals(suggestBean.getRecommendType())) {
			schedulePosition = 2;
			viewHolder.tv_suggest_degree.setText("重度");
			viewHolder.mcv_degree.setCurrent(360);
		} else {
			viewHolder.tv_suggest_degree.setText("");
			viewHolder.mcv_degree.setCurrent(0);
		}

		// Duration and unit are shown only for items flagged recommended, whatever is_recommend
		// is.
		if ("Y".equals(suggestBean.getIsRecommended())) {// 推荐
			viewHolder.tv_suggest_time.setVisibility(View.VISIBLE);
			if (!TextUtils.isEmpty(durationPerType)
					&& durationPerType.contains(",")) {
				// E.g. "20,30,40" with a moderate type shows "30"; a value without a comma is
				// shown whole, and an empty one as "0".
				String[] strArr = durationPerType.split(",");
				viewHolder.tv_suggest_time.setText(strArr[schedulePosition]);// 时间
			} else if (TextUtils.isEmpty(durationPerType)) {
				viewHolder.tv_suggest_time.setText("0");
			} else {
				viewHolder.tv_suggest_time.setText(durationPerType);
			}
			viewHolder.tv_unit.setVisibility(View.VISIBLE);
		} else {
			viewHolder.tv_suggest_time.setVisibility(View.GONE);
			viewHolder.tv_unit.setVisibility(View.GONE);

		}

		return convertView;
	}

	/**
	 * Caches a row's views so that rebinding a reused row skips findViewById.
	 */
	public class ViewHolder {
		public ImageView iv_suggest_icon;
		public TextView tv_suggest_name;
		public TextView tv_suggest_degree;
		public TextView tv_suggest_time;
		public TextView tv_unit;
		public MotionCircleView mcv_degree;
	}

}
