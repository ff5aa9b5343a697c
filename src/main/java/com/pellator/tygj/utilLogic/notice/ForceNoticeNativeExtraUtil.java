/*
 * Builds the forced warning notices for a customer from disease logics and indicator standards
 * obtained through getBaseLogic. getForceNotice checks five independent triggers in a fixed order,
 * keyed on Tz, Xz, Gns with UAIndicatorStandard, Txbgas, and HSCRPIndicatorStandard. Each trigger
 * that fires appends one WarningNotice with a fixed negative id, style 3, an audio file and a JSON
 * content string. getReason decides whether a trigger fires by matching candidate names against a
 * disease logic's manager diseases. getDiseaseName turns a group name plus candidates into that
 * group name when any candidate is present, and those names fill each notice's reason section.
 * Latest item values are read from itemValuesLatest by item code.
 */
package com.pellator.tygj.utilLogic.notice;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.pellator.tygj.bean.WarningNotice;
import com.pellator.tygj.db.entity.CustArchiveValueOld;
import com.pellator.tygj.utilLogic.BaseFastLogic;
import com.pellator.tygj.utilLogic.ILogic;
import com.pellator.tygj.utilLogic.disease.BaseDisease;
import com.pellator.tygj.utilLogic.disease.Bm;
import com.pellator.tygj.utilLogic.disease.BmFxJT;
import com.pellator.tygj.utilLogic.disease.Fx;
import com.pellator.tygj.utilLogic.disease.Gns;
import com.pellator.tygj.utilLogic.disease.Gxb;
import com.pellator.tygj.utilLogic.disease.Gzss;
import com.pellator.tygj.utilLogic.disease.Mssjy;
import com.pellator.tygj.utilLogic.disease.My;
import com.pellator.tygj.utilLogic.disease.Nxgb;
import com.pellator.tygj.utilLogic.disease.Sm;
import com.pellator.tygj.utilLogic.disease.Tnb;
import com.pellator.tygj.utilLogic.disease.Tnbsb;
import com.pellator.tygj.utilLogic.disease.Tnbyb;
import com.pellator.tygj.utilLogic.disease.Tnbz;
import com.pellator.tygj.utilLogic.disease.Txbgas;
import com.pellator.tygj.utilLogic.disease.Tz;
import com.pellator.tygj.utilLogic.disease.Xhxky;
import com.pellator.tygj.utilLogic.disease.Xy;
import com.pellator.tygj.utilLogic.disease.Xz;
import com.pellator.tygj.utilLogic.disease.Yw;
import com.pellator.tygj.utilLogic.inspect.InspectInfoBean;
import com.pellator.tygj.utilLogic.inspect.InspectInfoUtil;
import com.pellator.tygj.utilLogic.standard.DBPIndicatorStandard;
import com.pellator.tygj.utilLogic.standard.HCYIndicatorStandard;
import com.pellator.tygj.utilLogic.standard.HDL_CIndicatorStandard;
import com.pellator.tygj.utilLogic.standard.HSCRPIndicatorStandard;
import com.pellator.tygj.utilLogic.standard.LDL_CIndicatorStandard;
import com.pellator.tygj.utilLogic.standard.SBPIndicatorStandard;
import com.pellator.tygj.utilLogic.standard.TCIndicatorStandard;
import com.pellator.tygj.utilLogic.standard.TGIndicatorStandard;
import com.pellator.tygj.utilLogic.standard.UAIndicatorStandard;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Implements ForceNoticeNativeExtraInterface on top of BaseFastLogic. Every lookup goes through
 * getBaseLogic or itemValuesLatest, so the notices reflect what those hold at the moment
 * getForceNotice runs.
 */
public class ForceNoticeNativeExtraUtil extends BaseFastLogic implements ForceNoticeNativeExtraInterface {

    private HashMap<String, CustArchiveValueOld> itemValuesLatestObj;

    /**
     * Stores the caller's map reference in itemValuesLatestObj without copying it, so later
     * changes to that map are visible through the field.
     */
    public ForceNoticeNativeExtraUtil(HashMap<String, CustArchiveValueOld> itemValuesLatestObj) {
        this.itemValuesLatestObj = itemValuesLatestObj;
    }

