/*
 * Builds confirmation questions for blood lipid results from an Xz logic object, which
 * getLogicForParams supplies and the other overrides read back through getBaseLogic(Xz.class). Any
 * non-empty label array triggers the option. getTriggerName joins the most severe label from each
 * lipid group into one comma-separated name. getOption returns a single behavior question built
 * from a fixed list of codes.
 */
package com.pellator.tygj.utilLogic.confirmedQues;

import android.text.TextUtils;

import com.pellator.tygj.utilLogic.ILogic;
import com.pellator.tygj.utilLogic.confirmedQues.bean.Option1Bean;
import com.pellator.tygj.utilLogic.confirmedQues.bean.Option2Bean;
import com.pellator.tygj.utilLogic.disease.Xz;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class XzOption extends BaseOption {

	@Override
	public String getSubmitCode() {
		return "AI-00001363";
	}

	@Override
	public ILogic[] getLogicForParams() {
		return new ILogic[]{new Xz()};
	}

	@Override
	public boolean isTriggerOption() {
		boolean isTrigger = false;
		Xz lipidDisease = getBaseLogic(Xz.class);
		String[] diseases = lipidDisease.getManagerDiseases();
		if(diseases != null && diseases.length > 0) {
			isTrigger = true;
		}
		return isTrigger;
	}

	@Override
	public String getTriggerName() {
		//每组取第一个命中的名称，用逗号连接；都没有时再看高血脂(血脂异常)
		Xz lipidDisease = getBaseLogic(Xz.class);
		String[] diseases = lipidDisease.getManagerDiseases();
		if (diseases != null && diseases.length != 0) {
			String myName = "";
			// Each group lists its most severe grade first, so the break keeps only the worst
			// grade. For example, the labels cholesterol mild and triglyceride severe yield
			// "胆固醇轻度升高！,甘油三酯重度升高！".
			String[] illNameArray = {
					"胆固醇中重度升高！",
					"胆固醇轻度升高！"};
			for (String illName : illNameArray) {
				if (isHave(illName, diseases)) {
					// Plain assignment gives the same result as appending here, because myName is
					// still empty at this point.
					myName = illName + ",";
					break;
				}
			}
			String[] illNameArray1 = {
					"甘油三酯重度升高！",
					"甘油三酯中度升高！",
					"甘油三酯轻度升高！"};
			for (String illName : illNameArray1) {
				if (isHave(illName, diseases)) {
					myName += illName + ",";
					break;
				}
			}
			String[] illNameArray2 = {
					"低密度脂蛋白中重度升高！",
					"低密度脂蛋白轻度升高！",
					"低密度脂蛋白正常偏高！"};
			for (String illName : illNameArray2) {
				if (isHave(illName, diseases)) {
					myName += illName+",";
					break;
				}
			}
			// Low HDL has a single grade, so it is appended directly without a group search.
			if (isHave("高密度脂蛋白低！", diseases)) {
				myName += "高密度脂蛋白低！"+",";
			}
			// Each appended name ends in a comma, so dropping the last character removes the
			// trailing one. Only when no group matched does the general hyperlipidemia label
			// apply; if that label is also absent, the empty string is returned.
			if (!TextUtils.isEmpty(myName)) {
				myName = myName.substring(0, myName.length() - 1);
			}else{
				if (isHave("高血脂(血脂异常)", diseases)) {
					myName ="高血脂(血脂异常)";
				}
			}
			return myName;
		}
		// Null, not an empty string, is returned when the label array is null or empty.
		return null;
	}

	@Override
	public Map<String, List<Option1Bean>> getOption() {
		Map<String, List<Option1Bean>> map=new HashMap<>();
		List<Option1Bean> behaviorOptionList = null;
		Xz lipidDisease = getBaseLogic(Xz.class);
		String[] diseases = lipidDisease.getManagerDiseases();
		// The behavior list is built only when labels exist, and it always holds entries then, so
		// the size check below only guards against null.
		if(diseases != null && diseases.length > 0) {
			behaviorOptionList = getBehaviorOption();
		}
		if(behaviorOptionList != null && behaviorOptionList.size() > 0) {
			map.put("您是否有以下行为？", behaviorOptionList);
		}
		return map;
	}

	private List<Option1Bean> getBehaviorOption() {
		String[] beh1Codes = new String[]{
				"AI-00000866","AI-00000870",
				"AI-00000872",//能量摄入
							  "AI-00000873",
							  "AI-00000874",
							  "AI-00000875",
							  "AI-00000876",
							  "AI-00000877",
							  "AI-00000878",
							  "AI-00000879",
							  "AI-00000880",
							  "AI-00000881",//营养素摄入
							  "AI-00000884",
							  "AI-00000885",//日常饮食行为
							  "AI-00000889",//饮食行为规律性和频率
							  "AI-00000890",//就餐方式
							  "AI-00000891",//饮食习惯
							  "AI-00000905",
							  "AI-00000912",
							  "AI-00000913","AI-00000925",//睡
							  "AI-00000939",//情绪
							  "AI-00000958",
							  "AI-00001004"//异常情况
		};
		List<Option1Bean> option1List = new ArrayList<>();
		// All 24 codes get value "1" and sub-options from getOption2Bean.
		for (String beh1Code : beh1Codes) {
			List<Option2Bean> option2List = getOption2Bean(beh1Code);
			Option1Bean bean1 = new Option1Bean();
			bean1.setOption1Code(beh1Code);
			bean1.setOption1Value("1");
			bean1.setOption2List(option2List);
			option1List.add(bean1);
		}

		//备注:新陈代谢速率
		String[] beh1CodesY = new String[]{
		"AI-00001549"};
		// One "Y" item without sub-options is appended, which brings the list to 25 entries.
		for (String beh1CodeY : beh1CodesY) {
			Option1Bean bean1 = new Option1Bean();
			bean1.setOption1Code(beh1CodeY);
			bean1.setOption1Value("Y");
			option1List.add(bean1);
		}
		return option1List;
	}
}
