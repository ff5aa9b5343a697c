/*
 * Local store for consultation records. It inserts or overwrites rows by id, updates and deletes
 * single rows, and lists the rows of the current user taken from App.getUserId_2().
 */
package com.pellator.tygj.db.dao;

import android.content.Context;

import com.j256.ormlite.dao.Dao;
import com.pellator.tygj.app.App;
import com.pellator.tygj.db.entity.ConsultInfosNew;

import java.sql.SQLException;
import java.util.List;

public class ConsultInfosDao extends BaseDao<ConsultInfosNew> {
    public ConsultInfosDao(Context context) {
        super(context, ConsultInfosNew.class);
    }

    /**
     * 向本地数据库添加数据，ID重复则更新数据
     * 
     * @param data 数据对象
     * @return 返回true为更新已有数据，返回false为添加数据
     */
    public boolean insert(ConsultInfosNew data) throws SQLException {
        Dao.CreateOrUpdateStatus status = dao.createOrUpdate(data);
        return status.isUpdated();
    }

    /**
     * 更新本地数据
     * 
     * @param data 数据对象
     */
    public void update(ConsultInfosNew data) throws SQLException {
        dao.update(data);
    }

    /**
     * 删除本地数据
     * 
     * @param data 数据对象
     */
    public void deleate(ConsultInfosNew data) throws SQLException {
        // ORMLite deletes by the entity's id; the row count is discarded, so a missing row passes
        // silently.
        dao.delete(data);
    }

    /**
     * 删除所有咨询本地数据
     */
    public void deleateAll() throws SQLException {
        // Clears the whole table across all users by loading every row and deleting them in one
        // call.
        dao.delete(dao.queryForAll());
    }

    /**
     * 查询某个用户的所有咨询记录
     * 
     * @return 查询结果
     */
    public List<ConsultInfosNew> queryAll() throws SQLException {
        // No ordering is applied.
        return dao.queryBuilder().where().eq("custArchiveId", App.getUserId_2()).query();
    }
}
