/*
 * Decides which fruits in a supplied list to forbid, or which per-fruit recommend value to give
 * each one, from the person's recent dated readings and latest item values. getForbidden returns
 * every fruit with recommend 0 when isRiseAndFall, valueCompare, isWave or the AI-00000087
 * classification flags a problem, and an empty list otherwise. getNoForbidden builds its list only
 * when getForbidden's list is empty. It averages each history item, classifies the averages
 * through the indicator standard classes, and copies one recommend column of ForbiddenFruit to
 * every fruit, picked by three latest-value flags and those classes. Both read itemValuesLatest
 * and itemValueHistory, inherited from BaseLogic, which must be filled before either is called.
 * getLastestParams, getHistoryParams and the two date methods supply the item codes and the
 * history range for those maps.
 */
package com.pellator.tygj.utilLogic.forbidden;

import com.pellator.tygj.db.entity.CustArchiveValueOld;
import com.pellator.tygj.db.entity.ForbiddenFruit;
import com.pellator.tygj.utilLogic.BaseLogic;
import com.pellator.tygj.utilLogic.standard.BBGIndicatorStandard;
import com.pellator.tygj.utilLogic.standard.FBGIndicatorStandard;
import com.pellator.tygj.utilLogic.standard.HBALCIndicatorStandard;
import com.pellator.tygj.utilLogic.standard.PBGIndicatorStandard;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * The only inputs besides the fruit list are the inherited itemValuesLatest map (item code to
 * string value) and itemValueHistory map (item code to a list of dated readings).
 */
public class FruitForbidden extends BaseLogic {
	
	/**
	 * Cuts measure dates to day precision so that isWave pairs readings taken on the same calendar
	 * day whatever their time.
	 */
	private SimpleDateFormat sdf=new SimpleDateFormat("yyyy-MM-dd");
	/**
	 * These eight codes are exactly the keys read from itemValueHistory in this class. The first
	 * five form one group (averaged against 8.1 and range-checked against 7.0 and 4.4), the last
	 * three the other (11.2, 10.0 and 5.5).
	 */
	private String[] itemCodes_lastweek = {"AI-00000079","AI-00000083","AI-00000084","AI-00000085","AI-00000359",
			"AI-00000080","AI-00000081","AI-00000082"};
	/**
	 * AI-00000087 and AI-00001132 to AI-00001134 drive the two result methods, and ten of the
	 * remaining codes are read back by getString.
	 */
	private String[] itemCodes_latest = {"AI-00001132","AI-00001133","AI-00001134","AI-00000087",
			"AI-00000076","AI-00000072","AI-00000388","AI-00000281","AI-00000285",
			"AI-00000002","AI-00000003","AI-00000012","AI-00000075","AI-00000384",
			"AI-00000385"};
	
	List<ForbiddenBean> list = new ArrayList<ForbiddenBean>();
	private List<ForbiddenFruit> ForbiddenFruits;
	
	/**
	 * Keeps the caller's list itself. Both result methods call size() on it and iterate it, so it
	 * must be non-null, and the beans come out in the list's order.
	 */
	public FruitForbidden(List<ForbiddenFruit> forFruits) {
		this.ForbiddenFruits = forFruits;
	}
	
	public List<ForbiddenFruit> getForbiddenFruits() {
		return ForbiddenFruits;
	}



	/**
	 * Replaces the list that the next getForbidden or getNoForbidden call reads.
	 */
	public void setForbiddenFruits(List<ForbiddenFruit> forbiddenFruits) {
		ForbiddenFruits = forbiddenFruits;
	}



