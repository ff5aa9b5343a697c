package com.pellator.tygj.activity;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pellator.tygj.R;
import com.pellator.tygj.autolayoutfunction.AutoLayoutActivity;
import com.pellator.tygj.db.DaoManager;
import com.pellator.tygj.db.dao.ArchiveItemDao;
import com.pellator.tygj.db.dao.CustArchiveValueOldDao;
import com.pellator.tygj.db.entity.CustArchiveValueOld;
import com.pellator.tygj.util.HealthSystemUtils;
import com.pellator.tygj.util.PrincipleUtils;
import com.pellator.tygj.utilLogic.DateUtil;
import com.pellator.tygj.view.pickerview.TimePickerView;
import com.pellator.tygj.view.pickerview.listener.CustomListener;

import java.sql.SQLException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Map;

/**
 * Health profile screen. It shows and edits sugar age, meal times and activity level, and it sums
 * up disease status from the cached archive values in codeValue.
 */
public class HealthActivity extends AutoLayoutActivity implements View.OnClickListener {
    /**
     * Cache of archive records keyed by item code. addCav writes through to it after saving, and
     * timePickerSet reads its start times from it.
     */
    private Map<String, CustArchiveValueOld> codeValue;

    // 糖龄
    private TextView tv_sugar_age_1;
    private TextView tv_sugar_age_2;
    private TextView tv_sugar_age_qian;
    private TextView tv_sugar_age;
    private EditText et_sugar_age;
    private TextView tv_sugar_age_unit;

    // 早、中、晚时间
    private EditText et_morning_content;
    private EditText et_midday_content;
    private EditText et_night_content;
    private TimePickerView pvTime;

    // 活动量
    private TextView tv_activity_percentage_25;
    private TextView tv_activity_percentage_50;
    private TextView tv_activity_percentage_75;

    // 疾病
    private RelativeLayout rl_disease_empty_0;
    private RelativeLayout rl_disease_have_0;

    private RelativeLayout rl_disease_empty_1;
    private RelativeLayout rl_disease_have_1;

    private RelativeLayout rl_disease_empty_2;
    private RelativeLayout rl_disease_have_2;

    private RelativeLayout rl_disease_empty_3;
    private RelativeLayout rl_disease_have_3;

    private RelativeLayout rl_disease_empty_4;
    private RelativeLayout rl_disease_have_4;

    private TextView tv_daxueguan_involve;
    private TextView tv_daxueguan_percent;
    private TextView tv_daxueguan_title;

    private TextView tv_weixueguan_involve;
    private TextView tv_weixueguan_percent;

    private TextView tv_mian_involve;

    private TextView tv_shenjingbing_involve;

    private TextView tv_qita_involve;

