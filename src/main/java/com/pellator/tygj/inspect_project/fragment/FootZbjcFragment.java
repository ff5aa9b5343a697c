/*
 * Shows today's foot check either as a read-only summary or as two groups of check boxes for
 * input. onCreateView inflates the layout. initView then finds the views, builds the check box
 * arrays and fixes the six value codes. setEcho loads the newest values stored today for those
 * codes and chooses between the summary panel and the input panel. Tapping the change link
 * switches to input and copies the stored values back into the boxes. Saving builds a
 * code-to-value map from the boxes, writes it, and on full success shows the summary and notifies
 * the advise listener; todayValueMap is the state shared by loading, changing and saving.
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
import android.widget.CompoundButton;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.pellator.tygj.R;
import com.pellator.tygj.adapter.MyListView;
import com.pellator.tygj.adapter.OptionsEchoAdapter;
import com.pellator.tygj.app.App;
import com.pellator.tygj.db.DaoManager;
import com.pellator.tygj.db.dao.CustArchiveValueOldDao;
import com.pellator.tygj.fragment.BaseInspectFragment;
import com.pellator.tygj.myInterface.OnAdviseChangeListener;
import com.pellator.tygj.util.RoleStateChangViewUtil;
import com.pellator.tygj.util.SaveValueOldUtil;
import com.pellator.tygj.util.ShowInspectDateUtil;
import com.pellator.tygj.util.ToastUtil;
import com.pellator.tygj.utilLogic.DateUtil;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The ValidFragment lint check is suppressed because the host's constructor takes the project name,
 * which is later passed to the advise listener.
 */
