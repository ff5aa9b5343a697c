/*
 * Decides whether one named medication problem applies to a customer, using the latest item values
 * and the dated history that BaseFastLogic supplies. isExist is the only entry point. Names in the
 * static names list go straight to DrugCheck. For any other name, isExist first computes shared
 * fasting and after-meal classes, then runs a chain of exact name branches, each returning true on
 * a hit and otherwise falling through to false. Small helpers do the work behind the branches:
 * checking drug code lists, asking disease logic classes, windowing and averaging history, finding
 * drugs taken together, and parsing recorded dose strings. Every helper reads the latest and
 * history maps, so these must hold the customer's data before isExist runs.
 */
package com.pellator.tygj.utilLogic.evaluateNew;

import android.text.TextUtils;

import com.pellator.tygj.db.entity.CustArchiveValueOld;
import com.pellator.tygj.utilLogic.BaseFastLogic;
import com.pellator.tygj.utilLogic.DateUtil;
import com.pellator.tygj.utilLogic.ILogic;
import com.pellator.tygj.utilLogic.disease.BaseDisease;
import com.pellator.tygj.utilLogic.disease.Gzss;
import com.pellator.tygj.utilLogic.disease.Tnbsb;
import com.pellator.tygj.utilLogic.disease.Tnbyb;
import com.pellator.tygj.utilLogic.disease.Tnbz;
import com.pellator.tygj.utilLogic.evaluateNew.methodClass.DrugCheck;
import com.pellator.tygj.utilLogic.standard.AgeUtil;
import com.pellator.tygj.utilLogic.standard.BMIIndicatorStandard;
import com.pellator.tygj.utilLogic.standard.FBGIndicatorStandard;
import com.pellator.tygj.utilLogic.standard.PBGIndicatorStandard;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Extends BaseFastLogic, which provides getItemValuesLatest, getItemValueHistory,
 * getStartDateHistory, getBaseLogic and the itemValuesLatest field that getSign reads directly.
 */
public class Drug extends BaseFastLogic{

	/**
	 * One formatter shared by every instance. getHistoryByTime formats the current date and parses
	 * it back through it, which drops the time of day before the day offsets are applied.
	 */
	static SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
	/**
	 * Labels that isExist hands straight to DrugCheck. DrugCheck is built from the latest values
	 * only, so none of the history-based checks below run for these labels.
	 */
	private static String[] names = new String[]{"不吃降糖药","不吃降脂药或含红曲的产品","不吃降压药",
		"不吃降尿酸药","不按时服用降压药","不按时服用降尿酸药","未吃辅酶Q10","服用损害肾脏的药物",
		"未改善微循环","未营养神经","长期吃泻药助排便","未吃益生菌","未服用钙","未服用维生素D",
		"滥用抗生素","未吃B族维生素","未吃叶酸","不按时透析",};
	
	/**
	 * Codes checked by the 仍用磺脲类 branches. A code can sit in several lists: AI-00001065 appears
	 * here, in metformin and in meglitinide, so one filled code can trigger checks for more than
	 * one drug group.
	 */
	public String[] sulfonylureas = new String[]{"AI-00001071","AI-00001069","AI-00001070","AI-00001066",
		"AI-00001067","AI-00001068","AI-00001072","AI-00001073","AI-00001062","AI-00001063","AI-00001064","AI-00001065"};//磺脲类药
	public String[] beforeSulfonylureas = new String[]{"AI-00000716","AI-00000719","AI-00000720","AI-00000717","AI-00000718","AI-00000721","AI-00000715"};//磺脲类药以前
	public String[] beforeGlinides = new String[]{"AI-00000723","AI-00000724","AI-00000725"};//格列奈类之前
	public String[] nowGlinides = new String[]{"AI-00001075","AI-00001076","AI-00001077","AI-00001078","AI-00001079",
		"AI-00001080","AI-00001081","AI-00001082","AI-00001083","AI-00001084","AI-00001085","AI-00001086"};//格列奈类
	/**
	 * Codes checked by the 仍用双胍类 branches, and by the 该用二甲双胍而未用 branch, which requires that none
	 * of them is filled.
	 */
	public String[] metformin = new String[]{"AI-00001065","AI-00001078","AI-00001079","AI-00001087","AI-00001088","AI-00001089",
		"AI-00001090","AI-00001091","AI-00001092","AI-00001093","AI-00001096","AI-00001099","AI-00001105","AI-00001106"};//二甲双胍类药
	/**
	 * Codes checked by every 噻唑烷二酮类 branch: the bone-loss branches, the AI-00001494 branch and the
	 * AI-00000328 branch.
	 */
	public String[] thiazolidaneTwoKetones = new String[]{"AI-00001094","AI-00001095","AI-00001096",
		"AI-00001097","AI-00001098","AI-00001099"};//噻唑烷二酮类
	/**
	 * Used only by the 该用二甲双胍而未用 branch. There, any filled code in this list counts the same as a
	 * "Y" at AI-00000090.
	 */
	public String[] SGI = new String[]{"AI-00001071","AI-00001069","AI-00001070","AI-00001066",
		"AI-00001067","AI-00001068","AI-00001072","AI-00001073","AI-00001062","AI-00001063","AI-00001064","AI-00001075","AI-00001076","AI-00001077",
		"AI-00001080","AI-00001081","AI-00001082","AI-00001083","AI-00001084","AI-00001085","AI-00001086","AI-00001113","AI-00001114",
		"AI-00001115","AI-00001116","AI-00001117","AI-00001118","AI-00001119","AI-00001120","AI-00001121","AI-00001122","AI-00001123",
		"AI-00001124","AI-00001125","AI-00001126","AI-00001127","AI-00001128","AI-00001129","AI-00001130"};//促泌剂
	/**
	 * Must all be empty for every 未用胰岛素 branch and for the last three history branches. A single
	 * filled code here blocks all of them.
	 */
	public String[] insulin = new String[]{"AI-00001113","AI-00001114","AI-00001115",
		"AI-00001116","AI-00001117","AI-00001118","AI-00001119","AI-00001120","AI-00001121","AI-00001122","AI-00001123",
		"AI-00001124","AI-00001125","AI-00001126","AI-00001127","AI-00001128","AI-00001129","AI-00001130"};//胰岛素
	/**
	 * Read by the two branches that test this list, either as present or as absent. isContain
	 * stops at the first filled code, so the repeated AI-00001078 and AI-00001079 entries only
	 * repeat a lookup.
	 */
	public String[] meglitinide = new String[]{"AI-00001062","AI-00001063","AI-00001064","AI-00001071","AI-00001066","AI-00001067",
		"AI-00001068","AI-00001069","AI-00001070","AI-00001072","AI-00001073","AI-00001074","AI-00001075","AI-00001076","AI-00001077",
		"AI-00001078","AI-00001079","AI-00001080","AI-00001081","AI-00001082","AI-00001083","AI-00001084","AI-00001085","AI-00001086",
		"AI-00001104","AI-00001105","AI-00001106","AI-00001107","AI-00001108","AI-00001109","AI-00001110","AI-00001111","AI-00001112","AI-00001065","AI-00001078","AI-00001079"};

	/**
	 * Lists four disease logic classes. isExist asks for Gzss and Tnbsb by class through
	 * getBaseLogic, while its judgeLogic calls build fresh Tnbsb, Tnbyb and Tnbz objects and fill
	 * them with this object's data.
	 */
	@Override
	public ILogic[] getLogicForParams() {
		return new ILogic[] {
				new Gzss(),
				new Tnbsb(),
				new Tnbyb(),
				new Tnbz()
		};
	}

