/*
 * Builds, for a named disease or disease risk and an optional current level, the list of harmful
 * habits and abnormal indicators that apply, then sorts each into those the person shows and those
 * they don't. getIndicatorBehavior picks the candidate names. For some diseases it trims or
 * extends them by level or by the latest item values, then hands them to setShunt. setShunt routes
 * each name to one checker fetched through getBaseLogic: diet, drug, behaviour, exercise, blood
 * pressure and sugar readings, indicator standards applied to the latest item values, or diagnoses
 * gathered by getReason. The diet checks read the cookbook and meat weight fields, so data set
 * after a call has no effect on that call's result.
 */
package com.pellator.tygj.utilLogic.healthStatus;

import android.text.TextUtils;

import com.pellator.tygj.db.entity.Cookbook;
import com.pellator.tygj.db.entity.MeatWeight;
import com.pellator.tygj.utilLogic.BaseFastLogic;
import com.pellator.tygj.utilLogic.DateUtil;
import com.pellator.tygj.utilLogic.ILogic;
import com.pellator.tygj.utilLogic.disease.BaseDisease;
import com.pellator.tygj.utilLogic.disease.Tz;
import com.pellator.tygj.utilLogic.disease.Xz;
import com.pellator.tygj.utilLogic.disease.Yw;
import com.pellator.tygj.utilLogic.evaluate.Jcdxt;
import com.pellator.tygj.utilLogic.evaluate.Xytrtbg;
import com.pellator.tygj.utilLogic.evaluateNew.BloodPressureBloodSugar;
import com.pellator.tygj.utilLogic.evaluateNew.Drug;
import com.pellator.tygj.utilLogic.evaluateNew.Eat;
import com.pellator.tygj.utilLogic.evaluateNew.Other;
import com.pellator.tygj.utilLogic.evaluateNew.Sport;
import com.pellator.tygj.utilLogic.standard.ABIIndicatorStandard;
import com.pellator.tygj.utilLogic.standard.AgeUtil;
import com.pellator.tygj.utilLogic.standard.HBALCIndicatorStandard;
import com.pellator.tygj.utilLogic.standard.HCYIndicatorStandard;
import com.pellator.tygj.utilLogic.standard.HSCRPIndicatorStandard;
import com.pellator.tygj.utilLogic.standard.MALBIndicatorStandard;
import com.pellator.tygj.utilLogic.standard.TIndicatorStandard;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 描述：恐惧指标和行为
 */
public class FearIndicatorBehavior extends BaseFastLogic {

    /**
     * Meal records passed only to the per-meal staple food checks in setShunt; null until
     * setCookbooks is called.
     */
    private ArrayList<Cookbook> cookbooks;
    /**
     * Meat weight records passed to the diet checker for the 吃肉多 and 吃肉少 names only; null until
     * setMeatWeightList is called.
     */
    private List<MeatWeight> meatWeightList;