@SuppressLint("ValidFragment")
public class FootZbjcFragment extends BaseInspectFragment implements
		View.OnClickListener {
	private TextView tv_date, tv_echo_change, tv_echoTime;
	private Button btn_save;
	private MyListView mListView_echoValue;

	private Activity activity;
	private String measureDate;
	/**
	 * cbs holds the six wound options, with the no-wound box last, and cbs_m holds six sensation
	 * options, with mOptionNone last; setEchoView and onClick depend on these positions, so
	 * reordering them changes which label a stored value maps to.
	 */
	private CheckBox[] cbs, cbs_m;
	/**
	 * Index 0 is the wound code, whose value is a single number chosen from "1" to "6"; indexes 1
	 * to 5 are sensation codes read as Y/N or 1/0 and paired with cbs_m[i - 1].
	 */
	private String[] allTodayCodes;
	/**
	 * Replaced as a whole by setEcho and by methodSaved, never merged, and read by the change
	 * action to refill the boxes.
	 */
	private Map<String, String> todayValueMap;
	private ScrollView sv_myInput, sv_myEcho;
	private CheckBox mOptionNone;
	private OnAdviseChangeListener onAdviseChangeListener;
	private String projectName;

	/**
	 * Copies the name into the arguments bundle so onCreateView can read it back when the fragment
	 * is rebuilt through the no-argument constructor.
	 */
	public FootZbjcFragment(String projectName) {
		this.projectName = projectName;
		setArguments(new Bundle());
		getArguments().putString("projectName", projectName);
	}

	public FootZbjcFragment() {
	}

	@Override
	public void setOnAdviseChangeListener(
			OnAdviseChangeListener onAdviseChangeListener) {
		this.onAdviseChangeListener = onAdviseChangeListener;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Requires an arguments bundle, which only the one-argument constructor sets.
		projectName = getArguments().getString("projectName");
		View view = inflater.inflate(R.layout.fragment_foot_zbjc, container,
				false);
		activity = getActivity();
		// initView must run before setEcho, because setEcho passes allTodayCodes to the query and
		// setEchoView reads the labels of cbs and cbs_m, and initView creates both.
		initView(view);
		setEcho();

		new RoleStateChangViewUtil().setRoleViewState(btn_save, tv_echo_change);
		return view;
	}

	/**
	 * 回显操作
	 */
	private void setEcho() {
		// The query window spans the whole current day, from the date plus " 00:00:00.000" to the
		// same date plus " 23:59:59.000".
		String today = DateUtil.format(new Date());
		String start = today + " 00:00:00.000";
		String end = today + " 23:59:59.000";

		// Cleared first so that a missing DAO or a failed query falls through to the input panel
		// instead of showing stale values.
		todayValueMap = null;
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

		if (todayValueMap == null || todayValueMap.size() == 0) {
			this.echoViewGone();
		} else {
			setEchoView(todayValueMap, today);
		}
	}

	private void echoViewGone() {
		sv_myEcho.setVisibility(View.GONE);
		sv_myInput.setVisibility(View.VISIBLE);
	}

	private void setEchoView(Map<String, String> map, String measureDate) {
		sv_myEcho.setVisibility(View.VISIBLE);
		sv_myInput.setVisibility(View.GONE);

		// Keeps only the part before the first space, so a value with a time part shows just its
		// date.
		if (measureDate.contains(" ")) {
			tv_echoTime.setText(measureDate.split(" ")[0]);
		} else {
			tv_echoTime.setText(measureDate);
		}

		List<String> woundValueList = new ArrayList<String>();
		// Wound values "2" to "6" select the labels of cbs[0] to cbs[4], while "1" adds the fixed
		// no-wound text; any other value, or none, adds nothing.
		String footWound = map.get(allTodayCodes[0]);
		if ("2".equals(footWound)) {
			woundValueList.add(cbs[0].getText().toString().trim());
		} else if ("3".equals(footWound)) {
			woundValueList.add(cbs[1].getText().toString().trim());
		} else if ("4".equals(footWound)) {
			woundValueList.add(cbs[2].getText().toString().trim());
		} else if ("5".equals(footWound)) {
			woundValueList.add(cbs[3].getText().toString().trim());
		} else if ("6".equals(footWound)) {
			woundValueList.add(cbs[4].getText().toString().trim());
		} else if ("1".equals(footWound)) {
			woundValueList.add("足部无伤口");
		}

		List<String> feelValueList = new ArrayList<String>();
		int numN = 0;
		for (int i = 1; i < allTodayCodes.length; i++) {
			String value = map.get(allTodayCodes[i]);
			// Both forms count as positive because methodSaved writes 1/0 for two of the codes and
			// Y/N for the rest.
			if ("Y".equals(value) || "1".equals(value)) {
				String text = cbs_m[i - 1].getText().toString().trim();
				feelValueList.add(text);
			} else if ("N".equals(value) || "0".equals(value)) {
				numN++;
			}
		}
		// The no-abnormality text appears only when all five sensation codes are negative; for
		// example, four N values and one missing value give numN = 4, which is not 5, so nothing
		// is added.
		if (numN == allTodayCodes.length - 1) {
			feelValueList.add("足部感觉无异常");
		}

		// listView的回显
		if ((woundValueList.size() == 0) && (feelValueList.size() == 0)) {
			this.echoViewGone();
		} else {
			// The wound label comes first, then the sensation labels in code order.
			woundValueList.addAll(feelValueList);
			mListView_echoValue.setAdapter(new OptionsEchoAdapter(activity,
					woundValueList));
		}
	}

	private void initView(View view) {
		sv_myInput = (ScrollView) view.findViewById(R.id.sv_myInput_zbjc);
		sv_myEcho = (ScrollView) view.findViewById(R.id.sv_echo_zbjc);
		tv_echo_change = (TextView) view
				.findViewById(R.id.tv_echo_change_zbjc);
		tv_echoTime = (TextView) view.findViewById(R.id.tv_echoTime_zbjc);
		mListView_echoValue = (MyListView) view
				.findViewById(R.id.mlv_echo_zbjc);

		tv_date = (TextView) view.findViewById(R.id.tv_date);
		RelativeLayout rl_date_zbjc = (RelativeLayout) view
				.findViewById(R.id.rl_date_zbjc);
		tv_date.setText(DateUtil.format(new Date()));

		btn_save = (Button) view.findViewById(R.id.btn_save);
		CheckBox option1 = (CheckBox) view.findViewById(R.id.cb_FootOption1);
		CheckBox option2 = (CheckBox) view.findViewById(R.id.cb_FootOption2);
		CheckBox option3 = (CheckBox) view.findViewById(R.id.cb_FootOption3);
		CheckBox option4 = (CheckBox) view.findViewById(R.id.cb_FootOption4);
		CheckBox option5 = (CheckBox) view.findViewById(R.id.cb_FootOption5);
		CheckBox optionNone = (CheckBox) view
				.findViewById(R.id.cb_FootOption6);
		CheckBox mOption1 = (CheckBox) view.findViewById(R.id.cb_m_FootOption1);
		CheckBox mOption2 = (CheckBox) view.findViewById(R.id.cb_m_FootOption2);
		CheckBox mOption3 = (CheckBox) view.findViewById(R.id.cb_m_FootOption3);
		CheckBox mOption4 = (CheckBox) view.findViewById(R.id.cb_m_FootOption4);
		CheckBox mOption5 = (CheckBox) view.findViewById(R.id.cb_m_FootOption5);
		mOptionNone = (CheckBox) view.findViewById(R.id.cb_m_FootOption6);

		cbs = new CheckBox[] { option1, option2, option3, option4, option5,
				optionNone };
		cbs_m = new CheckBox[] { mOption1, mOption2, mOption3, mOption4,
				mOption5, mOptionNone };
		allTodayCodes = new String[] { "AI-00001150",
				"AI-00001151",
				"AI-00001508",
				"AI-00001509",
				"AI-00001154",
				"AI-00001155" };

		btn_save.setOnClickListener(this);
		tv_echo_change.setOnClickListener(this);
		rl_date_zbjc.setOnClickListener(this);

		// This makes the wound group a single choice: a user press clears all six boxes and checks
		// the pressed one again. The isPressed test ignores the setChecked calls made here and
		// elsewhere, so they do not trigger the same clearing again.
		for (CheckBox cBox : cbs) {
			cBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
				@Override
				public void onCheckedChanged(CompoundButton buttonView,
						boolean isChecked) {
					if (buttonView.isPressed()) {
						setAllCheckBoxState(cbs, false);
						buttonView.setChecked(true);
					}
				}
			});
		}
		// Sensation options are multiple choice, with an exclusive "none": pressing a normal
		// option unchecks mOptionNone, and pressing mOptionNone clears the whole group and keeps
		// only itself.
		for (CheckBox cBox : cbs_m) {
			cBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
				@Override
				public void onCheckedChanged(CompoundButton buttonView,
						boolean isChecked) {
					if (buttonView.isPressed()) {
						if (buttonView != mOptionNone) {
							mOptionNone.setChecked(false);
						} else {
							setAllCheckBoxState(cbs_m, false);
							buttonView.setChecked(true);
						}
					}
				}
			});
		}
	}

	private void setAllCheckBoxState(CheckBox[] cbs, boolean flag) {
		for (CheckBox cb : cbs) {
			cb.setChecked(flag);
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_save:
			methodSaved();
			break;
		case R.id.rl_date_zbjc:
			new ShowInspectDateUtil().showTimeWheel(activity, tv_date);
			break;
		case R.id.tv_echo_change_zbjc:
			echoViewGone();

			// Reads the values behind the summary currently shown, whether those came from setEcho
			// or from the last save, and checks the box that matches the wound value.
			String s = todayValueMap.get(allTodayCodes[0]);
			if ("2".equals(s)) {
				cbs[0].setChecked(true);
			} else if ("3".equals(s)) {
				cbs[1].setChecked(true);
			} else if ("4".equals(s)) {
				cbs[2].setChecked(true);
			} else if ("5".equals(s)) {
				cbs[3].setChecked(true);
			} else if ("6".equals(s)) {
				cbs[4].setChecked(true);
			} else if ("1".equals(s)) {
				cbs[5].setChecked(true);
			}

			// Uses the same index pairing as setEchoView; negative or missing values leave their
			// boxes as they are.
			for (int i = 1; i < allTodayCodes.length; i++) {
				String value = todayValueMap.get(allTodayCodes[i]);
				if ("Y".equals(value) || "1".equals(value)) {
					cbs_m[i - 1].setChecked(true);
				}
			}
			break;
		default:
			break;
		}
	}

	private void methodSaved() {
		measureDate = tv_date.getText().toString().trim();
		if (TextUtils.isEmpty(measureDate)) {
			ToastUtil.showToastShort("请选择测量时间");
		}

		// The wound code receives the tag of the first checked box in cbs; if none is checked, no
		// wound entry is added.
		todayValueMap = new HashMap<String, String>();
		for (CheckBox cBox : cbs) {
			if (cBox.isChecked()) {
				String value = (String) cBox.getTag();
				todayValueMap.put("AI-00001150", value);
				break;
			}
		}
		// Covers only the first five sensation boxes and reads each box's code from its tag. Every
		// box adds an entry, positive or negative, using 1/0 for the two listed codes and Y/N for
		// the others.
		for (int i = 0; i < cbs_m.length - 1; i++) {
			String code = (String) cbs_m[i].getTag();
			if (cbs_m[i].isChecked()) {
				if ("AI-00001508".equals(code)
						|| "AI-00001509".equals(code)) {
					todayValueMap.put(code, "1");
				} else {
					todayValueMap.put(code, "Y");
				}
			} else {
				if ("AI-00001508".equals(code)
						|| "AI-00001509".equals(code)) {
					todayValueMap.put(code, "0");
				} else {
					todayValueMap.put(code, "N");
				}
			}
		}
		// A checked "none" overwrites all five sensation codes from allTodayCodes with their
		// negative values.
		if (mOptionNone.isChecked()) {
			for (int i = 1; i < allTodayCodes.length; i++) {
				if (("AI-00001508".equals(allTodayCodes[i]))
						|| ("AI-00001509"
								.equals(allTodayCodes[i]))) {
					todayValueMap.put(allTodayCodes[i], "0");
				} else {
					todayValueMap.put(allTodayCodes[i], "N");
				}
			}
		}

		if (todayValueMap.size() == 0) {
			ToastUtil.showToastShort("您没有要保存的数据");
		} else {
			int n = new SaveValueOldUtil().saveToValueOldTable(todayValueMap,
					DateUtil.parse(measureDate));
			// A save counts as successful only when the returned count is at least the number of
			// entries; for example, six entries need n >= 6.
			if (n >= todayValueMap.size()) {
				// The summary shows the values just saved under the date that was entered, not
				// today's date.
				setEchoView(todayValueMap, measureDate);
				ToastUtil.showToastShort("保存成功");
				if (onAdviseChangeListener != null) {
					onAdviseChangeListener.onAdviseChange(projectName);
				}
			} else {
				ToastUtil.showToastShort("保存失败");
			}
		}
	}
}
