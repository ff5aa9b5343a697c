/*
 * Gives ArticlesTaskTaskClass rows only the base dao, with no queries of its own.
 */
package com.pellator.tygj.db.dao;

import android.content.Context;

import com.pellator.tygj.db.entity.ArticlesTaskTaskClass;

public class ArticlesTaskTaskClassDao extends BaseDataDao<ArticlesTaskTaskClass> {

	public ArticlesTaskTaskClassDao(Context context) {
		super(context, ArticlesTaskTaskClass.class);
	}

}