	@Override
	public Set<String> getHistoryParams() {
		// Item codes whose history isExist reads, either whole through getItemValueHistory or
		// windowed through getHistoryByTime. They are merged with the codes the base class
		// returns.
		Set<String> historyParams = new HashSet<String>();
		historyParams.add("AI-00000079");
		historyParams.add("AI-00000083");
		historyParams.add("AI-00000084");
		historyParams.add("AI-00000359");
		historyParams.add("AI-00000080");
		historyParams.add("AI-00000081");
		historyParams.add("AI-00000082");
		historyParams.addAll(super.getHistoryParams());
		return historyParams;
	}

	/**
	 * Names are matched exactly. A name that matches no branch, or a branch whose test fails,
	 * falls through to false.
	 */
	public boolean isExist(String name){
		boolean result = false;
		// Delegated names return DrugCheck's answer at once, before getStartDateHistory or any
		// history average is read.
		if(Arrays.asList(names).contains(name)){
			DrugCheck ec = new DrugCheck(getItemValuesLatest());
			return ec.getResult(name);
		}
		// Read once here. The four history branches near the end return false when it is empty,
		// before running their own tests.
		String startDay = getStartDateHistory();
		// 血糖判断
		FBGIndicatorStandard fbg = new FBGIndicatorStandard();
		fbg.setItemValuesLatest(getItemValuesLatest());
		fbg.setItemValueHistory(getItemValueHistory());
		// Averages the whole fasting history, not a time window. With no history, getAverageValue
		// gives 0 and fbg classifies "0.0". These shared values are computed for every name that
		// gets past the DrugCheck step, so a history value that fails Double.valueOf throws even
		// for branches that never use it.
		String strFbg = fbg.getRelust(String.valueOf(getAverageValue(this.getItemValueHistory().get(
				"AI-00000079"))));
		// The latest single fasting reading, or "" when none is stored. Only the three 只靠 branches
		// use it.
		String fbgLatest = fbg.getRelust(String.valueOf(this.getItemValuesLatest().get("AI-00000079") == null ? ""
				: this.getItemValuesLatest().get("AI-00000079")));
		//解析病程
		int sugerAge = AgeUtil.getAge(getItemValuesLatest().get("AI-00000073"));
		PBGIndicatorStandard pbg = new PBGIndicatorStandard();
		pbg.setItemValueHistory(getItemValueHistory());
		pbg.setItemValuesLatest(getItemValuesLatest());
		// Whole-history averages for three after-meal codes. A code with no history averages to 0,
		// and pbg classifies that like any other reading.
		double afterBreakfast  = getAverageValue(this.getItemValueHistory().get("AI-00000080"));
		double afterLunch  = getAverageValue(this.getItemValueHistory().get("AI-00000081"));
		double afterDinner   = getAverageValue(this.getItemValueHistory().get("AI-00000082"));
		String afterBreakfastPbg = pbg.getRelust(String.valueOf(afterBreakfast));
		String afterLunchPbg = pbg.getRelust(String.valueOf(afterLunch));
		String afterDinnerPbg = pbg.getRelust(String.valueOf(afterDinner));
		// Two stages, and either can return true. The fasting test runs first; the pre-lunch and
		// pre-dinner test runs only if the fasting test fails.
		if(name.equals("降糖药量不足或种类不当")){
			//一周内整体夜血结果
			List<CustArchiveValueOld> nightList =getHistoryByTime("AI-00000359", 7);
			//两周内空血整体
			List<CustArchiveValueOld> emptyListTwoWeeks =getHistoryByTime("AI-00000079", 14);
			//一周内空血整体
			List<CustArchiveValueOld> emptyListOneWeek =getHistoryByTime("AI-00000079", 7);
			// The fasting test treats the two-week average as a band and the one-week average as a
			// ceiling. A two-week average classed 重度升高 counts only when it is under 15, while a
			// one-week average of 15 or more counts on its own. Example: a one-week average of 16
			// with no 低 night reading in the week gives true.
			double emptyTwoWeeks = getAverageValue(emptyListTwoWeeks);
			double emptyOneWeek = getAverageValue(emptyListOneWeek);
			//近一周内夜血低
			boolean nightLow = isNightBloodSugarLow(nightList,"低",null);
			//全部历史夜血结果是否有低
			boolean nightMonth = isNightBloodSugarLow(this.getItemValueHistory().get("AI-00000359"),"低",null);
			/**
			 * 判断：空腹血糖高且夜血不低
			 */
			if(("轻中度升高".equals(strFbg)&&!nightLow)||
					("重度升高".equals(fbg.getRelust(String.valueOf(emptyTwoWeeks)))&&emptyTwoWeeks < 15 && !nightLow) || (emptyOneWeek >= 15 && !nightLow)
					|| ("轻中度升高".equals(strFbg)&&nightList == null)
					|| ("重度升高".equals(fbg.getRelust(String.valueOf(emptyTwoWeeks)))&&emptyTwoWeeks < 15 && nightList==null) 
					|| (emptyOneWeek >= 15 && !nightMonth)){
				return true;
			}
			// Pre-lunch and pre-dinner averages are classified with the fasting standard fbg, not
			// pbg. Whole-history averages must be 轻中度升高, while the two-week and one-week windows
			// repeat the below-15 band and the 15-or-more rule.
			double beforeLunch = getAverageValue(this.getItemValueHistory().get("AI-00000083"));
			double beforeDinner = getAverageValue(this.getItemValueHistory().get("AI-00000084"));
			//午餐前两周血糖结果
			double beforeLunchTwoWeeks = getAverageValue(getHistoryByTime("AI-00000083", 14));
			//晚餐前两周血糖结果
			double beforeDinnerTwoWeeks = getAverageValue(getHistoryByTime("AI-00000084", 14));
			//午餐前一周血糖结果
			double beforeLunchOneWeek = getAverageValue(getHistoryByTime("AI-00000083", 7));
			//晚餐前一周血糖结果
			double beforeDinnerOneWeek = getAverageValue(getHistoryByTime("AI-00000084", 7));
			if (("轻中度升高".equals(fbg.getRelust(String.valueOf(beforeLunch))))
					|| ("轻中度升高".equals(fbg.getRelust(String.valueOf(beforeDinner)))) 
					|| ("重度升高".equals(fbg.getRelust(String.valueOf(beforeLunchTwoWeeks)))&&beforeLunchTwoWeeks < 15)
					|| ("重度升高".equals(fbg.getRelust(String.valueOf(beforeDinnerTwoWeeks)))&&beforeDinnerTwoWeeks < 15)
					|| (beforeLunchOneWeek >= 15) 
					|| (beforeDinnerOneWeek >= 15))
			{
				return true;
			}
		}
		// Uses the same fasting windows as the branch above, but a night counts as low when any
		// week reading is 低 or 正常偏低. With no night readings in the week, nightLow is false and
		// this branch cannot hit. Example: a fasting average classed 轻中度升高 plus one week night
		// reading classed 正常偏低 gives true.
		if(name.equals("降糖药超量或种类不当")){
			//一周内整体夜血结果
			List<CustArchiveValueOld> nightList =getHistoryByTime("AI-00000359", 7);
			//近一周内夜血低
			boolean nightLow = isNightBloodSugarLow(nightList,"低","正常偏低");
			List<CustArchiveValueOld> emptyListTwoWeeks =getHistoryByTime("AI-00000079", 14);
			double emptyTwoWeeks = getAverageValue(emptyListTwoWeeks);
			List<CustArchiveValueOld> emptyListOneWeek =getHistoryByTime("AI-00000079", 7);
			double emptyOneWeek = getAverageValue(emptyListOneWeek);
			/**
			 * 空腹血糖高且近一周夜血偏低
			 */
			if(("轻中度升高".equals(strFbg)&&nightLow) || 
					("重度升高".equals(fbg.getRelust(String.valueOf(emptyTwoWeeks)))&&emptyTwoWeeks < 15 && nightLow) ||
					(emptyOneWeek >=15 && nightLow)){
				return true;
			}
		}
		if(name.equals("同类降糖药合用")){
			// True when any pair tested in isCongenerMedicine has two filled codes in its first
			// list, or one filled code in each list.
			return isCongenerMedicine();
		}
		if (name.equals("【**】仍用磺脲类")){
			// Both the plain and the "！" form of each stage name are asked, and either counts. The
			// 【**】 branch joins stage 4 and stage 5, so it holds whenever either stage-specific
			// branch below would.
			Tnbsb tnbsb = getBaseLogic(Tnbsb.class);
			boolean flag = tnbsb.isDisease("糖尿病肾病4期！") || tnbsb.isDisease("糖尿病肾病4期") || tnbsb.isDisease("糖尿病肾病5期！")
					|| tnbsb.isDisease("糖尿病肾病5期");
			if (flag){
				if(isContain(sulfonylureas)){
					return true;
				}
			}
		}
		if(name.equals("糖尿病肾病4期仍用磺脲类")){
			Tnbsb tnbsb = getBaseLogic(Tnbsb.class);
			boolean flag = tnbsb.isDisease("糖尿病肾病4期！") || tnbsb.isDisease("糖尿病肾病4期");
			if (flag){
				if(isContain(sulfonylureas)){
					return true;
				}
			}
		}
		if(name.equals("糖尿病肾病5期仍用磺脲类")){
			Tnbsb tnbsb = getBaseLogic(Tnbsb.class);
			boolean flag = tnbsb.isDisease("糖尿病肾病5期！") || tnbsb.isDisease("糖尿病肾病5期");
			if (flag){
				if(isContain(sulfonylureas)){
					return true;
				}
			}
		}
		// Same stage tests as the sulfonylurea branches, but checked against the metformin codes.
		if (name.equals("【**】，仍用双胍类")){
			Tnbsb tnbsb = getBaseLogic(Tnbsb.class);
			boolean flag = tnbsb.isDisease("糖尿病肾病4期！") || tnbsb.isDisease("糖尿病肾病4期") || tnbsb.isDisease("糖尿病肾病5期！")
					|| tnbsb.isDisease("糖尿病肾病5期");
			if (flag){
				if(isContain(metformin)){
					return true;
				}
			}
		}
		if (name.equals("糖尿病肾病4期，仍用双胍类")){
			Tnbsb tnbsb = getBaseLogic(Tnbsb.class);
			boolean flag = tnbsb.isDisease("糖尿病肾病4期！") || tnbsb.isDisease("糖尿病肾病4期");
			if (flag){
				if(isContain(metformin)){
					return true;
				}
			}
		}
		if(name.equals("糖尿病肾病5期，仍用双胍类")){
			Tnbsb tnbsb = getBaseLogic(Tnbsb.class);
			boolean flag = tnbsb.isDisease("糖尿病肾病5期！") || tnbsb.isDisease("糖尿病肾病5期");
			if (flag){
				if(isContain(metformin)){
					return true;
				}
			}
		}
		if(name.equals("呼吸困难，仍用双胍类")){
			// Fires on AI-00001494 values "1", "2" or "4". The 该用二甲双胍而未用 branch needs "0" or "3"
			// instead, so a value outside these five passes neither branch.
			if("1".equals(getItemValuesLatest().get("AI-00001494"))||"2".equals(getItemValuesLatest().get("AI-00001494"))||
					"4".equals(getItemValuesLatest().get("AI-00001494"))){
				if(isContain(metformin)){
					return true;
				}
			}
		}
		if (name.equals("【**】，仍用噻唑烷二酮类")){
			Gzss gzss = getBaseLogic(Gzss.class);
			// The 【**】 form joins the three bone conditions below, each in its plain and its "！"
			// form.
			boolean flag = gzss.isDisease("骨质疏松") || gzss.isDisease("骨质疏松！") || gzss.isDisease("骨量减少")
					|| gzss.isDisease("骨量减少！") || gzss.isDisease("严重骨质疏松") || gzss.isDisease("严重骨质疏松！");
			if (flag){
				if(isContain(thiazolidaneTwoKetones)){
					return true;
				}
			}
		}
		if (name.equals("骨质疏松，仍用噻唑烷二酮类")){
			Gzss gzss = getBaseLogic(Gzss.class);
			boolean flag = gzss.isDisease("骨质疏松") || gzss.isDisease("骨质疏松！");
			if (flag){
				if(isContain(thiazolidaneTwoKetones)){
					return true;
				}
			}
		}
		if (name.equals("骨量减少，仍用噻唑烷二酮类")){
			Gzss gzss = getBaseLogic(Gzss.class);
			boolean flag = gzss.isDisease("骨量减少") || gzss.isDisease("骨量减少！");
			if (flag){
				if(isContain(thiazolidaneTwoKetones)){
					return true;
				}
			}
		}
		if (name.equals("严重骨质疏松，仍用噻唑烷二酮类")){
			Gzss gzss = getBaseLogic(Gzss.class);
			boolean flag = gzss.isDisease("严重骨质疏松") || gzss.isDisease("严重骨质疏松！");
			if (flag){
				if(isContain(thiazolidaneTwoKetones)){
					return true;
				}
			}
		}
		if(name.equals("呼吸困难，用噻唑烷二酮类")){
			if("1".equals(getItemValuesLatest().get("AI-00001494"))||"2".equals(getItemValuesLatest().get("AI-00001494"))||
					"4".equals(getItemValuesLatest().get("AI-00001494"))){
				if(isContain(thiazolidaneTwoKetones)){
					return true;
				}
			}
		}
		if(name.equals("贫血，用噻唑烷二酮类")){
			// Requires the latest AI-00000328 to be exactly "Y". An absent value or any other
			// value does not fire.
			if("Y".equals(getItemValuesLatest().get("AI-00000328"))){
				if(isContain(thiazolidaneTwoKetones)){
					return true;
				}
			}
		}
		// Requires AI-00001389 or AI-00001390 to be "Y". It also needs all three following items
		// to be exactly "N"; an absent value fails. Last, the latest fasting reading, not the
		// average, must be classed as raised. The two branches below each test only one of the
		// first pair.
		if(name.equals("只靠【**】降糖") && ("Y".equals(getItemValuesLatest().get("AI-00001389")) 
				|| "Y".equals(getItemValuesLatest().get("AI-00001390"))) && 
				"N".equals(getItemValuesLatest().get("AI-00000090")) && 
				"N".equals(getItemValuesLatest().get("AI-00000089")) &&
				"N".equals(getItemValuesLatest().get("AI-00000938")) &&
				("轻中度升高".equals(fbgLatest)||"重度升高".equals(fbgLatest))){
			return true;
		}
		if(name.equals("只靠保健品降糖") && "Y".equals(getItemValuesLatest().get("AI-00001389")) 
				&& "N".equals(getItemValuesLatest().get("AI-00000090")) && 
				"N".equals(getItemValuesLatest().get("AI-00000089")) &&
				"N".equals(getItemValuesLatest().get("AI-00000938")) &&
				("轻中度升高".equals(fbgLatest)||"重度升高".equals(fbgLatest))){
			return true;
		}
		if(name.equals("只靠中药降糖") && "Y".equals(getItemValuesLatest().get("AI-00001390"))
				&& "N".equals(getItemValuesLatest().get("AI-00000090")) && 
				"N".equals(getItemValuesLatest().get("AI-00000089")) &&
				"N".equals(getItemValuesLatest().get("AI-00000938")) &&
				("轻中度升高".equals(fbgLatest)||"重度升高".equals(fbgLatest))){
			return true;
		}
		if (name.equals("该用二甲双胍而未用")) {
			//BMI指标判断
			BMIIndicatorStandard bmi = new BMIIndicatorStandard();
			bmi.setItemValuesLatest(getItemValuesLatest());
			bmi.setItemValueHistory(getItemValueHistory());
			// Every condition below must hold. The BMI class must be one of four overweight
			// labels. AI-00001494 must be "0" or "3". None of the six kidney or uremia names may
			// apply, and age from AI-00000388 must be under 70. AI-00000090 must be "Y" or some
			// SGI code filled, and no metformin code may be filled.
			String strBmi = bmi.getRelust();
			int age = AgeUtil.getAge(getItemValuesLatest().get("AI-00000388"));
			Tnbsb tnbsb = getBaseLogic(Tnbsb.class);
			boolean flag = tnbsb.isDisease("糖尿病肾病4期！") || tnbsb.isDisease("糖尿病肾病4期") || tnbsb.isDisease("糖尿病肾病5期！")
					|| tnbsb.isDisease("糖尿病肾病5期") || tnbsb.isDisease("尿毒症！") || tnbsb.isDisease("尿毒症");
			//超重肥胖
			if(("超重".equals(strBmi)||"轻中度肥胖".equals(strBmi)||"重度肥胖".equals(strBmi)||"极重度肥胖".equals(strBmi))
					&& ("0".equals(getItemValuesLatest().get("AI-00001494"))||"3".equals(getItemValuesLatest().get("AI-00001494"))) 
					&& !flag && age < 70 && ("Y".equals(getItemValuesLatest().get("AI-00000090")) || isContain(SGI)) && !isContain(metformin)){
				return true;
			}
		}
		if (name.equals("【**】，但仍未用胰岛素")) {
			// This local names array shadows the static names field only inside this block.
			// judgeLogic passes when AI-00000090 is "N" or absent and Tnbsb reports any listed
			// name. Any filled insulin code stops the branch.
			String[] names = new String[]{"糖尿病肾病4期！","糖尿病肾病4期","糖尿病肾病5期！","糖尿病肾病5期"};
			if(judgeLogic(new Tnbsb(), names, "AI-00000090", "N") && !isContain(this.insulin)){
				return true;
			}
		}
		if (name.equals("糖尿病肾病4期，但仍未用胰岛素")) {
			String[] names = new String[]{"糖尿病肾病4期！","糖尿病肾病4期"};
			if(judgeLogic(new Tnbsb(), names, "AI-00000090", "N") && !isContain(this.insulin)){
				return true;
			}
		}
		if (name.equals("糖尿病肾病5期，但仍未用胰岛素")) {
			String[] names = new String[]{"糖尿病肾病5期！","糖尿病肾病5期"};
			if(judgeLogic(new Tnbsb(), names, "AI-00000090", "N") && !isContain(this.insulin)){
				return true;
			}
		}
		if (name.equals("视网膜病变【**】期，但仍未用胰岛素")) {
			// Same pattern as the kidney branches, but asks Tnbyb and covers stages 4 to 6 in both
			// name forms.
			String[] names = new String[]{"视网膜病变4期！","视网膜病变4期","视网膜病变5期！","视网膜病变5期","视网膜病变6期！","视网膜病变6期"};
			if(judgeLogic(new Tnbyb(), names, "AI-00000090", "N") && !isContain(insulin)){
				return true;
			}
		}
		if (name.equals("视网膜病变4期，但仍未用胰岛素")) {
			String[] names = new String[]{"视网膜病变4期！","视网膜病变4期"};
			if(judgeLogic(new Tnbyb(), names, "AI-00000090", "N")&& !isContain(insulin)){
				return true;
			}
		}
		if (name.equals("视网膜病变5期，但仍未用胰岛素")) {
			String[] names = new String[]{"视网膜病变5期！","视网膜病变5期"};
			if(judgeLogic(new Tnbyb(), names, "AI-00000090", "N")&& !isContain(insulin)){
				return true;
			}
		}
		if (name.equals("视网膜病变6期，但仍未用胰岛素")) {
			String[] names = new String[]{"视网膜病变6期！","视网膜病变6期"};
			if(judgeLogic(new Tnbyb(), names, "AI-00000090", "N")&& !isContain(insulin)){
				return true;
			}
		}
		if (name.equals("糖尿病足【**】级，但仍未用胰岛素")) {
			// Unlike the kidney and retina branches, only the "！" form of each foot grade is
			// listed.
			String[] names = new String[]{"糖尿病足3级！","糖尿病足4级！","糖尿病足5级！"};
			if(judgeLogic(new Tnbz(), names, "AI-00000090", "N")&& !isContain(insulin)){
				return true;
			}
		}
		if (name.equals("糖尿病足3级，但仍未用胰岛素")) {
			String[] names = new String[]{"糖尿病足3级！"};
			if(judgeLogic(new Tnbz(), names, "AI-00000090", "N")&& !isContain(insulin)){
				return true;
			}
		}
		if (name.equals("糖尿病足4级，但仍未用胰岛素")) {
			String[] names = new String[]{"糖尿病足4级！"};
			if(judgeLogic(new Tnbz(), names, "AI-00000090", "N")&& !isContain(insulin)){
				return true;
			}
		}
		if (name.equals("糖尿病足5级，但仍未用胰岛素")) {
			String[] names = new String[]{"糖尿病足5级！"};
			if(judgeLogic(new Tnbz(), names, "AI-00000090", "N")&& !isContain(insulin)){
				return true;
			}
		}
		if (name.equals("病程＞10年，空腹血糖高，但仍未用胰岛素")) {
			//看有没有开始时间，没有开始时间不作诊断
			if (TextUtils.isEmpty(startDay)) {
				return false;
			}
			// Requires a value strictly over 10, a whole-history fasting average classed as
			// raised, and AI-00000090 exactly "N". An absent value fails here, unlike inside
			// judgeLogic. No insulin code may be filled.
			if(sugerAge > 10 && ("轻中度升高".equals(strFbg)||"重度升高".equals(strFbg)) 
				&& "N".equals(getItemValuesLatest().get("AI-00000090"))&&!isContain(insulin)){
				return true;
			}
		}
		if (name.equals("使用促泌剂，空腹血糖仍高，却未用胰岛素")) {
			//看有没有开始时间，没有开始时间不作诊断
			if (TextUtils.isEmpty(startDay)) {
				return false;
			}
			// Needs a filled meglitinide code, on top of the fasting, AI-00000090 and insulin
			// tests used in the branch above.
			if(isContain(meglitinide)&&("轻中度升高".equals(strFbg)||"重度升高".equals(strFbg)) 
					&& "N".equals(getItemValuesLatest().get("AI-00000090"))&&!isContain(insulin)){
					return true;
			}
		}
		if (name.equals("病程＞5年，空腹餐后均高，却未用促泌剂及胰岛素")) {
			//看有没有开始时间，没有开始时间不作诊断
			if (TextUtils.isEmpty(startDay)) {
				return false;
			}
			// Any one of the four averages classed as raised is enough. A missing after-meal
			// history averages to 0 and is classed by pbg as such.
			if (sugerAge > 5 && ("轻中度升高".equals(strFbg)||"重度升高".equals(strFbg)||"轻中度升高".equals(afterBreakfastPbg) 
					|| "重度升高".equals(afterBreakfastPbg) || "轻中度升高".equals(afterLunchPbg) || "重度升高".equals(afterLunchPbg) 
					|| "轻中度升高".equals(afterDinnerPbg) || "重度升高".equals(afterDinnerPbg)) && 
					!isContain(meglitinide) && !isContain(insulin) && "N".equals(getItemValuesLatest().get("AI-00000090"))) {
				return true;
			}
		}
		if (name.equals("空腹血糖高，餐后血糖正常，但未用中长效降糖药及中长效胰岛素")) {
			//看有没有开始时间，没有开始时间不作诊断
			if (TextUtils.isEmpty(startDay)) {
				return false;
			}
			// Unlike the three branches above, this one has no AI-00000090 test. All three
			// after-meal averages must be 正常偏低 or 达标, so a missing history passes only if pbg
			// classes 0 that way.
			if (("轻中度升高".equals(strFbg)||"重度升高".equals(strFbg)) 
					&& !isContain(meglitinide) && !isContain(insulin) &&
					("正常偏低".equals(afterBreakfastPbg) || "达标".equals(afterBreakfastPbg)) 
							&& ("正常偏低".equals(afterLunchPbg) || "达标".equals(afterLunchPbg)) && ("正常偏低".equals(afterDinnerPbg) || "达标".equals(afterDinnerPbg))) {
				return true;
			}
		}
		if(name.equals("超量使用降糖药")){
			// For "超量", isError reads the second field of each dose string; for "时间", it reads the
			// third.
			return isError("超量");
		}
		if(name.equals("服药时间不正确")){
			return isError("时间");
		}
		// result is never reassigned, so every path that reaches here returns false.
		return result;
	}

