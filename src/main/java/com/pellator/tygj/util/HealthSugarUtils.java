/*
 * Turns a list of blood-glucose entries into four display strings: entry count, on-target rate,
 * the main out-of-range pattern, and advice text. filterSugar judges each entry against one of
 * three standards chosen by its item code. It tallies each miss into a 16-slot array, one low/high
 * pair per measuring point, then computes the rate. getMax reads that array, finds the slots with
 * the highest miss count, and turns them into a label and an advice string, or null when nothing
 * missed.
 */
package com.pellator.tygj.util;

import com.pellator.tygj.db.entity.CustArchiveValueOld;
import com.pellator.tygj.utilLogic.standard.BBGIndicatorStandard;
import com.pellator.tygj.utilLogic.standard.FBGIndicatorStandard;
import com.pellator.tygj.utilLogic.standard.PBGIndicatorStandard;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * Holds only static helpers and keeps no state between calls.
 */
public class HealthSugarUtils {
	/**
	 * Returns a 4-element array. For a null or empty list all four elements stay null rather than
	 * empty strings, so callers must handle nulls; otherwise every element is set.
	 */
	public static String[] filterSugar(List<CustArchiveValueOld> oldList){
		String[] desc=new String[4];//录入次数  达标率  表现  建议
		if(oldList==null||oldList.size()==0){
			return desc;
		}
		// countNum is at least 1 past the early return, so the division below never divides by
		// zero.
		int countNum=oldList.size();//测血糖总次数
		desc[0]="您过去1月共录入血糖"+countNum+"次";
		
		FBGIndicatorStandard before_standard = StandardManagerUtil.getStandard(FBGIndicatorStandard.class);
		BBGIndicatorStandard sleep_standard = StandardManagerUtil.getStandard(BBGIndicatorStandard.class);
		PBGIndicatorStandard after_standard = StandardManagerUtil.getStandard(PBGIndicatorStandard.class);
		
		int standCount=0;//血糖达标次数
		String result = "";
		//定义数组，总共16个位置，不达标时在相应测量点的位置+1
		//偶数下标记录偏低的次数，奇数下标记录偏高的次数
		int[] arr=new int[16];
		// Only counts come out of this loop, so walking the list backwards gives the same totals
		// as walking it forwards.
		for (int i = oldList.size()-1; i >=0 ; i--) {
			String code=oldList.get(i).getArchiveItem().getCode();
			//根据指标的不同选择相应的标准判断高低
			if("AI-00000079".equals(code)||"AI-00000359".equals(code)
					||"AI-00000083".equals(code)||"AI-00000084".equals(code)){
				// Four codes are judged by the fasting standard, AI-00000085 by the bedtime one,
				// and every other code, known or not, by the post-meal one.
				result=before_standard.getRelust(oldList.get(i).getValue());
			}else if("AI-00000085".equals(code)){//睡前
				result=sleep_standard.getRelust(oldList.get(i).getValue());
			}else{//餐后
				result=after_standard.getRelust(oldList.get(i).getValue());
			}
			
			// Only the exact string "达标" counts as on target. Any other result counts as a miss:
			// low if it is "低" or "正常偏低", high otherwise.
			if("达标".equals(result)){//统计达标次数
				standCount++;
			}else{
				if(!("低".equals(result)||"正常偏低".equals(result))){//如果不是低（包括正常偏低）记录高的次数
					// High misses go to odd slots: 79→1, 80→3, 83→5, 81→7, 84→9, 82→11, 85→13. Any
					// other code, AI-00000359 included even though it was judged by the fasting
					// standard, goes to 15.
					if("AI-00000079".equals(code)){//空腹
						arr[1]++;
					}else if("AI-00000080".equals(code)){
						arr[3]++;
					}else if("AI-00000083".equals(code)){
						arr[5]++;
					}else if("AI-00000081".equals(code)){
						arr[7]++;
					}else if("AI-00000084".equals(code)){
						arr[9]++;
					}else if("AI-00000082".equals(code)){
						arr[11]++;
					}else if("AI-00000085".equals(code)){
						arr[13]++;
					}else{
						arr[15]++;
					}
				}else{//如果是低记录低的次数
					// Low misses use the same order one slot lower, so each measuring point owns
					// the pair (2k, 2k+1).
					if("AI-00000079".equals(code)){//空腹
						arr[0]++;
					}else if("AI-00000080".equals(code)){
						arr[2]++;
					}else if("AI-00000083".equals(code)){
						arr[4]++;
					}else if("AI-00000081".equals(code)){
						arr[6]++;
					}else if("AI-00000084".equals(code)){
						arr[8]++;
					}else if("AI-00000082".equals(code)){
						arr[10]++;
					}else if("AI-00000085".equals(code)){
						arr[12]++;
					}else{
						arr[14]++;
					}
				}
			}
		}
		// Percentage of on-target entries; for example 2 of 3 gives 66.66666666666667.
		double c=(double)standCount/countNum*100;
		// Rounds only when the decimal text has more than one digit after the point.
		// "66.66666666666667" is longer than indexOf(".")+2 and becomes 66.7, while "50.0" has
		// length 4, equal to 2+2, and is left as is.
		if((c+"").length()>(c+"").indexOf(".")+2){
			// The US symbols force '.' as the separator so Double.parseDouble can read the result
			// back; "#.0" keeps one decimal, rounding half-even by DecimalFormat's default.
			DecimalFormat df = new DecimalFormat( "#.0", new java.text.DecimalFormatSymbols(java.util.Locale.US) );  
			c = Double.parseDouble(df.format(c)); 	
		}
		// c is printed with Double's toString, so a whole rate shows as "50.0%" and 100% as
		// "100.0%".
		desc[1]="血糖达标率为"+c+"%";
		
		String[] s_arr=getMax(arr);
		// Null from getMax means every slot is zero, that is, no entry missed its standard.
		if(s_arr==null){
			desc[2]="，表现为<font color='#e63310'>无不达标</font>";
			desc[3]="";
		}else{
			desc[2]="，表现为<font color='#e63310'>"+s_arr[0]+"</font>";
			desc[3]=s_arr[1];
		}
		
		return desc;
	}

