/*
 * Fetches Nutrients rows with auditStatus "2" by one name, by several names, as a full list, or as
 * a map keyed by name; SQL errors reach the caller.
 */
package com.pellator.tygj.db.dao;

import android.content.Context;

import com.j256.ormlite.stmt.Where;
import com.pellator.tygj.db.entity.Nutrients;

import java.sql.SQLException;
import java.util.HashMap;
import java.util.List;

public class NutrientsDao extends BaseDataDao<Nutrients> {

	public NutrientsDao(Context context) {
		super(context, Nutrients.class);
	}

	/**
	 * 营养类型详情
	 * @param name
	 * @return
	 * @throws SQLException
	 */
	public Nutrients queryNutrientsDetail(String name) throws SQLException{
		Where<Nutrients, Long> where = dao.queryBuilder().where();
		where.eq("name", name).and().eq("auditStatus", "2");
		// queryForFirst returns null when no row matches.
		return where.queryForFirst();
	}
	

	/**
	 * 根据营养成分名称 查询营养细节
	 * @param name
	 * @return
	 * @throws SQLException
	 */
	public List<Nutrients> queryNutrientsDetail(String...name) throws SQLException{
		// The Object[] cast makes each name one IN value.
		return dao.queryBuilder().where().in("name", (Object[])name).and().eq("auditStatus", "2").query();
	}
	
	public List<Nutrients> queryAllNutrientsDetail() throws SQLException {
		return dao.queryBuilder().where().eq("auditStatus", "2").query();
	}

	public HashMap<String, Nutrients> queryAllNutrientsDetailMap()
			throws SQLException {
		List<Nutrients> allNutrientsList = dao.queryBuilder().where()
				.eq("auditStatus", "2").query();
		// When there are no rows, the method returns null instead of an empty map.
		if (allNutrientsList == null || allNutrientsList.size() == 0)
			return null;
		HashMap<String, Nutrients> allNutrientsHashMap = new HashMap<String, Nutrients>();
		for (int i = 0; i < allNutrientsList.size(); i++) {
			Nutrients nutrientTemp = allNutrientsList.get(i);
			// If two rows share a name, the later one in the list replaces the earlier one.
			allNutrientsHashMap.put(nutrientTemp.getName(), nutrientTemp);
		}
		return allNutrientsHashMap;
	}
}
