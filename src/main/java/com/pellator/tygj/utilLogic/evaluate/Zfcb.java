/*
 * Decides whether dietary-habit labels, given as Chinese strings, apply to one customer, reading
 * the latest answers through getItemValuesLatest and the dated records in the inherited
 * itemValueHistory map. Meat labels go through isExist(String, List): judgeMethod sums each day's
 * meat records, weighted by codeToUnit, and compares the total with a recommendation from
 * MeatWeightImp, once for all meats together and once per meat through isExist1. The fried-food
 * label checks recipe records against cookbook levels and energy, then glucose readings against
 * answer counts in cast3. The isExist overloads call one another by label, so aggregate labels are
 * resolved by recursing into finer ones, and every call recomputes its data from the inherited
 * maps.
 */
package com.pellator.tygj.utilLogic.evaluate;

import com.pellator.tygj.db.entity.Cookbook;
import com.pellator.tygj.db.entity.CustArchiveValueOld;
import com.pellator.tygj.db.entity.MeatWeight;
import com.pellator.tygj.utilLogic.DateUtil;
import com.pellator.tygj.utilLogic.disease.BaseDisease;
import com.pellator.tygj.utilLogic.disease.Gxb;
import com.pellator.tygj.utilLogic.disease.Tz;
import com.pellator.tygj.utilLogic.disease.Xz;
import com.pellator.tygj.utilLogic.disease.Yw;
import com.pellator.tygj.utilLogic.fat.FatImpl;
import com.pellator.tygj.utilLogic.standard.BBGIndicatorStandard;
import com.pellator.tygj.utilLogic.standard.FBGIndicatorStandard;
import com.pellator.tygj.utilLogic.standard.PBGIndicatorStandard;
import com.pellator.tygj.utilLogic.updateAuto.unMistake.MeatWeightImp;

import java.text.DateFormat;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Apart from the lists passed in as arguments, all data comes from the inherited itemValuesLatest
 * and itemValueHistory maps, which must be set before any isExist call because the checks call get
 * on itemValueHistory directly.
 */
public class Zfcb extends BaseEvaluate {

    /**
     * Static, so one instance is shared by every Zfcb; in this class it only adds its own history
     * codes to getHistoryParams.
     */
    private static FBGIndicatorStandard gLUBaseIndicatorStandard = new FBGIndicatorStandard();
    /**
     * Maps each meat code to the multiplier judgeMethod applies as grams times unit divided by
     * 100. Both isExist(String, List) and isExist1 replace it with the same thirteen entries
     * before judging, so its contents never depend on which method ran last. judgeMethod reads
     * only codes that are keys here, so plate codes outside this map are ignored by the energy
     * sums.
     */
    private HashMap<String, Integer> codeToUnit = new HashMap<>();

    /**
     * Collects display texts for each single-meat label of the requested grade that isExist reports
     * with the meat recommendation rows. Any other name yields an empty list.
     */
    public ArrayList<String> getResultList(String name, List<MeatWeight> srcList) {

        ArrayList<String> result = new ArrayList<>();

        // Each isExist call below reruns the whole meat evaluation, with a fresh MeatWeightImp and
        // several judgeMethod passes, so building one list costs thirteen full evaluations.
        // Entries are added in the fixed order of these checks, so the list order never depends on
        // the data.
        if ("吃【**肉】多（轻中度）".equals(name)) {

            if (isExist("吃猪肉瘦肉多（轻中度）", srcList)) {
                result.add("猪肉瘦肉");
            }
            if (isExist("吃猪肉肥瘦均等多（轻中度）", srcList)) {
                result.add("猪肉肥瘦均等多");
            }
            if (isExist("吃猪肉肥肉多（轻中度）", srcList)) {
                result.add("猪肉肥肉多");
            }
            if (isExist("吃牛肉多（轻中度）", srcList)) {
                result.add("牛肉多");
            }
            if (isExist("吃羊肉多（轻中度）", srcList)) {
                result.add("羊肉多");
            }
            if (isExist("吃禽类不带皮多（轻中度）", srcList)) {
                result.add("禽类不带皮多");
            }
            if (isExist("吃禽类带皮多（轻中度）", srcList)) {
                result.add("禽类带皮多");
            }
            if (isExist("吃鱼类多（轻中度）", srcList)) {
                result.add("鱼类多");
            }
            if (isExist("吃虾类多（轻中度）", srcList)) {
                result.add("虾类多");
            }
            if (isExist("吃蟹贝类多（轻中度）", srcList)) {
                result.add("蟹贝类多");
            }
            if (isExist("吃动物内脏多（轻中度）", srcList)) {
                result.add("动物内脏多");
            }
            if (isExist("吃加工肉类多（轻中度）", srcList)) {
                result.add("加工肉类多");
            }
            if (isExist("吃其它畜肉多（轻中度）", srcList)) {
                result.add("其它畜肉多");
            }

        }

        if ("吃【**肉】多（重度）".equals(name)) {

            if (isExist("吃猪肉瘦肉多（重度）", srcList)) {
                result.add("猪肉瘦肉多");
            }
            if (isExist("吃猪肉肥瘦均等多（重度）", srcList)) {
                result.add("猪肉肥瘦均等多");
            }
            if (isExist("吃猪肉肥肉多（重度）", srcList)) {
                result.add("猪肉肥肉多");
            }
            if (isExist("吃牛肉多（重度）", srcList)) {
                result.add("牛肉多");
            }
            if (isExist("吃羊肉多（重度）", srcList)) {
                result.add("羊肉多");
            }
            if (isExist("吃禽类不带皮多（重度）", srcList)) {
                result.add("禽类不带皮多");
            }
            if (isExist("吃禽类带皮多（重度）", srcList)) {
                result.add("禽类带皮多");
            }
            if (isExist("吃鱼类多（重度）", srcList)) {
                result.add("鱼类多");
            }
            if (isExist("吃虾类多（重度）", srcList)) {
                result.add("虾类多");
            }
            if (isExist("吃蟹贝类多（重度）", srcList)) {
                result.add("蟹贝类多");
            }
            if (isExist("吃动物内脏多（重度）", srcList)) {
                result.add("动物内脏多");
            }
            if (isExist("吃加工肉类多（重度）", srcList)) {
                result.add("加工肉类多");
            }
            if (isExist("吃其它畜肉多（重度）", srcList)) {
                result.add("其它畜肉多（重度）");
            }

        }

        return result;
    }

