/*
 * Builds the short texts and scores for a daily health-task list: scores, explanations, tips and
 * archive codes, keyed by Chinese task names such as the meal-time glucose checks, meal checks,
 * sport, water and medication. Tips are layered: getTaskTip first grades today's measured value,
 * then reads a cached no-staple flag, then the task-explain table, then the fixed defaults in
 * getInitTip. getValueCode links task names to archive codes, which getTaskTipByValue uses to look
 * up values in the caller's map. Sport and water tips combine the diet and drink schedules, plan
 * step counts and the newest archived values for the current day.
 */
package com.pellator.tygj.util.todaytask;

import android.text.TextUtils;

import com.pellator.tygj.R;
import com.pellator.tygj.app.App;
import com.pellator.tygj.bean.WaterTimeBean;
import com.pellator.tygj.db.DaoManager;
import com.pellator.tygj.db.dao.CustArchiveValueOldDao;
import com.pellator.tygj.db.dao.TaskExplainDao;
import com.pellator.tygj.db.entity.TaskExplain;
import com.pellator.tygj.fragment.bloodsuger.BloodSugerUtil;
import com.pellator.tygj.fragment.drink.DrinkUtil;
import com.pellator.tygj.stepfunction.step.utils.SharedPreferencesUtils;
import com.pellator.tygj.util.MotionEducationUtil;
import com.pellator.tygj.util.MyMaskUtil;
import com.pellator.tygj.util.PlanStep;
import com.pellator.tygj.util.StandardManagerUtil;
import com.pellator.tygj.utilLogic.DateUtil;
import com.pellator.tygj.utilLogic.standard.BBGIndicatorStandard;
import com.pellator.tygj.utilLogic.standard.BMIIndicatorStandard;
import com.pellator.tygj.utilLogic.standard.DBPIndicatorStandard;
import com.pellator.tygj.utilLogic.standard.FBGIndicatorStandard;
import com.pellator.tygj.utilLogic.standard.IndicatorStandardEnum;
import com.pellator.tygj.utilLogic.standard.PBGIndicatorStandard;
import com.pellator.tygj.utilLogic.standard.SBPIndicatorStandard;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Random;
import java.util.Set;

public class TaskDeclareUtil {

	/**
	 * 血糖监测、餐次把关、副食指导计1分；运动计1分，每餐后有增加步数再各加1分。
	 */
	public int getTaskScore(String taskName) {
		// Every recognised task scores 1 and unknown, null or empty names score 0; only sport can
		// go higher, by one per meal with a stored step increase, so the range is 0 to 4.
		int ft = 0;
		if (!TextUtils.isEmpty(taskName)) {
			if ("空腹".equals(taskName) || "早餐后".equals(taskName)
					|| "午餐前".equals(taskName) || "午餐后".equals(taskName)
					|| "晚餐前".equals(taskName) || "晚餐后".equals(taskName)
					|| "睡前".equals(taskName) || "夜间".equals(taskName)
					|| "随机".equals(taskName)) {
				ft = 1;
			} else if ("早餐把关".equals(taskName) || "午餐把关".equals(taskName)
					|| "晚餐把关".equals(taskName)) {
				ft = 1;
			} else if ("副食指导".equals(taskName)) {
				ft = 1;
			} else if ("运动".equals(taskName)) {
				ft = 1;
				// The step keys are the current user id followed by a meal label, so values stored
				// for another user are not counted; for example, stored breakfast and dinner
				// increases give 1 + 2 = 3.
				SharedPreferencesUtils spu = new SharedPreferencesUtils(App.mApp.getApplicationContext());
				String morningsteps = (String) spu.getParam(App.getUserId_2() + "早餐后增加步数", "");
				String noonsteps = (String) spu.getParam(App.getUserId_2() + "午餐后增加步数", "");
				String evsteps = (String) spu.getParam(App.getUserId_2() + "晚餐后增加步数", "");
				if (!TextUtils.isEmpty(morningsteps))
					ft++;
				if (!TextUtils.isEmpty(noonsteps))
					ft++;
				if (!TextUtils.isEmpty(evsteps))
					ft++;
			}
		}
		return ft;
	}

