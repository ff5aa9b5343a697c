/*
 * Handles a fired alarm. If the intent carries a nonzero interval, it re-arms the same intent for
 * one interval later. For the three after-meal blood sugar messages it also posts a notification
 * that opens blood sugar entry. It then starts ClockAlarmActivity with the message and the
 * sound-or-vibration flag.
 */
package com.pellator.tygj.clock;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.media.MediaPlayer;
import android.os.Vibrator;
import android.support.v7.app.NotificationCompat;

import com.pellator.tygj.R;
import com.pellator.tygj.activity.BloodSugarInputActivity;

public class LoongggAlarmReceiver extends BroadcastReceiver {

	private MediaPlayer mediaPlayer;
	private Vibrator vibrator;

	@Override
	public void onReceive(Context context, Intent intent) {
		String msg = intent.getStringExtra("msg");

		// An interval of 0, or no extra, means a one-shot alarm. A nonzero value reschedules the
		// same intent from now, e.g. 3600000 ms makes it fire again one hour later.
		long intervalMillis = intent.getLongExtra("intervalMillis", 0 ); // 找到间隔时间
		if(intervalMillis != 0){
			AlarmManagerUtil.setAlarmTime(context, System.currentTimeMillis() + intervalMillis, intent);
		}

		// The flag defaults to 0 when absent and is passed through unchanged to
		// ClockAlarmActivity.
		int flag = intent.getIntExtra("soundOrVibrator", 0);
		if (msg.equals("该测早餐后血糖啦！") || msg.equals("该测午餐后血糖啦！")|| msg.equals("该测晚餐后血糖啦！") ) {
			// The type (11, 12 or 13) is both the pending-intent request code and the notification
			// id. A repeat reminder for the same meal replaces its earlier notice instead of
			// stacking.
			int type = 0;
			if(msg.equals("该测早餐后血糖啦！") ){
				type = 11;
			}else if(msg.equals("该测午餐后血糖啦！") ){
				type = 12;
			}else if(msg.equals("该测晚餐后血糖啦！")){
				type = 13;
			}
			
			onNotifactionShowedResultSelf(context, msg, type);
		}
		Intent clockIntent = new Intent(context, ClockAlarmActivity.class);
		clockIntent.putExtra("msg", msg);
		clockIntent.putExtra("flag", flag);// 传递铃声或震动标志
		// A receiver's context has no activity task, so NEW_TASK is needed for startActivity to
		// succeed here.
		clockIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(clockIntent);

	}

	// 血糖提醒
	public void onNotifactionShowedResultSelf(Context context, String msg, int type) {
		NotificationManager mange = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
		if (context == null || msg == null) {
			return;
		}
		try {
			String notice = msg;
			NotificationCompat.Builder builder = new NotificationCompat.Builder(context);
			builder.setContentTitle("糖友管家");
			if (notice != null) {
				builder.setContentText(notice);
			}
			
			builder.setAutoCancel(true);
			builder.setSmallIcon(R.drawable.logo_project);
			builder.setLargeIcon(BitmapFactory.decodeResource(context.getResources(), R.drawable.logo_project));

			// The label comes from the same type code and reaches BloodSugarInputActivity as
			// "sugarName". Any other type leaves it as an empty string.
			String sugarName = "";
			if(type == 11){
				sugarName ="早餐后";
			}else if(type == 12){
				sugarName ="午餐后";
			}else if(type == 13){
				sugarName ="晚餐后";
			}
			
			Intent intent1 = new Intent(context,BloodSugarInputActivity.class);
			intent1.putExtra("sugarName", sugarName);
			// Each meal's notice has its own request code: with one code for all, a later meal's notice
			// would get the earlier one's pending intent, extras and all.
			PendingIntent pendingIntent = PendingIntent.getActivity(context, type, intent1, 0);
			
			builder.setDefaults(Notification.DEFAULT_ALL);
			builder.setContentIntent(pendingIntent);
			Notification notification = builder.build();
			// Posting under the type id keeps each meal in its own notification slot, which
			// auto-cancels when tapped.
			mange.notify(type, notification);

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

}
