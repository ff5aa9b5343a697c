/*
 * Fills a list of health-summary rows from DiseaseEntity items. Each row shows the item's name, an
 * optional level or bracketed suffix taken from the name, and an optional summary. The type field
 * (0, 1 or 2, per its comment) sets the colour of each row's dot and controls what tapping the
 * questions area does. setType and setData both refresh the list. For type 1, getView also reports
 * the screen position of the questions icon to an OnIndicatorShowListener so that the caller can
 * act on where the icon is.
 */
package com.pellator.tygj.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.pellator.tygj.R;
import com.pellator.tygj.activity.SmallPrincipleActivity;
import com.pellator.tygj.app.App;
import com.pellator.tygj.autolayoutfunction.AutoLinearLayout;
import com.pellator.tygj.autolayoutfunction.utils.AutoUtils;
import com.pellator.tygj.utilLogic.healthStatus.HealthStatusBean;

import java.util.List;

public class BasisFileSummaryFragmentAdapter extends BaseAdapter {

	private List<HealthStatusBean.DiseaseEntity> list;
	private Context context;

	public BasisFileSummaryFragmentAdapter(Context context, List<HealthStatusBean.DiseaseEntity> list) {
		this.list = list;
		this.context = context;
	}

    /**
     * Shared by every row, so changing it through setType restyles the whole list.
     */
    private int type = 0;//0:疾病,1:指征 2:行为
	public void setType(int type) {
		this.type = type;
        notifyDataSetChanged();
	}

