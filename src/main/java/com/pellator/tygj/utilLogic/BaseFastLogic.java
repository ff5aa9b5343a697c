/*
 * Combines several sub-logics into one: a subclass names its parts through getLogicForParams, and
 * this class derives the history parameter set and the history date window from those parts. The
 * history params are the union of every part's set. The start date is the earliest, and the end
 * date the latest, of the dates reported by parts that need history; blank dates are filled with a
 * fixed floor date or with today. The disease and indicator-standard lists are built fresh on each
 * call, and each disease gets this object's latest and history maps before its manager disease
 * names are merged into one set. getBaseLogic creates another logic by reflection that shares the
 * same two maps.
 */
package com.pellator.tygj.utilLogic;

import android.text.TextUtils;
import android.util.Log;

import com.pellator.tygj.utilLogic.disease.BaseDisease;
import com.pellator.tygj.utilLogic.disease.Bm;
import com.pellator.tygj.utilLogic.disease.BmFxJT;
import com.pellator.tygj.utilLogic.disease.Fx;
import com.pellator.tygj.utilLogic.disease.Gns;
import com.pellator.tygj.utilLogic.disease.Gxb;
import com.pellator.tygj.utilLogic.disease.Gxzfx;
import com.pellator.tygj.utilLogic.disease.Gzss;
import com.pellator.tygj.utilLogic.disease.Mssjy;
import com.pellator.tygj.utilLogic.disease.My;
import com.pellator.tygj.utilLogic.disease.Nxgb;
import com.pellator.tygj.utilLogic.disease.Sm;
import com.pellator.tygj.utilLogic.disease.Tnb;
import com.pellator.tygj.utilLogic.disease.Tnbfx;
import com.pellator.tygj.utilLogic.disease.Tnbsb;
import com.pellator.tygj.utilLogic.disease.Tnbyb;
import com.pellator.tygj.utilLogic.disease.Tnbz;
import com.pellator.tygj.utilLogic.disease.Txbgas;
import com.pellator.tygj.utilLogic.disease.Tz;
import com.pellator.tygj.utilLogic.disease.Xgn;
import com.pellator.tygj.utilLogic.disease.Xhxky;
import com.pellator.tygj.utilLogic.disease.Xy;
import com.pellator.tygj.utilLogic.disease.Xz;
import com.pellator.tygj.utilLogic.disease.Yw;
import com.pellator.tygj.utilLogic.standard.ABIIndicatorStandard;
import com.pellator.tygj.utilLogic.standard.BBGIndicatorStandard;
import com.pellator.tygj.utilLogic.standard.BMIIndicatorStandard;
import com.pellator.tygj.utilLogic.standard.BUNIndicatorStandard;
import com.pellator.tygj.utilLogic.standard.CreaIndicatorStandard;
import com.pellator.tygj.utilLogic.standard.DBPIndicatorStandard;
import com.pellator.tygj.utilLogic.standard.FBGIndicatorStandard;
import com.pellator.tygj.utilLogic.standard.HBALCIndicatorStandard;
import com.pellator.tygj.utilLogic.standard.HCYIndicatorStandard;
import com.pellator.tygj.utilLogic.standard.HDL_CIndicatorStandard;
import com.pellator.tygj.utilLogic.standard.HSCRPIndicatorStandard;
import com.pellator.tygj.utilLogic.standard.HbIndicatorStandard;
import com.pellator.tygj.utilLogic.standard.LDL_CIndicatorStandard;
import com.pellator.tygj.utilLogic.standard.MALBIndicatorStandard;
import com.pellator.tygj.utilLogic.standard.PBGIndicatorStandard;
import com.pellator.tygj.utilLogic.standard.RBGIndicatorStandard;
import com.pellator.tygj.utilLogic.standard.SBPIndicatorStandard;
import com.pellator.tygj.utilLogic.standard.TCIndicatorStandard;
import com.pellator.tygj.utilLogic.standard.TGIndicatorStandard;
import com.pellator.tygj.utilLogic.standard.TIndicatorStandard;
import com.pellator.tygj.utilLogic.standard.UAIndicatorStandard;
import com.pellator.tygj.utilLogic.standard.WaistlineIndicatorStandard;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Subclasses only supply getLogicForParams; everything else here comes from it and from the
 * itemValuesLatest/itemValueHistory maps inherited from BaseLogic, which are passed on as they
 * stand, null included.
 */
