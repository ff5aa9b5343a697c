/*
 * Saves and lists RiskAssessHistory reports for the current user from App.getUserId_2(). Both the
 * id and the user id are passed to the queries as strings.
 */
package com.pellator.tygj.db.dao;

import android.content.Context;

import com.pellator.tygj.app.App;
import com.pellator.tygj.db.entity.RiskAssessHistory;

import java.sql.SQLException;
import java.util.List;

public class RiskAssessHistoryDao extends
		BaseDao<RiskAssessHistory> {

	public RiskAssessHistoryDao(Context context) {
		super(context, RiskAssessHistory.class);
	}
	
	public RiskAssessHistory queryById(long id)throws SQLException{
		return dao.queryBuilder().where().eq("id", String.valueOf(id)).and().eq("custArchiveId", String.valueOf(App.getUserId_2())).queryForFirst();
	}
	
	/**
	 * Updates only when a row with this id already exists for the current user; otherwise a new
	 * row is created.
	 */
	public void createOrUpdate(RiskAssessHistory data)throws SQLException{
		RiskAssessHistory result=queryById(data.getId());
		if(result!=null){// 更新
			dao.update(data);
		}else{// 创建
			dao.create(data);
		}
	}
	/**
	 * 查找所有的风险评估报告
	 * @return
	 * @throws SQLException
	 */
	public List<RiskAssessHistory> queryAllReport()throws SQLException{
		// Newest reports first, ordered by modiDate descending.
		return dao.queryBuilder().orderBy("modiDate", false).where().eq("custArchiveId", String.valueOf(App.getUserId_2())).query();
	}

}
