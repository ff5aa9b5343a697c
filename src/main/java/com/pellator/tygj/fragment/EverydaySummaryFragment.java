/*
 * Builds a daily-summary screen from locally stored records. It covers the blood-sugar points of
 * today's plan with their readings, today's effective steps against a planned target, per-meal
 * results that pair recipe records with after-meal sugar readings, a food-ratio record,
 * questionnaire completion and other pending tasks. onCreateView runs initViews first and then
 * each section in a fixed order. The sections share the counter num_bookmark, which numbers every
 * visible section heading, so the call order sets the numbering. Database errors are caught and
 * printed, which leaves that section hidden or at its layout defaults.
 */
package com.pellator.tygj.fragment;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.pellator.tygj.R;
import com.pellator.tygj.app.App;
import com.pellator.tygj.autolayoutfunction.config.AutoLayoutConifg;
import com.pellator.tygj.bean.EverydaySummaryBean;
import com.pellator.tygj.db.DaoManager;
import com.pellator.tygj.db.dao.ArchiveItemDao;
import com.pellator.tygj.db.dao.BloodSugarPlanDao;
import com.pellator.tygj.db.dao.CookBookDao;
import com.pellator.tygj.db.dao.CustArchiveValueOldDao;
import com.pellator.tygj.db.dao.EffectiveStepDataDao;
import com.pellator.tygj.db.dao.TreeTaskDetailDao;
import com.pellator.tygj.db.entity.BloodSugarPlan;
import com.pellator.tygj.db.entity.Cookbook;
import com.pellator.tygj.db.entity.CustArchiveValueOld;
import com.pellator.tygj.db.entity.TreeTaskDetail;
import com.pellator.tygj.stepfunction.step.pojo.EffectiveStepData;
import com.pellator.tygj.util.FitScreenUtil;
import com.pellator.tygj.util.PlanStep;
import com.pellator.tygj.util.QuestionnaireStatusUtil;
import com.pellator.tygj.util.StandardManagerUtil;
import com.pellator.tygj.util.todaytask.TaskExistUtil;
import com.pellator.tygj.utilLogic.DateUtil;
import com.pellator.tygj.utilLogic.standard.PBGIndicatorStandard;
import com.pellator.tygj.view.AutoWrapView;
import com.pellator.tygj.view.StepCircleView;

