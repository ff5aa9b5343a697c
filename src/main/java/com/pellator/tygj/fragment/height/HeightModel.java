/*
 * Reads and writes height records for one archive item code through the value DAO, and reports
 * each outcome through an ICommonCallback rather than a return value. getEchoData fetches today's
 * latest record for the echo panel. saveData stores a new measurement and sends a sync message
 * when the store succeeds. getBmiResult passes on a BMI standard's result string. Database errors
 * reach the callback's onFail with the exception message.
 */
package com.pellator.tygj.fragment.height;

import com.pellator.tygj.app.App;
import com.pellator.tygj.bean.MyValueOldBean;
import com.pellator.tygj.db.DaoManager;
import com.pellator.tygj.db.dao.ArchiveItemDao;
import com.pellator.tygj.db.dao.CustArchiveValueOldDao;
import com.pellator.tygj.db.entity.ArchiveItem;
import com.pellator.tygj.db.entity.CustArchiveValueOld;
import com.pellator.tygj.fragment.basefragment.ICommonCallback;
import com.pellator.tygj.util.StandardManagerUtil;
import com.pellator.tygj.util.SyncBaseDataUtil;
import com.pellator.tygj.utilLogic.DateUtil;
import com.pellator.tygj.utilLogic.standard.BMIIndicatorStandard;

import java.sql.SQLException;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

public class HeightModel implements IHeightContract.Model {

	// 所有身高编码
	String[] allTodayCodes = { "AI-00000036" };
	/**
	 * Set once when the model is built, so the "today" range in getEchoData is the day of
	 * construction, not the day of each call.
	 */
	Date myDate = new Date();
	private CustArchiveValueOldDao valueOldDao = DaoManager.getDao(CustArchiveValueOldDao.class,
            App.getApp().getApplicationContext());

	@Override
	public void getEchoData(final ICommonCallback commonCallback) {
		// The window covers the whole formatted day, from midnight to 23:59:59.000, passed to the
		// DAO as strings.
		String s = DateUtil.format(myDate);
		String start = s + " 00:00:00.000";
		String end = s + " 23:59:59.000";

		try {
			HashMap<String, List<MyValueOldBean>> valueBetweenTime = valueOldDao.getValueBetweenTime(start, end,
					allTodayCodes);
			MyValueOldBean myValueOldBean = null;
			if (valueBetweenTime != null && valueBetweenTime.size() > 0) {
				// Only the first code's list is read, and its last element is taken as the echo
				// value, so the order of the DAO's list decides which record wins.
				List<MyValueOldBean> myValueOldBeens = valueBetweenTime.get(allTodayCodes[0]);
				if (myValueOldBeens != null && myValueOldBeens.size() > 0) {
					myValueOldBean = myValueOldBeens.get(myValueOldBeens.size() - 1);
					if (commonCallback != null) {
						commonCallback.onResultSuccess(myValueOldBean);
					}
				} else {
					// An empty list or an empty map still reports success, with a null bean, which
					// the presenter treats as nothing to echo.
					if (commonCallback != null) {
						commonCallback.onResultSuccess(myValueOldBean);
					}
				}
			} else {
				if (commonCallback != null) {
					commonCallback.onResultSuccess(myValueOldBean);
				}
			}
		} catch (SQLException e) {
			if (commonCallback != null) {
				commonCallback.onFail(e.getMessage());
			}
			e.printStackTrace();
		}

	}

	@Override
	public void getBmiResult(ICommonCallback commonCallback) {
		BMIIndicatorStandard standard = StandardManagerUtil.getStandard(BMIIndicatorStandard.class);
        // A missing standard becomes onFail with a fixed message; otherwise its getRelust string
        // goes to onResultSuccess.
        if (standard != null) {
            String relust = standard.getRelust();
            if (commonCallback != null) {
            	commonCallback.onResultSuccess(relust);;
			}
        } else {
        	if (commonCallback != null) {
        		commonCallback.onFail("查询不到BMI标准！");
			}
        }
	}

	@Override
	public void saveData(String weightValue, String measureDate,final  ICommonCallback commonCallback) {
		Date date = DateUtil.parse(measureDate);
		ArchiveItemDao itemDao = DaoManager.getDao(ArchiveItemDao.class,
				App.mApp.getApplicationContext());
		try {
			// The item id is looked up by code on each save, and only that id is set on a fresh
			// ArchiveItem, which serves as the value row's reference.
			long itemId = itemDao.selectItemIdByCode(allTodayCodes[0]);
			CustArchiveValueOld valueOld = new CustArchiveValueOld();
			ArchiveItem archiveItem = new ArchiveItem();
			archiveItem.setId(itemId);
			valueOld.setArchiveItem(archiveItem);
			valueOld.setMeasureDate(date);
			valueOld.setValue(weightValue);
			valueOld.setStatus("1");
			valueOld.setModiDate(new Date());

			// The returned row count decides the outcome: above zero reports success and then
			// sends sync message 7; zero or below reports failure and sends no sync.
			int n = valueOldDao.saveORUpdate(valueOld);
			if (n > 0) {
				if (commonCallback != null) {
					commonCallback.onResultSuccess("保存成功!");
				}
				SyncBaseDataUtil.sendSynMsg(7);
			} else {
				if (commonCallback != null) {
					commonCallback.onFail("保存失败!");
				}
			}
		} catch (SQLException e) {
			if (commonCallback != null) {
				commonCallback.onFail(e.getMessage());
			}
			e.printStackTrace();
		}
		
	}

	

}
