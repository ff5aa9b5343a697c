/*
 * Rates one condition from eight white flags and three yellow flags and returns the text from
 * getLevel. The flags come from the blood sugar, exercise and diet logic objects fetched with
 * getBaseLogic, and from the latest archive item values. The blood sugar check is limited to
 * records from the history start date onward. An empty entry map is passed, so the result rests
 * only on the two flag lists.
 */
package com.pellator.tygj.utilLogic.healthStatus.gradeInfo.diseaseGradeInfo;

import android.text.TextUtils;

import com.pellator.tygj.utilLogic.DateUtil;
import com.pellator.tygj.utilLogic.ILogic;
import com.pellator.tygj.utilLogic.evaluateNew.BloodPressureBloodSugar;
import com.pellator.tygj.utilLogic.evaluateNew.Eat;
import com.pellator.tygj.utilLogic.evaluateNew.Sport;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;

public class Bm_DJ extends Base_DJ {
    public String getGrade() {
        String startDateHistory = getStartDateHistory();
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        // With no history start date, it falls back to a date 30 days before today via
        // DateUtil.dateAddDays.
        if (TextUtils.isEmpty(startDateHistory)) {

            startDateHistory = DateUtil.dateAddDays(new Date(), -30);

        }
        // Stays at the current moment if parsing fails, so the blood sugar check then only looks
        // from now on.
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
        boolean sbbp = "1".equals(itemValuesLatest.get("AI-00000961"));

        // 运动天数少、运动量少
        Sport sport = getBaseLogic(Sport.class);
        boolean ydtss = sport.isExist("运动天数少");
        boolean ydls = sport.isExist("运动量少");
        boolean gdjs = "1".equals(itemValuesLatest.get("AI-00000915"));
        // 粗粮吃的少
        Eat eat = getBaseLogic(Eat.class);
        boolean clcds = eat.isExist("粗粮吃的少", null, null);
        // 很少吃大豆及豆制品
        boolean hscddjdzp = eat.isExist("很少吃大豆及豆制品", null, null);

        // 蔬菜吃的少
        boolean sccds = eat.isExist("蔬菜吃的少", null, null);

        boolean hss = "1".equals(itemValuesLatest.get("AI-00001004"));
        boolean cqcxyzpb = "1".equals(itemValuesLatest.get("AI-00000962"));
        // Matches "Y" on the same item that Bmfxjt_DJ tests against "2".
        boolean wcysj = "Y".equals(itemValuesLatest.get("AI-00000939"));
            boolean wj = "Y".equals(itemValuesLatest.get("AI-00001354"));

        // Eight flags; with no yellow flag set, one true flag gives "较差" and two give "极差".
        // Example: sbbp and ydtss both true gives "极差".
        ArrayList<Boolean> white = new ArrayList<>();
        white.add(sbbp);
        white.add(ydtss);
        white.add(ydls);
        white.add(clcds);
        white.add(gdjs);
        white.add(hss);
        white.add(hscddjdzp);
        white.add(sccds);

        // Any true flag here turns a result that has at least one white flag into "极差".
        ArrayList<Boolean> yellow = new ArrayList<>();
        yellow.add(xtcxg);
        yellow.add(cqcxyzpb);
        yellow.add(wcysj);

        // Left empty, so getZblr runs no loop and returns false; the "较好" shortcut for wj never
        // applies and wj has no effect.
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
     * Names the same three logic types that getGrade later fetches with getBaseLogic.
     */
    @Override
    public ILogic[] getLogicForParams() {
        //血压 血糖 饮食 运动. 设置 所需参数
        return new ILogic[]{new BloodPressureBloodSugar(), new Eat(), new Sport()};
    }
}
