/*
 * Turns a user's stored archive answers into grouped exercise-mistake advice. The constructor
 * loads records for the item codes in a string-array resource into valueMap, and every later call
 * only reads that map. Each builder checks fixed item codes. When a code's value text is "1", "2"
 * or "12", the builder adds a behaviour bean under a fixed explanation text. The result is nested
 * as first-level name, second-level name, explanation, then a list of behaviours.
 * getAllSportMistakes runs the builders in a set order and keeps the non-null results, and a group
 * with no matching code comes back as null rather than empty.
 */
package com.pellator.tygj.util;

import android.content.Context;
import android.text.TextUtils;

import com.pellator.tygj.R;
import com.pellator.tygj.app.App;
import com.pellator.tygj.bean.MistakeBean;
import com.pellator.tygj.db.DaoManager;
import com.pellator.tygj.db.dao.CustArchiveValueOldDao;
import com.pellator.tygj.db.entity.CustArchiveValueOld;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

/**
 * 描述 运动错误区
 */
public class SportMistakesUtil {

    /**
     * Archive records keyed by item code, filled once in the constructor and only read afterwards.
     * It stays null when the query throws, so the three builders that read it check it for null
     * and emptiness before any lookup.
     */
    private HashMap<String, CustArchiveValueOld> valueMap;

    /**
     * The Context only supplies the resource array of codes. The DAO is obtained with App.mApp's
     * application context, so App.mApp must already be set before this runs.
     */
    public SportMistakesUtil(Context context) {
        try {
            // The codes in this array decide which records are requested; the rule methods below
            // look up codes by literal strings in the resulting map.
            final String[] sportMistakesCodes = context.getResources().getStringArray(R.array.sportMistakesCodes);
            CustArchiveValueOldDao custArchiveValueOldDao = DaoManager.getDao(CustArchiveValueOldDao.class, App.mApp.getApplicationContext());
            // The map is then queried by item code. A code with no entry is treated by
            // getValueText and isValueY exactly like an unanswered item, so it never triggers a
            // rule.
            valueMap = custArchiveValueOldDao.getMeasureDateByItemCode(sportMistakesCodes);
        } catch (SQLException e) {
            // On a database failure the error is only printed and valueMap stays null. Each
            // builder then returns null, and getAllSportMistakes returns null as well.
            e.printStackTrace();
        }
    }

    /**
     * Gives the measure date of the record for itemCode, or null when there is no record or the
     * record has no date. It calls get on valueMap directly, so it relies on the constructor's
     * query having succeeded.
     */
    private Date findMeasureDate(String itemCode) {
        CustArchiveValueOld archiveValueOld = valueMap.get(itemCode);
        Date date = null;
        if (archiveValueOld != null && archiveValueOld.getMeasureDate() != null)
            date = archiveValueOld.getMeasureDate();
        return date;
    }

    /**
     * Normalises a record's value to a non-empty string. A missing record, a null value and an
     * empty value all give the literal text "null", which never matches a "12".contains test.
     * Example: value "2" returns "2", which matches; value "" returns "null", which does not.
     */
    private String getValueText(String itemCode) {
        CustArchiveValueOld archiveValueOld = valueMap.get(itemCode);
        String valueText = "null";
        if (archiveValueOld != null && archiveValueOld.getValue() != null) {
            valueText = archiveValueOld.getValue();
            // Reached only for a non-null value, so this branch handles just the empty-string
            // case.
            if (TextUtils.isEmpty(valueText))
                valueText = "null";
        }
        return valueText;
    }

    /**
     * True only when a record exists and its value is exactly "Y". The comparison is
     * case-sensitive, so "y" or " Y" gives false, and a missing record gives false without
     * throwing.
     */
    private boolean isValueY(String itemCode) {
        CustArchiveValueOld archiveValueOld = valueMap.get(itemCode);
        return archiveValueOld != null && !TextUtils.isEmpty(archiveValueOld.getValue()) && archiveValueOld.getValue().equals("Y");
    }

    /**
     * Calls the builders in the fixed order short, large, other, sugar and appends only non-null
     * results. List order therefore follows that sequence whichever groups are present. For
     * example, if only "large" and "other" match, the list holds those two in that order.
     */
    public List<MistakeBean> getAllSportMistakes() {
        MistakeBean sportMistakes_short = getSportMistakes_short();
        MistakeBean sportMistakes_large = getSportMistakes_large();
        MistakeBean sportMistakes_other = getSportMistakes_other();
        MistakeBean sportMistakes_sugar = getSportMistakes_sugar();
        List<MistakeBean> sportMistakesList = new ArrayList<>();
        if (sportMistakes_short != null)
            sportMistakesList.add(sportMistakes_short);
        if (sportMistakes_large != null)
            sportMistakesList.add(sportMistakes_large);
        if (sportMistakes_other != null)
            sportMistakesList.add(sportMistakes_other);
        if (sportMistakes_sugar != null)
            sportMistakesList.add(sportMistakes_sugar);
        // Callers get null, not an empty list, when nothing matched, including after a failed
        // database load, so they must null-check the result.
        if (sportMistakesList.size() <= 0)
            sportMistakesList = null;
        return sportMistakesList;
    }

