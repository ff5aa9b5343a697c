/*
 * Builds a Severity for a disease name, made of a title and a list of findings, from the
 * customer's item values. getReverseByDiseaseName picks a branch by the exact name string. Most
 * branches set the title from one item answered "Y", or, failing that, from the Tnb logic through
 * getReason. Each branch then appends one line of text per matching item, tested with
 * getReverseString, compar_val or meetConditions against the inherited itemValuesLatest and
 * itemValueHistory. Indicator standard objects fetched with getBaseLogic supply the normal range
 * quoted beside each reading, and a result with neither title nor content comes back as null.
 */
package com.pellator.tygj.utilLogic.disease_reverse;

import android.text.TextUtils;

import com.pellator.tygj.db.entity.CustArchiveValueOld;
import com.pellator.tygj.utilLogic.BaseFastLogic;
import com.pellator.tygj.utilLogic.ILogic;
import com.pellator.tygj.utilLogic.disease.BaseDisease;
import com.pellator.tygj.utilLogic.disease.Tnb;
import com.pellator.tygj.utilLogic.healthStatus.SmallPrincipleBeanV2;
import com.pellator.tygj.utilLogic.standard.ABIIndicatorStandard;
import com.pellator.tygj.utilLogic.standard.BUNIndicatorStandard;
import com.pellator.tygj.utilLogic.standard.CreaIndicatorStandard;
import com.pellator.tygj.utilLogic.standard.MALBIndicatorStandard;
import com.pellator.tygj.utilLogic.standard.TIndicatorStandard;

import java.util.ArrayList;
import java.util.List;

/**
 * @desc:逆向疾病判断工具类
 */
public class DiseaseReverse extends BaseFastLogic implements IDiseaseReverse {
    /**
     * Hands the base class one instance each of four indicator standards and Tnb; the methods
     * below reach these kinds of object through getBaseLogic.
     */
    @Override
    public ILogic[] getLogicForParams() {
        // A new array is built on every call, so callers get fresh instances and share no state
        // through this return value.
        return new ILogic[]{new MALBIndicatorStandard(), new Tnb(),
                new BUNIndicatorStandard(), new CreaIndicatorStandard(), new TIndicatorStandard()};
    }

