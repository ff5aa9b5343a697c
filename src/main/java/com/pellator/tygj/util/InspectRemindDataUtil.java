/*
 * Builds the reminder shown when a weight change or a lab result misses its target. One public
 * overload handles the weight change and the other handles hs-CRP, homocysteine, uric acid or
 * blood lipids; each picks a private builder by the exact inspection name. The lab builders
 * combine a summary of the user's related diseases, the goal text, a current-state line compared
 * against the latest earlier reading from the local database, a tip and a set of behaviour
 * reasons, and getBean packs these into an InspectRemindBean. Disease lists and behaviour checkers
 * come lazily from the manager utilities and are cached in fields, so one instance reuses them
 * across calls.
 */
package com.pellator.tygj.util;

import android.text.TextUtils;

import com.pellator.tygj.app.App;
import com.pellator.tygj.bean.InspectRemindBean;
import com.pellator.tygj.db.DaoManager;
import com.pellator.tygj.db.dao.CustArchiveValueOldDao;
import com.pellator.tygj.utilLogic.DateUtil;
import com.pellator.tygj.utilLogic.disease.Gns;
import com.pellator.tygj.utilLogic.disease.Gxb;
import com.pellator.tygj.utilLogic.disease.Nxgb;
import com.pellator.tygj.utilLogic.disease.Tnb;
import com.pellator.tygj.utilLogic.disease.Tnbz;
import com.pellator.tygj.utilLogic.disease.Txbgas;
import com.pellator.tygj.utilLogic.disease.Xy;
import com.pellator.tygj.utilLogic.disease.Xz;
import com.pellator.tygj.utilLogic.evaluateNew.Drug;
import com.pellator.tygj.utilLogic.evaluateNew.Eat;
import com.pellator.tygj.utilLogic.evaluateNew.Other;
import com.pellator.tygj.utilLogic.evaluateNew.Sport;
import com.pellator.tygj.utilLogic.standard.HDL_CIndicatorStandard;
import com.pellator.tygj.utilLogic.standard.LDL_CIndicatorStandard;
import com.pellator.tygj.utilLogic.standard.TGIndicatorStandard;

import java.math.BigDecimal;
import java.sql.SQLException;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

/**
 * 检验提醒数据获取
 */
public class InspectRemindDataUtil {

    /**
     * Does no setup. Every cache field below starts null and is filled on first use.
     */
    public InspectRemindDataUtil() {
    }

    /*
    目前只有体重
     */
    public InspectRemindBean getRemindData(String inspectName, String vaAfter, String vaBefore, double weight) {
        InspectRemindBean bean = null;
        // Any other name, including null, leaves the bean null, so callers must handle a null
        // result.
        if ("体重".equals(inspectName)) {
            bean = getWeightBean(vaAfter, vaBefore, weight);
        }
        return bean;
    }

    /*
    目前添加了血脂、尿酸、超敏C反应蛋白、同型半胱氨酸
     */
    public InspectRemindBean getRemindData(String inspectName, String va, Date jcsjFrom, String jcsjVaBefore) {
        InspectRemindBean bean = null;
        // Only these four exact names are recognised; anything else returns null. va is the
        // current reading, jcsjVaBefore is printed as the goal, and jcsjFrom is the measurement
        // date used to find the earlier reading.
        if ("超敏C反应蛋白".equals(inspectName)) {
            bean = getCmcFyDbBean(va, jcsjVaBefore, jcsjFrom);
        } else if ("同型半胱氨酸".equals(inspectName)) {
            bean = getTxBgAsBean(va, jcsjVaBefore, jcsjFrom);
        } else if ("尿酸".equals(inspectName)) {
            bean = getUABean(va, jcsjVaBefore, jcsjFrom);
        } else if ("血脂".equals(inspectName)) {
            bean = getBFBean(va, jcsjVaBefore, jcsjFrom);
        }
        return bean;
    }

