/*
 * Stores StepData rows and reads them back by date string or by saveDate range. Several rows can
 * share one date. getTodayStep takes step from that date's row with the latest saveDate, while
 * getQueryByWhere(Date, Date) adds up dStep across every row in a time range.
 */
package com.pellator.tygj.db.dao;

import android.content.Context;

import com.pellator.tygj.stepfunction.step.pojo.StepData;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class StepDataDao extends BaseDao<StepData> {

	public StepDataDao(Context context) {
		super(context, StepData.class);
	}
	/**
	 * 获取按日期的数据
	 * @param date
	 * @return
	 * @throws SQLException
	 */
	public List<StepData> getQueryByWhere(String date)throws SQLException{
		
		// Newest saveDate first.
		return dao.queryBuilder().orderBy("saveDate", false).where().eq("date", date).query();
	
	}
	
	/**
	 * 获取记录的步数
	 * @return
	 * @throws SQLException
	 */
	public List<String> getStepsHistory() throws SQLException {
		// Groups rows by date so one row comes back per date; mList keeps only the first selected
		// column of each row, as raw text.
		String sql = "select * from (select * from StepData order by StepData.saveDate desc )group by date";
		List<String[]> list = getDao().queryRaw(sql).getResults();
		List<String> mList = new ArrayList<String>();
		if (list != null && list.size() > 0) {
			for (String[] arr : list) {
				if (arr != null && arr.length > 0) {
					mList.add(arr[0]);
				}
			}
		}
		return mList;
	}
	

	/**
	 * 获取今日的总步数
	 * @param dateStr
	 * @return
	 * @throws SQLException
	 */
	public String getTodayStep(String dateStr) throws SQLException {
		// queryForFirst after the descending saveDate sort picks the latest row for the date; the
		// result is null when the date has no rows.
		StepData data = dao.queryBuilder().orderBy("saveDate", false).where()
				.eq("date", dateStr).queryForFirst();
		return data != null ? data.getStep() : null;
	}
	
	
	/**
	 * <p>Description: 插入数据</p>
	 * @param data
	 * @throws SQLException
	 */
	public void insert(StepData data)throws SQLException{
		
		dao.create(data);
		
	}
	
	/**
	 * <p>Description: 更新数据</p>
	 * @param data
	 * @throws SQLException
	 */
	public void update(StepData data)throws SQLException{
		
		dao.update(data);
		
	}
	
	
	/**
	 * 获取两个时间点之间的步数总和
	 * @param start
	 * @param end
	 * @return
	 * @throws SQLException
	 */
	public int getQueryByWhere(Date start, Date end)throws SQLException{
		
		// between includes both ends. Every dStep must be a decimal integer string, or parseInt
		// throws NumberFormatException, which is not caught here. Example: dStep values "120" and
		// "35" give 155.
		List<StepData> list = dao.queryBuilder().where().between("saveDate", start, end).query();
		int total = 0;
		if(list != null){
			for(int i=0; i<list.size(); i++){
				String str = list.get(i).getdStep();
				int sub = Integer.parseInt(str);
				total += sub;
			}
		}
		return total;
	}


	/**
	 * <p>Description:获取两个时间点的记录</p>
	 * @param start
	 * @param end
	 * @return 
	 */
	public List<StepData> getBetweenStep(Date start, Date end){
		List<StepData> list = null;
		try {
			// Same range as getQueryByWhere(Date, Date) but returns the rows themselves, or null
			// on a query error.
			list = dao.queryBuilder().where().between("saveDate", start, end).query();
		} catch (SQLException e) {
			e.printStackTrace();
		}
		return list;
	}
	
	
	
}
