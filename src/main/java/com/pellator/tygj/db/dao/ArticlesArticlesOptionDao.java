/*
 * Wraps the inherited dao for ArticlesArticlesOption and offers one check of whether its table
 * holds any rows.
 */
package com.pellator.tygj.db.dao;

import android.content.Context;

import com.pellator.tygj.db.entity.Articles;
import com.pellator.tygj.db.entity.ArticlesArticlesOption;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

public class ArticlesArticlesOptionDao extends BaseDataDao<ArticlesArticlesOption> {
	private Context context;
	private ArrayList<Articles> articles;
	
	public ArticlesArticlesOptionDao(Context context) {
		super(context, ArticlesArticlesOption.class);
		this.context=context;
		init(context);
	}

	public void init(Context context){
		
		
		
		
	}
	
	/**
	 * Loads every row with queryForAll and returns true only when the count is zero. A
	 * SQLException goes to the caller.
	 */
	public boolean isNull() throws SQLException {
		boolean flag = false;
		List<ArticlesArticlesOption> articlesArticlesOptionList = dao.queryForAll();
		int listSize=articlesArticlesOptionList.size();
		if (listSize == 0) {
			flag = true;
		}

		return flag;

	}
	
	
	
	

}
