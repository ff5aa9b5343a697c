/*
 * Decides which blood-pressure findings apply. Elevation levels grade the first sorted history
 * value with an indicator standard. Unconfirmed grades need a run of high readings plus a value in
 * the grade's range. Confirmed grades and the diagnosis use latest item values. isDisease is the
 * single decision point; getDiseases and getManagerDiseases walk diseaseNames backwards through
 * it, so array order decides output order and which name wins. History lists are sorted in place,
 * which reorders the shared lists.
 */
package com.pellator.tygj.utilLogic.disease;

import android.text.TextUtils;

import com.pellator.tygj.db.entity.CustArchiveValueOld;
import com.pellator.tygj.utilLogic.BaseLogic;
import com.pellator.tygj.utilLogic.standard.BaseIndicatorStandard;
import com.pellator.tygj.utilLogic.standard.DBPIndicatorStandard;
import com.pellator.tygj.utilLogic.standard.SBPIndicatorStandard;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/*
 * 高血压病的分级阶段依赖于血压值
 */
public class Xy extends BaseDisease {

	//要判断的所有疾病列表
	public String[] diseaseNames = {"高血压","收缩压轻度升高！",
			"舒张压轻度升高！","收缩压中度升高！","舒张压中度升高！","收缩压重度升高！","舒张压重度升高！",
			"高血压1级！","高血压2级！","高血压3级！","高血压1级","高血压2级","高血压3级"};
	
	
	/**
	 * Only the general hypertension name gets a condition table, which needs AI-00000009 to be Y;
	 * every other name gets null.
	 */
	@Override
	public String[][] ConditionS(String diseaseName) {
		String[][] Condition = null;
		if(diseaseName.equals(diseaseNames[0])){//高血压
			Condition = new String[][]{{"AI-00000009:Y"}};
		}
		return Condition;
	}

	@Override
	public boolean isDisease(String diseaseName) {
		// Without latest values every name is false, before any other check runs.
		if(this.getItemValuesLatest() == null){
			return false;
		}
		// Creates an empty history map when the field is unset, so a missing item means no data to
		// the judging methods below.
		if(this.itemValueHistory == null){//历史调查项值为空时初始化
			this.itemValueHistory = new HashMap<String, List<CustArchiveValueOld>>();
		}
		if("收缩压轻度升高！".equals(diseaseName)){
			// Each elevation name grades item AI-00000382 with a fresh SBPIndicatorStandard, or
			// AI-00000383 with a DBPIndicatorStandard, fed the latest values; the standard's text
			// must equal the level exactly.
			SBPIndicatorStandard ssypper = new SBPIndicatorStandard();
			ssypper.setItemValuesLatest(this.itemValuesLatest);
			return judgeByStandard("轻度升高","AI-00000382",ssypper);
		}else if("收缩压中度升高！".equals(diseaseName)){
			SBPIndicatorStandard ssypper = new SBPIndicatorStandard();
			ssypper.setItemValuesLatest(this.itemValuesLatest);
			return judgeByStandard("中度升高","AI-00000382",ssypper);
		}else if("收缩压重度升高！".equals(diseaseName)){
			SBPIndicatorStandard ssypper = new SBPIndicatorStandard();
			ssypper.setItemValuesLatest(this.itemValuesLatest);
			return judgeByStandard("重度升高","AI-00000382",ssypper);
		}else if("舒张压轻度升高！".equals(diseaseName)){
			DBPIndicatorStandard szypper = new DBPIndicatorStandard();
			szypper.setItemValuesLatest(this.itemValuesLatest);
			return judgeByStandard("轻度升高","AI-00000383",szypper);
		}else if("舒张压中度升高！".equals(diseaseName)){
			DBPIndicatorStandard szypper = new DBPIndicatorStandard();
			szypper.setItemValuesLatest(this.itemValuesLatest);
			return judgeByStandard("中度升高","AI-00000383",szypper);
		}else if("舒张压重度升高！".equals(diseaseName)){
			DBPIndicatorStandard szypper = new DBPIndicatorStandard();
			szypper.setItemValuesLatest(this.itemValuesLatest);
			return judgeByStandard("重度升高","AI-00000383",szypper);
		}else if("高血压1级！".equals(diseaseName)){//未确诊高血压时，根据血压历史判断是否达到该分级
			// History grades are judged only while AI-00000009 is not Y; otherwise the name falls
			// through to conditionJude. All three grades share the 140/90 run threshold and differ
			// only in the range: 140–159/90–99, 160–179/100–109, and 180/110 and up.
			if(!"Y".equals(itemValuesLatest.get("AI-00000009"))){
				List<CustArchiveValueOld> ssyvalueOld = getItemValueHistory().get("AI-00000382");
				List<CustArchiveValueOld> szyvalueOld = getItemValueHistory().get("AI-00000383");
				return this.judgeXY(ssyvalueOld, szyvalueOld, 140, 90, 140, 159, 90, 99);
			}
			
		}else if("高血压2级！".equals(diseaseName)){
			if(!"Y".equals(itemValuesLatest.get("AI-00000009"))){
				List<CustArchiveValueOld> ssyvalueOld = getItemValueHistory().get("AI-00000382");
				List<CustArchiveValueOld> szyvalueOld = getItemValueHistory().get("AI-00000383");
				return this.judgeXY(ssyvalueOld, szyvalueOld, 140, 90, 160, 179, 100, 109);
			}
			
		}else if("高血压3级！".equals(diseaseName)){
			if(!"Y".equals(itemValuesLatest.get("AI-00000009"))){
				List<CustArchiveValueOld> ssyvalueOld = getItemValueHistory().get("AI-00000382");
				List<CustArchiveValueOld> szyvalueOld = getItemValueHistory().get("AI-00000383");
				return this.judgeXY(ssyvalueOld, szyvalueOld, 140, 90, 180, Double.MAX_VALUE, 110, Double.MAX_VALUE);
			}
			
		}else if("高血压1级".equals(diseaseName)){
			// AI-00001904 codes are inverted: 3 means grade 1, 2 means grade 2, 1 means grade 3;
			// any other value falls through.
			if("3".equals(itemValuesLatest.get("AI-00001904"))){
				return true;
			}
		}else if("高血压2级".equals(diseaseName)){
			if("2".equals(itemValuesLatest.get("AI-00001904"))){
				return true;
			}
		}else if("高血压3级".equals(diseaseName)){
			if("1".equals(itemValuesLatest.get("AI-00001904"))){
				return true;
			}
		}
		// The diagnosis name and every unmatched case are decided by the inherited conditionJude.
		return conditionJude(diseaseName);
	}
	

