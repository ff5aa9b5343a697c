package com.pellator.tygj.bean;
import android.text.TextUtils;

import com.pellator.tygj.app.App;
import com.pellator.tygj.db.dao.ArchiveItemDao;
import com.pellator.tygj.db.dao.CookBookDao;
import com.pellator.tygj.db.dao.CustArchiveValueOldDao;
import com.pellator.tygj.db.entity.Cookbook;
import com.pellator.tygj.db.entity.CustArchiveValueOld;
import com.pellator.tygj.util.StandardManagerUtil;
import com.pellator.tygj.utilLogic.DateUtil;
import com.pellator.tygj.utilLogic.standard.PBGIndicatorStandard;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class StapleFoodBean {
    //扩展项DAO
    private ArchiveItemDao mArchiveItemDao;
    //扩展项老数据DAO
    private CustArchiveValueOldDao mArchiveValueOldDao;
    //食谱DAO
    private CookBookDao mCookBookDao;

    /**
     * 非主食类
     * @return 非主食类质量
     */
    private double totalKcal = 0.0;
    //非主食类质量
    private double[] noneStapleWeightList = new double[7];
    /**
     * totalKcal is refreshed before any category is derived. The same array field is returned on
     * every call, so values held by earlier callers are overwritten.
     */
    public double[] getNoneStapleWeight(){
        totalKcal = getTotalKcal();
        //蔬菜类
        noneStapleWeightList[0] = (int)(totalKcal*5.55/9);
        // Vegetables are clamped to 300–1000. For example, 1800 kcal gives 1110, which is capped
        // at 1000. Only values inside the range are passed to formatInteger.
        if(noneStapleWeightList[0] < 300){
            noneStapleWeightList[0] = 300;
        }else if(noneStapleWeightList[0] > 1000){
            noneStapleWeightList[0] = 1000;
        }else{
            noneStapleWeightList[0] = formatInteger((int)noneStapleWeightList[0], 10);
        }
        //非发酵豆制品
        noneStapleWeightList[1] = (int)(totalKcal*0.55/9);
        noneStapleWeightList[1] = formatInteger((int)noneStapleWeightList[1], 10);
        //去壳坚果
        noneStapleWeightList[2] = 25;
        //畜禽瘦肉
        noneStapleWeightList[3] = (int)(totalKcal*1.77*3/18);
        // The value is truncated to int and then snapped to steps of 125, with the thresholds at
        // the midpoints and the result between 125 and 500. For example, 1440 kcal gives 424,
        // which becomes 375.
        if(noneStapleWeightList[3] <= 187.5){
            noneStapleWeightList[3] = 125;
        }else if(noneStapleWeightList[3] <= 312.5){
            noneStapleWeightList[3] = 250;
        }else if(noneStapleWeightList[3] <= 437.5){
            noneStapleWeightList[3] = 375;
        }else{
            noneStapleWeightList[3] = 500;
        }
        //鱼虾类
        noneStapleWeightList[4] = (int)(totalKcal*0.55/9);
        // The value snaps to 30, 60, 90 or 120. For example, 1800 kcal gives 110, which becomes
        // 120.
        if(noneStapleWeightList[4] <= 45){
            noneStapleWeightList[4] = 30;
        }else if(noneStapleWeightList[4] <= 60){
            noneStapleWeightList[4] = 60;
        }else if(noneStapleWeightList[4] <= 90){
            noneStapleWeightList[4] = 90;
        }else{
            noneStapleWeightList[4] = 120;
        }
        //蛋类
        noneStapleWeightList[5] = 0;
        //油脂
        noneStapleWeightList[6] = (int)(totalKcal*0.16*0.05);
        // The value snaps to steps of 7.5 between 7.5 and 30. For example, 1800 kcal gives
        // (int)14.4 = 14, which becomes 15.
        if(noneStapleWeightList[6] <= 11.25){
            noneStapleWeightList[6] = 7.5;
        }else if(noneStapleWeightList[6] <= 18.75){
            noneStapleWeightList[6] = 15;
        }else if(noneStapleWeightList[6] <= 26.25){
            noneStapleWeightList[6] = 22.5;
        }else{
            noneStapleWeightList[6] = 30;
        }
        return noneStapleWeightList;
    }

    /**
     * 得到历史数据列表
     */
    private String[] gtCodes={
            "AI-00001236","AI-00001237","AI-00001238"
    };
    private String[] bsBeforeCodes={
            "AI-00000079","AI-00000083","AI-00000084"
    };
    private String[] bsAfterCodes={
            "AI-00000080","AI-00000081","AI-00000082"
    };
    private String[] bsReverseCodes={
            "AI-00002034","AI-00002035","AI-00002036"
    };
    /**
     * One index is used across all four code arrays, so the arrays must stay the same length and
     * stay aligned.
     */
    private int type = 0;//各扩展项代码数组的下标
    private Date lastDate;
    /**
     * Loads the stored history for the current user and attaches the same-day pre-meal value,
     * reverse flag and post-meal value to each GT record.
     */
    public void getHistory(){

        try {
            List<CustArchiveValueOld> tempGTList = mArchiveValueOldDao.queryByArchiveLocalIdAndAIid(App.getUserId_2(), mArchiveItemDao.queryByCode(gtCodes[type]).getId());
            List<CustArchiveValueOld> tempBSBeforeList = mArchiveValueOldDao.queryByArchiveLocalIdAndAIid(App.getUserId_2(), mArchiveItemDao.queryByCode(bsBeforeCodes[type]).getId());
            List<CustArchiveValueOld> tempBSList = mArchiveValueOldDao.queryByArchiveLocalIdAndAIid(App.getUserId_2(), mArchiveItemDao.queryByCode(bsAfterCodes[type]).getId());
            List<CustArchiveValueOld> tempReverseList = mArchiveValueOldDao.queryByArchiveLocalIdAndAIid(App.getUserId_2(), mArchiveItemDao.queryByCode(bsReverseCodes[type]).getId());
            // The result lists are cleared only when GT history exists. Otherwise gtValueOld and
            // bsValueOld keep their earlier contents.
            if (tempGTList != null && tempGTList.size() != 0) {
                if (gtValueOld != null && gtValueOld.size() != 0) {
                    gtValueOld.clear();
                }
                if (bsValueOld != null && bsValueOld.size() != 0) {
                    bsValueOld.clear();
                }
                for (int i = 0; i < tempGTList.size(); i++) {
                    CustArchiveValueOld gtOld = tempGTList.get(i);
                    if (DateUtil.isSameDate(gtOld.getMeasureDate(), new Date())) {
                    }
                    if (tempBSBeforeList != null && tempBSBeforeList.size() != 0) {
                        for (int j = 0; j < tempBSBeforeList.size(); j++){
                            CustArchiveValueOld bsBeforeOld = tempBSBeforeList.get(j);
                            // If several pre-meal records fall on the same date, the last one
                            // wins.
                            if(DateUtil.isSameDate(gtOld.getMeasureDate(), bsBeforeOld.getMeasureDate())){
                                gtOld.setBsBeforeValue(Double.parseDouble(bsBeforeOld.getValue()));
                            }
                        }
                    }
                    if (tempReverseList != null && tempReverseList.size() != 0) {
                        for (int j = 0; j < tempReverseList.size(); j++){
                            CustArchiveValueOld bsReverse = tempReverseList.get(j);
                            if(DateUtil.isSameDate(gtOld.getMeasureDate(), bsReverse.getMeasureDate())){
                                // Only the exact value "Y" sets the flag. Any other value on the
                                // same date clears it, and the last record for that date decides.
                                if("Y".equals(bsReverse.getValue())){
                                    gtOld.setReverse(true);
                                }else{
                                    gtOld.setReverse(false);
                                }
                            }
                        }
                    }
                    if (tempBSList != null && tempBSList.size() != 0) {
                        for (int j = 0; j < tempBSList.size(); j++){
                            CustArchiveValueOld bsOld = tempBSList.get(j);
                            // A GT record reaches gtValueOld only if a post-meal record exists on
                            // the same date. It is added once for each such record, so several
                            // records on one day give duplicates.
                            if(DateUtil.isSameDate(gtOld.getMeasureDate(), bsOld.getMeasureDate())){
                                gtOld.setBsAfterValue(Double.parseDouble(bsOld.getValue()));
                                gtValueOld.add(gtOld);
                                bsValueOld.add(bsOld);
                            }
                            // bsAfterThis takes the last post-meal value dated today. It stays at
                            // its old value when there is none.
                            if(DateUtil.isSameDate(new Date(), bsOld.getMeasureDate())){
                                bsAfterThis = Double.parseDouble(bsOld.getValue());
                            }
                        }
                    }
                }
            }
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    /**
     * 符合条件的RecordList
     * @param cookbooks 今天的食谱列表
     * @return List
     */
    private int oldCount = 0;
    private double bsAfterThis = 0.0;
    private double bsAfterLast = 0.0;
    private double bsBeforeLast = 0.0;
    private List<Cookbook> recordList = new ArrayList<>();
    private List<CustArchiveValueOld> gtValueOld = new ArrayList<>();
    private List<CustArchiveValueOld> bsValueOld = new ArrayList<>();
    private boolean isReverse = false;
    /**
     * Walks every history entry in list order and keeps the last one from a day before today whose
     * meals match cookbooks. Each match overwrites isReverse, bsAfterLast and recordList, so the
     * latest matching entry in gtValueOld wins. With no match, recordList keeps its previous
     * contents.
     */
    public List<Cookbook> getRecordList(List<Cookbook> cookbooks){
        for(int i = 0;i < gtValueOld.size(); i++){
            CustArchiveValueOld cavo = gtValueOld.get(i);
            // lastDate is set for every entry, including today's and non-matching ones, so
            // afterwards it holds the date of the last entry in gtValueOld.
            lastDate = cavo.getMeasureDate();
            if((DateUtil.compareDay(new Date(), lastDate) && !DateUtil.isSameDate(new Date(), lastDate))){
                if(cavo.isReverse()){
                    isReverse = true;
                }else{
                    isReverse = false;
                }
                double afterValue = cavo.getBsAfterValue();
                double beforeValue = cavo.getBsBeforeValue();
                // The stored value is a ';'-separated list of meals. Each meal is
                // "id,recommendW,actualW,range", for example "12,150,130,100-200". A record
                // matches only if it has as many meals as cookbooks.
                String[] sfs = cavo.getValue().split(";");
                //餐次相同
                if(sfs.length == cookbooks.size()){
                    String[] ids = new String[sfs.length];
                    for(int j = 0; j < sfs.length; j++){
                        ids[j] = sfs[j].split(",")[0];
                    }
                    int sNum = 0;
                    for(int k = 0; k < cookbooks.size(); k++){
                        for(int l = 0; l < ids.length; l++){
                            if(!TextUtils.isEmpty(ids[l])){
                                // The id is parsed as a double and then truncated, so "12.0" and
                                // "12" both give 12. A non-numeric id throws
                                // NumberFormatException, which is not caught here.
                                long id = (long)Double.parseDouble(ids[l]);
                                if(cookbooks.get(k).getId() == id){
                                    sNum ++;
                                }
                            }
                        }
                    }
                   // sNum counts every equal (cookbook, id) pair, so duplicate ids can reach
                   // sfs.length without a one-to-one match. A record without a positive post-meal
                   // value is never used.
                   if(sNum == sfs.length && afterValue > 0){
                        bsAfterLast = afterValue;
                        // A non-positive pre-meal value leaves bsBeforeLast at whatever it held
                        // before.
                        if(beforeValue > 0){
                            bsBeforeLast = beforeValue;
                        }
                        if(recordList != null && recordList.size() != 0){
                            recordList.clear();
                        }
                        for(int m = 0; m < ids.length; m++){
                            long cbId = (long)Double.parseDouble(ids[m]);
                            try {
                                Cookbook cb = mCookBookDao.getCookBookById(cbId);
                                // A cookbook id missing from the database is skipped, so
                                // recordList can end up shorter than ids.
                                if(cb != null){
                                    cb.setRecommendW(Integer.parseInt(sfs[m].split(",")[1]));
                                    cb.setActualW(Integer.parseInt(sfs[m].split(",")[2]));
                                    cb.setRecommendRange(sfs[m].split(",")[3]);
                                    recordList.add(cb);
                                }
                            } catch (SQLException e) {
                                e.printStackTrace();
                            }
                        }
                   }
                }
                 }
        }
        setRecordList(recordList);
        return recordList;
    }

    /**
     * 得到符合要求的记录列表
     * @return List<Cookbook>
     */
    public List<Cookbook> getRecordList(){
        return recordList;
    }

    /**
     * 得到上次餐后血糖.
     * @return double.
     */
    public double getBsAfterLast(){
        return bsAfterLast;
    }

    /**
     * 得到今天餐后血糖
     * @return double
     */
    public double getBsAfterThis(){
        return bsAfterThis;
    }

    /**
     * 运动步数
     */

    private int increaseStep = 0;
    private int sportStepLast = 0;
    public int getSportStepLast(){
        return sportStepLast;
    }

    public  int getIncreaseStep(){
        return increaseStep;
    }

    /**BG历史值 预测今天的早餐前后血糖值*/
    private double forecastBsThis0 = 0.0;
    private double forecastBsThis1 = 0.0;
    public double getForecastBsThis0(){
        return forecastBsThis0;
    }
    public double getForecastBsThis1(){
        return forecastBsThis1;
    }
    public Date getLastDate(){
        return lastDate;
    }


    public String getBSResult(double bsAfter){
        // Returns "" when no PBG standard is available. Two specific results from the standard are
        // reported with one shared label.
        PBGIndicatorStandard pd = StandardManagerUtil.getStandard(PBGIndicatorStandard.class);
        if(pd == null){
            return "";
        }else{
            String result =  pd.getRelust(String.valueOf(bsAfter));
            if("\u7cd6\u5c3f\u75c5\u524d\u671f?".equals(result)||"2\u578b\u7cd6\u5c3f\u75c5?".equals(result)){
                result = "\u5347\u9ad8";
            }
            return result;
        }
    }

    public void setOldCount(int oldCount){
        this.oldCount = oldCount;
    }

    public void setBsAfterLast(double bsAfterLast){
        this.bsAfterLast = bsAfterLast;
    }

    public void setBsBeforeLast(double bsBeforeLast){
        this.bsBeforeLast = bsBeforeLast;
    }

    public double getBsBeforeLast(){
        return bsBeforeLast;
    }

    /**
     * 上一次餐后血糖
     * @return int
     */
    private int isLastExceed = 0;
    public int getIsLastExceed(){
        return isLastExceed;
    }

    /**
     * 预期计划步数
     * @return 预期计划步数
     */
    private int planStep;
    public int getPlanStep(){
        return planStep;
    }


    /**
     * 提示信息
     * @return tips
     */
    private String tips = "";
    public String getTips(){
        return tips;
    }

    /**
     * 预期餐后血糖结果
     * @return int
     */
    private int thisExceedInfo0 = 0;
    public int getThisExceedInfo0(){
        return thisExceedInfo0;
    }

    /**
     * 相似性原因
     * @return String
     */
    private String oldMatchReason = "";
    public String getOldMatchReason(){
        return oldMatchReason;
    }

    /**
     * 推荐食物热量
     * @return double
     */
    private double allReKcalThis = 0.0;
    public double getAllReKcalThis(){
        return allReKcalThis;
    }


    /**
     * 实际食物热量
     * @return double
     */
    private double allAcKcalThis = 0.0;
    public double getAllAcKcalThis(){
        return allAcKcalThis;
    }

    /**
     *  预期餐后血糖
     * @return int
     *
     */
    private int thisExceedInfo = 0;
    public int getThisExceedInfo(){
        return thisExceedInfo;
    }

    /**
     * 是否有BG预测
     * @return boolean
     */
    private boolean forecastBs = false;
    public boolean isForecastBs(){
        return forecastBs;
    }

    public boolean isReverse(){
        return isReverse;
    }

    /**
     * 1.BMI计算
     * @param height double
     * @param weight double
     * @return double
     */
    private double getBMI (double height, double weight){
        double bmi = 0.0;
        if(height > 0.0 && weight > 0.0){
            // Height is in cm, so h²×0.0001 is m². For example, 170 cm and 65 kg give 65/2.89 ≈
            // 22.49. Non-positive inputs return 0.
            bmi = weight/(Math.pow(height,2)*0.0001);
        }
        return bmi;
    }

    /**
     * 2.标准体重计算
     * @param height double
     * @return double
     */
    private double getStandardBodyWeight(double height){
        double standardBodyWeight = 0.0;
        if(height > 0.0){
            // For example, 170 cm gives 65 kg. Non-positive height gives 0.
            standardBodyWeight = height - 105;
        }
        return standardBodyWeight;
    }

    /**
     * 活动量
     * 1：重体力 2：中体力 3：轻体力
     * @param activity double
     * @return String
     */
    public String getActivity(double activity){
        // Any activity value other than 1 or 2 gets the same label as 3.
        String activityAmount = "\u8f7b\u4f53\u529b";
        if(activity == 1d){
            activityAmount = "\u91cd\u4f53\u529b";
        }else if(activity == 2d){
            activityAmount = "\u4e2d\u4f53\u529b";
        }else if(activity == 3d){
            activityAmount = "\u8f7b\u4f53\u529b";
        }
        return activityAmount;
    }

    /**
     * 4.BMI状态
     * @param bmi double
     * @return String
     */
    private String getBmiStatus (double bmi){
        // A BMI of 0, which is what invalid height or weight produces, falls through to the same
        // label as the middle band. 18.5 belongs to the lowest band and 24 to the highest.
        if(bmi != 0.0){
            if(bmi <= 18.5){
                return "\u6d88\u7626";
            }else if(bmi > 18.5 && bmi < 24){
                return "\u6b63\u5e38";
            }else if(bmi >= 24){
                return "\u80a5\u80d6";
            }
        }
        return "\u6b63\u5e38";
    }

    /**
     *  5、活动系数
     * @param bmiStatus String
     * @param activityAmount String
     * @return double
     */
    private double activityCoefficient (String bmiStatus, String activityAmount){
        // Rows are chosen by BMI status and columns by activity label. Inputs matching no row or
        // column give 0.
        double activityCoefficient = 0.0;
        if(bmiStatus == "\u6d88\u7626"){
            if(activityAmount == "\u8f7b\u4f53\u529b"){
                activityCoefficient = 35;
            }else if(activityAmount == "\u4e2d\u4f53\u529b"){
                activityCoefficient = 40;
            }else if(activityAmount == "\u91cd\u4f53\u529b"){
                activityCoefficient = 42;
            }
        }else if(bmiStatus == "\u6b63\u5e38"){
            if(activityAmount == "\u8f7b\u4f53\u529b"){
                activityCoefficient = 25;
            }else if(activityAmount == "\u4e2d\u4f53\u529b"){
                activityCoefficient = 35;
            }else if(activityAmount == "\u91cd\u4f53\u529b"){
                activityCoefficient = 40;
            }
        }else if(bmiStatus == "\u80a5\u80d6"){
            if(activityAmount == "\u8f7b\u4f53\u529b"){
                activityCoefficient = 20;
            }else if(activityAmount == "\u4e2d\u4f53\u529b"){
                activityCoefficient = 30;
            }else if(activityAmount == "\u91cd\u4f53\u529b"){
                activityCoefficient = 35;
            }
        }
        return activityCoefficient;
    }

    /**
     * 每日总热量kcal
     * 热量随年龄进行校正：年龄60-70岁X0.90；年龄70-80岁X0.80；年龄大于80岁X0.70
     * 总热量限定在1100kcal到3000kcal之间
     */
    private double totalCaloriesADayOfCalories(double age, double standardBodyWeight,double activityCoefficient){
        double totalCaloriesADayOfCalories = 0.0;

        // Ages 60 and 70 both get ×0.90, age 80 gets ×0.80, and only ages above 80 get ×0.70. For
        // example, 65 kg × 30 at age 65 gives 1755.
        if(age < 60){
            totalCaloriesADayOfCalories = standardBodyWeight*activityCoefficient;
        }else if(age>=60&&age<=70){
            totalCaloriesADayOfCalories = standardBodyWeight*activityCoefficient*0.90;
        }else if(age>70&&age<=80){
            totalCaloriesADayOfCalories = standardBodyWeight*activityCoefficient*0.80;
        }else {
            totalCaloriesADayOfCalories = standardBodyWeight*activityCoefficient*0.70;
        }

        // The 1100–3000 clamp is applied after the age factor, so an age reduction never takes the
        // total below 1100.
        if(totalCaloriesADayOfCalories > 3000){
            totalCaloriesADayOfCalories = 3000;
        }else if(totalCaloriesADayOfCalories < 1100){
            totalCaloriesADayOfCalories = 1100;
        }
        return totalCaloriesADayOfCalories;
    }

    /**
     * 总热量KJ
     * @param totalCaloriesADayOfCalories double
     * @return double
     */
    public  double totalCaloriesADayOfKilojoule(double totalCaloriesADayOfCalories){
        return totalCaloriesADayOfCalories*4.18;
    }

    /**
     * 总热量交换单位
     * @param staplefoodOfExchange double
     * @return double
     */
    public double totalCaloriesADayOfExchange(double staplefoodOfExchange){
        // Uses the same 90 kcal per exchange that staplefoodOfCalories multiplies by.
        return staplefoodOfExchange/90;
    }

    /**
     *主食Kcal = 主食交换份*90
     * @param staplefoodOfExchange double
     * @return double
     */
    public double staplefoodOfCalories(double staplefoodOfExchange){
        return staplefoodOfExchange*90;
    }

    /**
     * 每日主食摄入
     * @param staplefoodOfCalories double
     * @return double
     */
    public double stapleFoodOfEveryDay(double staplefoodOfCalories){
        return staplefoodOfCalories*3;
    }

    /**
     * 主食摄入比例
     * @param stapleFoodOfEveryDay double
     * @param totalCaloriesADayOfKilojoule double
     * @return double
     */
    public double stapleFoodProportion(double stapleFoodOfEveryDay, double totalCaloriesADayOfKilojoule) {
        // The result is a percentage, for example 3762 over 7524 gives 50. A zero denominator
        // yields Infinity or NaN instead of throwing.
        return (stapleFoodOfEveryDay / totalCaloriesADayOfKilojoule)*100;
    }

    /**
     * 主食总能量KJ
     * @param staplefoodOfCalories double
     * @return double
     */
    public double staplefoodOfKilojoule(double staplefoodOfCalories){
        return staplefoodOfCalories*4.18;
    }

    /**
     *  主食exchange
     * @param riceAppetite int (array数据代号)
     * @return double
     */
    public double staplefoodOfExchange(int riceAppetite){
        double[] staplefoodOfExchange = {1,1.5,2,3,4,4.5,6,7.5,9};
        // riceAppetite is 1-based and must be between 1 and 9, or an
        // ArrayIndexOutOfBoundsException is thrown. For example, 3 gives 2 exchanges.
        return staplefoodOfExchange[riceAppetite-1];
    }


    /**
     *应变处理后的主食供能比例，做一次推荐
     * @param stapleFoodProportion double
     * @param isNephropathy boolean
     * @param isGout boolean
     * @param isBloodHigh boolean
     * @return int
     */
    public int getCPF(double stapleFoodProportion, boolean isNephropathy, boolean isGout, boolean isBloodHigh){
        // The hypertension tiers need 2.5 more points than the plain tiers. For example, a
        // proportion of 56 gives 55 in the plain tiers but 50 in the hypertension tiers. Both sets
        // of tiers lie between 40 and 60.
        int ratioTierUpper; //高血压CPF档值
        int ratioTierLower; //非高血压CPF档值
        int baseTier;       //基础CPF档值
        int tempCPF;        //最终CPF档值

        if (stapleFoodProportion >= 62.5){
            ratioTierUpper = 60;
        }else if(stapleFoodProportion >= 57.5){
            ratioTierUpper = 55;
        }else if(stapleFoodProportion >= 52.5){
            ratioTierUpper = 50;
        }else if(stapleFoodProportion >= 47.5){
            ratioTierUpper = 45;
        }else{
            ratioTierUpper = 40;
        }

        if (stapleFoodProportion >= 60){
            ratioTierLower = 60;
        }else if(stapleFoodProportion >= 55){
            ratioTierLower = 55;
        }else if(stapleFoodProportion >= 50){
            ratioTierLower = 50;
        }else if(stapleFoodProportion >= 45){
            ratioTierLower = 45;
        }else{
            ratioTierLower = 40;
        }

        // Nephropathy takes priority over hypertension and always gives 60.
        if (isNephropathy) {
            baseTier = 60;
        }else if(isBloodHigh){
            baseTier = ratioTierUpper;
        }else{
            baseTier = ratioTierLower;
        }

        // Gout is applied last and raises any tier below 50 to 50. Tiers of 55 and 60 are kept.
        if (isGout) {
            tempCPF = (baseTier <= 50) ? 50 : baseTier;
        }else{
            tempCPF = baseTier;
        }
        return tempCPF;
    }

}
