/*
 * Queries approved ProductRecommend rows, those with auditStatus "2", optionally narrowed to age
 * type 0 or the value from getAgeType() and to rows whose contiationList is null or empty. Each
 * method builds one ORMLite where clause and returns null if the query throws.
 */
package com.pellator.tygj.db.dao;

import android.content.Context;

import com.pellator.tygj.db.entity.ProductRecommend;

import java.sql.SQLException;
import java.util.List;

public class ProductRecommendDao extends BaseDataDao<ProductRecommend> {

	public ProductRecommendDao(Context context) {
		super(context, ProductRecommend.class);
	}

	public List<ProductRecommend> queryProductRecommendList() {
		List<ProductRecommend> dataList = null;
		try {
			dataList = dao.queryBuilder()
					.where()
					.eq("auditStatus", "2").query();
		} catch (SQLException e) {
			e.printStackTrace();
		}
		return dataList;
	}
	
	
	/**
	 * Matches auditStatus 2 AND (ageType 0 OR ageType from getAgeType()) AND (contiationList IS
	 * NULL OR contiationList = '').
	 */
	public List<ProductRecommend> queryProductRecommendWithoutDiseaseList() {
		List<ProductRecommend> dataList = null;
		try {
			// Each and(n) or or(n) joins the last n clauses written before it.
			// Reordering these calls changes how the conditions group.
			dataList = dao.queryBuilder()
					.where()
					.eq("auditStatus", "2")
					.eq("ageType", 0).eq("ageType", getAgeType()).or(2)
					.isNull("contiationList").eq("contiationList", "").or(2)
					.and(3)
					.query();
		} catch (SQLException e) {
			e.printStackTrace();
		}
		return dataList;
	}
	
	/**
	 * Adds two conditions to queryProductRecommendWithoutDiseaseList: mistakeContiationList and
	 * itemContiationList must both equal the empty string, and and(5) joins the status clause, the
	 * two or-groups and these two. A NULL in either column does not equal '' in SQL, so such rows
	 * are left out.
	 */
	public List<ProductRecommend> queryProductRecommendWithoutDiseaseListTrue() {
		List<ProductRecommend> dataList = null;
		try {
			dataList = dao.queryBuilder()
					.where()
					.eq("auditStatus", "2")
					.eq("ageType", 0).eq("ageType", getAgeType()).or(2)
					.isNull("contiationList").eq("contiationList", "").or(2)
					.eq("mistakeContiationList", "")
					.eq("itemContiationList", "")
					.and(5)
					.query();
		} catch (SQLException e) {
			e.printStackTrace();
		}
		return dataList;
	}
	
	
	/**
	 * Differs from queryProductRecommendWithoutDiseaseList in one way: an empty-string
	 * contiationList no longer matches, only NULL does.
	 */
	public List<ProductRecommend> queryProductRecommendWithoutDiseaseList1() {
		List<ProductRecommend> dataList = null;
		try {
			dataList = dao.queryBuilder()
					.where()
					.eq("auditStatus", "2")
					.eq("ageType", 0).eq("ageType", getAgeType()).or(2)
					.isNull("contiationList")
					.and(3)
					.query();
		} catch (SQLException e) {
			e.printStackTrace();
		}
		return dataList;
	}

}
