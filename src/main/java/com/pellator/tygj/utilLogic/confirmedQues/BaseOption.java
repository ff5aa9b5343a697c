/*
 * Builds the second- and third-level answer options shared by the question sets in this package,
 * and adds a name check that subclasses use to find trigger names. Subclasses call getOption2Bean
 * once for each first-level behaviour code and attach the result. getOption2Bean calls
 * getDrinkOption3Bean only in its four-code branch. Nothing is kept between calls, so every call
 * builds new beans.
 */
package com.pellator.tygj.utilLogic.confirmedQues;

import com.pellator.tygj.utilLogic.BaseFastLogic;
import com.pellator.tygj.utilLogic.confirmedQues.bean.Option2Bean;
import com.pellator.tygj.utilLogic.confirmedQues.bean.Option3Bean;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseOption extends BaseFastLogic implements IOption {

	/**
	 * Never returns null: an unmatched code, null included, gives an empty list. Three codes map
	 * to fixed sub-options. A code found in the fallback array gets one entry that reuses its own
	 * code; for example, "AI-00000913" gives one bean with code "AI-00000913" and value "2,4".
	 */
	public List<Option2Bean> getOption2Bean(String option2Code) {
		List<Option2Bean> option2BeanList = new ArrayList<Option2Bean>();
		if("AI-00000874".equals(option2Code)){
			Option2Bean option2Bean = new Option2Bean();
			option2Bean.setOption2Code("AI-00001456");
			option2Bean.setOption2Value("1,2");
			option2BeanList.add(option2Bean);
		}else if("AI-00000958".equals(option2Code)){
			Option2Bean option2Bean = new Option2Bean();
			option2Bean.setOption2Code("AI-00001457");
			// No value is set on this entry, unlike the entries in the other branches.
			option2BeanList.add(option2Bean);
		}else if("AI-00000891".equals(option2Code)){
			String[] option2CodeArr ={"AI-00001458", "AI-00001459", "AI-00001460", "AI-00001461"};
			for(String s:option2CodeArr){
				Option2Bean option2Bean = new Option2Bean();
				option2Bean.setOption2Code(s);
				// Only the first of the four codes takes "1,2". It also gets a null third-level
				// bean because getDrinkOption3Bean has no case for it.
				if("AI-00001458".equals(s)){
					option2Bean.setOption2Value("1,2");
				}else{
					option2Bean.setOption2Value("Y");
				}
				Option3Bean option3Bean = getDrinkOption3Bean(s);
				option2Bean.setOption3Bean(option3Bean);
				option2BeanList.add(option2Bean);
			}
		}else{
			String[] option2CodeArr ={"AI-00000913" ,"AI-00000939" ,"AI-00000940", "AI-00000959" ,
					"AI-00000972", "AI-00000973", "AI-00000974", "AI-00000975",
					"AI-00000976", "AI-00000999", "AI-00001000" ,"AI-00001001",
					"AI-00001465", "AI-00001466" ,"AI-00001467", "AI-00001468",
					"AI-00001469" ,"AI-00001470", "AI-00001473" ,"AI-00001474"};
			for(String s:option2CodeArr){
				if(s.equals(option2Code)){
					Option2Bean option2Bean = new Option2Bean();
					option2Bean.setOption2Code(option2Code);
					option2Bean.setOption2Value("2,4");
					option2BeanList.add(option2Bean);
					// Stopping at the first match keeps the list to a single entry.
					break;
				}
			}
		}
		return option2BeanList;
	}

	//饮水相关的二级选项对应的三级选项，无对应时返回null
	private Option3Bean getDrinkOption3Bean(String option2Code){
		Option3Bean option3Bean = null;
		if("AI-00001459".equals(option2Code)){
			option3Bean = new Option3Bean();
			option3Bean.setOption3Code("AI-00001462");
		}else if("AI-00001460".equals(option2Code)){
			option3Bean = new Option3Bean();
			option3Bean.setOption3Code("AI-00001463");
		}else if("AI-00001461".equals(option2Code)){
			option3Bean = new Option3Bean();
			option3Bean.setOption3Code("AI-00001464");
		}
		return option3Bean;
	}

	 /**
	  * Package-private so subclasses here can test a disease name; a null or empty array gives
	  * false.
	  */
	 boolean isHave(String illName,String[] illNameArray) {
		boolean isHave = false;
		if(illNameArray == null || illNameArray.length == 0){
			return isHave;
		}
		for(String s:illNameArray){
			if(s.equals(illName)){
				isHave = true;
				break;
			}
		}
		return isHave;
	}
}
