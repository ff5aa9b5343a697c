/*
 * Grades a history of blood glucose readings into one of six labels by adding up points from six
 * measures. getResult reads the inherited itemValueHistory map and turns each code's records into
 * date/value string maps through getCaMapPVOld28. It returns null when none of the eight scored
 * glucose codes has a reading. From those lists it derives two target-met rates (getBGTargetRate
 * with the three indicator standards), a count of steady codes by standard deviation, a same-day
 * paired rise rate (hasPari, haveSameTime, bgWaveTimes), and counts of high and low readings. Each
 * measure maps to points by fixed bands, the points sum to at most 100, and the sum picks the
 * label.
 */
package com.pellator.tygj.utilLogic.healthStatus;

import com.pellator.tygj.db.entity.CustArchiveValueOld;
import com.pellator.tygj.utilLogic.BaseFastLogic;
import com.pellator.tygj.utilLogic.ILogic;
import com.pellator.tygj.utilLogic.standard.BBGIndicatorStandard;
import com.pellator.tygj.utilLogic.standard.FBGIndicatorStandard;
import com.pellator.tygj.utilLogic.standard.PBGIndicatorStandard;

import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * @Description: 血糖的统计数据
 */
public class BloodGlucoseUtil extends BaseFastLogic {
	/**
	 * @Description: 计算血糖评分的方法
	 * @throws ParseException 
	 * @return: String
	 */
	public String getResult() throws ParseException {
		
		/**
		 * 从history里面处理历史血糖数据
		 * 空腹类血糖:AI-00000079 AI-00000083 AI-00000084 AI-00000359
		 * 餐后类血糖:AI-00000080 AI-00000081 AI-00000082
		 * 睡前血糖:AI-00000085
		 * */
		HashMap<String, List<CustArchiveValueOld>> pvMap7 = itemValueHistory;
		HashMap<String, List<CustArchiveValueOld>> pvMap28 = new HashMap<String, List<CustArchiveValueOld>>();
		HashMap<String, ArrayList<HashMap<String, String>>> bloodGlucoseOld28 = new HashMap<String, ArrayList<HashMap<String, String>>>();
		HashMap<String, ArrayList<HashMap<String, String>>> caMapPVOld28 = null;
		
		String result = "";
		// The returned map holds a key only for codes that have at least one record, so get on a
		// code without readings returns null here.
		caMapPVOld28 = getCaMapPVOld28(pvMap7);
		/**
		 * 没有任何一项血糖数据时返回null
		 * */
		if( caMapPVOld28==null || !(caMapPVOld28.get("AI-00000085")!=null&& caMapPVOld28.get("AI-00000085").size()!=0||
				caMapPVOld28.get("AI-00000079")!=null&& caMapPVOld28.get("AI-00000079").size()!=0 ||
				caMapPVOld28.get("AI-00000083")!=null&& caMapPVOld28.get("AI-00000083").size()!=0 ||
				caMapPVOld28.get("AI-00000084")!=null&& caMapPVOld28.get("AI-00000084").size()!=0 ||
				caMapPVOld28.get("AI-00000359")!=null&& caMapPVOld28.get("AI-00000359").size()!=0 ||
				caMapPVOld28.get("AI-00000080")!=null&& caMapPVOld28.get("AI-00000080").size()!=0 ||
				caMapPVOld28.get("AI-00000081")!=null&& caMapPVOld28.get("AI-00000081").size()!=0 ||
				caMapPVOld28.get("AI-00000082")!=null&& caMapPVOld28.get("AI-00000082").size()!=0)){
			return null;
		}
		/**
		 * 参与评分的血糖数据
		 * AI-00000085：睡前血糖
		 * */
		bloodGlucoseOld28.put("AI-00000085", caMapPVOld28.get("AI-00000085"));
		// Codes without readings are stored with a null list; every helper below skips null lists
		// rather than failing on them.
		bloodGlucoseOld28.put("AI-00000079", caMapPVOld28.get("AI-00000079"));
		bloodGlucoseOld28.put("AI-00000083", caMapPVOld28.get("AI-00000083"));
		bloodGlucoseOld28.put("AI-00000084", caMapPVOld28.get("AI-00000084"));
		bloodGlucoseOld28.put("AI-00000359", caMapPVOld28.get("AI-00000359"));
		bloodGlucoseOld28.put("AI-00000080", caMapPVOld28.get("AI-00000080"));
		bloodGlucoseOld28.put("AI-00000081", caMapPVOld28.get("AI-00000081"));
		bloodGlucoseOld28.put("AI-00000082", caMapPVOld28.get("AI-00000082"));
		
		/**
		 * 空腹类及睡前血糖达标率数据
		 * */
		HashMap<String, ArrayList<HashMap<String, String>>> bgCQOld28 = new HashMap<String, ArrayList<HashMap<String,String>>>();
		// Fasting-type and bedtime codes are pooled into one map so they yield a single shared
		// target-met rate.
		bgCQOld28.put("AI-00000085", caMapPVOld28.get("AI-00000085"));
		bgCQOld28.put("AI-00000079", caMapPVOld28.get("AI-00000079"));
		bgCQOld28.put("AI-00000083", caMapPVOld28.get("AI-00000083"));
		bgCQOld28.put("AI-00000084", caMapPVOld28.get("AI-00000084"));
		bgCQOld28.put("AI-00000359", caMapPVOld28.get("AI-00000359"));
		
		
		
		/**
		 * 餐后血糖达标率数据:AI-00000080 AI-00000081 AI-00000082
		 * */
		HashMap<String, ArrayList<HashMap<String, String>>> bgCHOld28 = new HashMap<String, ArrayList<HashMap<String, String>>>();
		bgCHOld28.put("AI-00000080", caMapPVOld28.get("AI-00000080"));
		bgCHOld28.put("AI-00000081", caMapPVOld28.get("AI-00000081"));
		bgCHOld28.put("AI-00000082", caMapPVOld28.get("AI-00000082"));
		
		
		// The rate stays 0.00 and earns no points when none of these codes has readings; the guard
		// also ensures getBGTargetRate sees at least one reading, so its divisor is never zero.
		double bgCQTargetRate = 0.00;
		if( (caMapPVOld28.get("AI-00000085")!=null&& caMapPVOld28.get("AI-00000085").size()>0)||
		(caMapPVOld28.get("AI-00000079")!=null&& caMapPVOld28.get("AI-00000079").size()>0 )||
		(caMapPVOld28.get("AI-00000083")!=null&& caMapPVOld28.get("AI-00000083").size()>0)||
		(caMapPVOld28.get("AI-00000084")!=null&& caMapPVOld28.get("AI-00000084").size()>0 )||
		(caMapPVOld28.get("AI-00000359")!=null&& caMapPVOld28.get("AI-00000359").size()>0 )){
			bgCQTargetRate = getBGTargetRate(bgCQOld28,null);
		}
		
		double bgCHTargetRate = 0.00;
		if( (caMapPVOld28.get("AI-00000080")!=null&& caMapPVOld28.get("AI-00000080").size()>0)||
				(caMapPVOld28.get("AI-00000081")!=null&& caMapPVOld28.get("AI-00000081").size()>0 )||
				(caMapPVOld28.get("AI-00000082")!=null&& caMapPVOld28.get("AI-00000082").size()>0 )){
			// Same guard for the post-meal codes: with no post-meal readings this rate stays 0.00.
			bgCHTargetRate = getBGTargetRate(bgCHOld28,null);
		}
		
		/**
		 * 单点血糖波动达标率
		   标准差不超过1.4的血糖项个数
		 * */
		int bgSinglePointWaveTargetRate = getBGSinglePointWaveTargetRatePoints(bloodGlucoseOld28,1.4);
		
		/**
		 * 配对血糖波动达标率bgPariWaveTargetRate:同一天内 AI-00000079 与 AI-00000080
													   AI-00000083 与 AI-00000081
													   AI-00000084 与 AI-00000082
		 */
		/**
		 * 第一步:找出配对的两项血糖在同一天都有测量的日期
		 * */
		HashMap<String,ArrayList<String>> pariCodeDate = hasPari(bloodGlucoseOld28);
		// Stays 0.00 unless all three fasting/post-meal pairs share at least one measuring day.
		double bgPariWaveTargetRate = 0.00;
		if( pariCodeDate!=null && pariCodeDate.size()>0 ){
			/**
			 * 第二步:统计这些日期中两项血糖差值大于3.3的次数
			 * 
			 * */
			HashMap<String, Integer> bgWaveTimes = bgWaveTimes(pariCodeDate,bloodGlucoseOld28,3.3);
			int bgWaveTimesMon = 0;
			int bgWaveTimesLun = 0;
			int bgWaveTimesNig = 0;
			int pariCodeDateMon = 0;
			int pariCodeDateLun = 0;
			int pariCodeDateNig = 0;
			// Keys in bgWaveTimes mirror the keys of pariCodeDate, so the matching shared-day
			// count is read from the same key.
			if( bgWaveTimes!=null && bgWaveTimes.size()>0 && bgWaveTimes.get("AI-00000080")!=null && bgWaveTimes.get("AI-00000080")>=0 ){
				bgWaveTimesMon = bgWaveTimes.get("AI-00000080");
				pariCodeDateMon = pariCodeDate.get("AI-00000080").size();
			}
			if( bgWaveTimes!=null && bgWaveTimes.size()>0 && bgWaveTimes.get("AI-00000081")!=null && bgWaveTimes.get("AI-00000081")>=0 ){
				bgWaveTimesLun = bgWaveTimes.get("AI-00000081");
				pariCodeDateLun = pariCodeDate.get("AI-00000081").size();
			}
			if( bgWaveTimes!=null && bgWaveTimes.size()>0 && bgWaveTimes.get("AI-00000082")!=null && bgWaveTimes.get("AI-00000082")>=0 ){
				bgWaveTimesNig = bgWaveTimes.get("AI-00000082");
				pariCodeDateNig = pariCodeDate.get("AI-00000082").size();
			}
			if( pariCodeDateMon!=0&&pariCodeDateLun!=0&&pariCodeDateNig!=0 ){
				// Share of shared days without a large rise across all pairs, e.g. 4, 3 and 3
				// shared days with 2 rises gives (10 - 2) / 10 = 0.8, which scores 12 points
				// below.
				bgPariWaveTargetRate = (pariCodeDateMon+pariCodeDateLun+pariCodeDateNig-(bgWaveTimesMon+bgWaveTimesLun+bgWaveTimesNig))*1.0/(pariCodeDateMon+pariCodeDateLun+pariCodeDateNig);
			}
		}
		
		/**
		 * 高血糖事件次数bgHighWarning
		 * */
		int bgHighWarning = 0;
		// Counts post-meal readings above 16.7 and readings above 15 for three fasting-type codes.
		bgHighWarning = bgHighWarning(bloodGlucoseOld28);
		
		/**
		 * 低血糖事件次数bgLowWarning
		 * */
		int bgLowWarning = 0;
		bgLowWarning = bgLowWarning(bloodGlucoseOld28);
		
		/**
		 * 设置血糖的总的分数totalScore
		 * */
		int bgTotalScore = 0;
		
		/**
		 * 空腹血糖达标率
		 * */
		if( bgCQTargetRate>=0.40 && bgCQTargetRate<0.60 ){
			// A fasting/bedtime rate below 0.40 matches no band and adds nothing; the bands are
			// exclusive, so at most one adds points.
			bgTotalScore += 8;
		}
		if( bgCQTargetRate>=0.60 && bgCQTargetRate<0.80 ){
			bgTotalScore += 12;
		}
		if( bgCQTargetRate>=0.80 && bgCQTargetRate<0.90 ){
			bgTotalScore += 16;
		}
		if( bgCQTargetRate>=0.90  ){
			bgTotalScore += 20;
		}
		
		/**
		 * 餐后血糖达标率
		 * */
		if( bgCHTargetRate>=0.40 && bgCHTargetRate<0.60 ){
			// Post-meal bands use the same cut points but weigh more, up to 30 points against 20
			// for fasting.
			bgTotalScore += 12;
		}
		if( bgCHTargetRate>=0.60 && bgCHTargetRate<0.80 ){
			bgTotalScore += 18;
		}
		if( bgCHTargetRate>=0.80 && bgCHTargetRate<0.90 ){
			bgTotalScore += 24;
		}
		if( bgCHTargetRate>=0.90  ){
			bgTotalScore += 30;
		}
		
		/**
		 * 单点血糖波动达标率
		 * */
		if( bgSinglePointWaveTargetRate>=2&&bgSinglePointWaveTargetRate<4 ){
			// Counts 0 or 1 add nothing; 8 means every scored code with readings had a standard
			// deviation of at most 1.4.
			bgTotalScore += 4;
		}
		if( bgSinglePointWaveTargetRate>=4&&bgSinglePointWaveTargetRate<6 ){
			bgTotalScore += 8;
		}
		if( bgSinglePointWaveTargetRate>=6&&bgSinglePointWaveTargetRate<8 ){
			bgTotalScore += 12;
		}
		if( bgSinglePointWaveTargetRate==8  ){
			bgTotalScore += 15;
		}
		
		/**
		 * 配对血糖波动达标率
		 * */
		if( bgPariWaveTargetRate>=0.4&&bgPariWaveTargetRate<0.6 ){
			// With the pair rate left at 0.00 because a pair has no shared day, this measure adds
			// nothing.
			bgTotalScore += 6;
		}
		if( bgPariWaveTargetRate>=0.6&&bgPariWaveTargetRate<0.8 ){
			bgTotalScore += 10;
		}
		if( bgPariWaveTargetRate>=0.8&&bgPariWaveTargetRate<0.9 ){
			bgTotalScore += 12;
		}
		if( bgPariWaveTargetRate>=0.9  ){
			bgTotalScore += 15;
		}
		
		/**
		 * 高血糖事件
		 * */
		if( bgHighWarning>=4&&bgHighWarning<5 ){
			// Fewer events score higher: 0 gives 10, 1 to 2 give 7, 3 gives 5, 4 gives 2, and 5 or
			// more give 0.
			bgTotalScore += 2;
		}
		if( bgHighWarning>=3&&bgHighWarning<4 ){
			bgTotalScore += 5;
		}
		if( bgHighWarning>=1&&bgHighWarning<3 ){
			bgTotalScore += 7;
		}
		if( bgHighWarning==0  ){
			bgTotalScore += 10;
		}
		
		/**
		 * 低血糖事件
		 * */
		if( bgLowWarning>=4&&bgLowWarning<5 ){
			// Low events use the same scale as high events.
			bgTotalScore += 2;
		}
		if( bgLowWarning>=3&&bgLowWarning<4 ){
			bgTotalScore += 5;
		}
		if( bgLowWarning>=1&&bgLowWarning<3 ){
			bgTotalScore += 7;
		}
		if( bgLowWarning==0  ){
			bgTotalScore += 10;
		}
		
		// The six measures top out at 20 + 30 + 15 + 15 + 10 + 10 = 100; e.g. rates 0.85 and 0.92,
		// 8 steady codes, pair rate 0.8, no high and 2 low events sum to 16 + 30 + 15 + 12 + 10 +
		// 7 = 90, the top label.
		if( bgTotalScore>=90  ){
			result =  "优秀";
		}
		if( bgTotalScore>=80&&bgTotalScore<90 ){
			result =  "良好";
		}
		if( bgTotalScore>=70&&bgTotalScore<80 ){
			result =  "及格";
		}
		if( bgTotalScore>=50&&bgTotalScore<70 ){
			result =  "不及格";
		}
		if( bgTotalScore>=30&&bgTotalScore<50 ){
			result =  "差";
		}
		if( bgTotalScore<30 ){
			result =  "极差";
		}
		
		return result;
	}
	
