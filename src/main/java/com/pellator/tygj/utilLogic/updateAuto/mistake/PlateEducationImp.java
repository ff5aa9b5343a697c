/*
 * Picks up to five diet-education cards for a plate, one per food group (staple, meat, vegetables,
 * egg/milk/beans and the masking text), from a list of EatEducation entries.
 * getEatEducationForPlate keeps the entries that pass isExistContiation against the disease set.
 * For each group it splits them into mistake entries (those with a oneStage) and recommended ones,
 * then asks evaluator logics which known mistakes hold. The first confirmed mistake in a fixed
 * priority order drives fillPlate; otherwise fillDefaultPlate takes a random recommended entry.
 * Both helpers build the card through getPlateEducationBean and append it to the shared
 * plateEducationBeans list, which is what the method returns.
 */
package com.pellator.tygj.utilLogic.updateAuto.mistake;

import android.text.TextUtils;
import android.util.Log;

import com.pellator.tygj.db.entity.Cookbook;
import com.pellator.tygj.db.entity.EatEducation;
import com.pellator.tygj.utilLogic.ILogic;
import com.pellator.tygj.utilLogic.disease.MyDiseaseUtil;
import com.pellator.tygj.utilLogic.evaluate.Acstkzs;
import com.pellator.tygj.utilLogic.evaluate.Gdjs;
import com.pellator.tygj.utilLogic.evaluate.Ssxwbz;
import com.pellator.tygj.utilLogic.evaluate.Tshhwcl;
import com.pellator.tygj.utilLogic.evaluate.W3zfsbz;
import com.pellator.tygj.utilLogic.evaluate.Yjbd;
import com.pellator.tygj.utilLogic.evaluate.Ysqtwq;
import com.pellator.tygj.utilLogic.evaluate.Yybjh;
import com.pellator.tygj.utilLogic.evaluate.Yzdbbz;
import com.pellator.tygj.utilLogic.evaluate.Zfcb;
import com.pellator.tygj.utilLogic.updateAuto.BaseUpdateAuto;
import com.pellator.tygj.utilLogic.updateAuto.IPlateEducation;
import com.pellator.tygj.utilLogic.updateAuto.PlateEducationBean;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Random;

public class PlateEducationImp extends BaseUpdateAuto implements IPlateEducation {
    /**
     * Cards are appended here, and this same list is what getEatEducationForPlate returns. Each
     * call of getEatEducationForPlate starts a fresh list, so an earlier call's cards are not
     * carried over.
     */
    List<PlateEducationBean> plateEducationBeans = new ArrayList<>();


    //==================饮食教育饮食误区筛选==================
    private String diseaseConvert(String diseases) {
        // Splits the semicolon-separated condition list and uses at most its first two entries, so
        // "A;B;C" becomes alias(A)、alias(B) and C is dropped; a single entry returns just its
        // alias.
        String[] disease = diseases.split(";");
        if (disease.length > 1) {
            // Two aliases are joined with the Chinese enumeration comma "、", not with a semicolon.
            return MyDiseaseUtil.getDiseaseAlias(disease[0])
                    + "、" + MyDiseaseUtil.getDiseaseAlias(disease[1]);
        } else {
            return MyDiseaseUtil.getDiseaseAlias(disease[0]);
        }
    }