	private boolean isError(String flag) {
		// Scans the getDrug codes in order and returns true at the first recorded value that shows
		// the asked problem. A value must split on ";" into exactly three fields, or it is
		// ignored. Example: "a;b以上;false" gives true for "超量" and false for "时间".
		List<String> drugs = getDrug();
		for (String code : drugs) {
			String value = getItemValuesLatest().get(code);
			// 值为空、逗号隔开的多字段型或为use时跳过
			if (TextUtils.isEmpty(value) || value.contains(",") || "use".equals(value)) {
				continue;
			}
			// String.split with no limit drops trailing empty strings. So "a;b;" yields two fields
			// and fails the length-three test.
			String[] str = value.split(";");
			if ("时间".equals(flag)) {
				// 取出是否是时间问题
				if (str != null && str.length == 3 && !TextUtils.isEmpty(str[2]) && "true".equals(str[2])) {
					return true;
				}
			} else {
				// Any flag other than "时间" takes this path, which tests whether the second field
				// contains "以上".
				if(str != null && str.length == 3 && !TextUtils.isEmpty(str[1]) && str[1].contains("以上")){
					return true;
				}
			}
		}

		return false;
	}



	/**
	 * Averages stored readings, keeping the fraction. A null or empty list gives 0, which callers then
	 * classify like a real reading. Each value must parse with Double.valueOf, or the call throws.
	 */
	private double getAverageValue(
			List<CustArchiveValueOld> custArchiveValueOlds) {
		double averageValue = 0;
		if (custArchiveValueOlds == null||custArchiveValueOlds.size()<=0) {
			return averageValue;
		}
		double sum = 0;
		for (CustArchiveValueOld custArchiveValueOld : custArchiveValueOlds) {
			String str = custArchiveValueOld.getValue();
			double i = Double.valueOf(str);
			// The running sum keeps the fraction of every reading.
			sum = sum + i;
		}
		// Example: values "6.0" and "7.5" give 13.5 / 2 = 6.75.
		averageValue = sum / custArchiveValueOlds.size();
		return averageValue;
	}

