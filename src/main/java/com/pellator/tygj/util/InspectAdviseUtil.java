/*
 * Turns a map of archive values keyed by code strings into health-check advice, each advice being
 * an InspectAdviseBean with a cause text, a cycle text, a project string and a list of
 * InspectProjectBean entries. Every public method first stores its map in the shared field mMap.
 * It then reads values only through the private helpers, walks an ordered if/else chain to pick
 * one cause and cycle, and finally builds the beans. Each project entry takes its measure date
 * from the archive values of the codes it names. Calls on one instance replace each other's map,
 * so a method's reads always see the map passed to the latest call.
 */
package com.pellator.tygj.util;

import android.text.TextUtils;

import com.pellator.tygj.app.App;
import com.pellator.tygj.bean.InspectAdviseBean;
import com.pellator.tygj.bean.InspectProjectBean;
import com.pellator.tygj.db.DaoManager;
import com.pellator.tygj.db.dao.CustArchiveValueOldDao;
import com.pellator.tygj.db.entity.CustArchiveValueOld;
import com.pellator.tygj.utilLogic.standard.AgeUtil;
import com.pellator.tygj.utilLogic.standard.BMIIndicatorStandard;
import com.pellator.tygj.utilLogic.standard.DBPIndicatorStandard;
import com.pellator.tygj.utilLogic.standard.HbIndicatorStandard;
import com.pellator.tygj.utilLogic.standard.SBPIndicatorStandard;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

/**
 * 检查建议util
 */
public class InspectAdviseUtil {

	/**
	 * Map shared by all helpers; each public advice method assigns it before its first helper
	 * call, so the helpers must not be used before one of those methods has run.
	 */
	private HashMap<String, CustArchiveValueOld> mMap;

	/**
	 * 根据维码找检查时间
	 */
	private Date findMeasureDate(String code) {
		// A missing code or an entry without a measure date both yield null, which callers treat
		// as "no date to show".
		CustArchiveValueOld valueOld = mMap.get(code);
		if (valueOld != null && valueOld.getMeasureDate() != null) {
			return valueOld.getMeasureDate();
		}
		return null;
	}

	/**
	 * 根据维吗读值-空值-空串
	 */
	private String getValueText(String code) {
		// Starts from "" so that a missing entry or a null value gives "", letting callers use
		// equals on the result without a null check.
		String v = "";
		CustArchiveValueOld valueOld = mMap.get(code);
		if (valueOld != null && valueOld.getValue() != null) {
			v = valueOld.getValue();
			if (TextUtils.isEmpty(v)) {
				v = "";
			}
		}
		return v;
	}

	/**
	 * 根据维吗定Y
	 */
	private boolean isYesValue(String code) {
		// Only the exact, case-sensitive string "Y" counts; a missing entry, an empty value or any
		// other text gives false.
		CustArchiveValueOld valueOld = mMap.get(code);
		if (valueOld != null && !TextUtils.isEmpty(valueOld.getValue())
				&& "Y".equals(valueOld.getValue())) {
			return true;
		}
		return false;
	}

	/**
	 * 设置检查项目对象（项目、建议周期、涉及的维码）
	 */
	private InspectProjectBean getInspectProject(String projectName,
			String cycle, String... codes) {
		// Copies the cycle and project name as given, then attaches the measure date found for the
		// listed codes.
		InspectProjectBean pBean = new InspectProjectBean();
		pBean.setCycle(cycle);
		pBean.setProject(projectName);
		
		Date mDate;
		// Each non-null date overwrites the previous one, so the last listed code with a date
		// wins; for codes {A, B} where both have dates, B's date is kept, and with no dates the
		// bean keeps no measure date at all.
		for (String code : codes) {
			mDate = findMeasureDate(code);
			if (mDate != null) {
				pBean.setMeasureDate(mDate);
			}
		}
		return pBean;
	}

	/**
	 * 糖化血红蛋白建议
	 */
	public InspectAdviseBean getHBA1CInspectAdvise(
			HashMap<String, CustArchiveValueOld> valueMap) {
		// A null map returns null before mMap is touched, so the previous map stays in place.
		if (valueMap == null){
			return null;
			}
		// From here on the helpers read this map.
		mMap = valueMap;
		InspectAdviseBean abean = null;
		String cause = null;
		String cycle = null;
		String projects = "糖化血红蛋白";
		String type = getValueText("AI-00000072");
		String hba1c = getValueText("AI-00000087");
		// Both AI-00000072 and AI-00000087 must be non-empty; the cycle is set to 3个月 even when
		// AI-00000072 holds a value other than 1, 2 or 3, but then cause stays null and the method
		// returns null.
		if (!TextUtils.isEmpty(type) && !TextUtils.isEmpty(hba1c)) {
			if ("1".equals(type) || "2".equals(type)) {
				cause = "患有糖尿病";
			} else if ("3".equals(type)) {
				cause = "处于糖尿病前期";
			}
			cycle = "3个月";
		}
		// The bean is built only when a cause was chosen, so a null return means no advice for
		// this item.
		if (cause != null) {
			abean = new InspectAdviseBean();
			List<InspectProjectBean> plist = new ArrayList<>();
			// The single project entry takes its date from AI-00000087 only.
			InspectProjectBean pbean = getInspectProject("糖化血红蛋白", cycle,
					"AI-00000087");
			plist.add(pbean);
			abean.setCause(cause);
			abean.setCycle(cycle);
			abean.setProjects(projects);
			abean.setPList(plist);
		}
		return abean;
	}

	/**
	 * 骨密度建议
	 */
	public InspectAdviseBean getBMDInspectAdvise(
			HashMap<String, CustArchiveValueOld> valueMap) {
		if (valueMap == null){
			return null;
			}
		mMap = valueMap;
		InspectAdviseBean abean = null;
		String cause = null;
		String cycle = null;
		String projects = "骨密度";

		String valueT = getValueText("AI-00000410");
		// An empty AI-00000410 leaves t at 0, which fails both t <= -2 and the range -2 < t < -1,
		// so such a record can only reach the later branches; a non-numeric value makes
		// parseDouble throw NumberFormatException out of the method.
		double t = 0;
		if (!TextUtils.isEmpty(valueT)) {
			t = Double.parseDouble(valueT);
		}

		// Age stays 0 when AI-00000388 is empty, which later counts as under 50.
		int age = 0;
		if (!TextUtils.isEmpty(getValueText("AI-00000388"))) {
			age = AgeUtil.getAge(getValueText("AI-00000388"));
		}

		// The branches are tried in order, and the first match decides. For example, t = -2.5
		// picks the 6个月 osteoporosis advice, and t = -1.5 reaches the low-bone-mass branch. In the
		// nested tests, A && B || C parses as (A && B) || C, so age >= 50 alone is enough for the
		// first inner case.
		if (isYesValue("AI-00000015") || isYesValue("AI-00001208") || t <= -2) {
			cause = "患有骨质疏松症";
			cycle = "6个月";
		} else if (isYesValue("AI-00000354") || (t < -1 && t > -2)) {
			// 骨量低下
			if ("2".equals(getValueText("AI-00000330"))
					&& isYesValue("AI-00000016") || age >= 50) {
				// Reached when AI-00000330 is "2" with AI-00000016 set to Y, or when age is at
				// least 50. For example, age 55 gives 6个月 here whatever AI-00000330 holds.
				cause = "骨量低下，且绝经后妇女或年龄≥50岁";
				cycle = "6个月";
			} else if ("2".equals(getValueText("AI-00000330"))
					&& !isYesValue("AI-00000016") || age < 50) {
				cause = "骨量低下，且未绝经女性或年龄＜50岁";
				cycle = "12个月";
			}
		} else if (new SuspectedIllUtil().suspectedGIPO(valueMap)){
			if ("2".equals(getValueText("AI-00000330"))
					&& isYesValue("AI-00000016") || age >= 50) {
				cause = "属于骨质疏松高危人群，且绝经后妇女或年龄≥50岁";
				cycle = "6个月";
			} else if ("2".equals(getValueText("AI-00000330"))
					&& !isYesValue("AI-00000016") || age < 50) {
				cause = "属于骨质疏松高危人群，且未绝经女性或年龄＜50岁";
				cycle = "12个月";
			}
		} else if ("1".equals(getValueText("AI-00000072"))
				|| "2".equals(getValueText("AI-00000072"))
				|| "3".equals(getValueText("AI-00000072"))) {
			// With no T-score, AI-00000072 values 1 to 3 give 6个月. With a T-score, only t >= -1
			// leads to 12个月, because lower scores were caught above.
			if (TextUtils.isEmpty(getValueText("AI-00000410"))) {
				if ("1".equals(getValueText("AI-00000072"))
						|| "2".equals(getValueText("AI-00000072"))) {
					cause = "患有糖尿病";
				} else if ("3".equals(getValueText("AI-00000072"))) {
					cause = "处于糖尿病前期";
				}
				cycle = "6个月";
			} else {
				// For example, t = 0.5 with AI-00000072 "3" gives the 处于糖尿病前期 cause with a 12个月
				// cycle.
				if (t >= -1) {
					if ("1".equals(getValueText("AI-00000072"))
							|| "2".equals(getValueText("AI-00000072"))) {
						cause = "患有糖尿病";
					} else if ("3".equals(getValueText("AI-00000072"))) {
						cause = "处于糖尿病前期";
					}
					cycle = "12个月";
				}
			}

		}
		// The single project entry is dated from AI-00000410.
		if (cause != null) {
			abean = new InspectAdviseBean();
			List<InspectProjectBean> plist = new ArrayList<>();
			InspectProjectBean pbean = getInspectProject((projects), cycle,
					"AI-00000410");
			plist.add(pbean);
			abean.setCause(cause);
			abean.setCycle(cycle);
			abean.setProjects(projects);
			abean.setPList(plist);
		}
		return abean;
	}

