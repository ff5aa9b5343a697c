/*
 * Builds one diet-teaching tip for a cookbook screen from the user's latest indicator values,
 * recent indicator history and the diseases reported by several disease logics. getTeachTips
 * stores the meal type, then runs the education methods in a fixed order; each appends zero or
 * more candidate sentences to educationList and may set hasXt or hasBfz. The generic tips in
 * education6 are added only when neither flag was set, and one candidate is then picked at random.
 * All methods share itemValuesLatest and itemValueHistory from the base class, whose history
 * window is widened here to the last 28 days.
 */
package com.pellator.tygj.utilLogic.cookBook;

import android.text.TextUtils;

import com.pellator.tygj.db.entity.CustArchiveValueOld;
import com.pellator.tygj.utilLogic.BaseFastLogic;
import com.pellator.tygj.utilLogic.DateUtil;
import com.pellator.tygj.utilLogic.ILogic;
import com.pellator.tygj.utilLogic.disease.Gns;
import com.pellator.tygj.utilLogic.disease.Gxb;
import com.pellator.tygj.utilLogic.disease.Nxgb;
import com.pellator.tygj.utilLogic.disease.Tz;
import com.pellator.tygj.utilLogic.disease.Xz;
import com.pellator.tygj.utilLogic.standard.DBPIndicatorStandard;
import com.pellator.tygj.utilLogic.standard.FBGIndicatorStandard;
import com.pellator.tygj.utilLogic.standard.HCYIndicatorStandard;
import com.pellator.tygj.utilLogic.standard.PBGIndicatorStandard;
import com.pellator.tygj.utilLogic.standard.SBPIndicatorStandard;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Random;
import java.util.Set;

public class CBLocalUtil extends BaseFastLogic implements ICBLocal{

    /**
     * Meal selector set by getTeachTips and read by education1 to choose which latest value to
     * grade: 0, 1, or anything else for the third code.
     */
    private int type =0;
    /**
     * Candidate tips collected during getTeachTips; getTeachTips draws the returned tip from this
     * list.
     */
    private List<String> educationList =new ArrayList<>();

    @Override
    public ILogic[] getLogicForParams() {
        // The disease logics and indicator standards handed to the base class; the education
        // methods later fetch logics by class through getBaseLogic.
        return new ILogic[]{
                new Gns(),
                new Gxb(),
                new Nxgb(),
                new Tz(),
                new Xz(),

                new DBPIndicatorStandard(),
                new HCYIndicatorStandard(),
                new PBGIndicatorStandard(),
                new SBPIndicatorStandard()
        };
    }

    @Override
    public Set<String> getHistoryParams() {
        Set<String> set = new HashSet<>();
        set.add("AI-00000080");
        set.add("AI-00000083");
        set.add("AI-00000081");
        set.add("AI-00000084");
        // The four codes added here are the four history series that education3 reads from
        // itemValueHistory, merged with whatever the parent class already requests.
        set.addAll(super.getHistoryParams());
        return set;
    }


    @Override
    public String getStartDateHistory() {

        // 27 days back from today, so together with today the window spans 28 calendar days;
        // togetherDate then merges it with the parent's start date.
        String startDate = DateUtil.format(DateUtil.getDateByDay(new Date(), -27));
        return togetherDate(false, startDate, super.getStartDateHistory());
    }

    @Override
    public String getEndDateHistory() {
        // Today is the end of the history window, merged with the parent's end date the same way
        // as the start.
        String endDate = DateUtil.format(new Date());
        return togetherDate(true, endDate, super.getEndDateHistory());
    }

    /**
     * Set by education1 when a post-meal reading grades high, and by education5 when any
     * weight-related disease is found; either one suppresses the generic tips.
     */
    private boolean hasXt = false;
    private boolean hasBfz = false;


    @Override
    public String getTeachTips(int type) {
        // Must be stored before the education calls, because education1 reads the field rather
        // than a parameter.
        this.type = type;
        String tip = "";

        // Order matters only for the two flags: education1 and education5 must run before the
        // check below decides whether education6 contributes.
        education0();
        education1();
        education2();
        education3();
        education4();
        education5();

        // Generic tips are a fallback: e.g. a user with no high reading and no matching disease
        // gets only education2 to education4 candidates, if any, plus one generic sentence.
        if (!hasXt && !hasBfz) {
            education6();
        }

        // An empty list leaves tip as the empty string; nextInt needs a positive bound, so this
        // branch also keeps it from throwing.
        if (educationList == null || educationList.size() == 0) {
        } else {
            Random random = new Random();
            // Each candidate is equally likely; nothing in this class clears educationList or the
            // two flags, so on a reused instance entries and flags from earlier calls stay in
            // effect.
            int index = random.nextInt(educationList.size());
            tip = educationList.get(index);
        }

        return tip;
    }