	/**
	 * Returns either every fruit with recommend 0 or an empty list. Since all four branches build
	 * the same beans, only whether some condition holds matters, not which one.
	 */
	public List<ForbiddenBean> getForbidden() throws Exception{
		List<ForbiddenBean> list = new ArrayList<ForbiddenBean>();
		// itemValuesLatest must be non-null here, because it is read directly for AI-00000087 just
		// below.
		HBALCIndicatorStandard hs = new HBALCIndicatorStandard(); 
		hs.setItemValuesLatest(itemValuesLatest);
		String hbalCResult = "";
		if(hs!=null){
			hbalCResult = hs.getRelust(itemValuesLatest.get("AI-00000087"));//糖化血红蛋白结果分类：结果
		}
		// The tests run in order and stop at the first that holds, so valueCompare and isWave are
		// only called when isRiseAndFall is false.
		if(isRiseAndFall()){//近七日血糖升降幅度大,忌食
			
			if(ForbiddenFruits.size()>0){
				for(ForbiddenFruit forFruit: ForbiddenFruits) {
					ForbiddenBean forbiddenBean = new ForbiddenBean();
					forbiddenBean.setName(forFruit.getName());
					forbiddenBean.setRecommend(0);
					forbiddenBean.setStandard(forFruit.getStandard());
					forbiddenBean.setImgDetail(forFruit.getImgDetail());
					forbiddenBean.setImgThumbnail(forFruit.getImgThumbnail());
					list.add(forbiddenBean);
				}
			}
			
		}else if(valueCompare()){//近七日血糖平均值偏高,忌食
			if(ForbiddenFruits.size()>0){
				for(ForbiddenFruit forFruit: ForbiddenFruits) {
					ForbiddenBean forbiddenBean = new ForbiddenBean();
					forbiddenBean.setName(forFruit.getName());
					forbiddenBean.setRecommend(0);
					forbiddenBean.setStandard(forFruit.getStandard());
					forbiddenBean.setImgDetail(forFruit.getImgDetail());
					forbiddenBean.setImgThumbnail(forFruit.getImgThumbnail());
					list.add(forbiddenBean);
				}
			}
		}else if( isWave("AI-00000080","AI-00000079") || isWave("AI-00000081","AI-00000083") || isWave("AI-00000082","AI-00000084")){//同一天餐后与餐前血糖相差超过3.3
			// The three isWave pairs are AI-00000080 with 079, 081 with 083, and 082 with 084.
			// Each fires only when the first item exceeds the second by more than 3.3 on a shared
			// day.
			if(ForbiddenFruits.size()>0){
				for(ForbiddenFruit forFruit: ForbiddenFruits) {
					ForbiddenBean forbiddenBean = new ForbiddenBean();
					forbiddenBean.setName(forFruit.getName());
					forbiddenBean.setRecommend(0);
					forbiddenBean.setStandard(forFruit.getStandard());
					forbiddenBean.setImgDetail(forFruit.getImgDetail());
					forbiddenBean.setImgThumbnail(forFruit.getImgThumbnail());
					list.add(forbiddenBean);
				}
			}
		}else if("重度升高".equals(hbalCResult) || "轻中度升高".equals(hbalCResult) && Double.valueOf(itemValuesLatest.get("AI-00000087"))>8.3){//糖化血红蛋白升高
			// Java binds && tighter than ||, so 重度升高 qualifies on its own, while 轻中度升高 also needs
			// a value above 8.3: 8.5 qualifies, 8.0 does not. Double.valueOf is reached only in
			// the 轻中度升高 case and throws if that value is missing or non-numeric.
			if(ForbiddenFruits.size()>0){
				for(ForbiddenFruit forFruit: ForbiddenFruits) {
					ForbiddenBean forbiddenBean = new ForbiddenBean();
					forbiddenBean.setName(forFruit.getName());
					forbiddenBean.setRecommend(0);
					forbiddenBean.setStandard(forFruit.getStandard());
					forbiddenBean.setImgDetail(forFruit.getImgDetail());
					forbiddenBean.setImgThumbnail(forFruit.getImgThumbnail());
					list.add(forbiddenBean);
				}
			}
		}
		// An empty result here is the only way getNoForbidden gets to compute recommendations.
		return list;
	}

