/*
 * Works out a daily drinking-water target from the user's managed diseases and stored archive
 * values, builds a timetable that spreads that target across the day, judges yesterday's intake,
 * and saves new values. getTodayTotalWater asks the restriction map first and the increase map
 * second, and otherwise keeps 1500. getListData splits a total into timed portions, and
 * getEvaluate compares yesterday's stored intake against yesterday's stored recommendation. All
 * reads and writes go through one CustArchiveValueOldDao, plus a string cache map that is fetched
 * from it once, when the model is built.
 */
package com.pellator.tygj.fragment.drink;

import android.text.TextUtils;

import com.pellator.tygj.app.App;
import com.pellator.tygj.bean.WaterTimeBean;
import com.pellator.tygj.db.DaoManager;
import com.pellator.tygj.db.dao.ArchiveItemDao;
import com.pellator.tygj.db.dao.CustArchiveValueOldDao;
import com.pellator.tygj.db.entity.ArchiveItem;
import com.pellator.tygj.db.entity.CustArchiveValueOld;
import com.pellator.tygj.util.DiseaseManagerUtil;
import com.pellator.tygj.util.StandardManagerUtil;
import com.pellator.tygj.util.SyncBaseDataUtil;
import com.pellator.tygj.utilLogic.DateUtil;
import com.pellator.tygj.utilLogic.disease.Bm;
import com.pellator.tygj.utilLogic.disease.Gns;
import com.pellator.tygj.utilLogic.disease.Gxb;
import com.pellator.tygj.utilLogic.disease.Nxgb;
import com.pellator.tygj.utilLogic.disease.Tnb;
import com.pellator.tygj.utilLogic.disease.Tnbsb;
import com.pellator.tygj.utilLogic.disease.Xgn;
import com.pellator.tygj.utilLogic.standard.AgeUtil;
import com.pellator.tygj.utilLogic.standard.UAIndicatorStandard;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

public class DrinkModel implements IDrinkWaterContract.Model {
    /**
     * Shared by every query and save in this model; it is resolved from the application context
     * when the model is constructed.
     */
    private CustArchiveValueOldDao archiveValueOldDao = DaoManager.getDao(CustArchiveValueOldDao.class, App.mApp.getApplicationContext());
    /**
     * Read once at construction, so meal times, age and the uric-acid value used later come from
     * this map as it was fetched then, not from a fresh query.
     */
    private HashMap<String,String> strValuesAllCache = archiveValueOldDao.getStrValuesAllCache();


    /**
     * Returns the cases that call for limiting water, each mapped to its ml limit. An empty map
     * means no limit applies. The kidney group adds at most one key and the heart group adds at
     * most one key, so the map holds zero to two entries.
     */
    @Override
    public HashMap<String, Integer> getlessReasonAndwaterDrinking() {//需限制饮水的情况
        //糖尿病肾病
        Tnbsb tnbsbUtil = DiseaseManagerUtil.getDiseaseUtil(Tnbsb.class);
        //心功能
        Xgn xgn = DiseaseManagerUtil.getDiseaseUtil(Xgn.class);
        // Integer.parseInt throws NumberFormatException if yesterday's stored text for
        // "AI-00001471" is not a whole number, and nothing here catches it.
        String yseterdayValue = getYseterdayValue("AI-00001471");
        int niaoliang = 0;
        if (!TextUtils.isEmpty(yseterdayValue)) {
            niaoliang = Integer.parseInt(yseterdayValue);
        }
        HashMap<String, Integer> less = new HashMap<>();
        int basicWaterCup = 0;
        // A nonzero stored value gives that value plus 500, e.g. "800" gives 1300; an empty or
        // zero value falls back to 1000.
        if (niaoliang != 0) {
            basicWaterCup = niaoliang + 500;
        } else {
            basicWaterCup = 1000;
        }
        //糖尿病肾病
        List<String> tnbsbs = null;

        String[] managerDiseases = tnbsbUtil.getManagerDiseases();
        if (managerDiseases != null) {
            tnbsbs = Arrays.asList(managerDiseases);
            // The else-if chain checks the most severe entry first, so only one kidney key is
            // added; an entry ending in "！" is stored under the key without it.
            if (tnbsbs.contains("尿毒症") || tnbsbs.contains("尿毒症！")) {
                less.put("尿毒症", basicWaterCup);
            } else if (tnbsbs.contains("糖尿病肾病5期") || tnbsbs.contains("糖尿病肾病5期！")) {
                less.put("糖尿病肾病5期", basicWaterCup);
            } else if (tnbsbs.contains("糖尿病肾病4期") || tnbsbs.contains("糖尿病肾病4期！")) {
                less.put("糖尿病肾病4期", basicWaterCup);
            }
        }

        //心功能
        List<String> xgns = null;
        String[] managerDiseases1 = xgn.getManagerDiseases();
        if (managerDiseases1 != null) {
            xgns = Arrays.asList(managerDiseases1);
            // Same most-severe-first order as the kidney group; the "心功能2级" case uses a fixed 1500
            // instead of basicWaterCup.
            if (xgns.contains("心功能4级")) {
                less.put("心功能4级", basicWaterCup);
            } else if (xgns.contains("心功能3级")) {
                less.put("心功能3级", basicWaterCup);
            } else if (xgns.contains("心功能2级")) {
                less.put("心功能2级", 1500);
            }

        }
        // getTodayTotalWater takes the minimum of this map, so with kidney 1300 and "心功能2级" 1500
        // the result would be 1300.
        return less;
    }

