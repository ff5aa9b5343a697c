package com.pellator.tygj.bean;

import com.pellator.tygj.db.entity.Cookbook;
import java.util.List;

/**
 * Holds one staple meal's kcal window and its staple dishes, and fills in recommended grams for
 * dishes not yet chosen so the meal lands inside the window.
 */
public class StapleFoodBean {
	
	private double minKcal = 0; // 主食餐热量下限
	private double maxKcal = 0; // 主食餐热量上限
	private List<Cookbook> stapleFoods;
	
	/**
	 * 专门算2个主食餐的微调热量
	 */
	private double[] adjustReW2(double mulKcal,Cookbook cb0,
			Cookbook cb1){
		double[] reKcal=new double[2];
		//先找到已选择的
		double fKcal=cb0.getActualW()/cb0.getAllWeight()*cb0.getEnergyKcal();
		if(fKcal<mulKcal){
			//已选择较小
			reKcal[0]=0;
			double mulKcal1=mulKcal-fKcal;
			reKcal[1]=(cb1.getActualW()/cb1.getAllWeight()*cb1.getEnergyKcal()-mulKcal1);
		}else{
			//已选择较大
			reKcal[0]=(fKcal-mulKcal);
			reKcal[1]=(cb1.getActualW()/cb1.getAllWeight()*cb1.getEnergyKcal());
		
		}
		
		return reKcal;
	}
	
	/**
	 * 专门算3个主食餐的微调热量
	 */
	private double[] adjustReW3(double mulKcal,Cookbook cb0,
			Cookbook cb1,Cookbook cb2){
		double[] reKcal=new double[3];
		//先找到已选择的
		double fKcal=cb0.getActualW()/cb0.getAllWeight()*cb0.getEnergyKcal();
		// Throws NumberFormatException if the level is not numeric. A level above 2 counts the
		// second dish as chosen too.
		int level1=Integer.parseInt(cb1.getLevel());
		if(level1>2){
			//级别大于2时第二个也计入
			fKcal=fKcal+cb1.getActualW()/cb1.getAllWeight()*cb1.getEnergyKcal();
		}
		if(fKcal<mulKcal){
			reKcal[0]=0;
			double mulKcal1=mulKcal-fKcal;
			if(level1<3){
				//差额由后两个平分
				double mulKcal3=mulKcal1/2;
				double mulKcal2=mulKcal1/2;
				reKcal[1]=(cb1.getActualW()/cb1.getAllWeight()*cb1.getEnergyKcal()-mulKcal3);
				reKcal[2]=(cb2.getActualW()/cb2.getAllWeight()*cb2.getEnergyKcal()-mulKcal2);
			}else{
				reKcal[1]=0;
				reKcal[2]=(cb2.getActualW()/cb2.getAllWeight()*cb2.getEnergyKcal()-mulKcal1);
			}
			
		}else{
			if(level1<3){
				reKcal[0]=(fKcal-mulKcal);
				reKcal[1]=(cb1.getActualW()/cb1.getAllWeight()*cb1.getEnergyKcal());
			}else{
				//前两个平分剩余
				reKcal[0]=(fKcal-mulKcal)/2;
				reKcal[1]=(fKcal-mulKcal)/2;
			}
			reKcal[2]=(cb2.getActualW()/cb2.getAllWeight()*cb2.getEnergyKcal());
		
		}
		
		return reKcal;
	}
	
