/*
 * Decides whether each of five named low-protein-intake findings holds for a customer, using the
 * history lists and latest answers inherited from BaseEvaluate. isExist dispatches on the finding
 * name. The meat finding sums numeric weekly amounts from thirteen history codes. The soy, dairy,
 * egg and seafood findings count "Y" records through getNum and also accept a latest answer of "1"
 * or "2". The soy and seafood findings consult Tnbsb and Gns through judgeLogic, and "优质蛋白不足" is
 * true as soon as any of the other five is.
 */
package com.pellator.tygj.utilLogic.evaluate;

import android.text.TextUtils;

import com.pellator.tygj.db.entity.CustArchiveValueOld;
import com.pellator.tygj.utilLogic.disease.BaseDisease;
import com.pellator.tygj.utilLogic.disease.Gns;
import com.pellator.tygj.utilLogic.disease.Tnbsb;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * 蛋白质摄入
 */
public class Yzdbbz extends BaseEvaluate {
    @Override
    protected BaseDisease[] getBaseDiseases() {
        return new BaseDisease[]{new Tnbsb(), new Gns()};
    }

    @Override
    public Set<String> getHistoryParams() {
        Set<String> params = new HashSet<>();
        params.add("AI-00001400");
        params.add("AI-00001402");
        params.add("AI-00001399");
        params.add("AI-00001412");
        params.add("AI-00001413");
        params.add("AI-00001414");
        // The parent's codes are added after this evaluator's six; the HashSet drops any code both
        // sets list.
        params.addAll(super.getHistoryParams());
        return params;
    }

    /**
     * 累加列表中所有记录的数值
     */
    private double getSum(List<CustArchiveValueOld> list) {
        // Every value must parse as a number: Double.parseDouble throws NumberFormatException on
        // text such as "Y" and NullPointerException on null, so one bad record aborts the meat
        // check; an empty list sums to 0.
        double result = 0;
        for (int i = 0; i < list.size(); i++) {
            CustArchiveValueOld valueOld = list.get(i);
            result += Double.parseDouble(valueOld.getValue());
        }
        return result;
    }

