/*
 * Picks a daily step target from the latest item values and disease findings. getMaxTargetStep
 * tests a fixed sequence of conditions and returns on the first match, so earlier checks take
 * priority over later ones. With no match it returns the default of 10000. getLogicForParams
 * supplies the disease and standard objects that are later fetched by class through getBaseLogic,
 * and getReason narrows a disease's managed labels to those a check cares about.
 */
package com.pellator.tygj.util;

import android.text.TextUtils;

import com.pellator.tygj.utilLogic.BaseFastLogic;
import com.pellator.tygj.utilLogic.ILogic;
import com.pellator.tygj.utilLogic.disease.BaseDisease;
import com.pellator.tygj.utilLogic.disease.Gns;
import com.pellator.tygj.utilLogic.disease.Gzss;
import com.pellator.tygj.utilLogic.disease.Nxgb;
import com.pellator.tygj.utilLogic.disease.Tnbsb;
import com.pellator.tygj.utilLogic.disease.Tnbyb;
import com.pellator.tygj.utilLogic.disease.Tnbz;
import com.pellator.tygj.utilLogic.disease.Xy;
import com.pellator.tygj.utilLogic.standard.DBPIndicatorStandard;
import com.pellator.tygj.utilLogic.standard.SBPIndicatorStandard;

import java.util.ArrayList;
import java.util.List;

public class TargetStep extends BaseFastLogic {

    public int getMaxTargetStep() {
        // Default target, returned when no rule below matches.
        int step = 10000;

        // A value of "1" or "2" for this item settles the result before any disease check; any
        // other value, including null, falls through.
        String ai_1396 = itemValuesLatest.get("AI-00001396");
        if ("1".equals(ai_1396)) {
            return step;
        }
        if ("2".equals(ai_1396)) {
            return 8000;
        }

        // 糖尿病足
        List<String> tnbz_list = getReason(Tnbz.class, "糖尿病足0级！", "糖尿病足1级！", "糖尿病足2级！",
                "糖尿病足3级！", "糖尿病足4级！", "糖尿病足5级！");
        // Any listed foot grade, from 0 to 5, keeps the full 10000.
        if (tnbz_list != null && tnbz_list.size() > 0) {
            return 10000;
        }

        // 糖尿病肾分期
        List<String> tnbsb_list = getReason(Tnbsb.class, "糖尿病肾病3期！", "糖尿病肾病3期");
        if (tnbsb_list != null && tnbsb_list.size() > 0) {
            return 8000;
        }

        // 骨质疏松
        List<String> gzss_list = getReason(Gzss.class, "骨量减少", "骨量减少！", "骨质疏松", "骨质疏松！");
        if (gzss_list != null && gzss_list.size() > 0) {
            return 10000;
        }

        // 糖尿病眼病分期
        List<String> tnbyb_list = getReason(Tnbyb.class, "视网膜病变1期", "视网膜病变1期！", "视网膜病变2期",
                "视网膜病变2期！", "视网膜病变3期", "视网膜病变3期！");
        if (tnbyb_list != null && tnbyb_list.size() > 0) {
            return 10000;
        }

        // 痛风
        List<String> gns_list = getReason(Gns.class, "尿酸轻度升高！", "尿酸中度升高！", "尿酸重度升高！", "痛风缓解期");
        // The mild and moderate labels are tested first, so a patient with both a moderate and a
        // severe finding gets 8000, not 6000.
        if (gns_list != null && (gns_list.contains("尿酸轻度升高！") || gns_list.contains("尿酸中度升高！"))) {
            return 8000;
        }
        if (gns_list != null && (gns_list.contains("尿酸重度升高！") || gns_list.contains("痛风缓解期"))) {
            return 6000;
        }

        // 高血压收缩压
        String ai_382 = itemValuesLatest.get("AI-00000382");
        if (!TextUtils.isEmpty(ai_382)) {
            // Only the "正常偏高" grading returns early; any other grading of this reading falls
            // through to the later checks.
            String result = getBaseLogic(SBPIndicatorStandard.class).getRelust(ai_382);
            if ("正常偏高".equals(result)) {
                return 10000;
            }
        }

        // 高血压舒张压
        String ai_383 = itemValuesLatest.get("AI-00000383");
        if (!TextUtils.isEmpty(ai_383)) {
            String result = getBaseLogic(DBPIndicatorStandard.class).getRelust(ai_383);
            if ("正常偏高".equals(result)) {
                return 10000;
            }
        }

        // 高血压等级
        List<String> xy_list = getReason(Xy.class, "收缩压轻度升高！", "舒张压轻度升高！",
                "舒张压中度升高！", "收缩压中度升高！");
        if (xy_list != null && xy_list.size() > 0) {
            return 8000;
        }

        // 脑血管状态
        List<String> nxgb_list = getReason(Nxgb.class, "脑出血", "脑梗塞", "脑梗塞！");
        if (nxgb_list != null && nxgb_list.size() > 0) {
            return 8000;
        }

        return step;
    }

    private String sbp_max_val;
    private String dbp_max_val;

    public void setSbp_max_val(String sbp_max_val) {
        this.sbp_max_val = sbp_max_val;
    }

    public void setDbp_max_val(String dbp_max_val) {
        this.dbp_max_val = dbp_max_val;
    }

    @Override
    public ILogic[] getLogicForParams() {
        // Lists each class that getMaxTargetStep fetches through getBaseLogic.
        return new ILogic[] { new Tnbz(),
                new Tnbsb(), new Gzss(),
                new Tnbyb(), new Gns(),
                new Xy(), new Nxgb(),
                new SBPIndicatorStandard(), new DBPIndicatorStandard(), };
    }

    /**
     * Returns the labels in arr that also appear in the disease's getManagerDiseases, in arr
     * order; a label listed twice there is added twice. It returns null only for an empty arr, and
     * an empty list when the disease reports nothing. For example, arr {"骨量减少", "骨质疏松"} against
     * {"骨质疏松"} gives ["骨质疏松"].
     */
    private <T extends BaseDisease> List<String> getReason(Class<T> clazz,
            String... arr) {
        if (arr == null || arr.length == 0) {
            return null;
        }
        List<String> list = new ArrayList<String>();
        BaseDisease baseDisease = getBaseLogic(clazz);
        String[] managerDiseases = baseDisease.getManagerDiseases();
        if (managerDiseases != null && managerDiseases.length > 0) {
            for (String disease : arr) {
                for (String m_disease : managerDiseases) {
                    if (disease.equals(m_disease)) {
                        list.add(m_disease);
                    }
                }

            }
        }
        return list;
    }
}