	/**
	 * @Description: 获取参数的编码
	 * @return
	 * @return: ILogic[]
	 */
	@Override
	public ILogic[] getLogicForParams() {
		// One new instance each of the bedtime, fasting and post-meal standards, the same three
		// classes getBGTargetRate fetches through getBaseLogic.
		return new ILogic[] { 
				new BBGIndicatorStandard(),//睡前血糖
				new FBGIndicatorStandard(),//空腹血糖
				new PBGIndicatorStandard(),//餐后血糖
				};
	}
	
	/**
	 * @Description:把历史数据转换为每个代码对应的日期和值列表
	 * @param pvMap7
	 * @return: HashMap
	 */
	private HashMap<String, ArrayList<HashMap<String, String>>> getCaMapPVOld28(HashMap<String, List<CustArchiveValueOld>> pvMap7) {
		// Maps each code to a list of two-key string maps, "date" and "value".
		HashMap<String, ArrayList<HashMap<String, String>>> reslut = new HashMap<String, ArrayList<HashMap<String, String>>>();
		ArrayList<String> codes = new ArrayList<String>(pvMap7.keySet());
		for (int i = 0; codes != null && i < codes.size(); i++) {
			ArrayList<HashMap<String, String>> result = new ArrayList<HashMap<String,String>>();
			List<CustArchiveValueOld> list = pvMap7.get(codes.get(i));
			for (int j = 0; list != null && j < list.size(); j++) {
				HashMap<String, String> map = new HashMap<String, String>();
				// The pattern puts the day before a space, which hasPari and bgWaveTimes rely on
				// when they split on " " to compare by day.
				SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS");
				map.put("date", sdf.format(list.get(j).getMeasureDate()));
				// Values stay strings; later Double.parseDouble calls throw NumberFormatException
				// on a non-numeric value.
				map.put("value", list.get(j).getValue());
				result.add(map);
				// The put sits inside the record loop, so codes with a null or empty list never
				// get a key.
				reslut.put(codes.get(i), result);
			}
		}
		return reslut;
	}
	
