package com.pellator.tygj.activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.pellator.tygj.R;
import com.pellator.tygj.autolayoutfunction.AutoLayoutActivity;
import com.pellator.tygj.util.CustomScoreUtil;
import com.pellator.tygj.utilLogic.basisFile.BasisFileUtil;
import com.pellator.tygj.view.MyPopWindowDialog;
import com.pellator.tygj.view.MyProcessDialog;
import com.pellator.tygj.view.ScrollViewListener;
import java.text.DecimalFormat;

/**
 * Basic health-file questionnaire. A single onClick handles every option. Each answer group is a
 * CheckBox array, and the "none" answers and mutually exclusive pairs are enforced by hand after
 * the shared choice helpers. Some answers also show or hide follow-up panels or change the flags
 * passed to badBehaviorOpen.
 */
public class BasisFileActivity extends AutoLayoutActivity implements View.OnClickListener, ScrollViewListener {
    private MyPopWindowDialog dialog;
    private EditText edtBfDiabetesBad0;
    private EditText edtBfDiabetesBad1;
    private EditText edtBfHeight;
    private EditText edtBfSportTime;
    private EditText edtBfWaistline;
    private EditText edtBfWeight;
    private EditText etBfXy;
    private EditText etBfYjBad0;
    private EditText etBfYjBad1;
    private EditText etBfYjBad2;
    private LinearLayout llBfDiabetesBad0;
    private LinearLayout llBfDiabetesBad1;
    private LinearLayout llBfDiabetesLow;
    private LinearLayout llBfDiabetesMedicine1;
    private LinearLayout llBfDiabetesMedicine2;
    private LinearLayout llBfDiabetesWhen1;
    private LinearLayout llBfGns0;
    private LinearLayout llBfGxbNone;
    private LinearLayout llBfNcx;
    private LinearLayout llBfNgs;
    private LinearLayout llBfNxgb5;
    private LinearLayout llBfWaistlineInput;
    private LinearLayout llBfYjBad0;
    private LinearLayout llBfYjBad1;
    private LinearLayout llBfYjBad2;
    private Button mBtnAnswerOver;
    private MyProcessDialog myProcessDialog;
    private RelativeLayout rlFrWaistlineTitle0;
    private RelativeLayout rlFrWaistlineTitle1;
    private PopupWindow scorePopupWindow;
    private ScrollView svSecondDiabetes;
    private ScrollView svSecondSports;
    private ScrollView svSecondYj;
    private TextView tvBfDiabeteTime;
    private TextView tvBfDietTimeBreakfast;
    private TextView tvBfDietTimeDinner;
    private TextView tvBfDietTimeLunch;
    private TextView tvBirthdayMonthDay;
    private TextView tvBirthdayYear;
    private TextView tvGxyTime;
    private TextView tvSecondDiabetesTime;
    private TextView tvXzycTime;
    private CheckBox[] cbBfWaistline = new CheckBox[2];
    private CheckBox[] cbBfActivity = new CheckBox[3];
    private CheckBox[] mCbBfSports = new CheckBox[2];
    private CheckBox[] cbBfDietTimes = new CheckBox[2];
    private CheckBox[] cbBfAddDiets = new CheckBox[4];
    private CheckBox[] cbFamilyHistorys = new CheckBox[5];
    private CheckBox[] cbBfDiabetesClass = new CheckBox[3];
    private CheckBox[] cbBfDiseases = new CheckBox[7];
    private CheckBox[] cbBfDiseasesEyes = new CheckBox[7];
    private CheckBox[] cbBfDiseasesKidney = new CheckBox[2];
    private CheckBox[] cbBfDiseasesTz = new CheckBox[2];
    private CheckBox[] cbBfDiseasesMssjy = new CheckBox[2];
    private CheckBox[] cbBfDiseasesGmdxj = new CheckBox[4];
    private CheckBox[] cbBfQuestions = new CheckBox[11];
    private CheckBox[] cbSmokeDrink = new CheckBox[3];
    /**
     * The array lengths must match the case indices used in onClick. For example, the behaviour
     * cases run from 0 to 27 here, and an extra case would throw an
     * ArrayIndexOutOfBoundsException.
     */
    private CheckBox[] cbBfBehavior = new CheckBox[28];
    private CheckBox[] cbBfAllergy = new CheckBox[5];
    /**
     * 0 means a first-time file and 1 means editing an existing one, per the submit branch.
     */
    private int type = 0;
    /**
     * 0 selects the 尺 input and 1 the centimetre input. It starts at 1.
     */
    private int waistlineInputType = 1;
    /**
     * The stored waist in centimetres. 0 means no value to prefill.
     */
    private int waistLine = 0;
    private boolean bbGxy = false;
    private boolean bbGns = false;
    private boolean bbGxb = false;
    private boolean bbNxgb = false;
    private boolean bbSports = false;
    private boolean bbYsgxb = false;
    private boolean bbTf = false;
    private BasisFileUtil bfUtil = null;
    private CheckBox[] cbBfSportsTimes = new CheckBox[7];
    private CheckBox[] cbBfSportsWhen = new CheckBox[5];
    private CheckBox[] cbBfSportsFeel = new CheckBox[3];
    private CheckBox[] cbBfSecondDiabetesInfo = new CheckBox[4];
    private CheckBox[] cbBfDiabetesTimes = new CheckBox[4];
    private CheckBox[] cbBfDiabetesWhen = new CheckBox[3];
    private CheckBox[] cbBfDiabetesWhen0 = new CheckBox[4];
    private CheckBox[] cbBfDiabetesWhen1 = new CheckBox[4];
    private CheckBox[] cbBfDiabetesLow = new CheckBox[5];
    private CheckBox[] cbBfDiabetesLow0 = new CheckBox[5];
    private CheckBox[] cbBfDiabetesMedicine = new CheckBox[5];
    private CheckBox[] cbBfDiabetesMedicine2 = new CheckBox[4];
    private CheckBox[] cbBfDiabetesMedicine1 = new CheckBox[10];
    private CheckBox[] cbBfXzyc = new CheckBox[5];
    private CheckBox[] cbBfGxy = new CheckBox[3];
    private CheckBox[] cbBfGns = new CheckBox[2];
    private CheckBox[] cbBfGnsWhen = new CheckBox[4];
    private CheckBox[] cbBfGxb = new CheckBox[5];

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // The button is disabled first so a second tap cannot start another save while this
            // one is running. It is re-enabled only when required data is missing. On the other
            // paths it stays disabled while the screen moves on.
            case R.id.btn_answer_over:
                mBtnAnswerOver.setClickable(false);
                if (getRequiredData()) {
                    if (myProcessDialog == null) {
                        myProcessDialog = new MyProcessDialog(this);
                    }
                    // The progress dialog is created lazily and reused on later submissions. It is
                    // shown before getAllData so gathering and saving happen behind it.
                    myProcessDialog.show("正在保存建档数据……");
                    getAllData();
                    // getAllData must run before this check, because allDataMap is only read here.
                    if (allDataMap != null && allDataMap.size() != 0) { //判断是否有数据，无论第一次还是修改
                        if (saveData()) { //保存
                            // On a first-time file (type 0), getBfInfo runs after the save so it
                            // sees the stored data. The progress dialog is dismissed before the
                            // score popup appears, so the two are never on screen together.
                            if (type == 0) {   //首次建档，播放积分动画后进入下一步
                                getBfInfo();
                                if (myProcessDialog != null && myProcessDialog.isShowing()) {
                                    myProcessDialog.dismiss();
                                }
                                System.out.println("建档积分动画开始");
                                CustomScoreUtil scoreUtil = new CustomScoreUtil();
                                // goToNext is called only from the animation's end listener. This
                                // means a first-time user leaves the screen only after the score
                                // animation finishes, not when handlerScore returns.
                                scoreUtil.setListener(new CustomScoreUtil.MyEndListener() {
                                    @Override
                                    public void onEndListener() {
                                        goToNext();
                                        System.out.println("建档积分动画结束");
                                    }
                                });
                                // The popup returned by handlerScore is kept in a field so it
                                // outlives this method. The score code and text are passed as
                                // given.
                                scorePopupWindow = scoreUtil.handlerScore(BasisFileActivity.this, "AI-00002020", 20, "完成基础建档");
                            } else {
                                // Edit mode (type 1) skips the score animation and moves on as
                                // soon as saveData reports success. If saveData returns false,
                                // nothing here moves on.
                                goToNext();
                            }
                        }

                    } else {
                        // With no collected data, only edit mode moves on without saving. A
                        // first-time file with no data stays on the screen and shows no score.
                        if (type == 1) {
                            goToNext();
                        }
                    }
                } else {
                    mBtnAnswerOver.setClickable(true);
                }
                break;
            case R.id.cb_smoke_drink0:  //吸烟
                multipleChoiceLogic(cbSmokeDrink, 0);
                if (cbSmokeDrink[0].isChecked()) {
                    secondXy();
                }
                break;
            case R.id.cb_smoke_drink1:  //饮酒
                multipleChoiceLogic(cbSmokeDrink, 1);
                if (cbSmokeDrink[1].isChecked()) {
                    secondYj();
                }
                break;
            case R.id.cb_smoke_drink2:
                multipleChoiceLogic(cbSmokeDrink, 2);
                break;
            case R.id.cb_bf_behavior0:
                multipleChoiceLogic(cbBfBehavior, 0);
                if (cbBfBehavior[0].isChecked()) {
                    secondBybs();
                }
                break;
            case R.id.cb_bf_behavior1:
                multipleChoiceLogic(cbBfBehavior, 1);
                break;
            case R.id.cb_bf_behavior2:
                multipleChoiceLogic(cbBfBehavior, 2);
                if (cbBfBehavior[2].isChecked()) {
                    secondZwjc();
                }
                break;
            case R.id.cb_bf_behavior3:
                multipleChoiceLogic(cbBfBehavior, 3);
                break;
            case R.id.cb_bf_behavior4:
                multipleChoiceLogic(cbBfBehavior, 4);
                break;
            case R.id.cb_bf_behavior5:
                multipleChoiceLogic(cbBfBehavior, 5);
                if (cbBfBehavior[5].isChecked()) {
                    secondCts();
                }
                break;
            case R.id.cb_bf_behavior6:
                multipleChoiceLogic(cbBfBehavior, 6);
                break;
            case R.id.cb_bf_behavior7:
                multipleChoiceLogic(cbBfBehavior, 7);
                break;
            case R.id.cb_bf_behavior8:
                multipleChoiceLogic(cbBfBehavior, 8);
                break;
            case R.id.cb_bf_behavior9:
                multipleChoiceLogic(cbBfBehavior, 9);
                break;
            case R.id.cb_bf_behavior10:
                multipleChoiceLogic(cbBfBehavior, 10);
                break;
            case R.id.cb_bf_behavior11:
                multipleChoiceLogic(cbBfBehavior, 11);
                break;
            case R.id.cb_bf_behavior12:
                multipleChoiceLogic(cbBfBehavior, 12);
                break;
            case R.id.cb_bf_behavior13:
                multipleChoiceLogic(cbBfBehavior, 13);
                break;
            case R.id.cb_bf_behavior14:
                multipleChoiceLogic(cbBfBehavior, 14);
                break;
            case R.id.cb_bf_behavior15:
                multipleChoiceLogic(cbBfBehavior, 15);
                break;
            case R.id.cb_bf_behavior16:
                multipleChoiceLogic(cbBfBehavior, 16);
                break;
            case R.id.cb_bf_behavior17:
                multipleChoiceLogic(cbBfBehavior, 17);
                break;
            case R.id.cb_bf_behavior18:
                multipleChoiceLogic(cbBfBehavior, 18);
                if (cbBfBehavior[18].isChecked()) {
                    secondCxlsw();
                }
                break;
            case R.id.cb_bf_behavior19:
                multipleChoiceLogic(cbBfBehavior, 19);
                if (cbBfBehavior[19].isChecked()) {
                    secondHnckf();
                }
                break;
            case R.id.cb_bf_behavior20:
                multipleChoiceLogic(cbBfBehavior, 20);
                break;
            case R.id.cb_bf_behavior21:
                multipleChoiceLogic(cbBfBehavior, 21);
                if (cbBfBehavior[21].isChecked()) {
                    secondAy();
                }
                break;
            case R.id.cb_bf_behavior22:
                multipleChoiceLogic(cbBfBehavior, 22);
                if (cbBfBehavior[22].isChecked()) {
                    secondBn();
                }
                break;
            case R.id.cb_bf_behavior23:
                multipleChoiceLogic(cbBfBehavior, 23);
                if (cbBfBehavior[23].isChecked()) {
                    secondYlpb();
                }
                break;
            case R.id.cb_bf_behavior24:
                multipleChoiceLogic(cbBfBehavior, 24);
                if (cbBfBehavior[24].isChecked()) {
                    secondTwmq();
                }
                break;
            case R.id.cb_bf_behavior25:
                multipleChoiceLogic(cbBfBehavior, 25);
                break;
            case R.id.cb_bf_behavior26:
                multipleChoiceLogic(cbBfBehavior, 26);
                break;
            case R.id.cb_bf_behavior27:
                multipleChoiceLogic(cbBfBehavior, 27);
                break;
            case R.id.cb_bf_allergy0:
                multipleChoiceLogic(cbBfAllergy, 0);
                break;
            case R.id.cb_bf_allergy1:
                multipleChoiceLogic(cbBfAllergy, 1);
                break;
            case R.id.cb_bf_allergy2:
                multipleChoiceLogic(cbBfAllergy, 2);
                break;
            case R.id.cb_bf_allergy3:
                multipleChoiceLogic(cbBfAllergy, 3);
                break;
            case R.id.cb_bf_allergy4:
                multipleChoiceLogic(cbBfAllergy, 4);
                break;
            // The meal-time pickers pass 0, 1 and 2 for breakfast, lunch and dinner. Nothing opens
            // while dialog is null.
            case R.id.tv_bf_diet_time_breakfast:    //早餐时间
                if (dialog != null) {
                    dialog.showTimePicker(tvBfDietTimeBreakfast, 0);
                }
                break;
            case R.id.tv_bf_diet_time_lunch:    //午餐时间
                if (dialog != null) {
                    dialog.showTimePicker(tvBfDietTimeLunch, 1);
                }
                break;
            case R.id.tv_bf_diet_time_dinner:    //晚餐时间
                if (dialog != null) {
                    dialog.showTimePicker(tvBfDietTimeDinner, 2);
                }
                break;
            case R.id.cb_bf_diet_time_yes:  //是否规律(是)
                singleChoiceLogic(cbBfDietTimes, 0);
                if (cbBfDietTimes[0].isChecked()) {
                    secondDietTime();
                }
                break;
            case R.id.cb_bf_diet_time_no:   //是否规律（否）
                singleChoiceLogic(cbBfDietTimes, 1);
                break;
            case R.id.cb_bf_add_diet0:  //顿顿加餐
                multipleChoiceLogic(cbBfAddDiets, 0);
                break;
            case R.id.cb_bf_add_diet1:  //时有加餐
                multipleChoiceLogic(cbBfAddDiets, 1);
                break;
            case R.id.cb_bf_add_diet2:  //偶有加餐
                multipleChoiceLogic(cbBfAddDiets, 2);
                break;
            case R.id.cb_bf_add_diet3:  //从不加餐
                multipleChoiceLogic(cbBfAddDiets, 3);
                break;
            case R.id.cb_family_history0:   //1糖尿病
                multipleChoiceLogic(cbFamilyHistorys, 0);
                break;
            case R.id.cb_family_history1:   //4高血压
                multipleChoiceLogic(cbFamilyHistorys, 1);
                break;
            case R.id.cb_family_history2:   //2脑卒中
                multipleChoiceLogic(cbFamilyHistorys, 2);
                break;
            case R.id.cb_family_history3:   //3冠心病
                multipleChoiceLogic(cbFamilyHistorys, 3);
                break;
            // Array index and ID suffix differ here. cb_family_history6 is slot 4 of a five-slot
            // array.
            case R.id.cb_family_history6:   //7无
                multipleChoiceLogic(cbFamilyHistorys, 4);
                break;
            case R.id.cb_bf_diabetes_class0:    //是否知道自己是糖尿病的哪种类型:糖尿病
                singleChoiceLogic(cbBfDiabetesClass, 0);
                if (cbBfDiabetesClass[0].isChecked()) {
                    secondDiabetesClass();
                    if (tvSecondDiabetesTime != null) {
                        tvSecondDiabetesTime.setText("糖尿病发现时间");
                    }
                }
                break;
            case R.id.cb_bf_diabetes_class1:    //是否知道自己是糖尿病的哪种类型:1型糖尿病
                singleChoiceLogic(cbBfDiabetesClass, 1);
                if (cbBfDiabetesClass[1].isChecked()) {
                    secondDiabetesClass();
                    if (tvSecondDiabetesTime != null) {
                        tvSecondDiabetesTime.setText("糖尿病发现时间");
                    }
                }
                break;
            // All three answers open the same follow-up section. Only the label text differs:
            // pre-diabetes gets its own "发现时间" wording. tvSecondDiabetesTime is checked for null
            // because it belongs to the follow-up section.
            case R.id.cb_bf_diabetes_class2:    //是否知道自己是糖尿病的哪种类型:糖尿病前期
                singleChoiceLogic(cbBfDiabetesClass, 2);
                if (cbBfDiabetesClass[2].isChecked()) {
                    secondDiabetesClass();
                    if (tvSecondDiabetesTime != null) {
                        tvSecondDiabetesTime.setText("糖尿病前期发现时间");
                    }
                }
                break;
            case R.id.cb_bf_diseases0:
                multipleChoiceLogic(cbBfDiseases, 0);
                if (cbBfDiseases[0].isChecked()) {
                    secondXzyc();
                }
                break;
            case R.id.cb_bf_diseases1:
                multipleChoiceLogic(cbBfDiseases, 1);
                if (cbBfDiseases[1].isChecked()) {
                    secondGxy();
                    // Each disease flag is updated before badBehaviorOpen so the call sees the new
                    // value. The call runs on both check and uncheck, so clearing a disease is
                    // picked up as well.
                    bbGxy = true;
                } else {
                    bbGxy = false;
                }
                badBehaviorOpen();
                break;
            case R.id.cb_bf_diseases2:
                multipleChoiceLogic(cbBfDiseases, 2);
                if (cbBfDiseases[2].isChecked()) {
                    secondGns();
                    bbGns = true;
                } else {
                    bbGns = false;
                }
                badBehaviorOpen();
                break;
            case R.id.cb_bf_diseases3:
                multipleChoiceLogic(cbBfDiseases, 3);
                if (cbBfDiseases[3].isChecked()) {
                    // Boxes 3 and 4 exclude each other. Checking either one unchecks the other and
                    // sets only its own flag.
                    cbBfDiseases[4].setChecked(false);
                    secondGxb();
                    bbGxb = true;
                } else {
                    bbGxb = false;
                }
                badBehaviorOpen();
                break;
            case R.id.cb_bf_diseases4:
                multipleChoiceLogic(cbBfDiseases, 4);
                if (cbBfDiseases[4].isChecked()) {
                    // This unchecks box 3 without touching bbGxb directly. badBehaviorOpen below
                    // still sees the old bbGxb until box 3's own handler runs.
                    cbBfDiseases[3].setChecked(false);
                    bbYsgxb = true;
                } else {
                    bbYsgxb = false;
                }
                badBehaviorOpen();
                break;
            case R.id.cb_bf_diseases5:
                multipleChoiceLogic(cbBfDiseases, 5);
                if (cbBfDiseases[5].isChecked()) {
                    secondNxgb();
                    bbNxgb = true;
                } else {
                    bbNxgb = false;
                }
                badBehaviorOpen();
                break;
            // "以上都不是" resets every flag that feeds badBehaviorOpen, including bbTf, which is set
            // from the cbBfGns group. The flags must be cleared before badBehaviorOpen runs so it
            // sees the reset state. Unchecking this box leaves the flags unchanged.
            case R.id.cb_bf_diseases6:  //"以上都不是"
                multipleChoiceLogic(cbBfDiseases, 6);
                if (cbBfDiseases[6].isChecked()) {
                    bbGxy = false;
                    bbGns = false;
                    bbTf = false;
                    bbGxb = false;
                    bbNxgb = false;
                    bbYsgxb = false;
                    badBehaviorOpen();
                }
                break;
            // Any real eye condition (boxes 0 to 4) clears the two exclusive answers, 5 (无以上症状)
            // and 6 (以上都不是).
            case R.id.cb_bf_diseases_eyes0:
                multipleChoiceLogic(cbBfDiseasesEyes, 0);
                if (cbBfDiseasesEyes[0].isChecked()) {
                    cbBfDiseasesEyes[5].setChecked(false);
                    cbBfDiseasesEyes[6].setChecked(false);
                }
                break;
            case R.id.cb_bf_diseases_eyes1: //白内障
                multipleChoiceLogic(cbBfDiseasesEyes, 1);
                if (cbBfDiseasesEyes[1].isChecked()) {
                    cbBfDiseasesEyes[5].setChecked(false);
                    cbBfDiseasesEyes[6].setChecked(false);
                }
                break;
            case R.id.cb_bf_diseases_eyes2: //青光眼
                multipleChoiceLogic(cbBfDiseasesEyes, 2);
                if (cbBfDiseasesEyes[2].isChecked()) {
                    cbBfDiseasesEyes[5].setChecked(false);
                    cbBfDiseasesEyes[6].setChecked(false);
                }
                break;
            // Leaving the retinopathy option in edit mode warns whenever any retinopathy stage was
            // stored before, since that condition cannot be reversed. Here the dialog gets no
            // checkbox and true, unlike the stage boxes, which pass themselves.
            case R.id.cb_bf_diseases_eyes3: //视网膜病变
                multipleChoiceLogic(cbBfDiseasesEyes, 3);
                if (cbBfDiseasesEyes[3].isChecked()) {
                    cbBfDiseasesEyes[5].setChecked(false);
                    cbBfDiseasesEyes[6].setChecked(false);
                    secondSwmbb();
                } else {
                    // In edit mode, dropping retinopathy warns as long as a stored stage exists.
                    // See the cb_bf_swmbb cases for the per-stage rules.
                    if (type == 1) {
                        String sbs0 = bfUtil.getInfo("视网膜病变");
                        if (!TextUtils.isEmpty(sbs0)) {
                            String tip = "您之前是糖尿病" + sbs0 + "，\n已无法逆转！";
                            showDialogNew(tip, null, true);
                        }

                    }
                }
                break;
            case R.id.cb_bf_diseases_eyes4: //眼底激光手术
                multipleChoiceLogic(cbBfDiseasesEyes, 4);
                if (cbBfDiseasesEyes[4].isChecked()) {
                    cbBfDiseasesEyes[5].setChecked(false);
                    cbBfDiseasesEyes[6].setChecked(false);
                }
                break;
            // Boxes 5 and 6 exclude every other eye answer. Unlike the other eye boxes, no
            // multipleChoiceLogic call is made here; only the clearing loop runs, and only when
            // the box is checked.
            case R.id.cb_bf_diseases_eyes5: //无以上症状
                if (cbBfDiseasesEyes[5].isChecked()) {
                    secondWyb();
                    for (int i = 0; i < cbBfDiseasesEyes.length; i++) {
                        if (i != 5) {
                            cbBfDiseasesEyes[i].setChecked(false);
                        }
                    }
                }
                break;
            case R.id.cb_bf_diseases_eyes6: //以上都不是
                if (cbBfDiseasesEyes[6].isChecked()) {
                    for (int i = 0; i < cbBfDiseasesEyes.length; i++) {
                        if (i != 6) {
                            cbBfDiseasesEyes[i].setChecked(false);
                        }
                    }
                }
                break;
            // The 肾病 value follows the same rule as retinopathy: in edit mode, when box 0 ends up
            // unchecked, a warning names the stored value. The check is on the box's final state,
            // so it fires whether the user picked box 1 or cleared box 0.
            case R.id.cb_bf_diseases_kidney0:   //肾功能受损
                singleChoiceLogic(cbBfDiseasesKidney, 0);
                if (cbBfDiseasesKidney[0].isChecked()) {
                    secondYousb();
                } else {
                    if (type == 1) {
                        String sbs1 = bfUtil.getInfo("肾病");
                        if (!TextUtils.isEmpty(sbs1)) {
                            String tip = "您之前是" + sbs1 + "，\n已无法逆转！";
                            showDialogNew(tip, null, true);
                        }

                    }
                }
                break;
            case R.id.cb_bf_diseases_kidney1:   //无肾功能受损
                singleChoiceLogic(cbBfDiseasesKidney, 1);
                if (cbBfDiseasesKidney[1].isChecked()) {
                    secondWusb();
                }
                break;
            case R.id.cb_bf_diseases_tz0:
                singleChoiceLogic(cbBfDiseasesTz, 0);
                if (cbBfDiseasesTz[0].isChecked()) {
                    secondYoutnbz();
                }
                break;
            case R.id.cb_bf_diseases_tz1:
                singleChoiceLogic(cbBfDiseasesTz, 1);
                if (cbBfDiseasesTz[1].isChecked()) {
                    secondWutnbz();
                }
                break;
            case R.id.cb_bf_diseases_mssjy0:    //能够检查
                singleChoiceLogic(cbBfDiseasesMssjy, 0);
                if (cbBfDiseasesMssjy[0].isChecked()) {
                    secondMssjy();
                }
                break;
            case R.id.cb_bf_diseases_mssjy1:    //不能够检查
                singleChoiceLogic(cbBfDiseasesMssjy, 1);
                if (cbBfDiseasesMssjy[1].isChecked()) {
                    secondMssjy();
                }
                break;
            case R.id.cb_bf_diseases_gmdxj0:    //平时毫无异常
                singleChoiceLogic(cbBfDiseasesGmdxj, 0);
                break;
            case R.id.cb_bf_diseases_gmdxj1:    //减轻
                singleChoiceLogic(cbBfDiseasesGmdxj, 1);
                break;
            case R.id.cb_bf_diseases_gmdxj2:    //恶化
                singleChoiceLogic(cbBfDiseasesGmdxj, 2);
                break;
            case R.id.cb_bf_diseases_gmdxj3:    //无改变
                singleChoiceLogic(cbBfDiseasesGmdxj, 3);
                if (cbBfDiseasesGmdxj[3].isChecked()) {
                    secondWugmdxj();
                }
                break;
            case R.id.cb_bf_questions0:
                multipleChoiceLogic(cbBfQuestions, 0);
                if (cbBfQuestions[0].isChecked()) {
                    secondSmbh();
                }
                break;
            case R.id.cb_bf_questions1:         //便秘
                multipleChoiceLogic(cbBfQuestions, 1);
                // Constipation, diarrhoea and the alternating form (boxes 1 to 3) exclude each
                // other, and each opens its own follow-up.
                if (cbBfQuestions[1].isChecked()) {
                    cbBfQuestions[2].setChecked(false);
                    cbBfQuestions[3].setChecked(false);
                    secondBm();
                }
                break;
            case R.id.cb_bf_questions2:         //腹泻
                multipleChoiceLogic(cbBfQuestions, 2);
                if (cbBfQuestions[2].isChecked()) {
                    cbBfQuestions[1].setChecked(false);
                    cbBfQuestions[3].setChecked(false);
                    secondFx();
                }
                break;
            case R.id.cb_bf_questions3:         //便秘腹泻交替
                multipleChoiceLogic(cbBfQuestions, 3);
                if (cbBfQuestions[3].isChecked()) {
                    cbBfQuestions[1].setChecked(false);
                    cbBfQuestions[2].setChecked(false);
                    secondBmfxjt();
                }
                break;
            case R.id.cb_bf_questions4:
                multipleChoiceLogic(cbBfQuestions, 4);
                if (cbBfQuestions[4].isChecked()) {
                    secondXhxky();
                }
                break;
            case R.id.cb_bf_questions5:
                multipleChoiceLogic(cbBfQuestions, 5);
                break;
            case R.id.cb_bf_questions6:
                multipleChoiceLogic(cbBfQuestions, 6);
                break;
            case R.id.cb_bf_questions7:
                multipleChoiceLogic(cbBfQuestions, 7);
                break;
            case R.id.cb_bf_questions8:
                multipleChoiceLogic(cbBfQuestions, 8);
                break;
            case R.id.cb_bf_questions9:
                multipleChoiceLogic(cbBfQuestions, 9);
                break;
            case R.id.cb_bf_questions10:
                multipleChoiceLogic(cbBfQuestions, 10);
                break;
            case R.id.edt_bf_height:
                // The field is emptied before the keyboard opens, so each tap starts a fresh
                // entry. Height is limited to 50 to 250.
                edtBfHeight.setText("");
                loadNumberKeyboard(1, 50.0, 250.0, edtBfHeight, R.layout.activity_basis_file);
                break;
            case R.id.edt_bf_weight:
                // Weight is likewise cleared and limited to 10 to 250.
                edtBfWeight.setText("");
                loadNumberKeyboard(2, 10.0, 250.0, edtBfWeight, R.layout.activity_basis_file);
                break;
            // Selecting 尺 sets waistlineInputType to 0, swaps the unit title and opens the
            // keyboard limited to 0 to 7.5.
            case R.id.cb_bf_waistline0: //尺
                singleChoiceLogic(cbBfWaistline, 0);
                if (cbBfWaistline[0].isChecked()) {
                    llBfWaistlineInput.setVisibility(View.VISIBLE);
                    rlFrWaistlineTitle0.setVisibility(View.VISIBLE);
                    rlFrWaistlineTitle1.setVisibility(View.GONE);
                    waistlineInputType = 0;
                    // waistLine is kept in centimetres, as the 厘米 branch writes it unchanged.
                    // Dividing by 33.3 gives the 尺 figure. For example, 80 cm gives 80 / 33.3 ≈
                    // 2.402, shown as "2.4". A zero waistLine means nothing is stored, so the
                    // field is left as it is.
                    if (waistLine != 0) {

                        // "#0.0" always prints at least one integer digit and exactly one decimal.
                        // So 10 cm shows as "0.3", not ".3".
                        DecimalFormat df = new DecimalFormat("#0.0");
                        edtBfWaistline.setText(df.format(waistLine / 33.3f));
                    }
                    loadNumberKeyboard(2, 0.0, 7.5, edtBfWaistline, R.layout.activity_basis_file);
                }
                // The input row is hidden only when neither unit is selected. Its visibility
                // tracks the pair of boxes, not the box just tapped.
                if (!cbBfWaistline[0].isChecked() && !cbBfWaistline[1].isChecked()) {
                    llBfWaistlineInput.setVisibility(View.GONE);
                }
                break;
            // Selecting 厘米 sets waistlineInputType to 1 and shows the stored centimetre value
            // unchanged, with a 0 to 300 keyboard.
            case R.id.cb_bf_waistline1: //厘米
                singleChoiceLogic(cbBfWaistline, 1);
                if (cbBfWaistline[1].isChecked()) {
                    llBfWaistlineInput.setVisibility(View.VISIBLE);
                    rlFrWaistlineTitle1.setVisibility(View.VISIBLE);
                    rlFrWaistlineTitle0.setVisibility(View.GONE);
                    waistlineInputType = 1;
                    if (waistLine != 0) {
                        edtBfWaistline.setText(String.valueOf(waistLine));
                    }
                    loadNumberKeyboard(1, 0.0, 300.0, edtBfWaistline, R.layout.activity_basis_file);
                }
                if (!cbBfWaistline[0].isChecked() && !cbBfWaistline[1].isChecked()) {
                    llBfWaistlineInput.setVisibility(View.GONE);
                }
                break;
            case R.id.edt_bf_waistline:    //输入腰围
                // The keyboard range follows the last chosen unit. waistlineInputType starts at 1,
                // so before any unit is chosen the centimetre range of 0 to 300 applies. Tapping
                // the field in 尺 mode allows up to 10.0.
                if (waistlineInputType == 0) {
                    loadNumberKeyboard(2, 0.0, 10.0, edtBfWaistline, R.layout.activity_basis_file);
                } else {
                    loadNumberKeyboard(1, 0.0, 300.0, edtBfWaistline, R.layout.activity_basis_file);
                }
                break;
            case R.id.cb_bf_activity0:   //较多
                singleChoiceLogic(cbBfActivity, 0);
                break;
            case R.id.cb_bf_activity1:   //一般
                singleChoiceLogic(cbBfActivity, 1);
                break;
            case R.id.cb_bf_activity2:   //较少
                singleChoiceLogic(cbBfActivity, 2);
                break;
            case R.id.cb_bf_sports_yes:  //有运动习惯
                singleChoiceLogic(mCbBfSports, 0);
                if (mCbBfSports[0].isChecked()) {
                    // vSportsHabit is "Y" or "N" for a choice, and "-1" when neither box is
                    // checked. bbSports is true only for "Y". Unchecking the yes box still calls
                    // badBehaviorOpen so the flag change is seen.
                    vSportsHabit = "Y";
                    secondSports();
                    bbSports = true;
                } else {
                    vSportsHabit = "-1";
                    bbSports = false;
                }
                badBehaviorOpen();
                break;
            case R.id.cb_bf_sports_no:    //无运动习惯
                singleChoiceLogic(mCbBfSports, 1);
                // Choosing "no" calls badBehaviorOpen only when the box becomes checked.
                // Unchecking it only resets vSportsHabit to "-1" and leaves bbSports as it was.
                if (mCbBfSports[1].isChecked()) {
                    vSportsHabit = "N";
                    bbSports = false;
                    badBehaviorOpen();
                } else {
                    vSportsHabit = "-1";
                }
                break;
            case R.id.cb_bf_sports_times0://次每周
                singleChoiceLogic(cbBfSportsTimes, 0);
                break;
            case R.id.cb_bf_sports_times1://次每天
                singleChoiceLogic(cbBfSportsTimes, 1);
                break;
            case R.id.cb_bf_sports_times2://不定
                singleChoiceLogic(cbBfSportsTimes, 2);
                break;
            case R.id.cb_bf_sports_when0://刚起床
                singleChoiceLogic(cbBfSportsWhen, 0);
                break;
            case R.id.cb_bf_sports_when1://工作前
                singleChoiceLogic(cbBfSportsWhen, 1);
                break;
            case R.id.cb_bf_sports_when2://60分钟之内
                singleChoiceLogic(cbBfSportsWhen, 2);
                break;
            case R.id.cb_bf_sports_when3://不确定
                singleChoiceLogic(cbBfSportsWhen, 3);
                break;
            case R.id.cb_bf_sports_feel0://容易疲劳
                singleChoiceLogic(cbBfSportsFeel, 0);
                break;
            case R.id.cb_bf_sports_feel1://容易心慌
                singleChoiceLogic(cbBfSportsFeel, 1);
                break;
            case R.id.cb_bf_sports_feel2://没有不适
                singleChoiceLogic(cbBfSportsFeel, 2);
                break;
            case R.id.ll_birthday:  //出生日期
                dateTimePickerSet(tvBirthdayYear, 0);
                break;
            case R.id.cb_bf_ay_times0:
                singleChoiceLogic(cbBfAyTimes, 0);
                break;
            case R.id.cb_bf_ay_times1:
                singleChoiceLogic(cbBfAyTimes, 1);
                break;
            case R.id.cb_bf_bm_time0:
                singleChoiceLogic(cbBfBmTime, 0);
                break;
            case R.id.cb_bf_bm_time1:
                singleChoiceLogic(cbBfBmTime, 1);
                break;
            case R.id.cb_bf_bm_time2:
                singleChoiceLogic(cbBfBmTime, 2);
                break;
            case R.id.cb_bf_bm_times0:
                singleChoiceLogic(cbBfBmTimes, 0);
                break;
            case R.id.cb_bf_bm_times1:
                singleChoiceLogic(cbBfBmTimes, 1);
                break;
            case R.id.cb_bf_bm_times2:
                singleChoiceLogic(cbBfBmTimes, 2);
                break;
            case R.id.cb_bf_bm_zhengzhuang0:
                multipleChoiceLogic(cbBfBmZhengzhuang, 0);
                break;
            case R.id.cb_bf_bm_zhengzhuang1:
                multipleChoiceLogic(cbBfBmZhengzhuang, 1);
                break;
            case R.id.cb_bf_bm_zhengzhuang2:
                multipleChoiceLogic(cbBfBmZhengzhuang, 2);
                break;
            case R.id.cb_bf_bm_zhengzhuang3:
                multipleChoiceLogic(cbBfBmZhengzhuang, 3);
                break;
            case R.id.cb_bf_bm_zhengzhuang4:
                multipleChoiceLogic(cbBfBmZhengzhuang, 4);
                break;
            case R.id.cb_bf_bm_zhengzhuang5:
                multipleChoiceLogic(cbBfBmZhengzhuang, 5);
                break;
            case R.id.cb_bf_bm_zhengzhuang6:
                multipleChoiceLogic(cbBfBmZhengzhuang, 6);
                break;
            case R.id.cb_bf_bmfxjt_time0:
                singleChoiceLogic(cbBfBmfxjtTime, 0);
                break;
            case R.id.cb_bf_bmfxjt_time1:
                singleChoiceLogic(cbBfBmfxjtTime, 1);
                break;
            case R.id.cb_bf_bmfxjt_time2:
                singleChoiceLogic(cbBfBmfxjtTime, 2);
                break;
            case R.id.cb_bf_bmfxjt_times0:
                multipleChoiceLogic(cbBfBmfxjtTimes, 0);
                break;
            case R.id.cb_bf_bmfxjt_times1:
                multipleChoiceLogic(cbBfBmfxjtTimes, 1);
                break;
            case R.id.cb_bf_bmfxjt_times2:
                multipleChoiceLogic(cbBfBmfxjtTimes, 2);
                break;
            case R.id.cb_bf_bmfxjt_times3:
                multipleChoiceLogic(cbBfBmfxjtTimes, 3);
                break;
            case R.id.cb_bf_bmfxjt_times4:
                multipleChoiceLogic(cbBfBmfxjtTimes, 4);
                break;
            case R.id.cb_bf_bmfxjt_times5:
                multipleChoiceLogic(cbBfBmfxjtTimes, 5);
                break;
            case R.id.cb_bf_bn_times0:
                singleChoiceLogic(cbBfBnTimes, 0);
                break;
            case R.id.cb_bf_bn_times1:
                singleChoiceLogic(cbBfBnTimes, 1);
                break;
            case R.id.cb_bf_bybs_times0:
                singleChoiceLogic(cbBfBybsTimes, 0);
                break;
            case R.id.cb_bf_bybs_times1:
                singleChoiceLogic(cbBfBybsTimes, 1);
                break;
            case R.id.cb_bf_cts_times0:
                singleChoiceLogic(cbBfCtsTimes, 0);
                break;
            case R.id.cb_bf_cts_times1:
                singleChoiceLogic(cbBfCtsTimes, 1);
                break;
            case R.id.cb_bf_cxlsw_times0:
                singleChoiceLogic(cbBfCxlswTimes, 0);
                break;
            case R.id.cb_bf_cxlsw_times1:
                singleChoiceLogic(cbBfCxlswTimes, 1);
                break;
            case R.id.tv_bf_diabete_time:   //糖尿病发现年份
                if (dialog != null) {
                    // The birthday year text and month-day text are joined and passed to the date
                    // picker together with the target label. Both labels must be initialised
                    // before this runs.
                    String mMouthDay = tvBirthdayYear.getText().toString() + tvBirthdayMonthDay.getText().toString();
                    dialog.dateTimePickerSet(tvBfDiabeteTime, mMouthDay);
                }
                break;
            // Irregular medication and ketoacidosis (box 3) hide both count rows, since neither
            // asks for a count.
            case R.id.cb_bf_second_diabetes_info0://不规则服药
                singleChoiceLogic(cbBfSecondDiabetesInfo, 0);
                if (cbBfSecondDiabetesInfo[0].isChecked()) {
                    llBfDiabetesBad0.setVisibility(View.GONE);
                    llBfDiabetesBad1.setVisibility(View.GONE);
                }
                break;
            // Only one count row is visible at a time, because low and high blood sugar are a
            // single choice. Checking low opens its keyboard at once, with the count limited to 0
            // to 100.
            case R.id.cb_bf_second_diabetes_info1://低血糖
                singleChoiceLogic(cbBfSecondDiabetesInfo, 1);
                if (cbBfSecondDiabetesInfo[1].isChecked()) {
                    llBfDiabetesBad0.setVisibility(View.VISIBLE);
                    llBfDiabetesBad1.setVisibility(View.GONE);
                    // This call does not check dialog for null, unlike the time-picker cases. So
                    // dialog must exist before any number field is tapped. The same holds for
                    // every dialog.loadNumberKeyboard call in this method.
                    dialog.loadNumberKeyboard(1, 0.0, 100.0, edtBfDiabetesBad0, svSecondDiabetes);
                } else {
                    llBfDiabetesBad0.setVisibility(View.GONE);
                }
                break;
            case R.id.edt_bf_diabetes_bad0://低血糖次数
                dialog.loadNumberKeyboard(1, 0.0, 100.0, edtBfDiabetesBad0, svSecondDiabetes);
                break;
            case R.id.cb_bf_second_diabetes_info2://高血糖
                singleChoiceLogic(cbBfSecondDiabetesInfo, 2);
                if (cbBfSecondDiabetesInfo[2].isChecked()) {
                    llBfDiabetesBad1.setVisibility(View.VISIBLE);
                    llBfDiabetesBad0.setVisibility(View.GONE);
                    dialog.loadNumberKeyboard(1, 0.0, 100.0, edtBfDiabetesBad1, svSecondDiabetes);
                } else {
                    llBfDiabetesBad1.setVisibility(View.GONE);
                }
                break;
            case R.id.edt_bf_diabetes_bad1://高血糖次数
                dialog.loadNumberKeyboard(1, 0.0, 100.0, edtBfDiabetesBad1, svSecondDiabetes);
                break;
            case R.id.cb_bf_second_diabetes_info3://酮症酸中毒
                singleChoiceLogic(cbBfSecondDiabetesInfo, 3);
                if (cbBfSecondDiabetesInfo[3].isChecked()) {
                    llBfDiabetesBad0.setVisibility(View.GONE);
                    llBfDiabetesBad1.setVisibility(View.GONE);
                }
                break;
            case R.id.cb_bf_diabetes_times0://不规则服药
                singleChoiceLogic(cbBfDiabetesTimes, 0);
                break;
            case R.id.cb_bf_diabetes_times1://没有注意过
                singleChoiceLogic(cbBfDiabetesTimes, 1);
                break;
            case R.id.cb_bf_diabetes_times2://很少运动
                singleChoiceLogic(cbBfDiabetesTimes, 2);
                break;
            case R.id.cb_bf_diabetes_times3://饮食不规律
                singleChoiceLogic(cbBfDiabetesTimes, 3);
                break;
            case R.id.cb_bf_diabetes_when0://低血糖
                multipleChoiceLogic(cbBfDiabetesWhen, 0);
                // This panel is the same llBfGns0 used by the cbBfGns group, so toggling here also
                // changes what that group shows.
                if (cbBfDiabetesWhen[0].isChecked()) {
                    llBfGns0.setVisibility(View.VISIBLE);
                } else {
                    llBfGns0.setVisibility(View.GONE);
                }
                break;
            case R.id.cb_bf_diabetes_when00://4小时
                singleChoiceLogic(cbBfDiabetesWhen0, 0);
                break;
            case R.id.cb_bf_diabetes_when01://5小时
                singleChoiceLogic(cbBfDiabetesWhen0, 1);
                break;
            case R.id.cb_bf_diabetes_when02://6小时
                singleChoiceLogic(cbBfDiabetesWhen0, 2);
                break;
            case R.id.cb_bf_diabetes_when03://7小时
                singleChoiceLogic(cbBfDiabetesWhen0, 3);
                break;
            case R.id.cb_bf_diabetes_when1://高血糖
                multipleChoiceLogic(cbBfDiabetesWhen, 1);
                if (cbBfDiabetesWhen[1].isChecked()) {
                    llBfDiabetesWhen1.setVisibility(View.VISIBLE);
                } else {
                    llBfDiabetesWhen1.setVisibility(View.GONE);
                }
                break;
            case R.id.cb_bf_diabetes_when10://4小时
                singleChoiceLogic(cbBfDiabetesWhen1, 0);
                break;
            case R.id.cb_bf_diabetes_when11://5小时
                singleChoiceLogic(cbBfDiabetesWhen1, 1);
                break;
            case R.id.cb_bf_diabetes_when12://6小时
                singleChoiceLogic(cbBfDiabetesWhen1, 2);
                break;
            case R.id.cb_bf_diabetes_when13://7小时
                singleChoiceLogic(cbBfDiabetesWhen1, 3);
                break;
            case R.id.cb_bf_diabetes_when2://没有
                multipleChoiceLogic(cbBfDiabetesWhen, 2);
                // "没有" hides both follow-up panels but does not uncheck boxes 0 and 1 here.
                if (cbBfDiabetesWhen[2].isChecked()) {
                    llBfGns0.setVisibility(View.GONE);
                    llBfDiabetesWhen1.setVisibility(View.GONE);
                }
                break;
            // llBfDiabetesLow stays visible while any of boxes 0 to 2 is checked, and is hidden
            // only when the last of them is cleared. Checking one of them clears box 3.
            case R.id.cb_bf_diabetes_low0:
                multipleChoiceLogic(cbBfDiabetesLow, 0);
                if (cbBfDiabetesLow[0].isChecked()) {
                    llBfDiabetesLow.setVisibility(View.VISIBLE);
                    cbBfDiabetesLow[3].setChecked(false);
                } else {
                    if (!cbBfDiabetesLow[1].isChecked() && !cbBfDiabetesLow[2].isChecked()) {
                        llBfDiabetesLow.setVisibility(View.GONE);
                    }
                }
                break;
            case R.id.cb_bf_diabetes_low1:
                multipleChoiceLogic(cbBfDiabetesLow, 1);
                if (cbBfDiabetesLow[1].isChecked()) {
                    llBfDiabetesLow.setVisibility(View.VISIBLE);
                    cbBfDiabetesLow[3].setChecked(false);
                } else {
                    if (!cbBfDiabetesLow[0].isChecked() && !cbBfDiabetesLow[2].isChecked()) {
                        llBfDiabetesLow.setVisibility(View.GONE);
                    }
                }
                break;
            case R.id.cb_bf_diabetes_low2:
                multipleChoiceLogic(cbBfDiabetesLow, 2);
                if (cbBfDiabetesLow[2].isChecked()) {
                    llBfDiabetesLow.setVisibility(View.VISIBLE);
                    cbBfDiabetesLow[3].setChecked(false);
                } else {
                    if (!cbBfDiabetesLow[0].isChecked() && !cbBfDiabetesLow[1].isChecked()) {
                        llBfDiabetesLow.setVisibility(View.GONE);
                    }
                }
                break;
            case R.id.cb_bf_diabetes_low00:
                multipleChoiceLogic(cbBfDiabetesLow0, 0);
                break;
            case R.id.cb_bf_diabetes_low01:
                multipleChoiceLogic(cbBfDiabetesLow0, 1);
                break;
            case R.id.cb_bf_diabetes_low02:
                multipleChoiceLogic(cbBfDiabetesLow0, 2);
                break;
            case R.id.cb_bf_diabetes_low03:
                multipleChoiceLogic(cbBfDiabetesLow0, 3);
                break;
            case R.id.cb_bf_diabetes_low04:
                multipleChoiceLogic(cbBfDiabetesLow0, 4);
                // Box 4 of the detail group excludes boxes 0 to 3.
                if (cbBfDiabetesLow0[4].isChecked()) {
                    for (int i = 0; i < cbBfDiabetesLow0.length; i++) {
                        if (i != 4) {
                            cbBfDiabetesLow0[i].setChecked(false);
                        }
                    }
                }
                break;
            // Boxes 3 and 4 exclude every other low-blood-sugar answer. Checking either one hides
            // the detail panel and clears the rest of the group.
            case R.id.cb_bf_diabetes_low3:
                multipleChoiceLogic(cbBfDiabetesLow, 3);
                if (cbBfDiabetesLow[3].isChecked()) {
                    llBfDiabetesLow.setVisibility(View.GONE);
                    for (int i = 0; i < cbBfDiabetesLow.length; i++) {
                        if (i != 3) {
                            cbBfDiabetesLow[i].setChecked(false);
                        }
                    }
                }
                break;
            case R.id.cb_bf_diabetes_low4:
                multipleChoiceLogic(cbBfDiabetesLow, 4);
                if (cbBfDiabetesLow[4].isChecked()) {
                    llBfDiabetesLow.setVisibility(View.GONE);
                    for (int i = 0; i < cbBfDiabetesLow.length; i++) {
                        if (i != 4) {
                            cbBfDiabetesLow[i].setChecked(false);
                        }
                    }
                }
                break;
            case R.id.cb_bf_diabetes_medicine0:
                multipleChoiceLogic(cbBfDiabetesMedicine, 0);
                // Medicine boxes 0 and 1 exclude each other. Unchecking either one hides
                // llBfDiabetesMedicine1, even if the other one is still checked.
                if (cbBfDiabetesMedicine[0].isChecked()) {
                    cbBfDiabetesMedicine[1].setChecked(false);
                } else {
                    llBfDiabetesMedicine1.setVisibility(View.GONE);
                }
                break;
            case R.id.cb_bf_diabetes_medicine1:
                multipleChoiceLogic(cbBfDiabetesMedicine, 1);
                if (cbBfDiabetesMedicine[1].isChecked()) {
                    cbBfDiabetesMedicine[0].setChecked(false);
                } else {
                    llBfDiabetesMedicine1.setVisibility(View.GONE);
                }
                break;
            case R.id.cb_bf_diabetes_medicine10:
                multipleChoiceLogic(cbBfDiabetesMedicine1, 0);
                break;
            case R.id.cb_bf_diabetes_medicine11:
                multipleChoiceLogic(cbBfDiabetesMedicine1, 1);
                break;
            case R.id.cb_bf_diabetes_medicine12:
                multipleChoiceLogic(cbBfDiabetesMedicine1, 2);
                break;
            case R.id.cb_bf_diabetes_medicine13:
                multipleChoiceLogic(cbBfDiabetesMedicine1, 3);
                break;
            case R.id.cb_bf_diabetes_medicine14:
                multipleChoiceLogic(cbBfDiabetesMedicine1, 4);
                break;
            case R.id.cb_bf_diabetes_medicine15:
                multipleChoiceLogic(cbBfDiabetesMedicine1, 5);
                break;
            case R.id.cb_bf_diabetes_medicine16:
                multipleChoiceLogic(cbBfDiabetesMedicine1, 6);
                break;
            case R.id.cb_bf_diabetes_medicine17:
                multipleChoiceLogic(cbBfDiabetesMedicine1, 7);
                break;
            case R.id.cb_bf_diabetes_medicine18:
                multipleChoiceLogic(cbBfDiabetesMedicine1, 8);
                break;
            case R.id.cb_bf_diabetes_medicine19:
                // Box 9 clears boxes 0 to 8 when checked. No multipleChoiceLogic call is made for
                // it.
                if (cbBfDiabetesMedicine1[9].isChecked()) {
                    for (int i = 0; i < cbBfDiabetesMedicine1.length; i++) {
                        if (i != 9) {
                            cbBfDiabetesMedicine1[i].setChecked(false);
                        }
                    }
                }
                break;
            case R.id.cb_bf_diabetes_medicine2:
                multipleChoiceLogic(cbBfDiabetesMedicine, 2);
                // Box 2 alone controls the llBfDiabetesMedicine2 panel.
                if (cbBfDiabetesMedicine[2].isChecked()) {
                    llBfDiabetesMedicine2.setVisibility(View.VISIBLE);
                } else {
                    llBfDiabetesMedicine2.setVisibility(View.GONE);
                }
                break;
            case R.id.cb_bf_diabetes_medicine20:
                singleChoiceLogic(cbBfDiabetesMedicine2, 0);
                break;
            case R.id.cb_bf_diabetes_medicine21:
                singleChoiceLogic(cbBfDiabetesMedicine2, 1);
                break;
            case R.id.cb_bf_diabetes_medicine22:
                singleChoiceLogic(cbBfDiabetesMedicine2, 2);
                break;
            case R.id.cb_bf_diabetes_medicine23:
                singleChoiceLogic(cbBfDiabetesMedicine2, 3);
                break;
            case R.id.cb_bf_diabetes_medicine3:
                multipleChoiceLogic(cbBfDiabetesMedicine, 3);
                break;
            case R.id.cb_bf_diabetes_medicine4:
                multipleChoiceLogic(cbBfDiabetesMedicine, 4);
                // Box 4 hides both medicine sub-panels but does not uncheck the other medicine
                // boxes.
                if (cbBfDiabetesMedicine[4].isChecked()) {
                    llBfDiabetesMedicine1.setVisibility(View.GONE);
                    llBfDiabetesMedicine2.setVisibility(View.GONE);
                }
                break;
            case R.id.cb_bf_fx_time0:
                singleChoiceLogic(cbBfFxTime, 0);
                break;
            case R.id.cb_bf_fx_time1:
                singleChoiceLogic(cbBfFxTime, 1);
                break;
            case R.id.cb_bf_fx_time2:
                singleChoiceLogic(cbBfFxTime, 2);
                break;
            case R.id.cb_bf_fx_times0:
                multipleChoiceLogic(cbBfFxTimes, 0);
                break;
            case R.id.cb_bf_fx_times1:
                multipleChoiceLogic(cbBfFxTimes, 1);
                break;
            case R.id.cb_bf_fx_times2:
                multipleChoiceLogic(cbBfFxTimes, 2);
                break;
            case R.id.cb_bf_fx_times3:
                multipleChoiceLogic(cbBfFxTimes, 3);
                break;
            case R.id.cb_bf_fx_times4:
                multipleChoiceLogic(cbBfFxTimes, 4);
                break;
            case R.id.cb_bf_fx_times5:
                multipleChoiceLogic(cbBfFxTimes, 5);
                break;
            case R.id.cb_bf_gns0:
                singleChoiceLogic(cbBfGns, 0);
                // llBfGns0 is shared with the diabetes-when low box (case cb_bf_diabetes_when0).
                // Either handler can show or hide it, and the later click wins. bbTf follows this
                // group and is cleared by "no" and by the 以上都不是 disease box.
                if (cbBfGns[0].isChecked()) {
                    llBfGns0.setVisibility(View.VISIBLE);
                    bbTf = true;
                } else {
                    llBfGns0.setVisibility(View.GONE);
                    bbTf = false;
                }
                badBehaviorOpen();
                break;
            case R.id.cb_bf_gns_when0:  //4小时
                singleChoiceLogic(cbBfGnsWhen, 0);
                break;
            case R.id.cb_bf_gns_when1: //5小时
                singleChoiceLogic(cbBfGnsWhen, 1);
                break;
            case R.id.cb_bf_gns_when2:  //6小时
                singleChoiceLogic(cbBfGnsWhen, 2);
                break;
            case R.id.cb_bf_gns_when3: //7小时
                singleChoiceLogic(cbBfGnsWhen, 3);
                break;
            case R.id.cb_bf_gns1:
                singleChoiceLogic(cbBfGns, 1);
                if (cbBfGns[1].isChecked()) {
                    llBfGns0.setVisibility(View.GONE);
                    bbTf = false;
                    badBehaviorOpen();
                }
                break;
            case R.id.cb_bf_gxb0:
                // Box 0 excludes the rest of the group and hides the llBfGxbNone panel. Like the
                // other exclusive boxes, it skips multipleChoiceLogic.
                if (cbBfGxb[0].isChecked()) {
                    llBfGxbNone.setVisibility(View.GONE);
                    for (int i = 0; i < cbBfGxb.length; i++) {
                        if (i != 0) {
                            cbBfGxb[i].setChecked(false);
                        }
                    }
                }
                break;
            case R.id.cb_bf_gxb1:
                multipleChoiceLogic(cbBfGxb, 1);
                // Boxes 1 to 3 can be combined but each one clears box 0. They also hide the panel
                // that only box 4 shows.
                if (cbBfGxb[1].isChecked()) {
                    llBfGxbNone.setVisibility(View.GONE);
                    cbBfGxb[0].setChecked(false);
                }
                break;
            case R.id.cb_bf_gxb2:
                multipleChoiceLogic(cbBfGxb, 2);
                if (cbBfGxb[2].isChecked()) {
                    llBfGxbNone.setVisibility(View.GONE);
                    cbBfGxb[0].setChecked(false);
                }
                break;
            case R.id.cb_bf_gxb3:
                multipleChoiceLogic(cbBfGxb, 3);
                if (cbBfGxb[3].isChecked()) {
                    llBfGxbNone.setVisibility(View.GONE);
                    cbBfGxb[0].setChecked(false);
                }
                break;
            case R.id.cb_bf_gxb4:
                multipleChoiceLogic(cbBfGxb, 4);
                if (cbBfGxb[4].isChecked()) {

                    // Box 4 is the only path that shows llBfGxbNone. It clears every other box in
                    // the group, so the unchecking of box 0 just above is covered by the loop as
                    // well.
                    llBfGxbNone.setVisibility(View.VISIBLE);
                    cbBfGxb[0].setChecked(false);
                    for (int i = 0; i < cbBfGxb.length; i++) {
                        if (i != 4) {
                            cbBfGxb[i].setChecked(false);
                        }
                    }
                } else {
                    llBfGxbNone.setVisibility(View.GONE);
                }
                break;
            case R.id.cb_bf_gxb_when0: //每天
                multipleChoiceLogic(cbBfGxbWhen, 0);
                break;
            case R.id.cb_bf_gxb_when1: //偶尔
                multipleChoiceLogic(cbBfGxbWhen, 1);
                break;
            case R.id.cb_bf_gxb_when2: //没有
                multipleChoiceLogic(cbBfGxbWhen, 2);
                break;
            case R.id.cb_bf_gxb_when3: //头晕
                multipleChoiceLogic(cbBfGxbWhen, 3);
                break;
            case R.id.cb_bf_gxb_when4: //难受
                multipleChoiceLogic(cbBfGxbWhen, 4);
                break;
            case R.id.cb_bf_gxb_zz0: //7日
                singleChoiceLogic(cbBfGxbZz, 0);
                break;
            case R.id.cb_bf_gxb_zz1: //1个月
                singleChoiceLogic(cbBfGxbZz, 1);
                break;
            case R.id.cb_bf_gxb_zz2: //1年
                singleChoiceLogic(cbBfGxbZz, 2);
                break;
            case R.id.cb_bf_gxb_zz3:
                singleChoiceLogic(cbBfGxbZz, 3);
                break;
            case R.id.tv_gxy_time:
                if (dialog != null) {
                    String mMouthDay = tvBirthdayYear.getText().toString() + tvBirthdayMonthDay.getText().toString();
                    dialog.dateTimePickerSet(tvGxyTime, mMouthDay);
                }
                break;
            case R.id.cb_bf_gxy0:
                singleChoiceLogic(cbBfGxy, 0);
                break;
            case R.id.cb_bf_gxy1:
                singleChoiceLogic(cbBfGxy, 1);
                break;
            case R.id.cb_bf_gxy2:
                singleChoiceLogic(cbBfGxy, 2);
                break;
            case R.id.cb_bf_hnckf_times0:
                singleChoiceLogic(cbBfHnckfTimes, 0);
                break;
            case R.id.cb_bf_hnckf_times1:
                singleChoiceLogic(cbBfHnckfTimes, 1);
                break;
            case R.id.cb_bf_nxgb0:
                multipleChoiceLogic(cbBfNxgb, 0);
                // Any real choice from 0 to 4 hides the "以上都不是" panel llBfNxgb5.
                if (cbBfNxgb[0].isChecked()) {
                    llBfNxgb5.setVisibility(View.GONE);
                }
                break;
            case R.id.cb_bf_nxgb1:
                multipleChoiceLogic(cbBfNxgb, 1);
                if (cbBfNxgb[1].isChecked()) {
                    llBfNxgb5.setVisibility(View.GONE);
                }
                break;
            case R.id.cb_bf_nxgb2:
                multipleChoiceLogic(cbBfNxgb, 2);
                if (cbBfNxgb[2].isChecked()) {
                    llBfNxgb5.setVisibility(View.GONE);
                }
                break;
            case R.id.cb_bf_nxgb3:
                multipleChoiceLogic(cbBfNxgb, 3);
                if (cbBfNxgb[3].isChecked()) {
                    // Box 3 shows its own follow-up llBfNgs, and box 4 below shows llBfNcx. Each
                    // is hidden again only by its own box or by box 5.
                    llBfNgs.setVisibility(View.VISIBLE);
                    llBfNxgb5.setVisibility(View.GONE);
                } else {
                    llBfNgs.setVisibility(View.GONE);
                }
                break;
            case R.id.cb_bf_ngs0:
                singleChoiceLogic(cbBfNgs, 0);
                break;
            case R.id.cb_bf_ngs1:
                singleChoiceLogic(cbBfNgs, 1);
                break;
            case R.id.cb_bf_nxgb4:
                multipleChoiceLogic(cbBfNxgb, 4);
                if (cbBfNxgb[4].isChecked()) {
                    llBfNcx.setVisibility(View.VISIBLE);
                    llBfNxgb5.setVisibility(View.GONE);
                } else {
                    llBfNcx.setVisibility(View.GONE);
                }
                break;
            case R.id.cb_bf_ncx0:
                singleChoiceLogic(cbBfNcx, 0);
                break;
            case R.id.cb_bf_ncx1:
                singleChoiceLogic(cbBfNcx, 1);
                break;
            case R.id.cb_bf_nxgb5:  //以上都不是
                multipleChoiceLogic(cbBfNxgb, 5);
                // Box 5 clears boxes 0 to 4 and hides both follow-ups. Its own panel is visible
                // only while it is checked.
                if (cbBfNxgb[5].isChecked()) {
                    llBfNxgb5.setVisibility(View.VISIBLE);
                    llBfNgs.setVisibility(View.GONE);
                    llBfNcx.setVisibility(View.GONE);
                    for (int i = 0; i < cbBfNxgb.length; i++) {
                        if (i != 5) {
                            cbBfNxgb[i].setChecked(false);
                        }
                    }
                } else {
                    llBfNxgb5.setVisibility(View.GONE);
                }
                break;
            case R.id.cb_bf_nxgb_zz0:
                multipleChoiceLogic(cbBfNxgbZz, 0);
                break;
            case R.id.cb_bf_nxgb_zz1:
                multipleChoiceLogic(cbBfNxgbZz, 1);
                break;
            case R.id.cb_bf_nxgb_zz2:
                multipleChoiceLogic(cbBfNxgbZz, 2);
                break;
            case R.id.cb_bf_nxgb_zz3:
                multipleChoiceLogic(cbBfNxgbZz, 3);
                break;
            case R.id.cb_bf_nxgb_zz4:
                multipleChoiceLogic(cbBfNxgbZz, 4);
                break;
            case R.id.cb_bf_nxgb_zz5:
                multipleChoiceLogic(cbBfNxgbZz, 5);
                break;
            case R.id.cb_bf_nxgb_zz6:
                multipleChoiceLogic(cbBfNxgbZz, 6);
                break;
            case R.id.cb_bf_smbh_times0:
                multipleChoiceLogic(cbBfSmbhTimes, 0);
                break;
            case R.id.cb_bf_smbh_times1:
                multipleChoiceLogic(cbBfSmbhTimes, 1);
                break;
            case R.id.cb_bf_smbh_times2:
                multipleChoiceLogic(cbBfSmbhTimes, 2);
                break;
            case R.id.cb_bf_smbh_times3:
                multipleChoiceLogic(cbBfSmbhTimes, 3);
                // Boxes 3 and 4 exclude each other. The rest of the group combines freely.
                if (cbBfSmbhTimes[3].isChecked()) {
                    cbBfSmbhTimes[4].setChecked(false);
                }
                break;
            case R.id.cb_bf_smbh_times4:
                multipleChoiceLogic(cbBfSmbhTimes, 4);
                if (cbBfSmbhTimes[4].isChecked()) {
                    cbBfSmbhTimes[3].setChecked(false);
                }
                break;
            case R.id.cb_bf_smbh_times5:
                multipleChoiceLogic(cbBfSmbhTimes, 5);
                break;
            case R.id.cb_bf_smbh_times6:
                multipleChoiceLogic(cbBfSmbhTimes, 6);
                break;
            case R.id.cb_bf_smbh_times7:
                multipleChoiceLogic(cbBfSmbhTimes, 7);
                break;
            case R.id.edt_bf_sports_time://运动时间
                // The sports time keyboard allows 0 to 1440.
                dialog.loadNumberKeyboard(1, 0.0, 1440.0, edtBfSportTime, svSecondSports);
                break;
            case R.id.cb_bf_sports_times3://次每季
                singleChoiceLogic(cbBfSportsTimes, 3);
                break;
            case R.id.cb_bf_sports_times4://次每月
                singleChoiceLogic(cbBfSportsTimes, 4);
                break;
            case R.id.cb_bf_sports_times5://次每年
                singleChoiceLogic(cbBfSportsTimes, 5);
                break;
            case R.id.cb_bf_sports_times6://不确定
                singleChoiceLogic(cbBfSportsTimes, 6);
                break;
            case R.id.cb_bf_sports_when4://不确定
                singleChoiceLogic(cbBfSportsWhen, 4);
                break;
            // Boxes 0 to 2 warn on any non-empty stored retinopathy value, whatever its stage. The
            // isChecked guard means unchecking them never warns.
            case R.id.cb_bf_swmbb0:
                singleChoiceLogic(cbBfSwmbb, 0);
                if (cbBfSwmbb[0].isChecked()) {
                    if (type == 1) {
                        String sbs0 = bfUtil.getInfo("视网膜病变");
                        if (!TextUtils.isEmpty(sbs0)) {
                            String tip = "您之前是糖尿病" + sbs0 + "，\n已无法逆转！";
                            showDialogNew(tip, cbBfSwmbb[0], false);
                        }

                    }
                }
                break;
            case R.id.cb_bf_swmbb1:
                singleChoiceLogic(cbBfSwmbb, 1);
                if (cbBfSwmbb[1].isChecked()) {
                    if (type == 1) {
                        String sbs0 = bfUtil.getInfo("视网膜病变");
                        if (!TextUtils.isEmpty(sbs0)) {
                            String tip = "您之前是糖尿病" + sbs0 + "，\n已无法逆转！";
                            showDialogNew(tip, cbBfSwmbb[1], false);
                        }

                    }
                }
                break;
            case R.id.cb_bf_swmbb2:
                singleChoiceLogic(cbBfSwmbb, 2);
                if (cbBfSwmbb[2].isChecked()) {
                    if (type == 1) {
                        String sbs0 = bfUtil.getInfo("视网膜病变");
                        if (!TextUtils.isEmpty(sbs0)) {
                            String tip = "您之前是糖尿病" + sbs0 + "，\n已无法逆转！";
                            showDialogNew(tip, cbBfSwmbb[2], false);
                        }

                    }
                }

