/*
 * Builds the reminder messages that urge a user to use the staple-food portion tool, judged from
 * archived glucose, weight and lipid values. getNotice counts the days since the date stored under
 * AI-00001337 and takes one of two paths. In days one to seven it grades yesterday's single
 * readings. After that it analyses one seven-day window, using substringList,
 * getStartDateByRegisterDate and getSubtractValue. Post-meal readings are graded by the PBG
 * standard and all other readings by the FBG standard. getHistoryParams lists the codes whose
 * history this analysis reads.
 */
package com.pellator.tygj.utilLogic.systemNotice;

import android.text.TextUtils;

import com.pellator.tygj.db.entity.CustArchiveValueOld;
import com.pellator.tygj.utilLogic.BaseFastLogic;
import com.pellator.tygj.utilLogic.DateUtil;
import com.pellator.tygj.utilLogic.ILogic;
import com.pellator.tygj.utilLogic.standard.FBGIndicatorStandard;
import com.pellator.tygj.utilLogic.standard.PBGIndicatorStandard;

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
 * Holds no fields of its own. Every value comes from the base class's latest-value and history
 * lookups, so each call to getNotice works from whatever those lookups return at that moment.
 */
public class Bszsbg extends BaseFastLogic{

	/**
	 * Returns the messages for today. The list is empty when no rule fires, for example when the
	 * day count is zero or negative. It returns null instead of a list when the window check at
	 * the week boundary decides a notice was already due. lastValue is not read here.
	 */
	public List<String> getNotice(String lastValue, String lastNoticeDate) {
		List<String> result = new ArrayList<String>();
		// Zero both when the user registered today and when parsing failed, and either case skips
		// all rules and returns an empty list.
		int daysByRegisterDate = getDaysByRegisterDate();
		HashMap<String, List<CustArchiveValueOld>> valueHistory = getItemValueHistory();
		// canh grades post-meal readings and canq grades fasting, pre-meal, bedtime and night
		// readings; the two are used this way in both branches.
		PBGIndicatorStandard canhIndicatorStandard = getBaseLogic(PBGIndicatorStandard.class);
		FBGIndicatorStandard canqIndicatorStandard = getBaseLogic(FBGIndicatorStandard.class);
		if(daysByRegisterDate>0){
			// First-week branch: messages come only from yesterday's readings, and only when no
			// staple-food portion record exists for any of the three meals.
			if(daysByRegisterDate<=7){
				if(valueHistory!=null&&!valueHistory.isEmpty()){
					List<CustArchiveValueOld> zcbg_list = valueHistory.get("AI-00001236");
					List<CustArchiveValueOld> wucbg_list = valueHistory.get("AI-00001237");
					List<CustArchiveValueOld> wancbg_list = valueHistory.get("AI-00001238");
					// Any portion record for breakfast, lunch or dinner ends the first-week branch
					// with an empty list.
					if((zcbg_list==null||zcbg_list.size()==0)&&(wucbg_list==null||wucbg_list.size()==0)&&(wancbg_list==null||wancbg_list.size()==0)){
						List<CustArchiveValueOld> zaoch_list = valueHistory.get("AI-00000080");
						List<CustArchiveValueOld> wucq_list = valueHistory.get("AI-00000083");
						List<CustArchiveValueOld> wuch_list = valueHistory.get("AI-00000081");
						List<CustArchiveValueOld> wancq_list = valueHistory.get("AI-00000084");
						List<CustArchiveValueOld> wanch_list = valueHistory.get("AI-00000082");
						List<CustArchiveValueOld> sq_list = valueHistory.get("AI-00000085");
						List<CustArchiveValueOld> yj_list = valueHistory.get("AI-00000359");
						List<CustArchiveValueOld> kf_list = valueHistory.get("AI-00000079");
						// With no glucose history of any of the eight kinds either, a general tip
						// is shown instead of reading-based advice.
						if((wucq_list==null||wucq_list.size()==0)&&(wancq_list==null||wancq_list.size()==0)&&(sq_list==null||sq_list.size()==0)&&(yj_list==null||yj_list.size()==0)&&
								(kf_list==null||kf_list.size()==0)&&(zaoch_list==null||zaoch_list.size()==0)&&(wuch_list==null||wuch_list.size()==0)&&(wanch_list==null||wanch_list.size()==0)){							
							String[] arr = {"不能有效控制主食的量，血糖不平稳，经常忽高忽低，容易并发各种并发症，冠心病、脑中风、眼病、肾病、足病等。",
									"不使用主食把关工具，不知道哪些主食能吃，哪些不能吃，更不知道吃多少，导致血糖升高。",
									"不使用主食把关工具，没有主食量控制的概念，往往凭感觉食用，造成食用过量，导致餐后血糖升高。",
									"不使用把关工具，往往不知道食物如何搭配合理，不能找到控制血糖的最佳方法。"};
							// Rotates the tip by day count, for example day 6 gives index 2 and
							// day 7 gives index 3.
							result.add(arr[daysByRegisterDate%4]);
						}else{
							// Each value is the reading taken one day before now, or null when
							// there is none; an empty value skips that reading's block below.
							String zaoch_value=null,wucq_value=null,wuch_value=null,wancq_value=null,wanch_value=null,sq_value=null,yj_value=null,kf_value=null;
							zaoch_value = getXTValue(zaoch_list);
							wucq_value = getXTValue(wucq_list);
							wuch_value = getXTValue(wuch_list);
							wancq_value = getXTValue(wancq_list);
							wanch_value = getXTValue(wanch_list);
							sq_value = getXTValue(sq_list);
							yj_value = getXTValue(yj_list);
							kf_value = getXTValue(kf_list);
							// The grade text decides the message: text containing "高" or "？"
							// counts as high, exactly "低" as hypoglycaemia, and any other text
							// containing "低" as low-normal.
							if(!TextUtils.isEmpty(kf_value)){
								String kf_relust = canqIndicatorStandard.getRelust(kf_value);
								if(kf_relust.contains("高")||kf_relust.contains("？")){
									result.add("您昨日空腹血糖高，这与您晚餐主食超量、高热量主食密切相关，建议您今日晚餐要使用主食把关，并按建议及时调整，以稳定血糖！");
								}else if(kf_relust.contains("低")){
									if("低".equals(kf_relust)){
										result.add("您昨日出现空腹低血糖，众所周知，低血糖危害巨大，必须纠正！而血糖值的高低与主食关系非常大，因而建议您今日一定使用主食把关，及时调整主食，及早纠正低血糖！");
									}else{
										result.add("您昨日空腹血糖正常偏低，而血糖值的高低与主食关系非常大，为避免出现低血糖反应，引发严重后果，建议您今日一定使用主食把关，并及时调整主食！");
									}
								}
							}
							
							if(!TextUtils.isEmpty(zaoch_value)){
								String zaoch_relust = canhIndicatorStandard.getRelust(zaoch_value);
								if(zaoch_relust.contains("高")||zaoch_relust.contains("？")){
									result.add("餐后血糖高，往往是主食不当造成的！您昨日早餐后血糖高，但却未使用主食把关，建议您今日早餐一定使用主食把关，并按推荐及时调整主食种类及量！");
								}else if(zaoch_relust.contains("低")){
									if("低".equals(zaoch_relust)){
										result.add("您昨日出现早餐后低血糖，众所周知，低血糖危害巨大，必须纠正！而血糖值的高低与主食关系非常大，因而建议您今日一定使用主食把关，及时调整主食，及早纠正低血糖！");
									}else{
										result.add("您昨日早餐后血糖正常偏低，而血糖值的高低与主食关系非常大，为避免出现低血糖反应，引发严重后果，建议您今日一定使用主食把关，并及时调整主食！");
									}
								}
								// Repeats the outer non-empty test and adds the fasting one, so
								// the fluctuation check needs both readings from yesterday.
								if(!TextUtils.isEmpty(zaoch_value)&&!TextUtils.isEmpty(kf_value)){
									// Post-breakfast minus fasting must exceed 3.3, for example
									// 9.0 − 5.5 = 3.5 adds the message while 8.8 − 5.5 = 3.3 does
									// not.
									if((Double.parseDouble(zaoch_value)-Double.parseDouble(kf_value))>3.3){
										result.add("血糖波动危害大，尤其对心脑血管！您昨日早餐前后血糖出现明显波动，这与您早餐主食有直接的关系，建议您今日早餐要使用主食把关，及时调整主食,避免长期的血糖波动！");
									}
								}
							}
							
							if(!TextUtils.isEmpty(wucq_value)){
								String wucq_relust = canqIndicatorStandard.getRelust(wucq_value);
								if(wucq_relust.contains("高")||wucq_relust.contains("？")){
									result.add("您昨日午餐前血糖高，这与您早餐主食超量、高热量主食密切相关，建议您今日早餐要使用主食把关，并按建议及时调整，以稳定血糖！");
								}else if(wucq_relust.contains("低")){
									if("低".equals(wucq_relust)){
										result.add("您昨日出现午餐前低血糖，众所周知，低血糖危害巨大，必须纠正！而血糖值的高低与主食关系非常大，因而建议您今日一定使用主食把关，及时调整主食，及早纠正低血糖！");
									}else{
										result.add("您昨日午餐前血糖正常偏低，而血糖值的高低与主食关系非常大，为避免出现低血糖反应，引发严重后果，建议您今日一定使用主食把关，并及时调整主食！");
									}
								}
							}
							if(!TextUtils.isEmpty(wuch_value)){
								String wuch__relust = canhIndicatorStandard.getRelust(wuch_value);
								if(wuch__relust.contains("高")||wuch__relust.contains("？")){
									result.add("餐后血糖高，往往是主食不当造成的！您昨日午餐后血糖高，但却未使用主食把关，建议您今日午餐一定使用主食把关，并按推荐及时调整主食种类及量！");
								}else if(wuch__relust.contains("低")){
									if("低".equals(wuch__relust)){
										result.add("您昨日出现午餐后低血糖，众所周知，低血糖危害巨大，必须纠正！而血糖值的高低与主食关系非常大，因而建议您今日一定使用主食把关，及时调整主食，及早纠正低血糖！");
									}else{
										result.add("您昨日午餐后血糖正常偏低，而血糖值的高低与主食关系非常大，为避免出现低血糖反应，引发严重后果，建议您今日一定使用主食把关，并及时调整主食！");
									}
								}
								
								// Lunch fluctuation compares post-lunch with pre-lunch, the same
								// 3.3 rule as breakfast.
								if(!TextUtils.isEmpty(wuch_value)&&!TextUtils.isEmpty(wucq_value)){
									if((Double.parseDouble(wuch_value)-Double.parseDouble(wucq_value))>3.3){
										result.add("血糖波动危害大，尤其对心脑血管！您昨日午餐前后血糖出现明显波动，这与您午餐主食有直接的关系，建议您今日午餐要使用主食把关，及时调整主食,避免长期的血糖波动！");
									}
								}
								
							}
							if(!TextUtils.isEmpty(wancq_value)){
								String wancq_relust = canqIndicatorStandard.getRelust(wancq_value);
								if(wancq_relust.contains("高")||wancq_relust.contains("？")){
									result.add("您昨日晚餐前血糖高，这与您午餐主食超量、高热量主食密切相关，建议您今日午餐要使用主食把关，并按建议及时调整，以稳定血糖！");
								}else if(wancq_relust.contains("低")){
									if("低".equals(wancq_relust)){
										result.add("您昨日出现晚餐前低血糖，众所周知，低血糖危害巨大，必须纠正！而血糖值的高低与主食关系非常大，因而建议您今日一定使用主食把关，及时调整主食，及早纠正低血糖！");
									}else{
										result.add("您昨日晚餐前血糖正常偏低，而血糖值的高低与主食关系非常大，为避免出现低血糖反应，引发严重后果，建议您今日一定使用主食把关，并及时调整主食！");
									}
								}
							}
							if(!TextUtils.isEmpty(wanch_value)){
								String wanch_relust = canhIndicatorStandard.getRelust(wanch_value);
								if(wanch_relust.contains("高")||wanch_relust.contains("？")){
									result.add("餐后血糖高，往往是主食不当造成的！您昨日晚餐后血糖高，但却未使用主食把关，建议您今日晚餐一定使用主食把关，并按推荐及时调整主食种类及量！");
								}else if(wanch_relust.contains("低")){
									if("低".equals(wanch_relust)){
										result.add("您昨日出现晚餐后低血糖，众所周知，低血糖危害巨大，必须纠正！而血糖值的高低与主食关系非常大，因而建议您今日一定使用主食把关，及时调整主食，及早纠正低血糖！");
									}else{
										result.add("您昨日晚餐后血糖正常偏低，而血糖值的高低与主食关系非常大，为避免出现低血糖反应，引发严重后果，建议您今日一定使用主食把关，并及时调整主食！");
									}
								}
								// Dinner fluctuation compares post-dinner with pre-dinner; bedtime
								// and night readings below have no fluctuation check.
								if(!TextUtils.isEmpty(wanch_value)&&!TextUtils.isEmpty(wancq_value)){
									if((Double.parseDouble(wanch_value)-Double.parseDouble(wancq_value))>3.3){
										result.add("血糖波动危害大，尤其对心脑血管！您昨日晚餐前后血糖出现明显波动，这与您晚餐主食有直接的关系，建议您今日晚餐要使用主食把关，及时调整主食,避免长期的血糖波动！");
									}
								}
							}
							
							if(!TextUtils.isEmpty(sq_value)){
								String sq_relust = canqIndicatorStandard.getRelust(sq_value);
								if(sq_relust.contains("高")||sq_relust.contains("？")){
									result.add("您昨日睡前血糖高，这与您晚餐主食超量、高热量主食密切相关，建议您今日晚餐要使用主食把关，并按建议及时调整，以稳定血糖！");
								}else if(sq_relust.contains("低")){
									if("低".equals(sq_relust)){
										result.add("您昨日出现睡前低血糖，众所周知，低血糖危害巨大，必须纠正！而血糖值的高低与主食关系非常大，因而建议您今日一定使用主食把关，及时调整主食，及早纠正低血糖！");
									}else{
										result.add("您昨日睡前血糖正常偏低，而血糖值的高低与主食关系非常大，为避免出现低血糖反应，引发严重后果，建议您今日一定使用主食把关，并及时调整主食！");
									}
								}
								
							}
							if(!TextUtils.isEmpty(yj_value)){
								String yj_relust = canqIndicatorStandard.getRelust(yj_value);
								if(yj_relust.contains("高")||yj_relust.contains("？")){
									result.add("您昨日夜间血糖高，这与您晚餐主食超量、高热量主食密切相关，建议您今日晚餐要使用主食把关，并按建议及时调整，以稳定血糖！");
								}else if(yj_relust.contains("低")){
									if("低".equals(yj_relust)){
										result.add("您昨日出现夜间低血糖，众所周知，低血糖危害巨大，必须纠正！而血糖值的高低与主食关系非常大，因而建议您今日一定使用主食把关，及时调整主食，及早纠正低血糖！");
									}else{
										result.add("您昨日夜间血糖正常偏低，而血糖值的高低与主食关系非常大，为避免出现低血糖反应，引发严重后果，建议您今日一定使用主食把关，并及时调整主食！");
									}
								}
							}
						}
					}
				}
			}else{
				// From day 8 on the registration gap is at least a week, so the start date is not
				// null here. Example: 17 days registered gives remainder 3, so the start is 10
				// days ago and the end, six days later, is 4 days ago.
				Date startDate = getStartDateByRegisterDate(1);
				DateFormat df = new SimpleDateFormat("yyyy-MM-dd");
				Date endDate=null;
				try {
					// The end date comes back as a yyyy-MM-dd string and is parsed back to
					// midnight, so it matches the day-truncated dates that substringList compares.
					endDate = df.parse(DateUtil.dateAddDays(startDate, 6));
					if (!TextUtils.isEmpty(lastNoticeDate)) {
						// When the window's end is later than the last notice date, the method
						// returns null and no messages are built; an empty or missing
						// lastNoticeDate skips this check.
						int compareTo = endDate.compareTo(df.parse(lastNoticeDate));
						if (compareTo > 0) {
							return null;
						}
					}
				} catch (ParseException e) {
					// On a parse failure endDate may stay null and the code carries on with it.
					e.printStackTrace();
				}
				
				// Each list keeps only the records whose day lies inside the window, both end days
				// included.
				List<CustArchiveValueOld> zaoc_zsbg = substringList(valueHistory,"AI-00001236",startDate,endDate);
				List<CustArchiveValueOld> wuc_zsbg = substringList(valueHistory,"AI-00001237",startDate,endDate);
				List<CustArchiveValueOld> wanc_zsbg = substringList(valueHistory,"AI-00001238",startDate,endDate);
				List<CustArchiveValueOld> zaoch_xt = substringList(valueHistory,"AI-00000080",startDate,endDate);
				List<CustArchiveValueOld> wucq_xt = substringList(valueHistory,"AI-00000083",startDate,endDate);
				List<CustArchiveValueOld> wuch_xt = substringList(valueHistory,"AI-00000081",startDate,endDate);
				List<CustArchiveValueOld> wancq_xt = substringList(valueHistory,"AI-00000084",startDate,endDate);
				List<CustArchiveValueOld> wanch_xt = substringList(valueHistory,"AI-00000082",startDate,endDate);
				List<CustArchiveValueOld> sq_xt = substringList(valueHistory,"AI-00000085",startDate,endDate);
				List<CustArchiveValueOld> yj_xt = substringList(valueHistory,"AI-00000359",startDate,endDate);
				List<CustArchiveValueOld> kf_xt = substringList(valueHistory,"AI-00000079",startDate,endDate);
				
				// Three totals drive the rules: portion records for all meals, post-meal readings,
				// and all glucose readings (the post-meal total is part of it).
				int zsbg_count = zaoc_zsbg.size()+wuc_zsbg.size()+wanc_zsbg.size();
				int chxt_count = zaoch_xt.size()+wuch_xt.size()+wanch_xt.size();
				int xt_count = wucq_xt.size()+chxt_count+wancq_xt.size()+sq_xt.size()+yj_xt.size()+kf_xt.size();
					
				
				// Same rotating tip as the first week, chosen by day count, for example day 9
				// gives index 1.
				if(zsbg_count==0&&xt_count==0){
					String[] arr = {"不能有效控制主食的量，血糖不平稳，经常忽高忽低，容易并发各种并发症，冠心病、脑中风、眼病、肾病、足病等。",
						"不使用主食把关工具，不知道哪些主食能吃，哪些不能吃，更不知道吃多少，导致血糖升高。",
						"不使用主食把关工具，没有主食量控制的概念，往往凭感觉食用，造成食用过量，导致餐后血糖升高。",
						"不使用把关工具，往往不知道食物如何搭配合理，不能找到控制血糖的最佳方法。"};
					result.add(arr[daysByRegisterDate%4]);
				}else{
					// Meal-specific advice runs when fewer than 4 portion records exist or when
					// they are under half the post-meal readings. Example: 5 records against 12
					// post-meal readings gives 0.42 and qualifies, while 5 against 10 gives
					// exactly 0.5 and does not.
					if(zsbg_count<4||(chxt_count!=0&&(zsbg_count*1.0/chxt_count)<0.5)){
						// Per reading kind, xtg counts readings graded high or "？", xtd counts
						// those graded low, and bd counts days whose post-meal reading rose more
						// than 3.3 above the matching pre-meal one.
						int zaoch_xtg =0,zaoch_xtd=0,zaoc_bd=0;
						int wucq_xtg=0,wucq_xtd=0,wuch_xtg=0,wuch_xtd=0,wuc_bd=0;
						int wancq_xtg=0,wancq_xtd=0,wanch_xtg=0,wanch_xtd=0,wanc_bd=0;
						int sq_xtg=0,sq_xtd=0;
						int yj_xtg=0,yj_xtd=0;
						int kf_xtg=0,kf_xtd=0;
						
						if(zaoch_xt.size()>0){
							for (CustArchiveValueOld valueOld : zaoch_xt) {
								String zaoch_value = valueOld.getValue();
								String relust = canhIndicatorStandard.getRelust(zaoch_value);
								if(relust.contains("高")||relust.contains("？")){
									zaoch_xtg++;
								}else if(relust.contains("低")){
									zaoch_xtd++;
								}
								
								// Breakfast fluctuation pairs each post-breakfast reading with
								// fasting readings, not with a pre-breakfast code.
								if(kf_xt.size()>0){
									for (CustArchiveValueOld kf_ValueOld : kf_xt) {
										try {
											int daysBetween = DateUtil.daysBetween(valueOld.getMeasureDate(), kf_ValueOld.getMeasureDate());
											// Only the first fasting reading found on the same day
											// is compared, and the break then stops the search; a
											// later same-day reading is never used.
											if(daysBetween==0){
												if((Double.parseDouble(valueOld.getValue())-Double.parseDouble(kf_ValueOld.getValue()))>3.3){
													zaoc_bd++;
												}
												break;
											}
										} catch (ParseException e) {
											// A date error skips only that pair, and the search
											// goes on with the next fasting reading.
											e.printStackTrace();
										}
										
									}
								}
							}
							
						}
						if(wucq_xt.size()>0){
							for (CustArchiveValueOld valueOld : wucq_xt) {
								String value_xt = valueOld.getValue();
								String relust = canqIndicatorStandard.getRelust(value_xt);
								if(relust.contains("高")||relust.contains("？")){
									wucq_xtg++;
								}else if(relust.contains("低")){
									wucq_xtd++;
								}
							}
						}
						if(wuch_xt.size()>0){
							for (CustArchiveValueOld valueOld : wuch_xt) {
								String wuch_value = valueOld.getValue();
								String relust = canhIndicatorStandard.getRelust(wuch_value);
								if(relust.contains("高")||relust.contains("？")){
									wuch_xtg++;
								}else if(relust.contains("低")){
									wuch_xtd++;
								}
								
								// Lunch pairing works like breakfast but uses pre-lunch readings
								// as the baseline.
								if(wucq_xt.size()>0){
									for (CustArchiveValueOld valueOld_cq : wucq_xt) {
										try {
											int daysBetween = DateUtil.daysBetween(valueOld.getMeasureDate(), valueOld_cq.getMeasureDate());
											if(daysBetween==0){
												if((Double.parseDouble(valueOld.getValue())-Double.parseDouble((valueOld_cq.getValue())))>3.3){
													wuc_bd++;
												}
												break;
											}
										} catch (ParseException e) {
											e.printStackTrace();
										}
									}
								}
							}
						}
						if(wancq_xt.size()>0){
							for (CustArchiveValueOld valueOld : wancq_xt) {
								String wancq_value = valueOld.getValue();
								String relust = canqIndicatorStandard.getRelust(wancq_value);
								if(relust.contains("高")||relust.contains("？")){
									wancq_xtg++;
								}else if(relust.contains("低")){
									wancq_xtd++;
								}
							}
						}
						if(wanch_xt.size()>0){
							for (CustArchiveValueOld valueOld : wanch_xt) {
								String wanch_value = valueOld.getValue();
								String relust = canhIndicatorStandard.getRelust(wanch_value);
								if(relust.contains("高")||relust.contains("？")){
									wanch_xtg++;
								}else if(relust.contains("低")){
									wanch_xtd++;
								}
								// Dinner pairing uses pre-dinner readings as the baseline, again
								// stopping at the first same-day match.
								if(wancq_xt.size()>0){
									for (CustArchiveValueOld valueOld_cq : wancq_xt) {
										try {
											int daysBetween = DateUtil.daysBetween(valueOld.getMeasureDate(), valueOld_cq.getMeasureDate());
											if(daysBetween==0){
												if((Double.parseDouble(valueOld.getValue())-Double.parseDouble(valueOld_cq.getValue()))>3.3){
													wanc_bd++;
												}
												break;
											}
										} catch (ParseException e) {
											e.printStackTrace();
										}
									}
								}
							}
						}
						if(sq_xt.size()>0){
							for (CustArchiveValueOld valueOld : sq_xt) {
								String sq_value = valueOld.getValue();
								String relust = canqIndicatorStandard.getRelust(sq_value);
								if(relust.contains("高")||relust.contains("？")){
									sq_xtg++;
								}else if(relust.contains("低")){
									sq_xtd++;
								}
							}
						}
						if(yj_xt.size()>0){
							for (CustArchiveValueOld valueOld : yj_xt) {
								String yj_value = valueOld.getValue();
								String relust = canqIndicatorStandard.getRelust(yj_value);
								if(relust.contains("高")||relust.contains("？")){
									yj_xtg++;
								}else if(relust.contains("低")){
									yj_xtd++;
								}
							}
						}
						// Fasting counts feed the dinner group below, and the fasting list was
						// already used as the breakfast baseline above.
						if(kf_xt.size()>0){
							for (CustArchiveValueOld kf_ValueOld : kf_xt) {
								String kf_value = kf_ValueOld.getValue();
								String kf_relust = canqIndicatorStandard.getRelust(kf_value);
								if(kf_relust.contains("高")||kf_relust.contains("？")){
									kf_xtg++;
								}else if(kf_relust.contains("低")){
									kf_xtd++;
								}
							}
						}
						
						// A meal is flagged when it has fewer than 7 portion records in the
						// window; the day count shown is 7 minus the record count, so 3 records
						// read as 4 days.
						if(zaoc_zsbg.size()<7){
							// Breakfast is blamed for post-breakfast and pre-lunch readings
							// together.
							int xtg = zaoch_xtg+wucq_xtg;
							int xtd = zaoch_xtd+wucq_xtd;
							int zaoc_zsbg_count = zaoch_xt.size()+wucq_xt.size();
							// Low messages need at least two low readings across both kinds
							// combined. Each message then appears only for a kind with at least
							// one low reading.
							if(xtd>=2){
								if(zaoch_xtd>0){
									result.add("您有"+(7-zaoc_zsbg.size())+"天没有用早餐主食把关了，您的早餐后血糖又低，这跟您错误选择主食种类及量不足有直接关系，您要赶快使用把关工具！");
								}
								if(wucq_xtd>0){
									result.add("您有"+(7-zaoc_zsbg.size())+"天没有用早餐主食把关了，您的午餐前血糖又低，这跟您错误选择主食种类及量不足有直接关系，您要赶快使用把关工具！");
								}
							}
							if(xtg>0&&zaoc_zsbg_count>0){
								// High messages need more than half of the group's readings to be
								// high. Example: 3 of 5 gives 0.6 and fires, while 2 of 4 gives
								// exactly 0.5 and does not. A kind that also had a low reading
								// gets no high message.
								if((xtg*1.0/zaoc_zsbg_count)>0.5){
									
									if(zaoch_xtd==0&&zaoch_xtg>0){
										result.add("您有"+(7-zaoc_zsbg.size())+"天没有用早餐主食把关了，您的早餐后血糖又高，这与主食量及主食种类选择不当关系特别大！马上使用把关工具，帮您控制血糖吧！");
									}
									if(wucq_xtd==0&&wucq_xtg>0){
										result.add("您有"+(7-zaoc_zsbg.size())+"天没有用早餐主食把关了，您的午餐前血糖又高，这与主食量及主食种类选择不当关系特别大！马上使用把关工具，帮您控制血糖吧！");
									}
								}
							}
							
							if(zaoc_bd>0){
								result.add("您早餐的血糖波动较大，这与您"+(7-zaoc_zsbg.size())+"天没有早餐主食把关有很大关系，您最好赶快使用把关工具来稳定您的血糖！");
							}
							
						}
						if(wuc_zsbg.size()<7){
							// Lunch is blamed for post-lunch and pre-dinner readings.
							int xtg = wuch_xtg+wancq_xtg;
							int xtd = wuch_xtd+wancq_xtd;
							int wuc_zsbg_count = wuch_xt.size()+wancq_xt.size();
							if(xtd>=2){
								if(wuch_xtd>0){
									result.add("您有"+(7-wuc_zsbg.size())+"天没有用午餐主食把关了，您的午餐后血糖又低，这跟您错误选择主食种类及量不足有直接关系，您要赶快使用把关工具！");
								}
								if(wancq_xtd>0){
									result.add("您有"+(7-wuc_zsbg.size())+"天没有用午餐主食把关了，您的晚餐前血糖又低，这跟您错误选择主食种类及量不足有直接关系，您要赶快使用把关工具！");
								}
								
							}
							
							if(xtg>0&&wuc_zsbg_count>0){
								if((xtg*1.0/wuc_zsbg_count)>0.5){
									if(wuch_xtd==0&&wuch_xtg>0){
										result.add("您有"+(7-wuc_zsbg.size())+"天没有用午餐主食把关了，您的午餐后血糖又高，这与主食量及主食种类选择不当关系特别大！马上使用把关工具，帮您控制血糖吧！");
									}
									if(wancq_xtd==0&&wancq_xtg>0){
										result.add("您有"+(7-wuc_zsbg.size())+"天没有用午餐主食把关了，您的晚餐前血糖又高，这与主食量及主食种类选择不当关系特别大！马上使用把关工具，帮您控制血糖吧！");
									}
								}
							}
							
							if(wuc_bd>0){
								result.add("您午餐的血糖波动较大，这与您"+(7-wuc_zsbg.size())+"天没有午餐主食把关有很大关系，您最好赶快使用把关工具来稳定您的血糖！");
							}
						}
						if(wanc_zsbg.size()<7){
							// Dinner is blamed for four kinds: post-dinner, bedtime, night and the
							// following fasting readings.
							int xtg = wanch_xtg+sq_xtg+yj_xtg+kf_xtg;
							int xtd = wanch_xtd+sq_xtd+yj_xtd+kf_xtd;
							int wanc_zsbg_count = wanch_xt.size()+sq_xt.size()+yj_xt.size()+kf_xt.size();
							if(xtd>=2){
								if(wanch_xtd>0){
									result.add("您有"+(7-wanc_zsbg.size())+"天没有用晚餐主食把关了，您的晚餐后血糖又低，这跟您错误选择主食种类及量不足有直接关系，您要赶快使用把关工具！");
								}
								if(sq_xtd>0){
									result.add("您有"+(7-wanc_zsbg.size())+"天没有用晚餐主食把关了，您的睡前血糖又低，这跟您错误选择主食种类及量不足有直接关系，您要赶快使用把关工具！");
								}
								if(yj_xtd>0){
									result.add("您有"+(7-wanc_zsbg.size())+"天没有用晚餐主食把关了，您的夜间血糖又低，这跟您错误选择主食种类及量不足有直接关系，您要赶快使用把关工具！");
								}
								if(kf_xtd>0){
									result.add("您有"+(7-wanc_zsbg.size())+"天没有用晚餐主食把关了，您的空腹血糖又低，这跟您错误选择主食种类及量不足有直接关系，您要赶快使用把关工具！");
								}
							}
							
							if(xtg>0&&wanc_zsbg_count>0){
								if((xtg*1.0/wanc_zsbg_count)>0.5){
									if(wanch_xtd==0&&wanch_xtg>0){
										result.add("您有"+(7-wanc_zsbg.size())+"天没有用晚餐主食把关了，您的晚餐后血糖又高，这与主食量及主食种类选择不当关系特别大！马上使用把关工具，帮您控制血糖吧！");
									}
									if(sq_xtd==0&&sq_xtg>0){
										result.add("您有"+(7-wanc_zsbg.size())+"天没有用晚餐主食把关了，您的睡前血糖又高，这与主食量及主食种类选择不当关系特别大！马上使用把关工具，帮您控制血糖吧！");
									}
									if(yj_xtd==0&&yj_xtg>0){
										result.add("您有"+(7-wanc_zsbg.size())+"天没有用晚餐主食把关了，您的夜间血糖又高，这与主食量及主食种类选择不当关系特别大！马上使用把关工具，帮您控制血糖吧！");
									}
									if(kf_xtd==0&&kf_xtg>0){
										result.add("您有"+(7-wanc_zsbg.size())+"天没有用晚餐主食把关了，您的空腹血糖又高，这与主食量及主食种类选择不当关系特别大！马上使用把关工具，帮您控制血糖吧！");
									}
								}
							}
							
							if(wanc_bd>0){
								result.add("您晚餐的血糖波动较大，这与您"+(7-wanc_zsbg.size())+"天没有晚餐主食把关有很大关系，您最好赶快使用把关工具来稳定您的血糖！");
							}
						}
					}
					
					// Counts window days with no portion record for any meal. This count is used
					// only for the weight and lipid messages and does not depend on the
					// meal-specific branch above.
					int notUse_zsbg_count=0;
					if(zsbg_count==0){
						notUse_zsbg_count = 7;
					}else{
						// Day i runs from the start date through six days later. A day counts as
						// unused only when none of the three meal lists has a record on it.
						for(int i=0;i<7;i++){
							int zaoc=0,wuc=0,wanc=0;
							try {
								for (CustArchiveValueOld custArchiveValueOld : zaoc_zsbg) {
									Date measureDate = custArchiveValueOld.getMeasureDate();
									boolean sameDate = DateUtil.isSameDate(df.parse(DateUtil.dateAddDays(startDate, i)), measureDate);
									if(sameDate){
										zaoc++;
										break;
									}
								}
								for (CustArchiveValueOld custArchiveValueOld : wuc_zsbg) {
									Date measureDate = custArchiveValueOld.getMeasureDate();
									boolean sameDate = DateUtil.isSameDate(df.parse(DateUtil.dateAddDays(startDate, i)), measureDate);
									if(sameDate){
										wuc++;
										break;
									}
								}
								for (CustArchiveValueOld custArchiveValueOld : wanc_zsbg) {
									Date measureDate = custArchiveValueOld.getMeasureDate();
									boolean sameDate = DateUtil.isSameDate(df.parse(DateUtil.dateAddDays(startDate, i)), measureDate);
									if(sameDate){
										wanc++;
										break;
									}
								}
							} catch (ParseException e) {
								// A parse failure leaves that day's meal flags at zero, so the day
								// is counted as unused.
								e.printStackTrace();
							}
								
							if(zaoc==0&&wuc==0&&wanc==0){
								notUse_zsbg_count++;
							}
						}
					}
					
					if(notUse_zsbg_count>0){
						// A rise of 2 or more between the latest in-window weight and the entry
						// before it triggers the weight message; for example 72 after 70
						// qualifies.
						double diff = getSubtractValue(valueHistory,"AI-00000037",startDate,endDate);
						if(diff>=2){
							result.add("您最近体重增加了，管家发现您有"+notUse_zsbg_count+"天没用主食把关了，这与您选错主食种类和量有一定关系，您要尽快使用把关工具！");	
						}
						
						// Four history codes share one message: any one of them rising at all in
						// the window, by more than 0, adds the lipid notice.
						double dgc_subtractValue = getSubtractValue(valueHistory,"AI-00000062",startDate,endDate);
						double gysz_subtractValue = getSubtractValue(valueHistory,"AI-00000063",startDate,endDate);
						double dmdzdb_subtractValue = getSubtractValue(valueHistory,"AI-00000064",startDate,endDate);
						double gmdzdb_subtractValue = getSubtractValue(valueHistory,"AI-00000065",startDate,endDate);
						if(dgc_subtractValue>0||gysz_subtractValue>0||dmdzdb_subtractValue>0||gmdzdb_subtractValue>0){
							result.add("您有高血脂，还"+notUse_zsbg_count+"天没用主食把关，选错主食种类和量也会加重您的病情，您要尽快使用把关工具！");
						}
					}
				}
				
			}
		}
		return result;
	}
	
	
	
