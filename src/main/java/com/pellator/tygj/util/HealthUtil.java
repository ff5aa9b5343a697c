/*
 * Builds display text for groups of health-archive symptoms and merges two disease lists. Each
 * get...Symptom method looks up a fixed set of archive keys in the supplied map and tests the
 * value of each entry. For every match it appends a fixed Chinese label, so the output follows the
 * order of the checks, not the order of the map. Labels are joined with the ideographic comma "、":
 * each label is prefixed with it and the first character is dropped at the end, which yields an
 * empty string when nothing matches. The methods share no state beyond the string constants and
 * can be called in any order; only filtration changes its arguments, copying symptom names from
 * one CurrentDisease list onto the other.
 */
package com.pellator.tygj.util;

import android.text.TextUtils;

import com.pellator.tygj.adapter.CurrentDisease;
import com.pellator.tygj.db.entity.CustArchiveValueOld;

import java.util.List;
import java.util.Map;

/**
 * Holder of static helpers only; nothing here needs an instance.
 */
public class HealthUtil {

	/**
	 * Value an archive entry must hold for a yes/no item to count as present. It is compared with
	 * have.equals(...), so a null value from getValue() fails the test instead of throwing.
	 */
	private static final String have = "Y";
	
	private static final String no = "N";
	
	/**
	 * Every key read here must be present in the map. Map.get returns null for a missing key, and
	 * the chained getValue() call would then throw NullPointerException, while a present entry
	 * whose value is null just counts as absent. The same precondition holds for every symptom
	 * method below.
	 */
	public static String getMianyilidixiaSymptom(Map<String, CustArchiveValueOld> keyValue){
		// Accumulator starts empty; each matched item is added as "、" plus its label.
		String val = "";
		if(have.equals(keyValue.get("AI-00000323").getValue())){
			val = val + "、口腔溃疡";
		}
		if(have.equals(keyValue.get("AI-00000325").getValue())){
			val = val + "、牙周炎/牙龈炎";
		}
		if(have.equals(keyValue.get("AI-00000340").getValue())){
			val = val+"、易感冒";
		}
		if(have.equals(keyValue.get("AI-00000836").getValue())){
			val = val+"、过敏性鼻炎";
		}
		if(have.equals(keyValue.get("AI-00000802").getValue())){
			val = val+"、雾霾天气身体不适";
		}
		if(have.equals(keyValue.get("AI-00000840").getValue())){
			val = val+"、过敏性皮炎";
		}
		if(have.equals(keyValue.get("AI-00000307").getValue())){
			val = val+"、皮肤容易长疖、痈";
		}
		if(have.equals(keyValue.get("AI-00000841").getValue())){
			val = val+"、30岁以后痤疮";
		}
		if(have.equals(keyValue.get("AI-00000306").getValue())){
			val = val+"、伤口不易愈合";
		}
		if(have.equals(keyValue.get("AI-00000321").getValue())){
			val = val+"、经常感到疲劳（乏力）";
		}
		if(have.equals(keyValue.get("AI-00000343").getValue())){
			val = val+"、易泌尿系统感染";
		}
		if(have.equals(keyValue.get("AI-00000320").getValue())){
			val = val+"、肿瘤";
		}
		// The last item needs two conditions at once: its own yes/no key must be "Y" and a second
		// key must hold the code "2". If either fails, the label is dropped.
		if(have.equals(keyValue.get("AI-00000344").getValue())
				&&"2".equals(keyValue.get("AI-00000330").getValue())){
			val = val+"、易患阴道炎";
		}
		// Removes the leading separator. Example: with only the first and third checks matching,
		// val is "、口腔溃疡、易感冒" and becomes "口腔溃疡、易感冒". The emptiness guard matters because
		// substring(1) on an empty string throws StringIndexOutOfBoundsException.
		if(!TextUtils.isEmpty(val)){
			val = val.substring(1);
		}
		return val;
	}
	
