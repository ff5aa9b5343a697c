/*
 * Grades a condition from two blood-sugar checks over a 30-day window, an HBALC standard result
 * for AI-00000087 and yes-or-no answers. getGrade builds seven belong flags and five addInfo flags
 * and maps nine item keys, including AI-00000087, to 28. It passes all of them with the wj answer
 * to the inherited getLevel. Unlike Fx_DJ and Gzss_DJ, the 血糖持续高 flag goes into addInfo here
 * rather than belong. getLogicForParams returns Xtcxg, Xtbdd and the HBALC standard.
 */
package com.pellator.tygj.utilLogic.healthStatus.gradeInfo.diseaseGradeInfo;

import com.pellator.tygj.utilLogic.ILogic;
import com.pellator.tygj.utilLogic.evaluate.Xtbdd;
import com.pellator.tygj.utilLogic.evaluate.Xtcxg;
import com.pellator.tygj.utilLogic.evaluateNew.BloodPressureBloodSugar;
import com.pellator.tygj.utilLogic.healthStatus.gradeInfo.IGrade;
import com.pellator.tygj.utilLogic.standard.HBALCIndicatorStandard;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;

public class Mssjy_DJ extends Base_DJ implements IGrade {

	public String getGrade() {
		BloodPressureBloodSugar xytrtbgd = getBaseLogic(BloodPressureBloodSugar.class);
		// Both checks use getDateBefore with a fresh new Date() and 30, rather than the stored
		// history start date used by Fx_DJ and Gzss_DJ.
		boolean xtbdd = xytrtbgd.isExist("血糖波动大", getDateBefore(new Date(), 30));
		boolean xtcxg = xytrtbgd.isExist("血糖持续高", getDateBefore(new Date(), 30));
		HBALCIndicatorStandard th = getBaseLogic(HBALCIndicatorStandard.class);
		boolean thxhdbg = false;
		// Any of five result strings from the standard sets thxhdbg; the || chain recomputes
		// getRelust on the same value for each comparison until one matches.
		if("轻中度升高".equals(th.getRelust(itemValuesLatest.get("AI-00000087")))
				|| "重度升高".equals(th.getRelust(itemValuesLatest.get("AI-00000087")))
				|| "偏高".equals(th.getRelust(itemValuesLatest.get("AI-00000087")))
				|| "糖尿病前期?".equals(th.getRelust(itemValuesLatest.get("AI-00000087")))
				|| "2型糖尿病?".equals(th.getRelust(itemValuesLatest.get("AI-00000087")))){
			thxhdbg = true;
		}
		//进食全豆发芽 选1
		boolean cbtqdyf = "1".equals(itemValuesLatest.get("AI-00000966"));
		//察觉咽喉受刺激 
		boolean xzsgr = "Y".equals(itemValuesLatest.get("AI-00001631"));
		//粗纤维食物  
		boolean jxqdfzxy = "Y".equals(itemValuesLatest.get("AI-00001618"));
		//体胖偏瘦
		boolean tsps = "1".equals(itemValuesLatest.get("AI-00000947"));
		//嗜食肥甘
		boolean xy = "1".equals(itemValuesLatest.get("AI-00000958"));
		//压力偏大
		boolean yj = "1".equals(itemValuesLatest.get("AI-00000891"));
		//喜吃甜食
		boolean xlsw = "2".equals(itemValuesLatest.get("AI-00001001"));
		//未服用格列喜嗪
		boolean wfygswxhdyw = "Y".equals(itemValuesLatest.get("AI-00001609"));
		//未服用阿卡波糖、二甲双胍、他汀类药
		boolean wfyyysjdyw = "1".equals(itemValuesLatest.get("AI-00001610"));
		// wj is true only on Y for AI-00001340 and goes to getLevel separately from both flag
		// lists.
		boolean wj = "Y".equals(itemValuesLatest.get("AI-00001340"));
        ArrayList<Boolean> belong = new ArrayList<Boolean>();
        belong.add(xtbdd);//血糖波动大
        belong.add(cbtqdyf);//进食全豆发芽
        belong.add(xzsgr);// 察觉咽喉受刺激
        belong.add(jxqdfzxy);//粗纤维食物
        belong.add(xy);//嗜食肥甘
        belong.add(yj);//压力偏大
        belong.add(xlsw);//喜吃甜食
        ArrayList<Boolean> addInfo = new ArrayList<Boolean>();
        addInfo.add(xtcxg);//血糖持续高
        addInfo.add(thxhdbg);//糖化血红蛋白
        addInfo.add(tsps);//体胖偏瘦 
        addInfo.add(wfygswxhdyw);//未服用格列喜嗪
        addInfo.add(wfyyysjdyw);
        HashMap<String, Integer> infoRelevance = new HashMap<String, Integer>();
        infoRelevance.put("AI-00000079",28);//收缩压
        infoRelevance.put("AI-00000083",28);
        infoRelevance.put("AI-00000084",28);
        infoRelevance.put("AI-00000359",28);
        infoRelevance.put("AI-00000080",28);//下午收缩压
        infoRelevance.put("AI-00000081",28);//舒张压
        infoRelevance.put("AI-00000082",28);
        infoRelevance.put("AI-00000085",28);
        infoRelevance.put("AI-00000087",28);//糖化血红蛋白
        
		String grade = null;
		try {
			// On ParseException the trace is printed and null is returned.
			grade = getLevel(wj, infoRelevance, addInfo, belong);
		} catch (ParseException e) {
			e.printStackTrace();
		}
		return grade;
	}
	
	@Override
	  public ILogic[] getLogicForParams(){
		return new ILogic[]{new Xtcxg(),
				new Xtbdd(),
				new HBALCIndicatorStandard(),
		};
	}
}