    /*
    血脂
     */
    private InspectRemindBean getBFBean(String va, String jcsjVaBefore, Date measureDate) {
        // Each isExistDisease call returns either an empty string or a label ending in the
        // separator, so the sum is a list such as 冠心病、痛风、 with exactly one trailing separator.
        String tempStr = "";
        tempStr += isExistDisease("冠心病");
        tempStr += isExistDisease("脑血管病");
        tempStr += isExistDisease("痛风");
        tempStr += isExistDisease("糖尿病足");
        tempStr += isExistDisease("高尿酸");
        tempStr += isExistDisease("同型半胱氨酸高");
        String summary = "务必控制好【血脂】！但本次检测结果仍不理想！";
        //==不为空，说明有疾病
        if (!TextUtils.isEmpty(tempStr)) {
            // Cuts the single trailing separator and brackets the rest: 冠心病、痛风、 becomes 【冠心病、痛风】.
            // Because this runs only when something matched, the substring never sees an empty
            // string.
            tempStr = "【" + tempStr.substring(0, tempStr.length() - 1) + "】";
            summary = "您有" + tempStr + "，务必控制好【血脂】！但本次检测结果仍不理想！";
        }
        String goal = "";
        if (!TextUtils.isEmpty(jcsjVaBefore)) {
            // jcsjVaBefore must hold at least four parts split by 、, in the order cholesterol,
            // triglycerides, LDL, HDL. With fewer parts, the index access throws
            // ArrayIndexOutOfBoundsException.
            String[] arr = jcsjVaBefore.split("、");
            goal += "胆固醇" + arr[0] + "mmol/L\n";
            goal += "甘油三酯" + arr[1] + "mmol/L\n";
            goal += "低密度脂蛋白" + arr[2] + "mmol/L\n";
            goal += "高密度脂蛋白" + arr[3] + "mmol/L";
        }
        String currentState = "";
        // These stay empty when va is empty and are then handed unchanged to the standards'
        // getRelust below.
        String vaTG = "";
        String vaLDL = "";
        String vaHDL = "";
        if (!TextUtils.isEmpty(va)) {
            // Uses the same four-part order as the goal. Parts 1 to 3 are kept for the status
            // checks below, and each part must parse as a number whenever an earlier reading
            // exists.
            String[] arr = va.split("、");
            // Each lipid passes its own item code, so the earlier reading is looked up separately
            // for each of the four values.
            currentState += "1、" + getBFCurrentState("AI-00000067", "胆固醇", arr[0], measureDate) + "\n";
            currentState += "2、" + getBFCurrentState("AI-00000068", "甘油三酯", arr[1], measureDate) + "\n";
            currentState += "3、" + getBFCurrentState("AI-00000069", "低密度脂蛋白", arr[2], measureDate) + "\n";
            currentState += "4、" + getBFCurrentState("AI-00000070", "高密度脂蛋白", arr[3], measureDate) + "\n";
            vaTG = arr[1];
            vaLDL = arr[2];
            vaHDL = arr[3];
        }
        String tip = "";
        String cause = "未达标与下列行为有关：";
        // The HashSet collapses duplicate reasons, and its iteration order is not insertion order,
        // so the display order of reasons is not fixed.
        Set<String> reasonSet = new HashSet<String>();
        if (isExistSportMistake("运动量少")) {
            reasonSet.add("运动量少");
        }
        if (isExistSportMistake("运动天数少")) {
            reasonSet.add("运动天数少");
        }
        String[] eatArra = {"饮酒超量", "吃甜食",
                "吃油炸食品",
                "吃饭不节制，每餐十分饱", "吃肉多",
                "油超标", "经常在外就餐", "常吃肥肉", "吃动物油", "常吃带皮鸡鸭肉", "常吃动物内脏"
        };
        for (String mistake : eatArra) {
            if (isExistEatMistake(mistake)) {
                reasonSet.add(mistake);
            }
        }
        // The status texts these standards return are compared below by exact string. They decide
        // whether the lipid-drug reason and the nut reason are added.
        TGIndicatorStandard tgStandard = StandardManagerUtil.getStandard(TGIndicatorStandard.class);
        LDL_CIndicatorStandard ldlStandard = StandardManagerUtil.getStandard(LDL_CIndicatorStandard.class);
        HDL_CIndicatorStandard hdlStandard = StandardManagerUtil.getStandard(HDL_CIndicatorStandard.class);
        String tgStatus = tgStandard.getRelust(vaTG);
        String ldlStatus = ldlStandard.getRelust(vaLDL);
        String hdlStatus = hdlStandard.getRelust(vaHDL);
        //ldlStatus LDL-结果正常偏高、轻度升高、中重度升高
        //hdlStatus HDL-结果偏低
        if (("重度升高".equals(tgStatus) || "中重度升高".equals(ldlStatus)) && isExistDrugMistake("不吃降脂药或含红曲的产品")) {
            reasonSet.add("不吃降脂药或含红曲的产品");
        }
        // Any raised LDL level, or a low HDL status, together with the nut-eating mistake adds
        // that reason.
        if (("正常偏高".equals(ldlStatus) || "轻度升高".equals(ldlStatus) || "中重度升高".equals(ldlStatus) || "低".equals(hdlStatus))
                && isExistEatMistake("很少吃坚果")) {
            reasonSet.add("很少吃坚果");
        }
        // The default tip recommends a product. Once at least one reason was found, the tip
        // switches to correcting those behaviours.
        tip = "服用含有红曲或他汀成分的产品，可降低血脂。";
        if (reasonSet.size() != 0) {
            tip = "纠正以上不良行为，可降低血脂。";
        }
        return getBean("您本次【血脂】不达标！", summary, goal, currentState, tip, cause, reasonSet);
    }

