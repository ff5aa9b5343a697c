/*
 * Lets the user enter one body weight reading per date, stores it, and shows it back with
 * BMI-based advice. onCreateView loads the cached latest weight, then initView wires the widgets
 * and runs setAdvise, which fills valueMap1 and condition. setWeightStand and getWeightTip read
 * valueMap1, so setAdvise has to run before them. setEcho then shows either today's stored reading
 * or the manual input panel. A save runs through onClick, an optional confirmation dialog, and
 * afterSave, which stores the record, rebuilds the tips and may raise a reminder dialog; fields
 * such as latestWeightValue, currentWeight and condition carry state between these steps.
 */
package com.pellator.tygj.fragment;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.pellator.tygj.R;
import com.pellator.tygj.adapter.InspectTipAdapter;
import com.pellator.tygj.app.App;
import com.pellator.tygj.autolayoutfunction.AutoLinearLayout;
import com.pellator.tygj.bean.InspectRemindBean;
import com.pellator.tygj.bean.MyValueOldBean;
import com.pellator.tygj.db.DaoManager;
import com.pellator.tygj.db.dao.ArchiveItemDao;
import com.pellator.tygj.db.dao.CustArchiveValueOldDao;
import com.pellator.tygj.db.entity.ArchiveItem;
import com.pellator.tygj.db.entity.CustArchiveValueOld;
import com.pellator.tygj.fragment.weight.WeightLogic;
import com.pellator.tygj.util.FitScreenUtil;
import com.pellator.tygj.util.InspectManager;
import com.pellator.tygj.util.InspectRemindDataUtil;
import com.pellator.tygj.util.InspectRemindDialogUtil;
import com.pellator.tygj.util.MyColorUtil;
import com.pellator.tygj.util.MyOnTouchListener;
import com.pellator.tygj.util.RoleStateChangViewUtil;
import com.pellator.tygj.util.StandardManagerUtil;
import com.pellator.tygj.util.SyncBaseDataUtil;
import com.pellator.tygj.util.ToastUtil;
import com.pellator.tygj.utilLogic.DateUtil;
import com.pellator.tygj.utilLogic.inspect.InspectInfoBean;
import com.pellator.tygj.utilLogic.standard.BMIIndicatorStandard;
import com.pellator.tygj.view.BloodSugarCircleView;
import com.pellator.tygj.view.CustomDialogNew;
import com.pellator.tygj.view.pickerview.TimePickerView;
import com.pellator.tygj.view.pickerview.listener.CustomListener;

import java.sql.SQLException;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Acts as the click listener for three views: the save button, the detection-date row and the
 * change link on the echo panel.
 */
public class WeightFragment extends Fragment implements View.OnClickListener {

	/**
	 * Weight the dial is set to when the change link is tapped. It comes from today's stored
	 * reading or from the value parsed at the last save tap.
	 */
	private float currentWeight;
	private float weightValue;
	/**
	 * Last value and date that saved successfully. onClick uses the pair to reject an identical
	 * second save.
	 */
	private String weightOldValue;
	private String weightOldDate;
	/**
	 * Cached stored value for weightCode. It is read at view creation and again at every save tap
	 * before the change checks.
	 */
	private String latestWeightValue;
	/**
	 * Date string that the change link puts back into the date field. It holds only the date part
	 * of a stored reading.
	 */
	private String getMeasureDate;

	private boolean onClick;
	private RelativeLayout rl_myInput_weight;
	private TextView tv_myInput_weight_echoTime;
	private TextView tv_myInput_weight_echo_value;
	private TextView tv_myInput_weight_echo_type;
	private TextView tv_myInput_weight_echo_harm;
	private TextView tv_myInput_weight_echo_unit;
	private TextView btn_change;
	private ScrollView sv_myInput_weight_echo;

