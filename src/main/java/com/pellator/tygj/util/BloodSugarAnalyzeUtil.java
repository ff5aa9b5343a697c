/*
 * Turns one blood sugar reading into what the screen shows: a colour resource, a harm sentence, a
 * heading for the causes section and a set of BloodSugerTipBean items holding detected causes,
 * advice and the cause options the user can still pick. getDamage should run first, because
 * getIsShowNext and the 达标 branches of getAllData key on its exact text. getAllData loads the
 * chosen day's archive values and today's step records, then getShowString builds the key task +
 * "血糖" + grade and sends it to one of several meal-window helpers. Each helper checks the recorded
 * staple foods against their recommended calorie range through CookBookDao and sums step records
 * in windows around meal times. It then adds tips and one option bean listing the 1-based option
 * numbers not yet reported, which getOptions later turns into named options. Some branches also
 * save follow-up measurement tasks through AddTaskDao, and the three indicator standards are used
 * only by getStand.
 */
package com.pellator.tygj.util;

import android.content.Context;

import com.pellator.tygj.R;
import com.pellator.tygj.app.App;
import com.pellator.tygj.bean.BloodSugerTipBean;
import com.pellator.tygj.bean.MyValueOldBean;
import com.pellator.tygj.db.DaoManager;
import com.pellator.tygj.db.dao.CookBookDao;
import com.pellator.tygj.db.dao.CustArchiveValueOldDao;
import com.pellator.tygj.db.dao.EffectiveStepDataDao;
import com.pellator.tygj.db.dao.StepDataDao;
import com.pellator.tygj.db.entity.CustArchiveValueOld;
import com.pellator.tygj.stepfunction.step.pojo.EffectiveStepData;
import com.pellator.tygj.utilLogic.DateUtil;
import com.pellator.tygj.utilLogic.standard.BBGIndicatorStandard;
import com.pellator.tygj.utilLogic.standard.FBGIndicatorStandard;
import com.pellator.tygj.utilLogic.standard.PBGIndicatorStandard;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import android.text.TextUtils;
import com.pellator.tygj.activity.NewTaskTreeActivity;
import com.pellator.tygj.db.dao.AddTaskDao;
import com.pellator.tygj.db.entity.AddTask;
import com.pellator.tygj.db.entity.Cookbook;
import com.pellator.tygj.bean.BloodSugerOptionsBean;

/**
 * Blood sugar analysis helper: picks colours, damage texts and tips for a reading,
 * and gathers the day's related records.
 */
public class BloodSugarAnalyzeUtil {
	// 随机测量
	/** 随机测血糖 */
	private String suijicode="AI-00000402";//随机测量值
	/**
	 * Reading codes for each time slot; getCode maps task names onto the same codes, giving
	 * AI-00000079 to 空腹 and AI-00000359 to 夜间. Index 7 is read in getShowString as the night
	 * reading when a fasting result is graded, so the order of this array matters.
	 */
	private String[] bloodSugercodes={"AI-00000079","AI-00000080","AI-00000083","AI-00000081","AI-00000084","AI-00000082","AI-00000085","AI-00000359"};//各时段血糖值
	/**
	 * Staple-food record codes used by position: index 0 feeds the breakfast reviews, 1 the lunch
	 * ones and 2 the dinner ones. Each stored value is a ';'-separated list of entries "cookbook
	 * id,recommended weight,actual weight,min-max range", which every helper parses the same way.
	 */
	private String[] stapleFoodS={"AI-00001236","AI-00001237","AI-00001238"};
	/**
	 * Sixteen cause-option codes. getShowString copies the day's recorded answer for index k into
	 * sk, the helpers stamp one of these codes on the option bean they add, and getOptions holds
	 * the option texts for each code.
	 */
	private String[] allChosedOptions={"AI-00001242","AI-00001243","AI-00001244","AI-00001245",
			"AI-00001246","AI-00001247","AI-00001248","AI-00001249","AI-00001250","AI-00001251",
			"AI-00001252","AI-00001253","AI-00001254","AI-00001255","AI-00001256","AI-00001257"};//所有的药、运动、食物等信息选项值
	/**
	 * Codes read through getValueByItemCode: the first three equal eatTimes (breakfast, lunch and
	 * dinner times), AI-00000090 is tested for "Y" in getEmptyEtc, and AI-00000901, 904 and 907
	 * are the answers consulted for the 上午, 下午 and 睡前 snack advice in the severe post-meal
	 * branches.
	 */
	private String[] allSerchCodes={"AI-00001137","AI-00001138","AI-00001139","AI-00000090","AI-00000901","AI-00000904","AI-00000907"};
      
	/**
	 * Codes fetched for the chosen day in getAllData: the same 27 codes that getAllData also
	 * combines into its codes list from the option, reading and staple arrays, in a different
	 * order. Only the first stored value per code is kept.
	 */
	private String[] allTodayCodes={"AI-00001242","AI-00001243","AI-00001244","AI-00001245",
			"AI-00001246","AI-00001247","AI-00001248","AI-00001249","AI-00001250","AI-00001251",
			"AI-00001252","AI-00001253","AI-00001254","AI-00001255","AI-00001256","AI-00001257", // 选项值
			"AI-00000079","AI-00000080","AI-00000083","AI-00000081","AI-00000084","AI-00000082","AI-00000085","AI-00000359",// 各个时段血糖值
			"AI-00001236", "AI-00001237", "AI-00001238"// 主食
	};//查询当天相关记录
	
	/**
	 * 三餐时间
	 */
	private String[] eatTimes={"AI-00001137","AI-00001138","AI-00001139"};//"餐时"答案组编码	
	
	/** 早餐后、午餐后、晚餐后 */
//		AI-00000082	晚餐后
//		AI-00000080	早餐后
//		AI-00000081	午餐后
	private String[] behindCodes={"AI-00000080","AI-00000081","AI-00000082"};//餐后血糖组
	/** 早餐前、午餐前、晚餐前、夜间 */
//		AI-00000359	晚餐前
//		AI-00000079	空腹血糖
//		AI-00000083	早餐前
//		AI-00000084	午餐前
	private String[] frontCodes={"AI-00000079","AI-00000083","AI-00000084","AI-00000359"};
	/** 睡前 */
//		AI-00000085	睡前血糖
	private String[] sleepfrontCodes={"AI-00000085"};//睡前血糖组
	
	/**
	 * Kept for PlanStep.getPlanStep and for saveAndupdateTree, which asks for a task-tree refresh
	 * only when this context is a NewTaskTreeActivity; the DAOs below are fetched with the
	 * application context instead.
	 */
	private Context context;

	
	/**
	 * The DAOs are looked up once in the constructor and shared by every analysis method;
	 * CookBookDao resolves the cookbook ids found in staple records.
	 */
	private final CustArchiveValueOldDao custArchiveValueOldDao;
	private final CookBookDao cookBookDao;
	private StepDataDao stepDataDao;
	/**
	 * Grading standards used only by getStand: standard_AD for behindCodes, standard_BD for
	 * frontCodes and standard_BS for sleepfrontCodes. Any of them may be null, and getStand then
	 * returns an empty grade for that group.
	 */
	private PBGIndicatorStandard standard_AD;
	private FBGIndicatorStandard standard_BD;
	private BBGIndicatorStandard standard_BS;

	public BloodSugarAnalyzeUtil(Context context,FBGIndicatorStandard standard_BD,PBGIndicatorStandard standard_AD,BBGIndicatorStandard standard_BS){

		this.context = context;

        custArchiveValueOldDao= DaoManager.getDao(CustArchiveValueOldDao.class,App.mApp.getApplicationContext());
		cookBookDao= DaoManager.getDao(CookBookDao.class,App.mApp.getApplicationContext());
		stepDataDao = DaoManager.getDao(StepDataDao.class, App.mApp.getApplicationContext());
		this.standard_AD = standard_AD;
		this.standard_BD = standard_BD;
		this.standard_BS = standard_BS;
	}

	/**
	 * Maps a grade string to a colour resource id. Red is used for 低, 重度升高 and 2型糖尿病?, orange for
	 * the milder raised grades and for 糖尿病前期? and 偏高. Every other string, including null and
	 * unknown grades, keeps the same blue as 达标 and 正常偏低.
	 */
	public int getColor(String result) {
		int color = R.color.textColor_blue3;// 默认颜色
		if ("低".equals(result) || "重度升高".equals(result)|| "2型糖尿病?".equals(result)) {// 红色
			color = R.color.textColor_red1;
		} else if ("达标".equals(result) || "正常偏低".equals(result)) {// 默认颜色
			color = R.color.textColor_blue3;
		} 
		else if ("轻度升高".equals(result)|| "中度升高".equals(result)||"糖尿病前期?".equals(result)||"轻中度升高".equals(result)||"偏高".equals(result))
		{// 橙色
			color = R.color.textColor_orange1;
		}
		return color;
	}

	/**
	 * Returns the harm sentence shown under a grade. taskName 随机 gets its own three sentences,
	 * keyed only on 低 and 达标. Every other task name must be non-null because contains is called on
	 * it, and a null result there falls through to result.contains and throws. The milder raised
	 * grades and any grade the chain does not list leave the text empty.
	 */
	public String getDamage(String result,float v,String taskName) {
		String damage = "";
		String sleepLower = "危害：有发生低血糖的风险，尤其夜间！";// 正常偏低
		String sleepLow = "危害：可引起低血糖反应，甚至昏迷，尤其夜间！";// 低
		String low = "危害：有发生低血糖的风险！";// 正常偏低
		String reallyLow = "危害：可发生低血糖昏迷！";// 低
		String reallyHigh = "危害：易引发酮症酸中毒!";// 重度升高
		String reallyHigh1 = "易引起血管病变，导致心梗、脑梗等意外发生！";// 餐后较餐前升高过多
		String diabetes="危害：怀疑您患有2型糖尿病请及时确诊，并更新健康档案中的糖尿病类型，以便管家为您提供更精准的方案！";
		String normal = "血糖达标，请坚持控制饮食、合理运动，继续保持良好习惯";

		// 随机 readings get patient-facing sentences instead of the 危害 texts: 低 and 达标 are named,
		// and any other grade takes the high-sugar sentence.
		if ("随机".equals(taskName)) {
			if ("低".equals(result)) {
				damage = "血糖低，有发生低血糖的风险，请注意及时补糖，并监测餐前、餐后血糖，控制饮食合理运动保持健康。";
			} else if ("达标".equals(result)) {
				damage = normal;
			} else {
				damage = "血糖高，易引发酮症酸中毒! 请坚持控制饮食、合理运动，并监测餐前、餐后血糖，保持健康。";
			}
		} else {
			if ("低".equals(result)) {
				if (taskName.contains("睡前")) {
					damage = sleepLow;
				} else {
					damage = reallyLow;
				}
			} else if ("达标".equals(result)) {
				// Post-meal 达标 readings are compared with a pre-meal reading recorded today: 早餐后
				// with AI-00000079 (空腹 in getCode), 晚餐后 with AI-00000084 (晚餐前) and 午餐后 with
				// AI-00000083 (午餐前). A rise of more than 3.3 switches to reallyHigh1; for example
				// 9.0 after 5.5 rises 3.5 and gets it, while 8.5 rises 3.0 and stays normal.
				if (taskName.contains("早餐后")) {
					CustArchiveValueOld custArchiveValueOld = null;
					try {
						// Only SQLException is caught, and it leaves the record null, so a failed
						// lookup and a missing record both fall back to the normal sentence. The
						// stored value must parse as a float, because a NumberFormatException is
						// not caught here or in the two blocks below.
						custArchiveValueOld = custArchiveValueOldDao.queryToadyByCode("AI-00000079");
					} catch (SQLException e) {
						e.printStackTrace();
					}
					if(custArchiveValueOld!=null){
						String value=custArchiveValueOld.getValue();
						float wakeUpBloodGulcose=Float.parseFloat(value);
						if(v-wakeUpBloodGulcose>3.3){
							damage=reallyHigh1;
						}else{
							damage = normal;
						}
					}else{
						damage = normal;
					}
					
				} else if (taskName.contains("晚餐后")) {
					CustArchiveValueOld custArchiveValueOld = null;
					try {
						custArchiveValueOld = custArchiveValueOldDao.queryToadyByCode("AI-00000084");
					} catch (SQLException e) {
						e.printStackTrace();
					}
					if(custArchiveValueOld!=null){
						String value=custArchiveValueOld.getValue();
						float wakeUpBloodGulcose=Float.parseFloat(value);
						if(v-wakeUpBloodGulcose>3.3){
							damage=reallyHigh1;
						}else{
							damage = normal;
						}
					}else{
						damage = normal;
					}
					
				} else if (taskName.contains("午餐后")) {
					CustArchiveValueOld custArchiveValueOld = null;
					try {
						custArchiveValueOld = custArchiveValueOldDao.queryToadyByCode("AI-00000083");
					} catch (SQLException e) {
						e.printStackTrace();
					}
					if(custArchiveValueOld!=null){
						String value=custArchiveValueOld.getValue();
						float wakeUpBloodGulcose=Float.parseFloat(value);
						if(v-wakeUpBloodGulcose>3.3){
							damage=reallyHigh1;
						}else{
							damage = normal;
						}
					}else{
						damage = normal;
					}
					
				} else {
					damage = normal;
				}
			}else if ("正常偏低".equals(result)){
				// 正常偏低 uses the milder risk sentences, with the night-specific wording when the
				// task name contains 睡前.
				if (taskName.contains("睡前")) {
					damage = sleepLower;
                } else {
                    damage = low;
                }
			}else if ("轻度升高".equals(result)||"中度升高".equals(result)||"轻中度升高".equals(result)||"偏高".equals(result)) {
				// The raised but not severe grades carry no harm text; getShowString has its own
				// branches for 轻中度升高 that supply advice instead.
				damage="";
			} else if ("重度升高".equals(result)) {
				damage = reallyHigh;
			} else if (result.contains("糖尿病")) {
				damage = diabetes;
			} 
		}
		return damage;
	}

	/**
	 * Tells whether the follow-up section should be shown: true for every grade except 达标, and
	 * true for 达标 only when damage is exactly the reallyHigh1 sentence from getDamage, so the two
	 * literals must stay identical.
	 */
	public boolean getIsShowNext(String result,String damage){
		if ("达标".equals(result)) {// 达标
			if("易引起血管病变，导致心梗、脑梗等意外发生！".equals(damage)){
				return true;
			}else{
				return false;
			}
		}else{
			return true;
		}
	}
	
	
	/**
	 * 根据血糖结果获取血糖分析提示语
	 * @param result 血糖值情况：偏高？偏低？达标？
	 * @return 分析提示语
	 */
	public  String getAnalyzeTip(String result){
		String mTips="";
        // 低 is tested before 高, so 正常偏低 gets the low heading, any grade containing 升高 or 偏高 gets
        // the high one, and 达标 or any other text gets the fluctuation heading. A null result
        // throws from contains.
        if (result.contains("低")) {
        	mTips="结合血糖值判断，您血糖偏低的原因如下:";
		} else if(result.contains("高")){
			mTips="结合血糖值判断，您血糖高的原因如下:";
		}else{
			mTips="经过分析，您血糖波动大的原因如下：";
		}
		return mTips;
	}

