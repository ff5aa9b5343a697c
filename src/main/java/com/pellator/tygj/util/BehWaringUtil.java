/*
 * Groups a user's behavior mistakes into assessment categories and, for each category, builds a
 * bean holding related disease names, a fixed tip, a comma-joined list of mistake labels and
 * article titles to recommend. getBehWaringMap drives the flow: for each BehMistakeBean it maps
 * the mistake text to a category key with getAssess, picks titles with getArticleSet, a tip with
 * getAssessTip and a display label with switchBehName, then merges all of it into the map entry
 * for that key. Title choice rests on the isExist… checks, which fill one String[] field per
 * disease helper through DiseaseManagerUtil.getDiseaseUtil on first use and then test it for any
 * entry or for exact names through isHave. The arrays are cached on the instance, so once an array
 * is filled it is not reloaded by later calls on the same object.
 */
package com.pellator.tygj.util;

import android.text.TextUtils;

import com.pellator.tygj.bean.BehMistakeBean;
import com.pellator.tygj.bean.BehWaringBean;
import com.pellator.tygj.utilLogic.disease.Bm;
import com.pellator.tygj.utilLogic.disease.BmFxJT;
import com.pellator.tygj.utilLogic.disease.Fx;
import com.pellator.tygj.utilLogic.disease.Gns;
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

import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * A new instance starts with every disease array null and loads each one the first time a check
 * needs it, so reusing one instance keeps the lists read on first use.
 */
public class BehWaringUtil {


    /**
     * Each array below stays null until the first check that reads it; it also stays null when
     * getDiseaseUtil returns no helper or the helper returns null, and then the next check tries
     * the load again. Several checks share one field: goutDiseases serves isExistGns,
     * isExistGnsOnly and isExistGns(String), and osteoporosisDiseases serves four checks.
     */
    private String []constipationDiarrheaAlternationDiseases;
	private String []constipationDiseases;
	private String []diarrheaDiseases;
	private String []goutDiseases;
	private String []osteoporosisDiseases;
	private String []peripheralNeuritisDiseases;
	private String []immuneDeficiencyDiseases;
	private String []cerebrovascularDiseases;
	private String []insomniaDiseases;
	private String []diabetesDiseases;
	private String []diabeticNephropathyDiseases;
	private String []diabeticRetinopathyDiseases;
	private String []diabeticFootDiseases;
	private String []homocysteineDiseases;
	private String []obesityDiseases;
	private String []abdominalObesityDiseases;
	private String []pepticUlcerDiseases;
	private String []hypertensionGradeDiseases;
	private String []lipidDiseases;
    /**
     *  获取按评估项归类的行为误区MAP
     */
    public Map<String, BehWaringBean>  getBehWaringMap (List<BehMistakeBean> behaviorList){
        // Keyed by the full category string including its numeric prefix, such as '3@您【吃了高嘌呤食物】',
        // so every mistake mapping to one category merges into one bean. The map is a HashMap, so
        // its iteration order does not follow the numeric prefixes.
        Map<String, BehWaringBean>assMap = new HashMap<>();
        // behaviorList must be non-null; an empty list returns an empty map.
        for (BehMistakeBean bean:behaviorList){
            String diseaseNames = bean.getDiseaseName();
            String behMistake = bean.getMistake();
            // Skipping blank mistakes here also means the string switches in getAssess,
            // getArticleSet and switchBehName are never handed null, which would throw
            // NullPointerException.
            if(TextUtils.isEmpty(behMistake)){
                continue;
            }
            // An empty category means getAssess has no case for this mistake; such a mistake is
            // dropped entirely, leaving no label, disease name or title behind.
            String assess = getAssess(behMistake);
            if(TextUtils.isEmpty(assess)){
                continue;
            }
            // Reusing the bean already stored for this category lets repeated mistakes of one
            // category pile into the same bean; the first mistake of a category creates it.
            BehWaringBean myBeh = assMap.get(assess);
            if(myBeh == null){
                myBeh =new BehWaringBean();
            }
            // Both sets come from the bean or start empty and are written back through
            // setArticleSet and setDiseaseSet below, so later mistakes of the same category add to
            // the same sets.
            Set<String> articleSet = myBeh.getArticleSet();
            if(articleSet == null){
                articleSet =new HashSet<>();
            }
            Set<String> diseaseSet = myBeh.getDiseaseSet();
            if(diseaseSet == null){
                diseaseSet= new HashSet<>();
            }
            // Disease names are attached for every mistake except the nine dialysis, medication,
            // antibiotic, kidney-drug and laxative ones tested here, and only when the bean
            // carries names. Example: diseaseNames "A,B" adds A and B; a later mistake in the same
            // category with "B,C" leaves the set as {A,B,C}. The split does not trim, so "A, B"
            // would store " B" with its leading space.
            if(!"不按时透析".equals(behMistake)&&!"不吃降糖药".equals(behMistake)&&!"不吃降压药".equals(behMistake)
                    &&!"不吃降尿酸药".equals(behMistake)&&!"滥用抗生素".equals(behMistake)
                    &&!"不按时服用降尿酸药".equals(behMistake)&&!"不按时服用降压药".equals(behMistake)
                    &&!"服用损害肾脏的药物".equals(behMistake)&&!"长期吃泻药助排便".equals(behMistake)
                    &&!TextUtils.isEmpty(diseaseNames)){
                String []split = diseaseNames.split(",");
                Collections.addAll(diseaseSet, split);
            }
            // getArticleSet returns null only for a blank mistake and an empty set when no disease
            // check matches, so both cases add nothing here.
            Set<String> myArticleSet  = getArticleSet(behMistake);
            if(myArticleSet!=null&&myArticleSet.size() >0) {
                articleSet.addAll(myArticleSet);
            }
            // Setting assess and tip on every pass gives the same values each time, since both
            // depend only on the category key.
            myBeh.setAssess(assess);
            // The tip lookup drops everything up to and including the first '@': '1@您【饱和脂肪摄入超标】'
            // becomes '您【饱和脂肪摄入超标】' and gets its tip, while a category with no case in
            // getAssessTip gets an empty string.
            myBeh.setTip(getAssessTip(assess.substring(assess.indexOf("@")+1)));
            myBeh.setDiseaseSet(diseaseSet);
            myBeh.setArticleSet(articleSet);

            // Five medication mistakes come back from switchBehName with a condition prefix; the
            // dialysis mistake is never appended. Each label is followed by a comma, so two
            // mistakes X and Y in one category end with 'X,Y,' after the bean's starting value.
            String myWa = switchBehName(behMistake);
            if(!"不按时透析".equals(myWa)){
                myBeh.setBadBeh(myBeh.getBadBeh()+myWa+",");
            }
            // Needed for a newly created bean; for a bean taken from the map it stores the same
            // object again.
            assMap.put(assess,myBeh);
        }
        return  assMap;
    }

