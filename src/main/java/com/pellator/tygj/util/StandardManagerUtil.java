/*
 * Creates an indicator-standard object through its no-argument constructor and loads data into it
 * before returning it. Every instance first receives the latest cached item values from the value
 * DAO. If the standard declares history parameters, it also receives history records for those
 * parameters, taken between its own start and end dates. The method returns null if construction
 * fails. If the history query throws SQLException, the error is logged and the instance is
 * returned without history.
 */
package com.pellator.tygj.util;

import com.pellator.tygj.app.App;
import com.pellator.tygj.db.DaoManager;
import com.pellator.tygj.db.dao.CustArchiveValueOldDao;
import com.pellator.tygj.db.entity.CustArchiveValueOld;
import com.pellator.tygj.utilLogic.standard.BaseIndicatorStandard;

import java.lang.reflect.Constructor;
import java.sql.SQLException;
import java.util.HashMap;
import java.util.List;

public class StandardManagerUtil {

    public static <T extends BaseIndicatorStandard> T getStandard(Class<T> standardClazz) {
        T standardInstance = null;
        try {
            // getConstructor only finds a public no-argument constructor. If there is none, or if
            // instantiation throws, the error is printed and the method returns null.
            Constructor<T> c = standardClazz.getConstructor();
            standardInstance = c.newInstance();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
        if (standardInstance == null) {
            return null;
        }
        CustArchiveValueOldDao valueOldDao = DaoManager.getDao(CustArchiveValueOldDao.class, App.mApp
                .getApplicationContext());
        HashMap<String, String> valuesAllCache = valueOldDao.getStrValuesAllCache();
        standardInstance.setItemValuesLatest(valuesAllCache);
        HashMap<String, List<CustArchiveValueOld>> historyValue;
        try {
            // Only standards that declare history parameters get a history query. The time window
            // comes from the instance's own start and end dates.
            if (standardInstance.getHistoryParams() != null) {
                String startDateHistory = standardInstance.getStartDateHistory();
                String endDateHistory = standardInstance.getEndDateHistory();
                historyValue = valueOldDao.getHistoryBeanBetweenTime(startDateHistory,
                        endDateHistory, standardInstance.getHistoryParams());
                // A null history result leaves the instance's history unset instead of setting it
                // to null.
                if (historyValue != null) {
                    standardInstance.setItemValueHistory(historyValue);
                }
            }
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return standardInstance;
    }
}