	/**
	 * 血尿酸建议
	 */
	public InspectAdviseBean getUAInspectAdvise(
			HashMap<String, CustArchiveValueOld> valueMap) {
		if (valueMap == null){
			return null;
			}
		mMap = valueMap;
		InspectAdviseBean abean = null;
		String cause = null;
		String cycle = null;
		String projects = "血尿酸";

		// An empty AI-00000381 leaves ua at 0, so neither numeric threshold can match and only the
		// Y flags or the later branches apply.
		double ua = 0;
		if (!TextUtils.isEmpty(getValueText("AI-00000381"))) {
			ua = Double.parseDouble(getValueText("AI-00000381"));
		}

		// Any of the four Y flags picks the 3个月 advice before any numeric test runs.
		if (isYesValue("AI-00000428") || isYesValue("AI-00000427")
				|| isYesValue("AI-00000426") || isYesValue("AI-00000425")) {
			cause = "有无症状高尿酸血症";
			cycle = "3个月";
		} else if (isYesValue("AI-00000318")
				|| (getValueText("AI-00000330").equals("1") && ua >= 360)
				|| (getValueText("AI-00000330").equals("2") && ua >= 420)) {
			// 男性尿酸≥360，女性尿酸≥420
			cause = "有无症状高尿酸血症";
			cycle = "6个月";
		} else if (new SuspectedIllUtil().suspectedUA(valueMap)){
			cause = "属于高尿酸高危人群";
			cycle = "6个月";
		} else if (getValueText("AI-00000072").equals("1")
				|| getValueText("AI-00000072").equals("2")
				|| getValueText("AI-00000072").equals("3")) {
			// Both arms of this test choose the same cause from the AI-00000072 value, so whether
			// AI-00000381 is empty does not change the result; "3" gives the pre-diabetes text and
			// "1" or "2" give the diabetes text.
			if (TextUtils.isEmpty(getValueText("AI-00000381"))) {
				if (getValueText("AI-00000072").equals("3")) {
					cause = "处于糖尿病前期";
				} else {
					cause = "患有糖尿病";
				}
			} else {
				if (getValueText("AI-00000072").equals("3")) {
					cause = "处于糖尿病前期";
				} else {
					cause = "患有糖尿病";
				}
			}

			// Every AI-00000072 case reaching this point gets 3个月.
			cycle = "3个月";
		}
		if (cause != null) {
			abean = new InspectAdviseBean();
			List<InspectProjectBean> plist = new ArrayList<>();
			InspectProjectBean pbean = getInspectProject((projects), cycle,
					"AI-00000381");
			plist.add(pbean);
			abean.setCause(cause);
			abean.setCycle(cycle);
			abean.setProjects(projects);
			abean.setPList(plist);
		}

		return abean;
	}

	/**
	 * 体重建议
	 */
	public InspectAdviseBean getWeightInspectAdvise(
			HashMap<String, CustArchiveValueOld> valueMap) {
		if (valueMap == null){
			return null;
			}
		mMap = valueMap;
		InspectAdviseBean abean = null;
		String cause = null;
		String cycle = null;
		String projects = "体重";

		// Both AI-00000036 and AI-00000037 must be non-empty before the BMI standard is consulted;
		// otherwise the else branch gives the general 1次/月 advice.
		if (!TextUtils.isEmpty(getValueText("AI-00000036"))
				&& !TextUtils.isEmpty(getValueText("AI-00000037"))) {
			BMIIndicatorStandard bMIIndicatorStandard = StandardManagerUtil
					.getStandard(BMIIndicatorStandard.class);
			// Stays "" when StandardManagerUtil returns no standard, and "" matches none of the
			// named results, so that case ends in the final else with 1次/3天.
			String result = "";
			if (bMIIndicatorStandard != null) {
				result = bMIIndicatorStandard.getRelust();
			}
			// Results are compared as exact strings: 消瘦 and 超重 give 1次/周, 正常 gives 1次/月, and any
			// other text gives 1次/3天.
			if ("消瘦".equals(result)) {
				cause ="体重偏低可能导致贫血、免疫力低下、骨质疏松等，定期测体重有利于监测身体的健康状态，预防营养不良及营养缺乏症。";
				cycle = "1次/周";
			} else if ("正常".equals(result)) {
				cause ="体重是健康的风向标，体重过低和过高都不健康。定期测体重可早期发现身体异常，预防相关疾病。";
				cycle = "1次/月";
			} else if ("超重".equals(result)) {
				cause ="体重过高可能增加患高血压、血脂异常、冠心病、脑卒中的风险，定期测体重，有利于体重控制和预防常见慢性病。";
				cycle = "1次/周";
			} else {
				// The catch-all branch, also taken for an empty result string.
				cause ="肥胖是“万病之源”，不利于血糖控制，大幅度增加心血管疾病的发生风险，定期测体重，有利于减重和预防糖尿病并发症。";
				cycle = "1次/3天";
			}
		} else {
			// Used whenever either value is missing, so cause is always set and a non-null map
			// always yields a bean.
			cause ="体重是健康的风向标，体重过低和过高都不健康。定期测体重可早期发现身体异常，预防相关疾病。";
			cycle = "1次/月";
		}

		// Builds the project bean by hand rather than through getInspectProject, dating it from
		// AI-00000037 only.
		if (cause != null) {
			abean = new InspectAdviseBean();
			List<InspectProjectBean> plist = new ArrayList<>();
			InspectProjectBean pbean = new InspectProjectBean();
			pbean.setCycle(cycle);
			pbean.setProject(projects);
			
			Date dateW = findMeasureDate("AI-00000037");
			if (dateW != null) {
				pbean.setMeasureDate(dateW);
			}
			
			plist.add(pbean);
			abean.setCause(cause);
			abean.setCycle(cycle);
			abean.setProjects(projects);
			abean.setPList(plist);
		}
		return abean;
	}

	/**
	 * 腰围建议
	 */
	public InspectAdviseBean getWaistlineInspectAdvise(
			HashMap<String, CustArchiveValueOld> valueMap) {
		if (valueMap == null){
			return null;
			}
		mMap = valueMap;
		InspectAdviseBean abean = null;
		String cause = null;
		String cycle = null;
		String projects = "腰围";

		// An empty AI-00000268 gives 腰围无数据 with a 1个月 cycle and skips parsing.
		if (TextUtils.isEmpty(getValueText("AI-00000268"))) {
			cause = "腰围无数据";
			cycle = "1个月";
		} else {
			// With AI-00000330 empty, a single limit of 90 applies. For example, w = 92 gives 腰围超标
			// with a 1周 cycle.
			if (TextUtils.isEmpty(getValueText("AI-00000330"))) {
				double w = Double.parseDouble(getValueText("AI-00000268"));
				if (w < 90) {
					cause = "腰围正常";
					cycle = "1个月";
				} else if (w >= 90) {
					cause = "腰围超标，腹型肥胖";
					cycle = "1周";
				}
			} else {
				// Value "1" uses the limit 90 and "2" uses 85, so w = 88 is normal under "1" but
				// over the limit under "2". Any other value sets no cause and the method returns
				// null.
				double w = Double.parseDouble(getValueText("AI-00000268"));
				if (getValueText("AI-00000330").equals("1") && w < 90) {
					cause = "腰围正常";
					cycle = "1个月";
				} else if (getValueText("AI-00000330").equals("1") && w >= 90) {
					cause = "腰围超标，腹型肥胖";
					cycle = "1周";
				} else if (getValueText("AI-00000330").equals("2") && w < 85) {
					cause = "腰围正常";
					cycle = "1个月";
				} else if (getValueText("AI-00000330").equals("2") && w >= 85) {
					cause = "腰围超标，腹型肥胖";
					cycle = "1周";
				}
			}
		}
		if (cause != null) {
			abean = new InspectAdviseBean();
			List<InspectProjectBean> plist = new ArrayList<>();
			InspectProjectBean pbean = new InspectProjectBean();
			pbean.setCycle(cycle);
			pbean.setProject(projects);
			
			// The project date comes from AI-00000268, the same code whose value was measured.
			Date dateW = findMeasureDate("AI-00000268");
			if (dateW != null) {
				pbean.setMeasureDate(dateW);
			}
			
			plist.add(pbean);
			abean.setCause(cause);
			abean.setCycle(cycle);
			abean.setProjects(projects);
			abean.setPList(plist);
		}
		return abean;
	}

	/**
	 * 胃镜建议
	 */
	public InspectAdviseBean getStomachInspectAdvise(
			HashMap<String, CustArchiveValueOld> valueMap) {
		if (valueMap == null){
			return null;
			}
		mMap = valueMap;
		InspectAdviseBean abean = null;
		String cause = null;
		String cycle = null;
		String projects = "胃镜";

		// Any non-empty value in AI-00000345 counts, with no test on its content.
		if (!TextUtils.isEmpty(getValueText("AI-00000345"))) {
			cause = "患有消化性溃疡";
			cycle = "12个月";
		}

		if (cause != null) {
			abean = new InspectAdviseBean();
			List<InspectProjectBean> plist = new ArrayList<>();
			InspectProjectBean pbean = getInspectProject(("胃镜"), cycle,
					"AI-00000345");
			plist.add(pbean);
			abean.setCause(cause);
			abean.setCycle(cycle);
			abean.setProjects(projects);
			abean.setPList(plist);
		}
		return abean;
	}
	/**
	 * 血常规建议
	 */
	public InspectAdviseBean getCBCInspectAdvise(
			HashMap<String, CustArchiveValueOld> valueMap) {
		if (valueMap == null){
			return null;
			}
		mMap = valueMap;
		InspectAdviseBean abean = null;
		String cause = null;
		String cycle = null;
		String projects = "血常规"; 

		// 血常规
		if (!TextUtils.isEmpty(getValueText("AI-00001169"))
				|| !TextUtils.isEmpty(getValueText("AI-00000330"))) {
			// Entered when either AI-00001169 or AI-00000330 is non-empty. The standard is always
			// given the AI-00001169 text, which may be "".
			HbIndicatorStandard bMIIndicatorStandard = StandardManagerUtil
					.getStandard(HbIndicatorStandard.class);
			String result = "";
			if (bMIIndicatorStandard != null) {
				result = bMIIndicatorStandard.getRelust(getValueText("AI-00001169"));
			}
			// Only the four anemia grades produce advice; 极重度 and 重度 share the 1个月 cycle, and any
			// other result leaves cause null.
			if (result.equals("极重度贫血") || result.equals("重度贫血")) {
				cause ="重度贫血";
				cycle = "1个月";
			} else if (result.equals("中度贫血")) {
				cause ="中度贫血";
				cycle = "3个月";
			} else if (result.equals("轻度贫血")) {
				cause ="轻度贫血";
				cycle = "6个月";
			}

		}
		// The single project entry is dated from AI-00001169.
		if (cause != null) {
			abean = new InspectAdviseBean();
			List<InspectProjectBean> plist = new ArrayList<>();
			InspectProjectBean pbean = getInspectProject((projects), cycle,
					"AI-00001169");
			plist.add(pbean);
			abean.setCause(cause);
			abean.setCycle(cycle);
			abean.setProjects(projects);
			abean.setPList(plist);
		}
 
		return abean;
	}

