/*
 * Decides which exercises suit a person, how long each should last to reach a step target, and
 * what warning to show when exercise is ruled out, all from the indicator values held in the
 * inherited latest-value and history maps. Eight private builders each run one or two classifiers
 * from the disease package (gxySportsList also uses two indicator standards). Each builder takes
 * the age from AgeUtil and returns one of three things: a table of recommended and taboo Sports
 * for the matching grade and age band, an empty list when no grade matches, or null when the grade
 * rules exercise out. getSportsDetail and getTaboo combine the eight results: any null forbids
 * everything, all empty falls back to the healthy-person table, and otherwise taboos are united
 * and recommendations intersected. getSteps and disposeDurationPerType use the same per-activity
 * constant pairs in opposite directions, and nothing is cached, so every builder call rebuilds its
 * classifiers and list.
 */
package com.pellator.tygj.utilLogic.sports;

import com.pellator.tygj.db.entity.CustArchiveValueOld;
import com.pellator.tygj.db.entity.Sports;
import com.pellator.tygj.utilLogic.BaseFastLogic;
import com.pellator.tygj.utilLogic.BaseLogic;
import com.pellator.tygj.utilLogic.ILogic;
import com.pellator.tygj.utilLogic.disease.Gns;
import com.pellator.tygj.utilLogic.disease.Gxb;
import com.pellator.tygj.utilLogic.disease.Gzss;
import com.pellator.tygj.utilLogic.disease.Nxgb;
import com.pellator.tygj.utilLogic.disease.Tnbsb;
import com.pellator.tygj.utilLogic.disease.Tnbyb;
import com.pellator.tygj.utilLogic.disease.Tnbz;
import com.pellator.tygj.utilLogic.disease.Xgn;
import com.pellator.tygj.utilLogic.disease.Xy;
import com.pellator.tygj.utilLogic.healthStatus.gradeInfo.diseaseGradeInfo.Gxy_DJ;
import com.pellator.tygj.utilLogic.standard.AgeUtil;
import com.pellator.tygj.utilLogic.standard.BaseIndicatorStandard;
import com.pellator.tygj.utilLogic.standard.DBPIndicatorStandard;
import com.pellator.tygj.utilLogic.standard.SBPIndicatorStandard;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Declares no fields; every builder reads its input through getItemValuesLatest,
 * getItemValueHistory and the inherited itemValueHistory and itemValuesLatest fields, and passes
 * it to classifier objects it creates itself. getSportsDetail and getTaboo call each builder
 * several times and mix the results of separate calls, so they rely on the builders giving the
 * same answer every time within one request, and the value maps must be in place before either
 * method runs.
 */
public class SportsImpl extends BaseFastLogic implements ISports {

	/**
	 * Turns one session of an activity into a step count. Each rule passes calculate a constant
	 * pair (c1, c2), where c2 is the step count for a duration of 60 when mets equals c1. The
	 * tests are separate ifs, but no name appears in more than one of them, so at most one
	 * assignment runs. A name or intensity with no rule leaves the result at 0; 快步走 with a type
	 * other than 轻松 is one such case.
	 */
	@Override
	public int getSteps(String name, String mets, String type, int duration) {
		// Returned unchanged when no rule matches; a duration of 0 also yields 0, since calculate
		// scales linearly with duration.
		int steps=0;
		// 间歇走 is the only activity whose constants depend on intensity: 轻松 uses 3.2 and 6000, 中度
		// 3.25 and 6300, 重度 3.3 and 6600. disposeDurationPerType uses the same three pairs to turn
		// a step target back into a duration, so changing a pair here without changing it there
		// breaks the correspondence between the two directions.
		if("间歇走".equals(name) && "轻松".equals(type)){
			steps=calculate(mets, duration, 3.2, 6000);
		}
		if("间歇走".equals(name) && "中度".equals(type)){
			steps=calculate(mets, duration, 3.25, 6300);
		}
		if("间歇走".equals(name) && "重度".equals(type)){
			steps=calculate(mets, duration, 3.3, 6600);
		}
		// 快步走 has a rule only for 轻松, with 3.5 and 7200; at mets "3.5" a duration of 60 gives
		// exactly 7200 steps.
		if("快步走".equals(name) && "轻松".equals(type)){
			steps=calculate(mets, duration, 3.5, 7200);
		}
		// Every activity in this list shares 3 and 5400 whatever its type. Example: 一般步行 with mets
		// "3" and duration 30 gives 30/60.0 = 0.5, /3 = 0.1667, *3 = 0.5, *5400 = 2700 steps. A
		// name that is missing both from this list and from the rules above returns 0.
		if("一般步行".equals(name) || "原地小跑".equals(name) || "慢跑".equals(name) || "快跑".equals(name) || 
				"骑自行车".equals(name) || "游泳".equals(name) || 
				"有氧健身操".equals(name) || "气功".equals(name) || "太极拳".equals(name) || 
				"乒乓球".equals(name) || "羽毛球".equals(name) || "篮球".equals(name) || "足球".equals(name) || 
				"高尔夫球".equals(name) || "跳绳".equals(name) || "划船".equals(name) || 
				"广场舞".equals(name) || "瑜伽".equals(name) || "举重".equals(name) || "手摇车".equals(name)){
			steps=calculate(mets, duration, 3, 5400);
		}
		return steps;
	}
	
	/**
	 * Scales c2 linearly by duration and by mets: result = duration / 60 / c1 * mets * c2, so with
	 * mets equal to c1 and a duration of 60 the result is exactly c2. The mets string must parse
	 * as one double. A null throws NullPointerException and a comma-joined value such as "3,4"
	 * throws NumberFormatException, so multi-intensity strings have to be split before they reach
	 * here.
	 */
	private int calculate(String mets,int durationPerType,double cardinalNumber1,double cardinalNumber2){
		double metsd=Double.parseDouble(mets);
		// Dividing by 60.0 rather than 60 keeps the arithmetic in double, so a duration of 30
		// contributes 0.5 instead of being truncated to 0. Example for 间歇走 中度 with mets "3.25" and
		// duration 60: 1 / 3.25 * 3.25 * 6300 = 6300 steps.
		double resultd=durationPerType/60.0/cardinalNumber1*metsd*cardinalNumber2;
		// Math.rint rounds to the nearest whole number and sends exact halves to the even
		// neighbour, so 2700.5 becomes 2700 and 2701.5 becomes 2702; the int cast then only drops
		// the zero fraction.
		return (int)Math.rint(resultd);
	}

	/**
	 * Marks each catalogue entry in sportS as recommended or taboo for this person, sets the
	 * recommend type of recommended entries, and fills every entry's durationPerType for
	 * targetStep. It mutates the given entries and returns the same list. Outside the null-table
	 * branch, flags are only ever set to "Y" and never cleared, so a flag the caller already
	 * placed on an entry survives unless a rule overwrites it.
	 */
	@Override
	public List<Sports> getSportsDetail(List<Sports> sportS, int targetStep) {
		int i=0;
		// A null from any one builder means a grade that rules exercise out, and it sends control
		// to the final else whatever the other seven return. Each builder runs once for this test
		// and again for the size checks and name lists below, so the same classification is
		// computed several times per call.
		if(gxbSportsList()!=null&&tnbzSportsList()!=null&&tnbsbSportsList()!=null&&gzssSportsList()!=null&&
				tnbybSportsList()!=null&&gnsSportsList()!=null&&gxySportsList()!=null&&nxgbSportsList()!=null){
			// All eight empty means no managed condition matched. This is the only state in which
			// averagePersonSportsList returns a non-empty table, so calling it in any other state
			// would leave every entry unmarked.
			if(gxbSportsList().size()==0&&tnbzSportsList().size()==0&&tnbsbSportsList().size()==0&&
					gzssSportsList().size()==0&&tnbybSportsList().size()==0&&gnsSportsList().size()==0&&gxySportsList().size()==0&&nxgbSportsList().size()==0){
				for ( i = 0; i < sportS.size(); i++) {
					// averagePersonSportsList is evaluated afresh on every loop test and every
					// get. Each evaluation reruns all eight builders before building its table, so
					// the work grows with both the catalogue size and the table size.
					for (int j = 0; j < averagePersonSportsList().size(); j++) {
						// Matching is by exact name, so a catalogue entry absent from the age
						// band's table keeps whatever flags it arrived with; for someone under 60,
						// 跳绳 is such an entry.
						if(averagePersonSportsList().get(j).getName().equals(sportS.get(i).getName())){
							// The taboo test runs first and the recommend test is its else, so a
							// table row flagged taboo never marks the entry recommended. Only
							// recommended rows copy their recommend type; for example 慢跑 under 60
							// receives 轻松.
							if("Y".equals(averagePersonSportsList().get(j).getIsTaboo())){
								sportS.get(i).setIsTaboo("Y");
							}else if("Y".equals(averagePersonSportsList().get(j).getIsRecommended())){
								sportS.get(i).setIsRecommended("Y");
								// In this branch the entry takes the table's recommend type
								// directly, whereas the combined branch below recomputes it
								// through getrecommendType.
								sportS.get(i).setRecommendType(averagePersonSportsList().get(j).getRecommendType());
							}
						}
					}
				}
			}else{
				// Each list holds one inner list per builder whose table is non-empty, in builder
				// order. A builder with an empty table adds nothing, so it places no constraint on
				// the intersection below. Null tables cannot reach this point because of the outer
				// check.
				ArrayList<ArrayList<String>> recommendedNamesList=getRecommendedNamesList();
				ArrayList<ArrayList<String>> tabooNamesList=getTabooNamesList();
				// Stays true until some entry ends up recommended. The check reads the entry's
				// current flag, so a "Y" the caller set before this call also clears it and
				// suppresses the fallback below.
				boolean isnullrecom=true;
				for ( i = 0; i < sportS.size(); i++) {
					int j=0;
					// Taboo is a union: being taboo in one disease table is enough, and the break
					// stops at the first such table.
					for (j = 0; j < tabooNamesList.size(); j++) {
						if(tabooNamesList.get(j).contains(sportS.get(i).getName())){
							sportS.get(i).setIsTaboo("Y");
							break;
						}
					}
					// flg counts the disease tables whose recommended names contain this entry's
					// name. contains is tested once per table, so a name listed twice in one table
					// still adds only 1; this can happen when a builder appends two tables.
					int flg=0;
					for (j = 0; j < recommendedNamesList.size()&&!"Y".equals(sportS.get(i).getIsTaboo()); j++) {//如果已经是禁忌的，则不需要判断是否全部包含
						if(recommendedNamesList.get(j).contains(sportS.get(i).getName())){
							flg++;
						}
					}
					// Recommendation is an intersection: every non-empty disease table must
					// recommend the name, and flg > 0 rules out an empty recommendedNamesList.
					// Example at age 70: Xgn reporting 心功能1级 gives 间歇走, 骑自行车 and 游泳, and Gns
					// reporting 尿酸重度升高！ gives 间歇走, 游泳 and 瑜伽. The size is 2, and only 间歇走 and 游泳
					// reach flg = 2.
					if(flg>0 && flg == recommendedNamesList.size()){
						sportS.get(i).setIsRecommended("Y");
					}
					if(isnullrecom){
						if("Y".equals(sportS.get(i).getIsRecommended())){
							isnullrecom=false;
						}
					}
				}
				if(isnullrecom){//如果最后一个都不是推荐，则返回一个手摇车
					// Every entry named 手摇车 is marked. 手摇车 is the sole recommendation in
					// tnbzSportsList's grade 1 to 5 table, and no other table recommends it. So
					// when a second non-empty table is present, nothing passes the intersection
					// and control reaches this fallback, unless a caller-set flag already cleared
					// isnullrecom.
					for ( i = 0; i < sportS.size(); i++) {
						if("手摇车".equals(sportS.get(i).getName())){
							sportS.get(i).setIsRecommended("Y");
						}
					}
				}
				// The recommend type is worked out again from the disease tables rather than
				// copied, because separate tables can give the same name different intensities;
				// getrecommendType returns 轻松 if any table does and 中度 otherwise. In the example
				// above, 游泳 gets 轻松 because the 心功能1级 table lists it that way, while 间歇走 is 中度 in
				// both tables and gets 中度.
				for ( i = 0; i < sportS.size(); i++) {
					if("Y".equals(sportS.get(i).getIsRecommended())){
						sportS.get(i).setRecommendType(getrecommendType(sportS.get(i)));
					}
				}
			}
		}else{
			// A null table from any builder forbids every catalogue entry, including 手摇车. Each
			// such null also makes getTaboo build a warning text, so the two methods agree in this
			// case.
			for ( i = 0; i < sportS.size(); i++) {
				// This is the only place the method clears a recommended flag, so a caller's "Y"
				// cannot survive a null table.
				sportS.get(i).setIsRecommended("N");
				sportS.get(i).setIsTaboo("Y");
			}
		}
		// Durations are filled for every entry whatever its flags, so taboo entries also carry a
		// value. disposeDurationPerType returns the object it was given, so set only rewrites the
		// slot with the same entry.
		for ( i = 0; i < sportS.size(); i++) {
			sportS.set(i, disposeDurationPerType(sportS.get(i), targetStep));
		}
		
		// The result is sportS itself, not a copy.
		return sportS;
	}

	/**
	 * Builds the one warning text to show when some builder has ruled exercise out, or returns
	 * null when none has. If gxbSportsList, tnbsbSportsList, gzssSportsList, tnbybSportsList,
	 * gxySportsList and nxgbSportsList all return non-null, the only possible message comes from
	 * gnsSportsList returning null. Otherwise one sentence carries a bracketed label for each of
	 * those six that returned null, and gnsSportsList is not consulted. tnbzSportsList is
	 * consulted in neither branch; it never returns null.
	 */
	@Override
	public String getTaboo() {
		ArrayList<String> Taboos=new ArrayList<String>();
		// Stays null only when no builder that can return null did so; otherwise the branches
		// below always add exactly one message.
		String Taboo=null;
		if(gxbSportsList()!=null&&tnbsbSportsList()!=null&&gzssSportsList()!=null&&tnbybSportsList()!=null&&
				gxySportsList()!=null&&nxgbSportsList()!=null){
			if(gnsSportsList()==null){//痛风
				// A fresh Gns, given both the history and the latest values, supplies the stage
				// label. The bracketed 痛风发作期 label is added only when this Gns reports it, so the
				// sentence can also come out with no label between its opening and closing words.
				Gns gns=new Gns();
				gns.setItemValueHistory(this.getItemValueHistory());
				gns.setItemValuesLatest(this.getItemValuesLatest());
				String gnsDis[]=gns.getManagerDiseases();
				StringBuffer value=new StringBuffer();
				value.append("由于您处于");
				if(Arrays.asList(gnsDis).contains("痛风发作期")){
					value.append("【痛风发作期】");
				}
				value.append("不适合运动，建议您及时就医，待病情控制后再进行运动。");
				Taboos.add(value.toString());
			}
		}else{
			// Each builder found null below adds its own bracketed label, so a person with two
			// excluded conditions sees both labels in one sentence, in the order of these checks.
			// The closing advice is appended even when none of the label tests matched.
			StringBuffer value=new StringBuffer();
			value.append("由于您有");
			if(gxbSportsList()==null){//心肌缺血
				// The labels come from this Gxb's own list. Grade 4 is tested before grade 3 in an
				// else-if, so at most one of the two labels is added.
				Gxb gxb = new Gxb();
				gxb.setItemValueHistory(this.getItemValueHistory());
				gxb.setItemValuesLatest(this.getItemValuesLatest());
				String gxbDis[]=gxb.getManagerDiseases();
				if(Arrays.asList(gxbDis).contains("心功能4级")){
					value.append("【心功能4级】");
				}else if(Arrays.asList(gxbDis).contains("心功能3级")){
					value.append("【心功能3级】");
				}
			}
			if(tnbsbSportsList()==null){//糖尿病肾病
				Tnbsb tnbsb=new Tnbsb();
				tnbsb.setItemValueHistory(this.getItemValueHistory());
				tnbsb.setItemValuesLatest(this.getItemValuesLatest());
				String tnbsbDis[]=tnbsb.getManagerDiseases();
				// Each label is accepted with or without the trailing ！, the same forms
				// tnbsbSportsList tests. The else-if chain names only the most severe of 尿毒症,
				// stage 5 and stage 4.
				if(Arrays.asList(tnbsbDis).contains("尿毒症")||Arrays.asList(tnbsbDis).contains("尿毒症！")){
					value.append("【尿毒症】");
				}else if(Arrays.asList(tnbsbDis).contains("糖尿病肾病5期")||Arrays.asList(tnbsbDis).contains("糖尿病肾病5期！")){
					value.append("【糖尿病肾病5期】");
				}else if(Arrays.asList(tnbsbDis).contains("糖尿病肾病4期")||Arrays.asList(tnbsbDis).contains("糖尿病肾病4期！")){
					value.append("【糖尿病肾病4期】");
				}
			}
			if(gzssSportsList()==null){//骨质疏松
				// Only 严重骨质疏松 is named here, in either form; it is the one label that makes
				// gzssSportsList return null.
				Gzss gzss=new Gzss();
				gzss.setItemValueHistory(this.getItemValueHistory());
				gzss.setItemValuesLatest(this.getItemValuesLatest());
				String gzssDis[]=gzss.getManagerDiseases();
				if(Arrays.asList(gzssDis).contains("严重骨质疏松")||Arrays.asList(gzssDis).contains("严重骨质疏松！")){
					value.append("【严重骨质疏松】");
				}
			}
			if(tnbybSportsList()==null){//糖尿病眼底
				Tnbyb tnbyb=new Tnbyb();
				tnbyb.setItemValueHistory(this.getItemValueHistory());
				tnbyb.setItemValuesLatest(this.getItemValuesLatest());
				String tnbybDis[]=tnbyb.getManagerDiseases();
				// Stages are tested from 6 down to 4 in an else-if chain, so only the highest
				// stage reported is named, in either form.
				if(Arrays.asList(tnbybDis).contains("视网膜病变6期")||Arrays.asList(tnbybDis).contains("视网膜病变6期！")){
					value.append("【视网膜病变6期】");
				}else if(Arrays.asList(tnbybDis).contains("视网膜病变5期")||Arrays.asList(tnbybDis).contains("视网膜病变5期！")){
					value.append("【视网膜病变5期】");
				}else if(Arrays.asList(tnbybDis).contains("视网膜病变4期")||Arrays.asList(tnbybDis).contains("视网膜病变4期！")){
					value.append("【视网膜病变4期】");
				}
			}
			
			if(gxySportsList()==null){//高血压风险
				Xy gxy=new Xy();
				gxy.setItemValueHistory(this.getItemValueHistory());
				gxy.setItemValuesLatest(this.getItemValuesLatest());
				String gxyDis[]=gxy.getManagerDiseases();
				// The diastolic and systolic tests are independent ifs, so both labels can appear
				// together; only the forms ending in ！ are tested.
				if(Arrays.asList(gxyDis).contains("舒张压重度升高！")){
					value.append("【舒张压重度升高】");
				}
				if(Arrays.asList(gxyDis).contains("收缩压重度升高！")){
					value.append("【收缩压重度升高】");
				}
			}
			if(nxgbSportsList()==null){//脑血管病
				Nxgb nxgb = new Nxgb();
				nxgb.setItemValueHistory(this.getItemValueHistory());
				nxgb.setItemValuesLatest(this.getItemValuesLatest());
				String nxgbDis[]=nxgb.getManagerDiseases();
				// Accepts 脑中风后遗症 with or without ！, the two forms that make nxgbSportsList return
				// null.
				if(Arrays.asList(nxgbDis).contains("脑中风后遗症")||Arrays.asList(nxgbDis).contains("脑中风后遗症！")){
					value.append("【脑中风后遗症】");
				}
			}
			value.append("建议您在专科医生的指导下运动。");
			Taboos.add(value.toString());
		}
		// On every path above, Taboos ends with at most one message, so the random pick below
		// always resolves to index 0.
		if(Taboos.size()>0){
			
			// The index is Math.random() * (size - 1) rounded half-up. With one message that is
			// random * 0 = 0. With three messages the value would lie in [0, 2), giving index 0
			// for [0, 0.5), 1 for [0.5, 1.5) and 2 for [1.5, 2), so the middle message would be
			// twice as likely as either end.
			BigDecimal n=new BigDecimal(Math.random()*(Taboos.size()-1));
			n=n.setScale(0, BigDecimal.ROUND_HALF_UP);
			// setScale(0) leaves no fraction digits, so toString gives a plain integer such as "0"
			// that Integer.parseInt accepts.
			Taboo=Taboos.get(Integer.parseInt(n.toString()));
		}
		return Taboo;
	}