    /**
     * 运动量不足
     */
    public MistakeBean getSportMistakes_short() {
        // Starts null so that a missing or empty valueMap returns null without evaluating any
        // rule.
        MistakeBean mistakeBean = null;
        if (valueMap != null && valueMap.size() > 0) {
            // The bean is created up front and discarded at the end if no rule matched.
            mistakeBean = new MistakeBean();
            // Maps a second-level name to a map from explanation text to the behaviours that
            // triggered it. HashMap keeps no insertion order, so anyone iterating groups or
            // explanations sees an unspecified order.
            HashMap<String, HashMap<String, List<MistakeBean.BehaveBean>>> secondMistakesMap = new HashMap<>();

            { // 无二级错误
                String secondMistakesName = "";
                // The outer map was just created, so this lookup returns null here and a fresh
                // inner map is always made.
                HashMap<String, List<MistakeBean.BehaveBean>> mistakesMap = secondMistakesMap.get(secondMistakesName);
                if (mistakesMap == null)
                    mistakesMap = new HashMap<>();

                // 运动是一味不花钱的良药！规律运动可增加胰岛素敏感性，有助于控制血糖、降低心脑血管疾病风险。强度较低的运动，以消耗脂肪为主；强度中等的运动，才具有明显的降糖效果。中等强度运动的自我感觉是：微微发热、微微气喘、能说话不能唱歌。
                if ("12".contains(getValueText("AI-00000927"))) {
                    // The explanation text itself is the inner map key, so rules with an identical
                    // explanation string share one behaviour list.
                    String explain = "\u8fd0\u52a8\u662f\u4e00\u5473\u4e0d\u82b1\u94b1\u7684\u826f\u836f\uff01\u89c4\u5f8b\u8fd0\u52a8\u53ef\u589e\u52a0\u80f0\u5c9b\u7d20\u654f\u611f\u6027\uff0c\u6709\u52a9\u4e8e\u63a7\u5236\u8840\u7cd6\u3001\u964d\u4f4e\u5fc3\u8111\u8840\u7ba1\u75be\u75c5\u98ce\u9669\u3002\u5f3a\u5ea6\u8f83\u4f4e\u7684\u8fd0\u52a8\uff0c\u4ee5\u6d88\u8017\u8102\u80aa\u4e3a\u4e3b\uff1b\u5f3a\u5ea6\u4e2d\u7b49\u7684\u8fd0\u52a8\uff0c\u624d\u5177\u6709\u660e\u663e\u7684\u964d\u7cd6\u6548\u679c\u3002\u4e2d\u7b49\u5f3a\u5ea6\u8fd0\u52a8\u7684\u81ea\u6211\u611f\u89c9\u662f\uff1a\u5fae\u5fae\u53d1\u70ed\u3001\u5fae\u5fae\u6c14\u5598\u3001\u80fd\u8bf4\u8bdd\u4e0d\u80fd\u5531\u6b4c\u3002";
                    List<MistakeBean.BehaveBean> behaveBeanList = mistakesMap.get(explain);
                    if (behaveBeanList == null)
                        behaveBeanList = new ArrayList<>();
                    // Each matching code adds one behaviour bean, built by getBehaveBean, with its
                    // stored value, display name, code and modification date.
                    behaveBeanList.add(getBehaveBean("AI-00000927", "\u8fd0\u52a8\u5f88\u8f7b\u677e\uff0c\u6ca1\u6709\u53d1\u70ed\u3001\u6c14\u5598\u7684\u611f\u89c9"));
                    // This is always true after the add above. Storing happens only here, so an
                    // explanation key is never created with an empty list.
                    if (behaveBeanList.size() > 0)
                        mistakesMap.put(explain, behaveBeanList);
                }

                // 运动是一味不花钱的良药！规律运动可增加胰岛素敏感性，有助于控制血糖、降低心脑血管疾病风险。运动量过小达不到锻炼效果，健康收益也很有限。每天中等强度运动至少要达到30分钟。
                if ("12".contains(getValueText("AI-00000925")) || "12".contains(getValueText("AI-00000926"))) {
                    // Reached when either code matches; each code is tested again below, so only
                    // the matching ones are listed. Example: AI-00000925 = "1" and AI-00000926 =
                    // "3" gives a one-entry list holding only AI-00000925.
                    String explain = "\u8fd0\u52a8\u662f\u4e00\u5473\u4e0d\u82b1\u94b1\u7684\u826f\u836f\uff01\u89c4\u5f8b\u8fd0\u52a8\u53ef\u589e\u52a0\u80f0\u5c9b\u7d20\u654f\u611f\u6027\uff0c\u6709\u52a9\u4e8e\u63a7\u5236\u8840\u7cd6\u3001\u964d\u4f4e\u5fc3\u8111\u8840\u7ba1\u75be\u75c5\u98ce\u9669\u3002\u8fd0\u52a8\u91cf\u8fc7\u5c0f\u8fbe\u4e0d\u5230\u953b\u70bc\u6548\u679c\uff0c\u5065\u5eb7\u6536\u76ca\u4e5f\u5f88\u6709\u9650\u3002\u6bcf\u5929\u4e2d\u7b49\u5f3a\u5ea6\u8fd0\u52a8\u81f3\u5c11\u8981\u8fbe\u523030\u5206\u949f\u3002";
                    List<MistakeBean.BehaveBean> behaveBeanList = mistakesMap.get(explain);
                    if (behaveBeanList == null)
                        behaveBeanList = new ArrayList<>();
                    // The repeated getValueText call reads the same map entry, so it agrees with
                    // the outer test.
                    if ("12".contains(getValueText("AI-00000925")))
                        behaveBeanList.add(getBehaveBean("AI-00000925", "\u4e45\u5750\u4e0d\u52a8\u3001\u6d3b\u52a8\u8f83\u5c11"));
                    if ("12".contains(getValueText("AI-00000926")))
                        behaveBeanList.add(getBehaveBean("AI-00000926", "\u6bcf\u5468\u8fd0\u52a8\uff1c3\u5929\uff0c\u4e14\u6709\u6548\u8fd0\u52a8\uff1c150\u5206\u949f"));
                    // The outer OR guarantees at least one add, so this always stores the list.
                    if (behaveBeanList.size() > 0)
                        mistakesMap.put(explain, behaveBeanList);
                }

                // Only non-empty inner maps are attached, so the size test below counts just
                // groups that hold at least one explanation.
                if (mistakesMap.keySet().size() > 0)
                    secondMistakesMap.put(secondMistakesName, mistakesMap);
            }

            // If no rule matched, the prepared bean is dropped and null is returned, which
            // getAllSportMistakes skips.
            if (secondMistakesMap.values().size() > 0) {
                // The first-level name is set only together with the map, so a returned bean
                // always carries both.
                mistakeBean.setFirstMistakeName("\u8fd0\u52a8\u91cf\u4e0d\u8db3");
                mistakeBean.setSecondMistakesMap(secondMistakesMap);
            } else
                mistakeBean = null;
        }
        return mistakeBean;
    }

