/*
 * Builds the list of dietary taboos that match a user's current conditions. getAllDiseaseTabooFood
 * first works out an age from the latest stored birthday value. It then asks a fixed sequence of
 * per-condition builders for one DiseaseTabooFoodBean each and keeps only the non-null results, in
 * call order. Each builder fetches the string array from its logic class's getManagerDiseases
 * through getBaseLogic and caches it in a field. It then uses isContain to find the first matching
 * entry, which picks a tier whose category, tier name and comma-separated taboo list fill the
 * bean. The age field is state shared by the builders, so it must be set before any of them run.
 */
package com.pellator.tygj.util;

import android.text.TextUtils;

import com.pellator.tygj.bean.DiseaseTabooFoodBean;
import com.pellator.tygj.utilLogic.BaseFastLogic;
import com.pellator.tygj.utilLogic.ILogic;
import com.pellator.tygj.utilLogic.disease.Bm;
import com.pellator.tygj.utilLogic.disease.Gns;
import com.pellator.tygj.utilLogic.disease.Gxb;
import com.pellator.tygj.utilLogic.disease.Gzss;
import com.pellator.tygj.utilLogic.disease.Mssjy;
import com.pellator.tygj.utilLogic.disease.Nxgb;
import com.pellator.tygj.utilLogic.disease.Sm;
import com.pellator.tygj.utilLogic.disease.Tnbsb;
import com.pellator.tygj.utilLogic.disease.Tnbyb;
import com.pellator.tygj.utilLogic.disease.Txbgas;
import com.pellator.tygj.utilLogic.disease.Xgn;
import com.pellator.tygj.utilLogic.disease.Xhxky;
import com.pellator.tygj.utilLogic.disease.Xy;
import com.pellator.tygj.utilLogic.disease.Xz;
import com.pellator.tygj.utilLogic.standard.AgeUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * 疾病对应的饮食禁忌<br>
 */

public class GetDiseaseTabooFood extends BaseFastLogic{
	/**
	 * Cached getManagerDiseases results, one per logic class. Each field stays null until its
	 * builder first runs. A null result is fetched again on the next call, because the builders
	 * only test for null.
	 */
	private String[] tnbybArray;
	private String[] xzArray;
	private String[] tnbsbArray;
	private String[] gxbArray;
	private String[] xgnArray;
	private String[] nxgbArray;
	private String[] gzssArray;
	private String[] gnsArray;
	private String[] xyArray;
	private String[] bmArray;
	private String[] mssjyDiseases;
	private String[] hcyArray;
	private String[] xhxkyArray;
	private String[] smArray;	// 失眠
	/**
	 * Age derived from the latest birthday value, reassigned on every getAllDiseaseTabooFood call.
	 * It stays 0 when no values come back, which places the user in the lowest age band of each
	 * age-dependent builder.
	 */
	private int age;
	
	
	@Override
	public ILogic[] getLogicForParams() {
		return getDiseaseForParams();
	}
	
	/**
	 * This override and the next only forward to the base class, so history parameters and the
	 * history start date behave exactly as inherited.
	 */
	@Override
	public Set<String> getHistoryParams() {
		return super.getHistoryParams();
	}
	
	@Override
	public String getStartDateHistory() {
		return super.getStartDateHistory();
	}
	