    /**
     * Builds the title set for one mistake by testing the user's disease lists. Every if inside a
     * case runs on its own, so one mistake can collect titles from several diseases; the HashSet
     * keeps one copy of a title added more than once.
     */
    private Set<String> getArticleSet(String behMistake) {
        Set<String> articleSet =null;
        // Blank input returns null rather than an empty set, so callers must null-check the
        // result.
        if(TextUtils.isEmpty(behMistake)){
            return  articleSet;
        }
        articleSet =new HashSet<String>();
        // A mistake with no case here, such as '长期吃一种植物油' which still has category 2 in getAssess,
        // falls through and returns the empty set; that category then gets its tip but no titles.
        switch (behMistake){
            case "吃油炸食品":
                // Example: for '吃油炸食品' with a matching lipid name and a matching isExistTnb name,
                // the first and third titles are added, giving a set of two.
                if(isExistGxz()){
                    articleSet.add("拒绝油炸食品，有效控脂！");
                }
                // isExistFp and isExistFxFp are true for any non-empty list, whatever names it
                // holds, unlike the name-based checks.
                if(isExistFp()||isExistFxFp()){
                    articleSet.add("油炸食品——想说爱您不容易");
                }
                if(isExistTnb()){
                    articleSet.add("糖友无法承受的“痛”——油炸食品");
                }
                if(isExistNxgb()){
                    articleSet.add("油炸食品，心脑血管健康的劲敌");
                }
                break;
            case "吃动物油":
                if(isExistGxz()){
                    articleSet.add("血脂异常如何选择食用油？");
                    articleSet.add("爱吃动物油，健康隐患多");
                }
                if(isExistFxFp()||isExistFp()){
                    // This title may already be in the set from the lipid block above; the set
                    // still holds a single copy.
                    articleSet.add("爱吃动物油，健康隐患多");
                }
                if(isExistGns()){
                    articleSet.add("高尿酸、痛风的您，请远离动物油！");
                }
                if(isExistNxgb()){
                    articleSet.add("预防心脑血管病，少吃动物油");
                }
                break;
            case "吃甜食":
                if(isExistGzss()){
                    articleSet.add("长期吃甜食，小心变成骨脆脆！");
                    articleSet.add("总喝甜饮料，骨质会被“偷走”！");
                }
                if(isExistTnb()){
                    articleSet.add("别让甜食成为甜蜜的负担！");
                }
                // isExistGxzOnly accepts only four of the names isExistGxz accepts, so this title
                // needs a triglyceride or the general lipid entry.
                if(isExistGxzOnly()){
                    articleSet.add("常吃甜食甘油三酯升高，四招教你戒掉甜食");
                }
                if(isExistFp()||isExistFxFp()){
                    articleSet.add("常吃甜食，警惕大肚腩");
                }
                break;
            case "常吃鱼虾等海鲜":
                if(isExistGns()){
                    articleSet.add("高尿酸/痛风时为什么不能吃海鲜?");
                }
                break;
            case "常吃豆制品":
                if(isExistGns()){
                    articleSet.add("高尿酸及痛风人群可以喝豆浆吗？");
                }
                // isExistGnsOnly needs one of six exact names, while isExistGns accepts any entry,
                // so a gout list holding only other names gets the first title but not this one.
                if(isExistGnsOnly()){
                    articleSet.add("吃豆类及其制品真的会引起痛风发作吗？");
                }
                break;
            case "常吃火锅":
                if(isExistGnsOnly()){
                    articleSet.add("吃火锅喝汤小心痛风发作");
                }
                if(isExistGns()){
                    articleSet.add("高尿酸患者，如何吃火锅避免“伤身”？");
                }
                break;
            case "常喝肉汤":
                if(isExistGns()){
                    articleSet.add("得了高尿酸/痛风避免喝浓肉汤！");
                }
                break;
            case "吃饭不节制，每餐十分饱":
                if(isExistGnsOnly()){
                    articleSet.add("暴饮暴食，痛风易发作");
                }
                if(isExistGxz()){
                    articleSet.add("暴饮暴食伴风险，教你怎么吃控血脂！");
                }
                // isExistBmFx is true for any entry in constipationDiarrheaAlternationDiseases.
                if(isExistBmFx()){
                    articleSet.add("暴饮暴食——肠胃的最大“杀手”");
                }
                if(isExistNxgb()){
                    articleSet.add("暴饮暴食——脑血管健康的隐患");
                }
                if(isExistTnb()){
                    articleSet.add("每餐吃得饱，血糖受不了");
                }
                if(isExistFp()||isExistFxFp()){
                    articleSet.add("暴饮暴食，让你发胖没商量");
                }
                break;
            case "喝水少":
                if(isExistBm()){
                    articleSet.add("喝水少，可能会便秘！");
                }
                if(isExistGxz()){
                    articleSet.add("水喝对了，有助于控制高血脂！");
                }
                if(isExistGns()){
                    articleSet.add("尿酸升高，这样喝水最靠谱！");
                }
                break;
            case "经常在外就餐":
                if(isExistGxz()){
                    articleSet.add("血脂异常了，如何在外点餐？");
                }
                if(isExistXhxky()){
                    articleSet.add("HP阴性就万事大吉吗？这几个习惯让幽门螺旋杆菌找上您");
                }
                if(isExistFx()){
                    articleSet.add("哪些生活习惯会加重糖尿病性腹泻？");
                }
                if(isExistNxgb()){
                    articleSet.add("多吃家常菜，脑血管更健康！");
                }
                if(isExistFp()||isExistFxFp()){
                    articleSet.add("经常在外就餐，如何避免肥胖？");
                }
                break;
            case "吃生冷食物":
                if(isExistXhxky()){
                    articleSet.add("有消化道溃疡，饮食要万分注意！");
                    articleSet.add("吃生冷食物，当心幽门螺旋杆菌骚扰！");
                }
                if(isExistFx()){
                    articleSet.add("有糖尿病性腹泻，肠道要靠“食养”");
                }
                if(isExistBmFx()){
                    articleSet.add("有这几个坏习惯，肠道功能会更紊乱！");
                }
                break;
            case "吃粗纤维或较硬的食物":
                if(isExistXhxky()){
                    articleSet.add("60岁以下的消化道溃疡糖友该怎样吃？");
                    articleSet.add("60--80岁的消化道溃疡糖友该怎样吃？");
                    articleSet.add("高龄消化道溃疡糖友该怎样吃？");
                }
                break;
            case "吃滚烫食物":
                if(isExistXhxky()){
                    articleSet.add("辛辣、滚烫食物——消化道溃疡的大忌");
                }
                break;
            case "吃饭快":
                if(isExistXhxky()){
                    articleSet.add("吃饭太快危害大");
                }
                break;
            case "吃辛辣食物":
                if(isExistBmFx()){
                    articleSet.add("有这几个坏习惯，肠道功能会更紊乱！");
                }
                if(isExistGns()){
                    articleSet.add("高尿酸及痛风患者避免吃辣！");
                }
                if(isExistXhxky()){
                    articleSet.add("辛辣、滚烫食物——消化道溃疡的大忌");
                }
                if(isExistMssjy()){
                    articleSet.add("末梢神经炎的你，吃辣需谨慎！");
                }
                break;
            case "喝浓茶/咖啡":
                if(isExistGns()){
                    articleSet.add("有高尿酸、痛风，浓茶、咖啡喝不得！");
                }
                if(isExistGzss()){
                    articleSet.add("常喝浓茶、咖啡易伤骨！");
                }
                if(isExistTxbgas()){
                    articleSet.add("爱喝咖啡，同型半胱氨酸会升高");
                    articleSet.add("喝浓茶多，同型半胱氨酸会升高");
                }
                if(isExistMy()){
                    articleSet.add("长期喝浓茶，易造成免疫失调！");
                }
                if(isExistSm()){
                    articleSet.add("失眠了，请远离咖啡和浓茶");
                }
                if(isExistXhxky()){
                    articleSet.add("浓茶、咖啡伤胃肠，消化性溃疡后请忌口");
                }
                break;
            case "喝碳酸饮料":
                // isExistGzssOnlyO needs one of three exact names, whereas the other cases of this
                // group use isExistGzss, which accepts any entry.
                if(isExistGzssOnlyO()){
                    articleSet.add("常喝碳酸饮料让你提早骨质疏松！");
                }
                break;
            case "吸烟":
                if(isExistMy()){
                    articleSet.add("长期吸烟会降低您的免疫力！");
                }
                // The kidney checks form an if/else chain tested from the most severe entry down,
                // so at most one of these titles is added, two for stage 3. Example: a list
                // holding both '糖尿病肾病4期' and '糖尿病肾病3期' gets only the stage-4 title. Most stages
                // are tried with and without the trailing '！' because isHave compares whole
                // strings.
                if(isExistTnbsb("尿毒症")||isExistTnbsb("尿毒症！")){
                    articleSet.add("得了尿毒症，一定要戒烟！");
                }else if(isExistTnbsb("糖尿病肾病5期")||isExistTnbsb("糖尿病肾病5期！")){
                    articleSet.add("处于糖尿病肾病5期,一定要戒烟");
                }else if(isExistTnbsb("糖尿病肾病4期")||isExistTnbsb("糖尿病肾病4期！")){
                    articleSet.add("处于糖尿病肾病4期,一定要戒烟");
                }else if(isExistTnbsb("糖尿病肾病3期")||isExistTnbsb("糖尿病肾病3期！")){
                    articleSet.add("处于糖尿病肾病3期,一定要戒烟");
                    articleSet.add("如何快速有效的戒烟，一文告诉您！");
                }else if(isExistTnbsb("糖尿病肾病")){
                    articleSet.add("有糖尿病肾病，戒烟越早越好！");
                }
                // isExistTnbz compares exact strings, so only these two spellings trigger the
                // title.
                if(isExistTnbz("糖尿病足高危")||isExistTnbz("糖尿病足？")){
                    articleSet.add("有糖足，吸烟会让脚“中毒”");
                }
                if(isExistGxz()){
                    articleSet.add("吸烟升高血脂吗？学习戒烟小常识！");
                }
                if(isExistSm()){
                    articleSet.add("想要提高睡眠质量—戒烟必不可少 ");
                }
                if(isExistGzss()){
                    articleSet.add("吸烟不只伤肺，也会导致骨质疏松！");
                }
                if(isExistXhxky()){
                    articleSet.add("为什么您的消化道会出现溃疡？");
                }
                if(isExistNxgb()){
                    articleSet.add("远离烟草，守护脑血管健康");
                }
                if(isExistTxbgas()){
                    articleSet.add("经常吸烟，同型半胱氨酸会升高");
                }
                // Eye titles rest on diabeticRetinopathyDiseases and exact names, tried with and
                // without the trailing '？'.
                if(isExistTnbyb("白内障")||isExistTnbyb("白内障？")){
                    articleSet.add("想保护眼睛？别忘了戒烟！");
                }
                break;
            case "负重运动":
                // Only the three foot spellings listed here count; the graded entries and '糖尿病足高危'
                // do not trigger this title.
                if(isExistTnbz("糖尿病足0级！")||isExistTnbz("糖尿病足")||isExistTnbz("糖尿病足？")){
                    articleSet.add("得了糖尿病足，请远离负重运动");
                }
                break;
            case "剧烈运动":
                if(isExistTnbyb("青光眼")||isExistTnbyb("青光眼？")){
                    articleSet.add("青光眼糖友千万不要剧烈运动！");
                }
                // Stages 1 to 5 are tried in both spellings plus the bare name; '视网膜病变高危' and
                // '视网膜病变？' are not accepted here, unlike several later eye cases.
                if(isExistTnbyb("视网膜病变5期")||isExistTnbyb("视网膜病变5期！")||
                        isExistTnbyb("视网膜病变4期")||isExistTnbyb("视网膜病变4期！")||
                        isExistTnbyb("视网膜病变3期")||isExistTnbyb("视网膜病变3期！")||
                        isExistTnbyb("视网膜病变2期")||isExistTnbyb("视网膜病变2期！")||
                        isExistTnbyb("视网膜病变1期")||isExistTnbyb("视网膜病变1期！")||
                        isExistTnbyb("视网膜病变")){
                    articleSet.add("眼病糖友最忌剧烈运动！");
                }
                // The literal is split on ';' into eleven names passed as the varargs array; any
                // one of them present is enough.
                if(isExistNxgbArray(("短暂性脑缺血发作！;短暂性脑缺血发作;脑出血;脑动脉硬化;脑梗塞！;脑梗塞;脑供血不足！;脑供血不足;脑血管病;" +
                        "脑中风后遗症！;脑中风后遗症").split(";"))){
                    articleSet.add("脑血管病患者警惕剧烈运动！");
                }
                break;
            case "爆发性运动":
                // Same eleven names as the '剧烈运动' case, so both cases give a title for exactly the
                // same lists.
                if(isExistNxgbArray(("短暂性脑缺血发作！;短暂性脑缺血发作;脑出血;脑动脉硬化;脑梗塞！;脑梗塞;脑供血不足！;脑供血不足;脑血管病;" +
                        "脑中风后遗症！;脑中风后遗症").split(";"))){
                    articleSet.add("脑血管病人禁忌爆发性运动");
                }
                break;
            case "长时间站立":
                // Grades 0 to 2 and the two ungraded spellings count; '糖尿病足高危' and grade 3 do not.
                if(isExistTnbz("糖尿病足2级！")
                        ||isExistTnbz("糖尿病足1级！")
                        ||isExistTnbz("糖尿病足0级！")
                        ||isExistTnbz("糖尿病足")
                        ||isExistTnbz("糖尿病足？")
                        ){
                    articleSet.add("得了糖尿病足，长时间站立很伤脚！");
                }
                break;
            case "提物猛起":
                if(isExistGzssOnly()){
                    articleSet.add("患了骨质疏松，切勿提物猛起");
                }
                if(isExistNxgb()){
                    articleSet.add("脑血管病患者，切勿猛提重物");
                }
                break;
            case "不良情绪":
                if(isExistMy()){
                    articleSet.add("压力越大则免疫力越低？");
                    articleSet.add("不良情绪降低机体免疫力，如何自我排解？");
                }
                if(isExistBmFx()){
                    articleSet.add("心情好，肠道才更好——教您驱散不良情绪");
                }
                if(isExistXhxky()){
                    articleSet.add("情绪不好，消化性溃疡也会加重！");
                }
                if(isExistTxbgas()){
                    articleSet.add("总是心情不好，同型半胱氨酸会升高");
                }
                if(isExistSm()){
                    articleSet.add("教您调节不良情绪，轻松应对失眠");
                }
                break;
            case "暴怒":
                // isExistGxyOnly needs one of seven exact names, whereas isExistGxy accepts any
                // entry in hypertensionGradeDiseases.
                if(isExistGxyOnly()){
                    articleSet.add("高血压糖友在生活中怎样控制情绪？");
                }
                if(isExistNxgb()){
                    articleSet.add("怒发冲冠时，请警惕脑血管意外");
                }
                break;
            case "熬夜":
                if(isExistGnsOnly()){
                    articleSet.add("熬夜会诱发痛风，可长点心吧！");
                }
                if(isExistXhxky()){
                    articleSet.add("熬夜时胃肠也“加班”，消化道溃疡会加重");
                }
                if(isExistBmFx()){
                    articleSet.add("熬夜伤肠胃，腹泻便秘会“光临”");
                }
                if(isExistSm()){
                    articleSet.add("教熬夜族通过按摩除“虚火”治失眠！");
                }
                // Confirmed names are tested first; only when none is present does the else-if
                // look for '高危' or '？', so the two titles never both appear.
                if(isExistNxgb("脑中风后遗症")||isExistNxgb("脑中风后遗症！")||
                        isExistNxgb("脑梗塞")||isExistNxgb("脑梗塞！")||
                        isExistNxgb("短暂性脑缺血发作")||isExistNxgb("短暂性脑缺血发作！")||
                        isExistNxgb("脑供血不足")||isExistNxgb("脑供血不足！")||
                        isExistNxgb("脑动脉硬化")||
                        isExistNxgb("脑出血")||
                        isExistNxgb("脑血管病")){
                    articleSet.add("患了脑血管病，熬夜等于自杀");
                }else if(isExistNxgb("脑血管病高危")||isExistNxgb("脑血管病？")){
                    articleSet.add("经常熬夜，当心“脑中风”");
                }
                break;
            case "过度劳累":
                if(isExistMy()){
                    articleSet.add("别让“过度疲劳”降低您的免疫力！");
                }
                break;
            case "穿不透气的衣服":
                // Each of these three cases rests on isExistMssjy, which accepts any entry in
                // peripheralNeuritisDiseases.
                if(isExistMssjy()){
                    articleSet.add("末梢神经炎大忌——穿衣过紧、不透气");
                }

                break;
            case "洗澡水过热":
                if(isExistMssjy()){
                    articleSet.add("哪些生活习惯会加重神经损伤？");
                }
                break;
            case "用碱性强的肥皂洗浴":
                if(isExistMssjy()){
                    articleSet.add("有末梢神经炎的你，洗澡时请放下香皂");
                }
                break;
            case "忍便不排":
                if(isExistBm()){
                    articleSet.add("忍便不排，便秘加重！");
                }
                break;
            case "用力排便":
                if(isExistTnbyb("视网膜病变5期")||isExistTnbyb("视网膜病变5期！")||
                        isExistTnbyb("视网膜病变4期")||isExistTnbyb("视网膜病变4期！")||
                        isExistTnbyb("视网膜病变3期")||isExistTnbyb("视网膜病变3期！")||
                        isExistTnbyb("视网膜病变2期")||isExistTnbyb("视网膜病变2期！")||
                        isExistTnbyb("视网膜病变1期")||isExistTnbyb("视网膜病变1期！")||
                        isExistTnbyb("视网膜病变")){
                    articleSet.add("如厕失明——都是用力排便惹的祸");
                }
                if(isExistGxyOnly()){
                    articleSet.add("血压高最怕用力排便，便便“畅通无阻”全靠它");
                }
                break;
            case "长时间看手机等电子产品":
                if(isExistTnbyb("白内障")||isExistTnbyb("白内障？")){
                    articleSet.add("远离手机等电子产品， 避免白内障进展");
                }
                if(isExistTnbyb("视网膜病变5期")||isExistTnbyb("视网膜病变5期！")||
                        isExistTnbyb("视网膜病变4期")||isExistTnbyb("视网膜病变4期！")||
                        isExistTnbyb("视网膜病变3期")||isExistTnbyb("视网膜病变3期！")||
                        isExistTnbyb("视网膜病变2期")||isExistTnbyb("视网膜病变2期！")||
                        isExistTnbyb("视网膜病变1期")||isExistTnbyb("视网膜病变1期！")||
                        isExistTnbyb("视网膜病变")||isExistTnbyb("视网膜病变高危")||isExistTnbyb("视网膜病变？")){
                    articleSet.add("有糖尿病眼病，长时间看手机要避免！");
                }
                if(isExistTnbyb("黄斑变性")||isExistTnbyb("黄斑变性？")){
                    articleSet.add("黄斑变性，警惕手机等电子产品的光刺激");
                }
                if(isExistTnbyb("青光眼")||isExistTnbyb("青光眼？")){
                    articleSet.add("合理使用电子产品， 避免青光眼发生、发展");
                }
                break;
            case "在黑暗环境看电影、看书":
                if(isExistTnbyb("白内障")||isExistTnbyb("白内障？")){
                    articleSet.add("黑暗中看书和白内障有什么关系");
                }
                if(isExistTnbyb("视网膜病变5期")||isExistTnbyb("视网膜病变5期！")||
                        isExistTnbyb("视网膜病变4期")||isExistTnbyb("视网膜病变4期！")||
                        isExistTnbyb("视网膜病变3期")||isExistTnbyb("视网膜病变3期！")||
                        isExistTnbyb("视网膜病变2期")||isExistTnbyb("视网膜病变2期！")||
                        isExistTnbyb("视网膜病变1期")||isExistTnbyb("视网膜病变1期！")||
                        isExistTnbyb("视网膜病变")||isExistTnbyb("视网膜病变高危")||isExistTnbyb("视网膜病变？")){
                    articleSet.add("黑暗中看书、看手机最毁眼睛");
                }
                break;
            case "在阳光强烈的地方不戴墨镜":
                if(isExistTnbyb("视网膜病变5期")||isExistTnbyb("视网膜病变5期！")||
                        isExistTnbyb("视网膜病变4期")||isExistTnbyb("视网膜病变4期！")||
                        isExistTnbyb("视网膜病变3期")||isExistTnbyb("视网膜病变3期！")||
                        isExistTnbyb("视网膜病变2期")||isExistTnbyb("视网膜病变2期！")||
                        isExistTnbyb("视网膜病变1期")||isExistTnbyb("视网膜病变1期！")||
                        isExistTnbyb("视网膜病变")||isExistTnbyb("视网膜病变高危")||isExistTnbyb("视网膜病变？")){
                    articleSet.add("强光伤眼，请戴上墨镜");
                }
                break;
            case "躺在床上看手机、看书报":
                if(isExistTnbyb("视网膜病变5期")||isExistTnbyb("视网膜病变5期！")||
                        isExistTnbyb("视网膜病变4期")||isExistTnbyb("视网膜病变4期！")||
                        isExistTnbyb("视网膜病变3期")||isExistTnbyb("视网膜病变3期！")||
                        isExistTnbyb("视网膜病变2期")||isExistTnbyb("视网膜病变2期！")||
                        isExistTnbyb("视网膜病变1期")||isExistTnbyb("视网膜病变1期！")||
                        isExistTnbyb("视网膜病变")||isExistTnbyb("视网膜病变高危")||isExistTnbyb("视网膜病变？")){
                    articleSet.add("有糖尿病眼病，躺着看书很伤眼！");
                }
                if(isExistTnbyb("白内障")||isExistTnbyb("白内障？")||
                        isExistTnbyb("黄斑变性")||isExistTnbyb("黄斑变性？")||
                        isExistTnbyb("青光眼")||isExistTnbyb("青光眼？")){
                    articleSet.add("保护视力健康，纠正不良阅读姿势");
                }
                break;
            case "戴隐形眼镜":
                if(isExistTnbyb("视网膜病变5期")||isExistTnbyb("视网膜病变5期！")||
                        isExistTnbyb("视网膜病变4期")||isExistTnbyb("视网膜病变4期！")||
                        isExistTnbyb("视网膜病变3期")||isExistTnbyb("视网膜病变3期！")||
                        isExistTnbyb("视网膜病变2期")||isExistTnbyb("视网膜病变2期！")||
                        isExistTnbyb("视网膜病变1期")||isExistTnbyb("视网膜病变1期！")||
                        isExistTnbyb("视网膜病变")||isExistTnbyb("视网膜病变高危")||isExistTnbyb("视网膜病变？")){
                    articleSet.add("眼病糖友慎带隐形眼镜!");
                    articleSet.add("关于隐形眼镜，您不可不知的那些事");
                }
                if(isExistTnbyb("白内障")||isExistTnbyb("白内障？")){
                    articleSet.add("说说长期戴隐形眼镜和白内障的关系");
                }
                break;
            case "未做视网膜光凝手术":
                // Only stages 3 and 4 count here, each in both spellings; stages 1, 2 and 5 add
                // nothing.
                if(isExistTnbyb("视网膜病变4期")||isExistTnbyb("视网膜病变4期！")||
                        isExistTnbyb("视网膜病变3期")||isExistTnbyb("视网膜病变3期！")){
                    articleSet.add("视网膜病3期、4期光凝手术治疗的意义");
                }
                break;
            // The four home-safety mistakes share this one body through case fall-through and all
            // test the same condition.
            case "卫生间没有安全扶手":
            case "浴室没有铺防滑垫":
            case "桌椅有滑轮未固定":
            case "地上有裸露的电线":
                if(isExistGzss()){
                    articleSet.add("骨质疏松易骨折，如何做好生活防护？");
                    articleSet.add("骨质疏松易骨折，如何做好生活防护？");
                }
                break;
            case "很少晒太阳":
                // The '？' and '高危' entries are tested before the confirmed ones, so a list holding
                // both kinds gets only the first title.
                if(isExistGzss("骨质疏松？")||isExistGzss("骨质疏松高危")){
                    articleSet.add("晒太阳能补钙，骨质疏松高危人群如何晒太阳？");
                }else if(isExistGzss("严重骨质疏松")||isExistGzss("严重骨质疏松！")||
                        isExistGzss("骨质疏松")||isExistGzss("骨质疏松！")||
                        isExistGzss("骨量减少")||isExistGzss("骨量减少！")){
                    articleSet.add("晒太阳能补钙，骨量低下如何晒太阳？");
                }
                break;
            case "晚上工作、思考":
                if(isExistSm()){
                    articleSet.add("晚间思考工作易失眠，预防失眠请您这样做");
                }

                break;
            case "工作生活压力大":
                if(isExistSm()){
                    articleSet.add("调节工作、生活压力，远离失眠困扰");
                }
                break;
            case "对睡眠过度关注":
                if(isExistSm()){
                    articleSet.add("对失眠无可奈何？先改几个小行为吧");
                }
                break;
            case "睡眠环境有光线":
                if(isExistSm()){
                    articleSet.add("对失眠无可奈何？先改几个小行为吧");
                }
                break;
            case "睡前看电视、电影、娱乐":
                if(isExistSm()){
                    articleSet.add("为了睡好觉，请不要在睡前看电影");
                }
                break;
            case "不每天检查双脚":
                // Like the other foot cases, each names its own set of grades and spellings; a
                // grade missing from a case's list adds no title for that mistake.
                if(isExistTnbz("糖尿病足0级！")||isExistTnbz("糖尿病足")||isExistTnbz("糖尿病足？")||isExistTnbz("糖尿病足高危")){
                    articleSet.add("糖足勤检查，不让溃疡找上门");
                }
                break;
            case "使用按摩脚盆泡脚":
            case "用干硬的旧毛巾擦脚":
                // isExistMssjyOnly needs one of two exact spellings, and either of two foot
                // spellings also suffices, so either disease can trigger the title.
                if(isExistMssjyOnly()||isExistTnbz("糖尿病足0级！")||isExistTnbz("糖尿病足")){
                    articleSet.add("总是脚痛脚麻，洗脚也要有讲究");
                }
                break;
            case "赤脚走路":
                if(isExistTnbz("糖尿病足1级！")||isExistTnbz("糖尿病足0级！")||isExistTnbz("糖尿病足")||isExistTnbz("糖尿病足？")||isExistTnbz("糖尿病足高危")){
                    articleSet.add("糖尿病足，切勿赤脚走路");
                }
                break;
            case "用较烫的水泡脚":
                if(isExistTnbz("糖尿病足0级！")||isExistTnbz("糖尿病足")||isExistTnbz("糖尿病足高危")||isExistTnbz("糖尿病足？")){
                    articleSet.add("泡脚虽好，千万别贪热");
                }
                break;
            case "足部有伤口还泡脚":
                // Only graded entries 1 to 3 count, so the ungraded spellings add nothing for this
                // mistake.
                if(isExistTnbz("糖尿病足3级！")||isExistTnbz("糖尿病足2级！")||isExistTnbz("糖尿病足1级！")){
                    articleSet.add("糖足有外伤，切勿盲目泡脚");
                }
                break;
            case "趾甲喜欢剪得很短":
                if(isExistTnbz("糖尿病足0级！")||isExistTnbz("糖尿病足")||
                        isExistTnbz("糖尿病足1级！")||isExistTnbz("糖尿病足2级！")||isExistTnbz("糖尿病足高危")
                        ||isExistTnbz("糖尿病足？")){
                    articleSet.add("糖足剪趾甲，短点行不行？");
                }
                break;
            case "趾甲过长不修剪":
                if(isExistTnbz("糖尿病足0级！")||isExistTnbz("糖尿病足")||
                        isExistTnbz("糖尿病足1级！")||isExistTnbz("糖尿病足2级！")||
                        isExistTnbz("糖尿病足高危")||isExistTnbz("糖尿病足？")){
                    articleSet.add("得了糖足，总不剪趾甲有什么危害？");
                }
                break;
            case "擦脚不注意擦干脚趾缝":
                if(isExistTnbz("糖尿病足0级！")||isExistTnbz("糖尿病足")||isExistTnbz("糖尿病足高危")||isExistTnbz("糖尿病足？")){
                    articleSet.add("糖足糖友洗脚，及时擦干脚趾很重要！");
                }
                break;
            case "穿不合适的鞋袜":
                // The '高危'/'？' branch wins over the graded one, so a list gets one pair of titles
                // and never both pairs.
                if(isExistTnbz("糖尿病足高危")||isExistTnbz("糖尿病足？")){
                    articleSet.add("预防糖足，要给双脚找对“内衣”！");
                    articleSet.add("预防糖足，穿鞋合脚第一！");
                }else if(isExistTnbz("糖尿病足1级！")||isExistTnbz("糖尿病足0级！")||isExistTnbz("糖尿病足")){
                    articleSet.add("给双脚找对了“内衣”，护脚事半功倍");
                    articleSet.add("糖足穿鞋，合脚第一！");

                }
                break;
            case "穿鞋前不检查里面有无异物":
                if(isExistTnbz("糖尿病足高危")||isExistTnbz("糖尿病足？")){
                    articleSet.add("糖足勤检查，不让溃疡找上门");
                }
                break;
            case "脚上有水泡未及时就医":
                if(isExistTnbz("糖尿病足0级！")||isExistTnbz("糖尿病足")){
                    articleSet.add("糖足遇上小水疱，不可不防！");
                }
                break;
            case "脚气未及时治疗":
                if(isExistTnbz("糖尿病足0级！")||isExistTnbz("糖尿病足")||isExistTnbz("糖尿病足1级！")||isExistTnbz("糖尿病足2级！")){
                    articleSet.add("糖足得了脚气，这么做好得快！");
                }
                break;
            case "足部鸡眼未及时就医":
                if(isExistTnbz("糖尿病足0级！")||isExistTnbz("糖尿病足")||isExistTnbz("糖尿病足1级！")||isExistTnbz("糖尿病足2级！")||isExistTnbz("糖尿病足高危")||isExistTnbz("糖尿病足？")){
                    articleSet.add("长鸡眼了能自己切么？千万不要！！！");
                }
                break;
            case "足部干裂未处理":
                if(isExistTnbz("糖尿病足高危")||isExistTnbz("糖尿病足？")){
                    // As above, the else-if adds only one of the two titles when no '高危'/'？' entry
                    // is present.
                    articleSet.add("糖足易脚裂，双脚也要擦“大宝”！");
                    articleSet.add("脚干脚裂不在意，糖足信号要警惕");

                }else if(isExistTnbz("糖尿病足0级！")||isExistTnbz("糖尿病足")||isExistTnbz("糖尿病足1级！")||isExistTnbz("糖尿病足2级！")){
                    articleSet.add("糖足易脚裂，双脚也要擦“大宝”！");
                }
                break;
            case "不按时透析":
                // The dialysis case and the medication cases that follow are the mistakes whose
                // disease names getBehWaringMap leaves out, so for them titles and labels are what
                // the bean gains.
                if(isExistTnbsb("尿毒症")||isExistTnbsb("尿毒症！")){
                    articleSet.add("尿毒症不按时透析治疗，结果会怎样？");
                }
                break;
            case "不吃降糖药":
                if(isExistTnb("2型糖尿病")||isExistTnbsb("糖尿病！")){
                    articleSet.add("规范使用降糖药，为您的血糖保驾护航");
                }
                break;
            case "不吃降压药":
                // Any entry in hypertensionGradeDiseases is enough here, unlike the seven exact
                // names needed by isExistGxyOnly.
                if(isExistGxy()){
                    articleSet.add("生活中如何安全服用降压药");
                }
                break;
            case "不吃降尿酸药":
                // isExistGns(String) compares whole strings, so only these four entries count for
                // this title.
                if(isExistGns("痛风缓解期")||isExistGns("尿酸重度升高！")||isExistGns("尿酸中度升高！")||isExistGns("痛风")){
                    articleSet.add("尿酸高，不吃药行不行？");
                }
                break;
            case "服用损害肾脏的药物":
                // Any stage from 3 to 5 in either spelling, the bare name, the '？' form or '高危'
                // gives the title; stages 1 and 2 are not listed.
                if(isExistTnbsb("糖尿病肾病5期")||isExistTnbsb("糖尿病肾病5期！")||
                        isExistTnbsb("糖尿病肾病4期")||isExistTnbsb("糖尿病肾病4期！")||
                        isExistTnbsb("糖尿病肾病3期")||isExistTnbsb("糖尿病肾病3期！")||
                        isExistTnbsb("糖尿病肾病")||isExistTnbsb("糖尿病肾病？")||
                        isExistTnbsb("糖尿病肾病高危")){
                    articleSet.add(" 糖尿病肾病如何合理用药");
                }
                break;
            case "滥用抗生素":
                if(isExistMy()){
                    articleSet.add("滥用抗生素，使你的免疫力下降！");
                }
                break;
            case "不按时服用降尿酸药":
                if(isExistGns("痛风缓解期")||isExistGns("尿酸重度升高！")||isExistGns("尿酸中度升高！")||isExistGns("痛风")){
                    articleSet.add("不能按时服用降尿酸药怎么办？");
                }
                break;
            case "不按时服用降压药":
                if(isExistGxy()){
                    articleSet.add("降压大忌——断断续续服药");
                    articleSet.add("生活中如何安全服用降压药");
                }
                break;
            case "长期吃泻药助排便":
                if(isExistBm()){
                    articleSet.add("便秘了，千万不能乱吃泻药");
                }
                break;
        }
        // Always non-null here, possibly empty when no test matched.
        return articleSet;
    }