    /**
     * Every matching case maps to the same 1500, so duplicate names only overwrite an equal value.
     */
    @Override
    public HashMap<String, Integer> getcommonReasonAndwaterDrinking() {//正常饮水的情况
        HashMap<String, Integer> common = new HashMap<>();
        //便秘
        Bm bm = DiseaseManagerUtil.getDiseaseUtil(Bm.class);
        //脑血管病
        Nxgb nxgb = DiseaseManagerUtil.getDiseaseUtil(Nxgb.class);
        //冠心病
        Gxb gxb = DiseaseManagerUtil.getDiseaseUtil(Gxb.class);
        //糖尿病
        Tnb tnb = DiseaseManagerUtil.getDiseaseUtil(Tnb.class);
        //便秘
        int commonWater = 1500;
        // Unlike the other checks, this one asks isDisease for a single name instead of scanning
        // getManagerDiseases.
        boolean isBm = bm.isDisease("便秘");
        if (isBm) {
            common.put("便秘", commonWater);
        }
        //脑血管病
        List<String> nxgblist = null;
        String[] nxgbs = nxgb.getManagerDiseases();
        if (nxgbs != null) {
            nxgblist = Arrays.asList(nxgbs);
            // Each managed name is added as its own key, whatever its text; a null array adds
            // nothing.
            for (int i = 0; i < nxgblist.size(); i++) {
                String mNxgb = nxgblist.get(i);
                common.put(mNxgb, commonWater);
            }
        }
        //冠心病
        List<String> gxblist = null;
        String[] gxbs = gxb.getManagerDiseases();
        if (gxbs != null) {
            gxblist = Arrays.asList(gxbs);
            for (int i = 0; i < gxblist.size(); i++) {
                String mGxb = gxblist.get(i);

                common.put(mGxb, commonWater);
            }
        }
        //糖尿病
        List<String> tnblist = null;
        String[] tnbs = tnb.getManagerDiseases();
        if (tnbs != null) {
            tnblist = Arrays.asList(tnbs);
            if (tnblist.contains("2型糖尿病")) {
                common.put("2型糖尿病", commonWater);
            }
            if (tnblist.contains("1型糖尿病")) {
                common.put("1型糖尿病", commonWater);
            }
            if (tnblist.contains("糖尿病！")) {
                common.put("糖尿病！", commonWater);
            }
            // Either the plain or the "！" form of the pre-diabetes entry is stored under the plain
            // key, while "糖尿病！" keeps its own key.
            if (tnblist.contains("糖尿病前期") || tnblist.contains("糖尿病前期！")) {
                common.put("糖尿病前期", commonWater);
            }
        }
        return common;
    }