	/**
	 * Returns an empty list, never null, when no builder matches. Order in the list follows the
	 * call order below: heart first, insomnia last.
	 */
	public List<DiseaseTabooFoodBean> getAllDiseaseTabooFood(){
		HashMap<String, String> values = this.getItemValuesLatest();
		// Reset before reading so an age from an earlier call cannot leak into this one when no
		// values are returned.
		age = 0;
		if (values != null) {
			// 出生日期
			String birthday = values.get("AI-00000388");
			age = AgeUtil.getAge(birthday);
		}
		List<DiseaseTabooFoodBean> list = new ArrayList<>();
		
		// Age must already be assigned here, since the blood lipid, uric acid and heart builders
		// branch on it.
		DiseaseTabooFoodBean tabooFood_Heart = getHeartDiseaseTabooFood();		//心脏病
		if(tabooFood_Heart != null){
			list.add(tabooFood_Heart);
		}
		DiseaseTabooFoodBean tabooFood_brain = getBrainDiseaseTabooFood();		//脑血管病
		if(tabooFood_brain != null){
			list.add(tabooFood_brain);
		}
		DiseaseTabooFoodBean tabooFood_eye = getEyeDiseaseTabooFood();			//眼病
		if(tabooFood_eye != null){
			list.add(tabooFood_eye);
		}
		DiseaseTabooFoodBean tabooFood_kidney = getKidneyDiseaseTabooFood();	//肾病
		if(tabooFood_kidney != null){
			list.add(tabooFood_kidney);
		}
		DiseaseTabooFoodBean tabooFood_Gzss = getGzssDiseaseTabooFood();   		//骨质疏松
		if(tabooFood_Gzss != null){
			list.add(tabooFood_Gzss);
		}
		DiseaseTabooFoodBean tabooFood_Gns = getGnsDiseaseTabooFood();			//高尿酸
		if(tabooFood_Gns != null){
			list.add(tabooFood_Gns);
		}
		DiseaseTabooFoodBean tabooFood_Bm = getBmDiseaseTabooFood();				//便秘
		if(tabooFood_Bm != null){
			list.add(tabooFood_Bm);
		}
		DiseaseTabooFoodBean tabooFood_Xy = getXyDiseaseTabooFood();				//血压
		if(tabooFood_Xy != null){
			list.add(tabooFood_Xy);
		}
		DiseaseTabooFoodBean tabooFood_Xz = getXzDiseaseTabooFood();				//血脂
		if(tabooFood_Xz != null){
			list.add(tabooFood_Xz);
		}
		DiseaseTabooFoodBean tabooFood_Hcy = getHCYDiseaseTabooFood();				//高同型半胱氨酸
		if(tabooFood_Hcy != null){
			list.add(tabooFood_Hcy);
		}
		DiseaseTabooFoodBean tabooFood_xhxky = getXhxkyDiseaseTabooFood();				//消化性溃疡
		if(tabooFood_xhxky != null){
			list.add(tabooFood_xhxky);
		}
		DiseaseTabooFoodBean tabooFood_Sm = getSmDiseaseTabooFood();				//失眠
		if(tabooFood_Sm != null){
			list.add(tabooFood_Sm);
		}
		
		return list;
	}
	
	/**
	 * Yields the insomnia entry only when the cached array holds exactly "失眠"; anything else, or a
	 * null array, gives null.
	 */
	private DiseaseTabooFoodBean getSmDiseaseTabooFood() {		//失眠
		if(smArray==null){
			Sm insomnia = getBaseLogic(Sm.class);
			smArray = insomnia.getManagerDiseases();
		}
		if(isContain("失眠", smArray)){
			return getTabooFoodBean("失眠", "失眠", "浓茶咖啡");
		}
		return null;
	}
	
	private DiseaseTabooFoodBean getXhxkyDiseaseTabooFood() {		//消化性溃疡
		if(xhxkyArray==null){
			Xhxky DiseaseUtil	 = getBaseLogic(Xhxky.class);
			xhxkyArray = DiseaseUtil.getManagerDiseases();
		}
		String illName = "";
		String tabooFood = "";
		// Matching needs the trailing full-width exclamation mark. Both tiers share the same taboo
		// list and differ only in the tier name.
		if(isContain("消化性溃疡无幽门螺旋杆菌！", xhxkyArray)){
			illName = "消化性溃疡无幽门螺旋杆菌";
			tabooFood = "碳酸饮料,浓茶咖啡,辛辣食品,粗纤维或较硬的食物,进餐时间、量不规律";
		}else if(isContain("消化性溃疡有幽门螺旋杆菌！", xhxkyArray)){
			illName = "消化性溃疡有幽门螺旋杆菌";
			tabooFood = "碳酸饮料,浓茶咖啡,辛辣食品,粗纤维或较硬的食物,进餐时间、量不规律";
		}
		// An empty taboo string means no tier matched, so the caller receives null and adds
		// nothing.
		return TextUtils.isEmpty(tabooFood)?null:getTabooFoodBean("消化性溃疡", illName, tabooFood);
	}
	
