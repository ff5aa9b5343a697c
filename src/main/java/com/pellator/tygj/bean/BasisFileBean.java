/*
 * Builds a health-tracking summary from a map of answer codes, producing eight disease risk scores
 * and two bracketed title strings. The constructor stores the map and calls initData, which first
 * parses the basic measures into fields. It then builds the factor title, runs the seven risk
 * calculators that fill riskScores, and last builds the disease title from those scores. All work
 * happens in the constructor, so getTitleText and getRiskScores only read or clamp results that
 * already exist.
 */
package com.pellator.tygj.bean;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.pellator.tygj.utilLogic.standard.AgeUtil;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

/**
 * @ClassName: BasisFileBean
 * @Description: 健康追踪依据文件信息
 * 
 */



public class BasisFileBean {
	
	/**
	 * Tag for the debug log lines that echo each value parsed in initData.
	 */
	private static final String TAG = "BasisFileBean";

	private Context context;
	
	//风险评分--------------------------------------------------------------------------------
	/*	0	冠心病
		1	脑血管病
		2	糖尿病肾病
		3	糖尿病足
		4	神经病变
		5	骨质疏松
		6	糖尿病眼病
		7	脂肪肝 */
	private double[] riskScores = {0.0 , 0.0 ,0.0 ,0.0 ,0.0 ,0.0 ,0.0 ,0.0 };  //默认均为0
	
	// 用户基本信息-----------------------------------------------------------------------------------
	
	private int sex = 0;			//性别
	/**
	 * Whole years from AgeUtil.getAge; stays 0 when the key is missing, which puts the person
	 * below every age band in the calculators.
	 */
	private int age = 0;			//年龄
	/**
	 * Stays 0 when neither date key is present; 0 falls into the lowest "< 5" band of each
	 * duration table.
	 */
	private int diabetesAge = 0;	//病龄
	private int diabetesClass = 0;	//糖尿病分型
	
	/**
	 * Set in initData; NaN when height is not positive, and every comparison with NaN is false, so
	 * no BMI band or BMI condition then applies.
	 */
	private double bmi = 0.0F;		//体重指数
	/**
	 * Kilograms, the numerator of the BMI formula.
	 */
	private double weight = 0.0F;	//体重(kg)	
	/**
	 * Centimetres; divided by 100 before squaring in the BMI formula.
	 */
	private double height = 0.0F;	//身高(cm)
	/**
	 * Compared against sex-specific cut-offs in centimetres, so it only counts when sex is 1 or 2.
	 */
	private double waistline = 0.0f;//腰围

	// 自拟数据------------------------------------------------------------------------------
	
	/**
	 * 不良因素(年龄、病龄、血糖血压情况)
	 */
	private List<String> undesirableElements = new ArrayList<String>();
	/**
	 * 不良习惯
	 */
	private List<String> badHabitElements = new ArrayList<String>();
	
	/**
	 * 动脉硬化
	 * 微血管病变
	 * 神经病变
	 */
	private List<String> vascularElements = new ArrayList<String>();
	
	/**
	 * 风险评分大于0的疾病
	 */
	private List<String> diseaseElements = new ArrayList<String>();
	
	/**
	 * Built by setFactorTitle as one bracketed list; later wrapped in red font tags by
	 * getTitleText.
	 */
	private String factorTitle;						//病因追踪 片段显示的  因素
	/**
	 * Built by setDiseaseTitle as two bracketed groups joined by "，": vascular findings first,
	 * then diseases whose score is above 0.
	 */
	private String diseaseTitle;					//病症追踪 片段显示的  疾病

	
	/**
	 * 不良习惯对应的AI码
	 */
	private static final String[] BAD_HABIT_CODES = {
			"AI-00000958","AI-00000891","AI-00000870","AI-00000912" ,"AI-00000875",
			"AI-00000890" ,"AI-00000866" ,"AI-00000910","AI-00001388","AI-00000913"
	};
	
	/***
	 * 	0		<<吸烟>>
	 * 	1    	<<饮酒>>
	 * 	2		<<高脂肪>>		
	 *  3		<<高盐>>			
	 *  4       <<低纤维>>
	 *  5		<<低纤维>>
	 *  6		<<喜欢吃主食>>				
	 *  7		<<喜欢喝粥>>				
	 *  8		<<吃夜宵>>				
	 *  9		<<不控制饮食>>	 					
	 */
	private static final String[] BAD_HABIT_NAME = {
		    "吸烟","饮酒","高脂肪","高盐",
		    "低纤维","低纤维","喜欢吃主食","喜欢喝粥",
		    "吃夜宵","不控制饮食"
		   };
	
	
	/**
	 * 
	 *  0		<<冠心病>>
	 *  1    	<<脑血管病>>
	 *  2		<<糖尿病肾病>>		
	 *  3		<<糖尿病足>>			
	 *  4		<<神经病变>>					
	 *  5		<<骨质疏松>>		
	 *  6		<<糖尿病眼病>>		
	 *  7		<<脂肪肝>>			
	 */
	private static final String[] DISEASE_NAME = {
		    "冠心病","脑血管病","糖尿病肾病","糖尿病足",
		    "神经病变","骨质疏松","糖尿病眼病","脂肪肝"
		   };
	
	/**
	 * Read only by the cardio-cerebral calculator, where it chooses how much to scale the tempPat
	 * subtotal.
	 */
	private int bfBadTime = 0;
    /**
     * Divided by 12 by the nephropathy, foot, osteoporosis and eye calculators before banding.
     */
    private int bsBadTime = 0;				// 血糖异常时长
    /**
     * Banded directly, without scaling, by the cardio-cerebral, nephropathy, foot and eye
     * calculators.
     */
    private int bpBadTime = 0;				// 血压异常时长
    
