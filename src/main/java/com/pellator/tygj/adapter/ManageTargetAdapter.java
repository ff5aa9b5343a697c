/*
 * Builds one row per ManagerTargetBean: a title line and a nested MyListView of the bean's content
 * strings, each with its own NoticeContentManageAdapter. Rows are inflated fresh and scaled by
 * AutoUtils.autoSize before any views are bound.
 */
package com.pellator.tygj.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.pellator.tygj.R;
import com.pellator.tygj.autolayoutfunction.utils.AutoUtils;
import com.pellator.tygj.utilLogic.managetarget.ManagerTargetBean;

import java.util.List;

public class ManageTargetAdapter extends BaseAdapter {
	private Context context;
	private List<ManagerTargetBean> managerTargetBeanList;
	private int index = 1;
	public ManageTargetAdapter(Context context, List<ManagerTargetBean> managerTargetBeanList){
		this.context = context;
		this.managerTargetBeanList = managerTargetBeanList;
	}
	@Override
	public int getCount() {
		return managerTargetBeanList.size();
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
		// Each call inflates a new row, so setting the title or nested list to GONE affects only
		// this row and never has to be undone for another bean.
		View view = View.inflate(context, R.layout.item_manage_target, null);
		AutoUtils.autoSize(view);
		
		ManagerTargetBean bean = managerTargetBeanList.get(position);
		TextView tv_title = (TextView) view.findViewById(R.id.tv_title);
		MyListView my_list_view_content = (MyListView) view.findViewById(R.id.my_list_view_content);
		
		String title = bean.title;
		List<String> contentList = bean.contentList;
		if(!TextUtils.isEmpty(title)){
			tv_title.setText(title);
		}else{
			tv_title.setVisibility(View.GONE);
		}
		
		// A null or empty content list hides the nested list rather than giving it an empty
		// adapter.
		if(contentList != null && contentList.size() > 0){
			NoticeContentManageAdapter c_adapter = new NoticeContentManageAdapter(context, contentList);
			my_list_view_content.setAdapter(c_adapter);
		}else{
			my_list_view_content.setVisibility(View.GONE);
		}
		return view;
	}
	
}
