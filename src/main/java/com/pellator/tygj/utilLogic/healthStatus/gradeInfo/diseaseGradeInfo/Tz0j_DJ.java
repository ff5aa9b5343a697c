/*
 * Grades a vascular risk from blood sugar and pressure records over the last 30 days, four lipid
 * indicators, the ankle index, smoking, alcohol and two coded answers. Unlike the other grades,
 * getGrade takes no list. All inputs come from getBaseLogic helpers and itemValuesLatest, are
 * sorted into white and yellow flag lists, and go to getLevel with wj and a map of fifteen item
 * codes.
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

public class Tz0j_DJ extends Base_DJ implements IGrade {
	public String getGrade() {
		boolean xycxg, xzg, xtcxg, xtbdd, wj, hgzsd, xy, glyj, bjcsj, fzyd;
		xycxg = xzg = xtcxg = xtbdd = wj = hgzsd = xy = glyj = bjcsj = fzyd = false;

		// One BloodPressureBloodSugar instance answers the sugar, pressure and fluctuation checks,
		// each over the 30 days before now.
		BloodPressureBloodSugar xytrtbgd = getBaseLogic(BloodPressureBloodSugar.class);
		//血糖持续高
		xtcxg = xytrtbgd.isExist("血糖持续高", getDateBefore(new Date(), 30));
		//血压持续高
		xycxg = xytrtbgd.isExist("血压持续高", getDateBefore(new Date(), 30));

		//总胆固醇
		TCIndicatorStandard tci = getBaseLogic(TCIndicatorStandard.class);
		//甘油三酯
		TGIndicatorStandard tgi = getBaseLogic(TGIndicatorStandard.class);
		//低密度脂蛋白C
		LDL_CIndicatorStandard ldl = getBaseLogic(LDL_CIndicatorStandard.class);
		//高密度脂蛋白C
		HDL_CIndicatorStandard hdl = getBaseLogic(HDL_CIndicatorStandard.class);
		// xzg is true when any one lipid result falls in its listed category. For example, normal
		// cholesterol, triglyceride and LDL with an HDL result of "低" still give true.
		xzg = "轻度升高".equals(tci.getRelust(itemValuesLatest.get("AI-00000067"))) || "中重度升高".equals(tci.getRelust(itemValuesLatest.get("AI-00000067"))) ||
				"轻度升高".equals(tgi.getRelust(itemValuesLatest.get("AI-00000068"))) || "中度升高".equals(tgi.getRelust(itemValuesLatest.get("AI-00000068"))) || "重度升高".equals(tgi.getRelust(itemValuesLatest.get("AI-00000068"))) ||
				"轻度升高".equals(ldl.getRelust(itemValuesLatest.get("AI-00000069"))) || "中重度升高".equals(ldl.getRelust(itemValuesLatest.get("AI-00000069"))) ||
				"低".equals(hdl.getRelust(itemValuesLatest.get("AI-00000070")));

		//血糖波动大
		xtbdd = xytrtbgd.isExist("血糖波动大", getDateBefore(new Date(), 30));
		//足踝指数：轻中度病变、重度病变、动脉钙化
		ABIIndicatorStandard hgzs = getBaseLogic(ABIIndicatorStandard.class);
		// Three ankle index categories count. Any other result, or a null result, leaves hgzsd
		// false.
		hgzsd = "轻中度病变".equals(hgzs.getRelust(itemValuesLatest.get("AI-00001451"))) ||"重度病变".equals(hgzs.getRelust(itemValuesLatest.get("AI-00001451"))) ||"动脉钙化".equals(hgzs.getRelust(itemValuesLatest.get("AI-00001451")));
		xy = "1".equals(itemValuesLatest.get("AI-00000958"));
		Eat eat = getBaseLogic(Eat.class);
		//饮酒量超
		glyj = eat.isExist("饮酒超量", null, null);
		bjcsj = "1".equals(itemValuesLatest.get("AI-00000992"));

		fzyd  = "1".equals(itemValuesLatest.get("AI-00000996"));

		// wj is true only when the answer is exactly "Y".
		wj = "Y".equals(itemValuesLatest.get("AI-00001351"));
		// The white list gets seven flags. Persistent high blood sugar and bjcsj go into yellow,
		// while persistent high pressure and sugar fluctuation go into white.
		ArrayList<Boolean> white = new ArrayList<Boolean>();
		white.add(xycxg);
		white.add(xzg);
		white.add(xtbdd);
		white.add(hgzsd);
		white.add(xy);
		white.add(glyj);
		white.add(fzyd);
		ArrayList<Boolean> yellow = new ArrayList<Boolean>();
		yellow.add(xtcxg);
		yellow.add(bjcsj);
		//指标编码及对应天数
		HashMap<String,Integer> zblr = new HashMap<>();
		// Every code here maps to 28 days, including the lipid and ankle index items that are read
		// above.
		zblr.put("AI-00000079",28);
		zblr.put("AI-00000083",28);
		zblr.put("AI-00000084",28);
		zblr.put("AI-00000359",28);
		zblr.put("AI-00000080",28);
		zblr.put("AI-00000081",28);
		zblr.put("AI-00000082",28);
		zblr.put("AI-00000085",28);
		zblr.put("AI-00000383",28);
		zblr.put("AI-00000382",28);
		zblr.put("AI-00000067",28);//总胆固醇,
		zblr.put("AI-00000068",28);//甘油三酯
		zblr.put("AI-00000069",28);//低密度脂蛋白C
		zblr.put("AI-00000070",28);//高密度脂蛋白C
		zblr.put("AI-00001451",28);//足踝指数

		// On ParseException the trace is printed and null is returned.
		String level=null;
		try {
			level = getLevel(wj, zblr, yellow, white);
		} catch (ParseException e) {
			e.printStackTrace();
		}
		return level;
	}

	@Override
	public ILogic[] getLogicForParams() {
		// Lists eight logic objects, covering the evaluate checks and the five indicator standards
		// used above.
		return new ILogic[]{new Xtcxg(),new Xycxg(),
				new TCIndicatorStandard(),new TGIndicatorStandard(),new LDL_CIndicatorStandard(),
				new HDL_CIndicatorStandard(),new ABIIndicatorStandard(),new Xtbdd()};
	}
}
