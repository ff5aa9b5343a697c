/*
 * Evaluates a person's eating and drinking habits as yes/no findings, using the latest archived
 * item values and the per-code value histories inherited from the base logic. Callers pass a
 * finding name to isExist, which sends it to one branch. Some branches hand the work to helper
 * classes built from the same values and history; others count history records against thresholds.
 * Many thresholds become stricter when other logics fetched through getBaseLogic report a listed
 * state. The salt and oil checks regroup the history by calendar day and score each day on its
 * own, and most history-based findings stay false until at least ten AI-00001397 records exist.
 */
package com.pellator.tygj.utilLogic.evaluateNew;

import com.pellator.tygj.db.entity.Cookbook;
import com.pellator.tygj.db.entity.CustArchiveValueOld;
import com.pellator.tygj.db.entity.MeatWeight;
import com.pellator.tygj.utilLogic.BaseFastLogic;
import com.pellator.tygj.utilLogic.ILogic;
import com.pellator.tygj.utilLogic.cookBook.CookBookUtil;
import com.pellator.tygj.utilLogic.disease.Bm;
import com.pellator.tygj.utilLogic.disease.Gns;
import com.pellator.tygj.utilLogic.disease.Gxb;
import com.pellator.tygj.utilLogic.disease.Nxgb;
import com.pellator.tygj.utilLogic.disease.Tnb;
import com.pellator.tygj.utilLogic.disease.Tnbsb;
import com.pellator.tygj.utilLogic.disease.Tnbz;
import com.pellator.tygj.utilLogic.disease.Tz;
import com.pellator.tygj.utilLogic.disease.Xhxky;
import com.pellator.tygj.utilLogic.disease.Xy;
import com.pellator.tygj.utilLogic.disease.Xz;
import com.pellator.tygj.utilLogic.disease.Yw;
import com.pellator.tygj.utilLogic.evaluateNew.methodClass.BuNaiLess;
import com.pellator.tygj.utilLogic.evaluateNew.methodClass.DaDouLess;
import com.pellator.tygj.utilLogic.evaluateNew.methodClass.EatCheck;
import com.pellator.tygj.utilLogic.evaluateNew.methodClass.MeatMoreOrLess;
import com.pellator.tygj.utilLogic.evaluateNew.methodClass.VegetableLess;
import com.pellator.tygj.utilLogic.evaluateNew.methodClass.XieBeiLess;
import com.pellator.tygj.utilLogic.standard.AgeUtil;
import com.pellator.tygj.utilLogic.standard.UAIndicatorStandard;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Holds no state of its own besides the static names array, so every isExist call recomputes its
 * answer from the inherited latest values and history.
 */
public class Eat extends BaseFastLogic{
	
	/**
	 * Habit findings that EatCheck answers from the latest values alone; any name in this list
	 * makes isExist return before history is consulted.
	 */
	private static String[] names = {"吃甜食","吃饭不节制，每餐十分饱","吃辛辣食物","吃生冷食物","吃粗纤维或较硬的食物","吃滚烫食物","喝浓茶/咖啡",
		"喝碳酸饮料","吃动物油","吃油炸食品","长期吃一种植物油","喝水少","经常在外就餐","常吃鱼虾等海鲜","常吃豆制品","常吃火锅","常喝肉汤",
		"吃饭快"};

	@Override
	public ILogic[] getLogicForParams() {
		return new ILogic[]{
				new Tz(),//超重与肥胖
				new Yw(),//腹型肥胖
				new Xz(),//血脂异常
				new Gxb(),//冠心病
				new Gns(),//高尿酸或痛风
				new Tnbsb(),//糖尿病肾病
				new Bm(),//便秘
				new Nxgb(),//脑血管疾病
				new Xhxky(),//消化性溃疡
				new Tnbz(),//糖尿病足
		};
	}
	
	@Override
	public Set<String> getHistoryParams(){
		// Collects the item codes whose history the checks below read, then adds the parent's
		// codes; the set drops any duplicates.
		Set<String> historyParams = new HashSet<>();
		historyParams.add("AI-00001236");
		historyParams.add("AI-00001237");
		historyParams.add("AI-00001238");
		historyParams.add("AI-00001403");
		historyParams.add("AI-00001404");
		historyParams.add("AI-00001405");
		historyParams.add("AI-00001918");
		historyParams.add("AI-00001406");
		historyParams.add("AI-00001919");
		historyParams.add("AI-00001920");
		historyParams.add("AI-00001407");
		historyParams.add("AI-00001921");
		historyParams.add("AI-00001408");
		historyParams.add("AI-00001409");
		historyParams.add("AI-00001412");
		historyParams.add("AI-00001413");
		historyParams.add("AI-00001414");
		historyParams.add("AI-00001411");
		historyParams.add("AI-00001410");
		historyParams.add("AI-00001425");
		historyParams.add("AI-00001398");
		historyParams.add("AI-00001401");
		historyParams.add("AI-00001400");
		historyParams.add("AI-00001402");
		historyParams.add("AI-00001399");
		historyParams.add("AI-00001397");
		historyParams.add("AI-00001416");
		historyParams.add("AI-00001417");
		historyParams.add("AI-00001419");
		historyParams.add("AI-00001420");
		historyParams.add("AI-00001418");
		historyParams.add("AI-00001424");
		historyParams.addAll(super.getHistoryParams());
		return historyParams;
	}
	
	
	
