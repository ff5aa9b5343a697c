/*
 * Finds approved QuestionnaireClassify rows (auditStatus "2") by id, by code or by a list of
 * codes; SQL errors go to the caller.
 */
package com.pellator.tygj.db.dao;

import android.content.Context;

import com.pellator.tygj.db.entity.QuestionnaireClassify;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

public class QuestionnaireClassifyDao extends BaseDataDao<QuestionnaireClassify> {

	public QuestionnaireClassifyDao(Context context)  {
		super(context,QuestionnaireClassify.class);
	}


	/**
	 * Returns null when the id is absent or the row is not approved.
	 */
	public QuestionnaireClassify queryById(long id) throws SQLException {
		QuestionnaireClassify classify = dao.queryBuilder().where()
				.idEq(id)
				.and().eq("auditStatus", "2").queryForFirst();
		return classify;
	}
	
	public QuestionnaireClassify queryByCode(String code) throws SQLException{
		QuestionnaireClassify classify = dao.queryBuilder().where()
				.eq("code", code)
				.and().eq("auditStatus", "2").queryForFirst();
		return classify;
	}
	
	/**
	 * Returns the ids of approved rows whose code is in the list, in the order the database
	 * returns them. Unknown or unapproved codes are dropped, so the result can be shorter than the
	 * input, and a duplicate code still yields one id per matching row.
	 */
	public ArrayList<Long> queryByCodes(ArrayList<String> classifyCode) throws SQLException{
		List<QuestionnaireClassify> query = dao.queryBuilder().where().in("code", classifyCode).and().eq("auditStatus", "2").query();
		ArrayList<Long> ids= new ArrayList<Long>();
		for(QuestionnaireClassify classify: query){
			ids.add(classify.getId());
		}
		
		return ids;
	}

}