    /**
     * Returns cases that call for extra water, each mapped to ml. Later puts on the same key
     * replace earlier ones, so the order of the blocks below decides the final value.
     */
    @Override
    public HashMap<String, Integer> getmoreReasonAndwaterDrinking() {
        //痛风
        Gns gns = DiseaseManagerUtil.getDiseaseUtil(Gns.class);
        List<String> gnslist = null;
        String[] gnss = gns.getManagerDiseases();
        boolean isTffzq = false;
        boolean isTfhjq = false;
        boolean isGns = false;
        // With no gout data all three flags stay false, and only the uric-acid level can add
        // entries.
        if (gnss != null) {
            gnslist = Arrays.asList(gnss);
            isTffzq = gnslist.contains("痛风发作期");
            isTfhjq = gnslist.contains("痛风缓解期");
            isGns = gnslist.contains("高尿酸");
        }
        HashMap<String, Integer> more = new HashMap<>();
        int age = getAge();
        // May be null; the checks below compare with the literal first, so null matches no level
        // and adds nothing.
        String uaStand = getUaStand();

        if (isGns) {
            more.put("高尿酸", 2000);
        }
        if ("轻度升高".equals(uaStand)) {
            more.put("尿酸轻度升高", 2000);
        }
        if ("中度升高".equals(uaStand)) {
            // Age bands are below 60, 60 to 80 inclusive, and above 80; ages 60 to 80 get the same
            // 2500 as under 60 here.
            if (age < 60) {
                more.put("尿酸中度升高", 2500);
            } else if (age >= 60 && age <= 80) {
                more.put("尿酸中度升高", 2500);
            } else if (age > 80) {
                more.put("尿酸中度升高", 2000);
            }
        }
        if ("重度升高".equals(uaStand)) {
            if (age < 60) {
                more.put("尿酸重度升高", 3000);
            } else if (age >= 60 && age <= 80) {
                more.put("尿酸重度升高", 2500);
            } else if (age > 80) {
                more.put("尿酸重度升高", 2000);
            }
        }

        // Gout in the "痛风发作期" stage adds its entry without looking at the uric-acid level.
        if (isTffzq) {
            if (age < 60) {
                more.put("痛风发作期", 3000);
            } else if (age >= 60 && age <= 80) {
                more.put("痛风发作期", 2500);
            } else if (age > 80) {
                more.put("痛风发作期", 2000);
            }
        }
        // The "痛风缓解期" blocks fire only with a matching level, so that stage with a null or other
        // level adds nothing.
        if (isTfhjq && ("正常".equals(uaStand) || "达标".equals(uaStand))) {
            if (age < 60) {
                more.put("痛风缓解期", 2000);
                more.put("尿酸达标", 2000);
            } else if (age >= 60 && age <= 80) {
                more.put("痛风缓解期", 2000);
                more.put("尿酸达标", 2000);
            } else if (age > 80) {
                more.put("痛风缓解期", 1500);
                more.put("尿酸达标", 1500);
            }
        }
        if (isTfhjq && "正常偏高".equals(uaStand)) {
            if (age < 60) {
                more.put("痛风缓解期", 2500);
                more.put("尿酸正常偏高", 2500);
            } else if (age >= 60 && age <= 80) {
                more.put("痛风缓解期", 2500);
                more.put("尿酸正常偏高", 2500);
            } else if (age > 80) {
                more.put("痛风缓解期", 2000);
                more.put("尿酸正常偏高", 2000);
            }
        }
        // This overwrites the 2000 put above for "尿酸轻度升高". For example, age 65 in "痛风缓解期" with
        // level "轻度升高" ends with both keys at 2500.
        if (isTfhjq && "轻度升高".equals(uaStand)) {
            if (age < 60) {
                more.put("痛风缓解期", 3000);
                more.put("尿酸轻度升高", 3000);
            } else if (age >= 60 && age <= 80) {
                more.put("痛风缓解期", 2500);
                more.put("尿酸轻度升高", 2500);
            } else if (age > 80) {
                more.put("痛风缓解期", 2000);
                more.put("尿酸轻度升高", 2000);
            }
        }
        if (isTfhjq && "中度升高".equals(uaStand)) {
            if (age < 60) {
                more.put("痛风缓解期", 3000);
                more.put("尿酸中度升高", 3000);
            } else if (age >= 60 && age <= 80) {
                more.put("痛风缓解期", 2500);
                more.put("尿酸中度升高", 2500);
            } else if (age > 80) {
                more.put("痛风缓解期", 2000);
                more.put("尿酸中度升高", 2000);
            }
        }
        if (isTfhjq && "重度升高".equals(uaStand)) {
            if (age < 60) {
                more.put("痛风缓解期", 3000);
                more.put("尿酸重度升高", 3000);
            } else if (age >= 60 && age <= 80) {
                more.put("痛风缓解期", 2500);
                more.put("尿酸重度升高", 2500);
            } else if (age > 80) {
                more.put("痛风缓解期", 2000);
                more.put("尿酸重度升高", 2000);
            }
        }
        // getTodayTotalWater uses the maximum of this map, but only when the restriction map is
        // empty.
        return more;
    }

