/*
 * Binds each disease entity in a list to a recycled row that shows its name, a degree view, a
 * right-hand label, a summary with a grade icon, a notice and a principle link, and wires the
 * row's taps to open other screens. getView inflates a row only when none is recycled and keeps a
 * ViewHolder in the row's tag. It then applies AutoUtils.autoSize and passes the entity, holder
 * and position to initializeViews. initializeViews sets visibility in both branches of each check,
 * because a recycled row still carries the state of the entity it showed before. The type field is
 * set through setType or setObjects, and a value of 1 turns off clicks on the degree view and
 * principle text.
 */
package com.pellator.tygj.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pellator.tygj.R;
import com.pellator.tygj.activity.DiseaseControlActivity;
import com.pellator.tygj.activity.SmallPrincipleActivity;
import com.pellator.tygj.autolayoutfunction.AutoLinearLayout;
import com.pellator.tygj.autolayoutfunction.utils.AutoUtils;
import com.pellator.tygj.util.JumpToChartUtil;
import com.pellator.tygj.util.ToastUtil;
import com.pellator.tygj.utilLogic.healthStatus.HealthStatusBean;
import com.pellator.tygj.view.DiseaseDegreeView;

import java.util.ArrayList;
import java.util.List;

/**
 * 适配器  指标项 指标详情
 */

public class ItemHealthStatusIndicatorAdapter extends BaseAdapter {

    /**
     * Holds the list the caller passes to the constructor or setObjects, stored as that same
     * reference, so the caller's later edits to it appear here after a notify call.
     */
    private List<HealthStatusBean.DiseaseEntity> objects
            = new ArrayList<HealthStatusBean.DiseaseEntity>();
    private Context context;
    private LayoutInflater layoutInflater;
    /**
     * Only the value 1 is tested, in initializeViews; any other value leaves clickability as the
     * views already have it.
     */
    private int type = 0;//0，可以交互；1，不能交互

    public ItemHealthStatusIndicatorAdapter(Context context
            , List<HealthStatusBean.DiseaseEntity> objects) {
        this.context = context;
        layoutInflater = LayoutInflater.from(context);
        this.objects = objects;
    }

    /**
     * notifyDataSetChanged makes the visible rows rebind, so the new type reaches views already on
     * screen.
     */
    public void setType(int type) {
        this.type = type;
        notifyDataSetChanged();
    }

    /**
     * @param type    0，可以交互；1，不能交互
     */
    public void setObjects(List<HealthStatusBean.DiseaseEntity> objects, int type) {
        // The list and type are replaced together and then notifyDataSetInvalidated is called,
        // which tells the attached list that the old data is no longer valid.
        this.objects = objects;
        this.type = type;
        notifyDataSetInvalidated();
    }

    @Override
    public int getCount() {
        return objects.size();
    }

