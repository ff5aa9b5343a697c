/*
 * Judges whether three of seven item values make up too large a share of their total, returning
 * "油超标" or "油达标", and counts how many past dates give a named judgement. getJudgeResult first
 * reads five risk flags from six disease judgements. It then takes today's value for each item
 * code from the inherited history, or uses the per-date map in judgeValues when isExistTimes has
 * set it. isExistTimes sets judgeValues for one date, calls getJudgeResult and clears the field
 * again, so the field is non-null only during that call.
 */
package com.pellator.tygj.utilLogic.fat;

import com.pellator.tygj.db.entity.CustArchiveValueOld;
import com.pellator.tygj.utilLogic.BaseFastLogic;
import com.pellator.tygj.utilLogic.ILogic;
import com.pellator.tygj.utilLogic.disease.Gxb;
import com.pellator.tygj.utilLogic.disease.Nxgb;
import com.pellator.tygj.utilLogic.disease.Tz;
import com.pellator.tygj.utilLogic.disease.Xy;
import com.pellator.tygj.utilLogic.disease.Xz;
import com.pellator.tygj.utilLogic.disease.Yw;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class FatImpl extends BaseFastLogic implements IFat {
	/**
	 * Null outside isExistTimes. While set, it replaces today's values entirely, so a code missing
	 * from it counts as absent even if that code has a record today.
	 */
	private HashMap<String, String> judgeValues = null;//isExistTimes 按日期传入的值

	@Override
	public String getJudgeResult(){
		String result;
		boolean fat = false;
		// If any of the five flags below is true, the final limits rise from 0.7/0.5 to 0.8/0.6.
		Tz obesityDisease = getBaseLogic(Tz.class);
		Yw abdominalObesityDisease = getBaseLogic(Yw.class);
//		检查是否包含”超重“”肥胖“”腹型肥胖“
		if(obesityDisease.isDisease("超重！") ||obesityDisease.isDisease("轻中度肥胖！") ||obesityDisease.isDisease("重度肥胖！") ||
				obesityDisease.isDisease("极重度肥胖！") || abdominalObesityDisease.isDisease("腹型肥胖1级！")||abdominalObesityDisease.isDisease("腹型肥胖2级！")||
				abdominalObesityDisease.isDisease("腹型肥胖3级！")){
			fat = true;
		}

		boolean hyperlipidemia = false;
		Xz lipidDisease = getBaseLogic(Xz.class);
//		检查是否包含”高血脂“”胆固醇轻中重度升高“”甘油三酯轻中重度升高“”低密度脂蛋白正常偏高“”低密度脂蛋白轻中重度升高“”高密度脂蛋白低“
		if (lipidDisease.isDisease("高血脂(血脂异常)")||lipidDisease.isDisease("胆固醇轻度升高！")||lipidDisease.isDisease("胆固醇中重度升高！")||
				lipidDisease.isDisease("甘油三酯轻度升高！")||lipidDisease.isDisease("甘油三酯中度升高！")||lipidDisease.isDisease("甘油三酯重度升高！")||
				lipidDisease.isDisease("低密度脂蛋白正常偏高！")||lipidDisease.isDisease("低密度脂蛋白轻度升高！")||
				lipidDisease.isDisease("低密度脂蛋白中重度升高！")||lipidDisease.isDisease("高密度脂蛋白低！")){
			hyperlipidemia = true;
		}

		boolean highBloodPressure = false;
		Xy hypertensionGradeDisease = getBaseLogic(Xy.class);
//		检查是否包含”高血压“”收缩压轻中重度升高“”舒张压轻中重度升高“
		if(hypertensionGradeDisease.isDisease("高血压")||hypertensionGradeDisease.isDisease("收缩压轻度升高！")||hypertensionGradeDisease.isDisease("收缩压中度升高！")||
				hypertensionGradeDisease.isDisease("收缩压重度升高！")||hypertensionGradeDisease.isDisease("舒张压轻度升高！")||hypertensionGradeDisease.isDisease("舒张压中度升高！")||
				hypertensionGradeDisease.isDisease("舒张压重度升高！")){
			highBloodPressure = true;
		}

		boolean coronaryHeartDiseaseFlag = false;
		Gxb coronaryHeartDisease = getBaseLogic(Gxb.class);
//		检查是否包含”冠心病高危“”冠心病？“”冠心病“”心肌缺血！“”心肌缺血“”心绞痛！“”心绞痛“”心肌梗死！“”心肌梗死“”冠心病术后“
		if(coronaryHeartDisease.isDisease("冠心病高危")||coronaryHeartDisease.isDisease("冠心病？")||coronaryHeartDisease.isDisease("冠心病")||
				coronaryHeartDisease.isDisease("心肌缺血！")||coronaryHeartDisease.isDisease("心肌缺血")||
				coronaryHeartDisease.isDisease("心绞痛！")||coronaryHeartDisease.isDisease("心绞痛")||
				coronaryHeartDisease.isDisease("心肌梗死！")||coronaryHeartDisease.isDisease("心肌梗死")||
				coronaryHeartDisease.isDisease("冠心病术后")){
			coronaryHeartDiseaseFlag = true;
		}

		boolean cerebrovasculardisease = false;
		Nxgb cerebrovascularDisease = getBaseLogic(Nxgb.class);
//		检查是否包含”脑血管病高危“”脑血管病？“”脑血管病“”脑动脉硬化“”脑供血不足！“”脑供血不足“”短暂性脑缺血发作！“”短暂性脑缺血发作“”脑梗塞！“”脑梗塞“”脑出血！“”脑出血“”脑中风后遗症！“”脑中风后遗症“
		if(cerebrovascularDisease.isDisease("脑血管病高危")||cerebrovascularDisease.isDisease("脑血管病？")||
				cerebrovascularDisease.isDisease("脑血管病")||cerebrovascularDisease.isDisease("脑动脉硬化")||
				cerebrovascularDisease.isDisease("脑供血不足！")||cerebrovascularDisease.isDisease("脑供血不足")||
				cerebrovascularDisease.isDisease("短暂性脑缺血发作！")||cerebrovascularDisease.isDisease("短暂性脑缺血发作")||
				cerebrovascularDisease.isDisease("脑梗塞！")||cerebrovascularDisease.isDisease("脑梗塞")||
				cerebrovascularDisease.isDisease("脑出血！")||cerebrovascularDisease.isDisease("脑出血")||
				cerebrovascularDisease.isDisease("脑中风后遗症！")||cerebrovascularDisease.isDisease("脑中风后遗症")){
			cerebrovasculardisease = true;
		}

		// Starts empty, so a code with no record dated today stays absent and is read as null
		// below. isExistTimes supplies one date's values instead.
		HashMap<String, String> itemValuesLatestLocal = new HashMap<>();
//        取各项当天的记录值
		itemValuesLatestLocal =  getItemValuesLatestLocal(itemValuesLatestLocal, "AI-00001416");
		itemValuesLatestLocal =  getItemValuesLatestLocal(itemValuesLatestLocal, "AI-00001417");
		itemValuesLatestLocal =  getItemValuesLatestLocal(itemValuesLatestLocal, "AI-00001419");
		itemValuesLatestLocal =  getItemValuesLatestLocal(itemValuesLatestLocal, "AI-00001420");
		itemValuesLatestLocal =  getItemValuesLatestLocal(itemValuesLatestLocal, "AI-00001418");
		itemValuesLatestLocal =  getItemValuesLatestLocal(itemValuesLatestLocal, "AI-00001424");
		itemValuesLatestLocal =  getItemValuesLatestLocal(itemValuesLatestLocal, "AI-00001993");
		// The lookups for today above still run but are then discarded. The disease flags do not
		// depend on judgeValues, so every replayed date is judged with the current flags.
		if(judgeValues != null){
			itemValuesLatestLocal = judgeValues;
		}
		Double chaoshao;
		Double zhajian;
		Double dunrou;
		Double zhengzhu;
		Double liangban;
		Double lujiang;
		Double duncai;
		// A missing or null value becomes a null Double here. A present value that isn't numeric
		// makes parseDouble throw NumberFormatException.
		chaoshao = itemValuesLatestLocal.get("AI-00001416") == null ? null : StringToDouble(itemValuesLatestLocal.get("AI-00001416"));
		zhajian = itemValuesLatestLocal.get("AI-00001417") == null ? null : StringToDouble(itemValuesLatestLocal.get("AI-00001417"));
		dunrou = itemValuesLatestLocal.get("AI-00001419") == null ? null : StringToDouble(itemValuesLatestLocal.get("AI-00001419"));
		zhengzhu = itemValuesLatestLocal.get("AI-00001420") == null ? null : StringToDouble(itemValuesLatestLocal.get("AI-00001420"));
		liangban = itemValuesLatestLocal.get("AI-00001418") == null ? null : StringToDouble(itemValuesLatestLocal.get("AI-00001418"));
		lujiang = itemValuesLatestLocal.get("AI-00001424") == null ? null : StringToDouble(itemValuesLatestLocal.get("AI-00001424"));
		duncai = itemValuesLatestLocal.get("AI-00001993") == null ? null : StringToDouble(itemValuesLatestLocal.get("AI-00001993"));
		// When no item has a value, the result is null rather than a judgement.
		if (chaoshao == null && zhajian == null && dunrou == null && zhengzhu == null && liangban == null && lujiang == null && duncai == null) {
			result = null;
		}else{
			Double sum = 0.0;
			int types = 0;
			// you adds only the first three codes (1416, 1417, 1419), while sum and types cover
			// every one of the seven values that is present.
			Double you = 0.0;
			if(chaoshao != null){
				you = you + chaoshao;
				types ++;
				sum = sum +chaoshao;
			}
			if(zhajian != null){
				you = you + zhajian;
				types ++;
				sum = sum +zhajian;
			}
			if(dunrou !=null){
				you = you + dunrou;
				types++;
				sum = sum+dunrou;
			}
			if(zhengzhu != null){
				types ++;
				sum = sum + zhengzhu;
			}
			if(liangban != null){
				types ++;
				sum = sum + liangban;
			}
			if(lujiang != null){
				types ++;
				sum = sum + lujiang;
			}
			if(duncai != null) {
				types ++;
				sum = sum + duncai;
			}
			if(fat || hyperlipidemia || highBloodPressure || coronaryHeartDiseaseFlag || cerebrovasculardisease){
				// && binds tighter than ||, so the first test reads as sum != 0 and ratio >= 0.8.
				// Example: 1416 = 30 and 1418 = 10 give you = 30, sum = 40 and a ratio of 0.75, so
				// this branch yields 油达标 but the branch below yields 油超标. If only 1417 is present,
				// you equals sum, so the ratio is 1. The exception is a value of 0, where 0/0 is
				// NaN and every comparison is false.
				result = (sum != 0 && (you/sum >= 0.8) || (zhajian != null && types == 1 && dunrou == null && (you/sum >= 0.6))) ? "油超标" : "油达标";
			}else {
				// This has the same shape with limits 0.7 and 0.5, and is used when none of the
				// five risk flags is set.
				result = (sum != 0 && you/sum >= 0.7) || (zhajian != null && types == 1 && (you/sum >= 0.5)) ? "油超标" : "油达标";
			}
		}
		return result;
	}

    /**
     * Scans the code's history and puts into the given map the value of each record measured today
     * (yyyy-MM-dd), so the last such record in list order wins. The same map is returned,
     * unchanged when there is no history or no record from today.
     */
    public HashMap<String, String> getItemValuesLatestLocal(HashMap<String, String> itemValuesLatestLocal, String code){
        HashMap<String, List<CustArchiveValueOld>> itemValueHistoryLocal = this.getItemValueHistory();
        if(itemValueHistoryLocal != null && itemValueHistoryLocal.get(code) != null){
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
            List<CustArchiveValueOld> tempArray = itemValueHistoryLocal.get(code);
            int tempI = 0;
            while (tempI<tempArray.size()){
                String tempDateStr = sdf.format(tempArray.get(tempI).getMeasureDate());
                // Comparing formatted day strings ignores the time of day on both sides.
                String tempNowDate = sdf.format(new Date());
                if(tempDateStr.compareTo(tempNowDate)==0){
                    itemValuesLatestLocal.put(code, tempArray.get(tempI).getValue());
                }
                tempI++;
            }
        }
        return itemValuesLatestLocal;
    }

	/**
	 * Replays every measure date of the seven items and counts how often getJudgeResult on that
	 * date's values equals name.
	 */
	public int isExistTimes(String name){
		int times = 0;
		// Holds only the seven item codes. A code without history maps to null here and adds no
		// dates.
		HashMap<String, List<CustArchiveValueOld>> valueHistory = new HashMap<>();
		valueHistory.put("AI-00001416",itemValueHistory.get("AI-00001416"));
		valueHistory.put("AI-00001417",itemValueHistory.get("AI-00001417"));
		valueHistory.put("AI-00001419",itemValueHistory.get("AI-00001419"));
		valueHistory.put("AI-00001420",itemValueHistory.get("AI-00001420"));
		valueHistory.put("AI-00001418",itemValueHistory.get("AI-00001418"));
		valueHistory.put("AI-00001424",itemValueHistory.get("AI-00001424"));
		valueHistory.put("AI-00001993",itemValueHistory.get("AI-00001993"));
		ArrayList<String> codes = new ArrayList<>(valueHistory.keySet());

		// Each distinct date is added once. The order follows the HashMap
		// key iteration.
		ArrayList<String> dates = new ArrayList<>();
		DateFormat df1 = new SimpleDateFormat("yyyy-MM-dd");
		int i = 0;
		while (codes != null && i<codes.size()){
			int j = 0;
			while (valueHistory.get(codes.get(i)) != null && j<valueHistory.get(codes.get(i)).size()){
				String tempDate = df1.format(valueHistory.get(codes.get(i)).get(j).getMeasureDate());
				if(!dates.contains(tempDate)){
					dates.add(tempDate);
				}
				j++;
			}
			i ++;
		}
		i = 0;
		HashMap<String, String> dateValues = new HashMap<>();
		// dateValues is a single map cleared for each date, and getJudgeResult reads it only while
		// judgeValues points at it.
		while(dates!=null && i<dates.size()){
			int j = 0;
			dateValues.clear();
			while (codes != null && j < codes.size()){
				// A code with no history is written as null. A code that has history but no entry
				// on this date stays absent.
				if(itemValueHistory.get(codes.get(j)) != null){
					int k = 0;
					// When one code has several records on the same date, each overwrites the
					// last, so the final one in list order is used.
					while (k<itemValueHistory.get(codes.get(j)).size()){
						String tempMeasureDate1 = df1.format(itemValueHistory.get(codes.get(j)).get(k).getMeasureDate());
						String tempValue = itemValueHistory.get(codes.get(j)).get(k).getValue();
						if(tempMeasureDate1.equals(dates.get(i))){
							dateValues.put(codes.get(j), tempValue);
						}
						k++;
					}
				}else{
					dateValues.put(codes.get(j), null);
				}
				j++;
			}
			String result;
			judgeValues = dateValues;
			// The finally block resets judgeValues even if getJudgeResult throws, so later direct
			// calls go back to today's values.
			try {
				result = getJudgeResult();
			} finally {
				judgeValues = null;
			}
			// A date where every value is null gives a null result, which never equals name.
			if(name.equals(result)){
				times ++;
			}
			i++;
		}
		return times;
	}


	/**
	 * Null becomes 0, although the callers above already turn a null value into a null Double
	 * before calling this.
	 */
	private double StringToDouble(String str) {
		return str != null ? Double.parseDouble(str) : 0;
	}

	@Override
	public ILogic[] getLogicForParams() {
		// These are the six disease classes whose judgements getJudgeResult fetches through
		// getBaseLogic.
		return new ILogic[] { new Tz(), new Yw(),
				new Xz(), new Xy(), new Gxb(), new Nxgb()};
	}

	@Override
	public Set<String> getHistoryParams() {
		// Holds the seven item codes read by getJudgeResult and isExistTimes, merged with the
		// parent's codes. The set drops any duplicates.
		Set<String> set = new HashSet<>();
		set.add("AI-00001416");
		set.add("AI-00001417");
		set.add("AI-00001419");
		set.add("AI-00001420");
		set.add("AI-00001418");
		set.add("AI-00001424");
		set.add("AI-00001993");
		set.addAll(super.getHistoryParams());
		return set;
	}
		
}
