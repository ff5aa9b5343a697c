/*
 * Binds a list of medication products to rows that each hold a name, a model, a checkbox and an
 * edit icon, and stores a timing and dose choice for a product. Checking a box records the row in
 * isCheck, asks MedicationUtil about the whole map, and may open a dialog. The dialog offers two
 * grids built from the product's comma-separated options and saves the picks as one "time;dose"
 * string through the DAO, then sends sync message 7. Unchecking deletes the product's latest
 * stored record unless the dialog's dismiss button did the unchecking. The binding and keepRecord
 * flags tell the checkbox listener whether the change came from code, and clicking a name opens
 * the product's detail screen.
 */
package com.pellator.tygj.adapter;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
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
import com.pellator.tygj.autolayoutfunction.config.AutoLayoutConifg;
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

public class TreeMedicationAdapter extends BaseAdapter {

    private Context mContext;
    private List<ProductProperty> list;
    private final CustArchiveValueOldDao dao;
    /**
     * Keys are row positions, not products. addData shifts them with the rows, while setData
     * leaves each entry at its index.
     */
    private Map<Integer, Boolean> isCheck = new HashMap<Integer, Boolean>();
    private String medicationOption;
    /**
     * Position of the last bound row whose product reports getUsed as true, or -1. getView sets
     * it, unchecking any row clears it, and addData moves it down with the rows. Checking this row
     * again does not open the dialog.
     */
    private int x = -1;
    /**
     * These are the picked indices in the dialog's time and dose grids, with -1 meaning no pick.
     * They are shared by every dialog and reset when a dialog opens and after a save that returns
     * a positive count.
     */
    private int OptionPosition = -1;
    private int OptionPosition1 = -1;
    /**
     * True only while getView sets the checkbox from the map, so the listener returns at once and
     * no save, delete or dialog is triggered.
     */
    private boolean binding;
    /**
     * True only while the dialog's dismiss button unchecks a box, so the listener hides the icon
     * but skips deleting the stored record.
     */
    private boolean keepRecord;
    /**
     * Holds the product whose name was last clicked, and is sent whole to the detail screen.
     */
    private ProductProperty productProperty;

    public TreeMedicationAdapter(Context mContext, List<ProductProperty> list) {
        this.mContext = mContext;
        this.list = list;
        // Fetched once with the adapter's context and used by delete and save. The dialog fetches
        // its own copy through the application context.
        dao = DaoManager.getDao(CustArchiveValueOldDao.class, mContext);
        initCheck(false);
    }

    /**
     * Writes b for every position from 0 to size minus 1. Keys at or past the current size are
     * left as they were.
     */
    public void initCheck(boolean b) {
        for (int i = 0; i < list.size(); i++) {
            isCheck.put(i, b);
        }
    }

    public void setData(List<ProductProperty> data) {
        this.list = data;
        // Rebinds all rows, so each row reads its flag from isCheck and its used state from the
        // new products.
        notifyDataSetChanged();
    }

    /**
     * Inserts at the top and moves each flag down one key so it stays with its row. For example,
     * {0:true, 1:false} becomes {1:true, 2:false}. The new row 0 has no entry until getView
     * defaults it to false. The list view is not told of the change here.
     */
    public void addData(ProductProperty bean) {
        list.add(0, bean);
        Map<Integer, Boolean> shifted = new HashMap<Integer, Boolean>();
        for (Map.Entry<Integer, Boolean> entry : isCheck.entrySet()) {
            shifted.put(entry.getKey() + 1, entry.getValue());
        }
        isCheck.clear();
        isCheck.putAll(shifted);
        if (x != -1) {
            x++;
        }
    }

    @Override
    public int getCount() {
        // A null list shows no rows.
        return list != null ? list.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row id is the position itself.
        return position;
    }

    /**
     * Caches a row's views in the row's tag, so recycled rows skip the lookups.
     */
    public static class ViewHolder {
        public TextView title;
        public TextView dosage;

