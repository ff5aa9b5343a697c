/*
 * Detects diet-related mistakes from coded archive answers and recent usage records, and builds a
 * MistakesEntity → MistakesExplain → ManifMistakes tree for each mistake category found. A
 * constructor loads three shared inputs: the codeValue answer map, the oldList blood-sugar and
 * tool records, and the stepList step records. Each builder classifies an answer value with
 * isCurrent ("1"/"2") or isHistory ("3") and returns null when nothing applies.
 * getCurrentMistakes, getHistoryMistakes and getHealth run the builders in a fixed order, and the
 * history list drops categories that also exist now. changeData reshapes entities into MistakeBean
 * maps.
 */
package com.pellator.tygj.util;

import android.content.Context;
import com.pellator.tygj.app.App;
import com.pellator.tygj.bean.MistakeBean;
import com.pellator.tygj.db.DaoManager;
import com.pellator.tygj.db.dao.CustArchiveValueOldDao;
import com.pellator.tygj.db.dao.EffectiveStepDataDao;
import com.pellator.tygj.db.entity.CustArchiveValueOld;
import com.pellator.tygj.db.entity.CustValueDay;
import com.pellator.tygj.stepfunction.step.pojo.EffectiveStepData;
import com.pellator.tygj.utilLogic.DateUtil;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import android.text.TextUtils;
import com.pellator.tygj.R;
import com.pellator.tygj.utilLogic.standard.BUNIndicatorStandard;
import com.pellator.tygj.utilLogic.standard.CreaIndicatorStandard;
import com.pellator.tygj.utilLogic.standard.TIndicatorStandard;
import com.pellator.tygj.util.MistakesEntity.ManifMistakes;
import com.pellator.tygj.util.MistakesEntity.MistakesExplain;

/**
 * One instance holds the data loaded at construction, and every builder reads it without writing
 * to it. Each builder call therefore creates new entity objects, and calling the same builder
 * twice gives equal but separate results. The aggregate methods depend on this: they call some
 * builders twice (current and history) to compare them.
 */
public class MistakesUtils {

	/**
	 * Used for DAO lookups in the constructors, for PlanStep.getPlanStep, and for constructing the
	 * SportMistakesUtil and OtherMistakesUtil helpers in isHaveCurrentMistakes and getHealth.
	 */
	private Context context;
	/**
	 * 当前=1;历史=2;当前及历史=3
	 */
	public static final int current_type = 1, history_type = 2,
			curr_his_type = 3;
	/**
	 * Maps an archive item code to its stored answer. Most builders call
	 * codeValue.get(code).getValue() with no null check, so every code a builder reads must have
	 * an entry. Only getGuoDuJieShi and getBuKongzhiYinShi check for a missing entry and return
	 * null instead.
	 */
	private Map<String, CustArchiveValueOld> codeValue;
	/**
	 * These hold the same value strings that isCurrent ("1", "2") and isHistory ("3") compare
	 * answers against.
	 */
	private String[] data_current = { "1", "2" }, data_history = { "3" };

