/*
 * Binds one blood-sugar tip row: initView inflates the layout and keeps its text view, and
 * refreshView writes the tip text from getData(), so initView must run before refreshView.
 */
package com.pellator.tygj.adapter;

import android.view.View;
import android.widget.TextView;

import com.pellator.tygj.R;
import com.pellator.tygj.app.App;
import com.pellator.tygj.bean.BloodSugerTipBean;

/**
 * 血糖原因提示条目
 */
public class BloodSugerReasonHolder extends BaseHolder<BloodSugerTipBean> {

	private TextView tv_reason;

	@Override
	public void refreshView() {
		BloodSugerTipBean data = getData();
		String reason = data.getTip();
		tv_reason.setText(reason);

	}

	@Override
	public View initView() {
		View view = View.inflate(App.getApp(), R.layout.item_bloodsuger_reason,null);
		tv_reason = (TextView) view.findViewById(R.id.tv_reason);
		return view;
	}

}