public abstract class BaseFastLogic extends BaseLogic {

    /**
     * May return null or an empty array; getHistoryParams then gives an empty set and both date
     * methods give null.
     */
    public abstract ILogic[] getLogicForParams();

    @Override
    public Set<String> getHistoryParams() {
        Set<String> result = new HashSet<>();
        ILogic[] ds = getLogicForParams();
        if (ds == null || ds.length <= 0) {
            return result;
        }
        // Union of every part's set; a part returning null adds nothing, and a name needed by
        // several parts appears once.
        for (ILogic d : ds) {
            Set<String> temp = d.getHistoryParams();
            if (temp != null) {
                result.addAll(temp);
            }
        }
        return result;
    }

    @Override
    public String getStartDateHistory() {
        String result = null;
        ILogic[] ds = getLogicForParams();
        if (ds == null) {
            return result;
        }
        //用于存放sql的查询日期
        List<String> dates = new ArrayList<>();
        for (ILogic d : ds) {
            String tempDate = d.getStartDateHistory();
            //当且仅当逻辑有必需参数时，才参与筛选sql起始日期
            if (d.getHistoryParams() != null && d.getHistoryParams().size() > 0) {
                if (!TextUtils.isEmpty(tempDate)) {
                    dates.add(tempDate);
                } else {
                    // A part that needs history but reports no start date falls back to the fixed
                    // floor, which pulls the result down to that floor unless another part reports
                    // an even earlier date.
                    dates.add("2017-01-01");
                }

            }
        }
        String[] temps = null;
        if (dates.size() > 0) {
            temps = new String[dates.size()];
            dates.toArray(temps);
        }
        // When no part qualifies, temps stays null and null is returned rather than the floor
        // date; otherwise togetherDate(false) picks the earliest, so a part starting in January
        // and one starting in March of the same year yield the January date.
        if (temps != null) {
            result = togetherDate(false, temps);
        }
        return result;
    }

    @Override
    public String getEndDateHistory() {
        String result = null;
        ILogic[] ds = getLogicForParams();
        if (ds == null) {
            return result;
        }
        //用于存放sql的查询日期
        List<String> dates = new ArrayList<>();
        for (ILogic d : ds) {
            String tempDate = d.getEndDateHistory();
            //当且仅当逻辑有必需参数时，才参与筛选sql结束日期
            if (d.getHistoryParams() != null && d.getHistoryParams().size() > 0) {
                if (!TextUtils.isEmpty(tempDate)) {
                    dates.add(tempDate);
                } else {
                    // A part without an end date is treated as ending today, as formatted by
                    // DateUtil.format.
                    dates.add(DateUtil.format(new Date()));
                }

            }
        }
        String[] temps = null;
        if (dates.size() > 0) {
            temps = new String[dates.size()];
            dates.toArray(temps);
        }
        if (temps != null) {
            // togetherDate(true) picks the latest entry; as with the start date, having no
            // qualifying part leaves the result null.
            result = togetherDate(true, temps);
        }
        return result;
    }