	public void setData(List<HealthStatusBean.DiseaseEntity> data) {
		this.list = data;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return list != null ? list.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder;
		if (convertView == null) {
			convertView = LayoutInflater.from(App.getApp()).inflate(R.layout.basisfilesummary_list_item, parent, false);
			viewHolder = new ViewHolder();
            viewHolder.tv_item_bf_summary_point = (TextView) convertView.findViewById(R.id.tv_item_bf_summary_point);
            viewHolder.tv_base_name = (TextView) convertView.findViewById(R.id.tv_base_name);
            viewHolder.tv_base_name1 = (TextView) convertView.findViewById(R.id.tv_base_name1);
            viewHolder.tv_base_name2 = (TextView) convertView.findViewById(R.id.tv_base_name2);
            viewHolder.ll_show_issues = (AutoLinearLayout) convertView.findViewById(R.id.ll_show_issues);
            viewHolder.iv_show_issues = (ImageView)convertView.findViewById(R.id.iv_show_issues);
            viewHolder.v_list_item_bottomline = convertView.findViewById(R.id.v_list_item_bottomline);
			convertView.setTag(viewHolder);
			AutoUtils.autoSize(convertView);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		final HealthStatusBean.DiseaseEntity healthStatusBean = list.get(position);
        final String name = healthStatusBean.getName();
        String[] levels = healthStatusBean.getLevels();
        int nowLevel = healthStatusBean.getNowLevel();
        final boolean hasQuestion = healthStatusBean.isHasQuestions();
        // The level text is hidden first because a reused row may still show the previous item's
        // level.
        viewHolder.tv_base_name1.setVisibility(View.GONE);
        // nowLevel counts from 1 and 0 means no level: levels {A, B, C} with nowLevel 2 shows
        // "(B)".
        if (levels != null && levels.length > 0 && nowLevel > 0) {
            String level = levels[nowLevel - 1];
            if (!TextUtils.isEmpty(level)) {
                viewHolder.tv_base_name1.setVisibility(View.VISIBLE);
                viewHolder.tv_base_name1.setText("(" + level + ")");
            } else {
                viewHolder.tv_base_name1.setVisibility(View.GONE);
            }
        }

        if (type == 0) {
            viewHolder.tv_item_bf_summary_point.setBackground(context.getResources().getDrawable(R.drawable.shape_health_disease_15px));
        } else if (type == 1) {
            viewHolder.tv_item_bf_summary_point.setBackground(context.getResources().getDrawable(R.drawable.shape_health_indicator_15px));
        } else {
            viewHolder.tv_item_bf_summary_point.setBackground(context.getResources().getDrawable(R.drawable.shape_health_behavior_15px));
        }

        // A name written as "X（Y）" with full-width brackets shows X as the name and "(Y)" in the
        // level view, replacing any level text set above; "X（）" hides that view.
        if (name.contains("（") && name.endsWith("）")) {
            String[] td = name.split("（");
            viewHolder.tv_base_name.setText(td[0]);
            if (!TextUtils.isEmpty(td[1])) {
                viewHolder.tv_base_name1.setVisibility(View.VISIBLE);
                viewHolder.tv_base_name1.setText("(" + td[1].replace("）", "") + ")");
            } else {
                viewHolder.tv_base_name1.setVisibility(View.GONE);
            }
        } else {
            viewHolder.tv_base_name.setText(name);
        }

        int[] loaction = new int[2];
        // A new click listener is set each time the row is bound, replacing the one left by the
        // previous item on a reused view.
        if (hasQuestion) {
            viewHolder.ll_show_issues.setVisibility(View.VISIBLE);
            viewHolder.ll_show_issues.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Type 2 rows show the questions area, but tapping it starts nothing.
                    if (type != 2) {
                        Intent intent;
                        intent = new Intent(context, SmallPrincipleActivity.class);
                        if (type == 1) {
                            // For type 1 the name is sent with a trailing "_" added.
                            intent.putExtra("name", name + "_");
                        } else {
                            intent.putExtra("name", name);
                        }
                        // The level extra follows the same 1-based rule as the level text and is
                        // omitted when there is no valid level.
                        if (healthStatusBean.getLevels() != null && healthStatusBean.getLevels().length != 0 && healthStatusBean.getNowLevel() > 0) {
                            intent.putExtra("level", healthStatusBean.getLevels()[healthStatusBean.getNowLevel() - 1]);
                        }
                        context.startActivity(intent);
                    }
                }
            });
        } else {
            viewHolder.ll_show_issues.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(healthStatusBean.getSummary())) {
            viewHolder.tv_base_name2.setVisibility(View.VISIBLE);
            viewHolder.tv_base_name2.setText(healthStatusBean.getSummary());
        } else {
            viewHolder.tv_base_name2.setVisibility(View.GONE);
        }
		// The divider is hidden only under the last row.
		if (position == list.size() - 1) {
			viewHolder.v_list_item_bottomline.setVisibility(View.GONE);
		} else {
			viewHolder.v_list_item_bottomline.setVisibility(View.VISIBLE);
		}

        if (type == 1) {
            // loaction is a new array on each call, so it is always filled here from the icon's
            // current screen position.
            if (loaction[0] == 0 && loaction[1] == 0) {
                viewHolder.iv_show_issues.getLocationOnScreen(loaction);
            }
            // The position is passed on only when both coordinates are nonzero and a listener is
            // set.
            if (loaction[0] != 0 && loaction[1] != 0) {
                if (onIndicatorShowListener != null) {
                    onIndicatorShowListener.onIndicatorShow(loaction);
                }
            }
        }
		return convertView;
	}

    /**
     * Receives the screen x and y of a type 1 row's questions icon, as filled by
     * getLocationOnScreen.
     */
    public interface OnIndicatorShowListener {
        void onIndicatorShow(int[] loaction);
    }

    private OnIndicatorShowListener onIndicatorShowListener;

    public void setOnIndicatorShowListener(OnIndicatorShowListener onIndicatorShowListener) {
        this.onIndicatorShowListener = onIndicatorShowListener;
    }

    /**
     * Views of one row, found once when the row is inflated and then kept as its tag.
     */
    public static class ViewHolder{
        public TextView tv_item_bf_summary_point;
        public TextView tv_base_name;
        public TextView tv_base_name1;
        public TextView tv_base_name2;

        public AutoLinearLayout ll_show_issues;
        public ImageView iv_show_issues;

        public View v_list_item_bottomline;
    }
}
