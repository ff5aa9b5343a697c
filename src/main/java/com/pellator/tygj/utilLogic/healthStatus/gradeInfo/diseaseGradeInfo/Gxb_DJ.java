/*
 * Grades a condition from four blood pressure and blood sugar checks over a 30-day window, Xz and
 * Yw findings, two lab indicator standards, diet checks and a set of yes-or-no answers from
 * itemValuesLatest. getGrade collects these into a belong list of fourteen flags and an addInfo
 * list of seven. It also builds a map from item keys to numbers and passes all of them with the wj
 * answer to the inherited getLevel. Helpers come from getBaseLogic, and getLogicForParams returns
 * ten ILogic instances, among them the classes getGrade fetches.
 */
package com.pellator.tygj.utilLogic.healthStatus.gradeInfo.diseaseGradeInfo;

import com.pellator.tygj.utilLogic.ILogic;
import com.pellator.tygj.utilLogic.disease.Xz;
import com.pellator.tygj.utilLogic.disease.Yw;
import com.pellator.tygj.utilLogic.evaluate.Xtcxg;
import com.pellator.tygj.utilLogic.evaluate.Xybdd;
import com.pellator.tygj.utilLogic.evaluate.Xycxg;
import com.pellator.tygj.utilLogic.evaluate.Xytrtbg;
import com.pellator.tygj.utilLogic.evaluateNew.BloodPressureBloodSugar;
import com.pellator.tygj.utilLogic.evaluateNew.Eat;
import com.pellator.tygj.utilLogic.healthStatus.gradeInfo.IGrade;
import com.pellator.tygj.utilLogic.standard.HCYIndicatorStandard;
import com.pellator.tygj.utilLogic.standard.HSCRPIndicatorStandard;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;

