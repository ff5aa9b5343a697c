/*
 * Builds the first page of a weekly blood glucose report inside a fragment. onCreateView inflates
 * the layout, initView stores every widget in a field, and initData then reads a serialized
 * ReportWeekBean.Page1Bean from the arguments under the key "page1Bean" and fills each section. A
 * section is hidden when its data is null or empty. The three glucose percentages live in
 * percentVal: initData writes them, and both the info labels and setPieChart read them, so the
 * chart is built only after the array is updated. Each factor category's names are joined into one
 * newline-separated text before display.
 */
package com.pellator.tygj.fragment;

import android.content.res.Resources;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.pellator.tygj.R;
import com.pellator.tygj.adapter.ItemWeekReportBgHighAdapter;
import com.pellator.tygj.adapter.ItemWeekReportBgLowAdapter;
import com.pellator.tygj.autolayoutfunction.utils.AutoUtils;
import com.pellator.tygj.bean.ReportWeekBean;
import com.pellator.tygj.view.MostHeightListView;

import java.util.ArrayList;
import java.util.List;

/**
 血糖高的因素分析
 血糖低的因素分析
 针对血糖不达标主要时间段的原因分析
 下次训练任务
 */
public class ReportWeek0Fragment extends Fragment {
    /**
     * Scale factor for one layout pixel in width, taken from AutoUtils once when the class loads.
     */
    public static final float WIDTH_VAR = AutoUtils.getPercentWidth1px();
    /**
     * Height scale factor; setPieChart multiplies the slice text size of 20 by it.
     */
    public static final float HEIGHT_VAR = AutoUtils.getPercentHeight1px();

    /**
     * setPieChart styles and fills pieChart.
     */
    private PieChart pieChart,pieChartMyReport;
    /**
     * Percentages in the order 0 normal, 1 low, 2 high; percentColors and the labels in
     * setPieChart use the same order. The initial 15, 10 and 75 stay in place when the report has
     * no pie data, and the info labels then show them.
     */
    private float[] percentVal={15,10,75};
    /**
     * Filled in setPieChart from color resources, one per slice, indexed like percentVal.
     */
    private int[] percentColors;

    /**
     * Get adapters built from the bean's low and high lists; a list view is hidden when its list
     * is null or empty.
     */
    private MostHeightListView lvBgLow,lvBgHigh;
    /**
     * Hidden together with lvBgLow when the low list is empty; it stays visible when only the high
     * list is empty.
     */
    private View lineBg;
    private ItemWeekReportBgLowAdapter bgLowAdapter;
    private ItemWeekReportBgHighAdapter bgHighAdapter;

    /**
     * Each container is hidden when its bean is null or when both its title and reminder are
     * empty.
     */
    private LinearLayout llPieChart2,llBmiMore;
    private TextView tvPieChart2Title,tvPieChart2Reminder,tvBmiMoreTitle,tvBmiMoreReminder;

    /**
     * Show each percentage as a whole number followed by a percent sign.
     */
    private TextView tvInfoHigh,tvInfoLow,tvInfoNormal;

    /**
     * Each group has a parent container plus one container per category (diet, sports, pharmacy,
     * other). A category row is hidden when its list is empty; the whole group is hidden only when
     * its bean is null.
     */
    private LinearLayout llBgSomogyiOther,llBgSomogyiOtherDiet,llBgSomogyiOtherSports,llBgSomogyiOtherPharmacy,llBgSomogyiOtherOther;
    private LinearLayout llBgHighOther,llBgHighOtherDiet,llBgHighOtherSports,llBgHighOtherPharmacy,llBgHighOtherOther;
    private LinearLayout llBgLowOther,llBgLowOtherDiet,llBgLowOtherSports,llBgLowOtherPharmacy,llBgLowOtherOther;
    /**
     * These text views receive the category's item names joined by newlines.
     */
    private TextView tvBgSomogyiOtherDiet,tvBgSomogyiOtherSports,tvBgSomogyiOtherPharmacy,tvBgSomogyiOtherOther;
    private TextView tvBgHighOtherDiet,tvBgHighOtherSports,tvBgHighOtherPharmacy,tvBgHighOtherOther;
    private TextView tvBgLowOtherDiet,tvBgLowOtherSports,tvBgLowOtherPharmacy,tvBgLowOtherOther;

