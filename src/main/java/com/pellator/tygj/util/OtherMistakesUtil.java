/*
 * Builds the advice entries for three groups of poor everyday habits (general habits, eye care and
 * foot care) from a customer's stored questionnaire answers. The constructor fetches the
 * CustArchiveValueOld records for the item codes in the otherMistakesCodes array resource into
 * valueMap, and every later method only reads that map. Each builder tests a fixed list of item
 * codes and, for every matching answer, files a BehaveBean under the explanation text that
 * applies. It returns a MistakeBean, or null when nothing matched. getAllOtherMistakes runs the
 * three builders and collects the non-null results, so the answers loaded at construction time
 * decide everything the object later reports.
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
 * 其他常见的错误生活习惯
 */
public class OtherMistakesUtil {

    private Context context;
    //不良习惯valueOld Map
    private HashMap<String, CustArchiveValueOld> valueMap;

    public OtherMistakesUtil(Context context) {
        // The stored context is not read again after construction; the builders work only from
        // valueMap.
        this.context = context;
        try {
            // These resource codes are the only ones fetched. Any code tested below that the query
            // does not return is treated as unanswered, because getValueText turns a missing
            // record into the text "null", which never passes the answer test.
            String[] sportCodes = context.getResources().getStringArray(R.array.otherMistakesCodes);
            // Resources come from the passed context, but the DAO is obtained with the application
            // context from App.mApp. The lookup runs here during construction, not lazily when a
            // builder is called.
            CustArchiveValueOldDao custArchiveValueOldDao = DaoManager.getDao(CustArchiveValueOldDao.class, App.mApp.getApplicationContext());
            // valueMap maps each item code to its archive record, and every helper below reads it
            // without a null check of its own.
            this.valueMap = custArchiveValueOldDao.getMeasureDateByItemCode(sportCodes);
        } catch (SQLException e) {
            // A SQLException from getDao or the query is only printed. valueMap then stays null,
            // and each public builder returns null through its guard, so getAllOtherMistakes
            // returns null as well.
            e.printStackTrace();
        }
    }

    /**
     * 根据itemCode查找 对应的测量时间
     *
     * @param itemCode
     * @return
     */
    private Date findMeasureDate(String itemCode) {

        // Gives the record's measure date, or null when the code has no record or the record has
        // no date. valueMap must be non-null, because get is called on it directly.
        Date date = null;
        CustArchiveValueOld custArchiveValueOld = valueMap.get(itemCode);
        if (custArchiveValueOld != null && custArchiveValueOld.getMeasureDate() != null) {

            date = custArchiveValueOld.getMeasureDate();
        }
        return date;
    }

    private String getValueText(String itemCode) {
        // Missing records, null values and empty values all come back as the four-letter text
        // "null", never a real null. Callers test answers with "12".contains(...), and
        // String.contains returns true for an empty argument. Without this sentinel an empty
        // answer would count as a match, whereas "null" is not a substring of "12" and always
        // fails.
        String valueText = "null";
        CustArchiveValueOld custArchiveValueOld = valueMap.get(itemCode);
        if (custArchiveValueOld == null || custArchiveValueOld.getValue() == null) {
            // No record or a null value: return the sentinel at once so getValue is not called on
            // a missing record.
            return valueText;
        }
        valueText = custArchiveValueOld.getValue();
        // A stored empty string falls back to the same sentinel as a missing one, for the contains
        // reason given above.
        if (TextUtils.isEmpty(valueText)) {
            valueText = "null";
        }
        // Any other stored text is returned as is. For example "2" passes the callers' test, while
        // "3" or "Y" does not.
        return valueText;
    }

    /**
     * 有 为Y的Code？
     *
     * @param itemCode
     * @return
     */
    private boolean hasYesValue(String itemCode) {
        // This test is used for AI-00001056, whose answer is a yes flag rather than the "1"/"2"
        // style answers the other codes are tested against.
        CustArchiveValueOld custArchiveValueOld = valueMap.get(itemCode);
        // Matches only the exact, case-sensitive text "Y", so "y" or "1" gives false. isEmpty is
        // evaluated first, so a null value short-circuits before equals is called on it.
        return custArchiveValueOld != null && !TextUtils.isEmpty(custArchiveValueOld.getValue()) && custArchiveValueOld.getValue().equals("Y");
    }

    /**
     * 获得所有其他常见的错误生活习惯
     *
     * @return
     */
    public List<MistakeBean> getAllOtherMistakes() {

        // The three builders are independent, and each one rereads valueMap. The call order fixes
        // the list order: general habits first, then eye care, then foot care.
        MistakeBean bean_habit = otherMistakesHabit();
        MistakeBean bean_eye = eyeMistakesHabit();
        MistakeBean bean_foot = footMistakesHabit();

        // At most three entries can be added, one for each builder that found a matching habit.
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
        // When none of the three builders matched, the method returns null rather than an empty
        // list, so callers must check for null.
        if (OtherHabitMistakesList.size() <= 0) {
            OtherHabitMistakesList = null;
        }

        return OtherHabitMistakesList;
    }