	/**
	 * @Description: 低血糖事件 次数
	 * @param bloodGlucoseOld28
	 * @return
	 * @return: int
	 */
	private int bgLowWarning( HashMap<String, ArrayList<HashMap<String, String>>> bloodGlucoseOld28){
		// Assumes a non-null map; getResult always passes its own map.
		ArrayList<String> codes = new ArrayList<>(bloodGlucoseOld28.keySet());
		int times = 0;
		for( String code : codes ){
			if( bloodGlucoseOld28.get(code)!=null ){
				for( HashMap<String, String> map : bloodGlucoseOld28.get(code)){
					// A reading under 3.9 counts as a low event for any of the eight codes,
					// fasting, post-meal or bedtime alike.
					if( map!=null&&Double.parseDouble(map.get("value"))<3.9 ){
						times++;
					}
				}
			}
		}
		return times;
	}
	
	/**
	 * @Description: 高血糖事件 次数
	 * @param bloodGlucoseOld28
	 * @return
	 * @return: int
	 */
	private int bgHighWarning( HashMap<String, ArrayList<HashMap<String, String>>> bloodGlucoseOld28){
		ArrayList<String> codes = new ArrayList<>(bloodGlucoseOld28.keySet());
		int times = 0;
		for( String code : codes ){
			if( bloodGlucoseOld28!=null && bloodGlucoseOld28.get(code)!=null ){
				// Post-meal readings count as high only above 16.7.
				if( "AI-00000080".equals(code)||"AI-00000081".equals(code)||"AI-00000082".equals(code) ){
					for( HashMap<String, String> map : bloodGlucoseOld28.get(code)){
						if( Double.parseDouble(map.get("value"))>16.7 ){
							times++;
						}
					}
				}
				// Fasting-type readings count as high above 15; readings under AI-00000359 and
				// AI-00000085 are never counted here.
				if( "AI-00000079".equals(code)||"AI-00000083".equals(code)||"AI-00000084".equals(code) ){
					for( HashMap<String, String> map : bloodGlucoseOld28.get(code)){
						if( Double.parseDouble(map.get("value"))>15 ){
							times++;
						}
					}
				}
			}
		}
		return times;
	}
	
