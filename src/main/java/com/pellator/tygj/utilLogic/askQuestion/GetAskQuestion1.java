/*
 * Builds the ordered list of follow-up health interview questions that still need answers. It
 * reads the latest stored answers, keyed by item code, and adds a question only where answers are
 * missing or where earlier answers call for more detail. getAskQues loads those answers into the
 * itemValuesLatest field, then calls one builder per topic in a fixed order; most builders read
 * that shared map, so it must be filled first. Each question is an AskQuestion1Bean made by
 * getQuesEntry, and its options are AskOption1Bean objects from the getOptionEntry overloads.
 * getRejectCode supplies comma-separated codes of options that exclude each other.
 */
package com.pellator.tygj.utilLogic.askQuestion;

import android.text.TextUtils;

import com.pellator.tygj.utilLogic.BaseFastLogic;
import com.pellator.tygj.utilLogic.ILogic;
import com.pellator.tygj.utilLogic.askQuestion.bean.AskOption1Bean;
import com.pellator.tygj.utilLogic.askQuestion.bean.AskQuestion1Bean;
import com.pellator.tygj.utilLogic.basisFile.BasisFileUtil;
import com.pellator.tygj.utilLogic.standard.AgeUtil;
import com.pellator.tygj.utilLogic.standard.BMIIndicatorStandard;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 问诊项
 */
public class GetAskQuestion1 extends BaseFastLogic implements IAskOption {
    /**
     * Latest stored answer for each item code, such as the value under AI-00000958. It is replaced
     * on each getAskQues call and read by most private builders below, which therefore see an
     * empty map rather than null when no answers exist.
     */
    public HashMap<String, String> itemValuesLatest;


    /**
     * Returns a one-element array holding a new BMIIndicatorStandard. This is the same type that
     * getBodyQuestion later fetches through getBaseLogic before reading the BMI value.
     */
    @Override
    public ILogic[] getLogicForParams() {
        ILogic[] logic = new ILogic[1];
        logic[0] = new BMIIndicatorStandard();
        return logic;
    }

    /**
     * 获取问诊集合
     */
    @Override
    public List<AskQuestion1Bean> getAskQues() {
        // Refreshes the shared answer map, then assembles questions topic by topic. The order of
        // the calls below is the order of the returned list: smoking and drinking come before
        // exercise, and the other-illness text questions come last. A builder with nothing to ask
        // returns null or an empty list, and both are skipped, so the result can be empty but is
        // not null.
        itemValuesLatest = getItemValuesLatest();
        // getItemValuesLatest may yield null. Substituting an empty map lets every later get(code)
        // return null instead of throwing, and each builder treats that null as an unanswered
        // item.
        if (itemValuesLatest == null) {
            itemValuesLatest = new HashMap<>();
        }
        List<AskQuestion1Bean> askQuesList = new ArrayList<>();
        // Builders return null when their precondition fails. List-returning builders may also
        // return an empty list, hence the combined null-and-size checks used for them.
        List<AskQuestion1Bean> dSList = getDrinkSmokeQues();// 喝酒  吸烟
        if (dSList != null && dSList.size() > 0) {
            askQuesList.addAll(dSList);
        }
        // 运动问题
        List<AskQuestion1Bean> xshlEntry = getSportQues();
        if (xshlEntry != null && xshlEntry.size() > 0) {
            askQuesList.addAll(xshlEntry);
        }
        // getBodyQuestion returns null below the BMI threshold, or otherwise a possibly empty
        // list. addAll of an empty list adds nothing, so only the null check is needed here.
        List<AskQuestion1Bean> otherQues = getBodyQuestion();  //体重超标问题
        if (otherQues != null) {
            askQuesList.addAll(otherQues);
        }
        // 非中医饮食问题
        AskQuestion1Bean yongcanEntry = getDietQues();
        if (yongcanEntry != null) {
            askQuesList.add(yongcanEntry);
        }
        //饮食偏好和特殊饮食习惯
        AskQuestion1Bean pianhaoEntry = getAddDietQues();
        if (pianhaoEntry != null) {
            askQuesList.add(pianhaoEntry);
        }
        // 家族史
        AskQuestion1Bean jzsEntry = getFamilyHistoryQues();
        if (jzsEntry != null) {
            askQuesList.add(jzsEntry);
        }
        //糖尿病问诊
        List<AskQuestion1Bean> tnEntryList = getTNBQues();
        if (tnEntryList != null && tnEntryList.size() > 0) {
            askQuesList.addAll(tnEntryList);
        }
        // 血脂异常
        List<AskQuestion1Bean> xznycEntry = getBloodFatQues();
        if (xznycEntry != null && xznycEntry.size() > 0) {
            askQuesList.addAll(xznycEntry);
        }
        // 高血压
        List<AskQuestion1Bean> hypertensionEntryList = getBloodPressQues();
        if (hypertensionEntryList != null && hypertensionEntryList.size() > 0) {
            askQuesList.addAll(hypertensionEntryList);
        }

        // 高尿酸
        AskQuestion1Bean nswEntry = getHighUAQues();
        if (nswEntry != null) {
            askQuesList.add(nswEntry);
        }

        // 冠心病
        List<AskQuestion1Bean> crownEntryList = getIllHeartQues();
        if (crownEntryList != null && crownEntryList.size() > 0) {
            askQuesList.addAll(crownEntryList);
        }

        // 脑血管病   脑梗死
        AskQuestion1Bean nxgEntry = getIllBrainQues();
        if (nxgEntry != null) {
            askQuesList.add(nxgEntry);
        }

        //视网膜病并发症
        AskQuestion1Bean sewmqEntry = getEyeIllQues();
        if (sewmqEntry != null) {
            askQuesList.add(sewmqEntry);
        }

        //糖尿病肾脏病变
        AskQuestion1Bean sniaoEntry = getKidneyIllQues();
        if (sniaoEntry != null) {
            askQuesList.add(sniaoEntry);
        }
        // 下肢病变Entry
        AskQuestion1Bean xzbbEntry = getFootIllQues();
        if (xzbbEntry != null) {
            askQuesList.add(xzbbEntry);
        }

        // 末梢神经病变
        AskQuestion1Bean mxsjbbEntry = getNerveQues();
        if (mxsjbbEntry != null) {
            askQuesList.add(mxsjbbEntry);
        }
        // 骨质疏松问题
        AskQuestion1Bean ggssEntry = getBoneQues();
        if (ggssEntry != null) {
            askQuesList.add(ggssEntry);
        }
        // 睡眠问题
        AskQuestion1Bean sleepQuesEntry = getSleepQues();
        if (sleepQuesEntry != null) {
            askQuesList.add(sleepQuesEntry);
        }

        // 便秘问题
        List<AskQuestion1Bean> biQuesEntryList = getBMQues();
        if (biQuesEntryList != null && biQuesEntryList.size() > 0) {
            askQuesList.addAll(biQuesEntryList);
        }

        // 腹泻问题
        List<AskQuestion1Bean> fxQuesEntryList = getFXQues();
        if (fxQuesEntryList != null && fxQuesEntryList.size() > 0) {
            askQuesList.addAll(fxQuesEntryList);
        }

        //消化性溃疡
        AskQuestion1Bean xhxkyEntry = getXHXKYQues();
        if (xhxkyEntry != null) {
            askQuesList.add(xhxkyEntry);
        }

        // 不良行为习惯
        AskQuestion1Bean blxglEntry = getBehaviorQues();
        if (blxglEntry != null) {
            askQuesList.add(blxglEntry);
        }
        // 不良饮食行为习惯叙述
        List<AskQuestion1Bean> blspxwxgEntryList = getErrorBehHz();
        if (blspxwxgEntryList != null && blspxwxgEntryList.size() > 0) {
            askQuesList.addAll(blspxwxgEntryList);
        }
        //过敏食物
        AskQuestion1Bean ggswEntry = getAllergyFood();
        if (ggswEntry != null) {
            askQuesList.add(ggswEntry);
        }
        //其他疾病  目前服用哪个药 目前服用哪个保健品
        List<AskQuestion1Bean> othersQues = getOtherQues();
        if (othersQues != null && othersQues.size() > 0) {
            askQuesList.addAll(othersQues);
        }
        // Once answers for these codes appear in the latest values, the next call leaves those
        // questions out, because every builder re-checks its own codes against the map.
        return askQuesList;
    }

    /**
     * 获取过敏食物
     * 已有答案则不显示该项，没有数据则显示
     */
    private AskQuestion1Bean getAllergyFood() {
        // Builds the food allergy checklist only when none of the four allergy codes has a value.
        // A single stored answer on any of them, whether Y or N, suppresses the whole question.
        String value;
        //如果答案有一个有值，则不显示此
        String[] mCodesParent1 = {"AI-00001553", "AI-00001551", "AI-00001554", "AI-00001556"};
        // Fetches the latest values again into a local map that shadows the field, so this builder
        // reads getItemValuesLatest directly instead of the map prepared in getAskQues.
        HashMap<String, String> itemValuesLatest = getItemValuesLatest();
        for (String item1 : mCodesParent1) {
            value = itemValuesLatest.get(item1);
            if (!TextUtils.isEmpty(value)) {
                return null;
            }
        }
        // names and codes are parallel arrays: index 0 pairs 蛋类 with AI-00001553. Each option's
        // sort is its index plus one, giving sorts 1 to 4.
        String[] names = {"蛋类", "牛奶及奶制品", "坚果", "豆类"};
        String[] codes = {"AI-00001553", "AI-00001551", "AI-00001554", "AI-00001556"};
        List<AskOption1Bean> list = new ArrayList<>();
        for (int i = 0; i < codes.length; i++) {
            // Each food option carries Y as its chosen value and N as its not-chosen value, with
            // no reject codes.
            AskOption1Bean entry = getOptionEntry(names[i], i + 1, codes[i], "Y", "N", null);
            list.add(entry);
        }
        // The none-of-the-above option has no code or value, only the all-no flag. Its sort is
        // names.length + 1 = 5, so it follows the four foods.
        AskOption1Bean entry = getOptionEntry("以上皆无", names.length + 1, true);
        list.add(entry);
        String question = "您是否对以下食物过敏？";
        // Type 1 is passed for the checklist-style questions in this class, where each option
        // carries its own item code.
        return getQuesEntry(question, list, 1);
    }


    /**
     * 三级不良饮食行为习惯询问  总结
     */
    private List<AskQuestion1Bean> getErrorBehHz() {
        // Asks a frequency follow-up for each of nine eating and lifestyle habits whose stored
        // value is exactly "1"; a missing value or any other value produces no question. For
        // example, if AI-00000913 is "1" and the rest are empty, the result holds one question,
        // 暴饮暴食的频率？, with two options on AI-00000913.
        List<AskQuestion1Bean> askQuesList = new ArrayList<>();
       /* 9项不良饮食行为习惯     913  912  874  1001 999  940  1473  1465  1466*/
        String[] codes = new String[]{"AI-00000913", "AI-00000912", "AI-00000874",
                "AI-00001001", "AI-00000999", "AI-00000940", "AI-00001473", "AI-00001465", "AI-00001466"};
        String[] names = new String[]{"暴饮暴食的频率？", "在外就餐的频率？", "吃甜食的频率？",
                "吃辛辣食物的频率？", "喝浓茶、咖啡的频率？", "熬夜（超过12点不睡觉）的频率？"
                , "暴怒的频率？", "用力排便的频率？", "提物猛起的频率？"};
        // codes and names are parallel, so index i links each habit code to its question text.
        // Both arrays must keep nine entries in the same order.
        for (int i = 0; i < codes.length; i++) {
            String value = itemValuesLatest.get(codes[i]);
            if ("1".equals(value)) {
                AskQuestion1Bean curQBean = getErrorBehHzQuesEntry(names[i], codes[i]);
                askQuesList.add(curQBean);
            }
        }
        return askQuesList;
    }

    /**
     * Builds a single-choice question on the given code: 偶尔 carries "4" and 经常 carries "2". A
     * stored "4" or "2" no longer matches the "1" test in getErrorBehHz, so that follow-up is not
     * produced again. Type 0 is used here because both options share one code and differ only in
     * value.
     */
    private AskQuestion1Bean getErrorBehHzQuesEntry(String name, String code) {
        List<AskOption1Bean> list = new ArrayList<>();
        AskOption1Bean entry1 = getOptionEntry("偶尔", 1, code, "4", null);
        AskOption1Bean entry2 = getOptionEntry("经常", 2, code, "2", null);
        list.add(entry1);
        list.add(entry2);
        return getQuesEntry(name, list, 0);
    }


