/*
 * Judges salt intake from seven cooking-method values. getJudgeResult reads diagnosis labels from
 * the five disease logics that getLogicForParams lists and gets them through getBaseLogic. It
 * takes the share of high-salt methods among all recorded methods and compares that share with
 * thresholds, which are higher when any disease flag is set. By default it uses only today's
 * records, through getItemValuesLatestLocal. isExistTimes replays the same judgement once per
 * recorded day by loading that day's values into judgeValues, and counts the days whose result
 * equals a given text. getEndDateByRegisterDate is a separate date helper.
 */
package com.pellator.tygj.utilLogic.salt;

import android.text.TextUtils;

import com.pellator.tygj.db.entity.CustArchiveValueOld;
import com.pellator.tygj.utilLogic.BaseFastLogic;
import com.pellator.tygj.utilLogic.DateUtil;
import com.pellator.tygj.utilLogic.ILogic;
import com.pellator.tygj.utilLogic.disease.Gxb;
import com.pellator.tygj.utilLogic.disease.Nxgb;
import com.pellator.tygj.utilLogic.disease.Tnbsb;
import com.pellator.tygj.utilLogic.disease.Tnbz;
import com.pellator.tygj.utilLogic.disease.Xy;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * 服盐方式
 *
 */
public class SaltImpl extends BaseFastLogic implements ISalt
{
	/**
	 * When non-null, getJudgeResult uses this map instead of today's values; isExistTimes sets it
	 * for one call and resets it to null in a finally block, so it is null outside that call.
	 */
	private HashMap<String, String> judgeValues = null;//isExistTimes 按日期传入的值