	/**
	 * 神经功能检查建议
	 */
	public InspectAdviseBean getNerveInspectAdvise(
			HashMap<String, CustArchiveValueOld> map) {
		if (map == null){
			return null;
			}
		mMap = map;
		InspectAdviseBean abean = null;
		String cause = null;
		String cycle = null;
		String projects = "神经功能检查"; 

		// Age stays 0 when AI-00000388 is empty, so such records take the under-80 branch.
		int age = 0;
		if (!TextUtils.isEmpty(getValueText("AI-00000388"))) {
			age = AgeUtil.getAge(getValueText("AI-00000388"));
		}

		// Either flag is enough. Age 80 or more gives the longer 12个月 cycle and younger ages give
		// 6个月.
		if (isYesValue("AI-00000300") || isYesValue("AI-00001168")) {
			if (age >= 80) {
				cause = "患有末梢神经炎，且年龄≥80岁";
				cycle = "12个月";
			} else {
				cause = "患有末梢神经炎，且年龄＜80岁";
				cycle = "6个月";
			}
		} else if (new SuspectedIllUtil().suspectedPN(map)) {
			cause = "末梢神经炎高危人群";
			cycle = "12个月";
		}

		if (cause != null) {
			abean = new InspectAdviseBean();
			List<InspectProjectBean> plist = new ArrayList<>();
			// The date comes from AI-00000300 only, even when the advice was triggered by
			// AI-00001168.
			InspectProjectBean pbean = getInspectProject((projects), cycle,
					"AI-00000300");
			plist.add(pbean);
			abean.setCause(cause);
			abean.setCycle(cycle);
			abean.setProjects(projects);
			abean.setPList(plist);
		}
		return abean;
	} 

	/**
	 * 肾脏检查建议
	 */
	public List<InspectAdviseBean> getKidneyInspectAdvise(
			HashMap<String, CustArchiveValueOld> map) {
		if (map == null) {
			return null;
		}

		// Two independent advices are built: cause1, cycle1 and projects1 come from the staged
		// chain below, while cause2, cycle2 and projects2 come from the AI-00000428 flag.
		List<InspectAdviseBean> aBeanList;
		mMap = map;
		String cause1 = null;
		String cycle1 = null;
		String projects1 = null;

		String cause2 = null;
		String cycle2 = null;
		String projects2 = null;
		// Each numeric value defaults to 0 when empty, so an absent value never passes a ≥ test
		// but always passes a < test.
		double xy = 0;
		if (!TextUtils.isEmpty(getValueText("AI-00000454"))) {
			xy = Double.parseDouble(getValueText("AI-00000454"));
		}
		double xd = 0;
		if (!TextUtils.isEmpty(getValueText("AI-00000456"))) {
			xd = Double.parseDouble(getValueText("AI-00000456"));
		}
		double mxd = 0;
		if (!TextUtils.isEmpty(getValueText("AI-00000457"))) {
			mxd = Double.parseDouble(getValueText("AI-00000457"));
		}
		// Stage V is checked first, and any one of its four conditions suffices. For example,
		// AI-00000330 "2" with xd = 100 meets xd >= 98 and gives 1个月.
		if (getValueText("AI-0000028").equals("3") || mxd >= 7.2
				|| (getValueText("AI-00000330").equals("1") && xd >= 107)
				|| (getValueText("AI-00000330").equals("2") && xd >= 98)) {
			cause1 = "处于糖尿病肾病V期";
			projects1 = "尿蛋白、肾功能";
			cycle1 = "1个月";
		} else if (getValueText("AI-0000028").equals("2") || xy > 200) {
			cause1 = "处于糖尿病肾病IV期";
			projects1 = "尿蛋白、肾功能";
			cycle1 = "3个月";
		} else if (getValueText("AI-00000455").equals("3")
				|| getValueText("AI-00000455").equals("4")
				|| getValueText("AI-00000455").equals("5")
				|| getValueText("AI-00000455").equals("6")) {
			// Reached when AI-00000455 is 3 to 6 and stage V and IV did not match. A record here
			// can still pass the tests below only if the first two branches already failed, so it
			// gets stage IV with 3个月 or no cause at all.
			if (mxd < 7.2) {
				if ((getValueText("AI-00000330").equals("1") && xd < 107)
						|| (getValueText("AI-00000330").equals("2") && xd < 98)) {
					cause1 = "处于糖尿病肾病IV期";
					projects1 = "尿蛋白、肾功能";
					cycle1 = "3个月";
				}
			}
		} else if (getValueText("AI-0000028").equals("1") || (xy > 20 && getValueText("AI-00000455").equals("1"))) {
			cause1 = "处于糖尿病肾病III期";
			projects1 = "尿微量蛋白、尿蛋白、肾功能";
			cycle1 = "6个月";
		} else if (isYesValue("AI-00000280")) {
			cause1 = "有糖尿病肾病";
			projects1 = "尿微量蛋白、尿蛋白、肾功能";
			cycle1 = "6个月";
		} else if (getValueText("AI-00000455").equals("2")) {
			cause1 = "尿蛋白弱阳性，怀疑您有肾脏问题";
			projects1 = "尿微量蛋白、尿蛋白、肾功能";
			cycle1 = "6个月";
		}

		// The gout advice is decided separately, so it can coexist with any stage chosen above.
		if (isYesValue("AI-00000428")) {
			cause2 = "有痛风性肾病";
			projects2 = "肾功能";
			cycle2 = "3个月";
		}
 
		// 两项建议都有时：周期较短则合并为一条，否则肾功能只在痛风建议中检查
		if (!TextUtils.isEmpty(projects2) && !TextUtils.isEmpty(projects1)){
			if (cycle1.equals("1个月") || cycle1.equals("3个月")){
				cause2 = null;
				cycle2 = null;
				projects2 = null;
				cause1 = cause1 + "，痛风性肾病";
			}else {
				projects1 = "尿微量蛋白、尿蛋白";
			}
		}
 
 
		// The diabetes fallback runs only when neither advice was set.
		if (TextUtils.isEmpty(cause1) && TextUtils.isEmpty(cause2)) {
			// 糖尿病
			if (getValueText("AI-00000072").equals("1")
					|| getValueText("AI-00000072").equals("2")
					|| getValueText("AI-00000072").equals("3")) {
				// With AI-00000454 and AI-00000457 both empty, and AI-00000455 "1" or AI-00000456
				// empty, the cycle is 6个月.
				if (getValueText("AI-00000454").equals("")
						&& getValueText("AI-00000457").equals("")) {
					if (getValueText("AI-00000455").equals("1")
							|| getValueText("AI-00000456").equals("")) {
						if (getValueText("AI-00000072").equals("3")) {
							cause1 = "处于糖尿病前期";
						} else {
							cause1 = "患有糖尿病";
						}
						cycle1 = "6个月";
					}
				}

				// This test runs after the previous one and overwrites it when it also matches.
				// For example, AI-00000072 "1" with every kidney value empty and AI-00000330 "1"
				// gives 6个月 above, then xy = 0 <= 20 and xd = 0 < 107 change the cycle to 12个月.
				if (xy <= 20 || (getValueText("AI-00000455").equals("1") && xd < 7.2)) {
					if (getValueText("AI-00000330").equals("1") && xd < 107
							|| (getValueText("AI-00000330").equals("2") && xd < 98)) {
						if (getValueText("AI-00000072").equals("3")) {
							cause1 = "处于糖尿病前期";
						} else {
							cause1 = "患有糖尿病";
						}
						cycle1 = "12个月";
					}
				}
				// Set whenever AI-00000072 is 1 to 3, so a diabetic record always gets the
				// three-item project list in this fallback.
				projects1 = "尿微量蛋白、尿蛋白、肾功能";
			}
		}

		// The gout advice is added before the kidney-stage advice, which fixes the order of the
		// returned list.
		aBeanList = new ArrayList<>();
		// The gout advice always lists a single 肾功能 project, dated from AI-00000456 and
		// AI-00000457.
		if (!TextUtils.isEmpty(projects2)) {
			InspectAdviseBean abean = new InspectAdviseBean();
			List<InspectProjectBean> plist = new ArrayList<>();
			// The comma-joined literal is split into the two codes passed as varargs.
			String[] chache = "AI-00000456,AI-00000457".split(",");
			InspectProjectBean pbean = getInspectProject("肾功能", cycle2,
					chache);
			plist.add(pbean);

			abean.setCause(cause2);
			abean.setCycle(cycle2);
			abean.setProjects("肾功能");
			abean.setPList(plist);
			aBeanList.add(abean);
		}
		// Each item of projects1 becomes its own project entry sharing cycle1. For example,
		// 尿蛋白、肾功能 yields two entries, dated from AI-00000455 and from AI-00000456 or AI-00000457.
		if (!TextUtils.isEmpty(projects1)) {
			InspectAdviseBean abean = new InspectAdviseBean();
			List<InspectProjectBean> plist = new ArrayList<>();
			// The split is on the Chinese enumeration comma 、, which is the separator every
			// projects1 value uses.
			String[] chcks = projects1.split("、");
			for (String s : chcks) {
				String cache = null;
				// Every item name that projects1 can hold has a case here, so each entry gets its
				// own date codes.
				switch (s) {
				case "尿微量蛋白":
					cache = "AI-00000454";
					break;
				case "尿蛋白":
					cache = "AI-00000455";
					break;
				case "肾功能":
					cache = "AI-00000456,AI-00000457";
					break;
				default:
					break;
				}
				String[] chache = null;
				if (!TextUtils.isEmpty(cache)) {
					chache = cache.split(",");
				}
				InspectProjectBean pbean = getInspectProject(s, cycle1, chache);
				plist.add(pbean);
			}
			abean.setCause(cause1);
			abean.setCycle(cycle1);
			abean.setProjects(projects1);
			abean.setPList(plist);
			aBeanList.add(abean);
		}

		// An empty list is returned as null, so callers see null rather than an empty list when
		// there is no advice.
		if (aBeanList.size() <= 0) {
			aBeanList = null;
		}

		return aBeanList;
	}

