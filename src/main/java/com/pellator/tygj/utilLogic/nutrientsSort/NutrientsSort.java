/*
 * Builds a recommended nutrient list in two passes. getSpecialNutrients picks fixed nutrients from
 * medication use and two condition checks, and stores in lastSum how many slots remain.
 * getLastNutrients then tops the list up with names from disease-recommended products first and
 * default products after, skipping names already present. getNutrients runs the two passes in that
 * order; calling getLastNutrients alone reuses whatever lastSum the previous run left.
 */
package com.pellator.tygj.utilLogic.nutrientsSort;

import android.text.TextUtils;

import com.pellator.tygj.db.entity.Nutrients;
import com.pellator.tygj.db.entity.ProductRecommend;
import com.pellator.tygj.utilLogic.BaseFastLogic;
import com.pellator.tygj.utilLogic.ILogic;
import com.pellator.tygj.utilLogic.disease.Gzss;
import com.pellator.tygj.utilLogic.disease.Txbgas;
import com.pellator.tygj.utilLogic.updateAuto.unMistake.ProductRecommendImp;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class NutrientsSort extends BaseFastLogic implements INutrientsSort,ILogic{
		//最后需要补齐的数量
		int lastSum = 0;
		/**
		 * Returns fresh instances of the three logic types that getNutrients and
		 * getSpecialNutrients later fetch with getBaseLogic.
		 */
		@Override
		public ILogic[] getLogicForParams() {
			ILogic[] iLogics  = new ILogic[]{
					new ProductRecommendImp(),
					new Txbgas(),
					new Gzss()
			};
			return iLogics;
		}
		
		@Override
		public List<Nutrients> getNutrients(List<ProductRecommend> productRecommends,HashMap<String, Nutrients> nutrients) {
			// ProductRecommendImp splits the same product list two ways, into default products and
			// disease-matched products; these serve as the second and first fill sources
			// respectively.
			ProductRecommendImp productRecommendImp = getBaseLogic(ProductRecommendImp.class);
			List<ProductRecommend> productRecommendsDefalut = productRecommendImp.getProductDefault(productRecommends);
			List<ProductRecommend> productRecommendsDisease = productRecommendImp.getProductRecommend(productRecommends);
			//此时只有特殊营养素，没有根据匹兹堡的其它营养素
			List<Nutrients> productRecommendsSpecials = getSpecialNutrients(nutrients);
			// Guards the fill step, so getLastNutrients always has a list to append to and the
			// caller never receives null.
			if(productRecommendsSpecials == null){
				productRecommendsSpecials = new ArrayList<>();
			}
			// Must follow getSpecialNutrients, which sets lastSum; the list is extended in place
			// and then returned.
			getLastNutrients(productRecommendsDisease,productRecommendsDefalut,nutrients,productRecommendsSpecials);
			return productRecommendsSpecials;
		}
		
		public void getLastNutrients(List<ProductRecommend> productRecommendsDisease,List<ProductRecommend> productRecommendsDefalut,
				HashMap<String, Nutrients> nutrientses,List<Nutrients> productRecommendsSpecials){
			int sum = 0;
			// Skips filling when nothing remains, as happens before any selection while lastSum is
			// still 0.
			if(lastSum > 0){
				//疾病
				for (ProductRecommend productRecommendd : productRecommendsDisease) {
					// The inner break only leaves the name loop, so this check is what stops the
					// product loop. Example: with lastSum 3 and disease products "A,B" then "B,C",
					// the pass adds A and B, skips the repeated B, then adds C.
					if(sum == lastSum){
						break;
					}
					if(TextUtils.isEmpty(productRecommendd.getProductNames())){
						continue;
					}
					String[] names = productRecommendd.getProductNames().split(",");
					for (String name : names) {
						if(!checkInNutrients(name,productRecommendsSpecials)){//如果不在特殊的营养列表中
							sum ++;
							// Adds the map lookup result as is, so a name missing from the map
							// contributes a null entry that still counts toward sum.
							productRecommendsSpecials.add(getNutrientByName(name,nutrientses));
							if(sum == lastSum){
								break;
							}
						}
					}
				}
				//默认
				for (ProductRecommend productRecommendd : productRecommendsDefalut) {
					// Default products only fill what the disease pass left, and returning here
					// ends the method once the quota is met.
					if(sum == lastSum){
						return;
					}
					if(TextUtils.isEmpty(productRecommendd.getProductNames())){
						continue;
					}
					String[] names = productRecommendd.getProductNames().split(",");
					for (String name : names) {
						if(!checkInNutrients(name,productRecommendsSpecials)){
							sum ++;
							productRecommendsSpecials.add(getNutrientByName(name,nutrientses));
							if(sum == lastSum){
								break;
							}
						}
					}
				}
			}
		}
		
		//判断是否在列表之中
		public  boolean checkInNutrients(String name,List<Nutrients> productRecommendsSpecials){
			boolean result = false;
			for (Nutrients nutrients : productRecommendsSpecials) {
				if(nutrients == null){
					continue;
				}
				if(name.equals(nutrients.getName())){
					result = true;
					break;
				}
			}
			return result;
		}
		//根据名字获取营养素
		public Nutrients getNutrientByName(String name,HashMap<String, Nutrients> nutrientses){
			// Plain HashMap lookup, so an unknown name gives null.
			return nutrientses.get(name);
		}
		
		/**
		 * 根据现有条件，将需要的营养素添加到营养素之中
		 * @return
		 */
		public  List<Nutrients> getSpecialNutrients(HashMap<String, Nutrients> allNutrientsHashMap){
			boolean isUseMedication = false;//是否用药
			// Cap used when no condition holds; each matching branch below sets its own cap, and
			// lastSum becomes the cap minus the number of entries added.
			int maxSum = 4;//允许存放营养素的最大数量
			ArrayList<Nutrients> nutrientses  = new ArrayList<Nutrients>();
			String[] txbgas_condition = {"同型半胱氨酸高","同型半胱氨酸中度升高！","同型半胱氨酸重度升高！"};
			String[] g4_condition = {"骨量减少","骨量减少！"};
			String[] g5_condition = {"骨质疏松","骨质疏松！"};
			String[] txbgas = getBaseLogic(Txbgas.class).getDiseases();
			String[] gzss = getBaseLogic(Gzss.class).getDiseases();
			//用药情况
			String tnbyysyqk = getItemValuesLatest().get("AI-00001308");
			String tnbyyyytcfjl = getItemValuesLatest().get("AI-00001309");
			String tnbyyptdjdh = getItemValuesLatest().get("AI-00001310");
			String tnbyykrljdh = getItemValuesLatest().get("AI-00001311");
			String tnbyxxtsj = getItemValuesLatest().get("AI-00001312");
			String tnbyyqqxxbyj = getItemValuesLatest().get("AI-00001313");
			String tnbyyqqxxbyjyj = getItemValuesLatest().get("AI-00001314");
			String tnbyyqqxxcdtncdyj = getItemValuesLatest().get("AI-00001315");
			String tnbyyqqxxbtdrljdh = getItemValuesLatest().get("AI-00001316");
			String tnbyyqqxxuytdcdtncfyj = getItemValuesLatest().get("AI-00001317");
			String tnbyyysxsfjdh = getItemValuesLatest().get("AI-00001318");
			String tnbyyyctldh = getItemValuesLatest().get("AI-00001319");
			String tnbyyythtfj = getItemValuesLatest().get("AI-00001320");
			String tnbyysxxrh = getItemValuesLatest().get("AI-00001321");
			String tnbyysxjxyd = getItemValuesLatest().get("AI-00001322");
			String tnbyytzgh = getItemValuesLatest().get("AI-00001323");
			String tnbyytdry = getItemValuesLatest().get("AI-00001324");
			String tnbyyaqjcd = getItemValuesLatest().get("AI-00001325");
			//任一项有值即视为用药
			if(!TextUtils.isEmpty(tnbyysyqk)||!TextUtils.isEmpty(tnbyyyytcfjl)||!TextUtils.isEmpty(tnbyyptdjdh)||
					!TextUtils.isEmpty(tnbyykrljdh)||!TextUtils.isEmpty(tnbyxxtsj)||!TextUtils.isEmpty(tnbyyqqxxbyj)||
					!TextUtils.isEmpty(tnbyyqqxxbyjyj)||!TextUtils.isEmpty(tnbyyqqxxcdtncdyj)||!TextUtils.isEmpty(tnbyyqqxxbtdrljdh)||
					!TextUtils.isEmpty(tnbyyqqxxuytdcdtncfyj)||!TextUtils.isEmpty(tnbyyysxsfjdh)||!TextUtils.isEmpty(tnbyyyctldh)||
					!TextUtils.isEmpty(tnbyyythtfj)||!TextUtils.isEmpty(tnbyysxxrh)||!TextUtils.isEmpty(tnbyysxjxyd)||
					!TextUtils.isEmpty(tnbyytzgh)||!TextUtils.isEmpty(tnbyytdry)||!TextUtils.isEmpty(tnbyyaqjcd)){
				isUseMedication = true;
			}
			// Both bone flags test the same disease list against different condition strings, so
			// both can be true at once.
			boolean isTxbgas =  ifMatchCondition(txbgas,txbgas_condition);
			boolean isg4 = ifMatchCondition(gzss,g4_condition);
			boolean isg5 = ifMatchCondition(gzss,g5_condition);
			//排列所有的条件组合
			//1.用药&&同型半胱氨酸&&骨质疏松----7: 辅酶Q10 叶酸 维生素B 钙 氨基葡萄糖
			if(isUseMedication&&isTxbgas&&isg5){
				maxSum = 7;
				nutrientses.add(allNutrientsHashMap.get("辅酶Q10"));
				nutrientses.add(allNutrientsHashMap.get("叶酸"));
				nutrientses.add(allNutrientsHashMap.get("维生素B"));
				nutrientses.add(allNutrientsHashMap.get("钙"));
				nutrientses.add(allNutrientsHashMap.get("氨基葡萄糖"));
			}
			//2.用药&&同型半胱氨酸&&骨量减少----7: 辅酶Q10 叶酸 维生素B 钙 
			else if(isUseMedication&&isTxbgas&&isg4){
				maxSum = 7;
				nutrientses.add(allNutrientsHashMap.get("辅酶Q10"));
				nutrientses.add(allNutrientsHashMap.get("叶酸"));
				nutrientses.add(allNutrientsHashMap.get("维生素B"));
				nutrientses.add(allNutrientsHashMap.get("钙"));
			}
			//3.用药&&同型半胱氨酸----6: 辅酶Q10 叶酸 维生素B
			else if(isUseMedication&&isTxbgas){
				maxSum = 6;
				nutrientses.add(allNutrientsHashMap.get("辅酶Q10"));
				nutrientses.add(allNutrientsHashMap.get("叶酸"));
				nutrientses.add(allNutrientsHashMap.get("维生素B"));
			}
			//4.用药&&骨量减少----5: 辅酶Q10 钙
			else if(isUseMedication&&isg4){
				nutrientses.add(allNutrientsHashMap.get("辅酶Q10"));
				nutrientses.add(allNutrientsHashMap.get("钙"));
				maxSum = 5;
			}
			//5.用药&&骨质疏松----5: 辅酶Q10 钙 氨基葡萄糖
			else if(isUseMedication&&isg5){
				nutrientses.add(allNutrientsHashMap.get("辅酶Q10"));
				nutrientses.add(allNutrientsHashMap.get("钙"));
				nutrientses.add(allNutrientsHashMap.get("氨基葡萄糖"));
				maxSum = 5;
			}
			//6.同型半胱氨酸&&骨质疏松-----5: 叶酸 维生素B 钙 氨基葡萄糖
			else if(isTxbgas&&isg5){
				nutrientses.add(allNutrientsHashMap.get("叶酸"));
				nutrientses.add(allNutrientsHashMap.get("维生素B"));
				nutrientses.add(allNutrientsHashMap.get("钙"));
				nutrientses.add(allNutrientsHashMap.get("氨基葡萄糖"));
				maxSum = 5;
			}
			//7.同型半胱氨酸&&骨量减少-----5: 叶酸 维生素B 钙 
			else if(isTxbgas&&isg4){
				maxSum = 5;
				nutrientses.add(allNutrientsHashMap.get("叶酸"));
				nutrientses.add(allNutrientsHashMap.get("维生素B"));
				nutrientses.add(allNutrientsHashMap.get("钙"));
			}
			//8.用药、同型半胱氨酸、骨量减少、骨质疏松 只有一个-----4
			else if(isUseMedication||isTxbgas||isg4||isg5){
				maxSum = 4;
				if(isUseMedication){
					nutrientses.add(allNutrientsHashMap.get("辅酶Q10"));
				}
				else if(isTxbgas){
					nutrientses.add(allNutrientsHashMap.get("叶酸"));
					nutrientses.add(allNutrientsHashMap.get("维生素B"));
				}
				else if(isg4){
					nutrientses.add(allNutrientsHashMap.get("钙"));
				}
				else if(isg5){
					nutrientses.add(allNutrientsHashMap.get("钙"));
					nutrientses.add(allNutrientsHashMap.get("氨基葡萄糖"));
				}
			}
			//计算最后需要补齐的数量
			lastSum = maxSum - nutrientses.size();
			return nutrientses;
		}
		
		//判断是否符合条件
		private boolean ifMatchCondition(String[] tnb,String[] tnb_condition){
			boolean result = false;
			// Returns true as soon as any disease string equals any condition string. A null or
			// empty disease array gives false, and the condition array must be non-null.
			if (tnb != null && tnb.length > 0){
				for (int k = 0; k < tnb.length; k++){
					String indexTitemp = tnb[k];
					for (int m = 0; m < tnb_condition.length; m++){
						String indexTnbCondition = tnb_condition[m];
						if (indexTitemp.equals(indexTnbCondition)){
							result = true;
							return result;
						}
					}
				}
			}
			return result;
		}
			
	
}