    /**
     * Matches the disease name exactly, trailing full-width exclamation mark included; a name with
     * no branch here leaves the freshly built Severity untouched.
     */
    @Override
    public SmallPrincipleBeanV2.Severity getReverseByDiseaseName(String disease) {
        // Every branch fills this one object, and the check at the end decides whether it is
        // returned or replaced by null.
        SmallPrincipleBeanV2.Severity severity = new SmallPrincipleBeanV2.Severity();
        // This branch sets a fixed title and no content list, so its result is never dropped by
        // the empty check at the end.
        if ("心肌缺血！".equals(disease)) {
            severity.title = "有冠心病，但无胸痛、无胸闷气短等症状";
        } else if ("心绞痛！".equals(disease)) {
            // The title is set only when this item is "Y"; otherwise the findings below can still
            // make the result non-empty and it is returned with no title.
            if (getReverseString("AI-00000002","Y")) {
                severity.title = "有冠心病，且出现：";
            }
            // Lines are added in the order of the checks, so this sequence is the order the
            // findings appear in.
            List<String> contentList = new ArrayList<>();
            if (getReverseString("AI-00000248","Y")) {
                contentList.add("劳累后心前区不适");
            }
            if (getReverseString("AI-00000332","Y")) {
                contentList.add("胸痛");
            }
            // The comma list matches a latest value of "1", "2" or "4"; a value of "3" or an
            // absent item adds nothing.
            if (getReverseString("AI-00001492","1,2,4")) {
                contentList.add("胸闷气短");
            }
            if (getReverseString("AI-00001172","Y")) {
                contentList.add("无原因的上腹部（胃部）、咽部、牙齿等部位的疼痛");
            }
            if (getReverseString("AI-00000361","Y")) {
                contentList.add("心悸心慌");
            }
            if (getReverseString("AI-00001579","Y")) {
                contentList.add("向左肩臂的放射痛");
            }
            // Both this check and the next read the same item with different single values, so at
            // most one of the two activity lines can be added.
            if (getReverseString("AI-00001396","2")) {
                contentList.add("日常活动可引起心慌、气短、心绞痛等");
            }
            if (getReverseString("AI-00001396","3")) {
                contentList.add("轻于日常活动即出现心慌、气短等症状");
            }
            severity.contentList = contentList;
        } else if ("脑供血不足！".equals(disease)) {
            // The three cerebrovascular branches below share this title test on the same item and
            // differ only in the symptom items they list.
            if (getReverseString("AI-00000013","Y")) {
                severity.title = "有脑血管病，且出现：";
            }
            List<String> contentList = new ArrayList<>();
            // Each "1,2,4" test goes through getReverseString, which splits on commas and matches
            // any one of the listed answers.
            if (getReverseString("AI-00001495","1,2,4")) {
                contentList.add("头晕/头昏");
            }
            if (getReverseString("AI-00000274","Y")) {
                contentList.add("记忆力下降");
            }
            severity.contentList = contentList;
        } else if ("脑梗塞！".equals(disease)) {
            if (getReverseString("AI-00000013","Y")) {
                severity.title = "有脑血管病，且出现：";
            }
            List<String> contentList = new ArrayList<>();
            if (getReverseString("AI-00001503","1,2,4")) {
                contentList.add("偏身麻木症状或者肢体无力");
            }
            if (getReverseString("AI-00001496","1,2,4")) {
                contentList.add("走路不稳或踩棉花感");
            }
            if (getReverseString("AI-00001501","1,2,4")) {
                contentList.add("舌根发硬或口齿不清");
            }
            if (getReverseString("AI-00001499","1,2,4")) {
                contentList.add("嗜睡/爱瞌睡");
            }
            if (getReverseString("AI-00001497","1,2,4")) {
                contentList.add("流口水");
            }
            if (getReverseString("AI-00001502","1,2,4")) {
                contentList.add("口角歪斜或伸舌不正");
            }
            severity.contentList = contentList;
        } else if ("短暂性脑缺血发作！".equals(disease)) {
            // The title rule here is the same as in the two branches above; only the items tested
            // for transient symptoms differ.
            if (getReverseString("AI-00000013","Y")) {
                severity.title = "有脑血管病，且出现：";
            }
            List<String> contentList = new ArrayList<>();
            if (getReverseString("AI-00001180","Y")) {
                contentList.add("一过性肢体无力、不灵活、感觉异常");
            }
            if (getReverseString("AI-00001434","Y")) {
                contentList.add("一过性眩晕、站立或行走不稳");
            }
            if (getReverseString("AI-00001435","Y")) {
                contentList.add("一过性失语");
            }
            if (getReverseString("AI-00001436","Y")) {
                contentList.add("一过性听力下降");
            }
            if (getReverseString("AI-00001181","Y")) {
                contentList.add("一过性眼前发黑或意识障碍");
            }
            severity.contentList = contentList;
        } else if ("糖尿病肾病3期！".equals(disease)) {
            // In this branch the findings are collected only inside a branch that also sets a
            // title, so a customer matching neither title test gets an empty result, which becomes
            // null.
            List<String> contentList = new ArrayList<>();
            if (getReverseString("AI-00000280","Y")) {
                severity.title = "有糖尿病肾病，且：";
                // compar_val type 0 is an inclusive range: a latest value of "150" gives 30 <= 150
                // <= 299 and is listed, while "300" and an empty value are not.
                if (compar_val(itemValuesLatest.get("AI-00000454"), "30,299", 0)) {
                    String normalStand = getBaseLogic(MALBIndicatorStandard.class).getNormalStand("mg/g");
                    contentList.add("尿微量白蛋白" + itemValuesLatest.get("AI-00000454") + "mg/g(标准:" + normalStand + "mg/g)");
                }
                if (getReverseString("AI-00000166","Y")) {
                    contentList.add("夜尿多于3次/夜");
                }
                if (getReverseString("AI-00001230","Y")) {
                    contentList.add("晨起眼睑肿胀");
                }
            } else {
                // getReason returns the names from this list that appear in Tnb's managed-disease
                // list, so a non-empty result is what switches on the diabetes title.
                List<String> tnb_list = getReason(Tnb.class, "糖尿病！", "1型糖尿病", "2型糖尿病");
                // The null test covers getReason's return for an empty name array; with names
                // given it returns a list, possibly empty.
                if (tnb_list != null && tnb_list.size() > 0) {
                    severity.title = "有糖尿病，且：";
                    if (compar_val(itemValuesLatest.get("AI-00000454"), "30,299", 0)) {
                        String normalStand = getBaseLogic(MALBIndicatorStandard.class).getNormalStand("mg/g");
                        contentList.add("尿微量白蛋白" + itemValuesLatest.get("AI-00000454") + "mg/g(标准:" + normalStand + "mg/g)");
                    }
                    if (getReverseString("AI-00000166","Y")) {
                        contentList.add("夜尿多于3次/夜");
                    }
                    if (getReverseString("AI-00001230","Y")) {
                        contentList.add("晨起眼睑肿胀");
                    }
                }
            }
            severity.contentList = contentList;
        } else if ("糖尿病肾病4期！".equals(disease)) {
            List<String> contentList = new ArrayList<>();
            // Unlike stage 3, the else branch below runs the value checks even when no diabetes
            // title is set, so a result can carry content with an empty title.
            if (getReverseString("AI-00000280","Y")) {
                severity.title = "有糖尿病肾病，且：";
                String ai_00000454 = itemValuesLatest.get("AI-00000454");
                // Type 1 means greater than or equal: "200" and "450" are listed, "199.9" is not.
                if (compar_val(ai_00000454, "200", 1)) {
                    String normalStand = getBaseLogic(MALBIndicatorStandard.class).getNormalStand("mg/g");
                    contentList.add("尿微量白蛋白" + ai_00000454 + "mg/g(标准:" + normalStand + ")");
                }
                String tdb_val = itemValuesLatest.get("AI-00002037");
                // Only the plus grades from "+" to "++++" are listed; any other text, such as "-",
                // adds nothing.
                if (!TextUtils.isEmpty(tdb_val)&&
                        ("+".equals(tdb_val) || "++".equals(tdb_val) || "+++".equals(tdb_val) || "++++".equals(tdb_val))) {
                    contentList.add("尿蛋白最高值" + tdb_val + "(标准:-)");
                }
            } else {
                // The title depends on getReason here, but the checks that follow sit outside this
                // if and run either way.
                List<String> tnb_list = getReason(Tnb.class, "糖尿病！", "1型糖尿病", "2型糖尿病");
                if (tnb_list != null && tnb_list.size() > 0) {
                    severity.title = "有糖尿病，且：";
                }
                String ai_00000454 = itemValuesLatest.get("AI-00000454");
                if (compar_val(ai_00000454, "200", 1)) {
                    String normalStand = getBaseLogic(MALBIndicatorStandard.class).getNormalStand("mg/g");
                    contentList.add("尿微量白蛋白" + ai_00000454 + "mg/g(标准:" + normalStand + ")");
                }
                String tdb_val = itemValuesLatest.get("AI-00002037");
                if (!TextUtils.isEmpty(tdb_val)&&
                        ("+".equals(tdb_val) || "++".equals(tdb_val) || "+++".equals(tdb_val) || "++++".equals(tdb_val))) {
                    contentList.add("尿蛋白最高值" + tdb_val + "(标准:-)");
                }
            }
            severity.contentList = contentList;
        } else if ("糖尿病肾病5期！".equals(disease)) {
            // Both branches repeat the same five checks; only the title and the condition for
            // reaching the checks differ.
            List<String> contentList = new ArrayList<>();
            if (getReverseString("AI-00000280","Y")) {
                severity.title = "有糖尿病肾病，且：";
                String normal = getBaseLogic(CreaIndicatorStandard.class).getNormalStand();
                // Creatinine is listed whenever a latest value exists, with no threshold, unlike
                // the uraemia branch, which needs at least 707.
                if (!TextUtils.isEmpty(itemValuesLatest.get("AI-00002038"))) {
                    contentList.add("肌酐最高值" + itemValuesLatest.get("AI-00002038") + "umol/L(标准:" + normal + "umol/L)");
                }
                // Listed at 7.2 or above, for example "7.2" or "9.0"; an empty value makes
                // compar_val return false before any parsing.
                if (compar_val(itemValuesLatest.get("AI-00000457"), "7.2", 1)) {
                    BUNIndicatorStandard bunIndicatorStandard = getBaseLogic(BUNIndicatorStandard.class);
                    contentList.add("尿素氮" + itemValuesLatest.get("AI-00000457") + "mmol/L(标准:" + bunIndicatorStandard.getNormalStand() + "mmol/L)");
                }
                if (compar_val(itemValuesLatest.get("AI-00000454"), "30,299", 0)) {
                    String normalStand = getBaseLogic(MALBIndicatorStandard.class).getNormalStand("mg/g");
                    contentList.add("尿微量白蛋白" + itemValuesLatest.get("AI-00000454") + "mg/g(标准:" + normalStand + "mg/g)");
                }
                String ai_00002037 = itemValuesLatest.get("AI-00002037");
                // No emptiness check is needed here because equals on a string literal returns
                // false for a null value.
                if ("+".equals(ai_00002037) || "++".equals(ai_00002037) || "+++".equals(ai_00002037) || "++++".equals(ai_00002037)) {
                    contentList.add("尿蛋白最高值" + ai_00002037 + "(标准:-)");
                }
                if (getReverseString("AI-00001226","Y")) {
                    contentList.add("少尿或无尿");
                }
            } else {
                // Reached only when the item above is not "Y"; the checks run only if Tnb also
                // reports a matching name.
                List<String> tnb = getReason(Tnb.class, "糖尿病！", "1型糖尿病", "2型糖尿病");
                if (tnb != null && tnb.size() > 0) {
                    severity.title = "有糖尿病，且：";
                    String ai_00002038 = itemValuesLatest.get("AI-00002038");
                    if (!TextUtils.isEmpty(ai_00002038)) {
                        String normal = getBaseLogic(CreaIndicatorStandard.class).getNormalStand();
                        contentList.add("肌酐最高值" + ai_00002038 + "umol/L(标准:" + normal + "umol/L)");
                    }
                    if (compar_val(itemValuesLatest.get("AI-00000457"), "7.2", 1)) {
                        BUNIndicatorStandard bunIndicatorStandard = getBaseLogic(BUNIndicatorStandard.class);
                        contentList.add("尿素氮" + itemValuesLatest.get("AI-00000457") + "mmol/L(标准:" + bunIndicatorStandard.getNormalStand() + "mmol/L)");
                    }
                    if (compar_val(itemValuesLatest.get("AI-00000454"), "30,299", 0)) {
                        String normalStand = getBaseLogic(MALBIndicatorStandard.class).getNormalStand("mg/g");
                        contentList.add("尿微量白蛋白" + itemValuesLatest.get("AI-00000454") + "mg/g(标准:" + normalStand + "mg/g)");
                    }
                    String ai_00002037 = itemValuesLatest.get("AI-00002037");
                    if ("+".equals(ai_00002037) || "++".equals(ai_00002037) || "+++".equals(ai_00002037) || "++++".equals(ai_00002037)) {
                        contentList.add("尿蛋白最高值" + ai_00002037 + "(标准:-)");
                    }
                    if (getReverseString("AI-00001226","Y")) {
                        contentList.add("少尿或无尿");
                    }
                }
            }
            severity.contentList = contentList;
        } else if ("尿毒症！".equals(disease)) {
            List<String> contentList = new ArrayList<>();
            // The item is compared directly rather than through getReverseString; with a single
            // value the outcome is the same.
            if ("Y".equals(itemValuesLatest.get("AI-00000280"))){
                severity.title = "有糖尿病肾病，且：";
                String ai_00002038 = itemValuesLatest.get("AI-00002038");
                // The empty test must come first, since parseDouble would throw on null or empty
                // text; a value such as "800" passes, while "706" does not, and non-numeric text
                // throws NumberFormatException.
                if (!TextUtils.isEmpty(ai_00002038) && Double.parseDouble(ai_00002038) >= 707) {
                    String normal = getBaseLogic(CreaIndicatorStandard.class).getNormalStand();
                    contentList.add("肌酐最高值" + ai_00002038 + "umol/L(标准:" + normal + "umol/L)");
                }
                if ("Y".equals(itemValuesLatest.get("AI-00001226"))) {
                    contentList.add("少尿或无尿");
                }
            }else {
                // The creatinine and urine-output checks here copy the branch above, gated on the
                // Tnb name match instead of the "Y" item.
                List<String> tnb = getReason(Tnb.class, "糖尿病！", "1型糖尿病", "2型糖尿病");
                if (tnb != null&&tnb.size()>0) {
                    severity.title = "有糖尿病，且：";
                    String ai_00002038 = itemValuesLatest.get("AI-00002038");
                    if (!TextUtils.isEmpty(ai_00002038) && Double.parseDouble(ai_00002038) >= 707) {
                        String normal = getBaseLogic(CreaIndicatorStandard.class).getNormalStand();
                        contentList.add("肌酐最高值" + ai_00002038 + "umol/L(标准:" + normal + "umol/L)");
                    }
                    if ("Y".equals(itemValuesLatest.get("AI-00001226"))) {
                        contentList.add("少尿或无尿");
                    }
                }
            }
            severity.contentList = contentList;
        } else if ("糖尿病足0级！".equals(disease)) {
            List<String> contentList = new ArrayList<>();
            // As in nephropathy stage 3, the foot findings are collected only under a branch that
            // sets a title.
            if (getReverseString("AI-00000012","Y")) {
                severity.title = "有糖尿病足，且";
                // Foot-wound item value "1" appears here as the no-wound case; the graded branches
                // below each test a different value of the same item.
                if (getReverseString("AI-00001150","1")) {
                    contentList.add("足部无伤口");
                }
                // Type 2 is less than or equal, so "0.85" and "0.899999" are listed but "0.9" is
                // not.
                if (compar_val(itemValuesLatest.get("AI-00001451"), "0.899999", 2)) {
                    String normal = getBaseLogic(ABIIndicatorStandard.class).getNormalStand();
                    contentList.add("踝肱指数:" + itemValuesLatest.get("AI-00001451") + "(标准:" + normal + ")");
                }
                if (getReverseString("AI-00001154","Y")) {
                    contentList.add("振动觉减弱");
                }
                if (getReverseString("AI-00001151","Y")) {
                    contentList.add("单尼龙丝压力觉减弱");
                }
                if (getReverseString("AI-00001509","1,2,4")) {
                    contentList.add("温度觉减弱");
                }
                if (getReverseString("AI-00001508","1,2,4")) {
                    contentList.add("针刺觉减弱");
                }
                if (getReverseString("AI-00001155","Y")) {
                    contentList.add("足背动脉搏动消失或减弱");
                }
                if (getReverseString("AI-00001168","Y")) {
                    contentList.add("神经肌电图提示：神经传导速度减慢");
                }
            } else {
                // This fallback repeats all eight checks of the branch above, gated on the Tnb
                // name match.
                List<String> tnb_list = getReason(Tnb.class, "糖尿病！", "1型糖尿病", "2型糖尿病");
                if (tnb_list != null && tnb_list.size() > 0) {
                    severity.title = "有糖尿病，且：";
                    if (getReverseString("AI-00001150","1")) {
                        contentList.add("足部无伤口");
                    }
                    if (compar_val(itemValuesLatest.get("AI-00001451"), "0.899999", 2)) {
                        String normal = getBaseLogic(ABIIndicatorStandard.class).getNormalStand();
                        contentList.add("踝肱指数:" + itemValuesLatest.get("AI-00001451") + "(标准:" + normal + ")");
                    }
                    if (getReverseString("AI-00001154","Y")) {
                        contentList.add("振动觉减弱");
                    }
                    if (getReverseString("AI-00001151","Y")) {
                        contentList.add("单尼龙丝压力觉减弱");
                    }
                    if (getReverseString("AI-00001509","1,2,4")) {
                        contentList.add("温度觉减弱");
                    }
                    if (getReverseString("AI-00001508","1,2,4")) {
                        contentList.add("针刺觉减弱");
                    }
                    if (getReverseString("AI-00001155","Y")) {
                        contentList.add("足背动脉搏动消失或减弱");
                    }
                    if (getReverseString("AI-00001168","Y")) {
                        contentList.add("神经肌电图提示：神经传导速度减慢");
                    }
                }
            }
            severity.contentList = contentList;
        } else if ("糖尿病足1级！".equals(disease)) {
            List<String> contentList = new ArrayList<>();
            // From grade 1 on, the title is optional and the wound checks run regardless of it.
            if (getReverseString("AI-00000012","Y")) {
                severity.title = "有糖尿病足，且";
            }
            // Both halves require the wound item to be "1", so this holds when that item is "1"
            // and either of the two other items is "1".
            if ((getReverseString("AI-00001150","1") && getReverseString("AI-00001504","1")) ||
                    (getReverseString("AI-00001150","1") && getReverseString("AI-00001505","1"))) {
                contentList.add("足部无伤口，但有水疱或血疱");
            }
            // The wound item holds one latest value, so at most one of the two grade 1 lines can
            // be added; value "2" gives the shallow-wound line.
            if (getReverseString("AI-00001150","2")) {
                contentList.add("足部有较浅的伤口，但无感染");
            }
            severity.contentList = contentList;
        } else if ("糖尿病足2级！".equals(disease)) {
            List<String> contentList = new ArrayList<>();
            if (getReverseString("AI-00000012","Y")) {
                severity.title = "有糖尿病足，且";
            }
            // Grades 2 to 5 each map one value of the wound item, "3" to "6" in turn, to a single
            // finding.
            if (getReverseString("AI-00001150","3")) {
                contentList.add("足部有较深伤口，且伴感染");
            }
            severity.contentList = contentList;
        } else if ("糖尿病足3级！".equals(disease)) {
            List<String> contentList = new ArrayList<>();
            if (getReverseString("AI-00000012","Y")) {
                severity.title = "有糖尿病足，且";
            }
            if (getReverseString("AI-00001150","4")) {
                contentList.add("足部有伤口，且伴深度感染");
            }
            severity.contentList = contentList;
        } else if ("糖尿病足4级！".equals(disease)) {
            List<String> contentList = new ArrayList<>();
            if (getReverseString("AI-00000012","Y")) {
                severity.title = "有糖尿病足，且";
            }
            if (getReverseString("AI-00001150","5")) {
                contentList.add("足部趾甲、脚趾、足跟等局部发黑、坏死");
            }
            severity.contentList = contentList;
        } else if ("糖尿病足5级！".equals(disease)) {
            List<String> contentList = new ArrayList<>();
            if (getReverseString("AI-00000012","Y")) {
                severity.title = "有糖尿病足，且";
            }
            if (getReverseString("AI-00001150","6")) {
                contentList.add("整只脚发黑、坏死");
            }
            severity.contentList = contentList;
        } else if ("视网膜病变1期！".equals(disease)) {
            List<String> contentList = new ArrayList<>();
            // All six retinopathy stages share this title pattern: a "Y" answer on this item,
            // otherwise the Tnb fallback, with the fundus checks running in both cases.
            if (getReverseString("AI-00000284","Y")) {
                severity.title = "有视网膜病变，且：";
                // Findings are joined with a leading "、" each, then the first character is cut
                // off: both present gives "、微血管瘤、出血点", which becomes "微血管瘤、出血点".
                String con = "";
                if (getReverseString("AI-00001140","Y")) {
                    con += "、微血管瘤";
                }
                if (getReverseString("AI-00001141","Y")) {
                    con += "、出血点";
                }
                if (!TextUtils.isEmpty(con)) {
                    // Runs only on non-empty text, so substring(1) always has a first character to
                    // drop.
                    con = con.substring(1);
                    contentList.add("眼底检查：" + con);
                }
            } else {
                List<String> tnb_list = getReason(Tnb.class, "糖尿病！", "1型糖尿病", "2型糖尿病");
                if (tnb_list != null && tnb_list.size() > 0) {
                    severity.title = "有糖尿病，且：";
                }
                // Same joining as the branch above; the fallback title may stay unset while the
                // fundus line is still added.
                String con = "";
                if (getReverseString("AI-00001140","Y")) {
                    con += "、微血管瘤";
                }
                if (getReverseString("AI-00001141","Y")) {
                    con += "、出血点";
                }
                if (!TextUtils.isEmpty(con)) {
                    con = con.substring(1);
                    contentList.add("眼底检查：" + con);
                }
            }
            severity.contentList = contentList;
        } else if ("视网膜病变2期！".equals(disease)) {
            List<String> contentList = new ArrayList<>();
            if (getReverseString("AI-00000284","Y")) {
                severity.title = "有视网膜病变，且：";
                String con = "";
                if (getReverseString("AI-00001142","Y")) {
                    con += "、出血斑";
                }
                if (getReverseString("AI-00001143","Y")) {
                    con += "、硬性渗出";
                }
                if (!TextUtils.isEmpty(con)) {
                    con = con.substring(1);
                    contentList.add("眼底检查：" + con);
                }
            } else {
                List<String> tnb_list = getReason(Tnb.class, "糖尿病！", "1型糖尿病", "2型糖尿病");
                if (tnb_list != null && tnb_list.size() > 0) {
                    severity.title = "有糖尿病，且：";
                }
                String con = "";
                if (getReverseString("AI-00001142","Y")) {
                    con += "、出血斑";
                }
                if (getReverseString("AI-00001143","Y")) {
                    con += "、硬性渗出";
                }
                if (!TextUtils.isEmpty(con)) {
                    con = con.substring(1);
                    contentList.add("眼底检查：" + con);
                }
            }
            severity.contentList = contentList;
        } else if ("视网膜病变3期！".equals(disease)) {
            List<String> contentList = new ArrayList<>();
            if (getReverseString("AI-00000284","Y")) {
                severity.title = "有视网膜病变，且：";
                // Stage 3 has a single finding, so no joining is needed and the line is added
                // directly.
                if (getReverseString("AI-00001144","Y")) {
                    contentList.add("眼底检查：软性渗出");
                }
            } else {
                List<String> tnb_list = getReason(Tnb.class, "糖尿病！", "1型糖尿病", "2型糖尿病");
                if (tnb_list != null && tnb_list.size() > 0) {
                    severity.title = "有糖尿病，且：";
                }
                if (getReverseString("AI-00001144","Y")) {
                    contentList.add("眼底检查：软性渗出");
                }
            }
            severity.contentList = contentList;
        } else if ("视网膜病变4期！".equals(disease)) {
            List<String> contentList = new ArrayList<>();
            if (getReverseString("AI-00000284","Y")) {
                severity.title = "有视网膜病变，且：";
                // Stages 4 to 6 each read their own history item and compare it with "Y" directly.
                if ("Y".equals(itemValuesLatest.get("AI-00002039"))) {
                    contentList.add("眼底检查：曾经出现过新生血管或玻璃体出血");
                }
            } else {
                List<String> tnb_list = getReason(Tnb.class, "糖尿病！", "1型糖尿病", "2型糖尿病");
                if (tnb_list != null && tnb_list.size() > 0) {
                    severity.title = "有糖尿病，且：";
                }
                if ("Y".equals(itemValuesLatest.get("AI-00002039"))) {
                    contentList.add("眼底检查：曾经出现过新生血管或玻璃体出血");
                }
            }
            severity.contentList = contentList;
        } else if ("视网膜病变5期！".equals(disease)) {
            List<String> contentList = new ArrayList<>();
            if (getReverseString("AI-00000284","Y")) {
                severity.title = "有视网膜病变，且：";
                if ("Y".equals(itemValuesLatest.get("AI-00002040"))) {
                    contentList.add("眼底检查：曾经出现过视网膜前出血或纤维增生");
                }
            } else {
                List<String> tnb_list = getReason(Tnb.class, "糖尿病！", "1型糖尿病", "2型糖尿病");
                if (tnb_list != null && tnb_list.size() > 0) {
                    severity.title = "有糖尿病，且：";
                }
                if ("Y".equals(itemValuesLatest.get("AI-00002040"))) {
                    contentList.add("眼底检查：曾经出现过视网膜前出血或纤维增生");
                }
            }
            severity.contentList = contentList;
        } else if ("视网膜病变6期！".equals(disease)) {
            List<String> contentList = new ArrayList<>();
            if (getReverseString("AI-00000284","Y")) {
                severity.title = "有视网膜病变，且：";
                if ("Y".equals(itemValuesLatest.get("AI-00002041"))) {
                    contentList.add("眼底检查：曾经出现过视网膜脱落");
                }
            } else {
                List<String> tnb_list = getReason(Tnb.class, "糖尿病！", "1型糖尿病", "2型糖尿病");
                if (tnb_list != null && tnb_list.size() > 0) {
                    severity.title = "有糖尿病，且：";
                }
                if ("Y".equals(itemValuesLatest.get("AI-00002041"))) {
                    contentList.add("眼底检查：曾经出现过视网膜脱落");
                }
            }
            severity.contentList = contentList;
        } else if ("末梢神经炎！".equals(disease)) {
            List<String> contentList = new ArrayList<>();
            // This branch has no "Y" item for the title; only the Tnb match can set it, and the
            // nerve check runs either way.
            List<String> tnb_list = getReason(Tnb.class, "糖尿病！", "1型糖尿病", "2型糖尿病");
            if (tnb_list != null && tnb_list.size() > 0) {
                severity.title = "有糖尿病，且：";
            }
            if (getReverseString("AI-00001168","Y")) {
                contentList.add("神经传导速度减慢");
            }
            severity.contentList = contentList;
        } else if ("骨量减少！".equals(disease)) {
            List<String> contentList = new ArrayList<>();
            // Inclusive range: a T value of -1.999999 is shown, but -2.0 and the normal -1.0 are not.
            if (compar_val(itemValuesLatest.get("AI-00000410"), "-1.999999,-1.000001", 0)) {
                String normal = getBaseLogic(TIndicatorStandard.class).getNormalStand();
                contentList.add("T值：" + itemValuesLatest.get("AI-00000410") + "(标准：T" + normal + ")");
            }
            severity.contentList = contentList;
        } else if ("骨质疏松！".equals(disease)) {
            List<String> contentList = new ArrayList<>();
            // Inclusive range from -2.999999 to -2.000000, so -3.0 falls outside it and is left to
            // the severe case.
            if (compar_val(itemValuesLatest.get("AI-00000410"), "-2.999999,-2.000000", 0)) {
                String normal = getBaseLogic(TIndicatorStandard.class).getNormalStand();
                contentList.add("T值：" + itemValuesLatest.get("AI-00000410") + "(标准：T" + normal + ")");
            }
            severity.contentList = contentList;
        } else if ("严重骨质疏松！".equals(disease)) {
            List<String> contentList = new ArrayList<>();
            // Type 2 is less than or equal, so "-3.0" and "-3.5" are listed, while "-2.9" is left
            // to the osteoporosis branch.
            if (compar_val(itemValuesLatest.get("AI-00000410"), "-3.000000", 2)) {
                String normal = getBaseLogic(TIndicatorStandard.class).getNormalStand();
                contentList.add("T值：" + itemValuesLatest.get("AI-00000410") + "(标准：T" + normal + ")");
            }
            severity.contentList = contentList;
        } else if ("糖尿病！".equals(disease)) {
            List<String> contentList = new ArrayList<>();
            // Each code is counted on its own: three readings of 7.0 or more must fall in one
            // code's history, and readings spread over three codes do not add up.
            if (meetConditions(itemValueHistory.get("AI-00000079"), 7.0, null) ||
                    meetConditions(itemValueHistory.get("AI-00000083"), 7.0, null) ||
                    meetConditions(itemValueHistory.get("AI-00000084"), 7.0, null)) {
                contentList.add("餐前血糖≥7.0累计三次以上");
            }
            // The same three-reading rule applies with 11.1 as the lower bound on the second group
            // of codes.
            if (meetConditions(itemValueHistory.get("AI-00000080"), 11.1, null) ||
                    meetConditions(itemValueHistory.get("AI-00000081"), 11.1, null) ||
                    meetConditions(itemValueHistory.get("AI-00000082"), 11.1, null)) {
                contentList.add("餐后血糖≥11.1累计三次以上");
            }
            severity.contentList = contentList;
        } else if ("免疫力低下".equals(disease)) {
            // This name has no trailing exclamation mark, and "糖尿病前期" is added to the names asked
            // of Tnb so the title can tell the two cases apart.
            List<String> tnb_list = getReason(Tnb.class, "糖尿病！", "1型糖尿病", "2型糖尿病", "糖尿病前期");
            if (tnb_list != null && tnb_list.size() > 0) {
                // When the match includes the pre-diabetes name, that title wins even if diabetes
                // names matched as well.
                if (tnb_list.contains("糖尿病前期")) {
                    severity.title = "有糖尿病前期，且出现：";
                } else {
                    severity.title = "有糖尿病，且出现：";
                }
            }
            List<String> contentList = new ArrayList<>();
            if (getReverseString("AI-00000323","Y")) {
                contentList.add("口腔溃疡");
            }
            if (getReverseString("AI-00000325","Y")) {
                contentList.add("牙周炎/牙龈炎");
            }
            if (getReverseString("AI-00000340","Y")) {
                contentList.add("易感冒");
            }
            if (getReverseString("AI-00000802","Y")) {
                contentList.add("雾霾天气身体不适");
            }
            if (getReverseString("AI-00000307","Y")) {
                contentList.add("皮肤容易长疖、痈");
            }
            if (getReverseString("AI-00000841","Y")) {
                contentList.add("30岁以后痤疮");
            }
            if (getReverseString("AI-00000306","Y")) {
                contentList.add("伤口不易愈合");
            }
            if (getReverseString("AI-00000343","Y")) {
                contentList.add("易泌尿系统感染");
            }
            if (getReverseString("AI-00000320","Y")) {
                contentList.add("肿瘤");
            }
            if (getReverseString("AI-00000344","Y")) {
                contentList.add("易患阴道炎");
            }
            if (getReverseString("AI-00000321","Y")) {
                contentList.add("经常感到疲劳（乏力）");
            }

            severity.contentList = contentList;
        }

        // TextUtils.isEmpty treats a null title as empty, so a branch that set neither field
        // yields null, and callers must handle a null return.
        if (TextUtils.isEmpty(severity.title) && (severity.contentList == null || severity.contentList.size() == 0)) {
            severity=null;
        }
        return severity;
    }