	/**
	 * Three questionnaire tips have fixed explanations; any other tip is looked up by position, so
	 * the tip and explain arrays must stay in the same order, and an unmatched tip gives "".
	 */
	String getDBSXTaskExplain(String taskTip) {
		String explain = "";
		if (!TextUtils.isEmpty(taskTip)) {

			if ("请及时填写行为回访问卷".equals(taskTip)) {
				explain = "糖尿病是一种生活方式病，完善该问卷，管家可为您制定合理的行为管理方案！";
			} else if ("请及时填写症状回访问卷".equals(taskTip)) {
				explain = "出现不适症状及时反馈，可做到早防早治，避免疾病发展到不可挽回的阶段！";
			} else if ("请尽快完善您的信息".equals(taskTip)) {
				explain = "该问卷可帮助您准确判断疾病严重程度 ，对今后方案的确定意义重大！";
			} else {
				// The texts matched here are the ones getDBSXTaskTip returns, so a tip from that
				// method finds its explanation through this method.
				String[] tip = App.mApp.getResources().getStringArray(
						R.array.inspectDBSX_Tip);
				String[] exp = App.mApp.getResources().getStringArray(
						R.array.inspectDBSX_Explain);
				for (int i = 0; i < tip.length; i++) {
					if (tip[i].equals(taskTip)) {
						return exp[i];
					}
				}
			}
		}
		return explain;
	}

	/**
	 * Picks one pending item at random from the set and turns it into a prompt; null or empty sets
	 * give "", and sets with more than one item can give a different tip on each call.
	 */
	public String getDBSXTaskTip(Set<String> dbsx) {
		String taskTip = "";
		if (dbsx != null && dbsx.size() != 0) {
			// Copying the set into a list gives nextInt(size) an index to pick by, from 0 to size
			// - 1.
			Random random = new Random();
			ArrayList<String> dbsxList = new ArrayList<>(dbsx);
			int index = random.nextInt(dbsxList.size());
			String item = dbsxList.get(index);
			if ("行为回访问卷".equals(item)) {
				taskTip = "请及时填写行为回访问卷";
			} else if ("症状回访问卷".equals(item)) {
				taskTip = "请及时填写症状回访问卷";
			} else if ("追问问卷".equals(item)) {
				taskTip = "请尽快完善您的信息";
			} else {
				// Item names map to tips by equal index in two resource arrays; the first match
				// wins, and a name found in neither branch leaves the tip empty.
				String[] name = App.mApp.getResources().getStringArray(
						R.array.inspectDBSX_name);
				String[] tip = App.mApp.getResources().getStringArray(
						R.array.inspectDBSX_Tip);
				for (int i = 0; i < name.length; i++) {
					if (name[i].equals(item)) {
						taskTip = tip[i];
						break;
					}
				}
			}
		}
		return taskTip;
	}

	/**
	 * Unknown names still return "" after both the mask lookup and the fixed texts fail.
	 */
	String getTaskExplain(String taskName) {
		String explain = "";
		if (!TextUtils.isEmpty(taskName)) {
			//先通过遮罩表获取
			MyMaskUtil amu = new MyMaskUtil();
			// Text from the mask table takes precedence, so the fixed texts below are used only
			// when it returns nothing for this name.
			explain = amu.getTaskExplainByShortName(taskName);
			if (TextUtils.isEmpty(explain)) {
				if ("待办事项".equals(taskName)) {
					explain = "待办事项中的内容对于今后的精准管理至关重要，请尽快完善！";
				} else if ("空腹".equals(taskName)) {
					explain = "测【空腹】血糖，并记录！";
				} else if ("早餐把关".equals(taskName)) {
					explain = "为您的【早餐后】血糖把关！";
				} else if ("早餐后".equals(taskName)) {
					explain = "测【早餐后】血糖，并记录！";
				} else if ("午餐前".equals(taskName)) {
					explain = "测【午餐前】血糖，并记录！";
				} else if ("午餐把关".equals(taskName)) {
					explain = "为您的【午餐后】血糖把关！";
				} else if ("午餐后".equals(taskName)) {
					explain = "测【午餐后】血糖，并记录！";
				} else if ("晚餐前".equals(taskName)) {
					explain = "测【晚餐前】血糖，并记录！";
				} else if ("晚餐把关".equals(taskName)) {
					explain = "为您的【晚餐后】血糖把关！";
				} else if ("晚餐后".equals(taskName)) {
					explain = "测【晚餐后】血糖，并记录！";
				} else if ("副食指导".equals(taskName)) {
					explain = "记录您今天的营养摄入情况！";
				} else if ("睡前".equals(taskName)) {
					explain = "测【睡前】血糖，并记录！";
				} else if ("夜间".equals(taskName)) {
					explain = "测【夜间】血糖，并记录！";
				} else if ("随机".equals(taskName)) {
					explain = "测【随机】血糖，并记录！";
				} else if ("教育".equals(taskName)) {
					SharedPreferencesUtils spu =new SharedPreferencesUtils(App.getApp());
					// The article group is read per user; when none is stored, a generic
					// recommendation text is shown instead of naming a group.
					String groupName = (String) spu.getParam("current_article_group"+App.getUserId_2(), "");
					if (TextUtils.isEmpty(groupName)) {
						explain="文章内容是根据您的档案情况自动推荐的，请及时了解";
					} else {
						explain="由于您有【" + groupName + "】请尽快了解相关文章。";
					}
				} else if ("血压".equals(taskName)) {
					explain = "测【血压】并记录！";
				} else if ("体重".equals(taskName)) {
					explain = "测【体重】并记录！";
				} else if ("饮水".equals(taskName)) {
					explain = "根据指导，定时定量饮水！";
				} else if ("加餐".equals(taskName)) {
					explain = "少食多餐是控制血糖的有效方法。";
				} else if ("运动".equals(taskName)) {
					explain = "运动可平稳餐后血糖，运动时打开软件并随身携带手机";
				} else if ("用药".equals(taskName)) {
					explain = "遵照医嘱，按时合理用药！";
				}
			}
		}
		return explain;
	}

