/*
 * Builds supplement recommendation cards from three sources: a customer's archive values, the
 * behaviour mistakes passed in, and the disease arrays that the disease utilities return.
 * getKnowledge picks a title and product text from the incoming product string. It then calls one
 * get*Map rule method, which fills a map from a reason heading to a run of 、-terminated fragments
 * and adds article titles to a shared tip set. The rule methods read archive values from the
 * allCache field, which getKnowledge loads first, so they must not run before it. Disease arrays,
 * the cache and the blood pressure/sugar helper are fetched lazily and then reused for the life of
 * the instance.
 */
package com.pellator.tygj.util;

import android.text.TextUtils;

import com.pellator.tygj.app.App;
import com.pellator.tygj.bean.BehMistakeBean;
import com.pellator.tygj.bean.SuppleProductBean;
import com.pellator.tygj.db.DaoManager;
import com.pellator.tygj.db.dao.CustArchiveValueOldDao;
import com.pellator.tygj.db.entity.CustArchiveValueOld;
import com.pellator.tygj.utilLogic.disease.Bm;
import com.pellator.tygj.utilLogic.disease.BmFxJT;
import com.pellator.tygj.utilLogic.disease.Fx;
import com.pellator.tygj.utilLogic.disease.Gns;
import com.pellator.tygj.utilLogic.disease.Gxb;
import com.pellator.tygj.utilLogic.disease.Gzss;
import com.pellator.tygj.utilLogic.disease.Mssjy;
import com.pellator.tygj.utilLogic.disease.My;
import com.pellator.tygj.utilLogic.disease.Nxgb;
import com.pellator.tygj.utilLogic.disease.Sm;
import com.pellator.tygj.utilLogic.disease.Tnb;
import com.pellator.tygj.utilLogic.disease.Tnbsb;
import com.pellator.tygj.utilLogic.disease.Tnbyb;
import com.pellator.tygj.utilLogic.disease.Tnbz;
import com.pellator.tygj.utilLogic.disease.Txbgas;
import com.pellator.tygj.utilLogic.disease.Tz;
import com.pellator.tygj.utilLogic.disease.Xhxky;
import com.pellator.tygj.utilLogic.disease.Xy;
import com.pellator.tygj.utilLogic.disease.Xz;
import com.pellator.tygj.utilLogic.disease.Yw;
import com.pellator.tygj.utilLogic.evaluate.Xtbdd;
import com.pellator.tygj.utilLogic.evaluate.Xtcxg;
import com.pellator.tygj.utilLogic.evaluate.Xybdd;
import com.pellator.tygj.utilLogic.evaluateNew.BloodPressureBloodSugar;
import com.pellator.tygj.utilLogic.standard.AgeUtil;
import com.pellator.tygj.utilLogic.standard.HSCRPIndicatorStandard;

import java.sql.SQLException;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * 需补充的产品的条件判断
 */
public class SuppleProductUtil {
    /**
     * Behaviour mistakes handed to the constructor; isExitMistake scans them by exact mistake
     * name, and a null or empty list means no mistake ever matches.
     */
    private List<BehMistakeBean> behaviorList;
    /**
     * Archive values keyed by item code, loaded on the first getKnowledge call and kept
     * afterwards; every rule method reads it with get, so it has to be loaded before any of them
     * runs.
     */
    private HashMap<String, String> allCache;
    /**
     * Each disease array below starts null and is filled the first time a rule needs it, from the
     * matching util's getManagerDiseases. Once non-null it is reused for every later check on this
     * instance; a null result leaves the field null, so the next check fetches again.
     */
    private String[] myDiseases;// 免疫力低下
    private String[] fxDiseases;// 腹泻
    private String[] ywDiseases;// 内脏脂肪超标
    private String[] tnbDiseases;//糖尿病
    private String[] txbgasDiseases;//同型半胱氨酸高
    private String[] xzDiseases;//血脂
    private String[] gxbDiseases;//冠心病
    private String[] eyeDiseases;//眼病
    private String[] tnbsbDiseases;//糖尿病肾病
    private String[] footDiseases;//糖尿病足
    private String[] gnsDiseases;//痛风/高尿酸
    private String[] mssjyDiseases;//末梢神经炎
    private String[] gzssDiseases;//骨质疏松
    private String[] bmfxDiseases;//便秘腹泻交替
    private String[] bmDiseases;//便秘
    private String[] xyDiseases;//血压
    private String[] xhxkyDiseases;//消化性溃疡
    private String[] tzDiseases;//体重
    private String[] smDiseases;//失眠
    private String[] nxgbDiseases;//脑血管病
    /**
     * Built on the first isExistBloodSugarMistake call by getBloodPressureBloodSugar and then
     * reused, so all trend checks on this instance see the latest and history values loaded at
     * that moment.
     */
    private BloodPressureBloodSugar myBPBSUtil;
    private Xybdd xybdd;
    private Xtbdd xtbdd;
    private Xtcxg xtcxg;

    /**
     * Stores the list reference as given and loads nothing else; the cache, disease arrays and
     * trend helper are all fetched later, on demand.
     */
    public SuppleProductUtil(List<BehMistakeBean> totalBehaviorList) {
        this.behaviorList = totalBehaviorList;
    }

    /**
     * 根据规则，对应相应的科普
     *
     * @param str 产品名称
     * @return
     */
    public SuppleProductBean getKnowledge(String str) {
        // The archive cache is loaded at most once per instance; if the DAO lookup returns null
        // the field stays null and the load is tried again on the next call.
        if (allCache == null) {
            CustArchiveValueOldDao dao = DaoManager.getDao(CustArchiveValueOldDao.class, App.mApp.getApplicationContext());
            if (dao != null) {
                allCache = dao.getStrValuesAllCache();
            }
        }
        // Defaults stay empty and reasonMap stays null, so a product name that matches no case
        // falls through the switch and the method returns null.
        String title = "";
        String productintroduction = "";
        Map<String, String> reasonMap = null;
        Set<String> tipSet = null;
        // Switching on a String throws NullPointerException when str is null, so callers must pass
        // a name; matching is exact, so the incoming text must equal a case label character for
        // character.
        switch (str) {
            case "未吃辅酶Q10":
                title = "您应补充【辅酶Q10】，原因：";
                productintroduction = "辅酶Q10参与“三羧酸循环”，产生ATP（能量因子）供细胞代谢使用。辅酶Q10还有抗氧化、抗衰老、提高细胞抗缺氧能力等作用。缺乏该元素将加速冠心病、乏力、动脉硬化、免疫力低下的发生。";
                // A fresh tip set is made per call and handed to the rule method, which adds
                // article titles as its conditions match; being a set, a title added by several
                // conditions is kept once.
                tipSet=new HashSet<>();
                reasonMap = getQ10Map(tipSet );
                break;
            case "不吃降脂药或含红曲的产品":
                title = "建议您服用含“他汀/红曲”成分的产品，原因：";
                productintroduction = "红曲中含洛伐他汀，不仅能抑制胆固醇合成、降低血脂、降低血粘度，还能降低血管内炎症水平、稳定斑块。\n备注：药物洛伐他汀是闭环的，闭环的洛伐他汀需经人体产生的“羧基酯酶”水解，变成有活性的开环的洛伐他汀，才能发挥降脂作用。由于人体产生羧基酯酶的能力存在着较大的个体差异，因而闭环洛伐他汀的降脂效果会因病人不同而差距悬殊。另外，“羧基酯酶”水解还会增加肝脏负担，产生一定的不良反应。但是红曲中是开环的洛伐他汀，副作用相对小的多。";
                tipSet=new HashSet<>();
                reasonMap = getTDHQMap(tipSet);
                break;
            case "未改善微循环":
                title = "建议您服用【蜂胶】！原因：";
                productintroduction = "蜂胶含有300多种生物活性成分，有抗氧化、降脂、抗炎、改善微循环、营养神经，促进组织修复等作用。";
                tipSet=new HashSet<>();
                reasonMap = getWXHMap(tipSet);
                break;
            case "未营养神经":
                title = "建议您补充【B族维生素、硫辛酸】，原因：";
                productintroduction = "1、硫辛酸属于含硫类维生素，是新陈代谢必须的辅酶，可营养神经、抗氧化、抗糖基化，从而减少神经损伤。2、B族维生素包括B1、B2、B6、B12、烟酸、泛酸、叶酸等。B族维生素是推动体内代谢，把糖、脂肪、蛋白质等转化成热量时不可缺少的物质。缺乏B族维生素会引起代谢障碍、同型半胱氨酸高、末梢神经炎等。";
                tipSet=new HashSet<>();
                reasonMap = getSJMap(tipSet);
                break;
            case "未吃益生菌":
                title = "建议您补充【益生菌】，原因：";
                productintroduction = "益生菌可维护肠道内环境和谐，有助消化、助吸收、制造必须维生素和叶酸等作用。缺乏益生菌将加剧肠道功能紊乱，还可加剧过敏、哮喘等自身免疫性疾病，加剧糖尿病、高尿酸等代谢性疾病。";
                tipSet=new HashSet<>();
                reasonMap = getYSJMap(tipSet);
                break;
            case "未服用钙":
                title = "建议您补充【钙元素】，原因：";
                productintroduction = "骨骼中2/3的成分是钙！钙不仅能维持骨骼强度，还能维持肌肉和神经低兴奋性。钙不足会导致骨质疏松、易疲劳、肌肉痉挛。";
                tipSet=new HashSet<>();
                reasonMap = getCaJMap(tipSet);
                break;
            case "未服用维生素D":
                title = "建议补充【维生素D】，原因：";
                productintroduction = "维生素D能维持血清钙磷浓度，促进钙磷吸收。维生素D不足会导致骨质疏松、骨关节痛。科学家发现维生素D还有降低女性乳腺癌、老年痴呆的风险。";
                tipSet=new HashSet<>();
                reasonMap = getWDJMap(tipSet);
                break;
            // This case's rules fire only when one archive flag holds exactly "Y", so for other
            // customers the map comes back empty and the method returns null.
            case "足部干裂未处理":
               title = "建议足部涂抹【有杀菌消炎作用的润肤霜】，原因：";
                productintroduction = "抗病原微生物，消炎杀菌，抗感染；保持滋润，防干裂。";
                tipSet=new HashSet<>();
                reasonMap = getGLJMap(tipSet);
                break;
            case "未吃B族维生素":
                title = "建议您补充【B族维生素】，原因：";
                productintroduction = "B族维生素包括B1、B2、B6、B12、烟酸、泛酸、叶酸等。B族维生素是推动体内代谢，把糖、脂肪、蛋白质等转化成热量时不可缺少的物质。缺乏B族维生素会引起代谢障碍、同型半胱氨酸高、末梢神经炎等。";
                tipSet=new HashSet<>();
                reasonMap = getWBJMap(tipSet);
                break;
            case "未吃叶酸":
                title = "建议您补充【叶酸】，原因：";
                productintroduction = "活性叶酸可作为辅酶参与体内物质合成、代谢；可参与氨基酸转化；可促进同型半胱氨酸转化；可参与血红蛋白、肾上腺素等甲基化复合物合成。叶酸缺乏会导致同型半胱氨酸高、贫血等。";
                tipSet=new HashSet<>();
                reasonMap = getYSMap(tipSet);
                break;
        }
        // A card is produced only when at least one reason heading matched; an empty map means
        // none of the product's rules applied, and the caller gets null rather than a card without
        // reasons.
        SuppleProductBean bean = null;
        if (reasonMap != null && reasonMap.size() > 0) {
            bean = new SuppleProductBean();
            bean.setTitleName(title);//设置标题
            bean.setProductExplain(productintroduction);//设置产品说明
            bean.setCauseMap(reasonMap);
            // tipSet is never null here once reasonMap is non-empty, because every case creates
            // both; the article set is attached only when at least one title was added, leaving
            // the bean's default otherwise.
            if(tipSet!=null && tipSet.size()>0){
                bean.setArticleSet(tipSet);
            }
        }
        return bean;
    }

