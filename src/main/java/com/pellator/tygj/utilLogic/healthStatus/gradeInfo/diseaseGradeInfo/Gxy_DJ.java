/*
 * Grades a condition from a BMI result, Yw waist findings, a salt check and several yes-or-no
 * answers. getGrade reduces each source to a boolean and puts five flags in belong and five in
 * addInfo. It maps only AI-00000268 to 28 and passes everything with the wj answer to the
 * inherited getLevel. getLogicForParams returns the BMI standard and Yw.
 */
package com.pellator.tygj.utilLogic.healthStatus.gradeInfo.diseaseGradeInfo;

import com.pellator.tygj.utilLogic.ILogic;
import com.pellator.tygj.utilLogic.disease.Yw;
import com.pellator.tygj.utilLogic.evaluateNew.Eat;
import com.pellator.tygj.utilLogic.healthStatus.gradeInfo.IGrade;
import com.pellator.tygj.utilLogic.standard.BMIIndicatorStandard;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * 高血压等级
 */
public class Gxy_DJ extends Base_DJ implements IGrade{
	public String getGrade() {
		//超重 
		BMIIndicatorStandard bmi = getBaseLogic(BMIIndicatorStandard.class);
		String resultBmi = bmi.getRelust();
        boolean bmiFlag = false;
		// Any of the four BMI result strings sets bmiFlag; getRelust is called with no argument
		// here, unlike the indicator standards in Gxb_DJ.
		if("超重".equals(resultBmi) || "轻中度肥胖".equals(resultBmi)
				|| "重度肥胖".equals(resultBmi) || "极重度肥胖".equals(resultBmi)){
			bmiFlag = true;
		}
		//腹型肥胖1 2 3 级
		Yw yw = getBaseLogic(Yw.class);
		boolean ywyzcb = false;
		if(yw.isDisease("腹型肥胖1级！") || yw.isDisease("腹型肥胖2级！") || yw.isDisease("腹型肥胖3级！")){
			ywyzcb = true;
		}
		// 大便不规律
		boolean bn = "2".equals(itemValuesLatest.get("AI-00001473"));
		// 按医嘱服用降脂药
		boolean ay = "2".equals(itemValuesLatest.get("AI-00000940"));
		// 压力偏大
		boolean ylpb = "2".equals(itemValuesLatest.get("AI-00001465"));
		// 久坐不动 
		boolean jlyd = "Y".equals(itemValuesLatest.get("AI-00001534"));
		// 大便好
		boolean bfxyd = "Y".equals(itemValuesLatest.get("AI-00001536"));
		Eat eat = getBaseLogic(Eat.class);
		boolean ycb = eat.isExist("盐超标",null, null);//吃盐多
		// 不节约
		boolean bjyy = "N".equals(itemValuesLatest.get("AI-00000238"));//是否节约
		// 挑嘴
		boolean wjyy = "N".equals(itemValuesLatest.get("AI-00001453"));
		boolean wj = "Y".equals(itemValuesLatest.get("AI-00001347"));
        ArrayList<Boolean> belong = new ArrayList<Boolean>();
        belong.add(ywyzcb);//腹型肥胖
        belong.add(bmiFlag);//超重 
        belong.add(ay);
        belong.add(ylpb);
        belong.add(ycb);
        ArrayList<Boolean> addInfo = new ArrayList<Boolean>();
        addInfo.add(bn);//大便不规律
        addInfo.add(jlyd);//久坐不动
        addInfo.add(bfxyd);//大便好
        addInfo.add(bjyy);//是否节约
        addInfo.add(wjyy);//挑嘴
        HashMap<String, Integer> infoRelevance = new HashMap<String, Integer>();
        infoRelevance.put("AI-00000268",28);//体质指数
        
		String grade = null;
		try {
			// A ParseException from getLevel is printed, and null is returned.
			grade = getLevel(wj, infoRelevance, addInfo, belong);
		} catch (ParseException e) {
			e.printStackTrace();
		}
		return grade;
	}
	@Override
	  public ILogic[] getLogicForParams(){
		return new ILogic[]{new BMIIndicatorStandard(),
				new Yw(),
				};
	}
}
