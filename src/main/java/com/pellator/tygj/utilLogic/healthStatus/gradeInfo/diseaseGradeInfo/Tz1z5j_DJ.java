/*
 * Computes a grade string by turning stored readings into yes/no flags and handing them to the
 * inherited getLevel. Blood-sugar events, the results of the TC, TG, LDL-C, HDL-C and ABI
 * standards, a drinking check and the latest entered item values become flags. The flags go into a
 * white list and a yellow list, and getLevel also gets a wj flag and an item map.
 * getLogicForParams lists the logic classes this grading declares.
 */
package com.pellator.tygj.utilLogic.healthStatus.gradeInfo.diseaseGradeInfo;

import com.pellator.tygj.utilLogic.ILogic;
import com.pellator.tygj.utilLogic.evaluate.Xtbdd;
import com.pellator.tygj.utilLogic.evaluate.Xtcxg;
import com.pellator.tygj.utilLogic.evaluate.Xycxg;
import com.pellator.tygj.utilLogic.evaluateNew.BloodPressureBloodSugar;
import com.pellator.tygj.utilLogic.evaluateNew.Eat;
import com.pellator.tygj.utilLogic.healthStatus.gradeInfo.IGrade;
import com.pellator.tygj.utilLogic.standard.ABIIndicatorStandard;
import com.pellator.tygj.utilLogic.standard.HDL_CIndicatorStandard;
import com.pellator.tygj.utilLogic.standard.LDL_CIndicatorStandard;
import com.pellator.tygj.utilLogic.standard.TCIndicatorStandard;
import com.pellator.tygj.utilLogic.standard.TGIndicatorStandard;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;

public class Tz1z5j_DJ extends Base_DJ implements IGrade {

	public String getGrade() {
		String level = null;
		BloodPressureBloodSugar xytrtbgd = getBaseLogic(BloodPressureBloodSugar.class);
		// Each event check builds its own start date from getDateBefore, using the current time
		// and 30.
		boolean xtcxg = xytrtbgd.isExist("血糖持续高", getDateBefore(new Date(), 30));//血糖持续高
		boolean xtgd = xytrtbgd.isExist("经常低血糖", getDateBefore(new Date(), 30));//经常低血糖

		//血脂指标：TC、TG、LDL-C 升高或 HDL-C 低
		TCIndicatorStandard tci = getBaseLogic(TCIndicatorStandard.class);
		TGIndicatorStandard tgi = getBaseLogic(TGIndicatorStandard.class);
		LDL_CIndicatorStandard ldl = getBaseLogic(LDL_CIndicatorStandard.class);
		HDL_CIndicatorStandard hdl = getBaseLogic(HDL_CIndicatorStandard.class);
		// Each standard classifies the latest value of one item: TC reads AI-00000067, TG reads
		// 68, LDL-C reads 69 and HDL-C reads 70. Any one abnormal label sets xzg, and evaluation
		// stops at the first true comparison.
		boolean xzg = "轻度升高".equals(tci.getRelust(itemValuesLatest.get("AI-00000067")))
				|| "中重度升高".equals(tci.getRelust(itemValuesLatest.get("AI-00000067")))
				|| "轻度升高".equals(tgi.getRelust(itemValuesLatest.get("AI-00000068")))
				|| "中度升高".equals(tgi.getRelust(itemValuesLatest.get("AI-00000068")))
				|| "重度升高".equals(tgi.getRelust(itemValuesLatest.get("AI-00000068")))
				|| "轻度升高".equals(ldl.getRelust(itemValuesLatest.get("AI-00000069")))
				|| "中重度升高".equals(ldl.getRelust(itemValuesLatest.get("AI-00000069")))
				|| "低".equals(hdl.getRelust(itemValuesLatest.get("AI-00000070")));

		//踝肱指数：病变或动脉钙化
		ABIIndicatorStandard hgzs = getBaseLogic(ABIIndicatorStandard.class);
		// The ABI standard judges AI-00001451, and any of its three labels sets hgzsd.
		boolean hgzsd = "轻中度病变".equals(hgzs.getRelust(itemValuesLatest.get("AI-00001451")))
				|| "重度病变".equals(hgzs.getRelust(itemValuesLatest.get("AI-00001451")))
				|| "动脉钙化".equals(hgzs.getRelust(itemValuesLatest.get("AI-00001451")));

		boolean skbuh = false;
		//最近一次录入的项目值
		boolean csjzl = "2".equals(itemValuesLatest.get("AI-00001467"));
		boolean xy = "1".equals(itemValuesLatest.get("AI-00000958"));//吸烟
		// Both extra arguments are null, so no date and no record list are passed; every grader in
		// this package makes the same drinking call.
		boolean glyj = getBaseLogic(Eat.class).isExist("饮酒超量",
				null, null);// 饮酒超量
		boolean bjcsj = "1".equals(itemValuesLatest.get("AI-00000992"));
		boolean wj = "Y".equals(itemValuesLatest.get("AI-00001351"));

		//白色档数
		ArrayList<Boolean> white = new ArrayList<Boolean>();
		white.add(xtgd);//经常低血糖
		white.add(xzg);//血脂指标异常
		white.add(hgzsd);//踝肱指数异常
		white.add(csjzl);
		white.add(xy);//吸烟
		white.add(glyj);//饮酒超量

		//黄色档数
		ArrayList<Boolean> yellow = new ArrayList<Boolean>();
		yellow.add(xtcxg);//血糖持续高
		yellow.add(skbuh);
		yellow.add(bjcsj);

		// Thirteen item IDs map to 28. They are the five lipid and ABI items read above, plus
		// eight IDs that every grader here shares except Xhxky_DJ.
		HashMap<String, Integer> zblr = new HashMap<String, Integer>();
		zblr.put("AI-00000079", 28);
		zblr.put("AI-00000083", 28);
		zblr.put("AI-00000084", 28);
		zblr.put("AI-00000359", 28);
		zblr.put("AI-00000080", 28);
		zblr.put("AI-00000081", 28);
		zblr.put("AI-00000082", 28);
		zblr.put("AI-00000085", 28);
		zblr.put("AI-00000067", 28);
		zblr.put("AI-00000068", 28);
		zblr.put("AI-00000069", 28);
		zblr.put("AI-00000070", 28);
		zblr.put("AI-00001451", 28);

		try {
			// getLevel may throw ParseException. It is only printed, and level stays null, so
			// callers must accept a null grade.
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
		// Builds new instances on every call.
		return new ILogic[]{
				new Xtcxg(),
				new Xycxg(),
				new TCIndicatorStandard(),
				new TGIndicatorStandard(),
				new LDL_CIndicatorStandard(),
				new HDL_CIndicatorStandard(),
				new ABIIndicatorStandard(),
				new Xtbdd()
		};
	}

}