	/**
	 * Follows the same pattern: keys are checked in order, matching labels are joined by "、", and
	 * the result is an empty string when none match.
	 */
	public static String getXiaoHuaXingKuiYangSymptom(Map<String, CustArchiveValueOld> keyValue){
		String val = "";
		if(have.equals(keyValue.get("AI-00000266").getValue())){
			val = val+"、反复周期性上腹痛";
		}
		if(have.equals(keyValue.get("AI-00000312").getValue())){
			val = val+"、胃胀";
		}
		if(have.equals(keyValue.get("AI-00001209").getValue())){
			val = val+"、烧心";
		}
		if(have.equals(keyValue.get("AI-00000267").getValue())){
			val = val+"、泛酸、嗳气";
		}
		if(have.equals(keyValue.get("AI-00000261").getValue())){
			val = val+"、恶心";
		}
		if(have.equals(keyValue.get("AI-00000263").getValue())){
			val = val+"、呕吐";
		}
		if(have.equals(keyValue.get("AI-00001210").getValue())){
			val = val+"、呕血";
		}
		if(have.equals(keyValue.get("AI-00001211").getValue())){
			val = val+"、黑便";
		}
		if(!TextUtils.isEmpty(val)){
			val = val.substring(1);
		}
		return val;
	}
	
	/**
	 * Reads a single key, so the result is either that one label or the empty string. The
	 * prefix-and-strip steps keep it in the same shape as the longer methods.
	 */
	public static String getTongfengShenbingSymptom(Map<String, CustArchiveValueOld> keyValue){
		String val = "";
		if(have.equals(keyValue.get("AI-00000434").getValue())){
			val = val+"、浮肿/少尿/蛋白尿";
		}
		if(!TextUtils.isEmpty(val)){
			val = val.substring(1);
		}
		return val;
	}
	
	/**
	 * Single-key variant: returns the one label when the key holds "Y", otherwise "".
	 */
	public static String getTongfengjiejieSymptom(Map<String, CustArchiveValueOld> keyValue){
		String val = "";
		if(have.equals(keyValue.get("AI-00000433").getValue())){
			val = val+"、关节经常疼痛，且疼痛关节已经变形，能触摸到硬结节";
		}
		if(!TextUtils.isEmpty(val)){
			val = val.substring(1);
		}
		return val;
	}
	
	/**
	 * The three items are separate keys, so more than one can be "Y" at once and all their labels
	 * are joined. Nothing here limits the result to a single choice.
	 */
	public static String getTongfengSymptom(Map<String, CustArchiveValueOld> keyValue){
		String val = "";
		if(have.equals(keyValue.get("AI-00000430").getValue())){
			val = val+"、只出现过一次大拇趾疼痛，10天左右自行消失";
		}
		if(have.equals(keyValue.get("AI-00000431").getValue())){
			val = val+"、关节疼痛≥2次，且非疼痛期无关节不适";
		}
		if(have.equals(keyValue.get("AI-00000432").getValue())){
			val = val+"、关节疼痛≥2次，且非疼痛期关节也不舒服";
		}
		if(!TextUtils.isEmpty(val)){
			val = val.substring(1);
		}
		return val;
	}
	
	/**
	 * Reads the same four keys as getGuzhiShuSongSymptom, with the same labels in the same order,
	 * plus one extra key checked first. The two results therefore differ only by that leading
	 * label.
	 */
	public static String getYanZhongGuzhiShuSongSymptom(Map<String, CustArchiveValueOld> keyValue){
		String val = "";
		if(have.equals(keyValue.get("AI-00000414").getValue())){
			val = val+"、未受伤或轻微受伤即发生骨折（脆性骨折）";
		}
		if(have.equals(keyValue.get("AI-00000329").getValue())){
			val = val+"、身高缩短或驼背（比年轻时降低超过3厘米）";
		}
		if(have.equals(keyValue.get("AI-00000412").getValue())){
			val = val+"、腰背或四肢骨骼疼痛";
		}
		if(have.equals(keyValue.get("AI-00000451").getValue())){
			val = val+"、小腿经常抽筋";
		}
		if(have.equals(keyValue.get("AI-00001207").getValue())){
			val = val+"、指甲变软易裂";
		}
		if(!TextUtils.isEmpty(val)){
			val = val.substring(1);
		}
		return val;
	}
	