	/**
	 * 获取判断结果：盐达标、盐超标
	 */
	@Override
	public String getJudgeResult()
	{
		// Each flag becomes true if its disease logic reports any of the listed labels, and any
		// single true flag selects the 0.8/0.6 thresholds instead of 0.7/0.5.
		boolean gxyzd=false;//高血压正诊√
		boolean tnbsbzd=false;//糖尿病肾病正诊√
		boolean nzzd=false;//脑血管病正诊√
		boolean tnbzdzd=false;//糖尿病足正诊√
		boolean gxbzd=false;//冠心病正诊√
		String response=null;
		//高血压正诊√

		Xy xy = getBaseLogic(Xy.class);
		if(xy.isDisease("高血压")|| xy.isDisease("收缩压轻度升高！") || xy.isDisease("收缩压中度升高！") || xy.isDisease("收缩压重度升高！")|| xy.isDisease("舒张压轻度升高！") || xy.isDisease("舒张压中度升高！") || xy.isDisease("舒张压重度升高！"))
			gxyzd=true;
		//糖尿病肾病正诊√
		Tnbsb tnbsb = getBaseLogic(Tnbsb.class);
		if(tnbsb.isDisease("糖尿病肾病高危")|| tnbsb.isDisease("糖尿病肾病？")|| tnbsb.isDisease("糖尿病肾病") || tnbsb.isDisease("糖尿病肾病3期！")|| tnbsb.isDisease("糖尿病肾病3期")|| tnbsb.isDisease("糖尿病肾病4期！")|| tnbsb.isDisease("糖尿病肾病4期")|| tnbsb.isDisease("糖尿病肾病5期！")|| tnbsb.isDisease("糖尿病肾病5期")|| tnbsb.isDisease("尿毒症！")|| tnbsb.isDisease("尿毒症"))
		{
			tnbsbzd=true;
		}
		//脑血管病正诊√
		Nxgb nxgb = getBaseLogic(Nxgb.class);
		if(nxgb.isDisease("脑血管病高危")|| nxgb.isDisease("脑血管病？")|| nxgb.isDisease("脑血管病") || nxgb.isDisease("脑动脉硬化")|| nxgb.isDisease("脑供血不足！")|| nxgb.isDisease("脑供血不足") || nxgb.isDisease("短暂性脑缺血发作！")|| nxgb.isDisease("短暂性脑缺血发作"))
		{
			nzzd=true;
		}
		// A second label group for the same flag; matching either group sets nzzd.
		if(nxgb.isDisease("脑梗塞！")|| nxgb.isDisease("脑梗塞")|| nxgb.isDisease("脑出血！")|| nxgb.isDisease("脑出血")|| nxgb.isDisease("脑中风后遗症！")|| nxgb.isDisease("脑中风后遗症"))
		{
			nzzd=true;
		}
		//糖尿病足正诊√
		Tnbz tnbz = getBaseLogic(Tnbz.class);
		if(tnbz.isDisease("糖尿病足高危")|| tnbz.isDisease("糖尿病足？")|| tnbz.isDisease("糖尿病足"))
		{
			tnbzdzd=true;
		}

		if(tnbz.isDisease("糖尿病足0级！")|| tnbz.isDisease("糖尿病足1级！")|| tnbz.isDisease("糖尿病足2级！")|| tnbz.isDisease("糖尿病足3级！")|| tnbz.isDisease("糖尿病足4级！")|| tnbz.isDisease("糖尿病足5级！"))
		{
			tnbzdzd=true;
		}
		//冠心病正诊√
		Gxb gxb = getBaseLogic(Gxb.class);
		if(gxb.isDisease("冠心病高危")|| gxb.isDisease("冠心病？")|| gxb.isDisease("冠心病") || gxb.isDisease("心肌缺血！")|| gxb.isDisease("心肌缺血")|| gxb.isDisease("心绞痛！")|| gxb.isDisease("心绞痛")|| gxb.isDisease("心肌梗死！")|| gxb.isDisease("心肌梗死")|| gxb.isDisease("冠心病术后"))
		{
			gxbzd=true;
		}

		// Unless isExistTimes supplies one date's values, only values measured today count. A code
		// with no record stays absent and reads as null below.
		HashMap<String, String> itemValueHistory=new HashMap<>();
		// Each call adds a code only when one of its records is dated today, and when several are,
		// the last in list order wins; the same map is filled and returned.
		itemValueHistory=this.getItemValuesLatestLocal(itemValueHistory,"AI-00001416");//炒烧
		itemValueHistory=this.getItemValuesLatestLocal(itemValueHistory,"AI-00001417");//炸煎
		itemValueHistory=this.getItemValuesLatestLocal(itemValueHistory,"AI-00001419");//炖肉
		itemValueHistory=this.getItemValuesLatestLocal(itemValueHistory,"AI-00001420");//蒸煮
		itemValueHistory=this.getItemValuesLatestLocal(itemValueHistory,"AI-00001418");//凉拌
		itemValueHistory=this.getItemValuesLatestLocal(itemValueHistory,"AI-00001424");//卤酱
		itemValueHistory=this.getItemValuesLatestLocal(itemValueHistory,"AI-00001993");//炖菜
		// The whole map is replaced, so the today values gathered above are dropped.
		if(judgeValues!=null)
			itemValueHistory=judgeValues;

		// A missing code stays null, meaning that method was not chosen; non-numeric text makes
		// Double.parseDouble throw NumberFormatException out of this method.
		Double chaoshao = itemValueHistory.get("AI-00001416")==null?null:StringToDouble(itemValueHistory.get("AI-00001416"));//炒烧
		Double zhajian = itemValueHistory.get("AI-00001417")==null?null:StringToDouble(itemValueHistory.get("AI-00001417"));//炸煎
		Double dunrou = itemValueHistory.get("AI-00001419")==null?null:StringToDouble(itemValueHistory.get("AI-00001419"));//炖肉
		Double zhengzhu = itemValueHistory.get("AI-00001420")==null?null:StringToDouble(itemValueHistory.get("AI-00001420"));//蒸煮
		Double liangban = itemValueHistory.get("AI-00001418")==null?null:StringToDouble(itemValueHistory.get("AI-00001418"));//凉拌
		Double lujiang = itemValueHistory.get("AI-00001424")==null?null:StringToDouble(itemValueHistory.get("AI-00001424"));//卤酱
		Double duncai = itemValueHistory.get("AI-00001993")==null?null:StringToDouble(itemValueHistory.get("AI-00001993"));//炖菜
		// With no value at all the result is null, which never equals the name passed to
		// isExistTimes.
		if(chaoshao==null&&zhajian==null&&dunrou==null&&zhengzhu==null&&liangban==null&&lujiang==null&&duncai==null)
		{
			return null;
		}

		// yan adds only the five high-salt methods and types counts them, while sum also adds 蒸煮
		// and 凉拌; for example 炒烧 2, 蒸煮 1 and 凉拌 1 give yan 2, sum 4, ratio 0.5 and types 1.
		Double sum=0.0;
		Double yan=0.0;
		int types=0;
		if(chaoshao!=null)
		{
			types+=1;
			yan=yan+chaoshao;
			sum=sum+chaoshao;
		}
		if(zhajian!=null)
		{
			types+=1;
			yan=yan+zhajian;
			sum=sum+zhajian;
		}
		if(lujiang!=null)
		{
			types+=1;
			yan=yan+lujiang;
			sum=sum+lujiang;
		}
		if(duncai!=null)
		{
			types+=1;
			yan=yan+duncai;
			sum=sum+duncai;
		}
		if(dunrou!=null)
		{
			types+=1;
			yan=yan+dunrou;
			sum=sum+dunrou;
		}
		if(zhengzhu!=null)
		{
			sum=sum+zhengzhu;
		}
		if(liangban!=null)
		{
			sum=sum+liangban;
		}
	/*
	判定经过，
    1. 若不是禁忌疾病患者（高血压、糖尿病肾病、脑血管病、糖尿病足、冠心病）
    ①比率≥0.7，盐超标；
    ②只有一种高盐方式且选了炸煎，比率≥0.5，盐超标
           其他不符合上面①、②的条件的为盐达标
    2. 若是禁忌疾病患者的（高血压、糖尿病肾病、脑血管病、糖尿病足、冠心病）；
      比率≥0.8，盐超标；
      只有一种高盐方式且选了炸煎，比率≥0.6，盐超标
           其他不符合上面①、②的条件的为盐达标
	*/
		if(gxyzd||tnbsbzd||nzzd||tnbzdzd||gxbzd)//若是禁忌疾病患者
		{
			// Example: 炸煎 3 and 蒸煮 2 give a ratio of 0.6, which is below 0.8, but 炸煎 is the only
			// high-salt method, so the result is 盐超标; if every value is 0, yan/sum is NaN and both
			// comparisons are false, so the result is 盐达标.
			if((sum!=0&&(yan/sum)>=0.8)||(zhajian!=null&&types==1&&(yan/sum)>=0.6))
			{
				response="盐超标";
			}
			else
			{
				response="盐达标";
			}
		}
		else//若不是禁忌疾病患者
		{
			// Example: 炒烧 2 and 凉拌 1 give a ratio of about 0.667, below 0.7, and without 炸煎 the
			// second test fails, so the result is 盐达标.
			if((sum!=0&&(yan/sum)>=0.7)||(zhajian!=null&&types==1&&(yan/sum)>=0.5))
			{
				response="盐超标";
			}
			else
			{
				response="盐达标";
			}
		}

		return response;
	}
	public HashMap<String,String> getItemValuesLatestLocal(HashMap<String,String> itemValueHistory,String code)
	{
		// Reads the per-code record lists; if the map or the code is missing, the passed map comes
		// back unchanged.
		HashMap<String, List<CustArchiveValueOld>> HistoryInfo = getItemValueHistory();
		if (HistoryInfo != null&&HistoryInfo.get(code)!=null) {

			SimpleDateFormat sdf=new SimpleDateFormat("yyyy-MM-dd");
			List<CustArchiveValueOld> list2 = HistoryInfo.get(code);

			// 只取今天录入的值
			for(int i =0;i<list2.size();i++) {
				// Comparing formatted day strings ignores the time of day.
				String date = sdf.format(list2.get(i).getMeasureDate());
				String now = sdf.format(new Date());
				if(date.compareTo(now)==0)
					itemValueHistory.put(code, list2.get(i).getValue());
			}
		}

		return itemValueHistory;

	}
	/**
	 * Dates are gathered from every record of the seven codes; each distinct day is kept once.
	 * times grows by one per collected date whenever the judgement from that date's values equals name.
	 */
	public int isExistTimes(String name)
	{

		// All seven keys are present, and a code with no history maps to null.
		HashMap<String, List<CustArchiveValueOld>> hashMap=new HashMap<>();
		hashMap.put("AI-00001416",itemValueHistory.get("AI-00001416"));
		hashMap.put("AI-00001417",itemValueHistory.get("AI-00001417"));
		hashMap.put("AI-00001419",itemValueHistory.get("AI-00001419"));
		hashMap.put("AI-00001420",itemValueHistory.get("AI-00001420"));
		hashMap.put("AI-00001418",itemValueHistory.get("AI-00001418"));
		hashMap.put("AI-00001424",itemValueHistory.get("AI-00001424"));
		hashMap.put("AI-00001993",itemValueHistory.get("AI-00001993"));

		ArrayList<String> arrayListKeys = new ArrayList<String>(hashMap.keySet());
		ArrayList<String> arrayListTimes = null;//所有数据录入的日期
		ArrayList<String> arrayListTimesTemps = new ArrayList<>();
		DateFormat df_out=new SimpleDateFormat("yyyy-MM-dd");
		// Collects each distinct measure day once, in the order it is first seen.
		for (int i = 0; arrayListKeys != null && i < arrayListKeys.size(); i++) {

			for (int j = 0; hashMap.get(arrayListKeys.get(i)) != null && j < hashMap.get(arrayListKeys.get(i)).size(); j++) {
				String tempDate = df_out.format(hashMap.get(arrayListKeys.get(i)).get(j).getMeasureDate());
				if(!arrayListTimesTemps.contains(tempDate))
					arrayListTimesTemps.add(tempDate);
			}
		}

		arrayListTimes=arrayListTimesTemps;

		int times=0;//判断结果与name相同的次数

		HashMap<String, String> itemValuesLatest2 = new HashMap<>();
		for (int i = 0; arrayListTimes != null && i < arrayListTimes.size(); i++) {

			// One map is reused for every day, so it is cleared to keep the previous day's values
			// out.
			itemValuesLatest2.clear();
			//获取或覆盖日期
			for (int j = 0; arrayListKeys != null && j < arrayListKeys.size(); j++) {

				// The last record on this day wins for a code; a code with history but no record
				// that day stays absent, and one with no history is stored as null, and
				// getJudgeResult reads both as null.
				if(itemValueHistory.get(arrayListKeys.get(j))!=null)
				{
					for (int k=0;k<itemValueHistory.get(arrayListKeys.get(j)).size();k++)
					{
						String tempDate=df_out.format(itemValueHistory.get(arrayListKeys.get(j)).get(k).getMeasureDate());
						String desDate=arrayListTimes.get(i);
						if(tempDate.equals(desDate))
							itemValuesLatest2.put(arrayListKeys.get(j), itemValueHistory.get(arrayListKeys.get(j)).get(k).getValue());
					}
				}
				else
				{
					itemValuesLatest2.put(arrayListKeys.get(j), null);
				}
			}

			//相等
			String result;
			// Clearing in finally keeps a parse exception from leaving later getJudgeResult calls
			// tied to this day's values.
			judgeValues=itemValuesLatest2;
			try {
				result=this.getJudgeResult();
			} finally {
				judgeValues=null;
			}
			// Example: with records on two days, one of them judged 盐超标, isExistTimes("盐超标")
			// returns 1.
			if(name.equals(result))
			{
				times++;
			}
		}
		return times;
	}
	private double StringToDouble(String itemValue)
	{
		// Maps null to 0.0, though getJudgeResult already filters out nulls before calling.
		return itemValue!=null?Double.parseDouble(itemValue):0.0;
	}

