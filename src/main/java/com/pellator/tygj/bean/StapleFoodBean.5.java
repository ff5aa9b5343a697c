package com.pellator.tygj.bean;

import com.pellator.tygj.db.entity.Cookbook;
import java.util.ArrayList;
import java.util.List;

public class StapleFoodBean {

	private double minKcal = 0;
	private double maxKcal = 0;
	/**
	 * Starts at -1. The rule switches below act only on the values 0 to 5, so any other value
	 * leaves the slots unchanged in the mixed-quality branches.
	 */
	private int stapleIndex = -1;

	/**
	 * Read by the same index as stapleFoods. The three-food branches call
	 * recordList.get(cbsIndex[k]), so it needs at least three entries there, and its actualW is
	 * treated as the earlier recorded intake of the food at that index.
	 */
	private List<Cookbook> recordList = new ArrayList<Cookbook>();
	private double allAcKcalLast = 0;
	private double allReKcalThis = 0;
	/**
	 * Changed in place. Recommended weights are written onto its elements, and in the no-intake
	 * branches the list itself is cleared and refilled.
	 */
	private List<Cookbook> stapleFoods;

	// 旧匹配模型：根据已吃主食的实际量，计算其余餐次主食的推荐量
	public void getRecommendWeightOfOldMatch(int position) {
		// position is the stapleFoods index of the food just entered. With two foods it must be 0
		// or 1, and with three it must be 0, 1 or 2. Only lists of exactly two or three foods get
		// new weights. An empty list, a single food or more than three foods stop after the range
		// sums.
		System.out.println("allReKcalThis__old1 = " + allReKcalThis);
		Cookbook cookbook;
		Cookbook[] cbs;
		int[] cbsIndex;
		double[] allRange = new double[2];
		double[] acKcal; // 各主食的实际摄入热量
		double[] reKcal;
		double[] fKcal;
		boolean isFirst = true;
		int goodCount = 0;
		int i, j;

		getRecommendWOfOld(1);
		System.out.println("oldMatch_minKcal = " + minKcal + "---maxKcal = "
				+ maxKcal);

		int size = stapleFoods.size();
		acKcal = new double[size];
		reKcal = new double[size];
		fKcal = new double[2];

		for (i = 0; i < size; i++) {
			cookbook = stapleFoods.get(i);
			// recommendRange must be "min-max" with integer ends, and level must parse as an
			// integer. Otherwise this loop throws before anything is recommended.
			String[] ranges = cookbook.getRecommendRange().split("-");
			// allRange sums every food's range in kcal. For example, "50-100" with allWeight 100
			// and energyKcal 350 adds 175 and 350.
			allRange[0] += (Integer.parseInt(ranges[0])
					/ cookbook.getAllWeight() * cookbook.getEnergyKcal());
			allRange[1] += (Integer.parseInt(ranges[1])
					/ cookbook.getAllWeight() * cookbook.getEnergyKcal());
			if (Integer.parseInt(cookbook.getLevel()) <= 2) {
				goodCount += 1; // 计数，优质食材的出现次数
			} else {
				// fKcal sums only the ranges of foods above level 2. With three foods, two of them
				// of level 1 or 2, it is the range of the single other food.
				fKcal[0] += Integer.parseInt(ranges[0])
						/ cookbook.getAllWeight() * cookbook.getEnergyKcal();
				fKcal[1] += Integer.parseInt(ranges[1])
						/ cookbook.getAllWeight() * cookbook.getEnergyKcal();
			}
		}

		if (size > 1) {
			if (size == 2) {
				// Slot 0 is always the entered food and slot 1 the other food, whichever index
				// position is.
				acKcal[0] = stapleFoods.get(position).getActualW()
						/ stapleFoods.get(position).getAllWeight()
						* stapleFoods.get(position).getEnergyKcal();
				acKcal[1] = stapleFoods.get(1 - position).getActualW()
						/ stapleFoods.get(1 - position).getAllWeight()
						* stapleFoods.get(1 - position).getEnergyKcal();

				if (acKcal[0] == 0 && acKcal[1] == 0) // 主食无实际量
				{
					// Neither food has intake. The list is refilled with clones of recordList, so
					// getRecommendWOfOld(0) writes its weights onto the clones and not onto the
					// recorded objects.
					stapleFoods.clear();
					for (i = 0; i < recordList.size(); i++) {
						cookbook = (Cookbook) recordList.get(i).clone();
						stapleFoods.add(cookbook);
					}
					getRecommendWOfOld(0); // 按原记录重新计算
				} else {
					// Only the entered food has intake, so the other food gets what is left of the
					// budget, floored at 0. If the other food already has intake, nothing is
					// changed.
					if (acKcal[0] > 0 && acKcal[1] == 0) {
						if (acKcal[0] < allReKcalThis) {
							reKcal[1] = allReKcalThis - acKcal[0];
						} else {
							reKcal[1] = 0;
						}
					} else if (acKcal[1] > 0) {
						return;
					}
					// A remainder under 5% of the budget is dropped. With a budget of 600 kcal,
					// anything under 30 kcal becomes 0 g.
					if (reKcal[1] < allReKcalThis * 0.05) {
						reKcal[1] = 0;
					}

					
					// Converts kcal back to grams. 200 kcal of a food with energyKcal 350 per
					// allWeight 100 gives round(57.14) = 57 g.
					double d=reKcal[1] / stapleFoods.get(1 - position).getEnergyKcal();
					int reW1=(int) Math.round(stapleFoods.get(1 - position).getAllWeight()*d);
					stapleFoods.get(1 - position).setRecommendW(reW1);
				}
			} 
			else if (size == 3) 
			{
				cbs = new Cookbook[size];
				cbsIndex = new int[size];
				// Unlike the two-food case, acKcal is indexed by stapleFoods position here, not
				// relative to position.
				acKcal[0] = stapleFoods.get(0).getActualW()
						/ stapleFoods.get(0).getAllWeight()
						* stapleFoods.get(0).getEnergyKcal();
				acKcal[1] = stapleFoods.get(1).getActualW()
						/ stapleFoods.get(1).getAllWeight()
						* stapleFoods.get(1).getEnergyKcal();
				acKcal[2] = stapleFoods.get(2).getActualW()
						/ stapleFoods.get(2).getAllWeight()
						* stapleFoods.get(2).getEnergyKcal();

				if (acKcal[0] == 0 && acKcal[1] == 0 && acKcal[2] == 0) 
				{
					stapleFoods.clear();
					for (i = 0; i < recordList.size(); i++) {
						cookbook = (Cookbook) recordList.get(i).clone();
						stapleFoods.add(cookbook);
					}
					getRecommendWOfOld(0); // 按原记录重新计算
				} 
				else
				{
					// cbsIndex[0] 为已吃的餐次，其余两个为待推荐的餐次
					switch (position) 
					{
					// isFirst means only the entered food has intake, so both other slots still
					// need amounts. Otherwise the other food with intake goes to slot 0 and the
					// entered food to slot 1, even at 0 kcal, and only slot 2 is filled. If both
					// other foods already have intake, the method returns with nothing changed.
					case 0:
						if (acKcal[0] > 0 && acKcal[1] == 0 && acKcal[2] == 0)
						{
							cbsIndex[0] = position;
							cbsIndex[1] = 1;
							cbsIndex[2] = 2;
							isFirst = true;
						} 
						else if (acKcal[1] > 0 && acKcal[2] == 0)
						{
							cbsIndex[0] = 1;
							cbsIndex[1] = position;
							cbsIndex[2] = 2;
							isFirst = false;
						} 
						else if (acKcal[2] > 0 && acKcal[1] == 0) 
						{
							cbsIndex[0] = 2;
							cbsIndex[1] = position;
							cbsIndex[2] = 1;
							isFirst = false;
						} 
						else if (acKcal[1] > 0 && acKcal[2] > 0) 
						{
							return;
						}
						break;

					case 1:
						if (acKcal[1] > 0 && acKcal[0] == 0 && acKcal[2] == 0) {
							cbsIndex[0] = position;
							cbsIndex[1] = 0;
							cbsIndex[2] = 2;
							isFirst = true;
						} else if (acKcal[0] > 0 && acKcal[2] == 0) {
							cbsIndex[0] = 0;
							cbsIndex[1] = position;
							cbsIndex[2] = 2;
							isFirst = false;
						} else if (acKcal[2] > 0 && acKcal[0] == 0) {
							cbsIndex[0] = 2;
							cbsIndex[1] = position;
							cbsIndex[2] = 0;
							isFirst = false;
						} else if (acKcal[0] > 0 && acKcal[2] > 0) {
							return;
						}
						break;

					case 2:
						if (acKcal[2] > 0 && acKcal[0] == 0 && acKcal[1] == 0) {
							cbsIndex[0] = position;
							cbsIndex[1] = 0;
							cbsIndex[2] = 1;
							isFirst = true;
						} else if (acKcal[0] > 0 && acKcal[1] == 0) {
							cbsIndex[0] = 0;
							cbsIndex[1] = position;
							cbsIndex[2] = 1;
							isFirst = false;
						} else if (acKcal[1] > 0 && acKcal[0] == 0) {
							cbsIndex[0] = 1;
							cbsIndex[1] = position;
							cbsIndex[2] = 0;
							isFirst = false;
						} else if (acKcal[0] > 0 && acKcal[1] > 0) {
							return;
						}
						break;
					}
					// cbs holds the same Cookbook objects as stapleFoods, only reordered, so
					// setting a weight on cbs[k] changes the matching list entry directly.
					cbs[0] = stapleFoods.get(cbsIndex[0]);
					cbs[1] = stapleFoods.get(cbsIndex[1]);
					cbs[2] = stapleFoods.get(cbsIndex[2]);

					// All foods share one quality class. The remainder is split evenly when only
					// one intake is known, otherwise all of it goes to the last food.
					if (goodCount == size || goodCount == 0) 
					{
						if (isFirst) {
							if (acKcal[cbsIndex[0]] < allReKcalThis) {
								reKcal[1] = reKcal[2] = (allReKcalThis- acKcal[cbsIndex[0]]) / 2;
							} else {
								reKcal[2] = 0;
								reKcal[1] = 0;
							}
							cbs[1].setRecommendW((int) Math
									.round(reKcal[1]
											/ cbs[1].getEnergyKcal()
													.doubleValue()* cbs[1].getAllWeight().doubleValue()));
						} 
						else if ((acKcal[cbsIndex[0]] + acKcal[cbsIndex[1]]) < allReKcalThis) 
						{
							reKcal[2] = allReKcalThis - acKcal[cbsIndex[0]]- acKcal[cbsIndex[1]];
						} 
						else 
						{
							reKcal[2] = 0;
						}
						// Applies to slot 2 only. On the isFirst path, slot 1 was already set
						// without this check.
						if (reKcal[2] < allReKcalThis * 0.05) {
							reKcal[2] = 0;
						}
						cbs[2].setRecommendW((int) Math.round(reKcal[2]
								/ cbs[2].getEnergyKcal().doubleValue()
								* cbs[2].getAllWeight().doubleValue()));
					} 
					else if (goodCount == 2)
					{
						// Two foods are of level 1 or 2 and stapleIndex picks the rule. Paths
						// without isFirst always give slot 2 the budget less both intakes, floored
						// at 0.
						switch (stapleIndex) {
						case 0:
							if (isFirst)
							{
								double ac = cbs[0].getActualW()
										/ cbs[0].getAllWeight()
										* cbs[0].getEnergyKcal();
								// The eaten food is of level 1 or 2. The food of a higher level is
								// cut to its recorded kcal less 20% of allAcKcalLast, floored at
								// 0, and the other good food takes the rest. For example, last
								// 1000 and a record of 300 give 100 kcal. If the eaten food has a
								// higher level, the remainder is split evenly.
								if (cbs[0].getLevel().equals("1")|| cbs[0].getLevel().equals("2"))
								{
									if (ac < allReKcalThis)
									{
										if (!cbs[1].getLevel().equals("1")
												&& !cbs[1].getLevel().equals("2"))
										{
											cookbook = recordList.get(cbsIndex[1]);
											reKcal[1] = (cookbook
													.getActualW()
													/ cookbook.getAllWeight()
													* cookbook.getEnergyKcal() - (allAcKcalLast * 0.2));
											if (reKcal[1] <= 0) {
												reKcal[1] = 0;
											}
											reKcal[2] = allReKcalThis- ac - reKcal[1];
										} 
										else
										{
											cookbook = recordList.get(cbsIndex[2]);
											reKcal[2] = (cookbook
													.getActualW()
													/ cookbook.getAllWeight()
													* cookbook.getEnergyKcal() - (allAcKcalLast * 0.2));
											if (reKcal[2] <= 0) {
												reKcal[2] = 0;
											}
											reKcal[1] = allReKcalThis - ac- reKcal[2];
										}
									}
									else
									{
										reKcal[2] = 0;
										reKcal[1] = 0;
									}
								}
								else
								{
									if (ac < allReKcalThis)
									{
										reKcal[1] = reKcal[2] = (allReKcalThis - ac) / 2;
									}
									else
									{
										reKcal[2] = 0;
										reKcal[1] = 0;
									}
								}
								cbs[1].setRecommendW((int) Math
										.round(reKcal[1]
												/ cbs[1].getEnergyKcal()
														.doubleValue()
												* cbs[1].getAllWeight()
														.doubleValue()));
							} 
							else 
							{
								double ac = cbs[0].getActualW()
										/ cbs[0].getAllWeight()
										* cbs[0].getEnergyKcal()
										+ cbs[1].getActualW()
										/ cbs[1].getAllWeight()
										* cbs[1].getEnergyKcal();
								if (ac < allReKcalThis) {
									reKcal[2] = allReKcalThis- ac;
								} else {
									reKcal[2] = 0;
								}
							}
							cbs[2].setRecommendW((int) Math.round(reKcal[2]
									/ cbs[2].getEnergyKcal().doubleValue()
									* cbs[2].getAllWeight().doubleValue()));
							break;
						case 1:
							if (isFirst) {
								double ac = cbs[0].getActualW()
										/ cbs[0].getAllWeight()
										* cbs[0].getEnergyKcal();
								// Same rule as stapleIndex 0, but the cut is 10% of allAcKcalLast.
								if (cbs[0].getLevel().equals("1")|| cbs[0].getLevel().equals("2"))
								{
									if (ac < allReKcalThis) 
									{
										if (!cbs[1].getLevel().equals("1") && !cbs[1].getLevel().equals("2")) 
										{
											cookbook = recordList.get(cbsIndex[1]);
											reKcal[1] = (cookbook
													.getActualW()
													/ cookbook.getAllWeight()
													* cookbook.getEnergyKcal() - (allAcKcalLast * 0.1));
											if (reKcal[1] <= 0)
											{
												reKcal[1] = 0;
											}
											reKcal[2] = allReKcalThis- ac - reKcal[1];
										}
										else
										{
											cookbook = recordList.get(cbsIndex[2]);
											reKcal[2] = (cookbook
													.getActualW()
													/ cookbook.getAllWeight()
													* cookbook.getEnergyKcal() - (allAcKcalLast * 0.1));
											if (reKcal[2] <= 0) {
												reKcal[2] = 0;
											}
											reKcal[1] = allReKcalThis - ac- reKcal[2];
										}
									}
									else
									{
										reKcal[2] = 0;
										reKcal[1] = 0;
									}
								}
								else
								{
									if (ac < allReKcalThis)
									{
										reKcal[1] = reKcal[2] = (allReKcalThis - ac) / 2;
									}
									else
									{
										reKcal[2] = 0;
										reKcal[1] = 0;
									}
								}
								cbs[1].setRecommendW((int) Math
										.round(reKcal[1]
												/ cbs[1].getEnergyKcal()
														.doubleValue()
												* cbs[1].getAllWeight()
														.doubleValue()));
							} 
							else
							{
								double ac = cbs[0].getActualW()
										/ cbs[0].getAllWeight()
										* cbs[0].getEnergyKcal()
										+ cbs[1].getActualW()
										/ cbs[1].getAllWeight()
										* cbs[1].getEnergyKcal();
								if (ac < allReKcalThis) {
									reKcal[2] = allReKcalThis- ac;
								} else {
									reKcal[2] = 0;
								}
							}
							cbs[2].setRecommendW((int) Math.round(reKcal[2]
									/ cbs[2].getEnergyKcal().doubleValue()
									* cbs[2].getAllWeight().doubleValue()));
							break;
						case 2:
							if (isFirst) 
							{
								double ac = cbs[0].getActualW()
										/ cbs[0].getAllWeight()
										* cbs[0].getEnergyKcal();
								if (!cbs[0].getLevel().equals("1") && !cbs[0].getLevel().equals("2"))
								{
									if (ac < allReKcalThis)
									{
										reKcal[1] = reKcal[2] = (allReKcalThis - ac) / 2;
									}
									else
									{
										reKcal[2] = 0;
										reKcal[1] = 0;
									}
								}
								else
								{
									if (ac < allReKcalThis)
									{
										if (!cbs[1].getLevel().equals("1")
												&& !cbs[1].getLevel().equals("2"))
										{
											// The food of a higher level gets fKcal[0], its lower
											// bound in kcal, only if its current recommendation
											// reaches that bound, otherwise 0. The good food takes
											// the rest.
											double recommendWeight = cbs[1].getRecommendW()
															/ cbs[1].getAllWeight()
															* cbs[1].getEnergyKcal();
											if (recommendWeight >= fKcal[0]) 
											{
												reKcal[1] = fKcal[0];
											} 
											else
											{
												reKcal[1] = 0;
											}
											reKcal[2] = allReKcalThis - ac- reKcal[1];
										}
										else
										{
											double recommendWeight = cbs[2].getRecommendW()
													/ cbs[2].getAllWeight()
													* cbs[2].getEnergyKcal();
											if (recommendWeight >= fKcal[0]) 
											{
												reKcal[2] = fKcal[0];
											} 
											else
											{
												reKcal[2] = 0;
											}
											reKcal[1] = allReKcalThis - ac- reKcal[2];
										}
									}
									else
									{
										reKcal[2] = 0;
										reKcal[1] = 0;
									}
								}
								cbs[1].setRecommendW((int) Math
										.round(reKcal[1]
												/ cbs[1].getEnergyKcal()
														.doubleValue()
												* cbs[1].getAllWeight()
														.doubleValue()));
							}
							else
							{
								double ac = cbs[0].getActualW()
										/ cbs[0].getAllWeight()
										* cbs[0].getEnergyKcal()
										+ cbs[1].getActualW()
										/ cbs[1].getAllWeight()
										* cbs[1].getEnergyKcal();
								if (ac < allReKcalThis) 
								{
									reKcal[2] = allReKcalThis - ac;
								} else {
									reKcal[2] = 0;
								}
							}
							cbs[2].setRecommendW((int) Math.round(reKcal[2]
									/ cbs[2].getEnergyKcal().doubleValue()
									* cbs[2].getAllWeight().doubleValue()));
							break;
						case 3:
							if (isFirst) {
								double ac = cbs[0].getActualW()
										/ cbs[0].getAllWeight()
										* cbs[0].getEnergyKcal();

								if (!cbs[0].getLevel().equals("1") && !cbs[0].getLevel().equals("2")) 
								{
									if (ac < allReKcalThis) {
										reKcal[1] = reKcal[2] = (allReKcalThis - ac) / 2;
									} else {
										reKcal[2] = 0;
										reKcal[1] = 0;
									}
								}
								else
								{
									// The whole remainder goes to the other food of level 1 or 2,
									// and the food of a higher level gets 0.
									if (ac < allReKcalThis) {
										if (!cbs[1].getLevel().equals("1")&& !cbs[1].getLevel().equals("2"))
										{
											reKcal[2] = allReKcalThis - ac;
											reKcal[1] = 0;
										}
										else
										{
											reKcal[1] = allReKcalThis - ac;
											reKcal[2] = 0;
										}
									} else {
										reKcal[2] = 0;
										reKcal[1] = 0;
									}
								}
								cbs[1].setRecommendW((int) Math
										.round(reKcal[1]
												/ cbs[1].getEnergyKcal()
														.doubleValue()
												* cbs[1].getAllWeight()
														.doubleValue()));
							} 
							else 
							{
								double ac = cbs[0].getActualW()
										/ cbs[0].getAllWeight()
										* cbs[0].getEnergyKcal()
										+ cbs[1].getActualW()
										/ cbs[1].getAllWeight()
										* cbs[1].getEnergyKcal();
								if (ac < allReKcalThis) {
									reKcal[2] = allReKcalThis - ac;
								} else {
									reKcal[2] = 0;
								}
							}
							cbs[2].setRecommendW((int) Math.round(reKcal[2]
									/ cbs[2].getEnergyKcal().doubleValue()
									* cbs[2].getAllWeight().doubleValue()));
							break;
						case 4:
							if (isFirst) 
							{
								double ac = cbs[0].getActualW()
										/ cbs[0].getAllWeight()
										* cbs[0].getEnergyKcal();
								if (ac < allReKcalThis) 
								{
									// Halves allAcKcalLast less the intake. For example, last 1000
									// and intake 400 give 300 for each slot. A negative half sets
									// both slots to 0.
									reKcal[1] = reKcal[2] = (allAcKcalLast - ac) / 2;

									if (reKcal[1] < 0) 
									{
										reKcal[2] = 0;
										reKcal[1] = 0;
									}
								} 
								else 
								{
									reKcal[2] = 0;
									reKcal[1] = 0;
								}
								cbs[1].setRecommendW((int) Math
										.round(reKcal[1]
												/ cbs[1].getEnergyKcal()
														.doubleValue()
												* cbs[1].getAllWeight()
														.doubleValue()));
							} 
							else {
								double ac = cbs[0].getActualW()
										/ cbs[0].getAllWeight()
										* cbs[0].getEnergyKcal()
										+ cbs[1].getActualW()
										/ cbs[1].getAllWeight()
										* cbs[1].getEnergyKcal();
								if (ac < allReKcalThis) {
									reKcal[2] = allReKcalThis - ac;
								} else {
									reKcal[2] = 0;
								}
							}
							cbs[2].setRecommendW((int) Math.round(reKcal[2]
									/ cbs[2].getEnergyKcal().doubleValue()
									* cbs[2].getAllWeight().doubleValue()));
							break;
						case 5:
							if (isFirst) 
							{
								double ac = cbs[0].getActualW()
										/ cbs[0].getAllWeight()
										* cbs[0].getEnergyKcal();
								cookbook = recordList.get(cbsIndex[0]);
								// increKcal is how far the intake falls short of the recorded
								// intake for this food. A record of 400 kcal against 300 now gives
								// 100, and an intake above the record makes it negative.
								double increKcal = cookbook.getActualW()
										/ cookbook.getAllWeight()
										* cookbook.getEnergyKcal() - ac;
								if (cbs[0].getLevel().equals("1")|| cbs[0].getLevel().equals("2")) 
								{
									// With a shortfall under 30% of allAcKcalLast, the food of the
									// other level keeps its recorded kcal and the other food of
									// level 1 or 2 gets the rest. From 30% on, a recorded kcal
									// less the excess over 30%, floored at 0, is set first and the
									// other slot gets the rest.
									if (increKcal < (allAcKcalLast * 0.3)) 
									{
										if (!cbs[1].getLevel().equals("1")&& !cbs[1].getLevel().equals("2"))
										{
											cookbook = recordList.get(cbsIndex[1]);
											reKcal[1] = (cookbook.getActualW()
															/ cookbook.getAllWeight()
															* cookbook.getEnergyKcal());
											reKcal[2] = allReKcalThis - ac - reKcal[1];
										} 
										else
										{
											cookbook = recordList.get(cbsIndex[2]);
											reKcal[2] = (cookbook.getActualW()
															/ cookbook.getAllWeight()
															* cookbook.getEnergyKcal());
											reKcal[1] = allReKcalThis - ac - reKcal[2];
										}
									} 
									else
									{
										if (!cbs[1].getLevel().equals("1")&& !cbs[1].getLevel().equals("2")) 
										{
											cookbook = recordList.get(cbsIndex[1]);
											double recommendWeight = (cookbook.getActualW()/ cookbook.getAllWeight()* cookbook.getEnergyKcal());
											reKcal[2] = recommendWeight- (increKcal - (allAcKcalLast * 0.3));
											if (reKcal[2] <= 0) {
												reKcal[2] = 0;
											}
											reKcal[1] = allReKcalThis - ac- reKcal[2];
										} 
										else
										{
											cookbook = recordList.get(cbsIndex[1]);
											double recommendWeight = cookbook.getActualW()
															/ cookbook.getAllWeight()
															* cookbook.getEnergyKcal();
											reKcal[1] = recommendWeight- (increKcal - (allAcKcalLast * 0.3));
											if (reKcal[1] <= 0) {
												reKcal[1] = 0;
											}
											reKcal[2] = allReKcalThis- ac - reKcal[1];
										}
									}
								} 
								else
								{
									if (ac < allReKcalThis) 
									{
										reKcal[1] = reKcal[2] = (allReKcalThis - ac) / 2;
									}
									else
									{
										reKcal[2] = 0;
										reKcal[1] = 0;
									}
								}
								cbs[1].setRecommendW((int) Math
										.round(reKcal[1]
												/ cbs[1].getEnergyKcal()
														.doubleValue()
												* cbs[1].getAllWeight()
														.doubleValue()));
							} 
							else 
							{
								double ac = cbs[0].getActualW()
										/ cbs[0].getAllWeight()
										* cbs[0].getEnergyKcal()
										+ cbs[1].getActualW()
										/ cbs[1].getAllWeight()
										* cbs[1].getEnergyKcal();
								if (ac < allReKcalThis) 
								{
									reKcal[2] = allReKcalThis- ac;
								}
								else
								{
									reKcal[2] = 0;
								}
							}
							cbs[2].setRecommendW((int) Math.round(reKcal[2]
									/ cbs[2].getEnergyKcal().doubleValue()
									* cbs[2].getAllWeight().doubleValue()));
							break;
						}
					}
					else if (goodCount == 1)
					{
						// One food is of level 1 or 2 and two are above. Paths without isFirst
						// give slot 2 the budget less both intakes, floored at 0.
						switch (stapleIndex) {
						case 0:
							if (isFirst) 
							{
								double ac = cbs[0].getActualW()
										/ cbs[0].getAllWeight()
										* cbs[0].getEnergyKcal();

								if (cbs[0].getLevel().equals("1")|| cbs[0].getLevel().equals("2"))
								{
									if (ac < allReKcalThis) {
										reKcal[1] = reKcal[2] = (allReKcalThis - ac) / 2;
									} else {
										reKcal[2] = 0;
										reKcal[1] = 0;
									}
								}
								else
								{
									cookbook = recordList.get(cbsIndex[0]);
									// Below 20% of allAcKcalLast, the other food of a level above
									// 2 loses the part of that 20% the shortfall does not cover.
									// For example, last 1000, record 400 and intake 350 give
									// increKcal 50 and a cut of 150, so a recorded 300 kcal
									// becomes 150. At 20% or more, the food of level 1 or 2 keeps
									// its recorded kcal and the other takes the rest.
									double increKcal = cookbook.getActualW()
											/ cookbook.getAllWeight()
											* cookbook.getEnergyKcal() - ac;

									if (increKcal < allAcKcalLast * 0.2)
									{
										if (!cbs[1].getLevel().equals("1")
												&& !cbs[1].getLevel().equals("2"))
										{
											cookbook = recordList.get(cbsIndex[1]);
											double recommendWeight = cookbook.getActualW()
													/ cookbook.getAllWeight()
													* cookbook.getEnergyKcal();
											reKcal[1] = recommendWeight- (allAcKcalLast * 0.2 - increKcal);
											if (reKcal[1] <= 0) {
												reKcal[1] = 0;
											}
											reKcal[2] = allReKcalThis - ac- reKcal[1];
										}
										else
										{
											cookbook = recordList.get(cbsIndex[2]);
											double recommendWeight2 = cookbook.getActualW()
													/ cookbook.getAllWeight()
													* cookbook.getEnergyKcal();
											reKcal[2] = recommendWeight2- (allAcKcalLast * 0.2 - increKcal);
											if (reKcal[2] <= 0) {
												reKcal[2] = 0;
											}
											reKcal[1] = allReKcalThis - ac- reKcal[2];
										}
									} 
									else
									{
										if (!cbs[1].getLevel().equals("1") && !cbs[1].getLevel().equals("2")) 
										{
											cookbook = recordList.get(cbsIndex[2]);
											double recommendWeight = cookbook.getActualW() / cookbook.getAllWeight()* cookbook.getEnergyKcal();
											reKcal[2] = recommendWeight;
											reKcal[1] = allReKcalThis- ac - reKcal[2];
										}
										else
										{
											cookbook = recordList.get(cbsIndex[1]);
											double recommendWeight = cookbook.getActualW()
													/ cookbook.getAllWeight()
													* cookbook.getEnergyKcal();
											reKcal[1] = recommendWeight;
											reKcal[2] = allReKcalThis - ac- reKcal[1];
										}
									}
								}
								cbs[1].setRecommendW((int) Math
										.round(reKcal[1]
												/ cbs[1].getEnergyKcal()
														.doubleValue()
												* cbs[1].getAllWeight()
														.doubleValue()));
							}
							else 
							{
								double ac = cbs[0].getActualW()
										/ cbs[0].getAllWeight()
										* cbs[0].getEnergyKcal()
										+ cbs[1].getActualW()
										/ cbs[1].getAllWeight()
										* cbs[1].getEnergyKcal();
								if (ac < allReKcalThis) {
									reKcal[2] = allReKcalThis - ac;
								} else {
									reKcal[2] = 0;
								}
							}
							cbs[2].setRecommendW((int) Math.round(reKcal[2]
									/ cbs[2].getEnergyKcal().doubleValue()
									* cbs[2].getAllWeight().doubleValue()));
							break;
						case 1:
							if (isFirst) 
							{
								double ac = cbs[0].getActualW() / cbs[0].getAllWeight()* cbs[0].getEnergyKcal();
								if (cbs[0].getLevel().equals("1")|| cbs[0].getLevel().equals("2")) 
								{
									if (ac < allReKcalThis) 
									{
										reKcal[1] = reKcal[2] = (allReKcalThis - ac) / 2;
									} 
									else 
									{
										reKcal[2] = 0;
										reKcal[1] = 0;
									}
								} 
								else 
								{
									cookbook = recordList.get(cbsIndex[0]);
									double increKcal = cookbook.getActualW()
											/ cookbook.getAllWeight()* cookbook.getEnergyKcal() - ac;
		
									// Same rule as stapleIndex 0, with 10% of allAcKcalLast
									// instead of 20%.
									if (increKcal < allAcKcalLast * 0.1)
									{
										if (!cbs[1].getLevel().equals("1")&& !cbs[1].getLevel().equals("2"))
										{
											cookbook = recordList.get(cbsIndex[1]);
											double recommendWeight = cookbook.getActualW()
													/ cookbook.getAllWeight()
													* cookbook.getEnergyKcal();
											reKcal[1] = recommendWeight- (allAcKcalLast * 0.1 - increKcal);
											if (reKcal[1] <= 0) {
												reKcal[1] = 0;
											}
											reKcal[2] = allReKcalThis- ac - reKcal[1];
										} 
										else
										{
											cookbook = recordList.get(cbsIndex[2]);
											double recommendWeight2 = cookbook.getActualW()
													/ cookbook.getAllWeight()
													* cookbook.getEnergyKcal();
											reKcal[2] = recommendWeight2- (allAcKcalLast * 0.1 - increKcal);
											if (reKcal[2] <= 0) {
												reKcal[2] = 0;
											}
											reKcal[1] = allReKcalThis - ac- reKcal[2];
										}
									}
									else
									{
										if (!cbs[1].getLevel().equals("1")
												&& !cbs[1].getLevel().equals("2"))
										{
											cookbook = recordList.get(cbsIndex[2]);
											double recommendWeight = cookbook.getActualW()
													/ cookbook.getAllWeight()
													* cookbook.getEnergyKcal();
											reKcal[2] = recommendWeight;
											reKcal[1] = allReKcalThis- ac - reKcal[2];
										}
										else
										{
											cookbook = recordList.get(cbsIndex[1]);
											double recommendWeight = cookbook.getActualW()
													/ cookbook.getAllWeight()
													* cookbook.getEnergyKcal();
											reKcal[1] = recommendWeight;
											reKcal[2] = allReKcalThis- ac - reKcal[1];
										}
									}
								}
								cbs[1].setRecommendW((int) Math
										.round(reKcal[1]
												/ cbs[1].getEnergyKcal()
														.doubleValue()
												* cbs[1].getAllWeight()
														.doubleValue()));
							} 
							else 
							{
								double ac = cbs[0].getActualW()
										/ cbs[0].getAllWeight()
										* cbs[0].getEnergyKcal()
										+ cbs[1].getActualW()
										/ cbs[1].getAllWeight()
										* cbs[1].getEnergyKcal();
								if (ac < allReKcalThis) {
									reKcal[2] = allReKcalThis- ac;
								} else {
									reKcal[2] = 0;
								}
							}
							cbs[2].setRecommendW((int) Math.round(reKcal[2]
									/ cbs[2].getEnergyKcal().doubleValue()
									* cbs[2].getAllWeight().doubleValue()));
							break;
						case 2:
							if (isFirst) {
								double ac = cbs[0].getActualW()
										/ cbs[0].getAllWeight()
										* cbs[0].getEnergyKcal();

								if (cbs[0].getLevel().equals("1")
										|| cbs[0].getLevel().equals("2")) {
									if (ac < allReKcalThis) {
										reKcal[1] = reKcal[2] = (allReKcalThis - ac) / 2;
									} else {
										reKcal[2] = 0;
										reKcal[1] = 0;
									}
								}
								else
								{
									if (ac < allReKcalThis) 
									{
										if (!cbs[1].getLevel().equals("1") && !cbs[1].getLevel().equals("2"))
										{
											// This local minKcal hides the field of the same name,
											// and the field is not changed here. It is the lower
											// end of the food's own range in kcal.
											double minKcal = Integer.parseInt(cbs[1].getRecommendRange().split("-")[0])
															/ cbs[1].getAllWeight()* cbs[1].getEnergyKcal();
											double k1 = (cbs[1].getRecommendW()/ cbs[1].getAllWeight()* cbs[1].getEnergyKcal());
											// The food of the other level gets its lower bound
											// only if its current recommendation already reaches
											// it, otherwise 0. The food of level 1 or 2 takes what
											// is left.
											if (k1 >= minKcal) {
												reKcal[1] = minKcal;
											} else {
												reKcal[1] = 0;
											}
											reKcal[2] = allReKcalThis- ac - reKcal[1];
										} 
										else 
										{
											double minKcal = Integer.parseInt(cbs[2].getRecommendRange().split("-")[0])
															/ cbs[2].getAllWeight()* cbs[2].getEnergyKcal();
											double k2 = (cbs[2].getRecommendW()
													/ cbs[2].getAllWeight() * cbs[2].getEnergyKcal());
											if (k2 >= minKcal) {
												reKcal[2] = minKcal;
											} else {
												reKcal[2] = 0;
											}
											reKcal[1] = allReKcalThis- ac - reKcal[2];
										}
									} 
									else
									{
										reKcal[2] = 0;
										reKcal[1] = 0;
									}
								}
								cbs[1].setRecommendW((int) Math
										.round(reKcal[1]
												/ cbs[1].getEnergyKcal()
														.doubleValue()
												* cbs[1].getAllWeight()
														.doubleValue()));
							} 
							else 
							{
								double ac = cbs[0].getActualW()
										/ cbs[0].getAllWeight()
										* cbs[0].getEnergyKcal()
										+ cbs[1].getActualW()
										/ cbs[1].getAllWeight()
										* cbs[1].getEnergyKcal();
								if (ac < allReKcalThis) {
									reKcal[2] = allReKcalThis- ac;
								} else {
									reKcal[2] = 0;
								}
							}
							cbs[2].setRecommendW((int) Math.round(reKcal[2]
									/ cbs[2].getEnergyKcal().doubleValue()
									* cbs[2].getAllWeight().doubleValue()));
							break;
						case 3:
							if (isFirst) {
								double ac = cbs[0].getActualW()
										/ cbs[0].getAllWeight()
										* cbs[0].getEnergyKcal();
								if (cbs[0].getLevel().equals("1")|| cbs[0].getLevel().equals("2")) 
								{
									if (ac < allReKcalThis)
									{
										reKcal[1] = reKcal[2] = (allReKcalThis - ac) / 2;
									} 
									else 
									{
										reKcal[2] = 0;
										reKcal[1] = 0;
									}
								}
								else
								{
									if (ac < allReKcalThis) 
									{
										// The food of the other level gets nothing. The food of
										// level 1 or 2 gets the sum of all three lower bounds less
										// the intake. For example, bounds of 175, 150 and 100 with
										// 200 eaten give 225 kcal.
										if (!cbs[1].getLevel().equals("1") && !cbs[1].getLevel().equals("2")) 
										{
											reKcal[1] = 0;
											reKcal[2] = allRange[0] - ac;
										} 
										else
										{
											reKcal[2] = 0;
											reKcal[1] = allRange[0] - ac;
										}
									} 
									else
									{
										reKcal[2] = 0;
										reKcal[1] = 0;
									} 
								}
								cbs[1].setRecommendW((int) Math
										.round(reKcal[1]
												/ cbs[1].getEnergyKcal()
														.doubleValue()
												* cbs[1].getAllWeight()
														.doubleValue()));
							} 
							else 
							{
								double ac = cbs[0].getActualW()
										/ cbs[0].getAllWeight()
										* cbs[0].getEnergyKcal()
										+ cbs[1].getActualW()
										/ cbs[1].getAllWeight()
										* cbs[1].getEnergyKcal();
								if (ac < allReKcalThis) {
									reKcal[2] = allReKcalThis- ac;
								} else {
									reKcal[2] = 0;
								}
							}
							cbs[2].setRecommendW((int) Math.round(reKcal[2]
									/ cbs[2].getEnergyKcal().doubleValue()
									* cbs[2].getAllWeight().doubleValue()));
							break;
						case 4:
							if (isFirst) 
							{
								// This rule splits the remainder evenly whatever the levels are.
								double ac = cbs[0].getActualW()/ cbs[0].getAllWeight()* cbs[0].getEnergyKcal();
								if (ac < allReKcalThis) {
									reKcal[1] = reKcal[2] = (allReKcalThis - ac) / 2;
								} else {
									reKcal[2] = 0;
									reKcal[1] = 0;
								}
								cbs[1].setRecommendW((int) Math
										.round(reKcal[1]
												/ cbs[1].getEnergyKcal()
														.doubleValue()
												* cbs[1].getAllWeight()
														.doubleValue()));
							} 
							else 
							{
								double ac = cbs[0].getActualW()
										/ cbs[0].getAllWeight()
										* cbs[0].getEnergyKcal()
										+ cbs[1].getActualW()
										/ cbs[1].getAllWeight()
										* cbs[1].getEnergyKcal();
								if (ac < allReKcalThis) {
									reKcal[2] = allReKcalThis- ac;
									
								} else {
									reKcal[2] = 0;
								}
								// In the one-good-food switch, only this path drops a remainder
								// under 5% of the budget.
								if (reKcal[2] < allReKcalThis * 0.05) {
									reKcal[2] = 0;
								}
							}
							cbs[2].setRecommendW((int) Math.round(reKcal[2]
									/ cbs[2].getEnergyKcal().doubleValue()
									* cbs[2].getAllWeight().doubleValue()));
							break;
						case 5:
							if (isFirst) {
								double ac = cbs[0].getActualW()
										/ cbs[0].getAllWeight()
										* cbs[0].getEnergyKcal();
								cookbook = recordList.get(cbsIndex[0]);
								double increKcal = cookbook.getActualW()
										/ cookbook.getAllWeight()
										* cookbook.getEnergyKcal() - ac;

								if (!cbs[0].getLevel().equals("1") && !cbs[0].getLevel().equals("2"))
								{
									// Below 30%, the other food of a level above 2 keeps its
									// recorded kcal, and the food of level 1 or 2 gets its
									// recorded kcal plus the unused part. For example, last 1000
									// and increKcal 100 add 200 kcal. From 30% on, a recorded kcal
									// less the excess, floored at 0, is set first and the other
									// slot gets the rest.
									if (increKcal < (allAcKcalLast * 0.3)) 
									{
										if (!cbs[1].getLevel().equals("1")&& !cbs[1].getLevel().equals("2")) 
										{
											cookbook = recordList.get(cbsIndex[1]);
											reKcal[1] = cookbook.getActualW()
													/ cookbook.getAllWeight()
													* cookbook.getEnergyKcal();
											cookbook = recordList.get(cbsIndex[2]);
											reKcal[2] = cookbook.getActualW()
															/ cookbook.getAllWeight()
															* cookbook.getEnergyKcal()
															+ ((allAcKcalLast * 0.3) - increKcal);
										}
										else
										{
											cookbook = recordList.get(cbsIndex[2]);
											reKcal[2] = cookbook.getActualW()
															/ cookbook.getAllWeight()
															* cookbook.getEnergyKcal();
											cookbook = recordList.get(cbsIndex[1]);
											reKcal[1] = cookbook.getActualW()
													/ cookbook.getAllWeight()
													* cookbook.getEnergyKcal()
													+ ((allAcKcalLast * 0.3) - increKcal);
										}
									} 
									else 
									{
										if (!cbs[1].getLevel().equals("1") && !cbs[1].getLevel().equals("2")) 
										{
											cookbook = recordList.get(cbsIndex[1]);
											double recommendWeight = cookbook.getActualW()
													/ cookbook.getAllWeight()
													* cookbook.getEnergyKcal();
											reKcal[1] = recommendWeight- (increKcal - (allAcKcalLast * 0.3));
											if (reKcal[1] <= 0) {
												reKcal[1] = 0;
											}
											reKcal[2] = allReKcalThis - ac- reKcal[1];
										}
										else
										{
											cookbook = recordList.get(cbsIndex[1]);
											double recommendWeight = cookbook.getActualW()
															/ cookbook.getAllWeight()
															* cookbook.getEnergyKcal();
											reKcal[2] = recommendWeight- (increKcal - (allAcKcalLast * 0.3));
											if (reKcal[2] <= 0) {
												reKcal[2] = 0;
											}
											reKcal[1] = allReKcalThis - ac- reKcal[2];
										}
									}
								} 
								else 
								{
									if (ac < allReKcalThis) {
										reKcal[1] = reKcal[2] = (allReKcalThis - ac) / 2;
									} else {
										reKcal[2] = 0;
										reKcal[1] = 0;
									}
								}
								cbs[1].setRecommendW((int) Math
										.round(reKcal[1]
												/ cbs[1].getEnergyKcal()
														.doubleValue()
												* cbs[1].getAllWeight()
														.doubleValue()));
							} 
							else 
							{
								double ac = cbs[0].getActualW()
										/ cbs[0].getAllWeight()
										* cbs[0].getEnergyKcal()
										+ cbs[1].getActualW()
										/ cbs[1].getAllWeight()
										* cbs[1].getEnergyKcal();
								if (ac < allReKcalThis) {
									reKcal[2] = allReKcalThis- ac;
								} else {
									reKcal[2] = 0;
								}
							}
							cbs[2].setRecommendW((int) Math.round(reKcal[2]
									/ cbs[2].getEnergyKcal().doubleValue()
									* cbs[2].getAllWeight().doubleValue()));
							break;
						}
					}

					// The filtering repeats once per stapleFoods entry, but its checks do not
					// depend on i. It skips the cbs slot whose number equals position.
					for (i = 0; i < stapleFoods.size(); i++)
					{
						for (j = 0; j < cbs.length; j++) 
						{
							if (position != j) 
							{
								cookbook = cbs[j];
								double kcal = cookbook.getRecommendW()
																/ cookbook.getAllWeight()
																* cookbook.getEnergyKcal();
								String[] range = cookbook.getRecommendRange().split("-");
								double minkcal = cookbook.getMinimumAmount() / cookbook.getAllWeight() * cookbook.getEnergyKcal();
								// Foods of level 1 or 2 are dropped below 5% of the budget, and
								// other foods below their minimum amount in kcal. With a budget of
								// 600, a good food under 30 kcal becomes 0 g.
								if (cookbook.getLevel().equals("1")	|| cookbook.getLevel().equals("2"))
								{
									// 低于本次推荐总热量的5%时不推荐
									if (kcal < allReKcalThis * 0.05) {
										cookbook.setRecommendW(0);
									}
								}
								else
								{
									// 低于最小标准量时不推荐
									if (kcal < minkcal)
									{
										cookbook.setRecommendW(0);
									}
								}
								// Copies the final weight to the list entry that has the same id.
								if (cookbook.getId() == stapleFoods.get(i).getId())
								{
									stapleFoods.get(i).setRecommendW(cookbook.getRecommendW());
								}
							}
						}
					}
				}
			}
		}
	}
}
