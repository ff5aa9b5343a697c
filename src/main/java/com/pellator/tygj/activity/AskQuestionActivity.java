/*
 * Shows a follow-up health questionnaire, records the answers and saves them as one batch.
 * getQuesData asks GetAskQuestion1 for the questions, feeding it the latest cached archive values
 * and the history values from CustArchiveValueOldDao. setDataToView then inflates one block per
 * question and picks a renderer by exact question text or by question type. Each renderer's
 * listeners write straight into two shared maps: level1DataMap for top-level answers, and
 * level2DataMap for answers entered in the full-screen sub-question dialog, grouped by the option
 * that opened it. On submit, the user confirms, level2 answers are merged into level1, and the map
 * is stored through SaveValueOldUtil. A points popup from CustomScoreUtil follows, and its end
 * callback syncs and closes the screen. Meal-time pickers check the three meal fields against each
 * other before a chosen time is accepted.
 */
package com.pellator.tygj.activity;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.pellator.tygj.R;
import com.pellator.tygj.app.App;
import com.pellator.tygj.autolayoutfunction.AutoLayoutActivity;
import com.pellator.tygj.autolayoutfunction.AutoLinearLayout;
import com.pellator.tygj.db.DaoManager;
import com.pellator.tygj.db.dao.CustArchiveValueOldDao;
import com.pellator.tygj.db.entity.CustArchiveValueOld;
import com.pellator.tygj.util.CustomScoreUtil;
import com.pellator.tygj.util.FitScreenUtil;
import com.pellator.tygj.util.NumberFormatUtil;
import com.pellator.tygj.util.PopupWindowNumberInputUtil;
import com.pellator.tygj.util.SaveValueOldUtil;
import com.pellator.tygj.util.SetStatusBarTextDarkUtil;
import com.pellator.tygj.util.StatusBarUtil;
import com.pellator.tygj.util.SyncBaseDataUtil;
import com.pellator.tygj.util.ToastUtil;
import com.pellator.tygj.utilLogic.DateUtil;
import com.pellator.tygj.utilLogic.askQuestion.GetAskQuestion1;
import com.pellator.tygj.utilLogic.askQuestion.GetAskQuestion2;
import com.pellator.tygj.utilLogic.askQuestion.bean.AskOption1Bean;
import com.pellator.tygj.utilLogic.askQuestion.bean.AskQuestion1Bean;
import com.pellator.tygj.view.CustomDialogNewCenter;
import com.pellator.tygj.view.pickerview.TimePickerView;
import com.pellator.tygj.view.pickerview.listener.CustomListener;
import com.pellator.tygj.view.pickerview.view.WheelTime;

import java.lang.reflect.Method;
import java.sql.SQLException;
import java.text.ParseException;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Handles the submit button through onClick, and receives the end of the points flow through
 * CustomScoreUtil.MyEndListener.onEndListener.
 */