    @Override
    public boolean isExist(String evaluateName) {
        if ("很少吃肉".equals(evaluateName)) {
            // A code missing from itemValueHistory becomes an empty list, so the size, sum and
            // allLow steps below need no null checks.
            List<CustArchiveValueOld> list1, list2, list3, list4, list5, list6, list7, list8, list9, list10, list11, list12, list13;
            if (itemValueHistory.get("AI-00001403") != null)
                list1 = itemValueHistory.get("AI-00001403");//吃猪肉 每周
            else
                list1 = new ArrayList<CustArchiveValueOld>();
            if (itemValueHistory.get("AI-00001404") != null)
                list2 = itemValueHistory.get("AI-00001404");//牛肉 每周
            else
                list2 = new ArrayList<CustArchiveValueOld>();
            if (itemValueHistory.get("AI-00001405") != null)
                list3 = itemValueHistory.get("AI-00001405");//羊肉 每周
            else
                list3 = new ArrayList<CustArchiveValueOld>();
            if (itemValueHistory.get("AI-00001406") != null)
                list4 = itemValueHistory.get("AI-00001406");//鸡肉和禽（中小型）每周
            else
                list4 = new ArrayList<CustArchiveValueOld>();
            if (itemValueHistory.get("AI-00001407") != null)
                list5 = itemValueHistory.get("AI-00001407");//鸭肉 每周
            else
                list5 = new ArrayList<CustArchiveValueOld>();
            if (itemValueHistory.get("AI-00001408") != null)
                list6 = itemValueHistory.get("AI-00001408");//大中型禽 每周
            else
                list6 = new ArrayList<CustArchiveValueOld>();
            if (itemValueHistory.get("AI-00001409") != null)
                list7 = itemValueHistory.get("AI-00001409");//牛羊内脏 每周
            else
                list7 = new ArrayList<CustArchiveValueOld>();
            if (itemValueHistory.get("AI-00001412") != null)
                list8 = itemValueHistory.get("AI-00001412");//鱼类 每周
            else
                list8 = new ArrayList<CustArchiveValueOld>();
            if (itemValueHistory.get("AI-00001413") != null)
                list9 = itemValueHistory.get("AI-00001413");//虾 每周
            else
                list9 = new ArrayList<CustArchiveValueOld>();
            if (itemValueHistory.get("AI-00001414") != null)
                list10 = itemValueHistory.get("AI-00001414");//蟹类 每周
            else
                list10 = new ArrayList<CustArchiveValueOld>();
            if (itemValueHistory.get("AI-00001411") != null)
                list11 = itemValueHistory.get("AI-00001411");//其他水产品 每周
            else
                list11 = new ArrayList<CustArchiveValueOld>();
            if (itemValueHistory.get("AI-00001410") != null)
                list12 = itemValueHistory.get("AI-00001410");//其他畜禽及制品 每周
            else
                list12 = new ArrayList<CustArchiveValueOld>();
            if (itemValueHistory.get("AI-00001425") != null)
                list13 = itemValueHistory.get("AI-00001425");//其他肉及内脏 每周
            else
                list13 = new ArrayList<CustArchiveValueOld>();
            //评估时间段内记录总条数
            int times = list1.size() + list2.size() + list3.size() + list4.size() + list5.size() + list6.size() + list7.size() + list8.size() +
                    list9.size() + list10.size() + list11.size() + list12.size() + list13.size();
            // With no AI-00001397 records recodeTimes stays 0, and the first test below, times <
            // 0, can never pass.
            int recodeTimes = 0;
            if (itemValueHistory.get("AI-00001397") != null)
                recodeTimes = itemValueHistory.get("AI-00001397").size();
            double sumEatMeat = getSum(list1) + getSum(list2) + getSum(list3) + getSum(list4) + getSum(list5) + getSum(list6) + getSum(list7) + getSum(list8) + getSum(list9) + getSum(list10) + getSum(list11) + getSum(list12) + getSum(list13);
            // 500 is the per-record ceiling for allLow; a record equal to 500 still counts as low.
            double recMeat = 500;
            boolean lessEatMeat = false;
            // allLow is true for an empty list, so with no meat records at all lessEatMeat is
            // true.
            if (allLow(list1, recMeat) && allLow(list2, recMeat) && allLow(list3, recMeat) && allLow(list4, recMeat) && allLow(list5, recMeat)
                    && allLow(list6, recMeat) && allLow(list7, recMeat) && allLow(list8, recMeat) && allLow(list9, recMeat) && allLow(list10, recMeat)
                    && allLow(list11, recMeat) && allLow(list12, recMeat) && allLow(list13, recMeat))
                lessEatMeat = true;
            // Any one test suffices. Example: 20 AI-00001397 records give a threshold of 4, so 3
            // meat records pass; a single record of 300 passes the second test; thirteen empty
            // lists give times 0 and sum 0 and pass.
            if (times < recodeTimes * 0.2 || (times < 2 && lessEatMeat) || sumEatMeat < 50) {
                return true;
            }
        } else if ("很少吃大豆及豆制品".equals(evaluateName)) {
            // list may be null; getNum returns 0 for it, which satisfies result < 2 unless a
            // kidney stage matched.
            List<CustArchiveValueOld> list = getItemValueHistory().get("AI-00001400");
            double result = getNum(list);
            boolean flag;
            String[] names = new String[6];
            names[0] = "糖尿病肾病3期！";
            names[1] = "糖尿病肾病3期";
            names[2] = "糖尿病肾病4期！";
            names[3] = "糖尿病肾病4期";
            names[4] = "糖尿病肾病5期！";
            names[5] = "糖尿病肾病5期";
            flag = judgeLogic(new Tnbsb(), names);
            // && binds tighter than ||. A latest answer of "1" or "2" decides alone. Otherwise it
            // needs no stage 3–5 kidney match and fewer than 2 "Y" records.
            if ("1".equals(getItemValuesLatest().get("AI-00000885"))
                    || "2".equals(getItemValuesLatest().get("AI-00000885"))
                    || !flag && result < 2) {
                return true;
            }
        } else if ("很少吃奶类食物".equals(evaluateName)) {
            List<CustArchiveValueOld> list = getItemValueHistory().get("AI-00001402");
            double result = getNum(list);
            // Java reads this as "1" || "2" || (list != null && ratio < 0.2) || result < 2.
            // Example: 10 records with 1 "Y" give 0.1 and pass; 10 with 3 "Y" fail unless the
            // latest answer is "1" or "2". An empty list gives 0.0/0, NaN, which compares false,
            // but result 0 < 2 still passes.
            if ("1".equals(getItemValuesLatest().get("AI-00000886")) ||
                    "2".equals(getItemValuesLatest().get("AI-00000886")) ||
                    list != null && result / list.size() < 0.2 || result < 2) {
                return true;
            }
        } else if ("很少吃蛋类".equals(evaluateName)) {
            List<CustArchiveValueOld> list = getItemValueHistory().get("AI-00001399");
            double result = getNum(list);
            // Same shape as the dairy test on AI-00001399 and AI-00000888; because result < 2
            // stands apart, fewer than two "Y" records pass whatever the list size.
            if ("1".equals(getItemValuesLatest().get("AI-00000888")) ||
                    "2".equals(getItemValuesLatest().get("AI-00000888")) ||
                    list != null && result / list.size() < 0.2 || result < 2) {
                return true;
            }
        } else if ("很少吃鱼虾贝类等水产品".equals(evaluateName)) {
            boolean flag;
            String[] names = new String[7];
            names[0] = "高尿酸";
            names[1] = "尿酸轻度升高！";
            names[2] = "尿酸中度升高！";
            names[3] = "尿酸重度升高！";
            names[4] = "痛风";
            names[5] = "痛风缓解期";
            names[6] = "痛风发作期";
            // A match on any of the seven uric-acid or gout names blocks every record-based path
            // below, leaving only the latest AI-00000884 answer.
            flag = judgeLogic(new Gns(), names);
            List<CustArchiveValueOld> fishList, shrimpList, crabList;
            if (getItemValueHistory().get("AI-00001412") != null)
                fishList = getItemValueHistory().get("AI-00001412"); //鱼类
            else
                fishList = new ArrayList<>();
            if (getItemValueHistory().get("AI-00001413") != null)
                shrimpList = getItemValueHistory().get("AI-00001413");//虾
            else
                shrimpList = new ArrayList<>();
            if (getItemValueHistory().get("AI-00001414") != null)
                crabList = getItemValueHistory().get("AI-00001414");//蟹类
            else
                crabList = new ArrayList<>();
            int recodeTimes = fishList.size() + shrimpList.size() + crabList.size();//总条数
            double fishNum = getNum(fishList);
            double shrimpNum = getNum(shrimpList);
            double crabNum = getNum(crabList);
            // Grouping is "1" || "2" || (!flag && ((recodeTimes != 0 && ratio < 0.2) || yCount <
            // 2)). With no records the ratio is skipped and 0 < 2 passes. Example: 5 fish, 5
            // shrimp and 0 crab records with 1 "Y" give 0.1 and pass when flag is false.
            if ("1".equals(getItemValuesLatest().get("AI-00000884")) ||
                    "2".equals(getItemValuesLatest().get("AI-00000884")) ||
                    (!(flag) && (recodeTimes != 0 && ((fishNum + shrimpNum + crabNum) / (fishList.size() + shrimpList.size() + crabList.size())) < 0.2 || (fishNum + shrimpNum + crabNum) < 2))) {
                return true;
            }
        } else if (evaluateName.equals("优质蛋白不足")) {
            String[] evaluateNames = {"很少吃肉", "很少吃大豆及豆制品", "很少吃奶类食物", "很少吃蛋类",
                    "很少吃鱼虾贝类等水产品"
            };
            // Sub-checks run through isExist in this order and the loop returns at the first true
            // one, skipping later checks and their disease lookups.
            for (String newName : evaluateNames) {
                if (isExist(newName))
                    return true;
            }
            return false;
        }

        return false;
    }

