/*
 * Builds the ordered advice sections of a management-goal screen as ManagerTargetBean
 * title/content pairs. getContent walks a fixed sequence of sections, and each optional line is
 * guarded by getReason, which intersects a set of labels with the managed diseases reported by the
 * disease logic that getBaseLogic returns. It also reads itemValuesLatest and itemValueHistory
 * from the base class. addContent prefixes every non-empty title with the shared counter index, so
 * sections are numbered in the order they are added. setMeatWeightList has to be called before
 * getContent if meat weights should reach the EatHowMany calculation.
 */
package com.pellator.tygj.utilLogic.managetarget;

import android.text.TextUtils;

import com.pellator.tygj.db.entity.MeatWeight;
import com.pellator.tygj.util.MotionEducationUtil;
import com.pellator.tygj.util.PlanStep;
import com.pellator.tygj.utilLogic.BaseFastLogic;
import com.pellator.tygj.utilLogic.ILogic;
import com.pellator.tygj.utilLogic.disease.BaseDisease;
import com.pellator.tygj.utilLogic.disease.Bm;
import com.pellator.tygj.utilLogic.disease.BmFxJT;
import com.pellator.tygj.utilLogic.disease.Fx;
import com.pellator.tygj.utilLogic.disease.Gns;
import com.pellator.tygj.utilLogic.disease.Gxb;
import com.pellator.tygj.utilLogic.disease.Gzss;
import com.pellator.tygj.utilLogic.disease.Mssjy;
import com.pellator.tygj.utilLogic.disease.My;
import com.pellator.tygj.utilLogic.disease.Nxgb;
import com.pellator.tygj.utilLogic.disease.Tnb;
import com.pellator.tygj.utilLogic.disease.Tnbsb;
import com.pellator.tygj.utilLogic.disease.Tnbyb;
import com.pellator.tygj.utilLogic.disease.Tnbz;
import com.pellator.tygj.utilLogic.disease.Txbgas;
import com.pellator.tygj.utilLogic.disease.Tz;
import com.pellator.tygj.utilLogic.disease.Xhxky;
import com.pellator.tygj.utilLogic.disease.Xy;
import com.pellator.tygj.utilLogic.disease.Xz;
import com.pellator.tygj.utilLogic.disease.Yw;
import com.pellator.tygj.utilLogic.foodRecord.FoodRecordUtil;
import com.pellator.tygj.utilLogic.healthStatus.EatHowMany;

import java.util.ArrayList;
import java.util.List;

/**
 * 管好你的目标
 * 
 */
public class ManageTarget extends BaseFastLogic implements IManageTarget {
	/**
	 * Rebuilt on every getContent call before the oil, meat and salt amounts are read from it.
	 */
	private EatHowMany eatHowMany; //今日应食量
	private List<MeatWeight> meatWeightList;
	/**
	 * Section number counter shared by every addContent call. It starts at 1 and advances only for
	 * sections that have a non-empty title.
	 */
	private int index = 1;

