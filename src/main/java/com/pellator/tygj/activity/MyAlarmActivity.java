/*
 * Shows a list of medication alarm rows, each made of a time label, an on/off toggle and an icon,
 * and keeps their state in a map from row index to a "time,flag" string. initAlarm builds the rows
 * from a semicolon-joined preference string stored per user, or builds three default rows when
 * nothing is stored. The title bar's right button adds a new row through the time picker. Tapping
 * a time opens getAlarm's picker and flipping a toggle calls setBgAndSaveTime; both rewrite the
 * row's map entry under the index captured when the row was built. onDestroy joins the map back
 * into the preference string and then calls setDiaseaseAndDrinkWater.
 */
package com.pellator.tygj.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pellator.tygj.R;
import com.pellator.tygj.app.App;
import com.pellator.tygj.autolayoutfunction.AutoLayoutActivity;
import com.pellator.tygj.clock.AlarmManagerUtil;
import com.pellator.tygj.stepfunction.step.utils.SharedPreferencesUtils;
import com.pellator.tygj.util.DieaseAndDrinkWaterClockUtil;
import com.pellator.tygj.util.SetStatusBarTextDarkUtil;
import com.pellator.tygj.util.StatusBarUtil;
import com.pellator.tygj.utilLogic.DateUtil;
import com.pellator.tygj.view.MyToggleView;
import com.pellator.tygj.view.TitleBar;
import com.pellator.tygj.view.pickerview.TimePickerView;
import com.pellator.tygj.view.pickerview.listener.CustomListener;

import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

public class MyAlarmActivity extends AutoLayoutActivity {

    private TitleBar titleBar;
    private LinearLayout ll_all_medication_alarm;
    /**
     * Built anew on every getAlarm call and kept in a field so the custom finish button's listener
     * can reach it.
     */
    private TimePickerView pvTime;
    /**
     * Holds the row inflated by the latest title-bar click; it is attached to the list only in
     * getAlarm's "addView" branch, after a time has been selected.
     */
    private View projectLayout;
    /**
     * Keys are row indexes and values look like "08:00,false". The LinkedHashMap keeps insertion
     * order, so onDestroy writes rows back in the same order initAlarm reads them.
     */
    private HashMap<Integer, String> hashMap = new LinkedHashMap<Integer,String>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_alarm_medication);
        SetStatusBarTextDarkUtil.statusBarLightMode(this);
        titleBar = (TitleBar) findViewById(R.id.titleBar);
        ll_all_medication_alarm = (LinearLayout) findViewById(R.id.ll_all_medication_alarm);
        initAlarm();


        titleBar.setRightClickListener(new TitleBar.RightClickListener() {
            @Override
            public void onClickRight() {
                // Inflated without attaching; getAlarm adds it once the user picks a time.
                projectLayout = getLayoutInflater().inflate(R.layout.item_alarm_tree_medication, ll_all_medication_alarm, false);
                final MyToggleView mtv_switch = (MyToggleView) projectLayout.findViewById(R.id.mtv_switch);
                final TextView tv_if_alarm = (TextView) projectLayout.findViewById(R.id.tv_if_alarm);
                final ImageView iv_if_alarm = (ImageView) projectLayout.findViewById(R.id.iv_if_alarm);
                // key of the new alarm in hashMap, fixed when the row is created
                final int position = hashMap.size();
                // Starts switched on, matching the "true" flag that the addView branch stores for
                // the new row.
                mtv_switch.setSwitchState(true);
                // "addView" mode makes the picker callback attach this row and create its map
                // entry.
                getAlarm(tv_if_alarm, mtv_switch, "addView",position);


                tv_if_alarm.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        getAlarm(tv_if_alarm, mtv_switch, "default",position);
                    }
                });


                mtv_switch.setOnSwitchStateUpdateListener(new MyToggleView.OnSwitchStateUpdateListener() {
                    @Override
                    public void onStateUpdate(boolean isOpened) {
                        setBgAndSaveTime(isOpened, iv_if_alarm, tv_if_alarm,position);
                    }
                });

            }
        });

    }

