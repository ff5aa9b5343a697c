/*
 * Builds one page of a weekly blood-sugar report from a serialized Page2Bean passed under the
 * argument key "page2Bean". onCreateView inflates the layout and calls initViews to bind every
 * widget field before initData fills them, so those two calls must stay in that order. initData
 * adds a trend chart drawn against three standard ranges and shows the biggest influence with its
 * causes and tasks, then the warning and fluctuation sections. Each list either fills its widget
 * and shows it or hides it, and each wrapper section is hidden only when all its parts ended up
 * hidden. setSingleOptionTextView makes the tag-like text views used for cause lists.
 */
package com.pellator.tygj.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.Html;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pellator.tygj.R;
import com.pellator.tygj.adapter.MyListView;
import com.pellator.tygj.adapter.ReportSugarSuggestAdapter;
import com.pellator.tygj.adapter.SugarWarningAdapter;
import com.pellator.tygj.bean.ReportWeekBean;
import com.pellator.tygj.util.FitScreenUtil;
import com.pellator.tygj.util.StandardManagerUtil;
import com.pellator.tygj.utilLogic.standard.BBGIndicatorStandard;
import com.pellator.tygj.utilLogic.standard.FBGIndicatorStandard;
import com.pellator.tygj.utilLogic.standard.PBGIndicatorStandard;
import com.pellator.tygj.view.AutoWrapView;
import com.pellator.tygj.view.BloodSugarTendencyView;
import com.pellator.tygj.view.FlowLayout;

import java.util.ArrayList;
import java.util.List;

public class ReportWeek1Fragment extends Fragment {

    /**
     * Container that receives the BloodSugarTendencyView built in initData; the chart is added in
     * code rather than declared in the layout.
     */
    private RelativeLayout rl_tendency_view;

    private ReportSugarSuggestAdapter suggestAdapter;
    private List<String> suggestList;

    /**
     * Shows one row per warning name with its causes, through a SugarWarningAdapter created in
     * initData.
     */
    private MyListView mlv_sugar_warning;
    private TextView tv_infu_suggest;
    private TextView tv_infu_cause;
    private AutoWrapView awv_effect_max;

    private TextView tv_sugar_warning_suggest;
    private SugarWarningAdapter sugarWarningAdapter;
    private TextView tv_fluctuate_suggest;

    private TextView tv_influence_max;
    private TextView tv_mean_val;
    private TextView tv_target;
    private TextView tv_error_count;
    private TextView tv_sugar_suggest;

