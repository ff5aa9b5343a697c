package com.pellator.tygj.bean;

import com.pellator.tygj.db.entity.ArchiveItem;
import com.pellator.tygj.db.entity.ArchiveItemEnum;
import com.pellator.tygj.request.IResponse;
import java.util.List;

/**
 * 档案项同步(GetArchiveItemRel.do)的回复: 档案项和档案项枚举。
 */
public class GetComplicationBaseDataResponse implements IResponse {
    private int code;
    private String msg;
    private List<ArchiveItem> archiveItems;
    private List<ArchiveItemEnum> archiveItemEnums;

    public List<ArchiveItem> getArchiveItems() {
        return archiveItems;
    }

    public List<ArchiveItemEnum> getArchiveItemEnums() {
        return archiveItemEnums;
    }

    @Override
    public int getCode() {
        return code;
    }

    @Override
    public String getMsg() {
        return msg;
    }
}
