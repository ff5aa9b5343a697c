/*
 * Picks one Chinese health-education sentence about exercise for the user and builds a warning
 * listing conditions that call for exercise under a specialist's guidance. Each education method
 * fills several candidate pools from checks on the logic objects obtained through getBaseLogic:
 * blood-sugar history since a start date, disease labels, diet findings and, in getEducationOne,
 * the latest blood-pressure readings in itemValuesLatest. It then draws one random sentence from
 * the first non-empty pool in a fixed priority order. A ";"-separated history string removes
 * sentences already shown, so repeats are avoided until the general pool runs out.
 * getTabooEducation joins matched severe-condition labels into a single sentence, or returns null
 * when none match.
 */
package com.pellator.tygj.utilLogic.lightEducation.motion;

import android.text.TextUtils;

import com.pellator.tygj.db.entity.Cookbook;
import com.pellator.tygj.db.entity.MeatWeight;
import com.pellator.tygj.utilLogic.BaseFastLogic;
import com.pellator.tygj.utilLogic.DateUtil;
import com.pellator.tygj.utilLogic.ILogic;
import com.pellator.tygj.utilLogic.disease.BaseDisease;
import com.pellator.tygj.utilLogic.disease.Bm;
import com.pellator.tygj.utilLogic.disease.Gns;
import com.pellator.tygj.utilLogic.disease.Gxb;
import com.pellator.tygj.utilLogic.disease.Gzss;
import com.pellator.tygj.utilLogic.disease.My;
import com.pellator.tygj.utilLogic.disease.Nxgb;
import com.pellator.tygj.utilLogic.disease.Sm;
import com.pellator.tygj.utilLogic.disease.Tnb;
import com.pellator.tygj.utilLogic.disease.Tnbsb;
import com.pellator.tygj.utilLogic.disease.Tnbyb;
import com.pellator.tygj.utilLogic.disease.Txbgas;
import com.pellator.tygj.utilLogic.disease.Tz;
import com.pellator.tygj.utilLogic.disease.Xgn;
import com.pellator.tygj.utilLogic.disease.Xy;
import com.pellator.tygj.utilLogic.disease.Xz;
import com.pellator.tygj.utilLogic.disease.Yw;
import com.pellator.tygj.utilLogic.evaluateNew.BloodPressureBloodSugar;
import com.pellator.tygj.utilLogic.evaluateNew.Eat;
import com.pellator.tygj.utilLogic.standard.DBPIndicatorStandard;
import com.pellator.tygj.utilLogic.standard.SBPIndicatorStandard;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Random;
import java.util.Set;

/**
 * @see IMotionEducation
 * 运动教育
 */

public class MotionEducation extends BaseFastLogic implements IMotionEducation {

    /**
     * Supplies the logic objects this education depends on, one instance per class; the methods
     * below look most of these classes up again through getBaseLogic.
     */
    @Override
    public ILogic[] getLogicForParams() {
        return new ILogic[]{
                new BloodPressureBloodSugar(),
                new Txbgas(),
                new Tnb(),
                new Tz(),
                new Yw(),
                new Xz(),
                new Xy(),
                new Gxb(),
                new Nxgb(),
                new Gns(),
                new Gzss(),
                new Bm(),
                new Sm(),
                new My(),
                new Eat(),
                new Xgn(),
                new SBPIndicatorStandard(),
                new DBPIndicatorStandard(),
        };
    }

    /**
     * Adds no parameters of its own beyond those of the base class.
     */
    @Override
    public Set<String> getHistoryParams() {
        // A new HashSet is filled, so later changes to the returned set leave the set returned by
        // super untouched.
        Set<String> set = new HashSet<>();
        set.addAll(super.getHistoryParams());
        return set;
    }