        public AutoRelativeLayout arl_item_medication;
        public CheckBox cb_treemedication_ifchecked;
        public ImageView iv_treemedication_ifedit;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHolder viewHolder;

        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_tree_medication, parent, false);
            viewHolder = new ViewHolder();
            viewHolder.title = (TextView) convertView.findViewById(R.id.tv_item_medication_name);
            viewHolder.dosage = (TextView) convertView.findViewById(R.id.tv_item_medication_dosage);
            viewHolder.arl_item_medication = (AutoRelativeLayout) convertView
                    .findViewById(R.id.arl_item_medication);
            viewHolder.cb_treemedication_ifchecked = (CheckBox) convertView
                    .findViewById(R.id.cb_treemedication_ifchecked);
            viewHolder.iv_treemedication_ifedit = (ImageView) convertView
                    .findViewById(R.id.iv_treemedication_ifedit);
            convertView.setTag(viewHolder);
            // Scaling runs only when a view is first inflated. Recycled views keep their first
            // scaling.
            AutoUtils.autoSize(convertView);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        final ProductProperty bean = list.get(position);
        boolean isCheckedMedication = bean.getUsed();
        final String archiveItemCode = bean.getArchiveItemCode();
        bean.getValue();

        viewHolder.title.setText(bean.getName().toString());
        viewHolder.dosage.setText(bean.getModel().toString());

        final ViewHolder finalViewHolder = viewHolder;

