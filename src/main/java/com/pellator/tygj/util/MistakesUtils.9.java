package com.pellator.tygj.util;

import android.content.Context;

import com.pellator.tygj.R;
import com.pellator.tygj.bean.MistakeBean;
import com.pellator.tygj.db.entity.CustArchiveValueOld;
import com.pellator.tygj.db.entity.CustValueDay;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class MistakesUtils {
	private Context context;
	private List<CustArchiveValueOld> oldList;
	private Map<String, CustArchiveValueOld> codeValue;

	/**
	 * 过度节食 item=AI-00000915 value=1/2/3
	 * 
	 * @param type
	 *            【1-当前身体状况、2-既往病史以及三高、其他-当前身体状况和既往病史以及三高】
	 */
	public MistakesEntity getGuoDuJieShi(int type) {
		MistakesEntity mistakesEntity = new MistakesEntity();
		mistakesEntity.name = "过度节食";
		mistakesEntity.draw_res_id = R.drawable.mistakes_guodujieshi;
		// codeValue must be set before this call; a null map throws here. A missing item code
		// means no mistake of this kind is reported.
		CustArchiveValueOld old = codeValue.get("AI-00000915");
		if (old == null) {
			mistakesEntity = null;
		} else {
			List<MistakesEntity.MistakesExplain> mistakesExplainList = new ArrayList<MistakesEntity.MistakesExplain>();
			MistakesEntity.MistakesExplain mistakesExplain = new MistakesEntity.MistakesExplain();
			mistakesExplain.explain_name = "过度节食容易导致低血糖、乏力、营养不良、贫血等不良后果。还会加重糖、脂肪、蛋白质的代谢紊乱，不利于糖尿病病情的控制。";
			mistakesExplainList.add(mistakesExplain);
			mistakesEntity.mistakesExplainList = mistakesExplainList;
			// The entity is fully built before this filter and then dropped if the value does not
			// match the type. Any type other than 1 or 2 keeps all three values.
			if (type == 1) {// 当前身体状况
				if (!isCurrent(old)) {
					mistakesEntity = null;
				}
				// “1”和“2”返回true，“3”返回false;
			} else if (type == 2) {// 既往病史以及三高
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
	 * 不控制饮食 item=AI-00000913 value=1/2/3
	 * 
	 * @param type
	 *            【1-当前身体状况、2-既往病史以及三高、其他-当前身体状况和既往病史以及三高】
	 */
	public MistakesEntity getBuKongzhiYinShi(int type) {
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
			// The raw stored value and modification date are copied into the manifestation.
			manifMistakes.value = old.getValue();
			manifMistakes.code = "AI-00000913";
			manifMistakes.modiDate = old.getModiDate();
			manifMistakes.manif_name = "每餐十分饱（暴饮暴食）";
			manifMistakesList.add(manifMistakes);
			mistakesExplain.manifestationList = manifMistakesList;
			mistakesExplainList.add(mistakesExplain);
			mistakesEntity.mistakesExplainList = mistakesExplainList;
			if (type == 1) {// 当前身体状况
				if (!isCurrent(old)) {
					mistakesEntity = null;
				}
				// “1”和“2”返回true，“3”返回false;
			} else if (type == 2) {// 既往病史以及三高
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
	 * Accepts any of "1", "2" or "3". Any other value, including null, gives false, because equals
	 * is called on the literal.
	 */
	private boolean isCurrAndHis(CustArchiveValueOld old) {
		if ("1".equals(old.getValue()) || "2".equals(old.getValue())
				|| "3".equals(old.getValue()))
			return true;
		else
			return false;
	}
	/**
	 * Only "3" counts as history, so this and isCurrent never both accept the same value.
	 */
	private boolean isHistory(CustArchiveValueOld old) {
		if ("3".equals(old.getValue()))
			return true;
		else
			return false;
	}
	/**
	 * Only "1" or "2" count as current. "3" and unknown values are rejected.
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
		// A null or empty list returns null, so having no records at all never raises this
		// mistake, even though zero AI-00001239 records would be below 4.
		if (oldList == null || oldList.size() <= 0)
			return null;
		int bloodSugar = 0;
		int hardiet1 = 0;
		int hardiet2 = 0;
		int hardiet3 = 0;
		int hardiet4 = 0;
		for (int i = 0; i < oldList.size(); i++) {
			// The else-if chain counts each record in at most one bucket. Only indices 2, 4 and 6
			// of bloodsugarItemCodes count as blood sugar here. Every record must have a non-null
			// archive item, or the loop throws.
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
		// Only records of AI-00001239 decide this mistake. For example, 0 to 3 such records are
		// flagged, and 4 or more are not.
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
		// Same empty-list rule as getShaoYongZhiNengCanPan: no records means no mistake is
		// reported.
		if (oldList == null || oldList.size() <= 0)
			return null;
		int bloodSugar = 0;
		int hardiet1 = 0;
		int hardiet2 = 0;
		int hardiet3 = 0;
		int hardiet4 = 0;
		int size = oldList.size();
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
		// A zero blood-sugar count returns null before the division, so no record set ever divides
		// by zero. The cast to double keeps the ratio fractional. For example, 3 meal-check
		// records against 8 blood-sugar records gives 0.375, which is flagged; 4 against 8 gives
		// exactly 0.5, which is not.
		if (bloodSugar == 0 || (double) (hardiet1 + hardiet2 + hardiet3) / bloodSugar >= 0.5) {
			return null;
		}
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
	 * The order of the additions below is the order of the returned list. The value-based checks
	 * get type 1, so only current values "1" or "2" show up here.
	 */
	public List<MistakesEntity> getHealth() {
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
		MistakesEntity mistakesEntity2 = getBuKongzhiYinShi(1);
		if (mistakesEntity2 != null)
			mistakesEntityList.add(mistakesEntity2);
		// 3.过度节食 item=AI-00000915
		MistakesEntity mistakesEntity3 = getGuoDuJieShi(1);
		if (mistakesEntity3 != null)
			mistakesEntityList.add(mistakesEntity3);
		// 4.碳水化合物超量
		MistakesEntity mistakesEntity4 = getTanShuiHuaHeWuChaoLiang(1);
		if (mistakesEntity4 != null)
			mistakesEntityList.add(mistakesEntity4);
		// 5.碳水化合物不足
		MistakesEntity mistakesEntity5 = getTanShuiHuaHeWuBuZu(1);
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
		MistakesEntity mistakesEntity14 = getQiTaYinShiWuQu(1);
		if (mistakesEntity14 != null)
			mistakesEntityList.add(mistakesEntity14);
		// 15 运动
		SportMistakesUtil sportMistakesUtil = new SportMistakesUtil(context);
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
		List<MistakeBean> beanList = otherMistakesUtil.getAllOtherMistakes();
		if (beanList != null && beanList.size() > 0) {
			for (int i = 0; i < beanList.size(); i++) {
				bean = beanList.get(i);
				String name = bean.getFirstMistakeName();
				// Only these three names produce entries; any other bean from getAllOtherMistakes
				// is skipped.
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
		return mistakesEntityList;

	}
	/**
	 * Only the first mistake name and the icon are copied. mistakesExplainList stays unset on the
	 * result.
	 */
	public MistakesEntity convertEntity(MistakeBean bean, int draw_id) {
		MistakesEntity entity = new MistakesEntity();
		entity.name = bean.getFirstMistakeName();
		entity.draw_res_id = draw_id;
		return entity;
	}

}