    /**
     * Builds one lipid line from the label and current value, then adds the signed change when an
     * earlier reading exists. The difference goes through NumberFormatUtil.formatDecimal with
     * arguments 2 and 4 before the sign test. A difference that this formatting turns into 0 is
     * therefore reported as unchanged. A negative change is negated so the text reads as an amount
     * of decrease.
     */
    private String getBFCurrentState(String itemCode, String ma, String va, Date measureDate) {
        String currentState = "";
        String jcsjVaBefore = getNearLastValue(itemCode, measureDate);
        // A null or empty earlier value means there is no earlier reading, so only the current
        // value is shown.
        if (TextUtils.isEmpty(jcsjVaBefore)) {
            currentState = ma + va + " mmol/L";
        } else {
            double temp = Double.parseDouble(va) - Double.parseDouble(jcsjVaBefore);
            temp = NumberFormatUtil.formatDecimal(temp, 2, 4);
            String str = "";
            if (temp > 0) {
                str = "比上次增加了" + temp + " mmol/L";
            } else if (temp == 0) {
                str = "与上次持平";
            } else {
                str = "比上次减少了" + (-temp) + " mmol/L";
            }
            currentState = ma + va + " mmol/L" + "，" + str;
        }
        return currentState;
    }

    /**
     * Builds the uric acid reminder. Its summary checks only the gout disease group, and its
     * current state compares with the earlier reading in whole units.
     */
    private InspectRemindBean getUABean(String va, String jcsjVaBefore, Date measureDate) {
        String tempStr = "";
        tempStr += isExistDisease("痛风");
        String summary = "务必控制好【尿酸】！但本次检测结果仍不理想！";
        //==不为空，说明有疾病
        if (!TextUtils.isEmpty(tempStr)) {
            tempStr = "【" + tempStr.substring(0, tempStr.length() - 1) + "】";
            summary = "您有" + tempStr + "，务必控制好【尿酸】！但本次检测结果仍不理想！";
        }
        // jcsjVaBefore is printed as given, with no parsing or unit conversion.
        String goal = "尿酸" + jcsjVaBefore + " umol/L";
        String jcsjVa = getNearLastValue("AI-00000381", measureDate);
        String currentState = "";
        if (TextUtils.isEmpty(jcsjVa)) {
            currentState = "尿酸" + va + " umol/L";
        } else {
            // The int cast truncates toward zero. So 420.6 against 420.0, or 419.4 against 420.0,
            // both become 0 and read as unchanged, while 430.5 against 420 reports an increase of
            // 10.
            int temp = (int) (Double.parseDouble(va) - Double.parseDouble(jcsjVa));
            String str = "";
            if (temp > 0) {
                str = "比上次增加了" + temp + " umol/L";
            } else if (temp == 0) {
                str = "与上次持平";
            } else {
                str = "比上次减少了" + (-temp) + " umol/L";
            }
            currentState = "尿酸" + va + " umol/L" + "，" + str;
        }
        // The isExistDisease call above normally fills gnsDiseases first. This check loads the
        // list again only if that attempt left it null.
        if (gnsDiseases == null) {
            Gns disease = DiseaseManagerUtil.getDiseaseUtil(Gns.class);
            if (disease != null) {
                gnsDiseases = disease.getDiseases();
            }
        }
        String tip = "";
        // 患有痛风时，优先提示规律服用降尿酸药
        if (isExist("痛风", gnsDiseases) || isExist("痛风发作期", gnsDiseases)) {
            tip = "规律服用降尿酸药，是防止痛风复发的关键！";
        }
        String cause = "未达标与下列行为有关：";
        Set<String> reasonSet = new HashSet<String>();
        if (isExistSportMistake("运动量少")) {
            reasonSet.add("运动量少");
        }
        if (isExistSportMistake("运动天数少")) {
            reasonSet.add("运动天数少");
        }
        if (isExistSportMistake("剧烈运动")) {
            reasonSet.add("剧烈运动");
        }
        // Eating mistakes checked for uric acid only. Every matching mistake is added, but the set
        // does not keep this array order.
        String[] arr = {"饮酒超量", "喝水少",
                "吃饭不节制，每餐十分饱",
                "常吃鱼虾等海鲜",
                "常吃豆制品",
                "常吃火锅",
                "常喝肉汤",};
        for (String mistake : arr) {
            if (isExistEatMistake(mistake)) {
                reasonSet.add(mistake);
            }
        }
        return getBean("您本次【尿酸】未达标！", summary, goal, currentState, tip, cause, reasonSet);
    }