	/**
	 * Returns the archive code that holds a task's measured value, or "" for names with no code,
	 * such as 随机, 饮水 or 运动.
	 */
	public String getValueCode(String taskName) {
		String valueCode = "";
		if (!TextUtils.isEmpty(taskName)) {
			switch (taskName) {
			case "空腹":
				valueCode = "AI-00000079";
				break;
			case "早餐后":
				valueCode = "AI-00000080";
				break;
			case "午餐后":
				valueCode = "AI-00000081";
				break;
			case "晚餐后":
				valueCode = "AI-00000082";
				break;
			case "午餐前":
				valueCode = "AI-00000083";
				break;
			case "晚餐前":
				valueCode = "AI-00000084";
				break;
			case "睡前":
				valueCode = "AI-00000085";
				break;
			case "夜间":
				valueCode = "AI-00000402";
				break;
			case "血压":
				// Blood pressure needs two codes, systolic first, joined by a comma;
				// getTaskTipByValue splits them in that order.
				valueCode = "AI-00000382,AI-00000383";
				break;
			case "体重":
				valueCode = "AI-00000037";
				break;
			case "早餐把关":
				valueCode = "AI-00001236";
				break;
			case "午餐把关":
				valueCode = "AI-00001237";
				break;
			case "晚餐把关":
				valueCode = "AI-00001238";
				break;
			case "副食指导":
				valueCode = "AI-00001397";
				break;
			default:
				break;
			}
		}
		return valueCode;
	}