	/**
	 * 血压建议
	 */
	public InspectAdviseBean getBPInspectAdvise(
			HashMap<String, CustArchiveValueOld> map) {
		// The DAO is fetched from the application context before the null-map check, so it is
		// obtained even when the method then returns null.
		CustArchiveValueOldDao valueOldDao = DaoManager
				.getDao(CustArchiveValueOldDao.class,
						App.mApp.getApplicationContext());
		InspectAdviseBean bean;
		String cause = null;
		String cycle = null;
		String projects = "血压";

		try {
			// Both maxima are read from the database by fixed ids, not from the map. A
			// SQLException from either read skips all advice and ends in the catch below, which
			// returns null.
			String maxHBP = valueOldDao.getBPMaxValue("100848");
			String maxLBP = valueOldDao.getBPMaxValue("100849");
			// Checked only after the database reads.
			if (map == null) {
				return null;
			}
			mMap = map;

			SBPIndicatorStandard standardH = StandardManagerUtil
					.getStandard(SBPIndicatorStandard.class);
			DBPIndicatorStandard standardL = StandardManagerUtil
					.getStandard(DBPIndicatorStandard.class);
			// Stay "" when a standard is missing, which matches no level and leads to the Y-flag
			// branches at the end.
			String resultHBP = "";
			String resultLBP = "";
			if (standardH != null) {
				resultHBP = standardH.getRelust(maxHBP);
			}
			if (standardL != null) {
				resultLBP = standardL.getRelust(maxLBP);
			}

			// 1、重度高血压
			if ("重度升高".equals(resultHBP) || "重度升高".equals(resultLBP)) {
				// Levels are tested from severe down to mild, and either the systolic or the
				// diastolic result is enough. For example, systolic 中度升高 with diastolic 重度升高 takes
				// this severe branch with 2次/天.
				String illName = haveIllToBP();
				if (!TextUtils.isEmpty(illName)) {
					// haveIllToBP ends every name with a comma, so dropping the last character
					// turns "冠心病,脑血管病," into "冠心病,脑血管病" for the bracketed text.
					illName = illName.substring(0, illName.length() - 1);
					cause = "由于您血压重度升高，且有【" + illName + "】，建议您每天至少监测2次血压，以防止心脑血管意外。";
					cycle = "2次/天";
				} else {
					cause = "由于您血压已重度升高，故建议您每天至少监测2次血压，以防止心脑血管意外。";
					cycle = "2次/天";
				}
			}
			// 2、中度高血压
			else if ("中度升高".equals(resultHBP) || "中度升高".equals(resultLBP)) {
				String illName = haveIllToBP();
				if (!TextUtils.isEmpty(illName)) {
					illName = illName.substring(0, illName.length() - 1);
					cause = "由于您血压中度升高，且有【" + illName + "】，故建议您每天监至少测1次血压。";
					cycle = "1次/天";
				} else {
					cause = "由于您血压已中度升高，建议您每天至少监测1次血压。";
					cycle = "1次/天";
				}
			}
			// 3、轻度高血压
			else if ("轻度升高".equals(resultHBP) || "轻度升高".equals(resultLBP)) {
				String illName = haveIllToBP();
				if (!TextUtils.isEmpty(illName)) {
					illName = illName.substring(0, illName.length() - 1);
					cause = "由于您血压轻度升高，且有【" + illName + "】，故建议您每天监测1次血压。";
					cycle = "1次/天";
				} else {
					cause = "由于您血压轻度升高，建议您每周至少监测3次血压。";
					cycle = "1次/2天";
				}
			} else {
				// 4、有高血压但程度未知
				if (isYesValue("AI-00000009")) {
					String illName = haveIllToBP();
					if (!TextUtils.isEmpty(illName)) {
						illName = illName.substring(0, illName.length() - 1);
						cause = "由于您高血压，且有【" + illName + "】，故建议您每天监测1次血压。";
						cycle = "1次/天";
					} else {
						cause = "由于您高血压，却还不知道程度，建议您尽快测量血压，我们帮您评估程度";
						cycle = "1次/2天";
					}
				}
				// 5、无高血压
				else {
					String illName = haveIllToBP();
					if (!TextUtils.isEmpty(illName)) {
						illName = illName.substring(0, illName.length() - 1);
						cause = "您虽没有高血压病，但由于有【" + illName
								+ "】，其病情与血压密切相关，故建议您每周监测1次血压。";
						cycle = "1次/周";
					} else {
						if ("1".equals(getValueText("AI-00000072"))
								|| "2".equals(getValueText("AI-00000072"))
								|| "3".equals(getValueText("AI-00000072"))) {
							cause = "您虽没有高血压病，但糖尿病极易发生大血管病变，故建议您每月监测1次血压。";
							cycle = "1次/月";
						}
					}
				}
			}

			// Cause stays null only when there is no level, no Y flag, no related illness and
			// AI-00000072 is not 1 to 3; the method then falls through and returns null.
			if (cause != null) {
				bean = new InspectAdviseBean();
				bean.setCause(cause);
				bean.setCycle(cycle);
				bean.setProjects(projects);

				List<InspectProjectBean> plist = new ArrayList<>();

				InspectProjectBean pbean = new InspectProjectBean();
				pbean.setCycle(cycle);
				pbean.setProject(projects);
				
				// AI-00000382's date is preferred, and AI-00000383 is used only when the first has
				// none.
				Date dateH = findMeasureDate("AI-00000382");
				Date dateL = findMeasureDate("AI-00000383");
				if (dateH != null) {
					pbean.setMeasureDate(dateH);
				} else if (dateL != null) {
					pbean.setMeasureDate(dateL);
				}
				
				plist.add(pbean);

				bean.setPList(plist);
				return bean;
			}

		} catch (SQLException e) {
			// The exception is only printed, and control reaches the final return null.
			e.printStackTrace();
		}

		return null;
	}

	/**
	 * 与血压相关的已患疾病，每项以逗号结尾
	 */
	private String haveIllToBP() {
		// Builds a comma-terminated list in a fixed order, one name per Y flag; with no flags it
		// returns "", which callers test with isEmpty before trimming.
		String cbill = "";
		if (isYesValue("AI-00000002")) {
			cbill = "冠心病,";
		}
		if (isYesValue("AI-00000013")) {
			cbill += "脑血管病,";
		}
		if (isYesValue("AI-00000280")) {
			cbill += "糖尿病肾病,";
		}
		if (isYesValue("AI-00000284")) {
			cbill += "视网膜病变,";
		}
		return cbill;
	}

