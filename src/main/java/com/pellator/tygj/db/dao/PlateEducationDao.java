/*
 * Reads PlateEducation rows that carry food taboos and their education texts. Two builder queries
 * keep rows with a non-null tabooNameList, one across every age type and one for a given ageType
 * plus 0, and pass SQLException to the caller. queryPlateEducationList instead runs raw SQL for
 * audited rows of the current age type, copies the string columns into new objects by index, and
 * prints errors.
 */
package com.pellator.tygj.db.dao;

import android.content.Context;

import com.j256.ormlite.stmt.Where;
import com.pellator.tygj.db.entity.PlateEducation;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

public class PlateEducationDao extends BaseDataDao<PlateEducation> {

	public PlateEducationDao(Context context) {
		super(context, PlateEducation.class);
	}
	
	/**
	 * Lets the caller supply the entity class directly.
	 */
	public PlateEducationDao(Context context, Class<PlateEducation> c) {
		super(context, c);
	}

	/**
	 * 返回所有不宜
	 * @return
	 * @throws SQLException
	 */
	public List<PlateEducation> getAllPlateEducations() throws SQLException{
		Where<PlateEducation, Long> where = dao.queryBuilder().where();
		where.isNotNull("tabooNameList");
		// No auditStatus or ageType filter is applied here.
		return where.query();
	}
	
	/**
	 * 根据年龄段返回所有不宜（包含通用年龄段ageType为0的数据）
	 */
	public List<PlateEducation> getAllPlateEducationsByAgeType(int ageType) throws SQLException{
		Where<PlateEducation, Long> where = dao.queryBuilder().where();
		where.and(where.isNotNull("tabooNameList"), where.or(where.eq("ageType", ageType), where.eq("ageType", 0)));
		return where.query();
	}
	
	
	/**
	 * 查询教育信息
	 */
	public List<PlateEducation> queryPlateEducationList() {
		List<PlateEducation> dataList = new ArrayList<PlateEducation>();
		
		try {
			int ageType = this.getAgeType();  //年龄，由成人还是儿童而定，只查对应类型的数据
			String sql = "SELECT education1,education2,isShowDisease,tabooNameList,contiationList,ageType FROM PlateEducation"
					+" WHERE auditStatus='2'"
					+ " AND (ageType=0 OR ageType=" + ageType + ");";
			List<String[]> results = this.dao.queryRaw(sql).getResults();
			// No rows gives null, while a SQLException leaves the empty list created above.
			if (results == null || results.size() == 0) {
				dataList = null;
			}else {
				for (String[] dataStr : results) {
					// The indexes follow the SELECT order, with ageType last at index 5.
					String education1 = dataStr[0];
					String education2 = dataStr[1];
					String isShowDisease = dataStr[2];
					String tabooNameList = dataStr[3];
					String contiationList = dataStr[4];
					String ageType0 = dataStr[5];
					PlateEducation dataTemp = new PlateEducation();
					dataTemp.setEducation1(education1);
					dataTemp.setEducation2(education2);
					dataTemp.setIsShowDisease(isShowDisease);
					dataTemp.setTabooNameList(tabooNameList);
					dataTemp.setContiationList(contiationList);
					dataTemp.setAgeType(Integer.parseInt(ageType0));
					dataList.add(dataTemp);
				}
			}
			
		} catch (SQLException e) {
			e.printStackTrace();
		}
		return dataList;
	}

}
