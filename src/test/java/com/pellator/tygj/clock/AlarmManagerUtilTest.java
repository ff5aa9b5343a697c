package com.pellator.tygj.clock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;

import java.util.Calendar;

@RunWith(RobolectricTestRunner.class)
public class AlarmManagerUtilTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private final AlarmManager am = (AlarmManager) app.getSystemService(Context.ALARM_SERVICE);

    /** A daily medication alarm fires LoongggAlarmReceiver, which opens the alarm screen and sets the next day's. */
    @Test
    public void dailyAlarmOpensAlarmScreenReschedulesAndCancels() {
        AlarmManagerUtil.setAlarm(app, 1, 8, 30, 91, 0, "该吃药了", 1);

        ShadowAlarmManager.ScheduledAlarm alarm = shadowOf(am).peekNextScheduledAlarm();
        Calendar at = Calendar.getInstance();
        at.setTimeInMillis(alarm.getTriggerAtMs());
        assertEquals(8, at.get(Calendar.HOUR_OF_DAY));
        assertEquals(30, at.get(Calendar.MINUTE));
        assertTrue(alarm.getTriggerAtMs() > System.currentTimeMillis());

        Intent fired = shadowOf(alarm.operation).getSavedIntent();
        assertEquals("com.loonggg.alarm.clock", fired.getAction());
        new LoongggAlarmReceiver().onReceive(app, fired);

        Intent screen = shadowOf(app).getNextStartedActivity();
        assertEquals(ClockAlarmActivity.class.getName(), screen.getComponent().getClassName());
        assertEquals("该吃药了", screen.getStringExtra("msg"));
        assertEquals(1, screen.getIntExtra("flag", -1));
        // the same id is set again about a day later
        assertEquals(1, shadowOf(am).getScheduledAlarms().size());
        long next = shadowOf(am).peekNextScheduledAlarm().getTriggerAtMs() - System.currentTimeMillis();
        assertTrue(next > 23 * 3600 * 1000L && next <= 24 * 3600 * 1000L);

        AlarmManagerUtil.cancelAlarm(app, "com.loonggg.alarm.clock", 91);
        assertNull(shadowOf(am).peekNextScheduledAlarm());
    }

    /** A one-shot post-meal alarm is not set again once it has rung. */
    @Test
    public void oneShotAlarmIsNotRescheduled() {
        AlarmManagerUtil.setAlarm(app, 0, 10, 0, 11, 0, "该测早餐后血糖啦！", 1);
        Intent fired = shadowOf(shadowOf(am).getNextScheduledAlarm().operation).getSavedIntent();

        new LoongggAlarmReceiver().onReceive(app, fired);

        assertNull(shadowOf(am).peekNextScheduledAlarm());
        assertEquals(ClockAlarmActivity.class.getName(),
                shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }
}