    /**
     * Keeps the three sugar-age options mutually exclusive. Null clears all three and greys out
     * the custom-years input. Choosing option 1 or 2 leaves that input in normal colours, while
     * choosing tv_sugar_age_qian greys it out again. An id outside the three only highlights tv
     * itself and leaves the others as they were.
     */
    private void selectSugarAge(TextView tv) {
        if (tv == null) {
            tv_sugar_age_1.setTextColor(getResources().getColor(R.color.textColor_gray1));
            tv_sugar_age_1.setBackgroundResource(R.drawable.shape_health_edit);
            tv_sugar_age_2.setTextColor(getResources().getColor(R.color.textColor_gray1));
            tv_sugar_age_2.setBackgroundResource(R.drawable.shape_health_edit);
            tv_sugar_age_qian.setTextColor(getResources().getColor(R.color.textColor_gray1));
            tv_sugar_age_qian.setBackgroundResource(R.drawable.shape_health_edit);
            tv_sugar_age.setTextColor(getResources().getColor(R.color.line_grey));
            et_sugar_age.setBackgroundResource(R.drawable.shape_health_edit_gray);
            et_sugar_age.setTextColor(getResources().getColor(R.color.line_grey));
            tv_sugar_age_unit.setTextColor(getResources().getColor(R.color.line_grey));
        } else {
            tv.setTextColor(getResources().getColor(R.color.white));
            tv.setBackgroundResource(R.drawable.shape_health_edit_blue);
            // 选中
            if (tv.getId() == R.id.tv_sugar_age_1) {
                tv_sugar_age_2.setTextColor(getResources().getColor(R.color.textColor_gray1));
                tv_sugar_age_2.setBackgroundResource(R.drawable.shape_health_edit);
                tv_sugar_age_qian.setTextColor(getResources().getColor(R.color.textColor_gray1));
                tv_sugar_age_qian.setBackgroundResource(R.drawable.shape_health_edit);

                tv_sugar_age.setTextColor(getResources().getColor(R.color.textColor_gray1));
                et_sugar_age.setBackgroundResource(R.drawable.shape_health_edit);
                et_sugar_age.setTextColor(getResources().getColor(R.color.textColor_gray1));
                tv_sugar_age_unit.setTextColor(getResources().getColor(R.color.textColor_gray1));
            } else if (tv.getId() == R.id.tv_sugar_age_2) {
                tv_sugar_age_1.setTextColor(getResources().getColor(R.color.textColor_gray1));
                tv_sugar_age_1.setBackgroundResource(R.drawable.shape_health_edit);
                tv_sugar_age_qian.setTextColor(getResources().getColor(R.color.textColor_gray1));
                tv_sugar_age_qian.setBackgroundResource(R.drawable.shape_health_edit);

                tv_sugar_age.setTextColor(getResources().getColor(R.color.textColor_gray1));
                et_sugar_age.setBackgroundResource(R.drawable.shape_health_edit);
                et_sugar_age.setTextColor(getResources().getColor(R.color.textColor_gray1));
                tv_sugar_age_unit.setTextColor(getResources().getColor(R.color.textColor_gray1));
            } else if (tv.getId() == R.id.tv_sugar_age_qian) {
                tv_sugar_age_1.setTextColor(getResources().getColor(R.color.textColor_gray1));
                tv_sugar_age_1.setBackgroundResource(R.drawable.shape_health_edit);
                tv_sugar_age_2.setTextColor(getResources().getColor(R.color.textColor_gray1));
                tv_sugar_age_2.setBackgroundResource(R.drawable.shape_health_edit);

                tv_sugar_age.setTextColor(getResources().getColor(R.color.line_grey));
                et_sugar_age.setBackgroundResource(R.drawable.shape_health_edit_gray);
                et_sugar_age.setTextColor(getResources().getColor(R.color.line_grey));
                tv_sugar_age_unit.setTextColor(getResources().getColor(R.color.line_grey));
            }
        }
    }

    /**
     * Same exclusive-selection pattern for the three activity levels. Null resets all three to
     * unselected.
     */
    private void selectActivity(TextView tv) {
        if (tv == null) {
            tv_activity_percentage_25.setTextColor(getResources().getColor(R.color.textColor_gray1));
            tv_activity_percentage_25.setBackgroundResource(R.drawable.shape_health_edit);
            tv_activity_percentage_50.setTextColor(getResources().getColor(R.color.textColor_gray1));
            tv_activity_percentage_50.setBackgroundResource(R.drawable.shape_health_edit);
            tv_activity_percentage_75.setTextColor(getResources().getColor(R.color.textColor_gray1));
            tv_activity_percentage_75.setBackgroundResource(R.drawable.shape_health_edit);
        } else {
            // 选中
            tv.setTextColor(getResources().getColor(R.color.white));
            tv.setBackgroundResource(R.drawable.shape_health_edit_blue);
            if (tv.getId() == R.id.tv_activity_percentage_25) {
                tv_activity_percentage_50.setTextColor(getResources().getColor(R.color.textColor_gray1));
                tv_activity_percentage_50.setBackgroundResource(R.drawable.shape_health_edit);
                tv_activity_percentage_75.setTextColor(getResources().getColor(R.color.textColor_gray1));
                tv_activity_percentage_75.setBackgroundResource(R.drawable.shape_health_edit);
            } else if (tv.getId() == R.id.tv_activity_percentage_50) {
                tv_activity_percentage_25.setTextColor(getResources().getColor(R.color.textColor_gray1));
                tv_activity_percentage_25.setBackgroundResource(R.drawable.shape_health_edit);
                tv_activity_percentage_75.setTextColor(getResources().getColor(R.color.textColor_gray1));
                tv_activity_percentage_75.setBackgroundResource(R.drawable.shape_health_edit);
            } else if (tv.getId() == R.id.tv_activity_percentage_75) {
                tv_activity_percentage_25.setTextColor(getResources().getColor(R.color.textColor_gray1));
                tv_activity_percentage_25.setBackgroundResource(R.drawable.shape_health_edit);
                tv_activity_percentage_50.setTextColor(getResources().getColor(R.color.textColor_gray1));
                tv_activity_percentage_50.setBackgroundResource(R.drawable.shape_health_edit);
            }
        }
    }