	/**
	 * 高同胱
	 * @return
	 */
	private DiseaseTabooFoodBean getHCYDiseaseTabooFood(){
		if(hcyArray==null){
			Txbgas DiseaseUtil	 = getBaseLogic(Txbgas.class);
			hcyArray = DiseaseUtil.getManagerDiseases();
		}
		String illName = "";
		String tabooFood = "";
		// Tiers are tested from most to least severe, so the highest present wins. The untiered
		// entry without the mark gets only the short fast-food item.
		if(isContain("同型半胱氨酸重度升高！",hcyArray)){
			illName = "同型半胱氨酸重度升高";
			tabooFood = "快餐食品如：汉堡披萨,包装食品如：火腿、方便面,甜食,奶茶,肥肉,动物内脏,带皮的鸡鸭肉,动物油,油炸食品,油腻食物,油大的菜";
		}else if(isContain("同型半胱氨酸中度升高！",hcyArray)){
			illName="同型半胱氨酸中度升高";
			tabooFood = "快餐食品如：汉堡披萨,装食品如：火腿、方便面,甜食,奶茶,肥肉,动物内脏,带皮的鸡鸭肉,动物油,油炸食品,油腻食物,油大的菜";
		}else if(isContain("同型半胱氨酸轻度升高！",hcyArray)){
			illName="同型半胱氨酸轻度升高";
			tabooFood = "快餐食品如：汉堡披萨,装食品如：火腿、方便面,甜食,奶茶,肥肉,动物内脏,带皮的鸡鸭肉,动物油,油炸食品,油腻食物,油大的菜";
		}else if(isContain("同型半胱氨酸高", hcyArray)){
			illName="同型半胱氨酸高";
			tabooFood = "快餐食品：如汉堡披萨";
		}
		return TextUtils.isEmpty(tabooFood)?null:getTabooFoodBean("同型半胱氨酸高", illName, tabooFood);
	}
	/**
	 * 血脂
	 * @return
	 */
	private DiseaseTabooFoodBean getXzDiseaseTabooFood(){
		if(xzArray==null){
			Xz DiseaseUtil = getBaseLogic(Xz.class);
			xzArray = DiseaseUtil.getManagerDiseases();
		}

		// The three lipid groups below each add at most one tier, and the sets merge them and drop
		// repeated foods. Example: age 50 with mild triglycerides and low HDL adds four foods,
		// then "肥肉" again, leaving four distinct foods and two tier names.
		Set<String> tabooFoodSet = new HashSet<String>();
		Set<String> illNameSet= new HashSet<String>();

		// 甘油三酯
		String illName = "";
		String tabooFood = "";
		if(isContain("甘油三酯重度升高！", xzArray)){
			illName = "甘油三酯重度升高";
			// Severe triglycerides use only two age bands: up to 80 gets the full list, and older
			// users get the three habit items.
			if(age<=80){
				tabooFood = "肥肉,动物油,油炸食品,油大的菜,快餐食品,包装食品,暴饮暴食,吃饱就睡,饮酒,渴了才喝水";
			}else{
				tabooFood = "暴饮暴食,吃饱就睡,渴了才喝水";
			}
		}else if(isContain("甘油三酯中度升高！", xzArray)){
			illName = "甘油三酯中度升高";
			if(age<=60){
				tabooFood = "肥肉,动物油,暴饮暴食,吃饱就睡,饮酒";
			}else if(age<=80){
				tabooFood = "肥肉,动物油,油炸食品,油大的菜,快餐食品,包装食品,暴饮暴食,吃饱就睡,饮酒,渴了才喝水";
			}else{
				tabooFood = "暴饮暴食,吃饱就睡,渴了才喝水";
			}
			
		}else if(isContain("甘油三酯轻度升高！", xzArray)){
			illName = "甘油三酯轻度升高";
			if(age<=60){
				tabooFood = "肥肉,动物油,暴饮暴食,吃饱就睡";
			}else if(age<=80){
				tabooFood = "肥肉,动物油,油炸食品,油大的菜,快餐食品,包装食品,暴饮暴食,吃饱就睡,饮酒,渴了才喝水";
			}else{
				tabooFood = "暴饮暴食,吃饱就睡,渴了才喝水";
			}

		}
		// Only a matched tier contributes. A skipped group leaves both sets unchanged.
		if(!TextUtils.isEmpty(tabooFood)){
			Collections.addAll(tabooFoodSet, tabooFood.split(","));
			illNameSet.add(illName);
		}
		
		// 低密度脂蛋白、胆固醇
		tabooFood = "";
		illName = "";
		// Both the LDL and the cholesterol entry must be present at the same tier. An LDL entry
		// without its matching cholesterol entry falls through to the later checks.
		if(isContain("低密度脂蛋白中重度升高！", xzArray)&&isContain("胆固醇中重度升高！", xzArray)){
			illName = "低密度脂蛋白中重度升高、胆固醇中重度升高";
			if(age<=60){
				tabooFood = "肥肉,动物内脏,带皮鸡鸭肉,甜食,暴饮暴食,吃饱就睡,饮酒";
			}else{
				tabooFood = "肥肉,动物内脏,带皮鸡鸭肉,甜食,暴饮暴食,吃饱就睡,饮酒,快餐食品,包装食品";
			}
		}else if(isContain("低密度脂蛋白轻度升高！", xzArray)&&isContain("胆固醇轻度升高！", xzArray)){
			illName = "低密度脂蛋白轻度升高";
			if(age<=60){
				tabooFood = "暴饮暴食,吃饱就睡";
			}else if(age<=80){
				tabooFood = "肥肉,动物内脏,带皮鸡鸭肉,甜食,暴饮暴食,吃饱就睡,渴了才喝水";
			}else{
				tabooFood = "暴饮暴食,吃饱就睡,渴了才喝水";
			}
		}else if(isContain("低密度脂蛋白正常偏高！",xzArray)){
			illName = "低密度脂蛋白正常偏高";
			if(age<=60){
				tabooFood = "肥肉,暴饮暴食,吃饱就睡";
			}else if(age<=80){
				tabooFood = "肥肉,吃饱就睡,渴了才喝水";
			}else{
				tabooFood = "肥肉,暴饮暴食,吃饱就睡,渴了才喝水";
			}
		}
		// Same merge as the triglyceride group. Duplicate foods already in the set are absorbed.
		if(!TextUtils.isEmpty(tabooFood)){
			Collections.addAll(tabooFoodSet, tabooFood.split(","));
			illNameSet.add(illName);
		}
		
		// 高密度脂蛋白
		tabooFood = "";
		illName = "";
		// HDL is checked independently of the two groups above, so all three groups can contribute
		// at once.
		if(isContain("高密度脂蛋白低！",xzArray)){
			illName = "高密度脂蛋白低";
			if(age<=60){
				tabooFood = "肥肉";
			}else if(age<=80){
				tabooFood = "肥肉,动物油,油炸食品,油大的菜,快餐食品,包装食品";
			}else{
				tabooFood = "肥肉";
			}
		}
		if(!TextUtils.isEmpty(tabooFood)){
			Collections.addAll(tabooFoodSet, tabooFood.split(","));
			illNameSet.add(illName);
		}
		
		// Joins the set with commas. HashSet iteration order is unspecified, so the order of
		// foods, and of tier names below, is not fixed between runs.
		String myTabooFood = "";
		if(tabooFoodSet.size()>0){
			for(String tabooFoodStr : tabooFoodSet){
				myTabooFood = myTabooFood+tabooFoodStr+",";
			}
			// Removes the trailing comma. The size check guarantees the string is non-empty here.
			myTabooFood = myTabooFood.substring(0,myTabooFood.length()-1);
		}
		String myIllName = "";
		if(illNameSet.size()>0){
			for(String illNameStr : illNameSet){
				myIllName = myIllName+illNameStr+",";
			}
			myIllName = myIllName.substring(0,myIllName.length()-1);
		}
		
		// Null when none of the three groups matched. Otherwise the bean carries every matched
		// tier name joined by commas.
		return TextUtils.isEmpty(myTabooFood)?null:getTabooFoodBean("血脂异常", myIllName, myTabooFood);
		
	}

