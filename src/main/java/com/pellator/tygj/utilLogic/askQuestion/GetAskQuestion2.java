/*
 * Builds follow-up questions for a questionnaire from an answered item code and its value.
 * getQues2 checks the pair against a fixed chain of cases. On a match it returns a new list of
 * question beans, each holding an ordered option list; otherwise it returns null. Questions are
 * assembled by getQuesEntry, and options by three getOptionEntry overloads: a plain value, a value
 * plus a negative value, or a "none of the above" marker. getMyList supplies the shared two-option
 * frequency question, and since nothing is kept between calls, every call builds fresh lists and
 * beans.
 */
package com.pellator.tygj.utilLogic.askQuestion;

import com.pellator.tygj.utilLogic.askQuestion.bean.AskOption1Bean;
import com.pellator.tygj.utilLogic.askQuestion.bean.AskQuestion1Bean;

import java.util.ArrayList;
import java.util.List;

public class GetAskQuestion2 {

	/**
	 * 问题集合
	 */
	public List<AskQuestion1Bean> getQues2(String code,String valueY){
		// Stays null unless a branch matches. Each test calls equals on the literal, so a null
		// code or valueY simply matches nothing and the method returns null instead of throwing.
		List<AskQuestion1Bean> list =null;
		// Both the code and the exact value must match. For example, "AI-00000891" with "1" yields
		// two questions: a two-option day question of type 0, then a three-option question of type
		// 1.
		if("AI-00000891".equals(code)&&"1".equals(valueY)){//是否喝酒
			list =new ArrayList<AskQuestion1Bean>();
			List<AskOption1Bean> option1List_drinkDay = new ArrayList<AskOption1Bean>();
			AskOption1Bean drinkDayOption1 = getOptionEntry("<2天", 1,"AI-00001458", "1",null);
			AskOption1Bean drinkDayOption2 = getOptionEntry("≥2天", 2,"AI-00001458", "2",null);
			option1List_drinkDay.add(drinkDayOption1);
			option1List_drinkDay.add(drinkDayOption2);
			AskQuestion1Bean quesEntry_drinkDay = getQuesEntry("每周饮酒几天？",option1List_drinkDay,0);
			list.add(quesEntry_drinkDay);
            //1:白酒
        	List<AskOption1Bean> option1List = new ArrayList<AskOption1Bean>();
        	// The option code here holds two comma-joined codes rather than one, and all three
        	// drink options carry the value "Y".
        	AskOption1Bean optionEntry1 = getOptionEntry("白酒,每天喝几克", 1,"AI-00001459,AI-00001462", "Y",null);
        	AskOption1Bean optionEntry2 = getOptionEntry("啤酒,每天喝多少毫升", 2,"AI-00001460,AI-00001463", "Y",null);
        	AskOption1Bean optionEntry3 = getOptionEntry("红酒,每天喝多少毫升", 3,"AI-00001461,AI-00001464", "Y",null);

        	option1List.add(optionEntry1);
        	option1List.add(optionEntry2);
        	option1List.add(optionEntry3);
        	AskQuestion1Bean quesEntry = getQuesEntry("常喝什么酒？",option1List,1);
        	list.add(quesEntry);
        	
		}else if("AI-00000958".equals(code)&&"1".equals(valueY)){//是否吸烟
			list =new ArrayList<AskQuestion1Bean>();
           
        	List<AskOption1Bean> option1BeanList = new ArrayList<AskOption1Bean>();
        	// A single option whose value is null; with question type 2 it carries only the unit
        	// text and the code.
        	AskOption1Bean optionEntry1 = getOptionEntry("根", 1,"AI-00001457", null,null);
        	option1BeanList.add(optionEntry1);
        	AskQuestion1Bean quesEntry = getQuesEntry("每天吸几根烟？",option1BeanList,2);
        	list.add(quesEntry);
        	
		}else if("AI-00001378".equals(code)&&"Y".equals(valueY)){//是否运动
			list =new ArrayList<AskQuestion1Bean>();
			//1：每周运动几天
			List<AskOption1Bean> option1BeanList = new ArrayList<AskOption1Bean>();
			int i = 0;
			// Option i+1 gets the label (i+1)天 but the value i+2, so the value runs one above the
			// sort. For example, i=0 gives sort 1 with value "2", and i=6 gives sort 7 with value
			// "8".
			for (i = 0; i < 7; i++) {
				AskOption1Bean optionEntry = getOptionEntry((i + 1) + "天", i + 1,
						"AI-00000108", ""+(i + 2), null);
				option1BeanList.add(optionEntry);
			}
			if (option1BeanList.size() > 0) {
				AskQuestion1Bean quesEntry = getQuesEntry("每周运动几天？", option1BeanList,0);
				list.add(quesEntry);
			} 
			//2.每天运动多长时间？2:分钟 单位文本框
			List<AskOption1Bean> option1BeanList1 = new ArrayList<AskOption1Bean>();
			// The value is an empty string here, not null, unlike the cigarette option above.
			AskOption1Bean optionEntry = getOptionEntry("分钟", 1, "AI-00000109","",null);
			option1BeanList1.add(optionEntry);
			AskQuestion1Bean quesEntry1 = getQuesEntry("每天运动多长时间？", option1BeanList1,2);
			list.add(quesEntry1);
			//3.运动后感觉
            String[] optionNames3 = new String[]{"很轻松，无气喘无出汗","微微气喘或微微出汗","气喘吁吁或大汗淋漓"};
            List<AskOption1Bean> option1BeanList2 = new ArrayList<AskOption1Bean>();
			// Reuses the counter i from the first loop; the for-initializer resets it to 0, so
			// earlier values do not leak in.
			for (i = 0; i < optionNames3.length; i++) {
				AskOption1Bean optionEntry2 = getOptionEntry(optionNames3[i], i + 1,
						"AI-00000110", ""+(i + 1),null);
				option1BeanList2.add(optionEntry2);
			}
			AskQuestion1Bean quesEntry2 = getQuesEntry("运动后，您有什么样感受？", option1BeanList2,0);
			list.add(quesEntry2);
			//4.通常什么时间运动
            String[] optionNames4 = new String[]{"晨起","上午","下午","晚上","不确定"};
            List<AskOption1Bean> option1BeanList3 = new ArrayList<AskOption1Bean>();
			for (i = 0; i < optionNames4.length; i++) {
				AskOption1Bean optionEntry3 = getOptionEntry(optionNames4[i], i + 1,
						"AI-00001380", ""+(i + 1),null);
				option1BeanList3.add(optionEntry3);
			}
			AskQuestion1Bean quesEntry3 = getQuesEntry("什么时间运动？", option1BeanList3,0);
			list.add(quesEntry3);
			
		}else if("AI-00000908".equals(code)&&"0".equals(valueY)){//是否可进餐
			// Only the value "0" opens the meal-time question: three options with empty values
			// under question type 3.
			list =new ArrayList<AskQuestion1Bean>();
			//1:早餐时间
				AskOption1Bean optionEntry1 = getOptionEntry("早餐时间", 1, "AI-00001137","",null);
			//2:午餐时间
				AskOption1Bean optionEntry2 = getOptionEntry("午餐时间", 2, "AI-00001138","",null);
			//3:晚餐时间
				AskOption1Bean optionEntry3 = getOptionEntry("晚餐时间", 3, "AI-00001139","",null);
				List<AskOption1Bean> option1BeanList = new ArrayList<AskOption1Bean>();
				option1BeanList.add(optionEntry1);
				option1BeanList.add(optionEntry2);
				option1BeanList.add(optionEntry3);
				AskQuestion1Bean quesEntry = getQuesEntry("请录入进餐时间", option1BeanList,3);
				list.add(quesEntry);
				
		}else if("AI-00001382".equals(code)&&("2".equals(valueY)||"3".equals(valueY))){//有无糖尿病
			// The value picks the wording: "2" keeps the default text and "3" swaps it. Both share
			// the single year option and code AI-00001383.
			String name = "血糖不好多久了？";
			if("3".equals(valueY)){
				name = "之前血糖不好有多久？";
			}
			list =new ArrayList<AskQuestion1Bean>();
			List<AskOption1Bean> option1BeanList = new ArrayList<AskOption1Bean>();
			AskOption1Bean optionEntry1 = getOptionEntry("年", 1, "AI-00001383","",null);
			option1BeanList.add(optionEntry1);
			AskQuestion1Bean quesEntry = getQuesEntry(name, option1BeanList,2);
			list.add(quesEntry);
		}else if("AI-00000567".equals(code)&&"N".equals(valueY)){//餐前血糖
			list =new ArrayList<AskQuestion1Bean>();
            String[] optionNames = new String[]{"餐前＜7","餐前7~10","餐前＞10","不稳定"};
            List<AskOption1Bean> option1BeanList = new ArrayList<AskOption1Bean>();
			// Option values are the 1-based positions as strings, so the four options get "1"
			// through "4", matching their sorts.
			for(int i = 0;i < optionNames.length;i++){
				AskOption1Bean optionEntry = getOptionEntry(optionNames[i], i + 1, "AI-00001385", ""+(i + 1),null);
				option1BeanList.add(optionEntry);
			}
			AskQuestion1Bean quesEntry = getQuesEntry("餐前血糖一般在什么范围？", option1BeanList,0);
			list.add(quesEntry);
		}else if("AI-00000566".equals(code)&&"N".equals(valueY)){//餐后血糖
			list =new ArrayList<AskQuestion1Bean>();
            String[] optionNames = new String[]{"餐后＜10","餐后10~15","餐后＞15","不稳定"};
            List<AskOption1Bean> option1BeanList = new ArrayList<AskOption1Bean>();
			for(int i = 0;i < optionNames.length;i++){
				AskOption1Bean optionEntry = getOptionEntry(optionNames[i], i + 1, "AI-00001386", ""+(i + 1),null);
				option1BeanList.add(optionEntry);
			}
			AskQuestion1Bean quesEntry = getQuesEntry("餐后血糖一般在什么范围？", option1BeanList,0);
			list.add(quesEntry);
		}else if("AI-00000425".equals(code)&&"Y".equals(valueY)){//痛风1：情况1，有痛风
			list =new ArrayList<AskQuestion1Bean>();
			
			// optionCodes and optionNames are parallel arrays indexed together. A names array
			// shorter than the codes would throw ArrayIndexOutOfBoundsException inside the loop.
			String[] optionCodes = new String[]{"AI-00000430","AI-00000431","AI-00000432","AI-00000433","AI-00001489"};
			String[] optionNames = new String[]{"只出现过一次痛风","痛风发作≥2次，且非疼痛期无关节不适","痛风发作≥2次，且非疼痛期关节也不舒服","痛风经常发作，且疼痛关节变形或有结节","浮肿/少尿/蛋白尿"};
			List<AskOption1Bean> option1List = new ArrayList<AskOption1Bean>();
			for (int i = 0; i < optionCodes.length; i++) {
				AskOption1Bean optionEntry;
				// Only the last position (i == 4, code AI-00001489) gets the value "1"; the four
				// earlier codes get "Y".
				if(i == optionCodes.length-1){
					optionEntry = getOptionEntry(optionNames[i], i + 1,optionCodes[i], "1",null);
				}else{
					optionEntry = getOptionEntry(optionNames[i], i + 1,optionCodes[i], "Y",null);
				}
				option1List.add(optionEntry);
			}
			AskQuestion1Bean quesEntry = getQuesEntry("患痛风以来的情况？", option1List,0);
			list.add(quesEntry);
		}else if("冠心病类型".equals(code)&&"不知道".equals(valueY)){//冠心病：情况4，不知道冠心病类型？
			// Unlike most branches, this one matches on literal text, not an item code: the type
			// label with the answer "不知道".
			list =new ArrayList<AskQuestion1Bean>();
			List<AskOption1Bean> option1List = new ArrayList<AskOption1Bean>();
			String[] optionCodes = new String[]{"AI-00000332","AI-00001492","AI-00000248","AI-00001579"};
			String[] optionNames = new String[]{"胸痛（压榨性、憋闷性、绞痛）","胸闷气短（饱餐、活动、情绪激动等后）","劳累后心前区不适","向左肩臂的放射痛"};
			for (int i = 0; i < optionCodes.length; i++) {
				AskOption1Bean optionEntry;
				// Uses the overload that also stores a negative value. AI-00001492 gets "1"/"0"
				// and every other symptom gets "Y"/"N".
				if(optionCodes[i].equals("AI-00001492")){
					optionEntry = getOptionEntry(optionNames[i], i + 1,optionCodes[i], "1","0",null);
				}else{
					optionEntry = getOptionEntry(optionNames[i], i + 1,optionCodes[i], "Y","N",null);
				}
				option1List.add(optionEntry);
			}
			// Sort 5 follows the four symptom sorts 1–4. This option uses the allNo overload, so
			// it has no code or value, and its sort must move if symptoms are added.
			AskOption1Bean optionEntry = getOptionEntry("以上皆无", 5, true);
			option1List.add(optionEntry);
			AskQuestion1Bean quesEntry = getQuesEntry("以下是冠心病的常见症状，您有没有？", option1List,1);
			list.add(quesEntry);
		}else if(("AI-00000003".equals(code)&&"Y".equals(valueY))||("AI-00000270".equals(code)&&"Y".equals(valueY))){//脑血管病：情况3
			//脑中风后遗症：有无
			list =new ArrayList<AskQuestion1Bean>();
			// Either code with "Y" produces the same question. Both options share code AI-00001228
			// and differ only by "Y" and "N".
			List<AskOption1Bean> option1List = new ArrayList<AskOption1Bean>();
			AskOption1Bean optionEntry1 = getOptionEntry("有", 1, "AI-00001228","Y",null);
			AskOption1Bean optionEntry2 = getOptionEntry("无", 2, "AI-00001228","N",null);
			option1List.add(optionEntry1);
			option1List.add(optionEntry2);
			AskQuestion1Bean quesEntry = getQuesEntry("有无脑中风后遗症？", option1List,0);
			list.add(quesEntry);
		}else if("脑血管病类型".equals(code)&&"不知道".equals(valueY)){//脑血管病：情况4，不知道脑血管病类型？
			list =new ArrayList<AskQuestion1Bean>();
			
			String[] optionCodes = new String[]{"AI-00001495","AI-00001180","AI-00001434","AI-00001435","AI-00001436","AI-00001181"};
			String[] optionNames = new String[]{"头晕头昏","突发短暂的一侧肢体活动不利","突发短暂的站立或行走不稳","突发短暂的失语","突发短暂的听力下降","突发短暂的眼前发黑或意识障碍"};
			List<AskOption1Bean> option1List = new ArrayList<AskOption1Bean>();
			for (int i = 0; i < optionCodes.length; i++) {
				AskOption1Bean optionEntry;
				// As in the heart-symptom list, one code (AI-00001495) uses "1"/"0" while the rest
				// use "Y"/"N".
				if(optionCodes[i].equals("AI-00001495")){
					optionEntry = getOptionEntry(optionNames[i], i + 1,optionCodes[i], "1","0",null);
				}else{
					optionEntry = getOptionEntry(optionNames[i], i + 1,optionCodes[i], "Y","N",null);
				}
				option1List.add(optionEntry);
			}
			// Sort 7 comes after the six symptom sorts 1–6.
			AskOption1Bean optionEntry = getOptionEntry("以上皆无", 7, true);
			option1List.add(optionEntry);
			AskQuestion1Bean quesEntry = getQuesEntry("以下是脑血管病的常见症状，您有没有？", option1List,1);
			list.add(quesEntry);
		}else if("AI-00000913".equals(code)&&"1".equals(valueY)){//暴饮暴食
			// Each of the following branches delegates to getMyList with the same code it matched
			// and its own question text.
			list = getMyList("AI-00000913","暴饮暴食的频率？");
		}else if("AI-00000912".equals(code)&&"1".equals(valueY)){//在外就餐
			list = getMyList("AI-00000912","在外就餐的频率？");
		}else if("AI-00000874".equals(code)&&"1".equals(valueY)){//吃甜食
			list = getMyList("AI-00000874","吃甜食的频率？");
		}else if("AI-00001001".equals(code)&&"1".equals(valueY)){//吃辛辣食物
			list = getMyList("AI-00001001","吃辛辣食物的频率？");
		}else if("AI-00000999".equals(code)&&"1".equals(valueY)){//喝浓茶、咖啡
			list = getMyList("AI-00000999","喝浓茶、咖啡的频率？");
		}else if("AI-00000940".equals(code)&&"1".equals(valueY)){//熬夜
			list = getMyList("AI-00000940","熬夜（超过12点不睡觉）的频率？");
		}else if("AI-00001473".equals(code)&&"1".equals(valueY)){//暴怒
			list = getMyList("AI-00001473","暴怒的频率？");
		}else if("AI-00001465".equals(code)&&"1".equals(valueY)){//用力排便
			list = getMyList("AI-00001465","用力排便的频率？");
		}else if("AI-00001466".equals(code)&&"1".equals(valueY)){//提物猛起
			list = getMyList("AI-00001466","提物猛起的频率？");
		}else{//返回null
			if("".equals(code)&&"".equals(valueY)){
			}
			list = null;
		}
		return list;
	}
	