    /**
     * Receives the category text with its numeric prefix already removed by getBehWaringMap. Only
     * three categories have tips; any other text, including the category-4 to category-16 texts,
     * returns the empty string. Keys must match getAssess's text after '@' character for
     * character.
     */
    private String getAssessTip(String assess) {
        String tip="";
        switch (assess){
            case "您【饱和脂肪摄入超标】":
                tip="请您务必减少脂肪摄入。";
                break;
            case "您【W3脂肪酸摄入不足】":
                tip="W3脂肪酸可降低血管内炎症水平，稳定动脉硬化斑块！除了纠正上述不良行为外，您还可以补充鱼油或亚麻籽油，以便摄取更多的W3。";
                break;
            case "您【吃了高嘌呤食物】":
                tip="请您务必每天使用副食指导，减少嘌呤摄入，避免痛风发作。";
                break;
            default:
                break;

        }
        return tip;
    }

    /**
     * Returns its input unchanged except for five medication mistakes, which gain a condition
     * prefix; for example '不吃降压药' becomes '血压高，不吃降压药'. A switch on a null string would throw, but
     * getBehWaringMap only passes non-blank mistakes.
     */
    private String switchBehName(String behWaring) {
        String myWa = behWaring;
        switch (behWaring){
            case "不吃降糖药":
                myWa="血糖高，不吃降糖药";
                break;
            case "不吃降压药":
                myWa="血压高，不吃降压药";
                break;
            case "不吃降尿酸药":
                myWa="尿酸过高，不吃降尿酸药";
                break;
            case "不按时服用降尿酸药":
                myWa="尿酸高，不按时服用降尿酸药";
                break;
            case "不按时服用降压药":
                myWa="血压高，不按时服用降压药";
                break;
        }
        return myWa;
    }

