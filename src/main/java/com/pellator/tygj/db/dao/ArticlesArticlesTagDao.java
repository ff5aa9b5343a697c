/*
 * Maps a tag id to the ids of the articles linked to it by ArticlesArticlesTag rows, read through
 * the inherited ORMLite dao.
 */
package com.pellator.tygj.db.dao;

import android.content.Context;

import com.j256.ormlite.stmt.QueryBuilder;
import com.pellator.tygj.db.entity.ArticlesArticlesTag;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

public class ArticlesArticlesTagDao extends BaseDataDao<ArticlesArticlesTag> {
	private ArticlesArticlesTag mArticlesArticlesTag;
	private List<ArticlesArticlesTag> mArticlesArticlesTags;
	private ArrayList<String> articlesIds;
	private String articlesId;

	public ArticlesArticlesTagDao(Context context) {
		super(context, ArticlesArticlesTag.class);
	}

	/**
	 * Returns the article ids of rows whose articlestagId equals the numeric tag id, highest row
	 * id first. For example, if rows 9 and 4 match, the article id of row 9 comes first.
	 */
	public ArrayList<String> getArticlesIdByTagId(String tagId)
			throws SQLException {

		ArrayList<String> articlesIdList = new ArrayList<String>();

		QueryBuilder<ArticlesArticlesTag, Long> buider = dao.queryBuilder();
		// Long.valueOf throws NumberFormatException for a tag id that is not a number, and a
		// SQLException from the query goes to the caller.
		buider.where().eq("articlestagId",Long.valueOf(tagId));
		buider.orderBy("id", false);
		List<ArticlesArticlesTag> articlesArticlesClassList = buider.query();
		// No match leaves the list empty rather than null.
		if (articlesArticlesClassList != null
				&& articlesArticlesClassList.size() > 0) {
			for (int i = 0; i < articlesArticlesClassList.size(); i++) {
				articlesIdList.add(""
						+ articlesArticlesClassList.get(i).getArticlesId());
			}
		}

		return articlesIdList;
	}

}
