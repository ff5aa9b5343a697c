/*
 * Decides whether dietary-fiber shortfall labels apply to a customer, using the latest item values
 * and value histories stored by the BaseFastLogic parent, so both maps must be populated before
 * any isExist call. The single-argument isExist handles the vegetable, soy and combined labels;
 * the combined label returns true once any of its three sub-labels does through that same method.
 * The overload with a cookbook list handles the coarse-grain label by comparing recorded intakes
 * and listed dishes with CookBookUtil figures. Two further methods derive a weekly reporting
 * window from the registration-date item.
 */
package com.pellator.tygj.utilLogic.evaluate;

import android.text.TextUtils;

import com.pellator.tygj.db.entity.Cookbook;
import com.pellator.tygj.db.entity.CustArchiveValueOld;
import com.pellator.tygj.utilLogic.BaseFastLogic;
import com.pellator.tygj.utilLogic.DateUtil;
import com.pellator.tygj.utilLogic.ILogic;
import com.pellator.tygj.utilLogic.cookBook.CookBookUtil;
import com.pellator.tygj.utilLogic.disease.BaseDisease;
import com.pellator.tygj.utilLogic.disease.Tnbsb;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * 膳食纤维不足
 */
public class Ssxwbz extends BaseFastLogic {

    @Override
    public Set<String> getHistoryParams() {
        Set<String> history = new HashSet<>();
        history.add("AI-00001400");
        return history;
    }

    @Override
    public void setItemValueHistory(HashMap<String, List<CustArchiveValueOld>> itemValueHistory) {
        this.itemValueHistory = itemValueHistory;
    }

    public boolean isExist(String str, ArrayList<Cookbook> commonCookbooks) {
        // Only the coarse-grain label is evaluated here; any other label falls through to false.
        if ("粗粮吃的少".equals(str)) {
            // A latest value of "2" for this item decides the label at once, without touching
            // history.
            if ("2".equals(itemValuesLatest.get("AI-00000890")))
            {
                return true;
            }
            CookBookUtil cookBookUtil = getBaseLogic(CookBookUtil.class);
            int coarseRatio = cookBookUtil.getCoarseRatio();
            // jscs is the number of recorded entries under AI-00001397, and zgstimes is how many
            // of them are not exactly "0". A null or missing value still counts as non-zero.
            int jscs =
                    itemValueHistory.get("AI-00001397") != null ? itemValueHistory
                            .get("AI-00001397").size() : 0;
            int zgstimes =
                    getTimes(itemValueHistory.get("AI-00001397") != null ? itemValueHistory
                            .get("AI-00001397") : new ArrayList<CustArchiveValueOld>());
            // Pools three histories only to compare their combined size with bcclzgstimes below.
            List<CustArchiveValueOld> custarraylist = new ArrayList<>();
            custarraylist.addAll(itemValueHistory.get("AI-00001236") != null ? itemValueHistory
                    .get("AI-00001236") : new ArrayList<CustArchiveValueOld>());
            custarraylist.addAll(itemValueHistory.get("AI-00001237") != null ? itemValueHistory
                    .get("AI-00001237") : new ArrayList<CustArchiveValueOld>());
            custarraylist.addAll(itemValueHistory.get("AI-00001238") != null ? itemValueHistory
                    .get("AI-00001238") : new ArrayList<CustArchiveValueOld>());
            // Counts the AI-00001397 records that list at least one dish whose second-level class
            // is in the set checked by hasNoCoarseGrain.
            int bcclzgstimes =
                    getbcclTimes(itemValueHistory.get("AI-00001397") != null ? itemValueHistory
                                    .get("AI-00001397") : new ArrayList<CustArchiveValueOld>(),
                            commonCookbooks);
            // Any one condition is enough. For example, 10 records with 1 non-zero gives 1 < 2, so
            // the first holds. With no records, the second holds, because allLow returns true for
            // an empty list. The third holds when every value is under 25. The fourth holds when
            // the matching-dish count exceeds the pooled record count.
            if (zgstimes < jscs * 0.2
                    || (zgstimes < 2 && allLow(itemValueHistory.get("AI-00001397") != null ? itemValueHistory
                            .get("AI-00001397") : new ArrayList<CustArchiveValueOld>(), coarseRatio))
                    || allLow(itemValueHistory.get("AI-00001397") != null ? itemValueHistory
                    .get("AI-00001397") : new ArrayList<CustArchiveValueOld>(), 25)
                    || bcclzgstimes > custarraylist.size()
                    ) {
                return true;
            }
        }


        return false;
    }

