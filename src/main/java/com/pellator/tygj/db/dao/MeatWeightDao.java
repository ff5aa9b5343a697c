/*
 * Loads MeatWeight rows with auditStatus "2" whose ageType is 0 or the current age type from
 * getAgeType().
 */
package com.pellator.tygj.db.dao;

import android.content.Context;

import com.j256.ormlite.stmt.Where;
import com.pellator.tygj.db.entity.MeatWeight;

import java.sql.SQLException;
import java.util.List;

public class MeatWeightDao extends BaseDataDao<MeatWeight> {
	
	public MeatWeightDao(Context context) {
		super(context, MeatWeight.class);
	}

	/**
	 * 查询肉类重量信息
	 */
	public List<MeatWeight> queryMeatWeightList(){
		List<MeatWeight> data = null;
		
		try {
			Where<MeatWeight, Long> where = dao.queryBuilder().where();
			where.and(where.eq("auditStatus", "2"),
			        where.or(where.eq("ageType", 0), where.eq("ageType", getAgeType())));
			// A SQLException is printed and null is returned.
			data = where.query();
		} catch (SQLException e) {
			e.printStackTrace();
		}
		return data;
	}
	
}
