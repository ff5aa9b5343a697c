package com.pellator.tygj.utilLogic.healthStatus;

import android.text.TextUtils;
import com.pellator.tygj.db.entity.CustArchiveValueOld;
import com.pellator.tygj.db.entity.MeatWeight;
import com.pellator.tygj.utilLogic.BaseFastLogic;
import com.pellator.tygj.utilLogic.cookBook.CookBookUtil;
import com.pellator.tygj.utilLogic.disease.BaseDisease;
import com.pellator.tygj.utilLogic.foodRecord.FoodRecordUtil;
import com.pellator.tygj.utilLogic.standard.BMIIndicatorStandard;
import com.pellator.tygj.utilLogic.standard.WaistlineIndicatorStandard;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class HealthDiseaseUtil extends BaseFastLogic implements IHealthDisease {

    private List<HealthStatusBean.Behavior> behaviorList = new ArrayList<HealthStatusBean.Behavior>();

    private List<MeatWeight> meatWeightList;

    /**
     * 统计满足条件的指标数量
     * @param type 0 与其他值统计的后几项指标不同
     */
    private int speculateIndicator(int type) {
        int count = 0;
        BMIIndicatorStandard bmi = getBaseLogic(BMIIndicatorStandard.class);
        // With no BMI logic the value stays 0, so the BMI check never counts.
        double bmiValue = 0;
        if (bmi != null) {
            bmiValue = bmi.getbmiValue();
        }
        if (bmiValue >= 28) { // BMI不小于28,记一个指标
            count++;
        }

        String waistlineCode = itemValuesLatest.get("AI-00000268");// 腰围
        String waistlineResult = "";
        WaistlineIndicatorStandard wl = getBaseLogic(WaistlineIndicatorStandard.class);
        if (wl != null) {
            waistlineResult= wl.getRelust(waistlineCode);
        }
        if ("腹型肥胖2级".equals(waistlineResult)) { // 腹型肥胖2级,记一个指标
            count++;
        }

        String value1378 = itemValuesLatest.get("AI-00001378");
        if ("Y".equals(value1378)) {
            count++;
        }

        String value1379 = itemValuesLatest.get("AI-00001379");
        String value110 = itemValuesLatest.get("AI-00000110");
        if ("1".equals(value1379) && "1".equals(value110)) {
            count++;
        }

        String value1137 = itemValuesLatest.get("AI-00001137");
        if ("1".equals(value1137)) {
            count++;
        }

        String value866 = itemValuesLatest.get("AI-00000866");
        if ("1".equals(value866)) {
            count++;
        }

        String value912 = itemValuesLatest.get("AI-00000912");
        if ("1".equals(value912)) {
            count++;
        }

        if (type == 0) {
            String value910 = itemValuesLatest.get("AI-00000910");
            if ("1".equals(value910)) {
                count++;
            }
            String value870 = itemValuesLatest.get("AI-00000870");
            if ("1".equals(value870)) {
                count++;
            }
            String value923 = itemValuesLatest.get("AI-00000923");
            if ("1".equals(value923)) {
                count++;
            }
        } else {
            String value72 = itemValuesLatest.get("AI-00000072");
            if ("1".equals(value72) || "2".equals(value72) || "3".equals(value72)) {
                count++;
            }
            String value1382 = itemValuesLatest.get("AI-00001382");
            if ("4".equals(value1382)) {
                count++;
            }
            String value875 = itemValuesLatest.get("AI-00000875");
            if ("1".equals(value875)) {
                count++;
            }
            String value891 = itemValuesLatest.get("AI-00000891");
            if ("1".equals(value891)) {
                count++;
            }
        }
        return count;
    }

    /**
     * 异常血脂
     */
    private void getBFPrinciple() {


    }

    /**
     * Sums converted meat intake over every recorded day for the codes below and returns the
     * total, not a daily average. A missing history list for a code is skipped.
     */
    public double getRouReality() {
        HashMap<String, List<CustArchiveValueOld>> meats = new HashMap<>();
        meats.put("AI-00001403", itemValueHistory.get("AI-00001403"));
        meats.put("AI-00001404", itemValueHistory.get("AI-00001404"));
        meats.put("AI-00001405", itemValueHistory.get("AI-00001405"));
        meats.put("AI-00001918", itemValueHistory.get("AI-00001918"));
        meats.put("AI-00001406", itemValueHistory.get("AI-00001406"));
        meats.put("AI-00001919", itemValueHistory.get("AI-00001919"));
        meats.put("AI-00001920", itemValueHistory.get("AI-00001920"));
        meats.put("AI-00001407", itemValueHistory.get("AI-00001407"));
        meats.put("AI-00001921", itemValueHistory.get("AI-00001921"));
        meats.put("AI-00001408", itemValueHistory.get("AI-00001408"));
        meats.put("AI-00001409", itemValueHistory.get("AI-00001409"));
        meats.put("AI-00001412", itemValueHistory.get("AI-00001412"));
        meats.put("AI-00001413", itemValueHistory.get("AI-00001413"));
        meats.put("AI-00001414", itemValueHistory.get("AI-00001414"));
        meats.put("AI-00001411", itemValueHistory.get("AI-00001411"));
        meats.put("AI-00001410", itemValueHistory.get("AI-00001410"));
        meats.put("AI-00001425", itemValueHistory.get("AI-00001425"));
        HashMap<String, HashMap<String, String>> map = new HashMap<>();// key是年月日key2是肉code,value是每天每种肉摄入量
        Set<String> eatMeatDates = new HashSet<>(); // 每种肉都按照年月日记录摄入量，要将这些按照日期分割开来
        Set<Map.Entry<String, List<CustArchiveValueOld>>> entry = meats.entrySet();
        Iterator<Map.Entry<String, List<CustArchiveValueOld>>> ite = entry.iterator();
        // Dates are cut to the day, so records from the same day share one bucket whatever their
        // time.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        while (ite.hasNext()) {
            Map.Entry<String, List<CustArchiveValueOld>> next = ite.next();
            List<CustArchiveValueOld> values = next.getValue();
            for (int i = 0; values != null && i < values.size(); i++) {
                String date = sdf.format(values.get(i).getMeasureDate());
                eatMeatDates.add(date);
                // A code recorded twice on the same day keeps only the later entry in its list,
                // because put replaces the earlier value.
                if (map.get(date) == null) {
                    HashMap<String, String> meat = new HashMap<>();
                    meat.put(next.getKey(), values.get(i).getValue());
                    map.put(date, meat);
                } else {
                    map.get(date).put(next.getKey(), values.get(i).getValue());
                }
            }
        }

        HashMap<String, HashMap<String, Double>> caculation = new HashMap<>();
        HashMap<String, Integer> codeToUnit = new HashMap<>();
        codeToUnit.put("AI-00001403", 143);
        codeToUnit.put("AI-00001404", 395);
        codeToUnit.put("AI-00001405", 807);
        codeToUnit.put("AI-00001918", 125);
        codeToUnit.put("AI-00001406", 125);
        codeToUnit.put("AI-00001919", 106);
        codeToUnit.put("AI-00001920", 203);
        codeToUnit.put("AI-00001407", 203);
        codeToUnit.put("AI-00001921", 118);
        codeToUnit.put("AI-00001408", 133);
        codeToUnit.put("AI-00001409", 181);
        codeToUnit.put("AI-00001412", 113);
        codeToUnit.put("AI-00001413", 93);
        codeToUnit.put("AI-00001414", 78);
        codeToUnit.put("AI-00001411", 129);
        codeToUnit.put("AI-00001410", 212);
        codeToUnit.put("AI-00001425", 116);
        double allSumEatMeat = 0;
        Iterator<String> it = eatMeatDates.iterator();// 每个元素都是日期
        while (it.hasNext()) {
            String eatDate = it.next();
            HashMap<String, String> eatMeats = map.get(eatDate);
            double sumEatMeat = 0;// 当天所吃肉量折算之和
            Iterator<Map.Entry<String, String>> iterator = eatMeats.entrySet().iterator();
            while (iterator.hasNext()) {
                Map.Entry<String, String> next = iterator.next();
                // A null or non-numeric stored value throws here and aborts the whole sum.
                double amount = Double.parseDouble(next.getValue());
                // Each amount is scaled by the code's unit and 0.01. For example, 2 for
                // AI-00001403 gives 143 * 2 * 0.01 = 2.86. Every code placed in meats needs an
                // entry in codeToUnit, or unboxing the null result throws.
                sumEatMeat += codeToUnit.get(next.getKey()) * amount * 0.01;
            }
            allSumEatMeat += sumEatMeat;
        }
        return allSumEatMeat;
    }

    /**
     * 肉类推荐值
     */
    public double getRouRecommend() {
        FoodRecordUtil foodRecordUtil = getBaseLogic(FoodRecordUtil.class);

        return foodRecordUtil.getMeatReW(meatWeightList);
    }

    public double getCaiRecommend() {
        // A new CookBookUtil is built on each call and given this object's history and latest
        // values before the weight is read.
        CookBookUtil cbUtil = new CookBookUtil();
        cbUtil.setItemValueHistory(itemValueHistory);
        cbUtil.setItemValuesLatest(itemValuesLatest);
        return cbUtil.getVegetablesWeight();
    }
    /**
     * 统计记录中数值低于40的次数
     * @param list 记录列表
     * @param standard  标准
     */
    private int getLessTimes(List<CustArchiveValueOld> list, int standard) {
        int lessTimes = 0;
        for (int i = 0; i < list.size(); i++) {
            CustArchiveValueOld record = list.get(i);
            double value = Double.parseDouble(record.getValue());
            if (value < 40) {
                lessTimes++;
            }
        }
        return lessTimes;
    }

    /**
     * Returns null when no codes are given, and an empty list when none of them is a managed
     * disease. Matches keep the order of arr, and a code repeated in arr is added once per
     * repetition.
     */
    private <T extends BaseDisease> List<String> getReason(Class<T> clazz, String... arr) {
        if (arr == null || arr.length == 0) {
            return null;
        }
        List<String> list = new ArrayList<>();
        BaseDisease baseDisease = getBaseLogic(clazz);
        final String[] managerDiseases = baseDisease.getManagerDiseases();
        if(managerDiseases != null && managerDiseases.length > 0) {
            for (String disease : arr) {
                for (String managerDisease : managerDiseases) {
                    if (disease.equals(managerDisease)) {
                        list.add(managerDisease);
                    }
                }
            }
        }

        return list;
    }

    /**
     * Runs getAllBehavior before returning. The returned list is the behaviorList field itself, so
     * callers see and can change the same instance.
     */
    public List<HealthStatusBean.Behavior> getBehaviorList() {
        getAllBehavior();
        return behaviorList;
    }

    public static boolean behaviorQuestion(String name) {
        boolean isHealthDiet;
        // An empty or null name is reported as false.
        if (TextUtils.isEmpty(name)) {
            isHealthDiet = false;
        } else {
            String[] arr = new String[]{"运动量少", "降糖药量不足或种类不当", "同类降糖药合用", "用磺脲类降糖药", "血糖高，仍用磺脲类降糖药", "血糖高，仍用格列奈类降糖药",
                    "用双胍类降糖药", "呼吸困难，用双胍类降糖药", "用噻唑烷二酮类降糖药", "呼吸困难，用噻唑烷二酮类降糖药", "贫血，用噻唑烷二酮类降糖药",
                    "该用二甲双胍而未用", "但仍未用胰岛素", "糖龄长，血糖高，未用胰岛素", "用促泌剂，空腹血糖高，未用胰岛素", "糖龄长，血糖高，未用促泌剂或胰岛素",
                    "空腹血糖高，未用中长效降糖药或胰岛素", "超量使用降糖药", "服药时间不正确", "油超标", "剧烈运动", "爆发性运动", "未吃辅酶Q10",
                    "不吃降压药", "不按时服用降压药", "不吃降尿酸药", "不按时服用降尿酸药", "服用损害肾脏的药物", "未改善微循环", "不按时透析", "未营养神经",
                    "未吃益生菌", "未做视网膜光凝手术", "未服用钙", "未服用维生素D", "滥用抗生素", "足部有伤口还泡脚", "脚上有水泡未及时就医", "脚气未及时治疗",
                    "足部鸡眼未及时就医", "足部干裂未处理", "未吃B族维生素", "未吃叶酸", "不吃降脂药或含红曲的产品", "负重运动", "常吃鱼虾等海鲜", "常吃豆制品",
                    "常吃火锅", "常喝肉汤", "很少吃坚果", "运动量多", "运动天数少", "不吃降糖药",};
            isHealthDiet = true;
            // Returns true only when the name contains none of the phrases. Matching is by
            // substring, so a longer name that includes a phrase also gives false.
            forReombe:
            for (int i = 0; i < arr.length; i++) {
                if (name.contains(arr[i])) {
                    isHealthDiet = false;
                    break;
                }
                // These combined checks do not depend on i, so they decide on the first pass.
                // Either break form leaves the single loop.
                if (name.contains("只靠") && name.contains("降糖")) {
                    isHealthDiet = false;
                    break forReombe;
                }
                if (name.contains("视网膜病变") && name.contains("未用胰岛素")) {
                    isHealthDiet = false;
                    break forReombe;
                }
                if (name.contains("糖尿病足") && name.contains("未用胰岛素")) {
                    isHealthDiet = false;
                    break forReombe;
                }
            }
        }
        return isHealthDiet;
    }

}