    /**
     * 运动量过大
     */
    public MistakeBean getSportMistakes_large() {
        // Follows the same structure as getSportMistakes_short, with three rules under one unnamed
        // second-level group.
        MistakeBean mistakeBean = null;
        // Same guard as the other builders: valueMap left null by a failed load gives null here.
        if (valueMap != null && valueMap.size() > 0) {
            mistakeBean = new MistakeBean();
            HashMap<String, HashMap<String, List<MistakeBean.BehaveBean>>> secondMistakesMap = new HashMap<>();

            { // 无二级错误
                String secondMistakesName = "";
                // Always null, since secondMistakesMap is new in this call.
                HashMap<String, List<MistakeBean.BehaveBean>> mistakesMap = secondMistakesMap.get(secondMistakesName);
                if (mistakesMap == null)
                    mistakesMap = new HashMap<>();

                // 大强度运动，可导致血糖应激性升高。中等强度运动才可降低血糖，改善胰岛素抵抗。中等强度为：感觉稍累、微微出汗，能说话不能唱歌。
                if ("12".contains(getValueText("AI-00000928"))) {
                    // A single-code rule; its explanation key gets exactly one behaviour when
                    // AI-00000928 matches.
                    String explain = "\u5927\u5f3a\u5ea6\u8fd0\u52a8\uff0c\u53ef\u5bfc\u81f4\u8840\u7cd6\u5e94\u6fc0\u6027\u5347\u9ad8\u3002\u4e2d\u7b49\u5f3a\u5ea6\u8fd0\u52a8\u624d\u53ef\u964d\u4f4e\u8840\u7cd6\uff0c\u6539\u5584\u80f0\u5c9b\u7d20\u62b5\u6297\u3002\u4e2d\u7b49\u5f3a\u5ea6\u4e3a\uff1a\u611f\u89c9\u7a0d\u7d2f\u3001\u5fae\u5fae\u51fa\u6c57\uff0c\u80fd\u8bf4\u8bdd\u4e0d\u80fd\u5531\u6b4c\u3002";
                    List<MistakeBean.BehaveBean> behaveBeanList = mistakesMap.get(explain);
                    if (behaveBeanList == null)
                        behaveBeanList = new ArrayList<>();
                    // The display name is fixed text; only the value and date come from the stored
                    // record.
                    behaveBeanList.add(getBehaveBean("AI-00000928", "\u8fd0\u52a8\u540e\u611f\u89c9\u7d2f\uff0c\u5f3a\u5ea6\u5927"));
                    if (behaveBeanList.size() > 0)
                        mistakesMap.put(explain, behaveBeanList);
                }

                // 运动时间过长，可导致低血糖或运动损伤。您持续运动的时间尽量不超过1小时，可以参考糖友管家提供的运动方案。运动中或运动后一旦出现低血糖症状，要马上补充糖分，可以吃面包、饼干、糖块，或喝糖水、蜂蜜水等。
                if ("12".contains(getValueText("AI-00000929")) || "12".contains(getValueText("AI-00000930"))) {
                    // Either AI-00000929 or AI-00000930 triggers this explanation. The inner
                    // checks add each matching code, giving one or two behaviours under the one
                    // key.
                    String explain = "\u8fd0\u52a8\u65f6\u95f4\u8fc7\u957f\uff0c\u53ef\u5bfc\u81f4\u4f4e\u8840\u7cd6\u6216\u8fd0\u52a8\u635f\u4f24\u3002\u60a8\u6301\u7eed\u8fd0\u52a8\u7684\u65f6\u95f4\u5c3d\u91cf\u4e0d\u8d85\u8fc71\u5c0f\u65f6\uff0c\u53ef\u4ee5\u53c2\u8003\u7cd6\u53cb\u7ba1\u5bb6\u63d0\u4f9b\u7684\u8fd0\u52a8\u65b9\u6848\u3002\u8fd0\u52a8\u4e2d\u6216\u8fd0\u52a8\u540e\u4e00\u65e6\u51fa\u73b0\u4f4e\u8840\u7cd6\u75c7\u72b6\uff0c\u8981\u9a6c\u4e0a\u8865\u5145\u7cd6\u5206\uff0c\u53ef\u4ee5\u5403\u9762\u5305\u3001\u997c\u5e72\u3001\u7cd6\u5757\uff0c\u6216\u559d\u7cd6\u6c34\u3001\u8702\u871c\u6c34\u7b49\u3002";
                    List<MistakeBean.BehaveBean> behaveBeanList = mistakesMap.get(explain);
                    if (behaveBeanList == null)
                        behaveBeanList = new ArrayList<>();
                    // Example: both codes answered "2" gives two beans in the order 929 then 930.
                    if ("12".contains(getValueText("AI-00000929")))
                        behaveBeanList.add(getBehaveBean("AI-00000929", "\u4e2d\u7b49\u5f3a\u5ea6\u8fd0\u52a8\uff0c\u6bcf\u5929\uff1e2\u5c0f\u65f6"));
                    if ("12".contains(getValueText("AI-00000930")))
                        behaveBeanList.add(getBehaveBean("AI-00000930", "\u4e2d\u7b49\u5f3a\u5ea6\u8fd0\u52a8\uff0c\u6bcf\u6b21\uff1e1\u5c0f\u65f6"));
                    if (behaveBeanList.size() > 0)
                        mistakesMap.put(explain, behaveBeanList);
                }

                // 睡前剧烈运动会使大脑兴奋，造成睡眠质量下降。
                if ("12".contains(getValueText("AI-00001058"))) {
                    // Independent of the rules above; AI-00001058 alone decides this entry.
                    String explain = "\u7761\u524d\u5267\u70c8\u8fd0\u52a8\u4f1a\u4f7f\u5927\u8111\u5174\u594b\uff0c\u9020\u6210\u7761\u7720\u8d28\u91cf\u4e0b\u964d\u3002";
                    List<MistakeBean.BehaveBean> behaveBeanList = mistakesMap.get(explain);
                    if (behaveBeanList == null)
                        behaveBeanList = new ArrayList<>();
                    behaveBeanList.add(getBehaveBean("AI-00001058", "\u7761\u524d\u5267\u70c8\u8fd0\u52a8"));
                    if (behaveBeanList.size() > 0)
                        mistakesMap.put(explain, behaveBeanList);
                }

                // The inner map is attached when any of the three rules matched.
                if (mistakesMap.keySet().size() > 0)
                    secondMistakesMap.put(secondMistakesName, mistakesMap);
            }

            // Null is returned when none of AI-00000928, AI-00000929, AI-00000930 or AI-00001058
            // matched.
            if (secondMistakesMap.values().size() > 0) {
                mistakeBean.setFirstMistakeName("\u8fd0\u52a8\u91cf\u8fc7\u5927");
                mistakeBean.setSecondMistakesMap(secondMistakesMap);
            } else
                mistakeBean = null;
        }
        return mistakeBean;
    }

