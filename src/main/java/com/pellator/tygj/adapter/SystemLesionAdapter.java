/*
 * Shows one row per lesion issue, with an icon and a two-line HTML description. The issue class
 * picks the icon. Classes 1 and 2 match fixed severity names and fall back to a default icon,
 * class 3 has a single icon, and classes 4 and 5 share one. For classes 4 and 5 the class name
 * follows a fixed title. Other classes use the issue name, or a default for the class when the
 * name is empty. setData swaps the list without notifying, so the caller has to refresh the view.
 */
package com.pellator.tygj.adapter;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.pellator.tygj.R;
import com.pellator.tygj.autolayoutfunction.utils.AutoUtils;

import java.util.List;

public class SystemLesionAdapter extends BaseAdapter{
	private List<MyIssue> systemLesion;
	private Context context;
	
	public SystemLesionAdapter(Context context, List<MyIssue> systemLesion) {
		this.context = context;
		this.systemLesion = systemLesion;
	}

	@Override
	public int getCount() {
		return systemLesion.size();
	}

	@Override
	public Object getItem(int position) {
		return position ;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		MyIssue sl = systemLesion.get(position);
		View view = View.inflate(context, R.layout.item_system_lesion, null);
		AutoUtils.auto(view);
		TextView tv_system_lesion_desc = (TextView) view.findViewById(R.id.tv_system_lesion_desc);
		ImageView iv_system_icon = (ImageView) view.findViewById(R.id.iv_system_icon);
		// MyIssue is used without an import, so it has to live in this same package.
		String chengdu = sl.getIssueName();
		String sheji = sl.getIssueClassName();
		int system_type = sl.getIssueClass();//1大血管  2微血管  3神经
		
		if(system_type == 1){
			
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
			
		}else if(system_type == 4) {
			iv_system_icon.setBackgroundResource(R.drawable.health_mianyi_xiajiang);
		}else if(system_type == 5){
			iv_system_icon.setBackgroundResource(R.drawable.health_mianyi_xiajiang);
		}
		
		// A class outside 1 to 5 sets no icon. Only classes 4 and 5 replace the issue name with a
		// fixed title.
		if(system_type == 4 || system_type == 5){
			if(system_type == 4){
				tv_system_lesion_desc.setText(Html.fromHtml("免疫病变"+"<br>"+sheji));
			}
			if(system_type == 5){
				tv_system_lesion_desc.setText(Html.fromHtml("其它病变"+"<br>"+sheji));
			}
			
		}else{
			// Only classes 1 to 3 have a default name, and it is used only when the issue name is
			// empty.
			if (TextUtils.isEmpty(chengdu)) {
				if (system_type == 1) {
					chengdu = "大血管病变";
				}else if (system_type == 2) {
					chengdu = "微血管病变";
				}else if (system_type == 3) {
					chengdu = "神经病变";
				}
			}
			// Html.fromHtml turns the <br> tag into a line break, so the name and the class name
			// sit on separate lines.
			tv_system_lesion_desc.setText(Html.fromHtml(chengdu+"<br>"+sheji));
		}
		
		return view;
	}
	
	/**
	 * Does not call notifyDataSetChanged, so the list shows the new data only after the caller
	 * notifies or resets the adapter.
	 */
	public void setData(List<MyIssue> data){
		systemLesion = data;
	}
}
