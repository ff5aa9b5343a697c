/*
 * Manages a fixed set of 17 questionnaire submit codes. It maps each code to its option logic
 * class, builds a QZWJOptionUtil loaded with the stored latest and historical archive values, and
 * reports which questionnaires are not answered "Y". Both data methods fetch the archive DAO
 * through DaoManager with the application context from App.mApp. On an SQLException they print the
 * stack trace and carry on with what they have. The code array and the switch in getOptionLogic
 * list the same 17 codes, so adding a questionnaire means updating the constant, the array and the
 * switch together.
 */
package com.pellator.tygj.util;

import android.text.TextUtils;

import com.pellator.tygj.app.App;
import com.pellator.tygj.db.DaoManager;
import com.pellator.tygj.db.dao.CustArchiveValueOldDao;
import com.pellator.tygj.db.entity.CustArchiveValueOld;
import com.pellator.tygj.utilLogic.confirmedQues.BaseOption;
import com.pellator.tygj.utilLogic.confirmedQues.BmFxJTOption;
import com.pellator.tygj.utilLogic.confirmedQues.BmOption;
import com.pellator.tygj.utilLogic.confirmedQues.FxOption;
import com.pellator.tygj.utilLogic.confirmedQues.GnsOption;
import com.pellator.tygj.utilLogic.confirmedQues.GxbOption;
import com.pellator.tygj.utilLogic.confirmedQues.GzssOption;
import com.pellator.tygj.utilLogic.confirmedQues.MYOption;
import com.pellator.tygj.utilLogic.confirmedQues.MssjyOption;
import com.pellator.tygj.utilLogic.confirmedQues.NxgbOption;
import com.pellator.tygj.utilLogic.confirmedQues.SmOption;
import com.pellator.tygj.utilLogic.confirmedQues.TnbsbOption;
import com.pellator.tygj.utilLogic.confirmedQues.TnbybOption;
import com.pellator.tygj.utilLogic.confirmedQues.TnbzOption;
import com.pellator.tygj.utilLogic.confirmedQues.TxbgasOption;
import com.pellator.tygj.utilLogic.confirmedQues.XhxkyOption;
import com.pellator.tygj.utilLogic.confirmedQues.XyOption;
import com.pellator.tygj.utilLogic.confirmedQues.XzOption;

import java.sql.SQLException;
import java.util.HashMap;
import java.util.List;
import java.util.Set;

/**
 * Holds no instance state; each call reads the DAO afresh.
 */
public class QZWJManageUtil {

    private static final String AI_00001358 = "AI-00001358";
    private static final String AI_00001359 = "AI-00001359";
    private static final String AI_00001360 = "AI-00001360";
    private static final String AI_00001361 = "AI-00001361";
    private static final String AI_00001362 = "AI-00001362";
    private static final String AI_00001363 = "AI-00001363";
    private static final String AI_00001364 = "AI-00001364";
    private static final String AI_00001365 = "AI-00001365";
    private static final String AI_00001366 = "AI-00001366";
    private static final String AI_00001368 = "AI-00001368";
    private static final String AI_00001369 = "AI-00001369";
    private static final String AI_00001370 = "AI-00001370";
    private static final String AI_00001371 = "AI-00001371";
    private static final String AI_00001372 = "AI-00001372";
    private static final String AI_00001373 = "AI-00001373";
    private static final String AI_00001375 = "AI-00001375";
    private static final String AI_00001376 = "AI-00001376";

    /**
     * getNoSubmit queries and reports exactly these codes, in this order.
     */
    public static final String[] SubmitCode_Qzwj = new String[]{
            AI_00001358,
            AI_00001359,
            AI_00001360,
            AI_00001361,
            AI_00001362,
            AI_00001363,
            AI_00001364,

            AI_00001365,
            AI_00001366,
            AI_00001368,
            AI_00001369,

            AI_00001370,
            AI_00001371,
            AI_00001372,
            AI_00001373,
            AI_00001375,
            AI_00001376,


    };

