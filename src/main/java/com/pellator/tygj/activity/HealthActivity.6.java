package com.pellator.tygj.activity;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.pellator.tygj.R;
import com.pellator.tygj.adapter.MyListView;
import com.pellator.tygj.autolayoutfunction.AutoLayoutActivity;
import com.pellator.tygj.view.MostHeightGridView;

/**
 * Health management screen holding the profile, habit, indicator and disease sections. It
 * implements View.OnClickListener, but the listeners bound in initViews are separate anonymous
 * classes, so this activity's own onClick does not handle those views.
 */
public class HealthActivity extends AutoLayoutActivity implements View.OnClickListener {
// 健康管理-关注的指标图标
	private ImageView iv_indicator_bloow;
	// 个人信息页-我的档案按钮
	private TextView bt_my_archives;
	// 个人档案页-病历详情按钮
	private TextView bt_medical_record;
	//我的病史图标
	private ImageView iv_disease_bloow;
	//系统疾病图标
	private ImageView iv_system_bloow;
	//性别男
	private RadioButton rb_sex_man;
	//性别女
	private RadioButton rb_sex_woman;
	//现患疾病
	private TextView tv_current_disease_txt;
	/**
	 * Icons that the five row layouts forward their taps to through performClick. All five are
	 * looked up before initViews returns, and the forwarding depends on that.
	 */
	private ImageView iv_open_activity;
	private ImageView iv_sugar_age;
	private ImageView iv_sugar_cond;
	private ImageView iv_eat_law;
	private ImageView iv_pharmacy_cond;
	private ImageView iv_del_disease;
	//点击选择活动等级
	private RelativeLayout rl_user_activity_select;
	//点击选择年龄
	private RelativeLayout rl_user_age;
	/**
	 * Option panels for the sugar age, sugar condition, eating pattern and pharmacy rows. They are
	 * separate from the row layouts that receive taps.
	 */
	private RelativeLayout rl_user_sugar_age_select;
	private RelativeLayout rl_user_sugar_cond_select;
	private RelativeLayout rl_user_eat_law_rl;
	private RelativeLayout rl_pharmacy_cond_select;
	//打开活动
	private RelativeLayout rl_user_activity;
	/**
	 * Row layouts whose taps are forwarded to the matching icon above, so the whole row behaves
	 * like the icon.
	 */
	private RelativeLayout rl_user_sugar_age;
	private RelativeLayout rl_user_sugar_cond;
	private RelativeLayout rl_user_eat_law;
	private RelativeLayout rl_pharmacy_cond;
	//活动等级百分比
	private TextView tv_activity_percentage_25;
	private TextView tv_activity_percentage_50;
	private TextView tv_activity_percentage_75;
	private EditText et_sugar_age;
	//年龄
	private TextView tv_age;
	//早内容输入
	private EditText et_morning_content;
	//中输入
	private EditText et_midday_content;
	//晚输入
	private EditText et_night_content;
	private TextView tv_china_drug;
	//活动等级描述
	private TextView tv_activity_result;
	//病情描述列表
	private MyListView mhlv_my_issue;
	//疾病情况列表
	private MyListView mhlv_disease_cond;
	//添加
	private ImageView iv_add_disease;
	//删除
	private TextView tv_delete;
	private ScrollView sv_medical;
	private ScrollView sv_user_base;
	private RelativeLayout rl_health_search;
	private MostHeightGridView mhgv_living_habit;
	private MostHeightGridView mhgv_indicator_abnormal;
	private MyListView mhlv_system_lesion;
	private MyListView mhlv_current_disease;
	private MyListView mhlv_potential_disease;
	//我的身高
	private EditText et_user_height;
	//我的体重
	private EditText et_user_weight;
	private ImageView iv_sugar_plaint;
	private ImageView iv_saccharify_plaint;
	private ImageView iv_blood_pressure_plaint;
	private ImageView iv_body_plaint;
	private ImageView iv_ua_plaint;
	private ImageView iv_blood_fat_plaint;
	private ImageView iv_bmd_plaint;
	private ImageView iv_kidney_plaint;

	/**
	 * Value text for the indicator sections. Blood fat has four separate fields (TC, TG, LDL, HDL)
	 * and blood pressure has two (high, low).
	 */
	private TextView tv_blood_pressure_high;
	private TextView tv_blood_pressure_low;
	private TextView tv_body_height;
	private TextView tv_body_weight;
	private TextView tv_body_bmi;
	private TextView tv_body_waist;
	private TextView tv_blood_fat_tc;
	private TextView tv_blood_fat_tg;
	private TextView tv_blood_fat_ldl;
	private TextView tv_blood_fat_hdl;
	private TextView tv_bmd_val;