    private void education0() {
    }

    /**
     * 餐后血糖偏高的提醒
     */
    private void education1() {

        String[] educations1 = new String[]{
                "只要按把关推荐去做，确保您餐后血糖顿顿达标！",
                "根据您的餐后血糖，调整主食量，逐步找到每种主食的精准量！",
                "教您如何搭配主食，延缓餐后血糖高峰，控制血糖！"
        };

        // type 0 reads AI-00000080, type 1 reads AI-00000081, and every other value reads
        // AI-00000082.
        String value = "";
        if (type == 0) {
            value = itemValuesLatest.get("AI-00000080");
        } else if (type == 1) {
            value = itemValuesLatest.get("AI-00000081");
        } else {
            value = itemValuesLatest.get("AI-00000082");
        }
        if (TextUtils.isEmpty(value)) {
            return;
        } else {
            PBGIndicatorStandard pd = getBaseLogic(PBGIndicatorStandard.class);
            String result = pd.getRelust(value);
            if (TextUtils.isEmpty(result)) {
                return;
            } else {
                // A match is any grade containing 高 or equal to one of the two exact labels; one
                // of the three sentences is chosen at random, so only one is added per call.
                if (result.contains("高") || "糖尿病前期?".equals(result) || "2型糖尿病?".equals(result)) {
                    Random random = new Random();
                    int index = random.nextInt(educations1.length);
                    String es = educations1[index];
                    educationList.add(es);
                    hasXt = true;
                }
            }
        }
    }

    /**
     * 复合指标（同型、血脂、血压、血尿酸）
     */
    private void education2() {

        // Collects the matched indicator names, each followed by 、, for a single combined sentence
        // at the end.
        String names = "";

        //1：是否有高血压
        boolean flag0 = false;
        // Blood pressure counts if AI-00000009 is exactly "Y" or if either the systolic or
        // diastolic grade contains 升高; any one of the three suffices.
        String value0 = itemValuesLatest.get("AI-00000009");
        if ("Y".equals(value0)) {
            flag0 = true;
        }
        String value1 = itemValuesLatest.get("AI-00000382");
        if (!TextUtils.isEmpty(value1)) {
            SBPIndicatorStandard sbp = getBaseLogic(SBPIndicatorStandard.class);
            String result = sbp.getRelust(value1);
            if (!TextUtils.isEmpty(result)) {
                if (result.contains("升高")) {
                    flag0 = true;
                }
            }
        }
        String value2 = itemValuesLatest.get("AI-00000383");
        if (!TextUtils.isEmpty(value2)) {
            DBPIndicatorStandard dbp = getBaseLogic(DBPIndicatorStandard.class);
            String result = dbp.getRelust(value2);
            if (!TextUtils.isEmpty(result)) {
                if (result.contains("升高")) {
                    flag0 = true;
                }
            }
        }
        if (flag0) {
            names += "血压、";
        }


        //2.是否有血脂疾病
        boolean flag1 = false;
        // Only these exact Xz labels count; a label outside the list, even a similar one, leaves
        // flag1 false.
        Xz xz = getBaseLogic(Xz.class);
        String[] results0 = xz.getDiseases();
        if (results0 == null || results0.length == 0) {

        } else {


            for (int i = 0; i < results0.length; i++) {

                if(
                        "高血脂（血脂异常）".equals(results0[i]) ||
                        "胆固醇轻度升高！".equals(results0[i]) ||
                        "胆固醇中重度升高！".equals(results0[i]) ||
                        "甘油三酯轻度升高！".equals(results0[i]) ||
                        "甘油三酯中度升高！".equals(results0[i]) ||
                        "甘油三酯重度升高！".equals(results0[i]) ||
                        "低密度脂蛋白正常偏高！".equals(results0[i]) ||
                        "低密度脂蛋白轻度升高！".equals(results0[i]) ||
                        "低密度脂蛋白中重度升高！".equals(results0[i]) ||
                        "高密度脂蛋白低！".equals(results0[i])
                        ){
                    flag1 = true;
                }

            }
        }
        if (flag1) {
            names += "血脂、";
        }


        //3.是否有高尿酸
        boolean flag2 = false;
        Gns gns = getBaseLogic(Gns.class);
        String[] results1 = gns.getDiseases();
        if (results1 == null || results1.length == 0) {

        } else {
            // Any one of the eight Gns labels matches; further matches change nothing because the
            // flag only goes from false to true.
            for (int i = 0; i < results1.length; i++) {

                if(
                        "高尿酸".equals(results1[i]) ||
                        "尿酸轻度升高！".equals(results1[i]) ||
                        "尿酸中度升高！".equals(results1[i]) ||
                        "尿酸重度升高！".equals(results1[i])
                        || "痛风？".equals(results1[i]) || "痛风".equals(results1[i])
                        || "痛风缓解期".equals(results1[i]) || "痛风发作期".equals(results1[i])
                        ){
                    flag2 = true;
                }

            }
        }
        if (flag2) {
            names += "血尿酸、";
        }


        //4.是否有高同型半胱氨酸
        boolean flag3 = false;
        String value3 = itemValuesLatest.get("AI-00001445");
        HCYIndicatorStandard hcy = getBaseLogic(HCYIndicatorStandard.class);
        // value3 goes to getRelust without an emptiness check, unlike the other readings, so the
        // standard's own handling of a missing value applies here.
        String result3 = hcy.getRelust(value3);
        if (!TextUtils.isEmpty(result3)) {
            if (result3.contains("升高")) {
                flag3 = true;
            }
        }
        if (flag3) {
            names += "同型半胱氨酸、";
        }


        if (!TextUtils.isEmpty(names)) {
            // Drops the trailing one-character separator, e.g. "血压、血脂、" becomes "血压、血脂" before it
            // is placed twice in the sentence.
            names = names.substring(0, names.length() - 1);
            String es = "血糖与【" + names + "】为难兄难弟，一个不好，其它也不会好！使用主食把关控制好血糖，是保证您【" + names + "】达标的基本措施~";
            educationList.add(es);
        }

    }

