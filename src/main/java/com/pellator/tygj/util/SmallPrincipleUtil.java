/*
 * Computes daily intake suggestions for several food groups, salt and water as display strings.
 * The inputs are the results of isDisease checks and values in a string map read through
 * CustArchiveValueOldDao. Most methods create fresh checker objects, ask each about fixed
 * condition names, and record a candidate value in a slot of a local array, where the slot index
 * sets the priority; a final scan then returns one non-empty slot. Methods taking a Context read
 * the map, and all of them except getDouLei pass key AI-00000388 to AgeUtil.getAge. No state is
 * kept between calls, so the methods can be called in any order, and an empty string comes back
 * when no condition matched.
 */
package com.pellator.tygj.util;

import android.content.Context;
import android.text.TextUtils;

import com.pellator.tygj.db.DaoManager;
import com.pellator.tygj.db.dao.CustArchiveValueOldDao;
import com.pellator.tygj.utilLogic.disease.Bm;
import com.pellator.tygj.utilLogic.disease.BmFxJT;
import com.pellator.tygj.utilLogic.disease.Gns;
import com.pellator.tygj.utilLogic.disease.Gxb;
import com.pellator.tygj.utilLogic.disease.Gzss;
import com.pellator.tygj.utilLogic.disease.Mssjy;
import com.pellator.tygj.utilLogic.disease.My;
import com.pellator.tygj.utilLogic.disease.Nxgb;
import com.pellator.tygj.utilLogic.disease.Tnbsb;
import com.pellator.tygj.utilLogic.disease.Tnbyb;
import com.pellator.tygj.utilLogic.disease.Tnbz;
import com.pellator.tygj.utilLogic.disease.Txbgas;
import com.pellator.tygj.utilLogic.disease.Xhxky;
import com.pellator.tygj.utilLogic.disease.Xy;
import com.pellator.tygj.utilLogic.disease.Xz;
import com.pellator.tygj.utilLogic.standard.AgeUtil;

import java.util.HashMap;

/**
 * Has only static methods and no fields, so every call rebuilds its checkers and map lookups from
 * scratch.
 */
public class SmallPrincipleUtil {
	/**获取豆类的建议值
	 * @return
	 */
	public static String getDouLei(Context context){
		// Slots are ranked by index: slot 0 ("30") beats slot 1 ("30-50"), which beats slot 2
		// ("50-70"), whatever order the checks below run in.
		String[] arr = new String[3];
		CustArchiveValueOldDao custArchiveValueOldDao = DaoManager
				.getDao(CustArchiveValueOldDao.class, context);
		// The map is read here only for the comparisons of key AI-00001396 inside the first
		// condition.
		HashMap<String, String> map = custArchiveValueOldDao
				.getStrValuesAllCache();
		
		Nxgb cerebrovascularDisease = new Nxgb();
		// Any matching name in this chain fills slot 1 with "30-50".
		if(cerebrovascularDisease.isDisease("脑血管病高危")||
				cerebrovascularDisease.isDisease("脑血管病")||
				cerebrovascularDisease.isDisease("脑动脉硬化")||
				cerebrovascularDisease.isDisease("脑供血不足！")||
				cerebrovascularDisease.isDisease("脑供血不足")||
				cerebrovascularDisease.isDisease("短暂性脑缺血发作！")||
				cerebrovascularDisease.isDisease("短暂性脑缺血发作")||
				cerebrovascularDisease.isDisease("脑梗塞！")||
				cerebrovascularDisease.isDisease("脑梗塞")||
				cerebrovascularDisease.isDisease("脑出血！")||
				cerebrovascularDisease.isDisease("脑中风后遗症！")||
				cerebrovascularDisease.isDisease("脑中风后遗症")||
				cerebrovascularDisease.isDisease("脑出血")||
				cerebrovascularDisease.isDisease("心肌缺血！")||
				cerebrovascularDisease.isDisease("心肌缺血")||
				(cerebrovascularDisease.isDisease("心肌缺血")&&"1".equals(map.get("AI-00001396")))||
				(cerebrovascularDisease.isDisease("心肌缺血！")&&"1".equals(map.get("AI-00001396")))||
				cerebrovascularDisease.isDisease("心绞痛！")||
				(cerebrovascularDisease.isDisease("心绞痛！")&&"2".equals(map.get("AI-00001396")))){
			arr[1] = "30-50";
		}
		
		// Fills the lowest-priority slot, so "50-70" is returned only when no other check in this
		// method matched.
		Txbgas homocysteineDisease = new Txbgas();
		if(homocysteineDisease.isDisease("同型半胱氨酸中度升高！")||
				homocysteineDisease.isDisease("同型半胱氨酸重度升高！")){
			arr[2]="50-70";
		}
		
		// This and the next three checks all write the same "30" into slot 0, so repeated matches
		// change nothing.
		Xz lipidDisease = new Xz();
		if(lipidDisease.isDisease("高密度脂蛋白低！")||
				lipidDisease.isDisease("高血脂(血脂异常)")){
			arr[0]="30";
		}
		
		My immuneDeficiencyDisease = new My();
		if(immuneDeficiencyDisease.isDisease("免疫力低下")){
			arr[0]="30";
		}
		
		Gzss osteoporosisDisease = new Gzss();
		if(osteoporosisDisease.isDisease("骨质疏松高危")||
				osteoporosisDisease.isDisease("骨量减少！")||
				osteoporosisDisease.isDisease("骨量减少")||
				osteoporosisDisease.isDisease("骨质疏松！")||
				osteoporosisDisease.isDisease("严重骨质疏松！")||
				osteoporosisDisease.isDisease("严重骨质疏松")){
			arr[0]="30";
		}
		
		Tnbz diabeticFootDisease = new Tnbz();
		if(diabeticFootDisease.isDisease("糖尿病足1级！")||
				diabeticFootDisease.isDisease("糖尿病足2级！")||
				diabeticFootDisease.isDisease("糖尿病足3级！")||
				diabeticFootDisease.isDisease("糖尿病足4级！")||
				diabeticFootDisease.isDisease("糖尿病足5级！")){
			arr[0]="30";
		}
		// Returns the first non-empty slot; for example, a match in the first chain plus the
		// homocysteine check gives "30-50", and adding a match on the My instance turns the result
		// into "30".
		for(int i=0;i<arr.length;i++){
			String str = arr[i];
			if(!TextUtils.isEmpty(str)){
				return str;
			}
		}
		return "";
	}
	
