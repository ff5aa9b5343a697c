/*
 * Shows one list row per MyIssue, picking an icon from the issue class and, within classes 1 and
 * 2, from an exact match on the issue name, then showing the name and class name as two lines.
 * getCount and getView read the list given to the constructor or setData directly, so that list is
 * shared with the caller.
 */
package com.pellator.tygj.adapter;

import android.content.Context;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.pellator.tygj.R;

import java.util.List;

public class MRDSystemLesionAdapter extends BaseAdapter {
	private Context context;
	private List<MyIssue> systemLesion;
	public MRDSystemLesionAdapter(Context context,List<MyIssue> systemLesion){
		this.context = context;
		this.systemLesion = systemLesion;
	}
	@Override
	public int getCount() {
		return systemLesion.size();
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
		MyIssue issue = systemLesion.get(position);
		// A fresh row is inflated on every call and convertView is never reused, so nothing set on
		// an earlier row carries over.
		View view = View.inflate(context, R.layout.item_system_lesion_mrd, null);
		
		TextView tv_system_lesion_desc = (TextView) view.findViewById(R.id.tv_system_lesion_desc);
		ImageView iv_system_icon = (ImageView) view.findViewById(R.id.iv_system_icon);
		
		String chengdu = issue.getIssueName();
		String sheji = issue.getIssueClassName();
		
		int system_type = issue.getIssueClass();
		/**系统疾病类型，
		 * 1代表大血管，2代表微血管，3代表神经，
		 * 其余代表免疫力下降*/
		if(system_type == 1){
			// Matching is exact string equality on the issue name. Any name that fits none of the
			// four strings, null included, gets the same icon as the first case.
			if("大血管堵塞50%".equals(chengdu)){
				iv_system_icon.setBackgroundResource(R.drawable.health_da_50);
			}else if("大血管堵塞50%-75%".equals(chengdu)){
				iv_system_icon.setBackgroundResource(R.drawable.health_da_50_75);
			}else if("大血管堵塞76%-90%".equals(chengdu)){
				iv_system_icon.setBackgroundResource(R.drawable.health_da_70_90);
			}else if("大血管堵塞90%".equals(chengdu)){
				iv_system_icon.setBackgroundResource(R.drawable.health_da_90);
			}else{
				iv_system_icon.setBackgroundResource(R.drawable.health_da_50);
			}
		}else if(system_type == 2){
			if("微血管早期".equals(chengdu)){
				iv_system_icon.setBackgroundResource(R.drawable.health_wei_zao);
			}else if("微血管中期".equals(chengdu)){
				iv_system_icon.setBackgroundResource(R.drawable.health_wei_zhong);
			}else if("微血管晚期".equals(chengdu)){
				iv_system_icon.setBackgroundResource(R.drawable.health_wei_wan);
			}else{
				iv_system_icon.setBackgroundResource(R.drawable.health_wei_zao);
			}
		}else if(system_type == 3){
			iv_system_icon.setBackgroundResource(R.drawable.health_nerve_lesion);
		}else{
			iv_system_icon.setBackgroundResource(R.drawable.health_mianyi_xiajiang);
		}
		
		// Both values are parsed as HTML, so the br tag puts them on two lines and any markup
		// inside them is rendered. A null value shows as the text "null".
		tv_system_lesion_desc.setText(Html.fromHtml(chengdu + "<br>" + sheji));
		return view;
	}

	/*
	 * 和adapter关联使用
	 */
	public void setData(List<MyIssue> systemLesion){
		// This only swaps the list reference. The caller must call notifyDataSetChanged before the
		// list view redraws with the new data.
		this.systemLesion = systemLesion;
	}
}
