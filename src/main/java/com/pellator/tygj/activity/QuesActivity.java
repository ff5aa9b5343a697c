/*
 * Shows a questionnaire screen, restores earlier answers on it, and saves the answers as item-code
 * values when the user submits. onCreate and onNewIntent read the optional "submitCode_WJ" extra,
 * then initData runs on a worker thread. initData picks the questionnaires, merges their questions
 * by title, loads item metadata and the latest stored values, and then builds the views on the UI
 * thread. Each option view carries keyed tags (optionItemCode, optionSelectValue,
 * optionRejectCode), which getCheckOption and the restore methods read back. The fields mergeMap,
 * optionNameMap, optionValueMap, submitCode and setCode1–3 are written by the worker thread and
 * read by UI callbacks afterwards.
 */
package com.pellator.tygj.activity;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pellator.tygj.R;
import com.pellator.tygj.app.App;
import com.pellator.tygj.autolayoutfunction.AutoLayoutActivity;
import com.pellator.tygj.autolayoutfunction.AutoLinearLayout;
import com.pellator.tygj.bean.MyItemAndEnumBean;
import com.pellator.tygj.db.DaoManager;
import com.pellator.tygj.db.dao.ArchiveItemDao;
import com.pellator.tygj.db.dao.CustArchiveValueOldDao;
import com.pellator.tygj.db.entity.CustArchiveValueOld;
import com.pellator.tygj.util.FitScreenUtil;
import com.pellator.tygj.util.QZWJManageUtil;
import com.pellator.tygj.util.QZWJOptionUtil;
import com.pellator.tygj.util.SaveValueOldUtil;
import com.pellator.tygj.util.SetStatusBarTextDarkUtil;
import com.pellator.tygj.util.StatusBarUtil;
import com.pellator.tygj.util.ToastUtil;
import com.pellator.tygj.utilLogic.confirmedQues.BaseOption;
import com.pellator.tygj.utilLogic.confirmedQues.bean.Option1Bean;
import com.pellator.tygj.utilLogic.confirmedQues.bean.Option2Bean;
import com.pellator.tygj.utilLogic.confirmedQues.bean.Option3Bean;
import com.pellator.tygj.utilLogic.confirmedQues.bean.QuestionnaireBean;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Registers itself as a click listener, but initView attaches it only to the submit button, so
 * onClick handles just that id.
 */
public class QuesActivity extends AutoLayoutActivity implements View.OnClickListener {

    /**
     * Container with one inflated question view per merged question title. getCheckOption and
     * setCallBackValue walk its children by index, so child order must stay the order addQuesView
     * added them.
     */
    private LinearLayout ll_add_question;
    /**
     * Item metadata keyed by item code, loaded in one query by getOptionName from the codes in
     * setCode1–3. It supplies parent names, enum names and the data type that getDeleteValueMap
     * uses to choose a reset value.
     */
    private Map<String, MyItemAndEnumBean> optionNameMap;
    /**
     * Maps question title to its deduplicated first-level options, as built by mergeOption. It is
     * a HashMap, so addQuesView shows questions in hash order rather than questionnaire order.
     */
    private Map<String, List<Option1Bean>> mergeMap;
    /**
     * Latest stored value per item code, read from the DAO cache. It drives pre-checking in
     * setCallBackValue and the detection of deselected values in getDeleteValueMap. It stays null
     * if the DAO is unavailable.
     */
    private Map<String, String> optionValueMap;//最近一次的所有记录
    /**
     * Comma-joined submit codes of the questionnaires on screen. On submit, each code is saved
     * with the value "Y".
     */
    private String submitCode;
    /**
     * When non-empty, this comma list of codes replaces the lookup of unfinished questionnaires in
     * initData.
     */
    private String submitCode_WJ;
    /**
     * First-level item codes of every option kept by mergeOption.
     */
    private Set<String> setCode1;
    /**
     * Second-level item codes, collected only when non-empty.
     */
    private Set<String> setCode2;
    /**
     * Third-level codes, for example the amount field behind a drink choice, collected only when
     * non-empty.
     */
    private Set<String> setCode3;

    /**
     * The database work runs on a plain thread. initView must run first so that ll_add_question
     * exists before the UI-thread callback posted by initData uses it.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ques);

        submitCode_WJ = getIntent().getStringExtra("submitCode_WJ");

        initView();

        new Thread(new Runnable() {
            @Override
            public void run() {
                initData();
            }
        }).start();
    }

    /**
     * setIntent is needed so that getIntent returns the new intent and not the one that started
     * the activity. The reload then rebuilds the screen, because addQuesView removes the old
     * question views first.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        submitCode_WJ = getIntent().getStringExtra("submitCode_WJ");

        new Thread(new Runnable() {
            @Override
            public void run() {
                initData();
            }
        }).start();
    }

    @Override
    protected void setStatusBarColor() {
        //将状态栏的文字颜色设置为黑色
        SetStatusBarTextDarkUtil.statusBarLightMode(this);
        //将状态栏颜色设置为白色
        StatusBarUtil.setColor(this, Color.WHITE, 0);
    }

    /**
     * Only the submit button and the question container are looked up; every question view is
     * added later by addQuesView.
     */
    private void initView() {
        Button btn_submit = (Button) findViewById(R.id.btn_submit);
        ll_add_question = (LinearLayout) findViewById(R.id.ll_add_question);

        btn_submit.setOnClickListener(this);
    }

