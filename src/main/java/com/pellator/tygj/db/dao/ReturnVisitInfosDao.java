package com.pellator.tygj.db.dao;

import android.content.Context;

import com.pellator.tygj.app.App;
import com.pellator.tygj.db.entity.ReturnVisitInfos;

import java.sql.SQLException;
import java.util.List;

public class ReturnVisitInfosDao extends BaseDao<ReturnVisitInfos> {

	public ReturnVisitInfosDao(Context context) {
		super(context, ReturnVisitInfos.class);
	}

	/**
	 * <p>Description: 插入数据</p>
	 * @param data
	 * @throws SQLException
	 */
	public void insert(ReturnVisitInfos data)throws SQLException{
		
		// No existence check is made; a failed insert throws to the caller.
		dao.create(data);
		
	}
	
	/**
	 * <p>Description: 更新数据</p>
	 * @param data
	 * @throws SQLException
	 */
	public void update(ReturnVisitInfos data)throws SQLException{
		
		dao.update(data);
		
	}
	
	/**
	 * <p>Description: 删除数据</p>
	 * @param data
	 * @throws SQLException
	 */
	public void deleate(ReturnVisitInfos data)throws SQLException{
		
		// Deletes by the entity's id.
		dao.delete(data);
		
	}
	
	/**
	 * <p>Description: 清除所有数据</p>
	 * @throws SQLException
	 */
	public void deleateAll()throws SQLException{
		
		// Removes every row regardless of custArchiveId, unlike queryAll, which filters by the
		// current user.
		List<ReturnVisitInfos> lst = dao.queryForAll();
		dao.delete(lst);
		
	}
	
	/**
	 * <p>Description: 获取所有列表数据</p>
	 * @return
	 * @throws SQLException
	 */
	public List<ReturnVisitInfos> queryAll()throws SQLException{
		
		// Only rows for App.getUserId_2(); exceptions propagate.
		return dao.queryBuilder().where().eq("custArchiveId", App.getUserId_2()).query();
		
	}

}