	/**
	 * 足部检查建议
	 */
	public InspectAdviseBean getFootInspectAdvise(
			HashMap<String, CustArchiveValueOld> map) {
		if (map == null) {
			return null;
		}
		InspectAdviseBean bean;
		mMap = map;
		String cause = null;
		String cycle = null;
		String projects = null;

		// inspect1 is inspect2 plus the lower-limb vascular ultrasound; the branches below use the
		// longer list for ulcers, wounds or claudication.
		String inspect1 = "神经肌电图、足部检查、踝肱指数、下肢血管彩超、足压力测定";
		String inspect2 = "神经肌电图、足部检查、踝肱指数、足压力测定";

		// The age lookup always runs, so an empty AI-00000388 is passed straight to
		// AgeUtil.getAge.
		int age = 0;
		if (!TextUtils.isEmpty("AI-00000388")) {
			age = AgeUtil.getAge(getValueText("AI-00000388"));
		}

		// The first branch covers records with none of the seven Y flags and no AI-00001166 value
		// of 1 to 3. Any one of them sends the record to the AI-00001150 branches instead.
		if (!isYesValue("AI-00000012") && !isYesValue("AI-00000831") 
				&& !isYesValue("AI-00000832") && !isYesValue("AI-00001151") 
				&& !isYesValue("AI-00001154") && !isYesValue("AI-00001155") 
				&& !isYesValue("AI-00001168")   
				&& !getValueText("AI-00001166").equals("1")
				&& !getValueText("AI-00001166").equals("2")
				&& !getValueText("AI-00001166").equals("3")) {
			// Without foot findings, a suspected result gives the four-item list yearly. Otherwise
			// AI-00000072 values 1 to 3 give a single 足部检查, every 12个月 when AI-00001166 is 4 or 5
			// and every 6个月 otherwise.
			if (new SuspectedIllUtil().suspectedFoot(map)) {
				cause = "属于糖尿病足高危人群";
				projects = inspect2;
				cycle = "12个月";
			} else if (getValueText("AI-00000072").equals("1")
					|| getValueText("AI-00000072").equals("2")
					|| getValueText("AI-00000072").equals("3")) {
				if (!getValueText("AI-00001166").equals("4")
						&& !getValueText("AI-00001166").equals("5")) {
					if (getValueText("AI-00000072").equals("3")) {
						cause = "处于糖尿病前期";
					} else {
						cause = "患有糖尿病";
					}
					projects = "足部检查";
					cycle = "6个月";
				} else {
					if (getValueText("AI-00000072").equals("3")) {
						cause = "处于糖尿病前期";
					} else {
						cause = "患有糖尿病";
					}
					projects = "足部检查";
					cycle = "12个月";
				}
			}
		} else if (TextUtils.isEmpty(getValueText("AI-00001150"))) {
			// Foot findings with an empty AI-00001150 give inspect2 every 3个月.
			cause ="患有糖尿病足";
			projects = inspect2;
			cycle = "3个月";
		} else if (getValueText("AI-00001150").equals("1")) {
			// 无伤口：按跛行、静息痛、溃疡史、足部畸形及年龄给出建议
			String whCause = null;
			// The claudication and rest-pain part is gathered separately from the age part so the
			// two can be joined below.
			String whcycle = null;
			String whProjects = null;
			// Either flag sets whCause, with both texts concatenated when both are Y, and fixes
			// inspect1 every 3个月 for this part.
			if (isYesValue("AI-00000471") || isYesValue("AI-00000472")) {
				if (isYesValue("AI-00000471")) {
					whCause = "，且有间歇性跛行";
				}
				if (isYesValue("AI-00000472")) {
					if (TextUtils.isEmpty(whCause)) {
						whCause = "，且有静息痛";
					} else {
						whCause = whCause + "，且有静息痛";
					}
				}
				whProjects = inspect1;
				whcycle = "3个月";
			}

			// Age part: ulcer history (AI-00001164) selects inspect1, otherwise inspect2. The
			// cycle tightens with deformity and, for the 60 to 80 band, with younger age.
			if (age >= 80) {
				if (isYesValue("AI-00001164")) {
					if (isYesValue("AI-00000222")) {
						cause = "，且有溃疡史、足部畸形，且年龄≥80岁";
						projects = inspect1;
						cycle = "6个月";
					} else {
						cause = "，且有溃疡史，且年龄≥80岁";
						projects = inspect1;
						cycle = "6个月";
					}
				} else {
					if (isYesValue("AI-00000222")) {
						cause = "，且有足部畸形，且年龄≥80岁";
						projects = inspect2;
						cycle = "6个月";
					} else {
						cause = "，且年龄≥80岁";
						projects = inspect2;
						cycle = "12个月";
					}
				}

			} else {
				// 60≤年龄<80岁
				if (age < 80 && age >= 60) {
					if (isYesValue("AI-00001164")) {
						if (isYesValue("AI-00000222")) {
							cause = "，且有溃疡史、足部畸形，且年龄在60~80岁";
							projects = inspect1;
							cycle = "3个月";
						} else {
							cause = "，且有溃疡史，且年龄在60~80岁";
							projects = inspect1;
							cycle = "3个月";
						}
					} else {
						if (isYesValue("AI-00000222")) {
							cause = "，且有足部畸形，且年龄在60~80岁";
							projects = inspect2;
							cycle = "6个月";
						} else {
							cause = "，且年龄在60~80岁";
							projects = inspect2;
							cycle = "6个月";
						}
					}

				} else if (age < 60) {
					// Under 60, deformity alone already gives 3个月, and only the case with neither
					// finding gets 6个月.
					if (isYesValue("AI-00001164")) {
						if (isYesValue("AI-00000222")) {
							cause = "，且有溃疡史、足部畸形，且年龄＜80岁";
							projects = inspect1;
							cycle = "3个月";
						} else {
							cause = "，且有溃疡史，且年龄＜80岁";
							projects = inspect1;
							cycle = "3个月";
						}
					} else {
						if (isYesValue("AI-00000222")) {
							cause = "，且有足部畸形，且年龄＜80岁";
							projects = inspect2;
							cycle = "3个月";
						} else {
							cause = "，且年龄＜80岁";
							projects = inspect2;
							cycle = "6个月";
						}
					}

				}
			}
			// When both parts are set, both texts are kept but the claudication part's inspect1
			// and 3个月 override the age-based choice. For example, age 85 with claudication and
			// nothing else gives 有糖尿病足且无伤口，且有间歇性跛行，且年龄≥80岁 every 3个月.
			if (whCause != null && cause != null) {
				cause = "有糖尿病足且无伤口" + whCause + cause;
				projects = whProjects;
				cycle = whcycle;
			} else if (whCause != null) {
				cause = "有糖尿病足且无伤口" + whCause;
				projects = inspect1;
				cycle = "3个月";
			} else if (cause != null) {
				cause = "有糖尿病足且无伤口" + cause;
			}

		} else {
			// AI-00001150 values 2 to 6 map to grades 1 to 5, with 1个月 for grades 3 to 5 and 3个月
			// for grades 1 and 2. Any other value leaves cause null, so no bean is built.
			if (getValueText("AI-00001150").equals("6")) {
				cause ="属于糖尿病足5级";
				cycle = "1个月";
			}
			else if (getValueText("AI-00001150").equals("5")) {
				cause ="属于糖尿病足4级";
				cycle = "1个月";
			}
			else if (getValueText("AI-00001150").equals("4")) {
				cause ="属于糖尿病足3级";
				cycle = "1个月";
			}
			else if (getValueText("AI-00001150").equals("3")) {
				cause ="属于糖尿病足2级";
				cycle = "3个月";
			}
			else if (getValueText("AI-00001150").equals("2")) {
				cause ="属于糖尿病足1级";
				cycle = "3个月";
			}
			// Set for every value here, but it only matters when a grade was matched.
			projects = inspect1;
		}

		// isEmpty rather than a null test, since some causes start with a comma fragment that is
		// only prefixed above.
		if (!TextUtils.isEmpty(cause)) {
			bean = new InspectAdviseBean();
			List<InspectProjectBean> plist = new ArrayList<>();
			// Each item of the 、-separated list becomes its own entry. For example, inspect1
			// yields five entries sharing the cycle and the same date codes.
			String[] srouArray = projects.split("、");
			// All entries are dated from the same foot-related codes, so they show the same
			// measure date.
			String[] cache = {"AI-00000012", "AI-00000831", "AI-00000832", "AI-00001150",
					"AI-00001151", "AI-00001154", "AI-00001155", "AI-00001166"};
			for (String s : srouArray) {
				InspectProjectBean pbean = getInspectProject(s, cycle, cache);
				plist.add(pbean);
			}

			bean.setCause(cause);
			bean.setCycle(cycle);
			bean.setProjects(projects);
			bean.setPList(plist);
		} else {
			bean = null;
		}

		return bean;
	}

	/**
	 * 眼部检查建议
	 */
	public List<InspectAdviseBean> getEyeInspectAdvise(
			HashMap<String, CustArchiveValueOld> map) {
		if (map == null) {
			return null;
		}

		// Three independent advices are collected: a main fundus advice (cause, cycle, projects),
		// a *_gap advice for floaters and cataract, and an *_eye advice for glaucoma.
		mMap = map;
		List<InspectAdviseBean> aBeanList;
		String cause = null;
		String cycle = null;
		String projects = null;

		String cause_gap = null;
		String cycle_gap = null;
		String projects_gap = null;

		String cause_eye = null;
		String cycle_eye = null;
		String projects_eye = null;
		// 视网膜病变
		if (getValueText("AI-00001227").equals("6")
				|| isYesValue("AI-00001149")) {
			// Stages are tested from 6 down to 1, and either the AI-00001227 stage value or one of
			// the matching Y flags is enough. Stages 5 and 6 give 3个月, stages 3 and 4 give 6个月,
			// and stages 1 and 2 give 12个月.
			cause ="处于视网膜病变6期";
			projects = "眼底";
			cycle = "3个月";
		} else if (getValueText("AI-00001227").equals("5")
				|| isYesValue("AI-00001147") || isYesValue("AI-00001148")) {
			cause = "处于视网膜病变5期";
			projects = "眼底";
			cycle = "3个月";
		} else if (getValueText("AI-00001227").equals("4")
				|| isYesValue("AI-00001145") || isYesValue("AI-00001146")) {
			cause = "处于视网膜病变4期";
			projects = "眼底";
			cycle = "6个月";
		} else if (getValueText("AI-00001227").equals("3")
				|| isYesValue("AI-00001144")) {
			cause = "处于视网膜病变3期";
			projects = "眼底";
			cycle = "6个月";

		} else if (getValueText("AI-00001227").equals("2")
				|| isYesValue("AI-00001142") || isYesValue("AI-00001143")) {
			cause = "处于视网膜病变2期";
			projects = "眼底";
			cycle = "12个月";
		} else if (getValueText("AI-00001227").equals("1")
				|| isYesValue("AI-00001140") || isYesValue("AI-00001141")) {
			cause = "处于视网膜病变1期";
			projects = "眼底";
			cycle = "12个月";
		} else {
			// Without a stage, a Y on AI-00000284 or a suspected result still gives a yearly
			// fundus check.
			if (isYesValue("AI-00000284")) { 
				cause = "患有视网膜病变";
				projects = "眼底";
				cycle = "12个月";
			} else if (new SuspectedIllUtil().suspectedEye(map)) {
				cause ="属于视网膜病变高危人群";
				projects = "眼底";
				cycle = "12个月";
			}
		}

		// With a main cause present, the macular text is appended and the cycle is capped at 6
		// months. Without one, the macular condition becomes the main advice on its own.
		if (isYesValue("AI-00000289")) {
			if (cause != null) {
				// 黄斑变性
				cause += "，且患有黄斑变性";

				// 周期长于6个月时缩短为6个月
				String[] sts = cycle.split("个");
				// The cycle text is split on 个 and its number parsed; "12个月" gives 12, which is
				// above 6, so it becomes "6个月", while "3个月" is left as is.
				if (Integer.parseInt(sts[0]) > 6) {
					cycle = "6个月";
				}
			} else {
				cause = "患有黄斑变性";
				projects = "眼底";
				cycle = "6个月";
			}
		}
		
		// Floaters start their own advice with fundus and slit lamp every 6个月.
		if (isYesValue("AI-00000291")) { 
			cause_gap = "患有飞蚊症";
			projects_gap = "眼底、裂隙灯";
			cycle_gap = "6个月";

			// When a main fundus advice exists, the fundus item leaves the floater advice, which
			// keeps only 裂隙灯, and the main cause and its cycle cap at 6 months take over.
			if (cause != null) {
				projects_gap = "裂隙灯";
				cause += "，且患有飞蚊症";

				// 周期长于6个月时缩短为6个月
				String[] sts = cycle.split("个");
				if (Integer.parseInt(sts[0]) > 6) {
					cycle = "6个月";
				}
			}
		}
		// Cataract joins the floater advice if one exists, putting 视力 in front of its list, or
		// else starts a 视力、裂隙灯 advice every 6个月.
		if (isYesValue("AI-00000287")) {
			// 白内障
			if (cause_gap == null) {
				cause_gap = "患有白内障";
				projects_gap = "视力、裂隙灯";
				cycle_gap = "6个月";
			} else {
				cause_gap += "，且患有白内障";
				projects_gap = "视力、" + projects_gap;
			}
		}

		// Glaucoma always forms its own advice, separate from the other two.
		if (isYesValue("AI-00000286")) {
			// 青光眼
			cause_eye = "患有青光眼";
			projects_eye = "眼压、视野";
			cycle_eye = "3个月";
		}
		// The diabetes fallback applies only when none of the three advices was set. AI-00000072
		// values 1 to 3 then give a fundus check every 6个月.
		if (cause == null && cause_gap == null && cause_eye == null) {
			if (getValueText("AI-00000072").equals("1")
					|| getValueText("AI-00000072").equals("2")) {
				cause ="患有糖尿病";
				projects = "眼底";
				cycle = "6个月";
			} else {
				if (getValueText("AI-00000072").equals("3")) {
					cause ="处于糖尿病前期";
					projects = "眼底";
					cycle = "6个月";
				}
			}
		}
		// The list order is main fundus advice, then floater/cataract, then glaucoma.
		aBeanList = new ArrayList<>();

		if (!TextUtils.isEmpty(cause) && !TextUtils.isEmpty(cause)) {
			InspectAdviseBean abean = new InspectAdviseBean();
			List<InspectProjectBean> plist = new ArrayList<>();
			// The single fundus entry is dated from the retinal, macular and floater codes.
			String[] chache = "AI-00000284,AI-00001140,AI-00001141,AI-00001142,AI-00001143,AI-00001144,AI-00001145,AI-00001146,AI-00001147,AI-00001148,AI-00001149,AI-00000289,AI-00000291"
					.split(",");
			InspectProjectBean pbean = getInspectProject(projects, cycle, chache);
			plist.add(pbean);
			abean.setCause(cause);
			abean.setCycle(cycle);
			abean.setProjects(projects);
			abean.setPList(plist);
			aBeanList.add(abean);
		}

		if (!TextUtils.isEmpty(cause_gap)) {
			InspectAdviseBean abean = new InspectAdviseBean();
			List<InspectProjectBean> plist = new ArrayList<>();
			// Each 、-separated item gets codes matching its check, so 视力 is dated from the
			// cataract code alone, and 裂隙灯 from the cataract and floater codes.
			String[] chcks = projects_gap.split("、");
			for (String s : chcks) {
				String cache = null;
				switch (s) {
					case "视力":
						cache = "AI-00000287";
						break;
					case "裂隙灯":
						cache = "AI-00000287,AI-00000291";
						break;
					case "眼底":
						cache = "AI-00000284,AI-00001140,AI-00001141,AI-00001142,AI-00001143,AI-00001144,AI-00001145,AI-00001146,AI-00001147,AI-00001148,AI-00001149,AI-00000289,AI-00000291";
						break;
					default:
						break;
				}
				String[] chache = null;
				if (!TextUtils.isEmpty(cache)) {
					chache = cache.split(",");
				}
				InspectProjectBean pbean = getInspectProject(s, cycle_gap,
						chache);
				plist.add(pbean);
			}
			abean.setCause(cause_gap);
			abean.setCycle(cycle_gap);
			abean.setProjects(projects_gap);
			abean.setPList(plist);
			aBeanList.add(abean);
		}

		// Each glaucoma item is dated from AI-00000286.
		if (!TextUtils.isEmpty(projects_eye)) {
			InspectAdviseBean abean = new InspectAdviseBean();
			List<InspectProjectBean> plist = new ArrayList<>();
			String[] chcks = projects_eye.split("、");
			for (String s : chcks) {
				InspectProjectBean pbean = getInspectProject(s, cycle_eye,
						"AI-00000286");
				plist.add(pbean);
			}
			abean.setCause(cause_eye);
			abean.setCycle(cycle_eye);
			abean.setProjects(projects_eye);
			abean.setPList(plist);
			aBeanList.add(abean);
		}

		// No advice at all is returned as null instead of an empty list.
		if (aBeanList.size() <= 0) {
			aBeanList = null;
		}

		return aBeanList;

	}

