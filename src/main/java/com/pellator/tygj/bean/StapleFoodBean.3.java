package com.pellator.tygj.bean;

import com.pellator.tygj.db.entity.Cookbook;
import java.util.List;

/**
 * Works out the next meal's staple food weights from the previous meal's calories and blood sugar.
 */
public class StapleFoodBean {
	private List<Cookbook> stapleFoods;

	private double minKcal = 0;//可以推荐下次主食的下限值
	private double maxKcal = 0;//可以推荐下次主食的上限值
	private double bsBeforeLast = 0.0;//上餐 餐前血糖
	private double bsAfterLast = 0.0;//上餐后血糖
	private int stapleIndex = -1;
	private double allAcKcalLast = 0;//上餐实际执行主食热量之和
	private double allReKcalThis = 0.0;
	private double allAcKcalThis = 0.0;
	
	
	//旧算法
	public void getRecommendWOfOld(int isROrN) {
		int stapleFoodSize = stapleFoods.size();
		Cookbook cbs[] = new Cookbook[stapleFoodSize];
		double resultKcal = 0.0;
		String bsResult = getBSResult(bsAfterLast);
		for (int i = 0; i < stapleFoods.size(); i++) {
			cbs[i] = stapleFoods.get(i);
		}
		//根据本餐实际执行主食热量之和等来推荐这顿的主食热量
		getRecommendWOfNew(1);
		System.out.println("old_minKcal = " + minKcal + "---maxKcal = " + maxKcal);
		// This widens the band by 5% on each side. For example, min 200 and max 300 give a band of
		// 190 to 315.
		double newMin = minKcal * 0.95;
		double newMax = maxKcal * 1.05;
		if(allAcKcalLast == 0){//没有上一次
			resultKcal = maxKcal;
		} else if (bsResult.contains("高")) {//高
			if (allAcKcalLast > newMax) {
				// Cut by 20% and floored at minKcal. For example, last 400 with min 200 gives 320.
				resultKcal = allAcKcalLast * 0.8;
				if (resultKcal < minKcal) resultKcal = minKcal;
			} else if (allAcKcalLast >= newMin && allAcKcalLast <= newMax) {
				if (bsAfterLast <= 15) resultKcal = allAcKcalLast * 0.9;
				else resultKcal = allAcKcalLast * 0.8;
				if (resultKcal < minKcal) resultKcal = minKcal;
			} else {
				resultKcal = minKcal;
			}
		} else if (bsResult.contains("低")) {//低
			if (allAcKcalLast > newMax) {
				resultKcal = allAcKcalLast * 0.9;		
				// For a low reading above the band, the floor is maxKcal, not minKcal.
				if (resultKcal < maxKcal) resultKcal = maxKcal;
			} else if (allAcKcalLast >= newMin && allAcKcalLast <= newMax) {
				resultKcal = allAcKcalLast;
			} else {
				// Raised by 30%. For example, last 150 gives 195, which is then lifted to a min of
				// 200.
				resultKcal = allAcKcalLast * 1.3;	
				if (resultKcal <= minKcal) resultKcal = minKcal;//上次比最小推荐热量小，0.3系数后还比最小小
			}
		} else if (bsResult.equals("达标")) {//达标
			if (allAcKcalLast > newMax) {
				// A rise of more than 3.3 counts only when both readings are non-zero.
				if (bsBeforeLast != 0 && bsAfterLast != 0 && (bsAfterLast - bsBeforeLast) > 3.3) {
					resultKcal = allAcKcalLast * 0.8;		
					if (resultKcal < maxKcal) resultKcal = maxKcal;
				} else {
					resultKcal = allAcKcalLast * 0.8;	
					if (resultKcal < minKcal) resultKcal = minKcal;
				}
			} else if (allAcKcalLast >= newMin && allAcKcalLast <= newMax) {
				if (bsBeforeLast != 0 && bsAfterLast != 0 && (bsAfterLast - bsBeforeLast) > 3.3) {
					resultKcal = allAcKcalLast * 0.9;
					if (resultKcal < minKcal) resultKcal = minKcal;
				} else {
					resultKcal = allAcKcalLast;				
				}
			} else {
				resultKcal = minKcal;				
			}
		}

		double reKcal[] = new double[stapleFoodSize];
		int recommendW[] = new int[stapleFoodSize];
		int level[] = new int[stapleFoodSize];
		int goodCount = 0;//level1、level2 的个数
		double fReMinKcal = 0;//某个主食最小推荐热量
		
		double fMinKcal = 0;//level3 以上最低推荐热量
		double fMaxKcal = 0;//level3 以上最高推荐热量
		double fAllKcal = 0;//level3 以上所有热量之和
		// This is reset before summing, so repeated calls do not accumulate.
		allAcKcalThis = 0;//本次实际执行主食热量之和
		for (int i = 0; i < stapleFoodSize; i++) {
			// level must be an integer string, or parseInt throws NumberFormatException.
			level[i] = Integer.parseInt(cbs[i].getLevel());
			if (level[i] <= 2) {
				goodCount = goodCount + 1;
			} else {
				// Calories scale by weight. For example, actualW 50 of allWeight 100 at 350 kcal
				// gives 175. The division is in double, so an allWeight of 0 gives infinity or NaN
				// instead of throwing.
				fAllKcal = fAllKcal + (cbs[i].getActualW() / (double)cbs[i].getAllWeight() * cbs[i].getEnergyKcal());
				// recommendRange must be "low-high" in integer grams. Any other shape throws on
				// split or parse.
				String temp[] = cbs[i].getRecommendRange().split("-");
				fMinKcal = fMinKcal + (Integer.parseInt(temp[0]) / (double)cbs[i].getAllWeight() * cbs[i].getEnergyKcal());
				fMaxKcal = fMaxKcal + (Integer.parseInt(temp[1]) / (double)cbs[i].getAllWeight() * cbs[i].getEnergyKcal());
			}
			allAcKcalThis = allAcKcalThis + (cbs[i].getActualW() / (double)cbs[i].getAllWeight() * cbs[i].getEnergyKcal());
		}
		
		// Only lists of one to three foods get per-food weights in this branch.
		if (allAcKcalLast > 0) {//有上一次
			if (stapleFoodSize == 1) {
				reKcal[0] = resultKcal;
				// Unlike sizes 2 and 3, a single food gets its weight set even when isROrN is not
				// 0.
				recommendW[0] = (int) Math.round(reKcal[0] / cbs[0].getEnergyKcal() * cbs[0].getAllWeight());
				cbs[0].setRecommendW(recommendW[0]);
			} else if (stapleFoodSize == 2) {
				if (goodCount == stapleFoodSize ||//全是 level1、level2
						goodCount == 0//没有 level1、level2
						) {
					if (allAcKcalLast < newMin) {
						reKcal[0] = cbs[0].getActualW() / (double)cbs[0].getAllWeight() * cbs[0].getEnergyKcal();
						reKcal[1] = minKcal - reKcal[0];
						// When blood sugar is low, the even split of resultKcal replaces the
						// carry-over values set just above.
						if (bsResult.contains("低")) {
							reKcal[0] = resultKcal / stapleFoodSize;
							reKcal[1] = resultKcal / stapleFoodSize;
						}
						if(!cbs[0].getLevel().equals("1") && !cbs[0].getLevel().equals("2")) {
							if (reKcal[0] < cbs[0].getMinimumAmount() / (double)cbs[0].getAllWeight() * cbs[0].getEnergyKcal()) {
								reKcal[0] = cbs[0].getMinimumAmount() / (double)cbs[0].getAllWeight() * cbs[0].getEnergyKcal();
							}	
						}
					} else {
						reKcal[0] = resultKcal / stapleFoodSize;
						reKcal[1] = resultKcal / stapleFoodSize;
					}
				} else {
					// With exactly one level 1 or 2 food, this swap puts the level 3+ food in
					// cbs[0] and the level 1 or 2 food in cbs[1]. From here on, cbs indices no
					// longer line up with level[].
					cbs[0] = level[0] > 2 ? stapleFoods.get(0) : stapleFoods.get(1);
					cbs[1] = level[1] < 3 ? stapleFoods.get(1) : stapleFoods.get(0);
					if (bsResult.contains("高")) {
						if (allAcKcalLast > newMax) {
							double mulKcal = allAcKcalLast - resultKcal;
							reKcal = adjustReW2(mulKcal, cbs[0], cbs[1]);
						} else if (allAcKcalLast >= newMin && allAcKcalLast <= newMax) {
							if (allAcKcalLast > newMin) {
								double mulKcal = allAcKcalLast - resultKcal;
								reKcal = adjustReW2(mulKcal, cbs[0], cbs[1]);
							} else {
								if (fAllKcal > fMinKcal) {
									reKcal[0] = fMinKcal;
									reKcal[1] = minKcal - fMinKcal;
								} else {
									reKcal[0] = 0;
									reKcal[1] = minKcal;
								}
							}
						} else {
							reKcal[0] = 0;
							reKcal[1] = minKcal;
						}
					} else if (bsResult.contains("低")) {
						if (allAcKcalLast > newMax) {
							double mulKcal = allAcKcalLast - resultKcal;
							reKcal = adjustReW2(mulKcal, cbs[0], cbs[1]);
						} else if (allAcKcalLast >= newMin && allAcKcalLast <= newMax) {

							reKcal[0] = cbs[0].getActualW() / (double)cbs[0].getAllWeight() * cbs[0].getEnergyKcal();
							reKcal[1] = cbs[1].getActualW() / (double)cbs[1].getAllWeight() * cbs[1].getEnergyKcal();
						} else {
							reKcal[0] = cbs[0].getActualW() / (double)cbs[0].getAllWeight() * cbs[0].getEnergyKcal();
							reKcal[1] = cbs[1].getActualW() / (double)cbs[1].getAllWeight() * cbs[1].getEnergyKcal() +
									(resultKcal - allAcKcalLast);
						}
					} else if (bsResult.equals("达标")) {
						if (allAcKcalLast > newMax) {
							double mulKcal = allAcKcalLast - resultKcal;
							reKcal = adjustReW2(mulKcal, cbs[0], cbs[1]);
						} else if (allAcKcalLast >= newMin && allAcKcalLast <= newMax) {
							if (bsBeforeLast != 0 && bsAfterLast != 0 && (bsAfterLast - bsBeforeLast) > 3.3) {
								if (allAcKcalLast > newMin) {
									double mulKcal = allAcKcalLast - resultKcal;
									reKcal = adjustReW2(mulKcal, cbs[0], cbs[1]);
								} else {
									if (fAllKcal > fMinKcal) {
										reKcal[0] = fMinKcal;
										reKcal[1] = minKcal - fMinKcal;
									} else {
										reKcal[0] = 0;
										reKcal[1] = minKcal;
									}
								}
							} else {
								reKcal[0] = cbs[0].getActualW() / (double)cbs[0].getAllWeight() * cbs[0].getEnergyKcal();
								reKcal[1] = cbs[1].getActualW() / (double)cbs[1].getAllWeight() * cbs[1].getEnergyKcal();
							}
						} else {
							if (bsBeforeLast != 0 && bsAfterLast != 0 && (bsAfterLast - bsBeforeLast) > 3.3) {
								reKcal[0] = 0;
								reKcal[1] = minKcal;								
							} else {
								reKcal[0] = cbs[0].getActualW() / (double)cbs[0].getAllWeight() * cbs[0].getEnergyKcal();
								reKcal[1] = cbs[1].getActualW() / (double)cbs[1].getAllWeight() * cbs[1].getEnergyKcal() + 
										(minKcal - allAcKcalLast);
							}
						}
					}
					// A level 3+ food planned below its minimum amount is dropped, and its
					// calories go to the other food, so the pair total is unchanged.
					fReMinKcal = cbs[0].getMinimumAmount() / (double)cbs[0].getAllWeight() * cbs[0].getEnergyKcal();
					if (reKcal[0] < fReMinKcal) {//最小推荐热量高于推荐热量
						reKcal[1] += reKcal[0];
						reKcal[0] = 0;
					}
				}
				recommendW[0] = (int) Math.round(reKcal[0] / cbs[0].getEnergyKcal() * cbs[0].getAllWeight());
				recommendW[1] = (int) Math.round(reKcal[1] / cbs[1].getEnergyKcal() * cbs[1].getAllWeight());
				if (isROrN == 0) {
					cbs[0].setRecommendW(recommendW[0]);
					cbs[1].setRecommendW(recommendW[1]);
				}
			} else if (stapleFoodSize == 3) {
				if (goodCount == stapleFoodSize ||//全是 level1、level2
						goodCount == 0//没有 level1、level2
						) {
					if (allAcKcalLast < newMin) {
						reKcal[0] = cbs[0].getActualW() / (double)cbs[0].getAllWeight() * cbs[0].getEnergyKcal();
						reKcal[1] = cbs[1].getActualW() / (double)cbs[1].getAllWeight() * cbs[1].getEnergyKcal();
						reKcal[2] = minKcal - reKcal[0] - reKcal[1];
						if (bsResult.contains("低")) {
							reKcal[0] = resultKcal / stapleFoodSize;
							reKcal[1] = resultKcal / stapleFoodSize;
							reKcal[2] = resultKcal / stapleFoodSize;
						}
						if(!cbs[0].getLevel().equals("1") && !cbs[0].getLevel().equals("2") &&
								!cbs[1].getLevel().equals("1") && !cbs[1].getLevel().equals("2")) {
							if (reKcal[0] < cbs[0].getMinimumAmount() / (double)cbs[0].getAllWeight() * cbs[0].getEnergyKcal()) {
								reKcal[0] = cbs[0].getMinimumAmount() / (double)cbs[0].getAllWeight() * cbs[0].getEnergyKcal();
							}	
							if (reKcal[1] < cbs[1].getMinimumAmount() / (double)cbs[1].getAllWeight() * cbs[1].getEnergyKcal()) {
								reKcal[1] = cbs[1].getMinimumAmount() / (double)cbs[1].getAllWeight() * cbs[1].getEnergyKcal();
							}	
						}
					} else {
						reKcal[0] = resultKcal / stapleFoodSize;
						reKcal[1] = resultKcal / stapleFoodSize;
						reKcal[2] = resultKcal / stapleFoodSize;
					}
				} else {
					if (goodCount == 2) {
						// For two level 1 or 2 foods: cbs[0] is the level 3+ food, cbs[1] is the
						// first good food and cbs[2] is the last good food.
						cbs[0] = level[0] > 2 ? stapleFoods.get(0) : (level[1] > 2 ? stapleFoods.get(1) : stapleFoods.get(2));
						cbs[1] = level[0] < 3 ? stapleFoods.get(0) : (level[1] < 3 ? stapleFoods.get(1) : stapleFoods.get(2));
						cbs[2] = level[2] < 3 ? stapleFoods.get(2) : (level[1] < 3 ? stapleFoods.get(1) : stapleFoods.get(0));
						if (allAcKcalLast > newMax) {
							double mulKcal = allAcKcalLast - resultKcal;
							reKcal = adjustReW3(mulKcal, cbs[0], cbs[1], cbs[2]);
							stapleIndex = 0;
							if (bsResult.contains("低")) {
								stapleIndex = 1;
							}
						} else if (allAcKcalLast >= newMin && allAcKcalLast <= newMax) {
							if (bsResult.contains("高")) {
								if (allAcKcalLast > newMin) {
									double mulKcal = allAcKcalLast - resultKcal;
									reKcal = adjustReW3(mulKcal, cbs[0], cbs[1], cbs[2]);
									if (bsAfterLast <= 15) {
										stapleIndex = 1;
									} else {
										stapleIndex = 0;
									}
								} else {
									if (fAllKcal > fMinKcal) {
										reKcal[0] = fMinKcal;
										// The remainder is split evenly between the two good
										// foods.
										reKcal[1] = reKcal[2] = (minKcal - fMinKcal) / 2;
									} else {
										reKcal[0] = 0;
										reKcal[1] = reKcal[2] = minKcal / 2;
									}
									stapleIndex = 2;
								}
							} else if (bsResult.equals("达标")) {
								// Only the pre-meal reading is checked against zero here, unlike
								// the size 1 and 2 paths.
								if (bsBeforeLast != 0 && (bsAfterLast - bsBeforeLast) > 3.3) {
									if (allAcKcalLast > newMin) {
										double mulKcal = allAcKcalLast - resultKcal;
										reKcal = adjustReW3(mulKcal, cbs[0], cbs[1], cbs[2]);
										stapleIndex = 1;
									} else if (allAcKcalLast == newMin) {
										if (fAllKcal > fMinKcal) {
											reKcal[0] = fMinKcal;
											reKcal[1] = reKcal[2] = (minKcal - fMinKcal) / 2;
										} else {
											reKcal[0] = 0;
											reKcal[1] = reKcal[2] = minKcal / 2;
										}
										stapleIndex = 2;
									}
								}	else {
									for (int i = 0; i < 3; i++) {
										reKcal[i] = cbs[i].getActualW() / (double)cbs[i].getAllWeight() * cbs[i].getEnergyKcal();
									}
									stapleIndex = 4;
								}
							} else if (bsResult.contains("低")) {
								for (int i = 0; i < 3; i++) {
									reKcal[i] = cbs[i].getActualW() / (double)cbs[i].getAllWeight() * cbs[i].getEnergyKcal();
								}
								stapleIndex = 4;
							}
						} else {
							if (bsResult.contains("高")) {
								reKcal[0] = 0;
								reKcal[1] = reKcal[2] = minKcal / 2;
								stapleIndex = 3;
							} else if (bsResult.equals("达标")) {
								if (bsBeforeLast != 0 && (bsAfterLast - bsBeforeLast) > 3.3) {
									reKcal[0] = 0;
									reKcal[1] = reKcal[2] = minKcal / 2;									
								} else {
									reKcal[0] = cbs[0].getActualW() / (double)cbs[0].getAllWeight() * cbs[0].getEnergyKcal();
									reKcal[1] = reKcal[2] = resultKcal / 2;
								}
								stapleIndex = 3;
							} else if (bsResult.contains("低")) {
								reKcal[0] = cbs[0].getActualW() / (double)cbs[0].getAllWeight() * cbs[0].getEnergyKcal();
								reKcal[1] = reKcal[2] = resultKcal / 2;
								stapleIndex = 5;
							}
						}
						fReMinKcal = cbs[0].getMinimumAmount() / (double)cbs[0].getAllWeight() * cbs[0].getEnergyKcal();
						if (reKcal[0] < fReMinKcal) {//最小推荐热量高于推荐热量
							reKcal[1] += (reKcal[0] / 2);
							reKcal[2] += (reKcal[0] / 2);
							reKcal[0] = 0;
						}
					} else if (goodCount == 1) {
						// For one level 1 or 2 food: cbs[0] and cbs[1] are the first and last
						// level 3+ foods, and cbs[2] is the good food that absorbs any shortfall
						// below.
						cbs[0] = level[0] > 2 ? stapleFoods.get(0) : (level[1] > 2 ? stapleFoods.get(1) : stapleFoods.get(2));
						cbs[1] = level[2] > 2 ? stapleFoods.get(2) : (level[1] > 2 ? stapleFoods.get(1) : stapleFoods.get(0));
						cbs[2] = level[0] < 3 ? stapleFoods.get(0) : (level[1] < 3 ? stapleFoods.get(1) : stapleFoods.get(2));
						if (allAcKcalLast > newMax) {

							double mulKcal = allAcKcalLast - resultKcal;
							reKcal = adjustReW3(mulKcal, cbs[0], cbs[1], cbs[2]);
							
							stapleIndex = 0;
							if (bsResult.contains("低")) {
								stapleIndex = 1;
							}
						} else if (allAcKcalLast >= newMin && allAcKcalLast <= newMax) {

							if (bsResult.contains("高")) {
								if (allAcKcalLast > newMin) {
									double mulKcal = allAcKcalLast - resultKcal;
									reKcal = adjustReW3(mulKcal, cbs[0], cbs[1], cbs[2]);
									if (bsAfterLast <= 15) {
										stapleIndex = 1;
									} else {
										stapleIndex = 0;
									}
								} else {
									if (fAllKcal > fMinKcal) {
										reKcal[0] = reKcal[1] = fMinKcal / 2;
										reKcal[2] = minKcal - fMinKcal;
									} else {
										reKcal[0] = reKcal[1] = 0;
										reKcal[2] = minKcal;
									}
									stapleIndex = 2;
								}
							} else if (bsResult.equals("达标")) {
								if (bsBeforeLast != 0 && (bsAfterLast - bsBeforeLast) > 3.3) {
									if (allAcKcalLast > newMin) {
										double mulKcal = allAcKcalLast - resultKcal;
										reKcal = adjustReW3(mulKcal, cbs[0], cbs[1], cbs[2]);
										stapleIndex = 1;
									} else {
										if (fAllKcal > fMinKcal) {
											reKcal[0] = reKcal[1] = fMinKcal / 2;
											reKcal[2] = minKcal - fMinKcal;
										} else {
											reKcal[0] = reKcal[1] = 0;
											reKcal[2] = minKcal;
										}
										stapleIndex = 2;
									}
									
								}	else {
									for (int i = 0; i < 3; i++) {
										reKcal[i] = cbs[i].getActualW() / (double)cbs[i].getAllWeight() * cbs[i].getEnergyKcal();
									}
									stapleIndex = 4;
								}
							} else if (bsResult.contains("低")) {
								for (int i = 0; i < 3; i++) {
									reKcal[i] = cbs[i].getActualW() / (double)cbs[i].getAllWeight() * cbs[i].getEnergyKcal();
								}
								stapleIndex = 4;
							}
						} else {
							if (bsResult.contains("高")) {
								reKcal[1] = reKcal[0] = 0;
								reKcal[2] = minKcal;
								stapleIndex = 3;								
							} else if (bsResult.equals("达标")) {
								if (bsBeforeLast != 0 && (bsAfterLast - bsBeforeLast) > 3.3) {
									reKcal[1] = reKcal[0] = 0;
									reKcal[2] = minKcal;								
								}
								else {
									reKcal[0] = cbs[0].getActualW() / (double)cbs[0].getAllWeight() * cbs[0].getEnergyKcal();
									reKcal[1] = cbs[1].getActualW() / (double)cbs[1].getAllWeight() * cbs[1].getEnergyKcal();
									reKcal[2] = minKcal;
								}
								stapleIndex = 3;
							} else if (bsResult.contains("低")) {
								reKcal[0] = cbs[0].getActualW() / (double)cbs[0].getAllWeight() * cbs[0].getEnergyKcal();
								reKcal[1] = cbs[1].getActualW() / (double)cbs[1].getAllWeight() * cbs[1].getEnergyKcal();
								reKcal[2] = resultKcal;
								stapleIndex = 5;
							}
						}
						// Each level 3+ food under its own minimum is zeroed, and its calories are
						// folded into the good food in cbs[2].
						double fReMinKcal0 = cbs[0].getMinimumAmount() / (double)cbs[0].getAllWeight() * cbs[0].getEnergyKcal();
						double fReMinKcal1 = cbs[1].getMinimumAmount() / (double)cbs[1].getAllWeight() * cbs[1].getEnergyKcal();
						if (reKcal[0] < fReMinKcal0) {
							reKcal[2] += reKcal[0];
							reKcal[0] = 0;
						}
						if (reKcal[1] < fReMinKcal1) {
							reKcal[2] += reKcal[1];
							reKcal[1] = 0;
						}
					}
				}
				recommendW[0] = (int) Math.round(reKcal[0] / cbs[0].getEnergyKcal() * cbs[0].getAllWeight());
				recommendW[1] = (int) Math.round(reKcal[1] / cbs[1].getEnergyKcal() * cbs[1].getAllWeight());
				recommendW[2] = (int) Math.round(reKcal[2] / cbs[2].getEnergyKcal() * cbs[2].getAllWeight());
				
				if (isROrN == 0) {
					cbs[0].setRecommendW(recommendW[0]);
					cbs[1].setRecommendW(recommendW[1]);
					cbs[2].setRecommendW(recommendW[2]);
				}
			}					
		} else if(allAcKcalLast == 0 && isROrN == 0 ){//没有上一餐//首次计算推荐量
			for(int i = 0; i < stapleFoodSize; i++){
				// For the first meal, resultKcal is shared evenly and converted to grams. For
				// example, 300 kcal over 2 foods at 350 kcal per 100 gives 150 / 350 * 100, which
				// rounds to 43.
				cbs[i].setRecommendW((int)Math.round(resultKcal / stapleFoodSize / cbs[i].getEnergyKcal() * cbs[i].getAllWeight()));
			}			
		}
		// cbs may have been reordered above, so each result is copied back to the stapleFoods
		// entry with the same id. A zeroed weight stays zero on later passes of the outer loop.
		if (isROrN == 0) {
			for (int i = 0; i < stapleFoodSize; i++) {
				for (int j = 0; j < stapleFoodSize; j++) {
					Cookbook cb = cbs[j];
					double kcal = cb.getRecommendW() / (double) cb.getAllWeight()
							* cb.getEnergyKcal();
					String temp[] = cb.getRecommendRange().split("-");
					double minkcal = cb.getMinimumAmount() / (double) cb.getAllWeight()
							* cb.getEnergyKcal();
					if (cb.getLevel().equals("1") || cb.getLevel().equals("2")) {
						// allReKcalThis is only assigned after this loop, so this 5% test uses the
						// value from the previous call, or 0 on the first call. With 300 the
						// cut-off is 15 kcal.
						if (kcal < allReKcalThis * 0.05) {
							cb.setRecommendW(0);
						}
					} else {
						if(kcal < minkcal) {
							cb.setRecommendW(0);
						}
					}	
					if (cb.getId() == stapleFoods.get(i).getId()){
						stapleFoods.get(i).setRecommendW(cb.getRecommendW());
					}
				}
			}
		}
		// This is stored only after the zeroing pass, and the next call's 5% test reads it.
		allReKcalThis = resultKcal;
		System.out.println("allReKcalThis__old0 = " + allReKcalThis);
	}
	

	
}