    /**
     * 按疾病名称和当前等级列出恐惧因素，并分为已出现和未出现两组
     */
    public SmallPrincipleBeanV2 getIndicatorBehavior(String diseaseName, String now_level) {
        // The returned bean always carries both lists, possibly empty, never null.
        SmallPrincipleBeanV2 smallPrincipleBean = new SmallPrincipleBeanV2();
        // Stays null when diseaseName matches no branch below; setShunt then returns at once, so
        // the bean comes back with two empty lists.
        String[] arr = null;
        List<String> you_b_i = new ArrayList<>();
        List<String> o_b_i = new ArrayList<>();
        // Type 1 diabetes gets an empty array. None of the following chain matches it, so arr
        // stays empty and both result lists stay empty too.
        if ("1型糖尿病".equals(diseaseName)) {
            arr = new String[]{};
        }
        // A separate if-else chain from the test above, and each branch assigns arr once. The
        // order of names here becomes their order in the result lists, because setShunt appends in
        // array order.
        if ("冠心病".equals(diseaseName)) {
            // Fixed list with no level dependence; now_level is ignored for this disease.
            arr = new String[]{"吃油炸食品", "吃饭不节制，每餐十分饱", "饮酒超量", "盐超标", "油超标", "吸烟", "熬夜",
                    "暴怒", "用力排便", "提物猛起", "剧烈运动", "爆发性运动", "经常在外就餐", "常吃肥肉",
                    "吃动物油", "常吃带皮鸡鸭肉", "常吃动物内脏", "吃肉多", "血糖持续高", "血糖波动大",
                    "经常低血糖", "糖化血红蛋白高", "腰围超标", "超重/肥胖", "低密度脂蛋白高", "血压波动大",
                    "血压持续高", "血压突然特别高", "同型半胱氨酸高", "超敏C反应蛋白高", "很少吃坚果"};
        } else if ("脑血管病".equals(diseaseName)) {
            List<String> list = new ArrayList<>();
            list.add("吃油炸食品");
            // The overeating item is left out only when the current level is exactly 脑动脉硬化; any
            // other level, null included, keeps it.
            if (!"脑动脉硬化".equals(now_level)) {
                list.add("吃饭不节制，每餐十分饱");
            }
            list.add("饮酒超量");
            list.add("盐超标");
            list.add("油超标");
            list.add("吸烟");
            list.add("熬夜");
            list.add("暴怒");
            list.add("用力排便");
            list.add("提物猛起");
            list.add("剧烈运动");
            list.add("爆发性运动");
            list.add("经常在外就餐");
            list.add("常吃肥肉");
            list.add("吃动物油");
            list.add("常吃带皮鸡鸭肉");
            list.add("常吃动物内脏");
            list.add("吃肉多");
            list.add("血糖持续高");
            list.add("血糖波动大");
            list.add("经常低血糖");
            list.add("糖化血红蛋白高");
            list.add("腰围超标");
            list.add("超重/肥胖");
            list.add("尿酸高");
            list.add("低密度脂蛋白高");
            list.add("高密度脂蛋白低");
            list.add("甘油三酯高");
            list.add("胆固醇高");
            list.add("血压波动大");
            list.add("血压持续高");
            list.add("血压突然特别高");
            list.add("同型半胱氨酸高");
            list.add("超敏C反应蛋白高");
            list.add("很少吃坚果");
            // Sizing the array to the list lets toArray fill and return that same array; the same
            // two-step conversion closes every list-built branch below.
            arr = new String[list.size()];
            arr = list.toArray(arr);
        } else if ("糖尿病肾病".equals(diseaseName)) {
            List<String> list = new ArrayList<>();
            list.add("饮酒超量");
            list.add("吸烟");
            list.add("剧烈运动");
            list.add("过度劳累");
            list.add("未改善微循环");
            list.add("血糖持续高");
            list.add("血糖波动大");
            list.add("糖化血红蛋白高");
            list.add("血压波动大");
            list.add("血压持续高");
            // Traced by level: a null or empty level and 3期 get no salt, water or meat items but
            // do get 尿微量白蛋白高. 4期 gets salt, water and meat plus the kidney-damaging drug item. 尿毒症
            // gets salt, water and meat plus 不按时透析 but loses the drug item. TextUtils.isEmpty
            // treats null as empty, so a null level behaves like 3期 here.
            if (!TextUtils.isEmpty(now_level) && !"3期".equals(now_level)) {
                list.add("盐超标");
                list.add("喝水多");
                list.add("吃肉多");
            }
            // Exactly one of this item and 不按时透析 is added, switching on whether the level is 尿毒症.
            if (!"尿毒症".equals(now_level)) {
                list.add("服用损害肾脏的药物");
            }
            if ("尿毒症".equals(now_level)) {
                list.add("不按时透析");
            }
            if (TextUtils.isEmpty(now_level) || "3期".equals(now_level)) {
                list.add("尿微量白蛋白高");
            }
            arr = new String[list.size()];
            arr = list.toArray(arr);
        } else if ("视网膜病变".equals(diseaseName)) {
            List<String> list = new ArrayList<>();
            list.add("饮酒超量");
            list.add("吸烟");
            list.add("熬夜");
            list.add("暴怒");
            list.add("用力排便");
            list.add("剧烈运动");
            list.add("爆发性运动");
            list.add("血糖持续高");
            list.add("血糖波动大");
            list.add("糖化血红蛋白高");
            list.add("血压波动大");
            list.add("血压持续高");
            list.add("血压突然特别高");
            // The microcirculation item is dropped from 4期 onward. The screen and light habits are
            // kept through 5期 and dropped only at 6期, and photocoagulation is added only for 3期
            // and 4期. Example: 4期 gets the habits and 未做视网膜光凝手术 but not 未改善微循环.
            if (!"4期".equals(now_level) && !"5期".equals(now_level) && !"6期".equals(now_level)) {
                list.add("未改善微循环");
            }
            if (!"6期".equals(now_level)) {
                list.add("长时间看手机等电子产品");
                list.add("在黑暗环境看电影、看书");
                list.add("在阳光强烈的地方不戴墨镜");
                list.add("躺在床上看手机、书报");
                list.add("戴隐形眼镜");
            }
            if ("3期".equals(now_level) || "4期".equals(now_level)) {
                list.add("未做视网膜光凝手术");
            }
            arr = new String[list.size()];
            arr = list.toArray(arr);
        } else if ("白内障".equals(diseaseName) || "青光眼".equals(diseaseName)
                || "黄斑变性".equals(diseaseName)) {
            // Shared by three eye diseases. The base list applies to all of them, and 青光眼 adds
            // exertion, microcirculation and pressure spike items. Both 青光眼 and 黄斑变性 add the two
            // blood pressure items, so 白内障 gets only the base eleven.
            List<String> list = new ArrayList<>();
            list.add("饮酒超量");
            list.add("吸烟");
            list.add("熬夜");
            list.add("长时间看手机等电子产品");
            list.add("在黑暗环境看电影、看书");
            list.add("在阳光强烈的地方不戴墨镜");
            list.add("躺在床上看手机、书报");
            list.add("戴隐形眼镜");
            list.add("血糖持续高");
            list.add("血糖波动大");
            list.add("糖化血红蛋白高");
            if ("青光眼".equals(diseaseName)) {
                list.add("暴怒");
                list.add("用力排便");
                list.add("剧烈运动");
                list.add("爆发性运动");
                list.add("未改善微循环");
                list.add("血压突然特别高");
            }
            if ("青光眼".equals(diseaseName) || "黄斑变性".equals(diseaseName)) {
                list.add("血压波动大");
                list.add("血压持续高");
            }
            arr = new String[list.size()];
            arr = list.toArray(arr);
        } else if ("糖尿病足".equals(diseaseName)) {
            List<String> list = new ArrayList<>();
            list.add("饮酒超量");
            list.add("吸烟");
            list.add("血糖持续高");
            list.add("血糖波动大");
            list.add("糖化血红蛋白高");
            list.add("低密度脂蛋白高");
            list.add("甘油三酯高");
            list.add("胆固醇高");
            list.add("踝肱指数低");
            // && binds tighter than ||, so this reads as (disease matches and level empty) or
            // level is 0级, 1级 or 2级. The disease test is always true inside this branch, so an
            // empty or null level, or grades 0 to 2, get the foot care items.
            if ("糖尿病足".equals(diseaseName) && TextUtils.isEmpty(now_level)
                    || "0级".equals(now_level) || "1级".equals(now_level)
                    || "2级".equals(now_level)) {
                list.add("未改善微循环");
                list.add("未营养神经");
                list.add("不每天检查双脚");
                list.add("用干硬的旧毛巾擦脚");
                list.add("趾甲喜欢剪得很短");
                list.add("趾甲过长不修剪");
                list.add("穿不合适的鞋袜");
                list.add("穿鞋前不检查鞋内有无异物");
                list.add("脚上有水泡未及时就医");
                list.add("脚气未及时治疗");
                list.add("足部鸡眼未及时就医");
                list.add("足部干裂未处理");
            }
            // Same grouping: an empty level or 0级 gets the soaking, barefoot and load-bearing
            // items and 血压持续高, so graded 1级 and up never get 血压持续高 in this branch.
            if ("糖尿病足".equals(diseaseName) && TextUtils.isEmpty(now_level)
                    || "0级".equals(now_level)) {
                list.add("使用按摩脚盆泡脚");
                list.add("赤脚走路");
                list.add("用较烫的水泡脚");
                list.add("擦脚不注意擦干脚趾缝");
                list.add("负重运动");
                list.add("血压持续高");
            }
            // Wound soaking and long standing are added for 1级 to 4级, and 经常低血糖 below for 1级 to
            // 5级. Example: 3级 gets these two and 经常低血糖 but none of the foot care items above,
            // while 1级 gets all three groups.
            if ("1级".equals(now_level) || "2级".equals(now_level)
                    || "3级".equals(now_level) || "4级".equals(now_level)) {
                list.add("足部有伤口还泡脚");
                list.add("长时间站立");
            }
            if ("1级".equals(now_level) || "2级".equals(now_level)
                    || "3级".equals(now_level) || "4级".equals(now_level)
                    || "5级".equals(now_level)) {
                list.add("经常低血糖");
            }
            arr = new String[list.size()];
            arr = list.toArray(arr);
        } else if ("末梢神经炎".equals(diseaseName)) {
            // This disease and its risk variant further down use the same thirteen names in the
            // same order.
            arr = new String[]{"饮酒超量", "粗粮吃的少", "蔬菜吃的少", "吸烟", "未改善微循环",
                    "穿不透气的衣服", "洗澡水过热", "用碱性强的肥皂洗浴", "吃辛辣食物", "未营养神经",
                    "血糖持续高", "血糖波动大", "糖化血红蛋白高"};
        } else if ("消化性溃疡".equals(diseaseName)) {
            arr = new String[]{"吃饭不节制，每餐十分饱", "饮酒超量", "吸烟", "熬夜", "过度劳累",
                    "吃辛辣食物", "吃生冷食物", "不良情绪", "喝浓茶/咖啡",
                    "吃粗纤维或较硬的食物", "吃滚烫食物", "吃饭快", "血糖持续高",
                    "糖化血红蛋白高"};
        } else if ("骨质疏松".equals(diseaseName) || "骨密度下降".equals(diseaseName)) {
            List<String> list = new ArrayList<>();
            list.add("吃甜食");
            list.add("运动量少");
            list.add("饮酒超量");
            list.add("吸烟");
            list.add("提物猛起");
            list.add("喝浓茶/咖啡");
            list.add("喝碳酸饮料");
            list.add("很少晒太阳");
            list.add("未服用钙");
            list.add("未服用维生素D");
            list.add("很少喝牛奶");
            list.add("很少吃大豆及豆制品");
            list.add("血糖持续高");
            list.add("糖化血红蛋白高");
            list.add("骨密度低");
            // Home safety items and 运动天数少 are added only for the two osteoporosis levels. Any
            // other level, or 骨密度下降 as the disease, gets the base fifteen.
            if ("骨质疏松".equals(now_level)
                    || "严重骨质疏松".equals(now_level)) {
                list.add("卫生间没有安全扶手");
                list.add("浴室没有铺防滑垫");
                list.add("桌椅有滑轮未固定");
                list.add("地上有裸露的电线");
                list.add("运动天数少");
            }
            arr = new String[list.size()];
            arr = list.toArray(arr);
        } else if ("痛风".equals(diseaseName)) {
            // Fixed list; the gout risk variant below drops the medication items, the seafood,
            // soy, hotpot and broth items, and 糖化血红蛋白高.
            arr = new String[]{"吃饭不节制，每餐十分饱", "运动量少", "饮酒超量", "喝水少", "熬夜",
                    "剧烈运动", "不吃降尿酸药", "不按时服用降尿酸药", "常吃鱼虾等海鲜", "常吃豆制品",
                    "常吃火锅", "常喝肉汤", "血糖持续高", "糖化血红蛋白高", "腰围超标", "超重/肥胖",
                    "尿酸高", "甘油三酯高", "运动天数少"};
        } else if ("失眠".equals(diseaseName)) {
            List<String> list = new ArrayList<>();
            list.add("吸烟");
            list.add("不良情绪");
            // These sleep items depend on answers in the latest item values rather than on
            // now_level. Only an exact "Y" counts, so a missing key or any other value leaves them
            // out.
            if ("Y".equals(getItemValuesLatest().get("AI-00000807"))) {
                list.add("熬夜");
                list.add("喝浓茶/咖啡");
                list.add("晚上工作、思考");
                list.add("对睡眠过度关注");
                list.add("睡前看电视、电影、娱乐");
            }
            // Either of these two answers being "Y" adds the light item.
            if ("Y".equals(getItemValuesLatest().get("AI-00001191")) || "Y".equals(getItemValuesLatest().get("AI-00001190"))) {
                list.add("睡眠环境有光线");
            }
            arr = new String[list.size()];
            arr = list.toArray(arr);
        } else if ("便秘".equals(diseaseName)) {
            arr = new String[]{"运动量少", "粗粮吃的少", "蔬菜吃的少", "喝水少", "忍便不排",
                    "长期吃泻药助排便", "未吃益生菌", "血糖持续高", "糖化血红蛋白高",
                    "运动天数少"};
        } else if ("腹泻".equals(diseaseName)) {
            List<String> list = new ArrayList<>();
            list.add("未吃益生菌");
            list.add("吃生冷食物");
            list.add("血糖持续高");
            list.add("糖化血红蛋白高");
            // Reads the inherited itemValuesLatest field directly, while the insomnia branch calls
            // getItemValuesLatest(). Any one of these eight answers equal to "Y" adds 吃不耐受食物.
            if ("Y".equals(itemValuesLatest.get("AI-00001591")) ||
                    "Y".equals(itemValuesLatest.get("AI-00001599")) ||
                    "Y".equals(itemValuesLatest.get("AI-00001551")) ||
                    "Y".equals(itemValuesLatest.get("AI-00001552")) ||
                    "Y".equals(itemValuesLatest.get("AI-00001553")) ||
                    "Y".equals(itemValuesLatest.get("AI-00001554")) ||
                    "Y".equals(itemValuesLatest.get("AI-00001555")) ||
                    "Y".equals(itemValuesLatest.get("AI-00001556"))) {
                list.add("吃不耐受食物");
            }
            arr = new String[list.size()];
            arr = list.toArray(arr);
        } else if ("便秘腹泻交替".equals(diseaseName)) {
            arr = new String[]{"吃饭不节制，每餐十分饱", "熬夜", "吃辛辣食物", "吃生冷食物",
                    "不良情绪", "吃不耐受食物", "血糖持续高", "糖化血红蛋白高"};
        } else if ("免疫失调".equals(diseaseName) || "免疫力低下".equals(diseaseName)) {
            arr = new String[]{"运动量少", "饮酒超量", "蔬菜吃的少", "吸烟", "熬夜",
                    "过度劳累", "不良情绪", "工作生活压力大", "滥用抗生素",
                    "吃肉少", "很少吃蛋类", "很少喝牛奶", "很少吃大豆及豆制品", "血糖持续高",
                    "糖化血红蛋白高", "运动天数少"};
        } else if ("冠心病风险".equals(diseaseName)) {
            List<String> list = new ArrayList<>();
            list.add("吃油炸食品");
            list.add("吃饭不节制，每餐十分饱");
            list.add("饮酒超量");
            list.add("盐超标");
            list.add("油超标");
            list.add("吸烟");
            list.add("熬夜");
            list.add("经常在外就餐");
            list.add("常吃肥肉");
            list.add("吃动物油");
            list.add("常吃带皮鸡鸭肉");
            list.add("常吃动物内脏");
            list.add("吃肉多");
            list.add("血糖持续高");
            list.add("血糖波动大");
            list.add("经常低血糖");
            list.add("糖化血红蛋白高");
            list.add("腰围超标");
            list.add("超重/肥胖");
            list.add("低密度脂蛋白高");
            list.add("血压波动大");
            list.add("血压持续高");
            list.add("同型半胱氨酸高");
            list.add("超敏C反应蛋白高");
            // Only a level of exactly 高 adds the two low-exercise items; other levels, null
            // included, leave them out.
            if ("高".equals(now_level)) {
                list.add("运动量少");
                list.add("运动天数少");
            }
            arr = new String[list.size()];
            arr = list.toArray(arr);
        } else if ("脑血管病风险".equals(diseaseName)) {
            List<String> list = new ArrayList<>();
            list.add("吃油炸食品");
            list.add("饮酒超量");
            list.add("盐超标");
            list.add("油超标");
            list.add("吸烟");
            list.add("熬夜");
            list.add("经常在外就餐");
            list.add("常吃肥肉");
            list.add("吃动物油");
            list.add("常吃带皮鸡鸭肉");
            list.add("常吃动物内脏");
            list.add("吃肉多");
            list.add("血糖持续高");
            list.add("血糖波动大");
            list.add("经常低血糖");
            list.add("糖化血红蛋白高");
            list.add("腰围超标");
            list.add("超重/肥胖");
            list.add("低密度脂蛋白高");
            list.add("血压波动大");
            list.add("血压持续高");
            list.add("血压突然特别高");
            list.add("同型半胱氨酸高");
            list.add("超敏C反应蛋白高");
            list.add("很少吃坚果");
            // Same 高 rule as the coronary risk list above.
            if ("高".equals(now_level)) {
                list.add("运动量少");
                list.add("运动天数少");
            }
            arr = new String[list.size()];
            arr = list.toArray(arr);
        } else if ("糖尿病肾病风险".equals(diseaseName)) {
            // Ignores now_level and always includes 尿微量白蛋白高, unlike the staged kidney list above,
            // where that item depends on the level.
            List<String> list = new ArrayList<>();
            list.add("饮酒超量");
            list.add("吸烟");
            list.add("血糖持续高");
            list.add("血糖波动大");
            list.add("糖化血红蛋白高");
            list.add("血压波动大");
            list.add("血压持续高");
            list.add("尿微量白蛋白高");
            arr = new String[list.size()];
            arr = list.toArray(arr);
        } else if ("视网膜病变风险".equals(diseaseName)) {
            List<String> list = new ArrayList<>();
            list.add("饮酒超量");
            list.add("吸烟");
            list.add("熬夜");
            list.add("长时间看手机等电子产品");
            list.add("在黑暗环境看电影、看书");
            list.add("在阳光强烈的地方不戴墨镜");
            list.add("躺在床上看手机、书报");
            list.add("戴隐形眼镜");
            list.add("血糖持续高");
            list.add("血糖波动大");
            list.add("糖化血红蛋白高");
            list.add("血压波动大");
            list.add("血压持续高");
            arr = new String[list.size()];
            arr = list.toArray(arr);
        } else if ("白内障风险".equals(diseaseName) || "青光眼风险".equals(diseaseName)
                || "黄斑变性风险".equals(diseaseName)) {
            List<String> list = new ArrayList<>();
            list.add("饮酒超量");
            list.add("吸烟");
            list.add("熬夜");
            list.add("长时间看手机等电子产品");
            list.add("在黑暗环境看电影、看书");
            list.add("在阳光强烈的地方不戴墨镜");
            list.add("躺在床上看手机、书报");
            list.add("戴隐形眼镜");
            list.add("血糖持续高");
            list.add("血糖波动大");
            list.add("糖化血红蛋白高");
            if ("青光眼风险".equals(diseaseName)) {
                list.add("暴怒");
                list.add("用力排便");
                list.add("剧烈运动");
                list.add("爆发性运动");
                list.add("未改善微循环");
                list.add("血压突然特别高");
            }
            if ("青光眼风险".equals(diseaseName) || "黄斑变性风险".equals(diseaseName)) {
                list.add("血压波动大");
                list.add("血压持续高");
            }
            arr = new String[list.size()];
            arr = list.toArray(arr);
        } else if ("糖尿病足风险".equals(diseaseName)) {
            // Fixed list; now_level is not read for the foot risk case.
            List<String> list = new ArrayList<>();
            list.add("饮酒超量");
            list.add("吸烟");
            list.add("不每天检查双脚");
            list.add("赤脚走路");
            list.add("用较烫的水泡脚");
            list.add("趾甲喜欢剪得很短");
            list.add("趾甲过长不修剪");
            list.add("擦脚不注意擦干脚趾缝");
            list.add("穿不合适的鞋袜");
            list.add("穿鞋前不检查鞋内有无异物");
            list.add("脚上有水泡未及时就医");
            list.add("脚气未及时治疗");
            list.add("足部鸡眼未及时就医");
            list.add("足部干裂未处理");
            list.add("负重运动");
            list.add("血糖持续高");
            list.add("血糖波动大");
            list.add("糖化血红蛋白高");
            list.add("低密度脂蛋白高");
            list.add("甘油三酯高");
            list.add("胆固醇高");
            list.add("血压持续高");
            list.add("踝肱指数低");
            arr = new String[list.size()];
            arr = list.toArray(arr);
        } else if ("末梢神经炎风险".equals(diseaseName)) {
            List<String> list = new ArrayList<>();
            list.add("饮酒超量");
            list.add("粗粮吃的少");
            list.add("蔬菜吃的少");
            list.add("吸烟");
            list.add("未改善微循环");
            list.add("穿不透气的衣服");
            list.add("洗澡水过热");
            list.add("用碱性强的肥皂洗浴");
            list.add("吃辛辣食物");
            list.add("未营养神经");
            list.add("血糖持续高");
            list.add("血糖波动大");
            list.add("糖化血红蛋白高");
            arr = new String[list.size()];
            arr = list.toArray(arr);
        } else if ("骨质疏松风险".equals(diseaseName)) {
            List<String> list = new ArrayList<>();
            list.add("吃甜食");
            list.add("运动量少");
            list.add("饮酒超量");
            list.add("吸烟");
            list.add("提物猛起");
            list.add("喝浓茶/咖啡");
            list.add("喝碳酸饮料");
            list.add("很少晒太阳");
            list.add("很少喝牛奶");
            list.add("很少吃大豆及豆制品");
            list.add("血糖持续高");
            list.add("糖化血红蛋白高");
            list.add("骨密度低");
            list.add("运动天数少");
            arr = new String[list.size()];
            arr = list.toArray(arr);
        } else if ("痛风风险".equals(diseaseName)) {
            List<String> list = new ArrayList<>();
            list.add("吃饭不节制，每餐十分饱");
            list.add("运动量少");
            list.add("饮酒超量");
            list.add("喝水少");
            list.add("熬夜");
            list.add("剧烈运动");
            list.add("血糖持续高");
            list.add("腰围超标");
            list.add("超重/肥胖");
            list.add("尿酸高");
            list.add("甘油三酯高");
            list.add("运动天数少");
            arr = new String[list.size()];
            arr = list.toArray(arr);
        }

        // Splits arr into the two lists supplied; a null or empty arr leaves both untouched.
        setShunt(you_b_i, o_b_i, arr);

        smallPrincipleBean.you_behavior_indicator = you_b_i;
        smallPrincipleBean.other_behavior_indicator = o_b_i;

        return smallPrincipleBean;
    }

