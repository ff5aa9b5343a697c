/*
 * Shows a customer's health archive on two tabs and lets the user edit it. One tab is a base-info
 * form; each answer on it is saved back item by item. The other tab is a medical-record summary
 * built from the same values. On creation, initBaseData loads the values for the codes in the
 * healthFileCodes resource array into codeValue, and fillData paints the form and the indicator
 * sections from that map. Only after that are the input listeners attached. Every later choice
 * goes through addCav, which saves one CustArchiveValueOld row dated today and patches the
 * in-memory map, so the summaries and dialogs built afterwards see the change.
 */
package com.pellator.tygj.activity;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.pellator.tygj.R;
import com.pellator.tygj.adapter.HaveDiseaseAdapter;
import com.pellator.tygj.adapter.HealthDisease;
import com.pellator.tygj.adapter.HealthDiseaseAdpater;
import com.pellator.tygj.adapter.LivingHabitAdapter;
import com.pellator.tygj.adapter.MyIndicatorAdapter;
import com.pellator.tygj.adapter.MyIssue;
import com.pellator.tygj.adapter.MyIssueAdpater;
import com.pellator.tygj.adapter.MyListView;
import com.pellator.tygj.adapter.SystemLesionAdapter;
import com.pellator.tygj.autolayoutfunction.AutoLayoutActivity;
import com.pellator.tygj.db.entity.CustArchiveValueOld;
import com.pellator.tygj.util.HealthIssueEntity;
import com.pellator.tygj.util.SetStatusBarTextDarkUtil;
import com.pellator.tygj.util.StatusBarUtil;
import com.pellator.tygj.utilLogic.DateUtil;
import com.pellator.tygj.view.MostHeightGridView;
import com.pellator.tygj.view.pickerview.TimePickerView;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;
import android.text.Html;
import android.text.TextUtils;
import android.view.View.OnClickListener;
import com.pellator.tygj.db.DaoManager;
import com.pellator.tygj.db.dao.CustArchiveValueOldDao;
import com.pellator.tygj.db.entity.CustValueDay;
import com.pellator.tygj.util.HealthIssueUtils;
import com.pellator.tygj.util.HealthSugarUtils;
import com.pellator.tygj.util.PrincipleUtils;
import com.pellator.tygj.util.StandardManagerUtil;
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
import android.content.Intent;
import android.graphics.Color;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.CompoundButton;
import com.pellator.tygj.adapter.CurrentDisease;
import com.pellator.tygj.bean.DiseaseBean;
import com.pellator.tygj.util.HealthIndicatorUtils;
import com.pellator.tygj.util.HealthUnderlyingUtil;
import com.pellator.tygj.util.HealthUtil;
import com.pellator.tygj.util.MistakesEntity;
import com.pellator.tygj.util.MistakesUtils;
import com.pellator.tygj.util.ToastUtil;
import com.pellator.tygj.view.HealthDiseaseDialog;
import com.pellator.tygj.view.MedicalRecordDialog;
import com.pellator.tygj.view.pickerview.listener.CustomListener;
import java.util.Calendar;
import android.os.Handler;
import com.pellator.tygj.view.CustomNormalDialog;
import java.util.GregorianCalendar;
import com.pellator.tygj.util.HealthDiseaseUtils;
import com.pellator.tygj.db.dao.ArchiveItemDao;
import com.pellator.tygj.util.HealthSystemUtils;
import java.sql.SQLException;
import java.text.SimpleDateFormat;

/**
 * Each single-choice option group on the form keeps its state only in the option's text color.
 * White, or blue_normal for the low-sugar and insulin-count rows, means chosen. textColor_gray1
 * means free to pick, and line_grey means disabled. Each option's case in onClick acts only when
 * the view's current color equals textColor_gray1. So tapping an option that is already chosen, or
 * one that is disabled, saves nothing and changes nothing. Once a choice is made, tapping it never
 * clears it.
 */
public class HealthActivity extends AutoLayoutActivity implements View.OnClickListener{

    /**
     * Shared by the four list taps on the medical-record tab through the single lastTime field. A
     * tap is ignored when it comes within this many milliseconds of the last accepted tap in any
     * of those lists.
     */
    public static final int MIN_CLICK_TIME = 500; //两次点击的最小间隔（毫秒）

    @Override
    protected void setStatusBarColor(){
        // Overrides the base activity hook to color the status bar with the white color resource.
        // onCreate separately switches the bar to light mode after the content view is set.
        StatusBarUtil.setColor(this, getResources().getColor(R.color.white), 0);
    }

    /**
     * The two tab bodies. The bt_my_archives and bt_medical_record handlers in initListener always
     * show one and hide the other, so after any tab tap exactly one is visible.
     */
    private ScrollView sv_user_base,sv_medical;
	//年龄
    private TextView tv_age;
    // 男
    // 女
	//性别男
	//性别女
    private RadioButton rb_sex_man,rb_sex_woman;
																		// 二型糖尿病
																		// 前驱期
    // 病程
	//我的身高
	//我的体重
    private EditText et_user_weight,et_user_height,et_sugar_age; //用户体重，用户身高，糖龄
    //身体状况
	// 个人档案页-病历详情按钮
    private TextView bt_medical_record; //查看就诊记录按钮
	// 个人信息页-我的档案按钮
    private TextView bt_my_archives; // 生成居家档案按钮

    // 糖尿病病程选择
    // 年龄选择
	//点击选择年龄
    private RelativeLayout rl_user_age,rl_user_sugar_age,rl_user_sugar_age_select,rl_user_sugar_cond_select,rl_user_sugar_cond; //用户出生年月，选择糖龄，选择糖龄，选择空腹血糖和餐后血糖状况
	//点击选择活动等级
	//打开活动
    private RelativeLayout rl_pharmacy_cond,rl_pharmacy_cond_select,rl_user_activity,rl_user_activity_select,rl_user_eat_law,rl_user_eat_law_rl; // 用药状况，点击弹出选择框，运动状况，点击弹出选择框，饮食规律，饮食规律详细

    // 打开/收缩体力活动的标志
    // 打开/收缩血糖波动情况的标志
    // 删除病症
	/**
	 * Icons that the five row layouts forward their taps to through performClick. All five are
	 * looked up before initViews returns, and the forwarding depends on that.
	 */
	//添加
    private ImageView iv_open_activity,iv_sugar_cond,iv_eat_law,iv_del_disease,iv_pharmacy_cond,iv_add_disease;// 打开运动下拉框按钮，打开糖尿病类型下拉框，打开饮食规则下拉框，删除当前未选中的具体症状，打开用药状况
    // 打开/收缩糖尿病病程的标志
	//我的病史图标
    private ImageView iv_sugar_age,iv_disease_bloow; //打开糖龄下拉框，血糖标识

    /**
     * body_cond shows each of these rows when its lesion group has findings. When the
     * medical-record tab builds its systemLesion list, it checks which of these five rows are
     * visible, so their visibility also serves as data.
     */
    private RelativeLayout rl_disease_have_0,rl_disease_have_1,rl_disease_have_2,rl_disease_have_3,rl_disease_have_4;//当前患病各行
    // 疾病
    private RelativeLayout rl_disease_empty_0,rl_disease_empty_1,rl_disease_empty_2,rl_disease_empty_3,rl_disease_empty_4;//疾病未选中各行
    /**
     * The medical-record tab handler shows each icon only when the matching lesion text written by
     * body_cond contains a keyword, such as 心 or 脑 in the macrovascular text.
     */
    private ImageView iv_disease_icon_gu,iv_disease_icon_jiao,iv_disease_icon_mianyi,iv_disease_icon_nao,iv_disease_icon_shen,iv_disease_icon_shenjing,iv_disease_icon_shimian,iv_disease_icon_wei,iv_disease_icon_xin,iv_disease_icon_xue,iv_disease_icon_yan; //各疾病图标

    /**
     * Hidden together with iv_system_bloow and mhlv_system_lesion when no lesion row is visible.
     */
    private TextView tv_system_disease_txt; //系统病变名称文字
	//系统疾病图标
    private ImageView iv_system_bloow;//系统病变情况
    // 删除控制器
	//现患疾病
	//删除
    private TextView tv_current_disease_txt,tv_delete;//当前患病名称文字,删除
    /**
     * Header for the potential-disease list. It is hidden whenever HealthUnderlyingUtil returns no
     * entries.
     */
    private TextView tv_potential_disease;//潜在疾病文字

    /**
     * Hidden with iv_indicator_bloow and the grid whenever HealthIndicatorUtils reports no
     * abnormal indicators.
     */
    private TextView tv_indicator_txt; //检查指标异常文字
// 健康管理-关注的指标图标
    private ImageView iv_indicator_bloow;//检查指标异常标识
    /**
     * Header for the habit grid. It is hidden whenever MistakesUtils returns null or an empty
     * list.
     */
    private TextView tv_habit_txt;//生活习惯选择文字

    /**
     * Grid of habit entries. The grid has four columns, passed to LivingHabitAdapter as the third
     * constructor argument. Tapping an entry opens a MedicalRecordDialog narrowed to that entry.
     */
    private MostHeightGridView mhgv_living_habit; //生活习惯表
    /**
     * Grid of abnormal indicators, also built with four columns. A tap opens the record dialog
     * narrowed to that indicator.
     */
    private MostHeightGridView mhgv_indicator_abnormal; //检查指标异常表
    // 长期高
																	// 偶尔高
																	// 忽高忽低
																	// 正常
	// 低血糖情况选择
	// 用药情况
    private TextView tv_suddenly_heigh_low,tv_sugar_low_week,tv_sugar_low_coma,tv_sugar_low_no_symptom,tv_normal,tv_daxueguan_involve,tv_mian_involve,tv_shenjingbing_involve,tv_weixueguan_involve,tv_qita_involve,tv_inject_insulin,tv_no_drug,tv_hypoglycemic_drug,tv_china_drug; //各病变选中字体
    /**
     * Meal-time labels. selectEatLaw turns them gray1 when meals are regular and line_grey
     * otherwise, together with the three time fields beside them.
     */
    private TextView tv_morning,tv_midday,tv_night;
	// 吃饭时间
	//早内容输入
	//中输入
	//晚输入
    // 早、中、晚时间
    private EditText et_morning_content,et_midday_content,et_night_content;

    /**
     * Archive entries keyed by archive code. The date picker reads from it, and the summary
     * utilities and detail dialogs all receive the same map.
     */
    // code的key值的档案
    private Map<String,CustArchiveValueOld> codeValue;

	//疾病情况列表
    private MyListView mhlv_system_lesion,mhlv_potential_disease,mhlv_disease_cond,mhlv_current_disease; //系统病变列表

    /**
     * The lesion, disease and indicator adapters are created the first time the medical-record tab
     * is opened. Later openings reuse them through setData, so the lists are refreshed in place
     * rather than rebuilt.
     */
    private SystemLesionAdapter systemLesionAdapter; //系统病变表适配器
    private HaveDiseaseAdapter potentialDiseaseAdapter; //潜在疾病表适配器
    /**
     * Created by refresh_disease. It holds the delete-mode flag that iv_del_disease toggles and
     * that tv_delete and onBackPressed test through getEditStute.
     */
    private HealthDiseaseAdpater diseaseCondAdapter; //具体病症适配器
    private HaveDiseaseAdapter haveDiseaseAdapter; //当前患病表适配器
    /**
     * Only created once the habit list is non-empty. The grid's click listener reads its current
     * list through getList, so a tap uses the data set on the latest tab opening.
     */
    private LivingHabitAdapter livingHabitAdapter;  //生活习惯表适配器
    private MyIndicatorAdapter indicatorAbnormalAdapter; //检查指标异常适配器

	//病情描述列表
    private MyListView mhlv_my_issue; // 我的问题列表
    private MyIssueAdpater myIssueAdpater; // 我的问题适配器
    List<MyIssue> myIssueList;

    /**
     * Holds whichever picker was built most recently. Each builder overwrites it before calling
     * show. The finish button in the custom picker layout calls returnData and dismiss on whatever
     * this field holds at the time of the tap.
     */
    private TimePickerView pvTime; //时间选择器

    /**
     * Starts as today's date formatted by DateUtil.format, so the birth-date picker opens at today
     * when no birth date is stored. fillData replaces it with the stored value, and each accepted
     * pick replaces it again.
     */
    private String birth_date = DateUtil.format(new Date()); //出生时间

    /**
     * Tapping any of these five rows opens a HealthDiseaseDialog. The dialog is built from the
     * involve and degree texts that body_cond last wrote for that lesion group.
     */
    private RelativeLayout rl_health_search,rl_health_search_mian,rl_health_search_qita,rl_health_search_shen,rl_health_search_wei; //体检信息查询布局
    /**
     * body_cond sets only the macrovascular title, choosing between the suspected and the
     * confirmed wording. The other titles keep their layout text.
     */
    private TextView tv_shenjing_title,tv_qita_title,tv_mianyi_title,tv_weixueguan_title,tv_daxueguan_title;
    /**
     * Degree texts from HealthSystemUtils. The medical-record tab uses them as titles for the
     * first two system-lesion entries and passes them to the detail dialogs.
     */
    private TextView tv_weixueguan_percent,tv_daxueguan_percent;

    /**
     * Section containers for the indicator blocks. fillData sets a block GONE when none of its
     * source values are present.
     */
    private RelativeLayout rl_blood_fat_title,rl_ua_title,rl_bmd_title,rl_body_title,rl_hemoglobin_title,rl_saccharify_title,rl_sugar_title,rl_kidney_title,rl_blood_pressure_title;
    /**
     * The plaint icons open a HealthWarningDialog with advice text chosen by fillData, and are
     * made INVISIBLE when no advice applies. The history icons open record screens.
     */
    private ImageView iv_blood_fat_plaint,iv_ua_plaint,iv_bmd_plaint,iv_body_plaint,iv_hemoglobin_history,iv_saccharify_history,iv_sugar_history,iv_kidney_history,iv_blood_pressure_history,iv_sugar_plaint,iv_kidney_plaint,iv_saccharify_plaint,iv_blood_pressure_plaint;
    private ImageView iv_body_history,iv_blood_fat_history,iv_ua_history,iv_bmd_history;
    /**
     * fillData hides each of these lines separately when its source value is empty. The parent
     * rl_body_title is hidden only when all three inputs are empty.
     */
    private TextView tv_body_height,tv_body_weight,tv_body_bmi,tv_body_waist;// 身高、体重、BMI、腰围
    private TextView tv_blood_fat_tc,tv_blood_fat_tg,tv_blood_fat_ldl,tv_blood_fat_hdl;//总胆固醇、甘油三酯、低密度脂蛋白、高密度脂蛋白
    private TextView tv_ua_val;//尿酸
    private TextView tv_bmd_val; //骨密度t值
    private TextView tv_blood_pressure_high,tv_blood_pressure_low; //血压高压、低压
    /**
     * Both are filled from the first three strings returned by HealthSugarUtils.filterSugar for
     * the last 30 days of readings.
     */
    private TextView tv_sugar_enter_cond,tv_sugar_standard_cond;//是否进入糖尿病、是否达标
    /**
     * Each line is hidden separately when its value is empty. The whole kidney block is hidden
     * only when all four values are empty.
     */
    private TextView tv_kidney_malb,tv_kidney_urea_nitrogen,tv_kidney_pro,tv_kidney_creatinine; // 尿微量白蛋白、尿素氮、尿蛋白、肌酐

