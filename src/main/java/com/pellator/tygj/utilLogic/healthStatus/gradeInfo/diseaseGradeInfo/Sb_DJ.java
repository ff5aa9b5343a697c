/*
 * Grades a condition from blood-pressure and blood-sugar history checks since a start date, Eat
 * rule checks (two of which use the meat-weight list) and several item answers. Six white flags,
 * seven yellow flags, the wj flag and an empty integer map go to getLevel. getLevel's string is
 * returned, or null if it throws ParseException.
 */
package com.pellator.tygj.utilLogic.healthStatus.gradeInfo.diseaseGradeInfo;

import android.text.TextUtils;

import com.pellator.tygj.db.entity.MeatWeight;
import com.pellator.tygj.utilLogic.DateUtil;
import com.pellator.tygj.utilLogic.ILogic;
import com.pellator.tygj.utilLogic.evaluateNew.BloodPressureBloodSugar;
import com.pellator.tygj.utilLogic.evaluateNew.Eat;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

public class Sb_DJ extends Base_DJ{
    @Override
    public ILogic[] getLogicForParams() {
        // getGrade later requests both of these classes from getBaseLogic.
        return new ILogic[]{new BloodPressureBloodSugar(),new Eat()};
    }

    public String  getGrade(List<MeatWeight> meaList) {
        String startDateHistory= getStartDateHistory();
        SimpleDateFormat sdf= new SimpleDateFormat("yyyy-MM-dd");
        if(TextUtils.isEmpty(startDateHistory)){
            startDateHistory=DateUtil.dateAddDays(new Date(),-30);
        }
        // An unparsable start leaves this value, the current moment, as the start of all four
        // history checks.
        Date startDate=new Date();
        try {
            startDate = sdf.parse(startDateHistory);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        BloodPressureBloodSugar bloodPressureBloodSugar= getBaseLogic(BloodPressureBloodSugar.class);
        boolean  xycxg= bloodPressureBloodSugar.isExist("血压持续高",startDate);
        boolean xybdd= bloodPressureBloodSugar.isExist("血压波动大",startDate);
        boolean xtcxg= bloodPressureBloodSugar.isExist("血糖持续高",startDate);
        boolean xtbdd= bloodPressureBloodSugar.isExist("血糖波动大",startDate);

        Eat eat=getBaseLogic(Eat.class);
        // meaList feeds this check and the next one; the remaining Eat checks pass null instead.
        boolean crd=eat.isExist("吃肉多",null,meaList);
        boolean cyd=eat.isExist("盐超标",null,meaList);
        // Answer flags compare a constant first, so a missing item answer gives false rather than
        // an exception.
        boolean jlyd= "1".equals(itemValuesLatest.get("AI-00001534"));
        boolean xy=  "1".equals(itemValuesLatest.get("AI-00000958"));
        boolean hsd=eat.isExist("喝水多",null,null);
        boolean gdll=  "2".equals(itemValuesLatest.get("AI-00000959"));
        boolean fyshszdyw= "Y".equals(itemValuesLatest.get("AI-00000461"));
        boolean glyj= eat.isExist("饮酒超量",null,null);//"饮酒超量"
        boolean wfyyw= "Y".equals(itemValuesLatest.get("AI-00001609"));
        boolean wj= "Y".equals(itemValuesLatest.get("AI-00001350"));
        ArrayList<Boolean> white=new ArrayList<Boolean>();
        white.add(xybdd);// "血压波动大"
        white.add(xtbdd);// "血糖波动大"
        white.add(jlyd);
        white.add(xy);
        white.add(gdll);
        white.add(glyj);// "饮酒超量"
        ArrayList<Boolean> yellow=new ArrayList<Boolean>();
        yellow.add(xycxg);// "血压持续高"
        yellow.add(xtcxg);// "血糖持续高"
        yellow.add(crd);// "吃肉多"
        yellow.add(cyd);// "盐超标"
        yellow.add(hsd);// "喝水多"
        yellow.add(fyshszdyw);
        yellow.add(wfyyw);

        HashMap<String,Integer> zblr  =new HashMap<String ,Integer>();
        String level=null;
        try {
            level = getLevel(wj, zblr, yellow, white);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return level;
    }
}
