/*
 * Queries article classes through the inherited ORMLite dao, partly with raw SQL that joins
 * ArticlesClass with the ArticlesArticlesClass link table and with Articles. The raw queries keep
 * only rows with auditStatus 2 and turn the string columns of each result row back into values.
 * The fields articlesClasses and articlesClass are reassigned on each call, so they hold only the
 * latest result.
 */
package com.pellator.tygj.db.dao;

import android.content.Context;

import com.j256.ormlite.dao.GenericRawResults;
import com.pellator.tygj.db.entity.ArticlesClass;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

public class ArticlesClassDao extends BaseDataDao<ArticlesClass> {
    private ArrayList<ArticlesClass> articlesClasses;
    private ArticlesClass articlesClass;
    private Context context;

    public ArticlesClassDao(Context context) {
        super(context, ArticlesClass.class);
        this.context = context;
    }

    public void init(Context context) {

    }

    /**
     * Returns the classes of the given type that have auditStatus 2 and at least one link row,
     * grouped by name. In each result row, column 0 gives the id and column 1 gives the name.
     */
    public ArrayList<ArticlesClass> queryArticlesClasses(String clssType) throws SQLException {
        String sql = "SELECT ArticlesClass.id, ArticlesClass.name FROM ArticlesClass,ArticlesArticlesClass " +
                "WHERE ArticlesClass.auditStatus=2 AND ArticlesClass.type=?"
                + " AND ArticlesArticlesClass.articlesclassId = ArticlesClass.id GROUP BY ArticlesClass.name";
        // The type is bound as the ? parameter rather than joined into the SQL text.
        GenericRawResults<String[]> resultArray = dao.queryRaw(sql, clssType);
        List<String[]> articlesCl = resultArray.getResults();
        // No matching class gives a fresh empty list.
        if (articlesCl == null || articlesCl.size() == 0) {
            return new ArrayList<>();
        }
        articlesClasses = new ArrayList<>();
        for (int i = 0; i < articlesCl.size(); i++) {
            articlesClass = new ArticlesClass();
            // Long.parseLong throws NumberFormatException if the id column is not numeric.
            articlesClass.setId(Long.parseLong(articlesCl.get(i)[0]));
            articlesClass.setName(articlesCl.get(i)[1]);
            articlesClasses.add(articlesClass);
        }
        return articlesClasses;
    }

    public String queryCountByCId(String articlesClassId) throws SQLException {
        // Counts the link rows for this class that have auditStatus 2 and whose article has type 1
        // and auditStatus 2. The count comes back as a string, and any exception is printed and
        // "0" is returned.
        String sql = " SELECT COUNT(ArticlesArticlesClass.articlesId) FROM ArticlesArticlesClass" +
                " WHERE ArticlesArticlesClass.auditStatus=2" +
                " AND ArticlesArticlesClass.articlesclassId=?" +
                " AND ArticlesArticlesClass.articlesId " +
                "IN (SELECT Articles.id FROM Articles WHERE Articles.type=1 AND Articles.auditStatus=2)";
        String recordCount = "0";
        try {
            String firstCount = dao.queryRaw(sql, articlesClassId).getFirstResult()[0];

            if (dao.queryRaw(sql, articlesClassId).getFirstResult()[0] == null) {
                recordCount = "0";
            } else {
                recordCount = dao.queryRaw(sql, articlesClassId).getFirstResult()[0];
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return recordCount;
    }

    /**
     * Returns the first class whose id matches. If none matches it returns a new empty
     * ArticlesClass, never null.
     */
    public ArticlesClass getArticlesClassById(String getClassId) throws SQLException {
        articlesClass = new ArticlesClass();
        List<ArticlesClass> articlesClassList = dao.queryForEq("id", getClassId);

        if (articlesClassList == null || articlesClassList.size() == 0) {
            return articlesClass;

        } else {
            articlesClass = articlesClassList.get(0);
            return articlesClass;
        }
    }

    /**
     * 根据名称获取分类id，未找到时返回0
     */
    public long getArticlesClassId(String name) {
        // A SQLException is printed and also gives 0, so a caller cannot tell a failure from a
        // missing name.
        try {
            ArticlesClass articlesClass = dao.queryBuilder().where().eq("name", name).queryForFirst();
            return articlesClass == null ? 0 : articlesClass.getId();
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return 0;
    }
}
