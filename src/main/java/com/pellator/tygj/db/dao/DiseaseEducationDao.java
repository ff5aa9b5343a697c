/*
 * Reads disease-education rows that have auditStatus "2" and the current age type or the general
 * type 0, optionally narrowed by firstStage. Both queries return null if the query throws.
 */
package com.pellator.tygj.db.dao;

import android.content.Context;

import com.j256.ormlite.stmt.Where;
import com.pellator.tygj.db.entity.DiseaseEducation;

import java.sql.SQLException;
import java.util.List;

/**
 * 
 * 疾病教育dao
 */
public class DiseaseEducationDao extends BaseDataDao<DiseaseEducation> {

	public DiseaseEducationDao(Context context) {
		super(context, DiseaseEducation.class);
	}

	/**
	 * 查询当前年龄段及通用的已审核数据
	 */
	public List<DiseaseEducation> queryDiseaseEducationList() {
		List<DiseaseEducation> diseaseEducationList = null;
		try {
			// ORMLite groups chained clauses left to right, so this reads (ageType = current OR
			// ageType = 0) AND auditStatus = "2".
			Where<DiseaseEducation, Long> ageWhere = dao.queryBuilder().where()
					.eq("ageType", getAgeType()).or().eq("ageType", 0);
			diseaseEducationList = ageWhere.and()
					.eq("auditStatus", "2").query();

		} catch (SQLException e) {
			e.printStackTrace();
		}

		return diseaseEducationList;
	}

	/**
	 * 根据错误项及年龄查询数据
	 */
	public List<DiseaseEducation> queryEducationByMistakesNameAndAge(
			String mistakesName) {
		// convertStr maps one literal to another. Every other value, null included, becomes an
		// empty string, which is then used as the firstStage filter.
		mistakesName = convertStr(mistakesName);
		List<DiseaseEducation> diseaseEducationList = null;

		try {
			diseaseEducationList = dao
					.queryBuilder()
					.where()
					.eq("ageType", getAgeType()).or().eq("ageType", 0).and().eq("auditStatus", "2").and().eq("firstStage", mistakesName).query();
		} catch (SQLException e) {
			e.printStackTrace();
		}

		return diseaseEducationList;
	}

	private String convertStr(String mistakesName) {
		if ("吸烟".equals(mistakesName)) {
			return "戒烟";
		}
		return "";
	}
}
