/*
 * Base for DAOs whose entities carry an id that may still be null and a localId. queryNullIdSize
 * collects the localIds of rows without an id, and updataId later writes ids into those rows by
 * localId. queryBySyncDate selects rows changed inside a half-open modiDate window. Raw SQL takes
 * its table name from the entity's simple class name.
 */
package com.pellator.tygj.db.dao;

import android.content.Context;

import com.pellator.tygj.db.entity.ISyncDataEntity;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public abstract class SyncDataDao<T extends ISyncDataEntity> extends BaseDao<T> {

	public SyncDataDao(Context context, Class<T> entityClass) {
		super(context, entityClass);
	}
	
	/**
	 * 查找id为空的数据，返回其localId
	 * @return
	 * @throws SQLException
	 */
	public ArrayList<Long> queryNullIdSize() throws SQLException{
		ArrayList<Long> modiDates= new ArrayList<Long>();
		// Only id and localId are selected, so other fields of the returned objects stay unset.
		List<T> list=dao.queryBuilder().selectColumns("id", "localId").where().isNull("id").query();
		for(T t:list){
			Long id = t.getId();
			long localId = t.getLocalId();
			if(id==null){
				modiDates.add(localId);
			}
		}
		return modiDates;
	}
	/**
	 * 跟新数据
	 * @param mLocalIds
	 * @param collist
	 * @param cl
	 * @throws Exception
	 */
	public void updataId(List<Long> mLocalIds, List<Long> collist, Class<T> cl) throws Exception {
		// Pairs entries by index, one UPDATE each: the new id comes from mLocalIds and the row is
		// matched by localId from collist. Example: mLocalIds [501] and collist [7] set id=501
		// where localId=7. The loop runs collist.size() times, so mLocalIds needs at least that
		// many entries.
		String tableName = cl.getSimpleName();
		String sql = "UPDATE " + tableName + " SET id=? WHERE localId=?";
		String[] param = { "null", "0" };
		for(int i=0; i<collist.size(); i++){
			long id = mLocalIds.get(i);
			long localId = collist.get(i);
			
			param[0]= String.valueOf(id);
			param[1]= String.valueOf(localId);
			dao.updateRaw(sql,param);
		}
	}

	/**
	 * 根据时间段获取所有新数据，如果是按照modiDate排序的，需要在modiDate字段加索引（提升效率）
	 * @param sinceDate
	 * @param beforeDate
	 * @return
	 * @throws SQLException
	 */
	public List<T> queryBySyncDate(Date sinceDate, Date beforeDate) throws SQLException {
		// The window is half-open: sinceDate is included and beforeDate excluded, so back-to-back
		// windows never report the same row twice.
		return dao.queryBuilder().where().ge("modiDate", sinceDate).and().lt("modiDate", beforeDate).query();
	}


	/**
	 * 根据时间段获取所有带有archiveId的新数据，如果是按照modiDate排序的，需要在modiDate字段加索引（提升效率）
	 * @param sinceDate
	 * @param beforeDate
	 * @param userId
	 * @return
	 * @throws SQLException
	 */
	public List<T> queryBySyncDate(Date sinceDate, Date beforeDate, long userId) throws SQLException {
		// Same window, limited to rows whose custArchiveId equals userId.
		return dao.queryBuilder().where().eq("custArchiveId", userId).and().ge("modiDate", sinceDate).and().lt("modiDate", beforeDate).query();
	}
	
	public void  deleteAllData() throws SQLException{
		// Removes every row of the table in one statement without loading the entities.
		String sql="DELETE FROM "+entityClass.getSimpleName();
		dao.executeRaw(sql);
	}
	
	/**
	 * True when any row still has a null id.
	 */
	public boolean idIsNull() throws SQLException{
		List<Long> queryNullIdSize = queryNullIdSize();
		return queryNullIdSize.size()>0;
	}
	
	/**
	 * 判断同步中是否有新数据
	 * @param sinceDate
	 * @param nowDate
	 * @return
	 * @throws SQLException
	 */
	public boolean isHaveNewData(Date sinceDate,Date nowDate) throws SQLException{
		// Counts rows of every user, because it uses the window query without a custArchiveId
		// filter.
		List<T> queryBySyncDate = queryBySyncDate(sinceDate, nowDate);
		return queryBySyncDate.size()>0;
	}

}