    /**
     * 根据匹配的规则，生成原因
     *
     * @param tipSet 健康贴士
     * @return
     */
    private Map<String, String> getYSMap(Set<String> tipSet) {
        // Builds up to three headings, each from its own run of fragments: reason is reset between
        // groups and a heading is put only when its run is non-empty. Example: getAge returning 6
        // for AI-00000073 with isExistTxbgas true gives 导致叶酸需求增加 → 糖龄＞5年、同型半胱氨酸高、.
        Map<String, String> reasonMap = new HashMap<>();

        String reason = "";
        int age = AgeUtil.getAge(
                allCache.get("AI-00000073"));
        // Strictly greater than 5, so a result of exactly 5 adds nothing here, while getSJMap uses
        // ≥ 5 on the same key.
        if (age > 5) {
            reason = reason + "糖龄＞5年、";
            tipSet.add("哪些人需要补充叶酸？");
        }
        if (isExistTxbgas()) {
            reason = reason + "同型半胱氨酸高、";
            tipSet.add("得了高同型半胱氨酸，叶酸要补起来");
        }

        if (!TextUtils.isEmpty(reason))
            reasonMap.put("导致叶酸需求增加", reason);

        reason = "";
        // The same article title is added by several groups in this method; the set keeps a single
        // copy however many of them fire.
        if (isExitMistake("蔬菜吃的少")) {
            reason = reason + "蔬菜吃的少、";
            tipSet.add("哪些人需要补充叶酸？");
        }

        if (!TextUtils.isEmpty(reason))
            reasonMap.put("导致叶酸摄入不足", reason);


        reason = "";
        if (isExitMistake("长期吃泻药助排便")) {
            reason = reason + "长期吃泻药、";
        }
        if (isExistFx()) {
            reason = reason + "长期腹泻、";
        }
        // Here the tip is added once for the whole group after both checks, so either the laxative
        // habit or a non-empty diarrhoea array alone is enough to add it.
        if (!TextUtils.isEmpty(reason)) {
            reasonMap.put("导致B族维生素吸收减少", reason);
            tipSet.add("哪些人需要补充叶酸？");
        }

        return reasonMap;
    }


    /**
     * 根据匹配的规则，生成原因
     *
     * @param tipSet 健康贴士
     * @return
     */
    private Map<String, String> getWBJMap(Set<String> tipSet) {
        // Two headings: one from the fifteen item codes in codeArr1, one from the homocysteine
        // existence check, each with its own article title.
        Map<String, String> reasonMap = new HashMap<>();

        String reason = "";
        // Any one of these codes holding a non-empty value adds the 长期服用二甲双胍 fragment; the loop
        // breaks at the first hit, so the fragment appears at most once however many codes are
        // filled.
        String[] codeArr1 = {"AI-00001065", "AI-00001078", "AI-00001079", "AI-00001087", "AI-00001088", "AI-00001089", "AI-00001090", "AI-00001091", "AI-00001092", "AI-00001093", "AI-00001096", "AI-00001099", "AI-00001105", "AI-00001106", "AI-00001897"};
        for (String codeStr : codeArr1) {
            String str = allCache.get(codeStr);
            if (!TextUtils.isEmpty(str)) {
                reason = reason + "长期服用二甲双胍、";
                break;
            }
        }

        if (!TextUtils.isEmpty(reason)) {
            reasonMap.put("导致B族维生素流失增多", reason);
            tipSet.add("B族维生素用处大，糖友更加需要它!");
        }


        // Cleared so the second heading lists only its own fragment and not the one from the code
        // scan above.
        reason = "";
        if (isExistTxbgas()) {
            reason = reason + "同型半胱氨酸高、";
            tipSet.add("同型半胱氨酸高，可能是缺了这种维生素！");
        }

        if (!TextUtils.isEmpty(reason))
            reasonMap.put("导致B族维生素需求增加", reason);

        return reasonMap;
    }

    /**
     * 根据匹配的规则，生成原因
     *
     * @param tipSet 健康贴士
     * @return
     */
    private Map<String, String> getGLJMap(Set<String> tipSet) {
        // Returns an empty map unless the value under AI-00001629 is exactly "Y"; only then is the
        // foot array fetched and checked, so null or any other text skips the whole rule.
        Map<String, String> reasonMap = new HashMap<>();

        String reason = "";
        if ("Y".equals(allCache.get("AI-00001629"))) {
            if (footDiseases == null) {
                Tnbz footDisease = DiseaseManagerUtil.getDiseaseUtil(Tnbz.class);
                if (footDisease != null) {
                    footDiseases = footDisease.getManagerDiseases();
                }
            }
            // The chain runs from grade 2 down to 0, then the bare 糖尿病足 entry, then the two risk
            // entries, and stops at the first match. An array holding both 2级 and 0级 entries
            // therefore yields only the 2级 fragment.
            if (isHave(footDiseases, "糖尿病足2级！")) {
                reason = reason + "足部干裂+糖尿病足2级、";
            } else if (isHave(footDiseases, "糖尿病足1级！")) {
                reason = reason + "足部干裂+糖尿病足1级、";
            } else if (isHave(footDiseases, "糖尿病足0级！")) {
                reason = reason + "足部干裂+糖尿病足0级、";
            } else if (isHave(footDiseases, "糖尿病足")) {
                reason = reason + "足部干裂+糖尿病足、";
            } else if (isHave(footDiseases, "糖尿病足高危") || isHave(footDiseases, "糖尿病足？")) {
                reason = reason + "足部干裂+糖尿病足患病风险高、";
            }

            // The heading and article are added only when one of the foot entries matched; the "Y"
            // flag by itself adds nothing to the result.
            if (!TextUtils.isEmpty(reason)) {
                reasonMap.put("导致伤口感染，不易愈合", reason);
                tipSet.add("想防治糖足，就给双脚穿件“保护衣”吧！");
            }

        }
        return reasonMap;
    }

    /**
     * 根据匹配的规则，生成原因
     *
     * @param tipSet 健康贴士
     * @return
     */
    private Map<String, String> getWDJMap(Set<String> tipSet) {
        // Three headings: a need group from the bone array, diabetes diagnosis or sugar trend, and
        // age; a synthesis group from two habits; and an intake group from the milk habit.
        Map<String, String> reasonMap = new HashMap<>();

        String reason = "";

        if (gzssDiseases == null) {
            Gzss osteoporosisDisease = DiseaseManagerUtil.getDiseaseUtil(Gzss.class);

            if (osteoporosisDisease != null)
                gzssDiseases = osteoporosisDisease.getManagerDiseases();
        }
        // Each level is tested with and without the trailing full-width exclamation mark, because
        // isHave compares exactly. The else-if chain keeps only the most severe matching level in
        // the text.
        if (isHave(gzssDiseases, "严重骨质疏松") || isHave(gzssDiseases, "严重骨质疏松！")) {
            reason = reason + "严重骨质疏松、";
            tipSet.add("骨质疏松了，只补钙就可以了么？");
        } else if (isHave(gzssDiseases, "骨质疏松") || isHave(gzssDiseases, "骨质疏松！")) {
            reason = reason + "骨质疏松、";
            tipSet.add("骨质疏松了，只补钙就可以了么？");
        } else if (isHave(gzssDiseases, "骨量减少") || isHave(gzssDiseases, "骨量减少！")) {
            reason = reason + "骨量减少、";
            tipSet.add("骨质疏松了，只补钙就可以了么？");
        }

        if (tnbDiseases == null) {
            //糖尿病
            Tnb diabetesDisease = DiseaseManagerUtil.getDiseaseUtil(Tnb.class);

            if (diabetesDisease != null)
                tnbDiseases = diabetesDisease.getManagerDiseases();
        }

        // A diagnosis entry in the diabetes array wins; only without one does the 28-day sugar
        // trend check run, which builds the trend helper on first use. Either path adds the same
        // 高血糖 fragment, so it is added once.
        if (isHave(tnbDiseases, "1型糖尿病") || isHave(tnbDiseases, "2型糖尿病") || isHave(tnbDiseases, "糖尿病！")) {
            reason = reason + "高血糖、";
            tipSet.add("血糖高让钙流失，补钙别忘了补维生素D！");
        } else if (isExistBloodSugarMistake("血糖持续高")) {
            reason = reason + "高血糖、";
            tipSet.add("血糖高让钙流失，补钙别忘了补维生素D！");
        }

        // Uses the key AI-00000388 with an inclusive boundary: a result of 65 adds the fragment
        // and 64 does not.
        if (AgeUtil.getAge(allCache.get("AI-00000388")) >= 65) {
            reason = reason + "年龄≥65岁、";
            tipSet.add("血糖高让钙流失，补钙别忘了补维生素D！");
        }

        if (!TextUtils.isEmpty(reason))
            reasonMap.put("导致维生素D需求增加", reason);


        // reason is cleared before each group so fragments from the previous heading do not leak
        // into the next one's value.
        reason = "";
        if (isExitMistake("很少晒太阳")) {
            reason = reason + "很少晒太阳、";
        }
        if (isExitMistake("熬夜")) {
            reason = reason + "熬夜、";
        }
        // Sun and late nights share one heading and one article, which is added once for the group
        // rather than per habit.
        if (!TextUtils.isEmpty(reason)) {
            reasonMap.put("导致维生素D合成减少", reason);
            tipSet.add("这些习惯容易让您缺钙，补钙别忘了补维生素D！");
        }

        reason = "";
        if (isExitMistake("很少喝牛奶")) {
            reason = reason + "很少喝牛奶、";
            tipSet.add("这些习惯容易让您缺钙，补钙别忘了补维生素D！");
        }
        if (!TextUtils.isEmpty(reason))
            reasonMap.put("导致维生素D摄入不足", reason);

        return reasonMap;
    }

