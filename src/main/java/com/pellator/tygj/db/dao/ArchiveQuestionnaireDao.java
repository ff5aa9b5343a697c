/*
 * Looks up questionnaires in the local ORMLite database by code, by id or by classification, and
 * returns entities, id lists or a map from code to name. Classification lookups first fetch
 * QuestionnaireClassifyDao from DaoManager with the stored context, then filter
 * ArchiveQuestionnaire rows by the classify ids it returns.
 */
package com.pellator.tygj.db.dao;

import android.content.Context;

import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.stmt.Where;
import com.pellator.tygj.db.DaoManager;
import com.pellator.tygj.db.entity.ArchiveQuestionnaire;
import com.pellator.tygj.db.entity.QuestionnaireClassify;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * 问卷Dao
 */
public class ArchiveQuestionnaireDao<Ar> extends BaseDataDao<ArchiveQuestionnaire> {

    Context context;

    public ArchiveQuestionnaireDao(Context context) {
        super(context, ArchiveQuestionnaire.class);
        this.context = context;
    }


    /**
     * 根据code 查询问卷
     */
    public List<ArchiveQuestionnaire> queryWithClassifyByCode(String[] code) throws SQLException {
        // Adds one eq("code") clause per array element, then or(code.length) joins those clauses
        // into code = a OR code = b and so on. No auditStatus filter is applied here.
        QueryBuilder<ArchiveQuestionnaire, Long> queryBuilder = dao.queryBuilder();
        Where<ArchiveQuestionnaire, Long> where = queryBuilder.where();
        for (String codeLocal : code) {
            where.eq("code", codeLocal);
        }
        where.or(code.length);
        return queryBuilder.query();
    }

    public ArchiveQuestionnaire queryById(long id) throws SQLException {
        return dao.queryForId(id);
    }


    /**
     * 根据分类类型查询所有的问卷id
     */
    public ArrayList<Long> queryWithClassify(ArrayList<String> classifyCode) throws SQLException {
        ArrayList<Long> ids = new ArrayList<Long>();
        ArrayList<Long> classifyIds = DaoManager.getDao(QuestionnaireClassifyDao.class, context).queryByCodes(classifyCode);
        // 审核状态为2 的数据
        List<ArchiveQuestionnaire> aqs = dao.queryBuilder().selectColumns("id").where().in("questionnaireClassifyId", classifyIds).and().eq("auditStatus", "2")
                .query();
        // The query selects only the id column, so each entity carries just its id and only that
        // field is copied out.
        for (int i = 0; i < aqs.size(); i++) {
            ids.add(aqs.get(i).getId());
        }
        return ids;
    }

    /**
     * 查询所有的问卷 code+名称，按code排序
     */
    public Map<String, String> queryDatasWithAllName() throws SQLException {
        // The LinkedHashMap keeps the ORDER BY code order. If a code repeats, it keeps its first
        // position but takes the last name read.
        Map<String, String> qInfos = new LinkedHashMap<String, String>();

        String sql = "SELECT code, name FROM ArchiveQuestionnaire ORDER BY code";
        List<String[]> results = dao.queryRaw(sql).getResults();
        if (results != null && results.size() != 0) {
            for (int i = 0; i < results.size(); i++) {
                qInfos.put(results.get(i)[0], results.get(i)[1]);
            }
        }
        return qInfos;
    }


    /**
     * 查询该分类下除排除列表外的问卷id，以及code为AQ-00000021的问卷id
     */
    public ArrayList<Long> queryWithClassifyByCodes(String code) throws SQLException {
        QuestionnaireClassify questionnaireClassify = DaoManager.getDao(QuestionnaireClassifyDao.class, context).queryByCode(code);

        ArrayList<String> codes = new ArrayList<String>();
        codes.add("AQ-00000025");
        codes.add("AQ-00000026");
        codes.add("AQ-00000027");
        codes.add("AQ-00000028");

        QueryBuilder<ArchiveQuestionnaire, Long> queryBuilder = dao.queryBuilder();
        // The clauses below combine as (classify id matches AND code is not one of the four listed
        // codes) OR code is AQ-00000021, with no auditStatus filter.
        Where<ArchiveQuestionnaire, Long> where = queryBuilder.where();

        // (属于该分类 && code不在排除列表中) || code为AQ-00000021
        where.or(
                where.and(
                        where.eq("questionnaireClassifyId", questionnaireClassify.getId()),
                        where.notIn("code", codes)
                ),
                where.eq("code", "AQ-00000021")
        );

        List<ArchiveQuestionnaire> query = queryBuilder.selectColumns("id").query();
        ArrayList<Long> ids = new ArrayList<Long>();

        for (ArchiveQuestionnaire aq : query) {
            ids.add(aq.getId());
        }

        return ids;
    }

    /**
     * Returns the id of the first questionnaire with this code, or 0 when none matches or an
     * SQLException occurs.
     */
    public long queryByQuestionCode(String code) {
        ArchiveQuestionnaire entity = null;
        String sql = "Select * From ArchiveQuestionnaire";
        try {
            dao.queryRaw(sql).getResults();
            entity = dao.queryBuilder().where().eq("code", code).queryForFirst();
        } catch (SQLException e) {
            e.printStackTrace();
        }

        return entity != null ? entity.getId() : 0;
    }

}
