package com.pellator.tygj.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.pellator.tygj.R;
import com.pellator.tygj.autolayoutfunction.utils.AutoUtils;
import com.pellator.tygj.request.CRMBaseRequest;
import com.pellator.tygj.util.ImageLoaderUtils;
import com.pellator.tygj.utilLogic.forbidden.ForbiddenBean;

import java.util.List;

/**
 * 加餐食物网格：每格食物缩略图和名称
 * The list is kept by reference, so notifyDataSetChanged shows the caller's changes.
 */
public class EatAdapter extends BaseAdapter {

    private List<ForbiddenBean> list;
    private Context context;

    public EatAdapter(List<ForbiddenBean> list, Context context) {
        this.list = list;
        this.context = context;
    }

    @Override
    public int getCount() {
        return list.size();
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
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_icon_name, parent, false);
            holder = new ViewHolder();
            holder.iv_icon = (ImageView) convertView.findViewById(R.id.iv_icon);
            holder.name_text = (TextView) convertView.findViewById(R.id.name_text);
            convertView.setTag(holder);
            AutoUtils.autoSize(convertView);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        ForbiddenBean bean = list.get(position);
        holder.name_text.setText(bean.getName());
        // The placeholder also clears a recycled cell's old picture.
        holder.iv_icon.setImageResource(R.drawable.add_meal_loading);
        String img_address = bean.getImgThumbnail();
        if (!TextUtils.isEmpty(img_address)) {
            img_address = CRMBaseRequest.BASE_URL_IMG + ImageLoaderUtils.getScreenAddress(img_address);
            ImageLoader.getInstance().displayImage(img_address, holder.iv_icon, ImageLoaderUtils.getNoRadius());
        }
        return convertView;
    }

    class ViewHolder {
        ImageView iv_icon;
        TextView name_text;
    }
}
