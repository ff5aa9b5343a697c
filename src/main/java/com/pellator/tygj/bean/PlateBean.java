/*
 * Works out two diet-plate values for the current customer: a coarse-grain percentage chosen from
 * disease flags, and taboo education entries grouped by taboo name. getCoarseRatio asks
 * DiseaseManagerUtil for each disease helper and sets instance flags from the disease lists they
 * return. getPlateEducations feeds cached and historical archive values from the old-value DAO
 * into PlateTaboo, filters the plate education table through it, then groups and de-duplicates the
 * result. Both methods write into instance fields without clearing them first, so on one instance
 * a flag set by an earlier call stays set and map keys from an earlier call remain.
 */
package com.pellator.tygj.bean;

import android.content.Context;

import com.pellator.tygj.db.DaoManager;
import com.pellator.tygj.db.dao.CustArchiveValueOldDao;
import com.pellator.tygj.db.dao.PlateEducationDao;
import com.pellator.tygj.db.entity.PlateEducation;
import com.pellator.tygj.util.DiseaseManagerUtil;
import com.pellator.tygj.utilLogic.disease.Bm;
import com.pellator.tygj.utilLogic.disease.Gxb;
import com.pellator.tygj.utilLogic.disease.Nxgb;
import com.pellator.tygj.utilLogic.disease.Tz;
import com.pellator.tygj.utilLogic.disease.Xhxky;
import com.pellator.tygj.utilLogic.disease.Xz;
import com.pellator.tygj.utilLogic.updateAuto.unMistake.PlateTaboo;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

public class PlateBean {

    private int age = 0;
    private boolean isBm = false, isXzyc = false,
            isFat = false, isNxgb = false, isGxb = false, isXhxky = false, isGns = false;
    /**
     * Returned unchanged when no flag is set.
     */
    private int coarseRatio = 50;//粗粮比例

    private CustArchiveValueOldDao oldDao;
    private PlateEducationDao plateEducationDao;
    private Context context;

    public PlateBean(Context context) {
        this.context = context;
        // Both DAOs are fetched once here, and getPlateEducations relies on them.
        oldDao = DaoManager.getDao(CustArchiveValueOldDao.class, context);
        plateEducationDao = DaoManager.getDao(PlateEducationDao.class, context);

    }


    /**
     * @return 粗粮比例：便秘、血脂、肥胖、脑血管病、冠心病任一存在时为60；
     * 否则有消化性溃疡时为25；其余为50
     */
    public int getCoarseRatio() {
        // A null helper skips its check, so its flag stays false.
        Bm constipationDisease = DiseaseManagerUtil.getDiseaseUtil(Bm.class);

        if (constipationDisease != null) {
            String[] bms = constipationDisease.getDiseases();
            // Any non-empty list sets the flag, whatever its entries are.
            if (bms != null && bms.length > 0) {
                isBm = true;
            }
        }
        Xz lipidDisease = DiseaseManagerUtil.getDiseaseUtil(Xz.class);

        if (lipidDisease != null) {
            String[] xzyc = lipidDisease.getDiseases();
            if (xzyc != null && xzyc.length > 0) {
                isXzyc = true;
            }
        }
        Tz obesityDisease = DiseaseManagerUtil.getDiseaseUtil(Tz.class);

        if (obesityDisease != null) {
            String[] fats = obesityDisease.getDiseases();
            if (fats != null && fats.length > 0) {
                isFat = true;
            }
        }
        Nxgb cerebrovascularDisease = DiseaseManagerUtil.getDiseaseUtil(Nxgb.class);

        if (cerebrovascularDisease != null) {
            String[] nxgb = cerebrovascularDisease.getDiseases();
            if (nxgb != null && nxgb.length > 0) {
                // Only an entry other than the high-risk or "？" labels counts: {"脑血管病高危"} leaves
                // isNxgb false, while {"脑血管病高危", "X"} sets it.
                for (int i = 0; i < nxgb.length; i++) {
                    if (!"脑血管病高危".equals(nxgb[i]) && !"脑血管病？".equals(nxgb[i])) {
                        isNxgb = true;
                        break;
                    }
                }
            }
        }
        Gxb coronaryHeartDisease = DiseaseManagerUtil.getDiseaseUtil(Gxb.class);

        if (coronaryHeartDisease != null) {
            String[] gxb = coronaryHeartDisease.getDiseases();
            if (gxb != null && gxb.length > 0) {
                // Same rule as the cerebrovascular check, applied to the coronary labels.
                for (int i = 0; i < gxb.length; i++) {
                    if (!"冠心病高危".equals(gxb[i]) && !"冠心病？".equals(gxb[i])) {
                        isGxb = true;
                        break;
                    }
                }
            }
        }
        Xhxky pepticUlcerDisease = DiseaseManagerUtil.getDiseaseUtil(Xhxky.class);

        if (pepticUlcerDisease != null) {
            String[] xhxks = pepticUlcerDisease.getDiseases();
            if (xhxks != null && xhxks.length > 0) {
                isXhxky = true;
            }
        }
        // The five flags take precedence over the ulcer flag: constipation plus ulcer gives 60,
        // and ulcer alone gives 25.
        if (isBm || isXzyc || isFat || isNxgb || isGxb) {
            coarseRatio = 60;
        } else if (isXhxky) {
            coarseRatio = 25;
        }

        return coarseRatio;

    }


