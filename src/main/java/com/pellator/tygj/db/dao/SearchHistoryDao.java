/*
 * Keeps search history per type. addData stores a term once per type and refreshes its modiDate
 * when the term is searched again, and queryByType lists one type's terms newest first. Errors are
 * printed and swallowed, not thrown.
 */
package com.pellator.tygj.db.dao;

import android.content.Context;

import com.j256.ormlite.stmt.QueryBuilder;
import com.pellator.tygj.db.entity.SearchHistory;

import java.sql.SQLException;
import java.util.Date;
import java.util.List;

public class SearchHistoryDao extends BaseDataDao<SearchHistory> {
	private Context context;

	public SearchHistoryDao(Context context){
		super(context, SearchHistory.class);
		this.context=context;
	}
	
	/**
	 * A failed query returns null, not an empty list.
	 */
	public List<SearchHistory> queryByType(int type){
		QueryBuilder<SearchHistory, Long> queryBuilder = getDao().queryBuilder();
		queryBuilder.orderBy("modiDate", false);
		List<SearchHistory> list = null;
		try {
			queryBuilder.where().eq("type", "" + type);
		} catch (SQLException e) {
			e.printStackTrace();
		}
		try {
			list = queryBuilder.query();
		} catch (SQLException e) {
			e.printStackTrace();
		}
		return list;
	}
	
	/**
	 * <p>Description: 添加新数据</p>
	 * @param searchName
	 */
	public void addData(String searchName, int type){
		QueryBuilder<SearchHistory, Long> queryBuilder = getDao().queryBuilder();
		SearchHistory searchHistory = null;
		try {
			// If this lookup fails, searchHistory stays null and the term is stored as a new row.
			searchHistory = queryBuilder.where().eq("content", searchName).and().eq("type", type).queryForFirst();
		} catch (SQLException e) {
			e.printStackTrace();
		}
		
		// Example: searching the same term twice under type 1 leaves one row whose modiDate is the
		// second search, so it comes first in queryByType(1).
		if(searchHistory != null){
			searchHistory.setModiDate(new Date());
			try {
				getDao().update(searchHistory);
			} catch (SQLException e) {
				e.printStackTrace();
			}
		}else{
			searchHistory = new SearchHistory();
			searchHistory.setModiDate(new Date());
			searchHistory.setContent(searchName);
			searchHistory.setType(type);
			try {
				getDao().create(searchHistory);
			} catch (SQLException e) {
				e.printStackTrace();
			}
		}
	}

}
