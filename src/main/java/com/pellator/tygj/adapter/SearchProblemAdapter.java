/*
 * Shows selectable option chips for a search question, followed by a 以上皆无 option that excludes all
 * the others. The constructor appends that option, with id -1, to the caller's own list when the
 * list is non-empty, so the shared list grows by one. Each tap flips is_select on its option,
 * applies the exclusion rule and redraws all rows.
 */
package com.pellator.tygj.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.pellator.tygj.R;
import com.pellator.tygj.autolayoutfunction.utils.AutoUtils;
import com.pellator.tygj.db.entity.ArticlesOption;

import java.util.List;

public class SearchProblemAdapter extends BaseAdapter {
    private Context context;
    private List<ArticlesOption> dataList;

    public SearchProblemAdapter(Context context, List<ArticlesOption> dataList) {
        this.context = context;
        this.dataList = dataList;
        // The extra option is added only to a non-empty list. getCount needs dataList to be
        // non-null.
        if (dataList != null && dataList.size() > 0) {
            ArticlesOption option = new ArticlesOption();
            option.setName("以上皆无");
            option.setId(-1L);
            dataList.add(option);
        }
    }

    @Override
    public int getCount() {
        return dataList.size();
    }

    @Override
    public Object getItem(int position) {
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        View view = View.inflate(context, R.layout.item_search_problem, null);
        AutoUtils.autoSize(view);
        TextView tv_name = (TextView) view.findViewById(R.id.tv_name);
        // The option is final so the click listener, created fresh with each inflated row, can
        // toggle it.
        final ArticlesOption option = dataList.get(position);
        tv_name.setText(option.getName());
        // Selected options get the white shape and blue text, and others get the edit shape and
        // gray text.
        if (option.is_select) {
            tv_name.setBackgroundResource(R.drawable.shape_health_white);
            tv_name.setTextColor(context.getResources().getColor(R.color.blue_normal));
        } else {
            tv_name.setBackgroundResource(R.drawable.shape_health_edit);
            tv_name.setTextColor(context.getResources().getColor(R.color.textColor_gray1));
        }
        tv_name.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                option.is_select = !option.is_select;
                // Selecting the last option clears all the others, and selecting any other option
                // clears the last one. Deselecting changes nothing else. With 4 options, tapping
                // position 3 clears positions 0 to 2.
                if (option.is_select && (position == dataList.size() - 1)) {
//                    选中以上皆无
                    for (int i = 0; i < dataList.size() - 1; i++) {
                        ArticlesOption o = dataList.get(i);
                        o.is_select=false;
                    }
                } else if (option.is_select && (position != dataList.size() - 1)) {
                    dataList.get(dataList.size() - 1).is_select = false;
                }
                notifyDataSetChanged();
            }
        });
        return view;
    }
}