    private void sortBean(List<String> you_b_i, List<String> o_b_i) {
        if (you_b_i != null && you_b_i.size() > 0) {
            List<IBBean> ibBeanList_1 = new ArrayList<>();
            for (int i = 0; i < you_b_i.size(); i++) {

                IBBean ibBean = new IBBean();
                String ib_name = you_b_i.get(i);
                if ("早餐主食吃的少".equals(ib_name)
                        || "午餐主食吃的少".equals(ib_name)
                        || "晚餐主食吃的少".equals(ib_name)
                        || "早餐主食吃的多".equals(ib_name)
                        || "午餐主食吃的多".equals(ib_name)
                        || "晚餐主食吃的多".equals(ib_name)
                        || "运动量少".equals(ib_name)) {
                    ibBean.name = ib_name;
                    ibBean.sort = 1;
                    ibBeanList_1.add(ibBean);

                } else if ("降糖药量不足或种类不当".equals(ib_name)
                        || "同类降糖药合用".equals(ib_name)) {
                    ibBean.name = ib_name;
                    ibBean.sort = 2;
                    ibBeanList_1.add(ibBean);
                } else if ("吃甜食".equals(ib_name)
                        || "吃油炸食品".equals(ib_name)
                        || "吃饭不节制，每餐十分饱".equals(ib_name)) {

                }
            }
        }
    }