	/**
	 * Title rows for the indicator sections, in the same order as the history icons below.
	 */
	private RelativeLayout rl_sugar_title;
	private RelativeLayout rl_saccharify_title;
	private RelativeLayout rl_blood_pressure_title;
	private RelativeLayout rl_body_title;
	private RelativeLayout rl_ua_title;
	private RelativeLayout rl_blood_fat_title;
	private RelativeLayout rl_bmd_title;
	private RelativeLayout rl_kidney_title;
	private RelativeLayout rl_hemoglobin_title;

	/**
	 * One history icon per indicator section. initViews binds each one to open that indicator's
	 * record screen.
	 */
	private ImageView iv_sugar_history;
	private ImageView iv_saccharify_history;
	private ImageView iv_blood_pressure_history;
	private ImageView iv_body_history;
	private ImageView iv_ua_history;
	private ImageView iv_blood_fat_history;
	private ImageView iv_bmd_history;
	private ImageView iv_kidney_history;
	private ImageView iv_hemoglobin_history;

	/**
	 * Five numbered slots, 0 to 4. Each index has a "have" layout and an "empty" layout, and they
	 * are looked up in pairs below.
	 */
	private RelativeLayout rl_disease_have_0;
	private RelativeLayout rl_disease_have_1;
	private RelativeLayout rl_disease_have_2;
	private RelativeLayout rl_disease_have_3;
	private RelativeLayout rl_disease_have_4;
	private RelativeLayout rl_disease_empty_0;
	private RelativeLayout rl_disease_empty_1;
	private RelativeLayout rl_disease_empty_2;
	private RelativeLayout rl_disease_empty_3;
	private RelativeLayout rl_disease_empty_4;

	private RelativeLayout rl_health_search_wei;
	private RelativeLayout rl_health_search_shen;
	private RelativeLayout rl_health_search_mian;
	private RelativeLayout rl_health_search_qita;

	private ImageView iv_disease_icon_shen;
	private ImageView iv_disease_icon_wei;
	private ImageView iv_disease_icon_xin;
	private ImageView iv_disease_icon_xue;
	private ImageView iv_disease_icon_mianyi;

	private ImageView iv_disease_icon_gu;
	private ImageView iv_disease_icon_yan;
	private ImageView iv_disease_icon_nao;
	private ImageView iv_disease_icon_shimian;
	private ImageView iv_disease_icon_shenjing;
	private ImageView iv_disease_icon_jiao;