	/**
	 * Checks the same keys as the previous method except its first one.
	 */
	public static String getGuzhiShuSongSymptom(Map<String, CustArchiveValueOld> keyValue){
		String val = "";
		if(have.equals(keyValue.get("AI-00000329").getValue())){
			val = val+"、身高缩短或驼背（比年轻时降低超过3厘米）";
		}
		if(have.equals(keyValue.get("AI-00000412").getValue())){
			val = val+"、腰背或四肢骨骼疼痛";
		}
		if(have.equals(keyValue.get("AI-00000451").getValue())){
			val = val+"、小腿经常抽筋";
		}
		if(have.equals(keyValue.get("AI-00001207").getValue())){
			val = val+"、指甲变软易裂";
		}
		if(!TextUtils.isEmpty(val)){
			val = val.substring(1);
		}
		return val;
	}
	
	/**
	 * Returns the single nail label when its key is "Y", otherwise "".
	 */
	public static String getGuLiangJianShaoSymptom(Map<String, CustArchiveValueOld> keyValue){
		String val = "";
		if(have.equals(keyValue.get("AI-00001207").getValue())){
			val = val+"、指甲变软易裂";
		}
		if(!TextUtils.isEmpty(val)){
			val = val.substring(1);
		}
		return val;
	}
	
	/**
	 * 足部病变
	 */
	public static String getZuSymptom(Map<String, CustArchiveValueOld> keyValue){
		// Mixes two kinds of input. Most keys are yes/no flags compared with "Y", while one key
		// holds a numeric grade compared against the codes "1" to "6".
		String val = "";
		// Grade "1" is tested first, so its label leads the list; grades "2" to "6" are tested
		// after all the flags, so their label comes last. The graded key has one value, so at most
		// one grade label is added, and a value outside "1"–"6" adds none.
		if("1".equals(keyValue.get("AI-00001150").getValue())){
			val = val+"、足部无伤口";
		}
		if(have.equals(keyValue.get("AI-00000301").getValue())){
			val = val+"、皮肤瘙痒";
		}
		if(have.equals(keyValue.get("AI-00000303").getValue())){
			val = val+"、针刺感";
		}
		if(have.equals(keyValue.get("AI-00000304").getValue())){
			val = val+"、走蚁感";
		}
		if(have.equals(keyValue.get("AI-00000230").getValue())){
			val = val+"、足趾麻木";
		}
		if(have.equals(keyValue.get("AI-00000342").getValue())){
			val = val+"、踩棉感";
		}
		if(have.equals(keyValue.get("AI-00000234").getValue())){
			val = val+"、足部灼热";
		}
		if(have.equals(keyValue.get("AI-00000305").getValue())){
			val = val+"、出汗异常";
		}
		if(have.equals(keyValue.get("AI-00000233").getValue())){
			val = val+"、足部干燥、开裂";
		}
		// This key is also read by getMianyilidixiaSymptom and getShenSymptom, and each method
		// attaches its own wording to it.
		if(have.equals(keyValue.get("AI-00000321").getValue())){
			val = val+"、走路没有力气";
		}
		if(have.equals(keyValue.get("AI-00000829").getValue())){
			val = val+"、腿或足部毛发脱落";
		}
		if(have.equals(keyValue.get("AI-00001156").getValue())){
			val = val+"、腿部肌肉萎缩";
		}
		if(have.equals(keyValue.get("AI-00000810").getValue())){
			val = val+"、足部皮肤发紫或苍白";
		}
		if(have.equals(keyValue.get("AI-00001155").getValue())){
			val = val+"、足背动脉搏动消失或减弱";
		}
		if(have.equals(keyValue.get("AI-00000229").getValue())){
			val = val+"、足部冰凉";
		}
		if(have.equals(keyValue.get("AI-00000471").getValue())){
			val = val+"、行走后疼痛、酸胀,需要休息一会儿";
		}
		if(have.equals(keyValue.get("AI-00000472").getValue())){
			val = val+"、夜间/不动时腿痛";
		}
		if(have.equals(keyValue.get("AI-00001157").getValue())){
			val = val+"、足部水肿";
		}
		// Example: grade "3" with only the itching flag set gives "皮肤瘙痒、" followed by the grade-3
		// label.
		if("2".equals(keyValue.get("AI-00001150").getValue())){
			val = val+"、足部有较浅的伤口，无红肿热痛、流脓等感染；或者足部无伤口，但有水疱、血疱";
		}
		if("3".equals(keyValue.get("AI-00001150").getValue())){
			val = val+"、足部有较深伤口，且伴有红肿热痛，甚至流脓等感染";
		}
		if("4".equals(keyValue.get("AI-00001150").getValue())){
			val = val+"、足部有伤口，且伴深度感染，常有骨组织病变或者脓肿";
		}
		if("5".equals(keyValue.get("AI-00001150").getValue())){
			val = val+"、足部趾甲（灰指甲除外）、脚趾、足跟等局部发黑、坏死";
		}
		if("6".equals(keyValue.get("AI-00001150").getValue())){
			val = val+"、整只脚发黑、坏死";
		}
		if(!TextUtils.isEmpty(val)){
			val = val.substring(1);
		}
		return val;
	}
	