    /**
     * 逐项判断恐惧因素是否存在，存在的放入you_b_i，否则放入o_b_i
     */
    private void setShunt(List<String> you_b_i, List<String> o_b_i, String... arr) {
        // Null covers unknown disease names and empty covers type 1 diabetes; returning here also
        // skips fetching every checker.
        if (arr == null || arr.length == 0) {
            return;
        }
        // These checkers are fetched once per call and reused for every name in the loop. The
        // indicator standards and Xytrtbg are fetched inside their own branches instead, each time
        // their name comes up.
        Eat eat = this.getBaseLogic(Eat.class);
        Other other = this.getBaseLogic(Other.class);
        Sport sport = this.getBaseLogic(Sport.class);

        // Start of the window handed to the blood pressure and blood sugar checks.
        String startDateHistory = this.getStartDateHistory();

        // SimpleDateFormat is lenient by default, so an out-of-range field such as a month of 13
        // rolls over into the next year rather than failing.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        if (TextUtils.isEmpty(startDateHistory)) {
            // With no stored history start date, DateUtil.dateAddDays shifts today back by 30 days and
            // that string is used as the start.
            startDateHistory = DateUtil.dateAddDays(new Date(), -30);
        }
        // Defaults to now. If parsing throws, the stack trace is printed and startDate keeps the
        // current moment, which the blood checks then receive as their start.
        Date startDate = new Date();
        try {
            // DateFormat.parse(String) reads from the start of the text and ignores anything after
            // a valid date.
            startDate = format.parse(startDateHistory);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        // Fetched once and shared by the four blood pressure and blood sugar names, each called
        // with the same startDate.
        BloodPressureBloodSugar bloodPressureBloodSugar = this.getBaseLogic(BloodPressureBloodSugar.class);

        Jcdxt jcdxt = this.getBaseLogic(Jcdxt.class);
        Drug drug = this.getBaseLogic(Drug.class);

        // Each name goes to at most one branch and lands in exactly one of the two lists. A name
        // that matches no branch is dropped from both, and each staple food placeholder fans out
        // into three entries.
        for (String name : arr) {
            // Diet items are judged by the diet checker with no cookbook or meat data; only the
            // meat and staple branches below pass those records.
            if ("吃甜食".equals(name) ||
                    "粗粮吃的少".equals(name) ||
                    "蔬菜吃的少".equals(name) ||
                    "喝水多".equals(name) ||
                    "喝水少".equals(name) ||
                    "吃辛辣食物".equals(name) ||
                    "吃油炸食品".equals(name) ||
                    "吃饭不节制，每餐十分饱".equals(name) ||
                    "饮酒超量".equals(name) ||
                    "盐超标".equals(name) ||
                    "油超标".equals(name) ||
                    "经常在外就餐".equals(name) ||
                    "常吃肥肉".equals(name) ||
                    "吃动物油".equals(name) ||
                    "常吃带皮鸡鸭肉".equals(name) ||
                    "常吃动物内脏".equals(name) ||
                    "吃生冷食物".equals(name) ||
                    "吃不耐受食物".equals(name) ||
                    "喝浓茶/咖啡".equals(name) ||
                    "喝碳酸饮料".equals(name) ||
                    "吃粗纤维或较硬的食物".equals(name) ||
                    "吃滚烫食物".equals(name) ||
                    "吃饭快".equals(name) ||
                    "长期吃一种植物油".equals(name) ||
                    "很少吃鱼虾贝类".equals(name) ||
                    "常吃鱼虾等海鲜".equals(name) ||
                    "常吃豆制品".equals(name) ||
                    "常吃火锅".equals(name) ||
                    "常喝肉汤".equals(name) ||
                    "很少吃蛋类".equals(name) ||
                    "很少喝牛奶".equals(name) ||
                    "很少吃大豆及豆制品".equals(name) ||
                    "很少吃坚果".equals(name)) {
                if (eat.isExist(name, null, null)) {
                    you_b_i.add(name);
                } else {
                    o_b_i.add(name);
                }
            } else if ("吃肉多".equals(name) ||
                    "吃肉少".equals(name)) {
                // Passes the meatWeightList field, so these items see whatever was last given to
                // setMeatWeightList, or null if it was never called.
                if (eat.isExist(name, null, meatWeightList)) {
                    you_b_i.add(name);
                } else {
                    o_b_i.add(name);
                }
            } else if ("【**】餐主食吃的多".equals(name)) {
                if (eat.isExist("早餐主食吃的多", cookbooks, null)) {
                    you_b_i.add("早餐主食吃的多");
                } else {
                    o_b_i.add("早餐主食吃的多");
                }
                if (eat.isExist("午餐主食吃的多", cookbooks, null)) {
                    you_b_i.add("午餐主食吃的多");
                } else {
                    o_b_i.add("午餐主食吃的多");
                }
                if (eat.isExist("晚餐主食吃的多", cookbooks, null)) {
                    you_b_i.add("晚餐主食吃的多");
                } else {
                    o_b_i.add("晚餐主食吃的多");
                }
            } else if ("【**】餐主食吃的少".equals(name)) {
                if (eat.isExist("早餐主食吃的少", cookbooks, null)) {
                    you_b_i.add("早餐主食吃的少");
                } else {
                    o_b_i.add("早餐主食吃的少");
                }
                if (eat.isExist("午餐主食吃的少", cookbooks, null)) {
                    you_b_i.add("午餐主食吃的少");
                } else {
                    o_b_i.add("午餐主食吃的少");
                }
                if (eat.isExist("晚餐主食吃的少", cookbooks, null)) {
                    you_b_i.add("晚餐主食吃的少");
                } else {
                    o_b_i.add("晚餐主食吃的少");
                }
            } else if ("血糖持续高".equals(name)) {
                // Both blood sugar items ask the combined checker with the shared startDate; the
                // two blood pressure items below do the same.
                if (bloodPressureBloodSugar.isExist(name, startDate)) {
                    you_b_i.add(name);
                } else {
                    o_b_i.add(name);
                }
            } else if ("血糖波动大".equals(name)) {
                if (bloodPressureBloodSugar.isExist(name, startDate)) {
                    you_b_i.add(name);
                } else {
                    o_b_i.add(name);
                }
            } else if ("经常低血糖".equals(name)) {
                // Frequent low blood sugar goes to Jcdxt, which takes the name only and no start
                // date.
                if (jcdxt.isExist(name)) {
                    you_b_i.add(name);
                } else {
                    o_b_i.add(name);
                }
            } else if ("糖化血红蛋白高".equals(name)) {
                // The standard maps the latest value for this item to a grade, and only the two
                // raised grades count. Any other result puts the item in o_b_i.
                HBALCIndicatorStandard hba_indicator = this.getBaseLogic(HBALCIndicatorStandard.class);
                String result = hba_indicator.getRelust(itemValuesLatest.get("AI-00000087"));
                if ("轻中度升高".equals(result) || "重度升高".equals(result)) {
                    you_b_i.add(name);
                } else {
                    o_b_i.add(name);
                }
            } else if ("腰围超标".equals(name)) {
                // Present when the waist diagnosis reports any of the three abdominal obesity
                // grades; getReason returns only the grades it actually finds.
                List<String> yw_list = getReason(Yw.class, "腹型肥胖1级！", "腹型肥胖2级！", "腹型肥胖3级！");
                if (yw_list != null && yw_list.size() > 0) {
                    you_b_i.add(name);
                } else {
                    o_b_i.add(name);
                }
            } else if ("超重/肥胖".equals(name)) {
                // Same pattern for weight: overweight or any obesity grade puts the item in
                // you_b_i.
                List<String> tz_list = getReason(Tz.class, "超重！", "轻中度肥胖！", "重度肥胖！", "极重度肥胖！");
                if (tz_list != null && tz_list.size() > 0) {
                    you_b_i.add(name);
                } else {
                    o_b_i.add(name);
                }
            } else if ("低密度脂蛋白高".equals(name)) {
                List<String> xz_list = getReason(Xz.class, "低密度脂蛋白正常偏高！", "低密度脂蛋白轻度升高！", "低密度脂蛋白中重度升高！");
                String dis_type = itemValuesLatest.get("AI-00000072");
                int age = AgeUtil.getAge(this.getItemValuesLatest().get("AI-00000388"));
                // Two thresholds. When dis_type is "1" or "2" and age is under 80, even the
                // borderline-high grade counts; otherwise only the mild or moderate-to-severe
                // grades do. Example: with only 低密度脂蛋白正常偏高！ reported, dis_type "2" at age 60 lands
                // in you_b_i. The same report at age 80, or with dis_type "3", lands in o_b_i.
                if (("1".equals(dis_type) || ("2".equals(dis_type))) && age < 80) {
                    if (xz_list != null && xz_list.size() > 0) {
                        you_b_i.add(name);
                    } else {
                        o_b_i.add(name);
                    }
                } else {
                    if (xz_list != null && (xz_list.contains("低密度脂蛋白轻度升高！") || xz_list.contains("低密度脂蛋白中重度升高！"))) {
                        you_b_i.add(name);
                    } else {
                        o_b_i.add(name);
                    }
                }
            } else if ("高密度脂蛋白低".equals(name)) {
                // Each lipid item asks the same Xz diagnosis for its own labels, and any one match
                // counts as present.
                List<String> xz_list = getReason(Xz.class, "高密度脂蛋白低！");
                if (xz_list != null && xz_list.size() > 0) {
                    you_b_i.add(name);
                } else {
                    o_b_i.add(name);
                }
            } else if ("甘油三酯高".equals(name)) {
                List<String> xz_list = getReason(Xz.class, "甘油三酯轻度升高！", "甘油三酯中度升高！", "甘油三酯重度升高！");
                if (xz_list != null && xz_list.size() > 0) {
                    you_b_i.add(name);
                } else {
                    o_b_i.add(name);
                }
            } else if ("胆固醇高".equals(name)) {
                List<String> xz_list = getReason(Xz.class, "胆固醇轻度升高！", "胆固醇中重度升高！");
                if (xz_list != null && xz_list.size() > 0) {
                    you_b_i.add(name);
                } else {
                    o_b_i.add(name);
                }
            } else if ("血压波动大".equals(name)) {
                if (bloodPressureBloodSugar.isExist(name, startDate)) {
                    you_b_i.add(name);
                } else {
                    o_b_i.add(name);
                }
            } else if ("血压持续高".equals(name)) {
                if (bloodPressureBloodSugar.isExist(name, startDate)) {
                    you_b_i.add(name);
                } else {
                    o_b_i.add(name);
                }
            } else if ("血压突然特别高".equals(name)) {
                // Sudden spikes have their own checker, which takes the name only.
                Xytrtbg xytrtbg = this.getBaseLogic(Xytrtbg.class);
                if (xytrtbg.isExist(name)) {
                    you_b_i.add(name);
                } else {
                    o_b_i.add(name);
                }
            } else if ("同型半胱氨酸高".equals(name)) {
                HCYIndicatorStandard hcyIndicatorStandard = this.getBaseLogic(HCYIndicatorStandard.class);
                // Borderline-high counts here along with the three raised grades, so this cut is
                // looser than the HbA1c check's two grades.
                String result = hcyIndicatorStandard.getRelust(itemValuesLatest.get("AI-00001445"));
                if ("正常偏高".equals(result) || "轻中度升高".equals(result) || "重度升高".equals(result) || "极重度升高".equals(result)) {
                    you_b_i.add(name);
                } else {
                    o_b_i.add(name);
                }
            } else if ("超敏C反应蛋白高".equals(name)) {
                HSCRPIndicatorStandard hscrpIndicatorStandard = this.getBaseLogic(HSCRPIndicatorStandard.class);
                // Only the medium and high risk grades count; any other result goes to o_b_i.
                String result = hscrpIndicatorStandard.getRelust(itemValuesLatest.get("AI-00001450"));
                if ("中危".equals(result) || "高危".equals(result)) {
                    you_b_i.add(name);
                } else {
                    o_b_i.add(name);
                }
            } else if ("踝肱指数低".equals(name)) {
                ABIIndicatorStandard abiIndicatorStandard = this.getBaseLogic(ABIIndicatorStandard.class);
                // Borderline, mild-to-moderate, severe and calcification results all count as a
                // low ankle-brachial index.
                String result = abiIndicatorStandard.getRelust(itemValuesLatest.get("AI-00001451"));
                if ("临界病变".equals(result) || "轻中度病变".equals(result) || "重度病变".equals(result) || "动脉钙化".equals(result)) {
                    you_b_i.add(name);
                } else {
                    o_b_i.add(name);
                }
            } else if ("尿微量白蛋白高".equals(name)) {
                MALBIndicatorStandard malbIndicatorStandard = this.getBaseLogic(MALBIndicatorStandard.class);
                // Either raised grade counts; any other result, including one for a missing value,
                // goes to o_b_i.
                String result = malbIndicatorStandard.getRelust(itemValuesLatest.get("AI-00000454"));
                if ("升高".equals(result) || "重度升高".equals(result)) {
                    you_b_i.add(name);
                } else {
                    o_b_i.add(name);
                }
            } else if ("骨密度低".equals(name)) {
                TIndicatorStandard tIndicatorStandard = this.getBaseLogic(TIndicatorStandard.class);
                // The bone density standard grades the latest value; reduced density and both
                // osteoporosis grades count.
                String result = tIndicatorStandard.getRelust(itemValuesLatest.get("AI-00000410"));
                if ("骨密度下降".equals(result) || "骨质疏松".equals(result) || "严重骨质疏松".equals(result)) {
                    you_b_i.add(name);
                } else {
                    o_b_i.add(name);
                }
            } else if ("降糖药量不足或种类不当".equals(name) ||
                    "同类降糖药合用".equals(name) ||
                    "不吃降压药".equals(name) ||
                    "不按时服用降压药".equals(name) ||
                    "不吃降尿酸药".equals(name) ||
                    "不按时服用降尿酸药".equals(name) ||
                    "服用损害肾脏的药物".equals(name) ||
                    "未改善微循环".equals(name) ||
                    "不按时透析".equals(name) ||
                    "未营养神经".equals(name) ||
                    "长期吃泻药助排便".equals(name) ||
                    "未吃益生菌".equals(name) ||
                    "未服用钙".equals(name) ||
                    "未服用维生素D".equals(name) ||
                    "未吃叶酸".equals(name) ||
                    "未吃B族维生素".equals(name) ||
                    "滥用抗生素".equals(name) ||
                    "不吃降脂药或含红曲的产品".equals(name) ||
                    "不吃降糖药".equals(name)) { // 药物指标进行判断
                // Drug checks take only the name, so they depend neither on startDate nor on the
                // meal fields.
                if (drug.isExist(name)) {
                    you_b_i.add(name);
                } else {
                    o_b_i.add(name);
                }
            } else if ("吸烟".equals(name) ||
                    "熬夜".equals(name) ||
                    "暴怒".equals(name) ||
                    "用力排便".equals(name) ||
                    "提物猛起".equals(name) ||
                    "过度劳累".equals(name) ||
                    "穿不透气的衣服".equals(name) ||
                    "洗澡水过热".equals(name) ||
                    "用碱性强的肥皂洗浴".equals(name) ||
                    "忍便不排".equals(name) ||
                    "不良情绪".equals(name) ||
                    "长时间看手机等电子产品".equals(name) ||
                    "在黑暗环境看电影、看书".equals(name) ||
                    "在阳光强烈的地方不戴墨镜".equals(name) ||
                    "躺在床上看手机、书报".equals(name) ||
                    "戴隐形眼镜".equals(name) ||
                    "未做视网膜光凝手术".equals(name) ||
                    "卫生间没有安全扶手".equals(name) ||
                    "浴室没有铺防滑垫".equals(name) ||
                    "桌椅有滑轮未固定".equals(name) ||
                    "地上有裸露的电线".equals(name) ||
                    "很少晒太阳".equals(name) ||
                    "工作生活压力大".equals(name) ||
                    "晚上工作、思考".equals(name) ||
                    "对睡眠过度关注".equals(name) ||
                    "睡眠环境有光线".equals(name) ||
                    "睡前看电视、电影、娱乐".equals(name) ||
                    "不每天检查双脚".equals(name) ||
                    "用干硬的旧毛巾擦脚".equals(name) ||
                    "使用按摩脚盆泡脚".equals(name) ||
                    "赤脚走路".equals(name) ||
                    "用较烫的水泡脚".equals(name) ||
                    "足部有伤口还泡脚".equals(name) ||
                    "趾甲喜欢剪得很短".equals(name) ||
                    "趾甲过长不修剪".equals(name) ||
                    "擦脚不注意擦干脚趾缝".equals(name) ||
                    "穿不合适的鞋袜".equals(name) ||
                    "穿鞋前不检查鞋内有无异物".equals(name) ||
                    "脚上有水泡未及时就医".equals(name) ||
                    "脚气未及时治疗".equals(name) ||
                    "足部鸡眼未及时就医".equals(name) ||
                    "足部干裂未处理".equals(name) ||
                    "长时间站立".equals(name)) { // 行为指标
                // Behaviour answers are judged by name alone through Other.
                if (other.isExist(name)) {
                    you_b_i.add(name);
                } else {
                    o_b_i.add(name);
                }
            } else if ("剧烈运动".equals(name) ||
                    "爆发性运动".equals(name) ||
                    "运动量少".equals(name) ||
                    "负重运动".equals(name) ||
                    "运动量多".equals(name) ||
                    "运动天数少".equals(name)) { // 运动指标
                // Exercise items, 运动天数少 included, are judged by Sport on the name alone.
                if (sport.isExist(name)) {
                    you_b_i.add(name);
                } else {
                    o_b_i.add(name);
                }
            }


        }
    }

