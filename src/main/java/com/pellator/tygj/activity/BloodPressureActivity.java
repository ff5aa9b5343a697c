/*
 * Runs the blood pressure screen: it records systolic and diastolic readings, classifies them and
 * shows the latest reading of the day. onCreate sets up the screen in a fixed order. The advice
 * panel (which also fills valueMap1) and the two indicator standards must be loaded before any
 * reading is classified. After that it checks the intent for device readings and then picks either
 * the read-only echo view of today's values or the input view. Saving reads both dials, validates
 * them, lets BloodPressureChange decide whether to ask first, writes through SaveValueOldUtil,
 * then refreshes the advice and echo view. The btn_change and ll_add_bloodpressure clicks switch
 * back to input mode, either prefilled or reset.
 */
package com.pellator.tygj.activity;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.pellator.tygj.R;
import com.pellator.tygj.adapter.InspectTipAdapter;
import com.pellator.tygj.adapter.StateChangeListener;
import com.pellator.tygj.app.App;
import com.pellator.tygj.autolayoutfunction.AutoLayoutActivity;
import com.pellator.tygj.autolayoutfunction.AutoLinearLayout;
import com.pellator.tygj.autolayoutfunction.AutoRelativeLayout;
import com.pellator.tygj.bean.MyValueOldBean;
import com.pellator.tygj.db.DaoManager;
import com.pellator.tygj.db.dao.ArchiveItemDao;
import com.pellator.tygj.db.dao.CustArchiveValueOldDao;
import com.pellator.tygj.db.entity.CustArchiveValueOld;
import com.pellator.tygj.util.BloodPressureChange;
import com.pellator.tygj.util.FitScreenUtil;
import com.pellator.tygj.util.InspectManager;
import com.pellator.tygj.util.MyColorUtil;
import com.pellator.tygj.util.MyOnTouchListener;
import com.pellator.tygj.util.RoleStateChangViewUtil;
import com.pellator.tygj.util.SaveValueOldUtil;
import com.pellator.tygj.util.SetStatusBarTextDarkUtil;
import com.pellator.tygj.util.StandardManagerUtil;
import com.pellator.tygj.util.StatusBarUtil;
import com.pellator.tygj.util.SyncBaseDataUtil;
import com.pellator.tygj.util.ToastUtil;
import com.pellator.tygj.utilLogic.DateUtil;
import com.pellator.tygj.utilLogic.inspect.InspectInfoBean;
import com.pellator.tygj.utilLogic.standard.DBPIndicatorStandard;
import com.pellator.tygj.utilLogic.standard.SBPIndicatorStandard;
import com.pellator.tygj.view.BloodSugarCircleView;
import com.pellator.tygj.view.TitleBar;
import com.pellator.tygj.view.pickerview.TimePickerView;
import com.pellator.tygj.view.pickerview.listener.CustomListener;

import java.sql.SQLException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 血压界面
 * 
 */