	private TextView tv_weight_tip;
	private TextView tv_weight_date;
	private TextView tv_weight_rate;
	private Button btn_reduce_weight;
	private Button btn_add_weight;
	private BloodSugarCircleView cv_weight;
	private Button btn_save;
	/**
	 * Item code that keys weight records in every DAO query and cache lookup here. Height is
	 * looked up under its own code in valueMap1.
	 */
	private String weightCode = "AI-00000037";
	/**
	 * Records keyed by item code, loaded by setAdvise from the codes in R.array.inspect_WeightD.
	 * The height entry found here drives both the dial bands and the BMI tips.
	 */
	private HashMap<String, CustArchiveValueOld> valueMap1;
	/**
	 * Condition text from the weight inspection info, cut to what follows "有". getTip and
	 * setRemindData match it against three disease keywords.
	 */
	private String condition;
	private CustArchiveValueOldDao valueOldDao;
	private Dialog remindDialog;
	/**
	 * Fetched lazily in setRemindData and then reused by setDialog for the normal weight range.
	 */
	private BMIIndicatorStandard bMIIndicatorStandard;
	/**
	 * Kept in a field so the custom finish button's listener can call returnData and dismiss on
	 * the same picker.
	 */
	private TimePickerView pvTime;
	private WeightLogic weightLogic;

	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_weight, container, false);

		// The DAO must exist before initView, because setAdvise and setEcho query through it.
		valueOldDao = DaoManager.getDao(CustArchiveValueOldDao.class,
				App.mApp.getApplicationContext());
		latestWeightValue = valueOldDao.getStrValuesAllCache().get(weightCode);
		weightLogic = new WeightLogic();

		initView(view);
		// Runs after initView, because both buttons it changes are only found there.
		new RoleStateChangViewUtil().setRoleViewState(btn_change, btn_save);
		// Runs last, because it toggles panels and text views that initView has just bound.
		setEcho();
		return view;
	}

	/**
	 * 展示填写并保存后的界面
	 */
	private void setEcho() {
		// 当日是否有值判断
		Date myDate = new Date();
		String s = DateUtil.format(myDate);
		// Today's formatted date gets a midnight start and a 23:59:59 end, so the query covers the
		// whole day.
		String start = s + " 00:00:00.000";
		String end = s + " 23:59:59.000";
		String[] allTodayCodes = { weightCode };
		try {
			HashMap<String, List<MyValueOldBean>> valueBetweenTime = valueOldDao
					.getValueBetweenTime(start, end, allTodayCodes);
			if (valueBetweenTime != null && valueBetweenTime.size() > 0) {
				List<MyValueOldBean> list = valueBetweenTime.get(allTodayCodes[0]);
				// The last entry of the list for the weight code is the one shown.
				MyValueOldBean valueOldBean = list.get(list.size() - 1);
				String value = valueOldBean.getValue();
				String measureDate = valueOldBean.getMeasureDate();
				// Only the part before the first space is kept, so the change link can restore it
				// into the date field.
				getMeasureDate = measureDate.split(" ")[0];
				// Stored so that tapping change puts this same value back on the dial.
				currentWeight = Float.parseFloat(value);
				ArrayList<String> weightTip = getWeightTip(value, measureDate);
				setEchoView(value, measureDate, weightTip);
			} else {
				echoViewGone();
			}
		} catch (SQLException e) {
			e.printStackTrace();
		}
	}

	private void echoViewGone() {
		sv_myInput_weight_echo.setVisibility(View.GONE);
		// 手工填写界面
		rl_myInput_weight.setVisibility(View.VISIBLE);
	}

	private void setEchoView(String value, String measureDate,
			ArrayList<String> weightTip) {
		sv_myInput_weight_echo.setVisibility(View.VISIBLE);
		// 手工填写界面隐藏
		rl_myInput_weight.setVisibility(View.GONE);
		// 回显
		tv_myInput_weight_echo_value.setText(value);
		// A stored date can carry a time after a space; only the date part is displayed.
		if (measureDate.contains(" ")) {
			tv_myInput_weight_echoTime.setText(measureDate.split(" ")[0]);
		} else {
			tv_myInput_weight_echoTime.setText(measureDate);
		}

		// getWeightTip returns the advice text first and the BMI category last. Size 2 means
		// [advice, category], so index 1 gives the category that picks the text colour for value,
		// type and unit. With size 1 there is no advice, and only the value and time are shown.
		if (weightTip.size() > 1) {
			tv_myInput_weight_echo_type.setText(weightTip.get(1));
			tv_myInput_weight_echo_harm.setText(weightTip.get(0));
			tv_myInput_weight_echo_type.setTextColor(getResources().getColor(
					MyColorUtil.getColor(weightTip.get(1))));
			tv_myInput_weight_echo_value.setTextColor(getResources().getColor(
					MyColorUtil.getColor(weightTip.get(1))));
			tv_myInput_weight_echo_unit.setTextColor(getResources().getColor(
					MyColorUtil.getColor(weightTip.get(1))));

		}
	}

	private void setWeightStand() {
		// With no height on record there are no BMI bands; the user is asked for height and only
		// the dial maximum is set.
		CustArchiveValueOld heightOld = valueMap1.get("AI-00000036");
		if (heightOld == null) {
			ToastUtil.showToastShort("请录入身高!");
			cv_weight.setMaxValue(250);
		} else {
			String height = heightOld.getValue();
			// Height is stored in centimetres and turned into metres here.
			float fheight = Float.parseFloat(height) / 100;
			float FHeight = fheight * fheight; 
			// Each boundary is the weight at a BMI limit, height squared times 18.5, 24 or 28. For
			// 170 cm: 1.7 squared is 2.89, giving about 53.5, 69.4 and 80.9.
			float lWeight = 18.5f * FHeight; 
			float nWeight = 24f * FHeight; 
			float oWeight = 28f * FHeight; 
			float[] sugarLevel = new float[] { lWeight, nWeight, oWeight };
			cv_weight.setSugarLevel(sugarLevel);
			cv_weight.setMaxValue(250); 
		}

	}

	/**
	 * 初始化控件及布局
	 */
	private void initView(View view) {
		rl_myInput_weight = (RelativeLayout) view.findViewById(R.id.rl_myInput_weight);
		sv_myInput_weight_echo = (ScrollView) view.findViewById(R.id.sv_myInput_weight_echo);
		btn_change = (TextView) view.findViewById(R.id.tv_myInput_weight_change);
		btn_change.setOnClickListener(this);
		tv_myInput_weight_echoTime = (TextView) view
				.findViewById(R.id.tv_myInput_weight_echoTime);
		tv_myInput_weight_echo_value = (TextView) view
				.findViewById(R.id.tv_myInput_weight_echo_value);
		tv_myInput_weight_echo_type = (TextView) view
				.findViewById(R.id.tv_myInput_weight_echo_type);
		tv_myInput_weight_echo_harm = (TextView) view.findViewById(R.id.tv_myInput_weight_echo_harm);
		tv_myInput_weight_echo_unit = (TextView) view.findViewById(R.id.tv_myInput_weight_echo_unit);
		tv_weight_tip = (TextView) view.findViewById(R.id.tv_weight_tip);
		tv_weight_rate = (TextView) view.findViewById(R.id.tv_weight_rate);
		RelativeLayout rl_detection_date = (RelativeLayout) view
				.findViewById(R.id.rl_detection_date);
		rl_detection_date.setOnClickListener(this);
		tv_weight_date = (TextView) view.findViewById(R.id.tv_weight_date);
		// The date field defaults to today, formatted the same way getWeightTip compares against
		// to choose its branch.
		tv_weight_date.setText(DateUtil.format(new Date()));
		btn_reduce_weight = (Button) view.findViewById(R.id.btn_reduce_weight);
		btn_add_weight = (Button) view.findViewById(R.id.btn_add_weight);
		btn_save = (Button) view.findViewById(R.id.btn_save);
		btn_save.setOnClickListener(this);
		cv_weight = (BloodSugarCircleView) view.findViewById(R.id.cv_weight);
		// setAdvise must come before setWeightStand, which reads the height from the valueMap1
		// that setAdvise loads.
		initListener();
		setAdvise();
		setWeightStand();
	}

	/**
	 * 获取两个日期之间的天数
	 */
	private int getBetweenDay(Date measureDate, int day) {
		// The Calendar round trip passes the same instant on; the day count comes from
		// DateUtil.getBetweenDay, from that date to now.
		Calendar calendar = Calendar.getInstance();
		calendar.setTime(measureDate);
		Date time = calendar.getTime();
		return DateUtil.getBetweenDay(time, new Date());
	}

	/**
	 * 设置建议信息
	 */
	private void setAdvise() {
		try {
			String[] arrayCode = getResources().getStringArray(
					R.array.inspect_WeightD);
			valueOldDao = DaoManager.getDao(CustArchiveValueOldDao.class,
					App.mApp.getApplicationContext());
			// The result is keyed by item code; getWeightTip and setWeightStand look up the height
			// entry in it.
			valueMap1 = valueOldDao.getMeasureDateByItemCode(arrayCode);
			Map<String, InspectInfoBean> infoBeanMap = InspectManager.getInspectUtil().getOneInspectMap("体重");
			if (infoBeanMap != null) {
				InspectInfoBean infoBean = infoBeanMap.get("体重");
				if (infoBean != null) {
					condition = infoBean.getCondition();
					// split("有")[1] keeps the text between the first and second "有". For example,
					// "有糖尿病肾病" becomes "糖尿病肾病".
					if (condition.contains("有")) {
						condition = condition.split("有")[1];
					}
					String cycle = infoBean.getCycle();
					tv_weight_tip.setText(infoBean.getExplain());
					tv_weight_rate.setText(cycle);
					// The cycle text needs a '/' followed by more text here. Only SQLException is
					// caught around this block.
					String s = cycle.split("/")[1];
					CustArchiveValueOld valueOld = valueMap1.get(weightCode);
					if (valueOld != null) {
						if (valueOld.getMeasureDate() != null) {
							valueOld.getMeasureDate();
						}
					}
				}
			}
		} catch (SQLException e) {
			e.printStackTrace();
		}
	}

	/**
	 * 触摸事件监听(加法录入，减法录入)
	 */
	private void initListener() {
		// Each press of add or reduce moves the dial value by 0.1 and swaps the button between its
		// pressed and normal drawables.
		MyOnTouchListener listenerUtil = new MyOnTouchListener(getActivity(), cv_weight, 0.1f);
		listenerUtil.setAddTouchListener(btn_add_weight, R.drawable.btn_add_selected,
				R.drawable.btn_add_normal);
		listenerUtil.setReduceTouchListener(btn_reduce_weight, R.drawable.icon_inspect_sub_big_press,
				R.drawable.icon_inspect_sub_big);
	}

	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_save:
			// 保存信息
			latestWeightValue = valueOldDao.getStrValuesAllCache().get(weightCode);
			final String weightValue = cv_weight.getValueText().toString().trim(); 
			final String measureDate = tv_weight_date.getText().toString().trim();
			// Updated here so that a later change tap restores the date entered now rather than
			// the one loaded at start.
			getMeasureDate = measureDate;

			currentWeight = Float.parseFloat(weightValue);
			if (TextUtils.isEmpty(weightValue)) {
				ToastUtil.showToastShort("请输入体重的值");
				return;
			}
			if (TextUtils.isEmpty(measureDate)) {
				ToastUtil.showToastShort("请选择测量日期");
				return;
			}
			// The floor is 20. For example, 19.9 is rejected here, while 20.0 passes on.
			if (!TextUtils.isEmpty(weightValue)
					&& currentWeight < 20) {
				ToastUtil.showToastShort("请输入大于20的值");
				return;
			}

			// Blocks saving the same value for the same date twice in one session. weightOldValue is
			// only set after a save succeeds.
			if (!TextUtils.isEmpty(weightOldValue) && weightValue.equals(weightOldValue)
					&& measureDate.equals(weightOldDate)) {
				ToastUtil.showToastShort("已经保存");
				return;
			}
			// The window runs from yesterday to today. Its first value, or an empty string when
			// there is none, goes to WeightLogic together with the cached latest value.
			String endDate = DateUtil.format(new Date());
			Calendar calendar = Calendar.getInstance();
			calendar.setTime(new Date());
			calendar.add(Calendar.DAY_OF_MONTH, -1);
			String startDate = DateUtil.format(calendar.getTime());
			List<String> valueBetweenDate = null;
			try {
				valueBetweenDate = valueOldDao.getValueBetweenDate(weightCode,
						startDate, endDate);
			} catch (SQLException e) {
				e.printStackTrace();
			}
			String x = "";
			if (valueBetweenDate != null && valueBetweenDate.size() > 0) {
				x = valueBetweenDate.get(0);
			}
			boolean b = weightLogic.ifShowWeightDialog(weightValue, latestWeightValue, x);

			// When the change is judged large, saving waits for the user. Cancel does nothing, so
			// no record is written.
			if (b) {
				new CustomDialogNew(getActivity()).setLogoImg(R.drawable.img_logo_dialog1)
						.setTitleText("体重提示")
						.setContentText("您的体重变化较大，请确定录入无误再保存。")
						.setPositive(true, "确定").setNegative(true, "取消")
						.setOnCustomDialogListener(new CustomDialogNew.OnCustomDialogListener() {
							@Override
							public void onPositiveClick() {
								afterSave(weightValue, measureDate);
							}
							@Override
							public void onNegativeClick() {
							}
						}).show();
			} else {
				 afterSave(weightValue, measureDate);
			}

			break;
		case R.id.rl_detection_date:
			Calendar startCalendar = Calendar.getInstance();
			Date itemDate = new Date();
			// The picker range runs from six months before now up to now, and it opens on now.
			Date dateAfterYears = DateUtil.getDateAfterMonth(itemDate, -6);
			startCalendar.setTime(dateAfterYears);
			Calendar endCalendar = Calendar.getInstance();
			endCalendar.setTime(new Date());
			// 时间选择器
			pvTime = new TimePickerView.Builder(getActivity(),
					new TimePickerView.OnTimeSelectListener() {
						@Override
						public void onTimeSelect(Date date, View v) {
							// The picked date is formatted like the field's default, so the later
							// string comparisons and DateUtil.parse see one format.
							String format = DateUtil.format(date);
							tv_weight_date.setText(format);
						}
					})
					// 年月日时分秒 的显示与否，不设置则默认全部显示
					.setLayoutRes(R.layout.pickerview_custom_time, new CustomListener() {
						@Override
						public void customLayout(View v) {
							final TextView tvSubmit = (TextView) v.findViewById(R.id.tv_finish);
							tvSubmit.setOnClickListener(new View.OnClickListener() {
								@Override
								public void onClick(View v) {
									pvTime.returnData();
									pvTime.dismiss();
								}
							});
						}
					}).setType(new boolean[] { true, true, true, false, false, false })
					.setLabel("年", "月", "", "", "", "").isCenterLabel(false)
					.setDividerColor(Color.DKGRAY).setContentSize(48)
					.setBackgroundId(0x55333333)
					.setDecorView(null).setBgColor(0xFFEEEEEE)
					.setRangDate(startCalendar, endCalendar).setDate(endCalendar)
					.build();
			pvTime.show();
			break;
		case R.id.tv_myInput_weight_change:
			// Goes back to the input panel with the dial and date set to the last shown or saved
			// reading.
			echoViewGone();
			cv_weight.setValue(currentWeight);
			tv_weight_date.setText(getMeasureDate);
			break;
		default:
			break;
		}
	}

	/**
	 * The record is saved first, and setAdvise then reloads valueMap1 and condition, so the tip
	 * and reminder checks below see the stored data. weightOldValue is set last so a repeated tap
	 * with the same value for the same date is rejected.
	 */
	private void afterSave(String weightValue, String measureDate) {
		if (!saveToTable(weightValue, measureDate)) {
			return;
		}
		setAdvise();
		// The tips are rebuilt from the saved value and date. The list is empty when valueMap1 has
		// no height entry, and then the echo panel is not shown.
		ArrayList<String> bloodPresureTips = getWeightTip(weightValue, measureDate);
		if (bloodPresureTips.size() > 0) {
			setEchoView(weightValue, measureDate, bloodPresureTips);
		}
		setRemindData(weightValue, measureDate,condition);
		weightOldValue = weightValue;
		weightOldDate = measureDate;
	}

	private boolean saveToTable(String weightValue, String measureDate) {
		// The date string from the field becomes the measure date, and the modification date is
		// the current time.
		Date date = DateUtil.parse(measureDate);
		Date date1 = new Date();

		ArchiveItemDao itemDao = DaoManager.getDao(
				ArchiveItemDao.class, App.mApp.getApplicationContext());
		try {
			// The record points to its archive item only by the id found for weightCode. The value
			// is stored as the raw string.
			long itemId = itemDao.selectItemIdByCode(weightCode);
			CustArchiveValueOld valueOld = new CustArchiveValueOld();
			ArchiveItem archiveItem = new ArchiveItem();
			archiveItem.setId(itemId);
			valueOld.setArchiveItem(archiveItem);
			valueOld.setMeasureDate(date);
			valueOld.setValue(weightValue);
			valueOld.setStatus("1");
			valueOld.setModiDate(date1);
			// A count above zero counts as success. Only then does a sync message go out through
			// SyncBaseDataUtil, and afterSave goes on.
			int n = valueOldDao.saveORUpdate(valueOld);
			if (n > 0) {
				ToastUtil.showToastShort("保存成功");
				SyncBaseDataUtil.sendSynMsg(7);
			} else {
				ToastUtil.showToastShort("保存失败");
			}
			return n > 0;
		} catch (SQLException e) {
			ToastUtil.showToastShort("保存失败");
			e.printStackTrace();
			return false;
		}
	}

	/**
	 * Lists the given tips through InspectTipAdapter, with one button that closes the dialog.
	 */
	private void showCommonDialog(ArrayList<String> bloodPresureTips) {
		final Dialog dialog = new Dialog(getActivity(), R.style.dialogStyle);
		View dialogView = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_layout_bloodpresure, null);
		AutoLinearLayout layout = (AutoLinearLayout) dialogView.findViewById(R.id.layout_dialog_parent);
		ListView lv_inspect_tips = (ListView) dialogView.findViewById(R.id.lv_inspect_tips);
		lv_inspect_tips.setAdapter(new InspectTipAdapter(getActivity(), bloodPresureTips));
		Button btn = (Button) dialogView.findViewById(R.id.btn_sure);
		btn.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				dialog.dismiss();
			}
		});

		// The parent layout's background must be a GradientDrawable for this cast. Its corner
		// radius is scaled by FitScreenUtil from 40.
		GradientDrawable gradientBackground = (GradientDrawable) layout.getBackground();
		gradientBackground.setCornerRadius(FitScreenUtil.getAutoSize(40, "height"));

		dialog.setContentView(dialogView);
		dialog.show();

	}

	private ArrayList<String> getWeightTip(String weightValue, String measureDate) {
		ArrayList<String> strings = new ArrayList<String>();
		CustArchiveValueOld heightOld = valueMap1.get("AI-00000036");
		if (heightOld != null) {
			BMIIndicatorStandard standard = StandardManagerUtil.getStandard(BMIIndicatorStandard.class);
			String result = "";
			if (standard != null) {
				String format = DateUtil.format(new Date());
				// For a reading dated today, the standard's own current result is used. For any
				// other date, the BMI is computed from this weight and the stored height.
				if (format.equals(measureDate)) {
					result = standard.getRelust();
				} else {
					String height = heightOld.getValue();
					double weight1 = Double.parseDouble(weightValue);
					double height1 = Double.parseDouble(height)/100;
					// Example: 70 kg at 175 cm gives 70 / (1.75 × 1.75) ≈ 22.857. The ".#" pattern
					// with US symbols formats this as "22.9", always with a dot, so parseDouble
					// reads it back as 22.9.
					double bmi = weight1 / (height1 * height1);
					DecimalFormat df = new DecimalFormat(".#", new java.text.DecimalFormatSymbols(java.util.Locale.US));
					double aDouble = Double.parseDouble(df.format(bmi));
					String bmivalue = aDouble + "";
					result = standard.getRelust(bmivalue);
				}
			}
			// getTip adds at most one advice string before the category, so the category always
			// ends up last.
			getTip(result, strings, weightValue);
			strings.add(result);
		}
		return strings;
	}

	private void getTip(String result, ArrayList<String> strings, String weightValue) {
		// 查询昨天至今天的数据
		String endDate = DateUtil.format(new Date());
		Calendar calendar = Calendar.getInstance();
		calendar.setTime(new Date());
		calendar.add(Calendar.DAY_OF_MONTH, -1);
		String startDate = DateUtil.format(calendar.getTime());
		List<String> valueBetweenDate = null;
		try {
			valueBetweenDate = valueOldDao.getValueBetweenDate(weightCode, startDate,
					endDate);
		} catch (SQLException e) {
			e.printStackTrace();
		}
		// Three paths lead to the advice. A condition with recent values defers to WeightLogic. A
		// listed disease with no recent values tries the disease-specific tip first. Everything
		// else maps the BMI category to fixed advice.
		if (!TextUtils.isEmpty(condition)) {
			if (valueBetweenDate != null && valueBetweenDate.size() > 0) {
				String s = valueBetweenDate.get(0);
				String str = weightLogic.getWeightTipResult(s, weightValue, latestWeightValue, condition, result);
				if (!TextUtils.isEmpty(str)) {
					strings.add(str);
				}
			} else {
				// 有病，无余亚
				if (condition.contains("心功能") || condition.contains("糖尿病肾病") ||
						condition.contains("尿毒症")) {
					String weighTipWithDiseaseWithoutYv = 
							weightLogic.getWeighTipWithDiseaseWithoutYv(latestWeightValue, weightValue);
					if (!TextUtils.isEmpty(weighTipWithDiseaseWithoutYv)) {
						strings.add(weighTipWithDiseaseWithoutYv);
					} else {
						// Fallback when the disease-specific tip is empty; the same category
						// mapping as the plain cases.
						if ("正常".equals(result)) {
							strings.add("您目前体重正常，建议定期测腰围、体脂率。");
						} else if ("超重".equals(result)) {
							strings.add("您属于超重，建议加强运动、控制饮食。");
						} else if ("消瘦".equals(result)) {
							strings.add("您目前体重偏低，建议增加营养、加强运动。");
						} else if (result.contains("肥胖")) {
							strings.add("您属于肥胖，请严格控制饮食、根据运动方案运动。");
						}
					}
				} else {
					if ("正常".equals(result)) {
						strings.add("您目前体重正常，建议定期测腰围、体脂率。");
					} else if ("超重".equals(result)) {
						strings.add("您属于超重，建议加强运动、控制饮食。");
					} else if ("消瘦".equals(result)) {
						strings.add("您目前体重偏低，建议增加营养、加强运动。");
					} else if (result.contains("肥胖")) {
						strings.add("您属于肥胖，请严格控制饮食、根据运动方案运动。");
					}
				}
			}
		} else {
			// 无病，无余亚
			if ("正常".equals(result)) {
				strings.add("您目前体重正常，建议定期测腰围、体脂率。");
			} else if ("超重".equals(result)) {
				strings.add("您属于超重，建议加强运动、控制饮食。");
			} else if ("消瘦".equals(result)) {
				strings.add("您目前体重偏低，建议增加营养、加强运动。");
			} else if (result.contains("肥胖")) {
				strings.add("您属于肥胖，请严格控制饮食、根据运动方案运动。");
			}
		}
	}

	/**
	 * 设置提醒数据，检测判断是否需要提醒（疾病判断是否需要弹框），如果需要则弹框提醒
	 * 
	 * @param value
	 *            体重值
	 */
	private void setRemindData(String value, String measureDate,String condition) {
		if (!TextUtils.isEmpty(value)) {
			if (bMIIndicatorStandard == null) {
				bMIIndicatorStandard =StandardManagerUtil.getStandard(BMIIndicatorStandard.class);
			}
			if (!TextUtils.isEmpty(condition)) {
				if (condition.contains("心功能")
						|| condition.contains("糖尿病肾病")
						|| condition.contains("尿毒症")) {
					// For the three listed diseases, a weight just above the normal range ends
					// here without a reminder.
					String weightNormalStand = bMIIndicatorStandard.getWeightNormalStand(); //体重标准
					if (!TextUtils.isEmpty(weightNormalStand)) {
						String[] split = weightNormalStand.split("~");
						if (split != null && split.length > 1) {
							String s = split[1];
							float l = Float.parseFloat(s); //体重标准（最大值）
							float today = Float.parseFloat(value); //现值
							// Example: with a normal range of "50~65", 68 is 3 over and returns;
							// 71 is 6 over and goes on to the checks below.
							if (today > l && (today - l) <= 5) {     
								return;
							}
						}
					}
				}
			}
			String result = bMIIndicatorStandard.getRelust();
			Date myDate = new Date();
			if (!TextUtils.isEmpty(measureDate)) {
				myDate = DateUtil.parse(measureDate);
			}
			// The reading compared against lies 28 to 35 days before the measure date, or before
			// now when the date is empty.
			String startDay = DateUtil.dateAddDays(myDate, -35);
			String endDay = DateUtil.dateAddDays(myDate, -28);

			String start = startDay + " 00:00:00.000";    //查询35~28天数据
			String end = endDay + " 23:59:59.000";
			
			String[] allTodayCodes = { weightCode };
			String lastValue = null;
			try {
				// 查询某个时间段的值
				HashMap<String, List<MyValueOldBean>> valueBetweenTime = valueOldDao
						.getValueBetweenTime(start, end, allTodayCodes);
				if (valueBetweenTime != null && valueBetweenTime.size() > 0) {
					List<MyValueOldBean> list = valueBetweenTime.get(allTodayCodes[0]);
					MyValueOldBean valueOldBean = list.get(list.size() - 1);
					lastValue = valueOldBean.getValue();
				}
			} catch (SQLException e) {
				e.printStackTrace();
			}
			
			if (!TextUtils.isEmpty(lastValue)) {
				float today = Float.parseFloat(value);
				float beforeDay = Float.parseFloat(lastValue);
				// A positive v means weight was lost since that earlier reading.
				float v = beforeDay - today;
				float abs = Math.abs(v);
				// A gain, no change, or a loss under 4 raises a reminder only for an overweight or
				// obese category. A loss over 10 raises one whatever the category. Example: 80 to
				// 69 gives v = 11 and a dialog; 80 to 74 gives v = 6 and no dialog.
				if (today > beforeDay || today == beforeDay || (v > 0 && v < 4)) {
					if ("超重".equals(result) || result.contains("肥胖")) {
						setDialog(value, v);
					} 
				} else if (v > 10) {
					setDialog(value, v);
				}
			}
		}
	}

	private void setDialog(String todayValue, float v) {
		InspectRemindDataUtil dataUtil = new InspectRemindDataUtil();
		// bMIIndicatorStandard was set in setRemindData before this call, and its normal range
		// goes into the reminder data.
		InspectRemindBean remindBean = dataUtil.getRemindData("体重",
				todayValue,bMIIndicatorStandard.getWeightNormalStand(), v);

		if (remindBean != null) { 
			// Kept in a field so onDestroy can dismiss it.
			remindDialog = new InspectRemindDialogUtil(getActivity()).showRemindDialog(remindBean);
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Closes any open reminder dialog so it is not left showing after the fragment is
		// destroyed.
		if (remindDialog != null) {
			remindDialog.dismiss();
		}
	}

}