	/**
	 * 腹泻
	 */
	public static String getFuXieSymptom(Map<String, CustArchiveValueOld> keyValue){
		// Every check but one tests for "Y"; the exception below tests the opposite answer.
		String val = "";
		if(have.equals(keyValue.get("AI-00001200").getValue())){
			val = val+"、糊状便";
		}
		if(have.equals(keyValue.get("AI-00001201").getValue())){
			val = val+"、餐后、夜间或黎明发生（昼轻夜重）";
		}
		// Inverted test: the label is added when this key holds "N", so a null or any other value
		// adds nothing. getBianMiSymptom reads the same key and adds its own label only on "Y", so
		// one value contributes to at most one of the two results.
		if("N".equals(keyValue.get("AI-00000543").getValue())){
			val = val+"、无腹痛";
		}
		if(have.equals(keyValue.get("AI-00001204").getValue())){
			val = val+"、水样便";
		}
		if(have.equals(keyValue.get("AI-00000261").getValue())){
			val = val+"、恶心";
		}
		if(have.equals(keyValue.get("AI-00000263").getValue())){
			val = val+"、呕吐";
		}
		if(have.equals(keyValue.get("AI-00001205").getValue())){
			val = val+"、伴畏寒、发热、乏力";
		}
		if(have.equals(keyValue.get("AI-00001203").getValue())){
			val = val+"、日行＞4次";
		}
		if(!TextUtils.isEmpty(val)){
			val = val.substring(1);
		}
		return val;
	}
	
	/**
	 * 便秘
	 */
	public static String getBianMiSymptom(Map<String, CustArchiveValueOld> keyValue){
		// Five independent yes/no checks. The result lists the matched labels in check order, or
		// "" if none match.
		String val = "";
		if(have.equals(keyValue.get("AI-00001199").getValue())){
			val = val+"、排便次数减少（每周＜3次）";
		}
		if(have.equals(keyValue.get("AI-00000539").getValue())){
			val = val+"、大便干结、硬便";
		}
		if(have.equals(keyValue.get("AI-00000543").getValue())){
			val = val+"、排便时腹部不适（腹痛、腹胀）";
		}
		if(have.equals(keyValue.get("AI-00000541").getValue())){
			val = val+"、排便困难（费时费力、需手法辅助等）";
		}
		if(have.equals(keyValue.get("AI-00000542").getValue())){
			val = val+"、便后有不尽感";
		}
		if(!TextUtils.isEmpty(val)){
			val = val.substring(1);
		}
		return val;
	}
	
	/**
	 * 失眠
	 */
	public static String getShiMianSymptom(Map<String, CustArchiveValueOld> keyValue){
		// Same accumulation pattern; each key contributes at most one label, and the memory key is
		// shared with getNaoXueGuanSymptom under different wording.
		String val = "";
		if(have.equals(keyValue.get("AI-00000807").getValue())){
			val = val+"、入睡困难（卧床30分钟以上未入睡）";
		}
		if(have.equals(keyValue.get("AI-00001190").getValue())){
			val = val+"、夜间易醒（夜间觉醒次数≥2次，间断入睡）";
		}
		if(have.equals(keyValue.get("AI-00001191").getValue())){
			val = val+"、晨起早醒";
		}
		if(have.equals(keyValue.get("AI-00001192").getValue())){
			val = val+"、多梦";
		}
		if(have.equals(keyValue.get("AI-00000968").getValue())){
			val = val+"、睡眠不足（每天总睡眠时间＜6小时）";
		}
		if(have.equals(keyValue.get("AI-00000274").getValue())){
			val = val+"、记忆力减退";
		}
		if(have.equals(keyValue.get("AI-00001193").getValue())){
			val = val+"、白天疲劳头痛";
		}
		if(!TextUtils.isEmpty(val)){
			val = val.substring(1);
		}
		return val;
	}
	