	/**
	 * This must run after the content view is set. findViewById returns null for ids outside the
	 * current layout, and the setOnClickListener calls below would then throw
	 * NullPointerException. Each cast throws ClassCastException if the layout declares a different
	 * view type for that id.
	 */
	private void initViews() {
		rl_health_search_qita = (RelativeLayout) findViewById(R.id.rl_health_search_qita);

		iv_disease_icon_shenjing = (ImageView) findViewById(R.id.iv_disease_icon_shenjing);
		iv_disease_icon_jiao = (ImageView) findViewById(R.id.iv_disease_icon_jiao);

		iv_disease_icon_gu = (ImageView) findViewById(R.id.iv_disease_icon_gu);
		iv_disease_icon_shen = (ImageView) findViewById(R.id.iv_disease_icon_shen);
		iv_disease_icon_wei = (ImageView) findViewById(R.id.iv_disease_icon_wei);
		iv_disease_icon_xin = (ImageView) findViewById(R.id.iv_disease_icon_xin);
		iv_disease_icon_xue = (ImageView) findViewById(R.id.iv_disease_icon_xue);

		iv_disease_icon_mianyi = (ImageView) findViewById(R.id.iv_disease_icon_mianyi);
		iv_disease_icon_yan = (ImageView) findViewById(R.id.iv_disease_icon_yan);
		iv_disease_icon_nao = (ImageView) findViewById(R.id.iv_disease_icon_nao);
		iv_disease_icon_shimian = (ImageView) findViewById(R.id.iv_disease_icon_shimian);

		tv_qita_title = (TextView) findViewById(R.id.tv_qita_title);

		tv_mianyi_title = (TextView) findViewById(R.id.tv_mianyi_title);
		tv_shenjing_title = (TextView) findViewById(R.id.tv_shenjing_title);

		tv_weixueguan_title = (TextView) findViewById(R.id.tv_weixueguan_title);
		tv_daxueguan_title = (TextView) findViewById(R.id.tv_daxueguan_title);

		rl_pharmacy_cond = (RelativeLayout) findViewById(R.id.rl_pharmacy_cond);
		// A tap anywhere on the row replays a tap on the pharmacy icon, so the row and the icon
		// share one handler. If the icon has no click listener, performClick does nothing and the
		// row tap has no effect either.
		rl_pharmacy_cond.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// iv_pharmacy_cond is assigned further down in this method. That is fine, because
				// the field is read when the row is tapped, not when the listener is built. A tap
				// must not arrive before initViews returns.
				iv_pharmacy_cond.performClick();
			}
		});
		rl_user_eat_law = (RelativeLayout) findViewById(R.id.rl_user_eat_law);
		// Same forwarding as the pharmacy row, this time to iv_eat_law, which is also found later
		// in this method.
		rl_user_eat_law.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				iv_eat_law.performClick();
			}
		});
		rl_user_sugar_cond = (RelativeLayout) findViewById(R.id.rl_user_sugar_cond);
		rl_user_sugar_cond.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				iv_sugar_cond.performClick();
			}
		});
		rl_user_sugar_age = (RelativeLayout) findViewById(R.id.rl_user_sugar_age);
		rl_user_sugar_age.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				iv_sugar_age.performClick();
			}
		});
		rl_user_activity = (RelativeLayout) findViewById(R.id.rl_user_activity);
		rl_user_activity.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				iv_open_activity.performClick();
			}
		});

		tv_no_drug = (TextView) findViewById(R.id.tv_no_drug);

		iv_kidney_plaint = (ImageView) findViewById(R.id.iv_kidney_plaint);
		iv_bmd_plaint = (ImageView) findViewById(R.id.iv_bmd_plaint);
		iv_blood_fat_plaint = (ImageView) findViewById(R.id.iv_blood_fat_plaint);
		iv_ua_plaint = (ImageView) findViewById(R.id.iv_ua_plaint);
		iv_body_plaint = (ImageView) findViewById(R.id.iv_body_plaint);
		iv_blood_pressure_plaint = (ImageView) findViewById(R.id.iv_blood_pressure_plaint);

		iv_sugar_history = (ImageView) findViewById(R.id.iv_sugar_history);
		iv_saccharify_history = (ImageView) findViewById(R.id.iv_saccharify_history);
		iv_blood_pressure_history = (ImageView) findViewById(R.id.iv_blood_pressure_history);
		iv_body_history = (ImageView) findViewById(R.id.iv_body_history);
		iv_ua_history = (ImageView) findViewById(R.id.iv_ua_history);
		iv_blood_fat_history = (ImageView) findViewById(R.id.iv_blood_fat_history);
		iv_bmd_history = (ImageView) findViewById(R.id.iv_bmd_history);
		iv_kidney_history = (ImageView) findViewById(R.id.iv_kidney_history);
		iv_hemoglobin_history = (ImageView) findViewById(R.id.iv_hemoglobin_history);


		// Indicators with several values (blood pressure, kidney, blood fat, body, blood sugar)
		// open their own record screens and pass no extras.
		iv_blood_pressure_history.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(HealthActivity.this,
						BloodPressureInspectionRecordActivity.class);
				startActivity(intent);
			}
		});
		iv_hemoglobin_history.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Hemoglobin, bone density, uric acid and glycated hemoglobin all open
				// InspectOneRecordActivity and differ only in the itemCode and itemName extras. A
				// code and its display name belong together, so change them as a pair.
				Intent intent = new Intent(HealthActivity.this,
						InspectOneRecordActivity.class);
				intent.putExtra("itemCode", "AI-00001169");
				intent.putExtra("itemName","血红蛋白(Hb)");
				startActivity(intent);
			}
		});
		iv_kidney_history.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(HealthActivity.this,
						KidneyInspectRecordActivity.class);
				startActivity(intent);
			}
		});
		iv_bmd_history.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(HealthActivity.this,
						InspectOneRecordActivity.class);
				intent.putExtra("itemCode", "AI-00000410");
				intent.putExtra("itemName","骨密度T值");
				startActivity(intent);
			}
		});
		iv_blood_fat_history.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(HealthActivity.this,
						BFInspectRecordActivity.class);
				startActivity(intent);
			}
		});
		iv_ua_history.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(HealthActivity.this,
						InspectOneRecordActivity.class);
				intent.putExtra("itemCode", "AI-00000381");
				intent.putExtra("itemName","尿酸");
				startActivity(intent);
			}
		});
		iv_body_history.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(HealthActivity.this,
						BodyTypeInspectionRecordActivity.class);
				startActivity(intent);
			}
		});
		iv_sugar_history.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(HealthActivity.this,
						BloodSugarChartActivity.class);
				startActivity(intent);
			}
		});
		iv_saccharify_history.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(HealthActivity.this,
						InspectOneRecordActivity.class);
				intent.putExtra("itemCode", "AI-00000087");
				intent.putExtra("itemName","糖化血红蛋白");
				startActivity(intent);
			}
		});

		tv_habit_txt = (TextView) findViewById(R.id.tv_habit_txt);
		iv_indicator_bloow = (ImageView) findViewById(R.id.iv_indicator_bloow);
		tv_indicator_txt = (TextView) findViewById(R.id.tv_indicator_txt);
		iv_disease_bloow = (ImageView) findViewById(R.id.iv_disease_bloow);
		iv_system_bloow = (ImageView) findViewById(R.id.iv_system_bloow);
		tv_system_disease_txt = (TextView) findViewById(R.id.tv_system_disease_txt);
		bt_my_archives = (TextView) findViewById(R.id.bt_my_archives);
		bt_medical_record = (TextView) findViewById(R.id.bt_medical_record);
		rb_sex_man = (RadioButton) findViewById(R.id.rb_sex_man);
		rb_sex_woman = (RadioButton) findViewById(R.id.rb_sex_woman);
		tv_potential_disease = (TextView) findViewById(R.id.tv_potential_disease);
		tv_current_disease_txt = (TextView) findViewById(R.id.tv_current_disease_txt);
		iv_open_activity = (ImageView) findViewById(R.id.iv_open_activity);
		iv_sugar_age = (ImageView) findViewById(R.id.iv_sugar_age);
		iv_sugar_cond = (ImageView) findViewById(R.id.iv_sugar_cond);
		iv_eat_law = (ImageView) findViewById(R.id.iv_eat_law);
		iv_pharmacy_cond = (ImageView) findViewById(R.id.iv_pharmacy_cond);
		iv_del_disease = (ImageView) findViewById(R.id.iv_del_disease);
		rl_user_activity_select = (RelativeLayout) findViewById(R.id.rl_user_activity_select);
		rl_user_age = (RelativeLayout) findViewById(R.id.rl_user_age);
		rl_user_sugar_age_select = (RelativeLayout) findViewById(R.id.rl_user_sugar_age_select);
		rl_user_sugar_cond_select = (RelativeLayout) findViewById(R.id.rl_user_sugar_cond_select);
		rl_user_eat_law_rl = (RelativeLayout) findViewById(R.id.rl_user_eat_law_rl);
		rl_pharmacy_cond_select = (RelativeLayout) findViewById(R.id.rl_pharmacy_cond_select);
		// Looked up as a plain View with no cast, so any view type for this id is accepted.
		v_user_sugar_age_top = findViewById(R.id.v_user_sugar_age_top);
		v_user_sugar_cond_top = findViewById(R.id.v_user_sugar_cond_top);
		tv_activity_percentage_25 = (TextView) findViewById(R.id.tv_activity_percentage_25);
		tv_activity_percentage_50 = (TextView) findViewById(R.id.tv_activity_percentage_50);
		tv_activity_percentage_75 = (TextView) findViewById(R.id.tv_activity_percentage_75);
		tv_sugar_age_1 = (TextView) findViewById(R.id.tv_sugar_age_1);
		tv_sugar_age_2 = (TextView) findViewById(R.id.tv_sugar_age_2);
		tv_sugar_age_qian = (TextView) findViewById(R.id.tv_sugar_age_qian);
		tv_sugar_age = (TextView) findViewById(R.id.tv_sugar_age);
		et_sugar_age = (EditText) findViewById(R.id.et_sugar_age);
		tv_sugar_age_unit = (TextView) findViewById(R.id.tv_sugar_age_unit);
		tv_age = (TextView) findViewById(R.id.tv_age);
		tv_long_height = (TextView) findViewById(R.id.tv_long_height);
		tv_once_height = (TextView) findViewById(R.id.tv_once_height);
		tv_suddenly_heigh_low = (TextView) findViewById(R.id.tv_suddenly_heigh_low);
		tv_normal = (TextView) findViewById(R.id.tv_normal);
		tv_sugar_low_coma = (TextView) findViewById(R.id.tv_sugar_low_coma);
		tv_sugar_low_no_symptom = (TextView) findViewById(R.id.tv_sugar_low_no_symptom);
		tv_sugar_low_week = (TextView) findViewById(R.id.tv_sugar_low_week);
		tv_eat_law = (TextView) findViewById(R.id.tv_eat_law);
		tv_eat_no_law = (TextView) findViewById(R.id.tv_eat_no_law);
		tv_morning = (TextView) findViewById(R.id.tv_morning);
		et_morning_content = (EditText) findViewById(R.id.et_morning_content);
		tv_midday = (TextView) findViewById(R.id.tv_midday);
		et_midday_content = (EditText) findViewById(R.id.et_midday_content);
		tv_night = (TextView) findViewById(R.id.tv_night);
		et_night_content = (EditText) findViewById(R.id.et_night_content);
		tv_hypoglycemic_drug = (TextView) findViewById(R.id.tv_hypoglycemic_drug);
		tv_inject_insulin = (TextView) findViewById(R.id.tv_inject_insulin);
		tv_china_drug = (TextView) findViewById(R.id.tv_china_drug);
		tv_pharmacy_day_1 = (TextView) findViewById(R.id.tv_pharmacy_day_1);
		tv_pharmacy_day_2 = (TextView) findViewById(R.id.tv_pharmacy_day_2);
		tv_pharmacy_day_3 = (TextView) findViewById(R.id.tv_pharmacy_day_3);
		tv_activity_result = (TextView) findViewById(R.id.tv_activity_result);
		tv_sugar_age_result = (TextView) findViewById(R.id.tv_sugar_age_result);
		tv_sugar_cond_result = (TextView) findViewById(R.id.tv_sugar_cond_result);
		tv_eat_law_result = (TextView) findViewById(R.id.tv_eat_law_result);
		tv_pharmacy_cond_result = (TextView) findViewById(R.id.tv_pharmacy_cond_result);
		mhlv_my_issue = (MyListView) findViewById(R.id.mhlv_my_issue);
		mhlv_disease_cond = (MyListView) findViewById(R.id.mhlv_disease_cond);
		iv_add_disease = (ImageView) findViewById(R.id.iv_add_disease);
		tv_delete = (TextView) findViewById(R.id.tv_delete);
		
		sv_medical = (ScrollView) findViewById(R.id.sv_medical);
		sv_user_base = (ScrollView) findViewById(R.id.sv_user_base);
		rl_health_search = (RelativeLayout) findViewById(R.id.rl_health_search);
		mhgv_living_habit = (MostHeightGridView) findViewById(R.id.mhgv_living_habit);
		mhgv_indicator_abnormal = (MostHeightGridView) findViewById(R.id.mhgv_indicator_abnormal);
		mhlv_system_lesion = (MyListView) findViewById(R.id.mhlv_system_lesion);
		mhlv_current_disease = (MyListView) findViewById(R.id.mhlv_current_disease);
		mhlv_potential_disease = (MyListView) findViewById(R.id.mhlv_potential_disease);
		et_user_height = (EditText) findViewById(R.id.et_user_height);
		et_user_weight = (EditText) findViewById(R.id.et_user_weight);
		tv_sugar_enter_cond = (TextView) findViewById(R.id.tv_sugar_enter_cond);
		tv_sugar_standard_cond = (TextView) findViewById(R.id.tv_sugar_standard_cond);

		//血糖
		iv_sugar_plaint = (ImageView) findViewById(R.id.iv_sugar_plaint);
		rl_sugar_title = (RelativeLayout) findViewById(R.id.rl_sugar_title);
		//糖化血红蛋白
		rl_saccharify_title = (RelativeLayout) findViewById(R.id.rl_saccharify_title);
		//血压
		rl_blood_pressure_title = (RelativeLayout) findViewById(R.id.rl_blood_pressure_title);
		//身体成分
		rl_body_title = (RelativeLayout) findViewById(R.id.rl_body_title);
		//尿酸
		rl_ua_title = (RelativeLayout) findViewById(R.id.rl_ua_title);
		//血脂
		rl_blood_fat_title = (RelativeLayout) findViewById(R.id.rl_blood_fat_title);
		//骨密度
		rl_bmd_title = (RelativeLayout) findViewById(R.id.rl_bmd_title);
		//肾功能
		rl_kidney_title = (RelativeLayout) findViewById(R.id.rl_kidney_title);
		//血红蛋白
		rl_hemoglobin_title = (RelativeLayout) findViewById(R.id.rl_hemoglobin_title);

		tv_saccharify_val = (TextView) findViewById(R.id.tv_saccharify_val);

		iv_saccharify_plaint = (ImageView) findViewById(R.id.iv_saccharify_plaint);
		tv_blood_pressure_high = (TextView) findViewById(R.id.tv_blood_pressure_high);
		tv_blood_pressure_low = (TextView) findViewById(R.id.tv_blood_pressure_low);
		tv_body_height = (TextView) findViewById(R.id.tv_body_height);
		tv_body_weight = (TextView) findViewById(R.id.tv_body_weight);
		tv_body_bmi = (TextView) findViewById(R.id.tv_body_bmi);
		tv_body_waist = (TextView) findViewById(R.id.tv_body_waist);
		tv_ua_val = (TextView) findViewById(R.id.tv_ua_val);
		tv_blood_fat_tc = (TextView) findViewById(R.id.tv_blood_fat_tc);
		tv_blood_fat_tg = (TextView) findViewById(R.id.tv_blood_fat_tg);
		tv_blood_fat_ldl = (TextView) findViewById(R.id.tv_blood_fat_ldl);
		tv_blood_fat_hdl = (TextView) findViewById(R.id.tv_blood_fat_hdl);
		tv_bmd_val = (TextView) findViewById(R.id.tv_bmd_val);
		tv_kidney_malb = (TextView) findViewById(R.id.tv_kidney_malb);
		tv_kidney_pro = (TextView) findViewById(R.id.tv_kidney_pro);
		tv_kidney_creatinine = (TextView) findViewById(R.id.tv_kidney_creatinine);
		tv_kidney_urea_nitrogen = (TextView) findViewById(R.id.tv_kidney_urea_nitrogen);
		tv_hemoglobin_hb = (TextView) findViewById(R.id.tv_hemoglobin_hb);

		rl_disease_have_0 = (RelativeLayout) findViewById(R.id.rl_disease_have_0);
		rl_disease_have_1 = (RelativeLayout) findViewById(R.id.rl_disease_have_1);
		rl_disease_have_2 = (RelativeLayout) findViewById(R.id.rl_disease_have_2);
		rl_disease_have_3 = (RelativeLayout) findViewById(R.id.rl_disease_have_3);
		rl_disease_have_4 = (RelativeLayout) findViewById(R.id.rl_disease_have_4);

		rl_disease_empty_0 = (RelativeLayout) findViewById(R.id.rl_disease_empty_0);
		rl_disease_empty_1 = (RelativeLayout) findViewById(R.id.rl_disease_empty_1);
		rl_disease_empty_2 = (RelativeLayout) findViewById(R.id.rl_disease_empty_2);
		rl_disease_empty_3 = (RelativeLayout) findViewById(R.id.rl_disease_empty_3);
		rl_disease_empty_4 = (RelativeLayout) findViewById(R.id.rl_disease_empty_4);

		tv_daxueguan_percent = (TextView) findViewById(R.id.tv_daxueguan_percent);
		tv_daxueguan_involve = (TextView) findViewById(R.id.tv_daxueguan_involve);
		tv_weixueguan_percent = (TextView) findViewById(R.id.tv_weixueguan_percent);
		tv_weixueguan_involve = (TextView) findViewById(R.id.tv_weixueguan_involve);
		tv_shenjingbing_involve = (TextView) findViewById(R.id.tv_shenjingbing_involve);
		tv_mian_involve = (TextView) findViewById(R.id.tv_mian_involve);
		tv_qita_involve = (TextView) findViewById(R.id.tv_qita_involve);
		rl_health_search_wei = (RelativeLayout) findViewById(R.id.rl_health_search_wei);
		rl_health_search_shen = (RelativeLayout) findViewById(R.id.rl_health_search_shen);
		rl_health_search_mian = (RelativeLayout) findViewById(R.id.rl_health_search_mian);
	}
}
