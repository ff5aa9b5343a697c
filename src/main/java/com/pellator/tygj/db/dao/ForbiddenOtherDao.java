/*
 * Loads every ForbiddenOther row whose auditStatus is the string "2", and lets any SQLException
 * reach the caller.
 */
package com.pellator.tygj.db.dao;

import android.content.Context;

import com.j256.ormlite.stmt.Where;
import com.pellator.tygj.db.entity.ForbiddenOther;

import java.sql.SQLException;
import java.util.List;

public class ForbiddenOtherDao extends BaseDataDao<ForbiddenOther> {

	public ForbiddenOtherDao(Context context) {
		super(context, ForbiddenOther.class);
	}
	/**
	 * 饮食
	 * @return  不宜其他
	 * @throws SQLException
	 */
	public List<ForbiddenOther> getAllForbiddenOther() throws SQLException{
		Where<ForbiddenOther, Long> where = dao.queryBuilder().where();
		where.eq("auditStatus", "2");
		return where.query();
	}


}