	/**
	 * Returns an empty list whenever getForbidden finds something to forbid, so at most one of the
	 * two methods yields fruits for the same inputs. Otherwise every fruit gets the same
	 * ForbiddenFruit column as its recommend value.
	 */
	public List<ForbiddenBean> getNoForbidden() throws Exception{
		List<ForbiddenBean> list = new ArrayList<ForbiddenBean>();
		
		// getForbidden runs again in full here, so every check it makes repeats on the same
		// inherited maps.
		List<ForbiddenBean> forbidden = getForbidden();
		if(forbidden!=null && forbidden.size()>0){//不适用
			
		}else{//获取水果列表中所有食物信息
			// All eight averages stay 0 when the history map is null, and are then classified as
			// whatever the standards return for "0.0".
			double fbgV=0;//空腹
			double fbgV_lunch=0;//午
			double fbgV_dinner=0;//晚
			double fbgV_bed=0;//睡前
			double fbgV_night=0;//凌晨
			//餐后血糖
			double pbgV_b = 0;
			double pbgV_l = 0;
			double pbgV_d = 0;
			
			if(itemValueHistory!=null){//近期血糖
				
				// getAverageValue gives 0 for a code missing from the map and NaN for an empty
				// list, since it divides 0 by 0. NaN makes every <= comparison below false.
				fbgV=getAverageValue(itemValueHistory.get("AI-00000079"));//空腹
				fbgV_lunch=getAverageValue(itemValueHistory.get("AI-00000083"));//午
				fbgV_dinner=getAverageValue(itemValueHistory.get("AI-00000084"));//晚
				fbgV_bed=getAverageValue(itemValueHistory.get("AI-00000085"));//睡前
				fbgV_night=getAverageValue(itemValueHistory.get("AI-00000359"));//凌晨
				//餐后血糖
				pbgV_b = getAverageValue(itemValueHistory.get("AI-00000080"));
				pbgV_l = getAverageValue(itemValueHistory.get("AI-00000081"));
				pbgV_d = getAverageValue(itemValueHistory.get("AI-00000082"));
			}
			
			// Each standard is given the same latest-value map. Only getRelust is then used, with
			// the averages passed as strings, for example 6.2 becoming "6.2".
			FBGIndicatorStandard fs = new FBGIndicatorStandard(); 
			fs.setItemValuesLatest(itemValuesLatest);
			PBGIndicatorStandard pbgWt = new PBGIndicatorStandard();
			pbgWt.setItemValuesLatest(itemValuesLatest);
			BBGIndicatorStandard bbgWt = new BBGIndicatorStandard();
			bbgWt.setItemValuesLatest(itemValuesLatest);
			HBALCIndicatorStandard hs = new HBALCIndicatorStandard(); 
			hs.setItemValuesLatest(itemValuesLatest);
			String fbgResult = "";//空腹血糖结果分类：结果
			String lat_fbgLResult = "";//近期午血糖
			String lat_fbgDResult = "";//晚血糖
			String lat_fbgPreResult = "";//凌晨血糖
			// fs classifies these four averages on one scale. The bed-time average goes to bbgWt,
			// and the three post-meal averages go to pbgWt.
			if(fs!=null){
				fbgResult = fs.getRelust(String.valueOf(fbgV));
				lat_fbgLResult = fs.getRelust(String.valueOf(fbgV_lunch));
				lat_fbgDResult = fs.getRelust(String.valueOf(fbgV_dinner));
				lat_fbgPreResult = fs.getRelust(String.valueOf(fbgV_night));
			}
			String pbgWtResult_b = "";//近期早上血糖
			String pbgWtResult_l = "";//近期中午血糖
			String pbgWtResult_d = "";//近期晚上血糖
			if(pbgWt!=null){
				pbgWtResult_b = pbgWt.getRelust(String.valueOf(pbgV_b));
				pbgWtResult_l = pbgWt.getRelust(String.valueOf(pbgV_l));
				pbgWtResult_d = pbgWt.getRelust(String.valueOf(pbgV_d));
			}
			String pbgWtResult_p = "";//近期睡前血糖
			if(bbgWt!=null){
				pbgWtResult_p = bbgWt.getRelust(String.valueOf(fbgV_bed));
			}
			String hResult = "";//糖化血红蛋白结果分类：结果
			if(hs!=null){
				hResult = hs.getRelust(itemValuesLatest.get("AI-00000087"));//糖化血红蛋白结果分类：结果
			}
			
			// Flag-based branching applies only when history has entries. An absent or empty
			// history falls to the last branch, which gives every fruit getLowBs.
			if(itemValueHistory!=null && itemValueHistory.size()>0){//只用近期血糖判断
				// Each of L01, L02 and L03 counts as set only when its value is the string 1 or 2.
				// Any other value, including a missing key, counts as unset.
				String L02 = itemValuesLatest.get("AI-00001134");
				String L01 = itemValuesLatest.get("AI-00001132");
				String L03 = itemValuesLatest.get("AI-00001133");
				
				// Four paths follow. With none set, the Bs/Gh columns are used. With only L03 set,
				// the Diarrhoea columns are used, and with only L01 set, the Astriction columns.
				// L02 set, or L01 and L03 both set, go to the else branch with Low01/High00.
				// Example: L01 = "2" with L02 and L03 absent takes the Astriction path.
				if( !("1".equals(L02)||"2".equals(L02)) && ( !("1".equals(L01)||"2".equals(L01)) || !("1".equals(L03)||"2".equals(L03)) ) ){
					if( !("1".equals(L01)||"2".equals(L01)) ){
						if( !("1".equals(L03)||"2".equals(L03)) ){
							// getHighBs needs all three meal pairs to show no same-day jump above
							// 3.3. The later tests run only when some pair does. If no test on any
							// path matches, no fruit is added and the list stays empty.
							if( !isWave("AI-00000080","AI-00000079") && !isWave("AI-00000081","AI-00000083") && !isWave("AI-00000082","AI-00000084") ){//无餐前餐后波动
								if(ForbiddenFruits.size()>0){
									for(ForbiddenFruit forFruit: ForbiddenFruits) {
										ForbiddenBean forbiddenBean = new ForbiddenBean();
										forbiddenBean.setName(forFruit.getName());
										forbiddenBean.setRecommend(forFruit.getHighBs());
										forbiddenBean.setStandard(forFruit.getStandard());
										forbiddenBean.setImgDetail(forFruit.getImgDetail());
										forbiddenBean.setImgThumbnail(forFruit.getImgThumbnail());
										list.add(forbiddenBean);
									}
								}
							}else if("轻中度升高".equals(hResult) && Double.valueOf(itemValuesLatest.get("AI-00000087"))<=8.2){//糖化血红蛋白结果
								// A 轻中度升高 class with the value at most 8.2 selects getLowGh. A
								// missing AI-00000087 makes Double.valueOf throw here.
								if(ForbiddenFruits.size()>0){
									for(ForbiddenFruit forFruit: ForbiddenFruits) {
										ForbiddenBean forbiddenBean = new ForbiddenBean();
										forbiddenBean.setName(forFruit.getName());
										forbiddenBean.setRecommend(forFruit.getLowGh());
										forbiddenBean.setStandard(forFruit.getStandard());
										forbiddenBean.setImgDetail(forFruit.getImgDetail());
										forbiddenBean.setImgThumbnail(forFruit.getImgThumbnail());
										list.add(forbiddenBean);
									}
								}
							}else if( "低、正常偏低、达标".contains(hResult) ){
								// contains is a substring test on the joined label text. It
								// matches any of the three labels and also fragments of them, such
								// as 偏低.
								if(ForbiddenFruits.size()>0){
									for(ForbiddenFruit forFruit: ForbiddenFruits) {
										ForbiddenBean forbiddenBean = new ForbiddenBean();
										forbiddenBean.setName(forFruit.getName());
										forbiddenBean.setRecommend(forFruit.getHighGh());
										forbiddenBean.setStandard(forFruit.getStandard());
										forbiddenBean.setImgDetail(forFruit.getImgDetail());
										forbiddenBean.setImgThumbnail(forFruit.getImgThumbnail());
										list.add(forbiddenBean);
									}
								}
							}else if( (("轻中度升高".equals(lat_fbgDResult) && fbgV_dinner<=8.1) || 
									("轻中度升高".equals(lat_fbgLResult) && fbgV_lunch<=8.1) || 
									("轻中度升高".equals(pbgWtResult_p) && fbgV_bed<=8.1) || 
									("轻中度升高".equals(lat_fbgPreResult) && fbgV_night<=8.1) || 
									("轻中度升高".equals(fbgResult) && fbgV<=8.1)) ){//空腹血糖
								// Any one of the five fasting-group averages classed 轻中度升高 and at
								// most 8.1 selects getLowBs. 8.1 is the same cut-off valueCompare
								// uses for this group.
								if(ForbiddenFruits.size()>0){
									for(ForbiddenFruit forFruit: ForbiddenFruits) {
										ForbiddenBean forbiddenBean = new ForbiddenBean();
										forbiddenBean.setName(forFruit.getName());
										forbiddenBean.setRecommend(forFruit.getLowBs());
										forbiddenBean.setStandard(forFruit.getStandard());
										forbiddenBean.setImgDetail(forFruit.getImgDetail());
										forbiddenBean.setImgThumbnail(forFruit.getImgThumbnail());
										list.add(forbiddenBean);
									}
								}
							}else if( ("轻中度升高".equals(pbgWtResult_b) && pbgV_b<=11.2) || 
									("轻中度升高".equals(pbgWtResult_l) && pbgV_l<=11.2) || 
									("轻中度升高".equals(pbgWtResult_d) && pbgV_d<=11.2) ){//餐后血糖
								// The same test for the three post-meal averages, against 11.2,
								// the cut-off valueCompare applies to its other keys.
								if(ForbiddenFruits.size()>0){
									for(ForbiddenFruit forFruit: ForbiddenFruits) {
										ForbiddenBean forbiddenBean = new ForbiddenBean();
										forbiddenBean.setName(forFruit.getName());
										forbiddenBean.setRecommend(forFruit.getLowBs());
										forbiddenBean.setStandard(forFruit.getStandard());
										forbiddenBean.setImgDetail(forFruit.getImgDetail());
										forbiddenBean.setImgThumbnail(forFruit.getImgThumbnail());
										list.add(forbiddenBean);
									}
								}
							}else if( ("低、正常偏低、达标".contains(fbgResult)) &&  ("低、正常偏低、达标".contains(lat_fbgLResult)) && ("低、正常偏低、达标".contains(lat_fbgDResult)) &&  ("低、正常偏低、达标".contains(lat_fbgPreResult)) && ("低、正常偏低、达标".contains(pbgWtResult_p)) ){ 
								// getHighBs here needs all five fasting-group classes, the
								// bed-time one included, to fall within the low or on-target
								// labels.
								if(ForbiddenFruits.size()>0){
									for(ForbiddenFruit forFruit: ForbiddenFruits) {
										ForbiddenBean forbiddenBean = new ForbiddenBean();
										forbiddenBean.setName(forFruit.getName());
										forbiddenBean.setRecommend(forFruit.getHighBs());
										forbiddenBean.setStandard(forFruit.getStandard());
										forbiddenBean.setImgDetail(forFruit.getImgDetail());
										forbiddenBean.setImgThumbnail(forFruit.getImgThumbnail());
										list.add(forbiddenBean);
									}
								}
							}else if( "低、正常偏低、达标".contains(pbgWtResult_b) && "低、正常偏低、达标".contains(pbgWtResult_l) &&  "低、正常偏低、达标".contains(pbgWtResult_d) ){
								// Tried only after the fasting-group test failed. It needs all
								// three post-meal classes to be low or on target.
								if(ForbiddenFruits.size()>0){
									for(ForbiddenFruit forFruit: ForbiddenFruits) {
										ForbiddenBean forbiddenBean = new ForbiddenBean();
										forbiddenBean.setName(forFruit.getName());
										forbiddenBean.setRecommend(forFruit.getHighBs());
										forbiddenBean.setStandard(forFruit.getStandard());
										forbiddenBean.setImgDetail(forFruit.getImgDetail());
										forbiddenBean.setImgThumbnail(forFruit.getImgThumbnail());
										list.add(forbiddenBean);
										
									}
								}
							}
							
						} else {//腹泻
							// Same order of tests as the main path, but with the getLowDiarrhoea
							// and getHighDiarrhoea columns. This path has no isWave or AI-00000087
							// test.
							if( (("轻中度升高".equals(lat_fbgDResult) && fbgV_dinner<=8.1) || 
									("轻中度升高".equals(lat_fbgLResult) && fbgV_lunch<=8.1) || 
									("轻中度升高".equals(pbgWtResult_p) && fbgV_bed<=8.1) || 
									("轻中度升高".equals(lat_fbgPreResult) && fbgV_night<=8.1) || 
									("轻中度升高".equals(fbgResult) && fbgV<=8.1)) ){//空腹血糖升高
								if(ForbiddenFruits.size()>0){
									for(ForbiddenFruit forFruit: ForbiddenFruits) {
										ForbiddenBean forbiddenBean = new ForbiddenBean();
										forbiddenBean.setName(forFruit.getName());
										forbiddenBean.setRecommend(forFruit.getLowDiarrhoea());
										forbiddenBean.setStandard(forFruit.getStandard());
										forbiddenBean.setImgDetail(forFruit.getImgDetail());
										forbiddenBean.setImgThumbnail(forFruit.getImgThumbnail());
										list.add(forbiddenBean);
									}
								}
							}else if( ("轻中度升高".equals(pbgWtResult_b) && pbgV_b<=11.2) || 
									("轻中度升高".equals(pbgWtResult_l) && pbgV_l<=11.2) || 
									("轻中度升高".equals(pbgWtResult_d) && pbgV_d<=11.2) ){//餐后血糖
								if(ForbiddenFruits.size()>0){
									for(ForbiddenFruit forFruit: ForbiddenFruits) {
										ForbiddenBean forbiddenBean = new ForbiddenBean();
										forbiddenBean.setName(forFruit.getName());
										forbiddenBean.setRecommend(forFruit.getLowDiarrhoea());
										forbiddenBean.setStandard(forFruit.getStandard());
										forbiddenBean.setImgDetail(forFruit.getImgDetail());
										forbiddenBean.setImgThumbnail(forFruit.getImgThumbnail());
										list.add(forbiddenBean);
									}
								}
							}else if( ("低、正常偏低、达标".contains(fbgResult)) &&  ("低、正常偏低、达标".contains(lat_fbgLResult)) && ("低、正常偏低、达标".contains(lat_fbgDResult)) &&  ("低、正常偏低、达标".contains(lat_fbgPreResult)) && ("低、正常偏低、达标".contains(pbgWtResult_p)) ){ 
								if(ForbiddenFruits.size()>0){
									for(ForbiddenFruit forFruit: ForbiddenFruits) {
										ForbiddenBean forbiddenBean = new ForbiddenBean();
										forbiddenBean.setName(forFruit.getName());
										forbiddenBean.setRecommend(forFruit.getHighDiarrhoea());
										forbiddenBean.setStandard(forFruit.getStandard());
										forbiddenBean.setImgDetail(forFruit.getImgDetail());
										forbiddenBean.setImgThumbnail(forFruit.getImgThumbnail());
										list.add(forbiddenBean);
									}
								}
							}else if( ("低、正常偏低、达标".contains(pbgWtResult_b)) &&  ("低、正常偏低、达标".contains(pbgWtResult_l)) && ("低、正常偏低、达标".contains(pbgWtResult_d)))
							{ 
								if(ForbiddenFruits.size()>0){
									for(ForbiddenFruit forFruit: ForbiddenFruits) {
										ForbiddenBean forbiddenBean = new ForbiddenBean();
										forbiddenBean.setName(forFruit.getName());
										forbiddenBean.setRecommend(forFruit.getHighDiarrhoea());
										forbiddenBean.setStandard(forFruit.getStandard());
										forbiddenBean.setImgDetail(forFruit.getImgDetail());
										forbiddenBean.setImgThumbnail(forFruit.getImgThumbnail());
										list.add(forbiddenBean);
									}
								}
							}
						}
					}else{//便秘
						// The same four tests again, selecting getLowAstriction for raised
						// averages or getHighAstriction for low or on-target ones.
						if( (("轻中度升高".equals(lat_fbgDResult) && fbgV_dinner<=8.1) || 
								("轻中度升高".equals(lat_fbgLResult) && fbgV_lunch<=8.1) || 
								("轻中度升高".equals(pbgWtResult_p) && fbgV_bed<=8.1) || 
								("轻中度升高".equals(lat_fbgPreResult) && fbgV_night<=8.1) || 
								("轻中度升高".equals(fbgResult) && fbgV<=8.1)) ){//空腹血糖升高
							if(ForbiddenFruits.size()>0){
								for(ForbiddenFruit forFruit: ForbiddenFruits) {
									ForbiddenBean forbiddenBean = new ForbiddenBean();
									forbiddenBean.setName(forFruit.getName());
									forbiddenBean.setRecommend(forFruit.getLowAstriction());
									forbiddenBean.setStandard(forFruit.getStandard());
									forbiddenBean.setImgDetail(forFruit.getImgDetail());
									forbiddenBean.setImgThumbnail(forFruit.getImgThumbnail());
									list.add(forbiddenBean);
								}
							}
						}else if( ("轻中度升高".equals(pbgWtResult_b) && pbgV_b<=11.2) || 
								("轻中度升高".equals(pbgWtResult_l) && pbgV_l<=11.2) || 
								("轻中度升高".equals(pbgWtResult_d) && pbgV_d<=11.2) ){//餐后血糖
							if(ForbiddenFruits.size()>0){
								for(ForbiddenFruit forFruit: ForbiddenFruits) {
									ForbiddenBean forbiddenBean = new ForbiddenBean();
									forbiddenBean.setName(forFruit.getName());
									forbiddenBean.setRecommend(forFruit.getLowAstriction());
									forbiddenBean.setStandard(forFruit.getStandard());
									forbiddenBean.setImgDetail(forFruit.getImgDetail());
									forbiddenBean.setImgThumbnail(forFruit.getImgThumbnail());
									list.add(forbiddenBean);
								}
							}
						}else if( ("低、正常偏低、达标".contains(fbgResult)) &&  ("低、正常偏低、达标".contains(lat_fbgLResult)) && ("低、正常偏低、达标".contains(lat_fbgDResult)) &&  ("低、正常偏低、达标".contains(lat_fbgPreResult)) && ("低、正常偏低、达标".contains(pbgWtResult_p)) ){ 
							if(ForbiddenFruits.size()>0){
								for(ForbiddenFruit forFruit: ForbiddenFruits) {
									ForbiddenBean forbiddenBean = new ForbiddenBean();
									forbiddenBean.setName(forFruit.getName());
									forbiddenBean.setRecommend(forFruit.getHighAstriction());
									forbiddenBean.setStandard(forFruit.getStandard());
									forbiddenBean.setImgDetail(forFruit.getImgDetail());
									forbiddenBean.setImgThumbnail(forFruit.getImgThumbnail());
									list.add(forbiddenBean);
								}
							}
						}else if( "低、正常偏低、达标".contains(pbgWtResult_b) && "低、正常偏低、达标".contains(pbgWtResult_l) && "低、正常偏低、达标".contains(pbgWtResult_d) ){
							if(ForbiddenFruits.size()>0){
								for(ForbiddenFruit forFruit: ForbiddenFruits) {
									ForbiddenBean forbiddenBean = new ForbiddenBean();
									forbiddenBean.setName(forFruit.getName());
									forbiddenBean.setRecommend(forFruit.getHighAstriction());
									forbiddenBean.setStandard(forFruit.getStandard());
									forbiddenBean.setImgDetail(forFruit.getImgDetail());
									forbiddenBean.setImgThumbnail(forFruit.getImgThumbnail());
									list.add(forbiddenBean);
								}
							}
						}
					}
				}else{
					// The same four tests, selecting getLow01 for raised averages or getHigh00 for
					// low or on-target ones.
					if( (("轻中度升高".equals(lat_fbgDResult) && fbgV_dinner<=8.1) || 
							("轻中度升高".equals(lat_fbgLResult) && fbgV_lunch<=8.1) || 
							("轻中度升高".equals(pbgWtResult_p) && fbgV_bed<=8.1) || 
							("轻中度升高".equals(lat_fbgPreResult) && fbgV_night<=8.1) || 
							("轻中度升高".equals(fbgResult) && fbgV<=8.1)) ){//空腹血糖升高
						if(ForbiddenFruits.size()>0){
							for(ForbiddenFruit forFruit: ForbiddenFruits) {
								ForbiddenBean forbiddenBean = new ForbiddenBean();
								forbiddenBean.setName(forFruit.getName());
								forbiddenBean.setRecommend(forFruit.getLow01());
								forbiddenBean.setStandard(forFruit.getStandard());
								forbiddenBean.setImgDetail(forFruit.getImgDetail());
								forbiddenBean.setImgThumbnail(forFruit.getImgThumbnail());
								list.add(forbiddenBean);
							}
						}
					}else if( ("轻中度升高".equals(pbgWtResult_b) && pbgV_b<=11.2) || 
							("轻中度升高".equals(pbgWtResult_l) && pbgV_l<=11.2) || 
							("轻中度升高".equals(pbgWtResult_d) && pbgV_d<=11.2) ){//餐后血糖
						if(ForbiddenFruits.size()>0){
							for(ForbiddenFruit forFruit: ForbiddenFruits) {
								ForbiddenBean forbiddenBean = new ForbiddenBean();
								forbiddenBean.setName(forFruit.getName());
								forbiddenBean.setRecommend(forFruit.getLow01());
								forbiddenBean.setStandard(forFruit.getStandard());
								forbiddenBean.setImgDetail(forFruit.getImgDetail());
								forbiddenBean.setImgThumbnail(forFruit.getImgThumbnail());
								list.add(forbiddenBean);
							}
						}
					}else if( ("低、正常偏低、达标".contains(fbgResult)) &&  ("低、正常偏低、达标".contains(lat_fbgLResult)) && ("低、正常偏低、达标".contains(lat_fbgDResult)) &&  ("低、正常偏低、达标".contains(lat_fbgPreResult)) && ("低、正常偏低、达标".contains(pbgWtResult_p)) ){ 
						if(ForbiddenFruits.size()>0){
							for(ForbiddenFruit forFruit: ForbiddenFruits) {
								ForbiddenBean forbiddenBean = new ForbiddenBean();
								forbiddenBean.setName(forFruit.getName());
								forbiddenBean.setRecommend(forFruit.getHigh00());
								forbiddenBean.setStandard(forFruit.getStandard());
								forbiddenBean.setImgDetail(forFruit.getImgDetail());
								forbiddenBean.setImgThumbnail(forFruit.getImgThumbnail());
								list.add(forbiddenBean);
							}
						}
					}else if( "低、正常偏低、达标".contains(pbgWtResult_b) && "低、正常偏低、达标".contains(pbgWtResult_l) && "低、正常偏低、达标".contains(pbgWtResult_d) ){
						if(ForbiddenFruits.size()>0){
							for(ForbiddenFruit forFruit: ForbiddenFruits) {
								ForbiddenBean forbiddenBean = new ForbiddenBean();
								forbiddenBean.setName(forFruit.getName());
								forbiddenBean.setRecommend(forFruit.getHigh00());
								forbiddenBean.setStandard(forFruit.getStandard());
								forbiddenBean.setImgDetail(forFruit.getImgDetail());
								forbiddenBean.setImgThumbnail(forFruit.getImgThumbnail());
								list.add(forbiddenBean);
							}
						}
					}
				}
				
				
			}else if(ForbiddenFruits.size()>0){
				// No history to classify, so every fruit gets getLowBs without any standard being
				// consulted.
				for(ForbiddenFruit forFruit: ForbiddenFruits) {
					ForbiddenBean forbiddenBean = new ForbiddenBean();
					forbiddenBean.setName(forFruit.getName());
					forbiddenBean.setRecommend(forFruit.getLowBs());
					forbiddenBean.setStandard(forFruit.getStandard());
					forbiddenBean.setImgDetail(forFruit.getImgDetail());
					forbiddenBean.setImgThumbnail(forFruit.getImgThumbnail());
					list.add(forbiddenBean);
				}
			}
		}
		
		return list;
	}
	
