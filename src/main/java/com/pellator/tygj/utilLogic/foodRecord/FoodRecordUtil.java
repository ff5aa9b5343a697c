/*
 * Builds a user's daily side-dish diet guidance from diagnosis labels, indicator flags, the daily
 * energy target and plate taboo entries. getEducation fills educationList with one tip per
 * diagnosis found, then with blood sugar and blood pressure tips, and adds a generic tip only if
 * neither step added anything; it then returns one entry at random. The weight methods scale the
 * kcal total from CookBookUtil into rounded or banded grams and cache it in totalKcal.
 * getPlateEducations must run before getMeatList and getCMList, because those two read the grouped
 * taboo map to flag forbidden meats and cooking methods. getTipList turns a recorded intake array
 * into a title and content verdict.
 */
package com.pellator.tygj.utilLogic.foodRecord;

import android.text.TextUtils;

import com.pellator.tygj.db.entity.MeatWeight;
import com.pellator.tygj.db.entity.PlateEducation;
import com.pellator.tygj.utilLogic.BaseFastLogic;
import com.pellator.tygj.utilLogic.ILogic;
import com.pellator.tygj.utilLogic.cookBook.CookBookUtil;
import com.pellator.tygj.utilLogic.disease.Bm;
import com.pellator.tygj.utilLogic.disease.BmFxJT;
import com.pellator.tygj.utilLogic.disease.Fx;
import com.pellator.tygj.utilLogic.disease.Gns;
import com.pellator.tygj.utilLogic.disease.Gxb;
import com.pellator.tygj.utilLogic.disease.Gzss;
import com.pellator.tygj.utilLogic.disease.Mssjy;
import com.pellator.tygj.utilLogic.disease.My;
import com.pellator.tygj.utilLogic.disease.MyDiseaseUtil;
import com.pellator.tygj.utilLogic.disease.Nxgb;
import com.pellator.tygj.utilLogic.disease.Tnbsb;
import com.pellator.tygj.utilLogic.disease.Tnbyb;
import com.pellator.tygj.utilLogic.disease.Tnbz;
import com.pellator.tygj.utilLogic.disease.Txbgas;
import com.pellator.tygj.utilLogic.disease.Tz;
import com.pellator.tygj.utilLogic.disease.Xhxky;
import com.pellator.tygj.utilLogic.disease.Xy;
import com.pellator.tygj.utilLogic.disease.Xz;
import com.pellator.tygj.utilLogic.disease.Yw;
import com.pellator.tygj.utilLogic.evaluate.Jcdxt;
import com.pellator.tygj.utilLogic.evaluate.Xtbdd;
import com.pellator.tygj.utilLogic.evaluate.Xtcxg;
import com.pellator.tygj.utilLogic.evaluate.Xycxg;
import com.pellator.tygj.utilLogic.standard.HbIndicatorStandard;
import com.pellator.tygj.utilLogic.updateAuto.unMistake.MeatWeightImp;
import com.pellator.tygj.utilLogic.updateAuto.unMistake.PlateTaboo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;

public class FoodRecordUtil extends BaseFastLogic implements IFoodRecord {
    /**
     * MEAT_NAMES and MEAT_CODES are parallel arrays: getMeatList pairs entry i of each, so both
     * must keep the same length and order. The names are also matched as substrings of taboo keys,
     * so renaming one changes which taboo groups reach it.
     */
    public final static String[] MEAT_NAMES = {"猪肉", "牛肉", "羊肉", "禽类", "加工肉类", "动物内脏", "鱼", "虾", "蟹贝类", "其他畜肉"};// 肉类名字
    public final static String[] MEAT_CODES = {"AI-00001403", "AI-00001918", "AI-00001920", "AI-00001408", "AI-00001410", "AI-00001411", "AI-00001412", "AI-00001413", "AI-00001414", "AI-00001425"};// 肉类编号

    /**
     * Gets tips from education0, education1 and education2 and is read by getEducation. Nothing in
     * this class clears it, so tips pile up across calls on the same instance.
     */
    private List<String> educationList = new ArrayList<String>();
    private List<String> diseaseList = new ArrayList<String>();

    /**
     * hasBfz is set by education0 and hasZb by education1. getEducation adds the generic tip only
     * when both are still false. Neither flag is reset here.
     */
    private boolean hasBfz = false;// 判断是否有病非症
    private boolean hasZb = false;// 是否有指标
    /**
     * Maps each distinct taboo name to its taboo entries, with duplicates removed.
     * getPlateEducations fills it, and getMeatList and getCMList read its keys as text to search.
     */
    private Map<String, List<PlateEducation>> plateEducations = new HashMap<String, List<PlateEducation>>();
    /**
     * Zero means not fetched yet. getCoarseRatio always overwrites it, and the weight methods
     * fetch it only while it is still 0.
     */
    private double totalKcal = 0;

    /**
     * Returns 23 new logic instances. getBaseLogic is also called with CookBookUtil, MeatWeightImp
     * and PlateTaboo, which are not in this array.
     */
    @Override
    public ILogic[] getLogicForParams() {
        return new ILogic[]{
                new Bm(), new BmFxJT(),
                new Fx(), new Gns(), new Gxb(),
                new Gzss(), new Mssjy(), new My(),
                new Nxgb(), new Tnbsb(), new Tnbyb(), new Tnbz(),
                new Txbgas(), new Tz(), new Xhxky(), new Xy(),
                new Xz(), new Yw(),
                new Jcdxt(), new Xtbdd(), new Xtcxg(),
                new Xycxg(), new HbIndicatorStandard()};
    }

    /**
     * Returns an empty string only when no step adds a tip. That cannot happen on a first call,
     * because education2 then always adds one.
     */
    @Override
    public String getEducation() {
        String tip = "";
        // The order matters. education0 sets hasBfz from the whole list size, so it has to run
        // before education1 adds indicator tips. Both flags have to be set before the check that
        // decides on education2.
        education0();
        education1();
        if (hasBfz == false && hasZb == false)
            education2();
        if (educationList != null && educationList.size() != 0) {
            Random random = new Random();
            // nextInt(size) gives a uniform index in [0, size). For example, with three tips each
            // has a one-in-three chance. The size is checked first because nextInt throws on 0.
            int index = random.nextInt(educationList.size());
            tip = educationList.get(index);
        }
        return tip;
    }

