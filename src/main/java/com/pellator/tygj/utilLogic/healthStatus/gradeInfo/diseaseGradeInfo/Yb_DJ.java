/*
 * Grades a condition from four blood-pressure and blood-sugar event checks, a drinking check and
 * the latest item values. It sorts the flags into white and yellow lists and passes them to the
 * inherited getLevel. wj and a ten-entry item map go with them. getLogicForParams declares three
 * evaluation classes.
 */
package com.pellator.tygj.utilLogic.healthStatus.gradeInfo.diseaseGradeInfo;

import com.pellator.tygj.utilLogic.ILogic;
import com.pellator.tygj.utilLogic.evaluate.Xybdd;
import com.pellator.tygj.utilLogic.evaluate.Xycxg;
import com.pellator.tygj.utilLogic.evaluate.Xytrtbg;
import com.pellator.tygj.utilLogic.evaluateNew.BloodPressureBloodSugar;
import com.pellator.tygj.utilLogic.evaluateNew.Eat;
import com.pellator.tygj.utilLogic.healthStatus.gradeInfo.IGrade;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;

public class Yb_DJ extends Base_DJ implements IGrade {

    public String getGrade() {
        BloodPressureBloodSugar xytrtbgd = getBaseLogic(BloodPressureBloodSugar.class);
        // Each of the four checks computes its own start date from getDateBefore with a fresh
        // current time and 30.
        boolean xybdd = xytrtbgd.isExist("血压波动大", getDateBefore(new Date(), 30));// 血压波动大
        boolean xycxg = xytrtbgd.isExist("血压持续高", getDateBefore(new Date(), 30));// 血压持续高
        boolean xytrtbg = xytrtbgd.isExist("血压突然特别高（高血压预警）", getDateBefore(new Date(), 30));// 血压突然特别高
        boolean xtcxg = xytrtbgd.isExist("血糖持续高", getDateBefore(new Date(), 30));// 血糖持续高
        //最近一次录入的项目值
        boolean bn = "2".equals(itemValuesLatest.get("AI-00001473"));
        // jlyd, bfxyd and several later flags count on "Y", while bn, ay and ylpb count on "2" and
        // xy on "1". Each item must be compared with its own code.
        boolean jlyd = "Y".equals(itemValuesLatest.get("AI-00001534"));
        boolean bfxyd = "Y".equals(itemValuesLatest.get("AI-00001536"));
        boolean ay        = "2".equals(itemValuesLatest.get("AI-00000940"));
        boolean ylpb = "2".equals(itemValuesLatest.get("AI-00001465"));
        boolean xy = "1".equals(itemValuesLatest.get("AI-00000958"));//吸烟
        boolean glyj = getBaseLogic(Eat.class).isExist("饮酒超量",
                null, null);// 饮酒超量
        // Any of five items equal to "Y" sets bzyyyws, and evaluation stops at the first match.
        boolean bzyyyws = "Y".equals(itemValuesLatest.get("AI-00000973"))
                || "Y".equals(itemValuesLatest.get("AI-00000974"))
                || "Y".equals(itemValuesLatest.get("AI-00000976"))
                || "Y".equals(itemValuesLatest.get("AI-00000975"))
                || "Y".equals(itemValuesLatest.get("AI-00000978"));
        boolean wfygswxhdy = "Y".equals(itemValuesLatest.get("AI-00001609"));
        boolean wzjgdss = "Y".equals(itemValuesLatest.get("AI-00001612"));
        boolean wj = "Y".equals(itemValuesLatest.get("AI-00001353"));


        //白色档数
        ArrayList<Boolean> white = new ArrayList<Boolean>();
        // Blood-pressure swings and persistently high pressure go in white, while a sudden very
        // high reading goes in yellow with the first item below.
        white.add(xybdd);//血压波动大
        white.add(xycxg);//血压持续高
        white.add(bn);
        white.add(jlyd);
        white.add(bfxyd);
        white.add(ylpb);
        white.add(xy);//吸烟
        white.add(glyj);//饮酒超量

        //黄色
        ArrayList<Boolean> yellow = new ArrayList<Boolean>();
        // Yellow holds six flags: two event checks, ay, the combined bzyyyws and two single items.
        yellow.add(xytrtbg);//血压突然特别高
        yellow.add(xtcxg);//血糖持续高
        yellow.add(ay);
        yellow.add(bzyyyws);
        yellow.add(wfygswxhdy);
        yellow.add(wzjgdss);

        // Ten item IDs map to 28: the eight shared with Tz1z5j_DJ and Xz_DJ, plus AI-00000383 and
        // AI-00000382.
        HashMap<String, Integer> zblr = new HashMap<String, Integer>();
        zblr.put("AI-00000079", 28);
        zblr.put("AI-00000083", 28);
        zblr.put("AI-00000084", 28);
        zblr.put("AI-00000359", 28);
        zblr.put("AI-00000080", 28);
        zblr.put("AI-00000081", 28);
        zblr.put("AI-00000082", 28);
        zblr.put("AI-00000085", 28);
        zblr.put("AI-00000383", 28);
        zblr.put("AI-00000382", 28);
        String level = null;
        try {
            // A ParseException is printed, level stays null, and the caller receives null.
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
        // Builds new instances on each call.
        return new ILogic[]{
				new Xybdd(),
				new Xycxg(),
				new Xytrtbg()
		};
    }
}