    /**
     * Maps a mistake to a key of the form 'N@text' with N from 1 to 16; getBehWaringMap strips
     * everything up to the '@' before the tip lookup. Unlisted mistakes return an empty string,
     * which the caller treats as skip. name must be non-null, since a switch on a null String
     * throws NullPointerException.
     */
    private String getAssess(String name) {
        String assess="";
        switch (name){
            case "吃油炸食品":
            case "吃动物油":
            case "吃甜食":
                // Three mistakes share category 1, so all three fill one bean with up to three
                // labels.
                assess="1@您【饱和脂肪摄入超标】";
                break;
            case "长期吃一种植物油":
                assess="2@您【W3脂肪酸摄入不足】";
                break;
            case "常吃鱼虾等海鲜":
            case "常吃豆制品":
            case "常吃火锅":
            case "常喝肉汤":
                assess="3@您【吃了高嘌呤食物】";
                break;
            case "吃饭不节制，每餐十分饱":
            case "经常在外就餐":
            case "喝水少":
            case "吃生冷食物":
            case "吃粗纤维或较硬的食物":
            case "吃滚烫食物":
            case "吃饭快":
            case "吃辛辣食物":
            case "喝浓茶/咖啡":
            case "喝碳酸饮料":
                assess="4@您存在【饮食误区】";
                break;
            case "吸烟":
                assess="5@您【未戒烟】";
                break;
            case "负重运动":
            case "剧烈运动":
            case "爆发性运动":
            case "长时间站立":
                assess="6@您存在【其他运动误区】";
                break;
            case "提物猛起":
            case "不良情绪":
            case "暴怒":
            case "熬夜":
            case "过度劳累":
                assess="7@您存在【加速心脑血管病进展的行为】";
                break;
            case "穿不透气的衣服":
            case "洗澡水过热":
            case "用碱性强的肥皂洗浴":
                assess="8@您存在【不利于末梢神经炎好转的行为】";
                break;
            case "忍便不排":
            case "用力排便":
                assess="9@您存在【排便误区】";
                break;
            case "长时间看手机等电子产品":
            case "在黑暗环境看电影、看书":
            case "在阳光强烈的地方不戴墨镜":
            case "躺在床上看手机、看书报":
            case "戴隐形眼镜":
            case "未做视网膜光凝手术":
                assess="10@您存在【加速眼病进展的行为】";
                break;
            // Several labels share a line here; fall-through works the same as on separate lines.
            case "卫生间没有安全扶手":case "浴室没有铺防滑垫":case "桌椅有滑轮未固定":case "地上有裸露的电线":case "很少晒太阳":
                assess="11@您存在【不利于骨质疏松控制的行为】";
                break;
            case "晚上工作、思考":case "对睡眠过度关注":case "睡眠环境有光线":case "睡前看电视、电影、娱乐":case"工作生活压力大":
                assess="12@您存在【导致失眠的行为】";
                break;
            case "不每天检查双脚":case "使用按摩脚盆泡脚":case "赤脚走路":case "用较烫的水泡脚":case "足部有伤口还泡脚":
            case "趾甲喜欢剪得很短":case "趾甲过长不修剪":case "擦脚不注意擦干脚趾缝":case "穿不合适的鞋袜":case "穿鞋前不检查里面有无异物":
            case "脚上有水泡未及时就医":case "脚气未及时治疗":case "足部鸡眼未及时就医":case "足部干裂未处理":case "用干硬的旧毛巾擦脚":
                assess="13@您【未保护好双脚】";
                break;
            case "不按时透析":
                assess="14@尿毒症，【应按时透析】";
                break;
            // Category 15 and 16 texts end with a colon, and their beans receive the rewritten
            // labels from switchBehName after it.
            case "不吃降糖药":case "不吃降压药":case "不吃降尿酸药":
                assess="15@该用药而未用，表现为：";
                break;
            case "服用损害肾脏的药物"://肾病
            case "滥用抗生素"://免疫
            case "不按时服用降尿酸药"://jiangnsy
            case "不按时服用降压药"://jiangya
            case "长期吃泻药助排便"://bianmi
                assess="16@您还存在其他用药误区，表现为：";
                break;
            default:
                break;
        }
        return assess;
    }

