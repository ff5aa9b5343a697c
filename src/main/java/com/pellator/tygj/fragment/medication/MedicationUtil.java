/*
 * Provides helpers for the medication screen. One counts the checked drugs against a limit of
 * three, one turns enabled reminder times stored in SharedPreferences into Dates on today's date,
 * and the others build misunderstanding data from archive records. The three archive-based methods
 * repeat one sequence: get the DAO, give MyDrugUtils the latest cached values and the history over
 * the window and parameters it reports, optionally give it a product list, then ask it for the
 * beans. A SQLException is printed and treated as no result.
 */
package com.pellator.tygj.fragment.medication;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ListView;

import com.pellator.tygj.R;
import com.pellator.tygj.adapter.ItemJtyMisunderstandingAdapter;
import com.pellator.tygj.app.App;
import com.pellator.tygj.bean.JtyMisunderstandingBean;
import com.pellator.tygj.db.DaoManager;
import com.pellator.tygj.db.dao.CustArchiveValueOldDao;
import com.pellator.tygj.db.entity.ProductProperty;
import com.pellator.tygj.stepfunction.step.utils.SharedPreferencesUtils;
import com.pellator.tygj.util.CommonalityDialogUtil;
import com.pellator.tygj.util.ToastUtil;
import com.pellator.tygj.utilLogic.DateUtil;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class MedicationUtil {

    /**
     * 用药数目限制
     */
    //已选择药品的个数
    private int useMedication = 0;
    /**
     * Counts true entries into the field useMedication. Returns true with a toast when it exceeds
     * three. The count is reset at the start of each call and on that path.
     */
    public boolean setMedicationNumberLimit(Map<Integer, Boolean> isCheck) {
        useMedication = 0;
        Set<Integer> keys = isCheck.keySet();
        for (int key : keys) {
            Boolean medicine = isCheck.get(key);
            // Each value is unboxed, so a null value in the map throws a NullPointerException.
            if (medicine) {
                useMedication++;
            }
        }
        // Only four or more checked entries trip the limit. For example, {1:true, 2:false, 3:true,
        // 4:true, 5:true} counts 4 and returns true, while three checked entries return false.
        if (useMedication > 3) {
            useMedication = 0;
            ToastUtil.showToastShort("最多选择三种药物");
            return true;
        }
        return false;
    }

    /**
     * 获取已开启的用药提醒时间（当天）
     */
    public ArrayList<Date> getAllAlarmTime() {
        ArrayList<Date> yyyyAlarmDate = new ArrayList<Date>();
        SharedPreferencesUtils sharedPreferencesUtils = new SharedPreferencesUtils(App.mApp.getApplicationContext());
        // The key is prefixed with the user id, so each user has a separate list. The stored value
        // is parsed as entries separated by ';', each holding a time and a boolean separated by
        // ',', for example "08:30,true;12:00,false".
        String allAlarm = (String) sharedPreferencesUtils.getParam(App.getUserId_2()+"allMedicationAlarm", "");
        if(!TextUtils.isEmpty(allAlarm)){
            String[] allAlarms = allAlarm.split(";");
            for (int i = 0; i < allAlarms.length; i++) {
                String[] alarms = allAlarms[i].split(",");
                String time = alarms[0];
                // An entry without a comma makes this index throw ArrayIndexOutOfBoundsException.
                String bool = alarms[1];
                boolean isCheck = Boolean.parseBoolean(bool);
                if (isCheck) {
                    String yyyyMMdd = DateUtil.format(new Date());
                    // Today's date string is joined with the stored time plus seconds and
                    // milliseconds so parse14 can read a full timestamp.
                    String yyyyAlarm = yyyyMMdd + " " + time + ":00.000";
                    Date date = DateUtil.parse14(yyyyAlarm);
                    // Formatting with format4 and parsing again with parse4 leaves the Date with
                    // only the fields that format4 keeps.
                    Date yyyyAlarmTime = DateUtil.parse4(DateUtil.format4(date));
                    yyyyAlarmDate.add(yyyyAlarmTime);  //定制时间
                }
            }
        }
        // The list is empty when the key is absent or no entry is enabled.
        return yyyyAlarmDate;
    }

    /**
     * 用药中的纠偏信息
     */
    public String getJtyMisunderstanding() {
        CustArchiveValueOldDao dao= DaoManager.getDao(CustArchiveValueOldDao.class, App.getApp().getApplicationContext());
        StringBuilder stringBuilder = new StringBuilder();
        MyDrugUtils drugUtils = new MyDrugUtils();
        List<JtyMisunderstandingBean> list = null;
        try {
            // Both the latest values and the history must be set before
            // getDrugMisunderstandingBeans is called. The history window and parameters come from
            // drugUtils itself.
            drugUtils.setItemValuesLatest(dao.getStrValuesAllCache());
            drugUtils.setItemValueHistory(
                    dao.getHistoryBeanBetweenTime(drugUtils.getStartDateHistory(),drugUtils.getEndDateHistory(),drugUtils.getHistoryParams()));
            list = drugUtils.getDrugMisunderstandingBeans();
        } catch (SQLException e) {
            e.printStackTrace();
        }
        if (list != null && list.size() > 0) {
            for(int i =0 ;i < list.size(); i++) {
                JtyMisunderstandingBean bean = list.get(i);
                // Titles are concatenated with no separator.
                stringBuilder.append(bean.getTitle());
            }
        }
        return stringBuilder.toString();
    }


    /**
     * 显示纠偏
     */
    public List showMistakeDialog(List<ProductProperty> list, Context context) {
        CustArchiveValueOldDao dao= DaoManager.getDao(CustArchiveValueOldDao.class, App.getApp().getApplicationContext());

        MyDrugUtils drugUtils = new MyDrugUtils();
        List<JtyMisunderstandingBean> mList = null;
        try {
            drugUtils.setItemValuesLatest(dao.getStrValuesAllCache());
            drugUtils.setItemValueHistory(
                    dao.getHistoryBeanBetweenTime(drugUtils.getStartDateHistory(),drugUtils.getEndDateHistory(),drugUtils.getHistoryParams()));
            // Unlike getJtyMisunderstanding, this sets the caller's product list, so the beans are
            // computed for those products.
            drugUtils.setList(list);
            mList = drugUtils.getDrugMisunderstandingBeans();
        } catch (SQLException e) {
            e.printStackTrace();
        }
        List mNames = null;
        if (mList != null && mList.size() > 0) {
            CommonalityDialogUtil mistakeDialog = new CommonalityDialogUtil();
            // Turning off outside touch and cancel means neither a touch outside the dialog nor
            // cancellation closes it.
            mistakeDialog.setTouchOutside(false);
            mistakeDialog.setCancelable(false);
            ListView listView = (ListView) mistakeDialog.show(context, R.layout.layout_jty_misunderstanding).findViewById(R.id.list_jty_misunderstanding);
            listView.setAdapter(new ItemJtyMisunderstandingAdapter(context,mList));
            // Names are read from the same drugUtils after the beans are computed, so this depends
            // on the earlier call. The method returns null when no beans are found or the query
            // failed.
            mNames = drugUtils.getmNames();
        }
        return mNames;
    }

    /**
     * Runs the same computation as showMistakeDialog without showing a dialog. It returns the
     * names, or null when there is nothing to show.
     */
    public List getmNames(List<ProductProperty> list) {
        CustArchiveValueOldDao dao= DaoManager.getDao(CustArchiveValueOldDao.class, App.getApp().getApplicationContext());

        MyDrugUtils drugUtils = new MyDrugUtils();
        List<JtyMisunderstandingBean> mList = null;
        try {
            drugUtils.setItemValuesLatest(dao.getStrValuesAllCache());
            drugUtils.setItemValueHistory(
                    dao.getHistoryBeanBetweenTime(drugUtils.getStartDateHistory(),drugUtils.getEndDateHistory(),drugUtils.getHistoryParams()));
            drugUtils.setList(list);
            mList = drugUtils.getDrugMisunderstandingBeans();
        } catch (SQLException e) {
            e.printStackTrace();
        }
        List mNames = null;
        if (mList != null && mList.size() > 0) {
                mNames = drugUtils.getmNames();
        }
        return mNames;
    }

}
