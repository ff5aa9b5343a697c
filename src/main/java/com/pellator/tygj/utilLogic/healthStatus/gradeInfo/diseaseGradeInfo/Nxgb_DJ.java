/*
 * Grades a condition from four blood-pressure and blood-sugar history checks since a shared start
 * date, Xz and Yw disease labels, the HCY and hs-CRP classifications, item answers and one Eat
 * rule. Eleven flags form the white list and five form the yellow list. getLevel receives both
 * lists, the wj flag and a map that gives integers to four item codes.
 */
package com.pellator.tygj.utilLogic.healthStatus.gradeInfo.diseaseGradeInfo;

import android.text.TextUtils;

import com.pellator.tygj.utilLogic.DateUtil;
import com.pellator.tygj.utilLogic.ILogic;
import com.pellator.tygj.utilLogic.disease.Xz;
import com.pellator.tygj.utilLogic.disease.Yw;
import com.pellator.tygj.utilLogic.evaluateNew.BloodPressureBloodSugar;
import com.pellator.tygj.utilLogic.evaluateNew.Eat;
import com.pellator.tygj.utilLogic.healthStatus.gradeInfo.IGrade;
import com.pellator.tygj.utilLogic.standard.HCYIndicatorStandard;
import com.pellator.tygj.utilLogic.standard.HSCRPIndicatorStandard;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;

public class Nxgb_DJ extends Base_DJ implements IGrade{
    @Override
    public ILogic[] getLogicForParams() {
        // getGrade later requests all four of these classes from getBaseLogic.
        return new ILogic[]{new HCYIndicatorStandard(),new HSCRPIndicatorStandard(),new Xz(),new Yw()};
    }
    /**
     * This grade takes no meat-weight list, so its Eat check receives null for both extra
     * arguments.
     */
    public String  getGrade() {
        String startDateHistory= getStartDateHistory();
        SimpleDateFormat sdf= new SimpleDateFormat("yyyy-MM-dd");
        // An empty history start falls back to DateUtil.dateAddDays(now, -30); an unparsable value
        // leaves startDate at now.
        if(TextUtils.isEmpty(startDateHistory)){
            startDateHistory=DateUtil.dateAddDays(new Date(),-30);
        }
        Date startDate=new Date();
        try {
            startDate = sdf.parse(startDateHistory);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        BloodPressureBloodSugar bloodPressureBloodSugar= getBaseLogic(BloodPressureBloodSugar.class);
        // All four history checks share one startDate, so a parse failure makes each of them start
        // from now.
        boolean xybdd= bloodPressureBloodSugar.isExist("血压波动大",startDate);//血压波动大
        boolean xycxg= bloodPressureBloodSugar.isExist("血压持续高",startDate);//血压持续高
        boolean xytrtbg=bloodPressureBloodSugar.isExist("血压突然特别高（高血压预警）",startDate);//血压突然特别高（高血压预警）
        boolean xtcxg= bloodPressureBloodSugar.isExist("血糖持续高",startDate);//血糖持续高

        Xz xz=getBaseLogic(Xz.class);//低密度脂蛋白轻度或中重度升高
        // Either of the two Xz labels sets the flag; the second call runs only when the first
        // returns false.
        boolean dmdzdbg=xz.isDisease("低密度脂蛋白轻度升高！")||xz.isDisease("低密度脂蛋白中重度升高！");

        Yw yw=getBaseLogic(Yw.class);//腹型肥胖2级或3级
        // Grade 1 is not checked here, so a grade-1 result alone leaves ywyzcb false.
        boolean  ywyzcb= yw.isDisease("腹型肥胖2级！")||
                yw.isDisease("腹型肥胖3级！");


        HCYIndicatorStandard hcy=getBaseLogic(HCYIndicatorStandard.class);
        boolean txbgasg=false;
        // The same AI-00001445 value is classified up to three times, once for each accepted
        // category; the first match ends the chain.
        if("轻中度升高".equals(hcy.getRelust(itemValuesLatest.get("AI-00001445"))) || "重度升高".equals(hcy.getRelust(itemValuesLatest.get("AI-00001445")))
                || "极重度升高".equals(hcy.getRelust(itemValuesLatest.get("AI-00001445")))){
            txbgasg=true;
        }

        HSCRPIndicatorStandard hsc=getBaseLogic(HSCRPIndicatorStandard.class);
        boolean cfydbg=false;
        // cfydbg is set for either of two risk categories of the AI-00001450 value.
        if("高危".equals(hsc.getRelust(itemValuesLatest.get("AI-00001450")))
                || "中危".equals(hsc.getRelust(itemValuesLatest.get("AI-00001450")))){//高危或中危
            cfydbg=true;
        }
        boolean bn= "2".equals(itemValuesLatest.get("AI-00001473"));
        boolean jlyd= "Y".equals(itemValuesLatest.get("AI-00001534"));
        boolean bfxyd= "Y".equals(itemValuesLatest.get("AI-00001536"));
        boolean ay= "2".equals(itemValuesLatest.get("AI-00000940"));
        boolean bybs= "2".equals(itemValuesLatest.get("AI-00000913"));
        boolean ylpb= "2".equals(itemValuesLatest.get("AI-00001465"));
        boolean xy= "1".equals(itemValuesLatest.get("AI-00000958"));
        Eat eatLogic= getBaseLogic(Eat.class);
        boolean dlyj=false;//"饮酒超量"
        // dlyj simply mirrors the Eat rule result.
        if(eatLogic.isExist("饮酒超量",null,null)){
            dlyj=true;
        }
        boolean wj= "Y".equals(itemValuesLatest.get("AI-00001349"));

        ArrayList<Boolean> white=new ArrayList<Boolean>();
        white.add(xybdd);//血压波动大
        white.add(xtcxg);//血糖持续高
        white.add(dmdzdbg);
        white.add(ywyzcb);
        white.add(cfydbg);
        white.add(jlyd);
        white.add(ay);
        white.add(bybs);
        white.add(xy);
        white.add(dlyj);//"饮酒超量"
        white.add(txbgasg);

        ArrayList<Boolean> yellow=new ArrayList<Boolean>();
        yellow.add(xycxg);
        yellow.add(xytrtbg);
        yellow.add(bn);
        yellow.add(bfxyd);
        yellow.add(ylpb);

        // Four item codes get integers: AI-00000268 gets 30 and the rest get 28, including the two
        // values classified above.
        HashMap<String,Integer> zblr  =new HashMap<String ,Integer>();
        zblr.put("AI-00000069",28);
        zblr.put("AI-00000268",30);
        zblr.put("AI-00001445",28);
        zblr.put("AI-00001450",28);
        String level=null;
        try {
            // If getLevel throws ParseException, the trace is printed and null is returned.
            level = getLevel(wj, zblr, yellow, white);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return level;
    }
}