	/**
	 * Returns the latest entry dated strictly between the two bounds minus the entry just before
	 * it in the list. Entries on the start or end day themselves are never picked. The result is 0
	 * when the code has no history, no entry falls inside, or the match is the first in the list.
	 * Example: values 5.1, 5.6 with the second inside gives 0.5.
	 */
	private double getSubtractValue(
			HashMap<String, List<CustArchiveValueOld>> valueHistory,
			String code, Date startDate, Date endDate) {
		List<CustArchiveValueOld> bg_list = valueHistory.get(code);
		if(bg_list!=null&&bg_list.size()>0){
			Double weekLatestValue=null;
			int index=0;
			// Walks from the end, so the match is the last one inside the bounds in list order.
			for(int i=bg_list.size()-1;i>=0;i--){
				DateFormat df = new SimpleDateFormat("yyyy-MM-dd");
				Date measureDate;
				try {
					// Format-then-parse drops the time of day, so the comparison works on whole
					// days.
					measureDate = df.parse(df.format(bg_list.get(i).getMeasureDate()));
					if(measureDate.after(startDate)&&measureDate.before(endDate)){
						weekLatestValue = Double.parseDouble(bg_list.get(i).getValue());
						index=i;
						break;
					}
				} catch (ParseException e) {
					e.printStackTrace();
				}
			}
			// With index 0 there is no earlier entry to subtract, so 0 is returned even though an
			// in-window value was found.
			if(weekLatestValue!=null&&index!=0){
				return weekLatestValue-Double.parseDouble(bg_list.get(index-1).getValue());
			}
		}
		return 0;
	}

