/*
 * Grades a blood pressure reading given as two numeric strings and compares the grade with the
 * last one stored under itemCode. getLevel gives 1 for the most severe band and 3 for the mildest.
 * It gives -1 when a value is empty, the reading is below every band, or the cached archive flag
 * AI-00000009 is not "Y". SaveAndsetDialog stores the grade when none is stored yet; when the new
 * grade is more severe than a stored 2 or 3, it opens a yes/no dialog, and only "yes" saves it.
 * The dialog answers later, so the caller learns the outcome only through the listener set by
 * setStateChangeListener.
 */
package com.pellator.tygj.util;

import android.content.Context;
import android.text.TextUtils;

import com.pellator.tygj.R;
import com.pellator.tygj.adapter.StateChangeListener;
import com.pellator.tygj.app.App;
import com.pellator.tygj.db.DaoManager;
import com.pellator.tygj.db.dao.ArchiveItemDao;
import com.pellator.tygj.db.dao.CustArchiveValueOldDao;
import com.pellator.tygj.db.entity.ArchiveItem;
import com.pellator.tygj.db.entity.CustArchiveValueOld;
import com.pellator.tygj.view.CustomDialogNew;
import com.pellator.tygj.view.UnBindDialog;

import java.sql.SQLException;
import java.util.Date;
import java.util.HashMap;

/**
 * 类描述 血压级别判断及既往血压级别保存。
 */

public class BloodPressureChange {
    private Context context;
    /**
     * Upper and lower readings kept from the constructor; SaveAndsetDialog grades these, while
     * getLevel grades whatever strings it is passed.
     */
    private String highValue;
    private String lowValue;
    private CustArchiveValueOldDao valueOldDao;
    private ArchiveItemDao itemDao;
    /**
     * Archive item under which the grade is read back and saved, as the string "1", "2" or "3".
     */
    private String itemCode = "AI-00001904";
    /**
     * Set to true when SaveAndsetDialog opens a confirmation dialog, and back to false only when a
     * reading cannot be graded; it tells that a dialog was shown, not what the user chose.
     */
    private boolean isChange = false;
    /**
     * Receives true after the user confirms and the save is attempted, false after the user
     * declines; while null, answers are not reported.
     */
    private StateChangeListener mStateChangeListener;

    public BloodPressureChange(Context context, String highValue, String lowValue) {
        this.context = context;
        this.highValue = highValue;
        this.lowValue = lowValue;
        //初始化
        valueOldDao = DaoManager.getDao(CustArchiveValueOldDao.class, App.mApp.getApplicationContext());
        itemDao = DaoManager.getDao(ArchiveItemDao.class, App.mApp.getApplicationContext());
        isChange = false;
    }

    /**
     * Bands are checked from most severe down, so each later band only sees readings that missed
     * the earlier ones, and either value alone can place the reading. Example: 150/105 misses band
     * 1, then 105 falls in 100..109, giving 2; 135/85 matches nothing and stays -1. Both strings
     * must parse as integers or Integer.parseInt throws NumberFormatException.
     */
    public int getLevel(String highValue, String lowValue){
        int level = -1;
        // value信息填写不全时返回 -1
        if (!TextUtils.isEmpty(highValue) && !TextUtils.isEmpty(lowValue)) {
            int h = Integer.parseInt(highValue);
            int l = Integer.parseInt(lowValue);
            boolean isGxy = false;
            // The flag comes from the DAO's cached map of all string values; a null or empty map,
            // or any value other than "Y", leaves every reading at -1.
            HashMap<String, String> strValuesAllCache = DaoManager.getDao(CustArchiveValueOldDao.class,
                    App.getApp().getApplicationContext()).getStrValuesAllCache();
            if(strValuesAllCache != null && strValuesAllCache.size()>0){
                String s = strValuesAllCache.get("AI-00000009");
                if("Y".equals(s)){
                    isGxy = true;
                }
            }

            if (isGxy &&(h >= 180 || l >= 110)) {
                level = 1;
            } else if (isGxy && (h >= 160 && h <= 179 || l >= 100 && l <= 109)) {
                level = 2;
            } else if (isGxy && (h >= 140 && h <= 159 || l >= 90 && l <= 99)) {
                level = 3;
            }
        }
        return level;
    }