    // ----------------得到病非症副食教育----------------
    private void education0() {
        // Collects each diagnosed name followed by "、". After all checks, two or more names add
        // one extra combined tip.
        String names = "";
        Gns goutDisease = getBaseLogic(Gns.class);
        String[] goutDiseases = goutDisease.getDiseases();
        if (goutDiseases != null && goutDiseases.length != 0) {
            // Each disease check uses only the last label returned by getDiseases, passed through
            // getDiseaseAlias. Labels before it in the array are ignored.
            String name = MyDiseaseUtil.getDiseaseAlias(goutDiseases[goutDiseases.length - 1]);
            String es = "您有【" + name + "】，请按副食指导的推荐种类和量吃，避免高嘌呤食物摄入过量！";
            educationList.add(es);
            names += name + "、";
        }

        Xz lipidDisease = getBaseLogic(Xz.class);
        String[] lipidDiseases = lipidDisease.getDiseases();
        if (lipidDiseases != null && lipidDiseases.length != 0) {
            String name = MyDiseaseUtil.getDiseaseAlias(lipidDiseases[lipidDiseases.length - 1]);
            String es = "您有【" + name + "】，需要控制肉、油的量，请务必记录副食指导，按副食指导的推荐量吃！";
            educationList.add(es);
            names += name + "、";
        }
        Tz obesityDisease = getBaseLogic(Tz.class);
        String[] obesityDiseases = obesityDisease.getDiseases();
        Yw abdominalObesityDisease = getBaseLogic(Yw.class);
        String[] abdominalObesityDiseases = abdominalObesityDisease.getDiseases();
        // If both obesity arrays have labels, the abdominal one is assigned second and overwrites
        // the name. Only one tip and one name are added either way.
        if ((obesityDiseases != null && obesityDiseases.length != 0) || (abdominalObesityDiseases != null && abdominalObesityDiseases.length != 0)) {
            String name = "";
            if (obesityDiseases != null && obesityDiseases.length != 0) {
                name = MyDiseaseUtil.getDiseaseAlias(obesityDiseases[obesityDiseases.length - 1]);
            }
            if (abdominalObesityDiseases != null && abdominalObesityDiseases.length != 0) {
                name = MyDiseaseUtil.getDiseaseAlias(abdominalObesityDiseases[abdominalObesityDiseases.length - 1]);
            }
            String es = "您属于【" + name + "】，需要控制肉、油的量，请您每天记录副食指导，按副食指导的推荐量吃！";
            educationList.add(es);
            names += name + "、";
        }

        Xy hypertensionGradeDisease = getBaseLogic(Xy.class);
        String[] hypertensionGradeDiseases = hypertensionGradeDisease.getDiseases();
        if (hypertensionGradeDiseases != null && hypertensionGradeDiseases.length != 0) {
            String name = MyDiseaseUtil.getDiseaseAlias(hypertensionGradeDiseases[hypertensionGradeDiseases.length - 1]);
            String es = "您有【" + name + "】，需要控制盐的摄入量，请您每天记录副食指导，按副食指导的推荐量吃！";
            educationList.add(es);
            names += name + "、";
        }

        Gzss osteoporosisDisease = getBaseLogic(Gzss.class);
        String[] osteoporosisDiseases = osteoporosisDisease.getDiseases();
        if (osteoporosisDiseases != null && osteoporosisDiseases.length != 0) {
            String name = MyDiseaseUtil.getDiseaseAlias(osteoporosisDiseases[osteoporosisDiseases.length - 1]);
            String es = "您有【" + name + "】，需要保证每天牛奶、豆制品等高钙食物的摄入，请严格按照副食指导吃！";
            educationList.add(es);
            names += name + "、";
        }


        // Reads the latest stored value for this item code and grades it with the hemoglobin
        // standard. The anemia tip is added only when the graded text contains the marker
        // substring.
        String v0 = itemValuesLatest.get("AI-00001169");
        HbIndicatorStandard hb = getBaseLogic(HbIndicatorStandard.class);
        String hbResult = hb.getRelust(v0);
        if (!TextUtils.isEmpty(hbResult) && hbResult.contains("贫血")) {
            String name = MyDiseaseUtil.getDiseaseAlias(hbResult);
            String es = "您有【" + name + "】，需要保证每天适量红肉的摄入，请务必记录副食指导，按照推荐量吃！";
            educationList.add(es);
            names += name + "、";
        }
        Gxb coronaryHeartDisease = getBaseLogic(Gxb.class);
        String[] coronaryHeartDiseases = coronaryHeartDisease.getDiseases();
        if (coronaryHeartDiseases != null && coronaryHeartDiseases.length != 0) {
            String name = MyDiseaseUtil.getDiseaseAlias(coronaryHeartDiseases[coronaryHeartDiseases.length - 1]);
            String es = "您有【" + name + "】，副食指导根据您病情，给出适合您的肉量、蔬菜量和粗粮比例，请按副食指导吃！";
            educationList.add(es);
            names += name + "、";
        }

        Nxgb cerebrovascularDisease = getBaseLogic(Nxgb.class);
        String[] cerebrovascularDiseases = cerebrovascularDisease.getDiseases();
        if (cerebrovascularDiseases != null && cerebrovascularDiseases.length != 0) {
            String name = MyDiseaseUtil.getDiseaseAlias(cerebrovascularDiseases[cerebrovascularDiseases.length - 1]);
            String es = "您有【" + name + "】，副食指导会给出适合您的肉量、蔬菜量和粗粮比例，请按照副食指导推荐量吃！";
            educationList.add(es);
            names += name + "、";
        }


        Tnbsb diabeticNephropathy = getBaseLogic(Tnbsb.class);
        String[] diabeticNephropathyDiseases = diabeticNephropathy.getDiseases();
        if (diabeticNephropathyDiseases != null && diabeticNephropathyDiseases.length != 0) {
            String name = MyDiseaseUtil.getDiseaseAlias(diabeticNephropathyDiseases[diabeticNephropathyDiseases.length - 1]);
            String es = "您有【" + name + "】，副食指导会推荐您适合吃的食物种类，控制植物蛋白，避免蛋白质过量加重病情！";
            educationList.add(es);
            names += name + "、";
        }


        Txbgas homocysteineDisease = getBaseLogic(Txbgas.class);
        String[] homocysteineDiseases = homocysteineDisease.getDiseases();
        if (homocysteineDiseases != null && homocysteineDiseases.length != 0) {
            String name = MyDiseaseUtil.getDiseaseAlias(homocysteineDiseases[homocysteineDiseases.length - 1]);
            String es = "您有【" + name + "】，需要注意B族维生素的摄入，请根据副食指导增加粗杂粮和绿叶蔬菜，控制肉的摄入量。";
            educationList.add(es);
            names += name + "、";
        }



        Tnbz diabeticFootDisease = getBaseLogic(Tnbz.class);
        String[] diabeticFootDiseases = diabeticFootDisease.getDiseases();
        if (diabeticFootDiseases != null && diabeticFootDiseases.length != 0) {
            String name = MyDiseaseUtil.getDiseaseAlias(diabeticFootDiseases[diabeticFootDiseases.length - 1]);
            String es = "您有【" + name + "】，需要多吃些B族维生素丰富的食物，请根据副食指导增加粗杂粮和绿叶蔬菜！";
            educationList.add(es);
            names += name + "、";
        }

        Tnbyb diabeticRetinopathy = getBaseLogic(Tnbyb.class);
        String[] diabeticRetinopathyDiseases = diabeticRetinopathy.getDiseases();
        if (diabeticRetinopathyDiseases != null && diabeticRetinopathyDiseases.length != 0) {
            String name = MyDiseaseUtil.getDiseaseAlias(diabeticRetinopathyDiseases[diabeticRetinopathyDiseases.length - 1]);
            String es = "您有【" + name + "】，需要多吃些叶黄素丰富的食物，请按照副食指导的推荐种类和量吃！";
            educationList.add(es);
            names += name + "、";
        }

        Bm constipationDisease = getBaseLogic(Bm.class);
        String[] constipationDiseases = constipationDisease.getDiseases();
        if (constipationDiseases != null && constipationDiseases.length != 0) {
            String name = MyDiseaseUtil.getDiseaseAlias(constipationDiseases[constipationDiseases.length - 1]);
            String es = "您有【" + name + "】，副食指导会给您推荐合理的粗细比例和蔬菜量，保证膳食纤维的摄入，减轻便秘！";
            educationList.add(es);
            names += name + "、";
        }


        Fx diarrheaDisease = getBaseLogic(Fx.class);
        String[] diarrheaDiseases = diarrheaDisease.getDiseases();
        if (diarrheaDiseases != null && diarrheaDiseases.length != 0) {
            String name = MyDiseaseUtil.getDiseaseAlias(diarrheaDiseases[diarrheaDiseases.length - 1]);
            String es = "您有【" + name + "】，请您按照副食指导的推荐种类和推荐量去吃，避免症状加重！";
            educationList.add(es);
            names += name + "、";
        }

        Xhxky pepticUlcerDisease = getBaseLogic(Xhxky.class);
        String[] pepticUlcerDiseases = pepticUlcerDisease.getDiseases();
        if (pepticUlcerDiseases != null && pepticUlcerDiseases.length != 0) {
            String name = MyDiseaseUtil.getDiseaseAlias(pepticUlcerDiseases[pepticUlcerDiseases.length - 1]);
            String es = "您有【" + name + "】，副食指导会调整适合您的粗细比例，减轻膳食纤维对胃肠刺激！";
            educationList.add(es);
            names += name + "、";
        }

        BmFxJT constipationDiarrheaAlternationDisease = getBaseLogic(BmFxJT.class);
        String[] constipationDiarrheaAlternationDiseases = constipationDiarrheaAlternationDisease.getDiseases();
        if (constipationDiarrheaAlternationDiseases != null && constipationDiarrheaAlternationDiseases.length != 0) {
            String name = MyDiseaseUtil.getDiseaseAlias(constipationDiarrheaAlternationDiseases[constipationDiarrheaAlternationDiseases.length - 1]);
            String es = "您有【" + name + "】，请您按照副食指导的推荐种类和推荐量去吃，缓解病情！";
            educationList.add(es);
            names += name + "、";
        }


        Mssjy peripheralNeuritisDisease = getBaseLogic(Mssjy.class);
        String[] peripheralNeuritisDiseases = peripheralNeuritisDisease.getDiseases();
        if (peripheralNeuritisDiseases != null && peripheralNeuritisDiseases.length != 0) {
            String name = MyDiseaseUtil.getDiseaseAlias(peripheralNeuritisDiseases[peripheralNeuritisDiseases.length - 1]);
            String es = "您有【" + name + "】，需要多吃些B族维生素丰富的食物，请根据副食指导增加粗杂粮和绿叶蔬菜！";
            educationList.add(es);
            names += name + "、";
        }

        My immuneDeficiencyDisease = getBaseLogic(My.class);
        String[] immuneDeficiencyDiseases = immuneDeficiencyDisease.getDiseases();
        if (immuneDeficiencyDiseases != null && immuneDeficiencyDiseases.length != 0) {
            String name = MyDiseaseUtil.getDiseaseAlias(immuneDeficiencyDiseases[immuneDeficiencyDiseases.length - 1]);
            String es = "您【" + name + "】，请按照副食指导的推荐种类和量吃，保证蛋白质的摄入，提高免疫力！";
            educationList.add(es);
            names += name + "、";
        }

        // Drops the trailing separator, then splits on it to count names. For example, "A、B、"
        // becomes "A、B", which splits into 2 parts and adds the combined tip; with one name there
        // is no combined tip.
        if (!TextUtils.isEmpty(names)) {
            names = names.substring(0, names.length() - 1);
            String[] strs = names.split("、");
            if (strs != null && strs.length >= 2) {
                String es = "您有【" + names + "】，需要控制肉、油的摄入量，请您严格按照副食指导的推荐量去吃！";
                educationList.add(es);
            }
        }
        // The check runs on the whole list, not just on this method's additions. It matches them
        // only because getEducation calls this first and the list starts empty on a first call.
        if (educationList != null && educationList.size() != 0) {
            hasBfz = true;
        }
    }

