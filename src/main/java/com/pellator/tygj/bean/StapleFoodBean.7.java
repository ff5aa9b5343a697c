package com.pellator.tygj.bean;

import android.text.TextUtils;
import com.pellator.tygj.db.entity.Cookbook;
import com.pellator.tygj.util.CharacterParser;
import com.pellator.tygj.util.PinyinComparatorStaple;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Random;

public class StapleFoodBean  {
	/****************************************************************************************************
	 ***************************************      各类食物供能占比表           *******************************
	 ****************************************************************************************************/
	// 分母数组
	private static double[] CPF60DenominatorArray = { 17, 15.5, 15, 13};
	private static double[] CPF55DenominatorArray = { 17, 15.5, 15, 13};
	private static double[] CPF50DenominatorArray = { 17, 15, 14.5, 12.5};
	private static double[] CPF45DenominatorArray = { 17, 15, 14.5, 12.5};
	private static double[] CPF40DenominatorArray = { 17, 15, 14.5, 12.5};
	// 份数数组
	private static double[] CPF40Array = {1   , 2  , 0.5 , 2  , 5.5, 1.5, 2  , 1.5, 2.5};
	private static double[] CPF45Array = {1   , 2  , 0.5 , 2  , 6.5, 1.5, 1  , 1  , 2.5};
	private static double[] CPF50Array = {1   , 2  , 0.5 , 2  , 7.5, 1  , 1  , 1  , 2  };
	private static double[] CPF55Array = {1   , 1.5, 0.5 , 2  , 8.5, 0.5, 1  , 1  , 2  };
	private static double[] CPF60Array = {1   , 1.5, 0.5 , 2  , 9.5, 0.5, 0.7, 1  , 1.3};	
	
	// 教育信息
	private String relationTip="";
	// 鸡蛋热量
	public double eggKcal(){
		return 90;
	}
	// 牛奶热量
	public double milkKcal(double kcalAllDay, int CPF)
	{
		int milkLocal = 1;
		double tempMilkKcal;
		switch (CPF)
		{
		case 60:
			// Every CPF case reads portion index 1 over denominator index 0. The result is snapped
			// to 135, 207 or 270 only. For example, 1700 kcal at CPF 60 gives 1700 × 1.5 / 17 =
			// 150, which rounds up to 207.
			tempMilkKcal = kcalAllDay * (CPF60Array[milkLocal] / CPF60DenominatorArray[0]);
			break;
		case 55:
			tempMilkKcal = kcalAllDay * (CPF55Array[milkLocal] / CPF55DenominatorArray[0]);
			break;
		case 50:
			tempMilkKcal = kcalAllDay * (CPF50Array[milkLocal] / CPF50DenominatorArray[0]);
			break;
		case 45:
			tempMilkKcal = kcalAllDay * (CPF45Array[milkLocal] / CPF45DenominatorArray[0]);
			break;
		case 40:
			tempMilkKcal = kcalAllDay * (CPF40Array[milkLocal] / CPF40DenominatorArray[0]);
			break;
		default:
			tempMilkKcal = kcalAllDay * (CPF60Array[milkLocal] / CPF60DenominatorArray[0]);
			break;
		}
		if (tempMilkKcal > 207.0){
			tempMilkKcal = 270;
		}else if(tempMilkKcal > 135.0){
			tempMilkKcal = 207;
		}else{
			tempMilkKcal = 135;
		}
		return tempMilkKcal;
	}

	// 水果热量
	public double fruitsKcal(double kcalAllDay, int CPF)
	{
		int fruitsLocal = 2;
		double tempFruitsKcal;
		switch (CPF)
		{
		case 60:
			tempFruitsKcal = kcalAllDay * (CPF60Array[fruitsLocal] / CPF60DenominatorArray[1]);
			break;
		case 55:
			tempFruitsKcal = kcalAllDay * (CPF55Array[fruitsLocal] / CPF55DenominatorArray[1]);
			break;
		case 50:
			tempFruitsKcal = kcalAllDay * (CPF50Array[fruitsLocal] / CPF50DenominatorArray[1]);
			break;
		case 45:
			tempFruitsKcal = kcalAllDay * (CPF45Array[fruitsLocal] / CPF45DenominatorArray[1]);
			break;
		case 40:
			tempFruitsKcal = kcalAllDay * (CPF40Array[fruitsLocal] / CPF40DenominatorArray[1]);
			break;
		default:
			tempFruitsKcal = kcalAllDay * (CPF60Array[fruitsLocal] / CPF60DenominatorArray[1]);
			break;
		}
		// Only 45 or 90 is returned. For example, 1550 × 0.5 / 15.5 = 50 gives 45.
		if (tempFruitsKcal >= 90){
			tempFruitsKcal = 90;
		}else{
			tempFruitsKcal = 45;
		}
		return tempFruitsKcal;
	}

