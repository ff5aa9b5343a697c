/*
 * Builds a grade string for one condition from the latest item answers and from rule checks got
 * through getBaseLogic. getGrade finds a start date for the blood-sugar history check and turns
 * each rule result or answer into a boolean. It splits the booleans into a nine-entry white list
 * and a seven-entry yellow list, then passes them with the wj flag and an empty integer map to
 * getLevel.
 */
package com.pellator.tygj.utilLogic.healthStatus.gradeInfo.diseaseGradeInfo;

import android.text.TextUtils;

import com.pellator.tygj.db.entity.MeatWeight;
import com.pellator.tygj.utilLogic.DateUtil;
import com.pellator.tygj.utilLogic.ILogic;
import com.pellator.tygj.utilLogic.evaluateNew.BloodPressureBloodSugar;
import com.pellator.tygj.utilLogic.evaluateNew.Eat;
import com.pellator.tygj.utilLogic.evaluateNew.Sport;
import com.pellator.tygj.utilLogic.healthStatus.gradeInfo.IGrade;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

public class My_DJ extends Base_DJ implements IGrade{
    @Override
    public ILogic[] getLogicForParams() {
        // No standard objects are requested for this grade, so a zero-length array is returned.
        return new ILogic[0];
    }

    /**
     * meaList reaches only the meat-intake Eat check; every other Eat check passes null for both
     * extra arguments.
     */
    public String  getGrade(List<MeatWeight> meaList) {
        String startDateHistory= getStartDateHistory();
        SimpleDateFormat sdf= new SimpleDateFormat("yyyy-MM-dd");
        // With no stored history start, the date used is DateUtil.dateAddDays(now, -30), which the
        // parse below reads as yyyy-MM-dd.
        if(TextUtils.isEmpty(startDateHistory)){
            startDateHistory=DateUtil.dateAddDays(new Date(),-30);
        }
        // If parsing fails, the exception is only printed and startDate keeps this value, the
        // current moment, so the history check then starts from now.
        Date startDate=new Date();
        try {
            startDate = sdf.parse(startDateHistory);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        BloodPressureBloodSugar bloodPressureBloodSugar= getBaseLogic(BloodPressureBloodSugar.class);
        boolean  xtcxg= bloodPressureBloodSugar.isExist("血糖持续高",startDate);
        Eat eat=getBaseLogic(Eat.class);
        boolean sccds=eat.isExist("蔬菜吃的少",null,null);
        boolean crs=eat.isExist("吃肉少",null,meaList);
        boolean dzp=eat.isExist("很少吃大豆及豆制品",null,null);
        boolean dl=eat.isExist("很少吃蛋类",null,null);
        boolean hshnn=eat.isExist("很少喝牛奶",null,null);
        boolean yxbl=eat.isExist("很少吃鱼虾贝类",null,null);

        // Each answer flag compares a constant against the stored answer, so a missing key (null)
        // gives false rather than throwing.
        boolean gdll=  "2".equals(itemValuesLatest.get("AI-00000959"));
        boolean blqx=  "2".equals(itemValuesLatest.get("AI-00000939"));
        boolean yld= "Y".equals(itemValuesLatest.get("AI-00001546"));
        boolean ay= "2".equals(itemValuesLatest.get("AI-00000940"));
        boolean glyj= eat.isExist("饮酒超量",null,null);//"饮酒超量"
        Sport sport=getBaseLogic(Sport.class);
        boolean ydtss=sport.isExist("运动天数少");
        boolean ydls=sport.isExist("运动量少");

        boolean xy=  "1".equals(itemValuesLatest.get("AI-00000958"));
        boolean kss= "Y".equals(itemValuesLatest.get("AI-00001547"));
        ArrayList<Boolean> white=new ArrayList<Boolean>();
        white.add(sccds);//"蔬菜吃的少"
        white.add(gdll);
        white.add(blqx);
        white.add(yld);
        white.add(ay);
        white.add(glyj);//"饮酒超量"
        white.add(ydtss);
        white.add(ydls);
        white.add(xy);
        ArrayList<Boolean> yellow=new ArrayList<Boolean>();
        yellow.add(xtcxg);//"血糖持续高"
        yellow.add(kss);
        yellow.add(crs);// "吃肉少"
        yellow.add(dzp);// "很少吃大豆及豆制品"
        yellow.add(dl);// "很少吃蛋类"
        yellow.add(hshnn);// "很少喝牛奶"
        yellow.add(yxbl);//"很少吃鱼虾贝类"

        boolean wj= "Y".equals(itemValuesLatest.get("AI-00001348"));
        // This grade gives no per-item integer entries, so the map is passed empty.
        HashMap<String,Integer> zblr  =new HashMap<String ,Integer>();
        String level=null;
        // If getLevel throws ParseException, the trace is printed and level stays null, which is
        // what gets returned.
        try {
            level = getLevel(wj, zblr, yellow, white);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return level;

    }
}