    /**
     * Submit path: check that each question has at least one entry, require a submit code, flatten
     * all answers into one code→value map, add each submit code as "Y", overlay reset values for
     * deselected items, and save with the current time.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_submit:
                Map<String, HashMap<String, String>> quesDataMap = getCheckOption();
                // getCheckOption never returns null. With no question views it returns an empty
                // map, which leads to the "finish the questions" toast in the else branch.
                if (quesDataMap != null && quesDataMap.size() != 0) {
                    Iterator<String> iterator = quesDataMap.keySet().iterator();
                    while (iterator.hasNext()) {
                        String s = iterator.next();
                        HashMap<String, String> valueMap = quesDataMap.get(s);
                        // An unanswered question has an empty map, and this aborts the whole
                        // submit. "以上皆无" counts as an answer because it is stored under the empty
                        // key.
                        if (valueMap != null && valueMap.size() != 0) {

                        } else {
                            ToastUtil.showToastShort("请做完题在提交");
                            return;
                        }
                    }

                    // submitCode is empty when initData stopped early or when no questionnaire
                    // bean had a submit code. In that case nothing is saved.
                    if (TextUtils.isEmpty(submitCode)) {
                        ToastUtil.showToastShort("保存异常");
                        return;
                    }

                    Map<String, String> allSaveValueMap = new HashMap<>();
                    //1、获取选中的指标编码和值,放到Map里
                    Iterator<String> quesIterator = quesDataMap.keySet().iterator();
                    while (quesIterator.hasNext()) {
                        String s = quesIterator.next();
                        HashMap<String, String> optionValueMap = quesDataMap.get(s);

                        Iterator<String> iterator1 = optionValueMap.keySet().iterator();
                        while (iterator1.hasNext()) {
                            String next1 = iterator1.next();
                            String myOptionValue = optionValueMap.get(next1);
                            // Answers from all questions merge into one map keyed by item code. If
                            // two questions write the same code, the later one wins. Empty values
                            // are skipped. The "以上皆无" marker is stored under the empty key with a
                            // non-empty value, so it passes this check as well.
                            if (!TextUtils.isEmpty(myOptionValue)) {
                                allSaveValueMap.put(next1, myOptionValue);
                            }
                        }
                    }
                    //2、问卷提交编码也放进去
                    String[] submitCodeArr = submitCode.split(",");
                    for (String s : submitCodeArr) {
                        allSaveValueMap.put(s, "Y");
                    }

                    //3、把取消的值重置为空 或者’N‘
                    Map<String, String> deleteValueMap = getDeleteValueMap(allSaveValueMap);
                    // The overlay cannot replace a fresh answer, because getDeleteValueMap only
                    // returns codes whose value in this submission is empty.
                    if (deleteValueMap != null && deleteValueMap.size() > 0) {
                        for (String normalCode : deleteValueMap.keySet()) {
                            allSaveValueMap.put(normalCode, deleteValueMap.get(normalCode));
                        }
                    }

                    //4、保存问卷数据到Old表中
                    SaveValueOldUtil saveValueOldUtil = new SaveValueOldUtil();
                    // The dialog appears only when the save reports at least one row. A result of
                    // zero leaves the screen open with no message.
                    int num = saveValueOldUtil.saveToValueOldTable(allSaveValueMap, new Date());
                    if (num > 0) {
                        showMyDialog();
                    }
                } else {
                    ToastUtil.showToastShort("请做完题在提交");
                }
                break;
            default:
                break;
        }

    }

    //获取要重置的值
    private Map<String, String> getDeleteValueMap(Map<String, String> map) {
        // For every item code shown on screen, compares the last stored value with this
        // submission. A code that had a value before but has none now gets a reset value. For
        // example, a data type "3" item stored as "Y" and now unchecked gets "N", a type "10" item
        // gets "0", and any other type gets "". The method returns null when there are no codes or
        // no stored values.
        Map<String, String> deleteMap = null;
        Set<String> allCode = new HashSet<>();
        if (setCode1 != null && setCode1.size() > 0) {
            allCode.addAll(setCode1);
        }
        if (setCode2 != null && setCode2.size() > 0) {
            allCode.addAll(setCode2);
        }
        if (setCode3 != null && setCode3.size() > 0) {
            allCode.addAll(setCode3);
        }

        // Without stored values nothing can count as deselected, so the result stays null and
        // onClick skips the overlay.
        if (allCode.size() != 0 && optionValueMap != null) {
            deleteMap = new HashMap<>();
            for (String code : allCode) {
                //1、先在已选中的map中找对应的编码值
                String oldValue = optionValueMap.get(code);
                //2、再在此次选中的map中找对应的编码值
                String newValue = map.get(code);
                //3、如果取消过，那以前存在现在没有
                if (!TextUtils.isEmpty(oldValue) && TextUtils.isEmpty(newValue)) {
                    //4、要取消了,获取指标的数据类型
                    MyItemAndEnumBean enumBean = optionNameMap.get(code);
                    // Codes without metadata are left out and keep whatever the submission holds
                    // for them.
                    if (enumBean != null) {
                        String dataType = enumBean.getDataType();
                        if ("3".equals(dataType)) {//是或否类型
                            deleteMap.put(code, "N");
                        } else if ("10".equals(dataType)) {//值域类型
                            deleteMap.put(code, "0");
                        } else {//空
                            deleteMap.put(code, "");
                        }
                    }
                }
            }
        }

        return deleteMap;
    }

    //最多只要三层进循环
    //获取要选中的选项值
    private Map<String, HashMap<String, String>> getCheckOption() {
        //获取问题的数量
        int childCount = ll_add_question.getChildCount();
        // Builds a map from question index to a map of item code→selected value. It walks each
        // question's first-level rows: a checked row contributes its tagged code and value, plus
        // any second-level input through putLevel2SelectDataToMap. Every question gets an entry
        // even when nothing is checked, so onClick can spot unanswered ones.
        Map<String, HashMap<String, String>> quesValueMap = new HashMap<>();
        if (childCount > 0) {
            for (int i = 0; i < childCount; i++) {
                HashMap<String, String> valueMap = quesValueMap.get(i + 1 + "");
                if (valueMap == null) {
                    valueMap = new HashMap<>();
                    // The fresh map is stored under the zero-based index as a string, for example
                    // "0" for the first question view.
                    quesValueMap.put(i + 0 + "", valueMap);
                }

                View childAt = ll_add_question.getChildAt(i);
                LinearLayout ll_add1LevelOption = (LinearLayout) childAt.findViewById(R.id.ll_add1LevelOption);
                for (int j = 0; j < ll_add1LevelOption.getChildCount(); j++) {
                    View option1View = ll_add1LevelOption.getChildAt(j);
                    CheckBox cb_Option1Level = (CheckBox) option1View.findViewById(R.id.cb_myOption);
                    String optionName = cb_Option1Level.getText().toString().trim();
                    if (cb_Option1Level.isChecked()) {//是否选中
                        // The "以上皆无" row is built without tags, so it is stored under the empty
                        // key. This marks the question as answered without an item code.
                        if ("以上皆无".equals(optionName)) {
                            valueMap.put("", "以上皆无");
                        } else {
                            Object itemCode = cb_Option1Level.getTag(R.id.optionItemCode);
                            Object selectValue = cb_Option1Level.getTag(R.id.optionSelectValue);
                            // The tags come from setDataTo1LevelView. A row missing either tag
                            // adds nothing for itself, but its second level is still read.
                            if (itemCode != null && selectValue != null) {
                                valueMap.put((String) itemCode, (String) selectValue);
                            }

                            LinearLayout ll_add2LevelOption = (LinearLayout) option1View.findViewById(R.id.ll_add2LevelOption);
                            // Second-level inputs are read only under a checked first-level row.
                            // Text left in an unchecked option's fields is ignored.
                            if (ll_add2LevelOption.getChildCount() > 0) {
                                putLevel2SelectDataToMap(ll_add2LevelOption, (String) itemCode, valueMap);
                            }
                        }
                    }
                }
            }
        }

        return quesValueMap;
    }

    //获取第二层被选中的数据
    private void putLevel2SelectDataToMap(LinearLayout ll_add2LevelOption, String optionCode,
                                          Map<String, String> valueMap) {
        //（1）饮酒
        if ("AI-00000891".equals(optionCode)) {
            // Reads the second level with the same three layouts that add2LevelOption builds. For
            // drinking, the first child is read as a two-checkbox row and the rest as drink rows.
            // Smoking is read as amount fields, and every other option as two-checkbox rows.
            for (int i = 0; i < ll_add2LevelOption.getChildCount(); i++) {
                View level2View = ll_add2LevelOption.getChildAt(i);
                if (i == 0) {
                    CheckBox cb1_option = (CheckBox) level2View.findViewById(R.id.cb1_option);
                    CheckBox cb2_option = (CheckBox) level2View.findViewById(R.id.cb2_option);

                    if (cb1_option.isChecked()) {
                        putDataToMap(level2View, valueMap);
                    } else if (cb2_option.isChecked()) {
                        putDataToMap(level2View, valueMap);
                    }

                    continue;
                }

                CheckBox cb_drinkName = (CheckBox) level2View.findViewById(R.id.cb_drinkName);
                TextView tv_blank = (TextView) level2View.findViewById(R.id.tv_blank);

                putDataToMap(cb_drinkName, valueMap);

                // The typed amount is stored under the third-level code tagged on tv_blank. Empty
                // text or a missing tag writes nothing.
                String value = tv_blank.getText().toString().trim();
                Object itemCode = tv_blank.getTag(R.id.optionItemCode);
                if (itemCode != null && !TextUtils.isEmpty(value)) {
                    valueMap.put((String) itemCode, value);
                }
            }
        } else if ("AI-00000958".equals(optionCode)) {//（2）吸烟
            // Each smoking child holds one amount field. Non-empty text is stored under the
            // second-level code tagged on that field.
            for (int i = 0; i < ll_add2LevelOption.getChildCount(); i++) {
                View childAt = ll_add2LevelOption.getChildAt(i);
                EditText et_smokeAmount = (EditText) childAt.findViewById(R.id.et_smokeAmount);
                String value = et_smokeAmount.getText().toString().trim();
                Object itemCode = et_smokeAmount.getTag(R.id.optionItemCode);
                if (itemCode != null && !TextUtils.isEmpty(value)) {
                    valueMap.put((String) itemCode, value);
                }
            }
        } else {//（3）有就是Y无就是N的
            // A row contributes only when one of its two boxes is checked. The listeners in
            // setLevel2OtherView keep at most one of them checked.
            for (int i = 0; i < ll_add2LevelOption.getChildCount(); i++) {
                View level2View = ll_add2LevelOption.getChildAt(i);
                CheckBox cb1_option = (CheckBox) level2View.findViewById(R.id.cb1_option);
                CheckBox cb2_option = (CheckBox) level2View.findViewById(R.id.cb2_option);

                if (cb1_option.isChecked()) {
                    putDataToMap(level2View, valueMap);
                } else if (cb2_option.isChecked()) {
                    putDataToMap(level2View, valueMap);
                }
            }
        }
    }

    /**
     * Copies the code and value tags of the given view into the map. Both tags must be present,
     * otherwise nothing is written. A later call with the same code overwrites the earlier value.
     */
    private void putDataToMap(View level2View, Map<String, String> valueMap) {
        Object codeTag = level2View.getTag(R.id.optionItemCode);
        Object valueTag = level2View.getTag(R.id.optionSelectValue);
        if (codeTag != null && valueTag != null) {
            valueMap.put((String) codeTag, (String) valueTag);
        }
    }

