/*
 * Records one stool occult blood level under the code "AI-00001971" for a chosen date.
 * onCreateView inflates the layout, initView wires six check boxes that act as a single choice
 * into optionValue, and setEcho loads today's newest stored value to choose between the summary
 * and the input panel. The summary turns the stored value "1" to "6" into a symbol and colour, and
 * it starts a worker thread that reads the value again and fills a tip block on the UI thread.
 * Saving writes the choice, shows the summary, notifies the advise listener and sends a sync
 * message. The change action maps the shown symbol back onto a box.
 */
package com.pellator.tygj.inspect_project.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.pellator.tygj.R;
import com.pellator.tygj.app.App;
import com.pellator.tygj.bean.InspectTipBean;
import com.pellator.tygj.db.DaoManager;
import com.pellator.tygj.db.dao.CustArchiveValueOldDao;
import com.pellator.tygj.fragment.BaseInspectFragment;
import com.pellator.tygj.myInterface.OnAdviseChangeListener;
import com.pellator.tygj.util.InspectTipUtil;
import com.pellator.tygj.util.MyColorUtil;
import com.pellator.tygj.util.RoleStateChangViewUtil;
import com.pellator.tygj.util.SaveValueOldUtil;
import com.pellator.tygj.util.ShowInspectDateUtil;
import com.pellator.tygj.util.SyncBaseDataUtil;
import com.pellator.tygj.util.ToastUtil;
import com.pellator.tygj.utilLogic.DateUtil;
import com.pellator.tygj.view.JustifyTextView;

import java.sql.SQLException;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