    /**
     * Builds the homocysteine reminder. It is the only lab builder that also checks the Other and
     * Drug checkers for smoking, mood and two supplement mistakes.
     */
    private InspectRemindBean getTxBgAsBean(String va, String jcsjVaBefore, Date measureDate) {
        String tempStr = "";
        tempStr += isExistDisease("冠心病");
        tempStr += isExistDisease("脑血管病");
        String summary = "控制好【同型半胱氨酸】，防止心脑血管意外发生！但本次检测结果不理想！";
        //==不为空，说明有疾病
        if (!TextUtils.isEmpty(tempStr)) {
            tempStr = "【" + tempStr.substring(0, tempStr.length() - 1) + "】";
            summary = "您有" + tempStr + "，应控制好【同型半胱氨酸】，防止心脑血管意外发生！但本次检测结果不理想！";
        }
        String goal = "同型半胱氨酸:" + jcsjVaBefore + " umol/L";
        String jcsjVa = getNearLastValue("AI-00001445", measureDate);
        String currentState = "";
        if (TextUtils.isEmpty(jcsjVa)) {
            currentState = "同型半胱氨酸" + va + " umol/L";
        } else {
            // As with uric acid, the int cast truncates, so any change smaller than 1 umol/L in
            // either direction reads as unchanged.
            int temp = (int) (Double.parseDouble(va) - Double.parseDouble(jcsjVa));
            String str = "";
            if (temp > 0) {
                str = "比上次增加了" + temp + " umol/L";
            } else if (temp == 0) {
                str = "与上次持平";
            } else {
                str = "比上次减少了" + (-temp) + " umol/L";
            }
            currentState = "同型半胱氨酸" + va + " umol/L" + "，" + str;
        }
        // Unlike the lipid and hs-CRP builders, this tip stays the same whether or not any reason
        // was found.
        String tip = "足量的B族维生素、叶酸，可快速降低同型半胱氨酸。";
        String cause = "未达标与下列行为有关：";
        Set<String> reasonSet = new HashSet<String>();
        if (isExistSportMistake("运动量少")) {
            reasonSet.add("运动量少");
        }
        if (isExistSportMistake("运动天数少")) {
            reasonSet.add("运动天数少");
        }
        String[] arr = {"饮酒超量", "粗粮吃的少", "蔬菜吃的少", "喝浓茶/咖啡", "吃肉多"};
        for (String mistake : arr) {
            if (isExistEatMistake(mistake)) {
                reasonSet.add(mistake);
            }
        }
        // Beyond the sport and eating checks that every builder runs, this builder adds smoking
        // and mood from the Other checker, and the two supplement mistakes from the Drug checker.
        if (isExistOtherMistake("吸烟")) {
            reasonSet.add("吸烟");
        }
        if (isExistOtherMistake("不良情绪")) {
            reasonSet.add("不良情绪");
        }
        if (isExistDrugMistake("未吃B族维生素")) {
            reasonSet.add("未吃B族维生素");
        }
        if (isExistDrugMistake("未吃叶酸")) {
            reasonSet.add("未吃叶酸");
        }
        return getBean("您本次【同型半胱氨酸】未达标！", summary, goal, currentState, tip, cause, reasonSet);
    }