    /**
     * Answer values keyed by code string; values are checked as "Y"/"N" flags or digit strings,
     * parsed as numbers, or passed to AgeUtil.getAge.
     */
    private Map<String, String> allDataMap;
	
	
	/**
	 * Every result is computed here; an Integer.parseInt or Double.parseDouble failure in initData
	 * is thrown out of the constructor as a NumberFormatException.
	 */
	public BasisFileBean(Context context,Map<String, String> allDataMap){
		
		this.context = context;
		this.allDataMap = allDataMap;
		
		// Must run after allDataMap is assigned, because every step of initData reads from it.
		initData();	
	}
	
	
	/**
	 * 获取显示的Title		这里是HTML代码，有颜色的标签
	 * @return
	 */
	public String getTitleText(){
		
		// After construction both titles are always non-empty (the shortest forms are "】" and
		// "】，】"), so in practice the full sentence is always returned.
		String title = "";
		
		if(!TextUtils.isEmpty(factorTitle) 
				&& !TextUtils.isEmpty(diseaseTitle)){
			// The two titles sit inside inline font tags, so the result is markup meant to be
			// shown with HTML rendering, not as raw text.
			title = "根据您的<font color='#FF0000'>" + factorTitle + "</font>多种不良因素，"
						+ "管家高度怀疑您有<font color='#FF0000'>" + diseaseTitle + "</font>患病风险很高。";
		}
		
		return title;
	}
	
	
	/**
	 * 获取风险评分(上限98)
	 */
	public double[] getRiskScores(){
		// Clamps in place, so the stored array itself changes and the caller receives that same
		// array; for example a fatty-liver score of 100 comes back as 98, while lower scores are
		// left unchanged.
		for(int i=0; i < riskScores.length; i++){
			if(riskScores[i] > 98.0){
				riskScores[i] = 98.0;
			}
		}
		return riskScores;
	}
	
	
	
	/**
	 * Fixed order: parse the fields, build the factor title, run all calculators, then build the
	 * disease title, which reads the finished riskScores.
	 */
	private void initData(){
	
		/** 基本信息 **/

		String sex = allDataMap.get("AI-00000330");//性别
		// Later code tests sex only against 1 and 2; any other value skips every sex-specific band
		// and cut-off.
		if(!TextUtils.isEmpty(sex)){
			this.sex = Integer.parseInt(sex);
			Log.d(TAG, "initData: sex---" + this.sex);
		}
		
		String ageStr = allDataMap.get("AI-00000388");//年龄
		if(!TextUtils.isEmpty(ageStr)){
			// AgeUtil.getAge turns the stored string into whole years; the same helper also yields
			// the disease and abnormal-state durations below.
			age = AgeUtil.getAge(ageStr);
			Log.d(TAG, "initData: age---" + age);
		}
		
		String heightStr = allDataMap.get("AI-00000036");//身高
		if(!TextUtils.isEmpty(heightStr)){
			this.height = Double.parseDouble(heightStr);
			Log.d(TAG, "initData: height---" + height);
		}
		
		String weightStr= allDataMap.get("AI-00000037");//体重
		if(!TextUtils.isEmpty(weightStr)){
			this.weight = Double.parseDouble(weightStr);
			Log.d(TAG, "initData: weight---" + weight);
		}
		
		// 计算BMI
		this.bmi = height > 0 ? (float)weight / ((height / 100) * (height / 100)) : Double.NaN;
		Log.d(TAG, "initData: bmi---" + bmi);
		
		String waistlineStr = allDataMap.get("AI-00000268");
		if(!TextUtils.isEmpty(waistlineStr)){
			this.waistline = Double.parseDouble(waistlineStr);
			Log.d(TAG, "initData: waistline---" + waistline);
		}
		
		// The same key is read again as a status flag in setFactorTitle and setDiseaseTitle, where
		// the values "1", "2" or "3" count as an abnormal state.
		if(!TextUtils.isEmpty(allDataMap.get("AI-00000072"))){
			this.diabetesClass = Integer.parseInt(allDataMap.get("AI-00000072"));
			Log.d(TAG, "initData: diabetesClass---" + diabetesClass);
		}
		// The first key wins when both are present; the second key is used only when the first is
		// empty.
		if(!TextUtils.isEmpty(allDataMap.get("AI-00000073"))){
			this.diabetesAge = AgeUtil.getAge(allDataMap.get("AI-00000073"));
		}else if(!TextUtils.isEmpty(allDataMap.get("AI-00001381"))){
			// 没有前一个日期时，用备用日期计算病龄
			this.diabetesAge = AgeUtil.getAge(allDataMap.get("AI-00001381"));
		}
		Log.d(TAG, "initData: diabetesAge---" + this.diabetesAge);
		
		// Each duration stays 0 when its key is missing, which lands in the lowest band of every
		// table that uses it.
		if(!TextUtils.isEmpty(allDataMap.get("AI-00001383"))){
			bsBadTime = AgeUtil.getAge(allDataMap.get("AI-00001383"));
			Log.d(TAG, "initData: bsBadTime---" + bsBadTime);
		}
		
		if(!TextUtils.isEmpty(allDataMap.get("AI-00000240"))){
			bfBadTime = AgeUtil.getAge(allDataMap.get("AI-00000240"));
			Log.d(TAG, "initData: bfBadTime---" + bfBadTime);
		}
		
		if(!TextUtils.isEmpty(allDataMap.get("AI-00000149"))){
			bpBadTime = AgeUtil.getAge(allDataMap.get("AI-00000149"));
			Log.d(TAG, "initData: bpBadTime---" + bpBadTime);
		}
		
		/******************************************/
		setFactorTitle();			// 设置标题的因素内容
		
		// 计算病症追踪内容------------------------------------------------------------------------------
		
		calculateCardioCerebralRisk();
		// Each calculator writes only its own slots of riskScores (0–1, 2, 3, 4, 5, 6, 7) and
		// reads only fields and the map, so their order among themselves does not matter; all of
		// them must finish before setDiseaseTitle.
		calculateNephropathyRisk();
		calculateFootRisk();
		calculateNeuropathyRisk();
		calculateOsteoporosisRisk();
		calculateRetinopathyRisk();
		calculateFattyLiverRisk();
		
		/******************************************/
		setDiseaseTitle();		// 设置标题的疾病内容

		
	}
	
	
	
	
	