    /**
     *  是高血脂
    */
    private  boolean isExistGxz(){
        // Loads lipidDiseases on first use; when no helper is returned the field stays null and
        // isHave returns false for every name. The result is true when any of the ten exact names
        // is present.
        if(lipidDiseases==null){
            Xz diseaseUtil = DiseaseManagerUtil.getDiseaseUtil(Xz.class);
            if(diseaseUtil!=null){
                lipidDiseases = diseaseUtil.getManagerDiseases();
            }
        }
        return isHave("胆固醇中重度升高！", lipidDiseases)||isHave("胆固醇轻度升高！", lipidDiseases)||
                isHave("高密度脂蛋白低！", lipidDiseases)||isHave("甘油三酯重度升高！", lipidDiseases)||
                isHave("甘油三酯中度升高！", lipidDiseases)||isHave("甘油三酯轻度升高！", lipidDiseases)||
                isHave("低密度脂蛋白中重度升高！", lipidDiseases)||isHave("低密度脂蛋白轻度升高！", lipidDiseases)||
                isHave("低密度脂蛋白正常偏高！", lipidDiseases)|| isHave("高血脂(血脂异常)", lipidDiseases);
    }
    /**
     *  是高血脂
     */
    private  boolean isExistGxzOnly(){
        // Shares lipidDiseases with isExistGxz, so whichever check runs first does the load; true
        // only for one of four exact names.
        if(lipidDiseases==null){
            Xz diseaseUtil = DiseaseManagerUtil.getDiseaseUtil(Xz.class);
            if(diseaseUtil!=null){
                lipidDiseases = diseaseUtil.getManagerDiseases();
            }
        }
        return isHave("高血脂(血脂异常)", lipidDiseases)||isHave("甘油三酯轻度升高！", lipidDiseases)||
                isHave("甘油三酯中度升高！", lipidDiseases)||isHave("甘油三酯重度升高！", lipidDiseases);
    }
    /**
     * Any non-empty obesityDiseases counts regardless of its contents; null or an empty array
     * gives false.
     */
    private boolean isExistFp(){
        if(obesityDiseases==null){
            Tz diseaseUtil = DiseaseManagerUtil.getDiseaseUtil(Tz.class);
            if(diseaseUtil!=null){
                obesityDiseases = diseaseUtil.getManagerDiseases();
            }
        }
        return obesityDiseases!=null&&obesityDiseases.length>0;
    }
    /**
     * Same any-entry rule as isExistFp, applied to abdominalObesityDiseases loaded from the Yw
     * helper.
     */
    private boolean isExistFxFp(){
        if(abdominalObesityDiseases==null){
            Yw diseaseUtil = DiseaseManagerUtil.getDiseaseUtil(Yw.class);
            if(diseaseUtil!=null){
                abdominalObesityDiseases = diseaseUtil.getManagerDiseases();
            }
        }
        return abdominalObesityDiseases!=null&&abdominalObesityDiseases.length>0;
    }

