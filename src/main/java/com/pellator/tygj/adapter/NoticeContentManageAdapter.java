/*
 * Lists notice text lines, one row per string, from a list held by reference since construction.
 * Every getView call inflates and scales a fresh row without recycling.
 */
package com.pellator.tygj.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.pellator.tygj.R;
import com.pellator.tygj.autolayoutfunction.utils.AutoUtils;

import java.util.List;

public class NoticeContentManageAdapter extends BaseAdapter {
    private List<String> content_list;
    private Context context;

    public NoticeContentManageAdapter(Context context, List<String> content_list) {
        this.content_list = content_list;
        this.context = context;
    }

    @Override
    public int getCount() {
        return content_list.size();
    }

    /**
     * Returns the boxed position rather than the string.
     */
    @Override
    public Object getItem(int position) {
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = View.inflate(context, R.layout.item_notice_manage_content, null);
        AutoUtils.autoSize(view);
        String content = content_list.get(position);
        TextView tv_content = (TextView) view.findViewById(R.id.tv_content);
        // A line starting with 提示 hides rl_circle. Each row is freshly inflated, so other rows
        // keep it visible without a reset.
        if (!TextUtils.isEmpty(content) && content.startsWith("提示")) {
            view.findViewById(R.id.rl_circle).setVisibility(View.GONE);
        }
        tv_content.setText(content);
        return view;
    }
}