	/**
	 * 判断收缩压/舒张压是否达到指定级别的高血压：
	 * 收缩压或舒张压连续3次不低于阈值，且收缩压或舒张压排序后的第一个值落在指定范围内
	 */
	private boolean judgeXY(List<CustArchiveValueOld> ssyvalueOld,
			List<CustArchiveValueOld> szyvalueOld,double ssyCondition1,double szyCondition1,
			double ssyRangeLeft,double ssyRangeWright,double szyRangeLeft,double szyRangeWright) {
		// Either pressure may meet each half, and the diastolic check runs only when the systolic
		// one fails. Grade 2 example: systolic 145, 150, 148 by date form a run; a first sorted
		// systolic of 150 misses 160–179, but a diastolic of 104 lies in 100–109, so the result is
		// true.
		boolean firstLevelssy = judgeValueCount(ssyvalueOld,ssyCondition1);
		boolean firstLevelszy = false;
		if(!firstLevelssy){
			firstLevelszy = judgeValueCount(szyvalueOld,szyCondition1);
		}
		boolean ssyValueRange = false;
		boolean szyValueRange = false;
		if(firstLevelssy || firstLevelszy){//这两次都不满足就直接为false
			ssyValueRange = judgeVlaueMax(ssyvalueOld,ssyRangeLeft,ssyRangeWright);
			if(!ssyValueRange){
				szyValueRange = judgeVlaueMax(szyvalueOld,szyRangeLeft,szyRangeWright);
			}
		}
		return (firstLevelssy || firstLevelszy) && (ssyValueRange || szyValueRange);
	}

	/**
	 * 判断排序后第一个血压值是否落在指定的范围内
	 */
	private boolean judgeVlaueMax(List<CustArchiveValueOld> valueOld,
			double rangeLeft, double rangeWright) {
		// Sorts the list in place and tests only its first entry. A null or empty list, or a blank
		// value, gives false, and a non-numeric value throws NumberFormatException.
		// Double.MAX_VALUE leaves the top of the range open.
		if(valueOld != null && valueOld.size() > 0){
			Collections.sort(valueOld,new BaseLogic.CustArchiveValueOldSorter());
			String value = valueOld.get(0).getValue();
			if(!TextUtils.isEmpty(value)){
				Double double_value = Double.parseDouble(value);
				if(double_value >= rangeLeft && rangeWright > 0 && double_value <= rangeWright){
					return true;
				}
			}
		}
		return false;
	}