	/**返回奶类的值
	 * @return
	 */
	public static String getNaiLei(){
		// Slot 0 ("250") outranks slot 1 ("300"); unlike getDouLei this method needs no Context
		// and reads no map.
		String[] arr = new String[2];
		Tnbsb diabeticNephropathy = new Tnbsb();
		// A match here fills slot 0, so "250" wins even if every later check also matches.
		if(diabeticNephropathy.isDisease("尿毒症！")||diabeticNephropathy.isDisease("尿毒症")){
			arr[0]="250";
		}
		
		// The remaining checks in this method all write "300" into slot 1, so only whether at
		// least one matches affects the result.
		My immuneDeficiencyDisease = new My();
		if(immuneDeficiencyDisease.isDisease("免疫力低下")){
			arr[1]="300";
		}
		
		Gzss osteoporosisDisease = new Gzss();
		if(osteoporosisDisease.isDisease("骨质疏松高危")||
				osteoporosisDisease.isDisease("骨量减少！")||
				osteoporosisDisease.isDisease("骨量减少")||
				osteoporosisDisease.isDisease("骨质疏松！")||
				osteoporosisDisease.isDisease("骨质疏松")||osteoporosisDisease.isDisease("严重骨质疏松！")||osteoporosisDisease.isDisease("严重骨质疏松")){
			arr[1]="300";
		}
		
		Tnbz diabeticFootDisease = new Tnbz();
		if(diabeticFootDisease.isDisease("糖尿病足1级！")||
				diabeticFootDisease.isDisease("糖尿病足2级！")||
				diabeticFootDisease.isDisease("糖尿病足3级！")||
				diabeticFootDisease.isDisease("糖尿病足4级！")||
				diabeticFootDisease.isDisease("糖尿病足5级！")){
			arr[1]="300";
		}
		
		Xhxky pepticUlcerDisease = new Xhxky();
		if(pepticUlcerDisease.isDisease("消化性溃疡无幽门螺旋杆菌！")){
			arr[1]="300";
		}
		
		Mssjy peripheralNeuritisDisease = new Mssjy();
		if(peripheralNeuritisDisease.isDisease("末梢神经炎！")||
				peripheralNeuritisDisease.isDisease("末梢神经炎")){
			arr[1]="300";
		}
		
		
		// For example, a match only on the osteoporosis chain leaves slot 0 empty and returns
		// "300"; with no match at all the result is "".
		for(int i=0;i<arr.length;i++){
			String str = arr[i];
			if(!TextUtils.isEmpty(str)){
				return str;
			}
		}
		return "";
	}
	
	/**肉的建议值
	 * @return
	 */
	public static String getRou(){
		// Slot 0 holds "75-100" and slot 1 holds "120", so "120" is returned only when no check
		// other than the first one matched.
		String[] arr = new String[2];
		Tnbsb diabeticNephropathy = new Tnbsb();
		// This check writes the lower-priority slot 1, even though it runs first.
		if(diabeticNephropathy.isDisease("尿毒症！")||diabeticNephropathy.isDisease("尿毒症")){
			arr[1]="120";
		}
		
		My immuneDeficiencyDisease = new My();
		if(immuneDeficiencyDisease.isDisease("免疫力低下")){
			arr[0]="75-100";
		}
		
		Tnbz diabeticFootDisease = new Tnbz();
		// The list covers the plain name, grades 0 to 5 and the high-risk name, which is wider
		// than the list used in getDouLei and getNaiLei.
		if(diabeticFootDisease.isDisease("糖尿病足")||diabeticFootDisease.isDisease("糖尿病足0级！")||
				diabeticFootDisease.isDisease("糖尿病足1级！")||
				diabeticFootDisease.isDisease("糖尿病足2级！")||
				diabeticFootDisease.isDisease("糖尿病足3级！")||
				diabeticFootDisease.isDisease("糖尿病足4级！")||
				diabeticFootDisease.isDisease("糖尿病足5级！")||
				diabeticFootDisease.isDisease("糖尿病足高危")){
			arr[0]="75-100";
		}
		
		// For example, a match on both the first check and the My check returns "75-100", not
		// "120".
		for(int i=0;i<arr.length;i++){
			String str = arr[i];
			if(!TextUtils.isEmpty(str)){
				return str;
			}
		}
		return "";
	}
	
