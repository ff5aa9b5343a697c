/*
 * Works out how many calories of staple food to recommend for one meal from a person's latest
 * measurements and the dated history of food records and blood-sugar readings. getRecommendKcal
 * and getRecommendRange first store the full cookbook list and recompute totalKcal from height,
 * age, BMI status and activity, then getNewMatchKcal turns the chosen foods' levels and percentage
 * bands into minKcal and maxKcal. When getRecordList finds an earlier record of the same foods
 * with a post-meal reading, it also sets bsAfterLast and bsBeforeLast, and getOldMatchKcal adjusts
 * that meal's eaten calories by the reading's result and splits them among the foods. getHistory
 * and timesAndBSHigh read the same history maps through a type index from 0 to 2, and the CPF
 * tables feed private per-food-group calorie helpers.
 */
package com.pellator.tygj.utilLogic.cookBook;

import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.pellator.tygj.db.entity.Cookbook;
import com.pellator.tygj.db.entity.CookbookHistoryEntry;
import com.pellator.tygj.db.entity.CustArchiveValueOld;
import com.pellator.tygj.utilLogic.BaseFastLogic;
import com.pellator.tygj.utilLogic.DateUtil;
import com.pellator.tygj.utilLogic.ILogic;
import com.pellator.tygj.utilLogic.disease.Bm;
import com.pellator.tygj.utilLogic.disease.Gxb;
import com.pellator.tygj.utilLogic.disease.Nxgb;
import com.pellator.tygj.utilLogic.disease.Tz;
import com.pellator.tygj.utilLogic.disease.Xhxky;
import com.pellator.tygj.utilLogic.disease.Xz;
import com.pellator.tygj.utilLogic.disease.Yw;
import com.pellator.tygj.utilLogic.standard.AgeUtil;
import com.pellator.tygj.utilLogic.standard.BMIIndicatorStandard;
import com.pellator.tygj.utilLogic.standard.PBGIndicatorStandard;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

/**
 * Every input comes from BaseFastLogic: the itemValuesLatest and itemValueHistory maps and the
 * getBaseLogic lookup. Intermediate results pass between steps through instance fields rather than
 * return values, so the order of calls inside each public method matters.
 */
public class CookBookUtil extends BaseFastLogic implements ICookBook {


    /**
     * Each row holds four divisors for one CPF value. milkKcal uses index 0, fruitsKcal index 1,
     * oilKcal index 2, and stapleFoodKcal and otherKcal index 3. The helpers pick the row by CPF
     * 40, 45, 50, 55 or 60, and any other value falls back to the 60 row.
     */
    private static double[] CPF60DenominatorArray = new double[]{17.0, 15.5, 15.0, 13.0};
    private static double[] CPF55DenominatorArray = new double[]{17.0, 15.5, 15.0, 13.0};
    private static double[] CPF50DenominatorArray = new double[]{17.0, 15.0, 14.5, 12.5};
    private static double[] CPF45DenominatorArray = new double[]{17.0, 15.0, 14.5, 12.5};
    private static double[] CPF40DenominatorArray = new double[]{17.0, 15.0, 14.5, 12.5};


    /**
     * Each row holds nine shares for one CPF value. The helpers read index 1 for milk, 2 for
     * fruit, 3 for oil and 4 for staple food, and otherKcal takes any index as its local argument.
     * A group's calories are kcalAllDay times share divided by the matching divisor. For example,
     * staple food at CPF 50 is 7.5 / 12.5 = 0.6 of kcalAllDay.
     */
    private static double[] CPF40Array = new double[]{1, 2, 0.5, 2, 5.5, 1.5, 2, 1.5, 2.5};
    private static double[] CPF45Array = new double[]{1, 2, 0.5, 2, 6.5, 1.5, 1, 1, 2.5};
    private static double[] CPF50Array = new double[]{1, 2, 0.5, 2, 7.5, 1, 1, 1, 2};
    private static double[] CPF55Array = new double[]{1, 1.5, 0.5, 2, 8.5, 0.5, 1, 1, 2};
    private static double[] CPF60Array = new double[]{1, 1.5, 0.5, 2, 9.5, 0.5, 0.7, 1, 1.3};


    /**
     * Written by getTotalKcal, getKcalOfDay and getVegetablesWeight. It must be set before
     * getNewMatchKcal runs, because every band is a fraction of totalKcal / 3.
     */
    private double totalKcal = 0;//总热量
    /**
     * minKcal and maxKcal hold one meal's calorie band and are written only by getNewMatchKcal.
     * When none of its cases match, they keep whatever an earlier call left in them.
     */
    private double minKcal = 0;
    private double maxKcal = 0;
    //主食记录
    private String[] gtCodes = {"AI-00001236", "AI-00001237", "AI-00001238"};
    /**
     * gtCodes, bsBeforeCodes and bsAfterCodes are parallel. One type index picks the food-record
     * code, the fasting code and the post-meal code together, so type must be 0, 1 or 2 or the
     * array lookups throw.
     */
    private String[] bsBeforeCodes = {"AI-00000079", "AI-00000083", "AI-00000084"};//"空腹血糖"
    private String[] bsAfterCodes = {"AI-00000080", "AI-00000081", "AI-00000082"};//"餐后血糖"

    /**
     * Full catalog saved by the two recommendation methods. getRecordList clones foods out of it,
     * so it has to be assigned before getRecordList is called.
     */
    private List<Cookbook> allCookbookList;

    /**
     * Set only by getRecordList when it finds a matching record, so otherwise they keep earlier
     * values or 0. getOldMatchKcal treats 0 as no reading when it tests for a post-meal rise above
     * 3.3.
     */
    private double bsBeforeLast = 0;//新一天的空腹血糖值
    private double bsAfterLast = 0;//新一天的餐后血糖值

    /**
     * Clones of the foods from the latest matching record, carrying actual weights and ranges. An
     * empty list sends getRecommendKcal down the no-history path.
     */
    private List<Cookbook> recordList;//新一天的餐后血糖当天的食谱

    /**
     * Merges the nine type-specific history codes with the parent's set. The HashSet collapses
     * duplicates, and the loop assumes all three code arrays have the same length.
     */
    @Override
    public Set<String> getHistoryParams() {
        Set<String> set = new HashSet<>();
        for (int i = 0; i < gtCodes.length; i++) {
            set.add(gtCodes[i]);
            set.add(bsBeforeCodes[i]);
            set.add(bsAfterCodes[i]);
        }
        set.addAll(super.getHistoryParams());
        return set;
    }

    @Override
    public String getStartDateHistory() {
        return super.getStartDateHistory();
    }

    @Override
    public String getEndDateHistory() {
        return super.getEndDateHistory();
    }

    /**
     * 获取推荐热量
     */
    @Override
    public double getRecommendKcal(long[] cookBookIds, List<Cookbook> cookbookList,int type) {
        // allCookbookList and totalKcal must be set first, because getRecordList clones from the
        // catalog and both match methods scale from totalKcal.
        double reKcal = 0;
        allCookbookList = cookbookList;
        getTotalKcal();
        List<Cookbook> stapleFoods = new ArrayList<>();
        // Collects the selected foods in cookBookIds order. An id missing from the list is
        // dropped, and an id that appears twice in either input adds the food twice, which changes
        // the size-based branching later on.
        for (int i = 0; i < cookBookIds.length; i++) {
            for (int j = 0; j < cookbookList.size(); j++) {
                if (cookbookList.get(j).getId() == cookBookIds[i]) {
                    stapleFoods.add(cookbookList.get(j));
                }
            }
        }
        // With no matching past record the result is the band's maxKcal. With one, the last meal's
        // eaten calories are adjusted instead.
        recordList = getRecordList(stapleFoods,type);
        if (recordList == null || recordList.size() == 0) {
            reKcal = getNewMatchKcal(stapleFoods);
        } else {
            reKcal = getOldMatchKcal(stapleFoods);
        }
        return reKcal;
    }

    /**
     * Runs the same preparation as getRecommendKcal but ignores history. It returns {minKcal,
     * maxKcal} from the band, which may be stale values from an earlier call when no case in
     * getNewMatchKcal applies.
     */
    @Override
    public double[] getRecommendRange(long[] cookBookIds, List<Cookbook> cookbookList,int type) {
        double[] recommendRange = new double[2];
        allCookbookList = cookbookList;
        getTotalKcal();
        List<Cookbook> stapleFoods = new ArrayList<>();
        for (int i = 0; i < cookBookIds.length; i++) {
            for (int j = 0; j < cookbookList.size(); j++) {
                if (cookbookList.get(j).getId() == cookBookIds[i]) {
                    stapleFoods.add(cookbookList.get(j));
                }
            }
        }
        getNewMatchKcal(stapleFoods);
        recommendRange[0] = minKcal;
        recommendRange[1] = maxKcal;
        return recommendRange;
    }

