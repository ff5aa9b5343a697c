package com.pellator.tygj.activity;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.pellator.tygj.adapter.MyIssueAdpater;
import com.pellator.tygj.adapter.MyListView;
import com.pellator.tygj.autolayoutfunction.AutoLayoutActivity;
import com.pellator.tygj.db.DaoManager;
import com.pellator.tygj.db.dao.CustArchiveValueOldDao;
import com.pellator.tygj.db.entity.CustArchiveValueOld;
import com.pellator.tygj.db.entity.CustValueDay;
import com.pellator.tygj.util.HealthIssueEntity;
import com.pellator.tygj.util.HealthIssueUtils;
import com.pellator.tygj.util.HealthSugarUtils;
import com.pellator.tygj.util.PrincipleUtils;
import com.pellator.tygj.util.StandardManagerUtil;
import com.pellator.tygj.utilLogic.DateUtil;
import com.pellator.tygj.utilLogic.standard.BMIIndicatorStandard;
import com.pellator.tygj.utilLogic.standard.BUNIndicatorStandard;
import com.pellator.tygj.utilLogic.standard.CreaIndicatorStandard;
import com.pellator.tygj.utilLogic.standard.DBPIndicatorStandard;
import com.pellator.tygj.utilLogic.standard.HBALCIndicatorStandard;
import com.pellator.tygj.utilLogic.standard.HDL_CIndicatorStandard;
import com.pellator.tygj.utilLogic.standard.HbIndicatorStandard;
import com.pellator.tygj.utilLogic.standard.LDL_CIndicatorStandard;
import com.pellator.tygj.utilLogic.standard.MALBIndicatorStandard;
import com.pellator.tygj.utilLogic.standard.SBPIndicatorStandard;
import com.pellator.tygj.utilLogic.standard.TCIndicatorStandard;
import com.pellator.tygj.utilLogic.standard.TGIndicatorStandard;
import com.pellator.tygj.utilLogic.standard.TIndicatorStandard;
import com.pellator.tygj.utilLogic.standard.UAIndicatorStandard;
import com.pellator.tygj.utilLogic.standard.WaistlineIndicatorStandard;
import com.pellator.tygj.view.HealthWarningDialog;
import java.util.Date;
import java.util.List;
import java.util.Map;

/**
 * Screen showing the stored archive: form answers, the issue list, and indicator values. Each
 * value is coloured blue, yellow or red by its standard's result, with an optional principle
 * dialog.
 */
public class HealthActivity extends AutoLayoutActivity implements OnClickListener {
	private ImageView iv_sugar_plaint, iv_body_plaint,iv_blood_pressure_plaint, iv_ua_plaint, iv_blood_fat_plaint,
			iv_bmd_plaint, iv_kidney_plaint, iv_saccharify_plaint;
	private RelativeLayout rl_sugar_title, rl_blood_pressure_title,rl_body_title, rl_ua_title,
			rl_blood_fat_title, rl_bmd_title, rl_kidney_title, rl_hemoglobin_title, rl_saccharify_title;
	private MyIssueAdpater myIssueAdpater;
	private MyListView mhlv_my_issue;

	private EditText et_morning_content, et_midday_content, et_night_content;
	private List<HealthIssueEntity> issueList;
	private TextView  tv_inject_insulin, tv_china_drug, tv_no_drug, tv_hypoglycemic_drug,
			tv_sugar_enter_cond, tv_sugar_standard_cond, tv_sugar_low_coma, tv_sugar_low_no_symptom, tv_sugar_low_week,
			tv_eat_law, tv_eat_no_law, tv_pharmacy_day_1, tv_pharmacy_day_2, tv_pharmacy_day_3, tv_normal, tv_long_height, 
			tv_suddenly_heigh_low, tv_once_height, tv_saccharify_val;
	private TextView tv_body_height, tv_body_weight, tv_body_bmi, tv_body_waist;
	private TextView tv_hemoglobin_hb;
	private TextView  tv_blood_pressure_high,tv_blood_pressure_low;
	private TextView   tv_ua_val;
	private TextView tv_kidney_pro, tv_kidney_malb, tv_kidney_creatinine, tv_kidney_urea_nitrogen;
	private TextView  tv_bmd_val;
	private TextView  tv_blood_fat_tc, tv_blood_fat_tg, tv_blood_fat_ldl, tv_blood_fat_hdl;
	private RadioButton rb_sex_man, rb_sex_woman;
	/**
	 * Archive values keyed by code. fillData dereferences the entries without null checks.
	 */
	private Map<String, CustArchiveValueOld> codeValue;

	private TextView tv_sugar_age_qian, tv_sugar_age_1, tv_sugar_age_2;
	private TextView tv_activity_percentage_75, tv_activity_percentage_50, tv_activity_percentage_25;
	private TextView tv_activity_result, tv_age;
	private EditText et_user_height, et_user_weight, et_sugar_age;

	/**
	 * Font colours put into the HTML labels: red, yellow or blue, by the grade each section maps a
	 * result to.
	 */
	private String color_red = "#e63310";
	private String color_yellow = "#f7a400";
	private String color_blue = "#00a0e3";
	/**
	 * Starts as today's date from DateUtil.format and is replaced in fillData when a birth value
	 * is stored.
	 */
	private String birth_date = DateUtil.format(new Date());
	/**
	 * Blood sugar records for the 30-day range queried in fillData.
	 */
	private List<CustArchiveValueOld> blood_oldList;

