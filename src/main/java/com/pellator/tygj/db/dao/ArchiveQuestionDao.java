/*
 * Reads approved questionnaire questions from the local ORMLite database and shapes them for the
 * code that consumes them. One path loads ArchiveQuestion entities sorted by sort and links each
 * one to its options (fetched through ArchiveOptionDao), to the questions those options point at,
 * and to its option reject groups (fetched through ArchiveOptionRejectDao). The other paths run
 * joined raw SQL and fold the flat rows into maps: question id to question bean, with a nested map
 * from option id to option bean that may also carry the customer archive value, or question id to
 * reject groups. Every query keeps only rows whose auditStatus is 2.
 */
package com.pellator.tygj.db.dao;

import android.content.Context;
import android.text.TextUtils;

import com.pellator.tygj.bean.RiskAssessQuestionBean;
import com.pellator.tygj.bean.RiskAssessQuestionOptionBean;
import com.pellator.tygj.db.DaoManager;
import com.pellator.tygj.db.entity.ArchiveOption;
import com.pellator.tygj.db.entity.ArchiveOptionReject;
import com.pellator.tygj.db.entity.ArchiveQuestion;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 问题Dao
 */
public class ArchiveQuestionDao extends BaseDataDao<ArchiveQuestion> {

    /**
     * Stored so that other DAOs can be fetched from DaoManager while the question graph is
     * assembled.
     */
    private Context context;

    /**
     * The same context is handed to DaoManager later, so it is kept here in addition to being
     * passed to the base setup.
     */
    public ArchiveQuestionDao(Context context) {
        super(context, ArchiveQuestion.class);
        this.context = context;
    }

    /**
     * 根据问卷主键查询含选项的问题
     */
    public List<ArchiveQuestion> queryArchiveQuestionWithArchiveOptionByArchiveQuestionnaireId(long questionnaireId) throws SQLException {
        // Only questions of this questionnaire with auditStatus "2" are loaded, in ascending sort
        // order. That order also decides the order in which target questions land in each option's
        // list below.
        List<ArchiveQuestion> aqs = dao.queryBuilder().orderBy("sort", true).where().eq("archiveQuestionnaireId", questionnaireId)
                .and().eq("auditStatus", "2").query();
        for (ArchiveQuestion aq : aqs) {
            // This runs one options query per question, so the cost grows with the number of
            // questions.
            List<ArchiveOption> aos = DaoManager.getDao(ArchiveOptionDao.class, context).queryArchiveOptionByArchiveQuestionId(aq.getId());
            aq.setArchiveOptions(aos);
            for (ArchiveOption ao : aos) {
                // If the option already has a target list, it is extended rather than replaced. A
                // fresh list is used only when none is set.
                List<ArchiveQuestion> targetQuestions = ao.getTargetQuestions();
                if (targetQuestions == null) {
                    targetQuestions = new ArrayList<ArchiveQuestion>();
                }
                // Sets the back-reference from the option to its owning question, so code that
                // holds only an option can reach the question.
                ao.setArchiveQuestion(aq);
                // Targets are resolved only against the questions in this same result. An id in
                // targetQuestionIds that names a question outside aqs, for example an unapproved
                // one, is ignored.
                for (ArchiveQuestion aq2 : aqs) {
                    // 一个逗号隔开的id包含
                    String targetQuestionIds = ao.getTargetQuestionIds();
                    if (targetQuestionIds != null) {
                        // targetQuestionIds is a comma-separated list of ids, and it is split
                        // again for every candidate question aq2.
                        String[] tqIds = targetQuestionIds.split(",");
                        if (tqIds != null && tqIds.length > 0) {
                            // A repeated token such as "12,12" matches twice. The question is then
                            // added twice to targetQuestions, and the option is added twice to
                            // that question's targetFromOptions.
                            for (String tqId : tqIds) {
                                if (tqId != null) {
                                    // Each token must be a plain number. An empty token (as in
                                    // "3,,4") or a token with spaces makes Long.parseLong throw
                                    // NumberFormatException, which is not caught here. Example:
                                    // the string "15,12" with aqs sorted as [12,15] gives
                                    // targetQuestions [12,15], because matches follow the order of
                                    // aqs, not the order of the string.
                                    if (Long.parseLong(tqId) == aq2.getId()) {
                                        targetQuestions.add(aq2);
                                        // Records the reverse link as well: the target question
                                        // collects every option that leads to it, so the two
                                        // directions stay in step.
                                        aq2.getTargetFromOptions().add(ao);
                                    }
                                }
                            }
                        }
                    }
                }
                ao.setTargetQuestions(targetQuestions);
            }

            // Reject groups are loaded per question after the option links are wired and are
            // stored on the question as lists of ArchiveOptionReject.
            List<List<ArchiveOptionReject>> optionRejectGroups = DaoManager.getDao(ArchiveOptionRejectDao.class, context).getOptionRejectGroups(aq.getId());
            aq.setOptionRejectGroups(optionRejectGroups);
        }
        // The returned questions are the same objects that the options and target lists refer to,
        // so the whole graph is shared rather than duplicated.
        return aqs;
    }

