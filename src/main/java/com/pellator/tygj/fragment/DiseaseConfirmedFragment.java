/*
 * Builds a questionnaire screen on the fly and saves its answers. onCreateView inflates the layout
 * and starts a background thread that reads the type 7 tree task record. Only if that record was
 * created today does it load the questionnaire's description, questions, options and option reject
 * rules. Each question view is posted to the UI thread in sorted order. A second thread then runs
 * BackShowUtil over the same qMap. On Save, QuestionnaireSaveUtil checks qMap for completeness,
 * and saveValueToTable writes the answers plus a per-questionnaire marker code through
 * SaveValueOldUtil, then sends sync message 7.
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

import com.android.volley.RequestQueue;
import com.pellator.tygj.R;
import com.pellator.tygj.app.App;
import com.pellator.tygj.autolayoutfunction.AutoRelativeLayout;
import com.pellator.tygj.bean.RiskAssessQuestionBean;
import com.pellator.tygj.bean.RiskAssessQuestionOptionBean;
import com.pellator.tygj.db.DaoManager;
import com.pellator.tygj.db.dao.ArchiveQuestionDao;
import com.pellator.tygj.db.dao.ArchiveQuestionnaireDao;
import com.pellator.tygj.db.dao.TreeTaskDetailDao;
import com.pellator.tygj.db.entity.ArchiveQuestionnaire;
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

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class DiseaseConfirmedFragment extends Fragment implements View.OnClickListener {
    private int questionnaireId;
    private Activity context;
    private TextView tv_description;
    private RelativeLayout layout_tip;
    private LinearLayout layout_addView;
    private Button btn_Save;

    /**
     * Questions keyed by id, each carrying its options. It is filled on the loader thread and
     * shared with the option event helpers, BackShowUtil and the save path.
     */
    private Map<String, RiskAssessQuestionBean> qMap;
    private Map<String, RiskAssessQuestionBean> mQuesMap;
    /**
     * Option reject rules for the questionnaire. Only the multiple-select helper receives them.
     */
    private Map<String, Map<String, List<String>>> rejectMap;
    private String optionValueItemCode;
    public RequestQueue mRequestQueue;
    /**
     * Maps a questionnaire id, as a string, to the archive item code that saveValueToTable stores
     * as "Y". It stays null unless today's task record was found, and the save path then reports
     * failure.
     */
    private HashMap<String, String> subMap;
    HashMap<String, String> myOptionValueMap = new HashMap<String, String>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_disease_confirmed, container, false);
        context = getActivity();
        initView(view);
        // DAO queries run off the UI thread. Every view change they trigger is posted back through
        // runOnUiThread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                getQuestionnaireId();
            }
        }).start();
        return view;
    }

    private void initView(View view) {

        layout_addView = (LinearLayout) view.findViewById(R.id.layout_addQuesView);
        layout_tip = (RelativeLayout) view.findViewById(R.id.layout_tip);
        tv_description = (TextView) view.findViewById(R.id.tv_description);
        btn_Save = (Button) view.findViewById(R.id.btn_save);
        btn_Save.setOnClickListener(this);

        GradientDrawable bgShape = (GradientDrawable) layout_tip.getBackground();
        // The tip background must be a GradientDrawable, or this cast fails. Its corner radius is
        // scaled by the screen height factor.
        bgShape.setCornerRadius(FitScreenUtil.getAutoSize(70, "height"));
    }

    private void getQuestionnaireId() {
        try {
            TreeTaskDetailDao dao = DaoManager.getDao(TreeTaskDetailDao.class, App.mApp.getApplicationContext());
            if (dao != null) {
                // Reads the tree task record of type 7. The questionnaire is shown only when the
                // record's creation date formats to the same day as now.
                TreeTaskDetail queryByType = dao.queryByType(7);

                if (queryByType != null) {
                    Date createdDate = queryByType.getCreatedDate();
                    if (createdDate != null && DateUtil.format(createdDate).equals(DateUtil.format(new Date()))) {
                        questionnaireId = queryByType.getArchiveQuestionnaireId();
                        subMap = new HashMap<String, String>();

                        // Each entry is "questionnaireId,itemCode", split on the comma into
                        // subMap. For example "21,AI-00001358" gives key "21" and value
                        // "AI-00001358".
                        String[] arr = {
                                "21,AI-00001358", "22,AI-00001359", "23,AI-00001360", "24,AI-00001361",
                                "25,AI-00001362", "26,AI-00001363", "27,AI-00001364", "28,AI-00001365",
                                "29,AI-00001366", "30,AI-00001367", "31,AI-00001368", "32,AI-00001369",
                                "33,AI-00001370", "34,AI-00001371", "35,AI-00001372", "36,AI-00001373",
                                "37,AI-00001374", "38,AI-00001375", "39,AI-00001376"};
                        for (String str : arr) {
                            String[] arr1 = str.split(",");
                            subMap.put(arr1[0], arr1[1]);
                        }

                        getQuesOptionData(questionnaireId);
                    }
                }
            }
        } catch (Exception e) {
            // Any failure here, including a DAO error, is only logged. The screen stays without
            // questions, and subMap stays null.
            e.printStackTrace();
        }

    }

    //通过问卷id查询他对应的题目
    private void getQuesOptionData(long questionnaireId) {
        final ArchiveQuestionnaireDao quesaireDao = DaoManager.getDao(ArchiveQuestionnaireDao.class,
                App.mApp.getApplicationContext());
        final ArchiveQuestionDao questDao = DaoManager.getDao(ArchiveQuestionDao.class, App.mApp.getApplicationContext());
        if (quesaireDao != null && questDao != null) {
            ArchiveQuestionnaire questionnaire = null;
            try {
                // A failed lookup leaves questionnaire null, so the description is skipped, but
                // the questions are still loaded.
                questionnaire = quesaireDao.queryById(questionnaireId);
            } catch (SQLException e) {
                e.printStackTrace();
            }
            if (questionnaire != null) {
                final String description = questionnaire.getDescription();
                context.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (!TextUtils.isEmpty(description)) {
                            tv_description.setText(description);
                        } else {
                            // An empty or null description clears the text.
                            tv_description.setText("");
                        }
                    }
                });
            }
            qMap = questDao.queryQuestionAndOptions(questionnaireId);
            rejectMap = questDao.queryOptionReject(questionnaireId);
            if (qMap != null) {
                // Questions are ordered by type before layout, so position i is the index in this
                // sorted list and not the question's stored order.
                List<RiskAssessQuestionBean> questionBeanList = SortUtil
                        .sortRiskAssessQuestionByType(new ArrayList<>(
                                qMap.values()));
                String optionItemIds = "";
                for (int i = 0; i < questionBeanList.size(); i++) {
                    final RiskAssessQuestionBean questionBean = questionBeanList.get(i);
                    if (questionBean != null) {
                        final int finalPosition = i;
                        // Runnables are posted in loop order, so views are added in sorted order.
                        // A null bean is skipped but still uses up its index, so numbering follows
                        // the list index.
                        context.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                addLayout(questionBean, finalPosition);
                            }
                        });
                        Map<String, RiskAssessQuestionOptionBean> beanMap = questionBean
                                .getMap();
                        if (beanMap != null && beanMap.size() > 0) {
                            Set<String> optionIds = beanMap.keySet();
                            for (String optionId : optionIds) {
                                String archiveItemId = beanMap.get(optionId).getArchiveItemId();
                                if (!TextUtils.isEmpty(archiveItemId)) {
                                    // Collects the archive item id of every option into one
                                    // comma-separated string with a trailing comma. Two options
                                    // with ids A and B give "A,B,".
                                    optionItemIds += archiveItemId + ",";
                                }
                            }
                        }
                    }
                }
                final String finalOptionItemIds = optionItemIds;
                // Back-show runs on yet another thread with the full qMap. It may start before all
                // the posted addLayout calls have run on the UI thread.
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        // 回显
                        new BackShowUtil().setBackShow(finalOptionItemIds, qMap, context);
                    }
                }).start();
            }
        }
    }

    /**
     * 动态的添加布局
     */
    private void addLayout(RiskAssessQuestionBean questionBean, int position) {
        int type = questionBean.getType();
        LayoutInflater layoutInflater = LayoutInflater.from(context);
        View view = null;
        Map<String, RiskAssessQuestionOptionBean> optionBeanMap = questionBean
                .getMap();
        String questionId = questionBean.getQuestionId();
        // A question with no option map or no id produces no view and no separator.
        if (optionBeanMap == null || TextUtils.isEmpty(questionId)) {
            return;
        }
        switch (type) {
            // Types 1 and 2 share one layout. Only the multiple-select helper also gets rejectMap.
            // Any type other than 1 to 4 leaves view null, so nothing is added.
            case 1://单选
                view = layoutInflater.inflate(
                        R.layout.layout_tt_question_single_select,
                        layout_addView, false);
                TTSelectEvent singleOptions = new TTSelectEvent(context, qMap);
                singleOptions.addOptions(view, optionBeanMap, questionId);
                break;
            case 2://多选
                view = layoutInflater.inflate(
                        R.layout.layout_tt_question_single_select,
                        layout_addView, false);
                TTMultipleSelectEvent multipleOptions = new TTMultipleSelectEvent(
                        context, qMap, rejectMap);
                multipleOptions.addOptions(view, optionBeanMap, questionId);
                break;
            case 3://是非
                view = layoutInflater.inflate(
                        R.layout.layout_tt_question_true_false,
                        layout_addView, false);
                TTYesNoSelectEvent yesNoUtil = new TTYesNoSelectEvent();
                yesNoUtil.setYesNoSelectEvent(view, optionBeanMap, questionId);
                break;
            case 4://填空
                view = layoutInflater.inflate(
                        R.layout.layout_tt_question_fill_blank,
                        layout_addView, false);
                TTFillBlankEvent fillBlank = new TTFillBlankEvent(context);
                fillBlank.setOptionEvent(view, optionBeanMap, questionId);
                break;
        }
        if (view != null) {
            TextView tv_QTitle = (TextView) view.findViewById(R.id.questionTitle);
            // Select questions get a suffixed title from setTitleTxt, fill-blank questions take
            // their title from the option name and unit, and yes/no questions use "n.name".
            if (type == 1 || type == 2) {
                setTitleTxt(tv_QTitle, questionBean.getQuestionName(), type,
                        position);
            } else if (type == 4) {
                setFillBlankQTitle(tv_QTitle, optionBeanMap, position);
            } else {
                tv_QTitle.setText((position + 1) + "." + questionBean.getQuestionName());
            }

            // The separator line goes before every question view except the first in the list, so
            // lines sit only between questions.
            if (position != 0) {
                addLineView();
            }

            layout_addView.addView(view);
        }
    }

    /**
     * 设置填空题的标题
     */
    private void setFillBlankQTitle(TextView tv_QTitle,
                                    Map<String, RiskAssessQuestionOptionBean> optionBeanMap, int position) {
        String optionName = "";
        String optionUnit = "";
        // The title is rewritten on each pass, so with several options the last one iterated
        // decides it. optionUnit is not reset between passes, so an option without a unit keeps
        // the earlier option's unit.
        for (RiskAssessQuestionOptionBean optionBean : optionBeanMap.values()) {
            if (optionBean.getOptionName() != null) {
                if (optionBean.getUnitName() != null) {
                    optionUnit = optionBean.getUnitName();
                    if (!TextUtils.isEmpty(optionUnit)) {
                        // A unit "kg" becomes " (kg)". The line below removes spaces and turns
                        // full-width brackets into ASCII ones, giving "(kg)".
                        optionUnit = " (" + optionUnit + ")";
                    }
                }
                if (!TextUtils.isEmpty(optionUnit)) {
                    optionUnit = optionUnit.replaceAll(" ", "").replaceAll("（",
                            "(").replaceAll("）", ")");
                }
                optionName = optionBean.getOptionName();
                // Only one kind of colon is removed: the ASCII ":" if present, otherwise the
                // full-width one.
                if (optionName.contains(":")) {
                    optionName = optionName.replace(":", "");
                } else if (optionName.contains("：")) {
                    optionName = optionName.replace("：", "");
                }
            }
            if (!TextUtils.isEmpty(optionName)) {
                optionName = optionName.replaceAll(" ", "");
            }
            tv_QTitle.setText((position + 1) + "." + optionName + optionUnit);
        }
    }

    /**
     * 获得线条
     */
    private void addLineView() {
        TextView tv_line_small = new TextView(context);
        tv_line_small.setBackgroundResource(R.color.line_grey);
        int height = (int) FitScreenUtil.getAutoSize(1, "height");
        // Scaling a 1-unit height can round down to 0 on small screens. It is clamped to at least
        // 1 px so the line stays visible.
        height = height <= 0 ? 1 : height;
        RelativeLayout.LayoutParams params = new AutoRelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT, height);
        tv_line_small.setLayoutParams(params);

        layout_addView.addView(tv_line_small);
    }

    /**
     * 设置题目标题,单选多选
     */
    private void setTitleTxt(TextView tv_QTitle, String titleTxt, int type,
                             int position) {
        int littleTextSize = (int) FitScreenUtil.getAutoSize(38, "height");
        TextAppearanceSpan textAppearanceSpan = new TextAppearanceSpan(null,
                Typeface.NORMAL, littleTextSize, null, null);

        // Types 1 and 2 append a two-space tag. Other types add nothing, and the span then covers
        // the title's last four characters.
        if (type == 1) {
            titleTxt += "  (单选)";
        } else if (type == 2) {
            titleTxt += "  (多选)";
        }

        SpannableStringBuilder builder = new SpannableStringBuilder(
                titleTxt);
        // The span covers the last four characters, which are exactly the bracketed tag appended
        // above. The title must therefore be at least four characters long, or the range goes
        // negative.
        builder.setSpan(textAppearanceSpan, titleTxt.length() - 4,
                titleTxt.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);

        // The numbering prefix is joined to the builder by string concatenation, so the text
        // passed to setText is a plain String.
        tv_QTitle.setText((position + 1) + "." + builder);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_save:
                //							判断题目选项是否合法
                QuestionnaireSaveUtil qSaveUtil = new QuestionnaireSaveUtil(qMap);
                // Only a complete questionnaire, as judged against qMap, reaches the save step.
                // Otherwise a short toast asks the user to finish.
                boolean isFinished = qSaveUtil.judgeFinishedQues();
                if (isFinished) {
                    //								获取选项编码集合
                    saveValueToTable(qSaveUtil);
                } else {
                    ToastUtil.showToastShort("请做完题目在提交");
                }
                break;
        }

    }

    /**
     * 获取档案值集合，并保存到档案值历史表中
     */
    private void saveValueToTable(QuestionnaireSaveUtil qSaveUtil) {
        if (subMap == null) {
            ToastUtil.showToastShort("保存失败,数据异常");
            return;
        }
        // The marker code is looked up with the questionnaire id as a string. An id missing from
        // subMap ends in the "archive item not found" toast.
        String subCode = subMap.get(questionnaireId + "");
        if (!TextUtils.isEmpty(subCode)) {
            // The progress dialog is shown and dismissed within this same UI-thread call, around
            // the synchronous save.
            MyProcessDialog dialog = new MyProcessDialog(context);
            dialog.show("正在保存数据...");
            HashMap<String, String> valueMapForSave = qSaveUtil.getArchiveValue();
            if (valueMapForSave != null) {
                // The marker item is added to the answer map before saving, so it is part of the
                // count that n is checked against.
                valueMapForSave.put(subCode, "Y");
                // Values are saved with the current time as their date. n is how many the util
                // reports as written.
                int n = new SaveValueOldUtil().saveToValueOldTable(valueMapForSave, new Date());
                // Fewer rows written than entries in the map, marker included, counts as failure.
                // For 5 answers plus the marker, n must be at least 6.
                if (n < valueMapForSave.size()) {
                    ToastUtil.showToastShort("保存失败,数据异常");
                } else {
                    // Sync message 7 is sent only after a complete save.
                    SyncBaseDataUtil.sendSynMsg(7);
                    ToastUtil.showToastShort("保存成功");
                }
            } else {
                ToastUtil.showToastShort("保存失败,数据异常");
            }
            if (dialog.isShowing()) {
                dialog.dismiss();
            }
        } else {
            ToastUtil.showToastShort("保存失败：查不到档案项");
        }

    }
}