    /**
     * Maps each taboo name to its de-duplicated entries; a later put for the same name replaces
     * the earlier list.
     */
    private Map<String, List<PlateEducation>> plateEducations = new HashMap<>();//禁忌名词集合

    public Map<String, List<PlateEducation>> getPlateEducations() {
        try {
            PlateTaboo plateTaboo = new PlateTaboo();
            // PlateTaboo needs both the latest values and the history for its own date range and
            // parameters before getPlateTaboo is called.
            plateTaboo.setItemValuesLatest(oldDao.getStrValuesAllCache());

            plateTaboo.setItemValueHistory(oldDao.getHistoryBeanBetweenTime(plateTaboo.getStartDateHistory(), plateTaboo.getEndDateHistory(), plateTaboo.getHistoryParams()));
            //盘禁忌
            List<PlateEducation> nutritions = plateTaboo.getPlateTaboo(plateEducationDao.queryPlateEducationList());
            // Distinct taboo names; because this is a HashSet, the iteration order is not fixed.
            HashSet<String> tabooNames = new HashSet<>();
            if (nutritions != null && nutritions.size() != 0) {
                for (int i = 0; i < nutritions.size(); i++) {
                    tabooNames.add(nutritions.get(i).getTabooNameList());
                }
            }

            if (tabooNames != null && tabooNames.size() != 0) {
                for (String s : tabooNames) {
                    // For each name, scans the whole result again to gather the entries that carry
                    // that name.
                    List<PlateEducation> list = new ArrayList<>();
                    for (int i = 0; i < nutritions.size(); i++) {
                        if (s.equals(nutritions.get(i).getTabooNameList())) {
                            list.add(nutritions.get(i));
                        }
                    }
                    // Keeps the first entry for each combination of isShowDisease, education1 and
                    // education2. For example, A(1,x,y), B(1,x,y), C(0,x,y) gives [A, C]. A null
                    // from p's getters throws NullPointerException once list1 is non-empty.
                    List<PlateEducation> list1 = new ArrayList<>();
                    for (PlateEducation p : list) {
                        boolean flag = true;
                        for (PlateEducation e : list1) {
                            if (p.getIsShowDisease().equals(e.getIsShowDisease())) {
                                if (p.getEducation1().equals(e.getEducation1()) && p.getEducation2().equals(e.getEducation2())) {
                                    flag = false;
                                    break;
                                }
                            }
                        }
                        if (flag) {
                            list1.add(p);
                        }
                    }
                    plateEducations.put(s, list1);
                }
            }
        } catch (SQLException e) {
            // Only SQLException is caught, and execution then falls through to return the map as
            // filled so far.
            e.printStackTrace();
        }
        // Returns the field's own map instance, so callers see later changes to it.
        return plateEducations;
    }


}