	/**
	 * Builds a one-question list of type 0 whose two options both carry the passed code. Both
	 * options also get sort 1, so only their list order separates them; the values are "4" for 偶尔
	 * and "2" for 经常.
	 */
	private List<AskQuestion1Bean> getMyList(String code, String name){
		List<AskQuestion1Bean> quesList = new ArrayList<AskQuestion1Bean>();
		List<AskOption1Bean> option1BeanList = new ArrayList<AskOption1Bean>();
		AskOption1Bean optionEntry1 = getOptionEntry("偶尔", 1, code,"4",null);
		AskOption1Bean optionEntry2 = getOptionEntry("经常", 1, code,"2",null);
		option1BeanList.add(optionEntry1);
		option1BeanList.add(optionEntry2);
		AskQuestion1Bean quesEntry = getQuesEntry(name, option1BeanList, 0);
		quesList.add(quesEntry);
		return quesList;
	}
	
	/**
	 * Wraps the given text, option list and type number into a question bean. The types used in
	 * this class are 0 through 3.
	 */
	private AskQuestion1Bean getQuesEntry(String name, List<AskOption1Bean> option1BeanList, int type){
		AskQuestion1Bean qBean1 = new AskQuestion1Bean();
		qBean1.setQuestionName(name);
		qBean1.setList(option1BeanList);
		qBean1.setQuestionType(type);
		return qBean1;
	}
	/**
	 * 设置选项实体类
	 * @param name
	 * @param sort
	 * @param code
	 * @param value
	 * @return
	 */
	private AskOption1Bean getOptionEntry(String name, int sort,String code, String value,String rejectCode){
		// Sets name, sort, code, value and reject code; the negative value and the allNo flag are
		// left unset. Every caller here passes null for rejectCode.
		AskOption1Bean option1 = new AskOption1Bean();
		option1.setOptionName(name);
		option1.setOptionSort(sort);
		option1.setOption1Code(code);
		option1.setOption1Value(value);
		option1.setOption1Reject(rejectCode);
		return option1;
	}
	
	// 带否定值的选项
		private AskOption1Bean getOptionEntry(String name, int sort, String code,
				String value,String valueN,String rejectCode) {
			// Same as the five-argument overload plus the negative value. It is used only for the
			// symptom checklists, where a selected option gets value and, presumably, an
			// unselected one gets valueN.
			AskOption1Bean option1 = new AskOption1Bean();
			option1.setOptionName(name);
			option1.setOptionSort(sort);
			option1.setOption1Code(code);
			option1.setOption1Value(value);
			option1.setOption1ValueN(valueN);
			option1.setOption1Reject(rejectCode);
			return option1;
		}
	
	//可无参
	private AskOption1Bean getOptionEntry(String name, int sort,boolean isAllNo){
		// Sets only name, sort and the allNo flag, leaving code, value and reject code unset. Both
		// callers pass true for the "以上皆无" option.
		AskOption1Bean option1 = new AskOption1Bean();
		option1.setOptionName(name);
		option1.setOptionSort(sort);
		option1.setAllNo(isAllNo);
		return option1;
	}

}