    /**
     * 拿到Util
     *
     * @return
     */
    public QZWJOptionUtil getQZWJOptionUtil(BaseOption[] optionLogics) {
        // Returns null when optionLogics is null, the DAO is unavailable, or the latest-value
        // cache is null.
        QZWJOptionUtil optionUtil = null;
        if (optionLogics != null) {
            CustArchiveValueOldDao valueOldDao = DaoManager.getDao(CustArchiveValueOldDao.class
                    , App.mApp.getApplicationContext());
            HashMap<String, String> allCache = null;
            if (valueOldDao != null) {
                allCache = valueOldDao.getStrValuesAllCache();
            }
            if (allCache != null) {
                optionUtil = new QZWJOptionUtil(optionLogics);
                optionUtil.setItemValuesLatest(allCache);

                // The history query is built from what the util reports after the latest values
                // are set: its parameter set and its start and end dates.
                Set<String> historyParams = optionUtil.getHistoryParams();
                String startDateHistory = optionUtil.getStartDateHistory();
                String endDateHistory = optionUtil.getEndDateHistory();
                HashMap<String, List<CustArchiveValueOld>> historyValue = null;
                try {
                    historyValue = valueOldDao.getHistoryBeanBetweenTime(startDateHistory, endDateHistory, historyParams);
                } catch (SQLException e) {
                    e.printStackTrace();
                }
                // On an SQLException or a null result, the util is still returned, carrying the
                // latest values only.
                if (historyValue != null) {
                    optionUtil.setItemValueHistory(historyValue);
                }
            }
        }
        return optionUtil;
    }

    /**
     * 拿到所有的没填问卷
     *
     * @return key=问卷Code value=该问卷未录入的记录，无记录时为null
     */
    public HashMap<String, CustArchiveValueOld> getNoSubmit() {
        CustArchiveValueOldDao valueOldDao = DaoManager.getDao(CustArchiveValueOldDao.class,
                App.mApp.getApplicationContext());
        HashMap<String, CustArchiveValueOld> oldMap = null;
        if (valueOldDao != null) {
            try {
                oldMap = valueOldDao.getMeasureDateByItemCode(SubmitCode_Qzwj);
            } catch (SQLException e) {
                e.printStackTrace();
            }
        }
        // A missing DAO or a failed query leaves oldMap null. Replacing it with an empty map makes
        // every code count as unsubmitted with a null record.
        if (oldMap == null) {
            oldMap = new HashMap<>();
        }
        HashMap<String, CustArchiveValueOld> noSubmitWJMap = new HashMap<>();
        // Per code: a value of "Y" leaves the code out of the result. A value of "" or null, or of
        // "N" or "y", maps the code to its record, since the comparison is exact and case
        // sensitive. No record at all maps the code to null.
        for (String key : SubmitCode_Qzwj) {
            CustArchiveValueOld valueOld = oldMap.get(key);
            if (valueOld == null) {//如果该问卷没有数据，则也算未填
                noSubmitWJMap.put(key, null);
            } else {
                String value = valueOld.getValue();
                if (TextUtils.isEmpty(value)) {//该条数据已存在，但未填
                    noSubmitWJMap.put(key, valueOld);
                } else if (!"Y".equals(value)) {// “否”
                    noSubmitWJMap.put(key, valueOld);
                }
            }
        }
        return noSubmitWJMap;
    }


    /**
     * Returns a new option instance on each call, or null for an empty, null or unknown code. The
     * empty check also keeps a null code out of the string switch, which would throw.
     */
    public BaseOption getOptionLogic(String code) {
        BaseOption bean = null;
        if (TextUtils.isEmpty(code)) {
            return bean;
        }

        switch (code) {
            case AI_00001358:
                bean = new BmOption();
                break;
            case AI_00001359:
                bean = new XyOption();
                break;
            case AI_00001360:
                bean = new BmFxJTOption();
                break;
            case AI_00001361:
                bean = new FxOption();
                break;
            case AI_00001362:
                bean = new GnsOption();
                break;
            case AI_00001363:
                bean = new XzOption();
                break;
            case AI_00001364:
                bean = new GzssOption();
                break;


            case AI_00001365:
                bean = new GxbOption();
                break;
            case AI_00001366:
                bean = new MYOption();
                break;
            case AI_00001368:
                bean = new MssjyOption();
                break;
            case AI_00001369:
                bean = new NxgbOption();
                break;


            case AI_00001370:
                bean = new TxbgasOption();
                break;
            case AI_00001371:
                bean = new SmOption();
                break;

            case AI_00001372:
                bean = new TnbsbOption();
                break;
            case AI_00001373:
                bean = new TnbzOption();
                break;

            case AI_00001375:
                bean = new XhxkyOption();
                break;

            case AI_00001376:
                bean = new TnbybOption();
                break;
        }
        return bean;
    }
}
