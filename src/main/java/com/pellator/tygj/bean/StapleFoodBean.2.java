package com.pellator.tygj.bean;

import android.text.TextUtils;
import com.pellator.tygj.db.dao.CookBookDao;
import com.pellator.tygj.db.entity.Cookbook;
import java.sql.SQLException;
import java.util.List;
import java.util.Random;

/**
 * Builds diet tip text for staple foods and computes recommended weight
 * ranges from the energy targets.
 */
public class StapleFoodBean {
	
	private double totalKcal = 0;//算法计算总热量
	private double minKcal = 0,maxKcal = 0;//主食区间推荐热量
	private double allReKcalThis = 0;//当前餐主食区推荐的基线热量
	private double allAcKcalThis = 0;//当前餐主食区提供的实际热量

	private List<Cookbook> stapleFoods;//当前餐主食区
	
	private CookBookDao mCookBookDao;
	
	private String getIndexTipTwo(Cookbook stapleFood1,Cookbook stapleFood2){
		Cookbook[] stapleFoods = {stapleFood1,stapleFood2};
		String tip = "";
		int[] levels = new int[2];
		// parseInt throws NumberFormatException if a level is not a plain integer.
		levels[0] = Integer.parseInt(stapleFoods[0].getLevel());
		levels[1] = Integer.parseInt(stapleFoods[1].getLevel());;
		if (levels[0] == 1 && levels[1] == 1) {
			tip = "【"+stapleFoods[0].getName()+"】和【"+
					stapleFoods[1].getName()+"】饱腹感强，升糖不快，是糖友优选主食，推荐您经常食用。";
		}else if (levels[0] == 2 && levels[1] == 2) {
			tip = "【"+stapleFoods[0].getName()+"】和【"+
					stapleFoods[1].getName()+"】升糖速度较快，是糖友次选主食，您要注意控量。";
		}else if (levels[0] > 2 && levels[1] > 2) {
			String mmName = "素馅包子";//数据匹配有问题时的默认处理
			Random rand = new Random();
			// One of the foods is picked at random, then one random entry of its comma-separated
			// matchA list.
			int a = rand.nextInt(stapleFoods.length);
			String[] matchAs = stapleFoods[a].getMatchA().split(",");
			//搭配主食只取其中一个
			Random r0 = new Random();
			int r = r0.nextInt(matchAs.length);
			Cookbook stapleFoodG;
			try {
				// An empty entry, a missing record or an SQLException all end with the default
				// name.
				if (!TextUtils.isEmpty(matchAs[r])) {
					stapleFoodG = mCookBookDao.getCookBookById(Integer.parseInt(matchAs[r]));
				}else {
					stapleFoodG =null;
				}
				if (stapleFoodG != null) {
					mmName = stapleFoodG.getName();
				}else {
					mmName = "素馅包子";//数据匹配有问题时的默认处理
				}
			} catch (SQLException e) {
				e.printStackTrace();
			}
			tip = "【"+stapleFoods[0].getName()+"】和【"+
					stapleFoods[1].getName()+"】都属于糖友禁忌主食，管家建议您只吃1种，"+
					"且要搭配【"+mmName+"】等优选主食，这样才能保证吃得饱，餐后血糖又不会过高。";
		}else {
			// Mixed levels fall back to one tip per food, joined by a newline.
			tip = getIndexTipOne(stapleFoods[0])+"\n"+getIndexTipOne(stapleFoods[1]);
		}
		return tip;
	}
	private String getIndexTipThree(Cookbook stapleFood1,Cookbook stapleFood2,Cookbook stapleFood3){
		String tip = "";
		Cookbook[] stapleFoods = {
				stapleFood1
				,stapleFood2
				,stapleFood3
				};
		int[] levels = new int[3];
		levels[0] = Integer.parseInt(stapleFoods[0].getLevel());
		// Every level above 2 is folded to 3, so different forbidden levels count as equal in the
		// comparisons below.
		if (levels[0] > 2) {
			levels[0] = 3;
		}
		levels[1] = Integer.parseInt(stapleFoods[1].getLevel());;
		if (levels[1] > 2 ) {
			levels[1] = 3;
		}
		levels[2] = Integer.parseInt(stapleFoods[2].getLevel());;
		if (levels[2] > 2) {
			levels[2] = 3;
		}
		// All equal gives one group tip; all different gives three single tips; otherwise the
		// matching pair goes through getIndexTipTwo and the odd one gets a single tip.
		if (levels[0]  == levels[1] && levels[0]  == levels[2] ) {
			if (levels[0]  == 1) {
				tip = "【"+stapleFoods[0].getName()+"】、【"+
						stapleFoods[1].getName()+"】、【"+stapleFoods[2].getName()+"】饱腹感强，升糖不快，是糖友优选主食，推荐您经常食用。";
			}else if (levels[0]  == 2) {
				tip = "【"+stapleFoods[0].getName()+"】、【"+
						stapleFoods[1].getName()+"】、【"+stapleFoods[2].getName()+"】升糖速度较快，是糖友次选主食，您要注意控量。";
			}else {
				// Starts empty, but every path below sets it, including after an SQLException.
				String mmName = "";
				Random rand = new Random();
				int a = rand.nextInt(stapleFoods.length);
				String[] matchAs = stapleFoods[a].getMatchA().split(",");
				//搭配主食只取其中一个
				Random r0 = new Random();
				int r = r0.nextInt(matchAs.length);
				Cookbook stapleFoodG = null;
				try {
					if (!TextUtils.isEmpty(matchAs[r])) {
						stapleFoodG = mCookBookDao.getCookBookById(Integer.parseInt(matchAs[r]));
					}
				} catch (SQLException e) {
					e.printStackTrace();
				}
				if (stapleFoodG != null) {
					mmName = stapleFoodG.getName();
				}else {
					mmName = "素馅包子";//数据匹配有问题时的默认处理
				}
				tip = "【"+stapleFoods[0].getName()+"】、【"+
						stapleFoods[1].getName()+"】、【"+stapleFoods[2].getName()
						+"】都属于糖友禁忌主食，管家建议您只吃1种，"+
						"且要搭配【"+mmName+"】等优选主食，这样才能保证吃得饱，餐后血糖又不会过高。";
			}
		//三种等级各不相同
		}else if (levels[0]  != levels[1] && levels[0]  != levels[2] && levels[1] != levels[2]) {
			tip = getIndexTipOne(stapleFoods[0])+"\n"+getIndexTipOne(stapleFoods[1])+"\n"+getIndexTipOne(stapleFoods[2]);
		}else {
			if (levels[0]  == levels[1]) {
				//up 0,1
				tip = getIndexTipTwo(stapleFoods[0], stapleFoods[1])+"\n"+getIndexTipOne(stapleFoods[2]);
			}else if (levels[0]  == levels[2]) {
				//up 0,2
				tip = getIndexTipTwo(stapleFoods[0], stapleFoods[2])+"\n"+getIndexTipOne(stapleFoods[1]);
			}else if (levels[1] == levels[2]) {
				//up 1,2
				tip = getIndexTipTwo(stapleFoods[1], stapleFoods[2])+"\n"+getIndexTipOne(stapleFoods[0]);
			}
		}
		return tip;
	}
	