	/**
	 * 设置标题的因素内容
	 */
	private void setFactorTitle(){
		
		// 年龄        病龄	         血糖\血压情况        
		
		if(age > 0) undesirableElements.add("年龄");
		// Any known age or disease duration adds its label; no threshold is applied at this point.
		if(diabetesAge > 0) undesirableElements.add("病龄");
		String bsStr = allDataMap.get("AI-00000072");//血糖状况
		String bpStr = allDataMap.get("AI-00000009");//血压状况
		// Filled by concatenation, so if both conditions hold it becomes "血糖血压", and then "血糖血压情况"
		// after the suffix.
		String ywStr = "";
		// 血糖
		if(!TextUtils.isEmpty(bsStr) && 
				("1".equals(bsStr) || "2".equals(bsStr) || "3".equals(bsStr))){
			ywStr = "血糖";
		}
		// 血压
		if(!TextUtils.isEmpty(bpStr) && "Y".equals(bpStr)){
			ywStr += "血压";
		}
		// 血糖血压状况		判断是否有存在值
		if(!TextUtils.isEmpty(ywStr)){
			ywStr += "情况";
				undesirableElements.add(ywStr);
		}
		
		// 对 undesirableElements  去重
		undesirableElements = removeDuplicate(undesirableElements);
		
		
		// 遍历不良习惯代码 判断 不良习惯集合
		for(int k = 0; k < BAD_HABIT_CODES.length; k++){
			// Any non-empty value counts as having the habit here, while the calculators require
			// the exact value "1".
			if(!TextUtils.isEmpty(allDataMap.get(BAD_HABIT_CODES[k]))){

				// Indexes 3 and 4 also add "高脂肪"; for example, codes at indexes 2 and 3 both
				// present add 高脂肪 twice plus 高盐, which collapse to {高脂肪, 高盐} after deduplication.
				if(k == 3 || k == 4){          // 同时添加  “高脂肪” 习惯
					badHabitElements.add("高脂肪");
				}
				
				badHabitElements.add(BAD_HABIT_NAME[k]);
			}
		}
		
		// Deduplication passes through a HashSet, so the resulting order is hash order and decides
		// which three habits appear below.
		badHabitElements = removeDuplicate(badHabitElements);			// 对 badHabitElements  去重
		
		// 设置显示的标题
		factorTitle = "【";
		// Both lists are created at field initialisation and only reassigned to the same list by
		// removeDuplicate, so the null checks never fail here.
		if(undesirableElements != null && undesirableElements.size() != 0){ 		// 判断是否为空
			// 遍历undesirableElements
			for(int i=0; i < undesirableElements.size(); i++){
				factorTitle += undesirableElements.get(i) + "、";
			}	
		}
				
		// 遍历badHabitElements
		if(badHabitElements != null && badHabitElements.size() != 0)
		{
			// At most three habits are shown, followed by "……"; for example [吸烟, 饮酒, 高盐, 吃夜宵]
			// shows the first three by list order.
			if(badHabitElements.size() >= 3){
				factorTitle += badHabitElements.get(0) + "、" + 
							   badHabitElements.get(1) + "、" +
							   badHabitElements.get(2) + "……";
			}else{
				for(int k = 0; k < badHabitElements.size(); k++){
					factorTitle += badHabitElements.get(k) + "、";
				}
			}
		}else{
			//去掉最后一个字符
			factorTitle = factorTitle.substring(0, factorTitle.length() - 1);
		}
		// With no factors or habits at all, the substring above removes the opening bracket
		// itself, leaving only "】".
		factorTitle += "】";
	}
	