    /**
     * tv_sugar_age and tv_sugar_age_unit frame the onset-age field. selectSugarAge greys them out
     * together with et_sugar_age.
     */
    private TextView tv_hemoglobin_hb,tv_saccharify_val,tv_sugar_age,tv_sugar_age_unit;
    // 糖龄
    private TextView tv_sugar_age_1;
    /**
     * The second diabetes-type option. It is saved as 2 and, like the first, enables the onset-age
     * field.
     */
    private TextView tv_sugar_age_2;
    // 一型糖尿病
    private TextView tv_sugar_age_qian,tv_sugar_age_result;
    // 糖尿病
    private View v_user_sugar_age_top,v_user_sugar_cond_top;//弹框头部修饰

    /**
     * tv_eat_law is the regular-meals option, saved as N under the meal code. tv_eat_law_result
     * shows the summary text when the panel is collapsed.
     */
    private TextView tv_eat_law,tv_eat_law_result;//饮食规律、饮食规律结果
	// 胰岛素选择
    private TextView tv_pharmacy_cond_result,tv_pharmacy_day_1,tv_pharmacy_day_2,tv_pharmacy_day_3; // 用药结果、用药天数
	//活动等级百分比
	//活动等级描述
    // 活动量
    private TextView tv_activity_result,tv_activity_percentage_25,tv_activity_percentage_50,tv_activity_percentage_75;//运动结果、运动百分比
    // 糖尿病血糖波动选择结果
    private TextView tv_eat_no_law,tv_sugar_cond_result; //饮食规律不规律、餐后空腹血糖异常

    /**
     * Issue entries produced by HealthIssueUtils from codeValue. They back the my-issue list
     * adapter.
     */
    private List<HealthIssueEntity> issueList;
    /**
     * Blood-sugar readings from the last 30 days, queried once in fillData.
     */
    private List<CustArchiveValueOld> blood_oldList;

    /**
     * The long-term-high and occasional-high fluctuation options. Choosing either one disables the
     * low-sugar row.
     */
    private TextView tv_long_height,tv_once_height;

    /**
     * Replaced with a fresh list from HealthDiseaseUtils on every refresh_disease call, and handed
     * to the adapter.
     */
    private List<HealthDisease> diseaseList = new ArrayList<>();

    /**
     * Wrapped around each indicator value in <font color> markup rendered by Html.fromHtml.
     * fillData picks red, yellow or blue per section from the label returned by that indicator's
     * standard.
     */
    private String color_red = "#e63310";
    private String color_yellow = "#f7a400";
    private String color_blue = "#00a0e3";