    /**
     * True for one of five exact names; diabetesDiseases is shared with isExistTnb(String).
     */
    private boolean isExistTnb() {
        if(diabetesDiseases==null){
            Tnb diseaseUtil = DiseaseManagerUtil.getDiseaseUtil(Tnb.class);
            if(diseaseUtil!=null){
                diabetesDiseases = diseaseUtil.getManagerDiseases();
            }
        }
        return isHave("2型糖尿病",diabetesDiseases)  || isHave("1型糖尿病",diabetesDiseases)
                ||isHave("糖尿病！",diabetesDiseases)||isHave("糖尿病前期",diabetesDiseases)
                ||isHave("糖尿病前期！",diabetesDiseases);
    }
    /**
     * Any entry counts; cerebrovascularDiseases is shared with the name-based and varargs checks
     * below.
     */
    private boolean isExistNxgb() {
        if(cerebrovascularDiseases==null){
            Nxgb diseaseUtil = DiseaseManagerUtil.getDiseaseUtil(Nxgb.class);
            if(diseaseUtil!=null){
                cerebrovascularDiseases = diseaseUtil.getManagerDiseases();
            }
        }
        return cerebrovascularDiseases!=null&&cerebrovascularDiseases.length>0;
    }

    /**
     * Exact match of one name, so callers list each spelling they accept.
     */
    private boolean isExistNxgb(String name) {
        if(cerebrovascularDiseases==null){
            Nxgb diseaseUtil = DiseaseManagerUtil.getDiseaseUtil(Nxgb.class);
            if(diseaseUtil!=null){
                cerebrovascularDiseases = diseaseUtil.getManagerDiseases();
            }
        }
        return isHave(name,cerebrovascularDiseases);
    }
    /**
     * Stops at the first name found; an empty argument list or an unloaded array returns false.
     */
    private boolean isExistNxgbArray(String...names) {
        boolean isE = false;
        if(cerebrovascularDiseases==null){
            Nxgb diseaseUtil = DiseaseManagerUtil.getDiseaseUtil(Nxgb.class);
            if(diseaseUtil!=null){
                cerebrovascularDiseases = diseaseUtil.getManagerDiseases();
            }
        }
        for (String name : names) {
            if(isHave(name,cerebrovascularDiseases)){
                isE = true;
                break;
            }
        }
        return isE;
    }

