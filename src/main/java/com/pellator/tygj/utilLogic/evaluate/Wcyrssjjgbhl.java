/*
 * Answers named checks from the latest item values held in itemValuesLatest, and this evaluator
 * declares no base diseases.
 */
package com.pellator.tygj.utilLogic.evaluate;

import com.pellator.tygj.utilLogic.disease.BaseDisease;

public class Wcyrssjjgbhl extends BaseEvaluate {


    @Override
    protected BaseDisease[] getBaseDiseases() {
        // Returning null declares that this evaluator consults no base disease.
        return null;
    }

    @Override
    public boolean isExist(String name) {
        if ("\u665a\u9910\u4e0e\u5165\u7761\u95f4\u9694\uff1c2\u5c0f\u65f6\uff08\u5403\u9971\u5c31\u7761\uff09".equals(name)) {
            // A latest answer of 1 or 2 on AI-00000905 makes this check true.
            String itemValue = this.itemValuesLatest.get("AI-00000905");
            if ("1".equals(itemValue) ||
                    "2".equals(itemValue)) {
                return true;
            }
        } else if ("\u665a\u9910\u4e0e\u4e0a\u5e8a\u7761\u89c9\u95f4\u9694\uff1e5\u5c0f\u65f6\uff0c\u4e14\u65e0\u7761\u524d\u52a0\u9910\u4e60\u60ef".equals(name)) {
            // Both AI-00000906 and AI-00000907 must be 1 or 2; if either fails, the result falls
            // through to false.
            String itemValue = this.itemValuesLatest.get("AI-00000906");
            if ("1".equals(itemValue) ||
                    "2".equals(itemValue)) {
                itemValue = this.itemValuesLatest.get("AI-00000907");
                if ("1".equals(itemValue) ||
                        "2".equals(itemValue)) {
                    return true;
                }
            }
        } else if ("\u665a\u9910\u4e0e\u5165\u7761\u65f6\u95f4\u95f4\u9694\u4e0d\u5408\u7406".equals(name)) {
            // Recurses with two literal names and is true when either call returns true.
            return isExist("晚餐与入睡间隔＜2小时（吃饱就睡）")
                    || isExist("晚餐与上床睡觉间隔＞5小时，且无睡前加餐习惯");
        }
        // Names matching no branch, and branches whose conditions fail, end here as false.
        return false;
    }


}