    /**
     * Returns whether a confirmation dialog was opened; nothing is saved on that path until the
     * user answers. With no stored grade the new one is saved at once; a stored 1 never prompts; a
     * stored 2 prompts only for a new 1; a stored 3 prompts for a new 2 or 1. A new grade equal to
     * or milder than the stored one is neither saved nor prompted.
     */
    public boolean SaveAndsetDialog() {
        int level = getLevel(highValue, lowValue);
        if (level == -1) {
            //血压有空值，直接返回
            isChange = false;
            return isChange;
        } else {
            //判断是否保存和显示弹框
            String levelValue = "" + level;
            CustArchiveValueOld custArchiveValueOld = null;
            try {
                // A SQLException is only logged, leaving the record null, so the reading is then
                // handled like a first one and saved directly.
                custArchiveValueOld = valueOldDao.queryLatestByCode(itemCode);
            } catch (SQLException e) {
                e.printStackTrace();
            }
            String cacheValue = "";
            if (custArchiveValueOld != null) {
                cacheValue = custArchiveValueOld.getValue();
            }
            // This path opens no dialog and returns the field as it stands, false unless an
            // earlier call on the same instance opened a dialog.
            if (TextUtils.isEmpty(cacheValue)) {
                SavaCommonValue(levelValue, itemCode);
                return isChange;
            } else {
                // The stored value must be an integer string; values other than 1, 2 and 3 match
                // no branch, so nothing is saved or shown.
                int i = Integer.parseInt(cacheValue);
                if (1 == i) {
                    //不弹框
                } else if (2 == i) {
                    //存入数据库的是2 情况
                    if (level >= 2) {
                        //不弹框
                    } else if (1 == level) {
                        isChange = true;
                        String content = "您的既往血压从未超过180/110，请确认本次录入是否正确?";
                        CustomDialogNew customDialogNew = new CustomDialogNew(context);
                        customDialogNew.setLogoImg(R.drawable.img_logo_dialog1).setContentText(content)
                                .setPositive(true, "是")
                                .setNegative(true, "否")
                                .setOnCustomDialogListener(new CustomDialogNew.OnCustomDialogListener() {
                                    @Override
                                    public void onPositiveClick() {
                                        // Only this answer writes the new grade; the listener is
                                        // told after the save attempt.
                                        SavaCommonValue("1", itemCode);
                                        if(mStateChangeListener!=null){
                                            mStateChangeListener.onStateChange(true);
                                        }
                                    }

                                    @Override
                                    public void onNegativeClick() {
                                        if(mStateChangeListener!=null){
                                            mStateChangeListener.onStateChange(false);
                                        }
                                    }
                                }).show();
                    }
                } else if (3 == i) {
                    //存入数据库的3 情况
                    if (3 == level) {
                        //不弹框
                    } else if (2 == level) {
                        isChange = true;
                        String content = "您的既往血压从未超过160/100，请确认本次录入是否正确?";
                        CustomDialogNew customDialogNew = new CustomDialogNew(context);
                        customDialogNew.setLogoImg(R.drawable.img_logo_dialog1).setContentText(content)
                                .setPositive(true, "是")
                                .setNegative(true, "否")
                                .setOnCustomDialogListener(new CustomDialogNew.OnCustomDialogListener() {
                                    @Override
                                    public void onPositiveClick() {
                                        // Confirming stores 2, which becomes the latest value in
                                        // place of the stored 3.
                                        SavaCommonValue("2", itemCode);
                                        if(mStateChangeListener!=null){
                                            mStateChangeListener.onStateChange(true);
                                        }
                                    }

                                    @Override
                                    public void onNegativeClick() {
                                        if(mStateChangeListener!=null){
                                            mStateChangeListener.onStateChange(false);
                                        }
                                    }
                                }).show();
                    } else if (1 == level) {
                        isChange = true;
                        String content = "您的既往血压从未超过180/110，请确认本次录入是否正确?";
                        CustomDialogNew customDialogNew = new CustomDialogNew(context);
                        customDialogNew.setLogoImg(R.drawable.img_logo_dialog1).setContentText(content)
                                .setPositive(true, "是")
                                .setNegative(true, "否")
                                .setOnCustomDialogListener(new CustomDialogNew.OnCustomDialogListener() {
                                    @Override
                                    public void onPositiveClick() {
                                        SavaCommonValue("1", itemCode);
                                        if(mStateChangeListener!=null){
                                            mStateChangeListener.onStateChange(true);
                                        }
                                    }

                                    @Override
                                    public void onNegativeClick() {
                                        if(mStateChangeListener!=null){
                                            mStateChangeListener.onStateChange(false);
                                        }
                                    }
                                }).show();
                    }
                }
            }
            return isChange;
        }
    }

    /**
     * 通用提示框
     *
     * @param content
     * @param value
     */
    private void showCommonDialog(String content, final String value) {
        UnBindDialog unBindDialog = new UnBindDialog(context);
        unBindDialog.show();
        unBindDialog.setContent(content);
        unBindDialog.setOnCommitListener(new UnBindDialog.OnCommitListener() {
            @Override
            public void onCommit() {
                //业务数据录入
                SavaCommonValue(value, itemCode);
                if(mStateChangeListener!=null){
                    mStateChangeListener.onStateChange(true);
                }
            }
        });
        unBindDialog.setOnNoListener(new UnBindDialog.OnNoListener() {
            @Override
            public void onNo() {
                if(mStateChangeListener!=null){
                    mStateChangeListener.onStateChange(false);
                }
            }
        });
    }

    /**
     * 保存通用数据
     *
     * @param value
     * @param itemCode
     */
    private int SavaCommonValue(String value, String itemCode) {
        int n = 0;
        try {
            long itemId = itemDao.selectItemIdByCode(itemCode);
            if (itemId != 0) {
                CustArchiveValueOld valueOld = new CustArchiveValueOld();
                // A fresh ArchiveItem carrying only the looked-up id and the code links the new
                // record to that item.
                ArchiveItem archiveItem = new ArchiveItem();
                archiveItem.setId(itemId);
                archiveItem.setCode(itemCode);
                valueOld.setArchiveItem(archiveItem);
                valueOld.setMeasureDate(new Date());
                valueOld.setValue(value);
                valueOld.setStatus("1");
                valueOld.setModiDate(new Date());
                // 保存血压既往
                n = n + valueOldDao.saveORUpdate(valueOld);

            }
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return n;
    }

    /**
     * The dialog callbacks read the field when a button is pressed, so setting it after
     * SaveAndsetDialog but before the user answers still delivers the result.
     */
    public void setStateChangeListener(StateChangeListener stateChangeListener){
        mStateChangeListener = stateChangeListener;
    }
}