	/**
	 * 设置疾病内容
	 * 0		<<冠心病>>
	 * 1    	<<脑血管病>>
	 * 2		<<糖尿病肾病>>		
	 * 3		<<糖尿病足>>			
	 * 4		<<神经病变>>					
	 * 5		<<骨质疏松>>		
	 * 6		<<糖尿病眼病>>		
	 * 7		<<脂肪肝>>			
	 */
	private void setDiseaseTitle(){
		
		// Marks arteriosclerosis when there is a coronary or cerebrovascular score, when age is 60
		// or more, or, for men over 45 and women over 55, when any of the following risk
		// conditions holds.
		boolean isChecked = false;
		
		//动脉硬化
		if((riskScores[0] > 0.0 || riskScores[1] > 0) || age >= 60){
			isChecked = true;
		}
		// sex 1 uses the 45-year and 95 cm limits, and sex 2 uses the 55-year and 90 cm limits.
		if((sex == 1 && age > 45) || (sex == 2 && age > 55)){
			if(!TextUtils.isEmpty(allDataMap.get("AI-00000072")) &&
					(allDataMap.get("AI-00000072").equals("1") || allDataMap.get("AI-00000072").equals("2") || allDataMap.get("AI-00000072").equals("3"))){
				isChecked = true;
			}
			if(!TextUtils.isEmpty(allDataMap.get("AI-00000173")) && allDataMap.get("AI-00000173").equals("Y")){
				isChecked = true;
			}
			if(!TextUtils.isEmpty(allDataMap.get("AI-00000009")) && allDataMap.get("AI-00000009").equals("Y")){
				isChecked = true;
			}
			if(!TextUtils.isEmpty(allDataMap.get("AI-00000318")) && allDataMap.get("AI-00000318").equals("Y")){
				isChecked = true;
			}
			// A NaN BMI fails this test, so a missing height never triggers it.
			if(bmi >= 28){
				isChecked = true;
			}
			if((sex == 1 && waistline > 95) || (sex == 2 && waistline > 90)){
				isChecked = true;
			}
		}
		if(isChecked){
			vascularElements.add("动脉硬化");
		}
		
		//微血管病
		boolean isChecked_wxgb = false;
		boolean isChecked_sjbb = false;
		// A kidney or eye score marks microvascular disease; the two flags and a foot score mark
		// both microvascular disease and neuropathy.
		if(riskScores[2] > 0 || riskScores[6] > 0){
			isChecked_wxgb = true;
		}
		if(!TextUtils.isEmpty(allDataMap.get("AI-00000304")) && allDataMap.get("AI-00000304").equals("Y")){
			isChecked_sjbb = true;
			isChecked_wxgb = true;
		}
		if(!TextUtils.isEmpty(allDataMap.get("AI-00000784")) && allDataMap.get("AI-00000784").equals("Y")){
			isChecked_sjbb = true;
			isChecked_wxgb = true;
		}
		// Reads the foot score, which is why calculateFootRisk has to run before this method.
		if(riskScores[3] > 0){
			isChecked_sjbb = true;
			isChecked_wxgb = true;
		}
		if(isChecked_wxgb){
			vascularElements.add("微血管病变");
		}
		//神经病变
		if(isChecked_sjbb){
			vascularElements.add("神经病变");
		}
		vascularElements = removeDuplicate(vascularElements);
		
		// DISEASE_NAME and riskScores both hold eight entries, and index i names the disease whose
		// score sits in slot i.
		for(int i = 0; i< riskScores.length; i++){
			if(riskScores[i] > 0){
				diseaseElements.add(DISEASE_NAME[i]);
			}
		}
		
		diseaseElements = removeDuplicate(diseaseElements);

		
		diseaseTitle= "【";
		// 血管系统
		for(int i = 0; i< vascularElements.size(); i++){
			diseaseTitle += vascularElements.get(i) +"、";
		}
		
		// 去掉最后一个字符
		diseaseTitle = diseaseTitle.substring(0, diseaseTitle.length()-1) + "】，【";
		
		for(int i = 0; i< diseaseElements.size(); i++){
			diseaseTitle += diseaseElements.get(i) +"、";
		}

		// 去掉最后一个字符
		diseaseTitle = diseaseTitle.substring(0, diseaseTitle.length()-1) + "】";
	}
	
	
	/**
	 * 计算冠心病、脑血管病风险
	 */
	private void calculateCardioCerebralRisk(){

		// tempS0 accumulates the coronary score and tempS1 the cerebrovascular score; they differ
		// only by the two separate starting flags below.
		double tempS0 = 0.0;               	// 临时数值
		double tempS1 = 0.0;
		// 中间变量 标记是否满足条件
		boolean cerR_Mark = false;
		// When either of these flags is set, its score is written at the end even if it is below
		// the threshold.
		boolean corTem_Mark = false;
		boolean cerTem_Mark = false;
		
		if(!TextUtils.isEmpty(allDataMap.get("AI-00000331"))
				&& allDataMap.get("AI-00000331").equals("Y"))			
		{
			tempS0 += 10.0;
			corTem_Mark = true;
		}
		
		if(!TextUtils.isEmpty(allDataMap.get("AI-00000333"))
				&& allDataMap.get("AI-00000333").equals("Y"))	
		{
			tempS1 += 10.0;
			cerTem_Mark = true;
		}
		
		// 年龄 
		if(age <= 60){			
			if(sex == 1){
				if(age >= 45 && age <= 60){		
					if(age >= 45 && age <= 49){
						tempS0 += 2.0;
						tempS1 += 2.0;
					}
					else if(age >= 50 && age <= 54){
						tempS0 += 4.0;
						tempS1 += 4.0;
					}
					else if(age >= 55 && age <= 59){
						tempS0 += 7.0;
						tempS1 += 7.0;
					}
					else if(age == 60){
						tempS0 += 9.0;
						tempS1 += 9.0;
					}
				}	
			}
			else if(sex == 2){
				if(age >= 55 && age <= 60){		
					if(age == 55){
						tempS0 += 1.0;
						tempS1 += 1.0;
					}
					else if(age == 56){
						tempS0 += 2.0;
						tempS1 += 2.0;
					}
					else if(age == 57){
						tempS0 += 3.0;
						tempS1 += 3.0;
					}
					else if(age == 58){
						tempS0 += 5.0;
						tempS1 += 5.0;
					}
					else if(age == 59){
						tempS0 += 7.0;
						tempS1 += 7.0;
					}
					else if(age == 60){
						tempS0 += 9.0;
						tempS1 += 9.0;
					}
				}	
			}	
		}
		else{
			tempS0 += 10.0;
			tempS1 += 10.0;
		}	
		
		
		// 病龄
		if(diabetesAge > 0){
			if(diabetesAge == 1){
				tempS0 += 1.0;
				tempS1 += 1.0;
			}
			else if(diabetesAge > 10){
				tempS0 += 10.0;
				tempS1 += 10.0;
			}
			else{
				tempS0 += diabetesAge - 1;
				tempS1 += diabetesAge - 1;
			}
		}
			
			// BMI
		if(bmi >= 24 && bmi < 28.0){
			tempS0 += 1.0;
			tempS1 += 1.0;
		}
		else if(bmi >= 28 && bmi < 32){
			tempS0 += 3.0;
			tempS1 += 3.0;
		}
		else if(bmi >= 32){
			tempS0 += 5.0;
			tempS1 += 5.0;
		}
		
			// 腰围 cm
		if(sex == 1){
			if(waistline >= 90 && waistline < 95){  
				tempS0 += 2.0;
				tempS1 += 2.0;
			}
			else if(waistline >= 95 && waistline < 100){
				tempS0 += 4.0;
				tempS1 += 4.0;
			}
			else if(waistline >= 100 && waistline < 105){
				tempS0 += 7.0;
				tempS1 += 7.0;
			}
			else if(waistline >= 105){
				tempS0 += 10.0;
				tempS1 += 10.0;
			}
		}
		else if(sex == 2){
			if(waistline >= 85 && waistline < 90){  
				tempS0 += 2.0;
				tempS1 += 2.0;
			}
			else if(waistline >= 90 && waistline < 95){
				tempS0 += 4.0;
				tempS1 += 4.0;
			}
			else if(waistline >= 95 && waistline < 100){
				tempS0 += 7.0;
				tempS1 += 7.0;
			}
			else if(waistline >= 100){
				tempS0 += 10.0;
				tempS1 += 10.0;
			}
		}
		
		// Integer subtotal from the flag items, scaled by bfBadTime, raised by bpBadTime and the
		// later flags, and capped at 30.
		int tempPat = 0;
		
		if(!TextUtils.isEmpty(allDataMap.get("AI-00000062")) 
				&& allDataMap.get("AI-00000062").equals("Y"))
		{
			tempPat += 3;
		}
		if(!TextUtils.isEmpty(allDataMap.get("AI-00000065")) 
				&& allDataMap.get("AI-00000065").equals("Y"))
		{
			tempPat += 2;
		}
		if(!TextUtils.isEmpty(allDataMap.get("AI-00000064")) 
				&& allDataMap.get("AI-00000064").equals("Y"))
		{
			tempPat += 7;
		}
		if(!TextUtils.isEmpty(allDataMap.get("AI-00000063")) 
				&& allDataMap.get("AI-00000063").equals("Y"))
		{
			tempPat += 3;
		}
		
		
		// bfBadTime 小于5加30%，5到10加70%，其余翻倍
		if(bfBadTime < 5){
			// The scale is never skipped: a missing bfBadTime (0) still adds 30%. The cast
			// truncates, so 15 becomes (int) 19.5 = 19.
			tempPat = (int)(tempPat + tempPat * 0.3);		// 浮点型转换成 整型
		}
		else if(bfBadTime >= 5 && bfBadTime <= 10){
			tempPat = (int)(tempPat + tempPat * 0.7);
		}else{
			tempPat += tempPat;
		}
		
		// bpBadTime 小于5加2分，5到10加5分，其余加8分
		if(bpBadTime < 5){
				// A missing bpBadTime (0) falls into the first band, so at least 2 points are
				// always added here.
				tempPat += 2;
		}else if(bpBadTime >= 5 && bpBadTime <= 10){
				tempPat += 5;
		}else{
				tempPat += 8;
		}
		
		if(!TextUtils.isEmpty(allDataMap.get("AI-00000318")) 
				&& allDataMap.get("AI-00000318").equals("Y"))
		{
			tempPat += 5;
		}
		
		if(!TextUtils.isEmpty(allDataMap.get("AI-00000425")) 
				&& allDataMap.get("AI-00000425").equals("Y"))
		{
			tempPat += 2;
		}
		
		// 上限30分
		if(tempPat > 30){
			tempPat = 30;
		}
		
		// The capped subtotal goes equally into both scores.
		tempS0 += tempPat;
		tempS1 += tempPat;
		

		// These habit items need the exact value "1", unlike the non-empty test in setFactorTitle.
		if(!TextUtils.isEmpty(allDataMap.get("AI-00000958")) 
				&& allDataMap.get("AI-00000958").equals("1"))		// 吸烟
		{
			tempS0 += 4.0;
			tempS1 += 4.0;
		}
		
		if(!TextUtils.isEmpty(allDataMap.get("AI-00000891")) 
				&& allDataMap.get("AI-00000891").equals("1"))		// 饮酒
		{
			tempS0 += 2.0;
			tempS1 += 2.0;
		}
		
		if(!TextUtils.isEmpty(allDataMap.get("AI-00001388")) 
				&& allDataMap.get("AI-00001388").equals("1"))			// 吃夜宵
		{
			tempS0 += 0.5;
			tempS1 += 0.5;
		}
		
		if((!TextUtils.isEmpty(allDataMap.get("AI-00000870")) 
				&& allDataMap.get("AI-00000870").equals("1"))
			|| (!TextUtils.isEmpty(allDataMap.get("AI-00000912")) 
					&& allDataMap.get("AI-00000912").equals("1")))		// 高脂肪或高盐
		{
			tempS0 += 0.5;
			tempS1 += 0.5;
		}
		
		if(!TextUtils.isEmpty(allDataMap.get("AI-00000875")) 
				&& allDataMap.get("AI-00000875").equals("1"))			// 低纤维
		{
			tempS0 += 0.5;
			tempS1 += 0.5;
		}
		
		if(!TextUtils.isEmpty(allDataMap.get("AI-00000913")) 
				&& allDataMap.get("AI-00000913").equals("1"))			// 不控制饮食
		{
			tempS0 += 0.5;
			tempS1 += 0.5;
		}
		
		
		// Adds 2 only when AI-00000093 is "3" and AI-00001378 is "N" together.
		if(!TextUtils.isEmpty(allDataMap.get("AI-00000093")) 
				&& allDataMap.get("AI-00000093").equals("3"))
		{
			if(!TextUtils.isEmpty(allDataMap.get("AI-00001378")) 
					&& allDataMap.get("AI-00001378").equals("N"))
			{
				tempS0 += 2.0;
				tempS1 += 2.0;
			}
		}
		
		// AI-00000236 adds 15 if either AI-00000030 or AI-00000031 is also "Y", and 10 otherwise.
		if(!TextUtils.isEmpty(allDataMap.get("AI-00000236")) 
				&& allDataMap.get("AI-00000236").equals("Y"))
		{
			if((!TextUtils.isEmpty(allDataMap.get("AI-00000030")) 
					&& allDataMap.get("AI-00000030").equals("Y"))
					||(!TextUtils.isEmpty(allDataMap.get("AI-00000031")) 
							&& allDataMap.get("AI-00000031").equals("Y")))
			{
				tempS0 += 15.0;
				tempS1 += 15.0;
			}
			else{
				tempS0 += 10.0;
				tempS1 += 10.0;
			}
		}
		
		
		
		// Any one of these conditions is enough; a sex other than 1 or 2 skips only the waist
		// conditions.
		if((diabetesAge > 5) ||
				(!TextUtils.isEmpty(allDataMap.get("AI-00000173")) && allDataMap.get("AI-00000173").equals("Y")) 
				  ||
				(!TextUtils.isEmpty(allDataMap.get("AI-00000009")) && allDataMap.get("AI-00000009").equals("Y")) 
				  || 
				(!TextUtils.isEmpty(allDataMap.get("AI-00000318")) && allDataMap.get("AI-00000318").equals("Y"))
				  || (sex == 1 && waistline > 95) || (sex == 2 && waistline > 90))
		{		
			cerR_Mark = true;
		}
		
		/*****************************/
		
		
		// 筛选条件和最终评分
		if(age > 30 && age <= 60 && cerR_Mark){		// 年龄大于30，小于等于60
			if( tempS0 >= 25.0)
				riskScores[0] = tempS0;
			if(tempS1 >=25.0)
				riskScores[1] = tempS1;
		}
		
		// Over 60, a BMI of 28 or more can stand in for cerR_Mark, and the threshold drops to 20.
		if(age > 60 && ( cerR_Mark || bmi >= 28 )){ 		// 年龄大于60
			if( tempS0 >= 20.0)
				riskScores[0] = tempS0;
			if(tempS1 >=20.0)
				riskScores[1] = tempS1;
		}
		
		// Runs last, so these flags write the score even when the threshold blocks above did not.
		if(corTem_Mark){
			riskScores[0] = tempS0;
		}
		if(cerTem_Mark){
			riskScores[1] = tempS1;
		}
	}
	