	/**
	 * Inverts calculate, returning the duration that would produce targetStep: targetStep / c2 *
	 * c1 / mets * 60. Example: 一般步行 with mets "3" and 2700 steps gives 2700/5400 = 0.5, *3 = 1.5,
	 * /3 = 0.5, *60 = 30, which getSteps turns back into 2700. Both directions round, so the round
	 * trip is exact only when the intermediate value is whole: 2750 steps gives 30.56, stored as
	 * 31, which getSteps turns into 2790.
	 */
	private int calculateTargetStep(String mets,int targetStep,double cardinalNumber1,double cardinalNumber2){
		double metsd=Double.parseDouble(mets);
		// A mets of "0" divides to Infinity, and the int cast of Math.rint(Infinity) gives
		// Integer.MAX_VALUE rather than throwing; a negative mets gives a negative duration.
		double result=targetStep/cardinalNumber2*cardinalNumber1/metsd*60;
		return (int)Math.rint(result);
	}
	
	/**
	 * Writes durationPerType as a string shaped like the entry's mets field: one number for 快步走,
	 * and one comma-separated number per mets part for every other name, so each duration lines up
	 * with the intensity at the same position. The entry is changed in place and returned. Any
	 * name outside the two special cases, including names getSteps does not know, takes the
	 * generic 3 and 5400 branch.
	 */
	private Sports disposeDurationPerType(Sports sports,int targetStep){
		// 快步走 always uses the 轻松 pair 3.5 and 7200 and parses its whole mets field as one number,
		// so a comma-joined mets here throws NumberFormatException. With mets "3.5" and 7200 steps
		// the result is 7200/7200*3.5/3.5*60 = 60.
		if("快步走".equals(sports.getName())){
			sports.setDurationPerType(String.valueOf(calculateTargetStep(sports.getMets(), targetStep, 3.5, 7200)));
		}else if("间歇走".equals(sports.getName())){
			// type and mets are parallel comma lists paired by index, so mets needs at least as
			// many parts as type, or metss[i] throws ArrayIndexOutOfBoundsException. Example: type
			// "轻松,中度", mets "3,4" and target 6000 give 6000/6000*3.2/3*60 = 64 and
			// 6000/6300*3.25/4*60 ≈ 46.43, rounded to 46, so the field becomes "64,46".
			String[] types=sports.getType().split(",");
			String[] metss=sports.getMets().split(",");
			String result="";
			for (int i = 0; i < types.length; i++) {
				if("轻松".equals(types[i])){
					result+=String.valueOf(calculateTargetStep(metss[i], targetStep, 3.2, 6000));
				}
				if("中度".equals(types[i])){
					result+=String.valueOf(calculateTargetStep(metss[i], targetStep, 3.25, 6300));
				}
				if("重度".equals(types[i])){
					result+=String.valueOf(calculateTargetStep(metss[i], targetStep, 3.3, 6600));
				}
				// A type matching none of the three labels adds no number but still gets its
				// separator, so positions stay aligned; for example, "64,,46" results when the
				// middle type is unknown.
				if(i<types.length-1){
					result+=",";
				}
			}
			sports.setDurationPerType(result);
		}else{
			String result="";
			// Every other activity ignores type and converts each mets part with 3 and 5400; mets
			// "3,6" with 5400 steps gives 5400/5400*3/3*60 = 60 and 3/6*60 = 30, written "60,30".
			String[] metss=sports.getMets().split(",");
			for (int i = 0; i < metss.length; i++) {
				result+=String.valueOf(calculateTargetStep(metss[i], targetStep, 3, 5400));
				if(i<metss.length-1){
					result+=",";
				}
			}
			sports.setDurationPerType(result);
		}
		return sports;
	}
	
	/**
	 * Looks the name up in all eight disease tables in a fixed order and returns 轻松 at the first
	 * matching row whose type is 轻松, otherwise 中度. A name in no table also gets 中度; this is what
	 * the 手摇车 fallback receives unless tnbzSportsList's grade 1 to 5 table applies. It is called
	 * only from the branch of getSportsDetail that has ruled out null tables, since a null would
	 * throw at size().
	 */
	private String getrecommendType(Sports sports){
		String result="中度";
		ArrayList<ArrayList<Sports>> lists=new ArrayList<ArrayList<Sports>>();
		// Each add reruns a builder; empty tables are included but contribute no match.
		lists.add(gxbSportsList());
		lists.add(tnbzSportsList());
		lists.add(tnbsbSportsList());
		lists.add(gzssSportsList());
		lists.add(tnbybSportsList());
		lists.add(gnsSportsList());
		lists.add(gxySportsList());
		lists.add(nxgbSportsList());
		// The outer order is the add order above, so an earlier table's 轻松 ends the search before
		// later tables are read; the answer is the same either way, because any 轻松 wins.
		for (int i = 0; i < lists.size(); i++) {
			for (int j = 0; j < lists.get(i).size(); j++) {
				if(lists.get(i).get(j).getName().equals(sports.getName())){
					// Taboo rows carry a null recommend type, so only recommended rows can make
					// the answer 轻松.
					if("轻松".equals(lists.get(i).get(j).getRecommendType())){
						result="轻松";
						return result;
					}
				}
			}
		}
		// Reached only when no table gives this name 轻松, so 中度 covers both names that every
		// matching table lists as 中度 and names that no table lists.
		return result;
	}
	/**
	 * Returns null when Xgn reports 心功能3级 or 心功能4级, a table when it reports 心功能1级 or 心功能2级, and an
	 * empty list otherwise. Gxb and Xgn must both report at least one label before any table is
	 * built, but the grade itself is read only from Xgn's labels.
	 */
	private ArrayList<Sports> gxbSportsList(){
		Sports sportS=new Sports();
		// Age comes from AgeUtil.getAge on the latest value stored under AI-00000388. Every
		// builder uses the same bands: age < 60, 60 to 80 inclusive, and > 80. Together these
		// cover every int exactly once, so each age-banded branch adds exactly one band's rows.
		int age =AgeUtil.getAge(this.getItemValuesLatest().get("AI-00000388"));
		ArrayList<Sports> sportsList=new ArrayList<Sports>();
		Gxb gxb = new Gxb();
		gxb.setItemValuesLatest(this.getItemValuesLatest());
		gxb.setItemValueHistory(itemValueHistory);
		String gxbDis[]=gxb.getManagerDiseases();
		Xgn xgn = new Xgn();
		xgn.setItemValueHistory(itemValueHistory);
		xgn.setItemValuesLatest(this.getItemValuesLatest());
		String xgnDis[]=xgn.getManagerDiseases();
		
		// A null or empty label array from either classifier leaves the list empty, which
		// getSportsDetail treats as no constraint from this condition.
		if(gxbDis!=null&&gxbDis.length!=0&&xgnDis!=null&&xgnDis.length!=0){
			if(Arrays.asList(xgnDis).contains("心功能3级")||Arrays.asList(xgnDis).contains("心功能4级")){
				sportsList=null;
			}
			// The 心功能1级 taboo rows grow with age: under 60 only 篮球 and 足球, from 60 to 80 also 跳绳
			// and 快跑, and over 80 also 举重.
			if(Arrays.asList(xgnDis).contains("心功能1级")){
				// All three recommended rows here are 轻松, so whichever of them survives the
				// intersection gets 轻松 from getrecommendType.
				if(age<60){
					sportS=new Sports();
					sportS.setName("快步走");
					sportS.setRecommendType("轻松");
					sportS.setIsRecommended("Y");
					sportS.setIsTaboo("N");
					sportsList.add(sportS);
					sportS=new Sports();
					sportS.setName("骑自行车");
					sportS.setRecommendType("轻松");
					sportS.setIsRecommended("Y");
					sportS.setIsTaboo("N");
					sportsList.add(sportS);
					sportS=new Sports();
					sportS.setName("游泳");
					sportS.setRecommendType("轻松");
					sportS.setIsRecommended("Y");
					sportS.setIsTaboo("N");
					sportsList.add(sportS);
					
					//禁忌项
					sportS=new Sports();
					sportS.setName("篮球");
					sportS.setRecommendType(null);
					sportS.setIsRecommended("N");
					sportS.setIsTaboo("Y");
					sportsList.add(sportS);
					
					sportS=new Sports();
					sportS.setName("足球");
					sportS.setRecommendType(null);
					sportS.setIsRecommended("N");
					sportS.setIsTaboo("Y");
					sportsList.add(sportS);
				}
				// From 60 to 80, 间歇走 at 中度 takes the place of 快步走, while 骑自行车 and 游泳 stay 轻松, so
				// those two still resolve to 轻松.
				if(age>=60&&age<=80){
					sportS=new Sports();
					sportS.setName("间歇走");
					sportS.setRecommendType("中度");
					sportS.setIsRecommended("Y");
					sportS.setIsTaboo("N");
					sportsList.add(sportS);
					sportS=new Sports();
					sportS.setName("骑自行车");
					sportS.setRecommendType("轻松");
					sportS.setIsRecommended("Y");
					sportS.setIsTaboo("N");
					sportsList.add(sportS);
					sportS=new Sports();
					sportS.setName("游泳");
					sportS.setRecommendType("轻松");
					sportS.setIsRecommended("Y");
					sportS.setIsTaboo("N");
					sportsList.add(sportS);
					
					//禁忌项
					sportS=new Sports();
					sportS.setName("篮球");
					sportS.setRecommendType(null);
					sportS.setIsRecommended("N");
					sportS.setIsTaboo("Y");
					sportsList.add(sportS);
					
					sportS=new Sports();
					sportS.setName("足球");
					sportS.setRecommendType(null);
					sportS.setIsRecommended("N");
					sportS.setIsTaboo("Y");
					sportsList.add(sportS);
					
					sportS=new Sports();
					sportS.setName("跳绳");
					sportS.setRecommendType(null);
					sportS.setIsRecommended("N");
					sportS.setIsTaboo("Y");
					sportsList.add(sportS);
					
					sportS=new Sports();
					sportS.setName("快跑");
					sportS.setRecommendType(null);
					sportS.setIsRecommended("N");
					sportS.setIsTaboo("Y");
					sportsList.add(sportS);
					
				}
				// Over 80 the rows become 一般步行, 太极拳 and 气功 at 中度. 太极拳 and 气功 are recommended in
				// every over-80 table of every builder except tnbzSportsList's grade 1 to 5 table,
				// and no table marks them taboo. So for anyone over 80 they survive the
				// intersection unless that table applies.
				if(age>80){
					sportS=new Sports();
					sportS.setName("一般步行");
					sportS.setRecommendType("中度");
					sportS.setIsRecommended("Y");
					sportS.setIsTaboo("N");
					sportsList.add(sportS);
					sportS=new Sports();
					sportS.setName("太极拳");
					sportS.setRecommendType("中度");
					sportS.setIsRecommended("Y");
					sportS.setIsTaboo("N");
					sportsList.add(sportS);
					sportS=new Sports();
					sportS.setName("气功");
					sportS.setRecommendType("中度");
					sportS.setIsRecommended("Y");
					sportS.setIsTaboo("N");
					sportsList.add(sportS);
					
					//禁忌项
					sportS=new Sports();
					sportS.setName("篮球");
					sportS.setRecommendType(null);
					sportS.setIsRecommended("N");
					sportS.setIsTaboo("Y");
					sportsList.add(sportS);
					
					sportS=new Sports();
					sportS.setName("足球");
					sportS.setRecommendType(null);
					sportS.setIsRecommended("N");
					sportS.setIsTaboo("Y");
					sportsList.add(sportS);
					
					sportS=new Sports();
					sportS.setName("跳绳");
					sportS.setRecommendType(null);
					sportS.setIsRecommended("N");
					sportS.setIsTaboo("Y");
					sportsList.add(sportS);
					
					sportS=new Sports();
					sportS.setName("快跑");
					sportS.setRecommendType(null);
					sportS.setIsRecommended("N");
					sportS.setIsTaboo("Y");
					sportsList.add(sportS);
					
					sportS=new Sports();
					sportS.setName("举重");
					sportS.setRecommendType(null);
					sportS.setIsRecommended("N");
					sportS.setIsTaboo("Y");
					sportsList.add(sportS);
				}
				
			}
			// 心功能2级 forbids six names at every age, adding 羽毛球 and 举重 to 篮球, 足球, 跳绳 and 快跑. Under
			// 80 it recommends 间歇走, 太极拳 and 气功, all 中度, so those resolve to 中度 unless another
			// applying table lists them as 轻松.
			if(Arrays.asList(xgnDis).contains("心功能2级")){
				if(age<60){
					sportS=new Sports();
					sportS.setName("间歇走");
					sportS.setRecommendType("中度");
					sportS.setIsRecommended("Y");
					sportS.setIsTaboo("N");
					sportsList.add(sportS);
					sportS=new Sports();
					sportS.setName("太极拳");
					sportS.setRecommendType("中度");
					sportS.setIsRecommended("Y");
					sportS.setIsTaboo("N");
					sportsList.add(sportS);
					sportS=new Sports();
					sportS.setName("气功");
					sportS.setRecommendType("中度");
					sportS.setIsRecommended("Y");
					sportS.setIsTaboo("N");
					sportsList.add(sportS);
					
					//禁忌项
					sportS=new Sports();
					sportS.setName("篮球");
					sportS.setRecommendType(null);
					sportS.setIsRecommended("N");
					sportS.setIsTaboo("Y");
					sportsList.add(sportS);
					
					sportS=new Sports();
					sportS.setName("足球");
					sportS.setRecommendType(null);
					sportS.setIsRecommended("N");
					sportS.setIsTaboo("Y");
					sportsList.add(sportS);
					
					sportS=new Sports();
					sportS.setName("羽毛球");
					sportS.setRecommendType(null);
					sportS.setIsRecommended("N");
					sportS.setIsTaboo("Y");
					sportsList.add(sportS);
					
					sportS=new Sports();
					sportS.setName("跳绳");
					sportS.setRecommendType(null);
					sportS.setIsRecommended("N");
					sportS.setIsTaboo("Y");
					sportsList.add(sportS);
					
					sportS=new Sports();
					sportS.setName("快跑");
					sportS.setRecommendType(null);
					sportS.setIsRecommended("N");
					sportS.setIsTaboo("Y");
					sportsList.add(sportS);
					
					sportS=new Sports();
					sportS.setName("举重");
					sportS.setRecommendType(null);
					sportS.setIsRecommended("N");
					sportS.setIsTaboo("Y");
					sportsList.add(sportS);
					
				}
				if(age>=60&&age<=80){
					sportS=new Sports();
					sportS.setName("间歇走");
					sportS.setRecommendType("中度");
					sportS.setIsRecommended("Y");
					sportS.setIsTaboo("N");
					sportsList.add(sportS);
					sportS=new Sports();
					sportS.setName("太极拳");
					sportS.setRecommendType("中度");
					sportS.setIsRecommended("Y");
					sportS.setIsTaboo("N");
					sportsList.add(sportS);
					sportS=new Sports();
					sportS.setName("气功");
					sportS.setRecommendType("中度");
					sportS.setIsRecommended("Y");
					sportS.setIsTaboo("N");
					sportsList.add(sportS);
					
					//禁忌项
					sportS=new Sports();
					sportS.setName("篮球");
					sportS.setRecommendType(null);
					sportS.setIsRecommended("N");
					sportS.setIsTaboo("Y");
					sportsList.add(sportS);
					
					sportS=new Sports();
					sportS.setName("足球");
					sportS.setRecommendType(null);
					sportS.setIsRecommended("N");
					sportS.setIsTaboo("Y");
					sportsList.add(sportS);
					
					sportS=new Sports();
					sportS.setName("羽毛球");
					sportS.setRecommendType(null);
					sportS.setIsRecommended("N");
					sportS.setIsTaboo("Y");
					sportsList.add(sportS);
					
					sportS=new Sports();
					sportS.setName("跳绳");
					sportS.setRecommendType(null);
					sportS.setIsRecommended("N");
					sportS.setIsTaboo("Y");
					sportsList.add(sportS);
					
					sportS=new Sports();
					sportS.setName("快跑");
					sportS.setRecommendType(null);
					sportS.setIsRecommended("N");
					sportS.setIsTaboo("Y");
					sportsList.add(sportS);
					
					sportS=new Sports();
					sportS.setName("举重");
					sportS.setRecommendType(null);
					sportS.setIsRecommended("N");
					sportS.setIsTaboo("Y");
					sportsList.add(sportS);
					
				}
				// Over 80 only 一般步行 replaces 间歇走; the taboo rows are the same six.
				if(age>80){
					sportS=new Sports();
					sportS.setName("一般步行");
					sportS.setRecommendType("中度");
					sportS.setIsRecommended("Y");
					sportS.setIsTaboo("N");
					sportsList.add(sportS);
					sportS=new Sports();
					sportS.setName("太极拳");
					sportS.setRecommendType("中度");
					sportS.setIsRecommended("Y");
					sportS.setIsTaboo("N");
					sportsList.add(sportS);
					sportS=new Sports();
					sportS.setName("气功");
					sportS.setRecommendType("中度");
					sportS.setIsRecommended("Y");
					sportS.setIsTaboo("N");
					sportsList.add(sportS);
					
					//禁忌项
					sportS=new Sports();
					sportS.setName("篮球");
					sportS.setRecommendType(null);
					sportS.setIsRecommended("N");
					sportS.setIsTaboo("Y");
					sportsList.add(sportS);
					
					sportS=new Sports();
					sportS.setName("足球");
					sportS.setRecommendType(null);
					sportS.setIsRecommended("N");
					sportS.setIsTaboo("Y");
					sportsList.add(sportS);
					
					sportS=new Sports();
					sportS.setName("羽毛球");
					sportS.setRecommendType(null);
					sportS.setIsRecommended("N");
					sportS.setIsTaboo("Y");
					sportsList.add(sportS);
					
					sportS=new Sports();
					sportS.setName("跳绳");
					sportS.setRecommendType(null);
					sportS.setIsRecommended("N");
					sportS.setIsTaboo("Y");
					sportsList.add(sportS);
					
					sportS=new Sports();
					sportS.setName("快跑");
					sportS.setRecommendType(null);
					sportS.setIsRecommended("N");
					sportS.setIsTaboo("Y");
					sportsList.add(sportS);
					
					sportS=new Sports();
					sportS.setName("举重");
					sportS.setRecommendType(null);
					sportS.setIsRecommended("N");
					sportS.setIsTaboo("Y");
					sportsList.add(sportS);
				}
			}
		}
		// Returns the table, an empty list or null. If Xgn reports both 心功能1级 and 心功能2级, both
		// tables are appended into one list with repeated names, which the name filters and the
		// per-table contains test in getSportsDetail absorb.
		return sportsList;
	}
	
