/*
 * Lists ProductProperty rows with a name, a model and a checkbox, and turns each checkbox change
 * into a write to CustArchiveValueOldDao. getView builds each row's state from the bean's used
 * flag and from isCheck, a map keyed by row position. Checking a row saves a record with the value
 * "use" when MedicationUtil.setMedicationNumberLimit returns false. Unchecking deletes the latest
 * record for the row's item code. A dialog path reads comma-separated options into two grids and
 * saves the choice as "time;dosage" through the same save method. Tapping a title opens
 * MedicationInformationActivity with that bean.
 */
package com.pellator.tygj.adapter;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pellator.tygj.R;
import com.pellator.tygj.activity.MedicationInformationActivity;
import com.pellator.tygj.app.App;
import com.pellator.tygj.autolayoutfunction.AutoLinearLayout;
import com.pellator.tygj.autolayoutfunction.AutoRelativeLayout;
import com.pellator.tygj.autolayoutfunction.utils.AutoUtils;
import com.pellator.tygj.db.DaoManager;
import com.pellator.tygj.db.dao.CustArchiveValueOldDao;
import com.pellator.tygj.db.entity.ArchiveItem;
import com.pellator.tygj.db.entity.CustArchiveValueOld;
import com.pellator.tygj.db.entity.ProductProperty;
import com.pellator.tygj.fragment.medication.MedicationUtil;
import com.pellator.tygj.util.FitScreenUtil;
import com.pellator.tygj.util.SyncBaseDataUtil;
import com.pellator.tygj.util.ToastUtil;

