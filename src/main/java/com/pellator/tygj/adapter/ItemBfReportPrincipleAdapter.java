/*
 * Shows body-fat report principles, one row per BFPrinciple in the caller's list, each with an
 * image, a name and two tip lines. getView inflates a row only for a new view and keeps its four
 * views in a ViewHolder stored as the tag. Every call then scales the row and passes the item and
 * holder to initializeViews, which copies the item's fields into the views. The list has no
 * setter, so the rows change only when the caller edits that same list and calls
 * notifyDataSetChanged.
 */
package com.pellator.tygj.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.pellator.tygj.R;
import com.pellator.tygj.autolayoutfunction.utils.AutoUtils;
import com.pellator.tygj.utilLogic.healthStatus.HealthStatusBean;

import java.util.ArrayList;
import java.util.List;

public class ItemBfReportPrincipleAdapter extends BaseAdapter {
    private Context context;                                            //上下文
    private LayoutInflater layoutInflater;                              //布局填充器
    /**
     * The empty list created here is replaced by the constructor's argument, so the adapter reads
     * the caller's list.
     */
    private List<HealthStatusBean.BFPrinciple> objects = new ArrayList<HealthStatusBean.BFPrinciple>();  //数据源

    public ItemBfReportPrincipleAdapter(Context context, List<HealthStatusBean.BFPrinciple> objects) {
        this.context = context;
        this.layoutInflater = LayoutInflater.from(context);
        this.objects = objects;
    }

    @Override
    public int getCount() {
        return objects.size();
    }

    @Override
    public HealthStatusBean.BFPrinciple getItem(int position) {
        return objects.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = layoutInflater.inflate(R.layout.item_bf_report_principle, null);
            convertView.setTag(new ViewHolder(convertView));
        }
        // Scaling runs on every bind, for recycled rows as well as newly inflated ones.
        AutoUtils.autoSize(convertView);

        initializeViews(getItem(position), (ViewHolder) convertView.getTag());

        return convertView;
    }

    protected class ViewHolder {
        /** 图片 */
        private ImageView imgvItemBfReportPrinciple;
        /** 名称 */
        private TextView tvItemBfReportPrincipleName;
        /** 提示内容0 */
        private TextView tvItemBfReportPrincipleTip0;
        /** 提示内容1 */
        private TextView tvItemBfReportPrincipleTip1;

        public ViewHolder(View view) {
            this.imgvItemBfReportPrinciple = (ImageView) view.findViewById(R.id.imgv_item_bf_report_principle);
            this.tvItemBfReportPrincipleName = (TextView) view.findViewById(R.id.tv_item_bf_report_principle_name);
            this.tvItemBfReportPrincipleTip0 = (TextView) view.findViewById(R.id.tv_item_bf_report_principle_tip0);
            this.tvItemBfReportPrincipleTip1 = (TextView) view.findViewById(R.id.tv_item_bf_report_principle_tip1);
        }
    }

    /**
     * @param object 当前需要显示的数据
     * @param holder ViewHolder
     * @property 对控件中的子控件绑定数据
     */
    private void initializeViews(final HealthStatusBean.BFPrinciple object, ViewHolder holder) {
        holder.tvItemBfReportPrincipleName.setText(object.getName());                                       //名称
        // getImgId is used as a drawable resource id. The image is set as the view's background
        // rather than its source, so it is drawn to fill the view's bounds.
        holder.imgvItemBfReportPrinciple.setBackground(context.getResources().getDrawable(object.getImgId()));       //图片
        holder.tvItemBfReportPrincipleTip0.setText(object.getTip0());                                       //提示内容0
        holder.tvItemBfReportPrincipleTip1.setText(object.getTip1());                                       //提示内容1
    }
}