	/**
	 * Never assigns null, so unlike most builders it cannot rule out exercise, and getTaboo does
	 * not consult it. It stays empty unless Tnbz reports a grade label, and only the forms ending
	 * in ！ are matched.
	 */
	private ArrayList<Sports> tnbzSportsList(){
		Sports sportS=new Sports();
		int age =AgeUtil.getAge(this.getItemValuesLatest().get("AI-00000388"));
		ArrayList<Sports> sportsList=new ArrayList<Sports>();
		Tnbz tnbz = new Tnbz();
		tnbz.setItemValuesLatest(this.getItemValuesLatest());
		tnbz.setItemValueHistory(itemValueHistory);
		String tnbzDis[]=tnbz.getManagerDiseases();
		
		if(tnbzDis!=null&&tnbzDis.length>0){
			// Any of grades 1 to 5 gives one table for every age: 手摇车 as the only recommendation,
			// plus nine taboos. Three of these taboos, 快步走, 原地小跑 and 慢跑, appear in no other
			// builder's taboo rows.
			if(Arrays.asList(tnbzDis).contains("糖尿病足1级！")||Arrays.asList(tnbzDis).contains("糖尿病足2级！")||Arrays.asList(tnbzDis).contains("糖尿病足3级！")||
					Arrays.asList(tnbzDis).contains("糖尿病足4级！")||Arrays.asList(tnbzDis).contains("糖尿病足5级！")){
				sportS=new Sports();
				sportS.setName("手摇车");
				sportS.setRecommendType("轻松");
				sportS.setIsRecommended("Y");
				sportS.setIsTaboo("N");
				sportsList.add(sportS);
				
				sportS=new Sports();
				sportS.setName("快步走");
				sportS.setRecommendType(null);
				sportS.setIsRecommended("N");
				sportS.setIsTaboo("Y");
				sportsList.add(sportS);
				
				sportS=new Sports();
				sportS.setName("原地小跑");
				sportS.setRecommendType(null);
				sportS.setIsRecommended("N");
				sportS.setIsTaboo("Y");
				sportsList.add(sportS);
				
				sportS=new Sports();
				sportS.setName("慢跑");
				sportS.setRecommendType(null);
				sportS.setIsRecommended("N");
				sportS.setIsTaboo("Y");
				sportsList.add(sportS);
				
				sportS=new Sports();
				sportS.setName("篮球");
				sportS.setRecommendType(null);
				sportS.setIsRecommended("N");
				sportS.setIsTaboo("Y");
				sportsList.add(sportS);
				
				sportS=new Sports();
				sportS.setName("足球");
				sportS.setRecommendType(null);
				sportS.setIsRecommended("N");
				sportS.setIsTaboo("Y");
				sportsList.add(sportS);
				
				sportS=new Sports();
				sportS.setName("羽毛球");
				sportS.setRecommendType(null);
				sportS.setIsRecommended("N");
				sportS.setIsTaboo("Y");
				sportsList.add(sportS);
				
				sportS=new Sports();
				sportS.setName("跳绳");
				sportS.setRecommendType(null);
				sportS.setIsRecommended("N");
				sportS.setIsTaboo("Y");
				sportsList.add(sportS);

				sportS=new Sports();
				sportS.setName("快跑");
				sportS.setRecommendType(null);
				sportS.setIsRecommended("N");
				sportS.setIsTaboo("Y");
				sportsList.add(sportS);
				
				sportS=new Sports();
				sportS.setName("举重");
				sportS.setRecommendType(null);
				sportS.setIsRecommended("N");
				sportS.setIsTaboo("Y");
				sportsList.add(sportS);
			}
			// Grade 0 uses age bands, and each band carries the five common taboos 篮球, 足球, 跳绳, 快跑
			// and 举重. Under 60 only two names are recommended: 间歇走 at 中度 and 游泳 at 轻松.
			if(Arrays.asList(tnbzDis).contains("糖尿病足0级！")){
				if(age<60){
					sportS=new Sports();
					sportS.setName("间歇走");
					sportS.setRecommendType("中度");
					sportS.setIsRecommended("Y");
					sportS.setIsTaboo("N");
					sportsList.add(sportS);
					sportS=new Sports();
					sportS.setName("游泳");
					sportS.setRecommendType("轻松");
					sportS.setIsRecommended("Y");
					sportS.setIsTaboo("N");
					sportsList.add(sportS);
					
					//禁忌项
					sportS=new Sports();
					sportS.setName("篮球");
					sportS.setRecommendType(null);
					sportS.setIsRecommended("N");
					sportS.setIsTaboo("Y");
					sportsList.add(sportS);
					
					sportS=new Sports();
					sportS.setName("足球");
					sportS.setRecommendType(null);
					sportS.setIsRecommended("N");
					sportS.setIsTaboo("Y");
					sportsList.add(sportS);
					
					sportS=new Sports();
					sportS.setName("跳绳");
					sportS.setRecommendType(null);
					sportS.setIsRecommended("N");
					sportS.setIsTaboo("Y");
					sportsList.add(sportS);

					sportS=new Sports();
					sportS.setName("快跑");
					sportS.setRecommendType(null);
					sportS.setIsRecommended("N");
					sportS.setIsTaboo("Y");
					sportsList.add(sportS);
					
					sportS=new Sports();
					sportS.setName("举重");
					sportS.setRecommendType(null);
					sportS.setIsRecommended("N");
					sportS.setIsTaboo("Y");
					sportsList.add(sportS);
				}
				// From 60 to 80 both rows are 轻松, including 一般步行, which most other tables list at
				// 中度. Over 80 the 中度 names 一般步行, 太极拳 and 气功 are used.
				if(age>=60&&age<=80){
					sportS=new Sports();
					sportS.setName("一般步行");
					sportS.setRecommendType("轻松");
					sportS.setIsRecommended("Y");
					sportS.setIsTaboo("N");
					sportsList.add(sportS);
					sportS=new Sports();
					sportS.setName("游泳");
					sportS.setRecommendType("轻松");
					sportS.setIsRecommended("Y");
					sportS.setIsTaboo("N");
					sportsList.add(sportS);
					
					//禁忌项
					sportS=new Sports();
					sportS.setName("篮球");
					sportS.setRecommendType(null);
					sportS.setIsRecommended("N");
					sportS.setIsTaboo("Y");
					sportsList.add(sportS);
					
					sportS=new Sports();
					sportS.setName("足球");
					sportS.setRecommendType(null);
					sportS.setIsRecommended("N");
					sportS.setIsTaboo("Y");
					sportsList.add(sportS);
					
					sportS=new Sports();
					sportS.setName("跳绳");
					sportS.setRecommendType(null);
					sportS.setIsRecommended("N");
					sportS.setIsTaboo("Y");
					sportsList.add(sportS);
					
					sportS=new Sports();
					sportS.setName("快跑");
					sportS.setRecommendType(null);
					sportS.setIsRecommended("N");
					sportS.setIsTaboo("Y");
					sportsList.add(sportS);
					
					sportS=new Sports();
					sportS.setName("举重");
					sportS.setRecommendType(null);
					sportS.setIsRecommended("N");
					sportS.setIsTaboo("Y");
					sportsList.add(sportS);
				}
				if(age>80){
					sportS=new Sports();
					sportS.setName("一般步行");
					sportS.setRecommendType("中度");
					sportS.setIsRecommended("Y");
					sportS.setIsTaboo("N");
					sportsList.add(sportS);
					sportS=new Sports();
					sportS.setName("太极拳");
					sportS.setRecommendType("中度");
					sportS.setIsRecommended("Y");
					sportS.setIsTaboo("N");
					sportsList.add(sportS);
					sportS=new Sports();
					sportS.setName("气功");
					sportS.setRecommendType("中度");
					sportS.setIsRecommended("Y");
					sportS.setIsTaboo("N");
					sportsList.add(sportS);
					
					//禁忌项
					sportS=new Sports();
					sportS.setName("篮球");
					sportS.setRecommendType(null);
					sportS.setIsRecommended("N");
					sportS.setIsTaboo("Y");
					sportsList.add(sportS);
					
					sportS=new Sports();
					sportS.setName("足球");
					sportS.setRecommendType(null);
					sportS.setIsRecommended("N");
					sportS.setIsTaboo("Y");
					sportsList.add(sportS);
					
					sportS=new Sports();
					sportS.setName("跳绳");
					sportS.setRecommendType(null);
					sportS.setIsRecommended("N");
					sportS.setIsTaboo("Y");
					sportsList.add(sportS);
					
					sportS=new Sports();
					sportS.setName("快跑");
					sportS.setRecommendType(null);
					sportS.setIsRecommended("N");
					sportS.setIsTaboo("Y");
					sportsList.add(sportS);
					
					sportS=new Sports();
					sportS.setName("举重");
					sportS.setRecommendType(null);
					sportS.setIsRecommended("N");
					sportS.setIsTaboo("Y");
					sportsList.add(sportS);
				}
			}
		}
		// An empty list here means Tnbz reported no grade label in the ！ form.
		return sportsList;
	}
	
	/**
	 * Returns null for 糖尿病肾病4期, 糖尿病肾病5期 or 尿毒症, a table for 糖尿病肾病3期, and an empty list otherwise,
	 * so stages 1 and 2 place no constraint. Every label is accepted with or without the trailing
	 * ！.
	 */
	private ArrayList<Sports> tnbsbSportsList(){
		Sports sportS=new Sports();
		int age =AgeUtil.getAge(this.getItemValuesLatest().get("AI-00000388"));
		ArrayList<Sports> sportsList=new ArrayList<Sports>();
		Tnbsb tnbsb = new Tnbsb();
		tnbsb.setItemValuesLatest(this.getItemValuesLatest());
		tnbsb.setItemValueHistory(itemValueHistory);
		String tnbsbDis[]=tnbsb.getManagerDiseases();
		
		if(tnbsbDis!=null&&tnbsbDis.length>0){
			if(Arrays.asList(tnbsbDis).contains("糖尿病肾病4期")||Arrays.asList(tnbsbDis).contains("糖尿病肾病4期！")||Arrays.asList(tnbsbDis).contains("糖尿病肾病5期")||Arrays.asList(tnbsbDis).contains("糖尿病肾病5期！")||
					Arrays.asList(tnbsbDis).contains("尿毒症")||Arrays.asList(tnbsbDis).contains("尿毒症！")){
				sportsList=null;
			}
			// Every stage 3 table forbids 篮球, 足球, 跳绳, 快跑 and 举重. Under 60 they recommend 间歇走, 骑自行车
			// at 轻松 and 瑜伽; from 60 to 80, 一般步行, 太极拳 and 瑜伽; and over 80, 一般步行, 太极拳 and 气功.
			if(Arrays.asList(tnbsbDis).contains("糖尿病肾病3期")||Arrays.asList(tnbsbDis).contains("糖尿病肾病3期！")){
				if(age<60){
					sportS=new Sports();
					sportS.setName("间歇走");
					sportS.setRecommendType("中度");
					sportS.setIsRecommended("Y");
					sportS.setIsTaboo("N");
					sportsList.add(sportS);
					sportS=new Sports();
					sportS.setName("骑自行车");
					sportS.setRecommendType("轻松");
					sportS.setIsRecommended("Y");
					sportS.setIsTaboo("N");
					sportsList.add(sportS);
					sportS=new Sports();
					sportS.setName("瑜伽");
					sportS.setRecommendType("中度");
					sportS.setIsRecommended("Y");
					sportS.setIsTaboo("N");
					sportsList.add(sportS);
					
					//禁忌项
					sportS=new Sports();
					sportS.setName("篮球");
					sportS.setRecommendType(null);
					sportS.setIsRecommended("N");
					sportS.setIsTaboo("Y");
					sportsList.add(sportS);
					
					sportS=new Sports();
					sportS.setName("足球");
					sportS.setRecommendType(null);
					sportS.setIsRecommended("N");
					sportS.setIsTaboo("Y");
					sportsList.add(sportS);
					
					sportS=new Sports();
					sportS.setName("跳绳");
					sportS.setRecommendType(null);
					sportS.setIsRecommended("N");
					sportS.setIsTaboo("Y");
					sportsList.add(sportS);

					sportS=new Sports();
					sportS.setName("快跑");
					sportS.setRecommendType(null);
					sportS.setIsRecommended("N");
					sportS.setIsTaboo("Y");
					sportsList.add(sportS);
					
					sportS=new Sports();
					sportS.setName("举重");
					sportS.setRecommendType(null);
					sportS.setIsRecommended("N");
					sportS.setIsTaboo("Y");
					sportsList.add(sportS);
				}
				if(age>=60&&age<=80){
					sportS=new Sports();
					sportS.setName("一般步行");
					sportS.setRecommendType("中度");
					sportS.setIsRecommended("Y");
					sportS.setIsTaboo("N");
					sportsList.add(sportS);
					sportS=new Sports();
					sportS.setName("太极拳");
					sportS.setRecommendType("中度");
					sportS.setIsRecommended("Y");
					sportS.setIsTaboo("N");
					sportsList.add(sportS);
					sportS=new Sports();
					sportS.setName("瑜伽");
					sportS.setRecommendType("中度");
					sportS.setIsRecommended("Y");
					sportS.setIsTaboo("N");
					sportsList.add(sportS);
					
					//禁忌项
					sportS=new Sports();
					sportS.setName("篮球");
					sportS.setRecommendType(null);
					sportS.setIsRecommended("N");
					sportS.setIsTaboo("Y");
					sportsList.add(sportS);
					
					sportS=new Sports();
					sportS.setName("足球");
					sportS.setRecommendType(null);
					sportS.setIsRecommended("N");
					sportS.setIsTaboo("Y");
					sportsList.add(sportS);
					
					sportS=new Sports();
					sportS.setName("跳绳");
					sportS.setRecommendType(null);
					sportS.setIsRecommended("N");
					sportS.setIsTaboo("Y");
					sportsList.add(sportS);
					
					sportS=new Sports();
					sportS.setName("快跑");
					sportS.setRecommendType(null);
					sportS.setIsRecommended("N");
					sportS.setIsTaboo("Y");
					sportsList.add(sportS);
					
					sportS=new Sports();
					sportS.setName("举重");
					sportS.setRecommendType(null);
					sportS.setIsRecommended("N");
					sportS.setIsTaboo("Y");
					sportsList.add(sportS);
				}
				if(age>80){
					sportS=new Sports();
					sportS.setName("一般步行");
					sportS.setRecommendType("中度");
					sportS.setIsRecommended("Y");
					sportS.setIsTaboo("N");
					sportsList.add(sportS);
					sportS=new Sports();
					sportS.setName("太极拳");
					sportS.setRecommendType("中度");
					sportS.setIsRecommended("Y");
					sportS.setIsTaboo("N");
					sportsList.add(sportS);
					sportS=new Sports();
					sportS.setName("气功");
					sportS.setRecommendType("中度");
					sportS.setIsRecommended("Y");
					sportS.setIsTaboo("N");
					sportsList.add(sportS);
					
					//禁忌项
					sportS=new Sports();
					sportS.setName("篮球");
					sportS.setRecommendType(null);
					sportS.setIsRecommended("N");
					sportS.setIsTaboo("Y");
					sportsList.add(sportS);
					
					sportS=new Sports();
					sportS.setName("足球");
					sportS.setRecommendType(null);
					sportS.setIsRecommended("N");
					sportS.setIsTaboo("Y");
					sportsList.add(sportS);
					
					sportS=new Sports();
					sportS.setName("跳绳");
					sportS.setRecommendType(null);
					sportS.setIsRecommended("N");
					sportS.setIsTaboo("Y");
					sportsList.add(sportS);
					
					sportS=new Sports();
					sportS.setName("快跑");
					sportS.setRecommendType(null);
					sportS.setIsRecommended("N");
					sportS.setIsTaboo("Y");
					sportsList.add(sportS);
					
					sportS=new Sports();
					sportS.setName("举重");
					sportS.setRecommendType(null);
					sportS.setIsRecommended("N");
					sportS.setIsTaboo("Y");
					sportsList.add(sportS);
				}
			}
			
		}
		return sportsList;
	}
		