                break;
            // Boxes 3, 4 and 5 are each paired with a stored retinopathy stage (4期, 5期, 6期) when
            // editing (type 1). Checking box 3 warns only if the stored stage is 5期 or 6期, which
            // are higher than this box. Unchecking it warns only if the stored stage was 4期, the
            // one this box stood for. The warning is not raised for any other stored stage.
            case R.id.cb_bf_swmbb3:
                singleChoiceLogic(cbBfSwmbb, 3);
                if (type == 1) {
                    String sbs0 = bfUtil.getInfo("视网膜病变");
                    if (!TextUtils.isEmpty(sbs0)) {
                        String tip;
                        if (cbBfSwmbb[3].isChecked()) {
                            if ("视网膜病变5期".equals(sbs0) || "视网膜病变6期".equals(sbs0)) {
                                tip = "您之前是糖尿病" + sbs0 + "，\n已无法逆转！";
                                showDialogNew(tip, cbBfSwmbb[3], false);
                            }
                        } else {
                            if ("视网膜病变4期".equals(sbs0)) {
                                tip = "您之前是糖尿病" + sbs0 + "，\n已无法逆转！";
                                showDialogNew(tip, cbBfSwmbb[3], true);
                            }

                        }

                    }

                }
                break;
            // Same rule one stage up. Checking box 4 warns only against a stored 6期. Unchecking it
            // warns only if the stored value was 5期. The third argument to showDialogNew is false
            // on the checking path and true on the unchecking path, as in every warning case in
            // this method.
            case R.id.cb_bf_swmbb4:
                singleChoiceLogic(cbBfSwmbb, 4);
                if (type == 1) {
                    String sbs0 = bfUtil.getInfo("视网膜病变");
                    if (!TextUtils.isEmpty(sbs0)) {
                        String tip;
                        if (cbBfSwmbb[4].isChecked()) {
                            if ("视网膜病变6期".equals(sbs0)) {
                                tip = "您之前是糖尿病" + sbs0 + "，\n已无法逆转！";
                                showDialogNew(tip, cbBfSwmbb[4], false);
                            }

                        } else {
                            if ("视网膜病变5期".equals(sbs0)) {
                                tip = "您之前是糖尿病" + sbs0 + "，\n已无法逆转！";
                                showDialogNew(tip, cbBfSwmbb[4], true);
                            }
                        }

                    }

                }
                break;
            // Box 5 is the top of the paired stages, so there is nothing higher to warn about when
            // it is checked. Only unchecking it while the stored stage is 6期 raises the warning.
            case R.id.cb_bf_swmbb5:
                singleChoiceLogic(cbBfSwmbb, 5);
                if (!cbBfSwmbb[5].isChecked()) {
                    if (type == 1) {
                        String sbs0 = bfUtil.getInfo("视网膜病变");
                        if (!TextUtils.isEmpty(sbs0) && "视网膜病变6期".equals(sbs0)) {
                            String tip = "您之前是糖尿病" + sbs0 + "，\n已无法逆转！";
                            showDialogNew(tip, cbBfSwmbb[5], false);
                        }


                    }
                }
                break;
            case R.id.cb_bf_swmbb6:
                singleChoiceLogic(cbBfSwmbb, 6);
                break;
            case R.id.cb_bf_twmq_times0:
                singleChoiceLogic(cbBfTwmqTimes, 0);
                break;
            case R.id.cb_bf_twmq_times1:
                singleChoiceLogic(cbBfTwmqTimes, 1);
                break;