	/**
	 * 高血压
	 * @return
	 */
	private DiseaseTabooFoodBean getXyDiseaseTabooFood() {
		String diseaseName = "血压异常";
		if(xyArray==null){
			Xy xy = getBaseLogic(Xy.class);
			xyArray = xy.getManagerDiseases();
		}
		String[] diseaseArray = xyArray;
		String illName = "";
		String tabooFood = "";
		// Either the diastolic or the systolic entry at a tier is enough. Severe is tested first,
		// so a severe systolic entry with a mild diastolic one yields the severe tier.
		if(isContain("舒张压重度升高！",diseaseArray)||isContain("收缩压重度升高！",diseaseArray)){
			illName = "血压重度升高";
			tabooFood = "吃盐多,咸菜/榨菜/腌制的菜,咸鱼,咸鸭蛋,多放酱油、味精,饮酒";
		}else if(isContain("舒张压中度升高！",diseaseArray)||isContain("收缩压中度升高！",diseaseArray)){
			illName = "血压中度升高";
			tabooFood = "吃盐多,咸菜/榨菜/腌制的菜,咸鱼,咸鸭蛋,多放酱油、味精";
		}else if(isContain("舒张压轻度升高！",diseaseArray)||isContain("收缩压轻度升高！",diseaseArray)){
			illName = "血压轻度升高";
			tabooFood = "吃盐多,咸菜/榨菜/腌制的菜,咸鱼,咸鸭蛋,多放酱油、味精";
		}

		return TextUtils.isEmpty(tabooFood)?null:getTabooFoodBean(diseaseName, illName, tabooFood);
	}