	/**
	 * Turns Gzss's labels into tables: 骨量减少 and 骨质疏松 each add one, and 严重骨质疏松 is tested last.
	 * List.contains compares whole strings, so the label 严重骨质疏松 does not also trigger the 骨质疏松
	 * table.
	 */
	private ArrayList<Sports> gzssSportsList(){
		Sports sportS=new Sports();
		int age =AgeUtil.getAge(this.getItemValuesLatest().get("AI-00000388"));
		ArrayList<Sports> sportsList=new ArrayList<Sports>();
		Gzss gzss = new Gzss();
		gzss.setItemValuesLatest(this.getItemValuesLatest());
		gzss.setItemValueHistory(itemValueHistory);
		String gzssDis[]=gzss.getManagerDiseases();
		
		if(gzssDis!=null&&gzssDis.length>0){
			// Under 80 the 骨量减少 tables forbid only 篮球, 足球 and 快跑, so this condition leaves 跳绳 and
			// 举重 allowed at those ages; over 80 the five common taboos apply. Every recommendation
			// under 80 is 轻松.
			if(Arrays.asList(gzssDis).contains("骨量减少")||Arrays.asList(gzssDis).contains("骨量减少！")){
					if(age<60){
						sportS=new Sports();
						sportS.setName("慢跑");
						sportS.setRecommendType("轻松");
						sportS.setIsRecommended("Y");
						sportS.setIsTaboo("N");
						sportsList.add(sportS);
						sportS=new Sports();
						sportS.setName("骑自行车");
						sportS.setRecommendType("轻松");
						sportS.setIsRecommended("Y");
						sportS.setIsTaboo("N");
						sportsList.add(sportS);
						sportS=new Sports();
						sportS.setName("羽毛球");
						sportS.setRecommendType("轻松");
						sportS.setIsRecommended("Y");
						sportS.setIsTaboo("N");
						sportsList.add(sportS);
						
						//禁忌项
						sportS=new Sports();
						sportS.setName("篮球");
						sportS.setRecommendType(null);
						sportS.setIsRecommended("N");
						sportS.setIsTaboo("Y");
						sportsList.add(sportS);
						
						sportS=new Sports();
						sportS.setName("足球");
						sportS.setRecommendType(null);
						sportS.setIsRecommended("N");
						sportS.setIsTaboo("Y");
						sportsList.add(sportS);
						
						sportS=new Sports();
						sportS.setName("快跑");
						sportS.setRecommendType(null);
						sportS.setIsRecommended("N");
						sportS.setIsTaboo("Y");
						sportsList.add(sportS);
					}
					if(age>=60&&age<=80){
						sportS=new Sports();
						sportS.setName("快步走");
						sportS.setRecommendType("轻松");
						sportS.setIsRecommended("Y");
						sportS.setIsTaboo("N");
						sportsList.add(sportS);
						sportS=new Sports();
						sportS.setName("骑自行车");
						sportS.setRecommendType("轻松");
						sportS.setIsRecommended("Y");
						sportS.setIsTaboo("N");
						sportsList.add(sportS);
						sportS=new Sports();
						sportS.setName("乒乓球");
						sportS.setRecommendType("轻松");
						sportS.setIsRecommended("Y");
						sportS.setIsTaboo("N");
						sportsList.add(sportS);
						
						//禁忌项
						sportS=new Sports();
						sportS.setName("篮球");
						sportS.setRecommendType(null);
						sportS.setIsRecommended("N");
						sportS.setIsTaboo("Y");
						sportsList.add(sportS);
						
						sportS=new Sports();
						sportS.setName("足球");
						sportS.setRecommendType(null);
						sportS.setIsRecommended("N");
						sportS.setIsTaboo("Y");
						sportsList.add(sportS);
						
						sportS=new Sports();
						sportS.setName("快跑");
						sportS.setRecommendType(null);
						sportS.setIsRecommended("N");
						sportS.setIsTaboo("Y");
						sportsList.add(sportS);
					}
					if(age>80){
						sportS=new Sports();
						sportS.setName("一般步行");
						sportS.setRecommendType("中度");
						sportS.setIsRecommended("Y");
						sportS.setIsTaboo("N");
						sportsList.add(sportS);
						sportS=new Sports();
						sportS.setName("太极拳");
						sportS.setRecommendType("中度");
						sportS.setIsRecommended("Y");
						sportS.setIsTaboo("N");
						sportsList.add(sportS);
						sportS=new Sports();
						sportS.setName("气功");
						sportS.setRecommendType("中度");
						sportS.setIsRecommended("Y");
						sportS.setIsTaboo("N");
						sportsList.add(sportS);
						
						//禁忌项
						sportS=new Sports();
						sportS.setName("篮球");
						sportS.setRecommendType(null);
						sportS.setIsRecommended("N");
						sportS.setIsTaboo("Y");
						sportsList.add(sportS);
						
						sportS=new Sports();
						sportS.setName("足球");
						sportS.setRecommendType(null);
						sportS.setIsRecommended("N");
						sportS.setIsTaboo("Y");
						sportsList.add(sportS);
						
						sportS=new Sports();
						sportS.setName("跳绳");
						sportS.setRecommendType(null);
						sportS.setIsRecommended("N");
						sportS.setIsTaboo("Y");
						sportsList.add(sportS);
						
						sportS=new Sports();
						sportS.setName("快跑");
						sportS.setRecommendType(null);
						sportS.setIsRecommended("N");
						sportS.setIsTaboo("Y");
						sportsList.add(sportS);
						
						sportS=new Sports();
						sportS.setName("举重");
						sportS.setRecommendType(null);
						sportS.setIsRecommended("N");
						sportS.setIsTaboo("Y");
						sportsList.add(sportS);
					}

			}
			// 骨质疏松 gives 中度 to every recommendation: under 60, 快步走, 乒乓球 and 太极拳; from 60 to 80,
			// 间歇走, 太极拳 and 气功. Its taboo rows match the 骨量减少 tables band by band.
			if(Arrays.asList(gzssDis).contains("骨质疏松")||Arrays.asList(gzssDis).contains("骨质疏松！")){
				if(age<60){
					sportS=new Sports();
					sportS.setName("快步走");
					sportS.setRecommendType("中度");
					sportS.setIsRecommended("Y");
					sportS.setIsTaboo("N");
					sportsList.add(sportS);
					sportS=new Sports();
					sportS.setName("乒乓球");
					sportS.setRecommendType("中度");
					sportS.setIsRecommended("Y");
					sportS.setIsTaboo("N");
					sportsList.add(sportS);
					sportS=new Sports();
					sportS.setName("太极拳");
					sportS.setRecommendType("中度");
					sportS.setIsRecommended("Y");
					sportS.setIsTaboo("N");
					sportsList.add(sportS);
					
					//禁忌项
					sportS=new Sports();
					sportS.setName("篮球");
					sportS.setRecommendType(null);
					sportS.setIsRecommended("N");
					sportS.setIsTaboo("Y");
					sportsList.add(sportS);
					
					sportS=new Sports();
					sportS.setName("足球");
					sportS.setRecommendType(null);
					sportS.setIsRecommended("N");
					sportS.setIsTaboo("Y");
					sportsList.add(sportS);
					
					sportS=new Sports();
					sportS.setName("快跑");
					sportS.setRecommendType(null);
					sportS.setIsRecommended("N");
					sportS.setIsTaboo("Y");
					sportsList.add(sportS);
				}
				if(age>=60&&age<=80){
					sportS=new Sports();
					sportS.setName("间歇走");
					sportS.setRecommendType("中度");
					sportS.setIsRecommended("Y");
					sportS.setIsTaboo("N");
					sportsList.add(sportS);
					sportS=new Sports();
					sportS.setName("太极拳");
					sportS.setRecommendType("中度");
					sportS.setIsRecommended("Y");
					sportS.setIsTaboo("N");
					sportsList.add(sportS);
					sportS=new Sports();
					sportS.setName("气功");
					sportS.setRecommendType("中度");
					sportS.setIsRecommended("Y");
					sportS.setIsTaboo("N");
					sportsList.add(sportS);
					
					//禁忌项
					sportS=new Sports();
					sportS.setName("篮球");
					sportS.setRecommendType(null);
					sportS.setIsRecommended("N");
					sportS.setIsTaboo("Y");
					sportsList.add(sportS);
					
					sportS=new Sports();
					sportS.setName("足球");
					sportS.setRecommendType(null);
					sportS.setIsRecommended("N");
					sportS.setIsTaboo("Y");
					sportsList.add(sportS);
					
					sportS=new Sports();
					sportS.setName("快跑");
					sportS.setRecommendType(null);
					sportS.setIsRecommended("N");
					sportS.setIsTaboo("Y");
					sportsList.add(sportS);
				}
				if(age>80){
					sportS=new Sports();
					sportS.setName("一般步行");
					sportS.setRecommendType("中度");
					sportS.setIsRecommended("Y");
					sportS.setIsTaboo("N");
					sportsList.add(sportS);
					sportS=new Sports();
					sportS.setName("太极拳");
					sportS.setRecommendType("中度");
					sportS.setIsRecommended("Y");
					sportS.setIsTaboo("N");
					sportsList.add(sportS);
					sportS=new Sports();
					sportS.setName("气功");
					sportS.setRecommendType("中度");
					sportS.setIsRecommended("Y");
					sportS.setIsTaboo("N");
					sportsList.add(sportS);
					
					//禁忌项
					sportS=new Sports();
					sportS.setName("篮球");
					sportS.setRecommendType(null);
					sportS.setIsRecommended("N");
					sportS.setIsTaboo("Y");
					sportsList.add(sportS);
					
					sportS=new Sports();
					sportS.setName("足球");
					sportS.setRecommendType(null);
					sportS.setIsRecommended("N");
					sportS.setIsTaboo("Y");
					sportsList.add(sportS);
					
					sportS=new Sports();
					sportS.setName("跳绳");
					sportS.setRecommendType(null);
					sportS.setIsRecommended("N");
					sportS.setIsTaboo("Y");
					sportsList.add(sportS);
					
					sportS=new Sports();
					sportS.setName("快跑");
					sportS.setRecommendType(null);
					sportS.setIsRecommended("N");
					sportS.setIsTaboo("Y");
					sportsList.add(sportS);
					
					sportS=new Sports();
					sportS.setName("举重");
					sportS.setRecommendType(null);
					sportS.setIsRecommended("N");
					sportS.setIsTaboo("Y");
					sportsList.add(sportS);
				}
			}
			// Tested after both table branches, so when 严重骨质疏松 is reported the method returns null
			// whatever was added above, and getTaboo then names it.
			if(Arrays.asList(gzssDis).contains("严重骨质疏松")||Arrays.asList(gzssDis).contains("严重骨质疏松！")){
				sportsList=null;
			}
			
		}
		return sportsList;
	}
	