        // Rows bind as they scroll into view, so x follows the most recently bound used row, not
        // necessarily the first one.
        if (isCheckedMedication) {
            x = position;        //服用中的药标记
        }
        // The listener is attached before setChecked further down, and a state change made by that
        // call is ignored by this listener.
        viewHolder.cb_treemedication_ifchecked.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (binding) {
                    return;
                }
                // The flag is stored before the limit check, so the map handed to MedicationUtil
                // already counts this row.
                isCheck.put(position, isChecked);
                if (isChecked) {
                    // The icon and dialog appear only when this returns false. When it returns
                    // true, the box stays checked in the map and nothing else changes here.
                    boolean b = new MedicationUtil().setMedicationNumberLimit(isCheck);
                    if (!b) {
                        finalViewHolder.iv_treemedication_ifedit.setVisibility(View.VISIBLE);

                        if (position != x) {       //非服用中的药 显示弹框
                            showDialog(bean, "choose", finalViewHolder.cb_treemedication_ifchecked);
                        }

                    }
                } else {
                    // Any uncheck resets x, even one on a row other than x.
                    x = -1;
                    finalViewHolder.iv_treemedication_ifedit.setVisibility(View.GONE);
                    if (!keepRecord) {
                        deleateMedication(archiveItemCode);   //如果用户想取消服用中的药品清除数据
                    }
                }

            }
        });

        //编辑图标的点击事件
        viewHolder.iv_treemedication_ifedit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Echo mode preselects the saved choice, and it shows no dialog if nothing is
                // saved.
                showDialog(bean, "huixian", finalViewHolder.cb_treemedication_ifchecked);
            }
        });

        //药品名的点击事件跳转到药品详情
        viewHolder.title.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads the list when clicked, using the position captured at bind time.
                productProperty = list.get(position);
                Intent intent = new Intent(mContext, MedicationInformationActivity.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("medicationDetails", productProperty);
                intent.putExtras(bundle);
                mContext.startActivity(intent);
            }
        });

        // Positions that were never stored, such as a row just added by addData, start unchecked.
        if (isCheck.get(position) == null) {
            isCheck.put(position, false);
        }
        // A product in use is forced to checked on every bind, so an uncheck by the user lasts
        // only until the row binds again while getUsed is still true.
        if (isCheckedMedication) {
            isCheck.put(position, true);
        }
        binding = true;
        // binding keeps this call from running the listener's save, delete or dialog logic.
        viewHolder.cb_treemedication_ifchecked.setChecked(isCheck.get(position));
        binding = false;
        viewHolder.iv_treemedication_ifedit.setVisibility(isCheck.get(position) ? View.VISIBLE : View.GONE);

        return convertView;
    }

    //删除服用中的药品的最新记录
    private void deleateMedication(String archiveItemCode) {
        try {
            // Any exception, including a missing record, is only printed. No message reaches the
            // user, and the sync message is not sent.
            CustArchiveValueOld custArchiveValueOld = dao.queryLatestByCode(archiveItemCode);
            dao.delete(custArchiveValueOld);
            SyncBaseDataUtil.sendSynMsg(7);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Hands out the live map, so changes by the caller change what rows show on the next bind.
     */
    public Map<Integer, Boolean> getMap() {
        return isCheck;
    }

    private void showDialog(final ProductProperty bean, final String state, final CheckBox cb_treemedication_ifchecked) {

        final Dialog dialog = new Dialog(mContext, R.style.dialogStyle);
        // Cleared on every open, so picks from an earlier dialog never carry into this one.
        OptionPosition = -1;
        OptionPosition1 = -1;
        final View dialogView = LayoutInflater.from(mContext).inflate(R.layout.include_medication_options_tip, null);
        RelativeLayout btn = (RelativeLayout) dialogView.findViewById(R.id.rl_konw);
        AutoRelativeLayout layout = (AutoRelativeLayout) dialogView.findViewById(R.id.rl_water_tip);

        //返回药品名和规格
        TextView tv_item_medication_name = (TextView) dialogView.findViewById(R.id.tv_item_medication_name);
        TextView tv_item_medication_dosage = (TextView) dialogView.findViewById(R.id.tv_item_medication_dosage);
        TextView tv_save_medication_options = (TextView) dialogView.findViewById(R.id.tv_save_medication_options);

        //得到要显示的字符串数组
        String[] split = bean.getMedicationOptions().split(",");
        String[] split1 = bean.getMeasureOptions().split(",");

        GridView gv_medication_timeoptions = (GridView) dialogView.findViewById(R.id.gv_medication_timeoptions); //得到提示服用时机的GridView
        GridView gv_medication_dosages = (GridView) dialogView.findViewById(R.id.gv_medication_dosages);         //提示剂量的GridView

        //将数组转换为集合
        final List<String> list = Arrays.asList(split);
        final List<String> list1 = Arrays.asList(split1);

        //创建适配器
        final TreeDialogMedicationOptionAdapter treeDialogMedicationOptionAdapter = new TreeDialogMedicationOptionAdapter(mContext, list);
        final TreeDialogMedicationOptionAdapter treeDialogMedicationOptionAdapter1 = new TreeDialogMedicationOptionAdapter(mContext, list1);
        gv_medication_timeoptions.setAdapter(treeDialogMedicationOptionAdapter);
        gv_medication_dosages.setAdapter(treeDialogMedicationOptionAdapter1);

        //判断当前处于回显还是选择
        if ("huixian".equals(state)) {
            String archiveItemCode = bean.getArchiveItemCode();

            try {
                CustArchiveValueOldDao dao = DaoManager.getDao(CustArchiveValueOldDao.class, App.getApp());
                CustArchiveValueOld latestByCode = dao.queryLatestByCode(archiveItemCode);
                //没有已保存的值时不显示弹框
                if (latestByCode == null || TextUtils.isEmpty(latestByCode.getValue())) {
                    return;
                }
                String value = latestByCode.getValue();
                // "A;B" gives time "A" and dose "B". "A;" gives a single part, because split drops
                // trailing empty strings, so the dose stays "".
                String[] split2 = value.split(";");

                //取出值
                String str = "";
                String str1 = "";
                if (split2.length > 0) {
                    str = split2[0];
                }
                if (split2.length > 1) {
                    str1 = split2[1];
                }
                int timePosition = -1;
                int dosePosition = -1;
                //换成对应的值
                for (int i = 0; i < split.length; i++) {
                    String s2 = split[i];
                    if (str.equals(s2)) {
                        timePosition = i;
                    }
                }
                for (int i = 0; i < split1.length; i++) {
                    String s2 = split1[i];
                    if (str1.equals(s2)) {
                        dosePosition = i;
                    }
                }

                // This only highlights the cell. OptionPosition stays -1, so saving without a new
                // pick falls back to the stored value.
                if (timePosition != -1) {
                    treeDialogMedicationOptionAdapter.setData(list, timePosition);
                }
                if (dosePosition != -1) {
                    treeDialogMedicationOptionAdapter1.setData(list1, dosePosition);
                }
            } catch (SQLException e) {
                e.printStackTrace();
            }

        }

        //时机选择的点击事件
        gv_medication_timeoptions.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The adapter highlights the clicked cell, and the index is kept for the save
                // button.
                treeDialogMedicationOptionAdapter.setSeclection(position);
                OptionPosition = position;
            }
        });

        //剂量选择的点击事件
        gv_medication_dosages.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                treeDialogMedicationOptionAdapter1.setSeclection(position);
                OptionPosition1 = position;
            }
        });

        tv_item_medication_name.setText(bean.getName());
        tv_item_medication_dosage.setText(bean.getModel());
        tv_save_medication_options.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A grid left unpicked saves as an empty string. For example, picking only the
                // second time cell in ["A","B"] saves "B;".
                if ("choose".equals(state)) {
                    String str = "";
                    String str1 = "";
                    if (OptionPosition != -1) {
                        str = list.get(OptionPosition);
                    }
                    if (OptionPosition1 != -1) {
                        str1 = list1.get(OptionPosition1);
                    }
                    //保存数据
                    saveMedicationOption(bean, str + ";" + str1);
                    //销毁Dialog
                    dialog.dismiss();
                } else if ("huixian".equals(state)) {
                    // Re-reads the stored value, then each new pick replaces the stored choice on
                    // its own side, so changing only the dose keeps the stored time.
                    CustArchiveValueOld latestByCode=null;
                    try {
                        CustArchiveValueOldDao dao = DaoManager.getDao(CustArchiveValueOldDao.class, App.getApp());
                        String archiveItemCode = bean.getArchiveItemCode();
                        latestByCode = dao.queryLatestByCode(archiveItemCode);
                    } catch (SQLException e) {
                        e.printStackTrace();
                    }
                    
                    // With no stored record, nothing is saved and the dialog stays open.
                    if(latestByCode!=null){
                        String value1 = latestByCode.getValue();
                        String[] split2 = value1.split(";");
                        String str = split2.length > 0 ? split2[0] : "";
                        String str1 = split2.length > 1 ? split2[1] : "";
                        int timePosition = -1;
                        int dosePosition = -1;
                        //换成对应的值
                        for (int i = 0; i < split.length; i++) {
                            String s2 = split[i];
                            if (str.equals(s2)) {
                                timePosition = i;
                            }
                        }
                        for (int i = 0; i < split1.length; i++) {
                            String s2 = split1[i];
                            if (str1.equals(s2)) {
                                dosePosition = i;
                            }
                        }
                        String option="";
                        if (timePosition != -1) {
                            option = list.get(timePosition);
                        }
                        
                        if (OptionPosition != -1) {
                            option = list.get(OptionPosition);
                        }
                        String option1="";
                        if (dosePosition != -1) {
                            option1 = list1.get(dosePosition);
                        }
                        if (OptionPosition1 != -1) {
                            option1 = list1.get(OptionPosition1);
                        }
                        saveMedicationOption(bean, option + ";" + option1);
                        //销毁Dialog
                        dialog.dismiss();
                    }
                }

            }
        });

        // The root layout's background is a GradientDrawable whose corners are rounded to a size
        // scaled for the screen.
        AutoLinearLayout layout1 = (AutoLinearLayout) dialogView.findViewById(R.id.layout_dialog_parent);
        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // In choose mode, unchecking the box runs the row's listener. That clears x and hides
                // the edit icon, but no stored record is deleted.
                if ("choose".equals(state)) {
                    keepRecord = true;
                    cb_treemedication_ifchecked.setChecked(false);
                    keepRecord = false;
                }
            }
        });
        GradientDrawable gd = (GradientDrawable) layout1.getBackground();
        gd.setCornerRadius(FitScreenUtil.getAutoSize(40.0f, "height"));
        AutoUtils.autoSize(dialogView);
        dialog.setContentView(dialogView);
        Window dialogWindow = dialog.getWindow();
        dialogWindow.setGravity(Gravity.CENTER);

        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        // Width and height are fixed design sizes of 960 and 1720, each multiplied by the height
        // scale factor.
        lp.width = (int) (960 * AutoLayoutConifg.getInstance().getHeightVar());
        dialogView.measure(0, 0);
        lp.height = (int) (1720 * AutoLayoutConifg.getInstance().getHeightVar());
        dialogWindow.setAttributes(lp);
        dialog.show();
        // Back and outside taps cannot close the dialog, so only the save and dismiss buttons do.
        dialog.setCancelable(false);
    }

    //保存选中的时机和剂量
    private void saveMedicationOption(ProductProperty bean, String option) {
        CustArchiveValueOldDao dao = this.dao;
        // Builds a new record tied to the product only by the archive item id. saveORUpdate
        // decides whether it inserts or updates.
        CustArchiveValueOld custArchiveValueOld = new CustArchiveValueOld();
        bean.getArchiveItemCode();
        ArchiveItem archiveItem = null;
        try {
            archiveItem = new ArchiveItem();
            archiveItem.setId(bean.getArchiveItemId());
        } catch (Exception e) {
            e.printStackTrace();
        }
        custArchiveValueOld.setArchiveItem(archiveItem);
        custArchiveValueOld.setValue(option);

        // A positive count shows success, clears both picks and sends sync message 7. Zero shows
        // the failure toast. A SQLException is only printed, with no toast.
        int n = 0;
        try {
            n = dao.saveORUpdate(custArchiveValueOld);
            if (n > 0) {
                ToastUtil.showToastShort("保存成功");
                OptionPosition = -1;
                OptionPosition1 = -1;
                SyncBaseDataUtil.sendSynMsg(7);
            } else {
                ToastUtil.showToastShort("保存失败");
            }
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }
}
