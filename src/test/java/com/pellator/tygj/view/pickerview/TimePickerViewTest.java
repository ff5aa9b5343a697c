package com.pellator.tygj.view.pickerview;

import android.app.Activity;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pellator.tygj.R;
import com.pellator.tygj.view.MyPopWindowDialog;
import com.pellator.tygj.view.pickerview.listener.CustomListener;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Calendar;
import java.util.Date;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;
import static android.os.Looper.getMainLooper;

/**
 * The time picker that the builder chains of the screens make: its finish button hands the time on
 * the wheels to the OnTimeSelectListener.
 */
@RunWith(RobolectricTestRunner.class)
public class TimePickerViewTest {

    /** Lunch time in the meal dialog: the wheels open at 12:00, the user turns them to 13:30. */
    @Test
    public void finishWritesThePickedMealTime() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        MyPopWindowDialog dialog = new MyPopWindowDialog(activity, R.layout.layout_second_sports, false);
        TextView mealTime = new TextView(activity);
        dialog.showTimePicker(mealTime, 1);

        ViewGroup content = (ViewGroup) dialog.getWindow().getDecorView().findViewById(android.R.id.content);
        LinearLayout wheels = (LinearLayout) content.findViewById(R.id.timepicker);
        ((WheelListView) wheels.getChildAt(3)).setSelectedIndex(13);
        ((WheelListView) wheels.getChildAt(4)).setSelectedIndex(30);
        content.findViewById(R.id.tv_finish).performClick();

        assertEquals("13:30", mealTime.getText().toString());
        assertNull("the picker is closed", content.findViewById(R.id.timepicker));
    }

    /** 31 January turned to February 2019 on the month wheel gives the 28th, the last day there. */
    @Test
    public void turningTheMonthKeepsTheDayInsideTheMonth() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        final Date[] picked = new Date[1];
        Calendar date = Calendar.getInstance();
        date.set(2019, Calendar.JANUARY, 31);
        final TimePickerView[] picker = new TimePickerView[1];
        picker[0] = new TimePickerView.Builder(activity, new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date d, View v) {
                picked[0] = d;
            }
        }).setLayoutRes(R.layout.pickerview_custom_time, new CustomListener() {
            @Override
            public void customLayout(View v) {
            }
        }).setType(new boolean[]{true, true, true, false, false, false})
                .setLabel("年", "月", "日", "", "", "").isCenterLabel(false)
                .setContentSize(48).setDecorView(null).setDate(date).build();
        picker[0].show();
        shadowOf(getMainLooper()).idle();

        WheelListView month = (WheelListView) ((LinearLayout) activity.findViewById(R.id.timepicker)).getChildAt(1);
        drag(month, -month.getHeight() / 5f);
        shadowOf(getMainLooper()).idleFor(1, TimeUnit.SECONDS);
        picker[0].returnData();

        Calendar result = Calendar.getInstance();
        result.setTime(picked[0]);
        assertEquals(Calendar.FEBRUARY, result.get(Calendar.MONTH));
        assertEquals(28, result.get(Calendar.DAY_OF_MONTH));
    }

    /** A finger moving dy px up (negative) or down over the wheel, slowly enough not to fling. */
    private static void drag(View wheel, float dy) {
        long t = SystemClock.uptimeMillis();
        float x = wheel.getWidth() / 2f;
        float y = wheel.getHeight() / 2f;
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t + 500, MotionEvent.ACTION_MOVE, x, y + dy, 0));
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t + 1000, MotionEvent.ACTION_UP, x, y + dy, 0));
    }
}