    @Override
    public int getVegetablesWeight() {
        // Refreshes totalKcal, then returns totalKcal × 0.537 × 5.55 / 9, truncated to an int. For
        // example, 1800 kcal gives 966.6 × 5.55 / 9 ≈ 596.07, so 596.
        totalKcal = getKcalOfDay();
        return (int) (totalKcal * 0.537f * 5.55f / 9);
    }

    //内部变量设置--粗细比
    @Override
    public int getCoarseRatio() {
        // Reads the disease list from each of the Bm, Xz, Tz, Yw, Nxgb, Gxb and Xhxky logics. A
        // null or empty array leaves that flag false, and the flags then pick one of three ratios.
        boolean isConstipation = false;
        boolean isXzyc = false;
        boolean isFat = false;
        boolean isCerebrovascular = false;
        boolean isCoronary = false;
        boolean isPepticUlcer = false;
        // The ratio stays 50 when no flag is set.
        int coarseRatio = 50;
        String[] constipationDiseases = this.<Bm>getBaseLogic(Bm.class).getDiseases();//便秘
        if (constipationDiseases != null && constipationDiseases.length > 0) {
            isConstipation = true;
        }

        String[] lipidDiseases = this.<Xz>getBaseLogic(Xz.class).getDiseases();//血脂异常
        if (lipidDiseases != null && lipidDiseases.length > 0) {
            for (int i = 0; i < lipidDiseases.length; i++) {
                // An Xz entry counts only if it lacks the substring "高危". For example, an array
                // holding only "…高危" entries leaves isXzyc false.
                if (!lipidDiseases[i].contains("高危")) {
                    isXzyc = true;
                    break;
                }
            }
        }
        String[] obesityDiseases = this.<Tz>getBaseLogic(Tz.class).getDiseases();//肥胖
        if (obesityDiseases != null && obesityDiseases.length > 0) {
            isFat = true;
        }
        String[] abdominalObesityDiseases = this.<Yw>getBaseLogic(Yw.class).getDiseases();//腹型肥胖
        if (abdominalObesityDiseases != null && abdominalObesityDiseases.length != 0) {
            isFat = true;
        }
        String[] cerebrovascularDiseases = this.<Nxgb>getBaseLogic(Nxgb.class).getDiseases();//脑血管病
        if (cerebrovascularDiseases != null && cerebrovascularDiseases.length > 0) {
            for (int i = 0; i < cerebrovascularDiseases.length; i++) {
                // For Nxgb, and for Gxb just below, an entry equal to either of the two exact
                // excluded strings is ignored. Any other entry sets the flag, and the loop stops
                // at the first one.
                if (!"脑血管病高危".equals(cerebrovascularDiseases[i]) && !"脑血管病？".equals(cerebrovascularDiseases[i])) {
                    isCerebrovascular = true;
                    break;
                }
            }
        }
        String[] coronaryDiseases = this.<Gxb>getBaseLogic(Gxb.class).getDiseases();//冠心病
        if (coronaryDiseases != null && coronaryDiseases.length > 0) {
            for (int i = 0; i < coronaryDiseases.length; i++) {
                if (!"冠心病高危".equals(coronaryDiseases[i]) && !"冠心病？".equals(coronaryDiseases[i])) {
                    isCoronary = true;
                    break;
                }
            }
        }

        String[] pepticUlcerDiseases = this.<Xhxky>getBaseLogic(Xhxky.class).getDiseases();//消化道溃疡
        if (pepticUlcerDiseases != null && pepticUlcerDiseases.length > 0) {
            isPepticUlcer = true;
        }

        // Any of the five flags raises the ratio to 60. The ulcer check runs after it, so
        // isPepticUlcer wins: both true gives 25.
        if (isConstipation || isXzyc || isFat || isCerebrovascular || isCoronary) {
            coarseRatio = 60;
        }
        if (isPepticUlcer) {
            coarseRatio = 25;
        }

        return coarseRatio;
    }

    /**
     * Builds the same daily figure as getTotalKcal but also returns it. The formula is (height −
     * 105) × getExtraKcal() × age ratio. For example, 170 cm, age 65, factor 35 gives 65 × 35 ×
     * 0.9 = 2047.5. Missing height leaves height at 0, so the standard weight becomes −105.
     * Missing age leaves age at 0, so the ratio is 1.
     */
    @Override
    public double getKcalOfDay() {
        double height = 0;//单位----cm
        int age = 0;//单位-----周岁
        String hStr = itemValuesLatest.get("AI-00000036");
        if (!TextUtils.isEmpty(hStr)) {
            height = Double.parseDouble(hStr);
        }
        String aStr = itemValuesLatest.get("AI-00000388");
        if (!TextUtils.isEmpty(aStr)) {
            age = AgeUtil.getAge(aStr);
        }
        double standardWeight = height - 105;
        double extraKcal = getExtraKcal();
        double ageRatio = 1;
        // The age bands are under 60 → 1, 60–69 → 0.9, 70–79 → 0.8, and 80 or more → 0.7.
        if (age < 60) {
            ageRatio = 1;
        } else if (age >= 60 && age < 70) {
            ageRatio = 0.9;
        } else if (age >= 70 && age < 80) {
            ageRatio = 0.8;
        } else {
            ageRatio = 0.7;
        }
        totalKcal = standardWeight * extraKcal * ageRatio;
        return totalKcal;
    }

    /**
     * Returns a new array of eight logic instances on every call.
     */
    @Override
    public ILogic[] getLogicForParams() {
        ILogic[] array = new ILogic[]{
                new BMIIndicatorStandard(),
                new PBGIndicatorStandard(),
                new Bm(),
                new Xz(),
                new Tz(),
                new Nxgb(),
                new Gxb(),
                new Xhxky()};
        return array;
    }

    /**
     * 是否至少有三次餐后血糖值高于给定值
     */
    @Override
    public boolean timesAndBSHigh(long cbId, int times, double bsValue,int type) {
        // Finds records of this type that contain food cbId and pairs each with a same-day
        // post-meal reading. The result is true when at least three of those readings are strictly
        // above bsValue, regardless of times.
        boolean isHigh;
        int count = 0;
        List<CustArchiveValueOld> gtOlds = itemValueHistory.get(gtCodes[type]);
        List<CustArchiveValueOld> bsOlds = itemValueHistory.get(bsAfterCodes[type]);
        // Missing or empty history leaves count at 0, so the method returns false.
        if (gtOlds == null || gtOlds.size() == 0 || bsOlds == null || bsOlds.size() == 0) {
            isHigh = count >= 3;
            return isHigh;
        }
        List<CustArchiveValueOld> gtOlds0 = new ArrayList<>();
        List<CustArchiveValueOld> bsOlds0 = new ArrayList<>();
        // A record value is a ";"-separated list of comma-separated entries whose first field is
        // the food id. A record is kept once, at its first matching entry. A non-numeric id throws
        // NumberFormatException.
        for (int i = 0; i < gtOlds.size(); i++) {
            CustArchiveValueOld old = gtOlds.get(i);
            if (old == null || TextUtils.isEmpty(old.getValue())) {
                continue;
            }
            String[] cbs = old.getValue().split(";");
            if (cbs == null || cbs.length == 0) {
                continue;
            }
            for (int j = 0; j < cbs.length; j++) {
                String[] cbInfos = cbs[j].split(",");
                if (!TextUtils.isEmpty(cbInfos[0]) && Long.valueOf(cbInfos[0]) == cbId) {
                    gtOlds0.add(old);
                    break;
                }
            }
        }
        // Records without a non-empty same-date post-meal reading are removed from gtOlds0, and
        // each kept record appends its reading to bsOlds0. The two lists therefore stay
        // index-aligned for the counting loop.
        for (Iterator<CustArchiveValueOld> iterator = gtOlds0.iterator(); iterator.hasNext(); ) {
            CustArchiveValueOld old = iterator.next();
            boolean flag = false;
            CustArchiveValueOld bs = null;
            // bs keeps the last reading examined, but it is added only when flag is true, which
            // happens only on the break at a same-date match.
            for (int j = 0; j < bsOlds.size(); j++) {
                bs = bsOlds.get(j);
                if (bs == null || TextUtils.isEmpty(bs.getValue())) {
                    flag = false;
                    continue;
                }
                if (DateUtil.isSameDate(old.getMeasureDate(), bs.getMeasureDate())) {
                    flag = true;
                    break;
                } else {
                    flag = false;
                }
            }

            if (flag) {
                bsOlds0.add(bs);
            } else {
                iterator.remove();
            }
        }

        // For example, with readings 9.1, 7.5, 10.2 and 11.0 and a bsValue of 8, three are higher,
        // so the method returns true.
        for (int i = 0; i < gtOlds0.size(); i++) {
            CustArchiveValueOld old = bsOlds0.get(i);
            if (old != null && !TextUtils.isEmpty(old.getValue())) {
                double bsV = Double.parseDouble(old.getValue());
                if (bsV > bsValue) {
                    count += 1;
                }
            }
        }

        isHigh = count >= 3;
        return isHigh;
    }

