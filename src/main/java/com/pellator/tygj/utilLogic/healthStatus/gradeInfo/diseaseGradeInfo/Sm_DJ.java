/*
 * Grades a condition purely from nine latest item answers, using no rule objects and no dates.
 * Seven answers form the white list, one forms the yellow list, and one sets wj before getLevel is
 * called with an empty map.
 */
package com.pellator.tygj.utilLogic.healthStatus.gradeInfo.diseaseGradeInfo;

import com.pellator.tygj.utilLogic.ILogic;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.HashMap;

public class Sm_DJ extends Base_DJ{
    @Override
    public ILogic[] getLogicForParams() {
        // Returns null rather than an array; getGrade reads only itemValuesLatest and never calls
        // getBaseLogic.
        return null;
    }

    public String  getGrade() {
        boolean xy= "1".equals(itemValuesLatest.get("AI-00000958"));
        boolean hnckf= "2".equals(itemValuesLatest.get("AI-00000999"));
        boolean wsgzsk= "2".equals(itemValuesLatest.get("AI-00000972"));
        boolean blqx=  "2".equals(itemValuesLatest.get("AI-00000939"));
        boolean dsmgdgz= "1".equals(itemValuesLatest.get("AI-00000970"));
        boolean aoye= "2".equals(itemValuesLatest.get("AI-00000940"));
        boolean smhjbhs= "Y".equals(itemValuesLatest.get("AI-00001198"));
        boolean sqqxbd= "Y".equals(itemValuesLatest.get("AI-00001056"));
        boolean wj= "Y".equals(itemValuesLatest.get("AI-00001357"));
        ArrayList<Boolean> white=new ArrayList<Boolean>();
        white.add(hnckf);
        white.add(wsgzsk);
        white.add(dsmgdgz);
        white.add(xy);
        white.add(aoye);
        white.add(smhjbhs);
        white.add(sqqxbd);


        ArrayList<Boolean> yellow=new ArrayList<Boolean>();
        yellow.add(blqx);
                HashMap<String,Integer> zblr  =new HashMap<String ,Integer>();
        String level=null;
        // A ParseException from getLevel is printed, and the method returns null.
        try {
            level = getLevel(wj, zblr, yellow, white);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return level;
    }
}
