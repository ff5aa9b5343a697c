/*
 * Builds the shared pieces of the follow-up questionnaires. Helpers create fixed second- and
 * third-level option beans for known item codes, and getBackQuesBean wraps first-level options
 * into a question with a cycle length in days. getLastSubmitDate reads the inherited item-value
 * history to find when a questionnaire was last submitted, falling back to the earliest baseline
 * record. isDBSXQues and isTodayQues then compare that date with today against a question's cycle.
 * The history must be loaded into the inherited state before the date helpers run, and Const.DEBUG
 * short-circuits getLastSubmitDate and isDBSXQues so that a question reports as due.
 */
package com.pellator.tygj.utilLogic.callbackQues;

import com.pellator.tygj.app.Const;
import com.pellator.tygj.db.entity.CustArchiveValueOld;
import com.pellator.tygj.utilLogic.BaseLogic;
import com.pellator.tygj.utilLogic.DateUtil;
import com.pellator.tygj.utilLogic.callbackQues.bean.BackOption1Bean;
import com.pellator.tygj.utilLogic.callbackQues.bean.BackOption2Bean;
import com.pellator.tygj.utilLogic.callbackQues.bean.BackOption3Bean;
import com.pellator.tygj.utilLogic.callbackQues.bean.BackQuestionBean;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

public abstract class BaseBackOption extends BaseLogic implements IBackOption {
	
	/**
	 * Item code of the baseline record. getBaseDate reads its history entries, and subclasses add
	 * it to the history parameters they request.
	 */
	String baseCode = "AI-00001337";

	/**
	 * Returns tomorrow's date as formatted by DateUtil, one day past today, so an end bound on the
	 * history range still reaches records from today.
	 */
	@Override
	public String getEndDateHistory() {
		Calendar calendar = Calendar.getInstance();
		calendar.setTime(new Date());
		calendar.add(Calendar.DAY_OF_YEAR, 1);
		return DateUtil.format(calendar.getTime());
	}
	
	/**
	 * Three codes get a hand-built list holding the code itself with value "3" plus companion
	 * codes. Any code in the isAll array gets one option on itself with value "4,2,3". Every other
	 * code gets an empty list, never null.
	 */
	public List<BackOption2Bean> getBackOption2Bean(String code){
		List<BackOption2Bean> list_option2 = new ArrayList<BackOption2Bean>();
		
		if("AI-00000874".equals(code)){
			String[] option2Code_874 = new String[]{"AI-00001456", "AI-00000874"};
			for(String option2Code : option2Code_874){
				BackOption2Bean option2 = new BackOption2Bean();
				option2.setCbOption2Code(option2Code);
				if("AI-00000874".equals(option2Code)){
					option2.setCbOption2Value("3");
				}else{
					option2.setCbOption2Value("1,2");
				}
				list_option2.add(option2);
			}
		}else if("AI-00000958".equals(code)){
			String[] option2Code_958 = new String[]{"AI-00001457", "AI-00000958"};
			for(String option2Code : option2Code_958){
				BackOption2Bean option2 = new BackOption2Bean();
				option2.setCbOption2Code(option2Code);
				// Only the code itself gets a value here; the companion option is added with no
				// value set.
				if("AI-00000958".equals(option2Code)){
					option2.setCbOption2Value("3");
				}
				list_option2.add(option2);
			}
		}else if("AI-00000891".equals(code)){ //饮酒	AI-00001462、AI-00001463、AI-00001464
			String[] option2Code_891 = new String[]{"AI-00001458", "AI-00001459", "AI-00001460", "AI-00001461", "AI-00000891"};
			for(String option2Code : option2Code_891){
				BackOption2Bean option2 = new BackOption2Bean();
				option2.setCbOption2Code(option2Code);
				// AI-00001458 takes "1,2", the code itself takes "3", and the other three take
				// "Y". Those three are exactly the codes that getDrinkOption3Bean maps to a
				// third-level code.
				if("AI-00001458".equals(option2Code)){
					option2.setCbOption2Value("1,2");
				}else if("AI-00000891".equals(option2Code)){
					option2.setCbOption2Value("3");
				}else{
					option2.setCbOption2Value("Y");
				}
				//设置对应的三级选项，无对应时为null
				BackOption3Bean option3 = getDrinkOption3Bean(option2Code);
				option2.setCbOption3Bean(option3);
				list_option2.add(option2);
			}
		}else{
			String[] isAllCodes_891 = new String[]{"AI-00000913", "AI-00000939", "AI-00000940", "AI-00000959", 
					"AI-00000972", "AI-00000973", "AI-00000974", "AI-00000975", "AI-00000976", "AI-00000999",
					"AI-00001000", "AI-00001001", "AI-00001465", "AI-00001466", "AI-00001467", "AI-00001468",
					"AI-00001469", "AI-00001470", "AI-00001473", "AI-00001474"};
			// The loop does not stop at a match, but each code appears once in the array, so at
			// most one option is added.
			for(String code_isAll : isAllCodes_891){
				if(code_isAll.equals(code)){
					BackOption2Bean option2 = new BackOption2Bean();
					option2.setCbOption2Code(code);
					option2.setCbOption2Value("4,2,3");
					list_option2.add(option2);
				}
			}
		}
		return list_option2;
	}
	
