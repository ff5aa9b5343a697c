/*
 * Loads one medication plan from the intent into a spinner, a dosage box, three meal checkboxes
 * with time labels, and three alarm toggles. Change listeners keep the activity's fields in step
 * with those views. The title bar's right button rebuilds the plan string from the fields, re-arms
 * the alarms, saves, requests a sync and closes. The delete row cancels the three alarms and
 * removes the stored value. onCreate must call initView before initData, which writes into the
 * views, and initClick last, so values set while loading don't reach onCheckedChanged.
 */
package com.pellator.tygj.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.pellator.tygj.R;
import com.pellator.tygj.adapter.SpinnerAdapter;
import com.pellator.tygj.app.App;
import com.pellator.tygj.autolayoutfunction.AutoLayoutActivity;
import com.pellator.tygj.clock.AlarmManagerUtil;
import com.pellator.tygj.db.DaoManager;
import com.pellator.tygj.db.dao.ArchiveItemDao;
import com.pellator.tygj.db.dao.CustArchiveValueOldDao;
import com.pellator.tygj.db.entity.CustArchiveValueOld;
import com.pellator.tygj.db.entity.ProductProperty;
import com.pellator.tygj.util.SyncBaseDataUtil;
import com.pellator.tygj.util.ToastUtil;
import com.pellator.tygj.utilLogic.DateUtil;
import com.pellator.tygj.view.CustomNormalDialog;
import com.pellator.tygj.view.TitleBar;
import com.pellator.tygj.view.pickerview.TimePickerView;
import com.pellator.tygj.view.pickerview.listener.CustomListener;

import java.sql.SQLException;
import java.util.Date;

/**
 * Edits one medication plan passed in as the "currentMedication" extra. The plan's state is one
 * comma-separated string of eleven fields. Its three reminder alarms use ids id*3+1, id*3+2 and id*3+3
 * for morning, noon and night.
 */
public class ChangeMedicationActivity extends AutoLayoutActivity implements View.OnClickListener, CompoundButton.OnCheckedChangeListener {

    private TitleBar titleBar;

    private Spinner spinner_time;

    private EditText et_dosage;

    private TextView tv_medication_unit;

    private TextView tv_morning_time;

    private TextView tv_noon_time;

    private TextView tv_night_time;

    private LinearLayout ll_delete_medication;

    private CheckBox cb_ifchecked_morning;

    private CheckBox cb_ifchecked_noon;

    private CheckBox cb_ifchecked_night;

    private CheckBox iv_morning_alarm;

    private CheckBox iv_noon_alarm;

    private CheckBox iv_night_alarm;

    private TextView tv_item_medication_name1;

    /**
     * Text of the chosen spinner option, written as the first field on save; the spinner listener
     * replaces it on each selection.
     */
    private String medicationTime;

    /**
     * Dosage as loaded, with any trailing dot removed; save reads et_dosage's current text instead
     * of this field.
     */
    private String medicationDosage;

    /**
     * Per-meal on/off flags, parsed in initData and then kept current by onCheckedChanged; they
     * stay null if the plan string has fewer than two fields.
     */
    private Boolean isCheckMorning, isCheckNoon, isCheckNight;

    /**
     * Per-meal alarm flags; they also change indirectly when lianDong checks or unchecks a toggle,
     * because that goes back through onCheckedChanged.
     */
    private Boolean isAlarmMorning, isAlarmNoon, isAlarmNight;

    /**
     * Times in DateUtil.format4 form; the picker callbacks overwrite them and save parses them
     * back with DateUtil.parse4.
     */
    private String morningTime, noonTime, nightTime;

    private String archiveItemCode;

    private ProductProperty productProperty;

    /**
     * Most recently built picker; the finish button inside its layout calls returnData and dismiss
     * on this field, so each time-label click rebuilds it before show.
     */
    private TimePickerView pvTime;

    /**
     * Record that save updates with the new plan string; when it is null, save only shows a
     * failure toast and stays open.
     */
    private CustArchiveValueOld custArchiveValueOld;

    // 数据库对象
    private CustArchiveValueOldDao custArchiveValueOldDao;

    private ArchiveItemDao archiveItemDao;

    private TextView tv_item_medication_dosage;