	/**
	 * Checks each history item on its own. A fasting-group item needs at least one reading above
	 * 7.0 and one below 4.4, and a post-meal item one above 10.0 and one below 5.5. Example:
	 * AI-00000079 with 7.6, 6.0 and 4.1 gives i = 1 and j = 1, so it returns true. A high on one
	 * item and a low on another do not count. Other codes are skipped, and a non-numeric value
	 * makes parseDouble throw.
	 */
	public boolean isRiseAndFall(){
		boolean flag = false;
		if(itemValueHistory!=null){//近期血糖
			Map<String, List<CustArchiveValueOld>> mapHistory = itemValueHistory;
			for(Map.Entry<String, List<CustArchiveValueOld>> entry : mapHistory.entrySet()){
				//空腹血糖
				if("AI-00000079".equals(entry.getKey()) || "AI-00000083".equals(entry.getKey()) || "AI-00000084".equals(entry.getKey()) ||"AI-00000085".equals(entry.getKey()) || "AI-00000359".equals(entry.getKey())){
					List<CustArchiveValueOld> lists = entry.getValue();
					if(lists.size()>0){
						int i = 0;
						int j = 0;
						for(CustArchiveValueOld cust : lists){
							String value1 = cust.getValue();
	        				double db = Double.parseDouble(value1);
	        				// A value of exactly 7.0 or 4.4 counts toward neither tally.
	        				if(db>7.0){//近7天内空腹血糖大于7.0的次数
	        					i = i+1;
	        					
	        				}else if(db<4.4){
	        					j = j+1;
	        				}
						}
						if(i>=1 && j>=1){//近7天内空腹血糖大于7.0和低于4.4各至少一次
							return true;
						}
					}
				}else if("AI-00000080".equals(entry.getKey()) || "AI-00000081".equals(entry.getKey()) || "AI-00000082".equals(entry.getKey())){//餐后血糖
					List<CustArchiveValueOld> lists = entry.getValue();
					if(lists.size()>0){
						int i = 0;
						int j = 0;
						for(CustArchiveValueOld cust : lists){
							String value1 = cust.getValue();
	        				double db = Double.parseDouble(value1);
	        				// A value of exactly 10.0 or 5.5 counts toward neither tally.
	        				if(db>10.0){//近7天内餐后血糖大于10.0的次数
	        					i = i+1;
	        				}else if(db<5.5){
	        					j = j+1;
	        				}
						}
						if(i>=1 && j>=1){//近7天内餐后血糖大于10.0和小于5.5各至少一次
							return true;
						}
					}
				}
			}
		}
		
		return flag;
	}
	