    /**
     * Worker-thread loader. It gets the submit codes, maps each to a logic object (unknown codes
     * are dropped, and duplicates are removed by the HashSet), asks QZWJManageUtil for the
     * combined questionnaire util, and fetches the questionnaire beans. It then merges them, loads
     * metadata and stored values, and posts the view building. Any empty step returns quietly and
     * leaves the current screen unchanged.
     */
    private void initData() {
        QZWJManageUtil qzwjManageUtil = new QZWJManageUtil();
        String[] submitCodeArr = null;

        if (!TextUtils.isEmpty(submitCode_WJ)) {
            // This value only lasts until mergeOption sets submitCode again from the beans' own
            // submit codes.
            submitCode = submitCode_WJ;
            submitCodeArr = submitCode_WJ.split(",");
        } else {
            //1、获取没做完的问题编码
            Set<String> noFinishCode = getNoFinishCode();
            if (noFinishCode != null && noFinishCode.size() > 0) {
                submitCodeArr = new String[noFinishCode.size()];
                noFinishCode.toArray(submitCodeArr);
            }
        }

        if (submitCodeArr == null || submitCodeArr.length == 0) {
            return;
        }
        //2、获取要使用的所有对象
        Set<BaseOption> set = new HashSet<>();
        for (String s : submitCodeArr) {
            //根据编码获取对应的逻辑对象
            BaseOption option = qzwjManageUtil.getOptionLogic(s);
            if (option != null) {
                set.add(option);
            }
        }

        if (set.size() == 0) {
            return;
        }
        BaseOption[] arrOption = new BaseOption[set.size()];
        arrOption = set.toArray(arrOption);

        //3、获取问卷逻辑对象
        QZWJOptionUtil qzwjOptionUtil = qzwjManageUtil.getQZWJOptionUtil(arrOption);
        if (qzwjOptionUtil == null) {
            return;
        }
        //4、获取问卷的Bean对象集合
        List<QuestionnaireBean> notDoneList = qzwjOptionUtil.getQZWJList();
        if (notDoneList == null || notDoneList.size() == 0) {
            return;
        }
        //5、合并问卷选项属性,相同的只保留一份
        mergeMap = mergeOption(notDoneList);
        //6、获取所有指标名称对应的Map
        optionNameMap = getOptionName();
        //7、最近一次所有记录的情况
        CustArchiveValueOldDao dao = DaoManager.getDao(CustArchiveValueOldDao.class, App.mApp.getApplicationContext());
        if (dao != null) {
            // If the DAO is unavailable, optionValueMap keeps its previous value, which is null on
            // the first load.
            optionValueMap = dao.getStrValuesAllCache();
        }

        // The views are built before the restore step, because setCallBackValue walks the children
        // that addQuesView has just created.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                addQuesView();

                setCallBackValue();
            }
        });
    }

    /**
     * Checks each code in QZWJManageUtil.SubmitCode_Qzwj against the latest stored rows. A
     * questionnaire is unfinished when it has no row or its value is not exactly "Y". For example,
     * codes A and B stored as "Y" and "N" give {B}. A SQL failure is treated as having no rows, so
     * every code comes back as unfinished.
     */
    public Set<String> getNoFinishCode() {
        Set<String> noFinishCodeList = new HashSet<>();
        HashMap<String, CustArchiveValueOld> measureDateByItemCodeHashmap = null;
        CustArchiveValueOldDao dao = DaoManager.getDao(CustArchiveValueOldDao.class, App.mApp.getApplicationContext());
        if (dao != null) {
            try {
                measureDateByItemCodeHashmap = dao.getMeasureDateByItemCode(QZWJManageUtil.SubmitCode_Qzwj);
            } catch (SQLException e) {
                e.printStackTrace();
            }
        }
        if (measureDateByItemCodeHashmap == null) {
            measureDateByItemCodeHashmap = new HashMap<>();
        }
        for (String s : QZWJManageUtil.SubmitCode_Qzwj) {
            CustArchiveValueOld valueOld = measureDateByItemCodeHashmap.get(s);
            if (valueOld == null) {//如果不包含需要采集的项目编号，说明这个问卷没做
                noFinishCodeList.add(s);
            } else {
                //如果做了需要判断采集值，若为空或不是Y，则没做完
                String strValue = valueOld.getValue();
                if (TextUtils.isEmpty(strValue)) {
                    noFinishCodeList.add(s);
                } else if (!"Y".equals(strValue)) {
                    noFinishCodeList.add(s);
                }
            }

        }

        return noFinishCodeList;
    }

    //选中之前选过的值
    private void setCallBackValue() {
        // Restores earlier answers by visiting each question's first-level container in turn. The
        // second level is handled only under rows that get re-checked.
        int childCount = ll_add_question.getChildCount();
        if (childCount == 0) {
            return;
        }

        for (int i = 0; i < childCount; i++) {
            View childAt = ll_add_question.getChildAt(i);
            LinearLayout ll_add1LevelOption = (LinearLayout) childAt.findViewById(R.id.ll_add1LevelOption);
            //设置一级选项的值回显
            set1LevelValueShow(ll_add1LevelOption);
        }
    }

    /**
     * A row is re-checked when the stored value for its code equals its own select value. A row
     * without a code tag looks up the empty key.
     */
    private void set1LevelValueShow(LinearLayout levelOptionParent) {
        int childCount = levelOptionParent.getChildCount();
        if (childCount == 0) {
            return;
        }

        for (int i = 0; i < childCount; i++) {
            View option1View = levelOptionParent.getChildAt(i);
            CheckBox cb_myOption = (CheckBox) option1View.findViewById(R.id.cb_myOption);
            LinearLayout ll_add2LevelOption = (LinearLayout) option1View.findViewById(R.id.ll_add2LevelOption);

            String option1Code = "";
            if (cb_myOption.getTag(R.id.optionItemCode) != null) {
                option1Code = (String) cb_myOption.getTag(R.id.optionItemCode);
            }
            Object selectValue = cb_myOption.getTag(R.id.optionSelectValue);
            if (optionValueMap != null) {
                String value = optionValueMap.get(option1Code);
                // Rows can share one item code with different select values, so matching the value
                // matters. For example, with rows valued "1" and "2" and "2" stored, only the
                // second row is clicked.
                if (!TextUtils.isEmpty(value) && value.equals(selectValue)) {
                    // performClick toggles the box. This relies on the views being freshly built
                    // and unchecked.
                    cb_myOption.performClick();

                    set2LevelValueShow(option1Code, ll_add2LevelOption);
                }
            }

        }
    }

    /**
     * Makes the second-level container visible, then restores it with the layout-specific rules.
     * The container is hidden again when it has no children.
     */
    private void set2LevelValueShow(String option1Code, LinearLayout levelOption2Parent) {
        if (optionValueMap != null) {
            levelOption2Parent.setVisibility(View.VISIBLE);

            int childCount = levelOption2Parent.getChildCount();
            if (childCount == 0) {
                levelOption2Parent.setVisibility(View.GONE);
            } else if ("AI-00000891".equals(option1Code)) {//饮酒
                View option2View = levelOption2Parent.getChildAt(0);
                CheckBox cb1_option = (CheckBox) option2View.findViewById(R.id.cb1_option);
                CheckBox cb2_option = (CheckBox) option2View.findViewById(R.id.cb2_option);
                setCheckBoxValueShow(cb1_option);
                setCheckBoxValueShow(cb2_option);

                for (int i = 1; i < levelOption2Parent.getChildCount(); i++) {
                    option2View = levelOption2Parent.getChildAt(i);
                    CheckBox cb_drinkName = (CheckBox) option2View.findViewById(R.id.cb_drinkName);
                    TextView tv_blank = (TextView) option2View.findViewById(R.id.tv_blank);
                    setCheckBoxValueShow(cb_drinkName);
                    String code = "";
                    if (tv_blank.getTag(R.id.optionItemCode) != null) {
                        code = (String) tv_blank.getTag(R.id.optionItemCode);
                    }
                    String value = optionValueMap.get(code);
                    if (!TextUtils.isEmpty(value)) {
                        tv_blank.setText(value);
                    }
                }

            } else if ("AI-00000958".equals(option1Code)) {//吸烟
                // findViewById on the container returns the first amount field found, so only one
                // smoking amount is restored.
                EditText et_smokeAmount = (EditText) levelOption2Parent.findViewById(R.id.et_smokeAmount);
                String code = "";
                if (et_smokeAmount.getTag(R.id.optionItemCode) != null) {
                    code = (String) et_smokeAmount.getTag(R.id.optionItemCode);
                }

                String value = optionValueMap.get(code);
                if (!TextUtils.isEmpty(value)) {
                    et_smokeAmount.setText(value);
                }
            } else {//其他
                for (int i = 0; i < levelOption2Parent.getChildCount(); i++) {
                    View option2View = levelOption2Parent.getChildAt(i);
                    CheckBox cb1_option = (CheckBox) option2View.findViewById(R.id.cb1_option);
                    CheckBox cb2_option = (CheckBox) option2View.findViewById(R.id.cb2_option);
                    setCheckBoxValueShow(cb1_option);
                    setCheckBoxValueShow(cb2_option);
                }
            }

        }

    }

    /**
     * Checks the box when the stored value for its code equals its select value. The box's own
     * listener then runs, which unchecks the partner box in a two-choice pair or enables the
     * fill-in field for a drink. Callers reach this only after checking that optionValueMap is
     * non-null.
     */
    private void setCheckBoxValueShow(CheckBox cb1_option) {
        String cb1Code = "";
        Object cb1selectValue = cb1_option.getTag(R.id.optionSelectValue);
        if (cb1_option.getTag(R.id.optionItemCode) != null) {
            cb1Code = (String) cb1_option.getTag(R.id.optionItemCode);
        }
        String cb1Value = optionValueMap.get(cb1Code);
        if (!TextUtils.isEmpty(cb1Value) && cb1Value.equals(cb1selectValue)) {
            cb1_option.setChecked(true);
        }
    }

    //添加问题
    private void addQuesView() {
        // Both maps are required because option names come from optionNameMap. The container is
        // cleared first so that a reload through onNewIntent does not stack questions.
        if (mergeMap == null || mergeMap.size() == 0 ||
                optionNameMap == null || optionNameMap.size() == 0) {
            return;
        }
        ll_add_question.removeAllViews();

        Iterator<String> iterator = mergeMap.keySet().iterator();
        int i = 0;
        while (iterator.hasNext()) {
            String questionName = iterator.next();
            List<Option1Bean> option1BeanList = mergeMap.get(questionName);
            if (option1BeanList == null || option1BeanList.size() == 0) {
                continue;
            }

            //添加问题view
            View quesView = getLayoutInflater().inflate(R.layout.layout_my_question,
                    ll_add_question, false);
            TextView tv_questionName = (TextView) quesView.findViewById(R.id.tv_questionName);
            View view_diverLine = quesView.findViewById(R.id.view_diverLine);
            tv_questionName.setText(questionName);
            // i counts only the questions actually added, so a skipped empty title cannot leave
            // the first visible question with a divider.
            if (i == 0) {
                view_diverLine.setVisibility(View.GONE);
            }
            //添加问题的选项
            LinearLayout ll_add1LevelOption = (LinearLayout) quesView.findViewById(R.id.ll_add1LevelOption);
            add1LevelOptionView(ll_add1LevelOption, option1BeanList);

            //“以上全无”选项
            setAllNone(questionName, ll_add1LevelOption);

            ll_add_question.addView(quesView);
            i++;
        }

    }

    //设置“以上全无”选项
    private void setAllNone(String questionName, LinearLayout ll_add1LevelOption) {
        // Only these three titles get the extra row. It is appended after the other options, and
        // the listener in setDataTo1LevelView relies on it being the last child.
        if ("您是否有以下症状？".equals(questionName) || "您是否有以下疾病？".equals(questionName)
                || "您是否有以下行为？".equals(questionName)) {
            //添加一个“以上全无”选项
            View allNonView = getLayoutInflater().inflate(R.layout.layout_myoption_level1, ll_add1LevelOption, false);
            CheckBox cb_allNon = (CheckBox) allNonView.findViewById(R.id.cb_myOption);
            cb_allNon.setText("以上皆无");
            cb_allNon.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    // Acts only on a user press. The other rows' listeners also act only when
                    // their own box is pressed, so this code clears their second-level inputs
                    // directly instead of relying on them.
                    if (buttonView.isPressed() && isChecked) {//选中"以上全无"，内部其他选项全选为假
                        for (int i = 0; i < ll_add1LevelOption.getChildCount(); i++) {
                            View childAt = ll_add1LevelOption.getChildAt(i);
                            CheckBox cb = (CheckBox) childAt.findViewById(R.id.cb_myOption);
                            cb.setChecked(false);

                            LinearLayout childOption = (LinearLayout) childAt.findViewById(R.id.ll_add2LevelOption);
                            if (childOption.getChildCount() != 0) {
                                String name = cb.getText().toString().trim();
                                // The branch is chosen by the row's visible text and not by its
                                // item code, so it depends on those names matching the option
                                // labels.
                                if ("吸烟".equals(name)) {//吸烟
                                    EditText et_smokeAmount = (EditText) childOption.findViewById(R.id.et_smokeAmount);
                                    et_smokeAmount.setText("");
                                } else if ("饮酒".equals(name)) {//饮酒
                                    View drinkChild1 = childOption.getChildAt(0);
                                    CheckBox cb1_option = (CheckBox) drinkChild1.findViewById(R.id.cb1_option);
                                    CheckBox cb2_option = (CheckBox) drinkChild1.findViewById(R.id.cb2_option);
                                    cb1_option.setChecked(false);
                                    cb2_option.setChecked(false);
                                    for (int j = 1; j < childOption.getChildCount(); j++) {
                                        View drinkChildOther = childOption.getChildAt(j);
                                        CheckBox cb_drinkName = (CheckBox) drinkChildOther.findViewById(R.id.cb_drinkName);
                                        TextView tv_blank = (TextView) drinkChildOther.findViewById(R.id.tv_blank);
                                        cb_drinkName.setChecked(false);
                                        tv_blank.setText("");
                                    }
                                } else {
                                    for (int j = 0; j < childOption.getChildCount(); j++) {  //有就是Y的问题
                                        View myChild2View = childOption.getChildAt(j);
                                        CheckBox cb1_option = (CheckBox) myChild2View.findViewById(R.id.cb1_option);
                                        CheckBox cb2_option = (CheckBox) myChild2View.findViewById(R.id.cb2_option);
                                        cb1_option.setChecked(false);
                                        cb2_option.setChecked(false);
                                    }
                                }
                            }
                        }

                        // The loop also unchecked this row, because it is itself one of the
                        // children, so it is checked again here.
                        buttonView.setChecked(true);
                        buttonView.setFocusable(true);
                    }
                }
            });

            ll_add1LevelOption.addView(allNonView);
        }
    }

    /**
     * Each option bean is turned into one or more rows: names are resolved to values, sorted by
     * String natural order, and one row is built per name. Beans without a code or value, or with
     * no resolvable names, produce no row.
     */
    private void add1LevelOptionView(LinearLayout ll_add1LevelOption, List<Option1Bean> option1BeanList) {
        ll_add1LevelOption.removeAllViews();

        for (Option1Bean option1Bean : option1BeanList) {
            String option1Code = option1Bean.getOption1Code();    //	AI-00000891
            String option1Value = option1Bean.getOption1Value();//	AI-00001475,AI-00001476
            if (TextUtils.isEmpty(option1Code) || TextUtils.isEmpty(option1Value)) {
                continue;
            }
            //根据指标编码和指标值匹配选项名称,结果（由无，否变为 否，由有，是变为 是）
            Map<String, String> myOptionName_valueMap =
                    getEnumName_Value(option1Code, option1Value);
            if (myOptionName_valueMap == null || myOptionName_valueMap.size() == 0) {
                continue;
            }
            //排序，将'我的选项'Map的键值对解析到集合中
            List<String> keyList = new ArrayList<>(myOptionName_valueMap.keySet());
            // Sorting fixes the row order, because the name→value map is a HashMap.
            Collections.sort(keyList);
            for (String myName : keyList) {
                View option1View = setDataTo1LevelView(ll_add1LevelOption, option1Bean, option1Code,
                        myName, myOptionName_valueMap.get(myName));
                ll_add1LevelOption.addView(option1View);
            }
        }
    }

    //根据指标编码和指标值匹配选项名称
    private Map<String, String> getEnumName_Value(String option1Code, String option1Value) {
        // Returns a map of row name to select value, or null when the code has no metadata. A
        // single value gives one row named after the item. A value list containing "Y" gives the
        // fixed pair 是→Y and 否→N. Any other list gives one row per value, named from the item's
        // enum names.
        Map<String, String> myOptionName_valueMap = new HashMap<>();
        MyItemAndEnumBean enumBean = optionNameMap.get(option1Code);
        if (enumBean == null) {
            return null;
        }
        Map<String, String> enumNameMap = enumBean.getEnumNameMap();
        String enumParentName = enumBean.getName();
        if (TextUtils.isEmpty(enumParentName)) {
            enumParentName = "";
        }

        String[] option1ValueSplit=option1Value.split(",");
        if(option1ValueSplit.length==1){//只有一个枚举值
            myOptionName_valueMap.put(enumParentName, option1Value);
        }else if(option1Value.contains("Y")){//将有，无 转为 是，否
            myOptionName_valueMap.put("是", "Y");
            myOptionName_valueMap.put("否", "N");
        }else {//按枚举值取对应的枚举名称
            for (String enumValue:option1ValueSplit) {
                myOptionName_valueMap.put(enumNameMap.get(enumValue),enumValue);
            }
        }

        return myOptionName_valueMap;
    }

    /**
     * Inflates a first-level row, tags it with its code, select value and optional reject list,
     * and builds its second level. The listener acts only on user presses, so checks made by code
     * do not cascade through it.
     */
    private View setDataTo1LevelView(LinearLayout ll_add1LevelOption, Option1Bean option1Bean,
                                     String option1Code, String option1Name, String option1Value) {
        View option1View = getLayoutInflater().inflate(R.layout.layout_myoption_level1, ll_add1LevelOption, false);
        CheckBox cb_myOption = (CheckBox) option1View.findViewById(R.id.cb_myOption);
        LinearLayout ll_add2LevelOption = (LinearLayout) option1View.findViewById(R.id.ll_add2LevelOption);

        String option1Reject = option1Bean.getOption1Reject();    //是	AI-00001477
        List<Option2Bean> option2List = option1Bean.getOption2List();

        if (TextUtils.isEmpty(option1Name)) {
            // The item code is shown as a fallback when no name was resolved.
            cb_myOption.setText(option1Code);
        } else {
            cb_myOption.setText(option1Name);
        }

        setMyTag(cb_myOption, R.id.optionItemCode, option1Code);
        setMyTag(cb_myOption, R.id.optionSelectValue, option1Value);
        if (!TextUtils.isEmpty(option1Reject)) {
            setMyTag(cb_myOption, R.id.optionRejectCode, option1Reject);
        }

        add2LevelOption(option1Code, ll_add2LevelOption, option2List);

        cb_myOption.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (buttonView.isPressed()) {
                    // A non-null option list shows the container even if it is empty.
                    // add2LevelOption adds nothing in that case.
                    if (isChecked && option2List != null) {//选中并且有下一层选项
                        ll_add2LevelOption.setVisibility(View.VISIBLE);
                    } else {//选不中
                        ll_add2LevelOption.setVisibility(View.GONE);                      //设置二级选项为假
                        setLevel2OptionFalse(buttonView.getTag(R.id.optionItemCode), ll_add2LevelOption);
                    }

                    //处理互斥的选项
                    if (buttonView.getTag(R.id.optionRejectCode) != null && isChecked) {
                        String rejectTag = (String) buttonView.getTag(R.id.optionRejectCode);
                        setRejectOptionFalse(rejectTag, ll_add1LevelOption);
                    }

                    if (isChecked) {// “以上全无”检测（选中其他选项则取消“以上全无”项）
                        String name = buttonView.getText().toString().trim();
                        if (!"以上皆无".equals(name)) {
                            // This reads the last child, which is the "以上皆无" row only for the
                            // three titles in setAllNone. For other questions the name check
                            // leaves the last row alone.
                            CheckBox cb = (CheckBox) ll_add1LevelOption.getChildAt(ll_add1LevelOption.getChildCount() - 1)
                                    .findViewById(R.id.cb_myOption);
                            String trim = cb.getText().toString().trim();
                            if ("以上皆无".equals(trim)) {
                                cb.setChecked(false);
                            }
                        }
                    }

                    //枚举互斥的选项处理
                    if (isChecked) {
                        setEnumReject(ll_add1LevelOption, buttonView);
                    }

                }
            }
        });

        return option1View;

    }

    /**
     * Unchecks every other row tagged with the same item code as the pressed row. This makes rows
     * built from one code, such as 是 and 否, a single choice. The pressed row is skipped by
     * reference.
     */
    private void setEnumReject(LinearLayout ll_add1LevelOption, CompoundButton buttonView) {
        Object selectCode = buttonView.getTag(R.id.optionItemCode);
        if (selectCode == null) {
            return;
        }
        int childCount = ll_add1LevelOption.getChildCount();
        if (childCount == 0) {
            return;
        }
        for (int i = 0; i < childCount; i++) {
            View childAt = ll_add1LevelOption.getChildAt(i);
            CheckBox checkBox = (CheckBox) childAt.findViewById(R.id.cb_myOption);
            Object itemCode = checkBox.getTag(R.id.optionItemCode);
            if (itemCode != null && !buttonView.equals(checkBox)) {
                if (selectCode.equals(itemCode)) {
                    checkBox.setChecked(false);
                }
            }
        }
    }

    //设置二级选项为false
    private void setLevel2OptionFalse(Object tag, LinearLayout ll_add2LevelOption) {
        // Clears second-level input with the same three layouts used to build it. Unchecking a
        // drink box also clears and disables its amount field through that box's listener.
        if (tag != null) {
            String itemCode = (String) tag;
            if ("AI-00000891".equals(itemCode)) {//饮酒
                for (int i = 0; i < ll_add2LevelOption.getChildCount(); i++) {
                    View childAt = ll_add2LevelOption.getChildAt(i);
                    if (i == 0) {
                        CheckBox cb1 = (CheckBox) childAt.findViewById(R.id.cb1_option);
                        CheckBox cb2 = (CheckBox) childAt.findViewById(R.id.cb2_option);
                        cb1.setChecked(false);
                        cb2.setChecked(false);
                    } else {
                        CheckBox cb = (CheckBox) childAt.findViewById(R.id.cb_drinkName);
                        cb.setChecked(false);
                    }
                }
            } else if ("AI-00000958".equals(itemCode)) {//吸烟
                for (int i = 0; i < ll_add2LevelOption.getChildCount(); i++) {
                    View childAt = ll_add2LevelOption.getChildAt(i);
                    EditText editText = (EditText) childAt.findViewById(R.id.et_smokeAmount);
                    editText.setText("");
                }
            } else {
                for (int i = 0; i < ll_add2LevelOption.getChildCount(); i++) {
                    View childAt = ll_add2LevelOption.getChildAt(i);
                    CheckBox cb1 = (CheckBox) childAt.findViewById(R.id.cb1_option);
                    CheckBox cb2 = (CheckBox) childAt.findViewById(R.id.cb2_option);
                    cb1.setChecked(false);
                    cb2.setChecked(false);
                }
            }
        }
    }

    /**
     * Uses substring matching against the reject string. For example, a reject list "A,B" unchecks
     * the rows tagged "A" or "B".
     */
    private void setRejectOptionFalse(String rejectTag, LinearLayout ll_add1LevelOption) {
        if (!TextUtils.isEmpty(rejectTag)) {
            for (int i = 0; i < ll_add1LevelOption.getChildCount(); i++) {
                View childAt = ll_add1LevelOption.getChildAt(i);
                CheckBox cb_option1Level = (CheckBox) childAt.findViewById(R.id.cb_myOption);
                if (cb_option1Level.getTag(R.id.optionItemCode) != null) {
                    String tag = (String) cb_option1Level.getTag(R.id.optionItemCode);
                    if (rejectTag.contains(tag)) {
                        cb_option1Level.setChecked(false);
                    }
                }
            }
        }
    }

    //添加二级选项
    private void add2LevelOption(String option1Code, LinearLayout ll_add2LevelOption,
                                 List<Option2Bean> option2List) {
        // Chooses the row builder by the first-level code. Builders return null for entries they
        // cannot show, and those entries are skipped.
        if (option2List == null || option2List.size() == 0) {
            return;
        }

        if ("AI-00000891".equals(option1Code)) {//饮酒（包含一个“其他”）
            //1、遍历option2List
            for (Option2Bean option2Bean : option2List) {
                if (option2Bean == null) {
                    continue;
                }
                View level2View;
                if ("AI-00001458".equals(option2Bean.getOption2Code())) {//其他
                    level2View = setLevel2OtherView(option2Bean, ll_add2LevelOption);
                } else {//其他以外的类型
                    level2View = setLevel2DrinkView(option2Bean, ll_add2LevelOption);
                }
                if (level2View != null) {
                    ll_add2LevelOption.addView(level2View);
                }
            }
        } else if ("AI-00000958".equals(option1Code)) {//吸烟
            //1、遍历option2List
            for (Option2Bean option2Bean : option2List) {
                if (option2Bean == null) {
                    continue;
                }
                View level2View = setLevel2SmokeView(option2Bean, ll_add2LevelOption);
                if (level2View != null) {
                    ll_add2LevelOption.addView(level2View);
                }
            }
        } else {//其他
            //1、遍历option2List
            for (Option2Bean option2Bean : option2List) {
                if (option2Bean == null) {
                    continue;
                }
                View level2View = setLevel2OtherView(option2Bean, ll_add2LevelOption);
                if (level2View != null) {
                    ll_add2LevelOption.addView(level2View);
                }
            }
        }
    }

    /**
     * The tags are on the amount field itself, which is where putLevel2SelectDataToMap and
     * set2LevelValueShow read them.
     */
    private View setLevel2SmokeView(Option2Bean option2Bean, LinearLayout ll_add2LevelOption) {
        View level2View = getLayoutInflater().inflate(R.layout.layout_myoption_level2_smoke, ll_add2LevelOption, false);
        TextView tv_smokeQuestion = (TextView) level2View.findViewById(R.id.tv_smokeQuestion);
        EditText et_smokeAmount = (EditText) level2View.findViewById(R.id.et_smokeAmount);

        tv_smokeQuestion.setText("每天吸多少根？");
        et_smokeAmount.setHint("请输入根数");
        setMyTag(et_smokeAmount, R.id.optionItemCode, option2Bean.getOption2Code());
        setMyTag(et_smokeAmount, R.id.optionSelectValue, option2Bean.getOption2Value());

        return level2View;
    }

    //先根据二级指标的选项值得到对应的名称（值域的取出来，枚举的根据指标代码获取对应的枚举名）
    private View setLevel2OtherView(Option2Bean option2Bean, LinearLayout ll_add2LevelOption) {
        // Builds a pair of mutually exclusive boxes from the first two values of the comma list,
        // named through the item's enum names. For example, "Y,N" gives cb1 with the name of Y and
        // cb2 with the name of N. It returns null when there is no value, no metadata or enum
        // names, or fewer than two values.
        String option2Code = option2Bean.getOption2Code();
        String option2Value = option2Bean.getOption2Value();
        View level2View = getLayoutInflater().inflate(R.layout.layout_myoption_level2, ll_add2LevelOption, false);
        CheckBox cb1 = (CheckBox) level2View.findViewById(R.id.cb1_option);
        CheckBox cb2 = (CheckBox) level2View.findViewById(R.id.cb2_option);

        if (TextUtils.isEmpty(option2Value)) {
            return null;
        }
        //根据指标编码获取枚举对应的Map
        MyItemAndEnumBean enumBean = optionNameMap.get(option2Code);
        if (enumBean == null) {
            return null;
        }
        Map<String, String> enumNameMap = enumBean.getEnumNameMap();
        if (enumNameMap == null || enumNameMap.size() == 0) {
            return null;
        }
        //判断取出的选项值个数(小于2，则返回null)
        String[] selectValueSplit = option2Value.split(",");
        if (selectValueSplit.length < 2) {
            return null;
        }

        String name1 = enumNameMap.get(selectValueSplit[0]);
        String name2 = enumNameMap.get(selectValueSplit[1]);
        cb1.setText(name1);
        cb2.setText(name2);
        setMyTag(cb1, R.id.optionItemCode, option2Code);
        setMyTag(cb1, R.id.optionSelectValue, selectValueSplit[0]);
        setMyTag(cb2, R.id.optionItemCode, option2Code);
        setMyTag(cb2, R.id.optionSelectValue, selectValueSplit[1]);

        cb1.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Both boxes may end up unchecked. Only checking one clears the other.
                if (cb1.isChecked()) {//选中了第一个，则第二个选项要变为假
                    cb2.setChecked(false);
                }
            }
        });
        cb2.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (cb2.isChecked()) {//选中了第二个，则第一个选项要变为假
                    cb1.setChecked(false);
                }
            }
        });

        return level2View;
    }

    /**
     * Only the three drink codes below get a row; any other code returns null. The box carries the
     * drink's code and value, and tv_blank carries the third-level code under which the amount is
     * saved.
     */
    private View setLevel2DrinkView(Option2Bean option2Bean, LinearLayout ll_add2LevelOption) {
        String option2Code = option2Bean.getOption2Code();
        String option2Value = option2Bean.getOption2Value();
        Option3Bean option3Bean = option2Bean.getOption3Bean();
        String option3Code = option3Bean.getOption3Code();

        View level2View = getLayoutInflater().inflate(R.layout.layout_myoption_level2_drink, ll_add2LevelOption, false);
        LinearLayout ll_selectDrink = (LinearLayout) level2View.findViewById(R.id.ll_selectDrink);
        CheckBox cb = (CheckBox) level2View.findViewById(R.id.cb_drinkName);
        TextView tv_drinkName = (TextView) level2View.findViewById(R.id.tv_drinkName);
        TextView tv_drinkQuestion = (TextView) level2View.findViewById(R.id.tv_drinkQuestion);
        TextView tv_blank = (TextView) level2View.findViewById(R.id.tv_blank);

        // AI-00001459	白酒
        // AI-00001460	啤酒
        // AI-00001461	红酒
        String drinkName = "";
        String drinkQuestion = "";
        String hint = "";
        if ("AI-00001459".equals(option2Code)) {
            drinkName = "白酒";
            drinkQuestion = "每天喝几两";
            hint = "请输入两数";
        } else if ("AI-00001460".equals(option2Code)) {
            drinkName = "啤酒";
            drinkQuestion = "每天喝几ml";
            hint = "请输入ml数";
        } else if ("AI-00001461".equals(option2Code)) {
            drinkName = "红酒";
            drinkQuestion = "每天喝几两";
            hint = "请输入两数";
        }
        if (TextUtils.isEmpty(drinkName)) {
            return null;
        }
        tv_drinkName.setText(drinkName);
        tv_drinkQuestion.setText(drinkQuestion);
        tv_blank.setHint(hint);
        ll_selectDrink.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // v is ll_selectDrink, so the checkbox is found among its descendants. Tapping
                // anywhere in that area toggles it.
                CheckBox checkBox = (CheckBox) v.findViewById(R.id.cb_drinkName);
                if (checkBox.isChecked()) {
                    checkBox.setChecked(false);
                } else {
                    checkBox.setChecked(true);
                }
            }
        });
        cb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    tv_blank.setBackgroundResource(R.drawable.shape_myoption_selected_blank);
                    tv_blank.setEnabled(true);
                } else {
                    // Unchecking clears the amount, so a drink that is deselected leaves no text
                    // behind.
                    tv_blank.setBackgroundResource(R.drawable.shape_my2option_unselected);
                    tv_blank.setEnabled(false);
                    tv_blank.setText("");
                }
            }
        });

        setMyTag(cb, R.id.optionItemCode, option2Code);
        setMyTag(cb, R.id.optionSelectValue, option2Value);
        setMyTag(tv_blank, R.id.optionItemCode, option3Code);

        return level2View;
    }

    //根据'指标编码Set'获取'指标名称Map'
    private Map<String, MyItemAndEnumBean> getOptionName() {
        // Merges the three code sets and fetches their metadata in one DAO query. It returns null
        // when there is no DAO or no code, and addQuesView then draws nothing.
        Set<String> allCode = new HashSet<>();
        if (setCode1 != null && setCode1.size() > 0) {
            allCode.addAll(setCode1);
        }
        if (setCode2 != null && setCode2.size() > 0) {
            allCode.addAll(setCode2);
        }
        if (setCode3 != null && setCode3.size() > 0) {
            allCode.addAll(setCode3);
        }

        //获取数据库对象
        ArchiveItemDao dao = DaoManager.getDao(ArchiveItemDao.class, App.mApp.getApplicationContext());
        Map<String, MyItemAndEnumBean> enumBeanMap = null;
        if (dao != null && allCode.size() > 0) {
            //查询Map并返回数据
            enumBeanMap = dao.selectItemAndEnumByCodes(allCode);
        }

        return enumBeanMap;
    }

    //合并选项
    private Map<String, List<Option1Bean>> mergeOption(List<QuestionnaireBean> qzwjList) {
        // Resets the shared code state and merges questions by title across all beans. The first
        // option seen for an item code wins, so a later questionnaire's option with the same code,
        // including its second level, is dropped. Each bean that has questions adds its submit
        // code followed by a comma, for example "A,B,".
        submitCode = "";
        setCode1 = new HashSet<>();
        setCode2 = new HashSet<>();
        setCode3 = new HashSet<>();
        //存放合并的数据总Map
        Map<String, List<Option1Bean>> mergeMap = new HashMap<>();

        for (int i = 0; i < qzwjList.size(); i++) {
            QuestionnaireBean groupBean = qzwjList.get(i);
            if (groupBean == null) {
                continue;
            }
            Map<String, List<Option1Bean>> option1BeanMap = groupBean.getQuestionMap();
            if (option1BeanMap == null || option1BeanMap.size() == 0) {
                continue;
            }
            String code = groupBean.getSubmitCode();
            if (!TextUtils.isEmpty(code)) {
                submitCode += code + ",";
            }

            Iterator<String> iterator = option1BeanMap.keySet().iterator();
            while (iterator.hasNext()) {
                String qustionTitle = iterator.next();
                List<Option1Bean> option1BeanList = option1BeanMap.get(qustionTitle);
                if (option1BeanList == null || option1BeanList.size() == 0) {
                    continue;
                }
                List<Option1Bean> allList = mergeMap.get(qustionTitle);
                //存放每个问题的所有Option1Bean的List
                if (allList == null) {
                    allList = new ArrayList<>();
                    mergeMap.put(qustionTitle, allList);
                }
                for (Option1Bean option1Bean : option1BeanList) {
                    if (option1Bean == null) {
                        continue;
                    }
                    if (!isContains(allList, option1Bean)) {
                        allList.add(option1Bean);
                        getMyCode(option1Bean);
                    }
                }


            }
        }

        return mergeMap;
    }

    //获取每个选项对应的编码
    private void getMyCode(Option1Bean option1Bean) {
        // Records the codes of a kept option at all three levels. Second-level and third-level
        // codes are added only when non-empty.
        String option1Code = option1Bean.getOption1Code();
        setCode1.add(option1Code);
        List<Option2Bean> option2List = option1Bean.getOption2List();
        if (option2List == null || option2List.size() == 0) {
            return;
        }
        for (int i = 0; i < option2List.size(); i++) {
            Option2Bean option2Bean = option2List.get(i);
            if (option2Bean == null) {
                continue;
            }
            String option2Code = option2Bean.getOption2Code();
            if (!TextUtils.isEmpty(option2Code)) {
                setCode2.add(option2Code);
            }
            Option3Bean option3Bean = option2Bean.getOption3Bean();
            if (option3Bean == null) {
                continue;
            }
            String option3Code = option3Bean.getOption3Code();
            if (!TextUtils.isEmpty(option3Code)) {
                setCode3.add(option3Code);
            }

        }
    }

    /**
     * Two options count as the same when their first-level codes are equal. Null entries in the
     * list are skipped.
     */
    private boolean isContains(List<Option1Bean> allList, Option1Bean myBean) {
        if (allList == null || allList.size() == 0) {
            return false;
        }
        for (int i = 0; i < allList.size(); i++) {
            Option1Bean bean = allList.get(i);
            if (bean == null) {
                continue;
            }
            String option1Code = bean.getOption1Code();
            if (option1Code.equals(myBean.getOption1Code())) {
                return true;
            }
        }
        return false;
    }

    //为Tag标签赋值
    private void setMyTag(View view, int tagId, String tag) {
        // Keyed tags let a single view hold its code, select value and reject list at once.
        view.setTag(tagId, tag);
    }

    //展示弹框
    private void showMyDialog() {
        // The close area dismisses the dialog and finishes the screen. The view button opens
        // NewTaskTreeActivity with the "health" extra but leaves the dialog and this screen open.
        final Dialog dialog = new Dialog(this, R.style.dialogStyle);
        View dialogView = LayoutInflater.from(this).inflate(R.layout.layout_dialog_wj, null);

        RelativeLayout rl_closeDialog = (RelativeLayout) dialogView.findViewById(R.id.rl_closeDialog);
        TextView tv_submitWJ_tip = (TextView) dialogView.findViewById(R.id.tv_submitWJ_tip);
        Button btn_toSee = (Button) dialogView.findViewById(R.id.btn_toSee);
        final AutoLinearLayout layout = (AutoLinearLayout) dialogView.findViewById(R.id.layout_dialog_parent);

        tv_submitWJ_tip.setText("您的健康档案已经更新，管家已经为您生成新的健康情况报告，请您点击查看");

        rl_closeDialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                QuesActivity.this.finish();
            }
        });
        btn_toSee.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //传"health"参数，打开健康页
                Intent intent = new Intent(QuesActivity.this, NewTaskTreeActivity.class);
                intent.putExtra("health", "health");
                startActivity(intent);
                overridePendingTransition(R.anim.slide_right_in, R.anim.slide_left_out);
            }
        });

        // 设置圆角背景
        GradientDrawable gradientBackground = (GradientDrawable) layout.getBackground();
        gradientBackground.setCornerRadius(FitScreenUtil.getAutoSize(40.0F, "height"));

        dialog.setContentView(dialogView);
        dialog.show();
    }
}