    /**
     * Builds the hs-CRP reminder. It keeps fractional changes, unlike the uric acid and
     * homocysteine builders, which truncate to whole units.
     */
    private InspectRemindBean getCmcFyDbBean(String va, String jcsjVaBefore, Date measureDate) {
        String tempStr = "";
        tempStr += isExistDisease("冠心病");
        tempStr += isExistDisease("脑血管病");
        String summary = "控制好【超敏C反应蛋白】，防止心脑血管意外发生！但本次检测结果不理想！";
        //==不为空，说明有疾病
        if (!TextUtils.isEmpty(tempStr)) {
            tempStr = "【" + tempStr.substring(0, tempStr.length() - 1) + "】";
            summary = "您有" + tempStr + "，应控制好【超敏C反应蛋白】，防止心脑血管意外发生！但本次检测结果不理想！";
        }
        String goal = "超敏C反应蛋白:" + jcsjVaBefore + " mg/L";
        String jcsjVa = getNearLastValue("AI-00001450", measureDate);
        String currentState = "";
        if (TextUtils.isEmpty(jcsjVa)) {
            currentState = "超敏C反应蛋白" + va + " mg/L";
        } else {
            double temp = Double.parseDouble(va) - Double.parseDouble(jcsjVa);
            // The first argument is 1 here instead of the 2 used for lipid lines, applied before
            // the sign test that picks increase, unchanged or decrease.
            temp = NumberFormatUtil.formatDecimal(temp, 1, 4);
            String str = "";
            if (temp > 0) {
                str = "比上次增加了" + temp + " mg/L";
            } else if (temp == 0) {
                str = "与上次持平";
            } else {
                str = "比上次减少了" + (-temp) + " mg/L";
            }
            currentState = "超敏C反应蛋白" + va + " mg/L" + "，" + str;
        }
        String cause = "未达标与下列行为有关：";
        Set<String> reasonSet = new HashSet<String>();
        if (isExistSportMistake("运动量少")) {
            reasonSet.add("运动量少");
        }
        if (isExistSportMistake("运动天数少")) {
            reasonSet.add("运动天数少");
        }
        if (isExistOtherMistake("吸烟")) {
            reasonSet.add("吸烟");
        }
        if (isExistOtherMistake("不良情绪")) {
            reasonSet.add("不良情绪");
        }
        String[] arr = {"饮酒超量", "长期吃一种植物油", "很少吃鱼虾贝类"};
        for (String mistake : arr) {
            if (isExistEatMistake(mistake)) {
                reasonSet.add(mistake);
            }
        }
        // As in the lipid builder, the tip switches to the behaviour-correcting text once the
        // reason set is non-empty.
        String tip = "服用蜂胶、鱼油，可把超敏C反应蛋白尽快降到合理水平。";
        if (reasonSet.size() != 0) {
            tip = "纠正以上不良行为，配合服用蜂胶、鱼油，可把超敏C反应蛋白尽快降到合理水平。";
        }
        return getBean("您本次【超敏C反应蛋白】未达标！", summary, goal, currentState, tip, cause, reasonSet);
    }

    /*
    体重
     */
    private InspectRemindBean getWeightBean(String vaAfter, String vaBefore, double weight) {
        // weight is the loss since last month: positive means weight went down, negative means it
        // went up. new BigDecimal(double) takes the exact binary value and then rounds to one
        // decimal HALF_UP. For example, 3.96 becomes 4.0 and -0.04 becomes 0.0, which then takes
        // the no-loss branch.
        BigDecimal bd = new BigDecimal(weight);
        bd = bd.setScale(1, BigDecimal.ROUND_HALF_UP);
        weight = bd.doubleValue();
        String title = "";
        String summary = "";
        String goal = "体重【" + vaBefore + "】公斤";
        String tip = "";
        String cause = "";
        String currentState = "";
        // The disease list is gathered before branching. Only the gain, no-loss and slow-loss
        // branches turn it into the summary.
        String tempStr = "";
        tempStr += isExistDisease("冠心病");
        tempStr += isExistDisease("脑血管病");
        tempStr += isExistDisease("痛风");
        tempStr += isExistDisease("糖尿病");
        tempStr += isExistDisease("血脂异常");
        tempStr += isExistDisease("高尿酸");
        tempStr += isExistDisease("高血压");
        // Reasons are collected for every case, but the fast-loss branch clears them again.
        Set<String> reasonSet = new HashSet<String>();
        if (isExistSportMistake("运动量少")) {
            reasonSet.add("运动量少");
        }
        if (isExistSportMistake("运动天数少")) {
            reasonSet.add("运动天数少");
        }
        String[] eatArra = {"吃甜食",
                "吃油炸食品",
                "吃饭不节制，每餐十分饱",
                "饮酒超量",
                "油超标",
                "经常在外就餐",
                "常吃肥肉",
                "吃动物油",
                "常吃带皮鸡鸭肉",
                "常吃动物内脏"};
        for (String mistake : eatArra) {
            if (isExistEatMistake(mistake)) {
                reasonSet.add(mistake);
            }
        }
        // A gain is negated for display, so a weight of -1.5 shows as a 1.5 kg increase.
        if (weight < 0) {
            title = "您【体重】控制的不好！";
            tip = "您本次与上月相比，体重却不降反增，比上月增加【" + (-weight) + "】公斤！";
            cause = "未达标与以下行为有关：";
            if (!TextUtils.isEmpty(tempStr)) {
                tempStr = "【" + tempStr.substring(0, tempStr.length() - 1) + "】";
                summary = "您有" + tempStr + "！";
            }
        } else if (weight == 0) {
            title = "您本月减重效果不好！";
            tip = "您本次与上月相比，体重一斤未减。";
            cause = "未达标与以下行为有关：";
            if (!TextUtils.isEmpty(tempStr)) {
                tempStr = "【" + tempStr.substring(0, tempStr.length() - 1) + "】";
                summary = "您有" + tempStr + "！";
            }
        } else if (weight > 0 && weight < 4) {
            title = "您本月【体重】减的比较慢！";
            tip = "您本月体重比上月减少了【" + weight + "】公斤，减重速度太慢！";
            cause = "未达标与以下行为有关：";
            if (!TextUtils.isEmpty(tempStr)) {
                tempStr = "【" + tempStr.substring(0, tempStr.length() - 1) + "】";
                summary = "您有" + tempStr + "！";
            }
        } else if (weight > 10) {
            title = "您本月【体重】减的太快了！";
            tip = "您本月体重比上月减少了【" + weight + "】公斤，减重速度有点快，容易引发健康问题，请注意补充复合维生素、矿物质。";
            reasonSet.clear();
        }
        return getBean(title, summary, goal, currentState, tip, cause, reasonSet);
    }