    /**
     * Any entry in goutDiseases counts, whatever its name.
     */
    private boolean isExistGns() {
        if(goutDiseases==null){
            Gns diseaseUtil = DiseaseManagerUtil.getDiseaseUtil(Gns.class);
            if(diseaseUtil!=null){
                goutDiseases = diseaseUtil.getManagerDiseases();
            }
        }
        return goutDiseases!=null&&goutDiseases.length>0;
    }
    /**
     * True only for one of six exact names, narrower than isExistGns.
     */
    private boolean isExistGnsOnly() {
        if(goutDiseases==null){
            Gns diseaseUtil = DiseaseManagerUtil.getDiseaseUtil(Gns.class);
            if(diseaseUtil!=null){
                goutDiseases = diseaseUtil.getManagerDiseases();
            }
        }
        return isHave("高尿酸", goutDiseases)||
                isHave("尿酸轻度升高！", goutDiseases)||
                isHave("尿酸中度升高！", goutDiseases)||
                isHave("尿酸重度升高！", goutDiseases)||
                isHave("痛风缓解期", goutDiseases)||isHave("痛风", goutDiseases);
    }
    /**
     * Exact match of one name against goutDiseases.
     */
    private boolean isExistGns(String name) {
        if(goutDiseases==null){
            Gns diseaseUtil = DiseaseManagerUtil.getDiseaseUtil(Gns.class);
            if(diseaseUtil!=null){
                goutDiseases = diseaseUtil.getManagerDiseases();
            }
        }
        return isHave(name,goutDiseases);
    }
    /**
     * Any entry in osteoporosisDiseases counts.
     */
    private boolean isExistGzss() {
        if(osteoporosisDiseases==null){
            Gzss diseaseUtil = DiseaseManagerUtil.getDiseaseUtil(Gzss.class);
            if(diseaseUtil!=null){
                osteoporosisDiseases = diseaseUtil.getManagerDiseases();
            }
        }
        return osteoporosisDiseases!=null && osteoporosisDiseases.length>0;
    }
    /**
     * True for one of three exact names, which do not overlap the four accepted by
     * isExistGzssOnly.
     */
    private boolean isExistGzssOnlyO() {
        if(osteoporosisDiseases==null){
            Gzss diseaseUtil = DiseaseManagerUtil.getDiseaseUtil(Gzss.class);
            if(diseaseUtil!=null){
                osteoporosisDiseases = diseaseUtil.getManagerDiseases();
            }
        }
        return isHave("骨量减少！", osteoporosisDiseases)||
                isHave("骨量减少", osteoporosisDiseases)||
                isHave("骨质疏松？", osteoporosisDiseases);
    }
    /**
     * True for one of four exact names.
     */
    private boolean isExistGzssOnly() {
        if(osteoporosisDiseases==null){
            Gzss diseaseUtil = DiseaseManagerUtil.getDiseaseUtil(Gzss.class);
            if(diseaseUtil!=null){
                osteoporosisDiseases = diseaseUtil.getManagerDiseases();
            }
        }
        return isHave("骨质疏松！", osteoporosisDiseases)||
                isHave("骨质疏松", osteoporosisDiseases)||
                isHave("严重骨质疏松！", osteoporosisDiseases)||
                isHave("严重骨质疏松", osteoporosisDiseases);
    }
    /**
     * Exact match of one name against osteoporosisDiseases.
     */
    private boolean isExistGzss(String name) {
        if(osteoporosisDiseases==null){
            Gzss diseaseUtil = DiseaseManagerUtil.getDiseaseUtil(Gzss.class);
            if(diseaseUtil!=null){
                osteoporosisDiseases = diseaseUtil.getManagerDiseases();
            }
        }
        return isHave(name,osteoporosisDiseases);
    }

