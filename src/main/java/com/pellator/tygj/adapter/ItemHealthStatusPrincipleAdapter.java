/*
 * Shows a list of principle beans, one recycled row each, with an icon, a name, and either a title
 * plus content or a title alone. getView inflates a row only when none is recycled, keeps a
 * ViewHolder in the row's tag, applies AutoUtils.autoSize and binds the row through
 * initializeViews. The bean's tip0 decides the shape of the row: if it has text it becomes the
 * title and tip1 becomes the content, and otherwise tip1 moves into the title while the divider
 * line and content view are hidden.
 */
package com.pellator.tygj.adapter;

import android.content.Context;
import android.text.TextUtils;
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

public class ItemHealthStatusPrincipleAdapter extends BaseAdapter {

    /**
     * Holds the constructor's list as the same reference, and no setter is shown, so data changes
     * come from editing that list and then calling notifyDataSetChanged.
     */
    private List<HealthStatusBean.BFPrinciple> objects
            =new ArrayList<HealthStatusBean.BFPrinciple>();
    private Context context;
    private LayoutInflater layoutInflater;
    public ItemHealthStatusPrincipleAdapter(Context context
            , List<HealthStatusBean.BFPrinciple> objects){
        this.context=context;
        layoutInflater=LayoutInflater.from(context);
        this.objects=objects;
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
        if (convertView == null){
            convertView = layoutInflater.inflate(R.layout.item_health_status_principle, null);
            convertView.setTag(new ViewHolder(convertView));
        }
        AutoUtils.autoSize(convertView);
        initializeViews(getItem(position)
                ,(ViewHolder) convertView.getTag());
        return convertView;
    }

    private void initializeViews(HealthStatusBean.BFPrinciple object, ViewHolder holder) {

        // A null entry is skipped, so its row keeps whatever its views currently show.
        if (object!=null){
            // getImgId has to be a drawable resource id, since Resources.getDrawable throws
            // NotFoundException for an id it cannot find.
            holder.imgvItemHsPrincipleIcon.setBackground(context
                    .getResources().getDrawable(object.getImgId()));
            holder.tvItemHsPrincipleName.setText(object.getName());
            // For example, tip0 "A" with tip1 "B" shows title A above a line and content B. An
            // empty tip0 with tip1 "B" shows B as the only text, in the title view.
            if (!TextUtils.isEmpty(object.getTip0())){
                holder.lineItemHsPrinciple.setVisibility(View.VISIBLE);
                holder.tvItemHsPrincipleContent.setVisibility(View.VISIBLE);
                holder.tvItemHsPrincipleTitle.setText(object.getTip0());
                holder.tvItemHsPrincipleContent.setText(object.getTip1());
            }else{
                holder.lineItemHsPrinciple.setVisibility(View.GONE);
                holder.tvItemHsPrincipleContent.setVisibility(View.GONE);
                holder.tvItemHsPrincipleTitle.setText(object.getTip1());
            }


        }

    }

    protected class ViewHolder{
        //避免高频率调用findviewbyid方法
        private ImageView imgvItemHsPrincipleIcon;
        private TextView tvItemHsPrincipleName;
        private TextView tvItemHsPrincipleTitle;
        private View lineItemHsPrinciple;
        private TextView tvItemHsPrincipleContent;

        public ViewHolder( View view){
            imgvItemHsPrincipleIcon = (ImageView) view
                    .findViewById(R.id.imgv_item_hs_principle_icon);
            tvItemHsPrincipleName = (TextView) view
                    .findViewById(R.id.tv_item_hs_principle_name);
            tvItemHsPrincipleTitle = (TextView) view
                    .findViewById(R.id.tv_item_hs_principle_title);
            lineItemHsPrinciple = view
                    .findViewById(R.id.line_item_hs_principle);
            tvItemHsPrincipleContent = (TextView) view
                    .findViewById(R.id.tv_item_hs_principle_content);
        }
    }
}