    // 查看是否有指标超标用于支援血糖教育
    private void education1() {
        // Each flag asks a logic whether it holds the given label. Any of the three blood sugar
        // flags adds one shared tip, and the blood pressure flag adds its own. Either one sets
        // hasZb, which suppresses the generic tip.
        boolean flag0 = getBaseLogic(Xtcxg.class).isExist("血糖持续高");
        boolean flag1 = getBaseLogic(Jcdxt.class).isExist("经常血糖低");
        boolean flag2 = getBaseLogic(Xtbdd.class).isExist("血糖波动大");
        if (flag0 || flag1 || flag2) {
            String es = "副食指导的粗细比例是根据您的血糖情况制定的，请您严格按照副食指导的推荐量去吃！";
            educationList.add(es);
            hasZb = true;
        }
        //判断是否有血压持续高
        boolean flag3 = getBaseLogic(Xycxg.class).isExist("血压持续高");
        if (flag3) {
            String es = "您血压高，需要控制盐的量，请按照副食指导吃，多增加绿叶蔬菜，降低血压！";
            educationList.add(es);
            hasZb = true;
        }
    }

    // 支援教育
    private void education2() {
        // This generic tip is chosen uniformly from the eight messages. It is a separate random
        // draw from the one in getEducation, which then picks from the whole list.
        String[] ess = {"副食指导是根据您的身体指标和疾病状况制定的，请按照副食指导的推荐量食用！",
                "每天记录副食指导，按照推荐量进餐，可以逐渐控制您的血糖、血脂、尿酸等多项指标！",
                "每天记录副食指导，管家才能为您提供针对性的改进建议，改善各项指标！",
                "每天记录副食指导能让您慢慢改变不良饮食习惯，是长期控制糖尿病的根本！",
                "每天记录副食指导，管家才能有效监督您的饮食状况，让您做到合理饮食，防控疾病发展！",
                "每天记录副食指导，才能对您的营养状况作出评估及指导，保证营养均衡、血糖平稳！",
                "按照副食指导推荐种类和推荐量进餐，能做到营养合理搭配，改善身体状态！",
                "每天记录副食指导，按照推荐量进餐，能够保证营养素的全面摄入，降低并发症发生率！"
        };

        Random random = new Random();
        int index = random.nextInt(ess.length);
        String es = ess[index];
        educationList.add(es);

    }

