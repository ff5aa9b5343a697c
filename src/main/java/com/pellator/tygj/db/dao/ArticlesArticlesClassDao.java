/*
 * Reads ArticlesArticlesClass rows, which pair an article id with a class id, through the
 * inherited ORMLite dao. One method returns the pair rows for an article and the other returns the
 * article ids for a class.
 */
package com.pellator.tygj.db.dao;

import android.content.Context;

import com.j256.ormlite.stmt.QueryBuilder;
import com.pellator.tygj.db.entity.ArticlesArticlesClass;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

public class ArticlesArticlesClassDao extends BaseDataDao<ArticlesArticlesClass> {

	public ArticlesArticlesClassDao(Context context) {
		super(context,ArticlesArticlesClass.class);
	}
	
	public List<ArticlesArticlesClass> queryByArticlesId(String articlesId) {

		List<ArticlesArticlesClass> mArticlesArticleClass = null;

		try {
			// Matches the articlesId column against the argument. On a SQLException the trace is
			// printed and null is returned instead of a list.
			mArticlesArticleClass = dao.queryBuilder().where()
					.eq("articlesId", articlesId).query();


		} catch (SQLException e) {
			e.printStackTrace();
		}

		return mArticlesArticleClass;

	}

	public ArrayList<String> getArticlesIdByClassId(String classId)
			throws SQLException {
		ArrayList<String> articlesIdList = new ArrayList<String>();

		QueryBuilder<ArticlesArticlesClass, Long> buider = dao.queryBuilder();
		// Descending id order puts the pair row with the highest id first, so the returned article
		// ids follow that order.
		buider.orderBy("id", false);
		// Long.valueOf throws NumberFormatException for a classId that is not numeric, and this
		// method does not catch it.
		buider.where().eq("articlesclassId", Long.valueOf(classId));
		List<ArticlesArticlesClass> articlesArticlesClassList = buider.query();
		if (articlesArticlesClassList != null
				&& articlesArticlesClassList.size() > 0) {
			for (int i = 0; i < articlesArticlesClassList.size(); i++) {
				// Each id is added in its String form, so 15 becomes "15". No matching row gives
				// an empty list, never null.
				articlesIdList.add(""
						+ articlesArticlesClassList.get(i).getArticlesId());
			}
		}

		return articlesIdList;
	}

}
