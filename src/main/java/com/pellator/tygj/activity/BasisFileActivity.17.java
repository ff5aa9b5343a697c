package com.pellator.tygj.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.pellator.tygj.R;
import com.pellator.tygj.autolayoutfunction.AutoLayoutActivity;
import com.pellator.tygj.db.DaoManager;
import com.pellator.tygj.db.dao.ArchiveItemDao;
import com.pellator.tygj.db.dao.CustArchiveValueOldDao;
import com.pellator.tygj.db.entity.CustArchiveValueOld;
import com.pellator.tygj.util.SyncBaseDataUtil;
import com.pellator.tygj.util.ToastUtil;
import com.pellator.tygj.utilLogic.DateUtil;
import com.pellator.tygj.view.CustomDialogNew;
import com.pellator.tygj.view.MyProcessDialog;
import com.pellator.tygj.view.ScrollViewListener;
import com.pellator.tygj.view.pickerview.OptionsPickerView;
import com.pellator.tygj.view.pickerview.TimePickerView;
import com.pellator.tygj.view.pickerview.listener.CustomListener;

import java.io.Serializable;
import java.math.BigDecimal;
import java.sql.SQLException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class BasisFileActivity extends AutoLayoutActivity implements
        View.OnClickListener, ScrollViewListener {

    private HashMap<String, String> allCache;// 缓存里存的所有数据
    private int result;// 数据保存是否成功
    private Map<String, String> allDataMap = new HashMap<String, String>();// 保存本次所有数据，用于新增或更新
    private CustArchiveValueOldDao valueOldDao;
    /**
     * downTime is set on the UI thread, while thisTime is refreshed only by the stepping thread.
     * So the tap check on ACTION_UP compares against the loop's last timestamp, not the release
     * time.
     */
    private long downTime = 0, thisTime = 0;
    /**
     * The running value is shared by both buttons, their stepping threads and the runOnUiThread
     * callbacks.
     */
    private float edtValue = 0;
    private boolean onBtnTouch = false;
    private Button mBtnAnswerOver;
    private MyProcessDialog myProcessDialog;
    private TextView tvBfDietTimeBreakfast, tvBfDietTimeLunch,
            tvBfDietTimeDinner, tvBirthdayMonthDay, tvBirthdayYear;
    /**
     * goToNext opens AfterBasisFileActivity only for 0. The type parameters of subOrAddValue and
     * dateTimePickerSet shadow this field.
     */
    private int type = 0;
    private OptionsPickerView opv = null;
    private CustomDialogNew cnd = null;
    private List<String> bfInfoList = new ArrayList<String>();
    TimePickerView pvTime;
    
    
    /**
     * Writes every pending entry of allDataMap as a value stamped with the current time, and stops
     * at the first failing key. result is 0 after each successful write and 1 on failure; goToNext
     * reads it. The method returns true only if at least one write ran and none failed. The sync
     * message is sent whether or not saving succeeded.
     */
    private boolean saveData() {
        boolean isSuccess = false;
        CustArchiveValueOld cav;
        ArchiveItemDao itemDao = DaoManager.getDao(ArchiveItemDao.class, this);
        try {
            // The date under this code is queued only when nothing is stored for it yet, so an
            // existing value is not overwritten here.
            cav = valueOldDao.queryLatestByCode("AI-00001337");
            if (cav == null) {
                allDataMap.put("AI-00001337",
                        DateUtil.format5(new Date()));// 添加最后更新时间
            }
        } catch (SQLException e1) {
            e1.printStackTrace();
        }
        // Keys are copied so the loop can index them. allDataMap is not changed inside the loop,
        // so its size matches keyList.
        List<String> keyList = new ArrayList<String>(allDataMap.keySet());
        for (int i = 0; i < allDataMap.size(); i++) {
            String key = keyList.get(i);
            cav = new CustArchiveValueOld();
            try {
                cav.setMeasureDate(new Date());
                cav.setModiDate(new Date());
                cav.setArchiveItem(itemDao.queryByCode(key));
                cav.setValue(allDataMap.get(key));
                
                if (cav != null) {
                    valueOldDao.saveORUpdate(cav);
                }
                result = 0;
                isSuccess = true;
            } catch (SQLException e) {
                e.printStackTrace();
                Log.d("建档保存数据错误：", key);
                result = 1;
                isSuccess = false;
                break;// 数据保存错误，停止保存后续数据
            } catch (Exception e) {
                e.printStackTrace();
                Log.d("建档保存数据错误：", key);
                result = 1;
                isSuccess = false;
                break;// 数据保存错误，停止保存后续数据
            }
        }
        System.out.println("数据保存完毕");
        SyncBaseDataUtil.sendSynMsg(7);

        return isSuccess;
    }

    /**
     * Leaves the screen only when the last save set result to 0. Type 0 first opens
     * AfterBasisFileActivity with bfInfoList; other types just finish. On failure the activity
     * stays open with the dialog dismissed.
     */
    private void goToNext() {
        if (myProcessDialog != null && myProcessDialog.isShowing()) {
            myProcessDialog.dismiss();
        }
        if (result == 0) {
            if (type == 0) {
                Intent intent = new Intent(BasisFileActivity.this,
                        AfterBasisFileActivity.class);
                intent.putExtra("type", type);
                Bundle bundle = new Bundle();
                // The cast holds because bfInfoList is an ArrayList.
                bundle.putSerializable("bfInfoList", (Serializable) bfInfoList);
                intent.putExtras(bundle);
                startActivity(intent);
                mBtnAnswerOver.setClickable(true);
            }
            finish();
        }
    }

    /**
     * 处理数据的策略：<br>
     * 1、若不为空时，对比缓存里的数据<br>
     * 2、为空时，不处理<br>
     * 
     * @param code
     *            建档业务code
     * @param value
     *            要处理的前台所填的内容
     */
    private void manageData(String code, String value) {
        if (allDataMap == null) {
            allDataMap = new HashMap<String, String>();
        }
        System.out.println("manageData__0" + code + " --> " + value);
        if (!TextUtils.isEmpty(value)) {
            if (allCache == null || allCache.size() == 0) {// 缓存里没先数据
                if (value.endsWith("/")) {
                    value = value.substring(0, value.length() - 1);
                }
                allDataMap.put(code, value);
                System.out.println("manageData__2" + code + " --> " + value);
                return;
            }
            String v = allCache.get(code);
            if (value.endsWith("/")) {
                value = value.substring(0, value.length() - 1);
            }
            if (!value.equals(v)) {
                allDataMap.put(code, value);
                System.out.println("manageData__1" + code + " --> " + value);
            }
        }
    }

    /**
     * 将与缓存不同的内容录入到allDataMap里，不做数据保存
     * 
     * @param code
     * @param value
     */
    private void checkData(String code, String value) {
        if (TextUtils.isEmpty(value)) {
            return;
        }
        if (allDataMap == null) {
            allDataMap = new HashMap<String, String>();
        }
        if (allCache == null || allCache.size() == 0) {// 缓存里没先数据
            return;
        }
        String v = allCache.get(code);
        System.out.println("checkData__0" + code + " --> " + value);
        if (!TextUtils.isEmpty(v)) {// 缓存中有此数据
            // 未处理包含非连续的“/”的情况
            if (value.endsWith("/")) {
                value = value.substring(0, value.length() - 1);
            }
            if (!v.equals(value)) {
                allDataMap.put(code, value);
                System.out.println("checkData__1" + code + " --> " + value);
            }
        } else {
            if (value.endsWith("/")) {
                allDataMap.remove(code);
            } else {
                allDataMap.put(code, value);
                System.out.println("checkData__2" + code + " --> " + value);
            }
        }
    }

    /**
     * 检查map方法封装，内部使用
     * 
     * @param map
     * @param code
     * @param value
     */
    private void checkMap(Map<String, String> map, String code, String value) {
        if (map == null) {
            map = new HashMap<String, String>();
        }
        if (TextUtils.isEmpty(value)) {
            return;
        }
        if (allCache == null || allCache.size() == 0) {// 缓存里没先数据
            return;
        }
        String v = allCache.get(code);
        if (!TextUtils.isEmpty(v)) {// 缓存中有此数据
            // 未处理包含非连续的“/”的情况
            if (value.endsWith("/")) {
                value = value.substring(0, value.length() - 1);
            }
            if (!v.equals(value)) {
                map.put(code, value);
            }
        } else {
            if (value.endsWith("/")) {
                map.remove(code);
            } else {
                map.put(code, value);
            }
        }
    }

    /**
     * 将第二个map里的数据放入allDataMap中
     * 
     * @param map
     */
    private void manageMap(Map<String, String> map) {
        if (map == null || map.size() == 0) {
            return;
        }
        Set<String> set = map.keySet();
        for (String s : set) {
            manageData(s, map.get(s));
        }
    }

    /**
     * 单选：保留当前选项，取消其他选项
     * 
     * @param checkBoxArr
     *            所有的选项
     * @param checkIndex
     *            当前操作的选项
     */
    private void singleChoiceLogic(CheckBox[] checkBoxArr, int checkIndex) {
        if (checkIndex < 0 || checkIndex >= checkBoxArr.length) {
            return;
        }
        checkBoxArr[checkIndex].setChecked(checkBoxArr[checkIndex]
                .isChecked());
        for (int i = 0; i < checkBoxArr.length; i++) {
            if (i != checkIndex) {
                checkBoxArr[i].setChecked(false);
            }
        }
    }

    /**
     * 多选：最后一项与其他选项互斥
     * 
     * @param checkBoxArr
     *            所有的选项
     * @param checkIndex
     *            当前操作的选项
     */
    private void multipleChoiceLogic(CheckBox[] checkBoxArr, int checkIndex) {
        if (checkIndex < 0 || checkIndex >= checkBoxArr.length) {
            return;
        }
        checkBoxArr[checkIndex].setChecked(checkBoxArr[checkIndex]
                .isChecked());
        // 最后一个“以上皆无”,“未用药”,"都不测”这类二选一的情况
        if (checkIndex == checkBoxArr.length - 1) {// 最后一项：以上皆无，未用药，都不测
            if (checkBoxArr[checkIndex].getText().equals("以上皆无")
                    || checkBoxArr[checkIndex].getText().equals("都不测")
                    || checkBoxArr[checkIndex].getText().equals("未用药")) {
                for (int i = 0; i < checkBoxArr.length; i++) {
                    if (i != checkIndex) {
                        checkBoxArr[i].setChecked(false);
                    }
                }
            }
        }
        if (checkIndex != checkBoxArr.length - 1) {
            checkBoxArr[checkBoxArr.length - 1].setChecked(false);
        }

    }

    /**
     * 糖尿病确诊时间选择设置
     * 
     * @param barTv
     */
    private void bsTimeChoice(final TextView barTv) {

        List<String> list1 = new ArrayList<String>();

        Date oldDate = DateUtil.parse19("");
        if (oldDate == null) {
            ToastUtil.showToastShort("请输入糖尿病确诊时间");
        } else {
            // Whole years are offered when at least 12 months have passed, otherwise months. For
            // example, 30 months gives "1年" and "2年"; 5 months gives "1个月" to "5个月"; 0 months
            // gives an empty list.
            int months = DateUtil.getMonths(new Date(), oldDate);
            if (months >= 12) {
                int tempYears = months / 12;
                int i = months % 12;
                for (int k = 0; k < tempYears; k++) {
                    list1.add((k + 1) + "年");
                }
            } else {
                for (int i = 0; i < months; i++) {
                    list1.add((i + 1) + "个月");
                }
            }
            dataPickerSet(list1, barTv);
        }

    }

    /**
     * 加减按钮：单击加减一次，长按连续加减
     * 
     * @param edtView
     * @param btnSub
     * @param btnAdd
     * @param minValue
     * @param maxValue
     * @param type
     *            2：精确到0.1，其他：整数
     */
    private float subOrAddValue(final EditText edtView, Button btnSub,
            Button btnAdd, final int minValue, final int maxValue, final int type) {

        btnAdd.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {

                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    onBtnTouch = true;
                    if (!TextUtils.isEmpty(edtView.getText().toString())) {
                        edtValue = Float.valueOf(edtView.getText().toString());
                    } else {
                        // An empty field makes the add button start from minValue, so a single tap
                        // gives minValue + 1 (or + 0.1 for type 2). The subtract button starts an
                        // empty field from 0 instead.
                        edtValue = minValue;
                    }
                    downTime = System.currentTimeMillis();
                    new Thread(new Runnable() {

                        @Override
                        public void run() {
                            while (onBtnTouch) {
                                thisTime = System.currentTimeMillis();
                                if (thisTime - downTime >= 500
                                        && edtValue < maxValue) {
                                    if (type == 2) {// 精确到0.1
                                        // Float addition drifts, so the sum is rounded back to one
                                        // decimal. For example, 36.5f + 0.1f comes out near 36.6
                                        // and is stored as 36.6f.
                                        edtValue = edtValue + 0.1f;
                                        BigDecimal bd = new BigDecimal(edtValue);
                                        edtValue = bd.setScale(1,
                                                BigDecimal.ROUND_HALF_UP)
                                                .floatValue();
                                    } else {
                                        edtValue++;
                                    }
                                    runOnUiThread(new Runnable() {

                                        @Override
                                        public void run() {
                                            if (type == 2) {
                                                edtView.setText(String
                                                        .valueOf(edtValue));
                                            } else {
                                                edtView.setText(String
                                                        .valueOf(Math
                                                                .round(edtValue)));
                                            }
                                        }
                                    });
                                }
                                try {
                                    if (type == 2) {// 精确到0.1
                                        Thread.sleep(20);
                                    } else {
                                        Thread.sleep(50);
                                    }

                                } catch (InterruptedException e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                    }).start();
                } else if (event.getAction() == MotionEvent.ACTION_UP) {

                    onBtnTouch = false;
                    if (thisTime - downTime < 500 && edtValue < maxValue) {
                        if (type == 2) {// 精确到0.1

                            edtValue = edtValue + 0.1f;
                            BigDecimal bd = new BigDecimal(edtValue);
                            edtValue = bd.setScale(1, BigDecimal.ROUND_HALF_UP)
                                    .floatValue();
                        } else {
                            edtValue++;
                        }

                        runOnUiThread(new Runnable() {

                            @Override
                            public void run() {
                                if (type == 2) {
                                    edtView.setText(String.valueOf(edtValue));
                                } else {
                                    edtView.setText(String.valueOf(Math
                                            .round(edtValue)));
                                }

                            }
                        });
                    }
                } else if (event.getAction() == MotionEvent.ACTION_CANCEL) {
                    onBtnTouch = false;
                }
                return true;
            }
        });

        btnSub.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {

                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    if (!TextUtils.isEmpty(edtView.getText().toString())) {

                        edtValue = Float.valueOf(edtView.getText().toString());
                    } else {
                        edtValue = 0.0f;
                    }
                    downTime = System.currentTimeMillis();

                    onBtnTouch = true;
                    new Thread(new Runnable() {

                        @Override
                        public void run() {
                            while (onBtnTouch) {
                                thisTime = System.currentTimeMillis();
                                if (thisTime - downTime >= 500
                                        && edtValue > minValue) {
                                    if (type == 2) {// 精确到0.1
                                        edtValue = edtValue - 0.1f;
                                        BigDecimal bd = new BigDecimal(edtValue);
                                        edtValue = bd.setScale(1,
                                                BigDecimal.ROUND_HALF_UP)
                                                .floatValue();
                                    } else {
                                        edtValue--;
                                    }
                                    runOnUiThread(new Runnable() {

                                        @Override
                                        public void run() {
                                            if (type == 2) {
                                                edtView.setText(String
                                                        .valueOf(edtValue));
                                            } else {
                                                edtView.setText(String
                                                        .valueOf(Math
                                                                .round(edtValue)));
                                            }

                                        }
                                    });
                                }
                                try {
                                    if (type == 2) {// 精确到0.1
                                        Thread.sleep(20);
                                    } else {
                                        Thread.sleep(50);
                                    }

                                } catch (InterruptedException e) {
                                    e.printStackTrace();
                                }

                            }
                        }
                    }).start();
                } else if (event.getAction() == MotionEvent.ACTION_UP) {
                    onBtnTouch = false;
                    if (thisTime - downTime < 500 && edtValue > minValue) {
                        if (type == 2) {// 精确到0.1
                            edtValue = edtValue - 0.1f;
                            BigDecimal bd = new BigDecimal(edtValue);
                            edtValue = bd.setScale(1, BigDecimal.ROUND_HALF_UP)
                                    .floatValue();
                        } else {
                            edtValue--;
                        }

                        runOnUiThread(new Runnable() {

                            @Override
                            public void run() {
                                if (type == 2) {
                                    edtView.setText(String.valueOf(edtValue));
                                } else {
                                    edtView.setText(String.valueOf(Math
                                            .round(edtValue)));
                                }

                            }
                        });
                    }
                } else if (event.getAction() == MotionEvent.ACTION_CANCEL) {
                    onBtnTouch = false;
                }
                // Returning false lets the button's own touch handling (pressed state, click) run
                // as well. The add listener returns true and so suppresses it.
                return false;
            }
        });
        return edtValue;
    }

    @SuppressWarnings("deprecation")
    private void dateTimePickerSet(final TextView textView, final int type) {
        Calendar c = Calendar.getInstance();
        Calendar startDate = Calendar.getInstance();
        Date minDate = DateUtil.parse("1900-01-01");
        startDate.setTime(minDate);
        if (type == 1) {// 以已选的生日作为起始日期
            // The birthday is rebuilt from the two labels. Both are empty before a birthday is
            // chosen, and the 1900 start is then kept.
            String dateStr = tvBirthdayYear.getText().toString()
                    + tvBirthdayMonthDay.getText().toString();
            if (TextUtils.isEmpty(dateStr)) {
            } else {
                Date startDate1 = DateUtil.parse(dateStr.replace("年", "-")
                        .replace("月", "-").replace("日", "-"));
                startDate.setTime(startDate1);
            }
        }
        Calendar endDate = Calendar.getInstance();
        Date maxDate = new Date();
        endDate.setTime(maxDate);

        pvTime = new TimePickerView.Builder(BasisFileActivity.this,
                new TimePickerView.OnTimeSelectListener() {

                    @Override
                    public void onTimeSelect(Date date, View v) {
                        // The selected date is written back as year/month/day or year/month
                        // labels, zero-padded as "yyyy-MM-dd" gives them, for example "2001年03月".
                        String[] strs = getBirthdayTime(date).split("-");
                        if (type == 0) {
                            tvBirthdayYear.setText(strs[0] + "年");
                            tvBirthdayMonthDay.setText(strs[1] + "月" + strs[2]
                                    + "日");
                        } else {
                            textView.setText(strs[0] + "年" + strs[1] + "月");
                        }
                    }
                })
                .setLayoutRes(R.layout.pickerview_custom_time,
                        new CustomListener() {

                            @Override
                            public void customLayout(View v) {
                                final TextView tvSubmit = (TextView) v
                                        .findViewById(R.id.tv_finish);
                                tvSubmit.setOnClickListener(new View.OnClickListener() {

                                    @Override
                                    public void onClick(View v) {
                                        pvTime.returnData();
                                        pvTime.dismiss();
                                    }
                                });

                            }
                        }).setRangDate(startDate, endDate)
                .setType(new boolean[] { true, true, type == 0, false, false,
                        false }).setLabel("年", "月", "日", "", "", "")
                .isCenterLabel(false).setDividerColor(Color.DKGRAY)
                .setContentSize(52).setDate(c).setBackgroundId(0x55333333)
                .setDecorView(null).setBgColor(0xFFEEEEEE).build();
        if (type == 0) {
            Calendar c0 = Calendar.getInstance();
            Date date = DateUtil.parse("1960-01-01");
            c0.setTime(date);
            pvTime.setDate(c0);
        }
        pvTime.show();

    }

    /**
     * The fixed "yyyy-MM-dd" pattern guarantees three parts when split on "-".
     */
    private String getBirthdayTime(Date date) {
        SimpleDateFormat simpleDate = new SimpleDateFormat("yyyy-MM-dd");
        return simpleDate.format(date);

    }

    /**
     * Single-column picker; the selected index maps straight into list1. opv is kept in a field so
     * the custom finish button can return the selection and close.
     */
    private void dataPickerSet(final List<String> list1, final TextView textView) {

        opv = new OptionsPickerView.Builder(BasisFileActivity.this,
                new OptionsPickerView.OnOptionsSelectListener() {
                    @Override
                    public void onOptionsSelect(int options1, int options2,
                            int options3, View v) {

                        String str = list1.get(options1);
                        textView.setText(str);

                    }
                }).setLayoutRes(R.layout.pickerview_options, new CustomListener() {

            @Override
            public void customLayout(View v) {
                final TextView tvSubmit = (TextView) v
                        .findViewById(R.id.tv_finish);
                tvSubmit.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        opv.returnData();
                        opv.dismiss();
                    }
                });

            }
        }).setDividerColor(Color.DKGRAY)
        .setDecorView(null).setBgColor(0xFFEEEEEE)
                .setContentTextSize(52).setSelectOptions(0, 0)
                .setTextColorCenter(getResources().getColor(R.color.textColor_gray1))
                .setBackgroundId(0x55333333).isCenterLabel(false)
                .build();

        opv.setNPicker(list1, null, null);
        opv.show();

    }

    /**
     * The dialog is built once with its title and button. Later calls only replace the text and
     * show it again if it is hidden.
     */
    private void showDialog(String content) {
        if (cnd == null) {
            cnd = new CustomDialogNew(BasisFileActivity.this);
            cnd.setTitleText("管家提醒您").setContentText(content)
                    .setPositive(true, "好的").setNegative(false, "");
        } else {
            cnd.setContentText(content);
        }

        if (cnd != null && !cnd.isShowing()) {
            cnd.show();
        }
    }

    /**
     * 判断三餐的时间有没有弄反，时间标准为：<br>
     * 早餐<午餐<晚餐<br>
     * 
     * @return
     */
    private boolean dietTimeIsRight() {
        boolean isRight;
        String timeSK = tvBfDietTimeBreakfast.getText().toString();
        String timeWC = tvBfDietTimeLunch.getText().toString();
        String timeWF = tvBfDietTimeDinner.getText().toString();
        Date startTimeSK = null, startTimeWC = null, startTimeWF = null;

        if (!TextUtils.isEmpty(timeSK)) {
            startTimeSK = DateUtil.parse4(timeSK);
        }
        if (!TextUtils.isEmpty(timeWC)) {
            startTimeWC = DateUtil.parse4(timeWC);
        }
        if (!TextUtils.isEmpty(timeWF)) {
            startTimeWF = DateUtil.parse4(timeWF);
        }
        if (startTimeSK != null && startTimeWC != null
                && DateUtil.compareDay(startTimeSK, startTimeWC)) {
            isRight = false;
            showDialog("午饭时间不能比早饭时间早！");
        } else if (startTimeWC != null && startTimeWF != null
                && DateUtil.compareDay(startTimeWC, startTimeWF)) {
            isRight = false;
            showDialog("晚饭时间不能比午饭时间早！");
        } else if (startTimeSK != null && startTimeWF != null
                && DateUtil.compareDay(startTimeSK, startTimeWF)) {
            isRight = false;
            showDialog("晚饭时间不能比早饭时间早！");
        } else {
            isRight = true;
        }
        return isRight;
    }
}