    /**
     * Rebuilds, for at most three past records, the meal made of exactly the selected foods
     * together with that day's post-meal reading and a success flag. Empty selection or missing
     * history returns an empty list.
     */
    @Override
    public List<CookbookHistoryEntry> getHistory(List<Cookbook> selectedResults,int type) {
        List<CookbookHistoryEntry> entryList = new ArrayList<>();
        if(selectedResults==null || selectedResults.size()==0){
            return entryList;
        }
        List<CustArchiveValueOld> gtOlds = itemValueHistory.get(gtCodes[type]);
        List<CustArchiveValueOld> bsOlds = itemValueHistory.get(bsAfterCodes[type]);
        if(gtOlds==null || gtOlds.size()==0 || bsOlds==null || bsOlds.size()==0){
            return entryList;
        }

        // Walks the list from its last element backwards, so the three entries kept are the last
        // qualifying records in list order.
        for (int i = gtOlds.size()-1; i >= 0; i--) {
            CustArchiveValueOld gt = gtOlds.get(i);
            if(gt==null || TextUtils.isEmpty(gt.getValue())){
                continue;
            }
            boolean hasBs = false;
            double bsV = 0d;
            for (int j = 0; j < bsOlds.size(); j++) {
                CustArchiveValueOld bs = bsOlds.get(j);
                if(bs==null || TextUtils.isEmpty(bs.getValue())){
                    continue;
                }
                if(DateUtil.isSameDate(gt.getMeasureDate(), bs.getMeasureDate())){
                    hasBs = true;
                    bsV = Double.parseDouble(bs.getValue());
                    break;
                }
            }
            if(!hasBs){
                continue;
            }
            // Stores the matched reading on the history object itself, so later readers of
            // itemValueHistory see bsAfterValue set.
            gt.setBsAfterValue(bsV);

            String[] cbs = gt.getValue().split(";");
            // A record counts only if it has as many entries as there are selected foods and every
            // selected id appears among them.
            if(cbs.length!=selectedResults.size()){
                continue;
            }
            // Wrapping ids in commas stops partial matches. For example, entries "12,…;7,…" give
            // ",12,7,", which contains ",7," but not ",17,".
            String ids = ",";
            for (int j = 0; j < cbs.length; j++) {
                ids += cbs[j].split(",")[0]+",";
            }
            int count = 0;
            for (int j = 0; j < selectedResults.size(); j++) {
                String id = String.valueOf(selectedResults.get(j).getId());
                if(ids.contains("," + id + ",")){
                    count++;
                }
            }
            if(count==selectedResults.size()){
                CookbookHistoryEntry historyEntry = new CookbookHistoryEntry();
                List<Cookbook> cbList = new ArrayList<>();
                int exceed = 0;
                // Entry fields are id, recommended weight, actual weight, range text, and an
                // optional fifth exceed value. exceed keeps the value from the last entry that has
                // a fifth field.
                for (int j = 0; j < cbs.length; j++) {
                    String[] cbInfo = cbs[j].split(",");
                    long id = Long.valueOf(cbInfo[0]);
                    int rcW = Integer.parseInt(cbInfo[1]);
                    int acW = Integer.parseInt(cbInfo[2]);
                    String range = cbInfo[3];
                    if(cbInfo.length>4){
                        exceed = Integer.parseInt(cbInfo[4]);
                    }

                    for (int k = 0; k < selectedResults.size(); k++) {
                        if(id==selectedResults.get(k).getId()){
                            // The weights and range are set on the clone, not on the caller's
                            // selected object.
                            Cookbook cb = (Cookbook) selectedResults.get(k).clone();
                            cb.setRecommendW(rcW);
                            cb.setActualW(acW);
                            cb.setRecommendRange(range);
                            cbList.add(cb);
                        }
                    }
                }
                // Records that qualify after three entries are built are discarded, but the loop
                // continues and still sets bsAfterValue on them.
                if (entryList.size()<3) {
                    String bsResult = this.<PBGIndicatorStandard>getBaseLogic(PBGIndicatorStandard.class).getRelust(String.valueOf(gt.getBsAfterValue()));
                    boolean success = true;
                    // success is 0 only when exceed is 0 and the post-meal result equals "达标"
                    // exactly. Every other combination gives 1.
                    if(exceed==0 && bsResult.equals("达标")){
                        success = false;
                    }else {
                        success = true;
                    }
                    double bsValue = gt.getBsAfterValue();
                    historyEntry.setDate(gt.getMeasureDate());
                    historyEntry.setSuccess(success ? 1 : 0);
                    historyEntry.setCookbookList(cbList);
                    historyEntry.setBsValue(bsValue);
                    entryList.add(historyEntry);
                }
            }
        }
        return entryList;

    }


    /**
     * Sets minKcal and maxKcal as fractions of one third of totalKcal and returns maxKcal. With
     * totalKcal 1800 the third is 600, so "25%-50%" gives 150–300 and "50%-75%" gives 300–450. A
     * non-numeric level throws.
     */
    private double getNewMatchKcal(List<Cookbook> stapleFoods) {
        int size = stapleFoods.size();
        Cookbook[] cbs = new Cookbook[size];
        int[] level = new int[size];
        // Lists of size 0 or above 3 match no case and leave minKcal and maxKcal unchanged. So
        // does a recommendKcal text other than the two bands.
        if (size == 1) {
            cbs[0] = stapleFoods.get(0);
            level[0] = Integer.parseInt(cbs[0].getLevel());
            if ("25%-50%".equals(cbs[0].getRecommendKcal())) {
                minKcal = (totalKcal / 3) * 0.25;
                maxKcal = (totalKcal / 3) * 0.5;
            } else if ("50%-75%".equals(cbs[0].getRecommendKcal())) {
                minKcal = (totalKcal / 3) * 0.5;
                maxKcal = (totalKcal / 3) * 0.75;
            }
        } else if (size == 2) {
            cbs[0] = stapleFoods.get(0);
            cbs[1] = stapleFoods.get(1);
            level[0] = Integer.parseInt(cbs[0].getLevel());
            level[1] = Integer.parseInt(cbs[1].getLevel());
            // && binds tighter than ||, so this tests both levels below 3 or both above 2. In that
            // case the upper band is used only when both foods say "50%-75%".
            if (level[0] < 3 && level[1] < 3 || level[0] > 2 && level[1] > 2) {
                if ("50%-75%".equals(cbs[0].getRecommendKcal()) && "50%-75%".equals(cbs[1].getRecommendKcal())) {
                    minKcal = (totalKcal / 3) * 0.5;
                    maxKcal = (totalKcal / 3) * 0.75;
                } else {
                    minKcal = (totalKcal / 3) * 0.25;
                    maxKcal = (totalKcal / 3) * 0.5;
                }
            } else {
                // With one level below 3 and one above 2, the band comes from the food whose level
                // is below 3.
                Cookbook cb;
                if (level[0] < 3) {
                    cb = cbs[0];
                } else {
                    cb = cbs[1];
                }
                if ("25%-50%".equals(cb.getRecommendKcal())) {
                    minKcal = (totalKcal / 3) * 0.25;
                    maxKcal = (totalKcal / 3) * 0.5;
                } else if ("50%-75%".equals(cb.getRecommendKcal())) {
                    minKcal = (totalKcal / 3) * 0.5;
                    maxKcal = (totalKcal / 3) * 0.75;
                }
            }
        } else if (size == 3) {
            cbs[0] = stapleFoods.get(0);
            cbs[1] = stapleFoods.get(1);
            cbs[2] = stapleFoods.get(2);
            // With three foods, two or more "25%-50%" marks select the lower band, and otherwise
            // the upper band applies.
            int count = 0;
            for (int i = 0; i < cbs.length; i++) {
                if ("25%-50%".equals(cbs[i].getRecommendKcal())) {
                    count++;
                }
            }
            if (count >= 2) {
                minKcal = (totalKcal / 3) * 0.25;
                maxKcal = (totalKcal / 3) * 0.5;
            } else {
                minKcal = (totalKcal / 3) * 0.5;
                maxKcal = (totalKcal / 3) * 0.75;
            }
        }
        return maxKcal;
    }