    /**
     * 根据匹配的规则，生成原因
     *
     * @param tipSet 健康贴士
     * @return
     */
    private Map<String, String> getCaJMap(Set<String> tipSet) {
        // Four headings: need from the bone array; loss from a medication flag, a two-code
        // condition, blood sugar, four habits and diarrhoea; intake from milk and soy habits;
        // absorption from age and sun.
        Map<String, String> reasonMap = new HashMap<>();
        String reason = "";

        if (gzssDiseases == null) {
            Gzss osteoporosisDisease = DiseaseManagerUtil.getDiseaseUtil(Gzss.class);
            if (osteoporosisDisease != null)
                gzssDiseases = osteoporosisDisease.getManagerDiseases();
        }

        // Same severity chain as getWDJMap, but here the article is added once for the group after
        // the chain rather than inside each branch.
        if (isHave(gzssDiseases, "严重骨质疏松") || isHave(gzssDiseases, "严重骨质疏松！")) {
            reason = reason + "严重骨质疏松、";
        } else if (isHave(gzssDiseases, "骨质疏松") || isHave(gzssDiseases, "骨质疏松！")) {
            reason = reason + "骨质疏松、";
        } else if (isHave(gzssDiseases, "骨量减少") || isHave(gzssDiseases, "骨量减少！")) {
            reason = reason + "骨量减少、";
        }
        if (!TextUtils.isEmpty(reason)) {
            reasonMap.put("导致钙需求增加", reason);
            tipSet.add("骨质疏松了，什么钙片补钙效果好？");
        }

        reason = "";

        // Only the exact value "Y" counts; null, empty or any other text under AI-00000017 leaves
        // the fragment out.
        if ("Y".equals(allCache.get("AI-00000017"))) {
            reason = reason + "服用类固醇激素类药物、";
        }
        // Both conditions must hold together: the value under AI-00000330 must be exactly "2" and
        // the one under AI-00000143 exactly "Y".
        if ("2".equals(allCache.get("AI-00000330")) && "Y".equals(allCache.get("AI-00000143"))) {
            //绝经过早
            reason = reason + "绝经过早、";
        }

        // The diabetes array may already be filled by an earlier rule call on this instance, in
        // which case no new fetch happens here.
        if (tnbDiseases == null) {
            //糖尿病
            Tnb diabetesDisease = DiseaseManagerUtil.getDiseaseUtil(Tnb.class);

            if (diabetesDisease != null)
                tnbDiseases = diabetesDisease.getManagerDiseases();
        }

        if (isHave(tnbDiseases, "1型糖尿病") || isHave(tnbDiseases, "2型糖尿病") || isHave(tnbDiseases, "糖尿病！")) {
            reason = reason + "高血糖、";
        } else if (isExistBloodSugarMistake("血糖持续高")) {
            reason = reason + "高血糖、";
        }

        if (isExitMistake("喝浓茶/咖啡")) {
            reason = reason + "常喝浓茶咖啡、";
        }
        if (isExitMistake("喝碳酸饮料")) {
            reason = reason + "常喝碳酸饮料、";
        }
        if (isExitMistake("长期吃泻药助排便")) {
            reason = reason + "长期吃泻药、";
        }
        if (isExitMistake("吃甜食")) {
            reason = reason + "爱吃甜食、";
        }

        // Example: 喝碳酸饮料 in the behaviour list plus isExistFx true gives 导致钙流失增多 → 常喝碳酸饮料、腹泻、.
        // Fragments always appear in the fixed order the checks run.
        if (isExistFx()) {
            reason = reason + "腹泻、";
        }
        if (!TextUtils.isEmpty(reason)) {
            reasonMap.put("导致钙流失增多", reason);
            tipSet.add("它们会“偷走”你的钙，如果发现请尽快补钙！");
        }

        reason = "";
        if (isExitMistake("很少喝牛奶")) {
            reason = reason + "很少喝牛奶、";
        }
        if (isExitMistake("很少吃大豆及豆制品")) {
            reason = reason + "很少吃大豆及豆制品、";
        }
        if (!TextUtils.isEmpty(reason)) {
            reasonMap.put("导致钙摄入不足", reason);
            tipSet.add("不爱喝奶吃大豆，钙要怎么补？");
        }


        reason = "";
        // Inclusive 65 on AI-00000388. This group's article is the same title the loss group adds,
        // so when both groups fire the set still holds it once.
        if (AgeUtil.getAge(allCache.get("AI-00000388")) >= 65) {
            reason = reason + "年龄≥65岁、";
        }
        if (isExitMistake("很少晒太阳")) {
            reason = reason + "很少晒太阳、";
        }

        if (!TextUtils.isEmpty(reason)) {
            reasonMap.put("导致钙吸收少", reason);
            tipSet.add("它们会“偷走”你的钙，如果发现请尽快补钙！");
        }

        return reasonMap;
    }


    /**
     * 根据匹配的规则，生成原因
     *
     * @param tipSet 健康贴士
     * @return
     */
    private Map<String, String> getYSJMap(Set<String> tipSet) {
        // Three headings: a flora group from sweets, antibiotics and age above 50; a fibre group
        // from vegetable and coarse-grain habits; and a condition group that adds one fragment per
        // matching disease check.
        Map<String, String> reasonMap = new HashMap<>();
        String reason = "";
        if (isExitMistake("吃甜食")) {
            reason = reason + "爱吃甜食、";
        }
        if (isExitMistake("长期使用抗生素")) {
            reason = reason + "长期使用抗生素、";
        }
        // Strictly above 50 on AI-00000388, so a result of exactly 50 does not count.
        if (AgeUtil.getAge(allCache.get("AI-00000388")) > 50) {
            reason = reason + "年龄>50岁、";
        }
        if (!TextUtils.isEmpty(reason)) {
            reasonMap.put("导致肠道内有害菌增加，有益菌减少", reason);
            tipSet.add("益生菌，糖友使用益处多");
        }

        reason = "";
        if (isExitMistake("蔬菜吃的少")) {
            reason = reason + "蔬菜吃的少、";
        }
        if (isExitMistake("粗粮吃的少")) {
            reason = reason + "粗粮吃的少、";
        }
        if (!TextUtils.isEmpty(reason)) {
            reasonMap.put("导致膳食纤维（有益菌的粮食）摄入不足，有益菌生存困难", reason);
            tipSet.add("不爱吃蔬菜/粗粮，那就给肠道补充益生菌吧！");
        }

        reason = "";

        // The three bowel checks are independent, so a customer can get 便秘腹泻交替、便秘、腹泻、 together if
        // all three arrays are non-empty.
        if (isExistBmFx()) {
            reason = reason + "便秘腹泻交替、";
            tipSet.add("腹泻便秘交替，快补充益生菌！");
        }
        if (isExistBm()) {
            reason = reason + "便秘、";
            tipSet.add("便秘吃点益生菌，让你的肠道动起来！");
        }

        if (isExistFx()) {
            reason = reason + "腹泻、";
            tipSet.add("腹泻了？益生菌吃起来！");
        }

        if (isExistMy()) {
            reason = reason + "免疫力低下、";
            tipSet.add("益生菌，糖友使用益处多");
        }
        if (tzDiseases == null) {
            Tz obesityDisease = DiseaseManagerUtil.getDiseaseUtil(Tz.class);
            if (obesityDisease != null)
                tzDiseases = obesityDisease.getManagerDiseases();
        }
        // Only the three obesity entries with the trailing exclamation mark count; any other text
        // in tzDiseases adds nothing.
        if (isHave(tzDiseases, "轻中度肥胖！") || isHave(tzDiseases, "重度肥胖！") || isHave(tzDiseases, "极重度肥胖！")) {
            reason = reason + "肥胖、";
            tipSet.add("益生菌，糖友使用益处多");
        }

        if (tnbDiseases == null) {
            //糖尿病
            Tnb diabetesDisease = DiseaseManagerUtil.getDiseaseUtil(Tnb.class);

            if (diabetesDisease != null)
                tnbDiseases = diabetesDisease.getManagerDiseases();
        }

        if (isHave(tnbDiseases, "1型糖尿病") || isHave(tnbDiseases, "2型糖尿病") || isHave(tnbDiseases, "糖尿病！")) {
            reason = reason + "糖尿病、";
            tipSet.add("益生菌，糖友使用益处多");
        }

        if (isExistXhxky()) {
            reason = reason + "消化道溃疡、";
            tipSet.add("益生菌——修复消化道的“神器”");
        }

        if (gnsDiseases == null) {
            Gns goutDisease = DiseaseManagerUtil.getDiseaseUtil(Gns.class);
            if (goutDisease != null)
                gnsDiseases = goutDisease.getManagerDiseases();
        }
        // Any non-empty gnsDiseases counts, whatever its entries hold, unlike the level checks
        // that look for exact strings.
        if (gnsDiseases != null && gnsDiseases.length > 0) {
            //高尿酸
            reason = reason + "高尿酸、";
            tipSet.add("糖友降尿酸，用它更安全");
        }
        // All conditions in this group share one heading, so its value lists every match in check
        // order, e.g. 便秘、腹泻、 when only isExistBm and isExistFx hold.
        if (!TextUtils.isEmpty(reason))
            reasonMap.put("与肠道有益菌缺乏密切相关（现代医学已经证实）", reason);

        return reasonMap;
    }

