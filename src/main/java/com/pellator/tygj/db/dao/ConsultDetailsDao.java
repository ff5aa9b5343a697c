/*
 * Local store for consultation detail messages, scoped to the current user through
 * App.getUserId_2(). Reads filter by user, parent consultation and send type. getMaxNumber and
 * getMaxOtherNumber return the highest message number sent with type 1 or type 2 under one parent.
 */
package com.pellator.tygj.db.dao;

import android.content.Context;

import com.j256.ormlite.dao.Dao;
import com.pellator.tygj.app.App;
import com.pellator.tygj.db.entity.ConsultDetails;

import java.sql.SQLException;
import java.util.List;

public class ConsultDetailsDao extends BaseDao<ConsultDetails> {
    public ConsultDetailsDao(Context context) {
        super(context, ConsultDetails.class);
    }

    /**
     * 向本地数据库添加数据，ID重复则更新数据
     * 
     * @param data 数据对象
     * @return 返回true为更新已有数据，返回false为添加数据
     */
    public boolean insert(ConsultDetails data) throws SQLException {
        Dao.CreateOrUpdateStatus status = dao.createOrUpdate(data);
        return status.isUpdated();
    }

    /**
     * 更新本地数据
     * 
     * @param data 数据对象
     */
    public void update(ConsultDetails data) throws SQLException {
        dao.update(data);
    }
    
    public int getMaxNumber(int id){
    	String sql = "select max(number) from ConsultDetails where custArchiveId = "+App.getUserId_2()+" and  parentId = "+id+" and  sendType = 1";
		List<String[]> resultsList = null;
		try {
			resultsList = getDao().queryRaw(sql).getResults();
			if(resultsList != null && resultsList.size() > 0){
				String maxNumber = "0";
				if(resultsList.get(0) != null ){
					maxNumber = resultsList.get(0)[0];
				}
				// Example: rows numbered 2, 5 and 9 give 9. With no matching rows, max() yields
				// one row holding null. Integer.valueOf then throws NumberFormatException, which
				// is caught below, and 0 is returned.
				return Integer.valueOf(maxNumber);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Both branches give 0, so any failure or empty result returns 0.
		return resultsList != null && resultsList.size() == 0 ? 0 : 0;
    }
    
    public int getMaxOtherNumber(int id){
    	// Same as getMaxNumber, but only messages with sendType 2 count.
    	String sql = "select max(number) from ConsultDetails where custArchiveId = "+App.getUserId_2()+" and  parentId = "+id+" and  sendType = 2";
		List<String[]> resultsList = null;
		try {
			resultsList = getDao().queryRaw(sql).getResults();
			if(resultsList != null && resultsList.size() > 0){
				String maxNumber = "0";
				if(resultsList.get(0) != null ){
					maxNumber = resultsList.get(0)[0];
				}
				return Integer.valueOf(maxNumber);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return resultsList != null && resultsList.size() == 0 ? 0 : 0;
    	
    }

    /**
     * 查询某个用户的所有会话记录
     * 
     * @param parentId 需查询咨询详情ID
     * @return 查询结果
     */
    public List<ConsultDetails> queryAll(int parentId) throws SQLException {
        // Oldest first by modiDate, limited to the current user and the given parent.
        return dao.queryBuilder().orderBy("modiDate", true).where()
                .eq("custArchiveId", App.getUserId_2()).and().eq("parentId", parentId)
                .query();
    }
    
    public List<ConsultDetails> queryAll1(int id) throws SQLException {
        return dao.queryBuilder().where()
                .eq("custArchiveId", App.getUserId_2()).query();
    }
    
    /**
     * Only the current user's rows under parent id with sendType 2, in no set order.
     */
    public List<ConsultDetails> queryAllWithSendType(int id) throws SQLException {
    	return dao.queryBuilder().where()
    			.eq("custArchiveId", App.getUserId_2()).and().eq("parentId", id).and().eq("sendType", 2)
    			.query();
    }

    /**
     * 删除所有咨询详情本地数据
     */
    public void deleateAll() throws SQLException {
        // Loads every row of every user into memory and deletes them all, not just the current
        // user's rows.
        dao.delete(dao.queryForAll());
    }
}
