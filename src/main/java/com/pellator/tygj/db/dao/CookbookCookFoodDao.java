/*
 * Links cookbooks to their food ingredients. Single rows are saved or read by id, and per-cookbook
 * lookups return only rows with auditStatus "2", optionally limited to main ingredients.
 */
package com.pellator.tygj.db.dao;

import android.content.Context;
import android.util.Log;

import com.pellator.tygj.db.entity.CookbookCookFood;

import java.sql.SQLException;
import java.util.List;

public class CookbookCookFoodDao extends BaseDataDao<CookbookCookFood> {

    private final static String TAG = "CookbookCookFoodDao";

    public CookbookCookFoodDao (Context context) {
        super(context, CookbookCookFood.class) ;
    }

    public void create(CookbookCookFood cookbookCookFood) throws SQLException {
        // Saves by id, inserting or overwriting. A null argument is only logged, and nothing is
        // thrown.
        if (cookbookCookFood != null)
            dao.createOrUpdate(cookbookCookFood);
        else
            Log.e(TAG, "插入食谱数据失败");
    }

    /**
     * 根据 id 获取食谱数据
     * @param ID id
     * @return 数据对象
     * @throws SQLException
     */
    public CookbookCookFood getDataById(long ID) throws SQLException {
        // Returns null when no row has this id.
        return dao.queryForId(ID);
    }

    /**
     * 根据食谱id来查询主要食材数据
     * @param cbId 食谱id
     * @return 返回的数据
     * @throws SQLException
     */
    public List<CookbookCookFood> getCookbookCookFoodByCBId(long cbId) throws SQLException {
        // isMain "1" marks main ingredients. Rows with any other value are excluded here but still
        // returned by getAllCookbookCookFoodByCBId.
        return dao.queryBuilder().where().eq("cookbookId", cbId).and().eq("isMain", "1").and().eq("auditStatus", "2").query();
    }

    /**
     * 根据食谱id来查询所有食材数据
     * @param cbId 食谱id
     * @return 返回的数据
     * @throws SQLException
     */
    public List<CookbookCookFood> getAllCookbookCookFoodByCBId(long cbId) throws SQLException {
        return dao.queryBuilder().where().eq("cookbookId", cbId).and().eq("auditStatus", "2").query();
    }
}