    /**
     * Returns the newest value recorded yesterday for one code. It returns "" when nothing is
     * found or the query throws SQLException, which is swallowed. It returns null if the returned
     * map is non-empty but lacks the code; callers test with TextUtils.isEmpty, which treats both
     * alike.
     */
    @Override
    public String getYseterdayValue(String codes) {
        // Steps back one day from today, and the two strings below bound that whole day, from
        // midnight to the last second.
        Date dateByDay = DateUtil.getDateByDay(DateUtil.parse(DateUtil.format(new Date())), -1);
        String s = DateUtil.format(dateByDay);
        String start = s + " 00:00:00.000";
        String end = s + " 23:59:59.000";
        String data = "";
        String[] code = {codes};
        try {
            // The DAO takes an array of codes, so the single code is wrapped and then read back by
            // the same key.
            HashMap<String, String> newestValueBetweenDate = archiveValueOldDao.getNewestValueBetweenDate(start, end, code);
            if (newestValueBetweenDate != null && newestValueBetweenDate.size() > 0) {
                data = newestValueBetweenDate.get(code[0]);
            }
        } catch (SQLException e) {
        }
        return data;
    }

    /**
     * Builds yesterday's feedback text from three stored values for yesterday: a mode
     * ("AI-00002016"), a recommended amount ("AI-00002017") and the amount drunk ("AI-00002015").
     * It returns "" when the mode or recommendation is missing or the mode is not "1", "2" or "3".
     */
    @Override
    public String getEvaluate() {
        String evaluate = "";
        String yseDrinkModel = getYseterdayValue("AI-00002016");
        String yseDrinkRecommond = getYseterdayValue("AI-00002017");
        if (!TextUtils.isEmpty(yseDrinkModel) && !TextUtils.isEmpty(yseDrinkRecommond)) {
            int i = Integer.parseInt(yseDrinkRecommond);
            // The threshold is 90% of the recommendation, e.g. 2000 gives 1800.0; in modes 1 and
            // 2, 1750 counts as too little and 1800 counts as enough.
            double v = i * 0.9;
            String yseDrink = getYseterdayValue("AI-00002015");

            int yesDk = 0;
            // A missing intake value stays 0, which the branches below treat the same as a stored
            // zero: the no-record message.
            if (!TextUtils.isEmpty(yseDrink)) {
                yesDk = Integer.parseInt(yseDrink);
            }
            if ("1".equals(yseDrinkModel)) {
                if (yesDk == 0) {
                    evaluate = "昨日未记录饮水量，今天一定按照推荐量喝足水！";
                } else if (yesDk < v) {
                    evaluate = "您昨天喝水量是【" + yesDk + "】ml，喝水少了，今天一定按照推荐量喝足水，促进尿酸的排泄！";
                } else {
                    evaluate = "您昨天饮水量【" + yesDk + "】ml、喝水充足，请继续坚持，养成好的喝水习惯，促进尿酸排泄！";
                }
            } else if ("2".equals(yseDrinkModel)) {
                if (yesDk == 0) {
                    evaluate = "昨日未记录饮水量，今天一定按照推荐量喝足水！";
                } else if (yesDk < v) {
                    evaluate = "您昨天喝水量【" + yesDk + "】ml，喝水少了，今天一定按照推荐量喝足水！";
                } else {
                    evaluate = "您昨天饮水量【" + yesDk + "】ml，喝水充足，请继续坚持，养成好的喝水习惯！";
                }
            } else if ("3".equals(yseDrinkModel)) {
                if (yesDk == 0) {
                    evaluate = "昨日未记录饮水量，为了能很好的控制饮水量，请合理分配每日饮水量并记录！";
                } else if (yesDk > i + 100) {
                    evaluate = "昨日总饮水量超标，请您务必控制饮水量，避免水肿，加重心肾负担。";
                } else {
                    evaluate = "昨日总饮水量适合，请注意保持，可以减轻水肿及心肾负担。";
                }
            }
        }
        return evaluate;
    }

