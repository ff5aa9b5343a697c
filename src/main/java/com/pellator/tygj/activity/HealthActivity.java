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

/**
 * Screen for the user's health archive; the activity is itself a View.OnClickListener, so views
 * can register it directly.
 */
public class HealthActivity extends AutoLayoutActivity implements View.OnClickListener{

    /**
     * Minimum gap in milliseconds between two accepted clicks, e.g. a second tap 300 ms after the
     * first is within the gap.
     */
    public static final int MIN_CLICK_TIME = 500; //两次点击的最小间隔（毫秒）

    @Override
    protected void setStatusBarColor(){
        StatusBarUtil.setColor(this, getResources().getColor(R.color.white), 0);
    }

    private ScrollView sv_user_base,sv_medical;
    private TextView tv_age;
    private RadioButton rb_sex_man,rb_sex_woman;
    private EditText et_user_weight,et_user_height,et_sugar_age; //用户体重，用户身高，糖龄
    private TextView bt_medical_record; //查看就诊记录按钮
    private TextView bt_my_archives; // 生成居家档案按钮

    private RelativeLayout rl_user_age,rl_user_sugar_age,rl_user_sugar_age_select,rl_user_sugar_cond_select,rl_user_sugar_cond; //用户出生年月，选择糖龄，选择糖龄，选择空腹血糖和餐后血糖状况
    private RelativeLayout rl_pharmacy_cond,rl_pharmacy_cond_select,rl_user_activity,rl_user_activity_select,rl_user_eat_law,rl_user_eat_law_rl; // 用药状况，点击弹出选择框，运动状况，点击弹出选择框，饮食规律，饮食规律详细

    private ImageView iv_open_activity,iv_sugar_cond,iv_eat_law,iv_del_disease,iv_pharmacy_cond,iv_add_disease;// 打开运动下拉框按钮，打开糖尿病类型下拉框，打开饮食规则下拉框，删除当前未选中的具体症状，打开用药状况
    private ImageView iv_sugar_age,iv_disease_bloow; //打开糖龄下拉框，血糖标识

    private RelativeLayout rl_disease_have_0,rl_disease_have_1,rl_disease_have_2,rl_disease_have_3,rl_disease_have_4;//当前患病各行
    private RelativeLayout rl_disease_empty_0,rl_disease_empty_1,rl_disease_empty_2,rl_disease_empty_3,rl_disease_empty_4;//疾病未选中各行
    private ImageView iv_disease_icon_gu,iv_disease_icon_jiao,iv_disease_icon_mianyi,iv_disease_icon_nao,iv_disease_icon_shen,iv_disease_icon_shenjing,iv_disease_icon_shimian,iv_disease_icon_wei,iv_disease_icon_xin,iv_disease_icon_xue,iv_disease_icon_yan; //各疾病图标

    private TextView tv_system_disease_txt; //系统病变名称文字
    private ImageView iv_system_bloow;//系统病变情况
    private TextView tv_current_disease_txt,tv_delete;//当前患病名称文字,删除
    private TextView tv_potential_disease;//潜在疾病文字

    private TextView tv_indicator_txt; //检查指标异常文字
    private ImageView iv_indicator_bloow;//检查指标异常标识
    private TextView tv_habit_txt;//生活习惯选择文字

    private MostHeightGridView mhgv_living_habit; //生活习惯表
    private MostHeightGridView mhgv_indicator_abnormal; //检查指标异常表
    private TextView tv_suddenly_heigh_low,tv_sugar_low_week,tv_sugar_low_coma,tv_sugar_low_no_symptom,tv_normal,tv_daxueguan_involve,tv_mian_involve,tv_shenjingbing_involve,tv_weixueguan_involve,tv_qita_involve,tv_inject_insulin,tv_no_drug,tv_hypoglycemic_drug,tv_china_drug; //各病变选中字体
    private TextView tv_morning,tv_midday,tv_night;
    private EditText et_morning_content,et_midday_content,et_night_content;

    private Map<String,CustArchiveValueOld> codeValue;

    private MyListView mhlv_system_lesion,mhlv_potential_disease,mhlv_disease_cond,mhlv_current_disease; //系统病变列表

    private SystemLesionAdapter systemLesionAdapter; //系统病变表适配器
    private HaveDiseaseAdapter potentialDiseaseAdapter; //潜在疾病表适配器
    private HealthDiseaseAdpater diseaseCondAdapter; //具体病症适配器
    private HaveDiseaseAdapter haveDiseaseAdapter; //当前患病表适配器
    private LivingHabitAdapter livingHabitAdapter;  //生活习惯表适配器
    private MyIndicatorAdapter indicatorAbnormalAdapter; //检查指标异常适配器

