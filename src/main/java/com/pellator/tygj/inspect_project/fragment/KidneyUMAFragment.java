/*
 * Records one integer reading under itemCode and switches between an entry view and a read-only
 * echo view. On creation it asks the DAO for today's newest stored value for that code and shows
 * the echo view if one exists. Otherwise it shows the entry view. Saving validates the
 * popup-entered number and date, writes through SaveValueOldUtil, notifies the advise listener,
 * and switches to the echo view. The echo view colours the value by the MALB standard's result and
 * loads a tip on a worker thread. The field value is shared by the save, change and tip paths, and
 * oldValue and oldMDate hold the last save made by this instance.
 */
package com.pellator.tygj.inspect_project.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.pellator.tygj.R;
import com.pellator.tygj.app.App;
import com.pellator.tygj.bean.InspectTipBean;
import com.pellator.tygj.db.DaoManager;
import com.pellator.tygj.db.dao.CustArchiveValueOldDao;
import com.pellator.tygj.fragment.BaseInspectFragment;
import com.pellator.tygj.myInterface.OnAdviseChangeListener;
import com.pellator.tygj.util.InspectTipUtil;
import com.pellator.tygj.util.MyColorUtil;
import com.pellator.tygj.util.PopupWindowNumberInputUtil;
import com.pellator.tygj.util.RoleStateChangViewUtil;
import com.pellator.tygj.util.SaveValueOldUtil;
import com.pellator.tygj.util.ShowInspectDateUtil;
import com.pellator.tygj.util.StandardManagerUtil;
import com.pellator.tygj.util.ToastUtil;
import com.pellator.tygj.utilLogic.DateUtil;
import com.pellator.tygj.utilLogic.standard.MALBIndicatorStandard;
import com.pellator.tygj.view.JustifyTextView;

import java.sql.SQLException;
import java.util.Date;
import java.util.HashMap;

