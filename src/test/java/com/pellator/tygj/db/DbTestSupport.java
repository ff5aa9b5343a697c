package com.pellator.tygj.db;

import com.pellator.tygj.db.dao.BaseDao;
import com.pellator.tygj.db.entity.CustArchiveValueOld;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;

/**
 * DBHelper, DaoManager and the value cache are process-wide singletons; Robolectric gives every test a
 * new Application and data directory, so each test starts by dropping them.
 */
public class DbTestSupport {

    public static void reset() throws Exception {
        DBHelper.release();
        set(DBHelper.class, "connectionSource", null);
        set(DBHelper.class, "database", null);
        ((Map<?, ?>) get(DBHelper.class, "daos")).clear();
        ((Map<?, ?>) get(DaoManager.class, "daos")).clear();
        BaseDao.setCacheMap(new HashMap<String, CustArchiveValueOld>());
    }

    private static Object get(Class<?> c, String name) throws Exception {
        Field f = c.getDeclaredField(name);
        f.setAccessible(true);
        return f.get(null);
    }

    private static void set(Class<?> c, String name, Object value) throws Exception {
        Field f = c.getDeclaredField(name);
        f.setAccessible(true);
        f.set(null, value);
    }
}
