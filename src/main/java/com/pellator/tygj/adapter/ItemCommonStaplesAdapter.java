/*
 * Shows saved food combinations, one row per map entry, each row listing the cookbook names of
 * that combination joined by "、". getItem looks the map up with the row position as an Integer
 * key, so rows line up only when the keys run from 0 to size-1; a missing key gives null and an
 * empty row. initializeViews builds the joined text and sets it on the row's single TextView.
 */
package com.pellator.tygj.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.pellator.tygj.R;
import com.pellator.tygj.autolayoutfunction.utils.AutoUtils;
import com.pellator.tygj.db.dao.CookBookDao;
import com.pellator.tygj.db.entity.Cookbook;

import java.util.List;
import java.util.Map;

public class ItemCommonStaplesAdapter extends BaseAdapter {
    private Context context;
    private LayoutInflater layoutInflater;
    private Map<Integer, List<Cookbook>> objects;
    private CookBookDao cookBookDao;

    public ItemCommonStaplesAdapter(Context context, Map<Integer, List<Cookbook>> objects) {
        this.context = context;
        this.layoutInflater = LayoutInflater.from(context);
        this.objects = objects;
    }

    /**
     * Replaces the map but does not redraw; the caller must call notifyDataSetChanged for the list
     * to show the new data.
     */
    public void setObjects(Map<Integer, List<Cookbook>> objects) {
        this.objects = objects;
    }

    @Override
    public int getCount() {
        return objects.size();
    }

    @Override
    public List<Cookbook> getItem(int position) {
        return objects.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = layoutInflater.inflate(R.layout.item_common_staples, null);
            convertView.setTag(new ViewHolder(convertView));
        }
        // Scaling runs on every bind, for recycled rows as well as newly inflated ones.
        AutoUtils.autoSize(convertView);

        initializeViews(getItem(position), (ViewHolder) convertView.getTag());

        return convertView;
    }

    protected class ViewHolder {
        /** 常用食材 */
        private TextView tvStapleCombination;

        public ViewHolder(View view) {
            this.tvStapleCombination = (TextView) view.findViewById(R.id.tv_staple_combination);
        }
    }

    /**
     * @param object 当前需要显示的数据
     * @param holder ViewHolder
     * @property 对控件中的子控件绑定数据
     */
    private void initializeViews(List<Cookbook> object, ViewHolder holder) {
        String foodNames = "";
        String foodIds = "";

        // A null or empty list leaves both strings empty, so the row shows blank text.
        if (object != null && object.size() != 0) {
            for (int i = 0; i < object.size(); i++) {
                foodNames += object.get(i).getName() + "、";
                foodIds += object.get(i).getId() + "、";
            }
            // 去掉末尾的分隔符
            foodNames = foodNames.substring(0, foodNames.length() - 1);
            foodIds = foodIds.substring(0, foodIds.length() - 1);
        }

        holder.tvStapleCombination.setText(foodNames);
    }
}
