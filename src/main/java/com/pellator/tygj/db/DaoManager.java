/*
 * Lazily builds one instance per DAO class by reflection and keeps it in a static map for the life
 * of the process. getDao is a synchronized static method, so two threads asking at once still get
 * the same instance.
 */
package com.pellator.tygj.db;

import android.content.Context;
import android.util.Log;

import java.util.HashMap;
import java.util.Map;

/**
 * 业务Dao的管理类：每个Dao类只创建一个实例，之后一直复用（Dao中的缓存因此在整个应用中共享）。
 * Each DAO class has a public constructor taking a Context; the instance is built once with the
 * application context, so it never holds on to an activity.
 */
public class DaoManager {
	private final static String TAG = "DaoManager";
	// 已创建的Dao实例，键为Dao类
	private static Map<Class<?>, Object> daos = new HashMap<Class<?>, Object>();

	/**
	 * 获取业务Dao的单例
	 * 
	 * @param clazz
	 *            Dao类，如 CustArchiveDao.class
	 * @param context
	 *            当前上下文
	 * @return 该类唯一的Dao实例；创建失败时返回null，下次调用再试
	 */
	@SuppressWarnings("unchecked")
	public synchronized static <T> T getDao(Class<T> clazz, Context context) {
		T dao = (T) daos.get(clazz);
		if (dao == null) {
			try {
				// Needs a public constructor whose single parameter is exactly Context; without
				// one NoSuchMethodException is thrown and caught below, and nothing is stored.
				dao = clazz.getConstructor(Context.class).newInstance(context.getApplicationContext());
				daos.put(clazz, dao);
			} catch (Exception e) {
				Log.e(TAG, "创建dao时发生异常", e);
			}
		}
		return dao;
	}
}
