/*
 * Sets alarms through AlarmManagerUtil against Robolectric's shadow AlarmManager, then fires them
 * by passing the PendingIntent's saved intent straight to LoongggAlarmReceiver.onReceive, as the
 * system would when the alarm rang. Afterwards it reads the shadow's schedule to see whether the
 * receiver set the alarm again and, for the one-shot case, which activity it started.
 */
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

@RunWith(RobolectricTestRunner.class)
public class AlarmManagerUtilTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private final AlarmManager am = (AlarmManager) app.getSystemService(Context.ALARM_SERVICE);

    /**
     * A daily medication alarm, once LoongggAlarmReceiver has rung it, is set again for about a day later; it can be
     * cancelled. (Setting it and the alarm screen it opens: MealMedicineStepJobsTest.)
     */
    @Test
    public void dailyAlarmReschedulesAndCancels() {
        AlarmManagerUtil.setAlarm(app, 1, 8, 30, 91, 0, "该吃药了", 1);
        // peekNextScheduledAlarm leaves the alarm in the shadow's list, so the count of 1 below
        // shows the receiver's new setting replaced it rather than adding a second.
        new LoongggAlarmReceiver().onReceive(app, shadowOf(shadowOf(am).peekNextScheduledAlarm().operation).getSavedIntent());

        // the same id is set again about a day later
        assertEquals(1, shadowOf(am).getScheduledAlarms().size());
        long next = shadowOf(am).peekNextScheduledAlarm().getTriggerAtMs() - System.currentTimeMillis();
        // Some time passes between the receiver setting the alarm and this read of the clock, so
        // the next trigger lies a little under 24 hours ahead; the window accepts anything above
        // 23 hours.
        assertTrue(next > 23 * 3600 * 1000L && next <= 24 * 3600 * 1000L);

        // The action and id given here must match the alarm for it to be removed; the null check
        // below shows they do.
        AlarmManagerUtil.cancelAlarm(app, "com.loonggg.alarm.clock", 91);
        assertNull(shadowOf(am).peekNextScheduledAlarm());
    }

    /** A one-shot post-meal alarm is not set again once it has rung. */
    @Test
    public void oneShotAlarmIsNotRescheduled() {
        AlarmManagerUtil.setAlarm(app, 0, 10, 0, 11, 0, "该测早餐后血糖啦！", 1);
        // getNextScheduledAlarm removes the alarm from the shadow's list, so the null check after
        // onReceive shows only that the receiver set nothing new.
        Intent fired = shadowOf(shadowOf(am).getNextScheduledAlarm().operation).getSavedIntent();

        new LoongggAlarmReceiver().onReceive(app, fired);

        assertNull(shadowOf(am).peekNextScheduledAlarm());
        // Ringing still opens ClockAlarmActivity even though the alarm is not set again.
        assertEquals(ClockAlarmActivity.class.getName(),
                shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }
}