public class AskQuestionActivity extends AutoLayoutActivity implements View.OnClickListener, CustomScoreUtil.MyEndListener {
    /**
     * Container that setDataToView fills with one inflated view per top-level question.
     */
    public LinearLayout ll_add_question;
    /**
     * Anchor for the number-input popup when a field sits on the main page rather than inside a
     * sub-question dialog.
     */
    public LinearLayout ll_rootView;
    /**
     * Scrolled by showSelfInput's layout listener so that the field being edited is not covered by
     * the input popup.
     */
    public ScrollView myScrollView;
    /**
     * Top-level answers keyed by option code. Values can be an answer text, an empty string, or
     * null, because setDrinkWhatView stores null on uncheck. This same map object becomes the save
     * map, so the merge step in saveQuesData adds the sub-answers into it directly.
     */
    public Map<String, String> level1DataMap;
    /**
     * Sub-question answers: parent option code mapped to that option's own code-to-value map.
     * setValueToMap puts null for a parent when its option is answered "no", and saveQuesData
     * skips null or empty inner maps and empty values.
     */
    public Map<String, Map<String, String>> level2DataMap;
    /**
     * Points popup returned by CustomScoreUtil.handlerScore, kept so that onDestroy can dismiss
     * it.
     */
    private PopupWindow popupWindow;
    /**
     * These three fields hold the meal time rows with the breakfast, lunch and dinner codes. They
     * are reassigned each time such a row is built, in the main list or in a sub-question dialog.
     * showTimeWheel1 and isTimeInRightRange identify a meal by comparing references with these
     * fields.
     */
    private TextView tvTime_breakfast;
    private TextView tvTime_lunch;
    private TextView tvTime_dinner;
    /**
     * The one picker currently open. The picker's own confirm button, isTimeInRightRange and the
     * diet-time confirm dialog all call returnData and dismiss on whatever this field holds at
     * that moment.
     */
    public TimePickerView pickerView;
    /**
     * Submit confirmation dialog. saveQuesData closes it after a successful save, and onDestroy
     * closes it otherwise.
     */
    private Dialog againDialog;
    /**
     * Dialog asking the user to confirm a meal time outside the usual window, kept so that
     * onDestroy can dismiss it.
     */
    private Dialog dietTimeConfirmDialog;
    /**
     * Body-type boxes. Their listeners clear each other, so at most one stays checked.
     */
    private CheckBox cb_bodyType1;
    private CheckBox cb_bodyType2;
    /**
     * The waistline views are fields because the unit listeners change each other's views, and
     * showSelfInput reads cb_waistUnit1 to choose the allowed range.
     */
    private LinearLayout ll_inputWaistline;
    private CheckBox cb_waistUnit1;
    private CheckBox cb_waistUnit2;
    private RelativeLayout rl_waistline_arrow1;
    private RelativeLayout rl_waistline_arrow2;
    private TextView tv_waistline_ask;
    private TextView tv_waistline_unit;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Both answer maps are created before any view is built, because every renderer's listener
        // writes into them.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ask_question);
        level1DataMap = new HashMap<>();
        level2DataMap = new HashMap<>();
        initView();
        // Database reads and question building run synchronously here, before setDataToView turns
        // the result into views.
        List<AskQuestion1Bean> quesData = getQuesData();
        setDataToView(quesData);
    }

    @Override
    protected void setStatusBarColor() {
        // Dark status-bar text on a white status bar.
        SetStatusBarTextDarkUtil.statusBarLightMode(this);
        StatusBarUtil.setColor(this, Color.WHITE, 0);
    }

    private void initView() {
        ll_add_question = findViewById(R.id.ll_add_question);
        ll_rootView = findViewById(R.id.ll_rootView);
        myScrollView = findViewById(R.id.myScrollView);
        Button btn_submit = findViewById(R.id.btn_submit);
        btn_submit.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_submit:
                // Only the top-level map is checked. When no answer has been recorded there, a
                // toast is shown and the confirm dialog is not opened.
                if (level1DataMap == null || level1DataMap.size() == 0) {
                    ToastUtil.showToastShort("您还没有做题");
                    return;
                }
                showAgainSubmitDialog();
                break;
            default:
                break;
        }
    }

    private void showAgainSubmitDialog() {
        // A new dialog is created on every tap and stored in the field, so onDestroy and
        // saveQuesData always refer to the latest one.
        againDialog = new Dialog(this, R.style.dialogStyle);
        View dialogView = LayoutInflater.from(this).inflate(R.layout.layout_dialog_ques_submit, null);
        TextView btn_positive = dialogView.findViewById(R.id.tv_positive);
        TextView btn_negative = dialogView.findViewById(R.id.tv_negative);
        LinearLayout dialogRootView = dialogView.findViewById(R.id.layout_dialog_parent);
        btn_negative.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                againDialog.dismiss();
            }
        });
        btn_positive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is not dismissed here. saveQuesData closes it only when at least one
                // row was saved, so after a failed save it stays open.
                saveQuesData();
            }
        });

        againDialog.setContentView(dialogView);
        // The layout's root background must be a GradientDrawable, or this cast throws. The corner
        // radius of 40 is scaled by FitScreenUtil against screen height.
        GradientDrawable gradientBackground = (GradientDrawable) dialogRootView.getBackground();
        gradientBackground.setCornerRadius(FitScreenUtil.getAutoSize(40, "height"));
        againDialog.setContentView(dialogView);
        againDialog.show();
    }

    private void saveQuesData() {
        // Not a copy: saveMap and level1DataMap are the same object, so every merged sub-answer
        // also stays in level1DataMap.
        Map<String, String> saveMap = level1DataMap;
        // Flattens the sub-answers into the save map. Example: {"P": {"x": "1", "y": ""}} adds x=1
        // and skips y. A null inner map for P is skipped entirely. If two parents hold the same
        // key, the one iterated last wins, and HashMap iteration order is not defined.
        if (level2DataMap != null && level2DataMap.size() > 0) {
            Set<String> keySet = level2DataMap.keySet();
            for (String key : keySet) {
                Map<String, String> myMap = level2DataMap.get(key);
                if (myMap == null || myMap.size() == 0) {
                    continue;
                }
                Set<String> keySet2 = myMap.keySet();
                for (String key2 : keySet2) {
                    String value = myMap.get(key2);
                    if (!TextUtils.isEmpty(value)) {
                        saveMap.put(key2, value);
                    }
                }
            }

        }

        SaveValueOldUtil saveValueOldUtil = new SaveValueOldUtil();
        // Every answer is stamped with the current time. A count above zero is taken as success,
        // and any other result leaves the screen and dialog as they are.
        int num = saveValueOldUtil.saveToValueOldTable(saveMap, new Date());
        if (num > 0) {
            if (againDialog != null && againDialog.isShowing()) {
                againDialog.dismiss();
            }
            //提交成功积分
            CustomScoreUtil customScoreUtil = new CustomScoreUtil();
            // The listener has to be set before handlerScore runs so that onEndListener can be
            // called back; the returned popup is kept for onDestroy.
            customScoreUtil.setListener(this);
            popupWindow = customScoreUtil.handlerScore(this, "AI-00001923", 1, "完成追问问卷");
        }


    }

    @Override
    protected void onDestroy() {
        // Any window still showing is closed here so that none stays attached after the activity
        // is destroyed.
        super.onDestroy();
        if (popupWindow != null) {
            popupWindow.dismiss();
        }
        if (againDialog != null) {
            againDialog.dismiss();
        }
        if (dietTimeConfirmDialog != null) {
            dietTimeConfirmDialog.dismiss();
        }
    }

    /**
     * Report dialog with two exits. The close icon dismisses and finishes. The view button opens
     * NewTaskTreeActivity with the "health" extra, plays the slide transition, then dismisses and
     * finishes.
     */
    private void showHealthReportDialog() {
        final Dialog dialog = new Dialog(this, R.style.dialogStyle);
        View dialogView = LayoutInflater.from(this).inflate(R.layout.layout_dialog_wj, null);
        RelativeLayout rl_closeDialog = dialogView.findViewById(R.id.rl_closeDialog);
        TextView tv_submitWJ_tip = dialogView.findViewById(R.id.tv_submitWJ_tip);
        Button btn_toSee = dialogView.findViewById(R.id.btn_toSee);
        AutoLinearLayout layout = dialogView.findViewById(R.id.layout_dialog_parent);

        tv_submitWJ_tip.setText("您的健康档案已经更新，管家已经为您生成新的健康情况报告，请您点击查看");
        rl_closeDialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                finish();
            }
        });
        btn_toSee.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(AskQuestionActivity.this, NewTaskTreeActivity.class);
                intent.putExtra("health", "health");
                startActivity(intent);
                overridePendingTransition(R.anim.slide_right_in, R.anim.slide_left_out);
                dialog.dismiss();
                finish();
            }
        });
        // As in the other dialogs, the root background is cast to GradientDrawable to round its
        // corners by the scaled 40.
        GradientDrawable gradientBackground = (GradientDrawable) layout.getBackground();
        gradientBackground.setCornerRadius(FitScreenUtil.getAutoSize(40, "height"));
        dialog.setContentView(dialogView);
        dialog.show();
    }

    private List<AskQuestion1Bean> getQuesData() {
        GetAskQuestion1 getAskQuestion1 = new GetAskQuestion1();
        // GetAskQuestion1 supplies the set of item codes whose history it needs, and that set is
        // used to filter the history query below.
        Set<String> historyParams = getAskQuestion1.getHistoryParams();

        CustArchiveValueOldDao dao = DaoManager.getDao(CustArchiveValueOldDao.class, App.mApp.getApplicationContext());
        // The latest value of every archive item, from the DAO's string cache, is handed to the
        // builder before the questions are built.
        HashMap<String, String> allCache = dao.getStrValuesAllCache();
        getAskQuestion1.setItemValuesLatest(allCache);


        HashMap<String, List<CustArchiveValueOld>> historyValue = null;
        try {
            String startDateHistory = getAskQuestion1.getStartDateHistory();
            String endDateHistory = getAskQuestion1.getEndDateHistory();
            // History rows for the requested codes between the builder's own start and end dates.
            historyValue = dao.getHistoryBeanBetweenTime(startDateHistory, endDateHistory, historyParams);
        } catch (SQLException e) {
            // On a SQLException the trace is printed and historyValue stays null; the null is
            // still passed on to the builder.
            e.printStackTrace();
        }

        getAskQuestion1.setItemValueHistory(historyValue);
        // Must run after both setters, because the question list is derived from the latest and
        // history values just supplied.
        return getAskQuestion1.getAskQues();
    }

    private void setDataToView(List<AskQuestion1Bean> allQues) {
        // With no questions nothing is inflated, and the page shows only its static layout and the
        // submit button.
        if (allQues == null || allQues.size() == 0) {
            return;
        }
        for (int i = 0; i < allQues.size(); i++) {
            View quesView = getLayoutInflater().inflate(R.layout.layout_my_question, ll_add_question, false);
            LinearLayout ll_add1LevelOption = quesView.findViewById(R.id.ll_add1LevelOption);
            TextView tv_questionName = quesView.findViewById(R.id.tv_questionName);
            View view_diverLine = quesView.findViewById(R.id.view_diverLine);
            // The first block hides its divider so the list does not start with a line.
            if (i == 0) view_diverLine.setVisibility(View.GONE);
            AskQuestion1Bean quesEntry = allQues.get(i);
            String quesName = quesEntry.getQuestionName();
            int quesType = quesEntry.getQuestionType();  // 题目类型，决定option的展示样式；0 单选； 1、多选；2、显示“单位”；3、时间
            List<AskOption1Bean> optionList = quesEntry.getList();
            tv_questionName.setText(quesName);
            // Special layouts are chosen by exact question text, compared in full. A question
            // whose text differs by even one character falls through to the generic getOptionView
            // path. In these special branches the title's visibility is left as the layout sets
            // it.
            if ("常喝什么酒？".equals(quesName)) {
                setDrinkWhatView(ll_add1LevelOption, optionList, null, null);
            } else if ("您属于那种体型？".equals(quesName)) {
                setBodyType(ll_add1LevelOption, optionList);
            } else if ("您腰围是多少？".equals(quesName)) {
                setWaistlineView(ll_add1LevelOption, optionList);
            } else if ("您是否还有其他疾病？".equals(quesName) || "您目前都服用什么药？".equals(quesName) || "您服用什么保健品？".equals(quesName)) {
                setOtherView(ll_add1LevelOption, optionList, quesName);
            } else {
                getOptionView(ll_add1LevelOption, optionList, quesType, quesName);
                // The type-2 blank layout prints the question name itself through tv_quesName, so
                // the block title is hidden to avoid showing it twice.
                if (quesType == 2) {
                    tv_questionName.setVisibility(View.GONE);
                } else {
                    tv_questionName.setVisibility(View.VISIBLE);
                }
            }
            ll_add_question.addView(quesView);
        }
    }

    /**
     * Two unit boxes act as one choice between 市尺 and CM. The input row appears only while one of
     * them is checked, and whatever is typed is stored in CM under the first option's code.
     */
    private void setWaistlineView(LinearLayout optionParent, List<AskOption1Bean> optionList) {
        View view = getLayoutInflater().inflate(R.layout.layout_ask_option_waistline, optionParent, false);
        cb_waistUnit1 = view.findViewById(R.id.cb_waistUnit1);
        cb_waistUnit2 = view.findViewById(R.id.cb_waistUnit2);
        tv_waistline_ask = view.findViewById(R.id.tv_waistline_ask);  // 输入框
        tv_waistline_unit = view.findViewById(R.id.tv_waistline_unit);
        rl_waistline_arrow1 = view.findViewById(R.id.rl_waistline_arrow1);
        rl_waistline_arrow2 = view.findViewById(R.id.rl_waistline_arrow2);
        ll_inputWaistline = view.findViewById(R.id.ll_inputWaistline);

        cb_waistUnit1.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Reacts only to taps. When the other listener calls setChecked(false) on this
                // box, isPressed is false, so this branch does not run and does not clear the
                // input.
                if (buttonView.isPressed()) {
                    if (isChecked) {
                        ll_inputWaistline.setVisibility(View.VISIBLE);
                        tv_waistline_unit.setText("市尺");
                        cb_waistUnit2.setChecked(false);
                        rl_waistline_arrow1.setVisibility(View.VISIBLE);
                        rl_waistline_arrow2.setVisibility(View.GONE);

                        // Converts the number already shown into the newly chosen unit. Example:
                        // 80 in CM becomes 80 / 33.33 = 2.40024, formatted to one decimal.
                        String value = tv_waistline_ask.getText().toString().trim();
                        if (!TextUtils.isEmpty(value)) {
                            value = getSwitchWaistlineValue(value, "市尺");
                            tv_waistline_ask.setText(value);
                        }
                    } else {
                        // Clearing the text fires the TextWatcher, which removes the waistline
                        // code from level1DataMap.
                        tv_waistline_ask.setText("");
                        ll_inputWaistline.setVisibility(View.GONE);
                    }
                }
            }
        });
        cb_waistUnit2.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (buttonView.isPressed()) {
                    if (isChecked) {
                        ll_inputWaistline.setVisibility(View.VISIBLE);
                        tv_waistline_unit.setText("CM");
                        cb_waistUnit1.setChecked(false);
                        rl_waistline_arrow1.setVisibility(View.GONE);
                        rl_waistline_arrow2.setVisibility(View.VISIBLE);

                        String value = tv_waistline_ask.getText().toString().trim();
                        if (!TextUtils.isEmpty(value)) {
                            // Example going the other way: 2.4 in 市尺 becomes 2.4 × 33.33 = 79.992
                            // before formatting to one decimal.
                            value = getSwitchWaistlineValue(value, "CM");
                            tv_waistline_ask.setText(value);
                        }
                    } else {
                        tv_waistline_ask.setText("");
                        ll_inputWaistline.setVisibility(View.GONE);
                    }
                }
            }
        });
        // Needs at least one option; get(0) throws on an empty list. The input popup and the
        // answer map both use that option's code.
        AskOption1Bean bean = optionList.get(0);
        String code = bean.getOption1Code();
        tv_waistline_ask.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showSelfInput(ll_rootView, (TextView) v, code);
            }
        });
        tv_waistline_ask.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The text is written only by showSelfInput or by the unit switch, so it is always
                // numeric here. While 市尺 is checked the stored value is converted, e.g. 2.4 ×
                // 0.333 × 100 = 79.92, formatted with scale 2. Empty text removes the key rather
                // than storing "".
                String value = tv_waistline_ask.getText().toString().trim();
                if (!TextUtils.isEmpty(value)) {
                    if (cb_waistUnit1.isChecked()) {
                        double v = Double.parseDouble(value) * 0.333 * 100;
                        value = "" + NumberFormatUtil.formatDecimal(v, 2, 4);
                    }

                    // 这里存储的数据都是以 CM为基础
                    level1DataMap.put(code, value);
                } else {
                    level1DataMap.remove(code);
                }

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        optionParent.addView(view);
    }

    /**
     * unit names the target unit. Multiplying or dividing by 33.33 switches between the two units,
     * and any other unit string returns "".
     */
    private String getSwitchWaistlineValue(String value, String unit) {
        String myValue = "";
        double v = Double.parseDouble(value);
        if ("市尺".equals(unit)) {
            myValue = "" + NumberFormatUtil.formatDecimal(v / 33.33, 1, 4);
        } else if ("CM".equals(unit)) {
            myValue = "" + NumberFormatUtil.formatDecimal(v * 33.33, 1, 4);
        }
        return myValue;
    }

    /**
     * Needs at least two options, since get(1) throws otherwise. The first option maps to the
     * first box and the second option to the second box.
     */
    private void setBodyType(LinearLayout optionParent, List<AskOption1Bean> optionList) {
        View view = getLayoutInflater().inflate(R.layout.layout_ask_option_body_type, optionParent, false);
        AskOption1Bean bean1 = optionList.get(0);
        AskOption1Bean bean2 = optionList.get(1);
        cb_bodyType1 = view.findViewById(R.id.cb_bt1);
        cb_bodyType2 = view.findViewById(R.id.cb_bt2);
        cb_bodyType1.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Only a tapped box updates the map. When the other box is unchecked through
                // setChecked, its listener returns without touching the map.
                if (buttonView.isPressed()) {
                    String code = bean1.getOption1Code();
                    String selectValue = bean1.getOption1Value();
                    if (isChecked) {
                        cb_bodyType2.setChecked(false);
                        level1DataMap.put(code, selectValue);
                    } else {
                        level1DataMap.remove(code);
                    }
                }
            }
        });
        cb_bodyType2.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (buttonView.isPressed()) {
                    String code = bean2.getOption1Code();
                    String selectValue = bean2.getOption1Value();
                    if (isChecked) {
                        cb_bodyType1.setChecked(false);
                        level1DataMap.put(code, selectValue);
                    } else {
                        level1DataMap.remove(code);
                    }
                }
            }
        });
        optionParent.addView(view);
    }

    /**
     * Renders one free-text field per option. Every edit stores the trimmed text under the
     * option's code, so an emptied field leaves "" in the map rather than removing the key.
     */
    private void setOtherView(LinearLayout optionParent, List<AskOption1Bean> optionList, String quesName) {
        for (int i = 0; i < optionList.size(); i++) {
            final AskOption1Bean option1Bean = optionList.get(i);
            final String option1Code = option1Bean.getOption1Code();
            View view = getLayoutInflater().inflate(R.layout.layout_ask_option_blank_other, optionParent, false);
            EditText et_otherBlank = view.findViewById(R.id.et_otherBlank);
            TextView tv_notice = view.findViewById(R.id.tv_notice);
            // The extra notice line is shown only for the other-diseases question.
            if ("您是否还有其他疾病？".equals(quesName)) {
                tv_notice.setVisibility(View.VISIBLE);
            } else {
                tv_notice.setVisibility(View.GONE);
            }
            et_otherBlank.setTag(option1Bean);
            et_otherBlank.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    level1DataMap.put(option1Code, et_otherBlank.getText().toString().trim());
                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            });
            optionParent.addView(view);
        }
    }

    /**
     * Used both on the main page, where parentCode and dialogRoot are null, and inside a
     * sub-question dialog. A null parentCode sends writes to level1DataMap; otherwise they go to
     * that parent's inner map in level2DataMap. Each option carries two codes separated by a
     * comma, "A,B": A holds the checked value, and B holds the amount typed into the blank.
     */
    private void setDrinkWhatView(LinearLayout optionParent, List<AskOption1Bean> optionList, final String parentCode, final View dialogRoot) {
        Collections.sort(optionList, itemComparator);
        for (int i = 0; i < optionList.size(); i++) {
            final AskOption1Bean option1Bean = optionList.get(i);
            final String option1Code = option1Bean.getOption1Code();
            String optionName = option1Bean.getOptionName();
            final String option1Value = option1Bean.getOption1Value();
            option1Bean.getOption1ValueN();
            // optionName must contain a comma, as "name,question". Without one, nameSplit[1] below
            // throws.
            String[] nameSplit = optionName.split(",");
            View view = getLayoutInflater().inflate(R.layout.layout_ask_drink_what, optionParent, false);
            final CheckBox checkBox = view.findViewById(R.id.cb_drinkName);
            TextView tv_drinkName = view.findViewById(R.id.tv_drinkName);
            LinearLayout ll_selectBox = view.findViewById(R.id.ll_selectBox);
            final TextView tv_drinkQuestion = view.findViewById(R.id.tv_drinkQuestion);
            final TextView tv_myBlank = view.findViewById(R.id.tv_fillBlank);
            tv_drinkName.setText(nameSplit[0]);
            tv_drinkQuestion.setText(nameSplit[1]);

            // A tap on the row toggles the box and turns the blank on or off. The setChecked call
            // fires the checkbox listener below, which has no isPressed guard, so the map is
            // updated on every row tap.
            ll_selectBox.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (checkBox.isChecked()) {
                        checkBox.setChecked(false);
                        // Emptying the blank fires its TextWatcher, which stores "" under code B.
                        tv_myBlank.setText("");
                        tv_myBlank.setEnabled(false);
                        tv_myBlank.setFocusable(false);
                        tv_myBlank.setClickable(false);
                        tv_myBlank.setBackgroundResource(R.drawable.shape_my2option_unselected);
                    } else {
                        checkBox.setChecked(true);
                        tv_myBlank.setEnabled(true);
                        tv_myBlank.setFocusable(true);
                        tv_myBlank.setClickable(true);
                        tv_myBlank.setBackgroundResource(R.drawable.shape_myoption_selected_blank);
                    }
                }
            });

            checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    String[] split = option1Code.split(",");
                    if (isChecked) {
                        if (parentCode == null) {
                            // Checked: code A gets the option's value.
                            level1DataMap.put(split[0], option1Value);
                        } else {
                            Map<String, String> myMap = level2DataMap.get(parentCode);
                            if (myMap == null) {
                                myMap = new HashMap<>();
                                level2DataMap.put(parentCode, myMap);
                            }
                            myMap.put(split[0], option1Value);
                        }
                    } else {
                        tv_myBlank.setText("");
                        if (parentCode == null) {
                            // Unchecked: code A is set to null rather than removed. In the level2
                            // path saveQuesData drops this null value, while in level1 it stays in
                            // the save map.
                            level1DataMap.put(split[0], null);
                        } else {
                            Map<String, String> myMap = level2DataMap.get(parentCode);
                            if (myMap == null) {
                                myMap = new HashMap<>();
                                level2DataMap.put(parentCode, myMap);
                            }
                            myMap.put(split[0], null);
                        }
                    }
                }
            });
            tv_myBlank.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Inside a dialog the popup is anchored to the dialog's root, so it opens over
                    // the dialog's window; on the main page it uses ll_rootView.
                    if (dialogRoot == null) {
                        // The full "A,B" code is passed, and showSelfInput uses its second part B
                        // to choose the allowed range.
                        showSelfInput(ll_rootView, (TextView) v, option1Code);
                    } else {
                        showSelfInput(dialogRoot, (TextView) v, option1Code);
                    }

                }
            });
            tv_myBlank.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    // The blank's text is always stored under code B of the pair, whether or not
                    // the box is checked.
                    String[] split = option1Code.split(",");
                    if (parentCode == null) {
                        level1DataMap.put(split[1], tv_myBlank.getText().toString().trim());
                    } else {
                        Map<String, String> myMap = level2DataMap.get(parentCode);
                        if (myMap == null) {
                            myMap = new HashMap<>();
                            level2DataMap.put(parentCode, myMap);
                        }
                        myMap.put(split[1], tv_myBlank.getText().toString().trim());
                    }
                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            });
            optionParent.addView(view);
        }
    }

    /**
     * 取选项 2
     */
    private void getOption2View(LinearLayout optionParent, List<AskOption1Bean> optionList, final int quesType, final String quesName, final String parentCode, final ViewGroup dialogRoot) {
        // Sub-dialog counterpart of getOptionView. It builds the same four layouts, but every
        // answer goes into level2DataMap under parentCode, inputs and pickers are anchored to
        // dialogRoot, and checking an option does not open another dialog. The options are first
        // sorted in place by optionSort.
        Collections.sort(optionList, itemComparator);
        for (int i = 0; i < optionList.size(); i++) {
            final AskOption1Bean option1Bean = optionList.get(i);
            final String option2Code = option1Bean.getOption1Code();
            final String optionName = option1Bean.getOptionName();
            View view = null;
            if (quesType == 3) {  // 时间
                view = getLayoutInflater().inflate(R.layout.layout_ask_option_time, optionParent, false);
                TextView tv_optionName = view.findViewById(R.id.tv_optionName);
                TextView tv_time = view.findViewById(R.id.tv_time);
                tv_optionName.setText(optionName);
                tv_time.setTag(option1Bean);
                // The three meal codes get default times and are remembered as the meal fields.
                // The text is set before the TextWatcher is attached, so defaults are not stored
                // until the user picks a time.
                if ("AI-00001137".equals(option2Code)) {
                    tv_time.setText("7:00");
                    tvTime_breakfast = tv_time;
                } else if ("AI-00001138".equals(option2Code)) {
                    tv_time.setText("12:00");
                    tvTime_lunch = tv_time;
                } else if ("AI-00001139".equals(option2Code)) {
                    tv_time.setText("18:00");
                    tvTime_dinner = tv_time;
                }
                tv_time.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Meal codes open the hour-and-minute wheel, which checks meal order. Any
                        // other time option opens the year-month-day picker.
                        if ("AI-00001137".equals(option2Code) || "AI-00001138".equals(option2Code) || "AI-00001139".equals(option2Code)) {
                            showTimeWheel1((TextView) v, dialogRoot);
                        } else {
                            showTimeWheel((TextView) v, dialogRoot);
                        }
                    }
                });
                tv_time.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                        // The inner map for parentCode is created on first use. The same pattern
                        // appears in every level2 writer.
                        Map<String, String> myMap = level2DataMap.get(parentCode);
                        if (myMap == null) {
                            myMap = new HashMap<>();
                            level2DataMap.put(parentCode, myMap);
                        }
                        myMap.put(option2Code, tv_time.getText().toString().trim());
                    }

                    @Override
                    public void afterTextChanged(Editable s) {

                    }
                });
            } else if (quesType == 2) {  // 显示“单位”
                view = getLayoutInflater().inflate(R.layout.layout_ask_option_blank, optionParent, false);
                TextView tv_myBlank = view.findViewById(R.id.tv_fillBlank);
                TextView tv_quesName = view.findViewById(R.id.tv_quesName);
                TextView tv_blankUnit = view.findViewById(R.id.tv_blankUnit);
                // For type 2 the option name is shown as the unit beside the blank, and the
                // question name appears inside the row.
                tv_blankUnit.setText(optionName);
                tv_myBlank.setTag(option1Bean);

                tv_quesName.setText(quesName);
                tv_myBlank.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        showSelfInput(dialogRoot, (TextView) v, option2Code);
                    }
                });
                tv_myBlank.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                        Map<String, String> myMap = level2DataMap.get(parentCode);
                        if (myMap == null) {
                            myMap = new HashMap<>();
                            level2DataMap.put(parentCode, myMap);
                        }
                        myMap.put(option2Code, tv_myBlank.getText().toString().trim());
                    }

                    @Override
                    public void afterTextChanged(Editable s) {

                    }
                });
            } else if (quesType == 1) {  // 多选
                view = getLayoutInflater().inflate(R.layout.layout_ask_option_select, optionParent, false);
                CheckBox checkBox = view.findViewById(R.id.cb_myOption);
                checkBox.setText(optionName);
                checkBox.setTag(option1Bean);

                checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        // Runs for every state change, including the unchecks that handlerReject
                        // applies to sibling boxes, so their "no" values are recorded as well.
                        setValueToMap2(parentCode, buttonView, isChecked);
                        if (buttonView.isPressed()) {
                            if (isChecked) {
                                // Mutual exclusion is applied only after a user checks a box,
                                // never on uncheck or on programmatic changes.
                                handlerReject((CheckBox) buttonView, 1);  // 处理多选
                            }
                        }
                    }
                });
            } else {  // 单选
                view = getLayoutInflater().inflate(R.layout.layout_ask_option_select, optionParent, false);
                CheckBox checkBox = view.findViewById(R.id.cb_myOption);
                checkBox.setText(optionName);
                checkBox.setTag(option1Bean);
                checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        setValueToMap2(parentCode, buttonView, isChecked);

                        // 选择排斥
                        if (buttonView.isPressed()) {
                            if (isChecked) {
                                // Single choice: every other box in the group is unchecked.
                                handlerReject((CheckBox) buttonView, 0);  // 处理单选
                            }
                        }
                    }
                });
            }
            optionParent.addView(view);
        }
    }

    /**
     * Builds the options of one top-level question by type: 3 time rows, 2 number blanks, 1
     * multiple choice, anything else single choice. All answers go into level1DataMap under the
     * option's code. Checking a choice option may also open its sub-question dialog.
     */
    private void getOptionView(LinearLayout optionParent, List<AskOption1Bean> optionList, final int quesType, final String quesName) {
        Collections.sort(optionList, itemComparator);
        for (int i = 0; i < optionList.size(); i++) {
            final AskOption1Bean option1Bean = optionList.get(i);
            final String option1Code = option1Bean.getOption1Code();
            final String optionName = option1Bean.getOptionName();
            View view = null;
            if (quesType == 3) {  // 时间
                view = getLayoutInflater().inflate(R.layout.layout_ask_option_time, optionParent, false);
                TextView tv_optionName = view.findViewById(R.id.tv_optionName);
                TextView tv_time = view.findViewById(R.id.tv_time);
                tv_optionName.setText(optionName);
                tv_time.setTag(option1Bean);
                if ("AI-00001137".equals(option1Code)) {
                    // As in getOption2View, the defaults are set before the watcher exists, so
                    // level1DataMap only receives a meal time once the user commits one in the
                    // picker.
                    tv_time.setText("7:00");
                    tvTime_breakfast = tv_time;
                } else if ("AI-00001138".equals(option1Code)) {
                    tv_time.setText("12:00");
                    tvTime_lunch = tv_time;
                } else if ("AI-00001139".equals(option1Code)) {
                    tv_time.setText("18:00");
                    tvTime_dinner = tv_time;
                }
                tv_time.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if ("AI-00001137".equals(option1Code) || "AI-00001138".equals(option1Code) || "AI-00001139".equals(option1Code)) {
                            // A null root is passed to the pickers here, while getOption2View
                            // passes the dialog root.
                            showTimeWheel1((TextView) v, null);
                        } else {
                            showTimeWheel((TextView) v, null);
                        }
                    }
                });
                tv_time.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                        level1DataMap.put(option1Code, tv_time.getText().toString().trim());
                    }

                    @Override
                    public void afterTextChanged(Editable s) {

                    }
                });
            } else if (quesType == 2) {  // 显示“单位”
                view = getLayoutInflater().inflate(R.layout.layout_ask_option_blank, optionParent, false);
                TextView tv_myBlank = view.findViewById(R.id.tv_fillBlank);
                TextView tv_quesName = view.findViewById(R.id.tv_quesName);
                TextView tv_blankUnit = view.findViewById(R.id.tv_blankUnit);
                tv_blankUnit.setText(optionName);
                tv_myBlank.setTag(option1Bean);
                tv_quesName.setText(quesName);
                tv_myBlank.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        showSelfInput(ll_rootView, (TextView) v, option1Code);
                    }
                });
                tv_myBlank.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                        // Every edit stores the trimmed text, and the text only changes through
                        // showSelfInput's accepted values.
                        level1DataMap.put(option1Code, tv_myBlank.getText().toString().trim());
                    }

                    @Override
                    public void afterTextChanged(Editable s) {

                    }
                });
            } else if (quesType == 1) {  // 多选
                view = getLayoutInflater().inflate(R.layout.layout_ask_option_select, optionParent, false);
                CheckBox checkBox = view.findViewById(R.id.cb_myOption);
                checkBox.setText(optionName);
                checkBox.setTag(option1Bean);

                checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        // Records the yes or no value on every change, before any exclusion
                        // handling.
                        setValueToMap(buttonView, isChecked);

                        if (buttonView.isPressed()) {
                            if (isChecked) {
                                handlerReject((CheckBox) buttonView, 1);  // 处理多选

                                // 生成“表二”对话框
                                List<AskQuestion1Bean> ques2List = getQues2((CheckBox) buttonView);
                                showMyDialog(ques2List, option1Code);
                            }
                        }
                    }
                });
            } else {  // 单选
                view = getLayoutInflater().inflate(R.layout.layout_ask_option_select, optionParent, false);
                CheckBox checkBox = view.findViewById(R.id.cb_myOption);
                checkBox.setText(optionName);
                checkBox.setTag(option1Bean);
                checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        setValueToMap(buttonView, isChecked);

                        // 提示内容且生成表二
                        if (buttonView.isPressed()) {
                            if (isChecked) {
                                // Single choice clears the other boxes; each cleared box's
                                // listener then records its own "no" value through setValueToMap.
                                handlerReject((CheckBox) buttonView, 0);

                                // 生成“表二”对话框
                                List<AskQuestion1Bean> ques2List = getQues2((CheckBox) buttonView);
                                showMyDialog(ques2List, option1Code);

                                // 提示内容
                                if (!TextUtils.isEmpty(option1Bean.getCancelTip())) {
                                    showDialogNew(option1Bean.getCancelTip(), buttonView);
                                }
                            }
                        }
                    }
                });
            }
            optionParent.addView(view);
        }
    }

    /**
     * Orders options by ascending optionSort. Example: sorts 1 and 3 give -2, so the option with
     * sort 1 comes first.
     */
    private Comparator<AskOption1Bean> itemComparator = new Comparator<AskOption1Bean>() {
        @Override
        public int compare(AskOption1Bean bean1, AskOption1Bean bean2) {
            return bean1.getOptionSort() - bean2.getOptionSort();
        }
    };

    /**
     * Keeps the soft keyboard from opening. It hides the keyboard at window level, then calls
     * EditText.setShowSoftInputOnFocus(false) through reflection; any exception is printed and
     * ignored.
     */
    public void setKeyHint(EditText mEditText) {
        try {
            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
            Class<EditText> cls = EditText.class;
            Method setShowSoftInputOnFocus;
            setShowSoftInputOnFocus = cls.getMethod("setShowSoftInputOnFocus", boolean.class);
            setShowSoftInputOnFocus.setAccessible(true);
            setShowSoftInputOnFocus.invoke(mEditText, false);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // 存储 level2DataMap数据
    private void setValueToMap2(String parentCode, View view, boolean isChecked) {
        // Untagged views are ignored. All-no options never write here. A checked box stores its
        // yes value and an unchecked box its no value, in parentCode's inner map, and an empty
        // value leaves any earlier entry unchanged.
        Object tag = view.getTag();
        if (tag != null) {
            AskOption1Bean option1Bean = (AskOption1Bean) tag;
            boolean allNo = option1Bean.isAllNo();
            String option1Code = option1Bean.getOption1Code();
            String valueY = option1Bean.getOption1Value();
            String valueN = option1Bean.getOption1ValueN();
            if (!allNo) {
                if (isChecked) {
                    if (!TextUtils.isEmpty(valueY)) {
                        Map<String, String> myMap = level2DataMap.get(parentCode);
                        if (myMap == null) {
                            myMap = new HashMap<>();
                            level2DataMap.put(parentCode, myMap);
                        }
                        myMap.put(option1Code, valueY);
                    }
                } else {
                    if (!TextUtils.isEmpty(valueN)) {
                        Map<String, String> myMap = level2DataMap.get(parentCode);
                        if (myMap == null) {
                            myMap = new HashMap<>();
                            level2DataMap.put(parentCode, myMap);
                        }
                        myMap.put(option1Code, valueN);
                    }

                }
            }
        }
    }

    // 存储 level1DataMap数据
    private void setValueToMap(View view, boolean isChecked) {
        // Records a top-level choice. A normal option stores its yes value when checked. When
        // unchecked it stores its no value and sets the option's level2 entry to null, which
        // discards its sub-answers at save.
        Object tag = view.getTag();
        if (tag != null) {
            AskOption1Bean option1Bean = (AskOption1Bean) tag;
            boolean allNo = option1Bean.isAllNo();
            String option1Code = option1Bean.getOption1Code();
            String valueY = option1Bean.getOption1Value();
            String valueN = option1Bean.getOption1ValueN();
            if (!allNo) {
                if (isChecked) {
                    if (!TextUtils.isEmpty(valueY)) {
                        level1DataMap.put(option1Code, valueY);
                    }
                } else {
                    if (!TextUtils.isEmpty(valueN)) {
                        level1DataMap.put(option1Code, valueN);
                        level2DataMap.put(option1Code, null);  // 将下一级选项置为null
                    }
                }
            } else {
                // An all-no option runs this branch whether it was checked or unchecked. Every
                // tagged sibling, itself included, gets its own no value, and each sibling's
                // sub-answers are nulled. Example: options A, B and "none" give A=no(A), B=no(B)
                // and none=no(none).
                LinearLayout parent = (LinearLayout) view.getParent();
                for (int i = 0; i < parent.getChildCount(); i++) {
                    View childView = parent.getChildAt(i);
                    Object myTag = childView.getTag();
                    if (myTag != null) {
                        AskOption1Bean myBean = (AskOption1Bean) myTag;
                        String myCode = myBean.getOption1Code();
                        String myVaN = myBean.getOption1ValueN();
                        // Siblings without a code are skipped, so no null key is written.
                        if (TextUtils.isEmpty(myCode)) continue;
                        level1DataMap.put(myCode, myVaN);
                        level2DataMap.put(myCode, null);  // 将下一级选项置为null
                    }
                }
            }
        }
    }

    /**
     * Full-screen dialog for the follow-up questions of parentCode. Answers are written to
     * level2DataMap as they are entered, so submit and close both just animate the dialog away;
     * nothing is collected when it closes.
     */
    private void showMyDialog(List<AskQuestion1Bean> ques2List, final String parentCode) {
        if (ques2List == null || ques2List.size() == 0) {
            return;
        }
        final Dialog dialog = new Dialog(this, R.style.dialogStyle);
        final View dialogView = LayoutInflater.from(this).inflate(R.layout.dialog_content_view_ask, null);
        Button btn_Submit = dialogView.findViewById(R.id.btn_Submit);
        RelativeLayout rl_closeDialog = dialogView.findViewById(R.id.rl_closeDialog);
        LinearLayout ll_addQues2 = dialogView.findViewById(R.id.ll_addQues2);
        final ViewGroup dialogRoot = (ViewGroup) dialogView.findViewById(R.id.dialogRootView);

        dialog.setContentView(dialogView);
        for (int i = 0; i < ques2List.size(); i++) {
            View ques2View = getLayoutInflater().inflate(R.layout.layout_my_question2, ll_addQues2, false);
            TextView tv_ques2Name = ques2View.findViewById(R.id.tv_ques2Name);
            LinearLayout ll_addOption2 = ques2View.findViewById(R.id.ll_addOption2);
            AskQuestion1Bean quesEntry = ques2List.get(i);
            String quesName = quesEntry.getQuestionName();
            int quesType = quesEntry.getQuestionType();
            List<AskOption1Bean> optionList = quesEntry.getList();
            // Drink questions keep their special layout inside the dialog. Every other question
            // goes through getOption2View tied to parentCode and the dialog root.
            if ("常喝什么酒？".equals(quesName)) {
                setDrinkWhatView(ll_addOption2, optionList, parentCode, dialogRoot);
            } else {
                getOption2View(ll_addOption2, optionList, quesType, quesName, parentCode, dialogRoot);
            }

            // 显示问题名称
            if (quesType == 2) {
                tv_ques2Name.setVisibility(View.GONE);
            } else {
                tv_ques2Name.setText(quesName);
            }
            ll_addQues2.addView(ques2View);
        }
        btn_Submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setDialogDismissAnim(dialogView, dialog);
            }
        });
        rl_closeDialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setDialogDismissAnim(dialogView, dialog);
            }
        });

        // 获取窗口的参数,并设置为全屏
        WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
        DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
        int screenWidth = displayMetrics.widthPixels;
        int screenHeight = displayMetrics.heightPixels;
        params.width = screenWidth;
        params.height = screenHeight;
        dialog.getWindow().setAttributes(params);
        // Slides the content up from a full screen height below to its final position over 300 ms.
        TranslateAnimation animation = new TranslateAnimation(0, 0, screenHeight, 0);
        animation.setDuration(300);
        dialogView.setAnimation(animation);
        animation.start();

        // 显示对话框
        dialog.show();
    }

    private void showDialogNew(String tip, View view) {
        // Information dialog with a logo, the option's tip text and a single close button; the
        // callbacks do no work here.
        new CustomDialogNewCenter(this)
                .setLogoImg(R.drawable.img_logo_dialog0)
                .setTitleText("")
                .setContentText(tip)
                .setPositive(true, "关闭")
                .setNegative(false, "")
                .setOnCustomDialogListener(new CustomDialogNewCenter.OnCustomDialogListener() {
                    @Override
                    public void onPositiveClick() {
                    }

                    @Override
                    public void onNegativeClick() {
                    }
                })
                .show();
    }

    private void setDialogDismissAnim(final View dialogView, final Dialog dialog) {
        // Slides the dialog content down by its own height over 300 ms, then dismisses the dialog
        // when the animation ends.
        ObjectAnimator animator_gone = ObjectAnimator.ofFloat(dialogView, "translationY", 0, dialogView.getHeight());
        dialogView.setPivotY(dialogView.getHeight());
        animator_gone.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                dialog.dismiss();
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        animator_gone.setDuration(300).start();
    }

    /**
     * Returns null for an untagged box. Otherwise GetAskQuestion2 looks up the follow-up questions
     * by the option's code and checked value.
     */
    private List<AskQuestion1Bean> getQues2(CheckBox checkBox) {
        List<AskQuestion1Bean> list = null;
        Object tag = checkBox.getTag();
        if (tag == null) {
            return list;
        }
        AskOption1Bean option1Bean = (AskOption1Bean) tag;
        option1Bean.isAllNo();
        String option1Code = option1Bean.getOption1Code();
        String option1Value = option1Bean.getOption1Value();
        GetAskQuestion2 util = new GetAskQuestion2();
        list = util.getQues2(option1Code, option1Value);
        return list;
    }

    // 处理选择后，取消互斥选项的选中
    private void handlerReject(CheckBox checkBox, int type) {
        // Type 1 is multiple choice and any other value single choice. Every child of the box's
        // parent is cast to CheckBox, so each child of that container must be one.
        if (type == 1) {  // 多选
            Object tag = checkBox.getTag();
            if (tag != null) {
                AskOption1Bean option1Bean = (AskOption1Bean) tag;
                String rejectCode = option1Bean.getOption1Reject();  // 互斥的code
                boolean allNo = option1Bean.isAllNo();
                // Checking an all-no option in a multiple-choice group unchecks every other box in
                // the group.
                if (allNo) {
                    // 任选一，互斥组件
                    LinearLayout parent = (LinearLayout) checkBox.getParent();
                    for (int i = 0; i < parent.getChildCount(); i++) {
                        CheckBox childView = (CheckBox) parent.getChildAt(i);
                        if (childView == checkBox) continue;
                        childView.setChecked(false);
                    }
                } else {
                    LinearLayout parent = (LinearLayout) checkBox.getParent();
                    if (!TextUtils.isEmpty(rejectCode)) {
                        // The reject field is a comma-separated list of codes. Example: "A,B"
                        // unchecks the boxes whose codes are A and B; for each code, only the
                        // first matching child is unchecked.
                        String[] codeSplit = rejectCode.split(",");
                        for (String code : codeSplit) {
                            for (int i = 0; i < parent.getChildCount(); i++) {
                                CheckBox childView = (CheckBox) parent.getChildAt(i);
                                Object childTag = childView.getTag();
                                if (childTag != null) {
                                    String option1Code = ((AskOption1Bean) childTag).getOption1Code();
                                    if (code.equals(option1Code)) {
                                        childView.setChecked(false);
                                        break;
                                    }
                                }
                            }
                        }
                    }

                    // 无以上症状
                    CheckBox childView = (CheckBox) parent.getChildAt(parent.getChildCount() - 1);
                    Object childTag = childView.getTag();
                    if (childTag != null) {
                        boolean isAllNo = ((AskOption1Bean) childTag).isAllNo();
                        if (isAllNo) {
                            childView.setChecked(false);
                        }
                    }
                }
            }
        } else {
            // 单选
            LinearLayout parent = (LinearLayout) checkBox.getParent();
            for (int i = 0; i < parent.getChildCount(); i++) {
                // Single choice: every other box in the same container is unchecked.
                CheckBox childView = (CheckBox) parent.getChildAt(i);
                if (childView == checkBox) continue;
                childView.setChecked(false);
            }
        }
    }

    /**
     * Year-month-day picker whose range runs from the stored birthday to today, opening on today.
     * The finish button calls returnData, which delivers the selection to onTimeSelect, where
     * DateUtil.format writes it into the field; then the picker closes.
     */
    public void showTimeWheel(final TextView textView, final ViewGroup rootView) {
        Calendar startCalendar = Calendar.getInstance();
        Date birthday = getBirthday();
        startCalendar.setTime(birthday);
        Calendar endCalendar = Calendar.getInstance();
        Date endDate = new Date();
        endCalendar.setTime(endDate);
        pickerView = new TimePickerView.Builder(this, new TimePickerView.OnTimeSelectListener() {

            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                textView.setText(DateUtil.format(date));
            }
        })
                .setLayoutRes(R.layout.pickerview_custom_time, new CustomListener() {
                    @Override
                    public void customLayout(View v) {
                        TextView tvSubmit = (TextView) v.findViewById(R.id.tv_finish);
                        tvSubmit.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                pickerView.returnData();
                                pickerView.dismiss();
                            }
                        });
                    }
                })
                .setType(new boolean[]{true, true, true, false, false, false})
                .setLabel("年", "月", "日", "", "", "")
                .setRangDate(startCalendar, endCalendar)
                .setDate(endCalendar)
                .isCenterLabel(false)
                .setDividerColor(0xFF444444)
                .setContentSize(48)
                .setBackgroundId(0x55333333)
                .setDecorView(rootView)
                .setBgColor(0xFFEEEEEE)
                .build();
        pickerView.show();
    }

    /**
     * Reads the date under its item code from the DAO cache. With no cache, it falls back to one
     * year before the user's creation date.
     */
    private Date getBirthday() {
        Date date;
        CustArchiveValueOldDao valueOldDao = DaoManager.getDao(CustArchiveValueOldDao.class, App.mApp.getApplicationContext());
        HashMap<String, String> strValuesAllCache = valueOldDao.getStrValuesAllCache();
        if (strValuesAllCache != null) {
            String value = strValuesAllCache.get("AI-00000388");
            date = DateUtil.parse(value);
        } else {
            date = DateUtil.getDateAfterYears(App.getUserCreateItemDate(), -1);
        }
        return date;
    }

    /**
     * Hour-and-minute picker for a meal field. It always opens on that meal's fixed default
     * (07:00, 12:00 or 18:00 today), not on the field's current text. The finish button does not
     * commit directly; it hands the wheel's time to isTimeInRightRange.
     */
    public void showTimeWheel1(final TextView textView, final ViewGroup rootView) {
        String nowTime = "";
        String today = DateUtil.format(new Date());
        // The meal is identified by reference. Example: the breakfast field gives today's date
        // joined with " 07:00:00.000", which is parsed by DateUtil.parse5.
        if (textView == tvTime_breakfast) {
            nowTime = today + " 07:00:00.000";
        } else if (textView == tvTime_lunch) {
            nowTime = today + " 12:00:00.000";
        } else if (textView == tvTime_dinner) {
            nowTime = today + " 18:00:00.000";
        }
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(DateUtil.parse5(nowTime));
        pickerView = new TimePickerView.Builder(this, new TimePickerView.OnTimeSelectListener() {

            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                textView.setText(DateUtil.format4(date));
            }
        })
                .setLayoutRes(R.layout.pickerview_custom_time, new CustomListener() {
                    @Override
                    public void customLayout(View v) {
                        TextView tvSubmit = (TextView) v.findViewById(R.id.tv_finish);
                        tvSubmit.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                WheelTime wheelTime = pickerView.getWheelTime();
                                if (wheelTime != null) {
                                    Date date;
                                    try {
                                        // A ParseException is printed and the picker stays open
                                        // with nothing committed.
                                        date = WheelTime.dateFormat.parse(wheelTime.getTime());
                                        isTimeInRightRange(date, textView);
                                    } catch (ParseException e) {
                                        e.printStackTrace();
                                    }
                                }
                            }
                        });
                    }
                })
                .setType(new boolean[]{false, false, false, true, true, false})// 只显示时、分
                .setLabel("", "", "", "时", "分", "")
                .setDate(calendar)
                .isCenterLabel(false)//是否只显示中间选中项的label文字，false则每项item全部都带有label。
                .setDividerColor(0xFF444444)
                .setContentSize(48)
                .setBackgroundId(0x55333333)
                .setDecorView(rootView)
                .setBgColor(0xFFEEEEEE)
                .build();
        pickerView.show();
    }

    private void isTimeInRightRange(Date selectTime, TextView textView) {
        if (selectTime == null) return;
        // The chosen time is turned into text with DateUtil.format4 and read back with parse4, the
        // same pair used for the meal fields, so all four dates are compared on one basis. All
        // three meal fields must already exist, since their text is read unconditionally.
        Date date = DateUtil.parse4(DateUtil.format4(selectTime));
        Date breakfastTime = DateUtil.parse4(tvTime_breakfast.getText().toString().trim());
        Date lunchTime = DateUtil.parse4(tvTime_lunch.getText().toString().trim());
        Date dinnerTime = DateUtil.parse4(tvTime_dinner.getText().toString().trim());
        Date beginTime;
        Date endTime;
        String tip = "";
        if (textView == tvTime_breakfast) {
            beginTime = DateUtil.parse4("06:00");
            endTime = DateUtil.parse4("10:00");

            // Meal order is a hard rule. An equal time also fails, because before and after are
            // strict; e.g. breakfast 12:00 against lunch 12:00 shows the toast. The picker stays
            // open and nothing is committed.
            if (!date.before(lunchTime)) {
                ToastUtil.showToastShort("早餐时间不能晚于午餐");
                return;
            }

            if (!date.before(dinnerTime)) {
                ToastUtil.showToastShort("早餐时间不能晚于晚餐");
                return;
            }

            // Outside 06:00–10:00 only a tip is prepared, and the user may confirm the time
            // anyway.
            if (date.before(beginTime)) {
                tip = "早餐时间过早，请确认录入是否正确";
            } else if (date.after(endTime)) {
                tip = "早餐时间过晚，请确认录入是否正确";
            }
        } else if (textView == tvTime_lunch) {
            // Lunch window 11:30–15:30. Example: 16:00 with breakfast at 7:00 and dinner at 18:00
            // passes the order checks but is after 15:30, so the confirm dialog opens.
            beginTime = DateUtil.parse4("11:30");
            endTime = DateUtil.parse4("15:30");

            if (!date.after(breakfastTime)) {
                ToastUtil.showToastShort("午餐时间不能早于早餐");
                return;
            }

            if (!date.before(dinnerTime)) {
                ToastUtil.showToastShort("午餐时间不能晚于晚餐");
                return;
            }

            if (date.before(beginTime)) {
                tip = "午餐时间过早，请确认录入是否正确";
            } else if (date.after(endTime)) {
                tip = "午餐时间过早晚，请确认录入是否正确";
            }
        } else if (textView == tvTime_dinner) {
            // Dinner window 17:00–21:00, checked after dinner has been placed later than both
            // breakfast and lunch.
            beginTime = DateUtil.parse4("17:00");
            endTime = DateUtil.parse4("21:00");

            if (!date.after(breakfastTime)) {
                ToastUtil.showToastShort("晚餐时间不能早于早餐");
                return;
            }
            if (!date.after(lunchTime)) {
                ToastUtil.showToastShort("晚餐时间不能早于午餐");
                return;
            }

            if (date.before(beginTime)) {
                tip = "晚早餐时间过早，请确认录入是否正确";
            } else if (date.after(endTime)) {
                tip = "晚餐时间过早晚，请确认录入是否正确";
            }
        }
        // With a tip the decision moves to the confirm dialog; with no tip the time is committed
        // and the picker closed.
        if (!TextUtils.isEmpty(tip)) {
            // 显示提示框
            showConfirmDietTimeDialog(tip);
        } else {
            pickerView.returnData();
            pickerView.dismiss();
        }
    }

    /**
     * The positive button commits the pending time to the field and closes the picker. The
     * negative button closes only this dialog and leaves the picker open for another choice.
     */
    private void showConfirmDietTimeDialog(String tip) {
        dietTimeConfirmDialog = new Dialog(this, R.style.dialogStyle);
        View dialogView = LayoutInflater.from(this).inflate(R.layout.layout_dialog_diet_time_confirm, null);
        Button btn_positive = dialogView.findViewById(R.id.btn_positive);
        Button btn_negative = dialogView.findViewById(R.id.btn_negative);
        TextView tv_dialog_tip = dialogView.findViewById(R.id.tv_dialog_tip);
        LinearLayout dialogRootView = dialogView.findViewById(R.id.layout_dialog_parent);
        tv_dialog_tip.setText(tip);
        btn_negative.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dietTimeConfirmDialog.dismiss();
            }
        });
        btn_positive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dietTimeConfirmDialog.dismiss();
                pickerView.returnData();
                pickerView.dismiss();
            }
        });
        dietTimeConfirmDialog.setContentView(dialogView);
        GradientDrawable gradientBackground = (GradientDrawable) dialogRootView.getBackground();
        gradientBackground.setCornerRadius(FitScreenUtil.getAutoSize(40, "height"));
        dietTimeConfirmDialog.setContentView(dialogView);
        dietTimeConfirmDialog.show();
    }

    private void showSelfInput(View parent, final TextView textView, String optionCode) {
        // For a paired "A,B" code the second part is used, i.e. the amount code from
        // setDrinkWhatView; a single code is used as is.
        String[] split = optionCode.split(",");
        String myCode;
        if (split.length > 1) {
            myCode = split[1];
        } else {
            myCode = split[0];
        }

        // Defaults: input type 1, whole numbers, 0–10000. Scale 0 keeps whole numbers, scale 1
        // keeps one decimal.
        int inputType = 1;
        int scaCale = 0;
        float max = 10000f;
        float min = 0f;
        if ("AI-00000268".equals(myCode)) {  // 腰围
            inputType = 2;
            scaCale = 1;
            // The waist range depends on the unit box: 1.5–7.5 for 市尺, 50–250 otherwise.
            // cb_waistUnit1 exists only after setWaistlineView has run.
            if (cb_waistUnit1.isChecked()) {  // 市尺
                max = 7.5f;
                min = 1.5f;
            } else {
                max = 250;
                min = 50;
            }
        } else if ("AI-00001383".equals(myCode)) {
            inputType = 1;
            scaCale = 0;
            max = 100;
            min = 0;
        } else if ("AI-00001457".equals(myCode)) {
            inputType = 1;
            scaCale = 0;
            max = 100;
            min = 0;
        } else if ("AI-00000109".equals(myCode)) {
            inputType = 1;
            scaCale = 0;
            max = 600;
            min = 0;
        } else if ("AI-00001463".equals(optionCode)) {
            inputType = 0;
            scaCale = 0;
            max = 3000;
            min = 0;
        } else if ("AI-00001462".equals(optionCode) || "AI-00001464".equals(optionCode)) {
            inputType = 0;
            scaCale = 0;
            max = 1000;
            min = 0;
        } else if ("AI-00001464".equals(optionCode)) {
            inputType = 0;
            scaCale = 0;
            max = 3000;
            min = 0;
        }

        PopupWindowNumberInputUtil popupWindowUtil = new PopupWindowNumberInputUtil(this, inputType);
        final int finalScaCale = scaCale;
        final float finalMin = min;
        final float finalMax = max;
        popupWindowUtil.setPopupListener(new PopupWindowNumberInputUtil.PopupListener() {
            @Override
            public boolean getNumber(String number) {
                boolean key = false;
                if (TextUtils.isEmpty(number)) {
                    Toast.makeText(AskQuestionActivity.this, "请输入一个数值", Toast.LENGTH_SHORT).show();
                } else {
                    double num = Double.parseDouble(number);
                    if (num < finalMin) {
                        // The float bounds print with a decimal point, e.g. 50.0.
                        ToastUtil.showToastShort("请输入一个大于" + finalMin + "的数");
                    } else if (num > finalMax) {
                        ToastUtil.showToastShort("请输入一个小于" + finalMax + "的数");
                    } else {
                        String myNum;
                        if (finalScaCale == 0) {
                            myNum = "" + (int) num;
                        } else {
                            num = NumberFormatUtil.formatDecimal(num, finalScaCale, 4);
                            myNum = "" + num;
                        }
                        key = true;
                        textView.setText(myNum);
                    }
                }
                return key;
            }
        });
        // Shown at the bottom of the window that parent belongs to.
        popupWindowUtil.getPopupWindow().showAtLocation(parent, Gravity.BOTTOM, 0, 0);
        // 如果输入的View被弹出的键盘盖住，将自动抬高；
        PopupWindow popupWindow = popupWindowUtil.getPopupWindow();
        // 获取弹出框的根View对象
        final View contentView = popupWindow.getContentView();
        //ViewTreeObserver 该类主要用来监听视图树中全局事件变化，如焦点、滑动、绘制等。而我们这里的被监听的事件为OnGlobalLayoutListener，视图树中的布局发生改变后的事件
        // contentView.getViewTreeObserver()：获取视图树观察者；
        // addOnGlobalLayoutListener(): 添加OnGlobalLayoutListener事件监听；
        // ViewTreeObserver.OnGlobalLayoutListener(): 当视图树的布局、视图树内Views的可见性发生改变时，将会回调OnGlobalLayoutListener接口中的onGloBallayout()方法
        contentView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // 获取需要顶起来的View的位置
                int y;
                int[] location = new int[2];
                textView.getLocationOnScreen(location);
                // Screen y of the edited field. Example: screen 1920, y 1500, popup 600 leaves 420
                // below the field, which is under 600, so the page scrolls by the field height
                // plus 180.
                y = location[1];
                WindowManager wm = (WindowManager) AskQuestionActivity.this.getSystemService(WINDOW_SERVICE);
                DisplayMetrics dm = new DisplayMetrics();
                wm.getDefaultDisplay().getMetrics(dm);
                int height = dm.heightPixels;
                if ((height - y) < contentView.getHeight()) {
                    int intBy = contentView.getHeight() - (height - y);
                    myScrollView.scrollBy(0, textView.getHeight() + intBy);
                }
                // The listener removes itself so the adjustment runs only once per popup.
                contentView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }
        });
    }

    @Override
    public void onEndListener() {
        // Runs after the points popup finishes: it sends sync message 7 through SyncBaseDataUtil,
        // then closes the questionnaire.
        SyncBaseDataUtil.sendSynMsg(7);
        finish();
    }
}
