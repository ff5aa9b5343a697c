/*
 * Grades a heart and blood vessel risk from persistent high blood pressure and sugar, lipid
 * results, smoking, coffee, diet, sport and two yes/no answers. It uses the same white and yellow
 * flag lists passed to getLevel. The blood checks measure from a history start date, which is
 * turned into a Date through one shared formatter.
 */
package com.pellator.tygj.utilLogic.healthStatus.gradeInfo.diseaseGradeInfo;

import com.pellator.tygj.db.entity.MeatWeight;
import com.pellator.tygj.utilLogic.ILogic;
import com.pellator.tygj.utilLogic.disease.Xz;
import com.pellator.tygj.utilLogic.evaluateNew.BloodPressureBloodSugar;
import com.pellator.tygj.utilLogic.evaluateNew.Eat;
import com.pellator.tygj.utilLogic.evaluateNew.Sport;
import com.pellator.tygj.utilLogic.healthStatus.gradeInfo.IGrade;
import com.pellator.tygj.utilLogic.standard.TGIndicatorStandard;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

public class Txbgas_DJ extends Base_DJ implements IGrade {
	/**
	 * SimpleDateFormat keeps internal state while parsing, so parseDate locks on this shared
	 * instance before each use.
	 */
	static SimpleDateFormat sdf=new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
	public String getGrade(List<MeatWeight> srcList) {
		boolean xycxg, tgFlag, dmdzdbg, gmdzdbd, xtcxg, xy, coff, glyj, crd, blqx, ydtss, ydls, wcvb, wcys, sccds, clcds;
		xycxg = tgFlag = dmdzdbg = gmdzdbd = xtcxg = xy = coff = glyj = crd = blqx = ydtss = ydls = wcvb = wcys = sccds = clcds = false;

		//血压、血糖持续高
		BloodPressureBloodSugar blood = getBaseLogic(BloodPressureBloodSugar.class);
		// If the start date fails to parse, the remaining check in this block is skipped. The
		// affected flags stay false and grading still goes on.
		try {
			xycxg = blood.isExist("血压持续高", parseDate(getStartDateHistory()));
			xtcxg = blood.isExist("血糖持续高", parseDate(getStartDateHistory()));
		} catch (ParseException e1) {
			e1.printStackTrace();
		}


		// 高甘油三酯血症
		TGIndicatorStandard tg = getBaseLogic(TGIndicatorStandard.class);
		String resultTg = tg.getRelust(getItemValuesLatest().get("AI-00000068"));
		// Only a moderate or severe triglyceride result sets tgFlag. A mild rise does not.
		tgFlag = "中度升高".equals(resultTg) || "重度升高".equals(resultTg);
		Xz xz = getBaseLogic(Xz.class);
		//低密度脂蛋白升高
		dmdzdbg = xz.isDisease("低密度脂蛋白轻度升高！") || xz.isDisease("低密度脂蛋白中重度升高！");
		//高密度脂蛋白低
		gmdzdbd = xz.isDisease("高密度脂蛋白低！");
		// Each of these flags holds only when its item's latest answer equals the given code
		// exactly.
		xy = "1".equals(itemValuesLatest.get("AI-00000958"));
		coff = "2".equals(itemValuesLatest.get("AI-00000999"));
		Eat eat = getBaseLogic(Eat.class);
		//饮酒量超
		glyj = eat.isExist("饮酒超量", null, null);
		//肉食摄入过多
		crd = eat.isExist("吃肉多", null, srcList);
		//蔬菜吃的少
		sccds = eat.isExist("蔬菜吃的少", null, null);
		Sport sport = getBaseLogic(Sport.class);
		//运动天数少
		ydtss = sport.isExist("运动天数少");
		//运动量少
		ydls = sport.isExist("运动量少");
		blqx = "1".equals(itemValuesLatest.get("AI-00000939"));
		//粗粮吃得少
		clcds = eat.isExist("粗粮吃的少", null, null);

		wcvb = "Y".equals(itemValuesLatest.get("AI-00001615"));
		wcys = "Y".equals(itemValuesLatest.get("AI-00001616"));
		// The white list gets twelve flags. The yellow list gets four, including the two yes/no
		// answers and the two vegetable and grain checks.
		ArrayList<Boolean> white = new ArrayList<Boolean>();
		white.add(xycxg);
		white.add(tgFlag);
		white.add(dmdzdbg);
		white.add(gmdzdbd);
		white.add(xtcxg);
		white.add(xy);
		white.add(coff);
		white.add(glyj);
		white.add(crd);
		white.add(blqx);
		white.add(ydtss);
		white.add(ydls);


		ArrayList<Boolean> yellow = new ArrayList<Boolean>();
		yellow.add(wcvb);
		yellow.add(wcys);
		yellow.add(sccds);
		yellow.add(clcds);

		// wj is read from this grade's own item code, compared against "Y".
		boolean wj = "Y".equals(itemValuesLatest.get("AI-00001341"));
		//指标编码及对应天数
		HashMap<String,Integer> zblr = new HashMap<>();
		// Three lipid item codes, each paired with 28 days.
		zblr.put("AI-00000068",28);
		zblr.put("AI-00000069",28);
		zblr.put("AI-00000070",28);

		String level=null;
		try {
			level = getLevel(wj, zblr, yellow, white);
		} catch (ParseException e) {
			e.printStackTrace();
		}
		return level;
	}

	/**
	 * The lock makes concurrent calls parse one at a time. An unparsable string throws
	 * ParseException to the caller.
	 */
	private static Date parseDate(String s) throws ParseException {
		synchronized (sdf) {
			return sdf.parse(s);
		}
	}

	@Override
	public ILogic[] getLogicForParams() {
		// Only two logic objects are listed here.
		return new ILogic[]{new TGIndicatorStandard(),new Xz()};
	}
}
