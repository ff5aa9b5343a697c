/*
 * Builds a disease risk questionnaire screen, collects the answers and hands them to a report
 * screen, saving them first if the user chooses to. onCreate picks a questionnaire code from the
 * illness name it receives. getData then loads the questions and options on a worker thread and
 * posts back to the UI thread, where addLayout inflates one view per question. Each option's view
 * carries "yes"/"no" tags under R.id.optionChecked, or holds typed text for fill-blank questions.
 * submit checks those tags through judgeFinishedQues, turns them into an item-code-to-value map
 * with getArchiveValue, and opens ReportDetailsActivity with that map.
 */
package com.pellator.tygj.activity;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.TextAppearanceSpan;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pellator.tygj.R;
import com.pellator.tygj.app.App;
import com.pellator.tygj.autolayoutfunction.AutoLayoutActivity;
import com.pellator.tygj.autolayoutfunction.AutoLinearLayout;
import com.pellator.tygj.autolayoutfunction.AutoRelativeLayout;
import com.pellator.tygj.autolayoutfunction.utils.AutoUtils;
import com.pellator.tygj.bean.RiskAssessQuestionBean;
import com.pellator.tygj.bean.RiskAssessQuestionOptionBean;
import com.pellator.tygj.db.DaoManager;
import com.pellator.tygj.db.dao.ArchiveQuestionDao;
import com.pellator.tygj.db.dao.ArchiveQuestionnaireDao;
import com.pellator.tygj.db.dao.CustArchiveValueOldDao;
import com.pellator.tygj.db.entity.ArchiveItem;
import com.pellator.tygj.db.entity.CustArchiveValueOld;
import com.pellator.tygj.util.FitScreenUtil;
import com.pellator.tygj.util.RiskAssessFillBlankEvent;
import com.pellator.tygj.util.RiskAssessMultipleSelectEvent;
import com.pellator.tygj.util.RiskAssessSingleSelectEvent;
import com.pellator.tygj.util.SaveValueOldUtil;
import com.pellator.tygj.util.SortUtil;
import com.pellator.tygj.util.SyncBaseDataUtil;
import com.pellator.tygj.util.ToastUtil;
import com.pellator.tygj.view.TitleBar;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 疾病风险评估问卷
 * 
 */
public class QuestionnaireActivity extends AutoLayoutActivity {

    /**
     * Container that receives every question view and separator line, in the order addLayout is
     * called.
     */
    private LinearLayout layout_parent;


    /**
     * Stays null when the illness name matches none of the known names, and then no data is
     * loaded.
     */
    private String questionCode;

    // 查询结果
    private Map<String, RiskAssessQuestionBean> qMap;
    /**
     * Filled on the worker thread in getData and passed only to the multiple-select handler.
     */
    private Map<String, Map<String, List<String>>> rejectMap;
    private List<RiskAssessQuestionBean> myQuestionBeanList;

    /**
     * Type of the previously laid-out question. It starts at 0, which matches no question type, so
     * the first question always gets a separator block.
     */
    private int oldType;
    /**
     * Lets addLineView skip the thin line above the very first block, so the list does not open
     * with a rule.
     */
    private boolean isFirstAddLine = true;

    private ArchiveQuestionDao quesDao;
    private ArchiveQuestionnaireDao questionnaireDao;
    /**
     * Map built from the answers when a dialog button is pressed, then passed on as the "valueMap"
     * extra.
     */
    private HashMap<String, String> valueMapForSave;