	/**
	 * Fills the whole screen from codeValue: the form answers first, then the issue list, then one
	 * block per indicator group. Each group hides its title row when it has no values and shows
	 * its principle icon only when advice text was chosen.
	 */
	private void fillData() {
		initBaseData();
		// Every lookup dereferences its entry directly, so codeValue must hold a non-null entry
		// for each code read in this method or a NullPointerException is thrown. The reads start
		// only after initBaseData() returns.
		String ksty = codeValue.get("AI-00001377").getValue();
		String sexStr = codeValue.get("AI-00000330").getValue();
		String heightStr = codeValue.get("AI-00000036").getValue();
		String weightStr = codeValue.get("AI-00000037").getValue();
		String birth = codeValue.get("AI-00000388").getValue();
		String hourd = codeValue.get("AI-00000093").getValue();
		String xtzl_std = codeValue.get("AI-00000072").getValue();
		String xtzl_time = codeValue.get("AI-00000073").getValue();
		String jygl_0 = codeValue.get("AI-00001135").getValue();
		String jygl_1 = codeValue.get("AI-00001136").getValue();
		String jygl_2 = codeValue.get("AI-00000076").getValue();
		String jygl_2_1 = codeValue.get("AI-00000075").getValue();
		String jygl_2_2 = codeValue.get("AI-00000384").getValue();
		String jygl_2_3 = codeValue.get("AI-00000385").getValue();
		String cfjt = codeValue.get("AI-00000057").getValue();
		String myjint_cfjt = codeValue.get("AI-00001137").getValue();
		String mwjint_cfjt = codeValue.get("AI-00001138").getValue();
		String nwjint_cfjt = codeValue.get("AI-00001139").getValue();
		String yygl_0 = codeValue.get("AI-00000089").getValue();
		String yygl_1 = codeValue.get("AI-00000090").getValue();
		String yygl_2 = codeValue.get("AI-00000092").getValue();
		String yygl_3 = codeValue.get("AI-00000088").getValue();
		codeValue.get("AI-00000092").getValue();

		// "1" checks the man button and "2" the woman button; any other value leaves both
		// unchecked.
		if ("1".equals(sexStr)) {
			rb_sex_man.setChecked(true);
		} else if ("2".equals(sexStr)) {
			rb_sex_woman.setChecked(true);
		} else {
			rb_sex_man.setChecked(false);
			rb_sex_woman.setChecked(false);
		}
		et_user_height.setText(heightStr);
		et_user_weight.setText(weightStr);
		// birth_date keeps today's formatted date unless a birth value is stored.
		if (!TextUtils.isEmpty(birth)) {
			birth_date = birth;
			tv_age.setText(getAge(DateUtil.parse(birth)) + "岁");
		}
		// "1", "2" and "3" map to 75%, 50% and 25%. Anything else clears the selection and leaves
		// tv_activity_result unchanged.
		if ("1".equals(hourd)) {
			tv_activity_result.setText("75%");
			selectActivity(tv_activity_percentage_75);
		} else if ("2".equals(hourd)) {
			tv_activity_result.setText("50%");
			selectActivity(tv_activity_percentage_50);
		} else if ("3".equals(hourd)) {
			tv_activity_result.setText("25%");
			selectActivity(tv_activity_percentage_25);
		} else {
			selectActivity(null);
		}
		// Only "1" and "2" fill et_sugar_age from xtzl_time; "3" selects tv_sugar_age_qian without
		// an age.
		if ("1".equals(xtzl_std)) {
			selectSugarAge(tv_sugar_age_1);
			if (!TextUtils.isEmpty(xtzl_time)) {
				et_sugar_age.setText(getAge(DateUtil.parse16(xtzl_time)) + "");
			}
		} else if ("2".equals(xtzl_std)) {
			selectSugarAge(tv_sugar_age_2);
			if (!TextUtils.isEmpty(xtzl_time)) {
				et_sugar_age.setText(getAge(DateUtil.parse16(xtzl_time)) + "");
			}
		} else if ("3".equals(xtzl_std)) {
			selectSugarAge(tv_sugar_age_qian);
		} else {
			selectSugarAge(null);
		}

		// "Y" for ksty selects only tv_normal and skips the jygl answers. Otherwise each jygl flag
		// that is "Y" gets its own selectSugarCond call.
		if ("Y".equals(ksty)) {
			selectSugarCond(tv_normal);
		} else {
			if ("Y".equals(jygl_0)) {
				selectSugarCond(tv_long_height);
			}
			if ("Y".equals(jygl_1)) {
				selectSugarCond(tv_once_height);
			}
			if ("Y".equals(jygl_2)) {
				selectSugarCond(tv_suddenly_heigh_low);
				// The low-sugar sub-answer is read only under jygl_2. The first "Y" among
				// jygl_2_1, jygl_2_2 and jygl_2_3 wins; none clears the selection.
				if ("Y".equals(jygl_2_1)) {
					selectLowSugarCond(tv_sugar_low_coma);
				} else if ("Y".equals(jygl_2_2)) {
					selectLowSugarCond(tv_sugar_low_no_symptom);
				} else if ("Y".equals(jygl_2_3)) {
					selectLowSugarCond(tv_sugar_low_week);
				} else {
					selectLowSugarCond(null);
				}
			}
		}

		// The three meal fields are filled only for "N".
		if ("Y".equals(cfjt)) {
			selectEatLaw(tv_eat_no_law);
		} else if ("N".equals(cfjt)) {
			selectEatLaw(tv_eat_law);
			et_morning_content.setText(myjint_cfjt);
			et_midday_content.setText(mwjint_cfjt);
			et_night_content.setText(nwjint_cfjt);
		} else {
			selectEatLaw(null);
		}

		// The first match wins in the order yygl_0, yygl_1, yygl_2, yygl_3, and yygl_3 matches on
		// "N" rather than "Y". The AI-00000459 count is read only in the yygl_1 branch.
		if ("Y".equals(yygl_0)) {
			selectDrugCond(tv_hypoglycemic_drug);
		} else if ("Y".equals(yygl_1)) {
			selectDrugCond(tv_inject_insulin);
			String jtqk_fjsl = codeValue.get("AI-00000459").getValue();
			if ("1".equals(jtqk_fjsl)) {
				selectInsulinNumber(tv_pharmacy_day_1);
			} else if ("2".equals(jtqk_fjsl)) {
				selectInsulinNumber(tv_pharmacy_day_2);
			} else if ("3".equals(jtqk_fjsl)) {
				selectInsulinNumber(tv_pharmacy_day_3);
			}else{
				selectInsulinNumber(null);
			}
		} else if ("Y".equals(yygl_2)) {
			selectDrugCond(tv_china_drug);
		} else if ("N".equals(yygl_3)) {
			selectDrugCond(tv_no_drug);
		} else{
			selectDrugCond(null);
		}
		// The adapter is built from the list fetched here, and refresh_disease runs only after it
		// is set.
		HealthIssueUtils healthIssueUtils = new HealthIssueUtils(this, codeValue);
		issueList = healthIssueUtils.getMyIssue();
		myIssueAdpater = new MyIssueAdpater(this, issueList);
		mhlv_my_issue.setAdapter(myIssueAdpater);
		refresh_disease();

		// 近30天血糖
		String date_str = DateUtil.format(new Date());
		// endDate is pinned to the last millisecond of today so readings taken later today still
		// fall inside the query range. startDate is derived from it with an offset of -30.
		Date endDate = DateUtil.parse5(date_str + " 23:59:59.999");
		Date startDate = DateUtil.getSomeDate(endDate, -30);
		blood_oldList = DaoManager.getDao(CustArchiveValueOldDao.class, this).queryBloodByDate(CustValueDay.bloodsugarItemCodes, startDate, endDate);
		// A null or empty query result hides the whole blood sugar section.
		if(blood_oldList !=null && blood_oldList.size()>0){
			// The array from filterSugar must have at least four entries. Entry 0 is the entry
			// condition, 1 and 2 are shown joined, and 3 is the principle text. An empty entry 3
			// hides the icon.
			final String[] s_arr=HealthSugarUtils.filterSugar(blood_oldList);
				tv_sugar_enter_cond.setText(Html.fromHtml(s_arr[0]));
				tv_sugar_standard_cond.setText(Html.fromHtml(s_arr[1] + s_arr[2]));
				if (TextUtils.isEmpty(s_arr[3])) {
					iv_sugar_plaint.setVisibility(View.INVISIBLE);
				} else {
					iv_sugar_plaint.setOnClickListener(new OnClickListener() {
						@Override
						public void onClick(View v) {
							HealthWarningDialog dialog = new HealthWarningDialog(HealthActivity.this, "血糖小原则", s_arr[3]);
							dialog.show();
						}
					});
				}
		}else{
			rl_sugar_title.setVisibility(View.GONE);
		}
		
		// 糖化
		String saccharify_val = codeValue.get("AI-00000087").getValue();
		if (!TextUtils.isEmpty(saccharify_val)) {
			rl_saccharify_title.setVisibility(View.VISIBLE);
			HBALCIndicatorStandard saccharify_standard = StandardManagerUtil.getStandard(HBALCIndicatorStandard.class);
			String result_saccharify = saccharify_standard.getRelust(saccharify_val);
			String txt_saccharify = "";
			// A result outside the listed strings leaves txt_saccharify empty, so only the label
			// is shown.
			if (result_saccharify.equals("低") || result_saccharify.equals("重度升高") || result_saccharify.equals("2型糖尿病?") || result_saccharify.equals("糖尿病前期?")) {
				txt_saccharify = "<font color='" + color_red + "'>" + saccharify_val + "（" + result_saccharify + "）" + "</font>";
			} else if (result_saccharify.equals("轻中度升高") || result_saccharify.equals("正常偏低")) {
				txt_saccharify = "<font color='" + color_yellow + "'>" + saccharify_val + "（" + result_saccharify + "）</font>";
			} else if ("低".equals(result_saccharify) || "正常偏低".equals(result_saccharify) || "轻中度升高".equals(result_saccharify) || "达标".equals(result_saccharify)) {
				txt_saccharify = "<font color='" + color_blue + "'>" + saccharify_val + "（" + result_saccharify + "）</font>";
			}
			tv_saccharify_val.setText(Html.fromHtml("糖化：" + txt_saccharify));

			String str_saccharify = "";
			// 达标 leaves the text empty and hides the icon; every other result gets one of two
			// advice texts.
			if ("达标".equals(result_saccharify)) {
				// 达标时不显示小原则
			} else if ("重度升高".equals(result_saccharify) || "轻中度升高".equals(result_saccharify)) {
				str_saccharify = "1.自我血糖监测1周：1周至少检测6次血糖（包括三餐前、三餐后），找出具体哪些时间段的血糖控制未达标；\n" + "" + "2.根据监测结果，采取针对性措施；\n" + "" + "3.保证日常饭量不超标，要学会计算热量；\n" + "" + "4.不要吃高热量的食物，如：油条、红烧肉等。";
			} else if ("低".equals(result_saccharify) || "正常偏低".equals(result_saccharify)) {
				str_saccharify = "1.合理使用胰岛素；\n" + "" + "2.老人慎重使用磺脲类口服降糖药；\n" + "" + "3.运动之前必须检查血糖；\n" + "" + "4.定时定量进餐，保持热量均衡；\n" + "" + "5.做好血糖监测；\n" + "" + "6.老年患者应放宽血糖控制的标准。";
			} else {
				str_saccharify = "1.自我血糖监测1周：1周至少检测6次血糖（包括三餐前、三餐后），找出具体哪些时间段的血糖控制未达标；\n" + "" + "2.根据监测结果，采取针对性措施；\n" + "" + "3.保证日常饭量不超标，要学会计算热量；\n" + "" + "4.不要吃高热量的食物，如：油条、红烧肉等。";
			}
			// Copied to a final local so the anonymous click listener can capture it.
			final String result_sugar_fin = str_saccharify;
			if (!TextUtils.isEmpty(str_saccharify)) {
				iv_saccharify_plaint.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						HealthWarningDialog dialog = new HealthWarningDialog(HealthActivity.this, "糖化小原则", result_sugar_fin);
						dialog.show();
					}
				});
			} else {
				iv_saccharify_plaint.setVisibility(View.INVISIBLE);
			}
		} else {
			rl_saccharify_title.setVisibility(View.GONE);
		}

		// 血压相关：
		String ssy_high = codeValue.get("AI-00000382").getValue();
		String szy_low = codeValue.get("AI-00000383").getValue();
		// The section is hidden only when both pressures are empty. With one present, only the
		// missing one's row is hidden.
		if (TextUtils.isEmpty(ssy_high) && TextUtils.isEmpty(szy_low)) {
			rl_blood_pressure_title.setVisibility(View.GONE);
		} else {
			// Later checks overwrite this text, so the last matching range wins. Examples: 85/60
			// keeps the low-pressure text, because the later ranges need systolic of at least 90.
			// 150/95 gets the both-high text, 150/85 the systolic text and 120/95 the diastolic
			// text. 130/80 stays empty and hides the icon.
			String result_blood_pressure = "";

			// Double.parseDouble throws NumberFormatException on non-numeric text, so stored
			// pressure values must be numbers.
			if (!TextUtils.isEmpty(ssy_high) && Double.parseDouble(ssy_high) <90) {
				result_blood_pressure = "1.去医院就诊，查找病因，遵医嘱治疗原发病；找内科医生看看药物吃的对不对，不对的及时纠正；\n" +
"2.提高中枢神经系统兴奋性，改善血管舒缩功能，提升血压。可服用蜂胶、蜂王浆、螺旋藻、蛋白质粉、多种维生素片、蜂蜜（糖尿病人除外）等保健品；\n" +
"3.多喝水，增加血容量，改善低血压：每日饮水量不低于2000ml； \n" +
"4.营养不良、体质虚弱者：调整饮食结构，给予高蛋白、易消化食物。如：每日食用牛奶240ml、鸡蛋60克（1个）、瘦肉100克、豆腐100克等；\n" +
"5.体位性低血压者：不长时间站立、体位改变时不可过猛。如：由卧位改为站立时应动作轻缓，注意手要扶住周边物体，以防低血压引发摔跤；\n" +
"6.每日至少测1次血压，可在晨起1小时、下午4-6点或睡前测血压，感到不适随时加测。";
			}
			
			// The three range checks need both values. With only systolic present, only the
			// low-pressure check above can apply.
			if (!TextUtils.isEmpty(ssy_high) && !TextUtils.isEmpty(szy_low)) {
				if (Double.parseDouble(ssy_high) >= 140 && Double.parseDouble(szy_low) >= 90) {
					result_blood_pressure = "1.平稳降低血压：遵医嘱按时服药，平稳的将收缩压控制在变140mmHg以下，舒张压控制在变90mmHg以下； \n" +
"2.保护血管：增加动脉弹性：可每天服用蜂胶、鱼油等保健品；\n" +
"3.低盐饮食：每日食盐量控制在5g以下（吃酱油应算食盐量，5ml酱油=1g盐），不吃酱菜、咸菜、腊肉等腌制加工食品；\n" +
"4.餐前冲服一杯膳食纤维餐前茶，每日吃500g的蔬菜，以芹菜、油菜、豆芽等富含纤维素、利于降压的蔬菜为首选，每日饮水量不少于2000ml，以保证大便通畅，避免用力排便，造成血压升高；\n" +
"5.动作轻缓，预防脑血管意外：每日清晨或夜间醒来，不要立刻起床，平躺3-5分钟后，再缓慢起身，以避免突然起身，对动脉造成冲击力；\n" +
"6.每日至少测1次血压，可在晨起1小时、下午4-6点或睡前测血压，感到不适随时加测。";
				}
				
				if (Double.parseDouble(ssy_high) >= 140 && Double.parseDouble(szy_low) < 90) {
					result_blood_pressure = "1.稳定降低收缩压：收缩压控制在140mmHg以下，遵医嘱按时服药；\n" +
"2.保护血管，增加动脉弹性：可每天服用蜂胶、鱼油等保健品；\n" +
"3.餐前冲服一杯膳食纤维餐前茶，每日吃500g的蔬菜，饮水量不少于2000ml，以芹菜、油菜、豆芽等富含纤维素的蔬菜为首选，以保证大便通畅，避免用力排便而造成血压升高；\n" +
"4.动作轻缓，防止脑卒中：早晨睡醒时不要立刻起床，平躺3-5分钟后，在缓慢起身，以避免突然起身时对动脉造成冲击力。";
				}
				
				if (Double.parseDouble(ssy_high) >= 90 && Double.parseDouble(ssy_high) < 140 && Double.parseDouble(szy_low) >= 90) {
					result_blood_pressure = "1.平稳降低舒张压：舒张压控制在90mmHg以下，合并糖尿病或肾病的应控制在80mmHg以下。遵医嘱服用药物；\n" +
"2.保护血管，改善动脉弹性，防止心脑血管并发症：可服用蜂胶、鱼油等保健品；\n" +
"3.餐前冲服一杯膳食纤维餐前茶，每日吃500g的蔬菜，首选芹菜、油菜、豆芽等富含纤维素的蔬菜，以保证大便通畅，避免用力排便而造成血压升高。另外，每日饮水量不少于2000ml；\n" +
"4.如果超重或肥胖需要减轻体重：使体重控制在正常范围（体质指数BMI在18.5-23.9之间）；\n" +
"5.生活规律，舒缓情绪：不熬夜，晚10点前睡觉，每天至少保证7小时睡眠；可采取运动、音乐疗法、中医按摩等舒缓压力。";
				}
			}
			final String result_blood_fin = result_blood_pressure;
			if (TextUtils.isEmpty(result_blood_pressure)) {
				iv_blood_pressure_plaint.setVisibility(View.INVISIBLE);
			} else {
				iv_blood_pressure_plaint.setVisibility(View.VISIBLE);
				iv_blood_pressure_plaint.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						HealthWarningDialog dialog = new HealthWarningDialog(HealthActivity.this, "血压", result_blood_fin);
						dialog.show();
					}
				});
			}
			
			// Each pressure row is yellow for 中度升高, 轻度升高 and 低, red for 重度升高, and blue for
			// anything else.
			if (!TextUtils.isEmpty(ssy_high)) {
				SBPIndicatorStandard sbp_standard = StandardManagerUtil.getStandard(SBPIndicatorStandard.class);
				String result_ssy = sbp_standard.getRelust(ssy_high);
				String txt_ssy = "";
				if (result_ssy.equals("中度升高") || result_ssy.equals("轻度升高")
						|| result_ssy.equals("低") ) {
					txt_ssy = "<font color='" + color_yellow + "'>" + ssy_high + "（" + result_ssy + "）</font>";
				} else if (result_ssy.equals("重度升高")) {
					txt_ssy = "<font color='" + color_red + "'>" + ssy_high + "（" + result_ssy + "）</font>";
				}else{
					txt_ssy = "<font color='" + color_blue + "'>" + ssy_high + "(" + result_ssy + ")</font>";
				}
				tv_blood_pressure_high.setText(Html.fromHtml("收缩压（高压）：" + txt_ssy));
			}else{
				tv_blood_pressure_high.setVisibility(View.GONE);
			}
			
			// 舒张压
			if (!TextUtils.isEmpty(szy_low)) {
				DBPIndicatorStandard sbp_standard = new DBPIndicatorStandard();
				String result_szy = sbp_standard.getRelust(szy_low);
				String txt_szy = "";
				if (result_szy.equals("中度升高") || result_szy.equals("轻度升高")
						|| result_szy.equals("低")) {
					txt_szy = "<font color='" + color_yellow + "'>" + szy_low + "（" + result_szy + "）</font>";
				} else if (result_szy.equals("重度升高")) {
					txt_szy = "<font color='" + color_red + "'>" + szy_low + "（" + result_szy + "）</font>";
				}else{
					txt_szy = "<font color='" + color_blue + "'>" + szy_low + "(" + result_szy + ")</font>";
				}
				tv_blood_pressure_low.setText(Html.fromHtml("舒张压（低压）：" + txt_szy));
			}else{
				tv_blood_pressure_low.setVisibility(View.GONE);
			}
		}
		
		// 体型：身高、体重、BMI、腰围
		String waist_value = codeValue.get("AI-00000268").getValue();
		// The body section is hidden only when waist, height and weight are all empty.
		if (TextUtils.isEmpty(waist_value) && TextUtils.isEmpty(heightStr) && TextUtils.isEmpty(weightStr)) {
			rl_body_title.setVisibility(View.GONE);
		} else {
			String result_tixing = "";
			// Advice is chosen only when height and weight are both present and bmi_result is 超重
			// or 肥胖.
			if (!TextUtils.isEmpty(heightStr) && !TextUtils.isEmpty(weightStr)) {
				PrincipleUtils util = new PrincipleUtils(codeValue);
				String result = util.bmi_result();
				if ("超重".equals(result) || "肥胖".equals(result)) {
					result_tixing = "1.限制饮食：\n"
							+ "（1）主食（包括谷类、薯类等）每日应食用4-6两（部分身材偏高、偏瘦，体力活动偏大的病友可以增加到7两），并注意粗细搭配，粗粮与细粮的搭配比例为1:2-1:1；\n"
							+ "（2）每日一个鸡蛋，半斤牛奶、3两精瘦肉（或4两鱼、虾）；豆类及其制品，每日豆浆半斤或豆腐2两或豆干1两；蔬菜每日不少于一斤。水果每日3-4两（待血糖达标并稳定2周，在饭后2小时食用）；\n"
							+ "（3）植物油每日不超过25g，大约两汤勺半。硬果或干果如花生米、松子等，含油脂很高，不能随意吃（15克花生米约27粒，相当于食油10克，约1汤勺），建议每天食用量不超过15g；\n"
							+ "（4）每日饮用汤或水2000毫升左右；\n"
							+ "（5）每日三餐以上，定时、定量，早午餐吃7分饱，晚餐吃半饱。烹调食物宜采用蒸、煮、炖、拌、卤等用油较少的方法，少用煎炸等方法；\n"
							+ "2.饭后一小时开始运动，每次运动30-60分钟，每周3-5次。运动方式最好选择快走（60-80米/分钟）、慢跑、骑自行车、上下楼梯、游泳等非竞技性并有一定强度的运动。";
				}
			}
			final String result_tixing_fin = result_tixing;
			if (TextUtils.isEmpty(result_tixing_fin)) {
				iv_body_plaint.setVisibility(View.INVISIBLE);
			} else {
				iv_body_plaint.setVisibility(View.VISIBLE);
				iv_body_plaint.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						HealthWarningDialog dialog = new HealthWarningDialog(HealthActivity.this, "体型", result_tixing_fin);
						dialog.show();
					}
				});
			}

			if (!TextUtils.isEmpty(heightStr)) {
				tv_body_height.setText("身高：" + heightStr + "厘米");
			}else{
				tv_body_height.setVisibility(View.GONE);
			}
			if (!TextUtils.isEmpty(weightStr)) {
				tv_body_weight.setText("体重：" + weightStr + "公斤");
			}else{
				tv_body_weight.setVisibility(View.GONE);
			}

			if (!TextUtils.isEmpty(heightStr) && !TextUtils.isEmpty(weightStr)) {
				BMIIndicatorStandard bmi_standard = StandardManagerUtil.getStandard(BMIIndicatorStandard.class);
				// getRelust() takes no argument here, so heightStr and weightStr only decide
				// whether the row is shown. A result other than the four handled leaves txt_bmi
				// empty.
				String result_bmi = bmi_standard.getRelust();
				String txt_bmi = "";
				if (result_bmi.equals("超重")) {
					txt_bmi = "<font color='" + color_yellow + "'>" + bmi_standard.getbmiValue() + "（" + result_bmi + "）</font>";
				} else if (result_bmi.equals("正常")) {
					txt_bmi = "<font color='" + color_blue + "'>" + bmi_standard.getbmiValue() + "(正常)</font>";
				} else if (result_bmi.equals("消瘦") || result_bmi.equals("肥胖")) {
					txt_bmi = "<font color='" + color_red + "'>" + bmi_standard.getbmiValue() + "（" + result_bmi + "）</font>";
				}
				tv_body_bmi.setText(Html.fromHtml("BMI：" + txt_bmi));
			}else{
				tv_body_bmi.setVisibility(View.GONE);
			}

			if (TextUtils.isEmpty(waist_value)) {
				tv_body_waist.setVisibility(View.GONE);
			} else {
				WaistlineIndicatorStandard waist_standard = StandardManagerUtil.getStandard(WaistlineIndicatorStandard.class);
				String result_waist = waist_standard.getRelust(waist_value);
				String txt_waist = "";
				if ("正常".equals(result_waist)) {
					txt_waist = "<font color='" + color_blue + "'>" + waist_value + "（正常）</font>";
				} else {
					txt_waist = "<font color='" + color_red + "'>" + waist_value + "（腹型肥胖）</font>";
				}
				tv_body_waist.setText(Html.fromHtml("腰围：" + txt_waist));
			}
		}

		// 尿酸：
		String ua_val = codeValue.get("AI-00000381").getValue();
		if (TextUtils.isEmpty(ua_val)) {
			rl_ua_title.setVisibility(View.GONE);
		} else {
			UAIndicatorStandard ua_standard = StandardManagerUtil.getStandard(UAIndicatorStandard.class);
			String result_ua = ua_standard.getRelust(ua_val);
			String txt_ua = "";
			// Results outside the handled strings leave txt_ua empty, so only the label is shown.
			if ("正常偏高".equals(result_ua) || "偏低".equals(result_ua)) {
				txt_ua = "<font color='" + color_yellow + "'>" + ua_val + "（" + result_ua + "）</font>";
			} else if ("很高".equals(result_ua)) {
				txt_ua = "<font color='" + color_red + "'>" + ua_val + "(" + result_ua + ")</font>";
			} else if (result_ua.equals("正常") || result_ua.equals("正常偏高")) {
				txt_ua = "<font color='" + color_blue + "'>" + ua_val + "（" + result_ua + "）</font>";
			}
			// The icon shows when the AI-00000318 value is "Y", or sex is "1" with uric acid of at
			// least 420, or sex is "2" with at least 360. Example: sex "2" at 380 shows it, while
			// sex "1" at 380 does not. Other sex values depend on the AI-00000318 value alone.
			if ("Y".equals(codeValue.get("AI-00000318").getValue()) || ("1".equals(codeValue.get("AI-00000330").getValue()) && Double.parseDouble(ua_val) >= 420) || ("2".equals(codeValue.get("AI-00000330").getValue()) && Double.parseDouble(ua_val) >= 360)) {
				// 原则-尿酸
				iv_ua_plaint.setVisibility(View.VISIBLE);
				iv_ua_plaint.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						HealthWarningDialog dialog = new HealthWarningDialog(HealthActivity.this, "尿酸", "1.遵医嘱服用降尿酸药物。当血尿酸持续超过476umol/L时，需及时到正规医院内分泌科就医，遵医嘱用药；\n" + "2.降低尿酸、防止痛风发作，可配合服用鳕鱼辣木；\n" + "3.以低嘌呤食物为主，适当中嘌呤食物，如：白菜、芹菜、空心菜、冬瓜、蘑菇、海带等；不吃高嘌呤食物，如：海鲜、动物内脏、浓肉汁、香菇等；\n" + "4.每日宜食用碱性食物：如每日500克蔬菜、240ml牛奶、1个鸡蛋等；\n" + "5.多饮水，加速尿酸排泄：每天至少饮水2000ml，以普通开水、淡茶水等为宜；\n" + "6.限制饮酒：每周不超过2次，每次红酒不超过100ml（1高脚杯）、白酒不超过50ml（1小酒盅），禁止喝啤酒；\n" + "7.3-6个月检测1次血尿酸。");
						dialog.show();
					}
				});
			} else {
				iv_ua_plaint.setVisibility(View.INVISIBLE);
			}
			tv_ua_val.setText(Html.fromHtml("尿酸：" + txt_ua));
		}

		// 血脂：
		String danguchun = codeValue.get("AI-00000067").getValue();
		String ganyousan = codeValue.get("AI-00000068").getValue();
		String dimiduzhi = codeValue.get("AI-00000069").getValue();
		String gaomiduzhi = codeValue.get("AI-00000070").getValue();
		// The lipid section shows if any of the four values is present; each missing value hides
		// only its own row.
		if (!TextUtils.isEmpty(danguchun) || !TextUtils.isEmpty(ganyousan) || !TextUtils.isEmpty(dimiduzhi) || !TextUtils.isEmpty(gaomiduzhi)) {
			// 胆固醇
			if (!TextUtils.isEmpty(danguchun)) {
				TCIndicatorStandard tc_standard = StandardManagerUtil.getStandard(TCIndicatorStandard.class);
				String result_tc = tc_standard.getRelust(danguchun);
				String txt_tc = "";
				if ("低".equals(result_tc)) {
					txt_tc = "<font color='" + color_yellow + "'>" + danguchun + "(低)</font>";
				} else if ("正常".equals(result_tc)) {
					txt_tc = "<font color='" + color_blue + "'>" + danguchun + "（正常）</font>";
				} else {
					txt_tc = "<font color='" + color_red + "'>" + danguchun + "（高）</font>";
				}
				tv_blood_fat_tc.setText(Html.fromHtml("总胆固醇(TC)：" + txt_tc));
			}else{
				tv_blood_fat_tc.setVisibility(View.GONE);
			}
			// 甘油三酯
			if (!TextUtils.isEmpty(ganyousan)) {
				TGIndicatorStandard tg_standard = StandardManagerUtil.getStandard(TGIndicatorStandard.class);
				String result_tg = tg_standard.getRelust(ganyousan);
				String txt_tg = "";
				if (result_tg.equals("轻度升高") || result_tg.equals("中度升高")) {
					txt_tg = "<font color='" + color_yellow + "'>" + ganyousan + "（" + result_tg + "）</font>";
				} else if (result_tg.equals("正常")) {
					txt_tg = "<font color='" + color_blue + "'>" + ganyousan + "（" + result_tg + "）</font>";
				} else if (result_tg.equals("重度升高")) {
					txt_tg = "<font color='" + color_red + "'>" + ganyousan + "（" + result_tg + "）</font>";
				}
				tv_blood_fat_tg.setText(Html.fromHtml("甘油三酯(TG)：" + txt_tg));
			}else{
				tv_blood_fat_tg.setVisibility(View.GONE);
			}
			// 低密度
			if (!TextUtils.isEmpty(dimiduzhi)) {
				LDL_CIndicatorStandard ldl_standard = StandardManagerUtil.getStandard(LDL_CIndicatorStandard.class);
				String result_ldl = ldl_standard.getRelust(dimiduzhi);
				String txt_ldl = "";
				if (result_ldl.equals("正常")) {
					txt_ldl = "<font color='" + color_blue + "'>" + dimiduzhi + "（正常）</font>";
				} else {
					txt_ldl = "<font color='" + color_red + "'>" + dimiduzhi + "（高）</font>";
				}
				tv_blood_fat_ldl.setText(Html.fromHtml("低密度脂蛋白(LDL-C)：" + txt_ldl));
			}else{
				tv_blood_fat_ldl.setVisibility(View.GONE);
			}
			// 高密度
			if (!TextUtils.isEmpty(gaomiduzhi)) {
				HDL_CIndicatorStandard hdl_standard = StandardManagerUtil.getStandard(HDL_CIndicatorStandard.class);
				String result_hdl = hdl_standard.getRelust(gaomiduzhi);
				String txt_hdl = "";
				if ("正常".equals(result_hdl)) {
					txt_hdl = "<font color='" + color_blue + "'>" + gaomiduzhi + "（正常）</font>";
				} else {
					txt_hdl = "<font color='" + color_red + "'>" + gaomiduzhi + "(低)</font>";
				}
				tv_blood_fat_hdl.setText(Html.fromHtml("高密度脂蛋白(HDL-C)：" + txt_hdl));
			}else{
				tv_blood_fat_hdl.setVisibility(View.GONE);
			}
			
			// 血脂：
			PrincipleUtils utils = new PrincipleUtils(codeValue);
			// Counts the flagged lipid indicators, from 0 to 4. TG adds at most one, since its
			// three grades are exclusive. Example: TC 高 plus LDL 高 gives 2, which selects the
			// combined advice.
			int level_blood_fat = 0;
			// Each matching check below overwrites result_blood_fat, so with one hit it holds that
			// indicator's text. The order TC, TG, HDL, LDL never decides the outcome, because two
			// or more hits switch to the combined text instead.
			String result_blood_fat = "";
			// Each check is guarded by its own isEmpty test, so an absent value never counts
			// toward level_blood_fat.
			if (!TextUtils.isEmpty(danguchun) && utils.eq_indicator("AI-00000067", "高")) {
				level_blood_fat++;
				result_blood_fat = "1.及时去医院内科就诊，遵医嘱服用他汀类降脂药物，如辛伐他汀、阿托伐他汀等；\n" + "2.建议服用蜂胶等保健品以降低胆固醇，保护血管，调节机体代谢能力；\n" + "3.餐前冲服1包膳食纤维，以减少胆固醇的吸收；\n" + "4.减少油的摄入：每天摄入量应<20克（两汤勺），避免油炸，尽量采用蒸、煮、炖、氽、熬的烹调方法；\n" + "5.每日肉类的摄入量不超过70g，以瘦肉、鱼虾类为宜；尽量不吃猪油、肥猪肉、肥羊、肥等高脂高胆固醇食物；\n" + "6.至少每周运动5天，每天运动20-30分钟，在餐后1小时运动，以微微出汗为宜，可选择散步、游泳、骑自行车等；\n" + "7.至少每6个月检查一次血脂。";
			}
			if (!TextUtils.isEmpty(ganyousan)) {
				if (utils.eq_indicator("AI-00000068", "轻度升高")) {
					level_blood_fat++;
					result_blood_fat = "1.餐前冲服1包膳食纤维，减少甘油三酯吸收；\n" + "2.食用油以植物油为宜，如大豆油、玉米油、葵花子油等，每天摄入量<20克（两汤勺），避免油炸，尽量采用蒸、煮、炖、氽、熬的烹调方法；\n" + "3.每日肉类的摄入量不超过70g，以瘦肉、鱼虾类为宜。尽量不吃肥肉、五花肉、香肠等；\n" + "4.建议服用鱼油、蜂胶等保健品，以降低甘油三酯，保护血管；\n" + "5.至少每半年去医院内科检查一次血脂，以了解控制情况。";
				} else if (utils.eq_indicator("AI-00000068", "中度升高")) {
					level_blood_fat++;
					result_blood_fat = "1.餐前冲服1包膳食纤维，以减少油脂的吸收；\n" + "2.食用油以植物油为宜，每天摄入量：<20克（两汤勺），避免油炸，尽量采用蒸、煮、炖、氽、熬的烹调方法；\n" + "3.每日肉类的摄入量不超过70g，以瘦肉、鱼虾类为宜。尽量不吃肥肉、五花肉、香肠、炸鸡等；\n" + "4.每周至少运动5天，每天运动20-30分钟，在餐后1小时运动，以微微出汗为宜，可选择散步、游泳、骑自行车等；\n" + "5.建议服用鱼油、蜂胶等保健品，以降低血脂，保护血管；\n" + "6.去医院内科就诊，遵医嘱服用降脂药物，以后至少每 6个月检查一次血脂。";
				} else if (utils.eq_indicator("AI-00000068", "重度升高")) {
					level_blood_fat++;
					result_blood_fat = "1.及时就医，遵医嘱服用降脂药物，以降低甘油三酯，防止急性胰腺炎的发生；配合服用蜂胶等保健品，以增强脂代谢，保护血管；\n" + "2.餐前冲服1包膳食纤维，食用油以植物油为宜如，每天摄入量<20克（两汤勺），避免油炸，尽量采用蒸、煮、炖、氽、熬的烹调方法；\n" + "3.每日肉类的摄入量不超过50g，以瘦肉、鱼虾类为宜；尽量不吃肥肉、五花肉、香肠、炸鸡等；\n" + "4.每周至少运动5天，每天运动20-30分钟，在餐后1小时运动，以微微出汗为宜，可选择散步、游泳、骑自行车等；\n" + "5.每3-6个月检查一次血脂。";
				}
			}
			if (!TextUtils.isEmpty(gaomiduzhi)) {
				if (utils.eq_indicator("AI-00000070", "低")) {
					level_blood_fat++;
					result_blood_fat = "1.建议服用蜂胶、鱼油等保健品以降低胆固醇，升高高密度脂蛋白水平，保护血管，增加机体代对胰岛素的敏感性，改善胰岛素抵抗。\n2.餐前冲服1包膳食纤维，食用油以植物油为宜，每天摄入量<20克（两汤勺），避免油炸。\n3.每日肉类的摄入量不超过 70g，以瘦肉、鱼虾类为宜；尽量不吃猪油、肥猪肉等高脂高胆固醇食物。\n4.至少每周运动 5天，每天运动 20-30分钟，在餐后 1-2小时运动，以微微出汗为宜，可选择散步、游泳、骑自行车等，以控制体重，缩小腹围。\n5.至少每 6个月检查一次血脂。";
				}
			}
			if (!TextUtils.isEmpty(dimiduzhi)) {
				if (utils.eq_indicator("AI-00000069", "高")) {
					level_blood_fat++;
					result_blood_fat = "1.控制饮食：宜食低脂食品，减少甜食或碳水化合物的摄入等；\n" + "2.控制体重：对体重超重者，应减轻体重，不仅能降低血脂，还能明显升高高密度脂蛋白；\n" + "3.每天油不超过25克，宜食用花生油、葵花籽油等植物油，尽量减少动物性脂肪的摄入，如动物内脏、脑、蟹黄、鱼子等；\n" + "4.服用抑制脂肪吸收、降低血脂水平的药品或产品，如他汀类药物、膳食纤维、鱼油、纳豆红曲等；\n" + "5.多食用含尼克酸及维生素C、E、B6丰富的食物，如蔬菜、水果、粗粮等，以保证维生素、无机盐的摄入量；多吃有降低低密度脂蛋白的食物，如大蒜、香菇、木耳、洋葱、海带等；\n" + "6.适量运动，每天运动20-30分钟，微微出汗为宜；\n" + "7.少盐、禁酒、适量饮茶。";
				}
			}

			if (level_blood_fat == 0) {
				iv_blood_fat_plaint.setVisibility(View.INVISIBLE);
			} else {
				iv_blood_fat_plaint.setVisibility(View.VISIBLE);
				// Two or more flagged indicators replace the single-indicator text with one
				// combined advice text.
				if (level_blood_fat >= 2) {
					final String str = "1.餐前1包膳食纤维，减少油脂吸收；\n" + " 2.限制油的摄入：每天摄入量：<20克（两汤勺）；\n" + "3.限制肉的摄入：每天摄入量：<75克（半个掌心大），种类选择：瘦肉和鱼类；尽量不吃猪油、肥猪肉、内脏等高脂高胆固醇食物；\n" + "4.每天至少500克蔬菜；\n" + "5.要采用蒸、煮、炖、氽、熬的烹调方法，坚持少盐饮食，每日食盐6克以下；\n" + "6.至少每周运动5天，每天运动20-30分钟，在餐后1-2小时运动，以微微出汗为宜，可选择散步、游泳、骑自行车等；\n" + "7.至少每年检查一次血脂。\n" + "提醒：建议服用鱼油、蜂胶等保健品，以起到保护血管、降低血脂。";
					iv_blood_fat_plaint.setOnClickListener(new OnClickListener() {
						@Override
						public void onClick(View v) {
							HealthWarningDialog dialog = new HealthWarningDialog(HealthActivity.this, "血脂", str);
							dialog.show();
						}
					});
				} else {
					final String finalTxt = result_blood_fat;
					iv_blood_fat_plaint.setOnClickListener(new OnClickListener() {
						@Override
						public void onClick(View v) {
							HealthWarningDialog dialog = new HealthWarningDialog(HealthActivity.this, "血脂", finalTxt);
							dialog.show();
						}
					});
				}
			}

		} else {
			rl_blood_fat_title.setVisibility(View.GONE);
		}

		// 骨密度：
		String gumidu = codeValue.get("AI-00000410").getValue();
		// gumidu must be numeric, since it is parsed with Double.parseDouble below.
		if (!TextUtils.isEmpty(gumidu)) {
			TIndicatorStandard t_standard = new TIndicatorStandard();
			String result_t = t_standard.getRelust(gumidu);
			String txt_t = "";
			if ("正常".equals(result_t)) {
				txt_t = "<font color='" + color_blue + "'>" + gumidu + "（正常）</font>";
			} else if ("骨密度下降".equals(result_t) || "骨质疏松".equals(result_t)) {
				txt_t = "<font color='" + color_yellow + "'>" + gumidu + "（" + result_t + "）</font>";
			} else {
				txt_t = "<font color='" + color_red + "'>" + gumidu + "（" + result_t + "）</font>";
			}
			tv_bmd_val.setText(Html.fromHtml(txt_t));

			// Ranges by value: (-3, -2] gets the first text, (-2, -1) the second, and -3 or below
			// the third. -1 and above leaves the text empty and hides the icon. Example: -2.5 gets
			// the first, -1.5 the second, -3.2 the third, and -1.0 none.
			String bmd_txt = "";
			if (Double.parseDouble(gumidu) > -3 && Double.parseDouble(gumidu) <= -2) {
				bmd_txt = "1.及时就医，在医生的指导下进行药物治疗；\n" +
"2.延缓骨量流失：\n" +
"（1）可服用钙片、氨糖、蜂王浆等保健品；\n" +
"（2）多吃含钙高、吸收好的食物，如：每日纯牛奶240ml、豆制品50g、深海鱼75g等；\n" +
"（3）每天户外晒太阳30分钟，夏天宜选择上午8-9点之间，其他季节可选择上午10点左右或下午4点左右；\n" +
"（4）低盐饮食，每天不超过6克，建议使用限盐勺，尽量不食用含盐量高的食品、如咸菜、咸鱼、豆腐乳等；\n" +
"（5）戒烟限酒，若喝酒每周不超过2次，每次红酒不超过1高脚杯（100ml）或白酒不超过25克，不宜喝啤酒；\n" +
"3.加强日常生活防护。防止滑倒，如：卫生间安装扶手、浴室放置防滑脚垫；不搬重物；做好关节保暖，如戴护膝等；\n" +
"4.每半年检测一次骨密度。";
			}
			if (Double.parseDouble(gumidu) > -2 && Double.parseDouble(gumidu) < -1) {
				bmd_txt = "1.延缓骨质流失：\n" +
"（1）可服用钙片、氨糖、蜂王浆等保健品；\n" +
"（2）多吃含钙高、吸收好的食物，如：每日纯牛奶240ml、豆制品50g、深海鱼75g等；\n" +
"（3）每天户外晒太阳30分钟，夏天宜选择上午8-9点之间，其他季节可选择上午10点左右或下午4点左右晒太阳；\n" +
"（4）低盐饮食，每天不超过6克，建议使用限盐勺，尽量不食用腌制食品、如咸菜、咸鱼等；\n" +
"（5）戒烟限酒，若喝酒每周不超过2次，每次红酒不超过一高脚杯（100ml）或白酒不超过25克，不宜喝啤酒；\n" +
"2.运动能增加骨骼强度、促进钙质吸收：每周运动次数不少于5次，每次运动时间保持在20-30分钟，可选择太极、健身操等。最好去宽阔、路面平整、无障碍物、空气清新、能接受日光照射的场地进行运动；\n" +
"3.至少每6-12个月检测一次骨密度。";
			}
			if (Double.parseDouble(gumidu) <= -3) {
				bmd_txt = "1.及时就医，在医生的指导下进行药物治疗，如有骨折应手术治疗；\n" +
"2.服用钙片、氨糖、胶原蛋白、蜂王浆等保健品；\n" +
"3.多吃含钙高、吸收好的食物，如：每日纯牛奶240ml、豆制品50g、深海鱼75g等；\n" +
"4.每天户外晒太阳30分钟，夏天宜选择上午8-9点之间，其他季节可选择上午10点左右或下午4点左右；\n" +
"5.加强日常生活防护。防止滑倒，如：卫生间安装扶手、浴室放置防滑脚垫；不搬重物；做好关节保暖，如戴护膝等；\n" +
"6.每3个月检测1次骨密度。";
			}
			if (!TextUtils.isEmpty(bmd_txt)) {
				iv_bmd_plaint.setVisibility(View.VISIBLE);
				final String finalBmd_txt = bmd_txt;
				iv_bmd_plaint.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						HealthWarningDialog dialog = new HealthWarningDialog(HealthActivity.this, "骨密度", finalBmd_txt);
						dialog.show();
					}
				});
			} else {
				iv_bmd_plaint.setVisibility(View.INVISIBLE);
			}
		} else {
			rl_bmd_title.setVisibility(View.GONE);
		}

		// 肾功能：尿微量、尿蛋白、肌酐、尿素氮
		String niaoweiliang = codeValue.get("AI-00000454").getValue();
		String niaodanbai = codeValue.get("AI-00000455").getValue();
		String jigan = codeValue.get("AI-00000456").getValue();
		String niaosudan = codeValue.get("AI-00000457").getValue();
		if (TextUtils.isEmpty(niaoweiliang) && TextUtils.isEmpty(niaodanbai) && TextUtils.isEmpty(jigan) && TextUtils.isEmpty(niaosudan)) {
			rl_kidney_title.setVisibility(View.GONE);
		} else {
			// All four kidney triggers assign the same text, so any one of them is enough and
			// their order does not change the result.
			String result_shenzang = "";
			if (!TextUtils.isEmpty(niaoweiliang)) {
				MALBIndicatorStandard malb_standard = new MALBIndicatorStandard();
				String result_malb = malb_standard.getRelust(niaoweiliang);
				String txt_malb = "";
				if ("正常".equals(result_malb)) {
					txt_malb = "<font color='" + color_blue + "'>" + niaoweiliang + "（正常）</font>";
				} else if ("重度升高".equals(result_malb)) {
					txt_malb = "<font color='" + color_red + "'>" + niaoweiliang + "（重度升高）</font>";
				} else {
					txt_malb = "<font color='" + color_yellow + "'>" + niaoweiliang + "（升高）</font>";
				}
				tv_kidney_malb.setText(Html.fromHtml("尿微量白蛋白(mg/L)：" + txt_malb));

				// Albumin above 20 triggers the kidney advice; exactly 20 does not.
				if (Double.parseDouble(niaoweiliang) > 20) {
					result_shenzang = "1.及时去医院肾内科就诊，进行尿蛋白、尿微量白蛋白、肾功能等检查，明确分期，并遵医嘱用药；\n" + "2.严格控制血糖、血压、血脂，防止血管进一步损伤。使空腹控制在7mmol/L以下，餐后血糖控制在10mmol/L以下；血压控制在130/80mmHg以下；胆固醇控制在4.5mmol/L、甘油三酯控制在1.5mmol/L以下；\n" + "3.改善肾脏微循环，保护健存肾单位，延缓肾病进展。建议服用沙棘葛根及蜂胶等保健品；\n" + "4.根据病情控制蛋白质摄入：每日蛋白量(g)=（身高 - 105）×（0.6-0.8）；首选优质蛋白质，如鱼、瘦肉、蛋类、奶类等；\n" + "5.限制盐的摄入：每天食盐摄入量更为应控制在5克（大约普通矿泉水瓶盖1盖）以内；肾病5期控制在2克；\n" + "6.每半年监测一次尿微量白蛋白，每年至少检测1次尿蛋白及肾功能；\n" + "7.注意休息，避免劳累；\n" + "8.戒烟禁酒。";
				}
			} else {
				tv_kidney_malb.setVisibility(View.GONE);
			}
			// Codes "1" to "6" map to -, ±, +, ++, +++, ++++; any other code shows the label with
			// no value. Codes "3" to "6" trigger the kidney advice.
			if (!TextUtils.isEmpty(niaodanbai)) {
				String ndb_val = "";
				if ("1".equals(niaodanbai)) {
					ndb_val = "-";
				} else if ("2".equals(niaodanbai)) {
					ndb_val = "±";
				} else if ("3".equals(niaodanbai)) {
					ndb_val = "+";
				} else if ("4".equals(niaodanbai)) {
					ndb_val = "++";
				} else if ("5".equals(niaodanbai)) {
					ndb_val = "+++";
				} else if ("6".equals(niaodanbai)) {
					ndb_val = "++++";
				}
				tv_kidney_pro.setText(Html.fromHtml("尿蛋白：" + ndb_val));
				if ("3".equals(niaodanbai) || "4".equals(niaodanbai) || "5".equals(niaodanbai) || "6".equals(niaodanbai)) {
					result_shenzang = "1.及时去医院肾内科就诊，进行尿蛋白、尿微量白蛋白、肾功能等检查，明确分期，并遵医嘱用药；\n" + "2.严格控制血糖、血压、血脂，防止血管进一步损伤。使空腹控制在7mmol/L以下，餐后血糖控制在10mmol/L以下；血压控制在130/80mmHg以下；胆固醇控制在4.5mmol/L、甘油三酯控制在1.5mmol/L以下；\n" + "3.改善肾脏微循环，保护健存肾单位，延缓肾病进展。建议服用沙棘葛根及蜂胶等保健品；\n" + "4.根据病情控制蛋白质摄入：每日蛋白量(g)=（身高 - 105）×（0.6-0.8）；首选优质蛋白质，如鱼、瘦肉、蛋类、奶类等；\n" + "5.限制盐的摄入：每天食盐摄入量更为应控制在5克（大约普通矿泉水瓶盖1盖）以内；肾病5期控制在2克；\n" + "6.每半年监测一次尿微量白蛋白，每年至少检测1次尿蛋白及肾功能；\n" + "7.注意休息，避免劳累；\n" + "8.戒烟禁酒。";
				}
			} else {
				tv_kidney_pro.setVisibility(View.GONE);
			}

			if (!TextUtils.isEmpty(jigan)) {
				CreaIndicatorStandard ci_standard = StandardManagerUtil.getStandard(CreaIndicatorStandard.class);
				String result_ci = ci_standard.getRelust(jigan);
				String txt_ci = "";
				if ("正常".equals(result_ci)) {
					txt_ci = "<font color='" + color_blue + "'>" + jigan + "（正常）</font>";
				} else if ("轻度高".equals(result_ci) || "中度高".equals(result_ci)) {
					txt_ci = "<font color='" + color_yellow + "'>" + jigan + "（" + result_ci + "）</font>";
				} else if ("极重度高".equals(result_ci) || "重度高".equals(result_ci)) {
					txt_ci = "<font color='" + color_red + "'>" + jigan + "（" + result_ci + "）</font>";
				} else {
					txt_ci = "<font color='" + color_blue + "'>" + jigan + "（" + result_ci + "）</font>";
				}
				tv_kidney_creatinine.setText(Html.fromHtml("肌酐（umol/L）：" + txt_ci));

				// Uses sexStr. A sex value other than "1" or "2" never triggers the creatinine
				// advice.
				if (("1".equals(sexStr) && Double.parseDouble(jigan) >= 107) || ("2".equals(sexStr) && Double.parseDouble(jigan) >= 98)) {
					result_shenzang = "1.及时去医院肾内科就诊，进行尿蛋白、尿微量白蛋白、肾功能等检查，明确分期，并遵医嘱用药；\n" + "2.严格控制血糖、血压、血脂，防止血管进一步损伤。使空腹控制在7mmol/L以下，餐后血糖控制在10mmol/L以下；血压控制在130/80mmHg以下；胆固醇控制在4.5mmol/L、甘油三酯控制在1.5mmol/L以下；\n" + "3.改善肾脏微循环，保护健存肾单位，延缓肾病进展。建议服用沙棘葛根及蜂胶等保健品；\n" + "4.根据病情控制蛋白质摄入：每日蛋白量(g)=（身高 - 105）×（0.6-0.8）；首选优质蛋白质，如鱼、瘦肉、蛋类、奶类等；\n" + "5.限制盐的摄入：每天食盐摄入量更为应控制在5克（大约普通矿泉水瓶盖1盖）以内；肾病5期控制在2克；\n" + "6.每半年监测一次尿微量白蛋白，每年至少检测1次尿蛋白及肾功能；\n" + "7.注意休息，避免劳累；\n" + "8.戒烟禁酒。";
				}
			} else {
				tv_kidney_creatinine.setVisibility(View.GONE);
			}

			if (!TextUtils.isEmpty(niaosudan)) {
				BUNIndicatorStandard bun_standard = new BUNIndicatorStandard();
				String result_bun = bun_standard.getRelust(niaosudan);
				String txt_bun = "";
				if ("轻度高".equals(result_bun) || "中度高".equals(result_bun)) {
					txt_bun = "<font color='" + color_yellow + "'>" + niaosudan + "（" + result_bun + "）</font>";
				} else if ("正常".equals(result_bun)) {
					txt_bun = "<font color='" + color_blue + "'>" + niaosudan + "（" + result_bun + "）</font>";
				} else {
					txt_bun = "<font color='" + color_red + "'>" + niaosudan + "（" + result_bun + "）</font>";
				}
				tv_kidney_urea_nitrogen.setText(Html.fromHtml("尿素氮：" + txt_bun));

				// Urea nitrogen of 7.2 or more triggers the kidney advice.
				if (Double.parseDouble(niaosudan) >= 7.2) {
					result_shenzang = "1.及时去医院肾内科就诊，进行尿蛋白、尿微量白蛋白、肾功能等检查，明确分期，并遵医嘱用药；\n" + "2.严格控制血糖、血压、血脂，防止血管进一步损伤。使空腹控制在7mmol/L以下，餐后血糖控制在10mmol/L以下；血压控制在130/80mmHg以下；胆固醇控制在4.5mmol/L、甘油三酯控制在1.5mmol/L以下；\n" + "3.改善肾脏微循环，保护健存肾单位，延缓肾病进展。建议服用沙棘葛根及蜂胶等保健品；\n" + "4.根据病情控制蛋白质摄入：每日蛋白量(g)=（身高 - 105）×（0.6-0.8）；首选优质蛋白质，如鱼、瘦肉、蛋类、奶类等；\n" + "5.限制盐的摄入：每天食盐摄入量更为应控制在5克（大约普通矿泉水瓶盖1盖）以内；肾病5期控制在2克；\n" + "6.每半年监测一次尿微量白蛋白，每年至少检测1次尿蛋白及肾功能；\n" + "7.注意休息，避免劳累；\n" + "8.戒烟禁酒。";
				}
			} else {
				tv_kidney_urea_nitrogen.setVisibility(View.GONE);
			}

			if (!TextUtils.isEmpty(result_shenzang)) {
				iv_kidney_plaint.setVisibility(View.VISIBLE);
				final String finalShen_txt = result_shenzang;
				iv_kidney_plaint.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						HealthWarningDialog dialog = new HealthWarningDialog(HealthActivity.this, "肾", finalShen_txt);
						dialog.show();
					}
				});
			} else {
				iv_kidney_plaint.setVisibility(View.INVISIBLE);
			}

		}

		// 血红蛋白：
		String xuehong = codeValue.get("AI-00001169").getValue();
		// A result outside the three handled groups leaves txt_hb empty, so only the label is
		// shown.
		if (!TextUtils.isEmpty(xuehong)) {
			HbIndicatorStandard hba_standard = StandardManagerUtil.getStandard(HbIndicatorStandard.class);
			String result_hb = hba_standard.getRelust(xuehong);
			String txt_hb = "";
			if ("正常".equals(result_hb)) {
				txt_hb = "<font color='" + color_blue + "'>" + xuehong + "（正常）</font>";
			} else if ("中度贫血".equals(result_hb) || "轻度贫血".equals(result_hb)) {
				txt_hb = "<font color='" + color_yellow + "'>" + xuehong + "（" + result_hb + "）</font>";
			} else if ("极重度贫血".equals(result_hb) || "重度贫血".equals(result_hb)) {
				txt_hb = "<font color='" + color_red + "'>" + xuehong + "（" + result_hb + "）</font>";
			}
			tv_hemoglobin_hb.setText(Html.fromHtml("血红蛋白(g/L)：" + txt_hb));
		} else {
			rl_hemoglobin_title.setVisibility(View.GONE);
		}

	}
}
