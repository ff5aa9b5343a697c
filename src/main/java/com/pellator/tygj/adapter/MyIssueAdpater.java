/*
 * Builds one row per health issue, showing its class name and, when present, its abnormal
 * behaviours. The behaviours are rendered as underlined, coloured HTML lines. An info icon appears
 * only when the issue has a principle text, and opens HealthWarningDialog with the name and that
 * text. The edit-state flag is only toggled and read through its accessors; getView does not use
 * it.
 */
package com.pellator.tygj.adapter;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pellator.tygj.R;
import com.pellator.tygj.autolayoutfunction.utils.AutoUtils;
import com.pellator.tygj.bean.MistakeBean;
import com.pellator.tygj.util.HealthIssueEntity;
import com.pellator.tygj.view.HealthWarningDialog;

import java.util.List;

public class MyIssueAdpater extends BaseAdapter {
    private List<HealthIssueEntity> issueList;
    private Context context;

    /**
     * Starts false, and each call to setEditStute flips it.
     */
    private boolean isEditStute;


    public MyIssueAdpater(Context c, List<HealthIssueEntity> list) {
        this.issueList = list;
        this.context = c;

    }

    @Override
    public int getCount() {
        return issueList.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the position itself, not the issue entity.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A new view is inflated on every call and convertView is ignored. Every visibility and
        // listener is therefore set from scratch, with nothing left over from a recycled row.
        View view = View.inflate(context, R.layout.item_health_myissue, null);
        TextView tv_className = (TextView) view.findViewById(R.id.tv_className);
        final View v_division = view
                .findViewById(R.id.v_division);
        View v_line_class = view
                .findViewById(R.id.v_line_class);
        TextView tv_issueName = (TextView) view.findViewById(R.id.tv_issueName);
        ImageView iv_health_plaint = (ImageView) view.findViewById(R.id.iv_health_plaint);
        RelativeLayout rl_issue_content = (RelativeLayout) view.findViewById(R.id.rl_issue_content);
        AutoUtils.auto(view);
        // Only the first row hides the top separator line.
        if (position == 0)
            v_line_class.setVisibility(View.GONE);
        else
            v_line_class.setVisibility(View.VISIBLE);

        final HealthIssueEntity entity = issueList.get(position);
        tv_className.setText(entity.issue_name);
        List<MistakeBean.BehaveBean> oldList = entity.oldList;
        //设置右侧异常项的内容
        if (oldList != null && oldList.size() != 0) {
            v_division.setVisibility(View.VISIBLE);
            rl_issue_content.setVisibility(View.VISIBLE);
            String txt = "";
            // Values "1" and "Y" are red, "2" is blue and "3" is green. Any other value is red
            // with "异常" appended to the name. For example, values "2" then "N" for A then B give a
            // blue A line and a red "B异常" line.
            for (int i = 0; i < oldList.size(); i++) {
                MistakeBean.BehaveBean bean = oldList.get(i);
                if ("1".equals(bean.getValue())) {
                    txt += "<u><font color='#e63310'>" + bean.behaveName + "</font></u><br>";
                } else if ("2".equals(bean.getValue())) {
                    txt += "<u><font color='#00a0e3'>" + bean.behaveName + "</font></u><br>";
                } else if ("3".equals(bean.getValue())) {
                    txt += "<u><font color='#72b82c'>" + bean.behaveName + "</font></u><br>";
                } else if ("Y".equals(bean.getValue())) {//是
                    txt += "<u><font color='#e63310'>" + bean.behaveName + "</font></u><br>";
                } else {
                    txt += "<u><font color='#e63310'>" + bean.behaveName + "异常</font></u><br>";
                }
            }
            //去掉末尾的<br>
            if (!TextUtils.isEmpty(txt)) {
                // Four characters is the length of "<br>". Each appended piece ends with it, and
                // the list is non-empty here, so the string always ends with one.
                txt = txt.substring(0, txt.length() - 4);
            }
            tv_issueName.setText(Html.fromHtml(txt));
        } else {
            v_division.setVisibility(View.GONE);
            rl_issue_content.setVisibility(View.GONE);
        }
        // The icon and its dialog appear only when the entity has principle text.
        if (!TextUtils.isEmpty(entity.principle)) {
            iv_health_plaint.setVisibility(View.VISIBLE);
            iv_health_plaint.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //弹窗
                    HealthWarningDialog dialog = new HealthWarningDialog(context, entity.issue_name, entity.principle);
                    dialog.show();
                }
            });
        } else {
            iv_health_plaint.setVisibility(View.GONE);
        }
        return view;
    }

    /**
     * Toggles the flag instead of setting it, so two calls restore the earlier state.
     */
    public void setEditStute() {
        this.isEditStute = !this.isEditStute;
    }

    public boolean getEditStute() {
        return isEditStute;
    }
}