    // 得到肉类副食
    @Override
    public List<MeatClassEntity> getMeatList() {
        // keySet stays null when no taboos are loaded. Every meat is then returned with only its
        // name and code set.
        Set<String> keySet = null;
        if (plateEducations != null && plateEducations.size() != 0) {
            keySet = plateEducations.keySet();
        }

        List<MeatClassEntity> meatList = new ArrayList<MeatClassEntity>();
        for (int i = 0; i < MEAT_NAMES.length; i++) {
            MeatClassEntity entity = new MeatClassEntity();
            entity.setName(MEAT_NAMES[i]);
            entity.setCode(MEAT_CODES[i]);

            if (keySet != null && keySet.size() != 0) {
                // Matching is a substring test of the meat name inside the taboo key, and only
                // keys with a non-empty group count. When several keys match one meat, each match
                // rebuilds forbiddenGroup. Only the last match in the HashMap's unspecified
                // iteration order is kept.
                for (String key : keySet) {

                    if (key.contains(entity.getName())) {//赋予属性值的地方
                        List<PlateEducation> list = plateEducations.get(key);
                        if (list != null && list.size() != 0) {
                            boolean[] forbiddenGroup = null;
                            // Pork, beef and mutton are not forbidden outright. Instead a 3-slot
                            // group flags the lean, mixed and fatty cuts when the key mentions
                            // "瘦肉", "肥瘦" or "偏肥". Slots a key does not mention stay false.
                            if ("猪肉".equals(entity.getName()) || "牛肉".equals(entity.getName()) || "羊肉".equals(entity.getName())) {
                                entity.setForbidden(false);
                                forbiddenGroup = new boolean[]{false, false, false};
                                if (key.contains("瘦肉")) {
                                    forbiddenGroup[0] = true;
                                }
                                if (key.contains("肥瘦")) {
                                    forbiddenGroup[1] = true;
                                }
                                if (key.contains("偏肥")) {
                                    forbiddenGroup[2] = true;
                                }
                            } else if ("禽类".equals(entity.getName())) {
                                entity.setForbidden(false);
                                forbiddenGroup = new boolean[]{false, false};
                                if (key.contains("不带皮")) {
                                    forbiddenGroup[0] = true;
                                }
                                // "带皮" is a substring of "不带皮", so that longer word is removed
                                // first. Then a key naming only skinless poultry does not also
                                // flag the with-skin slot.
                                if (key.replace("不带皮", "").contains("带皮")) {
                                    forbiddenGroup[1] = true;
                                }

                            } else {
                                // Every other meat type in the list is forbidden as a whole and
                                // gets no sub-group. forbiddenGroup stays null, so the setter
                                // below is skipped.
                                entity.setForbidden(true);
                            }
                            if (forbiddenGroup != null && forbiddenGroup.length != 0) {
                                entity.setForbiddenGroup(forbiddenGroup);
                            }
                        }
                    }

                }
            }
            meatList.add(entity);
        }
        return meatList;
    }

    // 得到烹饪方式副食
    @Override
    public List<CookingMethodEntity> getCMList() {
        Set<String> keySet = null;
        if (plateEducations != null && plateEducations.size() != 0) {
            keySet = plateEducations.keySet();
        }

        List<CookingMethodEntity> cmList = new ArrayList<CookingMethodEntity>();
        // names and codes are parallel arrays of 7. Matching is by substring, so a taboo key must
        // contain the full label, slash and brackets included. For example, "炖(肉)" and "炖(菜)"
        // match different keys.
        String[] names = {"炒/烧", "炸/煎", "炖(肉)", "蒸/煮", "凉拌", "卤/酱", "炖(菜)"};
        String[] codes = {"AI-00001416", "AI-00001417", "AI-00001419", "AI-00001420", "AI-00001418", "AI-00001424", "AI-00001993"};
        for (int i = 0; i < names.length; i++) {
            CookingMethodEntity cm = new CookingMethodEntity();
            cm.setName(names[i]);
            cm.setCode(codes[i]);
            if (keySet != null && keySet.size() != 0) {
                for (String key : keySet) {
                    // Any matching key with a non-empty group forbids the method. Unlike meats,
                    // there is no partial group.
                    if (key.contains(cm.getName())) {
                        List<PlateEducation> list = plateEducations.get(key);
                        if (list != null && list.size() != 0) {
                            cm.setForbidden(true);
                        }
                    }
                }
            }
            cmList.add(cm);
        }
        return cmList;
    }

    // 得到膳食粗细比例
    @Override
    public int getCoarseRatio() {
        // Always refetches the daily kcal and caches it in totalKcal. This also refreshes the
        // value used by later weight calls.
        CookBookUtil cookBookUtil = getBaseLogic(CookBookUtil.class);
        totalKcal = cookBookUtil.getKcalOfDay();
        return cookBookUtil.getCoarseRatio();
    }

    // 得到蔬菜参考重量
    @Override
    public int getVegetablesReW() {
        // The lazy fetch lets this method work even when getCoarseRatio was not called first. A
        // stored 0 from CookBookUtil leads to a refetch on every call.
        if (totalKcal == 0) {
            CookBookUtil cookBookUtil = getBaseLogic(CookBookUtil.class);
            totalKcal = cookBookUtil.getKcalOfDay();
        }
        // Worked example at 1800 kcal: 1800·0.537 = 966.6, ×5.55 = 5364.6, ÷9 ≈ 596. That lies in
        // range, so it rounds to 600. Results below 300 or above 1000 are clamped and not rounded.
        int weight = (int) (totalKcal * 0.537f * 5.55 / 9);
        if (weight < 300) {
            weight = 300;
        } else if (weight > 1000) {
            weight = 1000;
        } else {
            weight = formatInteger(weight, 10);
        }
        return weight;
    }

    // 得到肉类副食参考重量
    @Override
    public int getMeatReW() {
        if (totalKcal == 0) {
            CookBookUtil cookBookUtil = getBaseLogic(CookBookUtil.class);
            totalKcal = cookBookUtil.getKcalOfDay();
        }
        // Worked example at 1800 kcal: 966.6·0.7 ÷ 9 ≈ 75.18, which truncates to 75. formatInteger
        // then gives 80, because the remainder 5 reaches half the unit.
        return formatInteger((int) (totalKcal * 0.537f * 0.7 / 9), 10);
    }

    // 得到肉类副食参考重量
    @Override
    public int getMeatReW(List<MeatWeight> meatWeightList) {
        if (totalKcal == 0) {
            CookBookUtil cookBookUtil = getBaseLogic(CookBookUtil.class);
            totalKcal = cookBookUtil.getKcalOfDay();
        }

        // Takes the smaller of the kcal-based weight and the weight MeatWeightImp derives from the
        // records, then rounds to tens. For example, 75 against 62 gives 62, which rounds to 60.
        int reKcal0 = (int) (totalKcal * 0.537f * 0.7 / 9);
        int reKcal1 = getBaseLogic(MeatWeightImp.class).getMeatWeight(meatWeightList);
        return formatInteger(reKcal0 < reKcal1 ? reKcal0 : reKcal1, 10);
    }

    // 得到其他副食参考重量
    @Override
    public Double[] getOthersReW() {
        if (totalKcal == 0) {
            CookBookUtil cookBookUtil = getBaseLogic(CookBookUtil.class);
            totalKcal = cookBookUtil.getKcalOfDay();
        }
        // Four reference amounts: the first three scale with kcal and the fourth is a fixed 25.
        // Worked example at 1800 kcal: [0] ≈ 59.1, [1] ≈ 285.1, [2] ≈ 7.73. The banding below
        // turns these into 60, 250 and 7.5.
        Double[] reWs = {totalKcal * 0.537f * 0.55 / 9, totalKcal * 0.537f * 1.77 * 3 / 18, totalKcal * 0.537f * 0.16 * 0.05, Double.valueOf(25)};
        // Snaps to 30, 60, 90 or 120, with cutoffs at 45, 60 and 90. For example, 59.1 becomes 60
        // and 60.5 becomes 90.
        if (reWs[0] <= 45) {
            reWs[0] = Double.valueOf(30);
        } else if (reWs[0] <= 60) {
            reWs[0] = Double.valueOf(60);
        } else if (reWs[0] <= 90) {
            reWs[0] = Double.valueOf(90);
        } else {
            reWs[0] = Double.valueOf(120);
        }
        // Snaps to multiples of 125 between 125 and 500, with cutoffs at the midpoints 187.5,
        // 312.5 and 437.5. So each value goes to the nearest step, and lower values still get 125.
        if (reWs[1] <= 187.5) {
            reWs[1] = Double.valueOf(125);
        } else if (reWs[1] <= 312.5) {
            reWs[1] = Double.valueOf(250);
        } else if (reWs[1] <= 437.5) {
            reWs[1] = Double.valueOf(375);
        } else {
            reWs[1] = Double.valueOf(500);
        }
        // Snaps to multiples of 7.5 between 7.5 and 30, with cutoffs at the midpoints. For
        // example, 7.73 becomes 7.5 and 12 becomes 15.
        if (reWs[2] <= 11.25) {
            reWs[2] = Double.valueOf(7.5);
        } else if (reWs[2] <= 18.75) {
            reWs[2] = Double.valueOf(15);
        } else if (reWs[2] <= 26.25) {
            reWs[2] = Double.valueOf(22.5);
        } else {
            reWs[2] = Double.valueOf(30);
        }


        // A stored "Y" under each item code sets the matching amount to 0, after banding so that
        // it is not overwritten. getTipList cases 3 to 6 read the same four codes to give their
        // "not tolerated" verdicts.
        if ("Y".equals(itemValuesLatest.get("AI-00001553"))) {
            reWs[0] = Double.valueOf(0);
        }

        if ("Y".equals(itemValuesLatest.get("AI-00001551"))) {
            reWs[1] = Double.valueOf(0);
        }

        if ("Y".equals(itemValuesLatest.get("AI-00001554"))) {
            reWs[2] = Double.valueOf(0);
        }

        if ("Y".equals(itemValuesLatest.get("AI-00001556"))) {
            reWs[3] = Double.valueOf(0);
        }


        return reWs;
    }

