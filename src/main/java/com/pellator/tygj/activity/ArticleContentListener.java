/*
 * Volley success callback for an article-content request. It only starts an ArticleContentThread,
 * so the database update and HTML splitting run off the main thread, using the activity and DAO
 * kept here.
 */
package com.pellator.tygj.activity;

import com.android.volley.Response;
import com.pellator.tygj.bean.GetArticlesContentResponse;
import com.pellator.tygj.db.dao.ArticlesDao;

class ArticleContentListener implements Response.Listener<GetArticlesContentResponse> {
	final ArticlesDao articlesDao;
	final DiabetesWikiDetailsActivity activity;

	ArticleContentListener(DiabetesWikiDetailsActivity diabetesWikiDetailsActivity, ArticlesDao dao) {
		activity = diabetesWikiDetailsActivity;
		articlesDao = dao;
	}

	@Override
	public void onResponse(final GetArticlesContentResponse response) {
		new ArticleContentThread(this,response).start();
	}
}