    /**
     * 其它问题
     */
    private List<AskQuestion1Bean> getOtherQues() {
        // Adds up to three type 2 questions, each with one unlabeled option tied to its own code:
        // other illnesses, current medicines and supplements. Each appears only while its own code
        // is empty, so the three are independent of one another.
        List<AskQuestion1Bean> askQuesList = new ArrayList<>();
        //您是否还有其他疾病？
        String mVa = itemValuesLatest.get("AI-00001915");
        if (TextUtils.isEmpty(mVa)) {
            List<AskOption1Bean> list = new ArrayList<>();
            // An empty label and a null value form the single-option pattern this class passes
            // with type 2. Options of the other types carry preset values.
            AskOption1Bean entry = getOptionEntry("", 1, "AI-00001915", null, null);
            list.add(entry);
            AskQuestion1Bean curQBean = getQuesEntry("您是否还有其他疾病？", list, 2);
            askQuesList.add(curQBean);
        }
        //您目前都服用什么药？
        String mVa1 = itemValuesLatest.get("AI-00001916");
        if (TextUtils.isEmpty(mVa1)) {
            List<AskOption1Bean> list = new ArrayList<>();
            AskOption1Bean entry = getOptionEntry("", 1, "AI-00001916", null, null);
            list.add(entry);
            AskQuestion1Bean curQBean = getQuesEntry("您目前都服用什么药？", list, 2);
            askQuesList.add(curQBean);
        }
        //您目前服用的保健品
        String mVa2 = itemValuesLatest.get("AI-00001917");
        if (TextUtils.isEmpty(mVa2)) {
            List<AskOption1Bean> list = new ArrayList<>();
            AskOption1Bean entry = getOptionEntry("", 1, "AI-00001917", null, null);
            list.add(entry);
            AskQuestion1Bean curQBean = getQuesEntry("您服用什么保健品？", list, 2);
            askQuesList.add(curQBean);
        }
        return askQuesList;
    }

    /**
     * 吸烟 喝酒   问
     */
    private List<AskQuestion1Bean> getDrinkSmokeQues() {
        // Reads the smoking flag AI-00000958 and the drinking flag AI-00000891 once. A "1" in
        // either opens its follow-ups, and both empty opens the screening question at the end. If
        // one is "0" and the other empty, the screening question is not asked.
        List<AskQuestion1Bean> askQuesList = new ArrayList<>();
        String xiYan = itemValuesLatest.get("AI-00000958");
        String yinJiu = itemValuesLatest.get("AI-00000891");
        if ("1".equals(xiYan)) {
            // 您每天吸几根烟？
            String gencount = itemValuesLatest.get("AI-00001457");
            if (TextUtils.isEmpty(gencount)) {
                List<AskOption1Bean> list = new ArrayList<>();
                // One option labelled with the unit 根 and a null value, asked as type 2 while the
                // daily cigarette count AI-00001457 is empty.
                AskOption1Bean entry = getOptionEntry("根", 1, "AI-00001457", null, null);
                list.add(entry);
                AskQuestion1Bean askQues1Bean = getQuesEntry("每天吸几根烟？", list, 2);
                askQuesList.add(askQues1Bean);
            }
        }
        if ("1".equals(yinJiu)) {
            // 您每周饮酒几天？
            String zhoushu = itemValuesLatest.get("AI-00001458");
            if (TextUtils.isEmpty(zhoushu)) {
                List<AskOption1Bean> list = new ArrayList<>();
                // Two single-choice values on AI-00001458: "1" for fewer than two days a week and
                // "2" for two or more.
                AskOption1Bean entry1 = getOptionEntry("<2天", 1, "AI-00001458", "1", null);
                AskOption1Bean entry2 = getOptionEntry("≥2天", 2, "AI-00001458", "2", null);
                list.add(entry1);
                list.add(entry2);
                AskQuestion1Bean askQues1Bean = getQuesEntry("每周饮酒几天？", list, 0);
                askQuesList.add(askQues1Bean);
            }
            // 您常饮什么酒？
            String baijiu = itemValuesLatest.get("AI-00001462");
            String pijiu = itemValuesLatest.get("AI-00001463");
            String hongjiu = itemValuesLatest.get("AI-00001464");
            // The drink-type checklist is asked only while all three amount codes, AI-00001462,
            // AI-00001463 and AI-00001464, are empty. Storing any one amount suppresses it.
            if (TextUtils.isEmpty(baijiu) && TextUtils.isEmpty(pijiu) && TextUtils.isEmpty(hongjiu)) {
                List<AskOption1Bean> list = new ArrayList<>();
                // Each option's code field joins two codes with a comma, for example AI-00001459
                // with AI-00001462 for 白酒. The second code of each pair is one of the amount codes
                // tested just above, so the two lists must stay in step.
                AskOption1Bean entry1 = getOptionEntry("白酒,每天喝几克", 1, "AI-00001459,AI-00001462", "Y", "N", null);
                AskOption1Bean entry2 = getOptionEntry("啤酒,每天喝多少毫升", 2, "AI-00001460,AI-00001463", "Y", "N", null);
                AskOption1Bean entry3 = getOptionEntry("红酒,每天喝多少毫升", 3, "AI-00001461,AI-00001464", "Y", "N", null);
                list.add(entry1);
                list.add(entry2);
                list.add(entry3);
                AskQuestion1Bean askQues1Bean = getQuesEntry("常喝什么酒？", list, 1);
                askQuesList.add(askQues1Bean);
            }
        }
        //有无吸烟、饮酒嗜好？
        if (TextUtils.isEmpty(xiYan) && TextUtils.isEmpty(yinJiu)) {
            // The screening options carry "1"/"0" into the same two flags read at the top. Once
            // either flag is stored, this branch stops, and a stored "1" lets the branches above
            // take over on the next call.
            List<AskOption1Bean> list = new ArrayList<>();
            AskOption1Bean entry1 = getOptionEntry("吸烟", 1, "AI-00000958", "1", "0", null);
            AskOption1Bean entry2 = getOptionEntry("饮酒", 2, "AI-00000891", "1", "0", null);
            AskOption1Bean entry3 = getOptionEntry("以上皆无", 3, true);
            list.add(entry1);
            list.add(entry2);
            list.add(entry3);
            AskQuestion1Bean askQues1Bean = getQuesEntry("有无吸烟饮酒嗜好？", list, 1);
            askQuesList.add(askQues1Bean);
        }
        return askQuesList;
    }

    /**
     * 不良行为习惯询问
     */
    private AskQuestion1Bean getBehaviorQues() {
        // Builds one checklist of habits that hurt control of several conditions, and only while
        // all 27 habit codes in mCodesParent are empty. btags collects the condition names shown
        // in the question, xnxgb holds the cardiovascular label appended once at the end, and
        // mapCode maps each habit code to its display text. Only codes present in mapCode become
        // options.
        String value;
        String btags = "";
        Map<String, String> mapCode = new HashMap<>();
        //以下这些不利于【xxx】控制的行为，您有没有
        String xnxgb = "";
        // Master list and display order for every habit this question can include. An option's
        // sort is its index here plus one, so codes from different condition groups interleave by
        // this order rather than by group.
        String[] mCodesParent = {"AI-00000913", "AI-00000923", "AI-00000912", "AI-00000998", "AI-00000866",
                "AI-00000874", "AI-00000870",
                "AI-00000876", "AI-00000878", "AI-00000879", "AI-00000877", "AI-00000880", "AI-00000875", "AI-00000889",
                "AI-00001008", "AI-00001009", "AI-00001003", "AI-00001544",
                "AI-00001001", "AI-00000999", "AI-00001004", "AI-00000940",
                "AI-00001473", "AI-00001465", "AI-00001466", "AI-00001536", "AI-00001452"};
        // 是否尚未填写问题数据
        boolean g1 = true;
        // g1 stays true only if every code in mCodesParent is empty. One stored habit answer, even
        // "0", skips the whole question.
        for (String item : mCodesParent) {
            value = itemValuesLatest.get(item);
            if (!TextUtils.isEmpty(value)) {
                g1 = false;
                break;
            }
        }

        // Thirteen base habits, paired by index with xiangGuanDes below. They are mapped whenever
        // the question is built at all.
        String[] mCodes = {"AI-00000866", "AI-00000870", "AI-00000874", "AI-00000875", "AI-00000876", "AI-00000877",
                "AI-00000878", "AI-00000879",
                "AI-00000880", "AI-00000889", "AI-00000912", "AI-00000913", "AI-00000923"};

        // Everything that fills btags and mapCode sits inside this branch, so when g1 is false the
        // method falls through to return null.
        if (g1) {
            // Blood sugar and lipids are named as soon as this branch runs, so btags is non-empty
            // from here on and the later isEmpty check passes whenever g1 was true.
            btags += "血糖、血脂、";
            String[] xiangGuanDes = {"主食吃的多", "爱吃油炸食品", "吃甜食",
                    "吃肉多", "爱吃肥肉", "爱吃动物内脏", "爱吃动物油", "吃带皮的鸡鸭肉",
                    "吃油大的菜", "蔬菜吃的少", "在外就餐", "暴饮暴食（不节制，十分饱）", "喜欢就多吃，不喜欢就少吃"};
            for (int i = 0; i < mCodes.length; i++) {
                mapCode.put(mCodes[i], xiangGuanDes[i]);
            }

            String v318 = itemValuesLatest.get("AI-00000318");
            // Raised uric acid stored as Y adds eight diet habits and the 尿酸 label.
            if ("Y".equals(v318)) {
                // 高尿酸相关
                String[] mCodes1 = {"AI-00001008", "AI-00000940", "AI-00000999", "AI-00001001", "AI-00001003",
                        "AI-00001004", "AI-00001009", "AI-00001544"};
                // g1 is reused here as a fresh flag for this subgroup: it stays true unless one of
                // the subgroup's codes holds a value.
                g1 = true;
                for (String item : mCodes1) {
                    value = itemValuesLatest.get(item);
                    if (!TextUtils.isEmpty(value)) {
                        g1 = false;
                        break;
                    }
                }
                if (g1) {
                    btags += "尿酸、";
                    String[] xiangGuanDes1 = {"常吃鱼虾等海鲜（每周超过3次）", "熬夜（超过12点不睡觉）",
                            "喝浓茶、咖啡", "吃辛辣食物", "常吃火锅（每周超过3次）",
                            "喝水少（每天＜1500毫升）", "常吃豆制品（每周超过4次）", "常喝肉汤"};
                    for (int nn = 0; nn < mCodes1.length; nn++) {
                        mapCode.put(mCodes1[nn], xiangGuanDes1[nn]);
                    }
                }
            }
            //2-心脑血管疾病
            String v2 = itemValuesLatest.get("AI-00000002");
            // AI-00000002 at Y, the same code getIllHeartQues requires, adds seven habits
            // including AI-00001452 and sets the cardiovascular label.
            if ("Y".equals(v2)) {
                String[] mCodes1 = {"AI-00000940", "AI-00000998", "AI-00001465", "AI-00001473", "AI-00001536",
                        "AI-00001466", "AI-00001452"};
                g1 = true;
                for (String item : mCodes1) {
                    value = itemValuesLatest.get(item);
                    if (!TextUtils.isEmpty(value)) {
                        g1 = false;
                        break;
                    }
                }
                if (g1) {
                    xnxgb = "心脑血管病";
                    String[] xiangGuanDes1 = {"熬夜（超过12点不睡觉）", "口味偏咸（吃盐多）", "用力排便",
                            "暴怒", "爆发性运动", "提物猛起", "未服用“他汀/红曲”成分的降脂药或产品"};
                    for (int nn = 0; nn < mCodes1.length; nn++) {
                        mapCode.put(mCodes1[nn], xiangGuanDes1[nn]);
                    }
                }
            }
            // AI-00000013 at Y, the code getIllBrainQues requires, adds six of the same habits.
            // mapCode is keyed by code, so a habit already added by the previous branch is
            // overwritten with the same text and still yields one option.
            String v13 = itemValuesLatest.get("AI-00000013");
            if ("Y".equals(v13)) {
                String[] mCodes1 = {"AI-00000940", "AI-00000998", "AI-00001465", "AI-00001473", "AI-00001536", "AI-00001466"};
                g1 = true;
                for (String item : mCodes1) {
                    value = itemValuesLatest.get(item);
                    if (!TextUtils.isEmpty(value)) {
                        g1 = false;
                        break;
                    }
                }
                if (g1) {
                    xnxgb = "心脑血管病";
                    String[] xiangGuanDes1 = {"熬夜（超过12点不睡觉）", "口味偏咸（吃盐多）", "用力排便",
                            "暴怒", "爆发性运动", "提物猛起"};
                    for (int nn = 0; nn < mCodes1.length; nn++) {
                        mapCode.put(mCodes1[nn], xiangGuanDes1[nn]);
                    }
                }
            }
            // AI-00000009 at Y, the code getBloodPressQues requires, adds five habits and names 血压
            // directly in btags rather than through xnxgb.
            String v0 = itemValuesLatest.get("AI-00000009");
            if ("Y".equals(v0)) {
                String[] mCodes1 = {"AI-00000940", "AI-00000998", "AI-00001465", "AI-00001473", "AI-00001536"};
                g1 = true;
                for (String item : mCodes1) {
                    value = itemValuesLatest.get(item);
                    if (!TextUtils.isEmpty(value)) {
                        g1 = false;
                        break;
                    }
                }
                if (g1) {
                    btags += "血压、";
                    String[] xiangGuanDes1 = {"熬夜（超过12点不睡觉）", "口味偏咸（吃盐多）", "用力排便",
                            "暴怒", "爆发性运动"};
                    for (int nn = 0; nn < mCodes1.length; nn++) {
                        mapCode.put(mCodes1[nn], xiangGuanDes1[nn]);
                    }
                }
            }
            // AI-00001905 at Y adds only the late-night and salty-taste habits and also sets the
            // cardiovascular label. xnxgb is assigned rather than appended, so three branches
            // setting it still produce the label once.
            String v1905 = itemValuesLatest.get("AI-00001905");
            if ("Y".equals(v1905)) {
                String[] mCodes1 = {"AI-00000940", "AI-00000998"};
                g1 = true;
                for (String item : mCodes1) {
                    value = itemValuesLatest.get(item);
                    if (!TextUtils.isEmpty(value)) {
                        g1 = false;
                        break;
                    }
                }
                if (g1) {
                    xnxgb = "心脑血管病";
                    String[] xiangGuanDes1 = {"熬夜（超过12点不睡觉）", "口味偏咸（吃盐多）"};
                    for (int nn = 0; nn < mCodes1.length; nn++) {
                        mapCode.put(mCodes1[nn], xiangGuanDes1[nn]);
                    }
                }
            }
        }
        // btags is non-empty only when g1 held at the outer check. Otherwise nothing is asked and
        // null is returned.
        if (!TextUtils.isEmpty(btags)) {
            // 列出所有问题
            List<AskOption1Bean> list = new ArrayList<>();
            // Walks mCodesParent rather than mapCode, so options come out in master order and each
            // code appears at most once, whatever order the groups were added in.
            for (int i = 0; i < mCodesParent.length; i++) {
                String s2 = mapCode.get(mCodesParent[i]);
                if (!TextUtils.isEmpty(s2)) {
                    // Most habit codes carry "1" when chosen and "0" otherwise. The codes tested
                    // next use other pairs.
                    String vY = "1";
                    String vN = "0";
                    // AI-00001544 and AI-00001536 use Y/N. AI-00001452 is inverted: its label says
                    // the statin or red yeast product is not taken, so its chosen value is N and
                    // its not-chosen value is Y.
                    if ("AI-00001544".equals(mCodesParent[i]) || "AI-00001536".equals(mCodesParent[i])) {
                        vY = "Y";
                        vN = "N";
                    } else if ("AI-00001452".equals(mCodesParent[i])) {
                        //未服用他汀/红曲成分的药品或产品，取值相反
                        vY = "N";
                        vN = "Y";
                    }
                    // Sort is i + 1 from the master list, so missing codes leave gaps. With only
                    // the base habits, the sorts run 1, 2, 3, 5 and onward, because index 3
                    // belongs to a habit that is not a base habit.
                    AskOption1Bean entry = getOptionEntry(s2, i + 1, mCodesParent[i], vY, vN, null);
                    list.add(entry);
                }
            }
            // list is non-empty whenever btags was set, because the thirteen base habits are
            // mapped in that case.
            if (list.size() > 0) {
                if (!TextUtils.isEmpty(xnxgb)) {
                    btags += xnxgb + "、";
                }
                // Every label added to btags ends with 、, so dropping the last character removes
                // the trailing separator. For example, with the uric acid and AI-00000002 flags
                // set, 血糖、血脂、尿酸、心脑血管病、 becomes 血糖、血脂、尿酸、心脑血管病.
                btags = btags.substring(0, btags.length() - 1);
                // The all-no option gets the fixed sort 11 + 14 = 25 rather than one derived from
                // the list length.
                AskOption1Bean entry = getOptionEntry("以上皆无", 11 + 14, true);
                list.add(entry);
                // The question text embeds the joined condition labels inside 【】.
                String question = "以下这些不利于【" + btags + "】控制的行为，您有没有？";
                return getQuesEntry(question, list, 1);
            }
        }
        return null;
    }