	/**
	 * 末梢神经炎
	 * @return
	 */
	private DiseaseTabooFoodBean getMssjyDiseaseTabooFood(){
		// Same lazy caching as the other builders. The match below accepts the entry with or
		// without the trailing mark.
		if(mssjyDiseases==null){
			Mssjy mssjyUtil = this.getBaseLogic(Mssjy.class);
			mssjyDiseases = mssjyUtil.getManagerDiseases();
		}
		String diseaseName = "末梢神经炎";
		if(isContain("末梢神经炎", mssjyDiseases)||isContain("末梢神经炎！", mssjyDiseases)){
			return getTabooFoodBean(diseaseName, diseaseName, "粗粮吃的少,蔬菜吃的少,每天蔬菜颜色<4种");
		}
		return null;
	}

	/**
	 * 便秘
	 * @return
	 */
	private DiseaseTabooFoodBean getBmDiseaseTabooFood(){
		if(bmArray==null){
			Bm bm = this.getBaseLogic(Bm.class);
			bmArray = bm.getManagerDiseases();
		}
		// Any non-empty array produces the bean, whatever its contents. Only a null or empty array
		// yields null.
		if(bmArray != null && bmArray.length>0){
			return getTabooFoodBean("便秘", "便秘", "辛辣食品,浓茶咖啡");
		}
		return null;
	}

	/**
	 * 高尿酸
	 * @return
	 */
	private DiseaseTabooFoodBean getGnsDiseaseTabooFood(){
		if(gnsArray == null){
			Gns gnsUtil = this.getBaseLogic(Gns.class);
			gnsArray = gnsUtil.getManagerDiseases();
		}

		String illName = "";
		String tabooFood = "";
		// Gout stages are tested before the uric acid tiers, so a gout entry wins. Age bands are
		// above 80, 61 to 80, and 60 or under, the last of which includes an unknown age of 0.
		if(isContain("痛风发作期",gnsArray)){
			illName = "痛风发作期";
			if(age>80){
				tabooFood = "饮酒,肥肉,动物内脏,动物油,吃肉,高嘌呤食物,暴饮暴食,浓茶咖啡,辛辣食品";
			}else if(age>60){
				tabooFood = "饮酒,肥肉,动物内脏,动物油,吃肉,高嘌呤食物,暴饮暴食,浓茶咖啡,辛辣食品";
			}else{
				tabooFood = "饮酒,肥肉,动物内脏,动物油,吃肉,高嘌呤食物,暴饮暴食,浓茶咖啡,辛辣食品";
			}
		}else if(isContain("痛风缓解期",gnsArray)){
			illName = "痛风缓解期";
			if(age>80){
				tabooFood = "肥肉,动物内脏,动物油,高嘌呤食物,暴饮暴食,浓茶咖啡,辛辣食品";
			}else if(age>60){
				tabooFood = "饮酒,肥肉,动物内脏,动物油,高嘌呤食物,暴饮暴食,浓茶咖啡,辛辣食品";
			}else{
				tabooFood = "饮酒,肥肉,动物内脏,动物油,吃肉,高嘌呤食物,暴饮暴食,浓茶咖啡,辛辣食品";
			}
		}else if(isContain("尿酸重度升高！",gnsArray)){
			illName = "尿酸重度升高";
			if(age>80){
				tabooFood = "肥肉,动物内脏,动物油,暴饮暴食,浓茶咖啡,辛辣食品,浓肉汤";
			}else if(age>60){
				tabooFood = "饮酒,肥肉,动物内脏,动物油,鱼虾贝类,火锅,浓肉汤,暴饮暴食,浓茶咖啡,辛辣食品";
			}else{
				tabooFood = "饮酒,肥肉,动物内脏,动物油,鱼虾贝类,火锅,浓肉汤,暴饮暴食,浓茶咖啡,辛辣食品";
			}
		}else if(isContain("尿酸中度升高！", gnsArray)){
			illName = "尿酸中度升高";
			if(age>80){
				tabooFood = "肥肉,动物内脏,动物油,浓肉汤,暴饮暴食,浓茶咖啡,辛辣食品";
			}else{
				tabooFood = "饮酒,肥肉,动物内脏,动物油,鱼虾贝类,火锅,浓肉汤,暴饮暴食,浓茶咖啡,辛辣食品";
			}
		}else if(isContain("尿酸轻度升高！", gnsArray)){
			illName = "尿酸轻度升高";
			tabooFood = "饮酒,肥肉,动物内脏,动物油,浓肉汤,暴饮暴食,浓茶咖啡,辛辣食品";
		}
		
		return TextUtils.isEmpty(tabooFood)?null:getTabooFoodBean("高尿酸", illName, tabooFood);
	}

