/*
 * Schedules and cancels exact wake-up alarms that broadcast a task reminder, one pending alarm per
 * task name. Each task's PendingIntent request code comes from getAlarmId, so setting a task again
 * replaces its earlier alarm and cancelAlarm with the same id removes it.
 */
package com.pellator.tygj.util.todaytask;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

/**
 * 描述：设置闹钟提醒的工具类，使用AlarmManager来设置闹钟
 *
 */

public class TaskAlarmUtil {
    /**
     * 与广播通信的标签
     */
    private String taskAlarmAction = "com.task.alarm.action"; // 这个字符串是用来实现创建的广播标志.

    /**
     * 任务的闹钟flag，根据{@link #allTaskNames}数组对应其中某一个的下标，然后加1100
     *
     * @param taskName 任务名称
     * @return 默认返回0
     */
    public int getAlarmId(String taskName) {
        // Returns the name's position in allTaskNames plus 1100: 空腹 gives 1100 and 副食指导 gives
        // 1114. Names not in the list get 0, so they all share one request code.
        int alarmId = 0;
        for (int i = 0; i < allTaskNames.length; i++) {
            if (allTaskNames[i].equals(taskName)) {
                alarmId = i + 1100;
                break;
            }
        }
        return alarmId;
    }

    /**
     * 所有任务的名称。增加任务时需要在这里增加任务名称，
     * 注意：可以增加，不可随意调整每个任务的位置，这个数组是为每个任务创建对应
     * 的Flag，也是其它地方使用的闹钟flag。
     */
    private String[] allTaskNames = {"空腹", "早餐后", "午餐前", "午餐后", "晚餐前", "晚餐后", "睡前", "夜间",
            "早餐把关", "午餐把关", "晚餐把关", "运动", "饮水", "加餐", "副食指导"};

    /**
     * 取消所有的任务闹钟
     *
     * @param context Activity上下文
     */
    public void cancelAllTaskAlarm(Context context) {
        // Cancels ids 1100 to 1114 for the fifteen listed names; an alarm set under an unlisted
        // name uses id 0 and is not reached here.
        for (String taskName : allTaskNames) {
            int alarId = getAlarmId(taskName);
            cancelAlarm(context, alarId);
        }
    }

    /**
     * 某个任务的闹铃
     *
     * @param context       Activity上下文
     * @param alarmTime     闹钟时间
     * @param taskRemindStr 任务名称
     * @param taskTip 任务提醒指导语
     */
    public void setAlarm(Context context, long alarmTime, String taskRemindStr, String taskTip) {
        // 因为使用的是AlarmManager，这里需要获取 AlarmManager的管理者需要参数Context.ALARM_SERVICE
        AlarmManager am = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        // 准备intent,使用intent，则需要设置广播的action标签
        Intent intent = new Intent();
        intent.setAction(taskAlarmAction);
        intent.putExtra("taskTip", taskTip);
        intent.putExtra("taskName", taskRemindStr);
        intent.putExtra("triggerTime", alarmTime);
        // FLAG_CANCEL_CURRENT discards any earlier PendingIntent for this id, so the new extras
        // replace the old ones.
        PendingIntent pendingIntent = PendingIntent.getBroadcast(context, getAlarmId(taskRemindStr), intent, PendingIntent.FLAG_CANCEL_CURRENT);

        // setExact is used from API 19 on, where plain set may be delayed and batched by the
        // system.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            am.setExact(AlarmManager.RTC_WAKEUP, alarmTime, pendingIntent);
        } else {
            am.set(AlarmManager.RTC_WAKEUP, alarmTime, pendingIntent);
        }
    }

    /**
     * 取消闹铃
     *
     * @param context
     * @param id
     */
    public void cancelAlarm(Context context, int id) {
        // PendingIntent matching ignores extras, so a bare intent with the same action and request
        // code finds the alarm that setAlarm registered.
        Intent intent = new Intent(taskAlarmAction);
        PendingIntent pi = PendingIntent.getBroadcast(context, id,
                intent, PendingIntent.FLAG_CANCEL_CURRENT);
        AlarmManager am = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        am.cancel(pi);
    }

}