    /**
     * Always returns null, so getAllSportMistakes never includes a group from this method.
     */
    public MistakeBean getSportMistakes_sugar() {
        return null;
    }

    /**
     * 其他运动误区
     */
    public MistakeBean getSportMistakes_other() {
        // Unlike the other builders, this one sorts its rules into several second-level groups.
        // Each group is added only when one of its own codes matches.
        MistakeBean mistakeBean = null;
        if (valueMap != null && valueMap.size() > 0) {
            mistakeBean = new MistakeBean();
            // Each block below uses a different second-level key, so no two blocks merge their
            // explanation lists.
            HashMap<String, HashMap<String, List<MistakeBean.BehaveBean>>> secondMistakesMap = new HashMap<>();

            { // 运动方式不合理
                // The outer test is the OR of both inner tests, so entering the block guarantees
                // at least one explanation. Example: only AI-00000954 = "2" gives this group one
                // explanation with one behaviour.
                if ("12".contains(getValueText("AI-00000952")) || "12".contains(getValueText("AI-00000953")) || "12".contains(getValueText("AI-00000954"))) {
                    // Serves as both the displayed second-level name and the key in
                    // secondMistakesMap.
                    String secondMistakesName = "\u8fd0\u52a8\u65b9\u5f0f\u4e0d\u5408\u7406";
                    // Always null here, since this key is not used by any other block in the call.
                    HashMap<String, List<MistakeBean.BehaveBean>> mistakesMap = secondMistakesMap.get(secondMistakesName);
                    if (mistakesMap == null)
                        mistakesMap = new HashMap<>();

                    // 每天进行同一肌群的力量训练，肌肉得不到充分的休息和恢复，不但达不到预期的锻炼效果，还可能导致运动损伤。最好隔天做一次力量训练。
                    if ("12".contains(getValueText("AI-00000954"))) {
                        // An explanation only for the same-muscle-group behaviour, AI-00000954.
                        String explain = "\u6bcf\u5929\u8fdb\u884c\u540c\u4e00\u808c\u7fa4\u7684\u529b\u91cf\u8bad\u7ec3\uff0c\u808c\u8089\u5f97\u4e0d\u5230\u5145\u5206\u7684\u4f11\u606f\u548c\u6062\u590d\uff0c\u4e0d\u4f46\u8fbe\u4e0d\u5230\u9884\u671f\u7684\u953b\u70bc\u6548\u679c\uff0c\u8fd8\u53ef\u80fd\u5bfc\u81f4\u8fd0\u52a8\u635f\u4f24\u3002\u6700\u597d\u9694\u5929\u505a\u4e00\u6b21\u529b\u91cf\u8bad\u7ec3\u3002";
                        List<MistakeBean.BehaveBean> behaveBeanList = mistakesMap.get(explain);
                        if (behaveBeanList == null)
                            behaveBeanList = new ArrayList<>();
                        behaveBeanList.add(getBehaveBean("AI-00000954", "\u6bcf\u5929\u90fd\u505a\u540c\u4e00\u808c\u8089\u7fa4\u7684\u529b\u91cf\u8bad\u7ec3"));
                        if (behaveBeanList.size() > 0)
                            mistakesMap.put(explain, behaveBeanList);
                    }

                    // 糖尿病最佳运动方案是：有氧运动、力量训练相结合。因为混合运动具有更好的降糖效果。糖友经过一段时间的运动适应期，每周至少5天进行有氧运动（每天30~60分钟）；每隔1~2天进行一次力量训练。
                    if ("12".contains(getValueText("AI-00000952")) || "12".contains(getValueText("AI-00000953"))) {
                        // AI-00000952 and AI-00000953 share this one explanation, so answering
                        // both lists two behaviours under it.
                        String explain = "\u7cd6\u5c3f\u75c5\u6700\u4f73\u8fd0\u52a8\u65b9\u6848\u662f\uff1a\u6709\u6c27\u8fd0\u52a8\u3001\u529b\u91cf\u8bad\u7ec3\u76f8\u7ed3\u5408\u3002\u56e0\u4e3a\u6df7\u5408\u8fd0\u52a8\u5177\u6709\u66f4\u597d\u7684\u964d\u7cd6\u6548\u679c\u3002\u7cd6\u53cb\u7ecf\u8fc7\u4e00\u6bb5\u65f6\u95f4\u7684\u8fd0\u52a8\u9002\u5e94\u671f\uff0c\u6bcf\u5468\u81f3\u5c115\u5929\u8fdb\u884c\u6709\u6c27\u8fd0\u52a8\uff08\u6bcf\u592930~60\u5206\u949f\uff09\uff1b\u6bcf\u96941~2\u5929\u8fdb\u884c\u4e00\u6b21\u529b\u91cf\u8bad\u7ec3\u3002";
                        List<MistakeBean.BehaveBean> behaveBeanList = mistakesMap.get(explain);
                        if (behaveBeanList == null)
                            behaveBeanList = new ArrayList<>();
                        // Each code is listed only if its own value matches; one matching code
                        // still produces the shared explanation.
                        if ("12".contains(getValueText("AI-00000952")))
                            behaveBeanList.add(getBehaveBean("AI-00000952", "\u4e0d\u505a\u6709\u6c27\u8bad\u7ec3"));
                        if ("12".contains(getValueText("AI-00000953")))
                            behaveBeanList.add(getBehaveBean("AI-00000953", "\u4e0d\u505a\u529b\u91cf\u8bad\u7ec3"));
                        if (behaveBeanList.size() > 0)
                            mistakesMap.put(explain, behaveBeanList);
                    }

                    // Always true given the outer test, so the group is added whenever the block
                    // is entered.
                    if (mistakesMap.keySet().size() > 0)
                        secondMistakesMap.put(secondMistakesName, mistakesMap);
                }
            }

            { // 运动时间不合理
                // Three codes, each with its own explanation. The group can hold one to three
                // explanation keys with one behaviour each.
                if ("12".contains(getValueText("AI-00000931")) || "12".contains(getValueText("AI-00000932")) || "12".contains(getValueText("AI-00000933"))) {
                    String secondMistakesName = "\u8fd0\u52a8\u65f6\u95f4\u4e0d\u5408\u7406";
                    HashMap<String, List<MistakeBean.BehaveBean>> mistakesMap = secondMistakesMap.get(secondMistakesName);
                    if (mistakesMap == null)
                        mistakesMap = new HashMap<>();

                    // 餐前运动极易低血糖，应在餐后1~2小时运动。如果空腹运动，应在运动前吃一点食物，最好有同伴陪伴，一旦发生低血糖反应，马上补充糖分，如：糖果、饼干、蜂蜜水等。
                    if ("12".contains(getValueText("AI-00000931"))) {
                        // Triggered only by AI-00000931.
                        String explain = "\u9910\u524d\u8fd0\u52a8\u6781\u6613\u4f4e\u8840\u7cd6\uff0c\u5e94\u5728\u9910\u540e1~2\u5c0f\u65f6\u8fd0\u52a8\u3002\u5982\u679c\u7a7a\u8179\u8fd0\u52a8\uff0c\u5e94\u5728\u8fd0\u52a8\u524d\u5403\u4e00\u70b9\u98df\u7269\uff0c\u6700\u597d\u6709\u540c\u4f34\u966a\u4f34\uff0c\u4e00\u65e6\u53d1\u751f\u4f4e\u8840\u7cd6\u53cd\u5e94\uff0c\u9a6c\u4e0a\u8865\u5145\u7cd6\u5206\uff0c\u5982\uff1a\u7cd6\u679c\u3001\u997c\u5e72\u3001\u8702\u871c\u6c34\u7b49\u3002";
                        List<MistakeBean.BehaveBean> behaveBeanList = mistakesMap.get(explain);
                        if (behaveBeanList == null)
                            behaveBeanList = new ArrayList<>();
                        behaveBeanList.add(getBehaveBean("AI-00000931", "\u7a7a\u8179\u8fd0\u52a8/\u9910\u524d\u8fd0\u52a8"));
                        if (behaveBeanList.size() > 0)
                            mistakesMap.put(explain, behaveBeanList);
                    }

                    // 餐后立即运动，可能会影响食物的消化吸收，导致消化不良或胃肠道不适。最佳运动时间段是餐后1~2小时。
                    if ("12".contains(getValueText("AI-00000932"))) {
                        // Triggered only by AI-00000932 and independent of the neighbouring rules.
                        String explain = "\u9910\u540e\u7acb\u5373\u8fd0\u52a8\uff0c\u53ef\u80fd\u4f1a\u5f71\u54cd\u98df\u7269\u7684\u6d88\u5316\u5438\u6536\uff0c\u5bfc\u81f4\u6d88\u5316\u4e0d\u826f\u6216\u80c3\u80a0\u9053\u4e0d\u9002\u3002\u6700\u4f73\u8fd0\u52a8\u65f6\u95f4\u6bb5\u662f\u9910\u540e1~2\u5c0f\u65f6\u3002";
                        List<MistakeBean.BehaveBean> behaveBeanList = mistakesMap.get(explain);
                        if (behaveBeanList == null)
                            behaveBeanList = new ArrayList<>();
                        behaveBeanList.add(getBehaveBean("AI-00000932", "\u9910\u540e\u7acb\u5373\u8fd0\u52a8"));
                        if (behaveBeanList.size() > 0)
                            mistakesMap.put(explain, behaveBeanList);
                    }

                    // 就餐2小时后运动，容易发生低血糖。应在餐后1~2小时运动，如果餐后3小时仍在运动，应注意监测血糖，并随身携带糖果，应对突发的低血糖。
                    if ("12".contains(getValueText("AI-00000933"))) {
                        // Triggered only by AI-00000933; the behaviour name is fixed text, and
                        // only value and date vary.
                        String explain = "\u5c31\u99102\u5c0f\u65f6\u540e\u8fd0\u52a8\uff0c\u5bb9\u6613\u53d1\u751f\u4f4e\u8840\u7cd6\u3002\u5e94\u5728\u9910\u540e1~2\u5c0f\u65f6\u8fd0\u52a8\uff0c\u5982\u679c\u9910\u540e3\u5c0f\u65f6\u4ecd\u5728\u8fd0\u52a8\uff0c\u5e94\u6ce8\u610f\u76d1\u6d4b\u8840\u7cd6\uff0c\u5e76\u968f\u8eab\u643a\u5e26\u7cd6\u679c\uff0c\u5e94\u5bf9\u7a81\u53d1\u7684\u4f4e\u8840\u7cd6\u3002";
                        List<MistakeBean.BehaveBean> behaveBeanList = mistakesMap.get(explain);
                        if (behaveBeanList == null)
                            behaveBeanList = new ArrayList<>();
                        behaveBeanList.add(getBehaveBean("AI-00000933", "\u5c31\u99102\u5c0f\u65f6\u540e\u8fd0\u52a8"));
                        if (behaveBeanList.size() > 0)
                            mistakesMap.put(explain, behaveBeanList);
                    }

                    // At least one inner rule ran, because the outer test is their OR.
                    if (mistakesMap.keySet().size() > 0)
                        secondMistakesMap.put(secondMistakesName, mistakesMap);
                }

            }

            {// 运动频次不合理
                // A single-code group; the outer test is the only condition, so no inner test
                // repeats it.
                if ("12".contains(getValueText("AI-00000934"))) {
                    String secondMistakesName = "\u8fd0\u52a8\u9891\u6b21\u4e0d\u5408\u7406";
                    HashMap<String, List<MistakeBean.BehaveBean>> mistakesMap = secondMistakesMap.get(secondMistakesName);
                    if (mistakesMap == null)
                        mistakesMap = new HashMap<>();

                    // 运动间歇≥2天，已经获得的胰岛素敏感性就会降低，运动效果及积累作用也会减弱。您应该每周至少5天做有氧运动（快走、跳舞、健身操、游泳等），30~60分钟/天；每隔1~2天做一次力量训练。
                    String explain = "\u8fd0\u52a8\u95f4\u6b47\u22652\u5929\uff0c\u5df2\u7ecf\u83b7\u5f97\u7684\u80f0\u5c9b\u7d20\u654f\u611f\u6027\u5c31\u4f1a\u964d\u4f4e\uff0c\u8fd0\u52a8\u6548\u679c\u53ca\u79ef\u7d2f\u4f5c\u7528\u4e5f\u4f1a\u51cf\u5f31\u3002\u60a8\u5e94\u8be5\u6bcf\u5468\u81f3\u5c115\u5929\u505a\u6709\u6c27\u8fd0\u52a8\uff08\u5feb\u8d70\u3001\u8df3\u821e\u3001\u5065\u8eab\u64cd\u3001\u6e38\u6cf3\u7b49\uff09\uff0c30~60\u5206\u949f/\u5929\uff1b\u6bcf\u96941~2\u5929\u505a\u4e00\u6b21\u529b\u91cf\u8bad\u7ec3\u3002";
                    // Always null, because the inner map was just created.
                    List<MistakeBean.BehaveBean> behaveBeanList = mistakesMap.get(explain);
                    if (behaveBeanList == null)
                        behaveBeanList = new ArrayList<>();
                    // Exactly one behaviour is added, so the following size checks always pass.
                    behaveBeanList.add(getBehaveBean("AI-00000934", "\u8fd0\u52a8\u95f4\u9694\u22652\u5929"));
                    if (behaveBeanList.size() > 0)
                        mistakesMap.put(explain, behaveBeanList);

                    // Always true here, since one explanation was stored just above.
                    if (mistakesMap.keySet().size() > 0)
                        secondMistakesMap.put(secondMistakesName, mistakesMap);
                }
            }

            {// 运动不规律

                // All three codes share one explanation, so the list holds one to three behaviours
                // in the order 935, 936, 937.
                if ("12".contains(getValueText("AI-00000935")) || "12".contains(getValueText("AI-00000936")) || "12".contains(getValueText("AI-00000937"))) {
                    String secondMistakesName = "\u8fd0\u52a8\u4e0d\u89c4\u5f8b";
                    HashMap<String, List<MistakeBean.BehaveBean>> mistakesMap = secondMistakesMap.get(secondMistakesName);
                    if (mistakesMap == null)
                        mistakesMap = new HashMap<>();

                    // 运动不规律，可能是导致血糖忽高忽低的原因之一。应该规律运动，尽量固定运动时间段、运动时间和运动强度。运动应该从简单到困难、从低强度到高强度、从短时间到长时间渐进。可以参考糖友管家提供的运动计划。
                    String explain = "\u8fd0\u52a8\u4e0d\u89c4\u5f8b\uff0c\u53ef\u80fd\u662f\u5bfc\u81f4\u8840\u7cd6\u5ffd\u9ad8\u5ffd\u4f4e\u7684\u539f\u56e0\u4e4b\u4e00\u3002\u5e94\u8be5\u89c4\u5f8b\u8fd0\u52a8\uff0c\u5c3d\u91cf\u56fa\u5b9a\u8fd0\u52a8\u65f6\u95f4\u6bb5\u3001\u8fd0\u52a8\u65f6\u95f4\u548c\u8fd0\u52a8\u5f3a\u5ea6\u3002\u8fd0\u52a8\u5e94\u8be5\u4ece\u7b80\u5355\u5230\u56f0\u96be\u3001\u4ece\u4f4e\u5f3a\u5ea6\u5230\u9ad8\u5f3a\u5ea6\u3001\u4ece\u77ed\u65f6\u95f4\u5230\u957f\u65f6\u95f4\u6e10\u8fdb\u3002\u53ef\u4ee5\u53c2\u8003\u7cd6\u53cb\u7ba1\u5bb6\u63d0\u4f9b\u7684\u8fd0\u52a8\u8ba1\u5212\u3002";
                    // A single explanation key, so every matching code of this group ends up in
                    // one list.
                    List<MistakeBean.BehaveBean> behaveBeanList = mistakesMap.get(explain);
                    if (behaveBeanList == null)
                        behaveBeanList = new ArrayList<>();
                    // Each code is added only when its own value matches, for example 935 = "1"
                    // and 937 = "2" gives two beans.
                    if ("12".contains(getValueText("AI-00000935")))
                        behaveBeanList.add(getBehaveBean("AI-00000935", "\u8fd0\u52a8\u65f6\u95f4\u6bb5\u4e0d\u56fa\u5b9a"));
                    if ("12".contains(getValueText("AI-00000936")))
                        behaveBeanList.add(getBehaveBean("AI-00000936", "\u8fd0\u52a8\u65f6\u957f\u4e0d\u56fa\u5b9a"));
                    if ("12".contains(getValueText("AI-00000937")))
                        behaveBeanList.add(getBehaveBean("AI-00000937", "\u8fd0\u52a8\u5f3a\u5ea6\u4e0d\u56fa\u5b9a"));
                    if (behaveBeanList.size() > 0)
                        mistakesMap.put(explain, behaveBeanList);

                    // Always true, since the outer OR ensures at least one add.
                    if (mistakesMap.keySet().size() > 0)
                        secondMistakesMap.put(secondMistakesName, mistakesMap);
                }

            }

            {// 运动前后未及时热身/整理活动
                // The third alternative needs both AI-00000996 matching and AI-00000012 being
                // exactly "Y". If AI-00000012 is missing or any other value, a matching
                // AI-00000996 alone does not open this block.
                if ("12".contains(getValueText("AI-00000956")) || "12".contains(getValueText("AI-00000957")) || ("12".contains(getValueText("AI-00000996")) && isValueY("AI-00000012"))) {
                    // The key differs from every named key used above in this method, so this
                    // group gets its own entry.
                    String secondMistakesName = "";
                    HashMap<String, List<MistakeBean.BehaveBean>> mistakesMap = secondMistakesMap.get(secondMistakesName);
                    if (mistakesMap == null)
                        mistakesMap = new HashMap<>();

                    // 热身活动可以使身体较快进入运动状态，逐渐适应强度较大的运动，避免运动过程中出现心血管意外，还可以预防肌肉、韧带、关节损伤。您在运动前应该进行5~10分钟的热身活动。
                    if ("12".contains(getValueText("AI-00000956"))) {
                        // Triggered only by AI-00000956.
                        String explain = "\u70ed\u8eab\u6d3b\u52a8\u53ef\u4ee5\u4f7f\u8eab\u4f53\u8f83\u5feb\u8fdb\u5165\u8fd0\u52a8\u72b6\u6001\uff0c\u9010\u6e10\u9002\u5e94\u5f3a\u5ea6\u8f83\u5927\u7684\u8fd0\u52a8\uff0c\u907f\u514d\u8fd0\u52a8\u8fc7\u7a0b\u4e2d\u51fa\u73b0\u5fc3\u8840\u7ba1\u610f\u5916\uff0c\u8fd8\u53ef\u4ee5\u9884\u9632\u808c\u8089\u3001\u97e7\u5e26\u3001\u5173\u8282\u635f\u4f24\u3002\u60a8\u5728\u8fd0\u52a8\u524d\u5e94\u8be5\u8fdb\u884c5~10\u5206\u949f\u7684\u70ed\u8eab\u6d3b\u52a8\u3002";
                        List<MistakeBean.BehaveBean> behaveBeanList = mistakesMap.get(explain);
                        if (behaveBeanList == null)
                            behaveBeanList = new ArrayList<>();
                        behaveBeanList.add(getBehaveBean("AI-00000956", "\u8fd0\u52a8\u524d\u4e0d\u70ed\u8eab"));
                        if (behaveBeanList.size() > 0)
                            mistakesMap.put(explain, behaveBeanList);
                    }

                    // 整理活动可有效避免因突然停止运动而引起的不适症状，同时有利于缓解肌肉酸痛和减轻疲劳。运动结束后应该安排10分钟左右的整理活动，可以做一些伸展动作、抖动或简易按摩等。
                    if ("12".contains(getValueText("AI-00000957"))) {
                        // Triggered only by AI-00000957, with one behaviour for it.
                        String explain = "\u6574\u7406\u6d3b\u52a8\u53ef\u6709\u6548\u907f\u514d\u56e0\u7a81\u7136\u505c\u6b62\u8fd0\u52a8\u800c\u5f15\u8d77\u7684\u4e0d\u9002\u75c7\u72b6\uff0c\u540c\u65f6\u6709\u5229\u4e8e\u7f13\u89e3\u808c\u8089\u9178\u75db\u548c\u51cf\u8f7b\u75b2\u52b3\u3002\u8fd0\u52a8\u7ed3\u675f\u540e\u5e94\u8be5\u5b89\u639210\u5206\u949f\u5de6\u53f3\u7684\u6574\u7406\u6d3b\u52a8\uff0c\u53ef\u4ee5\u505a\u4e00\u4e9b\u4f38\u5c55\u52a8\u4f5c\u3001\u6296\u52a8\u6216\u7b80\u6613\u6309\u6469\u7b49\u3002";
                        List<MistakeBean.BehaveBean> behaveBeanList = mistakesMap.get(explain);
                        if (behaveBeanList == null)
                            behaveBeanList = new ArrayList<>();
                        behaveBeanList.add(getBehaveBean("AI-00000957", "\u8fd0\u52a8\u540e\u4e0d\u505a\u6574\u7406\u6d3b\u52a8"));
                        if (behaveBeanList.size() > 0)
                            mistakesMap.put(explain, behaveBeanList);
                    }

                    // 适当的运动可改善下肢与足部的血液循环，促进神经细胞的活性，预防糖尿病足的进展，但各种负重运动如：短跑、举重、投掷、跳高等，反而会加重足部负担，引起缺血和损伤，要尽量避免。
                    if ("12".contains(getValueText("AI-00000996")) && isValueY("AI-00000012")) {
                        // Repeats the outer compound test, so this behaviour appears only when
                        // both conditions hold.
                        String explain = "\u9002\u5f53\u7684\u8fd0\u52a8\u53ef\u6539\u5584\u4e0b\u80a2\u4e0e\u8db3\u90e8\u7684\u8840\u6db2\u5faa\u73af\uff0c\u4fc3\u8fdb\u795e\u7ecf\u7ec6\u80de\u7684\u6d3b\u6027\uff0c\u9884\u9632\u7cd6\u5c3f\u75c5\u8db3\u7684\u8fdb\u5c55\uff0c\u4f46\u5404\u79cd\u8d1f\u91cd\u8fd0\u52a8\u5982\uff1a\u77ed\u8dd1\u3001\u4e3e\u91cd\u3001\u6295\u63b7\u3001\u8df3\u9ad8\u7b49\uff0c\u53cd\u800c\u4f1a\u52a0\u91cd\u8db3\u90e8\u8d1f\u62c5\uff0c\u5f15\u8d77\u7f3a\u8840\u548c\u635f\u4f24\uff0c\u8981\u5c3d\u91cf\u907f\u514d\u3002";
                        List<MistakeBean.BehaveBean> behaveBeanList = mistakesMap.get(explain);
                        if (behaveBeanList == null)
                            behaveBeanList = new ArrayList<>();
                        // The bean stores only AI-00000996's value and date; the AI-00000012
                        // answer used in the test is not recorded.
                        behaveBeanList.add(getBehaveBean("AI-00000996", "\u6709\u7cd6\u5c3f\u75c5\u8db3\uff0c\u4e14\u5e38\u8fdb\u884c\u8d1f\u91cd\u8fd0\u52a8"));
                        if (behaveBeanList.size() > 0)
                            mistakesMap.put(explain, behaveBeanList);
                    }

                    // Attached whenever the block was entered, since the outer test covers all
                    // three inner rules.
                    if (mistakesMap.keySet().size() > 0)
                        secondMistakesMap.put(secondMistakesName, mistakesMap);
                }

            }

            // Null when none of the five groups matched.
            if (secondMistakesMap.values().size() > 0) {
                mistakeBean.setFirstMistakeName("\u5176\u4ed6\u8fd0\u52a8\u8bef\u533a");
                mistakeBean.setSecondMistakesMap(secondMistakesMap);
            } else
                mistakeBean = null;
        }
        return mistakeBean;
    }

    /**
     * Builds one behaviour row for an item code. Its value goes through getValueText, so it is
     * never null and is the text "null" for a missing or empty answer.
     */
    private MistakeBean.BehaveBean getBehaveBean(String code, String behaveName) {
        MistakeBean.BehaveBean behaveBean = new MistakeBean.BehaveBean();
        behaveBean.setValue(getValueText(code));
        behaveBean.setBehaveName(behaveName);
        behaveBean.setCode(code);
        // Ends up non-null on every path below, so setModiDate always receives a date.
        Date modiDate = null;
        // Read directly from valueMap, which is safe to dereference here only because callers
        // reach this through builders that have already checked it.
        CustArchiveValueOld archiveValueOld = valueMap.get(code);
        if (archiveValueOld != null) {
            modiDate = archiveValueOld.getModiDate();
            // A record without a modification date gets the current time instead, as does a
            // missing record in the else branch.
            if (modiDate == null)
                modiDate = new Date();
        } else
            modiDate = new Date();
        behaveBean.setModiDate(modiDate);
        return behaveBean;
    }


}
