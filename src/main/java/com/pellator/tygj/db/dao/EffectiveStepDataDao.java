/*
 * Reads and writes EffectiveStepData records through the inherited ORMLite dao without catching
 * SQLException, so each failure reaches the caller.
 */
package com.pellator.tygj.db.dao;

import android.content.Context;

import com.pellator.tygj.stepfunction.step.pojo.EffectiveStepData;

import java.sql.SQLException;
import java.util.Date;
import java.util.List;

public class EffectiveStepDataDao extends BaseDao<EffectiveStepData>{

	public EffectiveStepDataDao(Context context) {
		super(context, EffectiveStepData.class);
	}
	/**按照日期时间倒序排序，查询当天步数*/
	public List<EffectiveStepData> getQueryByWhere(String date) throws SQLException{
		List<EffectiveStepData> dataList = null;
		// Returns only the rows for the given date, with the newest time first.
		dataList = dao.queryBuilder().orderBy("time", false).where().eq("date", date).query();
		return dataList;
	}
	
	public void insert(EffectiveStepData stepdata) throws SQLException{
		dao.create(stepdata);
	}
	
	public void update(EffectiveStepData stepdata) throws SQLException{
		// ORMLite finds the row to update by the object's id field.
		dao.update(stepdata);
	}
	
	public List<EffectiveStepData> getQueryAll() throws SQLException{
		return dao.queryBuilder().query();
	}
	
	public List<EffectiveStepData> getQueryByWhere(String date,Date startDate,Date endDate) throws SQLException{
		List<EffectiveStepData> dataList = null;
		// Narrows the rows to a time range; SQL BETWEEN includes both startDate and endDate.
		dataList = dao.queryBuilder().orderBy("time", false).where().eq("date", date)
							.and().between("time", startDate, endDate).query();
		return dataList;
	}
	
}