	private boolean judgeLogic(BaseDisease disease,String[] diseaseNames,String itemCode,String codeValue){
		// First fills the given disease logic with this object's latest and history maps. The net
		// rule: true only when codeValue is non-empty, the latest value at itemCode equals it or
		// is absent, and isDisease holds for at least one name. An empty codeValue always gives
		// false.
		disease.setItemValuesLatest(getItemValuesLatest());
		disease.setItemValueHistory(getItemValueHistory());
		boolean z = false;
		String itemValue = getItemValuesLatest().get(itemCode);
		//判断是否使用
		if((TextUtils.isEmpty(codeValue)||codeValue.equals(itemValue))||itemValue==null){
			if(!TextUtils.isEmpty(codeValue) && (
					codeValue.equals(itemValue)||itemValue==null)){
				// Stops at the first listed name the disease logic confirms, so the order of names
				// only affects how many checks run.
				for (String diseaseName: diseaseNames) {
					boolean hasDisease = disease.isDisease(diseaseName);
					if(hasDisease){
						z =true;
						break;
					}
				}
				return z;
			}
			return z;
		}
		return z;
	}

	private boolean isContain(String[] list){
		boolean sign = false;
		// True as soon as one code has a non-empty latest value. An empty array, or all codes
		// empty or absent, gives false.
		if(list.length>0){
			for(String str : list){
				String value = getItemValuesLatest().get(str);
				boolean flag = TextUtils.isEmpty(value);
				if(!flag){
					sign = true;
					break;
				}
			}
			return sign;
		}
		return sign;
	}

