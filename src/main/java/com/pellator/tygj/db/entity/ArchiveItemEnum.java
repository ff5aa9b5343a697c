/*
 * Maps one enum value of an archive item to the ArchiveItemEnum table through ORMLite, keyed by an
 * id supplied with the data rather than generated. The getters for id, modification date and audit
 * status satisfy IBaseDataEntity, so generic base-data code can read them without knowing this
 * type.
 */
package com.pellator.tygj.db.entity;

import com.j256.ormlite.field.DataType;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;
import com.pellator.tygj.gson.ICustomTypeAdapterGetable;

import java.io.Serializable;
import java.util.Date;
import java.util.List;

/**
 * 档案项的枚举值，parentCode 为所属档案项(ArchiveItem)的 code，由基础数据同步写入
 */
@DatabaseTable(tableName = "ArchiveItemEnum")
public class ArchiveItemEnum implements IBaseDataEntity, ICustomTypeAdapterGetable, Serializable {

    /**
     * id = true makes this the primary key, stored exactly as given and never assigned by the
     * database.
     */
    @DatabaseField(id = true)
    private long id;

    @DatabaseField
    private String code;

    @DatabaseField
    private String parentCode;

    @DatabaseField
    private String nameZH;

    /**
     * 下级枚举，不存表
     */
    private List<ArchiveItemEnum> childArchiveItemEnums;

    /**
     * Kept as text in the given pattern; a row written without a date reads back the fixed default
     * string.
     */
    @DatabaseField(dataType = DataType.DATE_STRING, defaultValue = "1970-01-01 08:00:00.000", format = "yyyy-MM-dd HH:mm:ss.SSS")
    private Date modiDate;

    @DatabaseField
    private String auditStatus;

    @Override
    public long getId() {
        return id;
    }

    @Override
    public void setId(long id) {
        this.id = id;
    }

    public String getCode() {
        return code;
    }

    /**
     * This setter is the only way the child list gets filled, because rows read from the table
     * leave it null.
     */
    public void setChildArchiveItemEnums(List<ArchiveItemEnum> childArchiveItemEnums) {
        this.childArchiveItemEnums = childArchiveItemEnums;
    }

    @Override
    public Date getModiDate() {
        return modiDate;
    }

    @Override
    public String getAuditStatus() {
        return auditStatus;
    }
}