	/**
	 * Builds one table per 视网膜病变 stage 1 to 3 and returns null for stages 4 to 6, accepting each
	 * label with or without ！. If Tnbyb reports more than one of stages 1 to 3, their tables are
	 * appended into one list.
	 */
	private ArrayList<Sports> tnbybSportsList(){
		Sports sportS=new Sports();
		int age =AgeUtil.getAge(this.getItemValuesLatest().get("AI-00000388"));
		ArrayList<Sports> sportsList=new ArrayList<Sports>();
		Tnbyb tnbyb=new Tnbyb();
		tnbyb.setItemValueHistory(this.getItemValueHistory());
		tnbyb.setItemValuesLatest(this.getItemValuesLatest());
		String tnbybDis[]=tnbyb.getManagerDiseases();
		
		if(tnbybDis!=null&&tnbybDis.length>0){
			// Stage 1 recommends 快步走 and 骑自行车 at 轻松 with 太极拳 at 中度 for everyone up to 80. Every
			// stage table forbids 篮球, 足球, 跳绳, 快跑 and 举重.
			if(Arrays.asList(tnbybDis).contains("视网膜病变1期")||Arrays.asList(tnbybDis).contains("视网膜病变1期！")){
				if(age<60){
					sportS=new Sports();
					sportS.setName("快步走");
					sportS.setRecommendType("轻松");
					sportS.setIsRecommended("Y");
					sportS.setIsTaboo("N");
					sportsList.add(sportS);
					sportS=new Sports();
					sportS.setName("骑自行车");
					sportS.setRecommendType("轻松");
					sportS.setIsRecommended("Y");
					sportS.setIsTaboo("N");
					sportsList.add(sportS);
					sportS=new Sports();
					sportS.setName("太极拳");
					sportS.setRecommendType("中度");
					sportS.setIsRecommended("Y");
					sportS.setIsTaboo("N");
					sportsList.add(sportS);
					
					//禁忌项
					sportS=new Sports();
					sportS.setName("篮球");
					sportS.setRecommendType(null);
					sportS.setIsRecommended("N");
					sportS.setIsTaboo("Y");
					sportsList.add(sportS);
					
					sportS=new Sports();
					sportS.setName("足球");
					sportS.setRecommendType(null);
					sportS.setIsRecommended("N");
					sportS.setIsTaboo("Y");
					sportsList.add(sportS);
					
					sportS=new Sports();
					sportS.setName("跳绳");
					sportS.setRecommendType(null);
					sportS.setIsRecommended("N");
					sportS.setIsTaboo("Y");
					sportsList.add(sportS);
					
					sportS=new Sports();
					sportS.setName("快跑");
					sportS.setRecommendType(null);
					sportS.setIsRecommended("N");
					sportS.setIsTaboo("Y");
					sportsList.add(sportS);
					
					sportS=new Sports();
					sportS.setName("举重");
					sportS.setRecommendType(null);
					sportS.setIsRecommended("N");
					sportS.setIsTaboo("Y");
					sportsList.add(sportS);
				}
				if(age>=60&&age<=80){
					sportS=new Sports();
					sportS.setName("快步走");
					sportS.setRecommendType("轻松");
					sportS.setIsRecommended("Y");
					sportS.setIsTaboo("N");
					sportsList.add(sportS);
					sportS=new Sports();
					sportS.setName("骑自行车");
					sportS.setRecommendType("轻松");
					sportS.setIsRecommended("Y");
					sportS.setIsTaboo("N");
					sportsList.add(sportS);
					sportS=new Sports();
					sportS.setName("太极拳");
					sportS.setRecommendType("中度");
					sportS.setIsRecommended("Y");
					sportS.setIsTaboo("N");
					sportsList.add(sportS);
					
					//禁忌项
					sportS=new Sports();
					sportS.setName("篮球");
					sportS.setRecommendType(null);
					sportS.setIsRecommended("N");
					sportS.setIsTaboo("Y");
					sportsList.add(sportS);
					
					sportS=new Sports();
					sportS.setName("足球");
					sportS.setRecommendType(null);
					sportS.setIsRecommended("N");
					sportS.setIsTaboo("Y");
					sportsList.add(sportS);
					
					sportS=new Sports();
					sportS.setName("跳绳");
					sportS.setRecommendType(null);
					sportS.setIsRecommended("N");
					sportS.setIsTaboo("Y");
					sportsList.add(sportS);
					
					sportS=new Sports();
					sportS.setName("快跑");
					sportS.setRecommendType(null);
					sportS.setIsRecommended("N");
					sportS.setIsTaboo("Y");
					sportsList.add(sportS);
					
					sportS=new Sports();
					sportS.setName("举重");
					sportS.setRecommendType(null);
					sportS.setIsRecommended("N");
					sportS.setIsTaboo("Y");
					sportsList.add(sportS);
				}
				// Over 80, stage 1 gives 间歇走 and 太极拳 at 轻松, so while this table applies, a
				// recommended 太极拳 resolves to 轻松 through getrecommendType.
				if(age>80){
					sportS=new Sports();
					sportS.setName("间歇走");
					sportS.setRecommendType("轻松");
					sportS.setIsRecommended("Y");
					sportS.setIsTaboo("N");
					sportsList.add(sportS);
					sportS=new Sports();
					sportS.setName("太极拳");
					sportS.setRecommendType("轻松");
					sportS.setIsRecommended("Y");
					sportS.setIsTaboo("N");
					sportsList.add(sportS);
					sportS=new Sports();
					sportS.setName("气功");
					sportS.setRecommendType("中度");
					sportS.setIsRecommended("Y");
					sportS.setIsTaboo("N");
					sportsList.add(sportS);
					
					//禁忌项
					sportS=new Sports();
					sportS.setName("篮球");
					sportS.setRecommendType(null);
					sportS.setIsRecommended("N");
					sportS.setIsTaboo("Y");
					sportsList.add(sportS);
					
					sportS=new Sports();
					sportS.setName("足球");
					sportS.setRecommendType(null);
					sportS.setIsRecommended("N");
					sportS.setIsTaboo("Y");
					sportsList.add(sportS);
					
					sportS=new Sports();
					sportS.setName("跳绳");
					sportS.setRecommendType(null);
					sportS.setIsRecommended("N");
					sportS.setIsTaboo("Y");
					sportsList.add(sportS);
					
					sportS=new Sports();
					sportS.setName("快跑");
					sportS.setRecommendType(null);
					sportS.setIsRecommended("N");
					sportS.setIsTaboo("Y");
					sportsList.add(sportS);
					
					sportS=new Sports();
					sportS.setName("举重");
					sportS.setRecommendType(null);
					sportS.setIsRecommended("N");
					sportS.setIsTaboo("Y");
					sportsList.add(sportS);
				}
			}
			// Stage 2 lists 快步走 at 中度 under 60, uses 间歇走 from 60 to 80, and uses 一般步行, 太极拳 and 气功
			// over 80; 骑自行车 stays 轻松 in both bands under 80.
			if(Arrays.asList(tnbybDis).contains("视网膜病变2期")||Arrays.asList(tnbybDis).contains("视网膜病变2期！")){
				if(age<60){
					sportS=new Sports();
					sportS.setName("快步走");
					sportS.setRecommendType("中度");
					sportS.setIsRecommended("Y");
					sportS.setIsTaboo("N");
					sportsList.add(sportS);
					sportS=new Sports();
					sportS.setName("骑自行车");
					sportS.setRecommendType("轻松");
					sportS.setIsRecommended("Y");
					sportS.setIsTaboo("N");
					sportsList.add(sportS);
					sportS=new Sports();
					sportS.setName("太极拳");
					sportS.setRecommendType("中度");
					sportS.setIsRecommended("Y");
					sportS.setIsTaboo("N");
					sportsList.add(sportS);
					
					//禁忌项
					sportS=new Sports();
					sportS.setName("篮球");
					sportS.setRecommendType(null);
					sportS.setIsRecommended("N");
					sportS.setIsTaboo("Y");
					sportsList.add(sportS);
					
					sportS=new Sports();
					sportS.setName("足球");
					sportS.setRecommendType(null);
					sportS.setIsRecommended("N");
					sportS.setIsTaboo("Y");
					sportsList.add(sportS);
					
					sportS=new Sports();
					sportS.setName("跳绳");
					sportS.setRecommendType(null);
					sportS.setIsRecommended("N");
					sportS.setIsTaboo("Y");
					sportsList.add(sportS);
					
					sportS=new Sports();
					sportS.setName("快跑");
					sportS.setRecommendType(null);
					sportS.setIsRecommended("N");
					sportS.setIsTaboo("Y");
					sportsList.add(sportS);
					
					sportS=new Sports();
					sportS.setName("举重");
					sportS.setRecommendType(null);
					sportS.setIsRecommended("N");
					sportS.setIsTaboo("Y");
					sportsList.add(sportS);
				}
				if(age>=60&&age<=80){
					sportS=new Sports();
					sportS.setName("间歇走");
					sportS.setRecommendType("中度");
					sportS.setIsRecommended("Y");
					sportS.setIsTaboo("N");
					sportsList.add(sportS);
					sportS=new Sports();
					sportS.setName("骑自行车");
					sportS.setRecommendType("轻松");
					sportS.setIsRecommended("Y");
					sportS.setIsTaboo("N");
					sportsList.add(sportS);
					sportS=new Sports();
					sportS.setName("太极拳");
					sportS.setRecommendType("中度");
					sportS.setIsRecommended("Y");
					sportS.setIsTaboo("N");
					sportsList.add(sportS);
					
					//禁忌项
					sportS=new Sports();
					sportS.setName("篮球");
					sportS.setRecommendType(null);
					sportS.setIsRecommended("N");
					sportS.setIsTaboo("Y");
					sportsList.add(sportS);
					
					sportS=new Sports();
					sportS.setName("足球");
					sportS.setRecommendType(null);
					sportS.setIsRecommended("N");
					sportS.setIsTaboo("Y");
					sportsList.add(sportS);
					
					sportS=new Sports();
					sportS.setName("跳绳");
					sportS.setRecommendType(null);
					sportS.setIsRecommended("N");
					sportS.setIsTaboo("Y");
					sportsList.add(sportS);
					
					sportS=new Sports();
					sportS.setName("快跑");
					sportS.setRecommendType(null);
					sportS.setIsRecommended("N");
					sportS.setIsTaboo("Y");
					sportsList.add(sportS);
					
					sportS=new Sports();
					sportS.setName("举重");
					sportS.setRecommendType(null);
					sportS.setIsRecommended("N");
					sportS.setIsTaboo("Y");
					sportsList.add(sportS);
				}
				if(age>80){
					sportS=new Sports();
					sportS.setName("一般步行");
					sportS.setRecommendType("中度");
					sportS.setIsRecommended("Y");
					sportS.setIsTaboo("N");
					sportsList.add(sportS);
					sportS=new Sports();
					sportS.setName("太极拳");
					sportS.setRecommendType("中度");
					sportS.setIsRecommended("Y");
					sportS.setIsTaboo("N");
					sportsList.add(sportS);
					sportS=new Sports();
					sportS.setName("气功");
					sportS.setRecommendType("中度");
					sportS.setIsRecommended("Y");
					sportS.setIsTaboo("N");
					sportsList.add(sportS);
					
					//禁忌项
					sportS=new Sports();
					sportS.setName("篮球");
					sportS.setRecommendType(null);
					sportS.setIsRecommended("N");
					sportS.setIsTaboo("Y");
					sportsList.add(sportS);
					
					sportS=new Sports();
					sportS.setName("足球");
					sportS.setRecommendType(null);
					sportS.setIsRecommended("N");
					sportS.setIsTaboo("Y");
					sportsList.add(sportS);
					
					sportS=new Sports();
					sportS.setName("跳绳");
					sportS.setRecommendType(null);
					sportS.setIsRecommended("N");
					sportS.setIsTaboo("Y");
					sportsList.add(sportS);
					
					sportS=new Sports();
					sportS.setName("快跑");
					sportS.setRecommendType(null);
					sportS.setIsRecommended("N");
					sportS.setIsTaboo("Y");
					sportsList.add(sportS);
					
					sportS=new Sports();
					sportS.setName("举重");
					sportS.setRecommendType(null);
					sportS.setIsRecommended("N");
					sportS.setIsTaboo("Y");
					sportsList.add(sportS);
				}
			}
			// Stage 3 gives 骑自行车 at 中度 under 60, the only 中度 row for that name in any table, so
			// getrecommendType still returns 轻松 for it whenever another applying table lists it.
			// From 60 on, 一般步行, 太极拳 and 气功 at 中度 are used.
			if(Arrays.asList(tnbybDis).contains("视网膜病变3期")||Arrays.asList(tnbybDis).contains("视网膜病变3期！")){
				if(age<60){
					sportS=new Sports();
					sportS.setName("间歇走");
					sportS.setRecommendType("中度");
					sportS.setIsRecommended("Y");
					sportS.setIsTaboo("N");
					sportsList.add(sportS);
					sportS=new Sports();
					sportS.setName("骑自行车");
					sportS.setRecommendType("中度");
					sportS.setIsRecommended("Y");
					sportS.setIsTaboo("N");
					sportsList.add(sportS);
					sportS=new Sports();
					sportS.setName("太极拳");
					sportS.setRecommendType("中度");
					sportS.setIsRecommended("Y");
					sportS.setIsTaboo("N");
					sportsList.add(sportS);
					
					//禁忌项
					sportS=new Sports();
					sportS.setName("篮球");
					sportS.setRecommendType(null);
					sportS.setIsRecommended("N");
					sportS.setIsTaboo("Y");
					sportsList.add(sportS);
					
					sportS=new Sports();
					sportS.setName("足球");
					sportS.setRecommendType(null);
					sportS.setIsRecommended("N");
					sportS.setIsTaboo("Y");
					sportsList.add(sportS);
					
					sportS=new Sports();
					sportS.setName("跳绳");
					sportS.setRecommendType(null);
					sportS.setIsRecommended("N");
					sportS.setIsTaboo("Y");
					sportsList.add(sportS);
					
					sportS=new Sports();
					sportS.setName("快跑");
					sportS.setRecommendType(null);
					sportS.setIsRecommended("N");
					sportS.setIsTaboo("Y");
					sportsList.add(sportS);
					
					sportS=new Sports();
					sportS.setName("举重");
					sportS.setRecommendType(null);
					sportS.setIsRecommended("N");
					sportS.setIsTaboo("Y");
					sportsList.add(sportS);
				}
				if(age>=60&&age<=80){
					sportS=new Sports();
					sportS.setName("一般步行");
					sportS.setRecommendType("中度");
					sportS.setIsRecommended("Y");
					sportS.setIsTaboo("N");
					sportsList.add(sportS);
					sportS=new Sports();
					sportS.setName("太极拳");
					sportS.setRecommendType("中度");
					sportS.setIsRecommended("Y");
					sportS.setIsTaboo("N");
					sportsList.add(sportS);
					sportS=new Sports();
					sportS.setName("气功");
					sportS.setRecommendType("中度");
					sportS.setIsRecommended("Y");
					sportS.setIsTaboo("N");
					sportsList.add(sportS);
					
					//禁忌项
					sportS=new Sports();
					sportS.setName("篮球");
					sportS.setRecommendType(null);
					sportS.setIsRecommended("N");
					sportS.setIsTaboo("Y");
					sportsList.add(sportS);
					
					sportS=new Sports();
					sportS.setName("足球");
					sportS.setRecommendType(null);
					sportS.setIsRecommended("N");
					sportS.setIsTaboo("Y");
					sportsList.add(sportS);
					
					sportS=new Sports();
					sportS.setName("跳绳");
					sportS.setRecommendType(null);
					sportS.setIsRecommended("N");
					sportS.setIsTaboo("Y");
					sportsList.add(sportS);
					
					sportS=new Sports();
					sportS.setName("快跑");
					sportS.setRecommendType(null);
					sportS.setIsRecommended("N");
					sportS.setIsTaboo("Y");
					sportsList.add(sportS);
					
					sportS=new Sports();
					sportS.setName("举重");
					sportS.setRecommendType(null);
					sportS.setIsRecommended("N");
					sportS.setIsTaboo("Y");
					sportsList.add(sportS);
				}
				if(age>80){
					sportS=new Sports();
					sportS.setName("一般步行");
					sportS.setRecommendType("中度");
					sportS.setIsRecommended("Y");
					sportS.setIsTaboo("N");
					sportsList.add(sportS);
					sportS=new Sports();
					sportS.setName("太极拳");
					sportS.setRecommendType("中度");
					sportS.setIsRecommended("Y");
					sportS.setIsTaboo("N");
					sportsList.add(sportS);
					sportS=new Sports();
					sportS.setName("气功");
					sportS.setRecommendType("中度");
					sportS.setIsRecommended("Y");
					sportS.setIsTaboo("N");
					sportsList.add(sportS);
					
					//禁忌项
					sportS=new Sports();
					sportS.setName("篮球");
					sportS.setRecommendType(null);
					sportS.setIsRecommended("N");
					sportS.setIsTaboo("Y");
					sportsList.add(sportS);
					
					sportS=new Sports();
					sportS.setName("足球");
					sportS.setRecommendType(null);
					sportS.setIsRecommended("N");
					sportS.setIsTaboo("Y");
					sportsList.add(sportS);
					
					sportS=new Sports();
					sportS.setName("跳绳");
					sportS.setRecommendType(null);
					sportS.setIsRecommended("N");
					sportS.setIsTaboo("Y");
					sportsList.add(sportS);
					
					sportS=new Sports();
					sportS.setName("快跑");
					sportS.setRecommendType(null);
					sportS.setIsRecommended("N");
					sportS.setIsTaboo("Y");
					sportsList.add(sportS);
					
					sportS=new Sports();
					sportS.setName("举重");
					sportS.setRecommendType(null);
					sportS.setIsRecommended("N");
					sportS.setIsTaboo("Y");
					sportsList.add(sportS);
				}
			}
			// Tested last, so stages 4 to 6 replace any table built above with null.
			if(Arrays.asList(tnbybDis).contains("视网膜病变4期")||Arrays.asList(tnbybDis).contains("视网膜病变4期！")||Arrays.asList(tnbybDis).contains("视网膜病变5期")||Arrays.asList(tnbybDis).contains("视网膜病变5期！")||
					Arrays.asList(tnbybDis).contains("视网膜病变6期")||Arrays.asList(tnbybDis).contains("视网膜病变6期！")){
				sportsList=null;
			}
		}
		return sportsList;
	}
	