    /**
     * 查询该问卷下的所有问题及选项
     */
    public Map<String, RiskAssessQuestionBean> queryQuestionAndOptions(Long questionnaireId) {
        // Columns 0–12 of this select are read by position below, so adding or reordering a column
        // must be mirrored in the parsing. Options come in through LEFT JOINs, but the WHERE
        // clause also tests the auditStatus of ArchiveOption and ArchiveOptionArchiveItem. A
        // question therefore appears only if it has at least one approved option with an approved
        // item link.
        String sbSql = "Select ArchiveQuestion.id,ArchiveQuestion.name,ArchiveQuestion.type,ArchiveQuestion.sort, ArchiveOption.id,ArchiveOption.name,ArchiveOption.content,ArchiveOption.contentN,ArchiveOption.unitName,ArchiveOption.sort, ArchiveOptionArchiveItem.archiveItemId,ArchiveItem.dataTypeId,ArchiveItem.code " +
                " From ArchiveQuestion LEFT JOIN  ArchiveOption ON ArchiveOption.archiveQuestionId=ArchiveQuestion.id  " +
                "Left Join ArchiveOptionArchiveItem ON ArchiveOption.id=ArchiveOptionArchiveItem.archiveOptionId " +
                "Left Join ArchiveItem ON ArchiveItem.id=ArchiveOptionArchiveItem.ArchiveItemId" +
                " Where archiveQuestionnaireId=" + questionnaireId +
                " and ArchiveQuestion.auditStatus=2"
                + " and ArchiveOption.auditStatus=2"
                + " and ArchiveOptionArchiveItem.auditStatus=2";


        // The result maps question id to question bean, and each bean's map goes from option id to
        // option bean. SQL returns one row per question, option and item combination, so beans are
        // merged across rows.
        Map<String, RiskAssessQuestionBean> quesMap = new HashMap<>();
        try {
            // queryRaw returns each column as a String or null, which is why numbers are converted
            // below with Integer.parseInt.
            List<String[]> results = dao.queryRaw(sbSql).getResults();
            if (results != null) {
                for (int i = 0; i < results.size(); i++) {
                    String[] strings = results.get(i);
                    // Rows without a question id are skipped completely.
                    if (strings != null && !TextUtils.isEmpty(strings[0])) {

                        String questionId = strings[0];
                        // Reuses the bean of a question that was already seen, so all of its
                        // options gather in one map.
                        RiskAssessQuestionBean questionBean = quesMap.get(questionId);
                        if (questionBean == null) {
                            questionBean = new RiskAssessQuestionBean();
                            quesMap.put(questionId, questionBean);
                        }
                        questionBean.setQuestionId(questionId);
                        String quesName = strings[1];
                        // If the name is empty, or the type checked next is empty, the bean stays
                        // in the map with only its id set, and this row adds no option.
                        if (!TextUtils.isEmpty(quesName)) {
                            questionBean.setQuestionName(quesName);

                            if (!TextUtils.isEmpty(strings[2])) {
                                // Type text that is not a number throws NumberFormatException,
                                // which the SQLException catch does not cover.
                                int quesType = Integer.parseInt(strings[2]);
                                int typeSort = 0;
                                if (quesName.equals("性别")) {
                                    quesType = 3; // “性别”题固定按类型3处理
                                }
                                // typeSort turns the type into a rank: 4→1, 3→2, 1→3, 2→4, and any
                                // other type →0. Example: a question named 性别 stored as type 1 is
                                // forced to type 3 and gets typeSort 2.
                                if (quesType == 1) {
                                    typeSort = 3;
                                } else if (quesType == 2) {
                                    typeSort = 4;
                                } else if (quesType == 3) {
                                    typeSort = 2;
                                } else if (quesType == 4) {
                                    typeSort = 1;
                                }

                                questionBean.setType(quesType);
                                questionBean.setTypeSort(typeSort);

                                // Sort text that is not a number throws NumberFormatException. An
                                // empty sort leaves quesSort at the bean's default.
                                if (!TextUtils.isEmpty(strings[3])) {
                                    questionBean.setQuesSort(Integer.parseInt(strings[3]));
                                }

                                // A null option id becomes "" so it can serve as the map key; all
                                // such rows of one question then share a single option bean.
                                if (strings[4] == null) {
                                    strings[4] = "";
                                }
                                String optionId = strings[4];
                                // 取出optionMap中key=optionId对应的RiskAssessQuestionOptionBean
                                Map<String, RiskAssessQuestionOptionBean> optionMap = questionBean.getMap();
                                if (optionMap == null) {
                                    optionMap = new HashMap<>();
                                    questionBean.setMap(optionMap);
                                }
                                // Several rows for the same option (one per linked archive item)
                                // reach the same bean. The setters below overwrite its fields, so
                                // the last row read wins for the item columns.
                                RiskAssessQuestionOptionBean optionBean = optionMap.get(optionId);
                                if (optionBean == null) {
                                    optionBean = new RiskAssessQuestionOptionBean();
                                    optionMap.put(optionId, optionBean);
                                }

                                optionBean.setOptionId(optionId);

                                // A null or empty name is stored as "", matching the null-to-""
                                // handling of the other text columns that follow.
                                if (TextUtils.isEmpty(strings[5])) {
                                    strings[5] = "";
                                }
                                optionBean.setOptionName(strings[5]);

                                if (strings[6] == null) {
                                    strings[6] = "";
                                }
                                optionBean.setContent(strings[6]);
                                if (strings[7] == null) {
                                    strings[7] = "";
                                }
                                optionBean.setContentN(strings[7]);
                                if (strings[8] == null) {
                                    strings[8] = "";
                                }
                                optionBean.setUnitName(strings[8]);

                                // Same rule as the question sort: an empty value keeps the
                                // default, and non-numeric text throws.
                                if (!TextUtils.isEmpty(strings[9])) {
                                    optionBean.setSort(Integer.parseInt(strings[9]));
                                }

                                // Columns 10–12 come from the item link and from ArchiveItem; a
                                // null value is stored as "".
                                if (strings[10] == null) {
                                    strings[10] = "";
                                }
                                optionBean.setArchiveItemId(strings[10]);

                                if (strings[11] == null) {
                                    strings[11] = "";
                                }
                                optionBean.setDataTypeId(strings[11]);

                                if (strings[12] == null) {
                                    strings[12] = "";
                                }
                                optionBean.setItemCode(strings[12]);

                            }
                        }
                    }
                }
            }
        } catch (SQLException e) {
            // The SQLException can only arise before any row is processed, so in that case an
            // empty map is returned.
            e.printStackTrace();
        }
        return quesMap;
    }