    /**
     * Resolves habit labels from latest answers alone, or from simple counts over history records,
     * and returns false for any name it does not recognise.
     */
    @Override
    public boolean isExist(String name) {

        itemValuesLatest.get("AI-00001337");
        // Most branches assign flag, but the offal and greasy-food branches return true directly;
        // when they fail they fall through to the later chain, where no branch matches their name
        // and flag ends false.
        boolean flag;

        // Without a start date from getStartDateHistory every label is false, before any answer is
        // read.
        if (getStartDateHistory() == null) {
            flag = false;
        } else if ("爱吃快餐食品，如：汉堡、披萨".equals(name) && ("1".equals(getItemValuesLatest().get("AI-00000872")) || "2".equals(getItemValuesLatest().get("AI-00000872")))) {
            flag = true;
        } else if ("爱吃包装食品，如：火腿、方便面、薯片、面包等".equals(name) && ("1".equals(getItemValuesLatest().get("AI-00000873")) || "2".equals(getItemValuesLatest().get("AI-00000873")))) {
            flag = true;
        } else if ("爱吃甜食".equals(name) && ("1".equals(getItemValuesLatest().get("AI-00000874")) || "2".equals(getItemValuesLatest().get("AI-00000874")))) {
            flag = true;
        } else if ("爱喝奶茶".equals(name) && ("1".equals(getItemValuesLatest().get("")) || "2".equals(getItemValuesLatest().get("")))) {
            flag = true;
        } else if ("反式脂肪超标".equals(name) && (isExist("爱吃包装食品，如：火腿、方便面、薯片、面包等") || isExist("爱吃甜食") || isExist("爱喝奶茶"))) {
            flag = true;
        } else {
            // Gathers the history lists of the plate codes; only the offal day count below reads
            // this map. A code with no history is stored with a null value, which getRecodeTimes
            // skips.
            HashMap<String, List<CustArchiveValueOld>> plateUseTimes = new HashMap<>();
            plateUseTimes.put("AI-00001397", itemValueHistory.get("AI-00001397"));
            plateUseTimes.put("AI-00001398", itemValueHistory.get("AI-00001398"));
            plateUseTimes.put("AI-00001447", itemValueHistory.get("AI-00001447"));
            plateUseTimes.put("AI-00001448", itemValueHistory.get("AI-00001448"));
            plateUseTimes.put("AI-00001449", itemValueHistory.get("AI-00001449"));

            plateUseTimes.put("AI-00001403", itemValueHistory.get("AI-00001403"));//猪肉瘦肉
            plateUseTimes.put("AI-00001404", itemValueHistory.get("AI-00001404"));//猪肉肥瘦均等
            plateUseTimes.put("AI-00001405", itemValueHistory.get("AI-00001405"));//猪肉肥肉
            plateUseTimes.put("AI-00001406", itemValueHistory.get("AI-00001406"));//牛肉
            plateUseTimes.put("AI-00001407", itemValueHistory.get("AI-00001407"));//羊肉
            plateUseTimes.put("AI-00001408", itemValueHistory.get("AI-00001408"));//禽类不带皮
            plateUseTimes.put("AI-00001409", itemValueHistory.get("AI-00001409"));//禽类带皮
            plateUseTimes.put("AI-00001412", itemValueHistory.get("AI-00001412"));//鱼类
            plateUseTimes.put("AI-00001413", itemValueHistory.get("AI-00001413"));//虾类
            plateUseTimes.put("AI-00001414", itemValueHistory.get("AI-00001414"));//蟹贝类
            plateUseTimes.put("AI-00001411", itemValueHistory.get("AI-00001411"));//动物内脏
            plateUseTimes.put("AI-00001410", itemValueHistory.get("AI-00001410"));//加工肉类
            plateUseTimes.put("AI-00001425", itemValueHistory.get("AI-00001425"));//其它畜肉

            plateUseTimes.put("AI-00001399", itemValueHistory.get("AI-00001399"));
            plateUseTimes.put("AI-00001400", itemValueHistory.get("AI-00001400"));
            plateUseTimes.put("AI-00001402", itemValueHistory.get("AI-00001402"));
            plateUseTimes.put("AI-00001401", itemValueHistory.get("AI-00001401"));
            plateUseTimes.put("AI-00001416", itemValueHistory.get("AI-00001416"));
            plateUseTimes.put("AI-00001417", itemValueHistory.get("AI-00001417"));
            plateUseTimes.put("AI-00001419", itemValueHistory.get("AI-00001419"));

            plateUseTimes.put("AI-00001420", itemValueHistory.get("AI-00001420"));
            plateUseTimes.put("AI-00001418", itemValueHistory.get("AI-00001418"));
            plateUseTimes.put("AI-00001424", itemValueHistory.get("AI-00001424"));

            // In this overload the plain meat label needs only the latest answer "2"; the overload
            // taking a MeatWeight list adds the energy judgement.
            if ("吃肉多".equals(name) && "2".equals(getItemValuesLatest().get("AI-00000875"))) {
                flag = true;
            } else {
                // Returns true on answer "1" or "2", or on the record count below; otherwise
                // control falls through to the checks that follow, which end with flag false for
                // this name.
                if ("爱吃动物内脏".equals(name)) {
                    if ("1".equals(getItemValuesLatest().get("AI-00000877")) || "2".equals(getItemValuesLatest().get("AI-00000877"))) {
                        return true;
                    } else {
                        // The day count is the number of distinct calendar days with any plate
                        // record, while the offal count is the number of offal records, not days.
                        // With 4 offal records over 6 recorded days, 8 > 6 makes it true; with 3
                        // records over 10 days neither test passes.
                        ArrayList<String> eatMeatDays = getRecodeTimes(plateUseTimes);
                        int eatFatMeatDays = 0;
                        if (itemValueHistory.get("AI-00001411") != null) {
                            eatFatMeatDays = itemValueHistory.get("AI-00001411").size();
                        }
                        if ((eatFatMeatDays * 2 > eatMeatDays.size()) || (eatFatMeatDays > 3)) {//超过记录天数的一半或多于3次
                            return true;
                        }
                    }
                }
                if ("爱吃动物油".equals(name) && ("1".equals(getItemValuesLatest().get("AI-00000878")) || "2".equals(getItemValuesLatest().get("AI-00000878")))) {
                    flag = true;
                } else {
                    // Answer "1" or "2" on AI-00000871 is enough on its own; otherwise five
                    // indicators are counted and two or more suffice. For example, AI-00000880
                    // answered "1" and AI-00000912 answered "2" give times = 2, so the label
                    // holds.
                    if ("吃油腻食物".equals(name)) {

                        if ("1".equals(getItemValuesLatest().get("AI-00000871")) || "2".equals(getItemValuesLatest().get("AI-00000871"))) {
                            return true;
                        } else {
                            int times = 0;
                            if ("1".equals(getItemValuesLatest().get("AI-00000880")) || "2".equals(getItemValuesLatest().get("AI-00000880"))) {
                                times++;
                            }
                            if (isExist("爱吃油炸食品（吃高热量，油大的主食）")) {
                                times++;
                            }
                            if ("1".equals(getItemValuesLatest().get("AI-00000878")) || "2".equals(getItemValuesLatest().get("AI-00000878"))) {
                                times++;
                            }
                            if ("1".equals(getItemValuesLatest().get("AI-00000891")) || "2".equals(getItemValuesLatest().get("AI-00000891"))) {
                                times++;
                            }
                            // Only "2" counts for AI-00000912, while the other indicators also
                            // accept "1".
                            if ("2".equals(getItemValuesLatest().get("AI-00000912"))) {
                                times++;
                            }
                            if (times >= 2) {
                                return true;
                            }
                        }

                    }
                    // Only an answer of "1" or "2" on AI-00000880 makes this label true; every
                    // other path sets flag to false.
                    if ("吃油大的菜".equals(name)) {
                        if ("1".equals(getItemValuesLatest().get("AI-00000880")) || "2".equals(getItemValuesLatest().get("AI-00000880"))) {
                            flag = true;
                        } else {
                            FatImpl fat = new FatImpl();
                            fat.setItemValueHistory(itemValueHistory);
                            fat.setItemValuesLatest(itemValuesLatest);
                            if ("油超标".equals(fat.getJudgeResult())) {

                            }
                            flag = false;
                        }
                    } else if ("坚果超标".equals(name)) {
                        // Always false in this overload.
                        flag = false;
                    } else if ("（其他）".equals(name)) {
                        // Each of the two labels is resolved by a full recursive call, including
                        // the start-date check again.
                        flag = isExist("吃油大的菜") || isExist("坚果超标");
                    } else {
                        flag = false;
                    }
                }
            }
        }

        return flag;
    }
    //吃肉的评估

