package com.pellator.tygj.activity;

import android.content.Intent;
import android.graphics.Color;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.pellator.tygj.R;
import com.pellator.tygj.adapter.CurrentDisease;
import com.pellator.tygj.adapter.HaveDiseaseAdapter;
import com.pellator.tygj.adapter.LivingHabitAdapter;
import com.pellator.tygj.adapter.MyIndicatorAdapter;
import com.pellator.tygj.adapter.MyIssue;
import com.pellator.tygj.adapter.MyListView;
import com.pellator.tygj.adapter.SystemLesionAdapter;
import com.pellator.tygj.autolayoutfunction.AutoLayoutActivity;
import com.pellator.tygj.bean.DiseaseBean;
import com.pellator.tygj.db.entity.CustArchiveValueOld;
import com.pellator.tygj.util.HealthIndicatorUtils;
import com.pellator.tygj.util.HealthUnderlyingUtil;
import com.pellator.tygj.util.HealthUtil;
import com.pellator.tygj.util.MistakesEntity;
import com.pellator.tygj.util.MistakesUtils;
import com.pellator.tygj.util.ToastUtil;
import com.pellator.tygj.utilLogic.DateUtil;
import com.pellator.tygj.view.HealthDiseaseDialog;
import com.pellator.tygj.view.MedicalRecordDialog;
import com.pellator.tygj.view.MostHeightGridView;
import com.pellator.tygj.view.pickerview.TimePickerView;
import com.pellator.tygj.view.pickerview.listener.CustomListener;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Map;

/**
 * Screen with two tabs, the user's health archive and a medical-record summary. It handles clicks
 * for the views registered at the end of initListener itself.
 */
public class HealthActivity extends AutoLayoutActivity implements View.OnClickListener {

    private ImageView iv_open_activity;
    private TextView tv_activity_percentage_25;
    private TextView tv_activity_percentage_50;
    private TextView tv_activity_percentage_75;

    //身体状况
    private TextView bt_my_archives, bt_medical_record;
    private ScrollView sv_user_base, sv_medical;
    private TimePickerView pvTime;
    private EditText et_sugar_age, et_morning_content, et_midday_content, et_night_content, et_user_height, et_user_weight;
    private RadioButton rb_sex_man, rb_sex_woman;
    private RelativeLayout rl_user_age, rl_health_search, rl_health_search_wei, rl_health_search_shen, rl_health_search_mian, rl_health_search_qita;
    private ImageView iv_disease_icon_xin, iv_disease_icon_nao,
            iv_disease_icon_yan, iv_disease_icon_shen, iv_disease_icon_shenjing, iv_disease_icon_jiao, iv_disease_icon_shimian,
            iv_disease_icon_wei, iv_disease_icon_mianyi, iv_disease_icon_xue, iv_disease_icon_gu, iv_disease_bloow;
    private TextView tv_daxueguan_involve, tv_weixueguan_involve, tv_shenjingbing_involve, tv_mian_involve, tv_qita_involve;
    private TextView tv_daxueguan_percent, tv_weixueguan_percent;
    private ImageView iv_sugar_age, iv_sugar_cond, iv_eat_law, iv_pharmacy_cond;
    private ImageView iv_system_bloow, iv_indicator_bloow;
    private RelativeLayout rl_disease_have_0, rl_disease_have_1, rl_disease_have_2, rl_disease_have_3, rl_disease_have_4;
    private TextView tv_habit_txt, tv_system_disease_txt, tv_indicator_txt, tv_current_disease_txt;
    private TextView tv_potential_disease;
    private ImageView iv_add_disease, iv_del_disease;
    private TextView tv_sugar_age_qian, tv_sugar_age_1, tv_sugar_age_2;
    private TextView tv_once_height, tv_long_height, tv_suddenly_heigh_low;
    private TextView tv_normal, tv_sugar_low_coma, tv_sugar_low_no_symptom, tv_sugar_low_week;
    private TextView tv_eat_law, tv_eat_no_law;
    private TextView tv_hypoglycemic_drug, tv_no_drug, tv_inject_insulin;
    private TextView tv_china_drug;
    private TextView tv_pharmacy_day_1, tv_pharmacy_day_2, tv_pharmacy_day_3;
    private TextView tv_delete;