	/**
	 * 混搭条件下的主食餐列表主食餐的算法 选完一个微调其他主食的克数
	 * 总原则是保持选中的不变，微调其他的
	 */
	public void getRecommendWeightOfNewMatch(int position) {    
		// With fewer than two dishes there is nothing to balance and no grams are set.
		int size = stapleFoods.size();
		Cookbook[] cbs = new Cookbook[size];
		System.out.println("newMatch_minKcal = " + minKcal + "---maxKcal = " + maxKcal);
		if (size > 1) {
			if (size == 2) {
				// Precondition: position must be 0 or 1 here, so that 1 - position is the other
				// dish.
				int acw0 = stapleFoods.get(position).getActualW();
				int acw1 = stapleFoods.get(1 - position).getActualW();
				if(acw0>0&&acw1==0){
					//第一个已经选中，微调第二个
					cbs[0]=stapleFoods.get(position);
					cbs[1]=stapleFoods.get(1 - position);
					double cbKcal = 0;
					if (cbs != null && cbs.length != 0 && cbs[0] != null) {
						cbKcal = cbs[0].getActualW() / cbs[0].getAllWeight()
								* cbs[0].getEnergyKcal();
					}
					double minc1;
					double maxc1;
					// Below the lower bound, the gap to both bounds is still open. Inside the
					// window only the headroom to maxKcal remains. Above maxKcal nothing is left,
					// so the other dish gets 0 g.
					if (cbKcal < this.minKcal) {
						minc1 = minKcal - cbKcal;
						maxc1 = maxKcal - cbKcal;
					} else if (cbKcal >= this.minKcal && cbKcal <= maxKcal) {
						minc1 = 0;
						maxc1 = maxKcal - cbKcal;
					} else {
						minc1 = 0;
						maxc1 = 0;
					}
					//第二个的修正量
					int minW1 = (int) Math.round(minc1 / cbs[1].getEnergyKcal() * cbs[1].getAllWeight());
					int maxw1 = (int) Math.round(maxc1 / cbs[1].getEnergyKcal() * cbs[1].getAllWeight());
					final int tw = maxw1;
					// 记录第二个的微调克数
					stapleFoods.get(1 - position).setRecommendW(tw);
				}else if(acw0==0&&acw1==0){
					//都没有选中，微调各占一半
					double d=minKcal / 2 / stapleFoods.get(0).getEnergyKcal();
					int minW0 = (int) Math.round(stapleFoods.get(0).getAllWeight() * d);
					double d1=maxKcal / 2 / stapleFoods.get(0).getEnergyKcal();
					int ma0 = (int) Math.round(stapleFoods.get(0).getAllWeight() * d1);
					stapleFoods.get(0).setRecommendW(ma0);
					//第2个
					 d=minKcal / 2 / stapleFoods.get(1).getEnergyKcal();
					int minW1 = (int) Math.round(stapleFoods.get(1).getAllWeight() * d);
					d1=maxKcal / 2 / stapleFoods.get(1).getEnergyKcal();
					int ma1 = (int) Math.round(stapleFoods.get(1).getAllWeight() * d1);
					stapleFoods.get(1).setRecommendW(ma1);
				}
					
			} else if (size == 3) {
				int acw0 = stapleFoods.get(0).getActualW();
				int acw1 = stapleFoods.get(1).getActualW();
				int acw2 = stapleFoods.get(2).getActualW();
				boolean isFirst = true;
				// Reorders so chosen dishes come first. cbs[0] is the first chosen dish, cbs[1] is
				// the second (or the tapped one), and cbs[2] is always the one still to adjust. If
				// both other dishes are already chosen, the method returns and changes nothing.
				switch (position) {
				case 0:
					if ((acw1 == 0) && (acw2 == 0)) {
						cbs[0] = stapleFoods.get(position);
						cbs[1] = stapleFoods.get(1);
						cbs[2] = stapleFoods.get(2);
						isFirst = true;
					} else if ((acw1 > 0) && (acw2 == 0)) {
						cbs[0] = stapleFoods.get(1);
						cbs[1] = stapleFoods.get(position);
						cbs[2] = stapleFoods.get(2);
						isFirst = false;
					} else if ((acw2 > 0) && (acw1 == 0)) {
						cbs[0] = stapleFoods.get(2);
						cbs[1] = stapleFoods.get(position);
						cbs[2] = stapleFoods.get(1);
						isFirst = false;
					} else if ((acw1 > 0) && (acw2 > 0)) {
						return;
					}
					break;

				case 1:
					if ((acw0 == 0) && (acw2 == 0)) {
						cbs[0] = stapleFoods.get(position);
						cbs[1] = stapleFoods.get(0);
						cbs[2] = stapleFoods.get(2);
						isFirst = true;
					} else if ((acw0 > 0) && (acw2 == 0)) {
						cbs[0] = stapleFoods.get(0);
						cbs[1] = stapleFoods.get(position);
						cbs[2] = stapleFoods.get(2);
						isFirst = false;
					} else if ((acw2 > 0) && (acw0 == 0)) {
						cbs[0] = stapleFoods.get(2);
						cbs[1] = stapleFoods.get(position);
						cbs[2] = stapleFoods.get(0);
						isFirst = false;
					} else if ((acw0 > 0) && (acw2 > 0)) {
						return;
					}
					break;
				case 2:
					if ((acw0 == 0) && (acw1 == 0)) {
						cbs[0] = stapleFoods.get(position);
						cbs[1] = stapleFoods.get(0);
						cbs[2] = stapleFoods.get(1);
						isFirst = true;
					} else if ((acw0 > 0) && (acw1 == 0)) {
						cbs[0] = stapleFoods.get(0);
						cbs[1] = stapleFoods.get(position);
						cbs[2] = stapleFoods.get(1);
						isFirst = false;
					} else if ((acw1 > 0) && (acw0 == 0)) {
						cbs[0] = stapleFoods.get(1);
						cbs[1] = stapleFoods.get(position);
						cbs[2] = stapleFoods.get(0);
						isFirst = false;
					} else if ((acw0 > 0) && (acw1 > 0)) {
						return;
					}
					break;
				default:
					break;
				}
				
				// With nothing chosen each dish gets a third of maxKcal. The reordering above is
				// not used in this case.
				if (acw0 == 0 && acw1 == 0 && acw2 == 0) {
					double d=minKcal / 3 / stapleFoods.get(0).getEnergyKcal();
					int minW0 = (int) Math.round(stapleFoods.get(0).getAllWeight() * d);
					double d1=maxKcal / 3 / stapleFoods.get(0).getEnergyKcal();
					int ma0 = (int) Math.round(stapleFoods.get(0).getAllWeight() * d1);
					stapleFoods.get(0).setRecommendW(ma0);
					//第2个
					 d=minKcal / 3 / stapleFoods.get(1).getEnergyKcal();
					int minW1 = (int) Math.round(stapleFoods.get(1).getAllWeight() * d);
					d1=maxKcal / 3 / stapleFoods.get(1).getEnergyKcal();
					int ma1 = (int) Math.round(stapleFoods.get(1).getAllWeight() * d1);
					stapleFoods.get(1).setRecommendW(ma1);
					//第3个
					 d=minKcal / 3 / stapleFoods.get(2).getEnergyKcal();
					int minW2 = (int) Math.round(stapleFoods.get(2).getAllWeight() * d);
					d1=maxKcal / 3 / stapleFoods.get(2).getEnergyKcal();
					int ma2 = (int) Math.round(stapleFoods.get(2).getAllWeight() * d1);
					stapleFoods.get(2).setRecommendW(ma2);
				} else {
					double cbKcal0 = cbs[0].getActualW() / cbs[0].getAllWeight()
							* cbs[0].getEnergyKcal();
					double cbKcal1 = cbs[1].getActualW() / cbs[1].getAllWeight()
							* cbs[1].getEnergyKcal();
					int maxw2;
					// Only one dish is chosen, so the remaining window is split evenly in kcal
					// between the other two. Their grams still differ with each recipe's energy
					// density.
					if(isFirst){
						//只选中第一个，其余两个平分剩余热量
						double minc1;
						double maxc1;
						if (cbKcal0 < this.minKcal) {
							minc1 = (minKcal - cbKcal0)/2;
							maxc1 = (maxKcal - cbKcal0)/2;
						} else if (cbKcal0 >= this.minKcal && cbKcal0 <= maxKcal) {
							minc1 = 0;
							maxc1 = (maxKcal - cbKcal0)/2;
						} else {
							minc1 = 0;
							maxc1 = 0;
						}

						int minW1 = (int) Math.round(minc1
								/ cbs[1].getEnergyKcal()
								* cbs[1].getAllWeight());

						int maxw1 = (int) Math.round(maxc1
								/ cbs[1].getEnergyKcal()
								* cbs[1].getAllWeight());

						int minW2 = (int) Math.round(minc1
								/ cbs[2].getEnergyKcal()
								* cbs[2].getAllWeight());

						maxw2 = (int) Math.round(maxc1
								/ cbs[2].getEnergyKcal()
								* cbs[2].getAllWeight());
						final int tw1 = maxw1;
						final int tw2 = maxw2;
						cbs[1].setRecommendW(tw1);
						// 记录第三个微调克数
						cbs[2].setRecommendW(tw2);
					}else{
						//已选中两个，只微调第三个
						double minc2;
						double maxc2;
						double allKcal = cbKcal0 + cbKcal1;
						if (allKcal < this.minKcal) {
							minc2 = minKcal - allKcal;
							maxc2 = maxKcal - allKcal;
						} else if (allKcal >= this.minKcal && allKcal <= maxKcal) {
							minc2 = 0;
							maxc2 = maxKcal - allKcal;
						} else {
							minc2 = 0;
							maxc2 = 0;
						}

						int minW2 = (int) Math.round(minc2
								/ cbs[2].getEnergyKcal()
								* cbs[2].getAllWeight());

						maxw2 = (int) Math.round(maxc2
								/ cbs[2].getEnergyKcal()
								* cbs[2].getAllWeight());
						final int tw2 = maxw2;
						// 记录第三个微调克数
						cbs[2].setRecommendW(tw2);
					}

					// Writes the recommendations back onto list entries matched by id.
					for (int i = 0; i < cbs.length; i++) {
						for (int j = 0; j < stapleFoods.size(); j++) {
							if (cbs[i].getId() == stapleFoods.get(j).getId())
								stapleFoods.get(j).setRecommendW(
										cbs[i].getRecommendW());
						}
					}
				}
			}
		}
	}
}
