/*
 * Grades a condition from a blood-sugar event, the BMI result, abdominal-obesity levels, food and
 * exercise records, and latest item values. These become white and yellow flag lists, which go to
 * the inherited getLevel with the wj flag and a nine-entry item map. Unlike its siblings, getGrade
 * takes a MeatWeight list, and only the five food checks pass it on.
 */
package com.pellator.tygj.utilLogic.healthStatus.gradeInfo.diseaseGradeInfo;

import com.pellator.tygj.db.entity.MeatWeight;
import com.pellator.tygj.utilLogic.ILogic;
import com.pellator.tygj.utilLogic.disease.Yw;
import com.pellator.tygj.utilLogic.evaluate.Xtcxg;
import com.pellator.tygj.utilLogic.evaluate.Zfcb;
import com.pellator.tygj.utilLogic.evaluateNew.BloodPressureBloodSugar;
import com.pellator.tygj.utilLogic.evaluateNew.Eat;
import com.pellator.tygj.utilLogic.evaluateNew.Sport;
import com.pellator.tygj.utilLogic.healthStatus.gradeInfo.IGrade;
import com.pellator.tygj.utilLogic.standard.BMIIndicatorStandard;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

public class Xz_DJ extends Base_DJ implements IGrade {

    public String getGrade(List<MeatWeight> srcList) {
        BloodPressureBloodSugar xytrtbgd = getBaseLogic(BloodPressureBloodSugar.class);
        // The start date comes from getDateBefore with the current time and 30.
        boolean xtcxg = xytrtbgd.isExist("血糖持续高",getDateBefore(new Date(), 30));// 血糖持续高

        //BMI：超重或肥胖
        BMIIndicatorStandard bmi = getBaseLogic(BMIIndicatorStandard.class);
        // getRelust takes no argument here, so the BMI standard judges whatever input it already
        // holds. Any of the four labels sets cz.
        String resultBmi = bmi.getRelust();
        boolean cz = "超重".equals(resultBmi) ||
                "轻中度肥胖".equals(resultBmi) ||
                "重度肥胖".equals(resultBmi) ||
                "极重度肥胖".equals(resultBmi);
        //腹型肥胖
        Yw yw = getBaseLogic(Yw.class);
        // The three strings, including the trailing full-width mark, must match what Yw reports
        // exactly, or ywcb stays false.
        boolean ywcb = yw.isDisease("腹型肥胖1级！") ||
                yw.isDisease("腹型肥胖2级！") ||
                yw.isDisease("腹型肥胖3级！");
        //饮食记录
        Eat eat = getBaseLogic(Eat.class);
        // Each food check passes srcList with a null second argument, so all five read the same
        // records.
        boolean crd = eat.isExist("吃肉多", null, srcList);
        boolean cdwy = eat.isExist("吃动物油", null, srcList);
        boolean ccdwnz = eat.isExist("常吃动物内脏", null, srcList);
        boolean cyzsp = eat.isExist("吃油炸食品", null, srcList);
        boolean ycb = eat.isExist("油超标", null, srcList);
        //运动量状况
        Sport sport = getBaseLogic(Sport.class);
        // The Sport checks take only a label, with no date or record list.
        boolean ydtss = sport.isExist("运动天数少");
        boolean ydls = sport.isExist("运动量少");
        //最近一次录入的项目值
        boolean bybs = "2".equals(itemValuesLatest.get("AI-00000913"));
        boolean cts = "2".equals(itemValuesLatest.get("AI-00000874"));
        // This drinking check passes null for the list, not srcList, so it does not see the
        // records given to getGrade.
        boolean dlyj = eat.isExist("饮酒超量",
                null, null);// 饮酒超量
        boolean xy = "1".equals(itemValuesLatest.get("AI-00000958")); //吸烟
        boolean wcfmQ10 = "Y".equals(itemValuesLatest.get("AI-00001606"));
        boolean wj = "Y".equals(itemValuesLatest.get("AI-00001342"));

        //白色
        ArrayList<Boolean> white = new ArrayList<Boolean>();
        white.add(cz);//超重或肥胖
        white.add(ywcb);//腹型肥胖
        white.add(bybs);
        white.add(cts);
        white.add(dlyj);//饮酒超量
        white.add(xy);//吸烟

        //黄色
        ArrayList<Boolean> yellow = new ArrayList<Boolean>();
        yellow.add(xtcxg);//血糖持续高
        yellow.add(crd);//吃肉多
        yellow.add(cdwy);//吃动物油
        yellow.add(ccdwnz);//常吃动物内脏
        yellow.add(cyzsp);//吃油炸
        yellow.add(ycb);//油超标
        yellow.add(ydtss);//运动天数少
        yellow.add(ydls);//运动量少
        yellow.add(wcfmQ10);

        // Nine item IDs map to 28. Eight are shared with Tz1z5j_DJ and Yb_DJ, and AI-00000268
        // appears only here.
        HashMap<String, Integer> zblr = new HashMap<String, Integer>();
        zblr.put("AI-00000079", 28);
        zblr.put("AI-00000083", 28);
        zblr.put("AI-00000084", 28);
        zblr.put("AI-00000359", 28);
        zblr.put("AI-00000080", 28);
        zblr.put("AI-00000081", 28);
        zblr.put("AI-00000082", 28);
        zblr.put("AI-00000085", 28);
        zblr.put("AI-00000268", 28);

        String level = null;
        try {
            // If getLevel throws ParseException, the trace is printed and null is returned.
            level = this.getLevel(wj, zblr, yellow, white);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        return level;
    }

    /**
     * 此项处理用到的逻辑判断类
     */
    @Override
    public ILogic[] getLogicForParams() {
        // Returns new instances of four logic classes on each call.
        return new ILogic[]{
                new Xtcxg(),
                new BMIIndicatorStandard(),
                new Yw(),
                new Zfcb()
        };
    }

}
