/*
 * Builds a list of medication-advice entries, one for each disease category found in the user's
 * data. getLogicForParams gives the base class one instance of each of nine disease logic classes.
 * getTreeMedicationDiseaseBeans reads each one's disease strings through getBaseLogic and checks
 * them against that category's condition list. For each category with a match, it creates a bean
 * holding an image id, a display name and two tip texts. Entries come out in diseaseKind order,
 * which is not the order of getLogicForParams, and categories with no match are left out.
 */
package com.pellator.tygj.util;

import com.pellator.tygj.bean.TreeMedicationDiseaseBean;
import com.pellator.tygj.utilLogic.BaseFastLogic;
import com.pellator.tygj.utilLogic.ILogic;
import com.pellator.tygj.utilLogic.disease.Gns;
import com.pellator.tygj.utilLogic.disease.Gzss;
import com.pellator.tygj.utilLogic.disease.Mssjy;
import com.pellator.tygj.utilLogic.disease.Tnb;
import com.pellator.tygj.utilLogic.disease.Tnbsb;
import com.pellator.tygj.utilLogic.disease.Tnbyb;
import com.pellator.tygj.utilLogic.disease.Tnbz;
import com.pellator.tygj.utilLogic.disease.Xy;
import com.pellator.tygj.utilLogic.disease.Xz;

import java.util.ArrayList;

public class MyMedicationUtils extends BaseFastLogic implements IMyMedication {
	/**
	 * Category labels used by index at each addItem call, each paired with one condition array
	 * below. getTreeMedicationDiseaseBean picks its tip texts by exact string equality against
	 * these labels, so changing a label here without changing that chain gives a bean with no
	 * tips. The condition arrays are also matched exactly, which is why both the plain and the
	 * trailing "！" forms of each state are listed.
	 */
	private static String[] diseaseKind = new String[] { "糖尿病", "视网膜病变", "糖尿病肾病", "末梢神经炎", "骨质疏松", "高尿酸", "高血脂(血脂异常)", "糖尿病足",
			"高血压" };
	// 糖尿病condition
	private String[] tnb_condition = new String[] { "1型糖尿病", "2型糖尿病", "糖尿病！" };
	// 糖尿病眼病condition
	private String[] tnbyb_condition = new String[] { "视网膜病变", "视网膜病变1期！", "视网膜病变1期", "视网膜病变2期！", "视网膜病变2期", "视网膜病变3期！",
			"视网膜病变3期", "视网膜病变4期！", "视网膜病变4期", "视网膜病变5期！", "视网膜病变5期", "视网膜病变6期！", "视网膜病变6期" };
	// 糖尿病肾病condition
	private String[] tnbsb_condition = new String[] { "糖尿病肾病4期！", "糖尿病肾病4期", "糖尿病肾病5期！", "糖尿病肾病5期", "尿毒症！", "尿毒症", "糖尿病肾病",
			"糖尿病肾病3期！", "糖尿病肾病3期" };
	// 末梢神经炎condition
	private String[] mssjy_condition = new String[] { "末梢神经炎", "末梢神经炎！" };
	// 骨质疏松condition
	private String[] gzss_condition = new String[] { "骨量减少", "骨量减少！", "骨质疏松", "骨质疏松！", "严重骨质疏松", "严重骨质疏松！" };
	// 高尿酸condition
	private String[] gns_condition = new String[] { "尿酸中度升高！", "尿酸重度升高！", "痛风缓解期", "痛风" };
	// 血脂condition
	private String[] xz_condition = new String[] { "胆固醇中重度升高！", "甘油三酯重度升高！", "低密度脂蛋白中重度升高！" };
	// 糖尿病足condition
	private String[] tnbz_condition = new String[] { "糖尿病足", "糖尿病足0级！", "糖尿病足1级！", "糖尿病足2级！", "糖尿病足3级！", "糖尿病足4级！" };
	// 高血压condition
	private String[] xy_condition = new String[] { "高血压", "收缩压轻度升高！", "收缩压中度升高！", "收缩压重度升高！", "舒张压轻度升高！", "舒张压中度升高！",
			"舒张压重度升高！" };

	/**
	 * Each logic class is created once here; the order in this array does not affect the order of
	 * the output list.
	 */
	@Override
	public ILogic[] getLogicForParams() {
		return new ILogic[] { new Tnbyb(), new Tnbsb(), new Tnb(),
				new Mssjy(), new Gzss(), new Gns(), new Xz(),
				new Tnbz(), new Xy() };
	}