    /**
     * @param volds 历史值集合
     * @param v1    指标下限
     * @param v2    指标上限，为null时只比较下限
     * @des:判断历史值中满足条件的次数是否达到3次
     */
    private boolean meetConditions(List<CustArchiveValueOld> volds, Double v1, Double v2) {
        // Counts history entries that pass; the loop condition also stops at once on a null list,
        // which gives zero.
        int times = 0;
        for (int i = 0; volds != null && i < volds.size(); i++) {
            // With only a lower bound the test is inclusive: bound 7.0 against values 6.5, 7.0,
            // 7.2 and 8.1 counts three entries and the method returns true.
            if (v1 != null && v2 == null && v1 <= Double.parseDouble(volds.get(i).getValue())) {
                times++;
            }
            // With both bounds the lower end is exclusive and the upper inclusive, so bounds 7.0
            // and 11.1 count 11.1 but not 7.0.
            if (v1 != null && v2 != null && v1 < Double.parseDouble(volds.get(i).getValue()) && Double.parseDouble(volds.get(i).getValue()) <= v2) {
                times++;
            }
        }
        // Each entry's value goes through parseDouble, so null text throws NullPointerException
        // and non-numeric text throws NumberFormatException before this point.
        return times >= 3;
    }

    /**
     * @param clazz 疾病逻辑类
     * @param arr   需要判断的疾病名称列表
     * @des:返回arr中属于该逻辑类管理疾病的名称，arr为空时返回null
     */
    private <T extends BaseDisease> List<String> getReason(Class<T> clazz, String... arr) {
        // Null comes back only for an empty name list; in every other case a list is returned,
        // which may be empty.
        if (arr == null || arr.length == 0) {
            return null;
        }
        List<String> list = new ArrayList<>();
        // The Tnb instance comes from the base class, so its managed-disease list is whatever that
        // shared object reports.
        BaseDisease baseDisease = getBaseLogic(clazz);
        String[] managerDiseases = baseDisease.getManagerDiseases();
        // With no managed diseases the loops are skipped and the empty list is returned.
        if (managerDiseases != null && managerDiseases.length > 0) {
            for (String disease : arr) {
                for (String m_disease : managerDiseases) {
                    // Results follow the order of arr; a name listed twice in the managed diseases
                    // is added twice, and a null entry in arr would throw here.
                    if (disease.equals(m_disease)) {
                        list.add(m_disease);
                    }
                }
            }
        }
        return list;
    }