	@Override
	public List<ManagerTargetBean> getContent() {
		List<ManagerTargetBean> result_list = new ArrayList<ManagerTargetBean>();

		// This first section is always added, with a null content list.
		addContent(result_list, "按照主食把关、运动模块指导，把血糖控制平稳", null);

		String m_2_title = "控制好【油】【肉】【盐】。";
		// If any high-uric-acid or gout label is managed, the purine warning is appended to the
		// title of the same section. The section's content list is not changed.
		List<String> gns_list = getReason(Gns.class, "高尿酸", "尿酸轻度升高！", "尿酸中度升高！", "尿酸重度升高！", "痛风？", "痛风", "痛风缓解期", "痛风发作期"); // 高尿酸血症
		if (gns_list != null && gns_list.size() > 0) {
			m_2_title += "【不吃海鲜、肉汤、火锅等高嘌呤食物】。";
		}
		
		List<String> m_2_content_list = new ArrayList<String>();
		// EatHowMany gets the latest values, the history values and the meat records. Each
		// template carries a 【】 slot for the amount, and an empty answer is skipped. The section
		// is still added even if all three answers are empty.
		eatHowMany = new EatHowMany();
		eatHowMany.setItemValuesLatest(itemValuesLatest);
		eatHowMany.setItemValueHistory(itemValueHistory);
		eatHowMany.setMeatWeightList(meatWeightList);
		String howMany_you = eatHowMany.getEatHowMany("油【】克/天");
		if(!TextUtils.isEmpty(howMany_you)){
			m_2_content_list.add(howMany_you);
		}
		String howMany_rou = eatHowMany.getEatHowMany("肉【】克/天");
		if(!TextUtils.isEmpty(howMany_rou)){
			m_2_content_list.add(howMany_rou);
		}
		String howMany_yan = eatHowMany.getEatHowMany("盐【】克/天");
		if(!TextUtils.isEmpty(howMany_yan)){
			m_2_content_list.add(howMany_yan);
		}

		addContent(result_list, m_2_title, m_2_content_list);

		// The protein-restriction section appears only for kidney disease stage 4 or 5, with or
		// without the exclamation form of the label.
		List<String> tnbsb_list = getReason(Tnbsb.class, "糖尿病肾病4期",
				"糖尿病肾病5期", "糖尿病肾病4期！", "糖尿病肾病5期！"); // 糖尿病肾病
		if (tnbsb_list != null && tnbsb_list.size() > 0) {
			addContent(result_list, "限制蛋白，尤其是植物蛋白摄入", null);
		}
		List<String> tnbsb_list_2 = getReason(Tnbsb.class, "糖尿病肾病4期",
				"糖尿病肾病5期", "尿毒症", "糖尿病肾病4期！", "糖尿病肾病5期！", "尿毒症！"); // 糖尿病肾病
		List<String> gns_list_2 = getReason(Gns.class, "高尿酸", "尿酸轻度升高！", "尿酸中度升高！", "尿酸重度升高！", "痛风？", "痛风", "痛风缓解期", "痛风发作期"); // 高尿酸血症
		// The drink-more line is used only when item AI-00001396 is neither "3" nor "4", no stage
		// 4/5 or uremia label is managed, and a uric-acid label exists. A value of "3", or any
		// such kidney label, always produces the control-water line instead.
		if (!"3".equals(itemValuesLatest.get("AI-00001396")) && !"4".equals(itemValuesLatest.get("AI-00001396"))
				&& (tnbsb_list_2 == null || tnbsb_list_2.size() <= 0)) {
			if (gns_list_2 != null && gns_list_2.size() > 0) {
				addContent(result_list, "按照饮水模块的要求，多饮水", null);
			}
		} else {
			addContent(result_list, "使用饮水模块，控制饮水量", null);
		}

		// The step target is added only when the taboo text is empty. It is the sum of the first
		// three entries of PlanStep.getEveryMeal(true); for example 3000, 4000 and 3000 give
		// "10000".
		String taboo_education = new MotionEducationUtil().getTabooEducation();
		if(TextUtils.isEmpty(taboo_education)){
			int[]  step_arr =PlanStep.getEveryMeal(true);
			String count = (step_arr[0]+step_arr[1]+step_arr[2])+"";
			addContent(result_list, "每天总步数达到【"+count+"】步", null);
		}

		// Indicator tags for the vessel section. Glycated hemoglobin is always added, so this list
		// is never empty.
		List<String> m_6_content_list = new ArrayList<String>();
		List<String> xz_list = getReason(Xz.class, "高血脂(血脂异常)", "胆固醇轻度升高！", "胆固醇中重度升高！",
				"甘油三酯轻度升高！", "甘油三酯中度升高！", "甘油三酯重度升高！", "低密度脂蛋白正常偏高！", "低密度脂蛋白轻度升高！",
				"低密度脂蛋白中重度升高！", "高密度脂蛋白低！"); // 血脂
		if (xz_list != null && xz_list.size() > 0) {
			m_6_content_list.add("【血脂】");
		}
		List<String> xy_list = getReason(Xy.class, "高血压",
				"高血压1级！", "高血压2级！", "高血压3级！", "收缩压轻度升高！", "收缩压中度升高！",
				"收缩压重度升高！", "舒张压轻度升高！", "舒张压中度升高！", "舒张压重度升高！", "高血压1级",
				"高血压2级", "高血压3级"); // 血压
		if (xy_list != null && xy_list.size() > 0) {
			m_6_content_list.add("【血压】");
		}
		List<String> yw_list = getReason(Yw.class,
				"腹型肥胖1级！", "腹型肥胖2级！", "腹型肥胖3级！"); // 腰围
		if (yw_list != null && yw_list.size() > 0) {
			m_6_content_list.add("【腰围】");
		}
		List<String> tz_list = getReason(Tz.class, "超重！", "轻中度肥胖！",
				"重度肥胖！", "极重度肥胖！"); // 体重
		if (tz_list != null && tz_list.size() > 0) {
			m_6_content_list.add("【体重】");
		}
		if (gns_list_2 != null && gns_list_2.size() > 0) {
			m_6_content_list.add("【尿酸】");
		}
		m_6_content_list.add("【糖化血红蛋白】");

		// Coronary labels are checked first, and the cerebrovascular labels only in the else
		// branch. This way the homocysteine and hs-CRP tags are added at most once.
		List<String> gxb_list = getReason(Gxb.class, "冠心病高危",
				"冠心病？", "冠心病", "心肌缺血！", "心肌缺血", "心绞痛！", "心绞痛", "心肌梗死！",
				"心肌梗死", "冠心病术后"); // 冠心病
		if (gxb_list != null && gxb_list.size() > 0) {
			m_6_content_list.add("【同型半胱氨酸】");
			m_6_content_list.add("【超敏C反应蛋白】");
		} else {
			List<String> nxgb_list = getReason(Nxgb.class, "脑血管病高危",
					"脑血管病？", "脑血管病", "脑动脉硬化", "脑供血不足！", "脑供血不足",
					"短暂性脑缺血发作！", "短暂性脑缺血发作", "脑梗塞！", "脑梗塞", "脑出血",
					"脑中风后遗症"); // 脑血管病
			if (nxgb_list != null && nxgb_list.size() > 0) {
				m_6_content_list.add("【同型半胱氨酸】");
				m_6_content_list.add("【超敏C反应蛋白】");
			}
		}

		addContent(result_list, " 保护好血管，控制好以下指标",
				m_6_content_list);

		// This check reminder is unconditional. The next list collects medication and supplement
		// tags, and its section is added even when no tag applies.
		addContent(result_list, "尽快按照待办事项模块中的提示，做相关检测", null);
		List<String> m_8_content_list = new ArrayList<String>();
		List<String> tnb_list = getReason(Tnb.class, "糖尿病！",
				"1型糖尿病", "2型糖尿病"); // 糖尿病
		if (tnb_list != null && tnb_list.size() > 0) {
			m_8_content_list.add("【降糖药】");
		}
		List<String> xy_list_2 = getReason(Xy.class,
				"高血压", "高血压1级！", "高血压2级！", "高血压3级！", "收缩压轻度升高！", "收缩压中度升高！",
				"收缩压重度升高！", "舒张压轻度升高！", "舒张压中度升高！", "舒张压重度升高！", "高血压1级",
				"高血压2级", "高血压3级"); // 血压
		if (xy_list_2 != null && xy_list_2.size() > 0) {
			m_8_content_list.add("【降压药】");
		}
		List<String> gns_list_3 = getReason(Gns.class, "痛风", "痛风缓解期",
				"尿酸中度升高！", "尿酸重度升高！"); // 痛风
		if (gns_list_3 != null && gns_list_3.size() > 0) {
			m_8_content_list.add("【降尿酸药】");
		}
		List<String> gxb_list_4 = getReason(Gxb.class, "冠心病",
				"心肌缺血！", "心肌缺血", "心绞痛！", "心绞痛", "心肌梗死！", "心肌梗死",
				"冠心病术后"); // 冠心病
		List<String> nxgb_list = getReason(Nxgb.class, "脑血管病",
				"脑动脉硬化", "脑供血不足！", "脑供血不足", "短暂性脑缺血发作！", "短暂性脑缺血发作",
				"脑梗塞！", "脑梗塞", "脑出血", "脑中风后遗症"); // 脑血管病
		List<String> xz_list_1 = getReason(Xz.class, "甘油三酯重度升高！",
				"低密度脂蛋白中重度升高！"); // 血脂
		if ((gxb_list_4 != null && gxb_list_4.size() > 0)
				|| (nxgb_list != null && nxgb_list.size() > 0)
				|| (xz_list_1 != null && xz_list_1.size() > 0)) {
			m_8_content_list.add("【降脂药或含红曲成分的保健品】");
		}
		// Coenzyme Q10 is suggested for coronary labels, or when any item code checked by
		// hasAnyListedItemValue has a non-empty latest value.
		if ((gxb_list_4 != null && gxb_list_4.size() > 0)
				|| hasAnyListedItemValue()) {
			m_8_content_list.add("【辅酶Q10】");
		}
		List<String> tnbsb_list_3 = getReason(Tnbsb.class, "糖尿病肾病",
				"糖尿病肾病3期", "糖尿病肾病4期", "糖尿病肾病5期", "糖尿病肾病3期！", "糖尿病肾病4期！",
				"糖尿病肾病5期！", "尿毒症！"); // 糖尿病肾病
		// The microcirculation tag is decided by a chain: kidney disease, then eye disease, then
		// foot, then neuritis. The chain stops at the first match, so the tag appears at most
		// once.
		if (tnbsb_list_3 != null && tnbsb_list_3.size() > 0) {
			m_8_content_list.add("【胰激肽原酶、蜂胶等改善微循环】");
		} else {
			List<String> tnbyb_list = getReason(Tnbyb.class, // 糖尿病眼病
					"糖尿病视网膜病变1期", "糖尿病视网膜病变1期！", "糖尿病视网膜病变2期",
					"糖尿病视网膜病变2期！", "糖尿病视网膜病变3期", "糖尿病视网膜病变3期！");
			if (tnbyb_list != null && tnbyb_list.size() > 0) {
				m_8_content_list.add("【胰激肽原酶、蜂胶等改善微循环】");
			} else {
				List<String> tnbz_list = getReason(Tnbz.class, // 糖尿病足
						"糖尿病足", "糖尿病足0级！");
				if (tnbz_list != null && tnbz_list.size() > 0) {
					m_8_content_list.add("【胰激肽原酶、蜂胶等改善微循环】");
				} else {
					List<String> mssjy_list = getReason(
							Mssjy.class, "末梢神经炎？", "末梢神经炎",
							"末梢神经炎！"); // 末梢神经炎
					if (mssjy_list != null && mssjy_list.size() > 0) {
						m_8_content_list.add("【胰激肽原酶、蜂胶等改善微循环】");
					}
				}
			}
		}
		// Foot labels are queried again here because this nerve-nutrition tag is independent of
		// the microcirculation chain. Neuritis is only checked when no foot label exists.
		List<String> tnbz_list = getReason(Tnbz.class, // 糖尿病足
				"糖尿病足", "糖尿病足0级！");
		if (tnbz_list != null && tnbz_list.size() > 0) {
			m_8_content_list.add("【硫辛酸、B族维生素等营养神经】");
		} else {
			List<String> mssjy_list = getReason(
					Mssjy.class, "末梢神经炎？", "末梢神经炎",
					"末梢神经炎！"); // 末梢神经炎
			if (mssjy_list != null && mssjy_list.size() > 0) {
				m_8_content_list.add("【硫辛酸、B族维生素等营养神经】");
			}
		}
		// Constipation, then diarrhea, then alternating: the first match adds the probiotic tag
		// once.
		List<String> bm_list = getReason(Bm.class, "便秘");
		if (bm_list != null && bm_list.size() > 0) {
			m_8_content_list.add("【益生菌，改善肠道菌群】");
		} else {
			List<String> fx_list = getReason(Fx.class, "腹泻");
			if (fx_list != null && fx_list.size() > 0) {
				m_8_content_list.add("【益生菌，改善肠道菌群】");
			} else {
				List<String> bmfxjt_list = getReason(
						BmFxJT.class, "便秘腹泻交替");
				if (bmfxjt_list != null && bmfxjt_list.size() > 0) {
					m_8_content_list.add("【益生菌，改善肠道菌群】");
				}
			}
		}
		List<String> gzss_list = getReason(Gzss.class, "骨量减少",
				"骨量减少！", "骨质疏松", "骨质疏松！", "严重骨质疏松", "严重骨质疏松！"); // 骨质疏松
		if (gzss_list != null && gzss_list.size() > 0) {
			m_8_content_list.add("【钙、维生素D，阻止骨密度下降】");
		}
		List<String> txbgas_list = getReason(Txbgas.class, // 同型半胱氨酸
				"同型半胱氨酸轻度升高！", "同型半胱氨酸中度升高！", "同型半胱氨酸重度升高！");
		if (txbgas_list != null && txbgas_list.size() > 0) {
			m_8_content_list.add("【B族维生素、叶酸，降低同型半胱氨酸】");
		}

		addContent(result_list, "遵医嘱服用以下药或保健品：", m_8_content_list);

		// A separate counter for the tip numbers. It is post-incremented only when a tip title is
		// actually built, so tip numbers stay consecutive. Because addContent also prefixes
		// titles, a tip title reads like "9、提示1：…".
		int tishi_index = 1;
		List<String> tishi_1 = new ArrayList<String>();
		tishi_1.add("80%以上糖尿病人死于血管病，糖尿病患心梗的概率，跟冠心病患心梗的概率是一样的！");
		addContent(result_list, "提示"+tishi_index++ + "：从今天开始，您一定要树立起保护血管的意识！",
				tishi_1);

		// 提示2、
		String ts_2 = "";
		// Tip 2 exists only if a weight label, or else a waist label, is managed. Otherwise ts_2
		// stays empty and the whole block is skipped.
		List<String> tz_list_2 = getReason(Tz.class, "超重！", "轻中度肥胖！",
				"重度肥胖！", "极重度肥胖！"); // 体重
		if (tz_list_2 != null && tz_list_2.size() > 0) {
			ts_2 = "提示" + tishi_index++ + "：必须控制好体重、腰围！";
		} else {
			List<String> yw_list_2 = getReason(Yw.class,
					"腹型肥胖1级！", "腹型肥胖2级！", "腹型肥胖3级！"); // 腰围
			if (yw_list_2 != null && yw_list_2.size() > 0) {
				ts_2 = "提示" + tishi_index++ + "：必须控制好体重、腰围！";
			}
		}
		if (!TextUtils.isEmpty(ts_2)) {
			List<String> tishi_2 = new ArrayList<String>();
			// Each matching group appends "、name". substring(1) then drops the leading separator;
			// for example blood sugar plus blood pressure gives "、血糖、血压", which becomes "血糖、血压".
			String m_8_title = "";
			List<String> tnb_list_2 = getReason(Tnb.class, "糖尿病前期",
					"糖尿病！", "1型糖尿病", "2型糖尿病"); // 糖尿病
			if (tnb_list_2 != null && tnb_list_2.size() > 0) {
				m_8_title += "、血糖";
			}
			List<String> xz_list_3 = getReason(Xz.class, "高血脂(血脂异常)",
					"胆固醇轻度升高！", "胆固醇中重度升高！", "甘油三酯轻度升高！", "甘油三酯中度升高！",
					"甘油三酯重度升高！", "低密度脂蛋白正常偏高！", "低密度脂蛋白轻度升高！",
					"低密度脂蛋白中重度升高！", "高密度脂蛋白低！"); // 血脂
			if (xz_list_3 != null && xz_list_3.size() > 0) {
				m_8_title += "、血脂";
			}
			List<String> xy_list_3 = getReason(Xy.class,
					"高血压", "高血压1级！", "高血压2级！", "高血压3级！"); // 血压
			if (xy_list_3 != null && xy_list_3.size() > 0) {
				m_8_title += "、血压";
			}
			List<String> gns_list_4 = getReason(Gns.class, "高尿酸", "尿酸轻度升高！",
					"尿酸中度升高！", "尿酸重度升高！"); // 高尿酸
			if (gns_list_4 != null && gns_list_4.size() > 0) {
				m_8_title += "、尿酸";
			}
			if (!TextUtils.isEmpty(m_8_title)) {
				m_8_title = m_8_title.substring(1);
				tishi_2.add("【" + m_8_title + "】会逐渐达标！");
			}
			// Only the pre-diabetes label triggers the "never develop diabetes" line.
			List<String> tnb_list_3 = getReason(Tnb.class, // 糖尿病
					"糖尿病前期");
			if (tnb_list_3 != null && tnb_list_3.size() > 0) {
				tishi_2.add("可以终生不得糖尿病！");
			}
			List<String> gxb_list_2 = getReason(Gxb.class, "冠心病高危",
					"冠心病？"); // 冠心病
			if (gxb_list_2 != null && gxb_list_2.size() > 0) {
				tishi_2.add("心脑血管病的风险会明显降低！");
			} else {
				List<String> nxgb_list_2 = getReason(Nxgb.class, "脑血管病高危",
						"脑血管病？"); // 脑血管病
				if (nxgb_list_2 != null && nxgb_list_2.size() > 0) {
					tishi_2.add("心脑血管病的风险会明显降低！");
				}
			}
			addContent(result_list, ts_2, tishi_2);
		}

		// 提示3、
		String  m_notice_3_title_1=""; //尚有逆转可能的并发症
		String  m_notice_3_title_2="";//风险较高的并发症
		boolean is_notice_3 = false;
		String ts_3 = "";
		List<String> tishi_3 = new ArrayList<String>();
		String disease ;
		List<String> tangniaobingshenbing = getReason(Tnbsb.class,
				"糖尿病肾病3期",  "糖尿病肾病3期！");
		List<String> shiwangmobingbian = getReason(Tnbyb.class,
				"视网膜病变1期", "视网膜病变1期！", "视网膜病变2期",	"视网膜病变2期！", "视网膜病变3期",	"视网膜病变3期！"); 
		if (tangniaobingshenbing!=null&&tangniaobingshenbing.size()>0) {//存在糖尿病肾病3期
			m_notice_3_title_1=m_notice_3_title_1+"、糖尿病肾病3期";
			is_notice_3=true;
		}
		if (shiwangmobingbian!=null&&shiwangmobingbian.size()>0) {//存在糖尿病眼病
			// getReason returns matches in the order of the label arguments, so index 0 is the
			// earliest listed stage that is managed. For example "视网膜病变2期！" loses the full-width
			// exclamation and is appended as "糖尿病视网膜病变2期".
			disease= shiwangmobingbian.get(0).replaceAll("！","");//获得眼病的时期，去掉感叹号
			m_notice_3_title_1=m_notice_3_title_1+"、糖尿病"+disease;
			is_notice_3=true;
		}
		if (getHaveDisease(Gxb.class, "冠心病高危", "冠心病？")
				||getHaveDisease(Nxgb.class, "脑血管病高危", "脑血管病？")	) {
			m_notice_3_title_2=m_notice_3_title_2+"、心脑血管病";
			is_notice_3=true;
		}
		if (getHaveDisease(Tnbyb.class, "视网膜病变高危", "视网膜病变？", "白内障？", "青光眼？","黄斑变性？")
				) {
			m_notice_3_title_2=m_notice_3_title_2+"、糖尿病眼病";
			is_notice_3=true;
		}
		if (getHaveDisease(Tnbsb.class, "糖尿病肾病高危", "糖尿病肾病？")
				) {
			m_notice_3_title_2=m_notice_3_title_2+"、糖尿病肾病";
			is_notice_3=true;
		}
		if (getHaveDisease(Tnbz.class, "糖尿病足高危", "糖尿病足？")
				) {
			m_notice_3_title_2=m_notice_3_title_2+"、糖尿病足";
			is_notice_3=true;
		}
		if (getHaveDisease(Gzss.class, "骨质疏松高危", "骨质疏松？")
				) {
			m_notice_3_title_2=m_notice_3_title_2+"、骨质疏松";
			is_notice_3=true;
		}
		if (getHaveDisease(Gns.class, "痛风？")
				) {
			m_notice_3_title_2=m_notice_3_title_2+"、痛风";
			is_notice_3=true;
		}
		if (getHaveDisease(Mssjy.class, "末梢神经炎？","末梢神经炎高危")
				) {
			m_notice_3_title_2=m_notice_3_title_2+"、末梢神经炎";
			is_notice_3=true;
		}
		
		// When no flag was set, ts_3 stays empty. addContent then adds the section without a
		// number and with an empty tishi_3 list.
		if (is_notice_3) {
			ts_3 = "提示" + tishi_index++ + "：对于并发症，必须做到早防早治！";
		}
		if(!TextUtils.isEmpty(m_notice_3_title_1)){
			m_notice_3_title_1=m_notice_3_title_1.substring(1);
			tishi_3.add("【" + m_notice_3_title_1
					+ "】还有逆转的可能，您一定要把握好这个机会！");
		}
		
		if(!TextUtils.isEmpty(m_notice_3_title_2)){
			m_notice_3_title_2=m_notice_3_title_2.substring(1);
			tishi_3.add("您患【" + m_notice_3_title_2
					+ "】的风险较高，不能再往前发展了。");
		}
		addContent(result_list, ts_3, tishi_3);

		return result_list;
	}