    /**
     * Hidden when the task list is null or empty; only the content view is written, so the title
     * keeps its layout text.
     */
    private LinearLayout llBgTask;
    private TextView tvPage0TaskTitle,tvPage0TaskContent;


    @Override
    public  View    onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment's host adds the returned view to the
        // container itself.
        View    v   = inflater.inflate(R.layout.fragment_report_week0,container,false);
        // initView must run before initData, which writes to the fields it assigns; reversing the
        // order would dereference null fields.
        initView(v);
        initData();
        return v;
    }

    private void    initView(View v)
    {
        // Both chart fields are looked up here; only pieChart is configured later.
        pieChart = (PieChart) v.findViewById(R.id.pie_chart_my_report);
        pieChartMyReport = (PieChart) v.findViewById(R.id.pie_chart_my_report);

        // Adapters are attached to these lists in initData, not here.
        lvBgLow = (MostHeightListView) v.findViewById(R.id.lv_bgLow);
        lineBg= v.findViewById(R.id.line_bg);
        lvBgHigh = (MostHeightListView) v.findViewById(R.id.lv_bgHigh);

        tvInfoHigh = (TextView) v.findViewById(R.id.tv_info_high);
        tvInfoLow = (TextView) v.findViewById(R.id.tv_info_low);
        tvInfoNormal = (TextView) v.findViewById(R.id.tv_info_normal);

        // Section with a title and a reminder; it is filled or hidden as a unit.
        llPieChart2=(LinearLayout)v.findViewById(R.id.llv_pie_chart2);
        tvPieChart2Title=(TextView)v.findViewById(R.id.tv_pie_chart2_title);
        tvPieChart2Reminder=(TextView)v.findViewById(R.id.tv_pie_chart2_reminder);

        llBmiMore=(LinearLayout)v.findViewById(R.id.llv_bmi_more);
        tvBmiMoreTitle=(TextView)v.findViewById(R.id.tv_bmi_more_title);
        tvBmiMoreReminder=(TextView)v.findViewById(R.id.tv_bmi_more_reminder);

        //空腹后血糖超标饮食分析
        llBgSomogyiOther=(LinearLayout)v.findViewById(R.id.ll_bgSomogyiOther);
        // Each category pairs a container that can be hidden with a text view that gets the joined
        // names.
        llBgSomogyiOtherDiet=(LinearLayout)v.findViewById(R.id.ll_bgSomogyiOther_diet);
        tvBgSomogyiOtherDiet=(TextView)v.findViewById(R.id.tv_bgSomogyiOther_diet);
        llBgSomogyiOtherSports=(LinearLayout)v.findViewById(R.id.ll_bgSomogyiOther_sports);
        tvBgSomogyiOtherSports=(TextView)v.findViewById(R.id.tv_bgSomogyiOther_sports);
        llBgSomogyiOtherPharmacy=(LinearLayout)v.findViewById(R.id.ll_bgSomogyiOther_pharmacy);
        tvBgSomogyiOtherPharmacy=(TextView)v.findViewById(R.id.tv_bgSomogyiOther_pharmacy);
        llBgSomogyiOtherOther=(LinearLayout)v.findViewById(R.id.ll_bgSomogyiOther_other);
        tvBgSomogyiOtherOther=(TextView)v.findViewById(R.id.tv_bgSomogyiOther_other);
        //血糖高的因素分析
        llBgHighOther=(LinearLayout)v.findViewById(R.id.ll_bgHighOther);
        llBgHighOtherDiet=(LinearLayout)v.findViewById(R.id.ll_bgHighOther_diet);
        tvBgHighOtherDiet=(TextView)v.findViewById(R.id.tv_bgHighOther_diet);
        llBgHighOtherSports=(LinearLayout)v.findViewById(R.id.ll_bgHighOther_sports);
        tvBgHighOtherSports=(TextView)v.findViewById(R.id.tv_bgHighOther_sports);
        llBgHighOtherPharmacy=(LinearLayout)v.findViewById(R.id.ll_bgHighOther_pharmacy);
        tvBgHighOtherPharmacy=(TextView)v.findViewById(R.id.tv_bgHighOther_pharmacy);
        llBgHighOtherOther=(LinearLayout)v.findViewById(R.id.ll_bgHighOther_other);
        tvBgHighOtherOther=(TextView)v.findViewById(R.id.tv_bgHighOther_other);
        //血糖低的因素分析
        llBgLowOther=(LinearLayout)v.findViewById(R.id.ll_bgLowOther);
        llBgLowOtherDiet=(LinearLayout)v.findViewById(R.id.ll_bgLowOther_diet);
        tvBgLowOtherDiet=(TextView)v.findViewById(R.id.tv_bgLowOther_diet);
        llBgLowOtherSports=(LinearLayout)v.findViewById(R.id.ll_bgLowOther_sports);
        tvBgLowOtherSports=(TextView)v.findViewById(R.id.tv_bgLowOther_sports);
        llBgLowOtherPharmacy=(LinearLayout)v.findViewById(R.id.ll_bgLowOther_pharmacy);
        tvBgLowOtherPharmacy=(TextView)v.findViewById(R.id.tv_bgLowOther_pharmacy);
        llBgLowOtherOther=(LinearLayout)v.findViewById(R.id.ll_bgLowOther_other);
        tvBgLowOtherOther=(TextView)v.findViewById(R.id.tv_bgLowOther_other);

        // Task section: the container is hidden when empty, and the content view gets the joined
        // task lines.
        llBgTask=(LinearLayout)v.findViewById(R.id.ll_bg_task);
        tvPage0TaskTitle=(TextView)v.findViewById(R.id.tv_page0_task_title);
        tvPage0TaskContent=(TextView)v.findViewById(R.id.tv_page0_task_content);
    }

    private void initData()
    {
        // Stays null unless the arguments carry a bean. Without one, nothing below runs, every
        // view keeps its layout contents, and the chart is never configured.
        ReportWeekBean.Page1Bean page1Bean = null;
        Bundle  bundle  = getArguments();
        // getSerializable returns null for an absent key, so a missing bundle and a missing key
        // both lead to the empty case. A different Serializable stored under that key fails the
        // cast with ClassCastException.
        if(bundle != null)
        page1Bean = (ReportWeekBean.Page1Bean)getArguments().getSerializable("page1Bean");
        if (page1Bean != null)
        {
            //整周血糖正常/低/高
            ReportWeekBean.Page1Bean.PieChart1Bean  pieChart1Bean     =   page1Bean.getPieChart1();
            // When the pie data is missing, setPieChart is not called and percentVal keeps its
            // initial values.
            if(pieChart1Bean!=null)
            {
                // Bean values are converted to float in the order normal, low, high; the color and
                // label order in setPieChart depends on it.
                percentVal[0]   =   (float)pieChart1Bean.getBgNormal();
                percentVal[1]   =   (float)pieChart1Bean.getBgLow();
                percentVal[2]   =   (float)pieChart1Bean.getBgHigh();
                // Must come after the three writes above, because setPieChart reads percentVal.
                setPieChart();
            }
            //一周测试血糖值
            List<ReportWeekBean.Page1Bean.BgLowBean> bgLowBeanList = page1Bean.getBgLow();
            // The adapter gets the activity as its context; the size check hides the list rather
            // than showing an empty one.
            if (bgLowBeanList != null&&bgLowBeanList.size()!=0) {
                bgLowAdapter = new ItemWeekReportBgLowAdapter(getActivity(), bgLowBeanList);
                lvBgLow.setAdapter(bgLowAdapter);
            }else{
                lvBgLow.setVisibility(View.GONE);
                lineBg.setVisibility(View.GONE);
            }
            List<ReportWeekBean.Page1Bean.BgHighBean> bgHighBeanList = page1Bean.getBgHigh();
            if (bgHighBeanList != null&&bgHighBeanList.size()!=0) {
                bgHighAdapter = new ItemWeekReportBgHighAdapter(getActivity(), bgHighBeanList);
                lvBgHigh.setAdapter(bgHighAdapter);
            }else{
                lvBgHigh.setVisibility(View.GONE);
            }
            // The int cast truncates instead of rounding, so 33.7 is shown as 33. These lines also
            // run when there was no pie data, and then show the initial array values.
            tvInfoNormal.setText("正常" + (int)percentVal[0] + "%");
            tvInfoLow.setText("低" + (int)percentVal[1] + "%");
            tvInfoHigh.setText("高" + (int)percentVal[2] + "%");

            //餐前血糖正常占比分析
            ReportWeekBean.Page1Bean.PieChart2Bean pieChart2Bean=page1Bean.getPieChart2();
            // Hidden only when both texts are empty. If just one is present, the other is still
            // passed to its text view as is.
            if (pieChart2Bean==null||(TextUtils.isEmpty(pieChart2Bean.getTitle())&&TextUtils.isEmpty(pieChart2Bean.getReminder())))
            {
                llPieChart2.setVisibility(View.GONE);
            }else{
                tvPieChart2Title.setText(pieChart2Bean.getTitle());
                tvPieChart2Reminder.setText(pieChart2Bean.getReminder());
            }
            //BMI趋向分析
            ReportWeekBean.Page1Bean.BmiMoreBean bmiMoreBean=page1Bean.getBmiMore();
            // Same rule as the section above: hidden only when the bean is null or both texts are
            // empty.
            if (bmiMoreBean==null||(TextUtils.isEmpty(bmiMoreBean.getTitle())&&TextUtils.isEmpty(bmiMoreBean.getReminder())))
            {
                llBmiMore.setVisibility(View.GONE);
            }else{
                tvBmiMoreTitle.setText(bmiMoreBean.getTitle());
                 tvBmiMoreReminder.setText(bmiMoreBean.getReminder());
            }

            //空腹后血糖超标饮食分析
            ReportWeekBean.Page1Bean.BgSomogyiOtherBean bgSomogyiOtherBean=page1Bean.getBgSomogyiOther();
            // A null bean hides the whole group; otherwise each of the four categories decides its
            // own row.
            if (bgSomogyiOtherBean==null)
            {
                llBgSomogyiOther.setVisibility(View.GONE);
            }else{
                List<ReportWeekBean.Page1Bean.BgSomogyiOtherBean.DietBean> somogyiDietList=bgSomogyiOtherBean.getDiet();
                if (somogyiDietList==null||somogyiDietList.size()==0)
                {
                    llBgSomogyiOtherDiet.setVisibility(View.GONE);
                }else{
                    // Every non-empty category sets the parent group visible; repeating the call
                    // has no further effect.
                    llBgSomogyiOther.setVisibility(View.VISIBLE);
                    String somogyiDietStr="";
                    // Names are appended with a trailing newline each, so "A" and "B" give
                    // "A\nB\n". A null name is added as the text "null" by string concatenation.
                    for (int i = 0; i <somogyiDietList.size() ; i++) {
                        somogyiDietStr+=somogyiDietList.get(i).getName()+"\n";
                    }
                    // The list is non-empty here, so the string has at least one character and the
                    // substring is in range; only the final newline is removed, turning "A\nB\n"
                    // into "A\nB".
                    somogyiDietStr=somogyiDietStr.substring(0,somogyiDietStr.length()-1);
                    tvBgSomogyiOtherDiet.setText(somogyiDietStr);
                }
                List<ReportWeekBean.Page1Bean.BgSomogyiOtherBean.SportsBean> somogyiSportsBeanList=bgSomogyiOtherBean.getSports();
                if (somogyiSportsBeanList==null||somogyiSportsBeanList.size()==0)
                {
                    llBgSomogyiOtherSports.setVisibility(View.GONE);
                }else{
                    llBgSomogyiOther.setVisibility(View.VISIBLE);
                    String somogyiSportsStr="";
                    for (int i = 0; i <somogyiSportsBeanList.size() ; i++) {
                        somogyiSportsStr+=somogyiSportsBeanList.get(i).getName()+"\n";
                    }
                    somogyiSportsStr=somogyiSportsStr.substring(0,somogyiSportsStr.length()-1);
                    tvBgSomogyiOtherSports.setText(somogyiSportsStr);
                }
                List<ReportWeekBean.Page1Bean.BgSomogyiOtherBean.PharmacyBean> somogyiPharmacyBeanList=bgSomogyiOtherBean.getPharmacy();
                if (somogyiPharmacyBeanList==null||somogyiPharmacyBeanList.size()==0)
                {
                    llBgSomogyiOtherPharmacy.setVisibility(View.GONE);
                }else{
                    llBgSomogyiOther.setVisibility(View.VISIBLE);
                    String somogyiPharmacyStr="";
                    for (int i = 0; i <somogyiPharmacyBeanList.size() ; i++) {
                        somogyiPharmacyStr+=somogyiPharmacyBeanList.get(i).getName()+"\n";
                    }
                    somogyiPharmacyStr=somogyiPharmacyStr.substring(0,somogyiPharmacyStr.length()-1);
                    tvBgSomogyiOtherPharmacy.setText(somogyiPharmacyStr);
                }
                List<ReportWeekBean.Page1Bean.BgSomogyiOtherBean.OtherBean> somogyiOtherBeanList=bgSomogyiOtherBean.getOther();
                if (somogyiOtherBeanList==null||somogyiOtherBeanList.size()==0)
                {
                    llBgSomogyiOtherOther.setVisibility(View.GONE);
                }else{
                    llBgSomogyiOther.setVisibility(View.VISIBLE);
                    String somogyiOtherStr="";
                    for (int i = 0; i <somogyiOtherBeanList.size() ; i++) {
                        somogyiOtherStr+=somogyiOtherBeanList.get(i).getName()+"\n";
                    }
                    somogyiOtherStr=somogyiOtherStr.substring(0,somogyiOtherStr.length()-1);
                    tvBgSomogyiOtherOther.setText(somogyiOtherStr);
                }
            }
            //血糖高的因素分析
            ReportWeekBean.Page1Bean.BgHighOtherBean bgHighOtherBean=page1Bean.getBgHighOther();
            // Same scheme for the high-glucose factors. A null bean hides the group; otherwise
            // each empty category hides its own row.
            if (bgHighOtherBean==null)
            {
                llBgHighOther.setVisibility(View.GONE);
            }else{
                List<ReportWeekBean.Page1Bean.BgHighOtherBean.DietBeanX> highDietList=bgHighOtherBean.getDiet();
                if (highDietList==null||highDietList.size()==0)
                {
                    llBgHighOtherDiet.setVisibility(View.GONE);
                }else{
                    // Joined with newlines and the last one trimmed, as in the group above.
                    String highDietStr="";
                    for (int i = 0; i <highDietList.size() ; i++) {
                        highDietStr+=highDietList.get(i).getName()+"\n";
                    }
                    highDietStr=highDietStr.substring(0,highDietStr.length()-1);
                    tvBgHighOtherDiet.setText(highDietStr);
                }
                List<ReportWeekBean.Page1Bean.BgHighOtherBean.SportsBeanX> highSportsBeanList=bgHighOtherBean.getSports();
                if (highSportsBeanList==null||highSportsBeanList.size()==0)
                {
                    llBgHighOtherSports.setVisibility(View.GONE);
                }else{
                    String highSportsStr="";
                    for (int i = 0; i <highSportsBeanList.size() ; i++) {
                        highSportsStr+=highSportsBeanList.get(i).getName()+"\n";
                    }
                    highSportsStr=highSportsStr.substring(0,highSportsStr.length()-1);
                    tvBgHighOtherSports.setText(highSportsStr);
                }
                List<ReportWeekBean.Page1Bean.BgHighOtherBean.PharmacyBeanX> highPharmacyBeanList=bgHighOtherBean.getPharmacy();
                if (highPharmacyBeanList==null||highPharmacyBeanList.size()==0)
                {
                    llBgHighOtherPharmacy.setVisibility(View.GONE);
                }else{
                    String highPharmacyStr="";
                    for (int i = 0; i <highPharmacyBeanList.size() ; i++) {
                        highPharmacyStr+=highPharmacyBeanList.get(i).getName()+"\n";
                    }
                    highPharmacyStr=highPharmacyStr.substring(0,highPharmacyStr.length()-1);
                    tvBgHighOtherPharmacy.setText(highPharmacyStr);
                }
                List<ReportWeekBean.Page1Bean.BgHighOtherBean.OtherBean> highOtherBeanList=bgHighOtherBean.getOther();
                if (highOtherBeanList==null||highOtherBeanList.size()==0)
                {
                    llBgHighOtherOther.setVisibility(View.GONE);
                }else{
                    String highOtherStr="";
                    for (int i = 0; i <highOtherBeanList.size() ; i++) {
                        highOtherStr+=highOtherBeanList.get(i).getName()+"\n";
                    }
                    highOtherStr=highOtherStr.substring(0,highOtherStr.length()-1);
                    tvBgHighOtherOther.setText(highOtherStr);
                }
            }
            //血糖低的因素分析
            ReportWeekBean.Page1Bean.BgLowOtherBean bgLowOtherBean=page1Bean.getBgLowOther();
            // Same scheme for the low-glucose factors, using that group's own containers and text
            // views.
            if (bgLowOtherBean==null)
            {
                llBgLowOther.setVisibility(View.GONE);
            }else{
                List<ReportWeekBean.Page1Bean.BgLowOtherBean.DietBeanXX> lowDietList=bgLowOtherBean.getDiet();
                if (lowDietList==null||lowDietList.size()==0)
                {
                    llBgLowOtherDiet.setVisibility(View.GONE);
                }else{
                    // An empty-string name in a single-item list gives "\n", which trims to an
                    // empty text.
                    String lowDietStr="";
                    for (int i = 0; i <lowDietList.size() ; i++) {
                        lowDietStr+=lowDietList.get(i).getName()+"\n";
                    }
                    lowDietStr=lowDietStr.substring(0,lowDietStr.length()-1);
                    tvBgLowOtherDiet.setText(lowDietStr);
                }
                List<ReportWeekBean.Page1Bean.BgLowOtherBean.SportsBeanXX> lowSportsBeanList=bgLowOtherBean.getSports();
                if (lowSportsBeanList==null||lowSportsBeanList.size()==0)
                {
                    llBgLowOtherSports.setVisibility(View.GONE);
                }else{
                    String lowSportsStr="";
                    for (int i = 0; i <lowSportsBeanList.size() ; i++) {
                        lowSportsStr+=lowSportsBeanList.get(i).getName()+"\n";
                    }
                    lowSportsStr=lowSportsStr.substring(0,lowSportsStr.length()-1);
                    tvBgLowOtherSports.setText(lowSportsStr);
                }
                List<ReportWeekBean.Page1Bean.BgLowOtherBean.PharmacyBeanXX> lowPharmacyBeanList=bgLowOtherBean.getPharmacy();
                if (lowPharmacyBeanList==null||lowPharmacyBeanList.size()==0)
                {
                    llBgLowOtherPharmacy.setVisibility(View.GONE);
                }else{
                    String lowPharmacyStr="";
                    for (int i = 0; i <lowPharmacyBeanList.size() ; i++) {
                        lowPharmacyStr+=lowPharmacyBeanList.get(i).getName()+"\n";
                    }
                    lowPharmacyStr=lowPharmacyStr.substring(0,lowPharmacyStr.length()-1);
                    tvBgLowOtherPharmacy.setText(lowPharmacyStr);
                }
                List<ReportWeekBean.Page1Bean.BgLowOtherBean.OtherBeanX> lowOtherBeanList=bgLowOtherBean.getOther();
                if (lowOtherBeanList==null||lowOtherBeanList.size()==0)
                {
                    llBgLowOtherOther.setVisibility(View.GONE);
                }else{
                    String lowOtherStr="";
                    for (int i = 0; i <lowOtherBeanList.size() ; i++) {
                        lowOtherStr+=lowOtherBeanList.get(i).getName()+"\n";
                    }
                    lowOtherStr=lowOtherStr.substring(0,lowOtherStr.length()-1);
                    tvBgLowOtherOther.setText(lowOtherStr);
                }
            }
            //下次训练任务
            List<String> task=page1Bean.getTask();
            // A null or empty task list hides the whole task section.
            if (task==null||task.size()==0)
            {
                llBgTask.setVisibility(View.GONE);
            }else{
                String taskStr="";
                for (int i = 0; i <task.size() ; i++) {
                    // Tasks are plain strings, so they are appended directly instead of through
                    // getName; a null entry becomes the text "null".
                    taskStr+=task.get(i)+"\n";
                }
                // The list is non-empty, so removing the last character drops exactly the trailing
                // newline.
                taskStr=taskStr.substring(0,taskStr.length()-1);
                tvPage0TaskContent.setText(taskStr);
            }
        }
    }

    /**
     * Configures pieChart as a static pie of the three percentages, with labels on the slices and
     * no values, legend, touch or description.
     */
    private void setPieChart()
    {
        // getResources needs the fragment attached; it is called from onCreateView, so an activity
        // is present.
        Resources resources = getResources();
        // Colors in index order normal, low, high, matching percentVal and the labels below.
        percentColors = new int[] {resources.getColor(R.color.lineBroken_blue), resources.getColor(R.color.btnLine1), resources.getColor(R.color.report_details_middle0)};
        pieChart.setHoleColor(Color.rgb(235, 235, 235));
        pieChart.setHoleRadius(50f);
        pieChart.setDescription("");
        pieChart.setDrawHoleEnabled(false);
        // Touch is turned off, so slices cannot be selected or rotated; the selection shift set
        // below does not come into play through touch.
        pieChart.setTouchEnabled(false);

        // The slice text drawn here is the x label list built below, not the numeric values.
        pieChart.setDrawSliceText(true);

        ArrayList<Entry> entries = new ArrayList<Entry>();
        ArrayList<Integer> colors   =   new ArrayList<Integer>();
        ArrayList<String> xvals = new ArrayList<String>();
        // The loop runs percentColors.length times, which is 3, so percentVal needs at least that
        // many entries. Each Entry's x index i ties it to label i and color i.
        for (int i = 0; i < percentColors.length; i++) {
            colors.add(percentColors[i]);
            entries.add(new Entry(percentVal[i], i));
        }
        // A slice with value 0 gets an empty label, so no text appears for it. For example, low =
        // 0 gives the labels "正常", "" and "高".
        if (percentVal[0] > 0)
            xvals.add("正常");
        else
            xvals.add("");
        if (percentVal[1] > 0)
            xvals.add("低");
        else
            xvals.add("");
        if (percentVal[2] > 0)
            xvals.add("高");
        else
            xvals.add("");
        // The data set label is passed in, but the legend that would show it is disabled below.
        PieDataSet  dataSet  = new PieDataSet(entries, "因素百分比");
        dataSet.setSelectionShift(3f);
        dataSet.setColors(colors);
        dataSet.setSelectionShift(5f);
        // Numeric values are not drawn on slices; the percentages appear in the info text views
        // instead.
        dataSet.setDrawValues(false);
        // Labels in xvals are matched to entries by index, so both lists must stay the same length
        // and order.
        PieData data    =   new PieData(xvals, dataSet);
        data.setValueTextColor(Color.WHITE);
        // Text size is 20 scaled by HEIGHT_VAR, so it follows the screen-relative layout scale.
        data.setValueTextSize(20*HEIGHT_VAR);
        pieChart.setData(data);

        Legend legend = pieChart.getLegend();
        // The slice labels and the info text views already name each part, and the legend is
        // switched off.
        legend.setEnabled(false);
    }
}