    /**
     * Fills the five disease cards. A card shows its details when either the PrincipleUtils result
     * or the matching HealthSystemUtils text is non-empty. Otherwise it shows the empty
     * placeholder.
     */
    private void body_cond() {
        PrincipleUtils pu = new PrincipleUtils(codeValue);
        HealthSystemUtils hsu = new HealthSystemUtils(codeValue);

        // 大血管
        boolean shejiFlag = false;
        String sheji = hsu.getDaxueguan_sheji();
        if(!TextUtils.isEmpty(pu.daxueguan_health()) || !TextUtils.isEmpty(sheji)){
            shejiFlag = true;
        }
        if (!shejiFlag) {
            rl_disease_empty_0.setVisibility(View.VISIBLE);
            rl_disease_have_0.setVisibility(View.GONE);
        }else{
            rl_disease_empty_0.setVisibility(View.GONE);
            rl_disease_have_0.setVisibility(View.VISIBLE);

            // 判断是否为疑似
            if(!TextUtils.isEmpty(pu.daxueguan_health())&&TextUtils.isEmpty(sheji)){
                tv_daxueguan_title.setText("疑似大血管病变");
            }else {
                tv_daxueguan_title.setText("大血管病变");
            }

            String daxueguanPercent = hsu.getDaxueguanChengdu();
            tv_daxueguan_percent.setText(daxueguanPercent);
            // The first argument identifies the card: 0 here, then 1 to 4 in the order of the
            // cards below.
            String zhengjuStr = hsu.sheji(0, pu.daxueguan_health(), sheji);
            if (!TextUtils.isEmpty(zhengjuStr)) {
                tv_daxueguan_involve.setText("涉及:" + zhengjuStr);
            } else {
                // The text is cleared here so that text from an earlier run does not stay visible.
                tv_daxueguan_involve.setText("");
            }
        }


        // 微血管
        sheji = hsu.getWeixueguan_sheji();
        // sheji is reused by every card, and each card reassigns it before testing it.
        if (TextUtils.isEmpty(pu.weixueguan_health()) && TextUtils.isEmpty(sheji)) {
            rl_disease_empty_1.setVisibility(View.VISIBLE);
            rl_disease_have_1.setVisibility(View.GONE);
        } else {
            rl_disease_empty_1.setVisibility(View.GONE);
            rl_disease_have_1.setVisibility(View.VISIBLE);

            String weixueguanPercent = hsu.getWeixueguanChengdu();
            tv_weixueguan_percent.setText(weixueguanPercent);

            String zhengjuStr = hsu.sheji(1, pu.weixueguan_health(), sheji);
            if (!TextUtils.isEmpty(zhengjuStr)) {
                tv_weixueguan_involve.setText("涉及:" + zhengjuStr);
            } else {
                tv_weixueguan_involve.setText("");
            }
        }

        // 神经病变
        sheji = hsu.getShenjing_sheji();
        if (TextUtils.isEmpty(pu.shenjing_health()) && TextUtils.isEmpty(sheji)) {
            rl_disease_empty_2.setVisibility(View.VISIBLE);
            rl_disease_have_2.setVisibility(View.GONE);
        } else {
            rl_disease_empty_2.setVisibility(View.GONE);
            rl_disease_have_2.setVisibility(View.VISIBLE);
            String zhengjuStr = hsu.sheji(2, pu.shenjing_health(), sheji);
            if (!TextUtils.isEmpty(zhengjuStr)) {
                tv_shenjingbing_involve.setText("涉及:" + zhengjuStr);
            } else {
                tv_shenjingbing_involve.setText("");
            }
        }

        // 免疫相关疾病
        sheji = hsu.getMianYi();
        if (TextUtils.isEmpty(pu.mianyijibing_health()) && TextUtils.isEmpty(sheji)) {
            rl_disease_empty_3.setVisibility(View.VISIBLE);
            rl_disease_have_3.setVisibility(View.GONE);
        } else {
            rl_disease_empty_3.setVisibility(View.GONE);
            rl_disease_have_3.setVisibility(View.VISIBLE);
            String zhengjuStr = hsu.sheji(3, pu.mianyijibing_health(), sheji);
            if (!TextUtils.isEmpty(zhengjuStr)) {
                tv_mian_involve.setText("涉及:" + zhengjuStr);
            } else {
                tv_mian_involve.setText("");
            }
        }

        // 其他疾病
        sheji = hsu.getQiTa();
        if (TextUtils.isEmpty(pu.qitajibing_health()) && TextUtils.isEmpty(sheji)) {
            rl_disease_empty_4.setVisibility(View.VISIBLE);
            rl_disease_have_4.setVisibility(View.GONE);
        } else {
            rl_disease_empty_4.setVisibility(View.GONE);
            rl_disease_have_4.setVisibility(View.VISIBLE);
            String zhengjuStr = hsu.sheji(4, pu.qitajibing_health(), sheji);
            if (!TextUtils.isEmpty(zhengjuStr)) {
                tv_qita_involve.setText("涉及:" + zhengjuStr);
            } else {
                tv_qita_involve.setText("");
            }
        }
    }