    /**
     * 根据匹配的规则，生成原因
     *
     * @param tipSet 健康贴士
     * @return
     */
    private Map<String, String> getSJMap(Set<String> tipSet) {
        // Three headings for B vitamins and lipoic acid: need from many disease and trend checks,
        // intake from diet habits, and absorption from laxatives, alcohol and diarrhoea.
        Map<String, String> reasonMap = new HashMap<>();
        String reason = "";

        if (footDiseases == null) {
            Tnbz footDisease = DiseaseManagerUtil.getDiseaseUtil(Tnbz.class);
            if (footDisease != null) {
                footDiseases = footDisease.getManagerDiseases();
            }
        }
        // Any of the seven foot entries, graded or bare, adds a single 糖尿病足 fragment; the
        // risk-only entries do not count here.
        if (isHave(footDiseases, "糖尿病足5级！") || isHave(footDiseases, "糖尿病足4级！") || isHave(footDiseases, "糖尿病足3级！") || isHave(footDiseases, "糖尿病足2级！")
                || isHave(footDiseases, "糖尿病足1级！") || isHave(footDiseases, "糖尿病足0级！") || isHave(footDiseases, "糖尿病足")) {
            reason = reason + "糖尿病足、";
            tipSet.add("得了糖尿病足，维生素B族不能少！");
        }

        if (isExistMssjy()) {
            reason = reason + "末梢神经炎、";
            tipSet.add("末梢神经炎需补充B族维生素，可以这么吃");
        }
        if (isExistBmFx()) {
            reason = reason + "便秘腹泻交替、";
            tipSet.add("经常腹泻，富含B族维生素的食物能帮您");
        }
        if (isExistBm()) {
            reason = reason + "便秘、";
            tipSet.add("B族维生素可改善便秘，该怎么吃？");

        }
        if (isExistFx()) {
            reason = reason + "腹泻、";
            tipSet.add("经常腹泻，富含B族维生素的食物能帮您");
        }
        if (isExistTxbgas()) {
            reason = reason + "同型半胱氨酸高、";
            tipSet.add("同型半胱氨酸高，可能是缺了这种维生素！");
        }

        // Inclusive 5 on AI-00000073, so a result of 5 counts here while getYSMap needs more than
        // 5.
        if (AgeUtil.getAge(allCache.get("AI-00000073")) >= 5) {
            reason = reason + "糖龄≥5年、";
            tipSet.add("B族维生素用处大，糖友更加需要它!");
        }
        if (tnbDiseases == null) {
            //糖尿病
            Tnb diabetesDisease = DiseaseManagerUtil.getDiseaseUtil(Tnb.class);

            if (diabetesDisease != null)
                tnbDiseases = diabetesDisease.getManagerDiseases();
        }

        // A diagnosis entry wins; the 28-day sugar trend check runs only without one, and both
        // paths add the same 高血糖 fragment.
        if (isHave(tnbDiseases, "1型糖尿病") || isHave(tnbDiseases, "2型糖尿病") || isHave(tnbDiseases, "糖尿病！")) {
            reason = reason + "高血糖、";
            tipSet.add("B族维生素用处大，糖友更加需要它!");
        } else if (isExistBloodSugarMistake("血糖持续高")) {
            reason = reason + "高血糖、";
            tipSet.add("B族维生素用处大，糖友更加需要它!");
        }
        // Unlike the high-sugar check, the fluctuation trend runs on its own, so one customer can
        // get both 高血糖 and 血糖波动大 in the same value.
        if (isExistBloodSugarMistake("血糖波动大")) {
            reason = reason + "血糖波动大、";
            tipSet.add("B族维生素用处大，糖友更加需要它!");
        }
        if (isExistSm()) {
            reason = reason + "失眠、";
            tipSet.add("B族维生素用处大，糖友更加需要它!");

        }
        if (isExistMy()) {
            reason = reason + "免疫力低下、";
            tipSet.add("B族维生素用处大，糖友更加需要它!");

        }

        if (ywDiseases == null) {
            Yw abdominalObesityDisease = DiseaseManagerUtil.getDiseaseUtil(Yw.class);
            if (abdominalObesityDisease != null)
                ywDiseases = abdominalObesityDisease.getManagerDiseases();
        }
        // Any of the three abdominal-obesity grades in ywDiseases adds the 胰岛素抵抗 fragment to the
        // need group.
        if (isHave(ywDiseases, "腹型肥胖1级！") || isHave(ywDiseases, "腹型肥胖2级！") || isHave(ywDiseases, "腹型肥胖3级！")) {
            reason = reason + "胰岛素抵抗、";
            tipSet.add("B族维生素用处大，糖友更加需要它!");

        }

        if (!TextUtils.isEmpty(reason))
            reasonMap.put("导致B族维生素、硫辛酸需求增多", reason);

        reason = "";
        if (isExitMistake("蔬菜吃的少")) {
            reason = reason + "蔬菜吃的少、";
            tipSet.add("B族维生素用处大，糖友更加需要它!");

        }
        if (isExitMistake("粗粮吃的少")) {
            reason = reason + "粗粮吃的少、";
            tipSet.add("B族维生素用处大，糖友更加需要它!");

        }
        if (!TextUtils.isEmpty(reason))
            reasonMap.put("导致B族维生素、硫辛酸摄入不足", reason);

        reason = "";
        if (isExitMistake("长期吃泻药助排便")) {
            reason = reason + "长期吃泻药、";
            tipSet.add("B族维生素用处大，糖友更加需要它!");

        }
        if (isExitMistake("饮酒超量")) {
            reason = reason + "饮酒、";
            tipSet.add("B族维生素用处大，糖友更加需要它!");

        }
        // Diarrhoea also feeds the need group above, so isExistFx true puts 腹泻 under the first
        // heading and 长期腹泻 under this one.
        if (isExistFx()) {
            reason = reason + "长期腹泻、";
            tipSet.add("经常腹泻，富含B族维生素的食物能帮你");
        }
        if (!TextUtils.isEmpty(reason))
            reasonMap.put("导致B族维生素吸收减少", reason);

        return reasonMap;
    }