	/**
	 * 末梢神经炎
	 */
	public static String getMoShaoShenJingYanSymptom(Map<String, CustArchiveValueOld> keyValue){
		// Many keys here, such as the tingling, crawling, itching and sweating ones, are also read
		// by getZuSymptom but mapped to differently worded labels. The same archive answer
		// therefore reads differently depending on which method formats it.
		String val = "";
		if(have.equals(keyValue.get("AI-00000784").getValue())){
			val = val+"、肢端麻木";
		}
		if(have.equals(keyValue.get("AI-00000304").getValue())){
			val = val+"、皮肤蚁走感";
		}
		if(have.equals(keyValue.get("AI-00000303").getValue())){
			val = val+"、皮肤针刺感";
		}
		if(have.equals(keyValue.get("AI-00000302").getValue())){
			val = val+"、灼热感";
		}
		if(have.equals(keyValue.get("AI-00000830").getValue())){
			val = val+"、袜套样感觉";
		}
		if(have.equals(keyValue.get("AI-00000342").getValue())){
			val = val+"、踩棉感";
		}
		if(have.equals(keyValue.get("AI-00000831").getValue())){
			val = val+"、温度觉减退或缺失";
		}
		if(have.equals(keyValue.get("AI-00000832").getValue())){
			val = val+"、痛觉减退或缺失";
		}
		if(have.equals(keyValue.get("AI-00001189").getValue())){
			val = val+"、手足冰凉";
		}
		if(have.equals(keyValue.get("AI-00000233").getValue())){
			val = val+"、手足干燥";
		}
		if(have.equals(keyValue.get("AI-00000301").getValue())){
			val = val+"、皮肤瘙痒";
		}
		if(have.equals(keyValue.get("AI-00000305").getValue())){
			val = val+"、出汗异常（少汗、无汗、多汗）";
		}
		if(have.equals(keyValue.get("AI-00000829").getValue())){
			val = val+"、毛发脱落";
		}
		if(!TextUtils.isEmpty(val)){
			val = val.substring(1);
		}
		return val;
	}
	
	/**
	 * 脑血管疾病
	 */
	public static String getNaoXueGuanSymptom(Map<String, CustArchiveValueOld> keyValue){
		// Longest chain in the class. The output order is the order of the checks below, and keys
		// shared with other methods, such as the memory and attention keys, get this method's own
		// wording.
		String val = "";
		if(have.equals(keyValue.get("AI-00000273").getValue())){
			val = val+"、头痛";
		}
		if(have.equals(keyValue.get("AI-00000333").getValue())){
			val = val+"、头晕、头昏";
		}
		if(have.equals(keyValue.get("AI-00001187").getValue())){
			val = val+"、偏身麻木症状或者肢体无力";
		}
		if(have.equals(keyValue.get("AI-00000342").getValue())){
			val = val+"、走路不稳或踩棉花感";
		}
		if(have.equals(keyValue.get("AI-00001177").getValue())){
			val = val+"、舌根发硬或口齿不清";
		}
		if(have.equals(keyValue.get("AI-00000276").getValue())){
			val = val+"、流口水";
		}
		if(have.equals(keyValue.get("AI-00001178").getValue())){
			val = val+"、口角歪斜或伸舌不正";
		}
		if(have.equals(keyValue.get("AI-00000274").getValue())){
			val = val+"、记忆力下降";
		}
		if(have.equals(keyValue.get("AI-00000824").getValue())){
			val = val+"、反应迟钝";
		}
		if(have.equals(keyValue.get("AI-00000450").getValue())){
			val = val+"、注意力不集中";
		}
		if(have.equals(keyValue.get("AI-00000275").getValue())){
			val = val+"、爱瞌睡、打哈欠、常迷糊";
		}
		if(have.equals(keyValue.get("AI-00000939").getValue())){
			val = val+"、持续的心烦，耳鸣，急躁易怒，紧张、焦虑、情绪不稳定";
		}
		if(have.equals(keyValue.get("AI-00001180").getValue())){
			val = val+"、一过性肢体无力、不灵活、感觉异常";
		}
		if(have.equals(keyValue.get("AI-00001181").getValue())){
			val = val+"、一过性眼前发黑或意识障碍";
		}
		if(have.equals(keyValue.get("AI-00001182").getValue())){
			val = val+"、偏瘫，但不影响正常生活，活动比一般人稍差，或者走路画圈";
		}
		if(have.equals(keyValue.get("AI-00001183").getValue())){
			val = val+"、偏瘫，仅能在床上活动";
		}
		if(have.equals(keyValue.get("AI-00001184").getValue())){
			val = val+"、偏瘫，身体的一侧完全性偏瘫，卧床不起，丧失生活能力";
		}
		if(have.equals(keyValue.get("AI-00001177").getValue())){
			val = val+"、言语不清、语调、语速及节奏等异常以及鼻音过重";
		}
		if(have.equals(keyValue.get("AI-00001185").getValue())){
			val = val+"、失语";
		}
		if(have.equals(keyValue.get("AI-00001186").getValue())){
			val = val+"、吞咽困难（吞咽困难、流涎，呛食呛水等）";
		}
		if(have.equals(keyValue.get("AI-00001187").getValue())){
			val = val+"、偏身麻木症状或者肢体无力";
		}
		if(have.equals(keyValue.get("AI-00001188").getValue())){
			val = val+"、血管性痴呆";
		}
		if(have.equals(keyValue.get("AI-00000201").getValue())){
			val = val+"、偏盲（视野受损）";
		}
		if(!TextUtils.isEmpty(val)){
			val = val.substring(1);
		}
		return val;
	}

