/*
 * Grid adapter for option strings in which at most the row at selection is drawn selected.
 */
package com.pellator.tygj.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.pellator.tygj.R;

import java.util.List;

/**
 * 用药弹框中的选项网格（服药时间、剂量）：只有选中的一项高亮
 * Nothing is selected (-1) until setData or setSeclection picks a position.
 */
public class TreeDialogMedicationOptionAdapter extends ListBaseAdapter<String> {

    private int selection = -1;

    public TreeDialogMedicationOptionAdapter(Context context, List<String> list) {
        super(context, list);
    }

    /**
     * 设置选项和选中的位置（回显）
     */
    public void setData(List<String> list, int selection) {
        // Replaces the list getView reads from; the caller's list is kept as passed, not copied.
        this.list = list;
        this.selection = selection;
        // Redraws the rows so the new texts and the highlight appear together.
        notifyDataSetChanged();
    }

    /**
     * 设置选中的位置
     */
    public void setSeclection(int selection) {
        this.selection = selection;
        // Without this refresh the old highlight would stay on screen until the next redraw.
        notifyDataSetChanged();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        convertView = inflate(convertView, R.layout.item_tree_dialog_option, parent);
        TextView tv_option = (TextView) convertView.findViewById(R.id.tv_option);
        tv_option.setText(list.get(position));
        // Set on every row, true or false, so a recycled view that was selected at another
        // position loses its highlight.
        tv_option.setSelected(position == selection);
        return convertView;
    }
}