    /**
     * Returns one "lack of exercise harms you" sentence. The draw order is diet pool, then
     * complication pool, then indicator pool, then the seven general sentences. motion_education
     * is the ";"-separated list of sentences shown before, and any sentence in it is left out.
     * cookbooks feeds the meal-based diet checks and meatWeightList feeds the meat check.
     */
    @Override
    public String getEducationTwo(String motion_education, List<Cookbook> cookbooks, List<MeatWeight> meatWeightList) {
        // The general pool always starts with seven entries, so the fallback draw never calls
        // nextInt with zero when there is no history.
        List<String> normal_education = new ArrayList<>();
        normal_education.add("运动可增强体质，延长寿命。");
        normal_education.add("运动可改善亚健康状态，提高生活质量。");
        normal_education.add("运动是主动防治肥胖、糖尿病、高血压、冠心病的一味“良药”。");
        normal_education.add("运动降血糖，效果与饮食、药物治疗相当。");
        normal_education.add("运动为血糖“开后门”，使更多血糖不依赖胰岛素而被利用。");
        normal_education.add("运动能提高基础代谢，增加糖的消耗，从而有效降低血糖。");
        normal_education.add("一次运动就能明显改善胰岛素降糖作用，并可持续2~72小时。");
        // An untouched copy is kept because normal_education may be emptied by the history
        // filtering below and then refilled from this copy.
        List<String> all_normal_education = new ArrayList<>(normal_education);
        // The start date bounds the blood-sugar history that isExist examines below.
        String startDateHistory = getStartDateHistory();
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        // With no recorded start date, the reference date becomes 30 days before today. That string
        // is then parsed with the same yyyy-MM-dd pattern as a stored date.
        if (TextUtils.isEmpty(startDateHistory)) {
            startDateHistory = DateUtil.dateAddDays(new Date(), -30);
        }
        // If parsing fails, startDate keeps this value, the current moment.
        Date startDate = new Date();
        try {
            startDate = format.parse(startDateHistory);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // Each pool may end up empty. Only the order of the if-chain below decides which pool a
        // sentence comes from.
        List<String> indicator_education = new ArrayList<>();
        BloodPressureBloodSugar bloodPressureBloodSugar = getBaseLogic(BloodPressureBloodSugar.class);
        if (bloodPressureBloodSugar.isExist("血糖持续高", startDate)) {
            indicator_education.add("运动少，会使您的血糖难以控制，损伤血管内皮，引发严重并发症。");
        }
        if (bloodPressureBloodSugar.isExist("血糖波动大", startDate)) {
            indicator_education.add("运动过少可能会增大您的血糖波动，不利于糖尿病控制。");
        }
        // Any one of the four homocysteine labels adds the same single sentence, so the pool never
        // holds it twice.
        Txbgas txbgas = getBaseLogic(Txbgas.class);
        if (txbgas.isDisease("同型半胱氨酸高") ||
                txbgas.isDisease("同型半胱氨酸轻度升高！") ||
                txbgas.isDisease("同型半胱氨酸中度升高！") ||
                txbgas.isDisease("同型半胱氨酸重度升高！")) {
            indicator_education.add("缺乏运动，不利于同型半胱氨酸的降低，请积极进行运动。");
        }
        // Complication checks run independently. A user with, say, diabetes and hypertension gets
        // both sentences, and one is later chosen at random.
        List<String> complication_education = new ArrayList<>();
        Tnb tnb = getBaseLogic(Tnb.class);
        if (tnb.isDisease("糖尿病前期！") || tnb.isDisease("糖尿病前期")) {
            complication_education.add("运动量不足，会加重糖耐量异常，使您发展成糖尿病。");
        }
        if (tnb.isDisease("糖尿病！") || tnb.isDisease("糖尿病")) {
            complication_education.add("缺乏运动，不利于血糖控制，会加快糖尿病并发症的出现。");
        }
        // Overweight from Tz and abdominal obesity from Yw share one sentence here, unlike
        // getEducationOne, which gives each its own.
        Tz tz = getBaseLogic(Tz.class);
        Yw yw = getBaseLogic(Yw.class);
        if (tz.isDisease("超重！") || tz.isDisease("轻中度肥胖！") || tz.isDisease("重度肥胖！") || tz.isDisease("极重度肥胖！") ||
                yw.isDisease("腹型肥胖1级！") || yw.isDisease("腹型肥胖2级！") || yw.isDisease("腹型肥胖3级！")) {
            complication_education.add("运动量少，会导致能量过剩，加重肥胖，增加胰岛素抵抗。");
        }
        Xz xz = getBaseLogic(Xz.class);
        if (xz.isDisease("高血脂(血脂异常)") || xz.isDisease("胆固醇轻度升高！") ||
                xz.isDisease("胆固醇中重度升高！") || xz.isDisease("甘油三酯轻度升高！") ||
                xz.isDisease("甘油三酯中度升高！") || xz.isDisease("甘油三酯重度升高！") ||
                xz.isDisease("低密度脂蛋白正常偏高！") || xz.isDisease("低密度脂蛋白轻度升高！") ||
                xz.isDisease("低密度脂蛋白中重度升高！") || xz.isDisease("高密度脂蛋白低！")) {
            complication_education.add("运动少，能量消耗少，使脂肪堆在血管、堵塞血管，引起心梗或脑卒中。");
        }
        Xy xy = getBaseLogic(Xy.class);
        if (xy.isDisease("高血压") || xy.isDisease("收缩压轻度升高！") ||
                xy.isDisease("收缩压中度升高！") || xy.isDisease("舒张压轻度升高！") ||
                xy.isDisease("舒张压中度升高！")) {
            complication_education.add("缺乏运动是高血压的危险因素，长期不运动会加重高血压。");
        }
        Gxb gxb = getBaseLogic(Gxb.class);
        if (gxb.isDisease("冠心病高危") || gxb.isDisease("冠心病？")) {
            complication_education.add("缺乏运动，不利于血糖、血脂、体重的控制，会增加冠心病风险。");
        }
        if (gxb.isDisease("心肌缺血") || gxb.isDisease("心绞痛！") || gxb.isDisease("心绞痛") ||
                gxb.isDisease("心肌梗死！") || gxb.isDisease("心肌梗死") ||
                gxb.isDisease("冠心病") || gxb.isDisease("冠心病术后")) {
            complication_education.add("运动过少，对血糖、血脂控制不利，会加速血管损伤，增加心梗风险。");
        }
        Nxgb nxgb = getBaseLogic(Nxgb.class);
        if (nxgb.isDisease("脑血管病高危") || nxgb.isDisease("脑血管病？")) {
            complication_education.add("运动少，不利于血糖控制，还可导致肥胖、高血脂，增加脑血管病风险。");
        }
        if (nxgb.isDisease("脑动脉硬化") || nxgb.isDisease("脑供血不足！") || nxgb.isDisease("脑供血不足") ||
                nxgb.isDisease("短暂性脑缺血发作！") || nxgb.isDisease("短暂性脑缺血发作！") ||
                nxgb.isDisease("脑梗塞！") || nxgb.isDisease("脑梗塞") || nxgb.isDisease("脑血管病") ||
                nxgb.isDisease("脑出血")) {
            complication_education.add("缺乏运动，对您的血糖控制不利，会加重动脉粥样硬化，增大脑梗风险。");
        }
        Gns gns = getBaseLogic(Gns.class);
        if (gns.isDisease("高尿酸") || gns.isDisease("尿酸轻度升高！") ||
                gns.isDisease("尿酸中度升高！") || gns.isDisease("尿酸重度升高！")) {
            complication_education.add("运动过少，可加重高尿酸对您身体的损害，增加痛风发生风险。");
        }
        if (gns.isDisease("痛风？")) {
            complication_education.add("运动量少，可能导致胰岛素抵抗，增加痛风风险，加重糖尿病。");
        }
        if (gns.isDisease("痛风") || gns.isDisease("痛风缓解期")) {
            complication_education.add("运动过少，不利于尿酸排出，会加重血管的损伤，引发心血管疾病。");
        }
        Gzss gzss = getBaseLogic(Gzss.class);
        if (gzss.isDisease("骨质疏松高危") || gzss.isDisease("骨质疏松？")) {
            complication_education.add("规律运动是预防骨质疏松的有效方法，运动量少会增加骨质疏松风险。");
        }
        if (gzss.isDisease("骨质疏松！") || gzss.isDisease("骨质疏松") ||
                gzss.isDisease("骨量减少！") || gzss.isDisease("骨量减少")) {
            complication_education.add("运动不足，不利于骨钙的合成，会加速骨质疏松的进展。");
        }
        Bm bm = getBaseLogic(Bm.class);
        if (bm.isDisease("便秘") || bm.isDisease("慢性传输型便秘") || bm.isDisease("直肠性便秘") ||
                bm.isDisease("混合性便秘") || bm.isDisease("器质性便秘")) {
            complication_education.add("缺乏运动是导致便秘的重要因素，经常便秘会导致高血压、脑出血。");
        }
        Sm sm = getBaseLogic(Sm.class);
        if (sm.isDisease("失眠")) {
            complication_education.add("运动可促进身体机能的调节，缺乏运动对您的失眠改善不利。");
        }
        My my = getBaseLogic(My.class);
        if (my.isDisease("免疫力低下")) {
            complication_education.add("缺少运动会使您体质下降，抵抗力变弱，容易感冒或发生感染。");
        }
        // Diet findings have the highest priority. If any of them holds and was not shown before,
        // it is the one returned.
        List<String> eat_education = new ArrayList<>();
        Eat eat = getBaseLogic(Eat.class);
        // The meal-based checks receive the cookbooks list, the oil and eating-out checks receive
        // nulls, and the meat check receives only meatWeightList.
        if (eat.isExist("吃饭不节制，每餐十分饱", cookbooks, null)) {
            eat_education.add("您有每餐都吃过饱的误区，不运动只会使能量过剩，引发心血管疾病。");
        }
        // Each later match overwrites meal_str, so it ends up holding at most one marker. Only
        // whether it is empty is used, and one sentence covers any of the three meals.
        String meal_str = "";
        if (eat.isExist("早餐主食吃的多", cookbooks, null)) {
            meal_str = "、早";
        }
        if (eat.isExist("午餐主食吃的多", cookbooks, null)) {
            meal_str = "、午";
        }
        if (eat.isExist("晚餐主食吃的多", cookbooks, null)) {
            meal_str = "、晚";
        }
        // A single sentence is added however many of the three meal checks matched.
        if (!TextUtils.isEmpty(meal_str)) {
            eat_education.add("您有主食吃的多的误区，加上运动量少，对您的血糖控制不利。");
        }
        // The oil and eating-out checks pass null for both lists, so they rely only on state
        // already held by the Eat object.
        if (eat.isExist("油超标", null, null)) {
            eat_education.add("您油吃的多，运动量少会导致能量过剩，引发肥胖，加重糖尿病。");
        }
        if (eat.isExist("经常在外就餐", null, null)) {
            eat_education.add("您经常在外就餐，油、盐容易超标，运动过少，会增加您发生并发症的风险。");
        }
        // Only the meat-weight list is given here; cookbooks is not used for this check.
        if (eat.isExist("吃肉多", null, meatWeightList)) {
            eat_education.add("您吃肉多，脂肪超标，加上运动量少，很容易发胖，增大心血管疾病风险。");
        }
        // Every branch below assigns s, so the method never returns null.
        String s;
        // With no history, the pools are used exactly as built. For example, with no diet finding
        // and two complication sentences, one of those two is returned with equal chance.
        if (TextUtils.isEmpty(motion_education)) {
            Random rand = new Random();
            // The null checks cannot fail because every pool is created above. Only the size test
            // affects the outcome.
            if (eat_education != null && eat_education.size() > 0) {
                int index = rand.nextInt(eat_education.size());
                s = eat_education.get(index);
            } else if (complication_education != null && complication_education.size() > 0) {
                int index = rand.nextInt(complication_education.size());
                s = complication_education.get(index);
            } else if (indicator_education != null && indicator_education.size() > 0) {
                int index = rand.nextInt(indicator_education.size());
                s = indicator_education.get(index);
            } else {
                int index = rand.nextInt(normal_education.size());
                s = normal_education.get(index);
            }
        } else {
            // Entries must match a sentence exactly, including punctuation, to be removed.
            // Backward index loops let remove(i) run without skipping the element that shifts into
            // slot i. Example: history "A;B", where A is the only diet sentence, leaves the diet
            // pool empty, so the draw falls through to the complication pool.
            String[] history_arr = motion_education.split(";");
            for (String mo_str : history_arr) {
                // Removal happens in every pool for each history entry. A sentence shown earlier
                // is therefore excluded wherever it sits.
                for (int i = eat_education.size() - 1; i >= 0; i--) {
                    if (mo_str.equals(eat_education.get(i))) {
                        eat_education.remove(i);
                    }
                }
                for (int i = complication_education.size() - 1; i >= 0; i--) {
                    if (mo_str.equals(complication_education.get(i))) {
                        complication_education.remove(i);
                    }
                }
                for (int i = indicator_education.size() - 1; i >= 0; i--) {
                    if (mo_str.equals(indicator_education.get(i))) {
                        indicator_education.remove(i);
                    }
                }
                for (int i = normal_education.size() - 1; i >= 0; i--) {
                    if (mo_str.equals(normal_education.get(i))) {
                        normal_education.remove(i);
                    }
                }
            }
            // The priority order matches the no-history branch, applied to the filtered pools.
            Random rand = new Random();
            if (eat_education != null && eat_education.size() > 0) {
                int index = rand.nextInt(eat_education.size());
                s = eat_education.get(index);
            } else if (complication_education != null && complication_education.size() > 0) {
                int index = rand.nextInt(complication_education.size());
                s = complication_education.get(index);
            } else if (indicator_education != null && indicator_education.size() > 0) {
                int index = rand.nextInt(indicator_education.size());
                s = indicator_education.get(index);
            } else {
                // When the history holds all seven general sentences, normal_education is empty
                // here and the full general list is drawn from again.
                if (normal_education.isEmpty()) {
                    normal_education.addAll(all_normal_education);
                }
                int index = rand.nextInt(normal_education.size());
                s = normal_education.get(index);
            }
        }
        return s;
    }


    /**
     * Returns one "exercise helps you" sentence for the exercise plan. It has no diet pool, so the
     * draw order is complication pool, then indicator pool, then the seven general sentences.
     * History filtering and refilling work as in getEducationTwo. The latest blood-pressure
     * readings can add a strong pre-exercise warning to the indicator pool.
     */
    @Override
    public String getEducationOne(String motion_education, List<MeatWeight> meatWeightList) {
        List<String> normal_education = new ArrayList<>();
        normal_education.add("运动可增强体质，延长寿命。");
        normal_education.add("运动可改善亚健康状态，提高生活质量。");
        normal_education.add("运动是主动防治肥胖、糖尿病、高血压、冠心病的一味“良药”。");
        normal_education.add("运动降血糖，效果与饮食、药物治疗相当。");
        normal_education.add("运动为血糖“开后门”，使更多血糖不依赖胰岛素而被利用。");
        normal_education.add("运动能提高基础代谢，增加糖的消耗，从而有效降低血糖。");
        normal_education.add("一次运动就能明显改善胰岛素降糖作用，并可持续2~72小时。");
        // Kept intact so the general pool can be restored after the history removes all of its
        // entries.
        List<String> all_normal_education = new ArrayList<>(normal_education);
        String startDateHistory = getStartDateHistory();
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        // With no recorded start date the reference date is set 30 days back, as in
        // getEducationTwo.
        if (TextUtils.isEmpty(startDateHistory)) {
            startDateHistory = DateUtil.dateAddDays(new Date(), -30);
        }
        Date startDate = new Date();
        try {
            startDate = format.parse(startDateHistory);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // Unlike getEducationTwo, this pool can also receive the blood-pressure warning below, but
        // only when the complication pool ends up empty.
        List<String> indicator_education = new ArrayList<>();
        BloodPressureBloodSugar bloodPressureBloodSugar = getBaseLogic(BloodPressureBloodSugar.class);
        if (bloodPressureBloodSugar.isExist("血糖持续高", startDate)) {
            indicator_education.add("您存在血糖高的问题，运动是降血糖的有效方式，请坚持运动。");
        }
        if (bloodPressureBloodSugar.isExist("血糖波动大", startDate)) {
            indicator_education.add("您存在血糖波动大的问题，运动能稳定血糖。");
        }

        // Set when the systolic check has already added the warning, so the same warning is not
        // added a second time for the diastolic value.
        boolean is_chuxian = false;

        // Both readings may be absent. An empty or missing value skips its check entirely.
        String ssy_indicator = itemValuesLatest.get("AI-00000382");
        String syy_indicator = itemValuesLatest.get("AI-00000383");
        if (!TextUtils.isEmpty(ssy_indicator)) {
            // Only the "重度升高" result from getRelust triggers the warning; any other result adds
            // nothing.
            SBPIndicatorStandard sbpIndicatorStandard = getBaseLogic(SBPIndicatorStandard.class);
            String result = sbpIndicatorStandard.getRelust(ssy_indicator);
            if ("重度升高".equals(result)) {
                is_chuxian = true;
                indicator_education.add("管家监测到您最近1次血压重度升高，今日运动前请务必测血压，只有血压控制平稳，（＜180/110mmHg），您才可执行该运动计划！");
            }
        }
        // The diastolic warning is only added when the systolic one was not
        if (!TextUtils.isEmpty(syy_indicator) && !is_chuxian) {
            DBPIndicatorStandard dbpIndicatorStandard = getBaseLogic(DBPIndicatorStandard.class);
            String result = dbpIndicatorStandard.getRelust(syy_indicator);
            if ("重度升高".equals(result)) {
                indicator_education.add("管家监测到您最近1次血压重度升高，今日运动前请务必测血压，只有血压控制平稳，（＜180/110mmHg），您才可执行该运动计划！");
            }
        }

        // The four homocysteine labels share one sentence, as in getEducationTwo.
        Txbgas txbgas = getBaseLogic(Txbgas.class);
        if (txbgas.isDisease("同型半胱氨酸高") ||
                txbgas.isDisease("同型半胱氨酸轻度升高！") ||
                txbgas.isDisease("同型半胱氨酸中度升高！") ||
                txbgas.isDisease("同型半胱氨酸重度升高！")) {
            indicator_education.add("您的同型半胱氨酸较高，运动能帮您降低该指标。");
        }
        // Here the complication pool has top priority. Any matched condition outranks the
        // indicator pool, including the blood-pressure warning.
        List<String> complication_education = new ArrayList<>();
        Tnb tnb = getBaseLogic(Tnb.class);
        if (tnb.isDisease("糖尿病前期！") || tnb.isDisease("糖尿病前期")) {
            complication_education.add("您的血糖调节已受损，运动能让您变健康，不运动会让您患糖尿病。");
        }
        if (tnb.isDisease("糖尿病！") || tnb.isDisease("糖尿病")) {
            complication_education.add("运动是降血糖的“良药”，您必须规律运动，以减少并发症。");
        }
        // Overweight, abdominal obesity and obesity each add a separate sentence, so a user who is
        // both overweight and abdominally obese gets two candidates.
        Tz tz = getBaseLogic(Tz.class);
        if (tz.isDisease("超重！")) {
            complication_education.add("您体重超标了，运动能帮您健康减体重。");
        }
        Yw yw = getBaseLogic(Yw.class);
        if (yw.isDisease("腹型肥胖1级！") || yw.isDisease("腹型肥胖2级！") || yw.isDisease("腹型肥胖3级！")) {
            complication_education.add("运动能帮您快速减掉“啤酒肚”，请一定坚持运动。");
        }
        // Reuses the tz instance fetched above; only the heavier obesity grades reach this
        // sentence.
        if (tz.isDisease("轻中度肥胖！") || tz.isDisease("重度肥胖！") || tz.isDisease("极重度肥胖！")) {
            complication_education.add("运动能减掉您体内多余的脂肪，远离慢性病。");
        }
        Xz xz = getBaseLogic(Xz.class);
        if (xz.isDisease("高血脂(血脂异常)") || xz.isDisease("胆固醇轻度升高！") ||
                xz.isDisease("胆固醇中重度升高！") || xz.isDisease("甘油三酯轻度升高！") ||
                xz.isDisease("甘油三酯中度升高！") || xz.isDisease("甘油三酯重度升高！") ||
                xz.isDisease("低密度脂蛋白正常偏高！") || xz.isDisease("低密度脂蛋白轻度升高！") ||
                xz.isDisease("低密度脂蛋白中重度升高！") || xz.isDisease("高密度脂蛋白低！")) {
            complication_education.add("每天快走30分钟，坚持3个月就有显著降脂效果。");
        }
        Xy xy = getBaseLogic(Xy.class);
        if (xy.isDisease("高血压") || xy.isDisease("收缩压轻度升高！") ||
                xy.isDisease("收缩压中度升高！") || xy.isDisease("舒张压轻度升高！") ||
                xy.isDisease("舒张压中度升高！")) {
            complication_education.add("快走一个月即具有明显降压作用，请坚持运动。");
        }
        Gxb gxb = getBaseLogic(Gxb.class);
        if (gxb.isDisease("冠心病高危") || gxb.isDisease("冠心病？")) {
            complication_education.add("运动能增强心肺功能，降低您的冠心病风险。");
        }
        // The coronary checks are split by severity, so several sentences can be added for one
        // user when more than one label holds.
        if (gxb.isDisease("心肌缺血")) {
            complication_education.add("您有心肌缺血，血管堵塞了50%，请坚持运动，以改善血管功能。");
        }
        if (gxb.isDisease("心绞痛！") || gxb.isDisease("心绞痛")) {
            complication_education.add("您发生过心绞痛，血管堵塞了75%，请坚持运动，否则会增加心梗风险。");
        }
        if (gxb.isDisease("心肌梗死！") || gxb.isDisease("心肌梗死")) {
            complication_education.add("您发生过心梗，血管堵塞严重，请规律运动，否则可能还会发生心梗。");
        }
        if (gxb.isDisease("冠心病") || gxb.isDisease("冠心病术后")) {
            complication_education.add("您有冠心病，运动能加快心脏功能的恢复。");
        }
        Nxgb nxgb = getBaseLogic(Nxgb.class);
        if (nxgb.isDisease("脑血管病高危") || nxgb.isDisease("脑血管病？")) {
            complication_education.add("您有脑血管病风险，请坚持运动、合理膳食，防止发生脑卒中。");
        }
        if (nxgb.isDisease("脑动脉硬化")) {
            complication_education.add("您有脑动脉硬化，请坚持运动，以增强血管弹性、减轻动脉粥样硬化。");
        }
        if (nxgb.isDisease("脑供血不足！") || nxgb.isDisease("脑供血不足")) {
            complication_education.add("运动可改善您的脑供血不足，防止发生危险情况。");
        }
        if (nxgb.isDisease("短暂性脑缺血发作！") || nxgb.isDisease("短暂性脑缺血发作！")) {
            complication_education.add("您发生过短暂性脑缺血，血管堵塞>75%，请坚持运动，以软化疏通血管。");
        }
        if (nxgb.isDisease("脑梗塞！") || nxgb.isDisease("脑梗塞")) {
            complication_education.add("您发生过脑梗塞，血管堵塞严重，请合理运动，以加快身体功能恢复。");
        }
        if (nxgb.isDisease("脑血管病") || nxgb.isDisease("脑出血")) {
            complication_education.add("您有脑血管病，运动可软化血管，降低脑卒中风险。");
        }
        Gns gns = getBaseLogic(Gns.class);
        if (gns.isDisease("高尿酸") || gns.isDisease("尿酸轻度升高！") ||
                gns.isDisease("尿酸中度升高！") || gns.isDisease("尿酸重度升高！")) {
            complication_education.add("您有高尿酸，请坚持运动，以加快尿酸排出，否则可能会引发痛风。");
        }
        if (gns.isDisease("痛风？")) {
            complication_education.add("您存在痛风风险，运动能调节尿酸代谢，降低风险。");
        }
        if (gns.isDisease("痛风") || gns.isDisease("痛风缓解期")) {
            complication_education.add("您患有痛风，运动能减少关节疼痛次数，未发作时一定要坚持运动。");
        }
        Gzss gzss = getBaseLogic(Gzss.class);
        // Bone-loss labels count as a risk here, while in getEducationTwo they are grouped with
        // confirmed osteoporosis.
        if (gzss.isDisease("骨质疏松高危") || gzss.isDisease("骨质疏松？") ||
                gzss.isDisease("骨量减少！") || gzss.isDisease("骨量减少")) {
            complication_education.add("您存在骨质疏松风险，运动能促进骨钙合成，降低相关风险。");
        }
        if (gzss.isDisease("骨质疏松！") || gzss.isDisease("骨质疏松")) {
            complication_education.add("您有骨质疏松，运动可提高骨密度，降低骨折风险。");
        }
        Bm bm = getBaseLogic(Bm.class);
        if (bm.isDisease("便秘") || bm.isDisease("慢性传输型便秘") || bm.isDisease("直肠性便秘") ||
                bm.isDisease("混合性便秘") || bm.isDisease("器质性便秘")) {
            complication_education.add("运动能增强腹肌和盆腔肌肌力，改善您的便秘症状。");
        }
        Sm sm = getBaseLogic(Sm.class);
        if (sm.isDisease("失眠")) {
            complication_education.add("运动具有助眠作用，可改善您的失眠状况。");
        }
        My my = getBaseLogic(My.class);
        if (my.isDisease("免疫力低下")) {
            complication_education.add("运动是增强免疫力的重要方法，请您坚持运动。");
        }
        // s is assigned on every path, so a non-null sentence is returned.
        String s;
        if (TextUtils.isEmpty(motion_education)) {
            Random rand = new Random();
            // Complication sentences come first. Indicator and general sentences appear only when
            // no complication matched.
            if (complication_education != null && complication_education.size() > 0) {
                int index = rand.nextInt(complication_education.size());
                s = complication_education.get(index);
            } else if (indicator_education != null && indicator_education.size() > 0) {
                int index = rand.nextInt(indicator_education.size());
                s = indicator_education.get(index);
            } else {
                int index = rand.nextInt(normal_education.size());
                s = normal_education.get(index);
            }
        } else {
            // Exact-match removal across the three pools. Filtering works as in getEducationTwo
            // but without a diet pool.
            String[] history_arr = motion_education.split(";");
            for (String mo_str : history_arr) {
                for (int i = complication_education.size() - 1; i >= 0; i--) {
                    if (mo_str.equals(complication_education.get(i))) {
                        complication_education.remove(i);
                    }
                }
                for (int i = indicator_education.size() - 1; i >= 0; i--) {
                    if (mo_str.equals(indicator_education.get(i))) {
                        indicator_education.remove(i);
                    }
                }
                for (int i = normal_education.size() - 1; i >= 0; i--) {
                    if (mo_str.equals(normal_education.get(i))) {
                        normal_education.remove(i);
                    }
                }
            }
            // After filtering, the first non-empty pool in priority order supplies the sentence.
            Random rand = new Random();
            if (complication_education != null && complication_education.size() > 0) {
                int index = rand.nextInt(complication_education.size());
                s = complication_education.get(index);
            } else if (indicator_education != null && indicator_education.size() > 0) {
                int index = rand.nextInt(indicator_education.size());
                s = indicator_education.get(index);
            } else {
                // As in getEducationTwo, an empty normal_education at this point is refilled from
                // the full general list.
                if (normal_education.isEmpty()) {
                    normal_education.addAll(all_normal_education);
                }
                int index = rand.nextInt(normal_education.size());
                s = normal_education.get(index);
            }
        }
        return s;
    }

    /**
     * Builds one sentence naming every severe condition that calls for exercise under a
     * specialist's guidance, or returns null when none applies. bloodGlucose_taboo is read as
     * "date;flag": the severe blood-sugar item counts only when the date equals today's date as
     * formatted by DateUtil.format and the flag is exactly "true".
     */
    public String getTabooEducation(String bloodGlucose_taboo) {
        // Each matched label is appended with a leading "、" separator, and the first separator is
        // stripped at the end.
        String disease_name = "";
        if (!TextUtils.isEmpty(bloodGlucose_taboo)) {
            String[] arr = bloodGlucose_taboo.split(";");
            // A value without a second field, or with a date other than today, contributes
            // nothing.
            if (arr != null && arr.length >= 2 && DateUtil.format(new Date()).equals(arr[0])) {
                if ("true".equals(arr[1])) {
                    disease_name += "、血糖重度升高";
                }
            }
        }
        // getReason returns the requested labels found among the disease object's manager
        // diseases. Each check below only tests membership in that list.
        List<String> xgb_list = getReason(Xgn.class, "心功能3级", "心功能4级");
        if (xgb_list != null && xgb_list.contains("心功能3级")) {
            disease_name += "、心功能3级";
        }
        if (xgb_list != null && xgb_list.contains("心功能4级")) {
            disease_name += "、心功能4级";
        }

        // Plain and "！" variants of a stage are merged, so each stage is named once even if both
        // variants are present.
        List<String> tnbsb_list = getReason(Tnbsb.class, "糖尿病肾病4期", "糖尿病肾病4期！",
                "糖尿病肾病5期", "糖尿病肾病5期！", "尿毒症", "尿毒症！");
        if (tnbsb_list != null && (tnbsb_list.contains("糖尿病肾病4期") || tnbsb_list.contains("糖尿病肾病4期！"))) {
            disease_name += "、糖尿病肾病4期";
        }
        if (tnbsb_list != null && (tnbsb_list.contains("糖尿病肾病5期") || tnbsb_list.contains("糖尿病肾病5期！"))) {
            disease_name += "、糖尿病肾病5期";
        }
        if (tnbsb_list != null && (tnbsb_list.contains("尿毒症") || tnbsb_list.contains("尿毒症！"))) {
            disease_name += "、尿毒症";
        }

        List<String> gzss_list = getReason(Gzss.class, "严重骨质疏松", "严重骨质疏松！");
        if (gzss_list != null && (gzss_list.contains("严重骨质疏松") || gzss_list.contains("严重骨质疏松！"))) {
            disease_name += "、严重骨质疏松";
        }

        List<String> tnbyb_list = getReason(Tnbyb.class, "视网膜病变4期", "视网膜病变4期！",
                "视网膜病变5期", "视网膜病变5期！", "视网膜病变6期", "视网膜病变6期！");
        if (tnbyb_list != null && (tnbyb_list.contains("视网膜病变4期") || tnbyb_list.contains("视网膜病变4期！"))) {
            disease_name += "、视网膜病变4期";
        }
        if (tnbyb_list != null && (tnbyb_list.contains("视网膜病变5期") || tnbyb_list.contains("视网膜病变5期！"))) {
            disease_name += "、视网膜病变5期";
        }
        if (tnbyb_list != null && (tnbyb_list.contains("视网膜病变6期") || tnbyb_list.contains("视网膜病变6期！"))) {
            disease_name += "、视网膜病变6期";
        }

        List<String> nxgb_list = getReason(Nxgb.class, "脑中风后遗症", "脑中风后遗症！");
        if (nxgb_list != null && (nxgb_list.contains("脑中风后遗症") || nxgb_list.contains("脑中风后遗症！"))) {
            disease_name += "、脑中风后遗症";
        }
        // This list holds at most one element, and only when some condition matched.
        List<String> educationList = new ArrayList<>();
        if (!TextUtils.isEmpty(disease_name)) {
            // Drops the leading separator. For example, "、心功能3级、尿毒症" becomes "心功能3级、尿毒症", which is
            // then embedded in the sentence.
            disease_name = disease_name.substring(1);
            educationList.add("由于您目前有" + disease_name + "，建议您在专科医生的指导下运动。");
        }
        // Unlike the two education methods, this returns null when nothing matched, so callers
        // must handle that case.
        return educationList.size() > 0 ? educationList.get(0) : null;
    }

    /**
     * Returns, in the order of arr, each requested label that equals an entry of the disease
     * object's getManagerDiseases array. A label listed twice there is added twice.
     */
    private <T extends BaseDisease> List<String> getReason(Class<T> clazz, String... arr) {
        // Returns null only when no labels are requested. All callers in this class pass at least
        // two.
        if (arr == null || arr.length == 0) return null;
        List<String> list = new ArrayList<>();
        BaseDisease baseDisease = getBaseLogic(clazz);
        // A null or empty array yields an empty list rather than null.
        String[] managerDiseases = baseDisease.getManagerDiseases();
        if (managerDiseases != null && managerDiseases.length > 0) {
            // The outer loop over the requested labels fixes the output order. For example, with
            // arr = {"a", "b"} and managerDiseases = {"b", "a"}, the result is ["a", "b"].
            for (String disease : arr) {
                for (String m_disease : managerDiseases) {
                    if (disease.equals(m_disease)) {
                        list.add(m_disease);
                    }
                }
            }
        }
        // Callers check this result with contains, so only membership matters to them, not order
        // or count.
        return list;
    }
}
