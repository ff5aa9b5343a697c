/*
 * Turns stored archive answers into up to three grouped bad-habit results: other habits, eye use
 * and foot care. The constructor loads records into valueMap once. Every later method reads only
 * that map, looking records up by item code. Each category method first scans its own code list
 * and returns null if any code holds a vetoing value. Otherwise it adds one behaviour entry per
 * triggering code, grouped under that entry's explanation text. getAllOtherHistoryMistakes gathers
 * the non-null category results, and getBehaveBean builds the single entries for all three
 * categories.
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

public class OtherHistoryMistakesUtil {
    private Context context;
    /**
     * Maps an item code to its stored record and is filled once by the constructor. It stays null
     * if the query throws, which is why each public category method checks it before reading and
     * returns null when it is null or empty.
     */
    private HashMap<String, CustArchiveValueOld> valueMap;

    /**
     * All database work happens here. The methods below read only valueMap and never query the
     * database again, so an instance reflects the data as loaded at construction.
     */
    public OtherHistoryMistakesUtil(Context context) {
        this.context = context;

        try {
            // The queried codes come from a resource array, while the category methods look up
            // their own hard-coded codes in the result. Any code a category reads must therefore
            // be among those this query returns, or getValueText yields an empty string for it.
            String[] sportCodes = context.getResources().getStringArray(R.array.otherMistakesCodes);
            // The DAO is obtained with the application-wide context from App.mApp, not with the
            // constructor argument.
            CustArchiveValueOldDao valueOldDao = DaoManager.getDao(CustArchiveValueOldDao.class, App.mApp.getApplicationContext());
            valueMap = valueOldDao.getMeasureDateByItemCode(sportCodes);
        } catch (SQLException e) {
            // On a database error the stack trace is printed and construction still completes,
            // leaving valueMap null.
            e.printStackTrace();
        }

    }

    /**
     * Returns the stored measure date for a code, or null when the code has no record or its
     * record carries no date.
     */
    private Date getMeasureDate(String code) {
        CustArchiveValueOld valueOld = valueMap.get(code);
        return valueOld != null && valueOld.getMeasureDate() != null ? valueOld.getMeasureDate() : null;
    }

    /**
     * Returns the stored value text for a code, falling back to an empty string when there is no
     * record or its value is null. Callers never receive null, so they can call equals on the
     * result directly.
     */
    private String getValueText(String code) {
        CustArchiveValueOld valueOld = valueMap.get(code);
        String value ="";
        if (valueOld != null && valueOld.getValue() != null) {
            value = valueOld.getValue();

            if (TextUtils.isEmpty(value)) {
                value = "";
            }
        }
        return value;
    }

    //判断该项的值是否为Y
    private boolean isCodeYes(String code) {
        // True only when a record exists and its value is exactly "Y". A missing or empty value
        // gives false, and the comparison is case-sensitive, so "y" also gives false.
        CustArchiveValueOld valueOld = valueMap.get(code);
        return valueOld != null && !TextUtils.isEmpty(valueOld.getValue()) && valueOld.getValue().equals("Y") ? true : false;
    }


    /**
     * Collects the three category results in a fixed order: other habits, then eye, then foot.
     * Null categories are skipped, and when all three are null the method returns null rather than
     * an empty list, so callers must check for null before iterating.
     */
    public List<MistakeBean> getAllOtherHistoryMistakes() {
        MistakeBean bean_habit  = otherMistakesHabit();

        MistakeBean bean_eye  = eyeMistakesHabit();

        MistakeBean bean_foot = footMistakesHabit();

        List<MistakeBean> OtherHabitMistakesList = new ArrayList<>();
        if (bean_habit != null) {
            OtherHabitMistakesList.add(bean_habit);
        }

        if (bean_eye != null) {
            OtherHabitMistakesList.add(bean_eye);
        }

        if (bean_foot != null) {
            OtherHabitMistakesList.add(bean_foot);
        }

        if (OtherHabitMistakesList.size() <= 0) {
            OtherHabitMistakesList = null;
        }

        return OtherHabitMistakesList;
    }

    /**
     * 足部养护不良习惯
     */
    public MistakeBean footMistakesHabit() {
        // Without a loaded map there is nothing to evaluate, so a failed or empty query makes this
        // category null.
        if (valueMap != null && valueMap.size() > 0) {

            String codes[] = new String[]{"AI-00000980", "AI-00000981", "AI-00000982", "AI-00000983", "AI-00000984", "AI-00000985",
                    "AI-00000986", "AI-00000988", "AI-00000989", "AI-00000990", "AI-00000991", "AI-00000992",
                    "AI-00000993", "AI-00000994", "AI-00000995"
            };

            // Veto pass: the whole category is dropped if any listed code holds "2", before any
            // entry is built. For example, with AI-00000980 = "3" and AI-00000983 = "2", the loop
            // returns null at AI-00000983, and the "3" on AI-00000980 is never reported.
            for (String code : codes) {
                String choose_value = getValueText(code);
                if ("2".equals(choose_value)) {
                    return null;
                }
            }

            MistakeBean mistakeBean = new MistakeBean();
            // The result is two levels deep: an outer map from a second-level name to an inner
            // map, and the inner map from explanation text to the behaviour entries it covers.
            // This category uses a single second-level name, the empty string, so the outer map
            // ends up with at most one key.
            HashMap<String, HashMap<String, List<MistakeBean.BehaveBean>>> secondMistakesMap = new HashMap<String, HashMap<String, List<MistakeBean.BehaveBean>>>();
            String secondName = "";
            // On the outer map created just above, this lookup returns null, so a new inner map is
            // always created here.
            HashMap<String, List<MistakeBean.BehaveBean>> explainMap = secondMistakesMap.get(secondName);
            if (explainMap == null) {
                explainMap = new HashMap<String, List<MistakeBean.BehaveBean>>();
            }

            String choose_value;
            // Each block below follows the same rule: a value of exactly "3" adds one entry for
            // that code. Any other value adds nothing, including an empty string for a missing
            // record or a padded form such as " 3".
            choose_value = getValueText("AI-00000980");
            if ("3".equals(choose_value)) {
                String explain = "家里的地板有时也会有坚硬的异物或者利器（如钉子、玻璃碎片、坚果壳等），如果光脚或者鞋底过薄，很可能伤到脚底。";
                // The inner map is keyed by explanation text, so an existing list is fetched and
                // extended when codes share a text. In this method each text appears in only one
                // block, so each list receives a single entry.
                List<MistakeBean.BehaveBean> behaveBeanList = explainMap.get(explain);
                if (behaveBeanList == null) {
                    behaveBeanList = new ArrayList<>();
                }
                behaveBeanList.add(getBehaveBean("AI-00000980", "赤脚走路"));

                // The list holds at least the entry just added, so the put runs every time the
                // value is "3".
                if (behaveBeanList.size() > 0) {
                    explainMap.put(explain, behaveBeanList);
                }
            }

            choose_value = getValueText("AI-00000981");
            if ("3".equals(choose_value)) {
                String explain = "容易使脚趾受到挤压，引起双脚的磨损和胼胝的形成，而这些都是足部溃疡的重要诱因。";
                List<MistakeBean.BehaveBean> behaveBeanList = explainMap.get(explain);
                if (behaveBeanList == null) {
                    behaveBeanList = new ArrayList<>();
                }

                behaveBeanList.add(getBehaveBean("AI-00000981", "穿不合适鞋袜"));

                if (behaveBeanList.size() > 0) {
                    explainMap.put(explain, behaveBeanList);
                }
            }

            choose_value = getValueText("AI-00000982");
            if ("3".equals(choose_value)) {
                String explain = "趾甲过长容易折断，连累脚趾，甚至引发足部感染。";
                List<MistakeBean.BehaveBean> behaveBeanList = explainMap.get(explain);
                if (behaveBeanList == null) {
                    behaveBeanList = new ArrayList<>();
                }
                behaveBeanList.add(getBehaveBean("AI-00000982", "不经常修剪趾甲"));

                if (behaveBeanList.size() > 0) {
                    explainMap.put(explain, behaveBeanList);
                }
            }

            choose_value = getValueText("AI-00000983");
            if ("3".equals(choose_value)) {
                String explain = "如果趾甲剪得过短过深,趾甲旁边的软组织失去了趾甲的约束就会向内“野蛮生长”，等趾甲再长出来就容易插到里面引起嵌甲。";
                List<MistakeBean.BehaveBean> behaveBeanList = explainMap.get(explain);
                if (behaveBeanList == null) {
                    behaveBeanList = new ArrayList<>();
                }
                behaveBeanList.add(getBehaveBean("AI-00000983", "趾甲修剪过短"));

                if (behaveBeanList.size() > 0) {
                    explainMap.put(explain, behaveBeanList);
                }
            }

            choose_value = getValueText("AI-00000984");
            if ("3".equals(choose_value)) {
                String explain = "糖尿病患者由于神经受损，皮肤对于温度变化很可能不敏感，即使水温很热也不觉得，容易引起烫伤。";
                List<MistakeBean.BehaveBean> behaveBeanList = explainMap.get(explain);
                if (behaveBeanList == null) {
                    behaveBeanList = new ArrayList<>();
                }

                behaveBeanList.add(getBehaveBean("AI-00000984", "用较烫的洗脚水泡脚"));

                if (behaveBeanList.size() > 0) {
                    explainMap.put(explain, behaveBeanList);
                }
            }

            choose_value = getValueText("AI-00000985");
            if ("3".equals(choose_value)) {
                String explain = "长时间泡脚→下肢血管扩张→血液涌向下肢→心脑供血不足→头晕或晕厥。";
                List<MistakeBean.BehaveBean> behaveBeanList = explainMap.get(explain);
                if (behaveBeanList == null) {
                    behaveBeanList = new ArrayList<>();
                }

                behaveBeanList.add(getBehaveBean("AI-00000985", "泡脚时间过长"));

                if (behaveBeanList.size() > 0) {
                    explainMap.put(explain, behaveBeanList);
                }
            }

            // AI-00000987 is skipped in this sequence; otherMistakesHabit reads it instead.
            choose_value = getValueText("AI-00000986");

            if ("3".equals(choose_value)) {
                String explain = "电子泡脚桶一般底部较热，容易造成烫伤；按摩脚盆的按摩齿容易弄伤皮肤。";
                List<MistakeBean.BehaveBean> behaveBeanList = explainMap.get(explain);
                if (behaveBeanList == null) {
                    behaveBeanList = new ArrayList<>();
                }
                behaveBeanList.add(getBehaveBean("AI-00000986", "使用电子泡脚桶或按摩脚盆"));

                if (behaveBeanList.size() > 0) {
                    explainMap.put(explain, behaveBeanList);
                }
            }

            choose_value = getValueText("AI-00000988");

            if ("3".equals(choose_value)) {
                String explain = "又干又硬的旧毛巾，如果再配上过大的擦脚力道，可能会给脚部皮肤过强的机械刺激，出现发红等炎症反应，诱发足部损伤。";
                List<MistakeBean.BehaveBean> behaveBeanList = explainMap.get(explain);
                if (behaveBeanList == null) {
                    behaveBeanList = new ArrayList<>();
                }
                behaveBeanList.add(getBehaveBean("AI-00000988", "用干硬的旧毛巾擦脚"));

                if (behaveBeanList.size() > 0) {
                    explainMap.put(explain, behaveBeanList);
                }
            }

            choose_value = getValueText("AI-00000989");
            if ("3".equals(choose_value)) {
                String explain = "洗脚时会带走一些皮脂，使本来就容易干燥的脚部皮肤更干，需要加强保湿。";
                List<MistakeBean.BehaveBean> behaveBeanList = explainMap.get(explain);
                if (behaveBeanList == null) {
                    behaveBeanList = new ArrayList<>();
                }
                behaveBeanList.add(getBehaveBean("AI-00000989", "洗脚后不涂抹润足霜"));

                if (behaveBeanList.size() > 0) {
                    explainMap.put(explain, behaveBeanList);
                }
            }

            choose_value = getValueText("AI-00000990");
            if ("3".equals(choose_value)) {
                String explain = "脚上病菌非常多，而糖友的免疫力常常不是很好，不注意清洁很容易引发感染。";
                List<MistakeBean.BehaveBean> behaveBeanList = explainMap.get(explain);
                if (behaveBeanList == null) {
                    behaveBeanList = new ArrayList<>();
                }
                behaveBeanList.add(getBehaveBean("AI-00000990", "不天天洗脚"));

                if (behaveBeanList.size() > 0) {
                    explainMap.put(explain, behaveBeanList);
                }
            }

            choose_value = getValueText("AI-00000991");
            if ("3".equals(choose_value)) {
                String explain = "脚趾缝里皮肤褶皱较多而且空间比较封闭，如果擦脚时忘记擦干脚趾缝，里面残留在里面的水不易蒸发，潮湿的环境容易滋生病菌。";
                List<MistakeBean.BehaveBean> behaveBeanList = explainMap.get(explain);
                if (behaveBeanList == null) {
                    behaveBeanList = new ArrayList<>();
                }
                behaveBeanList.add(getBehaveBean("AI-00000991", "擦脚不注意擦干脚趾缝"));

                if (behaveBeanList.size() > 0) {
                    explainMap.put(explain, behaveBeanList);
                }
            }

            choose_value = getValueText("AI-00000992");
            if ("3".equals(choose_value)) {
                String explain = "早期糖尿病足没有明显症状，检查能帮您更准确地了解导致糖足的隐患所在，预防疾病的发展。";
                List<MistakeBean.BehaveBean> behaveBeanList = explainMap.get(explain);
                if (behaveBeanList == null) {
                    behaveBeanList = new ArrayList<>();
                }
                behaveBeanList.add(getBehaveBean("AI-00000992", "不经常检查双脚"));

                if (behaveBeanList.size() > 0) {
                    explainMap.put(explain, behaveBeanList);
                }
            }

            choose_value = getValueText("AI-00000993");
            if ("3".equals(choose_value)) {
                String explain = "如果鞋内有异物，走路时就会摩擦脚部造成损伤，因此要在穿鞋前仔细检查鞋子，把异物倒出。";
                List<MistakeBean.BehaveBean> behaveBeanList = explainMap.get(explain);
                if (behaveBeanList == null) {
                    behaveBeanList = new ArrayList<>();
                }
                behaveBeanList.add(getBehaveBean("AI-00000993", "穿鞋前不检查里面有没有异物"));

                if (behaveBeanList.size() > 0) {
                    explainMap.put(explain, behaveBeanList);
                }
            }

            choose_value = getValueText("AI-00000994");
            if ("3".equals(choose_value)) {
                String explain = "脚的病菌非常多，而糖友的免疫力常常不是很好，袜子不换洗，很容易引发感染。";
                List<MistakeBean.BehaveBean> behaveBeanList = explainMap.get(explain);
                if (behaveBeanList == null) {
                    behaveBeanList = new ArrayList<>();
                }
                behaveBeanList.add(getBehaveBean("AI-00000994", "袜子没有每天换洗"));

                if (behaveBeanList.size() > 0) {
                    explainMap.put(explain, behaveBeanList);
                }
            }

            // Last foot item. After it, the inner map holds one key per code that matched "3".
            choose_value = getValueText("AI-00000995");
            if ("3".equals(choose_value)) {
                String explain = "脚盆、拖鞋、指甲钳等物品常是真菌、细菌的乐园，只要有一位家庭成员中招，其他人就很容易一起得病，尤其是免疫力本来就比较低的糖友。";
                List<MistakeBean.BehaveBean> behaveBeanList = explainMap.get(explain);
                if (behaveBeanList == null) {
                    behaveBeanList = new ArrayList<>();
                }
                behaveBeanList.add(getBehaveBean("AI-00000995", "与家人公用洗脚盆、趾甲剪"));

                if (behaveBeanList.size() > 0) {
                    explainMap.put(explain, behaveBeanList);
                }
            }

            // Only a non-empty inner map is attached, so the outer map stays empty when no code
            // matched "3".
            if (explainMap.keySet().size() > 0) {
                secondMistakesMap.put(secondName, explainMap);
            }

            // When nothing matched, the method returns null rather than a bean with an empty map,
            // which lets getAllOtherHistoryMistakes leave the category out. Example: all fifteen
            // foot codes empty or "1" gives null, while one code at "3" gives a bean named 不注意足部养护
            // holding one explanation with one entry.
            if (secondMistakesMap.values().size() > 0) {
                mistakeBean.setFirstMistakeName("不注意足部养护");
                mistakeBean.setSecondMistakesMap(secondMistakesMap);

                return mistakeBean;
            } else {
                return null;
            }
        } else {
            return null;
        }
    }

    /**
     * 用眼不良习惯
     */
    public MistakeBean eyeMistakesHabit() {
        // Same structure as footMistakesHabit, over six codes; a null or empty valueMap gives
        // null.
        if (valueMap != null && valueMap.size() > 0) {

            String codes[] = new String[]{"AI-00000973", "AI-00000974", "AI-00000975", "AI-00000976", "AI-00000977", "AI-00000978"
            };

            // Any of the six codes holding "2" vetoes the whole eye category, even when others
            // hold "3".
            for (String code : codes) {
                String choose_value = getValueText(code);
                if ("2".equals(choose_value)) {
                    return null;
                }
            }

            MistakeBean mistakeBean = new MistakeBean();
            HashMap<String, HashMap<String, List<MistakeBean.BehaveBean>>> secondMistakesMap = new HashMap<String, HashMap<String, List<MistakeBean.BehaveBean>>>();
            String secondName = "";
            HashMap<String, List<MistakeBean.BehaveBean>> explainMap = secondMistakesMap.get(secondName);
            if (explainMap == null) {
                explainMap = new HashMap<String, List<MistakeBean.BehaveBean>>();
            }

            String choose_value;
            // Entries are added in code order, but the inner map is a HashMap. The order of
            // explanations in the result is therefore not tied to the order of these blocks.
            choose_value = getValueText("AI-00000973");
            if ("3".equals(choose_value)) {
                String explain = "连续看电视、手机不应超过1小时，长时间会加重眼睛负担，导致眼部疲劳，而电子产品产生的辐射亦会损伤眼睛角膜、晶状体、视网膜，促进眼部病变。";
                List<MistakeBean.BehaveBean> behaveBeanList = explainMap.get(explain);
                if (behaveBeanList == null) {
                    behaveBeanList = new ArrayList<>();
                }
                behaveBeanList.add(getBehaveBean("AI-00000973", "长时间玩手机等电子产品"));

                if (behaveBeanList.size() > 0) {
                    explainMap.put(explain, behaveBeanList);
                }
            }

            choose_value = getValueText("AI-00000974");
            if ("3".equals(choose_value)) {
                String explain = "黑暗的环境中，瞳孔的变化会引起房水流出通道受阻从而使眼压升高，很容易加重病情。";
                List<MistakeBean.BehaveBean> behaveBeanList = explainMap.get(explain);
                if (behaveBeanList == null) {
                    behaveBeanList = new ArrayList<>();
                }
                behaveBeanList.add(getBehaveBean("AI-00000974", "常在光线较暗的环境中看手机、电视"));

                if (behaveBeanList.size() > 0) {
                    explainMap.put(explain, behaveBeanList);
                }
            }

            choose_value = getValueText("AI-00000975");
            if ("3".equals(choose_value)) {
                String explain = "长时间与屏幕近距离接触,可能会诱发眼睛晶状体代谢异常,使晶状体浑浊，导致白内障；距离不当诱发近视眼；时间没控制诱发干眼症。";
                List<MistakeBean.BehaveBean> behaveBeanList = explainMap.get(explain);
                if (behaveBeanList == null) {
                    behaveBeanList = new ArrayList<>();
                }
                behaveBeanList.add(getBehaveBean("AI-00000975", "经常躺在床上玩手机、看书报"));

                if (behaveBeanList.size() > 0) {
                    explainMap.put(explain, behaveBeanList);
                }
            }

            choose_value = getValueText("AI-00000976");
            if ("3".equals(choose_value)) {
                String explain = "紫外线会损伤角膜，使晶状体变性，损伤视网膜黄斑区，导致角膜炎、白内障和黄斑变性。";
                List<MistakeBean.BehaveBean> behaveBeanList = explainMap.get(explain);
                if (behaveBeanList == null) {
                    behaveBeanList = new ArrayList<>();
                }
                behaveBeanList.add(getBehaveBean("AI-00000976", "在阳光强烈的地方不带墨镜"));

                if (behaveBeanList.size() > 0) {
                    explainMap.put(explain, behaveBeanList);
                }
            }

            choose_value = getValueText("AI-00000977");
            if ("3".equals(choose_value)) {
                String explain = "用手揉眼睛易感染细菌，引起眼病，如结膜炎等。";
                List<MistakeBean.BehaveBean> behaveBeanList = explainMap.get(explain);
                if (behaveBeanList == null) {
                    behaveBeanList = new ArrayList<>();
                }
                behaveBeanList.add(getBehaveBean("AI-00000977", "经常用手揉眼睛"));

                if (behaveBeanList.size() > 0) {
                    explainMap.put(explain, behaveBeanList);
                }
            }

            // Last eye item; as with the others, only the exact value "3" adds an entry.
            choose_value = getValueText("AI-00000978");
            if ("3".equals(choose_value)) {
                String explain = "戴隐形眼镜容易使角膜缺氧，易被感染。";
                List<MistakeBean.BehaveBean> behaveBeanList = explainMap.get(explain);
                if (behaveBeanList == null) {
                    behaveBeanList = new ArrayList<>();
                }
                behaveBeanList.add(getBehaveBean("AI-00000978", "戴隐形眼镜"));

                if (behaveBeanList.size() > 0) {
                    explainMap.put(explain, behaveBeanList);
                }
            }

            if (explainMap.keySet().size() > 0) {
                secondMistakesMap.put(secondName, explainMap);
            }

            // A non-empty result is named 不注意用眼卫生. For example, AI-00000973 = "3" and AI-00000977
            // = "3" yield one outer key mapping to two explanation texts, each with one entry.
            if (secondMistakesMap.values().size() > 0) {
                mistakeBean.setFirstMistakeName("不注意用眼卫生");
                mistakeBean.setSecondMistakesMap(secondMistakesMap);

                return mistakeBean;
            } else {
                return null;
            }
        } else {
            return null;
        }
    }

    /**
     * 其他不良习惯（吸烟,不良情绪,独居等）
     */
    public MistakeBean otherMistakesHabit() {
        // A null or empty valueMap gives null here, as in the other two categories.
        if (valueMap != null && valueMap.size() > 0) {

            String codes[] = new String[]{"AI-00000939", "AI-00000958", "AI-00000959", "AI-00000960", "AI-00000961", "AI-00000962",
                    "AI-00000963", "AI-00000964", "AI-00000965", "AI-00000966", "AI-00000967", "AI-00000968",
                    "AI-00000969", "AI-00000970", "AI-00000971", "AI-00000972", "AI-00000979", "AI-00000987",
                    "AI-00000997", "AI-00001005", "AI-00001056" };

            // Veto pass with an extra rule for AI-00001056: that code vetoes on "Y" as well as on
            // "2", while every other code vetoes only on "2". For instance, AI-00000958 = "3" with
            // AI-00001056 = "Y" returns null, and the "3" is not reported.
            for (String code : codes) {
                if (code.equals("AI-00001056") && "Y".equals(getValueText(code))) {
                    return null;
                }

                String choose_value = getValueText(code);
                if ("2".equals(choose_value)) {
                    return null;
                }
            }

            MistakeBean mistakeBean = new MistakeBean();
            HashMap<String, HashMap<String, List<MistakeBean.BehaveBean>>> secondMistakesMap = new HashMap<String, HashMap<String, List<MistakeBean.BehaveBean>>>();
            String secondName = "";
            HashMap<String, List<MistakeBean.BehaveBean>> explainMap = secondMistakesMap.get(secondName);
            if (explainMap == null) {
                explainMap = new HashMap<String, List<MistakeBean.BehaveBean>>();
            }

            String choose_value;
            // Entries are built in a different order from the code list, starting with AI-00000987
            // and AI-00000958. Because they land in a HashMap, that order does not carry into the
            // result.
            choose_value = getValueText("AI-00000987");
            if ("3".equals(choose_value)) {
                String explain = "身边没人的话，老人一旦发生急症比较危险！";
                List<MistakeBean.BehaveBean> behaveBeanList = explainMap.get(explain);
                if (behaveBeanList == null) {
                    behaveBeanList = new ArrayList<>();
                }
                behaveBeanList.add(getBehaveBean("AI-00000987", "独居"));

                if (behaveBeanList.size() > 0) {
                    explainMap.put(explain, behaveBeanList);
                }
            }

            choose_value = getValueText("AI-00000958");
            if ("3".equals(choose_value)) {
                String explain = "吸烟不仅是肺癌的独立的危险因素，还会损伤血管内膜，促使动脉硬化、血液粘稠，血管痉挛，从而导致冠心病、心绞痛、脑梗塞等疾病！";
                List<MistakeBean.BehaveBean> behaveBeanList = explainMap.get(explain);
                if (behaveBeanList == null) {
                    behaveBeanList = new ArrayList<>();
                }
                behaveBeanList.add(getBehaveBean("AI-00000958", "吸烟"));

                if (behaveBeanList.size() > 0) {
                    explainMap.put(explain, behaveBeanList);
                }
            }

            //不良情绪、睡前情绪波动
            if ("3".equals(getValueText( "AI-00000939")) || (getValueText("AI-00001056").equals("N"))) {
                // This explanation is shared by two triggers: AI-00000939 at "3" and AI-00001056
                // at "N". AI-00001056 is the one item here that triggers on "N". Its "Y" and "2"
                // have already vetoed the category, so by this point its value is neither of
                // those.
                String explain = "不良情绪可干扰大脑的正常工作，造成身体功能紊乱，加速失眠、肠道疾病、糖尿病、心脏病、恶性肿瘤等的发生发展！过激的情绪还会导致血糖血压升高、心跳加快、心肌耗氧量增加，诱发心绞痛或心肌梗死。";
                List<MistakeBean.BehaveBean> behaveBeanList = explainMap.get(explain);
                if (behaveBeanList == null) {
                    behaveBeanList = new ArrayList<>();
                }

                // Each trigger is checked again so the list holds only the entries whose own
                // condition matched. AI-00000939 = "3" with AI-00001056 = "N" gives two entries
                // under this one explanation, while AI-00000939 = "3" alone gives one.
                if ("3".equals(getValueText("AI-00000939"))) {
                    behaveBeanList.add(getBehaveBean("AI-00000939", "不良情绪"));
                }

                // equals is called on the result directly because getValueText never returns null.
                if (getValueText("AI-00001056").equals("N")) {
                    behaveBeanList.add(getBehaveBean("AI-00001056", "睡前情绪波动"));
                }

                if (behaveBeanList.size() > 0) {
                    explainMap.put(explain, behaveBeanList);
                }
            }


            choose_value = getValueText("AI-00000959");
            if ("3".equals(choose_value)) {
                String explain = "工作压力大，劳累，作息不规律、熬夜等，是冠心病发病率越来越高的原因。";
                List<MistakeBean.BehaveBean> behaveBeanList = explainMap.get(explain);
                if (behaveBeanList == null) {
                    behaveBeanList = new ArrayList<>();
                }
                behaveBeanList.add(getBehaveBean("AI-00000959", "过度劳累"));

                if (behaveBeanList.size() > 0) {
                    explainMap.put(explain, behaveBeanList);
                }
            }

            choose_value = getValueText("AI-00000997");
            if ("3".equals(choose_value)) {
                String explain = "钙的吸收需要维生素D的参与，若体内维生素D的量不足，即使吃了钙片，也不能起到补钙的效果。而人体的维生素D有10%来源于食物，90%由皮肤日照转化而成，所以晒太阳很重要。";
                List<MistakeBean.BehaveBean> behaveBeanList = explainMap.get(explain);
                if (behaveBeanList == null) {
                    behaveBeanList = new ArrayList<>();
                }
                behaveBeanList.add(getBehaveBean("AI-00000997", "很少晒太阳"));

                if (behaveBeanList.size() > 0) {
                    explainMap.put(explain, behaveBeanList);
                }
            }

            // Same shared-explanation pattern for AI-00000960 and AI-00000961. Either one at "3"
            // creates the explanation, and each adds its own entry only when it holds "3" itself.
            if ("3".equals(getValueText( "AI-00000960")) || "3".equals(getValueText( "AI-00000961"))) {
                String explain = "经常拖延大便时间,破坏良好的排便习惯,可使排便反射减弱,引起便秘。";
                List<MistakeBean.BehaveBean> behaveBeanList = explainMap.get(explain);
                if (behaveBeanList == null) {
                    behaveBeanList = new ArrayList<>();
                }

                if ("3".equals(getValueText( "AI-00000960"))) {
                    behaveBeanList.add(getBehaveBean("AI-00000960", "不按时排便"));
                }

                if ("3".equals(getValueText( "AI-00000961"))) {
                    behaveBeanList.add(getBehaveBean("AI-00000961", "忍便不排"));
                }

                if (behaveBeanList.size() > 0) {
                    explainMap.put(explain, behaveBeanList);
                }
            }

            // From here on each code has its own explanation again, so each list holds one entry.
            choose_value = getValueText("AI-00000962");
            if ("3".equals(choose_value)) {
                String explain = "长期使用泻剂，会形成对此类药物的依赖性，使肠道的自主运动能力减弱，加重便秘。";
                List<MistakeBean.BehaveBean> behaveBeanList = explainMap.get(explain);
                if (behaveBeanList == null) {
                    behaveBeanList = new ArrayList<>();
                }
                behaveBeanList.add(getBehaveBean("AI-00000962", "长期吃泻药助排便"));

                if (behaveBeanList.size() > 0) {
                    explainMap.put(explain, behaveBeanList);
                }
            }

            choose_value = getValueText("AI-00000963");
            if ("3".equals(choose_value)) {
                String explain = "长时间坐着或者蹲着造成身体下部血管受压，等您突然站起来时，这些血管突然反弹性扩张，导致体内大量血液进入身体下部，而上部尤其是大脑短暂性缺血，可能造成头晕眼花甚至突然摔倒。因此，不宜大便时看书。";
                List<MistakeBean.BehaveBean> behaveBeanList = explainMap.get(explain);
                if (behaveBeanList == null) {
                    behaveBeanList = new ArrayList<>();
                }
                behaveBeanList.add(getBehaveBean("AI-00000963", "排便时看书或手机"));

                if (behaveBeanList.size() > 0) {
                    explainMap.put(explain, behaveBeanList);
                }
            }

            choose_value = getValueText("AI-00000964");
            if ("3".equals(choose_value)) {
                String explain = "寒冷时皮肤为了保温，毛细血管会收缩，新陈代谢会降低，油脂分泌也不旺盛，因此，皮肤会变得更易干燥。另外寒冷会导致血管收缩，有引发心脑血管意外的风险！";
                List<MistakeBean.BehaveBean> behaveBeanList = explainMap.get(explain);
                if (behaveBeanList == null) {
                    behaveBeanList = new ArrayList<>();
                }
                behaveBeanList.add(getBehaveBean("AI-00000964", "秋冬季不注意保暖"));

                if (behaveBeanList.size() > 0) {
                    explainMap.put(explain, behaveBeanList);
                }
            }

            choose_value = getValueText("AI-00000965");
            if ("3".equals(choose_value)) {
                String explain = "挠痒痒虽然可以解一时之痒，但是却会导致瘙痒范围扩大，还会引起皮肤红肿破损，发生细菌感染、皮肤炎症，以及皮肤苔藓样硬化等，反而加大了治疗难度。";
                List<MistakeBean.BehaveBean> behaveBeanList = explainMap.get(explain);
                if (behaveBeanList == null) {
                    behaveBeanList = new ArrayList<>();
                }
                behaveBeanList.add(getBehaveBean("AI-00000965", "皮肤瘙痒，经常挠"));

                if (behaveBeanList.size() > 0) {
                    explainMap.put(explain, behaveBeanList);
                }
            }

            choose_value = getValueText("AI-00000966");
            if ("3".equals(choose_value)) {
                String explain = "不透气的衣服会导致汗液不能很好的蒸发，残留在皮肤时间过长，促进细菌的繁殖。";
                List<MistakeBean.BehaveBean> behaveBeanList = explainMap.get(explain);
                if (behaveBeanList == null) {
                    behaveBeanList = new ArrayList<>();
                }
                behaveBeanList.add(getBehaveBean("AI-00000966", "穿不透气的衣服"));

                if (behaveBeanList.size() > 0) {
                    explainMap.put(explain, behaveBeanList);
                }
            }

            choose_value = getValueText("AI-00000967");
            if ("3".equals(choose_value)) {
                String explain = "睡眠时间太长，血液循环变得缓慢，血液易凝固。这就是大多数脑血栓发生在下半夜睡眠状态的原因。";
                List<MistakeBean.BehaveBean> behaveBeanList = explainMap.get(explain);
                if (behaveBeanList == null) {
                    behaveBeanList = new ArrayList<>();
                }
                behaveBeanList.add(getBehaveBean("AI-00000967", "睡眠过多"));

                if (behaveBeanList.size() > 0) {
                    explainMap.put(explain, behaveBeanList);
                }
            }

            choose_value = getValueText("AI-00000968");
            if ("3".equals(choose_value)) {
                String explain = "长期睡眠不足极易引起机体内分泌紊乱，导致各种疾病的出现。";
                List<MistakeBean.BehaveBean> behaveBeanList = explainMap.get(explain);
                if (behaveBeanList == null) {
                    behaveBeanList = new ArrayList<>();
                }
                behaveBeanList.add(getBehaveBean("AI-00000968", "睡眠过少"));

                if (behaveBeanList.size() > 0) {
                    explainMap.put(explain, behaveBeanList);
                }
            }

            choose_value = getValueText("AI-00000969");
            if ("3".equals(choose_value)) {
                String explain = "睡眠不规律会打乱生物钟，不仅影响睡眠，还会引起机体内分泌紊乱，导致各种疾病的出现。";
                List<MistakeBean.BehaveBean> behaveBeanList = explainMap.get(explain);
                if (behaveBeanList == null) {
                    behaveBeanList = new ArrayList<>();
                }
                behaveBeanList.add(getBehaveBean("AI-00000969", "睡眠不规律"));

                if (behaveBeanList.size() > 0) {
                    explainMap.put(explain, behaveBeanList);
                }
            }

            choose_value = getValueText("AI-00000970");
            if ("3".equals(choose_value)) {
                String explain = "对睡眠过度关注会引起大脑皮层兴奋，导致入睡延迟或困难。";
                List<MistakeBean.BehaveBean> behaveBeanList = explainMap.get(explain);
                if (behaveBeanList == null) {
                    behaveBeanList = new ArrayList<>();
                }
                behaveBeanList.add(getBehaveBean("AI-00000970", "对睡眠过度关注"));

                if (behaveBeanList.size() > 0) {
                    explainMap.put(explain, behaveBeanList);
                }
            }

            choose_value = getValueText("AI-00000971");
            if ("3".equals(choose_value)) {
                String explain = "蒙头睡容易造成大脑缺氧，从而影响睡眠。";
                List<MistakeBean.BehaveBean> behaveBeanList = explainMap.get(explain);
                if (behaveBeanList == null) {
                    behaveBeanList = new ArrayList<>();
                }
                behaveBeanList.add(getBehaveBean("AI-00000971", "蒙头睡觉"));

                if (behaveBeanList.size() > 0) {
                    explainMap.put(explain, behaveBeanList);
                }
            }

            choose_value = getValueText("AI-00000972");
            if ("3".equals(choose_value)) {
                String explain = "经常熬夜，长时间用眼，易导致眼睛干涩、肿胀、疼痛，视疲劳加剧，造成视力下降、视物模糊等；还会影响黄斑区，造成视网膜缺氧，易导致视神经纤维发生变性；对青光眼患者而言，更会导致眼压升高，加重病情。";
                List<MistakeBean.BehaveBean> behaveBeanList = explainMap.get(explain);
                if (behaveBeanList == null) {
                    behaveBeanList = new ArrayList<>();
                }
                behaveBeanList.add(getBehaveBean("AI-00000972", "晚上工作、思考"));

                if (behaveBeanList.size() > 0) {
                    explainMap.put(explain, behaveBeanList);
                }
            }

            choose_value = getValueText("AI-00001005");
            if ("3".equals(choose_value)) {
                String explain = "开灯睡觉会抑制褪黑素的分泌，不仅会造成睡眠障碍，还会使免疫功能降低。";
                List<MistakeBean.BehaveBean> behaveBeanList = explainMap.get(explain);
                if (behaveBeanList == null) {
                    behaveBeanList = new ArrayList<>();
                }
                behaveBeanList.add(getBehaveBean("AI-00001005", "开灯睡觉"));

                if (behaveBeanList.size() > 0) {
                    explainMap.put(explain, behaveBeanList);
                }
            }


            // AI-00000979 is in this category's code list and is handled here. eyeMistakesHabit
            // does not read it, since its list stops at AI-00000978.
            choose_value = getValueText("AI-00000979");
            if ("3".equals(choose_value)) {
                String explain = "长时间处于空调、烟尘及日照环境中，会导致眼睛干涩、疲劳、充血以及视网膜损伤。";
                List<MistakeBean.BehaveBean> behaveBeanList = explainMap.get(explain);
                if (behaveBeanList == null) {
                    behaveBeanList = new ArrayList<>();
                }
                behaveBeanList.add(getBehaveBean("AI-00000979", "长期处于空调、烟尘环境"));

                if (behaveBeanList.size() > 0) {
                    explainMap.put(explain, behaveBeanList);
                }
            }

            // If every code is empty or matches no trigger, no explanation is added, the outer map
            // stays empty and the method returns null below.
            if (explainMap.keySet().size() > 0) {
                secondMistakesMap.put(secondName, explainMap);
            }

            // A non-empty result is named 其他不良习惯 and is added before the eye and foot results by
            // getAllOtherHistoryMistakes.
            if (secondMistakesMap.values().size() > 0) {
                mistakeBean.setFirstMistakeName("其他不良习惯");
                mistakeBean.setSecondMistakesMap(secondMistakesMap);

                return mistakeBean;
            } else {
                return null;
            }
        } else {
            return null;
        }
    }

    /**
     * Builds one display entry from the same value text the caller tested, the label passed in and
     * the item code itself. It reads valueMap without a null check, and the only callers reach it
     * after their own valueMap guard.
     */
    private MistakeBean.BehaveBean getBehaveBean(String code, String behave) {
        MistakeBean.BehaveBean behaveBean = new MistakeBean.BehaveBean();

        behaveBean.setValue(getValueText(code));
        behaveBean.setBehaveName(behave);
        behaveBean.setCode(code);
        CustArchiveValueOld valueOld = valueMap.get(code);
        // The modification date falls back to the current time when there is no record or its date
        // is null, so setModiDate never receives null.
        Date modiDate = valueOld != null ? valueOld.getModiDate() : new Date();
        if (modiDate == null) {
            modiDate = new Date();
        }
        behaveBean.setModiDate(modiDate);
        return behaveBean;
    }
}