	/**
	 * 按测量日期排序后，判断是否有连续3次血压值不低于condition1
	 */
	private boolean judgeValueCount(List<CustArchiveValueOld> valueOld,
			double condition1) {
		// Sorts by measure date in place, then counts readings at or above the threshold and
		// resets the count on a lower one; blank values neither count nor reset. Threshold 140
		// with 150, 145, 130, 142, 141, 143 counts 1, 2, 0, 1, 2, 3 and returns true.
		int value_count = 0;
		if(valueOld != null && valueOld.size() > 0){
			Collections.sort(valueOld,new BaseLogic.CustArchiveValueOldSortBymeasureDate());
			for(CustArchiveValueOld custArchiveValueOld : valueOld){
				String value = custArchiveValueOld.getValue();
				if(!TextUtils.isEmpty(value)){
					Double double_value = Double.parseDouble(value);
					if(double_value >= condition1){
						value_count ++;
					}else{
						value_count = 0;
					}
					if(value_count >= 3){
						return true;
					}
				}
			}
		}
		return false;
	}

	/**
	 * 判断排序后第一个血压值按指标标准得出的结果（轻度升高，中度升高，重度升高）是否与condition相同
	 */
	private boolean judgeByStandard(String condition, String iCode, BaseIndicatorStandard standarder) {
		boolean flage = false;
		// A missing or empty list for the item gives false; otherwise the list is sorted in place
		// and its first value is graded.
		if(getItemValueHistory() != null){
			List<CustArchiveValueOld> ssylist = getItemValueHistory().get(iCode);
			if(ssylist == null || ssylist.size() == 0){//没有血压数据，则认为没有问题
			}else{
				Collections.sort(ssylist,new BaseLogic.CustArchiveValueOldSorter());
				String result = standarder.getRelust(ssylist.get(0).getValue());
				flage = condition.equals(result);
			}
		}
		return flage;
	}

	/**
	 * 返回1个管理类疾病，列表中有多个符合要求的疾病，只返回最后符合标准的疾病
	 * 这里从最后一个开始往前遍历，找到第一个为true的即可
	 */
	@Override
	public String[] getManagerDiseases() {
		// The last matching entry of diseaseNames is the single result: if 高血压 and 高血压3级 both
		// match, only 高血压3级 is returned. No match gives an empty array.
		List<String> list = new ArrayList<String>();
		for(int i=diseaseNames.length-1;i>=0;i--){
			if(this.isDisease(diseaseNames[i])){
					list.add(diseaseNames[i]);
					break;
			}
		}
		return list.toArray(new String[list.size()]);
	}

	/**
	 * 从后往前遍历，返回所有符合的疾病
	 */
	@Override
	public String[] getDiseases() {
		// Returns all matches, in reverse array order.
		List<String> list = new ArrayList<String>();
		for(int i=diseaseNames.length-1;i>=0;i--){
			if(this.isDisease(diseaseNames[i])){
					list.add(diseaseNames[i]);
			}
		}
		return list.toArray(new String[list.size()]);
	}

	/**
	 * 根据不同类型的疾病选择不同的管理方式：诊断类：“高血压” ； 评估检测与指标：需要通过评估与指标检测的病；
	 */
	@Override
	public ManagerType getManagerType(String diseaseName) {
		// The diagnosis and the three confirmed grades use GXB; every other name uses PGQZB.
		if(diseaseName.equals("高血压")
				|| diseaseName.equals("高血压1级")
				|| diseaseName.equals("高血压2级")
				|| diseaseName.equals("高血压3级")){
			return ManagerType.GXB;
		}else{
			return ManagerType.PGQZB;
		}
	}

	/**
	 * No latest-value parameters or history date bounds are declared, so these overrides return
	 * null.
	 */
	@Override
	public Set<String> getLastestParams(String diseaseName) {
		return null;
	}

	/**
	 * 这里返回依赖的血压相关的值的编码
	 */
	@Override
	public Set<String> getHistoryParams(String diseaseName) {
		// Elevation names need one pressure item, history grades need both, and any other name
		// gets an empty set.
		Set<String> set = new HashSet<String>();
		
		switch (diseaseName) {
		case "收缩压轻度升高！":
		case "收缩压低！":
		case "收缩压中度升高！":
		case "收缩压重度升高！":
			set.add("AI-00000382");
			break;
			
		case "舒张压轻度升高！":
		case "舒张压中度升高！":
		case "舒张压重度升高！":
			set.add("AI-00000383");
			break;
			
		case "高血压1级！":
		case "高血压2级！":
		case "高血压3级！":
			set.add("AI-00000382");
			set.add("AI-00000383");
			break;

		default:
			break;
		}
		
		return set;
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
		// Returns both pressure items, which covers every history-based check.
		Set<String> set = new HashSet<String>();
		
		set.add("AI-00000382");
		set.add("AI-00000383");
		
		return set;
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