    public boolean isExist(String str) {
        if ("蔬菜吃的少".equals(str)) {
            // A latest answer of "1" or "2" decides the label; otherwise the intake is checked
            // against the recommended amount.
            if ("1".equals(getItemValuesLatest().get("AI-00000889"))
                    || "2".equals(getItemValuesLatest().get("AI-00000889")) || isLessThanVegetableRecommendation())// 根据蔬菜的调整信息
            {
                return true;
            }
        } else if ("很少吃大豆及豆制品".equals(str))
        {
            // Counts history entries whose value is exactly "Y". Empty values are skipped, and a
            // missing history leaves the count at 0.
            List<CustArchiveValueOld> custarraylist = getItemValueHistory().get("AI-00001400");
            int num = 0;
            if (custarraylist != null && custarraylist.size() > 0) {
                for (CustArchiveValueOld custarray : custarraylist) {
                    String s = custarray.getValue();
                    if (TextUtils.isEmpty(s)) {
                        continue;
                    }
                    if ("Y".equals(s)) {
                        num += 1;
                    }
                }
            }
            String[] strs = new String[]{"糖尿病肾病3期！", "糖尿病肾病3期", "糖尿病肾病4期！",
                    "糖尿病肾病4期", "糖尿病肾病5期！", "糖尿病肾病5期"};
            // True when Tnbsb recognises any of the listed nephropathy stage labels for this
            // customer.
            boolean isDiabetic = judgeLogic(new Tnbsb(), strs);
            // A latest answer of "1" or "2" is enough on its own; otherwise the label applies only
            // to a customer outside those stages with fewer than two "Y" entries.
            if ("1".equals(getItemValuesLatest().get("AI-00000885"))
                    || "2".equals(getItemValuesLatest().get("AI-00000885")) || (!isDiabetic && num < 2)) {
                return true;
            }
        } else if ("膳食纤维不足".equals(str)) {
            // Returns on the first sub-label that this same single-argument method accepts.
            String[] strs = new String[]{"蔬菜吃的少", "粗粮吃的少", "很少吃大豆及豆制品"};
            for (String str1 : strs) {
                if (isExist(str1)) {
                    return true;
                }
            }
        }

        return false;
    }

    private boolean judgeLogic(BaseDisease obj, String[] strs) {
        // Hands this object's maps to the disease logic so it evaluates the same customer data,
        // then stops at the first label it reports.
        obj.setItemValuesLatest(getItemValuesLatest());
        obj.setItemValueHistory(getItemValueHistory());
        boolean isDiabetic = false;
        for (String str : strs) {
            boolean flag = obj.isDisease(str);
            if (flag) {
                isDiabetic = true;
                break;
            }
        }
        return isDiabetic;
    }

    /**
     * 根据蔬菜的调整信息判断
     */
    private boolean isLessThanVegetableRecommendation() {
        CookBookUtil cookbookUtil = getBaseLogic(CookBookUtil.class);
        // The threshold is 80% of the recommendation or 300, whichever is larger. A recommendation
        // of 500 gives 400, while 350 gives 280, so 300 is used. An empty intake value counts as 0
        // and therefore falls below either threshold.
        double jianyishu = cookbookUtil.getVegetablesWeight();// 每天建议摄入
        Double vegetableIntake = 0.0;// 蔬菜摄入量
        if (!TextUtils.isEmpty(getItemValuesLatest().get("AI-00001398"))) {
            vegetableIntake = Double.valueOf(getItemValuesLatest().get("AI-00001398"));
        }
        if ((jianyishu * 0.8) > 300) {
            if (vegetableIntake < jianyishu * 0.8) {
                return true;
            } else {
                return false;
            }
        } else {
            if (vegetableIntake < 300.00) {
                return true;
            } else {
                return false;
            }
        }
    }

    @Override
    public ILogic[] getLogicForParams() {
        return null;
    }

    /**
     * 摄入量不为0的次数
     */
    private int getTimes(List<CustArchiveValueOld> custArchiveValueOlds) {
        int times = 0;
        // The null check lets a null list yield 0 instead of failing.
        for (int i = 0; custArchiveValueOlds != null && i < custArchiveValueOlds.size(); i++) {
            CustArchiveValueOld custArchiveValueOld = custArchiveValueOlds.get(i);
            if (!"0".equals(custArchiveValueOld.getValue())) {
                times++;
            }
        }

        return times;
    }

    /**
     * 所有摄入量都小于指定值
     */
    private boolean allLow(List<CustArchiveValueOld> custArchiveValueOlds, double gram) {
        boolean flag = true;

        // Stops at the first value at or above gram; an empty list keeps flag true.
        for (int i = 0; i < custArchiveValueOlds.size(); i++) {
            CustArchiveValueOld custArchiveValueOld = custArchiveValueOlds.get(i);
            if (gram <= Double.parseDouble(custArchiveValueOld.getValue())) {
                flag = false;
                break;
            }
        }

        return flag;
    }