    /**
     * 消化性溃疡
     */
    private AskQuestion1Bean getXHXKYQues() {
        // Asks the peptic ulcer symptom checklist only when AI-00000345 is Y and none of its seven
        // symptom codes has a value; otherwise it returns null.
        String value;
        // 您有无消化性溃疡？
        String v345 = itemValuesLatest.get("AI-00000345");
        if ("Y".equals(v345)) {
            // 上腹痛、返酸、胃胀、嗳气、烧心、黑便、呕血
            String[] mCodes = {"AI-00000266", "AI-00001598", "AI-00000312",
                    "AI-00000267", "AI-00001209", "AI-00001211", "AI-00001210"};
            boolean g = true;
            for (String item : mCodes) {
                value = itemValuesLatest.get(item);
                if (!TextUtils.isEmpty(value)) {
                    g = false;
                    break;
                }
            }
            if (g) {
                // names and mCodes are parallel. Each symptom carries Y when chosen and N
                // otherwise.
                String[] names = {"上腹痛", "返酸", "胃胀", "嗳气", "烧心", "黑便", "呕血"};
                List<AskOption1Bean> list = new ArrayList<>();
                for (int i = 0; i < mCodes.length; i++) {
                    AskOption1Bean entry = getOptionEntry(names[i], i + 1, mCodes[i], "Y", "N", null);
                    list.add(entry);
                }
                // The all-no option is given sort 10, above the seven symptom sorts 1 to 7.
                AskOption1Bean entry_2 = getOptionEntry("以上皆无", 10, true);
                list.add(entry_2);
                String question = "以下是消化性溃疡的常见症状，您有没有？";
                return getQuesEntry(question, list, 1);
            }
        }
        return null;
    }

    /**
     * 腹泻询问
     */
    private List<AskQuestion1Bean> getFXQues() {
        // Follow-ups for two diarrhoea flags, AI-00001133 and AI-00001134, each tested for "1".
        // Both branches can add the same circumstances checklist, and flag records whether the
        // first branch already added it.
        boolean flag = false;
        String v1133 = itemValuesLatest.get("AI-00001133");
        List<AskQuestion1Bean> askQuesList = new ArrayList<>();
        if ("1".equals(v1133)) {
            // 腹泻持续多长时间？
            String fxsc = itemValuesLatest.get("AI-00001604");
            if (TextUtils.isEmpty(fxsc)) {
                String[] names = {"≤2个月", "2~6个月", "≥6个月"};
                List<AskOption1Bean> list = new ArrayList<>();
                for (int i = 0; i < names.length; i++) {
                    // Duration choices on AI-00001604 carry "1", "2" or "3" in label order; for
                    // example, 2~6个月 carries "2".
                    AskOption1Bean entry = getOptionEntry(names[i], i + 1, "AI-00001604", "" + (i + 1), null);
                    list.add(entry);
                }
                AskQuestion1Bean ques = getQuesEntry("腹泻持续多长时间？", list, 0);
                askQuesList.add(ques);
            }
            // 您一般在什么情况下腹泻？
            String[] mCodes = {"AI-00001591", "AI-00001593", "AI-00001599", "AI-00001913", "AI-00001914"};
            boolean g = true;
            for (String item : mCodes) {
                String va = itemValuesLatest.get(item);
                if (!TextUtils.isEmpty(va)) {
                    g = false;
                    break;
                }
            }
            // The circumstances checklist needs all five codes empty. One stored answer suppresses
            // it in both branches.
            if (g) {
                String[] names = {"环境改变后（水土不服）", "紧张时", "吃牛奶、鸡蛋、辛辣食物等时", "吃生冷食物时", "吃油腻食物时"};
                List<AskOption1Bean> list = new ArrayList<>();
                for (int i = 0; i < mCodes.length; i++) {
                    AskOption1Bean entry = getOptionEntry(names[i], i + 1, mCodes[i], "Y", "N", null);
                    list.add(entry);
                }
                AskOption1Bean allEntry = getOptionEntry("以上皆无", 6, true);
                list.add(allEntry);
                AskQuestion1Bean ques = getQuesEntry("腹泻一般在什么情况下发生？", list, 1);
                askQuesList.add(ques);
                // Marks that the circumstances checklist is already in the list, so the
                // AI-00001134 branch below does not add a second copy when both flags are "1".
                flag = true;
            }
        }
        String v1134 = itemValuesLatest.get("AI-00001134");
        if ("1".equals(v1134)) {
            // 出现腹泻的频率？
            String fxpl = itemValuesLatest.get("AI-00001600");
            if (TextUtils.isEmpty(fxpl)) {
                String[] names = {"≤1次/月", "2-3次/月", "≥4次/月"};
                List<AskOption1Bean> list = new ArrayList<>();
                for (int i = 0; i < names.length; i++) {
                    // Frequency choices on AI-00001600 carry "1" to "3" in label order; for
                    // example, ≥4次/月 carries "3".
                    AskOption1Bean entry = getOptionEntry(names[i], i + 1, "AI-00001600", "" + (i + 1), null);
                    list.add(entry);
                }
                AskQuestion1Bean ques = getQuesEntry("出现腹泻的频率？", list, 0);
                askQuesList.add(ques);
            }
            // This runs when AI-00001133 is not "1" or when its checklist was not added. In the
            // second case the codes are already filled, so the repeat check below finds a value
            // and adds nothing.
            if (!flag) {
                // 您一般在什么情况下腹泻？
                String[] mCodes = {"AI-00001591", "AI-00001593", "AI-00001599", "AI-00001913", "AI-00001914"};
                boolean g = true;
                for (String item : mCodes) {
                    String va = itemValuesLatest.get(item);
                    if (!TextUtils.isEmpty(va)) {
                        g = false;
                        break;
                    }
                }
                if (g) {
                    String[] names = {"环境改变后（水土不服）", "紧张时", "吃牛奶、鸡蛋、辛辣食物等时", "吃生冷食物时", "吃油腻食物时"};
                    List<AskOption1Bean> list = new ArrayList<>();
                    for (int i = 0; i < mCodes.length; i++) {
                        AskOption1Bean entry = getOptionEntry(names[i], i + 1, mCodes[i], "Y", "N", null);
                        list.add(entry);
                    }
                    AskOption1Bean allEntry = getOptionEntry("以上皆无", 6, true);
                    list.add(allEntry);
                    AskQuestion1Bean ques = getQuesEntry("腹泻一般在什么情况下发生？", list, 1);
                    askQuesList.add(ques);
                }
            }
        }
        return askQuesList;
    }

