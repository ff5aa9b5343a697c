/*
 * Opens a wheel picker with year, month and day wheels, limited to the span from six months ago up
 * to today, and writes the chosen date, formatted by DateUtil.format, into the TextView the caller
 * passes in. The custom layout's finish button calls returnData and then dismisses the picker, and
 * the OnTimeSelectListener is where the date reaches textView. Both fields are kept so the inner
 * callbacks can reach them, and each call builds a new picker that replaces the previous one.
 */
package com.pellator.tygj.util;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import com.pellator.tygj.R;
import com.pellator.tygj.utilLogic.DateUtil;
import com.pellator.tygj.view.pickerview.TimePickerView;
import com.pellator.tygj.view.pickerview.listener.CustomListener;

import java.util.Calendar;
import java.util.Date;

/**
 * 选择检测日期
 */

public class ShowInspectDateUtil {

    private TimePickerView pickerView;
    private TextView textView;
    /**
     * 弹出滚轮选择 时间
     *
     * @param context
     * @param tv_date 显示所选日期的TextView
     */
    public void showTimeWheel(Activity context, final TextView tv_date) {
        textView = tv_date;
        //时间选择器
        Calendar startCalendar = Calendar.getInstance();
        // The lower bound is six months before now, as computed by DateUtil.getDateAfterMonth with
        // -6.
        Date dateAfterYears = DateUtil.getDateAfterMonth(new Date(),-6);
        startCalendar.setTime(dateAfterYears);//设置开始的日期(6个月前)
        Calendar endCalendar = Calendar.getInstance();
        // Today is the upper bound, and it is also passed to setDate, so the wheels open on today.
        endCalendar.setTime(new Date());//结束
        //重新设置 年 月 日 页签
        pickerView = new TimePickerView.Builder(context, new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                textView.setText(DateUtil.format(date));
            }
        })
                .setLayoutRes(R.layout.pickerview_custom_time, new CustomListener() {
                    @Override
                    public void customLayout(View v) {
                        // 完成按钮
                        TextView tvSubmit = (TextView) v.findViewById(R.id.tv_finish);
                        tvSubmit.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // returnData comes before dismiss so the selected date is
                                // delivered while the picker still holds it.
                                pickerView.returnData();
                                pickerView.dismiss();
                            }
                        });
                    }
                }).setType(new boolean[]{true, true, true, false, false, false
                })// 分别对应年月日时分秒，
                .setLabel("年", "月", "日", "", "", "")
                .setRangDate(startCalendar, endCalendar)
                .setDate(endCalendar)
                .isCenterLabel(false)
                .setDividerColor(Color.DKGRAY)
                .setContentSize(48)
                .setBackgroundId(0x55333333) // 设置外部遮罩颜色
                .setDecorView(null)
                .setBgColor(0xffEEEEEE)
                .build();
        pickerView.show();
    }

}
