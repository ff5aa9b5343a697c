/*
 * Stores ReturnVisitDetails rows and reads them back for the current user, taken from
 * App.getUserId_2(), and one visit date. getMaxNumber reports the highest number stored for that
 * user on a date, and deleateAll empties the table.
 */
package com.pellator.tygj.db.dao;

import android.content.Context;

import com.j256.ormlite.dao.Dao;
import com.pellator.tygj.app.App;
import com.pellator.tygj.db.entity.ReturnVisitDetails;

import java.sql.SQLException;
import java.util.List;

public class ReturnVisitDetailsDao extends BaseDao<ReturnVisitDetails> {

	public ReturnVisitDetailsDao(Context context) {
		super(context, ReturnVisitDetails.class);
	}

	/**
	 * <p>Description: 保存详情</p>
	 * @param data
	 * @return 
	 * @throws SQLException
	 */
	public boolean insert(ReturnVisitDetails data)throws SQLException{
		
		// createOrUpdate inserts when the id is new and updates otherwise. The result is true only
		// for the update case, so a fresh insert returns false.
		Dao.CreateOrUpdateStatus statu = dao.createOrUpdate(data);
		return statu.isUpdated();
		
	}
	
	/**
	 * <p>Description: 更新</p>
	 * @param data
	 * @throws SQLException
	 */
	public void update(ReturnVisitDetails data)throws SQLException{
		
		dao.update(data);
		
	}
	
	/**
	 * <p>Description: 获取回访任务编号</p>
	 * @param visitDate 回访日期
	 * @return 
	 */
	public int getMaxNumber(String visitDate){
		
		String sql = "select max(number) from ReturnVisitDetails where custArchiveId = " + App.getUserId_2() + " and "
				+ " visitDate = ?";
		
		int number = 0;
		List<String[]> results = null;
		try {
			results = this.getDao().queryRaw(sql, visitDate).getResults();
			// Example: stored numbers 1 and 3 on the date give "3", and 3 is returned. With no
			// rows, max() still returns one row whose cell is null; Integer.valueOf throws, the
			// catch prints it and number stays 0.
			if(results != null && results.size() > 0){
				String maxNumber = "0";
				if(results.get(0) != null){
					maxNumber = results.get(0)[0];
				}
				
				number = Integer.valueOf(maxNumber);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		
		return (results == null || results.size() == 0) ? 0 : number ;
		
	}
	
	/**
	 * <p>Description: 获取回访列表数据</p>
	 * @param data
	 * @throws SQLException
	 */
	public List<ReturnVisitDetails> queryAll(String data)throws SQLException{
		
		return dao.queryBuilder().where().eq("custArchiveId", App.getUserId_2()).and().eq("visitDate", data).query();
		
	}
	
	
	/**
	 * <p>Description: 清除旧数据</p>
	 * @throws SQLException
	 */
	public void deleateAll()throws SQLException{
		
		// Removes every row in the table for every user by loading all rows and deleting that
		// list.
		List<ReturnVisitDetails> lst = dao.queryForAll();
		dao.delete(lst);
		
	}
	

}
