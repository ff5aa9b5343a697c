package com.pellator.tygj.util;
import android.text.TextUtils;
import com.pellator.tygj.bean.BloodSugerTipBean;
import com.pellator.tygj.stepfunction.step.pojo.EffectiveStepData;
import com.pellator.tygj.utilLogic.DateUtil;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;

/**
 * Turns one blood sugar reading, graded by time slot and result, into a set of tips. It also saves
 * follow-up measurement entries through saveAndupdateTree.
 */
public class BloodSugarAnalyzeUtil {
	/** 随机测血糖 */
	private String suijicode = "AI-00000402";

	/** 睡前 */
	private String[] sleepfrontCodes =new String[]{"AI-00000085"};
	/** 早餐后、午餐后、晚餐后 */
	private String[] behindCodes=new String[]{"AI-00000080","AI-00000081","AI-00000082"};
	/** 早餐前、午餐前、晚餐前、夜间 */
	private String[] frontCodes=new String[]{"AI-00000079","AI-00000083","AI-00000084","AI-00000359"};

	/**
	 * Ordered breakfast, lunch, dinner, matching the three reads below.
	 */
	private String[] stapleFoodS=new String[]{"AI-00001236","AI-00001237","AI-00001238"};

	/**
	 * Sixteen option codes, indexed 0..15 to pair with s0..s15. The literal codes used in the
	 * branches are entries of this array, for example AI-00001244 is index 2 and AI-00001254 is
	 * index 12. A code not kept here never reaches the summary bean.
	 */
	private String[] allChosedOptions =new String[]{"AI-00001242", "AI-00001243", "AI-00001244", "AI-00001245","AI-00001246"
			, "AI-00001247", "AI-00001248", "AI-00001249","AI-00001250", "AI-00001251", "AI-00001252", "AI-00001253","AI-00001254", "AI-00001255", "AI-00001256", "AI-00001257"};
	/**
	 * Same breakfast, lunch, dinner order as stapleFoodS, but these are read from valueByItemCode
	 * instead of today's map.
	 */
	private String[] eatTimes=new String[]{"AI-00001137","AI-00001138","AI-00001139"};

	/**
	 * Index 7 is the same code as frontCodes[3], the 夜间 slot. The fasting branches look it up in
	 * today's map to decide how a high fasting value is handled.
	 */
	private String[] bloodSugercodes =new String[]{"AI-00000079","AI-00000080","AI-00000083","AI-00000081",
			"AI-00000084","AI-00000082","AI-00000085","AI-00000359"};

