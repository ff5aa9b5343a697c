/*
 * Builds an InspectInfoUtil from the local CustArchiveValueOld table. It first loads the latest
 * cached value per item, then the history rows inside the date window, using the parameters that
 * the util itself supplies.
 */
package com.pellator.tygj.util;

import com.pellator.tygj.app.App;
import com.pellator.tygj.db.DaoManager;
import com.pellator.tygj.db.dao.CustArchiveValueOldDao;
import com.pellator.tygj.db.entity.CustArchiveValueOld;
import com.pellator.tygj.utilLogic.inspect.InspectInfoUtil;

import java.sql.SQLException;
import java.util.HashMap;
import java.util.List;

/**
 * 从数据库加载检验信息（最新值及历史数据）
 */
public class InspectManager {
    public static InspectInfoUtil getInspectUtil() {
        InspectInfoUtil inspectInfoUtil = new InspectInfoUtil();
        CustArchiveValueOldDao oldDao = DaoManager.getDao(CustArchiveValueOldDao.class, App.mApp.getApplicationContext());
        inspectInfoUtil.setItemValuesLatest(oldDao.getStrValuesAllCache());
        String startDateHistory = inspectInfoUtil.getStartDateHistory();
        String endDateHistory = inspectInfoUtil.getEndDateHistory();
        HashMap<String, List<CustArchiveValueOld>> historyBeanBetweenTime = null;
        // A SQLException is only printed. The util is still returned, with its latest values but
        // no history set.
        try {
            historyBeanBetweenTime = oldDao.getHistoryBeanBetweenTime(startDateHistory, endDateHistory, inspectInfoUtil.getHistoryParams());    // 化验等历史数据
        } catch (SQLException e) {
            e.printStackTrace();
        }
        if(historyBeanBetweenTime!=null){
            inspectInfoUtil.setItemValueHistory(historyBeanBetweenTime);
        }
        return inspectInfoUtil;
    }
}