	/**
	 * Returns "禁止运动" when a taboo education exists; otherwise it gives the step target for the
	 * current meal period, and adds the predicted value for that meal when a usable one was
	 * archived today.
	 */
	public String getSportTaskTip() {
		String result="";
		//先判断是否有禁运动教育
		boolean flag=isForbidSport();
		if(flag){
			result="禁止运动";
		}else{
			String nowTime = DateUtil.format(new Date());
			//先获取今天的三餐时间
			Date tipTime=DateUtil.parse4(DateUtil.format4(new Date()));
			TaskTimePointUtil ttpu=new TaskTimePointUtil();
			String[] strings = ttpu.getTodayDietTimes();
			//判断属于什么餐次 0:早餐;1:午餐;2:晚餐
			int taskIndex=0;
			// Only the lunch and dinner times are compared; with times 07:00, 12:00, 18:00 and a
			// clock of 14:30, the first test fails and the second passes, so index 1 (lunch) is
			// chosen.
			if(tipTime.before(DateUtil.parse4(strings[1]))){
				taskIndex=0;
			}else if(tipTime.before(DateUtil.parse4(strings[2]))){
				taskIndex=1;
			}else{
				taskIndex=2;
			}
			
			
			// 获取当天的时间
			String starttime = nowTime + " 00:00:00.000";
			String endtime = nowTime + " 23:59:59.000";
			// 早、中、晚餐的预计血糖
			String[] codes = { "AI-00002046",
					"AI-00002047",
					"AI-00002048" };
			// 开启数据库查询
			HashMap<String, String> map = null;
			// A SQLException, or a missing DAO, leaves the map null, and the tip falls back to
			// steps only.
			try {
				CustArchiveValueOldDao caValueDao = DaoManager.getDao(
						CustArchiveValueOldDao.class, App.mApp
								.getApplicationContext());
				if (caValueDao != null) {
					map = caValueDao.getNewestValueBetweenDate(starttime,
							endtime, codes);
				}
			} catch (SQLException e) {
				e.printStackTrace();
			}
			String result2 = "";
			if (map != null && map.size() > 0) {
				switch (taskIndex) {
				case 0:
					result2 = map.get(codes[0]);
					break;
				case 1:
					result2 = map.get(codes[1]);
					break;
				case 2:
					result2 = map.get(codes[2]);
					break;

				default:
					break;
				}
			}
			
			// The meal index chooses which planned step count applies; zero or fewer steps means
			// "无运动计划" whatever was archived.
			int[] everyMeal = PlanStep.getEveryMeal(true);
			int steps=everyMeal[taskIndex];
			if (steps > 0) {
				// Empty, "0" and "0.0" predictions are treated as absent, so only the step count
				// is shown.
				if(TextUtils.isEmpty(result2)||"0.0".equals(result2)||"0".equals(result2)){
					result="运动:"+steps+"步";
				}else{
					try {
						Double temp=Double.valueOf(result2);
						// Predictions above 30 are dropped; text that fails to parse is kept as it
						// is. With 2000 steps and "8.5", the result is "运动:2000步，预计血糖8.5".
						if(temp>30){
							result2="";
						}
					} catch (Exception e) {
					}
					
					if(TextUtils.isEmpty(result2)){
						result="运动:"+steps+"步";
					}else{
						result="运动:"+steps+"步，预计血糖"+result2;
					}
				}
			} else {
				result = "无运动计划";
			}


		}
		return result;
	}

	/**
	 * 判断是否有禁运动教育
	 * @return
	 */
	public boolean isForbidSport() {
		boolean flag=false;
		MotionEducationUtil meu=new MotionEducationUtil();
		String tabooEducation = meu.getTabooEducation();
		if(!TextUtils.isEmpty(tabooEducation)){
			flag=true;
		}
		return flag;
	}

	
	/**
	 * Order of sources: graded value from the map, then the no-staple flag for meal checks, then
	 * the task table, then getInitTip; each later one is used only while the tip is still empty.
	 */
	public String getTaskTip(String taskName, HashMap<String, String> map) {
		String taskTip = "";
		if (!TextUtils.isEmpty(taskName)) {
			taskTip = getTaskTipByValue(taskName, map);
			if (TextUtils.isEmpty(taskTip)) {
				if (taskName.equals("早餐把关")) {
					// Each meal check reads its own cached code, and only the value "Y" yields
					// "未吃主食".
					CustArchiveValueOldDao dao = DaoManager.getDao(CustArchiveValueOldDao.class, App.getContext());
					String value = dao.getNowValueFromLastCache("AI-00002042");
					if (value.equals("Y")) {
						taskTip = "未吃主食";
					}
				} else if (taskName.equals("午餐把关")) {
					CustArchiveValueOldDao dao = DaoManager.getDao(CustArchiveValueOldDao.class, App.getContext());
					String value = dao.getNowValueFromLastCache("AI-00002043");
					if (value.equals("Y")) {
						taskTip = "未吃主食";
					}
				} else if (taskName.equals("晚餐把关")) {
					CustArchiveValueOldDao dao = DaoManager.getDao(CustArchiveValueOldDao.class, App.getContext());
					String value = dao.getNowValueFromLastCache("AI-00002044");
					if (value.equals("Y")) {
						taskTip = "未吃主食";
					}
				}
				// Also reached when the flag is present but not "Y", or when the task is not a
				// meal check.
				if (TextUtils.isEmpty(taskTip)) {
					taskTip = getTaskTipFromTable(taskName);
					if (TextUtils.isEmpty(taskTip))
						taskTip = getInitTip(taskName);
				}
			}
		}
		return taskTip;
	}

