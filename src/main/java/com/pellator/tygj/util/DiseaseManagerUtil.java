/*
 * Builds a disease rule object of the given type and fills it with the latest cached archive
 * values. When the object asks for history, it also gets the records for its own date range.
 */
package com.pellator.tygj.util;

import com.pellator.tygj.app.App;
import com.pellator.tygj.db.DaoManager;
import com.pellator.tygj.db.dao.CustArchiveValueOldDao;
import com.pellator.tygj.db.entity.CustArchiveValueOld;
import com.pellator.tygj.utilLogic.disease.BaseDisease;

import java.lang.reflect.Constructor;
import java.sql.SQLException;
import java.util.HashMap;
import java.util.List;

/**
 * 疾病公共要查询的值、指标
 */
public class DiseaseManagerUtil {


	public static<T extends BaseDisease> T getDiseaseUtil(Class<T> standardClazz){
		CustArchiveValueOldDao valueOldDao=DaoManager.getDao(CustArchiveValueOldDao.class, App.mApp.getApplicationContext());
		HashMap<String, String> latestValueMap=valueOldDao.getStrValuesAllCache();
		T standard=null;
		try {
			// getConstructor finds only a public no-argument constructor; if there is none or
			// creation throws, the method returns null.
			Constructor<T> c=standardClazz.getConstructor();
			standard=c.newInstance();
		} catch (Exception e1) {
			e1.printStackTrace();
		}
		if(standard==null){
			return null;
		}
		standard.setItemValuesLatest(latestValueMap);
		try {
			if(standard.getHistoryParams()!=null){
				String startDate=standard.getStartDateHistory();
				String endDate=standard.getEndDateHistory();
				// If the query throws or returns null, history stays unset, but the object is
				// still returned with its latest values.
				HashMap<String, List<CustArchiveValueOld>> historyMap=valueOldDao.getHistoryBeanBetweenTime(startDate, endDate,standard.getHistoryParams());
				if(historyMap!=null){
					standard.setItemValueHistory(historyMap);
				}
			}
		} catch (SQLException e) {
			e.printStackTrace();
		}
		return standard;
	}

}