            case R.id.cb_bf_wugmdx0:
                multipleChoiceLogic(cbBfWugmdxj, 0);
                break;
            case R.id.cb_bf_wugmdx1:
                multipleChoiceLogic(cbBfWugmdxj, 1);
                break;
            case R.id.cb_bf_wugmdx2:
                multipleChoiceLogic(cbBfWugmdxj, 2);
                break;
            case R.id.cb_bf_wugmdx3:
                multipleChoiceLogic(cbBfWugmdxj, 3);
                break;
            case R.id.cb_bf_wugmdx4:
                multipleChoiceLogic(cbBfWugmdxj, 4);
                break;
            case R.id.cb_bf_wugmdx5:
                multipleChoiceLogic(cbBfWugmdxj, 5);
                break;
            case R.id.cb_bf_mssjy0:
                multipleChoiceLogic(cbBfMssjy, 0);
                break;
            case R.id.cb_bf_mssjy1:
                multipleChoiceLogic(cbBfMssjy, 1);
                break;
            case R.id.cb_bf_mssjy2:
                multipleChoiceLogic(cbBfMssjy, 2);
                break;
            case R.id.cb_bf_mssjy3:
                multipleChoiceLogic(cbBfMssjy, 3);
                break;
            case R.id.cb_bf_mssjy4:
                multipleChoiceLogic(cbBfMssjy, 4);
                break;
            // From this case on, the array index is the position in cbBfMssjy, not the ID suffix:
            // mssjy6 is 5, mssjy7 is 6 and mssjy9 is 7.
            case R.id.cb_bf_mssjy6:
                multipleChoiceLogic(cbBfMssjy, 5);
                break;
            case R.id.cb_bf_mssjy7:
                multipleChoiceLogic(cbBfMssjy, 6);
                break;
            case R.id.cb_bf_mssjy9:
                multipleChoiceLogic(cbBfMssjy, 7);
                break;
            case R.id.cb_bf_wusb0:
                multipleChoiceLogic(cbBfWusb, 0);
                break;
            case R.id.cb_bf_wusb1:
                multipleChoiceLogic(cbBfWusb, 1);
                break;
            // Same for cbBfWusb: wusb3, wusb4 and wusb5 map to indices 2, 3 and 4.
            case R.id.cb_bf_wusb3:
                multipleChoiceLogic(cbBfWusb, 2);
                break;
            case R.id.cb_bf_wusb4:
                multipleChoiceLogic(cbBfWusb, 3);
                break;
            case R.id.cb_bf_wusb5:
                multipleChoiceLogic(cbBfWusb, 4);
                break;
            case R.id.cb_bf_wutnbz0:
                multipleChoiceLogic(cbBfWutnbz, 0);
                break;
            case R.id.cb_bf_wutnbz1:
                multipleChoiceLogic(cbBfWutnbz, 1);
                break;
            case R.id.cb_bf_wutnbz2:
                multipleChoiceLogic(cbBfWutnbz, 2);
                break;
            case R.id.cb_bf_wutnbz3:
                multipleChoiceLogic(cbBfWutnbz, 3);
                break;
            case R.id.cb_bf_wutnbz4:
                multipleChoiceLogic(cbBfWutnbz, 4);
                break;
            case R.id.cb_bf_wutnbz5:
                multipleChoiceLogic(cbBfWutnbz, 5);
                break;
            case R.id.cb_bf_wutnbz6:
                multipleChoiceLogic(cbBfWutnbz, 6);
                break;
            case R.id.cb_bf_wutnbz7:
                multipleChoiceLogic(cbBfWutnbz, 7);
                break;
            case R.id.cb_bf_wutnbz8:
                multipleChoiceLogic(cbBfWutnbz, 8);
                break;
            case R.id.cb_bf_wutnbz9:
                multipleChoiceLogic(cbBfWutnbz, 9);
                break;
            case R.id.cb_bf_wutnbz10:
                multipleChoiceLogic(cbBfWutnbz, 10);
                break;
            case R.id.cb_bf_wutnbz11:
                multipleChoiceLogic(cbBfWutnbz, 11);
                break;
            case R.id.cb_bf_wutnbz12:
                multipleChoiceLogic(cbBfWutnbz, 12);
                break;
            case R.id.cb_bf_wutnbz13:
                multipleChoiceLogic(cbBfWutnbz, 13);
                break;
            case R.id.cb_bf_yjbs0:
                multipleChoiceLogic(cbBfYjbs, 0);
                break;
            case R.id.cb_bf_yjbs1:
                multipleChoiceLogic(cbBfYjbs, 1);
                break;
            case R.id.cb_bf_yjbs2:
                multipleChoiceLogic(cbBfYjbs, 2);
                break;
            case R.id.cb_bf_yjbs3:
                multipleChoiceLogic(cbBfYjbs, 3);
                break;
            case R.id.cb_bf_yjbs4:
                multipleChoiceLogic(cbBfYjbs, 4);
                break;
            case R.id.cb_bf_yjbs5:
                multipleChoiceLogic(cbBfYjbs, 5);
                break;
            case R.id.cb_bf_yjbs6:
                multipleChoiceLogic(cbBfYjbs, 6);
                break;
            case R.id.cb_bf_yjbs7:
                multipleChoiceLogic(cbBfYjbs, 7);
                break;
            case R.id.cb_bf_yjbs8:
                multipleChoiceLogic(cbBfYjbs, 8);
                break;
            case R.id.cb_bf_yjbs9:
                multipleChoiceLogic(cbBfYjbs, 9);
                break;
            case R.id.cb_bf_yjbs10:
                multipleChoiceLogic(cbBfYjbs, 10);
                break;
            case R.id.cb_bf_xhxky0:
                multipleChoiceLogic(cbBfXhxky, 0);
                break;
            case R.id.cb_bf_xhxky1:
                multipleChoiceLogic(cbBfXhxky, 1);
                break;
            case R.id.cb_bf_xhxky2:
                multipleChoiceLogic(cbBfXhxky, 2);
                break;
            case R.id.cb_bf_xhxky3:
                multipleChoiceLogic(cbBfXhxky, 3);
                break;
            case R.id.cb_bf_xhxky4:
                multipleChoiceLogic(cbBfXhxky, 4);
                break;
            case R.id.cb_bf_xhxky5:
                multipleChoiceLogic(cbBfXhxky, 5);
                break;
            case R.id.cb_bf_xhxky6:
                multipleChoiceLogic(cbBfXhxky, 6);
                break;
            case R.id.cb_bf_xhxky7:
                multipleChoiceLogic(cbBfXhxky, 7);
                break;
            case R.id.cb_bf_xhxky8:
                multipleChoiceLogic(cbBfXhxky, 8);
                break;
            case R.id.edt_bf_xy:
                // This keyboard is passed no scroll view, unlike the other follow-up fields.
                dialog.loadNumberKeyboard(1, 0.0, 99.0, etBfXy, null);
                break;
            case R.id.tv_xzyc_time:
                if (dialog != null) {
                    String mMouthDay = tvBirthdayYear.getText().toString() + tvBirthdayMonthDay.getText().toString();
                    dialog.dateTimePickerSet(tvXzycTime, mMouthDay);
                }
                break;
            case R.id.cb_bf_xzyc0://心绞痛
                multipleChoiceLogic(cbBfXzyc, 0);
                break;
            case R.id.cb_bf_xzyc1: //心肌梗塞
                multipleChoiceLogic(cbBfXzyc, 1);
                break;
            case R.id.cb_bf_xzyc2: //心功能不全
                multipleChoiceLogic(cbBfXzyc, 2);
                break;
            case R.id.cb_bf_xzyc3: //心律不整(心房颤动)
                multipleChoiceLogic(cbBfXzyc, 3);
                break;
            case R.id.cb_bf_xzyc4:
                multipleChoiceLogic(cbBfXzyc, 4);
                // The if has no braces, so it governs only the loop. Box 4 clears boxes 0 to 3
                // when checked.
                if (cbBfXzyc[4].isChecked())
                    for (int i = 0; i < cbBfXzyc.length; i++) {
                        if (i != 4) {
                            cbBfXzyc[i].setChecked(false);
                        }
                    }
                break;
            case R.id.cb_bf_second_yj_info0:
                singleChoiceLogic(cbBfSecondYjInfo, 0);
                break;
            case R.id.cb_bf_second_yj_info1:
                singleChoiceLogic(cbBfSecondYjInfo, 1);
                break;
            case R.id.cb_bf_yj_times0:
                // Each amount row is shown together with its keyboard when its box is checked. Box
                // 0 allows 0 to 1000, and boxes 1 and 2 allow 0 to 3000. These boxes do not go
                // through multipleChoiceLogic.
                if (cbBfYjTimes[0].isChecked()) {
                    llBfYjBad0.setVisibility(View.VISIBLE);
                    dialog.loadNumberKeyboard(1, 0.0, 1000.0, etBfYjBad0, svSecondYj);
                } else {
                    llBfYjBad0.setVisibility(View.GONE);
                }
                break;
            case R.id.edt_bf_yj_bad0:
                dialog.loadNumberKeyboard(1, 0.0, 1000.0, etBfYjBad0, svSecondYj);
                break;
            case R.id.cb_bf_yj_times1:
                if (cbBfYjTimes[1].isChecked()) {
                    llBfYjBad1.setVisibility(View.VISIBLE);
                    dialog.loadNumberKeyboard(1, 0.0, 3000.0, etBfYjBad1, svSecondYj);
                } else {
                    llBfYjBad1.setVisibility(View.GONE);
                }
                break;
            case R.id.edt_bf_yj_bad1:
                dialog.loadNumberKeyboard(1, 0.0, 3000.0, etBfYjBad1, svSecondYj);
                break;
            case R.id.cb_bf_yj_times2:
                if (cbBfYjTimes[2].isChecked()) {
                    llBfYjBad2.setVisibility(View.VISIBLE);
                    dialog.loadNumberKeyboard(1, 0.0, 3000.0, etBfYjBad2, svSecondYj);
                } else {
                    llBfYjBad2.setVisibility(View.GONE);
                }
                break;
            case R.id.edt_bf_yj_bad2:
                dialog.loadNumberKeyboard(1, 0.0, 3000.0, etBfYjBad2, svSecondYj);
                break;
            case R.id.cb_bf_ylpb_times0:
                singleChoiceLogic(cbBfYlpbTimes, 0);
                break;
            case R.id.cb_bf_ylpb_times1:
                singleChoiceLogic(cbBfYlpbTimes, 1);
                break;
            // Box 0 warns on any non-empty stored kidney value, and only when it becomes checked.
            case R.id.cb_bf_yousb0: //有肾功能受损
                singleChoiceLogic(cbBfYousb, 0);
                if (cbBfYousb[0].isChecked()) {
                    if (type == 1) {
                        // bfUtil starts as null. Every type 1 branch that reads stored values
                        // dereferences it, so it must be assigned before any click can arrive
                        // while type is 1.
                        String sbs0 = bfUtil.getInfo("肾病");
                        if (!TextUtils.isEmpty(sbs0)) {
                            String tip = "您之前是" + sbs0 + "，\n已无法逆转！";
                            showDialogNew(tip, cbBfYousb[0], false);
                        }
                    }
                }
                break;
            // Kidney counterpart of the retinopathy ladder. Box 1 is paired with 糖尿病肾病4期. Checking
            // it warns against a stored 5期 or 尿毒症, and unchecking it warns against a stored 4期.
            // The constant is on the left of equals, so a null stored value just fails the match.
            case R.id.cb_bf_yousb1: //尿蛋白定性阳性
                singleChoiceLogic(cbBfYousb, 1);
                if (type == 1) {
                    String sbs0 = bfUtil.getInfo("肾病");
                    if (!TextUtils.isEmpty(sbs0)) {
                        String tip;
                        if (cbBfYousb[1].isChecked()) {
                            if ("糖尿病肾病5期".equals(sbs0) || "尿毒症".equals(sbs0)) {
                                tip = "您之前是" + sbs0 + "，\n已无法逆转！";
                                showDialogNew(tip, cbBfYousb[1], false);
                            }
                        } else {
                            if ("糖尿病肾病4期".equals(sbs0)) {
                                tip = "您之前是" + sbs0 + "，\n已无法逆转！";
                                showDialogNew(tip, cbBfYousb[1], true);
                            }
                        }
                    }
                }
                break;
            // Box 2 is paired with 糖尿病肾病5期. Checking it warns only against a stored 尿毒症, and
            // unchecking it warns only against a stored 5期.
            case R.id.cb_bf_yousb2: //肾功能差
                singleChoiceLogic(cbBfYousb, 2);
                if (type == 1) {
                    String sbs1 = bfUtil.getInfo("肾病");
                    if (!TextUtils.isEmpty(sbs1)) {
                        String tip;
                        if (cbBfYousb[2].isChecked()) {
                            if ("尿毒症".equals(sbs1)) {
                                tip = "您之前是" + sbs1 + "，\n已无法逆转！";
                                showDialogNew(tip, cbBfYousb[2], false);
                            }
                        } else {
                            if ("糖尿病肾病5期".equals(sbs1)) {
                                tip = "您之前是" + sbs1 + "，\n已无法逆转！";
                                showDialogNew(tip, cbBfYousb[2], true);
                            }
                        }
                    }

                }
                break;
            // Only unchecking box 3 can warn, and only for a stored 尿毒症. There is no isEmpty test
            // here. The literal-first equals returns false for a null or empty value, so the
            // result is the same.
            case R.id.cb_bf_yousb3: //已做透析
                singleChoiceLogic(cbBfYousb, 3);
                if (!cbBfYousb[3].isChecked()) {
                    if (type == 1) {
                        String sbs2 = bfUtil.getInfo("肾病");
                        if ("尿毒症".equals(sbs2)) {
                            String tip = "您之前是" + sbs2 + "，\n已无法逆转！";
                            showDialogNew(tip, cbBfYousb[3], false);

                        }

                    }
                }

                break;
            case R.id.cb_bf_yousb4: //肾移植
                singleChoiceLogic(cbBfYousb, 4);
                break;
            case R.id.cb_bf_youtnbz0://手脚发麻
                singleChoiceLogic(cbBfYoutnbz, 0);
                break;
            case R.id.cb_bf_youtnbz1://手脚麻木
                singleChoiceLogic(cbBfYoutnbz, 1);
                break;
            case R.id.cb_bf_youtnbz2:// 下肢冰冷
                singleChoiceLogic(cbBfYoutnbz, 2);
                break;
            case R.id.cb_bf_youtnbz3://下肢无力
                singleChoiceLogic(cbBfYoutnbz, 3);
                break;
            case R.id.cb_bf_youtnbz4://无感觉
                singleChoiceLogic(cbBfYoutnbz, 4);
                break;
            case R.id.cb_bf_youtnbz5://以上都不是
                singleChoiceLogic(cbBfYoutnbz, 5);
                break;
            case R.id.cb_bf_zwjc_times0:
                singleChoiceLogic(cbBfZwjcTimes, 0);
                break;
            case R.id.cb_bf_zwjc_times1:
                singleChoiceLogic(cbBfZwjcTimes, 1);
                break;
            default:
                break;
        }
    }

}
