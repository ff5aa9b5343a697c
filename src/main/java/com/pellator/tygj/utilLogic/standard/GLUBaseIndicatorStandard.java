/*
 * Shared base for indicator standards that derive a patient profile from the inherited
 * itemValuesLatest values: an age, a diabetes type code of 1, 2 or 3, a hypoglycemia flag and a
 * list of complication labels. The history methods merge what the five checkers Tnbsb, Tnbyb,
 * Nxgb, Tnbz and Gxb report, so a subclass sees one combined parameter set and one pair of dates.
 * A subclass builds the list once with getComplicationNames and passes it to the contains helpers
 * to pick a band, while getStard and getRelust stay abstract.
 */
package com.pellator.tygj.utilLogic.standard;

import android.text.TextUtils;

import com.pellator.tygj.utilLogic.disease.Gxb;
import com.pellator.tygj.utilLogic.disease.Nxgb;
import com.pellator.tygj.utilLogic.disease.Tnbsb;
import com.pellator.tygj.utilLogic.disease.Tnbyb;
import com.pellator.tygj.utilLogic.disease.Tnbz;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

public abstract class GLUBaseIndicatorStandard extends BaseIndicatorStandard {

    /**
     * Builds fresh checker instances and unions their history parameters: the first non-null set
     * becomes the result and each later non-null set is added into it with addAll, so duplicates
     * collapse. If all five return null the method returns null, so callers must handle that. Each
     * checker's getHistoryParams is called twice, once for the null test and once for the value.
     */
    @Override
    public Set<String> getHistoryParams() {
        Set<String> set = null;
        Tnbsb diabeticNephropathy = new Tnbsb();
        Tnbyb diabeticRetinopathy = new Tnbyb();
        Nxgb cerebrovascularDisease = new Nxgb();
        Tnbz diabeticFootDisease = new Tnbz();
        Gxb coronaryHeartDisease = new Gxb();
        if(diabeticNephropathy.getHistoryParams() != null){
            set = diabeticNephropathy.getHistoryParams();
        }
        if(diabeticRetinopathy.getHistoryParams() != null){
            if(set == null){
                set = diabeticRetinopathy.getHistoryParams();
            }else{
                set.addAll(diabeticRetinopathy.getHistoryParams());
            }
        }
        if(cerebrovascularDisease.getHistoryParams() != null){
            if(set == null){
                set = cerebrovascularDisease.getHistoryParams();
            }else{
                set.addAll(cerebrovascularDisease.getHistoryParams());
            }
        }
        if(diabeticFootDisease.getHistoryParams() != null){
            if(set == null){
                set = diabeticFootDisease.getHistoryParams();
            }else{
                set.addAll(diabeticFootDisease.getHistoryParams());
            }
        }
        if(coronaryHeartDisease.getHistoryParams() != null){
            if(set == null){
                set = coronaryHeartDisease.getHistoryParams();
            }else{
                set.addAll(coronaryHeartDisease.getHistoryParams());
            }
        }
        return set;
    }

    /**
     * Passes each checker's start date to togetherDate with false as the first argument, turning a
     * null date into an empty string first; getEndDateHistory does the same with true and the end
     * dates.
     */
    @Override
    public String getStartDateHistory() {
        Tnbsb diabeticNephropathy = new Tnbsb();
        Tnbyb diabeticRetinopathy = new Tnbyb();
        Nxgb cerebrovascularDisease = new Nxgb();
        Tnbz diabeticFootDisease = new Tnbz();
        Gxb coronaryHeartDisease = new Gxb();
        return togetherDate(false, (diabeticNephropathy.getStartDateHistory() == null ? "" : diabeticNephropathy.getStartDateHistory()),
                (diabeticRetinopathy.getStartDateHistory() == null ? "" :diabeticRetinopathy.getStartDateHistory()),
                (cerebrovascularDisease.getStartDateHistory() == null ? "" :cerebrovascularDisease.getStartDateHistory()),
                (diabeticFootDisease.getStartDateHistory() == null ? "" :diabeticFootDisease.getStartDateHistory()),
                (coronaryHeartDisease.getStartDateHistory() == null ? "" :coronaryHeartDisease.getStartDateHistory()));

    }