	/**
	 * Fixed default tip per task name; unknown or null names give "".
	 */
	public String getInitTip(String taskName) {
		String taskTip = "";
		if ("空腹".equals(taskName)) {
			taskTip = "测空腹血糖";
		} else if ("早餐把关".equals(taskName)) {
			taskTip = "把关早餐主食量";
		} else if ("早餐后".equals(taskName)) {
			taskTip = "测早餐后血糖";
		} else if ("午餐前".equals(taskName)) {
			taskTip = "测午餐前血糖";
		} else if ("午餐把关".equals(taskName)) {
			taskTip = "把关午餐主食量";
		} else if ("午餐后".equals(taskName)) {
			taskTip = "测午餐后血糖";
		} else if ("晚餐前".equals(taskName)) {
			taskTip = "测晚餐前血糖";
		} else if ("晚餐把关".equals(taskName)) {
			taskTip = "把关晚餐主食量";
		} else if ("晚餐后".equals(taskName)) {
			taskTip = "测晚餐后血糖";
		} else if ("副食指导".equals(taskName)) {
			taskTip = "按推荐量吃并记录";
		} else if ("睡前".equals(taskName)) {
			taskTip = "测睡前血糖";
		} else if ("夜间".equals(taskName)) {
			taskTip = "测夜间血糖";
		} else if ("随机".equals(taskName)) {
			taskTip = "测随机血糖";
		} else if ("血压".equals(taskName)) {
			taskTip = "测血压";
		} else if ("体重".equals(taskName)) {
			taskTip = "测体重";
		} else if ("饮水".equals(taskName)) {
			// A planned drink amount greater than zero is shown in ml, otherwise the user is asked
			// to record the day's intake.
			int drinkValue=getDrinkQuantity();
			if(drinkValue>0){
				taskTip="饮水量:"+drinkValue+"ml";
			}else{
				taskTip = "请记录全天饮水量";
			}
		} else if ("加餐".equals(taskName)) {
			taskTip = "加餐，避免低血糖";
		} else if ("运动".equals(taskName)) {
			taskTip = "餐后运动";
		} else if ("用药".equals(taskName)) {
			// The medication tip comes from the tip of today's medication lantern in
			// BloodSugerUtil.
			BloodSugerUtil bloodSugerUtil = new BloodSugerUtil();
			taskTip = bloodSugerUtil.getTodayMeicationLantern().getTip();
		}
		return taskTip;
	}

	/**
	 * 获取饮水量
	 * @return
	 */
	private int getDrinkQuantity() {
		// Returns the single amount of the first scheduled drink, in list order, whose time is
		// later than now; null entries are skipped, and an empty or missing list or no later time
		// gives 0.
		int value=0;
		DrinkUtil drinkUtil=new DrinkUtil();
		List<WaterTimeBean> times = drinkUtil.getDrinkTimes();
		if(times==null||times.size()==0){
			return value;
		}else{
			for (int i = 0; i < times.size(); i++) {
				// 取当前时间之后的第一个饮水时间点
				WaterTimeBean wtb = times.get(i);
				if(wtb==null){
					continue;
				}
				Date date = wtb.getDate();
				// Round-tripping the current time through format4/parse4 keeps it on the same
				// basis as the schedule dates it is compared with.
				String tipTime = DateUtil.format4(new Date());
				Date nowTime = DateUtil.parse4(tipTime);
				if (date != null && nowTime != null) {
					if (nowTime.before(date)) {
						value=wtb.getSingleWater();
						break;
					}
				}
			}
		}
		return value;
	}