    /********************************
     * 0 - 获取"足部的错误生活习惯"信息类型
     *      HashMap<String,HashMap<String, List<MistakeBean.BehaveBean>>>
     *          HashMap<String, List<MistakeBean.BehaveBean>> 解释
     *              List<MistakeBean.BehaveBean> 行为
     ********************************/
    public MistakeBean footMistakesHabit() {
        // A null valueMap (failed query) or an empty one means there are no answers to test, so
        // nothing is built and null is returned.
        if (valueMap != null && valueMap.size() > 0) {
            MistakeBean bean = new MistakeBean();
            // The result has three levels: second-level name, then explanation text, then the list
            // of matched behaviours. Only one second-level key, the empty string, is used here, so
            // every matched foot habit ends up in that single unnamed group.
            HashMap<String, HashMap<String, List<MistakeBean.BehaveBean>>> secondMistakesMap = new HashMap<>();
            HashMap<String, List<MistakeBean.BehaveBean>> explainMap;
            List<MistakeBean.BehaveBean> list;

            String secondMistakesName = "";
            // secondMistakesMap was just created, so this get always returns null and a fresh
            // explainMap is made; the same holds in the other two builders.
            explainMap = secondMistakesMap.get(secondMistakesName);
            if (explainMap == null) {
                explainMap = new HashMap<>();
            }

            // explainMap is a HashMap keyed by explanation text, so iterating it later does not
            // follow the order of the checks below.
            String explain;
            //赤脚走路
            if ("12".contains(getValueText("AI-00000980"))) {
                // This block runs only when the answer is "1", "2" or "12". Tracing an answer of
                // "2": "12".contains("2") is true, so the behaviour is added; an answer of "3" or
                // the sentinel "null" skips the block.
                explain = "家里的地板有时也会有坚硬的异物或者利器（如钉子、玻璃碎片、坚果壳等），如果光脚或者鞋底过薄，很可能伤到脚底。";
                // Every explanation in this builder is distinct, so this get finds nothing and the
                // list ends up holding exactly this one behaviour. Behaviours would share a list
                // only if two checks used the same text.
                list = explainMap.get(explain);
                if (list == null) {
                    list = new ArrayList<>();
                }
                list.add(getBehaveBean("AI-00000980", "赤脚走路"));
                // The list has just received an element, so this size check always passes and the
                // put always runs; the same is true of the single-code checks in all three
                // builders.
                if (list.size() > 0) {
                    explainMap.put(explain, list);
                }
            }
            //穿不合适鞋袜
            if ("12".contains(getValueText("AI-00000981"))) {
                // From here on each check repeats the same get-or-create, add and put steps for
                // its own item code and explanation.
                explain = "容易使脚趾受到挤压，引起双脚的磨损和胼胝的形成，而这些都是足部溃疡的重要诱因。";
                list = explainMap.get(explain);
                if (list == null) {
                    list = new ArrayList<>();
                }
                list.add(getBehaveBean("AI-00000981", "穿不合适鞋袜"));
                if (list.size() > 0) {
                    explainMap.put(explain, list);
                }
            }
            //不经常修剪趾甲
            if ("12".contains(getValueText("AI-00000982"))) {
                explain = "趾甲过长容易折断，连累脚趾，甚至引发足部感染。";
                list = explainMap.get(explain);
                if (list == null) {
                    list = new ArrayList<>();
                }
                list.add(getBehaveBean("AI-00000982", "不经常修剪趾甲"));
                if (list.size() > 0) {
                    explainMap.put(explain, list);
                }
            }
            //趾甲修剪过短
            if ("12".contains(getValueText("AI-00000983"))) {
                // As with every check, the label passed to getBehaveBean is the behaviour name
                // that gets stored, not the inline comment above.
                explain = "如果趾甲剪得过短过深,趾甲旁边的软组织失去了趾甲的约束就会向内“野蛮生长”，等趾甲再长出来就容易插到里面引起嵌甲。";
                list = explainMap.get(explain);
                if (list == null) {
                    list = new ArrayList<>();
                }
                list.add(getBehaveBean("AI-00000983", "趾甲修剪过短"));
                if (list.size() > 0) {
                    explainMap.put(explain, list);
                }
            }

            //泡脚时汤水温度高
            if ("12".contains(getValueText("AI-00000984"))) {
                explain = "糖尿病患者由于神经受损，皮肤对于温度变化很可能不敏感，即使水温很热也不觉得，容易引起烫伤。";
                list = explainMap.get(explain);
                if (list == null) {
                    list = new ArrayList<>();
                }
                list.add(getBehaveBean("AI-00000984", "用较烫的洗脚水泡脚"));
                if (list.size() > 0) {
                    explainMap.put(explain, list);
                }
            }
            //长时间泡脚
            if ("12".contains(getValueText("AI-00000985"))) {
                explain = "长时间泡脚→下肢血管扩张→血液涌向下肢→心脑供血不足→头晕或晕厥。";
                list = explainMap.get(explain);
                if (list == null) {
                    list = new ArrayList<>();
                }
                list.add(getBehaveBean("AI-00000985", "泡脚时间过长"));
                if (list.size() > 0) {
                    explainMap.put(explain, list);
                }
            }
            //使用电子泡脚桶或按摩脚盆
            if ("12".contains(getValueText("AI-00000986"))) {
                explain = "电子泡脚桶一般底部较热，容易造成烫伤；按摩脚盆的按摩齿容易弄伤皮肤。";
                list = explainMap.get(explain);
                if (list == null) {
                    list = new ArrayList<>();
                }
                list.add(getBehaveBean("AI-00000986", "使用电子泡脚桶或按摩脚盆"));
                if (list.size() > 0) {
                    explainMap.put(explain, list);
                }
            }

            //用干硬的旧毛巾擦脚
            if ("12".contains(getValueText("AI-00000988"))) {
                // The code sequence here goes from AI-00000986 to AI-00000988. AI-00000987 is
                // tested in otherMistakesHabit instead, under the living-alone explanation.
                explain = "又干又硬的旧毛巾，如果再配上过大的擦脚力道，可能会给脚部皮肤过强的机械刺激，出现发红等炎症反应，诱发足部损伤。";
                list = explainMap.get(explain);
                if (list == null) {
                    list = new ArrayList<>();
                }
                list.add(getBehaveBean("AI-00000988", "用干硬的旧毛巾擦脚"));
                if (list.size() > 0) {
                    explainMap.put(explain, list);
                }
            }

            //洗脚后不涂抹润足霜
            if ("12".contains(getValueText("AI-00000989"))) {
                explain = "洗脚时会带走一些皮脂，使本来就容易干燥的脚部皮肤更干，需要加强保湿。";
                list = explainMap.get(explain);
                if (list == null) {
                    list = new ArrayList<>();
                }
                list.add(getBehaveBean("AI-00000989", "洗脚后不涂抹润足霜"));
                if (list.size() > 0) {
                    explainMap.put(explain, list);
                }
            }

            //不天天洗脚
            if ("12".contains(getValueText("AI-00000990"))) {
                explain = "脚上病菌非常多，而糖友的免疫力常常不是很好，不注意清洁很容易引发感染。";
                list = explainMap.get(explain);
                if (list == null) {
                    list = new ArrayList<>();
                }
                list.add(getBehaveBean("AI-00000990", "不天天洗脚"));
                if (list.size() > 0) {
                    explainMap.put(explain, list);
                }
            }

            //擦脚不注意擦干脚趾缝
            if ("12".contains(getValueText("AI-00000991"))) {
                explain = "脚趾缝里皮肤褶皱较多而且空间比较封闭，如果擦脚时忘记擦干脚趾缝，里面残留在里面的水不易蒸发，潮湿的环境容易滋生病菌。";
                list = explainMap.get(explain);
                if (list == null) {
                    list = new ArrayList<>();
                }
                list.add(getBehaveBean("AI-00000991", "擦脚不注意擦干脚趾缝"));
                if (list.size() > 0) {
                    explainMap.put(explain, list);
                }
            }

            //不经常检查脚部是否有伤口
            if ("12".contains(getValueText("AI-00000992"))) {
                // The label stored for this code is the one passed to getBehaveBean on the call
                // below.
                explain = "早期糖尿病足没有明显症状，检查能帮您更准确地了解导致糖足的隐患所在，预防疾病的发展。";
                list = explainMap.get(explain);
                if (list == null) {
                    list = new ArrayList<>();
                }
                list.add(getBehaveBean("AI-00000992", "不经常检查双脚"));
                if (list.size() > 0) {
                    explainMap.put(explain, list);
                }
            }
            //在鞋子里面有异物就穿上鞋子走路
            if ("12".contains(getValueText("AI-00000993"))) {
                explain = "如果鞋内有异物，走路时就会摩擦脚部造成损伤，因此要在穿鞋前仔细检查鞋子，把异物倒出。";
                list = explainMap.get(explain);
                if (list == null) {
                    list = new ArrayList<>();
                }
                list.add(getBehaveBean("AI-00000993", "穿鞋前不检查里面有没有异物"));
                if (list.size() > 0) {
                    explainMap.put(explain, list);
                }
            }
            //袜子不按时更换
            if ("12".contains(getValueText("AI-00000994"))) {
                explain = "脚的病菌非常多，而糖友的免疫力常常不是很好，袜子不换洗，很容易引发感染。";
                list = explainMap.get(explain);
                if (list == null) {
                    list = new ArrayList<>();
                }
                list.add(getBehaveBean("AI-00000994", "袜子没有每天换洗"));
                if (list.size() > 0) {
                    explainMap.put(explain, list);
                }
            }
            //与家人共用洗脚盆或其他个人用品
            if ("12".contains(getValueText("AI-00000995"))) {
                // This is the last foot check; after it, the collected explanations are attached
                // to the result.
                explain = "脚盆、拖鞋、指甲钳等物品常是真菌、细菌的乐园，只要有一位家庭成员中招，其他人就很容易一起得病，尤其是免疫力本来就比较低的糖友。";
                list = explainMap.get(explain);
                if (list == null) {
                    list = new ArrayList<>();
                }
                list.add(getBehaveBean("AI-00000995", "与家人公用洗脚盆、趾甲剪"));
                if (list.size() > 0) {
                    explainMap.put(explain, list);
                }
            }

            //把原先的不良反馈填入总的分类中
            if (explainMap.keySet().size() > 0) {
                // An explainMap is attached only when it is non-empty, so a customer with no
                // matching foot answers leaves secondMistakesMap empty.
                secondMistakesMap.put(secondMistakesName, explainMap);
            }
            // With only the one empty-string key possible, this is true exactly when at least one
            // foot item matched. Otherwise the partly built bean is discarded and null is
            // returned, which getAllOtherMistakes then skips.
            if (secondMistakesMap.values().size() > 0) {
                // The first-level name and map are set only on the success path; a null return
                // carries neither.
                bean.setFirstMistakeName("不注意足部养护");
                bean.setSecondMistakesMap(secondMistakesMap);
            } else {
                bean = null;
            }
            return bean;
        }
        return null;
    }