	/**
	 * Symptom variant: it always returns one option on the given code with value "2,3,4", whatever
	 * the code is.
	 */
	public List<BackOption2Bean> getBackOption2Bean_sym(String code){
		List<BackOption2Bean> list_option2 = new ArrayList<BackOption2Bean>();
		BackOption2Bean option2 = new BackOption2Bean();
		option2.setCbOption2Code(code);
		option2.setCbOption2Value("2,3,4");
		list_option2.add(option2);
		return list_option2;
	}

	
	/**
	 * Maps the companion codes 1459, 1460 and 1461 to third-level codes 1462, 1463 and 1464 in
	 * that order. Any other code, including 1458 and 891, gets null.
	 */
	private BackOption3Bean getDrinkOption3Bean(String option2Code){
		BackOption3Bean option3Bean = null;
		if("AI-00001459".equals(option2Code)){
			option3Bean = new BackOption3Bean();
			option3Bean.setCbOption3Code("AI-00001462");
		}else if("AI-00001460".equals(option2Code)){
			option3Bean = new BackOption3Bean();
			option3Bean.setCbOption3Code("AI-00001463");
		}else if("AI-00001461".equals(option2Code)){
			option3Bean = new BackOption3Bean();
			option3Bean.setCbOption3Code("AI-00001464");
		}
		return option3Bean;
	}


	/* 获取一级大问题的时候调用
	 * @Title: getBackQuesBean   
	 * @param @param cycleDay
	 * @param @param title
	 * @param @param list   
	 */
	protected BackQuestionBean getBackQuesBean(int cycleDay, String title, List<BackOption1Bean> list){
		// cycleDay is the interval that subclasses later pass to isDBSXQues to decide whether this
		// question is due.
		BackQuestionBean backBean = new BackQuestionBean();
		backBean.setCycleDay(cycleDay);
		backBean.setName(title);
		backBean.setBackOption1BeanList(list);
		return backBean;
	}
	
	/**
	 * @Description: 遍历数组，判断数组中是否存在name  
	 */
	boolean isHave(String name, String[] arrays){
		// Returns false for a null or empty array. A null name also gives false, because
		// equals(null) is false.
		boolean b = false;
		if(arrays != null && arrays.length != 0){
			for(String a : arrays){
				if(a.equals(name)){
					b = true;
					return true;
				}
			}
		}
		return b;
	}
	