	/**
	 * 心脏建议
	 */
	public List<InspectAdviseBean> getHeartInspectAdvise(
			HashMap<String, CustArchiveValueOld> map) {
		if (map == null) {
			return null;
		}
		// Each array holds {cause, project list, cycle}; up to three of them are filled, and each
		// becomes a separate advice.
		String[] tt1 = null;
		String[] tt2 = null;
		String[] tt3 = null;
		mMap = map;
		List<InspectAdviseBean> aBeanList;
		// Age stays 0 when AI-00000388 is empty, which places "1" and "2" records in the younger
		// group.
		int age = 0;
		if (!TextUtils.isEmpty(getValueText("AI-00000388"))) {
			age = AgeUtil.getAge(getValueText("AI-00000388"));
		}

		// The group is chosen by AI-00000330 with age limits 55 for "1" and 65 for "2". Any other
		// value, including empty, matches neither group, and the method returns null.
		if ((getValueText("AI-00000330").equals("1") && age > 55)
				|| (getValueText("AI-00000330").equals("2") && age > 65)) {
			String ageString = "";
			if (getValueText("AI-00000330").equals("1") && age > 55) {
				ageString = "，且为>55岁男性";
			} else if (getValueText("AI-00000330").equals("2") && age > 65) {
				ageString = "，且为>65岁女性";
			}

			// Conditions are tested in a fixed order, and the first Y flag decides the arrays. The
			// 冠心病 cause omits the age text that the others carry.
			if (isYesValue("AI-00000794")) { // 隐匿性心肌缺血
				tt1 = new String[] { "隐匿性心肌缺血" + ageString,
						"血脂、同型半胱氨酸、心电图", "3个月" };
				tt2 = new String[] { "隐匿性心肌缺血" + ageString,
						"超声心动图、冠脉CT、冠脉造影", "12个月" };
			} else if (isYesValue("AI-00000793")) { // 心绞痛  
				tt1 = new String[] { "心绞痛" + ageString,
						("血脂、同型半胱氨酸、心电图"), "3个月" };
				tt2 = new String[] { "心绞痛" + ageString,
						"超声心动图、冠脉CT、冠脉造影",
						 "12个月" };
			} else if (isYesValue("AI-00000795")) { // 心肌梗死
				tt1 = new String[] { "心肌梗死" + ageString,
						("血脂、同型半胱氨酸、心电图"), "6个月" };
				tt2 = new String[] { "心肌梗死" + ageString,
						"超声心动图、冠脉CT、冠脉造影、心脏标志物检查", "6个月" };
			} else if (isYesValue("AI-00001212")) { // 缺血性心肌病
				tt1 = new String[] { "缺血性心肌病" + ageString,
						"心电图、X片、超声心动图", "6个月" };
			} else {
				// The suspected check is reached only when none of the named heart flags is Y.
				if (isYesValue("AI-00000002")) {
					// 冠心病
					tt1 = new String[] { "冠心病",
							"血脂、同型半胱氨酸、心电图、超声心动图、冠脉CT", "6个月" };
				} else {
					if (new SuspectedIllUtil().suspectedHeart(map)){
						tt1 = new String[] { "疑似冠心病" + ageString,
								("血脂、同型半胱氨酸、心电图"), "6个月" };
						tt2 = new String[] { "疑似冠心病" + ageString,
								("超声心动图、冠脉CT"), "12个月" }; 
					}
				}
			}
		} else if ((getValueText("AI-00000330").equals("1") && age <= 55)
				|| (getValueText("AI-00000330").equals("2") && age <= 65)) {
			// The younger group uses shorter or longer cycles per condition; myocardial infarction
			// here fills all three arrays, with 1个月, 3个月 and 6个月 parts.
			String ageString = "";
			if (getValueText("AI-00000330").equals("1") && age <= 55) {
				ageString = "，且为≤55岁男性";
			} else if (getValueText("AI-00000330").equals("2") && age <= 65) {
				ageString = "，且为≤65岁女性";
			}

			if (isYesValue("AI-00000794")) {
				// 隐匿性心肌缺血
				tt1 = new String[] { "隐匿性心肌缺血" + ageString,
						"血脂、心电图", "6个月" };
				tt2 = new String[] { "隐匿性心肌缺血" + ageString,
						"超声心动图、冠脉CT、冠脉造影",
						 "12个月" };
			} else if (isYesValue("AI-00000793")) {
				// 心绞痛 
				tt1 = new String[] { "心绞痛" + ageString,
						"血脂、同型半胱氨酸、心电图", "6个月" };
				tt2 = new String[] { "心绞痛" + ageString,
						"超声心动图、冠脉CT、冠脉造影、心导管检查、放射性核素检查  ",
						 "12个月" };
			} else if (isYesValue("AI-00000795")) {
				// 心肌梗死
				tt1 = new String[] { "心肌梗死" + ageString,
						"心电图", "1个月" };
				tt2 = new String[] { "心肌梗死" + ageString,
						"血脂、同型半胱氨酸、心肌酶", "3个月" };
				tt3 = new String[] { "心肌梗死" + ageString,
						"超声心动图、冠脉CT、冠脉造影、心脏标志物检查",
						 "6个月" };
			} else if (isYesValue("AI-00001212")) {
				// 缺血性心肌病 
				tt1 = new String[] { "缺血性心肌病" + ageString,
						"心肌酶、心电图、X片、超声心动图", "6个月" };
			} else if (isYesValue("AI-00000002")) {
				// 冠心病
				tt1 = new String[] { "冠心病",
						"血脂、同型半胱氨酸、心电图、超声心动图、冠脉CT", "6个月" };
			} else {
				if (new SuspectedIllUtil().suspectedHeart(map)){
					tt1 = new String[] { "疑似冠心病" + ageString,
							("血脂、同型半胱氨酸、心电图"), "6个月" };
					tt2 = new String[] { "疑似冠心病" + ageString,
							("超声心动图、冠脉CT"), "12个月" }; 
				}	
			} 
		}

		// Beans are added tt3, tt2, tt1, so the returned list runs from the last-filled array to
		// the first.
		aBeanList = new ArrayList<>();

		// Each part is split on 、 into separate entries, all sharing the part's cycle and dated
		// from the same four heart codes.
		if (tt3 != null && !TextUtils.isEmpty(tt3[0])) {
			InspectAdviseBean abean = new InspectAdviseBean();
			List<InspectProjectBean> plist = new ArrayList<>();
			String[] chache = {"AI-00000002", "AI-00000793", "AI-00000794", "AI-00000795"};
			String[] srouArray = tt3[1].split("、");
			for (String s : srouArray) {
				InspectProjectBean pbean = getInspectProject(s, tt3[2], chache);
				plist.add(pbean);
			}

			abean.setCause(tt3[0]);
			abean.setCycle(tt3[2]);
			abean.setProjects(tt3[1]);
			abean.setPList(plist);
			aBeanList.add(abean);
		}

		if (tt2 != null && !TextUtils.isEmpty(tt2[0])) {
			InspectAdviseBean abean = new InspectAdviseBean();
			List<InspectProjectBean> plist = new ArrayList<>();
			String[] chache = {"AI-00000002", "AI-00000793", "AI-00000794", "AI-00000795"};
			String[] srouArray = tt2[1].split("、");
			for (String s : srouArray) {
				InspectProjectBean pbean = getInspectProject(s, tt2[2], chache);
				plist.add(pbean);
			}

			abean.setCause(tt2[0]);
			abean.setCycle(tt2[2]);
			abean.setProjects(tt2[1]);
			abean.setPList(plist);
			aBeanList.add(abean);
		}

		if (tt1 != null && !TextUtils.isEmpty(tt1[0])) {
			InspectAdviseBean abean = new InspectAdviseBean();
			List<InspectProjectBean> plist = new ArrayList<>();
			String[] chache = {"AI-00000002", "AI-00000793", "AI-00000794", "AI-00000795"};
			String[] srouArray = tt1[1].split("、");
			for (String s : srouArray) {
				InspectProjectBean pbean = getInspectProject(s, tt1[2], chache);
				plist.add(pbean);
			}

			abean.setCause(tt1[0]);
			abean.setCycle(tt1[2]);
			abean.setProjects(tt1[1]);
			abean.setPList(plist);
			aBeanList.add(abean);
		}

		// An empty list is returned as null.
		if (aBeanList.size() <= 0) {
			aBeanList = null;
		}

		return aBeanList;

	}