	/**
	 * @Description: 同一天内配对血糖差值大于differenceValue的次数
	 * @param HashMap<String, ArrayList<String>> pariCodeDate  配对血糖代码(AI-00000079与AI-00000080,AI-00000083与AI-00000081,AI-00000084与AI-00000082) 相同日期
	 * @param bloodGlucoseOld7                            这些血糖的数据 KEY(AI-00000079,AI-00000080,AI-00000083,AI-00000081,AI-00000084,AI-00000082)
	 * @param differenceValue                             差值
	 * @return
	 * @return: HashMap<String,Integer>  每个配对的波动次数
	 */
	private HashMap<String, Integer> bgWaveTimes( HashMap<String, ArrayList<String>> pariCodeDate, HashMap<String, ArrayList<HashMap<String, String>>> bloodGlucoseOld7,double differenceValue ){
		
		// An empty key list makes the method return an empty map when pariCodeDate is null.
		ArrayList<String> keySet = new ArrayList<>();
		if( pariCodeDate!=null ){
			keySet = new ArrayList<>(pariCodeDate.keySet());
		}
		HashMap<String,Integer> bgWaveTimes = new HashMap<String, Integer>();
		ArrayList<String> dates = new ArrayList<String>();
		for( String code : keySet ){
			int times = 0 ;
			// Each post-meal key is paired with its fasting-type code, matching the pairs built in
			// hasPari.
			if( "AI-00000080".equals(code) ){
				dates = pariCodeDate.get(code);
				for( int i =0; dates!=null && i<dates.size(); i++ ){
					double cqValue = 0.00;
					double chValue = 0.00;
					String date = dates.get(i);
					ArrayList<HashMap<String, String>> bgMapList1 =  bloodGlucoseOld7.get("AI-00000079");
					ArrayList<HashMap<String, String>> bgMapList2 =  bloodGlucoseOld7.get("AI-00000080");
					// When a code has several readings on the same day, the last matching one in
					// list order sets the value.
					for( int j =0; bgMapList1!=null && j<bgMapList1.size(); j++){
						if( date.equals(bgMapList1.get(j).get("date").split(" ")[0])){
							cqValue  =  Double.parseDouble(bgMapList1.get(j).get("value"));
						}
					}
					for( int j =0; bgMapList2!=null && j<bgMapList2.size(); j++){
						if( date.equals(bgMapList2.get(j).get("date").split(" ")[0])){
							chValue  =  Double.parseDouble(bgMapList2.get(j).get("value"));
						}
					}
					// Only a rise counts; since hasPari drew these dates from both codes' lists,
					// neither value stays at its 0.00 default, e.g. fasting 5.0 and post-meal 9.0
					// differ by 4.0 > 3.3 and count once.
					if( (chValue-cqValue)>differenceValue ){
						times++;
					}
					
				}
			}
			if( "AI-00000081".equals(code) ){
				dates = pariCodeDate.get(code);
				for( int i =0; dates!=null && i<dates.size(); i++ ){
					double cqValue = 0.00;
					double chValue = 0.00;
					String date = dates.get(i);
					ArrayList<HashMap<String, String>> bgMapList1 =  bloodGlucoseOld7.get("AI-00000083");
					ArrayList<HashMap<String, String>> bgMapList2 =  bloodGlucoseOld7.get("AI-00000081");
					for( int j =0; bgMapList1!=null && j<bgMapList1.size(); j++){
						if( date.equals(bgMapList1.get(j).get("date").split(" ")[0])){
							cqValue  =  Double.parseDouble(bgMapList1.get(j).get("value"));
						}
					}
					for( int j =0; bgMapList2!=null && j<bgMapList2.size(); j++){
						if( date.equals(bgMapList2.get(j).get("date").split(" ")[0])){
							chValue  =  Double.parseDouble(bgMapList2.get(j).get("value"));
						}
					}
					if( (chValue-cqValue)>differenceValue ){
						times++;
					}
				}
			}
			if( "AI-00000082".equals(code) ){
				dates = pariCodeDate.get(code);
				for( int i =0; dates!=null && i<dates.size(); i++ ){
					double cqValue = 0.00;
					double chValue = 0.00;
					String date = dates.get(i);
					ArrayList<HashMap<String, String>> bgMapList1 =  bloodGlucoseOld7.get("AI-00000084");
					ArrayList<HashMap<String, String>> bgMapList2 =  bloodGlucoseOld7.get("AI-00000082");
					for( int j =0; bgMapList1!=null && j<bgMapList1.size(); j++){
						if( date.equals(bgMapList1.get(j).get("date").split(" ")[0])){
							cqValue  =  Double.parseDouble(bgMapList1.get(j).get("value"));
						}
					}
					for( int j =0; bgMapList2!=null && j<bgMapList2.size(); j++){
						if( date.equals(bgMapList2.get(j).get("date").split(" ")[0])){
							chValue  =  Double.parseDouble(bgMapList2.get(j).get("value"));
						}
					}
					if( (chValue-cqValue)>differenceValue ){
						times++;
					}
				}
			}
			// Every key from pariCodeDate gets an entry, including 0 when no day showed a large
			// rise.
			bgWaveTimes.put(code,times);
		}
		return bgWaveTimes;
		
	}
	