	@Override
	public ArrayList<TreeMedicationDiseaseBean> getTreeMedicationDiseaseBeans() {
		// Any of these arrays may be null or empty; ifMatchCondition treats both as no match.
		String[] tnbyb = getBaseLogic(Tnbyb.class).getDiseases();
		String[] tnbsb = getBaseLogic(Tnbsb.class).getDiseases();
		String[] tnb = getBaseLogic(Tnb.class).getDiseases();
		String[] mssjy = getBaseLogic(Mssjy.class).getDiseases();
		String[] gzss = getBaseLogic(Gzss.class).getDiseases();
		String[] gns = getBaseLogic(Gns.class).getDiseases();
		String[] xz = getBaseLogic(Xz.class).getDiseases();
		String[] tnbz = getBaseLogic(Tnbz.class).getDiseases();
		String[] xy = getBaseLogic(Xy.class).getDiseases();

		ArrayList<TreeMedicationDiseaseBean> treeMedicationDiseaseBeens = new ArrayList<TreeMedicationDiseaseBean>();
		treeMedicationDiseaseBeens.clear();
		// The order of these calls sets the order of the returned list: diabetes first and
		// hypertension last. Each bean is built from the label at the index shown.
		addItem(getTreeMedicationDiseaseBean(tnb, tnb_condition, diseaseKind[0]), treeMedicationDiseaseBeens);
		addItem(getTreeMedicationDiseaseBean(tnbyb, tnbyb_condition, diseaseKind[1]), treeMedicationDiseaseBeens);
		addItem(getTreeMedicationDiseaseBean(tnbsb, tnbsb_condition, diseaseKind[2]), treeMedicationDiseaseBeens);
		addItem(getTreeMedicationDiseaseBean(mssjy, mssjy_condition, diseaseKind[3]), treeMedicationDiseaseBeens);
		addItem(getTreeMedicationDiseaseBean(gzss, gzss_condition, diseaseKind[4]), treeMedicationDiseaseBeens);
		addItem(getTreeMedicationDiseaseBean(gns, gns_condition, diseaseKind[5]), treeMedicationDiseaseBeens);
		addItem(getTreeMedicationDiseaseBean(xz, xz_condition, diseaseKind[6]), treeMedicationDiseaseBeens);
		addItem(getTreeMedicationDiseaseBean(tnbz, tnbz_condition, diseaseKind[7]), treeMedicationDiseaseBeens);
		addItem(getTreeMedicationDiseaseBean(xy, xy_condition, diseaseKind[8]), treeMedicationDiseaseBeens);
		return treeMedicationDiseaseBeens;

	}

	/**
	 * Adds the bean only when it is non-null, so a category with no matching disease leaves no gap
	 * or placeholder in the list.
	 */
	private void addItem(TreeMedicationDiseaseBean treeMedicationDiseaseBean,
			ArrayList<TreeMedicationDiseaseBean> treeMedicationDiseaseBeens) {
		if (treeMedicationDiseaseBean != null) {
			treeMedicationDiseaseBeens.add(treeMedicationDiseaseBean);
		}
	}