    @Override
    public String getEndDateHistory() {
        Tnbsb diabeticNephropathy = new Tnbsb();
        Tnbyb diabeticRetinopathy = new Tnbyb();
        Nxgb cerebrovascularDisease = new Nxgb();
        Tnbz diabeticFootDisease = new Tnbz();
        Gxb coronaryHeartDisease = new Gxb();
        return togetherDate(true, (diabeticNephropathy.getEndDateHistory() == null ? "" : diabeticNephropathy.getEndDateHistory()),
                (diabeticRetinopathy.getEndDateHistory() == null ? "" :diabeticRetinopathy.getEndDateHistory()),
                (cerebrovascularDisease.getEndDateHistory() == null ? "" :cerebrovascularDisease.getEndDateHistory()),
                (diabeticFootDisease.getEndDateHistory() == null ? "" :diabeticFootDisease.getEndDateHistory()),
                (coronaryHeartDisease.getEndDateHistory() == null ? "" :coronaryHeartDisease.getEndDateHistory()));

    }

    /**
     * 获取年龄
     */
    public int getAge() {
        // Leaves conversion of the latest value under key AI-00000388 to AgeUtil.getAge;
        // HBALCIndicatorStandard compares the result with 50 and 70.
        return AgeUtil.getAge(itemValuesLatest.get("AI-00000388"));
    }

    /**
     * 糖尿病类型，返回1、2或3
     */
    public int getTypeOfDiabetes() {
        // Checks run in order and the first match wins: both keys empty gives 3; AI-00000072 of
        // "1" or "2", or AI-00000071 of "Y", gives 1; AI-00000072 of "3" gives 2; anything else
        // gives 3. For example AI-00000072 = "3" with AI-00000071 = "Y" returns 1, because the "Y"
        // test comes before the "3" test.
        if (TextUtils.isEmpty(itemValuesLatest.get("AI-00000072")) && TextUtils.isEmpty(itemValuesLatest.get("AI-00000071")))
            return 3;
        if ("1".equals(itemValuesLatest.get("AI-00000072")) || "2".equals(itemValuesLatest.get("AI-00000072")) || "Y".equals(itemValuesLatest.get("AI-00000071")))
            return 1;
        if ("3".equals(itemValuesLatest.get("AI-00000072"))) return 2;
        return 3;
    }

    /**
     * 是否存在低血糖病史
     */
    public boolean isHypoglycemia() {
        // True when any of the three keys holds exactly "Y"; a missing key or any other value
        // counts as false.
        return ("Y".equals(itemValuesLatest.get("AI-00000075")) ||
                "Y".equals(itemValuesLatest.get("AI-00000384")) ||
                "Y".equals(itemValuesLatest.get("AI-00000385")));
    }

    /**
     * 获取各种合并症的名字
     */
    public List<String> getComplicationNames() {
        // Labels are appended in checker order (Tnbsb, Tnbyb, Gxb, Nxgb, Tnbz) and then in array
        // order, so a plain label and its "！" form can both appear; no match gives an empty list,
        // never null.
        List<String> sdList = new ArrayList<String>();
        Tnbsb diabeticNephropathy = new Tnbsb();
        // Every checker gets the latest values, but history is handed over only when that checker
        // declares history parameters, so isDisease may run with history left unset.
        diabeticNephropathy.setItemValuesLatest(itemValuesLatest);
        if(diabeticNephropathy.getHistoryParams() != null){
            diabeticNephropathy.setItemValueHistory(itemValueHistory);
        }
        String[] nephropathies = new String[]{"糖尿病肾病4期","糖尿病肾病4期！","糖尿病肾病5期","糖尿病肾病5期！"};
        for (String n : nephropathies) {
            if (diabeticNephropathy.isDisease(n)) {
                sdList.add(n);
            }
        }

        Tnbyb diabeticRetinopathy = new Tnbyb();
        diabeticRetinopathy.setItemValuesLatest(itemValuesLatest);
        if(diabeticRetinopathy.getHistoryParams() != null){
            diabeticRetinopathy.setItemValueHistory(itemValueHistory);
        }
        String[] retinopathies = new String[]{"视网膜病变4期！", "视网膜病变4期", "视网膜病变5期！", "视网膜病变5期", "视网膜病变6期！", "视网膜病变6期"};
        for (String r : retinopathies) {
            if (diabeticRetinopathy.isDisease(r)) {
                sdList.add(r);
            }
        }

        Gxb coronaryHeartDisease = new Gxb();
        coronaryHeartDisease.setItemValuesLatest(itemValuesLatest);
        if(coronaryHeartDisease.getHistoryParams() != null){
            coronaryHeartDisease.setItemValueHistory(itemValueHistory);
        }
        String[] coronaryHeartDiseases = new String[]{"冠心病", "心绞痛！", "心绞痛", "心肌梗死！", "心肌梗死", "冠心病术后"};
        for (String c : coronaryHeartDiseases) {
            if (coronaryHeartDisease.isDisease(c)) {
                sdList.add(c);
            }
        }

        Nxgb cerebrovascularDisease = new Nxgb();
        cerebrovascularDisease.setItemValuesLatest(itemValuesLatest);
        if(cerebrovascularDisease.getHistoryParams() != null){
            cerebrovascularDisease.setItemValueHistory(itemValueHistory);
        }
        String[] cerebrovascularDiseases = new String[]{"脑梗塞！", "脑梗塞", "脑中风后遗症！", "脑中风后遗症", "脑出血！", "脑出血"};
        for (String c : cerebrovascularDiseases) {
            if (cerebrovascularDisease.isDisease(c)) {
                sdList.add(c);
            }
        }

        Tnbz diabeticFootDisease = new Tnbz();
        diabeticFootDisease.setItemValuesLatest(itemValuesLatest);
        if(diabeticFootDisease.getHistoryParams() != null){
            diabeticFootDisease.setItemValueHistory(itemValueHistory);
        }
        // Only the "！" forms are probed here; containsTNBZ2_5 still finds them because it matches
        // by substring, e.g. "糖尿病足3级！" contains "糖尿病足3级".
        String[] diabeticFootDiseases = new String[]{"糖尿病足2级！", "糖尿病足3级！", "糖尿病足4级！", "糖尿病足5级！"};
        for (String c : diabeticFootDiseases) {
            if (diabeticFootDisease.isDisease(c)) {
                sdList.add(c);
            }
        }
        return sdList;
    }