	/**
	 * Turns Gns's labels into tables: the 尿酸 labels match only in their ！ form, and the 痛风 stage
	 * labels only without it. 痛风发作期 is tested last, so its null wins over any table added before,
	 * and getTaboo turns that null into its own message.
	 */
	private ArrayList<Sports> gnsSportsList(){
		Sports sportS=new Sports();
		int age =AgeUtil.getAge(this.getItemValuesLatest().get("AI-00000388"));
		ArrayList<Sports> sportsList=new ArrayList<Sports>();
		Gns gns = new Gns();
		gns.setItemValuesLatest(this.getItemValuesLatest());
		String gnsDis[]=gns.getManagerDiseases();
		
		if(gnsDis!=null&&gnsDis.length>0){
			// 轻度 and 中度 share one table set. Under 60 it recommends the same three 轻松 names as the
			// healthy under-60 table but also forbids 跳绳, 快跑 and 举重.
			if(Arrays.asList(gnsDis).contains("尿酸轻度升高！")||Arrays.asList(gnsDis).contains("尿酸中度升高！")){
				if(age<60){
					sportS=new Sports();
					sportS.setName("慢跑");
					sportS.setRecommendType("轻松");
					sportS.setIsRecommended("Y");
					sportS.setIsTaboo("N");
					sportsList.add(sportS);
					sportS=new Sports();
					sportS.setName("骑自行车");
					sportS.setRecommendType("轻松");
					sportS.setIsRecommended("Y");
					sportS.setIsTaboo("N");
					sportsList.add(sportS);
					sportS=new Sports();
					sportS.setName("游泳");
					sportS.setRecommendType("轻松");
					sportS.setIsRecommended("Y");
					sportS.setIsTaboo("N");
					sportsList.add(sportS);
					
					//禁忌项
					sportS=new Sports();
					sportS.setName("篮球");
					sportS.setRecommendType(null);
					sportS.setIsRecommended("N");
					sportS.setIsTaboo("Y");
					sportsList.add(sportS);
					
					sportS=new Sports();
					sportS.setName("足球");
					sportS.setRecommendType(null);
					sportS.setIsRecommended("N");
					sportS.setIsTaboo("Y");
					sportsList.add(sportS);
					
					sportS=new Sports();
					sportS.setName("跳绳");
					sportS.setRecommendType(null);
					sportS.setIsRecommended("N");
					sportS.setIsTaboo("Y");
					sportsList.add(sportS);
					
					sportS=new Sports();
					sportS.setName("快跑");
					sportS.setRecommendType(null);
					sportS.setIsRecommended("N");
					sportS.setIsTaboo("Y");
					sportsList.add(sportS);
					
					sportS=new Sports();
					sportS.setName("举重");
					sportS.setRecommendType(null);
					sportS.setIsRecommended("N");
					sportS.setIsTaboo("Y");
					sportsList.add(sportS);
				}
				if(age>=60&&age<=80){
					sportS=new Sports();
					sportS.setName("快步走");
					sportS.setRecommendType("轻松");
					sportS.setIsRecommended("Y");
					sportS.setIsTaboo("N");
					sportsList.add(sportS);
					sportS=new Sports();
					sportS.setName("游泳");
					sportS.setRecommendType("轻松");
					sportS.setIsRecommended("Y");
					sportS.setIsTaboo("N");
					sportsList.add(sportS);
					sportS=new Sports();
					sportS.setName("瑜伽");
					sportS.setRecommendType("中度");
					sportS.setIsRecommended("Y");
					sportS.setIsTaboo("N");
					sportsList.add(sportS);
					
					//禁忌项
					sportS=new Sports();
					sportS.setName("篮球");
					sportS.setRecommendType(null);
					sportS.setIsRecommended("N");
					sportS.setIsTaboo("Y");
					sportsList.add(sportS);
					
					sportS=new Sports();
					sportS.setName("足球");
					sportS.setRecommendType(null);
					sportS.setIsRecommended("N");
					sportS.setIsTaboo("Y");
					sportsList.add(sportS);
					
					sportS=new Sports();
					sportS.setName("跳绳");
					sportS.setRecommendType(null);
					sportS.setIsRecommended("N");
					sportS.setIsTaboo("Y");
					sportsList.add(sportS);
					
					sportS=new Sports();
					sportS.setName("快跑");
					sportS.setRecommendType(null);
					sportS.setIsRecommended("N");
					sportS.setIsTaboo("Y");
					sportsList.add(sportS);
					
					sportS=new Sports();
					sportS.setName("举重");
					sportS.setRecommendType(null);
					sportS.setIsRecommended("N");
					sportS.setIsTaboo("Y");
					sportsList.add(sportS);
				}
				if(age>80){
					sportS=new Sports();
					sportS.setName("间歇走");
					sportS.setRecommendType("中度");
					sportS.setIsRecommended("Y");
					sportS.setIsTaboo("N");
					sportsList.add(sportS);
					sportS=new Sports();
					sportS.setName("太极拳");
					sportS.setRecommendType("中度");
					sportS.setIsRecommended("Y");
					sportS.setIsTaboo("N");
					sportsList.add(sportS);
					sportS=new Sports();
					sportS.setName("气功");
					sportS.setRecommendType("中度");
					sportS.setIsRecommended("Y");
					sportS.setIsTaboo("N");
					sportsList.add(sportS);
					
					//禁忌项
					sportS=new Sports();
					sportS.setName("篮球");
					sportS.setRecommendType(null);
					sportS.setIsRecommended("N");
					sportS.setIsTaboo("Y");
					sportsList.add(sportS);
					
					sportS=new Sports();
					sportS.setName("足球");
					sportS.setRecommendType(null);
					sportS.setIsRecommended("N");
					sportS.setIsTaboo("Y");
					sportsList.add(sportS);
					
					sportS=new Sports();
					sportS.setName("跳绳");
					sportS.setRecommendType(null);
					sportS.setIsRecommended("N");
					sportS.setIsTaboo("Y");
					sportsList.add(sportS);
					
					sportS=new Sports();
					sportS.setName("快跑");
					sportS.setRecommendType(null);
					sportS.setIsRecommended("N");
					sportS.setIsTaboo("Y");
					sportsList.add(sportS);
					
					sportS=new Sports();
					sportS.setName("举重");
					sportS.setRecommendType(null);
					sportS.setIsRecommended("N");
					sportS.setIsTaboo("Y");
					sportsList.add(sportS);
				}
			}
			// 重度 differs from the milder tables by using 快步走 instead of 慢跑 under 60, 间歇走 instead
			// of 快步走 from 60 to 80, and 一般步行 instead of 间歇走 over 80.
			if(Arrays.asList(gnsDis).contains("尿酸重度升高！")){
				if(age<60){
					sportS=new Sports();
					sportS.setName("快步走");
					sportS.setRecommendType("轻松");
					sportS.setIsRecommended("Y");
					sportS.setIsTaboo("N");
					sportsList.add(sportS);
					sportS=new Sports();
					sportS.setName("骑自行车");
					sportS.setRecommendType("轻松");
					sportS.setIsRecommended("Y");
					sportS.setIsTaboo("N");
					sportsList.add(sportS);
					sportS=new Sports();
					sportS.setName("游泳");
					sportS.setRecommendType("轻松");
					sportS.setIsRecommended("Y");
					sportS.setIsTaboo("N");
					sportsList.add(sportS);
					
					//禁忌项
					sportS=new Sports();
					sportS.setName("篮球");
					sportS.setRecommendType(null);
					sportS.setIsRecommended("N");
					sportS.setIsTaboo("Y");
					sportsList.add(sportS);
					
					sportS=new Sports();
					sportS.setName("足球");
					sportS.setRecommendType(null);
					sportS.setIsRecommended("N");
					sportS.setIsTaboo("Y");
					sportsList.add(sportS);
					
					sportS=new Sports();
					sportS.setName("跳绳");
					sportS.setRecommendType(null);
					sportS.setIsRecommended("N");
					sportS.setIsTaboo("Y");
					sportsList.add(sportS);
					
					sportS=new Sports();
					sportS.setName("快跑");
					sportS.setRecommendType(null);
					sportS.setIsRecommended("N");
					sportS.setIsTaboo("Y");
					sportsList.add(sportS);
					
					sportS=new Sports();
					sportS.setName("举重");
					sportS.setRecommendType(null);
					sportS.setIsRecommended("N");
					sportS.setIsTaboo("Y");
					sportsList.add(sportS);
				}
				if(age>=60&&age<=80){
					sportS=new Sports();
					sportS.setName("间歇走");
					sportS.setRecommendType("中度");
					sportS.setIsRecommended("Y");
					sportS.setIsTaboo("N");
					sportsList.add(sportS);
					sportS=new Sports();
					sportS.setName("游泳");
					sportS.setRecommendType("轻松");
					sportS.setIsRecommended("Y");
					sportS.setIsTaboo("N");
					sportsList.add(sportS);
					sportS=new Sports();
					sportS.setName("瑜伽");
					sportS.setRecommendType("中度");
					sportS.setIsRecommended("Y");
					sportS.setIsTaboo("N");
					sportsList.add(sportS);
					
					//禁忌项
					sportS=new Sports();
					sportS.setName("篮球");
					sportS.setRecommendType(null);
					sportS.setIsRecommended("N");
					sportS.setIsTaboo("Y");
					sportsList.add(sportS);
					
					sportS=new Sports();
					sportS.setName("足球");
					sportS.setRecommendType(null);
					sportS.setIsRecommended("N");
					sportS.setIsTaboo("Y");
					sportsList.add(sportS);
					
					sportS=new Sports();
					sportS.setName("跳绳");
					sportS.setRecommendType(null);
					sportS.setIsRecommended("N");
					sportS.setIsTaboo("Y");
					sportsList.add(sportS);
					
					sportS=new Sports();
					sportS.setName("快跑");
					sportS.setRecommendType(null);
					sportS.setIsRecommended("N");
					sportS.setIsTaboo("Y");
					sportsList.add(sportS);
					
					sportS=new Sports();
					sportS.setName("举重");
					sportS.setRecommendType(null);
					sportS.setIsRecommended("N");
					sportS.setIsTaboo("Y");
					sportsList.add(sportS);
				}
				if(age>80){
					sportS=new Sports();
					sportS.setName("一般步行");
					sportS.setRecommendType("中度");
					sportS.setIsRecommended("Y");
					sportS.setIsTaboo("N");
					sportsList.add(sportS);
					sportS=new Sports();
					sportS.setName("太极拳");
					sportS.setRecommendType("中度");
					sportS.setIsRecommended("Y");
					sportS.setIsTaboo("N");
					sportsList.add(sportS);
					sportS=new Sports();
					sportS.setName("气功");
					sportS.setRecommendType("中度");
					sportS.setIsRecommended("Y");
					sportS.setIsTaboo("N");
					sportsList.add(sportS);
					
					//禁忌项
					sportS=new Sports();
					sportS.setName("篮球");
					sportS.setRecommendType(null);
					sportS.setIsRecommended("N");
					sportS.setIsTaboo("Y");
					sportsList.add(sportS);
					
					sportS=new Sports();
					sportS.setName("足球");
					sportS.setRecommendType(null);
					sportS.setIsRecommended("N");
					sportS.setIsTaboo("Y");
					sportsList.add(sportS);
					
					sportS=new Sports();
					sportS.setName("跳绳");
					sportS.setRecommendType(null);
					sportS.setIsRecommended("N");
					sportS.setIsTaboo("Y");
					sportsList.add(sportS);
					
					sportS=new Sports();
					sportS.setName("快跑");
					sportS.setRecommendType(null);
					sportS.setIsRecommended("N");
					sportS.setIsTaboo("Y");
					sportsList.add(sportS);
					
					sportS=new Sports();
					sportS.setName("举重");
					sportS.setRecommendType(null);
					sportS.setIsRecommended("N");
					sportS.setIsTaboo("Y");
					sportsList.add(sportS);
				}
			}
			// 痛风缓解期 is tested independently of the 尿酸 labels, so a person reporting both gets both
			// tables appended into one list.
			if(Arrays.asList(gnsDis).contains("痛风缓解期")){
				if(age<60){
					sportS=new Sports();
					sportS.setName("间歇走");
					sportS.setRecommendType("中度");
					sportS.setIsRecommended("Y");
					sportS.setIsTaboo("N");
					sportsList.add(sportS);
					sportS=new Sports();
					sportS.setName("骑自行车");
					sportS.setRecommendType("轻松");
					sportS.setIsRecommended("Y");
					sportS.setIsTaboo("N");
					sportsList.add(sportS);
					sportS=new Sports();
					sportS.setName("游泳");
					sportS.setRecommendType("轻松");
					sportS.setIsRecommended("Y");
					sportS.setIsTaboo("N");
					sportsList.add(sportS);
					
					//禁忌项
					sportS=new Sports();
					sportS.setName("篮球");
					sportS.setRecommendType(null);
					sportS.setIsRecommended("N");
					sportS.setIsTaboo("Y");
					sportsList.add(sportS);
					
					sportS=new Sports();
					sportS.setName("足球");
					sportS.setRecommendType(null);
					sportS.setIsRecommended("N");
					sportS.setIsTaboo("Y");
					sportsList.add(sportS);
					
					sportS=new Sports();
					sportS.setName("跳绳");
					sportS.setRecommendType(null);
					sportS.setIsRecommended("N");
					sportS.setIsTaboo("Y");
					sportsList.add(sportS);
					
					sportS=new Sports();
					sportS.setName("快跑");
					sportS.setRecommendType(null);
					sportS.setIsRecommended("N");
					sportS.setIsTaboo("Y");
					sportsList.add(sportS);
					
					sportS=new Sports();
					sportS.setName("举重");
					sportS.setRecommendType(null);
					sportS.setIsRecommended("N");
					sportS.setIsTaboo("Y");
					sportsList.add(sportS);
				}
				if(age>=60&&age<=80){
					sportS=new Sports();
					sportS.setName("间歇走");
					sportS.setRecommendType("中度");
					sportS.setIsRecommended("Y");
					sportS.setIsTaboo("N");
					sportsList.add(sportS);
					sportS=new Sports();
					sportS.setName("游泳");
					sportS.setRecommendType("轻松");
					sportS.setIsRecommended("Y");
					sportS.setIsTaboo("N");
					sportsList.add(sportS);
					sportS=new Sports();
					sportS.setName("太极拳");
					sportS.setRecommendType("中度");
					sportS.setIsRecommended("Y");
					sportS.setIsTaboo("N");
					sportsList.add(sportS);
					
					//禁忌项
					sportS=new Sports();
					sportS.setName("篮球");
					sportS.setRecommendType(null);
					sportS.setIsRecommended("N");
					sportS.setIsTaboo("Y");
					sportsList.add(sportS);
					
					sportS=new Sports();
					sportS.setName("足球");
					sportS.setRecommendType(null);
					sportS.setIsRecommended("N");
					sportS.setIsTaboo("Y");
					sportsList.add(sportS);
					
					sportS=new Sports();
					sportS.setName("跳绳");
					sportS.setRecommendType(null);
					sportS.setIsRecommended("N");
					sportS.setIsTaboo("Y");
					sportsList.add(sportS);
					
					sportS=new Sports();
					sportS.setName("快跑");
					sportS.setRecommendType(null);
					sportS.setIsRecommended("N");
					sportS.setIsTaboo("Y");
					sportsList.add(sportS);
					
					sportS=new Sports();
					sportS.setName("举重");
					sportS.setRecommendType(null);
					sportS.setIsRecommended("N");
					sportS.setIsTaboo("Y");
					sportsList.add(sportS);
				}
				if(age>80){
					sportS=new Sports();
					sportS.setName("一般步行");
					sportS.setRecommendType("中度");
					sportS.setIsRecommended("Y");
					sportS.setIsTaboo("N");
					sportsList.add(sportS);
					sportS=new Sports();
					sportS.setName("太极拳");
					sportS.setRecommendType("中度");
					sportS.setIsRecommended("Y");
					sportS.setIsTaboo("N");
					sportsList.add(sportS);
					sportS=new Sports();
					sportS.setName("气功");
					sportS.setRecommendType("中度");
					sportS.setIsRecommended("Y");
					sportS.setIsTaboo("N");
					sportsList.add(sportS);
					
					//禁忌项
					sportS=new Sports();
					sportS.setName("篮球");
					sportS.setRecommendType(null);
					sportS.setIsRecommended("N");
					sportS.setIsTaboo("Y");
					sportsList.add(sportS);
					
					sportS=new Sports();
					sportS.setName("足球");
					sportS.setRecommendType(null);
					sportS.setIsRecommended("N");
					sportS.setIsTaboo("Y");
					sportsList.add(sportS);
					
					sportS=new Sports();
					sportS.setName("跳绳");
					sportS.setRecommendType(null);
					sportS.setIsRecommended("N");
					sportS.setIsTaboo("Y");
					sportsList.add(sportS);
					
					sportS=new Sports();
					sportS.setName("快跑");
					sportS.setRecommendType(null);
					sportS.setIsRecommended("N");
					sportS.setIsTaboo("Y");
					sportsList.add(sportS);
					
					sportS=new Sports();
					sportS.setName("举重");
					sportS.setRecommendType(null);
					sportS.setIsRecommended("N");
					sportS.setIsTaboo("Y");
					sportsList.add(sportS);
				}
			}
			// Tested last, so the 痛风发作期 null overrides every table above.
			if(Arrays.asList(gnsDis).contains("痛风发作期")){
				sportsList=null;
			}
		}
		return sportsList;
	}
	
