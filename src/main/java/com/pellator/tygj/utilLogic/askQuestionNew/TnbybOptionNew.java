/*
 * Builds the behaviour and lifestyle questionnaire for eye conditions. getBehQuesMap stores the
 * latest archive objects and calls getBehQues. getBehQues passes the inherited latest and history
 * values to a Tnbyb instance, which returns disease labels. getQuestion_beh turns those labels
 * into a map of item codes to question rows and hands it to getBackAllQuestionBenNew. The other
 * overrides supply the base class: history parameters come from a fresh Tnbyb, no start date is
 * given, and the end date is the base class's own.
 */
package com.pellator.tygj.utilLogic.askQuestionNew;

import com.pellator.tygj.db.entity.CustArchiveValueOld;
import com.pellator.tygj.utilLogic.disease.Tnbyb;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

/**
 * 眼病相关的行为生活方式问题
 */
public class TnbybOptionNew extends BaseBackOptionNew {

    /**
     * Null until getBehQuesMap assigns it; getItemValuesLatestObj returns whatever that call last
     * stored.
     */
    HashMap<String, CustArchiveValueOld> itemValuesLatestObj;


    /**
     * Each if-block below is checked independently, so a label list that matches several groups
     * gets the items of all of them merged into one map.
     */
    private BackAllQuestionBeanNew getQuestion_beh(String[] xzDiseases) {
        // Keyed by item code; each value is {code, question text, answer value, "true"/"false"
        // flag}. Keys repeat across blocks with identical arrays, so a later put replaces an entry
        // without changing it and the map ends up as the union of the matched groups.
        HashMap<String, String[]> hashMapIcon = new HashMap<>();

        // Eight items. Labels with and without a trailing mark are tested as separate strings.
        if (isHave("视网膜病变高危", xzDiseases) ||
                isHave("视网膜病变？", xzDiseases)) {
            hashMapIcon.put("AI-00000940", new String[]{"AI-00000940", "熬夜（超过12点不睡觉）", "经常", "false"});
            hashMapIcon.put("AI-00000974", new String[]{"AI-00000974", "处于黑暗的环境看电影、看书（不开大灯）", "经常", "false"});
            hashMapIcon.put("AI-00000976", new String[]{"AI-00000976", "在阳光强烈的地方不戴墨镜", "经常", "false"});
            hashMapIcon.put("AI-00000975", new String[]{"AI-00000975", "躺在床上看手机、看书报", "经常", "false"});
            hashMapIcon.put("AI-00000973", new String[]{"AI-00000973", "连续看电视、手机超过1小时", "经常", "false"});
            hashMapIcon.put("AI-00000978", new String[]{"AI-00000978", "戴隐形眼镜", "部分改正", "false"});
            hashMapIcon.put("AI-00000958", new String[]{"AI-00000958", "吸烟", "吸烟", "true"});
            hashMapIcon.put("AI-00000891", new String[]{"AI-00000891", "饮酒", "饮酒", "true"});
        }
        // Fourteen items; only this group adds AI-00001612, and it uses the "true" flag like
        // smoking and drinking.
        if (isHave("视网膜病变4期！", xzDiseases) || isHave("视网膜病变4期", xzDiseases)
                || isHave("视网膜病变5期！", xzDiseases) || isHave("视网膜病变5期", xzDiseases)
                || isHave("青光眼", xzDiseases) || isHave("青光眼？", xzDiseases)) {
            hashMapIcon.put("AI-00000940", new String[]{"AI-00000940", "熬夜（超过12点不睡觉）", "经常", "false"});
            hashMapIcon.put("AI-00001473", new String[]{"AI-00001473", "暴怒", "经常", "false"});
            hashMapIcon.put("AI-00001465", new String[]{"AI-00001465", "用力排便", "经常", "false"});
            hashMapIcon.put("AI-00000974", new String[]{"AI-00000974", "处于黑暗的环境看电影、看书（不开大灯）", "经常", "false"});
            hashMapIcon.put("AI-00000976", new String[]{"AI-00000976", "在阳光强烈的地方不戴墨镜", "经常", "false"});
            hashMapIcon.put("AI-00000975", new String[]{"AI-00000975", "躺在床上看手机、看书报", "经常", "false"});
            hashMapIcon.put("AI-00001609", new String[]{"AI-00001609", "未服用改善微循环的药物或产品，如：胰激肽原酶、蜂胶等。", "是", "false"});

            hashMapIcon.put("AI-00000978", new String[]{"AI-00000978", "戴隐形眼镜", "部分改正", "false"});
            hashMapIcon.put("AI-00000973", new String[]{"AI-00000973", "连续看电视、手机超过1小时", "经常", "false"});
            hashMapIcon.put("AI-00001534", new String[]{"AI-00001534", "剧烈运动", "是", "false"});
            hashMapIcon.put("AI-00001536", new String[]{"AI-00001536", "爆发性运动", "是", "false"});

            hashMapIcon.put("AI-00001612", new String[]{"AI-00001612", "未做激光等手术", "是", "true"});
            hashMapIcon.put("AI-00000958", new String[]{"AI-00000958", "吸烟", "吸烟", "true"});
            hashMapIcon.put("AI-00000891", new String[]{"AI-00000891", "饮酒", "饮酒", "true"});
        }
        // Same thirteen items as the previous group, minus AI-00001612.
        if (isHave("视网膜病变", xzDiseases) ||
                isHave("视网膜病变1期！", xzDiseases) || isHave("视网膜病变1期", xzDiseases)
                || isHave("视网膜病变2期！", xzDiseases) || isHave("视网膜病变2期", xzDiseases)
                || isHave("视网膜病变3期！", xzDiseases) || isHave("视网膜病变3期", xzDiseases)) {
            hashMapIcon.put("AI-00000940", new String[]{"AI-00000940", "熬夜（超过12点不睡觉）", "经常", "false"});
            hashMapIcon.put("AI-00001473", new String[]{"AI-00001473", "暴怒", "经常", "false"});
            hashMapIcon.put("AI-00001465", new String[]{"AI-00001465", "用力排便", "经常", "false"});
            hashMapIcon.put("AI-00000974", new String[]{"AI-00000974", "处于黑暗的环境看电影、看书（不开大灯）", "经常", "false"});
            hashMapIcon.put("AI-00000976", new String[]{"AI-00000976", "在阳光强烈的地方不戴墨镜", "经常", "false"});
            hashMapIcon.put("AI-00000975", new String[]{"AI-00000975", "躺在床上看手机、看书报", "经常", "false"});
            hashMapIcon.put("AI-00001609", new String[]{"AI-00001609", "未服用改善微循环的药物或产品，如：胰激肽原酶、蜂胶等。", "是", "false"});

            hashMapIcon.put("AI-00000978", new String[]{"AI-00000978", "戴隐形眼镜", "部分改正", "false"});
            hashMapIcon.put("AI-00000973", new String[]{"AI-00000973", "连续看电视、手机超过1小时", "经常", "false"});
            hashMapIcon.put("AI-00001534", new String[]{"AI-00001534", "剧烈运动", "是", "false"});
            hashMapIcon.put("AI-00001536", new String[]{"AI-00001536", "爆发性运动", "是", "false"});

            hashMapIcon.put("AI-00000958", new String[]{"AI-00000958", "吸烟", "吸烟", "true"});
            hashMapIcon.put("AI-00000891", new String[]{"AI-00000891", "饮酒", "饮酒", "true"});
        }
        // Six items only, without the screen, light and contact-lens questions of the earlier
        // groups.
        if (isHave("视网膜病变6期！", xzDiseases) || isHave("视网膜病变6期", xzDiseases)) {
            hashMapIcon.put("AI-00000940", new String[]{"AI-00000940", "熬夜（超过12点不睡觉）", "经常", "false"});
            hashMapIcon.put("AI-00001473", new String[]{"AI-00001473", "暴怒", "经常", "false"});
            hashMapIcon.put("AI-00001465", new String[]{"AI-00001465", "用力排便", "经常", "false"});
            hashMapIcon.put("AI-00001609", new String[]{"AI-00001609", "未服用改善微循环的药物或产品，如：胰激肽原酶、蜂胶等。", "是", "false"});

            hashMapIcon.put("AI-00000958", new String[]{"AI-00000958", "吸烟", "吸烟", "true"});
            hashMapIcon.put("AI-00000891", new String[]{"AI-00000891", "饮酒", "饮酒", "true"});
        }
        // All seven keys here already appear in the second group. For labels {"青光眼", "白内障"}, the
        // second group puts 14 entries, this one overwrites 7 of them with equal arrays, and the
        // map still holds 14.
        if (isHave("白内障", xzDiseases) ||
                isHave("白内障？", xzDiseases) ||
                isHave("黄斑变性", xzDiseases) ||
                isHave("黄斑变性？", xzDiseases)) {
            hashMapIcon.put("AI-00000974", new String[]{"AI-00000974", "处于黑暗的环境看电影、看书（不开大灯）", "经常", "false"});
            hashMapIcon.put("AI-00000976", new String[]{"AI-00000976", "在阳光强烈的地方不戴墨镜", "经常", "false"});
            hashMapIcon.put("AI-00000975", new String[]{"AI-00000975", "躺在床上看手机、看书报", "经常", "false"});
            hashMapIcon.put("AI-00000978", new String[]{"AI-00000978", "戴隐形眼镜", "部分改正", "false"});
            hashMapIcon.put("AI-00000973", new String[]{"AI-00000973", "连续看电视、手机超过1小时", "经常", "false"});
            hashMapIcon.put("AI-00000958", new String[]{"AI-00000958", "吸烟", "吸烟", "true"});
            hashMapIcon.put("AI-00000891", new String[]{"AI-00000891", "饮酒", "饮酒", "true"});
        }

        // When no label matches any group, an empty map is passed on.
        return getBackAllQuestionBenNew(hashMapIcon);
    }