    // 是否确诊糖尿病肾病或痛风（不含高危和疑似）
    public boolean getBeanDisease() {
        // Returns true if any nephropathy label is something other than the two excluded labels,
        // or any gout label is other than the one excluded label. Empty or null arrays give false.
        boolean beanDisease = false;
        Tnbsb diabeticNephropathy = getBaseLogic(Tnbsb.class);
        String[] diabeticNephropathyDiseases = diabeticNephropathy.getDiseases();
        if (diabeticNephropathyDiseases != null && diabeticNephropathyDiseases.length != 0) {
            for (int i = 0; i < diabeticNephropathyDiseases.length; i++) {
                if (!"糖尿病肾病高危".equals(diabeticNephropathyDiseases[i]) && !"糖尿病肾病？".equals(diabeticNephropathyDiseases[i])) {
                    beanDisease = true;
                    break;
                }
            }
        }
        Gns goutDisease = getBaseLogic(Gns.class);
        String[] goutDiseases = goutDisease.getDiseases();
        if (goutDiseases != null && goutDiseases.length != 0) {
            for (int i = 0; i < goutDiseases.length; i++) {
                if (!"痛风？".equals(goutDiseases[i])) {
                    beanDisease = true;
                    break;
                }
            }
        }
        return beanDisease;
    }

    // 查询餐盘食物禁忌，按禁忌名称分组并去重
    public void getPlateEducations(List<PlateEducation> list) {
        // Clears the old groups first, so the map reflects only the latest list. If PlateTaboo
        // returns null or empty, the map stays empty and no meat or method is forbidden.
        if (plateEducations != null && plateEducations.size() != 0) {
            plateEducations.clear();
        }
        System.out.println("2-0---" + System.currentTimeMillis());
        List<PlateEducation> educations = getBaseLogic(PlateTaboo.class).getPlateTaboo(list);
        System.out.println("2-1---" + System.currentTimeMillis());
        // The HashSet collects the distinct taboo names. A null name would make name.equals below
        // throw.
        HashSet<String> names = new HashSet<String>();
        if (educations != null && educations.size() != 0) {
            for (int i = 0; i < educations.size(); i++) {
                names.add(educations.get(i).getTabooNameList());
            }
        }
        if (names != null && names.size() != 0) {
            for (String name : names) {
                // Puts each taboo name's entries together. Each name rescans the full list, so the
                // cost grows with names × entries.
                List<PlateEducation> educations1 = new ArrayList<PlateEducation>();
                for (int j = 0; j < educations.size(); j++) {
                    if (name.equals(educations.get(j).getTabooNameList())) {
                        educations1.add(educations.get(j));
                    }
                }
                // Keeps the first entry for each distinct (isShowDisease, education1, education2)
                // triple, in list order. Later duplicates of that triple are dropped.
                List<PlateEducation> educations2 = new ArrayList<PlateEducation>();
                for (PlateEducation pe : educations1) {
                    boolean flag = true;
                    for (PlateEducation pes : educations2) {
                        // The three getters on the entry being checked must return non-null once
                        // educations2 holds an entry, because equals is called on them.
                        if (pe.getIsShowDisease().equals(pes.getIsShowDisease()) && pe.getEducation1().equals(pes.getEducation1()) && pe.getEducation2().equals(pes.getEducation2())) {
                            flag = false;
                            break;
                        }
                    }
                    if (flag) {
                        educations2.add(pe);
                    }
                }
                plateEducations.put(name, educations2);
            }
        }
    }

    // 保留近似整数
    public static int formatInteger(int num, int unit) {
        // Rounds half up to the nearest multiple of unit. For example, with unit 10, 537 gives 540
        // and 534 gives 530. With an odd unit, unit/2 is truncated, so for unit 5 a remainder of 2
        // rounds up. A unit of 0 returns 0.
        int result = 0;
        if (unit != 0) {
            int num0 = num / unit;
            int num1 = num % unit;
            // With negative num, Java's remainder is negative and never reaches unit/2 when unit
            // is positive. For example, -17 gives -10, which rounds toward zero.
            if (num1 >= unit / 2) {
                num0 += 1;
            }
            result = num0 * unit;
        }
        return result;
    }