    /**
     * Builds one card from the chosen entry. The group letter sets the card type number and the
     * group text that goes last in notice, while isRecommend decides whether oneStage goes first.
     * For example, "T" with isRecommend false gives type 2 and notice [oneStage, disease aliases,
     * titleCommon, vegetables]; with true, oneStage is left out and three items remain. A letter
     * other than R to V returns a bean with neither type nor notice set.
     */
    private PlateEducationBean getPlateEducationBean(EatEducation eatEducation, String type, boolean isRecommend) {
        PlateEducationBean plateEducationBean = new PlateEducationBean();
        // startTime only feeds the timing logs in the later branches; the card content does not
        // depend on it.
        long startTime = System.currentTimeMillis();
        // equals is called on type itself, so type must be non-null; every caller in this class
        // passes one of the fixed letters.
        if (type.equals("R")) {
            if (isRecommend) {
                // "R" maps to type 1 and the staple text.
                plateEducationBean.setType(1);
                EatEducation eatEducationSel = eatEducation;
                ArrayList<String> arrayList = new ArrayList<>();
                // Recommended cards begin with the disease aliases, while mistake cards begin with
                // oneStage, so the same notice index holds different items for the two kinds.
                arrayList.add(diseaseConvert(eatEducationSel.getContiationList()));
                arrayList.add(eatEducationSel.getTitleCommon());
                arrayList.add(eatEducationSel.getStaple());
                plateEducationBean.setNotice(arrayList);
            } else {
                plateEducationBean.setType(1);
                EatEducation eatEducationSel = eatEducation;
                ArrayList<String> arrayList = new ArrayList<>();
                // The mistake name from oneStage leads the card so the card states which mistake
                // it answers.
                arrayList.add(eatEducationSel.getOneStage());
                arrayList.add(diseaseConvert(eatEducationSel.getContiationList()));
                arrayList.add(eatEducationSel.getTitleCommon());
                arrayList.add(eatEducationSel.getStaple());
                plateEducationBean.setNotice(arrayList);
            }
        } else if (type.equals("S")) {
            // Only logs the elapsed time under the tag "time"; nothing here affects the bean.
            Log.i("time",System.currentTimeMillis()-startTime+"RRRRR");
            startTime = System.currentTimeMillis();
            if (isRecommend) {
                // "S" maps to type 3 and the meat text; the type numbers are not in letter order:
                // R=1, S=3, T=2, U=4, V=5.
                plateEducationBean.setType(3);
                EatEducation eatEducationSel = eatEducation;
                ArrayList<String> arrayList = new ArrayList<>();
                arrayList.add(diseaseConvert(eatEducationSel.getContiationList()));
                arrayList.add(eatEducationSel.getTitleCommon());

                arrayList.add(eatEducationSel.getMeat());
                plateEducationBean.setNotice(arrayList);
            } else {
                plateEducationBean.setType(3);
                EatEducation eatEducationSel = eatEducation;
                ArrayList<String> arrayList = new ArrayList<>();
                arrayList.add(eatEducationSel.getOneStage());
                arrayList.add(diseaseConvert(eatEducationSel.getContiationList()));
                arrayList.add(eatEducationSel.getTitleCommon());
                arrayList.add(eatEducationSel.getMeat());
                plateEducationBean.setNotice(arrayList);
            }

        } else if (type.equals("T")) {
            Log.i("time",System.currentTimeMillis()-startTime+"SSSSSS");
            startTime = System.currentTimeMillis();
            if (isRecommend) {
                // "T" maps to type 2 and the vegetables text.
                plateEducationBean.setType(2);
                EatEducation eatEducationSel = eatEducation;
                ArrayList<String> arrayList = new ArrayList<>();
                arrayList.add(diseaseConvert(eatEducationSel.getContiationList()));
                arrayList.add(eatEducationSel.getTitleCommon());

                arrayList.add(eatEducationSel.getVegetables());
                plateEducationBean.setNotice(arrayList);
            } else {
                plateEducationBean.setType(2);
                EatEducation eatEducationSel = eatEducation;
                ArrayList<String> arrayList = new ArrayList<>();
                arrayList.add(eatEducationSel.getOneStage());
                arrayList.add(diseaseConvert(eatEducationSel.getContiationList()));
                arrayList.add(eatEducationSel.getTitleCommon());
                arrayList.add(eatEducationSel.getVegetables());
                plateEducationBean.setNotice(arrayList);
            }
        } else if (type.equals("U")) {
            Log.i("time",System.currentTimeMillis()-startTime+"TTTTTTTT");
            startTime = System.currentTimeMillis();
            if (isRecommend) {
                // "U" maps to type 4 and the egg/milk/beans text.
                plateEducationBean.setType(4);
                EatEducation eatEducationSel = eatEducation;
                ArrayList<String> arrayList = new ArrayList<>();
                arrayList.add(diseaseConvert(eatEducationSel.getContiationList()));
                arrayList.add(eatEducationSel.getTitleCommon());
                arrayList.add(eatEducationSel.getEggMilkBeans());
                plateEducationBean.setNotice(arrayList);
            } else {
                plateEducationBean.setType(4);
                EatEducation eatEducationSel = eatEducation;
                ArrayList<String> arrayList = new ArrayList<>();
                arrayList.add(eatEducationSel.getOneStage());
                arrayList.add(diseaseConvert(eatEducationSel.getContiationList()));
                arrayList.add(eatEducationSel.getTitleCommon());
                arrayList.add(eatEducationSel.getEggMilkBeans());
                plateEducationBean.setNotice(arrayList);
            }
        } else if (type.equals("V")) {
            Log.i("time",System.currentTimeMillis()-startTime+"UUUUUUU");
            startTime=System.currentTimeMillis();
            if (isRecommend) {
                // "V" maps to type 5 and the masking text.
                plateEducationBean.setType(5);
                EatEducation eatEducationSel = eatEducation;
                ArrayList<String> arrayList = new ArrayList<>();
                arrayList.add(diseaseConvert(eatEducationSel.getContiationList()));
                arrayList.add(eatEducationSel.getTitleCommon());
                arrayList.add(eatEducationSel.getMasking());
                plateEducationBean.setNotice(arrayList);
            } else {
                plateEducationBean.setType(5);
                EatEducation eatEducationSel = eatEducation;
                ArrayList<String> arrayList = new ArrayList<>();
                arrayList.add(eatEducationSel.getOneStage());
                arrayList.add(diseaseConvert(eatEducationSel.getContiationList()));
                arrayList.add(eatEducationSel.getTitleCommon());
                arrayList.add(eatEducationSel.getMasking());
                plateEducationBean.setNotice(arrayList);
            }
            Log.i("time",System.currentTimeMillis()-startTime+"VVVVVV");
        }
        // The bean is always returned, even when no branch matched and it was left empty.
        return plateEducationBean;
    }