	// 油脂热量
	public double oilKcal(double kcalAllDay, int CPF)
	{
		int oilLocal = 3;
		double tempOilKcal;
		switch (CPF)
		{
		case 60:
			tempOilKcal = kcalAllDay * (CPF60Array[oilLocal] / CPF60DenominatorArray[2]);
			break;
		case 55:
			tempOilKcal = kcalAllDay * (CPF55Array[oilLocal] / CPF55DenominatorArray[2]);
			break;
		case 50:
			tempOilKcal = kcalAllDay * (CPF50Array[oilLocal] / CPF50DenominatorArray[2]);
			break;
		case 45:
			tempOilKcal = kcalAllDay * (CPF45Array[oilLocal] / CPF45DenominatorArray[2]);
			break;
		case 40:
			tempOilKcal = kcalAllDay * (CPF40Array[oilLocal] / CPF40DenominatorArray[2]);
			break;
		default:
			tempOilKcal = kcalAllDay * (CPF60Array[oilLocal] / CPF60DenominatorArray[2]);
			break;
		}
		// The value is capped at 225 with no lower bound. For example, 1500 × 2 / 15 = 200 is
		// returned unchanged.
		if (tempOilKcal >= 225){
			tempOilKcal = 225;
		}
		return tempOilKcal;
	}

	// 主食热量
	public double stapleFoodKcal(double totalCaloriesADayOfCalories, double kcalAllDay, int CPF, double stapleFoodRate)
	{ // stapleFoodRate 低于40时直接按用户输入的比例计算
		double tempStapleFoodKcal;
		int stapleFoodLocal = 4;
		if (stapleFoodRate < 40){
			tempStapleFoodKcal = totalCaloriesADayOfCalories * stapleFoodRate / 100;
		}else{
			switch (CPF)
			{
			case 60:
				tempStapleFoodKcal = kcalAllDay * (CPF60Array[stapleFoodLocal] / CPF60DenominatorArray[3]);
				break;
			case 55:
				tempStapleFoodKcal = kcalAllDay * (CPF55Array[stapleFoodLocal] / CPF55DenominatorArray[3]);
				break;
			case 50:
				tempStapleFoodKcal = kcalAllDay * (CPF50Array[stapleFoodLocal] / CPF50DenominatorArray[3]);
				break;
			case 45:
				tempStapleFoodKcal = kcalAllDay * (CPF45Array[stapleFoodLocal] / CPF45DenominatorArray[3]);
				break;
			case 40:
				tempStapleFoodKcal = kcalAllDay * (CPF40Array[stapleFoodLocal] / CPF40DenominatorArray[3]);
				break;
			default:
				tempStapleFoodKcal = kcalAllDay * (CPF60Array[stapleFoodLocal] / CPF60DenominatorArray[3]);
				break;
			}
		}
		return tempStapleFoodKcal;
	}

	// 除以上外的几种食物热量-local，零食 - 水果并列
	public double otherKcal(double kcalAllDay, int CPF, int local)
	{
		double tempKcal;
		switch (CPF)
		{
		case 60:
			tempKcal = kcalAllDay * (CPF60Array[local] / CPF60DenominatorArray[3]);
			break;
		case 55:
			tempKcal = kcalAllDay * (CPF55Array[local] / CPF55DenominatorArray[3]);
			break;
		case 50:
			tempKcal = kcalAllDay * (CPF50Array[local] / CPF50DenominatorArray[3]);
			break;
		case 45:
			tempKcal = kcalAllDay * (CPF45Array[local] / CPF45DenominatorArray[3]);
			break;
		case 40:
			tempKcal = kcalAllDay * (CPF40Array[local] / CPF40DenominatorArray[3]);
			break;
		default:
			tempKcal = kcalAllDay * (CPF60Array[local] / CPF60DenominatorArray[3]);
			break;
		}
		return tempKcal;
	}
	
	// 辅食热量
	public double subsidiaryfoodOfCalories(double totalCaloriesADayOfCalories)
	{
		return 0.5375 * totalCaloriesADayOfCalories;
	}

	// 辅食换算千焦
	public double subsidiaryfoodOfKilojoule(double subsidiaryfoodOfCalories)
	{
		// 4.18 converts kcal to kJ.
		return (subsidiaryfoodOfCalories * 4.18);
	}

	// 辅食换算交换份定量：1份=90卡
	public double subsidiaryfoodOfExchange(double subsidiaryfoodOfCalories)
	{
		// One exchange portion is 90 kcal, the same value eggKcal returns. For example, 900 kcal
		// gives 10 portions.
		return (subsidiaryfoodOfCalories / 90.0);
	}
	