    /**
     * 根据匹配的规则，生成原因
     *
     * @param tipSet 健康贴士
     * @return
     */
    private Map<String, String> getWXHMap(Set<String> tipSet) {
        // One inflammation heading from lipids, blood pressure, sugar, diabetes duration,
        // abdominal fat, homocysteine and hs-CRP. A circulation heading from heart, brain, eye,
        // kidney and foot-risk chains. Two foot-grade headings, and three headings for bowel and
        // sleep, nerve, and ulcer and immunity checks.
        Map<String, String> reasonMap = new HashMap<>();
        String reason = "";
        //1血管
        if (nxgbDiseases == null) {
            Nxgb cerebrovascularDisease = DiseaseManagerUtil.getDiseaseUtil(Nxgb.class);
            if (cerebrovascularDisease != null)
                nxgbDiseases = cerebrovascularDisease.getManagerDiseases();
        }
        if (xzDiseases == null) {
            Xz lipidDisease = DiseaseManagerUtil.getDiseaseUtil(Xz.class);
            if (lipidDisease != null)
                xzDiseases = lipidDisease.getManagerDiseases();
        }
        // Each lipid check is independent, so several lipid fragments can be added side by side to
        // the inflammation heading.
        if (isHave(xzDiseases, "低密度脂蛋白轻度升高！") || isHave(xzDiseases, "低密度脂蛋白中重度升高！")) {
            reason = reason + "低密度脂蛋白高、";
            tipSet.add("调节血脂，不妨试试蜂胶");
        }
        if (isHave(xzDiseases, "高密度脂蛋白低！")) {
            reason = reason + "高密度脂蛋白低、";
            tipSet.add("调节血脂，不妨试试蜂胶");
        }
        if (isHave(xzDiseases, "甘油三酯中度升高！") || isHave(xzDiseases, "甘油三酯重度升高！")) {
            reason = reason + "甘油三酯高、";
            tipSet.add("调节血脂，不妨试试蜂胶");
        }
        if (isHave(xzDiseases, "胆固醇中重度升高！") || isHave(xzDiseases, "胆固醇轻度升高！")) {
            reason = reason + "胆固醇高、";
            tipSet.add("调节血脂，不妨试试蜂胶");
        }
        // The generic lipid entry is only a fallback: reason is still empty only when none of the
        // four specific lipid checks above added a fragment, since this is the first group in the
        // method.
        if (TextUtils.isEmpty(reason) && isHave(xzDiseases, "高血脂(血脂异常)")) {
            reason = reason + "血脂异常、";
            tipSet.add("调节血脂，不妨试试蜂胶");
        }

        //血压
        if (xyDiseases == null) {
            Xy hypertensionGradeDisease = DiseaseManagerUtil.getDiseaseUtil(Xy.class);
            if (hypertensionGradeDisease != null)
                xyDiseases = hypertensionGradeDisease.getManagerDiseases();
        }
        // The seven exact entries are tested first; only when none is present does the 28-day
        // trend check with 血压波动大 run, and it adds the same 血压高 fragment.
        if (isHave(xyDiseases, "舒张压重度升高！") || isHave(xyDiseases, "舒张压中度升高！") || isHave(xyDiseases, "舒张压轻度升高！")
                || isHave(xyDiseases, "收缩压重度升高！") || isHave(xyDiseases, "收缩压中度升高！") || isHave(xyDiseases, "收缩压轻度升高！")
                || isHave(xyDiseases, "高血压")) {
            reason = reason + "血压高、";
            tipSet.add("蜂胶能调节血压吗？");

        } else if (isExistBloodSugarMistake("血压波动大")) {
            reason = reason + "血压高、";
            tipSet.add("蜂胶能调节血压吗？");
        }
        //2血糖控制不好
        if (tnbDiseases == null) {
            //糖尿病
            Tnb diabetesDisease = DiseaseManagerUtil.getDiseaseUtil(Tnb.class);

            if (diabetesDisease != null)
                tnbDiseases = diabetesDisease.getManagerDiseases();
        }
        if (isHave(tnbDiseases, "1型糖尿病") || isHave(tnbDiseases, "2型糖尿病") || isHave(tnbDiseases, "糖尿病！")) {
            reason = reason + "高血糖、";
            tipSet.add("调节血脂，不妨试试蜂胶");
        } else if (isExistBloodSugarMistake("血糖持续高")) {
            reason = reason + "高血糖、";
            tipSet.add("调节血脂，不妨试试蜂胶");
        }
        //糖龄
        if (AgeUtil.getAge(allCache.get("AI-00000073")) >= 10) {
            reason = reason + "糖龄≥10年、";
            tipSet.add("调节血脂，不妨试试蜂胶");
        }
        //血糖波动大
        if (isExistBloodSugarMistake("血糖波动大")) {
            reason = reason + "血糖波动大、";
            tipSet.add("调节血脂，不妨试试蜂胶");
        }
        //腹型肥胖
        if (ywDiseases == null) {
            Yw abdominalObesityDisease = DiseaseManagerUtil.getDiseaseUtil(Yw.class);
            if (abdominalObesityDisease != null)
                ywDiseases = abdominalObesityDisease.getManagerDiseases();
        }
        if (isHave(ywDiseases, "腹型肥胖1级！") || isHave(ywDiseases, "腹型肥胖2级！") || isHave(ywDiseases, "腹型肥胖3级！")) {
            reason = reason + "内脏脂肪超标、";
            tipSet.add("“将军肚”=慢性炎症，快来点蜂胶“抗炎”！");
        }
        if (isExistTxbgas()) {
            reason = reason + "同型半胱氨酸高、";
            tipSet.add("蜂胶，保护血管有一套！");
        }
        // A new standard object is made per call; the value under AI-00001450 goes to getRelust,
        // and only a result exactly equal to 高危 adds the fragment.
        HSCRPIndicatorStandard CRPStander = new HSCRPIndicatorStandard();
        if ("高危".equals(CRPStander.getRelust(allCache.get("AI-00001450")))) {
            reason = reason + "超敏C反应蛋白高、";
            tipSet.add("蜂胶，保护血管有一套！");
        }
        if (!TextUtils.isEmpty(reason))
            reasonMap.put("导致血管内炎症水平高、血管内皮受损、斑块不稳定", reason);

        reason = "";
        //3冠心病
        if (gxbDiseases == null) {
            Gxb coronaryHeartDisease = DiseaseManagerUtil.getDiseaseUtil(Gxb.class);
            if (coronaryHeartDisease != null)
                gxbDiseases = coronaryHeartDisease.getManagerDiseases();
        }
        // The heart, brain, eye and kidney chains each stop at their most severe match, so each
        // adds at most one fragment to the circulation heading.
        if (isHave(gxbDiseases, "心肌梗死") || isHave(gxbDiseases, "心肌梗死！")) {
            reason = reason + "心肌梗死、";
            tipSet.add("蜂胶，防治心脑血管疾病的利器！");
        } else if (isHave(gxbDiseases, "心绞痛") || isHave(gxbDiseases, "心绞痛！")) {
            reason = reason + "心绞痛、";
            tipSet.add("蜂胶，防治心脑血管疾病的利器！");
        } else if (isHave(gxbDiseases, "心肌缺血")) {
            reason = reason + "心肌缺血、";
            tipSet.add("蜂胶，防治心脑血管疾病的利器！");
        } else if (isHave(gxbDiseases, "冠心病")) {
            reason = reason + "冠心病、";
            tipSet.add("蜂胶，防治心脑血管疾病的利器！");
        } else if (isHave(gxbDiseases, "冠心病高危") || isHave(gxbDiseases, "冠心病？")) {
            reason = reason + "冠心病患病风险高、";
            tipSet.add("蜂胶，防治心脑血管疾病的利器！");
        }

        //3脑血管
        if (nxgbDiseases == null) {
            Nxgb cerebrovascularDisease = DiseaseManagerUtil.getDiseaseUtil(Nxgb.class);
            if (cerebrovascularDisease != null)
                nxgbDiseases = cerebrovascularDisease.getManagerDiseases();
        }
        if (isHave(nxgbDiseases, "脑中风后遗症") || isHave(nxgbDiseases, "脑中风后遗症！")) {
            reason = reason + "脑中风后遗症、";
            tipSet.add("如何服用蜂胶防治中风？");
        } else if (isHave(nxgbDiseases, "脑梗塞") || isHave(nxgbDiseases, "脑梗塞！")) {
            reason = reason + "脑梗塞、";
            tipSet.add("如何服用蜂胶防治中风？");
        } else if (isHave(nxgbDiseases, "脑供血不足") || isHave(nxgbDiseases, "脑供血不足！")) {
            reason = reason + "脑供血不足、";
            tipSet.add("如何服用蜂胶防治中风？");
        } else if (isHave(nxgbDiseases, "脑动脉硬化")) {
            reason = reason + "脑动脉硬化、";
            tipSet.add("如何服用蜂胶防治中风？");
        } else if (isHave(nxgbDiseases, "脑血管病")) {
            reason = reason + "脑血管病、";
            tipSet.add("如何服用蜂胶防治中风？");
        } else if (isHave(nxgbDiseases, "脑血管病高危") || isHave(nxgbDiseases, "脑血管病？")) {
            reason = reason + "脑血管病患病风险高、";
            tipSet.add("如何服用蜂胶防治中风？");
        }

        //4视网膜
        if (eyeDiseases == null) {
            Tnbyb diabeticRetinopathy = DiseaseManagerUtil.getDiseaseUtil(Tnbyb.class);
            if (diabeticRetinopathy != null)
                eyeDiseases = diabeticRetinopathy.getManagerDiseases();
        }
        if (isHave(eyeDiseases, "视网膜病变5期") || isHave(eyeDiseases, "视网膜病变5期！")) {
            reason = reason + "视网膜病变5期、";
            tipSet.add("浅谈蜂胶对糖尿病眼病的益处");
        } else if (isHave(eyeDiseases, "视网膜病变4期") || isHave(eyeDiseases, "视网膜病变4期！")) {
            reason = reason + "视网膜病变4期、";
            tipSet.add("浅谈蜂胶对糖尿病眼病的益处");
        } else if (isHave(eyeDiseases, "视网膜病变3期") || isHave(eyeDiseases, "视网膜病变3期！")) {
            reason = reason + "视网膜病变3期、";
            tipSet.add("浅谈蜂胶对糖尿病眼病的益处");
        } else if (isHave(eyeDiseases, "视网膜病变2期") || isHave(eyeDiseases, "视网膜病变2期！")) {
            reason = reason + "视网膜病变2期、";
            tipSet.add("浅谈蜂胶对糖尿病眼病的益处");
        } else if (isHave(eyeDiseases, "视网膜病变1期") || isHave(eyeDiseases, "视网膜病变1期！")) {
            reason = reason + "视网膜病变1期、";
            tipSet.add("浅谈蜂胶对糖尿病眼病的益处");
        } else if (isHave(eyeDiseases, "视网膜病变")) {
            reason = reason + "视网膜病变、";
            tipSet.add("浅谈蜂胶对糖尿病眼病的益处");
        } else if (isHave(eyeDiseases, "视网膜病变高危") || isHave(eyeDiseases, "视网膜病变？")) {
            reason = reason + "视网膜病变患病风险高、";
            tipSet.add("怕得糖尿病眼病？坚持吃点蜂胶吧！");
        }

        //5肾病
        if (tnbsbDiseases == null) {
            Tnbsb diabeticNephropathy = DiseaseManagerUtil.getDiseaseUtil(Tnbsb.class);
            if (diabeticNephropathy != null)
                tnbsbDiseases = diabeticNephropathy.getManagerDiseases();
        }
        if (isHave(tnbsbDiseases, "糖尿病肾病5期") || isHave(tnbsbDiseases, "糖尿病肾病5期！")) {
            reason = reason + "糖尿病肾病5期、";
            tipSet.add("有蛋白尿？肾脏可以用它来守护！");
        } else if (isHave(tnbsbDiseases, "糖尿病肾病4期") || isHave(tnbsbDiseases, "糖尿病肾病4期！")) {
            reason = reason + "糖尿病肾病4期、";
            tipSet.add("有蛋白尿？肾脏可以用它来守护！");
        } else if (isHave(tnbsbDiseases, "糖尿病肾病3期") || isHave(tnbsbDiseases, "糖尿病肾病3期！")) {
            reason = reason + "糖尿病肾病3期、";
            tipSet.add("有蛋白尿？肾脏可以用它来守护！");
        } else if (isHave(tnbsbDiseases, "糖尿病肾病")) {
            reason = reason + "糖尿病肾病、";
            tipSet.add("有蛋白尿？肾脏可以用它来守护！");
        } else if (isHave(tnbsbDiseases, "糖尿病肾病高危") || isHave(tnbsbDiseases, "糖尿病肾病？")) {
            reason = reason + "糖尿病肾病患病风险高、";
            tipSet.add("蜂胶，直击根源防肾病");
        }

        //糖足
        if (footDiseases == null) {
            Tnbz footDisease = DiseaseManagerUtil.getDiseaseUtil(Tnbz.class);
            if (footDisease != null) {
                footDiseases = footDisease.getManagerDiseases();
            }
        }
        // Only the foot risk entries go into the circulation heading; graded and bare foot entries
        // are sorted into the two headings below.
        if (isHave(footDiseases, "糖尿病足高危") || isHave(footDiseases, "糖尿病足？")) {
            reason = reason + "糖尿病足患病风险高、";
            tipSet.add("防治糖尿病足，蜂胶显神通");
        }
        if (!TextUtils.isEmpty(reason))
            reasonMap.put("说明存在血液粘稠、血液循环差", reason);

        reason = "";
        // 0级 or the bare entry forms its own heading, while 1–5级 are checked separately below, so
        // an array holding both 0级 and 3级 entries fills both headings.
        if (isHave(footDiseases, "糖尿病足0级！")) {
            reason = reason + "糖尿病足0级、";
            tipSet.add("防治糖尿病足，蜂胶显神通");
        } else if (isHave(footDiseases, "糖尿病足")) {
            reason = reason + "糖尿病足";
            tipSet.add("防治糖尿病足，蜂胶显神通");
        }
        if (!TextUtils.isEmpty(reason))
            reasonMap.put("说明下肢血管堵塞、神经受损", reason);

        reason = "";
        // Grades are tested from 5 down and only the highest present is used for this heading.
        if (isHave(footDiseases, "糖尿病足5级！")) {
            reason = reason + "糖尿病足5级、";
            tipSet.add("防治糖尿病足，蜂胶显神通");
        } else if (isHave(footDiseases, "糖尿病足4级！")) {
            reason = reason + "糖尿病足4级";
            tipSet.add("防治糖尿病足，蜂胶显神通");
        } else if (isHave(footDiseases, "糖尿病足3级！")) {
            reason = reason + "糖尿病足3级";
            tipSet.add("防治糖尿病足，蜂胶显神通");
        } else if (isHave(footDiseases, "糖尿病足2级！")) {
            reason = reason + "糖尿病足2级";
            tipSet.add("防治糖尿病足，蜂胶显神通");
        } else if (isHave(footDiseases, "糖尿病足1级！")) {
            reason = reason + "糖尿病足1级";
            tipSet.add("防治糖尿病足，蜂胶显神通");
        }
        if (!TextUtils.isEmpty(reason))
            reasonMap.put("说明下肢血管堵塞、神经受损、抵抗力下降、组织修复能力下降", reason);

        reason = "";
        // All three bowel checks add the same article title, so the set holds it once even when
        // all three hold.
        if (isExistBmFx()) {
            reason = reason + "便秘腹泻交替、";
            tipSet.add("要想肠道好，蜂胶不可少");
        }
        if (isExistBm()) {
            reason = reason + "便秘、";
            tipSet.add("要想肠道好，蜂胶不可少");

        }
        if (isExistFx()) {
            reason = reason + "腹泻、";
            tipSet.add("要想肠道好，蜂胶不可少");
        }
        if (isExistSm()) {
            reason = reason + "失眠、";
            tipSet.add("失眠倍煎熬，天然助眠首选它");

        }
        if (!TextUtils.isEmpty(reason))
            reasonMap.put("说明植物神经功能紊乱", reason);

        reason = "";
        // Uses the exact-entry nerve check, so a non-empty array without one of its two expected
        // entries adds nothing here.
        if (isExistMssjy()) {
            reason = reason + "末梢神经炎、";
            tipSet.add("保护神经，蜂胶有一套！");
        }
        if (!TextUtils.isEmpty(reason))
            reasonMap.put("说明存在微循环障碍、末梢神经受损", reason);

        reason = "";
        if (isExistXhxky()) {
            reason = reason + "消化道溃疡、";
            tipSet.add("消化道溃疡了，让蜂胶帮您更快修复！");
        }
        if (isExistMy()) {
            reason = reason + "免疫力低下、";
            tipSet.add("蜂胶，改善糖友抵抗力很给力！");
        }
        if (!TextUtils.isEmpty(reason))
            reasonMap.put("说明存在抵抗力下降、组织修复能力下降", reason);

        return reasonMap;
    }