	/**
	 * 骨质疏松
	 * @return
	 */
	private DiseaseTabooFoodBean getGzssDiseaseTabooFood(){
		// A null logic object leaves the array null. isContain then returns false for every check,
		// so the method returns null.
		if(gzssArray==null){
			Gzss gzss = this.getBaseLogic(Gzss.class);
			if(gzss!=null){
				gzssArray = gzss.getManagerDiseases();
			}
		}
		String illName = "";
		String tabooFood = "";
		//甜饮料，碳酸饮料，浓茶咖啡
		if(isContain("严重骨质疏松",gzssArray)||isContain("严重骨质疏松！",gzssArray)){
			illName = "严重骨质疏松";
			tabooFood = "甜饮料,碳酸饮料,浓茶咖啡";
		}else if(isContain("骨质疏松",gzssArray)||isContain("骨质疏松！",gzssArray)){
			illName = "骨质疏松";
			tabooFood = "甜饮料,碳酸饮料,浓茶咖啡";
		}else if(isContain("骨量减少",gzssArray)||isContain("骨量减少！",gzssArray)){
			illName = "骨量减少";
			tabooFood = "甜饮料,碳酸饮料,浓茶咖啡";
		}else if(isContain("骨质疏松高危",gzssArray)){
			illName = "骨质疏松风险高";
			tabooFood = "甜饮料,碳酸饮料,浓茶咖啡";
		}
		return TextUtils.isEmpty(tabooFood)?null:getTabooFoodBean("骨质疏松", illName, tabooFood);
	}

	/**
	 * 肾病
	 * @return
	 */
	private DiseaseTabooFoodBean getKidneyDiseaseTabooFood(){
		if(tnbsbArray==null){
			Tnbsb sb = this.getBaseLogic(Tnbsb.class);
			tnbsbArray = sb.getManagerDiseases();
		}
		String illName = "";
		String tabooFood = "";
		// Each named stage is matched with or without the trailing mark, and the most advanced
		// stage is tested first.
		if(isContain("尿毒症",tnbsbArray)||isContain("尿毒症！",tnbsbArray)){
			illName = "尿毒症";
			tabooFood = "大豆及豆制品,坚果,咸菜/榨菜/腌制的菜,咸鱼,咸鸭蛋,多放酱油、味精";
		}else if(isContain("糖尿病肾病5期",tnbsbArray)||isContain("糖尿病肾病5期！",tnbsbArray)){
			illName = "糖尿病肾病5期";
			tabooFood = "大豆及豆制品,坚果,咸菜/榨菜/腌制的菜,咸鱼,咸鸭蛋,多放酱油、味精";
		}else if(isContain("糖尿病肾病4期",tnbsbArray)||isContain("糖尿病肾病4期！",tnbsbArray)){
			illName = "糖尿病肾病4期";
			tabooFood = "大豆及豆制品,坚果,咸菜/榨菜/腌制的菜,咸鱼,咸鸭蛋,多放酱油、味精";
		}else if(isContain("糖尿病肾病3期",tnbsbArray)||isContain("糖尿病肾病3期！",tnbsbArray)){
			illName = "糖尿病肾病3期";
			tabooFood = "咸菜/榨菜/腌制的菜,咸鱼,咸鸭蛋,多放酱油、味精";
		}else if(tnbsbArray!=null&&tnbsbArray.length>0&&!isContain("糖尿病肾病高危",tnbsbArray)&&!isContain("糖尿病肾病？",tnbsbArray)){
			illName = "糖尿病肾病";
			tabooFood = "大豆及豆制品,坚果,咸菜/榨菜/腌制的菜,咸鱼,咸鸭蛋,多放酱油、味精";
		}

		return TextUtils.isEmpty(tabooFood)?null:getTabooFoodBean("糖尿病肾病", illName, tabooFood);

	}

