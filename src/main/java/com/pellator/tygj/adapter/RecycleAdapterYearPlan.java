/*
 * Builds a twelve-row year plan grid in which each row is a month, starting from the given one,
 * and holds twelve checkup cells. The constructor precomputes the month labels and wraps them past
 * 12. onBindViewHolder colors the month label and clears every cell. It then fills only the cell
 * whose index equals the row position, using the dataMap status for the checkup name at that same
 * index, so the filled cells run along a diagonal. Tapping a cell tagged 1 opens an informational
 * dialog, and taps on other cells are ignored.
 */
package com.pellator.tygj.adapter;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.pellator.tygj.R;
import com.pellator.tygj.autolayoutfunction.AutoLinearLayout;
import com.pellator.tygj.autolayoutfunction.utils.AutoUtils;
import com.pellator.tygj.util.FitScreenUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

public class RecycleAdapterYearPlan extends RecyclerView.Adapter<RecycleAdapterYearPlan.ViewHolder> {

    private Context context;
    /**
     * Twelve checkup names in the same order as the cell TextViews in the ViewHolder's tv_arr, so
     * index i names cell i.
     */
    private String[] targetNames = new String[]{"糖化血红蛋白", "血脂", "骨密度", "尿酸", "肾", "眼", "足", "脑", "心", "神经", "血常规", "胃镜"};
    private List<String> nameList;
    private int month;
    private Map<String, Integer> dataMap;
    private List<String> months;

