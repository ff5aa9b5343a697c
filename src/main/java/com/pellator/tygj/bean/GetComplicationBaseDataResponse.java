/*
 * Carries the archive items and their enum values from one sync reply. Either list stays null when
 * not filled, so check it before iterating.
 */
package com.pellator.tygj.bean;

import com.pellator.tygj.bean.responseBean.BaseResponse;
import com.pellator.tygj.db.entity.ArchiveItem;
import com.pellator.tygj.db.entity.ArchiveItemEnum;
import java.util.List;

/**
 * 档案项同步(GetArchiveItemRel.do)的回复: 档案项和档案项枚举。
 */
public class GetComplicationBaseDataResponse extends BaseResponse {
    private List<ArchiveItem> archiveItems;
    private List<ArchiveItemEnum> archiveItemEnums;

    public List<ArchiveItem> getArchiveItems() {
        return archiveItems;
    }

    public List<ArchiveItemEnum> getArchiveItemEnums() {
        return archiveItemEnums;
    }
}