	/**
	 * Grades today's measured value for a task against its indicator standard; a null map, a
	 * missing value or an unhandled name such as 随机 gives "".
	 */
	private String getTaskTipByValue(String taskName, HashMap<String, String> todayTaskValueMap) {
		String myResult = "";
		if(todayTaskValueMap!=null){
			// These four names share the fasting-glucose standard; post-meal and bedtime readings
			// use their own standards below.
			if ("空腹".equals(taskName) || "午餐前".equals(taskName) || "晚餐前".equals(taskName) || "夜间".equals(taskName)) {
				String valueCode = getValueCode(taskName);
				String value = todayTaskValueMap.get(valueCode);
				if (!TextUtils.isEmpty(value)) {
					FBGIndicatorStandard fbgindicatorStandard=StandardManagerUtil.getStandard(FBGIndicatorStandard.class);
					String r=fbgindicatorStandard.getRelust(value);
					// A NULLPARAMETER result from the standard suppresses the tip instead of
					// showing a grade.
					if(!IndicatorStandardEnum.NULLPARAMETER.getValue().equals(r)){
						myResult="血糖值:"+value+"("+r+")";
					}
				}
			} else if ("早餐后".equals(taskName) || "午餐后".equals(taskName) || "晚餐后".equals(taskName)) {
				String valueCode = getValueCode(taskName);
				String value = todayTaskValueMap.get(valueCode);
				if (!TextUtils.isEmpty(value)) {
					PBGIndicatorStandard fbgindicatorStandard=StandardManagerUtil.getStandard(PBGIndicatorStandard.class);
					String r=fbgindicatorStandard.getRelust(value);
					if(!IndicatorStandardEnum.NULLPARAMETER.getValue().equals(r)){
						myResult="血糖值:"+value+"("+r+")";
					}
				}
			} else if ("睡前".equals(taskName)) {
				String valueCode = getValueCode(taskName);
				String value = todayTaskValueMap.get(valueCode);
				if (!TextUtils.isEmpty(value)) {
					BBGIndicatorStandard bindicatorStandard=StandardManagerUtil.getStandard(BBGIndicatorStandard.class);
					String r=bindicatorStandard.getRelust(value);
					if(!IndicatorStandardEnum.NULLPARAMETER.getValue().equals(r)){
						myResult="血糖值:"+value+"("+r+")";
					}
				}
			} else if ("体重".equals(taskName)) {
				String valueCode = getValueCode(taskName);
				String value = todayTaskValueMap.get(valueCode);
				if (!TextUtils.isEmpty(value)) {
					BMIIndicatorStandard bmisindicatorStandard=StandardManagerUtil.getStandard(BMIIndicatorStandard.class);
					// Weight is graded by the BMI the standard computes itself, not by the weight
					// value in the map; the map value only appears in the text.
					double bmiValue = bmisindicatorStandard.getbmiValue();
					String r=bmisindicatorStandard.getRelust(bmiValue+"");
					if(!IndicatorStandardEnum.NULLPARAMETER.getValue().equals(r)){
						myResult="体重:"+value+"("+r+")";
					}
				}
			} else if ("血压".equals(taskName)) {
				String valueCode = getValueCode(taskName);
				// Index 0 is the systolic code and index 1 the diastolic code, following
				// getValueCode.
				String[] split = valueCode.split(",");
				String valueH = todayTaskValueMap.get(split[0]);
				String valueDBP = todayTaskValueMap.get(split[1]);
				String rH="";
				String rD="";
				if (!TextUtils.isEmpty(valueH)) {
					SBPIndicatorStandard sbpindicatorStandard=StandardManagerUtil.getStandard(SBPIndicatorStandard.class);
					rH=sbpindicatorStandard.getRelust(valueH);
				}
				if (!TextUtils.isEmpty(valueDBP)) {
					DBPIndicatorStandard dbpindicatorStandard=StandardManagerUtil.getStandard(DBPIndicatorStandard.class);
					rD=dbpindicatorStandard.getRelust(valueDBP);
				}
				// The more severe of the two grades wins, in the order 重度升高, 中度升高, 轻度升高, 正常偏高, 低;
				// for example, 150 graded 轻度升高 and 80 graded 正常 give "高压:150/低压:80(轻度升高)".
				if("重度升高".equals(rH)||"重度升高".equals(rD)){
					myResult="重度升高";
				}else if("中度升高".equals(rH)||"中度升高".equals(rD)){
					myResult="中度升高";
				}else if("轻度升高".equals(rH)||"轻度升高".equals(rD)){
					myResult="轻度升高";
				}else if("正常偏高".equals(rH)||"正常偏高".equals(rD)){
					myResult="正常偏高";
				}else if("低".equals(rH)||"低".equals(rD)){
					myResult="低";
				}else if("达标".equals(rH)||("正常".equals(rH)&&"达标".equals(rD))||"正常".equals(rD)){
					myResult=rD;
				}
				if(!TextUtils.isEmpty(myResult)){
					myResult="高压:"+valueH+"/低压:"+valueDBP+"("+myResult+")";
				}
			}
		}
		return myResult;
	}

