/*
 * Builds six WheelListView columns in a horizontal container and reads the date and time back as
 * each column's selected index plus its first value. Hour, minute and second lists start at 0, so
 * their index is the value. The year list starts at startYear, and the month and day lists start
 * at firstMonth and firstDay, which refreshMonthAndDay resets whenever it refills them. Changing
 * the year or month refills month and day. setRangDate only stores limits, so setPicker must run
 * after it to rebuild the columns.
 */
package com.pellator.tygj.view.pickerview.view;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import com.pellator.tygj.view.pickerview.WheelListView;
import com.pellator.tygj.view.pickerview.common.LineConfig;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

/**
 * 时间选择器的六个滚轮：年、月、日、时、分、秒，依次放进给定的横向容器里，type为false的滚轮隐藏
 * （隐藏的列保持setPicker给的值）。Month and day columns follow the chosen year and month and stay
 * inside the range set by setRangDate.
 */
public class WheelTime {

    /**
     * 滚轮时间的格式，getTime 返回的字符串用它解析
     */
    public static DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

    private static final int DEFAULT_START_YEAR = 1900;
    private static final int DEFAULT_END_YEAR = 2100;

    private WheelListView wvYear, wvMonth, wvDay, wvHours, wvMinutes, wvSeconds;

    /**
     * Range limits, with month 1-based here, unlike Calendar.
     */
    private int startYear = DEFAULT_START_YEAR, startMonth = 1, startDay = 1;
    private int endYear = DEFAULT_END_YEAR, endMonth = 12, endDay = 31;

    /** First value of the month and day columns as they are filled now. */
    private int firstMonth = 1, firstDay = 1;

    /**
     * @param container a horizontal LinearLayout; the six columns share its width
     * @param type      which of year, month, day, hour, minute, second are shown
     */
    public WheelTime(LinearLayout container, boolean[] type, float textSize, int dividerColor) {
        Context context = container.getContext();
        LineConfig lineConfig = new LineConfig();
        lineConfig.setColor(dividerColor);
        WheelListView[] wheels = new WheelListView[6];
        for (int i = 0; i < wheels.length; i++) {
            wheels[i] = new WheelListView(context);
            wheels[i].setTextSize(textSize);
            wheels[i].setLineConfig(lineConfig);
            // A null or short type array leaves the remaining columns shown.
            wheels[i].setVisibility(type != null && i < type.length && !type[i] ? View.GONE : View.VISIBLE);
            // Width 0 with weight 1 gives every shown column an equal share.
            container.addView(wheels[i], new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        }
        wvYear = wheels[0];
        wvMonth = wheels[1];
        wvDay = wheels[2];
        wvHours = wheels[3];
        wvMinutes = wheels[4];
        wvSeconds = wheels[5];
        wvHours.setItems(numbers(0, 23), 0);
        wvMinutes.setItems(numbers(0, 59), 0);
        wvSeconds.setItems(numbers(0, 59), 0);

        // setItems and setSelectedIndex don't notify, so the refresh run from this listener
        // doesn't trigger itself again.
        wvYear.setOnWheelChangeListener(new WheelListView.OnWheelChangeListener() {
            @Override
            public void onSelected(int index) {
                // getMonth still reads the old month list, so the old month and day carry into the
                // new year before clamping; with a start of 10 May 2018, March chosen in 2019
                // becomes May when the year moves to 2018.
                refreshMonthAndDay(getYear(), getMonth(), getDay());
            }
        });
        wvMonth.setOnWheelChangeListener(new WheelListView.OnWheelChangeListener() {
            @Override
            public void onSelected(int index) {
                refreshMonthAndDay(getYear(), getMonth(), getDay());
            }
        });
    }

    public void setLabels(String year, String month, String day, String hours, String minutes, String seconds, boolean centerLabel) {
        wvYear.setLabel(year, centerLabel);
        wvMonth.setLabel(month, centerLabel);
        wvDay.setLabel(day, centerLabel);
        wvHours.setLabel(hours, centerLabel);
        wvMinutes.setLabel(minutes, centerLabel);
        wvSeconds.setLabel(seconds, centerLabel);
    }

    /**
     * Limits the date columns to start..end (either may be null for no limit on that side).
     */
    public void setRangDate(Calendar start, Calendar end) {
        if (start != null) {
            startYear = start.get(Calendar.YEAR);
            startMonth = start.get(Calendar.MONTH) + 1;
            startDay = start.get(Calendar.DAY_OF_MONTH);
        }
        if (end != null) {
            endYear = end.get(Calendar.YEAR);
            endMonth = end.get(Calendar.MONTH) + 1;
            endDay = end.get(Calendar.DAY_OF_MONTH);
        }
    }

    /**
     * Shows the given time; month is 0-based as in Calendar. A date outside the range is moved to
     * the nearest allowed one.
     */
    public void setPicker(int year, int month, int day, int h, int m, int s) {
        // setSelectedIndex clamps years outside the range, so 1890 with a start of 1900 shows
        // 1900; month and day are then computed for that clamped year.
        wvYear.setItems(numbers(startYear, endYear), 0);
        wvYear.setSelectedIndex(year - startYear);
        refreshMonthAndDay(getYear(), month + 1, day);
        // These lists start at 0, so the value is the index; 25 would be clamped to 23.
        wvHours.setSelectedIndex(h);
        wvMinutes.setSelectedIndex(m);
        wvSeconds.setSelectedIndex(s);
    }

    /**
     * The shown time as dateFormat writes it, for example "2018-03-05 07:30:00".
     */
    public String getTime() {
        return String.format(Locale.US, "%d-%02d-%02d %02d:%02d:%02d", getYear(), getMonth(), getDay(),
                wvHours.getSelectedIndex(), wvMinutes.getSelectedIndex(), wvSeconds.getSelectedIndex());
    }

    /**
     * Refills the month and day columns for year and keeps month and day where the range allows.
     * For example, 31 March moved to February 2019 becomes 28 February.
     */
    private void refreshMonthAndDay(int year, int month, int day) {
        firstMonth = year == startYear ? startMonth : 1;
        int lastMonth = year == endYear ? endMonth : 12;
        month = Math.max(firstMonth, Math.min(month, lastMonth));
        wvMonth.setItems(numbers(firstMonth, lastMonth), month - firstMonth);

        // Clearing and using the 1st keep the current time and day from rolling the date: setting
        // the 31st on February would land in March.
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(year, month - 1, 1);
        firstDay = year == startYear && month == startMonth ? startDay : 1;
        int lastDay = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
        if (year == endYear && month == endMonth) {
            lastDay = Math.min(lastDay, endDay);
        }
        day = Math.max(firstDay, Math.min(day, lastDay));
        wvDay.setItems(numbers(firstDay, lastDay), day - firstDay);
    }

    private int getYear() {
        return startYear + wvYear.getSelectedIndex();
    }

    private int getMonth() {
        return firstMonth + wvMonth.getSelectedIndex();
    }

    private int getDay() {
        return firstDay + wvDay.getSelectedIndex();
    }

    /**
     * from..to as two-digit strings for values under 10, for example 7 gives "07".
     */
    private static List<String> numbers(int from, int to) {
        // A new list each call, which the wheel then keeps as its items.
        List<String> list = new ArrayList<>();
        for (int i = from; i <= to; i++) {
            list.add(i < 10 ? "0" + i : String.valueOf(i));
        }
        return list;
    }
}