	/**
	 * Returns true at the first item whose average exceeds its group's limit: 8.1 for the five
	 * fasting-group codes, 11.2 for every other key. Example: AI-00000083 readings 8.0 and 8.4
	 * average 8.2, above 8.1, so it returns true. Empty lists are skipped, which keeps
	 * getAverageValue from dividing by zero.
	 */
	private boolean valueCompare(){
		boolean flag = false;
		if(itemValueHistory!=null){//近期血糖
			Map<String, List<CustArchiveValueOld>> mapHistory = itemValueHistory;
			for(Map.Entry<String, List<CustArchiveValueOld>> entry : mapHistory.entrySet()){
				if("AI-00000079".equals(entry.getKey()) || "AI-00000083".equals(entry.getKey()) || "AI-00000084".equals(entry.getKey()) ||"AI-00000085".equals(entry.getKey()) || "AI-00000359".equals(entry.getKey())){
					List<CustArchiveValueOld> lists = entry.getValue();
					if(lists.size()>0){
						double value = getAverageValue(lists);
						if(value>8.1){//空腹血糖
							return true;
						}
					}
				}else {//餐后血糖
					// This branch takes any key outside the fasting group, not only the three
					// post-meal codes.
					List<CustArchiveValueOld> lists = entry.getValue();
					if(lists.size()>0){
						double value = getAverageValue(lists);
						if(value>11.2){
							return true;
						}
					}
				}
			}
		}
		
		return flag;
	}
	
	
	/**
	 * Sums the parsed values and divides by the count, so 5.0, 6.0 and 7.0 give 6.0. A null list
	 * gives 0, an empty list gives NaN from 0.0/0, and a non-numeric value throws
	 * NumberFormatException.
	 */
	public double getAverageValue(List<CustArchiveValueOld> lists){//计算血糖的平均值
		double value = 0;
		if(lists!=null){
			for(CustArchiveValueOld cust : lists){
				String value1 = cust.getValue();
				double db = Double.parseDouble(value1);
				value += db;
			}
			value = value/lists.size();
		}
		
		return value;
	}
	