    /**
     * 查询该问卷下的问题及选项（含客户档案值）
     *
     * @return questionId=questionBean
     */
    public Map<String, RiskAssessQuestionBean> queryQuestion_Options_value(long questionnaireId) {
        // Builds the same query and row folding as queryQuestionAndOptions, plus column 13: the
        // customer archive value joined from CustArchiveValueOld.
        StringBuilder sbSql = new StringBuilder();
        sbSql.append("Select ArchiveQuestion.id,ArchiveQuestion.name,ArchiveQuestion.type,ArchiveQuestion.sort, ");
        sbSql.append("ArchiveOption.id,ArchiveOption.name,ArchiveOption.content,ArchiveOption.contentN, ");
        sbSql.append("ArchiveOption.unitName,ArchiveOption.sort, ");
        sbSql.append("ArchiveOptionArchiveItem.archiveItemId,ArchiveItem.dataTypeId,ArchiveItem.code, ");
        sbSql.append(" CustArchiveValueOld.value ");
        sbSql.append(" From ArchiveQuestion ");

        sbSql.append(" LEFT JOIN  ArchiveOption ON ArchiveOption.archiveQuestionId=ArchiveQuestion.id ");
        sbSql.append(" Left JOIN ArchiveOptionArchiveItem ON ArchiveOption.id=ArchiveOptionArchiveItem.archiveOptionId ");
        sbSql.append("Left JOIN ArchiveItem ON ArchiveItem.id=ArchiveOptionArchiveItem.ArchiveItemId ");
        // This join has no condition other than the archive item id. If CustArchiveValueOld holds
        // several rows for one item, each produces its own result row, and the last one read sets
        // the option's value.
        sbSql.append("Left JOIN CustArchiveValueOld ON CustArchiveValueOld.archiveItemId=ArchiveItem.id ");

        // questionnaireId is a long, so it is spliced into the SQL text as a plain number.
        sbSql.append(" Where archiveQuestionnaireId=" + questionnaireId);
        sbSql.append(" and ArchiveQuestion.auditStatus=2");
        sbSql.append(" and ArchiveOption.auditStatus=2");
        sbSql.append(" and ArchiveOptionArchiveItem.auditStatus=2");

        Map<String, RiskAssessQuestionBean> quesMap = new HashMap<>();
        try {
            List<String[]> results = dao.queryRaw(sbSql.toString()).getResults();
            if (results != null) {
                for (int i = 0; i < results.size(); i++) {
                    String[] strings = results.get(i);
                    if (strings != null && !TextUtils.isEmpty(strings[0])) {

                        String questionId = strings[0];
                        // Rows are merged per question id exactly as in queryQuestionAndOptions.
                        RiskAssessQuestionBean questionBean = quesMap.get(questionId);
                        if (questionBean == null) {
                            questionBean = new RiskAssessQuestionBean();
                            quesMap.put(questionId, questionBean);
                        }
                        questionBean.setQuestionId(questionId);
                        String quesName = strings[1];
                        if (!TextUtils.isEmpty(quesName)) {
                            questionBean.setQuestionName(quesName);
                            if (!TextUtils.isEmpty(strings[2])) {
                                int quesType = Integer.parseInt(strings[2]);
                                int typeSort = 0;
                                if (quesName.equals("性别")) {
                                    quesType = 3; // “性别”题固定按类型3处理
                                }
                                if (quesType == 1) {
                                    typeSort = 3;
                                } else if (quesType == 2) {
                                    typeSort = 4;
                                } else if (quesType == 3) {
                                    typeSort = 2;
                                } else if (quesType == 4) {
                                    typeSort = 1;
                                }

                                questionBean.setType(quesType);
                                questionBean.setTypeSort(typeSort);
                                if (!TextUtils.isEmpty(strings[3])) {
                                    questionBean.setQuesSort(Integer.parseInt(strings[3]));
                                }

                                if (strings[4] == null) {
                                    strings[4] = "";
                                }
                                String optionId = strings[4];
                                // 取出optionMap中key=optionId对应的RiskAssessQuestionOptionBean
                                Map<String, RiskAssessQuestionOptionBean> optionMap = questionBean.getMap();
                                if (optionMap == null) {
                                    optionMap = new HashMap<>();
                                    questionBean.setMap(optionMap);
                                }
                                RiskAssessQuestionOptionBean optionBean = optionMap.get(optionId);
                                if (optionBean == null) {
                                    optionBean = new RiskAssessQuestionOptionBean();
                                    optionMap.put(optionId, optionBean);
                                }
                                optionBean.setOptionId(optionId);

                                if (TextUtils.isEmpty(strings[5])) {
                                    strings[5] = "";
                                }
                                optionBean.setOptionName(strings[5]);

                                if (strings[6] == null) {
                                    strings[6] = "";
                                }
                                optionBean.setContent(strings[6]);
                                if (strings[7] == null) {
                                    strings[7] = "";
                                }
                                optionBean.setContentN(strings[7]);
                                if (strings[8] == null) {
                                    strings[8] = "";
                                }
                                optionBean.setUnitName(strings[8]);

                                if (!TextUtils.isEmpty(strings[9])) {
                                    optionBean.setSort(Integer.parseInt(strings[9]));
                                }

                                if (strings[10] == null) {
                                    strings[10] = "";
                                }
                                optionBean.setArchiveItemId(strings[10]);

                                if (strings[11] == null) {
                                    strings[11] = "";
                                }
                                optionBean.setDataTypeId(strings[11]);

                                if (strings[12] == null) {
                                    strings[12] = "";
                                }
                                optionBean.setItemCode(strings[12]);

                                if (strings[13] == null) {
                                    strings[13] = "";
                                }
                                // An option whose item has no matching CustArchiveValueOld row
                                // gets the value "".
                                optionBean.setValue(strings[13]);

                            }
                        }
                    }
                }
            }
        } catch (SQLException e) {
            // On failure an empty map is returned, because no row has been read yet.
            e.printStackTrace();
        }
        return quesMap;
    }