	/**
	 * @Description: 判断配对的两项血糖是否有相同的测量日期
	 * @param HashMap<String, ArrayList<HashMap<String, String>>> bloodGlucoseOld7
	 * @return
	 * @return: HashMap<String,ArrayList<String>> key=AI-00000080等 value为相同的日期
	 */
	private HashMap<String, ArrayList<String>> hasPari( HashMap<String, ArrayList<HashMap<String, String>>> bloodGlucoseOld7){
		HashMap<String, ArrayList<String>> result = new HashMap<String, ArrayList<String>>();
		HashMap<String, ArrayList<String>> codeDate = new HashMap<String, ArrayList<String>>();
		//第一步 获得每个code中的date的list
		if( bloodGlucoseOld7!=null && bloodGlucoseOld7.size()>0 ){
			// Codes with null or empty lists still get an empty date list, so haveSameTime always
			// receives a non-null list for present keys.
			ArrayList<String> keySet = new ArrayList<String>(bloodGlucoseOld7.keySet());
			for( int i =0; keySet!=null&&i<keySet.size(); i++ ){
				ArrayList<HashMap<String, String>> list = bloodGlucoseOld7.get(keySet.get(i));
				ArrayList<String> dates = new ArrayList<String>();
				if( list!=null && list.size()>0 ){
					for( int j =0; j<list.size(); j++ ){
						// Drops the time part, keeping the day so readings taken at different
						// hours on one day match.
						String date = list.get(j).get("date").split(" ")[0];
						dates.add(date);
					}
				}
				codeDate.put(keySet.get(i), dates);
			}
			
			// Results are keyed by the post-meal code of each pair; pairs without a shared day get
			// no key.
			ArrayList<String> haveSameTimeMon = haveSameTime(codeDate.get("AI-00000079"), codeDate.get("AI-00000080"));
			ArrayList<String> haveSameTimeLun = haveSameTime(codeDate.get("AI-00000083"), codeDate.get("AI-00000081"));
			ArrayList<String> haveSameTimeNig = haveSameTime(codeDate.get("AI-00000084"), codeDate.get("AI-00000082"));
			
			if( haveSameTimeMon!=null && haveSameTimeMon.size()>0 ){
				result.put("AI-00000080",haveSameTimeMon);
			}
			if( haveSameTimeLun!=null && haveSameTimeLun.size()>0 ){
				result.put("AI-00000081",haveSameTimeLun);
			}
			if( haveSameTimeNig!=null && haveSameTimeNig.size()>0 ){
				result.put("AI-00000082",haveSameTimeNig);
			}
		}
		
		return result;
	}
	