    /**
     * 包含某种合并症
     */
    public boolean containsDisease(List<String> list,String stardString){
        // Matches by substring, not equality: with stardString "心绞痛", both "心绞痛" and "心绞痛！" count.
        // A null or empty list or an empty search string returns false, and null or empty entries
        // are skipped.
        if(list == null || list.size() == 0 || TextUtils.isEmpty(stardString)){
            return false;
        }
        for(String s : list){
            if(!TextUtils.isEmpty(s) && s.contains(stardString)){
                return true;
            }
        }
        return false;
    }

    /**
     * 包含糖尿病足2-5级
     */
    public boolean containsTNBZ2_5(List<String> list){
        if(list == null || list.size() == 0){
            return false;
        }
        // The first list entry that contains any of these four labels returns true at once,
        // whatever suffix the entry carries.
        String[] diabeticFootDiseases = new String[]{"糖尿病足2级", "糖尿病足3级", "糖尿病足4级", "糖尿病足5级"};
        for(String s : diabeticFootDiseases){
            for(String p : list){
                if(!TextUtils.isEmpty(p) && p.contains(s)){
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * 包含其他疾病
     */
    public boolean containsOtherIll(List<String> list){
        if(list == null || list.size() == 0){
            return false;
        }
        // Uses the same substring test; for instance an entry "冠心病术后" already matches on "冠心病"
        // before "冠心病术后" is reached.
        String[] diseses = new String[]{"糖尿病肾病4期", "视网膜病变4期", "视网膜病变6期", "冠心病", "心绞痛", "心肌梗死", "冠心病术后", "脑梗塞", "脑中风后遗症", "脑出血"};
        for(String s : diseses){
            for(String p : list){
                if(!TextUtils.isEmpty(p) && p.contains(s)){
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * 包含糖尿病肾病5期或者视网膜病变5期，6期
     */
    public boolean containsK5_Eye5_6(List<String> list){
        if(list == null || list.size() == 0){
            return false;
        }
        // Entries such as "视网膜病变6期！" match "视网膜病变6期"; HBALCIndicatorStandard uses a true result to
        // choose its 5.5–8.0 target for type 1 under 70.
        String[] diseses = new String[]{"糖尿病肾病5期", "视网膜病变5期", "视网膜病变6期"};
        for(String s : diseses){
            for(String p : list){
                if(!TextUtils.isEmpty(p) && p.contains(s)){
                    return true;
                }
            }
        }
        return false;
    }
    /**
     * Subclasses must supply the band description and the classification of one value.
     */
    @Override
    public abstract String getStard();

    @Override
    public abstract String getRelust(String val);
}