    /**
     * Works like queryQuestion_Options_value, but questions are chosen by an id list instead of by
     * questionnaire, so questions from several questionnaires can be combined in one map.
     */
    public Map<String, RiskAssessQuestionBean> queryQuestOptionsValue_QTIds(String questIds) {
        StringBuilder sbSql = new StringBuilder();
        sbSql.append("Select ArchiveQuestion.id,ArchiveQuestion.name,ArchiveQuestion.type,ArchiveQuestion.sort, ");
        sbSql.append("ArchiveOption.id,ArchiveOption.name,ArchiveOption.content,ArchiveOption.contentN, ");
        sbSql.append("ArchiveOption.unitName,ArchiveOption.sort, ");
        sbSql.append("ArchiveOptionArchiveItem.archiveItemId,ArchiveItem.dataTypeId,ArchiveItem.code, ");
        sbSql.append(" CustArchiveValueOld.value ");
        sbSql.append(" From ArchiveQuestion ");

        sbSql.append(" LEFT JOIN  ArchiveOption ON ArchiveOption.archiveQuestionId=ArchiveQuestion.id ");
        sbSql.append(" Left JOIN ArchiveOptionArchiveItem ON ArchiveOption.id=ArchiveOptionArchiveItem.archiveOptionId ");
        sbSql.append("Left JOIN ArchiveItem ON ArchiveItem.id=ArchiveOptionArchiveItem.ArchiveItemId ");
        sbSql.append("Left JOIN CustArchiveValueOld ON CustArchiveValueOld.archiveItemId=ArchiveItem.id ");

        // questIds is inserted verbatim inside IN (...), so it must already be a comma-separated
        // list of ids such as "3,7,9".
        sbSql.append(" Where ArchiveQuestion.id in (" + questIds + ")");
        sbSql.append(" and ArchiveQuestion.auditStatus=2");
        sbSql.append(" and ArchiveOption.auditStatus=2");
        sbSql.append(" and ArchiveOptionArchiveItem.auditStatus=2");

        Map<String, RiskAssessQuestionBean> quesMap = new HashMap<>();
        try {
            List<String[]> results = dao.queryRaw(sbSql.toString()).getResults();
            if (results != null) {
                for (int i = 0; i < results.size(); i++) {
                    String[] strings = results.get(i);
                    if (strings != null && !TextUtils.isEmpty(strings[0])) {

                        String questionId = strings[0];
                        RiskAssessQuestionBean questionBean = quesMap.get(questionId);
                        if (questionBean == null) {
                            questionBean = new RiskAssessQuestionBean();
                            quesMap.put(questionId, questionBean);
                        }
                        questionBean.setQuestionId(questionId);
                        String quesName = strings[1];
                        if (!TextUtils.isEmpty(quesName)) {
                            questionBean.setQuestionName(quesName);
                            if (!TextUtils.isEmpty(strings[2])) {
                                int quesType = Integer.parseInt(strings[2]);
                                int typeSort = 0;
                                if (quesName.equals("性别")) {
                                    quesType = 3; // “性别”题固定按类型3处理
                                }
                                if (quesType == 1) {
                                    typeSort = 3;
                                } else if (quesType == 2) {
                                    typeSort = 4;
                                } else if (quesType == 3) {
                                    typeSort = 2;
                                } else if (quesType == 4) {
                                    typeSort = 1;
                                }

                                questionBean.setType(quesType);
                                questionBean.setTypeSort(typeSort);
                                if (!TextUtils.isEmpty(strings[3])) {
                                    questionBean.setQuesSort(Integer.parseInt(strings[3]));
                                }

                                if (strings[4] == null) {
                                    strings[4] = "";
                                }
                                String optionId = strings[4];
                                // 取出optionMap中key=optionId对应的RiskAssessQuestionOptionBean
                                Map<String, RiskAssessQuestionOptionBean> optionMap = questionBean.getMap();
                                if (optionMap == null) {
                                    optionMap = new HashMap<>();
                                    questionBean.setMap(optionMap);
                                }
                                RiskAssessQuestionOptionBean optionBean = optionMap.get(optionId);
                                if (optionBean == null) {
                                    optionBean = new RiskAssessQuestionOptionBean();
                                    optionMap.put(optionId, optionBean);
                                }
                                optionBean.setOptionId(optionId);

                                if (TextUtils.isEmpty(strings[5])) {
                                    strings[5] = "";
                                }
                                optionBean.setOptionName(strings[5]);

                                if (strings[6] == null) {
                                    strings[6] = "";
                                }
                                optionBean.setContent(strings[6]);
                                if (strings[7] == null) {
                                    strings[7] = "";
                                }
                                optionBean.setContentN(strings[7]);
                                if (strings[8] == null) {
                                    strings[8] = "";
                                }
                                optionBean.setUnitName(strings[8]);

                                if (!TextUtils.isEmpty(strings[9])) {
                                    optionBean.setSort(Integer.parseInt(strings[9]));
                                }

                                if (strings[10] == null) {
                                    strings[10] = "";
                                }
                                optionBean.setArchiveItemId(strings[10]);

                                if (strings[11] == null) {
                                    strings[11] = "";
                                }
                                optionBean.setDataTypeId(strings[11]);

                                if (strings[12] == null) {
                                    strings[12] = "";
                                }
                                optionBean.setItemCode(strings[12]);

                                if (strings[13] == null) {
                                    strings[13] = "";
                                }
                                optionBean.setValue(strings[13]);

                            }
                        }
                    }
                }
            }
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return quesMap;
    }


    /**
     * 查询一组选项互斥组
     * questionId : Map< groupId,List<optionIds> > 互斥组
     * k---问题的id, v--- map: k:互斥组id ; v: list : 选项ids
     */
    public Map<String, Map<String, List<String>>> queryOptionReject(Long questionnaireId) {
        // The result maps question id to reject group id, and each group id to the
        // archiveOptionIds texts of that group.
        Map<String, Map<String, List<String>>> rejectMap = new HashMap<>();

        // The tests on groupId IS NOT NULL and on the auditStatus of ArchiveOptionReject drop
        // questions that have no approved reject group, so the outer map holds only questions that
        // do.
        String sql = "Select ArchiveOptionReject.archiveQuestionId, ArchiveOptionReject.groupId,ArchiveOptionReject.archiveOptionIds " +
                "From ArchiveQuestion LEFT JOIN ArchiveOptionReject ON ArchiveOptionReject.archiveQuestionId=ArchiveQuestion.id " +
                " Where ArchiveQuestion.archiveQuestionnaireId=" + questionnaireId +
                " and ArchiveQuestion.auditStatus=2" + " and ArchiveOptionReject.auditStatus=2" + " and ArchiveOptionReject.groupId is not null";

        try {
            List<String[]> results = dao.queryRaw(sql).getResults();
            if (results != null) {
                for (int i = 0; i < results.size(); i++) {
                    String[] strings = results.get(i);
                    // Rows without a question id are skipped.
                    if (strings != null && !TextUtils.isEmpty(strings[0])) {

                        // Merges all rows of one question into a single inner map.
                        Map<String, List<String>> groupIdMap = rejectMap.get(strings[0]);
                        if (groupIdMap == null) {
                            groupIdMap = new HashMap<>();
                            rejectMap.put(strings[0], groupIdMap);
                        }

                        // A row with an empty groupId still leaves the question in the map, with
                        // an empty inner map.
                        if (!TextUtils.isEmpty(strings[1])) {
                            List<String> ids = groupIdMap.get(strings[1]);
                            if (ids == null) {
                                ids = new ArrayList<>();
                                groupIdMap.put(strings[1], ids);
                            }

                            // Each row's archiveOptionIds text is added whole, not split. Example:
                            // rows (5, g1, "11,12") and (5, g1, "13") give
                            // {5={g1=["11,12","13"]}}.
                            if (!TextUtils.isEmpty(strings[2])) {
                                ids.add(strings[2]);
                            }
                        }
                    }
                }
            }
        } catch (SQLException e) {
            // An empty map is returned when the query fails.
            e.printStackTrace();
        }
        return rejectMap;
    }

    /**
     * Uses the same grouping as queryOptionReject, but picks questions by questIds, which is
     * inserted verbatim into IN (...) and must look like "3,7,9".
     */
    public Map<String, Map<String, List<String>>> queryOptionReject_QTIds(String questIds) {
        Map<String, Map<String, List<String>>> rejectMap = new HashMap<>();

        String sql = "Select ArchiveOptionReject.archiveQuestionId, ArchiveOptionReject.groupId,ArchiveOptionReject.archiveOptionIds " +
                "From ArchiveQuestion  LEFT JOIN ArchiveOptionReject ON ArchiveOptionReject.archiveQuestionId=ArchiveQuestion.id " +
                " Where ArchiveQuestion.id in (" + questIds + ")" +
                " and ArchiveQuestion.auditStatus=2" + " and ArchiveOptionReject.auditStatus=2" + " and ArchiveOptionReject.groupId is not null";

        try {
            List<String[]> results = dao.queryRaw(sql).getResults();
            if (results != null) {
                for (int i = 0; i < results.size(); i++) {
                    String[] strings = results.get(i);
                    if (strings != null && !TextUtils.isEmpty(strings[0])) {

                        Map<String, List<String>> groupIdMap = rejectMap.get(strings[0]);
                        if (groupIdMap == null) {
                            groupIdMap = new HashMap<>();
                            rejectMap.put(strings[0], groupIdMap);
                        }

                        if (!TextUtils.isEmpty(strings[1])) {
                            List<String> ids = groupIdMap.get(strings[1]);
                            if (ids == null) {
                                ids = new ArrayList<>();
                                groupIdMap.put(strings[1], ids);
                            }

                            if (!TextUtils.isEmpty(strings[2])) {
                                ids.add(strings[2]);
                            }
                        }
                    }
                }
            }
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return rejectMap;
    }


}