	/**
	 * Returns a new list of the code's entries whose day falls within the window, both ends
	 * included. The result is empty, never null, when the code has no history.
	 */
	private List<CustArchiveValueOld> substringList(HashMap<String, List<CustArchiveValueOld>> valueHistory,String code,Date startDate,Date endDate) {
		List<CustArchiveValueOld> bg_list = valueHistory.get(code);
		
		List<CustArchiveValueOld> list = new ArrayList<CustArchiveValueOld>();
		if(bg_list!=null&&bg_list.size()>0){
			for (CustArchiveValueOld custArchiveValueOld : bg_list) {
				DateFormat df = new SimpleDateFormat("yyyy-MM-dd");
				Date measureDate;
				try {
					measureDate = df.parse(df.format(custArchiveValueOld.getMeasureDate()));
					// Equality is tested separately because after and before exclude the bounds
					// themselves.
					if((measureDate.equals(startDate)||measureDate.after(startDate))&&(measureDate.equals(endDate)||measureDate.before(endDate))){
						list.add(custArchiveValueOld);
					}
				} catch (ParseException e) {
					e.printStackTrace();
				}
			}
		}
		return list;
	}
	
	/**
	 * Returns midnight at the start of the latest complete seven-day block counted from
	 * registration, going back `week` blocks. It returns null when registration is under seven
	 * days ago, or when a date fails to parse.
	 */
	private Date getStartDateByRegisterDate(int week){
		Date date=null;
		String registerDate = getItemValuesLatest().get("AI-00001337");
		// An empty register value or "Y" is replaced by a fixed fallback date, so the block count
		// still works.
		if(TextUtils.isEmpty(registerDate)||registerDate.equals("Y")){
			registerDate="2017-01-01";
		}
		DateFormat df = new SimpleDateFormat("yyyy-MM-dd");
		try {
			Date registDate = df.parse(registerDate);
			int days = DateUtil.daysBetween(registDate, new Date());
			if(days<7){
				return date;
			}
			// The remainder aligns blocks to registration. Example: 20 days gives d = 6, so with
			// week 1 the start is 13 days ago.
			int d = days%7;
			date = df.parse(DateUtil.dateAddDays(new Date(), -(week*7+d)));
		} catch (ParseException e) {
			e.printStackTrace();
		}
		
		return date;
		
	}
	