    /**
     * 胰岛素分泌
     */
    private void education3() {
        //满足其一即提示：
        //1.AI-00001385为1且AI-00001386为3
        //2.餐后均值偏高且下一餐前均值偏低
        boolean flag = false;
        String value0 = itemValuesLatest.get("AI-00001385");
        String value1 = itemValuesLatest.get("AI-00001386");

        // Both archive answers must match exactly ("1" and "3"); then the history averages below
        // are not computed at all.
        if ("1".equals(value0) && "3".equals(value1)) {
            flag = true;
        } else {
            List<CustArchiveValueOld> zchList = itemValueHistory.get("AI-00000080");
            List<CustArchiveValueOld> wucqList = itemValueHistory.get("AI-00000083");

            List<CustArchiveValueOld> wuchList = itemValueHistory.get("AI-00000081");
            List<CustArchiveValueOld> wancqList = itemValueHistory.get("AI-00000084");

            // Lists pair up as AI-00000080 with AI-00000083 and AI-00000081 with AI-00000084; the
            // check is skipped only when both pairs are incomplete, and one complete pair is
            // enough to continue.
            if (((zchList == null || zchList.size() == 0) || (wucqList == null || wucqList.size() == 0))
                    && ((wuchList == null || wuchList.size() == 0) || (wancqList == null || wancqList.size() == 0))) {//两组数据都不完整时不算
                flag = false;
            } else {

                String zchStr = "";
                String wucqStr = "";
                String wuchStr = "";
                String wancqStr = "";

                FBGIndicatorStandard fbg = getBaseLogic(FBGIndicatorStandard.class);
                PBGIndicatorStandard pbg = getBaseLogic(PBGIndicatorStandard.class);

                // An incomplete pair leaves its two strings empty, and contains on an empty string
                // is false, so that pair cannot set the flag.
                if (zchList == null || zchList.size() == 0 || wucqList == null || wucqList.size() == 0) {

                } else {
                    /**
                     * zchStr
                     */
                    double zchValues = 0;
                    for (int i = 0; i < zchList.size(); i++) {
                        CustArchiveValueOld item = zchList.get(i);
                        // Null or empty entries add nothing to the sum, but the average below
                        // still divides by the full list size.
                        if (item == null || TextUtils.isEmpty(item.getValue())) {
                            continue;
                        } else {
                            // A non-numeric value makes parseDouble throw NumberFormatException,
                            // which is not caught here.
                            double itemValue = Double.parseDouble(item.getValue());
                            zchValues += itemValue;
                        }
                    }
                    // Worked case: values 8.0, empty, 10.0 sum to 18.0 and divide by 3, giving
                    // 6.0, which is graded with the post-meal standard.
                    zchStr = pbg.getRelust(String.valueOf(zchValues / (double) zchList.size()));



                    /**
                     * wucqStr
                     */
                    double wucqValues = 0;
                    for (int i = 0; i < wucqList.size(); i++) {
                        CustArchiveValueOld item = wucqList.get(i);
                        if (item == null || TextUtils.isEmpty(item.getValue())) {
                            continue;
                        } else {
                            double itemValue = Double.parseDouble(item.getValue());
                            wucqValues += itemValue;
                        }
                    }

                    // The second list of each pair is graded with the fasting standard, while the
                    // first uses the post-meal standard.
                    wucqStr = fbg.getRelust(String.valueOf(wucqValues / (double) wucqList.size()));


                }

                if (wuchList == null || wuchList.size() == 0 || wancqList == null || wancqList.size() == 0) {

                } else {
                    /**
                     * wuchStr
                     */
                    double wuchValues = 0;
                    for (int i = 0; i < wuchList.size(); i++) {
                        CustArchiveValueOld item = wuchList.get(i);
                        if (item == null || TextUtils.isEmpty(item.getValue())) {
                            continue;
                        } else {
                            double itemValue = Double.parseDouble(item.getValue());
                            wuchValues += itemValue;
                        }
                    }
                    wuchStr = pbg.getRelust(String.valueOf(wuchValues / (double) wuchList.size()));





                    /**
                     * wancqStr
                     */
                    double wancqValues = 0;
                    for (int i = 0; i < wancqList.size(); i++) {
                        CustArchiveValueOld item = wancqList.get(i);
                        if (item == null || TextUtils.isEmpty(item.getValue())) {
                            continue;
                        } else {
                            double itemValue = Double.parseDouble(item.getValue());
                            wancqValues += itemValue;
                        }
                    }
                    wancqStr = fbg.getRelust(String.valueOf(wancqValues / (double) wancqList.size()));


                }

                // Reads as (zch high and wucq low) or (wuch high and wancq low); either pair alone
                // raises the flag.
                if ((zchStr.contains("高") && (wucqStr.contains("低")) || (wuchStr.contains("高") && wancqStr.contains("低")))) {
                    flag = true;
                }
            }
        }

        if (flag) {
            String es = "您胰岛素分泌“高峰后延”，主食一顿吃不好，就会带来3个危害：餐后高、餐前低，血糖波动大，非常痛苦~，因此，通过把关掌控主食尤为重要！";
            educationList.add(es);
        }

    }