	/**
	 * @param name 情况的名称
	 * @param cookbooks 菜谱数据，由调用方传入
	 * @param srcList 肉类重量数据，由调用方传入
	 * @return boolean 是否存在该问题
	 **/
	public boolean isExist(String name,List<Cookbook> cookbooks,List<MeatWeight>  srcList){
		// Default answer. Branches that only assign result reach the final return, while others
		// return directly.
		boolean result = false;
		//一些饮食习惯方面的评估
		if(Arrays.asList(names).contains(name)){
			EatCheck ec = new EatCheck(this.getItemValuesLatest());
			return ec.getResult(name);
		}else{
			// Local reference to the history map, used by the meal, meat and vegetable branches.
			HashMap<String,List<CustArchiveValueOld>> valueHistory = this.getItemValueHistory();
			/**
			 * 一些三餐评估
			 */			
			if("早餐主食吃的多".equals(name) 
					|| "午餐主食吃的多".equals(name) 
					|| "晚餐主食吃的多".equals(name)
					|| "【**】餐主食吃的多".equals(name) 
					|| "早餐主食吃的少".equals(name) 
					|| "午餐主食吃的少".equals(name)
					|| "晚餐主食吃的少".equals(name)
					|| "【**】餐主食吃的少".equals(name)){
			    // Indexes the cookbooks by id text so dish ids stored as text in meal records can
			    // be looked up. A null cookbooks list gives an empty map, so every dish then adds
			    // 0 kcal.
			    HashMap<String, Cookbook> cookBookInfoMap = new HashMap<String, Cookbook>();					
			    for(int i = 0; cookbooks != null && i < cookbooks.size();i++){
			    	Cookbook cookbook = cookbooks.get(i);
			    	cookBookInfoMap.put(String.valueOf(cookbook.getId()), cookbook);
			    }  
			    // A null history returns false at once. Each single-meal branch also needs at
			    // least ten records for its code; with fewer, control runs on past this block,
			    // matches no later name, and the result stays false.
			    if("早餐主食吃的多".equals(name)){
			    	if(this.getItemValueHistory() == null){
			    		return false;
			    	}
			    	List<CustArchiveValueOld> list = new ArrayList<CustArchiveValueOld>();				
					if(valueHistory != null && valueHistory.get("AI-00001236")!= null && valueHistory.get("AI-00001236").size()>=10){
						list.addAll(valueHistory.get("AI-00001236"));
						// Type "1" selects the breakfast recommendation, and mode "1" counts meals
						// above the range.
						return getSomeMealMoreOrLess(list, cookBookInfoMap, "1","1");
					}					
			    }
			    if("午餐主食吃的多".equals(name)){		    	
			    	if(this.getItemValueHistory() == null){
			    		return false;
			    	}
			    	List<CustArchiveValueOld> list = new ArrayList<CustArchiveValueOld>();
					if(valueHistory != null && valueHistory.get("AI-00001237")!= null && valueHistory.get("AI-00001237").size()>=10){
						list.addAll(valueHistory.get("AI-00001237"));
						return getSomeMealMoreOrLess(list, cookBookInfoMap, "2","1");
					}				
			    }
			    if("晚餐主食吃的多".equals(name)){		    	
			    	if(this.getItemValueHistory() == null){
			    		return false;
			    	}
			    	List<CustArchiveValueOld> list = new ArrayList<CustArchiveValueOld>();
					if(valueHistory != null && valueHistory.get("AI-00001238")!= null && valueHistory.get("AI-00001238").size()>=10){
						list.addAll(valueHistory.get("AI-00001238"));
						return getSomeMealMoreOrLess(list, cookBookInfoMap, "3","1");
					}					
			    }
			    // Aggregate finding: true if any of the three single-meal checks is true, each run
			    // recursively with no meat data. If none is true, control falls through and the
			    // result stays false.
			    if("【**】餐主食吃的多".equals(name)){		    	
			    	if(this.getItemValueHistory() == null){
			    		return false;
			    	}				
					if(isExist("早餐主食吃的多",cookbooks,null) || isExist("午餐主食吃的多",cookbooks,null) || isExist("晚餐主食吃的多",cookbooks,null)){
						return true;
					}			
			    }
			    // The too-little variants mirror the too-much ones but pass mode "2", so meals
			    // below the range are counted instead.
			    if("早餐主食吃的少".equals(name)){		    	
			    	if(this.getItemValueHistory() == null){
			    		return false;
			    	}
			    	List<CustArchiveValueOld> list = new ArrayList<CustArchiveValueOld>();
					if(valueHistory != null && valueHistory.get("AI-00001236")!= null && valueHistory.get("AI-00001236").size()>=10){
						list.addAll(valueHistory.get("AI-00001236"));
						return getSomeMealMoreOrLess(list, cookBookInfoMap, "1","2");
					}					
			    }
			    if("午餐主食吃的少".equals(name)){		    	
			    	if(this.getItemValueHistory() == null){
			    		return false;
			    	}
			    	List<CustArchiveValueOld> list = new ArrayList<CustArchiveValueOld>();
					if(valueHistory != null && valueHistory.get("AI-00001237")!= null && valueHistory.get("AI-00001237").size()>=10){
						list.addAll(valueHistory.get("AI-00001237"));
						return getSomeMealMoreOrLess(list, cookBookInfoMap, "2","2");
					}					
			    }
			    if("晚餐主食吃的少".equals(name)){		    	
			    	if(this.getItemValueHistory() == null){
			    		return false;
			    	}
			    	List<CustArchiveValueOld> list = new ArrayList<CustArchiveValueOld>();
					if(valueHistory != null && valueHistory.get("AI-00001238")!= null && valueHistory.get("AI-00001238").size()>=10){
						list.addAll(valueHistory.get("AI-00001238"));
						return getSomeMealMoreOrLess(list, cookBookInfoMap, "3","2");
					}					
			    }
			    if("【**】餐主食吃的少".equals(name)){		    	
			    	if(this.getItemValueHistory() == null){
			    		return false;
			    	}				
					if(isExist("早餐主食吃的少",cookbooks,null) || isExist("午餐主食吃的少",cookbooks,null) || isExist("晚餐主食吃的少",cookbooks,null)){
						return true;
					}			
			    }	    
			}
			// recordTimes is the number of AI-00001397 history records; most branches below treat
			// it as the count of logged entries and require at least ten.
			int recordTimes = 0;
			if(this.getItemValueHistory() != null && this.itemValueHistory.get("AI-00001397") != null){
				recordTimes = this.itemValueHistory.get("AI-00001397").size();
			}
			if("吃肉多".equals(name)){
				if(this.getItemValueHistory() == null || recordTimes < 10){
					return false;
				}
				// MeatMoreOrLess makes the meat judgement: mode "1" asks about too much and "2"
				// about too little, with srcList supplying the caller's meat weights.
				MeatMoreOrLess meatMoreOrLess = new MeatMoreOrLess(this.itemValuesLatest,valueHistory,srcList);
				result = meatMoreOrLess.getEatMeatSituation(valueHistory,"1");
			}else if("吃肉少".equals(name)){
				if(this.getItemValueHistory() == null || recordTimes < 10){
					return false;
				}
				MeatMoreOrLess meatMoreOrLess = new MeatMoreOrLess(this.itemValuesLatest,valueHistory,srcList);	
				result = meatMoreOrLess.getEatMeatSituation(valueHistory,"2");
			}else if("蔬菜吃的少".equals(name)){
				if(this.getItemValueHistory() == null || recordTimes < 10){
					return false;
				}
				// VegetableLess judges from the history; like the meat branches, it needs ten
				// records first.
				VegetableLess vegetableLess = new VegetableLess(this.itemValuesLatest,valueHistory);					
				result = vegetableLess.getEatVegetableLess(valueHistory);
			}else if("常吃肥肉".equals(name)){
				// This branch needs only more than three records, unlike the ten required
				// elsewhere.
				if(this.getItemValueHistory() == null || recordTimes <= 3){
					return false;
				}
				Tz tz = getBaseLogic(Tz.class);
				Yw yw = getBaseLogic(Yw.class);
				Xz xz = getBaseLogic(Xz.class);
				Gxb gxb = getBaseLogic(Gxb.class);
				boolean bfz = false;
				// Any listed Tz, Yw, Xz or Gxb state lowers the number of AI-00001405 records
				// allowed before the finding fires.
				if(tz.isDisease("超重！") || tz.isDisease("轻中度肥胖！") || tz.isDisease("重度肥胖！") || tz.isDisease("极重度肥胖！") || 
						yw.isDisease("腹型肥胖1级！") || yw.isDisease("腹型肥胖2级！") || yw.isDisease("腹型肥胖3级！") || 
						xz.isDisease("高血脂(血脂异常)") || xz.isDisease("胆固醇轻度升高！") || xz.isDisease("胆固醇中重度升高！") ||
						xz.isDisease("甘油三酯轻度升高！") || xz.isDisease("甘油三酯中度升高！") || xz.isDisease("甘油三酯重度升高！") ||
						xz.isDisease("低密度脂蛋白正常偏高！") || xz.isDisease("低密度脂蛋白轻度升高！") || xz.isDisease("低密度脂蛋白中重度升高！") ||
						xz.isDisease("高密度脂蛋白低！") || gxb.isDisease("冠心病高危") || gxb.isDisease("冠心病") || gxb.isDisease("心肌缺血！") || gxb.isDisease("心肌缺血") || 
						gxb.isDisease("心绞痛！") || gxb.isDisease("心绞痛") || gxb.isDisease("心肌梗死！") || gxb.isDisease("心肌梗死") || gxb.isDisease("冠心病术后")){
					bfz = true;
				}
				// With such a state, more than 3 AI-00001405 records trigger the finding; without
				// one, more than 5 are needed. For example, 4 records give true only when a state
				// is present.
				if(bfz){
					int eatTimes = 0;
					eatTimes = this.getItemValueHistory().get("AI-00001405") != null?this.getItemValueHistory().get("AI-00001405").size():0;
					if(eatTimes > 3){
						return true;
					}
				}else{
					int eatTimes = 0;
					eatTimes = this.getItemValueHistory().get("AI-00001405") != null?this.getItemValueHistory().get("AI-00001405").size():0;
					if(eatTimes > 5){
						return true;
					}
				}
			}else if("很少吃鱼虾贝类".equals(name)){
				if(this.getItemValueHistory() == null || recordTimes < 10){
					return false;
				}
				Gns gns = getBaseLogic(Gns.class);
				boolean bfz = false;
				// Any listed Gns state suppresses this finding entirely, so result stays false.
				if(gns.isDisease("高尿酸") || gns.isDisease("尿酸轻度升高！") || gns.isDisease("尿酸中度升高！") || 
					gns.isDisease("尿酸重度升高！") || gns.isDisease("痛风") || gns.isDisease("痛风缓解期") || gns.isDisease("痛风发作期")){
					bfz = true;
				}
				if(bfz){
					result = false;
				}else{
					XieBeiLess xbLess = new XieBeiLess(this.itemValuesLatest,valueHistory);	
					ArrayList<String> codes = new ArrayList<String>();
					codes.add("AI-00001412");
					codes.add("AI-00001413");
					codes.add("AI-00001414");
					// XieBeiLess judges the three seafood codes together with a 0.2 ratio.
					result = xbLess.getEatXieBeiSituation(valueHistory,codes,0.2);
				}			
			}else if("常吃动物内脏".equals(name)){
				if(this.getItemValueHistory() == null || recordTimes < 10){
					return false;
				}
				int eatTimes = 0;
				eatTimes = this.getItemValueHistory().get("AI-00001411") != null?this.getItemValueHistory().get("AI-00001411").size():0;					
				// Fires if the AI-00001411 records exceed half of recordTimes or exceed 15. For
				// example, with 20 records, 11 is enough because 11 > 10. The guard above already
				// ensures recordTimes >= 10 here.
				if(recordTimes >= 10 && (eatTimes > recordTimes *0.5 || eatTimes > 15)){
					return true;
				}
			}else if("常吃带皮鸡鸭肉".equals(name)){
				if(this.getItemValueHistory() == null || recordTimes < 10){
					return false;
				}
				int eatTimes = 0;
				eatTimes = this.getItemValueHistory().get("AI-00001409") != null?this.getItemValueHistory().get("AI-00001409").size():0;					
				// Same rule as the previous branch, applied to AI-00001409 records.
				if(recordTimes >= 10 && (eatTimes > recordTimes *0.5 || eatTimes > 15)){
					return true;
				}
			}else if("油超标".equals(name)){
				if(this.getItemValueHistory() == null || recordTimes < 10){
					return false;
				}
				// isExistTimes counts the days whose cooking-method amounts score as too oily. The
				// finding needs at least 60% of recordTimes or more than 15 days; for example, 12
				// days out of 20 is enough because 12 >= 12.
				int existTimes = this.isExistTimes("油超标");
				if(existTimes >= recordTimes * 0.6 || existTimes > 15){
					return true;
				}else{
					return false;
				} 		 				
			}else if("盐超标".equals(name)){
				if(this.getItemValueHistory() == null || recordTimes < 10){
					return false;
				}
				int existTimes = this.isExistTimes("盐超标");
				// Same ratio rule with the salt scoring; 11 days out of 20 would not be enough.
				if(existTimes >= recordTimes * 0.6 || existTimes > 15){
					return true;
				}else{
					return false;
				}
				
			}else if("很少吃蛋类".equals(name)){
				if(this.getItemValueHistory() == null || recordTimes < 10){
					return false;
				}
				// A "Y" under AI-00001553, which getBuNaiTimes reads as the intolerance flag
				// paired with AI-00001399, skips the check and returns false. A null latest map
				// also returns false.
				if(this.getItemValuesLatest() != null && !"Y".equals(this.getItemValuesLatest().get("AI-00001553"))){
					BuNaiLess bnLess = new BuNaiLess(this.itemValuesLatest,valueHistory);
					List<String> codes = new ArrayList<String>();
					codes.add("AI-00001399");
					// BuNaiLess receives the single intake code directly.
					result = bnLess.getEatBuNaiLess(valueHistory,"AI-00001399");
				}else{
					return false;
				}							
			}else if("很少喝牛奶".equals(name)){
				if(this.getItemValueHistory() == null || recordTimes < 10){
					return false;
				}
				// Same pattern: the AI-00001551 flag suppresses the check, and AI-00001402 is
				// judged.
				if(this.getItemValuesLatest() != null && !"Y".equals(this.getItemValuesLatest().get("AI-00001551"))){
					BuNaiLess bnLess = new BuNaiLess(this.itemValuesLatest,valueHistory);
					List<String> codes = new ArrayList<String>();
					codes.add("AI-00001402");
					result = bnLess.getEatBuNaiLess(valueHistory,"AI-00001402");
				}else{
					return false;
				}
				
			}else if("很少吃大豆及豆制品".equals(name)){
				if(this.getItemValueHistory() == null || recordTimes < 10){
					return false;
				}
				Tnbsb tnbsb=getBaseLogic(Tnbsb.class);				
				boolean bfz = false;
				// Any listed stage state from Tnbsb, or a "Y" under AI-00001556, returns false
				// without judging AI-00001400.
				if(tnbsb.isDisease("糖尿病肾病3期！") || tnbsb.isDisease("糖尿病肾病3期") || tnbsb.isDisease("糖尿病肾病4期！") || tnbsb.isDisease("糖尿病肾病4期") || tnbsb.isDisease("糖尿病肾病5期！") || tnbsb.isDisease("糖尿病肾病5期")){
					bfz = true;
				}
				if(this.getItemValuesLatest() != null && !bfz && !"Y".equals(this.getItemValuesLatest().get("AI-00001556"))){
					DaDouLess xbLess = new DaDouLess(this.itemValuesLatest,valueHistory);	
					ArrayList<String> codes = new ArrayList<String>();
					codes.add("AI-00001400");
					// DaDouLess uses a 0.5 ratio on AI-00001400, unlike the 0.2 used for the
					// seafood codes.
					result = xbLess.getEatDaDouSituation(valueHistory,codes,0.5);
				}else{
					return false;
				}
			}else if("很少吃坚果".equals(name)){
				if(this.getItemValueHistory() == null || recordTimes < 10){
					return false;
				}
				// Follows the same pattern with flag AI-00001554 and intake code AI-00001401.
				if(this.getItemValuesLatest() != null && !"Y".equals(this.getItemValuesLatest().get("AI-00001554"))){
					BuNaiLess bnLess = new BuNaiLess(this.itemValuesLatest,valueHistory);
					List<String> codes = new ArrayList<String>();
					codes.add("AI-00001401");
					result = bnLess.getEatBuNaiLess(valueHistory,"AI-00001401");
				}else{
					return false;
				}
			}else if("粗粮吃的少".equals(name)){
	    		if(this.getItemValueHistory() == null || recordTimes < 10){
					return false;
				}
				// Compares each AI-00001397 value with a standard that depends on disease state;
				// see eatCoarseFoodGrainLess.
				return result = eatCoarseFoodGrainLess(recordTimes);

			}else if("吃不耐受食物".equals(name)){
				if(this.getItemValueHistory() == null || recordTimes < 10){
					return false;
				}
				int eatBunai = 0;			
				// Counts intake records for four flag and code pairs; only pairs whose flag is "Y"
				// in the latest values contribute.
				eatBunai = getBuNaiTimes("AI-00001553","AI-00001399") + getBuNaiTimes("AI-00001551","AI-00001402")  + getBuNaiTimes("AI-00001556","AI-00001400") + getBuNaiTimes("AI-00001554","AI-00001401");
				// True when those records reach 20% of recordTimes; with 10 records, 2 are enough.
				if(eatBunai >= recordTimes *0.2){
					return true;
				}	
			}else if("喝水多".equals(name)){
				// Needs only the latest values, not ten history records.
				if(this.getItemValuesLatest() == null){
					return false;
				}
				String water = this.getItemValuesLatest().get("AI-00001472");
				String piss = this.getItemValuesLatest().get("AI-00001471");
				// Both values must be present, or the finding is false.
				if(water == null || piss == null){
					return false;
				}
				double waterD = Double.parseDouble(water);
				double pissD = Double.parseDouble(piss);
				// Intake minus output of at least 500 counts as too much. For example, 2300 and
				// 1700 give 600, which is true.
				if(waterD - pissD >= 500){
					return true;
				}
			}else if("喝水少".equals(name)){
				// Low intake is judged only when the high-intake check is false. The recursion
				// passes null lists because that branch reads only latest values.
				if(!isExist("喝水多", null, null)){
					Gns gns = getBaseLogic(Gns.class);
					boolean isTffzq = gns.isDisease("痛风发作期");
					boolean isTfhjq = gns.isDisease("痛风缓解期");
					boolean isGns = gns.isDisease("高尿酸");					
					String water = this.itemValuesLatest.get("AI-00001472");
					// A missing water value counts as 0, so every threshold below that pairs with
					// a matching state will fire.
					double waterD = 0;
					if(water != null){
						waterD = Double.parseDouble(water);
					}
					// Age comes from AgeUtil applied to the AI-00000388 value, and uaStand is the
					// grade text UAIndicatorStandard returns for the AI-00000381 value.
					int age = AgeUtil.getAge(this.itemValuesLatest.get("AI-00000388"));
					UAIndicatorStandard ua = this.getBaseLogic(UAIndicatorStandard.class);
					String uaStand = ua.getRelust(this.itemValuesLatest.get("AI-00000381"));
					// The checks run in order, and the first match returns true. Each one pairs a
					// uaStand grade or a Gns state with an age band (under 60, 60 to 80, over 80)
					// and a minimum intake. For example, age 65 with uaStand "中度升高" and 2200
					// returns true because 2200 < 2500.
					if(isGns && waterD < 2000){
						return true;
					}
					
					if("轻度升高".equals(uaStand) && waterD < 2000){
						return true;
					}
					
					if("中度升高".equals(uaStand)){
						if(age < 60 && waterD < 2500){
							return true;
						}
						
						if(age >= 60 && age <= 80 && waterD < 2500){
							return true;
						}
						
						if(age > 80 && waterD < 2000){
							return true;
						}
					}
					
					if("重度升高".equals(uaStand)){
						if(age < 60 && waterD < 3000){
							return true;
						}
						
						if(age >= 60 && age <= 80 && waterD < 2500){
							return true;
						}
						
						if(age > 80 && waterD < 2000){
							return true;
						}
					}
					
					if(isTffzq){
						if(age < 60 && waterD < 3000){
							return true;
						}
						
						if(age >= 60 && age <= 80 && waterD < 2500){
							return true;
						}
						
						if(age > 80 && waterD < 2000){
							return true;
						}
					}
					
					// When Gns reports the isTfhjq state and uaStand is "正常" or "达标", the limits
					// are lowest: 2000 up to age 80 and 1500 above.
					if(isTfhjq && ("正常".equals(uaStand) || "达标".equals(uaStand))){
						if(age < 60 && waterD < 2000){
							return true;
						}
						
						if(age >= 60 && age <= 80 && waterD < 2000){
							return true;
						}
						
						if(age > 80 && waterD < 1500){
							return true;
						}
					}
					
					if(isTfhjq && "正常偏高".equals(uaStand)){
						if(age < 60 && waterD < 2500){
							return true;
						}
						
						if(age >= 60 && age <= 80 && waterD < 2500){
							return true;
						}
						
						if(age > 80 && waterD < 2000){
							return true;
						}
					}
					
					if(isTfhjq && "轻度升高".equals(uaStand)){
						if(age < 60 && waterD < 3000){
							return true;
						}
						
						if(age >= 60 && age <= 80 && waterD < 2500){
							return true;
						}
						
						if(age > 80 && waterD < 2000){
							return true;
						}
					}
					
					if(isTfhjq && "中度升高".equals(uaStand)){
						if(age < 60 && waterD < 3000){
							return true;
						}
						
						if(age >= 60 && age <= 80 && waterD < 2500){
							return true;
						}
						
						if(age > 80 && waterD < 2000){
							return true;
						}
					}
					
					if(isTfhjq && "重度升高".equals(uaStand)){
						if(age < 60 && waterD < 3000){
							return true;
						}
						
						if(age >= 60 && age <= 80 && waterD < 2500){
							return true;
						}
						
						if(age > 80 && waterD < 2000){
							return true;
						}
					}
					
					// Fallback: intake under 1500 also counts as too little when Bm reports its
					// listed state or when Nxgb, Gxb or Tnb reports any managed disease.
					Bm bm = getBaseLogic(Bm.class); 
					Nxgb nxgb = getBaseLogic(Nxgb.class);
					Gxb gxb = getBaseLogic(Gxb.class);
					Tnb tnb = getBaseLogic(Tnb.class);
					if(waterD < 1500 && (bm.isDisease("便秘") || 
							(nxgb.getManagerDiseases() != null && nxgb.getManagerDiseases().length >0) || 
							(gxb.getManagerDiseases() != null && gxb.getManagerDiseases().length >0) || 
							(tnb.getManagerDiseases() != null && tnb.getManagerDiseases().length > 0))){
								return true;
					}
				}
			}else if("饮酒超量".equals(name)){
				// Each amount defaults to 0 when absent, and any parse failure inside the try
				// returns false.
				if(this.itemValuesLatest == null){
					return false;
				}
				try{
					double bj = 0;
					if(this.itemValuesLatest.get("AI-00001462") != null){
						bj = Double.parseDouble(this.itemValuesLatest.get("AI-00001462"));
					}
					double pj = 0;
					if(this.itemValuesLatest.get("AI-00001463") != null){
						pj = Double.parseDouble(this.itemValuesLatest.get("AI-00001463"));
					}
					double d = 0;
					if(this.itemValuesLatest.get("AI-00001464") != null){
						d =Double.parseDouble(this.itemValuesLatest.get("AI-00001464"));
					}
					// The limits apply only when AI-00001458 is "2"; any one amount over its limit
					// (50, 600 or 150) is enough.
					if("2".equals(this.itemValuesLatest.get("AI-00001458"))){
						if(bj > 50 || pj > 600 || d > 150){
							return true;
						}
					}
				}catch (Exception e){
					return false;
				}
			}
		}
		return  result;
	}
	/**
	 * @Descritpion 获取不耐受食物的次数
	 * @param code1 是否不耐受的key值
	 * @param code2 食物是否摄入的key值
	 */
	private int getBuNaiTimes(String code1,String code2){
		// Returns 0 unless code2 has history and the latest value for code1 is exactly "Y";
		// records with a null value are skipped.
		int times = 0;
		if(this.itemValueHistory.get(code2) != null && "Y".equals(this.itemValuesLatest.get(code1))){
			List<CustArchiveValueOld> list = this.itemValueHistory.get(code2);
			for(int i = 0 ; i < list.size(); i++){
				CustArchiveValueOld valueOld = list.get(i);
				if(valueOld.getValue() != null){
					String[] codes = new String[]{"AI-00001399","AI-00001402","AI-00001401"};
					// For AI-00001399, AI-00001402 and AI-00001401, any value other than "0"
					// counts. Other codes, such as AI-00001400, count only "1", "2" or "3". For
					// example, values 0, 1 and 4 count 2 in the first group but 1 for AI-00001400.
					if(Arrays.asList(codes).contains(code2)){
						if(!"0".equals(valueOld.getValue())){
							times++;
						}
					}else if("1".equals(valueOld.getValue()) || "2".equals(valueOld.getValue()) || "3".equals(valueOld.getValue())){
						times++;
					}
				}
			}
		}
		return times;
	}
	/**
	 * @Description 粗粮吃的少
	 */
	private boolean eatCoarseFoodGrainLess(int recordTimes){
		//便秘标志位
		Bm bm = getBaseLogic(Bm.class);				
		// bfz1 is set by any listed Bm, Xz, Nxgb or Gxb state, or by any disease from Tz or Yw;
		// bfz2 is set when Xhxky reports any disease.
		boolean bfz1 = false;
		Xz xz = getBaseLogic(Xz.class);
		Tz tz = getBaseLogic(Tz.class);
		Yw yw = getBaseLogic(Yw.class); 
		Nxgb nxgb = getBaseLogic(Nxgb.class);
		Gxb gxb = getBaseLogic(Gxb.class);
		//消化性溃疡标识符
		Xhxky xhxky = getBaseLogic(Xhxky.class);
		boolean bfz2 = false;
		//判断便秘、血脂异常、肥胖及心脑血管病是否存在
		if(bm.isDisease("便秘") || xz.isDisease("高血脂(血脂异常)") ||
		xz.isDisease("胆固醇轻度升高！") || xz.isDisease("胆固醇中重度升高！") || 
		xz.isDisease("甘油三酯轻度升高！") || xz.isDisease("甘油三酯中度升高！") ||
		xz.isDisease("甘油三酯重度升高！") || xz.isDisease("低密度脂蛋白正常偏高！") || 
		xz.isDisease("低密度脂蛋白轻度升高！") || xz.isDisease("低密度脂蛋白中重度升高！") || 
		tz.getDiseases().length > 0 || yw.getDiseases().length > 0 || 
		nxgb.isDisease("脑血管病高危") || nxgb.isDisease("脑血管病？") || 
		nxgb.isDisease("脑血管病") || nxgb.isDisease("脑动脉硬化") || 
		nxgb.isDisease("脑供血不足！") || nxgb.isDisease("脑供血不足") || 
		nxgb.isDisease("短暂性脑缺血发作！") || nxgb.isDisease("短暂性脑缺血发作") || 
		nxgb.isDisease("脑梗塞！") || nxgb.isDisease("脑出血！") || 
		nxgb.isDisease("脑梗塞") || nxgb.isDisease("脑出血") || 
		nxgb.isDisease("脑中风后遗症！") || nxgb.isDisease("脑中风后遗症") ||
		gxb.isDisease("冠心病高危") || gxb.isDisease("冠心病") || 
		gxb.isDisease("心肌缺血！") || gxb.isDisease("心肌缺血") || 
		gxb.isDisease("心绞痛！") || gxb.isDisease("心绞痛") || 
		gxb.isDisease("心肌梗死！") || gxb.isDisease("心肌梗死") || 
		gxb.isDisease("冠心病术后")){
			bfz1 = true;
		}
		
		// 判断消化性溃疡是否存在
		if(xhxky.getDiseases().length > 0){
			bfz2 = true;
		}
								
		//获取AI-00001397的历史记录
		List<CustArchiveValueOld> list = this.getItemValueHistory().get("AI-00001397"); 
		
		// Without AI-00001397 history, this check is false.
		if(list == null){
			return false;
		}else{
			int lessTimes = 0;
			// bfz1 takes precedence, so its standard of 40 applies even when bfz2 is also set.
			// bfz2 alone gives 20, and neither gives 25.
			if(bfz1){		
				lessTimes = getLessTimes(list,40);					
			}else if(bfz2){
				lessTimes = getLessTimes(list,20);
			}else{
				lessTimes = getLessTimes(list,25);
			}
			// True when the values below the standard reach 20% of recordTimes. The list is the
			// same history that recordTimes counts, so with 10 records, 2 low values are enough.
			if(lessTimes >= recordTimes * 0.2){
				return true;
			}
		}
		return false;
	}
	/**
	 * @Descritpion 判断记录值小于标准值的次数
	 */
	private int getLessTimes(List<CustArchiveValueOld> list,int standard){
		// Counts records whose value parsed as a double is strictly below standard; a value equal
		// to the standard does not count.
		int lessTimes = 0;
		for(int i = 0; i < list.size();i++){		
			CustArchiveValueOld old = list.get(i);
			double bili = Double.parseDouble(old.getValue());
			if(bili < standard){
				lessTimes++;
			}
		}
		return lessTimes;
	}
	private double StringToDouble(String str){
		// Maps null to 0; the callers below test for null first, so they always receive the parsed
		// value.
		return str != null?Double.parseDouble(str):0;
	}
	/**
	 * @Description 主食的吃多个少的判断规则
	 * @type 某餐的主食 1:早餐的主食 2：午餐的主食3：晚餐的主食
	 * @moreOrless 大于推荐范围为1 小于推荐范围为2
	 */
	private boolean getSomeMealMoreOrLess(List<CustArchiveValueOld> custArchiveValueOlds,HashMap<String, Cookbook> cookBookInfoMap,String type,String moreOrLess){
		
		if(custArchiveValueOlds != null){
			List<CustArchiveValueOld> someMeal = custArchiveValueOlds;		
			// eatTimes is the number of meal records. The check returns true as soon as the
			// counted meals reach 60% of it, so later records are not scanned.
			int eatTimes = custArchiveValueOlds.size();
			int moreTimes = 0;
			for(int i = 0; i < someMeal.size();i++){
				CustArchiveValueOld valueOld = someMeal.get(i);
				// The range is computed from the dishes of this one record, so each meal gets its
				// own range.
				double[] recommendRange = getSomeStapleFoodRecommendUtil(type, cookBookInfoMap, valueOld);
				CustArchiveValueOld valueOld2 = someMeal.get(i);
				double sumKC = 0;
				// Each record value is a semicolon-separated list of dishes. Each dish is a
				// comma-separated entry whose first field is a cookbook id and whose third field
				// is a weight.
				String[] values = valueOld2.getValue().split(";");
				for(int j = 0; j < values.length; j++){
					String [] value = values[j].split(",");
					// Energy density is kcal per unit of the dish's total weight, or 0 when the
					// dish or its figures are missing. For example, a dish of 300 kcal over 200
					// weight, eaten at 150, adds 150 * 1.5 = 225.
					double d = (cookBookInfoMap.get(value[0]) == null || cookBookInfoMap.get(value[0]).getEnergyKcal() == null || cookBookInfoMap.get(value[0]).getAllWeight() == null) ? 0 :cookBookInfoMap.get(value[0]).getEnergyKcal().doubleValue()/cookBookInfoMap.get(value[0]).getAllWeight().doubleValue();
					sumKC += (Double.parseDouble(value[2])) * d;
				}
				if("1".equals(moreOrLess)){
					// A 5% margin applies. With an upper bound of 600, only totals above 630 count
					// as too much; with a lower bound of 400, only totals under 380 count as too
					// little.
					if(sumKC > recommendRange[1] * (1 + 0.05)){
						moreTimes++;
					}
				}
				if("2".equals(moreOrLess)){
					if(sumKC < recommendRange[0] * (1 - 0.05)){
						moreTimes++;
					}
				}					
				// With 10 records, the sixth matching meal returns true.
				if(moreTimes >= eatTimes * 0.6){
					return true;
				}
			}					
		}
		return false;
	}
	/**
	 * @Descritpion 获取某餐的主食推荐值范围
	 * @param type 1:早餐主食2：午餐主食3：晚餐主食
	 */
	private double[] getSomeStapleFoodRecommendUtil(String type,HashMap<String, Cookbook> cookBookInfoMap,CustArchiveValueOld valueOld){
		// Copies the indexed cookbooks back into a list for CookBookUtil; their order follows the
		// HashMap.
		List<Cookbook> cookbooks = new ArrayList<Cookbook>();
		 for(Cookbook cb : cookBookInfoMap.values()){
			 cookbooks.add(cb);
		 }
		// Stays {0, 0} for any type other than "1", "2" or "3".
		double[] recommendRange = new double[2];
		if("1".equals(type)){
			String[] bf = valueOld.getValue().split(";");
			long[] bfIds = new long[bf.length];
			for(int i = 0; i< bf.length;i++){
				bfIds[i] = Long.parseLong(bf[i].split(",")[0]);
			}
			// A new CookBookUtil receives this evaluation's latest values and history before
			// computing; the last argument, 0, is the same in all three branches.
			CookBookUtil cbUtil = new CookBookUtil();
			cbUtil.setItemValueHistory(this.itemValueHistory);
			cbUtil.setItemValuesLatest(this.itemValuesLatest);
			recommendRange = cbUtil.getRecommendRange(bfIds,cookbooks,0);
		}
		
		// The lunch and dinner branches repeat the breakfast steps; only the type test differs.
		if("2".equals(type)){
			String[] lu = valueOld.getValue().split(";");
			long[] luIds = new long[lu.length];
			for(int i = 0; i <lu.length ; i++){
				luIds[i] = Long.parseLong(lu[i].split(",")[0]);
			}
			
			CookBookUtil cbUtil = new CookBookUtil();
			cbUtil.setItemValueHistory(this.itemValueHistory);
			cbUtil.setItemValuesLatest(this.itemValuesLatest);
			recommendRange = cbUtil.getRecommendRange(luIds,cookbooks,0);
		}
		
		if("3".equals(type)){
			String[] di = valueOld.getValue().split(";");
			long[] diIds = new long[di.length];
			for(int i = 0 ; i < di.length; i++){
				diIds[i] = Long.parseLong(di[i].split(",")[0]);
			}
			CookBookUtil cbUtil = new CookBookUtil();
			cbUtil.setItemValueHistory(this.itemValueHistory);
			cbUtil.setItemValuesLatest(this.itemValuesLatest);
			recommendRange = cbUtil.getRecommendRange(diIds,cookbooks,0);
		}
		return recommendRange;
	}
	/**
	 * @Decription 盐是否摄入过多
	 */
	private boolean getSaltMore(HashMap<String, String> itemValuesLatest2){
		//高血压等级
		Xy xy = getBaseLogic(Xy.class); 		
		// highBloodPressure and the flags after it come from Xy, Tnbsb, Nxgb, Tnbz and Gxb; any
		// one of them makes the ratios below stricter.
		boolean highBloodPressure = false;
		if(xy.isDisease("高血压") || xy.isDisease("收缩压轻度升高！") || 
			xy.isDisease("收缩压中度升高！") || xy.isDisease("收缩压重度升高！") || 
			xy.isDisease("舒张压轻度升高！") || xy.isDisease("舒张压中度升高！") || 
			xy.isDisease("舒张压重度升高！")){
				highBloodPressure = true;
		}
		//糖尿病肾病
		Tnbsb tnbsb=getBaseLogic(Tnbsb.class);					
		boolean diabeticNephropathy = false;
		if(tnbsb.isDisease("糖尿病肾病高危") || tnbsb.isDisease("糖尿病肾病？") || 
			tnbsb.isDisease("糖尿病肾病") || tnbsb.isDisease("糖尿病肾病3期！") || 
			tnbsb.isDisease("糖尿病肾病3期") || tnbsb.isDisease("糖尿病肾病4期！") || 
			tnbsb.isDisease("糖尿病肾病4期") || tnbsb.isDisease("糖尿病肾病5期！") || 
			tnbsb.isDisease("糖尿病肾病5期") || tnbsb.isDisease("尿毒症！") || 
			tnbsb.isDisease("尿毒症")){
				diabeticNephropathy = true;
		}
		//脑血管病
		Nxgb nxgb = getBaseLogic(Nxgb.class); 
		boolean cerebrovascularDisease = false;
		if(nxgb.isDisease("脑血管病高危") || nxgb.isDisease("脑血管病？") || 
			nxgb.isDisease("脑血管病") || nxgb.isDisease("脑动脉硬化") || 
			nxgb.isDisease("脑供血不足！") || nxgb.isDisease("脑供血不足") || 
			nxgb.isDisease("短暂性脑缺血发作！") || nxgb.isDisease("短暂性脑缺血发作") || 
			nxgb.isDisease("脑梗塞！") || nxgb.isDisease("脑梗塞") || 
			nxgb.isDisease("脑出血！") || nxgb.isDisease("脑出血") || 
			nxgb.isDisease("脑中风后遗症！") || nxgb.isDisease("脑中风后遗症")){
				cerebrovascularDisease = true;
		}
		//糖尿病足
		Tnbz tnbz=getBaseLogic(Tnbz.class); 
		boolean diabeticFoot = false;
		if(tnbz.isDisease("糖尿病足高危") || tnbz.isDisease("糖尿病足？") || 
			tnbz.isDisease("糖尿病足") || tnbz.isDisease("糖尿病足0级！") || 
			tnbz.isDisease("糖尿病足1级！") || tnbz.isDisease("糖尿病足2级！") ||
			tnbz.isDisease("糖尿病足3级！") || tnbz.isDisease("糖尿病足4级！") || 
			tnbz.isDisease("糖尿病足5级！")){
				diabeticFoot = true;
		}
		//冠心病
		Gxb gxb = getBaseLogic(Gxb.class);
		boolean coronaryHeartDisease = false;
		if(gxb.isDisease("冠心病高危") || gxb.isDisease("冠心病？") || gxb.isDisease("冠心病") || 
			gxb.isDisease("心肌缺血！") ||  gxb.isDisease("心肌缺血") || 
			gxb.isDisease("心绞痛！") ||  gxb.isDisease("心绞痛") ||  
			gxb.isDisease("心肌梗死！") ||  gxb.isDisease("心肌梗死") || 
			gxb.isDisease("冠心病术后")){
			coronaryHeartDisease = true;
		}
		// Reads the seven cooking-method amounts for one day. An absent code stays null so it can
		// be left out of the totals and the count.
		Double chaoshao = itemValuesLatest2.get("AI-00001416") == null ? null : StringToDouble(itemValuesLatest2.get("AI-00001416"));
		Double zhajian = itemValuesLatest2.get("AI-00001417") == null ? null : StringToDouble(itemValuesLatest2.get("AI-00001417"));
		Double dunrou = itemValuesLatest2.get("AI-00001419") == null ? null : StringToDouble(itemValuesLatest2.get("AI-00001419"));
		Double zhengzhu = itemValuesLatest2.get("AI-00001420") == null ? null : StringToDouble(itemValuesLatest2.get("AI-00001420"));
		Double liangban = itemValuesLatest2.get("AI-00001418") == null ? null : StringToDouble(itemValuesLatest2.get("AI-00001418"));
		Double lujiang = itemValuesLatest2.get("AI-00001424") == null ? null : StringToDouble(itemValuesLatest2.get("AI-00001424"));
		Double duncai = itemValuesLatest2.get("AI-00001993") == null ? null : StringToDouble(itemValuesLatest2.get("AI-00001993"));
		
		// A day with no amounts at all does not count as salty.
		if(chaoshao== null && zhajian== null && dunrou== null && zhengzhu== null && 
				liangban== null && lujiang== null && duncai== null){
			return false;
		}else{
			// yan sums AI-00001416, AI-00001417, AI-00001424, AI-00001993 and AI-00001419, and
			// types counts how many of those five are present. AI-00001420 and AI-00001418 add to
			// sum only.
			Double sum = 0.0;//总量
			Double yan = 0.0;//咸的量
			int types = 0;//类型
			if(chaoshao!= null){
				yan += chaoshao;
				sum += chaoshao;
				types++;
			}
			if(zhajian!= null){
				yan += zhajian;
				sum += zhajian;
				types++;
			}
			if(lujiang!= null){
				yan += lujiang;
				sum += lujiang;
				types++;
			}
			if(duncai!= null){
				yan += duncai;
				sum += duncai;
				types++;
			}
			if(dunrou!= null){
				yan += dunrou;
				sum += dunrou;
				types++;
			}
			if(zhengzhu!= null){
				sum += zhengzhu;
			}
			if(liangban!= null){
				sum += liangban;
			}		
			if(highBloodPressure || diabeticNephropathy || cerebrovascularDisease || diabeticFoot || coronaryHeartDisease){				
				// Example: 3 under AI-00001416 and 1 under AI-00001420 give 3/4 = 0.75. That is
				// true without a listed state (>= 0.7) but false with one (< 0.8). The second
				// clause lets a day pass at 0.6, or at 0.5 without a state, when AI-00001417 is
				// the only one of those five present.
				if((sum != 0 && yan / sum >= 0.8) || (zhajian!=null && types == 1 && yan / sum >= 0.6)){		
					return true;
				}	
			}else{
				if((sum != 0 && yan / sum >= 0.7) || (zhajian!=null && types == 1 && yan / sum >= 0.5)){
					return true;
				}	
			}	
		}
		return false;
	}
	