	/**
	 * 计算糖尿病肾病风险
	 */
	private void calculateNephropathyRisk(){

		// tempS0 is the core subscore (flags, age, duration, type); allS adds durations and
		// lifestyle items on top of it; either one can pass the threshold.
		double tempS0 = 0.0;		//糖尿病肾病评分
		double allS = 0.0;		//糖尿病肾病总分
		
		if(!TextUtils.isEmpty(allDataMap.get("AI-00000291")) && allDataMap.get("AI-00000291").equals("Y")){
			tempS0 += 8.0;
		}
		if(!TextUtils.isEmpty(allDataMap.get("AI-00000199")) && allDataMap.get("AI-00000199").equals("Y")){
			tempS0 += 8.0;
		}
		// 年龄
		if(age >= 30 && age < 40){
			tempS0 += 3.0;
		}else if(age >= 40 && age <= 60){
			tempS0 += 7.0;
		}
		else if(age > 60){
			tempS0 += 10.0;
		}
		
		/** 病龄评分 */
		int tempD = 0;
		// Durations under 5 (including a missing 0) add 2, and durations over 15 add 30.
		if(diabetesAge < 5)
		{
			tempD += 2;
		}
		else if(diabetesAge == 5)
		{
			tempD += 5;
		}
		else if(diabetesAge == 6 || diabetesAge == 7)
		{
			tempD += 8;
		}
		else if(diabetesAge == 8 || diabetesAge == 9)
		{
			tempD += 12;
		}
		else if(diabetesAge == 10)
		{
			tempD += 16;
		}
		else if(diabetesAge == 11 || diabetesAge == 12)
		{
			tempD += 20;
		}
		else if(diabetesAge == 13 || diabetesAge == 14)
		{
			tempD += 25;
		}
		else if(diabetesAge == 15)
		{
			tempD += 28;
		}
		else
		{
			tempD += 30;
		}
		
		// 1型糖尿病
		if(diabetesClass == 1)
		{
			tempD += 10;
		}
		
		// Caps duration plus type at 35; for example 15 years with type 1 gives 28 + 10 = 38,
		// capped to 35.
		if(tempD > 35)
			tempD = 35;
		
		tempS0 += tempD;		// 整合病龄因素
		allS += tempS0;
		
		/** 血糖\ 血压 异常时长	**/
		double tempTime = bsBadTime / 12f;
		// bsBadTime is divided by 12 first; for example 36 gives 3.0 and adds 2, anything over 10
		// adds 10, and a value of 0 adds nothing.
		if(tempTime > 0)
		{
			if(tempTime <= 1){
				allS += 1.0;
			}else if(tempTime > 10){
				allS += 10.0;
			}else{
				allS += tempTime-1;
			}
		}
		
		// Unlike some other calculators, a bpBadTime of 0 adds nothing here.
		if(bpBadTime > 0)
		{
			if(bpBadTime <= 5){
				allS += 5.0;
			}
			else if(bpBadTime == 6 || bpBadTime == 7){
				allS += 7.0;
			}
			else if(bpBadTime == 8 || bpBadTime == 9){
				allS += 10.0;
			}else if(bpBadTime == 10){
				allS += 14.0;
			}else{
				allS += 15.0;
			}
		}
		
		
		if(!TextUtils.isEmpty(allDataMap.get("AI-00000425")) && allDataMap.get("AI-00000425").equals("Y"))
		{
			allS += 2.0;
		}
		
		if(!TextUtils.isEmpty(allDataMap.get("AI-00000318")) && allDataMap.get("AI-00000318").equals("Y"))
		{
			// This flag raises both the core subscore and the total.
			tempS0 += 3.0;
			allS += 3.0;
		}
		
		if(!TextUtils.isEmpty(allDataMap.get("AI-00000958")) && allDataMap.get("AI-00000958").equals("1"))	// 吸烟
		{
			allS += 5.0;
		}
		if(!TextUtils.isEmpty(allDataMap.get("AI-00000891")) && allDataMap.get("AI-00000891").equals("1"))	// 饮酒
		{
			allS += 5.0;
		}
		
		if(!TextUtils.isEmpty(allDataMap.get("AI-00000146")) && allDataMap.get("AI-00000146").equals("Y"))
		{
			allS += 7.0;
		}
		
		// Only diabetes class 1 or 2 can receive a score here, even when a threshold is met.
		if((tempS0 >= 20 || allS >= 35) && (diabetesClass == 1 || diabetesClass == 2))		//诊断阈值
		{
			riskScores[2] = allS;
		}

	}
	