    /**
     * 当前血管阻塞预计（冠心病）
     */
    private void education4() {

        // percent ends up as the value of the last matching label in array order, not the most
        // severe one.
        Gxb gxb = getBaseLogic(Gxb.class);
        String[] results = gxb.getDiseases();
        String percent = "";
        if (results == null || results.length == 0) {

        } else {

            // E.g. results ["心绞痛", "心肌缺血"] give 75% then 50%, so the tip says 50%; labels outside
            // the three groups leave percent unchanged.
            for (int i = 0; i < results.length; i++) {
                if ("心肌缺血".equals(results[i])) {
                    percent = "50%";
                } else if ("心绞痛！".equals(results[i]) || "心绞痛".equals(results[i])) {
                    percent = "75%";
                } else if ("心肌梗死！".equals(results[i]) || "心肌梗死".equals(results[i]) || "冠心病术后".equals(results[i])) {
                    percent = "90%";
                }
            }
        }

        // An empty percent means no label matched, so no sentence is added and hasBfz is not
        // touched here.
        if (TextUtils.isEmpty(percent)) {
        } else {
            String es = "您的血管阻塞预计已达【" + percent + "】，一定要使用主食把关控制好血糖、以免斑块脱落、破裂，造成心脑血管意外！";
            educationList.add(es);
        }
    }