	/**
	 * @Descritpion 是否油是否超标
	 */
	private boolean getOilMore(HashMap<String, String> itemValuesLatest2){
		//肥胖等级
		Tz tz = this.getBaseLogic(Tz.class); 
		Yw yw = this.getBaseLogic(Yw.class); 
		// fat and the flags after it come from Tz, Yw, Xz, Xy, Gxb and Nxgb; any one of them makes
		// the ratios below stricter.
		boolean fat = false;
		if(tz.isDisease("超重！") || tz.isDisease("轻中度肥胖！") || 
			tz.isDisease("重度肥胖！") || tz.isDisease("极重度肥胖！") || 
			yw.isDisease("腹型肥胖1级！") || yw.isDisease("腹型肥胖2级！") || yw.isDisease("腹型肥胖3级！")){
			 fat = true;
		}
		//高血脂等级
		Xz xz = this.getBaseLogic(Xz.class);
		boolean hyperlipidemia = false;
		if(xz.isDisease("高血脂(血脂异常)") || xz.isDisease("胆固醇轻度升高！") || 
			xz.isDisease("胆固醇中重度升高！") || xz.isDisease("甘油三酯轻度升高！") || 
			xz.isDisease("甘油三酯中度升高！") || xz.isDisease("甘油三酯重度升高！") || 
			xz.isDisease("低密度脂蛋白正常偏高！") || xz.isDisease("低密度脂蛋白轻度升高！") || 
			xz.isDisease("低密度脂蛋白中重度升高！") || xz.isDisease("高密度脂蛋白低！")){
			hyperlipidemia = true;
		}
		//高血压等级
		Xy xy = getBaseLogic(Xy.class); 		
		boolean highBloodPressure = false;
		if(xy.isDisease("高血压") || xy.isDisease("收缩压轻度升高！") || 
			xy.isDisease("收缩压中度升高！") || xy.isDisease("收缩压重度升高！") || 
			xy.isDisease("舒张压轻度升高！") || xy.isDisease("舒张压中度升高！") || 
			xy.isDisease("舒张压重度升高！")){
				highBloodPressure = true;
		}
		//冠心病
		Gxb gxb = getBaseLogic(Gxb.class);
		boolean coronaryHeartDisease = false;
		if(gxb.isDisease("冠心病高危") || gxb.isDisease("冠心病？") || gxb.isDisease("冠心病") || 
			gxb.isDisease("心肌缺血！") ||  gxb.isDisease("心肌缺血") || 
			gxb.isDisease("心绞痛！") ||  gxb.isDisease("心绞痛") ||  
			gxb.isDisease("心肌梗死！") ||  gxb.isDisease("心肌梗死") || 
			gxb.isDisease("冠心病术后")){
			coronaryHeartDisease = true;
		}
		//脑血管病
		Nxgb nxgb = getBaseLogic(Nxgb.class); 
		boolean cerebrovasculardisease = false;
		if(nxgb.isDisease("脑血管病高危") || nxgb.isDisease("脑血管病？") || 
			nxgb.isDisease("脑血管病") || nxgb.isDisease("脑动脉硬化") || 
			nxgb.isDisease("脑供血不足！") || nxgb.isDisease("脑供血不足") || 
			nxgb.isDisease("短暂性脑缺血发作！") || nxgb.isDisease("短暂性脑缺血发作") || 
			nxgb.isDisease("脑梗塞！") || nxgb.isDisease("脑梗塞") || 
			nxgb.isDisease("脑出血！") || nxgb.isDisease("脑出血") || 
			nxgb.isDisease("脑中风后遗症！") || nxgb.isDisease("脑中风后遗症")){
				cerebrovasculardisease = true;
		}
		
		// Reads the same seven amounts as the salt check; an absent code stays null.
		Double chaoshao = itemValuesLatest2.get("AI-00001416") == null ? null : StringToDouble(itemValuesLatest2.get("AI-00001416"));
		Double zhajian = itemValuesLatest2.get("AI-00001417") == null ? null : StringToDouble(itemValuesLatest2.get("AI-00001417"));
		Double dunrou = itemValuesLatest2.get("AI-00001419") == null ? null : StringToDouble(itemValuesLatest2.get("AI-00001419"));
		Double zhengzhu = itemValuesLatest2.get("AI-00001420") == null ? null : StringToDouble(itemValuesLatest2.get("AI-00001420"));
		Double liangban = itemValuesLatest2.get("AI-00001418") == null ? null : StringToDouble(itemValuesLatest2.get("AI-00001418"));
		Double lujiang = itemValuesLatest2.get("AI-00001424") == null ? null : StringToDouble(itemValuesLatest2.get("AI-00001424"));
		Double duncai = itemValuesLatest2.get("AI-00001993") == null ? null : StringToDouble(itemValuesLatest2.get("AI-00001993"));
		
		if(chaoshao== null && zhajian== null && dunrou== null && zhengzhu== null && 
				liangban== null && lujiang== null && duncai== null){
			return false;
		}else{
			Double sum = 0.0;//总量
			// you sums only AI-00001416, AI-00001417 and AI-00001419. Unlike the salt check, types
			// counts every present code, so types == 1 with AI-00001417 present means a day where
			// AI-00001417 is the only amount.
			Double you = 0.0;//油的量
			int types = 0;//类型
			if(chaoshao!= null){
				you += chaoshao;
				sum += chaoshao;
				types++;
			}
			if(zhajian!= null){
				you += zhajian;
				sum += zhajian;
				types++;
			}
			if(dunrou!= null){
				you += dunrou;
				sum += dunrou;
				types++;
			}
			if(zhengzhu!= null){
				sum += zhengzhu;
				types++;
			}
			if(liangban!= null){
				sum += liangban;
				types++;
			}	
			if(lujiang!= null){
				sum += lujiang;
				types++;
			}		
			if(duncai!= null){
				sum += duncai;
				types++;
			}		
			
			if(fat || hyperlipidemia || highBloodPressure || coronaryHeartDisease || cerebrovasculardisease){	
				// Example: 2 under AI-00001416 and 2 under AI-00001424 give 0.5, which is false
				// either way. 2 under AI-00001416 and 1 under AI-00001420 give about 0.67, which
				// is true only without a listed state.
				if((sum!=0 && you / sum >= 0.8) || (zhajian!=null && types == 1 && dunrou == null && you / sum >= 0.6)){		
					return true;
				}	
			}else{
				if((sum!=0 && you / sum >= 0.7) || (zhajian!=null && types == 1 && you / sum >= 0.5)){
					return true;
				}	
			}	
		}
		return false;
	}
	/**
	 * @Descritpion 判断盐超标还是油超标的类别的所有次数
	 */
	private int isExistTimes(String name){
		// Gathers the seven cooking-method histories; a code without history is stored as null and
		// skipped by the date loop.
		HashMap<String, List<CustArchiveValueOld>> valueHistory = new HashMap<String, List<CustArchiveValueOld>>();
		valueHistory.put("AI-00001416", this.itemValueHistory.get("AI-00001416"));
		valueHistory.put("AI-00001417", this.itemValueHistory.get("AI-00001417"));
		valueHistory.put("AI-00001419", this.itemValueHistory.get("AI-00001419"));
		valueHistory.put("AI-00001420", this.itemValueHistory.get("AI-00001420"));
		valueHistory.put("AI-00001418", this.itemValueHistory.get("AI-00001418"));
		valueHistory.put("AI-00001424", this.itemValueHistory.get("AI-00001424"));
		valueHistory.put("AI-00001993", this.itemValueHistory.get("AI-00001993"));
		List<String> codes = new ArrayList<String>(valueHistory.keySet());//需要统计的key值
		List<String> dates = new ArrayList<String>();//该病人有所出现的时间
		// Days are compared as yyyy-MM-dd text, so several records on one day collapse into a
		// single day.
		DateFormat df = new SimpleDateFormat("yyyy-MM-dd");
		for(int i = 0; codes != null && i < codes.size(); i++){
			// Collects each distinct day across all seven codes, in the order first seen.
			for(int j = 0; valueHistory.get(codes.get(i)) != null && j < valueHistory.get(codes.get(i)).size();j++){
				String date = df.format(valueHistory.get(codes.get(i)).get(j).getMeasureDate());
				if(!dates.contains(date)){
					dates.add(date);
				}
			}
		}
		int times = 0;
		HashMap<String, String> itemValuesLatest = new HashMap<String, String>();
		for(int i = 0; dates != null && i < dates.size(); i++){
			// The per-day map is reused, so it is cleared before each day; otherwise the previous
			// day's amounts would carry over.
			itemValuesLatest.clear();
			for(int j = 0; codes != null && j < codes.size(); j++){
				if(this.itemValueHistory.get(codes.get(j)) != null){
					for(int k = 0; k < this.itemValueHistory.get(codes.get(j)).size(); k++){
						String measureDate = df.format(this.itemValueHistory.get(codes.get(j)).get(k).getMeasureDate());
						// When a code has several records on the same day, the last one in the
						// list wins.
						if(measureDate.equals(dates.get(i))){
							itemValuesLatest.put(codes.get(j), this.itemValueHistory.get(codes.get(j)).get(k).getValue());
						}
					}
				}else{
					// Codes without history map to null. Codes with history but no record on this
					// day are simply absent, and get also returns null for them.
					itemValuesLatest.put(codes.get(j), null);
				}
			}
			// The name selects the scoring; any other name leaves times at 0.
			if(name.equals("盐超标") && getSaltMore(itemValuesLatest)){
				times++;
			}
			if(name.equals("油超标") && getOilMore(itemValuesLatest)){
				times++;
			}
		}
		// Counts days, not records: for example, three qualifying days out of five logged days
		// return 3.
		return times;
	}
}
