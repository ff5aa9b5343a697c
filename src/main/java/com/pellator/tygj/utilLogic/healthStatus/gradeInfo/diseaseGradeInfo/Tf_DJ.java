/*
 * Works out a grade string for one health condition. It builds boolean risk flags from BMI, waist,
 * blood sugar and triglyceride results, eating and sport evaluations, and raw answers in
 * itemValuesLatest. These flags are split into a white list and a yellow list and passed, together
 * with the wj flag and a map of item codes to day counts, to the inherited getLevel. Each helper
 * comes from getBaseLogic, and getLogicForParams names the logic objects this grade relies on.
 */
package com.pellator.tygj.utilLogic.healthStatus.gradeInfo.diseaseGradeInfo;

import com.pellator.tygj.db.entity.MeatWeight;
import com.pellator.tygj.utilLogic.ILogic;
import com.pellator.tygj.utilLogic.disease.Yw;
import com.pellator.tygj.utilLogic.evaluate.Xtcxg;
import com.pellator.tygj.utilLogic.evaluateNew.BloodPressureBloodSugar;
import com.pellator.tygj.utilLogic.evaluateNew.Eat;
import com.pellator.tygj.utilLogic.evaluateNew.Sport;
import com.pellator.tygj.utilLogic.healthStatus.gradeInfo.IGrade;
import com.pellator.tygj.utilLogic.standard.BMIIndicatorStandard;
import com.pellator.tygj.utilLogic.standard.TGIndicatorStandard;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

public class Tf_DJ extends Base_DJ implements IGrade{
	public String getGrade(List<MeatWeight> srcList) {
		boolean fp, ywcb, xtcxg, gyszg, basyjnsy, yj, ccyxdhx, ccdzp, cchg, chrt, crd, hss, bybs, jlyd, qfyd, ay, ydtss, ydls;
		boolean nsbdb, wcjnsy, wj;
		// Every flag starts false, so any flag that no later statement assigns reaches the lists
		// as false.
		fp = ywcb = xtcxg = gyszg = basyjnsy = yj = ccyxdhx = ccdzp = cchg = chrt = crd = hss = bybs = jlyd = qfyd = ay = ydtss = ydls = nsbdb = wcjnsy = wj = false;

		//超重或肥胖（BMI）
		BMIIndicatorStandard bmii =getBaseLogic(BMIIndicatorStandard.class);
		// fp is true only for the four listed BMI categories. Because the constant is the receiver
		// of equals, a null result gives false instead of throwing.
		fp = "超重".equals(bmii.getRelust()) || "轻中度肥胖".equals(bmii.getRelust()) || "重度肥胖".equals(bmii.getRelust()) || "极重度肥胖".equals(bmii.getRelust());
		//腹型肥胖
		Yw yw = getBaseLogic(Yw.class);
		ywcb = yw.isDisease("腹型肥胖1级！") || yw.isDisease("腹型肥胖2级！") || yw.isDisease("腹型肥胖3级！");
		//血糖持续高
		BloodPressureBloodSugar xytrtbgd = getBaseLogic(BloodPressureBloodSugar.class);
		// Only records from the 30 days before the current time count for the persistent high
		// blood sugar check.
		xtcxg = xytrtbgd.isExist("血糖持续高", getDateBefore(new Date(), 30));
		//甘油三酯升高
		TGIndicatorStandard tgi = getBaseLogic(TGIndicatorStandard.class);
		// getRelust is called up to three times on the same latest value, once for each accepted
		// level. A missing value reaches it as null.
		gyszg = "轻度升高".equals(tgi.getRelust(itemValuesLatest.get("AI-00000068"))) || "中度升高".equals(tgi.getRelust(itemValuesLatest.get("AI-00000068"))) || "重度升高".equals(tgi.getRelust(itemValuesLatest.get("AI-00000068")));
		basyjnsy = "Y".equals(itemValuesLatest.get("AI-00001608"));

		// A single Eat instance serves every diet flag below. Only the meat check receives
		// srcList.
		Eat eat = getBaseLogic(Eat.class);
		//饮酒量超
		yj = eat.isExist("饮酒超量", null, null) & "Y".equals(itemValuesLatest.get("AI-00001460"));
		//常吃海鲜
		ccyxdhx = eat.isExist("常吃鱼虾等海鲜", null, null);
		//常吃豆制品
		ccdzp = eat.isExist("常吃豆制品", null, null);
		//高嘌呤饮食:火锅
		cchg = eat.isExist("常吃火锅", null, null);
		//高嘌呤饮食:肉汤
		chrt = eat.isExist("常喝肉汤", null, null);
		//肉食摄入过多
		crd = eat.isExist("吃肉多", null, srcList);
		// Raw answers are matched against fixed codes ("1", "2", "Y", "N"), so any other or absent
		// answer leaves the flag false.
		hss = "1".equals(itemValuesLatest.get("AI-00001004"));

		bybs = "2".equals(itemValuesLatest.get("AI-00000913"));

		jlyd = "Y".equals(itemValuesLatest.get("AI-00001534"));

		ay = "2".equals(itemValuesLatest.get("AI-00000940"));
		wcjnsy = "N".equals(itemValuesLatest.get("AI-00001454"));
		wj = "Y".equals(itemValuesLatest.get("AI-00001339"));

		Sport sport = getBaseLogic(Sport.class);
		//运动天数少
		ydtss = sport.isExist("运动天数少");
		//运动量少
		ydls = sport.isExist("运动量少");

		// The white list takes twelve flags in the order added. The yellow list below takes eight.
		ArrayList<Boolean> white = new ArrayList<Boolean>();
		white.add(fp);
		white.add(ywcb);
		white.add(xtcxg);
		white.add(gyszg);
		white.add(basyjnsy);
		white.add(hss);
		white.add(bybs);
		white.add(jlyd);
		white.add(qfyd);
		white.add(ay);
		white.add(ydtss);
		white.add(ydls);

		ArrayList<Boolean> yellow = new ArrayList<Boolean>();
		yellow.add(nsbdb);
		yellow.add(yj);
		yellow.add(ccyxdhx);
		yellow.add(ccdzp);
		yellow.add(cchg);
		yellow.add(chrt);
		yellow.add(crd);
		yellow.add(wcjnsy);

		//指标编码及对应天数
		HashMap<String,Integer> zblr = new HashMap<>();
		// Every listed item code maps to 28 days except one that maps to 30. Because a HashMap
		// keeps one value per key, the code put twice leaves twelve entries.
		zblr.put("AI-00000079",28);
		zblr.put("AI-00000083",28);
		zblr.put("AI-00000084",28);
		zblr.put("AI-00000359",28);
		zblr.put("AI-00000080",28);
		zblr.put("AI-00000081",28);
		zblr.put("AI-00000082",28);
		zblr.put("AI-00000085",28);
		zblr.put("AI-00000069",28);
		zblr.put("AI-00000268",30);
		zblr.put("AI-00001445",28);
		zblr.put("AI-00000069",28);
		zblr.put("AI-00001450",28);

		String level=null;
		// If getLevel throws ParseException, the trace is printed and null is returned to the
		// caller.
		try {
			level = getLevel(wj, zblr, yellow, white);
		} catch (ParseException e) {
			e.printStackTrace();
		}
		return level;
	}

	@Override
	public ILogic[] getLogicForParams() {
		// Supplies four logic objects, in this order.
		return new ILogic[]{new BMIIndicatorStandard(),new Yw(),new Xtcxg(),new TGIndicatorStandard()};
	}
}