    /**
     * Appends a card built from a uniformly random entry of the recommended list, flagged as
     * recommended. An empty list adds nothing, so that group simply gets no card.
     */
    public void fillDefaultPlate(List<EatEducation> srcListRecommend, String type) {
        if (srcListRecommend.size() != 0) {
            Random rand = new Random();
            // nextInt(size) yields 0 to size-1; for a size of 3 it picks index 0, 1 or 2. The size
            // check above matters because nextInt(0) throws IllegalArgumentException.
            int index = rand.nextInt(srcListRecommend.size());
            EatEducation eatEducationSel = srcListRecommend.get(index);
            plateEducationBeans.add(getPlateEducationBean(eatEducationSel, type, true));
        }
    }

    /**
     * Draws one mistake name at random from mistake, collects every srcList entry whose oneStage
     * equals it, and appends a non-recommended card built from a random one of those. It returns
     * false without adding anything when srcList is empty or no entry matches, and true after
     * appending; getEatEducationForPlate ignores this result.
     */
    public boolean fillPlate(List<EatEducation> srcList, ArrayList<String> mistake, String type) {
        if (srcList.size() == 0) {
            return false;
        } else {
            Random rand = new Random();
            // mistake must be non-empty because nextInt(0) throws; callers check mistake.size() >
            // 0 first. In this class mistake holds exactly one name, so the draw always picks
            // index 0.
            int index = rand.nextInt(mistake.size());
            String mistakeSel = mistake.get(index);
            List<EatEducation> eatMistakes = new ArrayList<>();
            for (EatEducation eatEducation : srcList) {
                // Matching is exact string equality, so the names in mistake must match the
                // entries' stage text character for character, including the full-width brackets
                // and commas.
                if (eatEducation.getOneStage().equals(mistakeSel)) {
                    eatMistakes.add(eatEducation);
                }
            }
            //从匹配该误区的条目中随机取一条
            if (eatMistakes.size() > 0) {
                index = rand.nextInt(eatMistakes.size());
                plateEducationBeans.add(getPlateEducationBean(eatMistakes.get(index), type, false));
                return true;
            } else {
                return false;
            }
        }
    }