import java.sql.SQLException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class EverydaySummaryFragment extends Fragment {

    /**
     * These fields are assigned in initViews from the inflated layout and may only be used after
     * it runs. The morning, noon and night groups mirror each other, one set of views per meal
     * slot.
     */
    private TextView tv_add_node, tv_check_sugar_node, tv_guard_tool, tv_intelligent_plate, tv_gth_is_success_morning, tv_gth_weight_morning;
    private TextView tv_gth_not_used_morning, tv_gth_bs_value_morning, tv_gth_sf_name_morning, tv_gth_bs_point_morning, tv_gth_is_success_noon, tv_gth_weight_noon;
    private TextView tv_gth_not_used_noon, tv_gth_bs_value_noon, tv_gth_sf_name_noon, tv_gth_bs_point_noon, tv_gth_is_success_night, tv_gth_weight_night;
    private TextView tv_gth_not_used_night, tv_gth_bs_value_night, tv_gth_sf_name_night, tv_gth_bs_point_night, tv_today_step_number;
    private TextView tv_questionnaire_cond, tv_plan_node, tv_question_cond, tv_flesh, tv_coarse_food, tv_wee_food, tv_assess_result, tv_greens;

    private ImageView iv_geli_morning, iv_geli_noon, iv_geli_night, imgv_gth_is_success_morning, imgv_gth_is_success_night, imgv_gth_is_success_noon;

    private LinearLayout ll_night_one, ll_night_two, ll_break_night, ll_gth_used_night, ll_noon_one, ll_noon_two, ll_break_noon;
    private LinearLayout ll_gth_used_noon, ll_morning_one, ll_morning_two, ll_break_morning, ll_gth_used_morning, ll_blood_glucose_list, ll_other_task, ll_blood_glucose_add_list;

    private AutoWrapView awv_food_list;

    private SeekBar seek_bar_one, seek_bar_two;

    private StepCircleView aev_view;

    private LayoutInflater inflater;

    private View v_sugar_division, v_sugar_add_division;
    /**
     * Running heading number shared by every section. Each visible heading pre-increments it, so
     * the first one drawn is 1 and a hidden section does not use a number.
     */
    private int num_bookmark = 0;
    /**
     * Blood-sugar item codes from today's plan, kept in plan order. They decide both the row order
     * and the count shown in the heading.
     */
    private List<String> planSugarList = new ArrayList<String>();
    /**
     * Position index mapped to the recipes found for one paired meal record. A key always has a
     * sugar reading at the same index of bsList.
     */
    private Map<Integer, List<Cookbook>> cookBookMap = new HashMap<Integer, List<Cookbook>>();
    /**
     * Sugar readings that line up index by index with cookBookMap. Index i here belongs to
     * cookBookMap key i.
     */
    private List<CustArchiveValueOld> bsList = new ArrayList<CustArchiveValueOld>();
    private String[] itemValues;
    /**
     * After-meal sugar codes. In addTodaySugar they are the after-breakfast, after-lunch and
     * after-dinner points. Index 0, 1 and 2 choose the morning, noon and night rows in
     * setGuardToolsData.
     */
    private String[] bsCodes = {"AI-00000080", "AI-00000081", "AI-00000082"};
    /**
     * Meal record codes that run parallel to bsCodes. isSameTime only pairs gtCodes[i] with
     * bsCodes[i].
     */
    private String[] gtCodes = {"AI-00001236", "AI-00001237", "AI-00001238"};
    /**
     * Assigned afresh each time setGuardToolsData runs.
     */
    private CustArchiveValueOldDao oldDao;
    private CookBookDao cookBookDao;

    /**
     * Android rebuilds fragments through a public no-argument constructor, so this one must stay.
     */
    public EverydaySummaryFragment() {
    }
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Kept so getBloodGlucoseValView can inflate its rows later.
        this.inflater = inflater;
        // Reset on every view creation, so a rebuilt view numbers its headings from 1 again
        // instead of going on from the last count.
        num_bookmark = 0;
        View view = inflater.inflate(R.layout.tab_daysummary, null);
        // Must run before any section method, because all of them read the view fields it assigns.
        initViews(view);//初始化视图控件
        // The order of these calls is the order of the heading numbers. Moving a call renumbers
        // the sections.
        addTodaySugar(view);
        initData(view);
        foodGuard(view);
        capacityPlate(view);
        wenjuan(view);
        otherTask();
        return view;
    }

    /**
     * Adds one numbered grey row to ll_other_task for each task detail of types "3", "4" and "5".
     * It then adds a row each for weight and blood pressure when their status is non-null. Every
     * row uses up a heading number.
     */
    private void otherTask(){//其他任务
        QuestionnaireStatusUtil utils = new QuestionnaireStatusUtil();
        List<TreeTaskDetail> detailsList = null;
        try {
            // On SQLException the list stays null and no task-detail rows are added. The weight
            // and blood-pressure checks below still run.
            detailsList = DaoManager.getDao(TreeTaskDetailDao.class, getActivity()).queryByTypeAndCreate(new String[]{"3", "4", "5"});
        } catch (SQLException e) {
            e.printStackTrace();
        }
        if (detailsList != null && detailsList.size() > 0){
            for (int i = 0; i < detailsList.size(); i++) {
                TreeTaskDetail detail = detailsList.get(i);
                TextView tv = setSingleOptionTextView(++num_bookmark + ". " + detail.getName());
                ll_other_task.addView(tv);
            }
        }
        // Only the nullness of the status matters here. Any non-null value, even one meaning
        // "done", adds the "please measure" row.
        String is_body_weight = utils.getStatusBodyWeight();//体重状态
        if (is_body_weight != null){
            TextView tv = setSingleOptionTextView(++num_bookmark + ". 请测量体重");
            ll_other_task.addView(tv);
        }
        String is_blood_pressure = utils.getStatusBloodPressure();//血压状态
        if (is_blood_pressure != null){
            TextView tv = setSingleOptionTextView(++num_bookmark + ". 请测量血压");
            ll_other_task.addView(tv);
        }
    }


    /**
     * Shows one line per questionnaire whose status is "true" (done, dark text) or "false" (not
     * done, grey text). The whole block is hidden when all three statuses are null.
     */
    private void wenjuan(View view){
        QuestionnaireStatusUtil utils = new QuestionnaireStatusUtil();
        // String concatenation turns a null status into the literal text "null", which is the test
        // for an absent questionnaire below. A Boolean or String status becomes "true" or "false".
        String confirm = "" + utils.getStatusConfirm();//病症确诊问卷完成情况
        String habit = "" + utils.getStatusHabit();//习惯管理问卷完成情况
        String returnVisit = "" + utils.getStatusReturnVisit();//疾病回访问卷完成情况
        // The heading number is only used when at least one status is present. This branch hides
        // both views without touching num_bookmark.
        if ("null".equals(confirm) && "null".equals(habit) && "null".equals(returnVisit)){
            tv_question_cond.setVisibility(View.GONE);
            tv_questionnaire_cond.setVisibility(View.GONE);
        }else {
            tv_question_cond.setVisibility(View.VISIBLE);
            tv_question_cond.setText(++num_bookmark + ". 问卷完成情况");
            tv_questionnaire_cond.setVisibility(View.VISIBLE);
            String txt = "";
            // Any status other than "true" or "false" adds no line for that questionnaire.
            if ("true".equals(confirm) || "false".equals(confirm)){
                String cond = "";
                if ("true".equals(confirm)) {
                    cond = "<font color='#333333'>完成</font><br>";
                }
                if ("false".equals(confirm)) {
                    cond = "<font color='#999999'>未完成</font><br>";
                }
                txt = txt + "【病症确诊问卷】  "  + cond;
            }
            if ("true".equals(habit) || "false".equals(habit)){
                String cond = "";
                if ("true".equals(habit)) {
                    cond = "<font color='#333333'>完成</font><br>";
                }
                if ("false".equals(habit)) {
                    cond = "<font color='#999999'>未完成</font><br>";
                }
                txt = txt + "【习惯管理问卷】  "  + cond;
            }
            if ("true".equals(returnVisit) || "false".equals(returnVisit)){
                String cond = "";
                if ("true".equals(returnVisit)) {
                    cond = "<font color='#333333'>完成</font><br>";
                }
                if ("false".equals(returnVisit)) {
                    cond = "<font color='#999999'>未完成</font><br>";
                }
                txt = txt + "【疾病回访问卷】  "  + cond;
            }
            // Every line ends in "<br>", which is four characters, so removing the last four
            // characters drops the final line break. For example, "A<br>B<br>" becomes "A<br>B".
            if (!TextUtils.isEmpty(txt)){
                txt = txt.substring(0, txt.length() - 4);
            }
            // When statuses exist but none is "true" or "false", txt stays empty and the section
            // shows its heading over a blank text.
            tv_questionnaire_cond.setText(Html.fromHtml(txt));
        }
    }

    /**
     * Reads today's ratio record and draws two ratio bars, the food-type chips and an assessment
     * line. With no record it only shows that the tool was not used.
     */
    private void capacityPlate(View view){//能力餐盘
        // The heading always uses a number, even when there is no record.
        tv_intelligent_plate.setText((++num_bookmark) + ".使用副食指导");
        CustArchiveValueOld capacityOld = null;
        try {
            // Only a record measured today counts. A SQLException leaves capacityOld null and
            // falls through to the "not used" text.
            capacityOld = DaoManager.getDao(CustArchiveValueOldDao.class, getActivity()).queryToadyByCode("AI-00001239");
        } catch (SQLException e) {
            e.printStackTrace();
        }
        if (capacityOld != null && !TextUtils.isEmpty(capacityOld.getValue())) {
            String val = capacityOld.getValue();
            // The value must hold at least nine comma-separated fields. Field 0 is the
            // coarse-grain percent and field 1 the vegetable percent, both integers. Fields 2 to 8
            // are "1" flags for eggs, beans, milk, nuts, fish and shrimp, livestock and poultry.
            // Example: "40,60,1,0,1,0,0,0,1".
            String[] val_arr = val.split(",");
            String cuxibaifenbi = val_arr[0];
            String cairoubaifenbi = val_arr[1];
            List<String> arrayList = new ArrayList<>();
            String danlei = val_arr[2];
            // A flag only counts when it is exactly "1". Any other value leaves that food type
            // out.
            if ("1".equals(danlei)) {
                arrayList.add("蛋类");
            }
            String doulei = val_arr[3];
            if ("1".equals(doulei)) {
                arrayList.add("豆类");
            }
            String nailei = val_arr[4];
            if ("1".equals(nailei)) {
                arrayList.add("奶类");
            }
            String jianguo = val_arr[5];
            if ("1".equals(jianguo)) {
                arrayList.add("坚果");
            }
            String yuxia = val_arr[6];
            if ("1".equals(yuxia)) {
                arrayList.add("鱼虾");
            }
            String shengchu = val_arr[7];
            if ("1".equals(shengchu)) {
                arrayList.add("牲畜");
            }
            String jiaqin = val_arr[8];
            if ("1".equals(jiaqin)) {
                arrayList.add("家禽");
            }
            if (arrayList.size() != 0) {
                for (int i = 0; i < arrayList.size(); i++) {
                    View v = View.inflate(getActivity(), R.layout.item_task_gaiyao, null);
                    TextView tv = (TextView) v.findViewById(R.id.tv_leiming);
                    tv.setText(arrayList.get(i));
                    awv_food_list.addView(v);
                }

            }
            // The second share of each bar is 100 minus the stored percent. From the example
            // above: coarse 40%, fine grain 60%, greens 60%, meat 40%, with the bars set to 40 and
            // 60.
            tv_coarse_food.setText("粗粮" + cuxibaifenbi + "%");
            tv_wee_food.setText("细粮" + (100 - Integer.parseInt(cuxibaifenbi)) + "%");
            seek_bar_one.setProgress(Integer.parseInt(cuxibaifenbi));
            tv_greens.setText("菜" + cairoubaifenbi + "%");
            tv_flesh.setText("肉" + (100 - Integer.parseInt(cairoubaifenbi)) + "%");
            seek_bar_two.setProgress(Integer.parseInt(cairoubaifenbi));
            // The assessment text is worked out by EverydaySummaryBean from the whole record, not
            // from the fields parsed here.
            String assess_result = new EverydaySummaryBean(getActivity()).getTips(capacityOld);
            tv_assess_result.setText("评估结果：" + assess_result);
        } else {
            tv_assess_result.setText("评估结果：未使用");
        }
    }

    /**
     * 初始化视图控件
     */
    private void initViews(View view) {
        awv_food_list = (AutoWrapView) view.findViewById(R.id.awv_food_list);
        tv_assess_result = (TextView) view.findViewById(R.id.tv_assess_result);
        seek_bar_two = (SeekBar) view.findViewById(R.id.seek_bar_two);
        // Returning true consumes every touch, so the user cannot drag the bar. Its progress is
        // only set from code, in capacityPlate. seek_bar_one below is treated the same way.
        seek_bar_two.setOnTouchListener(new View.OnTouchListener(){

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }

        });
        tv_flesh = (TextView) view.findViewById(R.id.tv_flesh);
        tv_greens = (TextView) view.findViewById(R.id.tv_greens);
        seek_bar_one = (SeekBar) view.findViewById(R.id.seek_bar_one);
        seek_bar_one.setOnTouchListener(new View.OnTouchListener(){

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }

        });
        tv_coarse_food = (TextView) view.findViewById(R.id.tv_coarse_food);
        tv_wee_food = (TextView) view.findViewById(R.id.tv_wee_food);
        tv_intelligent_plate = (TextView) view.findViewById(R.id.tv_intelligent_plate);
        tv_guard_tool = (TextView) view.findViewById(R.id.tv_guard_tool);
        tv_question_cond = (TextView) view.findViewById(R.id.tv_question_cond);
        ll_other_task = (LinearLayout) view.findViewById(R.id.ll_other_task);
        tv_questionnaire_cond = (TextView) view.findViewById(R.id.tv_questionnaire_cond);
        tv_today_step_number = (TextView) view.findViewById(R.id.tv_today_step_number);
        ll_blood_glucose_list = (LinearLayout) view.findViewById(R.id.ll_blood_glucose_list);
        ll_blood_glucose_add_list = (LinearLayout) view.findViewById(R.id.ll_blood_glucose_add_list);
        aev_view = (StepCircleView) view.findViewById(R.id.aev_view);
        tv_check_sugar_node = (TextView) view.findViewById(R.id.tv_check_sugar_node);
        tv_plan_node = (TextView) view.findViewById(R.id.tv_plan_node);
        v_sugar_division = view.findViewById(R.id.v_sugar_division);
        tv_add_node = (TextView) view.findViewById(R.id.tv_add_node);
        v_sugar_add_division = view.findViewById(R.id.v_sugar_add_division);
        ll_break_night = (LinearLayout) view.findViewById(R.id.ll_break_night);
        ll_gth_used_night = (LinearLayout) view.findViewById(R.id.ll_gth_used_night);
        tv_gth_is_success_night = (TextView) view.findViewById(R.id.tv_gth_is_success_night);
        tv_gth_weight_night = (TextView) view.findViewById(R.id.tv_gth_weight_night);
        imgv_gth_is_success_night = (ImageView) view.findViewById(R.id.imgv_gth_is_success_night);
        tv_gth_bs_value_night = (TextView) view.findViewById(R.id.tv_gth_bs_value_night);
        tv_gth_sf_name_night = (TextView) view.findViewById(R.id.tv_gth_sf_name_night);
        tv_gth_bs_point_night = (TextView) view.findViewById(R.id.tv_gth_bs_point_night);
        tv_gth_not_used_night = (TextView) view.findViewById(R.id.tv_gth_not_used_night);
        iv_geli_night = (ImageView) view.findViewById(R.id.iv_geli_night);
        ll_night_one = (LinearLayout) view.findViewById(R.id.ll_night_one);
        ll_night_two = (LinearLayout) view.findViewById(R.id.ll_night_two);
        ll_break_noon = (LinearLayout) view.findViewById(R.id.ll_break_noon);
        ll_gth_used_noon = (LinearLayout) view.findViewById(R.id.ll_gth_used_noon);
        tv_gth_is_success_noon = (TextView) view.findViewById(R.id.tv_gth_is_success_noon);
        tv_gth_weight_noon = (TextView) view.findViewById(R.id.tv_gth_weight_noon);
        imgv_gth_is_success_noon = (ImageView) view.findViewById(R.id.imgv_gth_is_success_noon);
        tv_gth_bs_value_noon = (TextView) view.findViewById(R.id.tv_gth_bs_value_noon);
        tv_gth_sf_name_noon = (TextView) view.findViewById(R.id.tv_gth_sf_name_noon);
        tv_gth_bs_point_noon = (TextView) view.findViewById(R.id.tv_gth_bs_point_noon);
        tv_gth_not_used_noon = (TextView) view.findViewById(R.id.tv_gth_not_used_noon);
        iv_geli_noon = (ImageView) view.findViewById(R.id.iv_geli_noon);
        ll_noon_one = (LinearLayout) view.findViewById(R.id.ll_noon_one);
        ll_noon_two = (LinearLayout) view.findViewById(R.id.ll_noon_two);
        ll_break_morning = (LinearLayout) view.findViewById(R.id.ll_break_morning);
        ll_gth_used_morning = (LinearLayout) view.findViewById(R.id.ll_gth_used_morning);
        tv_gth_is_success_morning = (TextView) view.findViewById(R.id.tv_gth_is_success_morning);
        tv_gth_weight_morning = (TextView) view.findViewById(R.id.tv_gth_weight_morning);
        imgv_gth_is_success_morning = (ImageView) view.findViewById(R.id.imgv_gth_is_success_morning);
        tv_gth_bs_value_morning = (TextView) view.findViewById(R.id.tv_gth_bs_value_morning);
        tv_gth_sf_name_morning = (TextView) view.findViewById(R.id.tv_gth_sf_name_morning);
        tv_gth_bs_point_morning = (TextView) view.findViewById(R.id.tv_gth_bs_point_morning);
        tv_gth_not_used_morning = (TextView) view.findViewById(R.id.tv_gth_not_used_morning);
        iv_geli_morning = (ImageView) view.findViewById(R.id.iv_geli_morning);
        ll_morning_one = (LinearLayout) view.findViewById(R.id.ll_morning_one);
        ll_morning_two = (LinearLayout) view.findViewById(R.id.ll_morning_two);
    }

    /**
     * 把关工具
     * @param view 视图
     */
    private void foodGuard(View view) {
        // Wrapper that passes straight to setGuardToolsData. The view argument is not used.
        setGuardToolsData();
    }
    /**
     * Sets one meal slot's rows directly from given values. type 0, 1 and 2 pick the morning, noon
     * and night views. success 0 shows the success state, 1 the failed state, and any other value
     * shows the "not used" text with the slot's rows hidden.
     */
    private void setGuard(int type, int success, String mealVal, String sugarVal, String mealName) {
        if (type == 0) {
            // The success branch sets the weight and sugar text but leaves the sugar colour and
            // the food names as they were. Only the failed branch sets those.
            if (success == 0) {
                tv_gth_is_success_morning.setText("把关成功！");
                tv_gth_is_success_morning.setTextColor(getResources().getColor(R.color.btnLine1));
                tv_gth_weight_morning.setText(mealVal + "克");
                imgv_gth_is_success_morning.setImageResource(R.drawable.guard_tools_success_line);
                tv_gth_bs_value_morning.setText(sugarVal);
            } else if (success == 1) {
                tv_gth_is_success_morning.setText("未成功");
                tv_gth_is_success_morning.setTextColor(getResources().getColor(R.color.textColor_cyan));
                tv_gth_weight_morning.setText(mealVal + "克");
                imgv_gth_is_success_morning.setImageResource(R.drawable.guard_tools_failed_line);
                tv_gth_bs_value_morning.setText(sugarVal);
                tv_gth_bs_value_morning.setTextColor(Color.parseColor("#f74e85"));
                tv_gth_sf_name_morning.setText(mealName);

            } else {
                // This branch covers any success value other than 0 or 1, and any type other than
                // 0 to 2 changes nothing at all.
                tv_gth_not_used_morning.setVisibility(View.VISIBLE);
                tv_gth_is_success_morning.setVisibility(View.GONE);
                iv_geli_morning.setVisibility(View.GONE);
                ll_morning_one.setVisibility(View.GONE);
                ll_morning_two.setVisibility(View.GONE);
            }
        } else if (type == 1) {
            if (success == 0) {
                tv_gth_is_success_noon.setText("把关成功！");
                tv_gth_is_success_noon.setTextColor(getResources().getColor(R.color.btnLine1));
                tv_gth_weight_noon.setText(mealVal + "克");
                imgv_gth_is_success_noon.setImageResource(R.drawable.guard_tools_success_line);
                tv_gth_bs_value_noon.setText(sugarVal);
            } else if (success == 1) {
                tv_gth_is_success_noon.setText("未成功");
                tv_gth_is_success_noon.setTextColor(getResources().getColor(R.color.textColor_cyan));
                tv_gth_weight_noon.setText(mealVal + "克");
                imgv_gth_is_success_noon.setImageResource(R.drawable.guard_tools_failed_line);
                tv_gth_bs_value_noon.setText(sugarVal);
                tv_gth_bs_value_noon.setTextColor(Color.parseColor("#f74e85"));
                tv_gth_sf_name_noon.setText(mealName);

            } else {
                tv_gth_not_used_noon.setVisibility(View.VISIBLE);
                tv_gth_is_success_noon.setVisibility(View.GONE);
                iv_geli_noon.setVisibility(View.GONE);
                ll_noon_one.setVisibility(View.GONE);
                ll_noon_two.setVisibility(View.GONE);
            }
        } else if (type == 2) {
            if (success == 0) {
                tv_gth_is_success_night.setText("把关成功！");
                tv_gth_is_success_night.setTextColor(getResources().getColor(R.color.btnLine1));
                tv_gth_weight_night.setText(mealVal + "克");
                imgv_gth_is_success_night.setImageResource(R.drawable.guard_tools_success_line);
                tv_gth_bs_value_night.setText(sugarVal);
            } else if (success == 1) {
                tv_gth_is_success_night.setText("未成功");
                tv_gth_is_success_night.setTextColor(getResources().getColor(R.color.textColor_cyan));
                tv_gth_weight_night.setText(mealVal + "克");
                imgv_gth_is_success_night.setImageResource(R.drawable.guard_tools_failed_line);
                tv_gth_bs_value_night.setText(sugarVal);
                tv_gth_bs_value_night.setTextColor(Color.parseColor("#f74e85"));
                tv_gth_sf_name_night.setText(mealName);

            } else {
                tv_gth_not_used_night.setVisibility(View.VISIBLE);
                tv_gth_is_success_night.setVisibility(View.GONE);
                iv_geli_night.setVisibility(View.GONE);
                ll_night_one.setVisibility(View.GONE);
                ll_night_two.setVisibility(View.GONE);
            }
        }
    }
    /**
     * 初始化加载数据
     * @param view 视图
     */
    private void initData(View view) {
        // Today's planned step target. Zero means no step task, so the section is hidden and does
        // not use a heading number.
        int stepNum = PlanStep.getPlanStep(getActivity(), true);
        if (stepNum == 0){
            tv_today_step_number.setVisibility(View.GONE);
            aev_view.setVisibility(View.GONE);
        }else {
            // The yyyy-MM-dd string from getTodayDate is the key used to look up today's step
            // records.
            String CURRENTDATE = getTodayDate();
            int MERRORY_STEP = 0;
            List<EffectiveStepData> list = new ArrayList<EffectiveStepData>();
            try {
                // The list starts empty, so a failed query shows 0 steps instead of leaving the
                // list null.
                list = DaoManager.getDao(EffectiveStepDataDao.class, App.getApp()).getQueryByWhere(CURRENTDATE);
            } catch (SQLException e) {
                e.printStackTrace();
            }
            if (list.size() == 0 || list.isEmpty()) {
                MERRORY_STEP = 0;
            } else {
                if (list.size() > 0) {
                    for (int i = 0; i < list.size(); i++) {
                        // Each record stores its steps as a string, and the strings are summed.
                        // Records "1200" and "3400" give 4600. A non-integer step string would
                        // throw a NumberFormatException.
                        MERRORY_STEP = MERRORY_STEP + Integer.parseInt(list.get(i).getStep());
                    }
                }
            }
            tv_today_step_number.setText((++num_bookmark) + ".今日有效步数达到" + MERRORY_STEP + "步");
            // The circle view takes both the target and the current count as strings.
            aev_view.setTargetStep(stepNum + "");
            aev_view.setStepValue("" + MERRORY_STEP);
        }
    }


    /**
     * 添加今日血糖点
     * @param view 视图
     */
    private void addTodaySugar(View view) {
        // The extra-points block is hidden every time, whatever plan is found, and nothing in this
        // method shows it again.
        tv_add_node.setVisibility(View.GONE);
        v_sugar_add_division.setVisibility(View.GONE);
        ll_blood_glucose_add_list.setVisibility(View.GONE);
        BloodSugarPlan plan = null;
        try {
            plan = DaoManager.getDao(BloodSugarPlanDao.class, getActivity()).getPlan();
        } catch (SQLException e) {
            e.printStackTrace();
        }
        // A plan counts only when it exists, has a creation date and has non-empty check content.
        // Otherwise the whole sugar section is hidden and no heading number is used.
        if (plan == null || plan.getCreateDate() == null || TextUtils.isEmpty(plan.getCheckContent())) {//无血糖任务
            goneBloodPlan();
        } else {
            TaskExistUtil taskExisitutil = new TaskExistUtil();
            String noteAll = taskExisitutil.getSugarTaskName(plan);
            // A plan can exist while TaskExistUtil returns no point names for it. That case is
            // also hidden.
            if(TextUtils.isEmpty(noteAll)){//计划存在，任务信息为空
                goneBloodPlan();
            }else{
                // Point names are split on commas and mapped to item codes in their original
                // order. An unknown name is skipped. A repeated name adds its code twice, giving
                // two rows. For example "空腹,晚餐后" becomes AI-00000079 then AI-00000082.
                String[] node_arr = noteAll.split(",");
                planSugarList.clear();
                for (int i = 0; i < node_arr.length; i++) {
                    if ("空腹".equals(node_arr[i])) {
                        planSugarList.add("AI-00000079");
                    } else if ("早餐后".equals(node_arr[i])) {
                        planSugarList.add("AI-00000080");
                    } else if ("午餐前".equals(node_arr[i])) {
                        planSugarList.add("AI-00000083");
                    } else if ("午餐后".equals(node_arr[i])) {
                        planSugarList.add("AI-00000081");
                    } else if ("晚餐前".equals(node_arr[i])) {
                        planSugarList.add("AI-00000084");
                    } else if ("晚餐后".equals(node_arr[i])) {
                        planSugarList.add("AI-00000082");
                    } else if ("睡前".equals(node_arr[i])) {
                        planSugarList.add("AI-00000085");
                    }
                }
                // Maps each planned code to today's value. A code with no reading maps to null,
                // which getBloodGlucoseValView shows as not measured.
                Map<String, String> codeValue = DaoManager.getDao(CustArchiveValueOldDao.class, getActivity()).queryByDateAndCode(new Date(), planSugarList);
                // The count is the number of mapped codes, not the number of names in the plan
                // text, so skipped names are not counted.
                tv_check_sugar_node.setText((++num_bookmark) + ".检测" + planSugarList.size() + "个血糖点");
                for (int i = 0; i < planSugarList.size(); i++) {
                    String code = planSugarList.get(i);
                    LinearLayout child = getBloodGlucoseValView(code, codeValue.get(code));
                    // Every row after the first gets a top margin of 20 design units, scaled by
                    // the screen height factor, to space the rows apart.
                    if (i != 0) {
                        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, 1);
                        lp.setMargins(0, (int) (20 * AutoLayoutConifg.getInstance().getHeightVar()), 0, 0);
                        child.setLayoutParams(lp);
                    }
                    ll_blood_glucose_list.addView(child);
                }
            }
        }
    }

    /**
     * 隐藏血糖监测计划
     */
    private void goneBloodPlan(){
        tv_check_sugar_node.setVisibility(View.GONE);
        tv_plan_node.setVisibility(View.GONE);
        v_sugar_division.setVisibility(View.GONE);
        ll_blood_glucose_list.setVisibility(View.GONE);
    }

    /**
     * 计算血糖值的长度并渲染View
     */
    private LinearLayout getBloodGlucoseValView(String type, String val) {
        // Builds one sugar row: a time label, a bar whose length follows the value, and the value
        // coloured by range. An empty value shows "未测" (not measured) with no bar.
        LinearLayout view = (LinearLayout) inflater.inflate(R.layout.item_bg_val, null);
        TextView tv_bg_type = (TextView)view.findViewById(R.id.tv_bg_type);
        TextView tv_bg_val = (TextView)view.findViewById(R.id.tv_bg_val);
        ImageView bt_bg_gradual = (ImageView)view.findViewById(R.id.bt_bg_gradual);
        int type_int = -1;
        String bg_name = "";
        // The code becomes an index, and the index becomes a label. AI-00000359 maps to the night
        // label even though addTodaySugar never adds it. An unknown code leaves the label empty.
        if ("AI-00000079".equals(type)) {
            type_int = 0;
        } else if ("AI-00000080".equals(type)) {
            type_int = 1;
        } else if ("AI-00000083".equals(type)) {
            type_int = 2;
        } else if ("AI-00000081".equals(type)) {
            type_int = 3;
        } else if ("AI-00000084".equals(type)) {
            type_int = 4;
        } else if ("AI-00000082".equals(type)) {
            type_int = 5;
        } else if ("AI-00000085".equals(type)) {
            type_int = 6;
        } else if ("AI-00000359".equals(type)) {
            type_int = 7;
        }
        switch (type_int) {
            case 0:
                bg_name = "空腹";
                break;
            case 1:
                bg_name = "早餐后";
                break;
            case 2:
                bg_name = "午餐前";
                break;
            case 3:
                bg_name = "午餐后";
                break;
            case 4:
                bg_name = "晚餐前";
                break;
            case 5:
                bg_name = "晚餐后";
                break;
            case 6:
                bg_name = "睡前";
                break;
            case 7:
                bg_name = "夜间";
                break;
        }
        // These three labels are two characters long while the others have three. A leading
        // character painted with colour 0, which is fully transparent, takes up space without
        // showing, so every label ends up the same width.
        if (bg_name.equals("空腹") || bg_name.equals("睡前") || bg_name.equals("夜间")) {
            SpannableStringBuilder span = new SpannableStringBuilder("缩" + bg_name);
            span.setSpan(new ForegroundColorSpan(0), 0, 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            tv_bg_type.setText(span);
        } else {
            tv_bg_type.setText(bg_name);
        }
        if (TextUtils.isEmpty(val)){
            bt_bg_gradual.setVisibility(View.GONE);
            tv_bg_val.setText("未测");
        }else {
            ViewGroup.LayoutParams params = bt_bg_gradual.getLayoutParams();
            // The bar width comes from getWidthPx in design pixels, scaled by the screen width
            // factor.
            int layout = (int)(getWidthPx(val) * AutoLayoutConifg.getInstance().getWidthVar());
            params.width = layout;
            bt_bg_gradual.setLayoutParams(params);
            Float f_val = Float.parseFloat(val);
            // Colour bands, in order: 3.8 or below is low, above 3.8 up to 7.0 is normal, above
            // 7.0 up to 10.0 is mildly high, and anything higher is high. A value of 8.2 gets the
            // mildly high style and an orange number. A non-numeric value throws at parseFloat.
            if (f_val <= 3.8) {
                bt_bg_gradual.setBackgroundResource(R.drawable.shape_bg_low);
                tv_bg_val.setTextColor(Color.parseColor("#0666e9"));
            }else if (f_val > 3.8 && f_val <= 7.0){
                bt_bg_gradual.setBackgroundResource(R.drawable.shape_bg_normal);
                tv_bg_val.setTextColor(Color.parseColor("#1dc83e"));
            }else if (f_val > 7.0 && f_val <= 10.0){
                bt_bg_gradual.setBackgroundResource(R.drawable.shape_bg_mild_high);
                tv_bg_val.setTextColor(Color.parseColor("#ff7d32"));
            }else {
                bt_bg_gradual.setBackgroundResource(R.drawable.shape_bg_high);
                tv_bg_val.setTextColor(Color.parseColor("#fd5251"));
            }
            tv_bg_val.setText(val);
        }
        return view;
    }

    /**
     * 得到血糖的长度
     * @param val
     * @return 血糖值的长度
     */
    private float getWidthPx(String val) {
        // Maps a sugar value to a bar length of 30 design pixels per unit, since 450 divided by 15
        // is 30. A value of 6.0 gives 180.
        float max_px = 450;
        float unit_px = max_px / 15;
        float sugar_val = Float.parseFloat(val);
        // Values above 15 are capped, so the bar never grows past 450. A value of 22.4 gives 450,
        // the same as 15.
        if (sugar_val >15){
            sugar_val = 15;
        }
        return unit_px * sugar_val;

    }

    /**
     * 获取今日时间
     * @return 当日日期
     */
    private String getTodayDate() {
        // Formatted in the device's default time zone. The result is the date key that initData
        // uses for step records.
        Date date = new Date(System.currentTimeMillis());
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        return sdf.format(date);
    }

    /**
     * 保存到数据库
     * @param code     编码
     * @param value    值
     */
    private void addCav(String code, String value) {
        // Saves a value for the given item code, dated at midnight today. Empty codes and empty
        // values, "-1" and "0" are skipped without saving.
        ArchiveItemDao archiveItemDao = DaoManager.getDao(ArchiveItemDao.class, getActivity());
        CustArchiveValueOldDao valueOldDao = DaoManager.getDao(CustArchiveValueOldDao.class, getActivity());

        if (!TextUtils.isEmpty(code) && !TextUtils.isEmpty(value) && !"-1".equals(value) && !"0".equals(value)) {
            try {
                // Today's date text from DateUtil.format, with a midnight time added and parsed
                // back. Every save on the same day therefore gets the same measure date.
                Date date = DateUtil.parse5(DateUtil.format(new Date()) + " 00:00:00.000");
                CustArchiveValueOld cav = new CustArchiveValueOld();
                cav.setArchiveItem(archiveItemDao.queryByCode(code));
                cav.setMeasureDate(date);
                cav.setModiDate(new Date());
                cav.setValue(value);
                // saveORUpdate decides whether to insert or update. A SQLException is printed
                // together with the failing code, and nothing else happens.
                valueOldDao.saveORUpdate(cav);
            } catch (SQLException e) {
                e.printStackTrace();
                System.out.println(code + "保存失败");
            }
        }
    }

    /**
     * 生成一条任务文本视图
     * @param reason 显示文本
     */
    private TextView setSingleOptionTextView(String reason) {
        // Builds one task row. The sizes are design values converted by FitScreenUtil: a top
        // margin of 70 on the height scale, side margins of 30 on the width scale, and text of 48
        // on the height scale, set in raw pixels.
        int topMargin = (int) FitScreenUtil.getAutoSize(70.0f, "height");
        int leftMargin = (int) FitScreenUtil.getAutoSize(30.0f, "width");
        int rightMargin = (int) FitScreenUtil.getAutoSize(30.0f, "width");
        int bottomMargin = (int) FitScreenUtil.getAutoSize(0.0f, "height");
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        lp.leftMargin = leftMargin;
        lp.topMargin = topMargin;
        lp.rightMargin = rightMargin;
        lp.bottomMargin = bottomMargin;

        int textSize = (int) FitScreenUtil.getAutoSize(48.0f, "height");
        TextView tv = new TextView(getActivity());
        tv.setGravity(Gravity.CENTER_VERTICAL);
        tv.setTextColor(getActivity().getResources().getColor(R.color.textColor_gray1));
        tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        int topPadding = (int) FitScreenUtil.getAutoSize(13.0f, "height");
        // The height-scaled value of 13 is used for all four paddings, the left and right ones
        // included.
        tv.setPadding(topPadding, topPadding, topPadding, topPadding);
        tv.setLayoutParams(lp);
        tv.setBackgroundColor(Color.parseColor("#eeeeee"));
        tv.setText(reason);
        return tv;
    }
    /**
     * 渲染把关效果
     */
    public void setGuardToolsData() {
        // Pairs today's meal records with after-meal sugar readings taken in the same slot on the
        // same day. For each pair it works out whether energy and sugar were both in range, then
        // fills the morning, noon or night rows. The heading always uses a number.
        tv_guard_tool.setText((++num_bookmark) + ".使用把关工具");
        oldDao = DaoManager.getDao(CustArchiveValueOldDao.class, getActivity());
        cookBookDao = DaoManager.getDao(CookBookDao.class, getActivity());
        // Cleared first, so a second call does not keep pairs from an earlier run.
        cookBookMap.clear();
        bsList.clear();
        try {
            List<CustArchiveValueOld> gtValues = oldDao.getHistoriesByCodes(gtCodes);
            List<CustArchiveValueOld> bsValues = oldDao.getHistoriesByCodes(bsCodes);
            // Nothing is paired unless both histories are non-empty. Slots without a pair keep
            // their layout defaults.
            if (gtValues != null && gtValues.size() != 0) {
                if (bsValues != null && bsValues.size() != 0) {
                    int position = 0;
                    for (int i = 0; i < gtValues.size(); i++) {
                        CustArchiveValueOld gtOld = gtValues.get(i);
                        for (int j = 0; j < bsValues.size(); j++) {
                            CustArchiveValueOld bsOld = bsValues.get(j);
                            // A pair needs the same date and matching slot codes (see isSameTime),
                            // and the meal record must be from today. Older pairs are skipped.
                            if (isSameTime(gtOld, bsOld) && DateUtil.isSameDate(gtOld.getMeasureDate(), new Date())) {
                                // A meal value is a list of entries separated by ";", each shaped
                                // "recipeId,recommendedWeight,actualWeight,min-max". For example
                                // "12,150,200,100-300;7,80,60,50-90".
                                String[] cbs = gtOld.getValue().split(";");
                                List<Cookbook> cbList = new ArrayList<Cookbook>();
                                for (int k = 0; k < cbs.length; k++) {
                                    String[] info = cbs[k].split(",");
                                    // The id is parsed as a double and then cast to long, so both
                                    // "12" and "12.0" find recipe 12.
                                    long cbId = (long) Double.parseDouble(info[0]);
                                    Cookbook cb = cookBookDao.getCookBookById(cbId);
                                    // Entries whose recipe id is not found are dropped. Their
                                    // weights never reach the totals.
                                    if (cb != null) {
                                        cb.setRecommendW(Integer.parseInt(info[1]));
                                        cb.setActualW(Integer.parseInt(info[2]));
                                        cb.setRecommendRange(info[3]);
                                        cbList.add(cb);
                                    }
                                }
                                // position only moves forward when recipes were found, so
                                // cookBookMap keys stay 0..n-1 and bsList index i always holds the
                                // reading for key i.
                                if (cbList != null && cbList.size() != 0) {
                                    cookBookMap.put(position, cbList);
                                    bsList.add(bsOld);
                                    position++;
                                }

                            }
                        }
                    }
                }
            }


            // The second pass turns each pair into display values. The loop relies on the keys
            // being consecutive from 0.
            for (int i = 0; i < cookBookMap.size(); i++) {
                CustArchiveValueOld bsValue = bsList.get(i);
                List<Cookbook> object = cookBookMap.get(i);
                DateUtil.format15(bsValue.getMeasureDate());

                if (object != null && object.size() != 0) {
                    String names = "";
                    int allActualW = 0;
                    double allAcKcal = 0;
                    double minKcal = 0;
                    double maxKcal = 0;
                    for (int j = 0; j < object.size(); j++) {
                        Cookbook cb = object.get(j);
                        // Names are joined with "、". The trailing separator is removed after the
                        // loop.
                        names += cb.getName() + "、";
                        allActualW += cb.getActualW();
                        // A recipe's energy is scaled by weight over its full weight. With full
                        // weight 100, 150 kcal, actual weight 200 and range "100-300", this gives
                        // 300 kcal actual, 150 minimum and 450 maximum.
                        allAcKcal += cb.getActualW() / cb.getAllWeight() * cb.getEnergyKcal();
                        String[] range = cb.getRecommendRange().split("-");
                        minKcal += Integer.parseInt(range[0]) / cb.getAllWeight() * cb.getEnergyKcal();
                        maxKcal += Integer.parseInt(range[1]) / cb.getAllWeight() * cb.getEnergyKcal();
                    }
                    names = names.substring(0, names.length() - 1);
                    double bs = Double.parseDouble(bsValue.getValue());
                    String bsResult = getBSResult(bs);

                    String sStr = "";
                    int sColor = 0;
                    Drawable sDrawable = null;
                    int bsColor = 0;
                    // Success needs the total actual energy inside the summed range and a sugar
                    // verdict of exactly "达标" (on target). Failing either gives the failed text,
                    // icon and red sugar colour.
                    if (allAcKcal >= minKcal && allAcKcal <= maxKcal && bsResult.equals("达标")) {
                        sStr = "把关成功！";
                        sColor = Color.parseColor("#2FBE55");
                        sDrawable = getActivity().getResources().getDrawable(R.drawable.guard_tools_success_line);
                        bsColor = getActivity().getResources().getColor(R.color.textColor_gray);
                    } else {
                        sStr = "未成功";
                        sColor = Color.parseColor("#6b9292");
                        sDrawable = getActivity().getResources().getDrawable(R.drawable.guard_tools_failed_line);
                        bsColor = getActivity().getResources().getColor(R.color.textColor_red);
                    }

                    // The reading's code picks the slot row. Each match shows that slot's rows and
                    // hides its "not used" text. When several pairs fall in the same slot, the
                    // last one processed is what stays on screen.
                    if (bsValue.getArchiveItem().getCode().equals(bsCodes[0])) {
                        tv_gth_is_success_morning.setVisibility(View.VISIBLE);
                        tv_gth_is_success_morning.setText(sStr);
                        tv_gth_is_success_morning.setTextColor(sColor);
                        iv_geli_morning.setVisibility(View.VISIBLE);
                        ll_morning_one.setVisibility(View.VISIBLE);
                        tv_gth_weight_morning.setText(allActualW + "克");
                        imgv_gth_is_success_morning.setImageDrawable(sDrawable);
                        tv_gth_bs_value_morning.setText(bsValue.getValue());
                        tv_gth_bs_value_morning.setTextColor(bsColor);
                        ll_morning_two.setVisibility(View.VISIBLE);
                        tv_gth_sf_name_morning.setText(names);
                        tv_gth_not_used_morning.setVisibility(View.GONE);
                    } else if (bsValue.getArchiveItem().getCode().equals(bsCodes[1])) {
                        tv_gth_is_success_noon.setVisibility(View.VISIBLE);
                        tv_gth_is_success_noon.setText(sStr);
                        tv_gth_is_success_noon.setTextColor(sColor);
                        iv_geli_noon.setVisibility(View.VISIBLE);
                        ll_noon_one.setVisibility(View.VISIBLE);
                        tv_gth_weight_noon.setText(allActualW + "克");
                        imgv_gth_is_success_noon.setImageDrawable(sDrawable);
                        tv_gth_bs_value_noon.setText(bsValue.getValue());
                        tv_gth_bs_value_noon.setTextColor(bsColor);
                        ll_noon_two.setVisibility(View.VISIBLE);
                        tv_gth_sf_name_noon.setText(names);
                        tv_gth_not_used_noon.setVisibility(View.GONE);
                    } else if (bsValue.getArchiveItem().getCode().equals(bsCodes[2])) {
                        tv_gth_is_success_night.setVisibility(View.VISIBLE);
                        tv_gth_is_success_night.setText(sStr);
                        tv_gth_is_success_night.setTextColor(sColor);
                        iv_geli_night.setVisibility(View.VISIBLE);
                        ll_night_one.setVisibility(View.VISIBLE);
                        tv_gth_weight_night.setText(allActualW + "克");
                        imgv_gth_is_success_night.setImageDrawable(sDrawable);
                        tv_gth_bs_value_night.setText(bsValue.getValue());
                        tv_gth_bs_value_night.setTextColor(bsColor);
                        ll_night_two.setVisibility(View.VISIBLE);
                        tv_gth_sf_name_night.setText(names);
                        tv_gth_not_used_night.setVisibility(View.GONE);
                    }
                }
            }

        } catch (SQLException e) {
            // A query failure stops the whole section. Rows filled before the failure keep their
            // values.
            e.printStackTrace();
        }
    }


    /**
     * Gets the post-meal glucose verdict for a value from the PBG standard. The value is passed as
     * its double string, so 7.5 becomes "7.5".
     */
    public String getBSResult(double bsAfter) {
        String result = "";
        PBGIndicatorStandard pd = StandardManagerUtil.getStandard(PBGIndicatorStandard.class);
        // With no standard loaded the result is an empty string. That never equals "达标", so every
        // meal counts as not successful.
        if (pd == null) {
            return result;
        } else {
            result = pd.getRelust(String.valueOf(bsAfter));
        }

        return result;
    }

    /**
     * True when both records were measured on the same date and their codes hold the same index in
     * gtCodes and bsCodes.
     */
    private boolean isSameTime(CustArchiveValueOld gtOld, CustArchiveValueOld bsOld) {
        if(DateUtil.isSameDate(gtOld.getMeasureDate(), bsOld.getMeasureDate())){
            // && binds tighter than ||, so this reads as three code pairs joined by "or". Only
            // matching indices are accepted.
            if(gtOld.getArchiveItem().getCode().equals(gtCodes[0]) && bsOld.getArchiveItem().getCode().equals(bsCodes[0]) ||
                    gtOld.getArchiveItem().getCode().equals(gtCodes[1]) && bsOld.getArchiveItem().getCode().equals(bsCodes[1]) ||
                    gtOld.getArchiveItem().getCode().equals(gtCodes[2]) && bsOld.getArchiveItem().getCode().equals(bsCodes[2])){
                return true;
            }
        }
        return false;
    }
}
