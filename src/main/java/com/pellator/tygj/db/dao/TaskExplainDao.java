/*
 * Treats a user, a task short name and a calendar day as the key of a TaskExplain record.
 * getDataByTaskName finds the record for that key, and saveOrUpdateTaskExplain inserts a new one
 * or overwrites the existing one. The user is the CustArchive that CustArchiveDao returns through
 * DaoManager.
 */
package com.pellator.tygj.db.dao;

import android.content.Context;

import com.pellator.tygj.app.App;
import com.pellator.tygj.db.DaoManager;
import com.pellator.tygj.db.entity.CustArchive;
import com.pellator.tygj.db.entity.TaskExplain;
import com.pellator.tygj.utilLogic.DateUtil;

import java.sql.SQLException;
import java.util.Date;

//任务提交记录
public class TaskExplainDao extends BaseDao<TaskExplain> {
	
	public TaskExplainDao(Context context) {
		super(context, TaskExplain.class);
	}

	//根据任务短名称获取指定任务提交记录
	public TaskExplain getDataByTaskName(String taskName, Date createDate){
		TaskExplain bean = null;
		try {
			// Returns null before touching the table when no CustArchiveDao or no current
			// CustArchive is available.
			CustArchiveDao contentDao = DaoManager.getDao(CustArchiveDao.class, App.mApp.getApplicationContext());
			if(contentDao == null){
				return null;
			}
			
			CustArchive custArchive = contentDao.getCustArchive();
			if(custArchive == null){
				return null;
			}

			long userID = custArchive.getId();
			
			// The window covers the whole calendar day of createDate as formatted by
			// DateUtil.format, from 00:00:00.000 to 23:59:59.999, and between includes both ends.
			// Example: any two times on the same day map to the same window, so they find the same
			// record.
			Date start = DateUtil.parse5(DateUtil.format(createDate)+" 00:00:00.000");//开始时间
			Date end = DateUtil.parse5(DateUtil.format(createDate)+" 23:59:59.999");//结束时间
			
			bean = dao.queryBuilder().where().eq("custArchiveId", userID).and().eq("taskShortName", taskName).and().between("createDate", start, end).queryForFirst();
		} catch (SQLException e) {
			e.printStackTrace();
		}
		return bean;
	}
	
	//添加或更新任务提交记录
	public void saveOrUpdateTaskExplain(TaskExplain taskExplain){
		try {
			CustArchiveDao contentDao = DaoManager.getDao(CustArchiveDao.class, App.mApp.getApplicationContext());
			long userID = contentDao.getCustArchive().getId();
			String taskShortName = taskExplain.getTaskShortName();
			Date createDate = taskExplain.getCreateDate();
			if(createDate == null){
				createDate = new Date();
			}
			TaskExplain bean = getDataByTaskName(taskShortName, createDate);
			// A new record keeps the caller's createDate, or now if none was supplied.
			if(bean == null){
				taskExplain.setCustArchiveId(userID);
				taskExplain.setModiDate(new Date());
				taskExplain.setCreateDate(createDate);
				dao.create(taskExplain);
			} else {
				taskExplain.setCustArchiveId(userID);
				taskExplain.setId(bean.getId());
				taskExplain.setCreateDate(bean.getCreateDate());
				taskExplain.setModiDate(new Date());
				dao.update(taskExplain);
			}
			
		} catch (SQLException e) {
			e.printStackTrace();
		}
	}
}