	/**
	 * Collects the day's data and hands it to getShowString. Archive values are read for the
	 * calendar day of myDate from 00:00:00.000 to 23:59:59.000, while step records always come
	 * from the current date. Any exception while loading is printed and swallowed, so the analysis
	 * still runs on whatever maps were filled before it, possibly empty ones.
	 */
	public HashSet<BloodSugerTipBean> getAllData(float bloodSugarValue,String taskName,String result,String damage,Date myDate){
		List<String> bloodSugarCodeList = Arrays.asList(bloodSugercodes);
		List<String> stapleFoodList = Arrays.asList(stapleFoodS);
		List<String> optionList = Arrays.asList(allChosedOptions);
		ArrayList<String> codes = new ArrayList<>();
		codes.addAll(bloodSugarCodeList);
		codes.addAll(stapleFoodList);
		codes.addAll(optionList);
		String todayString = DateUtil.format(new Date());
		HashMap<String, String> todayStringHashMap = new HashMap<>();
		HashMap<String, String> valueByItemCode = new HashMap<>();
		List<EffectiveStepData> todayStepSituation = new ArrayList<>();
		new ArrayList<>();
		try {
			String dayString = DateUtil.format(myDate);
			String start = dayString + " 00:00:00.000";
			String end = dayString + " 23:59:59.000";
			HashMap<String, List<MyValueOldBean>> valueBetweenTime = custArchiveValueOldDao.getValueBetweenTime(start, end, allTodayCodes);
			// 每个编码取当天的第一条记录
			for (Map.Entry<String, List<MyValueOldBean>> entry : valueBetweenTime.entrySet()) {
				if (entry.getValue() != null && entry.getValue().size() > 0) {
					todayStringHashMap.put(entry.getKey(), entry.getValue().get(0).getValue());
				}
			}
			custArchiveValueOldDao.queryAllToadyByCode(codes);
			// Meal times, the AI-00000090 answer and the snack answers are read by code alone,
			// without the day range used above.
			valueByItemCode = custArchiveValueOldDao.getValueByItemCode(allSerchCodes);
			todayStepSituation = DaoManager.getDao(EffectiveStepDataDao.class, App.getApp()).getQueryByWhere(todayString);
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Runs outside the try block, so an exception thrown while the helpers parse records
		// leaves getAllData instead of being swallowed.
		return getShowString(bloodSugarValue, taskName, todayStringHashMap, valueByItemCode, result, todayStepSituation, damage);
	}


	// 根据测量时段和结果生成血糖提示集合，末尾附加一条与选中项对应的提示
	private HashSet<BloodSugerTipBean> getShowString(float bloodSugarValue,String standard,HashMap<String,String> todayStringHashMap,HashMap<String,String> valueByItemCode,
									 String result,List<EffectiveStepData> todayStepSituation,String damage)
	{
		// Folds 偏高 and 2型糖尿病? into 轻中度升高 and 重度升高, the only raised spellings the key chain below
		// tests; getStand applies the same mapping.
		if ("偏高".equals(result)) {
			result = "轻中度升高";
		} else if ("2型糖尿病?".equals(result)) {
			result = "重度升高";
		}
		// The dispatch key joins task name, 血糖 and grade; for example task 午餐前 with grade 偏高
		// becomes 午餐前血糖轻中度升高. Each branch below matches one key, and a key with no branch, such as
		// a 达标 key whose damage is not the reallyHigh1 text, adds nothing but the closing summary
		// bean.
		String standard1 = standard + "血糖" + result;

		// Collects all tips: cause texts go in with type 1, advice with 2, each helper's option
		// bean with 4 and the closing summary with 6.
		HashSet<BloodSugerTipBean> stringArrayList=new HashSet<BloodSugerTipBean>();
		//纯步数推送的key标识，可能有多个
		HashSet<String> stepTip=new HashSet<>();


		// s0 to s15 mirror allChosedOptions index for index; they hold option answers already
		// recorded today and are read only by the summary loop at the end.
		String s0 =null,s1=null,s2=null,s3=null,s4=null,s5=null,s6=null,s7=null,s8=null,s9=null,s10=null,s11=null,s12=null,s13=null,s14=null,s15=null;
		/*** 主食 */
		String morningSituation = todayStringHashMap.get(stapleFoodS[0]);
		// Staple records per meal, as described at stapleFoodS; null when nothing was recorded,
		// which every helper treats as no food data.
		String lunchSituation = todayStringHashMap.get(stapleFoodS[1]);
		String dinnerSituation = todayStringHashMap.get(stapleFoodS[2]);
		s0 = todayStringHashMap .get(allChosedOptions[0]);
		s1 = todayStringHashMap .get(allChosedOptions[1]);
		s2 = todayStringHashMap .get(allChosedOptions[2]);
		s3 = todayStringHashMap .get(allChosedOptions[3]);
		s4 = todayStringHashMap .get(allChosedOptions[4]);
		s5 = todayStringHashMap .get(allChosedOptions[5]);
		s6 = todayStringHashMap .get(allChosedOptions[6]);
		s7 = todayStringHashMap .get(allChosedOptions[7]);
		s8 = todayStringHashMap .get(allChosedOptions[8]);
		s9 = todayStringHashMap .get(allChosedOptions[9]);
		s10= todayStringHashMap .get(allChosedOptions[10]);
		s11= todayStringHashMap .get(allChosedOptions[11]);
		s12= todayStringHashMap .get(allChosedOptions[12]);
		s13= todayStringHashMap .get(allChosedOptions[13]);
		s14= todayStringHashMap .get(allChosedOptions[14]);
		s15= todayStringHashMap .get(allChosedOptions[15]);


		String morningEatTime=null,lunchEatTime=null,dinnerEatTime=null;
		// Meal times stay null when valueByItemCode is null or lacks a code, and the helpers then
		// skip the step windows built on that time.
		if (valueByItemCode != null) {
			morningEatTime=valueByItemCode.get(eatTimes[0]);
			lunchEatTime=valueByItemCode.get(eatTimes[1]);
			dinnerEatTime=valueByItemCode.get(eatTimes[2]);
		}

		// Bedtime and night low branches: the snack or sugar advice depends on a value threshold,
		// but getNightEtc always runs so the dinner and steps are still reviewed. For 睡前血糖正常偏低,
		// 5.2 gets the snack advice and 5.6 only the review.
		if ("睡前血糖正常偏低".equals(standard1)) {
			if (bloodSugarValue < 5.5) {
				stringArrayList.add(new BloodSugerTipBean("睡前加餐,选择含碳水化合物较多的食物\n可选：200毫升牛奶、100毫升酸奶、1片全麦面包、2片苏打饼干、1个拳头大的水果等。",2));
			}
			getNightEtc(todayStringHashMap,valueByItemCode, stringArrayList,stepTip);
		}
		else if ("睡前血糖低".equals(standard1)) {
			// Below 3.9 two tasks are saved: a 随机 recheck dated now, then a 睡前 measurement dated
			// by DateUtil.getDateByDay(new Date(), 1), whose notice speaks of yesterday's low. At
			// 3.9 or above under this grade only getNightEtc runs.
			if (bloodSugarValue < 3.9) {
				stringArrayList.add(new BloodSugerTipBean("马上进食含15克糖的食品！\n可选：1匙糖或2-3块糖，3片安糖、250mL可乐/橙汁、30g面包等。",2));
				stringArrayList.add(new BloodSugerTipBean("15分钟后测血糖。",2));

				// suijicode is AI-00000402, the code getCode gives to 随机, so the first task asks
				// for an immediate recheck of the same reading.
				String codeOfCourse=suijicode;
				String courseTitle="随机";
				String courseText="由于您刚刚【睡前血糖低】,请在进食15克糖之后15分钟再次测量血糖，避免夜间低血糖引发心脑血管意外等严重后果";

				saveAndupdateTree(new Date(), codeOfCourse, courseTitle, courseText);

				Date    measureDate=DateUtil.getDateByDay(new Date(),1);
				String courseCode=sleepfrontCodes[0];
				 courseTitle="睡前";
				 courseText="您昨日睡前出现低血糖，管家需要了解它是偶发的还是规律的，这对于调整治疗方案非常重要！-加测血糖是因为您上一次睡前出现低血糖，低血糖可造成脑组织损伤，对身体伤害非常大，请一定记得测！-加测血糖是因为您上一次睡前出现低血糖，低血糖来势凶猛，严重者可致昏迷，睡前监测不可少，可防止夜间出现低血糖，延误病情。";

				saveAndupdateTree(measureDate,courseCode, courseTitle,courseText);
			}
			getNightEtc(todayStringHashMap,valueByItemCode, stringArrayList,stepTip);
		}
		else if ("夜间血糖正常偏低".equals(standard1)) {
			// The night branches mirror the bedtime ones, with a threshold of 5 for the snack
			// advice and 3.9 for the sugar advice and the two tasks.
			if (bloodSugarValue < 5) {
				stringArrayList.add(new BloodSugerTipBean("马上加餐！！\n可选：1把生坚果、2~3块豆腐干、200毫升豆浆、1个鸡蛋等。",2));
			}
			getNightEtc(todayStringHashMap,valueByItemCode, stringArrayList,stepTip);
		}
		else if ("夜间血糖低".equals(standard1)) {
			if (bloodSugarValue < 3.9) {
				stringArrayList.add(new BloodSugerTipBean("马上进食含15克糖的食品！\n可选：1匙糖、3片安糖、250mL可乐/橙汁、30g面包等。如果血糖仍＜3.9，继续补充15克含糖食物。如果＞3.9，为防止再发低血糖，可补充以下任一种食物，如：200毫升牛奶、100毫升酸奶、1片全麦、2片苏打饼干、1个拳头大的水果等。",2));

				stringArrayList.add(new BloodSugerTipBean("15分钟后测血糖。",2));

				String codeOfCourse=suijicode;
				String courseTitle="随机";
				String courseText="由于您刚刚【夜间血糖低】,请在进食15克糖之后15分钟再次测量血糖，避免夜间低血糖引发心脑血管意外等严重后果";

				saveAndupdateTree(new Date(), codeOfCourse, courseTitle, courseText);
				Date    measureDate=DateUtil.getDateByDay(new Date(),1);
				// frontCodes[3] is AI-00000359, the code getCode gives to 夜间, so the next-day task
				// is a night measurement.
				String courseCode=frontCodes[3];
				courseTitle="夜间";
				courseText="您昨日夜间出现低血糖，管家需要了解它是偶发的还是规律的，这对于调整治疗方案非常重要！-加测血糖是因为您的上次夜间低血糖，低血糖可造成脑组织损伤，对身体伤害非常大，请一定记得测！-加测血糖是因为您上次夜间低血糖，夜间低血糖或可致命，监测非常重要，避免延误病情。";

				saveAndupdateTree(measureDate,courseCode, courseTitle,courseText);
			}

			getNightEtc(todayStringHashMap,valueByItemCode, stringArrayList,stepTip);
		}
		else if ("空腹血糖正常偏低".equals(standard1)) {
			// For a fasting 正常偏低 or 低 grade the next-day 夜间 task is saved whatever the value,
			// because it sits outside the threshold test; only the eat-now advice depends on 4.4,
			// or 3.9 for 低.
			if (bloodSugarValue < 4.4) {
				stringArrayList.add(new BloodSugerTipBean("马上吃早饭",2));
			}
			Date    measureDate=DateUtil.getDateByDay(new Date(),1);
			String courseCode=frontCodes[3];
			String courseTitle="夜间";
			String courseText="由于您昨天【血糖空腹正常偏低】,怀疑夜间可能发生低血糖，请再次测量血糖，避免夜间低血糖引发心脑血管意外等严重后果";

			saveAndupdateTree(measureDate,courseCode, courseTitle,courseText);

			getEmptyEtc(todayStringHashMap,valueByItemCode, stringArrayList,stepTip);
		}
		else if ("空腹血糖低".equals(standard1)) {
			if (bloodSugarValue < 3.9) {
				stringArrayList.add(new BloodSugerTipBean("马上进食含15克糖的食品\n可选：1匙糖、3片安糖、250mL可乐/橙汁、30g面包等。",2));
			}
			Date    measureDate=DateUtil.getDateByDay(new Date(),1);
			String courseCode=frontCodes[3];
			String courseTitle="夜间";
			String courseText="由于您昨天【血糖空腹低】,怀疑夜间可能发生低血糖，请再次测量血糖，避免夜间低血糖引发心脑血管意外等严重后果";

			saveAndupdateTree(measureDate,courseCode, courseTitle,courseText);

			getEmptyEtc(todayStringHashMap,valueByItemCode, stringArrayList,stepTip);
		}
		else if ("午餐前血糖正常偏低".equals(standard1)) {
			// Pre-lunch low grades: getLunchEtc reviews breakfast food and the morning step
			// windows. Only the 低 branch below 3.9 saves a next-day 午餐前 task, using frontCodes[1],
			// AI-00000083.
			if (bloodSugarValue < 4.4) {
				stringArrayList.add(new BloodSugerTipBean("马上吃午饭",2));
			}
			getLunchEtc(todayStringHashMap,valueByItemCode, stringArrayList,stepTip,todayStepSituation);
		}
		else if ("午餐前血糖低".equals(standard1)) {
			if (bloodSugarValue < 3.9) {
				stringArrayList.add(new BloodSugerTipBean("马上进食含15克糖的食品\n可选：1匙糖、3片安糖、250mL可乐/橙汁、30g面包等。",2));
				Date    measureDate=DateUtil.getDateByDay(new Date(),1);
				String courseCode=frontCodes[1];
				String courseTitle="午餐前";
				String courseText="您昨日午餐前出现低血糖，管家需要了解它是偶发的还是规律的，这对于调整治疗方案非常重要！-加测血糖是因为您的上次午餐前出现低血糖，低血糖可造成脑组织损伤，对身体伤害非常大，请一定记得测！-加测血糖是因为您的上次午餐前出现低血糖，及时监测，有助于了解病情，避免延误病情。";

				saveAndupdateTree(measureDate,courseCode, courseTitle,courseText);
			}
			getLunchEtc(todayStringHashMap,valueByItemCode, stringArrayList,stepTip,todayStepSituation);
		}
		else if ("晚餐前血糖正常偏低".equals(standard1)) {
			if (bloodSugarValue < 4.4) {
				stringArrayList.add(new BloodSugerTipBean("马上吃晚饭",2));
			}
			// getDinnerEtc receives lunch food plus the lunch and dinner times, because the
			// pre-dinner review looks at lunch and at the gap before dinner.
			getDinnerEtc(lunchSituation,lunchEatTime, dinnerEatTime,stringArrayList,todayStepSituation,stepTip);
		}
		else if ("晚餐前血糖低".equals(standard1)) {
			if (bloodSugarValue < 3.9) {
				stringArrayList.add(new BloodSugerTipBean("马上进食含15克糖的食品\n可选：1匙糖、3片安糖、250mL可乐/橙汁、30g面包等。",2));
				Date    measureDate=DateUtil.getDateByDay(new Date(),1);
				// frontCodes[2] is AI-00000084, the 晚餐前 code in getCode.
				String courseCode=frontCodes[2];
				String courseTitle="晚餐前";
				String courseText="您昨日晚餐前出现低血糖，管家需要了解它是偶发的还是规律的，这对于调整治疗方案非常重要！-加测血糖是因为您的晚餐前出现低血糖，低血糖可造成脑组织损伤，对身体伤害非常大，请一定记得测！-加测血糖是因为您的晚餐前出现低血糖，及时监测，有助于了解病情，避免延误病情。";

				saveAndupdateTree(measureDate,courseCode, courseTitle,courseText);
			}
			getDinnerEtc(lunchSituation,lunchEatTime, dinnerEatTime,stringArrayList,todayStepSituation,stepTip);
		}
		else if ("睡前血糖轻中度升高".equals(standard1)) {
			// Raised bedtime and night grades review the previous dinner. Severe grades split at
			// 15: at 15 or more getSleepHighEtc checks food only, below 15 getSleepEtc also checks
			// steps after dinner.
			stringArrayList.add(new BloodSugerTipBean("睡前不吃任何食物！",2));
			// AI-00001254 is used for 睡前 and AI-00001256 for 夜间; both fall into getSleepEtc's
			// third option list.
			String codeOfChoose="AI-00001254";
			getSleepEtc(dinnerSituation,dinnerEatTime,stringArrayList,todayStepSituation,stepTip,codeOfChoose);

		}
		else if ("睡前血糖重度升高".equals(standard1) && bloodSugarValue >= 15) {
			String codeOfChoose="AI-00001254";
			stringArrayList.add(new BloodSugerTipBean("睡前不吃任何食物！",2));
			getSleepHighEtc(dinnerSituation, stringArrayList,codeOfChoose);
		}
		else if ("睡前血糖重度升高".equals(standard1) && bloodSugarValue < 15) {
			String codeOfChoose="AI-00001254";
			stringArrayList.add(new BloodSugerTipBean("睡前不吃任何食物！",2));
			getSleepEtc(dinnerSituation, dinnerEatTime, stringArrayList,todayStepSituation,stepTip,codeOfChoose);
		}
		else if ("夜间血糖轻中度升高".equals(standard1)) {
			String codeOfChoose="AI-00001256";
			getSleepEtc(dinnerSituation,dinnerEatTime,stringArrayList,todayStepSituation,stepTip,codeOfChoose);
		}
		else if ("夜间血糖重度升高".equals(standard1) && bloodSugarValue >= 15) {
			String codeOfChoose="AI-00001256";
			getSleepHighEtc(dinnerSituation, stringArrayList,codeOfChoose);
		}
		else if ("夜间血糖重度升高".equals(standard1) && bloodSugarValue < 15) {
			String codeOfChoose="AI-00001256";
			getSleepEtc(dinnerSituation, dinnerEatTime, stringArrayList,todayStepSituation,stepTip,codeOfChoose);
		}
		else if ("空腹血糖轻中度升高".equals(standard1)) {
			// 按今日夜间血糖的判定结果区分处理
			String hsCrp = "";
			// hsCrp is today's first 夜间 reading, bloodSugercodes[7] (AI-00000359). When present,
			// getStand grades it with standard_BD because that code is in frontCodes. A normal or
			// raised night value leads to the dinner review with list x2, a low one to
			// getSpecicalEtc with list x1; if standard_BD is null the grade is empty and neither
			// case adds anything.
			if (todayStringHashMap != null) {
				hsCrp = todayStringHashMap.get(bloodSugercodes[7]);
			}
			if (!TextUtils.isEmpty(hsCrp)) {
				String oondemader = getStand(hsCrp,bloodSugercodes[7]);
				if ("达标".equals(oondemader)||"轻中度升高".equals(oondemader)||"重度升高".equals(oondemader)) {
					String codeOfChoose="x2";
					getSleepEtc(dinnerSituation, dinnerEatTime, stringArrayList,todayStepSituation,stepTip,codeOfChoose);
				} else if ("低".equals(oondemader)||"正常偏低".equals(oondemader)) {
					// Even under the 轻中度 key, a value of 15 or more with a low night reading adds
					// the no-exercise advice and the zhihui marker to stepTip.
					if (bloodSugarValue >= 15) {
						stepTip.add("zhihui");
						stringArrayList.add(new BloodSugerTipBean("今天不要运动\n血糖过高时运动，会造成血糖更高，甚至引发酮症酸中毒等严重并发症。",2));
					}
					String codeOfChoose="x1";
					getSpecicalEtc(dinnerSituation,dinnerEatTime,stringArrayList,todayStepSituation,stepTip,codeOfChoose);
				}
			} else {
				// 没有夜间血糖
				String codeOfChoose="AI-00001242";
				getSleepEtc(dinnerSituation, dinnerEatTime, stringArrayList,todayStepSituation,stepTip,codeOfChoose);
				getSpecicalEtc(dinnerSituation,dinnerEatTime,stringArrayList,todayStepSituation,stepTip,codeOfChoose);
			}
		}
		else if ("空腹血糖重度升高".equals(standard1) && bloodSugarValue >= 15) {
			// At 15 or more every sub-case advises against exercise and marks stepTip; a normal or
			// raised night reading then gets the food-only getSleepHighEtc review with list x2.
			String hsCrp = "";
			if (todayStringHashMap != null) {
				hsCrp = todayStringHashMap.get(bloodSugercodes[7]);
			}
			if (!TextUtils.isEmpty(hsCrp)) {
				String oondemader = getStand(hsCrp,bloodSugercodes[7]);
				if ("达标".equals(oondemader)||"轻中度升高".equals(oondemader)||"重度升高".equals(oondemader)) {
					stepTip.add("zhihui");
					stringArrayList.add(new BloodSugerTipBean("今天不要运动\n血糖过高时运动，会造成血糖更高，甚至引发酮症酸中毒等严重并发症。",2));
					String codeOfChoose="x2";
					getSleepHighEtc(dinnerSituation, stringArrayList,codeOfChoose);
				} else if ("低".equals(oondemader)||"正常偏低".equals(oondemader)) {
					 stepTip.add("zhihui");
					 stringArrayList.add(new BloodSugerTipBean("今天不要运动\n血糖过高时运动，会造成血糖更高，甚至引发酮症酸中毒等严重并发症。",2));

					 String codeOfChoose="x1";
					getSpecicalEtc(dinnerSituation,dinnerEatTime,stringArrayList,todayStepSituation,stepTip,codeOfChoose);
				}
			} else {
				// 没有夜间血糖
				 stepTip.add("zhihui");
				stringArrayList.add(new BloodSugerTipBean("今天不要运动\n血糖过高时运动，会造成血糖更高，甚至引发酮症酸中毒等严重并发症。",2));

				String codeOfChoose="AI-00001242";
				getSleepEtc(dinnerSituation,dinnerEatTime, stringArrayList,todayStepSituation,stepTip, codeOfChoose);
				getSpecicalEtc(dinnerSituation,dinnerEatTime,stringArrayList,todayStepSituation,stepTip, codeOfChoose);
			}

		}
		else if ("空腹血糖重度升高".equals(standard1) && bloodSugarValue < 15) {
			// Below 15 this mirrors the 轻中度 branch, except that a low night reading under 5 also
			// adds the 夜间血糖偏低 cause.
			String hsCrp = "";
			if (todayStringHashMap != null) {
				hsCrp = todayStringHashMap.get(bloodSugercodes[7]);
			}
			if (!TextUtils.isEmpty(hsCrp)) {
				String oondemader = getStand(hsCrp,bloodSugercodes[7]);
				if ("达标".equals(oondemader)||"轻中度升高".equals(oondemader)||"重度升高".equals(oondemader)) {
					String codeOfChoose="x2";
					getSleepEtc(dinnerSituation, dinnerEatTime, stringArrayList,todayStepSituation,stepTip,codeOfChoose);
				} else if ("低".equals(oondemader)||"正常偏低".equals(oondemader)) {
					// hsCrp must parse as a float here; for example a night value of 4.6 graded
					// 正常偏低 adds the cause, while 5.1 does not.
					if (Float.parseFloat(hsCrp) < 5) {
						stringArrayList.add(new BloodSugerTipBean("夜间血糖偏低",1));
					}

					String codeOfChoose="x1";
					getSpecicalEtc(dinnerSituation,dinnerEatTime,stringArrayList,todayStepSituation,stepTip,codeOfChoose);
				}
			} else {
				// 没有夜间血糖
				String codeOfChoose="AI-00001242";
				getSleepEtc(dinnerSituation, dinnerEatTime, stringArrayList,todayStepSituation,stepTip,codeOfChoose);
				getSpecicalEtc(dinnerSituation,dinnerEatTime,stringArrayList,todayStepSituation,stepTip,codeOfChoose);
			}
		}
		else if ("午餐前血糖轻中度升高".equals(standard1)) {
			// Raised pre-meal grades review the earlier meal: 午餐前 passes breakfast food with
			// breakfast and lunch times and code AI-00001246, 晚餐前 passes lunch food with lunch and
			// dinner times and AI-00001250. At 15 or more the review is food only, after the
			// no-exercise advice.
			String codeOfChoose="AI-00001246";
			getLunchHighEtc(morningSituation, morningEatTime,lunchEatTime,stringArrayList,todayStepSituation,stepTip,codeOfChoose);

		}
		else if ("午餐前血糖重度升高".equals(standard1) && bloodSugarValue >= 15) {
			stepTip.add("zhihui");
			stringArrayList.add(new BloodSugerTipBean("今天不要运动\n血糖过高时运动，会造成血糖更高，甚至引发酮症酸中毒等严重并发症。",2));
			String codeOfChoose="AI-00001246";
			getLunchHighOfFoodEtc(morningSituation, stringArrayList,codeOfChoose);

		}
		else if ("午餐前血糖重度升高".equals(standard1) && bloodSugarValue < 15) {
			String codeOfChoose="AI-00001246";
			getLunchHighEtc(morningSituation, morningEatTime,lunchEatTime,stringArrayList,todayStepSituation,stepTip, codeOfChoose);
		}
		else if ("晚餐前血糖轻中度升高".equals(standard1)) {
			String codeOfChoose="AI-00001250";
			getLunchHighEtc(lunchSituation, lunchEatTime,dinnerEatTime,stringArrayList,todayStepSituation,stepTip, codeOfChoose );
		}
		else if ("晚餐前血糖重度升高".equals(standard1) && bloodSugarValue >= 15) {
			stepTip.add("zhihui");
			stringArrayList.add(new BloodSugerTipBean("今天不要运动\n血糖过高时运动，会造成血糖更高，甚至引发酮症酸中毒等严重并发症。",2));
			String codeOfChoose="AI-00001250";
			getLunchHighOfFoodEtc(lunchSituation, stringArrayList,codeOfChoose);
		}
		else if ("晚餐前血糖重度升高".equals(standard1) && bloodSugarValue < 15) {
			String codeOfChoose="AI-00001250";
			getLunchHighEtc(lunchSituation, lunchEatTime, dinnerEatTime,stringArrayList,todayStepSituation,stepTip, codeOfChoose);
		}
		else if ("早餐后血糖低".equals(standard1)) {

			// Post-meal low: below 3.9 the sugar, recheck and snack advice and a 随机 recheck task
			// are added, while the next-day 早餐后 task and getMorningLowEtc run for every value
			// under this grade.
			if (bloodSugarValue < 3.9) {
				stringArrayList.add(new BloodSugerTipBean("马上进食含15克糖的食品\n可选1匙糖、3片安糖、250mL可乐/橙汁、30g面包等；",2));
				stringArrayList.add(new BloodSugerTipBean("15分钟后测血糖；",2));
				stringArrayList.add(new BloodSugerTipBean("1小时后加餐!\n可选含碳水化合物较多的食物，如：200毫升牛奶、100毫升酸奶、1片全面面包、2片苏打饼干、1个拳头大的水果等！",2));
				String codeOfChoose=suijicode;
				String courseTitle="随机";
				String courseText="由于您刚刚【早餐后血糖低】,请在进食15克糖之后15分钟再次测量血糖，避免午餐前血糖低";

				saveAndupdateTree(new Date(), codeOfChoose, courseTitle, courseText);
			}

			Date measureDate=DateUtil.getDateByDay(new Date(),1);
			String courseCode=behindCodes[0];
			String courseTitle="早餐后";
			String courseDetail="您昨日早餐后出现低血糖，管家需要了解它是偶发的还是规律的，这对于调整治疗方案非常重要！"+
					"-加测血糖是因为您的上次早餐后出现低血糖，低血糖可造成脑组织损伤，对身体伤害非常大，请一定记得测！"+
					"-加测血糖是因为您的上次早餐后出现低血糖，及时监测，可判断是否需要增加进食量，避免延误病情。";

			saveAndupdateTree(measureDate, courseCode, courseTitle, courseDetail);

			// AI-00001245, AI-00001249 and AI-00001253 select the breakfast, lunch and dinner
			// variants inside getMorningLowEtc.
			String codeOfChoose="AI-00001245";
			getMorningLowEtc(morningSituation,morningEatTime, stringArrayList,todayStepSituation,codeOfChoose);
		}
		else if ("早餐后血糖正常偏低".equals(standard1)) {
			// The two tests split the whole range at 5: below 5 eat now, 5 or more eat in an hour.
			// This 早餐后 branch saves no next-day task, unlike the lunch and dinner 正常偏低 branches
			// below.
			if (bloodSugarValue < 5) {
				stringArrayList.add(new BloodSugerTipBean("马上加餐\n可选含碳水化合物较多的食物，如：200毫升牛奶、100毫升酸奶、1片全面面包、2片苏打饼干、1个拳头大的水果等！",2));
			} else if (bloodSugarValue >= 5) {
				stringArrayList.add(new BloodSugerTipBean("1小时后加餐\n可选含碳水化合物较多的食物，如：200毫升牛奶、100毫升酸奶、1片全面面包、2片苏打饼干、1个拳头大的水果等！",2));
			}
			String codeOfChoose="AI-00001245";
			getMorningLowEtc(morningSituation,morningEatTime, stringArrayList,todayStepSituation,codeOfChoose);
		}
		else if ("午餐后血糖低".equals(standard1)) {

			if (bloodSugarValue < 3.9) {
				stringArrayList.add(new BloodSugerTipBean("马上进食含15克糖的食品\n可选1匙糖、3片安糖、250mL可乐/橙汁、30g面包等；",2));
				stringArrayList.add(new BloodSugerTipBean("15分钟后测血糖；",2));
				stringArrayList.add(new BloodSugerTipBean("1小时后加餐!\n可选含碳水化合物较多的食物，如：200毫升牛奶、100毫升酸奶、1片全面面包、2片苏打饼干、1个拳头大的水果等！",2));
				String codeOfChoose=suijicode;
				String courseTitle="随机";
				String courseText="由于您刚刚【午餐后血糖低】,请在进食15克糖之后15分钟再次测量血糖，避免晚餐前血糖低";

				saveAndupdateTree(new Date(), codeOfChoose, courseTitle, courseText);
			}

			Date measureDate=DateUtil.getDateByDay(new Date(),1);
			String courseCode=behindCodes[1];
			String courseTitle="午餐后";
			String courseDetail="您昨日午餐后出现低血糖，管家需要了解它是偶发的还是规律的，这对于调整治疗方案非常重要！"+
					"-加测血糖是因为您的上次午餐后出现低血糖，低血糖可造成脑组织损伤，对身体伤害非常大，请一定记得测！"+
					"-加测血糖是因为您的上次午餐后出现低血糖，及时监测，可判断是否需要增加进食量，避免延误病情。";

			saveAndupdateTree(measureDate, courseCode, courseTitle, courseDetail);

			String codeOfChoose="AI-00001249";
			getMorningLowEtc(lunchSituation,lunchEatTime, stringArrayList,todayStepSituation,codeOfChoose);
		}
		else if ("午餐后血糖正常偏低".equals(standard1)) {
			if (bloodSugarValue < 5) {
				stringArrayList.add(new BloodSugerTipBean("马上加餐\n可选择：含碳水化合物较多的食物，如：200毫升牛奶、100毫升酸奶、1片全麦、2片苏打饼干、1个拳头大的水果等！",2));
			} else if (bloodSugarValue >= 5) {
				stringArrayList.add(new BloodSugerTipBean("1小时后加餐\n可选择：含碳水化合物较多的食物，如：200毫升牛奶、100毫升酸奶、1片全麦、2片苏打饼干、1个拳头大的水果等！",2));
			}
			Date measureDate=DateUtil.getDateByDay(new Date(),1);
			String courseCode=behindCodes[1];
			String courseTitle="午餐后";
			String courseText="您昨日午餐后血糖偏低，管家需要了解它是偶发的还是规律的，这对于调整治疗方案非常重要！"+
					"-加测血糖是因为您的上次午餐后血糖偏低，血糖波动可造成血管内皮损伤，引发各种并发症，请一定记得测！"+
					"-加测血糖是因为您的上次午餐后血糖偏低，及时监测，可判断是否需要增加进食量，避免延误病情。";

			saveAndupdateTree(measureDate, courseCode, courseTitle, courseText);
			String codeOfChoose="AI-00001249";
			getMorningLowEtc(lunchSituation,lunchEatTime, stringArrayList,todayStepSituation,codeOfChoose);
		}
		else if ("晚餐后血糖低".equals(standard1)) {

			if (bloodSugarValue < 3.9) {
				stringArrayList.add(new BloodSugerTipBean("马上进食含15克糖的食品\n可选1匙糖、3片安糖、250mL可乐/橙汁、30g面包等；",2));
				stringArrayList.add(new BloodSugerTipBean("15分钟后测血糖；",2));
				stringArrayList.add(new BloodSugerTipBean("1小时后加餐!\n可选含碳水化合物较多的食物，如：200毫升牛奶、100毫升酸奶、1片全面面包、2片苏打饼干、1个拳头大的水果等！",2));

				String codeOfChoose=suijicode;
				String courseTitle="随机";
				String courseText="由于您刚刚【晚餐后血糖低】,请在进食15克糖之后15分钟再次测量血糖，避免睡前血糖低";

				saveAndupdateTree(new Date(), codeOfChoose, courseTitle, courseText);
			}

			Date measureDate=DateUtil.getDateByDay(new Date(),1);
			String courseCode=behindCodes[2];
			String courseTitle="晚餐后";
			String courseDetail="您昨日晚餐后出现低血糖，管家需要了解它是偶发的还是规律的，这对于调整治疗方案非常重要！"+
					"-加测血糖是因为您的上次晚餐后出现低血糖，血糖波动可造成血管内皮损伤，引发各种并发症，请一定记得测！"+
					"-加测血糖是因为您的上次晚餐后出现低血糖，及时监测，可判断是否需要增加进食量，避免延误病情。";

			saveAndupdateTree(measureDate, courseCode, courseTitle, courseDetail);

			String codeOfChoose="AI-00001253";
			getMorningLowEtc(dinnerSituation,dinnerEatTime, stringArrayList,todayStepSituation,codeOfChoose);
		}
		else if ("晚餐后血糖正常偏低".equals(standard1)) {
			if (bloodSugarValue < 5) {
				stringArrayList.add(new BloodSugerTipBean("马上加餐\n可选择：含碳水化合物较多的食物，如：200毫升牛奶、100毫升酸奶、1片全麦、2片苏打饼干、1个拳头大的水果等！",2));
			} else if (bloodSugarValue >= 5) {
				stringArrayList.add(new BloodSugerTipBean("1小时后加餐\n可选择：含碳水化合物较多的食物，如：200毫升牛奶、100毫升酸奶、1片全麦、2片苏打饼干、1个拳头大的水果等！",2));
			}
			Date measureDate=DateUtil.getDateByDay(new Date(),1);
			String courseCode=behindCodes[2];
			String courseTitle="晚餐后";
			String courseText="您昨日晚餐后血糖偏低，管家需要了解它是偶发的还是规律的，这对于调整治疗方案非常重要！"+
					"-加测血糖是因为您的上次晚餐后血糖偏低，血糖波动可造成血管内皮损伤，引发各种并发症，请一定记得测！"+
					"-加测血糖是因为您的上次晚餐后血糖偏低，及时监测，可判断是否需要增加进食量，避免延误病情。";

			saveAndupdateTree(measureDate, courseCode, courseTitle, courseText);
			String codeOfChoose="AI-00001253";
			getMorningLowEtc(dinnerSituation,dinnerEatTime, stringArrayList,todayStepSituation,codeOfChoose);
		}
		else if ("早餐后血糖轻中度升高".equals(standard1)) {
			// Raised post-meal grades: above 12 the walk advice is added (12.0 itself is not),
			// then getCommonEtc reviews the meal and, with isStep true, the steps between this
			// meal and the next.
			if (bloodSugarValue > 12 ) {
				stringArrayList.add(new BloodSugerTipBean("避免静坐，起身活动30分钟！\n可立即散步30分钟，注意速度不用太快，以免低血糖，同时随身携带糖果，备用。",2));
			}
			String codeOfChoose="AI-00001244";
			getCommonEtc (morningSituation, morningEatTime, lunchEatTime, stringArrayList,todayStepSituation,stepTip, codeOfChoose,true);
		}
		else if ("早餐后血糖重度升高".equals(standard1) && bloodSugarValue >= 20) {
			stepTip.add("zhihui");
			stringArrayList.add(new BloodSugerTipBean("今天不要运动\n血糖过高时运动，会造成血糖更高，甚至引发酮症酸中毒等严重并发症。",2));
			String snack = "";
			if (valueByItemCode != null) {
				snack = valueByItemCode.get("AI-00000901");
			}
			if (!TextUtils.isEmpty(snack)) {
				if ("3".equals(snack) || "0".equals(snack)) {
					stringArrayList.add(new BloodSugerTipBean("上午加餐时，可选择西红柿，黄瓜等热量低的食物。",2));
				} else {
					stringArrayList.add(new BloodSugerTipBean("上午不加餐！",2));

				}
			} else {
				stringArrayList.add(new BloodSugerTipBean("上午不加餐！",2));

			}
			String codeOfChoose="AI-00001244";
			getCommonEtc (morningSituation, morningEatTime, lunchEatTime, stringArrayList,todayStepSituation,stepTip, codeOfChoose,false);
		}
		else if ("早餐后血糖重度升高".equals(standard1) && bloodSugarValue < 20) {
			// Between 16.7 and 20 the walk advice is dropped but the step review still runs; below
			// 16.7 both apply, and a next-day 早餐后 task is saved in either case. For example 17.5
			// gets the task and the step review but no walk advice.
			if (bloodSugarValue < 16.7) {
				stringArrayList.add(new BloodSugerTipBean("避免静坐，起身活动30分钟！\n可立即散步30分钟，注意速度不用太快，以免低血糖，同时随身携带糖果，备用。",2));
			}
			Date    measureDate=DateUtil.getDateByDay(new Date(),1);
			String courseCode=behindCodes[0];
			String courseTitle="早餐后";
			String courseText="您昨日早餐后血糖极高，管家需要了解它是偶发的还是规律的，这对于调整治疗方案非常重要！"+
					"-加测血糖是因为您的上次早餐后血糖极高，高血糖可造成血管内皮损伤，引发各种并发症，请一定记得测！"+
					"-加测血糖是因为您的上次早餐后血糖极高，及时监测，可判断是否需要调整主食种类及量，是否需要调药。";

			saveAndupdateTree(measureDate, courseCode, courseTitle, courseText);
			String snack = "";
			if (valueByItemCode != null) {
				snack = valueByItemCode.get("AI-00000901");
			}
			if (!TextUtils.isEmpty(snack)) {
				if ("3".equals(snack) || "0".equals(snack)) {
					stringArrayList.add(new BloodSugerTipBean("上午加餐时，可选择西红柿，黄瓜等热量低的食物。",2));
				} else {
					stringArrayList.add(new BloodSugerTipBean("上午不加餐！",2));

				}
			} else {
				stringArrayList.add(new BloodSugerTipBean("上午不加餐！",2));

			}
			String codeOfChoose="AI-00001244";
			getCommonEtc (morningSituation, morningEatTime, lunchEatTime, stringArrayList,todayStepSituation,stepTip, codeOfChoose,true);
		}
		else if ("午餐后血糖轻中度升高".equals(standard1)) {
			if (bloodSugarValue > 12 ) {
				stringArrayList.add(new BloodSugerTipBean("避免静坐，起身活动30分钟！\n可立即散步30分钟，注意速度不用太快，以免低血糖，同时随身携带糖果，备用。",2));
			}
			String codeOfChoose="AI-00001248";
			getCommonEtc (lunchSituation, lunchEatTime, dinnerEatTime, stringArrayList,todayStepSituation,stepTip, codeOfChoose,true);
		}
		else if ("午餐后血糖重度升高".equals(standard1) && bloodSugarValue >= 20) {
			stepTip.add("zhihui");
			stringArrayList.add(new BloodSugerTipBean("今天不要运动\n血糖过高时运动，会造成血糖更高，甚至引发酮症酸中毒等严重并发症。",2));
			String snack = "";
			if (valueByItemCode != null) {
				snack = valueByItemCode.get("AI-00000904");
			}
			if (!TextUtils.isEmpty(snack)) {
				if ("3".equals(snack) || "0".equals(snack)) {
					stringArrayList.add(new BloodSugerTipBean("下午加餐时，可选择西红柿，黄瓜等热量低的食物。",2));
				} else {
					stringArrayList.add(new BloodSugerTipBean("下午不加餐！",2));

				}
			} else {
				stringArrayList.add(new BloodSugerTipBean("下午不加餐！",2));

			}

			String codeOfChoose="AI-00001248";
			getCommonEtc (lunchSituation, lunchEatTime, dinnerEatTime, stringArrayList,todayStepSituation,stepTip,  codeOfChoose,false);
		}
		else if ("午餐后血糖重度升高".equals(standard1) && bloodSugarValue < 20) {
			if (bloodSugarValue < 16.7) {
				stringArrayList.add(new BloodSugerTipBean("避免静坐，起身活动30分钟！\n可立即散步30分钟，注意速度不用太快，以免低血糖，同时随身携带糖果，备用。",2));
			}
			Date    measureDate=DateUtil.getDateByDay(new Date(),1);
			String courseCode=behindCodes[1];
			String courseTitle="午餐后";
			String courseText="您昨日午餐后血糖极高，管家需要了解它是偶发的还是规律的，这对于调整治疗方案非常重要！"+
					"-加测血糖是因为您的上次午餐后血糖极高，高血糖可造成血管内皮损伤，引发各种并发症，请一定记得测！"+
					"-加测血糖是因为您的上次午餐后血糖极高，及时监测，可判断是否需要调整主食种类及量，是否需要调药。";

			saveAndupdateTree(measureDate, courseCode, courseTitle, courseText);
			String snack = "";
			if (valueByItemCode != null) {
				snack = valueByItemCode.get("AI-00000904");
			}
			if (!TextUtils.isEmpty(snack)) {
				if ("3".equals(snack) || "0".equals(snack)) {
					stringArrayList.add(new BloodSugerTipBean("下午加餐时，可选择西红柿，黄瓜等热量低的食物。",2));
				} else {
					stringArrayList.add(new BloodSugerTipBean("下午不加餐！",2));

				}
			} else {
				stringArrayList.add(new BloodSugerTipBean("下午不加餐！",2));

			}
			String codeOfChoose="AI-00001248";
			getCommonEtc (lunchSituation, lunchEatTime, dinnerEatTime, stringArrayList,todayStepSituation,stepTip,  codeOfChoose,true);
		}
		else if ("晚餐后血糖轻中度升高".equals(standard1)) {
			if (bloodSugarValue > 12 ) {
				stringArrayList.add(new BloodSugerTipBean("避免静坐，起身活动30分钟！\n可立即散步30分钟，注意速度不用太快，以免低血糖，同时随身携带糖果，备用。",2));
			}
			// allChosedOptions[10] is AI-00001252. After dinner there is no later meal time, so
			// "23:59" is passed as the end of the later step window, and getCommonEtc uses it as
			// the cut-off without moving it back an hour.
			String codeOfChoose=allChosedOptions[10];
			getCommonEtc (dinnerSituation, dinnerEatTime, "23:59", stringArrayList,todayStepSituation,stepTip,codeOfChoose,true);
		}
		else if ("晚餐后血糖重度升高".equals(standard1) &&  bloodSugarValue >= 20) {
			stepTip.add("zhihui");
			stringArrayList.add(new BloodSugerTipBean("今天不要运动\n血糖过高时运动，会造成血糖更高，甚至引发酮症酸中毒等严重并发症。",2));
			String snack = "";
			if (valueByItemCode != null) {
				snack = valueByItemCode.get("AI-00000907");
			}
			if (!TextUtils.isEmpty(snack)) {
				if ("3".equals(snack) || "0".equals(snack)) {
					stringArrayList.add(new BloodSugerTipBean("睡前加餐时，可选择西红柿，黄瓜等热量低的食物。",2));
				} else {
					stringArrayList.add(new BloodSugerTipBean("睡前不加餐！",2));

				}
			} else {
				stringArrayList.add(new BloodSugerTipBean("睡前不加餐！",2));

			}
			String codeOfChoose=allChosedOptions[10];
			getCommonEtc (dinnerSituation, dinnerEatTime, "23:59", stringArrayList,todayStepSituation,stepTip, codeOfChoose,false);
		}
		else if ("晚餐后血糖重度升高".equals(standard1) && bloodSugarValue < 20) {
			if (bloodSugarValue < 16.7) {
				stringArrayList.add(new BloodSugerTipBean("避免静坐，起身活动30分钟！\n可立即散步30分钟，注意速度不用太快，以免低血糖，同时随身携带糖果，备用。",2));
			}
			Date    measureDate=DateUtil.getDateByDay(new Date(),1);
			String courseCode=behindCodes[2];
			String   courseTitle="晚餐后";
			String courseText="您昨日晚餐后血糖极高，管家需要了解它是偶发的还是规律的，这对于调整治疗方案非常重要！"+
					"-加测血糖是因为您的上次晚餐后血糖极高，高血糖可造成血管内皮损伤，引发各种并发症，请一定记得测！"+
					"-加测血糖是因为您的上次晚餐后血糖极高，及时监测，可判断是否需要调整主食种类及量，是否需要调药。";

			saveAndupdateTree(measureDate, courseCode, courseTitle, courseText);
			String snack = "";
			if (valueByItemCode != null) {
				snack = valueByItemCode.get("AI-00000907");
			}
			if (!TextUtils.isEmpty(snack)) {
				if ("3".equals(snack) ||"0".equals(snack)) {
					stringArrayList.add(new BloodSugerTipBean("睡前加餐时，可选择西红柿，黄瓜等热量低的食物。",2));
				} else {
					stringArrayList.add(new BloodSugerTipBean("睡前不加餐！",2));

				}
			} else {
				stringArrayList.add(new BloodSugerTipBean("睡前不加餐！",2));

			}
			String codeOfChoose=allChosedOptions[10];
			getCommonEtc(dinnerSituation, dinnerEatTime, "23:59", stringArrayList,todayStepSituation,stepTip,codeOfChoose,true);
		}
		else if ("早餐后血糖达标".equals(standard1)&& "易引起血管病变，导致心梗、脑梗等意外发生！".equals(damage)) {
			String codeOfCourse=allChosedOptions[2];
			getCommonEtc (morningSituation, morningEatTime, lunchEatTime, stringArrayList,todayStepSituation,stepTip,codeOfCourse,true);
		}
		else if ("午餐后血糖达标".equals(standard1) && "易引起血管病变，导致心梗、脑梗等意外发生！".equals(damage)) {
			String codeOfCourse=allChosedOptions[6];
			getCommonEtc (lunchSituation, lunchEatTime, dinnerEatTime, stringArrayList,todayStepSituation,stepTip,codeOfCourse,true);
		}
		else if ("晚餐后血糖达标".equals(standard1) && "易引起血管病变，导致心梗、脑梗等意外发生！".equals(damage)) {
			String codeOfCourse=allChosedOptions[10];
			getCommonEtc(dinnerSituation, dinnerEatTime, "23:59", stringArrayList,todayStepSituation,stepTip,codeOfCourse,true);
		}
		// 汇总：按提示中带的选项代码取对应的选中内容
		BloodSugerTipBean  bloodSugerTipBean=new BloodSugerTipBean("",6);
		for (BloodSugerTipBean stringArrayList1:stringArrayList) {
			String code=stringArrayList1.getCode();

			if(TextUtils.isEmpty(code)){
				continue;
			}

			if (allChosedOptions[0].equals(code)) {
				bloodSugerTipBean.setTip(s0);
				bloodSugerTipBean.setCode(code);
			}else if (allChosedOptions[1].equals(code)) {
				bloodSugerTipBean.setTip(s1);
				bloodSugerTipBean.setCode(code);
			}else if (allChosedOptions[2].equals(code)) {
				bloodSugerTipBean.setTip(s2);
				bloodSugerTipBean.setCode(code);
			}else if (allChosedOptions[3].equals(code)) {
				bloodSugerTipBean.setTip(s3);
				bloodSugerTipBean.setCode(code);
			}else if (allChosedOptions[4].equals(code)) {
				bloodSugerTipBean.setTip(s4);
				bloodSugerTipBean.setCode(code);
			}else if (allChosedOptions[5].equals(code)) {
				bloodSugerTipBean.setTip(s5);
				bloodSugerTipBean.setCode(code);
			}else if (allChosedOptions[6].equals(code)) {
				bloodSugerTipBean.setTip(s6);
				bloodSugerTipBean.setCode(code);
			}else if (allChosedOptions[7].equals(code)) {
				bloodSugerTipBean.setTip(s7);
				bloodSugerTipBean.setCode(code);
			}else if (allChosedOptions[8].equals(code)) {
				bloodSugerTipBean.setTip(s8);
				bloodSugerTipBean.setCode(code);
			}else if (allChosedOptions[9].equals(code)) {
				bloodSugerTipBean.setTip(s9);
				bloodSugerTipBean.setCode(code);
			}else if (allChosedOptions[10].equals(code)) {
				bloodSugerTipBean.setTip(s10);
				bloodSugerTipBean.setCode(code);
			}else if (allChosedOptions[11].equals(code)) {
				bloodSugerTipBean.setTip(s11);
				bloodSugerTipBean.setCode(code);
			}else if (allChosedOptions[12].equals(code)) {
				bloodSugerTipBean.setTip(s12);
				bloodSugerTipBean.setCode(code);
			}else if (allChosedOptions[13].equals(code)) {
				bloodSugerTipBean.setTip(s13);
				bloodSugerTipBean.setCode(code);
			}else if (allChosedOptions[14].equals(code)) {
				bloodSugerTipBean.setTip(s14);
				bloodSugerTipBean.setCode(code);
			}else if (allChosedOptions[15].equals(code)) {
				bloodSugerTipBean.setTip(s15);
				bloodSugerTipBean.setCode(code);
			}
		}
		stringArrayList.add(bloodSugerTipBean);
		return  stringArrayList;
	}





	/**
	 * 保存任务
	 */
	private void saveAndupdateTree(Date measureDate, String code, String name, String content){
		// Saves one reminder task: the same date is written as both modification and measurement
		// date, so a task for tomorrow also carries tomorrow as its modification date.
		// saveOrUpdate inside AddTaskDao decides between insert and update.
		AddTask dailyTask = new AddTask();
		dailyTask.setModiDate(measureDate);
		dailyTask.setMeasureDate(measureDate);
		dailyTask.setArchiveItemCode(code);
		dailyTask.setNotice(content);
		dailyTask.setTaskName(name);
		AddTaskDao dao = DaoManager.getDao(AddTaskDao.class, App.mApp
				.getApplicationContext());
		// The task tree is told to reload only when this helper was built with a
		// NewTaskTreeActivity; other callers get the saved task without a refresh call.
		dao.saveOrUpdate(dailyTask);
		// 通知任务树刷新
		if (context instanceof NewTaskTreeActivity) {
			((NewTaskTreeActivity) context).addedTaskListener();
		}
	}
	/**
	 * Reviews one meal after a raised or vascular-risk post-meal reading: s is that meal's staple
	 * record, time1 its time and time2 the next meal time or "23:59". It adds cause and advice
	 * tips, then one option bean listing the numbers not already reported as causes. Callers pass
	 * only AI-00001244, AI-00001248 and AI-00001252, the three codes with a starting list.
	 */
	private void getCommonEtc(String s, String time1,
			                  String time2, HashSet<BloodSugerTipBean> stringArrayList, List<EffectiveStepData> todayStepSituation, HashSet<String> stepTip, String codeOfChoose, boolean isStep) {
		BloodSugerTipBean tipBean=new BloodSugerTipBean("",4);
		// The starting lists are 1-based indexes into getOptions' texts for the same code: 20 for
		// breakfast and 23 for lunch and dinner.
		if("AI-00001244".equals(codeOfChoose)){
			tipBean.setTip("1,2,3,4,5,6,7,8,9,10,11,12,13,14,15,16,17,18,19,20");
		}else if("AI-00001248".equals(codeOfChoose)){
			tipBean.setTip("1,2,3,4,5,6,7,8,9,10,11,12,13,14,15,16,17,18,19,20,21,22,23");
		}else if("AI-00001252".equals(codeOfChoose)){
			tipBean.setTip("1,2,3,4,5,6,7,8,9,10,11,12,13,14,15,16,17,18,19,20,21,22,23");
		}
		String tip=tipBean.getTip();
		String[] split = tip.split(",");
		// Removing a number hides that option because the matching cause is already shown; for
		// AI-00001244 an oversized meal removes "1", which getOptions names 早餐主食量过多. remove is
		// called with a String, so it drops that element, not a position.
		ArrayList<String> list=new ArrayList<String>(Arrays.asList(split)) ;
		tipBean.setCode(codeOfChoose);
		Cookbook cb;
		int minW;
		int maxW;
		double allKcal=0;
		double minKcal=0;
		double maxKcal=0;
		boolean isEatNianmi=false,isEatYouDa=false,isEatZhouhu=false;
		String nianmi="";
		String youda="";
		String zhouhu="";
		//判断主食轻重
		if(s!=null){
			// Each ';'-separated entry needs four comma fields and a min-max range; only
			// SQLException from the cookbook lookup is caught, so a malformed number or a missing
			// field propagates out of getAllData.
			String[] sfs = s.split(";");
			for(int i=0;i<sfs.length;i++){
				String[] info = sfs[i].split(",");
				try {
					// The id is parsed as a double and truncated to long, so "12.0" finds cookbook
					// 12. The parsed weights and range overwrite those fields on the returned
					// cookbook before the calorie sums read them.
					cb=cookBookDao.getCookBookById((long)Double.parseDouble(info[0]));
					if(cb!=null){
						cb.setRecommendW(Integer.parseInt(info[1]));
						cb.setActualW(Integer.parseInt(info[2]));
						cb.setRecommendRange(info[3]);
						// Calories scale each food's energy by weight over its whole weight. With
						// whole weight 50, energy 116, actual 200 and range 50-150, the food adds
						// 464 to allKcal, 116 to minKcal and 348 to maxKcal, and 464 > 348 reports
						// an oversized meal.
						allKcal+=cb.getActualW()/cb.getAllWeight()*cb.getEnergyKcal();
						minW=Integer.parseInt(cb.getRecommendRange().split("-")[0]);
						maxW=Integer.parseInt(cb.getRecommendRange().split("-")[1]);
						minKcal+=minW/cb.getAllWeight()*cb.getEnergyKcal();
						maxKcal+=maxW/cb.getAllWeight()*cb.getEnergyKcal();
						// Level strings sort foods into the three named groups: "4" is reported as
						// 黏米类, "5" and "6" as 油大类, "3" and "7" as 粥糊类. Food names are joined with
						// a trailing '.' for the tip text.
						if(cb.getLevel().equals("4")){
							isEatNianmi=true;
							nianmi=nianmi+cb.getName()+".";
						}
						if(cb.getLevel().equals("6")){
							isEatYouDa=true;
							youda=youda+cb.getName()+".";
						}
						if(cb.getLevel().equals("5")){
							isEatYouDa=true;
							youda=youda+cb.getName()+".";
						}
						if(cb.getLevel().equals("3")){
							isEatZhouhu=true;
							zhouhu=zhouhu+cb.getName()+".";
						}
						if(cb.getLevel().equals("7")){
							isEatZhouhu=true;
							zhouhu=zhouhu+cb.getName()+".";
						}
					}
				} catch (SQLException e) {
					e.printStackTrace();
				}
			}
		}
		// Oversize compares the summed actual calories with the summed upper bounds for the whole
		// meal, not food by food.
		if(allKcal>maxKcal){
			if("AI-00001244".equals(codeOfChoose)){
				stringArrayList.add(new BloodSugerTipBean("早餐主食超量", 1));
				list.remove("1");
			}else if("AI-00001248".equals(codeOfChoose)){
				stringArrayList.add(new BloodSugerTipBean("午餐主食超量",1));
				list.remove("1");
			}else if("AI-00001252".equals(codeOfChoose)){
				stringArrayList.add(new BloodSugerTipBean("晚餐主食超量",1));
				list.remove("1");
			}
		}
		if(isEatNianmi){
			if("AI-00001244".equals(codeOfChoose)){
				stringArrayList.add(new BloodSugerTipBean("早餐吃了【"+nianmi+"】等黏米类主食", 1));
				list.remove("3");
			}else if("AI-00001248".equals(codeOfChoose)){
				stringArrayList.add(new BloodSugerTipBean("午餐吃了【"+nianmi+"】等黏米类主食",1));
				list.remove("4");
			}else if("AI-00001252".equals(codeOfChoose)){
				stringArrayList.add(new BloodSugerTipBean("晚餐吃了【"+nianmi+"】等黏米类主食",1));
				list.remove("3");
			}
		}
		if(isEatYouDa){
			if("AI-00001244".equals(codeOfChoose)){
				stringArrayList.add(new BloodSugerTipBean("早餐吃了【"+youda+"】等油大类主食", 1));
				list.remove("2");
			}else if("AI-00001248".equals(codeOfChoose)){
				stringArrayList.add(new BloodSugerTipBean("午餐吃了【"+youda+"】等油大类主食",1));
				list.remove("2");
			}else if("AI-00001252".equals(codeOfChoose)){
				stringArrayList.add(new BloodSugerTipBean("晚餐吃了【"+youda+"】等油大类主食",1));
				list.remove("2");
			}
		}
		if(isEatZhouhu){
			if("AI-00001244".equals(codeOfChoose)){
				stringArrayList.add(new BloodSugerTipBean("早餐吃了【"+zhouhu+"】等粥糊类主食", 1));
				list.remove("4");
			}else if("AI-00001248".equals(codeOfChoose)){
				stringArrayList.add(new BloodSugerTipBean("午餐吃了【"+zhouhu+"】等粥糊类主食",1));
				list.remove("3");
			}else if("AI-00001252".equals(codeOfChoose)){
				stringArrayList.add(new BloodSugerTipBean("晚餐吃了【"+zhouhu+"】等粥糊类主食",1));
				list.remove("4");
			}
		}
		// The shared staple-food advice is added once when any food problem was found.
		if(allKcal>maxKcal||isEatNianmi||isEatYouDa||isEatZhouhu){
			stringArrayList.add(new BloodSugerTipBean("餐前使用主食把关工具，并按推荐量吃！", 2));
		}
		// Steps are reviewed only when the meal time is known, isStep is true and today's step
		// list is non-empty. Window one runs from the meal to two hours later, window two from
		// there to one hour before time2; for a 12:00 lunch and an 18:00 dinner these are
		// 12:00–14:00 and 14:00–17:00.
		if(time1!=null&&isStep){
			Date timeFirst = DateUtil.parse4(time1);
			Date calendarTime = DateUtil.getTimeByHour(timeFirst, 2);
			int effectStep=0;
			int effectStep1=0;
			if(todayStepSituation!=null&&todayStepSituation.size()>0){
				EffectiveStepData stepData;
				for(int i=0;i<todayStepSituation.size();i++) {
					stepData= todayStepSituation.get(i);
					String time = stepData.getTime();
					String step = stepData.getStep();
					Date date1 = DateUtil.parse4(time);
					// Bounds are exclusive, so a record stamped exactly at the meal time or
					// exactly two hours later falls in neither window.
					if (date1.after(timeFirst) && date1.before(calendarTime)) {
						effectStep += Integer.parseInt(step);
					}
					// With time2 null window two stays empty, effectStep1 remains 0 and the
					// not-exercised tips are added whenever any steps exist.
					if(time2!=null){
						Date lunchDate = DateUtil.parse4(time2);
						Date beforeTime = DateUtil.getTimeByHour(lunchDate, -1);
						if("23:59".equals(time2)){
							beforeTime=lunchDate;
						}
						if (date1.after(calendarTime) && date1.before(beforeTime)) {
							effectStep1 += Integer.parseInt(step);
						}
					}
				}
				// Fewer steps in window one than the count from PlanStep.getPlanStep reports too
				// little exercise; with a plan of 3000, 2500 steps after the meal triggers it.
				int planStep = PlanStep.getPlanStep(context, true);//计划步数
				if(effectStep<planStep){//未完成计划步数 显示
					if("AI-00001244".equals(codeOfChoose)){
						stringArrayList.add(new BloodSugerTipBean("早餐后运动量不足", 1));
						stringArrayList.add(new BloodSugerTipBean("增加早餐后运动量", 2));
						list.remove("13");
					}else if("AI-00001248".equals(codeOfChoose)){
						stringArrayList.add(new BloodSugerTipBean("午餐后运动量不足", 1));
						stringArrayList.add(new BloodSugerTipBean("增加午餐后运动量", 2));
						list.remove("16");
					}else if("AI-00001252".equals(codeOfChoose)){
						stringArrayList.add(new BloodSugerTipBean("晚餐后运动量不足", 1));
						stringArrayList.add(new BloodSugerTipBean("增加晚餐后运动量", 2));
						list.remove("16");
					}
				}
				// Only exactly zero steps in window two reports no exercise; any positive count
				// suppresses it.
				if(effectStep1==0){
					if("AI-00001244".equals(codeOfChoose)){
						stringArrayList.add(new BloodSugerTipBean("早餐后未运动", 1));
						stringArrayList.add(new BloodSugerTipBean("早餐后1~2小时运动，并养成习惯", 2));
						list.remove("12");
					}else if("AI-00001248".equals(codeOfChoose)){
						stringArrayList.add(new BloodSugerTipBean("午餐后未运动", 1));
						stringArrayList.add(new BloodSugerTipBean("午餐后1~2小时运动，并养成习惯", 2));
						list.remove("15");
					}else if("AI-00001252".equals(codeOfChoose)){
						stringArrayList.add(new BloodSugerTipBean("晚餐后未运动", 1));
						stringArrayList.add(new BloodSugerTipBean("晚餐后1~2小时运动，并养成习惯", 2));
						list.remove("15");
					}
				}

			}
		}
		// The remaining numbers are joined with a trailing comma, for example "2,3,4,";
		// String.split in getOptions drops the trailing empty piece.
		String c="";
		for(int i=0;i<list.size();i++){
			c=c+list.get(i)+",";
		}
		tipBean.setTip(c);
		stringArrayList.add(tipBean);
	}

	/**
	 * Reviews the previous dinner for a low bedtime or night reading with option code AI-00001255.
	 * The food checks look for too little rather than too much: summed calories under the summed
	 * lower bounds, or a level "3" food. Unlike the helpers that receive todayStepSituation, it
	 * reloads today's steps itself.
	 */
	private void getNightEtc(HashMap<String, String> todayStringHashMap,
			HashMap<String, String> valueByItemCode, HashSet<BloodSugerTipBean> stringArrayList, HashSet<String> stepTip) {
		// The fifteen numbers index the AI-00001255 texts in getOptions.
		BloodSugerTipBean tipBean=new BloodSugerTipBean("1,2,3,4,5,6,7,8,9,10,11,12,13,14,15", 4);
		String tip=tipBean.getTip();
		String[] split = tip.split(",");
		ArrayList<String> list=new ArrayList<String>(Arrays.asList(split)) ;
		tipBean.setCode("AI-00001255");
		String s=stapleFoodS[2];
		String timeCode=eatTimes[2];
		Cookbook cb;
		int minW;
		int maxW;
		double allKcal=0;
		double minKcal=0;
		double maxKcal=0;
		String s1 = "";
		String s2 = "";
		boolean isEatzhl=false;
		if(todayStringHashMap!=null){
			s1 = todayStringHashMap.get(s);
		}
		if(valueByItemCode!=null){
			s2 = valueByItemCode.get(timeCode);
		}
		// isEmpty covers both a missing and an empty staple record.
		if(!TextUtils.isEmpty(s1)){
			String[] sfs = s1.split(";");
			for(int i=0;i<sfs.length;i++){
				String[] info = sfs[i].split(",");
				try {
					cb=cookBookDao.getCookBookById((long)Double.parseDouble(info[0]));
					if(cb!=null){
						cb.setRecommendW(Integer.parseInt(info[1]));
						cb.setActualW(Integer.parseInt(info[2]));
						cb.setRecommendRange(info[3]);
						allKcal+=cb.getActualW()/cb.getAllWeight()*cb.getEnergyKcal();
						minW=Integer.parseInt(cb.getRecommendRange().split("-")[0]);
						maxW=Integer.parseInt(cb.getRecommendRange().split("-")[1]);
						minKcal+=minW/cb.getAllWeight()*cb.getEnergyKcal();
						maxKcal+=maxW/cb.getAllWeight()*cb.getEnergyKcal();
						if(cb.getLevel().equals("3")){
							isEatzhl=true;
						}
					}
					
				} catch (SQLException e) {
					e.printStackTrace();
				}
			}
			// Example: foods whose lower bounds are worth 116 and 80 calories, eaten in amounts
			// worth 150 in total, give 150 < 196 and report too little dinner staple.
			if(allKcal<minKcal){
				stringArrayList.add(new BloodSugerTipBean("晚餐主食量少", 1));
				list.remove("3");
			}
			if(isEatzhl){
				stringArrayList.add(new BloodSugerTipBean("晚餐吃了【粥糊类主食】", 1));
				list.remove("1");
			}
			if(allKcal<minKcal||isEatzhl){
				stringArrayList.add(new BloodSugerTipBean("餐前使用主食把关工具，并按推荐量吃！", 2));
			}
		}
		if(!TextUtils.isEmpty(s2)){
			Date date = DateUtil.parse4(s2);
			int hours = date.getHours();
			// getHours reads the hour of the parsed dinner time, so a 22:45 dinner is still
			// reviewed and a 23:10 dinner skips the step review.
			if(hours<=22){
				String s3 = DateUtil.format(new Date());
				Date calendarTime = DateUtil.getTimeByHour(date, 2);
				int t1=0,t2=0,t=0;
				List<EffectiveStepData> stepDatas=new ArrayList<>();
				try {
					// A failing query is printed and leaves the list empty, which skips the step
					// checks.
					stepDatas = DaoManager.getDao(EffectiveStepDataDao.class, App.getApp()).getQueryByWhere(s3);
				} catch (SQLException e) {
					e.printStackTrace();
				}
				if(stepDatas!=null&&stepDatas.size()>0){
					for(int i=0;i<stepDatas.size();i++) {
						EffectiveStepData stepData = stepDatas.get(i);
						String times = stepData.getTimes();
						String step = stepData.getStep();
						Date date1 = DateUtil.parse4(stepData.getTime());
						Date date2 = DateUtil.parse4("23:59");
						if (date1.after(calendarTime) && date1.before(date2)) {
							t += Integer.parseInt(stepData.getStep());
						}
						if(date1.before(calendarTime)&&date1.after(date)){
							// Between dinner and two hours later each record's times value counts
							// double toward a limit of 60 and its steps toward 7500; times
							// totalling 31 give 62 and report too much exercise even with few
							// steps.
							t1 += Integer.parseInt(times) * 2;
							t2 += Integer.parseInt(step);
						}
					}
					if (t1 >60||t2>7500) {
						list.remove("11");
						stringArrayList.add(new BloodSugerTipBean("晚餐后运动超过【1小时、7500步】", 1));
						stringArrayList.add(new BloodSugerTipBean("减少晚餐后运动量！", 2));
					}
					// Any step after two hours past dinner and before 23:59 reports late exercise
					// and records the advice in stepTip.
					if(t>0){
						list.remove(10);
						stepTip.add("将运动时间选择在餐后1-2小时！");
						stringArrayList.add(new BloodSugerTipBean("将运动时间选择在餐后1-2小时！", 2));
						stringArrayList.add(new BloodSugerTipBean("晚餐2小时以后仍在运动", 1));
					}
				}
			}
		}
		String c="";
		for(int i=0;i<list.size();i++){
			c=c+list.get(i)+",";
		}
		tipBean.setTip(c);
		stringArrayList.add(tipBean);
	}

	// Builds blood sugar tips tied to the empty-stomach, lunch and dinner meal windows,

	// using recorded meals and steps.
	
	
	
	private void getEmptyEtc(HashMap<String, String> todayStringHashMap, HashMap<String, String> valueByItemCode,
			HashSet<BloodSugerTipBean> stringArrayList, HashSet<String> stepTip) {
		// Reviews a low fasting reading with option code AI-00001243 and numbers 1 to 16: exercise
		// before breakfast, last night's dinner food and the steps after that dinner.
		BloodSugerTipBean tipBean = new BloodSugerTipBean("1,2,3,4,5,6,7,8,9,10,11,12,13,14,15,16", 4);
		String tip2 = tipBean.getTip();
		String[] split2 = tip2.split(",");
		ArrayList<String> arraylist = new ArrayList<>(Arrays.asList(split2));

		String code = "AI-00001243";
		tipBean.setCode(code);
		
		String stapleFood = stapleFoodS[2];
		String eatTime2 = eatTimes[2];
		String eatTime1 = eatTimes[0];
		double allKcal = 0;
		double minKcal = 0;
		double maxKcal = 0;
		boolean isEatzhl = false;
		String todayCookbook = "";
		String lunchTime = "";
		String morningTime = "";
		String yds = "";
		if (todayStringHashMap != null) {
			todayCookbook = todayStringHashMap.get(stapleFood);
		}
		if (valueByItemCode != null) {
			// lunchTime is read from eatTimes[2], the same code getNightEtc uses for the dinner
			// time, and the tips it drives speak of 晚餐.
			lunchTime = valueByItemCode.get(eatTime2);
			morningTime = valueByItemCode.get(eatTime1);
			yds = valueByItemCode.get("AI-00000090");
		}
		
		
		
		// Only the exact answer "Y" adds the advice to test at 2–3 a.m.
		if (!TextUtils.isEmpty(yds) && "Y".equals(yds)) {
			stringArrayList.add(new BloodSugerTipBean("明日凌晨2~3时测血糖", 2));
		}
		
		//空腹だけのコード
		if (!TextUtils.isEmpty(morningTime)) {
			// The pre-breakfast window runs strictly between one hour before breakfast and
			// breakfast; with breakfast at 7:30 a record at 7:00 counts and one at 6:15 does not.
			// Any positive sum removes "12", the 空腹运动 option.
			Date date = DateUtil.parse4(morningTime);
			int hours = date.getHours();
			String today = DateUtil.format(new Date());
			Date calendarTime = DateUtil.getTimeByHour(date,-1);
			List<EffectiveStepData> stepDatas = new ArrayList<>();
			try {
				stepDatas = DaoManager.getDao(EffectiveStepDataDao.class, App.getApp()).getQueryByWhere(today);
			} catch (SQLException e) {
				e.printStackTrace();
			}
			if(stepDatas!=null&&stepDatas.size()>0){
				int stepSum = 0;
				for (int i = 0; i < stepDatas.size(); i++) {
					EffectiveStepData stepData = stepDatas.get(i);
					Date date1 = DateUtil.parse4(stepData.getTime());
					if(date1.after(calendarTime)&&date1.before(date)){
						stepSum += Integer.parseInt(stepData.getStep());
					}
				}
				if(stepSum>0){
					arraylist.remove("12");
					stepTip.add("不要空腹运动！");
					stringArrayList.add(new BloodSugerTipBean("不要空腹运动！", 2));
					stringArrayList.add(new BloodSugerTipBean("空腹运动", 1));
				}
			}
		}
		if(!TextUtils.isEmpty(todayCookbook)){
			
			
			// Same parsing as getCommonEtc; too little dinner staple removes "3" (晚餐主食过少) and a
			// level "3" food removes "4" (晚餐吃了粥/糊类主食).
			String[] sfs = todayCookbook.split(";");
			for (int i = 0; i < sfs.length; i++) {
				String[] info = sfs[i].split(",");
				try {
					Cookbook cb = this.cookBookDao.getCookBookById((long) (Double
							.parseDouble(info[0])));
					if (cb != null) {
						cb.setRecommendW(Integer.parseInt(info[1]));
						cb.setActualW(Integer.parseInt(info[2]));
						cb.setRecommendRange(info[3]);
						allKcal += cb.getActualW()/cb.getAllWeight()*cb.getEnergyKcal();
						int minW = Integer.parseInt(cb.getRecommendRange().split("-")[0]);
						int maxW = Integer.parseInt(cb.getRecommendRange().split("-")[1]);
						minKcal += minW/cb.getAllWeight()*cb.getEnergyKcal();
						maxKcal += maxW/cb.getAllWeight()*cb.getEnergyKcal();
						if(cb.getLevel().equals("3")){
							isEatzhl = true;
						}
					}
				} catch (SQLException e) {
					e.printStackTrace();
				}
			}
			if(allKcal<minKcal){
				stringArrayList.add(new BloodSugerTipBean("晚餐主食量少", 1));
				arraylist.remove("3");
			}
			if(isEatzhl){
				stringArrayList.add(new BloodSugerTipBean("晚餐吃了【粥糊类主食】", 1));
				arraylist.remove("4");
			}
			if(allKcal<minKcal||isEatzhl){
				stringArrayList.add(new BloodSugerTipBean("餐前使用主食把关工具，并按推荐量吃！", 2));
			}
		}
		if(!TextUtils.isEmpty(lunchTime)){
			Date date = DateUtil.parse4(lunchTime);
			int hours = date.getHours();
			//22点之后吃晚饭不报
			if(hours<=22){
				String today = DateUtil.format(new Date());
				Date calendarTime = DateUtil.getTimeByHour(date, 2);
				int timesofStep = 0;
				int effectStep = 0;
				List<EffectiveStepData> stepDatas = new ArrayList<>();
				int stepSum = 0;
				try {
					stepDatas = DaoManager.getDao(EffectiveStepDataDao.class, App.getApp()).getQueryByWhere(today);
				} catch (SQLException e) {
					e.printStackTrace();
				}
				if(stepDatas!=null&&stepDatas.size()>0){
					for (int i = 0; i < stepDatas.size(); i++) {
						EffectiveStepData stepData = stepDatas.get(i);
						String times = stepData.getTimes();
						String thisStep = stepData.getStep();
						Date date1 = DateUtil.parse4(stepData.getTime());
						String s2 = "23:59";
						Date date2 = DateUtil.parse4(s2);
						// The late window runs from two hours after dinner to 23:59; the early
						// window runs from dinner to two hours after, where times doubled over 60
						// or steps over 7500 remove "10", the over-one-hour option.
						if(date1.after(calendarTime)&&date1.before(date2)){
							stepSum += Integer.parseInt(stepData.getStep());
						}
						if(date1.before(calendarTime)&&date1.after(date)){
							int x1 = Integer.parseInt(times);
							int stepValue= Integer.parseInt(thisStep);
							timesofStep += x1*2;
							effectStep += stepValue;
						}
					}
					// A positive late sum removes "11", which getOptions names 晚餐2小时后运动.
					if(stepSum>0){
						arraylist.remove("11");
						stepTip.add("将运动时间选择在餐后1-2小时！");
						stringArrayList.add(new BloodSugerTipBean("将运动时间选择在餐后1-2小时！", 2));
						stringArrayList.add(new BloodSugerTipBean("晚餐2小时以后仍在运动", 1));
					}
					if(timesofStep>60||effectStep>7500){
						arraylist.remove("10");
						stringArrayList.add(new BloodSugerTipBean("晚餐后运动超过【1小时、7500步】", 1));
						stringArrayList.add(new BloodSugerTipBean("减少晚餐后运动量！", 2));
					}
				}
			}
		}
		
		
		String string ="";
		for (int i = 0; i < arraylist.size(); i++) {
			string =string+ arraylist.get(i) + ",";
		}
		tipBean.setTip(string);
		stringArrayList.add(tipBean);
		
		
		
	}

	
	/**
	 * Reviews breakfast and the morning for a low pre-lunch reading with option code AI-00001247
	 * and numbers 1 to 16. todayStringHashMap is read without a null check, which holds because
	 * getShowString always passes the map built in getAllData.
	 */
	private void getLunchEtc(HashMap<String, String> todayStringHashMap , HashMap<String, String> valueByItemCode,
			HashSet<BloodSugerTipBean> stringArrayList,HashSet<String> stepTip, List<EffectiveStepData> stepDatas) {
		BloodSugerTipBean tipBean = new BloodSugerTipBean("1,2,3,4,5,6,7,8,9,10,11,12,13,14,15,16", 4);
		String tip2 = tipBean.getTip();
		String[] split2 = tip2.split(",");
		ArrayList<String> arraylist = new ArrayList<>(Arrays.asList(split2));

		String code = "AI-00001247";
		tipBean.setCode(code);
		
		String stapleFood = stapleFoodS[0];
		String lunchCode = eatTimes[1];
		String morningCode = eatTimes[0];
		double allKcal = 0;
		double minKcal = 0;
		double maxKcal = 0;
		boolean isEatzhl = false;
		String todayCookbook = todayStringHashMap.get(stapleFood);
		String morningTime = null;
		String lunchTime = null;
		if (valueByItemCode != null) {
			morningTime = valueByItemCode.get(morningCode);
			lunchTime = valueByItemCode.get(lunchCode);
		}
		if(todayCookbook!=null){
			String[] sfs = todayCookbook.split(";");
			for (int i = 0; i < sfs.length; i++) {
				String[] info = sfs[i].split(",");
				try {
					Cookbook cb = this.cookBookDao.getCookBookById((long) (Double
							.parseDouble(info[0])));
					if (cb != null) {
						cb.setRecommendW(Integer.parseInt(info[1]));
						cb.setActualW(Integer.parseInt(info[2]));
						cb.setRecommendRange(info[3]);
						allKcal += cb.getActualW()/cb.getAllWeight()*cb.getEnergyKcal();
						int minW = Integer.parseInt(cb.getRecommendRange().split("-")[0]);
						int maxW = Integer.parseInt(cb.getRecommendRange().split("-")[1]);
						minKcal += minW/cb.getAllWeight()*cb.getEnergyKcal();
						maxKcal += maxW/cb.getAllWeight()*cb.getEnergyKcal();
						if(cb.getLevel().equals("3")){
							String name = cb.getName();
							isEatzhl = true;
						}
					}
				} catch (SQLException e) {
					e.printStackTrace();
				}
			}
			// Too little breakfast removes "4" (早餐主食量过少) and a level "3" food removes "1"
			// (早餐吃了粥/糊类主食).
			if(allKcal<minKcal){
				stringArrayList.add(new BloodSugerTipBean("早餐主食量少", 1));
				arraylist.remove("4");
			}
			if(isEatzhl){
				stringArrayList.add(new BloodSugerTipBean("早餐吃了【粥糊类主食】", 1));
				arraylist.remove("1");
			}
			if(allKcal<minKcal||isEatzhl){
				stringArrayList.add(new BloodSugerTipBean("餐前使用主食把关工具，并按推荐量吃！", 2));
			}
		}
		
		String today = DateUtil.format3(new Date());
		if(morningTime!=null){
			Date date = DateUtil.parse4(morningTime);
			date.getHours();
			// From breakfast to two hours later, times doubled over 60 or steps over 7500 remove
			// "10", the over-one-hour option.
			Date calendarTime = DateUtil.getTimeByHour(date,2);
			int timesofStep = 0;
			int effectStep = 0;
			if(stepDatas!=null&&stepDatas.size()>0){
				for (int i = 0; i < stepDatas.size(); i++) {
					EffectiveStepData stepData = stepDatas.get(i);
					String times = stepData.getTimes();
					String thisStep = stepData.getStep();
					Date date1 = DateUtil.parse4(stepData.getTime());
					if(date1.after(date)&&date1.before(calendarTime)){
						int timesValue = Integer.parseInt(times);
						int stepValue= Integer.parseInt(thisStep);
						timesofStep += timesValue*2;
						effectStep += stepValue;
					}
				}
				if(timesofStep>60||effectStep>7500){
					arraylist.remove("10");
					stringArrayList.add(new BloodSugerTipBean("早餐后运动超过【1小时、7500步】", 1));
					stringArrayList.add(new BloodSugerTipBean("减少早餐后运动量！", 2));
				}
			}
		}
		if(lunchTime!=null){
			Date date = DateUtil.parse4(lunchTime);
			date.getHours();
			// Any steps in the hour before lunch report pre-meal exercise and remove "12".
			Date calendarTime = DateUtil.getTimeByHour(date,-1);
			if(stepDatas!=null&&stepDatas.size()>0){
				int stepSum = 0;
				for (int i = 0; i < stepDatas.size(); i++) {
					EffectiveStepData stepData = stepDatas.get(i);
					String thisStep = stepData.getStep();
					Date date1 = DateUtil.parse4(stepData.getTime());
					// steps within the hour before lunch
					if(date1.after(calendarTime)&&date1.before(date)){
						stepSum += Integer.parseInt(thisStep);
					}
				}
				if(stepSum>0){
					arraylist.remove("12");
					stringArrayList.add(new BloodSugerTipBean("午餐前运动（餐前1小时内）", 1));
					stringArrayList.add(new BloodSugerTipBean("将运动时间选择在餐后1-2小时！", 2));
					stepTip.add("将运动时间选择在餐后1-2小时！");
				}
			}
			// The second window, from two hours after breakfast up to lunch, overlaps the
			// pre-lunch hour; both checks remove the same "12", so the option disappears if either
			// fires.
			if(morningTime!=null){
				Date date0 = DateUtil.parse4(morningTime);
				Date calendar2Time = DateUtil.getTimeByHour(date0,2);
				if(stepDatas!=null&&stepDatas.size()>0){
					int stepSum = 0;
					for (int i = 0; i < stepDatas.size(); i++) {
						EffectiveStepData stepData = stepDatas.get(i);
						String thisStep = stepData.getStep();
						Date date1 = DateUtil.parse4(stepData.getTime());
						if(date1.after(calendar2Time)&&date1.before(date)){
							stepSum += Integer.parseInt(thisStep);
						}
					}
					if(stepSum>0){
						arraylist.remove("12");
						stringArrayList.add(new BloodSugerTipBean("早餐2小时以后仍在运动", 1));
						stringArrayList.add(new BloodSugerTipBean("将运动时间选择在餐后1-2小时！", 2));
						stepTip.add("将运动时间选择在餐后1-2小时！");
					}
				}
			}
		}
		
		
		String string ="";
		for (int i = 0; i < arraylist.size(); i++) {
			string =string + arraylist.get(i) + ",";
		}
		tipBean.setTip(string);
		stringArrayList.add(tipBean);
		
	}


	/**
	 * Reviews lunch and the afternoon for a low pre-dinner reading with option code AI-00001251;
	 * s1 is the lunch staple record.
	 */
	private void getDinnerEtc(String s1, String lunchEatTime, String dinnerEatTime,
			HashSet<BloodSugerTipBean> stringArrayList,List<EffectiveStepData> todayStepSituation, 
			HashSet<String> stepTip) {
		BloodSugerTipBean tipBean = new BloodSugerTipBean("1,2,3,4,5,6,7,8,9,10,11,12,13,14,15,16", 4);
		String tip2 = tipBean.getTip();
		String[] split2 = tip2.split(",");
		ArrayList<String> arraylist = new ArrayList<>(Arrays.asList(split2));

		String code = "AI-00001251";
		tipBean.setCode(code);
		
		double allKcal = 0;
		double minKcal = 0;
		double maxKcal = 0;
		boolean isEatzhl = false;
		if(s1!=null){
			String[] sfs = s1.split(";");
			for (int i = 0; i < sfs.length; i++) {
				String[] info = sfs[i].split(",");
				try {
					Cookbook cb = this.cookBookDao.getCookBookById((long) (Double
							.parseDouble(info[0])));
					if (cb != null) {
						cb.setRecommendW(Integer.parseInt(info[1]));
						cb.setActualW(Integer.parseInt(info[2]));
						cb.setRecommendRange(info[3]);
						allKcal += cb.getActualW()/cb.getAllWeight()*cb.getEnergyKcal();
						int minW = Integer.parseInt(cb.getRecommendRange().split("-")[0]);
						int maxW = Integer.parseInt(cb.getRecommendRange().split("-")[1]);
						minKcal += minW/cb.getAllWeight()*cb.getEnergyKcal();
						maxKcal += maxW/cb.getAllWeight()*cb.getEnergyKcal();
						if(cb.getLevel().equals("3")){
							isEatzhl = true;
						}
					}
				} catch (SQLException e) {
					e.printStackTrace();
				}
			}
			// Too little lunch removes "4" and a level "3" food removes "2", the matching
			// AI-00001251 texts in getOptions.
			if(allKcal<minKcal){
				stringArrayList.add(new BloodSugerTipBean("午餐主食量少", 1));
				arraylist.remove("4");
			}
			if(isEatzhl){
				stringArrayList.add(new BloodSugerTipBean("午餐吃了【粥糊类主食】", 1));
				arraylist.remove("2");
			}
			if(allKcal<minKcal||isEatzhl){
				stringArrayList.add(new BloodSugerTipBean("餐前使用主食把关工具，并按推荐量吃！", 2));
			}
		}
		// All step checks, the dinner ones included, sit inside the lunch-time test, so without a
		// lunch time no step cause is reported.
		if(lunchEatTime!=null){
			Date lunchData = DateUtil.parse4(lunchEatTime);
			Date calendarTime = DateUtil.getTimeByHour(lunchData, 2);
			//点评午餐
			if(todayStepSituation!=null&&todayStepSituation.size()>0){
				int timesofStep = 0;
				int effectStep = 0;
				for (int i = 0; i < todayStepSituation.size(); i++) {
					EffectiveStepData stepData = todayStepSituation.get(i);
					String time = stepData.getTime();
					String times = stepData.getTimes();
					String thisStep = stepData.getStep();
					Date date1 = DateUtil.parse4(time);
					if(date1.after(lunchData)&&date1.before(calendarTime)){
						int timesValue = Integer.parseInt(times);
						int stepValue= Integer.parseInt(thisStep);
						timesofStep += timesValue*2;
						effectStep += stepValue;
					}
				}
				// Over-exercise within two hours of lunch removes "10", 午餐后运动时间超过1小时.
				if(timesofStep>60||effectStep>7500){
					arraylist.remove("10");
					stringArrayList.add(new BloodSugerTipBean("午餐后运动超过【1小时、7500步】", 1));
					stringArrayList.add(new BloodSugerTipBean("减少午餐后运动量！", 2));
				}
			}
			//点评晚餐
			if(dinnerEatTime!=null){
				// Two windows before dinner: the last hour before it removes "12" (晚餐前运动), and the
				// span from two hours after lunch to that hour removes "11" (午餐2小时后运动). With lunch
				// at 12:00 and dinner at 18:00 these are 17:00–18:00 and 14:00–17:00.
				Date dinnerData = DateUtil.parse4(dinnerEatTime);
				// one hour before dinner
				Date calendar2Time = DateUtil.getTimeByHour(dinnerData,-1);
				
				if(todayStepSituation!=null&&todayStepSituation.size()>0){
					int stepSum1 = 0;
					int stepSum2 = 0;
					for (int i = 0; i < todayStepSituation.size(); i++) {
						EffectiveStepData stepData = todayStepSituation.get(i);
						String time = stepData.getTime();
						String times = stepData.getTimes();
						String thisStep = stepData.getStep();
						Date date1 = DateUtil.parse4(time);
						if(date1.after(calendar2Time)&&date1.before(dinnerData)){
							stepSum1 += Integer.parseInt(thisStep);
						}
						if(date1.after(calendarTime)&&date1.before(calendar2Time)){
							stepSum2 += Integer.parseInt(thisStep);
						}
					}
					if(stepSum1>0){
						arraylist.remove("12");
						stringArrayList.add(new BloodSugerTipBean("晚餐前运动（餐前1小时内）", 1));
						stringArrayList.add(new BloodSugerTipBean("将运动时间选择在餐后1-2小时！", 2));
						stepTip.add("将运动时间选择在餐后1-2小时！");
					}
					if(stepSum2>0){
						arraylist.remove("11");
						stringArrayList.add(new BloodSugerTipBean("午餐2小时以后仍在运动", 1));
						stringArrayList.add(new BloodSugerTipBean("将运动时间选择在餐后1-2小时！", 2));
						stepTip.add("将运动时间选择在餐后1-2小时！");
					}
				}
				
			}
			
		}
		
		String string ="";
		for (int i = 0; i < arraylist.size(); i++) {
			string =string+ arraylist.get(i) + ",";
		}
		tipBean.setTip(string);
		stringArrayList.add(tipBean);
		
	}

    /**
     * 对当天晚餐的数据进行分析
     */
    private void getSleepEtc(String foodInfo, String dinnerEatTime, HashSet<BloodSugerTipBean> stringArrayList, List<EffectiveStepData> todayStepSituation, HashSet<String> stepTip,String codeofChoose) {
        // Reviews the previous dinner for a raised bedtime, night or fasting reading. codeofChoose
        // picks the list: AI-00001242 its full list, "x2" a list starting at 13 that is then
        // stamped AI-00001242, and any other code, as AI-00001254 and AI-00001256 are, the
        // 23-number list without 10.
        BloodSugerTipBean tipBean = new BloodSugerTipBean("",4);

        if ("AI-00001242".equals(codeofChoose)) {
            tipBean.setTip("1,2,3,4,5,6,7,8,9,10,11,12," +
            		"13,14,15,16,17,18,19,20,21," +
            		"23,24,25,26,27,28,29,30,31," +
            		"32,33,34,35");
        } else if ("x2".equals(codeofChoose)) {
        	// Reassigning here makes the removal branches below treat x2 exactly like AI-00001242,
        	// so they remove 13, 14, 15, 26 and 27.
        	codeofChoose="AI-00001242";
            tipBean.setTip("13,14,15,16,17,18,19,20,21," +
            		"23,24,25,26,27,28,29,30,31," +
            		"32,33,34,35,36");
        } else {
            tipBean.setTip("1,2,3,4,5,6,7,8,9," +
                    "11,12,13,14,15,16,17,18,19," +
                    "20,21,22,23");
        }
        String tip = tipBean.getTip();
        String[] split = tip.split(",");
        ArrayList<String> list = new ArrayList<String>(Arrays.asList(split));
        tipBean.setCode(codeofChoose);
        // 总能量
        double allKcal = 0;
        // 小值
        double minKcal = 0;
        // 大值
        double maxKcal = 0;

        boolean isEatNianmi = false;
        boolean isEatYouDa = false;

        if (foodInfo!=null) {
            String[] sfs = foodInfo.split(";");
            for (int i = 0; i < sfs.length; i++) {
                String[] info = sfs[i].split(",");
                try {
                    Cookbook cb=cookBookDao.getCookBookById((long) Double.parseDouble(info[0]));
					if (cb!=null) {
                            cb.setRecommendW(Integer.parseInt(info[1]));
                            cb.setActualW(Integer.parseInt(info[2]));
                            cb.setRecommendRange(info[3]);
                            allKcal += (cb.getActualW() / cb.getAllWeight()) * cb.getEnergyKcal();
                            int minW = Integer.parseInt(cb.getRecommendRange().split("-")[0]);
                            int maxW = Integer.parseInt(cb.getRecommendRange().split("-")[1]);
                            minKcal += (minW / cb.getAllWeight()) * cb.getEnergyKcal();
                            maxKcal += (maxW / cb.getAllWeight()) * cb.getEnergyKcal();
                            // Only levels "4" (黏米) and "6" (油大) are flagged here; levels 3, 5 and
                            // 7, which getCommonEtc also reports, are not.
                            if (cb.getLevel().equals("4")) {
                                isEatNianmi = true;
                            }
                            if (cb.getLevel().equals("6")) {
                                isEatYouDa = true;
                            }
                        }
                } catch (SQLException e) {
					e.printStackTrace();
				}
            }
            // For AI-00001242 the numbers 13, 15 and 14 stand for 晚餐主食量过多, 黏米 and 油大; for the
            // other lists 1, 3 and 2 name the same causes in getOptions.
            if (allKcal > maxKcal) {
				stringArrayList.add(new BloodSugerTipBean("晚餐主食超量",1));
                if ("AI-00001242".equals(codeofChoose)) {
                	list.remove("13");
                } else {
                	list.remove("1");
				}
            }
			if (isEatNianmi) {
				stringArrayList.add(new BloodSugerTipBean("晚餐吃了【黏米类主食】",1));
                if ("AI-00001242".equals(codeofChoose)) {
                	list.remove("15");
                } else {
                	list.remove("3");
				}
			}
			if (isEatYouDa) {
				stringArrayList.add(new BloodSugerTipBean("晚餐吃了【油饼、炒饭、汉堡等高热量，油大主食】",1));
                if ("AI-00001242".equals(codeofChoose)) {
                	list.remove("14");
                } else {
                	list.remove("2");
				}
			}
			if (allKcal>maxKcal||isEatNianmi||isEatYouDa) {
				stringArrayList.add(new BloodSugerTipBean("餐前使用主食把关工具，并按推荐量吃！",2));
			}
        }

        // 计算晚餐后步行量
        if (dinnerEatTime != null) {
            // The first window is dinner to two hours later and is compared with the plan step
            // count; the second runs from there to 23:59 and must be exactly zero to report no
            // exercise.
            Date dinnerDate = DateUtil.parse4(dinnerEatTime);//晚餐时间
            Date calendarTime = DateUtil.getTimeByHour(dinnerDate, 2);
            if (todayStepSituation != null && todayStepSituation.size() > 0) {
                int effectStep = 0;
                int effectStep1 = 0;
                for (int i = 0; i < todayStepSituation.size(); i++) {
                    EffectiveStepData stepData = todayStepSituation.get(i);
                    String time = stepData.getTime();
                    stepData.getTimes();
                    String thisStep = stepData.getStep();
                    Date date1 = DateUtil.parse4(time);
                    if (date1.after(dinnerDate) && date1.before(calendarTime)) {
                        int thisStepCount = Integer.parseInt(thisStep);
                        effectStep += thisStepCount;
                    }
                    Date date24 = DateUtil.parse4("23:59");
                    if (date1.after(calendarTime) && date1.before(date24)) {
                        int thisStepCount = Integer.parseInt(thisStep);
                        effectStep1 += thisStepCount;
                    }
                }
                // Under AI-00001242 too few steps removes "27" and no steps removes "26"; the
                // other lists use "16" and "15".
                int planStep = PlanStep.getPlanStep(context, true);
				if (effectStep < planStep) {
					if ("AI-00001242".equals(codeofChoose)) {
						list.remove("27");
					} else {
						list.remove("16");
					}
					stringArrayList.add(new BloodSugerTipBean("晚餐后运动量不足",1));
					stringArrayList.add(new BloodSugerTipBean("增加晚餐后运动量",2));
				}
                if (effectStep1 == 0) {
					if ("AI-00001242".equals(codeofChoose)) {
						list.remove("26");
					} else {
						list.remove("15");
					}
                	stringArrayList.add(new BloodSugerTipBean("晚餐后未运动",1));
                    stringArrayList.add(new BloodSugerTipBean("晚餐后1~2小时运动，并养成习惯",2));
                    stepTip.add("晚餐后1~2小时运动，并养成习惯！");
                }
            }
        }
        String c="";
        for (int i = 0; i < list.size(); i++) {
        	c+=list.get(i)+",";
		}
        tipBean.setTip(c);
        stringArrayList.add(tipBean);
    }
    
    /**
     * 睡眠型血糖偏高的晚餐主食分析
     */
    private void getSleepHighEtc(String foodInfo, HashSet<BloodSugerTipBean> stringArrayList,String codeOfChoose) {
        // Food-only form of getSleepEtc for readings of 15 or more, where exercise was already
        // advised against; the lists, flags and removals match getSleepEtc.
        BloodSugerTipBean tipBean = new BloodSugerTipBean("",4);
        if ("AI-00001242".equals(codeOfChoose)) {
            tipBean.setTip("1,2,3,4,5,6,7,8,9,10,11,12," +
            		"13,14,15,16,17," +
            		"18,19,20,21,23,24," +
            		"25,26,27,28,29,30,31," +
            		"32,33,34,35");
        } else if ("x2".equals(codeOfChoose)) {
        	codeOfChoose="AI-00001242";
            tipBean.setTip("13,14,15,16,17,"
            		+ "18,19,20,21,23,24,"
            		+ "25,26,27,28,29,30,31,"
            		+ "32,33,34,35,36");
        } else {
            tipBean.setTip("1,2,3,4,5,6,7,8,9," +
                    "11,12,13,14,15,16,17,18,19," +
                    "20,21,22,23");
        }
        String tip = tipBean.getTip();
        String[] split = tip.split(",");
        ArrayList<String> list = new ArrayList<String>(Arrays.asList(split));
        tipBean.setCode(codeOfChoose);
        // 总能量
        double allKcal = 0;
        // 小值
        double minKcal = 0;
        // 大值
        double maxKcal = 0;

        boolean isEatNianmi = false;
        boolean isEatYouDa = false;

        if (foodInfo!=null) {
            String[] sfs = foodInfo.split(";");
            for (int i = 0; i < sfs.length; i++) {
                String[] info = sfs[i].split(",");
                try {
                    Cookbook cb=cookBookDao.getCookBookById((long) Double.parseDouble(info[0]));
					if (cb!=null) {
                            cb.setRecommendW(Integer.parseInt(info[1]));
                            cb.setActualW(Integer.parseInt(info[2]));
                            cb.setRecommendRange(info[3]);
                            allKcal += (cb.getActualW() / cb.getAllWeight()) * cb.getEnergyKcal();
                            int minW = Integer.parseInt(cb.getRecommendRange().split("-")[0]);
                            int maxW = Integer.parseInt(cb.getRecommendRange().split("-")[1]);
                            minKcal += (minW / cb.getAllWeight()) * cb.getEnergyKcal();
                            maxKcal += (maxW / cb.getAllWeight()) * cb.getEnergyKcal();
                            if (cb.getLevel().equals("4")) {
                                isEatNianmi = true;
                            }
                            if (cb.getLevel().equals("6")) {
                                isEatYouDa = true;
                            }
                        }
                } catch (SQLException e) {
					e.printStackTrace();
				}
            }
            if (allKcal > maxKcal) {
				stringArrayList.add(new BloodSugerTipBean("晚餐主食超量",1));
                if ("AI-00001242".equals(codeOfChoose)) {
                	list.remove("13");
                } else {
                	list.remove("1");
				}
            }
			if (isEatNianmi) {
				stringArrayList.add(new BloodSugerTipBean("晚餐吃了【黏米类主食】",1));
                if ("AI-00001242".equals(codeOfChoose)) {
                	list.remove("15");
                } else {
                	list.remove("3");
				}
			}
			if (isEatYouDa) {
				stringArrayList.add(new BloodSugerTipBean("晚餐吃了【油饼、炒饭、汉堡等高热量，油大主食】",1));
                if ("AI-00001242".equals(codeOfChoose)) {
                	list.remove("14");
                } else {
                	list.remove("2");
				}
			}
			if (allKcal>maxKcal||isEatNianmi||isEatYouDa) {
				stringArrayList.add(new BloodSugerTipBean("餐前使用主食把关工具，并按推荐量吃！",2));
			}
        }
        String c="";
        for (int i = 0; i < list.size(); i++) {
        	c+=list.get(i)+",";
		}
        tipBean.setTip(c);
        stringArrayList.add(tipBean);
    }

    /**
     * 早餐或午餐后血糖偏高的主食分析
     */
    private void getLunchHighOfFoodEtc(String foodInfo, HashSet<BloodSugerTipBean> stringArrayList,String codeOfChoose) {
        // Food-only review of the earlier meal for a pre-lunch or pre-dinner reading of 15 or
        // more. AI-00001246 starts from 1–24 without 9 and AI-00001250 from 1–25 without 10;
        // callers pass only these two codes.
        BloodSugerTipBean tipBean = new BloodSugerTipBean("",4);
        if ("AI-00001246".equals(codeOfChoose)) {
        	tipBean.setTip("1,2,3,4,5,6,7,8,10,11,12,13,14,15,16,17,18,19,20,21,22,23,24");
        } else if ("AI-00001250".equals(codeOfChoose)) {
        	tipBean.setTip("1,2,3,4,5,6,7,8,9,11,12,13,14,15,16,17,18,19,20,21,22,23,24,25");
        }
        String tip = tipBean.getTip();
        String[] split = tip.split(",");
        ArrayList<String> list = new ArrayList<String>(Arrays.asList(split));
        tipBean.setCode(codeOfChoose);
        // 总能量
        double allKcal = 0;
        // 小值
        double minKcal = 0;
        // 大值
        double maxKcal = 0;

        boolean isEatNianmi = false;
        boolean isEatYouDa = false;

        if (foodInfo!=null) {
            String[] sfs = foodInfo.split(";");
            for (int i = 0; i < sfs.length; i++) {
                String[] info = sfs[i].split(",");
                try {
                    Cookbook cb=cookBookDao.getCookBookById((long) Double.parseDouble(info[0]));
					if (cb!=null) {
                            cb.setRecommendW(Integer.parseInt(info[1]));
                            cb.setActualW(Integer.parseInt(info[2]));
                            cb.setRecommendRange(info[3]);
                            allKcal += (cb.getActualW() / cb.getAllWeight()) * cb.getEnergyKcal();
                            int minW = Integer.parseInt(cb.getRecommendRange().split("-")[0]);
                            int maxW = Integer.parseInt(cb.getRecommendRange().split("-")[1]);
                            minKcal += (minW / cb.getAllWeight()) * cb.getEnergyKcal();
                            maxKcal += (maxW / cb.getAllWeight()) * cb.getEnergyKcal();
                            if (cb.getLevel().equals("4")) {
                                isEatNianmi = true;
                            }
                            if (cb.getLevel().equals("6")) {
                                isEatYouDa = true;
                            }
                        }
                } catch (SQLException e) {
					e.printStackTrace();
				}
            }
        }
        // These tests sit outside the null check; with no food record the sums stay 0 and no flag
        // is set, so nothing is reported.
        if (allKcal > maxKcal) {
        	if ("AI-00001246".equals(codeOfChoose)) {
				stringArrayList.add(new BloodSugerTipBean("早餐主食超量",1));
            	list.remove("1");
        	} else if ("AI-00001250".equals(codeOfChoose)) {
				stringArrayList.add(new BloodSugerTipBean("午餐主食超量",1));
	        	list.remove("1");
			}
        }
		if (isEatNianmi) {
        	if ("AI-00001246".equals(codeOfChoose)) {
				stringArrayList.add(new BloodSugerTipBean("早餐吃了【黏米类主食】",1));
            	list.remove("2");
        	} else if ("AI-00001250".equals(codeOfChoose)) {
				stringArrayList.add(new BloodSugerTipBean("午餐吃了【黏米类主食】",1));
	            list.remove("3");
			}
		}
		if (isEatYouDa) {
        	if ("AI-00001246".equals(codeOfChoose)) {
				stringArrayList.add(new BloodSugerTipBean("早餐吃了【油饼、炒饭、汉堡等高热量，油大主食】",1));
	            list.remove("3");
        	} else if ("AI-00001250".equals(codeOfChoose)) {
				stringArrayList.add(new BloodSugerTipBean("午餐吃了【油饼、炒饭、汉堡等高热量，油大主食】",1));
            	list.remove("2");
			}
		}
		if (allKcal>maxKcal||isEatNianmi||isEatYouDa) {
			stringArrayList.add(new BloodSugerTipBean("餐前使用主食把关工具，并按推荐量吃！",2));
		}
        String c="";
        for (int i = 0; i < list.size(); i++) {
        	c+=list.get(i)+",";
		}
        tipBean.setTip(c);
        stringArrayList.add(tipBean);
    }



	/**
	 * Food and step review of the earlier meal for a raised pre-lunch or pre-dinner reading. The
	 * parameters are positional: for 午餐前 they receive breakfast food with breakfast and lunch
	 * times, for 晚餐前 lunch food with lunch and dinner times, so morningEatTime is always the
	 * earlier meal.
	 */
	private void getLunchHighEtc(String cookBookInfo, String morningEatTime,
			String lunchEatTime, HashSet<BloodSugerTipBean> stringArrayList,
			List<EffectiveStepData> todayStepSituation,
			HashSet<String> stepTip, String codeOfChoose) {
		boolean isEatYouDa;
		BloodSugerTipBean tipBean = new BloodSugerTipBean("", 4);
		if ("AI-00001246".equals(codeOfChoose)) {
			tipBean.setTip("1,2,3,4,5,6,7,8,10,11,12,13,14,15,16,17,18,19,20,21,22,23,24");
		} else if ("AI-00001250".equals(codeOfChoose)) {
			tipBean.setTip("1,2,3,4,5,6,7,8,9,11,12,13,14,15,16,17,18,19,20,21,22,23,24,25");
		}
		String tip = tipBean.getTip();
		String[] split = tip.split(",");
		ArrayList<String> list = new ArrayList<String>(Arrays.asList(split));
		tipBean.setCode(codeOfChoose);
		double allKcal = 0;
		double minKcal = 0;
		double maxKcal = 0;
		boolean isEatNianmi = false;
		isEatYouDa = false;
		if (cookBookInfo != null) {
			String[] sfs = cookBookInfo.split(";");
			// 每项格式: 菜谱id,推荐量,实际量,推荐范围
			for (int i = 0; i < sfs.length; i++) {
				String[] info = sfs[i].split(",");
				Cookbook cb;
				try {
					cb = cookBookDao.getCookBookById((long)Double.parseDouble(info[0]));
					if (cb != null) {
						cb.setRecommendW(Integer.parseInt(info[1]));
						cb.setActualW(Integer.parseInt(info[2]));
						cb.setRecommendRange(info[3]);
						allKcal += cb.getActualW() / cb.getAllWeight()
								* cb.getEnergyKcal();
						int minW = Integer
								.parseInt(cb.getRecommendRange().split("-")[0]);
						int maxW = Integer
								.parseInt(cb.getRecommendRange().split("-")[1]);
						minKcal += minW / cb.getAllWeight()
								* cb.getEnergyKcal();
						maxKcal += maxW / cb.getAllWeight()
								* cb.getEnergyKcal();
						if (cb.getLevel().equals("4")) {
							isEatNianmi = true;
						}
						if (cb.getLevel().equals("6")) {
							isEatYouDa = true;
						}
					}
				} catch (SQLException e) {
					e.printStackTrace();
				}
			}
		}
		if (allKcal > maxKcal) {
			if ("AI-00001246".equals(codeOfChoose)) {
				stringArrayList.add(new BloodSugerTipBean("早餐主食超量", 1));
				list.remove("1");
			} else if ("AI-00001250".equals(codeOfChoose)) {
				stringArrayList.add(new BloodSugerTipBean("午餐主食超量", 1));
				list.remove("1");
			}
		}
		if (isEatNianmi) {
			if ("AI-00001246".equals(codeOfChoose)) {
				stringArrayList.add(new BloodSugerTipBean("早餐吃了【黏米类主食】", 1));
				list.remove("2");
			} else if ("AI-00001250".equals(codeOfChoose)) {
				stringArrayList.add(new BloodSugerTipBean("午餐吃了【黏米类主食】", 1));
				list.remove("3");
			}
			
		}
		if (isEatYouDa) {
			if ("AI-00001246".equals(codeOfChoose)) {
				stringArrayList.add(new BloodSugerTipBean(
						"早餐吃了【油饼、炒饭、汉堡等高热量，油大主食】", 1));
				list.remove("3");
			} else if ("AI-00001250".equals(codeOfChoose)) {
				stringArrayList.add(new BloodSugerTipBean(
						"午餐吃了【油饼、炒饭、汉堡等高热量，油大主食】", 1));
				list.remove("2");
			}
			
		}
		if (allKcal > maxKcal || isEatNianmi || isEatYouDa) {
			stringArrayList.add(new BloodSugerTipBean("餐前使用主食把关工具，并按推荐量吃！", 2));
		}
		// Window one runs from the earlier meal to two hours later and is compared with the plan;
		// window two runs on to one hour before the later meal. With lunchEatTime null window two
		// stays 0, so the not-exercised tips are added whenever steps exist.
		if (morningEatTime != null) {
			Date dinnerDate = DateUtil.parse4(morningEatTime);
			Date calendarTime = DateUtil.getTimeByHour(dinnerDate, 2);
//			餐后两个小时
			// 餐后步数
			if (todayStepSituation != null && todayStepSituation.size() > 0) {
				int effectStep = 0;
				int effectStep1 = 0;
				for (int i = 0; i < todayStepSituation.size(); i++) {
					EffectiveStepData stepData = todayStepSituation.get(i);
					String time = stepData.getTime();
					stepData.getTimes();
					String thisStep = stepData.getStep();
					Date stepDate = DateUtil.parse4(time);
					if (stepDate.after(dinnerDate)
							&& stepDate.before(calendarTime)) {
						int stepNum = Integer.parseInt(thisStep);
						effectStep += stepNum;
					}
					if (lunchEatTime != null) {
						Date lunchDate = DateUtil.parse4(lunchEatTime);
						Date lunchLimitTime = DateUtil.getTimeByHour(lunchDate,
								-1);
						if (stepDate.after(calendarTime)
								&& stepDate.before(lunchLimitTime)) {
							int stepNum = Integer.parseInt(thisStep);
							effectStep1 += stepNum;
						}
					}
				}
				int planStep = PlanStep.getPlanStep(context, true);
				if (effectStep < planStep) {
					if ("AI-00001246".equals(codeOfChoose)) {
						list.remove("11");
						stringArrayList.add(new BloodSugerTipBean("早餐后运动量不足", 1));
						stringArrayList.add(new BloodSugerTipBean("增加早餐后运动量", 2));
					} else if ("AI-00001250".equals(codeOfChoose)) {
						list.remove("17");
						stringArrayList.add(new BloodSugerTipBean("午餐后运动量不足", 1));
						stringArrayList.add(new BloodSugerTipBean("增加午餐后运动量", 2));
					}
				}
				// Under AI-00001246 the removed numbers are 11 and 10, under AI-00001250 they are
				// 17 and 16. The stepTip entry below is added for any code once window two is
				// empty.
				if (effectStep1 == 0) {
					if ("AI-00001246".equals(codeOfChoose)) {
						list.remove("10");
						stringArrayList.add(new BloodSugerTipBean("早餐后未运动", 1));
						stringArrayList.add(new BloodSugerTipBean(
								"早餐后1~2小时运动，并养成习惯", 2));
					} else if ("AI-00001250".equals(codeOfChoose)) {
						list.remove("16");
						stringArrayList.add(new BloodSugerTipBean("午餐后未运动", 1));
						stringArrayList.add(new BloodSugerTipBean(
								"午餐后1~2小时运动，并养成习惯", 2));
					}
					stepTip.add("餐后1~2小时运动，并养成习惯");
				}
			}
		}
		String c = "";
		for (int i = 0; i < list.size(); i++) {
			c += list.get(i) + ",";
		}
		tipBean.setTip(c);
		stringArrayList.add(tipBean);
	}

	/**
	 * Reviews dinner and evening steps when a low night reading goes with a raised fasting value,
	 * or beside getSleepEtc when no night reading exists. "x1" gives numbers 1–12 and is stamped
	 * AI-00001242; AI-00001242 gives 1–35 without 22. Food counts as a problem when too little was
	 * eaten or a level "3" food appears.
	 */
	private void getSpecicalEtc(String cookBookInfo, String dinnerEatTime,
			HashSet<BloodSugerTipBean> stringArrayList,
			List<EffectiveStepData> todayStepSituation,
			HashSet<String> stepTip, String codeOfChoose) {
		boolean isEatZhouhu;
		BloodSugerTipBean tipBean = new BloodSugerTipBean("", 4);
		if ("AI-00001242".equals(codeOfChoose)) {
			tipBean.setTip("1,2,3,4,5,6,7,8,9,10,11,12,13,14,15,16,17,18,19,20,21,23,24,25,26,27,28,29,30,31,32,33,34,35");
		} else if ("x1".equals(codeOfChoose)) {
			codeOfChoose = "AI-00001242";
			tipBean.setTip("1,2,3,4,5,6,7,8,9,10,11,12");
		}
		String tip = tipBean.getTip();
		String[] split = tip.split(",");
		ArrayList<String> list = new ArrayList<String>(Arrays.asList(split));
		tipBean.setCode(codeOfChoose);
		double allKcal = 0;
		double minKcal = 0;
		double maxKcal = 0;
		isEatZhouhu = false;
		if (cookBookInfo != null) {
			String[] sfs = cookBookInfo.split(";");
			// 每项格式: 菜谱id,推荐量,实际量,推荐范围
			for (int i = 0; i < sfs.length; i++) {
				String[] info = sfs[i].split(",");
				Cookbook cb;
				try {
					cb = cookBookDao.getCookBookById((long)Double.parseDouble(info[0]));
					if (cb != null) {
						cb.setRecommendW(Integer.parseInt(info[1]));
						cb.setActualW(Integer.parseInt(info[2]));
						cb.setRecommendRange(info[3]);
						allKcal += cb.getActualW() / cb.getAllWeight()
								* cb.getEnergyKcal();
						int minW = Integer
								.parseInt(cb.getRecommendRange().split("-")[0]);
						int maxW = Integer
								.parseInt(cb.getRecommendRange().split("-")[1]);
						minKcal += minW / cb.getAllWeight()
								* cb.getEnergyKcal();
						maxKcal += maxW / cb.getAllWeight()
								* cb.getEnergyKcal();
						if (cb.getLevel().equals("3")) {
//							吃了粥
							isEatZhouhu = true;
						}
					}
				} catch (SQLException e) {
					e.printStackTrace();
				}
			}
			// Removes "3" and "4", 晚餐主食过少 and 晚餐吃了粥/糊类主食 in the AI-00001242 texts.
			if (allKcal < minKcal) {
				stringArrayList.add(new BloodSugerTipBean("晚餐主食量少", 1));
				list.remove("3");
			}
			if (isEatZhouhu) {
				stringArrayList.add(new BloodSugerTipBean("晚餐吃了【粥糊类主食】", 1));
				list.remove("4");
			}
			if (allKcal < minKcal || isEatZhouhu) {
				stringArrayList.add(new BloodSugerTipBean("餐前使用主食把关工具，并按推荐量吃！", 2));
			}
		}
		if (dinnerEatTime != null) {
//			晚餐
			Date dinnerDate = DateUtil.parse4(dinnerEatTime);
			Date calendarTime = DateUtil.getTimeByHour(dinnerDate, 2);
//			餐后2小时
			// 晚餐后步数及次数;
			if (todayStepSituation != null && todayStepSituation.size() > 0) {
				int timesofStep = 0;
				int effectStep = 0;
				int effectStep1 = 0;
				for (int i = 0; i < todayStepSituation.size(); i++) {
					EffectiveStepData stepData = todayStepSituation.get(i);
					String time = stepData.getTime();
					String times = stepData.getTimes();
					String thisStep = stepData.getStep();
					Date stepDate = DateUtil.parse4(time);
					if (stepDate.after(dinnerDate)
							&& stepDate.before(calendarTime)) {
						int timesNum = Integer.parseInt(times);
						int stepNum = Integer.parseInt(thisStep);
						effectStep += stepNum;
						timesofStep += timesNum * 2;
					}
					Date endOfDay = DateUtil.parse4("23:59");
					if (stepDate.after(calendarTime)
							&& stepDate.before(endOfDay)) {
						int stepNum = Integer.parseInt(thisStep);
						effectStep1 += stepNum;
					}
				}
				// Over-exercise within two hours of dinner removes "9" (晚餐后运动时间超过1小时), and any
				// step after that up to 23:59 removes "10" (晚餐2小时后运动).
				if (effectStep > 7500 || timesofStep > 60) {
					list.remove("9");
					stringArrayList.add(new BloodSugerTipBean(
							"晚餐后运动超过【1小时、7500步】", 1));
					stringArrayList.add(new BloodSugerTipBean("减少晚餐后运动量！", 2));
				}
				if (effectStep1 > 0) {
					list.remove("10");
					stringArrayList.add(new BloodSugerTipBean("晚餐2小时以后仍在运动", 1));
					stringArrayList.add(new BloodSugerTipBean(
							"将运动时间选择在餐后1-2小时！", 2));
					stepTip.add("将运动时间选择在餐后1-2小时！");
				}
			}
		}
		String c = "";
		for (int i = 0; i < list.size(); i++) {
			c += list.get(i) + ",";
		}
		tipBean.setTip(c);
		stringArrayList.add(tipBean);
	}

	/**
	 * Reviews the meal before a low post-meal reading with numbers 1–9 for AI-00001245,
	 * AI-00001249 or AI-00001253, the breakfast, lunch and dinner variants. It reports too little
	 * food and too much exercise within two hours of the meal.
	 */
	private void getMorningLowEtc(String cookBookInfo, String morningEatTime,
			HashSet<BloodSugerTipBean> stringArrayList,
			List<EffectiveStepData> todayStepSituation, String codeOfChoose) {
		BloodSugerTipBean tipBean = new BloodSugerTipBean("1,2,3,4,5,6,7,8,9", 4);
		String tip = tipBean.getTip();
		String[] split = tip.split(",");
		ArrayList<String> list = new ArrayList<String>(Arrays.asList(split));
		tipBean.setCode(codeOfChoose);
		double allKcal = 0;
		double minKcal = 0;
		double maxKcal = 0;
		if (cookBookInfo != null) {
			String[] sfs = cookBookInfo.split(";");
			for (int i = 0; i < sfs.length; i++) {
				String[] info = sfs[i].split(",");
				Cookbook cb;
				try {
					cb = cookBookDao.getCookBookById((long)Double.parseDouble(info[0]));
					if (cb != null) {
						cb.setRecommendW(Integer.parseInt(info[1]));
						cb.setActualW(Integer.parseInt(info[2]));
						cb.setRecommendRange(info[3]);
						allKcal += cb.getActualW() / cb.getAllWeight()
								* cb.getEnergyKcal();
						int minW = Integer
								.parseInt(cb.getRecommendRange().split("-")[0]);
						int maxW = Integer
								.parseInt(cb.getRecommendRange().split("-")[1]);
						minKcal += minW / cb.getAllWeight()
								* cb.getEnergyKcal();
						maxKcal += maxW / cb.getAllWeight()
								* cb.getEnergyKcal();
						if (cb.getLevel().equals("4")) {
						}
						cb.getLevel().equals("6");
					}
				} catch (SQLException e) {
					e.printStackTrace();
				}
			}
			// Too little food removes "1", the 主食量过少 option in each of the three lists, and the
			// shared advice is added under the same condition.
			if (allKcal < minKcal) {
				if ("AI-00001245".equals(codeOfChoose)) {
					stringArrayList.add(new BloodSugerTipBean("早餐主食量少", 1));
					list.remove("1");
				} else if ("AI-00001249".equals(codeOfChoose)) {
					stringArrayList.add(new BloodSugerTipBean("午餐主食量少", 1));
					list.remove("1");
				} else if ("AI-00001253".equals(codeOfChoose)) {
					stringArrayList.add(new BloodSugerTipBean("晚餐主食量少", 1));
					list.remove("1");
				}
			}
			if (allKcal < minKcal) {
				stringArrayList
						.add(new BloodSugerTipBean("餐前使用主食把关工具，并按推荐量吃！", 2));
			}
		}
		if (morningEatTime != null) {
			Date dinnerDate = DateUtil.parse4(morningEatTime);
			Date calendarTime = DateUtil.getTimeByHour(dinnerDate, 2);
//			餐后两个小时
			// 餐后步数及次数;
			if (todayStepSituation != null && todayStepSituation.size() > 0) {
				int timesofStep = 0;
				int effectStep = 0;
				for (int i = 0; i < todayStepSituation.size(); i++) {
					EffectiveStepData stepData = todayStepSituation.get(i);
					String time = stepData.getTime();
					String times = stepData.getTimes();
					String thisStep = stepData.getStep();
					Date stepDate = DateUtil.parse4(time);
					if (stepDate.after(dinnerDate)
							&& stepDate.before(calendarTime)) {
						int timesNum = Integer.parseInt(times);
						int stepNum = Integer.parseInt(thisStep);
						effectStep += stepNum;
						timesofStep += timesNum * 2;
					}
				}
				// Times doubled over 60 or steps over 7500 remove "5", the 运动时间超过1小时 option; 8000
				// steps in the window triggers it whatever the times.
				if (effectStep > 7500 || timesofStep > 60) {
					if ("AI-00001245".equals(codeOfChoose)) {
						list.remove("5");
						stringArrayList.add(new BloodSugerTipBean(
								"早餐后运动超过【1小时、7500步】", 1));
						stringArrayList.add(new BloodSugerTipBean("减少早餐后运动量！", 2));
					} else if ("AI-00001249".equals(codeOfChoose)) {
						stringArrayList.add(new BloodSugerTipBean(
								"午餐后运动超过【1小时、7500步】", 1));
						stringArrayList.add(new BloodSugerTipBean("减少午餐后运动量！", 2));
						list.remove("5");
					} else if ("AI-00001253".equals(codeOfChoose)) {
						stringArrayList.add(new BloodSugerTipBean(
								"晚餐后运动超过【1小时、7500步】", 1));
						stringArrayList.add(new BloodSugerTipBean("减少晚餐后运动量！", 2));
						list.remove("5");
					}
				}
			}
		}
		String c = "";
		for (int i = 0; i < list.size(); i++) {
			c += list.get(i) + ",";
		}
		tipBean.setTip(c);
		stringArrayList.add(tipBean);
	}

	/**
	 * Grades reading v with the standard for its code's group and normalises 2型糖尿病? and 偏高 as
	 * getShowString does. A code outside the three groups, or a null standard, returns an empty
	 * string, which getShowString's night-reading checks match to neither case. For example
	 * AI-00000359 is in frontCodes, so standard_BD grades it.
	 */
	public String getStand(String v, String code) {
		String result = "";
		// The three group checks are independent ifs, so a code in several groups would take the
		// last matching standard; as defined the groups do not overlap.
		if (Arrays.asList(behindCodes).contains(code)) {
			if (standard_AD != null)
				result = standard_AD.getRelust(v);
		}
		if (Arrays.asList(frontCodes).contains(code)) {
			if (standard_BD != null)
				result = standard_BD.getRelust(v);
		}
		if (Arrays.asList(sleepfrontCodes).contains(code)) {
			if (standard_BS != null)
				result = standard_BS.getRelust(v);
		}
		if ("2型糖尿病?".equals(result)) {
			result = "重度升高";
		}
		if ("偏高".equals(result)) {
			result = "轻中度升高";
		}
		return result;
	}

	/**
	 *  血糖类分析
	 * 
	 **/
    public ArrayList<BloodSugerOptionsBean> getOptions(String code, String tip,String chooseTip) {
        // Builds the cause options for one option code. tip holds the 1-based numbers left by a
        // helper, such as "2,3,5,", and chooseTip optionally holds numbers already picked. tip
        // must contain at least one number, since "".split(",") gives one empty piece that
        // parseInt rejects.
        String tips[] = tip.split(",");
        String chooseTips[] = null;
        if (!TextUtils.isEmpty(chooseTip)) {
            chooseTips = chooseTip.split(",");
        }
        ArrayList<BloodSugerOptionsBean> result = new ArrayList<>();
        // Each branch supplies the texts for one code, and the helpers' removals rely on this
        // order, because number n is shown as options[n-1]. An unknown code returns an empty list.
        if ("AI-00001255".equals(code)) {
            String options[] = { "晚餐吃了粥/糊类主食", "晚餐饮酒", "晚餐主食过少", "晚餐抗饿食物少",
                    "晚餐吃的少", "睡前未加餐", "晚餐吃的早", "未吃晚餐", "晚餐后运动强度大，感觉累",
                    "晚餐后运动时间超过1小时", "晚餐2小时后还在运动", "未按时用药", "增加降糖药（或胰岛素）用量",
                    "使用消炎或其他药物", "腹泻" };
            getOptionBean(code, tips, chooseTips, result, options);
        } else if ("AI-00001242".equals(code)) {
            String options[] = { "早餐与前一天晚餐间隔时间过长", "未吃晚餐", "晚餐主食过少", "晚餐吃了粥/糊类主食",
                    "晚餐抗饿食物少", "晚餐吃的少", "晚餐饮酒（苏木杰反应）", "晚餐后运动强度大，感觉累",
                    "晚餐后运动时间超过1小时", "晚餐2小时后运动", "增加降糖药（胰岛素）用量", "睡前未加餐", "晚餐主食量过多",
                    "晚餐吃了油大的主食", "晚餐吃了黏米类主食", "晚餐薯类当菜吃", "晚餐吃的过多（晚餐丰盛）", "晚餐的菜，油多",
                    "晚餐肉多", "晚餐蔬菜少", "晚上在外就餐", "晚餐后，马上吃零食或水果", "睡前加餐吃得过多",
                    "睡前加餐吃了高糖水果", "睡前加餐吃了点心", "晚餐后未运动", "晚餐后运动步数＜推荐步数", "失眠或睡眠不足",
                    "不良情绪", "过度劳累（加班/熬夜）", "忘记用药", "未按时用药", "减少降糖药（或胰岛素）用量","急性感染","疼痛，如：牙痛","晚餐饮酒（黎明现象）"};

            getOptionBean(code, tips, chooseTips, result, options);
        } else if ("AI-00001243".equals(code)) {
            String options[] = { "晚餐饮酒", "早餐与前一天晚餐间隔时间过长", "晚餐主食过少", "晚餐吃了粥/糊类主食",
                    "晚餐抗饿食物少", "晚餐吃的少", "睡前未加餐", "未吃晚餐", "晚餐后运动强度大，感觉累", "晚餐后运动时间超过1小时",
                    "晚餐2小时后运动", "空腹运动", "增加降糖药（胰岛素）用量", "未按时用药", "使用消炎或其他药物", "腹泻" };
            getOptionBean(code, tips, chooseTips, result, options);
        } else if ("AI-00001244".equals(code)) {
            String options[] = { "早餐主食量过多", "早餐吃了油大的主食", "早餐吃了黏米类主食", "早餐吃了粥/糊类主食",
                    "早餐薯类当菜吃", "早餐吃的过多", "早餐的菜，油多", "早餐肉多", "早餐没有蔬菜", "早餐后，马上吃零食或水果",
                    "早餐饮酒", "早餐后没有运动", "早餐后运动步数＜推荐步数", "不良情绪", "减少降糖药（胰岛素）用量",
                    "忘记用药", "未按时用药", "急性感染", "疼痛，如：牙痛", "过度劳累（加班/熬夜）" };
            getOptionBean(code, tips, chooseTips, result, options);
        } else if ("AI-00001245".equals(code)) {
            String options[] = { "早餐主食量过少", "早餐吃的过少", "早餐抗饿食物少", "早餐后运动强度大，感觉累",
                    "早餐后运动时间超过1小时", "使用消炎或其他药物", "增加降糖药（胰岛素）用量", "腹泻", "未按时用药" };
            getOptionBean(code, tips, chooseTips, result, options);
        } else if ("AI-00001246".equals(code)) {
            String options[] = { "早餐主食量过多", "早餐吃了油大的主食", "早餐餐吃了黏米类主食", "早餐薯类当菜吃",
                    "早餐吃的过多", "早餐的菜，油多", "早餐肉多", "早餐没有蔬菜", "早餐后，马上吃零食或水果",
                    "早餐后没有运动", "早餐后运动步数＜推荐步数", "早餐饮酒", "上午加餐吃得过多", "上午加餐吃了高糖水果",
                    "上午加餐吃了点心、油炸食品", "加餐距离午餐不足1小时", "午餐与早餐间隔时间短（＜4小时）", "不良情绪",
                    "减少降糖药（胰岛素）用量", "忘记用药", "未按时用药", "急性感染", "疼痛，如：牙痛", "过度劳累（加班/熬夜）" };
            getOptionBean(code, tips, chooseTips, result, options);
        } else if ("AI-00001247".equals(code)) {
            String options[] = { "早餐吃了粥/糊类主食", "早餐饮酒", "午餐与早餐间隔时间长（＞6小时）", "早餐主食量过少",
                    "早餐吃的过少", "早餐抗饿食物少", "未吃早餐", "上午未加餐", "早餐后运动强度大，感觉累", "早餐后运动时间超过1小时",
                    "早餐2小时后运动", "午餐前运动", "未按时用药", "增加降糖药（或胰岛素）用量", "使用消炎或其他药物", "腹泻" };
            getOptionBean(code, tips, chooseTips, result, options);
        } else if ("AI-00001248".equals(code)) {
            String options[] = { "午餐主食超量", "午餐吃了油大的主食", "午餐吃了粥/糊类主食", "午餐吃了黏米类主食",
                    "午餐薯类当菜吃", "午餐无粗杂粮", "午餐吃的过多", "午餐菜，油多", "午餐肉多", "午餐蔬菜少", "午餐后，马上吃零食或水果",
                    "中午在外就餐", "午餐饮酒", "午餐与早餐间隔时间短（＜4小时）", "午餐后没有运动", "午餐后运动步数＜推荐步数", "不良情绪",
                    "减少降糖药（胰岛素）用量", "忘记用药", "未按时用药", "急性感染", "疼痛，如：牙痛", "过度劳累（加班/熬夜）" };
            getOptionBean(code, tips, chooseTips, result, options);
        } else if ("AI-00001249".equals(code)) {
            String options[] = { "午餐主食量过少", "午餐吃的过少", "午餐抗饿食物少", "午餐后运动强度大，感觉累",
                    "午餐后运动时间超过1小时", "使用消炎或其他药物", "增加降糖药（或胰岛素）用量", "腹泻", "未按时用药" };
            getOptionBean(code, tips, chooseTips, result, options);
        } else if ("AI-00001250".equals(code)) {
            String options[] = { "午餐主食超量", "午餐吃了油大的主食", "午餐吃了黏米类主食", "午餐薯类当菜吃", "午餐丰盛，吃的过多",
                    "午餐菜，油多", "午餐肉多", "午餐蔬菜少", "中午在外就餐", "午餐后，马上吃零食或水果", "下午加餐吃得过多",
                    "下午加餐吃了高糖水果", "下午加餐吃了点心", "加餐距离晚餐不足1小时", "晚餐与午餐间隔时间短（＜4小时）",
                    "午餐后没有运动", "午餐后运动步数＜推荐步数", "不良情绪", "减少降糖药（或胰岛素）用量",
                    "忘记用药/胰岛素", "急性感染", "疼痛，如：牙痛", "未按时用药", "过度劳累（加班/熬夜）", "午餐饮酒" };
            getOptionBean(code, tips, chooseTips, result, options);
        } else if ("AI-00001251".equals(code)) {
            String options[] = { "晚餐与午餐间隔时间长（＞6小时）", "午餐吃了粥/糊类主食", "午餐饮酒", "午餐主食量过少",
                    "午餐吃的过少", "午餐抗饿食物少", "未吃午餐", "下午未加餐", "午餐后运动强度大，感觉累", "午餐后运动时间超过1小时",
                    "午餐2小时后运动", "晚餐前运动", "未按时用药", "增加降糖药（或胰岛素）用量", "使用消炎或其他药物", "腹泻" };
            getOptionBean(code, tips, chooseTips, result, options);
        } else if ("AI-00001252".equals(code)) {
            String options[] = { "晚餐主食量过多", "晚餐吃了油大的主食", "晚餐吃了黏米类主食", "晚餐吃了粥/糊类主食",
                    "晚餐薯类当菜吃", "晚餐无粗杂粮", "晚餐丰盛，吃的过多", "晚餐的菜，油多", "晚餐肉多", "晚餐蔬菜少", "晚上在外就餐",
                    "晚餐后，马上吃零食或水果", "晚餐与午餐间隔时间短（＜4小时）", "晚餐饮酒", "晚餐后没有运动", "晚餐后运动步数＜推荐步数",
                    "不良情绪", "减少降糖药（或胰岛素）用量", "忘记用药/胰岛素", "未按时用药", "急性感染", "疼痛，如：牙痛",
                    "过度劳累（加班/熬夜）" };
            getOptionBean(code, tips, chooseTips, result, options);
        } else if ("AI-00001253".equals(code)) {
            String options[] = { "晚餐主食过少", "晚餐抗饿食物少", "晚餐吃的少", "晚餐后运动强度大，感觉累", "晚餐后运动时间超过1小时",
                    "使用消炎或其他药物", "增加降糖药（或胰岛素）用量", "腹泻", "未按时用药" };
            getOptionBean(code, tips, chooseTips, result, options);
        } else if ("AI-00001254".equals(code)) {
            String options[] = { "晚餐主食量过多", "晚餐吃了油大的主食", "晚餐吃了黏米类主食",
                    "晚餐薯类当菜吃", "晚餐丰盛，吃的过多", "晚餐的菜，油多", "晚餐肉多", "晚餐蔬菜少", "晚上在外就餐",
                    "晚餐后，马上吃零食或水果", "睡前加餐吃得过多", "睡前加餐吃了高糖水果", "睡前加餐吃了点心", "晚餐饮酒",
                    "晚餐后没有运动", "晚餐后运动步数＜推荐步数", "不良情绪", "减少降糖药（或胰岛素）用量",
                    "忘记用药/胰岛素", "急性感染", "疼痛，如：牙痛", "未按时用药", "过度劳累（加班/熬夜）" };
            getOptionBean(code, tips, chooseTips, result, options);
        } else if ("AI-00001255".equals(code)) {
            String options[] = { "晚餐吃了粥/糊类主食", "晚餐饮酒", "晚餐主食过少", "晚餐抗饿食物少", "晚餐吃的少",
                    "睡前未加餐", "晚餐吃的早", "未吃晚餐", "晚餐后运动强度大，感觉累", "晚餐后运动时间超过1小时", "晚餐2小时后还在运动",
                    "未按时用药", "增加降糖药（或胰岛素）用量", "使用消炎或其他药物", "腹泻" };
            getOptionBean(code, tips, chooseTips, result, options);
        } else if ("AI-00001256".equals(code)) {
            String options[] = { "晚餐主食量过多", "晚餐吃了油大的主食", "晚餐吃了黏米类主食",
                    "晚餐薯类当菜吃", "晚餐丰盛，吃的过多", "晚餐的菜，油多", "晚餐肉多", "晚餐蔬菜少", "晚上在外就餐",
                    "晚餐后，马上吃零食或水果", "睡前加餐吃得过多", "睡前加餐吃了高糖水果", "睡前加餐吃了点心", "晚餐饮酒",
                    "晚餐后没有运动", "晚餐后运动步数＜推荐步数", "不良情绪", "减少降糖药（或胰岛素）用量", "忘记用药/胰岛素",
                    "急性感染", "疼痛，如：牙痛", "未按时用药", "过度劳累（加班/熬夜）" };
            getOptionBean(code, tips, chooseTips, result, options);
        } else if ("AI-00001257".equals(code)) {
            String options[] = { "晚餐吃了粥/糊类主食", "晚餐饮酒", "晚餐主食过少", "晚餐抗饿食物少", "晚餐吃的少",
                    "睡前未加餐", "晚餐吃的早", "未吃晚餐", "晚餐后运动强度大，感觉累", "晚餐后运动时间超过1小时", "晚餐2小时后还在运动",
                    "未按时用药", "增加降糖药（或胰岛素）用量", "使用消炎或其他药物", "腹泻" };
            getOptionBean(code, tips, chooseTips, result, options);
        }
        return result;
    }
    /**
     * A tip number of zero or above options.length throws ArrayIndexOutOfBoundsException.
     * Selection compares parsed integers, so a chooseTip of "05" still selects option 5.
     */
    private void getOptionBean(String code, String[] tips, String[] chooseTips, ArrayList<BloodSugerOptionsBean> result, String options[]) {
        // 拼接选项（tips 中的值为 options 的 1 起始序号）
        for (int i = 0; i < tips.length; i++) {
            BloodSugerOptionsBean bloodSugerOptionsBean = new BloodSugerOptionsBean();
            String option = tips[i];
            int parseInt = Integer.parseInt(option);
            bloodSugerOptionsBean.setName(options[parseInt - 1]);
            bloodSugerOptionsBean.setCode(code);
            bloodSugerOptionsBean.setValue(option);
            bloodSugerOptionsBean.setChoosed(false);
            if (chooseTips != null && chooseTips.length > 0) {
                for (int j = 0; j < chooseTips.length; j++) {
                    int chooseInt = Integer.parseInt(chooseTips[j]);
                    if (parseInt == chooseInt) {
                        bloodSugerOptionsBean.setChoosed(true);
                    }
                }
            }
            result.add(bloodSugerOptionsBean);
        }
    }
    /**
    * 获取血糖类的code
    **/
    public String getCode(String taskName) {
        String code = "";
        // Maps a task name to its reading code; unlisted names return an empty string, and a null
        // name throws NullPointerException because switch on a String dereferences it.
        switch (taskName) {
            case "空腹":
                code = "AI-00000079";
                break;
            case "早餐后":
                code = "AI-00000080";
                break;
            case "午餐前":
                code = "AI-00000083";
                break;
            case "午餐后":
                code = "AI-00000081";
                break;
            case "晚餐前":
                code = "AI-00000084";
                break;
            case "晚餐后":
                code = "AI-00000082";
                break;
            case "睡前":
                code = "AI-00000085";
                break;
            case "夜间":
                code = "AI-00000359";
                break;
            case "随机":
                code = "AI-00000402";
                break;
        }
        return code;
    }
}
