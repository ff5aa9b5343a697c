/*
 * Looks up, for one archive option id, its ArchiveOptionArchiveItem links whose method is "2" and
 * whose auditStatus is "2". Both methods use the same filter: one returns the first match or null,
 * the other returns the full list.
 */
package com.pellator.tygj.db.dao;

import android.content.Context;

import com.pellator.tygj.db.entity.ArchiveOptionArchiveItem;

import java.sql.SQLException;
import java.util.List;

/**
 * 选项对应条目表的查询
 */
public class ArchiveOptionArchiveItemDao extends BaseDataDao<ArchiveOptionArchiveItem> {

    private Context context;

    public ArchiveOptionArchiveItemDao(Context context) {
        super(context, ArchiveOptionArchiveItem.class);
        this.context = context;
    }

    /**
     * 查询一个写入方式的ArchiveOptionArchiveItem
     *
     * @param optionId
     * @return
     * @throws SQLException
     */
    public ArchiveOptionArchiveItem queryWriteByOptionId(Long optionId) throws SQLException {
        // With several matching links, which one comes first depends on the database's row order,
        // since no orderBy is set.
        ArchiveOptionArchiveItem aoai = dao.queryBuilder().where().eq("archiveOptionId", optionId)
                .and().eq("method", "2").and().eq("auditStatus", "2").queryForFirst();

        return aoai;
    }

    /**
     * 返回的是所有写入方式的ArchiveOptionArchiveItem
     *
     * @param optionId
     * @return
     * @throws SQLException
     */
    public List<ArchiveOptionArchiveItem> queryListWriteByOptionId(Long optionId) throws SQLException {
        List<ArchiveOptionArchiveItem> list = dao.queryBuilder().where().eq("archiveOptionId", optionId)
                .and().eq("method", "2").and().eq("auditStatus", "2").query();

        return list;
    }
}