	/**
	 * 眼病
	 * @return
	 */
	private DiseaseTabooFoodBean getEyeDiseaseTabooFood(){
		String illName = "";
		// Unlike most builders, this one tolerates a null logic object. The array then stays null
		// and no tier matches.
		if(tnbybArray==null){
			Tnbyb tnbybUtil = this.getBaseLogic(Tnbyb.class);
			if(tnbybUtil!=null){
				tnbybArray = tnbybUtil.getManagerDiseases();
			}
		}
		//青光眼：辛辣食品
		//视网膜病变6期：辛辣食品
		//视网膜病变5期：辛辣食品
		if(isContain("青光眼",tnbybArray)){
			illName = "青光眼";
		}else if(isContain("视网膜病变6期",tnbybArray)||isContain("视网膜病变6期！",tnbybArray)){
			illName = "视网膜病变6期";
		}else if(isContain("视网膜病变5期",tnbybArray)||isContain("视网膜病变5期！",tnbybArray)){
			illName = "视网膜病变5期";
		}
		return TextUtils.isEmpty(illName)?null:getTabooFoodBean("糖尿病眼病", illName, "辛辣食品");
	}

	/**
	 * 脑血管病
	 * @return
	 */
	private DiseaseTabooFoodBean getBrainDiseaseTabooFood(){
		if(nxgbArray==null){
			Nxgb nxgb = this.getBaseLogic(Nxgb.class);
			nxgbArray = nxgb.getManagerDiseases();
		}
		// type 1: 脑中风后遗症、脑出血、脑梗塞；type 2: 其他脑血管病
		String tabooFood = "";
		String illName = "";
		// 0 means no match, leaving the taboo empty and the result null. Type 1 adds the alcohol
		// and salty-food items to the type 2 list.
		int type = 0;
		if(isContain("脑中风后遗症",nxgbArray)||isContain("脑中风后遗症！",nxgbArray)){
			type = 1;
			illName = "脑中风后遗症";
		}else if(isContain("脑出血",nxgbArray)||isContain("脑出血！",nxgbArray)){
			type = 1;
			illName = "脑出血";
		}else if(isContain("脑梗塞",nxgbArray)||isContain("脑梗塞！",nxgbArray)){
			type = 1;
			illName = "脑梗塞";
		}else if(isContain("短暂性脑缺血发作",nxgbArray)||isContain("短暂性脑缺血发作！",nxgbArray)){
			type = 2;
			illName = "短暂性脑缺血";
		}else if(isContain("脑供血不足",nxgbArray)||isContain("脑供血不足！",nxgbArray)){
			type = 2;
			illName = "脑供血不足";
		}else if(isContain("脑动脉硬化",nxgbArray)){
			type = 2;
			illName = "脑动脉硬化";
		}else if(isContain("脑血管病", nxgbArray)){
			type = 2;
			illName = "脑血管病";
		}else if(isContain("脑血管病高危", nxgbArray)){
			type = 2;
			illName = "脑血管病风险高";
		}
		
		if(type == 1){
			tabooFood = "饮酒,咸菜/榨菜/腌制,咸鱼,咸鸭蛋,多放酱油、味精,肥肉,动物内脏,带皮的鸡鸭肉,动物油,油炸食品,油腻食物,油大的菜,吃饱就睡,饮食不规律,暴饮暴食";
		}else if(type == 2){
			tabooFood = "肥肉,动物内脏,带皮的鸡鸭肉,动物油,油炸食品,油腻食物,油大的菜,吃饱就睡,饮食不规律,暴饮暴食";
		}
		
		return TextUtils.isEmpty(tabooFood)?null:getTabooFoodBean("脑血管病", illName, tabooFood);
		
	}