	/**
	 * Pairs every reading of the first item with every reading of the second taken on the same
	 * calendar day. Returns true if first minus second exceeds 3.3 for any pair. Example: 9.0 and
	 * 5.5 on one day differ by 3.5, so true, while the reverse order gives -3.5 and does not
	 * count. A missing or empty list gives false.
	 */
	public boolean isWave(String pbgBT,String fbgBT){//判断同一天两项血糖之差是否超过3.3
		boolean flag = false;
		if(itemValueHistory!=null){//近期血糖
			List<CustArchiveValueOld> listA = itemValueHistory.get(pbgBT);
			List<CustArchiveValueOld> listB = itemValueHistory.get(fbgBT);
			
			if(listA!=null && listA.size()>0 && listB!=null && listB.size()>0){
				for(CustArchiveValueOld custA : listA){
					String dateA1 = sdf.format(custA.getMeasureDate());
					String value_A1 = custA.getValue();
					for(CustArchiveValueOld custB : listB){
						String dateB2 = sdf.format(custB.getMeasureDate());
						String value_B2 = custB.getValue();
						if(dateA1.equals(dateB2)){//同一天的比较
							double db = Double.parseDouble(value_A1)-Double.parseDouble(value_B2);
							if(db>3.3){
								flag=true;
								// break leaves only the inner loop. The outer loop keeps running,
								// but flag can no longer go back to false.
								break;
							}
						}
					}
				}
			}
		}
		
		return flag;
	}