	/**
	 * 冠心病
	 */
	public static String getGuanXinBingSymptom(Map<String, CustArchiveValueOld> keyValue){
		// Same key-by-key accumulation. The returned string is empty only when none of the checked
		// keys holds "Y".
		String val = "";
		if(have.equals(keyValue.get("AI-00000248").getValue())){
			val = val+"、劳累后心前区不适";
		}
		if(have.equals(keyValue.get("AI-00000332").getValue())){
			val = val+"、胸痛（压榨性、闷胀性或窄息性疼痛，部位在胸骨上、中段之后，或放射至左侧手臂、肩、肘部、颌部）";
		}
		if(have.equals(keyValue.get("AI-00000331").getValue())){
			val = val+"、胸闷气短";
		}
		if(have.equals(keyValue.get("AI-00001172").getValue())){
			val = val+"、无原因的上腹部（胃部）、咽部、牙齿等部位的疼痛";
		}
		if(have.equals(keyValue.get("AI-00000361").getValue())){
			val = val+"、心悸心慌";
		}
		if(have.equals(keyValue.get("AI-00001170").getValue())){
			val = val+"、发病持续时间小于15分钟";
		}
		if(have.equals(keyValue.get("AI-00001171").getValue())){
			val = val+"、发病时经休息或含服硝酸甘油/速效救心丸可缓解";
		}
		if(have.equals(keyValue.get("AI-00001175").getValue())){
			val = val+"、没有症状，但是心电图显示心肌缺血";
		}
		if(have.equals(keyValue.get("AI-00000024").getValue())){
			val = val+"、呼吸困难（活动后或者晚上睡觉的时候会因为呼吸困难而突然憋醒，总是感觉气不够用，需要马上的坐立起来）";
		}
		
		if(have.equals(keyValue.get("AI-00000332").getValue())){
			val = val+"、胸痛（（压榨性、闷胀性或窄息性疼痛，部位在胸骨上、中段之后，或放射至左侧手臂、肩、肘部、颌部。）";
		}
		if(have.equals(keyValue.get("AI-00001172").getValue())){
			val = val+"、无原因的上腹部（胃部）、咽部、牙齿等部位的疼痛";
		}
		
		if(have.equals(keyValue.get("AI-00001173").getValue())){
			val = val+"、发病持续时间大于15分钟，甚至长达数小时或者数天";
		}
		
		if(have.equals(keyValue.get("AI-00001174").getValue())){
			val = val+"、发病时经休息或含服硝酸甘油/速效救心丸的不缓解";
		}
		if(!TextUtils.isEmpty(val)){
			val = val.substring(1);
		}
		return val;
	}
	
