package com.pellator.tygj.utilLogic.healthStatus;

import android.text.TextUtils;
import com.pellator.tygj.utilLogic.BaseFastLogic;
import com.pellator.tygj.utilLogic.disease.Bm;
import com.pellator.tygj.utilLogic.disease.BmFxJT;
import com.pellator.tygj.utilLogic.disease.Fx;
import com.pellator.tygj.utilLogic.disease.Gns;
import com.pellator.tygj.utilLogic.disease.Gxb;
import com.pellator.tygj.utilLogic.disease.Gzss;
import com.pellator.tygj.utilLogic.disease.Mssjy;
import com.pellator.tygj.utilLogic.disease.My;
import com.pellator.tygj.utilLogic.disease.Nxgb;
import com.pellator.tygj.utilLogic.disease.Sm;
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
import com.pellator.tygj.utilLogic.standard.HCYIndicatorStandard;
import com.pellator.tygj.utilLogic.standard.HSCRPIndicatorStandard;
import com.pellator.tygj.utilLogic.standard.UAIndicatorStandard;

/**
 * Decides whether a top-level disease label should be shown by checking its candidate sub-labels
 * against the current list of managed diseases of the matching disease logic.
 */
public class HealthDiseaseUtil extends BaseFastLogic implements IHealthDisease {
	/**
	 * Returns disease_big as soon as any entry of disease_small qualifies, otherwise null. The big
	 * labels tested by the branches are all distinct, so at most one branch runs per call. An
	 * empty disease_small always gives null. Entries of each managed-disease list are
	 * dereferenced, so they must be non-null.
	 */
	@Override
	public String getDiseaseName(String disease_big,String... disease_small) {
		if ("冠心病风险".equals(disease_big)||"冠心病".equals(disease_big)) {
			Gxb gxb = getBaseLogic(Gxb.class);
			String[] managerDisease=gxb.getManagerDiseases();
			for (String small_str: disease_small) {
				// Heart-function grades depend only on the latest value of item AI-00001396 ("1"
				// to "4"), never on the managed list. The continue keeps a grade label from
				// falling through to the list lookup.
				if ("心功能1级！".equals(small_str)) {
					if ("1".equals(itemValuesLatest.get("AI-00001396"))) {
						return disease_big;
					}
					continue;
				}
				if ("心功能2级！".equals(small_str)) {
					if ("2".equals(itemValuesLatest.get("AI-00001396"))) {
						return disease_big;
					}
					continue;
				}
				if ("心功能3级！".equals(small_str)) {
					if ("3".equals(itemValuesLatest.get("AI-00001396"))) {
						return disease_big;
					}
					continue;
				}
				if ("心功能4级！".equals(small_str)) {
					if ("4".equals(itemValuesLatest.get("AI-00001396"))) {
						return disease_big;
					}
					continue;
				}
				// A null or empty managed list means no sub-label of this group can match.
				if(managerDisease!=null&&managerDisease.length>0){
					for(int i=0;i<managerDisease.length;i++){
						if(managerDisease[i].equals(small_str)){
							return disease_big;
						}
					}
				}
			}
		}
		if ("脑血管病风险".equals(disease_big)||"脑血管病".equals(disease_big)){
			Nxgb nxgb= getBaseLogic(Nxgb.class);
			String[] managerDisease=nxgb.getManagerDiseases();
			for (String small_str: disease_small) {
				if(managerDisease!=null&&managerDisease.length>0){
					for(int i=0;i<managerDisease.length;i++){
						if(managerDisease[i].equals(small_str)){
							return disease_big;
						}
					}
				}
			}
		}
		if ("糖尿病肾病风险".equals(disease_big)||"糖尿病肾病".equals(disease_big)){
			Tnbsb tnbsb= getBaseLogic(Tnbsb.class);
			String[] managerDisease=tnbsb.getManagerDiseases();
			for (String small_str: disease_small) {
				if(managerDisease!=null&&managerDisease.length>0){
					for(int i=0;i<managerDisease.length;i++){
						if(managerDisease[i].equals(small_str)){
							return disease_big;
						}
					}
				}
			}
		}
		// The eye-related labels, with or without the risk suffix, all share one logic class.
		if ("糖尿病视网膜病变风险".equals(disease_big)||"糖尿病视网膜病变".equals(disease_big)||"白内障风险".equals(disease_big)||"白内障".equals(disease_big)||"青光眼风险".equals(disease_big)
				||"青光眼".equals(disease_big)||"黄斑变性风险".equals(disease_big)||"黄斑变性".equals(disease_big)) {
			Tnbyb tnbyb=getBaseLogic(Tnbyb.class);
			String[] managerDisease=tnbyb.getManagerDiseases();
			for (String small_str: disease_small) {
				if(managerDisease!=null&&managerDisease.length>0){
					for(int i=0;i<managerDisease.length;i++){
						if(managerDisease[i].equals(small_str)){
							return disease_big;
						}
					}
				}
			}
		}
		if ("糖尿病足风险".equals(disease_big)||"糖尿病足".equals(disease_big)) {
			Tnbz tnbz=getBaseLogic(Tnbz.class);
			String[] managerDisease=tnbz.getManagerDiseases();
			for (String small_str: disease_small) {
				if(managerDisease!=null&&managerDisease.length>0){
					for(int i=0;i<managerDisease.length;i++){
						if(managerDisease[i].equals(small_str)){
							return disease_big;
						}
					}
				}
			}
		}
		if ("末梢神经炎风险".equals(disease_big)||"末梢神经炎".equals(disease_big)) {
			Mssjy mssjy=getBaseLogic(Mssjy.class);
			String[] managerDisease=mssjy.getManagerDiseases();
			for (String small_str: disease_small) {
				if(managerDisease!=null&&managerDisease.length>0){
					for(int i=0;i<managerDisease.length;i++){
						if(managerDisease[i].equals(small_str)){
							return disease_big;
						}
					}
				}
			}
		}
		if ("骨质疏松风险".equals(disease_big)||"骨质疏松".equals(disease_big)||"骨密度下降".equals(disease_big)) {
			Gzss gzss=getBaseLogic(Gzss.class);
			String[] managerDisease=gzss.getManagerDiseases();
			for (String small_str: disease_small) {
				if(managerDisease!=null&&managerDisease.length>0){
					for(int i=0;i<managerDisease.length;i++){
						if(managerDisease[i].equals(small_str)){
							return disease_big;
						}
					}
				}
			}
		}
		if ("痛风风险".equals(disease_big)||"痛风".equals(disease_big)) {
			Gns gns=getBaseLogic(Gns.class);
			String[] managerDisease=gns.getManagerDiseases();
			for (String small_str: disease_small) {
				if(managerDisease!=null&&managerDisease.length>0){
					for(int i=0;i<managerDisease.length;i++){
						if(managerDisease[i].equals(small_str)){
							return disease_big;
						}
					}
				}
			}
		}
		if ("糖尿病风险".equals(disease_big)||"糖尿病".equals(disease_big)) {
			Tnb tnb=getBaseLogic(Tnb.class);
			String[] managerDisease=tnb.getManagerDiseases();
			for (String small_str: disease_small) {
				if(managerDisease!=null&&managerDisease.length>0){
					for(int i=0;i<managerDisease.length;i++){
						if(managerDisease[i].equals(small_str)){
							return disease_big;
						}
					}
				}
			}
		}
		// Obesity has no single logic class, so each sub-label is routed by its own text.
		if ("肥胖".equals(disease_big)) {
			for (String small_str : disease_small) {
				// Labels containing 腹型肥胖 are checked against Yw's list and all others against
				// Tz's. The logic object is fetched once per sub-label.
				if (small_str.contains("腹型肥胖")) {
					Yw yw=getBaseLogic(Yw.class);
					String[] managerDisease=yw.getManagerDiseases();
					if(managerDisease!=null&&managerDisease.length>0){
						for(int i=0;i<managerDisease.length;i++){
							if(managerDisease[i].equals(small_str)){
								return disease_big;
							}
						}
					}
				}else {
					Tz tz = getBaseLogic(Tz.class);
					String[] managerDisease = tz.getManagerDiseases();
					if (managerDisease != null && managerDisease.length > 0) {
						for (int i = 0; i < managerDisease.length; i++) {
							if (managerDisease[i].equals(small_str)) {
								return disease_big;
							}
						}
					}
				}
			}
		}
		if ("消化性溃疡".equals(disease_big)) {
			Xhxky xhxky=getBaseLogic(Xhxky.class);
			String[] managerDisease=xhxky.getManagerDiseases();
			if(managerDisease!=null&&managerDisease.length>0){
				for (String small_str: disease_small) {
					for(int i=0;i<managerDisease.length;i++){
						if(managerDisease[i].equals(small_str)){
							return disease_big;
						}
					}
				}
			}
		}
		// Uses the same Gns logic as the gout branch, but under a different big label.
		if ("高尿酸".equals(disease_big)) {
			Gns gns=getBaseLogic(Gns.class);
			String[] managerDisease=gns.getManagerDiseases();
			for (String small_str: disease_small) {
				// This sub-label skips the managed list. It matches only when the uric acid
				// standard rates the latest AI-00000381 value as 正常偏高.
				if("尿酸正常偏高".equals(small_str)){
					UAIndicatorStandard uaIndicatorStandard= getBaseLogic(UAIndicatorStandard.class);
					String result=uaIndicatorStandard.getRelust(itemValuesLatest.get("AI-00000381"));
					if("正常偏高".equals(result)){
						return disease_big;
					}
				}else {
					if (managerDisease != null && managerDisease.length > 0) {
						for (int i = 0; i < managerDisease.length; i++) {
							if (managerDisease[i].equals(small_str)) {
								return disease_big;
							}
						}
					}
				}
			}
		}
		if ("免疫力低下".equals(disease_big)) {
			My my=getBaseLogic(My.class);
			String[] managerDisease=my.getManagerDiseases();
			if(managerDisease!=null&&managerDisease.length>0){
				// The outer loop runs over the list and the inner loop over the sub-labels, the
				// reverse of the other branches. The result is the same because any matching pair
				// returns.
				for(int i=0;i<managerDisease.length;i++){
					for (String small_str: disease_small) {
						if(managerDisease[i].equals(small_str)){
							return disease_big;
						}
					}
				}
			}
		}
		if ("高血压".equals(disease_big)) {
			Xy xy=getBaseLogic(Xy.class);
			String[] managerDisease=xy.getManagerDiseases();
			for (String small_str: disease_small) {
				if(managerDisease!=null&&managerDisease.length>0){
					for(int i=0;i<managerDisease.length;i++){
						if(managerDisease[i].equals(small_str)){
							return disease_big;
						}
					}
				}
			}
		}
		if ("同型半胱氨酸高".equals(disease_big)) {
			Txbgas txbgas=getBaseLogic(Txbgas.class);
			String[] managerDisease=txbgas.getManagerDiseases();
			for (String small_str: disease_small) {
				// This follows the uric acid pattern: the homocysteine standard's rating of
				// AI-00001445 decides it, not Txbgas's list.
				if("同型半胱氨酸正常偏高！".equals(small_str)){
					HCYIndicatorStandard hcyIndicatorStandard= getBaseLogic(HCYIndicatorStandard.class);
					String result=hcyIndicatorStandard.getRelust(itemValuesLatest.get("AI-00001445"));
					if("正常偏高".equals(result)){
						return disease_big;
					}
				}else {
					if (managerDisease != null && managerDisease.length > 0) {
						for (int i = 0; i < managerDisease.length; i++) {
							if (managerDisease[i].equals(small_str)) {
								return disease_big;
							}
						}
					}
				}
			}
		}
		// There is no managed list here. A sub-label matches when it equals the rating text the
		// standard gives for AI-00001450.
		if ("超敏C反应蛋白高".equals(disease_big)) {
			HSCRPIndicatorStandard hscrpIndicatorStandard= getBaseLogic(HSCRPIndicatorStandard.class);
			String result=hscrpIndicatorStandard.getRelust(itemValuesLatest.get("AI-00001450"));
			// A null or empty rating means nothing can match, so the call ends with null.
			if(!TextUtils.isEmpty(result)){
				for(String small_str:disease_small){
					if(result.equals(small_str)){
						return disease_big;
					}
				}
			}
		}
		if ("高血脂风险".equals(disease_big)||"血脂异常".equals(disease_big)) {
			Xz xz=getBaseLogic(Xz.class);
			String[] managerDisease=xz.getManagerDiseases();
			for (String small_str: disease_small) {
				if(managerDisease!=null&&managerDisease.length>0){
					for(int i=0;i<managerDisease.length;i++){
						if(managerDisease[i].equals(small_str)){
							return disease_big;
						}
					}
				}
			}
		}
		if ("便秘腹泻交替".equals(disease_big)) {
			BmFxJT bmFxJT=getBaseLogic(BmFxJT.class);
			String[] managerDisease=bmFxJT.getManagerDiseases();
			for (String small_str: disease_small) {
				if(managerDisease!=null&&managerDisease.length>0){
					for(int i=0;i<managerDisease.length;i++){
						if(managerDisease[i].equals(small_str)){
							return disease_big;
						}
					}
				}
			}
		}
		if ("便秘".equals(disease_big)) {
			Bm bm=getBaseLogic(Bm.class);
			String[] managerDisease=bm.getManagerDiseases();
			for (String small_str: disease_small) {
				if(managerDisease!=null&&managerDisease.length>0){
					for(int i=0;i<managerDisease.length;i++){
						if(managerDisease[i].equals(small_str)){
							return disease_big;
						}
					}
				}
			}
		}
		if ("腹泻".equals(disease_big)) {
			Fx fx=getBaseLogic(Fx.class);
			String[] managerDisease=fx.getManagerDiseases();
			// This check comes before the sub-label loop, so with a null or empty list even 过敏性腹泻
			// returns null.
			if(managerDisease!=null&&managerDisease.length>0){
				for (String small_str: disease_small) {
					if("过敏性腹泻".equals(small_str)){
						// the checks below have no effect; this case always matches
						for(int i=0;i<managerDisease.length;i++){
							if("腹泻".equals(managerDisease[i])){
								if(!"Y".equals(itemValuesLatest.get("AI-00001591"))&&!"Y".equals(itemValuesLatest.get("AI-00001599"))
										&&!"Y".equals(itemValuesLatest.get("AI-00001551"))&&!"Y".equals(itemValuesLatest.get("AI-00001552"))
										&&!"Y".equals(itemValuesLatest.get("AI-00001553"))&&!"Y".equals(itemValuesLatest.get("AI-00001554"))
										&&!"Y".equals(itemValuesLatest.get("AI-00001555"))&&"Y".equals(itemValuesLatest.get("AI-00001556"))){
								}
							}
						}
						return disease_big;
					}else {
						for(int i=0;i<managerDisease.length;i++){
							if(managerDisease[i].equals(small_str)){
								return disease_big;
							}
						}
					}
				}
			}
		}
		if ("失眠".equals(disease_big)) {
			Sm sm=getBaseLogic(Sm.class);
			String[] managerDisease=sm.getManagerDiseases();
			if(managerDisease!=null&&managerDisease.length>0){
				for (String small_str: disease_small) {
					// This combined label needs 失眠 in the managed list and a Y on AI-00000807.
					if("失眠+入睡困难".equals(small_str)){
						for(int i=0;i<managerDisease.length;i++){
							if("失眠".equals(managerDisease[i])){
								if("Y".equals(itemValuesLatest.get("AI-00000807"))){
									return disease_big;
								}
							}
						}
					}else if("失眠+早醒/夜间易醒".equals(small_str)){
						// This combined label needs 失眠 in the list and a Y on either AI-00001191
						// or AI-00001190.
						for(int i=0;i<managerDisease.length;i++){
							if("失眠".equals(managerDisease[i])){
								if("Y".equals(itemValuesLatest.get("AI-00001191"))||"Y".equals(itemValuesLatest.get("AI-00001190"))){
									return disease_big;
								}
							}
						}
					}else {
						// Any other sub-label must pass sm.isDisease and also appear in the
						// managed list.
						if(sm.isDisease(small_str)){
							for(int i=0;i<managerDisease.length;i++){
								if(small_str.equals(managerDisease[i])){
									return disease_big;
								}
							}
						}
					}
				}
			}
		}
		// Reached when disease_big has no branch or when no sub-label qualified.
		return null;
	}
}
