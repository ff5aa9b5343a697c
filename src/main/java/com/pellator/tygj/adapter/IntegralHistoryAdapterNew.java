/*
 * Shows a list of exchange records in the same row layout as the score history, one row per
 * element of the caller's list. Each row gives the description, a date formatted by
 * DateUtil.format7 and the score followed by 积分. A row is inflated only for a new view, its
 * TextViews are cached in a ViewHolder kept as the view tag, and recycled views reuse that holder.
 * The count and items come straight from the list reference given to the constructor.
 */
package com.pellator.tygj.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.pellator.tygj.R;
import com.pellator.tygj.autolayoutfunction.utils.AutoUtils;
import com.pellator.tygj.bean.responseBean.ScoreExChangeResponseBean;
import com.pellator.tygj.utilLogic.DateUtil;

import java.util.List;

public class IntegralHistoryAdapterNew extends BaseAdapter {

    private List<ScoreExChangeResponseBean.exchangeInfos> scoreInfosList;
    private Context context;

    public IntegralHistoryAdapterNew(Context context, List<ScoreExChangeResponseBean.exchangeInfos> scoreInfosList) {
        this.context = context;
        this.scoreInfosList = scoreInfosList;
    }

    @Override
    public int getCount() {
        return scoreInfosList.size();
    }

    @Override
    public Object getItem(int position) {
        return scoreInfosList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder hodler;
        if (convertView == null) {
            hodler = new ViewHolder();
            convertView = View.inflate(context, R.layout.item_integral_history_new, null);
            hodler.tv_item_name = (TextView) convertView.findViewById(R.id.tv_item_name);
            hodler.tv_item_date = (TextView) convertView.findViewById(R.id.tv_item_date);
            hodler.tv_item_score = (TextView) convertView.findViewById(R.id.tv_item_score);

            convertView.setTag(hodler);
            AutoUtils.autoSize(convertView);
        } else {
            hodler = (ViewHolder) convertView.getTag();
        }

        ScoreExChangeResponseBean.exchangeInfos scoreInfos = scoreInfosList.get(position);
        hodler.tv_item_name.setText(scoreInfos.getDescription());
        hodler.tv_item_date.setText(DateUtil.format7(scoreInfos.getMeaureDate()));
        // Unlike the score history, no plus sign is added: a score of 20 shows "20积分", and a
        // negative score shows its own minus sign.
        hodler.tv_item_score.setText(scoreInfos.getScore() + "积分");

        return convertView;
    }

    class ViewHolder {
        TextView tv_item_name;
        TextView tv_item_date;
        TextView tv_item_score;
    }

}