	/**
	 * Returns the value of the reading measured one day before now. If several match, the last one
	 * in list order wins, and null means yesterday had no reading.
	 */
	private String getXTValue(List<CustArchiveValueOld> list){
		String value=null;
		if(list!=null&&list.size()>0){
			for (CustArchiveValueOld valueOld : list) {
				Date measureDate = valueOld.getMeasureDate();
				try {
					int daysBetween = DateUtil.daysBetween(measureDate, new Date());
					if(daysBetween==1){
						value = valueOld.getValue();
					}
				} catch (ParseException e) {
					e.printStackTrace();
				}
			}
		}
		
		return value;
	}



	@Override
	public Set<String> getHistoryParams() {
		Set<String> set = new HashSet<String>();
		set.add("AI-00001236");//早餐主食给定份数
		set.add("AI-00001237");//午餐主食给定份数
		set.add("AI-00001238");//晚餐主食给定份数
		set.add("AI-00000080");
		set.add("AI-00000083");//餐前血糖-午餐前血糖
		set.add("AI-00000081");
		set.add("AI-00000084");
		set.add("AI-00000082");//两小时餐后血糖-晚餐
		set.add("AI-00000085");//睡前血糖
		set.add("AI-00000359");//夜间血糖
		set.add("AI-00000079");//空腹血糖
		set.add("AI-00000037");//体重
		// These four codes are read only as a group for the lipid message; any of them rising
		// triggers it.
		set.add("AI-00000062");
		set.add("AI-00000063");
		set.add("AI-00000064");
		set.add("AI-00000065");
		
		
		set.addAll(super.getHistoryParams());
		return set;
	}



	@Override
	public String getStartDateHistory() {
		return null;
	}
	
	/**
	 * Whole days from the stored registration date (or the fallback date) to now; any failure is
	 * caught and gives 0.
	 */
	private int getDaysByRegisterDate(){
		String registerDate = getItemValuesLatest().get("AI-00001337");
		if(TextUtils.isEmpty(registerDate)||registerDate.equals("Y")){
			registerDate="2017-01-01";
		}
		DateFormat df = new SimpleDateFormat("yyyy-MM-dd");
		int days=0;
		try {
			Date registDate = df.parse(registerDate);
			days = DateUtil.daysBetween(registDate, new Date());
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		return days;
	}



	@Override
	public ILogic[] getLogicForParams() {
		return new ILogic[]{new PBGIndicatorStandard()};
	}

	
}
