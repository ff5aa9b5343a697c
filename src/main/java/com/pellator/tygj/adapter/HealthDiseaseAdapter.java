/*
 * Shows HealthDisease entries grouped by location, with one section title per run of equal
 * locations, so the list must already be ordered by location. How a tap behaves depends on the
 * disease name. Four names open an AddDiseaseDialog built from four sublists held by the hosting
 * activity, and the adapter refreshes when the dialog closes. Any other name toggles its own check
 * and edit flags after first adjusting other entries that share its code. The context is cast to
 * AddDiseaseActivity for those four names, both while binding and on click.
 */
package com.pellator.tygj.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pellator.tygj.R;
import com.pellator.tygj.activity.AddDiseaseActivity;
import com.pellator.tygj.autolayoutfunction.utils.AutoUtils;
import com.pellator.tygj.view.AddDiseaseDialog;

import java.util.List;

public class HealthDiseaseAdapter extends BaseAdapter {
    private Context context;
    private List<HealthDisease> diseaseList;

    public HealthDiseaseAdapter(Context context, List<HealthDisease> diseaseList) {
        this.context = context;
        this.diseaseList = diseaseList;
    }

    @Override
    public int getCount() {
        return diseaseList.size();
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

        // A ViewHolder is built and tagged, but convertView is never read, so every call inflates
        // and looks up a new row.
        ViewHolder viewHolder = new ViewHolder();
        View view = View.inflate(context, R.layout.item_health_disease, null);
        viewHolder.tv_disease_title = (TextView) view.findViewById(R.id.tv_disease_title);
        viewHolder.tv_disease_name = (TextView) view.findViewById(R.id.tv_disease_name);
        viewHolder.rl_disease = (RelativeLayout) view.findViewById(R.id.rl_disease);
        viewHolder.tv_disease_name_auxiliary = (TextView) view.findViewById(R.id.tv_disease_name_auxiliary);
        viewHolder.v_division = view.findViewById(R.id.v_division);
        view.setTag(viewHolder);

        AutoUtils.autoSize(view);

        final HealthDisease disease = diseaseList.get(position);

        //疾病分类标题
        if (position == 0) {
            // The first row always shows its location title, with no divider above it.
            viewHolder.tv_disease_title.setVisibility(View.VISIBLE);
            viewHolder.v_division.setVisibility(View.GONE);
            viewHolder.tv_disease_title.setText(disease.getLocation());
        } else {
            //获取上一个疾病标题，if 当前位置标题 = 上一个位置标题 ， 当前位置不显示标题，else 当前位置显示标题
            HealthDisease disease_pre = diseaseList.get(position - 1);
            // Location must be non-null, because equals is called on it. For example, with
            // locations [A, A, B], row 1 hides both title and divider, and row 2 shows title B
            // with a divider.
            if (disease.getLocation().equals(disease_pre.getLocation())) {
                viewHolder.tv_disease_title.setVisibility(View.GONE);
                viewHolder.v_division.setVisibility(View.GONE);
            } else {
                viewHolder.tv_disease_title.setVisibility(View.VISIBLE);
                viewHolder.v_division.setVisibility(View.VISIBLE);
                viewHolder.tv_disease_title.setText(disease.getLocation());
            }
        }

        // This sets the base style from the entry's own check flag. For the four dialog diseases,
        // the auxiliary block below may override it.
        if (disease.isCheck()) {
            viewHolder.rl_disease.setBackgroundResource(R.drawable.shape_health_white);
            viewHolder.tv_disease_name.setTextColor(context.getResources().getColor(R.color.blue_normal));
            viewHolder.tv_disease_name_auxiliary.setTextColor(context.getResources().getColor(R.color.blue_normal));
        } else {
            viewHolder.rl_disease.setBackgroundResource(R.drawable.shape_health_white_1);
            viewHolder.tv_disease_name.setTextColor(context.getResources().getColor(R.color.textColor_gray1));
            viewHolder.tv_disease_name_auxiliary.setTextColor(context.getResources().getColor(R.color.textColor_gray1));
        }

        // 冠心病、脑血管病、视网膜病变、糖尿病肾病弹出选择弹框，其他疾病直接切换选中状态
        if ("冠心病".equals(disease.getName()) || "脑血管病".equals(disease.getName()) || "视网膜病变".equals(disease.getName()) || "糖尿病肾病".equals(disease.getName())) {
            // These four names open a dialog instead of toggling directly. The dialog receives the
            // full list plus all four activity sublists.
            viewHolder.rl_disease.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    List<HealthDisease> list = ((AddDiseaseActivity) context).guanxinbing;

                    AddDiseaseDialog dialog = new AddDiseaseDialog(context, disease, HealthDiseaseAdapter.this.diseaseList, list, ((AddDiseaseActivity) context).naoxueguanbing, ((AddDiseaseActivity) context).shiwangmobingbian, ((AddDiseaseActivity) context).tangniaobingshenbing);
                    dialog.show();
                    dialog.setCloseDialog(new AddDiseaseDialog.CloseDialog() {
                        @Override
                        public void dialog_dismiss() {
                            // This redraws after the dialog closes, so the auxiliary label
                            // re-reads whichever sublist entry is now checked.
                            notifyDataSetChanged();
                        }
                    });
                }
            });

        } else {
            viewHolder.rl_disease.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Related entries are changed before this entry's own flag flips. For 高血压,
                    // same-code entries in other locations are flipped. For other names, checked
                    // same-code entries are cleared.
                    if ("高血压".equals(disease.getName())) {
                        setSameGaoXueYaCode(disease);
                    } else {
                        setSameCodeMutex(disease);//设置相同code互斥
                    }
                    disease.setCheck(!disease.isCheck());
                    // The edit flag is inverted on every toggle, so two taps restore both the
                    // check and edit flags.
                    disease.setEdit(disease.isEdit() ? false : true);
                    notifyDataSetChanged();
                }
            });
        }

        /**
         * 获取二级查询标题状态
         */
        viewHolder.tv_disease_name_auxiliary.setText("");
        // The first checked entry of the matching sublist is shown in parentheses, and the row
        // takes the selected style even if the disease itself is unchecked. For example, a sublist
        // of [X unchecked, Y checked] gives "(Y)".
        if ("冠心病".equals(disease.getName()) || "脑血管病".equals(disease.getName()) || "视网膜病变".equals(disease.getName()) || "糖尿病肾病".equals(disease.getName())) {
            // This local list shadows the field of the same name, which is only used here to pick
            // a sublist.
            List<HealthDisease> diseaseList = null;
            if ("冠心病".equals(disease.getName())) {
                diseaseList = ((AddDiseaseActivity) context).guanxinbing;
            } else if ("脑血管病".equals(disease.getName())) {
                diseaseList = ((AddDiseaseActivity) context).naoxueguanbing;
            } else if ("视网膜病变".equals(disease.getName())) {
                diseaseList = ((AddDiseaseActivity) context).shiwangmobingbian;
            } else if ("糖尿病肾病".equals(disease.getName())) {
                diseaseList = ((AddDiseaseActivity) context).tangniaobingshenbing;
            }
            if (diseaseList != null && diseaseList.size() > 0) {
                for (int i = 0; i < diseaseList.size(); i++) {
                    HealthDisease disease_f = diseaseList.get(i);
                    if (disease_f.isCheck()) {
                        viewHolder.tv_disease_name_auxiliary.setText("(" + disease_f.getName() + ")");
                        viewHolder.rl_disease.setBackgroundResource(R.drawable.shape_health_white);
                        viewHolder.tv_disease_name.setTextColor(context.getResources().getColor(R.color.blue_normal));
                        viewHolder.tv_disease_name_auxiliary.setTextColor(context.getResources().getColor(R.color.blue_normal));
                        break;
                    }
                }
            }
        }

        viewHolder.tv_disease_name.setText(disease.getName());

        return view;
    }


    /**
     * 相同code 互斥
     *
     * @param disease
     */
    private void setSameCodeMutex(HealthDisease disease) {
        // Entries sharing the clicked entry's code, but with a different hashCode, are treated as
        // other entries. Only those that are checked get unchecked, with their edit flag inverted.
        // For example, if A and B share a code and B is checked, tapping A clears B and then the
        // caller checks A.
        if (diseaseList != null && diseaseList.size() > 0) {
            for (int i = 0; i < diseaseList.size(); i++) {
                HealthDisease dis = diseaseList.get(i);
                if (disease.getCode().equals(dis.getCode()) && dis.hashCode() != disease.hashCode()) {
                    if (dis.isCheck()) {
                        dis.setCheck(false);
                        dis.setEdit(dis.isEdit() ? false : true);
                    }
                }
            }
        }
    }


    /**
     * 高血压 处理
     *
     * @param disease
     */
    private void setSameGaoXueYaCode(HealthDisease disease) {
        // Flips every same-code entry in a different location, whatever its current state. The
        // clicked entry has the same location, so it is skipped here and flipped by the caller.
        // For example, with L1 and L2 both unchecked, tapping L1 leaves both checked. If the two
        // entries started in different states, they stay different.
        if (diseaseList != null && diseaseList.size() > 0) {
            for (int i = 0; i < diseaseList.size(); i++) {
                HealthDisease dis = diseaseList.get(i);
                if (disease.getCode().equals(dis.getCode()) && !dis.getLocation().equals(disease.getLocation())) {
                    dis.setCheck(!dis.isCheck());
                    dis.setEdit(dis.isEdit() ? false : true);
                }
            }
        }
    }

    /**
     * Does not notify, so the caller must refresh the list after swapping it.
     */
    public void setData(List<HealthDisease> diseaseList) {
        this.diseaseList = diseaseList;
    }

    /**
     * Holds the row's looked-up views. It is only tagged onto the view and is never read back in
     * this adapter.
     */
    class ViewHolder {
        TextView tv_disease_title;
        TextView tv_disease_name;
        TextView tv_disease_name_auxiliary;
        RelativeLayout rl_disease;
        View v_division;
    }


}
