/*
 * Creates an instance of a BaseFastLogic subclass through its public no-argument constructor and
 * fills it with archive values read through CustArchiveValueOldDao. The latest value map is always
 * set first. History lists are loaded only when the instance returns non-null history parameters,
 * between its own start and end dates. If construction fails, the method returns null; a
 * SQLException while loading history is printed, and the instance is still returned without
 * history.
 */
package com.pellator.tygj.util;

import com.pellator.tygj.app.App;
import com.pellator.tygj.db.DaoManager;
import com.pellator.tygj.db.dao.CustArchiveValueOldDao;
import com.pellator.tygj.db.entity.CustArchiveValueOld;
import com.pellator.tygj.utilLogic.BaseFastLogic;

import java.lang.reflect.Constructor;
import java.sql.SQLException;
import java.util.HashMap;
import java.util.List;

public class MistakeManagerUtil {
    public static <T extends BaseFastLogic> T getUtil(Class<T> clazz) {
        CustArchiveValueOldDao custArchiveValueOldDao = DaoManager.getDao(
                CustArchiveValueOldDao.class, App.mApp.getApplicationContext());
        //获取最新数据
        HashMap<String, String> itemValuesLatest = custArchiveValueOldDao.getStrValuesAllCache();
        T object = null;
        try {
            // getConstructor finds only a public no-argument constructor, so a class without one,
            // or whose constructor throws, ends in the null return below.
            Constructor<T> constructor = clazz.getConstructor();
            object = constructor.newInstance();
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (object == null) {
            return null;
        }
        object.setItemValuesLatest(itemValuesLatest);
        try {
            if (object.getHistoryParams() != null) {//初始化历史数据
                String dateStart = object.getStartDateHistory();
                String dateEnd = object.getEndDateHistory();
                HashMap<String, List<CustArchiveValueOld>> itemValueHistory = custArchiveValueOldDao.getHistoryBeanBetweenTime(dateStart,
                        dateEnd, object.getHistoryParams());
                // A null map skips the setter, so the instance keeps whatever history it already
                // held.
                if (itemValueHistory != null) {
                    object.setItemValueHistory(itemValueHistory);
                }
            }
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return object;
    }
}