    /**
     * 根据匹配的规则，生成原因
     *
     * @param tipSet 健康贴士
     * @return
     */
    private Map<String, String> getTDHQMap(Set<String> tipSet) {
        // Two headings: a lipid heading, and one shared heading combining the heart, brain,
        // kidney, eye and foot chains.
        Map<String, String> reasonMap = new HashMap<>();
        String reason = "";

        if (xzDiseases == null) {
            Xz lipidDisease = DiseaseManagerUtil.getDiseaseUtil(Xz.class);
            if (lipidDisease != null)
                xzDiseases = lipidDisease.getManagerDiseases();
        }

        if (isHave(xzDiseases, "低密度脂蛋白轻度升高！") || isHave(xzDiseases, "低密度脂蛋白中重度升高！")) {
            reason = reason + "低密度脂蛋白高、";
        }
        if (isHave(xzDiseases, "高密度脂蛋白低！")) {
            reason = reason + "高密度脂蛋白低、";
        }
        if (isHave(xzDiseases, "甘油三酯中度升高！") || isHave(xzDiseases, "甘油三酯重度升高！")) {
            reason = reason + "甘油三酯高、";
        }
        // Only the moderate-to-severe cholesterol entry counts here; getWXHMap also accepts the
        // mild entry.
        if (isHave(xzDiseases, "胆固醇中重度升高！")) {
            reason = reason + "胆固醇高、";
        }
        if (!TextUtils.isEmpty(reason)) {
            reasonMap.put("加重动脉硬化", reason);
            tipSet.add("红曲降血脂，糖友知多少？");
        }

        reason = "";

        if (gxbDiseases == null) {
            Gxb coronaryHeartDisease = DiseaseManagerUtil.getDiseaseUtil(Gxb.class);
            if (coronaryHeartDisease != null)
                gxbDiseases = coronaryHeartDisease.getManagerDiseases();
        }
        if (isHave(gxbDiseases, "心肌梗死") || isHave(gxbDiseases, "心肌梗死！")) {
            reason = reason + "心肌梗死、";
            tipSet.add("他汀类药物——心脑血管健康的卫士");
        } else if (isHave(gxbDiseases, "心绞痛") || isHave(gxbDiseases, "心绞痛！")) {
            reason = reason + "心绞痛、";
            tipSet.add("他汀类药物——心脑血管健康的卫士");
        } else if (isHave(gxbDiseases, "心肌缺血")) {
            reason = reason + "心肌缺血、";
            tipSet.add("他汀类药物——心脑血管健康的卫士");
        } else if (isHave(gxbDiseases, "冠心病")) {
            reason = reason + "冠心病、";
            tipSet.add("他汀类药物——心脑血管健康的卫士");
        } else if (isHave(gxbDiseases, "冠心病高危") || isHave(gxbDiseases, "冠心病？")) {
            reason = reason + "冠心病患病风险高、";
            tipSet.add("他汀类药物——心脑血管健康的卫士");
        }

        //3脑血管
        if (nxgbDiseases == null) {
            Nxgb cerebrovascularDisease = DiseaseManagerUtil.getDiseaseUtil(Nxgb.class);
            if (cerebrovascularDisease != null)
                nxgbDiseases = cerebrovascularDisease.getManagerDiseases();
        }
        if (isHave(nxgbDiseases, "脑中风后遗症") || isHave(nxgbDiseases, "脑中风后遗症！")) {
            reason = reason + "脑中风后遗症、";
            tipSet.add("他汀类药物——心脑血管健康的卫士");
        } else if (isHave(nxgbDiseases, "脑出血") || isHave(nxgbDiseases, "脑梗塞") || isHave(nxgbDiseases, "脑梗塞！")) {
            if (isHave(nxgbDiseases, "脑出血")) {
                reason = reason + "脑出血、";
            }
            if (isHave(nxgbDiseases, "脑梗塞") || isHave(nxgbDiseases, "脑梗塞！")) {
                reason = reason + "脑梗塞、";
            }
            tipSet.add("他汀类药物——心脑血管健康的卫士");
        } else if (isHave(nxgbDiseases, "短暂性脑缺血发作") || isHave(nxgbDiseases, "短暂性脑缺血发作！")) {
            reason = reason + "短暂性脑缺血发作、";
            tipSet.add("他汀类药物——心脑血管健康的卫士");
        } else if (isHave(nxgbDiseases, "脑供血不足") || isHave(nxgbDiseases, "脑供血不足！")) {
            reason = reason + "脑供血不足、";
            tipSet.add("他汀类药物——心脑血管健康的卫士");
        } else if (isHave(nxgbDiseases, "脑动脉硬化")) {
            reason = reason + "脑动脉硬化、";
            tipSet.add("他汀类药物——心脑血管健康的卫士");
        } else if (isHave(nxgbDiseases, "脑血管病")) {
            reason = reason + "脑血管病、";
            tipSet.add("他汀类药物——心脑血管健康的卫士");
        } else if (isHave(nxgbDiseases, "脑血管病高危") || isHave(nxgbDiseases, "脑血管病？")) {
            reason = reason + "脑血管病患病风险高、";
            tipSet.add("他汀类药物——心脑血管健康的卫士");
        }

        //5肾病
        if (tnbsbDiseases == null) {
            Tnbsb diabeticNephropathy = DiseaseManagerUtil.getDiseaseUtil(Tnbsb.class);
            if (diabeticNephropathy != null)
                tnbsbDiseases = diabeticNephropathy.getManagerDiseases();
        }
        if (isHave(tnbsbDiseases, "糖尿病肾病5期") || isHave(tnbsbDiseases, "糖尿病肾病5期！")) {
            reason = reason + "糖尿病肾病5期、";
            tipSet.add("他汀类药物，糖友肾脏的守护者");
        } else if (isHave(tnbsbDiseases, "糖尿病肾病4期") || isHave(tnbsbDiseases, "糖尿病肾病4期！")) {
            reason = reason + "糖尿病肾病4期、";
            tipSet.add("他汀类药物，糖友肾脏的守护者");
        } else if (isHave(tnbsbDiseases, "糖尿病肾病3期") || isHave(tnbsbDiseases, "糖尿病肾病3期！")) {
            reason = reason + "糖尿病肾病3期、";
            tipSet.add("他汀类药物，糖友肾脏的守护者");
        } else if (isHave(tnbsbDiseases, "糖尿病肾病")) {
            reason = reason + "糖尿病肾病、";
            tipSet.add("他汀类药物，糖友肾脏的守护者");
        } else if (isHave(tnbsbDiseases, "糖尿病肾病高危") || isHave(tnbsbDiseases, "糖尿病肾病？")) {
            reason = reason + "糖尿病肾病患病风险高、";
            tipSet.add("他汀类药物，糖友肾脏的守护者");
        }

        //6眼病
        if (eyeDiseases == null) {
            Tnbyb diabeticRetinopathy = DiseaseManagerUtil.getDiseaseUtil(Tnbyb.class);
            if (diabeticRetinopathy != null)
                eyeDiseases = diabeticRetinopathy.getManagerDiseases();
        }

        if (isHave(eyeDiseases, "视网膜病变5期") || isHave(eyeDiseases, "视网膜病变5期！")) {
            reason = reason + "视网膜病变5期、";
            tipSet.add("防治糖尿病眼病，降脂药物少不了");
        } else if (isHave(eyeDiseases, "视网膜病变4期") || isHave(eyeDiseases, "视网膜病变4期！")) {
            reason = reason + "视网膜病变4期、";
            tipSet.add("防治糖尿病眼病，降脂药物少不了");
        } else if (isHave(eyeDiseases, "视网膜病变3期") || isHave(eyeDiseases, "视网膜病变3期！")) {
            reason = reason + "视网膜病变3期、";
            tipSet.add("防治糖尿病眼病，降脂药物少不了");
        } else if (isHave(eyeDiseases, "视网膜病变2期") || isHave(eyeDiseases, "视网膜病变2期！")) {
            reason = reason + "视网膜病变2期、";
            tipSet.add("防治糖尿病眼病，降脂药物少不了");
        } else if (isHave(eyeDiseases, "视网膜病变1期") || isHave(eyeDiseases, "视网膜病变1期！")) {
            reason = reason + "视网膜病变1期、";
            tipSet.add("防治糖尿病眼病，降脂药物少不了");
        } else if (isHave(eyeDiseases, "视网膜病变")) {
            reason = reason + "视网膜病变、";
            tipSet.add("防治糖尿病眼病，降脂药物少不了");
        } else if (isHave(eyeDiseases, "视网膜病变高危") || isHave(eyeDiseases, "视网膜病变？")) {
            reason = reason + "视网膜病变患病风险高、";
            tipSet.add("防治糖尿病眼病，降脂药物少不了");
        }

        //7糖足
        if (footDiseases == null) {
            Tnbz footDisease = DiseaseManagerUtil.getDiseaseUtil(Tnbz.class);
            if (footDisease != null) {
                footDiseases = footDisease.getManagerDiseases();
            }
        }
        // Graded or bare foot entries add 糖尿病足; the two risk entries are checked only when none of
        // those is present.
        if (isHave(footDiseases, "糖尿病足5级！") || isHave(footDiseases, "糖尿病足4级！") || isHave(footDiseases, "糖尿病足3级！")
                || isHave(footDiseases, "糖尿病足2级！") || isHave(footDiseases, "糖尿病足1级！") || isHave(footDiseases, "糖尿病足0级！")
                || isHave(footDiseases, "糖尿病足")) {
            reason = reason + "糖尿病足、";
            tipSet.add("防治糖尿病足，降脂必不可少");
        } else if (isHave(footDiseases, "糖尿病足高危") || isHave(footDiseases, "糖尿病足？")) {
            reason = reason + "糖尿病足患病风险高、";
            tipSet.add("防治糖尿病足，降脂必不可少");
        }
        // All five chains feed this single heading, so its value can list up to six fragments: one
        // per chain plus the extra one when haemorrhage and infarction are both present.
        if (!TextUtils.isEmpty(reason))
            reasonMap.put("说明存在血液粘稠、血液循环差、斑块不稳定", reason);

        return reasonMap;
    }