    /**
     * Adjusts the last matching meal's eaten calories by the post-meal result, then distributes
     * them per food and sums after minimum checks. cbs is filled from recordList, and later level,
     * weight and range reads use those record clones.
     */
    private double getOldMatchKcal(List<Cookbook> stapleFoods) {
        double reKcal = 0d;
        int size = stapleFoods.size();
        Cookbook[] cbs = new Cookbook[size];
        double allAcKcalLast = 0d;
        double resultKcal = 0d;

        // Called only to refresh minKcal and maxKcal for the selected foods; its return value is
        // discarded.
        getNewMatchKcal(stapleFoods);

        // allAcKcalLast is the sum over the record's foods of actualW / allWeight × energyKcal.
        if(recordList!=null && recordList.size()!=0){
            for (int i = 0; i < recordList.size(); i++) {
                cbs[i] = recordList.get(i);
                allAcKcalLast += (cbs[i].getActualW() / cbs[i].getAllWeight()) * cbs[i].getEnergyKcal();
            }
        }
        String bsResult ;
        // Classifies bsAfterLast, or uses an empty label when the lookup returns null. The two
        // mapped labels are renamed so they fall into the "升高" branch below.
        PBGIndicatorStandard pd = this.<PBGIndicatorStandard>getBaseLogic(PBGIndicatorStandard.class);
        if(pd!=null){
            bsResult = pd.getRelust(String.valueOf(bsAfterLast));
        }else{
            bsResult = "";
        }
        if ("2型糖尿病?".equals(bsResult)) {
            bsResult = "重度升高";
        } else if ("糖尿病前期？".equals(bsResult)) {
            bsResult = "轻中度升高";
        }
        // These are tolerance bounds. For example, a band of 300–450 gives newMin 285 and newMax
        // 472.5.
        double newMin = minKcal*0.95;//容忍度
        double newMax = maxKcal*1.05;
        // Nothing eaten on record means the band maximum is used. A label matching none of the
        // branches below leaves resultKcal at 0.
        if(allAcKcalLast==0){
            resultKcal = maxKcal;
        } else if (bsResult.contains("升高")) {//血糖升高
            if (allAcKcalLast > newMax) {//比推荐摄入高
                resultKcal = allAcKcalLast*0.8;
                if (resultKcal<minKcal){
                    resultKcal = minKcal;
                }
            } else if (allAcKcalLast >= newMin && allAcKcalLast <= newMax) {
                if (bsAfterLast <= 15) {
                    resultKcal = allAcKcalLast*0.9;
                } else {
                    resultKcal = allAcKcalLast*0.8;
                }
                if (resultKcal<minKcal) {
                    resultKcal = minKcal;
                }
            } else {
                resultKcal = minKcal;
            }
        } else if(bsResult.contains("低")){//低血糖
            if (allAcKcalLast > newMax) {
                resultKcal = allAcKcalLast * 0.9;
                if (resultKcal < maxKcal) {
                    resultKcal = maxKcal;
                }
            } else if (allAcKcalLast >= newMin && allAcKcalLast <= newMax) {
                resultKcal = allAcKcalLast;
            } else {
                resultKcal = allAcKcalLast * 1.3;
                if (resultKcal <= minKcal) {
                    resultKcal = minKcal;
                }
            }
        } else if (bsResult.equals("达标")){//达标
            if (allAcKcalLast > newMax) {
                if (bsBeforeLast != 0 && bsAfterLast != 0 && bsAfterLast - bsBeforeLast > 3.3) {
                    resultKcal =allAcKcalLast*0.8;
                    if (resultKcal < maxKcal) {
                        resultKcal = maxKcal;
                    }
                } else {
                    resultKcal = allAcKcalLast*0.8;
                    if (resultKcal < minKcal) {
                        resultKcal = minKcal;
                    }
                }
            } else if (allAcKcalLast >= newMin && allAcKcalLast <= newMax) {
                if (bsBeforeLast != 0 && bsAfterLast != 0 && bsAfterLast - bsBeforeLast > 3.3) {
                    resultKcal = allAcKcalLast * 0.9;
                    if (resultKcal < minKcal) {
                        resultKcal = minKcal;
                    }
                } else {
                    resultKcal = allAcKcalLast;
                }
            } else {
                resultKcal = minKcal;
            }
        }

        /***混搭--调整重量--begin********/
        double[] reKcals = new double[size];
        // level comes from the record clones. goodCount counts foods at level 2 or lower. For the
        // others, fAllKcal sums eaten calories and fMinKcal sums calories at the lower weight of
        // their "min-max" range text.
        int[] level = new int[size];
        int goodCount = 0;//优选主食个数
        double fMinKcal = 0;//按上一次推荐热量比例来计算比例最小值
        double fAllKcal = 0;//本次其他主食除优选主食外的总热量
        for (int i = 0; i < size; i++) {
            level[i] = Integer.parseInt(cbs[i].getLevel());
            if(level[i]<=2){
                goodCount++;
            }else{
                fAllKcal += (cbs[i].getActualW() / cbs[i].getAllWeight()) * cbs[i].getEnergyKcal();
                fMinKcal += (Integer.parseInt(cbs[i].getRecommendRange().split("-")[0]) / cbs[i].getAllWeight()) * cbs[i].getEnergyKcal();
            }
        }
        // Each food's share is set only when something was eaten. Otherwise the zero case further
        // down splits resultKcal evenly.
        if(allAcKcalLast>0){
            // A single food simply takes the adjusted total.
            if(size == 1){
                reKcals[0] = resultKcal;
            }else if(size == 2){
                // When both foods are the same kind and intake was below newMin, the first keeps
                // its eaten calories and the second fills up to minKcal. A low result overrides
                // this with an even split. If the first food is not level 1 or 2, it is raised to
                // its minimum-amount calories. Otherwise the two foods split resultKcal evenly.
                if(goodCount==size || goodCount==0){//完全优选、完全非优选
                    if(allAcKcalLast<newMin){
                        reKcals[0] = (cbs[0].getActualW() / cbs[0].getAllWeight()) * cbs[0].getEnergyKcal();
                        reKcals[1] = minKcal - reKcals[0];
                        if (bsResult.contains("低")) {//在低血糖区间
                            reKcals[0] = resultKcal/size;
                            reKcals[1] = resultKcal/size;
                        }
                        if(!cbs[0].getLevel().equals("1") && !cbs[0].getLevel().equals("2")){//不属于第一主食
                            if (reKcals[0] < (cbs[0].getMinimumAmount() / cbs[0].getAllWeight()) * cbs[0].getEnergyKcal()) {
                                reKcals[0] = (cbs[0].getMinimumAmount() / cbs[0].getAllWeight()) * cbs[0].getEnergyKcal();
                            }
                        }
                    }else {
                        reKcals[0] = resultKcal/size;
                        reKcals[1] = resultKcal/size;
                    }
                }else{//部分优选
                    // In the mixed case the foods are reordered from stapleFoods so that cbs[0] is
                    // the level above 2 and cbs[1] the level below 3, using levels read from the
                    // record. adjustReW2 then cuts cbs[0] first.
                    cbs[0] = level[0] > 2 ? stapleFoods.get(0): stapleFoods.get(1);
                    cbs[1] = level[1] < 3 ? stapleFoods.get(1): stapleFoods.get(0);
                    // An elevated result above or inside the band removes allAcKcalLast −
                    // resultKcal through adjustReW2. Inside the band and not above newMin means
                    // exactly newMin, which takes the fMinKcal path. Below the band, everything
                    // goes to cbs[1] at minKcal.
                    if (bsResult.contains("升高")) {
                        if (allAcKcalLast > newMax) {
                            double mulKcal = allAcKcalLast - resultKcal;
                            reKcals = adjustReW2(mulKcal, cbs[0], cbs[1]);
                        } else if (allAcKcalLast >= newMin && allAcKcalLast <= newMax) {
                            if(allAcKcalLast>newMin){
                                double mulKcal = allAcKcalLast - resultKcal;
                                reKcals = adjustReW2(mulKcal, cbs[0], cbs[1]);
                            }else{
                                if(fAllKcal>fMinKcal){
                                    reKcals[0] = fMinKcal;
                                    reKcals[1] = minKcal - fMinKcal;
                                }else{
                                    reKcals[0] = 0;
                                    reKcals[1] = minKcal;
                                }
                            }
                        } else {
                            reKcals[0] = 0;
                            reKcals[1] = minKcal;
                        }
                    } else if (bsResult.contains("低")){
                        if (allAcKcalLast > newMax) {
                            double mulKcal = allAcKcalLast - resultKcal;
                            reKcals = adjustReW2(mulKcal, cbs[0], cbs[1]);
                        }else if(allAcKcalLast >= newMin && allAcKcalLast <= newMax){
                            reKcals[0] = (cbs[0].getActualW() / cbs[0].getAllWeight()) * cbs[0].getEnergyKcal();
                            reKcals[1] = (cbs[1].getActualW() / cbs[1].getAllWeight()) * cbs[1].getEnergyKcal();
                        }else{
                            reKcals[0] = (cbs[0].getActualW() / cbs[0].getAllWeight()) * cbs[0].getEnergyKcal();
                            reKcals[1] = (cbs[1].getActualW() / cbs[1].getAllWeight()) * cbs[1].getEnergyKcal() + (resultKcal - allAcKcalLast);
                        }
                    }else if (bsResult.equals("达标")) {
                        if (allAcKcalLast > newMax) {
                            double mulKcal = allAcKcalLast - resultKcal;
                            reKcals = adjustReW2(mulKcal, cbs[0], cbs[1]);
                        }else if(allAcKcalLast>=newMin && allAcKcalLast<=newMax){
                            if(bsBeforeLast!=0 && bsAfterLast!=0 && bsAfterLast-bsBeforeLast>3.3){
                                if(allAcKcalLast>newMin){
                                    double mulKcal = allAcKcalLast - resultKcal;
                                    reKcals = adjustReW2(mulKcal, cbs[0], cbs[1]);
                                }else{
                                    if(fAllKcal>fMinKcal){
                                        reKcals[0] = fMinKcal;
                                        reKcals[1] = minKcal - fMinKcal;
                                    }else{
                                        reKcals[0] = 0;
                                        reKcals[1] = minKcal;
                                    }
                                }
                            }else {
                                reKcals[0] = (cbs[0].getActualW() / cbs[0].getAllWeight()) * cbs[0].getEnergyKcal();
                                reKcals[1] = (cbs[1].getActualW() / cbs[1].getAllWeight()) * cbs[1].getEnergyKcal();
                            }
                        } else {
                            if(bsBeforeLast!=0 && bsAfterLast!=0 && bsAfterLast-bsBeforeLast>3.3){
                                reKcals[0] = 0;
                                reKcals[1] = minKcal;
                            }else{
                                reKcals[0] = (cbs[0].getActualW() / cbs[0].getAllWeight()) * cbs[0].getEnergyKcal();
                                reKcals[1] = (cbs[1].getActualW() / cbs[1].getAllWeight()) * cbs[1].getEnergyKcal() + (minKcal - allAcKcalLast);
                            }
                        }
                    }
                }
            }else if(size==3){
                // Three foods of the same kind mirror the two-food rule. If intake is below
                // newMin, the first two keep their eaten calories and the third fills to minKcal,
                // unless the result is low, which gives an even three-way split. Otherwise
                // resultKcal is split evenly.
                if(goodCount==size || goodCount==0){//完全优选、完全非优选
                    if(allAcKcalLast<newMin){
                        reKcals[0] = (cbs[0].getActualW() / cbs[0].getAllWeight()) * cbs[0].getEnergyKcal();
                        reKcals[1] = (cbs[1].getActualW() / cbs[1].getAllWeight()) * cbs[1].getEnergyKcal();
                        reKcals[2] = minKcal - reKcals[0] - reKcals[1];
                        if (bsResult.contains("低")) {//在低血糖区间
                            reKcals[0] = resultKcal/size;
                            reKcals[1] = resultKcal/size;
                            reKcals[2] = resultKcal/size;
                        }
                        // The minimum-amount raise applies only when neither of the first two
                        // foods is level 1 or 2.
                        if(!cbs[0].getLevel().equals("1") && !cbs[0].getLevel().equals("2") && !cbs[1].getLevel().equals("1") && !cbs[1].getLevel().equals("2")){//不属于第一主食
                            if (reKcals[0] < (cbs[0].getMinimumAmount() / cbs[0].getAllWeight()) * cbs[0].getEnergyKcal()) {
                                reKcals[0] = (cbs[0].getMinimumAmount() / cbs[0].getAllWeight()) * cbs[0].getEnergyKcal();
                            }
                            if (reKcals[1] < (cbs[1].getMinimumAmount() / cbs[1].getAllWeight()) * cbs[1].getEnergyKcal()) {
                                reKcals[1] = (cbs[1].getMinimumAmount() / cbs[1].getAllWeight()) * cbs[1].getEnergyKcal();
                            }
                        }
                    }else {
                        reKcals[0] = resultKcal/size;
                        reKcals[1] = resultKcal/size;
                        reKcals[2] = resultKcal/size;
                    }
                }else if(goodCount==2){
                    // With two preferred foods, cbs[0] becomes the single level above 2. cbs[1]
                    // and cbs[2] are the two levels below 3, found by scanning from the front and
                    // from the back, so they are distinct.
                    cbs[0] = level[0] > 2 ? stapleFoods.get(0): level[1] > 2 ? stapleFoods.get(1) : stapleFoods.get(2);
                    cbs[1] = level[0] < 3 ? stapleFoods.get(0): level[1] < 3 ? stapleFoods.get(1) : stapleFoods.get(2);
                    cbs[2] = level[2] < 3 ? stapleFoods.get(2): level[1] < 3 ? stapleFoods.get(1) : stapleFoods.get(0);
                    // Above newMax, every result label removes allAcKcalLast − resultKcal through
                    // adjustReW3.
                    if (allAcKcalLast > newMax) {
                        double mulKcal = allAcKcalLast - resultKcal;
                        reKcals = adjustReW3(mulKcal, cbs[0], cbs[1], cbs[2]);
                    }else if(allAcKcalLast >= newMin && allAcKcalLast <= newMax) {
                        if (bsResult.contains("升高")) {
                            if (allAcKcalLast > newMin) {
                                double mulKcal = allAcKcalLast - resultKcal;
                                reKcals = adjustReW3(mulKcal, cbs[0], cbs[1], cbs[2]);
                            }else{
                                if(fAllKcal>fMinKcal){
                                    reKcals[0] = fMinKcal;
                                    reKcals[1] = reKcals[2] = (minKcal - fMinKcal)/2;
                                }else{
                                    reKcals[0] = 0;
                                    reKcals[1] = reKcals[2] = minKcal/2;
                                }
                            }
                        }else if (bsResult.equals("达标")) {
                            if(bsBeforeLast!=0 && bsAfterLast-bsBeforeLast>3.3){
                                if(allAcKcalLast>newMin){
                                    double mulKcal = allAcKcalLast - resultKcal;
                                    reKcals = adjustReW3(mulKcal, cbs[0], cbs[1], cbs[2]);
                                }else if(allAcKcalLast == newMin) {
                                    if(fAllKcal>fMinKcal){
                                        reKcals[0] = fMinKcal;
                                        reKcals[1] = reKcals[2] = (minKcal - fMinKcal)/2;
                                    }else{
                                        reKcals[0] = 0;
                                        reKcals[1] = reKcals[2] = minKcal/2;
                                    }
                                }
                            } else{
                                for (int i = 0; i < 3; i++) {
                                    reKcals[i] = (cbs[i].getActualW() / cbs[i].getAllWeight()) * cbs[i].getEnergyKcal();
                                }
                            }
                        } else if (bsResult.contains("低")){
                            for (int i = 0; i < 3; i++) {
                                reKcals[i] =(cbs[i].getActualW() / cbs[i].getAllWeight()) * cbs[i].getEnergyKcal();
                            }
                        }
                    }else{
                        // Below newMin with an elevated result, or an on-target result with a rise
                        // above 3.3, the non-preferred food gets 0 and the two preferred foods
                        // share minKcal equally.
                        if (bsResult.contains("升高")) {
                            reKcals[0] = 0;
                            reKcals[1] = reKcals[2] = minKcal/2;
                        }else if (bsResult.equals("达标")) {
                            if(bsBeforeLast!=0 && bsAfterLast-bsBeforeLast>3.3){
                                reKcals[0] = 0;
                                reKcals[1] = reKcals[2] = minKcal/2;
                            }else{
                                reKcals[0] = (cbs[0].getActualW() / cbs[0].getAllWeight()) * cbs[0].getEnergyKcal();
                                reKcals[1] = reKcals[2] = resultKcal/2;
                            }
                        }else if(bsResult.contains("低")){
                            reKcals[0] =(cbs[0].getActualW() / cbs[0].getAllWeight()) * cbs[0].getEnergyKcal();
                            reKcals[1] = reKcals[2] = resultKcal/2;
                        }
                    }
                }else if(goodCount==1){
                    // With one preferred food, cbs[0] and cbs[1] are the two levels above 2 and
                    // cbs[2] is the single level below 3.
                    cbs[0] = level[0] > 2 ? stapleFoods.get(0): level[1] > 2 ? stapleFoods.get(1) : stapleFoods.get(2);
                    cbs[1] = level[2] > 2 ? stapleFoods.get(2): level[1] > 2 ? stapleFoods.get(1) : stapleFoods.get(0);
                    cbs[2] = level[0] < 3 ? stapleFoods.get(0): level[1] < 3 ? stapleFoods.get(1) : stapleFoods.get(2);
                    if (allAcKcalLast > newMax) {
                        double mulKcal = allAcKcalLast - resultKcal;
                        reKcals = adjustReW3(mulKcal, cbs[0], cbs[1], cbs[2]);
                    }else if(allAcKcalLast >= newMin && allAcKcalLast <= newMax) {
                        if (bsResult.contains("升高")) {
                            if (allAcKcalLast > newMin) {
                                double mulKcal = allAcKcalLast - resultKcal;
                                reKcals = adjustReW3(mulKcal, cbs[0], cbs[1], cbs[2]);
                            }else{
                                if(fAllKcal>fMinKcal){
                                    // The non-preferred pair splits fMinKcal in half, and the
                                    // preferred food takes the rest of minKcal. If fAllKcal does
                                    // not exceed fMinKcal, the preferred food takes all of
                                    // minKcal.
                                    reKcals[0] = reKcals[1] = fMinKcal/2;
                                    reKcals[2] = minKcal - fMinKcal;
                                }else{
                                    reKcals[1] = 0;
                                    reKcals[0] = 0;
                                    reKcals[2] = minKcal;
                                }
                            }
                        } else if (bsResult.equals("达标")) {
                            if(bsBeforeLast!=0 && bsAfterLast-bsBeforeLast>3.3){
                                if(allAcKcalLast>newMin){
                                    double mulKcal = allAcKcalLast - resultKcal;
                                    reKcals = adjustReW3(mulKcal, cbs[0], cbs[1], cbs[2]);
                                }else{
                                    if(fAllKcal>fMinKcal){
                                        reKcals[0] = reKcals[1] = fMinKcal/2;
                                        reKcals[2] = minKcal - fMinKcal;
                                    }else{
                                        reKcals[1] = 0;
                                        reKcals[0] = 0;
                                        reKcals[2] = minKcal;
                                    }
                                }
                            } else{
                                for (int i = 0; i < 3; i++) {
                                    reKcals[i] = (cbs[i].getActualW() / cbs[i].getAllWeight()) * cbs[i].getEnergyKcal();
                                }
                            }
                        } else if (bsResult.contains("低")){
                            for (int i = 0; i < 3; i++) {
                                reKcals[i] = (cbs[i].getActualW() / cbs[i].getAllWeight()) * cbs[i].getEnergyKcal();
                            }
                        }
                    }else{
                        if (bsResult.contains("升高")) {
                            reKcals[1] = 0;
                            reKcals[0] = 0;
                            reKcals[2] = minKcal;
                        } else if (bsResult.equals("达标")) {
                            if(bsBeforeLast!=0 && bsAfterLast-bsBeforeLast>3.3){
                                reKcals[1] = 0;
                                reKcals[0] = 0;
                                reKcals[2] = minKcal;
                            }else {
                                reKcals[0] = (cbs[0].getActualW() / cbs[0].getAllWeight()) * cbs[0].getEnergyKcal();
                                reKcals[1] = (cbs[1].getActualW() / cbs[1].getAllWeight()) * cbs[1].getEnergyKcal();
                                reKcals[2] = minKcal;
                            }
                        }else if(bsResult.contains("低")){
                            reKcals[0] = (cbs[0].getActualW() / cbs[0].getAllWeight()) * cbs[0].getEnergyKcal();
                            reKcals[1] = (cbs[1].getActualW() / cbs[1].getAllWeight()) * cbs[1].getEnergyKcal();
                            reKcals[2] = resultKcal;
                        }
                    }
                }
             }
        }else if(allAcKcalLast==0){
            // Nothing eaten: resultKcal, which is maxKcal here, is divided evenly. For example,
            // 450 over 3 foods gives 150 each.
            for (int i = 0; i < size; i++) {
                reKcals[i] = resultKcal/size;
            }
        }
        /***混搭--调整重量--end********/
        for (int i = 0; i < size; i++) {
            // In the final pass, a food not at level 1 or 2 is zeroed when its share is below its
            // minimum-amount calories. A level 1 or 2 food is zeroed when below 5% of resultKcal;
            // for example, a 400 total gives a 20 kcal threshold. The surviving shares are summed.
            Cookbook cb = cbs[i];
            if(!cb.getLevel().equals("1") && !cb.getLevel().equals("2")){//检测是否小于最小热量
                double minkcal = (cb.getMinimumAmount() / cb.getAllWeight()) * cb.getEnergyKcal();
                if(reKcals[i]<minkcal){
                    reKcals[i]=0;
                }
            }else if(reKcals[i]<0.05*resultKcal){
                reKcals[i]=0;//属于第一主食且低于0.05 resultKcal置零：不用吃
            }
            reKcal += reKcals[i];
        }


        return reKcal;
    }