	/**
	 * 坚果类建议食用量
	 * @return
	 */
	public static String getJianGuo(){
		return "25-30";
	}
	
	/**鸡蛋一天吃几个，默认值是1
	 * @return
	 */
	public static String getJiDan(){
		return "1";
	}
	
	/**盐的建议值
	 * @return
	 */
	public static String getYan(Context context){
		// Slot i always receives the string of i+2, so "2" to "6" rise with the index and the
		// final scan returns the smallest salt value that any check set.
		String[] arr = new String[5];
		CustArchiveValueOldDao custArchiveValueOldDao = DaoManager
				.getDao(CustArchiveValueOldDao.class, context);
		HashMap<String, String> map = custArchiveValueOldDao
				.getStrValuesAllCache();
		// Age feeds the bands below; for example, an age of exactly 80 still falls into the "<=80"
		// branches, while 81 does not.
		int age = AgeUtil.getAge(map.get("AI-00000388"));
		
		Tnbsb diabeticNephropathy = new Tnbsb();
		Gxb coronaryHeartDisease = new Gxb();
		// Needs one of the listed names and also the value "4" under key AI-00001396; the name
		// alone does not reach slot 0 here.
		if((coronaryHeartDisease.isDisease("心绞痛！")||
				coronaryHeartDisease.isDisease("心绞痛")||
				coronaryHeartDisease.isDisease("心肌梗死！")||
				coronaryHeartDisease.isDisease("心肌梗死")||
				coronaryHeartDisease.isDisease("冠心病术后"))&&
				"4".equals(map.get("AI-00001396"))){
			arr[0]="2";
		}
		// For example, age 75 puts "3" into slot 1, while age 85 puts "6" into slot 4.
		if(diabeticNephropathy.isDisease("糖尿病肾病")){ 
			if(age<=80) {
				arr[1] = "3"; 
			} else {
				arr[4] = "6";
			}
		}
		
		// Here the split is at 60 rather than 80: age 59 gives "5", while ages from 60 upward give
		// "6".
		if(diabeticNephropathy.isDisease("糖尿病肾病3期！")||diabeticNephropathy.isDisease("糖尿病肾病3期")){
			if(age<60){
				arr[3] = "5";
			}
			else{
				arr[4] = "6";
			}
		}
		if(diabeticNephropathy.isDisease("糖尿病肾病4期！")||diabeticNephropathy.isDisease("糖尿病肾病4期")){
			if(age<=80){
				arr[1] = "3";
			}
			else{
				arr[4] = "6";
			}
		}
		// Three age bands: under 60 gives "2", 60 to 80 gives "3", and above 80 gives "5".
		if(diabeticNephropathy.isDisease("糖尿病肾病5期！")||diabeticNephropathy.isDisease("糖尿病肾病5期")){
			if(age<60){
				arr[0] = "2";
			}
			else if(age>=60&&age<=80){
				arr[1] = "3";
			}
			else{
				arr[3] = "5";
			}
		}
		// Under 60 gives "2", and from 60 upward gives "5", with no upper age band.
		if(diabeticNephropathy.isDisease("尿毒症！")||diabeticNephropathy.isDisease("尿毒症")){
			if(age<60){
				arr[0] = "2";
			}
			else{
				arr[3] = "5";
			}
		}
		
		// The same instance serves both chains below; these names go to slot 4 ("6"), and the next
		// list goes to slot 3 ("5").
		Nxgb cerebrovascularDisease = new Nxgb();
		if(cerebrovascularDisease.isDisease("脑血管病高危")||
				cerebrovascularDisease.isDisease("脑血管病")||
				cerebrovascularDisease.isDisease("脑动脉硬化")){
			arr[4] = "6";
		}
		
		if(cerebrovascularDisease.isDisease("脑供血不足！")||
				cerebrovascularDisease.isDisease("脑供血不足")||
				cerebrovascularDisease.isDisease("短暂性脑缺血发作！")||
				cerebrovascularDisease.isDisease("短暂性脑缺血发作")||
				cerebrovascularDisease.isDisease("脑梗塞！")||
				cerebrovascularDisease.isDisease("脑梗塞")||
				cerebrovascularDisease.isDisease("脑出血！")||
				cerebrovascularDisease.isDisease("脑出血")||
				cerebrovascularDisease.isDisease("脑中风后遗症！")||
				cerebrovascularDisease.isDisease("脑中风后遗症")){
			arr[3] = "5";
		}
		
		// Any matching myocardial ischaemia name alone is enough to fill slot 4.
		if(coronaryHeartDisease.isDisease("心肌缺血！")||
				(coronaryHeartDisease.isDisease("心肌缺血！")&&"1".equals(map.get("AI-00001396")))||
				coronaryHeartDisease.isDisease("心肌缺血")||
				(coronaryHeartDisease.isDisease("心肌缺血")&&"1".equals(map.get("AI-00001396")))){
			arr[4] = "6";
		}
		// A matching angina name alone fills slot 3 ("5"); the next two checks add lower slots
		// when key AI-00001396 is "3" or "4".
		if(coronaryHeartDisease.isDisease("心绞痛！")||
				(coronaryHeartDisease.isDisease("心绞痛！")&&"2".equals(map.get("AI-00001396")))||
				coronaryHeartDisease.isDisease("心绞痛")||
				(coronaryHeartDisease.isDisease("心绞痛")&&"2".equals(map.get("AI-00001396")))){
			arr[3] = "5";
		}
		// Because the scan takes the lowest slot, angina with value "3" ends at "3", even though
		// the check above also set "5".
		if((coronaryHeartDisease.isDisease("心绞痛！")
				&&"3".equals(map.get("AI-00001396")))||
				(coronaryHeartDisease.isDisease("心绞痛")
						&& "3".equals(map.get("AI-00001396")))){
			arr[1] = "3";
		}
		// Angina with value "4" reaches slot 0, the strictest value "2"; the first check in this
		// method sets the same slot for that case.
		if( (coronaryHeartDisease.isDisease("心绞痛！")
				&& "4".equals(map.get("AI-00001396")))||
				(coronaryHeartDisease.isDisease("心绞痛")
						&& "4".equals(map.get("AI-00001396")))){
			arr[0] = "2";
		}
		
		// The infarction checks repeat the angina pattern: plain match gives "5", value "3" gives
		// "3", and value "4" gives "2".
		if(coronaryHeartDisease.isDisease("心肌梗死")||
				coronaryHeartDisease.isDisease("心肌梗死！")||
				(coronaryHeartDisease.isDisease("心肌梗死！")&&"2".equals(map.get("AI-00001396")))||
				(coronaryHeartDisease.isDisease("心肌梗死")&&"2".equals(map.get("AI-00001396")))){
			arr[3] = "5";
		}
		
		if((coronaryHeartDisease.isDisease("心肌梗死")
				&&"3".equals(map.get("AI-00001396")))
				||(coronaryHeartDisease.isDisease("心肌梗死！")
						&&"3".equals(map.get("AI-00001396")))){
			arr[1] = "3";
		}
		if( (coronaryHeartDisease.isDisease("心肌梗死")
				&& "4".equals(map.get("AI-00001396")))||
				(coronaryHeartDisease.isDisease("心肌梗死！")
						&& "4".equals(map.get("AI-00001396")))){
			arr[0] = "2";
		}
		
		// The plain and high-risk names and the post-surgery name all lead to "5"; values "3" and
		// "4" under key AI-00001396 lower the post-surgery case further below.
		if(coronaryHeartDisease.isDisease("冠心病")||
				coronaryHeartDisease.isDisease("冠心病高危")||
				coronaryHeartDisease.isDisease("冠心病术后")||
				(coronaryHeartDisease.isDisease("冠心病术后")&&"1".equals(map.get("AI-00001396")))||
				(coronaryHeartDisease.isDisease("冠心病术后")&&"2".equals(map.get("AI-00001396")))){
			arr[3] = "5";
		}
		if((coronaryHeartDisease.isDisease("冠心病术后")
				&&"3".equals(map.get("AI-00001396")))){
			arr[1] = "3";
		}
		if((coronaryHeartDisease.isDisease("冠心病术后")&& "4".equals(map.get("AI-00001396")))){
			arr[0] = "2";
		}
		
		Tnbyb diabeticRetinopathy = new Tnbyb();
		
		// Every retinopathy name listed, including the high-risk one, fills slot 4 with "6", the
		// mildest value.
		if(diabeticRetinopathy.isDisease("视网膜病变高危")||diabeticRetinopathy.isDisease("视网膜病变")
				||diabeticRetinopathy.isDisease("视网膜病变1期！")||diabeticRetinopathy.isDisease("视网膜病变1期")
				||diabeticRetinopathy.isDisease("视网膜病变2期！")||diabeticRetinopathy.isDisease("视网膜病变2期")
				||diabeticRetinopathy.isDisease("视网膜病变3期！")||diabeticRetinopathy.isDisease("视网膜病变3期")
				||diabeticRetinopathy.isDisease("视网膜病变4期！")||diabeticRetinopathy.isDisease("视网膜病变4期")
				||diabeticRetinopathy.isDisease("视网膜病变5期！")||diabeticRetinopathy.isDisease("视网膜病变5期")){
			arr[4] = "6";
		}
		
		Xy hypertensionGradeDisease = new Xy();
		
		// Because this is an else-if chain, only the first matching branch writes a slot, so a
		// mild match stops the moderate and severe checks from running.
		if(hypertensionGradeDisease.isDisease("收缩压轻度升高！")||
				hypertensionGradeDisease.isDisease("收缩压轻度升高！")){
			arr[4] = "6";
		}else if(hypertensionGradeDisease.isDisease("收缩压中度升高！")
				||hypertensionGradeDisease.isDisease("收缩压中度升高！")){
			arr[3] = "5";
		}else if(hypertensionGradeDisease.isDisease("收缩压重度升高！")
				||hypertensionGradeDisease.isDisease("收缩压重度升高！")){
			arr[2] = "4";
		}
		
		// Fills slot 4 with "6", the mildest value, so it matters only when no other check
		// matched.
		Gzss osteoporosisDisease = new Gzss();
		if(osteoporosisDisease.isDisease("骨质疏松高危")||
				osteoporosisDisease.isDisease("骨量减少！")||
				osteoporosisDisease.isDisease("骨量减少")||
				osteoporosisDisease.isDisease("骨质疏松！")||
				
				osteoporosisDisease.isDisease("严重骨质疏松！")){
			arr[4] = "6";
		}
		// For example, age 70 with stage 3 nephropathy ("6"), angina ("5") and value "3" under key
		// AI-00001396 ("3") returns "3".
		for(int i=0;i<arr.length;i++){
			String str = arr[i];
			if(!TextUtils.isEmpty(str)){
				return str;
			}
		}
		return "";
	}
	
	
	/**粗粮的建议值
	 * @param context
	 * @return
	 */
	public static String getCuLiang(Context context){
		// A single slot is enough, because every matching check writes the same "50-100".
		String[] arr = new String[1];
		CustArchiveValueOldDao custArchiveValueOldDao = DaoManager
				.getDao(CustArchiveValueOldDao.class, context);
		HashMap<String, String> map = custArchiveValueOldDao
				.getStrValuesAllCache();
		// The age is read but no check in this method depends on it.
		int age = AgeUtil.getAge(map.get("AI-00000388"));
		
		Nxgb cerebrovascularDisease = new Nxgb();
		
		if(cerebrovascularDisease.isDisease("脑血管病高危")||cerebrovascularDisease.isDisease("脑血管病")||
				cerebrovascularDisease.isDisease("脑动脉硬化")||cerebrovascularDisease.isDisease("脑供血不足！")||
				cerebrovascularDisease.isDisease("脑供血不足")||cerebrovascularDisease.isDisease("短暂性脑缺血发作！")||
				cerebrovascularDisease.isDisease("短暂性脑缺血发作")||cerebrovascularDisease.isDisease("脑梗塞！")||
				cerebrovascularDisease.isDisease("脑梗塞")||cerebrovascularDisease.isDisease("脑出血！")||
				cerebrovascularDisease.isDisease("脑出血")||cerebrovascularDisease.isDisease("脑中风后遗症！")||
				cerebrovascularDisease.isDisease("脑中风后遗症")){
			arr[0]="50-100";
		}
		
		Gxb coronaryHeartDisease = new Gxb();
		// The values "1" to "4" under key AI-00001396 are separate OR terms, so any of them sets
		// "50-100" even when no isDisease call here returns true.
		if(coronaryHeartDisease.isDisease("心肌缺血！")||"1".equals(map.get("AI-00001396"))||
				coronaryHeartDisease.isDisease("心绞痛！")||
				"2".equals(map.get("AI-00001396"))||
				coronaryHeartDisease.isDisease("心绞痛")||"3".equals(map.get("AI-00001396"))||
				"4".equals(map.get("AI-00001396"))||
				coronaryHeartDisease.isDisease("心肌梗死！")||coronaryHeartDisease.isDisease("心肌梗死")
				||coronaryHeartDisease.isDisease("冠心病")||
				coronaryHeartDisease.isDisease("冠心病高危")||
				coronaryHeartDisease.isDisease("冠心病术后")){
			arr[0]="50-100";
		}
		
		Bm constipationDisease = new Bm();
		if(constipationDisease.isDisease("便秘")||
				constipationDisease.isDisease("直肠性便秘")||
				constipationDisease.isDisease("混合性便秘")||
				constipationDisease.isDisease("慢性传输型便秘")){
			arr[0]="50-100";
		}
		
		BmFxJT constipationDiarrheaAlternationDisease = new BmFxJT();
		if(constipationDiarrheaAlternationDisease.isDisease("便秘腹泻交替！")||constipationDiarrheaAlternationDisease.isDisease("便秘腹泻交替")){
			arr[0]="50-100";
		}
		
		Txbgas homocysteineDisease = new Txbgas();
		if(homocysteineDisease.isDisease("同型半胱氨酸轻度升高！")||
				homocysteineDisease.isDisease("同型半胱氨酸中度升高！")||
				homocysteineDisease.isDisease("同型半胱氨酸重度升高！")){
			arr[0]="50-100";
		}
		
		Xz lipidDisease = new Xz();
		if(lipidDisease.isDisease("甘油三酯轻度升高！")
				||lipidDisease.isDisease("甘油三酯中度升高！")||
				lipidDisease.isDisease("甘油三酯重度升高！")||
				lipidDisease.isDisease("低密度脂蛋白正常偏高！")||
				lipidDisease.isDisease("低密度脂蛋白轻度升高！")||
				lipidDisease.isDisease("胆固醇轻度升高！")||
				lipidDisease.isDisease("低密度脂蛋白轻度升高！")||
				lipidDisease.isDisease("胆固醇轻度升高！")||
				lipidDisease.isDisease("低密度脂蛋白中重度升高！")||
				lipidDisease.isDisease("胆固醇中重度升高！")||
				lipidDisease.isDisease("低密度脂蛋白中重度升高！")||
				lipidDisease.isDisease("高密度脂蛋白低！")||
				lipidDisease.isDisease("高密度脂蛋白低！")||
				lipidDisease.isDisease("高血脂(血脂异常)")){
			arr[0]="50-100";
		}
		Tnbz diabeticFootDisease = new Tnbz();
		
		if(diabeticFootDisease.isDisease("糖尿病足")||
				diabeticFootDisease.isDisease("糖尿病足0级！")||
				diabeticFootDisease.isDisease("糖尿病足1级！")||
				diabeticFootDisease.isDisease("糖尿病足2级！")||
				diabeticFootDisease.isDisease("糖尿病足3级！")||
				diabeticFootDisease.isDisease("糖尿病足4级！")||
				diabeticFootDisease.isDisease("糖尿病足5级！")||
				diabeticFootDisease.isDisease("糖尿病足高危")){
			arr[0]="50-100";
		}
		
		Mssjy peripheralNeuritisDisease = new Mssjy();
		if(peripheralNeuritisDisease.isDisease("末梢神经炎！")||
				peripheralNeuritisDisease.isDisease("末梢神经炎")){
			arr[0]="50-100";
		}
		// Returns "50-100" if any check matched, otherwise "".
		return TextUtils.isEmpty(arr[0])?"":arr[0];
	}
	
