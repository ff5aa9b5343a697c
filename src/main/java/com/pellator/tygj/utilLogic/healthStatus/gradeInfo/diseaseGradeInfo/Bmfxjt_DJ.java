/*
 * Rates one condition from seven white flags and a single yellow flag and returns the text from
 * getLevel. It reads a persistent-high blood sugar flag from the history start date onward, an
 * intolerant-food flag from the diet logic, and several archive items compared with "2". Because
 * the entry map is empty, wj never changes the result.
 */
package com.pellator.tygj.utilLogic.healthStatus.gradeInfo.diseaseGradeInfo;

import android.text.TextUtils;

import com.pellator.tygj.utilLogic.DateUtil;
import com.pellator.tygj.utilLogic.ILogic;
import com.pellator.tygj.utilLogic.evaluateNew.BloodPressureBloodSugar;
import com.pellator.tygj.utilLogic.evaluateNew.Eat;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;

public class Bmfxjt_DJ extends Base_DJ {
    public String getGrade() {
        String startDateHistory = getStartDateHistory();
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        // Without a history start date, the check looks back 30 days from today.
        if (TextUtils.isEmpty(startDateHistory)) {
            startDateHistory = DateUtil.dateAddDays(new Date(), -30);
        }
        Date startDate = new Date();
        try {
            startDate = format.parse(startDateHistory);
        } catch (ParseException e1) {
            e1.printStackTrace();
        }
        BloodPressureBloodSugar bloodPressureBloodSugar = getBaseLogic(BloodPressureBloodSugar.class);

        // 血糖持续高
        boolean xtcxg = bloodPressureBloodSugar.isExist("血糖持续高", startDate);
        // 档案项取值判断
        boolean aoye = "2".equals(itemValuesLatest.get("AI-00000940"));
        boolean cslsw = "2".equals(itemValuesLatest.get("AI-00001474"));
        boolean cxlsw = "2".equals(itemValuesLatest.get("AI-00001001"));
        boolean bybs = "2".equals(itemValuesLatest.get("AI-00000913"));
        // Reads the same item as wcysj below, one compared with "2" and the other with "Y", so at
        // most one of the two is true.
        boolean blqx = "2".equals(itemValuesLatest.get("AI-00000939"));
        // 吃不耐受的食物
        Eat eat = getBaseLogic(Eat.class);
        boolean cbnssw = eat.isExist("吃不耐受的食物", null, null);

            boolean wj = "Y".equals(itemValuesLatest.get("AI-00001355"));

        boolean wcysj = "Y".equals(itemValuesLatest.get("AI-00000939"));

        // The persistent-high blood sugar flag is white here, so on its own it gives "较差".
        ArrayList<Boolean> white = new ArrayList<>();
        white.add(xtcxg);
        white.add(bybs);
        white.add(aoye);
        white.add(cslsw);
        white.add(blqx);
        white.add(cbnssw);
        white.add(cxlsw);

        // The only yellow flag; when it is set together with any white flag, the result is "极差".
        ArrayList<Boolean> yellow = new ArrayList<>();
        yellow.add(wcysj);
        HashMap<String, Integer> zblr = new HashMap<>();

        // Stays null only if getLevel throws ParseException.
        String level = null;
        try {
            level = getLevel(wj, zblr, yellow, white);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return level;
    }

    /**
     * Names the two logic types that getGrade fetches with getBaseLogic.
     */
    @Override
    public ILogic[] getLogicForParams() {
        //血压 血糖 饮食. 设置 所需参数
        return new ILogic[]{new BloodPressureBloodSugar(),new Eat()};
    }
}
