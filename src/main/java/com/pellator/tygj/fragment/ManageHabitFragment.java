/*
 * Builds today's habit questionnaire and saves its answers. On creation a background thread
 * collects the questionnaire ids of habit tasks created today and joins them into a comma list. It
 * then loads their questions, options and option-reject rules into qMap and rejectMap. Each
 * question is inflated on the UI thread by its type and appended to one container, with divider
 * lines between questions. The save button checks through QuestionnaireSaveUtil that the questions
 * are answered, then writes the answers plus a "Y" for each questionnaire's mapped archive code to
 * the old value table and sends a sync message. questIds and subMap are set by the background
 * load, and saveValueToTable refuses to save while they are unset.
 */
package com.pellator.tygj.fragment;

import android.app.Activity;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.TextAppearanceSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pellator.tygj.R;
import com.pellator.tygj.app.App;
import com.pellator.tygj.autolayoutfunction.AutoRelativeLayout;
import com.pellator.tygj.bean.RiskAssessQuestionBean;
import com.pellator.tygj.bean.RiskAssessQuestionOptionBean;
import com.pellator.tygj.db.DaoManager;
import com.pellator.tygj.db.dao.ArchiveQuestionDao;
import com.pellator.tygj.db.dao.TreeTaskDetailDao;
import com.pellator.tygj.db.entity.TreeTaskDetail;
import com.pellator.tygj.util.BackShowUtil;
import com.pellator.tygj.util.FitScreenUtil;
import com.pellator.tygj.util.QuestionnaireSaveUtil;
import com.pellator.tygj.util.SaveValueOldUtil;
import com.pellator.tygj.util.SortUtil;
import com.pellator.tygj.util.SyncBaseDataUtil;
import com.pellator.tygj.util.TTFillBlankEvent;
import com.pellator.tygj.util.TTMultipleSelectEvent;
import com.pellator.tygj.util.TTSelectEvent;
import com.pellator.tygj.util.TTYesNoSelectEvent;
import com.pellator.tygj.util.ToastUtil;
import com.pellator.tygj.utilLogic.DateUtil;
import com.pellator.tygj.view.MyProcessDialog;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ManageHabitFragment extends Fragment implements View.OnClickListener {

    private Activity context;
    private LinearLayout layout_addView;
    /**
     * Questions keyed by string id, filled on the load thread and handed to the option handlers,
     * the back-show helper and QuestionnaireSaveUtil.
     */
    private Map<String, RiskAssessQuestionBean> qMap;
    /**
     * Option-reject rules for the loaded questions; only the multi-select handler receives them.
     */
    private Map<String, Map<String, List<String>>> rejectMap;
    private Button btnSave;
    /**
     * Comma-separated ids of today's habit questionnaires with no trailing comma, e.g. "155,160";
     * stays null when no habit task exists.
     */
    private String questIds;
    /**
     * Maps a questionnaire id string to the archive item code that save marks "Y"; built only when
     * at least one habit task exists.
     */
    private HashMap<String, String> subMap;
    private boolean debug_ZF = false;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_disease_confirmed, container, false);
        context = getActivity();

        initView(view);

        // The database lookup runs off the UI thread, and every view change it triggers is posted
        // back through runOnUiThread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                getQuestIds();
            }
        }).start();
        return view;
    }

    /**
     * Runs on the worker thread started in onCreateView and hands the id list to
     * getQuesOptionData, which runs on the same thread.
     */
    private void getQuestIds() {
        try {
            TreeTaskDetailDao dao = DaoManager.getDao(TreeTaskDetailDao.class,
                    App.mApp.getApplicationContext());
            if (dao != null) {
                List<TreeTaskDetail> habitList = dao.queryHabit();
                // With no habit tasks, neither questIds nor subMap is assigned, so the screen
                // stays empty and saving is refused.
                if (habitList != null && habitList.size() > 0) {
                    questIds = "";
                    for (int n = 0; n < habitList.size(); n++) {
                        TreeTaskDetail habit = habitList.get(n);
                        if (habit != null) {
                            Date createdDate = habit.getCreatedDate();
                            if (createdDate != null) {
                                // Both dates are formatted before comparing, so any task created
                                // earlier today counts whatever its time of day.
                                if (DateUtil.format(createdDate).equals(DateUtil.format(new Date()))) {
                                    int questId = habit.getArchiveQuestionnaireId();
                                    // An id of 0 is not appended to the list, so that task
                                    // contributes no questions.
                                    if (questId != 0) {
                                        questIds += questId + ",";
                                    }
                                }

                            }
                        }
                    }
                    subMap = new HashMap<>();
                    // Each entry is "id,code" split at its comma, e.g. "155,AI-00001258" maps key
                    // "155" to "AI-00001258".
                    String[] subCodes = {"155,AI-00001258", "156,AI-00001259", "157,AI-00001260",
                            "158,AI-00001261", "159,AI-00001262", "160,AI-00001263", "161,AI-00001264",
                            "162,AI-00001265", "163,AI-00001266", "164,AI-00001267", "165,AI-00001268",
                            "166,AI-00001269", "167,AI-00001270", "168,AI-00001271", "169,AI-00001272",
                            "170,AI-00001273", "171,AI-00001274", "172,AI-00001275", "173,AI-00001276",
                            "174,AI-00001277", "175,AI-00001278", "176,AI-00001279", "177,AI-00001280",
                            "178,AI-00001281", "179,AI-00001282", "180,AI-00001283", "181,AI-00001284",
                            "182,AI-00001285", "183,AI-00001286", "184,AI-00001287", "185,AI-00001288",
                            "186,AI-00001289", "187,AI-00001290", "188,AI-00001291", "189,AI-00001292",
                            "190,AI-00001293", "191,AI-00001294", "192,AI-00001295", "193,AI-00001296",
                            "194,AI-00001297", "195,AI-00001298", "196,AI-00001299", "197,AI-00001300",
                            "198,AI-00001301", "199,AI-00001302"};
                    for (String subCode : subCodes) {
                        String[] split = subCode.split(",");
                        subMap.put(split[0], split[1]);
                    }
                    // Strips the trailing comma left by the loop, e.g. "155,160," becomes
                    // "155,160"; if no task from today has a questionnaire, nothing is loaded.
                    if (!TextUtils.isEmpty(questIds)) {
                        questIds = questIds.substring(0, questIds.length() - 1);
                        getQuesOptionData(questIds);
                    }
                }
            }
        } catch (Exception e) {
            // Any failure during the load is only printed, leaving the question list empty.
            e.printStackTrace();
        }
    }


    /**
     * Looks up the question container, hides the tip banner and its triangle, and wires the save
     * button.
     */
    private void initView(View view) {
        layout_addView = (LinearLayout) view.findViewById(R.id.layout_addQuesView);

        RelativeLayout layout_tip = (RelativeLayout) view.findViewById(R.id.layout_tip);
        TextView tip_triangle = (TextView) view.findViewById(R.id.tip_triangle);
        layout_tip.setVisibility(View.GONE);
        tip_triangle.setVisibility(View.GONE);
        GradientDrawable background = (GradientDrawable) layout_tip.getBackground();
        // The tip background's corner radius is scaled to the screen height through FitScreenUtil.
        background.setCornerRadius(FitScreenUtil.getAutoSize(70, "height"));

        Button btnSave = (Button) view.findViewById(R.id.btn_save);
        btnSave.setOnClickListener(this);
    }

    /**
     * Runs on the load thread: fills qMap and rejectMap for the given ids, posts one addLayout per
     * question, then starts the back-show helper with the ids of every option's archive item.
     */
    private void getQuesOptionData(String questIds) {
        ArchiveQuestionDao quesDao = DaoManager.getDao(ArchiveQuestionDao.class, App.mApp.getApplicationContext());
        if (quesDao != null) {
            qMap = quesDao.queryQuestOptionsValue_QTIds(questIds);
            rejectMap = quesDao.queryOptionReject_QTIds(questIds);

            if (qMap != null) {
                List<RiskAssessQuestionBean> questionBeanList = new ArrayList<>(qMap.values());

                // The sorted order fixes each question's number and on-screen order, since index i
                // becomes the position passed to addLayout.
                questionBeanList = SortUtil.sortRiskAssessQuestionByType(questionBeanList);

                String optionItemIds = "";

                for (int i = 0; i < questionBeanList.size(); i++) {
                    RiskAssessQuestionBean questionBean = questionBeanList.get(i);
                    if (questionBean != null) {
                        // The index is copied into a final local so the posted Runnable can use
                        // it; Runnables run in posting order, so views are appended in list order.
                        final int finalPosition = i;
                        context.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                addLayout(questionBean, finalPosition);
                            }
                        });

                        Map<String, RiskAssessQuestionOptionBean> beanMap = questionBean.getMap();
                        if (beanMap != null && beanMap.size() > 0) {
                            // Collects each option's archive item id with a trailing comma;
                            // options without one are left out.
                            for (String key : beanMap.keySet()) {
                                RiskAssessQuestionOptionBean optionBean = beanMap.get(key);
                                String archiveItemId = optionBean.getArchiveItemId();
                                if (!TextUtils.isEmpty(archiveItemId)) {
                                    optionItemIds += archiveItemId + ",";
                                }
                            }
                        }
                    }
                }

                final String finalOptionItemIds = optionItemIds;
                // BackShowUtil gets the comma list, qMap and the activity on its own thread,
                // separate from the posted layout work.
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        new BackShowUtil().setBackShow(finalOptionItemIds, qMap, context);
                    }
                }).start();
            }
        }
    }

    /**
     * Runs on the UI thread: inflates the layout for the question's type, lets the matching
     * handler add its options, sets the numbered title and appends the view to the container.
     */
    private void addLayout(RiskAssessQuestionBean questionBean, int position) {
        int type = questionBean.getType();
        LayoutInflater layoutInflater = LayoutInflater.from(context);
        View view = null;
        Map<String, RiskAssessQuestionOptionBean> optionBeanMap = questionBean.getMap();
        String questionId = questionBean.getQuestionId();
        // A question without options or an id is skipped, so nothing is added for it, not even a
        // divider.
        if (optionBeanMap == null || TextUtils.isEmpty(questionId)) {
            return;
        }
        // Multi-select reuses the single-select layout but gets a handler that also receives
        // rejectMap; a type outside 1–4 leaves view null, so nothing is added.
        switch (type) {
            case 1://单选题
                view = layoutInflater.inflate(R.layout.layout_tt_question_single_select, layout_addView,
                        false);
                TTSelectEvent singleOptions = new TTSelectEvent(context, qMap);
                singleOptions.addOptions(view, optionBeanMap, questionId);
                break;
            case 2://多选题

                view = layoutInflater.inflate(R.layout.layout_tt_question_single_select, layout_addView,
                        false);
                TTMultipleSelectEvent multipleOptions = new TTMultipleSelectEvent(context, qMap,
                        rejectMap);
                multipleOptions.addOptions(view, optionBeanMap, questionId);
                break;
            case 3://是非题
                view = layoutInflater.inflate(R.layout.layout_tt_question_true_false, layout_addView,
                        false);
                TTYesNoSelectEvent yesNoUtil = new TTYesNoSelectEvent();
                yesNoUtil.setYesNoSelectEvent(view, optionBeanMap, questionId);
                break;
            case 4://填空题
                view = layoutInflater.inflate(R.layout.layout_tt_question_fill_blank, layout_addView,
                        false);
                TTFillBlankEvent fillBlank = new TTFillBlankEvent(context);
                fillBlank.setOptionEvent(view, optionBeanMap, questionId);
                break;
        }

        if (view != null) {
            TextView tv_QTitle = (TextView) view.findViewById(R.id.questionTitle);
            // Choice questions get a title with a small-print type mark, fill-blank titles come
            // from their option, and yes/no titles are "number.name".
            if (type == 1 || type == 2) {
                setTitleTxt(tv_QTitle, questionBean.getQuestionName(), type, position);
            } else if (type == 4) {
                setFillBlankQTitle(tv_QTitle, optionBeanMap, position);
            } else {
                tv_QTitle.setText((position + 1) + "." + questionBean.getQuestionName());
            }
            // A divider goes before every question but the one at position 0, so lines only
            // separate questions.
            if (position != 0) {
                addLineView();
            }
            layout_addView.addView(view);
        }
    }

    /**
     * Builds a fill-blank title from its option's name with any colon removed and the unit
     * appended in parentheses. The text is set on every pass, so the last option in map order
     * decides it; an option with a null name reuses the previous name and unit. Example: name
     * "Weight:", unit "kg", position 2 gives "3.Weight (kg)".
     */
    private void setFillBlankQTitle(TextView tv_QTitle,
                                    Map<String, RiskAssessQuestionOptionBean> optionBeanMap, int position) {
        String optionName = "";
        String optionUnit = "";
        for (RiskAssessQuestionOptionBean optionBean : optionBeanMap.values()) {
            if (optionBean.getOptionName() != null) {
                if (optionBean.getUnitName() != null) {
                    optionUnit = optionBean.getUnitName();
                    if (!TextUtils.isEmpty(optionUnit)) {
                        optionUnit = " (" + optionUnit + ")";
                    }
                }

                optionName = optionBean.getOptionName();
                // Only one kind of colon is removed: the ASCII form if present, otherwise the
                // full-width form.
                if (optionName.contains(":")) {
                    optionName = optionName.replace(":", "");
                } else if (optionName.contains("：")) {
                    optionName = optionName.replace("：", "");
                }
            }
            tv_QTitle.setText((position + 1) + "." + optionName + optionUnit);
        }
    }

    /**
     * Adds a full-width grey line to the container as a question divider.
     */
    private void addLineView() {
        TextView tv_line_small = new TextView(context);
        tv_line_small.setBackgroundResource(R.color.line_grey);
        int height = (int) FitScreenUtil.getAutoSize(1, "height");
        // A scaled height that rounds down to 0 becomes 1 pixel so the divider stays visible.
        if (height <= 0) {
            height = 1;
        }
        RelativeLayout.LayoutParams params = new AutoRelativeLayout.LayoutParams(AutoRelativeLayout.LayoutParams.MATCH_PARENT, height);

        tv_line_small.setLayoutParams(params);
        layout_addView.addView(tv_line_small);
    }

    /**
     * Appends the type mark, shrinks it with a span, then prefixes the number. Example: title "Q",
     * type 1, position 0 gives "Q  (单选)", length 7; the span covers indices 3 to 7, "(单选)", and
     * after inserting "1." the text is "1.Q  (单选)" with the span moved along.
     */
    private void setTitleTxt(TextView tv_QTitle, String titleTxt, int type, int position) {
        int littleTextSize = (int) FitScreenUtil.getAutoSize(38, "height");
        TextAppearanceSpan textAppearanceSpan = new TextAppearanceSpan(null, Typeface.NORMAL,
                littleTextSize, null, null);
        if (type == 1) {
            titleTxt = titleTxt + "  (单选)";
        } else if (type == 2) {
            titleTxt = titleTxt + "  (多选)";
        }

        SpannableStringBuilder spanBuilder = new SpannableStringBuilder(titleTxt);

        // The last 4 characters are exactly the bracketed two-character mark, so only it gets the
        // smaller size.
        spanBuilder.setSpan(textAppearanceSpan, titleTxt.length() - 4,
                titleTxt.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);

        // 序号插在前面，保留小字号的题型标记
        spanBuilder.insert(0, (position + 1) + ".");
        tv_QTitle.setText(spanBuilder);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_save: // 保存按钮的点击事件
                // The save util is built from the current qMap, so it checks and reads the answers
                // given on screen.
                QuestionnaireSaveUtil qSaveUtil = new QuestionnaireSaveUtil(qMap);
                if (!qSaveUtil.judgeFinishedQues()) {
                    ToastUtil.showToastShort("请做完题目在提交");
                    return;
                }
                saveValueToTable(qSaveUtil);
                break;
        }
    }

    /**
     * Marks each of today's questionnaires with "Y" under its archive code, adds the answers,
     * writes them dated now and shows the outcome in a toast.
     */
    private void saveValueToTable(QuestionnaireSaveUtil qSaveUtil) {
        if (subMap == null) {
            ToastUtil.showToastShort("保存失败,数据异常");
            return;
        }
        if (TextUtils.isEmpty(questIds)) {
            ToastUtil.showToastShort("保存失败：查不到档案项");
            return;
        }
        MyProcessDialog pb = new MyProcessDialog(context);
        pb.show("正在保存数据...");

        // 问卷结果保存到旧档案表中
        HashMap<String, String> valueMapForSave = qSaveUtil.getArchiveValue();
        // When the save util returns no value map, nothing is written and only the dialog is
        // dismissed.
        if (valueMapForSave != null) {
            String[] split = questIds.split(",");
            for (String aSplit : split) {
                // One questionnaire id missing from subMap aborts the whole save before anything
                // is written.
                String subCode = subMap.get(aSplit);
                if (TextUtils.isEmpty(subCode)) {
                    ToastUtil.showToastShort("保存失败：查不到档案项");
                    if (pb.isShowing()) {
                        pb.dismiss();
                    }
                    return;
                }
                valueMapForSave.put(subCode, "Y");
            }
            // The returned count is compared with the number of entries; writing fewer shows the
            // failure toast and sends no sync message.
            int n = new SaveValueOldUtil().saveToValueOldTable(valueMapForSave, new Date());
            if (n < valueMapForSave.size()) {
                ToastUtil.showToastShort("保存失败,数据异常");
            } else {
                // 发送同步消息
                SyncBaseDataUtil.sendSynMsg(7);

                ToastUtil.showToastShort("保存成功");
            }
        }
        // Reached on both the success and failure paths, so the dialog is dismissed either way.
        if (pb.isShowing()) {
            pb.dismiss();
        }
    }
}
