/*
 * Binds disease entries to list rows. Each row shows a name, a degree view when the level is
 * nonzero, an objective, a summary with a grade icon, a notice, and links to
 * SmallPrincipleActivity and DiseaseControlActivity. A row whose item has questions gets an alpha
 * animator on a flashing label, stored both in the row's holder and in oaList. A rebound row first
 * removes its old animator from the list, so oaList holds at most one animator per holder.
 * loadFlashingAnim plays all collected animators together, so it has an effect only after rows
 * with questions have been bound.
 */
package com.pellator.tygj.adapter;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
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
import com.pellator.tygj.util.ToastUtil;
import com.pellator.tygj.utilLogic.healthStatus.HealthStatusBean;
import com.pellator.tygj.view.DiseaseDegreeView;

import java.util.ArrayList;
import java.util.List;

public class ItemHealthStatusDiseaseAdapter
        extends BaseAdapter
{
    private Context context;
    
    private List<HealthStatusBean.DiseaseEntity> objects = new ArrayList<>();
    
    private int type = 0;
    
    private boolean showFlashing = false;
    
    private LayoutInflater layoutInflater;
    
    /**
     * Holds one animator for each bound row that has questions. loadFlashingAnim plays
     * everything in it.
     */
    private List<ObjectAnimator> oaList = new ArrayList<>();
    
    public ItemHealthStatusDiseaseAdapter(Context context,
            List<HealthStatusBean.DiseaseEntity> objects)
    {
        super();
        this.context = context;
        this.layoutInflater = LayoutInflater.from(context);
        // The list is held as passed and must not be null, since getCount reads its size.
        this.objects = objects;
    }
    
    /**
     * A type of 1 makes principle links unclickable on the next bind; the refresh rebinds visible
     * rows so the change shows at once.
     */
    public void setType(int type){
        this.type = type;
        notifyDataSetChanged();
    }
    
    public void setObjects(List<HealthStatusBean.DiseaseEntity> objects, int type)
    {
        this.objects = objects;
        this.type = type;
        notifyDataSetChanged();
    }
    
    /**
     * Builds a new AnimatorSet on each call: play takes the first animator and with links each of
     * the rest, so all of them start at the same moment. Nothing plays when the flag is false or
     * no row with questions has been bound yet.
     */
    public void loadFlashingAnim(boolean showFlashing)
    {
        this.showFlashing = showFlashing;
        if (showFlashing && oaList != null && oaList.size() != 0) {
            
            System.out.println("showFlashing = " + showFlashing);
            
            AnimatorSet as = new AnimatorSet();
            
            AnimatorSet.Builder builder = as.play(oaList.get(0));
            for (int i = 1; i < oaList.size(); i++) {
                builder.with(oaList.get(i));
            }
            as.start();
        }
    }
    
    @Override
    public int getCount()
    {
        return objects.size();
    }
    
    @Override
    public HealthStatusBean.DiseaseEntity getItem(int position)
    {
        return objects.get(position);
    }
    
    @Override
    public long getItemId(int position)
    {
        // Row ids are plain positions and change meaning whenever the list does.
        return position;
    }
    
    @Override
    public View getView(final int position, View convertView, ViewGroup parent)
    {
        ViewHolder convertViewHolder = null;
        
        if (convertView == null) {
            convertView = layoutInflater.inflate(R.layout.item_health_status_disease,
                    null);
            convertViewHolder = new ViewHolder(convertView);
            convertView.setTag(convertViewHolder);
        } else {
            // A recycled row already carries its holder in the tag, set when it was inflated.
            convertViewHolder = (ViewHolder) convertView.getTag();
        }
        
        // This is applied on each bind, not only when a row is first inflated.
        AutoUtils.autoSize(convertView);
        
        final HealthStatusBean.DiseaseEntity object = getItem(position);
        initializeViews(object, convertViewHolder, position);
        
        return convertView;
    }
    
    private void initializeViews(final HealthStatusBean.DiseaseEntity object,
            final ViewHolder holder, int position)
    {
        // The item is used without a null check, so every list entry must be non-null.
        holder.tvItemDiseaseName.setText(object.getName());
        
        // A level of 0 hides both the degree view and the right-hand name. Any other level shows
        // the degree view, filled from the item.
        if(object.getNowLevel() != 0)
        {
            holder.ddvItemDisease.setVisibility(View.VISIBLE);
            holder.ddvItemDisease.setObject(object);
            if (!TextUtils.isEmpty(object.getRightName())) {
                holder.tvItemDiseaseRightname.setVisibility(View.VISIBLE);
                holder.tvItemDiseaseRightname.setText(object.getRightName());
            }else
            {
                // INVISIBLE keeps the right name's space while the degree view shows. The level-0
                // branch uses GONE so that both collapse.
                holder.tvItemDiseaseRightname.setVisibility(View.INVISIBLE);
            }
        }else//=0
        {
            holder.ddvItemDisease.setVisibility(View.GONE);
            holder.tvItemDiseaseRightname.setVisibility(View.GONE);
        }
        
        if (!TextUtils.isEmpty(object.getObjective())) {
            holder.tvItemDiseaseObjective.setText("目标："+object.getObjective());
        } else {
            // With no objective, the text is cleared rather than hidden, so the row keeps its
            // space but loses the previous item's text.
            holder.tvItemDiseaseObjective.setText("");
        }
        
        if (!TextUtils.isEmpty(object.getSummary())) {
            holder.llItemDiseaseSummary.setVisibility(View.VISIBLE);
            holder.tvItemDiseaseSummary.setText(object.getSummary());
            
            int gradeImg = 0;
            // The grade text selects the summary icon. Any other grade leaves gradeImg at 0, and
            // the icon is cleared.
            if ("较好".equals(object.getGrade())) {
                gradeImg = R.drawable.img_summary_good;
            } else if ("较差".equals(object.getGrade())) {
                gradeImg = R.drawable.img_summary_bad;
            } else if ("极差".equals(object.getGrade())) {
                gradeImg = R.drawable.img_summary_worse;
            }
            // The icon view stays visible with no background when no grade matches, and is hidden
            // only together with the summary.
            holder.imgvItemDiseaseGrade.setVisibility(View.VISIBLE);
            if (gradeImg != 0) {
                holder.imgvItemDiseaseGrade.setBackground(context.getResources()
                        .getDrawable(gradeImg));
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
        }else
            holder.tvItemDiseaseNotice.setVisibility(View.GONE);
            
        // The row first drops the animator its previous item registered. That keeps oaList at one
        // entry per holder, so loadFlashingAnim never plays an animator for an item the row no
        // longer shows.
        if (holder.oaFlashing != null) {
            oaList.remove(holder.oaFlashing);
            holder.oaFlashing = null;
        }
        
        //考虑有小原则就展示
        if(object.isHasQuestions())
        {
            
            holder.tvItemDiseasePrinciple.setVisibility(View.VISIBLE);
            
            //测试闪烁
            ObjectAnimator oa = animFlashing(holder.tvItemDiseaseFlashing,
                    500,
                    2);
            
            // The flashing label is made visible only when the animation starts. Until
            // loadFlashingAnim runs, the label keeps the visibility it already has.
            final AnimatorListenerAdapter listenerAdapter = new AnimatorListenerAdapter()
            {
                
                @Override
                public void onAnimationStart(Animator animation)
                {
                    holder.tvItemDiseaseFlashing.setVisibility(View.VISIBLE);
                }
            };
            
            oa.addListener(listenerAdapter);
            
            // The animator goes both into oaList for loadFlashingAnim and into the holder, so the
            // next bind of this row can find and remove it.
            oaList.add(oa);
            holder.oaFlashing = oa;
            
        }else
        {
            holder.tvItemDiseasePrinciple.setVisibility(View.GONE);
        }
        holder.imgvItemDiseaseMsg.setOnClickListener(new View.OnClickListener()
        {
            
            @Override
            public void onClick(View v)
            {
            }
        });
        
        // Setting a click listener also makes the view clickable again. This undoes an earlier
        // setClickable(false) on a recycled row once type is no longer 1.
        holder.tvItemDiseasePrinciple.setOnClickListener(new View.OnClickListener()
        {
            
            @Override
            public void onClick(View v)
            {
                //小原则
                ToastUtil.showToastShort("小原则");
                Intent intent = new Intent(context, SmallPrincipleActivity.class);
                
                intent.putExtra("name", object.getName());
                if (object.getLevels() != null && object.getLevels().length != 0
                        && object.getNowLevel() >0){
                    // levels is indexed from nowLevel minus one, so nowLevel counts from 1:
                    // nowLevel 2 sends levels[1]. The guard skips this extra for level 0 or empty
                    // levels, and nowLevel must not exceed the array's length.
                    intent.putExtra("level", object.getLevels()[object.getNowLevel() -1]);
                }
                context.startActivity(intent);
            }
        });
        
        // Tapping the summary opens the disease page, passing only the item's name.
        holder.llItemDiseaseSummary.setOnClickListener(new View.OnClickListener()
        {
            
            @Override
            public void onClick(View v)
            {
                //疾病页面
                ToastUtil.showToastShort(object.getName() + "详情");
                Intent intent = new Intent(context, DiseaseControlActivity.class);
                
                intent.putExtra("name", object.getName());
                
                context.startActivity(intent);
            }
        });
        
        
        
        // The last row hides its divider; both cases are set because rows are recycled.
        if (position == objects.size() - 1) {
            holder.vDividerDiseaseObjective.setVisibility(View.GONE);
        } else {
            holder.vDividerDiseaseObjective.setVisibility(View.VISIBLE);
        }
        
        // This must follow the setOnClickListener above, which would otherwise turn clickability
        // back on. For any other type the link stays clickable.
        if(type ==1){
            holder.tvItemDiseasePrinciple.setClickable(false);
        }
        
    }
    
    /**
     * Returns an unstarted animator that takes alpha from 0 to 1; with RESTART each repeat jumps
     * back to fully transparent. For example, duration 500 and times 2 give three runs, 1500 ms in
     * all.
     */
    private ObjectAnimator animFlashing(View v, int duration, int times)
    {
        
        ObjectAnimator oa = ObjectAnimator.ofFloat(v, "alpha", 0, 1);
        
        oa.setTarget(v);
        oa.setDuration(duration);
        oa.setRepeatCount(times);
        oa.setRepeatMode(ObjectAnimator.RESTART);
        
        return oa;
    }
    
    /**
     * Holds the row's child views, found once at inflation, plus the animator this row currently
     * has in oaList.
     */
    protected class ViewHolder
    {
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
        
        private View vDividerDiseaseObjective;
        
        private TextView tvItemDiseaseFlashing;
        
        /**
         * Holds the animator the row's current item placed in oaList, or null when that item has
         * no questions.
         */
        private ObjectAnimator oaFlashing;
        
        public ViewHolder(View view)
        {
            tvItemDiseaseName = (TextView) view.findViewById(R.id.tv_item_disease_name);
            imgvItemDiseaseMsg = (ImageView) view.findViewById(R.id.imgv_item_disease_msg);
            imgvItemDiseasePrinciple = (ImageView) view.findViewById(R.id.imgv_item_disease_principle);
            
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
            
            vDividerDiseaseObjective = view.findViewById(R.id.v_divider_disease_objective);
            
            tvItemDiseaseFlashing = (TextView) view.findViewById(R.id.tv_item_disease_flashing);
        }
    }
    
}
