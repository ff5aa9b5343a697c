package com.pellator.tygj.adapter;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.pellator.tygj.R;
import com.pellator.tygj.app.App;
import com.pellator.tygj.autolayoutfunction.AutoRelativeLayout;
import com.pellator.tygj.autolayoutfunction.utils.AutoUtils;
import com.pellator.tygj.bean.responseBean.GetReturnVisitListResponseBean;
import com.pellator.tygj.db.DaoManager;
import com.pellator.tygj.db.dao.ReturnVisitDetailsDao;
import com.pellator.tygj.db.entity.ReturnVisitDetails;
import com.pellator.tygj.utilLogic.DateUtil;

import java.sql.SQLException;
import java.util.List;

/**
 * Row for a returned visit; it is highlighted while the visit's number is higher than the last
 * stored detail number for that date.
 */
public class ManualRemindUnReadHolder extends BaseViewHolder<GetReturnVisitListResponseBean.ReturnVisitInfosBean>{
	private TextView tv_doctor_remind_title;
	private AutoRelativeLayout arl_bg;
	private TextView tv_doctor_name;
	private TextView tv_doctor_remind_date;
	private TextView tv_doctor_remind_time;

	private List<ReturnVisitDetails> returnVisitDetails1;
	private int number1;

	public ManualRemindUnReadHolder(View itemView) {
		super(itemView);
		AutoUtils.autoSize(itemView);
	}
	/**
	 * Binds every view used by setData; the other constructor binds none.
	 */
	public ManualRemindUnReadHolder(ViewGroup parent) {
		super(parent, R.layout.item_expert_remind_unread);
		tv_doctor_remind_title = (TextView)$(R.id.tv_doctor_remind_title);
		arl_bg = (AutoRelativeLayout)$(R.id.arl_bg);
		tv_doctor_name = (TextView)$(R.id.tv_doctor_name);
		tv_doctor_remind_date = (TextView)$(R.id.tv_doctor_remind_date);
		tv_doctor_remind_time = (TextView)$(R.id.tv_doctor_remind_time);
		
	}
	@Override
	public void setData(GetReturnVisitListResponseBean.ReturnVisitInfosBean data) {
		int number = data.getNumber();
		// returnVisitDetails1 and number1 are fields, so on an exception or an empty result they
		// keep the values from the previous bind (0 before the first).
		try {
			ReturnVisitDetailsDao dao = DaoManager.getDao(ReturnVisitDetailsDao.class, App.getApp().getApplicationContext());
			returnVisitDetails1 = dao.queryAll(data.getVisitDate());
		} catch (SQLException e) {
			e.printStackTrace();
		}
		if (returnVisitDetails1 != null && returnVisitDetails1.size() > 0){
			// Only the last stored record counts. For example, stored numbers 2, 3, 5 give number1
			// = 5.
			number1 = returnVisitDetails1.get(returnVisitDetails1.size() -1).getNumber();
		}
		// Equal numbers count as read; only a higher number gets the highlighted background and
		// white title.
		if (number > number1){
			arl_bg.setBackground(App.getApp().getResources().getDrawable(R.drawable.shape_vip_expert_remind_bg));
			tv_doctor_remind_title.setTextColor(Color.WHITE);
		}else {
			arl_bg.setBackground(App.getApp().getResources().getDrawable(R.drawable.shape_vip_expert_unread_remind_bg));
			tv_doctor_remind_title.setTextColor(App.getApp().getResources().getColor(R.color.textColor_gray));
		}
		// Type 1 shows the message text, 2 and 3 show fixed notices; any other type leaves the
		// title text from the previous bind.
		if (1 == data.getType()){
			tv_doctor_remind_title.setText(data.getMsg());
		}else if (2 == data.getType()){
			tv_doctor_remind_title.setText("您收到一条图片消息");
		}else if(3 == data.getType()) {
			tv_doctor_remind_title.setText("您收到一条语音消息");
		}
		tv_doctor_name.setText("人工专家");
		String modiDate = data.getModiDate();
		tv_doctor_remind_date.setText(DateUtil.format(DateUtil.parse14(modiDate))+" 回访");


		// The time view is always hidden.
		tv_doctor_remind_time.setVisibility(View.GONE);
		if (!TextUtils.isEmpty(modiDate)){
		}



	}
}