    /**
     * 便秘询问
     */
    private List<AskQuestion1Bean> getBMQues() {
        // 便秘
        String vfs = itemValuesLatest.get("AI-00001132");
        // Returns null unless constipation AI-00001132 is "1". In that case it returns a list,
        // possibly empty, of up to three follow-ups, each asked while its own codes are empty.
        if ("1".equals(vfs)) {
            List<AskQuestion1Bean> askQuesList = new ArrayList<>();
            // 便秘持续多长时间
            String mq = itemValuesLatest.get("AI-00001601");
            if (TextUtils.isEmpty(mq)) {
                String[] names = {"≤2个月", "2~6个月", "≥6个月"};
                List<AskOption1Bean> list = new ArrayList<>();
                for (int i = 0; i < names.length; i++) {
                    // Duration choices on AI-00001601 carry "1" to "3" in label order.
                    AskOption1Bean entry = getOptionEntry(names[i], i + 1, "AI-00001601", "" + (i + 1), null);
                    list.add(entry);
                }
                AskQuestion1Bean ques = getQuesEntry("便秘持续多长时间？", list, 0);
                askQuesList.add(ques);
            }
            // 每周排便几次？
            String bianshu = itemValuesLatest.get("AI-00001602");
            if (TextUtils.isEmpty(bianshu)) {
                // Weekly bowel-movement choices on AI-00001602 carry "1" to "3" in label order;
                // for example, ≤1次/周 carries "3".
                String[] names = {"≤3次/周", "≤2次/周", "≤1次/周"};
                List<AskOption1Bean> list = new ArrayList<>();
                for (int i = 0; i < names.length; i++) {
                    AskOption1Bean entry = getOptionEntry(names[i], i + 1, "AI-00001602", "" + (i + 1), null);
                    list.add(entry);
                }
                AskQuestion1Bean ques = getQuesEntry("每周排便几次？", list, 0);
                askQuesList.add(ques);
            }
            // 便秘常见症状
            String[] mCodes = {"AI-00000543", "AI-00001438", "AI-00000539", "AI-00001442", "AI-00000541", "AI-00000542"};
            boolean g = true;
            for (String item : mCodes) {
                String va6 = itemValuesLatest.get(item);
                if (!TextUtils.isEmpty(va6)) {
                    g = false;
                    break;
                }
            }
            // The symptom checklist appears only if all six symptom codes are empty. Each option
            // uses Y/N, and the all-no option takes sort 7 after the six symptoms.
            if (g) {
                String[] names = {"腹痛、腹胀", "没有便意",
                        "大便干结、硬 ", "大便不干，排出不畅", "排便极度困难，需手法辅助", "便后有不尽感"};
                List<AskOption1Bean> list = new ArrayList<>();
                for (int i = 0; i < mCodes.length; i++) {
                    AskOption1Bean entry = getOptionEntry(names[i], i + 1, mCodes[i], "Y", "N", null);
                    list.add(entry);
                }
                AskOption1Bean entry_2 = getOptionEntry("以上皆无", 7, true);
                list.add(entry_2);
                String question = "以下是便秘的常见症状，您有没有？";
                AskQuestion1Bean askQuesEntry = getQuesEntry(question, list, 1);
                askQuesList.add(askQuesEntry);
            }
            return askQuesList;
        }
        return null;
    }

    /**
     * 睡眠质量问
     */
    private AskQuestion1Bean getSleepQues() {
        // Asks about sleep-problem symptoms only when AI-00001131 is "1" and all seven symptom
        // codes are still empty.
        String value;
        // 睡眠质量问题：睡眠不好的表现？
        String vse = itemValuesLatest.get("AI-00001131");
        if ("1".equals(vse)) {
            String[] mCodes = {"AI-00000807", "AI-00001190", "AI-00001191",
                    "AI-00001910", "AI-00001911", "AI-00001912", "AI-00001192"};
            boolean g = true;
            for (String item : mCodes) {
                value = itemValuesLatest.get(item);
                if (!TextUtils.isEmpty(value)) {
                    g = false;
                    break;
                }
            }
            if (g) {
                String[] names = {"入睡困难（卧床30分钟以上未入睡）", "夜间易醒（次数≥2次，间断入睡）",
                        "晨起早醒（醒后无法再入睡）", "每天睡眠时间4~6小时",
                        "每天睡眠时间＜4小时", "经常整宿不能入睡", "多梦"};
                List<AskOption1Bean> list = new ArrayList<>();
                for (int i = 0; i < mCodes.length; i++) {
                    AskOption1Bean entry;
                    // The two sleep-duration options, 4~6 hours and under 4 hours, receive each
                    // other's code from getRejectCode, marking them as mutually exclusive. The
                    // other five options have no reject code.
                    if ("AI-00001910".equals(mCodes[i]) || "AI-00001911".equals(mCodes[i])) {
                        entry = getOptionEntry(names[i], i + 1, mCodes[i], "Y", "N", getRejectCode(mCodes[i])); // 二选一
                    } else {
                        entry = getOptionEntry(names[i], i + 1, mCodes[i], "Y", "N", null);
                    }
                    list.add(entry);
                }
                // The all-no option takes sort 8, after the seven symptoms.
                AskOption1Bean entry = getOptionEntry("以上皆无", 8, true);
                list.add(entry);
                String question = "睡眠不好的表现？";
                return getQuesEntry(question, list, 1);
            }
        }
        return null;
    }

    /**
     * 骨质疏松
     */
    private AskQuestion1Bean getBoneQues() {
        // Skips the bone checklist when any of AI-00000354, AI-00000015 or AI-00001208 is already
        // Y. Otherwise it asks while all five symptom codes are empty.
        String value;
        // 已有骨质疏松相关结果则不问
        String vg12 = itemValuesLatest.get("AI-00000354");
        String v13 = itemValuesLatest.get("AI-00000015");
        String vy12 = itemValuesLatest.get("AI-00001208");
        if ("Y".equals(vg12) || "Y".equals(v13) || "Y".equals(vy12)) {
            return null;
        }
        // 骨质疏松问题
        // 腰背或四肢骨骼疼痛  身高变矮  小腿经常抽筋  指甲变软易裂 牙齿松动（非炎症、龋齿引起）
        String[] mCodes = {"AI-00001490", "AI-00000329",
                "AI-00001491", "AI-00001207", "AI-00001430"};
        boolean g = true;
        for (String item : mCodes) {
            value = itemValuesLatest.get(item);
            if (!TextUtils.isEmpty(value)) {
                g = false;
                break;
            }
        }
        if (g) {
            String[] names = {"腰背或四肢骨骼疼痛", "身高变矮（比年轻时矮3厘米以上）", "小腿经常抽筋",
                    "指甲变软易裂", "牙齿松动（非炎症、龋齿引起）"};
            List<AskOption1Bean> list = new ArrayList<>();
            for (int i = 0; i < mCodes.length; i++) {
                AskOption1Bean entry;
                // AI-00001490 and AI-00001491 use "1"/"0"; the other three symptoms use Y/N.
                if ("AI-00001490".equals(mCodes[i]) || "AI-00001491".equals(mCodes[i])) {
                    entry = getOptionEntry(names[i], i + 1, mCodes[i], "1", "0", null);
                } else {
                    entry = getOptionEntry(names[i], i + 1, mCodes[i], "Y", "N", null);
                }
                list.add(entry);
            }
            // The all-no option takes sort 6, after the five symptoms.
            AskOption1Bean entry = getOptionEntry("以上皆无", 6, true);
            list.add(entry);
            String question = "以下是骨质疏松的常见症状，您有没有？";
            return getQuesEntry(question, list, 1);
        }
        return null;
    }

    /**
     * 末梢神经病变
     */
    private AskQuestion1Bean getNerveQues() {
        // 末梢神经病变
        String value;
        // Peripheral nerve symptom checklist with no disease precondition. It is asked whenever
        // all seven codes are empty, whatever the diabetes or other answers are.
        String[] mCodes = {"AI-00000784", "AI-00001518", "AI-00001517",
                "AI-00000302", "AI-00000830", "AI-00001516", "AI-00001521"};
        boolean g = true;
        for (String item : mCodes) {
            value = itemValuesLatest.get(item);
            if (!TextUtils.isEmpty(value)) {
                g = false;
                break;
            }
        }
        if (g) {
            String[] names = {"手足麻木", "皮肤蚁走感",
                    "皮肤针刺感", "灼热感", "袜套样感觉", "皮肤瘙痒", "出汗异常（少汗、无汗、多汗）"};
            List<AskOption1Bean> list = new ArrayList<>();
            for (int i = 0; i < mCodes.length; i++) {
                AskOption1Bean entry;
                // AI-00000784, AI-00000830 and AI-00000302 use Y/N; the other four use "1"/"0".
                if ("AI-00000784".equals(mCodes[i]) || "AI-00000830".equals(mCodes[i]) || "AI-00000302".equals(mCodes[i])) {
                    entry = getOptionEntry(names[i], i + 1, mCodes[i], "Y", "N", null); // 二选一
                } else {
                    entry = getOptionEntry(names[i], i + 1, mCodes[i], "1", "0", null); // 多选
                }
                list.add(entry);
            }
            // The all-no sort of 10 leaves a gap after the seven symptom sorts, 1 to 7.
            AskOption1Bean entry = getOptionEntry("以上皆无", 10, true);
            list.add(entry);
            String question = "以下是末梢神经炎的常见症状，您有没有？";
            return getQuesEntry(question, list, 1);
        }
        return null;
    }

    /**
     * 糖尿病足
     */
    private AskQuestion1Bean getFootIllQues() {
        // Two paths split on AI-00000012. A Y asks the foot condition grade on AI-00001150 while
        // that code is empty. Anything else asks the risk-factor and symptom checklist while its
        // thirteen codes are empty.
        String value;
        String v12 = itemValuesLatest.get("AI-00000012");
        if ("Y".equals(v12)) {
            String varbyz = itemValuesLatest.get("AI-00001150");
            if (TextUtils.isEmpty(varbyz)) {
                String[] names = {"足部无伤口",//1 ,无伤口。
                        "足部有水疱、血疱、浅伤口，无感染",// 2:足部有水疱、血疱、浅伤口，无感染。
                        "足部有较深伤口，且无感染",//3:足部有较深伤口，且无感染。
                        "足部有伤口，且伴深度感染",  // 4:足部有伤口，且伴深度感染。
                        "足部脚趾、足跟等局部发黑、坏死",//5:足部脚趾、足跟等局部发黑、坏死。
                        "整只脚发黑、坏死"};//6:整只脚发黑、坏死。
                List<AskOption1Bean> list = new ArrayList<>();
                for (int i = 0; i < names.length; i++) {
                    // Grade values are the label index plus one, so 足部无伤口 carries "1" and 整只脚发黑、坏死
                    // carries "6".
                    AskOption1Bean entry = getOptionEntry(names[i], i + 1, "AI-00001150", "" + (i + 1), null);
                    list.add(entry);
                }
                String question = "糖尿病足目前情况？";
                return getQuesEntry(question, list, 0);
            }
        } else {
            // 足病问题
            String[] mCodes = {"AI-00000829", "AI-00001523", "AI-00001514",
                    "AI-00001524", "AI-00001506", "AI-00001507", "AI-00001164", "AI-00001165",
                    "AI-00001160", "AI-00001158", "AI-00001512", "AI-00000222", "AI-00001522"};
            boolean g = true;
            for (String item : mCodes) {
                value = itemValuesLatest.get(item);
                if (!TextUtils.isEmpty(value)) {
                    g = false;
                    break;
                }
            }
            if (g) {
                String[] names = {"腿或足部毛发脱落", "腿部肌肉萎缩",
                        "足部皮肤发紫或苍白", "足部冰凉(得糖尿病后才出现足部冰凉)",
                        "走一段路，下肢即出现疼痛，休息好转",
                        "夜间/不动时腿痛（静息痛）", "足部溃疡史", "足部截肢史", "鸡眼", "脚气", "胼胝（老茧）", "足趾畸形", "足部干燥、开裂"};
                List<AskOption1Bean> list = new ArrayList<>();
                for (int i = 0; i < mCodes.length; i++) {
                    AskOption1Bean entry;
                    // Five of the thirteen codes (AI-00000829, AI-00001164, AI-00001165,
                    // AI-00001160, AI-00001158) use Y/N; the other eight use "1"/"0".
                    if ("AI-00000829".equals(mCodes[i]) || "AI-00001164".equals(mCodes[i]) ||
                            "AI-00001165".equals(mCodes[i]) || "AI-00001160".equals(mCodes[i]) || "AI-00001158".equals(mCodes[i])) {
                        entry = getOptionEntry(names[i], i + 1, mCodes[i], "Y", "N", null); // 二选一
                    } else {
                        entry = getOptionEntry(names[i], i + 1, mCodes[i], "1", "0", null); // 多选
                    }
                    list.add(entry);
                }
                // The all-no option takes sort 14, directly after the thirteen items.
                AskOption1Bean entry = getOptionEntry("以上皆无", 14, true);
                list.add(entry);
                String question = "以下糖尿病足的易患因素及常见症状，您有没有？";
                return getQuesEntry(question, list, 1);
            }
        }
        return null;
    }