	/**
	 * 计算糖尿病足风险
	 */
	private void calculateFootRisk(){
		
		double tempS0 = 0.0;		//糖尿病足风险的评分
		double allS = 0.0;			//糖尿病足风险的总评分
		
		// One flag adds 10 and the other adds 20; both together give 30, which is capped to 20.
		int tempPvd = 0;		//临时变量
		boolean isFoot = false;
		if(!TextUtils.isEmpty(allDataMap.get("AI-00000304")) && allDataMap.get("AI-00000304").equals("Y"))
		{
			tempPvd += 10;
		}
		
		if(!TextUtils.isEmpty(allDataMap.get("AI-00000784")) && allDataMap.get("AI-00000784").equals("Y"))
		{
			tempPvd += 20;
			// This flag alone writes the foot score later, whatever the threshold and diabetes
			// class.
			isFoot = true;
		}
		
		if(tempPvd > 20){
			tempPvd = 20;
		}
		
		tempS0 += tempPvd;
		
		// 年龄
		if(age >= 40 && age <= 60){
			tempS0 += 3.0;
		}
		else if(age > 60){
			tempS0 += 5.0;
		}
		
		// 病龄	
		if(diabetesAge < 5){
			tempS0 += 2.0;
		}
		else if(diabetesAge == 5){
			tempS0 += 5.0;
		}		
		else if(diabetesAge == 6 || diabetesAge == 7)
		{
			tempS0 += 8.0;
		}
		else if(diabetesAge == 8 || diabetesAge == 9)
		{
			tempS0 += 12.0;
		}
		else if(diabetesAge == 10)
		{
			tempS0 += 16.0;
		}
		else if(diabetesAge == 11 || diabetesAge == 12)
		{
			tempS0 += 20.0;
		}
		else if(diabetesAge == 13 || diabetesAge == 14)
		{
			tempS0 += 25.0;
		}
		else if(diabetesAge == 15)
		{
			tempS0 += 28.0;
		}else{
			tempS0 += 30.0;
		}
		
		if(diabetesClass == 1){
			tempS0 += 5.0;
		}
		
		// The total starts from the core subscore; the duration and lifestyle items after this add
		// only to allS.
		allS += tempS0;
		
		// 血糖 异常时长
		double tempTime = bsBadTime / 12f;
		if(tempTime > 0){
			if(tempTime == 1){
				allS += 1.0;
			}else if(tempTime > 10){
				allS += 10.0;
			}else{
				allS += tempTime-1;
			}
		}
		
		// 血压 异常时长
		if(bpBadTime < 5){
			allS += 3.0;
		}
		else if(bpBadTime >= 5 && bpBadTime <= 10){
			allS += 7.0;
		}else{
			allS += 10.0;
		}
		
		int tempSelf = 0;
		if(!TextUtils.isEmpty(allDataMap.get("AI-00000958")) && allDataMap.get("AI-00000958").equals("1"))	// 吸烟
		{
			tempSelf += 10;
		}
		if(!TextUtils.isEmpty(allDataMap.get("AI-00000891")) && allDataMap.get("AI-00000891").equals("1"))	// 饮酒
		{
			tempSelf += 5;
		}
		// Smoking plus drinking gives 15, which is capped to 10.
		if(tempSelf > 10){
			tempSelf = 10;
		}
		allS += tempSelf;
		
		if(!TextUtils.isEmpty(allDataMap.get("AI-00000347")) && allDataMap.get("AI-00000347").equals("Y"))
		{
			allS += 10.0;
		}
		
		if(isFoot){
			riskScores[3] = allS;
		}
		
		// Can overwrite the value written for isFoot, but both write the same allS.
		if((tempS0 >= 21 || allS >= 40) && (diabetesClass == 1 || diabetesClass == 2)){		//诊断阈值
			riskScores[3] = allS;
		}
		
		
		
	}
	
	
	/**
	 * 计算糖尿病神经病变
	 */
	private void calculateNeuropathyRisk(){
		
		// 两项都为Y加90，其中一项为Y加80
		
		if((!TextUtils.isEmpty(allDataMap.get("AI-00000304")) && allDataMap.get("AI-00000304").equals("Y"))
					&& (!TextUtils.isEmpty(allDataMap.get("AI-00000784")) && allDataMap.get("AI-00000784").equals("Y"))){
			// The slot starts at 0 and is written only here, so it ends as 90, 80 or 0.
			riskScores[4] += 90.0;
			
		}else if((!TextUtils.isEmpty(allDataMap.get("AI-00000304")) && allDataMap.get("AI-00000304").equals("Y"))
		      || (!TextUtils.isEmpty(allDataMap.get("AI-00000784")) && allDataMap.get("AI-00000784").equals("Y"))){

			riskScores[4] += 80.0;
		}
		
		
	}
	