public class BloodPressureActivity extends AutoLayoutActivity implements
		OnClickListener {
	/**
	 * Obtained in onCreate and fetched again in setAdvise; it supplies both today's readings and
	 * the latest records per item code.
	 */
	private CustArchiveValueOldDao valueOldDao;
	private RelativeLayout rl_detection_date, rl_detection_time;

	private Button btn_high_bloodpressure_sub, btn_high_bloodpressure_add,
			btn_low_bloodpressure_sub, btn_low_bloodpressure_add, btn_save;
	private BloodSugarCircleView cv_high_bloodpressure, cv_low_bloodpressure;
	private boolean onClick;
	/**
	 * Holds whichever picker was built most recently; the custom finish button reads this field,
	 * so each click builds and assigns a new picker before showing it.
	 */
	private TimePickerView pvTime;
	private TextView tv_detection_date, tv_detection_time;
	/**
	 * Both standards are set in setPresureStand and stay null if StandardManagerUtil has none, in
	 * which case every classification here yields an empty string.
	 */
	private DBPIndicatorStandard standardL;
	private SBPIndicatorStandard standardH;
	/**
	 * Extras delivered with the launching or a new intent; the device dialog needs all three to be
	 * non-empty.
	 */
	private String intentSBP, intentDBP, intentMeasureDate;
	private LinearLayout ll_advice;
	private TextView tv_adviceTitle;
	private int lowBloodpressureValue;
	private int highBloodpressureValue;
	private String highOldValue;
	private String lowOldValue;
	private HashMap<String, String> valuesAllCache;
	/**
	 * Records keyed by item code, filled by setAdvise and read by isPositiveFlag to tailor the
	 * high-pressure advice; it stays null when setAdvise finds no inspect info.
	 */
	private HashMap<String, CustArchiveValueOld> valueMap1;
	/**
	 * Item codes under which the systolic and diastolic values are stored, used both to look up
	 * today's readings and as keys when saving.
	 */
	private String highCode = "AI-00000382", lowCode = "AI-00000383";
	private TextView tv_advise_BP, tv_adviseTimes_BP;
	private TitleBar titleBar;
	private TextView tv_what_echo_time;
	private TextView btn_change;
	/**
	 * Values of the reading currently shown, written by setEcho and by save, and put back on the
	 * dials when btn_change is tapped.
	 */
	private int currentHighValue, currentLowValue;
	/**
	 * Date and time text of the shown reading, restored into the date and time fields by
	 * btn_change.
	 */
	private String getMeasureData, getMeasureTime;
	private ScrollView sv_echo;
	private AutoRelativeLayout rl_bloodpressure_echo;
	private RelativeLayout rl_default_view;
	private TextView tv_what_bloodpressure_type;
	private TextView tv_whatlow_value, tv_whathigh_value;
	private TextView tv_what_bloodpressure_harm;
	private AutoLinearLayout ll_add_bloodpressure;

	/**
	 * setAdvise and setPresureStand run before getIntentValue and setEcho because those classify
	 * readings through valueMap1, standardH and standardL.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_blood_pressure);

		valueOldDao = DaoManager.getDao(CustArchiveValueOldDao.class,
				App.mApp.getApplicationContext());
		valuesAllCache = valueOldDao.getStrValuesAllCache();

		initView();
		setAdvise();
		setPresureStand();

		getIntentValue(null);// 初始化数据
		setEcho();

		new RoleStateChangViewUtil().setRoleViewState(btn_change, btn_save,
				ll_add_bloodpressure);
	}

	/**
	 * 设置回显信息
	 */
	private void setEcho() {
		// 获取当前时间
		Date myDate = new Date();
		// The day is bounded by appending start and end-of-day times to the formatted current
		// date, so only readings stored today match.
		String s = DateUtil.format(myDate);
		String start = s + " 00:00:00.000";
		String end = s + " 23:59:59.000";

		String[] allTodayCodes = { highCode, lowCode };
		try {
			HashMap<String, List<MyValueOldBean>> valueBetweenTime = valueOldDao
					.getValueBetweenTime(start, end, allTodayCodes);
			// The echo view needs at least one systolic and one diastolic record today; if either
			// list is missing or empty, the input view is shown.
			if (valueBetweenTime != null && valueBetweenTime.size() > 0
					&& valueBetweenTime.get(allTodayCodes[0]) != null
					&& !valueBetweenTime.get(allTodayCodes[0]).isEmpty()
					&& valueBetweenTime.get(allTodayCodes[1]) != null
					&& !valueBetweenTime.get(allTodayCodes[1]).isEmpty()) {
				// The last element of each list is taken as the reading to show, and its measure
				// date comes from the systolic list only.
				String highvalue = valueBetweenTime.get(allTodayCodes[0])
						.get(valueBetweenTime.get(allTodayCodes[0]).size() - 1)
						.getValue();
				String lowvalue = valueBetweenTime.get(allTodayCodes[1])
						.get(valueBetweenTime.get(allTodayCodes[1]).size() - 1)
						.getValue();

				// 获取测量时间
				String measureDate = valueBetweenTime.get(allTodayCodes[0])
						.get(valueBetweenTime.get(allTodayCodes[0]).size() - 1)
						.getMeasureDate();
				// A stored value that is not an integer string throws NumberFormatException, which
				// this method does not catch.
				currentHighValue = Integer.parseInt(highvalue);
				currentLowValue = Integer.parseInt(lowvalue);

				if (!TextUtils.isEmpty(measureDate)) {
					// The date is the part before the first space; if parse5 returns null,
					// getMeasureTime keeps its earlier value.
					getMeasureData = measureDate.split(" ")[0]; // 获取测量日期
					// 获取时间
					Date date = DateUtil.parse5(measureDate);
					if (date != null) {
						String s1 = DateUtil.format4(date);
						getMeasureTime = s1;
					}
				}
				setEchoView(highvalue, lowvalue, measureDate);
				return;
			}
			// 进行正常输入
			echoViewGone();
		} catch (SQLException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Switches to the read-only view: it fills both values, colours them by level and shows the
	 * advice text and level name from getBloodPresureTip.
	 */
	private void setEchoView(String highvalue, String lowvalue,
			String measureDate) {
		// 是否隐藏
		rl_default_view.setVisibility(View.GONE);
		sv_echo.setVisibility(View.VISIBLE);
		ll_add_bloodpressure.setVisibility(View.VISIBLE);
		if (!TextUtils.isEmpty(measureDate)) {
			String s1 = measureDate.split(" ")[0];
			tv_what_echo_time.setVisibility(View.VISIBLE);
			tv_what_echo_time.setText(s1);
		} else { // 没有时间的
			tv_what_echo_time.setVisibility(View.GONE);
		}
		tv_whathigh_value.setText(highvalue);
		tv_whatlow_value.setText(lowvalue);

		List<String> bloodPresureTip = getBloodPresureTip(highvalue, lowvalue);

		// 设置颜色
		setValueColor(highvalue, lowvalue);

		// getBpTip adds advice and level name as a pair or adds nothing, so a non-empty list
		// always has index 0 as the advice and index 1 as the level.
		if (bloodPresureTip != null && bloodPresureTip.size() > 0) {
			tv_what_bloodpressure_harm.setText(getStringSpan((bloodPresureTip
					.get(0))));
			tv_what_bloodpressure_type.setText(bloodPresureTip.get(1));
			tv_what_bloodpressure_type.setTextColor(getResources().getColor(
					MyColorUtil.getColor(bloodPresureTip.get(1))));
		}
	}

	/**
	 * Switches to input mode; the exact inverse of the visibility changes in setEchoView.
	 */
	private void echoViewGone() {
		sv_echo.setVisibility(View.GONE);
		ll_add_bloodpressure.setVisibility(View.GONE);
		rl_default_view.setVisibility(View.VISIBLE);
	}

	/**
	 * White status bar with dark text, done through the two status bar utilities.
	 */
	@Override
	protected void setStatusBarColor() {
		SetStatusBarTextDarkUtil.statusBarLightMode(this);
		StatusBarUtil.setColor(this, Color.WHITE, 0);
	}

	/**
	 * 从intent中获取数据
	 */
	private void getIntentValue(Intent intent) {
		// onCreate passes null to use the launching intent; onNewIntent passes the new one, since
		// getIntent() is not updated by onNewIntent itself.
		if (intent == null) {
			intent = getIntent();
		}
		intentSBP = intent.getStringExtra("SBP");
		intentDBP = intent.getStringExtra("DBP");
		intentMeasureDate = intent.getStringExtra("measureDate");
		if (!TextUtils.isEmpty(intentSBP) && !TextUtils.isEmpty(intentDBP)
				&& !TextUtils.isEmpty(intentMeasureDate)) {

			List<String> bloodPresureTips = getBloodPresureTip(intentSBP,
					intentDBP);
			String deviceBloodPresureTip = getDeviceBloodPresureTip(intentSBP,
					intentDBP);
			// The dialog appears only when the readings matched a level; its third argument is the
			// short verdict from getDeviceBloodPresureTip.
			if (bloodPresureTips.size() > 0) {
				showCommonDialog(bloodPresureTips, "device",
						deviceBloodPresureTip);
			}
		}
	}

	/**
	 * Returns a fixed prefix followed by the systolic and diastolic strings; the level strings it
	 * looks up are not part of the returned text.
	 */
	private String getDeviceString(String intentSBP, String intentDBP) {
		String tip = "";
		String highLevel = "";
		String lowLevel = "";
		if (standardH != null) {
			highLevel = standardH.getRelust(intentSBP);
		}
		if (standardL != null) {
			lowLevel = standardL.getRelust(intentDBP);
		}

		tip = tip + "智能血压计显示您:+\n高压" + intentSBP + "低压" + intentDBP;
		return tip;

	}

	/**
	 * Lets an already running instance show the device dialog for readings delivered in a new
	 * intent.
	 */
	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		getIntentValue(intent);
	}

	/**
	 * 设置匹配指标
	 */
	private void setPresureStand() {
		// Loads both indicator standards, then configures each dial only when its standard string
		// is non-empty.
		standardH = StandardManagerUtil
				.getStandard(SBPIndicatorStandard.class);// 获取仪表盘标准
		standardL = StandardManagerUtil
				.getStandard(DBPIndicatorStandard.class);// 获取仪表盘标准

		String standardh = "";
		String standardl = "";
		if (standardH != null) {
			standardh = standardH.getStard();
		}

		if (standardL != null) {
			standardl = standardL.getStard();
		}

		// 设置
		if (!TextUtils.isEmpty(standardh)) {
			setCircleStand(cv_high_bloodpressure, standardh);
		}

		if (!TextUtils.isEmpty(standardl)) {
			setCircleStand(cv_low_bloodpressure, standardl);
		}
	}

	/**
	 * 直接改变标准值
	 * 
	 * @param cv
	 * @param standard
	 */
	private void setCircleStand(BloodSugarCircleView cv, String standard) {
		// Parses a standard string of ';'-separated "name:range" entries into three dial
		// thresholds; the dial maximum is fixed at 250 first.
		cv.setMaxValue(250.0F);

		// 各等级的标准
		String[] split = standard.split(";");
		// 字符串转float

		float[] sugarLevel = new float[3];

		// 指标
		for (String s : split) {
			// An entry without ':' throws ArrayIndexOutOfBoundsException; an empty range stops
			// parsing, so setSugarLevel is never called and the dial keeps only its maximum.
			String[] myLevel = s.split(":");
			String levelName = myLevel[0];
			String values = myLevel[1];
			if (TextUtils.isEmpty(values)) {
				return;
			}
			// Spaces are removed so the character offsets around "X" are exact.
			values = values.replaceAll(" ", "");
			// 正常或达标的标准
			if (levelName.equals("正常") || levelName.equals("达标")) {
				// For the normal and mild levels the number is the text before "X" minus one
				// character, so "120>X" gives 120; for the moderate level it is the text after "X"
				// and one character, so "X>160" gives 160. Levels with no entry stay 0.
				sugarLevel[0] = Float.parseFloat(values.substring(0,
						values.indexOf("X") - 1));
			} else if (levelName.equals("轻度升高")) {
				sugarLevel[1] = Float.parseFloat(values.substring(0, values
						.indexOf("X") - 1));
			} else if (levelName.equals("中度升高")) {
				// 加2
				sugarLevel[2] = Float.parseFloat(values.substring(values
						.indexOf("X") + 2));
			}
		}
		cv.setSugarLevel(sugarLevel, false);
	}

	/**
	 * Returns the day count between the given date and now via DateUtil.getBetweenDay; the
	 * Calendar round trip keeps the same instant, and the day argument does not enter the result.
	 */
	private int getBetweenDay(Date measureDate, int day) {
		// 获取时间跟当前时间来判断天数
		Calendar calendar = Calendar.getInstance();
		calendar.setTime(measureDate);
		Date time = calendar.getTime();
		return DateUtil.getBetweenDay(time, new Date());
	}

	/**
	 * 建议的设置
	 */
	private void setAdvise() {
		// Shows the advice panel only when InspectManager has a "血压" entry, and in that case also
		// loads valueMap1 for the inspect item codes.
		Map<String, InspectInfoBean> inspectMap = InspectManager
				.getInspectUtil().getOneInspectMap("血压");
		if (inspectMap == null || inspectMap.size() == 0) {
			// 没有 要隐藏
			tv_adviceTitle.setVisibility(View.GONE);
			ll_advice.setVisibility(View.GONE);
			return;
		} else {
			InspectInfoBean infoBean = inspectMap.get("血压");
			if (infoBean == null) {
				tv_adviceTitle.setVisibility(View.GONE);
				ll_advice.setVisibility(View.GONE);
			} else {
				tv_adviceTitle.setVisibility(View.VISIBLE);
				ll_advice.setVisibility(View.VISIBLE);
				// The cycle text is expected to contain '/'; split(...)[1] throws
				// ArrayIndexOutOfBoundsException otherwise.
				String cycle = infoBean.getCycle();
				tv_advise_BP.setText(infoBean.getExplain());
				tv_adviseTimes_BP.setText(cycle);
				// 频率判断
				String s = cycle.split("/")[1];

				String[] arrayCode = getResources().getStringArray(
						R.array.inspect_BPD);
				valueOldDao = DaoManager.getDao(CustArchiveValueOldDao.class,
						App.mApp.getApplicationContext());
				// If the query throws, valueMap1 keeps whatever it held before.
				try {
					valueMap1 = valueOldDao
							.getMeasureDateByItemCode(arrayCode);
				} catch (SQLException e) {
					e.printStackTrace();
				}
				if (valueMap1 != null) {
					CustArchiveValueOld valueOld = valueMap1.get(highCode);
					if (valueOld != null && valueOld.getMeasureDate() != null) {
						String measureDate = DateUtil.format(valueOld.getMeasureDate());
					} else {
						CustArchiveValueOld valueOld1 = valueMap1.get(lowCode);
						if (valueOld1 != null
								&& valueOld1.getMeasureDate() != null) {
							String measureDate = DateUtil.format(valueOld1.getMeasureDate());
						}
					}
				}

			}
		}
	}

	/**
	 * Binds views and click targets; the date and time fields start at the current date and time
	 * so a save works without opening a picker.
	 */
	private void initView() {
		rl_default_view = (RelativeLayout) findViewById(R.id.rl_default_view);
		// 回显的界面
		rl_bloodpressure_echo = (AutoRelativeLayout) findViewById(R.id.rl_bloodpressure_echo);
		ll_add_bloodpressure = (AutoLinearLayout) findViewById(R.id.ll_add_bloodpressure);
		ll_add_bloodpressure.setOnClickListener(this);
		sv_echo = (ScrollView) findViewById(R.id.sv_echo);
		tv_what_echo_time = (TextView) findViewById(R.id.tv_what_echo_time);
		btn_change = (TextView) findViewById(R.id.btn_change);
		btn_change.setOnClickListener(this);

		tv_whatlow_value = (TextView) findViewById(R.id.tv_whatlow_value);
		tv_whathigh_value = (TextView) findViewById(R.id.tv_whathigh_value);

		tv_what_bloodpressure_type = (TextView) findViewById(R.id.tv_what_bloodpressure_type);
		tv_what_bloodpressure_harm = (TextView) findViewById(R.id.tv_what_bloodpressure_harm);

		tv_adviceTitle = (TextView) findViewById(R.id.tv_detection_advice);
		ll_advice = (LinearLayout) findViewById(R.id.ll_detection_advice);
		rl_detection_date = (RelativeLayout) findViewById(R.id.rl_detection_date);
		rl_detection_time = (RelativeLayout) findViewById(R.id.rl_detection_time);
		tv_detection_date = (TextView) findViewById(R.id.tv_detection_date);
		tv_advise_BP = (TextView) findViewById(R.id.tv_advise_BP);
		tv_adviseTimes_BP = (TextView) findViewById(R.id.tv_adviseTimes_BP);
		tv_detection_time = (TextView) findViewById(R.id.tv_detection_time);
		tv_detection_date.setText(DateUtil.format(new Date()));
		tv_detection_time.setText(DateUtil.format4(new Date()));

		btn_high_bloodpressure_sub = (Button) findViewById(R.id.btn_high_bloodpressure_sub);
		btn_high_bloodpressure_add = (Button) findViewById(R.id.btn_high_bloodpressure_add);
		btn_low_bloodpressure_sub = (Button) findViewById(R.id.btn_low_bloodpressure_sub);
		btn_low_bloodpressure_add = (Button) findViewById(R.id.btn_low_bloodpressure_add);
		btn_save = (Button) findViewById(R.id.btn_save);
		btn_save.setOnClickListener(this);

		cv_high_bloodpressure = (BloodSugarCircleView) findViewById(R.id.cv_high_bloodpressure);
		cv_low_bloodpressure = (BloodSugarCircleView) findViewById(R.id.cv_low_bloodpressure);

		cv_high_bloodpressure.setArcColorLow(getResources().getColor(
				R.color.textColor_orange1));
		cv_low_bloodpressure.setArcColorLow(getResources().getColor(
				R.color.textColor_orange1));

		titleBar = (TitleBar) findViewById(R.id.titleBar);
		// The right title button opens BloodPressureLineActivity.
		titleBar.setRightClickListener(new TitleBar.RightClickListener() {

			@Override
			public void onClickRight() {
				Intent intent = new Intent(BloodPressureActivity.this,
						BloodPressureLineActivity.class);
				BloodPressureActivity.this.overridePendingTransition(
						R.anim.slide_right_in, R.anim.slide_left_out);
				startActivity(intent);
			}

		});

		rl_detection_date.setOnClickListener(this);
		rl_detection_time.setOnClickListener(this);
		initListener();
	}

	/**
	 * Binds each pair of add and subtract buttons to its own dial through MyOnTouchListener, with
	 * a pressed and a normal icon for each.
	 */
	private void initListener() {
		// 高加减的点击事件
		MyOnTouchListener highUtil = new MyOnTouchListener(this,
				cv_high_bloodpressure, 1.0F);
		highUtil.setAddTouchListener(btn_high_bloodpressure_add,
				R.drawable.icon_inspect_add_small_press,
				R.drawable.icon_inspect_add_small);
		highUtil.setReduceTouchListener(btn_high_bloodpressure_sub,
				R.drawable.icon_inspect_sub_small_press,
				R.drawable.icon_inspect_sub_small);
		// 低加减的点击事件
		MyOnTouchListener lowUtil = new MyOnTouchListener(this,
				cv_low_bloodpressure, 1.0F);
		lowUtil.setAddTouchListener(btn_low_bloodpressure_add,
				R.drawable.icon_inspect_add_small_press,
				R.drawable.icon_inspect_add_small);
		lowUtil.setReduceTouchListener(btn_low_bloodpressure_sub,
				R.drawable.icon_inspect_sub_small_press,
				R.drawable.icon_inspect_sub_small);
	}

	/**
	 * Handles save, the two pickers and the two ways back into input mode.
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_save:
			final String highValue = cv_high_bloodpressure.getValueText()
					.toString().trim();
			final String lowValue = cv_low_bloodpressure.getValueText()
					.toString().trim();
			final String measureDate = tv_detection_date.getText().toString()
					.trim();
			final String measureTime = tv_detection_time.getText().toString()
					.trim();
			currentHighValue = Integer.parseInt(highValue);// 当前高血压值
			currentLowValue = Integer.parseInt(lowValue);

			// 日期
			getMeasureData = measureDate;
			// 时间
			getMeasureTime = measureTime;

			if (TextUtils.isEmpty(highValue)) {
				ToastUtil.showToastShort("请输入收缩压的值");
				return;
			}
			if (TextUtils.isEmpty(lowValue)) {
				ToastUtil.showToastShort("请输入舒张压的值");
				return;
			}
			if (TextUtils.isEmpty(measureDate)) {
				ToastUtil.showToastShort("请选择测量日期");
				return;
			}
			// Each value must be at least 20 and the diastolic must stay strictly below the
			// systolic: 120/80 passes, 120/120 and 15/10 are rejected.
			if (!TextUtils.isEmpty(highValue)
					&& Integer.parseInt(highValue) < 20) {
				ToastUtil.showToastShort("收缩压请输入大于20的值");
				return;
			}
			if (!TextUtils.isEmpty(lowValue) && Integer.parseInt(lowValue) < 20) {
				ToastUtil.showToastShort("舒张压请输入大于20的值");
				return;
			}
			// 舒张压不能大于收缩压
			if (Integer.parseInt(lowValue) >= Integer.parseInt(highValue)) {
				ToastUtil.showToastShort("舒张压不能高于收缩压,请重新录入!");
				return;
			}

			// 增加判断。显示建议并保存
			BloodPressureChange bloodPressureChange = new BloodPressureChange(
					this, highValue, lowValue);
			// When this returns true, saving is deferred to the listener: a change of state saves
			// and shows the echo view, otherwise btn_change reopens input mode with the previous
			// values.
			boolean b = bloodPressureChange.SaveAndsetDialog();

			// 是否弹出建议框
			if (b) {
				bloodPressureChange
						.setStateChangeListener(new StateChangeListener() {
							@Override
							public void onStateChange(boolean change) {
								if (change) {// 变化
									saveToTable(highValue, lowValue,
											measureDate, measureTime);

									// 设置建议
									setAdvise();
									setEchoView(highValue, lowValue, measureDate);
								} else {
									btn_change.performClick();
								}
							}
						});
				return;
			}
			// Direct path when no prompt is needed: save, reload advice (and valueMap1), then show
			// the saved reading.
			saveToTable(highValue, lowValue, measureDate, measureTime);
			// 设置建议
			setAdvise();
			setEchoView(highValue, lowValue, measureDate);
			break;
		case R.id.rl_detection_date:
			// The earliest selectable date comes from DateUtil.getDateAfterMonth(now, -6) and the
			// latest is now; the picker opens on today.
			Calendar startCalendar = Calendar.getInstance();
			Date dateAfterYears = DateUtil.getDateAfterMonth(new Date(), -6);
			startCalendar.setTime(dateAfterYears);
			Calendar endCalendar = Calendar.getInstance();
			endCalendar.setTime(new Date());
			pvTime = new TimePickerView.Builder(BloodPressureActivity.this,
					new TimePickerView.OnTimeSelectListener() {

						@Override
						public void onTimeSelect(Date date, View v) {

							tv_detection_date
									.setText(BloodPressureActivity.this
											.getDate(date));

						}

					}).setLayoutRes(R.layout.pickerview_custom_time,
					new CustomListener() {

						@Override
						public void customLayout(View v) {
							final TextView tvSubmit = (TextView) v
									.findViewById(R.id.tv_finish);
							tvSubmit.setOnClickListener(new OnClickListener() {
								@Override
								public void onClick(View v) {
									// returnData hands the current wheel selection to
									// onTimeSelect, which writes it as yyyy-MM-dd; dismiss then
									// closes the picker.
									pvTime.returnData();
									pvTime.dismiss();
								}
							});

						}
					}).setType(new boolean[] { true, true, true, false, false,
					false }).setLabel("年", "月", "日", "", "", "")
					.isCenterLabel(false).setDividerColor(Color.DKGRAY)
					.setContentSize(48).setBackgroundId(0x55333333)// 半透明背景
					.setDecorView(null).setBgColor(0xffeeeeee)
					.setRangDate(startCalendar, endCalendar).setDate(endCalendar)
					.build();
			pvTime.show();
			break;
		case R.id.rl_detection_time:

			// Only the hour and minute wheels are shown; the selection is written as HH:mm by
			// getTime.
			pvTime = new TimePickerView.Builder(BloodPressureActivity.this,
					new TimePickerView.OnTimeSelectListener() {

						@Override
						public void onTimeSelect(Date date, View v) {
							tv_detection_time
									.setText(BloodPressureActivity.this
											.getTime(date));

						}

					}).setLayoutRes(R.layout.pickerview_custom_mytime,
					new CustomListener() {

						@Override
						public void customLayout(View v) {
							final TextView tvSubmit = (TextView) v
									.findViewById(R.id.tv_finish);
							tvSubmit.setOnClickListener(new OnClickListener() {
								@Override
								public void onClick(View v) {
									pvTime.returnData();
									pvTime.dismiss();
								}
							});

						}
					})
					.setType(new boolean[] { false, false, false, true, true,
							false }).setLabel("", "", "", "", "", "")
					.isCenterLabel(false).setDividerColor(Color.DKGRAY)
					.setContentSize((int) getResources().getDimension(R.dimen.text_size_big)).setBackgroundId(0x55333333)// 半透明背景
					.setDecorView(null).setBgColor(0xffeeeeee).build();
			pvTime.show();
			break;
		case R.id.btn_change:// 修改当前页面
			// Edit mode starts from the shown reading: its values go back on the dials and its
			// date and time into the fields.
			echoViewGone();
			cv_high_bloodpressure.setValue(currentHighValue);
			cv_low_bloodpressure.setValue(currentLowValue);
			// 显示当前时间点
			tv_detection_date.setText(getMeasureData);
			tv_detection_time.setText(getMeasureTime);
			break;

    case R.id.ll_add_bloodpressure:
        // A new entry starts with both dials at zero and the current date and time.
        echoViewGone();
        // 归零
        cv_high_bloodpressure.setValue(0.0F);
        cv_low_bloodpressure.setValue(0.0F);
        Date date = new Date();
        tv_detection_date.setText(DateUtil.format(date));
        tv_detection_time.setText(DateUtil.format4(date));

		break;
		default:
			break;
		}
	}

	/**
	 * The type picks the layout: "save" uses the plain layout, "device" also fills the device
	 * values and verdict, and any other type shows nothing.
	 */
	private void showCommonDialog(List<String> bloodPresureTips,
			final String type, String result) {
		final Dialog dialog = new Dialog(this, R.style.dialogStyle);
		View inflate = null;
		if ("save".equals(type)) {
			inflate = LayoutInflater.from(this).inflate(
					R.layout.dialog_layout_bloodpresure, null);
		} else if ("device".equals(type)) {
			inflate = LayoutInflater.from(this).inflate(
					R.layout.dialog_layout_bloodpresure_device, null);
			TextView tv_device_high = (TextView) inflate
					.findViewById(R.id.tv_device_high);
			TextView tv_device_low = (TextView) inflate
					.findViewById(R.id.tv_device_low);
			TextView tv_device_result = (TextView) inflate
					.findViewById(R.id.tv_device_result);

			// The device rows read intentSBP and intentDBP from the fields, not from the tips
			// list.
			tv_device_high.setText(intentSBP + ", ");
			tv_device_low.setText(intentDBP + ", ");

			tv_device_result.setText(result);
		}

		if (inflate != null) {
			AutoLinearLayout layout = (AutoLinearLayout) inflate
					.findViewById(R.id.layout_dialog_parent);

			// 初始化listview
			ListView lv_inspect_tips = (ListView) inflate
					.findViewById(R.id.lv_inspect_tips);
			lv_inspect_tips.setAdapter(new InspectTipAdapter(this,
					bloodPresureTips));

			// 确定按钮
			Button btn = (Button) inflate.findViewById(R.id.btn_sure);
			btn.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					dialog.dismiss();
				}
			});

			// The cast assumes the dialog root's background is a GradientDrawable; its corner
			// radius is scaled by FitScreenUtil.
			GradientDrawable gradientBackground = (GradientDrawable) layout
					.getBackground();
			gradientBackground.setCornerRadius(FitScreenUtil.getAutoSize(40.0F,
					"height"));

			dialog.setContentView(inflate);
			dialog.show();
		}
	}

	/**
	 * Reduces the two levels to one short verdict. Both values normal or on target gives the
	 * normal verdict; next a low systolic; then the most severe raised level on either side wins,
	 * so mild systolic with moderate diastolic gives the moderate verdict. Anything else returns
	 * "".
	 */
	private String getDeviceBloodPresureTip(String highValue, String lowValue) {
		String tip = "";
		String highRelust = "";
		String lowRelust = "";

		if (standardH != null) {
			highRelust = standardH.getRelust(highValue);
		}

		if (standardL != null) {
			lowRelust = standardL.getRelust(lowValue);
		}

		if (("达标".equals(highRelust) || "正常".equals(highRelust))
				&& ("达标".equals(lowRelust) || "正常".equals(lowRelust))) {
			tip = "正常";
		} else if ("低".equals(highRelust)) {
			tip = "偏低";
		} else if ("重度升高".equals(highRelust) || "重度升高".equals(lowRelust)) {
			tip = "很高";
		} else if ("中度升高".equals(highRelust) || "中度升高".equals(lowRelust)) {
			tip = "较高";
		} else if ("轻度升高".equals(highRelust) || "轻度升高".equals(lowRelust)) {
			tip = "高";
		} else if ("正常偏高".equals(highRelust) || "正常偏高".equals(lowRelust)) {
			tip = "正常偏高";
		}
		return tip;
	}

	/**
	 * 获取血压结果并判断返回结果
	 * 
	 * @param highValue
	 * @param lowValue
	 * @return
	 */
	private List<String> getBloodPresureTip(String highValue, String lowValue) {

		// Classifies each value with its own standard and lets getBpTip fill the list; with no
		// standards both levels are "" and the list stays empty.
		List<String> bloodPresureTips = new ArrayList<String>();
		String highRelust = "";
		String lowRelust = "";
		if (standardH != null) {
			highRelust = standardH.getRelust(highValue);
		}

		if (standardL != null) {
			lowRelust = standardL.getRelust(lowValue);
		}

		getBpTip(highRelust, lowRelust, bloodPresureTips);

		return bloodPresureTips;
	}

	/**
	 * 判断结果标志是否为阳性
	 * 
	 * @param resultCode
	 * @return
	 */
	private boolean isPositiveFlag(String resultCode,
			HashMap<String, CustArchiveValueOld> valueMap1) {
		// A record counts as positive only when its value is exactly "Y" or "3"; a missing map,
		// record or value gives false.
		boolean result = false;

		if (valueMap1 == null || valueMap1 == null) {
			return false;
		}

		CustArchiveValueOld valueOld = valueMap1.get(resultCode);
		if (valueOld != null && !TextUtils.isEmpty(valueOld.getValue())) {
			if (valueOld.getValue().equals("Y")) {
				result = true;
			} else if (valueOld.getValue().equals("3")) {
				result = true;
			}
		}
		return result;
	}

	private void saveToTable(String highValue, String lowValue,
			String measureDate, String measureTime) {
		// Date and time are joined with a space, e.g. "<date> 08:30", and that combined string is
		// what parse11 turns into the stored date.
		String myMeasureDate = measureDate + " " + measureTime;
		// 时间转换
		Date bpdate11 = DateUtil.parse11(measureDate);

		Date date = new Date();
		// 保存到批量表
		ArchiveItemDao dao = DaoManager.getDao(ArchiveItemDao.class,
				App.mApp.getApplicationContext());

		HashMap<String, String> itemValueMap = new HashMap<String, String>();
		itemValueMap.put(highCode, "" + highValue);
		itemValueMap.put(lowCode, "" + lowValue);

		// 保存到老表
		int saveToValueOldTable = new SaveValueOldUtil().saveToValueOldTable(
				itemValueMap, DateUtil.parse11(myMeasureDate));

		// The save utility returns how many items it stored; fewer than the two codes counts as
		// failure, and only success sends the sync message.
		if (saveToValueOldTable < itemValueMap.size()) {
			ToastUtil.showToastShort("保存失败");
		} else {
			ToastUtil.showToastShort("保存成功");

			// 发送消息
			SyncBaseDataUtil.sendSynMsg(7);

		}
	}

	private String getTime(Date date) {
		// Matches the format written into the time field, so btn_change and save read back the
		// same text.
		SimpleDateFormat format = new SimpleDateFormat("HH:mm");
		return format.format(date);
	}

	private String getDate(Date date) {

		// Produces the date text for the date field, which saveToTable joins with the time.
		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
		return format.format(date);
	}

	/**
	 * 血压结果的判断指导
	 * 
	 * @param highRelust
	 * @param lowRelust
	 */
	private void getBpTip(String highRelust, String lowRelust,
			List<String> bloodPresureTips) {
		// Checks levels from most to least severe, and a match on either value picks the branch;
		// each branch adds the advice and then the level name.
		if ("重度升高".equals(highRelust) || "重度升高".equals(lowRelust)) {
			String illnessStr = "";
			String harmStr = "";

			// Each positive history record adds a condition and its risks; the trailing '、' is cut
			// off later, e.g. "冠心病、糖尿病肾病、" becomes "冠心病、糖尿病肾病".
			if (isPositiveFlag("AI-00000002", valueMap1)) { // 冠心病
				illnessStr = illnessStr + "冠心病、";
				harmStr = harmStr + "心梗、";
			}
			if (isPositiveFlag("AI-00000013", valueMap1)) {
				illnessStr = illnessStr + "脑血管病、";
				harmStr = harmStr + "脑出血、脑梗塞、";
			}
			if (isPositiveFlag("AI-00000284", valueMap1)) {
				illnessStr = illnessStr + "视网膜病变、";
				harmStr = harmStr + "眼底出血、";
			}
			if (isPositiveFlag("AI-00000280", valueMap1)) {
				illnessStr = illnessStr + "糖尿病肾病、";
				harmStr = harmStr + "肾衰竭、";
			}
			String type = "";

			if (!TextUtils.isEmpty(type)) {
				bloodPresureTips.add("您已经【"
						+ type.substring(0, type.length() - 1)
						+ "】了，血压还这么高很危险，请立即就医！");
			} else {
				// The history-specific text is used only if at least one record was positive,
				// which keeps the substring calls on non-empty strings.
				if (!TextUtils.isEmpty(illnessStr)) {

					bloodPresureTips.add("由于您有【"
							+ illnessStr.substring(0, illnessStr.length() - 1)
							+ "】等疾病，血压过高，会大大增高"
							+ harmStr.substring(0, harmStr.length() - 1)
							+ "等风险。请及时用药或就医，降低血压，降低意外风险！");
				} else {
					bloodPresureTips
							.add("您的血压太高，非常危险！应立即停止活动，含服药物以降低血压，或者立即就医治疗，否则易诱发眼底出血、增加心脑血管病意外风险！");
				}
			}
			bloodPresureTips.add("重度升高");
		} else if ("中度升高".equals(highRelust) || "中度升高".equals(lowRelust)) {
			String illnessStr = "";
			String harmStr = "";

			if (isPositiveFlag("AI-00000002", valueMap1)) { // 冠心病
				illnessStr = illnessStr + "冠心病、";
				harmStr = harmStr + "心梗、";
			}
			if (isPositiveFlag("AI-00000013", valueMap1)) {
				illnessStr = illnessStr + "脑血管病、";
				harmStr = harmStr + "脑出血、脑梗塞、";
			}
			if (isPositiveFlag("AI-00000284", valueMap1)) {
				illnessStr = illnessStr + "视网膜病变、";
				harmStr = harmStr + "眼底出血、";
			}
			if (isPositiveFlag("AI-00000280", valueMap1)) {
				illnessStr = illnessStr + "糖尿病肾病、";
				harmStr = harmStr + "肾衰竭、";
			}
			String type = "";

			if (!TextUtils.isEmpty(type)) {
				bloodPresureTips.add("您已经【"
						+ type.substring(0, type.length() - 1)
						+ "】了，血压必须严格控制，请及时用药降压，防止病情加重，引发危险！");
			} else {
				if (!TextUtils.isEmpty(illnessStr)) {
					bloodPresureTips.add("由于您有【"
							+ illnessStr.substring(0, illnessStr.length() - 1)
							+ "】等疾病，血压持续增高，会大大增高"
							+ harmStr.substring(0, harmStr.length() - 1)
							+ "等风险。请及时用药降压，降低意外风险！");
				} else {
					bloodPresureTips.add("您的血压较高，比较危险！请遵医嘱服用药物，平稳降低血压，防止血压进一步升高！");
				}
			}
			bloodPresureTips.add("中度升高");
		} else if ("轻度升高".equals(highRelust) || "轻度升高".equals(lowRelust)) {
			// From here on only fixed texts are added, with no history lookup.
			bloodPresureTips
					.add("糖尿病合并高血压会显著增加心血管病、脑卒中、肾病等风险，请您通过服用药物或生活方式干预控制血压。");
			bloodPresureTips.add("轻度升高");
		} else if ("正常偏高".equals(highRelust) || "正常偏高".equals(lowRelust)) {
			bloodPresureTips.add("控制钠盐，加强运动，定期监测血压。");
			bloodPresureTips.add("正常偏高");
		} else if ("低".equals(highRelust) || "低".equals(lowRelust)) {
			// The low branch comes after the raised ones, so a low value paired with a raised one
			// is reported as raised.
			bloodPresureTips.add("低血压易导致脑供血不足、脑梗塞，请您及时到医院明确病因，然后通过药物或者合理营养、规律运动改善血压状况。");
			bloodPresureTips.add("低");

		} else if ("达标".equals(highRelust) || "达标".equals(lowRelust)) {
			bloodPresureTips.add("血压基本达标，请继续保持！");

			bloodPresureTips.add("达标");
		} else if ("正常".equals(highRelust) || "正常".equals(lowRelust)) {
			// 是否正常
			bloodPresureTips.add("正常血压有助于降低糖尿病并发症风险，请您保持目前血压水平！");
			bloodPresureTips.add("正常");
		}
	}

	/**
	 * Colours the first 【...】 span red, brackets included; empty input gives an empty span and
	 * text without '【' is returned uncoloured.
	 */
	private SpannableString getStringSpan(String string) {
		SpannableString ss;
		if (TextUtils.isEmpty(string)) {
			return new SpannableString("");
		}
		if (!string.contains("【")) {
			return new SpannableString(string);
		}

		// 获取起始下标
		int start = string.indexOf("【");
		// end + 1 makes the span cover the closing bracket, e.g. "由于您有【冠心病】" colours "【冠心病】".
		int end = string.indexOf("】");
		ss = new SpannableString(string);
		// 设置颜色
		ss.setSpan(
				new ForegroundColorSpan(getResources().getColor(
						R.color.textColor_red1)), start, end + 1,
				Spannable.SPAN_INCLUSIVE_INCLUSIVE);
		return ss;
	}

	/**
	 * 设置颜色
	 * 
	 * @param highvalue
	 * @param lowvalue
	 */
	private void setValueColor(String highvalue, String lowvalue) {
		// Fetches the standards again into locals that shadow the fields, then colours each value
		// by its own level through MyColorUtil.
		SBPIndicatorStandard standardH = StandardManagerUtil
				.getStandard(SBPIndicatorStandard.class);// 获取仪表盘标准
		DBPIndicatorStandard standardL = StandardManagerUtil
				.getStandard(DBPIndicatorStandard.class);// 获取仪表盘标准

		String relust = "";
		if (standardH != null) {
			relust = standardH.getRelust(highvalue);
		}
		String relust1 = "";
		if (standardL != null) {
			relust1 = standardL.getRelust(lowvalue);
		}
		tv_whathigh_value.setTextColor(getResources().getColor(
				MyColorUtil.getColor(relust)));
		tv_whatlow_value.setTextColor(getResources().getColor(
				MyColorUtil.getColor(relust1)));
	}
}