    /**
     * Returns today's stored value for the code, or "" when there is no record or the query throws
     * SQLException.
     */
    @Override
    public String getTodayData(String code) {
        CustArchiveValueOld custArchiveValueOld = null;
        try {
            custArchiveValueOld = archiveValueOldDao.queryToadyByCode(code);
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return custArchiveValueOld != null ? custArchiveValueOld.getValue() : "";
    }

    /**
     * Picks the day's target in priority order: restriction map, then increase map, then the
     * default 1500. Each call re-runs the disease and archive lookups.
     */
    @Override
    public int getTodayTotalWater() {
        int i = 1500;
        HashMap<String, Integer> lessHashMap = getlessReasonAndwaterDrinking();
        // When any restriction exists, the value returned by DrinkUtil.getMinValue wins, and the
        // increase map is never consulted.
        if (lessHashMap != null && lessHashMap.size() > 0) {
            i = (Integer) DrinkUtil.getMinValue(lessHashMap);
        } else {
            // Reached only with no restriction; a non-empty increase map supplies
            // DrinkUtil.getMaxValue of its values.
            HashMap<String, Integer> moreHashMap = getmoreReasonAndwaterDrinking();
            if (moreHashMap != null && moreHashMap.size() > 0) {
                i = (Integer) DrinkUtil.getMaxValue(moreHashMap);
            } else {
                HashMap<String, Integer> commonHashMap = getcommonReasonAndwaterDrinking();
                if (commonHashMap != null && commonHashMap.size() > 0) {
                }
            }
        }
        // When neither map has entries, the result stays at 1500.
        return i;
    }

    /**
     * Builds ten drinking times, three of them tied to stored meal times, and gives each slot one
     * tenth of allWater. It returns an empty list when allWater is zero or negative.
     */
    @Override
    public List<WaterTimeBean> getListData(int allWater) {
        List<WaterTimeBean> waterTimes = new ArrayList<WaterTimeBean>();
        List<Date> waterTimeBeens = new ArrayList<Date>();
        // Meal times come from the constructor-time cache; an empty value uses the fixed default
        // in its branch.
        String morningEatTime = strValuesAllCache.get("AI-00001137");
        String lunchEatTime = strValuesAllCache.get("AI-00001138");
        String nightEatTime = strValuesAllCache.get("AI-00001139");
        if (TextUtils.isEmpty(morningEatTime)) {
            waterTimeBeens.add(DateUtil.parse4("07:00"));
        } else {
            // One hour before breakfast, e.g. "08:00" gives 07:00, the same as the default.
            Date calendarTime = DateUtil.getTimeByHour(DateUtil.parse4(morningEatTime), -1);//早餐时间前1小时
            waterTimeBeens.add(calendarTime);
        }
        waterTimeBeens.add(DateUtil.parse4("09:30"));
        waterTimeBeens.add(DateUtil.parse4("11:00"));

        if (TextUtils.isEmpty(lunchEatTime)) {
            waterTimeBeens.add(DateUtil.parse4("12:00"));
        } else {
            // Thirty minutes before lunch, e.g. "12:30" gives 12:00; dinner below follows the same
            // rule.
            Date calendarTime = DateUtil.getTimeByMinute(DateUtil.parse4(lunchEatTime), -30);//午餐时间前30分钟
            waterTimeBeens.add(calendarTime);
        }

        waterTimeBeens.add(DateUtil.parse4("13:00"));
        waterTimeBeens.add(DateUtil.parse4("14:00"));
        waterTimeBeens.add(DateUtil.parse4("15:00"));
        waterTimeBeens.add(DateUtil.parse4("17:00"));

        if (TextUtils.isEmpty(nightEatTime)) {
            waterTimeBeens.add(DateUtil.parse4("18:00"));
        } else {
            Date calendarTime = DateUtil.getTimeByMinute(DateUtil.parse4(nightEatTime), -30);//晚餐前30分钟
            waterTimeBeens.add(calendarTime);
        }
        waterTimeBeens.add(DateUtil.parse4("21:00"));

        if (allWater > 0) {
            // Integer division drops the remainder, e.g. 1305 gives 130 per slot and 1300 in all.
            int i = allWater / 10;

            // Sorting is needed because meal-based times can land out of the fixed order, e.g.
            // lunch at 11:00 gives 10:30, which comes before the fixed 11:00 slot.
            DrinkUtil.ListSort(waterTimeBeens);
            for (int j = 0; j < waterTimeBeens.size(); j++) {
                WaterTimeBean waterTimeBean = new WaterTimeBean();
                waterTimeBean.setDate(waterTimeBeens.get(j));
                waterTimeBean.setSingleWater(i);
                waterTimes.add(waterTimeBean);
            }
        }

        return waterTimes;
    }

    /**
     * Stores one value for the archive item named by code at the given measure date. It returns
     * the count from saveORUpdate, or 0 when a SQLException occurs before that count is set.
     */
    @Override
    public int saveData(String code, String value, Date date) {
        ArchiveItemDao itemDao = DaoManager.getDao(ArchiveItemDao.class, App.mApp.getApplicationContext());
        int n = 0;
        try {
            // The code is turned into the item's id; the ArchiveItem below carries only that id,
            // as a link for the saved row.
            long itemId = itemDao.selectItemIdByCode(code);
            CustArchiveValueOld valueOld = new CustArchiveValueOld();
            ArchiveItem archiveItem = new ArchiveItem();
            archiveItem.setId(itemId);

            valueOld.setArchiveItem(archiveItem);
            valueOld.setMeasureDate(date);
            valueOld.setValue(value);
            valueOld.setStatus("1");
            valueOld.setModiDate(new Date());
            // Status "1" and a modification time of now are set on every save.
            n = archiveValueOldDao.saveORUpdate(valueOld);
            // A sync message with type 7 is sent only when the save reports at least one row.
            if (n > 0) {
                SyncBaseDataUtil.sendSynMsg(7);
            }
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return n;
    }

    /**
     * Passes the cached "AI-00000388" value straight to AgeUtil.getAge.
     */
    private int getAge() {
        String s = strValuesAllCache.get("AI-00000388");
        return AgeUtil.getAge(s);
    }

    /**
     * Returns the uric-acid level text for the cached "AI-00000381" value. It returns null when
     * that value is empty, the standard is unavailable, or the standard returns empty text.
     */
    private String getUaStand() {
        String ua_val = strValuesAllCache.get("AI-00000381");

        String ua_result = null;
        if (!TextUtils.isEmpty(ua_val)) {
            UAIndicatorStandard ua_standard = StandardManagerUtil.getStandard(UAIndicatorStandard.class);
            if (ua_standard != null) {
                ua_result = ua_standard.getRelust(ua_val);
                // Empty text is turned into null so that callers see one "no level" value.
                if (TextUtils.isEmpty(ua_result))
                    ua_result = null;
            }
        }
        return ua_result;
    }
}