@SuppressLint("ValidFragment")
public class GutDbqxFragment extends BaseInspectFragment implements
		View.OnClickListener {

	private TextView tv_measureDate, tv_echo_level, tv_echo_date, tv_echo_value,
			tv_change;
	private Button btn_save;
	private CheckBox[] cBoxes;
	private ScrollView myScrollView;
	private View ll_myInput_dbqx;

	/**
	 * Holds the tag of the checked box, or "" after the user unchecks it; it stays null until a
	 * choice is made, and saveData treats null and empty alike as no choice.
	 */
	private String optionValue;
	private Activity activity;
	private HashMap<String, String> todayValueMap;
	/**
	 * Written on the worker thread in setMessageTip and read afterwards inside the runOnUiThread
	 * block that the same thread posts.
	 */
	private InspectTipBean tipBean;
	private View parentView;
	private OnAdviseChangeListener onAdviseChangeListener;
	private String projectName;

	public GutDbqxFragment(String projectName) {
		this.projectName = projectName;
		setArguments(new Bundle());
		getArguments().putString("projectName", projectName);
	}

	public GutDbqxFragment() {
	}

	@Override
	public void setOnAdviseChangeListener(
			OnAdviseChangeListener onAdviseChangeListener) {
		this.onAdviseChangeListener = onAdviseChangeListener;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		projectName = getArguments().getString("projectName");
		parentView = inflater.inflate(R.layout.fragment_gut_dbqx, container,
				false);
		activity = getActivity();

		initView();
		setEcho();

		new RoleStateChangViewUtil().setRoleViewState(btn_save, tv_change);
		return parentView;
	}

	private void initView() {
		RelativeLayout rl_Date = (RelativeLayout) parentView
				.findViewById(R.id.rl_inspectDate);
		tv_measureDate = (TextView) parentView
				.findViewById(R.id.tv_measureDate);
		tv_change = (TextView) parentView.findViewById(R.id.tv_change);
		btn_save = (Button) parentView.findViewById(R.id.btn_save);
		myScrollView = (ScrollView) parentView.findViewById(R.id.myScrollView);
		ll_myInput_dbqx = parentView.findViewById(R.id.ll_myInput_dbqx);

		tv_echo_date = (TextView) parentView.findViewById(R.id.tv_echo_date);
		tv_echo_value = (TextView) parentView.findViewById(R.id.tv_echo_value);
		tv_echo_level = (TextView) parentView.findViewById(R.id.tv_echo_level);

		CheckBox cb_option1 = (CheckBox) parentView
				.findViewById(R.id.cb_option1);
		CheckBox cb_option2 = (CheckBox) parentView
				.findViewById(R.id.cb_option2);
		CheckBox cb_option3 = (CheckBox) parentView
				.findViewById(R.id.cb_option3);
		CheckBox cb_option4 = (CheckBox) parentView
				.findViewById(R.id.cb_option4);
		CheckBox cb_option5 = (CheckBox) parentView
				.findViewById(R.id.cb_option5);
		CheckBox cb_option6 = (CheckBox) parentView
				.findViewById(R.id.cb_option6);
		cBoxes = new CheckBox[] { cb_option1, cb_option2, cb_option3,
				cb_option4, cb_option5, cb_option6 };
		tv_measureDate.setText(DateUtil.format(new Date()));

		rl_Date.setOnClickListener(this);
		btn_save.setOnClickListener(this);
		tv_change.setOnClickListener(this);

		// Each click records the clicked box's tag, or clears it if the click unchecked the box,
		// then unchecks every box with a different id, so at most one box stays checked.
		for (CheckBox tv : cBoxes) {
			tv.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					CheckBox checkBox = (CheckBox) v;
					if (checkBox.isChecked()) {
						optionValue = checkBox.getTag().toString().trim();
					} else {
						optionValue = "";
					}
					for (CheckBox cb : cBoxes) {
						if (cb.getId() != v.getId()) {
							cb.setChecked(false);
						}
					}
				}
			});
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_save:
			saveData();
			break;
		case R.id.rl_inspectDate:
			new ShowInspectDateUtil().showTimeWheel(activity, tv_measureDate);
			break;
		case R.id.tv_change:
			echoViewGone();
			// Reverses switchValue by reading the displayed symbol; an empty or unknown symbol
			// checks nothing and leaves optionValue unchanged.
			String value = tv_echo_value.getText().toString().trim();
			CheckBox echoCheckBox = getEchoCheckbox(value);
			if (echoCheckBox != null) {
				echoCheckBox.setChecked(true);
				optionValue = echoCheckBox.getTag().toString().trim();
			}
			break;
		default:
			break;
		}
	}

	private void saveData() {
		String measureDate = tv_measureDate.getText().toString().trim();
		// The choice is checked before the date, so only the first problem found is reported.
		if (TextUtils.isEmpty(optionValue)) {
			ToastUtil.showToastShort("请选择您的粪便潜血的水平");
		} else if (TextUtils.isEmpty(measureDate)) {
			ToastUtil.showToastShort("请选择测量日期");
		} else {
			// Writes one code and value pair; any positive count counts as success.
			int n = new SaveValueOldUtil().saveToValueOldTable(
					"AI-00001971", optionValue,
					DateUtil.parse(measureDate));

			if (n > 0) {
				ToastUtil.showToastShort("保存成功");
				setEchoView(optionValue, measureDate);
				if (onAdviseChangeListener != null) {
					onAdviseChangeListener.onAdviseChange(projectName);
				}
				// The sync message with argument 7 is sent only after a successful save.
				SyncBaseDataUtil.sendSynMsg(7);
			} else {
				ToastUtil.showToastShort("保存失败");
			}

		}
	}

	/**
	 * 回显操作
	 */
	private void setEcho() {
		Date myDate = new Date();
		final String s = DateUtil.format(myDate);
		String start = s + " 00:00:00.000";
		String end = s + " 23:59:59.000";
		String[] allTodayCodes = new String[] { "AI-00001971" };

		try {
			CustArchiveValueOldDao dao = DaoManager.getDao(
					CustArchiveValueOldDao.class, App.mApp
							.getApplicationContext());
			if (dao != null) {
				todayValueMap = dao.getNewestValueBetweenDate(start, end,
						allTodayCodes);
			}
		} catch (SQLException e) {
			e.printStackTrace();
		}

		// todayValueMap stays null when the DAO is missing or the query throws.
		if (todayValueMap == null || todayValueMap.size() == 0) {
			this.echoViewGone();
		} else {
			// The summary uses today's date string, not a date read from the stored record.
			setEchoView(todayValueMap.get(allTodayCodes[0]), s);
		}
	}

	private void echoViewGone() {
		myScrollView.setVisibility(View.GONE);
		btn_save.setVisibility(View.VISIBLE);
		ll_myInput_dbqx.setVisibility(View.VISIBLE);
	}

	private void setEchoView(String value, String measureDate) {
		myScrollView.setVisibility(View.VISIBLE);
		btn_save.setVisibility(View.GONE);
		ll_myInput_dbqx.setVisibility(View.GONE);

		// The colour resource id comes from the raw stored value, not from the displayed symbol.
		int color = MyColorUtil.getColor(value);
		tv_echo_value.setText(switchValue(value));

		if (measureDate.contains(" ")) {
			tv_echo_date.setText(measureDate.split(" ")[0]);
		} else {
			tv_echo_date.setText(measureDate);
		}

		// Only value "1" shows the level label; every other value hides it.
		if ("1".equals(value)) {
			tv_echo_level.setText("正常");
			tv_echo_level.setVisibility(View.VISIBLE);
		} else {
			tv_echo_level.setVisibility(View.GONE);
		}

		tv_echo_value.setTextColor(getResources().getColor(color));

		setMessageTip();
	}

	/**
	 * Maps stored values "1" to "6" onto "-", "±", "+", "++", "+++" and "++++"; any other value
	 * gives "", so for example "4" becomes "++".
	 */
	private String switchValue(String value) {
		String myValue = "";
		if ("1".equals(value)) {
			myValue = "-";
		} else if ("2".equals(value)) {
			myValue = "±";
		} else if ("3".equals(value)) {
			myValue = "+";
		} else if ("4".equals(value)) {
			myValue = "++";
		} else if ("5".equals(value)) {
			myValue = "+++";
		} else if ("6".equals(value)) {
			myValue = "++++";
		}
		return myValue;
	}

	/**
	 * The inverse of switchValue onto positions 0 to 5, so the cBoxes order must follow the value
	 * order ("-" maps to cBoxes[0]); any other string returns null.
	 */
	private CheckBox getEchoCheckbox(String s) {
		CheckBox checkBox = null;
		if ("-".equals(s)) {
			checkBox = cBoxes[0];
		} else if ("±".equals(s)) {
			checkBox = cBoxes[1];
		} else if ("+".equals(s)) {
			checkBox = cBoxes[2];
		} else if ("++".equals(s)) {
			checkBox = cBoxes[3];
		} else if ("+++".equals(s)) {
			checkBox = cBoxes[4];
		} else if ("++++".equals(s)) {
			checkBox = cBoxes[5];
		}
		return checkBox;
	}

	/**
	 * 获取并显示提示信息
	 */
	private void setMessageTip() {
		// Queries the database again on a new thread instead of using the value just shown, and
		// posts the view changes to the UI thread, since views may only be touched there.
		new Thread(new Runnable() {
			@Override
			public void run() {
				Date myDate = new Date();
				String s = DateUtil.format(myDate);
				String start = s + " 00:00:00.000";
				String end = s + " 23:59:59.000";
				String[] allTodayCodes = new String[] { "AI-00001971" };

				Map<String,String> myValueMap = null;
				try {
					CustArchiveValueOldDao dao = DaoManager.getDao(
							CustArchiveValueOldDao.class, App.mApp
									.getApplicationContext());
					if (dao != null) {
						myValueMap = dao.getNewestValueBetweenDate(start, end,
								allTodayCodes);
					}
				} catch (SQLException e) {
					e.printStackTrace();
				}
				// An empty map stands in for a failed lookup, so get returns null instead of
				// throwing, and getTipBean then receives null as the value.
				if(myValueMap==null){
					myValueMap=new HashMap<String,String>();
				}

				tipBean = new InspectTipUtil().getTipBean(
						"粪便潜血",
						myValueMap.get(allTodayCodes[0]));

				activity.runOnUiThread(new Runnable() {
					@Override
					public void run() {
						View ll_tip_fb = parentView.findViewById(R.id.ll_tip_fb);
						TextView tv_tipTitle_fb = (TextView) parentView
								.findViewById(R.id.tv_tipTitle_fb);
						JustifyTextView jtv_tip_fb = (JustifyTextView) parentView
								.findViewById(R.id.jtv_tip_fb);

						// A null tip hides the whole tip block; otherwise the title and text are
						// filled.
						if (tipBean == null) {
							ll_tip_fb.setVisibility(View.GONE);
						} else {
							ll_tip_fb.setVisibility(View.VISIBLE);
							tv_tipTitle_fb.setText(tipBean.getTipTitle());
							jtv_tip_fb.setText(tipBean.getTip());
						}
					}
				});
			}
		}).start();
	}
}
