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

public class MistakesUtils {

	private Context context;
	/**
	 * 当前=1;历史=2;当前及历史=3
	 */
	public static final int current_type = 1, history_type = 2,
			curr_his_type = 3;
	private Map<String, CustArchiveValueOld> codeValue;
	private String[] data_current = { "1", "2" }, data_history = { "3" };

	public MistakesUtils(Context context) {
		super();
		this.context = context;
		String[] itemcode = {
				CustValueDay.bloodsugarItemCodes[2],
				CustValueDay.bloodsugarItemCodes[4],
				CustValueDay.bloodsugarItemCodes[6],
				"AI-00001236", "AI-00001237", "AI-00001238", "AI-00001239" };
		// Formatting and parsing back keeps only what format5 preserves, so the window end depends
		// on that format and not on the exact current instant.
		Date end = DateUtil.parse5(DateUtil.format5(new Date()));
		// The query window starts 7 days before end.
		Date sta = DateUtil.getSomeDate(end, -7);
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
		// Keyed by archive item code. Repeated codes in the array above are harmless for the keys,
		// since a map holds one entry per code.
		codeValue = DaoManager.getDao(CustArchiveValueOldDao.class, context)
				.queryByCodes(code);
		// On SQLException the error is printed and stepList stays null; getNowStep treats that as
		// zero steps.
		try {
			stepList = DaoManager.getDao(EffectiveStepDataDao.class,
					App.getApp()).getQueryAll();
		} catch (SQLException e) {
			e.printStackTrace();
		}
	}

