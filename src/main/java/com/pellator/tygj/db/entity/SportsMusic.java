/*
 * Maps one workout music track to the SportsMusic table through ORMLite. The stored fields are
 * read-only here. down_current is the one value callers change, and it tracks download progress in
 * memory beside the loaded row.
 */
package com.pellator.tygj.db.entity;

import com.j256.ormlite.field.DataType;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.util.Date;

/**
 * 运动音乐，sourceAddress 为音源在图片服务器下的路径
 */
@DatabaseTable(tableName = "SportsMusic")
public class SportsMusic implements IBaseDataEntity {

    /**
     * Primary key supplied with the data, not generated.
     */
    @DatabaseField(id = true)
    private long id;

    @DatabaseField
    private String name;

    @DatabaseField
    private String imgAddress;

    @DatabaseField
    private String sourceAddress;

    /**
     * 下载进度(百分比)，不存表；null 表示未开始下载
     */
    private Long down_current;

    /**
     * Stored as text in the given pattern, with the given timestamp as the column default.
     */
    @DatabaseField(dataType = DataType.DATE_STRING, defaultValue = "1970-01-01 08:00:00.000", format = "yyyy-MM-dd HH:mm:ss.SSS")
    private Date modiDate;

    @DatabaseField
    private String auditStatus;

    public long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getImgAddress() {
        return imgAddress;
    }

    public String getSourceAddress() {
        return sourceAddress;
    }

    /**
     * A freshly loaded row always has null here because the field is not mapped to a column, so it
     * reads as not started until setDown_current is called.
     */
    public Long getDown_current() {
        return down_current;
    }

    public void setDown_current(Long down_current) {
        this.down_current = down_current;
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