	/**
	 * 计算骨质疏松
	 */
	private void calculateOsteoporosisRisk(){		
		
		
		// Set by the AI-00000175 flag; it writes the score at the end only when age is 40 or more.
		boolean isOsteo = false;
		
		double tempS0 = 0.0;		//骨质疏松症的风险评分
		double allS = 0.0;		//骨质疏松症的风险总评分
		// Only the exact value "1" adds the 20 points.
		if(!TextUtils.isEmpty(allDataMap.get("AI-00001133")) && allDataMap.get("AI-00001133").equals("1"))
		{
			tempS0 += 20.0;
		}
		if(!TextUtils.isEmpty(allDataMap.get("AI-00000175")) && allDataMap.get("AI-00000175").equals("Y"))
		{
			tempS0 += 10.0;
			isOsteo = true;
		}
		
		// 年龄
		if(age >= 40 && age < 50){
			tempS0 += 3.0;
		}
		else if(age >= 50 && age < 65){
			tempS0 += 7.0;
		}
		else if(age >= 65){
			tempS0 += 15.0;
		}
		
		// 病龄
		if(diabetesAge < 5){		
			tempS0 += 1.0;
		}
		else if(diabetesAge == 5){
			tempS0 += 3.0;
		}		
		else if(diabetesAge == 6 || diabetesAge == 7)
		{
			tempS0 += 4.0;
		}
		else if(diabetesAge == 8 || diabetesAge == 9)
		{
			tempS0 += 6.0;
		}
		else if(diabetesAge == 10)
		{
			tempS0 += 8.0;
		}
		else if(diabetesAge == 11 || diabetesAge == 12)
		{
			tempS0 += 10.0;
		}
		else if(diabetesAge == 13 || diabetesAge == 14)
		{
			tempS0 += 12.0;
		}
		else if(diabetesAge == 15)
		{
			tempS0 += 14.0;
		}else{
			tempS0 += 15.0;
		}
		
		// BMI < 18.5, 加10分
		if(bmi < 18.5){
			tempS0 += 10.0;
		}
		
		allS += tempS0;
		
		// 血糖 异常时长
		double tempTime = bsBadTime / 12f;
		if(tempTime > 0){
			if(tempTime <= 1){
				allS += 1.0;
			}else if(tempTime > 10){
				allS += 10.0;
			}else{
				allS += tempTime-1;
			}
		}
		
		int tempSelf = 0;
		if(!TextUtils.isEmpty(allDataMap.get("AI-00000958")) && allDataMap.get("AI-00000958").equals("1"))	// 吸烟
		{
			tempSelf += 5;
		}
		if(!TextUtils.isEmpty(allDataMap.get("AI-00000891")) && allDataMap.get("AI-00000891").equals("1"))	// 饮酒
		{
			tempSelf += 5;
		}
		// The two branches cover alternative answer combinations; either one adds 5.
		if(!TextUtils.isEmpty(allDataMap.get("AI-00000093")) && allDataMap.get("AI-00000093").equals("3")
				&& ((!TextUtils.isEmpty(allDataMap.get("AI-00001378")) && allDataMap.get("AI-00001378").equals("N"))
					|| (!TextUtils.isEmpty(allDataMap.get("AI-00001379")) && allDataMap.get("AI-00001379").equals("1"))))
		{
			tempSelf += 5;
		}
		else if(!TextUtils.isEmpty(allDataMap.get("AI-00000093")) && allDataMap.get("AI-00000093").equals("3")
				&& !TextUtils.isEmpty(allDataMap.get("AI-00001378")) && allDataMap.get("AI-00001378").equals("Y")
				&& ((!TextUtils.isEmpty(allDataMap.get("AI-00001379")) && allDataMap.get("AI-00001379").equals("2"))
					|| (!TextUtils.isEmpty(allDataMap.get("AI-00001379")) && allDataMap.get("AI-00001379").equals("3")))
				&& !TextUtils.isEmpty(allDataMap.get("AI-00000110")) && allDataMap.get("AI-00000110").equals("1"))
		{
			tempSelf += 5;
		}
		
		// Caps the lifestyle part at 5, so one item counts the same as several.
		if(tempSelf > 5){
			tempSelf = 5;
		}
		allS += tempSelf;
		if(!TextUtils.isEmpty(allDataMap.get("AI-00000135")) && allDataMap.get("AI-00000135").equals("Y"))					
		{
			allS += 15.0;
		}
		
		if(isOsteo && age >= 40){
			riskScores[5] = allS;
		}
		
		// The core subscore alone decides this path; age and diabetes class are not checked.
		if(tempS0 >= 30){
			riskScores[5] = allS;
		}
	}
	