    /********************************
     * 0 - 获取"眼睛的错误生活习惯"信息类型
     *      HashMap<String,HashMap<String, List<MistakeBean.BehaveBean>>>
     *          HashMap<String, List<MistakeBean.BehaveBean>> 解释
     *              List<MistakeBean.BehaveBean> 行为
     ********************************/
    public MistakeBean eyeMistakesHabit() {
          /*
         * 眼睛的错误生活习惯:
         * 长时间看手机等电子产品
         * 在光线较暗的环境看手机或电视
         * 近距离看手机、电脑屏幕
         * 晒太阳不带护目镜
         * 有用手揉眼的动作
         * 戴隐形眼镜
         */
        if (valueMap != null && valueMap.size() > 0) {
            // Same structure as the foot builder: one empty-named group, explanations as keys,
            // matched behaviours as values.
            MistakeBean bean = new MistakeBean();
            HashMap<String, HashMap<String, List<MistakeBean.BehaveBean>>> secondMistakesMap = new HashMap<>();
            HashMap<String, List<MistakeBean.BehaveBean>> explainMap;
            List<MistakeBean.BehaveBean> list;

            String secondMistakesName = "";
            // Always null for a new map, so a fresh explainMap is created.
            explainMap = secondMistakesMap.get(secondMistakesName);
            if (explainMap == null) {
                explainMap = new HashMap<>();
            }

            String explain;
            //长时间看手机等电子产品
            explain = "连续看电视、手机不应超过1小时，长时间会加重眼睛负担，导致眼部疲劳，而电子产品产生的辐射亦会损伤眼睛角膜、晶状体、视网膜，促进眼部病变。";
            // In this builder explain is assigned before the test, but it is only used inside the
            // branch, so an unmatched item leaves explainMap unchanged.
            if ("12".contains(getValueText("AI-00000973"))) {
                list = explainMap.get(explain);
                if (list == null) {
                    list = new ArrayList<>();
                }
                list.add(getBehaveBean("AI-00000973", "长时间玩手机等电子产品"));
                if (list.size() > 0) {
                    explainMap.put(explain, list);
                }
            }

            //在光线较暗的环境看手机或电视
            explain = "黑暗的环境中，瞳孔的变化会引起房水流出通道受阻从而使眼压升高，很容易加重病情。";
            // Each of the six eye items has its own explanation, so each matched item adds a
            // one-entry list.
            if ("12".contains(getValueText("AI-00000974"))) {
                list = explainMap.get(explain);
                if (list == null) {
                    list = new ArrayList<>();
                }
                list.add(getBehaveBean("AI-00000974", "常在光线较暗的环境中看手机、电视"));
                if (list.size() > 0) {
                    explainMap.put(explain, list);
                }
            }

            //近距离看手机、电脑屏幕
            explain = "长时间与屏幕近距离接触,可能会诱发眼睛晶状体代谢异常,使晶状体浑浊，导致白内障；距离不当诱发近视眼；时间没控制诱发干眼症。";
            if ("12".contains(getValueText("AI-00000975"))) {
                list = explainMap.get(explain);
                if (list == null) {
                    list = new ArrayList<>();
                }
                list.add(getBehaveBean("AI-00000975", "经常躺在床上玩手机、看书报"));
                if (list.size() > 0) {
                    explainMap.put(explain, list);
                }
            }

            //晒太阳不带护目镜
            explain = "紫外线会损伤角膜，使晶状体变性，损伤视网膜黄斑区，导致角膜炎、白内障和黄斑变性。";
            // Like every check, this one passes only for a "1", "2" or "12" answer; a missing
            // record never matches.
            if ("12".contains(getValueText("AI-00000976"))) {
                list = explainMap.get(explain);
                if (list == null) {
                    list = new ArrayList<>();
                }
                list.add(getBehaveBean("AI-00000976", "在阳光强烈的地方不带墨镜"));
                if (list.size() > 0) {
                    explainMap.put(explain, list);
                }
            }

            //有用手揉眼的动作
            explain = "用手揉眼睛易感染细菌，引起眼病，如结膜炎等。";
            if ("12".contains(getValueText("AI-00000977"))) {
                list = explainMap.get(explain);
                if (list == null) {
                    list = new ArrayList<>();
                }
                list.add(getBehaveBean("AI-00000977", "经常用手揉眼睛"));
                if (list.size() > 0) {
                    explainMap.put(explain, list);
                }
            }

            //戴隐形眼镜
            explain = "戴隐形眼镜容易使角膜缺氧，易被感染。";
            // This is the last eye check, so at most six explanations can be present when
            // attaching starts below.
            if ("12".contains(getValueText("AI-00000978"))) {
                list = explainMap.get(explain);
                if (list == null) {
                    list = new ArrayList<>();
                }
                list.add(getBehaveBean("AI-00000978", "戴隐形眼镜"));
                if (list.size() > 0) {
                    explainMap.put(explain, list);
                }
            }

            //把原先的不良反馈填入总的分类中
            if (explainMap.keySet().size() > 0) {
                // Skipped when none of the six eye items matched, which keeps secondMistakesMap
                // empty.
                secondMistakesMap.put(secondMistakesName, explainMap);
            }
            // True only if at least one eye item matched. Otherwise null is returned and the eye
            // group is left out of getAllOtherMistakes.
            if (secondMistakesMap.values().size() > 0) {
                // The name is set only when there is content to show under it.
                bean.setFirstMistakeName("不注意用眼卫生");
                bean.setSecondMistakesMap(secondMistakesMap);
            } else {
                bean = null;
            }
            return bean;
        }
        return null;
    }

