/*
 * Loads ArticlesContiations rows through the inherited dao, filtered by age type and audit status.
 */
package com.pellator.tygj.db.dao;

import android.content.Context;

import com.pellator.tygj.db.entity.ArticlesContiations;

import java.sql.SQLException;
import java.util.List;

public class ArticlesContiationsDao extends BaseDataDao<ArticlesContiations> {

	public ArticlesContiationsDao(Context context) {
		super(context, ArticlesContiations.class);
	}
	
	public List<ArticlesContiations> queryArticlesContiationsList() {
		List<ArticlesContiations> mContiationsList = null;
		try {
			// Combines ageType 0, ageType equal to getAgeType() and auditStatus "2" with or and
			// and. On a SQLException the trace is printed and null is returned.
			mContiationsList =  dao.queryBuilder().where()
			.eq("ageType", 0)
			.or()
			.eq("ageType", getAgeType())
			.and()
			.eq("auditStatus", "2").query();
		

		} catch (SQLException e) {
			e.printStackTrace();
		}
		
return mContiationsList;
				
	}



}