import java.sql.SQLException;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TreeMedicationAdapterNew extends BaseAdapter {

    private Context mContext;
    private List<ProductProperty> list;
    /**
     * Checked state per row position. Keys must match positions in list, so addData renumbers
     * every key whenever it inserts a row at the head.
     */
    private Map<Integer,Boolean> isCheck = new HashMap<>();
    private ProductProperty productProperty;
    /**
     * Position of the last bound in-use bean, or -1. With several in-use rows, the last one bound
     * wins, and unchecking any row resets it to -1.
     */
    private int checkedPosition = -1;
    /**
     * True while getView sets the checkbox state, so the listener ignores that change.
     */
    private boolean binding;
    /**
     * Grid indexes picked in the dialog, -1 until a cell is tapped. saveMedicationOption resets
     * both to -1 after a successful write.
     */
    private int timeOptionPosition = -1;
    private int dosageOptionPosition = -1;
    private String medicationOption;
    /**
     * Fetched once in the constructor and shared by saveMedicationOption and deleateMedication.
     */
    private final CustArchiveValueOldDao dao;

    public TreeMedicationAdapterNew(Context mContext, List<ProductProperty> list) {
        this.mContext = mContext;
        this.list = list;
        dao = DaoManager.getDao(CustArchiveValueOldDao.class, mContext);
        // Seeds every current position with false, so getView finds an entry for each row in the
        // initial list.
        initCheck(false);
    }

    /**
     * Overwrites positions 0 to size-1 with initVal and leaves keys past the list untouched. It
     * does not notify the view, so visible rows change only when they are next bound.
     */
    public void initCheck(boolean initVal) {
        for(int i=0;i<list.size();i++){
            isCheck.put(i, initVal);
        }
    }

    /**
     * Clears every check state and the in-use marker. getView then rebuilds each entry as false,
     * or as true for an in-use bean, as rows are bound.
     */
    public void setData(List<ProductProperty> list){
        this.list = list;
        isCheck.clear();
        checkedPosition = -1;
        notifyDataSetChanged();
    }
    /**
     * Inserting at index 0 moves every existing row down one place. For example, a checked key 2
     * becomes key 3, and a checkedPosition of 2 becomes 3. The shifted entries go into a new map
     * so no value is overwritten before it moves. No notify is sent here.
     */
    public void addData(ProductProperty mData) {
        list.add(0,mData);
        Map<Integer,Boolean> shifted = new HashMap<>();
        for (Map.Entry<Integer,Boolean> entry : isCheck.entrySet()) {
            shifted.put(entry.getKey() + 1, entry.getValue());
        }
        isCheck.clear();
        isCheck.putAll(shifted);
        if (checkedPosition != -1) {
            checkedPosition++;
        }
    }
    @Override
    public int getCount() {
        // A null list reports zero rows.
        return list != null ? list.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position is the id, so ids move when addData inserts at the head.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_tree_medication, parent, false);
            viewHolder = new ViewHolder();
            viewHolder.title = (TextView) convertView.findViewById(R.id.tv_item_medication_name);
            viewHolder.dosage = (TextView) convertView.findViewById(R.id.tv_item_medication_dosage);
            viewHolder.arl_item_medication = (AutoRelativeLayout) convertView.findViewById(R.id.arl_item_medication);
            viewHolder.cb_treemedication_ifchecked = (CheckBox) convertView.findViewById(R.id.cb_treemedication_ifchecked);
            viewHolder.iv_treemedication_ifedit = (ImageView) convertView.findViewById(R.id.iv_treemedication_ifedit);
            convertView.setTag(viewHolder);
            // Scaling runs only on newly inflated rows. Recycled views already carry scaled sizes
            // and reuse the holder stored in their tag.
            AutoUtils.autoSize(convertView);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        final ProductProperty bean = list.get(position);
        // getUsed must not return null here, since it is unboxed by both if tests below.
        Boolean isCheckedMedication = bean.getUsed();
        // Captured as final so the checkbox listener can delete by this code later.
        final String archiveItemCode = bean.getArchiveItemCode();
        String value = bean.getValue();
        viewHolder.title.setText(bean.getName().toString());
        viewHolder.dosage.setText(bean.getModel().toString());
       // Marks this row as the stored in-use one, so the listener below does not save it a second
       // time.
       if(isCheckedMedication) {
           checkedPosition = position;
       }
        // This is set before setChecked at the end of getView, so it ignores changes made while
        // binding. The checkedPosition test keeps an in-use row
        // from being saved again.
        viewHolder.cb_treemedication_ifchecked.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (binding) {
                    return;
                }
                // Stored before the limit check, so setMedicationNumberLimit sees the map with
                // this row already counted as checked.
                isCheck.put(position, isChecked);
                if(isChecked){
                    //未达到用药种类上限时才保存
                    if(new MedicationUtil().setMedicationNumberLimit(isCheck)==false){
                        if(position!=checkedPosition) {
                            // The stored value is the literal "use", not a "time;dosage" pair like
                            // the dialog writes.
                            saveMedicationOption(bean,"use");
                        }
                    }
                }else {
                    // Clearing the marker lets a later check of any row, this one included, pass
                    // the position test and save again.
                    checkedPosition=-1;
                    //将选中状态从选种变为没有选中的时候，将数据库中该选项删除
                    deleateMedication(archiveItemCode);
                        // The toast is shown whatever the delete did, because deleateMedication
                        // catches its own exceptions.
                        ToastUtil.showToastShort("您已经删除这个用药");
                }
            }
        });
        viewHolder.iv_treemedication_ifedit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        viewHolder.title.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The bean is read from list at click time, kept in productProperty, and sent as a
                // Serializable extra under "medicationDetails".
                productProperty  = list.get(position);
                Intent intent=new Intent(mContext,MedicationInformationActivity.class);
                Bundle bundle=new Bundle();
                bundle.putSerializable("medicationDetails",productProperty);
                intent.putExtras(bundle);
                mContext.startActivity(intent);
            }
        });
        // A missing entry, as after setData clears the map, defaults to false.
        if(isCheck.get(position) == null) {
            isCheck.put(position, false);
        }
        // An in-use bean always shows as checked, whatever the map held for this position.
        if(isCheckedMedication) {
            isCheck.put(position, true);
        }
        // The listener is already attached, so setChecked would call it for a changed state. With
        // binding true it returns at once, so recycling a view neither saves nor deletes.
        binding = true;
        viewHolder.cb_treemedication_ifchecked.setChecked(isCheck.get(position));
        binding = false;

        return convertView;
    }

    /**
     * Loads the latest record for the code, deletes it, and sends sync message 7. Any exception,
     * including one from a missing record, is printed and swallowed, so the caller continues
     * either way.
     */
    private void deleateMedication(String archiveItemCode) {
        try {
            CustArchiveValueOld vo = dao.queryLatestByCode(archiveItemCode);
            dao.delete(vo);
            SyncBaseDataUtil.sendSynMsg(7);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns the live map rather than a copy, so a caller's changes alter what getView binds.
     */
    public Map<Integer,Boolean> getMap(){
        return isCheck;
    }

    /**
     * Builds a non-cancelable dialog with two grids, one for time options and one for dosage
     * options, and a save button whose behaviour depends on state. With "choose", both grids must
     * be tapped before saving. With "huixian", the stored value is first used to preselect the
     * grids, and any grid not tapped falls back to that stored part when saving.
     */
    private void showDialog(final ProductProperty bean,final String state){
        final Dialog dialog = new Dialog(mContext,R.style.dialogStyle);
        View view = LayoutInflater.from(mContext).inflate(R.layout.include_medication_options_tip,null);
        RelativeLayout layout = (RelativeLayout)view.findViewById(R.id.rl_konw);
        final TextView tv_item_medication_name = (TextView)view.findViewById(R.id.tv_item_medication_name);
        final TextView tv_item_medication_dosage = (TextView)view.findViewById(R.id.tv_item_medication_dosage);
        TextView tv_save_medication_options = (TextView)view.findViewById(R.id.tv_save_medication_options);
       // For example, "a,b" gives two cells. An empty string still gives one empty cell.
       final String[] medicationOptionArray = bean.getMedicationOptions().split(",");//拿到此用药所有的服药时间选项
       final String[] measureOptionArray = bean.getMeasureOptions().split(",");//拿到此用药所有的剂量选项
        final GridView gv_medication_timeoptions = (GridView)view.findViewById(R.id.gv_medication_timeoptions);
        final GridView gv_medication_dosages = (GridView)view.findViewById(R.id.gv_medication_dosages);
        // Arrays.asList is a fixed-size view over the split array; it is only read here, by index.
        final List<String> list = Arrays.asList(medicationOptionArray);
        final List<String> measureList = Arrays.asList(measureOptionArray);
        final TreeDialogMedicationOptionAdapter treeDialogMedicationOptionAdapter =
                new TreeDialogMedicationOptionAdapter(mContext,list);
        final TreeDialogMedicationOptionAdapter treeDialogMedicationOptionAdapter1 =
                new TreeDialogMedicationOptionAdapter(mContext,measureList);
        gv_medication_timeoptions.setAdapter(treeDialogMedicationOptionAdapter);
        gv_medication_dosages.setAdapter(treeDialogMedicationOptionAdapter1);
        if("huixian".equals(state)){
            String archiveItemCode = bean.getArchiveItemCode();
            try {
                CustArchiveValueOld vo = DaoManager.getDao(CustArchiveValueOldDao.class, App.getApp()).queryLatestByCode(archiveItemCode);
                // Returning here also skips show, so with no stored value no dialog appears at
                // all.
                if (vo == null || TextUtils.isEmpty(vo.getValue())) {
                    return;
                }
                String value = vo.getValue();
                // The stored value must contain ';'. "a;x" gives ["a","x"], but a value without
                // ';' yields one element, and calls[1] throws.
                String[] calls = value.split(";");
                String timeOption = calls[0];
                String dosageOption = calls[1];
                int timePosition = -1;
                int dosagePosition = -1;
                // The loop keeps scanning after a match, so among duplicate options the last index
                // is chosen.
                for (int i = 0; i < medicationOptionArray.length; i++) {
                    String option = medicationOptionArray[i];
                    if (timeOption.equals(option)) {
                        timePosition = i;
                    }
                }
                for (int i = 0; i < measureOptionArray.length; i++) {
                    String option = measureOptionArray[i];
                    if (dosageOption.equals(option)) {
                        dosagePosition = i;
                    }
                }
                // Both parts must still be listed options; if either is missing, neither grid is
                // preselected.
                if (timePosition != -1 && dosagePosition != -1) {
                    treeDialogMedicationOptionAdapter.setData(list, timePosition);
                    treeDialogMedicationOptionAdapter1.setData(measureList, dosagePosition);
                }
            }catch (SQLException e){
                e.printStackTrace();
            }
        }
        gv_medication_timeoptions.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                treeDialogMedicationOptionAdapter.setSeclection(position);

                // Read later by the save button. It is reset only after a successful save, not
                // when the dialog closes.
                timeOptionPosition = position;

            }
        });
        gv_medication_dosages.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                treeDialogMedicationOptionAdapter1.setSeclection(position);
                dosageOptionPosition = position;

            }
        });
        tv_item_medication_name.setText(bean.getName());
        tv_item_medication_dosage.setText(bean.getModel());
        tv_save_medication_options.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if("choose".equals(state)){
                    // Both grids must have been tapped; otherwise a toast is shown and the dialog
                    // stays open.
                    if(timeOptionPosition != -1 && dosageOptionPosition != -1) {
                        String timeoption = list.get(timeOptionPosition);
                        String dosageoption = measureList.get(dosageOptionPosition);
                        saveMedicationOption(bean, timeoption + ";" + dosageoption);
                        dialog.dismiss();
                    }else {
                        ToastUtil.showToastShort("您还有选项未选择，请选择");
                    }
                } else if("huixian".equals(state)){
                        // One tap is enough here, because the untapped part is taken from the
                        // stored record below.
                        if(timeOptionPosition != -1 || dosageOptionPosition != -1) {
                            CustArchiveValueOld vo = null;//拿到原有的数据库存的用药选项
                            try {
                                vo=DaoManager.getDao(CustArchiveValueOldDao.class, App.getApp()).queryLatestByCode(bean.getArchiveItemCode());
                            }catch (SQLException e){
                                e.printStackTrace();
                            }
                            // If the lookup failed or found nothing, the button does nothing and
                            // the dialog stays open.
                            if(vo != null){
                                String timeoptionhuixian = null;
                                String dosageoptionhuixian = null;
                                String value = vo.getValue();
                                String[] calls = value.split(";");
                                String timeOption = calls[0];
                                String dosageOption = calls[1];
                                int timePosition = -1;
                                int dosagePosition = -1;
                                for (int i = 0; i < medicationOptionArray.length; i++) {
                                    String option = medicationOptionArray[i];
                                    if (timeOption.equals(option)) {
                                        timePosition = i;
                                    }
                                }
                                for (int i = 0; i < measureOptionArray.length; i++) {
                                    String option = measureOptionArray[i];
                                    if (dosageOption.equals(option)) {
                                        dosagePosition = i;
                                    }
                                }
                                // Example: stored "a;x" with only dosage cell "y" tapped. Time
                                // stays "a" from the record, dosage becomes "y", and "a;y" is
                                // saved. A tapped cell always overrides the stored part.
                                if (timePosition != -1) {
                                    timeoptionhuixian = list.get(timePosition);
                                }
                                //timeOptionPosition 不等于-1，代表用户重新改选过选项，那么使用用户最终改选的选项
                                if (timeOptionPosition != -1) {
                                    timeoptionhuixian = list.get(timeOptionPosition);
                                }
                                if (dosagePosition != -1) {
                                    dosageoptionhuixian = measureList.get(dosagePosition);
                                }
                                if (dosageOptionPosition != -1) {
                                    dosageoptionhuixian = measureList.get(dosageOptionPosition);
                                }
                                //保存最终的数据到数据库中
                                if(!TextUtils.isEmpty(timeoptionhuixian)&&!TextUtils.isEmpty(dosageoptionhuixian)){

                                    saveMedicationOption(bean, timeoptionhuixian + ";" + dosageoptionhuixian);
                                }
                                // The dialog closes even when one part could not be resolved and
                                // nothing was saved.
                                dialog.dismiss();
                            }
                        }else {
                            ToastUtil.showToastShort("您还没有编辑选项");
                        }
                }
            }
        });

        AutoLinearLayout ll_dialog_parent = (AutoLinearLayout)view.findViewById(R.id.layout_dialog_parent);
        // The cast requires the layout's background to be a GradientDrawable; its radius is scaled
        // by FitScreenUtil against height.
        GradientDrawable myGrad = (GradientDrawable)ll_dialog_parent.getBackground();
        myGrad.setCornerRadius(FitScreenUtil.getAutoSize(40, "height"));

        AutoUtils.autoSize(view);
        dialog.setContentView(view);
        dialog.show();
        // With cancel disabled, the back key cannot close the dialog; only the save paths dismiss
        // it.
        dialog.setCancelable(false);
    }

    /**
     * Builds a new record linked by an ArchiveItem that carries only the bean's archive item id,
     * and passes it to saveORUpdate. A positive result shows a success toast, resets both dialog
     * positions and sends sync message 7. A zero result shows a failure toast. An SQLException is
     * only printed.
     */
    private void saveMedicationOption(ProductProperty bean, String value) {
        CustArchiveValueOld vo = new CustArchiveValueOld();
       String archiveItemCode = bean.getArchiveItemCode();
        ArchiveItem item = null;
        try {
            item = new ArchiveItem();
            item.setId(bean.getArchiveItemId());
        } catch (Exception e) {
            e.printStackTrace();
        }
        vo.setArchiveItem(item);
        vo.setValue(value);
        try {
            int update = dao.saveORUpdate(vo);
            if (update > 0) {
                ToastUtil.showToastShort("保存成功");
                timeOptionPosition = -1;
                dosageOptionPosition = -1;
                SyncBaseDataUtil.sendSynMsg(7);
            } else {
                ToastUtil.showToastShort("保存失败");
            }
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    /**
     * Cached in each row view's tag so recycled rows skip findViewById.
     */
    public static class ViewHolder {
        public TextView title;
        public TextView dosage;
        public AutoRelativeLayout arl_item_medication;
        public CheckBox cb_treemedication_ifchecked;
        public ImageView iv_treemedication_ifedit;
    }
}
