/*
 * Stores per-user blood sugar plans: getPlan reads the current user's newest plan, savePlan
 * inserts a new row, and updatePlan rewrites an existing row matched by its id.
 */
package com.pellator.tygj.db.dao;

import android.content.Context;

import com.pellator.tygj.app.App;
import com.pellator.tygj.db.entity.BloodSugarPlan;

import java.sql.SQLException;

public class BloodSugarPlanDao extends BaseDao<BloodSugarPlan> {
	
	public BloodSugarPlanDao(Context mContext) {
		super(mContext, BloodSugarPlan.class) ;
	}
	
	/**
	 * 返回用户的血糖模版,有可能为空,只返回第一条
	 * 
	 * 
	 */
	public BloodSugarPlan getPlan() throws SQLException {
		
		// The current user's latest-modified plan (plans are only added); null if the user has none.
		BloodSugarPlan bloodSugarPlan = dao.queryBuilder().orderBy("modiDate", false).where().
		 eq("custArchiveId", App.getUserId_2()).queryForFirst();
		return bloodSugarPlan ;
	}
	
	/**
	 * Returns the number of rows ORMLite inserted.
	 */
	public int savePlan(BloodSugarPlan sugarPlan) throws SQLException {
		return dao.create(sugarPlan);
	}
	
	public int updatePlan(BloodSugarPlan sugarPlan) throws SQLException {
		
		// n is the number of rows changed; 0 means no row had the plan's id.
		int n = dao.update(sugarPlan) ;
		
		return n ;
	}

}
