/*
 * Holds the entity class and the ORMLite dao that DBHelper supplies for it at construction, plus a
 * static cache map of CustArchiveValueOld values shared by all instances.
 */
package com.pellator.tygj.db.dao;

import android.content.Context;

import com.j256.ormlite.dao.Dao;
import com.pellator.tygj.db.DBHelper;
import com.pellator.tygj.db.entity.CustArchiveValueOld;
import com.pellator.tygj.db.entity.IEntity;

import java.util.HashMap;

public abstract class BaseDao<T extends IEntity> {

	protected Class<?> entityClass;

	protected Dao<T, Long> dao;

	/**
	 * Static, so every DAO instance and subclass reads and replaces the same map.
	 */
	public static HashMap<String, CustArchiveValueOld> cacheMap = new HashMap<String, CustArchiveValueOld>();

	public static HashMap<String, CustArchiveValueOld> getCacheMap() {
		return cacheMap;
	}

	public static void setCacheMap(HashMap<String, CustArchiveValueOld> cacheMap) {
		BaseDao.cacheMap = cacheMap;
	}

	public BaseDao(Context context, Class<T> entityClass) {
		this.entityClass = entityClass;
		// DBHelper.getDao supplies the dao that the subclass queries use.
		dao = DBHelper.getDao(context, entityClass);
	}

	public Dao<T, Long> getDao() {
		return dao;
	}

}
