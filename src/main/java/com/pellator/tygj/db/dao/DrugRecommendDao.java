package com.pellator.tygj.db.dao;

import android.content.Context;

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
            // Audited rows with ageType 0, or rows of the current age type. Returns null on
            // SQLException.
            drugRecommendList = dao.queryBuilder().where().eq("auditStatus","2").and().eq("ageType",0).or().eq("ageType",getAgeType()).query();
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return drugRecommendList;
    }
}