    public boolean isExist(String name, List<MeatWeight> srcList) {

        boolean flag;

        // The calls short-circuit at the first meat that holds, but each one that runs performs
        // its own full evaluation through the final branch.
        if ("吃【**肉】多（轻中度）".equals(name) && (isExist("吃猪肉瘦肉多（轻中度）", srcList) || isExist("吃猪肉肥瘦均等多（轻中度）", srcList) || isExist("吃猪肉肥肉多（轻中度）", srcList) || isExist("吃牛肉多（轻中度）", srcList) || isExist("吃羊肉多（轻中度）", srcList) || isExist("吃禽类不带皮多（轻中度）", srcList) || isExist("吃禽类带皮多（轻中度）", srcList) || isExist("吃鱼类多（轻中度）", srcList) || isExist("吃虾类多（轻中度）", srcList) || isExist("吃蟹贝类多（轻中度）", srcList) || isExist("吃动物内脏多（轻中度）", srcList) || isExist("吃加工肉类多（轻中度）", srcList) || isExist("吃其它畜肉多（轻中度）", srcList))) {
            flag = true;
        } else if ("吃【**肉】多（重度）".equals(name) && (isExist("吃猪肉瘦肉多（重度）", srcList) || isExist("吃猪肉肥瘦均等多（重度）", srcList) || isExist("吃猪肉肥肉多（重度）", srcList) || isExist("吃牛肉多（重度）", srcList) || isExist("吃羊肉多（重度）", srcList) || isExist("吃禽类不带皮多（重度）", srcList) || isExist("吃禽类带皮多（重度）", srcList) || isExist("吃鱼类多（重度）", srcList) || isExist("吃虾类多（重度）", srcList) || isExist("吃蟹贝类多（重度）", srcList) || isExist("吃动物内脏多（重度）", srcList) || isExist("吃加工肉类多（重度）", srcList) || isExist("吃其它畜肉多（重度）", srcList))) {
            flag = true;
        } else {

            this.itemValuesLatest.get("AI-00001337");
            // The recommendation from getMeatWeight is computed before the start-date check, so it
            // is built even when the result will be false.
            MeatWeightImp meatUtil = new MeatWeightImp();
            meatUtil.setItemValueHistory(itemValueHistory);
            meatUtil.setItemValuesLatest(itemValuesLatest);
            double recommendKiloCalorie = meatUtil.getMeatWeight(srcList);

            if (getStartDateHistory() == null) {
                flag = false;
            } else {
                // Replaces the shared field with a new map; isExist1 does the same on each of its
                // calls below.
                codeToUnit = new HashMap<>();
                codeToUnit.put("AI-00001403", 143);
                codeToUnit.put("AI-00001404", 395);
                codeToUnit.put("AI-00001405", 807);
                codeToUnit.put("AI-00001406", 125);
                codeToUnit.put("AI-00001407", 203);
                codeToUnit.put("AI-00001408", 133);
                codeToUnit.put("AI-00001409", 181);
                codeToUnit.put("AI-00001412", 113);
                codeToUnit.put("AI-00001413", 93);
                codeToUnit.put("AI-00001414", 78);
                codeToUnit.put("AI-00001411", 129);
                codeToUnit.put("AI-00001410", 212);
                codeToUnit.put("AI-00001425", 116);

                HashMap<String, List<CustArchiveValueOld>> plateUseTimes = new HashMap<>();

                plateUseTimes.put("AI-00001397", itemValueHistory.get("AI-00001397"));
                plateUseTimes.put("AI-00001398", itemValueHistory.get("AI-00001398"));
                plateUseTimes.put("AI-00001447", itemValueHistory.get("AI-00001447"));
                plateUseTimes.put("AI-00001448", itemValueHistory.get("AI-00001448"));
                plateUseTimes.put("AI-00001449", itemValueHistory.get("AI-00001449"));

                plateUseTimes.put("AI-00001403", itemValueHistory.get("AI-00001403"));//猪肉瘦肉
                plateUseTimes.put("AI-00001404", itemValueHistory.get("AI-00001404"));//猪肉肥瘦均等
                plateUseTimes.put("AI-00001405", itemValueHistory.get("AI-00001405"));//猪肉肥肉
                plateUseTimes.put("AI-00001406", itemValueHistory.get("AI-00001406"));//牛肉
                plateUseTimes.put("AI-00001407", itemValueHistory.get("AI-00001407"));//羊肉
                plateUseTimes.put("AI-00001408", itemValueHistory.get("AI-00001408"));//禽类不带皮
                plateUseTimes.put("AI-00001409", itemValueHistory.get("AI-00001409"));//禽类带皮
                plateUseTimes.put("AI-00001412", itemValueHistory.get("AI-00001412"));//鱼类
                plateUseTimes.put("AI-00001413", itemValueHistory.get("AI-00001413"));//虾类
                plateUseTimes.put("AI-00001414", itemValueHistory.get("AI-00001414"));//蟹贝类
                plateUseTimes.put("AI-00001411", itemValueHistory.get("AI-00001411"));//动物内脏
                plateUseTimes.put("AI-00001410", itemValueHistory.get("AI-00001410"));//加工肉类
                plateUseTimes.put("AI-00001425", itemValueHistory.get("AI-00001425"));//其它畜肉

                plateUseTimes.put("AI-00001399", itemValueHistory.get("AI-00001399"));
                plateUseTimes.put("AI-00001400", itemValueHistory.get("AI-00001400"));
                plateUseTimes.put("AI-00001402", itemValueHistory.get("AI-00001402"));
                plateUseTimes.put("AI-00001401", itemValueHistory.get("AI-00001401"));
                plateUseTimes.put("AI-00001416", itemValueHistory.get("AI-00001416"));
                plateUseTimes.put("AI-00001417", itemValueHistory.get("AI-00001417"));
                plateUseTimes.put("AI-00001419", itemValueHistory.get("AI-00001419"));

                plateUseTimes.put("AI-00001420", itemValueHistory.get("AI-00001420"));
                plateUseTimes.put("AI-00001418", itemValueHistory.get("AI-00001418"));
                plateUseTimes.put("AI-00001424", itemValueHistory.get("AI-00001424"));
                boolean bgood = false;//吃肉
                boolean bjiagej = false;//轻中度
                boolean bjiagez = false;//重度
                //Q开头为各肉类轻中度，Z开头为各肉类重度
                boolean Qzhusr = false;
                boolean Qzhufs = false;
                boolean Qzhufr = false;
                boolean Qniur = false;
                boolean Qyangr = false;
                boolean Qqinlbdp = false;
                boolean Qqinldp = false;
                boolean Qyul = false;
                boolean Qxial = false;
                boolean Qxiebl = false;
                boolean Qdongwnz = false;
                boolean Qjiagrl = false;
                boolean Qqita = false;
                boolean Zzhusr = false;
                boolean Zzhufs = false;
                boolean Zzhufr = false;
                boolean Zniur = false;
                boolean Zyangr = false;
                boolean Zqinlbdp = false;
                boolean Zqinldp = false;
                boolean Zyul = false;
                boolean Zxial = false;
                boolean Zxiebl = false;
                boolean Zdongwnz = false;
                boolean Zjiagrl = false;
                boolean Zqita = false;
                // The plain meat label also needs this latest answer to be "2".
                if ("2".equals(getItemValuesLatest().get("AI-00000875"))) {
                    bgood = true;
                }

                // Judges all thirteen meat codes summed per day, with a 15-day cap. Example:
                // recommendation 200 and five recorded days totalling 150, 250, 280, 320 and 400.
                // The limit is 1.5 × 200 = 300, so three days count under "<=" and two under ">";
                // neither 3 nor 2 exceeds 5 × 0.6 = 3.0 or 15, so both flags stay false. Days
                // below the recommendation also count under "<=".
                if (judgeMethod(plateUseTimes, recommendKiloCalorie, codeToUnit, "<=", 0.5, 0.6, 15)) {
                    bjiagej = true;
                }
                if (judgeMethod(plateUseTimes, recommendKiloCalorie, codeToUnit, ">", 0.5, 0.6, 15)) {
                    bjiagez = true;
                }
                // Each isExist1 call computes its own recommendation and judges one meat code with
                // a 100-day cap; these 26 calls come on top of those made inside isAllMore.
                Qzhusr = isExist1("吃猪肉瘦肉多（轻中度）", srcList);
                Qzhufs = isExist1("吃猪肉肥瘦均等多（轻中度）", srcList);
                Qzhufr = isExist1("吃猪肉肥肉多（轻中度）", srcList);
                Qniur = isExist1("吃牛肉多（轻中度）", srcList);
                Qyangr = isExist1("吃羊肉多（轻中度）", srcList);
                Qqinlbdp = isExist1("吃禽类不带皮多（轻中度）", srcList);
                Qqinldp = isExist1("吃禽类带皮多（轻中度）", srcList);
                Qyul = isExist1("吃鱼类多（轻中度）", srcList);
                Qxial = isExist1("吃虾类多（轻中度）", srcList);
                Qxiebl = isExist1("吃蟹贝类多（轻中度）", srcList);
                Qdongwnz = isExist1("吃动物内脏多（轻中度）", srcList);
                Qjiagrl = isExist1("吃加工肉类多（轻中度）", srcList);
                Qqita = isExist1("吃其它畜肉多（轻中度）", srcList);

                Zzhusr = isExist1("吃猪肉瘦肉多（重度）", srcList);
                Zzhufs = isExist1("吃猪肉肥瘦均等多（重度）", srcList);
                Zzhufr = isExist1("吃猪肉肥肉多（重度）", srcList);
                Zniur = isExist1("吃牛肉多（重度）", srcList);
                Zyangr = isExist1("吃羊肉多（重度）", srcList);
                Zqinlbdp = isExist1("吃禽类不带皮多（重度）", srcList);
                Zqinldp = isExist1("吃禽类带皮多（重度）", srcList);
                Zyul = isExist1("吃鱼类多（重度）", srcList);
                Zxial = isExist1("吃虾类多（重度）", srcList);
                Zxiebl = isExist1("吃蟹贝类多（重度）", srcList);
                Zdongwnz = isExist1("吃动物内脏多（重度）", srcList);
                Zjiagrl = isExist1("吃加工肉类多（重度）", srcList);
                Zqita = isExist1("吃其它畜肉多（重度）", srcList);

                // isAllMore is true only when at least one meat type has records and none of the
                // recorded types passes either single-meat grade.
                ArrayList<String> eatMeetTypes = getEatMeetType();
                boolean allMore = isAllMore(eatMeetTypes, srcList);
                // The first branch that matches returns. The graded overall labels require allMore
                // and the single-meat labels require !allMore, so for one set of data a finding is
                // reported either overall or by meat type, never both. The plain label holds only
                // with answer "2" while neither overall grade passes.
                if ("吃肉多".equals(name) && bgood && !bjiagej && !bjiagez) {
                    return true;
                } else if ("吃肉多（轻中度）".equals(name) && allMore && !Zzhusr && !Zzhufs && !Zzhufr && !Zniur && !Zyangr && !Zqinlbdp && !Zqinldp && !Zyul && !Zxial && !Zxiebl && !Zdongwnz && !Zjiagrl && !Zqita && bjiagej) {
                    return true;
                } else if ("吃肉多（重度）".equals(name) && allMore && bjiagez) {
                    return true;
                } else if ("吃猪肉瘦肉多（轻中度）".equals(name) && Qzhusr && !allMore) {
                    return true;
                } else if ("吃猪肉肥瘦均等多（轻中度）".equals(name) && Qzhufs && !allMore) {
                    return true;
                } else if ("吃猪肉肥肉多（轻中度）".equals(name) && Qzhufr && !allMore) {
                    return true;
                } else if ("吃牛肉多（轻中度）".equals(name) && Qniur && !allMore) {
                    return true;
                } else if ("吃羊肉多（轻中度）".equals(name) && Qyangr && !allMore) {
                    return true;
                } else if ("吃禽类不带皮多（轻中度）".equals(name) && Qqinlbdp && !allMore) {
                    return true;
                } else if ("吃禽类带皮多（轻中度）".equals(name) && Qqinldp && !allMore) {
                    return true;
                } else if ("吃鱼类多（轻中度）".equals(name) && Qyul && !allMore) {
                    return true;
                } else if ("吃虾类多（轻中度）".equals(name) && Qxial && !allMore) {
                    return true;
                } else if ("吃蟹贝类多（轻中度）".equals(name) && Qxiebl && !allMore) {
                    return true;
                } else if ("吃动物内脏多（轻中度）".equals(name) && Qdongwnz && !allMore) {
                    return true;
                } else if ("吃加工肉类多（轻中度）".equals(name) && Qjiagrl && !allMore) {
                    return true;
                } else if ("吃其它畜肉多（轻中度）".equals(name) && Qqita && !allMore) {
                    return true;
                } else if ("吃猪肉瘦肉多（重度）".equals(name) && Zzhusr && !allMore) {
                    return true;
                } else if ("吃猪肉肥瘦均等多（重度）".equals(name) && Zzhufs && !allMore) {
                    return true;
                } else if ("吃猪肉肥肉多（重度）".equals(name) && Zzhufr && !allMore) {
                    return true;
                } else if ("吃牛肉多（重度）".equals(name) && Zniur && !allMore) {
                    return true;
                } else if ("吃羊肉多（重度）".equals(name) && Zyangr && !allMore) {
                    return true;
                } else if ("吃禽类不带皮多（重度）".equals(name) && Zqinlbdp && !allMore) {
                    return true;
                } else if ("吃禽类带皮多（重度）".equals(name) && Zqinldp && !allMore) {
                    return true;
                } else if ("吃鱼类多（重度）".equals(name) && Zyul && !allMore) {
                    return true;
                } else if ("吃虾类多（重度）".equals(name) && Zxial && !allMore) {
                    return true;
                } else if ("吃蟹贝类多（重度）".equals(name) && Zxiebl && !allMore) {
                    return true;
                } else if ("吃动物内脏多（重度）".equals(name) && Zdongwnz && !allMore) {
                    return true;
                } else if ("吃加工肉类多（重度）".equals(name) && Zjiagrl && !allMore) {
                    return true;
                } else if ("吃其它畜肉多（重度）".equals(name) && Zqita && !allMore) {
                    return true;
                } else {
                    // Any label not listed above also ends here as false.
                    return false;
                }
            }

        }

        return flag;
    }

