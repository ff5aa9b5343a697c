/*
 * Decides which of the eight entries in diseaseNames apply to one patient, and the position of
 * each entry also sets its priority. ConditionS supplies rule strings for each name. isDisease
 * applies a few hard-coded shortcuts and otherwise defers to the inherited conditionJude.
 * getDiseases and getManagerDiseases call isDisease once per name. The BMI helper and the Tnbsb
 * instance read this object's latest and history values, so those values must be set before any
 * isDisease call.
 */
package com.pellator.tygj.utilLogic.disease;

import com.pellator.tygj.utilLogic.standard.AgeUtil;
import com.pellator.tygj.utilLogic.standard.BMIIndicatorStandard;

import java.util.ArrayList;
import java.util.Set;

public class Gzss extends BaseDisease {

    /**
     * Index order matters: getManagerDiseases reports the highest-index match, and getManagerType
     * refers to entries by index.
     */
    public String[] diseaseNames = {"骨质疏松高危", "骨量减少！", "骨量减少", "骨质疏松？", "骨质疏松！", "骨质疏松", "严重骨质疏松！", "严重骨质疏松"};


    public Gzss(){
        super();
    }
    @Override
    public String[][] ConditionS(String diseaseName) {
        // These are separate ifs rather than else-if, but the names differ, so at most one branch
        // assigns; an unknown or null name yields null.
        String[][] ret = null;
        if(diseaseNames[0].equals(diseaseName)){
            ret = new String[][]{{"AI-00000073:T>10;AI-00000135:Y;AI-00000388:T>50"}, {"AI-00000073:T>15;AI-00000388:T>=65"}, {"AI-00000330:2;AI-00000388:T>65;AI-00000073:T>5"}, {"AI-00000135:Y;AI-00000330:1;AI-00000388:T>=60"}, {"AI-00000135:Y;AI-00000330:2;AI-00000388:T>=50"},{"AI-00000073:T>15;AI-00000135:Y"},{"AI-00001133:1,2,4;AI-00000388:T>50"}};
        }
        if(diseaseNames[1].equals(diseaseName)){
            // Both clauses test AI-00000410, so together they form the open range (-2.0, -1.0).
            // With the (-3.0, -2.0] band and the <= -3.0 band further down, the bands meet without
            // overlap: -2.0 lands only in index 4, and -1.0 lands in none.
            ret = new String[][]{{"AI-00000410:T>-2.0;AI-00000410:T<-1.0"}};
        }
        if(diseaseNames[2].equals(diseaseName)){
            ret = new String[][]{{"AI-00000354:Y"}};
        }
        if(diseaseNames[3].equals(diseaseName)){
            ret = new String[][]{{"AI-00001490:1,2,4"},{"AI-00000329:Y"},{"AI-00000414:Y"},{"AI-00001491:1,2,4"},{"AI-00001207:Y;AI-00000388:T>=50"},{"AI-00001429:Y"}};
        }
        if(diseaseNames[4].equals(diseaseName)){
            ret = new String[][]{{"AI-00000410:T>-3.0;AI-00000410:T<=-2.0"}};
        }
        if(diseaseNames[5].equals(diseaseName)){
            ret = new String[][]{{"AI-00000015:Y"}};
        }
        if(diseaseNames[6].equals(diseaseName)){
            ret = new String[][]{{"AI-00000410:T<=-3.0"}};
        }
        if(diseaseNames[7].equals(diseaseName)){
            ret = new String[][]{{"AI-00001208:Y"}};
        }
        return ret;
    }

    @Override
    public boolean isDisease(String diseaseName) {
        boolean flag;
        // With no latest values every name is false, which also keeps the get calls below from
        // running on null.
        if(getItemValuesLatest() == null){
            flag = false;
        }else if("骨质疏松？".equals(diseaseName) && "Y".equals( getItemValuesLatest().get("AI-00001430")) && (getItemValuesLatest().get("AI-00000325") == null || "N".equals(getItemValuesLatest().get("AI-00000325"))) && AgeUtil.getAge(getItemValuesLatest().get("AI-00000388")) >= 50){
            return true;
        } else {
            if("骨质疏松高危".equals(diseaseName)){
                BMIIndicatorStandard bmiUtil = new BMIIndicatorStandard();
                bmiUtil.setItemValuesLatest(getItemValuesLatest());
                double bmiValue = bmiUtil.getbmiValue();
                Tnbsb diabeticNephropathy = new Tnbsb();
                diabeticNephropathy.setItemValueHistory(itemValueHistory);
                diabeticNephropathy.setItemValuesLatest(itemValuesLatest);
                // A BMI of 18.4 with an age of 51 returns true; the same BMI at age 50 falls
                // through to the next checks.
                if(bmiValue <= 18.4 && AgeUtil.getAge(getItemValuesLatest().get("AI-00000388")) > 50){
                    return true;
                }else if("3".equals(getItemValuesLatest().get("AI-00000281")) || "4".equals(getItemValuesLatest().get("AI-00000281")) || diabeticNephropathy.isDisease("糖尿病肾病5期！") || diabeticNephropathy.isDisease("尿毒症！")){
                    return true;
                }

            }
            flag = conditionJude(diseaseName);
        }
        return flag;
    }

    @Override
    public String[] getManagerDiseases() {
        String[] ret = null;
        // Scans from the last name down and stops at the first hit, so if indices 2 and 5 both
        // hold, only diseaseNames[5] is returned; if none holds, the result is null.
        for (int i = diseaseNames.length - 1; i >= 0; i--){
            if(isDisease(diseaseNames[i])){
                ret = new String[]{diseaseNames[i]};
                break;
            }
        }
        return ret;
    }

    @Override
    public Set<String> getLastestParams(String diseaseName) {
        return null;
    }

    @Override
    public Set<String> getHistoryParams(String diseaseName) {
        return null;
    }

    @Override
    public ManagerType getManagerType(String diseaseName) {
        // Unknown names map to null, and a null diseaseName throws NullPointerException on the
        // first equals.
        ManagerType mType = null;
        if(diseaseName.equals(diseaseNames[0])){
            mType = ManagerType.GW;
        } else if(diseaseName.equals(diseaseNames[3])){
            mType = ManagerType.YSB;
        } else if(diseaseName.equals(diseaseNames[2]) || diseaseName.equals(diseaseNames[5]) || diseaseName.equals(diseaseNames[7])){ //骨量减少、骨质疏松、严重骨质疏松
            mType = ManagerType.GXB;
        } else if(diseaseName.equals(diseaseNames[1]) || diseaseName.equals(diseaseNames[4]) || diseaseName.equals(diseaseNames[6])){ //骨量减少！、骨质疏松！、严重骨质疏松！
            mType = ManagerType.PGQZB;
        }

        return mType;
    }

    @Override
    public String getStartDateHistory(String diseaseName) {
        return null;
    }

    @Override
    public String getEndDateHistory(String diseaseName) {
        return null;
    }

    @Override
    public String[] getDiseases() {
        // Collects every matching name in array order and returns an empty array, not null, when
        // none holds.
        ArrayList<String> resultList = new ArrayList<String>();
        //循环检查
        for(int i = 0; i < diseaseNames.length; i++){
            if(isDisease(diseaseNames[i])){
                resultList.add(diseaseNames[i]);
            }
        }
        return resultList.toArray(new String[0]);
    }

    @Override
    public Set<String> getLastestParams() {
        return null;
    }

    @Override
    public Set<String> getHistoryParams() {
        return null;
    }

    @Override
    public String getStartDateHistory() {
        return null;
    }

    @Override
    public String getEndDateHistory() {
        return null;
    }
}
