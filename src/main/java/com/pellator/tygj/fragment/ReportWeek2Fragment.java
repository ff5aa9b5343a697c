/*
 * Builds another page of the weekly report from a serialized Page3Bean passed under the argument
 * key "page3Bean". initViews binds the widgets first, then initData adds a fluctuation chart and
 * picks one of two layouts. ll_content_have is used when case1 has a non-empty status report;
 * otherwise ll_content_empty is shown and filled from case2. In the first layout the first status
 * line becomes a headline and the rest a detail block, followed by cause tags and check-marked
 * tasks, each hidden when its list is null or empty.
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
import com.pellator.tygj.adapter.ReportSugarSuggestAdapter;
import com.pellator.tygj.bean.ReportWeekBean;
import com.pellator.tygj.util.FitScreenUtil;
import com.pellator.tygj.view.AutoWrapView;
import com.pellator.tygj.view.BloodSugarFluctuateView;
import com.pellator.tygj.view.FlowLayout;

import java.util.List;

public class ReportWeek2Fragment extends Fragment {

    /**
     * Receives the BloodSugarFluctuateView that initData creates from the page data.
     */
    private RelativeLayout rl_pair_view;
    private TextView tv_suggest;
    private TextView tv_harm;
    private TextView tv_content_empty;
    /**
     * ll_content_empty and its three texts show the case2 fallback message, harm and task.
     */
    private LinearLayout ll_content_empty;
    private LinearLayout ll_content_have;

    private TextView tv_sugar_detail;
    private TextView tv_pair;
    private ReportSugarSuggestAdapter suggestAdapter;

    private TextView tv_week2_cause;
    private AutoWrapView awv_week2_cause;

    private TextView tv_jianyi;
    private TextView tv_task_suggest;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_report_week2, container, false);
        initViews(view);
        initData();
        return view;
    }

    private void initData() {
        ReportWeekBean.Page3Bean page3Bean = null;
        Bundle bundle = getArguments();

        if (bundle != null) {
            page3Bean = (ReportWeekBean.Page3Bean) getArguments().getSerializable("page3Bean");
        }

        // Without a Page3Bean only ll_content_have is hidden; no chart is added and
        // ll_content_empty keeps its layout visibility.
        if (page3Bean != null) {
            rl_pair_view.addView(new BloodSugarFluctuateView(getActivity(), page3Bean));
            ReportWeekBean.Page3Bean.Case1Bean case1Bean = page3Bean.getCase1();
            if (case1Bean != null) {
                List<String> statusReport = page3Bean.getCase1().getStatusReport();
                // A non-empty statusReport selects the content layout. Otherwise the case2
                // fallback is shown, filled from getCase2 when it is present.
                if (statusReport != null && statusReport.size() > 0) {
                    tv_pair.setVisibility(View.VISIBLE);
                    tv_sugar_detail.setVisibility(View.VISIBLE);
                    ll_content_have.setVisibility(View.VISIBLE);
                    ll_content_empty.setVisibility(View.GONE);

                    // The first status entry is the headline; the loop below starts at index 1 so
                    // it is not repeated in the details.
                    tv_pair.setText(statusReport.get(0));
                    List<String> cause = page3Bean.getCase1().getCause();
                    List<String> task = page3Bean.getCase1().getTask();

                    // Entries after the first are joined by <br>: for ["h", "a", "b"] tv_pair
                    // shows "h" and the detail is "a<br>b". A single entry leaves the detail as an
                    // empty string.
                    String detail_str = "";
                    for (int i = 1; i < statusReport.size(); i++) {
                        if (i != statusReport.size() - 1) {
                            detail_str = detail_str + statusReport.get(i) + "<br>";
                        } else {
                            detail_str = detail_str + statusReport.get(i);
                        }
                    }
                    tv_sugar_detail.setText(Html.fromHtml(detail_str));
                    //原因
                    if (cause != null && cause.size() > 0) {
                        tv_week2_cause.setVisibility(View.VISIBLE);
                        awv_week2_cause.setVisibility(View.VISIBLE);
                        // One tag TextView per cause is appended to awv_week2_cause, which starts
                        // empty in the freshly inflated layout.
                        for (int i = 0; i < cause.size(); i++) {
                            TextView tv = setSingleOptionTextView(cause.get(i));
                            awv_week2_cause.addView(tv);
                        }
                    } else {
                        awv_week2_cause.setVisibility(View.GONE);
                        tv_week2_cause.setVisibility(View.GONE);
                    }
                    // 建议
                    if (task != null && task.size() > 0) {
                        tv_jianyi.setVisibility(View.VISIBLE);
                        tv_task_suggest.setVisibility(View.VISIBLE);
                        // Tasks are joined as "√ item" separated by <br>, so tasks a and b render
                        // as two check-marked lines.
                        String task_str = "";
                        for (int i = 0; i < task.size(); i++) {
                            if (i != task.size() - 1) {
                                task_str = task_str + "√ " + task.get(i) + "<br>";
                            } else {
                                task_str = task_str + "√ " + task.get(i);
                            }
                        }
                        tv_task_suggest.setText(Html.fromHtml(task_str));
                    } else {
                        tv_jianyi.setVisibility(View.GONE);
                        tv_task_suggest.setVisibility(View.GONE);
                    }
                } else {
                    tv_pair.setVisibility(View.GONE);
                    tv_sugar_detail.setVisibility(View.GONE);
                    ll_content_have.setVisibility(View.GONE);
                    ll_content_empty.setVisibility(View.VISIBLE);

                    // Without case2 the fallback layout is still shown, with whatever text the
                    // layout already holds.
                    if (page3Bean.getCase2() != null) {
                        String empty_txt = page3Bean.getCase2().getShowContext();
                        String harm = page3Bean.getCase2().getHarm();
                        String task_name = page3Bean.getCase2().getTask();
                        tv_content_empty.setText(empty_txt);
                        tv_harm.setText(harm);
                        // Case2 carries a single task string, so it gets one "√ " prefix and no
                        // line joining.
                        tv_suggest.setText("√ " + task_name);
                    }
                }
            } else {
                // A missing case1 hides the content layout and, like a missing page, leaves
                // ll_content_empty unchanged.
                ll_content_have.setVisibility(View.GONE);
            }
        } else {
            ll_content_have.setVisibility(View.GONE);
        }
    }

    /**
     * Binds all widgets read by initData, which runs right after and would fail on unbound fields.
     */
    private void initViews(View view) {
        rl_pair_view = (RelativeLayout) view.findViewById(R.id.rl_pair_view);

        ll_content_have = (LinearLayout) view.findViewById(R.id.ll_content_have);
        ll_content_empty = (LinearLayout) view.findViewById(R.id.ll_content_empty);

        tv_pair = (TextView) view.findViewById(R.id.tv_pair);
        tv_sugar_detail = (TextView) view.findViewById(R.id.tv_sugar_detail);
        awv_week2_cause = (AutoWrapView) view.findViewById(R.id.awv_week2_cause);

        tv_task_suggest = (TextView) view.findViewById(R.id.tv_task_suggest);
        tv_jianyi = (TextView) view.findViewById(R.id.tv_jianyi);

        tv_content_empty = (TextView) view.findViewById(R.id.tv_content_empty);
        tv_harm = (TextView) view.findViewById(R.id.tv_harm);
        tv_suggest = (TextView) view.findViewById(R.id.tv_suggest);
        tv_week2_cause = (TextView) view.findViewById(R.id.tv_week2_cause);
    }

    /**
     * Same tag builder as on the first report page. It uses scaled margins of 16 top and bottom,
     * 80 right and 0 left, and a size of 42 scaled against height and set in pixels, with gray
     * text centered vertically.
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
        tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        tv.setLayoutParams(lp);
        tv.setText(reason);
        return tv;
    }
}
