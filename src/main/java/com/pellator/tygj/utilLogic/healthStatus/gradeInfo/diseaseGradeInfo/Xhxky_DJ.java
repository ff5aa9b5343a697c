/*
 * Grades a condition from a blood-sugar event check, a drinking check and thirteen latest item
 * values. The event check here starts at the stored history start date, not at a fixed 30 day
 * window. Flags are sorted into white and yellow lists, which go to the inherited getLevel
 * together with the wj flag and an empty item map.
 */
package com.pellator.tygj.utilLogic.healthStatus.gradeInfo.diseaseGradeInfo;

import android.text.TextUtils;

import com.pellator.tygj.utilLogic.DateUtil;
import com.pellator.tygj.utilLogic.ILogic;
import com.pellator.tygj.utilLogic.evaluateNew.BloodPressureBloodSugar;
import com.pellator.tygj.utilLogic.evaluateNew.Eat;
import com.pellator.tygj.utilLogic.healthStatus.gradeInfo.IGrade;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;

public class Xhxky_DJ extends Base_DJ implements IGrade {

    public String getGrade() {
        String level = null;
        //起始日期，缺省时由 DateUtil 推算
        String startDateHistory = getStartDateHistory();
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
        // TextUtils.isEmpty is true for both null and "", so either case falls back to the string
        // DateUtil.dateAddDays returns for the current time and -30.
        if (TextUtils.isEmpty(startDateHistory)) {
            startDateHistory = DateUtil.dateAddDays(new Date(), -30);
        }
        Date startDate = new Date();
        // If the string does not parse as yyyy-MM-dd, the exception is printed and startDate keeps
        // the current time set above, so the check then starts from now.
        try {
            startDate = formatter.parse(startDateHistory);
        } catch (ParseException e1) {
            e1.printStackTrace();
        }

        ILogic xytrtbgd = getBaseLogic(BloodPressureBloodSugar.class);
        // The cast is needed because xytrtbgd is declared as ILogic here.
        boolean xtcxg = ((BloodPressureBloodSugar)xytrtbgd).isExist("血糖持续高", startDate);//  血糖持续高
        //最近一次录入的项目值
        boolean xlsw = "2".equals(itemValuesLatest.get("AI-00001001"));
        boolean gtsw = "2".equals(itemValuesLatest.get("AI-00001469"));
        boolean glyj = getBaseLogic(Eat.class).isExist("饮酒超量",
                null, null);// 饮酒超量
        boolean ysbgl = "2".equals(itemValuesLatest.get("AI-00001470"));
        boolean coff = "2".equals(itemValuesLatest.get("AI-00000999"));
        boolean cxw = "2".equals(itemValuesLatest.get("AI-00001468"));
        boolean ay = "2".equals(itemValuesLatest.get("AI-00000940"));
        boolean blqx = "2".equals(itemValuesLatest.get("AI-00000939"));
        boolean slsw = "2".equals(itemValuesLatest.get("AI-00001474"));
        boolean gdll = "2".equals(itemValuesLatest.get("AI-00000959"));
        // Most items count when equal to "2", but xy and cfk count on "1". Swapping the code flips
        // the flag with no error.
        boolean xy = "1".equals(itemValuesLatest.get("AI-00000958"));//吸烟
        boolean bybs = "2".equals(itemValuesLatest.get("AI-00000913"));
        boolean cfk = "1".equals(itemValuesLatest.get("AI-00000914"));
        //白色档数
        ArrayList<Boolean> white = new ArrayList<Boolean>();
        white.add(xlsw);
        white.add(gtsw);
        white.add(glyj);//饮酒超量
        white.add(coff);
        white.add(ay);
        white.add(cxw);
        white.add(blqx);
        white.add(slsw);
        white.add(gdll);
        white.add(xy);//吸烟
        white.add(cfk);

        //黄色档数
        ArrayList<Boolean> yellow = new ArrayList<Boolean>();
        yellow.add(xtcxg);// 血糖持续高
        yellow.add(ysbgl);
        yellow.add(bybs);

        // wj reads its own item, which differs from the item each sibling grader reads.
        boolean wj = "Y".equals(itemValuesLatest.get("AI-00001352"));

        // The map stays empty, so getLevel receives no item entries for this grade.
        HashMap<String, Integer> zblr = new HashMap<String, Integer>();

        try {
            // A ParseException is only printed, and the method then returns null.
            level = getLevel(wj, zblr, yellow, white);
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
        // Declares no logic instances for this grading.
        return new ILogic[]{};
    }


}