    /**
     * 根据匹配的规则，生成原因
     *
     * @param tipSet 健康贴士
     * @return
     */
    private Map<String, String> getQ10Map(Set<String> tipSet) {
        // Four headings: synthesis inhibition from medication item codes; reduced synthesis from
        // age and abdominal fat; low intake from diets implied by the uric-acid and lipid arrays;
        // and increased need from heart, immunity and brain checks.
        Map<String, String> reasonMap = new HashMap<>();
        String reason = "";

        // Any non-empty value among these 21 codes sets reason to the statin fragment. It is
        // assigned rather than appended, which gives the same text however many codes match, since
        // it is the first fragment of the group.
        String[] codeArr1 = {"AI-00001308", "AI-00001309", "AI-00001310", "AI-00001311", "AI-00001312", "AI-00001313", "AI-00001314", "AI-00001315", "AI-00001316", "AI-00001317",
                "AI-00001318", "AI-00001319", "AI-00001320", "AI-00001321", "AI-00001322", "AI-00001323", "AI-00001324", "AI-00001325", "AI-00001882", "AI-00001883", "AI-00001884"};
        for (String codeStr : codeArr1) {
            String str = allCache.get(codeStr);
            if (!TextUtils.isEmpty(str)) {
                reason = "他汀类降脂药、";
            }
        }

        // This and the following loops append their fragment once per code that holds a value,
        // without breaking out early.
        String[] codeArr2 = {"AI-00001820", "AI-00001821", "AI-00001822", "AI-00001823", "AI-00001824", "AI-00001825", "AI-00001826"};
        for (String codeStr : codeArr2) {
            String str = allCache.get(codeStr);
            if (!TextUtils.isEmpty(str)) {
                reason = reason + "美托洛尔、";
            }
        }

        String[] codeArr3 = {"AI-00001836", "AI-00001837", "AI-00001838", "AI-00001839", "AI-00001840", "AI-00001841", "AI-00001842"};
        for (String codeStr : codeArr3) {
            String str = allCache.get(codeStr);
            if (!TextUtils.isEmpty(str)) {
                reason = reason + "卡维洛尔、";
            }
        }

        String[] codeArr4 = {"AI-00001832", "AI-00001833", "AI-00001834", "AI-00001835"};
        for (String codeStr : codeArr4) {
            String str = allCache.get(codeStr);
            if (!TextUtils.isEmpty(str)) {
                reason = reason + "阿罗洛尔、";
            }
        }

        String[] codeArr5 = {"AI-00001827", "AI-00001828"};
        for (String codeStr : codeArr5) {
            String str = allCache.get(codeStr);
            if (!TextUtils.isEmpty(str)) {
                reason = reason + "阿替洛尔、";
            }
        }

        String[] codeArr6 = {"AI-00001830", "AI-00001831"};
        for (String codeStr : codeArr6) {
            String str = allCache.get(codeStr);
            if (!TextUtils.isEmpty(str)) {
                reason = reason + "比索洛尔、";
            }
        }

        // Three single codes are checked directly, reusing str; each adds its own fragment when
        // its value is non-empty.
        String str = allCache.get("AI-00001843");
        if (!TextUtils.isEmpty(str)) {
            reason = reason + "奈必洛尔、";
        }

        str = allCache.get("AI-00001819");
        if (!TextUtils.isEmpty(str)) {
            reason = reason + "普萘洛尔、";
        }

        str = allCache.get("AI-00001829");
        if (!TextUtils.isEmpty(str)) {
            reason = reason + "倍他洛尔、";
        }

        if (!TextUtils.isEmpty(reason)) {
            reasonMap.put("抑制体内辅酶Q10合成", reason);
            tipSet.add("糖友使用这些药物时，一定要补充辅酶Q10！");
        }

        reason = "";
        int age = AgeUtil.getAge(allCache.get("AI-00000388"));
        // Strictly above 50 on AI-00000388; reason is assigned here, which starts the group afresh
        // after the clearing above.
        if (age > 50) {
            reason = "年龄＞50岁、";
        }
        if (ywDiseases == null) {
            Yw abdominalObesityDisease = DiseaseManagerUtil.getDiseaseUtil(Yw.class);
            if (abdominalObesityDisease != null)
                ywDiseases = abdominalObesityDisease.getManagerDiseases();
        }
        // Only grades 2 and 3 count here; grade 1, which getSJMap and getWXHMap accept, does not.
        if (isHave(ywDiseases, "腹型肥胖2级！") || isHave(ywDiseases, "腹型肥胖3级！")) {
            reason = reason + "内脏脂肪超标、";
        }
        if (!TextUtils.isEmpty(reason)) {
            tipSet.add("哪些人更需要辅酶Q10？");
            reasonMap.put("导致辅酶Q10合成减少", reason);
        }

        reason = "";
        if (gnsDiseases == null) {
            Gns goutDisease = DiseaseManagerUtil.getDiseaseUtil(Gns.class);
            if (goutDisease != null)
                gnsDiseases = goutDisease.getManagerDiseases();
        }
        // Any non-empty gnsDiseases starts the intake group with 低嘌呤饮食; any of the ten lipid
        // entries below then appends 低脂饮食, so both can share one heading.
        if (gnsDiseases != null && gnsDiseases.length > 0) {
            //高尿酸
            reason = "低嘌呤饮食、";
            tipSet.add("高尿酸控饮食，糖友莫要疏忽它！");
        }

        if (xzDiseases == null) {
            Xz lipidDisease = DiseaseManagerUtil.getDiseaseUtil(Xz.class);
            if (lipidDisease != null)
                xzDiseases = lipidDisease.getManagerDiseases();
        }

        if (isHave(xzDiseases, "高密度脂蛋白低！") || isHave(xzDiseases, "低密度脂蛋白中重度升高！")
                || isHave(xzDiseases, "低密度脂蛋白轻度升高！") || isHave(xzDiseases, "低密度脂蛋白正常偏高！")
                || isHave(xzDiseases, "甘油三酯重度升高！") || isHave(xzDiseases, "甘油三酯中度升高！")
                || isHave(xzDiseases, "甘油三酯轻度升高！") || isHave(xzDiseases, "胆固醇中重度升高！")
                || isHave(xzDiseases, "胆固醇轻度升高！") || isHave(xzDiseases, "高血脂(血脂异常)")) {
            reason = reason + "低脂饮食、";
            tipSet.add("辅酶Q10作用大，降脂别忘补充它！");
        }
        if (!TextUtils.isEmpty(reason)) {
            reasonMap.put("导致辅酶Q10摄入不足", reason);
        }

        reason = "";
        if (gxbDiseases == null) {
            Gxb coronaryHeartDisease = DiseaseManagerUtil.getDiseaseUtil(Gxb.class);
            if (coronaryHeartDisease != null)
                gxbDiseases = coronaryHeartDisease.getManagerDiseases();
        }
        // Any confirmed heart entry adds 冠心病; the two risk entries are tested only when none of
        // those is present.
        if (isHave(gxbDiseases, "心肌梗死") || isHave(gxbDiseases, "心肌梗死！")
                || isHave(gxbDiseases, "心绞痛") || isHave(gxbDiseases, "心绞痛！")
                || isHave(gxbDiseases, "心肌缺血") || isHave(gxbDiseases, "冠心病")) {
            reason = reason + "冠心病、";
            tipSet.add("鱼油+辅酶Q10，保护心脏好搭档");
        } else if (isHave(gxbDiseases, "冠心病高危") || isHave(gxbDiseases, "冠心病？")) {
            reason = reason + "冠心病患病风险高、";
            tipSet.add("鱼油+辅酶Q10，保护心脏好搭档");
        }
        if (myDiseases == null) {
            //免疫力低下
            My immuneDeficiencyDisease = DiseaseManagerUtil.getDiseaseUtil(My.class);

            if (immuneDeficiencyDisease != null)
                myDiseases = immuneDeficiencyDisease.getManagerDiseases();
        }
        // Reads myDiseases directly rather than through isExistMy, with the same non-empty test,
        // so it shares the same cached array.
        if (myDiseases != null && myDiseases.length > 0) {
            //免疫力低下
            reason = reason + "免疫力低下、";
            tipSet.add("哪些人更需要辅酶Q10？");
        }

        if (nxgbDiseases == null) {
            Nxgb cerebrovascularDisease = DiseaseManagerUtil.getDiseaseUtil(Nxgb.class);
            if (cerebrovascularDisease != null)
                nxgbDiseases = cerebrovascularDisease.getManagerDiseases();
        }
        // Either 脑动脉硬化 in nxgbDiseases or 冠心病 in gxbDiseases adds 动脉硬化, so a 冠心病 entry puts both
        // 冠心病 and 动脉硬化 under this heading.
        if (isHave(nxgbDiseases, "脑动脉硬化") || isHave(gxbDiseases, "冠心病")) {
            reason = reason + "动脉硬化、";
            tipSet.add("鱼油+辅酶Q10，保护心脏好搭档");
        }
        if (!TextUtils.isEmpty(reason)) {
            reasonMap.put("导致辅酶Q10需求增加", reason);
        }
        return reasonMap;
    }