public class Gxb_DJ extends Base_DJ implements IGrade {
	public String getGrade() {
		BloodPressureBloodSugar xytrtbgd = getBaseLogic(BloodPressureBloodSugar.class);
		// Each of the four checks calls getDateBefore with its own fresh new Date() and 30, so
		// their cutoffs are computed separately.
		boolean xycxg = xytrtbgd.isExist("血压持续高", getDateBefore(new Date(), 30));
		boolean xybdd = xytrtbgd.isExist("血压波动大", getDateBefore(new Date(), 30));
		boolean xtcxg = xytrtbgd.isExist("血糖持续高", getDateBefore(new Date(), 30));
		boolean xytrtbg = xytrtbgd.isExist("血压突然特别高（高血压预警）", getDateBefore(new Date(), 30));
		//血脂
		Xz xz = getBaseLogic(Xz.class);
		boolean dmdzdbg = false;
		// Any one of the three listed Xz findings sets the flag; the || chain stops at the first
		// match, so the later isDisease calls are skipped.
		if(xz.isDisease("低密度脂蛋白正常偏高！") || xz.isDisease("低密度脂蛋白轻度升高！") || xz.isDisease("低密度脂蛋白中重度升高！")){
			dmdzdbg = true;
		}
		Yw yw = getBaseLogic(Yw.class);
		boolean ywyzcb = false;
		// Only the 2级 and 3级 Yw findings count here, whereas Gxy_DJ also accepts 1级.
		if(yw.isDisease("腹型肥胖2级！") || yw.isDisease("腹型肥胖3级！")){
			ywyzcb = true;
		}
        HCYIndicatorStandard txgas = getBaseLogic(HCYIndicatorStandard.class);
		boolean txbgasg = false;
		// getRelust runs again on the same AI-00001445 value for each comparison until one of the
		// three result strings matches; the same pattern applies to the two HSCRP strings below.
		if("轻中度升高".equals(txgas.getRelust(itemValuesLatest.get("AI-00001445"))) 
				|| "重度升高".equals(txgas.getRelust(itemValuesLatest.get("AI-00001445")))
				|| "极重度升高".equals(txgas.getRelust(itemValuesLatest.get("AI-00001445")))){
			txbgasg = true;
		}
		HSCRPIndicatorStandard hsc = getBaseLogic(HSCRPIndicatorStandard.class);
		boolean cfydbg = false;
		if("高危".equals(hsc.getRelust(itemValuesLatest.get("AI-00001450"))) 
				|| "中危".equals(hsc.getRelust(itemValuesLatest.get("AI-00001450")))){
			cfydbg = true;
		}
		boolean xlk = false;
		// Each answer flag is true only for the exact literal shown; a missing or different answer
		// gives false, since the literal's equals handles null.
		boolean bn = "2".equals(itemValuesLatest.get("AI-00001473"));
		boolean jlyd = "Y".equals(itemValuesLatest.get("AI-00001534"));
		boolean bfxyd = "Y".equals(itemValuesLatest.get("AI-00001536"));
		boolean ay = "2".equals(itemValuesLatest.get("AI-00000940"));//是否按要求服用降脂药
		boolean bybs = "2".equals(itemValuesLatest.get("AI-00000913"));
		boolean ylpb = "2".equals(itemValuesLatest.get("AI-00001465"));
		boolean xy = "1".equals(itemValuesLatest.get("AI-00000958"));//嗜食肥甘
		Eat eat = getBaseLogic(Eat.class);
		boolean cyd = eat.isExist("盐超标", null, null);//吃盐多
		boolean dlyj = eat.isExist("饮酒超量", null, null);
		boolean hsd = eat.isExist("喝水多", null, null);
		boolean wfyy = "Y".equals(itemValuesLatest.get("AI-00001605"));//未服用阿斯匹林
		boolean wcfmQ10 = "Y".equals(itemValuesLatest.get("AI-00001606"));//未补充辅酶Q10
		boolean wj = "Y".equals(itemValuesLatest.get("AI-00001347"));
        ArrayList<Boolean> belong = new ArrayList<Boolean>();
        belong.add(xybdd);//血压波动大
        belong.add(xycxg);//血压持续高
        belong.add(xtcxg);//血糖持续高
        belong.add(dmdzdbg);//低密度脂蛋白
        belong.add(ywyzcb);//腹型肥胖
        belong.add(txbgasg);//同型半胱氨酸
        belong.add(cfydbg);//C反应蛋白
        belong.add(xlk);//心率快 
        belong.add(jlyd);//久坐不动
        belong.add(ay);//按医嘱服用降脂药
        belong.add(bybs);//不吸烟
        belong.add(xy);//嗜食肥甘
        belong.add(cyd);// 吃盐多
        belong.add(wcfmQ10);//未补充辅酶Q10
        ArrayList<Boolean> addInfo = new ArrayList<Boolean>();
        addInfo.add(xytrtbg);//血压突然特别高   
        addInfo.add(bn);//大便不规律
        addInfo.add(bfxyd);//大便好  
        addInfo.add(ylpb);//压力偏小  
        addInfo.add(dlyj);//饮酒超量
        addInfo.add(hsd);//喝水多
        addInfo.add(wfyy);//未服用阿司匹林

        HashMap<String, Integer> infoRelevance = new HashMap<String, Integer>();
        // AI-00000069 is put twice with the same value 28, so the map ends up with fourteen keys;
        // only AI-00000268 maps to 30, and all others map to 28.
        infoRelevance.put("AI-00000079",28);//收缩压
        infoRelevance.put("AI-00000083",28);
        infoRelevance.put("AI-00000084",28);
        infoRelevance.put("AI-00000359",28);
        infoRelevance.put("AI-00000080",28);//下午收缩压
        infoRelevance.put("AI-00000081",28);//舒张压
        infoRelevance.put("AI-00000082",28);
        infoRelevance.put("AI-00000085",28);
        infoRelevance.put("AI-00000383",28);//空腹血糖
        infoRelevance.put("AI-00000382",28);// 餐后血糖
        infoRelevance.put("AI-00000069",28);//体脂率
        infoRelevance.put("AI-00000268",30);//体质指数
        infoRelevance.put("AI-00001445",28);//同型半胱氨酸
        infoRelevance.put("AI-00000069",28);//体脂率
        infoRelevance.put("AI-00001450",28);//C反应蛋白
		String grade = null;
		try {
			// If getLevel throws ParseException, the trace is printed and null is returned as the
			// grade.
			grade = getLevel(wj, infoRelevance, addInfo, belong);
		} catch (ParseException e) {
			e.printStackTrace();
		}
		return grade;
	}
	@Override
	  public ILogic[] getLogicForParams(){
		return new ILogic[]{new Xybdd(),
				new Xycxg(),
				new Xytrtbg(),
				new Xtcxg(),
				new Xz(),
				new Yw(),
				new HCYIndicatorStandard(),
				new HSCRPIndicatorStandard(),
				new BloodPressureBloodSugar(),
				new Eat()
				};
	}
}
