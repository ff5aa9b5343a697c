/*
 * Queries the food ingredient table by id, by name substring, by any of several classes, or by
 * taboo status. Each query catches SQLException, prints it, and returns null instead of throwing.
 */
package com.pellator.tygj.db.dao;

import android.content.Context;

import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.stmt.Where;
import com.pellator.tygj.db.entity.CookFood;

import java.sql.SQLException;
import java.util.List;

public class CookFoodDao extends BaseDataDao<CookFood> {
	
	public CookFoodDao(Context context) {
		super(context, CookFood.class);
	}
	
	/**
	 * 获取食材
	 * @return
	 */
	public CookFood getCookFoodById(Long id) {
		CookFood cookFood = null;
		try {
			// The id is compared as its string form, so a null id becomes the text null.
			cookFood = dao.queryBuilder().where().eq("id", "" + id).queryForFirst();
		} catch (SQLException e) {
			e.printStackTrace();
		}
		return cookFood;
	}
	
	/**
	 * 根据模糊搜索结果显示推荐备选项
	 * @return
	 */
	public List<CookFood> queryCookFoodBySearch(String search) {
		List<CookFood> cookFoodList = null;
		try {
			// Matches names that contain search anywhere; a null search becomes the pattern
			// %null%.
			cookFoodList = dao.queryBuilder().where().like("name", "%" + search + "%").query();
		} catch (SQLException e) {
			e.printStackTrace();
		}
		return cookFoodList;
	}
	
	/**
	 * 按类型查询食材，满足任一类型即可
	 * @return
	 */
	public List<CookFood> queryCookFoodByClass(String[] foodClassName) {
		List<CookFood> list = null;
		// Null or empty input returns null without a query.
		if(foodClassName != null && foodClassName.length > 0) {
			try {
				QueryBuilder<CookFood, Long> queryBuilder = dao.queryBuilder();
				Where<CookFood, Long> where = queryBuilder.where();
				// Each name adds one eq clause on class_; where.or(n) below joins these n clauses,
				// so {"a","b"} gives class_ = a OR class_ = b.
				for(int i=0; i<foodClassName.length; i++) {
					String className = foodClassName[i];
					where.eq("class_", className);
				}
				where.or(foodClassName.length);
				list = where.query();
			} catch (SQLException e) {
				e.printStackTrace();
			}
		}
		return list;
	}
	
	
	/**
	 * 根据是否禁忌查询食材
	 * @return
	 */
	public List<CookFood> queryCookFoodByTabooStatus() {
		List<CookFood> cookFoodList = null;
		try {
			// Only rows whose tabooStatus is "0" are returned.
			cookFoodList = dao.queryBuilder().where().eq("tabooStatus", "0").query();
		} catch (SQLException e) {
			e.printStackTrace();
		}
		return cookFoodList;
	}
}