	/**
	 * @param callBackSubmitCode 回访问题逻辑code
	 * @return 上一次生成回访的提交日期
	 */
	Date getLastSubmitDate(String callBackSubmitCode, String baseCode) {
		// Returns the latest measure date stored under callBackSubmitCode. If there is none, it
		// returns the baseline date, but only once that is at least seven days old. Otherwise it
		// returns null, and the callers then build no questions.
		Date date = null;
		if(Const.DEBUG){//测试 随时可以调起回访问题
			date = new Date();
			return date;
		}else{
			HashMap<String, List<CustArchiveValueOld>> historyValues = getItemValueHistory();
			if(historyValues == null || historyValues.size() == 0){
				return null;
			}
			List<CustArchiveValueOld> list = historyValues.get(callBackSubmitCode);
			if(list != null && list.size() >= 0){
				// Keeps the maximum date and skips null entries and entries without a date.
				// Example: entries on day 3 and day 10 give day 10.
				for (CustArchiveValueOld bean : list) {
					if(bean != null){
						Date date2 = bean.getMeasureDate();
						if(date2 != null){
							if(date == null){
								date = date2;
							}else if(date2.after(date)){
								date = date2;
							}
						}
					}
				}
				if(date != null){
					return date;
				}
			}
			// Reached when the submit code has no dated entries, so the baseline date stands in as
			// the starting point.
			Date date_base = getBaseDate();
			if(date_base != null){
				Date today = DateUtil.parse(DateUtil.format(new Date()));
				//基线数据不满一周，刚生成的干预，所以不考虑执行干预的一些问题
				date_base = DateUtil.parse(DateUtil.format(date_base));
				// 7*24*60*60*1000 = 604,800,000 ms, measured from now back to the baseline date
				// after its DateUtil format/parse round trip. Example: a baseline six days old
				// returns null, and one eight days old is returned.
				if(((new Date()).getTime() - date_base.getTime()) < 7*24*60*60*1000){ //7天
					return null;
				}
				return date_base;
			}
		}
		return null;
	}
	
	/**
	 * Returns the earliest non-null measure date among the baseCode entries, or null when there
	 * are none. It reads the itemValueHistory field directly, so the history must be loaded first.
	 */
	private Date getBaseDate(){
		Date date = null;
		List<CustArchiveValueOld> archiveValues = itemValueHistory.get(baseCode);
		if(archiveValues == null || archiveValues.size() == 0){
			return null;
		}else{
			for (CustArchiveValueOld bean : archiveValues) {
				if(bean != null){
					Date date2 = bean.getMeasureDate();
					if(date2 != null){
						if(date == null){
							date = date2;
						}else if(date2.before(date)){
							date= date2;
						}
					}
				}
			}
		}
		return date;
	}
	
	
	/**
	 * @param dateOption 日期
	 * @param cycleday 间隔    
	 */
	boolean isTodayQues(Date dateOption, int cycleday){
		// True only when the number of days since dateOption is a nonzero multiple of cycleday.
		// Example: with cycleday 7, day 7 or 14 gives true, while day 0 or day 10 gives false.
		boolean b = false;
		if(cycleday == 0){//0的话不提问
			return b;
		}
		//拿到今天日期
		Date today = DateUtil.parse(DateUtil.format(new Date()));
		
		//拿到日期条件
		Date beginDate = DateUtil.parse(DateUtil.format(dateOption));
		int betweenDay = DateUtil.getBetweenDay(beginDate, today);
		if(betweenDay == 0){//当天日期
			return b;
		}else{
			// The cycleday == 0 exit above also keeps this modulo from dividing by zero.
			int yushu = betweenDay%cycleday;
			if(yushu == 0){
				b = true;
			}
		}
		return b;
	}
	
	/**
	 * @Description:(代表是否是当前需要的问题提问时期) 
	 */
	boolean isDBSXQues(Date dateOption, int cycleday){
		// Unlike isTodayQues, this returns true once at least cycleday days have passed, not only
		// on exact multiples. Outside DEBUG it is never true on the same day as dateOption.
		boolean b = true;
		if(Const.DEBUG){
			return b;
		}
		
		//拿到今天日期
		Date today = DateUtil.parse(DateUtil.format(new Date()));
		//拿到日期条件
		Date beginDate = DateUtil.parse(DateUtil.format(dateOption));
		Date dateLose = DateUtil.parse(DateUtil.format(getBaseDate()));
		
		if(beginDate.equals(today)){
			b = false;
		}else if(beginDate.equals(dateLose)){//基线日期满一周后不考虑间隔
			// Example: a baseline 3 days old with cycleday 14 gives false, while a baseline 10
			// days old gives true even with cycleday 30.
			if((today.getTime() - beginDate.getTime()) < 7*24*60*60*1000){
				int betweenDay = DateUtil.getBetweenDay(beginDate, today);
				if(betweenDay < cycleday){
					b = false;
				}
			}else{
				return b;
			}
		}else{
			// Example: a last submit 20 days ago with cycleday 30 gives false, and 30 days or more
			// gives true.
			int betweenDay = DateUtil.getBetweenDay(beginDate, today);
			if(betweenDay < cycleday){
				b = false;
			}
		}
		return b;
	}
}