	/**
	 * 确定是否包含最新病
	 * 
	 * @param clazz
	 * @param arr
	 * @param <T>
	 * @return
	 */
	private <T extends BaseDisease> boolean getHaveDisease(Class<T> clazz,
			String... arr) {
		// True when getReason finds at least one of the labels among the managed diseases. A null
		// result from an empty label list counts as false.
		List<String> list = getReason(clazz, arr);
		return list != null && list.size() != 0;
	}

	/**
	 * Scans the listed item codes in order and stops at the first non-empty latest value. It
	 * returns false when none of the codes has a value in itemValuesLatest.
	 */
	private boolean hasAnyListedItemValue() {
		boolean rtn = false;
		String[] code_arr = "AI-00001308;AI-00001309;AI-00001310;AI-00001311;AI-00001312;AI-00001313;AI-00001314;AI-00001315;AI-00001316;AI-00001317;AI-00001318;AI-00001319;AI-00001320;AI-00001321;AI-00001322;AI-00001323;AI-00001324;AI-00001325;AI-00001882;AI-00001883;AI-00001884"
				.split(";");
		for (String ai_code : code_arr) {
			String result = itemValuesLatest.get(ai_code);
			if (!TextUtils.isEmpty(result)) {
				rtn = true;
				break;
			}
		}
		return rtn;
	}

