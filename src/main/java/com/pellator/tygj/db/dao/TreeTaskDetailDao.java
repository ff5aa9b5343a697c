/*
 * Writes TreeTaskDetail rows from several server response beans and reads them back for the
 * current customer archive. Each save overload sets a type code (7, 8 and 9 are fixed; the first
 * overload parses it from the bean) and stamps the row with the archive id from CustArchiveDao, so
 * an archive must exist before saving. Every query is scoped to that same archive id and returns
 * null when there is no archive. Queries filter by type, some also by today's date window or an
 * exact date, and sort newest createdDate first.
 */
package com.pellator.tygj.db.dao;

import android.content.Context;
import android.text.TextUtils;

import com.pellator.tygj.app.App;
import com.pellator.tygj.bean.responseBean.HabitTaskResponseBean;
import com.pellator.tygj.bean.responseBean.OtherTaskResponseBean;
import com.pellator.tygj.bean.responseBean.StageTaskResponseBean;
import com.pellator.tygj.db.DaoManager;
import com.pellator.tygj.db.entity.CustArchive;
import com.pellator.tygj.db.entity.TreeTaskDetail;
import com.pellator.tygj.utilLogic.DateUtil;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class TreeTaskDetailDao extends BaseDao<TreeTaskDetail> {

    public TreeTaskDetailDao(Context context) {
        super(context, TreeTaskDetail.class);
    }

    /**
     * Copies the general task fields. The type is parsed with Integer.valueOf, so a null or
     * non-numeric type string throws NumberFormatException before anything is written. A null
     * name, cookbook id list or description is skipped, and the entity's default stays.
     */
    public void saveTaskDetail(OtherTaskResponseBean.taskInfosBean taskInfosBean) throws SQLException {
        TreeTaskDetail bean = new TreeTaskDetail();
        bean.setType(Integer.valueOf(taskInfosBean.getType()));
        bean.setArchiveQuestionnaireId(taskInfosBean.getArchiveQuestionnaireId());
        bean.setArticlesId(taskInfosBean.getArticlesId());
        bean.setCustArchiveId(DaoManager.getDao(CustArchiveDao.class, App.mApp.getApplicationContext()).getCustArchive().getId());//patient's id
        if (taskInfosBean.getName() != null) {
            bean.setName(taskInfosBean.getName());
        }
        if (taskInfosBean.getCookbookIds() != null) {
            bean.setCookbookIds(taskInfosBean.getCookbookIds());
        }
        if (taskInfosBean.getDescription() != null) {
            bean.setDescription(taskInfosBean.getDescription());
        }

        // Normalizes separators to ASCII: full-width and ASCII colons and the full-width semicolon
        // all become ';', and full-width parentheses become ASCII ones, e.g. 'a：b（c）' becomes
        // 'a;b(c)'.
        String descriptionRel = taskInfosBean.getDescriptionRel();
        if (descriptionRel != null) {
            descriptionRel = descriptionRel.replaceAll("：", ";").replaceAll(":", ";")
                    .replaceAll("；", ";").replaceAll("（", "(").replaceAll("）", ")");
            bean.setDescription_rel(descriptionRel);
        }
        if (taskInfosBean.getCreatedDate() != null) {
            bean.setCreatedDate(DateUtil.parse3(taskInfosBean.getCreatedDate()));
        }

        bean.setProductId(taskInfosBean.getProductId());
        dao.create(bean);
    }


    /**
     * Records a questionnaire task under the fixed type 7. createSubDate always goes to parse3
     * here, whereas the habit and stage overloads skip an empty string.
     */
    public void saveTaskDetail(OtherTaskResponseBean.QuesQzTaskBean taskInfosBean,String createSubDate) throws SQLException {
        TreeTaskDetail bean = new TreeTaskDetail();
        bean.setType(7);
        bean.setArchiveQuestionnaireId(taskInfosBean.getArchiveQuestionnaireId());
        bean.setCustArchiveId(DaoManager.getDao(CustArchiveDao.class, App.mApp.getApplicationContext()).getCustArchive().getId());//patient's id
        if (taskInfosBean != null) {
            bean.setCreatedDate(DateUtil.parse3(createSubDate));
        }
        dao.create(bean);
    }

    /**
     * Records a habit task as type 8 and stores the bean's question id in the
     * archiveQuestionnaireId column. createdDate stays unset when createSubDate is empty.
     */
    public void saveTaskDetail(HabitTaskResponseBean.TaskInfosBean taskInfosBean,String createSubDate) throws SQLException {
        TreeTaskDetail bean = new TreeTaskDetail();
        bean.setType(8);
        if(!TextUtils.isEmpty(createSubDate)){
            bean.setCreatedDate(DateUtil.parse3(createSubDate));
        }

        bean.setArchiveQuestionnaireId(taskInfosBean.getQuestionId());
        bean.setCustArchiveId(DaoManager.getDao(CustArchiveDao.class, App.mApp.getApplicationContext()).getCustArchive().getId());//patient's id

        dao.create(bean);
    }

    /**
     * Records a stage task as type 9, with the disease id in archiveQuestionnaireId. A null bean
     * saves nothing, and an empty name is not set.
     */
    public void saveTaskDetail(StageTaskResponseBean.DiseaseInfosBean taskInfosBean,String createSubDate) throws SQLException {
        TreeTaskDetail bean = new TreeTaskDetail();
        if (taskInfosBean != null) {
            bean.setType(9);
            if(!TextUtils.isEmpty(createSubDate)){
                bean.setCreatedDate(DateUtil.parse3(createSubDate));
            }
            bean.setArchiveQuestionnaireId(taskInfosBean.getDiseaseId());
            String name = taskInfosBean.getName();
            if(!TextUtils.isEmpty(name)){
                bean.setName(name);
            }
            bean.setCustArchiveId(DaoManager.getDao(CustArchiveDao.class, App.mApp.getApplicationContext()).getCustArchive().getId());//patient's id

            dao.create(bean);
        }

    }


    /**
     * Returns the newest row of the given type for the current archive by sorting createdDate
     * descending. Returns null when there is no archive or no match.
     */
    public TreeTaskDetail queryByType(int type) throws SQLException {
        CustArchive archive = DaoManager.getDao(CustArchiveDao.class, App.mApp.getApplicationContext()).getCustArchive();
        if (archive == null) {
            return null;
        }
        return dao.queryBuilder().orderBy("createdDate", false).where().eq("custArchiveId", archive.getId()).and().eq("type", type).queryForFirst();
    }

    /**
     * Returns at most the two newest type-8 rows: with five rows it keeps the first two of the
     * descending list, and with one row just that one. No rows gives null, not an empty list.
     */
    public List<TreeTaskDetail> queryHabit() throws SQLException {
        CustArchive archive = DaoManager.getDao(CustArchiveDao.class, App.mApp.getApplicationContext()).getCustArchive();
        if (archive == null) {
            return null;
        }
        List<TreeTaskDetail> treeTaskDetails = dao.queryBuilder().orderBy("createdDate", false).where().eq("custArchiveId", archive.getId()).and().eq("type", 8).query();
        if (treeTaskDetails != null && treeTaskDetails.size() > 0) {
            // 最多取最近的两条
            List<TreeTaskDetail> resultList = new ArrayList<>();
            if (treeTaskDetails.size() < 2) {
                TreeTaskDetail details = treeTaskDetails.get(0);
                resultList.add(details);
            } else {
                TreeTaskDetail details0 = treeTaskDetails.get(0);
                TreeTaskDetail details1 = treeTaskDetails.get(1);
                resultList.add(details0);
                resultList.add(details1);
            }
            return resultList;

        } else
            return null;
    }

    /**
     * Builds today's window from midnight to 23:59:59.000 with parse14 and returns the newest
     * type-3 row created inside it, or null.
     */
    public TreeTaskDetail queryByType3() throws SQLException {
        CustArchive archive = DaoManager.getDao(CustArchiveDao.class, App.mApp.getApplicationContext()).getCustArchive();
        if (archive == null) {
            return null;
        }

        String date = DateUtil.format(new Date());
        String str = date + " 00:00:00.000";
        String str_2 = date + " 23:59:59.000";

        Date dateStart = DateUtil.parse14(str);
        Date dateEnd = DateUtil.parse14(str_2);


        return dao.queryBuilder().orderBy("createdDate", false).where()
                .eq("custArchiveId", archive.getId()).and()
                .between("createdDate", dateStart, dateEnd).and()
                .eq("type", 3).queryForFirst();

    }

    public List<TreeTaskDetail> queryByType9() throws SQLException {
        CustArchive archive = DaoManager.getDao(CustArchiveDao.class, App.mApp.getApplicationContext()).getCustArchive();
        if (archive == null) {
            return null;
        }

        String date = DateUtil.format(new Date());
        String str = date + " 00:00:00.000";
        String str_2 = date + " 23:59:59.000";

        Date dateStart = DateUtil.parse14(str);
        Date dateEnd = DateUtil.parse14(str_2);
        // groupBy on name collapses today's type-9 rows to one per distinct name, then orders the
        // groups newest first.
        return dao.queryBuilder().groupBy("name").orderBy("createdDate", false).where()
                .eq("custArchiveId", archive.getId()).and()
                .between("createdDate", dateStart, dateEnd).and()
                .eq("type", 9).query();

    }

    /**
     * Uses the same window and grouping as queryByType9 but for type 4, and returns only the first
     * group.
     */
    public TreeTaskDetail queryByType4() throws SQLException {
        CustArchive archive = DaoManager.getDao(CustArchiveDao.class, App.mApp.getApplicationContext()).getCustArchive();
        if (archive == null) {
            return null;
        }

        String date = DateUtil.format(new Date());
        String str = date + " 00:00:00.000";
        String str_2 = date + " 23:59:59.000";

        Date dateStart = DateUtil.parse14(str);
        Date dateEnd = DateUtil.parse14(str_2);


        return dao.queryBuilder().groupBy("name").orderBy("createdDate", false).where()
                .eq("custArchiveId", archive.getId()).and()
                .between("createdDate", dateStart, dateEnd).and()
                .eq("type", 4).queryForFirst();

    }

    /**
     * Rebuilds today's date through format, parse, format5 and parse5, then compares createdDate
     * by exact equality rather than a range. Only rows whose createdDate equals that single value
     * match.
     */
    public TreeTaskDetail queryByTypeAndCreate(int answerId) throws SQLException {

        String now_date = DateUtil.format5(DateUtil.parse(DateUtil.format(new Date())));
        CustArchive archive = DaoManager.getDao(CustArchiveDao.class, App.mApp.getApplicationContext()).getCustArchive();
        if (archive == null) {
            return null;
        }

        return dao.queryBuilder().orderBy("createdDate", false).where()
                .eq("createdDate", DateUtil.parse5(now_date)).and()
                .eq("custArchiveId", archive.getId()).and()
                .eq("type", answerId)
                .queryForFirst();
    }

    /**
     * Works like the int overload but matches any of the given type codes with an IN clause.
     * Returns every matching row, newest first.
     */
    public List<TreeTaskDetail> queryByTypeAndCreate(String[] answerId) throws SQLException {

        String now_date = DateUtil.format5(DateUtil.parse(DateUtil.format(new Date())));
        CustArchive archive = DaoManager.getDao(CustArchiveDao.class, App.mApp.getApplicationContext()).getCustArchive();
        if (archive == null) {
            return null;
        }

        return dao.queryBuilder().orderBy("createdDate", false).where()
                .eq("createdDate", DateUtil.parse5(now_date)).and()
                .eq("custArchiveId", archive.getId()).and()
                .in("type", answerId).query();
    }
}
