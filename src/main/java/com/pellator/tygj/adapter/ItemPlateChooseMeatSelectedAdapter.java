/*
 * Shows the meat categories already picked in the food record. Each row has the category's image,
 * its name, a delete control and, for some names, a radio group for choosing a grade. A grade
 * choice is written straight into the shared entity list through setType. A delete tap is reported
 * by index to the listener set with setOnObjectDeleteListener. The entity's type value, the ids in
 * cbIds and the holder's button array all use the same index order, 0 to 2.
 */
package com.pellator.tygj.adapter;

import android.content.Context;
import android.support.annotation.IdRes;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import com.pellator.tygj.R;
import com.pellator.tygj.autolayoutfunction.utils.AutoUtils;
import com.pellator.tygj.utilLogic.foodRecord.MeatClassEntity;
import com.pellator.tygj.view.DialogPlateChooseMeat;

import java.util.List;

/**
 *
 * 饮食：肉类已选
 */

public class ItemPlateChooseMeatSelectedAdapter extends BaseAdapter {
    private Context context;
    private LayoutInflater layoutInflater;
    /**
     * Shared with the caller by reference, so grade changes made in the rows land in the caller's
     * own entity objects.
     */
    private List<MeatClassEntity> objects;

    private DialogPlateChooseMeat dialog;

    public ItemPlateChooseMeatSelectedAdapter(Context context, List<MeatClassEntity> objects) {
        this.context = context;
        layoutInflater = LayoutInflater.from(context);
        this.objects = objects;
    }

    public void setObjects(List<MeatClassEntity> objects) {
        this.objects = objects;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return objects.size();
    }

    @Override
    public MeatClassEntity getItem(int position) {
        return objects.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, final ViewGroup parent) {
        if (convertView == null) {
            convertView = layoutInflater.inflate(R.layout.item_plate_choose_meat_selected, null);
            convertView.setTag(new ViewHolder(convertView));
        }
        AutoUtils.autoSize(convertView);

        initializeViews(getItem(position), (ViewHolder) convertView.getTag(), position);

        return convertView;
    }
    private static final int[] CB_PORKS = {R.drawable.selector_pork0, R.drawable.selector_pork1, R.drawable.selector_pork2};
    private static final int[] CB_CHICKENS = {R.drawable.selector_chicken0, R.drawable.selector_chicken1};
    private static final String[] NAME_PORKS = {"瘦肉","肥瘦","偏肥"};
    private static final String[] NAME_CHICKENS = {"不带皮","带皮"};