    /**
     * 体重（高血脂、肥胖、脑血管疾病、冠心病）
     */
    private void education5() {

        // Built like education2: names joined by 、 with the last separator trimmed, so one
        // sentence lists every match.
        String names = "";

        Xz xz = getBaseLogic(Xz.class);
        String[] results0 = xz.getDiseases();
        if (results0 == null || results0.length == 0) {

        } else {
            boolean flag0 = false;


            //只要有一项不是“高危”结论就算高血脂
            for (int i = 0; i < results0.length; i++) {
                // The loop stops at the first label that lacks 高危, so a result made only of 高危
                // labels does not add this name.
                if (!results0[i].contains("高危")) {
                    flag0 = true;
                    break;
                }
            }

            if (flag0) {
                names += "高血脂、";
            }
        }

        // For Tz, Nxgb and Gxb any non-empty result adds the name; the specific labels are not
        // inspected.
        Tz tz= getBaseLogic(Tz.class);
        String[] results1 = tz.getDiseases();
        if (results1 == null || results1.length == 0) {

        } else {
            names += "肥胖、";
        }

        Nxgb nxgb= getBaseLogic(Nxgb.class);
        String[] results2 = nxgb.getDiseases();
        if (results2 == null || results2.length == 0) {

        } else {
            names += "脑血管病、";
        }

        Gxb gxb= getBaseLogic(Gxb.class);
        String[] results3 = gxb.getDiseases();
        if (results3 == null || results3.length == 0) {

        } else {
            names += "冠心病、";
        }

        if (!TextUtils.isEmpty(names)) {
            names = names.substring(0, names.length() - 1);
            String es = "您知道吗，主食过多，也会转化为脂肪，加重您的【" + names + "】！使用主食把关，让管家帮您解决这些困惑吧！";
            educationList.add(es);
            // Set only when at least one name was added; this keeps the generic tips out for this
            // call.
            hasBfz = true;
        }

    }

    /**
     * 通用教育语
     */
    private void education6() {
        String[] normalEdc = new String[]{
                "使用主食把关，能帮您找到控制好血糖的最佳主食量！",
                "使用主食把关，控制好血糖的同时还能让您吃饱不饿！",
                "主食把关，能帮您控制好主食量，达到减少用药量的目标！",
                "每日主食把关，是您重视血糖管理的一种正确态度！",
                "主食把关，能督促您长期坚持主食控制！",
                "主食把关能快自动为您估算餐后血糖值，让您不测血糖也能了解自己的血糖情况！",
                "血糖（尤其餐后血糖），受主食影响最大。只有主食把关合理，血糖才能达标！",
                "使用主食把关，提升的是您对主食的认知能力（了解是否推荐、能吃多少），而这种认知直接关系着您血糖的好坏！",
                "主食把关，就是量化了您的“吃与动”，真正做到“吃、动两平衡，确保您的血糖平稳！",
                "正确的主食把关，可成功的将您的饮食、运动，用药量指导到“恰到好处”！",
                "主食把关能指导您将“主食与运动量”自由搭配，维持血糖达标！",
                "糖尿病最可怕的是并发症！主食把关不仅看住了您的血糖，更重要的是重心前移，守住了并发症的关口！",
                "用把关工具适当控制主食可减轻体重，减轻胰岛素的负担，让其休养生息，有利于疾病的恢复。",
                "主食把关工具可以告诉您哪些是优选主食，哪些是次选主食，哪些是禁忌主食，帮助您轻松选对主食并进行搭配。",
                "使用把关工具能够让您认清哪些是升糖快、高热量的禁忌主食，让您知道如何选择对的主食。",
                "想吃禁忌主食又害怕血糖失控怎么办？主食把关能够给您禁忌主食的最高摄入量，让您满足口福又不会血糖飙升。",
                "血糖不好与错误选择主食种类及量有直接关系！主食把关能帮您解决这些困惑！",

        };
        Random random = new Random();
        // One generic sentence is picked at random from the fixed array and added beside any
        // earlier candidates, which keep their own equal chance in getTeachTips.
        int index = random.nextInt(normalEdc.length);
        String es = normalEdc[index];
        educationList.add(es);


    }


}
