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

/**
 * Blood sugar analysis helper: picks colours, damage texts and tips for a reading,
 * and gathers the day's related records.
 */
public class BloodSugarAnalyzeUtil {
	// 随机测量
	private String suijicode="AI-00000402";//随机测量值
	private String[] bloodSugercodes={"AI-00000079","AI-00000080","AI-00000083","AI-00000081","AI-00000084","AI-00000082","AI-00000085","AI-00000359"};//各时段血糖值
	private String[] stapleFoodS={"AI-00001236","AI-00001237","AI-00001238"};
	private String[] allChosedOptions={"AI-00001242","AI-00001243","AI-00001244","AI-00001245",
			"AI-00001246","AI-00001247","AI-00001248","AI-00001249","AI-00001250","AI-00001251",
			"AI-00001252","AI-00001253","AI-00001254","AI-00001255","AI-00001256","AI-00001257"};//所有的药、运动、食物等信息选项值
	private String[] allSerchCodes={"AI-00001137","AI-00001138","AI-00001139","AI-00000090","AI-00000901","AI-00000904","AI-00000907"};
      
	/**
	 * Must stay the union of allChosedOptions, bloodSugercodes and stapleFoodS. A code missing
	 * here never reaches todayStringHashMap.
	 */
	private String[] allTodayCodes={"AI-00001242","AI-00001243","AI-00001244","AI-00001245",
			"AI-00001246","AI-00001247","AI-00001248","AI-00001249","AI-00001250","AI-00001251",
			"AI-00001252","AI-00001253","AI-00001254","AI-00001255","AI-00001256","AI-00001257", // 选项值
			"AI-00000079","AI-00000080","AI-00000083","AI-00000081","AI-00000084","AI-00000082","AI-00000085","AI-00000359",// 各个时段血糖值
			"AI-00001236", "AI-00001237", "AI-00001238"// 主食
	};//查询当天相关记录
	
	private String[] eatTimes={"AI-00001137","AI-00001138","AI-00001139"};//"餐时"答案组编码	
	
	private String[] behindCodes={"AI-00000080","AI-00000081","AI-00000082"};//餐后血糖组
	private String[] frontCodes={"AI-00000079","AI-00000083","AI-00000084","AI-00000359"};
	private String[] sleepfrontCodes={"AI-00000085"};//睡前血糖组
	
	private Context context;

	
	private final CustArchiveValueOldDao custArchiveValueOldDao;
	private final CookBookDao cookBookDao;
	private StepDataDao stepDataDao;
	private PBGIndicatorStandard standard_AD;
	private FBGIndicatorStandard standard_BD;
	private BBGIndicatorStandard standard_BS;

	public BloodSugarAnalyzeUtil(Context context,FBGIndicatorStandard standard_BD,PBGIndicatorStandard standard_AD,BBGIndicatorStandard standard_BS){

		this.context = context;

        // The DAOs come from the application context, not the context passed in.
        custArchiveValueOldDao= DaoManager.getDao(CustArchiveValueOldDao.class,App.mApp.getApplicationContext());
		cookBookDao= DaoManager.getDao(CookBookDao.class,App.mApp.getApplicationContext());
		stepDataDao = DaoManager.getDao(StepDataDao.class, App.mApp.getApplicationContext());
		this.standard_AD = standard_AD;
		this.standard_BD = standard_BD;
		this.standard_BS = standard_BS;
	}

	public int getColor(String result) {
		int color = R.color.textColor_blue3;// 默认颜色
		// Any result not listed here keeps the default blue.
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

		// Only the exact task name "随机" takes this branch. Any other name, including one that
		// merely contains it, falls to the per-period rules, where a null taskName throws.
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
				// The post-meal checks compare against these codes: breakfast against AI-00000079,
				// lunch against AI-00000083, dinner against AI-00000084. A missing record or a
				// failed query counts as on target.
				if (taskName.contains("早餐后")) {
					CustArchiveValueOld custArchiveValueOld = null;
					try {
						custArchiveValueOld = custArchiveValueOldDao.queryToadyByCode("AI-00000079");
					} catch (SQLException e) {
						e.printStackTrace();
					}
					if(custArchiveValueOld!=null){
						String value=custArchiveValueOld.getValue();
						float wakeUpBloodGulcose=Float.parseFloat(value);
						// The stored reading must parse as a float; a value that is not numeric
						// throws NumberFormatException, which is not caught here.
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
				if (taskName.contains("睡前")) {
					damage = sleepLower;
                } else {
                    damage = low;
                }
			}else if ("轻度升高".equals(result)||"中度升高".equals(result)||"轻中度升高".equals(result)||"偏高".equals(result)) {
				damage="";
			} else if ("重度升高".equals(result)) {
				damage = reallyHigh;
			} else if (result.contains("糖尿病")) {
				damage = diabetes;
			} 
		}
		return damage;
	}

	public boolean getIsShowNext(String result,String damage){
		if ("达标".equals(result)) {// 达标
			// Must match the reallyHigh1 text in getDamage exactly. Editing either string silently
			// stops the "on target but rose too much" case from showing the next step.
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
        // "低" is tested before "高", so a result containing both gets the low-sugar text. "达标"
        // contains neither and gets the fluctuation text. A null result throws.
        if (result.contains("低")) {
        	mTips="结合血糖值判断，您血糖偏低的原因如下:";
		} else if(result.contains("高")){
			mTips="结合血糖值判断，您血糖高的原因如下:";
		}else{
			mTips="经过分析，您血糖波动大的原因如下：";
		}
		return mTips;
	}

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
			// Readings are limited to the calendar day of myDate. Only the first record per code
			// is kept.
			HashMap<String, List<MyValueOldBean>> valueBetweenTime = custArchiveValueOldDao.getValueBetweenTime(start, end, allTodayCodes);
			// 每个编码取当天的第一条记录
			for (Map.Entry<String, List<MyValueOldBean>> entry : valueBetweenTime.entrySet()) {
				if (entry.getValue() != null && entry.getValue().size() > 0) {
					todayStringHashMap.put(entry.getKey(), entry.getValue().get(0).getValue());
				}
			}
			custArchiveValueOldDao.queryAllToadyByCode(codes);
			// These lookups, and the step data below, are not bounded by myDate. The step query
			// uses the current date.
			valueByItemCode = custArchiveValueOldDao.getValueByItemCode(allSerchCodes);
			todayStepSituation = DaoManager.getDao(EffectiveStepDataDao.class, App.getApp()).getQueryByWhere(todayString);
		} catch (Exception e) {
			e.printStackTrace();
		}
		HashSet<BloodSugerTipBean> showString = getShowString(bloodSugarValue, taskName, todayStringHashMap, valueByItemCode, result, todayStepSituation, damage);
		return showString;
	}
}
