/*
 * Binds a list of health behavior items to rows of a list view. Each row shows the item's name, up
 * to three pairs of standard and actual values with bars that compare actual to standard, an
 * optional summary, and an optional link that opens MistakesActivity with the item. getView reuses
 * recycled rows through the ViewHolder stored in each row's tag. initializeViews then sets every
 * part's visibility and content from the item. The list is held by reference, and setObjects
 * replaces it and refreshes the rows.
 */
package com.pellator.tygj.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.pellator.tygj.R;
import com.pellator.tygj.activity.MistakesActivity;
import com.pellator.tygj.autolayoutfunction.AutoLinearLayout;
import com.pellator.tygj.autolayoutfunction.AutoRelativeLayout;
import com.pellator.tygj.autolayoutfunction.utils.AutoUtils;
import com.pellator.tygj.utilLogic.healthStatus.HealthDiseaseUtil;
import com.pellator.tygj.utilLogic.healthStatus.HealthStatusBean;

import java.util.ArrayList;
import java.util.List;

public class ItemHealthStatusBehaviorAdapter
        extends BaseAdapter
{
    private Context context;
    
    /**
     * The list is kept exactly as passed in. It must not be null, because getCount calls size on
     * it. Changes made to it elsewhere show up here after notifyDataSetChanged.
     */
    private List<HealthStatusBean.Behavior> objects = new ArrayList<>();
    
    private int type = 0;
    
    private LayoutInflater layoutInflater;
    
    public ItemHealthStatusBehaviorAdapter(Context context,
            List<HealthStatusBean.Behavior> objects)
    {
        super();
        this.context = context;
        // The inflater is made once from the context given here; the same context later starts
        // MistakesActivity.
        this.layoutInflater = LayoutInflater.from(context);
        this.objects = objects;
    }
    
    /**
     * Refreshing makes the list rebind every visible row with the new value.
     */
    public void setType(int type){
        this.type = type;
        notifyDataSetChanged();
    }
    
    /**
     * Swaps in a whole new list, held by reference like the constructor's, and refreshes once for
     * both changes.
     */
    public void setObjects(List<HealthStatusBean.Behavior> objects, int type)
    {
        this.objects = objects;
        this.type = type;
        notifyDataSetChanged();
    }
    
    @Override
    public int getCount()
    {
        return objects.size();
    }
    
    @Override
    public HealthStatusBean.Behavior getItem(int position)
    {
        return objects.get(position);
    }
    
    @Override
    public long getItemId(int position)
    {
        // Row ids are only positions, so they are not stable when the list changes; BaseAdapter's
        // hasStableIds stays false.
        return position;
    }
    
    @Override
    public View getView(final int position, View convertView, ViewGroup parent)
    {
        // A row is inflated only when the list offers no recycled view. Its holder goes into the
        // tag, so later binds of this view skip the findViewById lookups.
        if (convertView == null) {
            convertView = layoutInflater.inflate(R.layout.item_health_status_behavior,
                    null);
            ViewHolder convertViewHolder = new ViewHolder(convertView);
            convertView.setTag(convertViewHolder);
        }
        
        // This runs on every bind, for recycled rows as well as newly inflated ones, before any
        // content is set.
        AutoUtils.autoSize(convertView);
        
        final HealthStatusBean.Behavior object = getItem(position);
        // The holder always comes from the tag, which the branch above sets on every row this
        // adapter creates.
        initializeViews(object, (ViewHolder) convertView.getTag(), position);
        return convertView;
    }
    
    private void initializeViews(final HealthStatusBean.Behavior object,
            ViewHolder holder, int position)
    {
        // Each part below sets its visibility in both branches, because a recycled row still shows
        // whatever the previous item left there.
        if (object != null) {
            holder.tvItemBehaviorName.setText(object.getName());
            
            // The standard line appears only when standard0 is non-empty.
            if(!TextUtils.isEmpty(object.getStandard0()))
            {
                holder.llItemBehaviorRew0.setVisibility(View.VISIBLE);
                //蔬菜，肉单位是克
                if("蔬菜吃的少".equals(object.getName()) || "吃肉少".equals(object.getName())){
                    
                    holder.tvItemBehaviorRew0.setText(object.getStandard0() + "克");
                }else{//其他是千卡
                    holder.tvItemBehaviorRew0.setText(object.getStandard0() + "千卡");
                }
            }else
            {
                holder.llItemBehaviorRew0.setVisibility(View.GONE);
            }
            // The actual line appears only when reality0 is non-empty, and only then are both
            // values parsed to size its bar.
            if(!TextUtils.isEmpty(object.getReality0()))
            {
                holder.llItemBehaviorAcw0.setVisibility(View.VISIBLE);
                // The same two names switch the actual value to grams, so it matches the standard
                // value above it.
                if("蔬菜吃的少".equals(object.getName()) || "吃肉少".equals(object.getName())){
                    holder.tvItemBehaviorAcw0.setText(object.getReality0() + "克");
                }else{
                    holder.tvItemBehaviorAcw0.setText(object.getReality0() + "千卡");
                }
                
                // The actual bar's width is proportional to the standard bar's width as the row
                // layout sets it, which is known before the row is first laid out. For example,
                // actual 150 against standard 100 on a 200 px bar gives 300 px. Both strings are
                // parsed as numbers, so standard0 must hold a number whenever reality0 is set.
                int width = (int)(Double.parseDouble(object.getReality0())
                        * holder.progressItemBehaviorRew0.getLayoutParams().width
                        / Double.parseDouble(object.getStandard0()));
                
                // The actual bar is capped at twice the standard bar. For example, actual 300
                // against standard 100 on a 200 px bar computes 600 px, which is cut to 400 px. A
                // standard of 0 divides to infinity, which casts to Integer.MAX_VALUE and is also
                // capped.
                if(width > (2 * holder.progressItemBehaviorRew0.getLayoutParams().width))
                    width = 2 * holder.progressItemBehaviorRew0.getLayoutParams().width;
                
                // The cast requires the actual bar's layout params to be
                // AutoLinearLayout.LayoutParams.
                AutoLinearLayout.LayoutParams params = (AutoLinearLayout.LayoutParams)holder.progressItemBehaviorAcw0.getLayoutParams();
                
                params.width = width;
                
                // Setting the params back, rather than only changing the field, makes the view
                // request a new layout so the new width is drawn.
                holder.progressItemBehaviorAcw0.setLayoutParams(params);
                
            }else
            {
                holder.llItemBehaviorAcw0.setVisibility(View.GONE);
            }
            
            // The second and third pairs always use the kilocalorie suffix, whatever the item's
            // name.
            if(!TextUtils.isEmpty(object.getStandard1()))
            {
                holder.llItemBehaviorRew1.setVisibility(View.VISIBLE);
                holder.tvItemBehaviorRew1.setText(object.getStandard1() + "千卡");
            }else
            {
                holder.llItemBehaviorRew1.setVisibility(View.GONE);
            }
            if(!TextUtils.isEmpty(object.getReality1()))
            {
                holder.llItemBehaviorAcw1.setVisibility(View.VISIBLE);
                holder.tvItemBehaviorAcw1.setText(object.getReality1() + "千卡");
                
                // This uses the same proportional width as the first pair, against the second
                // standard bar. standard1 must parse as a number whenever reality1 is set, or
                // parseDouble throws NumberFormatException.
                int width = (int)(Double.parseDouble(object.getReality1())
                        * holder.progressItemBehaviorRew1.getLayoutParams().width
                        / Double.parseDouble(object.getStandard1()));
                
                // The same cap applies: at most twice the second standard bar's width.
                if(width > (2 * holder.progressItemBehaviorRew1.getLayoutParams().width))
                    width = 2 * holder.progressItemBehaviorRew1.getLayoutParams().width;
                
                AutoLinearLayout.LayoutParams params = (AutoLinearLayout.LayoutParams)holder.progressItemBehaviorAcw1.getLayoutParams();
                
                params.width = width;
                
                holder.progressItemBehaviorAcw1.setLayoutParams(params);
            }else
            {
                holder.llItemBehaviorAcw1.setVisibility(View.GONE);
            }
            
            if(!TextUtils.isEmpty(object.getStandard2()))
            {
                holder.llItemBehaviorRew2.setVisibility(View.VISIBLE);
                holder.tvItemBehaviorRew2.setText(object.getStandard2() + "千卡");
            }else
            {
                holder.llItemBehaviorRew2.setVisibility(View.GONE);
            }
            if(!TextUtils.isEmpty(object.getReality2()))
            {
                holder.llItemBehaviorAcw2.setVisibility(View.VISIBLE);
                holder.tvItemBehaviorAcw2.setText(object.getReality2() + "千卡");
                
                // The third pair is scaled against the third standard bar in the same way.
                // standard2 must parse as a number whenever reality2 is set.
                int width = (int)(Double.parseDouble(object.getReality2())
                        * holder.progressItemBehaviorRew2.getLayoutParams().width
                        / Double.parseDouble(object.getStandard2()));
                
                if(width > (2 * holder.progressItemBehaviorRew2.getLayoutParams().width))
                    width = 2 * holder.progressItemBehaviorRew2.getLayoutParams().width;
                
                AutoLinearLayout.LayoutParams params = (AutoLinearLayout.LayoutParams)holder.progressItemBehaviorAcw2.getLayoutParams();
                
                params.width = width;
                
                holder.progressItemBehaviorAcw2.setLayoutParams(params);
            }else
            {
                holder.llItemBehaviorAcw2.setVisibility(View.GONE);
            }
            
            // The summary line is shown only when bottom_txt is non-empty, and hidden otherwise so
            // a recycled row drops an earlier summary.
            if ((!TextUtils.isEmpty(object.getBottom_txt()))) {
                holder.tvItemBehaviorSummary.setVisibility(View.VISIBLE);
                holder.tvItemBehaviorSummary.setText(""+object.getBottom_txt());
            }else
            {
                holder.tvItemBehaviorSummary.setVisibility(View.GONE);
            }
            
            // Whether the principle link shows depends only on the item's name, as judged by
            // HealthDiseaseUtil.behaviorQuestion.
            boolean hasQuestions = HealthDiseaseUtil.behaviorQuestion(object.getName());
            if(hasQuestions)
            {
                holder.tvItemBehaviorPrinciple.setVisibility(View.VISIBLE);
                // Each bind sets a new listener in place of the old one, so a click always carries
                // the item now bound to this row, captured through the final parameter.
                holder.tvItemBehaviorPrinciple.setOnClickListener(new View.OnClickListener()
                {
                    
                    @Override
                    public void onClick(View v)
                    {
                        //小原则
                        Intent intent = new Intent(context,
                                MistakesActivity.class);
                        Bundle bundle = new Bundle();
                        // putSerializable takes a Serializable, so Behavior must implement it. The
                        // receiving activity has to read the item back under the key "behavior".
                        bundle.putSerializable("behavior", object);
                        intent.putExtras(bundle);
                        context.startActivity(intent);
                    }
                });
            }else
            {
                holder.tvItemBehaviorPrinciple.setVisibility(View.GONE);
            }
            
        }
        // This runs even for a null item. The last row hides its divider and every other row shows
        // it; both cases are set because rows are recycled.
        if (position == objects.size() - 1) {
            holder.vDividerBehaviorObjective.setVisibility(View.GONE);
        } else {
            holder.vDividerBehaviorObjective.setVisibility(View.VISIBLE);
        }
        
    }
    
    /**
     * Holds the row's child views, looked up once when the row is inflated and kept as that row's
     * tag.
     */
    protected class ViewHolder
    {
        private TextView tvItemBehaviorName;
        
        private ImageView imgvItemBehaviorMsg;
        
        private ImageView imgvItemBehaviorPrinciple;
        
        private TextView tvItemBehaviorPrinciple;
        
        private View tvItemDiseaseLineSummary;
        
        private TextView tvItemBehaviorSummary;
        
        private ImageView imgvItemBehaviorIcon;
        
        private AutoRelativeLayout rlItemBehaviorDetails;
        
        private AutoLinearLayout llItemBehaviorRew0;
        
        /**
         * The standard and actual bars are TextViews whose layout width serves as the bar length.
         * Each standard bar's width comes from the layout and sets the scale for its actual bar.
         */
        private TextView progressItemBehaviorRew0;
        
        private TextView tvItemBehaviorRew0;
        
        private AutoLinearLayout llItemBehaviorAcw0;
        
        private TextView progressItemBehaviorAcw0;
        
        private TextView tvItemBehaviorAcw0;
        
        private AutoLinearLayout llItemBehaviorRew1;
        
        private TextView progressItemBehaviorRew1;
        
        private TextView tvItemBehaviorRew1;
        
        private AutoLinearLayout llItemBehaviorAcw1;
        
        private TextView progressItemBehaviorAcw1;
        
        private TextView tvItemBehaviorAcw1;
        
        private AutoLinearLayout llItemBehaviorRew2;
        
        private TextView progressItemBehaviorRew2;
        
        private TextView tvItemBehaviorRew2;
        
        private AutoLinearLayout llItemBehaviorAcw2;
        
        private TextView progressItemBehaviorAcw2;
        
        private TextView tvItemBehaviorAcw2;
        
        private View vDividerBehaviorObjective;
        
        /**
         * All lookups are made against the given row view, so the holder belongs to that one row
         * for as long as it is recycled.
         */
        public ViewHolder(View view)
        {
            tvItemBehaviorName = (TextView) view.findViewById(R.id.tv_item_behavior_name);
            imgvItemBehaviorMsg = (ImageView) view.findViewById(R.id.imgv_item_behavior_msg);
            imgvItemBehaviorPrinciple = (ImageView) view.findViewById(R.id.imgv_item_behavior_principle);
            
            tvItemBehaviorPrinciple = (TextView) view.findViewById(R.id.tv_item_behavior_principle);
            
            imgvItemBehaviorIcon = (ImageView) view.findViewById(R.id.imgv_item_behavior_icon);
            
            rlItemBehaviorDetails = (AutoRelativeLayout) view.findViewById(R.id.rl_item_behavior_details);
            llItemBehaviorRew0 = (AutoLinearLayout) view.findViewById(R.id.ll_item_behavior_rew0);
            progressItemBehaviorRew0 = (TextView) view.findViewById(R.id.progress_item_behavior_rew0);
            tvItemBehaviorRew0 = (TextView) view.findViewById(R.id.tv_item_behavior_rew0);
            
            llItemBehaviorAcw0 = (AutoLinearLayout) view.findViewById(R.id.ll_item_behavior_acw0);
            progressItemBehaviorAcw0 = (TextView) view.findViewById(R.id.progress_item_behavior_acw0);
            tvItemBehaviorAcw0 = (TextView) view.findViewById(R.id.tv_item_behavior_acw0);
            
            llItemBehaviorRew1 = (AutoLinearLayout) view.findViewById(R.id.ll_item_behavior_rew1);
            progressItemBehaviorRew1 = (TextView) view.findViewById(R.id.progress_item_behavior_rew1);
            tvItemBehaviorRew1 = (TextView) view.findViewById(R.id.tv_item_behavior_rew1);
            
            llItemBehaviorAcw1 = (AutoLinearLayout) view.findViewById(R.id.ll_item_behavior_acw1);
            progressItemBehaviorAcw1 = (TextView) view.findViewById(R.id.progress_item_behavior_acw1);
            tvItemBehaviorAcw1 = (TextView) view.findViewById(R.id.tv_item_behavior_acw1);
            
            llItemBehaviorRew2 = (AutoLinearLayout) view.findViewById(R.id.ll_item_behavior_rew2);
            progressItemBehaviorRew2 = (TextView) view.findViewById(R.id.progress_item_behavior_rew2);
            tvItemBehaviorRew2 = (TextView) view.findViewById(R.id.tv_item_behavior_rew2);
            
            llItemBehaviorAcw2 = (AutoLinearLayout) view.findViewById(R.id.ll_item_behavior_acw2);
            progressItemBehaviorAcw2 = (TextView) view.findViewById(R.id.progress_item_behavior_acw2);
            tvItemBehaviorAcw2 = (TextView) view.findViewById(R.id.tv_item_behavior_acw2);
            
            tvItemDiseaseLineSummary = view.findViewById(R.id.tv_item_disease_line_summary);
            tvItemBehaviorSummary = (TextView) view.findViewById(R.id.tv_item_behavior_summary);
            
            vDividerBehaviorObjective = view.findViewById(R.id.v_divider_behavior_objective);
        }
        
    }
    
}