    /**
     * 判断列表中的值是否都不大于recMeat
     */
    private boolean allLow(List<CustArchiveValueOld> list, double recMeat) {
        for (int i = 0; i < list.size(); i++) {
            // Only a value strictly above recMeat fails; values must parse as numbers, as in
            // getSum.
            if (recMeat < Double.parseDouble(list.get(i).getValue()))
                return false;
        }
        return true;
    }

    /**
     * 判断是否患有其中任一疾病
     */
    private boolean judgeLogic(BaseDisease disease, String[] names) {
        boolean result = false;
        // The disease object gets this evaluator's latest values and history before isDisease is
        // asked, so each name is judged on the same data.
        disease.setItemValuesLatest(getItemValuesLatest());
        disease.setItemValueHistory(getItemValueHistory());
        // Names are tried in array order and the loop breaks at the first match; false means none
        // matched.
        for (String nameDisease : names) {
            boolean flagOne = disease.isDisease(nameDisease);
            if (flagOne) {
                result = true;
                break;
            }
        }
        return result;
    }

    /**
     * 统计列表中值为Y的条数
     */
    private double getNum(List<CustArchiveValueOld> list) {
        // A double result lets callers divide in floating point: 1 "Y" out of 10 gives 0.1, not 0.
        double result = 0;
        if (list != null && list.size() > 0) {
            for (CustArchiveValueOld cust : list) {
                String num = cust.getValue();
                // Only the exact string "Y" counts; null or empty lists give 0.
                if (!TextUtils.isEmpty(num) && "Y".equals(num)) {
                    result = result + 1;
                }
            }
        }
        return result;
    }
}