	/**
	 * Loads three inputs in order: the recent records for the tool-usage checks into oldList,
	 * every answer the builders read into codeValue, and all step records into stepList. All of
	 * them must be loaded before any builder runs.
	 */
	public MistakesUtils(Context context) {
		super();
		this.context = context;
		// These are exactly the codes that getShaoYongZhiNengCanPan and getShaoYongZhushibaguan
		// count: three blood-sugar codes from CustValueDay.bloodsugarItemCodes (indexes 2, 4 and
		// 6) and four tool codes, AI-00001236 to AI-00001239.
		String[] itemcode = {
				CustValueDay.bloodsugarItemCodes[2],
				CustValueDay.bloodsugarItemCodes[4],
				CustValueDay.bloodsugarItemCodes[6],
				"AI-00001236", "AI-00001237", "AI-00001238", "AI-00001239" };
		// end is the current time passed through DateUtil.format5 and then parse5, so it carries
		// only what that format keeps.
		Date end = DateUtil.parse5(DateUtil.format5(new Date()));
		// sta is derived from end with DateUtil.getSomeDate(end, -7), and the pair bounds the
		// record query below.
		Date sta = DateUtil.getSomeDate(end, -7);
		// The records returned here are only counted by the two tool-usage checks. They never feed
		// the answer-based builders.
		oldList = DaoManager.getDao(CustArchiveValueOldDao.class, context)
				.queryBloodByDate(itemcode, sta, end);
		// 错误判断所用的档案项编码
		String[] code = {
				"AI-00000947",
				"AI-00000948",
				"AI-00000949",
				"AI-00000950",
				"AI-00000951",
				"AI-00001004",
				"AI-00000908",
				"AI-00000895",
				"AI-00001231",
				"AI-00001232",
				"AI-00001233",
				"AI-00000921",
				"AI-00000922",
				"AI-00000923",
				"AI-00000908",
				"AI-00000905",
				"AI-00000912",
				"AI-00000914",
				"AI-00000916",
				"AI-00001061",
				"AI-00000998",
				"AI-00001001",
				"AI-00001055",
				"AI-00001001",
				"AI-00001055",
				"AI-00001010",
				"AI-00001220",
				"AI-00000999",
				"AI-00000410",
				"AI-00000015",
				"AI-00001208",
				"AI-00000354",
				"AI-00001000",
				"AI-00000455",
				"AI-00000456",
				"AI-00000457",
				"AI-00000330",
				"AI-00000280",
				"AI-00000428",
				"AI-00000454",
				"AI-00001007",
				"AI-00000280",
				"AI-00000428",
				"AI-00000454",
				"AI-00001007",
				"AI-00001008",
				"AI-00001009",
				"AI-00001003",
				"AI-00000875", "AI-00000891", "AI-00001058", "AI-00000892",
				"AI-00000899", "AI-00000902", "AI-00001234", "AI-00000900",
				"AI-00000903", "AI-00000917", "AI-00000918", "AI-00000919",
				"AI-00001235",
				"AI-00000906", "AI-00000907", "AI-00001235", "AI-00000893",
				"AI-00000894", "AI-00000896", "AI-00000897", "AI-00000898",
				"AI-00000909",
				"AI-00000910", "AI-00000911",
				"AI-00000889",
				"AI-00000890",
				"AI-00000885", "AI-00000885", "AI-00000886", "AI-00000887",
				"AI-00000888", "AI-00000884",
				"AI-00000885", "AI-00000886", "AI-00000887", "AI-00000888",
				"AI-00000884",
				"AI-00000882", "AI-00000883", "AI-00000884",
				"AI-00000870", "AI-00000872", "AI-00000873", "AI-00000874",
				"AI-00000875", "AI-00000876", "AI-00000877", "AI-00000878",
				"AI-00000879", "AI-00000871", "AI-00000880", "AI-00000881",
				"AI-00000869",
				"AI-00000866", "AI-00000867", "AI-00000868",
				"AI-00000915",
				"AI-00000913",
				"AI-00001334",
				"AI-00000926",
				"AI-00000925",
				"AI-00000927" };
		// The map holds whatever queryByCodes returns for this array. Because builders dereference
		// codeValue.get(code) directly, any code a builder reads should appear in the array. A
		// code read by a builder but missing from the map makes that builder fail on getValue.
		codeValue = DaoManager.getDao(CustArchiveValueOldDao.class, context)
				.queryByCodes(code);
		// A failed step query is printed and swallowed, which leaves stepList null. getNowStep
		// treats a null list as zero steps, so construction still completes.
		try {
			// The step DAO is looked up with App.getApp() rather than the context passed to the
			// constructor.
			stepList = DaoManager.getDao(EffectiveStepDataDao.class,
					App.getApp()).getQueryAll();
		} catch (SQLException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Takes the answer map from the caller instead of querying it, so the caller must supply an
	 * entry for every code the builders it calls will read. It still queries oldList and stepList
	 * itself.
	 */
	public MistakesUtils(Context context, Map<String, CustArchiveValueOld> codeValue) {
		super();
		this.context = context;
		// Stored as given. Later changes the caller makes to this map are seen by the builders.
		this.codeValue = codeValue;
		String[] itemcode = {
				CustValueDay.bloodsugarItemCodes[2],
				CustValueDay.bloodsugarItemCodes[4],
				CustValueDay.bloodsugarItemCodes[6],
				"AI-00001236", "AI-00001237", "AI-00001238", "AI-00001239" };
		Date end = DateUtil.parse5(DateUtil.format5(new Date()));
		Date sta = DateUtil.getSomeDate(end, -7);
		// Uses the same time window and item codes as the other constructor, so the tool-usage
		// checks behave the same whichever constructor is used.
		oldList = DaoManager.getDao(CustArchiveValueOldDao.class, context)
				.queryBloodByDate(itemcode, sta, end);
		// Same handling as in the other constructor: on SQLException the stack trace is printed
		// and stepList stays null.
		try {
			stepList = DaoManager.getDao(EffectiveStepDataDao.class,
					App.getApp()).getQueryAll();
		} catch (SQLException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Holds the time-window records for the itemcode list. Only getShaoYongZhiNengCanPan and
	 * getShaoYongZhushibaguan read it. getQiTaYinShiWuQu declares a local list with the same name,
	 * which hides this field inside that method.
	 */
	private List<CustArchiveValueOld> oldList;

	/** 判断是否存在当前错误 */
	public boolean isHaveCurrentMistakes() {
		// Checks three sources in order and stops at the first one that is not empty: diet
		// mistakes from getCurrentMistakes, then OtherMistakesUtil.getAllOtherMistakes, then
		// SportMistakesUtil.getAllSportMistakes. The flag starts false, so the outer block always
		// runs. A later helper is only constructed and queried when every earlier source came back
		// null or empty.
		boolean isHaveDiet = false;
		if (!isHaveDiet) {
			// This runs every current diet builder, so it reads the whole of codeValue and oldList
			// even though only the size of the result is used.
			List<MistakesEntity> dietList = getCurrentMistakes();
			isHaveDiet = dietList != null && !(dietList.size() <= 0);
			if (!isHaveDiet) {
				// Constructed fresh for each call with the stored context, so its result reflects
				// whatever data that helper loads itself.
				List<MistakeBean> otherStepGoalList = new OtherMistakesUtil(
						context).getAllOtherMistakes();
				isHaveDiet = otherStepGoalList != null
						&& !(otherStepGoalList.size() <= 0);
				if (!isHaveDiet) {
					// Reached only when there are no diet mistakes and no other-habit mistakes. A
					// sport mistake alone is enough to make the method return true.
					List<MistakeBean> otherList = new SportMistakesUtil(
							context).getAllSportMistakes();
					isHaveDiet = otherList != null && !(otherList.size() <= 0);
				}
			}
		}
		return isHaveDiet;
	}

	/** 获取历史错误 */
	public List<MistakesEntity> getHistoryMistakes() {
		// Builds the history list so that a category appears only when its history builder finds
		// something and its current builder finds nothing. For example, if AI-00000869 holds "3",
		// getTanShuiHuaHeWuBuZu gives a history entity and a null current one, so it is added. If
		// it holds "1", the current entity exists and the history one is null, so nothing is added
		// here.
		List<MistakesEntity> list = new ArrayList<MistakesEntity>();
		// These two categories are added without a current check. Each depends on a single answer,
		// and isCurrent and isHistory cannot both be true for one value, so a history hit already
		// means there is no current hit.
		MistakesEntity meHis = getBuKongzhiYinShi(history_type);// 不控制饮食
		if (meHis != null) {
			list.add(meHis);
		}
		// AI-00000915 decides this category alone: only the value "3" produces an entity here.
		meHis = getGuoDuJieShi(history_type);// 过度节食
		if (meHis != null) {
			list.add(meHis);
		}
		// These categories combine several codes. Any current hit among the codes suppresses the
		// whole history entity. For example, AI-00000866="1" and AI-00000867="3" make the current
		// builder non-null, so the history finding on 867 is not listed.
		meHis = getTanShuiHuaHeWuChaoLiang(history_type);// 碳水化合物过量
		// The current result is only used as a filter. It is never added to this list.
		MistakesEntity meCurr = getTanShuiHuaHeWuChaoLiang(current_type);
		if (meCurr == null && meHis != null) {
			list.add(meHis);
		}
		// A blank AI-00000869 value makes both builders return null, so neither list gets this
		// category.
		meHis = getTanShuiHuaHeWuBuZu(history_type);// 碳水化合物不足
		meCurr = getTanShuiHuaHeWuBuZu(current_type);
		if (meCurr == null && meHis != null) {
			list.add(meHis);
		}
		// The fat categories use separate current and history methods instead of a type argument,
		// but the rule is the same: the history entity is added only when the current one is null.
		meHis = getZhiFangChaoBiaoHistory();// 脂肪超标
		meCurr = getZhiFangChaoBiao();
		if (meCurr == null && meHis != null) {
			list.add(meHis);
		}
		meHis = getZhiFangSuanBuzuHistory();// 脂肪酸摄入不足
		meCurr = getZhiFangSuanBuzu();
		if (meCurr == null && meHis != null) {
			list.add(meHis);
		}
		// AI-00000885 is read by both the protein and the fibre builders, so a single answer can
		// make the history entry appear in both categories or be suppressed in both.
		meHis = getYouZhiDanBaiBuZuHistory();// 优质蛋白不足
		meCurr = getYouZhiDanBaiBuZu();
		if (meCurr == null && meHis != null) {
			list.add(meHis);
		}
		// The fibre pair shares AI-00000885 with the protein pair above, so one "1" or "2" value
		// on it suppresses the history entry of both.
		meHis = getShanShiXianWeiBuZuHistory();// 膳食纤维不足
		meCurr = getShanShiXianWeiBuZu();
		if (meCurr == null && meHis != null) {
			list.add(meHis);
		}
		meHis = getAiChiShengTangKuaiZhuShiHistory();// 爱吃升糖快主食
		meCurr = getAiChiShengTangKuaiZhuShi();
		if (meCurr == null && meHis != null) {
			list.add(meHis);
		}
		meHis = getJiaCanBuHeLiHistory();// 加餐不合理
		meCurr = getJiaCanBuHeLi();
		if (meCurr == null && meHis != null) {
			list.add(meHis);
		}
		meHis = getLiangCanJianGeHistory();// 两餐间隔过长
		meCurr = getLiangCanJianGe();
		if (meCurr == null && meHis != null) {
			list.add(meHis);
		}
		meHis = getYinJiuHistory();// 饮酒
		meCurr = getYinJiu();
		if (meCurr == null && meHis != null) {
			list.add(meHis);
		}
		// The current "other dietary mistakes" entity fires on many independent sections,
		// including "Y" flags and lab results that do not use the 1/2/3 scale. Any one of them
		// hides the whole history entity, even when the history sections found other items.
		meHis = getQiTaYinShiWuQu(history_type);// 其它饮食误区
		meCurr = getQiTaYinShiWuQu(current_type);
		if (meCurr == null && meHis != null) {
			list.add(meHis);
		}
		// The list is empty, not null, when nothing applies, and its order follows the calls
		// above.
		return list;
	}

	/** 获取当前错误 */
	public List<MistakesEntity> getCurrentMistakes() {
		// Runs the two tool-usage checks based on oldList first, then every diet builder with
		// current values, in the same order as the diet part of getHealth. Null results are
		// skipped, so the list may be empty but is never null.
		List<MistakesEntity> list = new ArrayList<MistakesEntity>();
		// Despite the variable name, this and every later entry in this method are current
		// findings.
		MistakesEntity meHis = getShaoYongZhushibaguan();
		{
			if (meHis != null) {
				list.add(meHis);
			}
		}
		meHis = getShaoYongZhiNengCanPan();// 少用智能餐盘
		if (meHis != null) {
			list.add(meHis);
		}
		// Only values "1" or "2" on AI-00000913 produce this entry.
		meHis = getBuKongzhiYinShi(current_type);// 不控制饮食
		if (meHis != null) {
			list.add(meHis);
		}
		meHis = getGuoDuJieShi(current_type);// 过度节食
		if (meHis != null) {
			list.add(meHis);
		}
		meHis = getTanShuiHuaHeWuChaoLiang(current_type);// 碳水化合物过量
		if (meHis != null) {
			list.add(meHis);
		}
		meHis = getTanShuiHuaHeWuBuZu(current_type);// 碳水化合物不足
		if (meHis != null) {
			list.add(meHis);
		}
		meHis = getZhiFangChaoBiao();// 脂肪超标
		if (meHis != null) {
			list.add(meHis);
		}
		meHis = getZhiFangSuanBuzu();// 脂肪酸摄入不足
		if (meHis != null) {
			list.add(meHis);
		}
		meHis = getYouZhiDanBaiBuZu();// 优质蛋白不足
		if (meHis != null) {
			list.add(meHis);
		}
		meHis = getShanShiXianWeiBuZu();// 膳食纤维不足
		if (meHis != null) {
			list.add(meHis);
		}
		meHis = getAiChiShengTangKuaiZhuShi();// 爱吃升糖快主食
		if (meHis != null) {
			list.add(meHis);
		}
		meHis = getJiaCanBuHeLi();// 加餐不合理
		if (meHis != null) {
			list.add(meHis);
		}
		meHis = getLiangCanJianGe();// 两餐间隔过长
		if (meHis != null) {
			list.add(meHis);
		}
		meHis = getYinJiu();// 饮酒
		if (meHis != null) {
			list.add(meHis);
		}
		meHis = getQiTaYinShiWuQu(current_type);// 其它饮食误区
		if (meHis != null) {
			list.add(meHis);
		}
		return list;
	}

	/** 把list转换成MistakesBean列表 把两层list转换成hashmap加list里面加behavebean */
	public List<MistakeBean> changeData(List<MistakesEntity> list) {
		// Returns null rather than an empty list when the input is null or empty, so callers must
		// check for null. Otherwise there is one MistakeBean for each input entity that has at
		// least one explanation, in input order.
		List<MistakeBean> beanList = null;
		// Nothing below runs for a null or empty input, so beanList stays null and is returned as
		// is.
		if (list != null && list.size() > 0) {
			int size = list.size();
			beanList = new ArrayList<MistakeBean>();
			MistakesEntity mistakesEntity;
			List<MistakeBean.BehaveBean> set = null;
			List<MistakesEntity.ManifMistakes> manifestationList;
			for (int i = 0; i < size; i++) {
				mistakesEntity = list.get(i);
				// Null entities are skipped. A non-null entity must have a non-null
				// mistakesExplainList, because its size is read next. Entities made by
				// convertEntity leave that list unset.
				if (mistakesEntity != null) {
					List<MistakesEntity.MistakesExplain> secondMiskakesList = mistakesEntity.mistakesExplainList;
					// An entity whose explanation list is empty produces no bean at all, so it is
					// dropped from the output without a trace.
					if (secondMiskakesList.size() > 0) {
						MistakeBean bean1 = new MistakeBean();
						bean1.setDraw_res_id(mistakesEntity.draw_res_id);
						bean1.setFirstMistakeName(mistakesEntity.name);
						// The map is keyed by second-level title, then by explanation text, and
						// holds a list of behaviours. Filling happens through the map reference
						// already attached to bean1.
						HashMap<String, HashMap<String, List<MistakeBean.BehaveBean>>> map = new HashMap<String, HashMap<String, List<MistakeBean.BehaveBean>>>();
						bean1.setSecondMistakesMap(map);
						beanList.add(bean1);
						String second = "";
						HashMap<String, List<MistakeBean.BehaveBean>> secondMap = null;
						int secondLastSize = secondMiskakesList.size();
						MistakesEntity.MistakesExplain mistakesExplain;
						for (int j = 0; j < secondLastSize; j++) {
							mistakesExplain = secondMiskakesList.get(j);
							second = mistakesExplain.secondMistakes;
							// A null secondMistakes becomes "", so explanations without a title
							// share one group. For example, the two single-code explanations in
							// getZhiFangChaoBiao (AI-00000880 and AI-00000881) both land under "".
							if (second == null) {
								second = "";
							}
							// Groups are looked up first and created only if absent. Explanations
							// with the same title and text therefore merge their behaviours. In
							// getLiangCanJianGe, the AI-00000906 and AI-00000907 explanations
							// share both, so they end up as one list with two behaviours.
							secondMap = map.get(second);
							if (secondMap == null) {
								secondMap = new HashMap<String, List<MistakeBean.BehaveBean>>();
								map.put(second, secondMap);
							}
							// The behaviour list is created before checking for manifestations. An
							// explanation with none, such as the large-snack one, still appears
							// with an empty list.
							set = secondMap
									.get(mistakesExplain.explain_name);
							if (set == null) {
								set = new ArrayList<MistakeBean.BehaveBean>();
								secondMap.put(mistakesExplain.explain_name,
										set);
							}
							// Every field of each behaviour is copied from its ManifMistakes; no
							// value is computed or converted.
							manifestationList = mistakesExplain.manifestationList;
							if (manifestationList != null
									&& manifestationList.size() > 0) {
								int sizeManif = manifestationList.size();
								MistakesEntity.ManifMistakes manifMistakes;
								MistakeBean.BehaveBean bmb;
								for (int k = 0; k < sizeManif; k++) {
									manifMistakes = manifestationList
											.get(k);
									// Null manifestations are skipped instead of producing empty
									// behaviours.
									if (manifMistakes != null) {
										bmb = new MistakeBean.BehaveBean();
										bmb.setCode(manifMistakes.code);
										bmb.setBehaveName(manifMistakes.manif_name);
										bmb.setModiDate(manifMistakes.modiDate);
										bmb.setValue(manifMistakes.value);
										set.add(bmb);
									}
								}
							}
						}
					}
				}
			}
		}
		// The outer list keeps the input order, but the inner HashMaps have no defined iteration
		// order, so group and explanation order is not preserved.
		return beanList;
	}

	/** 运动量不足 */
	public MistakesEntity getYunDongLiangBuZu(int state) {
		MistakesEntity me = new MistakesEntity();
		me.name = "运动量不足";
		me.mistakesExplainList = new ArrayList<MistakesEntity.MistakesExplain>();
		List<CustArchiveValueOld> list = new ArrayList<CustArchiveValueOld>();
		if (state == current_type && isCurrent(codeValue.get("AI-00000925"))
				&& state == history_type && isHistory(codeValue.get("AI-00000925"))) {
			list.add(codeValue.get("AI-00000925"));
		}
		if (state == current_type
				&& (stepList == null || stepList.size() == 0)) {

		}
		if (state == history_type
				&& (stepList == null || stepList.size() == 0)) {

		}
		// now is today's step total, summed from stepList by getNowStep.
		int now = getNowStep();
		// plan comes from PlanStep.getPlanStep(context, true). The comparison below is made on
		// these two integers.
		int plan = PlanStep.getPlanStep(context, true);
		if (now < plan) {

		}
		return null;
	}

	/**
	 * Filled once by the constructor with every step record from the DAO. It stays null if the
	 * query threw SQLException.
	 */
	public List<EffectiveStepData> stepList;

	private int getNowStep() {
		// Sums the step counts of the entries whose date string equals today's formatted date.
		// With a null or empty stepList the result is 0. For example, two entries for today with
		// "3000" and "1500" give 4500, and entries for other dates are ignored.
		int now = 0;
		if (stepList != null && stepList.size() != 0) {
			// The match is an exact string comparison with DateUtil.format, so stored dates must
			// use that same format to be counted.
			String nowDate = DateUtil.format(new Date());
			for (int i = 0; i < stepList.size(); i++) {
				String date = stepList.get(i).getDate();
				// Integer.parseInt throws NumberFormatException for a non-numeric or null step
				// string, and nothing here catches it.
				if (nowDate.equals(date))
					now += Integer.parseInt(stepList.get(i).getStep());
			}
		}
		return now;
	}



    /**
     * Builds the "other dietary mistakes" entry. type 1 checks current values, type 2 history values.
     * Returns null when no mistake applies.
     */
    public MistakesEntity getQiTaYinShiWuQu(int type) {
        // Runs a series of independent sections, each of which may add one MistakesExplain to the
        // shared list. Sections only read codeValue. Under current_type they test isCurrent and
        // under history_type isHistory, except where a section states otherwise. Any other type
        // value adds none of the 1/2/3 items.
        MistakesEntity mistakesEntity = new MistakesEntity();
        mistakesEntity.name = "其他饮食误区";
        mistakesEntity.draw_res_id = R.drawable.mistakes_qitayinshiwuqu;

        // The list is attached to the entity before any section runs, so each later add goes
        // straight into the returned entity.
        List<MistakesEntity.MistakesExplain> mistakesExplainList = new ArrayList<>();
        mistakesEntity.mistakesExplainList = mistakesExplainList;

        // 1 营养不均衡

        List<CustArchiveValueOld> oldList = new ArrayList<>();
        // This local oldList hides the field of the same name. The else-if adds each code at most
        // once: a "1" or "2" counts only for current_type, and a "3" only for history_type.
        if (type==current_type&&isCurrent(codeValue.get("AI-00000947"))) {
            oldList.add(codeValue.get("AI-00000947"));
        } else if (type==history_type&&isHistory(codeValue.get("AI-00000947"))) {
            oldList.add(codeValue.get("AI-00000947"));
        }

        if (type==current_type&&isCurrent(codeValue.get("AI-00000948"))) {
            oldList.add(codeValue.get("AI-00000948"));
        } else if (type==history_type&&isHistory(codeValue.get("AI-00000948"))) {
            oldList.add(codeValue.get("AI-00000948"));
        }

        if (type==current_type&&isCurrent(codeValue.get("AI-00000949"))) {
            oldList.add(codeValue.get("AI-00000949"));
        } else if (type==history_type&&isHistory(codeValue.get("AI-00000949"))) {
            oldList.add(codeValue.get("AI-00000949"));
        }

        if (type==current_type&&isCurrent(codeValue.get("AI-00000950"))) {
            oldList.add(codeValue.get("AI-00000950"));
        } else if (type==history_type&&isHistory(codeValue.get("AI-00000950"))) {
            oldList.add(codeValue.get("AI-00000950"));
        }

        if (type==current_type&&isCurrent(codeValue.get("AI-00000951"))) {
            oldList.add(codeValue.get("AI-00000951"));
        } else if (type==history_type&&isHistory(codeValue.get("AI-00000951"))) {
            oldList.add(codeValue.get("AI-00000951"));
        }

        // All matched codes in this group become manifestations of a single explanation, in check
        // order. For example, 947="2" and 950="1" under current_type give one explanation with two
        // labelled manifestations.
        if (oldList.size() > 0) {
            MistakesEntity.MistakesExplain mistakesExplain = new MistakesEntity.MistakesExplain();
            mistakesExplain.secondMistakes = "营养不均衡";
            mistakesExplain.explain_name = "人类需要的营养素有40多种，没有任何一种天然食物可以提供我们所需的全部营养素，所以需要食用多种食物。";
            List<MistakesEntity.ManifMistakes> manifMistakesList = new ArrayList<>();
            MistakesEntity.ManifMistakes manifMistakes;
            for (CustArchiveValueOld old : oldList) {
                manifMistakes = new MistakesEntity.ManifMistakes();
                // The label is chosen from the archive item's own code, not the map key, so the
                // labels match only when the two are equal.
                manifMistakes.code = old.getArchiveItem().getCode();
                manifMistakes.value = old.getValue();
                manifMistakes.modiDate = old.getModiDate();
                if (manifMistakes.code.equals("AI-00000947")) {
                    manifMistakes.manif_name = "挑食、偏食";
                } else if (manifMistakes.code.equals("AI-00000948")) {
                    manifMistakes.manif_name = "每天食物种类不足15种";
                } else if (manifMistakes.code.equals("AI-00000949")) {
                    manifMistakes.manif_name = "每天蔬菜颜色＜4种";
                } else if (manifMistakes.code.equals("AI-00000950")) {
                    manifMistakes.manif_name = "每天叶菜占蔬菜比例不足1/2";
                } else if (manifMistakes.code.equals("AI-00000951")) {
                    manifMistakes.manif_name = "不常吃菌藻类食物（＜4次/周）";
                }
                manifMistakesList.add(manifMistakes);
            }
            mistakesExplain.manifestationList = manifMistakesList;
            mistakesExplainList.add(mistakesExplain);
        }

        // 2 喝水少


        if (isCurrent(codeValue.get("AI-00001004"))) {
            MistakesEntity.MistakesExplain mistakesExplain = new MistakesEntity.MistakesExplain();
            mistakesExplain.secondMistakes = "喝水少";
            mistakesExplain.explain_name =
                    "水是我们生命活动必需的物质。饮水过少，不仅容易便秘，尿液也相应减少。尿是排泄废物的，因此，喝水少，身体容易上火，导致易感冒、口舌干裂、烦躁等。\n提示：一般成年人每天约需饮用1500~2000ml水，天气热、出汗，还要多补充水分，防止脱水引发严重后果。";
            List<MistakesEntity.ManifMistakes> manifMistakesList = new ArrayList<>();
            MistakesEntity.ManifMistakes manifMistakes = new MistakesEntity.ManifMistakes();
            // Built directly from the AI-00001004 entry, with a fixed label. This section adds
            // exactly one manifestation.
            manifMistakes.code = codeValue.get("AI-00001004").getArchiveItem().getCode();
            manifMistakes.value = codeValue.get("AI-00001004").getValue();
            manifMistakes.modiDate = codeValue.get("AI-00001004").getModiDate();
            manifMistakes.manif_name = "每天＜1500毫升水";
            manifMistakesList.add(manifMistakes);
            mistakesExplain.manifestationList = manifMistakesList;
            mistakesExplainList.add(mistakesExplain);
        }

        // 3 饮食不规律

        oldList.clear();
        // Clearing the shared list keeps codes from the nutrition group out of this group. Each
        // later group also clears it before reuse.
        if (type==current_type&&isCurrent(codeValue.get("AI-00000908"))) {
            oldList.add(codeValue.get("AI-00000908"));
        } else if (type==history_type&&isHistory(codeValue.get("AI-00000908"))) {
            oldList.add(codeValue.get("AI-00000908"));
        }

        if (type==current_type&&isCurrent(codeValue.get("AI-00000895"))) {
            oldList.add(codeValue.get("AI-00000895"));
        } else if (type==history_type&&isHistory(codeValue.get("AI-00000895"))) {
            oldList.add(codeValue.get("AI-00000895"));
        }

        if (type==current_type&&isCurrent(codeValue.get("AI-00001231"))) {
            oldList.add(codeValue.get("AI-00001231"));
        } else if (type==history_type&&isHistory(codeValue.get("AI-00001231"))) {
            oldList.add(codeValue.get("AI-00001231"));
        }

        if (type==current_type&&isCurrent(codeValue.get("AI-00001232"))) {
            oldList.add(codeValue.get("AI-00001232"));
        } else if (type==history_type&&isHistory(codeValue.get("AI-00001232"))) {
            oldList.add(codeValue.get("AI-00001232"));
        }

        if (type==current_type&&isCurrent(codeValue.get("AI-00001233"))) {
            oldList.add(codeValue.get("AI-00001233"));
        } else if (type==history_type&&isHistory(codeValue.get("AI-00001233"))) {
            oldList.add(codeValue.get("AI-00001233"));
        }

        if (type==current_type&&isCurrent(codeValue.get("AI-00000921"))) {
            oldList.add(codeValue.get("AI-00000921"));
        } else if (type==history_type&&isHistory(codeValue.get("AI-00000921"))) {
            oldList.add(codeValue.get("AI-00000921"));
        }

        if (type==current_type&&isCurrent(codeValue.get("AI-00000922"))) {
            oldList.add(codeValue.get("AI-00000922"));
        } else if (type==history_type&&isHistory(codeValue.get("AI-00000922"))) {
            oldList.add(codeValue.get("AI-00000922"));
        }

        if (type==current_type&&isCurrent(codeValue.get("AI-00000923"))) {
            oldList.add(codeValue.get("AI-00000923"));
        } else if (type==history_type&&isHistory(codeValue.get("AI-00000923"))) {
            oldList.add(codeValue.get("AI-00000923"));
        }

        // All eight codes share one explanation, so any mix of matches shows as a single entry
        // listing each matched item.
        if (oldList.size() > 0) {
            MistakesEntity.MistakesExplain mistakesExplain = new MistakesEntity.MistakesExplain();
            mistakesExplain.secondMistakes = "饮食不规律";
            mistakesExplain.explain_name =
                    "饮食不规律是造成血糖忽高忽低的最主要原因，您平时血糖波动较大，应尽量做到：定时、定量进餐或加餐。";
            List<MistakesEntity.ManifMistakes> manifMistakesList = new ArrayList<>();
            MistakesEntity.ManifMistakes manifMistakes;
            for (CustArchiveValueOld old : oldList) {
                manifMistakes = new MistakesEntity.ManifMistakes();
                manifMistakes.code = old.getArchiveItem().getCode();
                manifMistakes.value = old.getValue();
                manifMistakes.modiDate = old.getModiDate();
                if (manifMistakes.code.equals("AI-00000908")) {
                    manifMistakes.manif_name = "进餐时间不规律";
                } else if (manifMistakes.code.equals("AI-00000895")) {
                    manifMistakes.manif_name = "加餐不规律（有时加有时不加）";
                } else if (manifMistakes.code.equals("AI-00001231")) {
                    manifMistakes.manif_name = "加餐时间不定（时早时晚）";
                } else if (manifMistakes.code.equals("AI-00001232")) {
                    manifMistakes.manif_name = "加餐种类不固定";
                } else if (manifMistakes.code.equals("AI-00001233")) {
                    manifMistakes.manif_name = "加餐量时多时少";
                } else if (manifMistakes.code.equals("AI-00000921")) {
                    manifMistakes.manif_name = "三餐主食不定量";
                } else if (manifMistakes.code.equals("AI-00000922")) {
                    manifMistakes.manif_name = "三餐主食品种不固定";
                } else if (manifMistakes.code.equals("AI-00000923")) {
                    manifMistakes.manif_name = "喜欢就多吃，不喜欢就少吃";
                }
                manifMistakesList.add(manifMistakes);
            }
            mistakesExplain.manifestationList = manifMistakesList;
            mistakesExplainList.add(mistakesExplain);
        }

        // 5 晚餐与入睡间隔过短

        if ((type==current_type&&isCurrent(codeValue.get("AI-00000905")))
                || (type==history_type&&isHistory(codeValue.get("AI-00000905")))) {
            // Sections 5 to 10 each depend on one code: a current hit counts only under
            // current_type and a history hit only under history_type. Only section 5 attaches a
            // manifestation.
            MistakesEntity.MistakesExplain mistakesExplain = new MistakesEntity.MistakesExplain();
            mistakesExplain.secondMistakes = "晚餐与入睡间隔过短";
            mistakesExplain.explain_name =
                    "错误原因：\n1、影响食物的消化吸收。\n2、胃里过多食物会影响睡眠质量。\n3、晚餐后活动较少，吃饱就睡很容易引起肥胖，不利于糖尿病的控制。\n提示：晚餐与睡觉间隔至少要3小时。";
            List<MistakesEntity.ManifMistakes> manifMistakesList = new ArrayList<>();
            MistakesEntity.ManifMistakes manifMistakes = new MistakesEntity.ManifMistakes();
            manifMistakes.code = codeValue.get("AI-00000905").getArchiveItem().getCode();
            manifMistakes.value = codeValue.get("AI-00000905").getValue();
            manifMistakes.modiDate = codeValue.get("AI-00000905").getModiDate();
            manifMistakes.manif_name = "晚餐与入睡间隔＜2小时（吃饱就睡）";
            manifMistakesList.add(manifMistakes);
            mistakesExplain.manifestationList = manifMistakesList;
            mistakesExplainList.add(mistakesExplain);
        }

        // 6 经常在外就餐

        if ((type==current_type&&isCurrent(codeValue.get("AI-00000912")))
                || (type==history_type&&isHistory(codeValue.get("AI-00000912")))) {
            // No manifestationList is set here, so it stays null, and changeData gives this
            // explanation an empty behaviour list.
            MistakesEntity.MistakesExplain mistakesExplain = new MistakesEntity.MistakesExplain();
            mistakesExplain.secondMistakes = "经常在外就餐";
            mistakesExplain.explain_name =
                    "餐馆的菜不仅油多、盐多，为了提鲜还会放很多糖，一般情况下，吃同样的食物，在外就餐的餐后血糖要比在家吃饭至少高出2mmol/L。"
                            + "您一定要减少在外就餐的次数，实在避免不了，点菜时要注意荤素搭配，同时提出您的要求（不放糖、少放油）。\n提醒：在外就餐后测血糖，逐渐找到适合您的食物种类。";
            // The same applies to sections 7 to 10: the explanation is added without any
            // manifestations.
            mistakesExplainList.add(mistakesExplain);
        }

        // 7 吃饭快

        if ((type==current_type&&isCurrent(codeValue.get("AI-00000914")))
                || (type==history_type&&isHistory(codeValue.get("AI-00000914")))) {
            MistakesEntity.MistakesExplain mistakesExplain = new MistakesEntity.MistakesExplain();
            mistakesExplain.secondMistakes = "吃饭快";
            mistakesExplain.explain_name = "肥胖、餐后血糖高、胃肠不适都与吃饭过快有关。\n"
                    + "食物到达胃20分钟后，大脑才会收到吃饱的信号。如果吃饭太快，感觉吃饱时，通常已经吃多了。"
                    + "您一定要细嚼慢咽（一口饭嚼30次最好），早餐以15~20分钟为宜，中餐以30分钟作用为宜。";
            mistakesExplainList.add(mistakesExplain);
        }

        // 8 晚餐丰盛

        if ((type==current_type&&isCurrent(codeValue.get("AI-00000916")))
                || (type==history_type&&isHistory(codeValue.get("AI-00000916")))) {
            MistakesEntity.MistakesExplain mistakesExplain = new MistakesEntity.MistakesExplain();
            mistakesExplain.secondMistakes = "晚餐丰盛";
            mistakesExplain.explain_name =
                    "晚餐太丰盛，不利于血糖的控制，容易导致能量摄入过多，引起超重或肥胖，增加冠心病、高血压等慢性病的发病风险。"
                            + "正确的三餐安排：\n早餐：多水分、高蛋白（有蛋/豆/瘦肉）、低碳水化合物（少精细主食）。\n"
                            + "午餐：丰盛，有鱼/肉/豆、蔬菜。\n晚餐：偏素。";
            mistakesExplainList.add(mistakesExplain);
        }

        // 9 晚餐吃的多

        if ((type==current_type&&isCurrent(codeValue.get("AI-00001061")))
                || (type==history_type&&isHistory(codeValue.get("AI-00001061")))) {
            MistakesEntity.MistakesExplain mistakesExplain = new MistakesEntity.MistakesExplain();
            mistakesExplain.secondMistakes = "晚餐吃的多";
            mistakesExplain.explain_name = "晚餐吃的过多，不仅会引起超重或肥胖，还会增加冠心病、高血压等慢性病的发病风险。";
            mistakesExplainList.add(mistakesExplain);
        }

        // 10 口味偏咸

        if ((type==current_type&&isCurrent(codeValue.get("AI-00000998")))
                || (type==history_type&&isHistory(codeValue.get("AI-00000998")))) {
            MistakesEntity.MistakesExplain mistakesExplain = new MistakesEntity.MistakesExplain();
            mistakesExplain.secondMistakes = "口味偏咸";
            mistakesExplain.explain_name =
                    "多吃盐，易患高血压、心脑血管病。多吃1克盐，血压平均升高2mmHg，中国营养学会推荐每人每天食盐量不超过6g即：1啤酒瓶盖。";
            mistakesExplainList.add(mistakesExplain);
        }

        // 12 经常吃辛辣食品

        oldList.clear();
        // The two spicy-food codes are combined into one explanation, in the same way as the
        // list-based groups above.
        if ((type==current_type&&isCurrent(codeValue.get("AI-00001001")))
                || (type==history_type&&isHistory(codeValue.get("AI-00001001")))) {
            oldList.add(codeValue.get("AI-00001001"));
        }
        if ((type==current_type&&isCurrent(codeValue.get("AI-00001055")))
                || (type==history_type&&isHistory(codeValue.get("AI-00001055")))) {
            oldList.add(codeValue.get("AI-00001055"));
        }
        // Each matched code keeps its own label, and the AI-00001055 label ends with a trailing
        // space.
        if (oldList.size() > 0) {
            MistakesEntity.MistakesExplain mistakesExplain = new MistakesEntity.MistakesExplain();
            mistakesExplain.secondMistakes = "经常吃辛辣食品";
            mistakesExplain.explain_name =
                    "辛辣食物对胃具有较强的刺激作用，经常食用可导致便秘、上火等不适，甚至可能影响一些药物的药效。"
                            + "您应尽量少吃辛辣食物，清淡饮食。";
            List<MistakesEntity.ManifMistakes> manifMistakesList = new ArrayList<>();
            MistakesEntity.ManifMistakes manifMistakes;
            for (CustArchiveValueOld old : oldList) {
                manifMistakes = new MistakesEntity.ManifMistakes();
                manifMistakes.code = old.getArchiveItem().getCode();
                manifMistakes.value = old.getValue();
                manifMistakes.modiDate = old.getModiDate();
                if (manifMistakes.code.equals("AI-00001001")) {
                    manifMistakes.manif_name = "爱吃辛辣食品";
                } else if (manifMistakes.code.equals("AI-00001055")) {
                    manifMistakes.manif_name = "睡前吃辛辣食品 ";
                }
                manifMistakesList.add(manifMistakes);
            }
            mistakesExplain.manifestationList = manifMistakesList;
            mistakesExplainList.add(mistakesExplain);
        }

        // 13 胃肠受凉
        oldList.clear();
        // Under current_type this fires when AI-00001010 is current or AI-00001220 equals "Y"
        // exactly. Under history_type only a history value on AI-00001010 triggers it. AI-00001220
        // must have an entry in either case, because it is read before the type is known to
        // matter.
        if ((type==current_type&&(isCurrent(codeValue.get("AI-00001010"))
                || "Y".equals(codeValue.get("AI-00001220").getValue())))
                || (type==history_type&&isHistory(codeValue.get("AI-00001010")))) {
            // The title is built with a leading separator that is removed afterwards. For example,
            // 1010="2" and 1220="Y" give "，胃肠受凉，爱喝冷饮", which becomes "胃肠受凉，爱喝冷饮". In the history
            // case with 1010="3" and 1220 not "Y", the title stays "".
            String name = "";
            if (isCurrent(codeValue.get("AI-00001010"))) {
                name += "，胃肠受凉";
            }
            if ("Y".equals(codeValue.get("AI-00001220").getValue())) {
                name += "，爱喝冷饮";
            }
            // The emptiness check guards against substring(1) on "", which would throw
            // StringIndexOutOfBoundsException.
            if (!TextUtils.isEmpty(name)) {
                name = name.substring(1);
            }
            List<MistakesEntity.ManifMistakes> manifMistakesList = new ArrayList<>();
            MistakesEntity.ManifMistakes manifMistakes;
            // This manifestation is added when AI-00001010 is current or history, whatever type
            // was requested.
            if (isCurrent(codeValue.get("AI-00001010"))
                    || isHistory(codeValue.get("AI-00001010"))) {
                manifMistakes = new MistakesEntity.ManifMistakes();
                manifMistakes.code = "AI-00001010";
                manifMistakes.value = codeValue.get("AI-00001010").getValue();
                manifMistakes.modiDate = codeValue.get("AI-00001010").getModiDate();
                manifMistakes.manif_name = "胃肠受凉";
                manifMistakesList.add(manifMistakes);
            }
            // The cold-drink manifestation depends only on the "Y" flag, whatever the type.
            if ("Y".equals(codeValue.get("AI-00001220").getValue())) {
                manifMistakes = new MistakesEntity.ManifMistakes();
                manifMistakes.code = "AI-00001220";
                manifMistakes.value = codeValue.get("AI-00001220").getValue();
                manifMistakes.modiDate = codeValue.get("AI-00001220").getModiDate();
                manifMistakes.manif_name = "爱喝冷饮";
                manifMistakesList.add(manifMistakes);
            }
            MistakesEntity.MistakesExplain mistakesExplain = new MistakesEntity.MistakesExplain();
            // The title may be an empty string here, and changeData then groups this explanation
            // under "".
            mistakesExplain.secondMistakes = name;
            mistakesExplain.explain_name = "冷饮不仅对胃有刺激，还含大量的糖，造成血糖失控。";
            mistakesExplain.manifestationList = manifMistakesList;
            mistakesExplainList.add(mistakesExplain);
        }

        // 15 经常喝浓茶或咖啡

        if ((type==current_type&&isCurrent(codeValue.get("AI-00000999")))
                || (type==history_type&&isHistory(codeValue.get("AI-00000999")))) {
            // This section uses the usual rule: a current hit on AI-00000999 counts only under
            // current_type, and a history hit only under history_type.
            MistakesEntity.MistakesExplain mistakesExplain = new MistakesEntity.MistakesExplain();
            mistakesExplain.secondMistakes = "经常喝浓茶咖啡";
            mistakesExplain.explain_name =
                    "茶叶中含有茶多酚、茶多糖等对人体有益的成分，适量饮用淡茶有益健康。但是喝浓茶则会造成神经过度兴奋，"
                            + "导致心跳加快、失眠、胃酸分泌增加等。\n尽管有研究显示，喝咖啡有益健康。但是经常喝咖啡也有增加骨折风险，导致血压短暂性升高等不利影响。"
                            + "所以要适当控制饮用咖啡的量，不超过3杯/天，尤其不要喝含糖咖啡。";
            mistakesExplainList.add(mistakesExplain);
        }
        // 16 常喝碳酸饮料
        boolean is_exception = false;
        // is_exception is computed for either type. An empty or null AI-00000410 value leaves it
        // false. Otherwise any TIndicatorStandard result other than "正常" sets it.
        if (!TextUtils.isEmpty(codeValue.get("AI-00000410").getValue())) {
            TIndicatorStandard standard = new TIndicatorStandard();
            String result = standard.getRelust(codeValue.get("AI-00000410").getValue());
            // Any result other than exactly "正常" counts as abnormal, including an empty or
            // unexpected result.
            if (!"正常".equals(result))
                is_exception = true;
        }
        // Under current_type, any of the three "Y" flags, an abnormal T value, or a current
        // AI-00001000 triggers it. Under history_type only a history AI-00001000 does.
        if ((type==current_type&&("Y".equals(codeValue.get("AI-00000015").getValue())
                || "Y".equals(codeValue.get("AI-00001208").getValue())
                || "Y".equals(codeValue.get("AI-00000354").getValue()) || is_exception
                || isCurrent(codeValue.get("AI-00001000"))))
                || (type==history_type&&isHistory(codeValue.get("AI-00001000")))) {
            // Conditions are joined with "/", and the drink clause with "，". For example,
            // AI-00000015="Y" with AI-00001000="1" gives "/骨质疏松，且常喝碳酸饮料", which becomes
            // "骨质疏松，且常喝碳酸饮料". AI-00001000 alone gives "且常喝碳酸饮料".
            String name = "";
            if (type==current_type) {
                if ("Y".equals(codeValue.get("AI-00000015").getValue())) {
                    name += "/骨质疏松";
                }
                if ("Y".equals(codeValue.get("AI-00001208").getValue())) {
                    name += "/严重骨质疏松";
                }
                if ("Y".equals(codeValue.get("AI-00000354").getValue())) {
                    name += "/骨密度下降";
                }
                if (is_exception) {
                    name += "/T值异常";
                }
                if ((type==current_type&&isCurrent(codeValue.get("AI-00001000")))) {
                    name += "，且常喝碳酸饮料";
                }
            } else if (type==history_type&&isHistory(codeValue.get("AI-00001000"))) {
                name += "，且常喝碳酸饮料";
            }
            // Removes whichever separator was added first. When only the drink clause is present,
            // that separator is the "，".
            if (!TextUtils.isEmpty(name)) {
                name = name.substring(1);
            }
            MistakesEntity.MistakesExplain mistakesExplain = new MistakesEntity.MistakesExplain();
            mistakesExplain.secondMistakes = name;
            mistakesExplain.explain_name =
                    "碳酸饮料中的磷、精制糖会降低钙的吸收和利用，导致骨骼对钙的储存减少，从而加重骨质疏松的病情。"
                            + "因此，骨质疏松者应该尽量不喝碳酸饮料。";
            mistakesExplainList.add(mistakesExplain);
        }

        // 17 蛋白摄入过多

        String val = codeValue.get("AI-00000455").getValue();
        // The three lab answers are read for either type, so each code needs an entry even when
        // only history is requested.
        String jigan_val = codeValue.get("AI-00000456").getValue();
        String niaosudan_val = codeValue.get("AI-00000457").getValue();
        boolean is_jigan = false, is_niao = false;
        // If StandardManagerUtil returns no CreaIndicatorStandard, result stays "", which is not
        // "正常", so a non-empty creatinine value then counts as abnormal.
        if (!TextUtils.isEmpty(jigan_val)) {
            CreaIndicatorStandard jigan_standrad = StandardManagerUtil
                    .getStandard(CreaIndicatorStandard.class);
            String result = "";
            // A null standard skips getRelust entirely, so the check below compares the empty
            // string.
            if (jigan_standrad != null) {
                result = jigan_standrad.getRelust(jigan_val);
            }
            // Any non-empty result other than "正常" marks the creatinine value as abnormal.
            if (!"正常".equals(result))
                is_jigan = true;
        }
        // The BUN standard is created directly and is always available, unlike the creatinine one.
        if (!TextUtils.isEmpty(niaosudan_val)) {
            BUNIndicatorStandard standard = new BUNIndicatorStandard();
            String result = standard.getRelust(niaosudan_val);
            if (!"正常".equals(result))
                is_niao = true;
        }

        // A non-empty AI-00000455 value must parse as a double, otherwise Double.parseDouble
        // throws NumberFormatException. The range is inclusive: "3" and "6" trigger, "6.5" does
        // not. Under history_type only a history AI-00001007 triggers this section.
        if ((type==current_type&&("Y".equals(codeValue.get("AI-00000280").getValue())
                || "Y".equals(codeValue.get("AI-00000428").getValue())
                || "Y".equals(codeValue.get("AI-00000454").getValue())
                || (!TextUtils.isEmpty(val) && Double.parseDouble(val) >= 3 && Double.parseDouble(val) <= 6)
                || is_jigan || is_niao || (type==current_type&&isCurrent(codeValue.get("AI-00001007")))))
                || (type==history_type&&isHistory(codeValue.get("AI-00001007")))) {
            // Built the same way as the carbonated-drink title. For example, AI-00000280="Y" with
            // AI-00001007="1" becomes "有肾病，蛋白摄入多".
            String name = "";
            if (type==current_type) {
                if ("Y".equals(codeValue.get("AI-00000280").getValue())) {
                    name += "/有肾病";
                }
                if ("Y".equals(codeValue.get("AI-00000428").getValue())) {
                    name += "/痛风性肾病";
                }
                if ("Y".equals(codeValue.get("AI-00000454").getValue())) {
                    name += "/尿微量白蛋白异常";
                }
                if (is_jigan) {
                    name += "/肌酐异常";
                }
                if (is_niao) {
                    name += "/尿素氮异常";
                }
                if ((type==current_type&&isCurrent(codeValue.get("AI-00001007")))) {
                    name += "，蛋白摄入多";
                }
            } else if ((type==history_type&&isHistory(codeValue.get("AI-00001007")))) {
                name += "，蛋白摄入多";
            }
            // As above, this removes only the first separator, "/" or "，".
            if (!TextUtils.isEmpty(name)) {
                name = name.substring(1);
            }
            MistakesEntity.MistakesExplain mistakesExplain = new MistakesEntity.MistakesExplain();
            mistakesExplain.secondMistakes = name;
            mistakesExplain.explain_name = "蛋白摄入过多，会增加肾脏负担。";
            // No manifestations are attached, so changeData gives this explanation an empty
            // behaviour list.
            mistakesExplainList.add(mistakesExplain);
        }

        // 18 食高嘌呤食物危害

        oldList.clear();
        // AI-00000875 is also read by the fat builders, so one answer can appear both here and
        // under saturated fat.
        if ((type==current_type&&isCurrent(codeValue.get("AI-00001008")))
                || (type==history_type&&isHistory(codeValue.get("AI-00001008")))) {
            oldList.add(codeValue.get("AI-00001008"));
        }
        if ((type==current_type&&isCurrent(codeValue.get("AI-00001009")))
                || (type==history_type&&isHistory(codeValue.get("AI-00001009")))) {
            oldList.add(codeValue.get("AI-00001009"));
        }
        if ((type==current_type&&isCurrent(codeValue.get("AI-00001003")))
                || (type==history_type&&isHistory(codeValue.get("AI-00001003")))) {
            oldList.add(codeValue.get("AI-00001003"));
        }
        if ((type==current_type&&isCurrent(codeValue.get("AI-00000875")))
                || (type==history_type&&isHistory(codeValue.get("AI-00000875")))) {
            oldList.add(codeValue.get("AI-00000875"));
        }

        // This explanation has no secondMistakes, so changeData files it under the "" group
        // together with any other untitled explanation.
        if (oldList.size() > 0) {
            MistakesEntity.MistakesExplain mistakesExplain = new MistakesEntity.MistakesExplain();
            // The explanation text is fixed. Which items matched shows only through the
            // manifestations added below.
            mistakesExplain.explain_name = "吃高嘌呤食物，可使血尿酸浓度升高，促使痛风发作。";
            List<MistakesEntity.ManifMistakes> manifMistakesList = new ArrayList<>();
            MistakesEntity.ManifMistakes manifMistakes;
            for (CustArchiveValueOld old : oldList) {
                manifMistakes = new MistakesEntity.ManifMistakes();
                manifMistakes.code = old.getArchiveItem().getCode();
                manifMistakes.value = old.getValue();
                manifMistakes.modiDate = old.getModiDate();
                if (manifMistakes.code.equals("AI-00001008")) {
                    manifMistakes.manif_name = "常吃鱼虾等海鲜（每周＞3次）";
                } else if (manifMistakes.code.equals("AI-00001009")) {
                    manifMistakes.manif_name = "常吃豆制品（每周＞4次）";
                } else if (manifMistakes.code.equals("AI-00001003")) {
                    manifMistakes.manif_name = "常吃火锅（每周＞3次）";
                } else if (manifMistakes.code.equals("AI-00000875")) {
                    manifMistakes.manif_name = "吃肉多（每天吃肉超过2两）";
                }
                manifMistakesList.add(manifMistakes);
            }
            mistakesExplain.manifestationList = manifMistakesList;
            mistakesExplainList.add(mistakesExplain);

        }

        // The entity is returned only if at least one section added an explanation, otherwise
        // null.
        if (mistakesExplainList.size() > 0)
            return mistakesEntity;
        return null;
    }



	/**
	 * 历史饮酒
	 */
	public MistakesEntity getYinJiuHistory() {
		// Only AI-00000891 and AI-00000892 are checked, and only for the value "3". Unlike
		// getYinJiu, no draw_res_id is set on this entity.
		MistakesEntity mistakes = new MistakesEntity();
		mistakes.name = "饮酒" ;
		List<MistakesExplain> mistakesExplainList = new ArrayList<>();
		mistakes.mistakesExplainList = mistakesExplainList;
		//----------内容
		{
			List<CustArchiveValueOld>  oldList = new ArrayList<>();

			// isHistory is true only for "3", so "1" or "2" on these codes never reach this
			// method's result.
			if ( isHistory( codeValue.get("AI-00000891") )) {
				oldList.add( codeValue.get("AI-00000891") );
			}
			if ( isHistory(codeValue.get("AI-00000892")) ){
				oldList.add( codeValue.get("AI-00000892") );
			}

			// Both codes share one untitled explanation, so in changeData it falls under the ""
			// group.
			if (oldList.size() > 0) {
				MistakesExplain explain = new MistakesExplain();
				explain.explain_name = "酒精会促使糖转化为脂肪，从而导致：\n" +
						"1、腹型肥胖→脂肪肝、睡眠呼吸暂停→增加高血压、心梗、脑卒中、猝死的发病风险。\n" +
						"2、低血糖（空腹饮酒发生低血糖的几率更大）。";
				List<ManifMistakes> manifMistakesList = new ArrayList<>();
				for (CustArchiveValueOld old : oldList) {
					ManifMistakes mistakes2 = new ManifMistakes();
					mistakes2.code = old.getArchiveItem().getCode() ;
					mistakes2.value = old.getValue() ;
					mistakes2.modiDate = old.getModiDate() ;
					if (mistakes2.code.equals("AI-00000891")) {
						mistakes2.manif_name = "饮酒超量：每天＞1个酒精单位";
					} else if (mistakes2.code.equals("AI-00001058")) {
						mistakes2.manif_name = "睡前饮酒";
					} else if (mistakes2.code.equals("AI-00000892")) {
						mistakes2.manif_name = "空腹饮酒";
					}
					manifMistakesList.add(mistakes2);
				}
				explain.manifestationList = manifMistakesList;
				mistakesExplainList.add(explain);
			}else{
				// Returning null, rather than an entity with an empty list, is what
				// getHistoryMistakes checks for.
				mistakes = null ;
			}
		}

		return mistakes;
	}

	/**
	 * 饮酒(现在)
	 */
	public MistakesEntity getYinJiu() {
		// Checks AI-00000891 and AI-00000892 for a current value, and AI-00001058 for the exact
		// value "Y" rather than the 1/2/3 scale. Manifestations follow that order: 891, 1058, 892.
		MistakesEntity mistakes = new MistakesEntity();
		mistakes.name = "饮酒" ;
		mistakes.draw_res_id = R.drawable.mistakes_yinjiubudang;
		List<MistakesExplain> mistakesExplainList = new ArrayList<>();
		mistakes.mistakesExplainList = mistakesExplainList;
		//----------内容
		{
			List<CustArchiveValueOld>  oldList = new ArrayList<>();

			if ( isCurrent(codeValue.get("AI-00000891")) ) {
				oldList.add( codeValue.get("AI-00000891") );
			}
			// A value such as "1" on AI-00001058 does not count here; only "Y" does.
			if ("Y".equals( codeValue.get("AI-00001058").getValue() ) ) {
				oldList.add( codeValue.get("AI-00001058") );
			}
			if ( isCurrent(codeValue.get("AI-00000892")) ) {
				oldList.add( codeValue.get("AI-00000892") );
			}

			// Any one of the three checks is enough to produce the entity. When none matches, it
			// is discarded and null is returned.
			if (oldList.size() > 0) {
				MistakesExplain explain = new MistakesExplain();
				explain.explain_name = "酒精会促使糖转化为脂肪，从而导致：\n" +
						"1、腹型肥胖→脂肪肝、睡眠呼吸暂停→增加高血压、心梗、脑卒中、猝死的发病风险。\n" +
						"2、低血糖（空腹饮酒发生低血糖的几率更大）。";
				List<ManifMistakes> manifMistakesList = new ArrayList<>();
				for (CustArchiveValueOld old : oldList) {
					ManifMistakes mistakes2 = new ManifMistakes();
					mistakes2.code = old.getArchiveItem().getCode() ;
					mistakes2.value = old.getValue() ;
					mistakes2.modiDate = old.getModiDate() ;
					if (mistakes2.code.equals("AI-00000891")) {
						mistakes2.manif_name = "饮酒超量：每天＞1个酒精单位";
					} else if (mistakes2.code.equals("AI-00001058")) {
						mistakes2.manif_name = "睡前饮酒";
					} else if (mistakes2.code.equals("AI-00000892")) {
						mistakes2.manif_name = "空腹饮酒";
					}
					manifMistakesList.add(mistakes2);
				}
				explain.manifestationList = manifMistakesList;
				mistakesExplainList.add(explain);
			}else{
				mistakes = null ;
			}
		}

		return mistakes;
	}


	/**
	 * 两餐间隔不合理（历史）
	 */
	public MistakesEntity getLiangCanJianGeHistory() {
//		过往事件
		MistakesEntity mistakes = new MistakesEntity();
		// Three sections share one explanation list: intervals too short, intervals too long, and
		// separate single-code explanations. The history entity has no draw_res_id.
		mistakes.name = "两餐间隔不合理" ;
		List<MistakesExplain> mistakesExplainList = new ArrayList<>();
		mistakes.mistakesExplainList = mistakesExplainList;
//		--------------内容
		List<CustArchiveValueOld> oldList = new ArrayList<>();
//	1、两餐间隔过短
		{
			// The three short-interval codes are collected into one list and produce at most one
			// explanation.
			if ( isHistory(codeValue.get("AI-00000899") )) {
				oldList.add(codeValue.get("AI-00000899"));
			}
			if ( isHistory(codeValue.get("AI-00000902") )) {
				oldList.add(codeValue.get("AI-00000902"));
			}
			if ( isHistory(codeValue.get("AI-00001234") )) {
				oldList.add(codeValue.get("AI-00001234"));
			}

			if (oldList.size() > 0) {
				MistakesExplain explain = new MistakesExplain();
				explain.secondMistakes = "两餐间隔过短" ;
				explain.explain_name = "两餐间隔过短，可能导致第二餐的餐前及餐后血糖过高。" ;
				List<ManifMistakes> manifMistakesList = new ArrayList<>();
				for (CustArchiveValueOld old : oldList){
					ManifMistakes mistakes2 = new ManifMistakes();
					mistakes2.code = old.getArchiveItem().getCode();
					mistakes2.value = old.getValue();
					mistakes2.modiDate = old.getModiDate();
					if (mistakes2.code.equals("AI-00000899")) {
						mistakes2.manif_name = "午餐与早餐间隔＜4小时" ;
					}else if (mistakes2.code.equals("AI-00000902")) {
						mistakes2.manif_name = "晚餐与午餐间隔＜4小时" ;
					}else if (mistakes2.code.equals("AI-00001234")) {
						mistakes2.manif_name = "早餐与前一天晚餐间隔＜8小时" ;
					}
					manifMistakesList.add(mistakes2);
				}
				explain.manifestationList = manifMistakesList;
				mistakesExplainList.add(explain);
			}
		}
//	2、两餐间隔过长
		{
			// The list is cleared before reuse, so short-interval codes are not carried into the
			// long-interval group.
			oldList.clear();
			if ( isHistory(codeValue.get("AI-00000900") )) {
				oldList.add( codeValue.get("AI-00000900") );
			}
			if ( isHistory(codeValue.get("AI-00000903")) ) {
				oldList.add( codeValue.get("AI-00000903") );
			}
			if ( isHistory(codeValue.get("AI-00000917")) ) {
				oldList.add( codeValue.get("AI-00000917") );
			}
			if ( isHistory(codeValue.get("AI-00000918")) ) {
				oldList.add( codeValue.get("AI-00000918") );
			}
			if ( isHistory(codeValue.get("AI-00000919")) ) {
				oldList.add( codeValue.get("AI-00000919") );
			}
			// A "3" on AI-00001235 also produces its own explanation in section 3, so one answer
			// can appear twice in this entity.
			if ( isHistory(codeValue.get("AI-00001235")) ) {
				oldList.add( codeValue.get("AI-00001235") );
			}

			if (oldList.size() > 0) {
				MistakesExplain explain = new MistakesExplain();
				explain.secondMistakes = "两餐间隔过长" ;
				explain.explain_name = "两餐间隔时间过长，很容易引起低血糖，如果两餐间隔＞6小时，应加餐。" ;
				List<ManifMistakes> manifMistakesList = new ArrayList<>();
				for (CustArchiveValueOld old : oldList){
					ManifMistakes mistakes2 = new ManifMistakes();
					mistakes2.code = old.getArchiveItem().getCode();
					mistakes2.value = old.getValue();
					mistakes2.modiDate = old.getModiDate();
					if (mistakes2.code.equals("AI-00000900")) {
						mistakes2.manif_name = "午餐与早餐间隔＞6小时，且无上午加餐习惯" ;
					}else if (mistakes2.code.equals("AI-00000903")) {
						mistakes2.manif_name = "晚餐与午餐间隔＞6小时，且无下午加餐习惯" ;
					}else if (mistakes2.code.equals("AI-00000917")) {
						mistakes2.manif_name = "不吃早餐" ;
					}else if (mistakes2.code.equals("AI-00000918")) {
						mistakes2.manif_name = "不吃午餐" ;
					}else if (mistakes2.code.equals("AI-00000919")) {
						mistakes2.manif_name = "不吃晚餐" ;
					}
					manifMistakesList.add(mistakes2);
				}
				explain.manifestationList = manifMistakesList;
				mistakesExplainList.add(explain);
			}
		}
//	3、晚餐与睡眠间隔长
		{
			oldList.clear();
			oldList.add(codeValue.get("AI-00000906"));
			oldList.add(codeValue.get("AI-00000907"));

			// Each matched code gets its own explanation, all titled "两餐间隔过长". AI-00000906 and
			// AI-00000907 share the same explanation text, so changeData merges them into one
			// behaviour list, while AI-00001235 keeps a separate text.
			if ( isHistory(codeValue.get("AI-00000906")) ) {
				MistakesExplain explain = new MistakesExplain();
				explain.secondMistakes = "两餐间隔过长" ;
				explain.explain_name = "晚餐与睡觉间隔长，应在睡前适当加餐，避免夜间低血糖。" ;
				List<ManifMistakes> manifMistakesList = new ArrayList<>();
				ManifMistakes mistakes2 = new ManifMistakes();
				mistakes2.code = codeValue.get("AI-00000906").getArchiveItem().getCode();
				mistakes2.value = codeValue.get("AI-00000906").getValue();
				mistakes2.modiDate = codeValue.get("AI-00000906").getModiDate();
				mistakes2.manif_name = "加餐距离上一餐不足1小时";
				manifMistakesList.add(mistakes2);
				explain.manifestationList = manifMistakesList;
				mistakesExplainList.add(explain);
			}
			if ( isHistory(codeValue.get("AI-00000907")) ) {
				MistakesExplain explain = new MistakesExplain();
				explain.secondMistakes = "两餐间隔过长" ;
				explain.explain_name = "晚餐与睡觉间隔长，应在睡前适当加餐，避免夜间低血糖。" ;
				List<ManifMistakes> manifMistakesList = new ArrayList<>();
				ManifMistakes mistakes2 = new ManifMistakes();
				mistakes2.code = codeValue.get("AI-00000907").getArchiveItem().getCode();
				mistakes2.value = codeValue.get("AI-00000907").getValue();
				mistakes2.modiDate = codeValue.get("AI-00000907").getModiDate();
				mistakes2.manif_name = "加餐距离上一餐不足1小时";
				manifMistakesList.add(mistakes2);
				explain.manifestationList = manifMistakesList;
				mistakesExplainList.add(explain);
			}
			// This uses a different explanation text and label from the long-interval group above,
			// even though the title is the same.
			if ( isHistory( codeValue.get("AI-00001235") )) {
				MistakesExplain explain = new MistakesExplain();
				explain.secondMistakes = "两餐间隔过长" ;
				explain.explain_name = "早餐与前一天晚餐间隔过长，很容易引起低血糖，应在睡前适当加餐。" ;
				List<ManifMistakes> manifMistakesList = new ArrayList<>();
				ManifMistakes mistakes2 = new ManifMistakes();
				mistakes2.code = codeValue.get("AI-00001235").getArchiveItem().getCode();
				mistakes2.value = codeValue.get("AI-00001235").getValue();
				mistakes2.modiDate = codeValue.get("AI-00001235").getModiDate();
				mistakes2.manif_name = "早餐与前天晚餐间隔＞12小时，且无睡前加餐习惯";
				manifMistakesList.add(mistakes2);
				explain.manifestationList = manifMistakesList;
				mistakesExplainList.add(explain);
			}

		}

		// Returns null if none of the three sections added anything.
		if ( mistakesExplainList.size() <= 0) {
			mistakes = null ;
		}
		return mistakes;
	}


	
	/** 两餐间隔不合理*/
	public MistakesEntity getLiangCanJianGe(){
		// Current counterpart of getLiangCanJianGeHistory, with the same three sections using
		// isCurrent, plus a draw_res_id. All nine code lookups must have entries, because each
		// boolean is computed unconditionally.
		MistakesEntity mistakesEntity = new MistakesEntity();
		mistakesEntity.name = "两餐间隔不合理";
		mistakesEntity.draw_res_id = R.drawable.mistakes_liangcanjiangebuheli;
		
		//易犯错误1
		List<MistakesExplain> mistakesExplainList = new ArrayList<MistakesExplain>();
		mistakesEntity.mistakesExplainList = mistakesExplainList;
		
		List<CustArchiveValueOld> custArchiveValueOldList = new ArrayList<CustArchiveValueOld>();
		// All three flags are computed first. This evaluation order has no side effects and only
		// fixes the order of the manifestations.
		boolean bfbCurrent = isCurrent(codeValue.get("AI-00000899"));//早餐和午餐间隔
		boolean lfwCurrent = isCurrent(codeValue.get("AI-00000902"));//午餐和晚餐间隔
		boolean lqlbCurrent = isCurrent(codeValue.get("AI-00001234"));//早餐和前一日晚餐间隔	
		
		if (bfbCurrent){
			custArchiveValueOldList.add(codeValue.get("AI-00000899"));
		}
		if (lfwCurrent){
			custArchiveValueOldList.add(codeValue.get("AI-00000902"));	
		}
		if(lqlbCurrent){
			custArchiveValueOldList.add(codeValue.get("AI-00001234"));	
		}
		// One explanation lists every short-interval code found, in the order 899, 902, 1234.
		if(custArchiveValueOldList.size()>0){
			
			//表现出过1和(或)2
			MistakesExplain mistakesExplain  =  new MistakesExplain();
			mistakesExplain.secondMistakes = "两餐间隔过短";
			
			//易犯错误解释
			mistakesExplain.explain_name =  "两餐间隔过短，可能导致第二餐的餐前及餐后血糖过高。";
			
			//表现出过1
			List<ManifMistakes> manifMistakesList = new ArrayList<ManifMistakes>();
			for(CustArchiveValueOld custArchiveValueOld:custArchiveValueOldList){
				ManifMistakes manifMistakes = new ManifMistakes();
				manifMistakes.code = custArchiveValueOld.getArchiveItem().getCode();
				//报错值
				manifMistakes.value =  custArchiveValueOld.getValue();
				//报错时间
				manifMistakes.modiDate = custArchiveValueOld.getModiDate();
				if(manifMistakes.code.equals("AI-00000899")){
					manifMistakes.manif_name =  "午餐与早餐间隔＜4小时";
				}else if(manifMistakes.code.equals("AI-00000902")){
					manifMistakes.manif_name =  "晚餐与午餐间隔＜4小时";
				}else if(manifMistakes.code.equals("AI-00001234")){
					manifMistakes.manif_name =  "早餐与前一天晚餐间隔＜8小时";
				}
				manifMistakesList.add(manifMistakes);
			}
			mistakesExplain.manifestationList =manifMistakesList;
			mistakesExplainList.add(mistakesExplain);
		}
		
		// The list is cleared before being reused, so short-interval entries are not repeated in
		// the long-interval group.
		custArchiveValueOldList.clear();
		boolean bfbBk = isCurrent(codeValue.get("AI-00000900"));//早餐和午餐间隔
		boolean lfwBk  = isCurrent(codeValue.get("AI-00000903"));//午餐和晚餐间隔
		boolean bfbTrue  = isCurrent(codeValue.get("AI-00000917"));//不吃早餐
		boolean lfwTrue  = isCurrent(codeValue.get("AI-00000918"));//不吃午餐
		boolean qlbTrue  = isCurrent(codeValue.get("AI-00000919"));//不吃晚餐
		boolean lcfsjgTrue  =  isCurrent(codeValue.get("AI-00001235"));//发生间隔过长
			
		if (bfbBk){
			custArchiveValueOldList.add(codeValue.get("AI-00000900"));
		}
		if (lfwBk){
			custArchiveValueOldList.add(codeValue.get("AI-00000903"));
		}
		if (bfbTrue){
			custArchiveValueOldList.add(codeValue.get("AI-00000917"));
		}
		if (lfwTrue){
			custArchiveValueOldList.add(codeValue.get("AI-00000918"));
		}
		if (qlbTrue){
			custArchiveValueOldList.add(codeValue.get("AI-00000919"));	
		}
		if (lcfsjgTrue){
			custArchiveValueOldList.add(codeValue.get("AI-00001235"));
		}
		// Six codes can feed this single explanation, and any one of them is enough.
		if(custArchiveValueOldList.size()>0){
			
			//表现出过1和(或)2
			MistakesExplain mistakesExplain  =  new MistakesExplain();
			mistakesExplain.secondMistakes = "两餐间隔过长";
			
			//易犯错误解释
			mistakesExplain.explain_name =  "两餐间隔时间过长，很容易引起低血糖，如果两餐间隔＞6小时，应加餐。";
			
			
			//表现出过1
			List<ManifMistakes> manifMistakesList = new ArrayList<ManifMistakes>();
			for(CustArchiveValueOld custArchiveValueOld:custArchiveValueOldList){
				ManifMistakes manifMistakes = new ManifMistakes();
				manifMistakes.code = custArchiveValueOld.getArchiveItem().getCode();
				//报错值
				manifMistakes.value =  custArchiveValueOld.getValue();
				//报错时间
				manifMistakes.modiDate = custArchiveValueOld.getModiDate();
				if(manifMistakes.code.equals("AI-00000900")){
					manifMistakes.manif_name =  "午餐与早餐间隔＞6小时，且无上午加餐习惯";
				}else if(manifMistakes.code.equals("AI-00000903")){
					manifMistakes.manif_name =  "晚餐与午餐间隔＞6小时，且无下午加餐习惯";
				}else if(manifMistakes.code.equals("AI-00000917")){
					manifMistakes.manif_name =  "不吃早餐";
				}else if(manifMistakes.code.equals("AI-00000918")){
					manifMistakes.manif_name =  "不吃午餐";
				}else if(manifMistakes.code.equals("AI-00000919")){
					manifMistakes.manif_name =  "不吃晚餐";
				}
				manifMistakesList.add(manifMistakes);
			}
			mistakesExplain.manifestationList =manifMistakesList;
			mistakesExplainList.add(mistakesExplain);
		}
		
		
		custArchiveValueOldList.clear();
		custArchiveValueOldList.add(codeValue.get("AI-00000906"));//加餐距上一餐
		custArchiveValueOldList.add(codeValue.get("AI-00000907"));//加餐距离下一餐时间
		//AI-00000906 加餐距上一餐时间
		if (isCurrent(codeValue.get("AI-00000906"))){
			//表现出过1和(或)2
			MistakesExplain mistakesExplain  =  new MistakesExplain();
			mistakesExplain.secondMistakes = "两餐间隔过长";
			mistakesExplain.explain_name =  "晚餐与睡觉间隔长，应在睡前适当加餐，避免夜间低血糖。";
			List<ManifMistakes> manifMistakesList = new ArrayList<ManifMistakes>();
			ManifMistakes manifMistakes = new ManifMistakes();
			manifMistakes.code = codeValue.get("AI-00000906").getArchiveItem().getCode();
			manifMistakes.value =  codeValue.get("AI-00000906").getValue();
			manifMistakes.modiDate = codeValue.get("AI-00000906").getModiDate();
			manifMistakes.manif_name =  "加餐距离上一餐不足1小时";
			manifMistakesList.add(manifMistakes);
			mistakesExplain.manifestationList =manifMistakesList;
			mistakesExplainList.add(mistakesExplain);
		}
		
		//AI-00000907 加餐距离下一餐时间
		if (isCurrent(codeValue.get("AI-00000907"))){
			//表现出过1和(或)2
			MistakesExplain mistakesExplain  =  new MistakesExplain();
			mistakesExplain.secondMistakes = "两餐间隔过长";
			mistakesExplain.explain_name =  "晚餐与睡觉间隔长，应在睡前适当加餐，避免夜间低血糖。";
			List<ManifMistakes> manifMistakesList = new ArrayList<ManifMistakes>();
			ManifMistakes manifMistakes = new ManifMistakes();
			manifMistakes.code = codeValue.get("AI-00000907").getArchiveItem().getCode();
			manifMistakes.value =  codeValue.get("AI-00000907").getValue();
			manifMistakes.modiDate = codeValue.get("AI-00000907").getModiDate();
			manifMistakes.manif_name =  "加餐距离上一餐不足1小时";
			manifMistakesList.add(manifMistakes);
			mistakesExplain.manifestationList =manifMistakesList;
			mistakesExplainList.add(mistakesExplain);
		}
	
		// A current value on AI-00001235 counts twice: in the long-interval group above and in
		// this separate explanation.
		if (isCurrent(codeValue.get("AI-00001235"))){
			//表现出过1和(或)2
			MistakesExplain mistakesExplain  =  new MistakesExplain();
			mistakesExplain.secondMistakes = "两餐间隔过长";
			mistakesExplain.explain_name =  "早餐与前一天晚餐间隔过长，很容易引起低血糖，应在睡前适当加餐。";
			List<ManifMistakes> manifMistakesList = new ArrayList<ManifMistakes>();
			ManifMistakes manifMistakes = new ManifMistakes();
			manifMistakes.code = codeValue.get("AI-00001235").getArchiveItem().getCode();
			manifMistakes.value =  codeValue.get("AI-00001235").getValue();
			manifMistakes.modiDate = codeValue.get("AI-00001235").getModiDate();
			manifMistakes.manif_name =  "早餐与前天晚餐间隔＞12小时，且无睡前加餐习惯";
			manifMistakesList.add(manifMistakes);
			mistakesExplain.manifestationList =manifMistakesList;
			mistakesExplainList.add(mistakesExplain);
		}
		// Returns null when no section matched, which keeps the category out of the result lists.
		if(mistakesExplainList.size()<=0){
			mistakesEntity = null;
		}
		return mistakesEntity;
	}
	
	
	/** 加餐不合理*/
	public MistakesEntity  getJiaCanBuHeLiHistory(){
		// Each of the five codes with value "3" gets its own explanation. AI-00000893 and
		// AI-00000894 share the title "加餐时间不合理" but have different texts, so changeData keeps them
		// as two entries under one group. AI-00000896 and AI-00000897 share "加餐种类不合理" in the same
		// way.
		MistakesEntity mistakesEntity = new MistakesEntity();
		mistakesEntity.name = "加餐不合理";
		mistakesEntity.draw_res_id = R.drawable.mistakes_jiacanbuheli;
		List<MistakesExplain> mistakesExplainList = new ArrayList<MistakesExplain>();
		mistakesEntity.mistakesExplainList = mistakesExplainList;
		
		// All five flags are read before any explanation is built, so every code needs an entry in
		// codeValue.
		boolean JioanJiageHistory = isHistory(codeValue.get("AI-00000893"));//加餐距离上一餐的时间
		boolean JioanJiexiaHistory = isHistory(codeValue.get("AI-00000894"));//加餐距离下一餐的时间
		boolean JiaoanZhonglei = isHistory(codeValue.get("AI-00000896"));//加餐种类
		boolean JiaCanTianDian = isHistory(codeValue.get("AI-00000897"));//加餐食物是否含有糖或淀粉
		boolean JiaCanDuo = isHistory(codeValue.get("AI-00000898"));///加餐量

		
		//易犯错误1
		if (JioanJiageHistory){
			//表现出过1和(或)2
			MistakesExplain mistakesExplain  =  new MistakesExplain();
			// This manifestation is taken from AI-00000893 itself and labelled as a gap to the
			// previous meal.
			mistakesExplain.secondMistakes = "加餐时间不合理";
			
			//易犯错误解释
			mistakesExplain.explain_name =  "加餐距离上一餐时间过短，可能会和上一餐的血糖上升有叠加效应，使餐后血糖过高。";
			
			//表现出过1
			List<ManifMistakes> manifMistakesList = new ArrayList<ManifMistakes>();
			ManifMistakes manifMistakes = new ManifMistakes();
			manifMistakes.code = codeValue.get("AI-00000893").getArchiveItem().getCode();
			//报错值
			manifMistakes.value =  codeValue.get("AI-00000893").getValue();
			//报错时间
			manifMistakes.modiDate = codeValue.get("AI-00000893").getModiDate();
			//名称
			manifMistakes.manif_name =  "加餐距离上一餐不足1小时";
			
			manifMistakesList.add(manifMistakes);
			mistakesExplain.manifestationList =manifMistakesList;
			mistakesExplainList.add(mistakesExplain);
		}
		
		//易犯错误2
		if (JioanJiexiaHistory){
			//表现出过1和(或)2
			MistakesExplain mistakesExplain  =  new MistakesExplain();
			// Same title as the previous explanation but a different text, so the two stay
			// separate in changeData.
			mistakesExplain.secondMistakes = "加餐时间不合理";
			//易犯错误解释
			mistakesExplain.explain_name =  "加餐距离下一餐时间过短，可能会和下一餐的血糖上升有叠加效应，使餐后血糖过高。";
			
			
			//表现出过1
			List<ManifMistakes> manifMistakesList = new ArrayList<ManifMistakes>();
			ManifMistakes manifMistakes = new ManifMistakes();
			manifMistakes.code = codeValue.get("AI-00000894").getArchiveItem().getCode();
			//报错值
			manifMistakes.value =  codeValue.get("AI-00000894").getValue();
			//报错时间
			manifMistakes.modiDate = codeValue.get("AI-00000894").getModiDate();
			//名称
			manifMistakes.manif_name =  "加餐距离下一餐不足1小时";
			
			manifMistakesList.add(manifMistakes);
			mistakesExplain.manifestationList =manifMistakesList;
			mistakesExplainList.add(mistakesExplain);
		}
			
		if(JiaoanZhonglei){
			//表现出过1和(或)2
			MistakesExplain mistakesExplain  =  new MistakesExplain();
			// This explanation names the fruit case specifically. AI-00000897 below reuses the
			// same title with its own text.
			mistakesExplain.secondMistakes = "加餐种类不合理";
			//易犯错误解释
			mistakesExplain.explain_name =  "含糖量高的水果（香蕉、荔枝、枣等），升糖速度比较快。"
											+"您加餐时尽量选择含糖量比较低的水果（柑橘、柚子、草莓等），防止血糖过高。";
			
			//表现出过1
			List<ManifMistakes> manifMistakesList = new ArrayList<ManifMistakes>();
			ManifMistakes manifMistakes = new ManifMistakes();
			manifMistakes.code = codeValue.get("AI-00000896").getArchiveItem().getCode();
			//报错值
			manifMistakes.value =  codeValue.get("AI-00000896").getValue();
			//报错时间
			manifMistakes.modiDate = codeValue.get("AI-00000896").getModiDate();
			//名称
			manifMistakes.manif_name =  "加餐吃高糖水果，如：香蕉";
			
			manifMistakesList.add(manifMistakes);
			mistakesExplain.manifestationList =manifMistakesList;
			mistakesExplainList.add(mistakesExplain);
		}	

		
		if(JiaCanTianDian){
			//表现出过1和(或)2
			MistakesExplain mistakesExplain  =  new MistakesExplain();
			// Second explanation under the food-type title. Its text differs from the fruit one,
			// so both are listed.
			mistakesExplain.secondMistakes = "加餐种类不合理";
			//易犯错误解释
			mistakesExplain.explain_name =  "多数甜点含有大量精制糖，升糖极快。无糖点心即使不含精制糖，也有大量淀粉和脂肪，热量非常高，升糖也很快。因此，加餐时不建议您选择点心，可选择：1把生坚果、2~3块豆腐干、200毫升豆浆、1个鸡蛋、200毫升牛奶、100毫升酸奶、1片全麦面包、2片苏打饼干、1个拳头大的水果等。";
			
			//表现出过1
			List<ManifMistakes> manifMistakesList = new ArrayList<ManifMistakes>();
			ManifMistakes manifMistakes = new ManifMistakes();
			manifMistakes.code = codeValue.get("AI-00000897").getArchiveItem().getCode();
			//报错值
			manifMistakes.value =  codeValue.get("AI-00000897").getValue();
			//报错时间
			manifMistakes.modiDate = codeValue.get("AI-00000897").getModiDate();
			//名称
			manifMistakes.manif_name =  "加餐吃甜点（包括无糖点心）";
			
			manifMistakesList.add(manifMistakes);
			mistakesExplain.manifestationList =manifMistakesList;
			mistakesExplainList.add(mistakesExplain);
		}
		// The large-snack explanation has no manifestations, only a title and text.
		if(JiaCanDuo){
			//表现出过1和(或)2
			MistakesExplain mistakesExplain  =  new MistakesExplain();
			mistakesExplain.secondMistakes = "加餐吃的多";
			//易犯错误解释
			mistakesExplain.explain_name =  "加餐吃的过多，不仅会造成餐前血糖过高，还会造成体重难控制。一般情况下，加餐食物可选择：1把生坚果、2~3块豆腐干、200毫升豆浆、1个鸡蛋、200毫升牛奶、100毫升酸奶、1片全麦面包、2片苏打饼干、1个拳头大的水果等。";
			
			// manifestationList stays null here, and changeData turns it into an empty behaviour
			// list.
			mistakesExplainList.add(mistakesExplain);
		}

		// Returns null when none of the five codes holds "3".
		if(mistakesExplainList.size()<=0){
			mistakesEntity = null;
		}
		return mistakesEntity;
	}

	
	/**
	 * 加餐不合理
	 */

	public MistakesEntity getJiaCanBuHeLi() {
		// Current mirror of getJiaCanBuHeLiHistory: the same five codes, titles and texts, tested
		// with isCurrent.
		MistakesEntity mistakesEntity = new MistakesEntity();
		mistakesEntity.name = "加餐不合理";
		mistakesEntity.draw_res_id = R.drawable.mistakes_jiacanbuheli;
		List<MistakesEntity.MistakesExplain> listExplain = new ArrayList<MistakesEntity.MistakesExplain>();
		mistakesEntity.mistakesExplainList = listExplain;

		// Each condition reads the entry again with codeValue.get. The manifestation below uses
		// that same entry for its code, value and date.
		if (isCurrent(codeValue.get("AI-00000893"))) {// 加餐距上一餐
			// 时间过短

			MistakesEntity.MistakesExplain mistakesExplain = new MistakesEntity.MistakesExplain();

			mistakesExplain.secondMistakes = "加餐时间不合理";
			mistakesExplain.explain_name = "加餐距离上一餐时间过短，可能会和上一餐的血糖上升有叠加效应，使餐后血糖过高。";

			List<MistakesEntity.ManifMistakes> listMani = new ArrayList<MistakesEntity.ManifMistakes>();
			MistakesEntity.ManifMistakes manifMistakes = new MistakesEntity.ManifMistakes();

			manifMistakes.code = codeValue.get("AI-00000893").getArchiveItem()
					.getCode();
			manifMistakes.value = codeValue.get("AI-00000893").getValue();
			manifMistakes.modiDate = codeValue.get("AI-00000893").getModiDate();

			manifMistakes.manif_name = "加餐距离上一餐不足1小时";

			listMani.add(manifMistakes);
			mistakesExplain.manifestationList = listMani;

			listExplain.add(mistakesExplain);
		}

		if (isCurrent(codeValue.get("AI-00000894"))) {// 加餐距下一餐
			// 时间过短

			MistakesEntity.MistakesExplain mistakesExplain = new MistakesEntity.MistakesExplain();

			mistakesExplain.secondMistakes = "加餐时间不合理";
			mistakesExplain.explain_name = "加餐距离下一餐时间过短，可能会和下一餐的血糖上升有叠加效应，使餐后血糖过高。";

			List<MistakesEntity.ManifMistakes> listMani = new ArrayList<MistakesEntity.ManifMistakes>();
			MistakesEntity.ManifMistakes manifMistakes = new MistakesEntity.ManifMistakes();

			manifMistakes.code = codeValue.get("AI-00000894").getArchiveItem()
					.getCode();
			manifMistakes.value = codeValue.get("AI-00000894").getValue();
			manifMistakes.modiDate = codeValue.get("AI-00000894").getModiDate();

			manifMistakes.manif_name = "加餐距离下一餐不足1小时";

			listMani.add(manifMistakes);
			mistakesExplain.manifestationList = listMani;

			listExplain.add(mistakesExplain);
		}

		if (isCurrent(codeValue.get("AI-00000896"))) {// 加餐吃高糖水果

			MistakesEntity.MistakesExplain mistakesExplain = new MistakesEntity.MistakesExplain();

			mistakesExplain.secondMistakes = "加餐种类不合理";
			mistakesExplain.explain_name = "含糖量高的水果（香蕉、荔枝、枣等），升糖速度比较快。您加餐时尽量选择含糖量比较低的水果（柑橘、柚子、草莓等），防止血糖过高。";

			List<MistakesEntity.ManifMistakes> listMani = new ArrayList<MistakesEntity.ManifMistakes>();
			MistakesEntity.ManifMistakes manifMistakes = new MistakesEntity.ManifMistakes();

			manifMistakes.code = codeValue.get("AI-00000896").getArchiveItem()
					.getCode();
			manifMistakes.value = codeValue.get("AI-00000896").getValue();
			manifMistakes.modiDate = codeValue.get("AI-00000896").getModiDate();

			manifMistakes.manif_name = "加餐吃高糖水果，如：香蕉";

			listMani.add(manifMistakes);
			mistakesExplain.manifestationList = listMani;

			listExplain.add(mistakesExplain);
		}

		if (isCurrent(codeValue.get("AI-00000897"))) {// 加餐吃甜点（包括无糖）

			MistakesEntity.MistakesExplain mistakesExplain = new MistakesEntity.MistakesExplain();

			mistakesExplain.secondMistakes = "加餐种类不合理";
			mistakesExplain.explain_name = "多数甜点含有大量精制糖，升糖极快。无糖点心即使不含精制糖，也有大量淀粉和脂肪，热量非常高，升糖也很快。因此，加餐时不建议您选择点心，可选择：1把生坚果、2~3块豆腐干、200毫升豆浆、1个鸡蛋、200毫升牛奶、100毫升酸奶、1片全麦面包、2片苏打饼干、1个拳头大的水果等。";

			List<MistakesEntity.ManifMistakes> listMani = new ArrayList<MistakesEntity.ManifMistakes>();
			MistakesEntity.ManifMistakes manifMistakes = new MistakesEntity.ManifMistakes();

			manifMistakes.code = codeValue.get("AI-00000897").getArchiveItem()
					.getCode();
			manifMistakes.value = codeValue.get("AI-00000897").getValue();
			manifMistakes.modiDate = codeValue.get("AI-00000897").getModiDate();

			manifMistakes.manif_name = "加餐吃甜点（包括无糖点心）";

			listMani.add(manifMistakes);
			mistakesExplain.manifestationList = listMani;

			listExplain.add(mistakesExplain);
		}

		if (isCurrent(codeValue.get("AI-00000898"))) {// 加餐吃的多

			MistakesEntity.MistakesExplain mistakesExplain = new MistakesEntity.MistakesExplain();

			// As in the history version, this explanation carries no manifestations.
			mistakesExplain.secondMistakes = "加餐吃的多";
			mistakesExplain.explain_name = "加餐吃的过多，不仅会造成餐前血糖过高，还会造成体重难控制。一般情况下，加餐食物可选择：1把生坚果、2~3块豆腐干、200毫升豆浆、1个鸡蛋、200毫升牛奶、100毫升酸奶、1片全麦面包、2片苏打饼干、1个拳头大的水果等。";

			listExplain.add(mistakesExplain);
		}

		// Returns null when no code holds "1" or "2".
		if (listExplain.size() <= 0)
			mistakesEntity = null;

		return mistakesEntity;

	}

	/**
	 * 爱吃升糖快主食
	 */
	public MistakesEntity getAiChiShengTangKuaiZhuShiHistory() {
		// Each of the three codes with value "3" gets its own untitled explanation with a distinct
		// text, so changeData puts all three under the "" group as separate entries.
		MistakesEntity mistakesEntity = new MistakesEntity();
		mistakesEntity.name = "爱吃升糖快主食";
		mistakesEntity.draw_res_id = R.drawable.mistakes_aichishengtangzhushi;
		List<MistakesEntity.MistakesExplain> listExplain = new ArrayList<MistakesEntity.MistakesExplain>();
		mistakesEntity.mistakesExplainList = listExplain;

		if (isHistory(codeValue.get("AI-00000909"))) {// 吃黏米类主食

			MistakesEntity.MistakesExplain mistakesExplain = new MistakesEntity.MistakesExplain();

			// No secondMistakes is set, so changeData files this under the "" group.
			mistakesExplain.explain_name = "黏米类主食（如糯米、黄黏米等）升血糖速度较快，会造成餐后血糖快速升高，不建议您吃。";

			List<MistakesEntity.ManifMistakes> listMani = new ArrayList<MistakesEntity.ManifMistakes>();
			MistakesEntity.ManifMistakes manifMistakes = new MistakesEntity.ManifMistakes();

			manifMistakes.code = codeValue.get("AI-00000909").getArchiveItem()
					.getCode();
			manifMistakes.value = codeValue.get("AI-00000909").getValue();
			manifMistakes.modiDate = codeValue.get("AI-00000909").getModiDate();

			manifMistakes.manif_name = "吃黏米类主食";

			listMani.add(manifMistakes);
			mistakesExplain.manifestationList = listMani;

			listExplain.add(mistakesExplain);
		}

		if (isHistory(codeValue.get("AI-00000910"))) {// 吃粥糊类主食

			MistakesEntity.MistakesExplain mistakesExplain = new MistakesEntity.MistakesExplain();

			mistakesExplain.explain_name = "粥糊类食物，尤其是白米粥，消化吸收速度较快，会造成餐后血糖迅速升高，另外，由于不抗饿，又会导致下餐前低血糖，血糖忽高忽低对血管的伤害非常大。";

			List<MistakesEntity.ManifMistakes> listMani = new ArrayList<MistakesEntity.ManifMistakes>();
			MistakesEntity.ManifMistakes manifMistakes = new MistakesEntity.ManifMistakes();

			manifMistakes.code = codeValue.get("AI-00000910").getArchiveItem()
					.getCode();
			manifMistakes.value = codeValue.get("AI-00000910").getValue();
			manifMistakes.modiDate = codeValue.get("AI-00000910").getModiDate();

			manifMistakes.manif_name = "吃粥糊类主食";

			listMani.add(manifMistakes);
			mistakesExplain.manifestationList = listMani;

			listExplain.add(mistakesExplain);
		}

		if (isHistory(codeValue.get("AI-00000911"))) {// 吃白面条

			MistakesEntity.MistakesExplain mistakesExplain = new MistakesEntity.MistakesExplain();

			mistakesExplain.explain_name = "白面条属于精细主食，白面加工过程中损失了大量营养素，如膳食纤维、B族维生素和矿物质等。经常吃白面条，一是升糖快，不利于血糖的控制，二是会导致营养素摄入不足。建议您粗细搭配，适当选择一些粗杂粮。";

			List<MistakesEntity.ManifMistakes> listMani = new ArrayList<MistakesEntity.ManifMistakes>();
			MistakesEntity.ManifMistakes manifMistakes = new MistakesEntity.ManifMistakes();

			manifMistakes.code = codeValue.get("AI-00000911").getArchiveItem()
					.getCode();
			manifMistakes.value = codeValue.get("AI-00000911").getValue();
			manifMistakes.modiDate = codeValue.get("AI-00000911").getModiDate();

			manifMistakes.manif_name = "吃白面条";

			listMani.add(manifMistakes);
			mistakesExplain.manifestationList = listMani;

			listExplain.add(mistakesExplain);
		}

		// Null is returned unless at least one of the three codes holds "3".
		if (listExplain.size() <= 0)
			mistakesEntity = null;

		return mistakesEntity;

	}

	/**
	 * 爱吃升糖快主食
	 */
	public MistakesEntity getAiChiShengTangKuaiZhuShi() {
		// Current mirror of the method above, with the same codes and texts, tested with
		// isCurrent.
		MistakesEntity mistakesEntity = new MistakesEntity();
		mistakesEntity.name = "爱吃升糖快主食";
		mistakesEntity.draw_res_id = R.drawable.mistakes_aichishengtangzhushi;
		List<MistakesEntity.MistakesExplain> listExplain = new ArrayList<MistakesEntity.MistakesExplain>();
		mistakesEntity.mistakesExplainList = listExplain;

		if (isCurrent(codeValue.get("AI-00000909"))) {// 吃黏米类主食

			MistakesEntity.MistakesExplain mistakesExplain = new MistakesEntity.MistakesExplain();

			mistakesExplain.explain_name = "黏米类主食（如糯米、黄黏米等）升血糖速度较快，会造成餐后血糖快速升高，不建议您吃。";

			List<MistakesEntity.ManifMistakes> listMani = new ArrayList<MistakesEntity.ManifMistakes>();
			MistakesEntity.ManifMistakes manifMistakes = new MistakesEntity.ManifMistakes();

			manifMistakes.code = codeValue.get("AI-00000909").getArchiveItem()
					.getCode();
			manifMistakes.value = codeValue.get("AI-00000909").getValue();
			manifMistakes.modiDate = codeValue.get("AI-00000909").getModiDate();

			manifMistakes.manif_name = "吃黏米类主食";

			listMani.add(manifMistakes);
			mistakesExplain.manifestationList = listMani;

			listExplain.add(mistakesExplain);
		}

		if (isCurrent(codeValue.get("AI-00000910"))) {// 吃粥糊类主食

			MistakesEntity.MistakesExplain mistakesExplain = new MistakesEntity.MistakesExplain();

			mistakesExplain.explain_name = "粥糊类食物，尤其是白米粥，消化吸收速度较快，会造成餐后血糖迅速升高，另外，由于不抗饿，又会导致下餐前低血糖，血糖忽高忽低对血管的伤害非常大。";

			List<MistakesEntity.ManifMistakes> listMani = new ArrayList<MistakesEntity.ManifMistakes>();
			MistakesEntity.ManifMistakes manifMistakes = new MistakesEntity.ManifMistakes();

			manifMistakes.code = codeValue.get("AI-00000910").getArchiveItem()
					.getCode();
			manifMistakes.value = codeValue.get("AI-00000910").getValue();
			manifMistakes.modiDate = codeValue.get("AI-00000910").getModiDate();

			manifMistakes.manif_name = "吃粥糊类主食";

			listMani.add(manifMistakes);
			mistakesExplain.manifestationList = listMani;

			listExplain.add(mistakesExplain);
		}

		if (isCurrent(codeValue.get("AI-00000911"))) {// 吃白面条

			MistakesEntity.MistakesExplain mistakesExplain = new MistakesEntity.MistakesExplain();

			mistakesExplain.explain_name = "白面条属于精细主食，白面加工过程中损失了大量营养素，如膳食纤维、B族维生素和矿物质等。经常吃白面条，一是升糖快，不利于血糖的控制，二是会导致营养素摄入不足。建议您粗细搭配，适当选择一些粗杂粮。";

			List<MistakesEntity.ManifMistakes> listMani = new ArrayList<MistakesEntity.ManifMistakes>();
			MistakesEntity.ManifMistakes manifMistakes = new MistakesEntity.ManifMistakes();

			manifMistakes.code = codeValue.get("AI-00000911").getArchiveItem()
					.getCode();
			manifMistakes.value = codeValue.get("AI-00000911").getValue();
			manifMistakes.modiDate = codeValue.get("AI-00000911").getModiDate();

			manifMistakes.manif_name = "吃白面条";

			listMani.add(manifMistakes);
			mistakesExplain.manifestationList = listMani;

			listExplain.add(mistakesExplain);
		}

		if (listExplain.size() <= 0)
			mistakesEntity = null;

		return mistakesEntity;

	}
	
	



    /**
     * 膳食纤维不足
     */
    public MistakesEntity getShanShiXianWeiBuZuHistory() {
        // Combines AI-00000889, AI-00000890 and AI-00000885 into one untitled explanation.
        // AI-00000885 is also read by the protein builders, so one "3" can produce history entries
        // in both categories.
        MistakesEntity mistakesEntity = new MistakesEntity();
        List<MistakesEntity.MistakesExplain> mistakesExplainList;
        mistakesEntity.name = "膳食纤维不足";
        mistakesEntity.draw_res_id = R.drawable.mistakes_shanshixianweibuzu;
        mistakesEntity.mistakesExplainList = mistakesExplainList = new ArrayList<>();

        // 生活方式或饮食中的隐含信息
        List<CustArchiveValueOld> oldList = new ArrayList<>();
        if (isHistory(codeValue.get("AI-00000889"))) {
            oldList.add(codeValue.get("AI-00000889"));
        }
        if (isHistory(codeValue.get("AI-00000890"))) {
            oldList.add(codeValue.get("AI-00000890"));
        }
        // The shared code is checked last, so its label comes last in the manifestation list.
        if (isHistory(codeValue.get("AI-00000885"))) {
            oldList.add(codeValue.get("AI-00000885"));
        }

        // One explanation covers every matched code, so the count of matches changes only the
        // manifestations.
        if (oldList.size() > 0) {
            MistakesEntity.MistakesExplain mistakesExplain = new MistakesEntity.MistakesExplain();
            mistakesExplain.explain_name = "膳食纤维可以扩充食物体积，增加饱腹感，具有降低餐后血糖、促进排便、减重等作用。《中国糖尿病营养治疗指南》建议：每人每天不能少于30克膳食纤维。";
            List<MistakesEntity.ManifMistakes> manifMistakesList = new ArrayList<>();
            for (CustArchiveValueOld o : oldList) {
                MistakesEntity.ManifMistakes manifMistakes = new MistakesEntity.ManifMistakes();
                manifMistakes.code = o.getArchiveItem().getCode();
                manifMistakes.value = o.getValue();
                manifMistakes.modiDate = o.getModiDate();
                if (manifMistakes.code.equals("AI-00000889")) {
                    manifMistakes.manif_name = "蔬菜吃的少（每天不足1斤）";
                } else if (manifMistakes.code.equals("AI-00000890")) {
                    manifMistakes.manif_name = "粗粮吃的少（每天不足1次）";
                } else if (manifMistakes.code.equals("AI-00000885")) {
                    manifMistakes.manif_name = "很少吃大豆及豆制品";
                }
                manifMistakesList.add(manifMistakes);
            }
            mistakesExplain.manifestationList = manifMistakesList;
            mistakesExplainList.add(mistakesExplain);
        } else {
            // Null here means the category has no history finding, which getHistoryMistakes needs
            // in order to skip it.
            mistakesEntity = null;
        }
        return mistakesEntity;
    }

    /**
     * 膳食纤维不足
     */
    public MistakesEntity getShanShiXianWeiBuZu() {
        // Current mirror of the fibre history builder, with the same three codes tested with
        // isCurrent.
        MistakesEntity mistakesEntity = new MistakesEntity();
        List<MistakesEntity.MistakesExplain> mistakesExplainList;
        mistakesEntity.name = "膳食纤维不足";
        mistakesEntity.draw_res_id = R.drawable.mistakes_shanshixianweibuzu;
        mistakesEntity.mistakesExplainList = mistakesExplainList = new ArrayList<>();

        // 生活方式或饮食中的隐含信息
        List<CustArchiveValueOld> oldList = new ArrayList<>();
        if (isCurrent(codeValue.get("AI-00000889"))) {
            oldList.add(codeValue.get("AI-00000889"));
        }
        if (isCurrent(codeValue.get("AI-00000890"))) {
            oldList.add(codeValue.get("AI-00000890"));
        }
        if (isCurrent(codeValue.get("AI-00000885"))) {
            oldList.add(codeValue.get("AI-00000885"));
        }

        if (oldList.size() > 0) {
            MistakesEntity.MistakesExplain mistakesExplain = new MistakesEntity.MistakesExplain();
            mistakesExplain.explain_name = "膳食纤维可以扩充食物体积，增加饱腹感，具有降低餐后血糖、促进排便、减重等作用。《中国糖尿病营养治疗指南》建议：每人每天不能少于30克膳食纤维。";
            List<MistakesEntity.ManifMistakes> manifMistakesList = new ArrayList<>();
            for (CustArchiveValueOld o : oldList) {
                MistakesEntity.ManifMistakes manifMistakes = new MistakesEntity.ManifMistakes();
                manifMistakes.code = o.getArchiveItem().getCode();
                manifMistakes.value = o.getValue();
                manifMistakes.modiDate = o.getModiDate();
                if (manifMistakes.code.equals("AI-00000889")) {
                    manifMistakes.manif_name = "蔬菜吃的少（每天不足1斤）";
                } else if (manifMistakes.code.equals("AI-00000890")) {
                    manifMistakes.manif_name = "粗粮吃的少（每天不足1次）";
                } else if (manifMistakes.code.equals("AI-00000885")) {
                    manifMistakes.manif_name = "很少吃大豆及豆制品";
                }
                manifMistakesList.add(manifMistakes);
            }
            mistakesExplain.manifestationList = manifMistakesList;
            mistakesExplainList.add(mistakesExplain);
        } else {
            mistakesEntity = null;
        }
        return mistakesEntity;
    }

    /**
     * "优质蛋白不足";
     */
    public MistakesEntity getYouZhiDanBaiBuZuHistory() {
        // Collects five codes with value "3" into one explanation. AI-00000885 is shared with the
        // fibre builders and AI-00000884 with the fatty-acid builders.
        MistakesEntity mistakesEntity = new MistakesEntity();
        List<MistakesEntity.MistakesExplain> mistakesExplainList;
        mistakesEntity.name = "优质蛋白不足";
        mistakesEntity.draw_res_id = R.drawable.mistakes_youzhidanbaibuzu;
        mistakesEntity.mistakesExplainList = mistakesExplainList = new ArrayList<>();

        // 生活方式或饮食中的隐含信息
        List<CustArchiveValueOld> oldList = new ArrayList<>();
        // The check order here sets the order of the manifestations: 885, 886, 887, 888, 884.
        if (isHistory(codeValue.get("AI-00000885"))) {
            oldList.add(codeValue.get("AI-00000885"));
        }
        if (isHistory(codeValue.get("AI-00000886"))) {
            oldList.add(codeValue.get("AI-00000886"));
        }
        if (isHistory(codeValue.get("AI-00000887"))) {
            oldList.add(codeValue.get("AI-00000887"));
        }
        if (isHistory(codeValue.get("AI-00000888"))) {
            oldList.add(codeValue.get("AI-00000888"));
        }
        // AI-00000884 also feeds getZhiFangSuanBuzuHistory, so a "3" on it shows in both
        // categories.
        if (isHistory(codeValue.get("AI-00000884"))) {
            oldList.add(codeValue.get("AI-00000884"));
        }

        if (oldList.size() > 0) {
            MistakesEntity.MistakesExplain mistakesExplain = new MistakesEntity.MistakesExplain();
            mistakesExplain.explain_name = "优质蛋白缺乏会导致：营养不良、贫血、抵抗力下降等。糖尿病人缺乏优质蛋白还会造成血糖难控，忽高忽低，因此，您需要保证每天有足够的优质蛋白摄入。大豆及其制品、鱼虾、禽类、蛋类、肉类等是优质蛋白的良好来源，您应该经常吃。";
            List<MistakesEntity.ManifMistakes> manifMistakesList = new ArrayList<>();
            for (CustArchiveValueOld o : oldList) {
                MistakesEntity.ManifMistakes manifMistakes = new MistakesEntity.ManifMistakes();
                manifMistakes.code = o.getArchiveItem().getCode();
                manifMistakes.value = o.getValue();
                manifMistakes.modiDate = o.getModiDate();
                if (manifMistakes.code.equals("AI-00000885")) {
                    manifMistakes.manif_name = "很少吃大豆及豆制品";
                } else if (manifMistakes.code.equals("AI-00000886")) {
                    manifMistakes.manif_name = "很少吃奶类食物";
                } else if (manifMistakes.code.equals("AI-00000887")) {
                    manifMistakes.manif_name = "很少吃肉";
                } else if (manifMistakes.code.equals("AI-00000888")) {
                    manifMistakes.manif_name = "很少吃蛋类";
                } else if (manifMistakes.code.equals("AI-00000884")) {
                    manifMistakes.manif_name = "很少吃鱼虾贝类等水产品";
                }
                manifMistakesList.add(manifMistakes);
            }
            mistakesExplain.manifestationList = manifMistakesList;
            mistakesExplainList.add(mistakesExplain);
        } else {
            mistakesEntity = null;
        }
        return mistakesEntity;
    }

    /**
     * "优质蛋白不足";
     */
    public MistakesEntity getYouZhiDanBaiBuZu() {
        // Current mirror of the protein history builder, with the same five codes tested with
        // isCurrent.
        MistakesEntity mistakesEntity = new MistakesEntity();
        List<MistakesEntity.MistakesExplain> mistakesExplainList;
        mistakesEntity.name = "优质蛋白不足";
        mistakesEntity.draw_res_id = R.drawable.mistakes_youzhidanbaibuzu;
        mistakesEntity.mistakesExplainList = mistakesExplainList = new ArrayList<>();

        // 生活方式或饮食中的隐含信息
        List<CustArchiveValueOld> oldList = new ArrayList<>();
        if (isCurrent(codeValue.get("AI-00000885"))) {
            oldList.add(codeValue.get("AI-00000885"));
        }
        if (isCurrent(codeValue.get("AI-00000886"))) {
            oldList.add(codeValue.get("AI-00000886"));
        }
        if (isCurrent(codeValue.get("AI-00000887"))) {
            oldList.add(codeValue.get("AI-00000887"));
        }
        if (isCurrent(codeValue.get("AI-00000888"))) {
            oldList.add(codeValue.get("AI-00000888"));
        }
        if (isCurrent(codeValue.get("AI-00000884"))) {
            oldList.add(codeValue.get("AI-00000884"));
        }

        if (oldList.size() > 0) {
            MistakesEntity.MistakesExplain mistakesExplain = new MistakesEntity.MistakesExplain();
            mistakesExplain.explain_name = "优质蛋白缺乏会导致：营养不良、贫血、抵抗力下降等。糖尿病人缺乏优质蛋白还会造成血糖难控，忽高忽低，因此，您需要保证每天有足够的优质蛋白摄入。大豆及其制品、鱼虾、禽类、蛋类、肉类等是优质蛋白的良好来源，您应该经常吃。";
            List<MistakesEntity.ManifMistakes> manifMistakesList = new ArrayList<>();
            for (CustArchiveValueOld o : oldList) {
                MistakesEntity.ManifMistakes manifMistakes = new MistakesEntity.ManifMistakes();
                manifMistakes.code = o.getArchiveItem().getCode();
                manifMistakes.value = o.getValue();
                manifMistakes.modiDate = o.getModiDate();
                if (manifMistakes.code.equals("AI-00000885")) {
                    manifMistakes.manif_name = "很少吃大豆及豆制品";
                } else if (manifMistakes.code.equals("AI-00000886")) {
                    manifMistakes.manif_name = "很少吃奶类食物";
                } else if (manifMistakes.code.equals("AI-00000887")) {
                    manifMistakes.manif_name = "很少吃肉";
                } else if (manifMistakes.code.equals("AI-00000888")) {
                    manifMistakes.manif_name = "很少吃蛋类";
                } else if (manifMistakes.code.equals("AI-00000884")) {
                    manifMistakes.manif_name = "很少吃鱼虾贝类等水产品";
                }
                manifMistakesList.add(manifMistakes);
            }
            mistakesExplain.manifestationList = manifMistakesList;
            mistakesExplainList.add(mistakesExplain);
        } else {
            mistakesEntity = null;
        }
        return mistakesEntity;
    }

    /**
     * "W3脂肪酸不足";
     */
    public MistakesEntity getZhiFangSuanBuzuHistory() {
        // Collects AI-00000882, AI-00000883 and AI-00000884 with value "3" into one untitled
        // explanation. AI-00000884 is shared with the protein builders.
        MistakesEntity mistakesEntity = new MistakesEntity();
        List<MistakesEntity.MistakesExplain> mistakesExplainList;
        mistakesEntity.name = "W3脂肪酸不足";
        mistakesEntity.draw_res_id = R.drawable.mistakes_zhifangsuanbuzu;
        mistakesEntity.mistakesExplainList = mistakesExplainList = new ArrayList<>();

        // 生活方式或饮食中的隐含信息
        List<CustArchiveValueOld> oldList = new ArrayList<>();
        if (isHistory(codeValue.get("AI-00000882"))) {
            oldList.add(codeValue.get("AI-00000882"));
        }
        if (isHistory(codeValue.get("AI-00000883"))) {
            oldList.add(codeValue.get("AI-00000883"));
        }
        // This is the code shared with the protein builders. Its label here is identical to the
        // one used there.
        if (isHistory(codeValue.get("AI-00000884"))) {
            oldList.add(codeValue.get("AI-00000884"));
        }

        if (oldList.size() > 0) {
            MistakesEntity.MistakesExplain mistakesExplain = new MistakesEntity.MistakesExplain();
            mistakesExplain.explain_name = "ω-3脂肪酸有益于人体健康！据统计：（W6：W3）＞4，则会造成血管内皮发炎→动脉硬化。\n但中国人普遍（W6：W3）＞8，严重缺乏W3。因为我们日常吃的油（豆油、花生油、葵花籽油等）含大量W6，而不含W3。W3主要存在于深海鱼、坚果、亚麻籽油中，其中深海鱼中含的W3（深海鱼油）最为优质，因为其中的W3是以EPA、DHA的形式存在，而亚麻籽油、坚果中的W3，只有5%会转化为EPA、DHA。\n补充W3的方法如下：每天一把坚果、一周两次深海鱼、常换植物油（多用亚麻籽油）、选择高含量深海鱼油。";
            List<MistakesEntity.ManifMistakes> manifMistakesList = new ArrayList<>();
            for (CustArchiveValueOld o : oldList) {
                MistakesEntity.ManifMistakes manifMistakes = new MistakesEntity.ManifMistakes();
                manifMistakes.code = o.getArchiveItem().getCode();
                manifMistakes.value = o.getValue();
                manifMistakes.modiDate = o.getModiDate();
                if (manifMistakes.code.equals("AI-00000882")) {
                    manifMistakes.manif_name = "很少吃坚果";
                } else if (manifMistakes.code.equals("AI-00000883")) {
                    manifMistakes.manif_name = "长期吃一种植物油";
                } else if (manifMistakes.code.equals("AI-00000884")) {
                    manifMistakes.manif_name = "很少吃鱼虾贝类等水产品";
                }
                manifMistakesList.add(manifMistakes);
            }
            mistakesExplain.manifestationList = manifMistakesList;
            mistakesExplainList.add(mistakesExplain);
        } else {
            mistakesEntity = null;
        }
        return mistakesEntity;
    }


    /**
     * Current counterpart of getZhiFangSuanBuzuHistory. The same three codes are tested with
     * isCurrent through a reused temporary variable, and the list is filled in the order 882, 883,
     * 884.
     */
    public MistakesEntity getZhiFangSuanBuzu(){
        MistakesEntity mie = new MistakesEntity();//饮食错误对象
        mie.name = "W3脂肪酸不足";//饮食错误的名字
        mie.draw_res_id = R.drawable.mistakes_zhifangsuanbuzu;//饮食错误的图片ID
        //获取、设置各个一级错误
        List<MistakesExplain> mistakesExplainList = new ArrayList<MistakesExplain>();
        mie.mistakesExplainList = mistakesExplainList;
        List<CustArchiveValueOld> melist = new ArrayList<CustArchiveValueOld>();//用来接收当前存在的所有错误

        // oldTemp is reassigned for each code. Only the isCurrent result decides, and the list
        // gets the entry looked up again.
        CustArchiveValueOld oldTemp = codeValue.get("AI-00000882");//很少吃坚果
        boolean isNow = isCurrent(oldTemp);
        if(isNow)
            melist.add(codeValue.get("AI-00000882"));//很少吃坚果
        oldTemp = codeValue.get("AI-00000883");//长期吃一种植物油
        isNow = isCurrent(oldTemp);
        if(isNow)
            melist.add(codeValue.get("AI-00000883"));//长期吃一种植物油
        oldTemp = codeValue.get("AI-00000884");//很少吃鱼虾贝类等水产品
        isNow = isCurrent(oldTemp);
        if(isNow)
            melist.add(codeValue.get("AI-00000884"));//很少吃鱼虾贝类等水产品

        // Any one current code produces the single explanation, otherwise the whole entity becomes
        // null.
        if(melist.size() > 0){//如果出现过错误，则记录
            MistakesExplain me = new MistakesExplain();
            me.explain_name = "ω-3脂肪酸有益于人体健康！据统计：（W6：W3）＞4，则会造成血管内皮发炎→动脉硬化。\n" +
                    "但中国人普遍（W6：W3）＞8，严重缺乏W3。因为我们日常吃的油（豆油、花生油、葵花籽油等）含大量W6，而不含W3。W3主要存在于深海鱼、坚果、亚麻籽油中，其中深海鱼中含的W3（深海鱼油）最为优质，因为其中的W3是以EPA、DHA的形式存在，而亚麻籽油、坚果中的W3，只有5%会转化为EPA、DHA。\n" +
                    "补充W3的方法如下：每天一把坚果、一周两次深海鱼、常换植物油（多用亚麻籽油）、选择高含量深海鱼油。";

            List<ManifMistakes> manifMistakesList = new ArrayList<ManifMistakes>();
            for(CustArchiveValueOld old : melist){
                ManifMistakes manifMistakes = new ManifMistakes();
                manifMistakes.code = old.getArchiveItem().getCode();
                manifMistakes.value = old.getValue();
                manifMistakes.modiDate = old.getModiDate();
                if(manifMistakes.code.equals("AI-00000882"))
                    manifMistakes.manif_name = "很少吃坚果";
                else if(manifMistakes.code.equals("AI-00000883"))
                    manifMistakes.manif_name = "长期吃一种植物油";
                else if(manifMistakes.code.equals("AI-00000884"))
                    manifMistakes.manif_name = "很少吃鱼虾贝类等水产品";
                manifMistakesList.add(manifMistakes);
            }
            me.manifestationList = manifMistakesList;
            mistakesExplainList.add(me);
        }else
            mie = null;
        return mie;
    }

    /**
     * Current fat check in four parts: a titled trans-fat group of four codes, a titled
     * saturated-fat group of six codes, and untitled single explanations for AI-00000880 and
     * AI-00000881. The two untitled ones end up together in changeData's "" group.
     */
    public MistakesEntity getZhiFangChaoBiao(){
        MistakesEntity mie = new MistakesEntity();//饮食错误对象
        mie.name = "脂肪超标";//饮食错误的名字
        mie.draw_res_id = R.drawable.mistakes_zhifangchaobiao;//饮食错误的图片ID
        //获取、设置各个一级错误
        List<MistakesExplain> mistakesExplainList = new ArrayList<MistakesExplain>();
        mie.mistakesExplainList = mistakesExplainList;
        //*******************************反式脂肪超标*************************************************
        List<CustArchiveValueOld> melist = new ArrayList<CustArchiveValueOld>();//用来接收当前存在的反式脂肪超标的所有错误
        // The trans-fat codes are 870, 872, 873 and 874. All four need map entries, because
        // isCurrent reads their values.
        CustArchiveValueOld oldTemp = codeValue.get("AI-00000870");//爱吃油炸食品
        boolean isNow = isCurrent(oldTemp);
        if(isNow)
            melist.add(codeValue.get("AI-00000870"));//爱吃油炸食品

        oldTemp = codeValue.get("AI-00000872");//爱吃快餐食品，如：汉堡、披萨
        isNow = isCurrent(oldTemp);
        if(isNow)
            melist.add(codeValue.get("AI-00000872"));//爱吃快餐食品，如：汉堡、披萨

        oldTemp = codeValue.get("AI-00000873");//爱吃包装食品，如：火腿、方便面、薯片、面包等
        isNow = isCurrent(oldTemp);
        if(isNow)
            melist.add(codeValue.get("AI-00000873"));//爱吃包装食品，如：火腿、方便面、薯片、面包等

        oldTemp = codeValue.get("AI-00000874");//爱吃甜点（包括无糖点心）
        isNow = isCurrent(oldTemp);
        if(isNow)
            melist.add(codeValue.get("AI-00000874"));//爱吃甜点（包括无糖点心）

        // Both titled groups produce at most one explanation each, whatever the number of matches.
        if(melist.size() > 0){//如果出现过错误，则记录
            MistakesExplain me = new MistakesExplain();
            me.secondMistakes = "反式脂肪超标";
            me.explain_name = "反式脂肪又叫“氢化植物油”，它做出的食物不仅松软酥脆、口感极好，还不容易变质。但是，反式脂肪是人造的，是最不健康的脂肪！表现为：\n" +
                    "1、2003年一项研究显示：反式脂肪会促进老年痴呆的病情发展。\n" +
                    "2、2006年《新英格兰医学期刊》指出：只要极低量的反式脂肪，就会大幅度提高患冠心病的风险。\n" +
                    "3、2007年的一项研究指出，反式脂肪提供的热量每增加2%，排卵障碍性不孕的风险增加72%。\n" +
                    "4、2012年的一项研究指出，常吃反式脂肪的人，情绪易怒。\n" +
                    "提示：儿童爱吃的小食品中，几乎都含有“氢化植物油”。";
            List<ManifMistakes> manifMistakesList = new ArrayList<ManifMistakes>();
            for(CustArchiveValueOld old : melist){
                ManifMistakes manifMistakes = new ManifMistakes();
                manifMistakes.code = old.getArchiveItem().getCode();
                manifMistakes.value = old.getValue();
                manifMistakes.modiDate = old.getModiDate();
                if(manifMistakes.code.equals("AI-00000870"))
                    manifMistakes.manif_name = "爱吃油炸食品";
                else if(manifMistakes.code.equals("AI-00000872"))
                    manifMistakes.manif_name = "爱吃快餐食品，如：汉堡、披萨";
                else if(manifMistakes.code.equals("AI-00000873"))
                    manifMistakes.manif_name = "爱吃包装食品，如：火腿、方便面、薯片、面包等";
                else if(manifMistakes.code.equals("AI-00000874"))
                    manifMistakes.manif_name = "爱吃甜点（包括无糖点心）";
                manifMistakesList.add(manifMistakes);
            }
            me.manifestationList = manifMistakesList;
            mistakesExplainList.add(me);
        }

        //*******************************饱和脂肪、胆固醇超标**************************************************************

        melist.clear();

        // melist was cleared just above, so only saturated-fat codes are collected from here on.
        // AI-00000875 is also read by the purine section of getQiTaYinShiWuQu.
        oldTemp = codeValue.get("AI-00000875");//吃肉多
        isNow = isCurrent(oldTemp);
        if(isNow)
            melist.add(codeValue.get("AI-00000875"));//吃肉多

        oldTemp = codeValue.get("AI-00000876");//爱吃肥肉
        isNow = isCurrent(oldTemp);
        if(isNow)
            melist.add(codeValue.get("AI-00000876"));//爱吃肥肉

        oldTemp = codeValue.get("AI-00000877");//爱吃动物内脏
        isNow = isCurrent(oldTemp);
        if(isNow)
            melist.add(codeValue.get("AI-00000877"));//爱吃动物内脏
        oldTemp = codeValue.get("AI-00000878");//爱吃动物油
        isNow = isCurrent(oldTemp);
        if(isNow)
            melist.add(codeValue.get("AI-00000878"));//爱吃动物油
        oldTemp = codeValue.get("AI-00000879");//吃带皮的鸡鸭肉
        isNow = isCurrent(oldTemp);
        if(isNow)
            melist.add(codeValue.get("AI-00000879"));//吃带皮的鸡鸭肉
        oldTemp = codeValue.get("AI-00000871");//吃油腻食物
        isNow = isCurrent(oldTemp);
        if(isNow)
            melist.add(codeValue.get("AI-00000871"));//吃油腻食物

        // The saturated-fat explanation collects six codes, listed in the order 875, 876, 877,
        // 878, 879, 871.
        if(melist.size() > 0){//如果出现过错误，则记录
            MistakesExplain me = new MistakesExplain();
            me.secondMistakes = "饱和脂肪、胆固醇超标";
            me.explain_name = "摄入过多的饱和脂肪、胆固醇，会增加动脉硬化、冠心病、脑卒中等疾病的风险。您应该尽量少吃动物油或动物内脏。";
            List<ManifMistakes> manifMistakesList = new ArrayList<ManifMistakes>();
            for(CustArchiveValueOld old : melist){
                ManifMistakes manifMistakes = new ManifMistakes();
                manifMistakes.code = old.getArchiveItem().getCode();
                manifMistakes.value = old.getValue();
                manifMistakes.modiDate = old.getModiDate();
                if(manifMistakes.code.equals("AI-00000875"))
                    manifMistakes.manif_name = "吃肉多";
                else if(manifMistakes.code.equals("AI-00000876"))
                    manifMistakes.manif_name = "爱吃肥肉";
                else if(manifMistakes.code.equals("AI-00000877"))
                    manifMistakes.manif_name = "爱吃动物内脏";
                else if(manifMistakes.code.equals("AI-00000878"))
                    manifMistakes.manif_name = "爱吃动物油";
                else if(manifMistakes.code.equals("AI-00000879"))
                    manifMistakes.manif_name = "吃带皮的鸡鸭肉";
                else if(manifMistakes.code.equals("AI-00000871"))
                    manifMistakes.manif_name = "吃油腻食物";
                manifMistakesList.add(manifMistakes);
            }
            me.manifestationList = manifMistakesList;
            mistakesExplainList.add(me);
        }

        // The last two checks each add their own untitled explanation instead of joining a group.
        CustArchiveValueOld old = codeValue.get("AI-00000880");//吃油大的菜
        isNow = isCurrent(old);
        if(isNow){
            MistakesExplain me = new MistakesExplain();
            me.explain_name = "1、多吃花生油、豆油、菜籽油等油，会导致W6和W3比例失衡，据统计：（W6：W3）＞4，则会造成血脂异常、高血压、动脉硬化等。\n" +
                    "2、摄入过多的油脂，还会导致能量过剩，不利于糖尿病病情的控制。\n" +
                    "提示：补充W3的方法有：每天一把坚果、一周两次深海鱼、常换植物油（多用亚麻籽油）、补充高含量深海鱼油。";

            List<ManifMistakes> manifMistakesList = new ArrayList<ManifMistakes>();
            ManifMistakes manifMistakes = new ManifMistakes();
            manifMistakes.code = codeValue.get("AI-00000880").getArchiveItem().getCode();
            manifMistakes.value = codeValue.get("AI-00000880").getValue();
            manifMistakes.modiDate = codeValue.get("AI-00000880").getModiDate();
            manifMistakes.manif_name = "吃油大的菜";
            manifMistakesList.add(manifMistakes);
            me.manifestationList = manifMistakesList;
            mistakesExplainList.add(me);
        }

        // The AI-00000881 explanation has its own text but reuses the manifestation label from the
        // AI-00000880 case.
        old = codeValue.get("AI-00000881");
        isNow = isCurrent(old);
        if(isNow){
            MistakesExplain me = new MistakesExplain();
            me.explain_name = "坚果的脂肪含量极高，虽然是好脂肪，但也不能过量食用，否则容易导致能量过剩，造成肥胖。您每天吃坚果的量最好不要超过50g。";
            List<ManifMistakes> manifMistakesList = new ArrayList<ManifMistakes>();
            ManifMistakes manifMistakes = new ManifMistakes();
            manifMistakes.code = codeValue.get("AI-00000881").getArchiveItem().getCode();
            manifMistakes.value = codeValue.get("AI-00000881").getValue();
            manifMistakes.modiDate = codeValue.get("AI-00000881").getModiDate();
            manifMistakes.manif_name = "吃油大的菜";
            manifMistakesList.add(manifMistakes);
            me.manifestationList = manifMistakesList;
            mistakesExplainList.add(me);
        }

        //没有任何错误时返回null
        if(mistakesExplainList.size() <= 0)
            mie = null;
        // Null when none of the four parts matched, otherwise the entity with one to four
        // explanations.
        return mie;
    }



	/**
	 * 脂肪超标（历史）
	 */
	public MistakesEntity getZhiFangChaoBiaoHistory() {
		// History counterpart of getZhiFangChaoBiao, with the same four parts tested with
		// isHistory. No draw_res_id is set.
		MistakesEntity entity = new MistakesEntity();

		List<MistakesEntity.MistakesExplain> mistakesExplains;
		entity.name = "脂肪超标";

		// 反式脂肪
		mistakesExplains = new ArrayList<>();
		// The list is attached to the entity here, so the final emptiness check through
		// entity.mistakesExplainList sees every add made through mistakesExplains.
		entity.mistakesExplainList = mistakesExplains;

		// The list is reused for both groups and cleared in between.
		List<CustArchiveValueOld> oldListNew = new ArrayList<>();
		if (isHistory(codeValue.get("AI-00000870"))) {
			oldListNew.add(codeValue.get("AI-00000870"));
		}
		if (isHistory(codeValue.get("AI-00000872"))) {
			oldListNew.add(codeValue.get("AI-00000872"));
		}
		if (isHistory(codeValue.get("AI-00000873"))) {
			oldListNew.add(codeValue.get("AI-00000873"));
		}
		if (isHistory(codeValue.get("AI-00000874"))) {
			oldListNew.add(codeValue.get("AI-00000874"));
		}

		// Trans-fat codes with value "3" are combined into one titled explanation.
		if (oldListNew.size() > 0) {
			MistakesEntity.MistakesExplain mistakesExplain;
			mistakesExplain = new MistakesEntity.MistakesExplain();
			mistakesExplain.secondMistakes = "反式脂肪超标";
			mistakesExplain.explain_name = "反式脂肪又叫“氢化植物油”，它做出的食物不仅松软酥脆、口感极好，还不容易变质。但是，反式脂肪是人造的，是最不健康的脂肪！表现为：\n"
					+ "1、2003年一项研究显示：反式脂肪会促进老年痴呆的病情发展。\n"
					+ "2、2006年《新英格兰医学期刊》指出：只要极低量的反式脂肪，就会大幅度提高患冠心病的风险。\n"
					+ "3、2007年的一项研究指出，反式脂肪提供的热量每增加2%，排卵障碍性不孕的风险增加72%。\n"
					+ "4、2012年的一项研究指出，常吃反式脂肪的人，情绪易怒。\n"
					+ "提示：儿童爱吃的小食品中，几乎都含有“氢化植物油”。";
			List<MistakesEntity.ManifMistakes> manifMistakesList = new ArrayList<>();
			for (CustArchiveValueOld o : oldListNew) {
				MistakesEntity.ManifMistakes manifMistakes = new MistakesEntity.ManifMistakes();
				manifMistakes.code = o.getArchiveItem().getCode();
				manifMistakes.value = o.getValue();
				manifMistakes.modiDate = o.getModiDate();
				if (manifMistakes.code.equals("AI-00000870")) {
					manifMistakes.manif_name = "爱吃油炸食品";
				} else if (manifMistakes.code.equals("AI-00000872")) {
					manifMistakes.manif_name = "爱吃快餐食品，如：汉堡、披萨";
				} else if (manifMistakes.code.equals("AI-00000873")) {
					manifMistakes.manif_name = "爱吃包装食品，如：火腿、方便面、薯片、面包等";
				} else if (manifMistakes.code.equals("AI-00000874")) {
					manifMistakes.manif_name = "爱吃甜点（包括无糖点心）";
				}
				manifMistakesList.add(manifMistakes);
			}

			mistakesExplain.manifestationList = manifMistakesList;
			mistakesExplains.add(mistakesExplain);

		}

		// 饱和脂肪、胆固醇
		oldListNew.clear();
		// Only saturated-fat codes are collected from here on, because the list was cleared just
		// above.
		if (isHistory(codeValue.get("AI-00000875"))) {
			oldListNew.add(codeValue.get("AI-00000875"));
		}
		if (isHistory(codeValue.get("AI-00000876"))) {
			oldListNew.add(codeValue.get("AI-00000876"));
		}
		if (isHistory(codeValue.get("AI-00000877"))) {
			oldListNew.add(codeValue.get("AI-00000877"));
		}
		if (isHistory(codeValue.get("AI-00000878"))) {
			oldListNew.add(codeValue.get("AI-00000878"));
		}
		if (isHistory(codeValue.get("AI-00000879"))) {
			oldListNew.add(codeValue.get("AI-00000879"));
		}
		if (isHistory(codeValue.get("AI-00000871"))) {
			oldListNew.add(codeValue.get("AI-00000871"));
		}
		if (oldListNew.size() > 0) {
			MistakesEntity.MistakesExplain mistakesExplain;
			mistakesExplain = new MistakesEntity.MistakesExplain();
			mistakesExplain.secondMistakes = "饱和脂肪、胆固醇超标";
			mistakesExplain.explain_name = "摄入过多的饱和脂肪、胆固醇，会增加动脉硬化、冠心病、脑卒中等疾病的风险。您应该尽量少吃动物油或动物内脏。";
			List<MistakesEntity.ManifMistakes> manifMistakesList = new ArrayList<>();
			for (CustArchiveValueOld o : oldListNew) {
				MistakesEntity.ManifMistakes manifMistakes = new MistakesEntity.ManifMistakes();
				manifMistakes.code = o.getArchiveItem().getCode();
				manifMistakes.value = o.getValue();
				manifMistakes.modiDate = o.getModiDate();
				if (manifMistakes.code.equals("AI-00000875")) {
					manifMistakes.manif_name = "吃肉多";
				} else if (manifMistakes.code.equals("AI-00000876")) {
					manifMistakes.manif_name = "爱吃肥肉";
				} else if (manifMistakes.code.equals("AI-00000877")) {
					manifMistakes.manif_name = "爱吃动物内脏";
				} else if (manifMistakes.code.equals("AI-00000878")) {
					manifMistakes.manif_name = "爱吃动物油";
				} else if (manifMistakes.code.equals("AI-00000879")) {
					manifMistakes.manif_name = "吃带皮的鸡鸭肉";
				} else if (manifMistakes.code.equals("AI-00000871")) {
					manifMistakes.manif_name = "吃油腻食物";
				}
				manifMistakesList.add(manifMistakes);
			}

			mistakesExplain.manifestationList = manifMistakesList;
			mistakesExplains.add(mistakesExplain);

		}

		// 吃油大的菜
		if (isHistory(codeValue.get("AI-00000880"))) {
			// As in the current version, the oily-dish and nut explanations are untitled
			// single-code entries.
			MistakesEntity.MistakesExplain mistakesExplain;
			mistakesExplain = new MistakesEntity.MistakesExplain();
			mistakesExplain.explain_name = "1、多吃花生油、豆油、菜籽油等油，会导致W6和W3比例失衡，据统计：（W6：W3）＞4，则会造成血脂异常、高血压、动脉硬化等。\n"
					+ "2、摄入过多的油脂，还会导致能量过剩，不利于糖尿病病情的控制。\n"
					+ "提示：补充W3的方法有：每天一把坚果、一周两次深海鱼、常换植物油（多用亚麻籽油）、补充高含量深海鱼油。";

			List<MistakesEntity.ManifMistakes> manifMistakesList = new ArrayList<>();
			MistakesEntity.ManifMistakes manifMistakes = new MistakesEntity.ManifMistakes();
			manifMistakes.code = codeValue.get("AI-00000880").getArchiveItem()
					.getCode();
			manifMistakes.value = codeValue.get("AI-00000880").getValue();
			manifMistakes.modiDate = codeValue.get("AI-00000880").getModiDate();
			manifMistakes.manif_name = "吃油大的菜";
			manifMistakesList.add(manifMistakes);
			mistakesExplain.manifestationList = manifMistakesList;
			mistakesExplains.add(mistakesExplain);

		}

		// 吃坚果
		if (isHistory(codeValue.get("AI-00000881"))) {
			MistakesEntity.MistakesExplain mistakesExplain;
			mistakesExplain = new MistakesEntity.MistakesExplain();

			mistakesExplain.explain_name = "坚果的脂肪含量极高，虽然是好脂肪，但也不能过量食用，否则容易导致能量过剩，造成肥胖。您每天吃坚果的量最好不要超过50g。";

			List<MistakesEntity.ManifMistakes> manifMistakesList = new ArrayList<>();

			MistakesEntity.ManifMistakes manifMistakes = new MistakesEntity.ManifMistakes();
			manifMistakes.code = codeValue.get("AI-00000881").getArchiveItem()
					.getCode();
			manifMistakes.value = codeValue.get("AI-00000881").getValue();
			manifMistakes.modiDate = codeValue.get("AI-00000881").getModiDate();
			manifMistakes.manif_name = "吃油大的菜";
			manifMistakesList.add(manifMistakes);

			mistakesExplain.manifestationList = manifMistakesList;
			mistakesExplains.add(mistakesExplain);

		}

		// Returns null when no part found a "3", which lets getHistoryMistakes skip the category.
		if (entity.mistakesExplainList.size() <= 0) {
			return null;
		}
		return entity;
	}

	// ************************************************** 碳水化合物

	/**
	 * 碳水化合物不足
	 * 
	 * @param type
	 *            1：潜在错误，0：历史错误
	 */
	public MistakesEntity getTanShuiHuaHeWuBuZu(int type) {
		// TextUtils.isEmpty is true for both null and "", so a blank answer returns null for
		// either type before any classification. The AI-00000869 entry itself must still exist.
		if (TextUtils.isEmpty(codeValue.get("AI-00000869").getValue())) {
			return null;
		}
		// The full entity is built before the type check, and then discarded if the value does not
		// match the requested type.
		MistakesEntity entity = new MistakesEntity();
		entity.name = "碳水化合物不足";
		entity.draw_res_id = R.drawable.mistakes_tanshuihuahewubuzu;

		List<MistakesEntity.MistakesExplain> explainList = new ArrayList<>();

		List<MistakesEntity.ManifMistakes> manifMistakesList = new ArrayList<>();

		entity.mistakesExplainList = explainList;

		MistakesEntity.MistakesExplain explain = new MistakesEntity.MistakesExplain();

		explain.explain_name = "碳水化合物、脂肪、蛋白质是三大供能营养素。碳水化合物摄入不足，会导致以下结果：\n"
				+ "1、发生低血糖。\n"
				+ "2、出现乏力、心慌、头晕、精神萎靡等症状。\n"
				+ "3、促使蛋白质、脂肪大量分解，导致：\n"
				+ "§产生大量尿酸、尿素，增加肝肾负担。\n"
				+ "§肌肉量减少→新陈代谢减慢→更容易肥胖。\n"
				+ "§肌肉量减少→容易摔倒。";
		MistakesEntity.ManifMistakes manifMistake = new MistakesEntity.ManifMistakes();
		manifMistake.manif_name = "主食吃的少";
		manifMistake.value = codeValue.get("AI-00000869").getValue();
		manifMistake.modiDate = codeValue.get("AI-00000869").getModiDate();
		manifMistake.code = codeValue.get("AI-00000869").getArchiveItem()
				.getCode();

		manifMistakesList.add(manifMistake);
		explain.manifestationList = manifMistakesList;
		explainList.add(explain);
		// current_type uses isCurrent. Any other type, not only history_type, uses isHistory. For
		// example, "3" with type 1 gives null, and "3" with type 2 gives the entity.
		if (type == current_type) {
			if (!isCurrent(codeValue.get("AI-00000869"))) {
				return null;
			}
		} else {
			if (!isHistory(codeValue.get("AI-00000869"))) {
				return null;
			}
		}
		return entity;
	}

	/**
	 * 碳水化合物超量
	 * 
	 * @param type
	 *            1：潜在错误，0：历史错误
	 */
	public MistakesEntity getTanShuiHuaHeWuChaoLiang(int type) {
		// The two branches differ only in the predicate: current_type uses isCurrent, and any
		// other type uses isHistory. In each branch, no match on AI-00000866, AI-00000867 or
		// AI-00000868 means null.
		MistakesEntity entity = new MistakesEntity();
		entity.name = "碳水化合物超量";
		entity.draw_res_id = R.drawable.mistakes_tanshuihuahewuchaoliang;
		List<MistakesEntity.MistakesExplain> explainList = new ArrayList<>();
		entity.mistakesExplainList = explainList;

		// Each branch builds its own list and explanation, so the outer entity only receives them
		// when at least one code matched.
		if (type == current_type) {
			List<CustArchiveValueOld> oldList = new ArrayList<>();

			if (isCurrent(codeValue.get("AI-00000866"))) {
				oldList.add(codeValue.get("AI-00000866"));
			}
			if (isCurrent(codeValue.get("AI-00000867"))) {
				oldList.add(codeValue.get("AI-00000867"));
			}
			if (isCurrent(codeValue.get("AI-00000868"))) {
				oldList.add(codeValue.get("AI-00000868"));
			}
			if (oldList.size() > 0) {
				MistakesEntity.MistakesExplain explain = new MistakesEntity.MistakesExplain();
				explain.explain_name = "多吃碳水化合物不仅会造成血糖升高，还会增加胰岛负担，高血脂、肥胖也跟碳水化合物摄入过多密切相关。\n"
						+ "解决办法：减少富含碳水化合物的食物（米面、薯类、水果），适当加一点蛋白类食物（大豆、鸡鸭鱼肉、瘦肉），不仅抗饿，还对控制血糖、血脂、体重很有帮助。";
				List<MistakesEntity.ManifMistakes> manifMistakesList = new ArrayList<>();

				// The manifestationList is reassigned to the same list on each match, so after the
				// loop it holds every matched code.
				for (int i = 0; i < oldList.size(); i++) {
					CustArchiveValueOld c = oldList.get(i);
					if (c != null) {
						MistakesEntity.ManifMistakes manifMistake = new MistakesEntity.ManifMistakes();
						manifMistake.value = c.getValue();
						manifMistake.code = c.getArchiveItem().getCode();
						manifMistake.modiDate = c.getModiDate();
						if ("AI-00000866".equals(manifMistake.code)) {
							manifMistake.manif_name = "主食吃得多";
						} else if ("AI-00000867".equals(manifMistake.code)) {
							manifMistake.manif_name = "吃薯类不减主食";
						} else {
							// Every code other than AI-00000866 and AI-00000867 gets the fruit
							// label. Only AI-00000868 can reach this branch.
							manifMistake.manif_name = "水果吃得多，如：每天吃苹果＞1个";
						}
						manifMistakesList.add(manifMistake);
						explain.manifestationList = manifMistakesList;
					}
				}
				explainList.add(explain);

			} else {
				return null;
			}
		} else {
			// History branch: the same three codes and texts, tested with isHistory.
			List<CustArchiveValueOld> oldList = new ArrayList<>();

			if (isHistory(codeValue.get("AI-00000866"))) {
				oldList.add(codeValue.get("AI-00000866"));
			}
			if (isHistory(codeValue.get("AI-00000867"))) {
				oldList.add(codeValue.get("AI-00000867"));
			}
			if (isHistory(codeValue.get("AI-00000868"))) {
				oldList.add(codeValue.get("AI-00000868"));
			}
			if (oldList.size() > 0) {
				MistakesEntity.MistakesExplain explain = new MistakesEntity.MistakesExplain();
				explain.explain_name = "多吃碳水化合物不仅会造成血糖升高，还会增加胰岛负担，高血脂、肥胖也跟碳水化合物摄入过多密切相关。\n"
						+ "解决办法：减少富含碳水化合物的食物（米面、薯类、水果），适当加一点蛋白类食物（大豆、鸡鸭鱼肉、瘦肉），不仅抗饿，还对控制血糖、血脂、体重很有帮助。";
				List<MistakesEntity.ManifMistakes> manifMistakesList = new ArrayList<>();

				for (int i = 0; i < oldList.size(); i++) {
					CustArchiveValueOld c = oldList.get(i);
					if (c != null) {
						MistakesEntity.ManifMistakes manifMistake = new MistakesEntity.ManifMistakes();
						manifMistake.value = c.getValue();
						manifMistake.code = c.getArchiveItem().getCode();
						manifMistake.modiDate = c.getModiDate();
						if ("AI-00000866".equals(manifMistake.code)) {
							manifMistake.manif_name = "主食吃得多";
						} else if ("AI-00000867".equals(manifMistake.code)) {
							manifMistake.manif_name = "吃薯类不减主食";
						} else {
							manifMistake.manif_name = "水果吃得多，如：每天吃苹果＞1个";
						}
						manifMistakesList.add(manifMistake);
						explain.manifestationList = manifMistakesList;
					}
				}
				explainList.add(explain);

			} else {
				return null;
			}
		}
		return entity;
	}

	/**
	 * 过度节食 item=AI-00000915 value=1/2/3
	 * 
	 * @param type
	 *            【1-当前身体状况、2-既往病史以及三高、其他-当前身体状况和既往病史以及三高】
	 */
	public MistakesEntity getGuoDuJieShi(int type) {
		// A missing AI-00000915 entry gives null instead of an exception. type current_type
		// accepts "1"/"2", history_type accepts "3", and any other type accepts "1", "2" or "3".
		// For example, "2" yields an entity for type 1 and type 3 but null for type 2.
		MistakesEntity mistakesEntity = new MistakesEntity();
		mistakesEntity.name = "过度节食";
		mistakesEntity.draw_res_id = R.drawable.mistakes_guodujieshi;
		// This builder and getBuKongzhiYinShi are the only ones that check for a missing map entry
		// before reading it.
		CustArchiveValueOld old = codeValue.get("AI-00000915");
		if (old == null) {
			mistakesEntity = null;
		} else {
			List<MistakesEntity.MistakesExplain> mistakesExplainList = new ArrayList<MistakesEntity.MistakesExplain>();
			MistakesEntity.MistakesExplain mistakesExplain = new MistakesEntity.MistakesExplain();
			mistakesExplain.explain_name = "过度节食容易导致低血糖、乏力、营养不良、贫血等不良后果。还会加重糖、脂肪、蛋白质的代谢紊乱，不利于糖尿病病情的控制。";
			mistakesExplainList.add(mistakesExplain);
			mistakesEntity.mistakesExplainList = mistakesExplainList;
			// The explanation has no manifestations. Only the classification of the single value
			// decides whether the entity is kept.
			if (type == current_type) {// 当前身体状况
				if (!isCurrent(old)) {
					mistakesEntity = null;
				}
				// “1”和“2”返回true，“3”返回false;
			} else if (type == history_type) {// 既往病史以及三高
				if (!isHistory(old)) {
					mistakesEntity = null;
				}
				// 只有“3”返回true;
			} else {// 判断当前和既往病史
				// Any value outside "1", "2" and "3", including null, gives null for this combined
				// type.
				if (!isCurrAndHis(old)) {
					mistakesEntity = null;
				}
			}
		}
		return mistakesEntity;
	}
	/**
	 * 不控制饮食 item=AI-00000913 value=1/2/3
	 * 
	 * @param type
	 *            【1-当前身体状况、2-既往病史以及三高、其他-当前身体状况和既往病史以及三高】
	 */
	public MistakesEntity getBuKongzhiYinShi(int type) {
		// Same classification as getGuoDuJieShi, applied to AI-00000913. Unlike getGuoDuJieShi, it
		// attaches one manifestation whose code is hard-coded, not read from the archive item.
		MistakesEntity mistakesEntity = new MistakesEntity();
		mistakesEntity.name = "不控制饮食";
		mistakesEntity.draw_res_id = R.drawable.mistakes_bukongzhiyinshi;
		CustArchiveValueOld old = codeValue.get("AI-00000913");
		if (old == null) {
			mistakesEntity = null;
		} else {
			List<MistakesEntity.MistakesExplain> mistakesExplainList = new ArrayList<MistakesEntity.MistakesExplain>();
			MistakesEntity.MistakesExplain mistakesExplain = new MistakesEntity.MistakesExplain();
			mistakesExplain.explain_name = "饮食是影响血糖水平的重要因素。轻型患者单纯采用营养治疗即可达到控制血糖的目的。您一定要控制饮食，以保持血糖平稳，延缓高血脂、冠心病、脑中风等并发症的发生。";
			List<MistakesEntity.ManifMistakes> manifMistakesList = new ArrayList<MistakesEntity.ManifMistakes>();
			MistakesEntity.ManifMistakes manifMistakes = new MistakesEntity.ManifMistakes();
			manifMistakes.value = old.getValue();
			// The code is written as a literal, so it stays the same even if the entry's archive
			// item reports something different.
			manifMistakes.code = "AI-00000913";
			manifMistakes.modiDate = old.getModiDate();
			manifMistakes.manif_name = "每餐十分饱（暴饮暴食）";
			manifMistakesList.add(manifMistakes);
			mistakesExplain.manifestationList = manifMistakesList;
			mistakesExplainList.add(mistakesExplain);
			mistakesEntity.mistakesExplainList = mistakesExplainList;
			// The entity is built fully and then set to null when the value does not match the
			// requested type.
			if (type == current_type) {// 当前身体状况
				if (!isCurrent(old)) {
					mistakesEntity = null;
				}
				// “1”和“2”返回true，“3”返回false;
			} else if (type == history_type) {// 既往病史以及三高
				if (!isHistory(old)) {
					mistakesEntity = null;
				}
				// 只有“3”返回true;
			} else {// 判断当前和既往病史
				if (!isCurrAndHis(old)) {
					mistakesEntity = null;
				}
			}
		}
		return mistakesEntity;
	}
	/**
	 * True for "1", "2" or "3". Any other value, including null, is false. A null entry throws
	 * NullPointerException when getValue is called on it.
	 */
	private boolean isCurrAndHis(CustArchiveValueOld old) {
		if ("1".equals(old.getValue()) || "2".equals(old.getValue())
				|| "3".equals(old.getValue()))
			return true;
		else
			return false;
	}
	/**
	 * True only for exactly "3", so it never overlaps with isCurrent for the same value. The entry
	 * must not be null.
	 */
	private boolean isHistory(CustArchiveValueOld old) {
		if ("3".equals(old.getValue()))
			return true;
		else
			return false;
	}
	/**
	 * True for "1" or "2". Since isHistory needs "3", a single answer is never both current and
	 * history.
	 */
	private boolean isCurrent(CustArchiveValueOld old) {
		if ("1".equals(old.getValue()) || "2".equals(old.getValue()))
			return true;
		else
			return false;
	}
	/**
	 * 很少用副食指导：item AI-00001239 的记录少于4次
	 */
	public MistakesEntity getShaoYongZhiNengCanPan() {
		// A null or empty oldList gives null, so having no records at all never produces this
		// entity. Otherwise the entity is returned when AI-00001239 appears fewer than 4 times.
		// For example, 3 such records among 10 give the entity, and 4 give null.
		if (oldList == null || oldList.size() <= 0)
			return null;
		int bloodSugar = 0;
		int hardiet1 = 0;
		int hardiet2 = 0;
		int hardiet3 = 0;
		int hardiet4 = 0;
		// Each record is matched against the blood-sugar codes first, then the tool codes. Only
		// hardiet4 affects the result; the other counters are computed but not compared.
		for (int i = 0; i < oldList.size(); i++) {
			if (CustValueDay.bloodsugarItemCodes[2].equals(oldList.get(i)
					.getArchiveItem().getCode())
					|| CustValueDay.bloodsugarItemCodes[4].equals(oldList
							.get(i).getArchiveItem().getCode())
					|| CustValueDay.bloodsugarItemCodes[6].equals(oldList
							.get(i).getArchiveItem().getCode())) {
				bloodSugar++;
			} else if ("AI-00001236".equals(oldList.get(i).getArchiveItem()
					.getCode())) {
				hardiet1++;
			} else if ("AI-00001237".equals(oldList.get(i).getArchiveItem()
					.getCode())) {
				hardiet2++;
			} else if ("AI-00001238".equals(oldList.get(i).getArchiveItem()
					.getCode())) {
				hardiet3++;
			} else if ("AI-00001239".equals(oldList.get(i).getArchiveItem()
					.getCode())) {
				hardiet4++;
			}
		}
		// The threshold is strict: exactly 4 records of AI-00001239 are enough to avoid the
		// entity.
		if (hardiet4 < 4) {
			MistakesEntity mistakesEntity = new MistakesEntity();
			mistakesEntity.name = "很少用副食指导";
			mistakesEntity.draw_res_id = R.drawable.mistakes_henshaoyongzhinengcanpan;
			List<MistakesEntity.MistakesExplain> mistakesExplainList = new ArrayList<MistakesEntity.MistakesExplain>();
			mistakesEntity.mistakesExplainList = mistakesExplainList;
			MistakesEntity.MistakesExplain mistakesExplain = new MistakesEntity.MistakesExplain();
			mistakesExplain.explain_name = "据统计，糖尿病患者中：70%有肥胖、乏力，60%有高血脂、骨质疏松，这与饮食结构不合理关系极大，副食指导会结合您的身体状况，告诉您每天该吃什么，各种食物的比例是多少。";
			mistakesExplainList.add(mistakesExplain);
			return mistakesEntity;
		}
		return null;
	}
	/**
	 * 很少用“主食把关工具”：item AI-00001236~AI-00001238 的记录数与血糖记录数之比低于0.5
	 */
	public MistakesEntity getShaoYongZhushibaguan() {
		// Compares how often the first three tool codes were recorded against blood-sugar records
		// in oldList. It returns null for an empty list, for no blood-sugar records, or for a
		// ratio of at least 0.5.
		if (oldList == null || oldList.size() <= 0)
			return null;
		int bloodSugar = 0;
		int hardiet1 = 0;
		int hardiet2 = 0;
		int hardiet3 = 0;
		int hardiet4 = 0;
		int size = oldList.size();
		// Records with codes outside the seven loaded ones match no branch and are not counted.
		for (int i = 0; i < size; i++) {
			if (CustValueDay.bloodsugarItemCodes[2].equals(oldList.get(i)
					.getArchiveItem().getCode())
					|| CustValueDay.bloodsugarItemCodes[4].equals(oldList
							.get(i).getArchiveItem().getCode())
					|| CustValueDay.bloodsugarItemCodes[6].equals(oldList
							.get(i).getArchiveItem().getCode())) {
				bloodSugar++;
			} else if ("AI-00001236".equals(oldList.get(i).getArchiveItem()
					.getCode())) {
				hardiet1++;
			} else if ("AI-00001237".equals(oldList.get(i).getArchiveItem()
					.getCode())) {
				hardiet2++;
			} else if ("AI-00001238".equals(oldList.get(i).getArchiveItem()
					.getCode())) {
				hardiet3++;
			} else if ("AI-00001239".equals(oldList.get(i).getArchiveItem()
					.getCode())) {
				hardiet4++;
			}
		}
		// Testing bloodSugar == 0 first means no ratio is computed without blood-sugar records.
		// For example, 6 blood-sugar records with 2 tool records give 2/6 ≈ 0.33 < 0.5, so the
		// entity is built, while 3 tool records give 3/6 = 0.5, so null is returned.
		if (bloodSugar == 0 || (double) (hardiet1 + hardiet2 + hardiet3) / bloodSugar >= 0.5) {
			return null;
		}
		// The entity carries one explanation with no manifestations.
		MistakesEntity mistakesEntity = new MistakesEntity();
		mistakesEntity.name = "很少用主食把关工具";
		mistakesEntity.draw_res_id = R.drawable.mistakes_henshaoyongzhushibaguan;
		List<MistakesEntity.MistakesExplain> mistakesExplainList = new ArrayList<MistakesEntity.MistakesExplain>();
		mistakesEntity.mistakesExplainList = mistakesExplainList;
		MistakesEntity.MistakesExplain mistakesExplain = new MistakesEntity.MistakesExplain();
		mistakesExplain.explain_name = "主食量、种类对血糖（尤其是餐后血糖）的影响最大，主食把关工具会结合您的身体状况，告诉您什么能吃、什么不能吃，能吃多少，让您的血糖长期平稳达标。";
		mistakesExplainList.add(mistakesExplain);
		return mistakesEntity;

	}
	/**
	 * Runs the current diet builders in the same order as getCurrentMistakes, then appends sport
	 * and other-habit findings. Those last ones come as MistakeBean and are converted with
	 * convertEntity, which keeps only name and icon. Because those converted entities lack
	 * explanation lists, this result must not be passed to changeData.
	 */
	public List<MistakesEntity> getHealth() {
		// Null results are skipped, so the list may be empty but is never null.
		List<MistakesEntity> mistakesEntityList = new ArrayList<MistakesEntity>();
		// 0.很少用“主食把关”工具
		MistakesEntity mistakesEntity0 = getShaoYongZhushibaguan();
		if (mistakesEntity0 != null)
			mistakesEntityList.add(mistakesEntity0);
		// 1.很少用副食指导
		MistakesEntity mistakesEntity1 = getShaoYongZhiNengCanPan();
		if (mistakesEntity1 != null)
			mistakesEntityList.add(mistakesEntity1);
		// 2.不控制饮食 item=AI-00000913
		MistakesEntity mistakesEntity2 = getBuKongzhiYinShi(current_type);
		if (mistakesEntity2 != null)
			mistakesEntityList.add(mistakesEntity2);
		// 3.过度节食 item=AI-00000915
		MistakesEntity mistakesEntity3 = getGuoDuJieShi(current_type);
		if (mistakesEntity3 != null)
			mistakesEntityList.add(mistakesEntity3);
		// 4.碳水化合物超量
		MistakesEntity mistakesEntity4 = getTanShuiHuaHeWuChaoLiang(current_type);
		if (mistakesEntity4 != null)
			mistakesEntityList.add(mistakesEntity4);
		// 5.碳水化合物不足
		MistakesEntity mistakesEntity5 = getTanShuiHuaHeWuBuZu(current_type);
		if (mistakesEntity5 != null)
			mistakesEntityList.add(mistakesEntity5);
		// 6.脂肪超标
		MistakesEntity mistakesEntity6 = getZhiFangChaoBiao();
		if (mistakesEntity6 != null)
			mistakesEntityList.add(mistakesEntity6);
		// 7.脂肪酸不足
		MistakesEntity mistakesEntity7 = getZhiFangSuanBuzu();
		if (mistakesEntity7 != null)
			mistakesEntityList.add(mistakesEntity7);
		// 8.优质蛋白不足
		MistakesEntity mistakesEntity8 = getYouZhiDanBaiBuZu();
		if (mistakesEntity8 != null)
			mistakesEntityList.add(mistakesEntity8);
		// 9.膳食纤维不足
		MistakesEntity mistakesEntity9 = getShanShiXianWeiBuZu();
		if (mistakesEntity9 != null)
			mistakesEntityList.add(mistakesEntity9);
		// 10.爱吃升糖快主食
		MistakesEntity mistakesEntity10 = getAiChiShengTangKuaiZhuShi();
		if (mistakesEntity10 != null)
			mistakesEntityList.add(mistakesEntity10);
		// 11.加餐不合理
		MistakesEntity mistakesEntity11 = getJiaCanBuHeLi();
		if (mistakesEntity11 != null)
			mistakesEntityList.add(mistakesEntity11);
		// 12.两餐间隔不合理
		MistakesEntity mistakesEntity12 = getLiangCanJianGe();
		if (mistakesEntity12 != null)
			mistakesEntityList.add(mistakesEntity12);
		// 13饮酒
		MistakesEntity mistakesEntity13 = getYinJiu();
		if (mistakesEntity13 != null)
			mistakesEntityList.add(mistakesEntity13);
		// 14 其他饮食误区
		MistakesEntity mistakesEntity14 = getQiTaYinShiWuQu(current_type);
		if (mistakesEntity14 != null)
			mistakesEntityList.add(mistakesEntity14);
		// 15 运动
		SportMistakesUtil sportMistakesUtil = new SportMistakesUtil(context);
		// The four sport checks are independent, and each non-null bean adds one converted entity
		// with its own drawable.
		MistakeBean bean = sportMistakesUtil.getSportMistakes_short();
		if (bean != null) {
			MistakesEntity entity = convertEntity(bean,
					R.drawable.mistakes_yundongliangbuzu);
			mistakesEntityList.add(entity);
		}
		bean = sportMistakesUtil.getSportMistakes_large();
		if (bean != null) {
			MistakesEntity entity = convertEntity(bean,
					R.drawable.mistakes_yundongliangda);
			mistakesEntityList.add(entity);
		}
		bean = sportMistakesUtil.getSportMistakes_other();
		if (bean != null) {
			MistakesEntity entity = convertEntity(bean,
					R.drawable.mistakes_qitayundongwuqu);
			mistakesEntityList.add(entity);
		}
		bean = sportMistakesUtil.getSportMistakes_sugar();
		if (bean != null) {
			MistakesEntity entity = convertEntity(bean,
					R.drawable.mistakes_buanshicexuetang);
			mistakesEntityList.add(entity);
		}
		// 16 其他习惯误区
		OtherMistakesUtil otherMistakesUtil = new OtherMistakesUtil(context);
		// Only beans whose first-level name equals one of three exact strings are kept, each with
		// its own drawable. Beans with any other name, including a null name, are dropped.
		List<MistakeBean> beanList = otherMistakesUtil.getAllOtherMistakes();
		if (beanList != null && beanList.size() > 0) {
			for (int i = 0; i < beanList.size(); i++) {
				bean = beanList.get(i);
				String name = bean.getFirstMistakeName();
				// The checks are separate ifs, not else-ifs, but a name can equal only one string,
				// so each bean adds at most one entity.
				if ("其他不良习惯".equals(name)) {
					MistakesEntity entity = convertEntity(bean,
							R.drawable.mistakes_qitabuliangxiguan);
					mistakesEntityList.add(entity);
				}
				if ("不注意用眼卫生".equals(name)) {
					MistakesEntity entity = convertEntity(bean,
							R.drawable.mistakes_buzhuyiyongyanweisheng);
					mistakesEntityList.add(entity);
				}
				if ("不注意足部养护".equals(name)) {
					MistakesEntity entity = convertEntity(bean,
							R.drawable.mistakes_buzhuyizubuyanghu);
					mistakesEntityList.add(entity);
				}

			}
		}
		// Diet entities come first, then sport, then other habits, following the order in which
		// the sections ran.
		return mistakesEntityList;

	}
	/**
	 * Copies only the first-level name and the given drawable id. mistakesExplainList stays unset,
	 * so these entities carry no explanations and fail in changeData, which reads that list's
	 * size.
	 */
	public MistakesEntity convertEntity(MistakeBean bean, int draw_id) {
		MistakesEntity entity = new MistakesEntity();
		entity.name = bean.getFirstMistakeName();
		entity.draw_res_id = draw_id;
		return entity;
	}

}