    /**
     * Returns the notices that fired, in trigger order, as a new list that is empty rather than
     * null when nothing fires. Every block assembles its content the same way: an optional 原因
     * section from getDiseaseName, then 目标, then 关键手段. The sections are numbered t1/c1, t2/c2, and
     * so on by a running index.
     */
    @Override
    public List<WarningNotice> getForceNotice() {
        List<WarningNotice> warningNoticeList = new ArrayList<>();
        // 体重
        List<String> tz_list = getReason(Tz.class, "超重！", "轻中度肥胖！", "重度肥胖！", "极重度肥胖！");
        // 糖尿病肾脏4期或者5期
        List<String> tnbsb_list = getReason(Tnbsb.class, "糖尿病肾病4期！",
                "糖尿病肾病4期", "糖尿病肾病5期！", "糖尿病肾病5期", "尿毒症！", "尿毒症");
        // The weight notice needs a matching Tz manager disease, and then one of three things: no
        // matching Tnbsb stage, item AI-00001396 equal to "3", or that item equal to "4". A
        // matching Tnbsb stage therefore suppresses this notice unless the item holds one of those
        // two values.
        if (tz_list != null && tz_list.size() > 0 && (tnbsb_list == null || tnbsb_list.size() == 0
                || "3".equals(itemValuesLatest.get("AI-00001396"))
                || "4".equals(itemValuesLatest.get("AI-00001396")))) {
            // 先把可能要输出的条件选出来
            // 把条件都保存起来
            Map<String, String[]> condition = new HashMap<>();
            // Each key is a group name passed to getDiseaseName, and its array holds the candidate
            // names checked for that group. The key itself is the text shown in the 原因 section
            // when any candidate matches.
            condition.put("冠心病风险", new String[]{"冠心病高危", "冠心病？"});
            condition.put("冠心病", new String[]{"冠心病", "心肌缺血", "心肌缺血！",
                    "心绞痛", "心绞痛！", "心肌梗死",
                    "心肌梗死！", "冠心病术后"});
            condition.put("脑血管病风险", new String[]{"脑血管病高危", "脑血管病？"});
            condition.put("脑血管病", new String[]{"脑血管病", "脑动脉硬化", "脑动脉硬化！", "脑供血不足",
                    "脑供血不足！", "短暂性脑缺血发作", "短暂性脑缺血发作！",
                    "脑梗塞", "脑梗塞！", "脑出血", "脑出血！", "脑中风后遗症", "脑中风后遗症！"});
            condition.put("痛风风险", new String[]{"痛风？"});
            condition.put("痛风", new String[]{"痛风缓解期！", "痛风"});
            condition.put("糖尿病风险", new String[]{"糖尿病高危", "糖尿病极高危", "糖尿病前期", "糖尿病前期！"});
            condition.put("糖尿病", new String[]{"1型糖尿病", "2型糖尿病", "糖尿病", "糖尿病！"});
            condition.put("高血脂风险", new String[]{"高血脂极高危", "高血脂高危"});
            condition.put("血脂异常", new String[]{"血脂异常", "胆固醇轻度升高！", "胆固醇轻度升高！",
                    "胆固醇中重度升高！", "甘油三酯轻度升高！", "甘油三酯中度升高！",
                    "甘油三酯重度升高！", "低密度脂蛋白正常偏高！", "低密度脂蛋白轻度升高！",
                    "低密度脂蛋白中重度升高！", "高密度脂蛋白低！"});
            condition.put("高尿酸", new String[]{"高尿酸", "尿酸正常偏高", "尿酸轻度升高！",
                    "尿酸中度升高！", "尿酸重度升高！"});
            condition.put("高血压", new String[]{"高血压", "收缩压轻度升高！", "收缩压中度升高！",
                    "收缩压重度升高！", "舒张压轻度升高！", "舒张压中度升高！",
                    "舒张压重度升高！"});

            // 将标题选出来
            List<String> diseaseNameList = new ArrayList<>();
            // HashMap iteration order is not insertion order. The names in the 原因 list therefore
            // follow the map's hashing, not the order of the put calls above.
            for (Map.Entry<String, String[]> map : condition.entrySet()) {
                String key = map.getKey();
                String[] value = map.getValue();
                // getDiseaseName returns the key itself or null, so the list collects group names
                // and never the candidate names that matched.
                String disease_big = getDiseaseName(key, value);
                if (!TextUtils.isEmpty(disease_big)) {
                    diseaseNameList.add(disease_big);
                }
            }

            // Both item values must be present and numeric. Double.parseDouble throws on null or
            // non-numeric text, which ends getForceNotice before any later notice is built.
            String body_height = itemValuesLatest.get("AI-00000036");
            String body_weight = itemValuesLatest.get("AI-00000037");
            double body_height_double = Double.parseDouble(body_height);
            // height_cond_2 is the weight limit derived from body_height divided by 100. For
            // example, a height value of 170 gives 23.9 × 1.7 × 1.7 ≈ 69.07.
            double height_cond_2 = 23.9 * (body_height_double / 100) * (body_height_double / 100);
            double height_cond_3 = Double.parseDouble(body_weight) - height_cond_2;
            // The cast truncates toward zero, so the excess is counted in whole units. A weight of
            // 75 against 69.07 leaves 5.93, truncated to 5, which meets the threshold below. A
            // weight of 73.9 leaves 4.83, truncated to 4, and no notice.
            int height_cond_3_int = (int) height_cond_3;
            // Below an excess of 5, no weight notice is added and the lists built above are
            // discarded.
            if (height_cond_3_int >= 5) {
                int index = 0;
                String content = "";
                WarningNotice warningNotice = new WarningNotice();
                // Fixed negative ids tell the five notices apart: -1001 for the Tz block, -1002
                // for Xz, -1003 for Gns/UA, -1004 for Txbgas and -1005 for the HSCRP grade.
                warningNotice.id=-1001L;
                // The reason section is added only when at least one group matched. Without it,
                // the target section becomes t1/c1 instead of t2/c2, and key measures become
                // t2/c2.
                if (diseaseNameList != null && diseaseNameList.size() > 0) {
                    index++;
                    String c0 = new Gson().toJson(diseaseNameList);
                    // Each section appends a leading comma plus two keys: tN holds the heading and
                    // cN holds the Gson-encoded string array. index is incremented before every
                    // append so that tN and cN stay paired.
                    content += ",\"t" + index + "\":\"原因\",\"c" + index + "\":" + c0;
                }
                warningNotice.title="请务必控制好【体重】！";
                warningNotice.setStyle(3);
                warningNotice.setAudioFile("9.mp3");
                warningNotice.setAudioName("超重/肥胖");
                List<String> target_list = new ArrayList<>();
                // Both numbers are truncated ints. With the figures above, the line reads
                // 体重＜【69】公斤，需减重【5】公斤.
                target_list.add("体重＜【" + (int) height_cond_2 + "】公斤，需减重【" + height_cond_3_int + "】公斤");
                String c1 = new Gson().toJson(target_list);
                index++;
                content += ",\"t" + index + "\":\"目标\",\"c" + index + "\":" + c1;

                List<String> criticalMeansList = new ArrayList<>();
                criticalMeansList.add("按计划检测体重和腰围。");
                criticalMeansList.add("每餐使用主食把关，按照推荐量吃，避免糖转化成脂肪。");
                criticalMeansList.add("每天使用副食指导，限制油、肉等食物的摄入。");
                criticalMeansList.add("每餐七八分饱、尽量不在外就餐、不吃甜食、避免过量饮酒。");
                criticalMeansList.add("按计划运动，步行时携带手机、打开糖友管家软件。");
                String c2 = new Gson().toJson(criticalMeansList);
                index++;
                content += ",\"t" + index + "\":\"关键手段\",\"c" + index + "\":" + c2;
                // Drops the leading comma of the first section and wraps the rest in braces. The
                // result looks like
                // {"t1":"原因","c1":[...],"t2":"目标","c2":[...],"t3":"关键手段","c3":[...]}.
                if (!TextUtils.isEmpty(content)) {
                    content = content.substring(1);
                    warningNotice.content="{"+content+"}";
                }
                warningNoticeList.add(warningNotice);
            }
        }

        // The lipid notice fires when any of these names is among Xz's manager diseases. It does
        // not depend on whether the weight notice fired, so both can be returned together.
        List<String> xz_list = getReason(Xz.class, "低密度脂蛋白轻度升高！", "低密度脂蛋白正常偏高！",
                "低密度脂蛋白中重度升高！", "甘油三酯中度升高！", "甘油三酯重度升高！", "高密度脂蛋白低！",
                "高血脂(血脂异常)", "胆固醇中重度升高！", "胆固醇轻度升高！");
        if (xz_list != null && xz_list.size() > 0) {
            // 先把可能要输出的条件选出来
            Map<String, String[]> condition = new HashMap<>();
            // Unlike the weight block, this block checks the Tnbz and Txbgas groups and leaves out
            // the Tnb, Xz and Xy groups.
            condition.put("冠心病风险", new String[]{"冠心病高危", "冠心病？"});
            condition.put("冠心病", new String[]{"冠心病", "心肌缺血", "心肌缺血！",
                    "心绞痛", "心绞痛！", "心肌梗死", "心肌梗死！", "冠心病术后"});
            condition.put("脑血管病风险", new String[]{"脑血管病高危", "脑血管病？"});
            condition.put("脑血管病", new String[]{"脑血管病", "脑动脉硬化", "脑动脉硬化！", "脑供血不足", "脑供血不足！",
                    "短暂性脑缺血发作", "短暂性脑缺血发作！", "脑梗塞", "脑梗塞！", "脑出血",
                    "脑出血！", "脑中风后遗症", "脑中风后遗症！"});
            condition.put("糖尿病足风险", new String[]{"糖尿病足高危", "糖尿病足？"});
            condition.put("糖尿病足", new String[]{"糖尿病足", "糖尿病足0级", "糖尿病足0级！", "糖尿病足1级",
                    "糖尿病足1级！", "糖尿病足2级", "糖尿病足2级！", "糖尿病足3级", "糖尿病足3级！"
                    , "糖尿病足4级", "糖尿病足4级！", "糖尿病足5级", "糖尿病足5级！"});
            condition.put("痛风风险", new String[]{"痛风？"});
            condition.put("痛风", new String[]{"痛风缓解期！", "痛风"});
            condition.put("高尿酸", new String[]{"高尿酸", "尿酸正常偏高", "尿酸轻度升高！",
                    "尿酸中度升高！", "尿酸重度升高！"});
            condition.put("同型半胱氨酸高", new String[]{
                    "同型半胱氨酸正常偏高！", "同型半胱氨酸轻度升高！", "同型半胱氨酸中度升高！", "同型半胱氨酸重度升高！"});

            // 将标题选出来
            List<String> diseaseNameList = new ArrayList<>();
            for (Map.Entry<String, String[]> map : condition.entrySet()) {
                String key = map.getKey();
                String[] value = map.getValue();
                String disease_big = getDiseaseName(key, value);
                if (!TextUtils.isEmpty(disease_big)) {
                    diseaseNameList.add(disease_big);
                }
            }
            // 组成json格式
            // 血脂检查周期

            String content = "";
            // Same content assembly as the weight notice: the reason section is optional and the
            // target and key-measure sections are always added.
            int index = 0;
            WarningNotice warningNotice=new WarningNotice();
            warningNotice.id=-1002L;
            warningNotice.setStyle(3);
            warningNotice.setAudioFile("10.mp3");
            warningNotice.setAudioName("血脂高");
            if (diseaseNameList != null && diseaseNameList.size() > 0) {
                index++;
                String c0 = new Gson().toJson(diseaseNameList);
                content += ",\"t" + index + "\":\"原因\",\"c" + index + "\":" + c0;
            }
            warningNotice.title="请务必控制好：【血脂】！";
            // The inspect cycle comes from InspectInfoUtil's map for 血脂. It stays empty when that
            // map is null or empty, and then the cycle line is left out of the key measures.
            InspectInfoUtil inspectInfoUtil = getBaseLogic(InspectInfoUtil.class);
            Map<String, InspectInfoBean> inspectInfoBeanMap = inspectInfoUtil.getOneInspectMap("血脂");
            String cycle = "";
            if (inspectInfoBeanMap != null && inspectInfoBeanMap.size() > 0) {
                cycle = inspectInfoBeanMap.get("血脂").getCycle();
            }
            if (!TextUtils.isEmpty(cycle)) {
                // Keeps the second slash-separated segment, so "a/b" gives "b". A cycle with no
                // slash makes the [1] index throw ArrayIndexOutOfBoundsException.
                cycle = cycle.split("/")[1];
            }
            // The four lipid standards supply the target ranges through getNormalStand. The TG and
            // LDL_C standards also grade the latest item values further down.
            TGIndicatorStandard tgIndicatorStandard = getBaseLogic(TGIndicatorStandard.class);
            TCIndicatorStandard tcIndicatorStandard = getBaseLogic(TCIndicatorStandard.class);
            HDL_CIndicatorStandard hdl_cIndicatorStandard = getBaseLogic(HDL_CIndicatorStandard.class);
            LDL_CIndicatorStandard ldl_cIndicatorStandard = getBaseLogic(LDL_CIndicatorStandard.class);
            List<String> target_list = new ArrayList<>();
            // Each target line embeds the standard's getNormalStand text verbatim between 【】.
            target_list.add("甘油三酯【" + tgIndicatorStandard.getNormalStand() + "】mmol/L");
            target_list.add("胆固醇【" + tcIndicatorStandard.getNormalStand() + "】mmol/L");
            target_list.add("高密度脂蛋白【" + hdl_cIndicatorStandard.getNormalStand() + "】mmol/L");
            target_list.add("低密度脂蛋白【" + ldl_cIndicatorStandard.getNormalStand() + "】mmol/L");

            String c1 = new Gson().toJson(target_list);
            index++;
            content += ",\"t" + index + "\":\"目标\",\"c" + index + "\":" + c1;

            List<String> criticalMeansList = new ArrayList<>();
            // The cycle line leads the key measures only when a cycle was found; the lines after
            // it are fixed text.
            if (!TextUtils.isEmpty(cycle)) {
                criticalMeansList.add("【" + cycle + "】查一次血脂。");
            }
            criticalMeansList.add("控制腰围、体重，调整代谢紊乱。");
            criticalMeansList.add("每餐使用主食把关，按照推荐量吃，避免糖转化成脂肪。");
            criticalMeansList.add("每天使用副食指导，限制油、肉，增加蔬菜的摄入。");
            criticalMeansList.add("每餐七八分饱、尽量不在外就餐、避免过量饮酒。");
            criticalMeansList.add("按计划运动，步行时携带手机、打开糖友管家软件。");
            // Grades the latest values of items AI-00000068 and AI-00000069 with the TG and LDL_C
            // standards. The level strings compared next come from getRelust.
            String tg_result = tgIndicatorStandard.getRelust(itemValuesLatest.get("AI-00000068"));
            String ldl_result = ldl_cIndicatorStandard.getRelust(itemValuesLatest.get("AI-00000069"));
            // Either grade alone adds the medication line. The key measures therefore hold five
            // lines, plus one for the cycle and one for medication when those apply, giving five
            // to seven.
            if ("重度升高".equals(tg_result) || "中重度升高".equals(ldl_result)) {
                criticalMeansList.add("规律服用降脂药。");
            }
            String c2 = new Gson().toJson(criticalMeansList);
            index++;
            content += ",\"t" + index + "\":\"关键手段\",\"c" + index + "\":" + c2;
            if (!TextUtils.isEmpty(content)) {
                content = content.substring(1);
                warningNotice.content="{"+content+"}";
            }
            warningNoticeList.add(warningNotice);
        }

        // The UA grade is computed before the check because it is a second way to fire this
        // notice. A "正常偏高" grade triggers the notice even when no listed Gns manager disease
        // matches.
        UAIndicatorStandard uaIndicatorStandard = getBaseLogic(UAIndicatorStandard.class);
        String ua_result = uaIndicatorStandard.getRelust(itemValuesLatest.get("AI-00000381"));
        List<String> gns_list = getReason(Gns.class, "高尿酸", "尿酸正常偏高！",
                "尿酸轻度升高！", "尿酸重度升高！", "尿酸中度升高！", "痛风？", "痛风",
                "痛风缓解期", "痛风发作期");
        if ((gns_list != null && gns_list.size() > 0) || "正常偏高".equals(ua_result)) {
            WarningNotice warningNotice=new WarningNotice();
            warningNotice.id=-1003L;
            warningNotice.setStyle(3);
            warningNotice.setAudioFile("11.mp3");
            warningNotice.setAudioName("尿酸高");
            // Only the two gout groups feed this notice's reason section. The 痛风 candidates here
            // are "痛风" and "痛风缓解期".
            Map<String, String[]> condition = new HashMap<>();
            condition.put("痛风风险", new String[]{"痛风？"});
            condition.put("痛风", new String[]{"痛风", "痛风缓解期"});
            List<String> diseaseNamesList = new ArrayList<>();
            for (Map.Entry<String, String[]> map : condition.entrySet()) {
                String key = map.getKey();
                String[] value = map.getValue();
                String disease_big = getDiseaseName(key, value);
                if (!TextUtils.isEmpty(disease_big)) {
                    diseaseNamesList.add(disease_big);
                }
            }

            String content = "";
            int index = 0;
            if (diseaseNamesList != null && diseaseNamesList.size() > 0) {
                String c0 = new Gson().toJson(diseaseNamesList);
                index++;
                content += ",\"t" + index + "\":\"原因\",\"c" + index + "\":" + c0;
            }
            warningNotice.title="请务必控制好：【尿酸】！";
            List<String> target_list = new ArrayList<>();
            // The target shows UAIndicatorStandard's normal range. With no reason section, the
            // target is t1/c1 and the key measures are t2/c2.
            target_list.add("尿酸【" + uaIndicatorStandard.getNormalStand() + "】mmol/L");
            String c1 = new Gson().toJson(target_list);
            index++;
            content += ",\"t" + index + "\":\"目标\",\"c" + index + "\":" + c1;

            //尿酸检查周期
            InspectInfoUtil inspectInfoUtil = getBaseLogic(InspectInfoUtil.class);
            Map<String, InspectInfoBean> inspectInfoBeanMap = inspectInfoUtil.getOneInspectMap("尿酸");
            String cycle = "";
            // Mirrors the lipid cycle lookup, keyed by 尿酸: an empty or missing map leaves cycle
            // empty and omits the cycle line.
            if (inspectInfoBeanMap != null && inspectInfoBeanMap.size() > 0) {
                cycle = inspectInfoBeanMap.get("尿酸").getCycle();
            }
            if (!TextUtils.isEmpty(cycle)) {
                cycle = cycle.split("/")[1];
            }
            List<String> criticalMeansList = new ArrayList<>();
            if (!TextUtils.isEmpty(cycle)) {
                criticalMeansList.add("【" + cycle + "】查一次尿酸。");
            }
            criticalMeansList.add("控制腰围、体重，调整代谢紊乱。");
            criticalMeansList.add("多饮水，促进尿酸排泄，具体参考饮水模块。");
            criticalMeansList.add("每天使用副食指导，减少高嘌呤食物摄入。");
            criticalMeansList.add("每餐使用主食把关，按照推荐量吃。");
            criticalMeansList.add("每餐七八分饱、尽量不在外就餐、避免过量饮酒。");
            criticalMeansList.add("按计划运动，步行时携带手机、打开糖友管家软件。");
            criticalMeansList.add("保持大便通畅，调整肠道菌群，促进尿酸排泄。");
            // A narrower second lookup decides the medication line, since only these three Gns
            // names add it. A notice fired by the borderline grade alone lists seven or eight
            // measure lines, depending on the cycle.
            List<String> gns_list_1 = getReason(Gns.class,
                    "尿酸中度升高！", "尿酸重度升高！", "痛风");

            if (gns_list_1 != null && gns_list_1.size() > 0) {
                criticalMeansList.add("规律服用降尿酸药。");
            }
            String c2 = new Gson().toJson(criticalMeansList);
            index++;
            content += ",\"t" + index + "\":\"关键手段\",\"c" + index + "\":" + c2;

            if (!TextUtils.isEmpty(content)) {
                content = content.substring(1);
                warningNotice.content="{"+content+"}";
            }
            warningNoticeList.add(warningNotice);
        }

        List<String> txbgas_list = getReason(Txbgas.class,
                "同型半胱氨酸正常偏高！",
                "同型半胱氨酸轻度升高！",
                "同型半胱氨酸中度升高！",
                "同型半胱氨酸重度升高！");
        // The homocysteine notice fires on any of the four Txbgas level names. Its reason section
        // draws only on the Gxb and Nxgb groups.
        if (txbgas_list != null && txbgas_list.size() > 0) {
            WarningNotice warningNotice=new WarningNotice();
            warningNotice.id=-1004L;
            warningNotice.setStyle(3);
            warningNotice.setAudioFile("12.mp3");
            warningNotice.setAudioName("同型半胱氨酸高");
            Map<String, String[]> condition = new HashMap<>();
            condition.put("冠心病风险", new String[]{"冠心病高危", "冠心病？"});
            condition.put("冠心病", new String[]{"冠心病", "心肌缺血", "心绞痛",
                    "心绞痛！", "心肌梗死", "心肌梗死！", "冠心病术后"});
            condition.put("脑血管病风险", new String[]{"脑血管病高危", "脑血管病？"});
            condition.put("脑血管病", new String[]{"脑血管病", "脑动脉硬化",
                    "脑供血不足", "脑供血不足！",
                    "短暂性脑缺血发作", "短暂性脑缺血发作！",
                    "脑梗塞", "脑梗塞！", "脑出血", "脑中风后遗症",
                    "脑中风后遗症！"});


            // 将标题选出来
            List<String> diseaseNamesList = new ArrayList<>();
            for (Map.Entry<String, String[]> map : condition.entrySet()) {
                String key = map.getKey();
                String[] value = map.getValue();
                String disease_big = getDiseaseName(key, value);
                if (!TextUtils.isEmpty(disease_big)) {
                    diseaseNamesList.add(disease_big);
                }
            }
            int index = 0;
            String content = "";
            if (diseaseNamesList != null && diseaseNamesList.size() > 0) {
                String c0 = new Gson().toJson(diseaseNamesList);
                index++;
                content += ",\"t" + index + "\":\"原因\",\"c" + index + "\":" + c0;
            }
            warningNotice.title="请务必控制好：【同型半胱氨酸】！";
            // Here HCYIndicatorStandard supplies only the target range; the grade of the latest
            // value is not consulted in this block.
            HCYIndicatorStandard hcyIndicatorStandard = getBaseLogic(HCYIndicatorStandard.class);
            List<String> target_list = new ArrayList<>();
            target_list.add("同型半胱氨酸【" + hcyIndicatorStandard.getNormalStand() + "】mmol/L");
            String c1 = new Gson().toJson(target_list);
            index++;
            content += ",\"t" + index + "\":\"目标\",\"c" + index + "\":" + c1;

            //同型半胱氨酸检查周期
            InspectInfoUtil inspectInfoUtil = getBaseLogic(InspectInfoUtil.class);
            Map<String, InspectInfoBean> inspectInfoBeanMap = inspectInfoUtil.getOneInspectMap("同型半胱氨酸");
            String cycle = "";
            if (inspectInfoBeanMap != null && inspectInfoBeanMap.size() > 0) {
                cycle = inspectInfoBeanMap.get("同型半胱氨酸").getCycle();
            }
            if (!TextUtils.isEmpty(cycle)) {
                cycle = cycle.split("/")[1];
            }
            // The cycle line comes first when known, followed by seven fixed lines, so the list
            // has seven or eight entries.
            List<String> criticalMeans = new ArrayList<>();
            if (!TextUtils.isEmpty(cycle)) {
                criticalMeans.add("【" + cycle + "】查一次同型半胱氨酸。");
            }
            criticalMeans.add("严格控制血糖、腰围、体重等指标。");
            criticalMeans.add("每天使用副食指导，控制肉、增加蔬菜的摄入。");
            criticalMeans.add("每餐使用主食把关，按照推荐量吃。");
            criticalMeans.add("每餐七八分饱。");
            criticalMeans.add("按计划运动，步行时携带手机、打开糖友管家软件。");
            criticalMeans.add("戒烟限酒、心态平和、情绪平稳。");
            criticalMeans.add("足量补充B族维生素、叶酸。");
            String c2 = new Gson().toJson(criticalMeans);
            index++;
            content += ",\"t" + index + "\":\"关键手段\",\"c" + index + "\":" + c2;

            if (!TextUtils.isEmpty(content)) {
                content = content.substring(1);
                warningNotice.content="{"+content+"}";
            }
            warningNoticeList.add(warningNotice);
        }

        // Unlike the other four triggers, this one is decided by grading item AI-00001450 with
        // HSCRPIndicatorStandard rather than by a disease logic.
        HSCRPIndicatorStandard hscrpIndicatorStandard = getBaseLogic(HSCRPIndicatorStandard.class);
        String result = hscrpIndicatorStandard.getRelust(itemValuesLatest.get("AI-00001450"));
        // Only the grades "中危" and "高危" fire the notice; any other grade, including an empty one,
        // adds nothing.
        if ("中危".equals(result) || "高危".equals(result)) {
            WarningNotice warningNotice=new WarningNotice();
            warningNotice.id=-1005L;
            warningNotice.setStyle(3);
            warningNotice.setAudioFile("13.mp3");
            warningNotice.setAudioName("超敏C反应蛋白高");
            Map<String, String[]> condition = new HashMap<>();
            condition.put("冠心病风险", new String[]{"冠心病高危", "冠心病？"});
            condition.put("冠心病", new String[]{"冠心病", "心肌缺血", "心绞痛",
                    "心绞痛！", "心肌梗死", "心肌梗死！", "冠心病术后"});
            condition.put("脑血管病风险", new String[]{"脑血管病高危", "脑血管病？"});
            condition.put("脑血管病", new String[]{"脑血管病", "脑动脉硬化",
                    "脑供血不足", "脑供血不足！",
                    "短暂性脑缺血发作", "短暂性脑缺血发作！",
                    "脑梗塞", "脑梗塞！", "脑出血", "脑中风后遗症",
                    "脑中风后遗症！"});

            List<String> diseaseNamesList = new ArrayList<>();
            //将标题选出来
            for (Map.Entry<String, String[]> map : condition.entrySet()) {
                String key = map.getKey();
                String[] value = map.getValue();
                String disease_big = getDiseaseName(key, value);
                if (!TextUtils.isEmpty(disease_big)) {
                    diseaseNamesList.add(disease_big);
                }
            }
            int index = 0;
            String content = "";
            // The list was created just above, so only its size is checked here.
            if (diseaseNamesList.size() > 0) {
                String c0 = new Gson().toJson(diseaseNamesList);
                index++;
                content += ",\"t" + index + "\":\"原因\",\"c" + index + "\":" + c0;
            }
            warningNotice.title="请务必控制好：【超敏C反应蛋白】！";
            //查询检查检验周期
            InspectInfoUtil inspectInfoUtil = getBaseLogic(InspectInfoUtil.class);
            // The cycle is looked up after the reason section but is used only for the key
            // measures below.
            Map<String, InspectInfoBean> inspectInfoBeanMap = inspectInfoUtil.getOneInspectMap("超敏C反应蛋白");
            String cycle = "";
            if (inspectInfoBeanMap != null && inspectInfoBeanMap.size() > 0) {
                cycle = inspectInfoBeanMap.get("超敏C反应蛋白").getCycle();
            }
            if (!TextUtils.isEmpty(cycle)) {
                cycle = cycle.split("/")[1];
            }
            List<String> target_list = new ArrayList<>();
            target_list.add("超敏C反应蛋白【" + hscrpIndicatorStandard.getNormalStand() + "】mmol/L");
            String c1 = new Gson().toJson(target_list);
            index++;
            content += ",\"t" + index + "\":\"目标\",\"c" + index + "\":" + c1;

            List<String> critical_means_list = new ArrayList<>();
            // The two branches differ only in the leading cycle line. Both add the same five
            // measures, giving five or six entries.
            if (TextUtils.isEmpty(cycle)) {
                critical_means_list.add("严格控制血糖、腰围、体重等指标。");
                critical_means_list.add("每天使用副食指导，增加鱼、坚果等富含W3食物的摄入。");
                critical_means_list.add("按计划运动，步行时携带手机、打开糖友管家软件。");
                critical_means_list.add("戒烟限酒、心态平和、情绪平稳。");
                critical_means_list.add("补充抗氧化物：蜂胶、鱼油、硫辛酸等，减轻氧化应激、缓解炎症反应。");
            } else {
                critical_means_list.add("【" + cycle + "】查一次超敏C反应蛋白。");
                critical_means_list.add("严格控制血糖、腰围、体重等指标。");
                critical_means_list.add("每天使用副食指导，增加鱼、坚果等富含W3食物的摄入。");
                critical_means_list.add("按计划运动，步行时携带手机、打开糖友管家软件。");
                critical_means_list.add("戒烟限酒、心态平和、情绪平稳。");
                critical_means_list.add("补充抗氧化物：蜂胶、鱼油、硫辛酸等，减轻氧化应激、缓解炎症反应。");
            }

            String c2 = new Gson().toJson(critical_means_list);
            index++;
            content += ",\"t" + index + "\":\"关键手段\",\"c" + index + "\":" + c2;

            if (!TextUtils.isEmpty(content)) {
                content = content.substring(1);
                warningNotice.content="{"+content+"}";
            }
            warningNoticeList.add(warningNotice);
        }

        // The order is -1001, -1002, -1003, -1004, -1005, with absent ids skipped.
        return warningNoticeList;
    }