    /**
     * Plan id from which the three alarm ids are derived, for example id 5 gives 16, 17 and 18.
     */
    private long id;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_medication_change);
        // The DAOs are fetched first because the delete and save handlers registered later use
        // them.
        custArchiveValueOldDao = DaoManager.getDao(CustArchiveValueOldDao.class, this);
        archiveItemDao = DaoManager.getDao(ArchiveItemDao.class, this);
        initView();
        initData();
        initClick();
    }

    /**
     * Registered after initData, so the setChecked calls made while loading don't trigger lianDong
     * or change the flag fields.
     */
    private void initClick() {
        cb_ifchecked_morning.setOnCheckedChangeListener(this);
        cb_ifchecked_noon.setOnCheckedChangeListener(this);
        cb_ifchecked_night.setOnCheckedChangeListener(this);

        iv_morning_alarm.setOnCheckedChangeListener(this);
        iv_noon_alarm.setOnCheckedChangeListener(this);
        iv_night_alarm.setOnCheckedChangeListener(this);

        tv_morning_time.setOnClickListener(this);
        tv_noon_time.setOnClickListener(this);
        tv_night_time.setOnClickListener(this);

        ll_delete_medication.setOnClickListener(this);

        titleBar.setRightClickListener(new MyRightClick());
    }

    private void initView() {
        titleBar = (TitleBar) findViewById(R.id.titleBar);
        tv_item_medication_dosage = (TextView) findViewById(R.id.tv_item_medication_dosage);
        tv_item_medication_name1 = (TextView) findViewById(R.id.tv_item_medication_name1);
        spinner_time = (Spinner) findViewById(R.id.s_medication_time);
        et_dosage = (EditText) findViewById(R.id.et_dosage);
        tv_medication_unit = (TextView) findViewById(R.id.tv_medication_unit);
        cb_ifchecked_morning = (CheckBox) findViewById(R.id.cb_ifchecked_morning);
        cb_ifchecked_noon = (CheckBox) findViewById(R.id.cb_ifchecked_noon);
        cb_ifchecked_night = (CheckBox) findViewById(R.id.cb_ifchecked_night);
        tv_morning_time = (TextView) findViewById(R.id.tv_morning_time);
        tv_noon_time = (TextView) findViewById(R.id.tv_noon_time);
        tv_night_time = (TextView) findViewById(R.id.tv_night_time);
        iv_morning_alarm = (CheckBox) findViewById(R.id.iv_morning_alarm);
        iv_noon_alarm = (CheckBox) findViewById(R.id.iv_noon_alarm);
        iv_night_alarm = (CheckBox) findViewById(R.id.iv_night_alarm);
        ll_delete_medication = (LinearLayout) findViewById(R.id.ll_delete_medication);


    }

    /**
     * Throws if the "currentMedication" extra is missing, since productProperty is used straight
     * away.
     */
    private void initData() {
        productProperty = (ProductProperty) getIntent().getSerializableExtra("currentMedication");

        id = productProperty.getId();
        custArchiveValueOld = productProperty.getCustArchiveValueOld();
        archiveItemCode = productProperty.getArchiveItemCode();

        tv_item_medication_name1.setText(productProperty.getName());
        tv_item_medication_dosage.setText(productProperty.getModel());
        tv_medication_unit.setText(productProperty.getUnitCapacity());
        // The option strings become the spinner items, so an index in split is also a spinner
        // position.
        String[] split = productProperty.getMedicationOptions().split(",");
        spinner_time.setAdapter(new SpinnerAdapter(this, split));

        String[] split1 = productProperty.getMedicationSituation().split(",");
        // The views are filled only when this check passes; otherwise every widget keeps its
        // layout default.
        if (split1.length >= 2) {
            medicationTime = split1[0];//1,1,true,10:00,false,true,10:00,false,false,10:00,false
            medicationDosage = split1[1];
            isCheckMorning = Boolean.parseBoolean(split1[2]);
            morningTime = split1[3];
            isAlarmMorning = Boolean.parseBoolean(split1[4]);
            isCheckNoon = Boolean.parseBoolean(split1[5]);
            noonTime = split1[6];
            isAlarmNoon = Boolean.parseBoolean(split1[7]);
            isCheckNight = Boolean.parseBoolean(split1[8]);
            nightTime = split1[9];
            isAlarmNight = Boolean.parseBoolean(split1[10]);
            // Keeps the last index whose text equals the saved time and falls back to position 0
            // when none matches, e.g. options "a,b,c" with saved "b" select position 1.
            Integer cs = 0;
            for (int i = 0; i < split.length; i++) {
                String x = split[i];
                if (medicationTime.equals(x)) {
                    cs = i;
                }
            }
            spinner_time.setSelection(cs, true);
            // Example: a saved dosage "2." is shown as "2".
            if (medicationDosage.endsWith(".")) {//去掉点
                medicationDosage = medicationDosage.substring(0, medicationDosage.length() - 1);
            }
            et_dosage.setText(medicationDosage);
            // Puts the cursor after the loaded dosage text.
            et_dosage.setSelection(medicationDosage.length());
            cb_ifchecked_morning.setChecked(isCheckMorning);
            tv_morning_time.setText(morningTime);
            iv_morning_alarm.setChecked(isAlarmMorning);
            cb_ifchecked_noon.setChecked(isCheckNoon);
            tv_noon_time.setText(noonTime);
            iv_noon_alarm.setChecked(isAlarmNoon);

            cb_ifchecked_night.setChecked(isCheckNight);
            tv_night_time.setText(nightTime);
            iv_night_alarm.setChecked(isAlarmNight);

            // Enables each checked meal's alarm toggle; an unchecked meal leaves its toggle's
            // enabled state as the layout set it.
            huixianliandong(isCheckMorning, iv_morning_alarm);
            huixianliandong(isCheckNoon, iv_noon_alarm);
            huixianliandong(isCheckNight, iv_night_alarm);
            // Set after setSelection; each later selection only copies the option text into
            // medicationTime.
            spinner_time.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    medicationTime = split[position];
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {

                }
            });
        }

    }

    /**
     * Called once per meal while loading. It can only enable the toggle and never disables it.
     */
    private void huixianliandong(Boolean isCheckMorning, CheckBox iv_morning_alarm) {
        if (isCheckMorning) {
            iv_morning_alarm.setEnabled(isCheckMorning);
        }
    }

    /**
     * The three time cases differ only in which label and which time field the picker callback
     * updates.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_morning_time:

                // A new picker is built on every click, showing only hour and minute wheels.
                pvTime = new TimePickerView.Builder(this, new TimePickerView.OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date, View v) {
                        // The same formatted text goes to the label and the field, so save parses
                        // exactly what the user sees.
                        tv_morning_time.setText(DateUtil.format4(date));
                        morningTime = DateUtil.format4(date);
                    }
                }).setLayoutRes(R.layout.pickerview_custom_mytime, new CustomListener() {
                    @Override
                    public void customLayout(View v) {
                        // The custom layout's finish button makes the picker deliver its current
                        // time to onTimeSelect and then closes it.
                        TextView tvSubmit = (TextView) v.findViewById(R.id.tv_finish);
                        tvSubmit.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                pvTime.returnData();
                                pvTime.dismiss();
                            }
                        });
                    }
                })
                        .setType(new boolean[]{false, false, false, true, true, false})
                        .setLabel("", "", "", "", "", "")
                        .isCenterLabel(false)
                        .setDividerColor(0xff444444)
                        .setContentSize(48)
                        .setBackgroundId(0x55333333)
                        .setDecorView(null)
                        .setBgColor(0xffeeeeee)
                        .build();

                pvTime.show();
                break;
            case R.id.tv_noon_time:
                pvTime = new TimePickerView.Builder(this, new TimePickerView.OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date, View v) {
                        tv_noon_time.setText(DateUtil.format4(date));
                        noonTime = DateUtil.format4(date);
                    }
                }).setLayoutRes(R.layout.pickerview_custom_mytime, new CustomListener() {
                    @Override
                    public void customLayout(View v) {
                        TextView tvSubmit = (TextView) v.findViewById(R.id.tv_finish);
                        tvSubmit.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                pvTime.returnData();
                                pvTime.dismiss();
                            }
                        });
                    }
                })
                        .setType(new boolean[]{false, false, false, true, true, false})
                        .setLabel("", "", "", "", "", "")
                        .isCenterLabel(false)
                        .setDividerColor(0xff444444)
                        .setContentSize(48)
                        .setBackgroundId(0x55333333)
                        .setDecorView(null)
                        .setBgColor(0xffeeeeee)
                        .build();
                pvTime.show();
                break;
            case R.id.tv_night_time:
                pvTime = new TimePickerView.Builder(this, new TimePickerView.OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date, View v) {
                        tv_night_time.setText(DateUtil.format4(date));
                        nightTime = DateUtil.format4(date);
                    }
                }).setLayoutRes(R.layout.pickerview_custom_mytime, new CustomListener() {
                    @Override
                    public void customLayout(View v) {
                        TextView tvSubmit = (TextView) v.findViewById(R.id.tv_finish);
                        tvSubmit.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                pvTime.returnData();
                                pvTime.dismiss();
                            }
                        });
                    }
                })
                        .setType(new boolean[]{false, false, false, true, true, false})
                        .setLabel("", "", "", "", "", "")
                        .isCenterLabel(false)
                        .setDividerColor(0xff444444)
                        .setContentSize(48)
                        .setBackgroundId(0x55333333)
                        .setDecorView(null)
                        .setBgColor(0xffeeeeee)
                        .build();
                pvTime.show();
                break;
            // The alarms and the stored row are removed only after the user confirms in the
            // dialog; cancelling does nothing.
            case R.id.ll_delete_medication://删除当前服药计划
                final CustomNormalDialog customNormalDialog = new CustomNormalDialog(ChangeMedicationActivity.this, true, "取消", true, "确认", "您确定要删除此服药记录吗？");
                customNormalDialog.show();
                customNormalDialog.setOnNormalDialogListener(new CustomNormalDialog.OnNormalDialogListener() {
                    @Override
                    public void onPositive() {
                        // All three alarm ids are cancelled whatever the meal flags say, because
                        // any of them may have been set by an earlier save.
                        AlarmManagerUtil.cancelAlarm(App.getApp(), "com.loonggg.alarm.clock", (int) id * 3 + 1);
                        AlarmManagerUtil.cancelAlarm(App.getApp(), "com.loonggg.alarm.clock", (int) id * 3 + 2);
                        AlarmManagerUtil.cancelAlarm(App.getApp(), "com.loonggg.alarm.clock", (int) id * 3 + 3);
                        try {
                            // Deletes the latest stored value for this item code, looked up again
                            // rather than taken from custArchiveValueOld.
                            CustArchiveValueOld old = custArchiveValueOldDao.queryLatestByCode(archiveItemCode);
                            custArchiveValueOldDao.delete(old);
                            // A sync is requested only if the query and delete did not throw.
                            SyncBaseDataUtil.sendSynMsg(7);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // Runs even when the delete threw, so the activity closes in both cases.
                        finish();
                    }

                    @Override
                    public void onNegative() {

                    }
                });
                break;
            default:
                break;
        }
    }

    /**
     * A meal checkbox stores its flag and then drives its alarm toggle through lianDong. An alarm
     * toggle only stores its own flag.
     */
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        switch (buttonView.getId()) {
            case R.id.cb_ifchecked_morning:
                isCheckMorning = isChecked;
                lianDong(iv_morning_alarm, isAlarmMorning, isChecked);
                break;
            case R.id.iv_morning_alarm:
                isAlarmMorning = isChecked;
                break;
            case R.id.cb_ifchecked_noon:
                isCheckNoon = isChecked;
                lianDong(iv_noon_alarm, isAlarmNoon, isChecked);
                break;
            case R.id.iv_noon_alarm:
                isAlarmNoon = isChecked;
                break;
            case R.id.cb_ifchecked_night:
                isCheckNight = isChecked;
                lianDong(iv_night_alarm, isAlarmNight, isChecked);
                break;
            case R.id.iv_night_alarm:
                isAlarmNight = isChecked;
                break;
            default:
                break;
        }
    }

    /**
     * Enables the toggle only while the meal is checked. Checking a meal switches its alarm on and
     * unchecking switches it off. Each setChecked call goes back through onCheckedChanged and
     * updates the matching isAlarm field. Example: unchecking noon while its alarm is on disables
     * the noon toggle, unchecks it, and sets isAlarmNoon to false.
     */
    private void lianDong(CheckBox iv_morning_alarm, Boolean isAlarmMorning, Boolean isChecked) {
        iv_morning_alarm.setEnabled(isChecked);
        if (isChecked) {
            if (!iv_morning_alarm.isChecked()) {
                iv_morning_alarm.setChecked(isChecked);
            }
        } else if (iv_morning_alarm.isChecked()) {
            iv_morning_alarm.setChecked(isChecked);
        }
    }

    /**
     * Save handler: cancel the old alarms, set new ones from the current fields, then store the
     * plan string.
     */
    class MyRightClick implements TitleBar.RightClickListener {

        @Override
        public void onClickRight() {
            // Uses the same eleven-field order that initData parses, with the dosage as raw
            // edit-box text; a null flag is written as "null".
            String s = medicationTime + "," + et_dosage.getText() + "," + String.valueOf(isCheckMorning) + "," + morningTime + "," + String.valueOf(isAlarmMorning) + "," + String.valueOf(isCheckNoon) + "," + noonTime + "," + String.valueOf(isAlarmNoon)
                    + "," + String.valueOf(isCheckNight) + "," + nightTime + "," + String.valueOf(isAlarmNight);
            // 先删除旧闹钟：早、中、晚闹钟id分别为id*3+1、id*3+2、id*3+3
            long idx;
            // Cancelling before setting means a meal or alarm that was switched off leaves no
            // alarm behind.
            idx = id * 3 + 1;
            AlarmManagerUtil.cancelAlarm(App.getApp(), "com.loonggg.alarm.clock", (int) idx);
            idx = id * 3 + 2;
            AlarmManagerUtil.cancelAlarm(App.getApp(), "com.loonggg.alarm.clock", (int) idx);
            idx = id * 3 + 3;
            AlarmManagerUtil.cancelAlarm(App.getApp(), "com.loonggg.alarm.clock", (int) idx);

            // Reads the flags and times back out of the string just built, so the alarms match
            // exactly what is stored.
            String[] split1 = s.split(",");
            if (split1.length >= 2) {//保证有服药时间和服药剂量  才做设置闹钟的操作
                isCheckMorning = Boolean.parseBoolean(split1[2]);
                morningTime = split1[3];
                // Only the hour and minute of the parsed time are passed to the alarm.
                Date dateMo = DateUtil.parse4(morningTime);
                int hoursMo = dateMo.getHours();
                int minutesMo = dateMo.getMinutes();
                isAlarmMorning = Boolean.parseBoolean(split1[4]);
                isCheckNoon = Boolean.parseBoolean(split1[5]);
                noonTime = split1[6];
                Date dateNo = DateUtil.parse4(noonTime);
                int hoursNo = dateNo.getHours();
                int minutesNo = dateNo.getMinutes();
                isAlarmNoon = Boolean.parseBoolean(split1[7]);
                isCheckNight = Boolean.parseBoolean(split1[8]);
                nightTime = split1[9];
                Date dateNi = DateUtil.parse4(nightTime);
                int hoursNi = dateNi.getHours();
                int minutesNi = dateNi.getMinutes();
                isAlarmNight = Boolean.parseBoolean(split1[10]);

                // An alarm is set only when the meal and its alarm toggle are both on; a disabled,
                // unchecked toggle therefore never schedules one.
                if (isCheckMorning && isAlarmMorning) {//如果早餐闹钟选中，则设置闹钟
                    AlarmManagerUtil.setAlarm(App.getApp(), 1, hoursMo, minutesMo, (int) id * 3 + 1, 0, "吃药闹钟响了", 1);
                }
                if (isCheckNoon && isAlarmNoon) {//如果午餐闹钟选中，则设置闹钟
                    AlarmManagerUtil.setAlarm(App.getApp(), 1, hoursNo, minutesNo, (int) id * 3 + 2, 0, "吃药闹钟响了", 1);
                }
                if (isCheckNight && isAlarmNight) {//如果晚餐闹钟选中，则设置闹钟
                    AlarmManagerUtil.setAlarm(App.getApp(), 1, hoursNi, minutesNi, (int) id * 3 + 3, 0, "吃药闹钟响了", 1);
                }

                // The stored value and modification time are updated, and the activity closes even
                // if the save throws an SQLException.
                if (custArchiveValueOld != null) {
                    custArchiveValueOld.setValue(s);
                    custArchiveValueOld.setModiDate(new Date());
                    try {
                        custArchiveValueOldDao.saveORUpdate(custArchiveValueOld);
                        // A sync is requested only after a save that did not throw.
                        SyncBaseDataUtil.sendSynMsg(7);
                    } catch (SQLException e) {
                        e.printStackTrace();
                    }
                    finish();

                } else {
                    // The alarms have already been re-armed at this point; only the stored value
                    // is left unchanged, and the activity stays open.
                    ToastUtil.showToastShort("保存失败");
                }
            }
        }
    }
}