	private boolean isCongenerMedicine(){
		//初始化数据集合
		boolean flag = false;
		List<String> similarDrugs_1 = new ArrayList<>();
		List<String> similarDrugs_2 = new ArrayList<>();
		// First pair: two or more of these four codes together, or any one of them together with
		// any code in the second list.
		similarDrugs_1.add("AI-00001062");similarDrugs_1.add("AI-00001063");similarDrugs_1.add("AI-00001064");similarDrugs_1.add("AI-00001065");
		similarDrugs_2.add("AI-00001071");similarDrugs_2.add("AI-00001069");similarDrugs_2.add("AI-00001070");similarDrugs_2.add("AI-00001066");similarDrugs_2.add("AI-00001067");similarDrugs_2.add("AI-00001068");similarDrugs_2.add("AI-00001072");
		similarDrugs_2.add("AI-00001073");similarDrugs_2.add("AI-00001075");similarDrugs_2.add("AI-00001076");similarDrugs_2.add("AI-00001077");similarDrugs_2.add("AI-00001078");similarDrugs_2.add("AI-00001079");similarDrugs_2.add("AI-00001080");
		similarDrugs_2.add("AI-00001081");similarDrugs_2.add("AI-00001082");similarDrugs_2.add("AI-00001083");similarDrugs_2.add("AI-00001084");similarDrugs_2.add("AI-00001085");similarDrugs_2.add("AI-00001086");similarDrugs_2.add("AI-00001074");
		flag = getSign(similarDrugs_1,similarDrugs_2);
		if(!flag){
			similarDrugs_1.clear();
			similarDrugs_2.clear();
			similarDrugs_1.add("AI-00001071");
			similarDrugs_2.add("AI-00001069");similarDrugs_2.add("AI-00001070");similarDrugs_2.add("AI-00001066");
			similarDrugs_2.add("AI-00001067");similarDrugs_2.add("AI-00001068");similarDrugs_2.add("AI-00001072");
			similarDrugs_2.add("AI-00001073");similarDrugs_2.add("AI-00001075");similarDrugs_2.add("AI-00001076");
			similarDrugs_2.add("AI-00001077");similarDrugs_2.add("AI-00001078");
			similarDrugs_2.add("AI-00001079");similarDrugs_2.add("AI-00001080");similarDrugs_2.add("AI-00001081");
			similarDrugs_2.add("AI-00001082");similarDrugs_2.add("AI-00001083");similarDrugs_2.add("AI-00001084");
			similarDrugs_2.add("AI-00001085");similarDrugs_2.add("AI-00001086");similarDrugs_2.add("AI-00001074");
			flag = getSign(similarDrugs_1,similarDrugs_2);
			if(!flag){
				similarDrugs_1.clear();
				similarDrugs_2.clear();
				similarDrugs_1.add("AI-00001066");
				similarDrugs_2.add("AI-00001069");similarDrugs_2.add("AI-00001070");
				similarDrugs_2.add("AI-00001072");similarDrugs_2.add("AI-00001073");
				similarDrugs_2.add("AI-00001075");similarDrugs_2.add("AI-00001076");similarDrugs_2.add("AI-00001077");similarDrugs_2.add("AI-00001078");
				similarDrugs_2.add("AI-00001079");similarDrugs_2.add("AI-00001080");similarDrugs_2.add("AI-00001081");
				similarDrugs_2.add("AI-00001082");similarDrugs_2.add("AI-00001083");similarDrugs_2.add("AI-00001084");
				similarDrugs_2.add("AI-00001085");similarDrugs_2.add("AI-00001086");similarDrugs_2.add("AI-00001074");similarDrugs_2.add("AI-00001067");similarDrugs_2.add("AI-00001068");
				flag = getSign(similarDrugs_1,similarDrugs_2);
				if(!flag){
					similarDrugs_1.clear();
					similarDrugs_2.clear();
					similarDrugs_1.add("AI-00001067");
					similarDrugs_1.add("AI-00001068");
					similarDrugs_2.add("AI-00001069");similarDrugs_2.add("AI-00001070");
					similarDrugs_2.add("AI-00001072");similarDrugs_2.add("AI-00001073");
					similarDrugs_2.add("AI-00001075");similarDrugs_2.add("AI-00001076");similarDrugs_2.add("AI-00001077");
					similarDrugs_2.add("AI-00001078");similarDrugs_2.add("AI-00001079");
					similarDrugs_2.add("AI-00001080");similarDrugs_2.add("AI-00001081");
					similarDrugs_2.add("AI-00001082");similarDrugs_2.add("AI-00001083");
					similarDrugs_2.add("AI-00001084");similarDrugs_2.add("AI-00001085");
					similarDrugs_2.add("AI-00001086");similarDrugs_2.add("AI-00001074");
					flag = getSign(similarDrugs_1,similarDrugs_2);
					if(!flag){
						similarDrugs_1.clear();
						similarDrugs_2.clear();
						similarDrugs_1.add("AI-00001069");
						similarDrugs_2.add("AI-00001072");similarDrugs_2.add("AI-00001073");
						similarDrugs_2.add("AI-00001070");similarDrugs_2.add("AI-00001075");similarDrugs_2.add("AI-00001076");
						similarDrugs_2.add("AI-00001077");similarDrugs_2.add("AI-00001078");similarDrugs_2.add("AI-00001079");
						similarDrugs_2.add("AI-00001080");similarDrugs_2.add("AI-00001081");
						similarDrugs_2.add("AI-00001082");similarDrugs_2.add("AI-00001083");
						similarDrugs_2.add("AI-00001084");similarDrugs_2.add("AI-00001085");
						similarDrugs_2.add("AI-00001086");similarDrugs_2.add("AI-00001074");
						flag = getSign(similarDrugs_1,similarDrugs_2);
						if(!flag){
							similarDrugs_1.clear();
							similarDrugs_2.clear();
							similarDrugs_1.add("AI-00001070");
							similarDrugs_2.add("AI-00001062");similarDrugs_2.add("AI-00001063");
							similarDrugs_2.add("AI-00001075");similarDrugs_2.add("AI-00001076");similarDrugs_2.add("AI-00001077");
							similarDrugs_2.add("AI-00001078");similarDrugs_2.add("AI-00001079");similarDrugs_2.add("AI-00001080");
							similarDrugs_2.add("AI-00001081");similarDrugs_2.add("AI-00001082");
							similarDrugs_2.add("AI-00001083");similarDrugs_2.add("AI-00001084");
							similarDrugs_2.add("AI-00001085");similarDrugs_2.add("AI-00001086");
							similarDrugs_2.add("AI-00001074");
							flag = getSign(similarDrugs_1,similarDrugs_2);
							if(!flag){
								similarDrugs_1.clear();
								similarDrugs_2.clear();
								similarDrugs_1.add("AI-00001062");
								similarDrugs_1.add("AI-00001063");
								similarDrugs_2.add("AI-00001075");similarDrugs_2.add("AI-00001076");
								similarDrugs_2.add("AI-00001077");similarDrugs_2.add("AI-00001078");similarDrugs_2.add("AI-00001079");
								similarDrugs_2.add("AI-00001080");similarDrugs_2.add("AI-00001081");similarDrugs_2.add("AI-00001082");
								similarDrugs_2.add("AI-00001083");similarDrugs_2.add("AI-00001084");
								similarDrugs_2.add("AI-00001085");similarDrugs_2.add("AI-00001086");
								similarDrugs_2.add("AI-00001074");
								flag = getSign(similarDrugs_1,similarDrugs_2);
								if(!flag){
									similarDrugs_1.clear();
									similarDrugs_2.clear();
									similarDrugs_1.add("AI-00001075");similarDrugs_1.add("AI-00001076");
									similarDrugs_1.add("AI-00001077");similarDrugs_1.add("AI-00001078");
									similarDrugs_1.add("AI-00001079");similarDrugs_2.add("AI-00001080");similarDrugs_2.add("AI-00001081");
									similarDrugs_2.add("AI-00001082");similarDrugs_2.add("AI-00001083");similarDrugs_2.add("AI-00001084");
									similarDrugs_2.add("AI-00001085");similarDrugs_2.add("AI-00001086");
									flag = getSign(similarDrugs_1,similarDrugs_2);
									if(!flag){
										similarDrugs_1.clear();
										similarDrugs_2.clear();
										similarDrugs_1.add("AI-00001080");similarDrugs_1.add("AI-00001081");
										similarDrugs_1.add("AI-00001082");similarDrugs_1.add("AI-00001083");
										similarDrugs_1.add("AI-00001084");similarDrugs_2.add("AI-00001085");similarDrugs_2.add("AI-00001086");
										flag = getSign(similarDrugs_1,similarDrugs_2);
										if(!flag){
											similarDrugs_1.clear();
											similarDrugs_2.clear();
											similarDrugs_1.add("AI-00001100");similarDrugs_1.add("AI-00001101");
											similarDrugs_2.add("AI-00001102");similarDrugs_2.add("AI-00001103");
											flag = getSign(similarDrugs_1,similarDrugs_2);
											if(!flag){
												similarDrugs_1.clear();
												similarDrugs_2.clear();
												similarDrugs_1.add("AI-00001102");similarDrugs_2.add("AI-00001103");
												flag = getSign(similarDrugs_1,similarDrugs_2);
												if(!flag){
													similarDrugs_1.clear();
													similarDrugs_2.clear();
													// Any two of the first three codes, or one of them
													// with one of the last three. Two of the last three
													// alone do not count.
													similarDrugs_1.add("AI-00001094");similarDrugs_1.add("AI-00001095");similarDrugs_1.add("AI-00001096");
													similarDrugs_2.add("AI-00001097");similarDrugs_2.add("AI-00001098");similarDrugs_2.add("AI-00001099");
													flag = getSign(similarDrugs_1,similarDrugs_2);
													if(!flag){
														similarDrugs_1.clear();
														similarDrugs_2.clear();
														similarDrugs_1.add("AI-00001104");similarDrugs_1.add("AI-00001105");similarDrugs_1.add("AI-00001106");
														similarDrugs_2.add("AI-00001107");similarDrugs_2.add("AI-00001108");similarDrugs_2.add("AI-00001109");similarDrugs_2.add("AI-00001110");
														similarDrugs_2.add("AI-00001112");similarDrugs_2.add("AI-00001111");
														flag = getSign(similarDrugs_1,similarDrugs_2);
														if(!flag){
															similarDrugs_1.clear();
															similarDrugs_2.clear();
															similarDrugs_1.add("AI-00001108");
															similarDrugs_2.add("AI-00001112");similarDrugs_2.add("AI-00001111");similarDrugs_2.add("AI-00001109");similarDrugs_2.add("AI-00001110");
															flag = getSign(similarDrugs_1,similarDrugs_2);
															if(!flag){
																similarDrugs_1.clear();
																similarDrugs_2.clear();
																similarDrugs_1.add("AI-00000651");
																similarDrugs_2.add("AI-00001110");similarDrugs_2.add("AI-00001112");similarDrugs_2.add("AI-00001111");
																flag = getSign(similarDrugs_1,similarDrugs_2);
																if(!flag){
																	similarDrugs_1.clear();
																	similarDrugs_2.clear();
																	similarDrugs_1.add("AI-00000651");
																	similarDrugs_2.add("AI-00001112");similarDrugs_2.add("AI-00001111");
																	flag = getSign(similarDrugs_1,similarDrugs_2);
																	if(!flag){
																		similarDrugs_1.clear();
																		similarDrugs_2.clear();
																		// These pairs are drawn mostly from the metformin
																		// codes. Each single code or small group in the
																		// first list is paired with the rest of the group in
																		// the second.
																		similarDrugs_1.add("AI-00001087");similarDrugs_1.add("AI-00001088");similarDrugs_1.add("AI-00001089");
																		similarDrugs_1.add("AI-00001091");similarDrugs_1.add("AI-00001092");
																		similarDrugs_2.add("AI-00001090");similarDrugs_2.add("AI-00001093");similarDrugs_2.add("AI-00001096");similarDrugs_2.add("AI-00001105");
																		similarDrugs_2.add("AI-00001106");similarDrugs_2.add("AI-00001065");similarDrugs_2.add("AI-00001078");similarDrugs_2.add("AI-00001079");
																		similarDrugs_2.add("AI-00001099");
																		flag = getSign(similarDrugs_1,similarDrugs_2);
																		if(!flag){
																			similarDrugs_1.clear();
																			similarDrugs_2.clear();
																			similarDrugs_1.add("AI-00001090");
																			similarDrugs_2.add("AI-00001087");similarDrugs_2.add("AI-00001088");
																			similarDrugs_2.add("AI-00001089");similarDrugs_2.add("AI-00001091");similarDrugs_2.add("AI-00001092");
																			similarDrugs_2.add("AI-00001093");similarDrugs_2.add("AI-00001105");
																			similarDrugs_2.add("AI-00001106");similarDrugs_2.add("AI-00001065");similarDrugs_2.add("AI-00001078");similarDrugs_2.add("AI-00001079");
																			similarDrugs_2.add("AI-00001099");
																			flag = getSign(similarDrugs_1,similarDrugs_2);
																			if(!flag){
																				similarDrugs_1.clear();
																				similarDrugs_2.clear();
																				similarDrugs_1.add("AI-00001105");similarDrugs_1.add("AI-00001106");
																				similarDrugs_2.add("AI-00001087");similarDrugs_2.add("AI-00001088");
																				similarDrugs_2.add("AI-00001089");similarDrugs_2.add("AI-00001091");similarDrugs_2.add("AI-00001092");
																				similarDrugs_2.add("AI-00001090");similarDrugs_2.add("AI-00001093");similarDrugs_2.add("AI-00001096");
																				similarDrugs_2.add("AI-00001065");similarDrugs_2.add("AI-00001078");similarDrugs_2.add("AI-00001079");
																				similarDrugs_2.add("AI-00001099");
																				flag = getSign(similarDrugs_1,similarDrugs_2);
																				if(!flag){
																					similarDrugs_1.clear();
																					similarDrugs_2.clear();
																					similarDrugs_1.add("AI-00001065");
																					similarDrugs_2.add("AI-00001087");similarDrugs_2.add("AI-00001088");
																					similarDrugs_2.add("AI-00001089");similarDrugs_2.add("AI-00001091");similarDrugs_2.add("AI-00001092");
																					similarDrugs_2.add("AI-00001090");similarDrugs_2.add("AI-00001093");
																					similarDrugs_2.add("AI-00001096");similarDrugs_2.add("AI-00001105");similarDrugs_2.add("AI-00001106");
																					similarDrugs_2.add("AI-00001078");similarDrugs_2.add("AI-00001079");
																					similarDrugs_2.add("AI-00001099");
																					flag = getSign(similarDrugs_1,similarDrugs_2);
																					if(!flag){
																						similarDrugs_1.clear();
																						similarDrugs_2.clear();
																						similarDrugs_1.add("AI-00001078");similarDrugs_1.add("AI-00001079");
																						similarDrugs_2.add("AI-00001087");similarDrugs_2.add("AI-00001088");
																						similarDrugs_2.add("AI-00001089");similarDrugs_2.add("AI-00001091");similarDrugs_2.add("AI-00001092");
																						similarDrugs_2.add("AI-00001090");similarDrugs_2.add("AI-00001096");similarDrugs_2.add("AI-00001105");
																						similarDrugs_2.add("AI-00001106");similarDrugs_2.add("AI-00001065");
																						similarDrugs_2.add("AI-00001099");similarDrugs_2.add("AI-00001093");
																						flag = getSign(similarDrugs_1,similarDrugs_2);
																						if(!flag){
																							similarDrugs_1.clear();
																							similarDrugs_2.clear();
																							similarDrugs_1.add("AI-00001061");
																							similarDrugs_2.add("AI-00001087");similarDrugs_2.add("AI-00001088");
																							similarDrugs_2.add("AI-00001089");similarDrugs_2.add("AI-00001091");similarDrugs_2.add("AI-00001092");
																							similarDrugs_2.add("AI-00001090");similarDrugs_2.add("AI-00001096");similarDrugs_2.add("AI-00001105");
																							similarDrugs_2.add("AI-00001106");similarDrugs_2.add("AI-00001065");
																							similarDrugs_2.add("AI-00001078");similarDrugs_2.add("AI-00001079");
																							similarDrugs_2.add("AI-00001099");
																							flag = getSign(similarDrugs_1,similarDrugs_2);
																							if(!flag){
																								similarDrugs_1.clear();
																								similarDrugs_2.clear();
																								similarDrugs_1.add("AI-00001099");
																								similarDrugs_2.add("AI-00001087");similarDrugs_2.add("AI-00001088");
																								similarDrugs_2.add("AI-00001089");similarDrugs_2.add("AI-00001091");similarDrugs_2.add("AI-00001092");
																								similarDrugs_2.add("AI-00001090");similarDrugs_2.add("AI-00001061");
																								similarDrugs_2.add("AI-00001096");similarDrugs_2.add("AI-00001105");
																								similarDrugs_2.add("AI-00001106");similarDrugs_2.add("AI-00001078");
																								similarDrugs_2.add("AI-00001079");similarDrugs_2.add("AI-00001065");
																								flag = getSign(similarDrugs_1,similarDrugs_2);
																							}
																						}
																					}
																				}
																			}
																		}
																	}
																}
															}
														}
													}
												}
											}
										}
									}
								}
							}
						}
					}
				}
			}
		}
		return flag;
	}

