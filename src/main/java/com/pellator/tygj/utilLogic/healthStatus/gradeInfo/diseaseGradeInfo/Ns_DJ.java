/*
 * Grades a condition by turning a blood-sugar history check, the BMI and triglyceride
 * classifications, the Yw labels, Eat and Sport rules and several item answers into booleans. The
 * nine white flags and six yellow flags go to getLevel. getLevel also receives the wj flag and a
 * map that gives two item codes the value 28, and its string is returned.
 */
package com.pellator.tygj.utilLogic.healthStatus.gradeInfo.diseaseGradeInfo;

import android.text.TextUtils;

import com.pellator.tygj.db.entity.MeatWeight;
import com.pellator.tygj.utilLogic.DateUtil;
import com.pellator.tygj.utilLogic.ILogic;
import com.pellator.tygj.utilLogic.disease.Yw;
import com.pellator.tygj.utilLogic.evaluateNew.BloodPressureBloodSugar;
import com.pellator.tygj.utilLogic.evaluateNew.Eat;
import com.pellator.tygj.utilLogic.evaluateNew.Sport;
import com.pellator.tygj.utilLogic.evaluateNew.methodClass.EatCheck;
import com.pellator.tygj.utilLogic.healthStatus.gradeInfo.IGrade;
import com.pellator.tygj.utilLogic.standard.BMIIndicatorStandard;
import com.pellator.tygj.utilLogic.standard.TGIndicatorStandard;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

public class Ns_DJ extends Base_DJ implements IGrade {
    @Override
    public ILogic[] getLogicForParams() {
        // getGrade later asks getBaseLogic for these same three classes.
        return new ILogic[]{new BMIIndicatorStandard(),new TGIndicatorStandard(),new Yw()};
    }

    public String  getGrade(List<MeatWeight> meaList) {
        String startDateHistory= getStartDateHistory();
        SimpleDateFormat sdf= new SimpleDateFormat("yyyy-MM-dd");
        if(TextUtils.isEmpty(startDateHistory)){
            // With no stored start, the date thirty days back is used; if the parse below fails,
            // startDate stays at now.
            startDateHistory=DateUtil.dateAddDays(new Date(),-30);
        }
        Date startDate=new Date();
        try {
            startDate = sdf.parse(startDateHistory);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        BloodPressureBloodSugar bloodPressureBloodSugar= getBaseLogic(BloodPressureBloodSugar.class);
        boolean xtcxg= bloodPressureBloodSugar.isExist("血糖持续高",startDate);
        BMIIndicatorStandard bmiIndicatorStandard=getBaseLogic(BMIIndicatorStandard.class);
        // bmiFlag is set only when the BMI result is one of the four listed categories; any other
        // result, including null, leaves it false.
        boolean bmiFlag=false;
        String resultBmi=bmiIndicatorStandard.getRelust();
        if("超重".equals(resultBmi)||"轻中度肥胖".equals(resultBmi)||
                "重度肥胖".equals(resultBmi)||"极重度肥胖".equals(resultBmi)){
            bmiFlag=true;
        }
        Yw yw=getBaseLogic(Yw.class);//腹型肥胖1级、2级或3级
        // True if Yw reports any of the three graded labels; the chain stops at the first match.
        boolean  ywyzcb= yw.isDisease("腹型肥胖1级！")||
                yw.isDisease("腹型肥胖2级！")||
                yw.isDisease("腹型肥胖3级！");

        TGIndicatorStandard tg=getBaseLogic(TGIndicatorStandard.class);
        boolean tgFlag=false;
        // The triglyceride value comes from item AI-00000068, the same key given 28 in zblr below.
        String resultTG=tg.getRelust(getItemValuesLatest().get("AI-00000068"));
        if("轻度升高".equals(resultTG)||"中度升高".equals(resultTG)||"重度升高".equals(resultTG)){
            tgFlag=true;
        }

        boolean wj= "Y".equals(itemValuesLatest.get("AI-00001338"));
        Eat eatLogic=getBaseLogic(Eat.class);
        // yj needs both the Eat rule check and a Y answer for AI-00001460; either one alone leaves
        // it false.
        boolean yj=false;
        if(eatLogic.isExist("饮酒超量",null,null)&&
                "Y".equals(itemValuesLatest.get("AI-00001460"))){
            yj=true;
        }

        // EatCheck is built directly on the latest-values map rather than taken from getBaseLogic.
        EatCheck eatCheck=new EatCheck(getItemValuesLatest());
        boolean ccyx=  eatCheck.getResult("常吃鱼虾等海鲜");
        boolean dzp= eatCheck.getResult("常吃豆制品");
        boolean hg=eatCheck.getResult("常吃火锅");
        boolean rt= eatCheck.getResult("常喝肉汤");
        boolean crd=eatLogic.isExist("吃肉多",null,meaList);
        boolean hss= "1".equals(itemValuesLatest.get("AI-00001004"));
        Sport sport=getBaseLogic(Sport.class);
        boolean ydtss=sport.isExist("运动天数少");
        boolean ydls=sport.isExist("运动量少");

        boolean nsy= "Y".equals(itemValuesLatest.get("AI-00001608"));
        // wcjnsy is true only for an explicit N answer; a missing answer gives false, not true.
        boolean wcjnsy="N".equals(itemValuesLatest.get("AI-00001454"));
        ArrayList<Boolean> white=new ArrayList<Boolean>();
        white.add(xtcxg);//血糖持续高
        white.add(ywyzcb);//腹型肥胖（1级，2级，3级）
        white.add(tgFlag);
        white.add(bmiFlag);// bmi 超重，轻中度肥胖，重度肥胖，极重度肥胖
        white.add(yj);
        white.add(hss);
        white.add(nsy);
        white.add(ydtss);
        white.add(ydls);

        ArrayList<Boolean> yellow=new ArrayList<Boolean>();
        yellow.add(wcjnsy);
        yellow.add(ccyx);// "常吃鱼虾等海鲜"
        yellow.add(dzp);// "常吃豆制品"
        yellow.add(hg);// "常吃火锅"
        yellow.add(rt);// "常喝肉汤"
         yellow.add(crd);// "吃肉多"

        // Both item codes map to 28; getLevel receives this map alongside the flag lists.
        HashMap<String,Integer> zblr  =new HashMap<String ,Integer>();
        zblr.put("AI-00000068",28);//TG
        zblr.put("AI-00000268",28);
        String level=null;
        // A ParseException from getLevel is printed, and the method then returns null.
        try {
            level = getLevel(wj, zblr, yellow, white);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return level;
    }
}