    /**
     * Removes mulKcal from cb0's eaten calories first and takes any excess from cb1. For example,
     * eaten 100 and 300 with mulKcal 150 give 0 and 250. A negative mulKcal adds to cb0 instead.
     */
    private double[] adjustReW2(double mulKcal,Cookbook cb0,Cookbook cb1) {
        double[] reKcal = new double[2];
        double fKcal = (cb0.getActualW() / cb0.getAllWeight()) * cb0.getEnergyKcal();
        if(fKcal<mulKcal){//第一个主食优先
            reKcal[0] = 0;
            double mulKcal1 = mulKcal - fKcal;
            reKcal[1] = (cb1.getActualW() / cb1.getAllWeight()) * cb1.getEnergyKcal() - mulKcal1;
        }else{
            reKcal[0] = fKcal - mulKcal;
            reKcal[1] = (cb1.getActualW() / cb1.getAllWeight()) * cb1.getEnergyKcal();
        }
        return reKcal;
    }

    /**
     * The pool is cb0's eaten calories, plus cb1's when cb1 is above level 2. If the pool is
     * smaller than mulKcal, cb0 goes to 0 and the remainder is taken from cb2, or half from cb1
     * and half from cb2 when cb1 is below level 3. For example, pool 100, mulKcal 160, and cb1 and
     * cb2 each eating 200 give 0, 170 and 170. Otherwise the pool minus mulKcal goes to cb0, or is
     * halved across cb0 and cb1, and cb2 keeps its eaten calories.
     */
    private double[] adjustReW3(double mulKcal,Cookbook cb0,Cookbook cb1,Cookbook cb2) {
        double[] reKcal = new double[3];
        double fKcal = (cb0.getActualW() / cb0.getAllWeight()) * cb0.getEnergyKcal();
        int level1 = Integer.parseInt(cb1.getLevel());
        if(level1>2){
            fKcal += (cb1.getActualW() / cb1.getAllWeight()) * cb1.getEnergyKcal();
        }
        if(fKcal<mulKcal){//前两个主食优先
            reKcal[0] = 0;
            double mulKcal1 = mulKcal - fKcal;
            if(level1<3){//第一个主食优先
                double mulW1 = mulKcal1/2;
                double mulW2 = mulKcal1/2;
                reKcal[1] = (cb1.getActualW() / cb1.getAllWeight()) * cb1.getEnergyKcal() - mulW1;
                reKcal[2] = (cb2.getActualW() / cb2.getAllWeight()) * cb2.getEnergyKcal() - mulW2;
            }else{//第二个主食优先
                reKcal[1] = 0;
                reKcal[2] = (cb2.getActualW() / cb2.getAllWeight()) * cb2.getEnergyKcal() - mulKcal1;
            }
        }else{//最后一个主食优先
            if(level1<3){
                reKcal[0] = fKcal - mulKcal;
                reKcal[1] = (cb1.getActualW() / cb1.getAllWeight()) * cb1.getEnergyKcal();
            }else{
                reKcal[0] = (fKcal - mulKcal)/2;
                reKcal[1] = (fKcal - mulKcal)/2;
            }
            reKcal[2] = (cb2.getActualW() / cb2.getAllWeight()) * cb2.getEnergyKcal();
        }
        return reKcal;
    }