    /********************************
     * 0 - 获取"其他常见的错误生活习惯"信息类型
     *      HashMap<String,HashMap<String, List<MistakeBean.BehaveBean>>>
     *          HashMap<String, List<MistakeBean.BehaveBean>> 解释
     *              List<MistakeBean.BehaveBean> 行为
     ********************************/
    public MistakeBean otherMistakesHabit() {
        /*
         * 其他常见的错误生活习惯:
         * 独居           -
         * 吸烟           -
         * 不良情绪波动              -
         * 过度劳累          -
         * 很少晒太阳         -
         * 不按时排便      -
         * 长期吃泻药助排便      -
         * 排便时看书或手机     -
         * 秋冬季不注意保暖    -
         * 皮肤瘙痒，经常挠      -
         * 穿不透气的衣服       -
         * 睡眠过多        -
         * 睡眠过少        -
         * 睡眠不规律       -
         * 对睡眠过度关注       -
         * 蒙头睡觉     -
         * 长期熬夜      -
         * 开灯睡觉     -
         * 长时间处于空调、烟尘环境     -
         */
        if (valueMap != null && valueMap.size() > 0) {
            // Same structure again, covering general lifestyle items, two of whose explanations
            // can each gather more than one behaviour.
            MistakeBean bean = new MistakeBean();
            HashMap<String, HashMap<String, List<MistakeBean.BehaveBean>>> secondMistakesMap = new HashMap<>();
            HashMap<String, List<MistakeBean.BehaveBean>> explainMap;
            List<MistakeBean.BehaveBean> list;

            String secondMistakesName = "";
            explainMap = secondMistakesMap.get(secondMistakesName);
            // A fresh explainMap is always created here too, because secondMistakesMap starts
            // empty.
            if (explainMap == null) {
                explainMap = new HashMap<>();
            }

            String explain;
            //独居
            explain = "身边没人的话，老人一旦发生急症比较危险！";
            // AI-00000987 is checked in this builder rather than in footMistakesHabit, even though
            // its code number falls within the foot range.
            if ("12".contains(getValueText("AI-00000987"))) {
                list = explainMap.get(explain);
                if (list == null) {
                    list = new ArrayList<>();
                }
                list.add(getBehaveBean("AI-00000987", "独居"));
                if (list.size() > 0) {
                    explainMap.put(explain, list);
                }
            }
            //吸烟
            explain = "吸烟不仅是肺癌的独立的危险因素，还会损伤血管内皮，促使动脉硬化、血液粘稠，血管痉挛，从而导致冠心病、心绞痛、脑梗塞等疾病！";
            if ("12".contains(getValueText("AI-00000958"))) {
                list = explainMap.get(explain);
                if (list == null) {
                    list = new ArrayList<>();
                }
                list.add(getBehaveBean("AI-00000958", "吸烟"));
                if (list.size() > 0) {
                    explainMap.put(explain, list);
                }
            }
            //不良情绪波动
            explain = "不良情绪可干扰大脑的正常工作，造成身体功能紊乱，加速失眠、肠道疾病、糖尿病、心脏病、恶性肿瘤等的发生发展！过激的情绪还会导致血糖血压升高、心跳加快、心肌耗氧量增加，诱发心绞痛或心肌梗死。";
            // Either source triggers this shared explanation: AI-00000939 must pass the "1"/"2"
            // answer test, and AI-00001056 must be exactly "Y". For example, 939 = "1" with 1056 =
            // "Y" yields two behaviours, bad mood then mood swings before sleep; if 939 is missing
            // and 1056 = "Y", only the second is added.
            if ("12".contains(getValueText("AI-00000939")) || hasYesValue("AI-00001056")) {
                list = explainMap.get(explain);
                if (list == null) {
                    list = new ArrayList<>();
                }
                // Each code is tested again, because the outer condition alone does not say which
                // source matched. Only codes that matched get a behaviour entry.
                if ("12".contains(getValueText("AI-00000939"))) {
                    list.add(getBehaveBean("AI-00000939", "不良情绪"));
                }
                if (hasYesValue("AI-00001056")) {
                    list.add(getBehaveBean("AI-00001056", "睡前情绪波动"));
                }
                // The outer condition guarantees at least one inner add ran, so this check always
                // passes and the list holds one or two entries.
                if (list.size() > 0) {
                    explainMap.put(explain, list);
                }
            }
            //过度劳累
            explain = "工作压力大，劳累，作息不规律、熬夜等，是冠心病发病率越来越高的原因。";
            if ("12".contains(getValueText("AI-00000959"))) {
                list = explainMap.get(explain);
                if (list == null) {
                    list = new ArrayList<>();
                }
                list.add(getBehaveBean("AI-00000959", "过度劳累"));
                if (list.size() > 0) {
                    explainMap.put(explain, list);
                }
            }
            //很少晒太阳
            explain = "钙的吸收需要维生素D的参与，若体内维生素D的量不足，即使吃了钙片，也不能起到补钙的效果。而人体的维生素D有10%来源于食物，90%由皮肤日照转化而成，所以晒太阳很重要。";
            if ("12".contains(getValueText("AI-00000997"))) {
                list = explainMap.get(explain);
                if (list == null) {
                    list = new ArrayList<>();
                }
                list.add(getBehaveBean("AI-00000997", "很少晒太阳"));
                if (list.size() > 0) {
                    explainMap.put(explain, list);
                }
            }
            //不按时排便
            explain = "经常拖延大便时间,破坏良好的排便习惯,可使排便反射减弱,引起便秘。";
            // Two codes share this explanation: not keeping regular bowel times, and holding back.
            // Either one matching brings in the explanation.
            if ("12".contains(getValueText("AI-00000960")) || "12".contains(getValueText("AI-00000961"))) {
                list = explainMap.get(explain);
                if (list == null) {
                    list = new ArrayList<>();
                }
                // Re-tested for the same reason as the mood codes. If both match, the list holds
                // two behaviours in the order 960 then 961.
                if ("12".contains(getValueText("AI-00000960"))) {
                    list.add(getBehaveBean("AI-00000960", "不按时排便"));
                }
                if ("12".contains(getValueText("AI-00000961"))) {
                    list.add(getBehaveBean("AI-00000961", "忍便不排"));
                }
                // The outer condition ensures one of the two adds above ran, so the put always
                // happens.
                if (list.size() > 0) {
                    explainMap.put(explain, list);
                }
            }
            //长期吃泻药助排便
            explain = "长期使用泻剂，会形成对此类药物的依赖性，使肠道的自主运动能力减弱，加重便秘。";
            if ("12".contains(getValueText("AI-00000962"))) {
                list = explainMap.get(explain);
                if (list == null) {
                    list = new ArrayList<>();
                }
                list.add(getBehaveBean("AI-00000962", "长期吃泻药助排便"));
                if (list.size() > 0) {
                    explainMap.put(explain, list);
                }
            }
            //排便时看书或手机
            explain = "长时间坐着或者蹲着造成身体下部血管受压，等您突然站起来时，这些血管突然反弹性扩张，导致体内大量血液进入身体下部，而上部尤其是大脑短暂性缺血，可能造成头晕眼花甚至突然摔倒。因此，不宜大便时看书。";
            if ("12".contains(getValueText("AI-00000963"))) {
                list = explainMap.get(explain);
                if (list == null) {
                    list = new ArrayList<>();
                }
                list.add(getBehaveBean("AI-00000963", "排便时看书或手机"));
                if (list.size() > 0) {
                    explainMap.put(explain, list);
                }
            }
            //秋冬季不注意保暖
            explain = "寒冷时皮肤为了保温，毛细血管会收缩，新陈代谢会降低，油脂分泌也不旺盛，因此，皮肤会变得更易干燥。另外寒冷会导致血管收缩，有引发心脑血管意外的风险！";
            // From here to the end of this builder, every check covers a single code, so each
            // matched explanation holds one behaviour.
            if ("12".contains(getValueText("AI-00000964"))) {
                list = explainMap.get(explain);
                if (list == null) {
                    list = new ArrayList<>();
                }
                list.add(getBehaveBean("AI-00000964", "秋冬季不注意保暖"));
                if (list.size() > 0) {
                    explainMap.put(explain, list);
                }
            }
            //皮肤瘙痒，经常挠
            explain = "挠痒痒虽然可以解一时之痒，但是却会导致瘙痒范围扩大，还会引起皮肤红肿破损，发生细菌感染、皮肤炎症，以及皮肤苔藓样硬化等，反而加大了治疗难度。";
            if ("12".contains(getValueText("AI-00000965"))) {
                list = explainMap.get(explain);
                if (list == null) {
                    list = new ArrayList<>();
                }
                list.add(getBehaveBean("AI-00000965", "皮肤瘙痒，经常挠"));
                if (list.size() > 0) {
                    explainMap.put(explain, list);
                }
            }
            //穿不透气的衣服
            explain = "不透气的衣服会导致汗液不能很好的蒸发，残留在皮肤时间过长，促进细菌的繁殖。";
            if ("12".contains(getValueText("AI-00000966"))) {
                list = explainMap.get(explain);
                if (list == null) {
                    list = new ArrayList<>();
                }
                list.add(getBehaveBean("AI-00000966", "穿不透气的衣服"));
                if (list.size() > 0) {
                    explainMap.put(explain, list);
                }
            }
            //睡眠过多
            explain = "睡眠时间太长，血液循环变得缓慢，血液易凝固。这就是大多数脑血栓发生在下半夜睡眠状态的原因。";
            // The three sleep-duration and sleep-regularity items that follow are independent
            // codes, so more than one can match and add separate explanations.
            if ("12".contains(getValueText("AI-00000967"))) {
                list = explainMap.get(explain);
                if (list == null) {
                    list = new ArrayList<>();
                }
                list.add(getBehaveBean("AI-00000967", "睡眠过多"));
                if (list.size() > 0) {
                    explainMap.put(explain, list);
                }
            }
            //睡眠过少
            explain = "长期睡眠不足极易引起机体内分泌紊乱，导致各种疾病的出现。";
            if ("12".contains(getValueText("AI-00000968"))) {
                list = explainMap.get(explain);
                if (list == null) {
                    list = new ArrayList<>();
                }
                list.add(getBehaveBean("AI-00000968", "睡眠过少"));
                if (list.size() > 0) {
                    explainMap.put(explain, list);
                }
            }
            //睡眠不规律
            explain = "睡眠不规律会打乱生物钟，不仅影响睡眠，还会引起机体内分泌紊乱，导致各种疾病的出现。";
            if ("12".contains(getValueText("AI-00000969"))) {
                list = explainMap.get(explain);
                if (list == null) {
                    list = new ArrayList<>();
                }
                list.add(getBehaveBean("AI-00000969", "睡眠不规律"));
                if (list.size() > 0) {
                    explainMap.put(explain, list);
                }
            }
            //对睡眠过度关注
            explain = "对睡眠过度关注会引起大脑皮层兴奋，导致入睡延迟或困难。";
            if ("12".contains(getValueText("AI-00000970"))) {
                list = explainMap.get(explain);
                if (list == null) {
                    list = new ArrayList<>();
                }
                list.add(getBehaveBean("AI-00000970", "对睡眠过度关注"));
                if (list.size() > 0) {
                    explainMap.put(explain, list);
                }
            }
            //蒙头睡觉
            explain = "蒙头睡容易造成大脑缺氧，从而影响睡眠。";
            if ("12".contains(getValueText("AI-00000971"))) {
                list = explainMap.get(explain);
                if (list == null) {
                    list = new ArrayList<>();
                }
                list.add(getBehaveBean("AI-00000971", "蒙头睡觉"));
                if (list.size() > 0) {
                    explainMap.put(explain, list);
                }
            }
            //长期熬夜
            explain = "经常熬夜，长时间用眼，易导致眼睛干涩、肿胀、疼痛，视疲劳加剧，造成视力下降、视物模糊等；还会影响黄斑区，造成视网膜缺氧，易导致视神经纤维发生变性；对青光眼患者而言，更会导致眼压升高，加重病情。";
            // This code's explanation text and its stored behaviour label are both taken as
            // written here, and only the label goes into the BehaveBean.
            if ("12".contains(getValueText("AI-00000972"))) {
                list = explainMap.get(explain);
                if (list == null) {
                    list = new ArrayList<>();
                }
                list.add(getBehaveBean("AI-00000972", "晚上工作、思考"));
                if (list.size() > 0) {
                    explainMap.put(explain, list);
                }
            }
            //开灯睡觉
            explain = "开灯睡觉会抑制褪黑素的分泌，不仅会造成睡眠障碍，还会使免疫功能降低。";
            // AI-00001005 is tested with the same "1"/"2" answer rule as the other codes, not with
            // the "Y" flag.
            if ("12".contains(getValueText("AI-00001005"))) {
                list = explainMap.get(explain);
                if (list == null) {
                    list = new ArrayList<>();
                }
                list.add(getBehaveBean("AI-00001005", "开灯睡觉"));
                if (list.size() > 0) {
                    explainMap.put(explain, list);
                }
            }
            //长时间处于空调、烟尘环境
            explain = "长时间处于空调、烟尘及日照环境中，会导致眼睛干涩、疲劳、充血以及视网膜损伤。";
            // This is the last general check, so at most nineteen explanations can be collected.
            if ("12".contains(getValueText("AI-00000979"))) {
                list = explainMap.get(explain);
                if (list == null) {
                    list = new ArrayList<>();
                }
                list.add(getBehaveBean("AI-00000979", "长期处于空调、烟尘环境"));
                if (list.size() > 0) {
                    explainMap.put(explain, list);
                }
            }


            //把原先的不良反馈填入总的分类中
            if (explainMap.keySet().size() > 0) {
                // Attached only when at least one general item matched.
                secondMistakesMap.put(secondMistakesName, explainMap);
            }
            // True only when the single group was attached above; otherwise null is returned and
            // getAllOtherMistakes leaves this group out.
            if (secondMistakesMap.values().size() > 0) {
                // This name labels the general-habit group, the first entry getAllOtherMistakes
                // adds to its list.
                bean.setFirstMistakeName("其他不良习惯");
                bean.setSecondMistakesMap(secondMistakesMap);
            } else {
                bean = null;
            }
            return bean;
        }
        return null;
    }

    private MistakeBean.BehaveBean getBehaveBean(String code, String mistakeName){
        // Builds one behaviour entry for a code. Every call comes after that code's answer has
        // matched, so the value copied in is the matched text, such as "1", "2" or, for
        // AI-00001056, "Y", and never the "null" sentinel.
        MistakeBean.BehaveBean unitBean = new MistakeBean.BehaveBean();
        unitBean.setValue(getValueText(code));
        unitBean.setBehaveName(mistakeName);
        unitBean.setCode(code);

        Date date;
        // Since the value matched, the record exists on every current call path. The null branch
        // still covers a call made without a prior match.
        CustArchiveValueOld custArchiveValueOld = valueMap.get(code);
        if (custArchiveValueOld != null) {
            // The entry's date is the record's modification date, not the measure date that
            // findMeasureDate reads.
            date = custArchiveValueOld.getModiDate();
            if (date == null){
                // A record without a modification date is stamped with the current time, so every
                // entry carries a non-null date.
                date = new Date();
            }
        } else {
            // With no record at all, the current time is used as well, so getModiDate on the
            // result is never null.
            date = new Date();
        }
        unitBean.setModiDate(date);
        return unitBean;
    }
}
