/*
 * Gives ArticlesTaskClass rows only the base dao, with no queries of its own.
 */
package com.pellator.tygj.db.dao;

import android.content.Context;

import com.pellator.tygj.db.entity.ArticlesTaskClass;

public class ArticlesTaskClassDao extends BaseDataDao<ArticlesTaskClass> {

	public ArticlesTaskClassDao(Context context) {
		super(context, ArticlesTaskClass.class);
	}

}
