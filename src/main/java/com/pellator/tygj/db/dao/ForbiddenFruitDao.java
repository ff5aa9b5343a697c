/*
 * Loads every ForbiddenFruit row whose auditStatus is the string "2", and lets any SQLException
 * reach the caller.
 */
package com.pellator.tygj.db.dao;

import android.content.Context;

import com.j256.ormlite.stmt.Where;
import com.pellator.tygj.db.entity.ForbiddenFruit;

import java.sql.SQLException;
import java.util.List;

public class ForbiddenFruitDao extends BaseDataDao<ForbiddenFruit> {

	public ForbiddenFruitDao(Context context) {
		super(context, ForbiddenFruit.class);
	}
	/**
	 * 
	 * @return 不宜水果
	 * @throws SQLException
	 */
	public List<ForbiddenFruit> getAllForbiddenFruit() throws SQLException {
		Where<ForbiddenFruit, Long> where = dao.queryBuilder().where();
		where.eq("auditStatus", "2");
		return where.query();
	}
	
}