	/*
	 * 处理主食集合
	 */
	public static ArrayList<Cookbook> handleStapleList(List<Cookbook> allStaples){
		ArrayList<Cookbook> resultList = new ArrayList<Cookbook>();
		
		CharacterParser characterParser = CharacterParser.getInstance(); 
		PinyinComparatorStaple pinyinComparator = new PinyinComparatorStaple();
		// A null or empty input yields a new empty list rather than null.
		if(null == allStaples || allStaples.size() == 0){
			resultList = new ArrayList<Cookbook>();
		}else{
			
			for(Cookbook cb : allStaples){
			}
			
			ArrayList<Cookbook> review = new ArrayList<Cookbook>();
			for (Cookbook foods : allStaples) {
				String name = foods.getName();
				// An empty name sorts under "#", the same bucket as names whose initial is not A
				// to Z.
				if (TextUtils.isEmpty(name)) {
					name = "#";
				}
				String pinyin = characterParser.getSelling(name).substring(0, 1)
						.toUpperCase();
				if (pinyin.matches("[A-Z]")) {
					// Writes the initial onto the caller's Cookbook objects, so the input items
					// are changed as well as the returned list.
					foods.setNamePinYin(pinyin.toUpperCase());
				} else {
					foods.setNamePinYin("#");
				}
				review.add(foods);
			}
			Collections.sort(review, pinyinComparator);
			resultList = review;
		}
		return resultList;
	}
	
	// 主食根据选择次数和序号来排序
	public static void handleBySelectCountOrSerialNumber(List<Cookbook> allStaples){
		// Sorts the caller's list in place: higher select count first, then lower serial number
		// first, and 0 only when both are equal.
		Collections.sort(allStaples, new Comparator<Cookbook>(){
			@Override
			public int compare(Cookbook arg0, Cookbook arg1) {
				int flag = -1; //  arg0 在前、相等为0（不换位置）；arg1在前为1
				if(arg0.getSelectCount() <= arg1.getSelectCount()){
					if(arg0.getSelectCount() < arg1.getSelectCount()){
						flag = 1;
					}else{
						if(arg0.getSerialNumber() < arg1.getSerialNumber()){
							flag = -1;
						}else{
							flag = (arg0.getSerialNumber() > arg1.getSerialNumber()) ? 1 : 0;
						}
					}
				}
				return flag;
			}
		});
		
	}
	
	// 获取主食/主食热量  的教育
	public String getRelationTip(){
		return this.relationTip;
	}
	
	/**
	 * 格式化整数 传进来和需要的整数即可4舍5入
	 */
	public static int formatInteger(int num,int fnum) {
		// A zero multiple returns 0 instead of dividing by zero.
		if (fnum == 0) {
			return 0;
		}
		// Rounds half up to the nearest multiple of fnum. For example, 1234 with fnum 50 gives
		// quotient 24 and remainder 34, and 34 ≥ 25 gives 1250.
		int quotient = num / fnum;
		int remainder = num % fnum;
		if (remainder >= (fnum / 2)) {
			quotient++;
		}
		quotient = quotient * fnum;
		return quotient;
	}
	
	
	// 主食把关的教育信息，随机取一条
	public static String getGTEducation(){
		String normalEdc[] = {"使用主食把关，能帮您找到控制好血糖的最佳主食量！",
				"使用主食把关，控制好血糖的同时还能让您吃饱不饿！",
				"主食把关，能帮您控制好主食量，达到减少用药量的目标！",
				"每日主食把关，是您重视血糖管理的一种正确态度！",
				"主食把关，能督促您长期坚持主食控制！",
				"主食把关能快自动为您估算餐后血糖值，让您不测血糖也能了解自己的血糖情况！",
				"血糖（尤其餐后血糖），受主食影响最大。只有主食把关合理，血糖才能达标！",
				"使用主食把关，提升的是您对主食的认知能力（了解是否推荐、能吃多少），而这种认知直接关系着您血糖的好坏！",
				"主食把关，就是量化了您的“吃与动”，真正做到“吃、动两平衡，确保您的血糖平稳！",
				"正确的主食把关，可成功的将您的饮食、运动，用药量指导到“恰到好处”！",
				"主食把关能指导您将“主食与运动量”自由搭配，维持血糖达标！",
				"糖尿病最可怕的是并发症！主食把关不仅看住了您的血糖，更重要的是重心前移，守住了并发症的关口！",
				"用把关工具适当控制主食可减轻体重，减轻胰岛素的负担，让其休养生息，有利于疾病的恢复。",
				"主食把关工具可以告诉您哪些是优选主食，哪些是次选主食，哪些是禁忌主食，帮助您轻松选对主食并进行搭配。",
				"使用把关工具能够让您认清哪些是升糖快、高热量的禁忌主食，让您知道如何选择对的主食。",
				"想吃禁忌主食又害怕血糖失控怎么办？主食把关能够给您禁忌主食的最高摄入量，让您满足口福又不会血糖飙升。"};
		Random random = new Random();
		int index = random.nextInt(normalEdc.length);
		return normalEdc[index];
	}
}