	/**
	 * For the three meal-check names, keeps the text before the first comma once that meal's
	 * post-meal glucose code has a cached value; other strings are returned unchanged, and s must
	 * not be null, since a switch on a null String throws NullPointerException.
	 */
	public String getConvert(String s) {
		switch (s) {
		case "早餐把关":
			CustArchiveValueOldDao dao = DaoManager.getDao(CustArchiveValueOldDao.class, App.getContext());
			String value = dao.getNowValueFromLastCache("AI-00000080");
			if(!TextUtils.isEmpty(value))
				s = s.split(",")[0];
			break;
		case "午餐把关":
			CustArchiveValueOldDao dao1 = DaoManager.getDao(CustArchiveValueOldDao.class, App.getContext());
			String value1 = dao1.getNowValueFromLastCache("AI-00000081");
			if(!TextUtils.isEmpty(value1))
				s = s.split(",")[0];
			break;
		case "晚餐把关":
			CustArchiveValueOldDao dao2 = DaoManager.getDao(CustArchiveValueOldDao.class, App.getContext());
			String value2 = dao2.getNowValueFromLastCache("AI-00000082");
			if(!TextUtils.isEmpty(value2))
				s = s.split(",")[0];
			break;
		default:
			break;
		}
		return s;
	}

	/**
	 * Reads the task-explain row for this name and today's date; with no row the tip is "", and
	 * getTaskTip then falls back to getInitTip.
	 */
	private String getTaskTipFromTable(String taskName) {
		String taskTip = "";
		TaskExplainDao taskDao = DaoManager.getDao(TaskExplainDao.class, App.mApp.getApplicationContext());
		TaskExplain taskInfo = taskDao.getDataByTaskName(taskName, new Date());
		if (taskInfo != null) {
			// Only the part before the first '@' is used as the tip.
			String[] split = taskInfo.getTaskTip().split("@");
			String s = split[0];
			s = convertByTaskName(taskName, s);
			taskTip = s;
		}
		return taskTip;
	}

	/**
	 * Maps each meal check to the post-meal glucose code of the same meal; other task names leave
	 * s unchanged.
	 */
	private String convertByTaskName(String taskName, String s) {
		String code = "";
		if ("早餐把关".equals(taskName)) {
			code = "AI-00000080";
		} else if ("午餐把关".equals(taskName)) {
			code = "AI-00000081";
		} else if ("晚餐把关".equals(taskName)) {
			code = "AI-00000082";
		}
		if (!TextUtils.isEmpty(code)) {
			CustArchiveValueOldDao dao = DaoManager.getDao(CustArchiveValueOldDao.class, App.getContext());
			String value = dao.getNowValueFromLastCache(code);
			// Once that glucose value is cached, only the text before the first comma is kept; for
			// example, "A,B" becomes "A".
			if (!TextUtils.isEmpty(value))
				s = s.split(",")[0];
		}
		return s;
	}

	/**
	 * Returns the push text of a scheduled drink whose time of day lies strictly between the two
	 * given times, or "该喝水了" when none does.
	 */
	public String getDrinkAlarmTip(String nowTime, String nextTime) {
		String value="";
		Date startTime = DateUtil.parse4(nowTime);
		Date endTime = DateUtil.parse4(nextTime);
		DrinkUtil drinkUtil = new DrinkUtil();
		List<WaterTimeBean> times = drinkUtil.getDrinkTimes();
		if(times!=null&&times.size()>0){
			for (int i = 0; i < times.size(); i++) {
				WaterTimeBean wtb=times.get(i);
				if(wtb==null){
					continue;
				}else{
					Date date = wtb.getDate();
					// Reformatting the schedule date puts it on the same time-of-day basis as the
					// two parsed bounds.
					Date date2 = DateUtil.parse4(DateUtil.format4(date));
					//先获取当天对应的日期对象
					if(date2.after(startTime)&&date2.before(endTime)){
						value=wtb.getPushContent();
					}
				}
			}
		}
		// Also applies when the matching entry's push content is empty.
		if(TextUtils.isEmpty(value)){
			value="该喝水了";
		}
		return value;
	}

	
}
