/*
 * Queries ArchiveItemEnum rows, which form a tree in which each child's parentCode holds its
 * parent's code. queryChildEnumByParentId turns an id into its code and then fetches the approved
 * children. The two code-based lookups do not filter on auditStatus.
 */
package com.pellator.tygj.db.dao;

import android.content.Context;

import com.pellator.tygj.db.entity.ArchiveItemEnum;

import java.sql.SQLException;
import java.util.List;

/**
 * 操作ArchiveItemEnum（条目枚举）表的Dao
 */
public class ArchiveItemEnumDao extends BaseDataDao<ArchiveItemEnum> {

    public ArchiveItemEnumDao(Context context) {
        super(context, ArchiveItemEnum.class);
    }

    /**
     * 通过id查到枚举，再按其code查询子枚举
     *
     * @param id
     * @return
     * @throws SQLException
     */
    public List<ArchiveItemEnum> queryChildEnumByParentId(long id) throws SQLException {
        ArchiveItemEnum aie = dao.queryBuilder().where().idEq(id).and().eq("auditStatus", "2")
                .queryForFirst();
        // A missing id, or a parent whose auditStatus is not "2", yields null rather than an empty
        // list.
        if (aie == null) {
            return null;
        }
        // Children are linked by the parent's code, not its id, and only those with auditStatus
        // "2" are returned.
        List<ArchiveItemEnum> childEnums = dao.queryBuilder().where().eq("parentCode", aie.getCode())
                .and().eq("auditStatus", "2").query();
        return childEnums;
    }

    /**
     * 通过code和parentCode查询枚举
     *
     * @param code
     * @param parentCode
     * @return
     * @throws SQLException
     */
    public ArchiveItemEnum queryChildEnumByCodeAndParentCode(String code, String parentCode)
            throws SQLException {
        ArchiveItemEnum aie = dao.queryBuilder().where().eq("parentCode", parentCode).and()
                .eq("code", code).queryForFirst();
        return aie;
    }

    /**
     * 通过parentCode查询枚举
     *
     * @param parentCode
     * @return
     * @throws SQLException
     */
    public List<ArchiveItemEnum> queryDataByParentCode(String parentCode) throws SQLException {
        // Returns every child under the given code, whatever its auditStatus.
        return dao.queryForEq("parentCode", parentCode);
    }

}
