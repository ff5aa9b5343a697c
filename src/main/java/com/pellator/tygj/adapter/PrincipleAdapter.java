/*
 * Renders SmallBean groups as rows that show a name, one child line per SmallTwoBean and a divider
 * between groups. getView inflates a fresh row on every call and fills ll_child with the child
 * views. It then hides the divider on the last row.
 */
package com.pellator.tygj.adapter;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pellator.tygj.R;
import com.pellator.tygj.autolayoutfunction.utils.AutoUtils;
import com.pellator.tygj.utilLogic.healthStatus.SmallBean;
import com.pellator.tygj.utilLogic.healthStatus.SmallTwoBean;

import java.util.List;

public class PrincipleAdapter extends BaseAdapter {
    private Context context;
    private List<SmallBean> objects;

    private int type = 0;

    public PrincipleAdapter(Context context,List<SmallBean> list) {
        this.context = context;
        this.objects = list;
    }

    public void setType(int type) {
        this.type = type;
    }

    @Override
    public int getCount() {
        // A null list yields zero rows, so getView is never asked to read from it.
        return  objects==null?0:objects.size();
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
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = View.inflate(context, R.layout.item_small_principle, null);
        AutoUtils.autoSize(view);
        SmallBean smallBean = objects.get(position);
        TextView tv_small_name = (TextView) view.findViewById(R.id.tv_small_name);
        LinearLayout ll_child = (LinearLayout) view.findViewById(R.id.ll_child);
        View v_small_line = view.findViewById(R.id.v_small_line);
        tv_small_name.setText(smallBean.name);
        // ll_child belongs to a freshly inflated row, so no old children need removing. A null or
        // empty twoBeanList leaves the group with only its name.
        if (smallBean.twoBeanList != null && smallBean.twoBeanList.size() > 0) {
            for (int i = 0; i < smallBean.twoBeanList.size(); i++) {
                View child_view = View.inflate(context, R.layout.item_small_principle_child, null);
                AutoUtils.autoSize(child_view);
                TextView tv_small_principle = (TextView) child_view.findViewById(R.id.tv_small_principle);
                TextView tv_standard = (TextView) child_view.findViewById(R.id.tv_standard);
                View iv_circle_blue = child_view.findViewById(R.id.iv_circle_blue);
                // Every child bullet is given the purple circle shape, replacing whatever
                // background the child layout sets.
                iv_circle_blue.setBackgroundResource(R.drawable.shape_cricle_purple_ae6aa9);
                SmallTwoBean twoBean = smallBean.twoBeanList.get(i);
                // tv_standard is shown only when two_right has text, which is parsed as HTML.
                // Otherwise it keeps the visibility the child layout gives it.
                if (!TextUtils.isEmpty(twoBean.two_right)){
                    tv_standard.setText(Html.fromHtml(twoBean.two_right));
                    tv_standard.setVisibility(View.VISIBLE);
                }
                tv_small_principle.setText(twoBean.two_left);
                ll_child.addView(child_view);
            }
        }
        // Only the last group loses its divider. With 3 groups, position 2 hides the line and
        // positions 0 and 1 show it.
        if (position == objects.size() - 1) {
            v_small_line.setVisibility(View.GONE);
        } else {
            v_small_line.setVisibility(View.VISIBLE);
        }

        return view;
    }
}