    /**
     * 肾病询问
     */
    private AskQuestion1Bean getKidneyIllQues() {
        // A Y on AI-00000280 leads to the stage question on AI-00000281 while that code is empty.
        // Otherwise the method asks about four early symptoms while all four codes are empty.
        String value;
        String v2 = itemValuesLatest.get("AI-00000280");
        if ("Y".equals(v2)) {
            // 肾病分期
            String titles = itemValuesLatest.get("AI-00000281");
            if (TextUtils.isEmpty(titles)) {

                // The previously recorded kidney condition text comes from BasisFileUtil.getInfo.
                // Here stage becomes a limit on how many lower options receive a warning, not a
                // stage number.
                BasisFileUtil yljg = getBaseLogic(BasisFileUtil.class);
                String nsstage = yljg.getInfo("肾病");
                // Text containing "4" gives stage 2, text containing "5" gives 3, text exactly
                // equal to 尿毒症 gives 4, and empty or any other text gives 0. The "4" test runs
                // first, so text containing both digits maps to 2.
                int stage = 0;
                if (!TextUtils.isEmpty(nsstage)) {
                    if (nsstage.contains("4")) {
                        stage = 2;
                    } else if (nsstage.contains("5")) {
                        stage = 3;
                    } else if (nsstage.equals("尿毒症")) {
                        stage = 4;
                    }
                }
                String[] names = {"3期", "4期", "5期", "尿毒症", "不知道"};
                // Stored values follow label order, except 不知道, which carries "0".
                String[] codes = {"1", "2", "3", "4", "0"};
                List<AskOption1Bean> list = new ArrayList<>();
                for (int i = 0; i < names.length; i++) {
                    AskOption1Bean entry = getOptionEntry(names[i], i + 1, "AI-00000281", codes[i], null);
                    // Options with an index below stage - 1 get a cancel tip quoting the earlier
                    // record. For example, a recorded 5期 gives stage 3, so indices 0 and 1 (3期 and
                    // 4期) carry the tip; stage 0 marks none.
                    if (i < stage - 1) {
                        entry.setCancelTip("您之前是" + nsstage + "，\n已无法逆转！");
                    }
                    list.add(entry);
                }
                String question = "肾病目前处于哪一期？";
                return getQuesEntry(question, list, 0);
            }
        } else {
            // 肾脏病变检查
            String[] mCodes = {"AI-00000166", "AI-00001230", "AI-00001581", "AI-00000814"};
            boolean g = true;
            for (String item : mCodes) {
                value = itemValuesLatest.get(item);
                if (!TextUtils.isEmpty(value)) {
                    g = false;
                    break;
                }
            }
            if (g) {
                String[] names = {"夜尿多于3次/夜", "晨起眼睑肿胀", "尿中泡沫多", "尿液浑浊"};
                List<AskOption1Bean> list = new ArrayList<>();
                for (int i = 0; i < mCodes.length; i++) {
                    AskOption1Bean entry = getOptionEntry(names[i], i + 1, mCodes[i], "Y", "N", null);
                    list.add(entry);
                }
                AskOption1Bean entry = getOptionEntry("以上皆无", 5, true);
                list.add(entry);
                String question = "以下是肾病早期的常见症状，您有没有？";
                return getQuesEntry(question, list, 1);
            }
        }
        return null;
    }

    /**
     * 视网膜病并发症 询问
     */
    private AskQuestion1Bean getEyeIllQues() {
        // A Y on AI-00000284 leads to the retinopathy stage question on AI-00001227 while that
        // code is empty. Otherwise a Y on AI-00001909 leads to the eye-symptom checklist while its
        // ten codes are empty. In all other cases the method returns null.
        String value;
        // 视网膜眼病检查
        String v4 = itemValuesLatest.get("AI-00000284");
        String v1909 = itemValuesLatest.get("AI-00001909");
        if ("Y".equals(v4)) {
            // 视网膜病变分期
            String eyetag = itemValuesLatest.get("AI-00001227");
            if (TextUtils.isEmpty(eyetag)) {
                // Earlier retinopathy record from BasisFileUtil. Unlike the kidney mapping, stage
                // here equals the matched digit: "4" gives 4, "5" gives 5 and "6" gives 6, tested
                // in that order, and anything else gives 0.
                BasisFileUtil yljg = getBaseLogic(BasisFileUtil.class);
                String eye = yljg.getInfo("视网膜病变");
                int stage = 0;
                if (!TextUtils.isEmpty(eye)) {
                    if (eye.contains("4")) {
                        stage = 4;
                    } else if (eye.contains("5")) {
                        stage = 5;
                    } else if (eye.contains("6")) {
                        stage = 6;
                    }
                }
                String[] names = {"1期", "2期", "3期", "4期", "5期", "6期", "不知道"};
                List<AskOption1Bean> list = new ArrayList<>();
                for (int i = 0; i < names.length; i++) {
                    AskOption1Bean entry;
                    // 不知道 carries "0"; the stage options carry their index plus one, "1" to "6".
                    if ("不知道".equals(names[i])) {
                        entry = getOptionEntry(names[i], i + 1, "AI-00001227", "0", null);
                    } else {
                        entry = getOptionEntry(names[i], i + 1, "AI-00001227", "" + (i + 1), null);
                    }
                    // Every stage option below the recorded one gets the tip. A 5 in the record
                    // gives stage 5, so indices 0 to 3 (1期 to 4期) carry it. Records of stages 1 to
                    // 3 map to 0 and produce no tips.
                    if (i < stage - 1) {
                        entry.setCancelTip("您之前是糖尿病" + eye + "，\n已无法逆转！");
                    }
                    list.add(entry);
                }
                String question = "视网膜病变几期？";
                return getQuesEntry(question, list, 0);
            }
        } else if ("Y".equals(v1909)) {
            // 视网膜(眼部)病症状
            String[] mCodes = {"AI-00000294", "AI-00001480", "AI-00001476", "AI-00001477", "AI-00001486", "AI-00001481",
                    "AI-00001475",
                    "AI-00001478", "AI-00001479", "AI-00001488"};
            boolean g = true;
            for (String item : mCodes) {
                value = itemValuesLatest.get(item);
                if (!TextUtils.isEmpty(value)) {
                    g = false;
                    break;
                }
            }
            if (g) {
                String[] names = {"眼睛畏光", "眼睛异物感", "视物模糊", "视力明显下降", "眼睛胀痛", "眼前黑影", "眼睛干涩", "眼睛发痒", "视物疲劳，不想睁眼", "视物重影"};
                List<AskOption1Bean> list = new ArrayList<>();
                for (int i = 0; i < mCodes.length; i++) {
                    AskOption1Bean entry;
                    // Only 眼睛畏光 on AI-00000294 uses Y/N; the other nine symptoms use "1"/"0".
                    if ("AI-00000294".equals(mCodes[i])) {
                        entry = getOptionEntry(names[i], i + 1, mCodes[i], "Y", "N", null);// 单选
                    } else {
                        entry = getOptionEntry(names[i], i + 1, mCodes[i], "1", "0", null);// 多选
                    }
                    list.add(entry);
                }
                AskOption1Bean entry = getOptionEntry("以上皆无", 10, true);
                list.add(entry);
                String question = "以下是眼病的常见症状，您有没有？";
                return getQuesEntry(question, list, 1);
            }
        }
        return null;

    }

    /**
     * 脑血管病 询问
     */
    private AskQuestion1Bean getIllBrainQues() {
        // Asked only when AI-00000013 is Y. If the stroke codes AI-00000003 or AI-00000270 are Y,
        // it asks about sequelae. If all five type codes are N, it asks the transient-ischaemia
        // symptom checklist. If all five are empty, it asks which type. Any mixture of answers
        // yields null.
        String value;
        // 您有无脑血管疾病？
        String v = itemValuesLatest.get("AI-00000013");
        if (!"Y".equals(v)) {
            return null;
        }
        // 判断询问脑中风的条件
        String vC3 = itemValuesLatest.get("AI-00000003");
        String vC4 = itemValuesLatest.get("AI-00000270");
        if ("Y".equals(vC3) || "Y".equals(vC4)) {
            // 脑中风后遗症
            String nzfylz = itemValuesLatest.get("AI-00001228");
            if (TextUtils.isEmpty(nzfylz)) {
                List<AskOption1Bean> list = new ArrayList<>();
                // 有 carries Y and 无 carries N on AI-00001228, as a type 0 single choice.
                AskOption1Bean entry1 = getOptionEntry("有", 1, "AI-00001228", "Y", null);
                AskOption1Bean entry2 = getOptionEntry("无", 2, "AI-00001228", "N", null);
                list.add(entry1);
                list.add(entry2);
                AskQuestion1Bean curQBean = getQuesEntry("有无脑中风后遗症？", list, 0);
                return curQBean;
            }
        } else {
            String vV3 = itemValuesLatest.get("AI-00001179");
            String vV2 = itemValuesLatest.get("AI-00000271");
            String vV4 = itemValuesLatest.get("AI-00001176");
            String vV5 = itemValuesLatest.get("AI-00000003");
            String vV6 = itemValuesLatest.get("AI-00000270");
            // All five codes must be exactly N. A single empty or Y code among them skips to the
            // next test, which requires all five to be empty.
            if ("N".equals(vV3) && "N".equals(vV2) && "N".equals(vV4) && "N".equals(vV5) && "N".equals(vV6)) {
                // 无脑中风，有无一过性脑缺血发作症状
                String[] mCodes = {"AI-00001495", "AI-00001180", "AI-00001434",
                        "AI-00001435", "AI-00001436", "AI-00001181"};

                // g2 stays true only while every symptom code is empty.
                boolean g2 = true;
                for (String mCode : mCodes) {
                    value = itemValuesLatest.get(mCode);
                    if (!TextUtils.isEmpty(value)) {// 只要有一个非空的值，则该题已问
                        g2 = false;
                        break;
                    }
                }
                if (g2) {
                    String[] names = {"头晕头昏", "突发短暂的一侧肢体活动不利",
                            "突发短暂的站立或行走不稳", "突发短暂的失语",
                            "突发短暂的听力下降", "突发短暂的眼前发黑或意识障碍"};
                    List<AskOption1Bean> list = new ArrayList<>();
                    for (int i = 0; i < mCodes.length; i++) {
                        AskOption1Bean entry;
                        // AI-00001495 uses "1"/"0"; the five sudden-onset items use Y/N.
                        if ("AI-00001495".equals(mCodes[i])) {
                            entry = getOptionEntry(names[i], i + 1, mCodes[i], "1", "0", null); // 多选择
                        } else {
                            entry = getOptionEntry(names[i], i + 1, mCodes[i], "Y", "N", null); // 单选择
                        }
                        list.add(entry);
                    }
                    AskOption1Bean entry = getOptionEntry("以上皆无", 7, true);
                    list.add(entry);
                    String question = "以下是脑血管病的常见症状，您有没有？";
                    return getQuesEntry(question, list, 1);
                }
            } else if (TextUtils.isEmpty(vV3) && TextUtils.isEmpty(vV2) && TextUtils.isEmpty(vV4)
                    && TextUtils.isEmpty(vV5) && TextUtils.isEmpty(vV6)) {
                // Each type is its own Y/N code, parallel to names.
                String[] mCodes = {"AI-00001179", "AI-00000271", "AI-00001176", "AI-00000003", "AI-00000270"};
                String[] names = {"脑动脉硬化", "脑供血不足",
                        "短暂性脑缺血发作", "脑梗塞", "脑出血"};
                List<AskOption1Bean> list = new ArrayList<>();
                for (int i = 0; i < mCodes.length; i++) {
                    AskOption1Bean entry = getOptionEntry(names[i], i + 1, mCodes[i], "Y", "N", null);// 单选
                    list.add(entry);
                }
                //选择不知道 需传入指定 代号和值，用于区分是 脑血管还是心血管
                AskOption1Bean entry = getOptionEntry("不知道", 6, true);
                // The 不知道 option is an all-no option that also carries the marker code 脑血管病类型 with
                // value 不知道. The heart type question in getIllHeartQues uses its own marker,
                // 冠心病类型.
                entry.setOption1Code("脑血管病类型");
                entry.setOption1Value("不知道");
                list.add(entry);
                String question = "哪种类型的脑血管病？";
                return getQuesEntry(question, list, 1);
            }
        }
        return null;
    }