    private MostHeightGridView mhgv_living_habit, mhgv_indicator_abnormal;
    private MyListView mhlv_system_lesion, mhlv_current_disease, mhlv_potential_disease;
    private MyIndicatorAdapter indicatorAbnormalAdapter;
    private LivingHabitAdapter livingHabitAdapter;
    private SystemLesionAdapter systemLesionAdapter;
    private HaveDiseaseAdapter haveDiseaseAdapter;
    private HaveDiseaseAdapter potentialDiseaseAdapter;

    /**
     * Archive entries keyed by archive code. The date picker reads from it, and the summary
     * utilities and detail dialogs all receive the same map.
     */
    private Map<String, CustArchiveValueOld> codeValue;// code的key值的档案

    List<MyIssue> myIssueList;
    /**
     * One timestamp shared by every list-item handler on the medical tab. A tap on any list less
     * than 500 ms after the last accepted tap is ignored, so quick taps on different lists do not
     * open two dialogs.
     */
    private long lastTime = 0l;

    /**
     * Every view field and codeValue must already be set, because each one is dereferenced here.
     * Listeners are only attached here, so this must run once after the views are bound.
     */
    private void initListener() {

        //身高输入监听
        et_user_height.addTextChangedListener(new TextWatcher() {

            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            // This runs on every keystroke, so each intermediate value is passed to addCav under
            // AI-00000036. Clearing the field passes an empty string.
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                String height = et_user_height.getText().toString();

                addCav("AI-00000036", height);


            }

            public void afterTextChanged(Editable s) {
            }

        });

        //体重输入监听
        et_user_weight.addTextChangedListener(new TextWatcher() {

            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            // Stores the weight under AI-00000037 after trimming it to at most one decimal digit.
            public void afterTextChanged(Editable edt) {

                String temp = edt.toString();

                // 只保留一位小数
                int posDot = temp.indexOf(".");
                if (posDot > 0 && temp.length() - posDot - 1 > 1) {
                    edt.delete(posDot + 2, posDot + 3);
                }

                // The field is read again instead of using temp, so the value stored is the
                // trimmed one.
                String weight = et_user_weight.getText().toString();

                addCav("AI-00000037", weight);

            }

        });