    @Nullable
    private List<Cookbook> getRecordList(List<Cookbook> cookbookList, int type) {
        // Returns an empty list, not null, when nothing matches. A match sets bsAfterLast, and
        // bsBeforeLast too when its fasting reading is positive.
        List<Cookbook> cbList = new ArrayList<>();
        List<CustArchiveValueOld> gtValueOld = new ArrayList<>();
        List<CustArchiveValueOld> bsValueOld = new ArrayList<>();
        List<CustArchiveValueOld> bsBValueOld = new ArrayList<>();
        List<CustArchiveValueOld> gtList = itemValueHistory.get(gtCodes[type]);
        List<CustArchiveValueOld> bsBeforeList = itemValueHistory.get(bsBeforeCodes[type]);
        List<CustArchiveValueOld> bsAfterList = itemValueHistory.get(bsAfterCodes[type]);
        if (gtList != null && gtList.size() != 0 && bsAfterList != null && bsAfterList.size() != 0) {
            if (gtValueOld != null && gtValueOld.size() != 0) {
                gtValueOld.clear();
            }
            if (bsValueOld != null && bsValueOld.size() != 0) {
                bsValueOld.clear();
            }
            for (int i = 0; i < gtList.size(); i++) {
                CustArchiveValueOld gtOld = gtList.get(i);
                // A record with several same-date post-meal readings adds one pair per reading,
                // keeping gtValueOld and bsValueOld index-aligned. Same-date fasting readings go
                // into bsBValueOld unpaired.
                for (int j = 0; j < bsAfterList.size(); j++) {
                    CustArchiveValueOld bsOld = bsAfterList.get(j);
                    if (DateUtil.isSameDate(gtOld.getMeasureDate(), bsOld.getMeasureDate())) {
                        gtValueOld.add(gtOld);
                        bsValueOld.add(bsOld);
                    }
                }
                if (bsBeforeList != null && bsBeforeList.size() != 0) {
                    for (int k = 0; k < bsBeforeList.size(); k++) {
                        CustArchiveValueOld bsOld = bsBeforeList.get(k);
                        if (DateUtil.isSameDate(gtOld.getMeasureDate(), bsOld.getMeasureDate())) {
                            bsBValueOld.add(bsOld);
                        }
                    }
                }
            }
        }

        if (gtValueOld != null && gtValueOld.size() != 0 && bsValueOld != null && bsValueOld.size() != 0) {
            // Scans the pairs from the end and returns at the first match. A match needs the same
            // number of entries as selected foods, every id found, and a post-meal value above 0.
            for (int i = gtValueOld.size() - 1; i >= 0; i--) {
                CustArchiveValueOld gtOld = gtValueOld.get(i);
                CustArchiveValueOld bsAfterOld = bsValueOld.get(i);
                double afterValue = 0;
                if (bsAfterOld != null && !TextUtils.isEmpty(bsAfterOld.getValue())) {//餐后血糖
                    afterValue = Double.parseDouble(bsAfterOld.getValue());
                }
                double beforeValue = 0;
                if (bsBValueOld != null && bsBValueOld.size() != 0) {
                    // When several same-date fasting readings exist, the last non-empty one wins.
                    for (int j = 0; j < bsBValueOld.size(); j++) {
                        CustArchiveValueOld bsBeforeOld = bsBValueOld.get(j);
                        if (bsBeforeOld != null && !TextUtils.isEmpty(bsBeforeOld.getValue())) {
                            if (DateUtil.isSameDate(gtOld.getMeasureDate(), bsBeforeOld.getMeasureDate())) {
                                beforeValue = Double.parseDouble(bsBeforeOld.getValue());
                            }
                        }

                    }
                }
                String[] sfs = gtOld.getValue().split(";");
                if (sfs.length == cookbookList.size()) {
                    String[] ids = new String[sfs.length];
                    for (int j = 0; j < sfs.length; j++) {
                        ids[j] = sfs[j].split(",")[0];
                    }
                    // sNum counts matches between the selected foods and record ids. Ids are
                    // parsed through Double and cast, so "12.0" matches 12.
                    int sNum = 0;
                    for (int k = 0; k < cookbookList.size(); k++) {
                        for (int l = 0; l < ids.length; l++) {
                            if (!TextUtils.isEmpty(ids[l])) {
                                long id = (long) Double.parseDouble(ids[l]);
                                if (cookbookList.get(k).getId() == id) {
                                    sNum++;
                                }
                            }
                        }
                    }
                    if (sNum == sfs.length && afterValue > 0) {
                        bsAfterLast = afterValue;
                        if (beforeValue > 0) {
                            bsBeforeLast = beforeValue;
                        }
                        for (int m = 0; m < ids.length; m++) {
                            Cookbook cb = null;
                            long cbId = (long) Double.parseDouble(ids[m]);
                            // The last catalog entry with the id is cloned. Ids absent from
                            // allCookbookList are skipped, so the returned list can be shorter
                            // than the record.
                            for (int n = 0; n < allCookbookList.size(); n++) {
                                if (cbId == allCookbookList.get(n).getId()) {
                                    cb = (Cookbook) allCookbookList.get(n).clone();
                                }
                            }
                            if (cb != null) {
                                // Entry field 2 is the actual weight and field 3 is the range
                                // text, as in getHistory.
                                cb.setActualW(Integer.parseInt(sfs[m].split(",")[2]));
                                cb.setRecommendRange(sfs[m].split(",")[3]);
                                cbList.add(cb);
                            }
                        }
                        return cbList;
                    }
                }
            }
        }
        return cbList;

    }