    /**
     * Each call starts a new card list, sorts the entries into buckets, then handles the five
     * groups in fixed order R, S, T, U, V and adds at most one card per group, so the result holds
     * zero to five cards in that order. It returns null only when no entry passes the condition
     * filter; if entries pass but no group yields a card, it returns an empty list.
     */
    @Override
    public List<PlateEducationBean> getEatEducationForPlate(List<EatEducation> srcList, ArrayList<Cookbook> cookbooks) {
        plateEducationBeans = new ArrayList<>();
        List<EatEducation> src = new ArrayList<>();
        List<EatEducation> srcList0 = new ArrayList<>();
        List<EatEducation> srcList1 = new ArrayList<>();
        List<EatEducation> srcList2 = new ArrayList<>();
        List<EatEducation> srcList3 = new ArrayList<>();
        List<EatEducation> srcList4 = new ArrayList<>();
        List<EatEducation> srcListRecommend0 = new ArrayList<>();
        List<EatEducation> srcListRecommend1 = new ArrayList<>();
        List<EatEducation> srcListRecommend2 = new ArrayList<>();
        List<EatEducation> srcListRecommend3 = new ArrayList<>();
        List<EatEducation> srcListRecommend4 = new ArrayList<>();
        long startTime = System.currentTimeMillis();
        HashSet<String> setMistake0 = new HashSet<>();
        HashSet<String> setMistake1 = new HashSet<>();
        HashSet<String> setMistake2 = new HashSet<>();
        HashSet<String> setMistake3 = new HashSet<>();
        HashSet<String> setMistake4 = new HashSet<>();
        // getDiseaseSet supplies the set that isExistContiation checks each entry against; an
        // entry that fails is ignored by every group.
        HashSet<String> hashSet = getDiseaseSet();
        for (EatEducation eatEducation : srcList) {
            if (isExistContiation(eatEducation, hashSet)) {
                src.add(eatEducation);
                // An entry joins every group whose text is non-empty, so a single entry can feed
                // several cards. Within a group, entries with a oneStage go to the mistake list
                // and their stage text goes to the set used for the lookups below.
                if (!TextUtils.isEmpty(eatEducation.getStaple())) {
                    if (!TextUtils.isEmpty(eatEducation.getOneStage())) {
                        srcList0.add(eatEducation);
                        setMistake0.add(eatEducation.getOneStage());
                    }
                    // The label test is separate from the oneStage test, so an entry labelled "推荐"
                    // that also has a oneStage is both a mistake candidate and a default
                    // candidate.
                    if (eatEducation.getLabel().equals("推荐")) {
                        srcListRecommend0.add(eatEducation);
                    }
                }
                if (!TextUtils.isEmpty(eatEducation.getMeat())) {
                    if (!TextUtils.isEmpty(eatEducation.getOneStage())) {
                        srcList1.add(eatEducation);
                        setMistake1.add(eatEducation.getOneStage());
                    }
                    if (eatEducation.getLabel().equals("推荐")) {
                        srcListRecommend1.add(eatEducation);
                    }
                }
                if (!TextUtils.isEmpty(eatEducation.getVegetables())) {
                    if (!TextUtils.isEmpty(eatEducation.getOneStage())) {
                        srcList2.add(eatEducation);
                        setMistake2.add(eatEducation.getOneStage());
                    }
                    if (eatEducation.getLabel().equals("推荐")) {
                        srcListRecommend2.add(eatEducation);
                    }
                }
                if (!TextUtils.isEmpty(eatEducation.getEggMilkBeans())) {
                    if (!TextUtils.isEmpty(eatEducation.getOneStage())) {
                        srcList3.add(eatEducation);
                        setMistake3.add(eatEducation.getOneStage());
                    }
                    if (eatEducation.getLabel().equals("推荐")) {
                        srcListRecommend3.add(eatEducation);
                    }
                }
                if (!TextUtils.isEmpty(eatEducation.getMasking())) {
                    if (!TextUtils.isEmpty(eatEducation.getOneStage())) {
                        srcList4.add(eatEducation);
                        setMistake4.add(eatEducation.getOneStage());
                    }
                    if (eatEducation.getLabel().equals("推荐")) {
                        srcListRecommend4.add(eatEducation);
                    }
                }
            }
        }
        Log.i("time", System.currentTimeMillis() - startTime + "1111111111");
        startTime = System.currentTimeMillis();

        // null here tells the caller that no entry fits the user's conditions at all, which is
        // different from an empty card list.
        if (src.size() == 0) {
            return null;
        } else {
            // Without any mistake entry for staples there is nothing for the evaluators to
            // confirm, so the group goes straight to a random recommended entry.
            if (srcList0.size() == 0) {
                fillDefaultPlate(srcListRecommend0, "R");
            } else {
//                1.	不限制粗粮，吃的多
                Tshhwcl tshhwcl = getBaseLogic(Tshhwcl.class);
                // Each flag needs both conditions: some staple entry names that mistake, and the
                // evaluator confirms it. Because && short-circuits, the evaluator is not asked
                // when no entry names the mistake. For staples, Tshhwcl and Ssxwbz also receive
                // cookbooks.
                boolean bxzcl =
                        setMistake0.contains("不限制粗粮，吃的多")
                                && tshhwcl.isExist("不限制粗粮，吃的多", cookbooks)
                        ;
                //2.	【**】餐吃的少（固定为false）
                boolean ccds = false;
                //吃【**】黏米类主食（固定为false）
                boolean cnmlzs = false;
                boolean clcds =
                        setMistake0.contains("粗粮吃的少")
                                && getBaseLogic(Ssxwbz.class).isExist("粗粮吃的少", cookbooks)
                        ;
                //主食吃的多
                boolean zscdd =
                        setMistake0.contains("主食吃的多")
                                && getBaseLogic(Tshhwcl.class).isExist("主食吃的多", cookbooks)
                        ;
                // The else-if chain keeps only the first confirmed mistake in the listed order, so
                // mistake holds at most one name; if both bxzcl and zscdd are true, only
                // "不限制粗粮，吃的多" is used.
                ArrayList<String> mistake = new ArrayList<>();
                if (bxzcl) {
                    mistake.add("不限制粗粮，吃的多");
                } else if (ccds) {
                    mistake.add("【**】餐吃的少");
                } else if (cnmlzs) {
                    mistake.add("吃【**】黏米类主食");
                } else if (clcds) {
                    mistake.add("粗粮吃的少");
                } else if (zscdd) {
                    mistake.add("主食吃的多");
                }
                // When no flag is set, the group falls back to a random recommended entry, so the
                // else branch never gets an empty mistake list. The isEmpty and size checks repeat
                // the check that fillDefaultPlate makes itself.
                if (!bxzcl && !ccds && !cnmlzs && !clcds && !zscdd) {
                    if (!srcListRecommend0.isEmpty() && srcListRecommend0.size() > 0) {
                        fillDefaultPlate(srcListRecommend0, "R");
                    }
                } else {
                    if (mistake.size() > 0) {
                        // The chosen name passed the setMistake0 check, and that set was filled
                        // from srcList0's oneStage values, so fillPlate always finds at least one
                        // match here and adds a card. The same holds for each group below.
                        fillPlate(srcList0, mistake, "R");
                    }
                }
            }
            Log.i("time", System.currentTimeMillis() - startTime + "2222222");
            startTime = System.currentTimeMillis();
            // Meat group; it follows the same pattern as staples: direct default when no mistake
            // entry exists, otherwise evaluator checks.
            if (srcList1.size() == 0) {
                fillDefaultPlate(srcListRecommend1, "S");
            } else {
                //1.	吃肉多
                Zfcb zfcb = getBaseLogic(Zfcb.class);
                // Zfcb answers the three meat-amount checks and Yzdbbz the two low-intake checks;
                // each is called with the mistake text alone.
                boolean crd = setMistake1.contains("吃肉多")
                        && zfcb.isExist("吃肉多")
                        ;
                //2.	吃肉多（轻中度）
                boolean crdqzd = setMistake1.contains("吃肉多（轻中度）") && zfcb.isExist("吃肉多（轻中度）");
                //3.	吃肉多（重度）
                boolean crdzd = setMistake1.contains("吃肉多（重度）") && zfcb.isExist("吃肉多（重度）");
                //4.	吃【**】肉多（轻中度）
                boolean cxxrdqzd = false;
                //5.	吃【**】肉多（重度）
                boolean cxxrdzd = false;
                //6.	很少吃肉
                Yzdbbz yzdbbz = getBaseLogic(Yzdbbz.class);
                boolean hscr = setMistake1.contains("很少吃肉")
                        && yzdbbz.isExist("很少吃肉")
                        ;
                //7.	很少吃鱼虾贝类等水产品
                boolean hscyxb = setMistake1.contains("很少吃鱼虾贝类等水产品")
                        && yzdbbz.isExist("很少吃鱼虾贝类等水产品")
                        ;
                ArrayList<String> mistake = new ArrayList<>();
                // Priority runs from the general "吃肉多" through its graded forms to the low-intake
                // mistakes; only the first true flag reaches fillPlate.
                if (crd) {
                    mistake.add("吃肉多");
                } else if (crdqzd) {
                    mistake.add("吃肉多（轻中度）");
                } else if (crdzd) {
                    mistake.add("吃肉多（重度）");
                } else if (cxxrdqzd) {
                    mistake.add("吃【**肉】多（轻中度）");
                } else if (cxxrdzd) {
                    mistake.add("吃【**肉】多（重度）");
                } else if (hscr) {
                    mistake.add("很少吃肉");
                } else if (hscyxb) {
                    mistake.add("很少吃鱼虾贝类等水产品");
                }

                if (!crd && !crdqzd && !crdzd && !cxxrdqzd && !cxxrdzd && !hscr && !hscyxb) {
                    if (!srcListRecommend1.isEmpty() && srcListRecommend1.size() > 0) {
                        fillDefaultPlate(srcListRecommend1, "S");
                    }
                } else {
                    if (mistake.size() > 0) {
                        fillPlate(srcList1, mistake, "S");
                    }
                }
            }
            Log.i("time", System.currentTimeMillis() - startTime + "3333333");
            startTime = System.currentTimeMillis();

            if (srcList2.size() == 0) {
                //没有误区条目时从推荐中随机取一条
                fillDefaultPlate(srcListRecommend2, "T");
            } else {
//                            1.	每天蔬菜颜色＜4种
                boolean mtscys =
                        setMistake2.contains("每天蔬菜颜色＜4种")
                                && getBaseLogic(Yybjh.class).isExist("每天蔬菜颜色＜4种")
                        ;
                //2.	蔬菜吃的少
                boolean sccds =
                        setMistake2.contains("蔬菜吃的少")
                                && getBaseLogic(Ssxwbz.class).isExist("蔬菜吃的少")
                        ;
                ArrayList<String> mistake = new ArrayList<>();
                // Vegetable colour variety, confirmed by Yybjh, outranks low vegetable intake,
                // confirmed by Ssxwbz.
                if (mtscys) {
                    mistake.add("每天蔬菜颜色＜4种");
                } else if (sccds) {
                    mistake.add("蔬菜吃的少");
                }
                if (!mtscys && !sccds) {
                    if (!srcListRecommend2.isEmpty() && srcListRecommend2.size() > 0) {
                        fillDefaultPlate(srcListRecommend2, "T");
                    }
                } else {
                    if (mistake.size() > 0) {
                        fillPlate(srcList2, mistake, "T");
                    }
                }
            }

            Log.i("time", System.currentTimeMillis() - startTime + "4444444");
            startTime = System.currentTimeMillis();

            if (srcList3.size() == 0) {
                fillDefaultPlate(srcListRecommend3, "U");
            } else {
//                    1.	很少吃大豆及豆制品
                boolean hscdajd =
                        setMistake3.contains("很少吃大豆及豆制品")
                                && getBaseLogic(Ssxwbz.class).isExist("很少吃大豆及豆制品")
                        ;
                //2.	很少吃蛋类
                boolean hscdl =
                        setMistake3.contains("很少吃蛋类")
                                && getBaseLogic(Yzdbbz.class).isExist("很少吃蛋类")
                        ;
                ArrayList<String> mistake = new ArrayList<>();
                // Low soybean intake, confirmed by Ssxwbz, outranks low egg intake, confirmed by
                // Yzdbbz.
                if (hscdajd) {
                    mistake.add("很少吃大豆及豆制品");
                } else if (hscdl) {
                    mistake.add("很少吃蛋类");
                }

                if (!hscdajd && !hscdl) {
                    if (!srcListRecommend3.isEmpty() && srcListRecommend3.size() > 0) {
                        fillDefaultPlate(srcListRecommend3, "U");
                    }
                } else {
                    if (mistake.size() > 0) {
                        fillPlate(srcList3, mistake, "U");
                    }
                }
            }

            Log.i("time", System.currentTimeMillis() - startTime + "55555555");
            startTime = System.currentTimeMillis();

            if (srcList4.size() == 0) {
                fillDefaultPlate(srcListRecommend4, "V");
            } else {
//                             1.	口味偏咸（吃盐多）
                boolean kwpx =
                        setMistake4.contains("口味偏咸（吃盐多）")
                                && getBaseLogic(Ysqtwq.class).isExist("口味偏咸（吃盐多）")
                        ;
                //2.	每类食物都吃的少
                boolean mlscds =
                        setMistake4.contains("每类食物都吃的少")
                                && getBaseLogic(Gdjs.class).isExist("每类食物都吃的少")
                        ;
                // yjbd checks the same stage text as mlscds but asks Yjbd. Both are evaluated, and
                // either one being true selects "每类食物都吃的少", so the card is the same whichever
                // evaluator confirmed it.
                boolean yjbd =
                        setMistake4.contains("每类食物都吃的少")
                                && getBaseLogic(Yjbd.class).isExist("每类食物都吃的少")
                        ;
                //4.	长期吃一种植物油（＞1个月）
                boolean cqcyzzwy =
                        setMistake4.contains("长期吃一种植物油（＞1个月）")
                                && getBaseLogic(W3zfsbz.class).isExist("长期吃一种植物油（＞1个月）")
                        ;
                ArrayList<String> mistake = new ArrayList<>();
                // Salt outranks the other masking mistakes, and the vegetable-oil mistake is used
                // only when none of the others is confirmed.
                if (kwpx) {
                    mistake.add("口味偏咸（吃盐多）");
                } else if (mlscds) {
                    mistake.add("每类食物都吃的少");
                } else if (yjbd) {
                    mistake.add("每类食物都吃的少");
                } else if (cqcyzzwy) {
                    mistake.add("长期吃一种植物油（＞1个月）");
                }
                if (!kwpx && !yjbd && !mlscds && !cqcyzzwy) {
                    if (!srcListRecommend4.isEmpty() && srcListRecommend4.size() > 0) {
                        fillDefaultPlate(srcListRecommend4, "V");
                    }

                } else {
                    if (mistake.size() > 0) {
                        fillPlate(srcList4, mistake, "V");
                    }
                }
            }
            Log.i("time", System.currentTimeMillis() - startTime + "666666");
            startTime = System.currentTimeMillis();
            // A later call assigns a new list to the field, so the list returned here is not
            // refilled by later calls of this method.
            return plateEducationBeans;
        }
    }


//==================饮食教育饮食误区筛选==================


