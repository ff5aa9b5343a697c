/*
 * Lists chosen cookbook entries, each row showing a name and the actual intake in grams, with edit
 * and delete icons. getView inflates a row only for a new view and keeps its views in a ViewHolder
 * as the tag. initializeViews binds the entry and attaches fresh click listeners on every bind, so
 * each recycled row acts on its current position. Deleting removes entries directly from the list
 * the adapter holds, which is the caller's list unless replaced through setObjects, and then
 * refreshes the list view.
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
import com.pellator.tygj.db.entity.Cookbook;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class ItemBfAddCookbookAdapter extends BaseAdapter {
    private Context context;                                                //上下文
    private LayoutInflater layoutInflater;                                  //布局填充器
    private List<Cookbook> objects = new ArrayList<Cookbook>();

    public ItemBfAddCookbookAdapter(Context context, List<Cookbook> objects) {
        this.context = context;
        this.layoutInflater = LayoutInflater.from(context);
        this.objects = objects;
    }

    /**
     * Replaces the backing list by reference and redraws all rows at once.
     */
    public void setObjects(List<Cookbook> objects) {
        this.objects = objects;
        this.notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return objects.size();
    }

    @Override
    public Cookbook getItem(int position) {
        return objects.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = layoutInflater.inflate(R.layout.item_bs_cookbook, null);
            convertView.setTag(new ViewHolder(convertView));
        }
        // Runs on every call, for recycled rows as well as newly inflated ones.
        AutoUtils.autoSize(convertView);

        initializeViews(getItem(position), (ViewHolder) convertView.getTag(), position);

        return convertView;
    }

    protected class ViewHolder {
        /** 食材名 */
        private TextView tvItemBfCookbookName;
        /** 实际摄入 */
        private TextView tvItemBfCookbookAc;
        /** 编辑 */
        private ImageView imgvItemBfCookbookEdt;
        /** 删除 */
        private ImageView imgvBfCookbookDelete;

        public ViewHolder(View view) {
            this.tvItemBfCookbookName = (TextView) view.findViewById(R.id.tv_item_bf_cookbook_name);
            this.tvItemBfCookbookAc = (TextView) view.findViewById(R.id.tv_item_bf_cookbook_ac);
            this.imgvItemBfCookbookEdt = (ImageView) view.findViewById(R.id.imgv_item_bf_cookbook_edt);
            this.imgvBfCookbookDelete = (ImageView) view.findViewById(R.id.imgv_bf_cookbook_delete);
        }

    }

    /**
     * @param object 当前需要显示的数据
     * @param holder ViewHolder
     * @property 对控件中的子控件绑定数据
     */
    private void initializeViews(final Cookbook object, ViewHolder holder, final int position) {
        if (object != null) {
            holder.tvItemBfCookbookName.setText(object.getName());
            // The getActualW value is shown as it is, followed by the 克 unit: 150 becomes "150克".
            holder.tvItemBfCookbookAc.setText(object.getActualW() + "克");

            holder.imgvItemBfCookbookEdt.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            });

            holder.imgvBfCookbookDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //删除操作
                    Cookbook target = objects.get(position);
                    // The target entry is read by the position captured at bind time. Then every
                    // entry sharing its id is removed, so duplicates of that id go too. Removal
                    // goes through the iterator, so the list can shrink during the loop.
                    Iterator<Cookbook> iterator = objects.iterator();
                    while (iterator.hasNext()) {
                        if (iterator.next().getId() == target.getId()) {
                            iterator.remove();
                        }
                    }
                    // Redrawing rebinds the visible rows and their listeners, so the captured
                    // positions match the shortened list again.
                    notifyDataSetChanged();
                }
            });
        }
    }
}
