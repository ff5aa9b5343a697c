/*
 * Watches whether a login with type "4" has passed a three-day trial and, once it has, covers
 * NewTaskTreeActivity with an overlay offering phone binding or re-registration. checkOverdue
 * reads the login record on a worker thread and posts a message to the handler 3 seconds later.
 * Message 2 calls checkOverdue again, so the check repeats roughly every 3 seconds until the day
 * count reaches 3; message 1 builds the overlay. The handler, both click listeners and
 * LocalReceiver all act on the activity given to the constructor, and LocalReceiver removes the
 * overlay when the hideMasking broadcast arrives.
 */
package com.pellator.tygj.util;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.RelativeLayout;

import com.pellator.tygj.R;
import com.pellator.tygj.activity.NewTaskTreeActivity;
import com.pellator.tygj.activity.ThreeTrialBindingPhoneActivity;
import com.pellator.tygj.app.App;
import com.pellator.tygj.db.DaoManager;
import com.pellator.tygj.db.dao.CustArchiveDao;
import com.pellator.tygj.db.entity.CustArchive;
import com.pellator.tygj.stepfunction.step.utils.SharedPreferencesUtils;
import com.pellator.tygj.util.todaytask.TaskAlarmUtil;
import com.pellator.tygj.utilLogic.DateUtil;
import com.pellator.tygj.wxapi.LoginActivityNew;

import java.sql.SQLException;

public class ThreeTrialUtil {

    /**
     * Host activity: supplies the context for the database query, view inflation and receiver
     * registration, and provides showMasking and hideMasking.
     */
    private NewTaskTreeActivity activity;

    public ThreeTrialUtil(NewTaskTreeActivity activity) {
        this.activity = activity;
    }

    /**
     * Returns at once because the query runs on a new thread. Nothing is posted when the record is
     * missing, the query throws, or the login type is not "4", and that ends the polling loop.
     */
    public void checkOverdue() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                CustArchive custArchive = null;
                try {
                    // A SQLException is only printed and leaves custArchive null, so that pass
                    // posts nothing.
                    custArchive = DaoManager.getDao(CustArchiveDao.class, activity).getLoginData();
                } catch (SQLException e) {
                    e.printStackTrace();
                }
                if (custArchive != null && "4".equals(custArchive.getLoginType())) {
                    //过期登录状态 当前日期和创建日期之间时间差
                    if (DateUtil.getBetweenDay(custArchive.getCreateItemDate()) >= 3) {
                        // Example: a day count of 3 or more from DateUtil.getBetweenDay sends
                        // message 1 and shows the overlay; a count of 2 sends message 2, which
                        // reruns this check 3 seconds later.
                        Message msg = new Message();
                        msg.what = 1;
                        handler.sendMessageDelayed(msg, 3000);
                    }else {
                        Message msg = new Message();
                        msg.what = 2;
                        handler.sendMessageDelayed(msg, 3000);
                    }
                }
            }
        }).start();
    }

    /**
     * Built with the no-argument constructor, so it delivers on the Looper of the thread that
     * creates this object; the inflation and activity calls below need that to be the UI thread.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    //试用3天以上 需要绑定手机号
                    View view = View.inflate(activity, R.layout.layout_three_day_probation, null);
                    // Both ids must exist in layout_three_day_probation, or findViewById returns
                    // null and setting the listener throws.
                    RelativeLayout rl_binding = view.findViewById(R.id.rl_binding);
                    RelativeLayout rl_reset_regist = view.findViewById(R.id.rl_reset_regist);
                    rl_binding.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            //绑定手机号 跳转到绑定手机界面
                            Intent intent = new Intent(activity, ThreeTrialBindingPhoneActivity.class);
                            activity.startActivity(intent);
                        }
                    });
                    rl_reset_regist.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            //reset regist
                            SharedPreferencesUtils sharedPreferencesUtils = new SharedPreferencesUtils(activity);
                            sharedPreferencesUtils.setParam("recommend_articles","");
                            // Logout order: clear the login record, close open activities, cancel
                            // task and drink/medication alarms, then open the login screen and
                            // finish the host. An exception at any step is printed and skips every
                            // step after it.
                            try {
                                CustArchiveDao custArchiveDao = DaoManager.getDao(CustArchiveDao.class, App.mApp.getApplicationContext());
                                custArchiveDao.unLoginInfo();
                                App.clearActivity();
                                //清除闹钟提醒
                                TaskAlarmUtil taskAlarmUtil = new TaskAlarmUtil();
                                taskAlarmUtil.cancelAllTaskAlarm(App.mApp.getApplicationContext());
                                DieaseAndDrinkWaterClockUtil dieaseAndDrinkWaterClockUtil = new DieaseAndDrinkWaterClockUtil();
                                dieaseAndDrinkWaterClockUtil.cancelDrinkAndMedicationAlarm();
                                Intent intent = new Intent(activity, LoginActivityNew.class);
                                activity.startActivity(intent);
                                // Called right after startActivity so the slide animations apply
                                // to that transition.
                                activity.overridePendingTransition(R.anim.slide_left_in, R.anim.slide_right_out);
                                activity.finish();

                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    });
                    // Hands the inflated view to the activity as an overlay, together with the
                    // parsed ARGB colour.
                    activity.showMasking(view, Color.parseColor("#A5FFFFFF"));
                    IntentFilter intentFilter = new IntentFilter("com.pellator.tygj.util.ThreeTrialUtil.hideMasking");
                    // Each time message 1 is handled, a new LocalReceiver is registered on the
                    // activity for this action.
                    activity.registerReceiver(new LocalReceiver(), intentFilter);
                    break;
                case 2:
                    // Polls again; each round waits 3 seconds in sendMessageDelayed before
                    // arriving back here.
                    checkOverdue();
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Inner, non-static class so it can reach the enclosing activity field; any broadcast matching
     * the hideMasking filter removes the overlay.
     */
    public class LocalReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            activity.hideMasking();
        }
    }

}
