/*
 * Applies the shared base-data behavior, audit-status sync and id lookups, to CookBookClassOne
 * rows.
 */
package com.pellator.tygj.db.dao;

import android.content.Context;

import com.pellator.tygj.db.entity.CookBookClassOne;

public class CookBookClassOneDao extends BaseDataDao<CookBookClassOne> {

	public CookBookClassOneDao (Context context) {
		super(context, CookBookClassOne.class) ;
	}
}
