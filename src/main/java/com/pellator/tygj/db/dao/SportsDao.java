/*
 * Reads Sports rows through the inherited ORMLite dao. getAllSports returns every row and lets SQL
 * errors reach the caller.
 */
package com.pellator.tygj.db.dao;

import android.content.Context;

import com.j256.ormlite.stmt.QueryBuilder;
import com.pellator.tygj.db.entity.Sports;

import java.sql.SQLException;
import java.util.List;

public class SportsDao extends BaseDataDao<Sports>{

	public SportsDao(Context context) {
		super(context, Sports.class);
	}
	
	//获取所有数据
	public List<Sports> getAllSports()throws SQLException{
		
		// No where clause or ordering, so rows come in whatever order the database returns.
		List<Sports> list = dao.queryBuilder().query();
		
		return list;
	}
	
	//获取规定的运动
	public List<Sports> getSportsName(String[] params){
		QueryBuilder<Sports,Long> queryBuilder = dao.queryBuilder();
		try {
			queryBuilder.where().in("name", params);
		} catch (SQLException e) {
			e.printStackTrace();
		}
		return null;
	}

}