public class KidneyUMAFragment extends BaseInspectFragment implements
		View.OnClickListener {

	private TextView tv_date_kidney;

	// 白蛋白尿
	private TextView tv_Value_UMA;
	private RelativeLayout layout_Value_UMA;
	private Button btn_save;
	private Activity context;
	private View fragmentParentView;

	/**
	 * The same code is used to query today's value in setEcho and to save in onClick, so the echo
	 * view shows what a save writes.
	 */
	private String itemCode = "AI-00000454";

	private ScrollView myScrollView;// 回显界面
	private String value;

	private TextView tv_myInput_umainspect_change;// 再次修改
	private TextView tv_myInput_umainspect_echoTime;// 回显日期
	private TextView tv_myInput_umainspect_echo_value;// 结果
	private TextView tv_myInput_umainspect_echo_type;// 类型

	// 建议画面更新接口回调
	private OnAdviseChangeListener adviseInterface;
	private String oldValue;
	private RelativeLayout rl_myInput_umainspect;// 录入界面
	private MALBIndicatorStandard standard_MALB;// 尿白蛋白标准
	private String oldMDate;
	private InspectTipBean tipBean;
	
	private HashMap<String,String> messageValueMap;

	@Override
	public void setOnAdviseChangeListener(OnAdviseChangeListener listener) {
		adviseInterface = listener;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		fragmentParentView = inflater.inflate(R.layout.fragment_umainspect,
				container, false);
		context = getActivity();
		initView(fragmentParentView);

		// Runs after initView because it toggles views that initView has looked up.
		setEcho();
		
		// 按角色设置保存和修改按钮状态
		new RoleStateChangViewUtil().setRoleViewState(btn_save,tv_myInput_umainspect_change);
		return fragmentParentView;
	}

	/**
	 * 设置回显值,去数据库中获取当天最新的数据进行回显
	 */
	private void setEcho() {
		Date myDate = new Date();
		String s = DateUtil.format(myDate);
		
		// Appending a start and end time to the day string from DateUtil.format brackets every
		// record of the current day.
		String start = s+" 00:00:00.000";
		String end = s+" 23:59:59.000";
		String[] allTodayCodes = {itemCode};
		
		 HashMap<String, String> todayValueMap = null;
		 
		 CustArchiveValueOldDao dao = DaoManager.getDao(CustArchiveValueOldDao.class, App.mApp.getApplicationContext());
		 if(dao != null){
			 try {
				todayValueMap = dao.getNewestValueBetweenDate(start, end, allTodayCodes);
			} catch (SQLException e) {
				e.printStackTrace();
			}
		 }
		// The map stays null if no DAO is available or the query throws, and either case, like an
		// empty result, leaves the entry view showing.
		if (todayValueMap == null||todayValueMap.size()<=0) {
			echoViewGone();
		} else {
			this.value = todayValueMap
					.get(allTodayCodes[0]);

			setEchoView(value, s);
		}
	}

	/**
	 * 回显界面隐藏，录入界面出现
	 */
	private void echoViewGone() {
		myScrollView.setVisibility(View.GONE);
		// 录入界面显示
		rl_myInput_umainspect.setVisibility(View.VISIBLE);
	}

	/**
	 * 回显界面设置值
	 * 
	 * @param value2
	 *            ：回显的值
	 * @param measureDate
	 */
	private void setEchoView(String value2, String measureDate) {
		myScrollView.setVisibility(View.VISIBLE);
		rl_myInput_umainspect.setVisibility(View.GONE);

		tv_myInput_umainspect_echo_value.setText(value2);

		// 设置时间
		if (measureDate.contains(" ")) {
			measureDate = measureDate.split(" ")[0];
		}
		tv_myInput_umainspect_echoTime.setText(measureDate);

		// 判断结果
		String relust = StandardManagerUtil.getStandard(MALBIndicatorStandard.class).getRelust(value2);

		tv_myInput_umainspect_echo_type.setText(relust);
		tv_myInput_umainspect_echo_type.setTextColor(getResources().getColor(MyColorUtil.getColor(relust)));
		tv_myInput_umainspect_echo_value.setTextColor(getResources().getColor(MyColorUtil.getColor(relust)));

		// 设置提示
		setMessageTip();
	}

	/**
	 * 初始化控件
	 */

	private void initView(View view) {

		myScrollView = (ScrollView) view.findViewById(R.id.myScrollView);
		rl_myInput_umainspect = (RelativeLayout) view
				.findViewById(R.id.rl_myInput_umainspect);

		// 回显界面

		tv_myInput_umainspect_echo_value = (TextView) view
				.findViewById(R.id.tv_myInput_umainspect_echo_value);
		tv_myInput_umainspect_echo_type = (TextView) view
				.findViewById(R.id.tv_myInput_umainspect_echo_type);
		tv_myInput_umainspect_echoTime = (TextView) view
				.findViewById(R.id.tv_myInput_umainspect_echoTime);
		tv_myInput_umainspect_change = (TextView) view
				.findViewById(R.id.tv_myInput_umainspect_echo_change);

		// 录入界面
		tv_date_kidney = (TextView) view.findViewById(R.id.tv_date_Kidney);
		RelativeLayout layout_Date = (RelativeLayout) view
				.findViewById(R.id.layout_inspectDate_Kidney);

		tv_Value_UMA = (TextView) view.findViewById(R.id.tv_Value_UMA);
		layout_Value_UMA = (RelativeLayout) view
				.findViewById(R.id.layout_Value_UMA);

		btn_save = (Button) view.findViewById(R.id.btn_save);

		tv_date_kidney.setText(DateUtil.format(new Date()));
		btn_save.setOnClickListener(this);
		layout_Date.setOnClickListener(this);
		layout_Value_UMA.setOnClickListener(this);
		tv_myInput_umainspect_change.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_save:

			// Written to the field before validation, so the change button and the tip thread see
			// the last text read even when the save is refused.
			value = tv_Value_UMA.getText().toString().trim();
			String measureDate = tv_date_kidney.getText().toString().trim();
			// "0" is rejected before parsing; the popup only fills this field with integers from 1
			// to 500, which Integer.parseInt accepts.
			if (TextUtils.isEmpty(value) || value.equals("0")) {
				ToastUtil.showToastShort("请输入尿微量白蛋白的值");
				return;
			} else {
				int num = Integer.parseInt(value);
				if (num <= 0) {
					ToastUtil.showToastShort("请输入一个大于0的数数值");
					return;
				}
			}
			if (TextUtils.isEmpty(measureDate)) {
				ToastUtil.showToastShort("请选择测量日期");
				return;
			}

			// Refuses a repeat save only when both value and date equal the last successful save
			// in this instance; oldValue starts null, so the first save always proceeds.
			if (!TextUtils.isEmpty(oldValue) && value.equals(oldValue)
					&& !TextUtils.isEmpty(oldMDate)
					&& measureDate.equals(oldMDate)) {
				ToastUtil.showToastShort("已经保存");
				return;
			}
			SaveValueOldUtil saveValueUtil = new SaveValueOldUtil();
			int n = saveValueUtil.saveToValueOldTable(
					itemCode, value, DateUtil.parse(measureDate));
			if (n > 0) {
				ToastUtil.showToastShort("保存成功");
				oldValue = value;
				oldMDate = measureDate;

				// 通知建议画面更新
				if (adviseInterface != null) {
					adviseInterface.onAdviseChange("尿微量白蛋白");
				}
				// Echoes the date the user picked, not today, so the echo view shows the record
				// just written.
				setEchoView(value, measureDate);
			} else {
				ToastUtil.showToastShort("保存失败");
			}

			break;

		case R.id.layout_inspectDate_Kidney:
			new ShowInspectDateUtil().showTimeWheel(context, tv_date_kidney);
			break;

		case R.id.layout_Value_UMA:
			showNumberPopup();
			break;
		case R.id.tv_myInput_umainspect_echo_change:
			// 回显界面
			echoViewGone();
			// Pre-fills the entry field with the echoed value, so saving it unchanged on the same
			// date is caught by the duplicate check.
			tv_Value_UMA.setText(value);
			break;
		}
	}

	/**
	 * 弹出数字输入框
	 */
	public void showNumberPopup() {
		PopupWindowNumberInputUtil popupWindowUtil = new PopupWindowNumberInputUtil(
				context, 1);

		popupWindowUtil
				.setPopupListener(new PopupWindowNumberInputUtil.PopupListener() {
					@Override
					public boolean getNumber(String number) {
						boolean result = false;

						// Returns true only when the input was accepted and written to the field.
						// For example "." is refused here, "3.5" fails parsing, "0" or "600" fails
						// the range check, and "12" is shown.
						if (TextUtils.isEmpty(number) || ".".equals(number)) {
							Toast.makeText(context, "请输入一个数值",
									Toast.LENGTH_SHORT).show();
							return result;
						}else{
							int num;
							try {
								num = Integer.parseInt(number);
							} catch (NumberFormatException e) {
								ToastUtil.showToastShort("请输入一个大于0的整数");
								return result;
							}
							// The accepted range is 1 to 500 inclusive.
							if(num<=0){
								ToastUtil.showToastShort("请输入一个大于0的整数");
							}else if (num>500) {
								ToastUtil.showToastShort("请输入一个小于500的整数");
							}else{
								tv_Value_UMA.setText(String.valueOf(num));
								result = true;
							}
						}
						return result;
					}
				});
		popupWindowUtil.showPopupWindowAtLocation(R.layout.activity_bmd_inspect,
				Gravity.BOTTOM, 0, 0);
	}

	/**
	 * 获取智能提示内容
	 */
	private void setMessageTip() {
		
		new Thread(new Runnable() {
			
			@Override
			public void run() {
				// The tip is fetched off the UI thread and keyed by the name and the current value
				// field; only the view updates are posted back through runOnUiThread.
				tipBean = new InspectTipUtil().getTipBean("尿微量白蛋白", value);
				context.runOnUiThread(new Runnable() {
					
					@Override
					public void run() {
						View ll_tip = fragmentParentView.findViewById(R.id.ll_tip_UMA);
						TextView tv_tipTitle_UMA = (TextView) fragmentParentView.findViewById(R.id.tv_tipTitle_UMA);
						JustifyTextView jtv_tip_UMA = (JustifyTextView) fragmentParentView.findViewById(R.id.jtv_tip_UMA);
						
						// A null tip hides the whole tip block, so a tip left from an earlier
						// value is not shown.
						if(tipBean == null){
							ll_tip.setVisibility(View.GONE);
						}else{
							ll_tip.setVisibility(View.VISIBLE);
							tv_tipTitle_UMA.setText(tipBean.getTipTitle());
							jtv_tip_UMA.setText(tipBean.getTip());
						}
					}
				});
			}
		}).start();
	}
}
