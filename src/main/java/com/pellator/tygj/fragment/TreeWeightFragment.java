/*
 * Fragment for entering and showing one body-weight reading, stored under the item code held in
 * weightCode. onCreateView binds the views and sets BMI bands from the stored height (initView),
 * then picks a panel in setTips: the echo panel with value, category and advice if a reading
 * exists today, otherwise the input dial cv_weight. Saving runs onClick, an optional confirm
 * dialog, then afterSave, which calls saveToTable, shows a score popup, refreshes the echo panel
 * and may show a reminder (setRemindData, setDialog). setTips stores condition, getMeasureDate and
 * currentWeight, which setResult, saveToTable, setRemindData and btn_change read later.
 */
package com.pellator.tygj.fragment;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pellator.tygj.R;
import com.pellator.tygj.activity.BodyTypeChartActivityNew;
import com.pellator.tygj.activity.NewTaskTreeActivity;
import com.pellator.tygj.adapter.InspectTipAdapter;
import com.pellator.tygj.app.App;
import com.pellator.tygj.autolayoutfunction.AutoLinearLayout;
import com.pellator.tygj.autolayoutfunction.AutoRelativeLayout;
import com.pellator.tygj.autolayoutfunction.config.AutoLayoutConifg;
import com.pellator.tygj.bean.InspectRemindBean;
import com.pellator.tygj.bean.MyValueOldBean;
import com.pellator.tygj.db.DaoManager;
import com.pellator.tygj.db.dao.ArchiveItemDao;
import com.pellator.tygj.db.dao.CustArchiveValueOldDao;
import com.pellator.tygj.db.entity.ArchiveItem;
import com.pellator.tygj.db.entity.CustArchiveValueOld;
import com.pellator.tygj.fragment.weight.WeightLogic;
import com.pellator.tygj.util.CustomScoreUtil;
import com.pellator.tygj.util.FitScreenUtil;
import com.pellator.tygj.util.InspectManager;
import com.pellator.tygj.util.InspectRemindDataUtil;
import com.pellator.tygj.util.InspectRemindDialogUtil;
import com.pellator.tygj.util.MyColorUtil;
import com.pellator.tygj.util.MyOnTouchListener;
import com.pellator.tygj.util.RelativeMaskUtil;
import com.pellator.tygj.util.StandardManagerUtil;
import com.pellator.tygj.util.SyncBaseDataUtil;
import com.pellator.tygj.util.ToastUtil;
import com.pellator.tygj.utilLogic.DateUtil;
import com.pellator.tygj.utilLogic.inspect.InspectInfoBean;
import com.pellator.tygj.utilLogic.standard.BMIIndicatorStandard;
import com.pellator.tygj.view.BloodSugarCircleView;
import com.pellator.tygj.view.BlurringView;
import com.pellator.tygj.view.CustomDialogNew;
import com.pellator.tygj.view.JustifyTextView;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TreeWeightFragment extends Fragment implements View.OnClickListener {
	private static final float HEIGHT_VAR = AutoLayoutConifg.getInstance()
			.getHeightVar();
	private NewTaskTreeActivity context;
	/**
	 * Item code used for every weight read and write. The same literal is also written inline in
	 * onCreateView, setTips and setRemindData, so all of them must change together.
	 */
	private String weightCode = "AI-00000037";
	private RelativeLayout rl_weight_all_rootview, rl_weight_tips;
	private TextView btn_change;
	private Button btn_reduce_weight, btn_add_weight;
	private BloodSugarCircleView cv_weight;// 体重value
	private RelativeLayout rl_common_tips;
	private JustifyTextView tv_weightfirst_tips;
	private BlurringView bv_weightblur;
	private Button btn_weightknow;
	private AutoRelativeLayout rl_bloodsuger_detection, rl_weight_echo;
	/**
	 * Last value saved by this fragment instance. It is null until the first successful save, and
	 * onClick uses it to refuse saving the identical value twice.
	 */
	private String weightOldValue;
	private View view;
	private TextView tv_whatweight_value, tv_whatweight_type,
			tv_whatweight_harm; // 体重返显信息:标准数值、分型、意义
	private HashMap<String, CustArchiveValueOld> valueMap1;
	private CustArchiveValueOldDao valueOldDao;
	private PopupWindow popupWindow;
	private Dialog remindDialog;
	/**
	 * Cached stored string for the weight code. It is refreshed on create and again on each save
	 * click before the new value is written, so during comparisons it holds the previous reading.
	 */
	private String latestWeightValue;
	/**
	 * Set from today's last reading in setTips or from the dial on save; btn_change puts it back
	 * on the dial.
	 */
	private float currentWeight;
	private WeightLogic weightLogic;
	/**
	 * Condition text from the inspection info, trimmed in setTips. When it is empty, setResult and
	 * setRemindData skip every disease-specific branch.
	 */
	private String condition;
	private String explain;
	/**
	 * Measure date of today's last stored reading, or null if there is none. saveToTable reuses it
	 * so a re-save keeps that date, and setRemindData uses it as the reference day.
	 */
	private String getMeasureDate;
	/**
	 * Fetched lazily in setRemindData. setDialog reads it, so setDialog depends on setRemindData
	 * having run first.
	 */
	private BMIIndicatorStandard bMIIndicatorStandard;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// The cast means the fragment can only be hosted by NewTaskTreeActivity; any other host
		// throws ClassCastException here.
		context = (NewTaskTreeActivity) getActivity();
		view = inflater.inflate(R.layout.fragment_tree_weight, container, false);
		valueOldDao = DaoManager.getDao(CustArchiveValueOldDao.class,
				App.mApp.getApplicationContext());
		latestWeightValue = valueOldDao.getStrValuesAllCache().get(
				"AI-00000037");
		weightLogic = new WeightLogic();
		// initView must run before setTips, because setTips changes visibility and text on views
		// that initView looks up.
		initView(view);
		setTips();
		return view;
	}

	/**
	 * Queries today's readings for the weight code, from 00:00:00.000 to 23:59:59.000 of the
	 * current date as formatted by DateUtil.
	 */
	private void setTips() {
		Date myDate = new Date();
		String s = DateUtil.format(myDate);
		String start = s + " 00:00:00.000";
		String end = s + " 23:59:59.000";
		String[] allTodayCodes = { "AI-00000037" };
		try {
			HashMap<String, List<MyValueOldBean>> valueBetweenTime = valueOldDao
					.getValueBetweenTime(start, end, allTodayCodes);
			// If the inspect map is null, nothing below runs: neither panel is toggled and the
			// layout defaults stay.
			Map<String, InspectInfoBean> infoBeanMap = InspectManager.getInspectUtil().getOneInspectMap("体重");
			InspectInfoBean infoBean = null;
			if (infoBeanMap != null) {
				infoBean = infoBeanMap.get("体重");
				if (infoBean != null) {
					condition = infoBean.getCondition();
					// Keeps only the text between the first and second "有". For example "患有糖尿病肾病"
					// becomes "糖尿病肾病".
					if (condition.contains("有")) {
						condition = condition.split("有")[1];
					}
					explain = infoBean.getExplain();
				}
				if (valueBetweenTime != null && valueBetweenTime.size() > 0) {
					rl_weight_tips.setVisibility(View.GONE);// 公共提示信息的显示隐藏控制
					List<MyValueOldBean> myValueOldBeen = valueBetweenTime
							.get(allTodayCodes[0]);
					// The last list element is taken as the newest reading, so this relies on the
					// order in which the DAO returns values.
					MyValueOldBean myValueOldBean = myValueOldBeen.get(myValueOldBeen.size() - 1);
					String value = myValueOldBean.getValue();
					getMeasureDate = myValueOldBean.getMeasureDate();
					currentWeight = Float.parseFloat(value);
					ArrayList<String> weightTip = getWeightTip(value);
					// getWeightTip puts the advice first and the category last, so the size is
					// above 1 only when advice was added. With no stored height only the category
					// is present, and the dial panel stays hidden behind nothing.
					if (weightTip.size() > 1) {
						rl_bloodsuger_detection.setVisibility(View.GONE);
						rl_weight_echo.setVisibility(View.VISIBLE);
						tv_whatweight_value.setText(value);
						tv_whatweight_type.setText(weightTip.get(1));
						String s1 = weightTip.get(0);
						// Every "您" in the advice is followed by App.getRoleName() unless the role
						// is 1, in which case the text is left as is.
						if (1 != App.getUserRole()) {
							s1 = s1.replace("您", "您"+App.getRoleName());
						}
						tv_whatweight_harm.setText(s1);
						// The color is picked from the category text through MyColorUtil, and the
						// same color goes on both the value and the category.
						tv_whatweight_type.setTextColor(getResources()
								.getColor(MyColorUtil.getColor(weightTip.get(1))));
						tv_whatweight_value.setTextColor(getResources()
								.getColor(MyColorUtil.getColor(weightTip.get(1))));
					}
				} else {
					// No reading today: for any role other than 1 a RelativeMaskUtil overlay is
					// added over the root view. The input dial is shown and the echo panel hidden.
					if (1 != App.getUserRole()) {
						new RelativeMaskUtil(context).addView(view, "体重",
								rl_weight_all_rootview);
					}
					rl_bloodsuger_detection.setVisibility(View.VISIBLE);
					rl_weight_echo.setVisibility(View.GONE);
				}
			} 
		} catch (SQLException e) {
			e.printStackTrace();
		}
	}

	private void initView(View view) {
		// The common tips panel is hidden by the btn_bpknow click in onClick, and also by setTips
		// when a reading exists today.
		rl_weight_tips = (RelativeLayout) view
				.findViewById(R.id.rl_common_tips);
		rl_weight_all_rootview = (RelativeLayout) view
				.findViewById(R.id.rl_weight_all_rootview);
		tv_weightfirst_tips = (JustifyTextView) view
				.findViewById(R.id.tv_bpfirst_tips);
		bv_weightblur = (BlurringView) view.findViewById(R.id.bv_bpblur);
		btn_weightknow = (Button) view.findViewById(R.id.btn_bpknow);
		rl_bloodsuger_detection = (AutoRelativeLayout) view
				.findViewById(R.id.rl_bloodsuger_detection);
		rl_weight_echo=(AutoRelativeLayout) view.findViewById(R.id.rl_weight_echo);
		btn_weightknow.setOnClickListener(this);
		btn_change = (TextView) view.findViewById(R.id.btn_change);
		// The re-enter button is shown only for role 1.
		if(1!=(App.getUserRole())){
			btn_change.setVisibility(View.GONE);
		}else{
			btn_change.setVisibility(View.VISIBLE);
		}
		tv_whatweight_value = (TextView) view
				.findViewById(R.id.tv_whatweight_value);
		tv_whatweight_type = (TextView) view
				.findViewById(R.id.tv_whatweight_type);
		tv_whatweight_harm = (TextView) view
				.findViewById(R.id.tv_whatweight_harm);
		btn_change.setOnClickListener(this);
		btn_reduce_weight = (Button) view.findViewById(R.id.btn_reduce_weight);
		btn_add_weight = (Button) view.findViewById(R.id.btn_add_weight);
		Button btn_save = (Button) view.findViewById(R.id.btn_save);
		TextView tv_weightChart = (TextView) view
				.findViewById(R.id.tv_weightChart);
		tv_weightChart.setOnClickListener(this);
		btn_save.setOnClickListener(this);
		cv_weight = (BloodSugarCircleView) view
				.findViewById(R.id.weightCircleView);
		// initListener and setWeightStand both need cv_weight, so they run after it has been
		// found.
		initListener();
		setWeightStand();
	}

	/*
	 * 根据身高设置体重分段：BMI <18.5偏低、18.5-24（含18.5）正常、24-28（含24）偏高、28以上高
	 */

	private void setWeightStand() {
		// Reads the latest values for the codes in inspect_WeightD and parses the "AI-00000036"
		// entry as centimetres. Example: 170 becomes 1.7 m, squared 2.89, giving band edges
		// 18.5×2.89=53.465, 24×2.89=69.36 and 28×2.89=80.92, which are passed as the dial levels.
		// If the query throws on the first call, valueMap1 stays null and the dial gets neither
		// levels nor max.
		String[] arrayCode = getResources().getStringArray(
				R.array.inspect_WeightD);
		try {
			valueMap1 = valueOldDao.getMeasureDateByItemCode(arrayCode);
		} catch (SQLException e) {
			e.printStackTrace();
		}

		if (valueMap1 != null) {
			CustArchiveValueOld heightOld = valueMap1.get("AI-00000036"); // 身高
																			// 之前需要默认有身高
			if (heightOld == null) {
				ToastUtil.showToastShort("请录入身高!");
				cv_weight.setMaxValue(250);
			} else {
				String height = heightOld.getValue();

				float fheight = Float.parseFloat(height) / 100;
				float height2 = fheight * fheight;
				float lWeight = (float) 18.5 * height2;
				float nWeight = (float) 24 * height2;
				float oWeight = (float) 28 * height2;
				float[] sugarLevel = { lWeight, nWeight, oWeight };
				cv_weight.setSugarLevel(sugarLevel);
				cv_weight.setMaxValue(250);
			}
		}
	}

	private void initListener() {
		// The add and reduce buttons drive cv_weight through MyOnTouchListener with step argument
		// 0.1f, and each button gets a pressed and a normal drawable.
		MyOnTouchListener listener = new MyOnTouchListener(getActivity(),
				cv_weight, 0.1f);
		listener.setAddTouchListener(btn_add_weight,
				R.drawable.btn_add_selected, R.drawable.btn_add_normal);
		listener.setReduceTouchListener(btn_reduce_weight,
				R.drawable.icon_inspect_sub_big_press,
				R.drawable.icon_inspect_sub_big);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_save:
			// Refreshed before the write so that the comparison in WeightLogic sees the latest
			// stored value, not the one loaded at creation.
			latestWeightValue = valueOldDao.getStrValuesAllCache().get(
					"AI-00000037");
			final String weightValue = cv_weight.getValueText().toString()
					.trim();
			currentWeight = Float.parseFloat(weightValue); // 体重值大于20时可以修改
			// Checks run in order: empty input, then below 20 (19.9 is rejected, 20 is accepted),
			// then the same value as the last save here, which only shows a toast and writes
			// nothing.
			if (TextUtils.isEmpty(weightValue)) {
				ToastUtil.showToastShort("请输入体重的值");
			} else if (!TextUtils.isEmpty(weightValue) && currentWeight < 20) {
				ToastUtil.showToastShort("请输入大于20的值");
			} else if (!TextUtils.isEmpty(weightOldValue)
					&& weightValue.equals(weightOldValue)) {
				// 改变体重的值时才可以保存
				ToastUtil.showToastShort("已经保存");
			} else {
				// Builds a window from yesterday to today as DateUtil date strings. Its first
				// value, or "" if there is none, goes with the new and latest values into
				// ifShowWeightDialog.
				String endDate = DateUtil.format(new Date());
				Calendar calendar = Calendar.getInstance();
				calendar.setTime(new Date());
				calendar.add(Calendar.DAY_OF_MONTH, -1);
				String startDate = DateUtil.format(calendar.getTime());
				List<String> valueBetweenDate = null;
				try {
					valueBetweenDate = valueOldDao.getValueBetweenDate(
							weightCode, startDate, endDate);
				} catch (SQLException e) {
					e.printStackTrace();
				}
				String x = "";
				if (valueBetweenDate != null && valueBetweenDate.size() > 0) {
					x = valueBetweenDate.get(0);
				}
				boolean b = weightLogic.ifShowWeightDialog(weightValue,
						latestWeightValue, x);
				// When true, afterSave runs only on the positive button; the negative button does
				// nothing, so nothing is saved.
				if (b) {
					new CustomDialogNew(getActivity())
							.setLogoImg(R.drawable.img_logo_dialog1)
							.setTitleText("体重提示")
							.setContentText("您的体重变化较大，请确定录入无误再保存。")
							.setPositive(true, "确定")
							.setNegative(true, "取消")
							.setOnCustomDialogListener(
									new CustomDialogNew.OnCustomDialogListener() {
										@Override
										public void onPositiveClick() {
											afterSave(weightValue);
										}

										@Override
										public void onNegativeClick() {

										}
									}).show();
				} else {
					afterSave(weightValue);
				}
			}
			break;
		case R.id.btn_change:
				// Switches back to the dial and restores the last shown weight so the reading can
				// be edited and saved again.
				rl_bloodsuger_detection.setVisibility(View.VISIBLE);
				rl_weight_echo.setVisibility(View.GONE);
				cv_weight.setValue(currentWeight);
				break;
		case R.id.tv_weightChart:
			 Intent intent2 = new Intent(getActivity(),
			 BodyTypeChartActivityNew.class);
			 startActivity(intent2);
			break;
		case R.id.btn_bpknow:
			rl_weight_tips.setVisibility(View.GONE);
			break;
		}

	}

	private void afterSave(String weightValue) {
		// A failed save stops here, so the score popup, tips, reminder and the weightOldValue
		// update are all skipped.
		if (!saveToTable(weightValue, getMeasureDate)) {
			return;
		}
		CustomScoreUtil scoreUtil = new CustomScoreUtil();
		popupWindow = scoreUtil.handlerScore(getActivity(), weightCode, 1,
				"记录体重已完成！");
		ArrayList<String> bloodPresureTips = getWeightTip(weightValue);
		if (bloodPresureTips.size() > 1) {
			rl_bloodsuger_detection.setVisibility(View.GONE);
			rl_weight_echo.setVisibility(View.VISIBLE);
			// Shows the float's string rather than the raw input, so "65" appears as "65.0".
			// Unlike setTips, no role name is inserted into the advice.
			tv_whatweight_value.setText(currentWeight + "");
			tv_whatweight_type.setText(bloodPresureTips.get(1));
			tv_whatweight_harm.setText(bloodPresureTips.get(0));
			tv_whatweight_type.setTextColor(getResources().getColor(
					MyColorUtil.getColor(bloodPresureTips.get(1))));
			tv_whatweight_value.setTextColor(getResources().getColor(
					MyColorUtil.getColor(bloodPresureTips.get(1))));
		}
		// getMeasureDate is null when there was no reading today, and setRemindData then uses the
		// current date.
		setRemindData(weightValue, getMeasureDate, condition);
		weightOldValue = weightValue;
	}

	/**
	 * Builds a dialog that lists the given tips through InspectTipAdapter and is closed by
	 * btn_sure. The layout background must be a GradientDrawable, because its corner radius is set
	 * to the screen-scaled value of 40.
	 */
	private void showCommonDialog(ArrayList<String> bloodPresureTips) {
		final Dialog dialog = new Dialog(getActivity(), R.style.dialogStyle);
		View dialogView = LayoutInflater.from(getActivity()).inflate(
				R.layout.dialog_layout_bloodpresure, null);
		AutoLinearLayout layout = (AutoLinearLayout) dialogView
				.findViewById(R.id.layout_dialog_parent);
		ListView lv_inspect_tips = (ListView) dialogView
				.findViewById(R.id.lv_inspect_tips);
		InspectTipAdapter adapter = new InspectTipAdapter(getActivity(),
				bloodPresureTips);
		lv_inspect_tips.setAdapter(adapter);
		Button btn = (Button) dialogView.findViewById(R.id.btn_sure);
		btn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});
		GradientDrawable gradientBackground = (GradientDrawable) layout
				.getBackground();
		gradientBackground.setCornerRadius(FitScreenUtil.getAutoSize(40,
				"height"));
		dialog.setContentView(dialogView);
		dialog.show();
	}

	private boolean saveToTable(String weightValue, String getMeasureDate) {
		Date date1 = new Date();
		Date measureDate;
		// With no reading today the date is now; otherwise the stored string is parsed with
		// parse5. Either way it goes through format and parse, which cuts the time down to the
		// day, since format yields the date part used in setTips.
		if (TextUtils.isEmpty(getMeasureDate)) {
			measureDate = DateUtil.parse(DateUtil.format(date1));
		} else {
			Date date = DateUtil.parse5(getMeasureDate);
			measureDate = DateUtil.parse(DateUtil.format(date));
		}
		ArchiveItemDao itemDao = DaoManager.getDao(ArchiveItemDao.class,
				App.mApp.getApplicationContext());
		try {
			// The new row refers to the archive item only by the id looked up for weightCode;
			// status "1" and modiDate now are set on every save.
			long itemId = itemDao.selectItemIdByCode(weightCode);

			CustArchiveValueOld valueOld = new CustArchiveValueOld();
			ArchiveItem archiveItem = new ArchiveItem();
			archiveItem.setId(itemId);
			valueOld.setArchiveItem(archiveItem);
			valueOld.setMeasureDate(measureDate);
			valueOld.setValue(weightValue);
			valueOld.setStatus("1");
			valueOld.setModiDate(date1);
			int n = valueOldDao.saveORUpdate(valueOld);
			// A positive count counts as success: a toast, sync message 7, and, when the host is
			// present, the weight task is marked finished and its tip refreshed. A zero count or
			// an SQLException returns false.
			if (n > 0) {
				ToastUtil.showToastShort("保存成功");
				SyncBaseDataUtil.sendSynMsg(7);
				if (context != null) {
					context.taskFinishListener("体重");
					context.changeTaskTip();
				}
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
	 * 体重标准
	 * 
	 * @param weightValue
	 *            体重值
	 * @return 提示信息与体重分型
	 */
	private ArrayList<String> getWeightTip(String weightValue) {
		// The result list holds the advice, if any, then always the category last. The category
		// comes from BMIIndicatorStandard.getRelust(), not from weightValue. Without a stored
		// height only the category (possibly "") is added.
		ArrayList<String> strings = new ArrayList<String>();
		String[] arrayCode = getResources().getStringArray(
				R.array.inspect_WeightD);
		try {
			valueMap1 = valueOldDao.getMeasureDateByItemCode(arrayCode);
		} catch (SQLException e1) {
			e1.printStackTrace();
		}
		CustArchiveValueOld heightOld = valueMap1.get("AI-00000036"); // 身高

		String result = "";
		if (heightOld != null) {
			BMIIndicatorStandard bMIIndicatorStandard = StandardManagerUtil
					.getStandard(BMIIndicatorStandard.class);
			if (bMIIndicatorStandard != null) {
				result = bMIIndicatorStandard.getRelust();
			}
			getTip(result, strings, weightValue);
		}
		strings.add(result);
		return strings;
	}

	private void getTip(String result, ArrayList<String> strings,
			String weightValue) {
		// Loads values from yesterday through today for weightCode and passes them to setResult.
		List<String> valueBetweenDate = null;
		String endDate = DateUtil.format(new Date());
		Calendar calendar = Calendar.getInstance();
		calendar.setTime(new Date());
		calendar.add(Calendar.DAY_OF_MONTH, -1);
		String startDate = DateUtil.format(calendar.getTime());
		try {
			valueBetweenDate = valueOldDao.getValueBetweenDate(weightCode,
					startDate, endDate);
		} catch (SQLException e) {
			e.printStackTrace();
		}
		setResult(result, strings, weightValue, valueBetweenDate);
	}

	private void setResult(String result, ArrayList<String> strings,
			String weightValue, List<String> valueBetweenDate) {
		// With a condition and a value in the window, WeightLogic decides the advice, and an empty
		// answer adds nothing. With a condition but no value, the three named diseases first try
		// the disease-specific tip, then fall back to category advice. Every other path gives
		// category advice only.
		if (!TextUtils.isEmpty(condition)) {
			if (valueBetweenDate != null && valueBetweenDate.size() > 0) {// 有：和之前比较
				String s = valueBetweenDate.get(0);
				String str = weightLogic.getWeightTipResult(s, weightValue,
						latestWeightValue, condition, result);
				if (!TextUtils.isEmpty(str)) {
					strings.add(str);
				}
			} else {// 无
				if (condition.contains("心功能") || condition.contains("糖尿病肾病")
						|| condition.contains("尿毒症")) {
					String weighTipWithDiseaseWithoutYv = weightLogic
							.getWeighTipWithDiseaseWithoutYv(latestWeightValue,
									weightValue);
					if (!TextUtils.isEmpty(weighTipWithDiseaseWithoutYv)) {
						strings.add(weighTipWithDiseaseWithoutYv);
					} else {
						// Only "正常", "超重", "消瘦" and anything containing "肥胖" produce advice. Any
						// other category adds nothing, so getWeightTip returns size 1 and the echo
						// panel is not refreshed.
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
	 * 设置体重自定义弹窗
	 * 
	 * @param value
	 * @param measureDate
	 * @param condition
	 */
	private void setRemindData(String value, String measureDate, String condition) {
		if (!TextUtils.isEmpty(value)) {
			if (bMIIndicatorStandard == null) {
				bMIIndicatorStandard = StandardManagerUtil
						.getStandard(BMIIndicatorStandard.class);
			}
			// For the three named diseases the normal range is read as "low~high". A value above
			// high by at most 5 returns with no reminder. Example: with "50~65", 68 (3 over) stops
			// here, but 71 continues.
			if (!TextUtils.isEmpty(condition) && (condition.contains("心功能")
					|| condition.contains("糖尿病肾病") || condition.contains("尿毒症"))) {
				String weightNormalStand = bMIIndicatorStandard.getWeightNormalStand();
				if (!TextUtils.isEmpty(weightNormalStand)) {
					String[] split = weightNormalStand.split("~");
					if (split != null && split.length > 1) {
						float mostS = Float.parseFloat(split[1]);
						float today = Float.parseFloat(value);
						// 超出正常上限不超过5时不弹窗
						if (today > mostS && today - mostS <= 5) {
							return;
						}
					}
				}
			}
			
			String result = bMIIndicatorStandard.getRelust();
			Date myDate = new Date();
			if (!TextUtils.isEmpty(measureDate)) {
				myDate = DateUtil.parse(measureDate);
		    }
			// The comparison window runs from 35 to 28 days before the reference date, and the
			// last value in it becomes lastValue. If there is none, no reminder is shown.
			String startDay = DateUtil.dateAddDays(myDate, -35);
			String endDay = DateUtil.dateAddDays(myDate, -28);
			String start = startDay + " 00:00:00.000";
			String end = endDay + " 23:59:59.000";
			String[] allTodayCodes = { "AI-00000037" };
			String lastValue = null;
			try {
				HashMap<String, List<MyValueOldBean>> valueBetweenTime = valueOldDao
						.getValueBetweenTime(start, end, allTodayCodes);

				if (valueBetweenTime != null && valueBetweenTime.size() > 0) {
					List<MyValueOldBean> myValueOldBeen = valueBetweenTime
							.get(allTodayCodes[0]);
					MyValueOldBean myValueOldBean = myValueOldBeen.get(myValueOldBeen.size()-1);
					lastValue=myValueOldBean.getValue();
				}
			} catch (SQLException e) {
				e.printStackTrace();
			}
				if (!TextUtils.isEmpty(lastValue)) {
					float today=Float.parseFloat(value);
					float beforeDay=Float.parseFloat(lastValue);
					// v is the earlier minus today, so a loss is positive, and its sign is kept
					// when passed on. A gain, no change or a loss under 4 triggers a reminder only
					// for "超重" or "肥胖" categories, so 70 to 72 gives v = -2. A loss over 10 (80 to
					// 68 gives v = 12) always triggers one, and losses from 4 to 10 never do.
					float v=beforeDay-today;
					Math.abs(v);
					if(today>beforeDay||today==beforeDay||(v>0&&v<4)){
						if("超重".equals(result)||result.contains("肥胖")){
							setDialog(value,v);
						}
					}else if(v>10){
						setDialog(value,v);
					}
				}
		}
	}

	/**
	 * Builds reminder data from the value, the normal range and the difference. A dialog is shown
	 * only when data comes back, and it is kept so onDestroy can close it.
	 */
	private void setDialog(String weightValue, float minus) {
		InspectRemindDataUtil dataUtil = new InspectRemindDataUtil();
		InspectRemindBean remindBean = dataUtil.getRemindData("体重", weightValue,
				bMIIndicatorStandard.getWeightNormalStand(), minus);
		if (remindBean != null) {
			remindDialog = new InspectRemindDialogUtil(getActivity())
					.showRemindDialog(remindBean);
		}
	}
	@Override
	public void onDestroy() {
		super.onDestroy();
		// Closing the reminder here keeps its window from outliving the fragment's activity.
		if (remindDialog != null)
			remindDialog.dismiss();
	}
}
