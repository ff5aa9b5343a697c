/*
 * Looks up MallProduct rows with auditStatus "2", either all of them or only those whose name
 * appears in a given array; SQL errors are printed and give null.
 */
package com.pellator.tygj.db.dao;

import android.content.Context;

import com.j256.ormlite.stmt.Where;
import com.pellator.tygj.db.entity.MallProduct;

import java.sql.SQLException;
import java.util.List;

public class MallProductDao extends BaseDataDao<MallProduct> {

	public MallProductDao(Context context) {
		super(context, MallProduct.class);
	}

	/**
	 * 根据商品名称查询商品
	 * 
	 * @param names
	 * @return
	 */
	public List<MallProduct> getProductIds(String names[]) {
		List<MallProduct> list = null;
		try {
			// The Object[] cast passes the array itself as the varargs of in(), so each name
			// becomes one IN value.
			Where<MallProduct, Long> where = dao.queryBuilder().where();
			where.eq("auditStatus", "2").and().in("name", (Object[])names);
			list = where.query();
		} catch (SQLException e) {
			e.printStackTrace();
		}
		return list;
	}
	public List<MallProduct> getAllProducts() {
		List<MallProduct> list = null;
		try {
			Where<MallProduct, Long> where = dao.queryBuilder().where();
			where.eq("auditStatus", "2");
			list = where.query();
		} catch (SQLException e) {
			e.printStackTrace();
		}
		return list;
	}
	
}
