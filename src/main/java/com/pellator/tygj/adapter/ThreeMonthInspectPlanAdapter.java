/*
 * Lists inspection categories from a map keyed by category name. Each row shows the category name
 * and one sub-row per project with its cycle. Row order is the HashMap's key order, copied once in
 * the constructor, so it is unsorted and later key changes are not picked up. Sub-rows are rebuilt
 * on every bind. Tapping a category header reads the name back from the header text and opens the
 * matching detail screen with a slide transition.
 */
package com.pellator.tygj.adapter;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pellator.tygj.R;
import com.pellator.tygj.activity.BFInspectActivity;
import com.pellator.tygj.activity.BMDInspectActivity;
import com.pellator.tygj.activity.BloodPressureActivity;
import com.pellator.tygj.activity.BodyTypeActivity;
import com.pellator.tygj.activity.BrainInspectActivity;
import com.pellator.tygj.activity.CBCInspectActivity;
import com.pellator.tygj.activity.EyeInspectActivity;
import com.pellator.tygj.activity.HBA1CInspectActivity;
import com.pellator.tygj.activity.HeartInspectActivity;
import com.pellator.tygj.activity.KidneyInspectActivity;
import com.pellator.tygj.activity.NerveInspectActivity;
import com.pellator.tygj.activity.UAInspectActivity;
import com.pellator.tygj.autolayoutfunction.utils.AutoUtils;
import com.pellator.tygj.bean.InspectProjectBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ThreeMonthInspectPlanAdapter extends BaseAdapter {

    private List<String> nameList;
    /**
     * Maps a category name to that category's inspection projects; each key in nameList is looked
     * up here when its row is bound.
     */
    private HashMap<String, List<InspectProjectBean>> dataMap;
    /**
     * Held as an Activity, not just a Context, because overridePendingTransition is an Activity
     * method.
     */
    private Activity context;

    class ViewHolder {
        private TextView tv;
        private LinearLayout layout, addItem;

        public ViewHolder(View view) {
            tv = (TextView) view.findViewById(R.id.tv_projectName);
            layout = (LinearLayout) view.findViewById(R.id.layout_projectName);
            addItem = (LinearLayout) view.findViewById(R.id.lL_addItem);
        }
    }

    public ThreeMonthInspectPlanAdapter(Activity context,
                                        HashMap<String, List<InspectProjectBean>> dataMap) {
        this.context = context;
        this.dataMap = dataMap;
        // A null map leaves nameList null, and getCount then reports zero rows.
        if (dataMap != null)
            this.nameList = new ArrayList<>(dataMap.keySet());
    }

    @Override
    public int getCount() {
        return nameList != null ? nameList.size() : 0;
    }

    @Override
    public Object getItem(int i) {
        return nameList.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder holder;
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.item_three_month_inspect_plan,
                    viewGroup, false);
            holder = new ViewHolder(view);
            view.setTag(holder);
            AutoUtils.autoSize(view);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        String bigName = nameList.get(i);
        List<InspectProjectBean> pList = dataMap.get(bigName);
        // Removes sub-rows left from a recycled row's previous category before adding new ones.
        holder.addItem.removeAllViews();
        // The name and the click handler are set only for categories with at least one project.
        if (pList != null && pList.size() > 0) {
            holder.tv.setText(bigName);
            for (int j = 0; j < pList.size(); j++) {
                InspectProjectBean pBean = pList.get(j);
                if (pBean != null) {
                    String cycle = pBean.getCycle();
                    String project = pBean.getProject();
                    // Projects missing a name or a cycle are skipped, but j still counts them, so
                    // the striping below follows list index rather than shown position.
                    if (!TextUtils.isEmpty(project) && !TextUtils.isEmpty(cycle)) {
                        View v = LayoutInflater.from(context).inflate(
                                R.layout.include_item_inspect_project, null);
                        TextView tv_project = (TextView) v.findViewById(R.id.tv_inspectProject);
                        TextView tv_cycle = (TextView) v.findViewById(R.id.tv_inspectCycle);
                        LinearLayout layout = (LinearLayout) v.findViewById(R.id.lL_inspectProject);
                        tv_project.setText(project);
                        // Shows the cycle as once per cycle; for example, a cycle of X reads
                        // "1次/X".
                        tv_cycle.setText("1次/" + cycle);
                        // Odd indices get a white background and even ones keep the layout's own
                        // background, which gives alternating stripes.
                        if (j % 2 == 1) {
                            layout.setBackgroundResource(R.color.white);
                        }
                        AutoUtils.autoSize(v);
                        holder.addItem.addView(v);
                    }
                }
            }

            holder.layout.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // The name is read from the clicked header's current text rather than captured
                    // from the list.
                    TextView tv = (TextView) v.findViewById(R.id.tv_projectName);
                    String trim = tv.getText().toString().trim();
                    if (!TextUtils.isEmpty(trim))
                        myStartActivity(trim);

                }
            });
        }
        return view;
    }

    /**
     * Turns a category name into the screen that opens. Names are checked in this order, and all
     * must match exactly except the 糖化 check, where any name containing that text goes to
     * HBA1CInspectActivity. Two names share NerveInspectActivity and are told apart by the
     * titleName extra. An unmatched name leaves intent null, so nothing opens.
     */
    private void myStartActivity(String trim) {
        Intent intent = null;
        if (trim.equals("血压")) {
            intent = new Intent(context, BloodPressureActivity.class);
        } else if (trim.equals("体型")) {
            intent = new Intent(context, BodyTypeActivity.class);
        } else if (trim.contains("糖化")) {
            intent = new Intent(context, HBA1CInspectActivity.class);
        } else if (trim.equals("血脂")) {
            intent = new Intent(context, BFInspectActivity.class);
        } else if (trim.equals("骨密度")) {
            intent = new Intent(context, BMDInspectActivity.class);
        } else if (trim.equals("尿酸")) {
            intent = new Intent(context, UAInspectActivity.class);
        } else if (trim.equals("肾")) {
            intent = new Intent(context, KidneyInspectActivity.class);
        } else if (trim.equals("眼")) {
            intent = new Intent(context, EyeInspectActivity.class);
        } else if (trim.equals("心")) {
            intent = new Intent(context, HeartInspectActivity.class);
        } else if (trim.equals("脑")) {
            intent = new Intent(context, BrainInspectActivity.class);
        } else if (trim.equals("血常规")) {
            intent = new Intent(context, CBCInspectActivity.class);
        } else if (trim.equals("胃镜")) {
            intent = new Intent(context, NerveInspectActivity.class);
            intent.putExtra("titleName", "胃镜");
        } else if (trim.equals("神经")) {
            intent = new Intent(context, NerveInspectActivity.class);
            intent.putExtra("titleName", "神经");
        }
        if (intent != null) {
            context.startActivity(intent);
            // Called right after startActivity, which is when overridePendingTransition applies
            // the slide animation to this switch.
            context.overridePendingTransition(R.anim.slide_right_in,
                    R.anim.slide_left_out);
        }
    }
}