    /**
     * Any entry counts once the array is loaded.
     */
    private boolean isExistBmFx(){
        if(constipationDiarrheaAlternationDiseases==null){
            BmFxJT diseaseUtil = DiseaseManagerUtil.getDiseaseUtil(BmFxJT.class);
            if(diseaseUtil!=null){
                constipationDiarrheaAlternationDiseases = diseaseUtil.getManagerDiseases();
            }
        }
        return constipationDiarrheaAlternationDiseases!=null&&constipationDiarrheaAlternationDiseases.length>0;
    }
    /**
     * Any entry in constipationDiseases counts.
     */
    private boolean isExistBm(){
        if(constipationDiseases==null){
            Bm diseaseUtil = DiseaseManagerUtil.getDiseaseUtil(Bm.class);
            if(diseaseUtil!=null){
                constipationDiseases = diseaseUtil.getManagerDiseases();
            }
        }
        return constipationDiseases!=null&&constipationDiseases.length>0;
    }
    /**
     * Any entry in diarrheaDiseases counts.
     */
    private boolean isExistFx(){
        if(diarrheaDiseases==null){
            Fx diseaseUtil = DiseaseManagerUtil.getDiseaseUtil(Fx.class);
            if(diseaseUtil!=null){
                diarrheaDiseases = diseaseUtil.getManagerDiseases();
            }
        }
        return diarrheaDiseases!=null&&diarrheaDiseases.length>0;
    }
    /**
     * Any entry in pepticUlcerDiseases counts.
     */
    private boolean isExistXhxky(){
        if(pepticUlcerDiseases==null){
            Xhxky diseaseUtil = DiseaseManagerUtil.getDiseaseUtil(Xhxky.class);
            if(diseaseUtil!=null){
                pepticUlcerDiseases = diseaseUtil.getManagerDiseases();
            }
        }
        return pepticUlcerDiseases!=null&&pepticUlcerDiseases.length>0;
    }
    /**
     * Any entry counts; peripheralNeuritisDiseases is shared with isExistMssjyOnly.
     */
    private boolean isExistMssjy(){
        if(peripheralNeuritisDiseases==null){
            Mssjy diseaseUtil = DiseaseManagerUtil.getDiseaseUtil(Mssjy.class);
            if(diseaseUtil!=null){
                peripheralNeuritisDiseases = diseaseUtil.getManagerDiseases();
            }
        }
        return peripheralNeuritisDiseases!=null&&peripheralNeuritisDiseases.length>0;
    }
    /**
     * True for one of two spellings, with and without the trailing '！'.
     */
    private boolean isExistMssjyOnly(){
        if(peripheralNeuritisDiseases==null){
            Mssjy diseaseUtil = DiseaseManagerUtil.getDiseaseUtil(Mssjy.class);
            if(diseaseUtil!=null){
                peripheralNeuritisDiseases = diseaseUtil.getManagerDiseases();
            }
        }
        return isHave("末梢神经炎！", peripheralNeuritisDiseases)||isHave("末梢神经炎", peripheralNeuritisDiseases);
    }
    /**
     * Any entry in homocysteineDiseases counts.
     */
    private boolean isExistTxbgas(){
        if(homocysteineDiseases==null){
            Txbgas diseaseUtil = DiseaseManagerUtil.getDiseaseUtil(Txbgas.class);
            if(diseaseUtil!=null){
                homocysteineDiseases = diseaseUtil.getManagerDiseases();
            }
        }
        return homocysteineDiseases!=null&&homocysteineDiseases.length>0;
    }
    /**
     * Any entry in immuneDeficiencyDiseases counts.
     */
    private boolean isExistMy(){
        if(immuneDeficiencyDiseases==null){
            My diseaseUtil = DiseaseManagerUtil.getDiseaseUtil(My.class);
            if(diseaseUtil!=null){
                immuneDeficiencyDiseases = diseaseUtil.getManagerDiseases();
            }
        }
        return immuneDeficiencyDiseases!=null&&immuneDeficiencyDiseases.length>0;
    }
    /**
     * Any entry in insomniaDiseases counts.
     */
    private boolean isExistSm(){
        if(insomniaDiseases==null){
            Sm diseaseUtil = DiseaseManagerUtil.getDiseaseUtil(Sm.class);
            if(diseaseUtil!=null){
                insomniaDiseases = diseaseUtil.getManagerDiseases();
            }
        }
        return insomniaDiseases!=null&&insomniaDiseases.length>0;
    }
    /**
     * Exact match of one name against diabetesDiseases.
     */
    private boolean isExistTnb(String name) {
        if(diabetesDiseases==null){
            Tnb diseaseUtil = DiseaseManagerUtil.getDiseaseUtil(Tnb.class);
            if(diseaseUtil!=null){
                diabetesDiseases = diseaseUtil.getManagerDiseases();
            }
        }
        return isHave(name, diabetesDiseases);
    }
    /**
     * Exact match against diabeticNephropathyDiseases; callers pass each spelling they accept.
     */
    private boolean isExistTnbsb(String name) {
        if(diabeticNephropathyDiseases==null){
            Tnbsb diseaseUtil = DiseaseManagerUtil.getDiseaseUtil(Tnbsb.class);
            if(diseaseUtil!=null){
                diabeticNephropathyDiseases = diseaseUtil.getManagerDiseases();
            }
        }
        return isHave(name, diabeticNephropathyDiseases);
    }
    /**
     * Exact match against diabeticFootDiseases.
     */
    private boolean isExistTnbz(String name) {
        if(diabeticFootDiseases==null){
            Tnbz diseaseUtil = DiseaseManagerUtil.getDiseaseUtil(Tnbz.class);
            if(diseaseUtil!=null){
                diabeticFootDiseases = diseaseUtil.getManagerDiseases();
            }
        }
        return isHave(name, diabeticFootDiseases);
    }
    /**
     * Exact match against diabeticRetinopathyDiseases.
     */
    private boolean isExistTnbyb(String name) {
        if(diabeticRetinopathyDiseases==null){
            Tnbyb diseaseUtil = DiseaseManagerUtil.getDiseaseUtil(Tnbyb.class);
            if(diseaseUtil!=null){
                diabeticRetinopathyDiseases = diseaseUtil.getManagerDiseases();
            }
        }
        return isHave(name, diabeticRetinopathyDiseases);
    }
    /**
     * Any entry in hypertensionGradeDiseases counts.
     */
    private boolean isExistGxy(){
        if(hypertensionGradeDiseases==null){
            Xy diseaseUtil = DiseaseManagerUtil.getDiseaseUtil(Xy.class);
            if(diseaseUtil!=null){
                hypertensionGradeDiseases = diseaseUtil.getManagerDiseases();
            }
        }
        return hypertensionGradeDiseases!=null&&hypertensionGradeDiseases.length>0;
    }
    /**
     * True only for one of seven exact names, covering grades 1 to 3 with and without '！' and the
     * ungraded name.
     */
    private boolean isExistGxyOnly(){
        if(hypertensionGradeDiseases==null){
            Xy diseaseUtil = DiseaseManagerUtil.getDiseaseUtil(Xy.class);
            if(diseaseUtil!=null){
                hypertensionGradeDiseases = diseaseUtil.getManagerDiseases();
            }
        }
        return  isHave("高血压", hypertensionGradeDiseases)||isHave("高血压1级！", hypertensionGradeDiseases)||
                isHave("高血压2级！", hypertensionGradeDiseases)||isHave("高血压3级！", hypertensionGradeDiseases)||
                isHave("高血压1级", hypertensionGradeDiseases)||isHave("高血压2级", hypertensionGradeDiseases)||
                isHave("高血压3级", hypertensionGradeDiseases);
    }

    /**
     * Linear scan using case-sensitive String.equals; a null or empty array returns false. name
     * must be non-null, and every caller passes a literal; a null element just fails to match,
     * since equals(null) is false.
     */
    private boolean isHave(String name, String[] array) {
        boolean isE=false;
        if(array == null || array.length == 0) {
            return isE;
        }
        for(String str : array) {
            if(name.equals(str)) {
                isE= true;
                break;
            }
        }
        return isE;
    }
}