    /**
     * Saves one archive value dated today. An empty itemCode saves nothing. A SQLException is only
     * logged, so the caller gets no sign that the save failed.
     */
    private void addCav(String itemCode, String itemValue) {
        ArchiveItemDao archiveItemDao = DaoManager.getDao(ArchiveItemDao.class, this);
        CustArchiveValueOldDao custArchiveValueOldDao = DaoManager.getDao(CustArchiveValueOldDao.class, this);

        try {
            if (!TextUtils.isEmpty(itemCode)) {
                // The measure date is cut to midnight of today, while modiDate keeps the full
                // current time.
                Date sDate = DateUtil.parse5(DateUtil.format(new Date()) + " 00:00:00.000");
                CustArchiveValueOld cav = new CustArchiveValueOld();
                cav.setArchiveItem(archiveItemDao.queryByCode(itemCode));
                cav.setMeasureDate(sDate);
                cav.setModiDate(new Date());
                cav.setValue(itemValue);
                // For AI-00000073 the new record replaces the cache entry before the save, so the
                // cache holds it even if the save throws. Other codes only update an entry that is
                // already cached, and codes not in the cache are not added.
                if ("AI-00000073".equals(itemCode)) {
                    codeValue.put("AI-00000073", cav);
                }
                custArchiveValueOldDao.saveORUpdate(cav);

                //  保存后，需要更新内存中对应值
                CustArchiveValueOld old = codeValue.get(itemCode);
                if (old != null) {
                    old.setValue(itemValue);
                }
            }
        } catch (SQLException e) {
            e.printStackTrace();
            System.out.println(itemCode + "保存失败");
        }
    }

    /**
     * 根据出生日期计算当前周岁
     */
    private int getAge(Date birthDay) {
        // A null birthDay gives 0, and a birthday later than now throws IllegalArgumentException.
        // Example: someone born on day 200 of year Y-40 gets 40 - 1 = 39 on day 150 of year Y.
        int age = 0;
        Calendar cal = Calendar.getInstance(); // 当前日期
        Calendar birthCal = Calendar.getInstance();
        if (birthDay != null) {
            cal.setTime(new Date());
            birthCal.setTime(birthDay);
            if (birthCal.after(cal)) {//生日晚于当前日期,抛出异常
                throw new IllegalArgumentException(
                        "年龄不能超过当前日期");
            }
            age = cal.get(Calendar.YEAR) - birthCal.get(Calendar.YEAR);
            int nowDayOfYear = cal.get(Calendar.DAY_OF_YEAR);
            int birthDayOfYear = birthCal.get(Calendar.DAY_OF_YEAR);

            System.out.println("nowDayOfYear:" + nowDayOfYear + " bornDayOfYear:" + birthDayOfYear);
            if (nowDayOfYear < birthDayOfYear) {// 今年生日未到
                age--;
            }
        }
        return age;
    }