	@Override
	public Set<String> getLastestParams()
	{
		return null;
	}

	@Override
	public Set<String> getHistoryParams()
	{
		// Declares the seven codes that getItemValuesLatestLocal and isExistTimes read, together
		// with the parent's params.
		Set<String> params = new HashSet<String>();
		params.add("AI-00001416");//炒烧
		params.add("AI-00001417");//炸煎
		params.add("AI-00001419");//炖肉
		params.add("AI-00001420");//蒸煮
		params.add("AI-00001418");//凉拌
		params.add("AI-00001424");//卤酱
		params.add("AI-00001993");//炖菜
		params.addAll(super.getHistoryParams());
		return params;
	}

	@Override
	public String getStartDateHistory()
	{
		return null;
	}

	@Override
	public String getEndDateHistory()
	{
		return null;
	}

	@Override
	public ILogic[] getLogicForParams()
	{

		// These are the same five disease classes that getJudgeResult looks up through
		// getBaseLogic.
		ILogic[] logics =
		{
		  new Xy() //高血压
		 ,new Tnbsb() //糖尿病肾病
		 ,new Nxgb()//脑血管病
		 ,new Tnbz() //糖尿病足
		 ,new Gxb() //冠心病

		};
		return logics;
	}
	/**
	 * With no latest values it returns today; otherwise it parses the AI-00001337 value as a start
	 * day, using a fixed default day when that value is empty or "Y". After seven or more days it
	 * returns today minus (days % 7 + 1) days, so 17 days gives today minus 4. Under seven days,
	 * or on a parse failure, it returns null.
	 */
	public String getEndDateByRegisterDate(){
		Date endDate = null;
		String itemValuelatestdate = null;
		if(getItemValuesLatest()==null){
			endDate = new Date();
			itemValuelatestdate = DateUtil.format(endDate);
		}else{
			String midDate = getItemValuesLatest().get("AI-00001337");
			String registDateStr;
			if (TextUtils.isEmpty(midDate) || "Y".equals(midDate)) {
				registDateStr = "2017-01-01";
			} else registDateStr = midDate;
			DateFormat df = new SimpleDateFormat("yyyy-MM-dd");
			Date registDate;
			try {
				registDate = df.parse(registDateStr);
				Date  currentdate = new Date();
				int millDays = DateUtil.daysBetween(registDate, currentdate);
				if(millDays>=7){
					int dayOfWeek = millDays % 7;
					itemValuelatestdate = DateUtil.dateAddDays(new Date(),0 - dayOfWeek - 1);
				}
			} catch (ParseException e) {
				e.printStackTrace();
			}
		}
		return itemValuelatestdate;
	}
}
