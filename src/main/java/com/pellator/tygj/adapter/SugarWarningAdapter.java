/*
 * Builds one list row per warning entry, showing the warning name and a flow layout with one plain
 * text view per reason string. Every getView call inflates a new row and adds new reason views, so
 * no row state is carried from one call to the next. Margins and text size come from
 * FitScreenUtil.getAutoSize, scaled on either the width or the height axis.
 */
package com.pellator.tygj.adapter;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.pellator.tygj.R;
import com.pellator.tygj.util.FitScreenUtil;
import com.pellator.tygj.view.FlowLayout;

import java.util.List;

public class SugarWarningAdapter extends BaseAdapter{
	
	private Context context;
	private List<WarningEntity> warningEntityList;
	
	public SugarWarningAdapter(Context context, List<WarningEntity> warningEntityList) {
		this.context = context;
		this.warningEntityList = warningEntityList;
	}
	
	
	@Override
	public int getCount() {
		return warningEntityList.size();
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
	public View getView(int position, View convertView, final ViewGroup parent) {
		WarningEntity entity = warningEntityList.get(position);
		View view = View.inflate(context, R.layout.item_sugar_warning, null);
		TextView tv_warning_name = (TextView) view.findViewById(R.id.tv_warning_name);
		FlowLayout fl_warning_reason = (FlowLayout) view.findViewById(R.id.fl_warning_reason);
		tv_warning_name.setText(entity.warningName);
		//为每个原因添加一个文字控件
		if(entity.reasonList != null && entity.reasonList.size() != 0){
			
			// Runs only for a non-null, non-empty reason list; otherwise the flow layout stays
			// empty and the row shows just the name.
			for (int i = 0; i < entity.reasonList.size(); i++) {
				TextView tv = setSingleOptionTextView(entity.reasonList.get(i));
				fl_warning_reason.addView(tv);
			}
		}
		return view;
	}

	/**
	 * 创建显示单个原因的文字控件
	 */
	private TextView setSingleOptionTextView(String reason) {
		int topMargin;
		int leftMargin;
		int RightMargin ;
		int bottomMargin;
		FlowLayout.LayoutParams lp;
		int textSize;
		
		// Each reason gets 16 units above and below and 80 on the right, each scaled to the
		// screen, so gaps between wrapped reasons follow the screen size.
		topMargin = (int) FitScreenUtil.getAutoSize(16, "height");
		leftMargin = (int) FitScreenUtil.getAutoSize(0, "width");
		RightMargin = (int) FitScreenUtil.getAutoSize(80, "width");
		bottomMargin = (int) FitScreenUtil.getAutoSize(16, "height");
		lp = new FlowLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		lp.leftMargin = leftMargin;
		lp.topMargin = topMargin;
		lp.rightMargin = RightMargin;
		lp.bottomMargin = bottomMargin;
		// The text size is also scaled by height and is applied as raw pixels below, so sp scaling
		// is not added on top.
		textSize = (int) FitScreenUtil.getAutoSize(42, "height");
		
		TextView tv = new TextView(context);
		tv.setGravity(Gravity.CENTER_VERTICAL);
		tv.setTextColor(context.getResources().getColor(R.color.textColor_gray1));
		tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
		tv.setLayoutParams(lp);
		tv.setText(reason);
		return tv;
	}

	/**
	 * Data for one row: the title and the reasons listed under it. A null reasonList is allowed.
	 */
	public static class WarningEntity{
		public String warningName;
		public List<String> reasonList;
	}
}