		//根据不达标次数最多的测量点给出表现和建议，没有不达标记录时返回null
		public static String[] getMax(int[] arr){
			int max=arr[0];
			for (int i = 1; i < arr.length; i++) {//找数组中的最大值
				if(arr[i]>max){
					max=arr[i];
				}
			}
			String[] s_arr=null;
			// filterSugar only increments slots, so a zero maximum means every slot is zero.
			if(max==0){//数组中的值都为0，说明没有不达标的记录
				s_arr=null;
			}else{
				List<Integer> val=new ArrayList<Integer>();
				// Indices are collected in ascending order, so with exactly two ties index_0 is
				// always the smaller one.
				for (int i = 0; i < arr.length; i++) {//给出数组中与最大值相等的下标位置
					if(arr[i]==max){
						val.add(i);
					}
				}
				s_arr=new String[2];
				// A single winner picks text by slot: an even slot gives the low text for its
				// measuring point, an odd slot the high text. Slots 2/6/10 and 3/7/11 share
				// post-meal texts, and 4/8 and 5/9 share the pre-lunch/dinner texts.
				if(val.size()==1){//如果只存在一个，按照情况判断
					int index=val.get(0);
					if(index==0){
						s_arr[0]="空腹血糖低";
						s_arr[1]="急救措施：\n一旦出现低血糖，应马上采取补救措施：立即口服15-20克糖（也可饮用一杯果汁或加3匙糖的糖水）以快速纠正低血糖，必要时去医院治疗。\n平时请做好以下几点：\n"+
								"1.晚餐不宜过早，最好在晚5：00-7：00间吃晚餐，晚餐主食量应在2--3两之间，1:1粗细搭配；\n"+
								"2.睡前1小时加餐，如2两烤红薯、20克杏仁等，以防止空腹低血糖的发生；\n"+
								"3.睡前2小时不宜运动，保持情绪稳定，晚10点上床休息，以保证次日空腹血糖平稳；\n"+
								"4.注射胰岛素者，应加测一次睡前血糖，以预防夜间低血糖地发生。";
					}else if(index==1){
						
						
						
						s_arr[0]="空腹血糖高";
						s_arr[1]="1.晚餐主食量不要超过2两，以素食为主。进餐时间以5-7点为宜，晚餐后不再不加餐；\n2.晚餐不宜吃油腻食物，如油条、油饼、肥肉、酥饼等；以避免摄入热量过高，而造成清晨空腹血糖过高；\n"
							+"3.晚餐后1小时运动，每次20-30分钟，微微出汗为宜，以促进降低空腹血糖；\n4.保护胰岛，增加胰岛素敏感性：可长期服用蜂胶类保健品；\n5.每日监测空腹血糖，血糖平稳后，至少每周监测1次；注射胰岛素者应监测1次睡前或夜间（凌晨3点）血糖；\n"
							+"6.伴夜间低血糖者（凌晨3点血糖＜3.9mmol/L），有可能和晚餐后或睡前用药过量，须及时就医减少药量。   ";
					}else if(index==5||index==9){
						s_arr[0]="午晚餐前血糖高";
						s_arr[1]="1.前一餐正餐主食量不超过2两，肥胖者控制在1.5两，粗细粮按照1:1搭配，吃蔬菜400-500克；不宜吃油腻食物，如油条、油饼、肥肉、酥饼等；\n"
							+"2.餐后不宜加餐，若过于饥饿可食用1根黄瓜、西红柿等，以控制热量避免血糖升高；\n3.餐后1-2小时运动，每次20-30分钟，微微出汗为宜，以降低餐前血糖。";
					}else if(index==4||index==8){
						s_arr[0]="午晚餐前血糖低";
						s_arr[1]="急救措施：\n一旦出现低血糖，应马上采取补救措施：立即口服15-20克糖（也可饮用一杯果汁或加3匙糖的糖水）以快速纠正低血糖，必要时去医院治疗。\n平时糖友应做好以下几点：\n"
							+"1.前一餐正餐的主食量应保持在2—3两之间（不少于1.5两），1:1粗细搭配，吃300-500克蔬菜；\n"
							+"2.前一餐后3小时加餐。如：2两烤红薯、20克杏仁等，以避免发生低血糖；\n3.餐后1小时再运动，每次20-30分钟，运动量不能过大，微微出汗即可，运动时应随身携带糖果以防低血糖发生。";
					}else if(index==3||index==7||index==11){
						s_arr[0]="餐后血糖高";
						s_arr[1]="1.主食每餐摄入不超过2两（肥胖者控制在1.5两以内），粗细粮搭配，搭配比例1:1；摄入蔬菜300-500克，以富含膳食纤维的绿色蔬菜为主，例如西兰花、芹菜、菠菜等；\n"
							+"2.不吃高热量及升糖快食物，如油条、油饼、肥肉、酥饼等；餐后不宜加餐，若过于饥饿可食用黄瓜、西红柿等；\n3.餐前冲泡一袋膳食纤维，减慢葡萄糖吸收；\n4.餐后1-2小时运动，每次20-30分钟，微微出汗为宜，以促进降低餐后血糖；\n5.服用蜂胶类保健品，以保护胰岛、增加机体胰岛素敏感性，降低餐后血糖。";
					}else if(index==2||index==6||index==10){
						s_arr[0]="餐后血糖低";
						s_arr[1]="急救措施：\n一旦出现低血糖，应马上采取补救措施：立即口服15-20克糖（也可饮用一杯果汁或加3匙糖的糖水）以快速纠正低血糖，必要时去医院治疗。\n平时应做好以下几点：\n"+
								"1.正餐主食不宜过少，每顿主食量应保持在2-3两，不得少于1.5两，1:1粗细搭配，蔬菜控制在300-500克；\n"
							+"2.每餐进餐时间要固定（尤其是注射胰岛素的患者），以避免餐后低血糖；\n3.餐后1小时运动，避免剧烈运动，每次20-30分钟，微微出汗为宜，运动方式可选散步、快走等，运动时应随身携带糖果以防低血糖发生；\n"
							+"4.监测餐后2小时血糖，若血糖偏低请及时加餐，加餐食物可选鸡蛋、坚果等，如15克杏仁。";
					}else if(index==13){
						s_arr[0]="睡前血糖高";
						s_arr[1]="1.晚餐前冲泡一袋膳食纤维，减慢葡萄糖吸收；\n"
							+"2.晚餐主食不超2两，以素食为主，粗细粮搭配，搭配比例1:1，进餐时间以5-7点为宜，晚餐后不加餐，以降低睡前血糖；\n"
							+"3.不吃升糖快和高热量的食物如：油条、油饼、肥肉、酥饼等；\n"
							+"4.晚餐后1小时运动，每次20-30分钟，微微出汗为宜，以促进睡前血糖降低。";
					}else if(index==12){
						s_arr[0]="睡前血糖低";
						s_arr[1]="急救措施：\n一旦出现低血糖，应马上采取补救措施：立即口服15-20克糖（也可饮用一杯果汁或加3匙糖的糖水）以快速纠正低血糖，必要时去医院治疗。\n平时请做好以下几点：\n"
						+"1.晚餐不宜过早，应在晚上5点-7点间进餐，主食量不能少于1.5两，应保持在2-3两之间，1:1粗细搭配，吃400-500克蔬菜；\n"
						+"2.睡前1小时加餐，如2两烤红薯、20克杏仁等，以防止出现睡前低血糖；\n3.应在晚餐后1-2小时运动，每次20-30分钟，微微出汗即可，运动量不可过大，以避免睡前血糖偏低；\n"
						+"4.注射胰岛素，尤其是注射中效或预混胰岛素者，应加测一次夜间血糖，以预防出现夜间低血糖。";
					}else if(index==15){
						s_arr[0]="夜间血糖高";
						s_arr[1]="1.晚餐摄入主食不超过2两（肥胖者控制在1.5两以内），粗细粮搭配，搭配比例1:1。摄入蔬菜300-500克，以富含膳食纤维的绿色蔬菜为主，例如西兰花、芹菜、菠菜等；\n"
							+"2.晚餐不宜吃油腻食物，如油条、油饼、肥肉、酥饼等，以避免摄入量过高而造成夜间血糖居高不下；\n3.晚餐后不宜加餐，以免热量超标而导致夜间血糖升高。若过于饥饿可食用黄瓜、西红柿等；\n"
							+"4.晚餐后1-2小时运动，每次20-30分钟，微微出汗为宜，避免夜间血糖升高；\n"
							+"5.每天22：00之前睡觉，保证7小时睡眠，睡前避免情绪剧烈波动；以稳定夜间血糖。";
					}else if(index==14){
						s_arr[0]="夜间血糖低";
						s_arr[1]="急救措施：\n一旦出现低血糖，应马上采取补救措施：立即口服15-20克糖（也可饮用一杯果汁或加3匙糖的糖水）以快速纠正低血糖，必要时去医院治疗。\n"
							+"平时应做好以下几点：\n1.晚餐不宜过早，以免胃排空时间过长而造成夜间低血糖。应在晚上5点-7点进餐，晚餐主食量应在2-3两之间，1:1粗细搭配，400-500克蔬菜，睡前1小时加餐，如2两烤红薯、20克杏仁等；\n"
							+"2.晚餐后运动量不宜过大，以避免晚餐后血糖过低。应在晚餐后1小时运动，每次20-30分钟，微微出汗即可；\n"
							+"3.应测一次睡前血糖，尤其是注射中效或预混胰岛素者，若睡前血糖偏低，请及时加餐。";
					}
				}else if(val.size()==2){
					// Two slots tie for the maximum.
					int index_0=val.get(0);
					int index_1=val.get(1);
					// Both low slots, for example 0 and 12, give the general low advice regardless
					// of measuring point.
					if(index_0%2==0&&index_1%2==0){
						s_arr[0]="血糖低";
						s_arr[1]="急救措施：\n一旦出现低血糖，应马上采取补救措施：立即口服15-20克糖（也可饮用一杯果汁或加3匙糖的糖水）以快速纠正低血糖，必要时去医院治疗。\n"
							+"1.每餐的主食量保持在1.5-2两，在主食总量的不变的基础上，可将一日三餐增加到4餐或5餐，并定时进餐（尤其是注射胰岛素的患者），以保持全天血糖的稳定；\n"+
								"2.运动时间选择在餐后半小时，每次20-30分钟，以微微出汗为宜，严谨剧烈运动、空腹运动，以避免低血糖的发生；\n"
							+"3.严禁空腹或超量饮用白酒（超过2两即为超量）；\n4.坚持每日测血糖1周，次数不少于6-8次，且要涵盖7点血糖（三餐前、三餐后、睡前），以全面掌握低血糖的时间点。";
					}else if(index_0%2==1&&index_1%2==1){
						s_arr[0]="血糖高";
						s_arr[1]="1.连续监测血糖1周，次数不少于6-8次，且要涵盖7个时间点（三餐前、三餐后、睡前），以了解真实血糖值，判定是哪个时间点血糖高；\n"
							+"2.严格控制主食摄入量，每顿不超过2两（肥胖者控制在1.5两以内），粗细粮搭配，搭配比例1:1；摄入蔬菜300-500克，以富含膳食纤维的绿色蔬菜为主，如西兰花、芹菜、菠菜等；\n"
							+"3.不吃升糖快及高热量食物，如油条、油饼、肥肉、酥饼等，以避免摄入量过高而造成血糖居高不下；\n"
							+"4.不随意加餐，如有饥饿感可吃一个黄瓜或者西红柿；\n5.坚持餐后1小时运动，每次20-30分钟，微微出汗为宜，以促进血糖下降；\n"
							+"6.血糖超过16.7 mmol/L者，应及时就医，避免酮症酸中毒等急症发生。";
					}else{
						//一高一低时按偏低的测量点判断
						int index=0;
						// One low and one high: the low slot wins. Slots 3 and 8 tied at the
						// maximum pick index 8 and return "午晚餐前血糖低".
						if(index_0%2==0){
							index=index_0;
						}else{
							index=index_1;
						}
						if(index==0){
							s_arr[0]="空腹血糖低";
							s_arr[1]="急救措施：\n一旦出现低血糖，应马上采取补救措施：立即口服15-20克糖（也可饮用一杯果汁或加3匙糖的糖水）以快速纠正低血糖，必要时去医院治疗。\n平时请做好以下几点：\n1.晚餐不宜过早，最好在晚5：00-7：00间吃晚餐，晚餐主食量应在2--3两之间，1:1粗细搭配；\n"
								+"2.睡前1小时加餐，如2两烤红薯、20克杏仁等，以防止空腹低血糖的发生；\n3.睡前2小时不宜运动，保持情绪稳定，晚10点上床休息，以保证次日空腹血糖平稳；\n"
								+"4.注射胰岛素者，应加测一次睡前血糖，以预防夜间低血糖地发生。";
						}else if(index==2||index==6||index==10){
							s_arr[0]="餐后血糖低";
							s_arr[1]="急救措施：\n一旦出现低血糖，应马上采取补救措施：立即口服15-20克糖（也可饮用一杯果汁或加3匙糖的糖水）以快速纠正低血糖，" +
							"必要时去医院治疗。\n平时应做好以下几点：\n1.正餐主食不宜过少，每顿主食量应保持在2-3两，不得少于1.5两，1:1粗细搭配，蔬菜控制在300-500克；\n"
								+"2.每餐进餐时间要固定（尤其是注射胰岛素的患者），以避免餐后低血糖；\n3.餐后1小时运动，避免剧烈运动，每次20-30分钟，微微出汗为宜，运动方式可选散步、快走等，运动时应随身携带糖果以防低血糖发生；\n"
								+"4.监测餐后2小时血糖，若血糖偏低请及时加餐，加餐食物可选鸡蛋、坚果等，如15克杏仁。";
						}else if(index==4||index==8){
							s_arr[0]="午晚餐前血糖低";
							s_arr[1]="急救措施：\n一旦出现低血糖，应马上采取补救措施：立即口服15-20克糖（也可饮用一杯果汁或加3匙糖的糖水）以快速纠正低血糖，必要时去医院治疗。\n平时糖友应做好以下几点：\n"
								+"1.前一餐正餐的主食量应保持在2—3两之间（不少于1.5两），1:1粗细搭配，吃300-500克蔬菜；\n"
								+"2.前一餐后3小时加餐。如：2两烤红薯、20克杏仁等，以避免发生低血糖；\n3.餐后1小时再运动，每次20-30分钟，运动量不能过大，微微出汗即可，运动时应随身携带糖果以防低血糖发生。";
						}else if(index==12){
							s_arr[0]="睡前血糖低";
							s_arr[1]="急救措施：\n一旦出现低血糖，应马上采取补救措施：立即口服15-20克糖（也可饮用一杯果汁或加3匙糖的糖水）以快速纠正低血糖，必要时去医院治疗。\n平时请做好以下几点：\n"
							+"1.晚餐不宜过早，应在晚上5点-7点间进餐，主食量不能少于1.5两，应保持在2-3两之间，1:1粗细搭配，吃400-500克蔬菜；\n"
							+"2.睡前1小时加餐，如2两烤红薯、20克杏仁等，以防止出现睡前低血糖；\n3.应在晚餐后1-2小时运动，每次20-30分钟，微微出汗即可，运动量不可过大，以避免睡前血糖偏低；\n"
							+"4.注射胰岛素，尤其是注射中效或预混胰岛素者，应加测一次夜间血糖，以预防出现夜间低血糖。";
						}else if(index==14){
							s_arr[0]="夜间血糖低";
							s_arr[1]="急救措施：\n一旦出现低血糖，应马上采取补救措施：立即口服15-20克糖（也可饮用一杯果汁或加3匙糖的糖水）以快速纠正低血糖，必要时去医院治疗。\n"
								+"平时应做好以下几点：\n1.晚餐不宜过早，以免胃排空时间过长而造成夜间低血糖。应在晚上5点-7点进餐，晚餐主食量应在2-3两之间，1:1粗细搭配，400-500克蔬菜，睡前1小时加餐，如2两烤红薯、20克杏仁等；\n"
								+"2.晚餐后运动量不宜过大，以避免晚餐后血糖过低。应在晚餐后1小时运动，每次20-30分钟，微微出汗即可；\n"
								+"3.应测一次睡前血糖，尤其是注射中效或预混胰岛素者，若睡前血糖偏低，请及时加餐。";
						}
					}
				}else{
					// Three or more tied slots: sum3 counts low (even) slots and sum1 high (odd)
					// slots.
					int sum3=0;
					int sum1=0;
					for (int i = 0; i < val.size(); i++) {
						int index=val.get(i);
						if(index%2==0){
							sum3++;
						}else{
							sum1++;
						}
					}
					// A tie goes to low. Slots 0,1,2,3 give 2 against 2, so low; slots 0,3,5 give
					// 1 against 2, so high.
					if(sum3>=sum1){
						s_arr[0]="血糖低";
						s_arr[1]="急救措施：\n一旦出现低血糖，应马上采取补救措施：立即口服15-20克糖（也可饮用一杯果汁或加3匙糖的糖水）以快速纠正低血糖，必要时去医院治疗。\n"
							+"1.每餐的主食量保持在1.5-2两，在主食总量的不变的基础上，可将一日三餐增加到4餐或5餐，并定时进餐（尤其是注射胰岛素的患者），以保持全天血糖的稳定；\n"+
								"2.运动时间选择在餐后半小时，每次20-30分钟，以微微出汗为宜，严谨剧烈运动、空腹运动，以避免低血糖的发生；\n"
							+"3.严禁空腹或超量饮用白酒（超过2两即为超量）；\n4.坚持每日测血糖1周，次数不少于6-8次，且要涵盖7点血糖（三餐前、三餐后、睡前），以全面掌握低血糖的时间点。";
					}else{
						s_arr[0]="血糖高";
						s_arr[1]="1.连续监测血糖1周，次数不少于6-8次，且要涵盖7个时间点（三餐前、三餐后、睡前），以了解真实血糖值，判定是哪个时间点血糖高；\n"
							+"2.严格控制主食摄入量，每顿不超过2两（肥胖者控制在1.5两以内），粗细粮搭配，搭配比例1:1；摄入蔬菜300-500克，以富含膳食纤维的绿色蔬菜为主，如西兰花、芹菜、菠菜等；\n"
							+"3.不吃升糖快及高热量食物，如油条、油饼、肥肉、酥饼等，以避免摄入量过高而造成血糖居高不下；\n"
							+"4.不随意加餐，如有饥饿感可吃一个黄瓜或者西红柿；\n5.坚持餐后1小时运动，每次20-30分钟，微微出汗为宜，以促进血糖下降；\n"
							+"6.血糖超过16.7 mmol/L者，应及时就医，避免酮症酸中毒等急症发生。";
					}
				}
			}
			// Both elements are filled in every non-null branch, since each even and odd index up
			// to 15 has a text.
			return s_arr;
		}

		
}