    public BackAllQuestionBeanNew getBehQues() {
        Tnbyb disease = new Tnbyb();
        // Both values are handed over before getManagerDiseases is called, since the Tnbyb
        // instance is new and has no data of its own.
        disease.setItemValuesLatest(itemValuesLatest);
        disease.setItemValueHistory(itemValueHistory);
        String[] xzDiseases = disease.getManagerDiseases();
        return getQuestion_beh(xzDiseases);
    }

    @Override
    public Set<String> getHistoryParams() {
        // A fresh Tnbyb is used only to ask for its parameter set; a null result is replaced by an
        // empty set, so callers never receive null from here.
        Set<String> historyParams = new Tnbyb().getHistoryParams();
        if (historyParams == null) {
            historyParams = new HashSet<String>();
        }
        return historyParams;
    }

    @Override
    public String getStartDateHistory() {
        // No start date is given for the history range.
        return null;
    }

    @Override
    protected HashMap<String, CustArchiveValueOld> getItemValuesLatestObj() {

        return itemValuesLatestObj;
    }

    @Override
    public String getEndDateHistory() {
        // Keeps the base class's end date.
        return super.getEndDateHistory();
    }

    @Override
    public BackAllQuestionBeanNew getBehQuesMap(
            HashMap<String, CustArchiveValueOld> itemValuesLatestObj) {
        // The field must be set before getBehQues runs, so that getItemValuesLatestObj sees this
        // call's objects and not those of an earlier call.
        this.itemValuesLatestObj = itemValuesLatestObj;
        return getBehQues();
    }

}