    /*
    构建bean
     */
    private InspectRemindBean getBean(String title, String summary, String goal,
                                      String currentState, String tip,
                                      String cause, Set<String> reasonSet) {
        // Copies the seven values onto a new bean as given. No value is checked or defaulted here.
        InspectRemindBean bean = new InspectRemindBean();
        bean.setTitle(title);
        bean.setSummary(summary);
        bean.setGoal(goal);
        bean.setCurrentState(currentState);
        bean.setTip(tip);
        bean.setCause(cause);
        bean.setReasonSet(reasonSet);
        return bean;
    }

    /*
    获取"最近的一次"检验
     */
    private String getNearLastValue(String itemCode, Date xxsj) {
        // With no DAO, the method skips the query and returns null, which callers treat as no
        // earlier reading.
        CustArchiveValueOldDao dao = DaoManager.getDao(CustArchiveValueOldDao.class, App.mApp.getApplicationContext());
        // Steps back one day; 24*3600*1000 is 86,400,000 ms and fits in an int. xxsj must be
        // non-null.
        Date from = new Date(xxsj.getTime() - 24*3600*1000);
        // The search starts from a fixed start moment and ends at the end of the previous day, so
        // the measurement day itself is excluded, including the current reading.
        String fromStr = "2018-01-01 00:00:00.000";
        String toStr = DateUtil.format(from);
        toStr += " 23:59:59.000";
        HashMap<String, String> mapJCSJ = null;
        if (dao != null) {
            try {
                mapJCSJ = dao.getNewestValueBetweenDate(fromStr, toStr, itemCode);
            } catch (SQLException e) {
                // A query failure is only logged, and the method then returns null, the same as
                // having no earlier reading.
                e.printStackTrace();
            }
        }
        String jcsjVaBefore = null;
        if (mapJCSJ != null) {
            // The result map is keyed by the item code, so a missing key also gives null.
            jcsjVaBefore = mapJCSJ.get(itemCode);
        }
        return jcsjVaBefore;
    }