    private TextView tv_fluctuate;
    /**
     * Wraps the fluctuation name, cause and task widgets and is hidden only when all three are
     * gone.
     */
    private LinearLayout ll_dandianxuetang_bodong;
    /**
     * Wraps the warning list and the warning suggestion; its visibility follows those two
     * children.
     */
    private LinearLayout ll_sugar_warning;
    private AutoWrapView awv_height_low_cause;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_report_week1, container, false);
        initViews(view);
        initData();
        return view;
    }

    private void initData() {
        // Each array starts as two zeros, so the chart still receives an array when a standard
        // cannot be looked up.
        float[] empty_standard = new float[2];
        float[] after_standard = new float[2];
        float[] sleep_before_standard = new float[2];

        // The three standards fill empty_standard, after_standard and sleep_before_standard in
        // that order; a null lookup keeps the zero default.
        FBGIndicatorStandard fs = StandardManagerUtil.getStandard(FBGIndicatorStandard.class);
        PBGIndicatorStandard pb = StandardManagerUtil.getStandard(PBGIndicatorStandard.class);
        BBGIndicatorStandard bs = StandardManagerUtil.getStandard(BBGIndicatorStandard.class);

        if (fs != null) {
            empty_standard = fs.getStard_arr();
        }
        if (pb != null) {
            after_standard = pb.getStard_arr();
        }
        if (bs != null) {
            sleep_before_standard = bs.getStard_arr();
        }

        // With no arguments or no page2Bean the whole method does nothing, leaving every widget as
        // the layout defines it.
        ReportWeekBean.Page2Bean page2Bean = null;
        Bundle bundle = getArguments();
        if (bundle != null) {
            page2Bean = (ReportWeekBean.Page2Bean) getArguments().getSerializable("page2Bean");
        }

        if (page2Bean != null) {
            // The chart gets the page data plus the three standard arrays; it is added once per
            // created view because the layout is freshly inflated each time.
            rl_tendency_view.addView(new BloodSugarTendencyView(getActivity(), page2Bean, empty_standard, after_standard, sleep_before_standard));
            // The four summary texts are set straight from getInfluenceMax with no formatting.
            tv_influence_max.setText(page2Bean.getInfluenceMax().getBgName());
            tv_mean_val.setText(page2Bean.getInfluenceMax().getBgAverage());
            tv_target.setText(page2Bean.getInfluenceMax().getBgTarget());
            tv_error_count.setText(page2Bean.getInfluenceMax().getExceptionalTimes());

            suggestList = new ArrayList<>();
            // 对血糖影响最大的因素
            if (page2Bean.getInfluenceMax().getCause().size() > 0) {
                awv_effect_max.setVisibility(View.VISIBLE);
                tv_infu_cause.setVisibility(View.VISIBLE);
                // Each cause becomes its own TextView appended to awv_effect_max, which starts
                // empty because the layout was just inflated.
                for (int i = 0; i < page2Bean.getInfluenceMax().getCause().size(); i++) {
                    String txt = page2Bean.getInfluenceMax().getCause().get(i);
                    TextView tv = setSingleOptionTextView(txt);
                    awv_effect_max.addView(tv);
                }
            } else {
                awv_effect_max.setVisibility(View.GONE);
                tv_infu_cause.setVisibility(View.GONE);
            }

            // Tasks are joined into one HTML string, each prefixed with "√ " and separated by <br>
            // with none after the last; tasks a and b give "√ a<br>√ b", which Html.fromHtml
            // renders as two lines.
            String sugar_suggest = "";
            if (page2Bean.getInfluenceMax().getTask().size() > 0) {
                tv_infu_suggest.setVisibility(View.VISIBLE);
                tv_sugar_suggest.setVisibility(View.VISIBLE);

                for (int i = 0; i < page2Bean.getInfluenceMax().getTask().size(); i++) {
                    if (i != page2Bean.getInfluenceMax().getTask().size() - 1) {
                        sugar_suggest = sugar_suggest + "√ " + page2Bean.getInfluenceMax().getTask().get(i) + "<br>";
                    } else {
                        sugar_suggest = sugar_suggest + "√ " + page2Bean.getInfluenceMax().getTask().get(i);
                    }
                }
                tv_sugar_suggest.setText(Html.fromHtml(sugar_suggest));
            } else {
                tv_infu_suggest.setVisibility(View.GONE);
                tv_sugar_suggest.setVisibility(View.GONE);
            }

            // 血糖预警问题
            List<SugarWarningAdapter.WarningEntity> list = new ArrayList<>();
            // Each NameAndCauseBean maps to one WarningEntity carrying its name and cause list as
            // they are; a null or empty list hides the list view and no adapter is created.
            List<ReportWeekBean.Page2Bean.BgWarningBean.NameAndCauseBean> beanList = page2Bean.getBgWarning().getNameAndCause();
            if (beanList != null && beanList.size() > 0) {
                mlv_sugar_warning.setVisibility(View.VISIBLE);
                for (int i = 0; i < beanList.size(); i++) {
                    ReportWeekBean.Page2Bean.BgWarningBean.NameAndCauseBean bean = beanList.get(i);
                    SugarWarningAdapter.WarningEntity entity = new SugarWarningAdapter.WarningEntity();
                    entity.warningName = bean.getName();
                    List<String> causeList = bean.getCause();
                    entity.reasonList = causeList;
                    list.add(entity);
                }
                sugarWarningAdapter = new SugarWarningAdapter(getActivity(), list);
                mlv_sugar_warning.setAdapter(sugarWarningAdapter);
            } else {
                mlv_sugar_warning.setVisibility(View.GONE);
            }

            // 预警建议

            List<String> taskList = page2Bean.getBgWarning().getTask();
            // Same joining rule as the influence tasks: "√ " before each item, <br> only between
            // items.
            String sugar_warning_suggest = "";
            if (taskList != null && taskList.size() > 0) {
                tv_sugar_warning_suggest.setVisibility(View.VISIBLE);
                for (int i = 0; i < taskList.size(); i++) {
                    if (i != taskList.size() - 1) {
                        sugar_warning_suggest = sugar_warning_suggest + "√ " + taskList.get(i) + "<br>";
                    } else {
                        sugar_warning_suggest = sugar_warning_suggest + "√ " + taskList.get(i);
                    }
                }
                tv_sugar_warning_suggest.setText(Html.fromHtml(sugar_warning_suggest));
            } else {
                tv_sugar_warning_suggest.setVisibility(View.GONE);
            }

            // The section is hidden only when both its list and its suggestion were hidden above,
            // so an empty warning block takes no space.
            if (mlv_sugar_warning.getVisibility() == View.GONE && tv_sugar_warning_suggest.getVisibility() == View.GONE) {
                ll_sugar_warning.setVisibility(View.GONE);
            } else {
                ll_sugar_warning.setVisibility(View.VISIBLE);
            }

            // 当前问题
            String name = "";
            // Fluctuation names are joined with <br> only, without a check-mark prefix; names x
            // and y give "x<br>y".
            List<String> bodong_name = page2Bean.getBgLowAndHigh().getName();
            if (bodong_name != null && bodong_name.size() > 0) {
                tv_fluctuate.setVisibility(View.VISIBLE);
                for (int i = 0; i < bodong_name.size(); i++) {
                    if (i != bodong_name.size() - 1) {
                        name = name + bodong_name.get(i) + "<br>";
                    } else {
                        name = name + bodong_name.get(i);
                    }
                }
                tv_fluctuate.setText(Html.fromHtml(name));
            } else {
                tv_fluctuate.setVisibility(View.GONE);
            }
            // 高低波动原因
            List<String> bodong_low_high = page2Bean.getBgLowAndHigh().getCause();
            // Causes use the same tag-style TextViews as the influence causes and are appended to
            // awv_height_low_cause.
            if (bodong_low_high != null && bodong_low_high.size() > 0) {
                awv_height_low_cause.setVisibility(View.VISIBLE);
                for (int i = 0; i < bodong_low_high.size(); i++) {
                    TextView tv = setSingleOptionTextView(bodong_low_high.get(i));
                    awv_height_low_cause.addView(tv);
                }
            } else {
                awv_height_low_cause.setVisibility(View.GONE);
            }
            // 高反低任务列表
            String task_name = "";
            // Here the prefix is "√" without a trailing space, unlike the other task lists; tasks
            // p and q give "√p<br>√q".
            List<String> bodong_task = page2Bean.getBgLowAndHigh().getTask();
            if (bodong_task != null && bodong_task.size() > 0) {
                tv_fluctuate_suggest.setVisibility(View.VISIBLE);
                for (int i = 0; i < bodong_task.size(); i++) {
                    if (i != bodong_task.size() - 1) {
                        task_name = task_name + "√" + bodong_task.get(i) + "<br>";
                    } else {
                        task_name = task_name + "√" + bodong_task.get(i);
                    }
                }
                tv_fluctuate_suggest.setText(Html.fromHtml(task_name));
            } else {
                tv_fluctuate_suggest.setVisibility(View.GONE);
            }

            // The wrapper hides only when all three fluctuation parts were hidden; any one visible
            // part keeps it visible.
            if (tv_fluctuate.getVisibility() == View.GONE && awv_height_low_cause.getVisibility() == View.GONE && tv_fluctuate_suggest.getVisibility() == View.GONE) {
                ll_dandianxuetang_bodong.setVisibility(View.GONE);
            } else {
                ll_dandianxuetang_bodong.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Binds every view that initData reads; it must run first, since initData calls methods on
     * these fields without null checks.
     */
    private void initViews(View view) {
        ll_dandianxuetang_bodong = (LinearLayout) view.findViewById(R.id.ll_dandianxuetang_bodong);
        ll_sugar_warning = (LinearLayout) view.findViewById(R.id.ll_sugar_warning);
        tv_infu_suggest = (TextView) view.findViewById(R.id.tv_infu_suggest);
        tv_infu_cause = (TextView) view.findViewById(R.id.tv_infu_cause);
        tv_sugar_suggest = (TextView) view.findViewById(R.id.tv_sugar_suggest);
        tv_sugar_warning_suggest = (TextView) view.findViewById(R.id.tv_sugar_warning_suggest);
        awv_effect_max = (AutoWrapView) view.findViewById(R.id.awv_effect_max);
        mlv_sugar_warning = (MyListView) view.findViewById(R.id.mlv_sugar_warning);
        tv_fluctuate_suggest = (TextView) view.findViewById(R.id.tv_fluctuate_suggest);
        rl_tendency_view = (RelativeLayout) view.findViewById(R.id.rl_tendency_view);
        tv_influence_max = (TextView) view.findViewById(R.id.tv_influence_max);
        tv_mean_val = (TextView) view.findViewById(R.id.tv_mean_val);
        tv_target = (TextView) view.findViewById(R.id.tv_target);
        tv_error_count = (TextView) view.findViewById(R.id.tv_error_count);
        tv_fluctuate = (TextView) view.findViewById(R.id.tv_fluctuate);
        awv_height_low_cause = (AutoWrapView) view.findViewById(R.id.awv_height_low_cause);
    }

    /**
     * Builds a wrap-content TextView for one cause string. Top and bottom margins of 16 and a
     * right margin of 80 are scaled through FitScreenUtil.getAutoSize against height or width, and
     * the left margin is 0 scaled by width.
     */
    private TextView setSingleOptionTextView(String reason) {
        int top_start = (int) FitScreenUtil.getAutoSize(16, "height");
        int left_start = (int) FitScreenUtil.getAutoSize(0, "width");
        int right_start = (int) FitScreenUtil.getAutoSize(80, "width");
        int bottom_start = (int) FitScreenUtil.getAutoSize(16, "height");

        FlowLayout.LayoutParams lp = new FlowLayout.LayoutParams(FlowLayout.LayoutParams.WRAP_CONTENT, FlowLayout.LayoutParams.WRAP_CONTENT);
        lp.leftMargin = left_start;
        lp.topMargin = top_start;
        lp.rightMargin = right_start;
        lp.bottomMargin = bottom_start;

        int textSize = (int) FitScreenUtil.getAutoSize(42, "height");

        TextView tv = new TextView(getActivity());
        tv.setGravity(Gravity.CENTER_VERTICAL);
        tv.setTextColor(getResources().getColor(R.color.textColor_gray1));
        // The size of 42 scaled against height is applied with COMPLEX_UNIT_PX, so it is taken as
        // raw pixels rather than sp.
        tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        tv.setLayoutParams(lp);
        tv.setText(reason);
        return tv;
    }
}