    /**
     * 冠心病 询问
     */
    private List<AskQuestion1Bean> getIllHeartQues() {
        // Asked only when AI-00000002 is Y; otherwise null. The result is a list, possibly empty,
        // with the activity-symptom question first and then either the type question or the
        // symptom checklist.
        String value;
        // 您有无冠心病？
        String heart_value = itemValuesLatest.get("AI-00000002");
        if ("Y".equals(heart_value)) {
            List<AskQuestion1Bean> askQuesList = new ArrayList<>();
            String xchzss = itemValuesLatest.get("AI-00001396");
            if (TextUtils.isEmpty(xchzss)) {
                List<AskOption1Bean> list = new ArrayList<>();
                String question2 = "日常活动有无以下症状？";
                String[] names = new String[]{"日常活动不引起心慌、气短、心绞痛等", "日常活动可引起心慌、气短、心绞痛等",//1日常活动不引起心慌、气短、心绞痛等，2日常活动可引起心慌、气短、心绞痛等
                        "轻于日常活动即出现心慌、气短等症状", "休息也出现心慌、气短、心绞痛等症状"}; //3.轻于日常活动即出现心慌、气短等症状，4.休息也出现心慌、气短、心绞痛等症状。
                for (int i = 0; i < names.length; i++) {
                    // Activity levels carry "1" to "4" on AI-00001396 in label order. The
                    // not-chosen value is an empty string rather than null.
                    AskOption1Bean entry = getOptionEntry(names[i], i + 1, "AI-00001396", "" + (i + 1), "", null);
                    list.add(entry);
                }
                AskQuestion1Bean curQBean2 = getQuesEntry(question2, list, 0);
                askQuesList.add(curQBean2);
            }
            String cx = itemValuesLatest.get("AI-00000794");
            String xhyx = itemValuesLatest.get("AI-00000793");
            String xmsx = itemValuesLatest.get("AI-00000795");
            String shuzhi = itemValuesLatest.get("AI-00001213");
            // The type question is asked only when all four type codes are empty, and the symptom
            // checklist only when all four are N. Any other mixture adds neither.
            if (TextUtils.isEmpty(cx) && TextUtils.isEmpty(xhyx) && TextUtils.isEmpty(xmsx) && TextUtils.isEmpty(shuzhi)) {
                String[] names = new String[]{"无症状心肌缺血", "心绞痛", "心肌梗死", "冠心病术后"};
                String[] codes = new String[]{"AI-00000794", "AI-00000793", "AI-00000795", "AI-00001213"};
                List<AskOption1Bean> list = new ArrayList<>();
                for (int i = 0; i < codes.length; i++) {
                    // Reject codes come from getRejectCode. 无症状心肌缺血 (AI-00000794) excludes the
                    // other three types, and each of those excludes AI-00000794, while the other
                    // three may be combined with each other.
                    AskOption1Bean entry = getOptionEntry(names[i], i + 1, codes[i], "Y", "N", getRejectCode(codes[i]));
                    list.add(entry);
                }
                AskOption1Bean entry = getOptionEntry("不知道", 5, true);
                entry.setOption1Code("冠心病类型");
                entry.setOption1Value("不知道");
                list.add(entry);
                String question = "您是哪种类型的冠心病？";
                AskQuestion1Bean curQBean = getQuesEntry(question, list, 1);
                askQuesList.add(curQBean);
            } else if ("N".equals(cx) && "N".equals(xhyx) && "N".equals(xmsx) && "N".equals(shuzhi)) {
                // 冠心病症状
                String[] mCodes = {"AI-00000332", "AI-00001492", "AI-00000248", "AI-00001579"};
                // g stays true only while all four symptom codes are empty.
                boolean g = true;
                for (String item : mCodes) {
                    value = itemValuesLatest.get(item);
                    if (!TextUtils.isEmpty(value)) {
                        g = false;
                        break;
                    }
                }
                if (g) {
                    List<AskOption1Bean> list = new ArrayList<>();
                    String[] names = new String[]{"胸痛（压榨性、憋闷性、绞痛）",
                            "胸闷气短（饱餐、活动、情绪激动等后）", "劳累后心前区不适", "向左肩臂的放射痛"};
                    for (int i = 0; i < mCodes.length; i++) {
                        AskOption1Bean entry;
                        // Only AI-00001492 uses "1"/"0"; the other three symptoms use Y/N.
                        if (mCodes[i].equals("AI-00001492")) {
                            entry = getOptionEntry(names[i], i + 1, mCodes[i], "1", "0", null);
                        } else {
                            entry = getOptionEntry(names[i], i + 1, mCodes[i], "Y", "N", null);
                        }
                        list.add(entry);
                    }
                    AskOption1Bean entry = getOptionEntry("以上皆无", 5, true);
                    list.add(entry);
                    String question = "以下是冠心病的常见症状，您有没有？";
                    AskQuestion1Bean curQBean = getQuesEntry(question, list, 1);
                    askQuesList.add(curQBean);
                }
                return askQuesList;
            }
            // Both returns hand back the same list. It may hold only the activity question, or
            // nothing at all, when the type codes are mixed or the follow-ups are already
            // answered.
            return askQuesList;
        }
        return null;

    }

    /**
     * 高尿酸 询问
     */
    private AskQuestion1Bean getHighUAQues() {
        // Asked only when AI-00000318 is Y. It first asks whether gout is present; only after a
        // stored Y does it ask the course-of-gout question, while those five codes are empty. A
        // stored N ends here with null.
        String value;
        // 高尿酸
        String v318 = itemValuesLatest.get("AI-00000318");
        if ("Y".equals(v318)) {
            // 有无痛风
            String vtf = itemValuesLatest.get("AI-00000425");
            if (TextUtils.isEmpty(vtf)) {
                List<AskOption1Bean> list = new ArrayList<>();
                AskOption1Bean entry1 = getOptionEntry("有痛风", 1, "AI-00000425", "Y", null);
                AskOption1Bean entry2 = getOptionEntry("无痛风", 2, "AI-00000425", "N", null);
                list.add(entry1);
                list.add(entry2);
                AskQuestion1Bean curQBean = getQuesEntry("您有痛风吗？", list, 0);
                return curQBean;
            } else {
                if ("Y".equals(vtf)) {
                    // 痛风发作情况
                    String[] mCodes = {"AI-00000430", "AI-00000431", "AI-00000432", "AI-00000433", "AI-00001489"};
                    boolean g = true;
                    for (String item : mCodes) {
                        value = itemValuesLatest.get(item);
                        if (!TextUtils.isEmpty(value)) {
                            g = false;
                            break;
                        }
                    }
                    if (g) {
                        String[] names = {"只出现过一次痛风", "痛风发作≥2次，且非疼痛期无关节不适", "痛风发作≥2次，且非疼痛期关节也不舒服",
                                "痛风经常发作，且疼痛关节变形或有结节", "浮肿/少尿/蛋白尿"};
                        List<AskOption1Bean> list = new ArrayList<>();
                        for (int i = 0; i < mCodes.length; i++) {
                            AskOption1Bean entry;
                            // Each course option has its own code and only a chosen value. The
                            // last item, AI-00001489, carries "1", and the first four carry Y.
                            if (i == mCodes.length - 1) {
                                entry = getOptionEntry(names[i], i + 1, mCodes[i], "1", null);
                            } else {
                                entry = getOptionEntry(names[i], i + 1, mCodes[i], "Y", null);
                            }
                            list.add(entry);
                        }
                        String question = "患痛风以来的情况？";
                        AskQuestion1Bean curQBean = getQuesEntry(question, list, 0);
                        return curQBean;
                    }
                }
            }
        }
        return null;
    }

    /**
     * 高血压的询问
     */
    private List<AskQuestion1Bean> getBloodPressQues() {
        // 您有无高血压？
        String v0 = itemValuesLatest.get("AI-00000009");
        // Requires AI-00000009 at Y. It then adds up to two questions, each while its own code is
        // empty.
        if (!"Y".equals(v0)) {
            return null;
        }
        List<AskQuestion1Bean> askQuesList = new ArrayList<>();
        String v149 = itemValuesLatest.get("AI-00000149");
        if (TextUtils.isEmpty(v149)) {
            List<AskOption1Bean> list = new ArrayList<>();
            // Discovery time uses type 3, with a single option whose label repeats the question
            // and whose value is null.
            AskOption1Bean entry1 = getOptionEntry("高血压发现时间", 1, "AI-00000149", null, null);
            list.add(entry1);
            AskQuestion1Bean curQBean = getQuesEntry("高血压发现时间", list, 3);
            askQuesList.add(curQBean);
        }
        // 血压最高时达到多少？
        String xzgxs = itemValuesLatest.get("AI-00001904");
        if (TextUtils.isEmpty(xzgxs)) {
            String[] names = new String[]{"高压≥180，或低压≥110", "高压160~179，或低压100~109",
                    "高压140~159，或低压90~99"};

            List<AskOption1Bean> list1 = new ArrayList<>();
            for (int i = 0; i < names.length; i++) {
                // Peak-pressure choices on AI-00001904 run from "1" for the highest band down to
                // "3" for 140~159 or 90~99.
                AskOption1Bean entry1 = getOptionEntry(names[i], i + 1, "AI-00001904", "" + (i + 1), null);
                list1.add(entry1);
            }
            AskQuestion1Bean curQBean = getQuesEntry("血压最高时达到多少？", list1, 0);
            askQuesList.add(curQBean);
        }
        return askQuesList;
    }


    /**
     * 血脂异常
     */
    private List<AskQuestion1Bean> getBloodFatQues() {
        // Requires AI-00000173 at Y; otherwise null. The list may be empty when both the discovery
        // time and the lipid items already have values.
        List<AskQuestion1Bean> askQuesList = new ArrayList<>();
        String bloodFat = itemValuesLatest.get("AI-00000173");//血脂异常
        if ("Y".equals(bloodFat)) {
            String tq = itemValuesLatest.get("AI-00000240");
            if (TextUtils.isEmpty(tq)) {
                List<AskOption1Bean> list = new ArrayList<>();
                AskOption1Bean entry1 = getOptionEntry("血脂异常发现时间", 1, "AI-00000240", null, null);
                list.add(entry1);
                AskQuestion1Bean curQBean = getQuesEntry("血脂异常发现时间", list, 3);
                askQuesList.add(curQBean);
            }
            // 血脂哪项异常？
            String[] mCodes = {"AI-00000063", "AI-00000062", "AI-00000065", "AI-00000064"};
            boolean g = true;
            for (String item : mCodes) {
                String vx = itemValuesLatest.get(item);
                if (!TextUtils.isEmpty(vx)) {
                    g = false;
                    break;
                }
            }
            if (g) {
                String[] names = new String[]{"甘油三酯高",
                        "胆固醇高", "高密度脂蛋白低", "低密度脂蛋白高"};
                List<AskOption1Bean> list1 = new ArrayList<>();
                for (int i = 0; i < mCodes.length; i++) {
                    // Each lipid item uses Y/N; names and mCodes are parallel.
                    AskOption1Bean entry1 = getOptionEntry(names[i], i + 1, mCodes[i], "Y", "N", null);
                    list1.add(entry1);
                }
                // 不知道 here is a plain all-no option with sort 5. It has none of the marker code
                // used by the heart and brain type questions.
                AskOption1Bean entry2 = getOptionEntry("不知道", 5, true);
                list1.add(entry2);
                AskQuestion1Bean curQBean = getQuesEntry("血脂哪项异常", list1, 1);
                askQuesList.add(curQBean);
            }
            return askQuesList;
        }
        return null;
    }