	/**
	 * Returns a fixed ten-slot array of latest values in the order of the codes below. Slots stay
	 * null when itemValuesLatest is null or a code has no entry.
	 */
	public String[] getString(){
		
		String[] strings = new String[10];
		if(itemValuesLatest!=null){
			strings[0] = itemValuesLatest.get("AI-00000072");
			strings[1] = itemValuesLatest.get("AI-00000388");
			strings[2] = itemValuesLatest.get("AI-00000281");
			strings[3] = itemValuesLatest.get("AI-00000285");
			strings[4] = itemValuesLatest.get("AI-00000002");
			strings[5] = itemValuesLatest.get("AI-00000003");
			strings[6] = itemValuesLatest.get("AI-00000012");
			strings[7] = itemValuesLatest.get("AI-00000075");
			strings[8] = itemValuesLatest.get("AI-00000384");
			strings[9] = itemValuesLatest.get("AI-00000385");
		}
		
		return strings;
	}
	
	/**
	 * Builds a new set on each call, passing it with itemCodes_latest to addOtherItemCode, and
	 * returns it.
	 */
	@Override
	public Set<String> getLastestParams() {
		Set<String> setLast = new HashSet<String>();
		addOtherItemCode(itemCodes_latest, setLast);
		return setLast;
	}
	
	/**
	 * Same as getLastestParams but with itemCodes_lastweek, whose codes are the history keys this
	 * class reads.
	 */
	@Override
	public Set<String> getHistoryParams() {
		Set<String> setHistory = new HashSet<String>();
		addOtherItemCode(itemCodes_lastweek, setHistory);
		return setHistory;
	}
	
	/**
	 * Passes offset -7 to getXDay, while getEndDateHistory passes -1. The seven-reading window
	 * described in the method comments above assumes this range.
	 */
	@Override
	public String getStartDateHistory() {
		return getXDay(-7);
	}
	
	@Override
	public String getEndDateHistory() {
		return getXDay(-1);
	}
}