    /**
     * 通过年龄得到时间
     */
    private Date getDate(int age) {
        // Moves the current time back by age whole years and keeps the month, day and time of day.
        // An age of 0 returns the current time, and a negative age gives a future time.
        Calendar calendar1 = Calendar.getInstance();
        Date d1 = new Date(System.currentTimeMillis());
        calendar1.setTime(d1);
        calendar1.add(Calendar.YEAR, -age);
        return calendar1.getTime();
    }

    /**
     * Opens a time picker for one of the three meal-time fields and saves the chosen time under
     * that field's item code. Each of the three codes must already be in codeValue, because a
     * missing entry throws NullPointerException before the picker opens. A field with any other id
     * opens the picker but saves nothing.
     */
    private void timePickerSet(final EditText textView) {
        // 已有记录时以其作为初始时间
        Calendar c = Calendar.getInstance();
        if (textView.getId() == R.id.et_morning_content) {
            String time = codeValue.get("AI-00001137").getValue();
            if (!TextUtils.isEmpty(time)) {
                // Only the hour and minute of the stored HH:mm value matter here. The fixed date
                // part just completes the string so parse5 can read it. Example: "07:30" becomes
                // the date part plus " 07:30:00.000".
                c.setTime(DateUtil.parse5("2017-07-20" + " " + time + ":00.000"));
            }
        } else if (textView.getId() == R.id.et_midday_content) {
            String time = codeValue.get("AI-00001138").getValue();
            if (!TextUtils.isEmpty(time)) {
                c.setTime(DateUtil.parse5("2017-07-20" + " " + time + ":00.000"));
            }
        } else if (textView.getId() == R.id.et_night_content) {
            String time = codeValue.get("AI-00001139").getValue();
            if (!TextUtils.isEmpty(time)) {
                c.setTime(DateUtil.parse5("2017-07-20" + " " + time + ":00.000"));
            }
        }
        // pvTime is reassigned on every call. The finish-button listener reads the field when it
        // is clicked, so it acts on the picker built here.
        pvTime = new TimePickerView.Builder(this, new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                // The text is set first, so the saved value is exactly the HH:mm string shown in
                // the field.
                textView.setText(getTime(date));
                if (textView.getId() == R.id.et_morning_content) {
                    addCav("AI-00001137", textView.getText().toString());
                } else if (textView.getId() == R.id.et_midday_content) {
                    addCav("AI-00001138", textView.getText().toString());
                } else if (textView.getId() == R.id.et_night_content) {
                    addCav("AI-00001139", textView.getText().toString());
                }
            }
        }).setLayoutRes(R.layout.pickerview_custom_time, new CustomListener() {
            @Override
            public void customLayout(View v) {
                final TextView tvSubmit = (TextView) v.findViewById(R.id.tv_finish);
                tvSubmit.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The selection is read back before the picker is dismissed.
                        pvTime.returnData();
                        pvTime.dismiss();
                    }
                });
            }
        })
                .setType(new boolean[]{false, false, false, true, true, false})
                .setLabel("", "", "", "", "", "")
                .isCenterLabel(false)
                .setDividerColor(Color.DKGRAY)
                .setContentSize(48)
                .setDate(c)
                .setBackgroundId(0x55333333) //设置外部遮罩颜色
                .setDecorView(null)
                .setBgColor(0xFFEEEEEE).build();
        pvTime.show();
    }

    /**
     * Uses 24-hour format, so 7:05 in the evening gives "19:05". This is the same form that is
     * parsed back when the picker opens again.
     */
    private String getTime(Date date) {//可根据需要自行截取数据显示
        SimpleDateFormat format = new SimpleDateFormat("HH:mm");
        return format.format(date);
    }
}