    @Override
    public HealthStatusBean.DiseaseEntity getItem(int position) {
        return objects.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position is used as the id, so ids shift whenever entries are inserted or removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = layoutInflater.inflate(R.layout.item_health_status_indicator, null);
            convertView.setTag(new ViewHolder(convertView));
        }
        // Runs on new and recycled rows alike, before binding.
        AutoUtils.autoSize(convertView);
        initializeViews(getItem(position)
                , (ViewHolder) convertView.getTag(), position);
        return convertView;
    }

    private void initializeViews(final HealthStatusBean.DiseaseEntity object
            , ViewHolder holder, int position) {

        holder.tvItemDiseaseName.setText(object.getName());
        // A nowLevel of 0 hides the degree view and the right-hand label as GONE. A nonzero level
        // with an empty right name hides only the label, as INVISIBLE, so the label keeps its
        // space in the layout.
        if (object.getNowLevel() != 0) {
            holder.ddvItemDisease.setVisibility(View.VISIBLE);
            holder.ddvItemDisease.setObject(object);

            if (!TextUtils.isEmpty(object.getRightName())) {
                holder.tvItemDiseaseRightname.setVisibility(View.VISIBLE);
                holder.tvItemDiseaseRightname.setText(object.getRightName());
            } else {
                holder.tvItemDiseaseRightname.setVisibility(View.INVISIBLE);
            }

        } else {
            holder.ddvItemDisease.setVisibility(View.GONE);
            holder.tvItemDiseaseRightname.setVisibility(View.GONE);
        }

        holder.ddvItemDisease.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });

        // The summary block and grade icon are shown or hidden together, based only on whether the
        // summary text is empty.
        if (!TextUtils.isEmpty(object.getSummary())) {
            holder.llItemDiseaseSummary.setVisibility(View.VISIBLE);
            holder.imgvItemDiseaseGrade.setVisibility(View.VISIBLE);
            holder.tvItemDiseaseSummary.setText(object.getSummary());

            // Grades other than the three listed leave this at 0, and then the background is
            // cleared.
            int gradeImg = 0;
            // The string constant is on the left, so a null grade falls through to 0 instead of
            // throwing.
            if ("较好".equals(object.getGrade())) {
                gradeImg = R.drawable.img_summary_good;
            } else if ("较差".equals(object.getGrade())) {
                gradeImg = R.drawable.img_summary_bad;
            } else if ("极差".equals(object.getGrade())) {
                gradeImg = R.drawable.img_summary_worse;
            }
            if (gradeImg != 0) {
                holder.imgvItemDiseaseGrade.setBackground(context
                        .getResources().getDrawable(gradeImg));
            } else {
                holder.imgvItemDiseaseGrade.setBackground(null);
            }
        } else {
            holder.llItemDiseaseSummary.setVisibility(View.GONE);
            holder.imgvItemDiseaseGrade.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(object.getNotice())) {
            holder.tvItemDiseaseNotice.setVisibility(View.VISIBLE);
            holder.tvItemDiseaseNotice.setText(object.getNotice());
        } else {
            holder.tvItemDiseaseNotice.setVisibility(View.GONE);
        }
        // Only visibility depends on isHasQuestions; the click listener further down is attached
        // either way.
        if (object.isHasQuestions()) {
            holder.tvItemDiseasePrinciple.setVisibility(View.VISIBLE);
        } else {
            holder.tvItemDiseasePrinciple.setVisibility(View.GONE);
        }

        //消息
        holder.imgvItemDiseaseMsg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        //健康小知识
        holder.tvItemDiseasePrinciple.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Names that contain any of the three listed substrings go to JumpToChartUtil, and
                // every other name opens SmallPrincipleActivity. The cast to Activity throws if
                // the adapter was built with a context that is not an Activity.
                String name = object.getName();
                if (name.contains("血压") || name.contains("体重") || name.contains("腰围")) {
                    JumpToChartUtil jumpToChartUtil = new JumpToChartUtil();
                    jumpToChartUtil.jumpTo((Activity) context, object.getName());
                } else {
                    Intent intent = new Intent(context, SmallPrincipleActivity.class);
                    // This screen gets the name with an underscore appended, while the summary tap
                    // below passes the bare name to DiseaseControlActivity.
                    intent.putExtra("name", object.getName() + "_");
                    // nowLevel counts from 1 here. For example, nowLevel 2 with three levels sends
                    // levels[1], the second one. A nowLevel of 0, or a null or empty levels array,
                    // sends an empty string.
                    if (object.getLevels() != null && object.getLevels().length != 0&&object.getNowLevel()>0) {
                        intent.putExtra("level", object.getLevels()[object.getNowLevel() - 1]);
                    } else {
                        intent.putExtra("level", "");
                    }
                    intent.putExtra("icon", object.getImgId());
                    context.startActivity(intent);
                }
            }
        });

        holder.llItemDiseaseSummary.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A short toast of the name followed by "详情" appears, then DiseaseControlActivity
                // opens with the plain name as its extra.
                ToastUtil.showToastShort(object.getName() + "详情");

                Intent intent = new Intent(context, DiseaseControlActivity.class);
                intent.putExtra("name", object.getName());
                context.startActivity(intent);
            }
        });

        //分割线
        if (position == objects.size() - 1) {
            holder.vDividerIndicatorObjective.setVisibility(View.GONE);
        } else {
            holder.vDividerIndicatorObjective.setVisibility(View.VISIBLE);
        }

        // This must stay after the setOnClickListener calls above, because setting a click
        // listener makes a view clickable again and would undo this if it ran first.
        if (type == 1) {
            holder.ddvItemDisease.setClickable(false);
            holder.tvItemDiseasePrinciple.setClickable(false);
        }

    }

    /**
     * One instance is created per inflated row and kept in its tag, so it is reused along with
     * that row.
     */
    protected class ViewHolder {
        //避免高频率调用findviewbyid方法
        private TextView tvItemDiseaseName;
        private ImageView imgvItemDiseaseMsg;
        private ImageView imgvItemDiseasePrinciple;
        private TextView tvItemDiseasePrinciple;
        private LinearLayout llItemDiseaseObjective;
        private TextView tvItemDiseaseObjective;
        private View lineDiseaseObjective;
        private DiseaseDegreeView ddvItemDisease;
        private TextView tvItemDiseaseRightname;
        private TextView tvItemDiseaseNotice;
        private View tvItemDiseaseLineSummary;
        private AutoLinearLayout llItemDiseaseSummary;
        private TextView tvItemDiseaseSummary;
        private ImageView imgvItemDiseaseGrade;
        private View vDividerIndicatorObjective;

        public ViewHolder(View view) {
            tvItemDiseaseName = (TextView) view.findViewById(R.id.tv_item_disease_name);
            imgvItemDiseaseMsg = (ImageView) view.findViewById(R.id.imgv_item_disease_msg);
            imgvItemDiseasePrinciple = (ImageView) view.findViewById(R.id
                    .imgv_item_disease_principle);
            tvItemDiseasePrinciple = (TextView) view.findViewById(R.id.tv_item_disease_principle);
            llItemDiseaseObjective = (LinearLayout) view.findViewById(R.id.ll_item_disease_objective);
            tvItemDiseaseObjective = (TextView) view.findViewById(R.id.tv_item_disease_objective);
            lineDiseaseObjective = view.findViewById(R.id.line_disease_objective);
            ddvItemDisease = (DiseaseDegreeView) view.findViewById(R.id.ddv_item_disease);
            tvItemDiseaseRightname = (TextView) view.findViewById(R.id.tv_item_disease_rightname);
            tvItemDiseaseNotice = (TextView) view.findViewById(R.id.tv_item_disease_notice);
            tvItemDiseaseLineSummary = view.findViewById(R.id.tv_item_disease_line_summary);
            llItemDiseaseSummary = (AutoLinearLayout) view.findViewById(R.id.ll_item_disease_summary);
            tvItemDiseaseSummary = (TextView) view.findViewById(R.id.tv_item_disease_summary);
            imgvItemDiseaseGrade = (ImageView) view.findViewById(R.id.imgv_item_disease_grade);
            vDividerIndicatorObjective = view.findViewById(R.id.v_divider_indicator_objective);
        }
    }
}