	/**饮水量的建议值
	 * @param context
	 * @return
	 */
	public static String getShui(Context context){
		// Slots 0 to 3 hold "1500-1700", "1800-2000", "2000-2500" and "2500-3000", rising with the
		// index; which end is picked depends on the final branch.
		String[] arr = new String[4];
		CustArchiveValueOldDao custArchiveValueOldDao = DaoManager
				.getDao(CustArchiveValueOldDao.class, context);
		HashMap<String, String> map = custArchiveValueOldDao
				.getStrValuesAllCache();
		int age = AgeUtil.getAge(map.get("AI-00000388"));
		
		Nxgb cerebrovascularDisease = new Nxgb();
		
		if(cerebrovascularDisease.isDisease("脑血管病高危")||cerebrovascularDisease.isDisease("脑血管病")||
				cerebrovascularDisease.isDisease("脑动脉硬化")||cerebrovascularDisease.isDisease("脑供血不足！")||
				cerebrovascularDisease.isDisease("脑供血不足")||cerebrovascularDisease.isDisease("短暂性脑缺血发作！")||
				cerebrovascularDisease.isDisease("短暂性脑缺血发作")||cerebrovascularDisease.isDisease("脑梗塞！")||
				cerebrovascularDisease.isDisease("脑梗塞")||
				cerebrovascularDisease.isDisease("脑中风后遗症！")||
				cerebrovascularDisease.isDisease("脑中风后遗症")){
			arr[0]="1500-1700";
		}
		
		Gxb coronaryHeartDisease = new Gxb();
		// As in getCuLiang, the values "1" to "4" under key AI-00001396 fill slot 0 on their own,
		// without any isDisease match.
		if(coronaryHeartDisease.isDisease("心肌缺血！")||"1".equals(map.get("AI-00001396"))||
				coronaryHeartDisease.isDisease("心绞痛！")||
				"2".equals(map.get("AI-00001396"))||
				coronaryHeartDisease.isDisease("心绞痛")||"3".equals(map.get("AI-00001396"))||
				"4".equals(map.get("AI-00001396"))||
				coronaryHeartDisease.isDisease("心肌梗死！")||coronaryHeartDisease.isDisease("心肌梗死")
				||coronaryHeartDisease.isDisease("冠心病")||
				coronaryHeartDisease.isDisease("冠心病高危")||
				coronaryHeartDisease.isDisease("冠心病术后")){
			arr[0]="1500-1700";
		}
		
		Gns goutDisease = new Gns();
		if(goutDisease.isDisease("尿酸轻度升高！")){
			arr[1]="1800-2000";
		}
		
		// Age up to 80 gives "2000-2500", while age above 80 drops to "1800-2000".
		if(goutDisease.isDisease("尿酸中度升高！")){
			if(age<=80){
				arr[2]="2000-2500";
			}
			else{
				arr[1]="1800-2000";
			}
		}
		
		// Three age bands: under 60 gives the highest range, 60 to 80 gives "2000-2500", and above
		// 80 gives "1800-2000".
		if(goutDisease.isDisease("尿酸重度升高！")){
			if(age<60){
				arr[3]="2500-3000";
			}
			else if(age>=60&&age<=80){
				arr[2]="2000-2500";
			}
			else{
				arr[1]="1800-2000";
			}
		}
		// Uses the same age bands as the check just above it.
		if(goutDisease.isDisease("痛风发作期")){
			if(age<60){
				arr[3]="2500-3000";
			}
			else if(age>=60&&age<=80){
				arr[2]="2000-2500";
			}
			else{
				arr[1]="1800-2000";
			}
		}
		
		// Always fills the top slot, whatever the age.
		if(goutDisease.isDisease("痛风缓解期")){
			arr[3]="2500-3000";
		}
		
		
		Bm constipationDisease = new Bm();
		if(constipationDisease.isDisease("便秘")||
				constipationDisease.isDisease("直肠性便秘")||
				constipationDisease.isDisease("混合性便秘")||
				constipationDisease.isDisease("慢性传输型便秘")){
			arr[0]="1500-1700";
		}
		
		BmFxJT constipationDiarrheaAlternationDisease = new BmFxJT();
		if(constipationDiarrheaAlternationDisease.isDisease("便秘腹泻交替！")||constipationDiarrheaAlternationDisease.isDisease("便秘腹泻交替")){
			arr[0]="1500-1700";
		}
		
		Xz lipidDisease = new Xz();
		if(lipidDisease.isDisease("甘油三酯轻度升高！")
				||lipidDisease.isDisease("甘油三酯中度升高！")||
				lipidDisease.isDisease("甘油三酯重度升高！")||
				lipidDisease.isDisease("低密度脂蛋白正常偏高！")||
				lipidDisease.isDisease("低密度脂蛋白轻度升高！")||
				lipidDisease.isDisease("胆固醇轻度升高！")||
				lipidDisease.isDisease("低密度脂蛋白中重度升高！")||
				lipidDisease.isDisease("胆固醇中重度升高！")||
				lipidDisease.isDisease("高密度脂蛋白低！")||
				lipidDisease.isDisease("高血脂(血脂异常)")){
			arr[1]="1800-2000";
		}
		
		// Writes the same lowest slot as the constipation and coronary checks above.
		My immuneDeficiencyDisease = new My();
		if(immuneDeficiencyDisease.isDisease("免疫力低下")){
			arr[0]="1500-1700";
		}
		
		Tnbsb diabeticNephropathy = new Tnbsb();
		// The kidney names, or the value "3" or "4" under key AI-00001396, switch the choice to
		// the smallest range that was set; in every other case the largest range wins.
		if(diabeticNephropathy.isDisease("糖尿病肾病4期！")||
				diabeticNephropathy.isDisease("糖尿病肾病4期")||
				diabeticNephropathy.isDisease("糖尿病肾病5期！")||
				diabeticNephropathy.isDisease("糖尿病肾病5期")||
				diabeticNephropathy.isDisease("尿毒症")||
				diabeticNephropathy.isDisease("尿毒症！")||
				"3".equals(map.get("AI-00001396"))||
				"4".equals(map.get("AI-00001396"))){
			// Ascending scan; with value "3" or "4" under key AI-00001396, slot 0 is already set
			// by the coronary check, so the result is always "1500-1700" in that case.
			for(int i=0;i<arr.length;i++){
				String str = arr[i];
				if(!TextUtils.isEmpty(str)){
					return str;
				}
			}
			return "";
		}else{
			// Descending scan; for example, age 70 with gout flare ("2000-2500") plus constipation
			// ("1500-1700") and no kidney match returns "2000-2500".
			for(int i=arr.length-1;i>=0;i--){
				String str = arr[i];
				if(!TextUtils.isEmpty(str)){
					return str;
				}
			}
			return "";
		}
	}
	
