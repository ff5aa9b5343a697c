/*
 * Turns an alarm broadcast into a status-bar notification, reading the taskName, taskTip and
 * triggerTime extras that TaskAlarmUtil.setAlarm puts on its intent. Late or early alarms and
 * sport tasks on forbidden days are dropped; otherwise createNotification shows the tip and, when
 * tapped, opens NewTaskTreeActivity with the task name.
 */
package com.pellator.tygj.util.todaytask;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;

import com.pellator.tygj.R;
import com.pellator.tygj.activity.NewTaskTreeActivity;

import java.util.Date;

/**
 * 描述：接收闹钟执行通知的广播接收者
 *
 */

public class TaskAlarmReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        String taskName = intent.getStringExtra("taskName");
        String taskTip = intent.getStringExtra("taskTip");
        long triggerTime = intent.getLongExtra("triggerTime", 0);
        long nowTime = new Date().getTime();
        Log.i("TAG", "==" + new Date(triggerTime));
        // Accepts only broadcasts within ten minutes (600000 ms) either side of triggerTime; a
        // missing extra defaults to 0 and so falls outside the window.
        if (nowTime - triggerTime <= 1000 * 60 * 10 && triggerTime - nowTime <= 1000 * 60 * 10) {
            // Any task whose name contains 运动 is suppressed while TaskDeclareUtil reports sport as
            // forbidden.
            if (taskName.contains("运动") && new TaskDeclareUtil().isForbidSport()){
                return;
            }
            createNotification(context, "管家提示", taskTip,taskName);
        }
    }


    public void createNotification(Context context, String contentTitle, String contentText,String taskName) {

        Notification.Builder builder = new Notification.Builder(context);//获得创建Notification的Builder
        // 设置小图标
        builder.setSmallIcon(R.mipmap.logo);
        // 设置通知标题
        builder.setContentTitle(contentTitle);
        // 设置通知内容
        builder.setContentText(contentText);
        builder.setAutoCancel(true);
        // 设置提示音
        builder.setSound(Uri.parse("android.resource://" + context.getPackageName() + "/" + R.raw.big_message));

        Notification build = null;

        build = builder.build();

        Intent intent = new Intent(context, NewTaskTreeActivity.class);
        // Request code 0 with FLAG_UPDATE_CURRENT reuses one PendingIntent for every task,
        // overwriting its taskNameAlarm extra with the newest name.
        intent.putExtra("taskNameAlarm",taskName);
        //创建通知栏事件,需要4个参数;设置接收PendingIntent;PendingIntent里面需要设置Intent
        PendingIntent pIntent = PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        //通知栏点击事件
        build.contentIntent = pIntent;
        // Notification id 0 is fixed, so each reminder replaces the one still shown instead of
        // stacking.
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        //创建notify通知
        manager.notify(0, build);
    }
}