	/**
	 * Stacks up to three independent tables. The first applies when the first sorted history
	 * reading of AI-00000383 or AI-00000382 grades as 正常偏高; the second covers the 轻度 labels and
	 * the third the 中度 labels. It never assigns null, and labels not tested here, such as the 重度
	 * ones, leave the list empty unless another branch matched.
	 */
	private ArrayList<Sports> gxySportsList(){
		Sports sportS=new Sports();
		int age =AgeUtil.getAge(this.getItemValuesLatest().get("AI-00000388"));
		ArrayList<Sports> sportsList=new ArrayList<Sports>();
		Xy xy=new Xy();
		xy.setItemValueHistory(this.getItemValueHistory());
		xy.setItemValuesLatest(this.getItemValuesLatest());
		String xyDis[]=xy.getManagerDiseases();
		
		if(xyDis!=null&&xyDis.length>0){//高血压
			
				// Both standards receive the inherited history and latest maps, but
				// judgeByStandard reads the reading from this class's history map and uses the
				// standard only to grade it through getRelust.
				SBPIndicatorStandard sbpstandard=new SBPIndicatorStandard();
				sbpstandard.setItemValueHistory(itemValueHistory);
				sbpstandard.setItemValuesLatest(itemValuesLatest);
				
				DBPIndicatorStandard dbpstandard=new DBPIndicatorStandard();
				dbpstandard.setItemValueHistory(itemValueHistory);
				dbpstandard.setItemValuesLatest(itemValuesLatest);
				
				// Depends on history alone: when neither code has history, judgeByStandard returns
				// false and the branch is skipped even if latest values exist. It sits inside the
				// label check, so the label array must also be non-empty for it to run.
				if(this.judgeByStandard("正常偏高", "AI-00000383", dbpstandard) ||this.judgeByStandard("正常偏高", "AI-00000382", sbpstandard) ){
					
					 // This 正常偏高 table recommends 慢跑, 骑自行车 and 羽毛球 at 轻松 under 60; 快步走, 游泳 and 乒乓球
					 // at 轻松 from 60 to 80; and 间歇走, 太极拳 and 气功 at 中度 over 80.
					 if(age<60){
							sportS=new Sports();
							sportS.setName("慢跑");
							sportS.setRecommendType("轻松");
							sportS.setIsRecommended("Y");
							sportS.setIsTaboo("N");
							sportsList.add(sportS);
							
							sportS=new Sports();
							sportS.setName("骑自行车");
							sportS.setRecommendType("轻松");
							sportS.setIsRecommended("Y");
							sportS.setIsTaboo("N");
							sportsList.add(sportS);
							
							sportS=new Sports();
							sportS.setName("羽毛球");
							sportS.setRecommendType("轻松");
							sportS.setIsRecommended("Y");
							sportS.setIsTaboo("N");
							sportsList.add(sportS);
							
							
							//禁忌项
							sportS=new Sports();
							sportS.setName("篮球");
							sportS.setRecommendType(null);
							sportS.setIsRecommended("N");
							sportS.setIsTaboo("Y");
							sportsList.add(sportS);
							
							sportS=new Sports();
							sportS.setName("足球");
							sportS.setRecommendType(null);
							sportS.setIsRecommended("N");
							sportS.setIsTaboo("Y");
							sportsList.add(sportS);
							
							sportS=new Sports();
							sportS.setName("跳绳");
							sportS.setRecommendType(null);
							sportS.setIsRecommended("N");
							sportS.setIsTaboo("Y");
							sportsList.add(sportS);

							sportS=new Sports();
							sportS.setName("快跑");
							sportS.setRecommendType(null);
							sportS.setIsRecommended("N");
							sportS.setIsTaboo("Y");
							sportsList.add(sportS);
							
							sportS=new Sports();
							sportS.setName("举重");
							sportS.setRecommendType(null);
							sportS.setIsRecommended("N");
							sportS.setIsTaboo("Y");
							sportsList.add(sportS);
						}
						if(age>=60&&age<=80){
							sportS=new Sports();
							sportS.setName("快步走");
							sportS.setRecommendType("轻松");
							sportS.setIsRecommended("Y");
							sportS.setIsTaboo("N");
							sportsList.add(sportS);
							
							sportS=new Sports();
							sportS.setName("游泳");
							sportS.setRecommendType("轻松");
							sportS.setIsRecommended("Y");
							sportS.setIsTaboo("N");
							sportsList.add(sportS);
							
							sportS=new Sports();
							sportS.setName("乒乓球");
							sportS.setRecommendType("轻松");
							sportS.setIsRecommended("Y");
							sportS.setIsTaboo("N");
							sportsList.add(sportS);
							
							//禁忌项
							sportS=new Sports();
							sportS.setName("篮球");
							sportS.setRecommendType(null);
							sportS.setIsRecommended("N");
							sportS.setIsTaboo("Y");
							sportsList.add(sportS);
							
							sportS=new Sports();
							sportS.setName("足球");
							sportS.setRecommendType(null);
							sportS.setIsRecommended("N");
							sportS.setIsTaboo("Y");
							sportsList.add(sportS);
							
							sportS=new Sports();
							sportS.setName("跳绳");
							sportS.setRecommendType(null);
							sportS.setIsRecommended("N");
							sportS.setIsTaboo("Y");
							sportsList.add(sportS);
							
							sportS=new Sports();
							sportS.setName("快跑");
							sportS.setRecommendType(null);
							sportS.setIsRecommended("N");
							sportS.setIsTaboo("Y");
							sportsList.add(sportS);
							
							sportS=new Sports();
							sportS.setName("举重");
							sportS.setRecommendType(null);
							sportS.setIsRecommended("N");
							sportS.setIsTaboo("Y");
							sportsList.add(sportS);
						}
						if(age>80){
							sportS=new Sports();
							sportS.setName("间歇走");
							sportS.setRecommendType("中度");
							sportS.setIsRecommended("Y");
							sportS.setIsTaboo("N");
							sportsList.add(sportS);
							
							sportS=new Sports();
							sportS.setName("太极拳");
							sportS.setRecommendType("中度");
							sportS.setIsRecommended("Y");
							sportS.setIsTaboo("N");
							sportsList.add(sportS);
							
							sportS=new Sports();
							sportS.setName("气功");
							sportS.setRecommendType("中度");
							sportS.setIsRecommended("Y");
							sportS.setIsTaboo("N");
							sportsList.add(sportS);
							
							//禁忌项
							sportS=new Sports();
							sportS.setName("篮球");
							sportS.setRecommendType(null);
							sportS.setIsRecommended("N");
							sportS.setIsTaboo("Y");
							sportsList.add(sportS);
							
							sportS=new Sports();
							sportS.setName("足球");
							sportS.setRecommendType(null);
							sportS.setIsRecommended("N");
							sportS.setIsTaboo("Y");
							sportsList.add(sportS);
							
							sportS=new Sports();
							sportS.setName("跳绳");
							sportS.setRecommendType(null);
							sportS.setIsRecommended("N");
							sportS.setIsTaboo("Y");
							sportsList.add(sportS);
							
							sportS=new Sports();
							sportS.setName("快跑");
							sportS.setRecommendType(null);
							sportS.setIsRecommended("N");
							sportS.setIsTaboo("Y");
							sportsList.add(sportS);
							
							sportS=new Sports();
							sportS.setName("举重");
							sportS.setRecommendType(null);
							sportS.setIsRecommended("N");
							sportS.setIsTaboo("Y");
							sportsList.add(sportS);
						}
				}
			
			// The systolic and diastolic 轻度 labels share one or-condition, so reporting both still
			// adds this table only once.
			if(Arrays.asList(xyDis).contains("收缩压轻度升高！")||Arrays.asList(xyDis).contains("舒张压轻度升高！")){
				if(age<60){
					sportS=new Sports();
					sportS.setName("快步走");
					sportS.setRecommendType("轻松");
					sportS.setIsRecommended("Y");
					sportS.setIsTaboo("N");
					sportsList.add(sportS);
					
					sportS=new Sports();
					sportS.setName("骑自行车");
					sportS.setRecommendType("轻松");
					sportS.setIsRecommended("Y");
					sportS.setIsTaboo("N");
					sportsList.add(sportS);
					
					sportS=new Sports();
					sportS.setName("游泳");
					sportS.setRecommendType("轻松");
					sportS.setIsRecommended("Y");
					sportS.setIsTaboo("N");
					sportsList.add(sportS);
					
					//禁忌项
					sportS=new Sports();
					sportS.setName("篮球");
					sportS.setRecommendType(null);
					sportS.setIsRecommended("N");
					sportS.setIsTaboo("Y");
					sportsList.add(sportS);
					
					sportS=new Sports();
					sportS.setName("足球");
					sportS.setRecommendType(null);
					sportS.setIsRecommended("N");
					sportS.setIsTaboo("Y");
					sportsList.add(sportS);
					
					sportS=new Sports();
					sportS.setName("跳绳");
					sportS.setRecommendType(null);
					sportS.setIsRecommended("N");
					sportS.setIsTaboo("Y");
					sportsList.add(sportS);
					
					sportS=new Sports();
					sportS.setName("快跑");
					sportS.setRecommendType(null);
					sportS.setIsRecommended("N");
					sportS.setIsTaboo("Y");
					sportsList.add(sportS);
					
					sportS=new Sports();
					sportS.setName("举重");
					sportS.setRecommendType(null);
					sportS.setIsRecommended("N");
					sportS.setIsTaboo("Y");
					sportsList.add(sportS);
				}
				if(age>=60&&age<=80){
					sportS=new Sports();
					sportS.setName("间歇走");
					sportS.setRecommendType("中度");
					sportS.setIsRecommended("Y");
					sportS.setIsTaboo("N");
					sportsList.add(sportS);
					
					sportS=new Sports();
					sportS.setName("游泳");
					sportS.setRecommendType("轻松");
					sportS.setIsRecommended("Y");
					sportS.setIsTaboo("N");
					sportsList.add(sportS);
					
					sportS=new Sports();
					sportS.setName("瑜伽");
					sportS.setRecommendType("中度");
					sportS.setIsRecommended("Y");
					sportS.setIsTaboo("N");
					sportsList.add(sportS);
					
					//禁忌项
					sportS=new Sports();
					sportS.setName("篮球");
					sportS.setRecommendType(null);
					sportS.setIsRecommended("N");
					sportS.setIsTaboo("Y");
					sportsList.add(sportS);
					
					sportS=new Sports();
					sportS.setName("足球");
					sportS.setRecommendType(null);
					sportS.setIsRecommended("N");
					sportS.setIsTaboo("Y");
					sportsList.add(sportS);
					
					sportS=new Sports();
					sportS.setName("跳绳");
					sportS.setRecommendType(null);
					sportS.setIsRecommended("N");
					sportS.setIsTaboo("Y");
					sportsList.add(sportS);
					
					sportS=new Sports();
					sportS.setName("快跑");
					sportS.setRecommendType(null);
					sportS.setIsRecommended("N");
					sportS.setIsTaboo("Y");
					sportsList.add(sportS);
					
					sportS=new Sports();
					sportS.setName("举重");
					sportS.setRecommendType(null);
					sportS.setIsRecommended("N");
					sportS.setIsTaboo("Y");
					sportsList.add(sportS);
				}
				if(age>80){
					sportS=new Sports();
					sportS.setName("一般步行");
					sportS.setRecommendType("中度");
					sportS.setIsRecommended("Y");
					sportS.setIsTaboo("N");
					sportsList.add(sportS);
					
					sportS=new Sports();
					sportS.setName("太极拳");
					sportS.setRecommendType("中度");
					sportS.setIsRecommended("Y");
					sportS.setIsTaboo("N");
					sportsList.add(sportS);
					
					sportS=new Sports();
					sportS.setName("气功");
					sportS.setRecommendType("中度");
					sportS.setIsRecommended("Y");
					sportS.setIsTaboo("N");
					sportsList.add(sportS);
					
					//禁忌项
					sportS=new Sports();
					sportS.setName("篮球");
					sportS.setRecommendType(null);
					sportS.setIsRecommended("N");
					sportS.setIsTaboo("Y");
					sportsList.add(sportS);
					
					sportS=new Sports();
					sportS.setName("足球");
					sportS.setRecommendType(null);
					sportS.setIsRecommended("N");
					sportS.setIsTaboo("Y");
					sportsList.add(sportS);
					
					sportS=new Sports();
					sportS.setName("跳绳");
					sportS.setRecommendType(null);
					sportS.setIsRecommended("N");
					sportS.setIsTaboo("Y");
					sportsList.add(sportS);
					
					sportS=new Sports();
					sportS.setName("快跑");
					sportS.setRecommendType(null);
					sportS.setIsRecommended("N");
					sportS.setIsTaboo("Y");
					sportsList.add(sportS);
					
					sportS=new Sports();
					sportS.setName("举重");
					sportS.setRecommendType(null);
					sportS.setIsRecommended("N");
					sportS.setIsTaboo("Y");
					sportsList.add(sportS);
				}
				
			}
			// 中度 tables are added on top of any above, so a person with a 轻度 systolic and a 中度
			// diastolic label gets both tables, and the intersection counts their repeated names
			// once for this builder.
			if(Arrays.asList(xyDis).contains("收缩压中度升高！")||Arrays.asList(xyDis).contains("舒张压中度升高！")){
				if(age<60){
					sportS=new Sports();
					sportS.setName("间歇走");
					sportS.setRecommendType("中度");
					sportS.setIsRecommended("Y");
					sportS.setIsTaboo("N");
					sportsList.add(sportS);
					
					sportS=new Sports();
					sportS.setName("骑自行车");
					sportS.setRecommendType("轻松");
					sportS.setIsRecommended("Y");
					sportS.setIsTaboo("N");
					sportsList.add(sportS);
					
					sportS=new Sports();
					sportS.setName("游泳");
					sportS.setRecommendType("轻松");
					sportS.setIsRecommended("Y");
					sportS.setIsTaboo("N");
					sportsList.add(sportS);
					
					//禁忌项
					sportS=new Sports();
					sportS.setName("篮球");
					sportS.setRecommendType(null);
					sportS.setIsRecommended("N");
					sportS.setIsTaboo("Y");
					sportsList.add(sportS);
					
					sportS=new Sports();
					sportS.setName("足球");
					sportS.setRecommendType(null);
					sportS.setIsRecommended("N");
					sportS.setIsTaboo("Y");
					sportsList.add(sportS);
					
					sportS=new Sports();
					sportS.setName("跳绳");
					sportS.setRecommendType(null);
					sportS.setIsRecommended("N");
					sportS.setIsTaboo("Y");
					sportsList.add(sportS);
					
					sportS=new Sports();
					sportS.setName("快跑");
					sportS.setRecommendType(null);
					sportS.setIsRecommended("N");
					sportS.setIsTaboo("Y");
					sportsList.add(sportS);
					
					sportS=new Sports();
					sportS.setName("举重");
					sportS.setRecommendType(null);
					sportS.setIsRecommended("N");
					sportS.setIsTaboo("Y");
					sportsList.add(sportS);
				}
				if(age>=60&&age<=80){
					sportS=new Sports();
					sportS.setName("间歇走");
					sportS.setRecommendType("中度");
					sportS.setIsRecommended("Y");
					sportS.setIsTaboo("N");
					sportsList.add(sportS);
					
					sportS=new Sports();
					sportS.setName("乒乓球");
					sportS.setRecommendType("轻松");
					sportS.setIsRecommended("Y");
					sportS.setIsTaboo("N");
					sportsList.add(sportS);
					
					sportS=new Sports();
					sportS.setName("太极拳");
					sportS.setRecommendType("中度");
					sportS.setIsRecommended("Y");
					sportS.setIsTaboo("N");
					sportsList.add(sportS);
					
					//禁忌项
					sportS=new Sports();
					sportS.setName("篮球");
					sportS.setRecommendType(null);
					sportS.setIsRecommended("N");
					sportS.setIsTaboo("Y");
					sportsList.add(sportS);
					
					sportS=new Sports();
					sportS.setName("足球");
					sportS.setRecommendType(null);
					sportS.setIsRecommended("N");
					sportS.setIsTaboo("Y");
					sportsList.add(sportS);
					
					sportS=new Sports();
					sportS.setName("跳绳");
					sportS.setRecommendType(null);
					sportS.setIsRecommended("N");
					sportS.setIsTaboo("Y");
					sportsList.add(sportS);
					
					sportS=new Sports();
					sportS.setName("快跑");
					sportS.setRecommendType(null);
					sportS.setIsRecommended("N");
					sportS.setIsTaboo("Y");
					sportsList.add(sportS);
					
					sportS=new Sports();
					sportS.setName("举重");
					sportS.setRecommendType(null);
					sportS.setIsRecommended("N");
					sportS.setIsTaboo("Y");
					sportsList.add(sportS);
				}
				if(age>80){
					sportS=new Sports();
					sportS.setName("一般步行");
					sportS.setRecommendType("中度");
					sportS.setIsRecommended("Y");
					sportS.setIsTaboo("N");
					sportsList.add(sportS);
					
					sportS=new Sports();
					sportS.setName("太极拳");
					sportS.setRecommendType("中度");
					sportS.setIsRecommended("Y");
					sportS.setIsTaboo("N");
					sportsList.add(sportS);
					
					sportS=new Sports();
					sportS.setName("气功");
					sportS.setRecommendType("中度");
					sportS.setIsRecommended("Y");
					sportS.setIsTaboo("N");
					sportsList.add(sportS);
					
					//禁忌项
					sportS=new Sports();
					sportS.setName("篮球");
					sportS.setRecommendType(null);
					sportS.setIsRecommended("N");
					sportS.setIsTaboo("Y");
					sportsList.add(sportS);
					
					sportS=new Sports();
					sportS.setName("足球");
					sportS.setRecommendType(null);
					sportS.setIsRecommended("N");
					sportS.setIsTaboo("Y");
					sportsList.add(sportS);
					
					sportS=new Sports();
					sportS.setName("跳绳");
					sportS.setRecommendType(null);
					sportS.setIsRecommended("N");
					sportS.setIsTaboo("Y");
					sportsList.add(sportS);
					
					sportS=new Sports();
					sportS.setName("快跑");
					sportS.setRecommendType(null);
					sportS.setIsRecommended("N");
					sportS.setIsTaboo("Y");
					sportsList.add(sportS);
					
					sportS=new Sports();
					sportS.setName("举重");
					sportS.setRecommendType(null);
					sportS.setIsRecommended("N");
					sportS.setIsTaboo("Y");
					sportsList.add(sportS);
				}
			}
		}
		return sportsList;
	}
	