	public MistakesUtils(Context context, Map<String, CustArchiveValueOld> codeValue) {
		super();
		this.context = context;
		// The caller's map is used as given instead of being queried, so its contents decide every
		// codeValue lookup.
		this.codeValue = codeValue;
		String[] itemcode = {
				CustValueDay.bloodsugarItemCodes[2],
				CustValueDay.bloodsugarItemCodes[4],
				CustValueDay.bloodsugarItemCodes[6],
				"AI-00001236", "AI-00001237", "AI-00001238", "AI-00001239" };
		Date end = DateUtil.parse5(DateUtil.format5(new Date()));
		Date sta = DateUtil.getSomeDate(end, -7);
		oldList = DaoManager.getDao(CustArchiveValueOldDao.class, context)
				.queryBloodByDate(itemcode, sta, end);
		try {
			stepList = DaoManager.getDao(EffectiveStepDataDao.class,
					App.getApp()).getQueryAll();
		} catch (SQLException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Blood records from the 7-day window for the seven item codes listed in the constructors.
	 */
	private List<CustArchiveValueOld> oldList;

	/** 判断是否存在当前错误 */
	public boolean isHaveCurrentMistakes() {
		boolean isHaveDiet = false;
		// The checks are chained so that each later utility is constructed and queried only when
		// all earlier ones found nothing: diet mistakes first, then other step and goal mistakes,
		// then sport mistakes.
		if (!isHaveDiet) {
			List<MistakesEntity> dietList = getCurrentMistakes();
			isHaveDiet = dietList != null && !(dietList.size() <= 0);
			if (!isHaveDiet) {
				List<MistakeBean> otherStepGoalList = new OtherMistakesUtil(
						context).getAllOtherMistakes();
				isHaveDiet = otherStepGoalList != null
						&& !(otherStepGoalList.size() <= 0);
				if (!isHaveDiet) {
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
		List<MistakesEntity> list = new ArrayList<MistakesEntity>();
		MistakesEntity meHis = getBuKongzhiYinShi(history_type);// 不控制饮食
		if (meHis != null) {
			list.add(meHis);
		}
		meHis = getGuoDuJieShi(history_type);// 过度节食
		if (meHis != null) {
			list.add(meHis);
		}
		meHis = getTanShuiHuaHeWuChaoLiang(history_type);// 碳水化合物过量
		MistakesEntity meCurr = getTanShuiHuaHeWuChaoLiang(current_type);
		// A historical entry is kept only when the same mistake has no current entry, so one
		// mistake never appears in both lists. The two entries above are added without this check.
		if (meCurr == null && meHis != null) {
			list.add(meHis);
		}
		meHis = getTanShuiHuaHeWuBuZu(history_type);// 碳水化合物不足
		meCurr = getTanShuiHuaHeWuBuZu(current_type);
		if (meCurr == null && meHis != null) {
			list.add(meHis);
		}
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
		meHis = getYouZhiDanBaiBuZuHistory();// 优质蛋白不足
		meCurr = getYouZhiDanBaiBuZu();
		if (meCurr == null && meHis != null) {
			list.add(meHis);
		}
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
		meHis = getQiTaYinShiWuQu(history_type);// 其它饮食误区
		meCurr = getQiTaYinShiWuQu(current_type);
		if (meCurr == null && meHis != null) {
			list.add(meHis);
		}
		return list;
	}

	/** 获取当前错误 */
	public List<MistakesEntity> getCurrentMistakes() {
		List<MistakesEntity> list = new ArrayList<MistakesEntity>();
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
		List<MistakeBean> beanList = null;
		// Returns null, not an empty list, for null or empty input. The result can still be an
		// empty list when every entity has an empty explanation list.
		if (list != null && list.size() > 0) {
			int size = list.size();
			beanList = new ArrayList<MistakeBean>();
			MistakesEntity mistakesEntity;
			List<MistakeBean.BehaveBean> set = null;
			List<MistakesEntity.ManifMistakes> manifestationList;
			for (int i = 0; i < size; i++) {
				mistakesEntity = list.get(i);
				if (mistakesEntity != null) {
					List<MistakesEntity.MistakesExplain> secondMiskakesList = mistakesEntity.mistakesExplainList;
					// mistakesExplainList must be non-null for every non-null entity, or this line
					// throws.
					if (secondMiskakesList.size() > 0) {
						MistakeBean bean1 = new MistakeBean();
						bean1.setDraw_res_id(mistakesEntity.draw_res_id);
						bean1.setFirstMistakeName(mistakesEntity.name);
						HashMap<String, HashMap<String, List<MistakeBean.BehaveBean>>> map = new HashMap<String, HashMap<String, List<MistakeBean.BehaveBean>>>();
						// The map is attached before it is filled; the bean sees all later puts
						// because it holds the same map object.
						bean1.setSecondMistakesMap(map);
						beanList.add(bean1);
						String second = "";
						HashMap<String, List<MistakeBean.BehaveBean>> secondMap = null;
						int secondLastSize = secondMiskakesList.size();
						MistakesEntity.MistakesExplain mistakesExplain;
						for (int j = 0; j < secondLastSize; j++) {
							mistakesExplain = secondMiskakesList.get(j);
							second = mistakesExplain.secondMistakes;
							// A null second-level name is grouped under the empty-string key, so
							// it merges with entries whose name is already "".
							if (second == null) {
								second = "";
							}
							secondMap = map.get(second);
							if (secondMap == null) {
								secondMap = new HashMap<String, List<MistakeBean.BehaveBean>>();
								map.put(second, secondMap);
							}
							// Explanations with the same second-level name and explain_name share
							// one list, so their manifestations accumulate in input order.
							set = secondMap
									.get(mistakesExplain.explain_name);
							if (set == null) {
								set = new ArrayList<MistakeBean.BehaveBean>();
								secondMap.put(mistakesExplain.explain_name,
										set);
							}
							manifestationList = mistakesExplain.manifestationList;
							if (manifestationList != null
									&& manifestationList.size() > 0) {
								int sizeManif = manifestationList.size();
								MistakesEntity.ManifMistakes manifMistakes;
								MistakeBean.BehaveBean bmb;
								for (int k = 0; k < sizeManif; k++) {
									manifMistakes = manifestationList
											.get(k);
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
		return beanList;
	}

	/** 运动量不足 */
	public MistakesEntity getYunDongLiangBuZu(int state) {
		MistakesEntity me = new MistakesEntity();
		me.name = "运动量不足";
		me.mistakesExplainList = new ArrayList<MistakesEntity.MistakesExplain>();
		List<CustArchiveValueOld> list = new ArrayList<CustArchiveValueOld>();
		// Both sides of this condition compare state against different constants, so the add runs
		// only if the conditions agree on one state value; the result of this method is always
		// null as written.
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
		int now = getNowStep();
		// Today's summed steps are compared against the planned target.
		int plan = PlanStep.getPlanStep(context, true);
		if (now < plan) {

		}
		return null;
	}

	/**
	 * Public and may be null if loading failed.
	 */
	public List<EffectiveStepData> stepList;

	private int getNowStep() {
		int now = 0;
		// Sums every record dated today, so several records for one day add up, e.g. "3000" and
		// "1500" give 4500. A null or empty stepList gives 0. A step value that is not an integer
		// throws NumberFormatException.
		if (stepList != null && stepList.size() != 0) {
			String nowDate = DateUtil.format(new Date());
			for (int i = 0; i < stepList.size(); i++) {
				String date = stepList.get(i).getDate();
				if (nowDate.equals(date))
					now += Integer.parseInt(stepList.get(i).getStep());
			}
		}
		return now;
	}

}