	/**
	 * 肾病
	 */
	public static String getShenSymptom(Map<String, CustArchiveValueOld> keyValue){
		// Several keys here are also read by getGuanXinBingSymptom, getNaoXueGuanSymptom and
		// getGuzhiShuSongSymptom. Each method repeats its own map lookups and applies its own
		// labels.
		String val = "";
		if(have.equals(keyValue.get("AI-00000166").getValue())){
			val = val+"、夜尿多于3次/夜";
		}
		if(have.equals(keyValue.get("AI-00001230").getValue())){
			val = val+"、晨起眼睑肿胀";
		}
		if(have.equals(keyValue.get("AI-00000283").getValue())){
			val = val+"、下肢水肿";
		}
		if(have.equals(keyValue.get("AI-00000448").getValue())){
			val = val+"、口唇、指甲及眼结膜苍白";
		}
		if(have.equals(keyValue.get("AI-00000449").getValue())){
			val = val+"、脸色灰暗，没有光泽";
		}
		if(have.equals(keyValue.get("AI-00000450").getValue())){
			val = val+"、注意力不能集中";
		}
		if(have.equals(keyValue.get("AI-00000321").getValue())){
			val = val+"、体力大不如以前（乏力）";
		}
		if(have.equals(keyValue.get("AI-00000451").getValue())){
			val = val+"、抽筋";
		}
		if(have.equals(keyValue.get("AI-00001226").getValue())){
			val = val+"、少尿或无尿";
		}
		if(have.equals(keyValue.get("AI-00000331").getValue())){
			val = val+"、胸闷气短";
		}
		
		if(have.equals(keyValue.get("AI-00000024").getValue())){
			val = val+"、呼吸困难";
		}
		if(have.equals(keyValue.get("AI-00000452").getValue())){
			val = val+"、恶心/呕吐、厌食、腹泻";
		}
		if(!TextUtils.isEmpty(val)){
			val = val.substring(1);
		}
		return val;
	}
	
	/**
	 * 视网膜病变的症状
	 */
	public static String getShiWangMoBingBianSymptom(Map<String, CustArchiveValueOld> keyValue){
		// Eye-related keys checked in order. The next three methods reuse subsets of these keys
		// with identical labels.
		String val = "";
		if(have.equals(keyValue.get("AI-00000292").getValue())){
			val = val+"、眼睛干涩";
		}
		if(have.equals(keyValue.get("AI-00000298").getValue())){
			val = val+"、视物模糊";
		}
		if(have.equals(keyValue.get("AI-00000189").getValue())){
			val = val+"、眼睛发红";
		}
		if(have.equals(keyValue.get("AI-00000293").getValue())){
			val = val+"、眼睛发痒";
		}
		if(have.equals(keyValue.get("AI-00000199").getValue())){
			val = val+"、视力下降";
		}
		if(have.equals(keyValue.get("AI-00000198").getValue())){
			val = val+"、眼前黑影";
		}
		if(have.equals(keyValue.get("AI-00000507").getValue())){
			val = val+"、视野变小";
		}
		if(have.equals(keyValue.get("AI-00000201").getValue())){
			val = val+"、视野缺损";
		}
		if(have.equals(keyValue.get("AI-00000336").getValue())){
			val = val+"、闪光感";
		}
		if(have.equals(keyValue.get("AI-00000336").getValue())){
			val = val+"、闪光感";
		}		
		if(have.equals(keyValue.get("AI-00000200").getValue())){
			val = val+"、视物变形";
		}
		if(have.equals(keyValue.get("AI-00000508").getValue())){
			val = val+"、视物重影";
		}
		if(!TextUtils.isEmpty(val)){
			val = val.substring(1);
		}
		return val;
	}
	