    /**
     * Judges one meat label against the records of its own code only. Example with recommendation
     * 100 and lean-pork records on three days of 200 g, 50 g and 60 g: the unit 143 gives 286,
     * 71.5 and 85.8, and the limit is 150. One day counts under ">", and 1 is not above 3 × 0.6 =
     * 1.8, so the severe grade fails; two days count under "<=", and 2 > 1.8, so the
     * light-to-moderate grade holds. A label not listed returns false.
     */
    private boolean isExist1(String name, List<MeatWeight> srcList) {

        this.itemValuesLatest.get("AI-00001337");
        MeatWeightImp meatUtil = new MeatWeightImp();
        meatUtil.setItemValueHistory(itemValueHistory);
        meatUtil.setItemValuesLatest(itemValuesLatest);
        double recommendKiloCalorie = meatUtil.getMeatWeight(srcList);
        // Rebuilt with the same entries as in isExist(String, List), so calls made in any order
        // see identical units.
        codeToUnit = new HashMap<>();
        codeToUnit.put("AI-00001403", 143);
        codeToUnit.put("AI-00001404", 395);
        codeToUnit.put("AI-00001405", 807);
        codeToUnit.put("AI-00001406", 125);
        codeToUnit.put("AI-00001407", 203);
        codeToUnit.put("AI-00001408", 133);
        codeToUnit.put("AI-00001409", 181);
        codeToUnit.put("AI-00001412", 113);
        codeToUnit.put("AI-00001413", 93);
        codeToUnit.put("AI-00001414", 78);
        codeToUnit.put("AI-00001411", 129);
        codeToUnit.put("AI-00001410", 212);
        codeToUnit.put("AI-00001425", 116);
        if ("吃猪肉瘦肉多（轻中度）".equals(name)) {
            // This local map shadows the itemValueHistory field, which is reached through this.
            // Holding a single code limits judgeMethod to that meat's records and days; if the
            // code has no history, no dates exist and the result is false.
            HashMap<String, List<CustArchiveValueOld>> itemValueHistory = new HashMap<>();
            itemValueHistory.put("AI-00001403", this.itemValueHistory.get("AI-00001403"));//猪瘦肉能量
            if (judgeMethod(itemValueHistory, recommendKiloCalorie, codeToUnit, "<=", 0.5, 0.6, 100)) {
                return true;
            }
        }
        if ("吃猪肉肥瘦均等多（轻中度）".equals(name)) {
            HashMap<String, List<CustArchiveValueOld>> itemValueHistory = new HashMap<>();
            itemValueHistory.put("AI-00001404", this.itemValueHistory.get("AI-00001404"));//肥瘦均等能量
            if (judgeMethod(itemValueHistory, recommendKiloCalorie, codeToUnit, "<=", 0.5, 0.6, 100)) {
                return true;
            }
        }
        if ("吃猪肉肥肉多（轻中度）".equals(name)) {
            HashMap<String, List<CustArchiveValueOld>> itemValueHistory = new HashMap<>();
            itemValueHistory.put("AI-00001405", this.itemValueHistory.get("AI-00001405"));//肥肉能量
            if (judgeMethod(itemValueHistory, recommendKiloCalorie, codeToUnit, "<=", 0.5, 0.6, 100)) {
                return true;
            }
        }
        if ("吃牛肉多（轻中度）".equals(name)) {
            HashMap<String, List<CustArchiveValueOld>> itemValueHistory = new HashMap<>();
            itemValueHistory.put("AI-00001406", this.itemValueHistory.get("AI-00001406"));//牛肉能量
            if (judgeMethod(itemValueHistory, recommendKiloCalorie, codeToUnit, "<=", 0.5, 0.6, 100)) {
                return true;
            }
        }
        if ("吃羊肉多（轻中度）".equals(name)) {
            HashMap<String, List<CustArchiveValueOld>> itemValueHistory = new HashMap<>();
            itemValueHistory.put("AI-00001407", this.itemValueHistory.get("AI-00001407"));//羊肉能量
            if (judgeMethod(itemValueHistory, recommendKiloCalorie, codeToUnit, "<=", 0.5, 0.6, 100)) {
                return true;
            }
        }
        if ("吃禽类不带皮多（轻中度）".equals(name)) {
            HashMap<String, List<CustArchiveValueOld>> itemValueHistory = new HashMap<>();
            itemValueHistory.put("AI-00001408", this.itemValueHistory.get("AI-00001408"));//禽类不带皮能量
            if (judgeMethod(itemValueHistory, recommendKiloCalorie, codeToUnit, "<=", 0.5, 0.6, 100)) {
                return true;
            }
        }
        if ("吃禽类带皮多（轻中度）".equals(name)) {
            HashMap<String, List<CustArchiveValueOld>> itemValueHistory = new HashMap<>();
            itemValueHistory.put("AI-00001409", this.itemValueHistory.get("AI-00001409"));//禽类带皮能量
            if (judgeMethod(itemValueHistory, recommendKiloCalorie, codeToUnit, "<=", 0.5, 0.6, 100)) {
                return true;
            }
        }
        if ("吃鱼类多（轻中度）".equals(name)) {
            HashMap<String, List<CustArchiveValueOld>> itemValueHistory = new HashMap<>();
            itemValueHistory.put("AI-00001412", this.itemValueHistory.get("AI-00001412"));//鱼类能量
            if (judgeMethod(itemValueHistory, recommendKiloCalorie, codeToUnit, "<=", 0.5, 0.6, 100)) {
                return true;
            }
        }
        if ("吃虾类多（轻中度）".equals(name)) {
            HashMap<String, List<CustArchiveValueOld>> itemValueHistory = new HashMap<>();
            itemValueHistory.put("AI-00001413", this.itemValueHistory.get("AI-00001413"));//虾类能量
            if (judgeMethod(itemValueHistory, recommendKiloCalorie, codeToUnit, "<=", 0.5, 0.6, 100)) {
                return true;
            }
        }
        if ("吃蟹贝类多（轻中度）".equals(name)) {
            HashMap<String, List<CustArchiveValueOld>> itemValueHistory = new HashMap<>();
            itemValueHistory.put("AI-00001414", this.itemValueHistory.get("AI-00001414"));//蟹贝类能量
            if (judgeMethod(itemValueHistory, recommendKiloCalorie, codeToUnit, "<=", 0.5, 0.6, 100)) {
                return true;
            }
        }
        if ("吃动物内脏多（轻中度）".equals(name)) {
            HashMap<String, List<CustArchiveValueOld>> itemValueHistory = new HashMap<>();
            itemValueHistory.put("AI-00001411", this.itemValueHistory.get("AI-00001411"));//动物内脏能量
            if (judgeMethod(itemValueHistory, recommendKiloCalorie, codeToUnit, "<=", 0.5, 0.6, 100)) {
                return true;
            }
        }
        if ("吃加工肉类多（轻中度）".equals(name)) {
            HashMap<String, List<CustArchiveValueOld>> itemValueHistory = new HashMap<>();
            itemValueHistory.put("AI-00001410", this.itemValueHistory.get("AI-00001410"));//加工肉类能量
            if (judgeMethod(itemValueHistory, recommendKiloCalorie, codeToUnit, "<=", 0.5, 0.6, 100)) {
                return true;
            }
        }
        if ("吃其它畜肉多（轻中度）".equals(name)) {
            HashMap<String, List<CustArchiveValueOld>> itemValueHistory = new HashMap<>();
            itemValueHistory.put("AI-00001425", this.itemValueHistory.get("AI-00001425"));//其它畜肉能量
            if (judgeMethod(itemValueHistory, recommendKiloCalorie, codeToUnit, "<=", 0.5, 0.6, 100)) {
                return true;
            }
        }
        // The severe variants use ">" with the same scale, the same 0.6 share of days and the same
        // 100-day cap as the light-to-moderate ones above.
        if ("吃猪肉瘦肉多（重度）".equals(name)) {

            HashMap<String, List<CustArchiveValueOld>> itemValueHistory = new HashMap<>();
            itemValueHistory.put("AI-00001403", this.itemValueHistory.get("AI-00001403"));
            if (judgeMethod(itemValueHistory, recommendKiloCalorie, codeToUnit, ">", 0.5, 0.6, 100)) {
                return true;
            }
        }
        if ("吃猪肉肥瘦均等多（重度）".equals(name)) {
            HashMap<String, List<CustArchiveValueOld>> itemValueHistory = new HashMap<>();
            itemValueHistory.put("AI-00001404", this.itemValueHistory.get("AI-00001404"));
            if (judgeMethod(itemValueHistory, recommendKiloCalorie, codeToUnit, ">", 0.5, 0.6, 100)) {
                return true;
            }
        }
        if ("吃猪肉肥肉多（重度）".equals(name)) {
            HashMap<String, List<CustArchiveValueOld>> itemValueHistory = new HashMap<>();
            itemValueHistory.put("AI-00001405", this.itemValueHistory.get("AI-00001405"));
            if (judgeMethod(itemValueHistory, recommendKiloCalorie, codeToUnit, ">", 0.5, 0.6, 100)) {
                return true;
            }
        }
        if ("吃牛肉多（重度）".equals(name)) {
            HashMap<String, List<CustArchiveValueOld>> itemValueHistory = new HashMap<>();
            itemValueHistory.put("AI-00001406", this.itemValueHistory.get("AI-00001406"));
            if (judgeMethod(itemValueHistory, recommendKiloCalorie, codeToUnit, ">", 0.5, 0.6, 100)) {
                return true;
            }
        }
        if ("吃羊肉多（重度）".equals(name)) {
            HashMap<String, List<CustArchiveValueOld>> itemValueHistory = new HashMap<>();
            itemValueHistory.put("AI-00001407", this.itemValueHistory.get("AI-00001407"));
            if (judgeMethod(itemValueHistory, recommendKiloCalorie, codeToUnit, ">", 0.5, 0.6, 100)) {
                return true;
            }
        }
        if ("吃禽类不带皮多（重度）".equals(name)) {
            HashMap<String, List<CustArchiveValueOld>> itemValueHistory = new HashMap<>();
            itemValueHistory.put("AI-00001408", this.itemValueHistory.get("AI-00001408"));
            if (judgeMethod(itemValueHistory, recommendKiloCalorie, codeToUnit, ">", 0.5, 0.6, 100)) {
                return true;
            }
        }
        if ("吃禽类带皮多（重度）".equals(name)) {
            HashMap<String, List<CustArchiveValueOld>> itemValueHistory = new HashMap<>();
            itemValueHistory.put("AI-00001409", this.itemValueHistory.get("AI-00001409"));
            if (judgeMethod(itemValueHistory, recommendKiloCalorie, codeToUnit, ">", 0.5, 0.6, 100)) {
                return true;
            }
        }
        if ("吃鱼类多（重度）".equals(name)) {
            HashMap<String, List<CustArchiveValueOld>> itemValueHistory = new HashMap<>();
            itemValueHistory.put("AI-00001412", this.itemValueHistory.get("AI-00001412"));
            if (judgeMethod(itemValueHistory, recommendKiloCalorie, codeToUnit, ">", 0.5, 0.6, 100)) {
                return true;
            }
        }
        if ("吃虾类多（重度）".equals(name)) {
            HashMap<String, List<CustArchiveValueOld>> itemValueHistory = new HashMap<>();
            itemValueHistory.put("AI-00001413", this.itemValueHistory.get("AI-00001413"));
            if (judgeMethod(itemValueHistory, recommendKiloCalorie, codeToUnit, ">", 0.5, 0.6, 100)) {
                return true;
            }
        }
        if ("吃蟹贝类多（重度）".equals(name)) {
            HashMap<String, List<CustArchiveValueOld>> itemValueHistory = new HashMap<>();
            itemValueHistory.put("AI-00001414", this.itemValueHistory.get("AI-00001414"));
            if (judgeMethod(itemValueHistory, recommendKiloCalorie, codeToUnit, ">", 0.5, 0.6, 100)) {
                return true;
            }
        }
        if ("吃动物内脏多（重度）".equals(name)) {
            HashMap<String, List<CustArchiveValueOld>> itemValueHistory = new HashMap<>();
            itemValueHistory.put("AI-00001411", this.itemValueHistory.get("AI-00001411"));
            if (judgeMethod(itemValueHistory, recommendKiloCalorie, codeToUnit, ">", 0.5, 0.6, 100)) {
                return true;
            }
        }
        if ("吃加工肉类多（重度）".equals(name)) {
            HashMap<String, List<CustArchiveValueOld>> itemValueHistory = new HashMap<>();
            itemValueHistory.put("AI-00001410", this.itemValueHistory.get("AI-00001410"));
            if (judgeMethod(itemValueHistory, recommendKiloCalorie, codeToUnit, ">", 0.5, 0.6, 100)) {
                return true;
            }
        }
        if ("吃其它畜肉多（重度）".equals(name)) {
            HashMap<String, List<CustArchiveValueOld>> itemValueHistory = new HashMap<>();
            itemValueHistory.put("AI-00001425", this.itemValueHistory.get("AI-00001425"));
            if (judgeMethod(itemValueHistory, recommendKiloCalorie, codeToUnit, ">", 0.5, 0.6, 100)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Returns false for a null or empty list. Each name is wrapped into the two grade labels, so
     * names must match the middle text of the isExist1 labels exactly; a name that matches none
     * makes isExist1 return false for it. The loop stops at the first type that passes either
     * grade.
     */
    private boolean isAllMore(ArrayList<String> names, List<MeatWeight> srcList) {
        if (names == null || names.size() <= 0) {
            return false;
        } else {
            for (int i = 0; i < names.size(); i++) {
                String name1 = "吃" + names.get(i) + "多（轻中度）";
                String name2 = "吃" + names.get(i) + "多（重度）";
                if (isExist1(name1, srcList) || isExist1(name2, srcList)) {
                    return false;
                }
            }
            return true;
        }
    }

    /**
     * Lists a meat type when its history list is non-null and non-empty, in a fixed order. The
     * returned names are the middle parts of the labels that isAllMore builds for isExist1.
     */
    private ArrayList<String> getEatMeetType() {
        ArrayList<String> result = new ArrayList<>();
        if (this.itemValueHistory.get("AI-00001403") != null && this.itemValueHistory.get("AI-00001403").size() > 0) {
            result.add("猪肉瘦肉");
        }
        if (this.itemValueHistory.get("AI-00001404") != null && this.itemValueHistory.get("AI-00001404").size() > 0) {
            result.add("猪肉肥瘦均等");
        }
        if (this.itemValueHistory.get("AI-00001405") != null && this.itemValueHistory.get("AI-00001405").size() > 0) {
            result.add("猪肉肥肉");
        }
        if (this.itemValueHistory.get("AI-00001406") != null && this.itemValueHistory.get("AI-00001406").size() > 0) {
            result.add("牛肉");
        }
        if (this.itemValueHistory.get("AI-00001407") != null && this.itemValueHistory.get("AI-00001407").size() > 0) {
            result.add("羊肉");
        }
        if (this.itemValueHistory.get("AI-00001408") != null && this.itemValueHistory.get("AI-00001408").size() > 0) {
            result.add("禽类不带皮");
        }
        if (this.itemValueHistory.get("AI-00001409") != null && this.itemValueHistory.get("AI-00001409").size() > 0) {
            result.add("禽类带皮");
        }
        if (this.itemValueHistory.get("AI-00001412") != null && this.itemValueHistory.get("AI-00001412").size() > 0) {
            result.add("鱼类");
        }
        if (this.itemValueHistory.get("AI-00001413") != null && this.itemValueHistory.get("AI-00001413").size() > 0) {
            result.add("虾类");
        }
        if (this.itemValueHistory.get("AI-00001414") != null && this.itemValueHistory.get("AI-00001414").size() > 0) {
            result.add("蟹贝类");
        }
        if (this.itemValueHistory.get("AI-00001411") != null && this.itemValueHistory.get("AI-00001411").size() > 0) {
            result.add("动物内脏");
        }
        if (this.itemValueHistory.get("AI-00001410") != null && this.itemValueHistory.get("AI-00001410").size() > 0) {
            result.add("加工肉类");
        }
        if (this.itemValueHistory.get("AI-00001425") != null && this.itemValueHistory.get("AI-00001425").size() > 0) {
            result.add("其它畜肉");
        }
        return result;
    }

    /**
     * Collects the distinct yyyy-MM-dd strings of every record's measure date across all lists, so
     * several records on one day count once. Null lists, null records and null dates are skipped.
     * SimpleDateFormat uses the JVM's default time zone, and the HashSet leaves the order of the
     * result unspecified; callers only use its size or visit each entry.
     */
    private ArrayList<String> getRecodeTimes(HashMap<String, List<CustArchiveValueOld>> itemValueHistory) {
        DateFormat df = new SimpleDateFormat("yyyy-MM-dd");
        ArrayList<String> keys = new ArrayList<>(itemValueHistory.keySet());
        Set<String> ds = new HashSet<>();
        for (int i = 0; (keys != null && i < keys.size()); i++) {
            for (int j = 0; (itemValueHistory.get(keys.get(i)) != null && j < itemValueHistory.get(keys.get(i)).size()); j++) {
                if (itemValueHistory.get(keys.get(i)).get(j) != null && itemValueHistory.get(keys.get(i)).get(j).getMeasureDate() != null) {
                    ds.add(df.format(itemValueHistory.get(keys.get(i)).get(j).getMeasureDate()));
                }
            }
        }
        return new ArrayList<>(ds);
    }

    /**
     * 按比较方式统计每日肉类能量与推荐能量之差满足条件的天数，判断是否超过总天数的比例或指定天数
     */
    private boolean judgeMethod(HashMap<String, List<CustArchiveValueOld>> itemValueHistory, double recommendKiloCalorie, HashMap<String, Integer> codeToUnit, String moreOrLess, double scale, double daysOrScale, int days) {
        // Keeps only the codes that have a unit in codeToUnit and a non-null history list, so
        // dates and sums come from meat records alone.
        ArrayList<String> mealKeys = new ArrayList<>(codeToUnit.keySet());
        HashMap<String, List<CustArchiveValueOld>> valueHistory = new HashMap<>();
        for (int i = 0; mealKeys != null && i < mealKeys.size(); i++) {
            if (itemValueHistory != null && itemValueHistory.get(mealKeys.get(i)) != null) {
                valueHistory.put(mealKeys.get(i), itemValueHistory.get(mealKeys.get(i)));
            }
        }
        // Recorded days are taken from the kept codes only, so a day with plate records but no
        // meat records is not judged.
        ArrayList<String> dates = getRecodeTimes(valueHistory);
        ArrayList<String> keys = new ArrayList<>(valueHistory.keySet());
        // Counts the recorded days whose meat total meets the chosen comparison.
        int isTrueDays = 0;
        for (int i = 0; (dates != null && i < dates.size()); i++) {
            double nengliang = 0;
            for (int j = 0; keys != null && j < keys.size(); j++) {
                for (int k = 0; (valueHistory != null && valueHistory.get(keys.get(j)) != null && k < valueHistory.get(keys.get(j)).size()); k++) {
                    // A record belongs to a day when its measure date, as yyyy-MM-dd, is the day
                    // string built in getRecodeTimes. All meat codes on that day are summed before
                    // the day is judged.
                    if (valueHistory.get(keys.get(j)).get(k) != null && DateUtil.format(valueHistory.get(keys.get(j)).get(k).getMeasureDate()).startsWith(dates.get(i))) {//同一天不同种类的肉能量累加
                        // The record value must be a numeric string; Double.parseDouble throws on
                        // null or non-numeric text. The 0 fallback cannot apply here, because
                        // every kept key comes from codeToUnit.
                        Double zhongliangG = Double.parseDouble(valueHistory.get(keys.get(j)).get(k).getValue());
                        Integer unit = codeToUnit.get(keys.get(j)) != null ? codeToUnit.get(keys.get(j)) : 0;
                        // Example: 150 g with unit 143 adds 150 × 143 / 100 = 214.5 to the day's
                        // total.
                        nengliang = nengliang + zhongliangG * unit / 100;
                    }
                }
            }
            // Each operator compares the day's excess (total minus recommendation) with
            // recommendation × scale; with scale 0.5 this compares the total with 1.5 times the
            // recommendation. An unrecognised operator counts no days, so the method returns
            // false.
            if ("<".equals(moreOrLess) && (nengliang - recommendKiloCalorie) < recommendKiloCalorie * scale) {
                isTrueDays++;
            }
            if ("<=".equals(moreOrLess) && (nengliang - recommendKiloCalorie) <= recommendKiloCalorie * scale) {
                isTrueDays++;
            }
            if (">".equals(moreOrLess) && (nengliang - recommendKiloCalorie) > recommendKiloCalorie * scale) {
                isTrueDays++;
            }
            if (">=".equals(moreOrLess) && (nengliang - recommendKiloCalorie) >= recommendKiloCalorie * scale) {
                isTrueDays++;
            }
        }
        // Both tests are strict: more than daysOrScale of the recorded days, or more than days
        // days. With no recorded days the count is 0, so the result is false.
        if (isTrueDays > dates.size() * daysOrScale || isTrueDays > days) {
            return true;
        } else {
            return false;
        }
    }

    @Override
    protected BaseDisease[] getBaseDiseases() {
        return new BaseDisease[]{new Tz(), new Yw(), new Xz(), new Gxb()};
    }

    @Override
    public Set<String> getHistoryParams() {
        Set<String> set = new HashSet<>();
        set.add("AI-00000875");
        set.add("AI-00001397");
        set.add("AI-00001398");
        set.add("AI-00001447");
        set.add("AI-00001448");
        set.add("AI-00001449");

        set.add("AI-00001403");
        set.add("AI-00001404");
        set.add("AI-00001405");
        set.add("AI-00001406");
        set.add("AI-00001407");
        set.add("AI-00001408");
        set.add("AI-00001409");
        set.add("AI-00001412");
        set.add("AI-00001413");
        set.add("AI-00001414");
        set.add("AI-00001411");
        set.add("AI-00001410");
        set.add("AI-00001425");

        set.add("AI-00001399");
        set.add("AI-00001400");
        set.add("AI-00001402");
        set.add("AI-00001401");
        set.add("AI-00001416");
        set.add("AI-00001417");
        set.add("AI-00001419");

        set.add("AI-00001420");
        set.add("AI-00001418");
        set.add("AI-00001424");

        set.add("AI-00001244");
        set.add("AI-00001246");
        set.add("AI-00000080");
        set.add("AI-00000083");

        set.add("AI-00001248");
        set.add("AI-00001250");
        set.add("AI-00000081");
        set.add("AI-00000084");

        set.add("AI-00001252");
        set.add("AI-00001254");
        set.add("AI-00001256");
        set.add("AI-00001242");
        set.add("AI-00000082");
        set.add("AI-00000085");
        set.add("AI-00000359");
        set.add("AI-00000079");

        set.addAll(super.getHistoryParams());
        set.addAll(gLUBaseIndicatorStandard.getHistoryParams());
        return set;
    }


    /**
     * Handles only the fried-food label; any other name returns false.
     */
    public boolean isExist(String name, ArrayList<Cookbook> cookbooks) {

        boolean flag = false;
        if ("爱吃油炸食品（吃高热量，油大的主食）".equals(name)) {
            // An answer of "2" is enough on its own. Otherwise the three cases short-circuit in
            // order, so cast3 runs only when both recipe cases fail.
            if ("2".equals(getItemValuesLatest().get("AI-00000870"))) {
                flag = true;
            } else {
                ArrayList<String> youDaIds = getYouDaIds(cookbooks);//等级为6的食谱id
                if (case1(youDaIds) || case2(youDaIds, cookbooks) || cast3()) {//情况1、情况2、情况3
                    flag = true;
                } else {
                    flag = false;
                }
            }
        }
        return flag;
    }

    public boolean isExist(String name, ArrayList<Cookbook> cookbooks, List<MeatWeight> srcList) {
        if ("脂肪超标".equals(name)) {//计算脂肪是否超标
            if (isExist("反式脂肪超标") || isExist("饱和脂肪、胆固醇超标", cookbooks, srcList) || isExist("（其他）")) {
                return true;
            }
        } else if ("饱和脂肪、胆固醇超标".equals(name) || "吃【**】肉多".equals(name)) {//计算饱和脂肪、胆固醇是否超标
            if (isExist("吃肉多", srcList) || isExist("吃肉多（轻中度）", srcList) || isExist("吃肉多（重度）", srcList) || isExist("吃猪肉瘦肉多（轻中度）", srcList) || isExist("吃猪肉肥瘦均等多（轻中度）", srcList)
                    || isExist("吃猪肉肥肉多（轻中度）", srcList) || isExist("吃牛肉多（轻中度）", srcList) || isExist("吃羊肉多（轻中度）", srcList) || isExist("吃禽类不带皮多（轻中度）", srcList)
                    || isExist("吃禽类带皮多（轻中度）", srcList) || isExist("吃鱼类多（轻中度）", srcList) || isExist("吃虾类多（轻中度）", srcList)
                    || isExist("吃蟹贝类多（轻中度）", srcList) || isExist("吃动物内脏多（轻中度）", srcList) || isExist("吃加工肉类多（轻中度）", srcList)
                    || isExist("吃其它畜肉多（轻中度）", srcList) || isExist("吃猪肉瘦肉多（重度）", srcList) || isExist("吃猪肉肥瘦均等多（重度）", srcList)
                    || isExist("吃猪肉肥肉多（重度）", srcList) || isExist("吃牛肉多（重度）", srcList) || isExist("吃羊肉多（重度）", srcList) || isExist("吃禽类不带皮多（重度）", srcList)
                    || isExist("吃禽类带皮多（重度）", srcList) || isExist("吃鱼类多（重度）", srcList) || isExist("吃虾类多（重度）", srcList)
                    || isExist("吃蟹贝类多（重度）", srcList) || isExist("吃动物内脏多（重度）", srcList) || isExist("吃加工肉类多（重度）", srcList)
                    || isExist("吃其它畜肉多（重度）", srcList) || isExist("爱吃动物内脏") || isExist("爱吃动物油") || isExist("爱吃油炸食品（吃高热量，油大的主食）", cookbooks) || isExist("吃油腻食物")) {
                return true;
            }
        }
        return false;
    }

    //情况3
    private boolean cast3() {
        // Compares how often the answer was "2" (or "14" for AI-00001242) with how many glucose
        // readings fell in the listed grades. Twice the answer count must reach the abnormal
        // count: 3 answers against 5 abnormal readings gives 6 >= 5, true. A group with no
        // answers does not pass. The three groups are tried in order, and
        // the first that passes decides.
        boolean flag;
        if (getStartDateByRegisterDate() == null) {
            flag = false;
        } else {
            // This is the same map as the field, not a copy.
            HashMap<String, List<CustArchiveValueOld>> valueHistory = itemValueHistory;

            //计入异常的血糖等级
            ArrayList<String> grades = new ArrayList<>();
            grades.add("轻中度升高");
            grades.add("重度升高");
            grades.add("糖尿病前期?");
            grades.add("2型糖尿病?");

            // getBGWrongTimes seeds all eight glucose codes with 0, so unboxing the counts read
            // here never meets null.
            HashMap<String, Integer> bgWrongTimesMap = getBGWrongTimes(valueHistory, grades);
            int bgm1 = bgWrongTimesMap.get("AI-00000080");
            int bgm2 = bgWrongTimesMap.get("AI-00000083");
            int m1 = getWrongTimes(valueHistory, "AI-00001244", "2");
            int m2 = getWrongTimes(valueHistory, "AI-00001246", "2");
            if ((m1 + m2) > 0 && (m1 + m2) * 2 >= (bgm1 + bgm2)) {
                flag = true;
            } else {
                int bgl1 = bgWrongTimesMap.get("AI-00000081");
                int bgl2 = bgWrongTimesMap.get("AI-00000084");
                int l1 = getWrongTimes(valueHistory, "AI-00001248", "2");
                int l2 = getWrongTimes(valueHistory, "AI-00001250", "2");
                int l3 = getWrongTimes(valueHistory, "AI-00001252", "2");
                if ((l1 + l2 + l3) > 0 && (l1 + l2 + l3) * 2 >= (bgl1 + bgl2)) {
                    flag = true;
                } else {
                    int bgn1 = bgWrongTimesMap.get("AI-00000082");
                    int bgn2 = bgWrongTimesMap.get("AI-00000085");
                    int bgn3 = bgWrongTimesMap.get("AI-00000359");
                    int bgn4 = bgWrongTimesMap.get("AI-00000079");
                    int n1 = getWrongTimes(valueHistory, "AI-00001254", "2");
                    int n2 = getWrongTimes(valueHistory, "AI-00001256", "2");
                    int n3 = getWrongTimes(valueHistory, "AI-00001242", "14");
                    flag = ((n1 + n2 + n3) > 0 && (n1 + n2 + n3) * 2 >= (bgn1 + bgn2 + bgn3 + bgn4));
                }
            }
        }

        return flag;
    }

    //情况1
    private boolean case1(ArrayList<String> youDaIds) {
        // Merges the records of three codes into one list; a code with no history adds nothing.
        List<CustArchiveValueOld> list = new ArrayList<>();
        list.addAll((itemValueHistory.get("AI-00001236")) != null ? itemValueHistory.get("AI-00001236") : new ArrayList<CustArchiveValueOld>());
        list.addAll((itemValueHistory.get("AI-00001237")) != null ? itemValueHistory.get("AI-00001237") : new ArrayList<CustArchiveValueOld>());
        list.addAll((itemValueHistory.get("AI-00001238")) != null ? itemValueHistory.get("AI-00001238") : new ArrayList<CustArchiveValueOld>());
        int times = 0;
        for (int i = 0; (list != null && i < list.size()); i++) {
            CustArchiveValueOld archiveValueOld = list.get(i);
            if (archiveValueOld != null) {
                String value = archiveValueOld.getValue();
                if (value != null) {
                    // Entries are separated by ";" and fields by ","; only the first field, the
                    // dish id as text, is compared with youDaIds, so a record counts once however
                    // many of its dishes match.
                    String[] zhushi = value.split(";");
                    for (int j = 0; j < zhushi.length; j++) {
                        if (youDaIds.contains(zhushi[j].split(",")[0])) {
                            times++;
                            break;//只要食谱里包括了油大的就+1
                        }
                    }
                }
            }
        }
        // More than 60% of merged records must count: with 5 records, 4 matches give 4 > 3.0
        // (true) and 3 give 3 > 3.0 (false). An empty list gives 0 > 0, which is false.
        return times > list.size() * 0.6;
    }

    //情况2
    private boolean case2(ArrayList<String> youDaIds, ArrayList<Cookbook> cookbooks) {
        List<CustArchiveValueOld> list = new ArrayList<>();
        list.addAll((itemValueHistory.get("AI-00001236")) != null ? itemValueHistory.get("AI-00001236") : new ArrayList<CustArchiveValueOld>());
        list.addAll((itemValueHistory.get("AI-00001237")) != null ? itemValueHistory.get("AI-00001237") : new ArrayList<CustArchiveValueOld>());
        list.addAll((itemValueHistory.get("AI-00001238")) != null ? itemValueHistory.get("AI-00001238") : new ArrayList<CustArchiveValueOld>());
        int times = 0;
        for (int i = 0; (list != null && i < list.size()); i++) {
            CustArchiveValueOld archiveValueOld = list.get(i);
            if (archiveValueOld != null) {
                String value = archiveValueOld.getValue();
                if (value != null) {
                    // Computed once per record, before its entries are scanned. Every entry must
                    // have at least four fields with integer ids, quantities and range ends, or
                    // parsing throws.
                    boolean zscl = isRecipeOverEnergy(archiveValueOld, cookbooks);
                    String[] zhushi = value.split(";");
                    for (int j = 0; j < zhushi.length; j++) {
                        String[] zhushiValue = zhushi[j].split(",");
                        if (youDaIds.contains(zhushiValue[0]) && zscl) {
                            times++;
                            break;//只要食谱里包括了油大的就+1
                        }
                    }
                }
            }
        }
        // The shift doubles times, so more than half of the records must match: 3 of 5 gives 6 > 5
        // (true), and 2 of 4 gives 4 > 4 (false).
        return times << 1 > list.size();
    }

    /**
     * Returns the ids, as text, of cookbooks whose level equals the string "6"; the text form
     * matches the id field split out of record values. A null list yields an empty result.
     */
    private ArrayList<String> getYouDaIds(ArrayList<Cookbook> cookbooks) {
        ArrayList<String> youDaIds = new ArrayList<>();
        if (cookbooks != null) {
            cookbooks.get(0).getId();
            for (int i = 0; i < cookbooks.size(); i++) {
                if ((cookbooks.get(i) != null) && "6".equals(cookbooks.get(i).getLevel())) {
                    youDaIds.add(String.valueOf(cookbooks.get(i).getId()));
                }
            }

        }
        return youDaIds;
    }

    /**
     * Each dish entry carries the id in field 0, the quantity in field 2, and a "low-high" range
     * in field 3, of which the high end is used. A dish whose id has no unit from getUnit adds
     * nothing to either sum. With unit 1.39, quantity 300 and high end 250, the sums are
     * 417 against 347.5, so the record is over.
     */
    private boolean isRecipeOverEnergy(CustArchiveValueOld old, ArrayList<Cookbook> cookbooks) {
        if (old != null && old.getValue() != null) {
            String[] zs = old.getValue().split(";");
            double sumKCal = 0;
            double maxKCal = 0;
            // The unit map is rebuilt from the whole cookbook list for every record.
            HashMap<Long, Double> units = getUnit(cookbooks);//食谱的单位能量
            for (int i = 0; i < zs.length; i++) {
                String[] zsproperty = zs[i].split(",");
                long id = Long.parseLong(zsproperty[0]);
                // Field 3 must contain a "-" with an integer after it, or split and parse fail;
                // the parsing happens before the unit check, so a dish with no unit still needs
                // well-formed fields.
                long max = Long.parseLong(zsproperty[3].split("-")[1]);
                long quantity = Long.parseLong(zsproperty[2]);
                Double unit = units.get(id);
                if (unit == null) {
                    continue;
                }
                sumKCal = sumKCal + unit * quantity;
                maxKCal = maxKCal + unit * max;
            }
            // The comparison is strict, so equal sums are not over, and a record with no known
            // dishes gives 0 > 0, which is false.
            if (sumKCal > maxKCal) {//超过最大能量
                return true;
            }
        }
        return false;
    }

    /**
     * Maps each cookbook id to its energy divided by its total weight, rounded to two decimals.
     * Cookbooks with a null energy or weight, or a weight of zero, are left out, which avoids
     * dividing by zero. When two cookbooks share an id, the later one wins.
     */
    private HashMap<Long, Double> getUnit(ArrayList<Cookbook> cookbooks) {
        HashMap<Long, Double> result = new HashMap<>();
        for (int i = 0; cookbooks != null && i < cookbooks.size(); i++) {
            Cookbook cookbook = cookbooks.get(i);
            if (cookbook != null && cookbook.getEnergyKcal() != null && cookbook.getAllWeight() != null && cookbook.getAllWeight() != 0) {
                // US symbols make the formatted number use a dot, so Double.parseDouble reads it
                // back under any default locale; for example, a quotient of 1.3888 becomes 1.39.
                DecimalFormat df = new DecimalFormat("0.00", new java.text.DecimalFormatSymbols(java.util.Locale.US));
                double unit = cookbook.getEnergyKcal() / cookbook.getAllWeight();
                unit = Double.parseDouble(df.format(unit));
                result.put(cookbook.getId(), unit);
            }
        }
        return result;
    }

    //统计各血糖指标结果属于指定等级的次数
    private HashMap<String, Integer> getBGWrongTimes(HashMap<String, List<CustArchiveValueOld>> valueHistory, ArrayList<String> grades) {
        // The eight glucose codes are seeded with 0 so that callers can unbox every count.
        HashMap<String, Integer> resultMap = new HashMap<>();
        resultMap.put("AI-00000080", 0);
        resultMap.put("AI-00000083", 0);
        resultMap.put("AI-00000081", 0);
        resultMap.put("AI-00000084", 0);
        resultMap.put("AI-00000082", 0);
        resultMap.put("AI-00000085", 0);
        resultMap.put("AI-00000359", 0);
        resultMap.put("AI-00000079", 0);

        if (valueHistory != null) {
            ArrayList<String> allCodes = new ArrayList<>(valueHistory.keySet());
            for (int i = 0; allCodes != null && i < allCodes.size(); i++) {
                List<CustArchiveValueOld> list = valueHistory.get(allCodes.get(i));
                for (int j = 0; list != null && j < list.size(); j++) {
                    String relust = null;
                    // The standard used depends on the code. Any other code leaves the result
                    // null, which no grade matches, so only the seeded keys are ever incremented.
                    if ("AI-00000080".equals(allCodes.get(i)) || "AI-00000081".equals(allCodes.get(i)) || "AI-00000082".equals(allCodes.get(i))) {
                        // A new standard is created for each reading and given the current latest
                        // and history maps.
                        PBGIndicatorStandard pbg = new PBGIndicatorStandard();
                        pbg.setItemValuesLatest(itemValuesLatest);
                        pbg.setItemValueHistory(itemValueHistory);
                        relust = pbg.getRelust(list.get(j).getValue());
                    }
                    if ("AI-00000083".equals(allCodes.get(i)) || "AI-00000084".equals(allCodes.get(i)) || "AI-00000359".equals(allCodes.get(i)) || "AI-00000079".equals(allCodes.get(i))) {//包括了AI-00000359,AI-00000079
                        FBGIndicatorStandard fbg = new FBGIndicatorStandard();
                        fbg.setItemValuesLatest(itemValuesLatest);
                        fbg.setItemValueHistory(itemValueHistory);
                        relust = fbg.getRelust(list.get(j).getValue());
                    }
                    if ("AI-00000085".equals(allCodes.get(i))) {
                        BBGIndicatorStandard bbg = new BBGIndicatorStandard();
                        bbg.setItemValuesLatest(itemValuesLatest);
                        bbg.setItemValueHistory(itemValueHistory);
                        relust = bbg.getRelust(list.get(j).getValue());
                    }
                    // A null grade list counts nothing.
                    if (grades != null && grades.contains(relust)) {
                        resultMap.put(allCodes.get(i), resultMap.get(allCodes.get(i)) + 1);
                    }
                }
            }
        }
        return resultMap;
    }

    //统计某项历史记录中包含指定选项的次数
    private int getWrongTimes(HashMap<String, List<CustArchiveValueOld>> valueHistory, String code, String enu) {
        int result = 0;
        List<CustArchiveValueOld> valueHistoryOfCode = valueHistory.get(code);
        if (enu != null) {
            for (int i = 0; (valueHistoryOfCode != null && i < valueHistoryOfCode.size()); i++) {
                // Each record value is split on "," and matched exactly, so "2" does not match
                // "12". A record or value that is null makes this line throw.
                List<String> strings = Arrays.asList(valueHistoryOfCode.get(i).getValue().split(","));
                if (strings.contains(enu)) {
                    result++;
                }
            }
        }
        return result;
    }
}
