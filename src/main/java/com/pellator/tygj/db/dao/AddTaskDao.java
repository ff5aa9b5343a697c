/*
 * Records how collection tasks were carried out, one row per day and task name, through the
 * inherited dao for AddTask rows. saveOrUpdate fills missing fields with defaults and then looks
 * up the stored row with getAddTaskByName. It inserts when there is no stored row, and overwrites
 * the stored row only when the incoming modiDate is newer. The two "today" queries first resolve
 * the current customer through CustArchiveDao, then limit measureDate to one calendar day built
 * from DateUtil strings. Lookups that catch SQLException print it and return null, while create
 * and getTodaySugarAddTask pass errors to the caller.
 */
package com.pellator.tygj.db.dao;

import android.content.Context;
import android.text.TextUtils;

import com.pellator.tygj.app.App;
import com.pellator.tygj.db.DaoManager;
import com.pellator.tygj.db.entity.AddTask;
import com.pellator.tygj.db.entity.CustArchive;
import com.pellator.tygj.utilLogic.DateUtil;

import java.sql.SQLException;
import java.util.Date;
import java.util.List;

/**
 * 采集任务执行情况记录Dao
 *
 */
public class AddTaskDao extends BaseDao<AddTask> {

    private Context context;


    public AddTaskDao(Context context) {
        super(context, AddTask.class);
        this.context = context;
    }

    /**
     * 新增采集任务执行情况
     *
     * @param addTask 采集任务
     */
    public void create(AddTask addTask) throws SQLException {
        dao.create(addTask);
    }

    /**
     * 查询指定日期、指定采集任务项是否已添加
     *
     * @param myDate   指定时间--这里格式化去除了时分秒
     * @param taskName 采集任务项名称
     */
    public AddTask getAddTaskByName(Date myDate, String taskName) {
        AddTask addTask = null;
        try {
            // Round-trips the date through DateUtil's string form, which the Javadoc says drops
            // the time of day, so the equality on measureDate uses the same normalized form that
            // saveOrUpdate uses for its default date.
            myDate = DateUtil.parse(DateUtil.format(myDate));
            // The match uses only measureDate and taskName, not custArchiveId, and returns the
            // first matching row or null.
            addTask = dao.queryBuilder().where().eq("measureDate", myDate).and().eq("taskName", taskName).queryForFirst();
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return addTask;
    }

    /**
     * 新增/修改采集任务情况
     *
     * @param addTask 采集任务情况
     */
    public int saveOrUpdate(AddTask addTask) {
        // Stays 0 when nothing is written, including when the stored row is as new or newer and
        // when a SQLException is caught; otherwise it holds the row count returned by create or
        // update.
        int ret = 0;
        try {
            // 空字段填入默认值
            if (addTask.getCustArchiveId() == null) {
                addTask.setCustArchiveId(App.getUserId_2());
            }
            if (addTask.getMeasureDate() == null) {
                addTask.setMeasureDate(DateUtil.parse(DateUtil.format(new Date())));
            }
            if (addTask.getArchiveItemCode() == null) {
                addTask.setArchiveItemCode("");
            }
            if (addTask.getNotice() == null) {
                addTask.setNotice("");
            }
            if (addTask.getModiDate() == null) {
                addTask.setModiDate(new Date());
            }
            // Defaults are filled first so that the lookup key uses the defaulted measureDate.
            AddTask addTaskOld = getAddTaskByName(addTask.getMeasureDate(), addTask.getTaskName());
            if (addTaskOld == null) {
                ret = dao.create(addTask);
            } else {
                // The incoming modiDate must be strictly later: equal timestamps leave the stored
                // row untouched, and the method returns 0.
                if (addTask.getModiDate().after(addTaskOld.getModiDate())) {
                    // Reusing the stored id makes update overwrite that row instead of adding a
                    // second row for the same day and task.
                    addTask.setId(addTaskOld.getId());
                    if (TextUtils.isEmpty(addTask.getStatus()) && "2".equals(addTaskOld.getStatus())) {
                        // 新记录无状态且本地状态为"2"时，状态置为"1"
                        addTask.setStatus("1");
                    }
                    ret = dao.update(addTask);
                }
            }
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return ret;
    }

    /**
     * 获取指定code，今日的血糖采集任务
     *
     * @return AddTask
     */
    public AddTask getTodaySugarAddTask(String archiveItemCode) throws Exception {
        //查询客户
        CustArchiveDao custArchiveDao = DaoManager.getDao(CustArchiveDao.class, App.mApp.getApplicationContext());
        CustArchive custArchive = custArchiveDao.getCustArchive();
        if (custArchive == null) {
            return null;
        }
        // Day bounds are today's formatted date with fixed start and end times appended, parsed
        // back with parse14; between includes both ends.
        String dateF = DateUtil.format(new Date());
        String startDates = dateF + " 00:00:00.000";
        String endDates = dateF + " 23:59:59.000";
        Date startDate = DateUtil.parse14(startDates);
        Date endDate = DateUtil.parse14(endDates);
        return dao.queryBuilder().where().eq("custArchiveId", custArchive.getId()).and().eq("archiveItemCode", archiveItemCode).and().between("measureDate", startDate, endDate).queryForFirst();
    }

    /**
     * 查询当前客户当天的所有任务
     *
     * @param measureDate 时间
     */
    public List<AddTask> getTodayAllOfTask(Date measureDate) {
        CustArchiveDao custArchiveDao = DaoManager.getDao(CustArchiveDao.class,
                App.mApp.getApplicationContext());
        CustArchive custArchive = null;
        if (custArchiveDao != null) {
            custArchive = custArchiveDao.getCustArchive();
        }
        // Only used when custArchive is non-null, because the query below is skipped otherwise.
        long custArchiveId = 0;
        if (custArchive != null) {
            custArchiveId = custArchive.getId();
        }
        // Stays null when there is no customer archive or the query fails; an archive with no
        // tasks that day gives an empty list.
        List<AddTask> addTaskList = null;
        String dateF = DateUtil.format(measureDate);
        String startDates = dateF + " 00:00:00.000";
        String endDates = dateF + " 23:59:59.000";
        Date startDate = DateUtil.parse14(startDates);
        Date endDate = DateUtil.parse14(endDates);
        try {
            if (custArchive != null) {
                addTaskList = dao.queryBuilder().where().eq("custArchiveId", custArchiveId)
                        .and().between("measureDate", startDate, endDate).query();
            }
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return addTaskList;
    }
}