	private boolean getSign(List<String> list1,List<String> list2){
		// Counts filled codes in list1, and two or more is enough on its own. Otherwise it needs
		// one in list1 and one in list2, so codes only in list2 never suffice. Example: list1
		// {A,B}, list2 {C}. A and C filled gives true; C alone gives false.
		boolean flag = false;
		int sign1 = 0;
		int sign2 = 0;
		for(String str : list1){
			if(!TextUtils.isEmpty(itemValuesLatest.get(str))){
				sign1++;
			}
		}
		if(sign1 >= 2){
			flag = true;
		}else{
			for(String str : list2){
				if(!TextUtils.isEmpty(itemValuesLatest.get(str))){
					sign2++;
				}
			}
			if(sign1 >=1 && sign2 >=1){
				flag = true;
			}
		}
		return flag;
	}

	private List<String> getDrug() {
		// A new list is built on each call. Its order decides which recorded value isError meets
		// first, though only the boolean result leaves isError.
		List<String> list = new ArrayList<>();
		list.add("AI-00001062");list.add("AI-00001063");list.add("AI-00001064");
		list.add("AI-00001065");list.add("AI-00001066");list.add("AI-00001067");list.add("AI-00001068");list.add("AI-00001069");
		list.add("AI-00001070");list.add("AI-00001071");list.add("AI-00001072");list.add("AI-00001073");list.add("AI-00001074");
		list.add("AI-00001075");list.add("AI-00001076");list.add("AI-00001077");list.add("AI-00001078");list.add("AI-00001079");
		list.add("AI-00001080");list.add("AI-00001081");list.add("AI-00001082");list.add("AI-00001083");list.add("AI-00001084");
		list.add("AI-00001085");list.add("AI-00001086");list.add("AI-00001087");list.add("AI-00001088");list.add("AI-00001089");
		list.add("AI-00001090");list.add("AI-00001091");list.add("AI-00001092");list.add("AI-00001093");list.add("AI-00001094");
		list.add("AI-00001095");list.add("AI-00001096");list.add("AI-00001097");list.add("AI-00001098");list.add("AI-00001099");
		list.add("AI-00001100");list.add("AI-00001101");list.add("AI-00001102");list.add("AI-00001103");list.add("AI-00001104");
		list.add("AI-00001105");list.add("AI-00001106");list.add("AI-00001107");list.add("AI-00001108");list.add("AI-00001109");
		list.add("AI-00001110");list.add("AI-00001111");list.add("AI-00001112");list.add("AI-00001113");list.add("AI-00001114");
		list.add("AI-00001115");list.add("AI-00001116");list.add("AI-00001117");list.add("AI-00001118");list.add("AI-00001119");
		list.add("AI-00001120");list.add("AI-00001121");list.add("AI-00001122");list.add("AI-00001123");list.add("AI-00001124");
		list.add("AI-00001125");list.add("AI-00001126");list.add("AI-00001127");list.add("AI-00001128");list.add("AI-00001129");
		list.add("AI-00001130");list.add("AI-00002028");list.add("AI-00002029");list.add("AI-00002030");list.add("AI-00002031");
		list.add("AI-00002032");list.add("AI-00002033");
		return list;
	}