    /**
     * 糖尿病问诊
     */
    private List<AskQuestion1Bean> getTNBQues() {
        // Diabetes follow-ups, asked only when AI-00000072 is "1", "2" or "3". Questions on
        // control, testing frequency, typical glucose range, which readings are taken and
        // hypoglycaemia timing are added in that order, each while its own codes are empty.
        String v72 = itemValuesLatest.get("AI-00000072");
        if ("1".equals(v72) || "2".equals(v72) || "3".equals(v72)) {
            List<AskQuestion1Bean> askQuesList = new ArrayList<>();
            // 4 您目前血糖控制怎么样？
            String curDiabetesSituationCode = itemValuesLatest.get("AI-00001382");// 2.血糖不好多久？3.之前血糖不好有多久？

            // 发病时间，优先取AI-00000073，否则取AI-00001381
            String startdate = itemValuesLatest.get("AI-00000073");
            // The onset date prefers AI-00000073 and falls back to AI-00001381 when the first is
            // empty.
            if (TextUtils.isEmpty(startdate)) {
                startdate = itemValuesLatest.get("AI-00001381");
            }
            // gotime is the integer AgeUtil.getAge derives from that date string. Only gotime > 0
            // lets the control question below be asked.
            int gotime = AgeUtil.getAge(startdate);
            // A value of "2" or "3" on AI-00001382 asks how long control has been poor, on
            // AI-00001383 with the unit 年. The two branches differ only in wording.
            if ("2".equals(curDiabetesSituationCode)) {
                String value1 = itemValuesLatest.get("AI-00001383");
                if (TextUtils.isEmpty(value1)) {
                    List<AskOption1Bean> list5 = new ArrayList<>();
                    AskOption1Bean entry5 = getOptionEntry("年", 1, "AI-00001383", "", null);
                    list5.add(entry5);
                    AskQuestion1Bean curQBean5 = getQuesEntry("血糖不好多久了？", list5, 2);
                    askQuesList.add(curQBean5);
                }
            } else if ("3".equals(curDiabetesSituationCode)) {
                String value1 = itemValuesLatest.get("AI-00001383");
                if (TextUtils.isEmpty(value1)) {
                    List<AskOption1Bean> list5 = new ArrayList<>();
                    AskOption1Bean entry5 = getOptionEntry("年", 1, "AI-00001383", "", null);
                    list5.add(entry5);
                    AskQuestion1Bean curQBean5 = getQuesEntry("之前血糖不好有多久？", list5, 2);
                    askQuesList.add(curQBean5);
                }
            } else if(TextUtils.isEmpty(curDiabetesSituationCode) && gotime > 0){
                // 如果还没有答案，并且有发病时间，就以发病时间作为提问依据。
                String question = "";
                // Control choices carry "1" to "4" on AI-00001382. A stored "2" or "3" then opens
                // the duration branch above on the next call.
                String[] optionName = {"一直还可以", "之前还可以，现在差","之前不太好，现在还可以" ,"一直都不太好"};
                List<AskOption1Bean> list4 = new ArrayList<>();
                for (int i = 0; i < optionName.length; i++) {
                    AskOption1Bean entry =getOptionEntry(optionName[i],i+1,"AI-00001382","" + (i + 1),null);
                    list4.add(entry);
                }
                // With gotime above zero the else branch is taken, so gotime 3 gives
                // 近【3】年来，您自认为血糖控制怎么样？.
                if (gotime<1){
                    question = "发病以来，您自认为血糖控制怎么样？";
                }else{
                  question = "近【" + gotime + "】年来，您自认为血糖控制怎么样？";
                }
                AskQuestion1Bean curQBean = getQuesEntry(question, list4, 0);
                askQuesList.add(curQBean);
            }
            // 5 您一周能测几次血糖？
            String curTestRecord = itemValuesLatest.get("AI-00000571");//1.平均＜1次 2平均1次 3.平均≥2次 4.想起来就测，没有任何计划性
            // Testing frequency on AI-00000571 carries "1" to "4" in label order.
            if (TextUtils.isEmpty(curTestRecord)) {
                String[] optionName = new String[]{"平均＜1次", "平均1次", "平均≥2次","想起来就测，没有任何计划性"};
                List<AskOption1Bean> list4 = new ArrayList<>();
                for (int i = 0; i < optionName.length; i++) {
                    AskOption1Bean entry = getOptionEntry(optionName[i], i + 1, "AI-00000571", "" + (i + 1), null);
                    list4.add(entry);
                }
                AskQuestion1Bean curQBean = getQuesEntry("现在一周能测几次血糖？", list4, 0);
                askQuesList.add(curQBean);
            }
            //6 测餐前 测餐后
            String cuncqianxuetang = itemValuesLatest.get("AI-00000567");
            String cuncqianvalue = itemValuesLatest.get("AI-00001385");
            // The pre-meal range is asked when AI-00000567 is N and AI-00001385 is still empty; N
            // is the value the 测餐前 option below carries. The choices carry "1" to "4".
            if ("N".equals(cuncqianxuetang) && TextUtils.isEmpty(cuncqianvalue)) {
                String[] optionName = new String[]{"餐前＜7", "餐前7~10", "餐前＞10", "不稳定"};
                List<AskOption1Bean> list5 = new ArrayList<>();
                for (int i = 0; i < optionName.length; i++) {
                    AskOption1Bean entry5 = getOptionEntry(optionName[i], i + 1, "AI-00001385", "" + (i + 1), null);
                    list5.add(entry5);
                }
                AskQuestion1Bean curQBean5 = getQuesEntry("餐前血糖一般在什么范围？", list5, 0);
                askQuesList.add(curQBean5);
            }
            String cuncqianxuetang_hou = itemValuesLatest.get("AI-00000566");
            String cuncqianvalue_hou = itemValuesLatest.get("AI-00001386");
            // Same pattern for after meals: AI-00000566 at N and AI-00001386 empty, with choices
            // carrying "1" to "4".
            if ("N".equals(cuncqianxuetang_hou) && TextUtils.isEmpty(cuncqianvalue_hou)) {
                String[] optionName = new String[]{"餐后＜10", "餐后10~15", "餐后＞15", "不稳定"};
                List<AskOption1Bean> list5 = new ArrayList<>();
                for (int i = 0; i < optionName.length; i++) {
                    AskOption1Bean entry5 = getOptionEntry(optionName[i], i + 1, "AI-00001386", "" + (i + 1), null);
                    list5.add(entry5);
                }
                AskQuestion1Bean curQBean5 = getQuesEntry("餐后血糖一般在什么范围？", list5, 0);
                askQuesList.add(curQBean5);
            }
            // 6，测餐前还是餐后血糖？
            if (TextUtils.isEmpty(cuncqianxuetang) && TextUtils.isEmpty(cuncqianxuetang_hou)) {
                // 测餐前 and 测餐后 carry N as their chosen value and Y as their not-chosen value, so
                // here N means the reading is taken; the range questions above depend on that
                // inversion. This question appears only while both codes are empty, and 都不测 is the
                // all-no option.
                AskOption1Bean entry1 = getOptionEntry("测餐前", 1, "AI-00000567", "N", "Y", null);
                AskOption1Bean entry2 = getOptionEntry("测餐后", 2, "AI-00000566", "N", "Y", null);
                AskOption1Bean entry3 = getOptionEntry("都不测", 3, true);
                List<AskOption1Bean> list2 = new ArrayList<>();
                list2.add(entry1);
                list2.add(entry2);
                list2.add(entry3);
                AskQuestion1Bean curQBean2 = getQuesEntry("测餐前还是餐后？", list2, 1);
                askQuesList.add(curQBean2);
            }
            // 低血糖什么时候易发生？
            String dxt1 = itemValuesLatest.get("AI-00000075");
            String dxt2 = itemValuesLatest.get("AI-00000384");
            String dxt3 = itemValuesLatest.get("AI-00000385");
            // Hypoglycaemia timing is asked when any of AI-00000075, AI-00000384 or AI-00000385 is
            // Y and all five timing codes are empty.
            if ("Y".equals(dxt1) || "Y".equals(dxt2) || "Y".equals(dxt3)) {
                boolean g = true;
                // 判断各个项是否已经有选择
                String[] mCodes = {"AI-00001890", "AI-00001891", "AI-00001892", "AI-00001893", "AI-00001894"};
                for (String item : mCodes) {
                    String vx = itemValuesLatest.get(item);
                    if (!TextUtils.isEmpty(vx)) {
                        g = false;
                        break;
                    }
                }
                if (g) {
                    String[] names = new String[]{"早餐前", "午餐前", "晚餐前", "夜间", "不一定"};
                    List<AskOption1Bean> list1 = new ArrayList<>();
                    for (int i = 0; i < mCodes.length; i++) {
                        AskOption1Bean entry1;
                        // Both branches pass the same code to getRejectCode, since i is 4 in the
                        // last case. 不一定 (AI-00001894) thus excludes the four meal times, and each
                        // meal time excludes 不一定. There is no all-no option; each option's chosen
                        // value is Y, with no not-chosen value.
                        if (i == mCodes.length - 1) {// 最后一项与前四项互斥
                            entry1 = getOptionEntry(names[i], i + 1, mCodes[i], "Y", getRejectCode(mCodes[4]));
                        } else {
                            entry1 = getOptionEntry(names[i], i + 1, mCodes[i], "Y", getRejectCode(mCodes[i]));
                        }
                        list1.add(entry1);
                    }
                    AskQuestion1Bean curQBean1 = getQuesEntry("低血糖常发生在什么时间？", list1, 1);
                    askQuesList.add(curQBean1);
                }
            }
            return askQuesList;
        }
        return null;
    }

    /**
     * 家族史  询问
     */
    private AskQuestion1Bean getFamilyHistoryQues() {
        //如果答案有一个有值，则不显示此 父母或兄弟姐妹是否患有以下疾病？
        String[] mCodesParent1 = new String[]{"AI-00000236", "AI-00000034", "AI-00000135", "AI-00000146"};
        // Like getAllergyFood, this reads a fresh map into a local variable. One answered
        // family-history code suppresses the whole question.
        HashMap<String, String> itemValuesLatest = getItemValuesLatest();
        for (String item1 : mCodesParent1) {
            String value = itemValuesLatest.get(item1);
            if (!TextUtils.isEmpty(value)) {
                return null;
            }
        }
        String[] names = new String[]{"心脑血管病", "糖尿病", "骨质疏松", "肾病"};
        String[] codes = new String[]{"AI-00000236", "AI-00000034", "AI-00000135", "AI-00000146"};
        List<AskOption1Bean> list = new ArrayList<>();
        for (int i = 0; i < codes.length; i++) {
            AskOption1Bean entry = getOptionEntry(names[i], i + 1, codes[i], "Y", "N", null);
            list.add(entry);
        }
        // The all-no sort is names.length + 1 = 5, after the four conditions, each of which uses
        // Y/N.
        AskOption1Bean entry = getOptionEntry("以上皆无", names.length + 1, true);
        list.add(entry);
        String question = "您的父母或兄弟姐妹是否患有以下疾病？";
        return getQuesEntry(question, list, 1);
    }

    /**
     * 加餐数据输入情况  上午加餐 下午加餐 睡前加餐
     */
    private AskQuestion1Bean getAddDietQues() {
        // The snack-habit checklist is asked only while all three snack codes are empty.
        String jc1 = itemValuesLatest.get("AI-00000901");
        String jc2 = itemValuesLatest.get("AI-00000904");
        String jc3 = itemValuesLatest.get("AI-00000907");
        if (TextUtils.isEmpty(jc1) && TextUtils.isEmpty(jc2) && TextUtils.isEmpty(jc3)) {
            //未完成
            String vY = "0";
            // Chosen snack options carry "0" and the not-chosen value is "1". The same pair is
            // shared by all three snack options.
            String vN = "1";

            AskOption1Bean entry1 = getOptionEntry("上午加餐", 1, "AI-00000901", vY, vN, null);
            AskOption1Bean entry2 = getOptionEntry("下午加餐", 2, "AI-00000904", vY, vN, null);
            AskOption1Bean entry3 = getOptionEntry("睡前加餐", 3, "AI-00000907", vY, vN, null);
            AskOption1Bean entry4 = getOptionEntry("无", 4, true);
            List<AskOption1Bean> list = new ArrayList<>();
            list.add(entry1);
            list.add(entry2);
            list.add(entry3);
            list.add(entry4);
            String question = "有无加餐习惯？";
            return getQuesEntry(question, list, 1);
        }
        return null;
    }

