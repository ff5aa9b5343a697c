/*
 * Turns an hour and minute into the next matching instant and schedules a single RTC_WAKEUP
 * broadcast for it. Repetition is not handed to AlarmManager; the interval travels in the intent
 * as intervalMillis. The id extra doubles as the PendingIntent request code, and cancelAlarm must
 * be given that same id.
 */
package com.pellator.tygj.clock;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import java.util.Calendar;

/**
 * 闹钟工具类：用 AlarmManager 定时发出 com.loonggg.alarm.clock 广播，由 LoongggAlarmReceiver 接收
 */
public class AlarmManagerUtil {

	public static final String ALARM_ACTION = "com.loonggg.alarm.clock";

	private static final long DAY_MILLIS = 24 * 60 * 60 * 1000L;

	/**
	 * 在 timeInMillis 发出 intent 广播。请求码取 intent 中的 id，同一个 id 的闹钟只保留最新一个。
	 * LoongggAlarmReceiver 用收到的 intent 调用它来安排下一次重复提醒。
	 */
	public static void setAlarmTime(Context context, long timeInMillis, Intent intent) {
		AlarmManager am = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
		// FLAG_UPDATE_CURRENT replaces the extras of an existing match; FLAG_IMMUTABLE is required
		// from Android 12 on.
		PendingIntent sender = PendingIntent.getBroadcast(context, intent.getIntExtra("id", 0), intent,
				PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
		// set is inexact from Android 4.4 on, so delivery may come somewhat after timeInMillis.
		am.set(AlarmManager.RTC_WAKEUP, timeInMillis, sender);
	}

	/**
	 * 取消 setAlarm 设置的闹钟：action 与 id 都要和设置时相同
	 */
	public static void cancelAlarm(Context context, String action, int id) {
		Intent intent = new Intent(action);
		// Extras are ignored when PendingIntents are matched, but action, package and request code
		// must equal those used in setAlarm.
		intent.setPackage(context.getPackageName());
		PendingIntent pi = PendingIntent.getBroadcast(context, id, intent,
				PendingIntent.FLAG_NO_CREATE | PendingIntent.FLAG_IMMUTABLE);
		// 从没设置过（或已取消）的闹钟没有对应的 PendingIntent
		if (pi != null) {
			AlarmManager am = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
			am.cancel(pi);
			pi.cancel();
		}
	}

	/**
	 * 设置闹钟
	 *
	 * @param flag            0 只响一次，1 每天重复
	 * @param hour            时（24小时制）
	 * @param minute          分
	 * @param id              闹钟编号，取消时用同一个编号
	 * @param week            星期（调用处都传0：不按星期重复）
	 * @param tips            闹钟响时显示的提示语
	 * @param soundOrVibrator 提醒方式：0 响铃，1 响铃并振动，2 振动
	 */
	public static void setAlarm(Context context, int flag, int hour, int minute, int id, int week,
			String tips, int soundOrVibrator) {
		Calendar calendar = Calendar.getInstance();
		long now = calendar.getTimeInMillis();
		calendar.set(Calendar.HOUR_OF_DAY, hour);
		calendar.set(Calendar.MINUTE, minute);
		calendar.set(Calendar.SECOND, 0);
		calendar.set(Calendar.MILLISECOND, 0);
		long triggerTime = calendar.getTimeInMillis();
		// 今天的这个时刻已过，则从明天的这个时刻开始
		if (triggerTime <= now) {
			triggerTime += DAY_MILLIS;
		}

		Intent intent = new Intent(ALARM_ACTION);
		intent.setPackage(context.getPackageName());
		intent.putExtra("id", id);
		intent.putExtra("msg", tips);
		intent.putExtra("soundOrVibrator", soundOrVibrator);
		// 收到广播后按这个间隔再设下一次，0 表示不重复
		intent.putExtra("intervalMillis", flag == 1 ? DAY_MILLIS : 0L);
		setAlarmTime(context, triggerTime, intent);
	}
}