    private MyListView mhlv_my_issue; // 我的问题列表
    private MyIssueAdpater myIssueAdpater; // 我的问题适配器
    List<MyIssue> myIssueList;

    private TimePickerView pvTime; //时间选择器

    /**
     * Defaults to the date this activity is created, formatted by DateUtil, until another birth
     * date is set.
     */
    private String birth_date = DateUtil.format(new Date()); //出生时间

    private RelativeLayout rl_health_search,rl_health_search_mian,rl_health_search_qita,rl_health_search_shen,rl_health_search_wei; //体检信息查询布局
    private TextView tv_shenjing_title,tv_qita_title,tv_mianyi_title,tv_weixueguan_title,tv_daxueguan_title;
    private TextView tv_weixueguan_percent,tv_daxueguan_percent;

    private RelativeLayout rl_blood_fat_title,rl_ua_title,rl_bmd_title,rl_body_title,rl_hemoglobin_title,rl_saccharify_title,rl_sugar_title,rl_kidney_title,rl_blood_pressure_title;
    private ImageView iv_blood_fat_plaint,iv_ua_plaint,iv_bmd_plaint,iv_body_plaint,iv_hemoglobin_history,iv_saccharify_history,iv_sugar_history,iv_kidney_history,iv_blood_pressure_history,iv_sugar_plaint,iv_kidney_plaint,iv_saccharify_plaint,iv_blood_pressure_plaint;
    private ImageView iv_body_history,iv_blood_fat_history,iv_ua_history,iv_bmd_history;
    private TextView tv_body_height,tv_body_weight,tv_body_bmi,tv_body_waist;// 身高、体重、BMI、腰围
    private TextView tv_blood_fat_tc,tv_blood_fat_tg,tv_blood_fat_ldl,tv_blood_fat_hdl;//总胆固醇、甘油三酯、低密度脂蛋白、高密度脂蛋白
    private TextView tv_ua_val;//尿酸
    private TextView tv_bmd_val; //骨密度t值
    private TextView tv_blood_pressure_high,tv_blood_pressure_low; //血压高压、低压
    private TextView tv_sugar_enter_cond,tv_sugar_standard_cond;//是否进入糖尿病、是否达标
    private TextView tv_kidney_malb,tv_kidney_urea_nitrogen,tv_kidney_pro,tv_kidney_creatinine; // 尿微量白蛋白、尿素氮、尿蛋白、肌酐

    private TextView tv_hemoglobin_hb,tv_saccharify_val,tv_sugar_age,tv_sugar_age_unit;
    private TextView tv_sugar_age_1;
    private TextView tv_sugar_age_2;
    private TextView tv_sugar_age_qian,tv_sugar_age_result;
    private View v_user_sugar_age_top,v_user_sugar_cond_top;//弹框头部修饰

    private TextView tv_eat_law,tv_eat_law_result;//饮食规律、饮食规律结果
    private TextView tv_pharmacy_cond_result,tv_pharmacy_day_1,tv_pharmacy_day_2,tv_pharmacy_day_3; // 用药结果、用药天数
    private TextView tv_activity_result,tv_activity_percentage_25,tv_activity_percentage_50,tv_activity_percentage_75;//运动结果、运动百分比
    private TextView tv_eat_no_law,tv_sugar_cond_result; //饮食规律不规律、餐后空腹血糖异常

    private List<HealthIssueEntity> issueList;
    private List<CustArchiveValueOld> blood_oldList;

    private TextView tv_long_height,tv_once_height;

    /**
     * Created empty rather than null, so it can be read or appended to before any data is loaded.
     */
    private List<HealthDisease> diseaseList = new ArrayList<>();

    /**
     * Colours are "#RRGGBB" strings, the form accepted by android.graphics.Color.parseColor.
     */
    private String color_red = "#e63310";
    private String color_yellow = "#f7a400";
    private String color_blue = "#00a0e3";

    /**
     * Starts at 0, meaning no click has been recorded yet.
     */
    private long lastTime = 0L; //上次点击时间

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_health);
        // setStatusBarColor paints the status bar white, so its text and icons are switched to
        // dark to stay readable.
        SetStatusBarTextDarkUtil.statusBarLightMode(this);
        // The layout is set first so the views initViews looks up already exist.
        initViews();
        initListener();
        fillData();
        // Each performClick runs that view's registered click listener at once, as if tapped, and
        // does nothing if no listener is set. These calls must therefore stay after initListener,
        // and they also run after fillData.
        iv_open_activity.performClick();
        iv_sugar_age.performClick();
        iv_sugar_cond.performClick();
        iv_eat_law.performClick();
        iv_pharmacy_cond.performClick();
    }

}
