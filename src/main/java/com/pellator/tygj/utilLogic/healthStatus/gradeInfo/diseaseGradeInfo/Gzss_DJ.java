/*
 * Grades a condition from a blood-sugar check since a start date, diet and exercise checks, and
 * yes-or-no answers. getGrade resolves the start date from getStartDateHistory, falling back to
 * DateUtil.dateAddDays on today with -30. It then queries BloodPressureBloodSugar, Eat and Sport,
 * obtained via getBaseLogic, and reads the remaining answers from itemValuesLatest. Ten belong
 * flags, four addInfo flags and an empty relevance map go with the wj answer to getLevel.
 * getLogicForParams returns those three helper classes.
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

public class Gzss_DJ extends Base_DJ{
    public String getGrade() {
		String startDateHistory = getStartDateHistory();
		// Both the stored and the fallback date strings are parsed with this yyyy-MM-dd pattern;
		// text in another shape throws ParseException and falls to the catch below.
		SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");
		// With no stored history start date, the date from DateUtil.dateAddDays on today with -30
		// is used.
		if (TextUtils.isEmpty(startDateHistory)) {
			startDateHistory = DateUtil.dateAddDays(new Date(), -30);
		}
		// On a parse failure startDate stays at the current moment, so the 血糖持续高 check receives
		// now as its date.
		Date startDate = new Date();
		try {
			startDate = df.parse(startDateHistory);
		} catch (ParseException e) {
			e.printStackTrace();
		}
		BloodPressureBloodSugar bub = getBaseLogic(BloodPressureBloodSugar.class);
		boolean xtcxg = bub.isExist("血糖持续高", startDate);
		Eat eat = getBaseLogic(Eat.class);
		boolean hshnn = eat.isExist("很少喝牛奶", null, null);
		boolean hscddjdzp = eat.isExist("很少吃大豆及豆制品", null, null);
		boolean acts = "2".equals(itemValuesLatest.get("AI-00000874"));
		boolean jchc = "2".equals(itemValuesLatest.get("AI-00000999"));
		boolean jchtsyl = "2".equals(itemValuesLatest.get("AI-00001000"));
		Sport sport = getBaseLogic(Sport.class);
		boolean ydtss = sport.isExist("运动天数少");
		boolean ydls = sport.isExist("运动量少");
		boolean hssty = "1".equals(itemValuesLatest.get("AI-00000997"));
		boolean xy = "1".equals(itemValuesLatest.get("AI-00000958"));
		boolean glyj = eat.isExist("饮酒超量", null, null);
		boolean tqzw = "2".equals(itemValuesLatest.get("AI-00001466"));
		boolean wfyg = "Y".equals(itemValuesLatest.get("AI-00001613"));
		//未服用维生素D
		boolean wfywssd = "Y".equals(itemValuesLatest.get("AI-00001614"));
		// Each answer flag is true only on the exact literal, and a missing value gives false.
		boolean wj = "Y".equals(itemValuesLatest.get("AI-00001346"));
        ArrayList<Boolean> belong = new ArrayList<Boolean>();
        belong.add(xtcxg);//血糖持续高 
        belong.add(ydtss);
        belong.add(ydls);
        belong.add(acts);
        belong.add(jchc);
        belong.add(jchtsyl);
        belong.add(hssty);
        belong.add(xy);
        belong.add(glyj);
        belong.add(wfywssd);
        ArrayList<Boolean> addInfo = new ArrayList<Boolean>();
        addInfo.add(hshnn);//很少喝牛奶
        addInfo.add(hscddjdzp);//很少吃大豆及豆制品
        addInfo.add(tqzw);//挑嘴
        addInfo.add(wfyg);
        HashMap<String, Integer> infoRelevance = new HashMap<String, Integer>();
        
		String grade = null;
		try {
			// If getLevel throws ParseException, the trace is printed and null is returned.
			grade = getLevel(wj, infoRelevance, addInfo, belong);
		} catch (ParseException e) {
			e.printStackTrace();
		}
		return grade;
    }
    
    @Override
	  public ILogic[] getLogicForParams(){
		return new ILogic[]{new BloodPressureBloodSugar(),new Eat(),new Sport()};
	}
}
