/*
 * Turns a list of health-status disease entries into warning notices with a title and a content
 * text. getContent stores the list in a field and then makes two passes over it. The first pass
 * handles risk entries, whose names end in "风险", and builds their text from risk factors. The
 * second pass handles entries for diseases already under management and builds their text from the
 * matching disease-logic object. Both passes get their disease-logic and RiskFactorUtils instances
 * through the inherited getBaseLogic and read each disease object's getManagerDiseases array.
 * getReason filters those arrays against given names, and getRiskMerge joins lists with "、".
 */
package com.pellator.tygj.utilLogic.notice;

import android.text.TextUtils;

import com.pellator.tygj.bean.WarningNotice;
import com.pellator.tygj.utilLogic.BaseFastLogic;
import com.pellator.tygj.utilLogic.ILogic;
import com.pellator.tygj.utilLogic.disease.BaseDisease;
import com.pellator.tygj.utilLogic.disease.Bm;
import com.pellator.tygj.utilLogic.disease.BmFxJT;
import com.pellator.tygj.utilLogic.disease.Fx;
import com.pellator.tygj.utilLogic.disease.Gns;
import com.pellator.tygj.utilLogic.disease.Gxb;
import com.pellator.tygj.utilLogic.disease.Gxzfx;
import com.pellator.tygj.utilLogic.disease.Gzss;
import com.pellator.tygj.utilLogic.disease.Mssjy;
import com.pellator.tygj.utilLogic.disease.Nxgb;
import com.pellator.tygj.utilLogic.disease.Sm;
import com.pellator.tygj.utilLogic.disease.Tnb;
import com.pellator.tygj.utilLogic.disease.Tnbsb;
import com.pellator.tygj.utilLogic.disease.Tnbyb;
import com.pellator.tygj.utilLogic.disease.Tnbz;
import com.pellator.tygj.utilLogic.disease.Txbgas;
import com.pellator.tygj.utilLogic.disease.Tz;
import com.pellator.tygj.utilLogic.disease.Xhxky;
import com.pellator.tygj.utilLogic.disease.Xz;
import com.pellator.tygj.utilLogic.disease.Yw;
import com.pellator.tygj.utilLogic.healthStatus.HealthStatusBean;
import com.pellator.tygj.utilLogic.riskFactor.RiskFactorUtils;
import com.pellator.tygj.utilLogic.standard.HCYIndicatorStandard;
import com.pellator.tygj.utilLogic.standard.HSCRPIndicatorStandard;

import java.util.ArrayList;
import java.util.List;