    /**
     * Returns the entries of arr that appear in the manager diseases of the logic obtained for
     * clazz. For example, arr {"A","B"} against managers {"B","C"} gives ["B"]. A null or empty
     * arr returns null. Otherwise the result is a list, empty when nothing matches or the logic
     * has no manager diseases. A name listed twice in either array appears once per matching pair.
     */
    private <T extends BaseDisease> List<String> getReason(Class<T> clazz, String... arr) {
        if (arr == null || arr.length == 0) {
            return null;
        }
        List<String> list = new ArrayList<>();
        // Matching is exact String.equals, so names that differ only by a trailing punctuation
        // mark, such as "痛风" and "痛风？", are distinct.
        BaseDisease baseDisease = getBaseLogic(clazz);
        String[] managerDiseases = baseDisease.getManagerDiseases();
        if (managerDiseases != null && managerDiseases.length > 0) {
            // The outer loop runs over arr, so the result keeps the caller's order rather than the
            // manager-disease order.
            for (String disease : arr) {
                for (String m_disease : managerDiseases) {
                    if (disease.equals(m_disease)) {
                        list.add(m_disease);
                    }
                }
            }
        }
        return list;
    }

    /**
     * Returns disease_big when any of disease_small is present for that group, and null otherwise.
     * The group name selects which disease logic or indicator standard is consulted, and a group
     * name with no branch also gives null. Most groups match candidates exactly against
     * getManagerDiseases, while a few candidates are decided by an item value or a graded
     * indicator instead. The first match returns at once, so candidate order changes only which
     * check runs first, not the result.
     */
    public String getDiseaseName(String disease_big, String... disease_small) {
        if ("冠心病风险".equals(disease_big) || "冠心病".equals(disease_big)) {
            Gxb coronaryHeartDisease = getBaseLogic(Gxb.class);
            String[] managerDisease = coronaryHeartDisease.getManagerDiseases();
            for (String small_str : disease_small) {
                // The 心功能 candidates are never looked up in Gxb's manager diseases. Each one
                // matches when item AI-00001396 equals the digit in its name, "1" to "4".
                if ("心功能1级！".equals(small_str)) {
                    if ("1".equals(itemValuesLatest.get("AI-00001396"))) {
                        return disease_big;
                    }
                } else if ("心功能2级！".equals(small_str)) {
                    if ("2".equals(itemValuesLatest.get("AI-00001396"))) {
                        return disease_big;
                    }
                } else if ("心功能3级！".equals(small_str)) {
                    if ("3".equals(itemValuesLatest.get("AI-00001396"))) {
                        return disease_big;
                    }
                } else if ("心功能4级！".equals(small_str)) {
                    if ("4".equals(itemValuesLatest.get("AI-00001396"))) {
                        return disease_big;
                    }
                } else if (managerDisease != null && managerDisease.length > 0) {
                    for (int i = 0; i < managerDisease.length; i++) {
                        if (managerDisease[i].equals(small_str)) {
                            return disease_big;
                        }
                    }
                }
            }

        } else if ("脑血管病风险".equals(disease_big) || "脑血管病".equals(disease_big)) {
            Nxgb cerebrovascularDisease = getBaseLogic(Nxgb.class);
            String[] managerDisease = cerebrovascularDisease.getManagerDiseases();
            // This group and the ones that follow use the same pattern: they return the group name
            // on the first exact match between a candidate and the logic's manager diseases.
            if (managerDisease != null && managerDisease.length > 0) {
                for (String small_str : disease_small) {
                    for (int i = 0; i < managerDisease.length; i++) {
                        if (managerDisease[i].equals(small_str)) {
                            return disease_big;
                        }
                    }
                }
            }
        } else if ("糖尿病肾病风险".equals(disease_big) || "糖尿病肾病".equals(disease_big)) {
            Tnbsb diabeticNephropathy = getBaseLogic(Tnbsb.class);
            String[] managerDisease = diabeticNephropathy.getManagerDiseases();
            if (managerDisease != null && managerDisease.length > 0) {
                for (String small_str : disease_small) {
                    for (int i = 0; i < managerDisease.length; i++) {
                        if (managerDisease[i].equals(small_str)) {
                            return disease_big;
                        }
                    }
                }
            }
        } else if ("糖尿病视网膜病变风险".equals(disease_big) || "糖尿病视网膜病变".equals(disease_big)
                || "白内障风险".equals(disease_big) || "白内障".equals(disease_big)
                || "青光眼风险".equals(disease_big) || "青光眼".equals(disease_big)
                || "黄斑变性风险".equals(disease_big) || "黄斑变性".equals(disease_big)) {
            // Eight group names share Tnbyb's manager list, so a match returns whichever of those
            // names was passed in, whatever the candidates were.
            Tnbyb diabeticRetinopathy = getBaseLogic(Tnbyb.class);
            String[] managerDisease = diabeticRetinopathy.getManagerDiseases();
            if (managerDisease != null && managerDisease.length > 0) {
                for (String small_str : disease_small) {
                    for (int i = 0; i < managerDisease.length; i++) {
                        if (managerDisease[i].equals(small_str)) {
                            return disease_big;
                        }
                    }
                }
            }

        } else if ("糖尿病足风险".equals(disease_big) || "糖尿病足".equals(disease_big)) {
            Tnbz diabeticFootDisease = getBaseLogic(Tnbz.class);
            String[] managerDisease = diabeticFootDisease.getManagerDiseases();
            if (managerDisease != null && managerDisease.length > 0) {
                for (String small_str : disease_small) {
                    for (int i = 0; i < managerDisease.length; i++) {
                        if (managerDisease[i].equals(small_str)) {
                            return disease_big;
                        }
                    }
                }
            }
        } else if ("末梢神经炎风险".equals(disease_big) || "末梢神经炎".equals(disease_big)) {
            Mssjy peripheralNeuritisDisease = getBaseLogic(Mssjy.class);
            String[] managerDisease = peripheralNeuritisDisease.getManagerDiseases();
            if (managerDisease != null && managerDisease.length > 0) {
                for (String small_str : disease_small) {
                    for (int i = 0; i < managerDisease.length; i++) {
                        if (managerDisease[i].equals(small_str)) {
                            return disease_big;
                        }
                    }
                }
            }
        } else if ("消化性溃疡".equals(disease_big)) {
            Xhxky pepticUlcerDisease = getBaseLogic(Xhxky.class);
            String[] managerDisease = pepticUlcerDisease.getManagerDiseases();
            if (managerDisease != null && managerDisease.length > 0) {
                for (String small_str : disease_small) {
                    for (int i = 0; i < managerDisease.length; i++) {
                        if (managerDisease[i].equals(small_str)) {
                            return disease_big;
                        }
                    }
                }
            }
        } else if ("骨质疏松风险".equals(disease_big) || "骨质疏松".equals(disease_big)
                || "骨密度下降".equals(disease_big)) {
            Gzss osteoporosisDisease = getBaseLogic(Gzss.class);
            String[] managerDisease = osteoporosisDisease.getManagerDiseases();
            if (managerDisease != null && managerDisease.length > 0) {
                for (String small_str : disease_small) {
                    for (int i = 0; i < managerDisease.length; i++) {
                        if (managerDisease[i].equals(small_str)) {
                            return disease_big;
                        }
                    }
                }
            }
        } else if ("痛风风险".equals(disease_big) || "痛风".equals(disease_big)) {
            // The 痛风 and 痛风风险 groups use Gns, the same logic the 高尿酸 group below uses for its
            // non-borderline candidates.
            Gns goutDisease = getBaseLogic(Gns.class);
            String[] managerDisease = goutDisease.getManagerDiseases();
            if (managerDisease != null && managerDisease.length > 0) {
                for (String small_str : disease_small) {
                    for (int i = 0; i < managerDisease.length; i++) {
                        if (managerDisease[i].equals(small_str)) {
                            return disease_big;
                        }
                    }
                }
            }
        } else if ("糖尿病风险".equals(disease_big) || "糖尿病".equals(disease_big)) {
            Tnb diabetesDisease = getBaseLogic(Tnb.class);
            String[] managerDisease = diabetesDisease.getManagerDiseases();
            if (managerDisease != null && managerDisease.length > 0) {
                for (String small_str : disease_small) {
                    for (int i = 0; i < managerDisease.length; i++) {
                        if (managerDisease[i].equals(small_str)) {
                            return disease_big;
                        }
                    }
                }
            }
        } else if ("肥胖".equals(disease_big)) {
            // The logic is chosen per candidate rather than per group, so a single call can
            // consult both Yw and Tz.
            for (String small_str : disease_small) {
                // abdominal obesity is judged by waist, other obesity by body weight
                if (small_str.contains("腹型肥胖")) {
                    Yw waistDisease = getBaseLogic(Yw.class);
                    String[] managerDisease = waistDisease.getManagerDiseases();
                    if (managerDisease != null && managerDisease.length > 0) {
                        for (int i = 0; i < managerDisease.length; i++) {
                            if (managerDisease[i].equals(small_str)) {
                                return disease_big;
                            }
                        }
                    }
                } else {
                    Tz obesityDisease = getBaseLogic(Tz.class);
                    String[] managerDisease = obesityDisease.getManagerDiseases();
                    if (managerDisease != null && managerDisease.length > 0) {
                        for (int i = 0; i < managerDisease.length; i++) {
                            if (managerDisease[i].equals(small_str)) {
                                return disease_big;
                            }
                        }
                    }
                }
            }
        } else if ("高血脂风险".equals(disease_big) || "血脂异常".equals(disease_big)) {
            // The null check on the manager array sits inside the candidate loop here, unlike the
            // earlier groups, but the outcome is the same.
            Xz lipidDisease = getBaseLogic(Xz.class);
            String[] managerDisease = lipidDisease.getManagerDiseases();
            for (String small_str : disease_small) {
                if (managerDisease != null && managerDisease.length > 0) {
                    for (int i = 0; i < managerDisease.length; i++) {
                        if (managerDisease[i].equals(small_str)) {
                            return disease_big;
                        }
                    }
                }
            }
        } else if ("高尿酸".equals(disease_big)) {
            Gns goutDisease = getBaseLogic(Gns.class);
            String[] managerDisease = goutDisease.getManagerDiseases();
            for (String small_str : disease_small) {
                // For "尿酸正常偏高", the Gns list is bypassed and the UA grade of item AI-00000381
                // decides. This is the same grade that can open the uric acid notice, so in the
                // weight and lipid notices the 高尿酸 reason can come from a borderline grade alone.
                if ("尿酸正常偏高".equals(small_str)) {
                    UAIndicatorStandard uaIndicatorStandard = getBaseLogic(UAIndicatorStandard.class);
                    String result = uaIndicatorStandard.getRelust(itemValuesLatest.get("AI-00000381"));
                    if ("正常偏高".equals(result)) {
                        return disease_big;
                    }
                } else if (managerDisease != null && managerDisease.length > 0) {
                    for (int i = 0; i < managerDisease.length; i++) {
                        if (managerDisease[i].equals(small_str)) {
                            return disease_big;
                        }
                    }
                }
            }
        } else if ("高血压".equals(disease_big)) {
            Xy hypertensionGradeDisease = getBaseLogic(Xy.class);
            String[] managerDisease = hypertensionGradeDisease.getManagerDiseases();
            for (String small_str : disease_small) {
                if (managerDisease != null && managerDisease.length > 0) {
                    for (int i = 0; i < managerDisease.length; i++) {
                        if (managerDisease[i].equals(small_str)) {
                            return disease_big;
                        }
                    }
                }
            }
        } else if ("同型半胱氨酸高".equals(disease_big)) {
            Txbgas homocysteineDisease = getBaseLogic(Txbgas.class);
            String[] managerDisease = homocysteineDisease.getManagerDiseases();
            for (String small_str : disease_small) {
                // Likewise, "同型半胱氨酸正常偏高！" is decided by grading item AI-00001445 with
                // HCYIndicatorStandard. The other level names still go through Txbgas's manager
                // list.
                if ("同型半胱氨酸正常偏高！".equals(small_str)) {
                    HCYIndicatorStandard hcyIndicatorStandard = getBaseLogic(HCYIndicatorStandard.class);
                    String result = hcyIndicatorStandard.getRelust(itemValuesLatest.get("AI-00001445"));
                    if ("正常偏高".equals(result)) {
                        return disease_big;
                    }
                } else if (managerDisease != null && managerDisease.length > 0) {
                    for (int i = 0; i < managerDisease.length; i++) {
                        if (managerDisease[i].equals(small_str)) {
                            return disease_big;
                        }
                    }
                }
            }
        } else if ("超敏C反应蛋白高".equals(disease_big)) {
            HSCRPIndicatorStandard hscrpIndicatorStandard = getBaseLogic(HSCRPIndicatorStandard.class);
            String result = hscrpIndicatorStandard.getRelust(itemValuesLatest.get("AI-00001450"));
            // Here the candidates are grade strings, not disease names. The group matches when
            // getRelust's grade for item AI-00001450 equals one of them, and an empty grade never
            // matches.
            if (!TextUtils.isEmpty(result)) {
                for (String small_str : disease_small) {
                    if (result.equals(small_str)) {
                        return disease_big;
                    }
                }
            }
        } else if ("便秘腹泻交替".equals(disease_big)) {
            BmFxJT constipationDiarrheaAlternationDisease = getBaseLogic(BmFxJT.class);
            String[] managerDisease = constipationDiarrheaAlternationDisease.getManagerDiseases();
            for (String small_str : disease_small) {
                if (managerDisease != null && managerDisease.length > 0) {
                    for (int i = 0; i < managerDisease.length; i++) {
                        if (managerDisease[i].equals(small_str)) {
                            return disease_big;
                        }
                    }
                }
            }
        } else if ("便秘".equals(disease_big)) {
            Bm constipationDisease = getBaseLogic(Bm.class);
            String[] managerDisease = constipationDisease.getManagerDiseases();
            for (String small_str : disease_small) {
                if (managerDisease != null && managerDisease.length > 0) {
                    for (int i = 0; i < managerDisease.length; i++) {
                        if (managerDisease[i].equals(small_str)) {
                            return disease_big;
                        }
                    }
                }
            }
        } else if ("腹泻".equals(disease_big)) {
            Fx diarrheaDisease = getBaseLogic(Fx.class);
            String[] managerDisease = diarrheaDisease.getManagerDiseases();
            if (managerDisease != null && managerDisease.length > 0) {
                for (String small_str : disease_small) {
                    if ("过敏性腹泻".equals(small_str)) {
                        for (int i = 0; i < managerDisease.length; i++) {
                            if ("腹泻".equals(managerDisease[i])) {
                                // the allergy items are read here but do not change the result
                                if (!"Y".equals(itemValuesLatest.get("AI-00001591"))
                                        && !"Y".equals(itemValuesLatest.get("AI-00001599"))
                                        && !"Y".equals(itemValuesLatest.get("AI-00001551"))
                                        && !"Y".equals(itemValuesLatest.get("AI-00001552"))
                                        && !"Y".equals(itemValuesLatest.get("AI-00001553"))
                                        && !"Y".equals(itemValuesLatest.get("AI-00001554"))
                                        && !"Y".equals(itemValuesLatest.get("AI-00001555"))
                                        && "Y".equals(itemValuesLatest.get("AI-00001556"))) {

                                }
                            }
                        }
                        // Reaching "过敏性腹泻" returns disease_big whether or not "腹泻" is among the
                        // manager diseases. This needs only a non-empty array, which is checked at
                        // the top of this branch.
                        return disease_big;
                    } else {
                        for (int i = 0; i < managerDisease.length; i++) {
                            if (managerDisease[i].equals(small_str)) {
                                return disease_big;
                            }
                        }
                    }
                }
            }
        } else if ("失眠".equals(disease_big)) {
            Sm insomniaDisease = getBaseLogic(Sm.class);
            String[] managerDisease = insomniaDisease.getManagerDiseases();
            if (managerDisease != null && managerDisease.length > 0) {
                for (String small_str : disease_small) {
                    // The two compound candidates require "失眠" in Sm's manager list plus a Y flag.
                    // The first needs item AI-00000807; the second needs either AI-00001191 or
                    // AI-00001190.
                    if ("失眠+入睡困难".equals(small_str)) {
                        for (int i = 0; i < managerDisease.length; i++) {
                            if ("失眠".equals(managerDisease[i])) {
                                if ("Y".equals(itemValuesLatest.get("AI-00000807"))) {
                                    return disease_big;
                                }
                            }
                        }
                    } else if ("失眠+早醒/夜间易醒".equals(small_str)) {
                        for (int i = 0; i < managerDisease.length; i++) {
                            if ("失眠".equals(managerDisease[i])) {

                                if ("Y".equals(itemValuesLatest.get("AI-00001191"))
                                        || "Y".equals(itemValuesLatest.get("AI-00001190"))) {
                                    return disease_big;
                                }
                            }
                        }
                    } else {
                        // A plain candidate must pass Sm.isDisease and also appear exactly in the
                        // manager list.
                        if (insomniaDisease.isDisease(small_str)) {
                            for (int i = 0; i < managerDisease.length; i++) {
                                if (small_str.equals(managerDisease[i])) {
                                    return disease_big;
                                }
                            }
                        }
                    }
                }
            }
        } else if ("免疫力低下".equals(disease_big)) {
            My immuneDeficiencyDisease = getBaseLogic(My.class);
            String[] managerDisease = immuneDeficiencyDisease.getManagerDiseases();
            if (managerDisease != null && managerDisease.length > 0) {
                for (int i = 0; i < managerDisease.length; i++) {

                }
            }

            // This group is decided by My.isDisease on each candidate; the first one it accepts
            // returns disease_big.
            for (String small_str : disease_small) {
                if (immuneDeficiencyDisease.isDisease(small_str)) {
                    return disease_big;
                }
            }
        }
        // Reached when the group name has no branch or no candidate matched. The callers in
        // getForceNotice then skip the group, because TextUtils.isEmpty is true for null.
        return null;
    }

    /**
     * Builds a new array of fresh instances on each call. It covers the disease logics Gxb, Nxgb,
     * Gns, Tnb, Xz, Xy, Tnbz, Txbgas, Tz and Tnbsb, several indicator standards, and
     * InspectInfoUtil.
     */
    @Override
    public ILogic[] getLogicForParams() {
        return new ILogic[]{
                new Gxb(),
                new Nxgb(),
                new Gns(),
                new Tnb(),
                new Xz(),
                new Xy(),
                new Tnbz(),
                new Txbgas(),
                new Tz(),
                new HSCRPIndicatorStandard(),
                new TGIndicatorStandard(),
                new TCIndicatorStandard(),
                new HDL_CIndicatorStandard(),
                new LDL_CIndicatorStandard(),
                new InspectInfoUtil(),
                new Xy(),
                new SBPIndicatorStandard(),
                new DBPIndicatorStandard(),
                new Tnbsb(),
                new UAIndicatorStandard()
        };
    }
}
