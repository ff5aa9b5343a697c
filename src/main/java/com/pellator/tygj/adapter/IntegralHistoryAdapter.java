/*
 * Shows a list of score records, one row per element of the list passed to the constructor. Each
 * row gives a description, a formatted measure date and the signed score with the 积分 suffix.
 * getView inflates the row layout only for a new view, caches its three TextViews in a ViewHolder
 * stored as the view's tag, and reuses that holder when the list hands back a recycled view. The
 * adapter keeps a reference to the caller's list, so the count and rows follow that list's current
 * contents.
 */
package com.pellator.tygj.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.pellator.tygj.R;
import com.pellator.tygj.autolayoutfunction.utils.AutoUtils;
import com.pellator.tygj.bean.responseBean.ScoreInfoResponseBean;
import com.pellator.tygj.utilLogic.DateUtil;

import java.util.List;

public class IntegralHistoryAdapter extends BaseAdapter {

    private List<ScoreInfoResponseBean.scoreInfos> scoreInfosList;
    private Context context;

    public IntegralHistoryAdapter(Context context, List<ScoreInfoResponseBean.scoreInfos> scoreInfosList) {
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
            // Scaling is applied only when a row is first inflated; a recycled row was already
            // scaled when it was created.
            AutoUtils.autoSize(convertView);
        } else {
            hodler = (ViewHolder) convertView.getTag();
        }

        ScoreInfoResponseBean.scoreInfos scoreInfos = scoreInfosList.get(position);
        hodler.tv_item_name.setText(scoreInfos.getDescription());
        hodler.tv_item_date.setText(DateUtil.format(scoreInfos.getMeaureDate()));
        int score = scoreInfos.getScore();
        // Only positive scores get a leading plus: a score of 5 shows "+5积分", -3 shows "-3积分" from
        // the number's own minus sign, and 0 shows "0积分".
        if (score > 0) {
            hodler.tv_item_score.setText("+" + score + "积分");
        } else {
            hodler.tv_item_score.setText(score + "积分");
        }

        return convertView;
    }

    class ViewHolder {
        TextView tv_item_name;
        TextView tv_item_date;
        TextView tv_item_score;
    }

}