    /**
     * Exact, case-sensitive match of str against each entry; a null or empty array gives false.
     * Null entries never match because equals is called on str, which every caller passes as a
     * literal.
     */
    private boolean isHave(String[] check, String str) {
        if (check == null || check.length == 0) return false;

        for (String disease : check) {
            if (str.equals(disease)) return true;
        }

        return false;
    }

    /**
     * 判断是否包含某种行为错误
     *
     * @param isHave 行为错误名称
     * @return
     */
    private boolean isExitMistake(String isHave) {
        // Returns true at the first bean whose getMistake equals the name exactly; a null or empty
        // list gives false, and a bean with a null mistake simply does not match.
        boolean flag = false;
        if (behaviorList == null || behaviorList.size() == 0) return flag;
        for (BehMistakeBean mBean : behaviorList) {
            String mistake = mBean.getMistake();
            if (isHave.equals(mistake)) {
                flag = true;
                return flag;
            }
        }

        return false;
    }

    /**
     * 是否存在便秘腹泻交替的疾病
     *
     * @return
     */
    private boolean isExistBmFx() {
        // Fetches bmfxDiseases once and reports whether the array is non-empty; the entries
        // themselves are not inspected.
        if (bmfxDiseases == null) {
            BmFxJT bmfx = DiseaseManagerUtil.getDiseaseUtil(BmFxJT.class);
            if (bmfx != null) {
                bmfxDiseases = bmfx.getManagerDiseases();
            }
        }
        if (bmfxDiseases != null && bmfxDiseases.length > 0) {
            return true;
        }
        return false;
    }

    /**
     * 是否存在便秘
     *
     * @return
     */
    private boolean isExistBm() {
        // Same pattern as isExistBmFx: lazy fetch of bmDiseases, then true for any non-empty
        // array.
        if (bmDiseases == null) {
            Bm bm = DiseaseManagerUtil.getDiseaseUtil(Bm.class);
            if (bm != null) {
                bmDiseases = bm.getManagerDiseases();
            }
        }
        if (bmDiseases != null && bmDiseases.length > 0) {
            return true;
        }
        return false;
    }

    /**
     * 是否存在腹泻的疾病
     *
     * @return
     */
    private boolean isExistFx() {
        // Lazy fetch of fxDiseases, then true for any non-empty array; several rules call this,
        // and only the first call fetches.
        if (fxDiseases == null) {
            Fx fx = DiseaseManagerUtil.getDiseaseUtil(Fx.class);
            if (fx != null) {
                fxDiseases = fx.getManagerDiseases();
            }
        }
        if (fxDiseases != null && fxDiseases.length > 0) {
            return true;
        }
        return false;
    }

    /**
     * 是否存在失眠的疾病
     *
     * @return
     */
    private boolean isExistSm() {
        // Lazy fetch of smDiseases; any non-empty array counts, and a null result is fetched again
        // on the next call.
        if (smDiseases == null) {
            Sm sm = DiseaseManagerUtil.getDiseaseUtil(Sm.class);
            if (sm != null) {
                smDiseases = sm.getManagerDiseases();
            }
        }
        if (smDiseases != null && smDiseases.length > 0) {
            return true;
        }
        return false;
    }

    /**
     * 是否存在免疫力低下的疾病
     *
     * @return
     */
    private boolean isExistMy() {
        // Shares myDiseases with getQ10Map, so whichever runs first fills it for the other.
        if (myDiseases == null) {
            //免疫力低下
            My immuneDeficiencyDisease = DiseaseManagerUtil.getDiseaseUtil(My.class);

            if (immuneDeficiencyDisease != null)
                myDiseases = immuneDeficiencyDisease.getManagerDiseases();
        }
        if (myDiseases != null && myDiseases.length > 0) {
            return true;
        }
        return false;
    }

    /**
     * 是否存在同型半胱氨酸高的疾病
     *
     * @return
     */
    private boolean isExistTxbgas() {
        // Lazy fetch of txbgasDiseases; true for any non-empty array regardless of its entries.
        if (txbgasDiseases == null) {
            Txbgas txbgas = DiseaseManagerUtil.getDiseaseUtil(Txbgas.class);
            if (txbgas != null) {
                txbgasDiseases = txbgas.getManagerDiseases();
            }
        }
        if (txbgasDiseases != null && txbgasDiseases.length > 0) {
            return true;
        }
        return false;
    }

    /**
     * 是否存在末梢神经炎的疾病
     *
     * @return
     */
    private boolean isExistMssjy() {
        if (mssjyDiseases == null) {
            Mssjy mssjy = DiseaseManagerUtil.getDiseaseUtil(Mssjy.class);
            if (mssjy != null) {
                mssjyDiseases = mssjy.getManagerDiseases();
            }
        }
        // Unlike the other existence checks, this one needs one of two exact entries, so a
        // non-empty array holding only other text returns false.
        if (isHave(mssjyDiseases, "末梢神经炎！") || isHave(mssjyDiseases, "末梢神经炎")) {
            return true;
        }
        return false;
    }

    /**
     * 是否存在消化性溃疡的疾病
     *
     * @return
     */
    private boolean isExistXhxky() {
        // Lazy fetch of xhxkyDiseases; true for any non-empty array.
        if (xhxkyDiseases == null) {
            Xhxky xhxky = DiseaseManagerUtil.getDiseaseUtil(Xhxky.class);
            if (xhxky != null) {
                xhxkyDiseases = xhxky.getManagerDiseases();
            }
        }
        if (xhxkyDiseases != null && xhxkyDiseases.length > 0) {
            return true;
        }
        return false;
    }


    /**
     * 获取血压、血糖相关数据和方案
     *
     * @return
     */
    private BloodPressureBloodSugar getBloodPressureBloodSugar() {
        // Reads its own cache through a separate DAO call into a local variable that shadows the
        // field, so it does not depend on getKnowledge having loaded the cache first.
        CustArchiveValueOldDao dao = DaoManager.getDao(CustArchiveValueOldDao.class, App.mApp.getApplicationContext());
        HashMap<String, String> allCache = dao.getStrValuesAllCache();
        BloodPressureBloodSugar bloodPressureUtil = new BloodPressureBloodSugar();
        bloodPressureUtil.setItemValuesLatest(allCache);

        try {
            // History is queried only when the helper reports parameters, using the start and end
            // dates the helper itself provides after the latest values were set.
            if (bloodPressureUtil.getHistoryParams() != null) {
                String startDateHistory = bloodPressureUtil.getStartDateHistory();
                String endDateHistory = bloodPressureUtil.getEndDateHistory();
                HashMap<String, List<CustArchiveValueOld>> itemValueHistory = dao.getHistoryBeanBetweenTime(startDateHistory, endDateHistory,
                        bloodPressureUtil.getHistoryParams());

                // A null history result leaves the helper's history unset rather than replacing it
                // with nothing.
                if (itemValueHistory != null) {
                    bloodPressureUtil.setItemValueHistory(itemValueHistory);
                }

            }
        } catch (SQLException e) {
            // On an SQLException the trace is printed and the helper is still returned with only
            // its latest values, so trend checks then run without history.
            e.printStackTrace();
        }

        return bloodPressureUtil;
    }

    //判断近28天内血压或血糖是否存在指定的行为状态，如血压波动大等
    private boolean isExistBloodSugarMistake(String str) {
        // Built once and reused, so every later trend check on this instance uses the same loaded
        // data.
        if (myBPBSUtil == null)
            myBPBSUtil = getBloodPressureBloodSugar();
        if (myBPBSUtil != null) {
            Date today = new Date();
            Calendar calToday = Calendar.getInstance();
            calToday.setTime(today);
            // add on DAY_OF_YEAR carries into month and year, so on 10 January the cutoff is 13
            // December of the previous year; the current time of day is kept.
            calToday.add(Calendar.DAY_OF_YEAR, -28);
            Date dayTime = calToday.getTime();

            // The label, e.g. 血糖持续高 or 血压波动大, is passed as is with the cutoff date, and the result
            // comes straight from the helper's isExist.
            boolean isExist = myBPBSUtil.isExist(str, dayTime);
            if (isExist)
                return true;
        }
        return false;
    }


}