    /**
     * Matches by exact, case-sensitive equality. A null or empty list never matches, so a failed
     * load reads as no disease.
     */
    private boolean isExist(String value, String[] diseases) {
        if (diseases != null && diseases.length != 0) {
            for (String disease : diseases) {
                if (value.equals(disease)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Per-instance disease-list caches. Once loaded they are never reloaded while this object
     * lives, and a null load is retried on the next call. gnsDiseases is shared by the gout and
     * high-uric-acid checks and by getUABean.
     */
    private String[] gxbDiseases;
    private String[] nxgbDiseases;
    private String[] gnsDiseases;
    private String[] tnbzDiseases;
    private String[] tnbDiseases;
    private String[] xyDiseases;
    private String[] xzDiseases;
    private String[] txbgasDiseases;
    private String isExistDisease(String mistake) {
        // Maps a disease key to a display label plus the 、 separator, or to an empty string when
        // nothing matches. Definite entries give the disease label, and the risk label is checked
        // only when no definite entry matched. Entries with and without a trailing ！ or ？ are
        // distinct strings, so each spelling is listed.
        String result = "";
        if ("冠心病".equals(mistake)) {
            if (gxbDiseases == null) {
                Gxb disease = DiseaseManagerUtil.getDiseaseUtil(Gxb.class);
                if (disease != null) {
                    gxbDiseases = disease.getDiseases();
                }
            }
            if (isExist("冠心病", gxbDiseases) || isExist("心肌缺血", gxbDiseases)
                    || isExist("心绞痛", gxbDiseases) || isExist("心绞痛！", gxbDiseases)
                    || isExist("心肌梗死", gxbDiseases) || isExist("心肌梗死！", gxbDiseases)
                    || isExist("冠心病术后", gxbDiseases)) {
                result = "冠心病";
            } else if (isExist("冠心病高危", gxbDiseases) || isExist("冠心病？", gxbDiseases)) {
                result = "冠心病风险";
            }
        } else if ("脑血管病".equals(mistake)) {
            if (nxgbDiseases == null) {
                Nxgb disease = DiseaseManagerUtil.getDiseaseUtil(Nxgb.class);
                if (disease != null) {
                    nxgbDiseases = disease.getDiseases();
                }
            }
            if (isExist("脑血管病", nxgbDiseases) || isExist("脑动脉硬化", nxgbDiseases)
                    || isExist("脑供血不足", nxgbDiseases) || isExist("脑供血不足！", nxgbDiseases)
                    || isExist("短暂性脑缺血发作", nxgbDiseases) || isExist("短暂性脑缺血发作！", nxgbDiseases)
                    || isExist("脑梗塞", nxgbDiseases) || isExist("脑梗塞！", nxgbDiseases)
                    || isExist("脑中风后遗症", nxgbDiseases) || isExist("脑中风后遗症！", nxgbDiseases)
                    || isExist("脑血管病", nxgbDiseases)) {
                result = "脑血管病";
            } else if (isExist("脑血管病高危", nxgbDiseases) || isExist("脑血管病？", nxgbDiseases)) {
                result = "脑血管病风险";
            }
        } else if ("痛风".equals(mistake)) {
            if (gnsDiseases == null) {
                Gns disease = DiseaseManagerUtil.getDiseaseUtil(Gns.class);
                if (disease != null) {
                    gnsDiseases = disease.getDiseases();
                }
            }
            if (isExist("痛风缓解期", gnsDiseases) || isExist("痛风", gnsDiseases) || isExist("痛风发作期", gnsDiseases)) {
                result = "痛风";
            } else if (isExist("痛风？", gnsDiseases)) {
                result = "痛风风险";
            }
        } else if ("高尿酸".equals(mistake)) {
            if (gnsDiseases == null) {
                Gns disease = DiseaseManagerUtil.getDiseaseUtil(Gns.class);
                if (disease != null) {
                    gnsDiseases = disease.getDiseases();
                }
            }
            if (isExist("高尿酸", gnsDiseases) ||
                    isExist("尿酸轻度升高！", gnsDiseases) ||
                    isExist("尿酸中度升高！", gnsDiseases) ||
                    isExist("尿酸重度升高！", gnsDiseases)
                    ) {
                result = "高尿酸";
            }
        } else if ("糖尿病足".equals(mistake)) {
            if (tnbzDiseases == null) {
                Tnbz disease = DiseaseManagerUtil.getDiseaseUtil(Tnbz.class);
                if (disease != null) {
                    tnbzDiseases = disease.getDiseases();
                }
            }
            if (isExist("糖尿病足5级！", tnbzDiseases) ||
                    isExist("糖尿病足4级！", tnbzDiseases) ||
                    isExist("糖尿病足3级！", tnbzDiseases) ||
                    isExist("糖尿病足2级！", tnbzDiseases) ||
                    isExist("糖尿病足1级！", tnbzDiseases) ||
                    isExist("糖尿病足0级！", tnbzDiseases) ||
                    isExist("糖尿病足", tnbzDiseases)) {
                result = "糖尿病足";
            } else if (isExist("糖尿病足高危", tnbzDiseases) || isExist("糖尿病足？", tnbzDiseases)) {
                result = "糖尿病足风险";
            }
        } else if ("糖尿病".equals(mistake)) {
            if (tnbDiseases == null) {
                Tnb disease = DiseaseManagerUtil.getDiseaseUtil(Tnb.class);
                if (disease != null) {
                    tnbDiseases = disease.getDiseases();
                }
            }
            if (isExist("2型糖尿病", tnbDiseases) || isExist("1型糖尿病", tnbDiseases) || isExist("糖尿病！", tnbDiseases)) {
                result = "糖尿病";
            } else if (isExist("糖尿病前期", tnbDiseases) || isExist("糖尿病前期！", tnbDiseases) || isExist("糖尿病极高危", tnbDiseases) || isExist("糖尿病高危", tnbDiseases)) {
                result = "糖尿病风险";
            }
        } else if ("高血压".equals(mistake)) {
            if (xyDiseases == null) {
                Xy disease = DiseaseManagerUtil.getDiseaseUtil(Xy.class);
                if (disease != null) {
                    xyDiseases = disease.getDiseases();
                }
            }
            if (isExist("舒张压重度升高！", xyDiseases) ||
                    isExist("舒张压中度升高！", xyDiseases) ||
                    isExist("舒张压轻度升高！", xyDiseases) ||
                    isExist("收缩压重度升高！", xyDiseases) ||
                    isExist("收缩压中度升高！", xyDiseases) ||
                    isExist("收缩压轻度升高！", xyDiseases) ||
                    isExist("高血压", xyDiseases)) {
                result = "高血压";
            }
        } else if ("血脂异常".equals(mistake) || "高血脂".equals(mistake)) {
            if (xzDiseases == null) {
                Xz disease = DiseaseManagerUtil.getDiseaseUtil(Xz.class);
                if (disease != null) {
                    xzDiseases = disease.getDiseases();
                }
            }
            if (isExist("高密度脂蛋白低！", xzDiseases) ||
                    isExist("低密度脂蛋白中重度升高！", xzDiseases) ||
                    isExist("低密度脂蛋白轻度升高！", xzDiseases) ||
                    isExist("低密度脂蛋白正常偏高！", xzDiseases) ||
                    isExist("甘油三酯重度升高！", xzDiseases) ||
                    isExist("甘油三酯中度升高！", xzDiseases) ||
                    isExist("甘油三酯轻度升高！", xzDiseases) ||
                    isExist("胆固醇中重度升高！", xzDiseases) ||
                    isExist("胆固醇轻度升高！", xzDiseases) ||
                    isExist("高血脂(血脂异常)", xzDiseases)) {
                result = "血脂异常";
            } else if (isExist("高血脂极高危", xzDiseases) || isExist("高血脂高危", xzDiseases)) {
                result = "高血脂风险";
            }
        } else if ("同型半胱氨酸高".equals(mistake)) {
            if (txbgasDiseases == null) {
                Txbgas disease = DiseaseManagerUtil.getDiseaseUtil(Txbgas.class);
                if (disease != null) {
                    // This branch reads getManagerDiseases instead of getDiseases, and any
                    // non-empty list counts, whatever its entries are.
                    txbgasDiseases = disease.getManagerDiseases();
                }
            }
            if (txbgasDiseases != null && txbgasDiseases.length>0) {
            	result = "同型半胱氨酸高";
			}
        }
        // Unknown keys and non-matching branches leave the result empty, and an empty result gets
        // no separator. This keeps the callers' trim-last-character step valid.
        if (!TextUtils.isEmpty(result)) {
            result += "、";
        }
        return result;
    }

    /**
     * Behaviour checkers use the same lazy pattern. If getUtil returns null, the load is retried
     * on the next call, and that check reports false.
     */
    private Sport sportMistake;
    private Eat eatMistake;
    private Other otherMistake;
    private Drug drugMistake;
    private boolean isExistSportMistake(String mistake) {
        if (sportMistake == null) {
            sportMistake = MistakeManagerUtil.getUtil(Sport.class);
        }
        if (sportMistake != null) {
            return sportMistake.isExist(mistake);
        }
        return false;
    }

    private boolean isExistEatMistake(String mistake) {
        if (eatMistake == null) {
            eatMistake = MistakeManagerUtil.getUtil(Eat.class);
        }
        if (eatMistake != null) {
            // Eat.isExist takes two further arguments, which are always passed as null here.
            return eatMistake.isExist(mistake, null, null);
        }
        return false;
    }

    private boolean isExistOtherMistake(String mistake) {
        if (otherMistake == null) {
            otherMistake = MistakeManagerUtil.getUtil(Other.class);
        }
        if (otherMistake != null) {
            return otherMistake.isExist(mistake);
        }
        return false;
    }

    private boolean isExistDrugMistake(String mistake) {
        if (drugMistake == null) {
            drugMistake = MistakeManagerUtil.getUtil(Drug.class);
        }
        if (drugMistake != null) {
            return drugMistake.isExist(mistake);
        }
        return false;
    }
}