	/**
	 * 脑血管检查建议
	 */
	public List<InspectAdviseBean> getBrainInspectAdvise(
			HashMap<String, CustArchiveValueOld> map) {
		if (map == null) {
			return null;
		}
		mMap = map;
		List<InspectAdviseBean> aBeanList;

		// Same layout as in the heart method: {cause, project list, cycle}, with the arrays added
		// to the list in reverse order.
		String[] tt1 = null;
		String[] tt2 = null;
		String[] tt3 = null;

		// The first Y flag in this order decides. For example, a Y on AI-00000270 fills all three
		// arrays with 3个月, 6个月 and 12个月 parts, even if later flags are also Y.
		if (isYesValue("AI-00000270")) {
			tt1 = new String[] { "脑出血", "血脂、同型半胱氨酸", "3个月" };
			tt2 = new String[] { "脑出血", "TCD(经颅多普勒)、颈部血管彩超",
					 "6个月" };
			tt3 = new String[] { "脑出血", "脑部CT/核磁",
					 "12个月" };
		} else if (isYesValue("AI-00000003")) {
			tt1 = new String[] { "脑梗塞", "血脂、同型半胱氨酸  ", "3个月" };
			tt2 = new String[] { "脑梗塞", "TCD(经颅多普勒)、颈部血管彩超",
					 "6个月" };
			tt3 = new String[] { "脑梗塞", "脑部CT/核磁或脑部CTA", "12个月" };

		} else if (isYesValue("AI-00001176")) {
			tt1 = new String[] { "短暂性脑缺血发作(TIA)", "血脂、同型半胱氨酸",
					 "3个月" };
			tt2 = new String[] {
					"短暂性脑缺血发作(TIA)",
					"脑部CT/核磁、TCD(经颅多普勒)或脑部CTA、颈部血管彩超",
					 "12个月" };
		} else if (isYesValue("AI-00000271")) {
			tt1 = new String[] { "脑动脉供血不足", "血脂、同型半胱氨酸", "6个月" };
			tt2 = new String[] { "脑动脉供血不足", "TCD(经颅多普勒)或脑部CTA或颈部血管彩超",
					 "6个月" };
		} 
		else if (isYesValue("AI-00001179")) {
			tt1 = new String[] { "脑动脉硬化", "血脂、同型半胱氨酸", "6个月" };
			tt2 = new String[] { "脑动脉硬化",
					"TCD(经颅多普勒)或脑部CTA或颈部血管彩超",  "12个月" };
		} else if (isYesValue("AI-00000270")
				|| (isYesValue("AI-00000270") && getValueText("AI-00001214").equals("3"))
				|| isYesValue("AI-00001228")) {
			tt1 = new String[] { "脑中风后遗症", "血脂、同型半胱氨酸", "6个月" };
			tt2 = new String[] { "脑中风后遗症",
					"脑部CT/核磁、TCD(经颅多普勒)、颈部血管彩超等",
					"12个月" };
		} else {
			// Reached with none of the specific flags. AI-00000013 gives a single 6个月 advice;
			// otherwise the suspected checks are tried in order, and the first true one decides.
			if (isYesValue("AI-00000013")) {
				tt1 = new String[] { "脑血管病",
						"血脂、血流变、同型半胱氨酸、经颅多普勒超声(TCD)或脑部CT ",
						"6个月" };
			} else {  
				// Each check constructs a fresh SuspectedIllUtil on the same map.
				if (new SuspectedIllUtil().suspectedBI(map)) {
					tt1 = new String[] { "疑似脑梗塞", "血脂、同型半胱氨酸  ",
							 "3个月" };
					tt2 = new String[] { "疑似脑梗塞",
							"TCD(经颅多普勒)、颈部血管彩超", "6个月" };
					tt3 = new String[] { "疑似脑梗塞", "脑部CT/核磁或脑部CTA",
							 "12个月" };
				} else if (new SuspectedIllUtil().suspectedTIA(map)) {
					tt1 = new String[] { "疑似短暂性脑缺血发作(TIA)",
							"血脂、同型半胱氨酸", "3个月" };
					tt2 = new String[] {
							"疑似短暂性脑缺血发作(TIA)",
							"脑部CT/核磁、TCD(经颅多普勒)或脑部CTA、颈部血管彩超",
							 "12个月" };
				} else if (new SuspectedIllUtil().suspectedCBSI(map)) {
					tt1 = new String[] { "疑似脑动脉供血不足",
							"血脂、同型半胱氨酸", "6个月" };
					tt2 = new String[] { "疑似脑动脉供血不足",
							"TCD(经颅多普勒)、颈部血管彩超",  "6个月" };
				} else if (new SuspectedIllUtil().suspectedCVD(map)) {
					tt1 = new String[] { "疑似脑血管病",
							"血脂、血流变、同型半胱氨酸、TCD(经颅多普勒)或脑部CT ",
							 "12个月" };
				}  
			}
		}

		// The list order is tt3, tt2, tt1, and each item of a part's project list becomes its own
		// entry.
		aBeanList = new ArrayList<>();

		// All entries are dated from the same five brain codes.
		if (tt3 != null && !TextUtils.isEmpty(tt3[0])) {
			InspectAdviseBean abean = new InspectAdviseBean();
			List<InspectProjectBean> plist = new ArrayList<>();
			String[] chache = {"AI-00000003", "AI-00000270", "AI-00000271", "AI-00001176", "AI-00001179"};
			String[] srouArray = tt3[1].split("、");
			for (String s : srouArray) {
				InspectProjectBean pbean = getInspectProject(s, tt3[2], chache);
				plist.add(pbean);
			}

			abean.setCause(tt3[0]);
			abean.setCycle(tt3[2]);
			abean.setProjects(tt3[1]);
			abean.setPList(plist);
			aBeanList.add(abean);
		}

		if (tt2 != null && !TextUtils.isEmpty(tt2[0])) {
			InspectAdviseBean abean = new InspectAdviseBean();
			List<InspectProjectBean> plist = new ArrayList<>();
			String[] chache = {"AI-00000003", "AI-00000270", "AI-00000271", "AI-00001176", "AI-00001179"};
			String[] srouArray = tt2[1].split("、");
			for (String s : srouArray) {
				InspectProjectBean pbean = getInspectProject(s, tt2[2], chache);
				plist.add(pbean);
			}

			abean.setCause(tt2[0]);
			abean.setCycle(tt2[2]);
			abean.setProjects(tt2[1]);
			abean.setPList(plist);
			aBeanList.add(abean);
		}

		if (tt1 != null && !TextUtils.isEmpty(tt1[0])) {
			InspectAdviseBean abean = new InspectAdviseBean();
			List<InspectProjectBean> plist = new ArrayList<>();
			String[] chache = {"AI-00000003", "AI-00000270", "AI-00000271", "AI-00001176", "AI-00001179"};
			String[] srouArray = tt1[1].split("、");
			for (String s : srouArray) {
				InspectProjectBean pbean = getInspectProject(s, tt1[2], chache);
				plist.add(pbean);
			}

			abean.setCause(tt1[0]);
			abean.setCycle(tt1[2]);
			abean.setProjects(tt1[1]);
			abean.setPList(plist);
			aBeanList.add(abean);
		}

		if (aBeanList.size() <= 0) {
			aBeanList = null;
		}

		return aBeanList;

	}