	// 根据测量时段和结果生成血糖提示集合，末尾附加一条与选中项对应的提示
	private HashSet<BloodSugerTipBean> getShowString(float bloodSugarValue,String standard,HashMap<String,String> todayStringHashMap,HashMap<String,String> valueByItemCode,
									 String result,List<EffectiveStepData> todayStepSituation,String damage)
	{
		// The result label is normalised before the lookup key is built. For example, standard
		// "空腹" with result "偏高" gives the key 空腹血糖轻中度升高, and "2型糖尿病?" becomes 重度升高. Any other
		// result is used unchanged.
		if ("偏高".equals(result)) {
			result = "轻中度升高";
		} else if ("2型糖尿病?".equals(result)) {
			result = "重度升高";
		}
		String standard1 = standard + "血糖" + result;

		// Whether two equal-looking tips collapse into one depends on the equals and hashCode of
		// BloodSugerTipBean.
		HashSet<BloodSugerTipBean> stringArrayList=new HashSet<BloodSugerTipBean>();
		//纯步数推送的key标识，可能有多个
		HashSet<String> stepTip=new HashSet<>();


		// s0..s15 hold today's selected text for allChosedOptions[0..15] in the same order. The
		// summary loop at the end depends on this index pairing.
		String s0 =null,s1=null,s2=null,s3=null,s4=null,s5=null,s6=null,s7=null,s8=null,s9=null,s10=null,s11=null,s12=null,s13=null,s14=null,s15=null;
		/*** 主食 */
		String morningSituation = todayStringHashMap.get(stapleFoodS[0]);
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
		// valueByItemCode may be null. The three meal times then stay null and are passed on to
		// the helpers as null.
		if (valueByItemCode != null) {
			morningEatTime=valueByItemCode.get(eatTimes[0]);
			lunchEatTime=valueByItemCode.get(eatTimes[1]);
			dinnerEatTime=valueByItemCode.get(eatTimes[2]);
		}

		// Branches are tested in order and only the first matching key runs. A key that matches
		// none adds nothing but the summary bean. This includes every pre-meal 达标 key, and
		// post-meal 达标 with any other damage text.
		if ("睡前血糖正常偏低".equals(standard1)) {
			if (bloodSugarValue < 5.5) {
				stringArrayList.add(new BloodSugerTipBean("睡前加餐,选择含碳水化合物较多的食物\n可选：200毫升牛奶、100毫升酸奶、1片全麦面包、2片苏打饼干、1个拳头大的水果等。",2));
			}
			getNightEtc(todayStringHashMap,valueByItemCode, stringArrayList,stepTip);
		}
		else if ("睡前血糖低".equals(standard1)) {
			// This branch is already the 低 result, yet the 15 g sugar tips and both remeasurement
			// entries appear only below 3.9. The night helper runs either way.
			if (bloodSugarValue < 3.9) {
				stringArrayList.add(new BloodSugerTipBean("马上进食含15克糖的食品！\n可选：1匙糖或2-3块糖，3片安糖、250mL可乐/橙汁、30g面包等。",2));
				stringArrayList.add(new BloodSugerTipBean("15分钟后测血糖。",2));

				String codeOfCourse=suijicode;
				String courseTitle="随机";
				String courseText="由于您刚刚【睡前血糖低】,请在进食15克糖之后15分钟再次测量血糖，避免夜间低血糖引发心脑血管意外等严重后果";

				// A random-slot measurement is saved for now. Then the bedtime slot is saved for
				// the date getDateByDay(new Date(), 1) returns, with text that speaks of 昨日.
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
				String courseCode=frontCodes[3];
				courseTitle="夜间";
				courseText="您昨日夜间出现低血糖，管家需要了解它是偶发的还是规律的，这对于调整治疗方案非常重要！-加测血糖是因为您的上次夜间低血糖，低血糖可造成脑组织损伤，对身体伤害非常大，请一定记得测！-加测血糖是因为您上次夜间低血糖，夜间低血糖或可致命，监测非常重要，避免延误病情。";

				saveAndupdateTree(measureDate,courseCode, courseTitle,courseText);
			}

			getNightEtc(todayStringHashMap,valueByItemCode, stringArrayList,stepTip);
		}
		else if ("空腹血糖正常偏低".equals(standard1)) {
			if (bloodSugarValue < 4.4) {
				stringArrayList.add(new BloodSugerTipBean("马上吃早饭",2));
			}
			// Unlike the pre-meal 低 branches, both fasting-low results save a 夜间 remeasurement
			// whatever the value.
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
			// The dinner helper receives the lunch staple-food answer and the lunch and dinner
			// times, not today's map.
			getDinnerEtc(lunchSituation,lunchEatTime, dinnerEatTime,stringArrayList,todayStepSituation,stepTip);
		}
		else if ("晚餐前血糖低".equals(standard1)) {
			if (bloodSugarValue < 3.9) {
				stringArrayList.add(new BloodSugerTipBean("马上进食含15克糖的食品\n可选：1匙糖、3片安糖、250mL可乐/橙汁、30g面包等。",2));
				Date    measureDate=DateUtil.getDateByDay(new Date(),1);
				String courseCode=frontCodes[2];
				String courseTitle="晚餐前";
				String courseText="您昨日晚餐前出现低血糖，管家需要了解它是偶发的还是规律的，这对于调整治疗方案非常重要！-加测血糖是因为您的晚餐前出现低血糖，低血糖可造成脑组织损伤，对身体伤害非常大，请一定记得测！-加测血糖是因为您的晚餐前出现低血糖，及时监测，有助于了解病情，避免延误病情。";

				saveAndupdateTree(measureDate,courseCode, courseTitle,courseText);
			}
			getDinnerEtc(lunchSituation,lunchEatTime, dinnerEatTime,stringArrayList,todayStepSituation,stepTip);
		}
		else if ("睡前血糖轻中度升高".equals(standard1)) {
			stringArrayList.add(new BloodSugerTipBean("睡前不吃任何食物！",2));
			String codeOfChoose="AI-00001254";
			// getSleepEtc gets dinner data and option AI-00001254 (index 12). The 夜间 branches
			// below pass AI-00001256 (index 14) instead.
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
			// A missing key gives null, which TextUtils.isEmpty treats like an empty string. Both
			// cases take the no-night-reading branch.
			if (todayStringHashMap != null) {
				hsCrp = todayStringHashMap.get(bloodSugercodes[7]);
			}
			if (!TextUtils.isEmpty(hsCrp)) {
				String oondemader = getStand(hsCrp,bloodSugercodes[7]);
				// The label from getStand is matched against exactly five values. Any other label,
				// or null, adds nothing at all for this fasting result.
				if ("达标".equals(oondemader)||"轻中度升高".equals(oondemader)||"重度升高".equals(oondemader)) {
					// "x1" and "x2" are not entries of allChosedOptions, so a tip carrying either
					// code never updates the summary bean.
					String codeOfChoose="x2";
					getSleepEtc(dinnerSituation, dinnerEatTime, stringArrayList,todayStepSituation,stepTip,codeOfChoose);
				} else if ("低".equals(oondemader)||"正常偏低".equals(oondemader)) {
					// Only a value of 15 or more adds the no-exercise tip and the "zhihui" key
					// here.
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
					// hsCrp has only been checked for emptiness. A stored night value that does
					// not parse as a float makes parseFloat throw NumberFormatException out of
					// this method.
					if (Float.parseFloat(hsCrp) < 5) {
						// Type 1 here, while every other tip built in this method uses type 2.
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
			String codeOfChoose="AI-00001246";
			// Before lunch, the breakfast staple answer and the breakfast and lunch times are
			// used. The pre-dinner branches below use the lunch answer with the lunch and dinner
			// times.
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

			if (bloodSugarValue < 3.9) {
				stringArrayList.add(new BloodSugerTipBean("马上进食含15克糖的食品\n可选1匙糖、3片安糖、250mL可乐/橙汁、30g面包等；",2));
				stringArrayList.add(new BloodSugerTipBean("15分钟后测血糖；",2));
				stringArrayList.add(new BloodSugerTipBean("1小时后加餐!\n可选含碳水化合物较多的食物，如：200毫升牛奶、100毫升酸奶、1片全面面包、2片苏打饼干、1个拳头大的水果等！",2));
				String codeOfChoose=suijicode;
				String courseTitle="随机";
				String courseText="由于您刚刚【早餐后血糖低】,请在进食15克糖之后15分钟再次测量血糖，避免午餐前血糖低";

				saveAndupdateTree(new Date(), codeOfChoose, courseTitle, courseText);
			}

			// Post-meal 低 results always save a remeasurement for the same slot on the
			// getDateByDay date. The immediate random one is saved only below 3.9.
			Date measureDate=DateUtil.getDateByDay(new Date(),1);
			String courseCode=behindCodes[0];
			String courseTitle="早餐后";
			String courseDetail="您昨日早餐后出现低血糖，管家需要了解它是偶发的还是规律的，这对于调整治疗方案非常重要！"+
					"-加测血糖是因为您的上次早餐后出现低血糖，低血糖可造成脑组织损伤，对身体伤害非常大，请一定记得测！"+
					"-加测血糖是因为您的上次早餐后出现低血糖，及时监测，可判断是否需要增加进食量，避免延误病情。";

			saveAndupdateTree(measureDate, courseCode, courseTitle, courseDetail);

			String codeOfChoose="AI-00001245";
			getMorningLowEtc(morningSituation,morningEatTime, stringArrayList,todayStepSituation,codeOfChoose);
		}
		else if ("早餐后血糖正常偏低".equals(standard1)) {
			// The < 5 and >= 5 tests together cover every number; only NaN gets neither snack tip.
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
			// Strictly above 12, so a value of exactly 12 gets no walking tip.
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
				// Only the snack answers "3" and "0" give the low-calorie snack tip. Any other
				// answer, or an empty or missing one, gives the no-snack tip.
				if ("3".equals(snack) || "0".equals(snack)) {
					stringArrayList.add(new BloodSugerTipBean("上午加餐时，可选择西红柿，黄瓜等热量低的食物。",2));
				} else {
					stringArrayList.add(new BloodSugerTipBean("上午不加餐！",2));

				}
			} else {
				stringArrayList.add(new BloodSugerTipBean("上午不加餐！",2));

			}
			String codeOfChoose="AI-00001244";
			// The last argument is false only in the >= 20 branches, which have already added the
			// no-exercise tip. Every other call passes true.
			getCommonEtc (morningSituation, morningEatTime, lunchEatTime, stringArrayList,todayStepSituation,stepTip, codeOfChoose,false);
		}
		else if ("早餐后血糖重度升高".equals(standard1) && bloodSugarValue < 20) {
			// Below 16.7 the walking tip is added. From 16.7 up to 20 it is not, and at 20 or more
			// the no-exercise branch above applies instead.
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
			String codeOfChoose=allChosedOptions[10];
			// There is no later meal after dinner, so 23:59 is passed as the time that closes the
			// window.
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
			// Uses allChosedOptions[6], the same code the other lunch-after branches pass as
			// AI-00001248.
			getCommonEtc (morningSituation, lunchEatTime, dinnerEatTime, stringArrayList,todayStepSituation,stepTip,codeOfCourse,true);
		}
		else if ("晚餐后血糖达标".equals(standard1) && "易引起血管病变，导致心梗、脑梗等意外发生！".equals(damage)) {
			String codeOfCourse=allChosedOptions[10];
			getCommonEtc(morningSituation, dinnerEatTime, "23:59", stringArrayList,todayStepSituation,stepTip,codeOfCourse,true);
		}
		// 汇总：按提示中带的选项代码取对应的选中内容
		BloodSugerTipBean  bloodSugerTipBean=new BloodSugerTipBean("",6);
		// Each tip whose code is one of allChosedOptions overwrites both the tip and the code of
		// the summary bean. When several tips carry option codes, the last one visited wins.
		// HashSet iteration does not follow insertion order, so which code wins does not depend on
		// the order the branches added their tips.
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
		// The summary bean is added only after the loop ends. Adding to the set while iterating it
		// would make the HashSet iterator throw ConcurrentModificationException.
		stringArrayList.add(bloodSugerTipBean);
		return  stringArrayList;
	}


}
