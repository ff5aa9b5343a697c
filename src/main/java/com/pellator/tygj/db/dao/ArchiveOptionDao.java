/*
 * Builds the options of one archive question, ordered by their sort field ascending. Each option
 * gets a single level of child options, and an option bound to an enum also gets that enum's
 * approved children. Each option costs one extra query for child options and, when it has an item
 * enum, another through ArchiveItemEnumDao, so n options issue up to 1 + 2n queries.
 */
package com.pellator.tygj.db.dao;

import android.content.Context;

import com.pellator.tygj.db.DaoManager;
import com.pellator.tygj.db.entity.ArchiveItemEnum;
import com.pellator.tygj.db.entity.ArchiveOption;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

/**
 * 问题中选项信息表的Dao
 */
public class ArchiveOptionDao extends BaseDataDao<ArchiveOption> {

    private Context context;

    public ArchiveOptionDao(Context context) {
        super(context, ArchiveOption.class);
        this.context = context;
    }

    /**
     * 根据archiveQuestionId查询选项，并填充各选项的子选项和子枚举
     *
     * @param archiveQuestionId
     * @return
     * @throws SQLException
     */
    public List<ArchiveOption> queryArchiveOptionByArchiveQuestionId(long archiveQuestionId)
            throws SQLException {
        List<ArchiveOption> aos = dao.queryBuilder().orderBy("sort", true).where()
                .eq("archiveQuestionId", archiveQuestionId).and().eq("auditStatus", "2").query();
        for (int i = 0; i < aos.size(); i++) {
            // For each option, the enum step below may store null as the child enum list, because
            // queryChildEnumByParentId returns null when the enum id is missing or its auditStatus
            // is not "2".
            ArchiveOption ao = aos.get(i);
            // 每个选项查询一下是否有子选项
            List<ArchiveOption> childOptions = dao.queryBuilder().orderBy("sort", true).where()
                    .eq("parentId", ao.getId()).and().eq("auditStatus", "2").query();
            // 如果有子选项，加入列表
            if ((childOptions != null) && (childOptions.size() > 0)) {
                // Children are appended to any list already on the option rather than replacing
                // it; only direct children are loaded, not their own children.
                List<ArchiveOption> childOptionList = ao.getChildOptions();
                if (childOptionList == null) {
                    childOptionList = new ArrayList<ArchiveOption>();
                }
                childOptionList.addAll(childOptions);
                ao.setChildOptions(childOptionList);
            }

            // 如果选项是枚举
            if (ao.getItemEnum() != null) {
                // 查询枚举是否有子枚举
                List<ArchiveItemEnum> childArchiveItemEnums = DaoManager.getDao(
                        ArchiveItemEnumDao.class, context).queryChildEnumByParentId(
                        ao.getItemEnum().getId());

                // 将子枚举加入到父枚举的子枚举列表中
                ao.getItemEnum().setChildArchiveItemEnums(childArchiveItemEnums);
            }
        }
        return aos;
    }

}
