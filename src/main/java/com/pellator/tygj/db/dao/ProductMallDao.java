/*
 * Looks up a single ProductMall row by its id column through the inherited ORMLite dao; any SQL
 * error goes to the caller.
 */
package com.pellator.tygj.db.dao;

import android.content.Context;

import com.pellator.tygj.db.entity.ProductMall;

import java.sql.SQLException;

public class ProductMallDao extends BaseDataDao<ProductMall> {

	public ProductMallDao(Context context)  {
		super(context,ProductMall.class);
	}


	/**
	 * Returns null when no row has this id.
	 */
	public ProductMall queryById(long id) throws SQLException {
		ProductMall productMall=dao.queryBuilder().where()
				.eq("id", id)
				.queryForFirst();
		return productMall;
	}
	

}