	/**
	 * Uses five of the keys and labels from getShiWangMoBingBianSymptom. The last two are checked
	 * in the reverse of that method's order, so their labels come out swapped relative to it.
	 */
	public static String getHuangBanBianXingSymptom(Map<String, CustArchiveValueOld> keyValue) {
		String val = "";
		if(have.equals(keyValue.get("AI-00000298").getValue())){
			val = val+"、视物模糊";
		}
		if(have.equals(keyValue.get("AI-00000199").getValue())){
			val = val+"、视力下降";
		}
		if(have.equals(keyValue.get("AI-00000507").getValue())){
			val = val+"、视野变小";
		}
		if(have.equals(keyValue.get("AI-00000200").getValue())){
			val = val+"、视物变形";
		}
		if(have.equals(keyValue.get("AI-00000201").getValue())){
			val = val+"、视野缺损";
		}
		if(!TextUtils.isEmpty(val)){
			val = val.substring(1);
		}
		return val;
	}
	
	/**
	 * 白内障
	 */
	public static String getBaiNeiZhangSymptom(Map<String, CustArchiveValueOld> keyValue) {
		// Four keys, all also read by getShiWangMoBingBianSymptom with the same labels and in the
		// same relative order.
		String val = "";
		if(have.equals(keyValue.get("AI-00000298").getValue())){
			val = val+"、视物模糊";
		}
		if(have.equals(keyValue.get("AI-00000199").getValue())){
			val = val+"、视力下降";
		}
		if(have.equals(keyValue.get("AI-00000198").getValue())){
			val = val+"、眼前黑影";
		}
		if(have.equals(keyValue.get("AI-00000508").getValue())){
			val = val+"、视物重影";
		}
		if(!TextUtils.isEmpty(val)){
			val = val.substring(1);
		}
		return val;
	}
	
	/**
	 * Three keys here appear only in this method; the rest are shared with the other eye methods.
	 */
	public static String getQingGuangyanSymptom(Map<String, CustArchiveValueOld> keyValue) {
		String val = "";
		if(have.equals(keyValue.get("AI-00000286").getValue())){
			val = val+"、眼睛胀痛";
		}
		if(have.equals(keyValue.get("AI-00001225").getValue())){
			val = val+"、虹视";
		}
		if(have.equals(keyValue.get("AI-00000298").getValue())){
			val = val+"、视物模糊";
		}
		if(have.equals(keyValue.get("AI-00000199").getValue())){
			val = val+"、视力下降";
		}
		if(have.equals(keyValue.get("AI-00000282").getValue())){
			val = val+"、眼睛水肿";
		}
		if(have.equals(keyValue.get("AI-00000295").getValue())){
			val = val+"、经常流泪";
		}
		if(have.equals(keyValue.get("AI-00000294").getValue())){
			val = val+"、眼睛畏光";
		}
		if(have.equals(keyValue.get("AI-00000201").getValue())){
			val = val+"、视野缺损";
		}
		if(!TextUtils.isEmpty(val)){
			val = val.substring(1);
		}
		return val;
	}
	
	/**
	 * For each potential disease that is also a current disease, copies its symptom name
	 * onto the current disease and removes it from the potential list.
	 */
	public static void filtration(List<CurrentDisease> currentDiseases, List<CurrentDisease> potentialDisease){
		// Returns at once when either list is null or empty, leaving both lists unchanged.
		if(currentDiseases == null || currentDiseases.size() == 0
				|| potentialDisease == null || potentialDisease.size() == 0){
			return;
		}
		
		// Both loops count down from the end. Only potentialDisease is structurally changed, and
		// because k counts down, remove(k) shifts only elements already visited, so no entry is
		// skipped.
		for(int i= currentDiseases.size() -1; i >= 0; i--){
			for(int k = potentialDisease.size() -1; k >= 0 ; k--){
				CurrentDisease current = currentDiseases.get(i);
				CurrentDisease potential = potentialDisease.get(k);
				
				// Matches on exact disease name via equals, so a null name on a current entry
				// throws NullPointerException. Each matching potential entry overwrites the
				// symptom name: with matching potentials at indices 0 and 2, index 2 is applied
				// and removed first and then index 0, so index 0's symptom name is the one kept.
				if(current.getDiseaseName().equals(potential.getDiseaseName())){
					current.setSymptomName(potential.getSymptomName());
					// After removal, a potential entry can be applied to at most one current
					// entry, the matching one with the highest index. potentialDisease must be
					// modifiable, or remove throws UnsupportedOperationException.
					potentialDisease.remove(k);
				}
			}
		}
	}
	
}