    private boolean hasNoCoarseGrain(CustArchiveValueOld custArchiveValueOlds,
                                     ArrayList<Cookbook> cookbooks) {
        // Dish class ids that count as a match; an entry matches when its cookbook's second-level
        // class id is in this list.
        ArrayList<Long> culiangClassIds = new ArrayList<>();
        culiangClassIds.add(1041L);
        culiangClassIds.add(1043L);
        culiangClassIds.add(1062L);
        culiangClassIds.add(1063L);
        culiangClassIds.add(1080L);
        culiangClassIds.add(1081L);
        culiangClassIds.add(1084L);
        culiangClassIds.add(1085L);
        culiangClassIds.add(1086L);
        // A missing record or value is reported as having no match.
        if (custArchiveValueOlds == null || custArchiveValueOlds.getValue() == null) {
            return true;
        }
        // The value is read as ";"-separated entries whose first ","-separated field is a cookbook
        // id. For "12,a;40,b" the ids 12 and 40 are looked up in the cookbook map keyed by the
        // id's string form.
        String[] zs = custArchiveValueOlds.getValue().split(";");
        HashMap<String, Cookbook> cookbooksMap = new HashMap<>();
        for (int j = 0; cookbooks != null && j < cookbooks.size(); j++) {
            cookbooksMap.put(String.valueOf(cookbooks.get(j).getId()), cookbooks.get(j));
        }
        for (int i = 0; i < zs.length; i++) {
            String[] zsproperty = zs[i].split(",");
            long bypid = Long.parseLong(zsproperty[0]);
            String key = String.valueOf(bypid);
            // Ids with no cookbook in the list are ignored rather than treated as a match.
            if (cookbooksMap.get(key) != null && culiangClassIds.contains(cookbooksMap.get(key).getClasstwoId())) {
                return false;
            }
        }
        return true;
    }

    private int getbcclTimes(List<CustArchiveValueOld> custArchiveValueOlds,
                             ArrayList<Cookbook> cookbooks) {
        int times = 0;
        // Counts records for which hasNoCoarseGrain finds a matching dish; the list must not be
        // null, and callers substitute an empty list.
        for (int i = 0; i < custArchiveValueOlds.size(); i++) {
            CustArchiveValueOld custArchiveValueOld = custArchiveValueOlds.get(i);
            if (hasNoCoarseGrain(custArchiveValueOld, cookbooks) == false) {
                times++;
            }
        }

        return times;
    }
    /**
     * 根据报到时间获取统计周期的开始日期，报到不足7天或日期无法解析时返回null
     */
    public String getStartDateByRegisterDate(){
        String registerDate=null;
        Integer totalDays =0 ;//这个时间与报道时间的两个之间差的总天数
        // With no latest values, a fixed default date string is returned unchanged. An empty or
        // "Y" registration value is replaced by that same default before parsing.
        if(getItemValuesLatest()==null){
            registerDate = "2017-01-01";
        }else{
            registerDate = getItemValuesLatest().get("AI-00001337");
            if(TextUtils.isEmpty(registerDate)||"Y".equals(registerDate)){
                registerDate = "2017-01-01";
            }

            DateFormat df = new SimpleDateFormat("yyyy-MM-dd");
            try {
                Date startDate=df.parse(registerDate);
                int  daysBetween = DateUtil.daysBetween(startDate, new Date());
                if(daysBetween<7){//如果小于7天没办法计算他的时间
                    return null;
                }
                totalDays= daysBetween;
            } catch (ParseException e) {
                e.printStackTrace();
                return null;
            }
            // Steps back to the start of the last complete 7-day block counted from registration.
            // For 20 days since registration, 20 % 7 = 6, so the start is today minus 13 days,
            // which is 7 days after registration.
            registerDate= DateUtil.dateAddDays(new Date(), -(totalDays%7+7));
        }
        return registerDate;
    }
    /**
     * 根据报到时间获取统计周期的结束日期，报到不足7天或日期无法解析时返回null
     */
    public String getEndDateByRegisterDate(){
        String registerDate=null;
        Integer totalDays =0 ;//这个时间与报道时间的两个之间差的总天数
        if(getItemValuesLatest()==null){
            // Unlike the start method, the no-data case returns today's date formatted by
            // DateUtil.
            registerDate = DateUtil.format(new Date());
        }else{
            registerDate = getItemValuesLatest().get("AI-00001337");
            if(TextUtils.isEmpty(registerDate)||"Y".equals(registerDate)){
                registerDate = "2017-01-01";
            }

            DateFormat df = new SimpleDateFormat("yyyy-MM-dd");
            try {
                Date startDate=df.parse(registerDate);
                int daysBetween = DateUtil.daysBetween(startDate, new Date());
                if(daysBetween<7){//如果小于7天没办法计算他的时间
                    return null;
                }
                totalDays=daysBetween;
            } catch (ParseException e) {
                e.printStackTrace();
                return null;
            }
            // Ends the same 7-day block that the start method begins. For 20 days, the end is
            // today minus 7, so with today minus 13 as the start the window spans seven days.
            registerDate= DateUtil.dateAddDays(new Date(), -(totalDays%7+1));
        }
        return registerDate;
    }

}