    public RecycleAdapterYearPlan(Context context, int month, Map<String, Integer> dataMap) {
        this.context = context;
        this.month = month;
        this.dataMap = dataMap;
        nameList = Arrays.asList(targetNames);
        months = new ArrayList<>();
        // Labels wrap once past 12 and assume a month from 1 to 12. With month 11, i=0 gives 本月,
        // i=1 gives 12月 and i=2 gives 13-12, so 1月. The first slot always reads 本月 instead of a
        // number.
        for (int i = 0; i < 12; i++) {
            int m = month + i;
            if (m > 12) {
                m = m - 12;
            }
            if (i == 0) {
                months.add("本月");

            } else {
                months.add(m + "月");
            }
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_year_plan, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {

        // The current month row is found by its label text and drawn in red. Other rows are reset
        // to black because holders are recycled.
        if (months.get(position).equals("本月")) {
            holder.tv_month.setTextColor(context.getResources().getColor(R.color.textColor_red1));
        } else {
            holder.tv_month.setTextColor(context.getResources().getColor(R.color.black));
        }
        holder.tv_month.setText(months.get(position));

        //1待检测  2已检测

        if (dataMap == null)
            return;

        // These defaults (empty text, tag 0 and the background color) are first applied to every
        // cell, so a recycled row carries no stale status.
        String text = "";
        int tag = 0;
        int color = context.getResources().getColor(R.color.activity_background);
        if (nameList != null && holder.tv_List != null) {
            // The Integer from dataMap is unboxed here, so every name in targetNames needs an
            // entry in dataMap.
            int type = dataMap.get(nameList.get(position));
            for (int i = 0; i < holder.tv_List.size(); i++) {
                TextView tv = holder.tv_List.get(i);
                tv.setText(text);
                tv.setBackgroundColor(color);
                tv.setTag(tag);
            }
            // Only the cell at index position shows a status. Row 0 fills the 糖化血红蛋白 cell and row
            // 5 fills the 眼 cell.
            TextView tv = holder.tv_List.get(position);

            // Status 1 sets text 检测 with tag 1, and status 2 sets 已测 with tag 2, both on white.
            // Other values keep the cleared defaults. onClick later reads the tag.
            if (type == 1) {
                text = "检测";
                tag = 1;
                color = Color.WHITE;
            } else if (type == 2) {
                text = "已测";
                tag = 2;
                color = Color.WHITE;
            }
            tv.setText(text);
            tv.setTag(tag);
            tv.setBackgroundColor(color);
        }
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
    }

    @Override
    public int getItemCount() {
        return months != null ? months.size() : 0;
    }


    /**
     * Holds the month label and the twelve checkup cells. tv_List keeps the cells in targetNames
     * order, and this holder is the click listener for every cell.
     */
    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private List<TextView> tv_List;
        private TextView tv_month;
        private TextView tv_HBLAC;//糖化血红蛋白
        private TextView tv_BloodFat;//血脂
        private TextView tv_BMD;//骨密度
        private TextView tv_UA;//尿酸
        private TextView tv_Kidney;//肾
        private TextView tv_Eye;//眼
        private TextView tv_Foot;//足
        private TextView tv_Brain;//脑
        private TextView tv_Heart;//心
        private TextView tv_Nerve;//神经系统
        private TextView tv_CBC;//血常规
        private TextView tv_Gastroscope;//胃镜

        public ViewHolder(View view) {
            super(view);
            AutoUtils.autoSize(view);

            tv_month = (TextView) view.findViewById(R.id.tv_month);
            tv_HBLAC = (TextView) view.findViewById(R.id.tv_HBLAC);
            tv_BloodFat = (TextView) view.findViewById(R.id.tv_bloodFat);
            tv_BMD = (TextView) view.findViewById(R.id.tv_BMD);
            tv_UA = (TextView) view.findViewById(R.id.tv_UA);
            tv_Kidney = (TextView) view.findViewById(R.id.tv_Kidney);
            tv_Eye = (TextView) view.findViewById(R.id.tv_Eye);
            tv_Foot = (TextView) view.findViewById(R.id.tv_Foot);
            tv_Brain = (TextView) view.findViewById(R.id.tv_Brain);
            tv_Heart = (TextView) view.findViewById(R.id.tv_Heart);
            tv_Nerve = (TextView) view.findViewById(R.id.tv_nerve);
            tv_CBC = (TextView) view.findViewById(R.id.tv_CBC);
            tv_Gastroscope = (TextView) view.findViewById(R.id.tv_Gastroscope);
            TextView[] tv_arr = new TextView[]{tv_HBLAC, tv_BloodFat, tv_BMD, tv_UA, tv_Kidney, tv_Eye, tv_Foot, tv_Brain, tv_Heart, tv_Nerve, tv_CBC, tv_Gastroscope};
            for (TextView textView : tv_arr) {
                textView.setOnClickListener(this);
            }
            tv_List = (Arrays.asList(tv_arr));
        }

        @Override
        public void onClick(View v) {
            Object tag = v.getTag();
            // Only cells tagged 1 react, and cells with a null or other tag return here. The tag
            // is cast to Integer, so it must be the int that onBindViewHolder sets.
            if (tag==null||(Integer) tag != 1) {
                return;
            }
            // Every id falls to the default branch, so any pending cell opens the same dialog.
            switch (v.getId()) {
                default:
                    createDialog();
                    break;
            }
        }

        /**
         * Builds a dialog from dialog_layout_year_plan_item whose button only dismisses it. The
         * parent layout's background must be a GradientDrawable for the cast below to succeed.
         */
        private void createDialog() {
            final Dialog dialog = new Dialog(RecycleAdapterYearPlan.this.context, R.style.dialogStyle);
            View dialogView = LayoutInflater.from(context).inflate(R.layout.dialog_layout_year_plan_item, null);
            AutoLinearLayout layout = (AutoLinearLayout) dialogView.findViewById(R.id.layout_dialog_parent);
            Button btn = (Button) dialogView.findViewById(R.id.btn_sure);
            btn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });

            GradientDrawable gradientBackground = (GradientDrawable) layout.getBackground();
            // A radius of 40 is scaled by FitScreenUtil on the height basis before the content is
            // set and the dialog is shown.
            gradientBackground.setCornerRadius(FitScreenUtil.getAutoSize(40f, "height"));
            dialog.setContentView(dialogView);
            dialog.show();
        }
    }
}
