/*
 * Shows the cookbook entries a user has selected, each row with a name; tapping a row removes it.
 * initializeViews binds the name and sets a click listener on the row's background layout. The
 * listener removes every entry in the held list whose name equals the tapped one, marks the tapped
 * entry unselected, refreshes the list and reports the entry to an optional
 * OnCookBookDeleteListener. The held list is the caller's list by reference, so the caller sees
 * the removals too.
 */
package com.pellator.tygj.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pellator.tygj.R;
import com.pellator.tygj.autolayoutfunction.utils.AutoUtils;
import com.pellator.tygj.db.entity.Cookbook;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class ItemCbClassesSelectedAdapter extends BaseAdapter {
    private Context context;                                            //上下文
    private LayoutInflater layoutInflater;                              //布局填充器
    private List<Cookbook> objects = new ArrayList<Cookbook>();   //数据源
    /**
     * Optional: deletions still happen when no listener is set.
     */
    private OnCookBookDeleteListener onCookBookDeleteListener;

    public ItemCbClassesSelectedAdapter(Context context, List<Cookbook> objects) {
        this.context = context;
        this.objects = objects;
        this.layoutInflater = LayoutInflater.from(context);
    }

    /**
     * Swaps the backing list by reference and redraws.
     */
    public void setObjects(List<Cookbook> objects) {
        this.objects = objects;
        notifyDataSetChanged();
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
            convertView = layoutInflater.inflate(R.layout.item_cb_classes_selected, null);
            convertView.setTag(new ViewHolder(convertView, position));
        }
        // Scaling runs on every bind, not only when a row is inflated.
        AutoUtils.autoSize(convertView);

        initializeViews(getItem(position), (ViewHolder) convertView.getTag());

        return convertView;
    }

    protected class ViewHolder {
        /** 背景框 */
        private LinearLayout llCbClassesSelectedItem;
        /** 名称 */
        private TextView tvCbClassesSelectedName;
        /** 删除 */
        private ImageView imgvCbClassesSelectedDelete;

        public ViewHolder(View view, int position) {
            this.llCbClassesSelectedItem = (LinearLayout) view.findViewById(R.id.ll_cb_classes_selected_item);
            this.tvCbClassesSelectedName = (TextView) view.findViewById(R.id.tv_cb_classes_selected_name);
            this.imgvCbClassesSelectedDelete = (ImageView) view.findViewById(R.id.imgv_cb_classes_selected_delete);
        }
    }

    /**
     * @param object 当前需要显示的数据
     * @param holder ViewHolder
     * @property 对控件中的子控件绑定数据
     */
    private void initializeViews(final Cookbook object, ViewHolder holder) {
        if (object != null) {
            String cbcName = object.getName();
            holder.tvCbClassesSelectedName.setText(cbcName);

            holder.llCbClassesSelectedItem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Entries are matched by name, not by identity: if the list holds two entries
                    // named "rice", one tap removes both. Removal goes through the iterator, so
                    // deleting inside the loop is allowed.
                    Iterator<Cookbook> iterator = objects.iterator();
                    while (iterator.hasNext()) {
                        Cookbook findCb = iterator.next();
                        //名称相同则删除
                        if (findCb.getName().equals(object.getName())) {
                            // For each match, the tapped entry (not the removed one) is deselected
                            // and passed to the listener, and the list is refreshed each time.
                            // With two matches, the listener fires twice with the same object.
                            object.setSelected(false);
                            iterator.remove();          //删除
                            notifyDataSetChanged();     //刷新
                            if (onCookBookDeleteListener != null) {
                                onCookBookDeleteListener.onCookBookDelete(object);
                            }
                        }
                    }
                }
            });
        }
    }

    /**
     * The listener must be set before the user taps for a deletion to be reported; passing null
     * stops the reports.
     */
    public void setOnCookBookDeleteListener(OnCookBookDeleteListener onCookBookDeleteListener) {
        this.onCookBookDeleteListener = onCookBookDeleteListener;
    }

    /**
     * 食谱删除事件监听
     */
    public interface OnCookBookDeleteListener {
        void onCookBookDelete(Cookbook object);
    }
}