    /**
     * 饮食  进餐时间是否规律
     */
    private AskQuestion1Bean getDietQues() {
        // Meal regularity on AI-00000908. While it is empty, the method asks regular ("0") versus
        // irregular ("1"). Once "0" is stored, it asks for the three meal times if all are empty.
        // "1" or any other value returns null.
        String ycsz = itemValuesLatest.get("AI-00000908");
        if (TextUtils.isEmpty(ycsz)) {
            AskOption1Bean entry1 = getOptionEntry("规律", 1, "AI-00000908", "0", null);
            AskOption1Bean entry2 = getOptionEntry("不规律", 2, "AI-00000908", "1", null);
            List<AskOption1Bean> list2 = new ArrayList<>();
            list2.add(entry1);
            list2.add(entry2);
            AskQuestion1Bean curQBean2 = getQuesEntry("进餐时间是否规律？", list2, 0);
            return curQBean2;
        } else if ("0".equals(ycsz)) {
            String zc = itemValuesLatest.get("AI-00001137");
            String wc = itemValuesLatest.get("AI-00001138");
            String wanc = itemValuesLatest.get("AI-00001139");
            if (TextUtils.isEmpty(zc) && TextUtils.isEmpty(wc) && TextUtils.isEmpty(wanc)) {
                // Three type 3 entries with empty values, one per meal code. The question is
                // returned only while none of the three times is stored.
                AskOption1Bean entry1 = getOptionEntry("早餐时间", 1, "AI-00001137", "", null);
                AskOption1Bean entry2 = getOptionEntry("午餐时间", 2, "AI-00001138", "", null);
                AskOption1Bean entry3 = getOptionEntry("晚餐时间", 3, "AI-00001139", "", null);
                List<AskOption1Bean> list2 = new ArrayList<>();
                list2.add(entry1);
                list2.add(entry2);
                list2.add(entry3);
                AskQuestion1Bean curQBean2 = getQuesEntry("请录入进餐时间", list2, 3);
                return curQBean2;
            }
        }
        return null;
    }

    /**
     * 运动
     * 问运动频率等
     */
    private List<AskQuestion1Bean> getSportQues() {
        // Exercise questions. AI-00001378 empty or "-1" returns just the habit question. Y returns
        // up to four detail questions, each gated on its own empty code. N or any other value
        // returns null.
        String ysfl = itemValuesLatest.get("AI-00001378");// Y有运动习惯 N无
        if (TextUtils.isEmpty(ysfl) || "-1".equals(ysfl)) {
            List<AskQuestion1Bean> askQuesList = new ArrayList<>();
            AskOption1Bean entry1 = getOptionEntry("有", 1, "AI-00001378", "Y", null);
            AskOption1Bean entry2 = getOptionEntry("无", 2, "AI-00001378", "N", null);
            List<AskOption1Bean> list2 = new ArrayList<>();
            list2.add(entry1);
            list2.add(entry2);
            String question = "您是否有运动习惯？";
            AskQuestion1Bean curQBean2 = getQuesEntry(question, list2, 0);
            askQuesList.add(curQBean2);
            // Returning here keeps the detail questions out until a Y is stored, so the habit
            // question and its details never share a list.
            return askQuesList;
        } else if ("Y".equals(ysfl)) {
            List<AskQuestion1Bean> askQuesList = new ArrayList<>();
            // 每周运动几天？
            String weekday = itemValuesLatest.get("AI-00000108");
            if (TextUtils.isEmpty(weekday)) {
                List<AskOption1Bean> list5 = new ArrayList<>();
                for (int i = 0; i < 7; i++) {
                    // Day labels and values are offset by one: 1天 carries "2" and 7天 carries "8",
                    // so the value is the number of days plus one.
                    AskOption1Bean entry5 = getOptionEntry((i + 1) + "天", i + 1, "AI-00000108", "" + (i + 2), null);
                    list5.add(entry5);
                }
                if (list5.size() > 0) {
                    AskQuestion1Bean curQBean5 = getQuesEntry("每周运动几天？", list5, 0);
                    askQuesList.add(curQBean5);
                }
            }
            // 每天运动多长时间？
            String daytime = itemValuesLatest.get("AI-00000109");
            if (TextUtils.isEmpty(daytime)) {
                List<AskOption1Bean> list5 = new ArrayList<>();
                // Daily duration is a type 2 entry with the unit 分钟 and an empty value.
                AskOption1Bean entry5 = getOptionEntry("分钟", 1, "AI-00000109", "", null);
                list5.add(entry5);
                AskQuestion1Bean curQBean5 = getQuesEntry("每天运动多长时间？", list5, 2);
                askQuesList.add(curQBean5);
            }
            // 一次运动的感受？
            String gansho = itemValuesLatest.get("AI-00000110");
            if (TextUtils.isEmpty(gansho)) {
                String[] optionName4 = new String[]{"很轻松，无气喘无出汗", "微微气喘或微微出汗",
                        "气喘吁吁或大汗淋漓", };
                List<AskOption1Bean> list4 = new ArrayList<>();
                for (int i = 0; i < optionName4.length; i++) {
                    // Effort levels carry "1" to "3", from easiest to hardest.
                    AskOption1Bean entry4 = getOptionEntry(optionName4[i], i + 1, "AI-00000110", "" + (i + 1), null);
                    list4.add(entry4);
                }
                AskQuestion1Bean curQBean4 = getQuesEntry("运动后，您有什么样感受？", list4, 0);
                askQuesList.add(curQBean4);
            }
            // 你什么时间爱运动？
            String loveTime = itemValuesLatest.get("AI-00001380");
            if (TextUtils.isEmpty(loveTime)) {
                String[] optionName5 = new String[]{"晨起", "上午", "下午", "晚上", "不确定"};
                List<AskOption1Bean> list5 = new ArrayList<>();
                for (int i = 0; i < optionName5.length; i++) {
                    // Preferred exercise times carry "1" to "5", with 不确定 as "5".
                    AskOption1Bean entry5 = getOptionEntry(optionName5[i], i + 1, "AI-00001380", "" + (i + 1), null);
                    list5.add(entry5);
                }
                AskQuestion1Bean curQBean5 = getQuesEntry("什么时间运动？", list5, 0);
                askQuesList.add(curQBean5);
            }
            return askQuesList;
        }
        return null;
    }

    /**
     * 体重超标问题
     */
    private List<AskQuestion1Bean> getBodyQuestion() {
        // 体型超标，才会做以下提问
        BMIIndicatorStandard bmi = getBaseLogic(BMIIndicatorStandard.class);
        // The BMI comes from the BMIIndicatorStandard that getBaseLogic returns. A value below 22
        // returns null, so exactly 22 still gets the questions.
        if (bmi.getbmiValue() < 22) {
            return null;
        }
        List<AskQuestion1Bean> askQuesList = new ArrayList<>();
        String tx = itemValuesLatest.get("AI-00001888");
        // Body-shape question when AI-00001888 is empty or "-1": 肚子大 carries "1" and 均匀 carries
        // "2".
        if (TextUtils.isEmpty(tx) || "-1".equals(tx)) {
            AskOption1Bean entry1 = getOptionEntry("肚子大", 1, "AI-00001888", "1", null);
            AskOption1Bean entry2 = getOptionEntry("均匀", 2, "AI-00001888", "2", null);
            List<AskOption1Bean> list2 = new ArrayList<>();
            list2.add(entry1);
            list2.add(entry2);
            String question = "您属于那种体型？";
            AskQuestion1Bean curQBean2 = getQuesEntry(question, list2, 0);
            askQuesList.add(curQBean2);
        }
        String yaowei = itemValuesLatest.get("AI-00000268");
        // Waist circumference is asked as type 2 in CM while AI-00000268 is empty or "0", so a
        // stored zero counts as missing.
        if (TextUtils.isEmpty(yaowei) || "0".equals(yaowei)) {
            AskOption1Bean entry4 = getOptionEntry("CM", 1, "AI-00000268", "", null);
            List<AskOption1Bean> list4 = new ArrayList<>();
            list4.add(entry4);
            AskQuestion1Bean curQBean4 = getQuesEntry("您腰围是多少？", list4, 2);
            askQuesList.add(curQBean4);
        }
        return askQuesList;
    }


    /**
     * 获取提问实体
     */
    private AskQuestion1Bean getQuesEntry(String text, List<AskOption1Bean> list, int type) {
        // Sets text, options and type on a new AskQuestion1Bean. Types passed in this class: 0
        // mostly where the options share one code with distinct values, 1 for checklists whose
        // options have their own codes, 2 for a single unit-labelled entry, and 3 for time
        // entries.
        AskQuestion1Bean question = new AskQuestion1Bean();
        question.setQuestionName(text);
        question.setList(list);
        question.setQuestionType(type);
        return question;
    }

    /**
     * 创建选择项实体
     */
    private AskOption1Bean getOptionEntry(String name, int seq, String code, String value, String rejectCode) {
        // Single-value option: code and value are set with no not-chosen value. rejectCode is null
        // or a comma-separated list from getRejectCode.
        AskOption1Bean entry = new AskOption1Bean();
        entry.setOptionName(name);
        entry.setOptionSort(seq);
        entry.setOption1Code(code);
        entry.setOption1Value(value);
        entry.setOption1Reject(rejectCode);
        return entry;
    }

    /**
     * 创建选择项实体
     * 是否 选择项，同时有Y N 给N 也设值
     */
    private AskOption1Bean getOptionEntry(String name, int seq, String code, String value, String valueN, String rejectCode) {
        // Same as the five-argument form, plus valueN, the value paired with the not-chosen state,
        // such as N against Y or "0" against "1".
        AskOption1Bean entry = new AskOption1Bean();
        entry.setOptionName(name);
        entry.setOptionSort(seq);
        entry.setOption1Code(code);
        entry.setOption1Value(value);
        entry.setOption1ValueN(valueN);
        entry.setOption1Reject(rejectCode);
        return entry;
    }

    /**
     * 创建否的选择项实体
     */
    private AskOption1Bean getOptionEntry(String name, int seq, boolean isAllNo) {
        // Builds an option with only a label, a sort and the all-no flag. It has no code or value
        // unless the caller sets them, as the brain and heart type questions do.
        AskOption1Bean entry = new AskOption1Bean();
        entry.setOptionName(name);
        entry.setOptionSort(seq);
        entry.setAllNo(isAllNo);
        return entry;
    }

    /**
     * 获取排斥项
     */
    private String getRejectCode(String code) {
        // Maps a code to the comma-separated codes it excludes, in symmetric groups: a catch-all
        // item excludes its siblings, and each sibling excludes only the catch-all. A code not
        // listed gets an empty string rather than null.
        String rejectCode = "";
        if ("AI-00001894".equals(code)) { // 低血糖时间不一定，排斥其它项
            rejectCode = "AI-00001890,AI-00001891,AI-00001892,AI-00001893";
        } else if ("AI-00001890".equals(code) || "AI-00001891".equals(code)
                || "AI-00001892".equals(code) || "AI-00001893".equals(code)) { // 其他项有选择，排斥不一定
            rejectCode = "AI-00001894";
        } else if ("AI-00001903".equals(code)) {
            // AI-00001903 excludes AI-00001895 to AI-00001902 and AI-00001390. Each of AI-00001895
            // to AI-00001902 excludes only AI-00001903.
            rejectCode = "AI-00001895, AI-00001896, AI-00001897,AI-00001898,"
                    + "AI-00001899,AI-00001900,AI-00001901,AI-00001902,AI-00001390";
        } else if ("AI-00001895".equals(code) || "AI-00001896".equals(code) || "AI-00001897".equals(code)
                || "AI-00001898".equals(code) || "AI-00001899".equals(code) || "AI-00001900".equals(code)
                || "AI-00001901".equals(code) || "AI-00001902".equals(code)) {
            rejectCode = "AI-00001903";
        } else if ("AI-00000794".equals(code)) {// 无症状心肌缺血，排斥其它项
            rejectCode = "AI-00000793,AI-00000795,AI-00001213";
        } else if ("AI-00000793".equals(code) || "AI-00000795".equals(code)
                || "AI-00001213".equals(code)) { // 其他项有选择，排斥无症状心肌缺血
            rejectCode = "AI-00000794";
        } else if ("AI-00001910".equals(code)) {
            // The two sleep-duration codes exclude each other directly, matching their use in
            // getSleepQues.
            rejectCode = "AI-00001911";
        } else if ("AI-00001911".equals(code)) {
            rejectCode = "AI-00001910";
        }
        return rejectCode;
    }


}