public class NichijouContentUtil extends BaseFastLogic implements
		NichijouInterface {
	/**
	 * Entries passed to the latest getContent call. Both private builders read this field instead
	 * of taking a parameter, so it must be set before they run. One instance therefore holds the
	 * state of a single call at a time.
	 */
	private List<HealthStatusBean.DiseaseEntity> diseaseList;

	/**
	 * 设置需要依赖的逻辑类
	 */
	@Override
	public ILogic[] getLogicForParams() {
		// Every class that this file later fetches through getBaseLogic appears in this array:
		// RiskFactorUtils and the disease classes Gxb, Nxgb, Tnbyb, Tnbsb, Tnbz, Gzss, Tnb, Gns,
		// Mssjy, Bm, Fx, Sm, BmFxJT and Xhxky. Keep them here when editing the builders.
		ILogic[] depents = new ILogic[] { //
		
		new RiskFactorUtils(), //风险因素

				new Gxb(), // 冠心病
				new Nxgb(), // 脑血管病
				new Tnbyb(), // 糖尿病视网膜病变
				new Tnbsb(), // 糖尿病肾病
				new Tnbz(), // 糖尿病足
				new Gzss(), // 骨质疏松
				new Tnb(), // 糖尿病
				new Gns(), // 痛风
				new Gxzfx(),
				new Mssjy(), // 末梢神经炎
				new Xz(),// 血脂
				new Tz(), //体重
				new Yw(), //腰围
				new Txbgas(), // 同型半胱氨酸
				new HCYIndicatorStandard(),//同型半胱氨酸
				new HSCRPIndicatorStandard(),//超敏C反应蛋白
				
				new Bm(), //便秘
				new Fx(), //腹泻
				new Sm(), //失眠
				new BmFxJT(), //便秘腹泻交替
				new Xhxky() //消化性溃疡
				
		};

		return depents;
	}

	/**
	 * 根据疾病列表生成提醒通知
	 */
	@Override
	public List<WarningNotice> getContent(List<HealthStatusBean.DiseaseEntity> diseaseList) {
		// Must come first, because getTitle_Content_0 and getTitle_Content_1 both read the field
		// and take no arguments.
		this.diseaseList = diseaseList;
		List<WarningNotice> list = new ArrayList<WarningNotice>();

		// Risk notices are built and added before managed-disease notices, so within the result
		// all risk notices come first, each group in the order of diseaseList.
		List<String[]> sumList = getTitle_Content_0();
		String title = null;
		String content = null;
		// The builder returns null when diseaseList is null or empty, so this guard lets
		// getContent return an empty list in that case.
		if (sumList != null && sumList.size() > 0) {
			for (int i = 0; i < sumList.size(); i++) {
				title = sumList.get(i)[0];
				content = sumList.get(i)[1];
				WarningNotice amn = new WarningNotice();
				// Negative ids keep the two groups apart. For example, the third risk entry (i =
				// 2) gets -2000 - 2 = -2002, and the first managed entry below gets -3000.
				amn.id = -2000L - i;
				// Every builder branch always sets slot 0, so the title always has the disease or
				// risk label wrapped in this fixed sentence.
				amn.title = "您" + title + "，请尽快了解！";
				// Slot 1 stays null when no marker or manager disease matched, and the notice is
				// still added with a null content.
				amn.content = content;
				amn.skip_target = 0;
				list.add(amn);
			}
		}

		// Second pass: diseases already under management. It uses the same field and the same
		// three-slot array layout as the risk pass.
		List<String[]> sumList_1 = getTitle_Content_1();
		if (sumList_1 != null && sumList_1.size() > 0) {
			for (int i = 0; i < sumList_1.size(); i++) {
				title = sumList_1.get(i)[0];
				content = sumList_1.get(i)[1];
				WarningNotice amn = new WarningNotice();
				// Ids here run -3000, -3001, and so on, in list order, separate from the -2000
				// range of the risk pass.
				amn.id = -3000L - i;
				amn.title = "您有" + title + "，及时掌控疾病详情对您非常重要！";
				amn.content = content;
				amn.skip_target = 0;
				list.add(amn);
			}
		}

		// The result is never null. It is empty when diseaseList is null, empty, or holds no
		// recognised names.
		return list;
	}

	/**
	 * 获得 title ,content 合并 以管理中疾病为主
	 */
	private List<String[]> getTitle_Content_1() {
		// Stays null when there are no entries. getContent's null check relies on this.
		List<String[]> sumList = null;
		if (diseaseList != null && diseaseList.size() != 0) {
			sumList = new ArrayList<String[]>();

			for (int i = 0; i < diseaseList.size(); i++) {
				// Slot 0 is the title label, slot 1 is the message picked from the disease
				// object's manager diseases, and slot 2 is "name,level". getContent reads only
				// slots 0 and 1.
				String[] title_content = new String[3];

				HealthStatusBean.DiseaseEntity disease = diseaseList.get(i);
				String name = disease.getName();
				String level = "";
				// getNowLevel is treated as 1-based, with 0 meaning no level. For example, a
				// levels array of size 3 with nowLevel 2 reads index 1. A nowLevel larger than the
				// array length would throw here.
				if (disease.getLevels() != null
						&& disease.getLevels().length != 0
						&& disease.getNowLevel() > 0) {
					level = disease.getLevels()[disease.getNowLevel() - 1];
				}
				// Each check is a separate if rather than else-if. The name can equal only one
				// literal, so at most one array is added for each entity, and unknown names add
				// nothing.
				if ("冠心病".equals(name)) {
					title_content[0] = "冠心病";
					title_content[2] = name + "," + level;
					String temp = null;

					Gxb gxb = getBaseLogic(Gxb.class);

					// Only the first manager disease is checked in this branch, so a matching name
					// in a later slot is ignored.
					String[] gxb_managerDisease = gxb.getManagerDiseases();
					if (gxb_managerDisease != null
							&& gxb_managerDisease.length > 0) {
						temp = gxb_managerDisease[0];
						// temp is overwritten with the message, so the later checks in this block
						// compare that message and cannot match again. At most one assignment to
						// slot 1 happens.
						if ("冠心病".equals(temp)) {
							temp = "您目前已经进入冠心病这个“危险区”了，心脏健康正受到巨大威胁！";
							title_content[1] = temp;
						}
						if ("心肌缺血".equals(temp)) {
							temp = "心肌缺血说明血管狭窄至少【50%】，继续发展就可能出现心绞痛甚至心肌梗死！";
							title_content[1] = temp;
						}
						if ("心绞痛！".equals(temp) || "心绞痛".equals(temp)) {
							temp = "您曾出现心绞痛，说明血管狭窄超过75%，继续发展很可能出现心肌梗死！";
							title_content[1] = temp;
						}
						if ("心肌梗死！".equals(temp) || "心肌梗死".equals(temp)) {
							temp = "您曾患过心梗，说明血管狭窄超过90%，如果病情复发很可能危及生命！";
							title_content[1] = temp;
						}
						if ("冠心病术后".equals(temp)) {
							temp = "您曾进行过心脏血管手术，如果不严格控制风险因素，心血管很可能会再次堵塞导致心脏意外！";
							title_content[1] = temp;
						}

					}
					// Added even when no manager disease matched, leaving slot 1 null.
					sumList.add(title_content);
				}
				if ("脑血管病".equals(name)) {
					title_content[0] = "脑血管病";
					title_content[2] = name + "," + level;
					String temp = null;

					Nxgb nxgb = getBaseLogic(Nxgb.class);

					String[] nxgb_managerDisease = nxgb.getManagerDiseases();
					if (nxgb_managerDisease != null
							&& nxgb_managerDisease.length > 0) {
						// Every manager disease is checked, and a later match overwrites slot 1.
						// For example, {"脑动脉硬化","脑梗塞"} ends with the "脑梗塞" message, so the last
						// matching element wins.
						for (int y = 0; y < nxgb_managerDisease.length; y++) {
							temp = nxgb_managerDisease[y];
							if ("脑动脉硬化".equals(temp)) {
								temp = "您有脑动脉硬化，如果不尽快保护血管、改善脑供血，脑梗塞会早早的到来！";
								title_content[1] = temp;
							}
							if ("短暂性脑缺血发作".equals(temp)
									|| "短暂性脑缺血发作！".equals(temp)) {
								temp = "您发作过短暂脑缺血，说明脑血管堵塞超过75%，离脑梗塞已经越来越近了！";
								title_content[1] = temp;
							}
							if ("脑供血不足！".equals(temp)
									|| "脑供血不足".equals(temp)) {
								temp = "您有脑供血不足，说明脑血管堵塞50%了,如果不尽快保护脑血管、改善脑供血，脑梗塞会早早的到来！";
								title_content[1] = temp;
							}
							if ("脑出血".equals(temp)) {
								temp = "您曾经出现过脑出血，一定要积极控制血压、血糖、血脂等指标，以免复发！";
								title_content[1] = temp;
							}
							if ("脑梗塞".equals(temp) || "脑梗塞！".equals(temp)) {
								temp = "您曾经患过脑梗塞，一定要积极控制血压、血糖、血脂等指标，以免复发！";
								title_content[1] = temp;
							}
							if ("脑中风后遗症！".equals(temp)
									|| "脑中风后遗症".equals(temp)) {
								temp = "脑中风后遗症严重影响生活质量，康复治疗很重要！";
								title_content[1] = temp;
							}
							if ("脑血管病".equals(temp)) {
								temp = "您有脑血管病，如果不尽快保护血管、改善脑供血，脑梗塞会早早的到来！";
								title_content[1] = temp;
							}
						}

					}
					sumList.add(title_content);
				}
				if ("糖尿病肾病".equals(name)) {
					title_content[0] = "糖尿病肾病";
					title_content[2] = name + "," + level;
					String temp = null;

					Tnbsb tnbsb = getBaseLogic(Tnbsb.class);

					String[] tnbsb_managerDisease = tnbsb.getManagerDiseases();
					if (tnbsb_managerDisease != null
							&& tnbsb_managerDisease.length > 0) {
						// Like the coronary branch, only element 0 decides the message. The stage
						// names accept both the plain form and the form ending in "！".
						temp = tnbsb_managerDisease[0];
						if ("糖尿病肾病".equals(temp)) {
							temp = "您有糖尿病肾病，意味着肾小球已经出现损伤甚至坏死，如果肾功能严重下降就需要透析了！";
							title_content[1] = temp;
						}
						if ("糖尿病肾病3期！".equals(temp) || "糖尿病肾病3期".equals(temp)) {
							temp = "您处于糖尿病肾病3期，是逆转肾病的最后机会！";
							title_content[1] = temp;
						}
						if ("糖尿病肾病4期！".equals(temp) || "糖尿病肾病4期".equals(temp)) {
							temp = "您处于糖尿病肾病4期，虽然错过了治疗的黄金时期，但及时治疗，还是能减少肾小球的继续凋亡，推迟肾病晚期的到来、避免过早透析！";
							title_content[1] = temp;
						}
						if ("糖尿病肾病5期！".equals(temp) || "糖尿病肾病5期".equals(temp)) {
							temp = "您处于糖尿病肾病5期，一定要保护“健存”的肾小球，避免进入极重度高！";
							title_content[1] = temp;
						}
					}
					sumList.add(title_content);
				}
				if ("视网膜病变".equals(name)) {
					// The incoming name "视网膜病变" is shown under the longer title "糖尿病视网膜病变", while
					// slot 2 keeps the original name.
					title_content[0] = "糖尿病视网膜病变";
					title_content[2] = name + "," + level;
					String temp = null;

					Tnbyb tnbyb = getBaseLogic(Tnbyb.class);

					String[] tnbyb_managerDisease = tnbyb.getManagerDiseases();
					if (tnbyb_managerDisease != null
							&& tnbyb_managerDisease.length > 0) {
						// Loops over all manager diseases, so when several eye conditions are
						// present, the last matching one in array order sets slot 1.
						for (int y = 0; y < tnbyb_managerDisease.length; y++) {
							temp = tnbyb_managerDisease[y];
							if ("视网膜病变".equals(temp)) {
								temp = "您有糖尿病视网膜病变，视网膜微血管堵的越严重，疾病进展的就越快！";
								title_content[1] = temp;
							}
							if ("视网膜病变1期！".equals(temp)
									|| "视网膜病变1期".equals(temp)) {
								temp = "您处于视网膜病变1期，虽然症状不明显，但已经有视网膜微血管损伤，如果治疗不及时就会加快发展，甚至影响视力！";
								title_content[1] = temp;
							}
							if ("视网膜病变2期！".equals(temp)
									|| "视网膜病变2期".equals(temp)) {
								temp = "您处于视网膜病变2期，虽然症状不明显，但部分视网膜微血管已经闭塞！治疗不及时还是会迅速发展，甚至影响视力！";
								title_content[1] = temp;
							}
							if ("视网膜病变3期！".equals(temp)
									|| "视网膜病变3期".equals(temp)) {
								temp = "您处于视网膜病变3期，视网膜微血管损伤较重，是逆转的最后机会，如果再向前一步就会出现新生血管等永久性的病变，使视力迅速下降，进入失明的倒计时！";
								title_content[1] = temp;
							}
							if ("视网膜病变4期！".equals(temp)
									|| "视网膜病变4期".equals(temp)) {
								temp = "您处于视网膜病变4期，由于微血管严重堵塞，所以出现了脆弱的新生血管，随时都可能大量出血，严重影响视力、加速失明！";
								title_content[1] = temp;
							}
							if ("视网膜病变5期！".equals(temp)
									|| "视网膜病变5期".equals(temp)) {
								temp = "您处于视网膜病变5期，由于视网膜产生很多新生血管，所以随时都有大量出血，再向前发展就有失明的危险！";
								title_content[1] = temp;
							}
							if ("白内障".equals(temp)) {
								temp = "您有白内障，眼睛里面的晶状体出现了浑浊，像蒙上了一层“白膜”，如果不积极治疗会有失明的危险！";
								title_content[1] = temp;
							}
							if ("黄斑变性".equals(temp)) {
								temp = "您存在黄斑变性，黄斑是眼睛里面感光最敏感的部位，被称为“眼底的心脏”，一旦出现损伤很难恢复，会对视力有严重影响。";
								title_content[1] = temp;
							}
							if ("青光眼".equals(temp)) {
								temp = "您有青光眼，眼压升高会压迫视神经，可能会导致视力严重下降甚至失明！";
								title_content[1] = temp;
							}

						}

					}
					sumList.add(title_content);
				}
				if ("糖尿病足".equals(name)) {
					title_content[0] = "糖尿病足";
					title_content[2] = name + "," + level;
					String temp = null;

					Tnbz tnbz = getBaseLogic(Tnbz.class);

					String[] tnbz_managerDisease = tnbz.getManagerDiseases();
					if (tnbz_managerDisease != null
							&& tnbz_managerDisease.length > 0) {
						for (int y = 0; y < tnbz_managerDisease.length; y++) {
							temp = tnbz_managerDisease[y];
							if ("糖尿病足".equals(temp)) {
								temp = "您有糖尿病足，双脚已经出现了严重的“营养不良”，修复能力明显下降，万一护理不当就可能有溃疡，甚至截肢的危险！";
								title_content[1] = temp;
							}
							// The graded foot names are compared only in their "！" form, while the
							// ungraded "糖尿病足" is compared plain.
							if ("糖尿病足0级！".equals(temp)) {
								temp = "您目前处于糖尿病足0级，双脚已经出现了严重的“营养不良”，修复能力明显下降，万一护理不当就可能有溃疡，甚至截肢的危险！";
								title_content[1] = temp;
							}
							if ("糖尿病足1级！".equals(temp)) {
								temp = "您目前处于糖尿病足1级，脚上已经出现了伤口，且修复能力明显下降，如果护理不当可能有溃疡的危险！";
								title_content[1] = temp;
							}
							if ("糖尿病足2级！".equals(temp)) {
								temp = "您目前处于糖尿病足2级，脚上的伤口已经出现感染，且修复能力明显下降，如果处理不当甚至可能有截肢的危险！";
								title_content[1] = temp;
							}
							if ("糖尿病足3级！".equals(temp)) {
								temp = "您目前处于糖尿病足3级，脚上的伤口已经出现严重感染，且修复能力明显下降，如果处理不当甚至可能有截肢的危险！";
								title_content[1] = temp;
							}
							if ("糖尿病足4级！".equals(temp)) {
								temp = "您目前处于糖尿病足4级，脚部已经出现坏疽，很可能有截肢的危险！";
								title_content[1] = temp;
							}
							if ("糖尿病足5级！".equals(temp)) {
								temp = "您目前处于糖尿病足5级，脚部已经出现坏疽，需要截肢才能保全生命！";
								title_content[1] = temp;
							}
						}

					}
					sumList.add(title_content);
				}
				if ("末梢神经炎".equals(name)) {
					title_content[0] = "末梢神经炎";
					title_content[2] = name + "," + level;
					String temp = null;

					Mssjy mssjy = getBaseLogic(Mssjy.class);

					String[] mssjy_managerDisease = mssjy
							.getManagerDiseases();
					if (mssjy_managerDisease != null
							&& mssjy_managerDisease.length > 0) {
						for (int y = 0; y < mssjy_managerDisease.length; y++) {
							temp = mssjy_managerDisease[y];
							if ("末梢神经炎！".equals(temp) || "末梢神经炎".equals(temp)) {
								temp = "您有末梢神经炎，神经就像身体的“哨兵”，能第一时间发现危险，现在却变得“耳聋眼花”，让身体时刻处于危险中，容易受伤而不自知。";
								title_content[1] = temp;
							}
						}

					}
					sumList.add(title_content);
				}
				if ("糖尿病".equals(name)) {
					title_content[0] = "糖尿病";
					title_content[2] = name + "," + level;
					String temp = null;

					Tnb tnb = getBaseLogic(Tnb.class);

					String[] tnb_managerDisease = tnb.getManagerDiseases();
					if (tnb_managerDisease != null
							&& tnb_managerDisease.length > 0) {
						// Only element 0 is read. "2型糖尿病" and "糖尿病！" share one message, and any
						// other value leaves slot 1 null.
						temp = tnb_managerDisease[0];
						if ("1型糖尿病".equals(temp)) {
							temp = "您有1型糖尿病，胰岛因为“毁灭性”的免疫攻击而功能不在，不仅血糖波动大，而且容易酮症酸中毒，容易患眼病、肾病等微循环病变！";
							title_content[1] = temp;
						}
						if ("2型糖尿病".equals(temp) || "糖尿病！".equals(temp)) {
							temp = "您有2型糖尿病，如果不及时、有效地治疗，胰岛功能就会进一步下降，高血糖“同祖同宗”的高血压、高血脂、高尿酸等也会陆续“驾到”，形成更可怕的“合力”诱发大、小血管损伤，导致各种糖尿病并发症。";
							title_content[1] = temp;
						}

					}
					sumList.add(title_content);
				}
				if ("痛风".equals(name)) {
					title_content[0] = "痛风";
					title_content[2] = name + "," + level;
					String temp = null;

					Gns gns = getBaseLogic(Gns.class);

					String[] gns_managerDisease = gns.getManagerDiseases();
					if (gns_managerDisease != null
							&& gns_managerDisease.length > 0) {
						// When several uric-acid states are listed, the last one in array order
						// decides the message. "高尿酸" and "尿酸重度升高！" produce the same text.
						for (int y = 0; y < gns_managerDisease.length; y++) {
							temp = gns_managerDisease[y];
							if ("痛风发作期".equals(temp)) {
								temp = "您出现了痛风，不仅疼痛难忍，心血管、肾脏等部位也饱受摧残！";
								title_content[1] = temp;
							}
							if ("痛风缓解期".equals(temp)) {
								temp = "您已经发作过痛风，高尿酸会让痛风发作得越来越勤，心血管、肾脏、关节等部位也饱受摧残！";
								title_content[1] = temp;
							}
							if ("高尿酸".equals(temp)) {
								temp = "您有尿酸高的问题，虽然暂时没有明显症状，但随着尿酸结晶析出，关节、肾脏可能受损，甚至会出现痛风发作！";
								title_content[1] = temp;
							}
							if ("尿酸重度升高！".equals(temp)) {
								temp = "您有尿酸高的问题，虽然暂时没有明显症状，但随着尿酸结晶析出，关节、肾脏可能受损，甚至会出现痛风发作！";
								title_content[1] = temp;
							}
							if ("尿酸中度升高！".equals(temp)) {
								temp = "您尿酸中度高，虽然暂时没有明显症状，但随着尿酸结晶析出，关节、肾脏可能受损，甚至会出现痛风发作！";
								title_content[1] = temp;
							}
							if ("尿酸轻度升高！".equals(temp)) {
								temp = "您尿酸轻度高，虽然暂时没有明显症状，但尿酸也可能析出结晶，甚至会出现痛风发作！";
								title_content[1] = temp;
							}
						}

					}
					sumList.add(title_content);
				}
				if ("便秘".equals(name)) {
					title_content[0] = "便秘";
					title_content[2] = name + "," + level;
					String temp = null;

					Bm bm = getBaseLogic(Bm.class);

					String[] bm_managerDisease = bm.getManagerDiseases();
					if (bm_managerDisease != null
							&& bm_managerDisease.length > 0) {
						for (int y = 0; y < bm_managerDisease.length; y++) {
							temp = bm_managerDisease[y];
							if ("便秘".equals(temp)) {
								temp = "您一直被便秘困扰，便秘会让毒素大量堆积在体内，影响肠道健康，还会增加心脑血管意外风险。";
								title_content[1] = temp;
							}
						}

					}
					sumList.add(title_content);
				}
				if ("腹泻".equals(name)) {
					title_content[0] = "腹泻";
					title_content[2] = name + "," + level;
					String temp = null;

					Fx fx = getBaseLogic(Fx.class);

					String[] fx_managerDisease = fx.getManagerDiseases();
					if (fx_managerDisease != null
							&& fx_managerDisease.length > 0) {
						for (int y = 0; y < fx_managerDisease.length; y++) {
							temp = fx_managerDisease[y];
							if ("腹泻".equals(temp)) {
								temp = "您一直被腹泻困扰，腹泻会影响营养吸收，让肠道屏障更加脆弱，增加肠道疾病、自身免疫性疾病的风险。";
								title_content[1] = temp;
							}
						}

					}
					sumList.add(title_content);
				}
				if ("失眠".equals(name)) {
					title_content[0] = "失眠";
					title_content[2] = name + "," + level;
					String temp = null;

					Sm sm = getBaseLogic(Sm.class);

					String[] sm_managerDisease = sm.getManagerDiseases();
					if (sm_managerDisease != null
							&& sm_managerDisease.length > 0) {
						for (int y = 0; y < sm_managerDisease.length; y++) {
							temp = sm_managerDisease[y];
							if ("失眠".equals(temp)) {
								temp = "您一直被失眠困扰，失眠不只让人第二天昏昏欲睡、没精打采，还会让血糖更“失控”。";
								title_content[1] = temp;
							}
						}

					}
					sumList.add(title_content);
				}
				if ("便秘腹泻交替".equals(name)) {
					title_content[0] = "便秘腹泻交替";
					title_content[2] = name + "," + level;
					String temp = null;

					BmFxJT bmFxJT = getBaseLogic(BmFxJT.class);

					String[] bmfxjt_managerDisease = bmFxJT
							.getManagerDiseases();
					if (bmfxjt_managerDisease != null
							&& bmfxjt_managerDisease.length > 0) {
						for (int y = 0; y < bmfxjt_managerDisease.length; y++) {
							temp = bmfxjt_managerDisease[y];
							if ("便秘腹泻交替".equals(temp) || "便秘腹泻交替！".equals(temp)) {
								temp = "您一直被便秘腹泻交替困扰，营养吸收差，肠道屏障也受到破坏，会加重糖尿病，增加肠道疾病、自身免疫性疾病的风险。";
								title_content[1] = temp;
							}
						}

					}
					sumList.add(title_content);
				}
				if ("骨质疏松".equals(name)) {
					title_content[0] = "骨质疏松";
					title_content[2] = name + "," + level;
					String temp = null;

					Gzss gzss = getBaseLogic(Gzss.class);

					String[] gzss_managerDisease = gzss.getManagerDiseases();
					if (gzss_managerDisease != null
							&& gzss_managerDisease.length > 0) {
						for (int y = 0; y < gzss_managerDisease.length; y++) {
							temp = gzss_managerDisease[y];
							// Four spellings, with and without "严重" and "！", all map to one
							// message. Only "骨量减少" in either form gets a separate text.
							if ("骨质疏松".equals(temp) || "骨质疏松！".equals(temp) || "严重骨质疏松！".equals(temp)
									|| "严重骨质疏松".equals(temp)) {
								temp = "您的骨质疏松可能会带来腰背疼痛、身高缩短、驼背等问题，使生活质量受到不少影响，随着骨质流失，骨折风险会越来越高！";
								title_content[1] = temp;
							}
							if ("骨量减少！".equals(temp) || "骨量减少".equals(temp)) {
								temp = "您已经出现了骨量减少，随着骨质合成的速度变慢，骨质流失加快，让骨骼逐渐变成“危楼”，骨折风险会越来越高！";
								title_content[1] = temp;
							}
						}

					}
					sumList.add(title_content);
				}
				if ("消化性溃疡".equals(name)) {
					title_content[0] = "消化性溃疡";
					title_content[2] = name + "," + level;
					String temp = null;

					Xhxky xhxky = getBaseLogic(Xhxky.class);

					String[] xhxky_managerDisease = xhxky
							.getManagerDiseases();
					if (xhxky_managerDisease != null
							&& xhxky_managerDisease.length > 0) {
						for (int y = 0; y < xhxky_managerDisease.length; y++) {
							temp = xhxky_managerDisease[y];
							// The plain name and both "！" variants, with and without the
							// bacterium, share one message.
							if ("消化性溃疡".equals(temp) || "消化性溃疡有幽门螺旋杆菌！".equals(temp)
									|| "消化性溃疡无幽门螺旋杆菌！".equals(temp)) {
								temp = "您有消化性溃疡，胃肠的“自残”行为会引起胃痛、胃肠出血，同时胃穿孔、胃癌的风险也会明显升高！";
								title_content[1] = temp;
							}
						}
					}
					sumList.add(title_content);
				}
			}
		}
		// Null when diseaseList is null or empty. Otherwise a list, possibly empty, with one array
		// per recognised entity.
		return sumList;
	}

	/**
	 * 获得 title ,content 合并 以风险因素为主
	 */
	private List<String[]> getTitle_Content_0() {
		// Created up front but replaced by null in the else branch, so callers see null rather
		// than an empty list when there is no input.
		List<String[]> sum_list = new ArrayList<String[]>();

		if (diseaseList != null && diseaseList.size() != 0) {
			String risk_str = null;

			for (int i = 0; i < diseaseList.size(); i++) {
				HealthStatusBean.DiseaseEntity disease = diseaseList.get(i);
				String name = disease.getName();
				String level = "";
				if (disease.getLevels() != null
						&& disease.getLevels().length != 0
						&& disease.getNowLevel() > 0) {
					// Same 1-based level lookup as in the managed-disease builder. The level is
					// appended to most risk titles, for example "冠心病风险" followed by the level
					// text.
					level = disease.getLevels()[disease.getNowLevel() - 1];
				}

				String[] title_content_arr = null;
				String title = null;
				String content = null;

				// Each risk branch follows one pattern. getReason checks the disease object for
				// its high-risk markers. A related disease object may raise the wording.
				// RiskFactorUtils supplies the factors behind each matched marker, joined into one
				// text.
				if ("冠心病风险".equals(name)) {
					title_content_arr = new String[3];
					title = "冠心病风险" + level;

					title_content_arr[0] = title;
					title_content_arr[2] = name + "," + level;

					// Slot 1 is filled only when the Gxb manager diseases contain one of these two
					// markers. Otherwise the array is still added with slot 1 null.
					List<String> gxb_fx = getReason(
							Gxb.class, "冠心病高危", "冠心病？");
					if (gxb_fx != null && gxb_fx.size() > 0) {

						// Existing cerebrovascular conditions found in Nxgb select the stronger
						// "极高" wording below and are listed as the reason.
						List<String> nxbg_disease = getReason(
								Nxgb.class, "脑血管病", "脑动脉硬化","脑供血不足！","脑供血不足","短暂性脑缺血发作！","短暂性脑缺血发作/脑梗塞！","脑梗塞","脑出血","脑中风后遗症！","脑中风后遗症");

						risk_str = "";
						// One factor lookup per matched marker, with each merged result prefixed
						// by "、". An empty merge still adds its separator here, so merges "A", ""
						// and "B" give "、A、、B" before the strip.
						for (int y = 0; y < gxb_fx.size(); y++) {
							List<String> risk_list = getBaseLogic(
									RiskFactorUtils.class).getRiskFator(
									gxb_fx.get(y), null);
							risk_str += "、" + getRiskMerge(risk_list);
						}
						if (!TextUtils.isEmpty(risk_str)) {
							// Drops only the first character, the leading separator. For example,
							// "、高血压、吸烟" becomes "高血压、吸烟".
							risk_str = risk_str.substring(1);
						}

						// A related condition produces "极高" plus the condition list. Otherwise the
						// "较高" text lists only the risk factors.
						if (nxbg_disease != null && nxbg_disease.size() > 0) {
							content = "您患冠心病的风险极高！" + "原因：您有"
									+ getRiskMerge(nxbg_disease) + ",且存在以下危险因素："
									+ risk_str + "\n" + "如果不注意预防，会明显加快冠心病到来的脚步！\n这些文章可以帮您初步了解【冠心病】危险因素和预防方法";
						} else {
							content = "您患冠心病的风险较高！" + "原因：" + "存在以下危险因素："
									+ risk_str + "\n" + "如果不注意预防，会明显加快冠心病到来的脚步！\n这些文章可以帮您初步了解【冠心病】危险因素和预防方法";
						}
						title_content_arr[1] = content;
					}

					// Added whether or not a marker matched, so a risk entry always yields a
					// notice even with null content.
					sum_list.add(title_content_arr);

				}
				if ("脑血管病风险".equals(name)) {
					title_content_arr = new String[3];
					title = "脑血管病风险" + level;

					title_content_arr[0] = title;
					title_content_arr[2] = name + "," + level;

					List<String> nxgb_fx = getReason(
							Nxgb.class, "脑血管病高危", "脑血管病？");
					if (nxgb_fx != null && nxgb_fx.size() > 0) {

						List<String> gxb_disease = getReason(Gxb.class,
								"冠心病","心肌缺血","心绞痛！","心绞痛","心肌梗死！","心肌梗死","冠心病术后");

						risk_str = "";
						// Unlike the coronary loop, empty merges are skipped, so merges "A", ""
						// and "B" give "A、B" after the strip.
						for (int y = 0; y < nxgb_fx.size(); y++) {
							List<String> risk_list = getBaseLogic(
									RiskFactorUtils.class).getRiskFator(
									nxgb_fx.get(y), null);
							String risk_merge = getRiskMerge(risk_list);
							if (!TextUtils.isEmpty(risk_merge)) {
								risk_str += "、" + risk_merge;
							}
						}
						if (!TextUtils.isEmpty(risk_str)) {
							risk_str = risk_str.substring(1);
						}

						// Existing coronary conditions from Gxb are listed as the reason. Both
						// wordings here say "极高".
						if (gxb_disease != null && gxb_disease.size() > 0) {
							content = "您患脑血管病风险极高！"
									+ "原因：您有"
									+ getRiskMerge(gxb_disease
											)
									+ "，且存在以下危险因素："
									+ risk_str
									+ "\n"
									+ "如果不注意预防，会明显加快脑血管病到来的脚步！\n这些文章可以帮您初步了解【脑血管病】危险因素和预防方法";
						} else {
							content = "您患脑血管病风险极高！" + "原因：" + "存在以下危险因素："
									+ risk_str + "\n" + "如果不注意预防，会明显加快脑血管病到来的脚步！\n这些文章可以帮您初步了解【脑血管病】危险因素和预防方法";
						}
						title_content_arr[1] = content;
					}
					sum_list.add(title_content_arr);

				}
				if ("视网膜病变风险".equals(name)) {
					title_content_arr = new String[3];
					title = "糖尿病视网膜病风险" + level;

					title_content_arr[0] = title;
					title_content_arr[2] = name + "," + level;

					List<String> tnbyb_fx = getReason(Tnbyb.class,
							"视网膜病变高危", "视网膜病变？");
					if (tnbyb_fx != null && tnbyb_fx.size() > 0) {

						// Existing kidney conditions from Tnbsb, including the uremia names,
						// switch the text to the "已经患有" wording.
						List<String> tnbsb_disease = getReason(
								Tnbsb.class, "糖尿病肾病",
								"糖尿病肾病3期！", "糖尿病肾病3期", "糖尿病肾病4期！",
								"糖尿病肾病4期", "糖尿病肾病5期！", "糖尿病肾病5期", "尿毒症！",
								"尿毒症");

						risk_str = "";
						for (int y = 0; y < tnbyb_fx.size(); y++) {
							List<String> risk = getBaseLogic(
									RiskFactorUtils.class).getRiskFator(
									tnbyb_fx.get(y), null);
							risk_str += "、" + getRiskMerge(risk);
						}
						if (!TextUtils.isEmpty(risk_str)) {
							risk_str = risk_str.substring(1);
						}

						if (tnbsb_disease != null && tnbsb_disease.size() > 0) {
							// Only the first match is named. getReason orders matches by its
							// argument list, so the earliest listed kidney stage present wins, not
							// the earliest in the manager array.
							content = "您很可能已经患有糖尿病视网膜病变！" + "原因：您有"
									+ tnbsb_disease.get(0) + "，且存在以下危险因素："
									+ risk_str + "\n"
									+ "如果不尽快保护眼睛，视网膜缺血缺氧，就会逐渐失去珍贵的视力！\n这些文章可以帮您初步了解【糖尿病视网膜病变】危险因素和预防方法";
						} else {
							content = "您患糖尿病视网膜病变的风险较高！" + "原因："
									+ risk_str + "\n"
									+ "如果不尽快保护眼睛，视网膜缺血缺氧，就会逐渐失去珍贵的视力！\n这些文章可以帮您初步了解【糖尿病视网膜病变】危险因素和预防方法";
						}
						title_content_arr[1] = content;
					}
					sum_list.add(title_content_arr);

				}
				if ("糖尿病肾病风险".equals(name)) {
					title_content_arr = new String[3];
					title = "糖尿病肾病风险" + level;

					title_content_arr[0] = title;
					title_content_arr[2] = name + "," + level;

					// Mirrors the retinopathy branch in reverse: kidney risk is raised by
					// retinopathy stages found in Tnbyb, covering stages 1 to 6 in both spellings.
					List<String> tnbsb_fx = getReason(
							Tnbsb.class, "糖尿病肾病高危", "糖尿病肾病？");
					if (tnbsb_fx != null && tnbsb_fx.size() > 0) {

						List<String> tnbyb_disease = getReason(
								Tnbyb.class, "视网膜病变", "视网膜病变1期！",
								"视网膜病变1期", "视网膜病变2期！", "视网膜病变2期", "视网膜病变3期！",
								"视网膜病变3期", "视网膜病变4期！", "视网膜病变4期", "视网膜病变5期！",
								"视网膜病变5期", "视网膜病变6期！", "视网膜病变6期");

						risk_str = "";
						for (int y = 0; y < tnbsb_fx.size(); y++) {
							List<String> risk = getBaseLogic(
									RiskFactorUtils.class).getRiskFator(
									tnbsb_fx.get(y), null);
							risk_str += "、" + getRiskMerge(risk);
						}
						if (!TextUtils.isEmpty(risk_str)) {
							risk_str = risk_str.substring(1);
						}

						if (tnbyb_disease != null && tnbyb_disease.size() > 0) {
							content = "您患糖尿病肾病的风险极高！" + "原因：您有"
									+ getRiskMerge(tnbyb_disease
											)
									+ "，且存在以下危险因素："
									+ risk_str
									+ "\n"
									+ "您有糖尿病视网膜病变，得糖尿病肾病的风险会提高3.51倍，一定要尽快保护肾脏！\n这些文章可以帮您初步了解【糖尿病肾病】危险因素和预防方法";
						} else {
							content = "您患糖尿病肾病的风险较高！" + "原因：" + risk_str
									+ "\n“肾病危机”重在预防，一旦病变严重就回天乏术了！\n这些文章可以帮您初步了解【糖尿病肾病】危险因素和预防方法";
						}

						title_content_arr[1] = content;
					}
					sum_list.add(title_content_arr);

				}
				if ("糖尿病足风险".equals(name)) {
					title_content_arr = new String[3];
					title = "糖尿病足风险" + level;

					title_content_arr[0] = title;
					title_content_arr[2] = name + "," + level;

					// The foot risk has no related-disease check, so its wording is always "较高"
					// once a marker matches.
					List<String> tnbz_fx = getReason(Tnbz.class,
							"糖尿病足高危", "糖尿病足？");
					if (tnbz_fx != null && tnbz_fx.size() > 0) {

						risk_str = "";
						for (int y = 0; y < tnbz_fx.size(); y++) {
							List<String> risk = getBaseLogic(
									RiskFactorUtils.class).getRiskFator(
									tnbz_fx.get(y), null);
							risk_str += "、" + getRiskMerge(risk);
						}
						if (!TextUtils.isEmpty(risk_str)) {
							risk_str = risk_str.substring(1);
						}

						content = "您患糖尿病足的风险较高！" + "原因：" + risk_str
								+ "\n这些因素都会让脚部神经细胞和其他组织“饥寒交迫”，一定要尽快重视起来，打响脚部的“血管争夺战”。这些文章可以帮您初步了解【糖尿病足】危险因素和预防方法";

						title_content_arr[1] = content;
					}
					sum_list.add(title_content_arr);

				}

				if ("骨质疏松风险".equals(name)) {
					title_content_arr = new String[3];
					title = "骨质疏松风险" + level;

					title_content_arr[0] = title;
					title_content_arr[2] = name + "," + level;

					// Like the foot branch, the bone-loss risk uses a single wording and no
					// related-disease lookup.
					List<String> gzss_fx = getReason(
							Gzss.class, "骨质疏松高危", "骨质疏松？");

					if (gzss_fx != null && gzss_fx.size() > 0) {

						risk_str = "";
						for (int y = 0; y < gzss_fx.size(); y++) {
							List<String> risk = getBaseLogic(
									RiskFactorUtils.class).getRiskFator(
									gzss_fx.get(y), null);
							risk_str += "、" + getRiskMerge(risk);
						}
						if (!TextUtils.isEmpty(risk_str)) {
							risk_str = risk_str.substring(1);
						}

						content = "您患骨质疏松的风险较高！" + "原因：" + risk_str
								+ "\n这些因素会损伤骨骼，使骨质合成的速度变慢，骨质流失加快，让骨骼逐渐变成“危楼”！\n这些文章可以帮您初步了解【骨质疏松】危险因素和预防方法";

						title_content_arr[1] = content;
					}

					sum_list.add(title_content_arr);

				}

				if ("痛风风险".equals(name)) {
					title_content_arr = new String[3];
					// Fixed title. The level is not added here, though it is still stored in slot
					// 2.
					title = "痛风风险极高";

					title_content_arr[0] = title;
					title_content_arr[2] = name + "," + level;

					// Only one marker is requested, so at most one factor lookup runs, on element
					// 0.
					List<String> tf_fx = getReason(Gns.class, "痛风？");
					if (tf_fx != null && tf_fx.size() > 0) {

						List<String> risk = getBaseLogic(RiskFactorUtils.class)
								.getRiskFator(tf_fx.get(0), null);
						risk_str = getRiskMerge(risk);

						content = "您极有可能已经患有痛风！因为您尿酸高，且：" + risk_str
								+ "\n这些文章可以帮您初步了解【痛风】危险因素和预防方法";

						title_content_arr[1] = content;
					}
					sum_list.add(title_content_arr);

				}

				if ("青光眼风险".equals(name)) {
					title_content_arr = new String[3];
					title = "青光眼风险" + level;

					title_content_arr[0] = title;
					title_content_arr[2] = name + "," + level;

					// No getReason gate here. The entry is filled only if RiskFactorUtils returns
					// factors for the literal marker. The cataract and macular branches below work
					// the same way.
					List<String> risk = getBaseLogic(RiskFactorUtils.class)
							.getRiskFator("青光眼？", null);
					if (risk != null && risk.size() > 0) {

						risk_str = getRiskMerge(risk);

						content = "您极有可能患有青光眼！原因：" + risk_str
								+ "\n如果不及时诊断治疗，随着眼内压力的升高，视神经会受到压迫造成损伤，而且很难逆转！\n这些文章可以帮您初步了解【青光眼】危险因素和预防方法";

						title_content_arr[1] = content;
					}

					sum_list.add(title_content_arr);

				}

				if ("白内障风险".equals(name)) {
					title_content_arr = new String[3];

					title_content_arr[0] = "白内障风险";
					title_content_arr[2] = name + "" + level;
					List<String> risk = getBaseLogic(RiskFactorUtils.class)
							.getRiskFator("白内障？", null);
					if (risk != null && risk.size() > 0) {

						risk_str = getRiskMerge(risk);
						content = "您极有可能患有白内障！原因：" + risk_str
								+ "\n如果早期可以得到一定的控制，一旦影响了视力就只能通过手术才能得到根治！\n这些文章可以帮您初步了解【白内障】危险因素和预防方法";
						title_content_arr[1] = content;
					}

					sum_list.add(title_content_arr);

				}
				if ("黄斑变性风险".equals(name)) {
					title_content_arr = new String[3];

					title_content_arr[0] = "黄斑变性风险";
					title_content_arr[2] = name + "," + level;
					List<String> risk = getBaseLogic(RiskFactorUtils.class)
							.getRiskFator("黄斑变性？", null);
					if (risk != null && risk.size() > 0) {

						risk_str = getRiskMerge(risk);
						content = "您极有可能患有黄斑变性！原因：" + risk_str
								+ "\n如果不及时诊断治疗，黄斑出现不可逆的损伤，视力会逐渐下降！\n这些文章可以帮您初步了解【黄斑变性】危险因素和预防方法";
						title_content_arr[1] = content;
					}

					sum_list.add(title_content_arr);

				}

				if ("末梢神经炎风险".equals(name)) {
					title_content_arr = new String[3];

					title_content_arr[0] = "末梢神经炎风险";
					// Slot 2 holds a fixed label without the level, and the gate uses Mssjy before
					// the factors are looked up by the same literal.
					title_content_arr[2] = "末梢神经炎风险";

					List<String> mssjy_qgy = getReason(
							Mssjy.class, "末梢神经炎？");
					if (mssjy_qgy != null && mssjy_qgy.size() > 0) {
						List<String> risk = getBaseLogic(RiskFactorUtils.class)
								.getRiskFator("末梢神经炎？", null);
						risk_str = getRiskMerge(risk);

						content = "您极有可能患有末梢神经炎！原因：" + risk_str
								+ "\n如果不尽早保护神经，神经会变得“老眼昏花”，会因为感知不到危险而受伤！\n这些文章可以帮您初步了解【末梢神经炎】危险因素和预防方法";
						title_content_arr[1] = content;
					}

					sum_list.add(title_content_arr);

				}

			}
		} else {
			// Signals "no input" to getContent, which then skips this pass.
			sum_list = null;
		}

		return sum_list;
	}

	/**
	 * 合并集合，以“、”分隔
	 */
	private String getRiskMerge(List<String> risk) {
		// Returns "" for null or empty input. Otherwise the elements are joined in list order with
		// "、".
		String risk_str = "";
		if (risk != null && risk.size() != 0) {

			if (risk != null && risk.size() > 0) {
				for (int i = 0; i < risk.size(); i++) {
					// Each element is prefixed with the separator, so ["高血压","吸烟"] builds
					// "、高血压、吸烟" first.
					risk_str += "、" + risk.get(i);
				}
			}
			if (!TextUtils.isEmpty(risk_str)) {
				// Removing the first character leaves "高血压、吸烟". A null element would show up as
				// the text "null".
				risk_str = risk_str.substring(1);
			}
		}

		return risk_str;
	}

	/**
	 * 根据传入的参数，检查数组内的值是否与clazz类返回的疾病名称列表中的字段匹配
	 * 
	 * @param clazz
	 * @param arr
	 *            疾病名称
	 * @return 返回与clazz类的 疾病名称列表 中相匹配的名称列表
	 */
	private <T extends BaseDisease> List<String> getReason(Class<T> clazz,
			String... arr) {
		// Null only when no names are passed. Every call in this file passes at least one, so
		// callers get a list that may be empty.
		List<String> list = null;
		if (arr != null && arr.length != 0) {
			list = new ArrayList<String>();

			// The result is dereferenced without a check, so the class must resolve to an instance
			// through getBaseLogic.
			BaseDisease baseDisease = getBaseLogic(clazz);
			String[] managerDiseases = baseDisease.getManagerDiseases();
			String disease = null;
			String m_disease = null;
			// If the manager-disease array is null or empty, the list stays empty and the caller's
			// size check skips the branch.
			if (managerDiseases != null && managerDiseases.length > 0) {
				// The outer loop follows the requested names, so the output order follows the
				// arguments. Requested {"A","B"} against manager {"B","A"} gives ["A","B"], and a
				// duplicated manager entry is added twice.
				for (int i = 0; i < arr.length; i++) {
					disease = arr[i];
					for (int j = 0; j < managerDiseases.length; j++) {
						m_disease = managerDiseases[j];
						// Calls equals on the requested name, so requested names must not be null.
						// Manager entries may be null and simply fail to match.
						if (disease.equals(m_disease)) {
							list.add(m_disease);
						}
					}

				}
			}

		}

		return list;
	}
}