	/**
	 * Returns null when no disease string matches the condition list. Otherwise it fills a new
	 * bean, using the category label as the name unless a branch below replaces it.
	 */
	private TreeMedicationDiseaseBean getTreeMedicationDiseaseBean(String[] tnb, String[] tnb_condition,
			String diseaseKind) {
		boolean b = ifMatchCondition(tnb, tnb_condition);
		TreeMedicationDiseaseBean treeMedicationDiseaseBean = null;
		if (b) {
			treeMedicationDiseaseBean = new TreeMedicationDiseaseBean();
			// The image is looked up with the category label before any renaming, so "视网膜病变" and
			// "高血脂(血脂异常)" are looked up under those labels and not under the shorter names set
			// later.
			treeMedicationDiseaseBean.setDiseaseDrawableId(new DiseaseImgUtil().getDiseaseImg(diseaseKind));
			treeMedicationDiseaseBean.setDiseaseName(diseaseKind);
			if ("糖尿病".equals(diseaseKind)) {
				treeMedicationDiseaseBean.setMedicationDiseaseTip("需要遵医嘱使用【降糖或胰岛素】类药物");
				treeMedicationDiseaseBean.setNoMedicationDiseaseTip("由于您有【" + diseaseKind + "】，请遵医嘱使用降糖或胰岛素类药物，以降低血糖，防止并发症！");
			} else if ("视网膜病变".equals(diseaseKind)) {
				// The shown name differs from the category label here (and for the blood-lipid
				// category), so display text and image key can diverge.
				treeMedicationDiseaseBean.setDiseaseName("糖尿病眼病");
				treeMedicationDiseaseBean.setMedicationDiseaseTip("需要遵医嘱使用【改善微循环】类药物");
				treeMedicationDiseaseBean.setNoMedicationDiseaseTip("由于您有【糖尿病眼病】，请遵医嘱使用改善微循环类药物，以改善视网膜血液循环，阻止或延缓眼底病变！");
			} else if ("糖尿病肾病".equals(diseaseKind)) {
				treeMedicationDiseaseBean.setMedicationDiseaseTip("需要遵医嘱使用【改善微循环】类药物");
				treeMedicationDiseaseBean.setNoMedicationDiseaseTip("由于您有【" + diseaseKind + "】，请遵医嘱使用改善微循环类药物，以改善肾脏血液循环，阻止或延缓肾脏病变！");
			} else if ("末梢神经炎".equals(diseaseKind)) {
				treeMedicationDiseaseBean.setMedicationDiseaseTip("需要遵医嘱使用【营养神经】类药物");
				treeMedicationDiseaseBean.setNoMedicationDiseaseTip("由于您有【" + diseaseKind + "】，请遵医嘱使用营养神经类药物，以营养神经，改善症状！");
			} else if ("骨质疏松".equals(diseaseKind)) {
				treeMedicationDiseaseBean.setMedicationDiseaseTip("需要遵医嘱使用【补钙】类药物");
				treeMedicationDiseaseBean.setNoMedicationDiseaseTip("由于您有【" + diseaseKind + "】，请遵医嘱使用补钙类药物，以抑制骨吸收，促进骨形成！");
			} else if ("高尿酸".equals(diseaseKind)) {
				treeMedicationDiseaseBean.setMedicationDiseaseTip("需要遵医嘱使用【降尿酸】类药物");
				treeMedicationDiseaseBean.setNoMedicationDiseaseTip("由于您有【" + diseaseKind + "】，请遵医嘱使用降尿酸类药物，以降低尿酸，防止或减少痛风发作！");
			} else if ("高血脂(血脂异常)".equals(diseaseKind)) {
				treeMedicationDiseaseBean.setDiseaseName("高血脂");
				treeMedicationDiseaseBean.setMedicationDiseaseTip("需要遵医嘱使用【他汀或贝特】类药物");
				treeMedicationDiseaseBean.setNoMedicationDiseaseTip("由于您有【高血脂】，请遵医嘱使用他汀或贝特类药物，以降低血脂，防止动脉硬化及斑块形成，降低心脑血管风险！");
			} else if ("糖尿病足".equals(diseaseKind)) {
				treeMedicationDiseaseBean.setMedicationDiseaseTip("请遵医嘱使用【改善微循环、营养神经】类药物");
				treeMedicationDiseaseBean.setNoMedicationDiseaseTip("由于您有【" + diseaseKind + "】，请遵医嘱使用【改善微循环、营养神经】类药物，以【营养神经、改善足部血液循环】，改善症状，防止病情加重！");
			} else if ("高血压".equals(diseaseKind)) {
				treeMedicationDiseaseBean.setMedicationDiseaseTip("需要遵医嘱使用【降压】类药物");
				treeMedicationDiseaseBean.setNoMedicationDiseaseTip("由于您有【" + diseaseKind + "】，请遵医嘱使用降压药物，以降低血压，保护血管，降低心脑血管意外风险！");
			}
		}
		return treeMedicationDiseaseBean;
	}

	/**
	 * Returns true at the first disease string that equals any condition string, and false for a
	 * null or empty disease array. For example, {"2型糖尿病"} matches the second entry of
	 * tnb_condition and returns true, while {"2型糖尿病？"} returns false because matching is exact and
	 * there is no prefix or partial test. The condition array must be non-null; every caller
	 * passes one of the fields above.
	 */
	private boolean ifMatchCondition(String[] tnb, String[] tnb_condition) {
		boolean b = false;
		if (tnb != null && tnb.length > 0) {
			for (int i = 0; i < tnb.length; i++) {
				String s = tnb[i];
				for (int j = 0; j < tnb_condition.length; j++) {
					String string = tnb_condition[j];
					if (s.equals(string)) {
						b = true;
						return b;
					}
				}
			}
		}
		return b;
	}
}