	/**
	 * 心脏病
	 * @return
	 */
	private DiseaseTabooFoodBean getHeartDiseaseTabooFood(){
		if(gxbArray==null){
			Gxb gxb = this.getBaseLogic(Gxb.class);
			gxbArray = gxb.getManagerDiseases();
		}
		if(xgnArray==null){
			Xgn xgn = this.getBaseLogic(Xgn.class);
			xgnArray = xgn.getManagerDiseases();
		}
		// Both arrays are needed, because the tier name comes from one and the function grade from
		// the other.
		if(xgnArray==null||gxbArray==null){
			return null;
		}
		
		String illName = "";
		String tabooFood = "";
		// Only the condition name is chosen here. No taboo is set unless a heart function grade
		// below also matches.
		if(isContain("冠心病术后", gxbArray)){
			illName = "冠心病术后";
		}else if(isContain("心肌梗死",gxbArray)||isContain("心肌梗死！",gxbArray)){
			illName = "心肌梗死";
		}else if(isContain("心绞痛", gxbArray)||isContain("心绞痛！", gxbArray)){
			illName = "心绞痛";
		}
		
		
		// A grade without a named condition, or a named condition without any grade, leaves the
		// taboo empty and returns null. Grade 4 is tested first. Users over 80 get shorter lists,
		// while age 0 takes the longer ones.
		if(isContain("心功能4级", xgnArray)){
			if(!TextUtils.isEmpty(illName)){
				if(age>80){
					tabooFood = "饮酒,咸菜/榨菜/腌制,咸鱼,咸鸭蛋,多放酱油、味精,吃饱就睡,暴饮暴食";
				}else{
					tabooFood = "饮酒,咸菜/榨菜/腌制,咸鱼,咸鸭蛋,多放酱油、味精,肥肉,动物内脏,带皮的鸡鸭肉,动物油,油炸食品,油腻食物,油大的菜,吃饱就睡,吃多吃少不固定,暴饮暴食";
				}
			}
		}else if(isContain("心功能3级",xgnArray)){
			if(!TextUtils.isEmpty(illName)){
				if(age>80){
					tabooFood = "饮酒,咸菜/榨菜/腌制,咸鱼,咸鸭蛋,多放酱油、味精,吃饱就睡,吃多吃少不固定,暴饮暴食";
				}else{
					tabooFood = "饮酒,咸菜/榨菜/腌制,咸鱼,咸鸭蛋,多放酱油、味精,肥肉,动物内脏,带皮的鸡鸭肉,动物油,油炸食品,油腻食物,油大的菜,吃饱就睡,吃多吃少不固定,暴饮暴食";
				}
			}
		}else if(isContain("心功能2级",xgnArray)){
			if(!TextUtils.isEmpty(illName)){
				if(age>80){
					tabooFood = "饮酒,吃饱就睡,暴饮暴食";
				}else{
					tabooFood = "饮酒,肥肉,动物内脏,带皮的鸡鸭肉,动物油,油炸食品,油腻食物,油大的菜,吃饱就睡,吃多吃少不固定,暴饮暴食";
				}
			}
		}else if(isContain("心功能1级",xgnArray)){
			if(!TextUtils.isEmpty(illName)){
				if(age>80){
					tabooFood = "吃饱就睡,暴饮暴食";
				}else{
					tabooFood = "肥肉,动物内脏,带皮的鸡鸭肉,动物油,油炸食品,油腻食物,油大的菜,吃饱就睡,吃多吃少不固定,暴饮暴食";
				}
			}
		}
		
		return TextUtils.isEmpty(tabooFood)?null:getTabooFoodBean("冠心病", illName, tabooFood);
	}

	/**
	 * Exact, case- and punctuation-sensitive equality, which is why callers test variants with and
	 * without the full-width mark separately. Returns false for an empty value or a null or empty
	 * array. Null elements are harmless, since equals(null) is false.
	 */
	private boolean isContain(String myValue, String[] stringArray){
		if(TextUtils.isEmpty(myValue)||stringArray==null||stringArray.length==0){
			return false;
		}
		for(String str:stringArray){
			if(myValue.equals(str)){
				return true;
			}
		}
		return false;
	}
	
	/**
	 * diseaseName is the category heading, illName the matched tier or tiers, and tabooFood the
	 * comma-separated list exactly as the builder produced it.
	 */
	private DiseaseTabooFoodBean getTabooFoodBean(String diseaseName, String illName, String tabooFood){
		DiseaseTabooFoodBean bean = new DiseaseTabooFoodBean();
		bean.setDiseaseName(diseaseName);
		bean.setIllName(illName);
		bean.setTabooFood(tabooFood);
		return bean;
	}
}