    /**
     * Uses the same formula and age bands as getKcalOfDay, but only stores the result in totalKcal
     * for the match methods.
     */
    private void getTotalKcal() {
        double height = 0;//单位----cm
        int age = 0;//单位-----周岁
        String hStr = itemValuesLatest.get("AI-00000036");
        if (!TextUtils.isEmpty(hStr)) {
            height = Double.parseDouble(hStr);
        }
        String aStr = itemValuesLatest.get("AI-00000388");
        if (!TextUtils.isEmpty(aStr)) {
            age = AgeUtil.getAge(aStr);
        }
        double standardWeight = height - 105;
        double extraKcal = getExtraKcal();
        double ageRatio = 1;
        if (age < 60) {
            ageRatio = 1;
        } else if (age >= 60 && age < 70) {
            ageRatio = 0.9;
        } else if (age >= 70 && age < 80) {
            ageRatio = 0.8;
        } else {
            ageRatio = 0.7;
        }
        totalKcal = standardWeight * extraKcal * ageRatio;
    }

    /**
     * Returns calories per kilogram of standard weight from the BMI label and activity code "1",
     * "2" or "3". For example, "正常" with "2" gives 35. An unknown label or code gives 0, which
     * makes totalKcal 0.
     */
    private double getExtraKcal(){
        double extraKcal = 0;
        String bmiStatus = this.<BMIIndicatorStandard>getBaseLogic(BMIIndicatorStandard.class).getRelust();
        String acStr = itemValuesLatest.get("AI-00000093");//体力活动
        if("消瘦".equals(bmiStatus)){
            if ("3".equals(acStr)) {
                extraKcal = 35;
            } else if ("2".equals(acStr)) {
                extraKcal = 40;
            } else if ("1".equals(acStr)) {
                extraKcal = 42;
            }
        }else if("正常".equals(bmiStatus)){
            if ("3".equals(acStr)) {
                extraKcal = 25;
            } else if ("2".equals(acStr)) {
                extraKcal = 35;
            } else if ("1".equals(acStr)) {
                extraKcal = 40;
            }
        }else if("超重".equals(bmiStatus) || bmiStatus.contains("肥胖")){
            if ("3".equals(acStr)) {
                extraKcal = 20;
            } else if ("2".equals(acStr)) {
                extraKcal = 30;
            } else if ("1".equals(acStr)) {
                extraKcal = 35;
            }
        }
        return extraKcal;
    }
    /**
     * Maps riceAppetite 1 to 9 onto exchange units; for example, 4 gives 3. Values outside 1 to 9
     * throw ArrayIndexOutOfBoundsException.
     */
    private double staplefoodOfExchange(int riceAppetite){
        double[] staplefoodOfExchange = {1, 1.5, 2, 3, 4, 4.5, 6, 7.5, 9};
        return staplefoodOfExchange[riceAppetite - 1];
    }