	/**蔬菜的建议值，单位：克 
	 * @param context
	 * @return
	 */
	public static String getShuCai(Context context){
		// Holds "400-500" once any group matches; it stays "" when nothing matches.
		String str = "";
		CustArchiveValueOldDao custArchiveValueOldDao = DaoManager
				.getDao(CustArchiveValueOldDao.class, context);
		HashMap<String, String> map = custArchiveValueOldDao
				.getStrValuesAllCache();
		int age = AgeUtil.getAge(map.get("AI-00000388"));
		
		Nxgb cerebrovascularDisease = new Nxgb();
		
		if(cerebrovascularDisease.isDisease("脑血管病高危")||cerebrovascularDisease.isDisease("脑血管病")||
				cerebrovascularDisease.isDisease("脑动脉硬化")||cerebrovascularDisease.isDisease("脑供血不足！")||
				cerebrovascularDisease.isDisease("脑供血不足")||cerebrovascularDisease.isDisease("短暂性脑缺血发作！")||
				cerebrovascularDisease.isDisease("短暂性脑缺血发作")||cerebrovascularDisease.isDisease("脑梗塞！")||
				cerebrovascularDisease.isDisease("脑梗塞")||cerebrovascularDisease.isDisease("脑出血！")||
				cerebrovascularDisease.isDisease("脑出血")||
				cerebrovascularDisease.isDisease("脑中风后遗症！")||
				cerebrovascularDisease.isDisease("脑中风后遗症")){
			// Each group returns "500-750" at once for ages under 60, so the first matching group
			// ends the method; from 60 upward it only records "400-500" and carries on.
			if(age<60){
				return "500-750";
			}
			str="400-500";
		}
		
		Gxb coronaryHeartDisease = new Gxb();
		// The values "1" to "4" under key AI-00001396 trigger this group on their own, as in
		// getCuLiang.
		if(coronaryHeartDisease.isDisease("心肌缺血！")||"1".equals(map.get("AI-00001396"))||
				coronaryHeartDisease.isDisease("心绞痛！")||
				"2".equals(map.get("AI-00001396"))||
				coronaryHeartDisease.isDisease("心绞痛")||"3".equals(map.get("AI-00001396"))||
				"4".equals(map.get("AI-00001396"))||
				coronaryHeartDisease.isDisease("心肌梗死！")||coronaryHeartDisease.isDisease("心肌梗死")
				||coronaryHeartDisease.isDisease("冠心病")||
				coronaryHeartDisease.isDisease("冠心病高危")||
				coronaryHeartDisease.isDisease("冠心病术后")){
			if(age<60){
				return "500-750";
			}
			str="400-500";
		}
		
		Bm constipationDisease = new Bm();
		if(constipationDisease.isDisease("便秘")||
				constipationDisease.isDisease("直肠性便秘")||
				constipationDisease.isDisease("混合性便秘")||
				constipationDisease.isDisease("慢性传输型便秘")){
			if(age<60){
				return "500-750";
			}
			str="400-500";
		}
		
		BmFxJT constipationDiarrheaAlternationDisease = new BmFxJT();
		if(constipationDiarrheaAlternationDisease.isDisease("便秘腹泻交替！")||constipationDiarrheaAlternationDisease.isDisease("便秘腹泻交替")){
			if(age<60){
				return "500-750";
			}
			str="400-500";
		}
		
		Xz lipidDisease = new Xz();
		if(lipidDisease.isDisease("甘油三酯轻度升高！")
				||lipidDisease.isDisease("甘油三酯中度升高！")||
				lipidDisease.isDisease("甘油三酯重度升高！")||
				lipidDisease.isDisease("低密度脂蛋白正常偏高！")||
				lipidDisease.isDisease("低密度脂蛋白轻度升高！")||
				lipidDisease.isDisease("胆固醇轻度升高！")||
				lipidDisease.isDisease("低密度脂蛋白中重度升高！")||
				lipidDisease.isDisease("胆固醇中重度升高！")||
				lipidDisease.isDisease("高密度脂蛋白低！")||
				lipidDisease.isDisease("高血脂(血脂异常)")){
			if(age<60){
				return "500-750";
			}
			str="400-500";
		}
		
		Tnbyb diabeticRetinopathy = new Tnbyb();
		
		if(diabeticRetinopathy.isDisease("视网膜病变高危")||diabeticRetinopathy.isDisease("视网膜病变")
				||diabeticRetinopathy.isDisease("视网膜病变1期！")||diabeticRetinopathy.isDisease("视网膜病变1期")
				||diabeticRetinopathy.isDisease("视网膜病变2期！")||diabeticRetinopathy.isDisease("视网膜病变2期")
				||diabeticRetinopathy.isDisease("视网膜病变3期！")||diabeticRetinopathy.isDisease("视网膜病变3期")
				||diabeticRetinopathy.isDisease("视网膜病变4期！")||diabeticRetinopathy.isDisease("视网膜病变4期")
				||diabeticRetinopathy.isDisease("视网膜病变5期！")||diabeticRetinopathy.isDisease("视网膜病变5期")
				||diabeticRetinopathy.isDisease("黄斑变性")){
			if(age<60){
				return "500-750";
			}
			str="400-500";
		}
		
		// This check sets "400-500" regardless of age; it is reached only when no earlier group
		// has already returned "500-750".
		My immuneDeficiencyDisease = new My();
		if(immuneDeficiencyDisease.isDisease("免疫力低下")){
			str="400-500";
		}
		// For example, age 50 with constipation returns "500-750", age 65 with the same condition
		// returns "400-500", and no match at all returns "".
		return str;
	}
}
