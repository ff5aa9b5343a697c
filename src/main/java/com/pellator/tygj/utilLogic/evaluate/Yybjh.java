/*
 * Decides whether named food-variety findings apply from the latest item values only. Each name
 * maps to one code and is true when that value is "1" or "2". Two names always give false. The
 * aggregate name is true when any listed finding is. The history and date methods only delegate to
 * the parent.
 */
package com.pellator.tygj.utilLogic.evaluate;

import com.pellator.tygj.utilLogic.disease.BaseDisease;

import java.util.HashMap;
import java.util.Set;

public class Yybjh extends BaseEvaluate {

    @Override
    protected BaseDisease[] getBaseDiseases() {
        // Returns null, so this evaluation supplies no BaseDisease entries.
        return null;
    }

    /**
     * These three overrides only call the parent, so the history range and codes are the parent's.
     */
    @Override
    public String getEndDateHistory() {
        return super.getEndDateHistory();
    }

    @Override
    public String getStartDateHistory() {
        return super.getStartDateHistory();
    }

    @Override
    public Set<String> getHistoryParams() {
        return super.getHistoryParams();
    }

    @Override
    public boolean isExist(String name) {
        // The latest map is dereferenced without a check, so each branch below assumes it is
        // present.
        HashMap<String, String> valuesLatest = getItemValuesLatest();
        if ("挑食、偏食".equals(name)) {
            String value = valuesLatest.get("AI-00000947");
            if ("1".equals(value) || "2".equals(value)) {
                return true;
            }
        } else if ("不吃水果".equals(name)) {
            // These two findings are never evaluated and always give false.
            return false;
        } else if ("长期吃同样的食物".equals(name)) {
            return false;
        } else if ("每天食物种类不足15种".equals(name)) {
            String value = valuesLatest.get("AI-00000948");
            if ("1".equals(value) || "2".equals(value)) {
                return true;
            }
        } else if ("每天蔬菜颜色＜4种".equals(name)) {
            String value = valuesLatest.get("AI-00000949");
            if ("1".equals(value) || "2".equals(value)) {
                return true;
            }
        } else if ("每天叶菜占蔬菜比例不足1/2".equals(name)) {
            String value = valuesLatest.get("AI-00000950");
            if ("1".equals(value) || "2".equals(value)) {
                return true;
            }
        } else if ("不常吃菌藻类食物（＜4次/周）".equals(name)) {
            String value = valuesLatest.get("AI-00000951");
            if ("1".equals(value) || "2".equals(value)) {
                return true;
            }
        } else if ("营养不均衡".equals(name)) {
            // The result is true at the first sub-finding that holds. The two always-false names
            // never decide the result.
            String[] evaluates = {"挑食、偏食", "不吃水果", "长期吃同样的食物", "每天食物种类不足15种", "每天蔬菜颜色＜4种", "每天叶菜占蔬菜比例不足1/2",
                    "不常吃菌藻类食物（＜4次/周）"};
            for (String evaluate : evaluates) {
                if (isExist(evaluate)) {
                    return true;
                }
            }
        }
        return false;
    }

}
