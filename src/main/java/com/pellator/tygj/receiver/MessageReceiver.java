/*
 * Turns push-SDK callbacks into app behaviour. Registration, tag and unregister results are only
 * logged. A tapped notification opens the task screen. Pass-through messages carry a JSON payload
 * whose integer "cmd" decides what happens. onTextMessage hands the payload to
 * onNotifactionShowedResultSelf, which picks a target activity and extras for that cmd, for
 * measurement cmds first saves the readings through the DAO, and then posts a system notification.
 * The private helpers map a blood-sugar type number to a display name, archive code and archive
 * item id, and all three must stay in step.
 */
package com.pellator.tygj.receiver;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.support.v7.app.NotificationCompat;
import android.text.TextUtils;
import android.util.Log;

import com.tencent.android.tpush.XGPushBaseReceiver;
import com.tencent.android.tpush.XGPushClickedResult;
import com.tencent.android.tpush.XGPushRegisterResult;
import com.tencent.android.tpush.XGPushShowedResult;
import com.tencent.android.tpush.XGPushTextMessage;
import com.pellator.tygj.R;
import com.pellator.tygj.activity.BloodPressureActivity;
import com.pellator.tygj.activity.BloodSugarInputActivity;
import com.pellator.tygj.activity.MyReportActivity;
import com.pellator.tygj.activity.NewTaskTreeActivity;
import com.pellator.tygj.app.App;
import com.pellator.tygj.db.DaoManager;
import com.pellator.tygj.db.dao.CustArchiveValueOldDao;
import com.pellator.tygj.db.entity.ArchiveItem;
import com.pellator.tygj.db.entity.CustArchiveValueOld;
import com.pellator.tygj.util.SyncBaseDataUtil;
import com.pellator.tygj.util.ToastUtil;
import com.pellator.tygj.utilLogic.DateUtil;

import java.util.Date;
import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

// 注意：XGPushBaseReceiver是个抽象类，需要开发者自己定义广播接收器并重载定义的方法
public class MessageReceiver extends XGPushBaseReceiver {
    /**
     * Tag shared by the Log.d calls in the SDK callbacks; a few methods log under other tags
     * instead.
     */
    public static final String LogTag = "TPushReceiver";
    private Intent intent = new Intent("com.qq.xgdemo.activity.UPDATE_LISTVIEW");

    /**
     * Every SDK callback routes its status text here, but the body is empty, so that text only
     * reaches logcat through the Log.d calls placed next to each call.
     */
    private void show(Context context, String text) {
        // 不显示任何提示
    }

    // 以下是demo打印信息，开发者按需开发自己的内容
    @Override
    public void onNotifactionShowedResult(Context context,
                                          XGPushShowedResult notifiShowedRlt) {
        // The SDK can deliver a null context or result; returning early keeps the toString and
        // logging below from throwing.
        if (context == null || notifiShowedRlt == null) {
            return;
        }
        String text = "您有1条新消息, " + "通知被展示 ， " + notifiShowedRlt.toString();
        show(context, text);
        Log.d("LC", "+++++++++++++++++++++++++++++展示通知的回调");
    }

    // 以下是demo打印信息，开发者按需开发自己的内容
    @Override
    public void onUnregisterResult(Context context, int errorCode) {
        if (context == null) {
            return;
        }
        String text = "";
        // Only the SDK's SUCCESS code counts as success; any other value is appended to the logged
        // text as the error code.
        if (errorCode == XGPushBaseReceiver.SUCCESS) {
            text = "反注册成功";
        } else {
            text = "反注册失败" + errorCode;
        }
        Log.d(LogTag, text);
        show(context, text);

    }

    // 以下是demo打印信息，开发者按需开发自己的内容
    @Override
    public void onSetTagResult(Context context, int errorCode, String tagName) {
        if (context == null) {
            return;
        }
        String text = "";
        if (errorCode == XGPushBaseReceiver.SUCCESS) {
            // The tag name is wrapped in quotes, so tag vip with a success code logs "vip"
            // followed by the success suffix.
            text = "\"" + tagName + "\"设置成功";
        } else {
            text = "\"" + tagName + "\"设置失败,错误码：" + errorCode;
        }
        Log.d(LogTag, text);
        show(context, text);

    }

