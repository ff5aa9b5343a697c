/*
 * Decides which blood-lipid findings apply by grading the latest value of each lipid item with its
 * indicator standard. The diagnosis and unknown names fall back to the inherited conditionJude.
 * getManagerDiseases prefers the specific findings and reports the diagnosis only when none of
 * them match.
 */
package com.pellator.tygj.utilLogic.disease;

import android.text.TextUtils;

import com.pellator.tygj.utilLogic.standard.BaseIndicatorStandard;
import com.pellator.tygj.utilLogic.standard.HDL_CIndicatorStandard;
import com.pellator.tygj.utilLogic.standard.LDL_CIndicatorStandard;
import com.pellator.tygj.utilLogic.standard.TCIndicatorStandard;
import com.pellator.tygj.utilLogic.standard.TGIndicatorStandard;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

public class Xz extends BaseDisease {

	//要判断的所有疾病列表
	public String[] diseaseNames = {"高血脂(血脂异常)","胆固醇轻度升高！","胆固醇中重度升高！",
			"甘油三酯轻度升高！","甘油三酯中度升高！","甘油三酯重度升高！",
			"低密度脂蛋白正常偏高！","低密度脂蛋白轻度升高！","低密度脂蛋白中重度升高！",
			"高密度脂蛋白低！"};

	/**
	 * Only the diagnosis name gets a condition table, which needs AI-00000173 to be Y; every other
	 * name gets null.
	 */
	@Override
	public String[][] ConditionS(String diseaseName) {
		String[][] Condition = null;
		if(diseaseName.equals("高血脂(血脂异常)")){
			Condition = new String[][]{{"AI-00000173:Y"}};
		}
		return Condition;
	}

	@Override
	public boolean isDisease(String diseaseName) {
		if(this.getItemValuesLatest() == null){
			return false;
		}
		// Unlike the blood-pressure checks, lipid checks read only the latest item value, not
		// history. Each name pairs a lipid item with a fresh standard and the exact level text
		// that standard must return.
		if("胆固醇轻度升高！".equals(diseaseName)){
			return judgeByStandard("轻度升高","AI-00000067",new TCIndicatorStandard());
		}else if("胆固醇中重度升高！".equals(diseaseName)){
			return judgeByStandard("中重度升高","AI-00000067",new TCIndicatorStandard());
		}else if("甘油三酯轻度升高！".equals(diseaseName)){
			return judgeByStandard("轻度升高","AI-00000068",new TGIndicatorStandard());
		}else if("甘油三酯中度升高！".equals(diseaseName)){
			return judgeByStandard("中度升高","AI-00000068",new TGIndicatorStandard());
		}else if("甘油三酯重度升高！".equals(diseaseName)){
			return judgeByStandard("重度升高","AI-00000068",new TGIndicatorStandard());
		}else if("低密度脂蛋白正常偏高！".equals(diseaseName)){
			return judgeByStandard("正常偏高","AI-00000069",new LDL_CIndicatorStandard());
		}else if("低密度脂蛋白轻度升高！".equals(diseaseName)){
			return judgeByStandard("轻度升高","AI-00000069",new LDL_CIndicatorStandard());
		}else if("低密度脂蛋白中重度升高！".equals(diseaseName)){
			return judgeByStandard("中重度升高","AI-00000069",new LDL_CIndicatorStandard());
		}else if("高密度脂蛋白低！".equals(diseaseName)){
			return judgeByStandard("低","AI-00000070",new HDL_CIndicatorStandard());
		}
		return conditionJude(diseaseName);
	}

	/**
	 * An empty or null latest value gives false. Otherwise the standard is handed the latest
	 * values before getRelust grades the value.
	 */
	private boolean judgeByStandard(String condition, String iCode,BaseIndicatorStandard standard) {
		String value = this.getItemValuesLatest().get(iCode);
		boolean flage = false;
		if(TextUtils.isEmpty(value)){
		}else{
			standard.setItemValuesLatest(itemValuesLatest);
			final String result = standard.getRelust(value);
			flage = condition.equals(result);
		}
		return flage;
	}

	/**
	 * 管理类疾病需要注意一下
	 * 1.如果疾病列表中有一个【列表该行的疾病】为true及返回相应的列表
	 * 2.如果疾病列表没有一个为true，需要判断高血脂是否为true,如果为true及返回，否则返回空数组
	 */
	@Override
	public String[] getManagerDiseases() {
		// Index 0 is skipped, so all matching specific findings are returned together in array
		// order. The diagnosis is checked only when none match. Example: if 胆固醇轻度升高！ and 高密度脂蛋白低！
		// both match, both are returned and the diagnosis is never evaluated.
		List<String> list = new ArrayList<String>();
		for(int i=1;i<diseaseNames.length;i++){
			if(this.isDisease(diseaseNames[i])){
				list.add(diseaseNames[i]);
			}
		}
		if(list.size() > 0){
			return list.toArray(new String[0]);
		}else{
			if(this.isDisease("高血脂(血脂异常)")){
				list.add("高血脂(血脂异常)");
			}
		}
		if(list.size() > 0){
			String[] arrays=list.toArray(new String[list.size()]);
		}
		return list.toArray(new String[list.size()]);
	}

	/**
	 * 从后往前遍历，返回所有符合的疾病
	 */
	@Override
	public String[] getDiseases() {
		// Unlike the manager list, this includes the diagnosis and returns matches in reverse
		// array order.
		List<String> list = new ArrayList<String>();
		for(int i=diseaseNames.length-1;i>=0;i--){
			if(this.isDisease(diseaseNames[i])){
				list.add(diseaseNames[i]);
			}
		}
		return list.toArray(new String[list.size()]);
	}

	/**
	 * 根据不同类型的疾病选择不同的管理方式：诊断类：“高血脂(血脂异常)” ； 评估检测与指标：需要通过评估与指标检测的病；
	 */
	@Override
	public ManagerType getManagerType(String diseaseName) {
		// Only the diagnosis uses GXB; every specific finding uses PGQZB.
		if(diseaseName.equals(diseaseNames[0])){
			return ManagerType.GXB;
		}else{
			return ManagerType.PGQZB;
		}
	}


	/**
	 * No parameters or history date bounds are declared for lipid checks, so these overrides
	 * return null.
	 */
	@Override
	public Set<String> getLastestParams(String diseaseName) {
		return null;
	}

	@Override
	public Set<String> getHistoryParams(String diseaseName) {
		return null;
	}

	@Override
	public String getStartDateHistory(String diseaseName) {
		return null;
	}

	@Override
	public String getEndDateHistory(String diseaseName) {
		return null;
	}

	@Override
	public Set<String> getLastestParams() {
		return null;
	}

	@Override
	public Set<String> getHistoryParams() {
		return null;
	}

	@Override
	public String getStartDateHistory() {
		return null;
	}

	@Override
	public String getEndDateHistory() {
		return null;
	}

}