    /**
     * Rounds stapleFoodProportion to a CPF of 40 to 60 in steps of 5 using two threshold sets. The
     * first set is shifted up by 2.5. For example, 61 gives 55 in the first set and 60 in the
     * second, and 58 gives 55 in both.
     */
    private int getCPF(double stapleFoodProportion,boolean isNephropathy,boolean isGout,boolean isBloodHigh){

        int cpfByProportion60;
        if (stapleFoodProportion>=62.5) {
           cpfByProportion60 = 60;
        } else if (stapleFoodProportion>=57.5) {
            cpfByProportion60 = 55;
        } else if (stapleFoodProportion>=52.5) {
            cpfByProportion60 = 50;
        } else if (stapleFoodProportion>=47.5) {
            cpfByProportion60 = 45;
        } else {
            cpfByProportion60 = 40;
        }

        int cpfByProportion55;
        if (stapleFoodProportion>=60) {
            cpfByProportion55 = 60;
        } else if (stapleFoodProportion>=55) {
            cpfByProportion55 = 55;
        } else if (stapleFoodProportion>=50) {
            cpfByProportion55 = 50;
        } else if (stapleFoodProportion>=45) {
            cpfByProportion55 = 45;
        } else {
            cpfByProportion55 = 40;
        }

        // The flags are checked in priority order: isNephropathy forces 60, isBloodHigh uses the
        // shifted thresholds, and otherwise the plain set applies.
        int baseCpf;
        if (isNephropathy) {
            baseCpf = 60;
        } else if (isBloodHigh) {
            baseCpf = cpfByProportion60;
        } else {
            baseCpf = cpfByProportion55;
        }

        // isGout lifts any base CPF of 50 or less to 50 and leaves 55 and 60 unchanged.
        int tempCPF;
        if (isGout) {
            if (baseCpf<=50){
                tempCPF = 50;
            }else {
                tempCPF = baseCpf;
            }
        } else {
            tempCPF = baseCpf;
        }

        return tempCPF;
    }


    /**
     * Milk calories are kcalAllDay × share[1] / divisor[0], snapped to one of three tiers. For
     * example, CPF 50 at 1800 kcal gives 1800 × 2 / 17 ≈ 211.8, which is above 207, so the method
     * returns 270.
     */
    private double milkKcal(double kcalAllDay,int CPF){
        int milkLocal = 1;//奶类的下标
        double tempMilkKcal;

        switch (CPF) {
            case 40:

                tempMilkKcal =kcalAllDay * (CPF40Array[milkLocal] / CPF40DenominatorArray[0]);
                break;

            case 45:

                tempMilkKcal =kcalAllDay * (CPF45Array[milkLocal] / CPF45DenominatorArray[0]);
                break;

            case 50:

                tempMilkKcal =kcalAllDay * (CPF50Array[milkLocal] / CPF50DenominatorArray[0]);
                break;

            case 55:

                tempMilkKcal =kcalAllDay * (CPF55Array[milkLocal] / CPF55DenominatorArray[0]);
                break;

            case 60:

                tempMilkKcal =kcalAllDay * (CPF60Array[milkLocal] / CPF60DenominatorArray[0]);
                break;

            default:
                tempMilkKcal =kcalAllDay * (CPF60Array[milkLocal] / CPF60DenominatorArray[0]);
                break;
        }

        // Values above 207 return 270, values above 135 return 207, and anything else returns 135,
        // so only these three values come back.
        if (tempMilkKcal > 207) {
            tempMilkKcal = 270;
        } else if (tempMilkKcal > 135) {
            tempMilkKcal = 207;
        } else {
            tempMilkKcal = 135;
        }

        return tempMilkKcal;
    }

    /**
     * Fruit calories are kcalAllDay × share[2] / divisor[1]. For example, CPF 50 at 1800 kcal
     * gives 1800 × 0.5 / 15 = 60, which is below 90, so the method returns 45.
     */
    private double fruitsKcal(double kcalAllDay,int CPF){
        int fruitsLocal = 2;//水果的下标
        double tempFruitsKcal;
        switch (CPF) {
            case 40:

                tempFruitsKcal =  kcalAllDay * (CPF40Array[fruitsLocal] / CPF40DenominatorArray[1]);
                break;

            case 45:

                tempFruitsKcal =  kcalAllDay * (CPF45Array[fruitsLocal] / CPF45DenominatorArray[1]);
                break;

            case 50:

                tempFruitsKcal =  kcalAllDay * (CPF50Array[fruitsLocal] / CPF50DenominatorArray[1]);
                break;

            case 55:

                tempFruitsKcal =  kcalAllDay * (CPF55Array[fruitsLocal] / CPF55DenominatorArray[1]);
                break;

            case 60:

                tempFruitsKcal =  kcalAllDay * (CPF60Array[fruitsLocal] / CPF60DenominatorArray[1]);
                break;

            default:
                tempFruitsKcal =  kcalAllDay * (CPF60Array[fruitsLocal] / CPF60DenominatorArray[1]);
                break;
        }

        if (tempFruitsKcal >= 90) {
            tempFruitsKcal = 90;
        } else {
            tempFruitsKcal = 45;
        }

        return tempFruitsKcal;
    }

    /**
     * Oil calories are kcalAllDay × share[3] / divisor[2], capped at 225. For example, CPF 50 at
     * 1800 kcal gives 1800 × 2 / 14.5 ≈ 248.3, which is capped to 225.
     */
    private double oilKcal(double kcalAllDay,int CPF){
        int oilLocal = 3;//油类的下标
        double tempOilKcal;
        switch (CPF) {
            case 40:

                tempOilKcal =  kcalAllDay * (CPF40Array[oilLocal] / CPF40DenominatorArray[2]);

                break;

            case 45:

                tempOilKcal =  kcalAllDay * (CPF45Array[oilLocal] / CPF45DenominatorArray[2]);

                break;

            case 50:

                tempOilKcal =  kcalAllDay * (CPF50Array[oilLocal] / CPF50DenominatorArray[2]);

                break;

            case 55:

                tempOilKcal =  kcalAllDay * (CPF55Array[oilLocal] / CPF55DenominatorArray[2]);

                break;

            case 60:

                tempOilKcal =  kcalAllDay * (CPF60Array[oilLocal] / CPF60DenominatorArray[2]);

                break;

            default:
                tempOilKcal =  kcalAllDay * (CPF60Array[oilLocal] / CPF60DenominatorArray[2]);

                break;
        }

        if (tempOilKcal >= 225) {
            tempOilKcal = 225;
        }

        return tempOilKcal;
    }

    private double stapleFoodKcal(double totalCaloriesADayOfCalories,double kcalAllDay,int CPF,double stapleFoodRate){
        int stapleFoodLocal = 4;//主食的下标

        // A staple-food rate below 40 uses that percentage of totalCaloriesADayOfCalories; for
        // example, 35 of 2000 gives 700. Otherwise the table gives share[4] / divisor[3]; for
        // example, CPF 50 at 1800 gives 1800 × 7.5 / 12.5 = 1080.
        if (stapleFoodRate < 40) {//主食供能比

            return totalCaloriesADayOfCalories * stapleFoodRate / 100;

        } else {

            switch (CPF) {
                case 40:

                    return kcalAllDay * (CPF40Array[stapleFoodLocal] / CPF40DenominatorArray[3]);

                case 45:

                    return kcalAllDay * (CPF45Array[stapleFoodLocal] / CPF45DenominatorArray[3]);

                case 50:

                    return kcalAllDay * (CPF50Array[stapleFoodLocal] / CPF50DenominatorArray[3]);

                case 55:

                    return kcalAllDay * (CPF55Array[stapleFoodLocal] / CPF55DenominatorArray[3]);

                case 60:
                    return kcalAllDay * (CPF60Array[stapleFoodLocal] / CPF60DenominatorArray[3]);

                default:
                    return kcalAllDay * (CPF60Array[stapleFoodLocal] / CPF60DenominatorArray[3]);
            }
        }

    }

    /**
     * Computes kcalAllDay × share[local] / divisor[3] for any food group index. A local outside 0
     * to 8 throws ArrayIndexOutOfBoundsException.
     */
    private double otherKcal(double kcalAllDay,int CPF,int local){
        double tempKcal;
        switch (CPF) {
            case 40:

                tempKcal = kcalAllDay * (CPF40Array[local] / CPF40DenominatorArray[3]);

                break;

            case 45:

               tempKcal = kcalAllDay * (CPF45Array[local] / CPF45DenominatorArray[3]);

                break;

            case 50:

                tempKcal = kcalAllDay * (CPF50Array[local] / CPF50DenominatorArray[3]);

                break;

            case 55:

                tempKcal = kcalAllDay * (CPF55Array[local] / CPF55DenominatorArray[3]);

                break;

            case 60:

               tempKcal = kcalAllDay * (CPF60Array[local] / CPF60DenominatorArray[3]);

                break;

            default:

                tempKcal = kcalAllDay * (CPF60Array[local] / CPF60DenominatorArray[3]);

                break;
        }
        return tempKcal;
    }




}
