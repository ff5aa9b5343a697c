/*
 * Lists health issues one row per entry and shows a class-name header with a divider above the
 * first row. The header also appears wherever an issue's class name differs from the row before
 * it. Issues sharing a class therefore form one group only when they sit next to each other in the
 * list.
 */
package com.pellator.tygj.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.pellator.tygj.R;

import java.util.List;

public class DiseaseCondAdpater extends BaseAdapter {
	private List<MyIssue> issueList;
	private Context context;

	public DiseaseCondAdpater(Context context, List<MyIssue> issueList) {

		this.issueList = issueList;
		this.context = context;
	}

	@Override
	public int getCount() {

		return issueList.size();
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

		// A new view is inflated on every call and convertView is ignored, so header and divider
		// start from the layout's own state each time.
		View view = View.inflate(context, R.layout.item_health_myissue, null);
		TextView tv_className = (TextView) view.findViewById(R.id.tv_className);
		View v_division = view.findViewById(R.id.v_division);
		TextView tv_issueName = (TextView) view.findViewById(R.id.tv_issueName);
		ImageView ivPlaint = (ImageView) view.findViewById(R.id.iv_plaint);
		MyIssue pre_issue = null;
		// The previous issue is read only after the first row. Position 0 takes the first branch
		// below, so the null pre_issue is never dereferenced.
		if(position > 0) {
			pre_issue = this.issueList.get(position - 1);
		}
		MyIssue issue = this.issueList.get(position);
		if (position == 0) {
			tv_className.setVisibility(View.VISIBLE);
			tv_className.setText(issue.getIssueClassName());
			v_division.setVisibility(View.VISIBLE);
		} else if (!pre_issue.getIssueClassName().equals(issue.getIssueClassName())) {
			tv_className.setVisibility(View.VISIBLE);
			tv_className.setText(issue.getIssueClassName());
			v_division.setVisibility(View.VISIBLE);
		}
		tv_issueName.setText(issue.getIssueName());
		return view;
	}
}
