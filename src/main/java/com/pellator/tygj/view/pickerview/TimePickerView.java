/*
 * The Builder keeps the settings, and build hands them to the constructor. The constructor
 * inflates the caller's layout into the shared bottom panel and lets WheelTime build its wheels
 * inside R.id.timepicker. Labels and the allowed range are set before the first date, so the
 * starting date is applied under the final range. The chosen time comes back from WheelTime as
 * text and is parsed to a Date with WheelTime.dateFormat.
 */
package com.pellator.tygj.view.pickerview;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.pellator.tygj.R;
import com.pellator.tygj.util.FitScreenUtil;
import com.pellator.tygj.view.pickerview.listener.CustomListener;
import com.pellator.tygj.view.pickerview.view.WheelTime;

import java.text.ParseException;
import java.util.Calendar;
import java.util.Date;

/**
 * 时间选择器：年月日时分秒滚轮（setType选择显示哪几列），在调用方的布局（setLayoutRes，需含一个
 * 横向LinearLayout R.id.timepicker）里从底部弹出。returnData hands the shown time to the
 * OnTimeSelectListener; the caller's own "finish" button calls it, then dismiss.
 */
public class TimePickerView extends BasePickerView {

    private WheelTime wheelTime;
    private OnTimeSelectListener timeSelectListener;

    private TimePickerView(Builder builder) {
        timeSelectListener = builder.timeSelectListener;
        initViews(builder.context, builder.decorView, builder.layoutRes, builder.customListener,
                builder.backgroundId, builder.bgColor, true);
        LinearLayout timePicker = (LinearLayout) contentView.findViewById(R.id.timepicker);
        // The text size is a design size scaled through FitScreenUtil before WheelTime gets it.
        wheelTime = new WheelTime(timePicker, builder.type,
                FitScreenUtil.getAutoSize(builder.contentSize, "height"), builder.dividerColor);
        wheelTime.setLabels(builder.labels[0], builder.labels[1], builder.labels[2],
                builder.labels[3], builder.labels[4], builder.labels[5], builder.centerLabel);
        wheelTime.setRangDate(builder.startDate, builder.endDate);
        // Called last so the wheels already have their range and labels. A builder without setDate
        // shows the current time.
        setDate(builder.date);
    }

    /**
     * Shows date on the wheels; null shows the current time.
     */
    public void setDate(Calendar date) {
        Calendar calendar = date != null ? date : Calendar.getInstance();
        // Calendar months count from 0, so January reaches WheelTime as 0. All six fields are
        // passed even for columns that type hides.
        wheelTime.setPicker(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH),
                calendar.get(Calendar.DAY_OF_MONTH), calendar.get(Calendar.HOUR_OF_DAY),
                calendar.get(Calendar.MINUTE), calendar.get(Calendar.SECOND));
    }

    public WheelTime getWheelTime() {
        return wheelTime;
    }

    /**
     * 把滚轮当前的时间交给监听
     */
    public void returnData() {
        if (timeSelectListener == null) {
            return;
        }
        try {
            // The time makes a round trip through text, so getTime must produce a string in
            // dateFormat's pattern. On a mismatch the error is only printed and the listener is
            // not called.
            Date date = WheelTime.dateFormat.parse(wheelTime.getTime());
            timeSelectListener.onTimeSelect(date, null);
        } catch (ParseException e) {
            e.printStackTrace();
        }
    }

    /**
     * v is null: the picker is not opened from a view.
     */
    public interface OnTimeSelectListener {
        void onTimeSelect(Date date, View v);
    }

    public static class Builder {
        private Context context;
        private OnTimeSelectListener timeSelectListener;
        private int layoutRes;
        private CustomListener customListener;
        /**
         * By default all six columns show. setType stores the caller's array itself, so changing
         * that array later changes what build uses.
         */
        private boolean[] type = new boolean[]{true, true, true, true, true, true};
        /**
         * Empty labels by default. setLabel replaces all six at once, and the constructor reads
         * indexes 0 to 5.
         */
        private String[] labels = new String[]{"", "", "", "", "", ""};
        private boolean centerLabel = true;
        private int dividerColor = 0xFFDDDDDD;
        private int contentSize = 48;
        private Calendar date;
        private Calendar startDate;
        private Calendar endDate;
        private ViewGroup decorView;
        private int backgroundId;
        /**
         * Defaults: a white panel and a shade colour of 0 (none), with the same divider colour and
         * text size as the options picker.
         */
        private int bgColor = 0xFFFFFFFF;

        public Builder(Context context, OnTimeSelectListener listener) {
            this.context = context;
            this.timeSelectListener = listener;
        }

        public Builder setLayoutRes(int res, CustomListener customListener) {
            this.layoutRes = res;
            this.customListener = customListener;
            return this;
        }

        /**
         * Which of year, month, day, hour, minute, second are shown.
         */
        public Builder setType(boolean[] type) {
            this.type = type;
            return this;
        }

        public Builder setLabel(String year, String month, String day, String hours, String mins, String seconds) {
            this.labels = new String[]{year, month, day, hours, mins, seconds};
            return this;
        }

        /**
         * true: a column's label is shown once beside its selected value; false: after every value.
         */
        public Builder isCenterLabel(boolean centerLabel) {
            this.centerLabel = centerLabel;
            return this;
        }

        public Builder setDividerColor(int dividerColor) {
            this.dividerColor = dividerColor;
            return this;
        }

        /**
         * Text size in design pixels, scaled to the screen.
         */
        public Builder setContentSize(int contentSize) {
            this.contentSize = contentSize;
            return this;
        }

        public Builder setDate(Calendar date) {
            this.date = date;
            return this;
        }

        /**
         * Neither end is checked here, not even that start comes before end.
         */
        public Builder setRangDate(Calendar startDate, Calendar endDate) {
            this.startDate = startDate;
            this.endDate = endDate;
            return this;
        }

        /**
         * Where the picker is shown; null means the activity's content area.
         */
        public Builder setDecorView(ViewGroup decorView) {
            this.decorView = decorView;
            return this;
        }

        /**
         * The colour of the shade over the screen behind the picker.
         */
        public Builder setBackgroundId(int backgroundId) {
            this.backgroundId = backgroundId;
            return this;
        }

        public Builder setBgColor(int bgColor) {
            this.bgColor = bgColor;
            return this;
        }

        /**
         * Builds a new picker on each call. Without setDate it shows the time at the moment of
         * building.
         */
        public TimePickerView build() {
            return new TimePickerView(this);
        }
    }
}