	@Override
	public ILogic[] getLogicForParams() {
		// A new array of fresh instances is returned on each call. It covers every disease class
		// that getContent queries through getReason, plus My, Xhxky and FoodRecordUtil.
		return new ILogic[] { new Gns(), new Tnbsb(),
				new Xz(), new Xy(),
				new Gxb(), new Nxgb(),
				new Tnb(), new Tnbz(),
				new Tnbyb(), new Mssjy(),
				new Bm(), new Fx(),
				new BmFxJT(),
				new Gzss(), new Tz(),
				new Yw(), new Xy(),
				new Bm(), new Txbgas(),
				new BmFxJT(),
				new My(), new Xhxky(),
				new FoodRecordUtil() };
	}

	/**
	 * An empty or null title is stored unchanged and does not use up a number. The content list is
	 * stored by reference and may be null.
	 */
	private void addContent(List<ManagerTargetBean> result_list, String title,
			List<String> contentList) {
		String s = title;
		if (!TextUtils.isEmpty(title)) {
			s = index++ + "、" + title;
		}
		ManagerTargetBean m_1 = new ManagerTargetBean(s, contentList);
		result_list.add(m_1);
	}

	/**
	 * Returns null when no labels are passed. It returns an empty list when the disease logic
	 * reports no managed diseases. Otherwise it returns, in argument order, every label equal to a
	 * managed disease. A label that occurs twice in managerDiseases is added twice; for example
	 * labels (A, B) against managed [B, A] give [A, B].
	 */
	private <T extends BaseDisease> List<String> getReason(Class<T> clazz,
			String... arr) {
		List<String> list = null;
		if (arr == null || arr.length == 0) {
			return list;
		}
		list = new ArrayList<String>();
		// The lookup relies on getBaseLogic returning an instance for clazz. The cast-free use
		// goes straight to getManagerDiseases.
		BaseDisease baseDisease = getBaseLogic(clazz);
		String[] managerDiseases = baseDisease.getManagerDiseases();
		if (managerDiseases == null || managerDiseases.length <= 0) {
			return list;
		}
		for (String disease : arr) {
			for (String m_disease : managerDiseases) {
				if (disease.equals(m_disease)) {
					list.add(m_disease);
				}
			}
		}
		return list;
	}

	/**
	 * 肉类重量记录
	 * 
	 * @param meatWeightList
	 */
	public void setMeatWeightList(List<MeatWeight> meatWeightList) {
		// Only the reference is stored here. It is handed to the new EatHowMany on the next
		// getContent call, and null is passed through as is.
		this.meatWeightList = meatWeightList;
	}
}
