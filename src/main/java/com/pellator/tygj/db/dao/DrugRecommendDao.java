/*
 * Reads drug-recommendation rows through the ORMLite dao supplied by BaseDataDao.
 */
package com.pellator.tygj.db.dao;

import android.content.Context;

import com.j256.ormlite.stmt.Where;
import com.pellator.tygj.db.entity.DrugRecommend;

import java.sql.SQLException;
import java.util.List;

public class DrugRecommendDao  extends BaseDataDao<DrugRecommend>{

    public DrugRecommendDao(Context context) {
        super(context, DrugRecommend.class);
    }

    public List<DrugRecommend> queryDrugRecommendList(){
        List<DrugRecommend> drugRecommendList = null;
        try {
            // Audited rows with ageType 0 or the current age type. Returns null on
            // SQLException.
            Where<DrugRecommend, Long> where = dao.queryBuilder().where();
            // The argument forms of and(...) and or(...) nest the clauses explicitly. This gives
            // auditStatus = "2" AND (ageType = 0 OR ageType = current) without depending on
            // chaining order.
            drugRecommendList = where.and(where.eq("auditStatus","2"), where.or(where.eq("ageType",0), where.eq("ageType",getAgeType()))).query();
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return drugRecommendList;
    }
}
