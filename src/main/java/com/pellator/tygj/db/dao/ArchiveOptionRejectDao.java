/*
 * Groups the option relations of one question into a list of lists. Root rows have neither groupId
 * nor archiveOptionIds and must have auditStatus "2". Each root's group is every row whose groupId
 * equals the root's id.
 */
package com.pellator.tygj.db.dao;

import android.content.Context;

import com.pellator.tygj.db.entity.ArchiveOptionReject;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

/**
 * 选项对应的选项关系Dao
 */
public class ArchiveOptionRejectDao extends BaseDataDao<ArchiveOptionReject> {

    public ArchiveOptionRejectDao(Context context) {
        super(context, ArchiveOptionReject.class);
    }

    /**
     * 查询选项的关系（二维）
     *
     * @param archiveQuestionId
     * @return
     * @throws SQLException
     */
    public List<List<ArchiveOptionReject>> getOptionRejectGroups(long archiveQuestionId)
            throws SQLException {
        // No roots give an empty outer list, not null.
        List<List<ArchiveOptionReject>> aorGroups = new ArrayList<List<ArchiveOptionReject>>();
        // 查询该题目下所有分组的根关系实体
        List<ArchiveOptionReject> aors = dao.queryBuilder().where().isNull("groupId").and()
                .isNull("archiveOptionIds").and().eq("archiveQuestionId", archiveQuestionId).and()
                .eq("auditStatus", "2").query();
        // 循环是为了嵌套查数据
        if ((aors != null) && aors.size() > 0) {
            for (ArchiveOptionReject archiveOptionReject : aors) {
                long aorId = archiveOptionReject.getId();
                // Members are not filtered by auditStatus, and a root without members still adds
                // an empty list; roots 5 and 9 give [rows with groupId 5, rows with groupId 9] in
                // root order.
                List<ArchiveOptionReject> queryForEq = dao.queryBuilder().where()
                        .eq("groupId", aorId).query();
                aorGroups.add(queryForEq);
            }

        }
        return aorGroups;
    }
}