    /**
     * index selects the food category and acW[0] is the recorded amount for it, except in case 7,
     * where all 7 entries are read. reW is used only by cases 0 and 2. The disease flags are
     * worked out from the logics on every call.
     */
    public FrTipEntity getTipList(double reW, double[] acW, int index) {
        FrTipEntity tipEntity = null;

        // A null or empty intake array returns an entity with no title or content set, and no
        // disease lookups run.
        if (acW == null || acW.length == 0) {
            tipEntity = new FrTipEntity();
        } else {
            boolean isGxz = false;// 是否高血脂dis
            boolean isFat = false;// 是否肥胖
            boolean isNxgb = false;// 是否脑血管疾病dis
            boolean isGxb = false;// 是否冠心病dis
            boolean isTnbsb = false;// 是否糖尿病肾病dis
            boolean isGns = false;// 是否痛风dis
            boolean isGxy = false;// 是否高血压dis
            boolean isTnbz = false;// 是否糖尿病足dis

            // 判断便秘
            Bm constipationDisease = getBaseLogic(Bm.class);
            String[] constipationDiseases = constipationDisease.getDiseases();
            if (constipationDiseases != null && constipationDiseases.length != 0) {
            }

            // 判断高血脂
            Xz lipidDisease = getBaseLogic(Xz.class);
            String[] lipidDiseases = lipidDisease.getDiseases();
            if (lipidDiseases != null && lipidDiseases.length != 0) {
                for (int i = 0; i < lipidDiseases.length; i++) {
                    // A lipid label counts unless it contains "高危". So one non-high-risk label is
                    // enough to set the flag.
                    if (!lipidDiseases[i].contains("高危")) {
                        isGxz = true;
                        break;
                    }
                }
            }

            // 判断肥胖
            Tz obesityDisease = getBaseLogic(Tz.class);
            String[] obesityDiseases = obesityDisease.getDiseases();
            // Any label from either obesity logic sets isFat. There are no exclusions, unlike the
            // checks below.
            if (obesityDiseases != null && obesityDiseases.length != 0) {
                isFat = true;
            }
            Yw abdominalObesityDisease = getBaseLogic(Yw.class);
            String[] abdominalObesityDiseases = abdominalObesityDisease.getDiseases();
            if (abdominalObesityDiseases != null && abdominalObesityDiseases.length != 0) {
                isFat = true;
            }

            // 判断脑血管疾病
            Nxgb cerebrovascularDisease = getBaseLogic(Nxgb.class);
            String[] cerebrovascularDiseases = cerebrovascularDisease.getDiseases();
            if (cerebrovascularDiseases != null && cerebrovascularDiseases.length != 0) {
                for (int i = 0; i < cerebrovascularDiseases.length; i++) {
                    // Excludes exactly the high-risk label and the label ending in "？". Any other
                    // label, including ones not shown here, counts as diagnosed.
                    if (!"脑血管病高危".equals(cerebrovascularDiseases[i]) && !"脑血管病？".equals(cerebrovascularDiseases[i])) {
                        isNxgb = true;
                        break;
                    }
                }
            }

            // 判断冠心病
            Gxb coronaryHeartDisease = getBaseLogic(Gxb.class);
            String[] coronaryHeartDiseases = coronaryHeartDisease.getDiseases();
            if (coronaryHeartDiseases != null && coronaryHeartDiseases.length != 0) {
                for (int i = 0; i < coronaryHeartDiseases.length; i++) {
                    if (!"冠心病高危".equals(coronaryHeartDiseases[i]) && !"冠心病？".equals(coronaryHeartDiseases[i])) {
                        isGxb = true;
                        break;
                    }
                }
            }

            // 判断消化性溃疡
            Xhxky pepticUlcerDisease = getBaseLogic(Xhxky.class);
            String[] pepticUlcerDiseases = pepticUlcerDisease.getDiseases();
            if (pepticUlcerDiseases != null && pepticUlcerDiseases.length != 0) {
            }

            // 判断糖尿病肾病
            Tnbsb diabeticNephropathy = getBaseLogic(Tnbsb.class);
            String[] diabeticNephropathyDiseases = diabeticNephropathy.getDiseases();
            if (diabeticNephropathyDiseases != null && diabeticNephropathyDiseases.length != 0) {
                for (int i = 0; i < diabeticNephropathyDiseases.length; i++) {
                    // Same rule as getBeanDisease: skip the two excluded labels and stop at the
                    // first other one.
                    if ("糖尿病肾病高危".equals(diabeticNephropathyDiseases[i]) || "糖尿病肾病？".equals(diabeticNephropathyDiseases[i])) {
                        continue;
                    }
                    isTnbsb = true;
                    break;
                }
            }

            // 判断痛风
            Gns goutDisease = getBaseLogic(Gns.class);
            String[] goutDiseases = goutDisease.getDiseases();
            if (goutDiseases != null && goutDiseases.length != 0) {
                for (int i = 0; i < goutDiseases.length; i++) {
                    if (!"痛风？".equals(goutDiseases[i])) {
                        isGns = true;
                        break;
                    }
                }
            }

            // 判断高血压
            Xy hypertensionGradeDisease = getBaseLogic(Xy.class);
            String[] hypertensionGradeDiseases = hypertensionGradeDisease.getDiseases();
            if (hypertensionGradeDiseases != null && hypertensionGradeDiseases.length != 0) {
                isGxy = true;
            }

            // 判断糖尿病足
            Tnbz diabeticFootDisease = getBaseLogic(Tnbz.class);
            String[] diabeticFootDiseases = diabeticFootDisease.getDiseases();
            if (diabeticFootDiseases != null && diabeticFootDiseases.length != 0) {
                for (int i = 0; i < diabeticFootDiseases.length; i++) {
                    if (!"糖尿病足高危".equals(diabeticFootDiseases[i]) && !"糖尿病足？".equals(diabeticFootDiseases[i])) {
                        isTnbz = true;
                        break;
                    }
                }
            }

            tipEntity = new FrTipEntity();
            // An index outside 0 to 7 returns an entity with nothing set.
            switch (index) {
                case 0:
                    // reW is compared by exact double equality, so only 50, 60 or 25 produce a
                    // verdict, and any other value leaves the entity blank. Example: reW 60 with
                    // acW[0] 45 is within [40, 70], so the intake is met.
                    if (reW == 50) {
                        if (acW[0] < 25) {
                            tipEntity.setTitle("粗粮摄入不足");
                            tipEntity.setContent("粗粮不足会导致膳食纤维不足，不利于控制餐后血糖，使心血管疾病、肥胖的发病率升高，还易导致便秘等胃肠道疾病。");
                        } else if (acW[0] > 70) {
                            tipEntity.setTitle("粗粮摄入过量");
                            tipEntity.setContent("粗粮过量会导致膳食纤维过量，增加胃肠道负担，还会影响营养素的吸收。");
                        } else {
                            tipEntity.setTitle("粗粮摄入达标");
                            tipEntity.setContent("");
                        }
                    } else if (reW == 60) {
                        if (acW[0] < 40) {
                            tipEntity.setTitle("粗粮摄入不足");
                            tipEntity.setContent("粗粮不足会导致膳食纤维不足，不利于控制餐后血糖，使心血管疾病、肥胖的症状加重，还易导致便秘等胃肠道疾病。");
                        } else if (acW[0] > 70) {
                            tipEntity.setTitle("粗粮摄入过量");
                            tipEntity.setContent("粗粮过量会导致膳食纤维过量，增加胃肠道负担，还会影响营养素的吸收。");
                        } else {
                            tipEntity.setTitle("粗粮摄入达标");
                            tipEntity.setContent("");
                        }
                    } else if (reW == 25) {
                        if (acW[0] < 20) {
                            tipEntity.setTitle("粗粮摄入不足");
                            tipEntity.setContent("粗粮不足会导致膳食纤维不足，不利于控制餐后血糖，使心血管疾病、肥胖的发病率升高，还易导致便秘等胃肠道疾病。");
                        } else if (acW[0] > 40) {
                            tipEntity.setTitle("粗粮摄入过量");
                            tipEntity.setContent("粗粮过量会导致膳食纤维过量，增加胃肠道负担，加重溃疡病情。");
                        } else {
                            tipEntity.setTitle("粗粮摄入达标");
                            tipEntity.setContent("");
                        }
                    }
                    break;
                case 1:
                    // One fixed threshold: less than 300 is insufficient, otherwise it is met.
                    // There is no upper limit.
                    if (acW[0] < 300) {
                        tipEntity.setTitle("蔬菜摄入不足");
                        tipEntity.setContent("蔬菜摄入不足，可能导致膳食纤维、维生素和矿物质摄入不足，影响机体代谢。");
                    } else {
                        tipEntity.setTitle("蔬菜摄入达标");
                        tipEntity.setContent("");
                    }
                    break;
                case 2:
                    // Over when the intake exceeds 110% of reW. For example, reW 80 gives a limit
                    // of 88, so 90 is over. An intake of 0 or below sets nothing.
                    if (acW[0] > 0) {
                        if (acW[0] > 1.1 * reW) {
                            tipEntity.setTitle("已超量");
                            tipEntity.setContent("肉类超量会导致饱和脂肪摄入超标，导致肥胖、高血脂，增加患心脑血管疾病的风险！");
                        } else {
                            tipEntity.setTitle("肉类摄入达标");
                            tipEntity.setContent("");
                        }
                    }
                    break;
                case 3:

                    // The intolerance flag comes first: 0 is met and any amount is over. Then less
                    // than 30 is insufficient. The upper limit is 180 when lipid or nephropathy
                    // flags are set, else 240. For example, 200 is over only for those patients.
                    if ("Y".equals(itemValuesLatest.get("AI-00001553"))) {
                        if (acW[0] == 0) {
                            tipEntity.setTitle("蛋类摄入达标\n您对此类食物不耐受");
                            tipEntity.setContent("");
                        } else {
                            tipEntity.setTitle("蛋类摄入超量");
                            tipEntity.setContent("您对此类食物不耐受，不建议您食用。");
                        }
                    } else if (acW[0] < 30) {
                        tipEntity.setTitle("蛋类摄入不足");
                        tipEntity.setContent("鸡蛋富含优质蛋白、多种维生素、矿物质和卵磷脂，长期不吃鸡蛋可能导致优质蛋白不足，降低机体免疫力，影响记忆力。");
                    } else if (isGxz || isTnbsb) {
                        if (acW[0] >= 180) {
                            tipEntity.setTitle("蛋类摄入超量");

                            if (isGxz) {
                                tipEntity.setContent("蛋黄中胆固醇含量较高，过量吃鸡蛋会使胆固醇摄入超标，加重病情。");
                            }


                            if (isTnbsb) {
                                if (!TextUtils.isEmpty(tipEntity.getContent())) {
                                    tipEntity.setContent(tipEntity.getContent() + "过量吃鸡蛋会让体内尿素氮增加，加重肾脏负担，加重病情。");
                                } else {
                                    tipEntity.setContent("过量吃鸡蛋会让体内尿素氮增加，加重肾脏负担，加重病情。");
                                }
                            }


                        } else {
                            tipEntity.setTitle("蛋类摄入达标");
                            tipEntity.setContent("");
                        }
                    } else if (acW[0] > 240) {
                        tipEntity.setTitle("蛋类摄入超量");
                        tipEntity.setContent("过量吃鸡蛋会造成胆固醇摄入超标，营养失衡，还会加重肾脏负担。");
                    } else {
                        tipEntity.setTitle("蛋类摄入达标");
                        tipEntity.setContent("");
                    }
                    break;
                case 4:

                    // After the intolerance branch, less than 125 is insufficient. Only
                    // nephropathy sets an upper limit, over 1000; everyone else is met from 125
                    // up.
                    if ("Y".equals(itemValuesLatest.get("AI-00001551"))) {
                        if (acW[0] == 0) {
                            tipEntity.setTitle("奶类摄入达标\n您对此类食物不耐受");
                            tipEntity.setContent("");
                        } else {
                            tipEntity.setTitle("奶类摄入超量");
                            tipEntity.setContent("您对此类食物不耐受，不建议您食用。");
                        }
                    } else if (acW[0] < 125) {
                        tipEntity.setTitle("奶类摄入不足");
                        tipEntity.setContent("奶类摄入不足会使钙摄入不足，影响骨骼健康，还会使优质蛋白摄入不足，影响机体免疫力。");
                    } else {
                        if (isTnbsb) {
                            if (acW[0] > 1000) {
                                tipEntity.setTitle("奶类摄入超量");
                                tipEntity.setContent("肾病病人需要控制全天蛋白质总量，请保证全天蛋白摄入量控制在推荐量以下。");
                            } else {
                                tipEntity.setTitle("奶类摄入达标");
                                tipEntity.setContent("");
                            }
                        } else {
                            tipEntity.setTitle("奶类摄入达标");
                            tipEntity.setContent("");
                        }
                    }
                    break;
                case 5:

                    // After the intolerance branch, the met range is 7.5 to 60 inclusive. Below it
                    // is insufficient and above it is over.
                    if ("Y".equals(itemValuesLatest.get("AI-00001554"))) {
                        if (acW[0] == 0) {
                            tipEntity.setTitle("坚果摄入达标\n您对此类食物不耐受");
                            tipEntity.setContent("");
                        } else {
                            tipEntity.setTitle("坚果摄入超量");
                            tipEntity.setContent("您对此类食物不耐受，不建议您食用。");
                        }
                    } else if (acW[0] < 7.5) {
                        tipEntity.setTitle("坚果摄入不足");
                        tipEntity.setContent("长期不吃坚果可能会使不饱和脂肪酸摄入不足，易使血脂增加，诱发心脑血管疾病，还会影响记忆力和思维力。");
                    } else if (acW[0] > 60) {
                        tipEntity.setTitle("坚果摄入超量");
                        tipEntity.setContent("坚果热量和油脂含量均较高，过量吃坚果会造成热量过剩，导致肥胖，不利于心脑血管健康。");
                    } else {
                        tipEntity.setTitle("坚果摄入达标");
                        tipEntity.setContent("");
                    }
                    break;
                case 6:

                    // Here the intake is compared as a small count, not in grams. With the
                    // intolerance flag, up to 1 is met and more is over.
                    if ("Y".equals(itemValuesLatest.get("AI-00001556"))) {
                        if (acW[0] <= 1) {
                            tipEntity.setTitle("豆类摄入达标\n您对此类食物不耐受");
                            tipEntity.setContent("");
                        } else {
                            tipEntity.setTitle("豆类摄入超量");
                            tipEntity.setContent("您对此类食物不耐受，不建议您食用。");
                        }
                    } else if (acW[0] <= 1) {
                        tipEntity.setTitle("豆类摄入不足");
                        tipEntity.setContent("豆制品富含优质蛋白、钙和大豆异黄酮，且不含胆固醇，长期不吃大豆及豆制品，会影响心脏健康，减少肾脏保护。");
                    } else if (acW[0] == 2) {
                        tipEntity.setTitle("豆类摄入达标");
                        tipEntity.setContent("");
                    } else if (acW[0] == 3) {
                        // With both flags set, the gout check sets the same title again and adds
                        // its sentence after the nephropathy one.
                        if (isTnbsb) {
                            tipEntity.setTitle("豆类摄入超量");
                            tipEntity.setContent("肾病病人需要控制全天蛋白质总量，请保证全天蛋白摄入量控制在推荐量以下。");
                        }

                        if (isGns) {
                            tipEntity.setTitle("豆类摄入超量");
                            if (!TextUtils.isEmpty(tipEntity.getContent())) {
                                tipEntity.setContent(tipEntity.getContent() + "大豆中嘌呤含量较高，需要注意控制摄入量。");
                            } else {
                                tipEntity.setContent("大豆中嘌呤含量较高，需要注意控制摄入量。");
                            }
                        }
                    }
                    break;

                case 7:
                    // 油、盐按各项摄入比例的组合判断是否超标
                    if (acW.length == 7) {

                        int allRatio = 0;
                        for (int ratioIndex = 0; ratioIndex < acW.length; ratioIndex++) {
                            // The compound += truncates to int after each addition. For example,
                            // seven entries of 0.5 leave allRatio at 0, and both checks are
                            // skipped.
                            allRatio += acW[ratioIndex];
                        }
                        if (allRatio > 0) {

                            // The oil verdict is set first with a stricter limit (70, or 50 for
                            // entry 1) for obesity, lipid, hypertension, cerebrovascular or
                            // coronary flags. Otherwise the limits are 80 and 60.
                            if (isFat || isGxz || isGxy || isNxgb || isGxb) {

                                // For non-negative entries, every pair or single here is bounded
                                // by the three-entry sum. So the test comes down to the sum
                                // reaching 70, or acW[1] reaching 50.
                                if (acW[0] + acW[1] + acW[2] >= 70 ||
                                        acW[0] + acW[1] >= 70 || acW[1] + acW[2] >= 70 || acW[0] + acW[2] >= 70 ||
                                        acW[0] >= 70 || acW[1] >= 50 || acW[2] >= 70) {
                                    tipEntity.setTitle("油超标");
                                    tipEntity.setContent("油脂摄入过量会加重肥胖，升高血脂、血压，加重心脑血管疾病病情。");

                                } else {
                                    tipEntity.setTitle("油达标");
                                    tipEntity.setContent("");
                                }

                            } else {
                                if (acW[0] + acW[1] + acW[2] >= 80 ||
                                        acW[0] + acW[1] >= 80 || acW[1] + acW[2] >= 80 || acW[0] + acW[2] >= 80 ||
                                        acW[0] >= 80 || acW[1] >= 60 || acW[2] >= 80) {
                                    tipEntity.setTitle("油超标");
                                    tipEntity.setContent("油脂摄入过量会导致肥胖；血中胆固醇和脂肪酸过多，造成血管堵塞，易患心脏病、脑中风。");

                                } else {
                                    tipEntity.setTitle("油达标");
                                    tipEntity.setContent("");
                                }

                            }

                            // The salt verdict is judged separately on entries 0, 1, 2, 5 and 6
                            // and appended to the oil title. For example, {40,35,0,0,0,10,0} with
                            // hypertension gives "油超标" (75 ≥ 70) followed by "盐超标" (85 ≥ 70).
                            if (isGxy || isTnbsb || isNxgb || isGxb || isTnbz) {
                                if (acW[0] + acW[1] + acW[2] + acW[5] + acW[6] >= 70 ||
                                        acW[0] + acW[1] + acW[2] + acW[5] >= 70 || acW[0] + acW[1] + acW[5] + acW[6] >= 70 || acW[1] + acW[2] + acW[5] + acW[6] >= 70 ||
                                        acW[0] + acW[2] + acW[5] + acW[6] >= 70 || acW[0] + acW[1] + acW[2] + acW[6] >= 70 ||
                                        acW[0] + acW[1] + acW[5] >= 70 || acW[1] + acW[2] + acW[5] >= 70 || acW[1] + acW[5] + acW[6] >= 70 || acW[0] + acW[2] + acW[5] >= 70 || acW[0] + acW[5] + acW[6] >= 70 || acW[2] + acW[5] + acW[6] >= 70 ||
                                        acW[0] + acW[1] + acW[2] >= 70 || acW[1] + acW[2] + acW[6] >= 70 || acW[0] + acW[1] + acW[6] >= 70 || acW[0] + acW[2] + acW[6] >= 70 ||
                                        acW[1] + acW[5] >= 70 || acW[0] + acW[5] >= 70 || acW[2] + acW[5] >= 70 || acW[5] + acW[6] >= 70 ||
                                        acW[0] + acW[1] >= 70 || acW[1] + acW[2] >= 70 || acW[1] + acW[6] >= 70 || acW[0] + acW[2] >= 70 || acW[0] + acW[6] >= 70 || acW[2] + acW[6] >= 70 ||
                                        acW[5] >= 50 ||
                                        acW[1] >= 70 || acW[0] >= 70 || acW[2] >= 70 || acW[6] >= 70) {

                                    // getTitle is always non-null here, because both oil branches
                                    // set a title first. The result is a combined title such as
                                    // "油达标盐超标".
                                    tipEntity.setTitle(tipEntity.getTitle() + "盐超标");
                                    if (!TextUtils.isEmpty(tipEntity.getContent())) {
                                        tipEntity.setContent(tipEntity.getContent() + "\n盐超标会升高血压，加重肾脏负担，加重心脑血管疾病病情。");
                                    } else {
                                        tipEntity.setContent("盐超标会升高血压，加重肾脏负担，加重心脑血管疾病病情。");
                                    }

                                } else {
                                    tipEntity.setTitle(tipEntity.getTitle() + "盐达标");
                                    if (!TextUtils.isEmpty(tipEntity.getContent())) {
                                        tipEntity.setContent(tipEntity.getContent() + "");
                                    } else {
                                        tipEntity.setContent("");
                                    }
                                }

                            } else {
                                // For non-negative entries, the five-entry sum is at least every
                                // smaller combination. With its limit at 70 here, the result comes
                                // down to that sum reaching 70, or acW[5] reaching 60.
                                if (acW[0] + acW[1] + acW[2] + acW[5] + acW[6] >= 70 ||
                                        acW[0] + acW[1] + acW[2] + acW[5] >= 80 || acW[0] + acW[1] + acW[5] + acW[6] >= 80 || acW[1] + acW[2] + acW[5] + acW[6] >= 80 ||
                                        acW[0] + acW[2] + acW[5] + acW[6] >= 80 || acW[0] + acW[1] + acW[2] + acW[6] >= 80 ||
                                        acW[0] + acW[1] + acW[5] >= 80 || acW[1] + acW[2] + acW[5] >= 80 || acW[1] + acW[5] + acW[6] >= 80 || acW[0] + acW[2] + acW[5] >= 80 || acW[0] + acW[5] + acW[6] >= 80 || acW[2] + acW[5] + acW[6] >= 80 ||
                                        acW[0] + acW[1] + acW[2] >= 80 || acW[1] + acW[2] + acW[6] >= 80 || acW[0] + acW[1] + acW[6] >= 80 || acW[0] + acW[2] + acW[6] >= 80 ||
                                        acW[1] + acW[5] >= 80 || acW[0] + acW[5] >= 80 || acW[2] + acW[5] >= 80 || acW[5] + acW[6] >= 80 ||
                                        acW[0] + acW[1] >= 80 || acW[1] + acW[2] >= 80 || acW[1] + acW[6] >= 80 || acW[0] + acW[2] >= 80 || acW[0] + acW[6] >= 80 || acW[2] + acW[6] >= 80 ||
                                        acW[5] >= 60 ||
                                        acW[1] >= 80 || acW[0] >= 80 || acW[2] >= 80 || acW[6] >= 80) {

                                    tipEntity.setTitle(tipEntity.getTitle() + "盐超标");
                                    if (!TextUtils.isEmpty(tipEntity.getContent())) {
                                        tipEntity.setContent(tipEntity.getContent() + "\n盐超标会增加患高血压风险，加重肾脏负担，还会导致心脑血管疾病的发病率增加。");
                                    } else {
                                        tipEntity.setContent("盐超标会增加患高血压风险，加重肾脏负担，还会导致心脑血管疾病的发病率增加。");
                                    }

                                } else {
                                    tipEntity.setTitle(tipEntity.getTitle() + "盐达标");
                                    if (!TextUtils.isEmpty(tipEntity.getContent())) {
                                        tipEntity.setContent(tipEntity.getContent() + "");
                                    } else {
                                        tipEntity.setContent("");
                                    }
                                }
                            }

                        }
                    }
                    break;
            }

        }
        return tipEntity;
    }

}
