/*
 * Fills a list of behaviour rows from HealthStatusBean.Behavior items, showing each name with a
 * dot coloured by type. Whether a row offers the questions area depends on
 * HealthDiseaseUtil.behaviorQuestion(name) and not on a flag in the item. Tapping that area starts
 * MistakesActivity with the whole item attached. When the last row is bound, an
 * OnAdapterFinishListener is told, so the caller can act once the end of the list has a view.
 */
package com.pellator.tygj.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.pellator.tygj.R;
import com.pellator.tygj.activity.MistakesActivity;
import com.pellator.tygj.app.App;
import com.pellator.tygj.autolayoutfunction.AutoLinearLayout;
import com.pellator.tygj.autolayoutfunction.utils.AutoUtils;
import com.pellator.tygj.util.ToastUtil;
import com.pellator.tygj.utilLogic.healthStatus.HealthDiseaseUtil;
import com.pellator.tygj.utilLogic.healthStatus.HealthStatusBean;

import java.util.List;

public class BasisFileSummaryFragmentHabitAdapter extends BaseAdapter {

    private List<HealthStatusBean.Behavior> list;
    private Context context;

    public BasisFileSummaryFragmentHabitAdapter(Context context, List<HealthStatusBean.Behavior> list) {
        this.context = context;
        this.list = list;
    }

    /**
     * Shared by every row; the default 0 draws the disease dot until setType changes it.
     */
    private int type = 0;//0:疾病,1:指征,2:行为
    public void setType(int type) {
        this.type = type;
        notifyDataSetChanged();
    }

    public void setData(List<HealthStatusBean.Behavior> data) {
        this.list = data;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return list != null ? list.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {
            convertView = LayoutInflater.from(App.getApp()).inflate(R.layout.basisfilesummaryhabit_list_item, parent, false);
            viewHolder = new ViewHolder();
            viewHolder.tv_item_bf_summary_point = (TextView) convertView.findViewById(R.id.tv_item_bf_summary_point);
            viewHolder.tv_base_name = (TextView) convertView.findViewById(R.id.tv_base_name);
            viewHolder.tv_base_name1 = (TextView) convertView.findViewById(R.id.tv_base_name1);
            viewHolder.tv_base_name2 = (TextView) convertView.findViewById(R.id.tv_base_name2);
            viewHolder.ll_show_issues = (AutoLinearLayout) convertView.findViewById(R.id.ll_show_issues);
            viewHolder.iv_show_issues = (ImageView) convertView.findViewById(R.id.iv_show_issues);
            viewHolder.v_list_item_bottomline = convertView.findViewById(R.id.v_list_item_bottomline);
            convertView.setTag(viewHolder);
            AutoUtils.autoSize(convertView);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        final HealthStatusBean.Behavior baseDemoBean = list.get(position);
        final String name = baseDemoBean.getName();
        // Worked out from the name on each bind.
        final boolean hasQuestion = HealthDiseaseUtil.behaviorQuestion(name);

        viewHolder.tv_base_name.setText(name);

        if (hasQuestion) {
            viewHolder.ll_show_issues.setVisibility(View.VISIBLE);
            // A new listener is set on each bind, so a reused row always opens the item it now
            // shows.
            viewHolder.ll_show_issues.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ToastUtil.showToastShort("点击显示问题");
                    Intent intent = new Intent(context, MistakesActivity.class);
                    Bundle bundle = new Bundle();
                    // putSerializable only takes a Serializable, so the Behavior bean must stay
                    // Serializable for this to compile.
                    bundle.putSerializable("behavior", baseDemoBean);
                    intent.putExtras(bundle);
                    context.startActivity(intent);
                }
            });
        } else {
            viewHolder.ll_show_issues.setVisibility(View.GONE);
        }

        if (type == 0) {
            viewHolder.tv_item_bf_summary_point.setBackground(context.getResources().getDrawable(R.drawable.shape_health_disease_15px));
        } else if (type == 1) {
            viewHolder.tv_item_bf_summary_point.setBackground(context.getResources().getDrawable(R.drawable.shape_health_indicator_15px));
        } else {
            viewHolder.tv_item_bf_summary_point.setBackground(context.getResources().getDrawable(R.drawable.shape_health_behavior_15px));
        }


        // The divider is hidden only under the last row.
        if (position == list.size() - 1) {
            viewHolder.v_list_item_bottomline.setVisibility(View.GONE);
        } else {
            viewHolder.v_list_item_bottomline.setVisibility(View.VISIBLE);
        }

        // Fires each time the last position is bound, which can happen more than once as the list
        // scrolls or is refreshed.
        if (position == list.size() - 1) {
            if (onAdapterFinishListener != null) {
                onAdapterFinishListener.onAdapterFinish();
            }
        }
        return convertView;
    }

    private OnAdapterFinishListener onAdapterFinishListener;

    public void setOnAdapterFinishListener(OnAdapterFinishListener onAdapterFinishListener) {
        this.onAdapterFinishListener = onAdapterFinishListener;
    }

    /**
     * Called from getView with no arguments when the last row gets its view.
     */
    public interface OnAdapterFinishListener {
        void onAdapterFinish();
    }

    /**
     * Views of one row, found once at inflation and then kept as its tag.
     */
    public static class ViewHolder {
        public TextView tv_item_bf_summary_point;
        public TextView tv_base_name;
        public TextView tv_base_name1;
        public TextView tv_base_name2;

        public AutoLinearLayout ll_show_issues;
        public ImageView iv_show_issues;
        public View v_list_item_bottomline;
    }
}