	/**
	 * @Description: 比较两个code下的时间集合中有相同的
	 * @param dates1
	 * @param dates2
	 * @return
	 * @return: ArrayList
	 */
	private ArrayList<String> haveSameTime(ArrayList<String> dates1, ArrayList<String> dates2){
		ArrayList<String> dates = new ArrayList<String>();
		// Keeps the order of dates1 and one entry per fasting-type reading, so two fasting
		// readings on one shared day list that day twice.
		for( int i =0; dates1!=null && i<dates1.size(); i++ ){
			if( dates2!=null && dates2.contains(dates1.get(i))  ){
				dates.add(dates1.get(i));
			}
		}
		return dates;
	}
	
	/**
	 * @Description: 单点血糖波动达标率
	 * @param bloodGlucoseOld28
	 * @param waveValue
	 * @return
	 * @return: int
	 */
	private int getBGSinglePointWaveTargetRatePoints(HashMap<String, ArrayList<HashMap<String, String>>> bloodGlucoseOld28,
			double waveValue) {
		int result = 0;

		// Counts codes whose readings vary little, with every key counted including those with
		// null lists skipped.
		ArrayList<String> codes = new ArrayList<String>(bloodGlucoseOld28.keySet());

		for( String code : codes ){
			double sumBG = 0.00;
			ArrayList<HashMap<String, String>> bgs = bloodGlucoseOld28.get(code);
			if( bgs!=null ){
				for( HashMap<String, String> map : bgs ){
					sumBG += Double.parseDouble(map.get("value"));
				}
				double bgAverage = 0.00;
				if(bgs.size()>0){
					// Population mean, dividing by the reading count rather than count minus one.
					bgAverage = sumBG/bgs.size();
				}
				double varianceN = 0.00;
				for( HashMap<String, String> map : bgs ){
					varianceN+= (Double.parseDouble(map.get("value"))-bgAverage)*(Double.parseDouble(map.get("value"))-bgAverage);
				}
				// Population standard deviation against waveValue, e.g. readings 5.0 and 7.0 give
				// mean 6, squared deviations 1 + 1 = 2, sd sqrt(2 / 2) = 1.0 and count, while 4.0
				// and 8.0 give sd 2.0 and do not; a single reading gives 0 and counts.
				if(bgs.size()>0&&Math.sqrt(varianceN/bgs.size())<=waveValue ){
					result++;
				}
			}
		}
		return result;
	}
	