    // 以下是demo打印信息，开发者按需开发自己的内容
    @Override
    public void onDeleteTagResult(Context context, int errorCode, String tagName) {
        if (context == null) {
            return;
        }
        String text = "";
        if (errorCode == XGPushBaseReceiver.SUCCESS) {
            // Same quoting and error-code pattern as onSetTagResult, but with the delete wording.
            text = "\"" + tagName + "\"删除成功";
        } else {
            text = "\"" + tagName + "\"删除失败,错误码：" + errorCode;
        }
        Log.d(LogTag, text);
        show(context, text);

    }

    // 通知点击回调 actionType=2为该消息被清除，actionType=0为该消息被点击
    @Override
    public void onNotifactionClickedResult(Context context,
                                           XGPushClickedResult message) {
        // Both arguments are dereferenced below, so a null for either makes the callback a no-op.
        if (context == null || message == null) {
            return;
        }
        String text = "";
        try {
            Log.e("LC", "++++++++++++++++++");
            // Action type 0 means the notification was tapped and type 2 means it was cleared; for
            // any other value the logged text stays empty and no activity starts.
            if (message.getActionType() == 0L) {
                text = "通知被打开 :" + message;
                // 显示app
                Intent intent = new Intent(context, NewTaskTreeActivity.class);
                // The receiver's context is not an Activity, and Android requires
                // FLAG_ACTIVITY_NEW_TASK to start an activity from such a context.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);

            } else if (message.getActionType() == 2L) {
                text = "通知被清除 :" + message;
            }

            // Custom content is optional; a null or empty string skips JSON parsing entirely.
            String customContent = message.getCustomContent();
            if (customContent != null && customContent.length() != 0) {
                try {
                    JSONObject obj = new JSONObject(customContent);

                    // isNull is true both when "key" is absent and when it holds JSON null, so
                    // getString below never throws for a missing key.
                    if (!obj.isNull("key")) {

                        String value = obj.getString("key");

                        Log.d(LogTag, "get custom value:" + value);
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }

            Log.d(LogTag, text);
            show(context, text);
        } catch (Exception e) {
            Log.d("shine", "aaaa");
        }

    }

    // 以下是demo打印信息，开发者按需开发自己的内容
    @Override
    public void onRegisterResult(Context context, int errorCode,
                                 XGPushRegisterResult message) {
        if (context == null || message == null) {
            return;
        }
        String text = "";
        // The token is available only on success; on failure the logged text includes the result
        // object and the error code.
        if (errorCode == XGPushBaseReceiver.SUCCESS) {
            text = message + "注册成功";
            // 在这里拿token
            String token = message.getToken();
        } else {
            text = message + "注册失败，错误码：" + errorCode;
        }
        Log.d(LogTag, text);
        show(context, text);
    }

    // 消息透传
    // 以下是demo打印信息，开发者按需开发自己的内容
    @Override
    public void onTextMessage(Context context, XGPushTextMessage message) {
        // Builds and posts the notification for this payload synchronously on the calling thread,
        // before the message is logged.
        onNotifactionShowedResultSelf(context, message);
        Thread thread = Thread.currentThread();
        long id = thread.getId();
        String text = "收到消息:" + message.toString();
        // 获取自定义key-value
        String customContent = message.getCustomContent();
        // With a null message the helper only looks up the NotificationManager and posts nothing.
        onNotifactionShowedResultSelf(context, null);
        if (customContent != null && customContent.length() != 0) {
            try {
                new JSONObject(customContent);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        // Logs the whole message via its toString, which was captured before the helper calls.
        Log.d(LogTag, text);
    }

    /**
     * Parses message.getContent() as a JSON object, chooses an activity and extras by "cmd",
     * persists readings for cmds 1000 and 1001, and posts one notification, except for cmd 6000. A
     * null message does nothing beyond fetching the manager.
     */
    public void onNotifactionShowedResultSelf(Context context,
                                              XGPushTextMessage message) {
        // Fetched before the null check, so the context must not be null even when message is
        // null.
        NotificationManager mange = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification notification = null;
        if (message != null) {
            try {
                // The content must be a JSON object with an integer "cmd" and a string "msg"; if
                // either is missing, JSONException jumps to the catch below and nothing is posted.
                JSONObject obj = new JSONObject(message.getContent());
                int cmd = obj.getInt("cmd");
                String notice = obj.getString("msg");
                // Defaults shared by every cmd: fixed title, "msg" as the text, and the logo as
                // both icons; several cases below overwrite the title or text.
                NotificationCompat.Builder builder = new NotificationCompat.Builder(context);
                builder.setContentTitle("糖友管家");
                if (notice != null) {
                    builder.setContentText(notice);
                }
                // Auto-cancel removes the notification from the tray once it is tapped.
                builder.setAutoCancel(true);
                builder.setSmallIcon(R.drawable.logo_project);
                builder.setLargeIcon(BitmapFactory.decodeResource(context.getResources(), R.drawable.logo_project));
                // Stays null for cmds 5000 and 5001, whose notifications are then posted with no
                // content intent.
                PendingIntent pIntent = null;
                Intent intent = null;
                switch (cmd) {
                    case 1:
                    case 2:
                        intent = new Intent(context, MyReportActivity.class);
                        intent.putExtra("xg", true);
                        // A PendingIntent is matched by its target and request code, so reusing
                        // cmd means a later cmd 1 or 2 push replaces the extras of an earlier one
                        // under FLAG_UPDATE_CURRENT.
                        pIntent = PendingIntent.getActivity(context, cmd, intent,
                                PendingIntent.FLAG_UPDATE_CURRENT);
                        break;
                    case 3:
                        intent = new Intent(context, NewTaskTreeActivity.class);
                        intent.putExtra("xg", true);
                        pIntent = PendingIntent.getActivity(context, cmd, intent,
                                PendingIntent.FLAG_UPDATE_CURRENT);
                        break;
                    case 1000:  //测量血糖通知
                        // Blood-sugar upload: requires "measuredate", "value" and an integer
                        // "foodstatus" in the payload, otherwise JSONException aborts the whole
                        // notification.
                        String measuredate = obj.getString("measuredate");
                        String value = obj.getString("value");
                        // Falls back to a fixed date-time so the split into hour and minute below
                        // still finds a space and a colon.
                        if (TextUtils.isEmpty(measuredate)) {
                            measuredate = "2017-01-01 08:00:00";
                        }
                        int foodstatus = obj.getInt("foodstatus");//血糖类型（1--8）
                        // Example: foodstatus 3 gives 午餐前, then code AI-00000083 and item id
                        // 100559; any value outside 1–8 gives 随机.
                        String sugarName = getSugarNameByType(foodstatus);

                        String code = getSugarCode(sugarName);
                        long itemId = getSugarItemId(sugarName);
                        // Takes hour and minute from the time part: a time of 07:45:10 yields 07
                        // and 45. A date string without a space throws
                        // ArrayIndexOutOfBoundsException, which the outer catch turns into the
                        // error toast.
                        String[] time = measuredate.split(" ")[1].split(":");
                        notice = "您于" + time[0] + ":" + time[1] + "成功上传了一条血糖值" + value + "，已经默认为" + sugarName + "血糖，请查收";
                        builder.setContentText(notice);
                        intent = new Intent(context, BloodSugarInputActivity.class);
                        intent.putExtra("xg", true);
                        intent.putExtra("measureDate", measuredate);
                        intent.putExtra("sugarValue", value);
                        intent.putExtra("sugarName", sugarName);
                        intent.putExtra("code", code);
                        // The record carries only value, measure date and item id, and it is saved
                        // before the notification is shown, so it is stored even if the user never
                        // taps.
                        CustArchiveValueOld custArchiveValueOld = new CustArchiveValueOld();
                        custArchiveValueOld.setValue(value);
                        custArchiveValueOld.setMeasureDate(DateUtil.parse7(measuredate));
                        ArchiveItem archiveItem = new ArchiveItem();
                        archiveItem.setId(itemId);
                        custArchiveValueOld.setArchiveItem(archiveItem);
                        // The DAO is obtained through the application context rather than the
                        // receiver context passed in.
                        DaoManager.getDao(CustArchiveValueOldDao.class, App.getApp().getApplicationContext()).saveORUpdate(custArchiveValueOld);
                        // A random request code gives each upload its own PendingIntent, so
                        // FLAG_UPDATE_CURRENT cannot overwrite the extras of an earlier,
                        // still-pending sugar notification.
                        pIntent = PendingIntent.getActivity(context, UUID.randomUUID().hashCode(), intent,
                                PendingIntent.FLAG_UPDATE_CURRENT);
                        // Replacing cmd after the switch has dispatched only changes the id used
                        // by notify, so each upload gets a new notification instead of replacing
                        // the previous one.
                        cmd = UUID.randomUUID().hashCode();
                        break;
                    case 1001://测量血压通知
                        intent = new Intent(context, BloodPressureActivity.class);
                        // Blood-pressure upload: "SBP", "DBP", "pulse" and "measuredate" are all
                        // required keys, even though pulse is not used afterwards.
                        String SBP = obj.getString("SBP");
                        String DBP = obj.getString("DBP");
                        String pulse = obj.getString("pulse");
                        measuredate = obj.getString("measuredate");
                        if (TextUtils.isEmpty(measuredate)) {
                            measuredate = "2017-01-01 08:00:00";
                        }
                        String[] split = measuredate.split(" ")[1].split(":");
                        notice = "您于" + split[0] + ":" + split[1] + "成功上传了一条血压值高压" + SBP + "，低压" + DBP + "，请查收";
                        builder.setContentText(notice);
                        CustArchiveValueOldDao valueOldDao = DaoManager.getDao(CustArchiveValueOldDao.class, App.getApp().getApplicationContext());
                        // Systolic and diastolic values are stored as two separate records under
                        // fixed item ids 100848 and 100849, sharing one measure date.
                        CustArchiveValueOld valueOld_SBP = new CustArchiveValueOld();
                        valueOld_SBP.setValue(SBP + "");
                        valueOld_SBP.setMeasureDate(DateUtil.parse7(measuredate));
                        ArchiveItem archiveItem1 = new ArchiveItem();
                        archiveItem1.setId(100848L);
                        valueOld_SBP.setArchiveItem(archiveItem1);
                        CustArchiveValueOld valueOld_DBP = new CustArchiveValueOld();
                        valueOld_DBP.setValue(DBP + "");
                        valueOld_DBP.setMeasureDate(DateUtil.parse7(measuredate));
                        ArchiveItem archiveItem2 = new ArchiveItem();
                        archiveItem2.setId(100849L);
                        valueOld_DBP.setArchiveItem(archiveItem2);
                        // Saved in order, systolic first; if the first save throws, the second is
                        // skipped and the error toast is shown.
                        valueOldDao.saveORUpdate(valueOld_SBP);
                        valueOldDao.saveORUpdate(valueOld_DBP);
                        intent.putExtra("xg", true);
                        intent.putExtra("measureDate", measuredate);
                        intent.putExtra("SBP", SBP);
                        intent.putExtra("DBP", DBP);
                        // Random request code and notification id for the same reason as the sugar
                        // case, so every upload stays as its own notification.
                        pIntent = PendingIntent.getActivity(context, UUID.randomUUID().hashCode(), intent,
                                PendingIntent.FLAG_UPDATE_CURRENT);
                        cmd = UUID.randomUUID().hashCode();
                        break;
                    case 2000://早餐把关
                    case 2001://午餐把关
                    case 2002://晚餐把关
                        // 2000, 2001 and 2002 map to breakfast, lunch and dinner guard; the else
                        // branch is reached only by 2002.
                        String guardMealName = "";
                        if (cmd == 2000) {
                            guardMealName = "早餐把关";
                        } else if (cmd == 2001) {
                            guardMealName = "午餐把关";
                        } else {
                            guardMealName = "晚餐把关";
                        }

                        intent = new Intent(context, NewTaskTreeActivity.class);
                        // This case uses the extra key "xg11" rather than "xg", so the opened
                        // activity has to check that key to recognise it.
                        intent.putExtra("xg11", true);
                        intent.putExtra("guardMealName", guardMealName);
                        // Keyed by cmd, so a new push for the same meal replaces the existing
                        // notification and its pending extras.
                        pIntent = PendingIntent.getActivity(context, cmd, intent,
                                PendingIntent.FLAG_UPDATE_CURRENT);
                        break;

                    case 3006://测完空腹通知
                    case 3009://测完早餐后通知
                    case 3010://测完午餐前通知
                    case 3013://测完午餐后通知
                    case 3014://测完晚餐前通知
                    case 3018://测完晚餐后通知
                    case 3019://测完睡觉前通知
                    case 3020://测完夜间通知
                        // Maps each finished-measurement cmd to a period name; the else branch is
                        // reached only by 3020 within this group.
                        String taskName = "";
                        if (cmd == 3006) {
                            taskName = "空腹";
                        } else if (cmd == 3009) {
                            taskName = "早餐后";
                        } else if (cmd == 3010) {
                            taskName = "午餐前";
                        } else if (cmd == 3013) {
                            taskName = "午餐后";
                        } else if (cmd == 3014) {
                            taskName = "晚餐前";
                        } else if (cmd == 3018) {
                            taskName = "晚餐后";
                        } else if (cmd == 3019) {
                            taskName = "睡前";
                        } else {
                            taskName = "夜间";
                        }

                        // Payload "msg" becomes the title and "title" becomes the text, the
                        // reverse of the key names. "measuredate" and "sugar" are also required
                        // here.
                        builder.setContentTitle(obj.getString("msg"));
                        builder.setContentText(obj.getString("title"));
                        intent = new Intent(context, NewTaskTreeActivity.class);
                        intent.putExtra("xg", true);
                        intent.putExtra("measuredate", obj.getString("measuredate"));
                        intent.putExtra("taskName", taskName);
                        intent.putExtra("sugarInfo", obj.getString("sugar"));
                        pIntent = PendingIntent.getActivity(context, cmd, intent,
                                PendingIntent.FLAG_UPDATE_CURRENT);
                        break;
                    case 3007://早餐把关任务通知
                    case 3011://午餐把关任务通知
                    case 3015://晚餐把关任务通知
                    case 3008://运动任务通知
                    case 3012://运动任务通知
                    case 3016://运动任务通知
                    case 3017://副食指导任务通知
                        builder.setContentTitle(obj.getString("msg"));
                        builder.setContentText(obj.getString("title"));
                        // Maps each task cmd to a task name; 3008, 3012 and 3016 all give 运动, and
                        // the else branch is reached only by 3017.
                        String taskName2 = "";
                        if (cmd == 3007) {
                            taskName2 = "早餐把关";
                        } else if (cmd == 3008) {
                            taskName2 = "运动";
                        } else if (cmd == 3011) {
                            taskName2 = "午餐把关";
                        } else if (cmd == 3012) {
                            taskName2 = "运动";
                        } else if (cmd == 3015) {
                            taskName2 = "晚餐把关";
                        } else if (cmd == 3016) {
                            taskName2 = "运动";
                        } else {
                            taskName2 = "副食指导";
                        }
                        intent = new Intent(context, NewTaskTreeActivity.class);
                        intent.putExtra("xg", true);
                        // Only "measuredate" is forwarded with the task name; unlike the 30xx
                        // measurement group, no sugar info is read.
                        intent.putExtra("measuredate", obj.getString("measuredate"));
                        intent.putExtra("taskName", taskName2);
                        pIntent = PendingIntent.getActivity(context, cmd, intent,
                                PendingIntent.FLAG_UPDATE_CURRENT);
                        break;
                    case 5000:
                        // Runs the data sync, then still falls through to post a notification with
                        // the default text and no content intent.
                        SyncBaseDataUtil.getSyncBaseDataUtil().executePushMsg(obj);
                        break;
                    case 5001:
                        SyncBaseDataUtil.getSyncBaseDataUtil().executePushMsg(obj);
                        break;

                    case 6000://只同步数据，不显示通知
                        // Same sync as 5000 and 5001, but it returns before notify, so no
                        // notification is ever shown for this cmd.
                        SyncBaseDataUtil.getSyncBaseDataUtil().executePushMsg(obj);
                        return;

                    default:
                        // Any cmd not listed above, including 0 and negative values, opens the
                        // task screen, using cmd as both request code and notification id.
                        intent = new Intent(context, NewTaskTreeActivity.class);
                        intent.putExtra("xg", true);
                        pIntent = PendingIntent.getActivity(context, cmd, intent, PendingIntent.FLAG_UPDATE_CURRENT);
                        break;
                }
                // DEFAULT_ALL turns on the default sound, vibration and lights for every posted
                // notification.
                builder.setDefaults(Notification.DEFAULT_ALL);
                builder.setContentIntent(pIntent);
                notification = builder.build();
                // Notifications with the same id replace each other, so only the random ids from
                // 1000 and 1001 make each push stay separate.
                mange.notify(cmd, notification);
            } catch (Exception e) {
                e.printStackTrace();
                ToastUtil.showToastLong("通知异常");
            }

        }
    }

    /**
     * 根据时间判断属于那个时间段的血糖
     * 夜间：0:00-03:00
     * 空腹：05:30-8:00
     * 早餐后：8:00-10:00
     * 午餐前：11:00-13:00
     * 午餐后：13:00-15:00
     * 晚餐前：17:30-19:30
     * 晚餐后：19:30-21:30
     * 睡前：21:30-24:00
     * 不在这8个时间段内一律称呼随机血糖。
     */
    private String getSugarName(String measureDate) {
        String[] s = measureDate.split(" ")[1].split(":");
        String time = s[0] + ":" + s[1];
        Date parse4 = DateUtil.parse4(time);
        if (parse4 == null) {
            return "随机";
        }
        long timeInMillis = parse4.getTime();
        long timeInMillisStr = DateUtil.parse4("00:00").getTime();
        long timeInMillisEnd = DateUtil.parse4("03:00").getTime();

        long timeInMillisStr2 = DateUtil.parse4("05:30").getTime();
        long timeInMillisEnd2 = DateUtil.parse4("08:00").getTime();


        long timeInMillisStr3 = DateUtil.parse4("08:00").getTime();
        long timeInMillisEnd3 = DateUtil.parse4("10:00").getTime();


        long timeInMillisStr4 = DateUtil.parse4("11:00").getTime();
        long timeInMillisEnd4 = DateUtil.parse4("13:00").getTime();

        long timeInMillisStr5 = DateUtil.parse4("13:00").getTime();
        long timeInMillisEnd5 = DateUtil.parse4("15:00").getTime();


        long timeInMillisStr6 = DateUtil.parse4("17:30").getTime();
        long timeInMillisEnd6 = DateUtil.parse4("19:30").getTime();


        long timeInMillisStr7 = DateUtil.parse4("19:30").getTime();
        long timeInMillisEnd7 = DateUtil.parse4("21:30").getTime();


        long timeInMillisStr8 = DateUtil.parse4("21:30").getTime();
        long timeInMillisEnd8 = DateUtil.parse4("24:00").getTime();

        if (timeInMillis >= timeInMillisStr && timeInMillis <= timeInMillisEnd) {
            return "夜间";
        } else if (timeInMillis >= timeInMillisStr2 && timeInMillis <= timeInMillisEnd2) {
            return "空腹";
        } else if (timeInMillis > timeInMillisStr3 && timeInMillis <= timeInMillisEnd3) {
            return "早餐后";
        } else if (timeInMillis >= timeInMillisStr4 && timeInMillis <= timeInMillisEnd4) {
            return "午餐前";
        } else if (timeInMillis > timeInMillisStr5 && timeInMillis <= timeInMillisEnd5) {
            return "午餐后";
        } else if (timeInMillis >= timeInMillisStr6 && timeInMillis <= timeInMillisEnd6) {
            return "晚餐前";
        } else if (timeInMillis > timeInMillisStr7 && timeInMillis <= timeInMillisEnd7) {
            return "晚餐后";
        } else if (timeInMillis > timeInMillisStr8 && timeInMillis < timeInMillisEnd8) {
            return "睡前";
        }
        return "随机";
    }

    /**
     * 根据血糖类型判断血糖所属类型
     * 1---空腹
     * 2--早餐后
     * 3---午餐前
     * 4--午餐后
     * 5--晚餐前
     * 6--晚餐后
     * 7--睡前
     * 8--夜间
     * 不在这个范围内的一律是--随机
     *
     * @param type 血糖类型
     * @return 血糖名字
     */
    private String getSugarNameByType(int type) {
        // Index is type − 1, so type 1 gives 空腹 and type 8 gives 夜间; the array order must match
        // getSugarCode and getSugarItemId.
        String[] nameArry = {"空腹", "早餐后", "午餐前", "午餐后", "晚餐前", "晚餐后", "睡前", "夜间"};
        // Types outside 1–8, such as 0 or 9, return 随机 instead of indexing past the array.
        if (type >= 1 && type <= 8) {
            return nameArry[type - 1];
        } else {
            return "随机";
        }
    }

    /**
     * Maps each of the nine names from getSugarNameByType to its archive code; any other name
     * returns an empty string.
     */
    private String getSugarCode(String sugarName) {
        String code = "";
        // A switch on a String throws NullPointerException on null, but the only caller passes a
        // result of getSugarNameByType, which is never null.
        switch (sugarName) {
            case "空腹":
                code = "AI-00000079";
                break;
            case "早餐后":
                code = "AI-00000080";
                break;
            case "午餐前":
                code = "AI-00000083";
                break;
            case "午餐后":
                code = "AI-00000081";
                break;
            case "晚餐前":
                code = "AI-00000084";
                break;
            case "晚餐后":
                code = "AI-00000082";
                break;
            case "睡前":
                code = "AI-00000085";
                break;
            case "夜间":
                code = "AI-00000359";
                break;
            case "随机":
                code = "AI-00000402";
                break;
        }
        return code;
    }


    /*
        对应的id
        空腹		100555
        早餐后	100556
        午餐前	100559
        午餐后	100557
        晚餐前	100560
        晚餐后	100558
        睡前		100561
        夜间		100825
        随机		100868
     */
    private long getSugarItemId(String sugarName) {
        // Maps the same nine names to archive item ids; an unmatched name returns 0, which would
        // then be saved as the record's item id.
        long itemId = 0;
        switch (sugarName) {
            case "空腹":
                itemId = 100555;
                break;
            case "早餐后":
                itemId = 100556;
                break;
            case "午餐前":
                itemId = 100559;
                break;
            case "午餐后":
                itemId = 100557;
                break;
            case "晚餐前":
                itemId = 100560;
                break;
            case "晚餐后":
                itemId = 100558;
                break;
            case "睡前":
                itemId = 100561;
                break;
            case "夜间":
                itemId = 100825;
                break;
            case "随机":
                itemId = 100868;
                break;
        }
        return itemId;
    }

}
