/*
 * Base-data access for second-level cookbook classes, with an added lookup by code.
 */
package com.pellator.tygj.db.dao;

import android.content.Context;

import com.pellator.tygj.db.entity.CookBookClassTwo;

import java.sql.SQLException;
import java.util.List;

public class CookBookClassTwoDao extends BaseDataDao<CookBookClassTwo> {
	public CookBookClassTwoDao(Context context) {
		super(context, CookBookClassTwo.class);
	}
	
	public CookBookClassTwo getCookBookClassTwoByCode(String code) throws SQLException {
		
		// If several rows share the code, the first one returned is kept; if there are none, null
		// is returned.
		List<CookBookClassTwo> cookBookClassTwos = dao.queryForEq("code", code);
		
		return cookBookClassTwos != null && cookBookClassTwos.size() != 0  ?
				cookBookClassTwos.get(0) : null;
	}
}
