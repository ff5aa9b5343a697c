/*
 * Creates a BaseLogic subclass by reflection and preloads it with data from the archive DAO. It
 * always loads the latest cached values. It loads history values only when the instance names
 * history parameters, using that instance's own start and end dates.
 */
package com.pellator.tygj.util;

import com.pellator.tygj.app.App;
import com.pellator.tygj.db.DaoManager;
import com.pellator.tygj.db.dao.CustArchiveValueOldDao;
import com.pellator.tygj.db.entity.CustArchiveValueOld;
import com.pellator.tygj.utilLogic.BaseLogic;

import java.lang.reflect.Constructor;
import java.sql.SQLException;
import java.util.HashMap;
import java.util.List;

public class LogicManagerUtil {

	public static <T extends BaseLogic> T getClassUtil(Class<T> sLogicClass) {
		CustArchiveValueOldDao dao = DaoManager.getDao(
				CustArchiveValueOldDao.class, App.mApp.getApplicationContext());
		HashMap<String, String> itemValues = dao.getStrValuesAllCache();

		T newInstance = null;
		try {
			// This needs a public no-argument constructor. Any failure here is printed and makes
			// the method return null.
			Constructor<T> c = sLogicClass.getConstructor();
			newInstance = c.newInstance();
		} catch (Exception e) {
			e.printStackTrace();
		}
		if (newInstance == null) {
			return null;
		} else {
			newInstance.setItemValuesLatest(itemValues);
			try {
				// A SQLException during the history query is printed, and the instance is still
				// returned without history values.
				if (newInstance.getHistoryParams() != null) {
					String startTime = newInstance.getStartDateHistory();
					String endTime = newInstance.getEndDateHistory();
					HashMap<String, List<CustArchiveValueOld>> itemvalues = dao
							.getHistoryBeanBetweenTime(startTime, endTime,
									newInstance.getHistoryParams());
					// A null history result leaves the instance's history values as they were.
					if (itemvalues != null) {
						newInstance.setItemValueHistory(itemvalues);
					}
				}
			} catch (SQLException e) {
				e.printStackTrace();
			}
			return newInstance;
		}
	}
}