//界面刚打开的时候初始化控件
    private void initAlarm() {

        // The key is prefixed with the user id, so each user keeps separate alarms; the empty
        // default sends a first run to the defaults branch.
        String allMedicationAlarm = (String) new SharedPreferencesUtils(App.mApp.getApplicationContext()).getParam(App.getUserId_2() + "allMedicationAlarm", "");
        if (!TextUtils.isEmpty(allMedicationAlarm)) {
            // Each ";"-separated segment is one row. For example "08:00,true;12:00,false;" gives
            // two segments, because String.split drops the trailing empty string.
            String[] split = allMedicationAlarm.split(";");
            // The map is filled before any listener exists, so each row's callbacks find their
            // entry by index.
            for (int i = 0; i < split.length; i++) {
                hashMap.put(i,split[i]);
            }
            for (int i = 0; i < split.length; i++) {
                String s = split[i];
                String[] spliti = s.split(",");
                String s2 = spliti[0];
                String s1 = spliti[1];
                // Boolean.parseBoolean yields true only for "true" (any case); any other flag text
                // restores the row as off.
                boolean b = Boolean.parseBoolean(s1);
                View projectLayouts = getLayoutInflater().inflate(R.layout.item_alarm_tree_medication, ll_all_medication_alarm, false);
                final MyToggleView mtv = (MyToggleView) projectLayouts.findViewById(R.id.mtv_switch);
                final TextView tv = (TextView) projectLayouts.findViewById(R.id.tv_if_alarm);
                final ImageView iv = (ImageView) projectLayouts.findViewById(R.id.iv_if_alarm);
                mtv.setSwitchState(b);
                tv.setText(s2);
                setBg(b, iv);
                // Copy of the loop index for the anonymous listeners; each row's picker and toggle
                // always address this key.
                final int finalI = i;
                tv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        getAlarm(tv, mtv, "default",finalI);
                    }
                });


                mtv.setOnSwitchStateUpdateListener(new MyToggleView.OnSwitchStateUpdateListener() {
                    @Override
                    public void onStateUpdate(boolean isOpened) {
                        setBgAndSaveTime(isOpened, iv, tv, finalI);
                    }
                });

                ll_all_medication_alarm.addView(projectLayouts);
            }

        } else {
            // With nothing stored, three rows are created, all off, and each is also put into the
            // map so onDestroy saves them.
            for (int i = 0; i < 3; i++) {
                View projectLayout = getLayoutInflater().inflate(R.layout.item_alarm_tree_medication, ll_all_medication_alarm, false);
                final MyToggleView mtv_switch = (MyToggleView) projectLayout.findViewById(R.id.mtv_switch);
                final TextView tv_if_alarm = (TextView) projectLayout.findViewById(R.id.tv_if_alarm);
                final ImageView iv_if_alarm = (ImageView) projectLayout.findViewById(R.id.iv_if_alarm);
                mtv_switch.setSwitchState(false);
                if (i == 0) {
                    tv_if_alarm.setText("08:00");
                } else if (i == 1) {
                    tv_if_alarm.setText("12:00");
                } else if (i == 2) {
                    tv_if_alarm.setText("18:00");
                }
                setBg(false, iv_if_alarm);

                // Builds the entry from the label text, e.g. "12:00,false" for the second row.
                String s = tv_if_alarm.getText() + ","+"false";
                hashMap.put(i,s);
                final int finalI = i;
                tv_if_alarm.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        getAlarm(tv_if_alarm, mtv_switch, "default",finalI);
                    }
                });


                mtv_switch.setOnSwitchStateUpdateListener(new MyToggleView.OnSwitchStateUpdateListener() {
                    @Override
                    public void onStateUpdate(boolean isOpened) {
                        setBgAndSaveTime(isOpened, iv_if_alarm, tv_if_alarm,finalI);
                    }
                });
                ll_all_medication_alarm.addView(projectLayout);
            }
        }
    }

    private void setBg(boolean MaxfromRaw, ImageView iv_if_alarm) {
        if (MaxfromRaw) {
            iv_if_alarm.setBackgroundResource(R.drawable.icon_medication_alarm_small);
        } else {
            iv_if_alarm.setBackgroundResource(R.drawable.icon_medication_noalarm_small);
        }
    }

    /**
     * Keeps the row's stored time, replaces its flag with the new toggle state, and swaps the
     * icon. Turning a row off also cancels the alarm with id index + 91 (row 0 gives 91). A row
     * with no map entry is left untouched.
     */
    private void setBgAndSaveTime(boolean MaxfromRaw, ImageView iv_if_alarm, TextView tv_if_alarm,int finalI1) {

        String s1 = hashMap.get(finalI1);
        if (!TextUtils.isEmpty(s1)) {

            String[] split1 = s1.split(",");
            String s11 = split1[0];
            Date date = DateUtil.parse4(s11);
            int hours = date.getHours();
            int minutes = date.getMinutes();

            if (!TextUtils.isEmpty(s1)) {
                // For example "18:00,false" switched on becomes "18:00,true".
                hashMap.put(finalI1, s11 + "," + MaxfromRaw);
            }
                if (MaxfromRaw) {
                    Date d = new Date();
                    if (date.after(d)) {
                    }
                    iv_if_alarm.setBackgroundResource(R.drawable.icon_medication_alarm_small);
                } else {
                    AlarmManagerUtil.cancelAlarm(App.getApp(), "com.loonggg.alarm.clock", finalI1 + 91);
                    iv_if_alarm.setBackgroundResource(R.drawable.icon_medication_noalarm_small);
                }
            }
        }


    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void setStatusBarColor() {
        StatusBarUtil.setColor(this, getResources().getColor(R.color.white), 0);
    }

    /**
     * Opens a picker for the row at finalI. On selection it builds a full date-time from today's
     * date text and the picked time, shows the time, and stores it. In "addView" mode the pending
     * row is attached and marked on; otherwise the current toggle state is kept and, if the toggle
     * is on, the alarm with id finalI + 91 is cancelled.
     */
    private void getAlarm(final TextView tv, final MyToggleView mtv, final String aDefault,final int finalI) {
        pvTime = new TimePickerView.Builder(MyAlarmActivity.this, new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                String format = DateUtil.format4(date);
                // Today's date text from DateUtil.format, a space, then the picked time text;
                // parse11 has to accept this combined form.
                String format1 = DateUtil.format(new Date());
                format1 += " ";
                format1 += format;
                Date date1 = DateUtil.parse11(format1);
                int hours = date1.getHours();
                int minutes = date1.getMinutes();
                tv.setText(DateUtil.format4(date1));
                // Comparing against the constant sends a null mode to the else branch instead of
                // throwing.
                if ("addView".equals(aDefault)) {
                    ll_all_medication_alarm.addView(projectLayout);
                    String s = DateUtil.format4(date1) + "," + "true";
                    hashMap.put(finalI,s);



                    Date d = new Date();
                    if (date1.after(d)) {
                    }
                } else {
                        // Keeps the toggle as it is; e.g. a new time picked while the switch is
                        // off is stored as "time,false".
                        hashMap.put(finalI, DateUtil.format4(date1) + "," + mtv.isOpened());

                        if (mtv.isOpened()) {
                                AlarmManagerUtil.cancelAlarm(App.getApp(), "com.loonggg.alarm.clock", finalI + 91);
                            Date d = new Date();
                            if (date1.after(d)) {
                            }
                    }
                }
            }
        })
                .setLayoutRes(R.layout.pickerview_custom_mytime, new CustomListener() {
                    @Override
                    public void customLayout(View v) {
                        final TextView tvSubmit = (TextView) v.findViewById(R.id.tv_finish);
                        tvSubmit.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // returnData fires onTimeSelect with the wheel values before the
                                // dialog closes.
                                pvTime.returnData();
                                pvTime.dismiss();
                            }
                        });

                    }
                })
                .setType(new boolean[]{false, false, false, true, true, false})
                .setLabel("", "", "", "", "", "")
                .isCenterLabel(false)
                .setDividerColor(Color.DKGRAY)
                .setContentSize(48)
                .setBackgroundId(0x55333333)
                .setDecorView(null)
                .setBgColor(0xffeeeeee)
                .build();
        pvTime.show();



    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Appends every value followed by ";", e.g. "08:00,true;12:00,false;", which is the format
        // initAlarm splits. An empty result leaves the stored preference unchanged.
        Iterator<Map.Entry<Integer, String>> iter = hashMap.entrySet().iterator();
        String s = "";
        while (iter.hasNext()) {
            Map.Entry<Integer, String> entry = iter.next();
            String val = entry.getValue();
            s  = s +val+";";
        }
        if (!TextUtils.isEmpty(s)) {
            new SharedPreferencesUtils(App.mApp.getApplicationContext()).setParam(App.getUserId_2() + "allMedicationAlarm", s);
        }
        // Called on every destroy, after the preference has been written.
        new DieaseAndDrinkWaterClockUtil().setDiaseaseAndDrinkWater();
    }



}
