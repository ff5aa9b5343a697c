/*
 * Shared matching helpers for rule entities that carry a semicolon-separated list of disease names
 * in getContiationList. Subclasses loop over their entity lists and call one helper per entity.
 * One helper is an AND check against getManagerDiseaseSet that skips names MyDiseaseUtil cannot
 * resolve; another is an OR check that handles full-width semicolons and trims names; two more are
 * plain AND and OR checks against a caller-supplied set. getExistContiation is a list filter whose
 * per-name test is fixed to false. The managed set and the parameter logics both come from
 * BaseFastLogic.
 */
package com.pellator.tygj.utilLogic.updateAuto;

import com.pellator.tygj.db.entity.BaseContiationEntity;
import com.pellator.tygj.utilLogic.BaseFastLogic;
import com.pellator.tygj.utilLogic.ILogic;
import com.pellator.tygj.utilLogic.disease.MyDiseaseUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;

/**
 * 自己写的代码自动更新时候，参数需要自己写的类
 * 
 */
public abstract class BaseUpdateAuto extends BaseFastLogic {

	public HashMap<String, ILogic> hashMapLogic = new HashMap<String, ILogic>();

	/**
	 * 获取疾病方案中存在的疾病列表（只获取单向条件的）
	 * 
	 * @param diseaseEducations
	 * @return
	 */
	public <T extends BaseContiationEntity> List<T> getExistContiation(List<T> diseaseEducations) {
		ArrayList<T> trueNoticelist = new ArrayList<T>();
		if (diseaseEducations == null) {
			// Null input yields null rather than an empty list, so callers must handle both.
			return null;
		} else {
			for (int i = 0; i < diseaseEducations.size(); i++) {
				T diseaseEducation = diseaseEducations.get(i);
				if (diseaseEducation != null) {
					String contiationList = diseaseEducation.getContiationList();
					if (contiationList.contains(";")) {
						String[] split = contiationList.split(";");
						boolean isExist = true;
						for (int j = 0; j < split.length; j++) {
							String string = split[j];
							// 疾病判定未启用，条件一律不满足
							boolean disease = false;
							if (!disease) {
								isExist = false;
								break;
							}
						}
						if (isExist) {
							trueNoticelist.add(diseaseEducation);
						}
					} else {
						// 疾病判定未启用，条件一律不满足
						boolean disease = false;
						if (disease) {
							trueNoticelist.add(diseaseEducation);
						}
					}
				}
			}
			// With both per-name tests fixed to false no entity is ever added, so any non-null
			// list, even one holding null elements, comes back empty.
			return trueNoticelist;
		}
	}

	/**
	 * 判断条件中的疾病是否都存在（不存在的病名字跳过）
	 * 
	 * @param diseaseEducation
	 * @return
	 */
	public boolean isExistContiation(BaseContiationEntity diseaseEducation) {
		boolean result = false;
		if (diseaseEducation == null) {
			return result;
		} else {
			String contiationList = diseaseEducation.getContiationList();
			if (contiationList.contains(";")) {
				String[] split = contiationList.split(";");
				boolean isExist = true;
				for (int j = 0; j < split.length; j++) {
					String string = split[j];
					// A name that getUtilclass cannot resolve is logged and ignored instead of
					// failing the AND, so "X;A" with X unknown and A managed is true, and a list
					// made only of unknown names is also true.
					Class diseaseClass = MyDiseaseUtil.getUtilclass(string);
					if (diseaseClass == null) {
						System.out.println("不存在的病名字");
					} else {
						boolean disease = getManagerDiseaseSet().contains(string);
						if (!disease) {
							isExist = false;
							break;
						}
					}
				}
				if (isExist) {
					return true;
				}
			} else {
				// In the single-name case an unknown name falls through to false, unlike the
				// multi-name case above.
				Class diseaseClass = MyDiseaseUtil.getUtilclass(contiationList);
				if (diseaseClass == null) {
					System.out.println("不存在的病名字");
				} else {
					boolean disease = getManagerDiseaseSet().contains(contiationList);
					if (disease) {
						return true;
					}
				}
			}
		}
		return false;
	}

	/**
	 * 判断条件中是否存在任意一个管理的疾病
	 * 
	 * @param diseaseEducation
	 * @param managerDiseaseSet
	 * @return
	 */
	public boolean isExistContiationOr(BaseContiationEntity diseaseEducation, HashSet<String> managerDiseaseSet) {
		boolean result = false;
		if (diseaseEducation == null) {
			return result;
		} else {
			String contiationList = diseaseEducation.getContiationList();
			// Full-width semicolons become ASCII ones first, so "A；B" splits into A and B here but
			// not in the other helpers.
			contiationList = contiationList.replace("；", ";");
			if (contiationList.contains(";")) {
				String[] split = contiationList.split(";");
				for (int j = 0; j < split.length; j++) {
					String string = split[j];
					// Pieces are trimmed, so "A; B" matches B; the single-name branch below looks
					// the string up as it is.
					string = string.trim();
					boolean disease = managerDiseaseSet.contains(string);
					if (disease) {
						return true;
					}
				}
			} else {
				boolean disease = managerDiseaseSet.contains(contiationList);
				if (disease) {
					return true;
				}
			}
		}
		return false;
	}

	/**
	 * 判断逻辑公式中并的条件(需要满足里面的所有病) 所有病Set,必须满足的规则列表
	 * 
	 * @param diseaseEducation
	 * @return
	 */
	public boolean isExistContiation(BaseContiationEntity diseaseEducation, HashSet<String> hashSetDisAll) {
		boolean result = false;
		if (diseaseEducation == null) {
			return result;
		} else {
			String contiationList = diseaseEducation.getContiationList();
			if (contiationList.contains(";")) {
				String[] split = contiationList.split(";");
				boolean isExist = true;
				for (int j = 0; j < split.length; j++) {
					String string = split[j];
					// Exact, untrimmed match: with set {A}, "A;B" fails at B and returns false.
					boolean contains = hashSetDisAll.contains(string);
					if (!contains) {
						isExist = false;
						break;
					}
				}
				if (isExist) {
					return true;
				}
			} else {
				boolean contains = hashSetDisAll.contains(contiationList);
				if (contains) {
					return true;
				}
			}
		}
		return false;
	}

	/**
	 * 判断逻辑公式中或的条件(只需要满足里面的所有一个病) 所有病Set,必须满足的规则列表
	 * 
	 * @param diseaseEducation
	 * @return
	 */
	public boolean isExistContiationForor(BaseContiationEntity diseaseEducation, HashSet<String> hashSetDisAll) {
		boolean result = false;
		if (diseaseEducation == null) {
			return result;
		} else {
			String contiationList = diseaseEducation.getContiationList();
			if (contiationList.contains(";")) {
				String[] split = contiationList.split(";");
				boolean isExist = false;
				for (int j = 0; j < split.length; j++) {
					String string = split[j];
					// The first hit wins: with set {B}, "A;B" sets isExist at B and returns true.
					boolean contains = hashSetDisAll.contains(string);
					if (contains) {
						isExist = true;
						break;
					}
				}
				if (isExist) {
					return true;
				}
			} else {
				boolean contains = hashSetDisAll.contains(contiationList);
				if (contains) {
					return true;
				}
			}
		}
		return false;
	}

	@Override
	public ILogic[] getLogicForParams() {
		// The parameter logics are the inherited full disease list from getAllDiseaseForParams.
		return this.getAllDiseaseForParams();
	}

}
