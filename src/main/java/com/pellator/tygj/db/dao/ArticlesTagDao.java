/*
 * Looks up article tags, turning a tag name into its id as a string.
 */
package com.pellator.tygj.db.dao;

import android.content.Context;

import com.pellator.tygj.db.entity.ArticlesTag;

import java.sql.SQLException;
import java.util.List;

/**
 * 文章标签
 * 
 */
public class ArticlesTagDao extends BaseDataDao<ArticlesTag> {

	public ArticlesTagDao(Context context) {
		super(context, ArticlesTag.class);
	}

	/**
	 * 根据文章tag的名字查询Id
	 * 
	 * @param tagName
	 * @return
	 * @throws SQLException
	 */
	public String getTagIdByName(String tagName) throws SQLException {
		// Returns the id of the first row with that name, or an empty string when none exists.
		String id = "";
		List<ArticlesTag> results = dao.queryForEq("name", tagName);
		if (results != null && results.size() != 0) {
			id = results.get(0).getId() + "";
		}
		return id;
	}

}