	public void getRecommendWOfNew(int num){
		int stapleFoodsNum = stapleFoods.size();
		Cookbook[] stapleFoodOs = new Cookbook[stapleFoodsNum];
		int[] stapleFoodLevels = new int[stapleFoodOs.length];
		int[] minRecommendW = new int[stapleFoodOs.length];//主食最小推荐重量
		int[] maxRecommendW = new int[stapleFoodOs.length];//主食最大推荐重量
		
		allAcKcalThis = 0;//当用户第二次进入页面时，需要重新置零，否则会继续累加前面的值
		// Eaten kcal is actualW's fraction of allWeight times energyKcal, e.g. 50 of 100 g at 116
		// kcal adds 58.
		for (int i = 0; i < stapleFoodsNum; i++) {//当前餐已经吃过的算提供热量
			allAcKcalThis = allAcKcalThis + (stapleFoods.get(i).getActualW()/stapleFoods.get(i).getAllWeight())*stapleFoods.get(i).getEnergyKcal();
		}
		
		if (stapleFoodsNum == 1) {
			stapleFoodOs[0] = stapleFoods.get(0);
			stapleFoodLevels[0] = Integer.parseInt(stapleFoodOs[0].getLevel());
			// Only these two strings set the band; any other value leaves minKcal and maxKcal as
			// the previous call left them.
			if ("25%-50%".equals(stapleFoodOs[0].getRecommendKcal())) {
				  minKcal = totalKcal/3 *0.25;
				  maxKcal = totalKcal/3 * 0.50;
			}
			else if ("50%-75%".equals(stapleFoodOs[0].getRecommendKcal())) {
				  minKcal = totalKcal/3 * 0.50;
				  maxKcal = totalKcal/3 *0.75;
			}
			// Weight is the share of kcal scaled by the food's kcal per allWeight grams. Example:
			// totalKcal 1800 gives 600 per third, so "25%-50%" is 150-300 kcal; at 116 kcal per
			// 100 g that is round(129.3)=129 to round(258.6)=259 g.
			minRecommendW[0] = (int) Math.round(minKcal/stapleFoodOs[0].getEnergyKcal() * stapleFoodOs[0].getAllWeight());// 总重量 * ( 最小热量 /   每100g重量所对应的热量)
			maxRecommendW[0] = (int) Math.round(maxKcal/stapleFoodOs[0].getEnergyKcal() * stapleFoodOs[0].getAllWeight());
			stapleFoods.get(0).setRecommendRange(minRecommendW[0]+"-"+maxRecommendW[0]);
			if (num==0) {
				stapleFoods.get(0).setRecommendW(maxRecommendW[0]);
			}
		}else if (stapleFoodsNum == 2) {
			stapleFoodOs[0] = stapleFoods.get(0);
			stapleFoodOs[1] = stapleFoods.get(1);
			stapleFoodLevels[0] = Integer.parseInt(stapleFoodOs[0].getLevel());
			stapleFoodLevels[1] = Integer.parseInt(stapleFoodOs[1].getLevel());
			// If both are at or below level 2, or both above it, the band depends on both; a mixed
			// pair takes its band from the food at level 1 or 2 alone.
			if (stapleFoodLevels[0] < 3 && stapleFoodLevels[1] < 3 || stapleFoodLevels[0] > 2 && stapleFoodLevels[1] > 2) {
				if ("50%-75%".equals(stapleFoodOs[0].getRecommendKcal()) && "50%-75%".equals(stapleFoodOs[1].getRecommendKcal())) {
					  minKcal = totalKcal/3 * 0.50;
					  maxKcal = totalKcal/3 * 0.75;
				}else {
					  minKcal = totalKcal/3 * 0.25;
					  maxKcal = totalKcal/3 * 0.50;
				}
			}else {
				Cookbook stapleFoodF;
				if (stapleFoodLevels[0] < 3) {
					stapleFoodF = stapleFoodOs[0];
				}else {
					stapleFoodF = stapleFoodOs[1];
				}
				if ("25%-50%".equals(stapleFoodF.getRecommendKcal())) {
					  minKcal = totalKcal/3 *0.25;
					  maxKcal = totalKcal/3 * 0.50;
				}else if ("50%-75%".equals(stapleFoodF.getRecommendKcal())) {
					  minKcal = totalKcal/3 * 0.50;
					  maxKcal = totalKcal/3 * 0.75;
				}
			}
			// The meal band is split evenly, so each of the two foods gets half of minKcal and
			// maxKcal before converting to grams.
			minRecommendW[0] = (int) Math.round(minKcal/2/stapleFoodOs[0].getEnergyKcal() * stapleFoodOs[0].getAllWeight());// 总重量 * ( 最小热量 /   每100g重量所对应的热量)
			maxRecommendW[0] = (int) Math.round(maxKcal/2/stapleFoodOs[0].getEnergyKcal() * stapleFoodOs[0].getAllWeight());
			minRecommendW[1] = (int) Math.round(minKcal/2/stapleFoodOs[1].getEnergyKcal() * stapleFoodOs[1].getAllWeight());// 总重量 * ( 最小热量 /   每100g重量所对应的热量)
			maxRecommendW[1] = (int) Math.round(maxKcal/2/stapleFoodOs[1].getEnergyKcal() * stapleFoodOs[1].getAllWeight());
			stapleFoods.get(0).setRecommendRange(minRecommendW[0]+"-"+maxRecommendW[0]);
			stapleFoods.get(1).setRecommendRange(minRecommendW[1]+"-"+maxRecommendW[1]);
			if (num==0) {
				stapleFoods.get(0).setRecommendW(maxRecommendW[0]);
				stapleFoods.get(1).setRecommendW(maxRecommendW[1]);
			}
		}else if (stapleFoodsNum == 3) {
			stapleFoodOs[0] = stapleFoods.get(0);
			stapleFoodOs[1] = stapleFoods.get(1);
			stapleFoodOs[2] = stapleFoods.get(2);
			int count = 0;
			if ("25%-50%".equals(stapleFoodOs[0].getRecommendKcal())) {
				count = count+1;
			}
			if ("25%-50%".equals(stapleFoodOs[1].getRecommendKcal())) {
				count = count+1;
			}
			if ("25%-50%".equals(stapleFoodOs[2].getRecommendKcal())) {
				count = count+1;
			}
			// Two or more "25%-50%" foods pick the lower band; otherwise the higher one applies
			// even if one food is "25%-50%".
			if (count >= 2) {
				  minKcal = totalKcal/3 *0.25;
				  maxKcal = totalKcal/3 * 0.50;
			}else {
				  minKcal = totalKcal/3 * 0.50;
				  maxKcal = totalKcal/3 * 0.75;
			}
			// Each of the three foods gets a third of the band.
			minRecommendW[0] = (int) Math.round(minKcal/3/stapleFoodOs[0].getEnergyKcal() * stapleFoodOs[0].getAllWeight());// 总重量 * ( 最小热量 /   每100g重量所对应的热量)
			maxRecommendW[0] = (int) Math.round(maxKcal/3/stapleFoodOs[0].getEnergyKcal() * stapleFoodOs[0].getAllWeight());
			minRecommendW[1] = (int) Math.round(minKcal/3/stapleFoodOs[1].getEnergyKcal() * stapleFoodOs[1].getAllWeight());// 总重量 * ( 最小热量 /   每100g重量所对应的热量)
			maxRecommendW[1] = (int) Math.round(maxKcal/3/stapleFoodOs[1].getEnergyKcal() * stapleFoodOs[1].getAllWeight());
			minRecommendW[2] = (int) Math.round(minKcal/3/stapleFoodOs[2].getEnergyKcal() * stapleFoodOs[2].getAllWeight());// 总重量 * ( 最小热量 /   每100g重量所对应的热量)
			maxRecommendW[2] = (int) Math.round(maxKcal/3/stapleFoodOs[2].getEnergyKcal() * stapleFoodOs[2].getAllWeight());
			//获取推荐值的范围
			stapleFoods.get(0).setRecommendRange(minRecommendW[0]+"-"+maxRecommendW[0]);
			stapleFoods.get(1).setRecommendRange(minRecommendW[1]+"-"+maxRecommendW[1]);
			stapleFoods.get(2).setRecommendRange(minRecommendW[2]+"-"+maxRecommendW[2]);
			
			if (num==0) {
				stapleFoods.get(0).setRecommendW(maxRecommendW[0]);
				stapleFoods.get(1).setRecommendW(maxRecommendW[1]);
				stapleFoods.get(2).setRecommendW(maxRecommendW[2]);
			}
		}
		System.out.println("new_minKcal = "+minKcal+"---maxKcal = "+maxKcal);
		// Only num 0 writes the default weight and the baseline; other values refresh the ranges
		// alone.
		if (num==0) {
			if (allReKcalThis!=0) {
				allReKcalThis = 0;
			}
			// The baseline is the top of the band, matching the max weights written above.
			allReKcalThis = maxKcal;
			System.out.println("allReKcalThis__new = "+allReKcalThis);
		}
	}
	
}