	/**
	 * 血脂建议
	 */
	public InspectAdviseBean getBFInspectAdvise(
			HashMap<String, CustArchiveValueOld> valueMap) {
		if (valueMap == null){
			return null;
			}
		InspectAdviseBean abean = null;
		mMap = valueMap;

		// All lipid values are read as text, and parseDouble below throws NumberFormatException on
		// a non-numeric value.
		String zdgc = getValueText("AI-00000067");
		String dgc = getValueText("AI-00000068");
		String ydgc = getValueText("AI-00000069");
		String gmdzdb = getValueText("AI-00000070");
		String dbzdb = getValueText("AI-00000173");
		String illCause = getValueText("AI-00001223"); // 血脂异常的类型

		String type = getValueText("AI-00000072");
		int age = 0;
		String birthday = getValueText("AI-00000388");
		if (!TextUtils.isEmpty(birthday)) {
			age = AgeUtil.getAge(birthday);
		}

		// Three cycles are computed here, for lipids, brain and heart, and the shortest one
		// becomes the advice cycle. 100 marks "no finding", since it lies outside the 1 to 12
		// range accepted at the end.
		String illName = "";
		int illCycle = 100;
		String illAgeString = "";
		// An explicit AI-00001223 value of 1 to 5 names the type directly; other values leave
		// illName empty.
		if (!TextUtils.isEmpty(illCause)) {
			switch (illCause) {
				case "1":
					illName ="高胆固醇血症";
					break;
				case "2":
					illName = "高甘油三酯血症";
					break;
				case "3":
					illName = "混合型高脂血症";
					break;
				case "4":
					illName = "低高密度脂蛋白血症";
					break;
				case "5":
					illName = "高低密度脂蛋白血症";
					break;
				default:
					break;
			}

		} else if (!TextUtils.isEmpty(zdgc) && !TextUtils.isEmpty(dgc)) {

			// The raw values of AI-00000067 and AI-00000068 are compared against 5.70 and 3.36.
			// For example, 6.0 and 3.5 give 混合型高脂血症 straight away.
			double dgcD = Double.parseDouble(zdgc);
			double dgcDD = Double.parseDouble(dgc);
			if (dgcD >= 5.70 && dgcDD >= 3.36) {
				illName = "混合型高脂血症";
			} else if (!TextUtils.isEmpty(ydgc) && !TextUtils.isEmpty(gmdzdb)) {
				double ydgD = Double.parseDouble(ydgc);
				double gmdzdbD = Double.parseDouble(gmdzdb);

				// The finer types also need AI-00000069 and AI-00000070. They are tested in order,
				// and values matching no pattern leave illName empty.
				if (dgcDD >= 5.6) {
					illName = "重度高甘油三酯血症";
				} else if (dgcD >= 5.70 && dgcDD < 3.6 && ydgD < 1.7
						&& gmdzdbD > 1.0) {
					illName = "高胆固醇血症";
					
				} else if (dgcD < 5.70 && dgcDD >= 3.6 && ydgD < 1.7
						&& gmdzdbD > 1.0) {
					illName = "高甘油三酯血症";
				} else if (dgcD < 5.70 && dgcDD < 3.36 && ydgD < 1.7
						&& gmdzdbD <= 1.0) {
					illName = "低高密度脂蛋白血症";
				} else if (dgcD < 5.70 && dgcDD < 3.6 && ydgD >= 1.7
						&& gmdzdbD > 1.0) {
					illName = "高低密度脂蛋白血症";
				}
			}
		} else {
			// When the first two values are not both present, any single out-of-range value, or a
			// Y on AI-00000173, gives the generic 血脂异常 label.
			boolean split = false;
			if (!TextUtils.isEmpty(zdgc) && Double.parseDouble(zdgc) >= 5.70) {
				split = true;
			} else if (!TextUtils.isEmpty(dgc)
					&& Double.parseDouble(dgc) >= 3.36) {
				split = true;
			} else if (!TextUtils.isEmpty(ydgc)
					&& Double.parseDouble(ydgc) >= 1.70) {
				split = true;
			} else if (!TextUtils.isEmpty(gmdzdb)
					&& Double.parseDouble(gmdzdb) <= 1.0) {
				split = true;
			} else if (!TextUtils.isEmpty(dbzdb) && dbzdb.equals("Y")) {
				split = true;
			}

			if (split) {
				illName = "血脂异常";
			}
		}
		// The generic label always gets 6 months. Named types get 6 months when age is unknown (0)
		// or up to 65, and 3 months above 65, with the age text used later as the label suffix.
		if (!TextUtils.isEmpty(illName)) {
			if (illName.equals("血脂异常")) {
				illCycle = 6;
			} else {
				if (age == 0) {
					illCycle = 6;
				} else {
					if (age > 65) {
						illAgeString = "且年龄>=65岁";
						illCycle = 3;
					} else {
						illAgeString = "且年龄<65岁";
						illCycle = 6;
					}
				}
			}
		}
		// Mirrors the order of the brain advice method, but only keeps a name and a month count.
		String brainIllName = null;
		int brainIllCycle = 100;
		// 脑血管
		if (isYesValue("AI-00000270")) {
			brainIllName = "脑出血";
			brainIllCycle = 3;
		} else if (isYesValue("AI-00000003")) {
			brainIllName = "脑梗塞";
			brainIllCycle = 6;
		} else if (isYesValue("AI-00001176")) {
			brainIllName = "短暂性脑缺血发作(TIA)";
			brainIllCycle = 3;
		} else if (isYesValue("AI-00000271")) {
			brainIllName = "脑供血不足";
			brainIllCycle = 6;
		} else if (isYesValue("AI-00001179")) {
			brainIllName = "脑动脉硬化";
			brainIllCycle = 6;
		} else if (isYesValue("AI-00000270")
				|| (isYesValue("AI-00000270") && getValueText("AI-00001214").equals("3"))
				|| isYesValue("AI-00001228")) {
			brainIllName = "脑中风后遗症";
			brainIllCycle = 6;
		} else {
			if (isYesValue("AI-00000013")) {
				brainIllName = "脑血管病";
				brainIllCycle = 6;
			} else {
				if (new SuspectedIllUtil().suspectedBI(valueMap)) {
					brainIllName ="疑似脑梗塞";
					brainIllCycle = 6;
				} else if (new SuspectedIllUtil().suspectedTIA(valueMap)) {
					brainIllName = "疑似短暂性脑缺血发作(TIA)";
					brainIllCycle = 3;
				} else if (new SuspectedIllUtil().suspectedCBSI(valueMap)) {
					brainIllName = "疑似脑供血不足";
					brainIllCycle = 6;
				} else if (new SuspectedIllUtil().suspectedCVD(valueMap)) {
					brainIllName = "疑似脑血管病";
					brainIllCycle = 12;
				}
			}
		}

		// Mirrors the heart advice method's grouping by AI-00000330 and age, keeping a name, a
		// month count and an age text.
		String heartIllName = null;
		int heartIllCycle = 100;
		String heartAgeString = "";
		// 心血管
		if (getValueText("AI-00000330").equals("1") && age > 55 
				|| getValueText("AI-00000330").equals("2") && age > 65) {
				// The age text is chosen again by the same test that selected this group.
				if (getValueText("AI-00000330").equals("1") && age > 55) {
					heartAgeString = "且为>55岁男性";
				} else if (getValueText("AI-00000330").equals("2") && age > 65) {
					heartAgeString = "且为>65岁女性";
				}
				
				if (isYesValue("AI-00000794")) {
					heartIllName ="隐匿性心肌缺血";
					heartIllCycle = 3;
				} else if (isYesValue("AI-00000793")) {
					heartIllName = "心绞痛";
					heartIllCycle = 3;
				} else if (isYesValue("AI-00000795")) {
					heartIllName = "心肌梗死";
					heartIllCycle = 6;
				} else if (isYesValue("AI-00000002")) {
					heartIllName = "冠心病";
					heartIllCycle = 6;
				} else {
					if (new SuspectedIllUtil().suspectedHeart(valueMap)){
						heartIllName = "疑似冠心病";
						heartIllCycle = 6;
					}
				}
			} else if ((getValueText("AI-00000330").equals("1") && age <= 55)
					|| (getValueText("AI-00000330").equals("2") && age <= 65)) {
				if (getValueText("AI-00000330").equals("1") && age <= 55) {
					heartAgeString = "且为≤65岁男性";
				} else if (getValueText("AI-00000330").equals("2") && age <= 65) {
					heartAgeString = "且为≤65岁女性";
				}
				if (isYesValue("AI-00000794")) {
					heartIllName = "隐匿性心肌缺血";
					heartIllCycle = 6;
				} else if (isYesValue("AI-00000793")) {
					heartIllName = "心绞痛";
					heartIllCycle = 6;
				} else if (isYesValue("AI-00000795")) {
					heartIllName = "心肌梗死";
					heartIllCycle = 3;
				} else if (isYesValue("AI-00000002")) {
					heartIllName = "冠心病";
					heartIllCycle = 6;
				} else {
					if (new SuspectedIllUtil().suspectedHeart(valueMap)){
						heartIllName = "疑似冠心病";
						heartIllCycle = 12;
					}
				}
			}
		 

		// 无血脂、脑血管、心血管问题时按糖尿病类型建议
		if (TextUtils.isEmpty(illName) && TextUtils.isEmpty(brainIllName)
				&& TextUtils.isEmpty(heartIllName)) {
			// The diabetes fallback applies only when all three names are empty. With all four
			// lipid values present and all in range, it gives 6 months; with any value missing, it
			// gives 3 months.
			if (!TextUtils.isEmpty(zdgc) && !TextUtils.isEmpty(dgc)
					&& !TextUtils.isEmpty(ydgc) && !TextUtils.isEmpty(gmdzdb)) {

				double dgcD = Double.parseDouble(zdgc);
				double dgcDD = Double.parseDouble(dgc);
				double ydgD = Double.parseDouble(ydgc);
				double gmdzdbD = Double.parseDouble(gmdzdb);

				if (dgcD < 5.70 && dgcDD < 3.36 && ydgD < 1.7 && gmdzdbD > 1.0) {
					if (type.equals("1") || type.equals("2")) {
						illName = "糖尿病";
						illCycle = 6;
					} else if (type.equals("3")) {
						illName = "糖尿病前期";
						illCycle = 6;
					}
				}
			} else {
				if (type.equals("1") || type.equals("2")) {
					illName = "糖尿病";
					illCycle = 3;
				} else if (type.equals("3")) {
					illName = "糖尿病前期";
					illCycle = 3;
				}
			}

		}

		// The label suffix comes from whichever of lipid or heart has the shorter cycle, with
		// lipid winning ties. Brain can shorten the cycle but never supplies the suffix.
		int cycle;
		String consultResultName;
		// For example, a lipid cycle of 3 and a heart cycle of 100: 3 is not greater than 100, so
		// the cycle is 3 and the lipid age text is used.
		if (illCycle > heartIllCycle) {
			cycle = heartIllCycle;
			consultResultName = heartAgeString;
		} else {
			cycle = illCycle;
			consultResultName = illAgeString;
		}

		// Continuing that example, a brain cycle of 6 is not below 3, so the cycle stays 3.
		if (brainIllCycle < cycle) {
			cycle = brainIllCycle;
		}
		 
		
		// A cycle still at 100 means no finding, so no advice is built and null is returned.
		if (cycle <= 12 && cycle > 0) {
			String allName = "";
			if (!TextUtils.isEmpty(illName)) {
				allName = illName;
			}
			if (!TextUtils.isEmpty(brainIllName)) {
				if (TextUtils.isEmpty(allName)) {
					allName = brainIllName;
				} else {
					allName += "，" + brainIllName;
				}
			}
			if (!TextUtils.isEmpty(heartIllName)) {
				if (TextUtils.isEmpty(allName)) {
					allName = heartIllName;
				} else {
					allName += "，" + heartIllName;
				}
			}

			// The suffix is joined with an ASCII comma, while the names use the full-width comma.
			// For example, the result could be 高胆固醇血症，脑梗塞,且年龄>=65岁.
			if (!TextUtils.isEmpty(consultResultName)) {
				allName += "," + consultResultName;
			}

			if (!TextUtils.isEmpty(allName)) {

				abean = new InspectAdviseBean();
				List<InspectProjectBean> plist = new ArrayList<>();
				String projects = "血脂";
				InspectProjectBean pbean;
				String[] chache = {"AI-00000067", "AI-00000068", "AI-00000069", "AI-00000070"};
				// The cycle number is turned back into text, 3 becoming "3个月", and the single 血脂
				// entry is dated from the four lipid codes.
				pbean = getInspectProject(projects, cycle + "个月", chache);
				plist.add(pbean);

				abean.setCause(allName);
				abean.setCycle(cycle + "个月");
				abean.setProjects("血脂");
				abean.setPList(plist);
			}

		} 

		return abean;
	}

}