    /**
     * Time of the last accepted list tap in milliseconds. It starts at 0, so the first tap always
     * passes the MIN_CLICK_TIME check.
     */
    private long lastTime = 0L; //上次点击时间

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_health);
        SetStatusBarTextDarkUtil.statusBarLightMode(this);
        // initViews must run first, because fillData and initListener dereference the looked-up
        // view fields directly.
        initViews();
        // fillData runs before initListener on purpose. The setText and setChecked calls that show
        // stored values then fire no text watcher or checked listener, so loading the screen
        // writes nothing back through addCav.
        fillData();
        initListener();
        // Each performClick runs that icon's toggle case in onClick once. Both fillData and
        // initListener have already run, so a panel that starts expanded collapses here, and its
        // summary text is filled from the option colors that fillData just set.
        iv_open_activity.performClick();
        iv_sugar_age.performClick();
        iv_sugar_cond.performClick();
        iv_eat_law.performClick();
        iv_pharmacy_cond.performClick();
    }



	/**
	 * Paints the whole screen from the archive map. It shows sex, height, weight, age and the five
	 * option groups. Then it builds the issue and disease lists. Finally it fills each indicator
	 * block, with a colored label and, where a threshold is crossed, a tap-to-read advice text.
	 */
	private void fillData() {
		// Loads codeValue. Every statement below reads from it.
		initBaseData();
		// Each of these lookups calls getValue on the map entry directly. So every code read here
		// must have an entry in the map that queryByCodes returned, even when its value is empty.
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

		// Sex code "1" checks the man button and "2" the woman button. Any other value, including
		// empty, leaves both unchecked.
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
		// With no stored birth date, tv_age keeps its layout text and birth_date stays at today.
		if (!TextUtils.isEmpty(birth)) {
			birth_date = birth;
			// getAge counts full years. With a year difference of 40, and today's day-of-year
			// earlier than the birthday's, the shown age is 39.
			tv_age.setText(getAge(DateUtil.parse(birth)) + "岁");
		}
		// Activity code mapping: 1 is 75%, 2 is 50% and 3 is 25%. onClick writes the same codes
		// back. Any other value leaves all three options unselected.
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
		// Types 1 and 2 enable the onset field and fill it with the whole years since the stored
		// onset date, parsed with parse16. Type 3 greys the field out and leaves it empty. Any
		// other value clears all three options.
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

		// The normal flag wins over the three fluctuation flags. Otherwise each flag that is Y is
		// applied in turn, so when several are Y the last one applied stays chosen. For example,
		// jygl_0 and jygl_2 both Y leaves 忽高忽低 selected.
		if ("Y".equals(ksty)) {
			selectSugarCond(tv_normal);
		} else {
			if ("Y".equals(jygl_0)) {
				selectSugarCond(tv_long_height);
			}
			if ("Y".equals(jygl_1)) {
				selectSugarCond(tv_once_height);
			}
			// The low-sugar row is only read under 忽高忽低. selectSugarCond has just set that row to
			// gray1, so selectLowSugarCond can highlight one option or leave all three enabled.
			// The flags are checked in the order coma, no symptom, then weekly.
			if ("Y".equals(jygl_2)) {
				selectSugarCond(tv_suddenly_heigh_low);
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

		// cfjt Y means irregular meals and N means regular. Only for N are the three meal times
		// shown; they are stored as HH:mm strings written by timePickerSet. Any other value clears
		// both options and greys the time fields.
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

		// Checked in the order hypoglycemic, insulin, supplement. The no-drug option needs the
		// general drug code to be N rather than Y. When nothing matches, every drug option is
		// cleared.
		if ("Y".equals(yygl_0)) {
			selectDrugCond(tv_hypoglycemic_drug);
		} else if ("Y".equals(yygl_1)) {
			// selectDrugCond resets the three count options to gray1 before this runs. That is why
			// selectInsulinNumber can then highlight the stored count of 1, 2 or 3, or leave all
			// three unselected.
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
		// HealthIssueUtils derives the issue entries from the same map. The adapter is created
		// once here and is not rebuilt later.
		HealthIssueUtils healthIssueUtils = new HealthIssueUtils(this, codeValue);
		issueList = healthIssueUtils.getMyIssue();
		myIssueAdpater = new MyIssueAdpater(this, issueList);
		mhlv_my_issue.setAdapter(myIssueAdpater);
		// Builds the current-disease list and its long-press handler from codeValue.
		// onActivityResult calls it again after the map is reloaded.
		refresh_disease();

		// 近30天血糖
		String date_str = DateUtil.format(new Date());
		// The window ends at the last millisecond of today and starts 30 days earlier through
		// getSomeDate. Readings taken any time today are therefore included.
		Date endDate = DateUtil.parse5(date_str + " 23:59:59.999");
		Date startDate = DateUtil.getSomeDate(endDate, -30);
		// Queries only the item codes listed in CustValueDay.bloodsugarItemCodes within that
		// window.
		blood_oldList = DaoManager.getDao(CustArchiveValueOldDao.class, this).queryBloodByDate(CustValueDay.bloodsugarItemCodes, startDate, endDate);
		if(blood_oldList !=null && blood_oldList.size()>0){
			// filterSugar returns at least four strings. Index 0 is the markup for entering
			// diabetes, 1 and 2 together give the standard line, and 3 is the advice text. An
			// empty advice hides the plaint icon.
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
			// With no readings in the window, the whole blood-sugar block is removed from the
			// layout.
			rl_sugar_title.setVisibility(View.GONE);
		}
		
		// 糖化
		String saccharify_val = codeValue.get("AI-00000087").getValue();
		// An empty HbA1c value hides the block. The block is made VISIBLE explicitly otherwise.
		if (!TextUtils.isEmpty(saccharify_val)) {
			rl_saccharify_title.setVisibility(View.VISIBLE);
			HBALCIndicatorStandard saccharify_standard = StandardManagerUtil.getStandard(HBALCIndicatorStandard.class);
			String result_saccharify = saccharify_standard.getRelust(saccharify_val);
			String txt_saccharify = "";
			// The labels 低, 重度升高, 2型糖尿病? and 糖尿病前期? are shown red, and 轻中度升高 and 正常偏低 yellow. 达标
			// reaches the blue branch. A label outside these lists leaves txt_saccharify empty, so
			// only the prefix text is shown.
			if (result_saccharify.equals("低") || result_saccharify.equals("重度升高") || result_saccharify.equals("2型糖尿病?") || result_saccharify.equals("糖尿病前期?")) {
				txt_saccharify = "<font color='" + color_red + "'>" + saccharify_val + "（" + result_saccharify + "）" + "</font>";
			} else if (result_saccharify.equals("轻中度升高") || result_saccharify.equals("正常偏低")) {
				txt_saccharify = "<font color='" + color_yellow + "'>" + saccharify_val + "（" + result_saccharify + "）</font>";
			} else if ("低".equals(result_saccharify) || "正常偏低".equals(result_saccharify) || "轻中度升高".equals(result_saccharify) || "达标".equals(result_saccharify)) {
				txt_saccharify = "<font color='" + color_blue + "'>" + saccharify_val + "（" + result_saccharify + "）</font>";
			}
			tv_saccharify_val.setText(Html.fromHtml("糖化：" + txt_saccharify));

			String str_saccharify = "";
			// Only 达标 leaves the advice empty and hides the icon. The low grades get the
			// hypoglycemia-care text. The elevated grades, and any other label, get the one-week
			// self-monitoring text.
			if ("达标".equals(result_saccharify)) {
				// 达标时不显示小原则
			} else if ("重度升高".equals(result_saccharify) || "轻中度升高".equals(result_saccharify)) {
				str_saccharify = "1.自我血糖监测1周：1周至少检测6次血糖（包括三餐前、三餐后），找出具体哪些时间段的血糖控制未达标；\n" + "" + "2.根据监测结果，采取针对性措施；\n" + "" + "3.保证日常饭量不超标，要学会计算热量；\n" + "" + "4.不要吃高热量的食物，如：油条、红烧肉等。";
			} else if ("低".equals(result_saccharify) || "正常偏低".equals(result_saccharify)) {
				str_saccharify = "1.合理使用胰岛素；\n" + "" + "2.老人慎重使用磺脲类口服降糖药；\n" + "" + "3.运动之前必须检查血糖；\n" + "" + "4.定时定量进餐，保持热量均衡；\n" + "" + "5.做好血糖监测；\n" + "" + "6.老年患者应放宽血糖控制的标准。";
			} else {
				str_saccharify = "1.自我血糖监测1周：1周至少检测6次血糖（包括三餐前、三餐后），找出具体哪些时间段的血糖控制未达标；\n" + "" + "2.根据监测结果，采取针对性措施；\n" + "" + "3.保证日常饭量不超标，要学会计算热量；\n" + "" + "4.不要吃高热量的食物，如：油条、红烧肉等。";
			}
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
		// The block is hidden only when both pressures are empty. One reading alone still shows
		// its line.
		if (TextUtils.isEmpty(ssy_high) && TextUtils.isEmpty(szy_low)) {
			rl_blood_pressure_title.setVisibility(View.GONE);
		} else {
			String result_blood_pressure = "";

			// The advice checks never overlap. Systolic below 90 gets the low-pressure text; for
			// example, 85 over 60 uses it. The remaining cases need both values: 150 over 95 gets
			// the both-high text, 150 over 80 the systolic text, and 120 over 95 the diastolic
			// text. 120 over 80 gets none, and the icon is hidden.
			if (!TextUtils.isEmpty(ssy_high) && Double.parseDouble(ssy_high) <90) {
				result_blood_pressure = "1.去医院就诊，查找病因，遵医嘱治疗原发病；找内科医生看看药物吃的对不对，不对的及时纠正；\n" +
"2.提高中枢神经系统兴奋性，改善血管舒缩功能，提升血压。可服用蜂胶、蜂王浆、螺旋藻、蛋白质粉、多种维生素片、蜂蜜（糖尿病人除外）等保健品；\n" +
"3.多喝水，增加血容量，改善低血压：每日饮水量不低于2000ml； \n" +
"4.营养不良、体质虚弱者：调整饮食结构，给予高蛋白、易消化食物。如：每日食用牛奶240ml、鸡蛋60克（1个）、瘦肉100克、豆腐100克等；\n" +
"5.体位性低血压者：不长时间站立、体位改变时不可过猛。如：由卧位改为站立时应动作轻缓，注意手要扶住周边物体，以防低血压引发摔跤；\n" +
"6.每日至少测1次血压，可在晨起1小时、下午4-6点或睡前测血压，感到不适随时加测。";
			}
			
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
			// An empty advice also covers the case where only the diastolic value is stored, since
			// every rule apart from the low one needs both values.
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
			
			if (!TextUtils.isEmpty(ssy_high)) {
				SBPIndicatorStandard sbp_standard = StandardManagerUtil.getStandard(SBPIndicatorStandard.class);
				String result_ssy = sbp_standard.getRelust(ssy_high);
				String txt_ssy = "";
				// 中度升高, 轻度升高 and 低 are shown yellow and 重度升高 red. Every other label, including the
				// normal one, is shown blue.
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
				// Same label-to-color mapping as the systolic line. The prefix marks it as the low
				// pressure.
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
		// The body block disappears only when waist, height and weight are all empty. Any one of
		// them keeps it, with the missing lines hidden one by one.
		if (TextUtils.isEmpty(waist_value) && TextUtils.isEmpty(heightStr) && TextUtils.isEmpty(weightStr)) {
			rl_body_title.setVisibility(View.GONE);
		} else {
			String result_tixing = "";
			// Advice is offered only when both height and weight are present and PrincipleUtils
			// rates the BMI as 超重 or 肥胖. In every other case the body plaint icon is hidden.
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
				// getRelust is called with no argument here, and the number shown comes from
				// getbmiValue on the same standard instance. 超重 is shown yellow, 正常 blue, and 消瘦
				// or 肥胖 red. Any other label leaves only the prefix.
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

			// Anything other than 正常 is displayed in red with the fixed text 腹型肥胖, whatever label
			// the standard returned.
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
		// An empty uric-acid value hides the block.
		if (TextUtils.isEmpty(ua_val)) {
			rl_ua_title.setVisibility(View.GONE);
		} else {
			UAIndicatorStandard ua_standard = StandardManagerUtil.getStandard(UAIndicatorStandard.class);
			String result_ua = ua_standard.getRelust(ua_val);
			String txt_ua = "";
			// 正常偏高 and 偏低 are shown yellow, 很高 red and 正常 blue. 正常偏高 matches the first branch
			// before the blue one. Any other label shows only the prefix.
			if ("正常偏高".equals(result_ua) || "偏低".equals(result_ua)) {
				txt_ua = "<font color='" + color_yellow + "'>" + ua_val + "（" + result_ua + "）</font>";
			} else if ("很高".equals(result_ua)) {
				txt_ua = "<font color='" + color_red + "'>" + ua_val + "(" + result_ua + ")</font>";
			} else if (result_ua.equals("正常") || result_ua.equals("正常偏高")) {
				txt_ua = "<font color='" + color_blue + "'>" + ua_val + "（" + result_ua + "）</font>";
			}
			// Advice is offered when the flag code is Y, or when the sex is 1 and the value is at
			// least 420, or when the sex is 2 and the value is at least 360. For example, 380 with
			// sex 2 shows the icon, while 380 with sex 1 shows it only if the flag is Y. The value
			// must parse as a number.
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
		// The blood-fat block stays visible when any one of the four values is present. Each line
		// whose value is empty is hidden separately.
		if (!TextUtils.isEmpty(danguchun) || !TextUtils.isEmpty(ganyousan) || !TextUtils.isEmpty(dimiduzhi) || !TextUtils.isEmpty(gaomiduzhi)) {
			// 胆固醇
			if (!TextUtils.isEmpty(danguchun)) {
				TCIndicatorStandard tc_standard = StandardManagerUtil.getStandard(TCIndicatorStandard.class);
				String result_tc = tc_standard.getRelust(danguchun);
				String txt_tc = "";
				// Total cholesterol labeled 低 is shown yellow and 正常 blue. Every other label is
				// shown red and marked 高.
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
			// Counts how many of total cholesterol high, triglyceride raised, HDL low and LDL high
			// apply, for a maximum of 4. result_blood_fat keeps the text of the last item counted,
			// checked in the order TC, TG, HDL, LDL.
			int level_blood_fat = 0;
			String result_blood_fat = "";
			if (!TextUtils.isEmpty(danguchun) && utils.eq_indicator("AI-00000067", "高")) {
				level_blood_fat++;
				result_blood_fat = "1.及时去医院内科就诊，遵医嘱服用他汀类降脂药物，如辛伐他汀、阿托伐他汀等；\n" + "2.建议服用蜂胶等保健品以降低胆固醇，保护血管，调节机体代谢能力；\n" + "3.餐前冲服1包膳食纤维，以减少胆固醇的吸收；\n" + "4.减少油的摄入：每天摄入量应<20克（两汤勺），避免油炸，尽量采用蒸、煮、炖、氽、熬的烹调方法；\n" + "5.每日肉类的摄入量不超过70g，以瘦肉、鱼虾类为宜；尽量不吃猪油、肥猪肉、肥羊、肥等高脂高胆固醇食物；\n" + "6.至少每周运动5天，每天运动20-30分钟，在餐后1小时运动，以微微出汗为宜，可选择散步、游泳、骑自行车等；\n" + "7.至少每6个月检查一次血脂。";
			}
			// Only one of the three triglyceride grades can match, so triglycerides add at most 1
			// to the count.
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

			// With no count the icon hides. With exactly one, that item's own advice is shown; for
			// example, moderate triglycerides alone gives the TG text. Two or more, such as high
			// TC plus low HDL, replace the per-item text with the combined blood-fat advice.
			if (level_blood_fat == 0) {
				iv_blood_fat_plaint.setVisibility(View.INVISIBLE);
			} else {
				iv_blood_fat_plaint.setVisibility(View.VISIBLE);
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
		// An empty T-score hides the whole bone-density block.
		if (!TextUtils.isEmpty(gumidu)) {
			TIndicatorStandard t_standard = new TIndicatorStandard();
			String result_t = t_standard.getRelust(gumidu);
			String txt_t = "";
			// 正常 is shown blue, and 骨密度下降 and 骨质疏松 yellow. Any other label is shown red. The label
			// is set without a prefix.
			if ("正常".equals(result_t)) {
				txt_t = "<font color='" + color_blue + "'>" + gumidu + "（正常）</font>";
			} else if ("骨密度下降".equals(result_t) || "骨质疏松".equals(result_t)) {
				txt_t = "<font color='" + color_yellow + "'>" + gumidu + "（" + result_t + "）</font>";
			} else {
				txt_t = "<font color='" + color_red + "'>" + gumidu + "（" + result_t + "）</font>";
			}
			tv_bmd_val.setText(Html.fromHtml(txt_t));

			String bmd_txt = "";
			// The T-score ranges never overlap. Above -3 and up to -2 gives the first text, so
			// -2.5 and -2 both use it. Above -2 and below -1 gives the second text, for example
			// -1.5. At or below -3 gives the third. At -1 or above no advice applies and the icon
			// is hidden.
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
		// The kidney block hides only when all four values are empty. Any of the four triggers
		// below sets the same advice text.
		if (TextUtils.isEmpty(niaoweiliang) && TextUtils.isEmpty(niaodanbai) && TextUtils.isEmpty(jigan) && TextUtils.isEmpty(niaosudan)) {
			rl_kidney_title.setVisibility(View.GONE);
		} else {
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

				// A microalbumin value above 20 triggers the advice. For example, 25 does and
				// exactly 20 does not.
				if (Double.parseDouble(niaoweiliang) > 20) {
					result_shenzang = "1.及时去医院肾内科就诊，进行尿蛋白、尿微量白蛋白、肾功能等检查，明确分期，并遵医嘱用药；\n" + "2.严格控制血糖、血压、血脂，防止血管进一步损伤。使空腹控制在7mmol/L以下，餐后血糖控制在10mmol/L以下；血压控制在130/80mmHg以下；胆固醇控制在4.5mmol/L、甘油三酯控制在1.5mmol/L以下；\n" + "3.改善肾脏微循环，保护健存肾单位，延缓肾病进展。建议服用沙棘葛根及蜂胶等保健品；\n" + "4.根据病情控制蛋白质摄入：每日蛋白量(g)=（身高 - 105）×（0.6-0.8）；首选优质蛋白质，如鱼、瘦肉、蛋类、奶类等；\n" + "5.限制盐的摄入：每天食盐摄入量更为应控制在5克（大约普通矿泉水瓶盖1盖）以内；肾病5期控制在2克；\n" + "6.每半年监测一次尿微量白蛋白，每年至少检测1次尿蛋白及肾功能；\n" + "7.注意休息，避免劳累；\n" + "8.戒烟禁酒。";
				}
			} else {
				tv_kidney_malb.setVisibility(View.GONE);
			}
			if (!TextUtils.isEmpty(niaodanbai)) {
				String ndb_val = "";
				// Stored protein codes 1 to 6 are shown as -, ±, +, ++, +++ and ++++. An unknown
				// code shows an empty value. Codes 3 to 6, that is + and above, trigger the
				// advice.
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

				// The creatinine threshold depends on the sex read at the top of fillData. For
				// example, 100 triggers the advice for sex 2, whose threshold is 98, but not for
				// sex 1, whose threshold is 107. With no sex stored, creatinine never triggers it.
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
				// Urea nitrogen labeled 轻度高 or 中度高 is shown yellow and 正常 blue. Every other label
				// is shown red.
				if ("轻度高".equals(result_bun) || "中度高".equals(result_bun)) {
					txt_bun = "<font color='" + color_yellow + "'>" + niaosudan + "（" + result_bun + "）</font>";
				} else if ("正常".equals(result_bun)) {
					txt_bun = "<font color='" + color_blue + "'>" + niaosudan + "（" + result_bun + "）</font>";
				} else {
					txt_bun = "<font color='" + color_red + "'>" + niaosudan + "（" + result_bun + "）</font>";
				}
				tv_kidney_urea_nitrogen.setText(Html.fromHtml("尿素氮：" + txt_bun));

				// Urea nitrogen at or above 7.2 triggers the same advice. For example, 7.2 does
				// and 7.1 does not.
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
		// Hemoglobin has no advice icon, only the colored label. A label outside the four grades
		// and 正常 leaves only the prefix.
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


    /**
     * Attaches every input handler after fillData has shown the stored values. The text watchers
     * and check listeners save edits through addCav. The two tab buttons switch between the form
     * and the medical-record summary, which is rebuilt on each switch. The remaining views are
     * routed to this activity's onClick.
     */
    private void initListener() {

        //身高输入监听
        et_user_height.addTextChangedListener(new TextWatcher() {

            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            // Saves on every text change, so each keystroke writes one archive row through addCav.
            // Clearing the field saves an empty string.
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                String height = et_user_height.getText().toString();

                addCav("AI-00000036", height);


            }

            public void afterTextChanged(Editable s) {
            }

        });

        //体重输入监听
        et_user_weight.addTextChangedListener(new TextWatcher() {

            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            // Trims the weight to one decimal place. "65.478" loses its third character after the
            // dot to become "65.48". That delete re-enters this watcher, which trims again to
            // "65.4". posDot must be above 0, so text starting with a dot is left as typed.
            public void afterTextChanged(Editable edt) {

                String temp = edt.toString();

                // 只保留一位小数
                int posDot = temp.indexOf(".");
                if (posDot > 0 && temp.length() - posDot - 1 > 1) {
                    edt.delete(posDot + 2, posDot + 3);
                }

                // Read from the view after the trim, so the saved value always has at most one
                // decimal place.
                String weight = et_user_weight.getText().toString();

                addCav("AI-00000037", weight);

            }

        });

        //糖尿病 - 发病时间选择器
        et_sugar_age.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Calendar c = Calendar.getInstance();
                // The picker opens at the stored onset date, or at today when none is stored.
                // addCav puts this code into codeValue on every save, so the entry is present
                // after the first pick.
                String sugarAge = codeValue.get("AI-00000073").getValue();
                if (TextUtils.isEmpty(sugarAge)) {
                    sugarAge = DateUtil.format16(new Date());
                }
                c.setTime(DateUtil.parse16(sugarAge));
                pvTime = new TimePickerView.Builder(HealthActivity.this, new TimePickerView.OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date, View v) {
                        // Both sides are formatted and parsed again, which drops the time of day,
                        // so the comparison is by calendar day. Today is accepted and tomorrow is
                        // rejected with a toast.
                        if (DateUtil.parse(DateUtil.format(date)).getTime() > DateUtil.parse(DateUtil.format(new Date())).getTime()) {
                            ToastUtil.showToastShort("请选择正确的糖尿病发病时间！");
                        } else {
                            // The field shows whole years since onset, computed by getAge. The
                            // saved value is the picked date in DateUtil.format form.
                            et_sugar_age.setText(getAge(date) + "");
                            addCav("AI-00000073", DateUtil.format(date));
                        }

                    }
                }).setLayoutRes(R.layout.pickerview_custom_time, new CustomListener() {
                    @Override
                    public void customLayout(View v) {
                        TextView tvSubmit = (TextView) v.findViewById(R.id.tv_finish);
                        tvSubmit.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                pvTime.returnData();
                                pvTime.dismiss();
                            }
                        });
                    }
                })
                        .setType(new boolean[]{true, true, false, false, false, false})
                        .setLabel("年", "月", "日", "", "", "")
                        .isCenterLabel(false)
                        .setDividerColor(Color.DKGRAY)
                        .setContentSize(48)
                        .setDate(c)
                        .setBackgroundId(0x55333333)
                        .setDecorView(null)
                        .setBgColor(0xFFeeeeee)
                        .build();
                pvTime.show();
            }
        });

        // Saves only when a button becomes checked. Unchecking the other button from onClick fires
        // its listener with false, which writes nothing.
        rb_sex_woman.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    addCav("AI-00000330", "2");
                }
            }
        });
        rb_sex_man.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    addCav("AI-00000330", "1");
                }
            }
        });

        //跳转病史
        iv_add_disease.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(HealthActivity.this, AddDiseaseActivity.class);
                // onActivityResult ignores this request code and reacts only to result code 1000
                // with is_change set.
                startActivityForResult(intent, 111);
            }
        });

        // Shows the form tab and swaps the highlighted drawable and text color onto
        // bt_my_archives. Nothing is reloaded here.
        bt_my_archives.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bt_my_archives.setBackgroundResource(R.drawable.shape_health_left_1);
                bt_medical_record.setBackgroundResource(R.drawable.shape_health_right_0);
                bt_my_archives.setTextColor(getResources().getColor(R.color.white));
                bt_medical_record.setTextColor(getResources().getColor(R.color.blue_normal));
                sv_user_base.setVisibility(View.VISIBLE);
                sv_medical.setVisibility(View.GONE);
            }
        });
        // Opening the medical-record tab rebuilds every summary list from the current codeValue
        // each time. Edits made on the form tab are therefore reflected on the next switch.
        bt_medical_record.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bt_my_archives.setBackgroundResource(R.drawable.shape_health_left_0);
                bt_medical_record.setBackgroundResource(R.drawable.shape_health_right_1);
                bt_my_archives.setTextColor(getResources().getColor(R.color.blue_normal));
                bt_medical_record.setTextColor(getResources().getColor(R.color.white));
                sv_user_base.setVisibility(View.GONE);
                sv_medical.setVisibility(View.VISIBLE);

                //身体状况
                body_cond();

                //病情概述
                //心+ 脑+ 眼+ 肾+ 神经+ 足+ 失眠+ 胃肠道+ 血+骨+ 免疫
                String d_str = tv_daxueguan_involve.getText().toString();
                // These texts were rewritten by body_cond just above. The icons below only test
                // substrings of them, so the involve wording from HealthSystemUtils decides which
                // organ icons appear.
                String w_str = tv_weixueguan_involve.getText().toString();
                String s_str = tv_shenjingbing_involve.getText().toString();
                String m_str = tv_mian_involve.getText().toString();
                String q_str = tv_qita_involve.getText().toString();

                if (d_str.contains("心")) {
                    iv_disease_icon_xin.setVisibility(View.VISIBLE);
                    iv_disease_icon_xin.setBackgroundResource(R.drawable.ic_heart);
                } else
                    iv_disease_icon_xin.setVisibility(View.GONE);

                if (d_str.contains("脑")) {
                    iv_disease_icon_nao.setVisibility(View.VISIBLE);
                    iv_disease_icon_nao.setBackgroundResource(R.drawable.ic_brain);//脑
                } else
                    iv_disease_icon_nao.setVisibility(View.GONE);

                if (w_str.contains("眼")) {
                    iv_disease_icon_yan.setVisibility(View.VISIBLE);
                    iv_disease_icon_yan.setBackgroundResource(R.drawable.ic_eye);
                } else
                    iv_disease_icon_yan.setVisibility(View.GONE);

                if (w_str.contains("肾")) {
                    iv_disease_icon_shen.setVisibility(View.VISIBLE);
                    iv_disease_icon_shen.setBackgroundResource(R.drawable.ic_kidney);
                } else
                    iv_disease_icon_shen.setVisibility(View.GONE);

                if (s_str.contains("神经")) {
                    iv_disease_icon_shenjing.setVisibility(View.VISIBLE);
                    iv_disease_icon_shenjing.setBackgroundResource(R.drawable.ic_peripheralnerve);
                } else
                    iv_disease_icon_shenjing.setVisibility(View.GONE);

                if (s_str.contains("足")) {
                    iv_disease_icon_jiao.setVisibility(View.VISIBLE);
                    iv_disease_icon_jiao.setBackgroundResource(R.drawable.ic_foot);
                } else
                    iv_disease_icon_jiao.setVisibility(View.GONE);

                if (s_str.contains("失眠")) {
                    iv_disease_icon_shimian.setVisibility(View.VISIBLE);
                    iv_disease_icon_shimian.setBackgroundResource(R.drawable.ic_losesleep);
                } else
                    iv_disease_icon_shimian.setVisibility(View.GONE);

                if (s_str.contains("胃肠道")) {
                    iv_disease_icon_wei.setVisibility(View.VISIBLE);
                    iv_disease_icon_wei.setBackgroundResource(R.drawable.ic_stomach);
                } else
                    iv_disease_icon_wei.setVisibility(View.GONE);

                if (m_str.contains("免疫")) {
                    iv_disease_icon_mianyi.setVisibility(View.VISIBLE);
                    iv_disease_icon_mianyi.setBackgroundResource(R.drawable.ic_immune);
                } else
                    iv_disease_icon_mianyi.setVisibility(View.GONE);

                if (q_str.contains("血")) {
                    iv_disease_icon_xue.setVisibility(View.VISIBLE);
                    iv_disease_icon_xue.setBackgroundResource(R.drawable.ic_greatvessels);
                } else
                    iv_disease_icon_xue.setVisibility(View.GONE);

                if (q_str.contains("骨")) {
                    iv_disease_icon_gu.setVisibility(View.VISIBLE);
                    iv_disease_icon_gu.setBackgroundResource(R.drawable.ic_bone);
                } else
                    iv_disease_icon_gu.setVisibility(View.GONE);

                //不良生活习惯
                MistakesUtils mistakesUtils = new MistakesUtils(HealthActivity.this, codeValue);
                // Captured as final by the list click listeners. Every dialog opened from this tab
                // opening sees these exact lists.
                final List<MistakesEntity> mistakesList = mistakesUtils.getHealth();

                //异常指标
                HealthIndicatorUtils indicatorUtils = new HealthIndicatorUtils(codeValue);
                final List<HealthIndicatorUtils.IndicatorEntity> indicatorList = indicatorUtils.getIndicatorAll();

                //系统病变
                final List<MyIssue> systemLesion = new ArrayList<MyIssue>();
                // Reads the visibility body_cond has just set. Each entry takes a type from 1 to 5
                // and its involve text. The first two entries use the degree text as their title,
                // and the others use a fixed title.
                if (rl_disease_have_0.getVisibility() == View.VISIBLE) {
                    String dxg_str = tv_daxueguan_involve.getText().toString();
                    String dxg_chengdu = tv_daxueguan_percent.getText().toString();
                    systemLesion.add(new MyIssue(dxg_chengdu, 1, dxg_str));
                }
                if (rl_disease_have_1.getVisibility() == View.VISIBLE) {
                    String wxg_str = tv_weixueguan_involve.getText().toString();
                    String wxg_chengdu = tv_weixueguan_percent.getText().toString();
                    systemLesion.add(new MyIssue(wxg_chengdu, 2, wxg_str));
                }
                if (rl_disease_have_2.getVisibility() == View.VISIBLE) {
                    String sjb_str = tv_shenjingbing_involve.getText().toString();
                    systemLesion.add(new MyIssue("神经病变", 3, sjb_str));
                }
                if (rl_disease_have_3.getVisibility() == View.VISIBLE) {
                    String myj_str = tv_mian_involve.getText().toString();
                    systemLesion.add(new MyIssue("免疫病变", 4, myj_str));
                }
                if (rl_disease_have_4.getVisibility() == View.VISIBLE) {
                    String qita_str = tv_qita_involve.getText().toString();
                    systemLesion.add(new MyIssue("其它病变", 5, qita_str));
                }

                //当前疾病
                final List<CurrentDisease> currentDisease0 = new DiseaseBean(HealthActivity.this).getAllDiseases();

                //潜在疾病
                final List<CurrentDisease> potentialDisease = HealthUnderlyingUtil.getUnderlyingDisease(codeValue);

                // Called with both lists before either one is shown, so any change HealthUtil
                // makes to them appears in the lists and dialogs below.
                HealthUtil.filtration(currentDisease0, potentialDisease);

                //生活习惯/不良生活习惯
                if (mistakesList == null || mistakesList.size() == 0) {
                    tv_habit_txt.setVisibility(View.GONE);
                    mhgv_living_habit.setVisibility(View.GONE);
                } else {
                    tv_habit_txt.setVisibility(View.VISIBLE);
                    mhgv_living_habit.setVisibility(View.VISIBLE);
                    // The adapter is created on the first opening. Later openings swap in the new
                    // list and notify, so the grid keeps its adapter.
                    if (livingHabitAdapter == null) {
                        livingHabitAdapter = new LivingHabitAdapter(HealthActivity.this, mistakesList, 4);
                        mhgv_living_habit.setAdapter(livingHabitAdapter);
                    } else {
                        livingHabitAdapter.setData(mistakesList);
                        livingHabitAdapter.notifyDataSetChanged();
                    }

                    //跳转
                    mhgv_living_habit.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                            //间隔时间设置
                            long cTime = Calendar.getInstance().getTimeInMillis();
                            // Debounce shared with the other lists. For example, with lastTime at
                            // 1000 a tap at 1400 is dropped, since 400 is not over 500, and a tap
                            // at 1600 opens the dialog. Because lastTime is updated only for
                            // accepted taps, a burst of quick taps opens one dialog.
                            if (cTime - lastTime > MIN_CLICK_TIME) {
                                lastTime = cTime;
                                MistakesEntity mistakesEntity = livingHabitAdapter.getList().get(position);
                                if (mistakesEntity != null) {
                                    List<MistakesEntity> mistakesList0 = new ArrayList<MistakesEntity>();
                                    mistakesList0.add(mistakesEntity);
                                    // The dialog gets all five lists with only the tapped list
                                    // narrowed to one item. The final argument 0 names the habit
                                    // list as the narrowed one; the other handlers pass 1 to 4 for
                                    // indicators, lesions, current and potential diseases.
                                    MedicalRecordDialog medicalRecordDialog = new MedicalRecordDialog(HealthActivity.this, mistakesList0,
                                            indicatorList, systemLesion, currentDisease0, potentialDisease, 0);
                                    medicalRecordDialog.show();
                                }
                            }
                        }
                    });
                }

                //异常指标
                if (indicatorList == null || indicatorList.size() == 0) {
                    tv_indicator_txt.setVisibility(View.GONE);
                    iv_indicator_bloow.setVisibility(View.GONE);
                    mhgv_indicator_abnormal.setVisibility(View.GONE);
                } else {
                    tv_indicator_txt.setVisibility(View.VISIBLE);
                    iv_indicator_bloow.setVisibility(View.VISIBLE);
                    mhgv_indicator_abnormal.setVisibility(View.VISIBLE);
                    if (indicatorAbnormalAdapter == null) {
                        indicatorAbnormalAdapter = new MyIndicatorAdapter(HealthActivity.this, indicatorList, 4);
                        mhgv_indicator_abnormal.setAdapter(indicatorAbnormalAdapter);
                    } else {
                        indicatorAbnormalAdapter.setData(indicatorList);
                        indicatorAbnormalAdapter.notifyDataSetChanged();
                    }

                    //跳转
                    mhgv_indicator_abnormal.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                            //间隔时间设置
                            long cTime = Calendar.getInstance().getTimeInMillis();
                            if (cTime - lastTime > MIN_CLICK_TIME) {
                                lastTime = cTime;
                                HealthIndicatorUtils.IndicatorEntity indicatorEntity = indicatorAbnormalAdapter.getList().get(position);
                                if (indicatorEntity != null) {
                                    List<HealthIndicatorUtils.IndicatorEntity> indicatorEntityList = new ArrayList<HealthIndicatorUtils.IndicatorEntity>();
                                    indicatorEntityList.add(indicatorEntity);
                                    MedicalRecordDialog medicalRecordDialog = new MedicalRecordDialog(HealthActivity.this, mistakesList,
                                            indicatorEntityList, systemLesion, currentDisease0, potentialDisease, 1);
                                    medicalRecordDialog.show();
                                }
                            }
                        }
                    });
                }

                //系统病变
                if (systemLesion == null || systemLesion.size() == 0) {
                    tv_system_disease_txt.setVisibility(View.GONE);
                    iv_system_bloow.setVisibility(View.GONE);
                    mhlv_system_lesion.setVisibility(View.GONE);
                } else {
                    tv_system_disease_txt.setVisibility(View.VISIBLE);
                    iv_system_bloow.setVisibility(View.VISIBLE);
                    mhlv_system_lesion.setVisibility(View.VISIBLE);
                    if (systemLesionAdapter == null) {
                        systemLesionAdapter = new SystemLesionAdapter(HealthActivity.this, systemLesion);
                        mhlv_system_lesion.setAdapter(systemLesionAdapter);
                    } else {
                        systemLesionAdapter.setData(systemLesion);
                        // Refreshes through MyListView's own notifyChange rather than the adapter,
                        // in the same way as the other MyListView lists on this tab.
                        mhlv_system_lesion.notifyChange();
                    }

                    mhlv_system_lesion.setOnItemClickListener(new MyListView.MyOnItemClickListener() {
                        @Override
                        public void onItemClick(ViewGroup parent, View view, int position, Object o) {
                            //间隔时间设置
                            long cTime = Calendar.getInstance().getTimeInMillis();
                            if (cTime - lastTime > MIN_CLICK_TIME) {
                                lastTime = cTime;
                                // Reads from the final systemLesion list captured for this tab
                                // opening. The position matches because that same list was just
                                // given to the adapter.
                                MyIssue myIssue = systemLesion.get(position);
                                List<MyIssue> myIssueList = new ArrayList<MyIssue>();
                                myIssueList.add(myIssue);
                                MedicalRecordDialog medicalRecordDialog = new MedicalRecordDialog(HealthActivity.this, mistakesList,
                                        indicatorList, myIssueList, currentDisease0, potentialDisease, 2);
                                medicalRecordDialog.show();
                            }
                        }
                    });
                }

                //当前疾病
                if (currentDisease0 == null || currentDisease0.size() == 0) {
                    tv_current_disease_txt.setVisibility(View.GONE);
                    mhlv_current_disease.setVisibility(View.GONE);
                } else {
                    tv_current_disease_txt.setVisibility(View.VISIBLE);
                    mhlv_current_disease.setVisibility(View.VISIBLE);
                    if (haveDiseaseAdapter == null) {
                        haveDiseaseAdapter = new HaveDiseaseAdapter(HealthActivity.this, currentDisease0);
                        mhlv_current_disease.setAdapter(haveDiseaseAdapter);
                    } else {
                        haveDiseaseAdapter.setData(currentDisease0);
                        mhlv_current_disease.notifyChange();
                    }
                    // The click callback is set again on every opening, so the handler captures
                    // the lists built this time rather than those from an earlier opening.
                    haveDiseaseAdapter.setOpenRelation(new HaveDiseaseAdapter.OpenRelation() {
                        @Override
                        public void OnClick(int position) {
                            //间隔时间设置
                            long cTime = Calendar.getInstance().getTimeInMillis();
                            if (cTime - lastTime > MIN_CLICK_TIME) {
                                lastTime = cTime;
                                CurrentDisease currentDisease = currentDisease0.get(position);
                                List<CurrentDisease> currentList = new ArrayList<CurrentDisease>();
                                currentList.add(currentDisease);
                                MedicalRecordDialog medicalRecordDialog = new MedicalRecordDialog(HealthActivity.this, mistakesList,
                                        indicatorList, systemLesion, currentList, potentialDisease, 3);
                                medicalRecordDialog.show();
                            }
                        }
                    });
                }

                //潜在疾病
                if (potentialDisease == null || potentialDisease.size() == 0) {
                    tv_potential_disease.setVisibility(View.GONE);
                    mhlv_potential_disease.setVisibility(View.GONE);
                } else {
                    tv_potential_disease.setVisibility(View.VISIBLE);
                    mhlv_potential_disease.setVisibility(View.VISIBLE);
                    if (potentialDiseaseAdapter == null) {
                        potentialDiseaseAdapter = new HaveDiseaseAdapter(HealthActivity.this, potentialDisease);
                        mhlv_potential_disease.setAdapter(potentialDiseaseAdapter);
                    } else {
                        potentialDiseaseAdapter.setData(potentialDisease);
                        mhlv_potential_disease.notifyChange();
                    }
                    potentialDiseaseAdapter.setOpenRelation(new HaveDiseaseAdapter.OpenRelation() {
                        @Override
                        public void OnClick(int position) {
                            //间隔时间设置
                            long cTime = Calendar.getInstance().getTimeInMillis();
                            if (cTime - lastTime > MIN_CLICK_TIME) {
                                lastTime = cTime;
                                CurrentDisease potentialDisease0 = potentialDisease.get(position);
                                List<CurrentDisease> potentialList = new ArrayList<CurrentDisease>();
                                potentialList.add(potentialDisease0);

                                MedicalRecordDialog medicalRecordDialog = new MedicalRecordDialog(HealthActivity.this, mistakesList,
                                        indicatorList, systemLesion, currentDisease0, potentialList, 4);
                                medicalRecordDialog.show();
                            }
                        }
                    });
                }

                //病历夹
                if ((currentDisease0 != null && currentDisease0.size() != 0) || (potentialDisease != null && potentialDisease.size() != 0))
                    iv_disease_bloow.setVisibility(View.VISIBLE);
                else
                    iv_disease_bloow.setVisibility(View.GONE);

            }
        });

        //大血管病变 详细信息
        rl_health_search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog receives the involve text, the degree text, a fixed title and the
                // live map. For the neural group the degree slot carries the fixed title; for the
                // immune and other groups it is empty.
                HealthDiseaseDialog.AuxiliaryEntity entity = new HealthDiseaseDialog.AuxiliaryEntity(tv_daxueguan_involve.getText().toString(),
                        tv_daxueguan_percent.getText().toString(), "大血管病变", codeValue
                );
                HealthDiseaseDialog dialog = new HealthDiseaseDialog(HealthActivity.this, entity);
                dialog.show();
            }
        });
        //微血管病变 详细信息
        rl_health_search_wei.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HealthDiseaseDialog.AuxiliaryEntity entity = new HealthDiseaseDialog.AuxiliaryEntity(tv_weixueguan_involve.getText().toString(),
                        tv_weixueguan_percent.getText().toString(), "微血管病变", codeValue
                );
                HealthDiseaseDialog dialog = new HealthDiseaseDialog(HealthActivity.this, entity);
                dialog.show();
            }
        });
        //神经病变 详细信息
        rl_health_search_shen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HealthDiseaseDialog.AuxiliaryEntity entity = new HealthDiseaseDialog.AuxiliaryEntity(tv_shenjingbing_involve.getText().toString(),
                        "神经病变", "神经病变", codeValue
                );
                HealthDiseaseDialog dialog = new HealthDiseaseDialog(HealthActivity.this, entity);
                dialog.show();
            }
        });
        //免疫病变 详细信息
        rl_health_search_mian.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HealthDiseaseDialog.AuxiliaryEntity entity = new HealthDiseaseDialog.AuxiliaryEntity(tv_mian_involve.getText().toString(),
                        "", "免疫病变", codeValue
                );
                HealthDiseaseDialog dialog = new HealthDiseaseDialog(HealthActivity.this, entity);
                dialog.show();
            }
        });
        //其它病变 详细信息
        rl_health_search_qita.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HealthDiseaseDialog.AuxiliaryEntity entity = new HealthDiseaseDialog.AuxiliaryEntity(tv_qita_involve.getText().toString(),
                        "", "其它病变", codeValue
                );
                HealthDiseaseDialog dialog = new HealthDiseaseDialog(HealthActivity.this, entity);
                dialog.show();
            }
        });

        // All the remaining controls share this activity's onClick. Its switch on the view id
        // decides what each tap does.
        et_morning_content.setOnClickListener(this);
        et_midday_content.setOnClickListener(this);
        et_night_content.setOnClickListener(this);
        rb_sex_man.setOnClickListener(this);
        rb_sex_woman.setOnClickListener(this);
        iv_open_activity.setOnClickListener(this);
        iv_sugar_age.setOnClickListener(this);
        iv_sugar_cond.setOnClickListener(this);
        iv_eat_law.setOnClickListener(this);
        iv_pharmacy_cond.setOnClickListener(this);
        tv_activity_percentage_25.setOnClickListener(this);
        tv_activity_percentage_50.setOnClickListener(this);
        tv_activity_percentage_75.setOnClickListener(this);
        tv_sugar_age_1.setOnClickListener(this);
        tv_sugar_age_2.setOnClickListener(this);
        tv_sugar_age_qian.setOnClickListener(this);
        tv_long_height.setOnClickListener(this);
        tv_once_height.setOnClickListener(this);
        tv_suddenly_heigh_low.setOnClickListener(this);
        tv_normal.setOnClickListener(this);
        tv_sugar_low_coma.setOnClickListener(this);
        tv_sugar_low_no_symptom.setOnClickListener(this);
        tv_sugar_low_week.setOnClickListener(this);
        tv_eat_law.setOnClickListener(this);
        tv_eat_no_law.setOnClickListener(this);
        tv_hypoglycemic_drug.setOnClickListener(this);
        tv_no_drug.setOnClickListener(this);
        tv_inject_insulin.setOnClickListener(this);
        tv_china_drug.setOnClickListener(this);
        tv_pharmacy_day_1.setOnClickListener(this);
        tv_pharmacy_day_2.setOnClickListener(this);
        tv_pharmacy_day_3.setOnClickListener(this);
        tv_delete.setOnClickListener(this);
        iv_del_disease.setOnClickListener(this);
        rl_user_age.setOnClickListener(this);
    }


	
	/**
	 * Handles the form's option taps. Age and meal times open pickers. The five icons expand or
	 * collapse their panels. Each option tap, when that option is free to pick, repaints its group
	 * and saves the chosen codes. The last two cases run delete mode for the disease list.
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// 性别
		case R.id.rb_sex_man:
			// Radio buttons outside a shared group do not uncheck each other, so each side clears
			// the other by hand. Checking this button also fires its checked listener, which saves
			// 1.
			rb_sex_woman.setChecked(false);
			break;
		case R.id.rb_sex_woman:
			rb_sex_man.setChecked(false);
			break;
		
		// 年龄
		case R.id.rl_user_age:
			// Birth-date picker showing year, month and day. It opens at birth_date, set below
			// just before show.
			pvTime = new TimePickerView.Builder(HealthActivity.this,
					new TimePickerView.OnTimeSelectListener() {
						@Override
						public void onTimeSelect(Date date, View v) {
							// Compared by calendar day, as in the onset picker. A future birth
							// date only shows a toast and nothing is saved.
							if (DateUtil.parse(DateUtil.format(date))
									.getTime() > DateUtil.parse(
											DateUtil.format(new Date()))
									.getTime()) {
								ToastUtil.showToastShort("请选择正确的出生日期！");
							} else {
								tv_age.setText(getAge(date) + "岁");
								birth_date = DateUtil.format(date);
								// birth_date is updated before the save, so reopening the picker
								// starts at the accepted date.
								addCav("AI-00000388", birth_date);
							}
						}
					})
					.setLayoutRes(R.layout.pickerview_custom_time,
							new CustomListener() {
								
								@Override
								public void customLayout(View v) {
									TextView tvSubmit = (TextView) v
											.findViewById(R.id.tv_finish);
									tvSubmit.setOnClickListener(new View.OnClickListener() {
										
										@Override
										public void onClick(View v) {
											pvTime.returnData();
											pvTime.dismiss();
										}
									});
								}
							}).setType(new boolean[] { true, true, true, false,
							false, false }).setLabel("年", "月", "", "", "", "")
					.isCenterLabel(false).setDividerColor(Color.DKGRAY)
					.setContentSize((int) getResources().getDimension(R.dimen.text_size_big)) 
					.setBackgroundId(0x55333333).setDecorView(null)
					.setBgColor(0xffEEEEEE).build();
			
			Calendar c = new GregorianCalendar();
			c.setTime(DateUtil.parse(birth_date));
			pvTime.setDate(c);
			pvTime.show();
			break;
		
		// 体力活动强度
		case R.id.iv_open_activity:
			// Collapsing hides the options and writes the chosen percentage, read back from which
			// option has white text, into the result line. With none chosen the result is empty.
			// Expanding hides the result line instead.
			if (rl_user_activity_select.getVisibility() == View.VISIBLE) {
				rl_user_activity_select.setVisibility(View.GONE);
				v_user_sugar_age_top.setVisibility(View.GONE);
				tv_activity_result.setVisibility(View.VISIBLE);
				if (tv_activity_percentage_25.getCurrentTextColor() == getResources()
						.getColor(R.color.white)) {
					tv_activity_result.setText("25%");
				} else if (tv_activity_percentage_50.getCurrentTextColor() == getResources()
						.getColor(R.color.white)) {
					tv_activity_result.setText("50%");
				} else if (tv_activity_percentage_75.getCurrentTextColor() == getResources()
						.getColor(R.color.white)) {
					tv_activity_result.setText("75%");
				} else {
					tv_activity_result.setText("");
				}
				iv_open_activity.setBackgroundResource(R.drawable.health_shrink);
			} else {
				tv_activity_result.setVisibility(View.GONE);
				rl_user_activity_select.setVisibility(View.VISIBLE);
				v_user_sugar_age_top.setVisibility(View.VISIBLE);
				iv_open_activity.setBackgroundResource(R.drawable.health_open);
			}
			break;

		case R.id.tv_activity_percentage_25:
			// The gray1 check makes a repeat tap on the chosen option a no-op. The saved activity
			// codes mirror fillData: 3 for 25%, 2 for 50% and 1 for 75%.
			if (tv_activity_percentage_25.getCurrentTextColor() == getResources()
					.getColor(R.color.textColor_gray1)) {
				selectActivity(tv_activity_percentage_25);
				addCav("AI-00000093", "3");
			}
			break;
		case R.id.tv_activity_percentage_50:
			if (tv_activity_percentage_50.getCurrentTextColor() == getResources()
					.getColor(R.color.textColor_gray1)) {
				selectActivity(tv_activity_percentage_50);
				addCav("AI-00000093", "2");
			}
			break;
		case R.id.tv_activity_percentage_75:
			if (tv_activity_percentage_75.getCurrentTextColor() == getResources()
					.getColor(R.color.textColor_gray1)) {
				selectActivity(tv_activity_percentage_75);
				addCav("AI-00000093", "1");
			}
			break;
	
		// 糖尿病病程
		case R.id.iv_sugar_age:
			// When the panel collapses, the result shows the onset years only for types 1 and 2.
			// Type 3, or no choice, shows an empty result.
			if (rl_user_sugar_age_select.getVisibility() == View.VISIBLE) {
				rl_user_sugar_age_select.setVisibility(View.GONE);
				v_user_sugar_cond_top.setVisibility(View.GONE);
				iv_sugar_age.setBackgroundResource(R.drawable.health_shrink);
				tv_sugar_age_result.setVisibility(View.VISIBLE);
				if (tv_sugar_age_1.getCurrentTextColor() == getResources()
						.getColor(R.color.white)) {
					tv_sugar_age_result.setText(et_sugar_age.getText()
							.toString());
				} else if (tv_sugar_age_2.getCurrentTextColor() == getResources()
						.getColor(R.color.white)) {
					tv_sugar_age_result.setText(et_sugar_age.getText()
							.toString());
				} else {
					tv_sugar_age_result.setText("");
				}
			} else {
				tv_sugar_age_result.setVisibility(View.GONE);
				rl_user_sugar_age_select.setVisibility(View.VISIBLE);
				v_user_sugar_cond_top.setVisibility(View.VISIBLE);
				iv_sugar_age.setBackgroundResource(R.drawable.health_open);
			}
			break;
		
		case R.id.tv_sugar_age_1:
			if (tv_sugar_age_1.getCurrentTextColor() == getResources().getColor(
					R.color.textColor_gray1)) {
				selectSugarAge(tv_sugar_age_1);
				addCav("AI-00000072", "1");
			}
			break;
		case R.id.tv_sugar_age_2:
			if (tv_sugar_age_2.getCurrentTextColor() == getResources().getColor(
					R.color.textColor_gray1)) {
				selectSugarAge(tv_sugar_age_2);
				addCav("AI-00000072", "2");
			}
			break;
		case R.id.tv_sugar_age_qian:
			if (tv_sugar_age_qian.getCurrentTextColor() == getResources()
					.getColor(R.color.textColor_gray1)) {
				selectSugarAge(tv_sugar_age_qian);
				addCav("AI-00000072", "3");
			}
			break;
		
		// 糖尿病血糖波动情况
		case R.id.iv_sugar_cond:
			// When the panel collapses, the result takes the text of whichever fluctuation option
			// is white. Options are checked in the order long-term, occasional, fluctuating,
			// normal.
			if (rl_user_sugar_cond_select.getVisibility() == View.VISIBLE) {
				rl_user_sugar_cond_select.setVisibility(View.GONE);
				iv_sugar_cond.setBackgroundResource(R.drawable.health_shrink);
				tv_sugar_cond_result.setVisibility(View.VISIBLE);
				if (tv_long_height.getCurrentTextColor() == getResources()
						.getColor(R.color.white)) {
					tv_sugar_cond_result.setText("长期高");
				} else if (tv_once_height.getCurrentTextColor() == getResources()
						.getColor(R.color.white)) {
					tv_sugar_cond_result.setText("偶尔高");
				} else if (tv_suddenly_heigh_low.getCurrentTextColor() == getResources()
						.getColor(R.color.white)) {
					tv_sugar_cond_result.setText("忽高忽低");
				}else if (tv_normal.getCurrentTextColor() == getResources()
						.getColor(R.color.white)) {
					tv_sugar_cond_result.setText("正常");
				} else {
					tv_sugar_cond_result.setText("");
				}
			} else {
				tv_sugar_cond_result.setVisibility(View.GONE);
				rl_user_sugar_cond_select.setVisibility(View.VISIBLE);
				iv_sugar_cond.setBackgroundResource(R.drawable.health_open);
			}
			break;
		case R.id.tv_long_height:
			if (tv_long_height.getCurrentTextColor() == getResources().getColor(
					R.color.textColor_gray1)) {
				// Every fluctuation choice writes all four codes, with Y only on its own code. The
				// four values therefore always hold one Y, as fillData expects when it reads them
				// back.
				selectSugarCond(tv_long_height);
				addCav("AI-00001135", "Y");
				addCav("AI-00001136", "N");
				addCav("AI-00000076", "N");
				addCav("AI-00001377", "N");
			}
			break;
		case R.id.tv_once_height:
			if (tv_once_height.getCurrentTextColor() == getResources().getColor(
					R.color.textColor_gray1)) {
				selectSugarCond(tv_once_height);
				addCav("AI-00001136", "Y");
				addCav("AI-00001135", "N");
				addCav("AI-00000076", "N");
				addCav("AI-00001377", "N");
			}
			break;
		case R.id.tv_suddenly_heigh_low:
			if (tv_suddenly_heigh_low.getCurrentTextColor() == getResources()
					.getColor(R.color.textColor_gray1)) {
				selectSugarCond(tv_suddenly_heigh_low);
				addCav("AI-00000076", "Y");
				addCav("AI-00001136", "N");
				addCav("AI-00001135", "N");
				addCav("AI-00001377", "N");
			}
			break;
		case R.id.tv_normal:
			if (tv_normal.getCurrentTextColor() == getResources()
					.getColor(R.color.textColor_gray1)) {
				selectSugarCond(tv_normal);
				addCav("AI-00001377", "Y");
				addCav("AI-00000076", "N");
				addCav("AI-00001136", "N");
				addCav("AI-00001135", "N");
			}
			break;
		
		// 低血糖情况
		case R.id.tv_sugar_low_coma:
			// The low-sugar options pass the gray1 check only after 忽高忽低 is chosen, because every
			// other fluctuation choice sets them to line_grey. For example, with 长期高 chosen,
			// tapping coma does nothing.
			if (tv_sugar_low_coma.getCurrentTextColor() == getResources().getColor(
					R.color.textColor_gray1)) {
				selectLowSugarCond(tv_sugar_low_coma);
				// The three low-sugar codes are written as a one-hot set, coma first here.
				// fillData reads them back in that same coma, no-symptom, weekly order.
				addCav("AI-00000075", "Y");
				addCav("AI-00000384", "N");
				addCav("AI-00000385", "N");
			}
			break;
			
		case R.id.tv_sugar_low_no_symptom:
			if (tv_sugar_low_no_symptom.getCurrentTextColor() == getResources()
					.getColor(R.color.textColor_gray1)) {
				selectLowSugarCond(tv_sugar_low_no_symptom);
				addCav("AI-00000384", "Y");
				addCav("AI-00000075", "N");
				addCav("AI-00000385", "N");
			}
			break;
		case R.id.tv_sugar_low_week:
			if (tv_sugar_low_week.getCurrentTextColor() == getResources().getColor(
					R.color.textColor_gray1)) {
				selectLowSugarCond(tv_sugar_low_week);
				addCav("AI-00000385", "Y");
				addCav("AI-00000384", "N");
				addCav("AI-00000075", "N");
			}
			break;
		// 进餐规律
		case R.id.iv_eat_law:
			// When the panel collapses, the result reads 吃饭时间规律 or 吃饭时间不规律 from whichever option
			// is white, or is empty when neither is.
			if (rl_user_eat_law_rl.getVisibility() == View.VISIBLE) {
				rl_user_eat_law_rl.setVisibility(View.GONE);
				iv_eat_law.setBackgroundResource(R.drawable.health_shrink);
				tv_eat_law_result.setVisibility(View.VISIBLE);
				if (tv_eat_law.getCurrentTextColor() == getResources().getColor(
						R.color.white)) {
					tv_eat_law_result.setText("吃饭时间规律");
				} else if (tv_eat_no_law.getCurrentTextColor() == getResources()
						.getColor(R.color.white)) {
					tv_eat_law_result.setText("吃饭时间不规律");
				} else {
					tv_eat_law_result.setText("");
				}
			} else {
				tv_eat_law_result.setVisibility(View.GONE);
				rl_user_eat_law_rl.setVisibility(View.VISIBLE);
				iv_eat_law.setBackgroundResource(R.drawable.health_open);
			}
			break;
			
		case R.id.tv_eat_law:
			if (tv_eat_law.getCurrentTextColor() == getResources().getColor(
					R.color.textColor_gray1)) {
				selectEatLaw(tv_eat_law);
				// Regular meals save N and irregular meals save Y under the same code, matching
				// how fillData reads it.
				addCav("AI-00000057", "N");
			}
			break;
		case R.id.tv_eat_no_law:
			if (tv_eat_no_law.getCurrentTextColor() == getResources().getColor(
					R.color.textColor_gray1)) {
				selectEatLaw(tv_eat_no_law);
				addCav("AI-00000057", "Y");
			}
			break;
		// 吃饭时间设置
		case R.id.et_morning_content:
			// Each meal field opens an hour-and-minute picker and saves under its own code. The
			// fields stay clickable even while greyed.
			timePickerSet(et_morning_content);
			break;
		case R.id.et_midday_content:
			timePickerSet(et_midday_content);
			break;
		case R.id.et_night_content:
			timePickerSet(et_night_content);
			break;
		
		// 用药情况
		case R.id.iv_pharmacy_cond:
			// When the panel collapses, the result names the white drug option. The options are
			// checked in the order hypoglycemic, insulin, supplement, none.
			if (rl_pharmacy_cond_select.getVisibility() == View.VISIBLE) {
				rl_pharmacy_cond_select.setVisibility(View.GONE);
				iv_pharmacy_cond.setBackgroundResource(R.drawable.health_shrink);
				tv_pharmacy_cond_result.setVisibility(View.VISIBLE);
				if (tv_hypoglycemic_drug.getCurrentTextColor() == getResources()
						.getColor(R.color.white)) {
					tv_pharmacy_cond_result.setText("降糖药");
				} else if (tv_inject_insulin.getCurrentTextColor() == getResources()
						.getColor(R.color.white)) {
					tv_pharmacy_cond_result.setText("注射胰岛素");
				} else if (tv_china_drug.getCurrentTextColor() == getResources()
						.getColor(R.color.white)) {
					tv_pharmacy_cond_result.setText("保健品/中药");
				} else if (tv_no_drug.getCurrentTextColor() == getResources()
						.getColor(R.color.white)) {
					tv_pharmacy_cond_result.setText("未用药");
				} else {
					tv_pharmacy_cond_result.setText("");
				}
			} else {
				tv_pharmacy_cond_result.setVisibility(View.GONE);
				rl_pharmacy_cond_select.setVisibility(View.VISIBLE);
				iv_pharmacy_cond.setBackgroundResource(R.drawable.health_open);
			}
			break;

		// 降血糖药
		case R.id.tv_hypoglycemic_drug:
			if (tv_hypoglycemic_drug.getCurrentTextColor() == getResources()
					.getColor(R.color.textColor_gray1)) {
				selectDrugCond(tv_hypoglycemic_drug);
				// Any drug choice sets the general drug code to Y. The three kind codes are then
				// one-hot. The no-drug case writes N to all four, which fillData reads back as no
				// medication.
				addCav("AI-00000088", "Y");
				addCav("AI-00000092", "N");
				addCav("AI-00000090", "N");
				addCav("AI-00000089", "Y");
			}
			break;
		// 注射胰岛素
		case R.id.tv_inject_insulin:
			if (tv_inject_insulin.getCurrentTextColor() == getResources().getColor(
					R.color.textColor_gray1)) {
				selectDrugCond(tv_inject_insulin);
				addCav("AI-00000088", "Y");
				addCav("AI-00000092", "N");
				addCav("AI-00000090", "Y");
				addCav("AI-00000089", "N");
			}
			break;
		// 保健品/中药
		case R.id.tv_china_drug:
			if (tv_china_drug.getCurrentTextColor() == getResources().getColor(
					R.color.textColor_gray1)) {
				selectDrugCond(tv_china_drug);
				addCav("AI-00000088", "Y");
				addCav("AI-00000092", "Y");
				addCav("AI-00000090", "N");
				addCav("AI-00000089", "N");
			}
			break;
		case R.id.tv_no_drug:
			if (tv_no_drug.getCurrentTextColor() == getResources().getColor(
					R.color.textColor_gray1)) {
				selectDrugCond(tv_no_drug);
				addCav("AI-00000088", "N");
				addCav("AI-00000092", "N");
				addCav("AI-00000090", "N");
				addCav("AI-00000089", "N");
			}
			break;
		
		// 胰岛素使用情况
		case R.id.tv_pharmacy_day_1:
			// The count options pass the gray1 check only after 注射胰岛素 is chosen, because every
			// other drug choice sets them to line_grey.
			if (tv_pharmacy_day_1.getCurrentTextColor() == getResources().getColor(
					R.color.textColor_gray1)) {
				selectInsulinNumber(tv_pharmacy_day_1);
				addCav("AI-00000459", "1");
			}
			break;
		case R.id.tv_pharmacy_day_2:
			if (tv_pharmacy_day_2.getCurrentTextColor() == getResources().getColor(
					R.color.textColor_gray1)) {
				selectInsulinNumber(tv_pharmacy_day_2);
				addCav("AI-00000459", "2");
			}
			break;
		case R.id.tv_pharmacy_day_3:
			if (tv_pharmacy_day_3.getCurrentTextColor() == getResources().getColor(
					R.color.textColor_gray1)) {
				selectInsulinNumber(tv_pharmacy_day_3);
				addCav("AI-00000459", "3");
			}
			break;
		
		case R.id.iv_del_disease:
			// Flips the adapter's edit state. Entering edit mode shows tv_delete, and leaving it
			// clears every check and hides the button.
			diseaseCondAdapter.setEditStute();
			mhlv_disease_cond.notifyChange();

			if (diseaseCondAdapter.getEditStute()) {
				tv_delete.setVisibility(View.VISIBLE);
				// Posted to the main-thread queue so the scroll runs after the current pass, once
				// the newly shown delete button and the edit rows have been laid out.
				new Handler().post(new Runnable() { 
		            public void run() { 
		                sv_user_base.fullScroll(ScrollView.FOCUS_DOWN); 
		            } 
		        }); 
			} else {
				diseaseCondAdapter.cancelAllCheck();
				tv_delete.setVisibility(View.GONE);
			}

			break;
		case R.id.tv_delete:
			// Ignored outside edit mode. An empty selection only shows a toast.
			if (diseaseCondAdapter.getEditStute()) {
				final List<HealthDisease> list = diseaseCondAdapter
						.getDelList();
				if (list == null || list.size() <= 0) {
					ToastUtil.showToastShort("您未选中任何病症！");
				} else {
					final CustomNormalDialog dialog = new CustomNormalDialog(HealthActivity.this, true, "否", true, "是", "您是否确认删除该项病症，您的改动将会影响后续的健康管理");
					dialog.show();
					dialog.setOnNormalDialogListener(new CustomNormalDialog.OnNormalDialogListener() {
						
						@Override
						public void onPositive() {
							// Resets each selected disease. An enum-type code gets 0, the code
							// AI-00000543 gets an empty string, and every other code gets N.
							for (int i = 0; i < list.size(); i++) {
								HealthDisease disease = list.get(i);
								if(disease.isEnum()){
									addCav(disease.getCode(), "0");
								}else{
									if("AI-00000543".equals(disease.getCode())){
										addCav(disease.getCode(), "");
									}else{
									addCav(disease.getCode(), "N");
									}
								}
								
							}
							// Drops the selected rows from the adapter. The performClick on
							// iv_del_disease then leaves edit mode, which also clears checks and
							// hides tv_delete.
							diseaseCondAdapter.removeSelect();
							mhlv_disease_cond.notifyChange();
							iv_del_disease.performClick();
						}
						
						@Override
						public void onNegative() {
							dialog.dismiss();
							// Cancelling also leaves edit mode through the same toggle, so the
							// selection never survives the dialog.
							iv_del_disease.performClick();
						}
					});
				}
			}
			break;

		}

	}

	/**
	 * Only result code 1000, with the is_change extra true, causes a reload. A null Intent or any
	 * other code changes nothing.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (data != null) {
			boolean is_change_disease = data.getBooleanExtra("is_change", false);
			switch (resultCode) {
			case 1000:
				if (is_change_disease) {
					// Reloads the map and rebuilds only the disease list. The form fields and
					// indicator blocks painted by fillData keep their earlier values.
					initBaseData();
					refresh_disease();
				}
				break;
			default:
				break;
			}

		}
	}

	private void initBaseData() {
		// 获取健康档案的ItemCode
		String[] json_datas = getResources().getStringArray(R.array.healthFileCodes);

		// Replaces codeValue with a fresh map each time. Handlers read the field when they run, so
		// they pick up the new map.
		codeValue = DaoManager.getDao(CustArchiveValueOldDao.class, this).queryByCodes(json_datas);
	}

	/**
	 * 刷新疾病列表
	 */
	private void refresh_disease() {
		// 从现有数据源判断编码所属的疾病模块
		HealthDiseaseUtils diseaseUtils = new HealthDiseaseUtils(codeValue);
		// The adapter is created on the first call only. Later calls swap in the new list through
		// setData and refresh the MyListView.
		diseaseList = diseaseUtils.getCurrentDisease();
		if (diseaseCondAdapter == null) {
			diseaseCondAdapter = new HealthDiseaseAdpater(HealthActivity.this, diseaseList);
			mhlv_disease_cond.setAdapter(diseaseCondAdapter);
		} else {
			diseaseCondAdapter.setData(diseaseList);
			mhlv_disease_cond.notifyChange();
		}
		//长按删除这个疾病
		diseaseCondAdapter.setLong_click(new HealthDiseaseAdpater.Long_click() {
			@Override
			public void remove(HealthDisease issue) {
				// A long-press reset writes 0 for enum-type codes and N for every other code.
				// Unlike the batch delete, AI-00000543 gets no special case here.
				if (issue.isEnum()) {
					addCav(issue.getCode(), "0");
				} else {
					addCav(issue.getCode(), "N");
				}
				diseaseCondAdapter.removeSelect();
				mhlv_disease_cond.notifyChange();
			}
		});
	}


	/**
	 * Looks up every view used by the other methods. It also wires the five section rows to
	 * forward taps to their icons, and the history icons to their record screens.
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
		// The whole section row forwards its tap to the icon, so the row and the icon run the same
		// toggle case in onClick.
		rl_pharmacy_cond.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				iv_pharmacy_cond.performClick();
			}
		});
		rl_user_eat_law = (RelativeLayout) findViewById(R.id.rl_user_eat_law);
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


		// History icons for grouped indicators open their own record screens. Single-value
		// indicators share InspectOneRecordActivity.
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
				Intent intent = new Intent(HealthActivity.this,
						InspectOneRecordActivity.class);
				// InspectOneRecordActivity receives the archive code and the display name as
				// extras. The same code is the one fillData reads for that indicator's block.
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


	/**
	 * Highlights the chosen insulin count in blue_normal and resets the other two to gray1. Null
	 * resets all three. The guard in onClick then treats the highlighted count as taken.
	 */
	private void selectInsulinNumber(TextView selectInsulin) {
		if(selectInsulin==null){
			tv_pharmacy_day_1.setTextColor(getResources().getColor(R.color.textColor_gray1));
			tv_pharmacy_day_2.setTextColor(getResources().getColor(R.color.textColor_gray1));
			tv_pharmacy_day_3.setTextColor(getResources().getColor(R.color.textColor_gray1));
			return;
		}
		// blue_normal is not gray1, so tapping the highlighted count again does nothing.
		selectInsulin.setTextColor(getResources().getColor(R.color.blue_normal));
		if(selectInsulin.getId()==R.id.tv_pharmacy_day_1){
			tv_pharmacy_day_2.setTextColor(getResources().getColor(R.color.textColor_gray1));
			tv_pharmacy_day_3.setTextColor(getResources().getColor(R.color.textColor_gray1));
		}else if(selectInsulin.getId()==R.id.tv_pharmacy_day_2){
			tv_pharmacy_day_1.setTextColor(getResources().getColor(R.color.textColor_gray1));
			tv_pharmacy_day_3.setTextColor(getResources().getColor(R.color.textColor_gray1));
		}else if(selectInsulin.getId()==R.id.tv_pharmacy_day_3){
			tv_pharmacy_day_1.setTextColor(getResources().getColor(R.color.textColor_gray1));
			tv_pharmacy_day_2.setTextColor(getResources().getColor(R.color.textColor_gray1));
		}
	}

	/**
	 * Marks one drug option white on the blue drawable and resets the others. It also sets the
	 * insulin-count row: gray1 (selectable) only for 注射胰岛素, and line_grey (locked) for every other
	 * choice and for null.
	 */
	private void selectDrugCond(TextView selectDrug) {
		if(selectDrug==null){
			tv_hypoglycemic_drug.setTextColor(getResources().getColor(R.color.textColor_gray1));
			tv_hypoglycemic_drug.setBackgroundResource(R.drawable.shape_health_edit);
			tv_inject_insulin.setTextColor(getResources().getColor(R.color.textColor_gray1));
			tv_inject_insulin.setBackgroundResource(R.drawable.shape_health_edit);
			tv_china_drug.setTextColor(getResources().getColor(R.color.textColor_gray1));
			tv_china_drug.setBackgroundResource(R.drawable.shape_health_edit);
			tv_no_drug.setTextColor(getResources().getColor(R.color.textColor_gray1));
			tv_no_drug.setBackgroundResource(R.drawable.shape_health_edit);
			tv_pharmacy_day_1.setTextColor(getResources().getColor(R.color.line_grey));
			tv_pharmacy_day_2.setTextColor(getResources().getColor(R.color.line_grey));
			tv_pharmacy_day_3.setTextColor(getResources().getColor(R.color.line_grey));
			return;
		}
		selectDrug.setTextColor(getResources().getColor(R.color.white));
		selectDrug.setBackgroundResource(R.drawable.shape_health_edit_blue);
		if(selectDrug.getId()==R.id.tv_hypoglycemic_drug){
			tv_inject_insulin.setTextColor(getResources().getColor(R.color.textColor_gray1));
			tv_inject_insulin.setBackgroundResource(R.drawable.shape_health_edit);
			tv_china_drug.setTextColor(getResources().getColor(R.color.textColor_gray1));
			tv_china_drug.setBackgroundResource(R.drawable.shape_health_edit);
			tv_no_drug.setTextColor(getResources().getColor(R.color.textColor_gray1));
			tv_no_drug.setBackgroundResource(R.drawable.shape_health_edit);
			tv_pharmacy_day_1.setTextColor(getResources().getColor(R.color.line_grey));
			tv_pharmacy_day_2.setTextColor(getResources().getColor(R.color.line_grey));
			tv_pharmacy_day_3.setTextColor(getResources().getColor(R.color.line_grey));
		}else if(selectDrug.getId()==R.id.tv_inject_insulin){
			tv_hypoglycemic_drug.setTextColor(getResources().getColor(R.color.textColor_gray1));
			tv_hypoglycemic_drug.setBackgroundResource(R.drawable.shape_health_edit);
			tv_china_drug.setTextColor(getResources().getColor(R.color.textColor_gray1));
			tv_china_drug.setBackgroundResource(R.drawable.shape_health_edit);
			tv_no_drug.setTextColor(getResources().getColor(R.color.textColor_gray1));
			tv_no_drug.setBackgroundResource(R.drawable.shape_health_edit);
			// Choosing insulin resets all three counts to gray1, which clears any earlier count
			// highlight until a count is picked again.
			tv_pharmacy_day_1.setTextColor(getResources().getColor(R.color.textColor_gray1));
			tv_pharmacy_day_2.setTextColor(getResources().getColor(R.color.textColor_gray1));
			tv_pharmacy_day_3.setTextColor(getResources().getColor(R.color.textColor_gray1));
		}else if(selectDrug.getId()==R.id.tv_china_drug){
			tv_hypoglycemic_drug.setTextColor(getResources().getColor(R.color.textColor_gray1));
			tv_hypoglycemic_drug.setBackgroundResource(R.drawable.shape_health_edit);
			tv_inject_insulin.setTextColor(getResources().getColor(R.color.textColor_gray1));
			tv_inject_insulin.setBackgroundResource(R.drawable.shape_health_edit);
			tv_no_drug.setTextColor(getResources().getColor(R.color.textColor_gray1));
			tv_no_drug.setBackgroundResource(R.drawable.shape_health_edit);
			tv_pharmacy_day_1.setTextColor(getResources().getColor(R.color.line_grey));
			tv_pharmacy_day_2.setTextColor(getResources().getColor(R.color.line_grey));
			tv_pharmacy_day_3.setTextColor(getResources().getColor(R.color.line_grey));
		}else if(selectDrug.getId()==R.id.tv_no_drug){
			tv_hypoglycemic_drug.setTextColor(getResources().getColor(R.color.textColor_gray1));
			tv_hypoglycemic_drug.setBackgroundResource(R.drawable.shape_health_edit);
			tv_inject_insulin.setTextColor(getResources().getColor(R.color.textColor_gray1));
			tv_inject_insulin.setBackgroundResource(R.drawable.shape_health_edit);
			tv_china_drug.setTextColor(getResources().getColor(R.color.textColor_gray1));
			tv_china_drug.setBackgroundResource(R.drawable.shape_health_edit);
			tv_pharmacy_day_1.setTextColor(getResources().getColor(R.color.line_grey));
			tv_pharmacy_day_2.setTextColor(getResources().getColor(R.color.line_grey));
			tv_pharmacy_day_3.setTextColor(getResources().getColor(R.color.line_grey));
		}
	}

	/**
	 * Marks the regular or irregular meal option white. Regular enables the labels and time fields
	 * in gray1; irregular, or null with both options cleared, greys them with line_grey and the
	 * gray drawable.
	 */
	private void selectEatLaw(TextView selectEat) {
		if(selectEat==null){
			tv_eat_no_law.setTextColor(getResources().getColor(R.color.textColor_gray1));
			tv_eat_no_law.setBackgroundResource(R.drawable.shape_health_edit);
			tv_eat_law.setTextColor(getResources().getColor(R.color.textColor_gray1));
			tv_eat_law.setBackgroundResource(R.drawable.shape_health_edit);
			tv_morning.setTextColor(getResources().getColor(R.color.line_grey));
			et_morning_content.setBackgroundResource(R.drawable.shape_health_edit_gray);
			et_morning_content.setTextColor(getResources().getColor(R.color.line_grey));
			tv_midday.setTextColor(getResources().getColor(R.color.line_grey));
			et_midday_content.setBackgroundResource(R.drawable.shape_health_edit_gray);
			et_midday_content.setTextColor(getResources().getColor(R.color.line_grey));
			tv_night.setTextColor(getResources().getColor(R.color.line_grey));
			et_night_content.setBackgroundResource(R.drawable.shape_health_edit_gray);
			et_night_content.setTextColor(getResources().getColor(R.color.line_grey));
			return;
		}
		selectEat.setTextColor(getResources().getColor(R.color.white));
		selectEat.setBackgroundResource(R.drawable.shape_health_edit_blue);
		if(selectEat.getId()==R.id.tv_eat_law){
			tv_eat_no_law.setTextColor(getResources().getColor(R.color.textColor_gray1));
			tv_eat_no_law.setBackgroundResource(R.drawable.shape_health_edit);
			tv_morning.setTextColor(getResources().getColor(R.color.textColor_gray1));
			et_morning_content.setBackgroundResource(R.drawable.shape_health_edit);
			et_morning_content.setTextColor(getResources().getColor(R.color.textColor_gray1));
			tv_midday.setTextColor(getResources().getColor(R.color.textColor_gray1));
			et_midday_content.setBackgroundResource(R.drawable.shape_health_edit);
			et_midday_content.setTextColor(getResources().getColor(R.color.textColor_gray1));
			tv_night.setTextColor(getResources().getColor(R.color.textColor_gray1));
			et_night_content.setBackgroundResource(R.drawable.shape_health_edit);
			et_night_content.setTextColor(getResources().getColor(R.color.textColor_gray1));
		}else if(selectEat.getId()==R.id.tv_eat_no_law){
			tv_eat_law.setTextColor(getResources().getColor(R.color.textColor_gray1));
			tv_eat_law.setBackgroundResource(R.drawable.shape_health_edit);
			tv_morning.setTextColor(getResources().getColor(R.color.line_grey));
			et_morning_content.setBackgroundResource(R.drawable.shape_health_edit_gray);
			et_morning_content.setTextColor(getResources().getColor(R.color.line_grey));
			tv_midday.setTextColor(getResources().getColor(R.color.line_grey));
			et_midday_content.setBackgroundResource(R.drawable.shape_health_edit_gray);
			et_midday_content.setTextColor(getResources().getColor(R.color.line_grey));
			tv_night.setTextColor(getResources().getColor(R.color.line_grey));
			et_night_content.setBackgroundResource(R.drawable.shape_health_edit_gray);
			et_night_content.setTextColor(getResources().getColor(R.color.line_grey));
		}
	}

	/**
	 * Marks one low-sugar option blue_normal and resets the other two to gray1. Null resets all
	 * three. It does not touch the fluctuation options.
	 */
	private void selectLowSugarCond(TextView selectLowSugarCond) {
		if(selectLowSugarCond==null){
			tv_sugar_low_no_symptom.setTextColor(getResources().getColor(R.color.textColor_gray1));
			tv_sugar_low_week.setTextColor(getResources().getColor(R.color.textColor_gray1));
			tv_sugar_low_coma.setTextColor(getResources().getColor(R.color.textColor_gray1));
			return;
		}
		selectLowSugarCond.setTextColor(getResources().getColor(R.color.blue_normal));
		if(selectLowSugarCond.getId()==R.id.tv_sugar_low_coma){
			tv_sugar_low_no_symptom.setTextColor(getResources().getColor(R.color.textColor_gray1));
			tv_sugar_low_week.setTextColor(getResources().getColor(R.color.textColor_gray1));
		}else if(selectLowSugarCond.getId()==R.id.tv_sugar_low_no_symptom){
			tv_sugar_low_coma.setTextColor(getResources().getColor(R.color.textColor_gray1));
			tv_sugar_low_week.setTextColor(getResources().getColor(R.color.textColor_gray1));
		}else if(selectLowSugarCond.getId()==R.id.tv_sugar_low_week){
			tv_sugar_low_no_symptom.setTextColor(getResources().getColor(R.color.textColor_gray1));
			tv_sugar_low_coma.setTextColor(getResources().getColor(R.color.textColor_gray1));
		}
	}

	/**
	 * Marks one fluctuation option white and resets the other three. Only 忽高忽低 sets the low-sugar
	 * row to gray1; the others lock it with line_grey. There is no null branch, so callers must
	 * pass a view.
	 */
	private void selectSugarCond(TextView selectSugar) {
		selectSugar.setTextColor(getResources().getColor(R.color.white));
		selectSugar.setBackgroundResource(R.drawable.shape_health_edit_blue);
		if(selectSugar.getId()==R.id.tv_long_height){
			tv_once_height.setTextColor(getResources().getColor(R.color.textColor_gray1));
			tv_once_height.setBackgroundResource(R.drawable.shape_health_edit);
			tv_suddenly_heigh_low.setTextColor(getResources().getColor(R.color.textColor_gray1));
			tv_suddenly_heigh_low.setBackgroundResource(R.drawable.shape_health_edit);
			tv_normal.setTextColor(getResources().getColor(R.color.textColor_gray1));
			tv_normal.setBackgroundResource(R.drawable.shape_health_edit);
			tv_sugar_low_coma.setTextColor(getResources().getColor(R.color.line_grey));
			tv_sugar_low_no_symptom.setTextColor(getResources().getColor(R.color.line_grey));
			tv_sugar_low_week.setTextColor(getResources().getColor(R.color.line_grey));
		}else if(selectSugar.getId()==R.id.tv_once_height){
			tv_long_height.setTextColor(getResources().getColor(R.color.textColor_gray1));
			tv_long_height.setBackgroundResource(R.drawable.shape_health_edit);
			tv_suddenly_heigh_low.setTextColor(getResources().getColor(R.color.textColor_gray1));
			tv_suddenly_heigh_low.setBackgroundResource(R.drawable.shape_health_edit);
			tv_normal.setTextColor(getResources().getColor(R.color.textColor_gray1));
			tv_normal.setBackgroundResource(R.drawable.shape_health_edit);
			tv_sugar_low_coma.setTextColor(getResources().getColor(R.color.line_grey));
			tv_sugar_low_no_symptom.setTextColor(getResources().getColor(R.color.line_grey));
			tv_sugar_low_week.setTextColor(getResources().getColor(R.color.line_grey));
		}else if(selectSugar.getId()==R.id.tv_suddenly_heigh_low){
			tv_long_height.setTextColor(getResources().getColor(R.color.textColor_gray1));
			tv_long_height.setBackgroundResource(R.drawable.shape_health_edit);
			tv_once_height.setTextColor(getResources().getColor(R.color.textColor_gray1));
			tv_once_height.setBackgroundResource(R.drawable.shape_health_edit);
			tv_normal.setTextColor(getResources().getColor(R.color.textColor_gray1));
			tv_normal.setBackgroundResource(R.drawable.shape_health_edit);
			tv_sugar_low_coma.setTextColor(getResources().getColor(R.color.textColor_gray1));
			tv_sugar_low_no_symptom.setTextColor(getResources().getColor(R.color.textColor_gray1));
			tv_sugar_low_week.setTextColor(getResources().getColor(R.color.textColor_gray1));
		}else if(selectSugar.getId()==R.id.tv_normal){
			tv_long_height.setTextColor(getResources().getColor(R.color.textColor_gray1));
			tv_long_height.setBackgroundResource(R.drawable.shape_health_edit);
			tv_once_height.setTextColor(getResources().getColor(R.color.textColor_gray1));
			tv_once_height.setBackgroundResource(R.drawable.shape_health_edit);
			tv_suddenly_heigh_low.setTextColor(getResources().getColor(R.color.textColor_gray1));
			tv_suddenly_heigh_low.setBackgroundResource(R.drawable.shape_health_edit);
			tv_sugar_low_coma.setTextColor(getResources().getColor(R.color.line_grey));
			tv_sugar_low_no_symptom.setTextColor(getResources().getColor(R.color.line_grey));
			tv_sugar_low_week.setTextColor(getResources().getColor(R.color.line_grey));
		}
	}



	/**
	 * Opens PrincipleActivity with no extras. Nothing in this activity calls it.
	 */
	public void right_method() {
		Intent principle_intent = new Intent(HealthActivity.this, PrincipleActivity.class);
		startActivity(principle_intent);
	}

	@Override
	public void onBackPressed() {
		// While the delete button is showing, back leaves delete mode through the same toggle as
		// iv_del_disease, instead of closing the screen.
		if(tv_delete.getVisibility()==View.VISIBLE){
			iv_del_disease.performClick();
		}else{
			super.onBackPressed();
		}
	}


    /**
     * Marks one diabetes-type option white. Types 1 and 2 enable the onset field and its labels in
     * gray1. Type 3, or null with all options cleared, greys them with line_grey.
     */
    private void selectSugarAge(TextView tv) {
        if (tv == null) {
            tv_sugar_age_1.setTextColor(getResources().getColor(R.color.textColor_gray1));
            tv_sugar_age_1.setBackgroundResource(R.drawable.shape_health_edit);
            tv_sugar_age_2.setTextColor(getResources().getColor(R.color.textColor_gray1));
            tv_sugar_age_2.setBackgroundResource(R.drawable.shape_health_edit);
            tv_sugar_age_qian.setTextColor(getResources().getColor(R.color.textColor_gray1));
            tv_sugar_age_qian.setBackgroundResource(R.drawable.shape_health_edit);
            tv_sugar_age.setTextColor(getResources().getColor(R.color.line_grey));
            et_sugar_age.setBackgroundResource(R.drawable.shape_health_edit_gray);
            et_sugar_age.setTextColor(getResources().getColor(R.color.line_grey));
            tv_sugar_age_unit.setTextColor(getResources().getColor(R.color.line_grey));
        } else {
            tv.setTextColor(getResources().getColor(R.color.white));
            tv.setBackgroundResource(R.drawable.shape_health_edit_blue);
            // 选中
            if (tv.getId() == R.id.tv_sugar_age_1) {
                tv_sugar_age_2.setTextColor(getResources().getColor(R.color.textColor_gray1));
                tv_sugar_age_2.setBackgroundResource(R.drawable.shape_health_edit);
                tv_sugar_age_qian.setTextColor(getResources().getColor(R.color.textColor_gray1));
                tv_sugar_age_qian.setBackgroundResource(R.drawable.shape_health_edit);

                tv_sugar_age.setTextColor(getResources().getColor(R.color.textColor_gray1));
                et_sugar_age.setBackgroundResource(R.drawable.shape_health_edit);
                et_sugar_age.setTextColor(getResources().getColor(R.color.textColor_gray1));
                tv_sugar_age_unit.setTextColor(getResources().getColor(R.color.textColor_gray1));
            } else if (tv.getId() == R.id.tv_sugar_age_2) {
                tv_sugar_age_1.setTextColor(getResources().getColor(R.color.textColor_gray1));
                tv_sugar_age_1.setBackgroundResource(R.drawable.shape_health_edit);
                tv_sugar_age_qian.setTextColor(getResources().getColor(R.color.textColor_gray1));
                tv_sugar_age_qian.setBackgroundResource(R.drawable.shape_health_edit);

                tv_sugar_age.setTextColor(getResources().getColor(R.color.textColor_gray1));
                et_sugar_age.setBackgroundResource(R.drawable.shape_health_edit);
                et_sugar_age.setTextColor(getResources().getColor(R.color.textColor_gray1));
                tv_sugar_age_unit.setTextColor(getResources().getColor(R.color.textColor_gray1));
            } else if (tv.getId() == R.id.tv_sugar_age_qian) {
                tv_sugar_age_1.setTextColor(getResources().getColor(R.color.textColor_gray1));
                tv_sugar_age_1.setBackgroundResource(R.drawable.shape_health_edit);
                tv_sugar_age_2.setTextColor(getResources().getColor(R.color.textColor_gray1));
                tv_sugar_age_2.setBackgroundResource(R.drawable.shape_health_edit);

                tv_sugar_age.setTextColor(getResources().getColor(R.color.line_grey));
                et_sugar_age.setBackgroundResource(R.drawable.shape_health_edit_gray);
                et_sugar_age.setTextColor(getResources().getColor(R.color.line_grey));
                tv_sugar_age_unit.setTextColor(getResources().getColor(R.color.line_grey));
            }
        }
    }

    /**
     * Marks one activity option white on the blue drawable and resets the other two. Null resets
     * all three to gray1.
     */
    private void selectActivity(TextView tv) {
        if (tv == null) {
            tv_activity_percentage_25.setTextColor(getResources().getColor(R.color.textColor_gray1));
            tv_activity_percentage_25.setBackgroundResource(R.drawable.shape_health_edit);
            tv_activity_percentage_50.setTextColor(getResources().getColor(R.color.textColor_gray1));
            tv_activity_percentage_50.setBackgroundResource(R.drawable.shape_health_edit);
            tv_activity_percentage_75.setTextColor(getResources().getColor(R.color.textColor_gray1));
            tv_activity_percentage_75.setBackgroundResource(R.drawable.shape_health_edit);
        } else {
            // 选中
            tv.setTextColor(getResources().getColor(R.color.white));
            tv.setBackgroundResource(R.drawable.shape_health_edit_blue);
            if (tv.getId() == R.id.tv_activity_percentage_25) {
                tv_activity_percentage_50.setTextColor(getResources().getColor(R.color.textColor_gray1));
                tv_activity_percentage_50.setBackgroundResource(R.drawable.shape_health_edit);
                tv_activity_percentage_75.setTextColor(getResources().getColor(R.color.textColor_gray1));
                tv_activity_percentage_75.setBackgroundResource(R.drawable.shape_health_edit);
            } else if (tv.getId() == R.id.tv_activity_percentage_50) {
                tv_activity_percentage_25.setTextColor(getResources().getColor(R.color.textColor_gray1));
                tv_activity_percentage_25.setBackgroundResource(R.drawable.shape_health_edit);
                tv_activity_percentage_75.setTextColor(getResources().getColor(R.color.textColor_gray1));
                tv_activity_percentage_75.setBackgroundResource(R.drawable.shape_health_edit);
            } else if (tv.getId() == R.id.tv_activity_percentage_75) {
                tv_activity_percentage_25.setTextColor(getResources().getColor(R.color.textColor_gray1));
                tv_activity_percentage_25.setBackgroundResource(R.drawable.shape_health_edit);
                tv_activity_percentage_50.setTextColor(getResources().getColor(R.color.textColor_gray1));
                tv_activity_percentage_50.setBackgroundResource(R.drawable.shape_health_edit);
            }
        }
    }

    /**
     * Fills the five lesion rows on the medical-record tab. Each group pairs a text from
     * PrincipleUtils with one from HealthSystemUtils. When both are empty the empty row shows;
     * otherwise the have row shows, with involve text from hsu.sheji and, for the first two
     * groups, a degree text.
     */
    private void body_cond() {
        PrincipleUtils pu = new PrincipleUtils(codeValue);
        HealthSystemUtils hsu = new HealthSystemUtils(codeValue);

        // 大血管
        boolean shejiFlag = false;
        String sheji = hsu.getDaxueguan_sheji();
        // The macrovascular row is shown when either source has text. Its title says 疑似 only when
        // the PrincipleUtils text is present and the HealthSystemUtils text is empty.
        if(!TextUtils.isEmpty(pu.daxueguan_health()) || !TextUtils.isEmpty(sheji)){
            shejiFlag = true;
        }
        if (!shejiFlag) {
            rl_disease_empty_0.setVisibility(View.VISIBLE);
            rl_disease_have_0.setVisibility(View.GONE);
        }else{
            rl_disease_empty_0.setVisibility(View.GONE);
            rl_disease_have_0.setVisibility(View.VISIBLE);

            // 判断是否为疑似
            if(!TextUtils.isEmpty(pu.daxueguan_health())&&TextUtils.isEmpty(sheji)){
                tv_daxueguan_title.setText("疑似大血管病变");
            }else {
                tv_daxueguan_title.setText("大血管病变");
            }

            String daxueguanPercent = hsu.getDaxueguanChengdu();
            tv_daxueguan_percent.setText(daxueguanPercent);
            // The first argument selects the group: 0 macro, 1 micro, 2 neural, 3 immune, 4 other.
            // An empty result blanks the involve line instead of showing a bare prefix.
            String zhengjuStr = hsu.sheji(0, pu.daxueguan_health(), sheji);
            if (!TextUtils.isEmpty(zhengjuStr)) {
                tv_daxueguan_involve.setText("涉及:" + zhengjuStr);
            } else {
                tv_daxueguan_involve.setText("");
            }
        }


        // 微血管
        sheji = hsu.getWeixueguan_sheji();
        // The microvascular group uses the same either-source rule as the macrovascular one. It
        // always uses its layout title, with no suspected wording.
        if (TextUtils.isEmpty(pu.weixueguan_health()) && TextUtils.isEmpty(sheji)) {
            rl_disease_empty_1.setVisibility(View.VISIBLE);
            rl_disease_have_1.setVisibility(View.GONE);
        } else {
            rl_disease_empty_1.setVisibility(View.GONE);
            rl_disease_have_1.setVisibility(View.VISIBLE);

            String weixueguanPercent = hsu.getWeixueguanChengdu();
            tv_weixueguan_percent.setText(weixueguanPercent);

            String zhengjuStr = hsu.sheji(1, pu.weixueguan_health(), sheji);
            if (!TextUtils.isEmpty(zhengjuStr)) {
                tv_weixueguan_involve.setText("涉及:" + zhengjuStr);
            } else {
                tv_weixueguan_involve.setText("");
            }
        }

        // 神经病变
        sheji = hsu.getShenjing_sheji();
        // The neural, immune and other groups set no degree text. The medical-record tab and the
        // detail dialogs supply fixed titles for them instead.
        if (TextUtils.isEmpty(pu.shenjing_health()) && TextUtils.isEmpty(sheji)) {
            rl_disease_empty_2.setVisibility(View.VISIBLE);
            rl_disease_have_2.setVisibility(View.GONE);
        } else {
            rl_disease_empty_2.setVisibility(View.GONE);
            rl_disease_have_2.setVisibility(View.VISIBLE);
            String zhengjuStr = hsu.sheji(2, pu.shenjing_health(), sheji);
            if (!TextUtils.isEmpty(zhengjuStr)) {
                tv_shenjingbing_involve.setText("涉及:" + zhengjuStr);
            } else {
                tv_shenjingbing_involve.setText("");
            }
        }

        // 免疫相关疾病
        sheji = hsu.getMianYi();
        if (TextUtils.isEmpty(pu.mianyijibing_health()) && TextUtils.isEmpty(sheji)) {
            rl_disease_empty_3.setVisibility(View.VISIBLE);
            rl_disease_have_3.setVisibility(View.GONE);
        } else {
            rl_disease_empty_3.setVisibility(View.GONE);
            rl_disease_have_3.setVisibility(View.VISIBLE);
            String zhengjuStr = hsu.sheji(3, pu.mianyijibing_health(), sheji);
            if (!TextUtils.isEmpty(zhengjuStr)) {
                tv_mian_involve.setText("涉及:" + zhengjuStr);
            } else {
                tv_mian_involve.setText("");
            }
        }

        // 其他疾病
        sheji = hsu.getQiTa();
        if (TextUtils.isEmpty(pu.qitajibing_health()) && TextUtils.isEmpty(sheji)) {
            rl_disease_empty_4.setVisibility(View.VISIBLE);
            rl_disease_have_4.setVisibility(View.GONE);
        } else {
            rl_disease_empty_4.setVisibility(View.GONE);
            rl_disease_have_4.setVisibility(View.VISIBLE);
            String zhengjuStr = hsu.sheji(4, pu.qitajibing_health(), sheji);
            if (!TextUtils.isEmpty(zhengjuStr)) {
                tv_qita_involve.setText("涉及:" + zhengjuStr);
            } else {
                tv_qita_involve.setText("");
            }
        }
    }

    /**
     * Saves one value for an item code as a CustArchiveValueOld dated today at midnight, with the
     * modification time set to now. If the save succeeds, it copies the value into the existing
     * entry in codeValue. An empty code does nothing, and a SQLException is only printed.
     */
    private void addCav(String itemCode, String itemValue) {
        ArchiveItemDao archiveItemDao = DaoManager.getDao(ArchiveItemDao.class, this);
        CustArchiveValueOldDao custArchiveValueOldDao = DaoManager.getDao(CustArchiveValueOldDao.class, this);

        try {
            if (!TextUtils.isEmpty(itemCode)) {
                // Every save on the same day carries the same measure date. Only the modification
                // time tells successive edits of one item apart.
                Date sDate = DateUtil.parse5(DateUtil.format(new Date()) + " 00:00:00.000");
                CustArchiveValueOld cav = new CustArchiveValueOld();
                cav.setArchiveItem(archiveItemDao.queryByCode(itemCode));
                cav.setMeasureDate(sDate);
                cav.setModiDate(new Date());
                cav.setValue(itemValue);
                // Only the onset code is put into the map outright, and this happens before the
                // save. The onset picker therefore finds an entry even when none was loaded, and
                // even if the save then fails.
                if ("AI-00000073".equals(itemCode)) {
                    codeValue.put("AI-00000073", cav);
                }
                custArchiveValueOldDao.saveORUpdate(cav);

                //  保存后，需要更新内存中对应值
                CustArchiveValueOld old = codeValue.get(itemCode);
                if (old != null) {
                    old.setValue(itemValue);
                }
            }
        } catch (SQLException e) {
            e.printStackTrace();
            System.out.println(itemCode + "保存失败");
        }
    }

    /**
     * 根据出生日期计算当前周岁
     */
    private int getAge(Date birthDay) {
        // Counts whole years from the birth date to now. For example, a year difference of 40 with
        // today at day-of-year 100 and the birthday at day-of-year 150 gives 39; with the birthday
        // at day-of-year 80 it gives 40. A null date returns 0.
        int age = 0;
        Calendar cal = Calendar.getInstance(); // 当前日期
        Calendar birthCal = Calendar.getInstance();
        if (birthDay != null) {
            cal.setTime(new Date());
            birthCal.setTime(birthDay);
            // A birth instant after the current time throws IllegalArgumentException. Both pickers
            // reject future days before calling this.
            if (birthCal.after(cal)) {//生日晚于当前日期,抛出异常
                throw new IllegalArgumentException(
                        "年龄不能超过当前日期");
            }
            age = cal.get(Calendar.YEAR) - birthCal.get(Calendar.YEAR);
            int nowDayOfYear = cal.get(Calendar.DAY_OF_YEAR);
            int birthDayOfYear = birthCal.get(Calendar.DAY_OF_YEAR);

            System.out.println("nowDayOfYear:" + nowDayOfYear + " bornDayOfYear:" + birthDayOfYear);
            if (nowDayOfYear < birthDayOfYear) {// 今年生日未到
                age--;
            }
        }
        return age;
    }

    /**
     * 通过年龄得到时间
     */
    private Date getDate(int age) {
        // Returns the current instant moved back by age years. For example, age 30 gives the same
        // day and time 30 years ago. Nothing in this activity calls it.
        Calendar calendar1 = Calendar.getInstance();
        Date d1 = new Date(System.currentTimeMillis());
        calendar1.setTime(d1);
        calendar1.add(Calendar.YEAR, -age);
        return calendar1.getTime();
    }

    /**
     * Opens an hour-and-minute picker for one of the three meal-time fields. It starts at that
     * field's stored HH:mm time, or at now when none is stored. The field id decides which archive
     * code the picked time is saved under.
     */
    private void timePickerSet(final EditText textView) {
        // 已有记录时以其作为初始时间
        Calendar c = Calendar.getInstance();
        if (textView.getId() == R.id.et_morning_content) {
            String time = codeValue.get("AI-00001137").getValue();
            if (!TextUtils.isEmpty(time)) {
                // The stored time is joined to a fixed day string only so that parse5 can read it.
                // Only the hour and minute matter; for example, "07:30" becomes that day at
                // 07:30:00.000.
                c.setTime(DateUtil.parse5("2017-07-20" + " " + time + ":00.000"));
            }
        } else if (textView.getId() == R.id.et_midday_content) {
            String time = codeValue.get("AI-00001138").getValue();
            if (!TextUtils.isEmpty(time)) {
                c.setTime(DateUtil.parse5("2017-07-20" + " " + time + ":00.000"));
            }
        } else if (textView.getId() == R.id.et_night_content) {
            String time = codeValue.get("AI-00001139").getValue();
            if (!TextUtils.isEmpty(time)) {
                c.setTime(DateUtil.parse5("2017-07-20" + " " + time + ":00.000"));
            }
        }
        pvTime = new TimePickerView.Builder(this, new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                // The field shows the HH:mm text from getTime, and the same text is saved. The
                // next opening therefore parses exactly what was stored.
                textView.setText(getTime(date));
                if (textView.getId() == R.id.et_morning_content) {
                    addCav("AI-00001137", textView.getText().toString());
                } else if (textView.getId() == R.id.et_midday_content) {
                    addCav("AI-00001138", textView.getText().toString());
                } else if (textView.getId() == R.id.et_night_content) {
                    addCav("AI-00001139", textView.getText().toString());
                }
            }
        }).setLayoutRes(R.layout.pickerview_custom_time, new CustomListener() {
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
        })
                .setType(new boolean[]{false, false, false, true, true, false})
                .setLabel("", "", "", "", "", "")
                .isCenterLabel(false)
                .setDividerColor(Color.DKGRAY)
                .setContentSize(48)
                .setDate(c)
                .setBackgroundId(0x55333333) //设置外部遮罩颜色
                .setDecorView(null)
                .setBgColor(0xFFEEEEEE).build();
        pvTime.show();
    }

    private String getTime(Date date) {//可根据需要自行截取数据显示
        // "HH" is the 24-hour clock, so 7 pm is stored as "19:00". The formatter is built fresh on
        // each call.
        SimpleDateFormat format = new SimpleDateFormat("HH:mm");
        return format.format(date);
    }
}
