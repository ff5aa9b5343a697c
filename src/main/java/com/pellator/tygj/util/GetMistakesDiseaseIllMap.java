/*
 * Maps one habit description to the diseases linked with it, and pairs each disease with the exact
 * tag strings that count as that disease. The single method builds a new HashMap on every call and
 * fills it by switching on the whole input string. Several habit strings share one case body, so
 * they return identical maps. Strings that match no case, and the two strings grouped with
 * default, return an empty map. The class has no fields, so calls share no state and can run in
 * any order.
 */
package com.pellator.tygj.util;

import java.util.HashMap;
import java.util.Map;

/**
 * 问题：不良习惯对应的疾病
 */
public class GetMistakesDiseaseIllMap {
    /**
     * 根据问题，返回相关疾病及该疾病对应的全部标签。
     *
     * @param mistakes
     *            问题
     * @return map<疾病，疾病对应的全部标签>
     */

    public Map<String, String[]> getMapDisease(String mistakes) {
        // A fresh map and fresh arrays are built on each call, so the caller owns both and can
        // change them without affecting later calls. HashMap keeps no order, so keys will not come
        // back in the order they are put below. A second put with an existing key replaces that
        // key's earlier value.
        Map<String, String[]> map = new HashMap<String, String[]>();
        // A String switch compares the whole string, so the input must match a case label
        // character for character, including full-width punctuation such as ， and 、. A null
        // argument throws NullPointerException before any case is tried.
        switch (mistakes) {
            // Yields ten keys. Each key that has a matching 风险 key appears beside it as a separate
            // entry, not merged into it.
            case "剧烈运动":
                map.put("冠心病", new String[]{"冠心病", "心肌缺血", "心绞痛", "心绞痛！", "心肌梗死", "心肌梗死！", "冠心病术后", "心肌缺血！"});//key：疾病，值是该疾病类型下的所有代表标签
                map.put("脑血管病", new String[]{"脑血管病", "脑动脉硬化", "脑供血不足", "脑供血不足！", "短暂性脑缺血发作", "短暂性脑缺血发作！", "脑梗塞", "脑梗塞！", "脑出血", "脑中风后遗症", "脑中风后遗症！"});
                map.put("糖尿病肾病", new String[]{"糖尿病肾病", "糖尿病肾病3期", "糖尿病肾病3期！", "糖尿病肾病4期", "糖尿病肾病4期！", "糖尿病肾病5期", "糖尿病肾病5期！", "尿毒症", "尿毒症！"});
                map.put("糖尿病视网膜病变", new String[]{"视网膜病变", "视网膜病变1期", "视网膜病变1期！", "视网膜病变2期", "视网膜病变2期！", "视网膜病变3期", "视网膜病变3期！", "视网膜病变4期", "视网膜病变4期！", "视网膜病变5期", "视网膜病变5期！", "视网膜病变6期", "视网膜病变6期！"});
                // Keys ending in 风险 hold labels ending in ？ or 高危, kept apart from the plain or
                // staged labels under the disease key itself.
                map.put("青光眼风险", new String[]{"青光眼？"});
                map.put("青光眼", new String[]{"青光眼"});
                map.put("痛风风险", new String[]{"痛风？"});
                map.put("痛风", new String[]{"痛风", "痛风缓解期"});
                map.put("高尿酸", new String[]{"高尿酸", "尿酸正常偏高", "尿酸轻度升高！", "尿酸中度升高！", "尿酸重度升高！"});
                map.put("高血压", new String[]{"高血压", "高血压1级", "高血压2级", "高血压3级", "高血压1级！", "高血压2级！", "高血压3级！"});
                break;
            // Gives the same lists as 剧烈运动 without the kidney, gout and uric-acid keys, which
            // leaves six keys.
            case "爆发性运动":
                map.put("冠心病", new String[]{"冠心病", "心肌缺血", "心绞痛", "心绞痛！", "心肌梗死", "心肌梗死！", "冠心病术后", "心肌缺血！"});
                map.put("脑血管病", new String[]{"脑血管病", "脑动脉硬化", "脑供血不足", "脑供血不足！", "短暂性脑缺血发作", "短暂性脑缺血发作！", "脑梗塞", "脑梗塞！", "脑出血", "脑中风后遗症", "脑中风后遗症！"});
                map.put("糖尿病视网膜病变", new String[]{"视网膜病变", "视网膜病变1期", "视网膜病变1期！", "视网膜病变2期", "视网膜病变2期！", "视网膜病变3期", "视网膜病变3期！", "视网膜病变4期", "视网膜病变4期！", "视网膜病变5期", "视网膜病变5期！", "视网膜病变6期", "视网膜病变6期！"});
                map.put("青光眼风险", new String[]{"青光眼？"});
                map.put("青光眼", new String[]{"青光眼"});
                map.put("高血压", new String[]{"高血压", "高血压1级", "高血压2级", "高血压3级", "高血压1级！", "高血压2级！", "高血压3级！"});
                break;
            // Only the graded labels 1级！ to 4级！ are listed here. Plain 糖尿病足 is left out, so a tag
            // of exactly 糖尿病足 does not match this habit.
            case "长时间站立":
                map.put("糖尿病足", new String[]{"糖尿病足1级！", "糖尿病足2级！", "糖尿病足3级！", "糖尿病足4级！"});
                break;
            // Four habit strings fall through to one body, so each of them returns the same two
            // entries.
            case "常吃火锅":
            case "常喝肉汤":
            case "常吃豆制品":
            case "常吃鱼虾等海鲜":
                map.put("痛风", new String[]{"痛风", "痛风缓解期"});
                map.put("高尿酸", new String[]{"高尿酸", "尿酸正常偏高", "尿酸轻度升高！", "尿酸中度升高！", "尿酸重度升高！"});
                break;
            // Yields ten keys. For example, a lookup of 冠心病 returns the eight-label list, while
            // 冠心病风险 returns only 冠心病高危 and 冠心病？.
            case "吃动物油":
                map.put("冠心病风险", new String[]{"冠心病高危", "冠心病？"});
                map.put("冠心病", new String[]{"冠心病", "心肌缺血", "心绞痛", "心绞痛！", "心肌梗死", "心肌梗死！", "冠心病术后", "心肌缺血！"});
                map.put("脑血管病风险", new String[]{"脑血管病高危", "脑血管病？"});
                map.put("脑血管病", new String[]{"脑血管病", "脑动脉硬化", "脑供血不足", "脑供血不足！", "短暂性脑缺血发作", "短暂性脑缺血发作！", "脑梗塞", "脑梗塞！", "脑出血", "脑中风后遗症", "脑中风后遗症！"});
                map.put("糖尿病风险", new String[]{"糖尿病高危", "糖尿病极高危", "糖尿病前期", "糖尿病前期！"});
                map.put("糖尿病", new String[]{"糖尿病", "糖尿病！"});
                map.put("肥胖", new String[]{"超重！", "轻中度肥胖！", "重度肥胖！", "极重度肥胖！", "腹型肥胖1级！", "腹型肥胖2级！", "腹型肥胖3级！"});
                map.put("高血脂风险", new String[]{"高血脂极高危", "高血脂高危"});
                map.put("血脂异常", new String[]{"高血脂(血脂异常)", "胆固醇轻度升高！", "胆固醇中重度升高！", "甘油三酯轻度升高！", "甘油三酯中度升高！", "甘油三酯重度升高！", "低密度脂蛋白正常偏高！", "低密度脂蛋白轻度升高！", "低密度脂蛋白中重度升高！", "高密度脂蛋白低！"});
                map.put("高血压", new String[]{"高血压", "高血压1级", "高血压2级", "高血压3级", "高血压1级！", "高血压2级！", "高血压3级！"});
                break;
            // Yields twelve keys. The 脑血管病 list here has ten labels and no 脑动脉硬化, so that tag
            // matches other habits but not this one.
            case "吃饭不节制，每餐十分饱":
                map.put("冠心病风险", new String[]{"冠心病高危", "冠心病？"});
                map.put("冠心病", new String[]{"冠心病", "心肌缺血", "心绞痛", "心绞痛！", "心肌梗死", "心肌梗死！", "冠心病术后", "心肌缺血！"});
                map.put("脑血管病", new String[]{"脑血管病", "脑供血不足", "脑供血不足！", "短暂性脑缺血发作", "短暂性脑缺血发作！", "脑梗塞", "脑梗塞！", "脑出血", "脑中风后遗症", "脑中风后遗症！"});
                map.put("消化性溃疡", new String[]{"消化性溃疡"});
                map.put("痛风风险", new String[]{"痛风？"});
                map.put("痛风", new String[]{"痛风", "痛风缓解期"});
                map.put("糖尿病风险", new String[]{"糖尿病高危", "糖尿病极高危", "糖尿病前期", "糖尿病前期！"});
                map.put("糖尿病", new String[]{"糖尿病", "糖尿病！"});
                map.put("肥胖", new String[]{"超重！", "轻中度肥胖！", "重度肥胖！", "极重度肥胖！", "腹型肥胖1级！", "腹型肥胖2级！", "腹型肥胖3级！"});
                // This 血脂异常 list holds the general label plus the three triglyceride grades, four
                // strings in all, with no cholesterol or lipoprotein labels.
                map.put("血脂异常", new String[]{"高血脂(血脂异常)", "甘油三酯轻度升高！", "甘油三酯中度升高！", "甘油三酯重度升高！"});
                map.put("高尿酸", new String[]{"高尿酸", "尿酸正常偏高", "尿酸轻度升高！", "尿酸中度升高！", "尿酸重度升高！"});
                map.put("便秘腹泻交替", new String[]{"便秘腹泻交替", "便秘腹泻交替！"});
                break;
            // Three habit strings share this body, and each returns a one-entry map.
            case "吃饭快":
            case "吃滚烫食物":
            case "吃粗纤维或较硬的食物":
                map.put("消化性溃疡", new String[]{"消化性溃疡"});
                break;
            // Yields three keys. 便秘腹泻交替 and 腹泻 are separate keys with their own label lists.
            case "吃生冷食物":
                map.put("消化性溃疡", new String[]{"消化性溃疡"});
                map.put("便秘腹泻交替", new String[]{"便秘腹泻交替", "便秘腹泻交替！"});
                map.put("腹泻", new String[]{"腹泻", "过敏性腹泻"});
                break;
            // Yields six keys, the bone-density pair plus diabetes, obesity and lipid entries.
            case "吃甜食":
                map.put("骨质疏松风险", new String[]{"骨质疏松高危", "骨质疏松？"});
                map.put("骨密度下降", new String[]{"骨量减少", "骨量减少！", "骨质疏松", "骨质疏松！", "严重骨质疏松", "严重骨质疏松！"});
                map.put("糖尿病风险", new String[]{"糖尿病高危", "糖尿病极高危", "糖尿病前期", "糖尿病前期！"});
                map.put("糖尿病", new String[]{"糖尿病", "糖尿病！"});
                map.put("肥胖", new String[]{"超重！", "轻中度肥胖！", "重度肥胖！", "极重度肥胖！", "腹型肥胖1级！", "腹型肥胖2级！", "腹型肥胖3级！"});
                // Here the list uses the bare label 血脂异常 rather than 高血脂(血脂异常), and the match is
                // by exact string, so the two labels do not stand in for each other.
                map.put("血脂异常", new String[]{"甘油三酯轻度升高！", "甘油三酯中度升高！", "甘油三酯重度升高！", "血脂异常"});
                break;
            // Yields four keys. The risk list here starts with 末梢神经炎？ and then 末梢神经炎高危, and every
            // case that uses this key keeps that same order.
            case "吃辛辣食物":
                map.put("末梢神经炎风险", new String[]{"末梢神经炎？", "末梢神经炎高危"});
                map.put("末梢神经炎", new String[]{"末梢神经炎", "末梢神经炎！"});
                map.put("消化性溃疡", new String[]{"消化性溃疡"});
                map.put("便秘腹泻交替", new String[]{"便秘腹泻交替", "便秘腹泻交替！"});
                break;
            // Puts the same ten keys with the same labels as 吃动物油, in the same order.
            case "吃油炸食品":
                map.put("冠心病风险", new String[]{"冠心病高危", "冠心病？"});
                map.put("冠心病", new String[]{"冠心病", "心肌缺血", "心绞痛", "心绞痛！", "心肌梗死", "心肌梗死！", "冠心病术后", "心肌缺血！"});
                map.put("脑血管病风险", new String[]{"脑血管病高危", "脑血管病？"});
                map.put("脑血管病", new String[]{"脑血管病", "脑动脉硬化", "脑供血不足", "脑供血不足！", "短暂性脑缺血发作", "短暂性脑缺血发作！", "脑梗塞", "脑梗塞！", "脑出血", "脑中风后遗症", "脑中风后遗症！"});
                map.put("糖尿病风险", new String[]{"糖尿病高危", "糖尿病极高危", "糖尿病前期", "糖尿病前期！"});
                map.put("糖尿病", new String[]{"糖尿病", "糖尿病！"});
                map.put("肥胖", new String[]{"超重！", "轻中度肥胖！", "重度肥胖！", "极重度肥胖！", "腹型肥胖1级！", "腹型肥胖2级！", "腹型肥胖3级！"});
                map.put("高血脂风险", new String[]{"高血脂极高危", "高血脂高危"});
                map.put("血脂异常", new String[]{"高血脂(血脂异常)", "胆固醇轻度升高！", "胆固醇中重度升高！", "甘油三酯轻度升高！", "甘油三酯中度升高！", "甘油三酯重度升高！", "低密度脂蛋白正常偏高！", "低密度脂蛋白轻度升高！", "低密度脂蛋白中重度升高！", "高密度脂蛋白低！"});
                map.put("高血压", new String[]{"高血压", "高血压1级", "高血压2级", "高血压3级", "高血压1级！", "高血压2级！", "高血压3级！"});
                break;
            // Yields five keys, mixing sleep, stomach, bone and homocysteine entries.
            case "喝浓茶/咖啡":
                map.put("失眠", new String[]{"失眠"});
                map.put("消化性溃疡", new String[]{"消化性溃疡"});
                map.put("骨质疏松风险", new String[]{"骨质疏松高危", "骨质疏松？"});
                map.put("骨密度下降", new String[]{"骨量减少", "骨量减少！", "骨质疏松", "骨质疏松！", "严重骨质疏松", "严重骨质疏松！"});
                // Lists three homocysteine grades and leaves out 同型半胱氨酸正常偏高！, which the 不良情绪 and
                // vitamin cases include.
                map.put("同型半胱氨酸高", new String[]{"同型半胱氨酸轻度升高！", "同型半胱氨酸中度升高！", "同型半胱氨酸重度升高！"});
                break;
            // Yields three keys, with the same gout and uric-acid lists as 剧烈运动.
            case "喝水少":
                map.put("痛风风险", new String[]{"痛风？"});
                map.put("痛风", new String[]{"痛风", "痛风缓解期"});
                map.put("高尿酸", new String[]{"高尿酸", "尿酸正常偏高", "尿酸轻度升高！", "尿酸中度升高！", "尿酸重度升高！"});
                break;
            // Puts the same ten keys and labels as 吃动物油 and 吃油炸食品.
            case "经常在外就餐":
                map.put("冠心病风险", new String[]{"冠心病高危", "冠心病？"});
                map.put("冠心病", new String[]{"冠心病", "心肌缺血", "心绞痛", "心绞痛！", "心肌梗死", "心肌梗死！", "冠心病术后", "心肌缺血！"});
                map.put("脑血管病风险", new String[]{"脑血管病高危", "脑血管病？"});
                map.put("脑血管病", new String[]{"脑血管病", "脑动脉硬化", "脑供血不足", "脑供血不足！", "短暂性脑缺血发作", "短暂性脑缺血发作！", "脑梗塞", "脑梗塞！", "脑出血", "脑中风后遗症", "脑中风后遗症！"});
                map.put("糖尿病风险", new String[]{"糖尿病高危", "糖尿病极高危", "糖尿病前期", "糖尿病前期！"});
                map.put("糖尿病", new String[]{"糖尿病", "糖尿病！"});
                map.put("肥胖", new String[]{"超重！", "轻中度肥胖！", "重度肥胖！", "极重度肥胖！", "腹型肥胖1级！", "腹型肥胖2级！", "腹型肥胖3级！"});
                map.put("高血脂风险", new String[]{"高血脂极高危", "高血脂高危"});
                map.put("血脂异常", new String[]{"高血脂(血脂异常)", "胆固醇轻度升高！", "胆固醇中重度升高！", "甘油三酯轻度升高！", "甘油三酯中度升高！", "甘油三酯重度升高！", "低密度脂蛋白正常偏高！", "低密度脂蛋白轻度升高！", "低密度脂蛋白中重度升高！", "高密度脂蛋白低！"});
                map.put("高血压", new String[]{"高血压", "高血压1级", "高血压2级", "高血压3级", "高血压1级！", "高血压2级！", "高血压3级！"});
                break;
            // Yields twenty-one keys, the second-largest result. It covers heart, brain, eye,
            // gout, diabetes and blood-pressure pairs plus sleep and immunity.
            case "熬夜":
                map.put("冠心病风险", new String[]{"冠心病高危", "冠心病？"});
                map.put("冠心病", new String[]{"冠心病", "心肌缺血", "心绞痛", "心绞痛！", "心肌梗死", "心肌梗死！", "冠心病术后", "心肌缺血！"});
                map.put("脑血管病风险", new String[]{"脑血管病高危", "脑血管病？"});
                map.put("脑血管病", new String[]{"脑血管病", "脑动脉硬化", "脑供血不足", "脑供血不足！", "短暂性脑缺血发作", "短暂性脑缺血发作！", "脑梗塞", "脑梗塞！", "脑出血", "脑中风后遗症", "脑中风后遗症！"});
                map.put("糖尿病视网膜病变风险", new String[]{"视网膜病变高危", "视网膜病变？"});
                map.put("糖尿病视网膜病变", new String[]{"视网膜病变", "视网膜病变1期", "视网膜病变1期！", "视网膜病变2期", "视网膜病变2期！", "视网膜病变3期", "视网膜病变3期！", "视网膜病变4期", "视网膜病变4期！", "视网膜病变5期", "视网膜病变5期！", "视网膜病变6期", "视网膜病变6期！"});
                map.put("白内障风险", new String[]{"白内障？"});
                map.put("白内障", new String[]{"白内障"});
                map.put("青光眼风险", new String[]{"青光眼？"});
                map.put("青光眼", new String[]{"青光眼"});
                map.put("黄斑变性风险", new String[]{"黄斑变性？"});
                map.put("黄斑变性", new String[]{"黄斑变性"});
                map.put("消化性溃疡", new String[]{"消化性溃疡"});
                map.put("痛风风险", new String[]{"痛风？"});
                map.put("痛风", new String[]{"痛风", "痛风缓解期"});
                map.put("糖尿病风险", new String[]{"糖尿病高危", "糖尿病极高危", "糖尿病前期", "糖尿病前期！"});
                map.put("糖尿病", new String[]{"糖尿病", "糖尿病！"});
                map.put("高血压", new String[]{"高血压", "高血压1级", "高血压2级", "高血压3级", "高血压1级！", "高血压2级！", "高血压3级！"});
                map.put("便秘腹泻交替", new String[]{"便秘腹泻交替", "便秘腹泻交替！"});
                map.put("失眠", new String[]{"失眠"});
                map.put("免疫力低下", new String[]{"免疫力低下"});
                break;
            // Puts the same six keys and labels as 爆发性运动.
            case "暴怒":
                map.put("冠心病", new String[]{"冠心病", "心肌缺血", "心绞痛", "心绞痛！", "心肌梗死", "心肌梗死！", "冠心病术后", "心肌缺血！"});
                map.put("脑血管病", new String[]{"脑血管病", "脑动脉硬化", "脑供血不足", "脑供血不足！", "短暂性脑缺血发作", "短暂性脑缺血发作！", "脑梗塞", "脑梗塞！", "脑出血", "脑中风后遗症", "脑中风后遗症！"});
                map.put("糖尿病视网膜病变", new String[]{"视网膜病变", "视网膜病变1期", "视网膜病变1期！", "视网膜病变2期", "视网膜病变2期！", "视网膜病变3期", "视网膜病变3期！", "视网膜病变4期", "视网膜病变4期！", "视网膜病变5期", "视网膜病变5期！", "视网膜病变6期", "视网膜病变6期！"});
                map.put("青光眼风险", new String[]{"青光眼？"});
                map.put("青光眼", new String[]{"青光眼"});
                map.put("高血压", new String[]{"高血压", "高血压1级", "高血压2级", "高血压3级", "高血压1级！", "高血压2级！", "高血压3级！"});
                break;
            // Yields six keys. The homocysteine list here has four grades, starting at 正常偏高！.
            case "不良情绪":
                map.put("消化性溃疡", new String[]{"消化性溃疡"});
                map.put("同型半胱氨酸高", new String[]{"同型半胱氨酸正常偏高！", "同型半胱氨酸轻度升高！", "同型半胱氨酸中度升高！", "同型半胱氨酸重度升高！"});
                // The labels 中危 and 高危 name no disease themselves, so only this key ties them to
                // 超敏C反应蛋白高.
                map.put("超敏C反应蛋白高", new String[]{"中危", "高危"});
                map.put("便秘腹泻交替", new String[]{"便秘腹泻交替", "便秘腹泻交替！"});
                map.put("失眠", new String[]{"失眠"});
                map.put("免疫力低下", new String[]{"免疫力低下"});
                break;
            // Yields the nerve risk and disease pair, two keys.
            case "穿不透气的衣服":
                map.put("末梢神经炎风险", new String[]{"末梢神经炎？", "末梢神经炎高危"});
                map.put("末梢神经炎", new String[]{"末梢神经炎", "末梢神经炎！"});
                break;
            // Returns a one-entry map holding only 免疫力低下.
            case "工作生活压力大":
                map.put("免疫力低下", new String[]{"免疫力低下"});
                break;
            // Yields three keys. The kidney list here runs through 尿毒症！, the same nine labels as
            // 剧烈运动.
            case "过度劳累":
                map.put("糖尿病肾病", new String[]{"糖尿病肾病", "糖尿病肾病3期", "糖尿病肾病3期！", "糖尿病肾病4期", "糖尿病肾病4期！", "糖尿病肾病5期", "糖尿病肾病5期！","尿毒症","尿毒症！"});
                map.put("消化性溃疡", new String[]{"消化性溃疡"});
                map.put("免疫力低下", new String[]{"免疫力低下"});
                break;
            case "忍便不排":
                map.put("便秘", new String[]{"便秘"});
                break;
            // The foot list holds only 糖尿病足 and 糖尿病足0级！.
            case "使用按摩脚盆泡脚":
                map.put("糖尿病足", new String[]{"糖尿病足", "糖尿病足0级！"});
                break;
            case "提物猛起":
                map.put("冠心病", new String[]{"冠心病", "心肌缺血", "心绞痛", "心绞痛！", "心肌梗死", "心肌梗死！", "冠心病术后", "心肌缺血！"});
                map.put("脑血管病", new String[]{"脑血管病", "脑动脉硬化", "脑供血不足", "脑供血不足！", "短暂性脑缺血发作", "短暂性脑缺血发作！", "脑梗塞", "脑梗塞！", "脑出血", "脑中风后遗症", "脑中风后遗症！"});
                map.put("骨质疏松风险", new String[]{"骨质疏松高危", "骨质疏松？"});
                map.put("骨密度下降", new String[]{"骨量减少", "骨量减少！", "骨质疏松", "骨质疏松！", "严重骨质疏松", "严重骨质疏松！"});
                break;
            // The largest case. It puts twenty-six distinct keys, and several of them have a
            // paired 风险 key.
            case "吸烟":
                map.put("冠心病风险", new String[]{"冠心病高危", "冠心病？"});
                map.put("冠心病", new String[]{"冠心病", "心肌缺血", "心绞痛", "心绞痛！", "心肌梗死", "心肌梗死！", "冠心病术后", "心肌缺血！"});
                map.put("脑血管病风险", new String[]{"脑血管病高危", "脑血管病？"});
                map.put("脑血管病", new String[]{"脑血管病", "脑动脉硬化", "脑供血不足", "脑供血不足！", "短暂性脑缺血发作", "短暂性脑缺血发作！", "脑梗塞", "脑梗塞！", "脑出血", "脑中风后遗症", "脑中风后遗症！"});
                map.put("糖尿病肾病风险", new String[]{"糖尿病肾病高危", "糖尿病肾病？"});
                map.put("糖尿病肾病", new String[]{"糖尿病肾病", "糖尿病肾病3期", "糖尿病肾病3期！", "糖尿病肾病4期", "糖尿病肾病4期！", "糖尿病肾病5期", "糖尿病肾病5期！", "尿毒症", "尿毒症！"});
                map.put("糖尿病视网膜病变风险", new String[]{"视网膜病变高危", "视网膜病变？"});
                map.put("糖尿病视网膜病变", new String[]{"视网膜病变", "视网膜病变1期", "视网膜病变1期！", "视网膜病变2期", "视网膜病变2期！", "视网膜病变3期", "视网膜病变3期！", "视网膜病变4期", "视网膜病变4期！", "视网膜病变5期", "视网膜病变5期！", "视网膜病变6期", "视网膜病变6期！"});
                map.put("白内障风险", new String[]{"白内障？"});
                map.put("白内障", new String[]{"白内障"});
                map.put("青光眼风险", new String[]{"青光眼？"});
                map.put("青光眼", new String[]{"青光眼"});
                map.put("黄斑变性风险", new String[]{"黄斑变性？"});
                map.put("黄斑变性", new String[]{"黄斑变性"});
                map.put("糖尿病足风险", new String[]{"糖尿病足高危", "糖尿病足？"});
                // This is the widest foot list, seven labels from the plain name through 糖尿病足5级！.
                map.put("糖尿病足", new String[]{"糖尿病足", "糖尿病足0级！", "糖尿病足1级！", "糖尿病足2级！", "糖尿病足3级！", "糖尿病足4级！", "糖尿病足5级！"});
                map.put("末梢神经炎风险", new String[]{"末梢神经炎？", "末梢神经炎高危"});
                map.put("末梢神经炎", new String[]{"末梢神经炎", "末梢神经炎！"});
                map.put("消化性溃疡", new String[]{"消化性溃疡"});
                map.put("骨质疏松风险", new String[]{"骨质疏松高危", "骨质疏松？"});
                map.put("骨密度下降", new String[]{"骨量减少", "骨量减少！", "骨质疏松", "骨质疏松！", "严重骨质疏松", "严重骨质疏松！"});
                // These three keys were already put above with equal arrays. put replaces them, so
                // the result still holds twenty-six keys with unchanged contents.
                map.put("末梢神经炎风险", new String[]{"末梢神经炎？", "末梢神经炎高危"});
                map.put("末梢神经炎", new String[]{"末梢神经炎", "末梢神经炎！"});
                map.put("消化性溃疡", new String[]{"消化性溃疡"});
                map.put("高血压", new String[]{"高血压", "高血压1级", "高血压2级", "高血压3级", "高血压1级！", "高血压2级！", "高血压3级！"});
                map.put("同型半胱氨酸高", new String[]{"同型半胱氨酸轻度升高！", "同型半胱氨酸中度升高！", "同型半胱氨酸重度升高！"});
                map.put("超敏C反应蛋白高", new String[]{"中危", "高危"});
                map.put("失眠", new String[]{"失眠"});
                map.put("免疫力低下", new String[]{"免疫力低下"});
                break;
            // Four habit strings share this body, and each returns a map holding only 失眠.
            case "睡眠环境有光线":
            case "睡前看电视、电影、娱乐":
            case "对睡眠过度关注":
            case "晚上工作、思考":
                map.put("失眠", new String[]{"失眠"});
                break;
            // Gives the same two nerve entries as 穿不透气的衣服 and 用碱性强的肥皂洗浴.
            case "洗澡水过热":
                map.put("末梢神经炎风险", new String[]{"末梢神经炎？", "末梢神经炎高危"});
                map.put("末梢神经炎", new String[]{"末梢神经炎", "末梢神经炎！"});
                break;
            // The foot list runs from the plain label through 糖尿病足2级！, four labels.
            case "用干硬的旧毛巾擦脚":
                map.put("糖尿病足", new String[]{"糖尿病足", "糖尿病足0级！", "糖尿病足1级！", "糖尿病足2级！"});
                break;
            case "用碱性强的肥皂洗浴":
                map.put("末梢神经炎风险", new String[]{"末梢神经炎？", "末梢神经炎高危"});
                map.put("末梢神经炎", new String[]{"末梢神经炎", "末梢神经炎！"});
                break;
            // Puts the same six keys and labels as 爆发性运动 and 暴怒.
            case "用力排便":
                map.put("冠心病", new String[]{"冠心病", "心肌缺血", "心绞痛", "心绞痛！", "心肌梗死", "心肌梗死！", "冠心病术后", "心肌缺血！"});
                map.put("脑血管病", new String[]{"脑血管病", "脑动脉硬化", "脑供血不足", "脑供血不足！", "短暂性脑缺血发作", "短暂性脑缺血发作！", "脑梗塞", "脑梗塞！", "脑出血", "脑中风后遗症", "脑中风后遗症！"});
                map.put("糖尿病视网膜病变", new String[]{"视网膜病变", "视网膜病变1期", "视网膜病变1期！", "视网膜病变2期", "视网膜病变2期！", "视网膜病变3期", "视网膜病变3期！", "视网膜病变4期", "视网膜病变4期！", "视网膜病变5期", "视网膜病变5期！", "视网膜病变6期", "视网膜病变6期！"});
                map.put("青光眼风险", new String[]{"青光眼？"});
                map.put("青光眼", new String[]{"青光眼"});
                map.put("高血压", new String[]{"高血压", "高血压1级", "高血压2级", "高血压3级", "高血压1级！", "高血压2级！", "高血压3级！"});
                break;
            // Five habit strings share these eight eye entries.
            case "戴隐形眼镜":
            case "躺在床上看手机、看书报":
            case "在黑暗环境看电影、看书":
            case "在阳光强烈的地方不戴墨镜":
            case "长时间看手机等电子产品":
                map.put("糖尿病视网膜病变风险", new String[]{"视网膜病变高危", "视网膜病变？"});
                // This retinopathy list stops at 视网膜病变5期！, eleven labels. The other cases have
                // thirteen, through 6期！.
                map.put("糖尿病视网膜病变", new String[]{"视网膜病变", "视网膜病变1期", "视网膜病变1期！", "视网膜病变2期", "视网膜病变2期！", "视网膜病变3期", "视网膜病变3期！", "视网膜病变4期", "视网膜病变4期！", "视网膜病变5期", "视网膜病变5期！"});
                map.put("白内障风险", new String[]{"白内障？"});
                map.put("白内障", new String[]{"白内障"});
                map.put("青光眼风险", new String[]{"青光眼？"});
                map.put("青光眼", new String[]{"青光眼"});
                map.put("黄斑变性风险", new String[]{"黄斑变性？"});
                map.put("黄斑变性", new String[]{"黄斑变性"});
                break;
            // Only the stage 3 and stage 4 retinopathy labels are listed, with no risk key.
            case "未做视网膜光凝手术":
                map.put("糖尿病视网膜病变", new String[]{"视网膜病变3期", "视网膜病变3期！", "视网膜病变4期", "视网膜病变4期！"});
                break;
            // Gives the same two foot labels as 使用按摩脚盆泡脚, with no risk key.
            case "赤脚走路":
                map.put("糖尿病足", new String[]{"糖尿病足", "糖尿病足0级！"});
                break;
            // Three habit strings share this body. They return the foot risk pair and a foot list
            // limited to the plain name and 0级！.
            case "负重运动":
            case "用较热的水泡脚":
            case "擦脚不注意擦干脚趾缝":
                map.put("糖尿病足风险", new String[]{"糖尿病足高危", "糖尿病足？"});
                map.put("糖尿病足", new String[]{"糖尿病足", "糖尿病足0级！"});
                break;
            // Nine habit strings share this body. Their foot list extends through 糖尿病足2级！, wider
            // than the case above.
            case "足部干裂未处理":
            case "脚气未及时治疗":
            case "穿不合适的鞋袜":
            case "不每天检查双脚":
            case "趾甲过长不修剪":
            case "趾甲喜欢剪得很短":
            case "足部鸡眼未及时就医":
            case "脚上有水泡未及时就医":
            case "穿鞋前不检查里面有无异物":
                map.put("糖尿病足风险", new String[]{"糖尿病足高危", "糖尿病足？"});
                map.put("糖尿病足", new String[]{"糖尿病足", "糖尿病足0级！", "糖尿病足1级！", "糖尿病足2级！"});
                break;
            // Returns the graded labels 1级！ to 4级！, the same list as 长时间站立.
            case "足部有伤口还泡脚":
                map.put("糖尿病足", new String[]{"糖尿病足1级！", "糖尿病足2级！", "糖尿病足3级！", "糖尿病足4级！"});
                break;
            // Four habit strings share this body. The bone list starts at 骨质疏松 and leaves out the
            // 骨量减少 labels, and there is no risk key.
            case "浴室没有铺防滑垫":
            case "卫生间没有安全扶手":
            case "桌椅有滑轮未固定":
            case "地上有裸露的电线":
                map.put("骨密度下降", new String[]{"骨质疏松", "骨质疏松！", "严重骨质疏松", "严重骨质疏松！"});
                break;
            // Two habit strings return the bone risk pair and the full six-label bone-density
            // list.
            case "喝碳酸饮料":
            case "很少晒太阳":
                map.put("骨质疏松风险", new String[]{"骨质疏松高危", "骨质疏松？"});
                map.put("骨密度下降", new String[]{"骨量减少", "骨量减少！", "骨质疏松", "骨质疏松！", "严重骨质疏松", "严重骨质疏松！"});
                break;
            // The uric-acid list keeps only the moderate and severe grades. The body is identical
            // to 不吃降尿酸药.
            case "不按时服用降尿酸药":
                map.put("痛风", new String[]{"痛风", "痛风缓解期"});
                map.put("高尿酸", new String[]{"尿酸中度升高！", "尿酸重度升高！"});
                break;
            // This 高血压 list uses systolic and diastolic grade labels, not the 1级 to 3级 labels used
            // by 不吃降压药.
            case "不按时服用降压药":
                map.put("高血压", new String[]{"高血压", "收缩压中度升高！", "收缩压重度升高！", "舒张压中度升高！", "舒张压重度升高！"});
                break;
            // Puts only the uremia labels under the 糖尿病肾病 key.
            case "不按时透析":
                map.put("糖尿病肾病", new String[]{"尿毒症", "尿毒症！"});
                break;
            case "不吃降尿酸药":
                map.put("痛风", new String[]{"痛风", "痛风缓解期"});
                map.put("高尿酸", new String[]{"尿酸中度升高！", "尿酸重度升高！"});
                break;
            // This is the only case that lists 2型糖尿病 and 1型糖尿病. It leaves out the plain label 糖尿病.
            case "不吃降糖药":
                map.put("糖尿病", new String[]{"2型糖尿病", "1型糖尿病", "糖尿病！"});
                break;
            case "不吃降压药":
                map.put("高血压", new String[]{"高血压", "高血压1级", "高血压2级", "高血压3级", "高血压1级！", "高血压2级！", "高血压3级！"});
                break;
            // The lipid list holds only the two most severe labels.
            case "不吃降脂药或含红曲的产品":
                map.put("血脂异常", new String[]{"甘油三酯重度升高！", "低密度脂蛋白中重度升高！"});
                break;
            // The kidney list stops at 糖尿病肾病5期！ and leaves out the 尿毒症 labels.
            case "服用损害肾脏的药物":
                map.put("糖尿病肾病", new String[]{"糖尿病肾病", "糖尿病肾病3期", "糖尿病肾病3期！", "糖尿病肾病4期", "糖尿病肾病4期！", "糖尿病肾病5期", "糖尿病肾病5期！"});
                break;
            case "滥用抗生素":
                map.put("免疫力低下", new String[]{"免疫力低下"});
                break;
            // Gives the same four-label homocysteine list as 未吃叶酸 and 不良情绪.
            case "未吃B族维生素":
                map.put("同型半胱氨酸高", new String[]{"同型半胱氨酸正常偏高！", "同型半胱氨酸轻度升高！", "同型半胱氨酸中度升高！", "同型半胱氨酸重度升高！"});
                break;
            case "未吃叶酸":
                map.put("同型半胱氨酸高", new String[]{"同型半胱氨酸正常偏高！", "同型半胱氨酸轻度升高！", "同型半胱氨酸中度升高！", "同型半胱氨酸重度升高！"});
                break;
            // Yields two keys, with 便秘 and 腹泻 kept as separate entries.
            case "未吃益生菌":
                map.put("便秘", new String[]{"便秘"});
                map.put("腹泻", new String[]{"腹泻", "过敏性腹泻"});
                break;
            // Two habit strings share the full six-label bone-density list, with no risk key.
            case "未服用钙":
            case "未服用维生素D":
                map.put("骨密度下降", new String[]{"骨量减少", "骨量减少！", "骨质疏松", "骨质疏松！", "严重骨质疏松", "严重骨质疏松！"});
                break;
            // Yields seven keys across kidney, eye, foot and nerve entries.
            case "未改善微循环":
                map.put("糖尿病肾病", new String[]{"糖尿病肾病", "糖尿病肾病3期", "糖尿病肾病3期！", "糖尿病肾病4期", "糖尿病肾病4期！", "糖尿病肾病5期", "糖尿病肾病5期！", "尿毒症", "尿毒症！"});
                map.put("糖尿病视网膜病变", new String[]{"视网膜病变", "视网膜病变1期", "视网膜病变1期！", "视网膜病变2期", "视网膜病变2期！", "视网膜病变3期", "视网膜病变3期！", "视网膜病变4期", "视网膜病变4期！", "视网膜病变5期", "视网膜病变5期！", "视网膜病变6期", "视网膜病变6期！"});
                map.put("青光眼风险", new String[]{"青光眼？"});
                map.put("青光眼", new String[]{"青光眼"});
                map.put("糖尿病足", new String[]{"糖尿病足", "糖尿病足0级！", "糖尿病足1级！", "糖尿病足2级！"});
                map.put("末梢神经炎风险", new String[]{"末梢神经炎？", "末梢神经炎高危"});
                map.put("末梢神经炎", new String[]{"末梢神经炎", "末梢神经炎！"});
                break;
            // Yields three keys, the foot list through 2级！ plus the nerve pair.
            case "未营养神经":
                map.put("糖尿病足", new String[]{"糖尿病足", "糖尿病足0级！", "糖尿病足1级！", "糖尿病足2级！"});
                map.put("末梢神经炎风险", new String[]{"末梢神经炎？", "末梢神经炎高危"});
                map.put("末梢神经炎", new String[]{"末梢神经炎", "末梢神经炎！"});
                break;
            case "长期吃泻药助排便":
                map.put("便秘", new String[]{"便秘"});
                break;
            // These two strings are named but put nothing. Like any unmatched string they return
            // an empty map, not null.
            case "长期吃一种植物油":
            case "未吃辅酶Q10":
            default:
                break;
        }
        // Returns the map built above. It is never null and may be empty.
        return map;
    }
}