    /**
     * Index i is the grade stored by setType(i) and also the slot of rbChooseMeatSelected[i] in
     * the holder, so these orders must stay in step.
     */
    private int[] cbIds = {
            R.id.rb_choose_meat_selected0,
            R.id.rb_choose_meat_selected1,
            R.id.rb_choose_meat_selected2,
    };
    private void initializeViews(MeatClassEntity object, final ViewHolder holder, final int position) {
        // The image only displays the entity's drawable; it is made non-clickable and unselected
        // again on each bind of a recycled row.
        holder.imgvChooseMeatSelected.setClickable(false);
        holder.imgvChooseMeatSelected.setSelected(false);
        holder.imgvChooseMeatSelected.setBackground(context.getResources().getDrawable(object.getImgId()));

        holder.tvChooseMeatSelectedName.setText(object.getName());
        object.getWeight();

        // Show the item's stored grade without the previous item's listener writing it back.
        holder.rgChooseMeatSelected.setOnCheckedChangeListener(null);
        int type = object.getType();
        // A stored grade from 0 to 2 checks the matching button, so type 1 checks
        // rb_choose_meat_selected1. Any other value, such as -1 or 3, clears the group instead of
        // indexing past cbIds.
        if (type >= 0 && type < cbIds.length) {
            holder.rgChooseMeatSelected.check(cbIds[type]);
        } else {
            holder.rgChooseMeatSelected.clearCheck();
        }

        // The listener captures this bind's position and writes into whichever entity sits at that
        // index when the user taps. The next bind of the row replaces it.
        holder.rgChooseMeatSelected.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
                // Maps the checked id back to its index. An id not in cbIds, including the -1
                // reported after clearCheck, matches nothing and leaves the stored type as it was.
                for (int i = 0; i < cbIds.length; i++) {
                    if (checkedId == cbIds[i]) {
                        objects.get(position).setType(i);
                        System.out.println("i = " + i);

                    }
                }
            }
        });

        // Passes the index captured at bind time. It points at the right entity only until the
        // list changes and the rows are bound again.
        holder.llChooseMeatSelectedDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onObjectDeleteListener != null) {
                    onObjectDeleteListener.onObjectDelete(position);
                }
            }
        });

        // The three names in this test get all three grade buttons labelled from NAME_PORKS. "家禽"
        // gets the first two, labelled from NAME_CHICKENS, with the third hidden. Any other name
        // hides the group and imgvChooseMeatSelectedFbd.
        if ("猪肉".equals(object.getName()) || "牛肉".equals(object.getName()) || "羊肉".equals(object.getName())) {
            holder.rgChooseMeatSelected.setVisibility(View.VISIBLE);
            holder.imgvChooseMeatSelectedFbd.setVisibility(View.VISIBLE);
            // Every button is made visible again because a recycled row may have had its third
            // button hidden by an earlier "家禽" bind.
            for (int i = 0; i < holder.rbChooseMeatSelected.length; i++) {
                holder.rbChooseMeatSelected[i].setVisibility(View.VISIBLE);
                holder.rbChooseMeatSelected[i].setText(NAME_PORKS[i]);
            }
        } else if ("家禽".equals(object.getName())) {
            holder.rgChooseMeatSelected.setVisibility(View.VISIBLE);
            holder.imgvChooseMeatSelectedFbd.setVisibility(View.VISIBLE);
            for (int i = 0; i < holder.rbChooseMeatSelected.length; i++) {
                if (i < NAME_CHICKENS.length) {
                    holder.rbChooseMeatSelected[i].setVisibility(View.VISIBLE);
                    holder.rbChooseMeatSelected[i].setText(NAME_CHICKENS[i]);
                } else {
                    holder.rbChooseMeatSelected[i].setVisibility(View.GONE);
                }
            }
        } else {
            holder.rgChooseMeatSelected.setVisibility(View.GONE);
            holder.imgvChooseMeatSelectedFbd.setVisibility(View.GONE);
        }

    }

    protected class ViewHolder {
        private ImageView imgvChooseMeatSelected;
        private ImageView imgvChooseMeatSelectedFbd;
        private LinearLayout llChooseMeatSelectedDelete;
        private TextView tvChooseMeatSelectedName;
        private TextView tvChooseMeatSelectedWeight;
        private LinearLayout llChooseMeatSelectedPrinciple;
        private SeekBar seekBarChooseMeatSelected;
        private RadioGroup rgChooseMeatSelected;
        /**
         * Fixed at three slots to match cbIds. The label loops run over this length while indexing
         * NAME_PORKS, which also has three entries.
         */
        private RadioButton[] rbChooseMeatSelected = new RadioButton[3];

        public ViewHolder(View view) {
            imgvChooseMeatSelected = (ImageView) view.findViewById(R.id.imgv_choose_meat_selected);
            tvChooseMeatSelectedName = (TextView) view.findViewById(R.id.tv_choose_meat_selected_name);
            tvChooseMeatSelectedWeight = (TextView) view.findViewById(R.id.tv_choose_meat_selected_weight);
            llChooseMeatSelectedPrinciple = (LinearLayout) view.findViewById(R.id.ll_choose_meat_selected_principle);
            seekBarChooseMeatSelected = (SeekBar) view.findViewById(R.id.seek_bar_choose_meat_selected);
            rgChooseMeatSelected = (RadioGroup) view.findViewById(R.id.rg_choose_meat_selected);
            rbChooseMeatSelected[0] = (RadioButton) view.findViewById(R.id.rb_choose_meat_selected0);
            rbChooseMeatSelected[1] = (RadioButton) view.findViewById(R.id.rb_choose_meat_selected1);
            rbChooseMeatSelected[2] = (RadioButton) view.findViewById(R.id.rb_choose_meat_selected2);
            imgvChooseMeatSelectedFbd = (ImageView) view.findViewById(R.id.imgv_choose_meat_selected_fbd);
            llChooseMeatSelectedDelete = (LinearLayout) view.findViewById(R.id.ll_choose_meat_selected_delete);
        }
    }

    /**
     * Implemented by the owner of the list, which decides how a delete at the given index changes
     * the data.
     */
    public interface OnObjectDeleteListener {
        void onObjectDelete(int position);
    }

    private OnObjectDeleteListener onObjectDeleteListener;

    public void setOnObjectDeleteListener(OnObjectDeleteListener onObjectDeleteListener) {
        this.onObjectDeleteListener = onObjectDeleteListener;
    }


}