	/**
	 * Returns a table for 脑梗塞 in either form or 脑出血 in its plain form only. It returns null for
	 * 脑中风后遗症 in either form, which is tested last so that it overrides the table.
	 */
	private ArrayList<Sports> nxgbSportsList(){
		Sports sportS=new Sports();
		int age =AgeUtil.getAge(this.getItemValuesLatest().get("AI-00000388"));
		ArrayList<Sports> sportsList=new ArrayList<Sports>();
		Nxgb nxgb = new Nxgb();
		nxgb.setItemValueHistory(this.getItemValueHistory());
		nxgb.setItemValuesLatest(this.getItemValuesLatest());
		String nxgbDis[]=nxgb.getManagerDiseases();
		
		if(nxgbDis!=null&&nxgbDis.length>0){
			// The 60 to 80 table lists all three names at 轻松, so while it applies, 一般步行, 太极拳 and
			// 气功 resolve to 轻松 at those ages.
			if(Arrays.asList(nxgbDis).contains("脑梗塞")||Arrays.asList(nxgbDis).contains("脑梗塞！")||Arrays.asList(nxgbDis).contains("脑出血")){
				if(age<60){
					sportS=new Sports();
					sportS.setName("间歇走");
					sportS.setRecommendType("中度");
					sportS.setIsRecommended("Y");
					sportS.setIsTaboo("N");
					sportsList.add(sportS);
					
					sportS=new Sports();
					sportS.setName("太极拳");
					sportS.setRecommendType("中度");
					sportS.setIsRecommended("Y");
					sportS.setIsTaboo("N");
					sportsList.add(sportS);
					
					sportS=new Sports();
					sportS.setName("气功");
					sportS.setRecommendType("中度");
					sportS.setIsRecommended("Y");
					sportS.setIsTaboo("N");
					sportsList.add(sportS);
					
					//禁忌项
					sportS=new Sports();
					sportS.setName("篮球");
					sportS.setRecommendType(null);
					sportS.setIsRecommended("N");
					sportS.setIsTaboo("Y");
					sportsList.add(sportS);
					
					sportS=new Sports();
					sportS.setName("足球");
					sportS.setRecommendType(null);
					sportS.setIsRecommended("N");
					sportS.setIsTaboo("Y");
					sportsList.add(sportS);
					
					sportS=new Sports();
					sportS.setName("跳绳");
					sportS.setRecommendType(null);
					sportS.setIsRecommended("N");
					sportS.setIsTaboo("Y");
					sportsList.add(sportS);
					
					sportS=new Sports();
					sportS.setName("快跑");
					sportS.setRecommendType(null);
					sportS.setIsRecommended("N");
					sportS.setIsTaboo("Y");
					sportsList.add(sportS);
					
					sportS=new Sports();
					sportS.setName("举重");
					sportS.setRecommendType(null);
					sportS.setIsRecommended("N");
					sportS.setIsTaboo("Y");
					sportsList.add(sportS);
					
				}
				if(age>=60&&age<=80){
					sportS=new Sports();
					sportS.setName("一般步行");
					sportS.setRecommendType("轻松");
					sportS.setIsRecommended("Y");
					sportS.setIsTaboo("N");
					sportsList.add(sportS);
					
					sportS=new Sports();
					sportS.setName("太极拳");
					sportS.setRecommendType("轻松");
					sportS.setIsRecommended("Y");
					sportS.setIsTaboo("N");
					sportsList.add(sportS);
					
					sportS=new Sports();
					sportS.setName("气功");
					sportS.setRecommendType("轻松");
					sportS.setIsRecommended("Y");
					sportS.setIsTaboo("N");
					sportsList.add(sportS);
					
					//禁忌项
					sportS=new Sports();
					sportS.setName("篮球");
					sportS.setRecommendType(null);
					sportS.setIsRecommended("N");
					sportS.setIsTaboo("Y");
					sportsList.add(sportS);
					
					sportS=new Sports();
					sportS.setName("足球");
					sportS.setRecommendType(null);
					sportS.setIsRecommended("N");
					sportS.setIsTaboo("Y");
					sportsList.add(sportS);
					
					sportS=new Sports();
					sportS.setName("跳绳");
					sportS.setRecommendType(null);
					sportS.setIsRecommended("N");
					sportS.setIsTaboo("Y");
					sportsList.add(sportS);
					
					sportS=new Sports();
					sportS.setName("快跑");
					sportS.setRecommendType(null);
					sportS.setIsRecommended("N");
					sportS.setIsTaboo("Y");
					sportsList.add(sportS);
					
					sportS=new Sports();
					sportS.setName("举重");
					sportS.setRecommendType(null);
					sportS.setIsRecommended("N");
					sportS.setIsTaboo("Y");
					sportsList.add(sportS);
				}
				if(age>80){
					sportS=new Sports();
					sportS.setName("一般步行");
					sportS.setRecommendType("中度");
					sportS.setIsRecommended("Y");
					sportS.setIsTaboo("N");
					sportsList.add(sportS);
					
					sportS=new Sports();
					sportS.setName("太极拳");
					sportS.setRecommendType("中度");
					sportS.setIsRecommended("Y");
					sportS.setIsTaboo("N");
					sportsList.add(sportS);
					
					sportS=new Sports();
					sportS.setName("气功");
					sportS.setRecommendType("中度");
					sportS.setIsRecommended("Y");
					sportS.setIsTaboo("N");
					sportsList.add(sportS);
					
					//禁忌项
					sportS=new Sports();
					sportS.setName("篮球");
					sportS.setRecommendType(null);
					sportS.setIsRecommended("N");
					sportS.setIsTaboo("Y");
					sportsList.add(sportS);
					
					sportS=new Sports();
					sportS.setName("足球");
					sportS.setRecommendType(null);
					sportS.setIsRecommended("N");
					sportS.setIsTaboo("Y");
					sportsList.add(sportS);
					
					sportS=new Sports();
					sportS.setName("跳绳");
					sportS.setRecommendType(null);
					sportS.setIsRecommended("N");
					sportS.setIsTaboo("Y");
					sportsList.add(sportS);
					
					sportS=new Sports();
					sportS.setName("快跑");
					sportS.setRecommendType(null);
					sportS.setIsRecommended("N");
					sportS.setIsTaboo("Y");
					sportsList.add(sportS);
					
					sportS=new Sports();
					sportS.setName("举重");
					sportS.setRecommendType(null);
					sportS.setIsRecommended("N");
					sportS.setIsTaboo("Y");
					sportsList.add(sportS);
					
				}
			}
			if(Arrays.asList(nxgbDis).contains("脑中风后遗症")||Arrays.asList(nxgbDis).contains("脑中风后遗症！")){
				sportsList=null;
			}
		}
		return sportsList;
	}
	
	/**
	 * Returns the healthy-person table only when all eight builders return empty lists, and an
	 * empty list otherwise. A null from any builder would throw at size(), so it is called only
	 * from the branch of getSportsDetail that has already ruled nulls out.
	 */
	private ArrayList<Sports> averagePersonSportsList(){
		Sports sportS=new Sports();
		int age =AgeUtil.getAge(this.getItemValuesLatest().get("AI-00000388"));
		ArrayList<Sports> sportsList=new ArrayList<Sports>();
		if(gxbSportsList().size()==0&&tnbzSportsList().size()==0&&tnbsbSportsList().size()==0
				&&gzssSportsList().size()==0&&tnbybSportsList().size()==0&&gnsSportsList().size()==0&&gxySportsList().size()==0&&nxgbSportsList().size()==0){
			//健康人
			if(age<60){
				// Under 60 only 篮球 and 足球 are taboo, so 跳绳, 快跑 and 举重 are left with whatever flags
				// the caller set.
				sportS=new Sports();
				sportS.setName("慢跑");
				sportS.setRecommendType("轻松");
				sportS.setIsRecommended("Y");
				sportS.setIsTaboo("N");
				sportsList.add(sportS);
				sportS=new Sports();
				sportS.setName("骑自行车");
				sportS.setRecommendType("轻松");
				sportS.setIsRecommended("Y");
				sportS.setIsTaboo("N");
				sportsList.add(sportS);
				sportS=new Sports();
				sportS.setName("游泳");
				sportS.setRecommendType("轻松");
				sportS.setIsRecommended("Y");
				sportS.setIsTaboo("N");
				sportsList.add(sportS);
				
				//禁忌项
				sportS=new Sports();
				sportS.setName("篮球");
				sportS.setRecommendType(null);
				sportS.setIsRecommended("N");
				sportS.setIsTaboo("Y");
				sportsList.add(sportS);
				
				sportS=new Sports();
				sportS.setName("足球");
				sportS.setRecommendType(null);
				sportS.setIsRecommended("N");
				sportS.setIsTaboo("Y");
				sportsList.add(sportS);
			}
			// From 60 to 80, 快步走 replaces 慢跑, and 跳绳 and 快跑 join the taboos.
			if(age>=60&&age<=80){
				sportS=new Sports();
				sportS.setName("快步走");
				sportS.setRecommendType("轻松");
				sportS.setIsRecommended("Y");
				sportS.setIsTaboo("N");
				sportsList.add(sportS);
				
				sportS=new Sports();
				sportS.setName("骑自行车");
				sportS.setRecommendType("轻松");
				sportS.setIsRecommended("Y");
				sportS.setIsTaboo("N");
				sportsList.add(sportS);
				
				sportS=new Sports();
				sportS.setName("游泳");
				sportS.setRecommendType("轻松");
				sportS.setIsRecommended("Y");
				sportS.setIsTaboo("N");
				sportsList.add(sportS);
				
				//禁忌项
				sportS=new Sports();
				sportS.setName("篮球");
				sportS.setRecommendType(null);
				sportS.setIsRecommended("N");
				sportS.setIsTaboo("Y");
				sportsList.add(sportS);
				
				sportS=new Sports();
				sportS.setName("足球");
				sportS.setRecommendType(null);
				sportS.setIsRecommended("N");
				sportS.setIsTaboo("Y");
				sportsList.add(sportS);
				
				sportS=new Sports();
				sportS.setName("跳绳");
				sportS.setRecommendType(null);
				sportS.setIsRecommended("N");
				sportS.setIsTaboo("Y");
				sportsList.add(sportS);
				
				sportS=new Sports();
				sportS.setName("快跑");
				sportS.setRecommendType(null);
				sportS.setIsRecommended("N");
				sportS.setIsTaboo("Y");
				sportsList.add(sportS);
			}
			// Over 80 every recommended row is 轻松; disposeDurationPerType still times 间歇走 per
			// listed intensity, independently of this recommend type.
			if(age>80){
				sportS=new Sports();
				sportS.setName("间歇走");
				sportS.setRecommendType("轻松");
				sportS.setIsRecommended("Y");
				sportS.setIsTaboo("N");
				sportsList.add(sportS);
				
				sportS=new Sports();
				sportS.setName("太极拳");
				sportS.setRecommendType("轻松");
				sportS.setIsRecommended("Y");
				sportS.setIsTaboo("N");
				sportsList.add(sportS);
				
				sportS=new Sports();
				sportS.setName("气功");
				sportS.setRecommendType("轻松");
				sportS.setIsRecommended("Y");
				sportS.setIsTaboo("N");
				sportsList.add(sportS);
				
				//禁忌项
				sportS=new Sports();
				sportS.setName("篮球");
				sportS.setRecommendType(null);
				sportS.setIsRecommended("N");
				sportS.setIsTaboo("Y");
				sportsList.add(sportS);
				
				sportS=new Sports();
				sportS.setName("足球");
				sportS.setRecommendType(null);
				sportS.setIsRecommended("N");
				sportS.setIsTaboo("Y");
				sportsList.add(sportS);
				
				sportS=new Sports();
				sportS.setName("跳绳");
				sportS.setRecommendType(null);
				sportS.setIsRecommended("N");
				sportS.setIsTaboo("Y");
				sportsList.add(sportS);
				
				sportS=new Sports();
				sportS.setName("快跑");
				sportS.setRecommendType(null);
				sportS.setIsRecommended("N");
				sportS.setIsTaboo("Y");
				sportsList.add(sportS);
				
				sportS=new Sports();
				sportS.setName("举重");
				sportS.setRecommendType(null);
				sportS.setIsRecommended("N");
				sportS.setIsTaboo("Y");
				sportsList.add(sportS);
			}
		}
		return sportsList;
	}
	
	/**
	 * Each builder runs twice here, once for the size and once for the names. A null table would
	 * throw at size(), so this is only called after getSportsDetail's null check. Positions follow
	 * builder order with empty builders skipped, so an index does not identify a condition; only
	 * the number of inner lists matters to the caller.
	 */
	private ArrayList<ArrayList<String>> getRecommendedNamesList(){
		ArrayList<ArrayList<String>> recommendedNamesList=new ArrayList<ArrayList<String>>();
		if(gxbSportsList().size()>0){
			recommendedNamesList.add(getRecommendedNames(gxbSportsList()));
		}
		if(tnbzSportsList().size()>0){
			recommendedNamesList.add(getRecommendedNames(tnbzSportsList()));
		}
		if(tnbsbSportsList().size()>0){
			recommendedNamesList.add(getRecommendedNames(tnbsbSportsList()));
		}
		if(gzssSportsList().size()>0){
			recommendedNamesList.add(getRecommendedNames(gzssSportsList()));
		}
		if(tnbybSportsList().size()>0){
			recommendedNamesList.add(getRecommendedNames(tnbybSportsList()));
		}
		if(gnsSportsList().size()>0){
			recommendedNamesList.add(getRecommendedNames(gnsSportsList()));
		}
		if(gxySportsList().size()>0){
			recommendedNamesList.add(getRecommendedNames(gxySportsList()));
		}
		if(nxgbSportsList().size()>0){
			recommendedNamesList.add(getRecommendedNames(nxgbSportsList()));
		}
		return recommendedNamesList;
	}
	
	/**
	 * Same shape as getRecommendedNamesList but with taboo names; the caller only asks whether any
	 * inner list contains a name, so skipped positions do not matter.
	 */
	private ArrayList<ArrayList<String>> getTabooNamesList(){
		ArrayList<ArrayList<String>> tabooNamesList=new ArrayList<ArrayList<String>>();
		if(gxbSportsList().size()>0){
			tabooNamesList.add(getTabooNames(gxbSportsList()));
		}
		if(tnbzSportsList().size()>0){
			tabooNamesList.add(getTabooNames(tnbzSportsList()));
		}
		if(tnbsbSportsList().size()>0){
			tabooNamesList.add(getTabooNames(tnbsbSportsList()));
		}
		if(gzssSportsList().size()>0){
			tabooNamesList.add(getTabooNames(gzssSportsList()));
		}
		if(tnbybSportsList().size()>0){
			tabooNamesList.add(getTabooNames(tnbybSportsList()));
		}
		if(gnsSportsList().size()>0){
			tabooNamesList.add(getTabooNames(gnsSportsList()));
		}
		if(gxySportsList().size()>0){
			tabooNamesList.add(getTabooNames(gxySportsList()));
		}
		if(nxgbSportsList().size()>0){
			tabooNamesList.add(getTabooNames(nxgbSportsList()));
		}
		return tabooNamesList;
	}
	
	/**
	 * Keeps, in table order and with repeats, the names whose isRecommended is exactly "Y"; a null
	 * or "N" flag counts as not recommended.
	 */
	private ArrayList<String> getRecommendedNames(ArrayList<Sports> disSportS){
		ArrayList<String> recommendedNames=new ArrayList<String>();
		for (int i = 0; i < disSportS.size(); i++) {
			if("Y".equals(disSportS.get(i).getIsRecommended())){
				recommendedNames.add(disSportS.get(i).getName());
			}
		}
		return recommendedNames;
	}
	
	/**
	 * Applies the same filter to isTaboo. No row built in this class is flagged both ways, so a
	 * name's taboo and recommended status within one table never conflict.
	 */
	private ArrayList<String> getTabooNames(ArrayList<Sports> disSportS){
		ArrayList<String> TabooNames=new ArrayList<String>();
		for (int i = 0; i < disSportS.size(); i++) {
			if("Y".equals(disSportS.get(i).getIsTaboo())){
				TabooNames.add(disSportS.get(i).getName());
			}
		}
		return TabooNames;
	}
	/**
	 * Extends the base class's set with three indicator codes. The first two, labelled by their
	 * comments, are the codes judgeByStandard reads from history, and the HashSet drops any code
	 * the base set already contains.
	 */
	@Override
	public Set<String> getHistoryParams() {
		Set<String> set = new HashSet<String>();
		set.add("AI-00000382"); // 收缩压
		set.add("AI-00000383"); // 舒张压
		set.add("AI-00000079");

		// The base codes are merged after the three above; order does not matter in a HashSet.
		set.addAll(super.getHistoryParams());
		return set;
	}

	/**
	 * Returns null for the start of the history window; getEndDateHistory below does the same for
	 * the end.
	 */
	@Override
	public String getStartDateHistory() {
		return null;
	}

	@Override
	public String getEndDateHistory() {
		return null;
	}
	
	/**
	 * Returns true only when history for iCode exists and is non-empty, and its first entry after
	 * sorting with BaseLogic.CustArchiveValueOldSorter grades exactly to condition. A missing
	 * history map, a missing code or an empty list gives false.
	 */
	private boolean judgeByStandard(String condition, String iCode,
			BaseIndicatorStandard stander) {
		boolean result = false;
		// The latest values are never read here, so a code with only a latest value and no history
		// always yields false.
		if (this.getItemValueHistory() != null) {
			List<CustArchiveValueOld> hls = this
					.getItemValueHistory().get(iCode);
			if (hls != null && hls.size() != 0) {
				// Collections.sort reorders hls in place, so the order of the list object obtained
				// from the map changes as a side effect.
				Collections.sort(hls, new BaseLogic.CustArchiveValueOldSorter());
				// getRelust receives that entry's raw value, and condition.equals is used so that
				// a null grade yields false rather than throwing.
				String result_history = stander.getRelust(hls.get(0).getValue());
				result = condition.equals(result_history);
			}
		}
		return result;
	}
	
	/**
	 * Creates nine new instances on each call; none of them is shared with the classifier objects
	 * the builders create for themselves.
	 */
	@Override
	public ILogic[] getLogicForParams() {
		return new ILogic[] { 
				new Gxb(),//冠心病
				new Tnbz(),//糖尿病足
				new Tnbsb(),//糖尿病肾病
				new Gzss(),//骨质疏松
				new Tnbyb(),//糖尿病眼底
				new Gns(),//痛风 
				new Gxy_DJ(),//高血压
				new Xgn(),
				new SBPIndicatorStandard(),//收缩压
		};
		
	}
	
}
