package com.pellator.tygj.utilLogic.healthStatus;

import android.text.TextUtils;

import com.pellator.tygj.db.entity.Cookbook;
import com.pellator.tygj.db.entity.CustArchiveValueOld;
import com.pellator.tygj.db.entity.MeatWeight;
import com.pellator.tygj.utilLogic.BaseFastLogic;
import com.pellator.tygj.utilLogic.disease.Gns;
import com.pellator.tygj.utilLogic.disease.Gxb;
import com.pellator.tygj.utilLogic.disease.Tnb;
import com.pellator.tygj.utilLogic.disease.Tz;
import com.pellator.tygj.utilLogic.disease.Xy;
import com.pellator.tygj.utilLogic.disease.Xz;
import com.pellator.tygj.utilLogic.healthStatus.gradeInfo.diseaseGradeInfo.Gxb_DJ;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class HealthDiseaseUtil extends BaseFastLogic implements IHealthDisease {
	private int type = 0;
	private HealthStatusBean healthStatusBean;
	private HashMap<String, CustArchiveValueOld> itemValuesLatestObj;
	private List<MeatWeight> meatWeightList;
	private List<HealthStatusBean.DiseaseSystem> diseaseSystemList = new ArrayList<HealthStatusBean.DiseaseSystem>();
	private List<HealthStatusBean.DiseaseEntity> diseaseEntityList = new ArrayList<HealthStatusBean.DiseaseEntity>();
	private List<HealthStatusBean.DiseaseEntity> indicatorEntityList = new ArrayList<HealthStatusBean.DiseaseEntity>();
	private List<SmallBean> smallBeanList = new ArrayList<SmallBean>();
	
	private List<Cookbook> allCookbooks = null;
	
	private List<HealthStatusBean.DiseaseEntity> dxgDiseaseList = new ArrayList<HealthStatusBean.DiseaseEntity>();   //大血管病变
	private List<HealthStatusBean.DiseaseEntity> wxgDiseaseList = new ArrayList<HealthStatusBean.DiseaseEntity>();   //微血管病变
	private List<HealthStatusBean.DiseaseEntity> sjDiseaseList = new ArrayList<HealthStatusBean.DiseaseEntity>();    //神经病变
	private List<HealthStatusBean.DiseaseEntity> dxwlDiseaseList = new ArrayList<HealthStatusBean.DiseaseEntity>();  //代谢紊乱
	private List<HealthStatusBean.DiseaseEntity> qtDiseaseList = new ArrayList<HealthStatusBean.DiseaseEntity>();    //其他
	
	/**
	 * 大血管病变
	 */
	private void dxgDiseaseSystem() {
		HealthStatusBean.DiseaseSystem dxgDiseaseSystem = new HealthStatusBean.DiseaseSystem();
		dxgDiseaseSystem.setName("大血管病变");
		// These calls append to dxgDiseaseList in call order before sorting. This method does not
		// clear the list, so a second call adds duplicates.
		gxbDisease();
		nxgbDisease();
		gxyDisease();
		
		// A system is added to diseaseSystemList only when at least one disease was found for it.
		if (null != dxgDiseaseList && 0 != dxgDiseaseList.size()) {
			sortList(dxgDiseaseList);
			dxgDiseaseSystem.setDiseaseEntityList(dxgDiseaseList);
			diseaseSystemList.add(dxgDiseaseSystem);
		}
	}
	
	/**
	 * 微血管病变
	 */
	private void wxgDiseaseSystem() {
		HealthStatusBean.DiseaseSystem wxgDiseaseSystem = new HealthStatusBean.DiseaseSystem();
		wxgDiseaseSystem.setName("微血管病变");
		swmbbDisease();
		tnbsbDisease();
		
		if (null != wxgDiseaseList && 0 != wxgDiseaseList.size()) {
			sortList(wxgDiseaseList);
			wxgDiseaseSystem.setDiseaseEntityList(wxgDiseaseList);
			diseaseSystemList.add(wxgDiseaseSystem);
		}
	}
	
	/**
	 * 神经病变
	 */
	private void sjDiseaseSystem() {
		HealthStatusBean.DiseaseSystem sjDiseaseSystem = new HealthStatusBean.DiseaseSystem();
		sjDiseaseSystem.setName("神经病变");
		mssjyDisease();
		tnbzDisease();
		smDisease();
		bmDisease();
		fxDisease();
		bmfxjtDisease();
		
		if (null != sjDiseaseList && 0 != sjDiseaseList.size()) {
			sortList(sjDiseaseList);
			sjDiseaseSystem.setDiseaseEntityList(sjDiseaseList);
			diseaseSystemList.add(sjDiseaseSystem);
		}
	}
	
	/**
	 * 代谢紊乱
	 */
	private void dxwlDiseaseSystem() {
		HealthStatusBean.DiseaseSystem dxwlDiseaseSystem = new HealthStatusBean.DiseaseSystem();
		dxwlDiseaseSystem.setName("代谢紊乱");
		tfDisease();
		tnbDisease();
		xzycDisease();
		gnsDisease();
		fpDisease();
		
		if (null != dxwlDiseaseList && 0 != dxwlDiseaseList.size()) {
			sortList(dxwlDiseaseList);
			dxwlDiseaseSystem.setDiseaseEntityList(dxwlDiseaseList);
			diseaseSystemList.add(dxwlDiseaseSystem);
		}
	}
	
	/**
	 * 其他
	 */
	private void qtDiseaseSystem() {
		HealthStatusBean.DiseaseSystem qtDiseaseSystem = new HealthStatusBean.DiseaseSystem();
		qtDiseaseSystem.setName("其他");
		gzssDisease();
		bnzDisease();
		qgyDisease();
		hbbxDisease();
		myldxDisease();
		xhxkyDisease();
		qtybDisease();
		
		if (null != qtDiseaseList && 0 != qtDiseaseList.size()) {
			sortList(qtDiseaseList);
			qtDiseaseSystem.setDiseaseEntityList(qtDiseaseList);
			diseaseSystemList.add(qtDiseaseSystem);
		}
	}
	
	public SmallBeanList getAllPrinciple() {
		HealthClick healthClick = this.getBaseLogic(HealthClick.class);
		
		// If any setter throws, the exception is printed and the method goes on with only the
		// setters that ran before it.
		try {
			healthClick.setCookbooks((ArrayList<Cookbook>) allCookbooks);
			healthClick.setMeatWeightList(meatWeightList);
			healthClick.setItemValuesLatestObj(itemValuesLatestObj);
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		List<HealthStatusBean.DiseaseEntity> list = new ArrayList<HealthStatusBean.DiseaseEntity>();
		if (diseaseEntityList != null && diseaseEntityList.size() > 0) {
			list.addAll(diseaseEntityList);
		}
		System.out.println("System.currentTimeMillis()_3_2_0 = "+System.currentTimeMillis());
		if (indicatorEntityList != null && indicatorEntityList.size() > 0) {
			List<HealthStatusBean.DiseaseEntity> entitiesList = new ArrayList<HealthStatusBean.DiseaseEntity>();
			for (int i = 0; i < indicatorEntityList.size(); i++) {
				HealthStatusBean.DiseaseEntity diseaseEntity = indicatorEntityList.get(i);
				HealthStatusBean.DiseaseEntity diseaseEntity_clone = (HealthStatusBean.DiseaseEntity) diseaseEntity.clone();
				// Indicator entries are sent as clones with a trailing "_" added to the name. The
				// entries in indicatorEntityList keep their own names.
				diseaseEntity_clone.setName(diseaseEntity.getName()+"_");
				entitiesList.add(diseaseEntity_clone);
			}
			list.addAll(entitiesList);
		}
		System.out.println("System.currentTimeMillis()_3_2_1 = "+System.currentTimeMillis());
		SmallBeanList small;
		// With no disease or indicator entries, getSmall is not called and null is returned.
		if (list==null || list.size()<=0) {
			small = null;
		}else {
			// name_arr and level_arr are parallel arrays: index i in both describes list entry i.
			// Disease entries come first, then the indicator clones.
			String[] name_arr = new String[list.size()];
			String[] level_arr = new String[list.size()];
			for (int i =0;i<list.size();i++) {
				HealthStatusBean.DiseaseEntity diseaseEntity = list.get(i);
				String principle_name = diseaseEntity.getName();
				String now_level = null;
				if (diseaseEntity.getLevels()!=null) {
					// nowLevel is 1-based, so index nowLevel-1 is used. For example, levels
					// {"心肌缺血","心绞痛","心肌梗死"} with nowLevel 2 gives "心绞痛". A nowLevel of 0 or one
					// past the end gives "". An entity with null levels keeps now_level null.
					if((diseaseEntity.getNowLevel()-1)>=0 && (diseaseEntity.getNowLevel()-1)<diseaseEntity.getLevels().length) {
						now_level = diseaseEntity.getLevels()[diseaseEntity.getNowLevel()-1];
					} else {
						now_level = "";
					}
				}
				name_arr[i] = principle_name;
				level_arr[i] = now_level;
			}
			System.out.println("System.currentTimeMillis()_3_2_2 = "+System.currentTimeMillis());
			SmallBeanList result = healthClick.getSmall(name_arr,level_arr);
			smallBeanList = result.list;
			// healthStatusBean is only written when getSmall returned a non-empty list. In that
			// case it must already be set.
			if (smallBeanList != null && smallBeanList.size() != 0) {
				healthStatusBean.setSmallBeanList(smallBeanList);
			}
			small = healthClick.getSmall(name_arr,level_arr);
		}
		return small;
	}
	
	/******************大血管病变*********************/
	/**
	 * 冠心病
	 */
	private void gxbDisease() {
		String[] strs = getBaseLogic(Gxb.class).getDiseases();
		if (null == strs || 0 == strs.length) {
			return;
		}
		
		HealthStatusBean.DiseaseEntity disease = new HealthStatusBean.DiseaseEntity();
		String allStrs = "";
		String name = "";
		String[] levels = null;
		String rightName = "";
		int nowLevel = 0;
		int imgId = 0;
		String objective = "";
		String notice = "";
		int order = 0;
		
		// Each match overwrites the earlier values, so the last matching entry in strs decides the
		// result. "冠心病高危" maps to level 3 and "冠心病？" to level 4 of the four risk levels, which
		// shows as "高" and "极高".
		for (int i = 0; i < strs.length; i++) {
			allStrs = allStrs + strs[i];
			
			if (strs[i].equals("冠心病？") || strs[i].equals("冠心病高危")) {
				levels = new String[] {"低","中","高","极高"};
				name = "冠心病风险";
				rightName = "冠心病";
				notice = "";
				order = 0;
				
				if (strs[i].equals("冠心病高危")) {
					nowLevel = 3;
					notice = "";
				} else if (strs[i].equals("冠心病？")) {
					nowLevel = 4;
					notice = "";
				}
			}
			
			if (strs[i].equals("冠心病")) {
				name = "冠心病";
				levels = null;
				nowLevel = 0;
				notice = "目前无法确定程度，请去“待办事项”完善问卷！";
				order = 2;
			}
			
			if (strs[i].equals("心肌缺血") || strs[i].equals("心肌缺血！")) {
				name = "冠心病";
				levels = new String[] {"心肌缺血","心绞痛","心肌梗死"};
				nowLevel = 1;
				rightName = "心肌梗死";
				notice = "";
				order = 2;
			}
			
			if (strs[i].equals("心绞痛") || strs[i].equals("心绞痛！")) {
				name = "冠心病";
				levels = new String[] {"心肌缺血","心绞痛","心肌梗死"};
				nowLevel = 2;
				rightName = "心肌梗死";
				notice = "";
				order = 2;
			}
			
			if (strs[i].equals("心肌梗死") || strs[i].equals("心肌梗死！")) {
				name = "冠心病";
				levels = new String[] {"心肌缺血","心绞痛","心肌梗死","再发心肌梗死"};
				nowLevel = 3;
				rightName = "再发心肌梗死";
				notice = "";
				order = 2;
			}
		}
		
		// This runs after the loop and overrides whatever the loop chose. It tests the
		// concatenation of all entries, so text that spans two adjacent entries also matches. When
		// both 心绞痛 and 心肌梗死 appear, the 心绞痛 branch is the one taken.
		if (allStrs.contains("冠心病术后")) {
			levels = new String[] {"心肌缺血","术后","心肌梗死"};
			name = "冠心病";
			nowLevel = 2;
			rightName = "心肌梗死";
			notice = "";
			order = 2;
			
			if (allStrs.contains("心绞痛") || allStrs.contains("心绞痛！")) {
				levels = new String[] {"心肌缺血","心绞痛（术后）","心肌梗死"};
				nowLevel = 2;
				rightName = "心肌梗死";
				notice = "";
			} else if (allStrs.contains("心肌梗死") || allStrs.contains("心肌梗死！")) {
				levels = new String[] {"心肌缺血","心绞痛（术后）","心肌梗死（术后）"};
				nowLevel = 3;
				rightName = "心肌梗死（术后）";
				notice = "";
			}
		}
		
		// If no entry matched, name stays empty and nothing is added.
		if (!TextUtils.isEmpty(name)) {
			disease.setName(name);
			disease.setRightName(rightName);
			disease.setImgId(imgId);
			disease.setLevels(levels);
			disease.setNowLevel(nowLevel);
			disease.setObjective(objective);
			disease.setNotice(notice);
			disease.setOrder(order);
			
			// The grade is looked up only when type is 1.
			if (type == 1) {
				String grade = getBaseLogic(Gxb_DJ.class).getGrade();
				disease.setGrade(grade);
			}
			
			if (null != disease) {
				dxgDiseaseList.add(disease);
				// diseaseEntityList receives a clone rather than the object held in
				// dxgDiseaseList.
				diseaseEntityList.add((HealthStatusBean.DiseaseEntity) disease.clone());
			}
		}
	}

	/**
	 * 高血压
	 */
	private void gxyDisease() {

		HealthStatusBean.DiseaseEntity disease = null;
		String name = "";
		String[] strs = getBaseLogic(Xy.class).getManagerDiseases();
		if (null == strs || 0 == strs.length) {
			return;
		}

		// Every grade collapses to the single name 高血压, and the grade itself is not kept. The
		// input is getManagerDiseases, not getDiseases.
		for (int i = 0; i < strs.length; i++) {
			if ("高血压".equals(strs[i])) {
				name = "高血压";
			} else if ("高血压1级！".equals(strs[i]) || "高血压1级".equals(strs[i])) {
				name = "高血压";
			} else if ("高血压2级！".equals(strs[i]) || "高血压2级".equals(strs[i])) {
				name = "高血压";
			} else if ("高血压3级！".equals(strs[i]) || "高血压3级".equals(strs[i])) {
				name = "高血压";
			}
		}

		if (!TextUtils.isEmpty(name)) {
			disease = new HealthStatusBean.DiseaseEntity();
			disease.setName(name);
			disease.setHasQuestions(true);
			disease.setOrder(4);
		}

		if (null != disease) {
			dxgDiseaseList.add(disease);
			diseaseEntityList.add((HealthStatusBean.DiseaseEntity) disease.clone());
		}
	}
	
	/*****************代谢紊乱*********************/
	/**
	 * 糖尿病
	 */
	private void tnbDisease() {
		String[] strs = getBaseLogic(Tnb.class).getDiseases();
		if (null == strs || 0 == strs.length) {
			return;
		}
		
		HealthStatusBean.DiseaseEntity disease = null;
		String name = "";
		
		// The last matching entry wins, and "糖尿病！" is reported as 2型糖尿病.
		for (int i = 0; i < strs.length; i++) {
			if (strs[i].equals("糖尿病前期")) {
				name = "糖尿病前期";
			} else if (strs[i].equals("1型糖尿病")) {
				name = "1型糖尿病";
			} else if (strs[i].equals("2型糖尿病") || strs[i].equals("糖尿病！")) {
				name = "2型糖尿病";
			}
		}
		
		if (!TextUtils.isEmpty(name)) {
			disease = new HealthStatusBean.DiseaseEntity();
			disease.setName(name);
			disease.setHasQuestions(true);
			disease.setOrder(19);
		}
		
		if (null != disease) {
			dxwlDiseaseList.add(disease);
			diseaseEntityList.add((HealthStatusBean.DiseaseEntity) disease.clone());
		}
	}
	
	/**
	 * 血脂异常
	 */
	private void xzycDisease() {
		String[] strs = getBaseLogic(Xz.class).getDiseases();
		if (null == strs || 0 == strs.length) {
			return;
		}
		
		HealthStatusBean.DiseaseEntity disease = null;
		String name = "";
		
		// Entries that contain "高危" are ignored. The first entry without it yields 血脂异常. A list
		// holding only 高危 entries adds nothing.
		for (int i = 0; i < strs.length; i++) {
			if (strs[i].contains("高危")) {
				
			} else {
				name = "血脂异常";
				break;
			}
		}
		
		if (!TextUtils.isEmpty(name)) {
			disease = new HealthStatusBean.DiseaseEntity();
			disease.setName(name);
			disease.setHasQuestions(true);
			disease.setOrder(20);
		}
		
		if (null != disease) {
			dxwlDiseaseList.add(disease);
			diseaseEntityList.add((HealthStatusBean.DiseaseEntity) disease.clone());
		}
	}
	
	/**
	 * 高尿酸
	 */
	private void gnsDisease() {
		String[] strs = getBaseLogic(Gns.class).getDiseases();
		if (null == strs || 0 == strs.length) {
			return;
		}
		
		HealthStatusBean.DiseaseEntity disease = null;
		String name = "";
		
		// Stops at the first of the four accepted strings. Any other entries alone add nothing.
		for (int i = 0; i < strs.length; i++) {
			if (strs[i].equals("高尿酸") || strs[i].equals("尿酸轻度升高！") || strs[i].equals("尿酸中度升高！")
					|| strs[i].equals("尿酸重度升高！")) {
				name = "高尿酸";
				break;
			}
		}
		
		if (!TextUtils.isEmpty(name)) {
			disease = new HealthStatusBean.DiseaseEntity();
			disease.setName(name);
			disease.setHasQuestions(true);
			disease.setOrder(21);
		}
		
		if (null != disease) {
			dxwlDiseaseList.add(disease);
			diseaseEntityList.add((HealthStatusBean.DiseaseEntity) disease.clone());
		}
	}
	
	/**
	 * 肥胖
	 */
	private void fpDisease() {
		String[] strs = getBaseLogic(Tz.class).getDiseases();
		if (null == strs || 0 == strs.length) {
			return;
		}
		
		HealthStatusBean.DiseaseEntity disease = null;
		String name = "";
		
		// Only an exact "超重！" is skipped; any other entry yields 肥胖. For example, {"超重！"} adds
		// nothing, while {"超重！","x"} adds 肥胖.
		for (int i = 0; i < strs.length; i++) {
			if (strs[i].equals("超重！")) {
				
			} else {
				name = "肥胖";
				break;
			}
		}
		
		if (!TextUtils.isEmpty(name)) {
			disease = new HealthStatusBean.DiseaseEntity();
			disease.setName(name);
			disease.setHasQuestions(true);
			disease.setOrder(22);
		}
		
		if (null != disease) {
			dxwlDiseaseList.add(disease);
			diseaseEntityList.add((HealthStatusBean.DiseaseEntity) disease.clone());
		}
	}

}