        //糖尿病 - 发病时间选择器
        et_sugar_age.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Calendar c = Calendar.getInstance();
                // The AI-00000073 entry must exist in codeValue, or this throws. An empty value
                // falls back to the current date in format16 form, so the parse16 call below can
                // read it.
                String sugarAge = codeValue.get("AI-00000073").getValue();
                if (TextUtils.isEmpty(sugarAge)) {
                    sugarAge = DateUtil.format16(new Date());
                }
                c.setTime(DateUtil.parse16(sugarAge));
                // A new picker is built on each tap. It is kept in a field so the custom finish
                // button below can reach it.
                pvTime = new TimePickerView.Builder(HealthActivity.this, new TimePickerView.OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date, View v) {
                        // Both dates go through format and parse before they are compared, so the
                        // check works at the precision DateUtil.format keeps. A later date only
                        // shows a toast, and neither the field nor the archive changes.
                        if (DateUtil.parse(DateUtil.format(date)).getTime() > DateUtil.parse(DateUtil.format(new Date())).getTime()) {
                            ToastUtil.showToastShort("请选择正确的糖尿病发病时间！");
                        } else {
                            // The field shows the age that getAge works out from the date, but the
                            // archive stores the date itself.
                            et_sugar_age.setText(getAge(date) + "");
                            addCav("AI-00000073", DateUtil.format(date));
                        }

                    }
                }).setLayoutRes(R.layout.pickerview_custom_time, new CustomListener() {
                    @Override
                    public void customLayout(View v) {
                        // The custom layout replaces the picker's own buttons. returnData hands
                        // the chosen date to onTimeSelect, and then the picker is closed.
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
                        .setType(new boolean[]{true, true, false, false, false, false})
                        .setLabel("年", "月", "日", "", "", "")
                        .isCenterLabel(false)
                        .setDividerColor(Color.DKGRAY)
                        .setContentSize(48)
                        .setDate(c)
                        .setBackgroundId(0x55333333)
                        .setDecorView(null)
                        .setBgColor(0xFFeeeeee)
                        .build();
                pvTime.show();
            }
        });

        // Woman is stored as "2" and man as "1" under AI-00000330. Only the button being checked
        // writes a value, so each switch stores one entry. Both buttons are also registered with
        // this activity's onClick below.
        rb_sex_woman.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    addCav("AI-00000330", "2");
                }
            }
        });
        rb_sex_man.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    addCav("AI-00000330", "1");
                }
            }
        });

        //跳转病史
        iv_add_disease.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(HealthActivity.this, AddDiseaseActivity.class);
                // Request code 111 marks the return from AddDiseaseActivity.
                startActivityForResult(intent, 111);
            }
        });

        // Archive tab: highlights the left button and shows only the base-info scroll view.
        bt_my_archives.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bt_my_archives.setBackgroundResource(R.drawable.shape_health_left_1);
                bt_medical_record.setBackgroundResource(R.drawable.shape_health_right_0);
                bt_my_archives.setTextColor(getResources().getColor(R.color.white));
                bt_medical_record.setTextColor(getResources().getColor(R.color.blue_normal));
                sv_user_base.setVisibility(View.VISIBLE);
                sv_medical.setVisibility(View.GONE);
            }
        });
        // Medical-record tab: every time it is opened, all sections are rebuilt from the current
        // archive and the current text of the involvement views.
        bt_medical_record.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bt_my_archives.setBackgroundResource(R.drawable.shape_health_left_0);
                bt_medical_record.setBackgroundResource(R.drawable.shape_health_right_1);
                bt_my_archives.setTextColor(getResources().getColor(R.color.blue_normal));
                bt_medical_record.setTextColor(getResources().getColor(R.color.white));
                sv_user_base.setVisibility(View.GONE);
                sv_medical.setVisibility(View.VISIBLE);

                //身体状况
                body_cond();

                //病情概述
                //心+ 脑+ 眼+ 肾+ 神经+ 足+ 失眠+ 胃肠道+ 血+骨+ 免疫
                String d_str = tv_daxueguan_involve.getText().toString();
                String w_str = tv_weixueguan_involve.getText().toString();
                String s_str = tv_shenjingbing_involve.getText().toString();
                String m_str = tv_mian_involve.getText().toString();
                String q_str = tv_qita_involve.getText().toString();

                if (d_str.contains("心")) {
                    iv_disease_icon_xin.setVisibility(View.VISIBLE);
                    iv_disease_icon_xin.setBackgroundResource(R.drawable.ic_heart);
                } else
                    iv_disease_icon_xin.setVisibility(View.GONE);

                if (d_str.contains("脑")) {
                    iv_disease_icon_nao.setVisibility(View.VISIBLE);
                    iv_disease_icon_nao.setBackgroundResource(R.drawable.ic_brain);//脑
                } else
                    iv_disease_icon_nao.setVisibility(View.GONE);

                if (w_str.contains("眼")) {
                    iv_disease_icon_yan.setVisibility(View.VISIBLE);
                    iv_disease_icon_yan.setBackgroundResource(R.drawable.ic_eye);
                } else
                    iv_disease_icon_yan.setVisibility(View.GONE);

                if (w_str.contains("肾")) {
                    iv_disease_icon_shen.setVisibility(View.VISIBLE);
                    iv_disease_icon_shen.setBackgroundResource(R.drawable.ic_kidney);
                } else
                    iv_disease_icon_shen.setVisibility(View.GONE);

                if (s_str.contains("神经")) {
                    iv_disease_icon_shenjing.setVisibility(View.VISIBLE);
                    iv_disease_icon_shenjing.setBackgroundResource(R.drawable.ic_peripheralnerve);
                } else
                    iv_disease_icon_shenjing.setVisibility(View.GONE);

                if (s_str.contains("足")) {
                    iv_disease_icon_jiao.setVisibility(View.VISIBLE);
                    iv_disease_icon_jiao.setBackgroundResource(R.drawable.ic_foot);
                } else
                    iv_disease_icon_jiao.setVisibility(View.GONE);

                if (s_str.contains("失眠")) {
                    iv_disease_icon_shimian.setVisibility(View.VISIBLE);
                    iv_disease_icon_shimian.setBackgroundResource(R.drawable.ic_losesleep);
                } else
                    iv_disease_icon_shimian.setVisibility(View.GONE);

                if (s_str.contains("胃肠道")) {
                    iv_disease_icon_wei.setVisibility(View.VISIBLE);
                    iv_disease_icon_wei.setBackgroundResource(R.drawable.ic_stomach);
                } else
                    iv_disease_icon_wei.setVisibility(View.GONE);

                if (m_str.contains("免疫")) {
                    iv_disease_icon_mianyi.setVisibility(View.VISIBLE);
                    iv_disease_icon_mianyi.setBackgroundResource(R.drawable.ic_immune);
                } else
                    iv_disease_icon_mianyi.setVisibility(View.GONE);

                if (q_str.contains("血")) {
                    iv_disease_icon_xue.setVisibility(View.VISIBLE);
                    iv_disease_icon_xue.setBackgroundResource(R.drawable.ic_greatvessels);
                } else
                    iv_disease_icon_xue.setVisibility(View.GONE);

                if (q_str.contains("骨")) {
                    iv_disease_icon_gu.setVisibility(View.VISIBLE);
                    iv_disease_icon_gu.setBackgroundResource(R.drawable.ic_bone);
                } else
                    iv_disease_icon_gu.setVisibility(View.GONE);

                //不良生活习惯
                MistakesUtils mistakesUtils = new MistakesUtils(HealthActivity.this, codeValue);
                final List<MistakesEntity> mistakesList = mistakesUtils.getHealth();

                //异常指标
                HealthIndicatorUtils indicatorUtils = new HealthIndicatorUtils(codeValue);
                final List<HealthIndicatorUtils.IndicatorEntity> indicatorList = indicatorUtils.getIndicatorAll();

                //系统病变
                final List<MyIssue> systemLesion = new ArrayList<MyIssue>();
                if (rl_disease_have_0.getVisibility() == View.VISIBLE) {
                    String dxg_str = tv_daxueguan_involve.getText().toString();
                    String dxg_chengdu = tv_daxueguan_percent.getText().toString();
                    systemLesion.add(new MyIssue(dxg_chengdu, 1, dxg_str));
                }
                if (rl_disease_have_1.getVisibility() == View.VISIBLE) {
                    String wxg_str = tv_weixueguan_involve.getText().toString();
                    String wxg_chengdu = tv_weixueguan_percent.getText().toString();
                    systemLesion.add(new MyIssue(wxg_chengdu, 2, wxg_str));
                }
                if (rl_disease_have_2.getVisibility() == View.VISIBLE) {
                    String sjb_str = tv_shenjingbing_involve.getText().toString();
                    systemLesion.add(new MyIssue("神经病变", 3, sjb_str));
                }
                if (rl_disease_have_3.getVisibility() == View.VISIBLE) {
                    String myj_str = tv_mian_involve.getText().toString();
                    systemLesion.add(new MyIssue("免疫病变", 4, myj_str));
                }
                if (rl_disease_have_4.getVisibility() == View.VISIBLE) {
                    String qita_str = tv_qita_involve.getText().toString();
                    systemLesion.add(new MyIssue("其它病变", 5, qita_str));
                }

                //当前疾病
                final List<CurrentDisease> currentDisease0 = new DiseaseBean(HealthActivity.this).getAllDiseases();

                //潜在疾病
                final List<CurrentDisease> potentialDisease = HealthUnderlyingUtil.getUnderlyingDisease(codeValue);

                // Applied to both disease lists before any of them is shown or captured by the
                // click handlers below.
                HealthUtil.filtration(currentDisease0, potentialDisease);

                //生活习惯/不良生活习惯
                if (mistakesList == null || mistakesList.size() == 0) {
                    tv_habit_txt.setVisibility(View.GONE);
                    mhgv_living_habit.setVisibility(View.GONE);
                } else {
                    tv_habit_txt.setVisibility(View.VISIBLE);
                    mhgv_living_habit.setVisibility(View.VISIBLE);
                    // The adapter is created on the first opening of the tab only. Later openings
                    // swap in the new list. The click listener is set again each time so it
                    // captures this opening's lists.
                    if (livingHabitAdapter == null) {
                        livingHabitAdapter = new LivingHabitAdapter(HealthActivity.this, mistakesList, 4);
                        mhgv_living_habit.setAdapter(livingHabitAdapter);
                    } else {
                        livingHabitAdapter.setData(mistakesList);
                        livingHabitAdapter.notifyDataSetChanged();
                    }

                    //跳转
                    mhgv_living_habit.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                            //间隔时间设置
                            long cTime = Calendar.getInstance().getTimeInMillis();
                            if (cTime - lastTime > 500) {
                                lastTime = cTime;
                                // The entry is taken from the adapter's list, so the position
                                // matches what the grid is showing.
                                MistakesEntity mistakesEntity = livingHabitAdapter.getList().get(position);
                                if (mistakesEntity != null) {
                                    List<MistakesEntity> mistakesList0 = new ArrayList<MistakesEntity>();
                                    mistakesList0.add(mistakesEntity);
                                    // The tapped section is passed as a one-element list and the
                                    // other sections as full lists. The last argument, 0 to 4,
                                    // tells which section the dialog was opened from.
                                    MedicalRecordDialog medicalRecordDialog = new MedicalRecordDialog(HealthActivity.this, mistakesList0,
                                            indicatorList, systemLesion, currentDisease0, potentialDisease, 0);
                                    medicalRecordDialog.show();
                                }
                            }
                        }
                    });
                }

                //异常指标
                if (indicatorList == null || indicatorList.size() == 0) {
                    tv_indicator_txt.setVisibility(View.GONE);
                    iv_indicator_bloow.setVisibility(View.GONE);
                    mhgv_indicator_abnormal.setVisibility(View.GONE);
                } else {
                    tv_indicator_txt.setVisibility(View.VISIBLE);
                    iv_indicator_bloow.setVisibility(View.VISIBLE);
                    mhgv_indicator_abnormal.setVisibility(View.VISIBLE);
                    if (indicatorAbnormalAdapter == null) {
                        indicatorAbnormalAdapter = new MyIndicatorAdapter(HealthActivity.this, indicatorList, 4);
                        mhgv_indicator_abnormal.setAdapter(indicatorAbnormalAdapter);
                    } else {
                        indicatorAbnormalAdapter.setData(indicatorList);
                        indicatorAbnormalAdapter.notifyDataSetChanged();
                    }

                    //跳转
                    mhgv_indicator_abnormal.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                            //间隔时间设置
                            long cTime = Calendar.getInstance().getTimeInMillis();
                            if (cTime - lastTime > 500) {
                                lastTime = cTime;
                                // Same pattern as the habit grid, with code 1 for abnormal
                                // indicators.
                                HealthIndicatorUtils.IndicatorEntity indicatorEntity = indicatorAbnormalAdapter.getList().get(position);
                                if (indicatorEntity != null) {
                                    List<HealthIndicatorUtils.IndicatorEntity> indicatorEntityList = new ArrayList<HealthIndicatorUtils.IndicatorEntity>();
                                    indicatorEntityList.add(indicatorEntity);
                                    MedicalRecordDialog medicalRecordDialog = new MedicalRecordDialog(HealthActivity.this, mistakesList,
                                            indicatorEntityList, systemLesion, currentDisease0, potentialDisease, 1);
                                    medicalRecordDialog.show();
                                }
                            }
                        }
                    });
                }

                //系统病变
                if (systemLesion == null || systemLesion.size() == 0) {
                    tv_system_disease_txt.setVisibility(View.GONE);
                    iv_system_bloow.setVisibility(View.GONE);
                    mhlv_system_lesion.setVisibility(View.GONE);
                } else {
                    tv_system_disease_txt.setVisibility(View.VISIBLE);
                    iv_system_bloow.setVisibility(View.VISIBLE);
                    mhlv_system_lesion.setVisibility(View.VISIBLE);
                    if (systemLesionAdapter == null) {
                        systemLesionAdapter = new SystemLesionAdapter(HealthActivity.this, systemLesion);
                        mhlv_system_lesion.setAdapter(systemLesionAdapter);
                    } else {
                        systemLesionAdapter.setData(systemLesion);
                        // The list is refreshed through MyListView.notifyChange, not through the
                        // adapter.
                        mhlv_system_lesion.notifyChange();
                    }

                    // Indexes the captured systemLesion list. This matches the adapter because
                    // setData received the same list just above.
                    mhlv_system_lesion.setOnItemClickListener(new MyListView.MyOnItemClickListener() {
                        @Override
                        public void onItemClick(ViewGroup parent, View view, int position, Object o) {
                            //间隔时间设置
                            long cTime = Calendar.getInstance().getTimeInMillis();
                            if (cTime - lastTime > 500) {
                                lastTime = cTime;
                                MyIssue myIssue = systemLesion.get(position);
                                List<MyIssue> myIssueList = new ArrayList<MyIssue>();
                                myIssueList.add(myIssue);
                                MedicalRecordDialog medicalRecordDialog = new MedicalRecordDialog(HealthActivity.this, mistakesList,
                                        indicatorList, myIssueList, currentDisease0, potentialDisease, 2);
                                medicalRecordDialog.show();
                            }
                        }
                    });
                }

                //当前疾病
                if (currentDisease0 == null || currentDisease0.size() == 0) {
                    tv_current_disease_txt.setVisibility(View.GONE);
                    mhlv_current_disease.setVisibility(View.GONE);
                } else {
                    tv_current_disease_txt.setVisibility(View.VISIBLE);
                    mhlv_current_disease.setVisibility(View.VISIBLE);
                    if (haveDiseaseAdapter == null) {
                        haveDiseaseAdapter = new HaveDiseaseAdapter(HealthActivity.this, currentDisease0);
                        mhlv_current_disease.setAdapter(haveDiseaseAdapter);
                    } else {
                        haveDiseaseAdapter.setData(currentDisease0);
                        mhlv_current_disease.notifyChange();
                    }
                    // The click callback goes through the adapter, not the list view, and is set
                    // again on each opening so it uses the latest currentDisease0.
                    haveDiseaseAdapter.setOpenRelation(new HaveDiseaseAdapter.OpenRelation() {
                        @Override
                        public void OnClick(int position) {
                            //间隔时间设置
                            long cTime = Calendar.getInstance().getTimeInMillis();
                            if (cTime - lastTime > 500) {
                                lastTime = cTime;
                                // Code 3 marks the current-disease section. Only the tapped
                                // disease is passed in that slot.
                                CurrentDisease currentDisease = currentDisease0.get(position);
                                List<CurrentDisease> currentList = new ArrayList<CurrentDisease>();
                                currentList.add(currentDisease);
                                MedicalRecordDialog medicalRecordDialog = new MedicalRecordDialog(HealthActivity.this, mistakesList,
                                        indicatorList, systemLesion, currentList, potentialDisease, 3);
                                medicalRecordDialog.show();
                            }
                        }
                    });
                }

                //潜在疾病
                if (potentialDisease == null || potentialDisease.size() == 0) {
                    tv_potential_disease.setVisibility(View.GONE);
                    mhlv_potential_disease.setVisibility(View.GONE);
                } else {
                    tv_potential_disease.setVisibility(View.VISIBLE);
                    mhlv_potential_disease.setVisibility(View.VISIBLE);
                    if (potentialDiseaseAdapter == null) {
                        potentialDiseaseAdapter = new HaveDiseaseAdapter(HealthActivity.this, potentialDisease);
                        mhlv_potential_disease.setAdapter(potentialDiseaseAdapter);
                    } else {
                        potentialDiseaseAdapter.setData(potentialDisease);
                        mhlv_potential_disease.notifyChange();
                    }
                    // Code 4 marks the potential-disease section. Only the tapped disease is
                    // passed in that slot.
                    potentialDiseaseAdapter.setOpenRelation(new HaveDiseaseAdapter.OpenRelation() {
                        @Override
                        public void OnClick(int position) {
                            //间隔时间设置
                            long cTime = Calendar.getInstance().getTimeInMillis();
                            if (cTime - lastTime > 500) {
                                lastTime = cTime;
                                CurrentDisease potentialDisease0 = potentialDisease.get(position);
                                List<CurrentDisease> potentialList = new ArrayList<CurrentDisease>();
                                potentialList.add(potentialDisease0);

                                MedicalRecordDialog medicalRecordDialog = new MedicalRecordDialog(HealthActivity.this, mistakesList,
                                        indicatorList, systemLesion, currentDisease0, potentialList, 4);
                                medicalRecordDialog.show();
                            }
                        }
                    });
                }

                //病历夹
                if ((currentDisease0 != null && currentDisease0.size() != 0) || (potentialDisease != null && potentialDisease.size() != 0))
                    iv_disease_bloow.setVisibility(View.VISIBLE);
                else
                    iv_disease_bloow.setVisibility(View.GONE);

            }
        });

        //大血管病变 详细信息
        rl_health_search.setOnClickListener(new View.OnClickListener() {
            // The detail dialog gets the involvement text, a level text and a section title,
            // together with the full archive.
            @Override
            public void onClick(View v) {
                HealthDiseaseDialog.AuxiliaryEntity entity = new HealthDiseaseDialog.AuxiliaryEntity(tv_daxueguan_involve.getText().toString(),
                        tv_daxueguan_percent.getText().toString(), "大血管病变", codeValue
                );
                HealthDiseaseDialog dialog = new HealthDiseaseDialog(HealthActivity.this, entity);
                dialog.show();
            }
        });
        //微血管病变 详细信息
        rl_health_search_wei.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HealthDiseaseDialog.AuxiliaryEntity entity = new HealthDiseaseDialog.AuxiliaryEntity(tv_weixueguan_involve.getText().toString(),
                        tv_weixueguan_percent.getText().toString(), "微血管病变", codeValue
                );
                HealthDiseaseDialog dialog = new HealthDiseaseDialog(HealthActivity.this, entity);
                dialog.show();
            }
        });
        //神经病变 详细信息
        rl_health_search_shen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Neuropathy has no percent view, so its title is passed as the level text. The
                // immune and other dialogs pass an empty level.
                HealthDiseaseDialog.AuxiliaryEntity entity = new HealthDiseaseDialog.AuxiliaryEntity(tv_shenjingbing_involve.getText().toString(),
                        "神经病变", "神经病变", codeValue
                );
                HealthDiseaseDialog dialog = new HealthDiseaseDialog(HealthActivity.this, entity);
                dialog.show();
            }
        });
        //免疫病变 详细信息
        rl_health_search_mian.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HealthDiseaseDialog.AuxiliaryEntity entity = new HealthDiseaseDialog.AuxiliaryEntity(tv_mian_involve.getText().toString(),
                        "", "免疫病变", codeValue
                );
                HealthDiseaseDialog dialog = new HealthDiseaseDialog(HealthActivity.this, entity);
                dialog.show();
            }
        });
        //其它病变 详细信息
        rl_health_search_qita.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HealthDiseaseDialog.AuxiliaryEntity entity = new HealthDiseaseDialog.AuxiliaryEntity(tv_qita_involve.getText().toString(),
                        "", "其它病变", codeValue
                );
                HealthDiseaseDialog dialog = new HealthDiseaseDialog(HealthActivity.this, entity);
                dialog.show();
            }
        });

        // The remaining views are handled by this activity's onClick. The sex buttons therefore
        // have both a click handler and a checked-change handler.
        et_morning_content.setOnClickListener(this);
        et_midday_content.setOnClickListener(this);
        et_night_content.setOnClickListener(this);
        rb_sex_man.setOnClickListener(this);
        rb_sex_woman.setOnClickListener(this);
        iv_open_activity.setOnClickListener(this);
        iv_sugar_age.setOnClickListener(this);
        iv_sugar_cond.setOnClickListener(this);
        iv_eat_law.setOnClickListener(this);
        iv_pharmacy_cond.setOnClickListener(this);
        tv_activity_percentage_25.setOnClickListener(this);
        tv_activity_percentage_50.setOnClickListener(this);
        tv_activity_percentage_75.setOnClickListener(this);
        tv_sugar_age_1.setOnClickListener(this);
        tv_sugar_age_2.setOnClickListener(this);
        tv_sugar_age_qian.setOnClickListener(this);
        tv_long_height.setOnClickListener(this);
        tv_once_height.setOnClickListener(this);
        tv_suddenly_heigh_low.setOnClickListener(this);
        tv_normal.setOnClickListener(this);
        tv_sugar_low_coma.setOnClickListener(this);
        tv_sugar_low_no_symptom.setOnClickListener(this);
        tv_sugar_low_week.setOnClickListener(this);
        tv_eat_law.setOnClickListener(this);
        tv_eat_no_law.setOnClickListener(this);
        tv_hypoglycemic_drug.setOnClickListener(this);
        tv_no_drug.setOnClickListener(this);
        tv_inject_insulin.setOnClickListener(this);
        tv_china_drug.setOnClickListener(this);
        tv_pharmacy_day_1.setOnClickListener(this);
        tv_pharmacy_day_2.setOnClickListener(this);
        tv_pharmacy_day_3.setOnClickListener(this);
        tv_delete.setOnClickListener(this);
        iv_del_disease.setOnClickListener(this);
        rl_user_age.setOnClickListener(this);
    }

}