    private Dialog mDialog;
    private String illName;
    private List<String> illNameList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.activity_disease_risk_assess);

        // The order of this resource array matters: the illness name's index in it becomes the
        // "type" extra sent to ReportDetailsActivity.
        String [] list=getResources().getStringArray(R.array.riskIllName);
        illNameList=Arrays.asList(list);

        Intent intent = getIntent();
        illName=intent.getStringExtra("illName");
        // Each recognised illness name maps to one questionnaire code. An unrecognised name leaves
        // questionCode null, and the screen then shows only its title.
        if (illName.equals("糖尿病眼病")) {
            questionCode="AQ-00000007";
        } else if (illName.equals("脑卒中")) {
            questionCode="AQ-00000005";
        }else if (illName.equals("高尿酸")) {
            questionCode="AQ-00000002";
        }else if (illName.equals("冠心病")) {
            questionCode="AQ-00000004";
        }else if (illName.equals("糖尿病肾病")) {
            questionCode="AQ-00000006";
        }else if (illName.equals("骨质疏松")) {
            questionCode="AQ-00000003";
        }else if (illName.equals("糖尿病")) {
            questionCode="AQ-00000001";
        }else if (illName.equals("糖足")) {
            questionCode="AQ-00000008";
        }

        // Both DAOs are created before the worker thread starts, because getData uses them from
        // that thread.
        questionnaireDao = DaoManager.getDao(ArchiveQuestionnaireDao.class,
                App.mApp.getApplicationContext());
        quesDao = DaoManager.getDao(
                ArchiveQuestionDao.class, App.mApp.getApplicationContext());

        initView();

        // The database queries run off the UI thread. The views themselves are built later through
        // runOnUiThread inside getData.
        if (!TextUtils.isEmpty(questionCode)) {
            new Thread(
                    new Runnable() {

                        @Override
                        public void run() {
                            getData();
                        }
                    }).start();
        }
    }

    private void initView() {
        TitleBar titleBar = (TitleBar) findViewById(R.id.titleBar);
        // The title is shown as the illness name followed by the risk-assessment suffix; with no
        // name, the layout's default title is kept.
        if (!TextUtils.isEmpty(illName)) {
            titleBar.setTitText(illName + "风险评估");
        }

        layout_parent = (LinearLayout) findViewById(R.id.layout_addView);

    }

    private void getData() {
        // Resolves the questionnaire code to its database id, then loads that questionnaire's
        // questions and options and its option-rejection rules.
        long qId = questionnaireDao.queryByQuestionCode(questionCode);
        qMap = quesDao.queryQuestionAndOptions(qId);
        rejectMap = quesDao.queryOptionReject(qId);

        // If qMap is null, no views are built, and judgeFinishedQues later reports the
        // questionnaire as unfinished.
        if (qMap != null) {
            myQuestionBeanList = new ArrayList<RiskAssessQuestionBean>(
                    qMap.values());
            // Questions are ordered by type so that questions of the same kind sit next to each
            // other. addLayout relies on this to decide where separators go.
            myQuestionBeanList = SortUtil
                    .sortRiskAssessQuestionByType(myQuestionBeanList);

            // View inflation must happen on the UI thread, so the sorted list is walked inside a
            // posted Runnable.
            runOnUiThread(new Runnable() {

                @Override
                public void run() {
                    for (int i = 0; i < myQuestionBeanList.size(); i++) {
                        RiskAssessQuestionBean questionBean = myQuestionBeanList
                                .get(i);
                        if (questionBean != null) {
                            addLayout(questionBean);
                        }
                    }
                }
            });

        }

    }

    /**
     * Inflates the layout for one question, wires its option handlers through the helper for its
     * type, sets the title, and appends the result to layout_parent. A question with no option map
     * or no id is skipped entirely and leaves oldType unchanged.
     */
    private void addLayout(RiskAssessQuestionBean questionBean) {
        int type = questionBean.getType();

        LayoutInflater mLayoutInflater = LayoutInflater.from(this);
        View view = null;
        Map<String, RiskAssessQuestionOptionBean> optionBeanMap = questionBean
                .getMap();
        String questionId = questionBean.getQuestionId();
        if (optionBeanMap != null && !TextUtils.isEmpty(questionId)) {
            // Type codes: 1 single choice, 2 multiple choice, 3 two-option yes/no, and 4
            // fill-in-the-blank. Any other value inflates nothing, though oldType is still
            // updated.
            switch (type) {
            case 1: // 单选
                view = mLayoutInflater.inflate(
                        R.layout.layout_risk_question_single_select, layout_parent, false);
                // Single and multiple choice handlers get the whole qMap, not just this question's
                // options. Only multiple choice also gets rejectMap.
                RiskAssessSingleSelectEvent singleOptions = new RiskAssessSingleSelectEvent(this, qMap);
                singleOptions.addOptions(view, optionBeanMap, questionId);
                break;
            case 2: // 多选
                view = mLayoutInflater.inflate(
                        R.layout.layout_risk_question_multiple_select,  layout_parent, false);
                RiskAssessMultipleSelectEvent mulOptions = new RiskAssessMultipleSelectEvent(
                        this, qMap, rejectMap);
                mulOptions.addOptions(view, optionBeanMap, questionId);
                
                break;
            case 3: // 是否选
                view = mLayoutInflater.inflate(
                        R.layout.layout_risk_question_true_false, layout_parent, false);
                yesNoQuestionClickEvent(view, optionBeanMap, questionId);
                break;
            case 4: // 填空
                view = mLayoutInflater.inflate(
                        R.layout.layout_risk_question_fill_blank, layout_parent, false);
                RiskAssessFillBlankEvent fillBlank = new RiskAssessFillBlankEvent(
                        this);
                fillBlank.setOptionEvent(view, optionBeanMap, questionId);
                break;
            }

            if (view != null) {
                TextView tv_QTitle = (TextView) view
                        .findViewById(R.id.questionTitle);
                // Choice questions get a suffix on their title. Fill-blank questions take their
                // title from their options. Yes/no questions show the plain question name.
                if (type == 1 || type == 2) {
                    setTitleTxt(tv_QTitle, questionBean.getQuestionName(),type);
                } else if (type == 4) {
                    setFillBlankQTitle(tv_QTitle, optionBeanMap);
                } else {
                    tv_QTitle.setText(questionBean.getQuestionName());
                }

                // Separator rule: every choice question gets its own block, while yes/no and
                // fill-blank questions share one block per run of the same type. For example,
                // types 1,1,3,3,4 give a block before each 1, before the first 3, and before the
                // 4.
                if (oldType != type || type == 1 || type == 2) {
                    addLineView();
                }

                layout_parent.addView(view);
            }
            // Set after the view is added, so the next call compares its type with this question's
            // type.
            oldType = type;
        }
    }

    /**
     * Builds a fill-blank question's title from its option name with colons removed, plus the unit
     * in parentheses. The text is rewritten on every pass of the loop, so with several options the
     * last one iterated supplies the title.
     */
    private void setFillBlankQTitle(TextView tv_QTitle,
            Map<String, RiskAssessQuestionOptionBean> optionBeanMap) {
        String optionName = "";
        String optionUnit = "";
        // optionUnit carries over between passes, so an option without a unit keeps the unit of
        // the option before it.
        for (RiskAssessQuestionOptionBean optionBean : optionBeanMap.values()) {
            if (optionBean.getOptionName() != null) {
                if (optionBean.getUnitName() != null) {
                    optionUnit = optionBean.getUnitName();
                    if (!TextUtils.isEmpty(optionUnit)) {
                        optionUnit = " (" + optionUnit + ")";
                    }
                }
                optionName = optionBean.getOptionName();
                // Only one kind of colon is removed: if the name contains an ASCII colon,
                // full-width colons are left in place.
                if (optionName.contains(":")) {
                    optionName = optionName.replace(":", "");
                } else if (optionName.contains("：")) {
                    optionName = optionName.replace("：", "");
                }
            }
            tv_QTitle.setText(optionName + optionUnit);
        }
    }
    
    /**
     * 设置题目内容
     */
    private void setTitleTxt(TextView tv_QTitle,String titleTxt,int type){
        // The suffix is drawn at a screen-scaled size derived from 38 height units; passing 0 as
        // the style keeps the TextView's own typeface style.
        int size = (int) FitScreenUtil.getAutoSize(38, "height");
        TextAppearanceSpan span=new TextAppearanceSpan(null, 0, size,
                null, null); 
        // Both suffixes are two spaces followed by a four-character bracketed tag. This is why the
        // span below covers the last four characters.
        if (type==1) {
            titleTxt=titleTxt+"  (单选)";
        }else if (type==2) {
            titleTxt=titleTxt+"  (多选)";
        }
        SpannableStringBuilder style=new SpannableStringBuilder(titleTxt);
        // For a two-character name plus its suffix, the total length is 8, so the span covers
        // characters 4 to 8, which is exactly the bracketed tag. Any other type gets no suffix,
        // and the span then falls on the name's own last four characters.
        style.setSpan(span, titleTxt.length()-4,titleTxt.length() ,  Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        tv_QTitle.setText(style);

    }

    /**
     * 是否选项点击事件
     */
    private void yesNoQuestionClickEvent(View view,
            final Map<String, RiskAssessQuestionOptionBean> optionBeanMap,
            String questionId) {
        // Expects the yes/no layout to provide these ids, and the question to have at least two
        // options; get(1) below throws with fewer than two.
        AutoLinearLayout layout0 = (AutoLinearLayout) view.findViewById(R.id.layout0);
        AutoLinearLayout layout1 = (AutoLinearLayout) view.findViewById(R.id.layout1);
        final CheckBox cb0 = (CheckBox) view.findViewById(R.id.cb0);
        final CheckBox cb1 = (CheckBox) view.findViewById(R.id.cb1);
        final TextView tv0 = (TextView) view.findViewById(R.id.tv0);
        final TextView tv1 = (TextView) view.findViewById(R.id.tv_normal_dialog);
        List<RiskAssessQuestionOptionBean> optionList = new ArrayList<RiskAssessQuestionOptionBean>(optionBeanMap.values());
        // Options are sorted by their sort field so that the first one always goes to the left
        // slot and the second to the right.
        optionList = SortUtil.sortRiskAssessOptionBySort(optionList);

        tv0.setText(optionList.get(0).getOptionName());
        tv1.setText(optionList.get(1).getOptionName());

        // The option id and question id are stored on the labels as tags, and each label is stored
        // back on its option bean. getArchiveValue and judgeFinishedQues then read the
        // optionChecked tag from these views.
        tv0.setTag(R.id.optionId, optionList.get(0).getOptionId());
        tv0.setTag(R.id.questionId, questionId);

        tv1.setTag(R.id.optionId, optionList.get(1).getOptionId());
        tv1.setTag(R.id.questionId, questionId);

        optionList.get(0).setView(tv0);
        optionList.get(1).setView(tv1);

        // Acts like a radio pair that can also be cleared. Tapping a checked row unchecks it and
        // leaves no answer, while tapping an unchecked row checks it and clears the other row. The
        // tags are updated together with the checkboxes, because only the tags are read later.
        layout0.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (cb0.isChecked()) {
                    cb0.setChecked(false);
                    tv0.setTag(R.id.optionChecked, "no");
                } else {
                    cb0.setChecked(true);
                    cb1.setChecked(false);
                    tv0.setTag(R.id.optionChecked, "yes");
                    tv1.setTag(R.id.optionChecked, "no");
                }
            }
        });

        layout1.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (cb1.isChecked()) {
                    cb1.setChecked(false);
                    tv1.setTag(R.id.optionChecked, "no");
                } else {
                    cb1.setChecked(true);
                    cb0.setChecked(false);
                    tv1.setTag(R.id.optionChecked, "yes");
                    tv0.setTag(R.id.optionChecked, "no");
                }
            }
        });

    }

    /**
     * Appends one separator block to layout_parent. After the first block, a thin line comes
     * first, then a thick grey gap 40 scaled height units tall.
     */
    private void addLineView() {
        if (isFirstAddLine) {
            isFirstAddLine = false;
        } else {
            TextView tv_line_small = new TextView(this);
            tv_line_small.setBackgroundResource(R.color.line_grey);
            // The scaled one-unit height can round down to 0 on small screens, so it is raised to
            // 1 pixel to keep the line visible.
            int height = (int) FitScreenUtil.getAutoSize(1, "height");
            if (height <= 0) {
                height = 1;
            }
            RelativeLayout.LayoutParams params = new AutoRelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.MATCH_PARENT, height);
            tv_line_small.setLayoutParams(params);
            layout_parent.addView(tv_line_small);
        }

        TextView tv_line = new TextView(this);
        tv_line.setBackgroundResource(R.color.line_grey2);
        int heightBig = (int) FitScreenUtil.getAutoSize(40f, "height");
        RelativeLayout.LayoutParams paramsBig = new AutoRelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT, heightBig);
        tv_line.setLayoutParams(paramsBig);
        layout_parent.addView(tv_line);
    }

    /**
     * Click handler for the submit button. Nothing happens beyond a toast until every question
     * counts as answered; after that, a dialog offers to view the report with or without saving.
     */
    public void submit(View view) {
        // 检查是否全部选完
        boolean isFinished = judgeFinishedQues();
        if (!isFinished) {
            ToastUtil.showToastShort("请做完题目在提交");
        } else {
           final View dialogView=LayoutInflater.from(this).inflate(R.layout.layout_dialog_risk_assess_submit, null);
            
            // Scales the inflated dialog layout for the current screen, since it is inflated with
            // no parent.
            AutoUtils.autoSize(dialogView);

            Button btnNoSave = (Button) dialogView.findViewById(R.id.btn_negative_risk_assess);
            Button btnSave = (Button) dialogView.findViewById(R.id.btn_positive_risk_assess);
            RelativeLayout layout=(RelativeLayout) dialogView.findViewById(R.id.layout_dialog_risk_parent);
            // The dialog root's background must be a GradientDrawable for this cast. Its corner
            // radius is scaled from 40 height units.
            GradientDrawable myGrad=(GradientDrawable) layout.getBackground();
            myGrad.setCornerRadius(FitScreenUtil.getAutoSize(40f, "height"));
            mDialog = new Dialog(this, R.style.dialogStyle);

            mDialog.setContentView(dialogView);
            mDialog.show();

            // Window attributes are changed after show(), so that the window already exists when
            // they are applied.
            WindowManager.LayoutParams params=mDialog.getWindow().getAttributes();

            DisplayMetrics dm=getResources().getDisplayMetrics();
            int width=dm.widthPixels;
            int height=dm.heightPixels;
            // The size keeps the proportions of a 960x880 box on a 1080x1920 screen. For example,
            // a 720x1280 screen gives 640 by 586 pixels, since the fraction is truncated.
            params.width=(int) (width*960/1080f);
            params.height=(int)(height*880/1920f);
            mDialog.getWindow().setAttributes(params);

            btnNoSave.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    valueMapForSave = getArchiveValue();

                    if (mDialog != null&&mDialog.isShowing()) {
                        mDialog.dismiss();
                    }

                    Intent intent = new Intent(QuestionnaireActivity.this, 
                            ReportDetailsActivity.class);
                    // indexOf gives -1 when illName is not in the riskIllName array, and that
                    // value is still sent as the type.
                    int type=illNameList.indexOf(illName);
                    intent.putExtra("type", type);
                    // A saveType of 0 tells the report screen that the answers were not stored.
                    intent.putExtra("saveType", 0);
                    intent.putExtra("valueMap", valueMapForSave);
                    startActivity(intent);
                    finish();
                }
            });
            
            btnSave.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    valueMapForSave=getArchiveValue();

                    SaveValueOldUtil saveValueUtil = new SaveValueOldUtil();
                    // The returned count is compared with the number of collected values. Any
                    // shortfall is treated as failure: the user stays on this screen, and the
                    // dialog is already dismissed.
                    int bool = saveValueUtil.saveToValueOldTable(valueMapForSave, new Date());
                    if (mDialog != null&&mDialog.isShowing()) {
                        mDialog.dismiss();
                    }
                    if (bool < valueMapForSave.size()) {
                        ToastUtil.showToastShort("保存失败");
                    } else {
                        ToastUtil.showToastShort("保存成功");
                        // After a full save, a sync message is sent before the report screen opens
                        // with saveType 1.
                        SyncBaseDataUtil.sendSynMsg(7);
                        Intent intent = new Intent(QuestionnaireActivity.this,
                                ReportDetailsActivity.class);
                        int type=illNameList.indexOf(illName);
                        intent.putExtra("type", type);
                        intent.putExtra("saveType", 1);
                        intent.putExtra("valueMap", valueMapForSave);
                        startActivity(intent);
                        finish();
                    }
                    
                }
            });
        }
    }
    
    public int saveToValueOldTable(HashMap<String, String> saveValue,
            Date measureDate) {

        int myFlag = 0;

        if (saveValue != null && saveValue.size() >= 0) {

            CustArchiveValueOldDao archiveValueOldDao = DaoManager.getDao(
                    CustArchiveValueOldDao.class,
                    App.mApp.getApplicationContext());

            try {
                for (String key : saveValue.keySet()) {

                    String value = saveValue.get(key);

                    if (!TextUtils.isEmpty(key)) {
                        long archiveItemId = Long.parseLong(key);

                        CustArchiveValueOld archiveValueOld = new CustArchiveValueOld();
                        ArchiveItem archiveItem = new ArchiveItem();
                        archiveItem.setId(archiveItemId);
                        archiveValueOld.setArchiveItem(archiveItem);
                        archiveValueOld.setMeasureDate(measureDate);
                        archiveValueOld.setValue(value);
                        archiveValueOld.setStatus("1");
                        archiveValueOld.setModiDate(new Date());

                        int bool = archiveValueOldDao.saveORUpdate(archiveValueOld);

                        myFlag = myFlag + bool;
                    }

                }
            } catch (SQLException e) {

                e.printStackTrace();
            }
        }
        return myFlag;

    }

     /**
      * Turns the on-screen answers into a map from archive item code to stored value. Options
      * without an item code contribute nothing. If two options share an item code, whichever is
      * processed later overwrites the earlier value.
      */
     private HashMap<String, String> getArchiveValue() {

        HashMap<String, String> archiveValueMap = new HashMap<String, String>();

        for (RiskAssessQuestionBean qBean : qMap.values()) {

            if (qBean != null && qBean.getMap() != null
                    && qBean.getQuestionId() != null) {
                int type = qBean.getType();
                Map<String, RiskAssessQuestionOptionBean> mOpMap = qBean.getMap();

                // Fill-blank questions store their trimmed text even when it is empty.
                if (type == 4) {
                    for (RiskAssessQuestionOptionBean myOptionBean : mOpMap
                            .values()) {

                        if (myOptionBean != null
                                && !TextUtils
                                        .isEmpty(myOptionBean.getItemCode())) {
                            TextView tv = (TextView) myOptionBean.getView();
                            if (tv != null) {
                                String value = tv.getText().toString().trim();
                                String itemCode = myOptionBean.getItemCode();
                                archiveValueMap.put(itemCode, value);
                            }

                        }
                    }
                } else if (type == 2) {

                    for (RiskAssessQuestionOptionBean myOptionBean : mOpMap
                            .values()) {
                        if (myOptionBean != null
                                && !TextUtils
                                        .isEmpty(myOptionBean.getItemCode())) {

                            View view = myOptionBean.getView();
                            if (view.getTag(R.id.optionChecked) != null) {
                                String checked = (String) view
                                        .getTag(R.id.optionChecked);
                                String archiveItemCode = myOptionBean
                                        .getItemCode();
                                if (checked.equals("yes")) {
                                    String value = myOptionBean.getContent();
                                    archiveValueMap.put(archiveItemCode, value);
                                }
                            } else {

                                String archiveItemCode = myOptionBean
                                        .getItemCode();
                                String value = myOptionBean.getContentN();
                                archiveValueMap.put(archiveItemCode, value);
                            }

                        }
                    }
                } else {
                    // Single choice and yes/no questions store only the option tagged "yes", so an
                    // unanswered question adds no key at all.
                    for (RiskAssessQuestionOptionBean myOptionBean : mOpMap
                            .values()) {
                        if (myOptionBean != null
                                && !TextUtils
                                        .isEmpty(myOptionBean.getItemCode())) {
                            View view = myOptionBean.getView();
                            if (view.getTag(R.id.optionChecked) != null) {
                                String checked = (String) view
                                        .getTag(R.id.optionChecked);
                                if (checked.equals("yes")) {
                                    String archiveItemCode = myOptionBean
                                            .getItemCode();
                                    String value = myOptionBean.getContent();
                                    archiveValueMap.put(archiveItemCode, value);
                                }
                            }

                        }
                    }
                }
            }

        }

        // Each collected pair is written to the log as itemCode==value before the map is returned.
        for (String archiveId : archiveValueMap.keySet()) {

            String s = archiveId + "==" + archiveValueMap.get(archiveId);
            Log.i("TAG", "ArchiveValue: " + s);

        }

        return archiveValueMap;
    }
     
     
    /**
     * 检查是否答完题；
     */
    private boolean judgeFinishedQues() {
        // Returns false while the questions have not been loaded. Otherwise it stops at the first
        // question found unanswered.
        boolean isFinished = true;

        if (qMap == null) {
            return false;
        }

        for (RiskAssessQuestionBean queBean : qMap.values()) {
            if (!isFinished) {
                break;
            }
            if (queBean != null) {
                int type = queBean.getType();
                Map<String, RiskAssessQuestionOptionBean> opMap = queBean.getMap();
                if (opMap != null) {
                     // Every fill-blank option that has a view must contain non-blank text.
                     // Options without a view are not checked.
                     if (type == 4) { // 填空题
                        for (RiskAssessQuestionOptionBean opBean : opMap.values()) {

                            if (opBean.getView() != null) {
                                TextView view = (TextView) opBean.getView();
                                String trim = view.getText().toString().trim();
                                if (TextUtils.isEmpty(trim)) {
                                    isFinished = false;
                                    break;
                                }
                            }
                        }

                    } else { // 单选，多选，是否选  (判断题目选则有没有选项选中)
                        // A choice or yes/no question counts as answered when at least one
                        // option's view is tagged "yes". If none of its options has a view, the
                        // question counts as unanswered. Questions whose option map is null are
                        // skipped and count as answered.
                        boolean isFinishedChild = false;
                        for (RiskAssessQuestionOptionBean opBean : opMap.values()) {
                            if (opBean.getView() == null) {
                                continue;
                            }
                            View view = opBean.getView();
                            if (view.getTag(R.id.optionChecked) != null
                                    && view.getTag(R.id.optionChecked).equals(
                                            "yes")) {
                                isFinishedChild = true;
                                break;
                            }
                        }
                        if (!isFinishedChild) {
                            isFinished = false;
                        }
                    }
                }
            }
           
        }

        return isFinished;
    }
	
}