    /**
     * Returns the requested labels that the given diagnosis class currently reports, in the order
     * asked. Null comes back only when no labels are passed; if getManagerDiseases yields null or
     * nothing, the list is empty. A label reported twice is added twice. Example: asking Tz for
     * 超重！ and 重度肥胖！ when it reports only 重度肥胖！ gives a one-item list, which callers treat as
     * present.
     */
    private <T extends BaseDisease> List<String> getReason(Class<T> clazz, String... arr) {
        List<String> list = null;
        if (arr != null && arr.length != 0) {
            list = new ArrayList<>();
            BaseDisease baseDisease = this.getBaseLogic(clazz);
            String[] m_diseases = baseDisease.getManagerDiseases();
            if (m_diseases != null && m_diseases.length > 0) {
                for (String disease : arr) {
                    for (String m_disease : m_diseases) {
                        // Exact string match, punctuation included, so each requested label must
                        // carry the same trailing full-width exclamation mark the diagnosis
                        // reports.
                        if (disease.equals(m_disease)) {
                            list.add(m_disease);
                        }
                    }
                }
            }
        }
        return list;
    }

    /**
     * Stores the reference as given, so later changes to the list are seen by the next
     * getIndicatorBehavior call.
     */
    public void setCookbooks(ArrayList<Cookbook> cookbooks) {
        this.cookbooks = cookbooks;
    }

    /**
     * Also keeps the caller's reference; later changes are seen by the meat checks on the next
     * call.
     */
    public void setMeatWeightList(List<MeatWeight> meatWeightList) {
        this.meatWeightList = meatWeightList;
    }

    /**
     * Returns the logic objects this class declares to BaseFastLogic. Every type that setShunt and
     * getReason fetch through getBaseLogic appears in this array, with BloodPressureBloodSugar
     * listed twice. A new check that fetches another type should be added here too, to keep the
     * array in step with the lookups.
     */
    @Override
    public ILogic[] getLogicForParams() {
        return new ILogic[]{
                new Eat(), new Other(), new Sport(), new Jcdxt(), new Drug(),
                new Yw(), new Tz(), new Xz(),
                new BloodPressureBloodSugar(), new HBALCIndicatorStandard(),
                new BloodPressureBloodSugar(), new Xytrtbg(), new HCYIndicatorStandard(),
                new HSCRPIndicatorStandard(), new ABIIndicatorStandard(), new MALBIndicatorStandard(),
                new TIndicatorStandard()
        };
    }

    class IBBean {
        public String name;
        public int sort;
    }

}
