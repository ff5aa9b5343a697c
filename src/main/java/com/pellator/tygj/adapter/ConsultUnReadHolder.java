/*
 * Binds one consult entry to a list row. It loads the stored details for the entry's id and
 * compares the number on the last stored detail with the entry's otherNumber to choose between a
 * gray style and a highlighted style. It then fills in the message preview, the formatted send
 * time, a fixed doctor label and the time left before expiry. Clicks on the doctor area go to the
 * listener given to the second constructor. Each setData call rewrites every styled view, so a
 * recycled row keeps no style from an earlier entry.
 */
package com.pellator.tygj.adapter;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.pellator.tygj.R;
import com.pellator.tygj.app.App;
import com.pellator.tygj.autolayoutfunction.AutoRelativeLayout;
import com.pellator.tygj.autolayoutfunction.utils.AutoUtils;
import com.pellator.tygj.bean.responseBean.GetConsultListResponseBean;
import com.pellator.tygj.db.DaoManager;
import com.pellator.tygj.db.dao.ConsultDetailsDao;
import com.pellator.tygj.db.entity.ConsultDetails;
import com.pellator.tygj.utilLogic.DateUtil;

import java.sql.SQLException;
import java.util.List;

public class ConsultUnReadHolder extends BaseViewHolder<GetConsultListResponseBean.ConsultInfosBean> {

	//系统提示，名字，状态（已回复，等待回复），内容，日期
	private TextView tv_chart_time;
	private TextView tv_wait_message;
	private TextView jtv_ellipsis;//最新一条消息
	private TextView tv_consult_doctor_name;//名字
	private TextView tv_deadline;
	private AutoRelativeLayout rl_chart2;
	private AutoRelativeLayout rl_doctor1;
	private ConsultListAdapter.onItemClickListener  onItemClickListener;
	private View v_line_consult;
	private ImageView   iv_logo_normal;
	private List<ConsultDetails> consultDetails;
	private int number1;

	/**
	 * Only scales the view: it finds no child views and keeps no listener, so setData needs a
	 * holder made by the other constructor.
	 */
	public ConsultUnReadHolder(View itemView) {
		super(itemView);
		AutoUtils.autoSize(itemView);
	}

	/**
	 * Inflates item_consult_unread into parent and caches each child view once, so setData only
	 * has to set values.
	 */
	public ConsultUnReadHolder(ViewGroup parent, ConsultListAdapter.onItemClickListener onItemClickListener) {
		
		super(parent, R.layout.item_consult_unread);
		tv_chart_time=$(R.id.tv_chart_time);
		tv_wait_message=$(R.id.tv_wait_message);
		rl_chart2=$(R.id.rl_chart2);
		v_line_consult=$(R.id.v_line_consult);
		jtv_ellipsis=$(R.id.jtv_ellipsis);
		tv_consult_doctor_name=$(R.id.tv_consult_doctor_name);
		tv_deadline=$(R.id.tv_deadline);
		rl_doctor1=$(R.id.rl_doctor1);
		iv_logo_normal=$(R.id.iv_logo_normal);

		this.onItemClickListener=onItemClickListener;
	}

	@Override
	public void setData(GetConsultListResponseBean.ConsultInfosBean data) {
	   // otherNumber is compared below with the number stored locally, and the entry gets the gray
	   // style when the local number is equal or larger.
	   int  otherNumber = data.getOtherNumber();
		try {
			// On SQLException the trace is printed and binding still goes on.
			consultDetails =DaoManager.getDao(ConsultDetailsDao.class,App.getApp().getApplicationContext()).queryAllWithSendType(data.getId());
		} catch (SQLException e) {
			e.printStackTrace();
		}
		// The last element of the query result supplies the number, and a null or empty result
		// counts as 0, so any positive otherNumber then gives the highlighted style. Example:
		// stored 3 with otherNumber 3 gives gray, and stored 3 with otherNumber 5 gives
		// highlighted.
		if(consultDetails != null && consultDetails.size()>0) {
			number1 = consultDetails.get(consultDetails.size() - 1).getNumber();
		}else {
			number1=0;
		}
		if (number1>=otherNumber) {

			rl_chart2.setBackground(App.getApp().getResources().getDrawable(R.drawable.shape_vip_my_consult_bg_normal));
			v_line_consult.setBackground(App.getApp().getResources().getDrawable(R.drawable.shape_vip_consult_dash_line_normal));
			tv_chart_time.setTextColor(App.getApp().getResources().getColor(R.color.textColor_gray));
			jtv_ellipsis.setTextColor(App.getApp().getResources().getColor(R.color.textColor_gray1));
			tv_consult_doctor_name.setTextColor(App.getApp().getResources().getColor(R.color.textColor_gray3));
			tv_deadline.setTextColor(App.getApp().getResources().getColor(R.color.textColor_gray3));
			iv_logo_normal.setBackground(App.getApp().getResources().getDrawable(R.drawable.my_consult_waiting_icon));
		} else {
			rl_chart2.setBackground(App.getApp().getResources().getDrawable(R.drawable.shape_vip_my_consult_bg_blue));
			v_line_consult.setBackground(App.getApp().getResources().getDrawable(R.drawable.shape_vip_consult_dash_line));
			tv_chart_time.setTextColor(App.getApp().getResources().getColor(R.color.color_consult));
			jtv_ellipsis.setTextColor(App.getApp().getResources().getColor(R.color.white));
			tv_consult_doctor_name.setTextColor(App.getApp().getResources().getColor(R.color.color_consult));
			tv_deadline.setTextColor(App.getApp().getResources().getColor(R.color.color_consult));
			iv_logo_normal.setBackground(App.getApp().getResources().getDrawable(R.drawable.my_consult_new_icon));
		}

		// The raw date is shown first and is replaced by the formatted one below only when it is
		// non-empty.
		tv_chart_time.setText(data.getLastSendDate());
              String  lastMsg     = data.getLastMsg();
		      String  firstMsg  =  data.getFirstMsg();//如果最新消息为空  ，设置健康管家首条消息
		// isEmpty treats null and an empty string alike, so either one falls back to the first
		// message.
		if (TextUtils.isEmpty(lastMsg)) {

			jtv_ellipsis.setText(firstMsg);
		}else {
			jtv_ellipsis.setText(lastMsg);
		}
		String lastSendDate  = data.getLastSendDate();
		//格式化时间
		if(!TextUtils.isEmpty(lastSendDate)) {

			tv_chart_time.setText(DateUtil.format11(DateUtil.parse14(lastSendDate)));

		}
		tv_consult_doctor_name.setText("人工专家");
		int   deadline  =    data.getDeadline();
		// deadline is split as minutes, so 125 shows 2 hours and 5 minutes. Zero or a negative
		// value shows the expired text. For a positive deadline the integer division already
		// truncates, so floor changes nothing.
		if(deadline<=0) {
			tv_deadline.setText("已过期");
		}else {

			int hour=(int) Math.floor(deadline/60);
			        int minute=deadline%60;
			tv_deadline.setText(hour+"小时"+minute+"分钟后过期");
		}
		// A new listener is set on every bind, and the callback gets no position or data, so it
		// cannot tell which row was tapped.
		rl_doctor1.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				onItemClickListener.onDoctorClick();
			}
		});

	}
}