    @Override
    public ILogic[] getLogicForParams() {
        // Eleven evaluator instances, with Ssxwbz and Yzdbbz each listed twice; the disease logics
        // from getAllDiseaseForParams are appended after them, so the result length is 11 plus
        // their count.
        ILogic[] logic = new ILogic[]{
                new Gdjs()
                , new Tshhwcl()
                , new Acstkzs()
                , new Ssxwbz()
                , new Zfcb()
                , new Yzdbbz()
                , new Ssxwbz()
                , new Yzdbbz()
                , new Ysqtwq()
                , new Yjbd()
                , new Yybjh()

        };
        // The array size and the array that is copied come from separate calls to
        // getAllDiseaseForParams, so those calls must return arrays of equal length or arraycopy
        // throws.
        ILogic[] c = new ILogic[logic.length + getAllDiseaseForParams().length];
        System.arraycopy(logic, 0, c, 0, logic.length);
        System.arraycopy(getAllDiseaseForParams(), 0, c, logic.length, getAllDiseaseForParams().length);
        return c;
    }

    @Override
    public String getStartDateHistory() {
        List<String> strings = new ArrayList<>();
        // getLogicForParams creates new evaluator instances on every call, so each date method
        // builds the full set again before reading its dates.
        for (ILogic ilogic : getLogicForParams()) {
            strings.add(ilogic.getStartDateHistory());
        }
        // togetherDate receives false here and true in getEndDateHistory; how that flag combines
        // the dates is decided in the base class.
        return togetherDate(false, strings.toArray(new String[]{}));
    }

    @Override
    public String getEndDateHistory() {
        List<String> strings = new ArrayList<>();
        for (ILogic ilogic : getLogicForParams()) {
            strings.add(ilogic.getEndDateHistory());
        }
        // Same collection as the start date, but over each logic's end date and with the flag set
        // to true.
        return togetherDate(true, strings.toArray(new String[]{}));
    }
}
