/*
 * Grades a condition by turning stored item answers and diet and blood-sugar checks into booleans,
 * then handing them to the inherited getLevel. getGrade first resolves a start date. It then asks
 * the BloodPressureBloodSugar and Eat helpers, obtained through getBaseLogic, whether named
 * findings exist, and reads three answers from itemValuesLatest. The flags are split into a belong
 * list and an addInfo list and passed with the wj answer and an empty relevance map.
 * getLogicForParams names the same two helper classes.
 */
package com.pellator.tygj.utilLogic.healthStatus.gradeInfo.diseaseGradeInfo;

import android.text.TextUtils;

import com.pellator.tygj.db.entity.MeatWeight;
import com.pellator.tygj.utilLogic.DateUtil;
import com.pellator.tygj.utilLogic.ILogic;
import com.pellator.tygj.utilLogic.evaluateNew.BloodPressureBloodSugar;
import com.pellator.tygj.utilLogic.evaluateNew.Eat;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

public class Fx_DJ extends Base_DJ{
	public String getGrade(List<MeatWeight> meaList) {
		String startDateHistory = getStartDateHistory();
		SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");
		// When no history start date is stored, the date from DateUtil.dateAddDays on today with
		// -30 is used instead.
		if (TextUtils.isEmpty(startDateHistory)) {
			startDateHistory = DateUtil.dateAddDays(new Date(), -30);
		}
		// If the stored or fallback date fails to parse, startDate keeps this value, which is the
		// current moment.
		Date startDate = new Date();
		try {
			startDate = df.parse(startDateHistory);
		} catch (ParseException e) {
			e.printStackTrace();
		}
		BloodPressureBloodSugar bub = getBaseLogic(BloodPressureBloodSugar.class);
		boolean xtcxg = bub.isExist("血糖持续高", startDate);
		
		Eat eat = getBaseLogic(Eat.class);
		boolean cbnssw = eat.isExist("吃不耐受的食物",null, null);
		
		//超声左室内径增
		boolean cslsw = "2".equals(itemValuesLatest.get("AI-00001474"));
		//无常饮酒
		boolean wcysj = "Y".equals(itemValuesLatest.get("AI-00000939"));
		boolean cts = eat.isExist("吃甜食",null, null);
		// Only this check receives the meat-weight list passed into getGrade; the other Eat checks
		// get null for both extra arguments.
		boolean crd = eat.isExist("吃肉多",null, meaList);
		boolean cdwy = eat.isExist("吃动物油",null, null);
		boolean ccdwnz = eat.isExist("常吃动物内脏",null, null);
		boolean cyzsp = eat.isExist("吃油炸食品",null, null);
		boolean ycb = eat.isExist("油超标",null, null);
		// A missing answer gives false, because the literal is compared against the map value, so
		// no null check is needed.
		boolean wj = "Y".equals(itemValuesLatest.get("AI-00001356"));
		
        ArrayList<Boolean> belong = new ArrayList<Boolean>();
        belong.add(xtcxg);//血糖持续高
        belong.add(cslsw);//超声左室内径增
        belong.add(cts);//吃甜食
        belong.add(crd);//吃肉多
        belong.add(cdwy);//吃动物油
        belong.add(ccdwnz);//常吃动物内脏
        belong.add(cyzsp);//吃油炸食品
        belong.add(ycb);//油超标
        ArrayList<Boolean> addInfo = new ArrayList<Boolean>();
        addInfo.add(cbnssw);//吃不耐受的食物
        addInfo.add(wcysj);// 无常饮酒
        HashMap<String, Integer> infoRelevance = new HashMap<String, Integer>();
        
		String grade = null;
		try {
			// A ParseException from getLevel is printed, and null is returned instead of a grade.
			grade = getLevel(wj, infoRelevance, addInfo, belong);
		} catch (ParseException e) {
			e.printStackTrace();
		}
		return grade;
	}

	@Override
	public ILogic[] getLogicForParams() {
		return new ILogic[]{new BloodPressureBloodSugar(),new Eat()};
	}
}