	/**
	 * @Description:计算血糖达标率，达标率结果保留两位小数
	 * @param bgOld28
	 * @return
	 * @return: double
	 */
	private double getBGTargetRate( HashMap<String, ArrayList<HashMap<String, String>>> bgOld28,String[] bfzValue ) {
		// Counts every reading in total and the ones judged on target in times; the code list
		// decides which standard judges each reading.
		double times = 0.00;
		double total = 0.00;
		ArrayList<String> codes = new ArrayList<String>();
		if( bgOld28!=null ){
			codes = new ArrayList<String>(bgOld28.keySet());
		}
		for ( String code : codes){
			if( "AI-00000079".equals(code) || "AI-00000083".equals(code) || "AI-00000084".equals(code) || "AI-00000359".equals(code) ){//空腹类血糖
				// The standard instance comes from the inherited getBaseLogic lookup by class.
				FBGIndicatorStandard fbg = getBaseLogic(FBGIndicatorStandard.class);
				for(int i=0;bgOld28.get(code)!=null && i<bgOld28.get(code).size();i++){
					total++;
					// The reading's value string is passed to the standard's getRelust, and the
					// reading counts as met when "达标".endsWith that verdict.
					if("达标".endsWith(fbg.getRelust(bgOld28.get(code).get(i).get("value")))){
						times++;
					}
				}
			}
			if( "AI-00000080".equals(code) || "AI-00000081".equals(code) || "AI-00000082".equals(code) ){//餐后血糖
				PBGIndicatorStandard pbg = getBaseLogic(PBGIndicatorStandard.class);
				for(int i=0;bgOld28.get(code)!=null && i<bgOld28.get(code).size();i++){
					total++;
					if("达标".endsWith(pbg.getRelust(bgOld28.get(code).get(i).get("value")))){
						times++;
					}
				}
			}
			if( "AI-00000085".equals(code) ){//睡前血糖
				BBGIndicatorStandard bbg = getBaseLogic(BBGIndicatorStandard.class);
				for(int i=0;bgOld28.get(code)!=null && i<bgOld28.get(code).size();i++){
					total++;
					if("达标".endsWith(bbg.getRelust(bgOld28.get(code).get(i).get("value")))){
						times++;
					}
				}
			}
		}
		// US symbols force a '.' decimal separator so Double.parseDouble can read the formatted
		// text back.
		DecimalFormat df = new DecimalFormat("0.00", new java.text.DecimalFormatSymbols(java.util.Locale.US));
		Double targetRate = Double.parseDouble(df.format(times/total));//最终的达标率
		// Rounds to two decimals before banding, e.g. 2 of 3 readings gives 0.666… and returns
		// 0.67, and a raw 0.796 becomes 0.80 and lands in the 0.80 band.
		return Double.parseDouble(df.format(times/total));
	}
}