	/**
	 * 计算糖尿病眼病风险
	 */
	private void calculateRetinopathyRisk(){
		boolean isEye = false;
		
		double tempS0 = 0.0;		//糖尿病眼病评分
		double allS = 0.0;		//糖尿病眼病总分
		// Either flag adds 10 and sets isEye, which writes the score whatever the threshold.
		if((!TextUtils.isEmpty(allDataMap.get("AI-00000291")) && allDataMap.get("AI-00000291").equals("Y"))
		      || (!TextUtils.isEmpty(allDataMap.get("AI-00000199")) && allDataMap.get("AI-00000199").equals("Y")) )
		{
			tempS0 += 10.0;
			isEye = true;
		}
		
		// 年龄
		if(age >= 30 && age < 40){
			tempS0 += 3.0;
		}
		else if(age >= 40 && age < 50){
			tempS0 += 4.0;
		}
		else if(age >= 50 && age <= 55){
			tempS0 += 6.0;	
		}
		else if(age >= 56 && age <= 60){
			tempS0 += 8.0;	
		}
		else if(age > 60){
			tempS0 += 10.0;
		}
		
		// 病龄
		int tempD = 0;
		if(diabetesAge < 5)
		{
			tempD += 2;
		}
		else if(diabetesAge == 5)
		{
			tempD += 5;
		}
		else if(diabetesAge == 6 || diabetesAge == 7)
		{
			tempD += 8;
		}
		else if(diabetesAge == 8 || diabetesAge == 9)
		{
			tempD += 12;
		}
		else if(diabetesAge == 10)
		{
			tempD += 16;
		}
		else if(diabetesAge == 11 || diabetesAge == 12)
		{
			tempD += 20;
		}
		else if(diabetesAge == 13 || diabetesAge == 14)
		{
			tempD += 25;
		}
		else if(diabetesAge == 15)
		{
			tempD += 28;
		}
		else
		{
			tempD += 30;
		}
		
		// 1型糖尿病
		if(diabetesClass == 1){
			tempD += 10;
		}
		// Same cap as in nephropathy: for example 13 years with type 1 gives 25 + 10 = 35, which
		// stays at 35.
		if(tempD > 35){
			tempD = 35;		
		}
		
		tempS0 += tempD;
		allS += tempS0;
		
		/** 血糖\血压 异常时长 **/  
		double tempTime = bsBadTime / 12f;
		if(tempTime > 0){
			if(tempTime <= 1){
				allS += 1.0;
			}else if(tempTime > 10){
				allS += 10.0;
			}else{
				allS += tempTime-1;
			}
		}
		
		
		// A bpBadTime of 0 falls into the first band and adds 3.
		if(bpBadTime < 5){
			allS += 3.0;
		}
		else if(bpBadTime == 5){
			allS += 5.0;
		}
		else if(bpBadTime == 6 || bpBadTime == 7){
			allS += 7.0;	
		}
		else if(bpBadTime == 8 || bpBadTime == 9){
			allS += 10.0;
		}
		else if(bpBadTime == 10){
			allS += 14.0;
		}
		else{
			allS += 15.0;
		}
		
		if((!TextUtils.isEmpty(allDataMap.get("AI-00000958")) && allDataMap.get("AI-00000958").equals("1")))	// 吸烟
		{
			allS += 5.0;
		}
		if((!TextUtils.isEmpty(allDataMap.get("AI-00000891")) && allDataMap.get("AI-00000891").equals("1")))	// 饮酒
		{
			allS += 5.0;
		}
		
		if((!TextUtils.isEmpty(allDataMap.get("AI-00000535")) && allDataMap.get("AI-00000535").equals("Y")))
		{
			allS += 10.0;
		}
		
		if(isEye){
			riskScores[6] = allS;
		}
		
		// Like nephropathy, requires diabetes class 1 or 2 when no flag set isEye.
		if((tempS0 >= 20 || allS >= 35) && (diabetesClass == 1 || diabetesClass == 2)){		//诊断阈值
			riskScores[6] = allS;
		}
		
	}
	
	/**
	 * 计算非酒精性脂肪肝风险
	 */
	private void calculateFattyLiverRisk(){
		
		// Scored from BMI alone, using one-point bands from 25 up to 29 and above.
		if(bmi >= 25 && bmi < 26){
			riskScores[7] = 40.0;
		}
		else if(bmi >= 26 && bmi < 27){
			riskScores[7] = 60.0;
		}
		else if(bmi >= 27 && bmi < 28){
			riskScores[7] = 70.0;
		}
		else if(bmi >= 28 && bmi < 29){
			riskScores[7] = 90.0;
		}
		else if(bmi >= 29){
			riskScores[7] = 100.0;
		}
		
		// 腰围 cm，满足时覆盖BMI的评分
		if(sex == 1){
			if(waistline >= 95 && waistline < 100){  
				riskScores[7] = 50.0;
			}
			else if(waistline >= 100 && waistline < 105){
				riskScores[7] = 80.0;
			}
			else if(waistline >= 105){
				riskScores[7] = 100.0;
			}
		}
		else if(sex == 2){
			if(waistline >= 90 && waistline < 95){  
				riskScores[7] = 40.0;
			}
			else if(waistline >= 95 && waistline < 100){
				riskScores[7] = 70.0;
			}
			else if(waistline >= 100){
				// A value of 100 is stored here and clamped to 98 only when read through
				// getRiskScores.
				riskScores[7] = 100.0;
			}
		}
		
	}
	
	
	/**
	 * Empties the given list and refills it from a HashSet, so it returns the same list object
	 * with duplicates removed and the original order not kept.
	 */
	private List<String> removeDuplicate(List<String> list){
		HashSet<String> hashSet = new HashSet<String>(list); 
		list.clear();
		list.addAll(hashSet);
		return list;
	}
	
	
}