    /**
     * @des:比较值
     * compar_type=0：在两者之间
     * compar_type=1：大于等于
     * compar_type=2：小于等于
     */
    private boolean compar_val(String val, String scope, int compar_type) {
        // A missing value or scope always yields false, so callers can pass item values that may
        // be absent.
        if (TextUtils.isEmpty(val) || TextUtils.isEmpty(scope)) {
            return false;
        }
        if (compar_type == 0) {
            // Type 0 needs scope as "min,max"; a scope with no comma has no second element and
            // throws ArrayIndexOutOfBoundsException.
            String[] scope_arr = scope.split(",");
            double val_dou = Double.parseDouble(val);
            double min_val = Double.parseDouble(scope_arr[0]);
            double max_val = Double.parseDouble(scope_arr[1]);
            // Both ends are inclusive: with "30,299", the values 30 and 299 both return true.
            if (val_dou >= min_val && val_dou <= max_val) {
                return true;
            } else {
                return false;
            }
        } else if (compar_type == 1) {
            // Type 1 returns true for a value equal to the bound, so "7.2" against "7.2" passes.
            double val_dou = Double.parseDouble(val);
            double scope_dou = Double.parseDouble(scope);
            if (val_dou >= scope_dou) {
                return true;
            } else {
                return false;
            }
        } else {
            // Every type other than 0 and 1 lands here and is treated as less than or equal.
            double val_dou = Double.parseDouble(val);
            double scope_dou = Double.parseDouble(scope);
            if (val_dou <= scope_dou) {
                return true;
            } else {
                return false;
            }
        }
    }


    /**
     * @des:判断code的最新值是否等于value（多个值用逗号分隔）中的某一个
     */
    private boolean getReverseString(String code, String value) {
        // A comma in value means any of several accepted answers; a null value would throw here,
        // so callers always pass literals.
        if (value.contains(",")) {
            String[] val_arr = value.split(",");
            for (String val : val_arr) {
                // Returns on the first match, so with "1,2,4" and a latest value of "2" it stops
                // after two comparisons.
                if (val.equals(itemValuesLatest.get(code))) {
                    return true;
                }
            }
        } else {
            // Equals is called on the expected value, so a null latest value simply fails the
            // test.
            if (value.equals(itemValuesLatest.get(code))) {
                return true;
            }
        }
        // Reached when the item is absent or its latest value matches none of the accepted
        // answers.
        return false;
    }
}