	private List<CustArchiveValueOld> getHistoryByTime(String itemCode ,int dates){
		// Collects the readings for itemCode dated on each offset from -1 to -dates, relative to
		// today's date with the time dropped. Offset 0 is never asked for. Results are grouped by
		// offset, newest first. A missing history gives an empty list, never null, and any
		// exception is printed while the readings collected so far are returned.
		List<CustArchiveValueOld> resultList = new ArrayList<>();
		try {
			List<CustArchiveValueOld> itemCodeList = getItemValueHistory().get(itemCode);
			for(int i =1;i<=dates;i++){
				// Formatting and then parsing through sdf drops the time of day, so each offset
				// date starts at the beginning of its day.
				Date date = DateUtil.getSomeDate(sdf.parse(sdf.format(new Date())), -i);
				if(itemCodeList != null && itemCodeList.size()>0){
					for(CustArchiveValueOld cust: itemCodeList){
						if(DateUtil.isSameDate(cust.getMeasureDate(), date)){
							resultList.add(cust);
						}
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return resultList;
	}

	/**
	 * 是否是夜血低
	 * @param list
	 * @param standard1
	 * @param standard2
	 * @return
	 */
	private boolean isNightBloodSugarLow(List<CustArchiveValueOld> list,String standard1,String standard2){
		// Classifies each non-empty reading with the fasting standard. It returns true at the
		// first class equal to standard1, or equal to standard2 when both are non-empty. A null or
		// empty list, or no match, gives false. Example: with ("低", "正常偏低"), classes 达标 then 正常偏低
		// give true at the second reading; with ("低", null), they give false.
		boolean z = true;
		if (list != null && list.size() > 0) {
			FBGIndicatorStandard fbg = new FBGIndicatorStandard();
			fbg.setItemValuesLatest(this.getItemValuesLatest());
			fbg.setItemValueHistory(this.getItemValueHistory());
			for (int i = 0; i<list.size();i++) {
				CustArchiveValueOld cust = list.get(i);
				String value = cust.getValue();
				if (!TextUtils.isEmpty(value)) {
					String result = fbg.getRelust(value);
					if(!TextUtils.isEmpty(standard1) && !TextUtils.isEmpty(standard2)){
						if(standard1.equals(result) || standard2.equals(result)){
							return z;
						}
					}else{
						if(standard1.equals(result)){
							return z;
						}
					}
				}
			}
		}
		return false;
	}



}