    /**
     * Builds the instance through its accessible no-argument constructor and hands it the same map
     * references this object holds, so both objects see any change to the maps' contents. Prints
     * the stack trace and returns null if instantiation or access fails.
     */
    public <T extends BaseLogic> T getBaseLogic(Class<T> BaseLogicClass) {
        T result = null;
        try {
            result = BaseLogicClass.newInstance();

            result.setItemValuesLatest(this.itemValuesLatest);
            result.setItemValueHistory(this.itemValueHistory);

        } catch (InstantiationException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Fresh instances of the full disease list on every call, typed as ILogic, which makes the
     * array usable as a getLogicForParams result covering all of them.
     */
    public ILogic[] getAllDiseaseForParams() {
        return new ILogic[]{
                new Bm(),
                new BmFxJT(),
                new Fx(),
                new Gns(),
                new Gxb(),
                new Gxzfx(),
                new Gzss(),
                new Mssjy(),
                new My(),
                new Nxgb(),
                new Sm(),
                new Tnb(),
                new Tnbfx(),
                new Tnbsb(),
                new Tnbyb(),
                new Tnbz(),
                new Txbgas(),
                new Tz(),
                new Xgn(),
                new Xhxky(),
                new Xy(),
                new Xz(),
                new Yw(),
        };
    }

    /**
     * Same classes in the same order as getAllDiseaseForParams, but typed as BaseDisease so
     * callers can set maps and call getManagerDiseases; a disease added to one list belongs in the
     * other too.
     */
    public BaseDisease[] getDiseaseForParams() {
        return new BaseDisease[]{
                new Bm(),
                new BmFxJT(),
                new Fx(),
                new Gns(),
                new Gxb(),
                new Gxzfx(),
                new Gzss(),
                new Mssjy(),
                new My(),
                new Nxgb(),
                new Sm(),
                new Tnb(),
                new Tnbfx(),
                new Tnbsb(),
                new Tnbyb(),
                new Tnbz(),
                new Txbgas(),
                new Tz(),
                new Xgn(),
                new Xhxky(),
                new Xy(),
                new Xz(),
                new Yw(),
        };
    }


    /**
     * Each fresh disease gets this object's two maps before it is asked for its names. The results
     * are merged so that a name reported by several diseases appears once, and null or empty
     * arrays are skipped. Elapsed milliseconds are logged under the time1 tag.
     */
    public HashSet<String> getManagerDiseaseSet() {

        long time = System.currentTimeMillis();
        Log.d("time1", "初始时间" + time);
        HashSet<String> managerDiseaseSet = new HashSet<>();
        BaseDisease[] baseDiseases = getDiseaseForParams();

        for (BaseDisease disease : baseDiseases) {
            disease.setItemValuesLatest(this.itemValuesLatest);
            disease.setItemValueHistory(this.itemValueHistory);
            String[] tempDisease = disease.getManagerDiseases();
            if (tempDisease != null && tempDisease.length > 0) {
                Set<String> diseasestrings = new HashSet<>(Arrays.asList(tempDisease));
                managerDiseaseSet.addAll(diseasestrings);
            }
        }
        long current = System.currentTimeMillis();
        Log.d("time1", "查询完数据库中数据时间" + current + "------" + (current - time) + "ms");
        return managerDiseaseSet;
    }

    /**
     * Produces the same set as getManagerDiseaseSet, without the timing log.
     */
    public HashSet<String> getDiseaseSet() {
        HashSet<String> diseaseNames = new HashSet<>();
        BaseDisease[] baseDiseases = getDiseaseForParams();

        for (BaseDisease disease : baseDiseases) {
            disease.setItemValuesLatest(this.itemValuesLatest);
            disease.setItemValueHistory(this.itemValueHistory);
            String[] tempDisease = disease.getManagerDiseases();
            if (tempDisease != null && tempDisease.length > 0) {
                Set<String> diseasestrings = new HashSet<>(Arrays.asList(tempDisease));
                diseaseNames.addAll(diseasestrings);
            }
        }
        return diseaseNames;
    }

    /**
     * Fresh indicator-standard instances on every call, typed as ILogic like
     * getAllDiseaseForParams; unlike the disease sets, no maps are handed to them here.
     */
    public ILogic[] getAllStandardForParams() {
        return new ILogic[]{
                new ABIIndicatorStandard(),
                new BBGIndicatorStandard(),
                new BMIIndicatorStandard(),
                new BUNIndicatorStandard(),
                new CreaIndicatorStandard(),
                new DBPIndicatorStandard(),
                new FBGIndicatorStandard(),
                new HBALCIndicatorStandard(),
                new HbIndicatorStandard(),
                new HCYIndicatorStandard(),
                new HDL_CIndicatorStandard(),
                new HSCRPIndicatorStandard(),
                new LDL_CIndicatorStandard(),
                new MALBIndicatorStandard(),
                new PBGIndicatorStandard(),
                new RBGIndicatorStandard(),
                new SBPIndicatorStandard(),
                new TCIndicatorStandard(),
                new TGIndicatorStandard(),
                new TIndicatorStandard(),
                new UAIndicatorStandard(),
                new WaistlineIndicatorStandard()
        };
    }

}
